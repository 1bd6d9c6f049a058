package com.example.zto.zto56pdaunity.station.model.results;

import java.util.List;

public class SiteData {
    private List<SiteList> siteList;

    public List<SiteList> getSiteList() {
        return siteList;
    }
}
