package com.evrovel.hardware.scanner;

/**
 * 连扫控制
 */
public interface CycleScanControl {
    void startCycleScan();

    void stopCycleScan();
}
