package com.example.zto.zto56pdaunity.station.model;

public class SendCustomer {
    private String aoiId;
    private String cityId;
    private String countryId;
    private String countyId;
    private String customerCompanyName;
    private String customerId;
    private String limitAreaId;
    private String provinceId;
    private String townId;
    private String villageId;
    private String address;
    private String addressLocation;
    private String balanceModeId;
    private String customerName;
    private String linkMan;
    private String phone;
    private String phoneSms;
    private String siteId;

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLimitAreaId(String limitAreaId) {
        this.limitAreaId = limitAreaId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLocation(String addressLocation) {
        this.addressLocation = addressLocation;
    }

    public void setBalanceModeId(String balanceModeId) {
        this.balanceModeId = balanceModeId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneSms(String phoneSms) {
        this.phoneSms = phoneSms;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
