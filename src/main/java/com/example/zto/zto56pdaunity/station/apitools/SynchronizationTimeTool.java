/*
 * Sets the device clock from the backend's current time. synchronizationTime first requires the
 * time zone display name to be GMT+08:00 or 中国标准时间. It then posts a signed QUERY_CURRENTTIME
 * request for the stored site. On success it hands the returned time to the device through a JNI
 * call or a broadcast, chosen by manufacturer and model. All feedback goes through sound, toast or
 * MyDialog on the given activity, with no callback. PDAApplication.isTimeOk is set to true only
 * after one of the recognized device paths has been taken.
 */
package com.example.zto.zto56pdaunity.station.apitools;

import android.content.Intent;
import android.os.Build;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.NetCheckUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.evrovel.hardware.util.VersionUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import norbeto.android.app.NorbetoJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizationTimeTool {
    private static SynchronizationTimeTool ourInstance = null;


    /**
     * Returns ourInstance when it is set, otherwise a fresh object; no per-call state is kept in
     * fields.
     */
    public static SynchronizationTimeTool getInstance() {
        return (ourInstance == null) ? new SynchronizationTimeTool() : ourInstance;
    }

    //接口，同步时间
    public void synchronizationTime(BaseActivity context) {
        //校验时区，不是北京时区时弹窗提示选择时区
        String localTime = Calendar.getInstance().getTimeZone().getDisplayName();
        // getDisplayName() uses the default locale, so only these two exact names pass. Any other
        // zone, or this zone shown under a different name, opens the dialog and stops before any
        // request is sent.
        if (!localTime.equals("GMT+08:00") && !localTime.equals("中国标准时间")) {
            //自定义弹窗
            MyDialog.showDialogDiyTwoMessage("时间更新异常，请再选择时区中选择GMT+08:00中国标准时间", "马上选择", "暂时关闭", context, 13);
            return;
        }

        //再去校验时间
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonData = new JSONObject();
            // The request carries only the site id from preferences, "" when unset.
            jsonData.put("siteId", PrefTool.getString(context,"siteId",""));
            String param = jsonData.toString();
            String signSrc = param + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSrc.getBytes())).trim());
            map.put("service_code", "QUERY_CURRENTTIME");
        } catch (Exception e) {
            Log.e("SynchronizationTimeTool.synchronizationTime"+e.toString());
        }
        OkhttpUtil.getInstance().doPostForFormZto(context,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        //网络异常
                        MySound.getMySound(context).playSound(1);
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        // The follow-up dialog depends on the connection: on Wi-Fi the user is
                        // asked to reconnect, otherwise to connect to Wi-Fi and sync again from
                        // settings.
                        if (NetCheckUtil.isWifi(context)) {
                            //自定义弹窗
                            MyDialog.showDialogDiyTwoMessage("时间更新超时，请再次重新连接，否则会造成货量丢失", "马上重连", "暂时关闭", context, 11);
                        } else {
                            //自定义弹窗
                            MyDialog.showDialogDiyTwoMessage("时间更新失败，请先连接wifi，再在设置中时间同步，否则会造成货量丢失", "连接wifi", "暂时关闭", context, 12);
                        }
                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("status")) {
                                // The server time sits under date.time. It is converted once with
                                // DateUtil.getLong, and that same long is what every device path
                                // below applies.
                                JSONObject object = jsonObject.optJSONObject("date");
                                long timeNow = DateUtil.getLong(object.optString("time"));

                                // The branches are tested in this order and the first match wins,
                                // so the two manufacturer checks take precedence over the
                                // Build.MODEL checks.
                                if ("NORBETO".equals(DeviceManagerMy.getManufacturer())) {
                                    NorbetoJNI mJNI = NorbetoJNI.getInstance(context);
                                    // This manufacturer sets the clock directly through its JNI
                                    // library, with the time passed as a decimal string.
                                    mJNI.SetSystemTime(String.valueOf(timeNow));
                                    ToastUtil.showToast(context, "时间同步成功");
                                } else if ("Seuic".equals(DeviceManagerMy.getManufacturer())) {
                                    // On Android 8.0 (O) and later, this manufacturer gets a
                                    // broadcast aimed at one package, with the time as a long
                                    // extra and no toast. Older releases get a different action,
                                    // with the time as a string extra.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Intent intent = new Intent(
                                                "com.seuic.settings.SETTIME_ACTION");
                                        intent.setPackage("com.seuic.seuicserver");
                                        intent.putExtra("time", timeNow);
                                        context.sendBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent(
                                                "com.sf.fss.SETTIME_ACTION");
                                        intent.putExtra("time", timeNow + "");
                                        context.sendBroadcast(intent);
                                        ToastUtil.showToast(context, "时间同步成功");
                                    }
                                } else if ("EVROVEL_X9S".equals(Build.MODEL) ||
                                        "EVROVEL_X10".equals(Build.MODEL) ||
                                        "EVROVEL_G2".equals(Build.MODEL) ||
                                        "EVROVEL_X13".equals(Build.MODEL) ||
                                        "EVROVEL_G5".equals(Build.MODEL)) {
                                    // For the listed models, the time is sent as a long "datetime"
                                    // extra in a broadcast.
                                    Intent intent = new Intent(
                                            "com.evrovel.action.SET_DATETIME");
                                    intent.putExtra("datetime", timeNow);
                                    context.sendBroadcast(intent);
                                    ToastUtil.showToast(context, "时间同步成功");
                                } else if ("S9".equals(Build.MODEL) || "R330".equals(Build.MODEL) || "S570".equals(Build.MODEL)) {
                                    // These models use one of two action names, chosen by
                                    // VersionUtils.isOldBuildVersion(); the "datetime" extra is
                                    // the same in both.
                                    if(VersionUtils.isOldBuildVersion()) {
                                        Intent intent = new Intent(
                                                "com.yto.action.SET_DATETIME");
                                        intent.putExtra("datetime", timeNow);
                                        context.sendBroadcast(intent);
                                        ToastUtil.showToast(context, "时间同步成功");
                                    } else {
                                        Intent intent = new Intent(
                                                "com.evrovel.action.SET_DATETIME");
                                        intent.putExtra("datetime", timeNow);
                                        context.sendBroadcast(intent);
                                        ToastUtil.showToast(context, "时间同步成功");
                                    }
                                } else {
                                    // Unrecognized devices return here without changing the clock,
                                    // so isTimeOk keeps its previous value.
                                    return;
                                }
                            } else {
                                MySound.getMySound(context).playSound(1);
                                ToastUtil.showToast(context, "时间同步成功" + jsonObject.getString("errMessage"));
                                return;
                            }
                            // Reached only after one of the device branches above has run.
                            PDAApplication.isTimeOk = true;

                        } catch (JSONException e) {
                            // Only JSONException is caught here. The toast shows the raw reply
                            // together with the exception text.
                            Log.e("SynchronizationTimeTool.synchronizationTime"+e.toString());
                            MySound.getMySound(context).playSound(1);
                            ToastUtil.showToast(context, "时间同步成功" + s + "异常" + e);
                        }
                    }
                });
    }

}
