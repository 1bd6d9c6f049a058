/*
 * Holds the data for one send scan: who scanned, at which site and on which device, toward which
 * next site and warehouse, the main and child waybill numbers, the scan time and piece values, and
 * two UI state flags. All identifiers and counts are Strings set one at a time through setters,
 * with no constructor and no checks. Any field left unset is null, and the two booleans are false.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 目录服务扫描类型
 */

public class NewSendScanModel {

    private String userId;//用户id
    private String siteId;//当前扫描网点
    private String nextSiteId;//目的网点
    private String scanSourceId;//扫描类型
    private String storeHouseId;//仓库id
    private String deviceCode;//手机imei
    /**
     * hewbNo and ewbNo are set independently, so nothing here ensures that the child belongs to
     * the main waybill.
     */
    private String hewbNo;//主件运单号
    private String ewbNo;//子单运单号
    private String scanTime;//扫描时间
    /**
     * piece and outPiece are text, not numbers, and may be null; any count comparison needs the
     * caller to parse them first.
     */
    private String piece;//是否揽件登记包号
    private String ewbsListNo;//唯一识别码
    private String outPiece;//发件件件数量

    /**
     * Both flags are primitive booleans that default to false. Their accessors use the getIs and
     * setIs prefixes, so bean-style tools see properties named isSelect and isEnabled.
     */
    private boolean isSelect;//是否选中
    private boolean isEnabled;//是否可对其扫描

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getPiece() {
        return piece;
    }

    public void setOutPiece(String outPiece) {
        this.outPiece = outPiece;
    }

    public String getOutPiece() {
        return outPiece;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public String getScanSourceId() {
        return scanSourceId;
    }

    public void setStoreHouseId(String storeHouseId) {
        this.storeHouseId = storeHouseId;
    }

    public String getStoreHouseId() {
        return storeHouseId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanTime() {
        return scanTime;
    }
}
