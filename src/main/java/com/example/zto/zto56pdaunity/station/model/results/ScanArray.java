/*
 * Holds one scan record: ewbNo, a ScanTime and a CreatedTime object, classId, goodsTypeId, piece
 * count, weight, site ids, phone, creator, remark, pewbNo, two change strings and a batch type,
 * each behind a setter and getter pair. Site ids are Strings here, and piece, weight and typeId
 * are ints that read as 0 until set.
 */
package com.example.zto.zto56pdaunity.station.model.results;

/**
 * 扫描记录
 */
public class ScanArray {

    /**
     * Each setter stores its value as given; no setter checks or converts its
     * input.
     */
    private String ewbNo;
    /**
     * Scan time and creation time have separate types; each setter keeps the object passed in, so
     * the caller and this record share the same instance.
     */
    private ScanTime scanTime;
    private CreatedTime createdTime;
    private String classId;
    private String goodsTypeId;
    private String remark;
    private int piece;
    /**
     * An int, so a fractional weight must be rounded or scaled by the caller before setWeight;
     * nothing is converted here.
     */
    private int weight;
    private String siteId;
    private String qryPhone;
    private String dispatchSiteId;
    private String createdBy;
    /**
     * A separate string from ewbNo; nothing here links or compares the two.
     */
    private String pewbNo;
    /**
     * Declared as a String, so changeLong is set and returned as text, not as a long number.
     */
    private String changeLong;
    private String changeString;
    /**
     * Set independently of classId and goodsTypeId; nothing in this class relates the three.
     */
    private int  typeId;//开单批量类型

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }
    public String getEwbNo() {
        return ewbNo;
    }

    public void setScanTime(ScanTime scanTime) {
        this.scanTime = scanTime;
    }
    public ScanTime getScanTime() {
        return scanTime;
    }

    public void setCreatedTime(CreatedTime createdTime) {
        this.createdTime = createdTime;
    }
    public CreatedTime getCreatedTime() {
        return createdTime;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
    public String getClassId() {
        return classId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }
    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }
    public int getPiece() {
        return piece;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getWeight() {
        return weight;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
    public String getSiteId() {
        return siteId;
    }

    public void setQryPhone(String qryPhone) {
        this.qryPhone = qryPhone;
    }
    public String getQryPhone() {
        return qryPhone;
    }

    public void setDispatchSiteId(String dispatchSiteId) {
        this.dispatchSiteId = dispatchSiteId;
    }
    public String getDispatchSiteId() {
        return dispatchSiteId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    public String getCreatedBy() {
        return createdBy;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setPewbNo(String pewbNo) {
        this.pewbNo = pewbNo;
    }
    public String getPewbNo() {
        return pewbNo;
    }

    public void setChangeLong(String changeLong) {
        this.changeLong = changeLong;
    }
    public String getChangeLong() {
        return changeLong;
    }

    public void setChangeString(String changeString) {
        this.changeString = changeString;
    }
    public String getChangeString() {
        return changeString;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    public int getTypeId() {
        return typeId;
    }

}
