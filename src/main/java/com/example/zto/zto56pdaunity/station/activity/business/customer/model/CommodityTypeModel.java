/*
 * Holds one goods classification entry, pairing ids with their display names, together with a
 * goods name and a customer id. It has only the implicit no-argument constructor, so every field
 * is null until its setter runs.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 主页面查询接口的实体
 *
 */
public class CommodityTypeModel {


    /**
     * 货物类别ID
     */
    private Long goodsClassifyId;

    /**
     * 货物类别name
     */
    private String goodsClassifyName;

    /**
     * 品名
     */
    private String goodsName;

    /**
     * 物品类型Id
     */
    private Long waresTypeId;

    /**
     * 客户id
     */
    private Long appCustomerId;

    /**
     * 物品类型
     */
    private String waresType;



    public Long getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(Long goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getGoodsClassifyName() {
        return goodsClassifyName;
    }

    public void setGoodsClassifyName(String goodsClassifyName) {
        this.goodsClassifyName = goodsClassifyName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * waresTypeId and waresType are set independently, so nothing here keeps the id and its name
     * in step.
     */
    public Long getWaresTypeId() {
        return waresTypeId;
    }

    public void setWaresTypeId(Long waresTypeId) {
        this.waresTypeId = waresTypeId;
    }

    /**
     * appCustomerId ties the entry to a customer; as a boxed Long it stays null when no customer
     * was set.
     */
    public Long getAppCustomerId() {
        return appCustomerId;
    }

    public void setAppCustomerId(Long appCustomerId) {
        this.appCustomerId = appCustomerId;
    }

    public String getWaresType() {
        return waresType;
    }

    public void setWaresType(String waresType) {
        this.waresType = waresType;
    }
}
