/*
 * Holds the values of one saved quick-billing draft as Strings: two address texts, a set of
 * selection values, a set of entered values, flags and a save time. Each field has a plain getter
 * and setter that store and return the value unchanged, with no conversion or validation. Numbers,
 * flags and times therefore keep whatever text the caller put in, and unset fields stay null. The
 * class implements Serializable without declaring a serialVersionUID, so the runtime derives one
 * from the class's shape, and adding, removing or retyping a field changes that value. No field
 * depends on another, so the setters may be called in any order.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.io.Serializable;

public class DraftsQuickInfoModel implements Serializable{

    /**
     * Both address fields are single Strings. Any structure inside them is kept as raw text and
     * not split here.
     */
    private String recipientBooksAddressInfo;
    private String senderBooksAddressInfo;

    //品名
    private String selectWaresType;
    //拣货方式
    private String selectPickGoodsMode;
    //服务类型
    private String selectServicesType;
    //短信类型
    private String selectSmsMode;
    //是否计算费用
    private String selectShippingMethod;
    //派送方式
    private String selectSelfMethod;
    //付款方式
    private String selectPayMode;
    //网点VIP
    private String selectSiteVip;
    //开单计算模式
    private String selectOpenCalc;
    //外寄
    private String selectAddService;
    //费用
    private String etFreight;
    //单号
    private String etBillNumber;
    //代付货款
    private String etGoodCost;
    //代收货款
    private String etCollectionDelivery;
    //重量
    private String etWeight;
    //体积
    private String etVolume;
    //品名
    private String etGoodName;
    //描述
    private String etDescribe;
    //数量
    private String etCount;
    //包装类型
    private String etPackageType;
    //易碎件
    private String isFragile;
    //是否电子标签
    private String electronicFlag;
    //回单条码
    private String tvReceiptType;

    //保存时间
    private String saveTime;

    public String getSelectWaresType() {
        return selectWaresType;
    }

    public void setSelectWaresType(String selectWaresType) {
        this.selectWaresType = selectWaresType;
    }

    public String getSelectPickGoodsMode() {
        return selectPickGoodsMode;
    }

    public void setSelectPickGoodsMode(String selectPickGoodsMode) {
        this.selectPickGoodsMode = selectPickGoodsMode;
    }

    public String getSelectServicesType() {
        return selectServicesType;
    }

    public void setSelectServicesType(String selectServicesType) {
        this.selectServicesType = selectServicesType;
    }

    public String getSelectSmsMode() {
        return selectSmsMode;
    }

    public void setSelectSmsMode(String selectSmsMode) {
        this.selectSmsMode = selectSmsMode;
    }

    public String getSelectShippingMethod() {
        return selectShippingMethod;
    }

    public void setSelectShippingMethod(String selectShippingMethod) {
        this.selectShippingMethod = selectShippingMethod;
    }

    public String getSelectSelfMethod() {
        return selectSelfMethod;
    }

    public void setSelectSelfMethod(String selectSelfMethod) {
        this.selectSelfMethod = selectSelfMethod;
    }

    public String getSelectPayMode() {
        return selectPayMode;
    }

    public void setSelectPayMode(String selectPayMode) {
        this.selectPayMode = selectPayMode;
    }

    public String getSelectSiteVip() {
        return selectSiteVip;
    }

    public void setSelectSiteVip(String selectSiteVip) {
        this.selectSiteVip = selectSiteVip;
    }

    /**
     * The calculation-mode selection is independent of the freight value; setting one does not
     * update the other.
     */
    public String getSelectOpenCalc() {
        return selectOpenCalc;
    }

    public void setSelectOpenCalc(String selectOpenCalc) {
        this.selectOpenCalc = selectOpenCalc;
    }

    public String getSelectAddService() {
        return selectAddService;
    }

    public void setSelectAddService(String selectAddService) {
        this.selectAddService = selectAddService;
    }

    public String getEtFreight() {
        return etFreight;
    }

    /**
     * Freight is entered text, so "10" and "10.00" are kept as different strings.
     */
    public void setEtFreight(String etFreight) {
        this.etFreight = etFreight;
    }

    public String getEtBillNumber() {
        return etBillNumber;
    }

    public void setEtBillNumber(String etBillNumber) {
        this.etBillNumber = etBillNumber;
    }

    public String getEtGoodCost() {
        return etGoodCost;
    }

    /**
     * Goods cost and collection delivery amounts are separate Strings, with no check that they
     * parse or agree.
     */
    public void setEtGoodCost(String etGoodCost) {
        this.etGoodCost = etGoodCost;
    }

    public String getEtCollectionDelivery() {
        return etCollectionDelivery;
    }

    public void setEtCollectionDelivery(String etCollectionDelivery) {
        this.etCollectionDelivery = etCollectionDelivery;
    }

    public String getEtWeight() {
        return etWeight;
    }

    /**
     * Weight and volume are stored as typed. Nothing here converts units or rejects empty text.
     */
    public void setEtWeight(String etWeight) {
        this.etWeight = etWeight;
    }

    public String getEtVolume() {
        return etVolume;
    }

    public void setEtVolume(String etVolume) {
        this.etVolume = etVolume;
    }

    public String getEtGoodName() {
        return etGoodName;
    }

    public void setEtGoodName(String etGoodName) {
        this.etGoodName = etGoodName;
    }

    public String getEtDescribe() {
        return etDescribe;
    }

    public void setEtDescribe(String etDescribe) {
        this.etDescribe = etDescribe;
    }

    public String getEtCount() {
        return etCount;
    }

    /**
     * Count is text, so "0", "" and null are three distinct stored states.
     */
    public void setEtCount(String etCount) {
        this.etCount = etCount;
    }


    public String getEtPackageType() {
        return etPackageType;
    }

    public void setEtPackageType(String etPackageType) {
        this.etPackageType = etPackageType;
    }

    /**
     * The receipt value is one String, kept apart from the bill number field.
     */
    public String getTvReceiptType() {
        return tvReceiptType;
    }

    public void setTvReceiptType(String tvReceiptType) {
        this.tvReceiptType = tvReceiptType;
    }

    /**
     * Save time is a String with no format enforced here. Any ordering of drafts by it depends on
     * the text the caller wrote.
     */
    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Returns the flag as text, not a boolean, so its meaning depends on the value the caller
     * stored.
     */
    public String getIsFragile() {
        return isFragile;
    }

    public void setIsFragile(String isFragile) {
        this.isFragile = isFragile;
    }

    /**
     * Like the fragile flag, this is a String and stays null until set.
     */
    public String getElectronicFlag() {
        return electronicFlag;
    }

    public void setElectronicFlag(String electronicFlag) {
        this.electronicFlag = electronicFlag;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getRecipientBooksAddressInfo() {
        return recipientBooksAddressInfo;
    }

    public void setRecipientBooksAddressInfo(String recipientBooksAddressInfo) {
        this.recipientBooksAddressInfo = recipientBooksAddressInfo;
    }

    public String getSenderBooksAddressInfo() {
        return senderBooksAddressInfo;
    }

    public void setSenderBooksAddressInfo(String senderBooksAddressInfo) {
        this.senderBooksAddressInfo = senderBooksAddressInfo;
    }
}
