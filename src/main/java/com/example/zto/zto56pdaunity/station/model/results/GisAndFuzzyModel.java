package com.example.zto.zto56pdaunity.station.model.results;

public class GisAndFuzzyModel {
    private String address;
    private int siteId;
    private String siteName;

    public String getAddress() {
        return address;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
