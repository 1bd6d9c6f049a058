package com.drarito.IdReader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读卡库自己的偏好存储
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("drarito_id_reader", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) instance = new SPUtils(context);
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
