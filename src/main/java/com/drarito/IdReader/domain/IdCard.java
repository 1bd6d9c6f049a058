/*
 * Collects the values read from one identity card as a mutable bean with paired accessors and a
 * toString for logging. Alongside the card values it stores step, error and server fields. It
 * holds an android.graphics.Bitmap portrait next to base64 string forms of images. Unlike the
 * other domain beans here, it does not implement Serializable. Fields are set independently, and
 * nothing requires any combination of them to be filled.
 */
package com.drarito.IdReader.domain;

import android.graphics.Bitmap;

public class IdCard {
    /**
     * Name, Dn, PassId, SignFreq and PapersType start with a capital letter, so their setters
     * assign them without this. and differ from the parameter names only in case.
     */
    private String Name;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    private String number;
    private String issuing;
    private String issuingDate;
    private String expiryDate;
    /**
     * The setter stores the Bitmap reference as given and makes no copy, so recycling or changing
     * that bitmap elsewhere also changes what this object returns.
     */
    private Bitmap portrait;
    private String Dn;
    private String base64;
    private String avatarJpgBase64;
    private String PassId;
    private String SignFreq;
    private String PapersType;
    /**
     * orderNum and step are Integer wrappers and read as null until they are set.
     */
    private Integer orderNum;
    /**
     * jsonErrorMsg and errMsg are separate fields, and each setter writes only its own field.
     */
    private String jsonErrorMsg;
    private String errMsg;
    private Integer step;
    private String stepStr;
    private String uuid;
    /**
     * currentServerPort is a primitive int, so an unset port reads as 0 rather than null, unlike
     * the other numeric fields.
     */
    private int currentServerPort;
    private String currentServerIp;

    public String getCurrentServerIp() {
        return currentServerIp;
    }

    public void setCurrentServerIp(String currentServerIp) {
        this.currentServerIp = currentServerIp;
    }

    public int getCurrentServerPort() {
        return currentServerPort;
    }

    public void setCurrentServerPort(int currentServerPort) {
        this.currentServerPort = currentServerPort;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStepStr() {
        return stepStr;
    }

    public void setStepStr(String stepStr) {
        this.stepStr = stepStr;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getJsonErrorMsg() {
        return jsonErrorMsg;
    }

    public void setJsonErrorMsg(String jsonErrorMsg) {
        this.jsonErrorMsg = jsonErrorMsg;
    }

    public String getAvatarJpgBase64() {
        return avatarJpgBase64;
    }

    public void setAvatarJpgBase64(String avatarJpgBase64) {
        this.avatarJpgBase64 = avatarJpgBase64;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getBirthday() {
        return birthday;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIssuing() {
        return issuing;
    }

    public void setIssuing(String issuing) {
        this.issuing = issuing;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Bitmap getPortrait() {
        return portrait;
    }

    public void setPortrait(Bitmap portrait) {
        this.portrait = portrait;
    }

    public String getDn() {
        return Dn;
    }

    public void setDn(String dn) {
        Dn = dn;
    }

    public void setPassId(String passId) {
        PassId = passId;
    }

    public String getPassId() {
        return PassId;
    }

    public void setSignFreq(String signFreq) {
        SignFreq = signFreq;
    }

    public String getSignFreq() {
        return SignFreq;
    }

    public void setPapersType(String papersType) {
        PapersType = papersType;
    }

    public String getPapersType() {
        return PapersType;
    }

    /**
     * The getter for the base64 field is named getJpgBase64 while its setter is setBase64, so
     * tools that pair accessors by name treat them as two separate properties.
     */
    public String getJpgBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    /**
     * Prints every field except uuid, currentServerPort and currentServerIp. The portrait is
     * printed through Bitmap.toString, and both base64 strings are printed in full, so the output
     * can get very long.
     */
    @Override
    public String toString() {
        return "IdCard{" +
                "Name='" + Name + '\'' +
                ", gender='" + gender + '\'' +
                ", ethnic='" + ethnic + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", number='" + number + '\'' +
                ", issuing='" + issuing + '\'' +
                ", issuingDate='" + issuingDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", portrait=" + portrait +
                ", Dn='" + Dn + '\'' +
                ", base64='" + base64 + '\'' +
                ", avatarJpgBase64='" + avatarJpgBase64 + '\'' +
                ", PassId='" + PassId + '\'' +
                ", SignFreq='" + SignFreq + '\'' +
                ", PapersType='" + PapersType + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", jsonErrorMsg='" + jsonErrorMsg + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", step=" + step +
                ", stepStr='" + stepStr + '\'' +
                '}';
    }


}
