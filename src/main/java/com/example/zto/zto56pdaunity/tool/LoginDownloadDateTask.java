/*
 * Refreshes the device's local reference tables in the background and then prunes old rows from
 * the scan and operation tables. The task is driven by the `data` string: each keyword found in it
 * issues one signed form POST. Each response is written through a table's DB helper inside a
 * transaction on the shared `PDAApplication.database`. Progress strings from every callback go
 * through `publishProgress` to `onProgressUpdate`, which forwards them to the caller's `Handler`.
 * Employee and limit-site downloads depend on `getSiteInfo`: they are started only from its
 * success path, after the site id and code are saved to preferences.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.DraftsQuickDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.NewScanDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicErrorDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaKeepScanDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaLinitSiteDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNetWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaProblemDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeMobileWorkDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSlipTypeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaStayTypeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaTransportDB;
import com.example.zto.zto56pdaunity.db.dbhelper.TemporaryLoadingDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.RequestModelFromList;
import com.example.zto.zto56pdaunity.station.model.results.PdaDict;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
import com.example.zto.zto56pdaunity.station.model.results.PdaProblem;
import com.example.zto.zto56pdaunity.station.model.results.PdaSite;
import com.example.zto.zto56pdaunity.station.model.results.PdaSlipType;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The `String` progress type carries human-readable status texts to the caller. The `String`
 * result is unused, because `doInBackground` returns null and `onPostExecute` adds nothing.
 */
public class LoginDownloadDateTask extends AsyncTask<String, String, String> {

    /**
     * Used for toasts, sounds, preferences and dialogs. `getSiteInfo` casts it to `BaseActivity`
     * when the bound site has changed, so that path needs an activity context.
     */
    private Context context;
    /**
     * Caller's handler. It receives one message per progress string, built in `onProgressUpdate`.
     */
    private Handler mHandler;
    /**
     * Keyword string that chooses which downloads `doInBackground` starts.
     */
    private String data;

    /**
     * Stores the three references only. No request starts until `execute` is called, and
     * `doInBackground` then expects `strings[0]` and, if "employee" is requested, `strings[1]`.
     */
    public LoginDownloadDateTask(Handler handler, Context context, String data) {
        this.mHandler = handler;
        this.context = context;
        this.data = data;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Each check is a plain substring test, not an exact match. One string such as
        // "site,basic,employee" therefore starts three downloads, and the order of these ifs is
        // the order in which the requests are issued.
        if (data.contains("site")) {
            downloadSiteData(strings[0]);
        }
        if (data.contains("basic")) {
            downloadBasicData(strings[0]);
        }
        if (data.contains("sliptype")) {
            downloadSlipTypeData(strings[0]);
        }
        if (data.contains("problem")) {
            downloadProblemTypeData(strings[0]);
        }
        if (data.contains("transport")) {
            downloadTransportModeData(strings[0]);
        }

        if (data.contains("staytype")) {
            downloadStayTypeData(strings[0]);
        }
        // Employee data is not fetched here directly. `strings[1]` is the type passed to
        // `getSiteInfo`, which looks up the bound site first and then starts the employee and
        // limit-site downloads with the code and id it gets back.
        if (data.contains("employee")) {
            getSiteInfo(strings[1]);
        }
        // The bill-rule download is not gated by any keyword, so it is requested on every run of
        // the task.
        downloadRegular();
        // Most tables share one cutoff string, built by `DateUtil.getMoutianMD` with an offset of
        // -14. Each table helper receives it and applies its own date column: clear, scan, created
        // or upload time, as the method names show.
        String mouDate = DateUtil.getMoutianMD(-14);
        PdaSignDataDB.deleteClearData(mouDate);
        PdaKeepScanDB.deleteClearData(mouDate);
        // The basic-error table gets a shorter offset of -3 instead of the shared -14 cutoff.
        String threeBack = DateUtil.getMoutianMD(-3);
        PdaBasicErrorDataDB.deleteClearData(threeBack);
        PdaRealTimeMobileWorkDB.deleteClearData(mouDate);
        PdaScanTrayDataDB.deleteClearData(mouDate);
        PdaSetCageDB.deleteClearData(mouDate);
        CarOperationDB.deleteClearData(mouDate);
        // The scan upload date table uses the shortest offset, -2.
        String twoBack = DateUtil.getMoutianMD(-2);
        PdaScanUploadDateDB.deleteClearData(twoBack);
        PdaMoveErrorDB.deleteDataByScanTime(mouDate);
        PdaChangeStatusDataDB.deleteDataByCreatedTime(mouDate);
        PdaNetWorkDataDB.deleteDataByUploadTime(mouDate);
        TemporaryLoadingDataDB.deleteDataByScanTime(mouDate);
        NewScanDataDB.deleteClearData(mouDate);
        DraftsQuickDataDB.deleteClearData(mouDate);
        // Nothing reads this result; all outcomes have already been reported through
        // `publishProgress` and toasts.
        return null;
    }

    /**
     * 网点流水线信息
     */
    private void downloadBasicData(String site) {
        // Downloads the site pipeline table and replaces the local copy completely. The request
        // always sends the same fixed date, so the server is asked for the full list each time;
        // the `site` argument is not put into the request.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            // Fixed start date, sent as the "date" field of the query.
            String time = "2014-01-01 00:00:00";
            jsonObject_param.put("date", time);
            // Signing scheme shared by every request in this class. The exact JSON text sent as
            // "param" is concatenated with `Common.ztoKey`, hashed with MD5, and the hash bytes
            // are Base64-encoded into "data_digest". The digest therefore covers the same string
            // the server receives.
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            // `trim` removes surrounding whitespace, such as a trailing line break, from the
            // Base64 text before it is sent as a form value.
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_BASIC_PIPELINE");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If building the JSON above threw, the exception is only printed. The POST is still sent
        // with whatever entries reached the map by then.
        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        // Network or server failure: the sound, the toast and a progress message
                        // all report it, and the local table is left untouched.
                        MySound.getMySound(context).playSound(1);
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        publishProgress("网点流水线数据请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // `org.json` `getBoolean` accepts a JSON boolean or the strings
                            // "true"/"false" and throws for anything else. That exception lands in
                            // the catch below. The value is then turned back into text for the
                            // comparison.
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                // The server returns its result list under the key "date", not
                                // "data".
                                JSONArray data = jsonObject.getJSONArray("date");
                                // The old rows are removed before any new one is inserted, so the
                                // table ends up holding exactly the server's list.
                                PdaBasicDataDB.deleteAllBasic();

                                // Inserting all rows in one transaction avoids a commit per row.
                                // If any row lacks `siteId`, `pipelineCode` or `pipelineSn`,
                                // `getString` throws, `setTransactionSuccessful` is skipped, and
                                // `endTransaction` in the finally block rolls the inserts back.
                                PDAApplication.database.beginTransaction();
                                try {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.getJSONObject(i);
                                    PdaBasicDataModel model = new PdaBasicDataModel();
                                    model.setSiteId(jsonObject1.getString("siteId"));
                                    model.setPipelineCode(jsonObject1.getString("pipelineCode"));
                                    model.setPipelineSn(jsonObject1.getString("pipelineSn"));
                                    // Rows from this download carry an empty update time; the
                                    // server sends none.
                                    model.setUpdateTime("");
                                    PdaBasicDataDB.insertDate(model);
                                }
                                // Marks the inserts for commit. `endTransaction` in the finally
                                // block commits only when this line was reached.
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }
                                // Success is reported only after the transaction has ended.
                                publishProgress("网点流水线数据下载成功");
                            } else {
                                // When `status` is false the server's text goes to the toast,
                                // while the handler receives the literal progress string
                                // "errMessage".
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }
                        } catch (Exception e) {
                            // A parse failure reports the exception text in a toast and a fixed
                            // failure string to the handler.
                            ToastUtil.showToast(context, "网点流水线数据解析异常" + e);
                            publishProgress("网点流水线数据解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    /**
     * 正则
     */
    private void downloadRegular() {
        // Downloads the bill-number rules and stores them in preferences as three pipe-joined
        // strings: "zhuRule", "ziRule" and "huiRule". Nothing is written to the database here, and
        // later scans can read these keys.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            // Same fixed start date as the pipeline request, but sent under the key "time".
            jsonObject_param.put("time", "2014-01-01 00:00:00");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_BILL_RULE");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(context).playSound(1);
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        publishProgress("正则请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                // Each element must have string fields "ruleType" and "ruleValue";
                                // a missing one throws into the catch, and no preference is
                                // changed in that case.
                                JSONArray data = jsonObject.getJSONArray("date");

                                StringBuffer stringBufferZhu = new StringBuffer();
                                StringBuffer stringBufferZi = new StringBuffer();
                                StringBuffer stringBufferHui = new StringBuffer();

                                // Sorts every rule value into one of three buffers by its type and
                                // appends a trailing "|" after each one. For example, master-bill
                                // values "A" and "B" build "A|B|".
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.getJSONObject(i);

                                    // Literal match on the Chinese type names. "主单" (master bill)
                                    // goes to the first buffer, "子单" (sub bill) to the second, and
                                    // every other type to the third.
                                    if ("主单".equals(jsonObject1.getString("ruleType"))) {
                                        stringBufferZhu.append(jsonObject1.getString("ruleValue") + "|");
                                    } else if ("子单".equals(jsonObject1.getString("ruleType"))) {
                                        stringBufferZi.append(jsonObject1.getString("ruleValue") + "|");
                                    } else {
                                        stringBufferHui.append(jsonObject1.getString("ruleValue") + "|");
                                    }
                                }

                                // An empty group is stored as "", which clears any earlier value,
                                // so the preference always reflects the latest response.
                                if ("".equals(stringBufferZhu.toString())) {
                                    PrefTool.setString(context, "zhuRule", "");
                                } else {
                                    // Drops the final "|", so "A|B|" is saved as "A|B". The length
                                    // check above guarantees at least one character is there to
                                    // remove.
                                    String zhu = stringBufferZhu.substring(0, stringBufferZhu.length() - 1);
                                    PrefTool.setString(context, "zhuRule", zhu);
                                }


                                if ("".equals(stringBufferZi.toString())) {
                                    PrefTool.setString(context, "ziRule", "");
                                } else {
                                    String zi = stringBufferZi.substring(0, stringBufferZi.length() - 1);
                                    PrefTool.setString(context, "ziRule", zi);
                                }

                                if ("".equals(stringBufferHui.toString())) {
                                    PrefTool.setString(context, "huiRule", "");
                                } else {
                                    String hui = stringBufferHui.substring(0, stringBufferHui.length() - 1);
                                    PrefTool.setString(context, "huiRule", hui);
                                }

                            } else {
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(context, "正则请求解析异常" + e);
                            publishProgress("正则请求解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    /**
     * 下载网点数据
     */

    private void downloadSiteData(String moblie) {

        // Incremental site download. The stored update time is sent as "time", and the rows
        // returned are merged into the local site table by `handleSiteData` rather than replacing
        // it.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            // The last update time is read from the local row for site id "1838". `handleSiteData`
            // stamps every merged row with one shared time, so any downloaded row carries the
            // marker.
            String time = PdaSiteDB.selectUpdateTime("1838");
            // An empty result means no such row is stored yet. In that case a fixed early time is
            // sent instead.
            if (!"".equals(time)) {
                jsonObject_param.put("time", time);
            } else {
                jsonObject_param.put("time", "2014-09-01 17:17:30");
            }
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_SITE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The site download is the only request here built with `getInstance(600000, 600000,
        // 600000)`. The employee and site-info calls use 10000, and the rest use the default
        // `getInstance()`.
        OkhttpUtil.getInstance(600000, 600000, 600000).doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("网点数据下载请求失败");
                        MySound.getMySound(context).playSound(1);
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        Log.e("LoginDownloadDateTask.downloadSiteData" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                JSONArray data = jsonObject.getJSONArray("date");

                                // Parsing and storing are handed to `handleSiteData`, which does
                                // the database work on its own thread.
                                handleSiteData(data);
                            } else {
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "下载网点数据解析异常" + e);
                            publishProgress("网点数据下载解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    private void handleSiteData(final JSONArray data) {
        // One timestamp is taken before the worker starts and is shared by every row plus the
        // final `updateTime` call. The next request then sends this value back as its "time".
        final String updateAllTime = DateUtil.getDateTime(new Date());
        // Runs the upsert loop on a new thread. Results come back through `siteHandler` rather
        // than directly from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PDAApplication.database.beginTransaction();
                    try {
                    // A single `PdaSite` is reused for every element. All twelve setters run on
                    // each pass, so no field keeps a value from the previous element. This relies
                    // on the helpers reading the object rather than keeping it.
                    PdaSite site = new PdaSite();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        site.setSiteId(jsonObject1.getLong("siteId"));
                        site.setSiteCode(jsonObject1.getString("siteCode"));
                        site.setSiteName(jsonObject1.getString("siteName"));
                        site.setSitePinYin(jsonObject1.getString("sitePinYin"));
                        site.setSiteType(jsonObject1.optString("siteType", ""));
                        site.setSiteTypeID(jsonObject1.optLong("siteTypeId"));
                        site.setParentSiteCode(jsonObject1.optString("parentSiteCode", ""));
                        site.setRdStatus(jsonObject1.getLong("rdStatus"));
                        site.setFirstCenterSiteId(jsonObject1.getLong("firstCenterSiteId"));
                        site.setProvinceAreaId(jsonObject1.optString("provinceAreaId", ""));
                        site.setProvinceId(jsonObject1.optString("provinceId", ""));
                        // Rows written in this run all get the same update time, regardless of
                        // what the server sent.
                        site.setUpdateTime(updateAllTime);

                        //判断是否更新或者插入
                        String siteId = String.valueOf(site.getSiteId());
                        // Upsert by id: a non-empty stored update time means the row exists and is
                        // updated; otherwise it is inserted. For example, id 42 already stored
                        // leads to `update`, while a new id leads to `insertDate`.
                        String siteData = PdaSiteDB.selectUpdateTime(siteId);
                        if (!"".equals(siteData)) {
                            PdaSiteDB.update(site);
                        } else {
                            PdaSiteDB.insertDate(site);
                        }
                    }
                    // Applies the shared timestamp through `PdaSiteDB.updateTime` inside the same
                    // transaction, after the last upsert.
                    PdaSiteDB.updateTime(updateAllTime);
                    PDAApplication.database.setTransactionSuccessful();
                    } finally {
                    PDAApplication.database.endTransaction();
                    }

                    // Reached only after the transaction has ended without an exception. Any
                    // failure skips this and goes to the catch, which reports what=2.
                    publishProgress("网点数据下载成功");
                    siteHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // Carries the exception text to `siteHandler` as `msg.obj`, to be shown in the
                    // failure toast.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = e.toString();
                    siteHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Created with `new Handler()` during field initialisation, so it is bound to the Looper of
     * the thread that constructs this task. That thread must have one. The codes are 1 for
     * success, which only toasts, and 2 for failure, which toasts, publishes and plays the error
     * sound.
     */
    private Handler siteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast(context, "网点数据下载成功");
                    break;
                case 2:
                    ToastUtil.showToast(context, "下载网点数据解析异常" + msg.obj.toString());
                    publishProgress("网点数据下载解析失败");
                    MySound.getMySound(context).playSound(1);
                    break;
            }
        }
    };


    /**
     * Replaces the whole employee table with the server's list for the given site code. It is
     * started only from `getSiteInfo` after the site is confirmed; the `updateTime` argument is
     * not put into the request.
     */
    private void downloadEmployeeData(String updateTime, String siteCode) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("siteCode", siteCode);
            // "time" is always sent empty here, unlike the site request, which sends its last
            // update time.
            jsonObject_param.put("time", "");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_EMPLOYEE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Uses timeouts of 10000, the same as `getSiteInfo`.
        OkhttpUtil.getInstance(10000, 10000, 10000).doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("员工数据下载请求失败");
                        MySound.getMySound(context).playSound(1);
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The date format lets Gson read date fields in "yyyy-MM-dd HH:mm"
                            // form while mapping the response into `PdaEmployee` objects.
                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.setDateFormat("yyyy-MM-dd HH:mm");
                            Gson gson = gsonb.create();

                            // The anonymous `TypeToken` subclass preserves the generic element
                            // type, so `getDate()` yields a list of `PdaEmployee` instead of raw
                            // maps.
                            RequestModelFromList requestModelFromList = gson.fromJson(response,
                                    new TypeToken<RequestModelFromList<PdaEmployee>>() {
                                    }.getType());
                            // Here the status is compared as a string; any value other than "true"
                            // takes the error branch.
                            String status = requestModelFromList.getStatus();
                            if ("true".equals(status)) {
                                List<PdaEmployee> pdaEmployees = requestModelFromList.getDate();
                                // The existing employees are deleted before the new list is
                                // inserted, so only the latest site's employees remain.
                                PdaEmployeeDB.deleteEmployee();

                                // All inserts share one transaction, committed when
                                // `endTransaction` follows `setTransactionSuccessful`.
                                PDAApplication.database.beginTransaction();
                                for (PdaEmployee employee : pdaEmployees) {
                                    PdaEmployeeDB.insertDate(employee);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                PDAApplication.database.endTransaction();
                                publishProgress("员工数据下载成功");
                                ToastUtil.showToast(context, "员工数据下载成功");
                            } else {
                                String infor = requestModelFromList.getErrMessage();
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "员工数据下载请求解析失败" + e);
                            publishProgress("员工数据下载请求解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    /**
     * 下载差错类型
     */
    private void downloadSlipTypeData(String moblie) {
        // Downloads the slip (error) type list and replaces the local table. The `moblie` argument
        // is not used in the request.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            // "time" is sent empty, as in the other dictionary downloads.
            jsonObject_param.put("time", "");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_SLIP_TYPE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("差错类型数据下载失败");
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                JSONArray data = jsonObject.getJSONArray("date");
                                // The old slip types are cleared before the transactional insert,
                                // the same replace pattern as the pipeline download.
                                PdaSlipTypeDB.deleteSlipType();

                                PDAApplication.database.beginTransaction();
                                try {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.getJSONObject(i);
                                    PdaSlipType pdaSlipType = new PdaSlipType();
                                    pdaSlipType.setSlipId(jsonObject1.getLong("slipId"));
                                    pdaSlipType.setSlipCode(jsonObject1.getString("slipCode"));
                                    pdaSlipType.setSlipName(jsonObject1.getString("slipName"));
                                    pdaSlipType.setSlipPinYin(jsonObject1.getString("slipPinYin"));
                                    pdaSlipType.setParentSlipCode(jsonObject1.getString("parentSlipCode"));
                                    // The server's booleans are stored as 1 or 0. Each of these
                                    // four flags must be present as a boolean; a missing one
                                    // throws, skips `setTransactionSuccessful`, and the inserts
                                    // roll back.
                                    if (jsonObject1.getBoolean("idPicUp")) {
                                        pdaSlipType.setIdPicUp(1);
                                    } else {
                                        pdaSlipType.setIdPicUp(0);
                                    }
                                    if (jsonObject1.getBoolean("isCenterUser")) {
                                        pdaSlipType.setIsCenterUser(1);
                                    } else {
                                        pdaSlipType.setIsCenterUser(0);
                                    }
                                    if (jsonObject1.getBoolean("isSiteUse")) {
                                        pdaSlipType.setIsSiteUse(1);
                                    } else {
                                        pdaSlipType.setIsSiteUse(0);
                                    }
                                    if (jsonObject1.getBoolean("isSignUse")) {
                                        pdaSlipType.setIsSignUse(1);
                                    } else {
                                        pdaSlipType.setIsSignUse(0);
                                    }
                                    // `rdStatus` is read as an int here, while the site download
                                    // reads its `rdStatus` as a long.
                                    pdaSlipType.setRdStatus(jsonObject1.getInt("rdStatus"));
                                    PdaSlipTypeDB.insertDate(pdaSlipType);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }

                                publishProgress("差错类型数据下载成功");
                                ToastUtil.showToast(context, "差错类型数据下载成功");
                            } else {
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "差错类型数据下载请求解析失败" + e);
                            publishProgress("差错类型数据下载请求解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    /**
     * 下载问题件类型
     */
    private void downloadProblemTypeData(String moblie) {

        // Downloads the problem-item types through the Gson path and replaces the local problem
        // table. The `moblie` argument is not used in the request.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("time", "");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_PROBLEM_TYPE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("问题件类型数据下载失败");
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.setDateFormat("yyyy-MM-dd HH:mm");
                            Gson gson = gsonb.create();

                            // Same `RequestModelFromList` wrapper as the employee download, typed
                            // to `PdaProblem`.
                            RequestModelFromList requestModelFromList = gson.fromJson(response,
                                    new TypeToken<RequestModelFromList<PdaProblem>>() {
                                    }.getType());
                            String status = requestModelFromList.getStatus();
                            if ("true".equals(status)) {
                                List<PdaProblem> problems = requestModelFromList.getDate();
                                // Clears the table before the transactional insert, so a
                                // successful response replaces every stored problem type.
                                PdaProblemDB.deleteProblems();

                                PDAApplication.database.beginTransaction();
                                for (PdaProblem problem : problems) {
                                    PdaProblemDB.insertDate(problem);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                PDAApplication.database.endTransaction();
                                publishProgress("问题件类型数据下载成功");
                                ToastUtil.showToast(context, "问题件类型数据下载成功");
                            } else {
                                String infor = requestModelFromList.getErrMessage();
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "问题件类型数据下载请求解析失败" + e);
                            publishProgress("问题件类型数据下载请求解析失败");
                            MySound.getMySound(context).playSound(1);
                        }

                    }
                });
    }

    /**
     * 下载运输方式数据
     */
    private void downloadTransportModeData(String moblie) {

        // Downloads the transport modes as generic `PdaDict` entries and replaces
        // `PdaTransportDB`'s table. The `moblie` argument is not used in the request.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("time", "");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_TRANSPORT_MODE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("运输方式数据下载失败");
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.setDateFormat("yyyy-MM-dd HH:mm");
                            Gson gson = gsonb.create();

                            // Transport modes and stay types share the `PdaDict` model; only the
                            // service code and the target table tell them apart.
                            RequestModelFromList requestModelFromList = gson.fromJson(response,
                                    new TypeToken<RequestModelFromList<PdaDict>>() {
                                    }.getType());
                            String status = requestModelFromList.getStatus();
                            if ("true".equals(status)) {
                                List<PdaDict> transportModes = requestModelFromList.getDate();
                                // The old transport modes are removed before the new list is
                                // inserted in one transaction.
                                PdaTransportDB.deletePdaTransport();

                                PDAApplication.database.beginTransaction();
                                for (PdaDict obj : transportModes) {
                                    PdaTransportDB.insertDate(obj);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                PDAApplication.database.endTransaction();

                                publishProgress("运输方式数据下载成功");
                                ToastUtil.showToast(context, "运输方式数据下载成功");
                            } else {
                                String infor = requestModelFromList.getErrMessage();
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "运输方式数据下载请求解析失败" + e);
                            publishProgress("运输方式数据下载请求解析失败");
                            MySound.getMySound(context).playSound(1);

                        }
                    }
                });
    }

    /**
     * 下载留仓扫描数据
     */
    private void downloadStayTypeData(String moblie) {
        // Downloads the stay (hold-in-warehouse) types as `PdaDict` entries into `PdaStayTypeDB`.
        // The `moblie` argument is not used in the request.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("time", "");
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_PDA_STAY_TYPE_EXPORT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        publishProgress("留仓扫描数据下载失败");
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.setDateFormat("yyyy-MM-dd HH:mm");
                            Gson gson = gsonb.create();

                            // Parsed with the same Gson settings and wrapper as the transport
                            // modes.
                            RequestModelFromList requestModelFromList = gson.fromJson(response,
                                    new TypeToken<RequestModelFromList<PdaDict>>() {
                                    }.getType());
                            String status = requestModelFromList.getStatus();
                            if ("true".equals(status)) {
                                List<PdaDict> stayTypes = requestModelFromList.getDate();
                                // The stay-type table is emptied first, so it ends up matching the
                                // response exactly.
                                PdaStayTypeDB.deletePdaStayTpye();

                                PDAApplication.database.beginTransaction();
                                for (PdaDict obj : stayTypes) {
                                    PdaStayTypeDB.insertDate(obj);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                PDAApplication.database.endTransaction();

                                publishProgress("留仓扫描数据下载成功");
                                ToastUtil.showToast(context, "留仓扫描数据下载成功");
                            } else {
                                String infor = requestModelFromList.getErrMessage();
                                ToastUtil.showToast(context, infor);
                                publishProgress("errMessage");
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (Exception e) {
                            ToastUtil.showToast(context, "留仓扫描数据下载请求解析失败" + e);
                            publishProgress("留仓扫描数据下载请求解析失败");
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }

    /**
     * 对线程的进度进行更新
     */
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Each progress string becomes one message. `obtainMessage` takes it from the handler's
        // pool, so its target is already set.
        Message message = mHandler.obtainMessage();
        // Every `publishProgress` call in this class passes exactly one string, so the caller
        // receives what=1 with that text in `obj`. what=2 would only follow a null array.
        if (values != null) {
            message.what = 1;
            message.obj = values[0];
        } else {
            message.what = 2;
        }
        // `sendMessage` queues the message on the caller's handler.
        mHandler.sendMessage(message);
    }

    @Override
    protected void onPostExecute(String result) {
        // No completion message is sent, so the caller cannot tell from this method when all the
        // downloads have finished.
        super.onPostExecute(result);
    }

    /**
     * 获取网点信息
     *
     * @param type 为 dataDownload 时表示网点数据下载功能
     */
    private void getSiteInfo(final String type) {
        // Asks the server which site this device is bound to, identified by manufacturer and a
        // value stored under the preference key "manufacturer". On success it saves the site to
        // preferences and then starts the employee and limit-site downloads.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("manufacturer", DeviceManagerMy.getManufacturer());
            jsonObject_param.put("sys_Sn", PrefTool.getString(context,"manufacturer",""));
            // Sent as the number 251, not a string, so it appears unquoted in the signed JSON.
            jsonObject_param.put("u_Code", 251);
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_JK_QUERY_SITE");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Posts to `Common.backgroundAddressUrl`, not to the data-download address the other
        // requests use.
        OkhttpUtil.getInstance(10000, 10000, 10000).doPostForForm(Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);
                        publishProgress("获取网点当前信息请求失败,无法下载员工数据");
                    }

                    @Override
                    public void onResponse(String responses) {
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                // For this service "date" is a single object, not an array.
                                // `siteId`, `siteName`, `siteCode` and `siteTypeId` are required,
                                // and a missing one throws `JSONException`.
                                JSONObject date = jsonObject.getJSONObject("date");
                                long siteId = date.getLong("siteId");
                                String siteName = date.getString("siteName");
                                String siteCode = date.getString("siteCode");
                                String siteTypeId = date.getString("siteTypeId");
                                //判断如果是站点数据，当更换站点时，需要进行提示，和阻止操作
                                if (type.equals("dataDownload")) {
                                    // In "dataDownload" mode a change of bound site stops the
                                    // chain. For example, stored "100" with returned "200" shows
                                    // the dialog and returns before preferences are changed or
                                    // employees fetched. A first run, with stored "", passes
                                    // through.
                                    String oldSiteCode = PrefTool.getString(context, "siteCode", "");
                                    if (!"".equals(oldSiteCode) && !siteCode.equals(oldSiteCode)) {
                                        MyDialog.showDialogDiyMessage("SN绑定网点已更换，无法下载员工和限制网点信息，请重启程序", "我知道了",
                                                (BaseActivity) context, 1);
                                        publishProgress("SN绑定网点已更换，无法下载员工和限制网点信息，请重启程序");
                                        return;
                                    }
                                }
                                // The new site is saved before the follow-up downloads start, so
                                // code that reads these preferences sees the current site.
                                PrefTool.setString(context, "siteId", String.valueOf(siteId));
                                PrefTool.setString(context, "siteCode", siteCode);
                                PrefTool.setString(context, "siteName", siteName);
                                PrefTool.setString(context, "siteTypeId", siteTypeId);
                                // Optional fields get defaults: "0.0.0" when the label string is
                                // missing, and `optLong`'s 0 when the parent id is missing.
                                PrefTool.setString(context, "pda_bluetooth_label", date.optString("terminalLableStr", "0.0.0"));
                                PrefTool.setLong(context,"pre_parent_site_id",date.optLong("parentSiteId"));

                                // The two dependent downloads are started only here, on the
                                // success path. The site code feeds the employee query and the
                                // site id feeds the limit-site query.
                                downloadEmployeeData(DateUtil.getDateTime(new Date()), siteCode);
                                dowbloadLimitSiteData(String.valueOf(siteId));
                            } else {
                                // A false status clears the saved site, with `siteTypeId` reset to
                                // "0", and deletes all employees, so no stale site's data remains
                                // after a failed lookup.
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                MySound.getMySound(context).playSound(1);
                                PrefTool.setString(context, "siteId", "");
                                PrefTool.setString(context, "siteCode", "");
                                PrefTool.setString(context, "siteName", "");
                                PrefTool.setString(context, "siteTypeId", "0");
                                PdaEmployeeDB.deleteEmployee();
                                publishProgress("errMessage");
                            }

                        } catch (JSONException e) {
                            // Only `JSONException` is caught here. It triggers the same reset as a
                            // false status, plus a fixed progress string for the caller.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "获取网点当前信息请求解析异常" + e);
                            MySound.getMySound(context).playSound(1);
                            PrefTool.setString(context, "siteId", "");
                            PrefTool.setString(context, "siteCode", "");
                            PrefTool.setString(context, "siteName", "");
                            PrefTool.setString(context, "siteTypeId", "0");
                            PdaEmployeeDB.deleteEmployee();
                            publishProgress("获取网点当前信息请求解析异常");
                        }
                    }
                });
    }

    private void dowbloadLimitSiteData(String siteId) {

        // Replaces the limit-site table for the given site id. Unlike the other downloads, it
        // publishes no progress, so the caller's handler hears nothing about its outcome; failures
        // only show a toast and play the error sound.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject_param = new JSONObject();
            jsonObject_param.put("siteId", siteId);
            String data = jsonObject_param.toString() + Common.ztoKey;
            params.put("param", jsonObject_param.toString());
            String pardata = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            params.put("data_digest", pardata);
            params.put("service_code", "QUERY_SCAN_SITE_LIMIT");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Uses the default `getInstance()` client.
        OkhttpUtil.getInstance().doPostForForm(Common.backgroundAddressDataDownloadUrl, params,
                new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(context, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(context).playSound(1);
                    }

                    @Override
                    public void onResponse(String responses) {
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            String status = jsonObject.getBoolean("status") + "";
                            if (status.equals("true")) {
                                // Each element uses upper-case keys `SITE_ID`, `LIMIT_TYPE` and
                                // `LIMIT_SITE_ID`, read as longs. A non-numeric value throws
                                // `JSONException`.
                                JSONArray data = jsonObject.getJSONArray("date");

                                // Old limits are deleted before the new ones are inserted in one
                                // transaction, matching the other replace-style downloads.
                                PdaLinitSiteDB.deleteData();
                                PDAApplication.database.beginTransaction();
                                try {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.getJSONObject(i);

                                    // The three longs are stored as strings. For example,
                                    // `SITE_ID` 12 becomes "12" in `PdaLinitSite`.
                                    PdaLinitSite pdaLinitSite = new PdaLinitSite(String.valueOf(jsonObject1.getLong("SITE_ID")),
                                            String.valueOf(jsonObject1.getLong("LIMIT_TYPE")),
                                            String.valueOf(jsonObject1.getLong("LIMIT_SITE_ID")));
                                    PdaLinitSiteDB.insertDate(pdaLinitSite);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }
                            } else {
                                // The server's error text is shown, and the existing limit rows
                                // are left as they were.
                                String infor = jsonObject.getString("errMessage");
                                ToastUtil.showToast(context, infor);
                                MySound.getMySound(context).playSound(1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "获取限制网点当前信息请求解析异常" + e);
                            MySound.getMySound(context).playSound(1);
                        }
                    }
                });
    }
}
