package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.util.List;

public class GisModelInfo {
    public String addressTips;
    private String addressCustomerCode;
    private String addressDeliveryType;
    private AddressLimitInfo addressLimitInfo;
    private AddressSpecialArea addressSpecialArea;
    private String aoiId;
    private String cityId;
    private String cityName;
    private String countryId;
    private String customerName;
    private String customerPhone;
    private String distance;
    private String districtId;
    private String districtName;
    private String firstSiteId;
    private String firstSiteName;
    private String fullAddress;
    private String location;
    private String originalAddressDeliveryRemark;
    private String provinceId;
    private String provinceName;
    private String routeCode;
    private String secondSiteId;
    private String secondSiteName;
    private String showMapFlag;
    private List<SpecialChargeArea> specialArea;
    private List<SpecialChargeArea> specialChargeArea;
    private String townshipId;
    private String villageId;

    public String getAddressCustomerCode() {
        return addressCustomerCode;
    }

    public String getAddressDeliveryType() {
        return addressDeliveryType;
    }

    public AddressLimitInfo getAddressLimitInfo() {
        return addressLimitInfo;
    }

    public AddressSpecialArea getAddressSpecialArea() {
        return addressSpecialArea;
    }

    public String getAoiId() {
        return aoiId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getFirstSiteId() {
        return firstSiteId;
    }

    public String getFirstSiteName() {
        return firstSiteName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getOriginalAddressDeliveryRemark() {
        return originalAddressDeliveryRemark;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getSecondSiteId() {
        return secondSiteId;
    }

    public String getSecondSiteName() {
        return secondSiteName;
    }

    public String getShowMapFlag() {
        return showMapFlag;
    }

    public List<SpecialChargeArea> getSpecialArea() {
        return specialArea;
    }

    public List<SpecialChargeArea> getSpecialChargeArea() {
        return specialChargeArea;
    }

    public String getTownshipId() {
        return townshipId;
    }

    public String getVillageId() {
        return villageId;
    }
}
