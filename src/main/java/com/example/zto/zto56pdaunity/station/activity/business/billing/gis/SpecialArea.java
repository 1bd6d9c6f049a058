/*
 * Describes one special-area record as Strings plus one int flag. It holds audit fields for
 * creation and change, a time window, area and type names, site and price identifiers, a status, a
 * remark, and weight and price values. Each field has a plain getter and setter that store and
 * return the value unchanged. pickUpDoorFlag is the only primitive and reads 0 until set; every
 * other field stays null until set. quoteList is typed String here, so any list content it carries
 * stays as raw text inside this class.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class SpecialArea {

    private String createBy;
    private String address;
    private String createTime;
    private String startTime;
    private String endTime;
    private String areaName;
    private String minCharge;
    private String modifiedBy;
    private String modifiedTime;
    /**
     * Because this is an int, an unset flag and an explicit 0 look the same to callers.
     */
    private int pickUpDoorFlag;
    private String quotedPriceId;
    private String rdStatus;
    private String remark;
    private String siteId;
    private String specialId;
    /**
     * acppingPrice and minCharge share their names with fields in QuoteList, but nothing here
     * links the two classes.
     */
    private String acppingPrice;
    private String typeName;
    /**
     * These five weight and price fields hold one band's values directly, next to quoteList. This
     * class does not reconcile them with it.
     */
    private String startWeight;
    private String endWeight;
    private String firstWeight;
    private String firstPrice;
    private String continuePrice;
    /**
     * Typed String, not List, so callers get the text as stored, not parsed entries.
     */
    private String quoteList;

    public void setAcppingPrice(String acppingPrice) {
        this.acppingPrice = acppingPrice;
    }

    public String getAcppingPrice() {
        return acppingPrice;
    }

    public void setAddress(String address){
        this.address = address;
    }
    public String getAddress(){
        return this.address;
    }
    public void setAreaName(String areaName){
        this.areaName = areaName;
    }
    public String getAreaName(){
        return this.areaName;
    }
    /**
     * Creator and modifier fields are plain text filled in by the caller. No setter stamps times
     * or users automatically.
     */
    public void setCreateBy(String createBy){
        this.createBy = createBy;
    }
    public String getCreateBy(){
        return this.createBy;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public String getCreateTime(){
        return this.createTime;
    }
    /**
     * Start and end times are Strings with no format check, and nothing ensures the start comes
     * first.
     */
    public void setStartTime(String startTime){
        this.startTime = startTime;
    }
    public String getStartTime(){
        return this.startTime;
    }
    public void setEndTime(String endTime){
        this.endTime = endTime;
    }
    public String getEndTime(){
        return this.endTime;
    }
    public void setMinCharge(String minCharge){
        this.minCharge = minCharge;
    }
    public String getMinCharge(){
        return this.minCharge;
    }
    public void setModifiedBy(String modifiedBy){
        this.modifiedBy = modifiedBy;
    }
    public String getModifiedBy(){
        return this.modifiedBy;
    }
    public void setModifiedTime(String modifiedTime){
        this.modifiedTime = modifiedTime;
    }
    public String getModifiedTime(){
        return this.modifiedTime;
    }
    /**
     * Accepts any int, with no restriction to particular values.
     */
    public void setPickUpDoorFlag(int pickUpDoorFlag){
        this.pickUpDoorFlag = pickUpDoorFlag;
    }
    public int getPickUpDoorFlag(){
        return this.pickUpDoorFlag;
    }
    public void setQuotedPriceId(String quotedPriceId){
        this.quotedPriceId = quotedPriceId;
    }
    public String getQuotedPriceId(){
        return this.quotedPriceId;
    }
    /**
     * The status is kept as a String; its allowed values are not checked here.
     */
    public void setRdStatus(String rdStatus){
        this.rdStatus = rdStatus;
    }
    public String getRdStatus(){
        return this.rdStatus;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return this.remark;
    }
    public void setSiteId(String siteId){
        this.siteId = siteId;
    }
    public String getSiteId(){
        return this.siteId;
    }
    public void setSpecialId(String specialId){
        this.specialId = specialId;
    }
    public String getSpecialId(){
        return this.specialId;
    }
    public void setTypeName(String typeName){
        this.typeName = typeName;
    }
    public String getTypeName(){
        return this.typeName;
    }
    public void setStartWeight(String startWeight){
        this.startWeight = startWeight;
    }
    public String getStartWeight(){
        return this.startWeight;
    }
    public void setEndWeight(String endWeight){
        this.endWeight = endWeight;
    }
    public String getEndWeight(){
        return this.endWeight;
    }
    public void setFirstWeight(String firstWeight){
        this.firstWeight = firstWeight;
    }
    public String getFirstWeight(){
        return this.firstWeight;
    }
    public void setFirstPrice(String firstPrice){
        this.firstPrice = firstPrice;
    }
    public String getFirstPrice(){
        return this.firstPrice;
    }
    public void setContinuePrice(String continuePrice){
        this.continuePrice = continuePrice;
    }
    public String getContinuePrice(){
        return this.continuePrice;
    }
    public void setQuoteList(String quoteList){
        this.quoteList = quoteList;
    }
    public String getQuoteList(){
        return this.quoteList;
    }

}
