// Stand-in for the Action MDM service (Android 8 and below): keeps each switch it is set to.
package com.action.actionmdm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MDMApi {
    private final Map<String, Boolean> keys = new HashMap<>();
    private boolean statusBarDisabled;
    private boolean installDisabled;

    public MDMApi(Context context) {
    }

    public void reboot() {
    }

    public void shutdown() {
    }

    public void setTime(long time) {
    }

    public void setDisableStatusBar(boolean disable) {
        statusBarDisabled = disable;
    }

    public boolean isDisableStatusBar() {
        return statusBarDisabled;
    }

    public void setVirtualKeyEnable(String key, boolean enable) {
        keys.put(key, enable);
    }

    public boolean hasVirtualKeyEnable(String key) {
        Boolean enable = keys.get(key);
        return enable == null || enable;
    }

    public void setDisableInstallAllApk(boolean disable) {
        installDisabled = disable;
    }

    public boolean isDisableInstallAllApk() {
        return installDisabled;
    }

    public void setTricolor(int color) {
    }
}
