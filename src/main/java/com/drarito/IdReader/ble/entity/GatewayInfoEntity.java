/*
 * Describes a gateway's configuration: hardware and software versions, serial number, setup time,
 * the platform, ID and OTA server addresses and ports, and the two MAC addresses. The *_LOC
 * constants give the byte offset of each field in a packed buffer, with the field sizes noted
 * beside them, for code that parses or writes that buffer. Values can be set through the public
 * setters or through Builder. Builder's HardVer and SoftVer methods format raw version bytes into
 * strings, while every other builder method stores its argument unchanged.
 */
package com.drarito.IdReader.ble.entity;

/**
 * @description: gateway信息配置实体
 */
public class GatewayInfoEntity {

    /**
     * 硬件版本号
     */
    private String HardVer;

    /**
     * 软件版本号
     */
    private String SoftVer;

    /**
     * 设备序列号
     */
    private String Sn;

    /**
     * 安装时间
     */
    private long SetupDate;

    /**
     * 平台服务地址
     */
    private String PlatformServerAddr;

    /**
     * 平台服务端口
     */
    private int PlatformServerPort;

    /**
     * ID服务器地址信息
     */
    private String IDServerAddr;


    /**
     * ID服务器端口
     */
    private int IDServerPort;

    /**
     * OTA 服务器地址信息
     */
    private String OtaServerAddr;

    /**
     * mac
     */
    private String Mac;

    /**
     * wifi mac
     */
    private String WifiMac;

    /**
     * Each offset equals the previous offset plus the previous field's size, e.g. SN_LOC 3 plus 8
     * bytes gives SETUPDATE_LOC 11, and OTA_SERVERADDR_LOC 79 plus 50 gives MAC_LOC 129. The
     * offsets are literals, so resizing one field means updating every later offset.
     */
    public static final int HARDVER_LOC = 0;                      //1B
    public static final int SOFTVER_LOC = 1;                      //2B
    private static final int CMD_LOC = 0;
    public static final int SN_LOC = HARDVER_LOC + 3;                             //8B
    public static final int SETUPDATE_LOC = HARDVER_LOC + 11;                    //4B
    public static final int PLATFORM_SERVERADDR_LOC = HARDVER_LOC + 15;           //30B
    public static final int PLATFORM_PORT_LOC = HARDVER_LOC + 45;                 //2B
    public static final int ID_SERVERADDR_LOC = HARDVER_LOC + 47;                 //30B
    public static final int ID_PORT_LOC = HARDVER_LOC + 77;                       //2B
    public static final int OTA_SERVERADDR_LOC = HARDVER_LOC + 79;                //50B
    public static final int MAC_LOC = HARDVER_LOC + 129;                          //6B
    /**
     * Starts right after the 6-byte MAC field (129 + 6).
     */
    public static final int WIFI_MAC_LOC = HARDVER_LOC + 135;

    /**
     * Leaves every field null or 0. The setters then store values exactly as passed, without the
     * version formatting that Builder applies.
     */
    public GatewayInfoEntity() {
    }

    public String getHardVer() {
        return HardVer;
    }

    public void setHardVer(String hardVer) {
        HardVer = hardVer;
    }

    public String getSoftVer() {
        return SoftVer;
    }

    public void setSoftVer(String softVer) {
        SoftVer = softVer;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public long getSetupDate() {
        return SetupDate;
    }

    public void setSetupDate(long setupDate) {
        SetupDate = setupDate;
    }

    public String getPlatformServerAddr() {
        return PlatformServerAddr;
    }

    public void setPlatformServerAddr(String platformServerAddr) {
        PlatformServerAddr = platformServerAddr;
    }

    public int getPlatformServerPort() {
        return PlatformServerPort;
    }

    public void setPlatformServerPort(int platformServerPort) {
        PlatformServerPort = platformServerPort;
    }

    public String getIDServerAddr() {
        return IDServerAddr;
    }

    public void setIDServerAddr(String IDServerAddr) {
        this.IDServerAddr = IDServerAddr;
    }

    public int getIDServerPort() {
        return IDServerPort;
    }

    public void setIDServerPort(int IDServerPort) {
        this.IDServerPort = IDServerPort;
    }

    public String getOtaServerAddr() {
        return OtaServerAddr;
    }

    public void setOtaServerAddr(String otaServerAddr) {
        OtaServerAddr = otaServerAddr;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getWifiMac() {
        return WifiMac;
    }

    public void setWifiMac(String wifiMac) {
        WifiMac = wifiMac;
    }

    /**
     * Copies fields straight from the builder without resetting it, so the same builder can
     * produce further instances with the same values.
     */
    private GatewayInfoEntity(Builder builder) {

        this.HardVer = builder.HardVer;
        this.SoftVer = builder.SoftVer;
        this.Sn = builder.Sn;
        this.SetupDate = builder.SetupDate;
        this.PlatformServerAddr = builder.PlatformServerAddr;
        this.PlatformServerPort = builder.PlatformServerPort;
        this.IDServerAddr = builder.IDServerAddr;
        this.IDServerPort = builder.IDServerPort;
        this.OtaServerAddr = builder.OtaServerAddr;
        this.Mac = builder.Mac;
        this.WifiMac = builder.WifiMac;

    }

    public static final class Builder {
        private String HardVer;
        private String SoftVer;
        private String Sn;
        private long SetupDate;
        private String PlatformServerAddr;
        private int PlatformServerPort;
        private String IDServerAddr;
        private int IDServerPort;
        private String OtaServerAddr;
        private String Mac;
        private String WifiMac;

        /**
         * Prints the high nibble and then the low nibble in decimal with no separator, e.g. 0x12
         * gives "12". A low nibble of 10 to 15 prints two digits, so 0x1A gives "110". For values
         * above 0xFF, the high part keeps every bit above the low four.
         */
        public Builder HardVer(int val) {
            //高4位与低4位依次拼接
            HardVer = Integer.toString(val >> 4) + Integer.toString(val & 0xF);
            return this;
        }

        /**
         * Formats the high and low nibble of the first byte as "h.l". When the array has more than
         * one byte, it adds a third part from the second byte, e.g. {0x12, 0x05} gives "1.2.5",
         * and any further bytes are ignored. Bytes are signed, so a first byte of 0x95 yields
         * "-7.5" and a second byte of 0xC8 prints -56. An empty array reaches val[0] in the else
         * branch and throws ArrayIndexOutOfBoundsException.
         */
        public Builder SoftVer(byte[] val) {
            if (val.length == 1) {
                SoftVer = Integer.toString(val[0] >> 4) + "." + Integer.toString(val[0] & 0xF);
            } else {
                SoftVer = Integer.toString(val[0] >> 4) + "." + Integer.toString(val[0] & 0xF) + "." + val[1];
            }
            return this;
        }

        public Builder Sn(String val) {
            Sn = val;
            return this;
        }

        public Builder SetupDate(long val) {
            SetupDate = val;
            return this;
        }

        public Builder PlatformServerAddr(String val) {
            PlatformServerAddr = val;
            return this;
        }

        public Builder PlatformServerPort(int val) {
            PlatformServerPort = val;
            return this;
        }

        public Builder IDServerAddr(String val) {
            IDServerAddr = val;
            return this;
        }

        public Builder IDServerPort(int val) {
            IDServerPort = val;
            return this;
        }

        public Builder OtaServerAddr(String val) {
            OtaServerAddr = val;
            return this;
        }

        public Builder Mac(String val) {
            Mac = val;
            return this;
        }

        public Builder WifiMac(String val) {
            WifiMac = val;
            return this;
        }

        public GatewayInfoEntity build() {
            return new GatewayInfoEntity(this);
        }
    }
}
