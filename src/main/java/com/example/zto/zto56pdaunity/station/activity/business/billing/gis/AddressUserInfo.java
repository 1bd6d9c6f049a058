package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class AddressUserInfo {
    private String cityName;
    private String countyName;
    private String customerName;
    private String customerNameAll;
    private String fullAddress;
    private String provinceName;
    private String rawPhone;
    private String rawPhoneSms;

    public String getCityName() {
        return cityName;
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

    public String getFullAddress() {
        return fullAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRawPhone() {
        return rawPhone;
    }

    public String getRawPhoneSms() {
        return rawPhoneSms;
    }
}
