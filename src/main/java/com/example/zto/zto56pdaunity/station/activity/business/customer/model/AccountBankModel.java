/*
 * Holds one set of bank-account and sender details as plain mutable String properties, each with a
 * getter and setter that store and return the value unchanged. Nothing is checked or defaulted, so
 * every property reads as null until its setter runs, and any caller may overwrite a value at any
 * time.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class AccountBankModel {

    /**
     * The location properties (province, city, county, site) are independent strings, so setting
     * one never fills or checks the others.
     */
    private String bankAccountCity;         //市
    private String bankAccountCounty;       // 县/区
    /**
     * Kept as a String rather than a number, so leading zeros and account numbers longer than a
     * long can hold survive unchanged.
     */
    private String bankAccountNum;
    private String bankAccountProvince;     //省
    private String bankAccountSite;         //网点
    private String bankNumber;
    private String bankType;
    /**
     * The three sendMan properties and userName are stored beside the bank fields, but no code
     * here links them to those fields.
     */
    private String sendManAddress;
    private String sendManPhone;
    private String sendManType;
    private String userName;
    public void setBankAccountCity(String bankAccountCity) {
        this.bankAccountCity = bankAccountCity;
    }
    public String getBankAccountCity() {
        return bankAccountCity;
    }

    public void setBankAccountCounty(String bankAccountCounty) {
        this.bankAccountCounty = bankAccountCounty;
    }
    public String getBankAccountCounty() {
        return bankAccountCounty;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }
    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountProvince(String bankAccountProvince) {
        this.bankAccountProvince = bankAccountProvince;
    }
    public String getBankAccountProvince() {
        return bankAccountProvince;
    }

    public void setBankAccountSite(String bankAccountSite) {
        this.bankAccountSite = bankAccountSite;
    }
    public String getBankAccountSite() {
        return bankAccountSite;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }
    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
    public String getBankType() {
        return bankType;
    }

    public void setSendManAddress(String sendManAddress) {
        this.sendManAddress = sendManAddress;
    }
    public String getSendManAddress() {
        return sendManAddress;
    }

    public void setSendManPhone(String sendManPhone) {
        this.sendManPhone = sendManPhone;
    }
    public String getSendManPhone() {
        return sendManPhone;
    }

    public void setSendManType(String sendManType) {
        this.sendManType = sendManType;
    }
    public String getSendManType() {
        return sendManType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

}
