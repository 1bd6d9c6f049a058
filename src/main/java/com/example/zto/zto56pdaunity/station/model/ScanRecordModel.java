/*
 * Holds one scan record as a mutable bean of String fields. Each field is read and written through
 * a plain getter and setter with no validation or side effects. Every field starts null and keeps
 * whatever text the caller sets. Parsing and defaults are left to the code that fills or reads the
 * record, and no call order is needed.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 扫描记录上传实体类
 */

public class ScanRecordModel {
    private String ewbNo;
    private String carNo;
    /**
     * Size and weight values are text, so a reader doing arithmetic must parse them and handle
     * null.
     */
    private String vol;
    private String weight;
    private String length;
    /**
     * height and high are two distinct fields with their own accessors. Setting one leaves the
     * other unchanged, so a reader must use the same one the writer filled.
     */
    private String height;
    private String insuredAmount;//保价金额
    private String siteId;//本部门标识
    private String nextSiteId;//下级部门标识
    private String userId;//用户ID
    private String errType;// 错误类型 如显示短少
    /**
     * Because the flag is a String, "1".equals(getIsError()) is false both for "0" and for an
     * unset null flag.
     */
    private String isError; //1错单 0 不是错单
    private String deviceCode;//设备号
    /**
     * isSelect has no fixed set of values here; any string or null is kept.
     */
    private String isSelect;
    private String hewbNo;//RFID
    private String high;
    private String scanSourceId;//业务种类
    private String storeHouseId;//仓库编号
    private String ewbsListNo;//批次号
    /**
     * No method changes the upload state automatically, so code tracking uploads must set it
     * itself.
     */
    private String uploadState;//上传状态

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    //扫描时间
    private String scanTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getScanSourceId() {
        return scanSourceId;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public String getStoreHouseId() {
        return storeHouseId;
    }

    public void setStoreHouseId(String storeHouseId) {
        this.storeHouseId = storeHouseId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    /**
     * The scan time is returned as the same text that was set; its format is decided by the
     * caller.
     */
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }



    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getErrType() {
        return errType;
    }

    public void setErrType(String errType) {
        this.errType = errType;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIsError() {
        return isError;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
