package com.example.zto.zto56pdaunity.station.model;

public class StationDepartModel {
    private String carNo;
    private String ewbsListNo;
    private boolean isSelect;
    private String nextSiteName;
    private String storeHouseTab;
    private String nextSiteId;
    private String storeHouseArea;
    private String storeHouseId;

    public String getCarNo() {
        return carNo;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public String getStoreHouseTab() {
        return storeHouseTab;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public void setStoreHouseArea(String storeHouseArea) {
        this.storeHouseArea = storeHouseArea;
    }

    public void setStoreHouseId(String storeHouseId) {
        this.storeHouseId = storeHouseId;
    }

    public void setStoreHouseTab(String storeHouseTab) {
        this.storeHouseTab = storeHouseTab;
    }
}
