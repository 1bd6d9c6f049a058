/*
 * Holds one temporary-storage scan record as six String fields. They are set together through the
 * constructor and changed one at a time through plain getters and setters. Nothing is checked, so
 * any field may be null or empty.
 */
package com.example.zto.zto56pdaunity.station.model.tool;

/**
 * 暂存扫描
 */
public class KeepScanModel {
    private String ewbNo;
    private String scanTime;
    private String stayTypeId;
    private String stayType;
    private String status;
    private String siteId;

    /**
     * All six parameters are Strings, so the compiler cannot catch two swapped arguments. Callers
     * must pass them in exactly this order, with stayTypeId before stayType and siteId last.
     */
    public KeepScanModel(String ewbNo, String scanTime, String stayTypeId, String stayType, String status, String siteId) {
        this.ewbNo = ewbNo;
        this.scanTime = scanTime;
        this.stayTypeId = stayTypeId;
        this.stayType = stayType;
        this.status = status;
        this.siteId = siteId;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getStayTypeId() {
        return stayTypeId;
    }

    public void setStayTypeId(String stayTypeId) {
        this.stayTypeId = stayTypeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStayType() {
        return stayType;
    }

    public void setStayType(String stayType) {
        this.stayType = stayType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
