/*
 * Holds the details of one waybill for sign-off printing as a mutable bean, with no logic between
 * its setters and getters. Most values are Strings, while piece and ewbPiece are Integer objects
 * that start null. Two fields have initial values: isCheck starts false and routeCode starts as a
 * non-null string. Their getters return those until a setter replaces them, and no accessor
 * depends on another or on call order.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 签收管理打印的详细信息Model
 */

public class SignPrintModel {
    private String siteID;
    private String ewbNO;
    private String sendSiteID;
    private String rewbNo;
    private String shippingmethod;//运输路线
    private String remark;//备注
    private String pickGoodsModeID;
    /**
     * piece and ewbPiece are boxed Integers. Assigning getPiece() to an int, or doing arithmetic
     * on it, throws NullPointerException while it is still null.
     */
    private Integer piece;
    private Integer ewbPiece;//整单件数
    private String insuredAmount;//保价金额
    private String codCharge;
    private String goodsName;
    private String sendLinkMan;//发件人
    private String sendAddress;//发件人地址
    private String receiveLinkMan;//收件人
    private String receiveAddress;//发收件人地址
    private String receivePhone;//收件人人电话

    private String sendPhone;//发件人电话
    private String vol;//体积
    private String weight;
    /**
     * The package type stays a String; the codes in its comment are not checked by the setter.
     */
    private String packageType;//0 1文件 2大物品
    /**
     * The selection state is a Boolean rather than a boolean, so setCheck(null) is accepted. After
     * that, using getCheck() directly in an if condition throws NullPointerException.
     */
    private Boolean isCheck = false;
    private String pickGoodsModeName;
    private String freightChange;
    private String ecId;//商家
    private String dispatchSecondSiteName;//目的网点名称
    /**
     * routeCode starts non-null, so string methods can be called on getRouteCode() before any
     * setter runs, unless setRouteCode(null) has been called.
     */
    private String routeCode = "";
    private String ewbsListNo;


    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getEwbNO() {
        return ewbNO;
    }

    public void setEwbNO(String ewbNO) {
        this.ewbNO = ewbNO;
    }

    public String getSendSiteID() {
        return sendSiteID;
    }

    public void setSendSiteID(String sendSiteID) {
        this.sendSiteID = sendSiteID;
    }

    /**
     * The stored Integer is returned as is, which is null when the piece count was never set.
     */
    public Integer getPiece() {
        return piece;
    }

    public void setPiece(Integer piece) {
        this.piece = piece;
    }

    public String getPickGoodsModeID() {
        return pickGoodsModeID;
    }

    public void setPickGoodsModeID(String pickGoodsModeID) {
        this.pickGoodsModeID = pickGoodsModeID;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getCodCharge() {
        return codCharge;
    }

    public void setCodCharge(String codCharge) {
        this.codCharge = codCharge;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getSendLinkMan() {
        return sendLinkMan;
    }

    public void setSendLinkMan(String sendLinkMan) {
        this.sendLinkMan = sendLinkMan;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getReceiveLinkMan() {
        return receiveLinkMan;
    }

    public void setReceiveLinkMan(String receiveLinkMan) {
        this.receiveLinkMan = receiveLinkMan;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getPickGoodsModeName() {
        return pickGoodsModeName;
    }

    public void setPickGoodsModeName(String pickGoodsModeName) {
        this.pickGoodsModeName = pickGoodsModeName;
    }

    public String getShippingmethod() {
        return shippingmethod;
    }

    public void setShippingmethod(String shippingmethod) {
        this.shippingmethod = shippingmethod;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getRewbNo() {
        return rewbNo;
    }

    public void setRewbNo(String rewbNo) {
        this.rewbNo = rewbNo;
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

    /**
     * The whole-order piece count is independent of piece; setting one does not change the other.
     */
    public Integer getEwbPiece() {
        return ewbPiece;
    }

    public void setEwbPiece(Integer ewbPiece) {
        this.ewbPiece = ewbPiece;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Under JavaBeans naming, getCheck and setCheck expose a property called check, not isCheck.
     * Tools that map by accessor name use that name.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getFreightChange() {
        return freightChange;
    }

    public void setFreightChange(String freightChange) {
        this.freightChange = freightChange;
    }

    public String getEcId() {
        return ecId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    public String getDispatchSecondSiteName() {
        return dispatchSecondSiteName;
    }

    public void setDispatchSecondSiteName(String dispatchSecondSiteName) {
        this.dispatchSecondSiteName = dispatchSecondSiteName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    /**
     * Any value passed here replaces the initial one, including null, which removes the non-null
     * guarantee routeCode starts with.
     */
    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }
}
