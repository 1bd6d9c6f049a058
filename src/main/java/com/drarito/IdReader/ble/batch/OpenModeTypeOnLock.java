package com.drarito.IdReader.ble.batch;

/**
 * 门锁的开锁方式及每种方式的数据长度(字节)
 */
public class OpenModeTypeOnLock {

    public static final int PIN_CODE = 1;
    public static final int IC_CARD = 2;
    public static final int ID_CARD = 3;
    public static final int FINGERPRINT = 4;

    /** 密码旧版为 6 位数字，新版补足 8 字节；卡号、身份证、指纹均为 8 字节；未知方式为 0 */
    public static int getDataLength(int openMode, boolean isOldVersion) {
        switch (openMode) {
            case PIN_CODE:
                return isOldVersion ? 6 : 8;
            case IC_CARD:
            case ID_CARD:
            case FINGERPRINT:
                return 8;
            default:
                return 0;
        }
    }
}
