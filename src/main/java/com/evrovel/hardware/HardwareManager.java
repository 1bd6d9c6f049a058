package com.evrovel.hardware;

import android.content.Context;

import com.evrovel.hardware.scanner.EvrovelScanner;

/**
 * 硬件管理：应用启动时初始化，界面从这里取扫描头
 */
public class HardwareManager {

    private static HardwareManager instance;

    private Context context;
    private EvrovelScanner scanner;

    public static synchronized HardwareManager getInstance() {
        if (instance == null) instance = new HardwareManager();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        scanner = null;
    }

    public synchronized EvrovelScanner getScanner() {
        if (scanner == null) scanner = new EvrovelScanner(context);
        return scanner;
    }
}
