package com.example.zto.zto56pdaunity.station.model.results;

public class WayBillScanDetails {
    private int beforePiece;
    private String changeLong;
    private String changeString;
    private String createTime;
    private String createdBy;
    private int piece;
    private String remark;
    private String signType;
    private String signTypeName;
    private String siteId;
    private long sunPiece;
    private int typeId;
    private String classId;
    private String dispatchSiteId;
    private String ewbNo;
    private String goodsTypeId;
    private String pewbNo;
    private String qryPhone;
    private String scanTime;
    private double weight;

    public int getBeforePiece() {
        return beforePiece;
    }

    public String getChangeLong() {
        return changeLong;
    }

    public String getChangeString() {
        return changeString;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public int getPiece() {
        return piece;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getSunPiece() {
        return sunPiece;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setBeforePiece(long beforePiece) {
        this.beforePiece = (int) beforePiece;
    }

    public void setChangeLong(String changeLong) {
        this.changeLong = changeLong;
    }

    public void setChangeString(String changeString) {
        this.changeString = changeString;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDispatchSiteId(String dispatchSiteId) {
        this.dispatchSiteId = dispatchSiteId;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setPewbNo(String pewbNo) {
        this.pewbNo = pewbNo;
    }

    public void setPiece(long piece) {
        this.piece = (int) piece;
    }

    public void setQryPhone(String qryPhone) {
        this.qryPhone = qryPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSunPiece(long sunPiece) {
        this.sunPiece = sunPiece;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
