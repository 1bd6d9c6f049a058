/*
 * Sends HTTP requests through one configured OkHttp client: GET, form POST, caller-built requests,
 * XML and raw JSON. Each request is queued, and when the status is 2xx the body is read on an
 * OkHttp worker thread. The caller's OkCallback is then posted to the main thread with the text or
 * with an error. doPostForFormZto adds the app's own steps: it can rewrite and re-sign the "param"
 * JSON, shows a blocking progress dialog, switches the shared Common.isTray and Common.isScan
 * flags, and sends the user back to login when the reply says the session expired. After a
 * transport failure it stores a network record, times doGet probes to an external site and to the
 * app's server, and uploads the result through postNetWorkData and doPostForForm.
 */
package com.example.zto.zto56pdaunity.http.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNetWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNetWorkDataModel;
import com.example.zto.zto56pdaunity.http.logs.Level;
import com.example.zto.zto56pdaunity.http.logs.LoggingInterceptor;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.example.zto.zto56pdaunity.tarck.net.NetworkListener;
import com.example.zto.zto56pdaunity.tool.APKVersionCodeUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.TimeDns;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers normally reach a shared instance through getInstance. Each instance owns its client, its
 * main-thread Handler and its failure counter, so a replaced instance keeps working for calls
 * already in flight.
 */
public class OkhttpUtil {
    private static final String TAG = "OkhtttpUtils";
    /**
     * volatile so the double-checked creation in getInstance() shows other threads a fully built
     * object rather than one still being built.
     */
    private static volatile OkhttpUtil mOkhtttpUtils;
    private OkHttpClient mOkHttpClien;
    /**
     * Timeouts are in milliseconds: 30 s read, 30 s write, 8 s connect. Field initializers run
     * before the constructor bodies, so the no-arg and boolean constructors see these values; the
     * three-argument constructor uses its parameters instead.
     */
    private int readTime = 30 * 1000;
    private int writeTime = 30 * 1000;
    private int connectTime = 8 * 1000;

    /**
     * Rolling counter that gives each stored network-failure record a three-digit suffix. Only the
     * failure callback of doPostForFormZto changes it, and each instance has its own.
     */
    private int trayNumAdd = 0;
    /**
     * OkHttp calls Callback on its own worker threads. Every OkCallback call here is posted
     * through this main-looper Handler, so callers may touch views in onResponse and onFailure.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Default client: the ServerAddress interceptor, the NetworkListener event listener factory,
     * and a TimeDns built with the 8000 ms connect timeout.
     */
    public OkhttpUtil() {
        mOkHttpClien = new OkHttpClient.Builder()
                .addInterceptor(new ServerAddress())
                .connectTimeout(connectTime, TimeUnit.MILLISECONDS)
                .readTimeout(readTime, TimeUnit.MILLISECONDS)
                .eventListenerFactory(NetworkListener.get())
                .writeTimeout(writeTime, TimeUnit.MILLISECONDS)
                .dns(new TimeDns(connectTime))
                .build();
    }
    /**
     * Uses the caller's timeouts in milliseconds, and TimeDns gets the caller's connect timeout.
     * Unlike the other two constructors, it sets no event listener factory.
     */
    public OkhttpUtil(int readTimme, int writeTime, int connectTime) {
        mOkHttpClien = new OkHttpClient.Builder()
                .addInterceptor(new ServerAddress())
                .connectTimeout(connectTime, TimeUnit.MILLISECONDS)
                .readTimeout(readTimme, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTime, TimeUnit.MILLISECONDS)
                .dns(new TimeDns(connectTime))
                .build();
    }

    /**
     * Same as the default client plus OkHttp's retryOnConnectionFailure switch. Passing false
     * stops OkHttp from silently retrying a request after a connection problem.
     */
    public OkhttpUtil(boolean retryOnConnectionFailure) {
        mOkHttpClien = new OkHttpClient.Builder()
                .addInterceptor(new ServerAddress())
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(connectTime, TimeUnit.MILLISECONDS)
                .readTimeout(readTime, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTime, TimeUnit.MILLISECONDS)
                .eventListenerFactory(NetworkListener.get())
                .dns(new TimeDns(connectTime))
                .build();
    }


    /**
     * Lazily builds the default instance with double-checked locking. Later calls return whatever
     * is stored, which may be an instance put there by one of the other overloads.
     */
    public static OkhttpUtil getInstance() {
        if (mOkhtttpUtils == null) {
            synchronized (OkhttpUtil.class) {
                if (mOkhtttpUtils == null) {
                    mOkhtttpUtils = new OkhttpUtil();
                }
            }
        }
        return mOkhtttpUtils;
    }
    /**
     * Unlike the no-arg version, this builds a new instance on every call. When none exists, it is
     * created under the lock; otherwise a fresh one replaces the shared one outside the lock.
     * Later getInstance() calls, including the probes in doPostForFormZto, then use these
     * timeouts.
     */
    public static OkhttpUtil getInstance(int readTimeOut, int writeTimeOut, int connectTimeOut) {
        if (mOkhtttpUtils == null) {
            synchronized (OkhttpUtil.class) {
                if (mOkhtttpUtils == null) {
                    return mOkhtttpUtils = new OkhttpUtil(readTimeOut, writeTimeOut, connectTimeOut);
                }
            }
        }
        return mOkhtttpUtils = new OkhttpUtil(readTimeOut, writeTimeOut, connectTimeOut);
    }

    /**
     * Same replacement rule as the timeout overload: every call stores and returns a new instance
     * built with the given retry setting.
     */
    public static OkhttpUtil getInstance(boolean retryOnConnectionFailure) {
        if (mOkhtttpUtils == null) {
            synchronized (OkhttpUtil.class) {
                if (mOkhtttpUtils == null) {
                    return mOkhtttpUtils = new OkhttpUtil(retryOnConnectionFailure);
                }
            }
        }
        return mOkhtttpUtils = new OkhttpUtil(retryOnConnectionFailure);
    }

    /**
     * Asynchronous GET; the reply reaches okCallback on the main thread. doPostForFormZto uses it
     * for its reachability probes. A malformed uri makes Request.Builder.url throw right away in
     * the calling thread.
     */
    public void doGet(String uri, final OkCallback okCallback){
        Request request = new Request.Builder()
                .get()
                .url(uri)
                .build();
        mOkHttpClien.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport problems such as DNS, connect or timeout errors, or a cancelled call,
                // arrive here on a worker thread. e is final so the posted Runnable can capture
                // it.
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // isSuccessful covers only 2xx codes. string() blocks and can consume the body
                    // only once, so the body is read here, off the main thread, before the text is
                    // handed over.
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        if (okCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    okCallback.onResponse(json);
                                }
                            });
                            // The return skips the generic failure below. It is reached only when
                            // the status was 2xx, the body was read and a callback exists.
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached for non-2xx replies and for body read errors, which get a generic
                // exception whose message means network error. With a null callback the reply is
                // simply dropped.
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });

    }

    /**
     * Form POST that logs its parameters unless the service_code is in the quiet list.
     * postNetWorkData uses this method, so the monitor upload shows no dialog and adds no failure
     * record of its own.
     */
    public void doPostForForm(String uri, final Map<String, String> params, final OkCallback okCallback) {
        // The unbraced if guards only the Log.i line. The check is a substring search in the
        // joined list text, so "QUERY_SEAL_CHEAK" matches, and so does any fragment of a listed
        // code. A missing service_code becomes "null", which is not in the text, so the parameters
        // are logged.
        if (!("UPLOAD_PDA_LOG_INFO" +
                "QUERY_PDA_SITE_EXPORT," +
                "QUERY_PDA_EMPLOYEE_EXPORT," +
                "UPLOAD_PDA_PROBLEM_REGISTER," +
                "QUERY_SEAL_ARRAYIVE," +
                "QUERY_SIGN_PDA," +
                "QUERY_SEALSTART," +
                 "QUERY_SEAL_CHEAK," +
                "QUERY_SEAL_CHEAK_NEW," +
                "UPLOAD_PDA_SIGNED_STATEMENT").contains("" + params.get("service_code")))
        Log.i("参数"+params.toString());
        // Each map entry becomes one form field, in the map's iteration order. OkHttp's
        // FormBody.Builder.add throws on a null value before anything is sent.
        FormBody.Builder fromBuilder = new FormBody.Builder();
        if (params != null) {
            String key = null;
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                fromBuilder.add(key, params.get(key));
            }
        }
        FormBody body = fromBuilder.build();
        Request request = new Request.Builder().post(body)
                .url(uri)
                .build();
        Call call = mOkHttpClien.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Uses the same quiet-list substring rule to decide whether the failure is logged
                // with both service_code and serviceCode.
                if (!("UPLOAD_PDA_LOG_INFO" +
                        "QUERY_PDA_SITE_EXPORT," +
                        "QUERY_PDA_EMPLOYEE_EXPORT," +
                        "UPLOAD_PDA_PROBLEM_REGISTER," +
                        "QUERY_SEAL_ARRAYIVE," +
                        "QUERY_SIGN_PDA," +
                        "QUERY_SEALSTART," +
                        "QUERY_SEAL_CHEAK," +
                        "QUERY_SEAL_CHEAK_NEW," +
                        "UPLOAD_PDA_SIGNED_STATEMENT").contains(""+params.get("service_code"))) {
                    Log.e("异常" + params.get("service_code")+params.get("serviceCode") + e.toString());
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        if (okCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply is logged on the main thread just before the
                                    // callback, unless the code is in the quiet list.
                                    if (!("UPLOAD_PDA_LOG_INFO" +
                                            "QUERY_PDA_SITE_EXPORT," +
                                            "QUERY_PDA_EMPLOYEE_EXPORT," +
                                            "UPLOAD_PDA_PROBLEM_REGISTER," +
                                            "QUERY_SEAL_ARRAYIVE," +
                                            "QUERY_SIGN_PDA," +
                                            "QUERY_SEALSTART," +
                                            "QUERY_SEAL_CHEAK," +
                                            "QUERY_SEAL_CHEAK_NEW," +
                                            "UPLOAD_PDA_SIGNED_STATEMENT").contains(""+params.get("service_code"))) {
                                        Log.i("返回结果" + params.get("service_code")+params.get("serviceCode") + json);
                                    }
                                        okCallback.onResponse(json);
                                }
                            });
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });
    }

    /**
     * The caller builds the whole Request, including URL, body and headers; this method adds only
     * the async dispatch and main-thread callback handling.
     */
    public void doPostForJson(Request request, final OkCallback okCallback) {
        Call call = mOkHttpClien.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        if (okCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                        okCallback.onResponse(json);
                                }
                            });
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });
    }

    // true unless the site type is 139, 140 or 146
    private boolean isContre(Long aLong) {
        // The caller passes siteTypeId parsed from preferences. The "0" default gives true, so a
        // device with no stored site type passes this test.
        return aLong != 139 && aLong != 140 && aLong != 146;
    }



    /**
     * Builds and shows a ProgressDialog from context, so call it on the main thread with an
     * activity that is still alive. context's class name is also used in every log line and
     * network record. The shared Common.isTray and Common.isScan flags are cleared for the request
     * and set back in its callbacks.
     */
    public void doPostForFormZto(final BaseActivity context, String uri, final  Map<String, String> paramss, final OkCallback okCallback) {
        // params is the caller's own map, not a copy, so the param and data_digest edits below are
        // also visible to the caller.
        Map<String, String> params = paramss;
        // The rewrite runs only when all three hold: a non-empty move-user token in preferences, a
        // siteTypeId that passes isContre, and a service_code found in the move/assist list.
        // siteTypeId must be numeric, because Long.valueOf runs before the list check.
        if (!PrefTool.getString(context, "pda_is_move_user_token", "").equals("") && isContre( Long.valueOf(PrefTool.getString(context, "siteTypeId", "0")))&& ("NEW_QUERY_PDATRAY_MOVE," +
                "UPDATE_TRAY_MOVE_TIME," +
                "MOVE_JOB_SEARCH," +
                "REFRESH_ASSIST_HEWB_RECORD," +
                "UPLOAD_ASSIST_HEWB_RECORD").contains(""+params.get("service_code"))) {

            // codeNo joins user_id, employee_code and siteId with no separator; for example 12, E7
            // and 305 give "12E7305".
            if (params.get("param") != null) {
                try {
                    JSONObject obj = new JSONObject(params.get("param"));
                    obj.put("moveUserToken", PrefTool.getString(context, "pda_is_move_user_token", ""));
                    obj.put("jobName", PrefTool.getString(context, "employee_job", ""));
                    obj.put("codeNo", PrefTool.getString(context, "user_id", "") + PrefTool.getString(context, "employee_code", "") + PrefTool.getString(context, "siteId", ""));
                    // The old digest is removed because param changes. The new param is stored
                    // now, before the stripping below, so the sent JSON keeps its images while the
                    // digest is computed over the stripped text.
                    params.remove("param");
                    params.remove("data_digest");
                    params.put("param", obj.toString());

                    // Stripping removes the top-level images array, the images and problemTypeName
                    // of each problemExpress item, and the images of each signs item. Array
                    // elements are cast to JSONObject, so a non-object element throws and is
                    // caught below.
                    if (obj.optJSONArray("images") != null) {
                        obj.remove("images");
                    }
                    if (obj.optJSONArray("problemExpress") != null) {
                        JSONArray jsonArray = obj.getJSONArray("problemExpress");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj1 = (JSONObject) jsonArray.get(i);
                            obj1.remove("images");
                            obj1.remove("problemTypeName");
                        }
                    }
                    if (obj.optJSONArray("signs") != null) {
                        JSONArray jsonArray = obj.getJSONArray("signs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj1 = (JSONObject) jsonArray.get(i);
                            obj1.remove("images");
                        }
                    }
                    // Digest = Base64 of the MD5 of (JSON text + Common.ztoKey), trimmed.
                    // postNetWorkData signs its upload the same way.
                    String datadigest = Base64.encryptBASE64(MD5.encryptMD5((obj.toString() + Common.ztoKey).getBytes())).trim();
                    params.put("data_digest", datadigest);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Prefix plus current milliseconds. The same value heads the request, reply and failure
        // log lines, so they can be matched up.
        final String timeId="参反时对--"+DateUtil.getMillis(new Date());
        // Codes outside the quiet list log the full parameter map. Quiet codes log only the param
        // JSON, minus images, problemExpress images and names, signs images and files. Quiet codes
        // without a param log nothing.
        if (!("UPLOAD_PDA_LOG_INFO" +
                "QUERY_PDA_SITE_EXPORT," +
                "QUERY_PDA_EMPLOYEE_EXPORT," +
                "UPLOAD_PDA_PROBLEM_REGISTER," +
                "QUERY_SEAL_ARRAYIVE," +
                "QUERY_SIGN_PDA," +
                "QUERY_SEALSTART," +
                "QUERY_SEAL_CHEAK," +
                "QUERY_SEAL_CHEAK_NEW," +
                "UPLOAD_PDA_SIGNED_STATEMENT").contains(""+params.get("service_code"))) {
            Log.i(timeId+context.getLocalClassName() + "参数" + params.toString());
        }else if ( params.get("param") != null) {
            // log the parameters without the bulky image and file payloads
            try {
                JSONObject obj = new JSONObject(params.get("param"));
                if (obj.optJSONArray("images") != null) {
                    obj.remove("images");
                }
                if (obj.optJSONArray("problemExpress") != null) {
                    JSONArray jsonArray = obj.getJSONArray("problemExpress");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj1 = (JSONObject) jsonArray.get(i);
                        obj1.remove("images");
                        obj1.remove("problemTypeName");
                    }
                }
                if (obj.optJSONArray("signs") != null) {
                    JSONArray jsonArray = obj.getJSONArray("signs");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj1 = (JSONObject) jsonArray.get(i);
                        obj1.remove("images");
                    }
                }
                if (obj.optJSONArray("files") != null) {
                    obj.remove("files");
                }
                Log.i(timeId+context.getLocalClassName() + "参数" + obj.toString());
            }catch (Exception e){
                e.printStackTrace();
            }


        }
        // Stays false while the request is in flight; both callbacks set it, and isScan, back to
        // true.
        Common.isTray = false;
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Submission codes get the "submitting" message and all others the "network request in
        // progress" one, using the same substring matching as the other lists.
        if (("QUERY_RECEIVE_SCAN," +
                "QUERY_SEND_SCAN," +
                "QUERY_UPLOAD_ARRIVE_INFOS," +
                "QUERY_DISPARCH_SCAN,UPLOAD_PDA_LOG_INFO").contains(""+params.get("service_code"))) {
            progressDialog.setMessage("正在提交中");
        }else {
            progressDialog.setMessage("网络请求中");
        }
        // Neither back nor a touch outside can close the dialog; only the callbacks below dismiss
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The dialog is shown, and isScan cleared, only when neither serviceCode nor service_code
        // matches this list. For example, service_code "QUERY_PDATRAY" runs with no dialog and
        // leaves isScan unchanged.
        if (!("17120706,17120701,18110115," +
                "QUERY_PDATRAY," +
                "RECORD_OPT_FORCE_LOADING," +
                "REPARI_TRAY," +
                "NEW_ABNORMITY_UPLOAD," +
                "CONFIRM_ASSIST_HEWB_RECORD").contains(""+params.get("serviceCode")) &&
                !("17120706,17120701,18110115," +
                        "QUERY_PDATRAY," +
                        "RECORD_OPT_FORCE_LOADING," +
                        "REPARI_TRAY," +
                        "NEW_ABNORMITY_UPLOAD," +
                        "CONFIRM_ASSIST_HEWB_RECORD").contains(""+params.get("service_code"))) {
            progressDialog.show();
            Common.isScan = false;
        }

        FormBody.Builder fromBuilder = new FormBody.Builder();
        if (params != null) {
            String key = null;
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                fromBuilder.add(key, params.get(key));
            }
        }
        RequestBody body = fromBuilder.build();

        Request request = new Request.Builder().post(body)
                .url(uri)
                .build();
        Call call = mOkHttpClien.newCall(request);
        // Start time for the requestTime stored in the failure record.
        final long startRequestTime = DateUtil.getMillis(new Date());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure path logs, resets the flags, closes the dialog, notifies the caller,
                // then stores and probes a network record.
                Log.e(timeId+context.getLocalClassName() +params.get("service_code") + params.get("serviceCode") + "异常" + e.toString());
                Common.isTray = true;
                Common.isScan = true;
               // Checks that the activity is not finishing, because dismissing a dialog whose
               // window has gone can throw.
               if (!context.isFinishing()&&progressDialog.isShowing()) {
                   progressDialog.dismiss();
               }

                // A failed monitor upload sent through this method ends here, with no callback, no
                // record and no probe, so it cannot start another monitor cycle.
                if ("RECORD_PDA_NETWORK_MONITOR".equals(params.get("service_code"))) {
                    return;
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                        }
                    });
                }

                // Trace: the first failure moves 0 to 1 and gives "001". Once the counter reaches
                // 999, the next failure resets it to 1 and then adds one, giving "002". The suffix
                // makes netWorkId unique even when two failures share a millisecond.
                if (trayNumAdd == 999) {
                    trayNumAdd=1;
                }
                trayNumAdd = trayNumAdd + 1;
                String trayNumStr = String.format("%03d", trayNumAdd);

                // record the failure, then measure reachability of an external site and of our own server
                final String netWorkId = context.getLocalClassName() +params.get("service_code") + params.get("serviceCode") + "异常" + e.toString() + String.valueOf(DateUtil.getMillis(new Date())) + trayNumStr;
                // Stored as scenario, codes and exception joined by commas. service_code and
                // serviceCode are concatenated and any "null" text removed; for example
                // "QUERY_PDATRAY" with no serviceCode gives "QUERY_PDATRAY".
                String msg = context.getLocalClassName() + "," + (params.get("service_code") + params.get("serviceCode")).replace("null", "") + "," + e.toString();

                // Inserted with the request duration and the final "0". The two empty strings are
                // the external and own-server times, which the probes fill in later.
                PdaNetWorkDataDB.insertData(new PdaNetWorkDataModel(
                        netWorkId,
                        PrefTool.getString(context, "siteId", ""),
                        PrefTool.getString(context, "user_id", ""),
                        DateUtil.getDateTime(new Date()),
                        "",
                        "",
                        String.valueOf(DateUtil.getMillis(new Date()) - startRequestTime),
                        PrefTool.getString(context, "manufacturer", ""),
                        APKVersionCodeUtils.getMacFromHardware(),
                        "0",
                        msg
                ));

                // The timing starts just before the external probe. The probes use getInstance(),
                // so they run on whichever instance is shared at that moment, and their callbacks
                // run on the main thread.
                final long startBaiduTime = DateUtil.getMillis(new Date());
                getInstance().doGet("http://www.baidu.com", new OkCallback() {
                    @Override
                    public void onFailure(Exception ex1) {
                        // If the external site is unreachable, both times are stored as 0 and the
                        // chain stops here; this path never uploads the record.
                        PdaNetWorkDataDB.updateBaiduTime(netWorkId,"0");
                        PdaNetWorkDataDB.updateLocalTime(netWorkId,"0");
                    }
                    @Override
                    public void onResponse(String json1) {
                        PdaNetWorkDataDB.updateBaiduTime(netWorkId,String.valueOf(DateUtil.getMillis(new Date()) - startBaiduTime));
                        final long startLocalTime = DateUtil.getMillis(new Date());
                        String localUrl="";
                            // Requests with a service_code probe the base URL plus "test"; others
                            // probe the PDA service URL.
                            if (params.get("service_code") != null) {
                                localUrl = Common.getBaseUrl() + "test";
                            } else {
                                localUrl = Common.getPdaServiceUrl();
                            }
                        getInstance().doGet(localUrl, new OkCallback() {
                            @Override
                            public void onFailure(Exception ex1) {
                                PdaNetWorkDataDB.updateLocalTime(netWorkId,"0");
                                // On an own-server failure, the record is uploaded only for
                                // requests without a service_code. Otherwise it stays stored with
                                // a local time of 0.
                                if (params.get("service_code") == null) {
                                    postNetWorkData(netWorkId, context);
                                }

                            }
                            @Override
                            public void onResponse(String json2) {
                                // Both probes succeeded, so the own-server time is stored and the
                                // record is uploaded.
                                PdaNetWorkDataDB.updateLocalTime(netWorkId,String.valueOf(DateUtil.getMillis(new Date()) - startLocalTime));
                                postNetWorkData(netWorkId, context);

                            }
                        });
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The flags are reset on every reply, successful or not, before anything else.
                Common.isTray = true;
                Common.isScan = true;

               if (!context.isFinishing()&&progressDialog.isShowing()) {
                   progressDialog.dismiss();
               }

                try {
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        // When the body contains the server's session-expired message, all
                        // activities close, LoginActivity starts with the "dialog" extra, and the
                        // cached employee lists are cleared. The callback below still receives the
                        // body.
                        if (json.contains("登录已过期，请重新登录")  ) {
                            ActivityManager.finishAllActivity();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("dialog", "dialog");
                            context.startActivity(intent);
                            BusinessArrayList.pdaEmployees.clear();
                            BusinessArrayList.pdaEmployeeBasicXie.clear();
                            BusinessArrayList.pdaEmployeeBasicMa.clear();
                            BusinessArrayList.pdaEmployeeBasicYi.clear();
                        }

                        if (okCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Every reply is logged except the two export queries, which
                                    // also use substring matching.
                                    if (!("QUERY_PDA_SITE_EXPORT," +
                                            "QUERY_PDA_EMPLOYEE_EXPORT").contains(""+params.get("service_code"))) {
                                        Log.i(timeId+context.getLocalClassName() +params.get("service_code") + params.get("serviceCode") + "返回结果" + json);
                                    }
                                    okCallback.onResponse(json);
                                }
                            });
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Non-2xx replies and body read errors give the caller the generic network-error
                // exception.
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the stored record, builds and signs the monitor JSON, and sends it with service_code
     * RECORD_PDA_NETWORK_MONITOR to Common.backgroundAddressUrl.
     */
    private void postNetWorkData(String netWorkId, Context context) {
        PdaNetWorkDataModel pdaNetWorkDataModel = PdaNetWorkDataDB.selectData(netWorkId);
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // siteId and userId are sent only when non-empty and must then be numeric. The three
            // timing fields must also parse as longs. Any parse or JSON error is logged and the
            // upload is skipped.
            if (!"".equals(pdaNetWorkDataModel.getSiteId())) {
                jsonObject.put("siteId", Long.valueOf(pdaNetWorkDataModel.getSiteId()));
            }
            if (!"".equals(pdaNetWorkDataModel.getUserId())) {
                jsonObject.put("userId", Long.valueOf(pdaNetWorkDataModel.getUserId()));
            }
            jsonObject.put("uploadTime", pdaNetWorkDataModel.getUploadTime());
            jsonObject.put("baiduTime", Long.valueOf(pdaNetWorkDataModel.getBaiduTime()));
            jsonObject.put("localTime", Long.valueOf(pdaNetWorkDataModel.getLocalTime()));
            jsonObject.put("requestTime", Long.valueOf(pdaNetWorkDataModel.getRequestTime()));
            jsonObject.put("snNo", pdaNetWorkDataModel.getSnNo());
            jsonObject.put("mac", pdaNetWorkDataModel.getMac());
            // stored as "scenario,serviceCode,exceptionMessage"
            String[] netWorkMsg = pdaNetWorkDataModel.getNetErrMsg().split(",", 3);
            jsonObject.put("serviceCode", netWorkMsg[1]);
            jsonObject.put("exceptionMessage", netWorkMsg[2]);
            jsonObject.put("businessScenario", netWorkMsg[0]);

            // Signed the same way as in doPostForFormZto: Base64 of the MD5 of the JSON text plus
            // Common.ztoKey.
            String sourceParamStr = jsonObject.toString() + Common.ztoKey;
            param.put("param", jsonObject.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sourceParamStr.getBytes())).trim());
            param.put("service_code", "RECORD_PDA_NETWORK_MONITOR");

            android.util.Log.e(TAG, "postNetWorkData: "+param.toString() );
        } catch (Exception e) {
            Log.e("OkhttpUtil.postNetWorkData" + e.toString());
            return;
        }
        // A failed upload is ignored, so the record stays stored without the uploaded mark.
        getInstance().doPostForForm(Common.backgroundAddressUrl, param, new OkCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject resultObj = new JSONObject(json);
                    // Only a reply whose boolean "status" is true marks the record with 1. Other
                    // replies, or a body that is not JSON, leave it as it was.
                    if (resultObj.optBoolean("status")) {
                        PdaNetWorkDataDB.updateData(netWorkId, 1);
                    }
                } catch (Exception e) {
                    Log.e("OkhttpUtil.postNetWorkData" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * POSTs content as a UTF-8 text/xml body, for web-service style endpoints; the reply text goes
     * to the callback unparsed.
     */
    public void doPostForWebServer(String uri, String content, final OkCallback okCallback) {
        MediaType mediaType = MediaType.parse("text/xml;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder().post(body)
                .url(uri)
                .build();
        Call call = mOkHttpClien.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        if (okCallback != null) {
                            // Logs the thread name before and after the post, showing the switch
                            // from the OkHttp worker to the main thread.
                            android.util.Log.i(TAG, "onResponse: " + Thread.currentThread().getName());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    android.util.Log.i(TAG, "onResponse: " + Thread.currentThread().getName());
                                    okCallback.onResponse(json);
                                }
                            });
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });
    }


    /**
     * POSTs requestStr as a UTF-8 application/json body. The failure is logged after the callback
     * runs, and the reply text is logged before it.
     */
    public void doPostForRawJson(String requestUrl, String requestStr, final OkCallback okCallback) {

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, requestStr);
        Request request = new Request.Builder().post(body)
                .url(requestUrl)
                .build();
        Call call = mOkHttpClien.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(e);
                            Log.i("onFailure: "+e.toString());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    if (response != null && response.isSuccessful()) {
                        final String json = response.body().string();
                        if (okCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("onResponse: "+json);
                                    okCallback.onResponse(json);
                                }
                            });
                            return;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (okCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            okCallback.onFailure(new Exception("网络异常"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns a new LoggingInterceptor configured with logging off, BASIC level, OkHttp's INFO
     * platform level and the "zLog" tag for requests and responses.
     */
    public LoggingInterceptor getLog(){
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("zLog")
                .response("zLog")
                .build();
    }
    /**
     * For each request at most one of the two methods runs, and it always runs on the main thread.
     * A failed monitor upload sent through doPostForFormZto runs neither.
     */
    public interface OkCallback {

        void onFailure(Exception ex);

        void onResponse(String json);
    }

}
