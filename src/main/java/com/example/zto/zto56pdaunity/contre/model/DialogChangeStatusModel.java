/*
 * Holds one waybill's status-change entry: the five values the five-argument constructor takes,
 * plus four status strings that are filled only through their setters.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class DialogChangeStatusModel {

    private String  hewbNo;
    private String siteId;
    private String pdaSn;
    private String unloadBy;
    private String createdTime;
    private String uploadStatus;//上传状态
    private String changeStatus;//客户标识
    private String operationStatus;//操作状态
    /**
     * sucUpload is a String rather than a boolean, so callers compare text values, and it is null
     * until set.
     */
    private String sucUpload;//是否修改成功

    public String getSucUpload() {
        return sucUpload;
    }

    public void setSucUpload(String sucUpload) {
        this.sucUpload = sucUpload;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getPdaSn() {
        return pdaSn;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUnloadBy() {
        return unloadBy;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setPdaSn(String pdaSn) {
        this.pdaSn = pdaSn;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setUnloadBy(String unloadBy) {
        this.unloadBy = unloadBy;
    }

    /**
     * Sets only the five identifying fields; uploadStatus, changeStatus, operationStatus and
     * sucUpload stay null until their setters run.
     */
    public DialogChangeStatusModel(String hewbNo, String siteId, String pdaSn, String unloadBy, String createdTime) {
        this.hewbNo = hewbNo;
        this.siteId = siteId;
        this.pdaSn = pdaSn;
        this.unloadBy = unloadBy;
        this.createdTime = createdTime;
    }

    /**
     * Leaves every field null, so all nine values must come from setters.
     */
    public DialogChangeStatusModel() {

    }
}
