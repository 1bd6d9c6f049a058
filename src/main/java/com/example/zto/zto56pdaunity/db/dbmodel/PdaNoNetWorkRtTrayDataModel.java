/*
 * Holds one offline tray scan record: site, user, device, created and upload times, scan source, a
 * single parcel number, a tray number, a member list, upload status and a handover list number.
 * Every field is a string stored as given, with null as the initial value.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaNoNetWorkRtTrayDataModel {

    private String siteId;	// 所在机构编号
    private String userId;	// 手持工号
    private String deviceCode;	// 设备编号
    /**
     * createdTime holds the scan time and uploadTime is a separate field; neither is filled
     * automatically.
     */
    private String createdTime;	// 扫描时间
    private String uploadTime;
    private String scanSourceId;
    /**
     * hewbNo and memberArray are independent, and nothing checks that the single parcel number
     * appears in the list.
     */
    private String hewbNo;	// 包裹单号
    private String trayNo;
    /**
     * The parcel list is one String, so any encoding the caller uses must be applied before
     * setMemberArray and reversed after getMemberArray. This class never splits or joins it.
     */
    private String memberArray;	//包裹单号列表
    private String uploadStatus;
    private String ewbsListNo;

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

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getScanSourceId() {
        return scanSourceId;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getTrayNo() {
        return trayNo;
    }

    public void setTrayNo(String trayNo) {
        this.trayNo = trayNo;
    }

    public String getMemberArray() {
        return memberArray;
    }

    public void setMemberArray(String memberArray) {
        this.memberArray = memberArray;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }
}
