package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class BlueDeviceModel {
    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }
}
