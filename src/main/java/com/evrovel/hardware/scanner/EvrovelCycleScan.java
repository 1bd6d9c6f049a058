package com.evrovel.hardware.scanner;

/**
 * 连扫状态：本轮是否已取到数据
 */
public class EvrovelCycleScan {
    public static boolean isGetData = false;
}
