package com.example.zto.zto56pdaunity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外包线路时间检测: 外包人员登录后, 每分钟查询本工号签到的外包工, 已全部签退时发出
 * com.example.zto.outsourcing_time_check 广播, BaseActivity 收到后禁止扫描
 */
public class OutsourcingTimeService extends Service {
    private static final long CHECK_TIME = 60 * 1000;
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            queryClockInfo();
            handler.postDelayed(this, CHECK_TIME);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    private void queryClockInfo() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((object.toString() + Common.ztoKey).getBytes())).trim());
            map.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("OutsourcingTimeService.queryClockInfo" + e.toString());
            return;
        }
        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("OutsourcingTimeService.queryClockInfo" + e.toString());
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject bodyJObj = new JSONObject(body);
                    JSONArray clockInfo = bodyJObj.optJSONArray("date");
                    if (bodyJObj.optBoolean("status") && (clockInfo == null || clockInfo.length() == 0)) {
                        sendBroadcast(new Intent("com.example.zto.outsourcing_time_check"));
                    }
                } catch (JSONException e) {
                    Log.e("OutsourcingTimeService.queryClockInfo" + e.toString());
                }
            }
        });
    }
}
