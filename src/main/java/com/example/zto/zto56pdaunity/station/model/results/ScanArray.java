package com.example.zto.zto56pdaunity.station.model.results;

/**
 * 扫描记录
 */
public class ScanArray {

    /**
     * Each setter takes its value as m and stores it as given; no setter checks or converts its
     * input.
     */
    private String ewbNo;
    private ScanTime scanTime;
    /**
     * scanTime and createdTime use separate types and are set independently of each other.
     */
    private CreatedTime createdTime;
    private String classId;
    private String goodsTypeId;
    private String remark;
    private int piece;
    /**
     * Piece count and weight are whole numbers. A fractional weight cannot be held, so it must be
     * scaled or rounded before setting.
     */
    private int weight;
    private String siteId;
    private String qryPhone;
    private String dispatchSiteId;
    private String createdBy;
    private String pewbNo;
    /**
     * changeLong is held as a String, the same as changeString.
     */
    private String changeLong;
    private String changeString;
    /**
     * typeId reads 0 until set, so 0 also stands for an unset type.
     */
    private int  typeId;//开单批量类型

    public void setEwbNo(String m) {
        this.ewbNo = m;
    }
    public String getEwbNo() {
        return ewbNo;
    }

    public void setScanTime(ScanTime m) {
        this.scanTime = m;
    }
    public ScanTime getScanTime() {
        return scanTime;
    }

    public void setCreatedTime(CreatedTime m) {
        this.createdTime = m;
    }
    public CreatedTime getCreatedTime() {
        return createdTime;
    }

    public void setClassId(String m) {
        this.classId = m;
    }
    public String getClassId() {
        return classId;
    }

    public void setGoodsTypeId(String m) {
        this.goodsTypeId = m;
    }
    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setPiece(int m) {
        this.piece = m;
    }
    public int getPiece() {
        return piece;
    }

    public void setWeight(int m) {
        this.weight = m;
    }
    public int getWeight() {
        return weight;
    }

    public void setSiteId(String m) {
        this.siteId = m;
    }
    public String getSiteId() {
        return siteId;
    }

    public void setQryPhone(String m) {
        this.qryPhone = m;
    }
    public String getQryPhone() {
        return qryPhone;
    }

    public void setDispatchSiteId(String m) {
        this.dispatchSiteId = m;
    }
    public String getDispatchSiteId() {
        return dispatchSiteId;
    }

    public void setCreatedBy(String m) {
        this.createdBy = m;
    }
    public String getCreatedBy() {
        return createdBy;
    }

    public void setRemark(String m) {
        this.remark = m;
    }
    public String getRemark() {
        return remark;
    }

    public void setPewbNo(String m) {
        this.pewbNo = m;
    }
    public String getPewbNo() {
        return pewbNo;
    }

    public void setChangeLong(String m) {
        this.changeLong = m;
    }
    public String getChangeLong() {
        return changeLong;
    }

    public void setChangeString(String m) {
        this.changeString = m;
    }
    public String getChangeString() {
        return changeString;
    }

    public void setTypeId(int m) {
        this.typeId = m;
    }
    public int getTypeId() {
        return typeId;
    }

}
