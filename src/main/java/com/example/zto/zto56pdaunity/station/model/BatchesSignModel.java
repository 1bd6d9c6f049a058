/*
 * Holds one row of a batch sign-feedback list, a waybill number and four status values, that are
 * set and read through plain accessors with no checks or side effects.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 批量反馈考核类型
 */

public class BatchesSignModel {

    private String ewbNo;//运单号
    /**
     * All four status fields are Strings, not booleans, and start as null. Callers must agree on
     * which text means yes, because nothing here compares or defaults them.
     */
    private String isSelect;//是否选中
    private String isClose;//是否发签收
    private String isScan;//是否扫描
    private String isType;//类型

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsScan() {
        return isScan;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }
}
