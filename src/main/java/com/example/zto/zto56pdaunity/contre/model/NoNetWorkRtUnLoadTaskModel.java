/*
 * Pairs a waybill string with a checked flag; both come from the only constructor and can be
 * changed later through setEwbs and setCk.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class NoNetWorkRtUnLoadTaskModel {

    private String ewbs;
    private boolean isCk;

    public NoNetWorkRtUnLoadTaskModel(String ewbs, boolean isCk) {
        this.ewbs = ewbs;
        this.isCk = isCk;
    }

    public String getEwbs() {
        return ewbs;
    }

    public void setEwbs(String ewbs) {
        this.ewbs = ewbs;
    }

    public boolean getCk() {
        return isCk;
    }

    public void setCk(boolean ck) {
        isCk = ck;
    }
}
