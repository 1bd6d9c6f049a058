/*
 * Holds one site's id, code, name, pinyin, type, province and area ids, parent code and update
 * time, together with UI selection state, all read and written through plain accessors without
 * checks. siteId, siteTypeID, rdStatus and firstCenterSiteId are boxed Longs and stay null until
 * set, while the two Integer state fields start at 0.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class PdaSite {

    private Long siteId ; //网点id
    private String siteCode;//网点代码;
    private String siteName;
    private String sitePinYin; //网点拼音
    private Long siteTypeID; //网点类型
    /**
     * Province and area ids are Strings, while siteId and siteTypeID are Longs, so moving values
     * between them needs parsing or formatting by the caller.
     */
    private String provinceId;//省id
    private String provinceAreaId;//市id
    private Long rdStatus;
    private Long firstCenterSiteId;//此为网点以上的中心部分id
    /**
     * A text form kept alongside the numeric siteTypeID; the two are set separately and nothing
     * here keeps them in step.
     */
    private String siteType;//网点类型字符
    private String parentSiteCode; //父网点
    /**
     * Kept as the text given; this class neither parses it nor compares it as a time.
     */
    private String updateTime; // 更新时间
    //ui选中状态
    private Integer itemIsSelectStatus = 0;


    /**
     * Field initializers run in declaration order, so itemIsSelectStatus is already 0 here and
     * sitePresent starts at 0 as well. The value is copied once, so later calls to
     * setItemIsSelectStatus leave sitePresent unchanged.
     */
    private Integer sitePresent = itemIsSelectStatus;
    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceAreaId() {
        return provinceAreaId;
    }

    public void setProvinceAreaId(String provinceAreaId) {
        this.provinceAreaId = provinceAreaId;
    }
    public Long getSiteTypeID() {
        return siteTypeID;
    }

    public void setSiteTypeID(Long siteTypeID) {
        this.siteTypeID = siteTypeID;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSitePinYin(String sitePinYin) {
        this.sitePinYin = sitePinYin;
    }

    public String getSitePinYin() {
        return sitePinYin;
    }

    public void setRdStatus(Long rdStatus) {
        this.rdStatus = rdStatus;
    }

    public Long getRdStatus() {
        return rdStatus;
    }

    public void setFirstCenterSiteId(Long firstCenterSiteId) {
        this.firstCenterSiteId = firstCenterSiteId;
    }

    public Long getFirstCenterSiteId() {
        return firstCenterSiteId;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getParentSiteCode() {
        return parentSiteCode;
    }

    public void setParentSiteCode(String parentSiteCode) {
        this.parentSiteCode = parentSiteCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getItemIsSelectStatus() {
        return itemIsSelectStatus;
    }

    public void setItemIsSelectStatus(Integer itemIsSelectStatus) {
        this.itemIsSelectStatus = itemIsSelectStatus;
    }

    public Integer getSitePresent() {
        return sitePresent;
    }

    public void setSitePresent(Integer sitePresent) {
        this.sitePresent = sitePresent;
    }
}
