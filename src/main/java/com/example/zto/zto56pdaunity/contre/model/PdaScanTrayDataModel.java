/*
 * Mutable record of one tray scan: creator, tray and main tray numbers, times, piece count and
 * weight, site and user, members list, hewb number, first-center dispatch site, how the entry was
 * added, an upload counter, the joined list of numbers, storehouse area, and repair and change
 * flags. It holds data only, and the getters return what the constructor or setters stored.
 */
package com.example.zto.zto56pdaunity.contre.model;

/**
 * 扫描托盘信息存储
 */
public class PdaScanTrayDataModel {
    private String createdTime;
    private Long createBy;
    private String trayNo;
    private String uploadTime;   //扫描时间(上车时间)
    /**
     * A Long here, while PdaRealTimeMobileWorkModel keeps its piece total as an Integer, so
     * copying between the two needs a conversion.
     */
    private Long hewbPcs;        //总件数
    /**
     * siteId and userId are Strings in this class but Longs in the other scan models, so a numeric
     * id must be turned into text before it is set here.
     */
    private String siteId;
    private String userId;
    private String membersList;  //发件员工
    private String hewb;         //大区运单号
    /**
     * A primitive double, so it is never null and reads 0.0 on an object made with the no-argument
     * constructor. A weight of 0.0 therefore looks the same as no weight.
     */
    private double hewbWeight;   //大区重量
    private Long firstCenterDispatchSiteId;  //目的网点id
    private Integer rtType;  //1-手动增加，2-遗漏提醒增加
    /**
     * A boxed Integer with no initializer, so it is null until it is set. Incrementing it before
     * it is set would throw a NullPointerException on unboxing.
     */
    private Integer rtUpload; //上传次数
    private String ewbsListNo; //多个单号以下划线连接

    /**
     * repairType and changeStatus are Strings, so values such as "1", "2" or "0" are compared as
     * text.
     */
    private String repairType; //缺少托盘信息时默认是1，其它是2
    private String changeStatus;//缺少托盘信息时默认是1，其它是0
    private String scanTime;//缺少托盘信息时为打印时间
    private String storehouseAreaNo;
    private String mainTrayNo;

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }



    public String getMainTrayNo() {
        return mainTrayNo;
    }

    public void setMainTrayNo(String mainTrayNo) {
        this.mainTrayNo = mainTrayNo;
    }

    public String getStorehouseAreaNo() {
        return storehouseAreaNo;
    }

    public void setStorehouseAreaNo(String storehouseAreaNo) {
        this.storehouseAreaNo = storehouseAreaNo;
    }

    /**
     * Fills the fourteen fields from createdTime through ewbsListNo. repairType, changeStatus,
     * scanTime, storehouseAreaNo and mainTrayNo are not parameters and stay null until their
     * setters run. siteId, userId, membersList and hewb are four Strings in a row, so an argument
     * in the wrong slot still compiles.
     */
    public PdaScanTrayDataModel(String createdTime, Long createBy, String trayNo, String uploadTime, Long hewbPcs, String siteId, String userId, String membersList, String hewb, double hewbWeight, Long firstCenterDispatchSiteId, Integer rtType, Integer rtUpload, String ewbsListNo) {
        this.createdTime = createdTime;
        this.createBy = createBy;
        this.trayNo = trayNo;
        this.uploadTime = uploadTime;
        this.hewbPcs = hewbPcs;
        this.siteId = siteId;
        this.userId = userId;
        this.membersList = membersList;
        this.hewb = hewb;
        this.hewbWeight = hewbWeight;
        this.firstCenterDispatchSiteId = firstCenterDispatchSiteId;
        this.rtType = rtType;
        this.rtUpload = rtUpload;
        this.ewbsListNo = ewbsListNo;
    }

    /**
     * Leaves every reference field null and hewbWeight at 0.0.
     */
    public PdaScanTrayDataModel() {
        super();
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getTrayNo() {
        return trayNo;
    }

    public void setTrayNo(String trayNo) {
        this.trayNo = trayNo;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Long getHewbPcs() {
        return hewbPcs;
    }

    public void setHewbPcs(Long hewbPcs) {
        this.hewbPcs = hewbPcs;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMembersList() {
        return membersList;
    }

    public void setMembersList(String membersList) {
        this.membersList = membersList;
    }

    public String getHewb() {
        return hewb;
    }

    public void setHewb(String hewb) {
        this.hewb = hewb;
    }

    public double getHewbWeight() {
        return hewbWeight;
    }

    public void setHewbWeight(double hewbWeight) {
        this.hewbWeight = hewbWeight;
    }

    public Long getFirstCenterDispatchSiteId() {
        return firstCenterDispatchSiteId;
    }

    public void setFirstCenterDispatchSiteId(Long firstCenterDispatchSiteId) {
        this.firstCenterDispatchSiteId = firstCenterDispatchSiteId;
    }

    public Integer getRtType() {
        return rtType;
    }

    public void setRtType(Integer rtType) {
        this.rtType = rtType;
    }

    public Integer getRtUpload() {
        return rtUpload;
    }

    public void setRtUpload(Integer rtUpload) {
        this.rtUpload = rtUpload;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }
}
