/*
 * Runs a settings screen whose rows open system settings or helper screens, open password-gated
 * dialogs, or start background upload jobs. Log upload runs in stages: initDate builds five day
 * entries, initDialogTow lets the user pick one, getFileData zips and encodes that day on a worker
 * thread, the handler brings the result back to the main thread, and updateFilePost sends it and
 * raises that day's upload count. Weak-network rows from PdaNetWorkDataDB are posted one request
 * per row and marked in the database when a response reports success. The log folder can be shared
 * through FtpService, which stops on the dialog button or in onDestroy. Both password flows end in
 * a full process restart, after either switching the server type or wiping app data.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.support.v7.widget.OrientationHelper;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 中心公共信息
 */
public class NoNetWorkCenterInformationMainActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_data_num)
    TextView tvDataNum;
    @BindView(R.id.ll_img_settings_item_logout)
    LinearLayout llImgSettingItemLogout;
    /**
     * Created by the log-upload confirm handler before the worker thread starts; the handler
     * dereferences it, so it must exist before any result message arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Built by initService from the Wi-Fi address and shown as the shared-folder dialog's message.
     */
    private String ftpMessage;
    /**
     * Download address handed over by the version check and kept until the update dialog's confirm
     * comes back through dialogOnclick case 1.
     */
    private String url = "";
    /**
     * Request code that onRequestPermissionsResult matches before it counts grants.
     */
    private int REQUEST_PERMISSION_CODE = 1;

    /**
     * Both storage permissions are requested together; onRequestPermissionsResult treats fewer
     * than two grants as a refusal.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * One field is shared by the log picker and both password dialogs, and each open replaces the
     * reference, so onDestroy can only close the most recent one.
     */
    private CargoTimeDialog cargoTimeDialog;
    //日志上传
    private List<FileUploadModel> fileUploadModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_center_information_main);
        // Binding must happen before initTitle and initDate, because both write straight to
        // injected views.
        ButterKnife.bind(this);
        initTitle();
        initDate();
    }

    /**
     * Fills the picker with five entries: offset 0 (today, preselected) back to offset -4, each
     * with an upload count of 0. The counts live only in this list, so the per-day limit starts
     * again whenever the activity is recreated. Each entry's name is later used as a folder name
     * under Files.logfile, so it must match how the log folders are named.
     */
    private void initDate() {
        fileUploadModels.add(new FileUploadModel("1", DateUtil.getMoutianMD(0), true, 0));
        fileUploadModels.add(new FileUploadModel("2", DateUtil.getMoutianMD(-1), false, 0));
        fileUploadModels.add(new FileUploadModel("3", DateUtil.getMoutianMD(-2), false, 0));
        fileUploadModels.add(new FileUploadModel("4", DateUtil.getMoutianMD(-3), false, 0));
        fileUploadModels.add(new FileUploadModel("5", DateUtil.getMoutianMD(-4), false, 0));

        // The size callback shows the formatted data size; if registering or init throws, a fixed
        // "0K" is shown instead.
        try {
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
        // A missing extra defaults to 0, so any launch without type 1 is treated as the top-level
        // screen: no back button, title padded below the status bar, and the logout row shown.
        int sourceType = getIntent().getIntExtra("type", 0);
        if (sourceType != 1) {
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

    @OnClick({R.id.left_title_button, R.id.ll_settings_item_bluetooth_settings, R.id.ll_settings_item_scan_apk_download, R.id.ll_img_settings_item_logout,
            R.id.ll_settings_item_wifi_settings, R.id.ll_settings_item_time_synchronization, R.id.ll_settings_item_version_monitor,
            R.id.ll_settings_item_voice, R.id.ll_settings_item_file_upload, R.id.ll_settings_item_data_clear, R.id.ll_service_address_item,
            R.id.ll_settings_item_unload_app, R.id.ll_settings_item_scan_data, R.id.ll_settings_item_file_copy, R.id.ll_settings_item_data_download,
            R.id.ll_settings_item_net_work_upload
    })
    public void onClick(View view) {

        // Every id handled here must also appear in the @OnClick list above, or its row never
        // reaches this switch.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ll_settings_item_data_download: //数据下载
                startActivity(new Intent(NoNetWorkCenterInformationMainActivity.this, DataDownloadActivity.class));
                break;
            case R.id.ll_settings_item_scan_apk_download: //扫描工具下载
                initDialog("loading_scan_apk");
                break;
            case R.id.ll_settings_item_bluetooth_settings://蓝牙设置
                Intent blueToothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(blueToothIntent);
                break;
            case R.id.ll_settings_item_data_clear://数据清空
                initDialog("delete_data");
                break;
            case R.id.ll_settings_item_net_work_upload://网络监控数据上传
                // Type 2 comes back through dialogOnclick when the user confirms, and that is
                // where the upload starts.
                MyDialog.showDialogDiyTwoMessage("是否上传弱网异常数据（请确保网络良好，可能耗时较长）", "确定", "取消", NoNetWorkCenterInformationMainActivity.this, 2);
                break;
            case R.id.ll_settings_item_wifi_settings://wifi设置
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiIntent);
                break;
            case R.id.ll_settings_item_time_synchronization://时间同步
                SynchronizationTimeTool.getInstance().synchronizationTime(NoNetWorkCenterInformationMainActivity.this);
                break;
            case R.id.ll_settings_item_version_monitor: //检查版本更新
                // A true flag means an update is required and strUrl is the download address; a
                // false flag means strUrl holds a message, which is only toasted.
                CheckVersionUtils.getInstance().getPostVersionTwo(this, new CheckVersionUtils.CheckCallBack() {
                    @Override
                    public void isFlag(boolean flag, String strUrl) {
                        if (flag) {
                            url = strUrl;
                            MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", NoNetWorkCenterInformationMainActivity.this, 1);
                        } else {
                            ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, strUrl);
                        }
                    }
                });
                break;
            case R.id.ll_settings_item_voice://语音设置
                startActivity(new Intent(NoNetWorkCenterInformationMainActivity.this, VoiceActivity.class));
                break;
            case R.id.ll_settings_item_scan_data: //扫描头调试
                startActivity(new Intent(NoNetWorkCenterInformationMainActivity.this, ScanDataTestActivity.class));
                break;
            case R.id.ll_settings_item_file_upload:// 日志上传
                initDialogTow();
                break;
            case R.id.ll_img_settings_item_logout:// 退出登录
                // The cached employee list is cleared so the login screen starts without the
                // previous session's staff.
                startActivity(new Intent(NoNetWorkCenterInformationMainActivity.this, NoNetWorkLoginActivity.class));
                BusinessArrayList.pdaEmployees.clear();
                finish();
                break;
            case R.id.ll_settings_item_file_copy:// 共享日志文件夹
                // initService must run before the builder so ftpMessage is filled in; it also
                // starts FtpService. The dialog cannot be cancelled, so the only way to close it
                // is the button that stops the service.
                initService();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请使用完成再关闭服务器")
                        .setMessage(ftpMessage)
                        .setCancelable(false)
                        .setNegativeButton("关闭服务器", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopService(new Intent(NoNetWorkCenterInformationMainActivity.this, FtpService.class));
                            }
                        });
                builder.create();
                builder.show();
                break;
            case R.id.ll_settings_item_unload_app: //卸载其他无关软件

                // The two packages are checked one after the other, so each tap queues two toasts,
                // one per package.
                if (!MobileInfoUtil.uninstall(NoNetWorkCenterInformationMainActivity.this, "norbeto.com.wifitest")) {
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "无扫描头程序，无需卸载");
                } else {
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "扫描头软件，卸载成功");
                }
                if (!MobileInfoUtil.uninstall(NoNetWorkCenterInformationMainActivity.this, "com.norbeto.ztoky.netapp")) {
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "无凯立网点版程序，无需卸载");
                } else {
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "凯立网点版程序，卸载成功");
                }
                break;
            case R.id.ll_service_address_item:
                initDialog("service_address");
                break;
            default:

                break;
        }

    }

    /**
     * 日志文件
     */
    private void initDialogTow() {
        // Opens the day picker over fileUploadModels. A child tap selects exactly one day, cancel
        // closes the picker, and confirm hands the selected day to a worker thread.
        View v = View.inflate(this, R.layout.dialog_centre_unload_task, null);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, v, R.style.DialogTheme);
        RecyclerView lvSealScanitem = (RecyclerView) v.findViewById(R.id.lv_seal_scan_item);
        final UnloadingFileTaskAdapter unloadingFileTaskAdapter = new UnloadingFileTaskAdapter(R.layout.list_item_unloading_task_item, fileUploadModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvSealScanitem.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lvSealScanitem.setAdapter(unloadingFileTaskAdapter);
        TextView tvSealCancel = (TextView) v.findViewById(R.id.tv_seal_cancel);
        final TextView tvSealConfirm = (TextView) v.findViewById(R.id.tv_seal_confirm);
        unloadingFileTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every entry is cleared before the tapped one is set, which keeps at most one
                // selection across the list.
                for (Iterator iterator = fileUploadModels.iterator(); iterator.hasNext(); ) {
                    FileUploadModel fileUploadModel = (FileUploadModel) iterator.next();
                    fileUploadModel.setFileUploadSelect(false);
                }
                fileUploadModels.get(position).setFileUploadSelect(true);
                unloadingFileTaskAdapter.notifyDataSetChanged();
                // If the confirm button cannot take focus yet, it is made focusable.
                if (!tvSealConfirm.requestFocus()) {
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

                // Confirm uses the first selected entry. A count above 4 is refused: a day already
                // uploaded five times (count 5) is blocked, while count 4 still goes through. The
                // count only rises on a successful response in updateFilePost.
                for (FileUploadModel fileUploadModel : fileUploadModels) {
                    if (fileUploadModel.getFileUploadSelect()) {
                        if (fileUploadModel.getFileUploadSelectNum() > 4) {
                            MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                            ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "请不要过多的上传同一天的日志");
                            return;
                        }

                        // The picker is closed and a non-cancelable progress dialog is shown
                        // before the thread starts; the handler dismisses it when the result
                        // arrives.
                        cargoTimeDialog.dismiss();
                        progressDialog = new ProgressDialog(NoNetWorkCenterInformationMainActivity.this);
                        progressDialog.setMessage("日志压缩中");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Zipping and Base64 encoding run off the main thread; getFileData reports
                        // back only through handler messages.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getFileData(fileUploadModel.getFileUploadName());
                            }
                        }).start();
                        // Returning here means the fallback toast below runs only when no entry is
                        // selected.
                        return;
                    }
                }
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "请选择需要上传的日志文件");


            }
        });


    }

    /**
     * Runs on a worker thread. Every path ends by sending exactly one message: isTrue "0" with
     * errInfo, or isTrue "1" with the day name and the request map wrapped for a Bundle.
     */
    private void getFileData(String name) {
        Message msg = new Message();
        Map<String, String> map = new HashMap<>();
        try {
            File file2 = new File(Files.logfile + name);
            // A day with no log folder is reported as an error without touching any files.
            if (!file2.exists()) {
                Bundle data = new Bundle();
                data.putString("isTrue", "0");
                data.putString("errInfo", "无选择日期的日志文件");
                Message message = handler.obtainMessage();
                message.setData(data);
                handler.sendMessage(message);
                return;
            }

            // Copies the database into the day folder so it ends up in the zip; the copy named
            // cpKyPdaUnity.db is deleted again further down.
            FileUtil.copySqliteDB(getPackageName(), Files.logfile + name);

            String logName = "";
            // On one manufacturer, a vendor error log is also copied in. Example: name "12-34-56"
            // gives logName "123456", source folder "1234" (the last two characters dropped) and
            // file "error_log_123456.txt". On other devices logName stays empty.
            if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                logName = name.replaceAll("-", "").trim();
                String norbetoCpKyPdaUnity = logName.substring(0, logName.length() - 2);
                logName = "error_log_" + logName + ".txt";
                FileUtil.copyFile(Files.kllogfile + norbetoCpKyPdaUnity + "/" + logName, Files.logfile + name + "/" + logName);
            }
            // The folder is zipped to a sibling "<name>.zip", and the whole zip is then read into
            // memory as one Base64 string.
            FileUtil.ZipFolder(Files.logfile + name, Files.logfile + name + ".zip");
            File file = new File(Files.logfile + name + ".zip");
            //将文件转换成base64
            String fileData = Files.fileToBase64(file);
            // The body carries a single-entry files array plus site and device values from
            // preferences; userId and employeeNo are added only when the stored values are
            // non-empty.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonfiles = new JSONArray();
            JSONObject files = new JSONObject();
            files.put("fileName", name + ".zip");
            files.put("file", fileData);
            jsonfiles.put(files);
            jsonObject.put("files", jsonfiles);
            jsonObject.put("siteId", PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "siteId", ""));
            jsonObject.put("pdaSn", PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "manufacturer", ""));
            if (!"".equals(PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "user_id", ""))) {
                jsonObject.put("userId", PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "user_id", ""));
            }
            if (!"".equals(PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "employee_no", ""))) {
                jsonObject.put("employeeNo", PrefTool.getString(NoNetWorkCenterInformationMainActivity.this, "employee_no", ""));
            }
            map.put("param", jsonObject.toString());
            // The digest is Base64 of the MD5 of the param JSON followed by Common.ztoKey, so
            // param and digest must come from the same toString output.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common.ztoKey).getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_LOG_INFO");
            // The temporary zip and the copied files are removed here, after their content is
            // already in the map.
            DeleteFileUtil.delete(Files.logfile + name + ".zip");
            DeleteFileUtil.delete(Files.logfile + name + "/cpKyPdaUnity.db");
            DeleteFileUtil.delete(Files.logfile + name + "/" + logName);
            // SerializableMap wraps the HashMap so it can go through the Bundle to the main
            // thread.
            SerializableMap myMap = new SerializableMap();
            myMap.setMap(map);
            Bundle data = new Bundle();
            data.putString("fileUploadName", name);
            data.putSerializable("map", myMap);
            data.putString("isTrue", "1");
            msg = handler.obtainMessage();
            msg.setData(data);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Log.e("CenterInformationMainActivity.updateFile" + e.toString());
            Bundle data = new Bundle();
            data.putString("isTrue", "0");
            data.putString("errInfo", "UPLOAD_PDA_LOG_INFO参数异常,请联系管理员");
            msg = handler.obtainMessage();
            msg.setData(data);
            handler.sendMessage(msg);
        }


    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the UI
     * thread. "0" plays the error sound and toasts errInfo; otherwise the unwrapped map goes to
     * updateFile.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            if ("0".equals(data.getString("isTrue"))) {
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, data.getString("errInfo"));
            } else {

                if (!isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                SerializableMap myMap = (SerializableMap) data.getSerializable("map");
                if (myMap != null) {
                    updateFile(data.getString("fileUploadName"), myMap.getMap());
                }
            }

            // Runs after both branches, so the progress dialog is also closed on the error path;
            // the isFinishing check skips a window that is already going away.
            if (!isFinishing()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            return false;
        }
    });

    /**
     * Thin entry point that passes straight through to updateFilePost.
     */
    private void updateFile(final String name, Map<String, String> map) {

        updateFilePost(name, map);//上传日志
    }


    /**
     * Posts the log with three 60000 timeout values passed to getInstance, unlike the default
     * instance used for weak-network rows. On status true, the matching day's count goes up by
     * one, which feeds the five-upload limit in the picker.
     */
    private void updateFilePost(final String name, Map<String, String> map) {
        OkhttpUtil.getInstance(60000, 60000, 60000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Both outcomes toast the server's errMessage text; only the failure branch
                    // adds the sound and vibration.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, jsonObject.optString("errMessage"));
                        for (FileUploadModel fileUploadModel : fileUploadModels) {
                            if (name.equals(fileUploadModel.getFileUploadName())) {
                                fileUploadModel.setFileUploadSelectNum(fileUploadModel.getFileUploadSelectNum() + 1);
                            }
                        }
                    } else {
                        ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                    }

                } catch (JSONException e) {
                    Log.e("CenterInformationMainActivity.updateFilePost" + e.toString());
                    MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkCenterInformationMainActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "日志上传提交解析异常" + e);
                }

            }
        });
    }

    private void initService() {

        String ip = getIp();
        if (TextUtils.isEmpty(ip) || "0.0.0.0".equals(ip)) {
            ToastUtil.showToast(this, "获取不到IP，请连接网络");
            return;
        }
        ftpMessage = "请在PC端浏览器上输入网址访问FTP服务" + "\n" + "ftp://" + ip + ":" + "1156";

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
        }
        startService(new Intent(this, FtpService.class));

    }


    //这个方法是用于处理请求回调结果,申请权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            int successNum = 0;//记录授权成功的数量
            for (int i = 0; i < permissions.length; i++) {
                Log.i("申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    successNum++;
                }
            }
            if (successNum != 2) {//当未申请成功的时候，再次请求去申请需要权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                }
            }
        }
    }

    @Override
    public void dialogOnclick(int dialogType) {
        super.dialogOnclick(dialogType);
        switch (dialogType) {
            case 1:
                CheckVersionUtils.getInstance().updateAPK(this, url, "物流PDA");
                break;
            case 2://上传弱网数据
                // Rows with flag 0 are the ones not yet uploaded. Each is posted on its own
                // without waiting for the others, and only successful ones are set to 1, so failed
                // rows are picked up again on the next tap.
                List<PdaNetWorkDataModel> pdaNetWorkDataModels = PdaNetWorkDataDB.selectAll(0);
                if (pdaNetWorkDataModels.size() == 0) {
                    ToastUtil.showToast(NoNetWorkCenterInformationMainActivity.this, "当前没有需要上传的弱网数据");
                    return;
                }
                for (PdaNetWorkDataModel pdaNetWorkDataModel : pdaNetWorkDataModels
                ) {
                    postNetWorkData(pdaNetWorkDataModel);
                }

                break;
            case 11:
                SynchronizationTimeTool.getInstance().synchronizationTime(NoNetWorkCenterInformationMainActivity.this);
                break;
            case 12: //wifi设置
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiIntent);
                break;
            case 13: //系统时间
                Intent dataIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivity(dataIntent);
                break;
        }

    }

    //上传弱网数据
    private void postNetWorkData(final PdaNetWorkDataModel pdaNetWorkDataModel) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            // siteId and userId are left out when empty, because Long.valueOf would throw on an
            // empty string.
            if (!"".equals(pdaNetWorkDataModel.getSiteId())) {
                json.put("siteId", Long.valueOf(pdaNetWorkDataModel.getSiteId()));
            }
            if (!"".equals(pdaNetWorkDataModel.getUserId())) {
                json.put("userId", Long.valueOf(pdaNetWorkDataModel.getUserId()));
            }
            json.put("uploadTime", pdaNetWorkDataModel.getUploadTime());
            json.put("baiduTime", Long.valueOf(pdaNetWorkDataModel.getBaiduTime()));
            json.put("localTime", Long.valueOf(pdaNetWorkDataModel.getLocalTime()));
            json.put("requestTime", Long.valueOf(pdaNetWorkDataModel.getRequestTime()));
            json.put("snNo", pdaNetWorkDataModel.getSnNo());
            json.put("mac", pdaNetWorkDataModel.getMac());
            // The limit of 3 keeps commas in the message: "scene,code,msg, more" gives ["scene",
            // "code", "msg, more"]. A value with fewer than two commas throws on the index and the
            // row is skipped.
            String[] netErrMsg = pdaNetWorkDataModel.getNetErrMsg().split(",", 3);
            json.put("serviceCode", netErrMsg[1]);
            json.put("exceptionMessage", netErrMsg[2]);
            json.put("businessScenario", netErrMsg[0]);

            String sign = json.toString() + Common.ztoKey;
            map.put("param", json.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "RECORD_PDA_NETWORK_MONITOR");
        } catch (Exception e) {
            Log.e("CenterInformationMainActivity.postNetWorkData" + e.toString());
            return;
        }


        // A failed request does nothing, so the row keeps flag 0 for a later attempt.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {


            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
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
        // The last dialog is closed before the window goes away, and the FTP service is stopped so
        // it does not keep running after this screen.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        super.onDestroy();
        stopService(new Intent(this, FtpService.class));
    }

    public String getIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    /**
     * Password gate shared by several actions: only the fixed code shown in the delete title
     * passes, and dialogType then picks what runs. The dialog is 80% of the screen width, so 1080
     * pixels gives 864, and it cannot be cancelled.
     */
    private void initDialog(final String dialogType) {
        View v = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText editText = (EditText) v.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        if ("delete_data".equals(dialogType)) {
            tvTitle.setText("确定清除数据吗？此操作不可恢复，确定请输入01246810");
        } else {
            tvTitle.setText("请输入密码");
        }

        Button btnForkliftConfirm = (Button) v.findViewById(R.id.btn_forklift_confirm);
        Button btnForkliftCancel = (Button) v.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int popupWidth = (int) (dm.widthPixels * 0.8);

        cargoTimeDialog = new CargoTimeDialog(this, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, v, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnForkliftCancel.setOnClickListener(v1 -> {
            cargoTimeDialog.dismiss();
        });
        btnForkliftConfirm.setOnClickListener(v2 -> {
            // Empty input and wrong input get separate toasts; both keep the dialog open for
            // another try.
            if ("".equals(editText.getText().toString().trim())) {

                ToastUtil.showToast(getApplicationContext(), "请输入密码");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }

            if (!"01246810".equals(editText.getText().toString().trim())) {

                ToastUtil.showToast(getApplicationContext(), "请输入正确的密码");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }

            cargoTimeDialog.dismiss();
            if ("service_address".equals(dialogType)) { //切换服务地址
                initCheckDialog();
            } else if ("file_upload".equals(dialogType)) { //上传日志
                initDialogTow();
            } else if ("loading_scan_apk".equals(dialogType)) { //下载扫描工具
                loadingScanAPK();
            } else if ("delete_data".equals(dialogType)) { //清除数据
                // App data is wiped and the process restarted, so nothing from the old session
                // survives.
                DeleteFileUtil.cleanApplicationData(NoNetWorkCenterInformationMainActivity.this, "/data/data/" + getPackageName());
                reStartApp();
            }

        });
    }

    private void loadingScanAPK() {
        // Downloads the scan tool only when three things hold: the device id is K901, the tool is
        // not installed, and the manufacturer matches. Otherwise the tap does nothing and shows no
        // message.
        if (DeviceManagerMy.DEVICE_ID.equals("K901")) {
            if (!MobileInfoUtil.isAvilible(NoNetWorkCenterInformationMainActivity.this, "norbeto.com.wifitest")) {
                if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                    CheckVersionUtils.getInstance().updateAPK(this, "https://download.example/group1/M01/43/17/wKgRFF8G2IaAJGBbAFOqLuq0Rzk470.apk", "凯立扫描头工具");
                }
            }
        }
    }

    /**
     * Asks for a server type: 0, 1 or 2 is saved as pda_url_type, the stored default site is
     * cleared, and the app restarts so the new type takes effect; any other input keeps the dialog
     * open.
     */
    private void initCheckDialog() {
        View v = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText editText = (EditText) v.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText("请输入您要切换的地址(0为测试1为正式2为预发)");

        Button btnForkliftConfirm = (Button) v.findViewById(R.id.btn_forklift_confirm);
        Button btnForkliftCancel = (Button) v.findViewById(R.id.btn_forklift_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int popupWidth = (int) (dm.widthPixels * 0.8);

        cargoTimeDialog = new CargoTimeDialog(this, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, v, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnForkliftCancel.setOnClickListener(v1 -> {
            cargoTimeDialog.dismiss();
        });
        btnForkliftConfirm.setOnClickListener(v2 -> {
            String type = editText.getText().toString().trim();
            if ("0".equals(type)) {
                PrefTool.setIntSave(NoNetWorkCenterInformationMainActivity.this, "pda_url_type", 0);
            } else if ("1".equals(type)) {
                PrefTool.setIntSave(NoNetWorkCenterInformationMainActivity.this, "pda_url_type", 1);
            } else if ("2".equals(type)) {
                PrefTool.setIntSave(NoNetWorkCenterInformationMainActivity.this, "pda_url_type", 2);
            } else {

                ToastUtil.showToast(getApplicationContext(), "请输入正确的版本");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }
            PrefTool.setString(this, "siteStorageId", "");//清除默认站点
            cargoTimeDialog.dismiss();

            reStartApp();

        });
    }

    /**
     * Finishes every tracked activity and deletes kyPdaUnity.db. MainActivity is started from the
     * application context, which requires FLAG_ACTIVITY_NEW_TASK. Killing the process last makes
     * all static state load fresh on the next start.
     */
    public void reStartApp() {
        ActivityManager.finishAllActivity();
        deleteDatabase("kyPdaUnity.db");
        Intent intent = new Intent(NoNetWorkCenterInformationMainActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


}
