package com.example.zto.zto56pdaunity.station.model;

public class CarNoModel {
    private String carNo;
    private String carLength;
    private String centerSiteId;
    private String siteId;

    public String getCarNo() {
        return carNo;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCenterSiteId(String centerSiteId) {
        this.centerSiteId = centerSiteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
