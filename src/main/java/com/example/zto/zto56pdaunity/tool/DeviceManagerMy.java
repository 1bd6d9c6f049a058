package com.example.zto.zto56pdaunity.tool;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * 设备厂商与机型. getManufacturer 返回各处判断用的厂商名: NORBETO, EVROVEL, Seuic, Zebra,
 * 其它设备为 UNKNOW
 */
public class DeviceManagerMy {
    /** 机型 */
    public static final String DEVICE_ID = Build.MODEL == null ? "" : Build.MODEL;

    /** 按 NORBETO 处理的调试机型 */
    private static final List<String> NORBETO_DEBUG_MODELS = Arrays.asList("RMX2071", "RMX3687",
            "22041211AC", "CDY-TN00", "sdk_gphone_x86_arm", "LON-AL00", "SM-G988N", "DUK-AL20", "SM-G9810");
    private static final List<String> EVROVEL_MODELS = Arrays.asList("S570", "Z3", "S9", "S8", "S5",
            "DS-MDT201-AI", "DS-MDT301");

    public static String getManufacturer() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        if (maker.contains("NORBETO") || NORBETO_DEBUG_MODELS.contains(DEVICE_ID)) {
            return "NORBETO";
        }
        if (maker.contains("EVROVEL") || isNewEvrovel() || EVROVEL_MODELS.contains(DEVICE_ID)) {
            return "EVROVEL";
        }
        if (maker.contains("SEUIC")) {
            return "Seuic";
        }
        if (maker.contains("ZEBRA")) {
            return "Zebra";
        }
        return "UNKNOW";
    }

    /** 新款 Evrovel 机型(EVROVEL_X9, X10, X13, G5 ...) */
    public static boolean isNewEvrovel() {
        return DEVICE_ID.startsWith("EVROVEL_");
    }
}
