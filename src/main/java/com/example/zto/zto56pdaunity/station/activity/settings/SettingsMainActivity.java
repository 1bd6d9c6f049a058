/*
 * Runs the device settings screen: each settings row is dispatched by view id in onClick to system
 * settings screens, other activities, or dialogs, and several flows end in the dialogOnclick
 * callback via numeric flags. Menu visibility comes from a permission query whose results land in
 * the shared BusinessArrayList.settingTopMenu list before initMenu reads it. Log upload runs in
 * three stages: a selection dialog, a background thread that zips and Base64-encodes the chosen
 * folder, and the handler, which sends the built form to the server on the main thread.
 * Password-gated dialogs lead to clearing data, switching the server address type, or fetching a
 * scanner app, and these restart the process.
 */
package com.example.zto.zto56pdaunity.station.activity.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.SerializableMap;
import com.example.zto.zto56pdaunity.contre.adapter.UnloadingFileTaskAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.FileUploadModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNetWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNetWorkDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.example.zto.zto56pdaunity.station.activity.information.QueryBalanceActivity;
import com.example.zto.zto56pdaunity.station.activity.information.QueryLoginAccountActivity;
import com.example.zto.zto56pdaunity.station.activity.select.OperationSelectActivity;
import com.example.zto.zto56pdaunity.station.apitools.SynchronizationTimeTool;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.AppSizeUtils;
import com.example.zto.zto56pdaunity.tool.CheckVersionUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.FtpService;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.evrovel.hardware.scanner.ScannerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置页面
 */

public class SettingsMainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it can only be used after that call.
     */
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Shows the app data size reported by AppSizeUtils, or "0K" when reading it throws.
     */
    TextView tvDataNum;
    /**
     * Rows that initMenu makes visible when the matching menu name arrives from the permission
     * query; the logout row is shown by initTitle.
     */
    LinearLayout llSettingsItemLocalOperation, llImgSettingItemLogout, llSettingsItemLoginIn, llSettingsItemBalanceEnquiry;
    /**
     * Mirror the "pda_is_view_lock" and "pda_is_continuous_scan" preferences; onClick flips them
     * from row taps and writes the preference in the same step.
     */
    Switch swAppViewLock, swContinuousScanFlag;

    /**
     * Download address returned by the version check; set before dialog flag 1 is raised, and read
     * by dialogOnclick case 1 when that dialog is confirmed.
     */
    private String url = "";
    /**
     * Request code that ties requestPermissions calls to onRequestPermissionsResult; other codes
     * are ignored there.
     */
    private int REQUEST_PERMISSION_CODE = 1;
    /**
     * Address text shown in the file-copy dialog; set only when initService finds a non-zero IP.
     */
    private String ftpAddress;
    /**
     * Read and write storage are requested together, so onRequestPermissionsResult expects exactly
     * two grants.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Shown while the background thread compresses logs; dismissed by the handler once a result
     * message arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared by initDialog, initCheckDialog and initDialogTow; each call replaces the reference,
     * so onDestroy can only dismiss the most recent one.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Log upload choices built once in initDate; their selection flags and upload counts live only
     * in this list, so a new instance of the screen starts them afresh.
     */
    private List<FileUploadModel> fileUploadModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and both must run before initTitle and
        // initDate touch the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);
        ButterKnife.bind(this);
        initTitle();
        initDate();

    }

    /**
     * Fills the five log entries, starts the data size read, and syncs both switches from
     * preferences.
     */
    private void initDate(){
        // Entries use day offsets 0 through -4 from DateUtil.getMoutianMD; only the first is built
        // with true, and all start with 0.
        fileUploadModels.add(new FileUploadModel("1", DateUtil.getMoutianMD(0), true,0));
        fileUploadModels.add(new FileUploadModel("2", DateUtil.getMoutianMD(-1), false,0));
        fileUploadModels.add(new FileUploadModel("3", DateUtil.getMoutianMD(-2), false,0));
        fileUploadModels.add(new FileUploadModel("4", DateUtil.getMoutianMD(-3), false,0));
        fileUploadModels.add(new FileUploadModel("5", DateUtil.getMoutianMD(-4), false,0));
        //读取应用占用的数据大小
        try {
            // The size arrives through the callback; any exception thrown while registering or
            // starting the read falls back to "0K".
            AppSizeUtils.getInstance().setDatasListent(new AppSizeUtils.OnBackListent() {
                @Override
                public void backData(long cacheSize, long dataSize, long externalCacheDirSize) {
                    tvDataNum.setText(AppSizeUtils.getDataSize(dataSize));
                }
            }).init(SettingsMainActivity.this);
        }catch (Exception e){
            tvDataNum.setText("0K");
        }

        // Only the string "1" counts as on; a missing key reads as "0", so the switch starts off.
        if(PrefTool.getString(SettingsMainActivity.this, "pda_is_view_lock", "0").equals("1")){
            swAppViewLock.setChecked(true);//设置为打开
        }else {
            swAppViewLock.setChecked(false);//设置为关闭
        }

        if(PrefTool.getString(SettingsMainActivity.this, "pda_is_continuous_scan", "0").equals("1")){
            swContinuousScanFlag.setChecked(true);//设置为打开
        }else {
            swContinuousScanFlag.setChecked(false);//设置为关闭
        }
    }

    /**
     * An intent "type" other than 1 (including a missing extra, read as 0) gives the top-level
     * layout: no back button, title padded below the status bar, and a logout row.
     */
    public void initTitle(){
        if(Integer.valueOf(getIntent().getIntExtra("type", 0)) != 1){
            leftBtn.setVisibility(View.INVISIBLE);
            titleText.setPadding(0, MobileInfoUtil.getStatusBarHeight(SettingsMainActivity.this), 0, 0);
            llImgSettingItemLogout.setVisibility(View.VISIBLE);
        }
        titleText.setText("系统设置");
        rightBtn.setVisibility(View.INVISIBLE);
        //查询用户权限
        if(getIntent().getIntExtra("id", 0) == 2){
            // Only intent "id" 2 triggers the permission query; otherwise the
            // permission-controlled rows stay as the layout defines them.
            getMenu();
        }
    }


    //用户权限
    private void getMenu() {
        // Cleared before the request, so a failed or rejected query leaves the shared menu list
        // empty rather than holding a previous user's entries.
        BusinessArrayList.settingTopMenu.clear();
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonData = new JSONObject();
            // An empty user id is still sent when none is stored.
            jsonData.put("userId", PrefTool.getString(SettingsMainActivity.this, "user_id", ""));
            jsonData.put("menuType", "PDA");
            // Built from the same JSON string that becomes "param", so the server can recompute
            // the digest from exactly what was sent.
            String dataDigest = jsonData.toString() + Common.ztoKey;
            params.put("param", jsonData.toString());
            //data_digest的值为param的值加上秘钥ztoKey得出字符串，然后对这个字符串进行MD5加密，加密结果再进行Base64位加密
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_PDA_USER_PREMISSION");
        }catch (Exception e){
            // Any failure while building the form aborts before a request is made, with a sound,
            // vibration and toast.
            Log.e("MenuActivity.accessPermission" + e.toString());
            MySound.getMySound(SettingsMainActivity.this).playSound(1);
            MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
            ToastUtil.showToast(SettingsMainActivity.this, "QUERY_PDA_USER_PREMISSION参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(SettingsMainActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                ToastUtil.showToast(SettingsMainActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // The menu list is read from the key "date"; getBoolean and getJSONArray throw
                    // if a key is missing, which lands in the catch below.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        for(int i = 0;i < jsonArray.length();i++){
                            JSONObject jbo =  jsonArray.getJSONObject(i);
                            // Only three menu names are kept, and each only when
                            // Common.menuImgService has an icon for it; all other entries are
                            // skipped.
                            if(jbo.optString("menuName").equals("本机操作")) {
                                if(Common.menuImgService.get(jbo.optString("menuName")) != null){
                                    BusinessArrayList.settingTopMenu.add(new MenuItemModel(
                                            jbo.optString("menuId"), jbo.optString("menuName"), jbo.optString("rdStatus"), Common.menuImgService.get(jbo.optString("menuName"))
                                    ));
                                }
                            }else if(jbo.optString("menuName").equals("登入账号")){
                                if(Common.menuImgService.get(jbo.optString("menuName")) != null){
                                    BusinessArrayList.settingTopMenu.add(new MenuItemModel(
                                            jbo.optString("menuId"), jbo.optString("menuName"), jbo.optString("rdStatus"), Common.menuImgService.get(jbo.optString("menuName"))
                                    ));
                                }
                            }else if(jbo.optString("menuName").equals("余额查询")){
                                if(Common.menuImgService.get(jbo.optString("menuName")) != null){
                                    BusinessArrayList.settingTopMenu.add(new MenuItemModel(
                                            jbo.optString("menuId"), jbo.optString("menuName"), jbo.optString("rdStatus"), Common.menuImgService.get(jbo.optString("menuName"))
                                    ));
                                }
                            }
                        }
                        // Runs after the whole array is processed, so initMenu sees the final
                        // list.
                        initMenu();
                    }else {
                        MySound.getMySound(SettingsMainActivity.this).playSound(1);
                        MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                        ToastUtil.showToast(SettingsMainActivity.this, "获取权限失败" + jsonObject.getString("errMessage"));
                    }
                }catch (Exception e){
                    Log.e("SettingsMainActivity.accessPermission.onResponse" + e.toString());
                    MySound.getMySound(SettingsMainActivity.this).playSound(1);
                    MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                    ToastUtil.showToast(SettingsMainActivity.this, "获取权限失败" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * Shows one row for each of the three recognised menu names; it only makes rows visible and
     * never hides any.
     */
    private void initMenu() {
        for(MenuItemModel mim:BusinessArrayList.settingTopMenu){
            if(mim.getMenuName().equals("本机操作")){
                llSettingsItemLocalOperation.setVisibility(View.VISIBLE);
            }else if(mim.getMenuName().equals("登入账号")){
                llSettingsItemLoginIn.setVisibility(View.VISIBLE);
            }else if(mim.getMenuName().equals("余额查询")){
                llSettingsItemBalanceEnquiry.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Dispatches row taps by view id; ids not listed fall to the empty default.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ll_img_settings_item_logout://登出
                // Logout opens the login screen and finishes this one, without any other cleanup
                // in this method.
                startActivity(new Intent(SettingsMainActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.ll_settings_item_wifi_settings://WiFi设置
                Intent int_wifi = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(int_wifi);
                break;
            case R.id.ll_settings_item_bluetooth_settings://蓝牙设置
                Intent Blueview  = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(Blueview);
                break;
            case R.id.ll_settings_item_time_synchronization://时间同步
                SynchronizationTimeTool.getInstance().synchronizationTime(this);
                break;
            case R.id.ll_settings_item_voice://声音设置
                startActivity(new Intent(SettingsMainActivity.this, VoiceActivity.class));//声音
                break;
            case R.id.ll_settings_item_file_upload://日志上传
                // Opens the log list directly, with no password step.
                initDialogTow();
                break;
            case R.id.ll_service_address_item:
                // Server address switching goes through the password dialog first, then
                // initCheckDialog.
                initDialog("service_address");
                break;
            case R.id.ll_settings_item_file_copy:
                // initService starts the FTP service before the dialog is built; the only way this
                // dialog stops it is the negative button, and onDestroy also stops it.
                initService();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请使用完成再关闭服务器")
                        .setMessage(ftpAddress)
                        .setCancelable(false)
                        .setNegativeButton("关闭服务器", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopService(new Intent(SettingsMainActivity.this, FtpService.class));
                            }
                        });
                builder.create();
                builder.show();
                break;
            case R.id.ll_settings_item_local_operation://本机操作
                startActivity(new Intent(SettingsMainActivity.this, OperationSelectActivity.class));
                break;
            case R.id.ll_settings_item_login_in://登入账号
                startActivity(new Intent(SettingsMainActivity.this, QueryLoginAccountActivity.class));
                break;
            case R.id.ll_settings_item_balance_enquiry://余额查询
                startActivity(new Intent(SettingsMainActivity.this, QueryBalanceActivity.class));
                break;
            case R.id.ll_settings_item_view_lock:
                // The row tap, not the switch itself, drives the toggle: the current switch state
                // decides the new state, the saved preference and the visibility of the app-wide
                // lock view.
                if(swAppViewLock.isChecked()){
                    swAppViewLock.setChecked(false);
                    PrefTool.setString(SettingsMainActivity.this, "pda_is_view_lock", "0");
                    PDAApplication.appLockView.setVisibility(View.GONE);
                }else {
                    swAppViewLock.setChecked(true);
                    PrefTool.setString(SettingsMainActivity.this, "pda_is_view_lock", "1");
                    PDAApplication.appLockView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_settings_item_continuous_scan:
                if(swContinuousScanFlag.isChecked()){
                    swContinuousScanFlag.setChecked(false);
                    PrefTool.setString(SettingsMainActivity.this, "pda_is_continuous_scan", "0");
                    // Applies the setting to the scanner for two manufacturer values; for any
                    // other manufacturer only the preference changes.
                    switch (DeviceManagerMy.getManufacturer()) {
                        case "EVROVEL":
                            ScannerConfig.isAutoScan = false;
                            break;
                        case "Seuic":
                            Intent iSEUIC = new Intent("com.android.scanner.service_settings");
                            iSEUIC.putExtra("scan_continue", false);
                            SettingsMainActivity.this.sendBroadcast(iSEUIC);
                            break;
                    }
                }else {
                    swContinuousScanFlag.setChecked(true);
                    PrefTool.setString(SettingsMainActivity.this, "pda_is_continuous_scan", "1");
                    switch (DeviceManagerMy.getManufacturer()) {
                        case "EVROVEL":
                            ScannerConfig.isAutoScan = true;
                            break;
                        case "Seuic":
                            Intent iSEUIC = new Intent("com.android.scanner.service_settings");
                            iSEUIC.putExtra("scan_continue", true);
                            // The scan interval is sent only when turning continuous scanning on.
                            iSEUIC.putExtra("interval", 300);
                            SettingsMainActivity.this.sendBroadcast(iSEUIC);
                            break;
                    }
                }
                break;
            case R.id.ll_settings_item_version_monitor://版本监测
                // The callback's msg is a download address when mark is true and a message to show
                // otherwise.
                CheckVersionUtils.getInstance().getPostVersionTwo(SettingsMainActivity.this, new CheckVersionUtils.CheckCallBack() {
                    @Override
                    public void isFlag(boolean mark, String msg) {
                        if(mark){
                            // url must be set before the dialog, because confirming it calls back
                            // into dialogOnclick case 1, which reads url.
                            url = msg;
                            MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", SettingsMainActivity.this, 1);
                        }else {
                            ToastUtil.showToast(SettingsMainActivity.this, msg);
                        }
                    }
                });

                break;
            case R.id.ll_settings_item_net_work_upload://弱网数据上传
                // Confirming this dialog returns flag 2 to dialogOnclick, which uploads the
                // pending records.
                MyDialog.showDialogDiyTwoMessage("是否上传弱网异常数据（请确保网络良好，可能耗时较长）", "确定", "取消", this, 2);
                break;
            case R.id.ll_settings_item_data_download:
                startActivity(new Intent(SettingsMainActivity.this, DataDownloadActivity.class));
                break;
            case R.id.ll_settings_item_data_clear://清除应用程序目录下的全部数据
                initDialog("delete_data");
                break;
            case R.id.ll_settings_item_scan_apk_download://下载凯立扫描头程序
                initDialog("loading_scan_apk");
                break;
            case R.id.ll_settings_item_unload_app://卸载扫描头程序和凯立中心版程序
                // Each package is handled on its own, so both toasts can appear in one tap, one
                // for each package.
                if(MobileInfoUtil.uninstall(SettingsMainActivity.this, "norbeto.com.wifitest")){
                    ToastUtil.showToast(SettingsMainActivity.this, "扫描头软件，卸载成功");
                }else {
                    ToastUtil.showToast(SettingsMainActivity.this, "无扫描头程序，无需卸载");
                }
                if(MobileInfoUtil.uninstall(SettingsMainActivity.this, "com.norbeto.ztoky.centerapp")){
                    ToastUtil.showToast(SettingsMainActivity.this, "凯立中心版程序，卸载成功");
                }else {
                    ToastUtil.showToast(SettingsMainActivity.this, "无凯立中心版程序，无需卸载");
                }
                break;
            default:

                break;
        }
    }

    /**
     * Resolves the Wi-Fi IP, asks for storage permission where needed, and starts the FTP service.
     */
    private void initService() {
        String ip = getIp();
        // An empty or all-zero address means no usable Wi-Fi connection; returning here skips both
        // the service start and the update of ftpAddress.
        if (TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)) {
            ToastUtil.showToast(SettingsMainActivity.this, "获取不到IP，请连接网络");
            return;
        } else {
            ftpAddress = "请在PC端浏览器上输入网址访问FTP服务\n" + "ftp://" + ip + ":1156";
        }
        // Runtime permissions are checked only above API 21; the service is started right away
        // without waiting for the user's answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int permission_writeFile = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission_writeFile != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
        startService(new Intent(this, FtpService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            int grantedCount = 0;
            // grantResults is indexed in parallel with permissions.
            for (int i = 0; i < permissions.length; i++) {
                android.util.Log.i("SettingsMainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }
            // 读写两项权限未全部授予时再次申请
            if (grantedCount != 2) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    int permission_writeFile = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Asks again only while write access is still refused and the system still
                    // offers a rationale; once the user has declined for good, no further prompt
                    // is shown.
                    if (permission_writeFile != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    }
                }
            }
        }
    }

    @Override
    public void dialogOnclick(int returnFlag) {
        super.dialogOnclick(returnFlag);
        switch (returnFlag){
            case 1:
                CheckVersionUtils.getInstance().updateAPK(this, url, "货运PDA");
                break;
            case 11:
                SynchronizationTimeTool.getInstance().synchronizationTime(this);
                break;
            case 12:
                Intent int_wifi = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(int_wifi);
                break;
            case 13:
                startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                break;
            case 2:
                //上传弱网异常数据
                List<PdaNetWorkDataModel> pdaNetWorkDataModels = PdaNetWorkDataDB.selectAll(0);
                if(pdaNetWorkDataModels.size() == 0){
                    ToastUtil.showToast(SettingsMainActivity.this, "当前没有需要上传的弱网数据");
                    // Returns before the loop so an empty table gives one toast and no requests.
                    return;
                }
                // Each record gets its own request; the loop does not wait for responses, so they
                // complete in any order.
                for(PdaNetWorkDataModel pdaNetWorkDataModel:pdaNetWorkDataModels){
                    postNetWorkData(pdaNetWorkDataModel);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Sends one stored network record to the server and marks it uploaded on success; failures
     * leave it at state 0 for a later retry.
     */
    private void postNetWorkData(final PdaNetWorkDataModel pdaNetWorkDataModel){
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonData = new JSONObject();
            // Site and user ids are added only when non-empty, because Long.valueOf would throw on
            // "".
            if(!"".equals(pdaNetWorkDataModel.getSiteId())) {
                jsonData.put("siteId", Long.valueOf(pdaNetWorkDataModel.getSiteId()));
            }
            if(!"".equals(pdaNetWorkDataModel.getUserId())) {
                jsonData.put("userId", Long.valueOf(pdaNetWorkDataModel.getUserId()));
            }
            jsonData.put("uploadTime", pdaNetWorkDataModel.getUploadTime());//(时间戳)
            // The three times must be numeric strings; a non-numeric value throws, and the catch
            // below drops that record silently.
            jsonData.put("baiduTime", Long.valueOf(pdaNetWorkDataModel.getBaiduTime()));//(时间戳)
            jsonData.put("localTime", Long.valueOf(pdaNetWorkDataModel.getLocalTime()));//(时间戳)
            jsonData.put("requestTime", Long.valueOf(pdaNetWorkDataModel.getRequestTime()));//(时间戳)
            jsonData.put("snNo", pdaNetWorkDataModel.getSnNo());
            jsonData.put("mac", pdaNetWorkDataModel.getMac());
            // The limit of 3 keeps commas after the second one inside the last part: "a,b,c,d"
            // gives scenario "a", service code "b" and message "c,d". Fewer than two commas leaves
            // fewer parts, so the index access throws into the catch.
            String[] errMsgArr = pdaNetWorkDataModel.getNetErrMsg().split(",", 3);
            jsonData.put("serviceCode", errMsgArr[1]);
            jsonData.put("exceptionMessage", errMsgArr[2]);
            jsonData.put("businessScenario", errMsgArr[0]);


            String dataDigest = jsonData.toString() + Common.ztoKey;
            params.put("param", jsonData.toString());
            //data_digest的值为param的值加上秘钥ztoKey得出字符串，然后对这个字符串进行MD5加密，加密结果再进行Base64位加密
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "RECORD_PDA_NETWORK_MONITOR");
        }catch (Exception e){
            Log.e("SettingsMainActivity.postNetWorkData" + e.toString());
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(SettingsMainActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            // Network failure is ignored; the record stays at state 0.
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean treats a missing status as false, so only an explicit true marks
                    // the record sent.
                    if (jsonObject.optBoolean("status")) {
                        PdaNetWorkDataDB.updateData(pdaNetWorkDataModel.getNetWorkId(), 1);
                    }
                }catch (Exception e){
                    Log.e("SettingsMainActivity.postNetWorkData" + e.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last shared dialog so it does not outlive the activity window.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        super.onDestroy();
        // Stops the FTP service each time the screen is destroyed, whether or not it was started.
        stopService(new Intent(this, FtpService.class));
    }


    public String getIp() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
        WifiInfo wifiinfo = wm.getConnectionInfo();
        return intToIp(wifiinfo.getIpAddress());
    }

    /**
     * The platform stores the IPv4 address with its first octet in the lowest byte, so bytes are
     * read from low to high: 0x6401A8C0 gives 192.168.1.100.
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Shows a code prompt and, when the entered code matches the fixed value, runs the action
     * named by type.
     */
    private void initDialog(final String type){
        View  layoutView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForklift = layoutView.findViewById(R.id.et_forklift_no);
        TextView tvTitle = layoutView.findViewById(R.id.tv_title);
        // Only the delete-data prompt shows the required code in its title; the other types only
        // ask for a password.
        if("delete_data".equals(type)){
            tvTitle.setText("确定清除数据吗？此操作不可恢复，确定请输入01246810");
        }else {
            tvTitle.setText("请输入密码");
        }
        Button btnSure = layoutView.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = layoutView.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width; on a 720-pixel-wide screen the cast gives 576.
        int width = (int) (dm.widthPixels *  0.8);
        cargoTimeDialog = new CargoTimeDialog(this, width, WindowManager.LayoutParams.WRAP_CONTENT, layoutView, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(v -> cargoTimeDialog.dismiss());
        btnSure.setOnClickListener(v -> {
            // Input is trimmed before both checks, so surrounding spaces are accepted.
            if ("".equals(etForklift.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入密码");
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                return;
            }
            if (!"01246810".equals(etForklift.getText().toString().trim())) {
                ToastUtil.showToast(getApplicationContext(), "请输入正确的密码");
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                return;
            }
            // Dismissed before the follow-up action so the next dialog, or the restart, replaces
            // it.
            cargoTimeDialog.dismiss();
            if("service_address".equals(type)){
                initCheckDialog();
            }else if("file_upload".equals(type)){
                initDialogTow();
            }else if("loading_scan_apk".equals(type)){
                loadingScanAPK();
            }else if("delete_data".equals(type)){
                // Clears the app's private data directory, then reStartApp deletes the database
                // and kills the process, so nothing from before the wipe stays loaded.
                DeleteFileUtil.cleanApplicationData(SettingsMainActivity.this, "/data/data/" + getPackageName());
                reStartApp();
            }
        });
    }

    /**
     * Downloads and installs the scanner tool only when the device id, manufacturer and missing
     * package all match; otherwise it does nothing and gives no message.
     */
    private void loadingScanAPK(){
        //凯立K901设备且未安装扫描头程序时下载安装
        if(DeviceManagerMy.DEVICE_ID.equals("K901") && !MobileInfoUtil.isAvilible(SettingsMainActivity.this, "norbeto.com.wifitest")
                && DeviceManagerMy.getManufacturer().equals("NORBETO")){
            CheckVersionUtils.getInstance().updateAPK(SettingsMainActivity.this, "https://files.example/group1/M01/43/17/wKgRFF8G2IaAJGBbAFOqLuq0Rzk470.apk", "凯立扫描头工具");
        }
    }

    //日志列表
    private void initDialogTow(){
        // Builds the log selection dialog over fileUploadModels; confirming starts compression on
        // a background thread.
        View  layoutView = View.inflate(this, R.layout.dialog_centre_unload_task, null);
        cargoTimeDialog = new CargoTimeDialog(this,0, 0,  layoutView,
                R.style.DialogTheme);
        RecyclerView sealScanItemList = layoutView
                .findViewById(R.id.lv_seal_scan_item);
        final UnloadingFileTaskAdapter unloadingFileTaskAdapter = new UnloadingFileTaskAdapter(R.layout.list_item_unloading_task_item, fileUploadModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sealScanItemList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sealScanItemList.setAdapter(unloadingFileTaskAdapter);
        final TextView tvSealCancel = layoutView.findViewById(R.id.tv_seal_cancel);
        final TextView tvSealConfirm = layoutView.findViewById(R.id.tv_seal_confirm);
        unloadingFileTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped one is set, so at most
                // one entry is selected.
                for (FileUploadModel drm : fileUploadModels) {
                    drm.setFileUploadSelect(false);
                }
                fileUploadModels.get(position).setFileUploadSelect(true);
                unloadingFileTaskAdapter.notifyDataSetChanged();
                // Moves focus to the confirm button, making it focusable first if the request is
                // refused.
                if (! tvSealConfirm.requestFocus()){
                    tvSealConfirm.setFocusable(true);
                }
            }
        });

        cargoTimeDialog.show();
        tvSealCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
        tvSealConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the first selected entry only, then returns; the message below is
                // reached only when nothing is selected.
                for (final FileUploadModel fileUploadModel : fileUploadModels) {
                    if(fileUploadModel.getFileUploadSelect()){
                        // An entry already uploaded successfully five times (count 5 or more) is
                        // refused; updateFilePost raises the count after each success.
                        if(fileUploadModel.getFileUploadSelectNum() > 4){
                            MySound.getMySound(SettingsMainActivity.this).playSound(1);
                            MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                            ToastUtil.showToast(SettingsMainActivity.this, "请不要过多的上传同一天的日志");
                            return;
                        }
                        cargoTimeDialog.dismiss();
                        progressDialog = new ProgressDialog(SettingsMainActivity.this);
                        progressDialog.setMessage("日志压缩中");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Zipping and Base64 encoding run off the main thread; getFileData reports
                        // back only through the handler, which also closes the progress dialog.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getFileData(fileUploadModel.getFileUploadName());
                            }
                        }).start();
                        return ;
                    }
                }
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                ToastUtil.showToast(SettingsMainActivity.this, "请选择需要上传的日志文件");
            }
        });


    }

    /**
     * 处理日志压缩结果：失败则提示，成功则上传
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // "0" carries an error text in "errInfo"; any other value carries the prepared form
            // under "map".
            if ("0".equals(message.getData().getString("isTrue"))) {
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                ToastUtil.showToast(SettingsMainActivity.this, message.getData().getString("errInfo"));
            } else {
                SerializableMap serializable = (SerializableMap) message.getData().getSerializable("map");
                if(serializable != null){
                    updateFile(message.getData().getString("fileUploadName"), serializable.getMap());
                }
            }
            // Runs after either branch, so the progress dialog closes on success and failure
            // alike; updateFile only starts the request, so it closes before the upload finishes.
            if (!SettingsMainActivity.this.isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return false;
        }
    });

    /**
     * Runs on the worker thread; it gathers the chosen day's log folder, zips and encodes it,
     * builds the signed upload form, and posts exactly one result message to the handler.
     */
    private void getFileData(String fileUploadName) {

        //定义消息
        Message message = new Message();
        //map参数
        Map<String, String> map = new HashMap<>();
        try {
            String srcPath;//源文件的存放路径
            String targetPath;//app下拷贝的路径
            // The folder must exist; otherwise an error message is posted and nothing is copied or
            // zipped.
            File file = new File(Files.logfile + fileUploadName);
            if(!(file.exists())){
                Bundle bundle = new Bundle();
                bundle.putString("isTrue", "0");
                bundle.putString("errInfo", "无选择日期的日志文件");
                message = handler.obtainMessage();
                message.setData(bundle);
                handler.sendMessage(message);
                return;
            }
            targetPath = Files.logfile + fileUploadName;
            // Copies the app database into the day's folder so it is included in the zip.
            FileUtil.copySqliteDB(getPackageName(),targetPath);

            // For one manufacturer value, that device's own error log is also copied into the
            // folder before zipping.
            if(DeviceManagerMy.getManufacturer().equals("NORBETO")){
                String compactName = fileUploadName.replaceAll("-", "").trim();
                String errorLogName = "error_log_" + compactName + ".txt";
                // Hyphens are removed from the name and the last two characters are dropped to
                // pick the source folder: "ab-cd-ef" gives folder "abcd" and file
                // "error_log_abcdef.txt".
                srcPath =Files.klNetlogfile + compactName.substring(0, compactName.length() - 2) + "/" + errorLogName;//源文件的存放路径
                targetPath = Files.logfile + fileUploadName + "/" + errorLogName;//app下拷贝的路径
                FileUtil.copyFile(srcPath, targetPath);
            }
            FileUtil.ZipFolder(Files.logfile + fileUploadName, Files.logfile + fileUploadName + ".zip");
            // The whole zip is read into memory as one Base64 string inside the JSON, so large
            // folders mean a large request body.
            String base64Content = Files.fileToBase64(new File(Files.logfile + fileUploadName + ".zip"));

            JSONObject jsonData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject fileJson = new JSONObject();
            fileJson.put("fileName", fileUploadName + ".zip");
            fileJson.put("file", base64Content);
            jsonArray.put(fileJson);
            jsonData.put("files",jsonArray);

            jsonData.put("siteId", PrefTool.getString(SettingsMainActivity.this, "siteId", ""));
            jsonData.put("pdaSn", PrefTool.getString(SettingsMainActivity.this, "manufacturer", ""));
            // User id and employee number are added only when stored; siteId and pdaSn are always
            // sent, even as empty strings.
            if(!"".equals(PrefTool.getString(SettingsMainActivity.this, "user_id", "")))
            jsonData.put("userId", PrefTool.getString(SettingsMainActivity.this, "user_id", ""));
            if(!"".equals(PrefTool.getString(SettingsMainActivity.this, "employee_no", "")))
            jsonData.put("employeeNo", PrefTool.getString(SettingsMainActivity.this, "employee_no", ""));

            // Signed with the same scheme as the other requests in this class.
            String dataDigest = jsonData.toString() + Common.ztoKey;

            map.put("param", jsonData.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_LOG_INFO");

            // The zip and the copied database file are deleted once their content sits in the
            // form, so they do not pile up in the log folder.
            DeleteFileUtil.delete(Files.logfile + fileUploadName + ".zip");
            DeleteFileUtil.delete(Files.logfile + fileUploadName + "/" + "cpKyPdaUnity.db");
            // The map is wrapped in SerializableMap because a Bundle can only carry it as a
            // Serializable.
            SerializableMap serializable = new SerializableMap();
            serializable.setMap(map);
            Bundle bundle = new Bundle();
            bundle.putString("fileUploadName", fileUploadName);
            bundle.putSerializable("map", serializable);
            bundle.putString("isTrue", "1");
            message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            Log.e("SettingsMainActivity.updateFile" + e.toString());
            Bundle bundle = new Bundle();
            bundle.putString("isTrue", "0");
            bundle.putString("errInfo", "UPLOAD_PDA_LOG_INFO参数异常,请联系管理员");
            message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * 上传文件返回结果
     * @param fileUploadName 上传的文件
     */
    private void updateFile(final String fileUploadName, final Map<String, String> map){
        updateFilePost(fileUploadName, map);
    }

    /**
     * Sends the log form with longer timeouts, since the body holds the whole encoded zip.
     */
    private void updateFilePost(final String fileUploadName, Map<String, String> map){
        //超时60s
        OkhttpUtil.getInstance(60000, 60000, 60000).doPostForFormZto(SettingsMainActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                ToastUtil.showToast(SettingsMainActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the server's errMessage is still shown as the toast, and the
                    // upload count rises for every entry whose name matches.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(SettingsMainActivity.this, jsonObject.optString("errMessage"));
                        for (FileUploadModel fileUploadModel : fileUploadModels) {
                            if(fileUploadName.equals(fileUploadModel.getFileUploadName())){
                                fileUploadModel.setFileUploadSelectNum(fileUploadModel.getFileUploadSelectNum() + 1);
                            }
                        }
                    } else {
                        ToastUtil.showToast(SettingsMainActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(SettingsMainActivity.this).playSound(1);
                        MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                    }
                }catch (JSONException e) {
                    Log.e("SettingsMainActivity.updateFilePost" + e.toString());
                    MySound.getMySound(SettingsMainActivity.this).playSound(1);
                    MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                    ToastUtil.showToast(SettingsMainActivity.this, "日志上传提交解析异常" + e);
                }


            }
        });

    }

    /**
     * Lets the user pick the server address type by number, saves it, and restarts the app so the
     * new type is read at startup.
     */
    private void initCheckDialog(){
        View  layoutView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForklift = layoutView.findViewById(R.id.et_forklift_no);
        TextView tvTitle = layoutView.findViewById(R.id.tv_title);
        tvTitle.setText("请输入您要切换的地址(0为测试1为正式2为预发)");
        Button btnSure = layoutView.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = layoutView.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels *  0.8);
        cargoTimeDialog = new CargoTimeDialog(this, width, WindowManager.LayoutParams.WRAP_CONTENT, layoutView, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(v -> cargoTimeDialog.dismiss());
        btnSure.setOnClickListener(v ->{
            String versionNo = etForklift.getText().toString().trim();
            // Only "0", "1" or "2" are accepted; anything else leaves the dialog open with an
            // error.
            if("0".equals(versionNo)){
                PrefTool.setIntSave(SettingsMainActivity.this, "pda_url_type", 0);
            }else if("1".equals(versionNo)){
                PrefTool.setIntSave(SettingsMainActivity.this, "pda_url_type", 1);
            }else if("2".equals(versionNo)){
                PrefTool.setIntSave(SettingsMainActivity.this, "pda_url_type", 2);
            }else {
                ToastUtil.showToast(getApplicationContext(), "请输入正确的版本");
                MySound.getMySound(SettingsMainActivity.this).playSound(1);
                MySound.getMySound(SettingsMainActivity.this).Vibrate(500);
                return;
            }
            // Clears the stored site storage id, since it belonged to the previous server.
            PrefTool.setString(SettingsMainActivity.this, "siteStorageId", "");
            cargoTimeDialog.dismiss();
            reStartApp();
        });
    }

    /**
     * 关闭所有Activity，清理缓存，重启应用
     */
    public void reStartApp(){
        ActivityManager.finishAllActivity();
        deleteDatabase("kyPdaUnity.db");
        // 重启应用，使配置文件生效
        Intent intent = new Intent(SettingsMainActivity.this, com.example.zto.zto56pdaunity.MainActivity.class);
        // NEW_TASK is required because the launch goes through the application context, which is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        // Killed after startActivity has been issued; the platform then starts a fresh process for
        // the new activity.
        android.os.Process.killProcess(android.os.Process.myPid());

    }


}
