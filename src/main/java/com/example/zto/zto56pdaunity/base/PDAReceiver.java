/*
 * Routes incoming broadcasts: the serial action is written straight into the manufacturer
 * preference. Scan results, power connection, outsourcing time checks and lock button changes are
 * each passed as a single string to one Message listener set through setMeg. Scan text is
 * forwarded as received, and the other events become fixed tokens.
 */
package com.example.zto.zto56pdaunity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播处理
 */
public class PDAReceiver extends BroadcastReceiver {

    /**
     * Single listener for every forwarded event; the branches call it directly, so setMeg must run
     * before those broadcasts arrive.
     */
    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.receive_pda_sn")) {//序列号
            PrefTool.setString(context, "manufacturer", intent.getStringExtra("pda_sn"));
        } else if (intent.getAction().equals("com.android.receive_kl_scan_action")) {//扫描回调数据
            String data = intent.getStringExtra("data");
            message.getMeg(data);
        } else if (intent.getAction().equals("com.norbeto.cenon.receivescanaction")) {//扫描回调数据(凯创扫描)
            String data = intent.getStringExtra("data");
            // Only this scan source drops a missing data extra; the other scan branches pass
            // whatever getStringExtra returns on to the listener.
            if (null == data) {
                return;
            }
            message.getMeg(data);
        } else if (intent.getAction().equals(Common.deviceSeuicReceiver)) {
            //扫描回调
            String data = intent.getStringExtra("scannerdata");
            // The scannerdata key is the one set in PDAApplication's Seuic scanner setup.
            message.getMeg(data);
        } else if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) { // 电源连接
            // A power-connected event is reported with the token power_off.
            message.getMeg("power_off");
        } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(intent.getAction())) { // 蓝牙回调
            String stringExtra = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
            message.getMeg(stringExtra);
        } else if (intent.getAction().equals("com.example.zto.outsourcing_time_check")) {//外包线路时间检测
            message.getMeg("outsourcing_time_check");
        } else if (intent.getAction().equals("com.example.zto.app_view_lock_open")) {//app_view_lock_open 开启锁
            // These two tokens come from the broadcasts sent by PDAApplication's floating lock
            // button.
            message.getMeg("app_view_lock_open");
        }else if (intent.getAction().equals("com.example.zto.app_view_lock_close")) {//app_view_lock_close 关闭锁
            message.getMeg("app_view_lock_close");
        } else if (intent.getAction().equals("com.evrovel.action.GET_SCAN_OCRPICTURE")) { // 广播触发
            try {
                String code = intent.getStringExtra("code");
                String ocr = intent.getStringExtra("ocr");
                String ocrurlimg = intent.getStringExtra("ocrurlimg");
                JSONObject data = new JSONObject();
                data.put("code", code);
                data.put("ocr", ocr);
                data.put("ocrurlimg", ocrurlimg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置广播接口回调
     */
    public void setMeg(Message msg) {
        // Replaces any earlier listener; only the latest one receives messages.
        this.message = msg;
    }

    /**
     * Listener contract: receives either raw scan text or one of the fixed tokens above.
     */
    interface Message {
        void getMeg(String msg);
    }
}
