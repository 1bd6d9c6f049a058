package com.evrovel.hardware.scanner;

/**
 * A device scan engine.
 */
public interface Scanner {

    void open();

    void scan();

    void stop();

    void close();

    interface ScannerListener {
        void getScanData(String data);
    }
}
