/*
 * Holds a station id, a type, a linked site id, code and name, and a list of PdaAreaModel entries.
 * Four constructors each fill a different subset of these fields, and setters fill the rest.
 * Fields a constructor skips stay null, and linitSiteCode can be set only through its setter.
 */
package com.example.zto.zto56pdaunity.station.model.results;

import com.example.zto.zto56pdaunity.station.model.PdaAreaModel;

import java.util.List;

public class PdaLinitSite {
    private String siteId;//站点ID;
    private String  linitType;//品类ID;
    private String linitSiteId;//申请的品类站点id;
    private List<PdaAreaModel> pdaAreaModels;
    private String linitSiteCode;//某个品类站点代码
    private String  linitSiteName;//品类名称

    /**
     * Sets every field except linitSiteCode; the list is stored by reference, so later edits by
     * the caller show through getPdaAreaModels.
     */
    public PdaLinitSite(String siteId, String linitType, String linitSiteId, List<PdaAreaModel> pdaAreaModels, String linitSiteName) {
        this.siteId = siteId;
        this.linitType = linitType;
        this.linitSiteId = linitSiteId;
        this.pdaAreaModels = pdaAreaModels;
        this.linitSiteName = linitSiteName;
    }

    /**
     * Leaves linitType, linitSiteId and linitSiteCode null.
     */
    public PdaLinitSite(String siteId, List<PdaAreaModel> pdaAreaModels, String linitSiteName) {
        this.siteId = siteId;
        this.pdaAreaModels = pdaAreaModels;
        this.linitSiteName = linitSiteName;
    }

    public List<PdaAreaModel> getPdaAreaModels() {
        return pdaAreaModels;
    }

    public void setPdaAreaModels(List<PdaAreaModel> pdaAreaModels) {
        this.pdaAreaModels = pdaAreaModels;
    }

    public String getLinitSiteCode() {
        return linitSiteCode;
    }

    public void setLinitSiteCode(String linitSiteCode) {
        this.linitSiteCode = linitSiteCode;
    }

    public String getLinitSiteName() {
        return linitSiteName;
    }

    public void setLinitSiteName(String linitSiteName) {
        this.linitSiteName = linitSiteName;
    }

    /**
     * Leaves pdaAreaModels, linitSiteCode and linitSiteName null, so code calling getPdaAreaModels
     * on such an instance must check for null before iterating.
     */
    public PdaLinitSite(String siteId, String linitType, String linitSiteId) {
        this.siteId = siteId;
        this.linitType = linitType;
        this.linitSiteId = linitSiteId;
    }

    public PdaLinitSite() {

    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getLinitType() {
        return linitType;
    }

    public void setLinitType(String linitType) {
        this.linitType = linitType;
    }

    public String getLinitSiteId() {
        return linitSiteId;
    }

    public void setLinitSiteId(String linitSiteId) {
        this.linitSiteId = linitSiteId;
    }
}
