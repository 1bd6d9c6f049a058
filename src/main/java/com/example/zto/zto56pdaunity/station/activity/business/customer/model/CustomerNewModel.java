/*
 * Gathers what is needed to create a new customer together with a first shipment: the customer's
 * identity and contacts, an address chain from country down to county, goods and packaging,
 * payment, site and operator, and SMS settings. It is a plain holder with a getter and setter per
 * field and two constructors. The empty constructor sets nothing, and the other takes all
 * twenty-two values in declaration order. Nothing here validates or links the fields, so a cityId
 * that does not belong to provinceId is stored as given.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 创建新客户实体类
 *
 */
public class CustomerNewModel {
    /**
     * 客户id
     */
    private Long appCustomerId;

    /**
     * 客户名称
     */
    private String appCustomerName;

    /**
     * 客户电话
     */
    private String appCustomerPhone;

    /**
     * 国家id
     */
    private Long countryId;

    /**
     * 省份id
     */
    private Long provinceId;

    /**
     * 城市id
     */
    private Long cityId;

    /**
     * 区县id
     */
    private Long countyId;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 物品类型id
     */
    private Long waresTypeId;

    /**
     * 品名
     */
    private String goodsName;

    /**
     * 包装类型id
     */
    private Long packageType;

    /**
     * 保价金额
     */
    private Double insuredAmount;

    /**
     * 支付模式id
     */
    private Long payModeId;

    /**
     * 站点id
     */
    private Long siteId;

    /**
     * 操作人
     */
    private Long createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 重量
     */
    private Double weight;

    /**
     * 体积
     */
    private Double vol;

    /**
     * 运送方式
     */
    private Long shippingId;

    /**
     * 联系电话
     */
    private String telephone;

    /**
     * 是否短信通知
     */
    private Boolean isSms;

    /**
     * 短信通知信息
     */
    private String smsType;

   /**
    * Every field, including isSms, starts null, so the object must be filled through setters
    * before use.
    */
   public CustomerNewModel(){}

    /**
     * Arguments are stored in the same order the fields are declared; a null argument leaves that
     * field null.
     */
    public CustomerNewModel(Long appCustomerId,String appCustomerName, String appCustomerPhone,Long countryId,Long provinceId,
                             Long cityId, Long countyId, String address, Long waresTypeId, String goodsName,
                             Long packageType, Double insuredAmount, Long payModeId,Long siteId,Long createdBy,String createdTime,
                            Double weight,Double vol,Long shippingId,String telephone,Boolean isSms,String smsType) {
        this.appCustomerId = appCustomerId;
        this.appCustomerName = appCustomerName;
        this.appCustomerPhone = appCustomerPhone;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        this.address = address;
        this.waresTypeId = waresTypeId;
        this.goodsName = goodsName;
        this.packageType = packageType;
        this.insuredAmount = insuredAmount;
        this.payModeId = payModeId;
        this.siteId = siteId;
        this.createdBy = createdBy;
        this.createdTime = createdTime;
        this.weight = weight;
        this.vol = vol;
        this.shippingId = shippingId;
        this.telephone = telephone;
        this.isSms = isSms;
        this.smsType = smsType;
    }

    public Long getAppCustomerId() {
        return appCustomerId;
    }

    public void setAppCustomerId(Long appCustomerId) {
        this.appCustomerId = appCustomerId;
    }

    public String getAppCustomerName() {
        return appCustomerName;
    }

    public void setAppCustomerName(String appCustomerName) {
        this.appCustomerName = appCustomerName;
    }

    public String getAppCustomerPhone() {
        return appCustomerPhone;
    }

    public void setAppCustomerPhone(String appCustomerPhone) {
        this.appCustomerPhone = appCustomerPhone;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getCountyId() {
        return countyId;
    }

    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
     * packageType is a Long id here, while CommodityInfoModel and CustomerGoodsModel store
     * packaging as a String, so values copied between them need conversion.
     */
    public Long getPackageType() {
        return packageType;
    }

    public void setPackageType(Long packageType) {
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

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    /**
     * createdBy holds the operator as a Long id, separate from appCustomerId, which identifies the
     * customer.
     */
    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * createdTime is kept as a String with no format set by this class, so whatever text the
     * caller supplies is returned unchanged.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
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

    /**
     * telephone is set and read independently of appCustomerPhone; nothing here copies one into
     * the other.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The accessors for isSms are named getSms and setSms, so bean-style tools see a property
     * named sms. The value is a boxed Boolean that is null when unset, so if (model.getSms())
     * throws NullPointerException unless a value was supplied.
     */
    public Boolean getSms() {
        return isSms;
    }

    public void setSms(Boolean sms) {
        isSms = sms;
    }

    /**
     * smsType is stored independently of isSms; nothing here clears it when isSms is false.
     */
    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
