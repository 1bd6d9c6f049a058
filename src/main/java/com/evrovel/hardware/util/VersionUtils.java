package com.evrovel.hardware.util;

import android.os.Build;

/**
 * 设备系统版本: 老版本系统(Android 8 以前)只认旧的系统广播
 */
public class VersionUtils {

    public static boolean isOldBuildVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
