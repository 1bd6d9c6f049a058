/*
 * Holds the device information a lock reports, split into typed fields. The static _LOC and
 * similar constants give the position of each item in the information record, while the instance
 * fields hold values that are already parsed; nothing in this class reads a raw record, so
 * whatever parses one has to apply these positions itself. An instance is made in one of two ways:
 * through the public no-argument constructor followed by setters, or through Builder. Builder's
 * hardware, software and bootloader setters turn raw version numbers into dotted strings, and
 * build() then copies every field across. The six flag checks each read a single bit of optional.
 */
package com.drarito.IdReader.ble.entity;

public class LockInfoEntity {

    /**
     * Private and reachable only through getCmdLoc(); the command byte sits at position 0, ahead
     * of every other item.
     */
    private static final int CMD_LOC = 0;//命令：INFOCMD=0x8C
    /**
     * Read as consecutive positions, the distance to the next constant is the room an item has.
     * For example, SOFTVER_LOC 2 to BOOTVER_LOC 4 leaves two positions, which matches the one- or
     * two-byte form that Builder.SoftVer accepts.
     */
    public static final int HARDVER_LOC = 1;//硬件版本
    public static final int SOFTVER_LOC = 2;//软件版本
    public static final int BOOTVER_LOC = 4;//bootloader 版本
    /**
     * SN_LOC 5 to SETUPDATE_LOC 13 spans eight positions, and SERVERADDR_LOC 17 to PORT_LOC 47
     * spans thirty.
     */
    public static final int SN_LOC = 5;//SN 码
    public static final int SETUPDATE_LOC = 13;//安装日期
    public static final int SERVERADDR_LOC = 17;//服务器地址
    public static final int PORT_LOC = 47;//服务器端口地址
    public static final int MAC_LOC = 49;//Mac 地址
    public static final int MANAGERKEY_LOC = 55;//管理员密码
    public static final int MANAGERIC_LOC = 56;//管理员IC 卡
    public static final int EMERGENCYIC_LOC = 57;//应急IC
    public static final int UNITIC_LOC = 58;//单次开锁ic 卡
    public static final int ICCard_LOC = 59;//IC 卡数量
    public static final int FINGNER_LOC = 60;//指纹数量
    public static final int KEY_LOC = 61;//密码数量
    public static final int IDCard_LOC = 62;//ID 卡数量
    /**
     * ACCREDIT_TIME 63 to POWER 67 spans four positions; the value is kept in the long field
     * accreditTime.
     */
    public static final int ACCREDIT_TIME = 63;// 多设备授权使用截止时间（Unix 时间16进制形式表示）
    public static final int POWER = 67;// 电量 格式: 23（23%）+ 0xFF（充电中）
    public static final int NB_SIGNAL = 68;//NB-IoT 信号状态 0-30无信号为99
    public static final int NB_IMEI = 69;// NB-IoT IMEI（需要升级NB-IoT
    // Lock） 格式: 202DC0F6573E43E2
    public static final int NB_ICCID = 84;// NB-IoT ICCID（需要升级NB-IoT
    // Lock） 格式: 1A0222BF54233000DB28
    public static final int NB_VERSION = 104;// NB模块版本长度 + NB模块版本名称 格式: 0D545950454757333730394331
    // + 0x04
    public static final int WORK_MODE = 122;// 工作模式 0：长期上线 1：短暂上线+长期离线
    public static final int NB_MODE = 123;// NB使用模式 1：浦发NB 2：电信 3：移动
    public static final int WAKEUP_TIME = 124;//休眠唤醒时间
    public static final int SYS_VOL = 125; // 系统电压
    public static final int TAMPER_SWITCH = 126; // 防拆开关 0：关闭 1：开启
    public static final int RESERVE = 127; // 保留
    public static final int SERVER_TYPE = 138; // 服务器类型 0：阿里云 1：腾讯云
    public static final int NB_IMSI = 139; // NB-IoT IMSI（需要升级NB-IoT Lock） 格式: 3f003200403436004100303030034238
    public static final int FINGER_TIME = 155; // 指纹模块使用时间
    /**
     * OPTIONAL is declared after FINGER_TIME but sits one position before it (154 versus 155). It
     * marks the single flag byte that setOptional or Builder.optional stores in the optional
     * field.
     */
    public static final int OPTIONAL = 154; // 可选功能标记：1byte Instruction:
    // bit0：指纹启用标志（0：启用，1：禁用）
    // bit1：NB-IoT Lock启用标志（0：启用，1：禁用）
    // bit2：OLED启用标志（0：启用，1：禁用）
    // bit3：常开标志（0：启用，1：禁用）
    // bit4：锁状态（0：开锁，1：关锁）
    // bit5：机械钥匙启用标志（0：启用，1：禁用）

    private String HardVer;
    /**
     * The version fields hold the dotted text produced by Builder, e.g. "1.2.5"; the entity's own
     * setters store whatever string they are given, with no formatting.
     */
    private String SoftVer;
    private String BootVer;
    private String Sn;
    private long SetupDate;
    private String ServerAddr;
    private int Port;
    private String Mac;
    private int ManagerKey;
    private int ManagerIC;
    private int EmergencyIC;
    private int UnitIC;
    private int ICCard;
    private int Fingner;
    private int Key;
    private int IDCard;
    private long accreditTime; // 授权时间

    private int power; // 电量 格式: 23（23%）+ 0xFF（充电中）
    private int nbSignal;//NB-IoT 信号状态 0-30无信号为99
    private String nbIMEI;// NB-IoT IMEI（需要升级NB-IoT Lock） 格式: 202DC0F6573E43E2
    private String nbICCID;// NB-IoT ICCID（需要升级NB-IoT Lock） 格式: 1A0222BF54233000DB28
    private String nbVersion;// NB模块版本长度 + NB模块版本名称 格式: 0D545950454757333730394331

    private int workMode;// 工作模式 0：长期上线 1：短暂上线+长期离线

    private int nbMode;// NB使用模式 1：浦发NB 2：电信 3：移动

    private int wakeupTime;// 休眠唤醒时间

    private int sysVol; // 系统电压

    private int tamperSwitch; // 防拆开关 0：关闭 1：开启


    private String reserve;// 保留字段


    private int serverType; // 服务器类型 0：阿里云 1：腾讯云

    private String nbIMSI; // NB-IoT IMSI（需要升级NB-IoT Lock） 格式: 3f003200403436004100303030034238

    private long fingerTime; // 指纹模块使用时间

    /**
     * Zero by default, so every bit check below returns true until a value is set.
     */
    private int optional; // 可选功能标记（各位0为启用，为1则禁用）


    /**
     * Leaves every number at 0 and every string null; fill the fields through the setters.
     */
    public LockInfoEntity() {
    }

    public String getBootVer() {
        return BootVer;
    }

    public String getSoftVer() {
        return SoftVer;
    }

    public String getHardVer() {
        return HardVer;
    }

    public String getSn() {
        return Sn;
    }

    public long getSetupDate() {
        return SetupDate;
    }

    public String getServerAddr() {
        return ServerAddr;
    }

    public int getPort() {
        return Port;
    }

    public String getMac() {
        return Mac;
    }

    public int getManagerKey() {
        return ManagerKey;
    }

    public int getManagerIC() {
        return ManagerIC;
    }

    public int getEmergencyIC() {
        return EmergencyIC;
    }

    public int getUnitIC() {
        return UnitIC;
    }

    public int getICCard() {
        return ICCard;
    }

    public int getFingner() {
        return Fingner;
    }

    public int getKey() {
        return Key;
    }

    public int getIDCard() {
        return IDCard;
    }

    public long getAccreditTime() {
        return accreditTime;
    }

    public int getWorkMode() {
        return workMode;
    }

    public int getNbMode() {
        return nbMode;
    }

    public int getWakeupTime() {
        return wakeupTime;
    }

    public int getSysVol() {
        return sysVol;
    }

    public int getPower() {
        return power;
    }

    public int getNbSignal() {
        return nbSignal;
    }

    public String getNbIMEI() {
        return nbIMEI;
    }

    public String getNbICCID() {
        return nbICCID;
    }

    public String getNbVersion() {
        return nbVersion;
    }

    public int getTamperSwitch() {
        return tamperSwitch;
    }

    public String getReserve() {
        return reserve;
    }


    public void setMac(String Mac) {
        this.Mac = Mac;
    }

    public int getServerType() {
        return serverType;
    }

    public String getNbIMSI() {
        return nbIMSI;
    }

    public long getFingerTime() {
        return fingerTime;
    }

    public int getOptional() {
        return optional;
    }

    /**
     * Returns true when bit 0 is clear. For example, optional 0x05 sets bits 0 and 2, so this
     * method and isOledEnable return false while isNbEnable returns true.
     */
    public boolean isFingerprintEnable() {
        return (optional & 1) == 0; // 最低位为0表示启用，为1表示禁用
    }

    // 判断NB-IoT Lock是否启用（第1位）
    public boolean isNbEnable() {
        return (optional & (1 << 1)) == 0; // 第1位为0表示启用，为1表示禁用
    }

    // 判断OLED是否启用（第2位）
    public boolean isOledEnable() {
        return (optional & (1 << 2)) == 0; // 第2位为0表示启用，为1表示禁用
    }

    // 判断常开是否启用（第3位）
    public boolean isNormalOpenEnable() {
        return (optional & (1 << 3)) == 0; // 第3位为0表示启用，为1表示禁用
    }

    // 判断锁状态（第4位）
    public boolean isLockStatus() {
        // True means bit 4 is clear, which the flag layout above maps to unlocked, so a true
        // result reports the lock as open; optional 0x10 gives false.
        return (optional & (1 << 4)) == 0; // 第4位为0表示开锁，为1表示关锁
    }

    // 判断机械钥匙是否启用（第5位）
    public boolean isMechanicalKeyEnable() {
        // Bits 6 and 7 of the flag byte are not tested by any method here.
        return (optional & (1 << 5)) == 0; // 第5位为0表示启用，为1表示禁用
    }

    public void setSoftVer(String softVer) {
        SoftVer = softVer;
    }

    public void setHardVer(String hardVer) {
        HardVer = hardVer;
    }

    public void setBootVer(String bootVer) {
        BootVer = bootVer;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public void setSetupDate(long setupDate) {
        SetupDate = setupDate;
    }

    public void setServerAddr(String serverAddr) {
        ServerAddr = serverAddr;
    }

    public void setPort(int port) {
        Port = port;
    }

    public void setManagerKey(int managerKey) {
        ManagerKey = managerKey;
    }

    public void setManagerIC(int managerIC) {
        ManagerIC = managerIC;
    }

    public void setEmergencyIC(int emergencyIC) {
        EmergencyIC = emergencyIC;
    }

    public void setUnitIC(int unitIC) {
        UnitIC = unitIC;
    }

    public void setICCard(int ICCard) {
        this.ICCard = ICCard;
    }

    public void setFingner(int fingner) {
        Fingner = fingner;
    }

    public void setKey(int key) {
        Key = key;
    }

    public void setIDCard(int IDCard) {
        this.IDCard = IDCard;
    }

    public void setAccreditTime(long accreditTime) {
        this.accreditTime = accreditTime;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setNbSignal(int nbSignal) {
        this.nbSignal = nbSignal;
    }

    public void setNbIMEI(String nbIMEI) {
        this.nbIMEI = nbIMEI;
    }

    public void setNbICCID(String nbICCID) {
        this.nbICCID = nbICCID;
    }

    public void setNbVersion(String nbVersion) {
        this.nbVersion = nbVersion;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public void setNbMode(int nbMode) {
        this.nbMode = nbMode;
    }

    public void setWakeupTime(int wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    public void setSysVol(int sysVol) {
        this.sysVol = sysVol;
    }

    public void setTamperSwitch(int tamperSwitch) {
        this.tamperSwitch = tamperSwitch;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setNbIMSI(String nbIMSI) {
        this.nbIMSI = nbIMSI;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setFingerTime(long fingerTime) {
        this.fingerTime = fingerTime;
    }


    /**
     * Exposes the private CMD_LOC, which is 0.
     */
    public static int getCmdLoc() {
        return CMD_LOC;
    }

    /**
     * Copies each Builder field into the new entity, so later calls on the Builder do not change
     * an instance already built. The version strings arrive here already formatted.
     */
    private LockInfoEntity(Builder builder) {
        SoftVer = builder.SoftVer;
        HardVer = builder.HardVer;
        BootVer = builder.BootVer;
        Sn = builder.Sn;
        SetupDate = builder.SetupDate;
        ServerAddr = builder.ServerAddr;
        Port = builder.Port;
        Mac = builder.Mac;
        ManagerKey = builder.ManagerKey;
        ManagerIC = builder.ManagerIC;
        EmergencyIC = builder.EmergencyIC;
        UnitIC = builder.UnitIC;
        ICCard = builder.ICCard;
        Fingner = builder.Fingner;
        Key = builder.Key;
        IDCard = builder.IDCard;
        accreditTime = builder.accreditTime;
        power = builder.power;
        nbSignal = builder.nbSignal;
        nbIMEI = builder.nbIMEI;
        nbICCID = builder.nbICCID;
        nbVersion = builder.nbVersion;
        workMode = builder.workMode;
        nbMode = builder.nbMode;
        wakeupTime = builder.wakeupTime;
        sysVol = builder.sysVol;
        tamperSwitch = builder.tamperSwitch;
        reserve = builder.reserve;
        serverType = builder.serverType;
        nbIMSI = builder.nbIMSI;
        optional = builder.optional;
        fingerTime = builder.fingerTime;
    }


    /**
     * Collects values in any order and any subset; anything not set stays 0 or null in the built
     * entity. The same Builder can call build() more than once, and each call gives a new entity
     * holding the current values.
     */
    public static final class Builder {
        private String HardVer;
        private String SoftVer;
        private String BootVer;
        private String Sn;
        private long SetupDate;
        private String ServerAddr;
        private int Port;
        private String Mac;
        private int ManagerKey;
        private int ManagerIC;
        private int EmergencyIC;
        private int UnitIC;
        private int ICCard;
        private int Fingner;
        private int Key;
        private int IDCard;

        private long accreditTime; // 授权时间
        private int power; // 电量 格式: 23（23%）+ 0xFF（充电中）
        private int nbSignal;//NB-IoT 信号状态 0-30无信号为99
        private String nbIMEI;// NB-IoT IMEI（需要升级NB-IoT Lock） 格式: 202DC0F6573E43E2
        private String nbICCID;// NB-IoT ICCID（需要升级NB-IoT Lock） 格式: 1A0222BF54233000DB28
        private String nbVersion;// NB模块版本长度 + NB模块版本名称 格式: 0D545950454757333730394331

        private int workMode;// 工作模式 0：长期上线 1：短暂上线+长期离线

        private int nbMode;// NB使用模式 1：浦发NB 2：电信 3：移动

        private int wakeupTime;// 休眠唤醒时间

        private int sysVol; // 系统电压

        private int tamperSwitch; // 防拆开关 0：关闭 1：开启


        private String reserve;// 保留字段


        private int serverType; // 服务器类型 0：阿里云 1：腾讯云

        private String nbIMSI; // NB-IoT IMSI（需要升级NB-IoT Lock） 格式: 3f003200403436004100303030034238
        private int optional; // 可选功能标记（各位0为启用，为1则禁用）

        private long fingerTime; // 指纹模块使用时间


        public Builder() {
        }

        /**
         * Splits an unsigned byte value 0..255 into its high and low four bits. For example, 0x23
         * (35) gives "2.3" and 0x1A gives "1.10", because the low part is printed in decimal and
         * can reach 15.
         */
        public Builder HardVer(int hardVer) {
            HardVer = Integer.toString(hardVer >> 4) + "." + Integer.toString(hardVer & 0x0F);
            return this;
        }

        /**
         * Needs at least one byte: an empty array throws ArrayIndexOutOfBoundsException and null
         * throws NullPointerException.
         */
        public Builder SoftVer(byte[] softVer) {
            // One byte gives major.minor from its two halves. Masking with 0xFF first keeps bytes
            // from 0x80 up positive, so 0xA3 gives "10.3" rather than a negative major.
            if (softVer.length == 1) {
                SoftVer = Integer.toString((softVer[0] & 0xFF) >> 4) + "." + Integer.toString(softVer[0] & 0x0F);
            } else {
                // With two or more bytes, the second byte is appended whole as a third part, e.g.
                // {0x12, 0x05} gives "1.2.5"; any bytes after the second are ignored.
                SoftVer = Integer.toString((softVer[0] & 0xFF) >> 4) + "." + Integer.toString(softVer[0] & 0x0F) + "." + (softVer[1] & 0xFF);
            }
            return this;
        }

        /**
         * Uses the same split as HardVer, so 0x10 gives "1.0" and 0x21 gives "2.1".
         */
        public Builder BootVer(int bootVer) {
            BootVer = Integer.toString(bootVer >> 4) + "." + Integer.toString(bootVer & 0x0F);
            return this;
        }

        public Builder Sn(String Sn) {
            this.Sn = Sn;
            return this;
        }

        public Builder SetupDate(long setupDate) {
            SetupDate = setupDate;
            return this;
        }

        public Builder ServerAddr(String serverAddr) {
            ServerAddr = serverAddr;
            return this;
        }

        public Builder Port(int port) {
            Port = port;
            return this;
        }

        public Builder Mac(String Mac) {
            this.Mac = Mac;
            return this;
        }

        public Builder ManagerKey(int managerKey) {
            ManagerKey = managerKey;
            return this;
        }

        public Builder ManagerIC(int managerIC) {
            ManagerIC = managerIC;
            return this;
        }

        public Builder EmergencyIC(int emergencyIC) {
            EmergencyIC = emergencyIC;
            return this;
        }

        public Builder UnitIC(int unitIC) {
            UnitIC = unitIC;
            return this;
        }

        public Builder ICCard(int ICCard) {
            this.ICCard = ICCard;
            return this;
        }

        public Builder Fingner(int fingner) {
            Fingner = fingner;
            return this;
        }

        public Builder Key(int key) {
            Key = key;
            return this;
        }

        public Builder IDCard(int IDCard) {
            this.IDCard = IDCard;
            return this;
        }

        public Builder AccreditTime(long accreditTime) {
            this.accreditTime = accreditTime;
            return this;
        }

        public Builder power(int power) {
            this.power = power;
            return this;
        }

        public Builder nbSignal(int nbSignal) {
            this.nbSignal = nbSignal;
            return this;
        }

        public Builder nbIMEI(String nbIMEI) {
            this.nbIMEI = nbIMEI;
            return this;
        }

        public Builder nbICCID(String nbICCID) {
            this.nbICCID = nbICCID;
            return this;
        }

        public Builder nbVersion(String nbVersion) {
            this.nbVersion = nbVersion;
            return this;
        }

        public Builder workMode(int workMode) {
            this.workMode = workMode;
            return this;
        }

        public Builder nbMode(int nbMode) {
            this.nbMode = nbMode;
            return this;
        }

        public Builder wakeupTime(int wakeupTime) {
            this.wakeupTime = wakeupTime;
            return this;
        }

        public Builder sysVol(int sysVol) {
            this.sysVol = sysVol;
            return this;
        }

        public Builder tamperSwitch(int tamperSwitch) {
            this.tamperSwitch = tamperSwitch;
            return this;
        }

        public Builder reserve(String reserve) {
            this.reserve = reserve;
            return this;
        }

        public Builder serverType(int serverType) {
            this.serverType = serverType;
            return this;
        }

        public Builder nbIMSI(String nbIMSI) {
            this.nbIMSI = nbIMSI;
            return this;
        }

        public Builder optional(int optional) {
            this.optional = optional;
            return this;
        }

        public Builder fingerTime(long fingerTime) {
            this.fingerTime = fingerTime;
            return this;
        }

        /**
         * Creates a fresh entity on each call through the private constructor.
         */
        public LockInfoEntity build() {
            return new LockInfoEntity(this);
        }
    }
}
