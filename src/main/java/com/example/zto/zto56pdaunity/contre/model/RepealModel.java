/*
 * Holds a bill number with an install count and a repeal count. A new instance starts at "", 0 and
 * 0, so no getter returns null unless a setter was given null.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class RepealModel {
    private String billNum;
    private Integer installCount ;
    private  Integer    repealCount =0;

    public RepealModel() {
        this.billNum="";
        this.installCount=0;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public Integer getInstallCount() {
        return installCount;
    }

    public void setInstallCount(Integer installCount) {
        this.installCount = installCount;

    }

    public Integer getRepealCount() {
        return repealCount;
    }

    public void setRepealCount(Integer repealCount) {
        this.repealCount = repealCount;
    }
}
