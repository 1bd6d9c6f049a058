package com.example.zto.zto56pdaunity;

import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host (robolectric.properties): Robolectric's ActivityThread has no system context, so launching an
 * activity through LocalActivityManager (the pages of CateLogueNothingMenuActivity) stops at the SDK
 * sandbox check; no activity of this app is an SDK sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
