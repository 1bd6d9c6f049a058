/*
 * Holds one offline scan record to be uploaded later: site, waybill, parcel and handover list
 * numbers, operator identifiers, scan time, upload status and loading type, all as strings. It can
 * be built empty and filled through setters, or built in one step with the ten-argument
 * constructor.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

/*
    小件员到件离线数据上传数据库
* */
public class PdaMoveErrorData {

    private String siteId;//	扫描机构编码	是
    private String ewbNo;//运单号	否
    private String hewbNo;//	包裹单号	否
    private String ewbsListNo;//	交接清单号
    private String userId;//	操作人员编号	是
    private String nextSiteId;//操作人员机构编号
    private String employeeCode;//物理工号
    /**
     * The scan time is a free-form string, and no format is enforced.
     */
    private String scanTime;//	扫描时间	是
    /**
     * The status is held as a string, so it is compared as "0" and "1", not as a number. Nothing
     * here restricts it to those two values.
     */
    private String uploadStatus;//上传状态 0 未上传 1 上传成功
    private String errorLoadingType;//装载类型

    /**
     * Leaves every field null, so each one must then be set individually.
     */
    public PdaMoveErrorData() {
    }

    /**
     * Arguments are assigned in declaration order. All ten are Strings, so swapping two of them,
     * for example userId and employeeCode, still compiles and stores the values in the wrong
     * fields.
     */
    public PdaMoveErrorData(String siteId, String ewbNo, String hewbNo,String ewbsListNo,
                            String userId, String nextSiteId, String employeeCode, String scanTime,
                            String uploadStatus,String errorLoadingType) {
        this.siteId = siteId;
        this.ewbNo = ewbNo;
        this.hewbNo = hewbNo;
        this.ewbsListNo = ewbsListNo;
        this.userId = userId;
        this.nextSiteId = nextSiteId;
        this.employeeCode = employeeCode;
        this.scanTime = scanTime;
        this.uploadStatus = uploadStatus;
        this.errorLoadingType = errorLoadingType;
    }


    public String getErrorLoadingType() {
        return errorLoadingType;
    }

    public void setErrorLoadingType(String errorLoadingType) {
        this.errorLoadingType = errorLoadingType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

}
