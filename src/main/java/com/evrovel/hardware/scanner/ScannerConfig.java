package com.evrovel.hardware.scanner;

/**
 * 扫描配置：连扫开关和连扫间隔(毫秒)
 */
public class ScannerConfig {
    public static boolean isAutoScan = false;
    public static int autoScanWaitTime = 300;
}
