/*
 * Holds one outsourced worker's record: site and user, clock time, name, identity number,
 * insurance date, job number, operation type, outsourcing ID and name, a clock ID and a selection
 * flag. Values are plain strings stored as given with no checks, except the Boolean selection
 * flag.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaOutsourcingModel {
    private String siteId;
    private String userId;
    private String clockTime;	//打卡时间
    private String employeeName;	//姓名
    private String idNumber;	//身份证号
    /**
     * The insurance date is free-form text, and no date parsing is done here.
     */
    private String buyInsurance;	//保险购买日期
    private String siteCode;	//工号
    /**
     * The type is held as a String, so it is matched as "1", "2" or "3". Any other text is stored
     * unchanged.
     */
    private String spotCheck;	//操作类型 1：工号回显 2：上下班打卡 3：抽点
    private String outsourcId;    //外协ID
    private String clockId;    //打卡ID
    private String outsourcName;    //外协名称
    /**
     * This is a boxed Boolean, so getIsSelect returns null until setIsSelect runs. The accessors
     * are named getIsSelect and setIsSelect, so the JavaBeans property is isSelect, unlike
     * getSelect in PdaBasicDataModel.
     */
    private Boolean isSelect;


    public String getBuyInsurance() {
        return buyInsurance;
    }

    public void setBuyInsurance(String buyInsurance) {
        this.buyInsurance = buyInsurance;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public String getOutsourcName() {
        return outsourcName;
    }

    public void setOutsourcName(String outsourcName) {
        this.outsourcName = outsourcName;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean select) {
        isSelect = select;
    }



    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getOutsourcId() {
        return outsourcId;
    }

    public void setOutsourcId(String outsourcId) {
        this.outsourcId = outsourcId;
    }

}
