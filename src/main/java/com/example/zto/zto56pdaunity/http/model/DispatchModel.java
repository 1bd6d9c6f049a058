/*
 * Holds the dispatch details of one waybill: receiver contact and address, charges, a set of tag
 * strings, signing type and time, and a list of sign attachments. Every field is a String except
 * the attachment list and the isChecked flag. Values are read and written only through plain
 * getters and setters, so no method here validates, parses or converts anything. The class is
 * marked Serializable.
 */
package com.example.zto.zto56pdaunity.http.model;

import java.io.Serializable;
import java.util.List;

public class DispatchModel implements Serializable {

    private String ewbNo;                   /* 运单号 */

    private String returnTag;               /* 接入退货标签 */

    private String relievedTag;             /* 是否偏远标签 */

    private String specialAreaTag;          /* 特区标签 */

    private String vipTag;                  /* vip标签 */

    /**
     * Kept apart from receiverPhone so both numbers can be held at once; no method here derives
     * one from the other.
     */
    private String rawPhone;                /* 原始手机号 */

    private String receiverName;            /* 收件人姓名 */

    private String receiverPhone;           /* 收件人电话 */

    private String receiverAddr;            /* 收件人地址 */

    /**
     * Charges are kept as text, so parsing them to numbers, and handling empty or malformed
     * values, falls to the caller.
     */
    private String codCharge;               /* COD 金额 */

    private String freightCharge;           /* 运费金额 */

    private String fragileTag;              /* 易碎标签 */

    private String ascendTag;               /* 升运标签 */

    private String deliveryTag;             /* 送货标签 */

    private String dispatchTag;             /*派件通知标签*/

    private String addressDispatchTag;      /*地址待电联标签*/

    private String timeRemaining;           /*客户指定时间剩余时间*/

    private String timeStatus;              /*客户指定时间状态*/

    /**
     * Stored as text; no date format is enforced here.
     */
    private String signTime;

    private String problemTag;//问题件标签

    /**
     * Null until setSignAttachment is called, so readers must allow for a missing list as well as
     * an empty one.
     */
    private List<DispatchSignAttachment> signAttachment;

    private String sendMesTag;//下流向提醒

    private String callTag;//客户不方便电联


    /**
     * The codes are held as strings, so a comparison must use the text value, e.g. "2" rather than
     * the int 2.
     */
    private String signType;//1普通签收  2拍照签收  3短信签收

    private String signAttflag;//签收图像标记 0无回单，1客户回单，2二联回单


    private String clobValue;

    private String slipTypeName; /* 1、COD并且运费子单 ；2、COD非运费子单+运费子单；3、COD：COD非运费子单拆的子单情况下，该子单状态时获得*/

    /**
     * This flag starts false and is the only field given a value before any setter runs. It is not
     * transient, so it travels with the rest of the object when serialized.
     */
    private boolean isChecked = false;

    /**
     * The boolean getter uses the is-prefix, so under the JavaBeans naming rule this property is
     * named checked, not isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * Does not touch rawPhone; code that changes the number must update each phone field it relies
     * on.
     */
    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getRawPhone() {
        return rawPhone;
    }

    public void setRawPhone(String rawPhone) {
        this.rawPhone = rawPhone;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public String getCodCharge() {
        return codCharge;
    }

    public void setCodCharge(String codCharge) {
        this.codCharge = codCharge;
    }

    public String getFreightCharge() {
        return freightCharge;
    }

    public void setFreightCharge(String freightCharge) {
        this.freightCharge = freightCharge;
    }

    public String getReturnTag() {
        return returnTag;
    }

    public void setReturnTag(String returnTag) {
        this.returnTag = returnTag;
    }

    public String getFragileTag() {
        return fragileTag;
    }

    public void setFragileTag(String fragileTag) {
        this.fragileTag = fragileTag;
    }

    public String getRelievedTag() {
        return relievedTag;
    }

    public void setRelievedTag(String relievedTag) {
        this.relievedTag = relievedTag;
    }

    public String getAscendTag() {
        return ascendTag;
    }

    public void setAscendTag(String ascendTag) {
        this.ascendTag = ascendTag;
    }

    public String getSpecialAreaTag() {
        return specialAreaTag;
    }

    public void setSpecialAreaTag(String specialAreaTag) {
        this.specialAreaTag = specialAreaTag;
    }

    public String getDeliveryTag() {
        return deliveryTag;
    }

    public void setDeliveryTag(String deliveryTag) {
        this.deliveryTag = deliveryTag;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    public String getDispatchTag() {
        return dispatchTag;
    }

    public void setDispatchTag(String dispatchTag) {
        this.dispatchTag = dispatchTag;
    }

    public String getAddressDispatchTag() {
        return addressDispatchTag;
    }

    public void setAddressDispatchTag(String addressDispatchTag) {
        this.addressDispatchTag = addressDispatchTag;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public List<DispatchSignAttachment> getSignAttachment() {
        return signAttachment;
    }

    /**
     * Stores the given reference as is, including null, so later changes a caller makes to that
     * list show through getSignAttachment.
     */
    public void setSignAttachment(List<DispatchSignAttachment> signAttachment) {
        this.signAttachment = signAttachment;
    }

    public String getProblemTag() {
        return problemTag;
    }

    public void setProblemTag(String problemTag) {
        this.problemTag = problemTag;
    }

    public String getSendMesTag() {
        return sendMesTag;
    }

    public void setSendMesTag(String sendMesTag) {
        this.sendMesTag = sendMesTag;
    }

    public String getCallTag() {
        return callTag;
    }

    public void setCallTag(String callTag) {
        this.callTag = callTag;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignAttflag() {
        return signAttflag;
    }

    public void setSignAttflag(String signAttflag) {
        this.signAttflag = signAttflag;
    }

    public String getClobValue() {
        return clobValue;
    }

    public void setClobValue(String clobValue) {
        this.clobValue = clobValue;
    }

    public String getSlipTypeName() {
        return slipTypeName;
    }

    /**
     * No check limits the value to the codes listed on the field; any string, or null, is stored.
     */
    public void setSlipTypeName(String slipTypeName) {
        this.slipTypeName = slipTypeName;
    }
}
