package com.evrovel.hardware.util;

import android.content.Context;
import android.content.Intent;

/**
 * 设备能力
 */
public class DeviceUtils {

    /** 系统中有接收 OCR 拍照开关广播的服务时支持 OCR */
    public static boolean isOCRSupport(Context context) {
        Intent intent = new Intent("com.evrovel.action.SET_OCRPICTURE");
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }
}
