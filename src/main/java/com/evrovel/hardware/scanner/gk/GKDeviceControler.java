package com.evrovel.hardware.scanner.gk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * GK 系列设备控制：HOME 键、状态栏、OCR 扫描开关由系统服务按广播执行
 */
public class GKDeviceControler {

    public static final String ACTION_SET_HOMEKEY = "com.evrovel.action.SET_HOMEKEY";
    public static final String ACTION_SET_STATUSBAR = "com.evrovel.action.SET_STATUSBAR";
    public static final String ACTION_SET_OCRSCAN = "com.evrovel.action.SET_OCRSCAN";

    public static void setHomeKeyEnable(Context context, boolean enable) {
        send(context, ACTION_SET_HOMEKEY, enable);
    }

    public static void setStatusbarEnable(Context context, boolean enable) {
        send(context, ACTION_SET_STATUSBAR, enable);
    }

    public static void setOcrScan(Context context, boolean enable) {
        send(context, ACTION_SET_OCRSCAN, enable);
    }

    public static String getDevicesSN(Context context) {
        return Build.getSerial();
    }

    private static void send(Context context, String action, boolean enable) {
        Intent intent = new Intent(action);
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }
}
