/*
 * Carries one cargo type's id and name, plus an int flag recording whether that type is selected.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 货物类型实体
 * *
 */
public class WaresTypeResult {
    private Long waresTypeId;
    private String waresTypeName;
    /**
     * Stays 0 until setIsSelect is called, and waresTypeId stays null until it is set.
     */
    private int isSelect;
    public Long getWaresTypeId() {
        return waresTypeId;
    }

    public void setWaresTypeId(Long waresTypeId) {
        this.waresTypeId = waresTypeId;
    }

    public String getWaresTypeName() {
        return waresTypeName;
    }

    public void setWaresTypeName(String waresTypeName) {
        this.waresTypeName = waresTypeName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

}
