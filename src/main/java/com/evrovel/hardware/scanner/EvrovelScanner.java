package com.evrovel.hardware.scanner;

import android.content.Context;

import com.evrovel.hardware.scanner.sm.SmManager;

/**
 * EVROVEL 扫描头，由扫描服务(SmManager)收发数据
 */
public class EvrovelScanner implements Scanner2Wei {

    private final SmManager smManager;

    public EvrovelScanner(Context context) {
        smManager = new SmManager(context);
    }

    @Override
    public void setScannerListener(Scanner2weiListener listener) {
        smManager.setScanListener(listener);
    }

    @Override
    public void open() {
        smManager.close();
        smManager.open();
    }

    @Override
    public void scan() {
        smManager.scan();
    }

    @Override
    public void stop() {
        smManager.stop();
    }

    @Override
    public void close() {
        smManager.close();
    }
}
