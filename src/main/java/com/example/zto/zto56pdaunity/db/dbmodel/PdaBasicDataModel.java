/*
 * Holds one row of basic pipeline data: a pipeline code, site, pipeline series and update time as
 * plain strings, plus a selection flag. Every field starts null and changes only through its
 * setter, with no checks or conversion.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaBasicDataModel {

    private String pipelineCode;//传输线路编码
    private String siteId;//机构编码
    private String pipelineSn;//流水线系列
    private String updateTime;//数据更新时间
    /**
     * This is a boxed Boolean, so it stays null until setSelect runs. A caller that unboxes
     * getSelect() before then gets a NullPointerException.
     */
    private Boolean isSelect;

    public String getPipelineCode() {
        return pipelineCode;
    }

    public void setPipelineCode(String pipelineCode) {
        this.pipelineCode = pipelineCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPipelineSn() {
        return pipelineSn;
    }

    public void setPipelineSn(String pipelineSn) {
        this.pipelineSn = pipelineSn;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
