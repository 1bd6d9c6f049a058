package com.drarito.IdReader.ble.batch;

/**
 * 一条门锁授权记录(来自平台的字典)：各开锁方式的启用标志(10 为启用)、编码和有效期(毫秒)
 */
public class LockAuthInfo extends HCEntity {

    private int alertID;
    private int userId;
    private int userType;
    private int status;
    private int isPinCode;
    private int isIcCode;
    private int isFingerprintCode;
    private String pinCode;
    private String icCode;
    private String fingerprintCode;
    private String idCode;
    private long beginTime;
    private long endTime;
    private long nextVerifyTime;

    public int getAlertID() {
        return alertID;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getStatus() {
        return status;
    }

    public int getIsPinCode() {
        return isPinCode;
    }

    public int getIsIcCode() {
        return isIcCode;
    }

    public int getIsFingerprintCode() {
        return isFingerprintCode;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getIcCode() {
        return icCode;
    }

    public String getFingerprintCode() {
        return fingerprintCode;
    }

    public String getIdCode() {
        return idCode;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNextVerifyTime() {
        return nextVerifyTime;
    }
}
