/*
 * Holds one quick-billing order as a mutable bean. Callers fill it through setters and read it
 * back through getters. Every scalar value is kept as a String, including weights, sizes, money
 * amounts, counts and 1/0 flags. No parsing, range check or default happens here, so an unset
 * field simply stays null. Three nested objects hold the detail, sender and receiver parts. With
 * no constructor declared, the implicit no-argument one leaves every field null, and no accessor
 * depends on another or on call order.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 快速开单的上传数据Model
 */

public class QuickBillingSaveModel {
    /**
     * The date is plain text in whatever format the caller supplies; nothing here parses or checks
     * it.
     */
    private String ewbDate;//当前日期
    private String ewbNo;//订单号

    /**
     * Site ids are plain strings with no cross-check between them; any value, including null, is
     * kept as set.
     */
    private String sendSiteId;//寄件网点ID
    private String dispatchSiteId;//匹配的网点Id，可以为network表中的Id或者是sitecode
    /**
     * Weight, vol, piece and the three billed weights are numbers held as text. A caller that
     * computes with them must parse them and handle null or non-numeric input itself.
     */
    private String weight;//重量
    private String vol;//体积
    private String piece;//件数  计费件数
    private String calcWeight;//客户称重
    private String dispatcherCalcWeight;//安检计费重
    private String operatingWeight;//营运计费重量

    /**
     * These three ids are stored as strings; nothing in this class maps them to an enum or rejects
     * an unknown value.
     */
    private String goodsTypeId;//货品类型，货品类型由枚举值决定
    private String deliveryWay;//配送方式,由枚举值决定
    private String pickGoodsModeId;//取货方式,由枚举值决定

    /**
     * Any string is accepted here; the 0/1/2 codes in the comment are not enforced by the setter.
     */
    private String goodsCategory;//货物类型，URL 参数请赋值 规则：0--文件、1--物品、2--大物品
    /**
     * The shipping method id and its name are separate fields, so setting one never fills the
     * other.
     */
    private String shippingMethod;//发货种类 运输方式Id
    private String shippingMethodName;//发货种类 运输方式
    /**
     * The route code is stored as given, with no trimming or format check.
     */
    private String routeCode;//电子面单的路由码
    private String classId;//班次


    /**
     * The flag fields hold "1" or "0" by convention only, and the setters accept any string. A
     * test such as "1".equals(getServiceDipFlag()) is false for null.
     * getServiceDipFlag().equals("1") throws NullPointerException while the flag is unset.
     */
    private String serviceDipFlag;//代收服务标识，URL参数值为 1 或0 1：代收服务  0：非代收
    private String serviceFixFlag;//代收服务标识，URL参数值为 1 或0 1：固定电话上门  0：不固定电话上门
    private String returnFlag;//代收服务标识，URL参数值为 1 或0 1：返单  0：非返单
    private String backFlag;//一级代收服务标识，URL 参数值为 1 /0 1：需要返件  0：不需要
    private String outAreaSendFlag;//一级代收服务标识，URL 参数值为 1 或0 1：超区派送 0：非超区派送
    /**
     * The second-level site and the receiving employee are independent strings; neither is derived
     * from the dispatch site.
     */
    private String dispatchSecondSiteId;//二级分拣网点
    private String receiveEmployeeId;//接单员
    private String electronicFlag;//电子面单标识，URL 参数值为 1 /0 电子面單为 1 普通面单为 0
    private String inputSiteId;//录入网点ID
    private String waresTypeId;//货物类型ID
    private String smsModeId;//短信通知ID
    /**
     * The signature image data is kept as a single String, so the whole value lives in memory with
     * this object until it is dropped.
     */
    private String bewbSignData;//电子面单图片数据
    /**
     * The remark is free text; the setter does not limit it to the two words the comment names.
     */
    private String signRemark;//电子面单签名图片的文字备注：由“签收”或“代签”组成

    /**
     * sendReceiptFlag and reorder are separate fields, so setting one leaves the other as it was,
     * null by default.
     */
    private String sendReceiptFlag;//签单返还，URL 参数值为 1 或0 1：需要 0：不需要
    private String reorder;//签单返还字段，URL 参数值为 1 或0 1：需要 0：不需要
    /**
     * The reorder remark is stored whether or not reorder is "1"; nothing here ties the two
     * together.
     */
    private String reorderRemark;//签单返还类型，返件订单、退件订单需要填此项 客户提供的发票/装箱单/其它签单返还
    private String distance;//营运距离

    private String payModeId;//支付方式Id
    /**
     * paySiteId and inputSiteId are distinct fields, so each must be set on its own.
     */
    private String paySiteId;//录入网点ID
    /**
     * None of the money fields is computed here. For example, setting freightCharge to "10" and
     * codCharge to "5" leaves totalAmount untouched, so whoever fills the model must set the total
     * as well.
     */
    private String insuredAmount;//保价金额
    private String insuredScheme;//保价方案参数,由枚举值决定

    /**
     * Each amount has its own currency id, and none is defaulted. An amount set without its
     * currency leaves that currency id null.
     */
    private String insuredCurrencyId;//保价费币种ID
    private String freightCharge;//订单运费
    private String firstFreightCharge;//首重运费
    private String freightCurrencyId;//运费币种ID
    private String totalAmount;//总金额
    private String codCharge;//代收资金

    private String codCurrencyId;//代收资金币种ID
    /**
     * The cash-on-delivery pay mode is separate from payModeId; setting one does not copy into the
     * other.
     */
    private String codPayModeId;//代收货款支付方式ID
    private String rewbNo;//集包号
    private String remark;//订单录入备注
    private String saleEmployeeId;//销售工号
    private String ecId;//同步订单中的商家id

    private String ecWarehouseId;//同步订单中的商家仓库ID
    /**
     * dataSource is text, so compare it with "0" or "4" as strings; a numeric comparison needs
     * parsing first.
     */
    private String dataSource;//数据来源(0-自建;4-商家优鲜)
    private String customerCode;//客户订货编号，对应于商家仓库ID,或者para为true时对应于para-ec仓库ID
    /**
     * The VIP flag is a "1"/"0" string like the other flags, so the same null-safe comparison
     * applies.
     */
    private String customerVipFlag;//商家VIP标识,1是VIP,0不是
    private String storageOrderId;// 订单融合的公司存储标识(对应于公司的 ecrcode) 类型：String

    /**
     * The unit code is not checked against the listed values; any string is stored.
     */
    private String storageUnit;//单位（AD 表示按箱，PC 表示按 瓶）
    /**
     * The field holds a single String. This class offers no list form, so several scanned numbers
     * must arrive already combined in that one value.
     */
    private String exclusiveCheck;//专属关联编码：可扫描任意转单号或者订单号，可多次扫描，需全部来自于同一个部委生成的专属ID
    private String accurateCheck;//是否进行精准快递标识：0为否、1 为是

    private String inStorageAreaId;//库区定位ID
    /**
     * length, width and high are text dimensions. vol is not derived from them here, so changing a
     * dimension leaves vol as it was.
     */
    private String length;//长
    private String width;//宽
    private String high;//高
    private String addressCustomerCode;//上传的中转站客户编码地址id
    /**
     * The three nested objects start null, so a reader must check for null before reaching into
     * them.
     */
    private EwbDetail ewbDetail;//详细信息
    private SendCustomer sendCustomer;//寄件人数据
    private ReceiveCustomer receiveCustomer;// 收件人


    public String getAddressCustomerCode() {
        return addressCustomerCode;
    }

    public void setAddressCustomerCode(String addressCustomerCode) {
        this.addressCustomerCode = addressCustomerCode;
    }

    public void setEwbDate(String ewbDate) {
        this.ewbDate = ewbDate;
    }

    public String getEwbDate() {
        return ewbDate;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    public String getSendSiteId() {
        return sendSiteId;
    }

    public void setDispatchSiteId(String dispatchSiteId) {
        this.dispatchSiteId = dispatchSiteId;
    }

    public String getDispatchSiteId() {
        return dispatchSiteId;
    }

    /**
     * The weight text is stored exactly as passed, with no trimming or unit conversion;
     * setWeight("1.5") makes getWeight return "1.5".
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getVol() {
        return vol;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getPiece() {
        return piece;
    }

    public void setCalcWeight(String calcWeight) {
        this.calcWeight = calcWeight;
    }

    public String getCalcWeight() {
        return calcWeight;
    }

    public void setDispatcherCalcWeight(String dispatcherCalcWeight) {
        this.dispatcherCalcWeight = dispatcherCalcWeight;
    }

    public String getDispatcherCalcWeight() {
        return dispatcherCalcWeight;
    }

    public void setOperatingWeight(String operatingWeight) {
        this.operatingWeight = operatingWeight;
    }

    public String getOperatingWeight() {
        return operatingWeight;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setPickGoodsModeId(String pickGoodsModeId) {
        this.pickGoodsModeId = pickGoodsModeId;
    }

    public String getPickGoodsModeId() {
        return pickGoodsModeId;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public void setServiceDipFlag(String serviceDipFlag) {
        this.serviceDipFlag = serviceDipFlag;
    }

    public String getServiceDipFlag() {
        return serviceDipFlag;
    }

    public void setServiceFixFlag(String serviceFixFlag) {
        this.serviceFixFlag = serviceFixFlag;
    }

    public String getServiceFixFlag() {
        return serviceFixFlag;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public void setBackFlag(String backFlag) {
        this.backFlag = backFlag;
    }

    public String getBackFlag() {
        return backFlag;
    }

    public void setOutAreaSendFlag(String outAreaSendFlag) {
        this.outAreaSendFlag = outAreaSendFlag;
    }

    public String getOutAreaSendFlag() {
        return outAreaSendFlag;
    }

    public void setDispatchSecondSiteId(String dispatchSecondSiteId) {
        this.dispatchSecondSiteId = dispatchSecondSiteId;
    }

    public String getDispatchSecondSiteId() {
        return dispatchSecondSiteId;
    }

    public void setReceiveEmployeeId(String receiveEmployeeId) {
        this.receiveEmployeeId = receiveEmployeeId;
    }

    public String getReceiveEmployeeId() {
        return receiveEmployeeId;
    }

    public void setElectronicFlag(String electronicFlag) {
        this.electronicFlag = electronicFlag;
    }

    public String getElectronicFlag() {
        return electronicFlag;
    }

    public void setInputSiteId(String inputSiteId) {
        this.inputSiteId = inputSiteId;
    }

    public String getInputSiteId() {
        return inputSiteId;
    }

    public void setWaresTypeId(String waresTypeId) {
        this.waresTypeId = waresTypeId;
    }

    public String getWaresTypeId() {
        return waresTypeId;
    }

    public void setSmsModeId(String smsModeId) {
        this.smsModeId = smsModeId;
    }

    public String getSmsModeId() {
        return smsModeId;
    }

    public void setBewbSignData(String bewbSignData) {
        this.bewbSignData = bewbSignData;
    }

    public String getBewbSignData() {
        return bewbSignData;
    }

    public void setSignRemark(String signRemark) {
        this.signRemark = signRemark;
    }

    public String getSignRemark() {
        return signRemark;
    }

    public void setReorder(String reorder) {
        this.reorder = reorder;
    }

    public String getReorder() {
        return reorder;
    }

    public void setReorderRemark(String reorderRemark) {
        this.reorderRemark = reorderRemark;
    }

    public String getReorderRemark() {
        return reorderRemark;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setPayModeId(String payModeId) {
        this.payModeId = payModeId;
    }

    public String getPayModeId() {
        return payModeId;
    }

    public void setPaySiteId(String paySiteId) {
        this.paySiteId = paySiteId;
    }

    public String getPaySiteId() {
        return paySiteId;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredScheme(String insuredScheme) {
        this.insuredScheme = insuredScheme;
    }

    public String getInsuredScheme() {
        return insuredScheme;
    }

    public void setInsuredCurrencyId(String insuredCurrencyId) {
        this.insuredCurrencyId = insuredCurrencyId;
    }

    public String getInsuredCurrencyId() {
        return insuredCurrencyId;
    }

    public void setFreightCharge(String freightCharge) {
        this.freightCharge = freightCharge;
    }

    public String getFreightCharge() {
        return freightCharge;
    }

    public void setFirstFreightCharge(String firstFreightCharge) {
        this.firstFreightCharge = firstFreightCharge;
    }

    public String getFirstFreightCharge() {
        return firstFreightCharge;
    }

    public void setFreightCurrencyId(String freightCurrencyId) {
        this.freightCurrencyId = freightCurrencyId;
    }

    public String getFreightCurrencyId() {
        return freightCurrencyId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCodCharge(String codCharge) {
        this.codCharge = codCharge;
    }

    public String getCodCharge() {
        return codCharge;
    }

    public void setCodCurrencyId(String codCurrencyId) {
        this.codCurrencyId = codCurrencyId;
    }

    public String getCodCurrencyId() {
        return codCurrencyId;
    }

    public void setCodPayModeId(String codPayModeId) {
        this.codPayModeId = codPayModeId;
    }

    public String getCodPayModeId() {
        return codPayModeId;
    }

    public void setRewbNo(String rewbNo) {
        this.rewbNo = rewbNo;
    }

    public String getRewbNo() {
        return rewbNo;
    }

    public void setSendReceiptFlag(String sendReceiptFlag) {
        this.sendReceiptFlag = sendReceiptFlag;
    }

    public String getSendReceiptFlag() {
        return sendReceiptFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSaleEmployeeId(String saleEmployeeId) {
        this.saleEmployeeId = saleEmployeeId;
    }

    public String getSaleEmployeeId() {
        return saleEmployeeId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    public String getEcId() {
        return ecId;
    }

    public void setEcWarehouseId(String ecWarehouseId) {
        this.ecWarehouseId = ecWarehouseId;
    }

    public String getEcWarehouseId() {
        return ecWarehouseId;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerVipFlag(String customerVipFlag) {
        this.customerVipFlag = customerVipFlag;
    }

    public String getCustomerVipFlag() {
        return customerVipFlag;
    }

    public void setStorageOrderId(String storageOrderId) {
        this.storageOrderId = storageOrderId;
    }

    public String getStorageOrderId() {
        return storageOrderId;
    }

    public void setStorageUnit(String storageUnit) {
        this.storageUnit = storageUnit;
    }

    public String getStorageUnit() {
        return storageUnit;
    }

    public void setExclusiveCheck(String exclusiveCheck) {
        this.exclusiveCheck = exclusiveCheck;
    }

    public String getExclusiveCheck() {
        return exclusiveCheck;
    }

    public void setAccurateCheck(String accurateCheck) {
        this.accurateCheck = accurateCheck;
    }

    public String getAccurateCheck() {
        return accurateCheck;
    }

    public void setInStorageAreaId(String inStorageAreaId) {
        this.inStorageAreaId = inStorageAreaId;
    }

    public String getInStorageAreaId() {
        return inStorageAreaId;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getHigh() {
        return high;
    }


    /**
     * The setter keeps the caller's object rather than a copy. Mutating that object after the call
     * also changes what getEwbDetail returns.
     */
    public void setEwbDetail(EwbDetail ewbDetail) {
        this.ewbDetail = ewbDetail;
    }

    public EwbDetail getEwbDetail() {
        return ewbDetail;
    }

    /**
     * Like the detail, the sender object is shared by reference, and passing null clears it.
     */
    public void setSendCustomer(SendCustomer sendCustomer) {
        this.sendCustomer = sendCustomer;
    }

    public SendCustomer getSendCustomer() {
        return sendCustomer;
    }

    /**
     * The receiver object is also shared by reference, so later edits through the caller's
     * reference show here.
     */
    public void setReceiveCustomer(ReceiveCustomer receiveCustomer) {
        this.receiveCustomer = receiveCustomer;
    }

    public ReceiveCustomer getReceiveCustomer() {
        return receiveCustomer;
    }


}
