package com.example.zto.zto56pdaunity.station.model.results;

/**
 * The int ids read 0 until set, so 0 cannot be told apart from a missing id. String fields read
 * null until set.
 */
public class SiteList {

    private   int  siteId;//网点id
    private   String  siteName;//网点名称
    private   int  proId;//省的id
    private   String  pro;
    private   int  cityId;
    private   String  city;
    private   String  address;
    private   String  qryPhone;//网点查询电话
    /**
     * centerSite and centerSiteId are set separately, and setting one does not update the other.
     * The same holds for pro with proId and for city with cityId.
     */
    private   String  centerSite;//中心网点名称
    private   int  centerSiteId;//中心网点id
    private   String siteTypeName;//网点类型名称
    private   String  dispatchArea;
    private   String  superzoneArea;
    /**
     * Setters store the value m as given, without checks.
     */
    public void setSiteId(int m) {
        this.siteId = m;
    }
    public int getSiteId() {
        return siteId;
    }
    public void setSiteName(String m) {
        this.siteName = m;
    }
    public String getSiteName() {
        return siteName;
    }

    public void setProId(int m) {
        this.proId = m;
    }
    public int getProId() {
        return proId;
    }

    public void setPro(String m) {
        this.pro = m;
    }
    public String getPro() {
        return pro;
    }

    public void setCityId(int m) {
        this.cityId = m;
    }
    public int getCityId() {
        return cityId;
    }

    public void setCity(String m) {
        this.city = m;
    }
    public String getCity() {
        return city;
    }

    public void setAddress(String m) {
        this.address = m;
    }
    public String getAddress() {
        return address;
    }

    public void setQryPhone(String m) {
        this.qryPhone = m;
    }
    public String getQryPhone() {
        return qryPhone;
    }

    public void setCenterSite(String m) {
        this.centerSite = m;
    }
    public String getCenterSite() {
        return centerSite;
    }

    public void setCenterSiteId(int m) {
        this.centerSiteId = m;
    }
    public int getCenterSiteId() {
        return centerSiteId;
    }

    public void setSiteTypeName(String m) {
        this.siteTypeName = m;
    }
    public String getSiteTypeName() {
        return siteTypeName;
    }


    public void setDispatchArea(String m) {
        this.dispatchArea = m;
    }
    public String getDispatchArea() {
        return dispatchArea;
    }

    public void setSuperzoneArea(String m) {
        this.superzoneArea = m;
    }
    public String getSuperzoneArea() {
        return superzoneArea;
    }

}
