/*
 * Holds one signing record for a main bill: signer name and phone, piece count, package type,
 * freight, POP and normal flags, scan and upload times, status, description and type id. It also
 * carries sender details, weight, volume, COD amount, an electronic-sign flag, two sets of
 * coordinates, pick-up and delivery modes and an intercept flag. It has no behaviour beyond field
 * access: the thirteen-argument constructor fills the core signing fields and setters fill the
 * rest. Apart from signFreightCharge, which is a Double, amounts, weight, volume and coordinates
 * are strings, so formatting and parsing belong to callers.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

/**
 * 功能描述：实体类
 */

public class PdaSignData {
    /*主单号*/
    private String mainBillNum;
    /*签收人*/
    private String signUserName;
    /*电话号码*/
    private String signUserPhone;
    /*件数*/
    private int signPiece;
    /*包装类型*/
    private String signPackageType;
    /*运费*/
    private Double signFreightCharge;
    /*POP签收*/
    private String signPop;
    /*是否正常*/
    private String signIsNormal;
    /*签收时间*/
    private String signScanTime;
    /*上传时间*/
    private String signUploadTime;
    /*签收状态*/
    private String signStatus;
    /*描述*/
    private String signDesc;
    /*ID*/
    private Long signTypeId;
    /*寄件客户*/
    private String sendCustomer;
    /*寄件人电话*/
    private String sendPhone;
    /*重量*/
    private String calcWeight;
    /*体积*/
    private String volume;
    /*COD金额*/
    private String codCharge;
    /*是否电子签收*/
    private int isElectronicSign;
    /*签收经度*/
    private String signLongitude;
    /*签收纬度*/
    private String signLatitude;

    /*取货方式*/
    private String pickGoodMode;

    /*配送方式*/
    private String deliveryWay;

    /**
     * Defaults to "0" rather than null, so an address position that was never set still reads as a
     * zero coordinate string; signLongitude and signLatitude have no such default and are null
     * until set.
     */
    private String addressLongitude="0";

    /**
     * Shares the "0" default with addressLongitude, so setting only one of the pair leaves the
     * other at "0".
     */
    private String addressLatitude="0";

    /**
     * Primitive int starting at 0; neither constructor touches it, so only setIsInterceptReturn
     * changes it.
     */
    private int isInterceptReturn = 0;


    /**
     * Leaves object fields null, signPiece and isElectronicSign at 0, both address coordinates at
     * "0" and isInterceptReturn at 0.
     */
    public PdaSignData() {

    }

    /**
     * Sets the first thirteen fields in declaration order, while the sender, weight, volume, COD,
     * electronic-sign, coordinate, pick-up and delivery fields keep their defaults. Because many
     * adjacent arguments are Strings, swapping two of them compiles without error.
     */
    public PdaSignData(String mainBillNum, String signUserName, String signUserPhone, int signPiece, String signPackageType, Double signFreightCharge, String signPop, String signIsNormal, String signScanTime, String signUploadTime, String signStatus, String signDesc, Long signTypeId) {
        this.mainBillNum = mainBillNum;
        this.signUserName = signUserName;
        this.signUserPhone = signUserPhone;
        this.signPiece = signPiece;
        this.signPackageType = signPackageType;
        this.signFreightCharge = signFreightCharge;
        this.signPop = signPop;
        this.signIsNormal = signIsNormal;
        this.signScanTime = signScanTime;
        this.signUploadTime = signUploadTime;
        this.signStatus = signStatus;
        this.signDesc = signDesc;
        this.signTypeId = signTypeId;
    }

    public String getPickGoodMode() {
        return pickGoodMode;
    }

    public void setPickGoodMode(String pickGoodMode) {
        this.pickGoodMode = pickGoodMode;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public int getIsInterceptReturn() {
        return isInterceptReturn;
    }

    public void setIsInterceptReturn(int isInterceptReturn) {
        this.isInterceptReturn = isInterceptReturn;
    }


    public String getMainBillNum() {
        return mainBillNum;
    }

    public void setMainBillNum(String mainBillNum) {
        this.mainBillNum = mainBillNum;
    }

    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public String getSignUserPhone() {
        return signUserPhone;
    }

    public void setSignUserPhone(String signUserPhone) {
        this.signUserPhone = signUserPhone;
    }

    /**
     * Primitive int, so a record never given a count reports 0 pieces, not null.
     */
    public int getSignPiece() {
        return signPiece;
    }

    public void setSignPiece(int signPiece) {
        this.signPiece = signPiece;
    }

    public String getSignPackageType() {
        return signPackageType;
    }

    public void setSignPackageType(String signPackageType) {
        this.signPackageType = signPackageType;
    }

    /**
     * Boxed Double that can be null, for example after the no-argument constructor; assigning the
     * result to a primitive double unboxes it and throws NullPointerException.
     */
    public Double getSignFreightCharge() {
        return signFreightCharge;
    }

    public void setSignFreightCharge(Double signFreightCharge) {
        this.signFreightCharge = signFreightCharge;
    }

    public String getSignPop() {
        return signPop;
    }

    public void setSignPop(String signPop) {
        this.signPop = signPop;
    }

    public String getSignScanTime() {
        return signScanTime;
    }

    public void setSignScanTime(String signScanTime) {
        this.signScanTime = signScanTime;
    }

    public String getSignUploadTime() {
        return signUploadTime;
    }

    public void setSignUploadTime(String signUploadTime) {
        this.signUploadTime = signUploadTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignIsNormal() {
        return signIsNormal;
    }

    public void setSignIsNormal(String signIsNormal) {
        this.signIsNormal = signIsNormal;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
    }

    /**
     * Boxed Long, null when it was not supplied to the constructor or setter.
     */
    public Long getSignTypeId() {
        return signTypeId;
    }

    public void setSignTypeId(Long signTypeId) {
        this.signTypeId = signTypeId;
    }

    public String getSendCustomer() {
        return sendCustomer;
    }

    public void setSendCustomer(String sendCustomer) {
        this.sendCustomer = sendCustomer;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getCalcWeight() {
        return calcWeight;
    }

    public void setCalcWeight(String calcWeight) {
        this.calcWeight = calcWeight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCodCharge() {
        return codCharge;
    }

    public void setCodCharge(String codCharge) {
        this.codCharge = codCharge;
    }

    /**
     * Starts at 0; the class stores whatever int it is given, with no range check.
     */
    public int getIsElectronicSign() {
        return isElectronicSign;
    }

    public void setIsElectronicSign(int isElectronicSign) {
        this.isElectronicSign = isElectronicSign;
    }

    /**
     * Null until set, unlike getAddressLongitude, which starts at "0".
     */
    public String getSignLongitude() {
        return signLongitude;
    }

    public void setSignLongitude(String signLongitude) {
        this.signLongitude = signLongitude;
    }

    public String getSignLatitude() {
        return signLatitude;
    }

    public void setSignLatitude(String signLatitude) {
        this.signLatitude = signLatitude;
    }
}
