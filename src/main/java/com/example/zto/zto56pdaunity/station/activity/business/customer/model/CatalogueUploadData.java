/*
 * Holds a flat set of goods, pricing, customer and employee properties for one task as mutable
 * fields, each with a getter and setter that store and return values unchanged. Its fields match
 * the task portion of BillTaskInfoModel by name and type, from packageType to isCountVolume, so
 * one object can be filled from the other by pairing getters with setters. There is no explicit
 * constructor, so every String and employeeId start as null and every int starts at 0 until
 * setters run.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class CatalogueUploadData {

    /**
     * Most properties, including vol, weight, insuredAmount, freightCharge and price, are held as
     * text, so parsing and any rounding are up to callers.
     */
    private String packageType;
    private String vol;
    private String weight;
    private String deliveryName;
    private String waresTypeName;
    private String goodsName;
    private String insuredAmount;
    private String payModeName;
    private String serviceTypeName;
    private String freightCharge;
    private String deliveryMode;
    private String taskId;
    /**
     * goodsCategory and forceScanFlag are primitive ints and read 0 when never set, which cannot
     * be told apart from an explicit 0.
     */
    private int goodsCategory;
    private int forceScanFlag;
    private String priceOpen;
    private String price;
    private String receiptType;
    private String smsTypeId;
    private String customerName;
    private String customerId;
    private String customerGoodName;
    private String customerModelName;
    /**
     * A boxed Long that stays null until setEmployeeId runs, so unboxing getEmployeeId() before
     * then throws a NullPointerException.
     */
    private Long employeeId;
    private String employeeName;
    /**
     * Changed only through setServiceTypeId, and toString prints it, unlike the three flags below.
     */
    private int serviceTypeId;
    /**
     * isVip, isCountWeight and isCountVolume start at 0 and are plain ints with no range check.
     */
    private int isVip = 0;
    private int isCountWeight = 0;
    private int isCountVolume = 0;

    public int getIsCountVolume() {
        return isCountVolume;
    }

    public void setIsCountVolume(int isCountVolume) {
        this.isCountVolume = isCountVolume;
    }

    public int getIsCountWeight() {
        return isCountWeight;
    }

    public void setIsCountWeight(int isCountWeight) {
        this.isCountWeight = isCountWeight;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getWaresTypeName() {
        return waresTypeName;
    }

    public void setWaresTypeName(String waresTypeName) {
        this.waresTypeName = waresTypeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getFreightCharge() {
        return freightCharge;
    }

    public void setFreightCharge(String freightCharge) {
        this.freightCharge = freightCharge;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(int goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public int getForceScanFlag() {
        return forceScanFlag;
    }

    public void setForceScanFlag(int forceScanFlag) {
        this.forceScanFlag = forceScanFlag;
    }

    /**
     * priceOpen and price are independent strings, so setting price does not consult or change
     * priceOpen.
     */
    public String getPriceOpen() {
        return priceOpen;
    }

    public void setPriceOpen(String priceOpen) {
        this.priceOpen = priceOpen;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    /**
     * smsTypeId is stored as text, so any numeric form must be parsed by callers.
     */
    public String getSmsTypeId() {
        return smsTypeId;
    }

    public void setSmsTypeId(String smsTypeId) {
        this.smsTypeId = smsTypeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * customerId is a String while employeeId is a Long, so the two identifiers need different
     * null and format handling.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerGoodName() {
        return customerGoodName;
    }

    public void setCustomerGoodName(String customerGoodName) {
        this.customerGoodName = customerGoodName;
    }

    public String getCustomerModelName() {
        return customerModelName;
    }

    public void setCustomerModelName(String customerModelName) {
        this.customerModelName = customerModelName;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    /**
     * Accepts null, which toString then prints as employeeId=null.
     */
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    /**
     * Lists twenty-five fields in declaration order, from packageType through serviceTypeId.
     * isVip, isCountWeight and isCountVolume are not included, so two objects that differ only in
     * those flags print the same text.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes, and a null one prints as 'null' inside them,
        // while ints and employeeId print bare; for example, vol set to "0.5" appears as
        // vol='0.5'.
        return "CatalogueUploadData{" +
                "packageType='" + packageType + '\'' +
                ", vol='" + vol + '\'' +
                ", weight='" + weight + '\'' +
                ", deliveryName='" + deliveryName + '\'' +
                ", waresTypeName='" + waresTypeName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", insuredAmount='" + insuredAmount + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", serviceTypeName='" + serviceTypeName + '\'' +
                ", freightCharge='" + freightCharge + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", taskId='" + taskId + '\'' +
                ", goodsCategory=" + goodsCategory +
                ", forceScanFlag=" + forceScanFlag +
                ", priceOpen='" + priceOpen + '\'' +
                ", price='" + price + '\'' +
                ", receiptType='" + receiptType + '\'' +
                ", smsTypeId='" + smsTypeId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerGoodName='" + customerGoodName + '\'' +
                ", customerModelName='" + customerModelName + '\'' +
                ", employeeId=" + employeeId +
                ", employeeName='" + employeeName + '\'' +
                ", serviceTypeId=" + serviceTypeId +
                '}';
    }
}
