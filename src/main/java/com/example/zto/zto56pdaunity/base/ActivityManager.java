package com.example.zto.zto56pdaunity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面列表, 用于一次关闭全部界面(退出, 重新登录)
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** 关闭全部界面, 连同 activity 本身 */
    public static void finishAllActivity(Activity activity) {
        finishAllActivity();
        finishActivity(activity);
    }
}
