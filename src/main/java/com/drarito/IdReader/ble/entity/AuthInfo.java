/*
 * Holds the values for a lock authentication: lock number, dn, MAC address, current key,
 * replacement key and a time in seconds. Instances come only from Builder, whose build() copies
 * its collected values into a new object through the public setters. After that every field stays
 * mutable. Builder.time is the only place that converts the time from milliseconds to seconds.
 */
package com.drarito.IdReader.ble.entity;

/**
 * @description: 门锁认证信息
 */
public class AuthInfo {

    /**
     * 锁离线标识
     */
    private String lockno;

    /**
     * 设备单号
     */
    private String dn;

    /**
     * 设备mac地址
     */
    private String mac;

    /**
     * 密钥
     */
    private String secrytKey;

    /**
     * 更新后新密钥
     */
    private String newSecrytKey;

    /**
     * 时间戳 s
     */
    private Long time;

    /**
     * Private, so Builder.build() is the only way to create an instance; any value the builder
     * never received stays null.
     */
    private AuthInfo(Builder builder) {

        this.setLockno(builder.lockno);
        this.setDn(builder.dn);
        this.setMac(builder.mac);
        this.setSecrytKey(builder.secrytKey);
        this.setNewSecrytKey(builder.newSecrytKey);
        this.setTime(builder.time);
    }

    public String getLockno() {
        return lockno;
    }

    public void setLockno(String lockno) {
        this.lockno = lockno;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSecrytKey() {
        return secrytKey;
    }

    public void setSecrytKey(String secrytKey) {
        this.secrytKey = secrytKey;
    }

    public String getNewSecrytKey() {
        return newSecrytKey;
    }

    public void setNewSecrytKey(String newSecrytKey) {
        this.newSecrytKey = newSecrytKey;
    }

    public Long getTime() {
        return time;
    }

    /**
     * Stores the value unchanged, so callers must pass seconds here; only Builder.time divides by
     * 1000.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public static final class Builder {
        private String lockno;
        private String dn;
        private String mac;
        private String secrytKey;
        private String newSecrytKey;
        private Long time;

        public Builder lockno(String val) {
            lockno = val;
            return this;
        }

        public Builder dn(String val) {
            dn = val;
            return this;
        }

        public Builder mac(String val) {
            mac = val;
            return this;
        }

        public Builder secrytKey(String val) {
            secrytKey = val;
            return this;
        }

        public Builder newSecrytKey(String val) {
            newSecrytKey = val;
            return this;
        }

        /**
         * Integer division drops the sub-second part, e.g. 1999 ms becomes 1 s. A null argument
         * throws NullPointerException on unboxing, and if time is never called the field stays
         * null.
         */
        public Builder time(Long val) {
            //时间戳 从 ms -》s
            time = val / 1000L;
            return this;
        }

        public AuthInfo build() {
            return new AuthInfo(this);
        }
    }
}
