package com.evrovel.hardware.scanner.yto;

import android.content.Context;
import android.content.Intent;

/**
 * 旧固件(YTO)设备控制：状态栏、HOME 键开关由系统服务按广播执行
 */
public class YTODeviceControler {

    public static final String ACTION_SET_STATUSBAR = "com.yto.action.SET_STATUSBAR";
    public static final String ACTION_SET_HOMEKEY = "com.yto.action.SET_HOMEKEY";

    public void setStatusbarEnable(Context context, boolean enable) {
        send(context, ACTION_SET_STATUSBAR, enable);
    }

    public void setHomeKeyEnable(Context context, boolean enable) {
        send(context, ACTION_SET_HOMEKEY, enable);
    }

    private void send(Context context, String action, boolean enable) {
        Intent intent = new Intent(action);
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }
}
