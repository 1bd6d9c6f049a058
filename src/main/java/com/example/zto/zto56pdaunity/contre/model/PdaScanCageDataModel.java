/*
 * Mutable record of one cage-cart scan: the site, the creator, the gather type and number, the
 * destination site, two time strings, the joined list of numbers, the hewb number and how the
 * entry was added. Data enters through the ten-argument constructor or the setters and leaves
 * unchanged through the getters.
 */
package com.example.zto.zto56pdaunity.contre.model;

/**
 * 扫描笼车信息存储
 */
public class PdaScanCageDataModel {
    /**
     * Every field is a boxed type or a String, so each one is null on an object made with the
     * no-argument constructor.
     */
    private Long siteId;
    private Long createBy;
    private String createdTime;
    /**
     * An Integer rather than an int, so an unset gather type reads as null and is not mistaken for
     * 0.
     */
    private Integer gatherType;   //装卸货种类(0=上货;1=下货)
    private String gatherNo;    //装件号(笼车子笼车,托为/)
    private Long dispsiteId;  //目的网点ID
    private String uploadTime;   //扫描时间
    private String ewbsListNo;   //多个单号以下划线连接
    private String hewbNo;       //大区运单号
    private Integer rtType;        //1-手动增加，2-遗漏提醒增加

    /**
     * Assigns all ten fields in declaration order. createdTime and uploadTime are both Strings, so
     * passing them in swapped order compiles without error.
     */
    public PdaScanCageDataModel(Long siteId, Long createBy, String createdTime, Integer gatherType, String gatherNo, Long dispsiteId, String uploadTime, String ewbsListNo, String hewbNo, Integer rtType) {
        this.siteId = siteId;
        this.createBy = createBy;
        this.createdTime = createdTime;
        this.gatherType = gatherType;
        this.gatherNo = gatherNo;
        this.dispsiteId = dispsiteId;
        this.uploadTime = uploadTime;
        this.ewbsListNo = ewbsListNo;
        this.hewbNo = hewbNo;
        this.rtType = rtType;
    }

    /**
     * The explicit super() does the same as the implicit call, and every field stays null.
     */
    public PdaScanCageDataModel() {
        super();
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Integer getGatherType() {
        return gatherType;
    }

    public void setGatherType(Integer gatherType) {
        this.gatherType = gatherType;
    }

    public String getGatherNo() {
        return gatherNo;
    }

    public void setGatherNo(String gatherNo) {
        this.gatherNo = gatherNo;
    }

    public Long getDispsiteId() {
        return dispsiteId;
    }

    public void setDispsiteId(Long dispsiteId) {
        this.dispsiteId = dispsiteId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public Integer getRtType() {
        return rtType;
    }

    public void setRtType(Integer rtType) {
        this.rtType = rtType;
    }
}
