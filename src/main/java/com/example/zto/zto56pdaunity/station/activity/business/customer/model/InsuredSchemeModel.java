/*
 * Pairs an insurance scheme type id with its display name; the only constructor requires both
 * values, so every instance starts with both set.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 保险类型实体
 *
 */
public class InsuredSchemeModel {

    /**
     * 保单编号
     */
    private int insuredSchemeTypeId;

    /**
     * 保单类型
     */
    private String insuredSchemeTypeName;

    public InsuredSchemeModel(int insuredSchemeTypeId, String insuredSchemeTypeName){
        this.insuredSchemeTypeId = insuredSchemeTypeId;
        this.insuredSchemeTypeName = insuredSchemeTypeName;
    }

    /**
     * The id is a primitive int, so it can never be null; the setter can still change it after
     * construction.
     */
    public int getInsuredSchemeTypeId() {
        return insuredSchemeTypeId;
    }

    public void setInsuredSchemeTypeId(int insuredSchemeTypeId) {
        this.insuredSchemeTypeId = insuredSchemeTypeId;
    }

    public String getInsuredSchemeTypeName() {
        return insuredSchemeTypeName;
    }

    public void setInsuredSchemeTypeName(String insuredSchemeTypeName) {
        this.insuredSchemeTypeName = insuredSchemeTypeName;
    }
}
