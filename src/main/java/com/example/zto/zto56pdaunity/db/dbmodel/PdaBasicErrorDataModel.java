/*
 * Carries one pipeline error record: pipeline and site codes, uploader and upload status, timing
 * fields, a parcel number, storage location fields and goods measurements. All values are strings
 * stored exactly as passed, with no parsing or checks. The four location fields site, traySiteId,
 * storehouseAreaId and storehouseAreaNo start as empty strings, while every other field starts
 * null, so callers must test the two groups differently.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaBasicErrorDataModel {
    private String pipelineCode;//传输线路编码
    private String siteId;//机构编码
    private String pipelineSn;//流水线系列
    private String createdBy;//上传人工号
    private String updateStatus;//上传标识
    private String updateTime;//上传时间
    private String setTime;//网络时间
    private String hewbNo;

    /**
     * These fields default to "" rather than null, so equals or concatenation on them works before
     * any setter runs. A setter passed null still stores null.
     */
    private String site = "";
    private String traySiteId = "";
    private String storehouseAreaId = "";

    private String  storehouseAreaNo= "";//库区编码

    /**
     * The spelling scanSoure is shared by the field, getScanSoure and setScanSoure. Renaming any
     * one of them alone changes the derived JavaBeans property name.
     */
    private String scanSoure;
    private String scanTime;//扫描时间

    public String getStorehouseAreaNo() {
        return storehouseAreaNo;
    }

    public void setStorehouseAreaNo(String storehouseAreaNo) {
        this.storehouseAreaNo = storehouseAreaNo;
    }

    public String getTraySiteId() {
        return traySiteId;
    }

    public void setTraySiteId(String traySiteId) {
        this.traySiteId = traySiteId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStorehouseAreaId() {
        return storehouseAreaId;
    }

    public void setStorehouseAreaId(String storehouseAreaId) {
        this.storehouseAreaId = storehouseAreaId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    /**
     * Each update setter overwrites only its own field, and nothing ties updateStatus to
     * updateTime.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * setTime and scanTime are separate fields, and setting one leaves the other unchanged.
     */
    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public String getSetTime() {
        return setTime;
    }

    //包裹编码
    private String scaleSn;

    public String getScaleSn() {
        return scaleSn;
    }

    public void setScaleSn(String scaleSn) {
        this.scaleSn = scaleSn;
    }

    //物品体积 高
    private String goodsHeight;
    /**
     * Dimensions, volume and weight are raw strings with no unit or numeric check. Volume is not
     * computed from the other three, so callers must set it themselves and keep it consistent.
     */
    private String  goodsLength;
    private String  goodsVolume;
    private String goodsWeight;
    private String goodsWidth;
    public String getGoodsHeight() {
        return goodsHeight;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsWidth() {
        return goodsWidth;
    }

    public void setGoodsHeight(String goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setGoodsWidth(String goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    public String getPipelineCode() {
        return pipelineCode;
    }

    public void setPipelineCode(String pipelineCode) {
        this.pipelineCode = pipelineCode;
    }

    public String getPipelineSn() {
        return pipelineSn;
    }

    public void setPipelineSn(String pipelineSn) {
        this.pipelineSn = pipelineSn;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getScanSoure() {
        return scanSoure;
    }

    public void setScanSoure(String scanSoure) {
        this.scanSoure = scanSoure;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
