/*
 * Static helpers that forward to KyTrackManager.get(). init builds a config with logging off and
 * passes it with the Context; login and logout forward directly.
 */
package com.example.zto.zto56pdaunity.tarck;

import android.content.Context;

/**
 *
 * Track SDK 集成使用示例
 */
public class TrackUtils {

    /**
     * 在 Application 中初始化 Track SDK
     */
    public static void init(Context context) {
        // Only logging is configured; all other options are left to the builder.
        KyInitializeConfig initializeConfig = new KyInitializeConfig.Builder()
                .setLogEnabled(false)
                .build();

        KyTrackManager.get().init(context, initializeConfig);
    }

    /**
     * 用户登录
     */
    public static void login(String loginId) {
        KyTrackManager.get().login(loginId);
    }

    /**
     * 用户登出
     */
    public static void logout() {
        KyTrackManager.get().logout();
    }
}
