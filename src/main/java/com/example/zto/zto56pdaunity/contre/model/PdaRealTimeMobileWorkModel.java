/*
 * Mutable holder for one real-time mobile work scan: who scanned (user, creator, device, forklift,
 * site), what was scanned (tray, main tray, cargo and hewb numbers) and when (scan and upload
 * times), plus piece and weight totals. It has no logic of its own. Values go in through either
 * constructor or the setters and come back unchanged through the getters.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class PdaRealTimeMobileWorkModel {
    /**
     * Starts as an empty string rather than null, and neither constructor assigns it, so
     * getIsLoading returns "" until setIsLoading is called.
     */
    private String isLoading ="";
    private Long purposeSite;
    /**
     * Defaults to "/" instead of null, so an object built with the 12-argument constructor still
     * carries "/" here.
     */
    private String hewbNos ="/";
    private String cargoNo;
    private String mainTrayNo;
    /**
     * Defaults to the text "0", not a number or boolean, and keeps that value unless
     * setIsInterceptReturn changes it.
     */
    private String isInterceptReturn="0";
    private String forkliftNumber;//叉车号
    private String deviceCode;//机器码
    private Long scanSourceId; //装卸种类
    private Long siteId;//网点id
    private Long userId;//用户id
    private Long createdBy;
    private String trayNo;//托盘号
    private String uploadTime; //上传时间
    private String createdTime; //扫描时间
    /**
     * A boxed Integer, so it is null when no total was supplied. The weight total beside it is a
     * String, so no arithmetic is done on it here.
     */
    private Integer hewbsPcs;//  上车总件数
    private String hewbsWeight; //上车总重量
    private String loginUploadType;

    /**
     * Every field without an initializer stays null, while isLoading, hewbNos and
     * isInterceptReturn keep "", "/" and "0".
     */
    public PdaRealTimeMobileWorkModel() {
    }

    /**
     * Sets the twelve fields from forkliftNumber onward in declaration order. The six fields
     * declared above forkliftNumber are not parameters, so they keep "", null, "/", null, null and
     * "0" and must be filled with setters. uploadTime and createdTime are adjacent Strings, so
     * passing them in swapped order still compiles.
     */
    public PdaRealTimeMobileWorkModel(String forkliftNumber, String deviceCode, Long scanSourceId, Long siteId, Long userId, Long createdBy, String trayNo, String uploadTime, String createdTime, Integer hewbsPcs, String hewbsWeight, String loginUploadType) {
        this.forkliftNumber = forkliftNumber;
        this.deviceCode = deviceCode;
        this.scanSourceId = scanSourceId;
        this.siteId = siteId;
        this.userId = userId;
        this.createdBy = createdBy;
        this.trayNo = trayNo;
        this.uploadTime = uploadTime;
        this.createdTime = createdTime;
        this.hewbsPcs = hewbsPcs;
        this.hewbsWeight = hewbsWeight;
        this.loginUploadType = loginUploadType;
    }

    public String getIsInterceptReturn() {
        return isInterceptReturn;
    }

    public void setIsInterceptReturn(String isInterceptReturn) {
        this.isInterceptReturn = isInterceptReturn;
    }

    public String getHewbNos() {
        return hewbNos;
    }

    public void setHewbNos(String hewbNos) {
        this.hewbNos = hewbNos;
    }

    public String getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(String isLoading) {
        this.isLoading = isLoading;
    }

    public String getMainTrayNo() {
        return mainTrayNo;
    }

    public void setMainTrayNo(String mainTrayNo) {
        this.mainTrayNo = mainTrayNo;
    }

    public String getCargoNo() {
        return cargoNo;
    }

    public void setCargoNo(String cargoNo) {
        this.cargoNo = cargoNo;
    }

    public String getForkliftNumber() {
        return forkliftNumber;
    }

    public void setForkliftNumber(String forkliftNumber) {
        this.forkliftNumber = forkliftNumber;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Long getScanSourceId() {
        return scanSourceId;
    }

    public void setScanSourceId(Long scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLoginUploadType() {
        return loginUploadType;
    }

    public void setLoginUploadType(String loginUploadType) {
        this.loginUploadType = loginUploadType;
    }

    public Integer getHewbsPcs() {
        return hewbsPcs;
    }

    public void setHewbsPcs(Integer hewbsPcs) {
        this.hewbsPcs = hewbsPcs;
    }

    public String getHewbsWeight() {
        return hewbsWeight;
    }

    public void setHewbsWeight(String hewbsWeight) {
        this.hewbsWeight = hewbsWeight;
    }

    public Long getPurposeSite() {
        return purposeSite;
    }

    public void setPurposeSite(Long purposeSite) {
        this.purposeSite = purposeSite;
    }
}
