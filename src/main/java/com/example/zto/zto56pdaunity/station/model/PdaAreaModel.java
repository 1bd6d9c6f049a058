package com.example.zto.zto56pdaunity.station.model;

public class PdaAreaModel {
    private String areaId;
    private String areaName;
    private String ewbsListNo;
    private String siteName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
