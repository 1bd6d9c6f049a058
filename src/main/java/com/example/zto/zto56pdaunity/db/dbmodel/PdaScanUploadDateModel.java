/*
 * Carries one unloading scan entry for upload: bill number, scanning site, storage area id and
 * number, weight, distribution centre site, upload and unload states, a prepared post payload,
 * list number and unload type, all kept as strings. Three argument constructors fill different
 * subsets of these fields, and the setters fill the rest. Whatever a constructor skips stays null.
 * No parsing or validation happens here, so weights and statuses pass through exactly as given.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

/**
 * 卸车 扫描数据
 */
public class PdaScanUploadDateModel {
    private String billNum;

    private String siteId; //扫描网点id

    private String siteAreaId; //库区id
    private String siteAreaNo;

    /**
     * Kept as text, so any numeric check or conversion is left to the caller.
     */
    private String calcWeight; //重量

    private String disCenterSiteId;

    private String uploadStatus;//上传状态

    /**
     * Stored and returned unchanged; nothing in this class builds or reads this payload.
     */
    private String postData;

    private String ewbsListNo;

    private String unloadType;

    private String changeStatus;  //卸车状态

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getSiteAreaNo() {
        return siteAreaNo;
    }

    public void setSiteAreaNo(String siteAreaNo) {
        this.siteAreaNo = siteAreaNo;
    }

    public String getSiteAreaId() {
        return siteAreaId;
    }

    public void setSiteAreaId(String siteAreaId) {
        this.siteAreaId = siteAreaId;
    }

    /**
     * Leaves every field null, so callers must fill it through setters.
     */
    public PdaScanUploadDateModel() {
    }

    /**
     * Fills all eleven fields. Here siteAreaNo and changeStatus sit between siteAreaId and
     * calcWeight, so String arguments given in another constructor's order still compile but land
     * in the wrong fields.
     */
    public PdaScanUploadDateModel(String billNum, String siteId, String siteAreaId, String siteAreaNo, String changeStatus, String calcWeight, String disCenterSiteId, String uploadStatus, String postData, String ewbsListNo, String unloadType) {
        this.billNum = billNum;
        this.siteId = siteId;
        this.siteAreaId = siteAreaId;
        this.siteAreaNo = siteAreaNo;
        this.changeStatus = changeStatus;
        this.calcWeight = calcWeight;
        this.disCenterSiteId = disCenterSiteId;
        this.uploadStatus = uploadStatus;
        this.postData = postData;
        this.ewbsListNo = ewbsListNo;
        this.unloadType = unloadType;
    }

    /**
     * Nine-argument form: siteAreaNo and changeStatus are not set and stay null unless their
     * setters are called.
     */
    public PdaScanUploadDateModel(String billNum, String siteId, String siteAreaId, String calcWeight, String disCenterSiteId, String uploadStatus, String postData, String ewbsListNo, String unloadType) {
        this.billNum = billNum;
        this.siteId = siteId;
        this.siteAreaId = siteAreaId;
        this.calcWeight = calcWeight;
        this.disCenterSiteId = disCenterSiteId;
        this.uploadStatus = uploadStatus;
        this.postData = postData;
        this.ewbsListNo = ewbsListNo;
        this.unloadType = unloadType;
    }

    /**
     * Eight-argument form without area data: siteAreaId, siteAreaNo and changeStatus remain null.
     */
    public PdaScanUploadDateModel(String billNum, String siteId, String calcWeight, String disCenterSiteId, String uploadStatus, String postData, String ewbsListNo, String unloadType) {
        this.billNum = billNum;
        this.siteId = siteId;
        this.calcWeight = calcWeight;
        this.disCenterSiteId = disCenterSiteId;
        this.uploadStatus = uploadStatus;
        this.postData = postData;
        this.ewbsListNo = ewbsListNo;
        this.unloadType = unloadType;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getCalcWeight() {
        return calcWeight;
    }

    public void setCalcWeight(String calcWeight) {
        this.calcWeight = calcWeight;
    }

    public String getDisCenterSiteId() {
        return disCenterSiteId;
    }

    public void setDisCenterSiteId(String disCenterSiteId) {
        this.disCenterSiteId = disCenterSiteId;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getUnloadType() {
        return unloadType;
    }

    public void setUnloadType(String unloadType) {
        this.unloadType = unloadType;
    }
}
