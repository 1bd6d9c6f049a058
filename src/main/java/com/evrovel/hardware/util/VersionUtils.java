package com.evrovel.hardware.util;

import android.os.Build;

/**
 * 系统固件版本
 */
public class VersionUtils {

    /** 旧版(YTO)固件，系统广播仍用 com.yto.action */
    public static boolean isOldBuildVersion() {
        return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("YTO");
    }
}
