package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import org.json.JSONObject;

public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    private String ewbNos1;
    private String scanPhonePhoto = "";
TextView tvConnectBluetooth;
    private View mFloatingView;
    private boolean isBlueIsOk;
    private PrintManager printManager;
    public static BluetoothAdapter myBluetoothAdapter;
    private BluetoothSocket socket;
    private InputStream mmInStream;
    private OutputStream mmOutStream;
    private JSONObject dialogObject;
    private boolean bluePrintIsEVROVEL;
    private boolean bluePrintIsQiRui;
    private boolean bluePrintFlag;
    boolean blueFlag;
    private Timer timer;
    private TimerTask task;
    private boolean isFailedToRecord;
    private Handler handler;


    EditText etWeight;
    CheckBox cbIsNeedWeight;
    EditText etVolume;
    CheckBox cbIsNeedVol;
    Button btnBlueScale;

    private String weigthMesg;

    Switch swOcrScanFlag;
    TextView ceCustomerName;
    private String scanDialogBill;

    private long smsModelId;
    private String customerId;


    /**
     * Every resultCode branch below is checked on its own, so one result can run several of them;
     * a scanned code that fails checkData returns early and skips them all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for request codes that are not the scanner's, so only
        // those results go to super.
        if (scanResult != null) {
            //condition1: 扫描条码不为空
            if (scanResult.getContents() != null) {
                String returnResult = scanResult.getContents().trim();       //获取条码
                //condition2: 扫描条码合规范
                String errMsg = checkData(returnResult);
                if (!"".equals(errMsg)) {
                    //条码不合格
                    ToastUtil.showToast(this, errMsg);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
               getCalWeight(returnResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        // Result from customer selection: the chosen customer is sent back as a JSON
        // CustomerNewModel in the "customerNewModel" extra.
        if (resultCode == 13) {
            String customerNewModel = intent.getStringExtra("customerNewModel");
            CustomerNewModel customerNewModel1 = new Gson().fromJson(customerNewModel, CustomerNewModel.class);
            ceCustomerName.setText(customerNewModel1.getAppCustomerName());
            customerId = String.valueOf(customerNewModel1.getAppCustomerId());
            // Each of the four SMS type names maps to its own smsModelId; any other type keeps the
            // id that was already set.
            if ("不通知".equals(customerNewModel1.getSmsType())) {
                smsModelId = 156;
            }
            if ("签收通知".equals(customerNewModel1.getSmsType())) {
                smsModelId = 157;
            }
            if ("寄件通知".equals(customerNewModel1.getSmsType())) {
                smsModelId = 158;
            }
            if ("全程通知".equals(customerNewModel1.getSmsType())) {
                smsModelId = 159;
            }
            Long appCustomerId = customerNewModel1.getAppCustomerId();
            postCustomerGoodInfo(appCustomerId);
        }
        // Overlay permission exists only from API 23 on; request code 100 is the return from that
        // settings screen.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(this)){
                //有悬浮窗权限开启服务绑定 绑定权限
                initPDD();
            }else{
                ToastUtil.showToast(this,"拼多多悬浮窗权限被拒绝");
            }
        }
        if (resultCode == 9) {
            btnBlueScale.setBackgroundResource(R.drawable.back_btn_calculator);
            btnBlueScale.setTextColor(Color.parseColor("#FFFFFF"));
            blueFlag = true;
            if (intent.getExtras().getInt("blScale") == 9) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                String mac = PrefTool.getString(this, "blueToothMac", "");
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
                // The standard Bluetooth Serial Port Profile UUID, used to open an RFCOMM socket
                // to the scale.
                String uuid = "00001101-0000-1000-8000-00805F9B34FB";
                try {
                    socket = device.createRfcommSocketToServiceRecord(UUID.fromString(uuid));
                } catch (Exception e) {
                    Log.d("获取Socket失败");
                    return;
                }
                try {
                    socket.connect();
                    Log.d("blScale连接成功");
                    mmInStream = socket.getInputStream();
                    mmOutStream = socket.getOutputStream();
                } catch (IOException e) {
                    Log.d("blScale连接失败");
                    // A failed connect closes the socket; a failed close is ignored.
                    try {
                        socket.close();
                    } catch (IOException e1) {
                    }
                }
            }
        }

        // 1、启锐极简新版连接蓝牙
        if (resultCode == 5) {
            try {
                // getInt returns 0 for a missing extra, so this branch runs only when "qirui" is
                // 1.
                String qirui = intent.getExtras().getInt("qirui") + "";
                if ("1".equals(qirui)) {
                    bluePrintFlag = true;
                    bluePrintIsEVROVEL = false;
                    bluePrintIsQiRui = true;
                    String mac = PrefTool.getString(this, "blueToothMac", "");
                    String name = PrefTool.getString(this, "blueToothName", "");
                    if ("".equals(name)) {
                        ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择启锐打印机，连接启锐打印机");
                        return;
                    }
                    printManager = PrintManager.getInstance();
                    printManager.init(name);
                    myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (myBluetoothAdapter == null) {
                        return;
                    }
                    printManager.getPrintPP_CPCLPrint().connect(name, mac);
                    tvConnectBluetooth.setText("已连接启锐打印机");
                    isBlueIsOk = true;
                }
            } catch (Exception e) {
                //异常
            }
        }
        // 2、极客新版连接蓝牙
        if (resultCode == 2) {
            try {
                String evrovel = intent.getExtras().getInt("evrovel") + "";
                if ("1".equals(evrovel)) {
                    bluePrintFlag = true;
                    bluePrintIsEVROVEL = true;
                    bluePrintIsQiRui = false;
                    String mac = PrefTool.getString(this, "blueToothMac", "");
                    String name = PrefTool.getString(this, "blueToothName", "");
                    if ("".equals(name)) {
                        ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择极客打印机，连接极客打印机");
                        return;
                    }
                    printManager = PrintManager.getInstance();
                    printManager.init(name);
                    printManager.getiPrint().init(new ConnectListener() {
                        @Override
                        public void onSuccess(DeviceInfo deviceInfo) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (myBluetoothAdapter == null) {
                        return;
                    }
                    BluetoothDevice device = myBluetoothAdapter.getRemoteDevice(mac);
                    printManager.getiPrint().connect(device, 8000);
                    tvConnectBluetooth.setText("已连接极客打印机");
                    isBlueIsOk = true;
                }
            } catch (Exception e) {
                //异常
            }
        }
        //3、汉印连接蓝牙
        if (resultCode == 3) {
            try {
                bluePrintIsQiRui = false;
                // For this printer, 0 in "is_connected" means the connection succeeded; any other
                // value is a failure.
                int isConnected = intent.getExtras().getInt("is_connected");
                if (isConnected == 0) {
                    ToastUtil.showToast(this, "连接成功");
                    bluePrintFlag = true;
                    tvConnectBluetooth.setText("已连接汉印打印机");
                    isBlueIsOk = true;
                } else {
                    bluePrintFlag = false;
                    ToastUtil.showToast(this, "连接失败！请重启打印机、或者去系统设置-蓝牙设置检查蓝牙连接情况" + scanResult);
                    tvConnectBluetooth.setText("连接失败");
                    isBlueIsOk = false;
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("------onResume");
        if (mFloatingView != null) {
            mFloatingView.setVisibility(View.VISIBLE);
        }
        // 定时器，实时监听隐藏
        if (null == timer) {
            timer = new Timer();
        }
        if (null == task) {
            // Fires every 100 ms after a 100 ms delay, posting message 1 to handler, which must
            // already be set when onResume runs.
            task = new TimerTask() {
                @Override
                public void run() {
                    //直接在这里需改UI页面会崩溃，发送消息，在handler里面处理
                    Message tellTimeHandlerMsgOffNet = new Message();
                    tellTimeHandlerMsgOffNet.what = 1;
                    handler.sendMessage(tellTimeHandlerMsgOffNet);
                }
            };
        }
        // 通过定时器和定时任务来实现循环执行定时任务
        timer.schedule(task, 100, 100);
    }

    @Override
    protected void onPause() {
        // Stops the 100 ms task while the page is hidden; nulling both lets onResume build fresh
        // ones.
        super.onPause();
        Log.d("------onPause");
        if (mFloatingView != null) {
            mFloatingView.setVisibility(View.GONE);
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    //1 是否扫到电子面单，校验成功，根据需求设置弹窗提示
    private void getCalWeight(String ewbNos1) {
        // The field holds the raw code until the length check below trims it; the response
        // callback still reads the untrimmed parameter.
        this.ewbNos1 = ewbNos1;
        double calWeight;
        // When the weight box is unchecked the weight field must hold a number, since
        // Double.valueOf throws on empty or non-numeric text; when checked, 0.0 is sent.
        if (!cbIsNeedWeight.isChecked()) {
            calWeight = Double.valueOf(etWeight.getText().toString().trim());
        } else {
            calWeight = 0.0;
        }
        // Codes longer than 13 characters lose their last 8, e.g. a 21-character scan becomes a
        // 13-character bill number; 13 or fewer are sent unchanged.
        if (ewbNos1.length() > 13) {
            this.ewbNos1 = ewbNos1.substring(0, ewbNos1.length() - 8);
        }
        String uname = "demoAdmin";
        String serviceCode = "202305061601";
        Map<String, String> params = new HashMap<>();
        try {
            params.put("uname", uname);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("ewbNo", this.ewbNos1);
            jsonObject1.put("calWeight", calWeight);
            jsonObject1.put("ewbDate", DateUtil.getDateTime(new Date()));
            params.put("params", jsonObject1.toString());
            params.put("upasswd", "UPASSWD_PLACEHOLDER");
            params.put("serviceCode", serviceCode);
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(this, "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "网络连接失败或服务器异常，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Cleared first so a failed or blocked lookup leaves no stale response from an
                    // earlier scan.
                    dialogObject = null;
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject date = jsonObject.getJSONObject("date");
                        int volumeRestriction = date.optInt("volumeRestriction", 0);//temu体积拦截字段
                        // With volumeRestriction 1 and manual volume entry, the first scan clears
                        // and locks the volume field and stops; once the field is no longer
                        // touch-focusable, a rescan passes this check.
                        if (volumeRestriction == 1) {
                            if (!cbIsNeedVol.isChecked()) {
                                if (etVolume.isFocusableInTouchMode()) {
                                    //temu需求：需重点测体积，必须扫码枪录入体积
                                    etVolume.setText("");
                                    etVolume.setFocusableInTouchMode(false);
                                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "temu订单需通过计算器生成体积。需按实际体积、重量录单，否则10倍罚款");
                                    return;
                                }
                            }
                        }
                        dialogObject = jsonObject;
                        Log.d("---->限重返回结果：" + response);
                        //PC端限制判断手机号问题
                        //pdd接口
                        if (swOcrScanFlag.isChecked()) {
                            // The "33" prefix is read from the untrimmed code; trimming only
                            // removes trailing characters, so the prefix is the same either way.
                            if (ewbNos1.startsWith("33")) {
                                // A phone number must be scanned before this bill can go on; an
                                // empty one reopens the scan dialog.
                                if (scanPhonePhoto.equals("")) {
                                    initDialog();
                                    return;
                                }
                                String dispatchPhoneSms = date.optString("dispatchPhoneSms");
                                // A masked number such as "138****5678" becomes "1385678": the
                                // first 3 digits followed by the last 4.
                                String replace = dispatchPhoneSms.replace("*", "");
                                if (dispatchPhoneSms.contains("*")) {
                                    // Scanned numbers are compared by their first 3 characters and
                                    // characters 7 to 10, e.g. "13812345678" gives "138" and
                                    // "5678". Each scanned number needs at least 11 characters, or
                                    // substring throws and the outer catch shows the parse-failure
                                    // toast.
                                    if (scanPhonePhoto.contains(",")) {
                                        String[] split = scanPhonePhoto.split(",");
                                        int phoneNum = 0;
                                        // Each matching entry overwrites scanPhonePhoto, so with
                                        // several matches the last one is kept.
                                        for (int i = 0; i < split.length; i++) {
                                            if (replace.substring(0, 3).equals(split[i].substring(0, 3)) && replace.substring(3).equals(split[i].substring(7, 11))) {
                                                scanPhonePhoto = split[i];
                                            } else {
                                                phoneNum = phoneNum + 1;
                                            }
                                        }
                                        // phoneNum counts entries that did not match; equal to the
                                        // array length means none matched.
                                        if (phoneNum == split.length) {
                                            ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                            initDialog();
                                            return;
                                        }
                                    } else if (!scanPhonePhoto.substring(0, 3).equals(replace.substring(0, 3)) || !scanPhonePhoto.substring(7, 11).equals(replace.substring(3))) {
                                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                        initDialog();
                                        return;
                                    }
                                } else {
                                    // With an unmasked order number, a scanned entry must equal it
                                    // exactly.
                                    if (scanPhonePhoto.contains(",")) {
                                        String[] split = scanPhonePhoto.split(",");
                                        int phoneNum = 0;
                                        for (int i = 0; i < split.length; i++) {
                                            if (!dispatchPhoneSms.equals(split[i]) || !dispatchPhoneSms.equals(split[i])) {
                                                phoneNum = phoneNum + 1;
                                                continue;
                                            }
                                            scanPhonePhoto = split[i];
                                        }
                                        if (phoneNum == split.length) {
                                            ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                            initDialog();
                                            return;
                                        }
                                    } else if (!scanPhonePhoto.equals(dispatchPhoneSms)) {
                                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                        initDialog();
                                        return;
                                    }
                                    // After a match the stored phone is the order's own number,
                                    // not the scanned text.
                                    scanPhonePhoto = dispatchPhoneSms;
                                }
                            }
                        }
                        extracted(jsonObject);
                    } else {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.d("CatalogueScanActivity.getCalWeight" + e);
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询限重信息解析失败");
                }
            }
        });

    }

    /**
     * Chooses the next step from the text of errMessage, not from a code: one phrase posts the
     * bill, another shows the blocking dialog, anything else shows date.message as a toast.
     */
    private void extracted(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("errMessage").contains("满足录单限制要求，正常录单")) {
            // 满足录单限制要求
            isFailedToRecord = false;
            postBillNum(ewbNos1);
        } else if (jsonObject.optString("errMessage").contains("录单限制，无法录单")) {
            // 不符合限制条件，显示窗口
            scanDialogBill = ewbNos1;
            isFailedToRecord = true;
            JSONObject date = jsonObject.getJSONObject("date");
            String messagePdd = date.getString("message");
            // weigthMesg joins lines with commas and shows the "--&gt;" entity as "---", while the
            // dialog keeps the line breaks and shows it as "--->".
            weigthMesg = messagePdd.replaceAll("\n", ",");
            weigthMesg = weigthMesg.replace("--&gt;", "---");
            MyDialog.showDialogDiyMessagePdd(date.getString("message").replace("--&gt;", "--->"), "确定", CatalogueScanActivity.this, 7);
        } else {
            ToastUtil.showToast(this, jsonObject.getJSONObject("date").getString("message"));
        }
    }
    }
