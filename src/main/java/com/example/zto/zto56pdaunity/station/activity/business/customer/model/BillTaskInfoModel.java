/*
 * Combines one bill's row data with the full set of task properties for it, as plain mutable
 * fields with pass-through getters and setters. The first eight fields repeat those of BillModel
 * except its selection flag. The fields from packageType to isCountVolume carry the same names and
 * types as those of CatalogueUploadData, so values can move between the two by pairing getters
 * with setters. The long constructor fills thirty-two fields in declaration order. serviceTypeId,
 * isVip, isCountWeight, isCountVolume and uploadStatus keep their defaults until their setters
 * run.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class BillTaskInfoModel {

    private String bill;
    private String billSite;
    /**
     * billweight and billvolume sit beside the separate weight and vol fields further down, and
     * writing one pair never changes the other. The constructor fills billweight and billvolume
     * from its third and fourth arguments, and vol and weight from its tenth and eleventh.
     */
    private String billweight;
    private String billvolume;
    private String state;
    private String addressDeliveryType;
    private String addressDeliveryRemark;
    /**
     * Defaults to 0, but the long constructor always overwrites it with its eighth argument, so
     * only the no-argument constructor keeps the default.
     */
    private int isForce = 0;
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
     * goodsCategory and forceScanFlag are primitive ints, so an unset value reads as 0 rather than
     * null, unlike the String properties around them.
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
     * A boxed Long, so it can be null, and callers that unbox getEmployeeId() into a long must
     * check for null first.
     */
    private Long employeeId;
    private String employeeName;
    /**
     * Not a constructor argument, so it is 0 after either constructor until setServiceTypeId runs.
     */
    private int serviceTypeId;
    /**
     * isVip, isCountWeight and isCountVolume start at 0, and no constructor touches them, so only
     * their setters change them.
     */
    private int isVip = 0;
    private int isCountWeight = 0;
    private int isCountVolume = 0;

    /**
     * Starts as an empty string rather than null, so getUploadStatus() returns a non-null value
     * when setUploadStatus is never called or is never passed null.
     */
    private String uploadStatus = "";

    /**
     * Leaves every String and the Long null, every int 0 and uploadStatus empty, so all values
     * then come from setters.
     */
    public BillTaskInfoModel() {
    }

    /**
     * Assigns each argument to the field of the same name with no checks, so nulls and empty
     * strings are stored as given. The argument order must match the declaration order exactly,
     * because most neighbouring parameters are Strings and swapping two of them still compiles.
     */
    public BillTaskInfoModel(String bill, String billSite, String billweight, String billvolume, String state, String addressDeliveryType, String addressDeliveryRemark, int isForce, String packageType, String vol, String weight, String deliveryName, String waresTypeName, String goodsName, String insuredAmount, String payModeName, String serviceTypeName, String freightCharge, String deliveryMode, String taskId, int goodsCategory, int forceScanFlag, String priceOpen, String price, String receiptType, String smsTypeId, String customerName, String customerId, String customerGoodName, String customerModelName, Long employeeId, String employeeName) {
        this.bill = bill;
        this.billSite = billSite;
        this.billweight = billweight;
        this.billvolume = billvolume;
        this.state = state;
        this.addressDeliveryType = addressDeliveryType;
        this.addressDeliveryRemark = addressDeliveryRemark;
        this.isForce = isForce;
        this.packageType = packageType;
        this.vol = vol;
        this.weight = weight;
        this.deliveryName = deliveryName;
        this.waresTypeName = waresTypeName;
        this.goodsName = goodsName;
        this.insuredAmount = insuredAmount;
        this.payModeName = payModeName;
        this.serviceTypeName = serviceTypeName;
        this.freightCharge = freightCharge;
        this.deliveryMode = deliveryMode;
        this.taskId = taskId;
        this.goodsCategory = goodsCategory;
        this.forceScanFlag = forceScanFlag;
        this.priceOpen = priceOpen;
        this.price = price;
        this.receiptType = receiptType;
        this.smsTypeId = smsTypeId;
        this.customerName = customerName;
        this.customerId = customerId;
        this.customerGoodName = customerGoodName;
        this.customerModelName = customerModelName;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
    }

    /**
     * The counting flags are read and written as plain ints, and nothing here limits them to
     * particular values.
     */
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

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBillSite() {
        return billSite;
    }

    public void setBillSite(String billSite) {
        this.billSite = billSite;
    }

    /**
     * Returns the bill-level weight text set by the third constructor argument, not the value held
     * by getWeight().
     */
    public String getBillweight() {
        return billweight;
    }

    public void setBillweight(String billweight) {
        this.billweight = billweight;
    }

    public String getBillvolume() {
        return billvolume;
    }

    public void setBillvolume(String billvolume) {
        this.billvolume = billvolume;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddressDeliveryType() {
        return addressDeliveryType;
    }

    public void setAddressDeliveryType(String addressDeliveryType) {
        this.addressDeliveryType = addressDeliveryType;
    }

    public String getAddressDeliveryRemark() {
        return addressDeliveryRemark;
    }

    public void setAddressDeliveryRemark(String addressDeliveryRemark) {
        this.addressDeliveryRemark = addressDeliveryRemark;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * getVol() and getWeight() return the task-level values from the tenth and eleventh
     * constructor arguments, which are separate from getBillvolume() and getBillweight().
     */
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

    /**
     * receiptType and smsTypeId are free text, and no mapping to fixed values exists in this
     * class.
     */
    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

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

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    /**
     * employeeName is independent of employeeId, so setting one does not look up or update the
     * other.
     */
    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
