/*
 * Pairs a scanned code with its scan time, optionally tagged with a type and a delivery type; an
 * object is built through one of two constructors, and there is no no-argument form.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class NewScanDataModel {
    //扫描编号

    private String scanData;
    //扫描时间
    private String scanDate;

    private String type;

    private String deliveryType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public NewScanDataModel(String scanData, String scanDate, String type, String deliveryType) {
        this.scanData = scanData;
        this.scanDate = scanDate;
        this.type = type;
        this.deliveryType = deliveryType;
    }

    /**
     * Leaves type and deliveryType null, so code reading them must allow for null when this form
     * was used.
     */
    public NewScanDataModel(String scanData, String scanDate) {
        this.scanData = scanData;
        this.scanDate = scanDate;
    }

    public String getScanData() {
        return scanData;
    }

    public void setScanData(String scanData) {
        this.scanData = scanData;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
