package com.example.zto.zto56pdaunity.station.model;

public class BluetoothBean {
    private String address;
    private boolean chect;
    private String name;

    public String getAddress() {
        return address;
    }

    public boolean getChect() {
        return chect;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChect(boolean chect) {
        this.chect = chect;
    }

    public void setName(String name) {
        this.name = name;
    }
}
