/*
 * Records one scan made while offline: an int id and car number, boxed site and user ids, and
 * string scan time, device code and upload time, all reached through plain getters and setters
 * plus a descriptive toString.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class NoNetMobileWorkModel {

    private int id;
    private String wbNo;//（非必填）或离线出现其它类型扫描，该字段可以是任意数字、字母，不对该字段进行校验。
    private int carNo;
    private String scanDate;
    /**
     * siteId and userId are Long objects, so they are null until set, and unboxing either into a
     * long at a call site would throw NullPointerException.
     */
    private Long siteId;
    private Long userId;
    private String deviceCode;//pda标识
    private String uploadTime;//上传时间
    private int scanSourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWbNo() {
        return wbNo;
    }

    public void setWbNo(String wbNo) {
        this.wbNo = wbNo;
    }

    public int getCarNo() {
        return carNo;
    }

    public void setCarNo(int carNo) {
        this.carNo = carNo;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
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

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getScanSourceId() {
        return scanSourceId;
    }

    public void setScanSourceId(int scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    /**
     * Quotes only the String fields; numbers print bare, so an unset Long id shows as null while
     * an unset int such as carNo shows as 0.
     */
    @Override
    public String toString() {
        return "NoNetMobileWorkModel{" +
                "id=" + id +
                ", wbNo='" + wbNo + '\'' +
                ", carNo=" + carNo +
                ", scanDate='" + scanDate + '\'' +
                ", siteId=" + siteId +
                ", userId=" + userId +
                ", deviceCode='" + deviceCode + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", scanSourceId=" + scanSourceId +
                '}';
    }
}
