/*
 * Carries one clearance scan for upload as twelve String fields, set through setters and flattened
 * by toString into a single comma-separated line. Three fields start with preset values and the
 * rest start as null, so a freshly built object already holds a customer type, delete flag and
 * check type before any setter runs.
 */
package com.example.zto.zto56pdaunity.contre.model;

/*
    清仓上传模型
 */
public class ClearanceUpload {

    /**
     * These initializers run on every construction, so only an explicit setter call replaces the
     * preset values "KL", "0" and "1".
     */
    private String customerType = "KL";//代表当前是快递
    private String versionNumber;//版本号
    private String blDelete = "0";//是否删除
    private String checkType = "1";//扫描类型 1.同步提交 2.不需要对比，立即保存数据
    private String scanType;//扫描类型 1.外场卸货扫描（代表可以确认到件状态），2.返调度扫描，3.提货扫描
    private String taskNo;//卸货编号 非卸货扫描可不传
    private String barCode;//扫描单号
    private String difPiece;//扫描件量
    private String scanSite;//扫描时站点
    private String scanDate;//扫描时间
    private String scanMan;//扫描员工
    private String sn;//pda编号

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getBlDelete() {
        return blDelete;
    }

    public void setBlDelete(String blDelete) {
        this.blDelete = blDelete;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getDifPiece() {
        return difPiece;
    }

    public void setDifPiece(String difPiece) {
        this.difPiece = difPiece;
    }

    public String getScanSite() {
        return scanSite;
    }

    public void setScanSite(String scanSite) {
        this.scanSite = scanSite;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getScanMan() {
        return scanMan;
    }

    public void setScanMan(String scanMan) {
        this.scanMan = scanMan;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Joins the twelve fields in declaration order with bare commas and no field names, so
     * position alone identifies each value, and a field never set appears as the text null. For
     * example, with only the presets and barCode set to X, the output begins
     * KL,null,0,1,null,null,X followed by five more null entries.
     */
    @Override
    public String toString() {
        return customerType + "," + versionNumber + "," + blDelete + "," + checkType + "," + scanType + ","
                + taskNo + "," + barCode + "," + difPiece + "," + scanSite + "," + scanDate + "," + scanMan + "," + sn;
    }
}
