/*
 * Holds one temporary-loading scan record as a mutable bean. Every field is a String, filled one
 * at a time through its setter after the implicit no-argument constructor, and read back unchanged
 * through its getter. Nothing here checks, converts or defaults a value, so any field never set
 * reads as null.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class CenterTemporaryLoadingScanModel {

    /**
     * Scan time is plain text with no format check; whatever string the caller passes in is
     * returned as is.
     */
    private String scanTime;
    private String hewbNo;//快递单号
    private String nextSiteId;//下一目的地
    /**
     * Piece count and weight are held as strings, so a caller needing arithmetic must parse them
     * itself, and a blank or non-numeric value passes through here untouched.
     */
    private String operationVol;//暂存装车件量
    private String operationWeight;//暂存装车重量
    private String pdaSn;//pda标识码
    private String siteId;//站点id
    private String taskNo;//卸货号
    private String userId;//用户id
    private String routeNo;//路由编号
    /**
     * uploadState starts as null, not as any particular state, until setUploadState is called.
     */
    private String uploadState;//状态
    /**
     * hewbNo and ewbNo are kept side by side and independent; no method copies one into the other.
     */
    private String ewbNo;//处理单号

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getOperationVol() {
        return operationVol;
    }

    public void setOperationVol(String operationVol) {
        this.operationVol = operationVol;
    }

    public String getOperationWeight() {
        return operationWeight;
    }

    public void setOperationWeight(String operationWeight) {
        this.operationWeight = operationWeight;
    }

    public String getPdaSn() {
        return pdaSn;
    }

    public void setPdaSn(String pdaSn) {
        this.pdaSn = pdaSn;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }
}
