/*
 * Holds one unlock log record as plain values. The only constructor is private, so every instance
 * comes from Builder.build(); after that, the setters can still change any field.
 */
package com.drarito.IdReader.ble.entity;

public class UnLockLogEntity {

    private int logIndex;//日志索引号
    private int userSerial;//用户序号
    private int unlockType;//开锁类型 0：短暂开锁 1：常开模式 2：关锁
    private int unlockModeSerial;//开锁方式序列号
    private long time;//时间戳
    private String sn;//SN码
    /**
     * Stays 0 unless Builder.errorCode or setErrorCode sets it.
     */
    private int errorCode;

    public int getLogIndex() {
        return logIndex;
    }

    public void setLogIndex(int logIndex) {
        this.logIndex = logIndex;
    }

    public int getUserSerial() {
        return userSerial;
    }

    public void setUserSerial(int userSerial) {
        this.userSerial = userSerial;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getUnlockModeSerial() {
        return unlockModeSerial;
    }

    public void setUnlockModeSerial(int unlockModeSerial) {
        this.unlockModeSerial = unlockModeSerial;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Copies all seven Builder fields; this private constructor is the only way to create an
     * instance.
     */
    private UnLockLogEntity(Builder builder) {
        logIndex = builder.logIndex;
        userSerial = builder.userSerial;
        unlockType = builder.unlockType;
        unlockModeSerial = builder.unlockModeSerial;
        time = builder.time;
        sn = builder.sn;
        errorCode = builder.errorCode;
    }


    /**
     * Values that are not set stay 0 or null in the built record. Each build() call yields a new
     * record from the current values, so one Builder can produce several records that differ in
     * only some fields.
     */
    public static final class Builder {
        private int logIndex;
        private int userSerial;
        private int unlockType;
        private int unlockModeSerial;
        private long time;
        private String sn;
        private int errorCode;

        public Builder() {
        }

        public Builder logIndex(int logIndex) {
            this.logIndex = logIndex;
            return this;
        }

        public Builder userSerial(int userSerial) {
            this.userSerial = userSerial;
            return this;
        }

        public Builder unlockType(int unlockType) {
            this.unlockType = unlockType;
            return this;
        }

        public Builder unlockModeSerial(int unlockModeSerial) {
            this.unlockModeSerial = unlockModeSerial;
            return this;
        }

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder sn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public UnLockLogEntity build() {
            return new UnLockLogEntity(this);
        }
    }
}
