package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本名
 */
public class PdaHelper {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
