/*
 * Carries the detail fields of one waybill for display: service type, a set of charge amounts,
 * goods and package data, and collection-on-delivery account data. Every field is a String with a
 * matching setter and getter that only assign or return it. The class keeps no rule linking one
 * field to another and does no conversion. There is no constructor, so any field that is never set
 * reads as null.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * Accessors come in setter-then-getter pairs and do not follow the declaration order; schoolName
 * is declared first, but its pair sits at the end.
 */
public class EwbDetail {
    private String	schoolName;
    private String	ewbNo;
    /**
     * servicesTypeId and serviceTypeName are stored separately. Nothing here keeps the name in
     * step with the id, so setting one leaves the other unchanged.
     */
    private String	servicesTypeId;
    private String	serviceTypeName;
    /**
     * The charge fields below hold amounts as text. Nothing here parses, sums or rounds them, so
     * countCharge is not checked against the other charges. Any arithmetic must convert the
     * strings first and handle null or non-numeric values.
     */
    private String	countCharge;
    private String	upstairsCharge;
    private String	upstairsType;
    private String	warehouseCharge;
    private String	refundCharge;
    private String	installerCharge;
    private String	billCharge;
    private String	deliveryCharge;
    private String ewbType;
    /**
     * volDetail is kept as one string; any structure inside it is left to the code that reads it.
     */
    private String volDetail;
    private String goodsName;
    private String	packageType;
    /**
     * eewbsFlag and dispatchSmsFlag are held as Strings rather than booleans, so their accepted
     * values are set by whoever fills them. Null means the value was never set.
     */
    private String	eewbsFlag;
    private String	premiumCharge;
    private String	fuelCharge;
    private String	otherCharge;
    private String	dispatchSmsFlag;
    /**
     * The cod fields describe one account, but each has its own setter, so a partly filled record
     * is possible. Readers should not assume that the name, bank and account code are all present
     * together.
     */
    private String	codAccountName;
    private String	codBankName;
    private String	codAccountCode; //代收货款账号
    private String	codCombinenum; //代收款流水号
    private String	codBankarea;
    /**
     * codProvinceName and codCityName are independent strings with no combined form; any joined
     * location text must be built by the caller.
     */
    private String	codProvinceName;//省市区
    private String	codCityName;
    private String	codAccountType;
    /**
     * returnTime is a String, so its format comes from whatever source sets it, and it is neither
     * parsed nor compared here.
     */
    private String	returnTime;//到货时间

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setServicesTypeId(String servicesTypeId) {
        this.servicesTypeId = servicesTypeId;
    }

    public String getServicesTypeId() {
        return servicesTypeId;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setCountCharge(String countCharge) {
        this.countCharge = countCharge;
    }

    public String getCountCharge() {
        return countCharge;
    }

    public void setUpstairsCharge(String upstairsCharge) {
        this.upstairsCharge = upstairsCharge;
    }

    public String getUpstairsCharge() {
        return upstairsCharge;
    }

    public void setUpstairsType(String upstairsType) {
        this.upstairsType = upstairsType;
    }

    public String getUpstairsType() {
        return upstairsType;
    }

    public void setWarehouseCharge(String warehouseCharge) {
        this.warehouseCharge = warehouseCharge;
    }

    public String getWarehouseCharge() {
        return warehouseCharge;
    }

    public void setRefundCharge(String refundCharge) {
        this.refundCharge = refundCharge;
    }

    public String getRefundCharge() {
        return refundCharge;
    }

    public void setInstallerCharge(String installerCharge) {
        this.installerCharge = installerCharge;
    }

    public String getInstallerCharge() {
        return installerCharge;
    }

    public void setBillCharge(String billCharge) {
        this.billCharge = billCharge;
    }

    public String getBillCharge() {
        return billCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setEwbType(String ewbType) {
        this.ewbType = ewbType;
    }

    public String getEwbType() {
        return ewbType;
    }

    public void setVolDetail(String volDetail) {
        this.volDetail = volDetail;
    }

    public String getVolDetail() {
        return volDetail;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setEewbsFlag(String eewbsFlag) {
        this.eewbsFlag = eewbsFlag;
    }

    public String getEewbsFlag() {
        return eewbsFlag;
    }

    public void setPremiumCharge(String premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public String getPremiumCharge() {
        return premiumCharge;
    }

    public void setFuelCharge(String fuelCharge) {
        this.fuelCharge = fuelCharge;
    }

    public String getFuelCharge() {
        return fuelCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setDispatchSmsFlag(String dispatchSmsFlag) {
        this.dispatchSmsFlag = dispatchSmsFlag;
    }

    public String getDispatchSmsFlag() {
        return dispatchSmsFlag;
    }

    public void setCodAccountName(String codAccountName) {
        this.codAccountName = codAccountName;
    }

    public String getCodAccountName() {
        return codAccountName;
    }

    public void setCodBankName(String codBankName) {
        this.codBankName = codBankName;
    }

    public String getCodBankName() {
        return codBankName;
    }

    public void setCodAccountCode(String codAccountCode) {
        this.codAccountCode = codAccountCode;
    }

    public String getCodAccountCode() {
        return codAccountCode;
    }

    public void setCodCombinenum(String codCombinenum) {
        this.codCombinenum = codCombinenum;
    }

    public String getCodCombinenum() {
        return codCombinenum;
    }

    public void setCodBankarea(String codBankarea) {
        this.codBankarea = codBankarea;
    }

    public String getCodBankarea() {
        return codBankarea;
    }

    public void setCodProvinceName(String codProvinceName) {
        this.codProvinceName = codProvinceName;
    }

    public String getCodProvinceName() {
        return codProvinceName;
    }

    public void setCodCityName(String codCityName) {
        this.codCityName = codCityName;
    }

    public String getCodCityName() {
        return codCityName;
    }

    public void setCodAccountType(String codAccountType) {
        this.codAccountType = codAccountType;
    }

    public String getCodAccountType() {
        return codAccountType;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
