package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.io.Serializable;

public class BooksAddressInfo implements Serializable {
    private String bookId;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    private String customerName;
    private String customerNameAll;
    private String customerType;
    private String defaultFlag;
    private String fullAddress;
    private int isSelect;
    private String matchSiteId;
    private String phone;
    private String phoneSms;
    private String provinceId;
    private String provinceName;

    public String getBookId() {
        return bookId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNameAll() {
        return customerNameAll;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getMatchSiteId() {
        return matchSiteId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneSms() {
        return phoneSms;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNameAll(String customerNameAll) {
        this.customerNameAll = customerNameAll;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setMatchSiteId(String matchSiteId) {
        this.matchSiteId = matchSiteId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneSms(String phoneSms) {
        this.phoneSms = phoneSms;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
