/*
 * Holds the goods details used when the order screen creates a customer automatically, plus three
 * Integer flags for VIP status and for whether weight and volume are counted. The flags start at 0
 * through their initializers, which run before either constructor body. Neither constructor
 * touches the flags, so they stay 0 until their setters are called. Every other field is null
 * unless the twelve-argument constructor or a setter supplies it.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 下单界面自动创建客户实体类
 */

public class CustomerGoodsModel {

    /*
    是否是VIP客户
     */
    private Integer isVip = 0;

    /*
    是否计重
     */
    private Integer isCountWeight = 0;

    /*
    是否计方
     */
    private Integer isCountVolume = 0;

    /**
     * 货物类型Id
     */
    private Long goodsModelId;
    /**
     * 货物类型
     */
    private String goodsModelName;
    /**
     * 货物种类Id
     */
    private Long goodsClassifyId;
    /**
     * 包装类型
     */
    private String packageType;
    /**
     * 保价费用
     */
    private Double insuredAmount;

    /**
     * 付款方式
     */
    private Long payModeId;

    /**
     * 重量
     */
    private Double weight;

    /**
     * 体积
     */
    private Double vol;

    /**
     * 快递类型
     */
    private Long shippingId;

    /**
     * 是否有品
     */
    private Integer goodsCategory;

    /**
     * 品名
     */
    private String goodsName;

    /**
     * 物品id
     */
    private Integer waresTypeId;


    /**
     * The three flags read 0 and all goods fields are null.
     */
    public CustomerGoodsModel(){}
    /**
     * Arguments are stored as passed, with waresTypeId before goodsName, which is the reverse of
     * CommodityInfoModel's full constructor. The flags are not parameters and keep their 0
     * defaults.
     */
    public CustomerGoodsModel(Long goodsModelId,String goodsModelName,Long goodsClassifyId,String packageType,Double insuredAmount,
                              Long payModeId,Double weight,Double vol, Long shippingId,Integer goodsCategory,Integer waresTypeId,
                              String goodsName) {
        this.goodsModelId = goodsModelId;
        this.goodsModelName = goodsModelName;
        this.goodsClassifyId = goodsClassifyId;
        this.packageType = packageType;
        this.insuredAmount = insuredAmount;
        this.payModeId = payModeId;
        this.weight = weight;
        this.vol = vol;
        this.shippingId = shippingId;
        this.goodsCategory = goodsCategory;
        this.waresTypeId = waresTypeId;
        this.goodsName = goodsName;
    }

    /**
     * The flag setters accept null; once null is stored, unboxing the getter's result throws, so
     * the 0 default holds only while setters receive non-null values.
     */
    public Integer getIsCountVolume() {
        return isCountVolume;
    }

    public void setIsCountVolume(Integer isCountVolume) {
        this.isCountVolume = isCountVolume;
    }

    public Integer getIsCountWeight() {
        return isCountWeight;
    }

    public void setIsCountWeight(Integer isCountWeight) {
        this.isCountWeight = isCountWeight;
    }

    /**
     * Values other than 0 have no meaning defined in this class; it only stores and returns what
     * it is given.
     */
    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public Long getGoodsModelId() {
        return goodsModelId;
    }

    public void setGoodsModelId(Long goodsModelId) {
        this.goodsModelId = goodsModelId;
    }

    public String getGoodsModelName() {
        return goodsModelName;
    }

    public void setGoodsModelName(String goodsModelName) {
        this.goodsModelName = goodsModelName;
    }

    public Long getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(Long goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public Double getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(Double insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public Long getPayModeId() {
        return payModeId;
    }

    public void setPayModeId(Long payModeId) {
        this.payModeId = payModeId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVol() {
        return vol;
    }

    public void setVol(Double vol) {
        this.vol = vol;
    }

    public Long getShippingId() {
        return shippingId;
    }

    public void setShippingId(Long shippingId) {
        this.shippingId = shippingId;
    }

    public Integer getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(Integer goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    /**
     * waresTypeId is an Integer here but a Long in CommodityInfoModel and CustomerNewModel. Moving
     * the id between these types therefore needs a conversion, and ids beyond Integer range cannot
     * be held here.
     */
    public Integer getWaresTypeId() {
        return waresTypeId;
    }

    public void setWaresTypeId(Integer waresTypeId) {
        this.waresTypeId = waresTypeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
