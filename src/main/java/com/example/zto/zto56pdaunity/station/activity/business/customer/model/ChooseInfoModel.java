/*
 * Pairs one text item with a boxed Boolean choice flag that starts at false. Both constructors
 * leave the flag false, and setItemChooseFlag may store null.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class ChooseInfoModel {

    private Boolean itemChooseFlag = false;
    private String infoItem;

    public ChooseInfoModel() {
    }

    public ChooseInfoModel(String infoItem) {
        this.infoItem = infoItem;
    }

    public String getInfoItem() {
        return infoItem;
    }

    public void setInfoItem(String infoItem) {
        this.infoItem = infoItem;
    }

    public Boolean getItemChooseFlag() {
        return itemChooseFlag;
    }

    public void setItemChooseFlag(Boolean itemChooseFlag) {
        this.itemChooseFlag = itemChooseFlag;
    }
}
