/*
 * Runs the device settings screen: each settings row either opens a system or app page, starts or
 * stops an embedded FTP service, checks the app version, runs an action behind a code-entry
 * dialog, or uploads logs and queued weak-network records. Log upload has three stages:
 * initDialogTow lets the user pick one of five days, a worker thread in getFileData zips that
 * day's folder and builds a signed form map, and the main-thread handler passes the map to
 * updateFilePost. fileUploadModels is shared by all three stages and also counts successful
 * uploads per entry, which the confirm button checks. cargoTimeDialog is reassigned by every
 * dialog builder and dismissed in onDestroy, which also stops the FTP service.
 */
package com.example.zto.zto56pdaunity.contre.activity.information;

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
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.MainActivity;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.tools.ScanDataTestActivity;
import com.example.zto.zto56pdaunity.contre.adapter.SerializableMap;
import com.example.zto.zto56pdaunity.contre.adapter.UnloadingFileTaskAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.FileUploadModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNetWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNetWorkDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.DataDownloadActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.VoiceActivity;
import com.example.zto.zto56pdaunity.station.apitools.SynchronizationTimeTool;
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
import com.quavalio.activity.BleScanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterInformationMainActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.titile_right_text)
    TextView rightBtn;
    /**
     * Download address returned by a positive version check; dialogOnclick case 1 passes it to
     * updateAPK.
     */
    private String url = "";
    @BindView(R.id.tv_data_num)
    TextView tvDataNum;
    @BindView(R.id.ll_img_settings_item_logout)
    LinearLayout llImgSettingItemLogout;
    /**
     * Message text for the FTP dialog, rewritten by initService on each tap before the dialog
     * reads it.
     */
    private String ftpAddress;
    /**
     * Each dialog builder reuses this one field, so it always refers to the most recently built
     * dialog.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's storage
     * request.
     */
    private int REQUEST_PERMISSION_CODE = 1;
    /**
     * Five selectable log days filled by initDate; at most one entry is flagged selected at a
     * time, and each entry's select number counts successful uploads of that day.
     */
    private List<FileUploadModel> fileUploadModels = new ArrayList<>();

    /**
     * Both entries are counted in onRequestPermissionsResult, which treats anything other than two
     * grants as incomplete.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created only when an upload starts and dismissed by the handler once the worker thread
     * reports back.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initTitle and initDate, because both write to the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contre_information_main);
        ButterKnife.bind(this);
        initTitle();
        initDate();
    }

    /**
     * The first entry uses offset 0 and starts selected, so the confirm button works without a
     * tap; the other four go back one day each, all with an upload count of 0.
     */
    private void initDate() {
        fileUploadModels.add(new FileUploadModel("1", DateUtil.getMoutianMD(0), true, 0));
        fileUploadModels.add(new FileUploadModel("2", DateUtil.getMoutianMD(-1), false, 0));
        fileUploadModels.add(new FileUploadModel("3", DateUtil.getMoutianMD(-2), false, 0));
        fileUploadModels.add(new FileUploadModel("4", DateUtil.getMoutianMD(-3), false, 0));
        fileUploadModels.add(new FileUploadModel("5", DateUtil.getMoutianMD(-4), false, 0));

        try {
            // The size callback may arrive later and only updates the data-size label; if init
            // throws, the label shows a zero size instead.
            AppSizeUtils.getInstance().setDatasListent(new AppSizeUtils.OnBackListent() {
                @Override
                public void backData(long cacheSize, long dataSize, long externalCacheDirSize) {
                    tvDataNum.setText(AppSizeUtils.getDataSize(dataSize));
                }
            }).init(this);
        } catch (Exception e) {
            tvDataNum.setText("0K");
        }
    }

    public void initTitle() {
        // A missing extra reads as 0, so only callers that pass type 1 keep the back button. Every
        // other entry hides it, pads the title below the status bar and shows the logout row.
        int type = getIntent().getIntExtra("type", 0);
        if (type != 1) {
            leftBtn.setVisibility(View.INVISIBLE);
            titleText.setPadding(0, MobileInfoUtil.getStatusBarHeight(this), 0, 0);
            llImgSettingItemLogout.setVisibility(View.VISIBLE);
        }
        titleText.setText("系统设置");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.left_title_button, R.id.ll_service_address_item, R.id.ll_settings_item_file_upload, R.id.ll_settings_item_file_copy, R.id.ll_settings_item_version_monitor, R.id.ll_settings_item_wifi_settings, R.id.ll_settings_item_bluetooth_settings, R.id.ll_settings_item_bluetooth_w28, R.id.ll_settings_item_time_synchronization, R.id.ll_settings_item_nfc_settings, R.id.ll_settings_item_voice, R.id.ll_settings_item_scan_apk_download, R.id.ll_settings_item_scan_data, R.id.ll_settings_item_unload_app, R.id.ll_settings_item_net_work_upload, R.id.ll_img_settings_item_logout, R.id.ll_settings_item_data_download, R.id.ll_settings_item_data_clear})
    public void onClick(View view) {
        // Each case handles one bound row; the code-protected rows go through initDialog, which
        // runs the chosen action only after a correct code.
        switch (view.getId()) {
            case R.id.left_title_button:
                CenterInformationMainActivity.this.finish();
                break;
            case R.id.ll_img_settings_item_logout:
                // The login screen is started first, then the cached employee lists are cleared so
                // the next user does not see stale entries, and this screen closes.
                startActivity(new Intent(this, LoginActivity.class));
                BusinessArrayList.pdaEmployees.clear();
                BusinessArrayList.pdaEmployeeBasicXie.clear();
                BusinessArrayList.pdaEmployeeBasicMa.clear();
                BusinessArrayList.pdaEmployeeBasicYi.clear();
                finish();
                break;
            case R.id.ll_settings_item_data_download:  //数据下载
                startActivity(new Intent(this, DataDownloadActivity.class));
                break;
            case R.id.ll_service_address_item:  //服务地址
                // Changing the service address requires the code dialog first; a correct code
                // opens initCheckDialog.
                initDialog("service_address");
                break;
            case R.id.ll_settings_item_file_copy:   //服务器
                // initService has to run before the builder reads ftpAddress. If no IP is found,
                // the dialog shows the no-IP text and the service is not started.
                initService();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled and its only button stops the FTP service, so
                // leaving the dialog also ends file sharing.
                builder.setTitle("请使用完成再关闭服务器")
                        .setMessage(ftpAddress)
                        .setCancelable(false)
                        .setNegativeButton("关闭服务器", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                stopService(new Intent(CenterInformationMainActivity.this,
                                        FtpService.class));
                            }
                        }).create();
                builder.show();
                break;
            case R.id.ll_settings_item_file_upload:
                initDialogTow();
                break;

            case R.id.ll_settings_item_scan_apk_download:  //下载扫描头APK
                initDialog("loading_scan_apk");
                break;
            case R.id.ll_settings_item_data_clear:   //数据清除
                initDialog("delete_data");
                break;
            case R.id.ll_settings_item_voice:
                startActivity(new Intent(this, VoiceActivity.class));
                break;
            case R.id.ll_settings_item_scan_data:   //扫描头数据测试
                startActivity(new Intent(this, ScanDataTestActivity.class));
                break;

            case R.id.ll_settings_item_unload_app:
                // The two uninstall attempts are independent, so two toasts are always shown, one
                // for each package.
                if (!MobileInfoUtil.uninstall(this, "norbeto.com.wifitest")) {
                    ToastUtil.showToast(this, "无扫描头程序，无需卸载");
                } else {
                    ToastUtil.showToast(this, "扫描头软件，卸载成功");
                }
                if (!MobileInfoUtil.uninstall(this, "com.norbeto.ztoky.netapp")) {
                    ToastUtil.showToast(this, "无凯立网点版程序，无需卸载");
                } else {
                    ToastUtil.showToast(this, "凯立网点版程序，卸载成功");
                }
                break;
            case R.id.ll_settings_item_net_work_upload://上传弱网数据
                // The trailing 2 is the type that dialogOnclick receives when the user confirms,
                // which starts the weak-network upload.
                MyDialog.showDialogDiyTwoMessage("是否上传弱网异常数据（请确保网络良好，可能耗时较长）", "确定", "取消", CenterInformationMainActivity.this, 2);
                break;

            case R.id.ll_settings_item_bluetooth_w28:
                startActivity(new Intent(this, BleScanActivity.class));
                break;

            case R.id.ll_settings_item_bluetooth_settings:
                // Bluetooth settings are blocked only when the stored site name equals one
                // specific site; every other site opens the system Bluetooth page.
                if (PrefTool.getString(this, "siteName", "").equals("萧山分拨中心")) {
                    ToastUtil.showToastAndSuond(CenterInformationMainActivity.this, "蓝牙定位分拨，无法操作关闭蓝牙");
                } else {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                }
                break;
            case R.id.ll_settings_item_nfc_settings:   //NFC设置
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
                break;
            case R.id.ll_settings_item_wifi_settings:   //无线网络设置
                Intent action = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(action);
                break;
            case R.id.ll_settings_item_time_synchronization:
                // 日期
                SynchronizationTimeTool.getInstance().synchronizationTime(this);
                break;
            case R.id.ll_settings_item_version_monitor://版本信息
                // When isFlag is true the response is kept as the download address and a type-1
                // dialog is shown; when false the response itself is shown as the message.
                CheckVersionUtils.getInstance().getPostVersionTwo(CenterInformationMainActivity.this, new CheckVersionUtils.CheckCallBack() {
                    @Override
                    public void isFlag(boolean isFlag, String reponse) {
                        if (isFlag) {
                            url = reponse;
                            MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", CenterInformationMainActivity.this, 1);
                        } else {
                            ToastUtil.showToast(CenterInformationMainActivity.this, reponse);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Builds the day-picker dialog over the shared fileUploadModels list; the adapter holds that
     * same list, so flag changes show after notifyDataSetChanged.
     */
    private void initDialogTow() {
        View view = View.inflate(CenterInformationMainActivity.this, R.layout.dialog_centre_unload_task, null);
        cargoTimeDialog = new CargoTimeDialog(CenterInformationMainActivity.this, 0, 0, view, R.style.DialogTheme);
        RecyclerView lvSealScanItem = view.findViewById(R.id.lv_seal_scan_item);
        final UnloadingFileTaskAdapter unloadingFileTaskAdapter = new UnloadingFileTaskAdapter(R.layout.list_item_unloading_task_item, fileUploadModels);
        final LinearLayoutManager unTaskManager = new LinearLayoutManager(this);
        lvSealScanItem.setLayoutManager(unTaskManager);
        unTaskManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSealScanItem.setAdapter(unloadingFileTaskAdapter);
        TextView tvSealCancel = view.findViewById(R.id.tv_seal_cancel);
        TextView tvSealConfirm = view.findViewById(R.id.tv_seal_confirm);
        //adapter添加点击事件
        unloadingFileTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is exclusive: every flag is cleared before the tapped row is set.
                for (FileUploadModel fileUploadModel : fileUploadModels) {
                    fileUploadModel.setFileUploadSelect(false);
                }
                fileUploadModels.get(position).setFileUploadSelect(true);
                unloadingFileTaskAdapter.notifyDataSetChanged();
                // Moves focus to the confirm button after a pick; if it refuses focus, it is made
                // focusable so a later request can succeed.
                if (!tvSealConfirm.requestFocus()) {
                    tvSealConfirm.setFocusable(true);
                }
            }
        });
        cargoTimeDialog.show();
        // 取消
        tvSealCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
        // 确认
        tvSealConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected entry is handled. An entry with more than four
                // successful uploads is refused, so the sixth upload of the same day is blocked
                // while this screen lives.
                for (FileUploadModel fileUploadModel : fileUploadModels) {
                    if (fileUploadModel.getFileUploadSelect()) {
                        if (fileUploadModel.getFileUploadSelectNum() > 4) {
                            MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                            MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterInformationMainActivity.this, "请不要过多的上传同一天的日志");
                            return;
                        }
                        cargoTimeDialog.dismiss();
                        // The progress dialog cannot be cancelled, so it stays up until the
                        // handler dismisses it when the worker thread reports back.
                        progressDialog = new ProgressDialog(CenterInformationMainActivity.this);
                        progressDialog.setMessage("日志压缩中");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Zipping and Base64-encoding can be slow, so they run off the main
                        // thread; the result comes back through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getFileData(fileUploadModel.getFileUploadName());
                            }
                        }).start();
                        // Returning here stops the loop from also reaching the no-selection
                        // warning below.
                        return;
                    }
                }
                // Reached only when no entry is flagged selected.
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterInformationMainActivity.this, "请选择需要上传的日志文件");
            }
        });
    }

    /**
     * 压缩文件
     *
     * @param fileUploadName
     */
    private void getFileData(String fileUploadName) {
        // This first Message is never sent; each branch replaces it with one from
        // handler.obtainMessage so that it targets the handler.
        Message message = new Message();
        Map<String, String> map = new HashMap<>();
        SerializableMap myMap;
        try {
            File all = new File(Files.logfile + fileUploadName);
            // A missing day folder is reported as failure ("0"), so the handler shows the message
            // and no request is made.
            if (!all.exists()) {
                Bundle bundle = new Bundle();
                bundle.putString("isTrue", "0");
                bundle.putString("errInfo", "无选择日期的日志文件");
                message = handler.obtainMessage();
                message.setData(bundle);
                handler.sendMessage(message);
                return;
            }
            // 拷贝数据库文件
            FileUtil.copySqliteDB(getPackageName(), Files.logfile + fileUploadName);
            String fileName="";
            // fileName stays empty unless the device maker is NORBETO. Dashes are removed and day2
            // drops the last two characters to choose the vendor log subfolder, e.g. a-bc-de gives
            // nowdayT abcde and day2 abc.
            if (DeviceManagerMy.getManufacturer().equals("NORBETO")){
                String nowdayT = fileUploadName.replaceAll("-", "").trim();
                String day2 = nowdayT.substring(0, nowdayT.length() - 2);
                  fileName="error_log_"+nowdayT+".txt";
                FileUtil.copyFile(Files.kllogfile + day2 + "/"+fileName, Files.logfile + fileUploadName + "/"+fileName);
            }
            //找到线程问题文件 traces.txt
            FileUtil.copyFile("/data/anr/traces.txt", Files.logfile + fileUploadName + "/"+"traces.txt");

            // 执行压缩
            FileUtil.ZipFolder(Files.logfile + fileUploadName, Files.logfile + fileUploadName + ".zip");
            File zipFile = new File(Files.logfile + fileUploadName + ".zip");
            String fileData = Files.fileToBase64(zipFile);

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject fileObject = new JSONObject();
            fileObject.put("fileName", fileUploadName + ".zip");
            fileObject.put("file", fileData);
            jsonArray.put(fileObject);
            jsonObject.put("files", jsonArray);
            // pdaSn takes the stored manufacturer value; userId and employeeNo are added only when
            // they are non-empty.
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            if (!"".equals(PrefTool.getString(this, "user_id", ""))) {
                jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            }
            if (!"".equals(PrefTool.getString(this, "employee_no", ""))) {
                jsonObject.put("employeeNo", PrefTool.getString(this, "employee_no", ""));
            }

            map.put("param", jsonObject.toString());
            // The digest is Base64 of MD5 over the JSON text plus a shared key constant. The param
            // value and the digest input both come from the same toString, so they match exactly.
            String checkDatasign = Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common.ztoKey).getBytes())).trim();
            map.put("data_digest", checkDatasign);
            map.put("service_code", "UPLOAD_PDA_LOG_INFO");
            // 删除zip文件
            DeleteFileUtil.delete(Files.logfile + fileUploadName + ".zip");
            // 删除数据库文件
            DeleteFileUtil.delete(Files.logfile + fileUploadName + "/" + "cpKyPdaUnity.db");
            DeleteFileUtil.delete(Files.logfile + fileUploadName + "/" +fileName);
            // The map is wrapped in SerializableMap so it can travel in the Bundle to the main
            // thread.
            myMap = new SerializableMap();
            myMap.setMap(map);
            Bundle jsonBundle = new Bundle();
            jsonBundle.putString("fileUploadName", fileUploadName);
            jsonBundle.putSerializable("map", myMap);
            jsonBundle.putString("isTrue", "1");//判断是否走警告
            message = handler.obtainMessage();
            message.setData(jsonBundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CenterInformationMainActivity.updateFile" + e.toString());
            Bundle jsonBundle = new Bundle();
            jsonBundle.putString("isTrue", "0");//判断是否走警告
            jsonBundle.putString("errInfo", "UPLOAD_PDA_LOG_INFO参数异常,请联系管理员");
            message = handler.obtainMessage();
            message.setData(jsonBundle);
            handler.sendMessage(message);
        }
    }


    /**
     * Created while the activity is built on the main thread, so the callbacks posted by
     * getFileData run on that thread and can touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // "0" is the failure flag set by getFileData; only other values carry the map and go
            // on to upload.
            if ("0".equals(msg.getData().getString("isTrue"))) {
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterInformationMainActivity.this, msg.getData().getString("errInfo"));
            } else {
                // isFinishing guards dismissing a dialog whose window is being torn down; the same
                // check runs again below for the failure branch.
                if (!isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                SerializableMap myMap = (SerializableMap) msg.getData().getSerializable("map");
                if (myMap != null) {
                    // The network request starts only after the progress dialog is gone; upload
                    // results are reported by toast, not by a dialog.
                    updateFile(msg.getData().getString("fileUploadName"), myMap.getMap());
                }
            }
            if (!isFinishing()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            return false;
        }
    });

    private void updateFile(final String fileUploadName, Map<String, String> map) {
        updateFilePost(fileUploadName, map);
    }

    /**
     * Uses 60-second timeouts because the form carries a whole Base64 zip.
     */
    private void updateFilePost(final String fileUploadName, final Map<String, String> map) {
        OkhttpUtil.getInstance(60000, 60000, 60000).doPostForFormZto(CenterInformationMainActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterInformationMainActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the server message is shown and the matching entry's count goes
                    // up; that count is what the confirm button limits.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(CenterInformationMainActivity.this, jsonObject.optString("errMessage"));
                        for (FileUploadModel fileUploadModel : fileUploadModels) {
                            if (fileUploadName.equals(fileUploadModel.getFileUploadName())) {
                                fileUploadModel.setFileUploadSelectNum(fileUploadModel.getFileUploadSelectNum() + 1);
                            }
                        }
                    } else {
                        ToastUtil.showToast(CenterInformationMainActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                        MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterInformationMainActivity.updateFilePost" + e.toString());
                    MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                    MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterInformationMainActivity.this, "日志上传提交解析异常" + e);
                }
            }

        });
    }

    private void initService(){
        String ip=getIp();
        if(TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)){
            ftpAddress = "获取不到IP，请连接网络";
            ToastUtil.showToast(this,"获取不到IP，请连接网络");
            return;
        }
        // The port in the message is fixed text; it is not read from FtpService.
        ftpAddress = "请在PC端浏览器上输入网址访问FTP服务"+"\n"+"ftp://"+ip+":"+"1156";
        // 没有写的权限时先申请
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous, so the service below is started without
            // waiting for the user's answer.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
        }
        startService(new Intent(this, FtpService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granNum counts the grants among the requested permissions; anything but 2 means at least
        // one storage permission is still missing.
        if(requestCode ==REQUEST_PERMISSION_CODE){
            int granNum =0;
            for(int i=0; i<permissions.length; i++){
                Log.i("申请的权限为："+permissions[i]+",申请结果："+grantResults[i]);
                if(grantResults[i]== PackageManager.PERMISSION_GRANTED){
                    granNum++;
                }
            }
            if(granNum!=2){
                //有权限未授予时，重新申请写权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // The request is repeated only while write access is denied and Android
                    // reports that a rationale should be shown, so a permanent denial is not asked
                    // again here.
                    if (ActivityCompat.checkSelfPermission(CenterInformationMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(CenterInformationMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {// 没有写的权限，去申请写的权限，会弹出对话框
                        ActivityCompat.requestPermissions(CenterInformationMainActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    }
                }
            }
        }
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // 1 installs the update found by the version check, 2 uploads queued weak-network records,
        // 11 syncs the time, and 12 and 13 open the Wi-Fi and date system pages.
        switch (type) {
            case 1:
                CheckVersionUtils checkVersionUtils = CheckVersionUtils.getInstance();
                checkVersionUtils.updateAPK(CenterInformationMainActivity.this, url, "示例物流PDA");
                break;
            case 2:
                //查询待上传的弱网数据并逐条上传，上传成功后状态更新为1
                List<PdaNetWorkDataModel> pdaNetWorkDataModels = PdaNetWorkDataDB.selectAll(0);
                if (pdaNetWorkDataModels.size() == 0) {
                    ToastUtil.showToast(this, "当前没有需要上传的弱网数据");
                    return;
                }
                for (PdaNetWorkDataModel pdaNetWorkDataModel : pdaNetWorkDataModels) {
                    postNetWorkData(pdaNetWorkDataModel);
                }
                break;
            case 11:
                SynchronizationTimeTool.getInstance().synchronizationTime(CenterInformationMainActivity.this);
                break;
            case 12:
                Intent action = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(action);
                break;
            case 13:
                // 日期
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds one signed form per stored record. A NumberFormatException from Long.valueOf or a
     * too-short error string ends the method before sending, so the record stays at status 0.
     */
    private void postNetWorkData(final PdaNetWorkDataModel pdaNetWorkDataModel) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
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
            // With a limit of 3, extra commas stay inside the last part, e.g. scan,CODE,timeout,
            // retry gives scenario scan, serviceCode CODE and message "timeout, retry".
            String[] split = pdaNetWorkDataModel.getNetErrMsg().split(",", 3);
            jsonObject.put("serviceCode", split[1]);
            jsonObject.put("exceptionMessage", split[2]);
            jsonObject.put("businessScenario", split[0]);
            String sign = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "RECORD_PDA_NETWORK_MONITOR");
        } catch (Exception e) {
            Log.e("CenterInformationMainActivity.postNetWorkData" + e.toString());
            return;
        }
        // Failures are ignored without a message; the record keeps status 0 and is sent again on
        // the next upload.
        OkhttpUtil.getInstance().doPostForFormZto(CenterInformationMainActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        PdaNetWorkDataDB.updateData(pdaNetWorkDataModel.getNetWorkId(), 1);
                    }
                } catch (Exception e) {
                    Log.e("CenterInformationMainActivity.postNetWorkData" + e.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The shared dialog field may hold any of this screen's dialogs; it is closed here so no
        // window outlives the activity.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        super.onDestroy();
        // Stopping the FTP service here ties its lifetime to this screen as well as to the dialog
        // button.
        stopService(new Intent(CenterInformationMainActivity.this, FtpService.class));
    }

    /**
    * 获取内网IP
    */
    public String getIp() {
        Context context=getApplicationContext();
        // Turns Wi-Fi on if it is off, then reads the current connection's address, which is 0
        // when there is no connection.
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if(!wifiManager.isWifiEnabled()){
            wifiManager.setWifiEnabled(true);
        }
        //获取wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        //获取ip地址的int值
        int wifiIp = wifiInfo.getIpAddress();

        return intToIp(wifiIp);
    }

    private String intToIp(int wifiIp) {

        return (wifiIp & 0xFF) + "." +
                ((wifiIp >> 8) & 0xFF) + "." +
                ((wifiIp >> 16) & 0xFF) + "." +
                (wifiIp >> 24 & 0xFF);
    }

    /**
     * Shared code-entry dialog for protected actions. The title warns about data loss for
     * delete_data and asks for the code otherwise; the dialog width is 80% of the screen, e.g. 864
     * px on a 1080 px display.
     */
    private void initDialog(String diaType) {
        View view = View.inflate(CenterInformationMainActivity.this, R.layout.dialog_centre_mobile_work, null);
        final EditText forkliftNo = view.findViewById(R.id.et_forklift_no);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        if ("delete_data".equals(diaType)) {
            tvTitle.setText("确定清除数据吗？此操作不可恢复，确定请输入01246810");
        } else {
            tvTitle.setText("请输入密码");
        }
        final Button conBtn = view.findViewById(R.id.btn_forklift_confirm);
        final Button canBtn = view.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        cargoTimeDialog = new CargoTimeDialog(CenterInformationMainActivity.this, (int) (0.8 * w), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.DialogTheme, 1);
        // The dialog cannot be dismissed by back or an outside tap; only the two buttons close it.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();

        canBtn.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
        });

        conBtn.setOnClickListener(v -> {
            // Empty input and a wrong code each give a toast, a sound and a vibration, and the
            // dialog stays open for another try.
            if ("".equals(forkliftNo.getText().toString().trim())) {
                ToastUtil.showToast(CenterInformationMainActivity.this.getApplicationContext(), "请输入密码");
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                return;
            }
            if (!"01246810".equals(forkliftNo.getText().toString().trim())) {
                ToastUtil.showToast(CenterInformationMainActivity.this.getApplicationContext(), "请输入正确的密码");
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                return;
            }
            // After a correct code the dialog closes and diaType chooses the action; delete_data
            // wipes the app data directory and then restarts the app.
            cargoTimeDialog.dismiss();
            if ("service_address".equals(diaType)) {
                initCheckDialog();
            } else if ("file_upload".equals(diaType)) {
                initDialogTow();
            } else if ("loading_scan_apk".equals(diaType)) {
                loadingScanAPK();
            } else if ("delete_data".equals(diaType)) {
                DeleteFileUtil.cleanApplicationData(CenterInformationMainActivity.this, "/data/data/" + getPackageName());
                reStartApp();
            }
        });
    }

    private void loadingScanAPK() {
        // The APK is offered only on a K901 NORBETO device that lacks the scanner package;
        // otherwise the tap does nothing and shows no message.
        if (DeviceManagerMy.DEVICE_ID.equals("K901")  && !MobileInfoUtil.isAvilible(CenterInformationMainActivity.this, "norbeto.com.wifitest") && DeviceManagerMy.getManufacturer().equals("NORBETO")) {
            CheckVersionUtils.getInstance().updateAPK(CenterInformationMainActivity.this, "https://vfs.example/group1/M01/43/17/wKgRFF8G2IaAJGBbAFOqLuq0Rzk470.apk", "凯立扫描头工具");
        }
    }

    /**
     * Accepts 0, 1 or 2 and stores it as pda_url_type; any other input shows a toast and keeps the
     * dialog open.
     */
    private void initCheckDialog() {
        View view = View.inflate(CenterInformationMainActivity.this, R.layout.dialog_centre_mobile_work, null);
        final EditText forkliftNo = view.findViewById(R.id.et_forklift_no);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入您要切换的地址(0为测试1为正式2为预发)");
        final Button conBtn = view.findViewById(R.id.btn_forklift_confirm);
        final Button canBtn = view.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        cargoTimeDialog = new CargoTimeDialog(CenterInformationMainActivity.this, (int) (0.8 * w), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();

        canBtn.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
        });

        conBtn.setOnClickListener(v -> {
            String number = forkliftNo.getText().toString().trim();
            if ("0".equals(number)) {
                PrefTool.setIntSave(this, "pda_url_type", 0);
            } else if ("1".equals(number)) {
                PrefTool.setIntSave(this, "pda_url_type", 1);
            } else if ("2".equals(number)) {
                PrefTool.setIntSave(this, "pda_url_type", 2);
            } else {
                ToastUtil.showToast(CenterInformationMainActivity.this.getApplicationContext(), "请输入正确的版本");
                MySound.getMySound(CenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(CenterInformationMainActivity.this).Vibrate(500);
                return;
            }
            //初始化当前站点
            PrefTool.setString(this, "siteStorageId", "");
            cargoTimeDialog.dismiss();
            reStartApp();
        });
    }

    /**
     * Closes every tracked activity, deletes the local database, queues a fresh MainActivity and
     * then kills the process. The launch must come before the kill so the system still starts the
     * new task.
     */
    public void reStartApp() {
        //退出当前应用程序的所有页面
        ActivityManager.finishAllActivity();
        deleteDatabase("kyPdaUnity.db");
        // 打开启动页面
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed because the launch goes through the application context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        // 干掉当前的程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
