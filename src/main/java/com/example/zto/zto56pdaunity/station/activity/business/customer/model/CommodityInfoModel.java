/*
 * Holds the goods details of a shipment as boxed numbers and strings, each read and written
 * through its own getter and setter, with no logic between them. The three constructors differ
 * only in how much they fill. The full one sets all twelve fields. The shorter one stops after
 * goodsCategory. The empty one sets nothing. No field has an initializer, so any value not
 * supplied stays null, and callers that unbox weight, vol, insuredAmount or an id must check for
 * null first.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 货物信息输入实体
 *
 */
public class CommodityInfoModel {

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
    private Long waresTypeId;


    /**
     * Takes all twelve values in declaration order, with goodsName before waresTypeId;
     * CustomerGoodsModel's constructor takes waresTypeId first. Each argument is stored as passed,
     * so a null argument leaves that field null.
     */
    public CommodityInfoModel(Long goodsModelId,String goodsModelName,Long goodsClassifyId,String packageType,Double insuredAmount,
                              Long payModeId,Double weight,Double vol, Long shippingId,Integer goodsCategory,String goodsName,Long waresTypeId) {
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
        this.goodsName = goodsName;
        this.waresTypeId = waresTypeId;
    }

    /**
     * Ten-argument form for callers that have no goods name or wares type yet; goodsName and
     * waresTypeId remain null until setGoodsName and setWaresTypeId are called.
     */
    public CommodityInfoModel(Long goodsModelId,String goodsModelName,Long goodsClassifyId,String packageType,Double insuredAmount,
                              Long payModeId,Double weight,Double vol, Long shippingId,Integer goodsCategory) {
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
    }

    /**
     * Every field starts null, so the object must be filled through setters before its values are
     * read as numbers.
     */
    public CommodityInfoModel(){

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

    /**
     * insuredAmount is a boxed Double; when nothing was supplied it is null, and unboxing it
     * without a check throws NullPointerException.
     */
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

    /**
     * No range or unit check is made on weight or vol, so zero or negative values are stored and
     * returned unchanged.
     */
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

    /**
     * waresTypeId is a Long here, while CustomerGoodsModel keeps the same id as an Integer, so
     * copying between the two needs an explicit conversion.
     */
    public Long getWaresTypeId() {
        return waresTypeId;
    }

    public void setWaresTypeId(Long waresTypeId) {
        this.waresTypeId = waresTypeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The values of goodsCategory are not interpreted in this class; it is null unless a
     * constructor or setGoodsCategory supplied it.
     */
    public Integer getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(Integer goodsCategory) {
        this.goodsCategory = goodsCategory;
    }
}
