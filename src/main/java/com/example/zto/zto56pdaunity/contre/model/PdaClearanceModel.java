/*
 * Holds one clearance record with waybill numbers, site names, status strings, timestamps, piece
 * counts, weight, volume and upload state, each behind a getter and setter pair. Piece counts,
 * weight and volume are boxed types that stay null until set, while every time and status except
 * uploadStatus is kept as a String with no format check.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class PdaClearanceModel {
    private String taskNo;
    private String hewbNo;
    private String dispatchSiteName;
    private String siteName;
    private String clearStatus;
    private String ewbNo;
    private String serviceType;
    private String errStatus;
    private String clearEmployee;
    /**
     * Four separate time strings are kept here and in the next fields; none is filled in
     * automatically, so each stays null until its setter runs.
     */
    private String scanTime;
    private String createdTime;
    private String finishTime;
    private String deviceCode;
    private String scanSourceId;
    /**
     * stockPiece and clearPiece are separate Long counts; this class never compares them or
     * derives one from the other.
     */
    private Long stockPiece;
    private Long clearPiece;
    /**
     * Weight and volume are Double objects, so a never-set value reads as null rather than 0.0,
     * and callers doing arithmetic must check for null first.
     */
    private Double weight;
    private Double vol;
    private String goodsName;
    private String packageType;
    /**
     * price is stored as text, unlike the numeric weight and volume.
     */
    private String price;
    /**
     * The field is a boxed Integer but its accessors use int, so setUploadStatus boxes the value
     * it receives and getUploadStatus unboxes it.
     */
    private Integer uploadStatus;
    private String uploadTime;

    public void setTaskNo(String taskNo){
        this.taskNo = taskNo;
    }
    public String getTaskNo(){
        return taskNo;
    }
    public void setSiteName(String siteName){
        this.siteName = siteName;
    }
    public String getSiteName(){
        return siteName;
    }
    public void setDispatchSiteName(String dispatchSiteName){
        this.dispatchSiteName = dispatchSiteName;
    }
    public String getDispatchSiteName(){
        return dispatchSiteName;
    }
    public void setClearStatus(String clearStatus){
        this.clearStatus = clearStatus;
    }
    public String getClearStatus(){
        return clearStatus;
    }
    //运单号
    public void setEwbNo(String ewbNo){
        this.ewbNo = ewbNo;
    }
    public String getEwbNo(){
        return ewbNo;
    }
    public void setServiceType(String serviceType){
        this.serviceType = serviceType;
    }
    public String getServiceType(){
        return serviceType;
    }
    public void setErrStatus(String errStatus){
        this.errStatus = errStatus;
    }
    public String getErrStatus(){
        return errStatus;
    }
    public void setClearEmployee(String clearEmployee){this.clearEmployee = clearEmployee;}
    public String getClearEmployee(){
        return clearEmployee;
    }
    public void setCreatedTime(String createdTime){
        this.createdTime = createdTime;
    }
    public String getCreatedTime(){
        return createdTime;
    }
    public void setFinishTime(String finishTime){
        this.finishTime = finishTime;
    }
    public String getFinishTime(){
        return finishTime;
    }
    public void setScanSourceId(String scanSourceId){
        this.scanSourceId = scanSourceId;
    }
    public String getScanSourceId(){
        return scanSourceId;
    }
    public void setDeviceCode(String deviceCode){
        this.deviceCode = deviceCode;
    }
    public String getDeviceCode(){
        return deviceCode;
    }
    public void setPackageType(String packageType){
        this.packageType = packageType;
    }
    public String getPackageType(){
        return packageType;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public String getGoodsName(){
        return goodsName;
    }
    public String getUploadTime() {
        return uploadTime;
    }
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
    //扫描时间
    public String getScanTime() {
        return scanTime;
    }
    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
    /**
     * Unboxes the Integer field, so setUploadStatus must have been called first; on a fresh object
     * the field is null and this call throws NullPointerException.
     */
    public int getUploadStatus(){
        return uploadStatus;
    }
    public void setUploadStatus(int uploadStatus){
        this.uploadStatus = uploadStatus;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }
    public Long getStockPiece() {
        return stockPiece;
    }

    public void setStockPiece(Long stockPiece) {
        this.stockPiece = stockPiece;
    }
    public Long getClearPiece() {
        return clearPiece;
    }

    public void setClearPiece(Long clearPiece) {
        this.clearPiece = clearPiece;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVol() {
        return vol;
    }

    public void setVol(Double vol) {
        this.vol = vol;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
