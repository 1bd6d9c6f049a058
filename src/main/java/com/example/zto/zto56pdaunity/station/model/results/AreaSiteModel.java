/*
 * Carries one site's city, county, name, address and id as strings, all filled in by the single
 * constructor; with no no-argument constructor, every instance starts with these five values.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class AreaSiteModel {
    private String siteCityName; //市集合
    private String siteCountyName;   //区县集合;
    private String siteName;  //网点名称;
    private String address;  //网点地址信息;
    /**
     * Kept as a String, so a numeric id has to be turned into text before it is passed to the
     * constructor.
     */
    private String siteId;

    /**
     * Argument order is city, county, name, address, id; all five are Strings, so a swapped pair
     * still compiles.
     */
    public AreaSiteModel(String siteCityName, String siteCountyName, String siteName, String address, String siteId) {
        this.siteCityName = siteCityName;
        this.siteCountyName = siteCountyName;
        this.siteName = siteName;
        this.address = address;
        this.siteId = siteId;
    }

    public String getSiteCityName() {
        return siteCityName;
    }

    public void setSiteCityName(String siteCityName) {
        this.siteCityName = siteCityName;
    }

    public String getSiteCountyName() {
        return siteCountyName;
    }

    public void setSiteCountyName(String siteCountyName) {
        this.siteCountyName = siteCountyName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAddress() {
        return address;
    }

    // Ignores the value; the address is only set by the constructor.
    public void setAddress(String address) {
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
