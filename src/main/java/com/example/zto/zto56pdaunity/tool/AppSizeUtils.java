package com.example.zto.zto56pdaunity.tool;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 本应用占用的空间: 缓存, 数据, 外部缓存
 */
public class AppSizeUtils {
    private static final AppSizeUtils instance = new AppSizeUtils();
    private OnBackListent listent;

    public interface OnBackListent {
        void backData(long cacheSize, long dataSize, long externalCacheDirSize);
    }

    public static AppSizeUtils getInstance() {
        return instance;
    }

    public AppSizeUtils setDatasListent(OnBackListent listent) {
        this.listent = listent;
        return this;
    }

    /** 计算各项大小, 回调 listent */
    public void init(Context context) {
        long cacheSize = size(context.getCacheDir());
        long dataSize = size(context.getFilesDir().getParentFile());
        long externalCacheSize = size(context.getExternalCacheDir());
        if (listent != null) {
            listent.backData(cacheSize, dataSize, externalCacheSize);
        }
    }

    /** 字节数转为 B, KB, MB, GB */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
