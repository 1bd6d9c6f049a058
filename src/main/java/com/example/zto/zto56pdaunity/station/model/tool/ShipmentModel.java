/*
 * Holds one entry of the shipping tool list as three String fields with plain accessors and no
 * validation.
 */
package com.example.zto.zto56pdaunity.station.model.tool;

/**
 * 发件工具列表
 */
public class ShipmentModel {
    private String ewbNo;
    private String siteName;
    private String ewbDate;

    /**
     * Arguments are taken as ewbNo, siteName, then ewbDate; all are Strings, so a swapped pair
     * still compiles.
     */
    public ShipmentModel(String ewbNo, String siteName, String ewbDate) {
        this.ewbNo = ewbNo;
        this.siteName = siteName;
        this.ewbDate = ewbDate;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getEwbDate() {
        return ewbDate;
    }

    public void setEwbDate(String ewbDate) {
        this.ewbDate = ewbDate;
    }
}
