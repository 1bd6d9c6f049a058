package com.example.zto.zto56pdaunity.station.model;

public class DriverModel {
    private String carNo;
    private String driverName;
    private String driverTel;

    public String getCarNo() {
        return carNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }
}
