/*
 * Records one network check result: operating site and user, the upload, baiduTime, local and
 * request timestamps, a device serial and MAC, an upload status and an error message. Every value
 * is a string stored as given. Instances are filled either by the eleven-argument constructor or
 * field by field through setters.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaNetWorkDataModel {

    /**
     * Stored as a String, so comparing IDs as text orders "10" before "9". Parse the value before
     * comparing numerically.
     */
    private String netWorkId;//自增ID
    private String siteId;//	操作机构编号	是
    private String userId;//	当前登录人	是
    private String uploadTime;	//上传时间	是
    private String baiduTime;//	百度时间
    private String localTime;//	操作机构当前时间   是
    private String requestTime;
    private String snNo;//	mac+"ddddd" 是
    private String mac;//设备mac
    private String uploadStatus;
    /**
     * netErrMsg and uploadStatus are independent, and nothing here clears the message when the
     * status changes.
     */
    private String netErrMsg;


    /**
     * Leaves every field null.
     */
    public PdaNetWorkDataModel(){}

    /**
     * Parameters follow field declaration order, so requestTime sits between localTime and snNo
     * even though its accessors come last. All eleven are Strings, so a misplaced argument
     * compiles without error.
     */
    public PdaNetWorkDataModel(String netWorkId, String siteId, String userId, String uploadTime,
                               String baiduTime, String localTime,String requestTime, String snNo,
                               String mac, String uploadStatus, String netErrMsg) {
        this.netWorkId = netWorkId;
        this.siteId = siteId;
        this.userId = userId;
        this.uploadTime = uploadTime;
        this.baiduTime = baiduTime;
        this.localTime = localTime;
        this.requestTime = requestTime;
        this.snNo = snNo;
        this.mac = mac;
        this.uploadStatus = uploadStatus;
        this.netErrMsg = netErrMsg;
    }

    public String getNetWorkId() {
        return netWorkId;
    }

    public void setNetWorkId(String netWorkId) {
        this.netWorkId = netWorkId;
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

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getBaiduTime() {
        return baiduTime;
    }

    public void setBaiduTime(String baiduTime) {
        this.baiduTime = baiduTime;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getNetErrMsg() {
        return netErrMsg;
    }

    public void setNetErrMsg(String netErrMsg) {
        this.netErrMsg = netErrMsg;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
}
