/*
 * Holds the inputs of one fee calculation as a mutable bean: weights, volume and piece count,
 * product and service identifiers, insurance, payment and freight values, the waybill number, and
 * two six-level address chains for the sending and dispatch sides. Each private field has exactly
 * one getter and one setter, and every setter stores its argument as given, with no parsing,
 * trimming or range check. Weights and amounts are Strings, so their number format is whatever the
 * caller supplied, and a field that is never set stays null. Only ecId and shippingMethod are
 * ints, and they read as 0 until set. Nothing in this class enforces the required marks in the
 * field comments.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

/**
 * 功能描述：费用计算model
 */
public class CalcFeeModel {

    /**
     * Volume is text, not a number. Null and an empty string are both possible values, and this
     * class treats them like any other text.
     */
    private String volume;//非必填
    private String serviceModeId;//必填
    private String dispatchSiteId;//拟稿单的扫件网点（非必填）
    private String sendDate;//非必填
    private String siteVip;//非必填
    private String goodsCategory;//非必填
    private String goodsName;//非必填
    /**
     * Actual and settle weight are stored side by side. Nothing here derives one from the other or
     * checks that either parses as a number.
     */
    private String actualWeight;//必填
    private String settleWeight;//非必填
    private String piece;//非必填
    private String productTypeId;//必填
    private String returnFlag;//非必填
    private String backFlag;//非必填
    private String serviceAdd;//非必填
    private String accurateCheck;//必填
    private String exclusiveCheck;//必填
    private String inStorageAreaId;//非必填
    /**
     * Insured amount, total amount and freight below are all Strings, so a value such as "12.50"
     * keeps its exact text, including trailing zeros or stray spaces.
     */
    private String insuredAmount;//必填
    private String insuredScheme;//非必填
    private String totalAmount;//必填
    private String payModeId;//必填
    private String freight;//必填
    private String sendCustomerId;//与拟稿客户有关
    private String vipCustomerId;//与vip有关
    private String receiptNo;//非必填
    private String receiptRadioType;//必填
    private String ewbNo;//必填
    /**
     * The six send-side fields form one chain from country down to village. Each is set on its
     * own, and nothing checks that a lower level belongs to the one above it.
     */
    private String sendCountryId;//必填
    private String sendProvinceId;//必填
    private String sendCityId;//必填
    private String sendCountyId;//必填
    private String sendTownId;//必填
    private String sendVillageId;//必填
    /**
     * Mirrors the send-side chain for the dispatch side, with the same six levels and no
     * cross-checks between them.
     */
    private String dispatchCountryId;//必填
    private String dispatchProvinceId;//必填
    private String dispatchCityId;//必填
    private String dispatchCountyId;//必填
    private String dispatchTownId;//必填
    private String dispatchVillageId;//必填
    /**
     * Because this is an int, an unset shipping method reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int shippingMethod;//必填
    /**
     * The default is 0, so a model whose setEcId is never called is read as the first calculation
     * type in the comment.
     */
    private int ecId;//计算类型0 正逆向，1退货 2改退

    public int getEcId() {
        return ecId;
    }

    /**
     * Stores any int; values other than the three listed on the field are kept unchanged.
     */
    public void setEcId(int ecId) {
        this.ecId = ecId;
    }

    /**
     * Keeps the weight text exactly as passed, so a caller that later parses it must handle null,
     * empty and non-numeric text.
     */
    public void setActualWeight(String actualWeight){
        this.actualWeight = actualWeight;
    }
    public String getActualWeight(){
        return this.actualWeight;
    }
    public void setSettleWeight(String settleWeight){
        this.settleWeight = settleWeight;
    }
    public String getSettleWeight(){
        return this.settleWeight;
    }
    public void setVolume(String volume){
        this.volume = volume;
    }
    public String getVolume(){
        return this.volume;
    }
    public void setProductTypeId(String productTypeId){
        this.productTypeId = productTypeId;
    }
    public String getProductTypeId(){
        return this.productTypeId;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public String getGoodsName(){
        return this.goodsName;
    }
    public void setDispatchSiteId(String dispatchSiteId){
        this.dispatchSiteId = dispatchSiteId;
    }
    public String getDispatchSiteId(){
        return this.dispatchSiteId;
    }
    public void setSendDate(String sendDate){
        this.sendDate = sendDate;
    }
    public String getSendDate(){
        return this.sendDate;
    }
    public void setServiceModeId(String serviceModeId){
        this.serviceModeId = serviceModeId;
    }
    public String getServiceModeId(){
        return this.serviceModeId;
    }
    public void setSiteVip(String siteVip){
        this.siteVip = siteVip;
    }
    public String getSiteVip(){
        return this.siteVip;
    }
    public void setGoodsCategory(String goodsCategory){
        this.goodsCategory = goodsCategory;
    }
    public String getGoodsCategory(){
        return this.goodsCategory;
    }
    public void setPiece(String piece){
        this.piece = piece;
    }
    public String getPiece(){
        return this.piece;
    }
    public void setServiceAdd(String serviceAdd){
        this.serviceAdd = serviceAdd;
    }
    public String getServiceAdd(){
        return this.serviceAdd;
    }
    public void setReturnFlag(String returnFlag){
        this.returnFlag = returnFlag;
    }
    public String getReturnFlag(){
        return this.returnFlag;
    }
    public void setBackFlag(String backFlag){
        this.backFlag = backFlag;
    }
    public String getBackFlag(){
        return this.backFlag;
    }
    /**
     * No link to insuredScheme is kept; setting one leaves the other as it was.
     */
    public void setInsuredAmount(String insuredAmount){
        this.insuredAmount = insuredAmount;
    }
    public String getInsuredAmount(){
        return this.insuredAmount;
    }
    public void setInsuredScheme(String insuredScheme){
        this.insuredScheme = insuredScheme;
    }
    public String getInsuredScheme(){
        return this.insuredScheme;
    }
    public void setTotalAmount(String totalAmount){
        this.totalAmount = totalAmount;
    }
    public String getTotalAmount(){
        return this.totalAmount;
    }

    public void setFreight(String freight){
        this.freight = freight;
    }
    public String getFreight(){
        return this.freight;
    }
    public void setPayModeId(String payModeId){
        this.payModeId = payModeId;
    }
    public String getPayModeId(){
        return this.payModeId;
    }
    /**
     * Sender and VIP customer ids are independent fields; setting one does not clear or copy the
     * other.
     */
    public void setSendCustomerId(String sendCustomerId){
        this.sendCustomerId = sendCustomerId;
    }
    public String getSendCustomerId(){
        return this.sendCustomerId;
    }
    public void setVipCustomerId(String vipCustomerId){
        this.vipCustomerId = vipCustomerId;
    }
    public String getVipCustomerId(){
        return this.vipCustomerId;
    }
    public void setAccurateCheck(String accurateCheck){
        this.accurateCheck = accurateCheck;
    }
    public String getAccurateCheck(){
        return this.accurateCheck;
    }
    public void setExclusiveCheck(String exclusiveCheck){
        this.exclusiveCheck = exclusiveCheck;
    }
    public String getExclusiveCheck(){
        return this.exclusiveCheck;
    }
    public void setInStorageAreaId(String inStorageAreaId){
        this.inStorageAreaId = inStorageAreaId;
    }
    public String getInStorageAreaId(){
        return this.inStorageAreaId;
    }
    public void setReceiptNo(String receiptNo){
        this.receiptNo = receiptNo;
    }
    public String getReceiptNo(){
        return this.receiptNo;
    }
    public void setReceiptRadioType(String receiptRadioType){
        this.receiptRadioType = receiptRadioType;
    }
    public String getReceiptRadioType(){
        return this.receiptRadioType;
    }
    /**
     * The waybill number is stored verbatim, with no length or format check here.
     */
    public void setEwbNo(String ewbNo){
        this.ewbNo = ewbNo;
    }
    public String getEwbNo(){
        return this.ewbNo;
    }
    public void setSendCountryId(String sendCountryId){
        this.sendCountryId = sendCountryId;
    }
    public String getSendCountryId(){
        return this.sendCountryId;
    }
    public void setSendProvinceId(String sendProvinceId){
        this.sendProvinceId = sendProvinceId;
    }
    public String getSendProvinceId(){
        return this.sendProvinceId;
    }
    public void setSendCityId(String sendCityId){
        this.sendCityId = sendCityId;
    }
    public String getSendCityId(){
        return this.sendCityId;
    }
    public void setSendCountyId(String sendCountyId){
        this.sendCountyId = sendCountyId;
    }
    public String getSendCountyId(){
        return this.sendCountyId;
    }
    public void setSendTownId(String sendTownId){
        this.sendTownId = sendTownId;
    }
    public String getSendTownId(){
        return this.sendTownId;
    }
    public void setSendVillageId(String sendVillageId){
        this.sendVillageId = sendVillageId;
    }
    public String getSendVillageId(){
        return this.sendVillageId;
    }
    public void setDispatchCountryId(String dispatchCountryId){
        this.dispatchCountryId = dispatchCountryId;
    }
    public String getDispatchCountryId(){
        return this.dispatchCountryId;
    }
    public void setDispatchProvinceId(String dispatchProvinceId){
        this.dispatchProvinceId = dispatchProvinceId;
    }
    public String getDispatchProvinceId(){
        return this.dispatchProvinceId;
    }
    public void setDispatchCityId(String dispatchCityId){
        this.dispatchCityId = dispatchCityId;
    }
    public String getDispatchCityId(){
        return this.dispatchCityId;
    }
    public void setDispatchCountyId(String dispatchCountyId){
        this.dispatchCountyId = dispatchCountyId;
    }
    public String getDispatchCountyId(){
        return this.dispatchCountyId;
    }
    public void setDispatchTownId(String dispatchTownId){
        this.dispatchTownId = dispatchTownId;
    }
    public String getDispatchTownId(){
        return this.dispatchTownId;
    }
    public void setDispatchVillageId(String dispatchVillageId){
        this.dispatchVillageId = dispatchVillageId;
    }
    public String getDispatchVillageId(){
        return this.dispatchVillageId;
    }
    public void setShippingMethod(int shippingMethod){
        this.shippingMethod = shippingMethod;
    }
    /**
     * Returns 0 when setShippingMethod was never called.
     */
    public int getShippingMethod(){
        return this.shippingMethod;
    }

}
