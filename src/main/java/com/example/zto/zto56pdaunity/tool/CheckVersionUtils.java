/*
 * Asks a server whether a newer APK exists and downloads it behind a progress dialog.
 * getPostVersion and getPostVersionTwo post form requests to different services and call
 * CheckCallBack with true and the download address only when the server's version number is above
 * the installed version code, otherwise false with a message. updateAPK shows a non-cancelable
 * horizontal progress dialog, sets the pda_is_update preference to 1 and hands the download to
 * DownloadUtils, whose callbacks close the dialog, reset the flag and install on success.
 * getPostVersionTwo refuses to check while that flag is 1, which ties the check and the download
 * together.
 */
package com.example.zto.zto56pdaunity.tool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionUtils {

    private static final CheckVersionUtils ourInstance = null;

    /**
     * ourInstance is final and null, so each call yields a new instance; the dialog and downloader
     * fields therefore belong only to the instance whose updateAPK set them.
     */
    public static CheckVersionUtils getInstance() {
        return (ourInstance != null) ? ourInstance : new CheckVersionUtils();
    }

    /**
     * Assigned by updateAPK before the download starts and read in the success callback to install
     * the file.
     */
    private DownloadUtils downloadUtils;
    /**
     * Created anew on each updateAPK call; the callbacks dismiss it only when it is still showing
     * and the activity is not finishing.
     */
    private ProgressDialog progressDialog = null;


    /**
     * Sends the apk type with fixed credentials under a numeric service code to the app service
     * address; the reply's result field is 1 for a server error and 0 for a version answer.
     */
    public  void getPostVersion(final BaseActivity context, final CheckCallBack callBack){

        Map<String, String> parameters = new HashMap<>();

        JSONObject tcDataJson;

        try {
            tcDataJson = new JSONObject();
            tcDataJson.put("apkType", Common.versionsType);
            parameters.put("params", tcDataJson.toString());
            parameters.put("uname", "YOUR_USERNAME");
            parameters.put("upasswd", "YOUR_PASSWORD");
            parameters.put("serviceCode", "201908081629");
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkhttpUtil.getInstance().doPostForFormZto(context, Common.appServiceAddressUrl, parameters, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                callBack.isFlag(false,"服务器或网络错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        callBack.isFlag(false,jsonObject.getString("errorInfo"));

                        return;
                    }else if (result == 0) {

                        JSONObject queryApkVersionInfoBean = jsonObject.optJSONObject("queryApkVersionInfo");
                        if (queryApkVersionInfoBean==null) {
                            callBack.isFlag(false, jsonObject.getString("errorInfo"));
                            return;
                        }
                        //更新apk代码
                        int versionNum = Integer.valueOf(queryApkVersionInfoBean.getString("apkEdition"));
                        // apkEdition arrives as text and is parsed to an integer; for example 25
                        // against an installed code of 24 reports true with apkAddress as the url,
                        // while 24 or less reports that the app is already up to date.
                        if (versionNum > APKVersionCodeUtils.getVersionCode(context)) {
                            callBack.isFlag(true,queryApkVersionInfoBean.getString("apkAddress"));

                            return;
                        }else{
                            callBack.isFlag(false,"暂无更新,当前已是最新版本");

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.isFlag(false,"接口参数解析错误");

                }

            }
        });
    }


    /**
     * Sends the device manufacturer, the stored manufacturer preference as sys_Sn and a fixed
     * u_Code, signed with the same MD5 and Base64 digest scheme, as QUERY_JK_QUERY_SITE; the reply
     * uses status, date and errMessage instead of result and errorInfo.
     */
    public  void getPostVersionTwo(final BaseActivity context, final CheckCallBack callBack){
        //软件正在更新
        if ("1" .equals(PrefTool.getString(context, "pda_is_update", "0"))) {

            // Blocks a new check while updateAPK has marked a download as running.
            callBack.isFlag(false,"App下载中...");
            return;
        }

        Map<String, String> parameters = new HashMap<>();

        JSONObject tcDataJson;

        try {
            tcDataJson = new JSONObject();
            tcDataJson.put("manufacturer", DeviceManagerMy.getManufacturer());
            tcDataJson.put("sys_Sn", PrefTool.getString(context, "manufacturer", ""));
            tcDataJson.put("u_Code", 251);//固定的

            String dataDigest = tcDataJson.toString() + Common.ztoKey;
            parameters.put("param", tcDataJson.toString());
            parameters.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            parameters.put("service_code", "QUERY_JK_QUERY_SITE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(context, Common.backgroundAddressUrl, parameters, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                callBack.isFlag(false,"服务器或网络错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.optBoolean("status");
                    if (!status) {
                        callBack.isFlag(false,jsonObject.optString("errMessage"));

                        return;
                    }else if (status) {

                        JSONObject queryApkVersionInfoBean = jsonObject.optJSONObject("date");
                        if (queryApkVersionInfoBean==null) {
                            callBack.isFlag(false, jsonObject.optString("errMessage"));
                            return;
                        }
                        //更新apk代码
                        String versionNox = queryApkVersionInfoBean.optString("versionNo", "0");
                        if (versionNox == null) {
                            callBack.isFlag(false, "暂无更新,后台无更新版本");

                            return;
                        }


                        // versionNo arrives as text; when the key is absent the fallback "0"
                        // parses to 0, which is not above any positive installed code, and a
                        // non-numeric value throws and is reported as an update parse error.
                        int versionNum = Integer.valueOf(versionNox);
                        // For example versionNo "30" against an installed code of 29 reports true
                        // with downloadLink as the address; 29 or lower reports no update.
                        if (versionNum > APKVersionCodeUtils.getVersionCode(context)) {
                            //有新版本
                            callBack.isFlag(true,queryApkVersionInfoBean.optString("downloadLink"));
                        }else{
                            callBack.isFlag(false,"暂无更新,当前已是最新版本");

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.isFlag(false,"更新接口参数解析错误");

                }

            }
        });
    }


    /**
     * The second argument is the download address when isSuccess is true and a message for the
     * user otherwise.
     */
    public interface CheckCallBack {
        void isFlag(boolean isSuccess,String url);
    }


    /**
     * 下载更新apk
     *
     * @param url
     */
    public void updateAPK(final BaseActivity context, String url,final String downloadUrl) {
        DeleteFileUtil.deleteDirectoryIn("mnt/sdcard/ZTO56/apk");
        // Keeps the display awake while this activity's window is shown during the download.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //提示框
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("下载中");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平进度条样式
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Marks a download as running; the success and failure callbacks reset it only when the
        // activity is still alive and the dialog still showing, while both catch blocks below
        // reset it unconditionally.
        PrefTool.setString(context, "pda_is_update", "1");
        ToastUtil.showToast(context, "正在下载新版本。。。");
        // The field is assigned before downloadAPK runs because the success callback reads it to
        // call installApk.
        downloadUtils = new DownloadUtils(context, downloadUrl, new DownloadUtils.DownloadApkInterface() {
            /**
             * 下载完毕
             */
            @Override
            public void downloadSuccess() {
                if (!context.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        PrefTool.setString(context, "pda_is_update", "0");
                        Log.d("下载软件成功，并执行了关闭下载弹框操作");
                    }
                }
                // Installation is started even when the activity is finishing; only the dialog
                // dismissal and flag reset are guarded.
                downloadUtils.installApk();
            }

            /**
             * 下载失败报错
             */
            @Override
            public void downloadFail() {
                if (!context.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        PrefTool.setString(context, "pda_is_update", "0");

                        Log.d("下载软件失败，并执行了关闭下载弹框操作");
                    }
                }

                ToastUtil.showToast(context, "下载失败请联系管理员");
            }

            /**
             * 下载中
             */
            @Override
            public void downloadRunning() {
                ToastUtil.showToast(context, "downloadRunning");
                Log.d("下载软件中");
            }

            /**
             * 下载延迟
             */
            @Override
            public void downloadDelay() {
                ToastUtil.showToast(context, "downloadDelay");
                Log.d("下载软件延迟");
            }

            /**
             * 下载暂停
             */
            @Override
            public void downloadPause() {
                ToastUtil.showToast(context, "downloadPause");
                Log.d("下载软件暂停");
            }

            /**
             * 下载中，进度更新
             *
             * @param progress
             */
            @Override
            public void downloadProgress(float progress) {
                // progress is a fraction of the whole, so 0.42 becomes 42 against the dialog's
                // default maximum of 100.
                progressDialog.setProgress((int) (progress * 100));
            }
        });
        try {
            downloadUtils.downloadAPK(url, "软件更新中");
        } catch (IllegalArgumentException ff) {
            Log.e(ff.toString());
            progressDialog.dismiss();
            PrefTool.setString(context, "pda_is_update", "0");

            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            ToastUtil.showToastAndSuond(context, "请启动下载管理程序");
        } catch (Exception ff) {
            Log.e(ff.toString());
            progressDialog.dismiss();
            PrefTool.setString(context, "pda_is_update", "0");

            ToastUtil.showToastAndSuond(context, "软件更新异常，请联系管理员");
        }
    }


}
