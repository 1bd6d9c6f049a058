/*
 * Holds one site's listing data: id, name, province and city ids and names, address, query phone,
 * center site, type name and two area strings, with setters that store values and getters that
 * return them. The ids are ints and read as 0 until set, while the text fields stay null.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class SiteList {

    /**
     * An int here, whereas PdaSite keeps its siteId as a Long, so values copied from there must
     * fit the int range.
     */
    private   int  siteId;//网点id
    private   String  siteName;//网点名称
    /**
     * Each place is held twice, as an int id and as a name string; updating proId does not change
     * pro, and nothing here keeps the pair consistent.
     */
    private   int  proId;//省的id
    private   String  pro;
    private   int  cityId;
    private   String  city;
    private   String  address;
    private   String  qryPhone;//网点查询电话
    private   String  centerSite;//中心网点名称
    /**
     * centerSiteId and centerSite are likewise set independently of each other.
     */
    private   int  centerSiteId;//中心网点id
    private   String siteTypeName;//网点类型名称
    /**
     * dispatchArea and superzoneArea are stored as single strings and are not split or parsed
     * here.
     */
    private   String  dispatchArea;
    private   String  superzoneArea;
    /**
     * Setters store the value as given, without checks.
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
    public int getSiteId() {
        return siteId;
    }
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    public String getSiteName() {
        return siteName;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
    public int getProId() {
        return proId;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }
    public String getPro() {
        return pro;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
    public int getCityId() {
        return cityId;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setQryPhone(String qryPhone) {
        this.qryPhone = qryPhone;
    }
    public String getQryPhone() {
        return qryPhone;
    }

    public void setCenterSite(String centerSite) {
        this.centerSite = centerSite;
    }
    public String getCenterSite() {
        return centerSite;
    }

    public void setCenterSiteId(int centerSiteId) {
        this.centerSiteId = centerSiteId;
    }
    public int getCenterSiteId() {
        return centerSiteId;
    }

    public void setSiteTypeName(String siteTypeName) {
        this.siteTypeName = siteTypeName;
    }
    public String getSiteTypeName() {
        return siteTypeName;
    }


    public void setDispatchArea(String dispatchArea) {
        this.dispatchArea = dispatchArea;
    }
    public String getDispatchArea() {
        return dispatchArea;
    }

    public void setSuperzoneArea(String superzoneArea) {
        this.superzoneArea = superzoneArea;
    }
    public String getSuperzoneArea() {
        return superzoneArea;
    }

}
