/*
 * Holds one slip type entry with its id, code, name, pinyin, parent code, a picture flag, three
 * usage flags and a status, read and written through plain accessors that store values unchanged.
 * Every field apart from slipId and the strings is an int and reads as 0 when never set.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class PdaSlipType {
    /**
     * The only boxed numeric field, so it alone can be null; unboxing getSlipId on an instance
     * where it was never set throws a NullPointerException.
     */
    private Long slipId;//面单类型id;
    private String slipCode;//面单类型代码;
    private String slipName;//名称;
    private String slipPinYin;//拼音;
    private String parentSlipCode;//父编码;
    /**
     * Also an int flag, so it starts at 0 when never set.
     */
    private int idPicUp;//是否需要上传标签照片;
    /**
     * The setters do not restrict these usage flags to 1 or 0; any int passed in is stored.
     */
    private int isCenterUser;//是否中心使用(1/0)
    private int isSiteUse;//是否网点使用(1/0)
    private int isSignUse;//是否签收使用(1/0)
    private int rdStatus; //状态;
    public Long getSlipId() {
        return slipId;
    }

    public void setSlipId(Long slipId) {
        this.slipId = slipId;
    }

    public String getSlipCode() {
        return slipCode;
    }

    public void setSlipCode(String slipCode) {
        this.slipCode = slipCode;
    }

    public String getSlipName() {
        return slipName;
    }

    public void setSlipName(String slipName) {
        this.slipName = slipName;
    }

    public String getSlipPinYin() {
        return slipPinYin;
    }

    public void setSlipPinYin(String slipPinYin) {
        this.slipPinYin = slipPinYin;
    }

    public String getParentSlipCode() {
        return parentSlipCode;
    }

    public void setParentSlipCode(String parentSlipCode) {
        this.parentSlipCode = parentSlipCode;
    }

    public int getIdPicUp() {
        return idPicUp;
    }

    public void setIdPicUp(int idPicUp) {
        this.idPicUp = idPicUp;
    }

    public int getIsCenterUser() {
        return isCenterUser;
    }

    public void setIsCenterUser(int isCenterUser) {
        this.isCenterUser = isCenterUser;
    }

    public int getIsSiteUse() {
        return isSiteUse;
    }

    public void setIsSiteUse(int isSiteUse) {
        this.isSiteUse = isSiteUse;
    }

    public int getIsSignUse() {
        return isSignUse;
    }

    public void setIsSignUse(int isSignUse) {
        this.isSignUse = isSignUse;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }
}
