package com.example.zto.zto56pdaunity.tool;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 设备序列号(系统属性 ro.serialno)
 */
public class ProductInfo {

    public String getSN(Context context) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.serialno", "");
        } catch (Exception e) {
            return "";
        }
    }
}
