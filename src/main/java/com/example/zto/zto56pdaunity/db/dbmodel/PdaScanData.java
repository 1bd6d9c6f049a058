/*
 * Holds one PDA scan record as a mutable bean: bill numbers, site, scan type and time, upload
 * status, time and message, plus sender phone, site name and intercept and scan flags. Fields are
 * read and written only through plain getters and setters, with no checks. mainBillNum,
 * scanBillNum, sendPhone and siteName start as empty strings and isInterceptReturn starts at 0, so
 * a new instance yields "" or 0 for them. Every other field is null until its setter is called.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

import java.util.Date;

/**
 * 功能描述：  pda扫描数据实体类
 */
public class PdaScanData {

    /**
     * Boxed Integer, so an unset id is null rather than 0; unboxing it before setId is called
     * throws NullPointerException.
     */
    Integer id;

    /**
     * Starts as "" instead of null, but setMainBillNum accepts null and will overwrite that
     * default.
     */
    String mainBillNum = "";

    String scanBillNum = "";

    String siteID;

    Integer scanType;

    /**
     * Stored as the passed Date reference, and getScanTime returns that same object, so changing
     * the Date later also changes this record; uploadTime, by contrast, is kept as a String.
     */
    Date scanTime;

    Integer uploadStatus;

    String uploadTime;

    String receiveEmployeeId;

    /**
     * Primitive int, so it is never null and reads 0 until it is set.
     */
    int isInterceptReturn = 0;

    String sendPhone = "";

    String siteName = "";

    String uploadMessage;

    //是否扫描过
    Integer isScan;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMainBillNum() {
        return mainBillNum;
    }

    public void setMainBillNum(String mainBillNum) {
        this.mainBillNum = mainBillNum;
    }

    public String getScanBillNum() {
        return scanBillNum;
    }

    public void setScanBillNum(String scanBillNum) {
        this.scanBillNum = scanBillNum;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public Integer getScanType() {
        return scanType;
    }

    public void setScanType(Integer scanType) {
        this.scanType = scanType;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public void setScanTime(Date scanTime) {
        this.scanTime = scanTime;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getReceiveEmployeeId() {
        return receiveEmployeeId;
    }

    public void setReceiveEmployeeId(String receiveEmployeeId) {
        this.receiveEmployeeId = receiveEmployeeId;
    }

    public int getIsInterceptReturn() {
        return isInterceptReturn;
    }

    public void setIsInterceptReturn(int isInterceptReturn) {
        this.isInterceptReturn = isInterceptReturn;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(String uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * Boxed like the other status fields, so null means never set, which is distinct from any
     * numeric value.
     */
    public Integer getIsScan() {
        return isScan;
    }

    public void setIsScan(Integer isScan) {
        this.isScan = isScan;
    }
}
