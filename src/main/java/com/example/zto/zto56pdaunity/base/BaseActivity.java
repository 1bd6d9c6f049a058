/*
 * Base activity for the handheld scanning screens: it connects each device manufacturer's barcode
 * scanner to one entry point, onScan, and handles app-wide broadcasts for charging, sign-out and
 * app locking. onResume registers broadcast receivers through initDevice and, for NORBETO, turns
 * the scanner on; onPause unregisters them and turns it off, so the two callbacks must stay
 * paired. Physical scan keys are handled in onKeyDown and onKeyUp. These share the static flags
 * Common.isScan, Common.isScannerType and Common.isContinuousType with onScan to decide when the
 * beam may start or stop. Decoded text arrives through getMeg or the EVROVEL listener, is
 * normalised (ZTOKY JSON payloads, colon-separated "fb" codes, spaces removed) and then goes to
 * onScan.
 */
package com.example.zto.zto56pdaunity.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.MainActivity;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.NetCheckUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.ViewUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.evrovel.hardware.HardwareManager;
import com.evrovel.hardware.scanner.EvrovelScanner;
import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hardware.util.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.sdk.NorbetoPDA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PDAReceiver.Message so that each receiver created in initDevice can report back
 * through getMeg once setMeg(this) has been called on it.
 */
public class BaseActivity extends FragmentActivity implements PDAReceiver.Message {

    /**
     * Receiver for the charging, sign-out and lock/unlock actions; a new one is created on every
     * initDevice call and unregistered in onPause.
     */
    private PDAReceiver pdaReceiverRecharge;

    /**
     * Full-screen lock dialog opened by the app_view_lock_open message; kept here so a later open
     * can replace it and a close can dismiss it.
     */
    private CargoTimeDialog appViewLockDialog;
    /**
     * Scanner from HardwareManager, set only on the EVROVEL branch of initDevice; the key handlers
     * return false while it is still null.
     */
    private EvrovelScanner scanner;
    private Intent intentHome = new Intent("com.android.service_settings");


    /**
     * Receiver for manufacturer-specific scan or OCR broadcasts; stays null when the device branch
     * registers none, which onPause checks before unregistering.
     */
    private PDAReceiver pdaReceiver;
    /**
     * Callback handed to the NORBETO scanner in initScan; it is created only in onCreate, and only
     * when the manufacturer is NORBETO.
     */
    private ScanResult scanResult;
    /**
     * Live NORBETO scanner handle between initScan and closeScan; null means closed, and startScan
     * and endScan then do nothing.
     */
    public NorbetoJNI norbetoJNI = null;
    protected static final int SCAN_RESULT = 0x43;

    static {
        // Registers the default pull-to-refresh header and footer once, when the class is loaded,
        // so every SmartRefreshLayout gets the classic style and the primary/white colours without
        // setting them itself.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                // Footer arrow and progress drawables are sized to 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("test", "current activity = " + getClass().getSimpleName());
        // Tracks every created activity so that finishAllActivity can close them all on the
        // charging restart path.
        ActivityManager.addActivity(this);
        // Only KitKat gets the translucent flag; Lollipop and later instead draw under a
        // transparent status bar in the next block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The listed billing and dispatch screens add the light-status-bar flag so status
            // icons are drawn dark; all other screens keep light icons with a stable layout.
            if (MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.AddBillingAddressActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.GisInfoActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.SelectBillingAddressActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.DraftsQuickBillingInfoActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingResultActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.NewSignOperationActivity")
            ) {
                // 黑色主题
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // 白色主题
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The transparent colour together with LAYOUT_FULLSCREEN lets content extend behind
            // the status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //关闭连扫描
        ScannerConfig.isAutoScan = false;
        // Auto-scan is reset to off each time any activity is created, so a mode toggled with key
        // 131 in onKeyDown lasts only until the next screen opens; the wait time is set to 300 for
        // when it is switched on.
        ScannerConfig.autoScanWaitTime = 300;
        // Only the NORBETO scanner needs ScanResult; on other manufacturers it stays null.
        if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
            scanResult = new ScanResult();
        }

    }

    /**扫描回调*/
    public class ScanResult implements NorbetoJNI.ScanCallBack {
        @Override
        public void onScanResults(String s, int i) {

        }

        @Override
        public void onScanResults(String s) {
            // Results are not passed to onScan directly. They are re-broadcast on the action that
            // initDevice registers pdaReceiver for in the NORBETO case, so they come back through
            // getMeg with the same sign-out check and payload parsing as other devices. While that
            // receiver is unregistered, after onPause, this activity does not get the broadcast.
            Intent mIntent = new Intent("com.android.receive_kl_scan_action");
            mIntent.putExtra("data", barcodeTrim(s));
            sendBroadcast(mIntent);
        }
    }

    // 凯立德扫描结果 去掉首尾的空白和非可见字符
    private synchronized String barcodeTrim(String scancode) {
        // Null or empty input returns an empty string instead of throwing.
        if (TextUtils.isEmpty(scancode)) return "";
        int len = scancode.length();
        int st = 0;

        // Skips leading characters outside printable ASCII ('!' to '~'): control codes, spaces and
        // anything above '~', including non-ASCII letters.
        while (st < len && (scancode.charAt(st) <= ' ' || scancode.charAt(st) > '~')) {
            st++;
        }
        while (len > st && (scancode.charAt(len - 1) <= ' ' || scancode.charAt(len - 1) > '~')) {
            len--;
        }
        return scancode.substring(st, len);
    }

    /**关闭扫描*/
    public void closeScan() {
        // The guard makes repeat calls harmless; once the field is nulled, startScan and endScan
        // do nothing until initScan runs again in onResume.
        if (norbetoJNI == null) return;
        // Stops any active beam before the scanner is powered off.
        norbetoJNI.SetScannerStop();
        norbetoJNI.SetScannerOff();
        norbetoJNI = null;
    }

    /**开始扫描*/
    public void startScan() {
        // Reads the field once into a local, so a closeScan that nulls it in between (for example
        // while the delayed restart thread from onScan runs) cannot cause a NullPointerException
        // between the check and the call.
        NorbetoJNI jni = norbetoJNI;
        if (jni == null) return;
        jni.SetScannerStart();
    }

    /**停止扫描*/
    public void endScan() {
        if (norbetoJNI == null) return;
        norbetoJNI.SetScannerStop();
    }

    /**开启扫描*/
    public void initScan() {
        // Turns the scanner off, attaches the callback and turns it on again, so it restarts with
        // scanResult as its listener; onResume calls this only for NORBETO, where onCreate has set
        // scanResult.
        norbetoJNI = NorbetoJNI.getInstance(this);
        norbetoJNI.SetScannerOff();
        norbetoJNI.setmScanCB(scanResult);
        norbetoJNI.SetScannerOn();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters what initDevice registered in onResume; the null checks cover manufacturers
        // whose branch registers no scan receiver.
        if (pdaReceiver != null) unregisterReceiver(pdaReceiver);
        if (pdaReceiverRecharge != null) unregisterReceiver(pdaReceiverRecharge);
        // Releases the NORBETO scanner while the screen is not in front; onResume opens it again.
        if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
            closeScan();
        }
    }

    /**
     * 点击弹窗上的按钮
     */
    public void dialogOnclick(int result) {
        // Any result code other than the two handled here is ignored.
        switch (result) {
            case 123456789:
                // Clears a pending pda_is_update flag before restarting.
                if (PrefTool.getString(getApplicationContext(), "pda_is_update", "0").equals("1")) {
                    PrefTool.setString(getApplicationContext(), "pda_is_update", "0");
                }
                ToastUtil.showToast(getApplicationContext(), "充电");
                // The same restart as the power_off message in getMeg: all tracked activities
                // finish, MainActivity starts in a new task, and then this process is killed so
                // the app comes up fresh.
                ActivityManager.finishAllActivity();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case 123456788:
                // Re-enables the HOME key and status bar, the same as setSmartPhoneHome(true).
                if ("EVROVEL_X9".equals(Build.MODEL) || "EVROVEL_X9S".equals(Build.MODEL)
                        || "EVROVEL_X10".equals(Build.MODEL) || "EVROVEL_X13".equals(Build.MODEL) || "EVROVEL_G5".equals(Build.MODEL)) {
                    new GKDeviceControler();
                    GKDeviceControler.setHomeKeyEnable(this, true);
                    GKDeviceControler.setStatusbarEnable(this, true);
                }
                if ("K901".equals(Build.MODEL)) {
                    NorbetoJNI.getInstance(getApplicationContext()).TurnOnStatusBarExpand();
                    NorbetoPDA.getInstance(getApplicationContext()).setHomeButtonEnabled(true);
                    NorbetoPDA.getInstance(getApplicationContext()).setMenuButtonEnabled(true);
                }
                break;
        }
    }

    /**
     * 点击弹窗上的取消
     */
    public void dialogCancel(int result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns; the screen still resumes without WiFi.
        if (!NetCheckUtil.isWIFIConnection(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "当前WiFi网络状态不可用，请检测");
        }
        // Receivers are registered on every resume and unregistered in onPause, so registration
        // must stay inside this pair of callbacks.
        initDevice();
        if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
            initScan();
        }
        // The login screen never shows the lock view, so the check below is skipped there.
        if (MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.login.LoginActivity")) {
            return;
        }
        // A pda_is_view_lock value of "1" makes the shared overlay appLockView visible; onStop
        // hides it again when the app leaves the foreground.
        if (PrefTool.getString(this, "pda_is_view_lock", "0").equals("1")) {
            PDAApplication.appLockView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        // After the base stop, the overlay is hidden only if the whole app went to the background,
        // not when moving between its own screens.
        super.onStop();
        // 程序退入后台
        if (!(ViewUtil.isRunningForeground(this))) {
            // 关闭悬浮视图
            PDAApplication.appLockView.setVisibility(View.GONE);
        }
    }

    public void baseResume() {
        Toast.makeText(this, "我开始了", Toast.LENGTH_SHORT).show();
    }

    public void basePause() {
        Toast.makeText(this, "我隐藏了", Toast.LENGTH_SHORT).show();
    }

    public void baseDestroy() {
        Toast.makeText(this, "我销毁了", Toast.LENGTH_SHORT).show();
    }

    /**
     * Common entry for decoded barcodes from every device path. Setting isScannerType back to true
     * lets the next key-down start the beam again, and also lets a held key restart it through the
     * repeat branch of onKeyDown.
     */
    public void onScan(String result) {
        // 返回到页面后扫描灯熄灭
        Common.isScannerType = true;
        com.example.zto.zto56pdaunity.tool.Log.d(DeviceManagerMy.getManufacturer() + "返回数据" + result);
        // With continuous scanning on for NORBETO, a background thread waits 300 ms and turns the
        // beam on again, so scanning repeats without another key press.
        if ("NORBETO".equals(DeviceManagerMy.getManufacturer()) && PrefTool.getString(this, "pda_is_continuous_scan", "0").equals("1")) {
            com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描出光");
            // 连扫模式下延时重新出光
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        startScan();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // 判断是不是实时装卸车页面,如果是就不响
        if (!(MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionRealTimeLoadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.RealTimeLoadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.CenterRtUnloadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.StationRealTimeLoadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.StationRtUnloadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.provision.StationProvisionRealTimeLoadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.network.NoNetWorkRtUnloadingActivity") ||
                MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.network.NoNetWorkRtLoadingActivity")
        )) {
            MySound.getMySound(this).playSound(0);
        }
    }

    /**
     * OCR results only re-arm the trigger and log here; the text and picture path come from the
     * EVROVEL listener's getOcrScanData.
     */
    public void onOcrScan(String result, String picPath) {
        // 返回到页面后扫描灯熄灭
        Common.isScannerType = true;
        com.example.zto.zto56pdaunity.tool.Log.d(DeviceManagerMy.getManufacturer() + "OCR返回数据" + result + "," + picPath);
    }

    /**
     * 初始化设备
     */
    public void initDevice() {
        // A new receiver object is created on each resume and gets setMeg(this), so getMeg sees
        // the charging, sign-out and lock actions as well as scans.
        pdaReceiverRecharge = new PDAReceiver();
        IntentFilter filterRecharge = new IntentFilter();
        filterRecharge.addAction(Intent.ACTION_POWER_CONNECTED);//充电广播
        filterRecharge.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        filterRecharge.addAction("com.example.zto.outsourcing_time_check");
        filterRecharge.addAction("com.example.zto.app_view_lock_open");//应用锁定
        filterRecharge.addAction("com.example.zto.app_view_lock_close");//应用解锁
        registerReceiver(pdaReceiverRecharge, filterRecharge);
        pdaReceiverRecharge.setMeg(this);
        // Each manufacturer sets up one scan path; any other manufacturer value registers no scan
        // source here.
        switch (DeviceManagerMy.getManufacturer()) {
            case "NORBETO":
                // 注册凯立德的接收广播
                pdaReceiver = new PDAReceiver();
                IntentFilter KLfilter = new IntentFilter();
                // The action matches the broadcast sent by ScanResult, which closes the loop from
                // the scanner callback back to getMeg.
                KLfilter.addAction("com.android.receive_kl_scan_action");
                registerReceiver(pdaReceiver, KLfilter);
                pdaReceiver.setMeg(this);
                break;
            case "Seuic":
                //获取PDA
                pdaReceiver = new PDAReceiver();
                IntentFilter receFilter = new IntentFilter();
                // The action name is read from Common rather than fixed here.
                receFilter.addAction(Common.deviceSeuicReceiver);
                registerReceiver(pdaReceiver, receFilter);
                pdaReceiver.setMeg(this);
                break;
            case "EVROVEL":
                //获取PDA
                scanner = HardwareManager.getInstance().getScanner();
                scanner.open();
                getScanData();
                //注册OCR图片的接收广播
                if (DeviceUtils.isOCRSupport(this)) {
                    pdaReceiver = new PDAReceiver();
                    IntentFilter filterGeKen = new IntentFilter();
                    filterGeKen.addAction("com.evrovel.action.GET_SCAN_OCRPICTURE");
                    registerReceiver(pdaReceiver, filterGeKen);
                    pdaReceiver.setMeg(this);
                }
                break;
        }
    }

    /**获取扫描数据*/
    public void getScanData() {
        // Only the single-argument getScanData and getOcrScanData do any work; the other callbacks
        // are empty, so their data is dropped.
        scanner.setScannerListener(new Scanner2Wei.Scanner2weiListener() {

            @Override
            public void getPicture(Bitmap bitmap) {

            }

            @Override
            public void getScanData(String data) {
                // Data is ignored while Common.isScan is false.
                if (Common.isScan) {
                    // The outsourcing_time_check message in getMeg sets pda_is_ok_scan to "1";
                    // while it is set, every scan is refused with a toast and a sound.
                    if ("1".equals(PrefTool.getString(getApplicationContext(), "pda_is_ok_scan", "0"))) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "员工已签退，禁止扫描！\n请签到后，重新登录。");
                        return;
                    }
                    String result = data;
                    // ZTOKY payloads carry JSON after the first '=', and only the k4 field is
                    // kept. Example: a payload ending in ={"k4":"12 34"} gives onScan("1234").
                    // With no '=', indexOf is -1 and the whole string is parsed; a missing k4
                    // gives an empty string from optString.
                    if (result.contains("ZTOKY")) {
                        try {
                            int position = result.indexOf("=");
                            JSONObject jsonObject = new JSONObject(result.substring(position + 1));
                            result = jsonObject.optString("k4");
                            onScan(result.replaceAll(" ", "").trim());
                            return;
                        } catch (JSONException e) {
                            // On malformed JSON the error is shown and the raw text falls through
                            // to onScan below; this listener has no "fb" handling, unlike getMeg.
                            ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                            e.printStackTrace();
                        }
                    }
                    onScan(result.replaceAll(" ", "").trim());
                }
            }

            @Override
            public void getData(String s, Bitmap bitmap) {

            }
            @Override
            public void getOcrScanData(String result, String path) {
                if (Common.isScan) {
                    onOcrScan(result, path);
                }
            }

            @Override
            public void getWeight(String s) {

            }

            @Override
            public void getVol(String s, String s1, String s2) {

            }

            @Override
            public void savePicture(byte[] bytes) {

            }

            @Override
            public void getData(String data, String symbology) {

            }

            @Override
            public void getScanData(String data, String symbology) {

            }
        });
    }

    /**
     * 点击物理按键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up ends a scan started in onKeyDown and sets isScannerType back to true so the next
        // press can fire; in most branches the key still reaches the superclass at the end.
        switch (DeviceManagerMy.getManufacturer()) {
            case "EVROVEL":
                // 扫描键
                if (keyCode == 137
                        || keyCode == 134
                        || keyCode == 136) {
                    if (Common.isScan) {
                        // Consumes the key without calling super while no scanner has been opened.
                        if (scanner == null) {
                            return false;
                        }
                        scanner.stop();
                        Common.isScannerType = true;
                    }
                }
                break;
            case "NORBETO":
                // 扫描键
                if (keyCode == 103 || keyCode == 102
                        || keyCode == 110) {
                    if (Common.isScan) {
                        Common.isScannerType = true;
                        // In continuous mode the first press in onKeyDown sets isContinuousType to
                        // true, so this release returns early and leaves the beam on; the next
                        // press flips it to false, and that release calls endScan. Without
                        // continuous mode every release ends the beam.
                        if (PrefTool.getString(this, "pda_is_continuous_scan", "0").equals("1")) {
                            if (Common.isContinuousType) {
                                return super.onKeyUp(keyCode, event);
                            } else {
                                com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描灭光");
                                endScan();
                            }
                        } else {
                            com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描灭光");
                            endScan();
                        }
                    }
                }
                // K901 侧键
                if ((keyCode == KeyEvent.KEYCODE_F1 || keyCode == KeyEvent.KEYCODE_F2) && "K901".equals(DeviceManagerMy.DEVICE_ID)) {
                    // On K901, F1 and F2 act as extra scan keys under the same continuous-mode
                    // rule, but they fall through to the shared super call instead of returning
                    // early.
                    if (Common.isScan) {
                        Common.isScannerType = true;
                        if (PrefTool.getString(this, "pda_is_continuous_scan", "0").equals("1")) {
                            if (!Common.isContinuousType) {
                                com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描灭光");
                                endScan();
                            }
                        } else {
                            com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描灭光");
                            endScan();
                        }
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 点击物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down starts a scan. isScannerType works as a one-shot latch: it is cleared here and
        // set again by onKeyUp or onScan, so a second start cannot fire until the first trigger is
        // released or answered.
        switch (DeviceManagerMy.getManufacturer()) {
            case "EVROVEL":
                // 扫描键
                if (keyCode == 137
                        || keyCode == 134
                        || keyCode == 136) {
                    // Starts only when scanning is allowed and the latch is armed.
                    if (Common.isScan && Common.isScannerType) {
                        if (scanner == null) {
                            return false;
                        }
                        scanner.scan();
                        Common.isScannerType = false;
                    }
                } else if (keyCode == 131) {
                    // 切换连扫模式
                    if (ScannerConfig.isAutoScan == false) {
                        // Flips the global auto-scan flag, which onCreate resets to false for each
                        // new screen.
                        ScannerConfig.isAutoScan = true;
                        ToastUtil.showToast(this, "连扫模式开启");
                    } else {
                        ScannerConfig.isAutoScan = false;
                        ToastUtil.showToast(this, "连扫模式关闭");
                    }
                }
                break;
            case "NORBETO":
                // A "1" in pda_is_dialog re-arms the latch so a press works even if isScannerType
                // was left false; each start below writes it back to "0".
                if (PrefTool.getString(getApplicationContext(), "pda_is_dialog", "0").equals("1")) {
                    Common.isScannerType = true;
                }
                // A repeat count of 0 marks the first press; later events come from holding the
                // key down.
                if (event.getRepeatCount() == 0) {
                    if (keyCode == 103 || keyCode == 102
                            || keyCode == 110) {
                        if (Common.isScan && Common.isScannerType == true) {
                            // In continuous mode each first press flips isContinuousType, which
                            // onKeyUp reads to keep or end the beam: press one sets it to true,
                            // press two to false.
                            if (PrefTool.getString(this, "pda_is_continuous_scan", "0").equals("1")) {
                                if (Common.isContinuousType) {
                                    Common.isContinuousType = false;
                                } else {
                                    Common.isContinuousType = true;
                                }
                            }
                            com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描出光");
                            startScan();
                            Common.isScannerType = false;
                            PrefTool.setString(getApplicationContext(), "pda_is_dialog", "0");
                        }
                    }
                    if ((keyCode == KeyEvent.KEYCODE_F1 || keyCode == KeyEvent.KEYCODE_F2) && "K901".equals(DeviceManagerMy.DEVICE_ID)) {
                        if (Common.isScan && Common.isScannerType == true) {
                            if (PrefTool.getString(this, "pda_is_continuous_scan", "0").equals("1")) {
                                if (Common.isContinuousType) {
                                    Common.isContinuousType = false;
                                } else {
                                    Common.isContinuousType = true;
                                }
                            }
                            com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描出光");
                            startScan();
                            Common.isScannerType = false;
                            PrefTool.setString(getApplicationContext(), "pda_is_dialog", "0");
                        }
                    }
                } else { // 按键长按重复触发
                    // Auto-repeat restarts the beam only if the latch was re-armed, for example by
                    // onScan after a result arrives while the key is still held.
                    if (Common.isScannerType) {
                        if (keyCode == 103 || keyCode == 102
                                || keyCode == 110) {
                            if (Common.isScan) {
                                com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描出光");
                                startScan();
                                Common.isScannerType = false;
                                PrefTool.setString(getApplicationContext(), "pda_is_dialog", "0");
                            }
                        }
                        if ((keyCode == KeyEvent.KEYCODE_F1 || keyCode == KeyEvent.KEYCODE_F2) && "K901".equals(DeviceManagerMy.DEVICE_ID)) {
                            if (Common.isScan) {
                                com.example.zto.zto56pdaunity.tool.Log.d("凯立扫描出光");
                                startScan();
                                Common.isScannerType = false;
                                PrefTool.setString(getApplicationContext(), "pda_is_dialog", "0");
                            }
                        }
                    }
                }
                break;
            case "Seuic":
                // On this device keys 102 and 103 do not start a scan; they broadcast scanner
                // service settings that turn continuous scanning on with interval 300, or off.
                if (keyCode == 102) {
                    Intent intent = new Intent("com.android.scanner.service_settings");
                    intent.putExtra("scan_continue", true);
                    intent.putExtra("interval", 300);
                    sendBroadcast(intent);
                    ToastUtil.showToast(this, "连扫模式开启");
                } else if (keyCode == 103) {
                    Intent intent = new Intent("com.android.scanner.service_settings");
                    intent.putExtra("scan_continue", false);//true开启，false关闭
                    sendBroadcast(intent);
                    ToastUtil.showToast(this, "连扫模式关闭");
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*************广播扫描返回数据****************************/
    @Override
    public void getMeg(String data) {
        // Receiver messages are either fixed command words or scan text. Commands are tested
        // first, so scan text equal to a command word is never treated as a barcode.
        if ("power_off".equals(data)) {
            // The charging restart is skipped on the listed scanning and loading screens, so those
            // screens stay open while the device charges.
            if (MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.ReceptionScanActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.DeliveryScanActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.SendScanActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.ReachScanActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionRealTimeLoadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.RealTimeLoadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.CenterRtUnloadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.StationRealTimeLoadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.station.activity.business.StationRtUnloadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.MobileWorkActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.network.NoNetWorkRtUnloadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.network.NoNetWorkRtLoadingActivity") ||
                    MobileInfoUtil.getTopActivity(getApplication()).equals("com.example.zto.zto56pdaunity.contre.activity.business.EndErrorScanActivity")
                    ) {
                return;
            }
            if (PrefTool.getString(getApplicationContext(), "pda_is_update", "0").equals("1")) {
                PrefTool.setString(getApplicationContext(), "pda_is_update", "0");
            }
            ToastUtil.showToast(getApplicationContext(), "充电");
            // The same restart as dialogOnclick code 123456789.
            ActivityManager.finishAllActivity();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if ("outsourcing_time_check".equals(data)) {
            com.example.zto.zto56pdaunity.tool.Log.d("广播接收,员工已签退,禁止操作!");
            // Both scan paths refuse scans while this flag is "1".
            PrefTool.setString(getApplicationContext(), "pda_is_ok_scan", "1");
        } else if ("app_view_lock_open".equals(data)) {
            // 应用锁定
            final View appViewLockView = View.inflate(this, R.layout.app_view_lock_two, null);
            ConstraintLayout clViewLock = appViewLockView.findViewById(R.id.cl_view_lock); // 应用锁定的根布局
            // Keeps one lock dialog per activity: a dialog that is still showing is dismissed
            // before it is replaced.
            if (appViewLockDialog != null && appViewLockDialog.isShowing()) {
                appViewLockDialog.dismiss();
            }
            appViewLockDialog = new CargoTimeDialog(this, appViewLockView, R.style.AppViewLockDialogTheme);
            // Because it is not cancelable, BACK and outside touches cannot close it; the
            // app_view_lock_close message does.
            appViewLockDialog.setCancelable(false);
            appViewLockDialog.show();
            // 设置物理按钮监听
            appViewLockDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // BACK is returned unhandled and does nothing on this non-cancelable dialog.
                    // Down and up events of other keys go to this activity's onKeyDown and
                    // onKeyUp, so the scan keys still work while locked; any other action is
                    // consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return onKeyDown(keyCode, event);
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        return onKeyUp(keyCode, event);
                    }
                    return true;
                }
            });
            // 禁用HOME键和状态栏
            setSmartPhoneHome(false);
            // 设置锁定布局的点击监听
            clViewLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast(getApplicationContext(), "点击悬浮解锁");
                }
            });
        } else if ("app_view_lock_close".equals(data)) {
            // 应用解锁
            if (appViewLockDialog != null) {
                if (appViewLockDialog.isShowing()) {
                    appViewLockDialog.dismiss();
                }
                appViewLockDialog.cancel();
            }
            // 恢复 HOME 键和状态栏
            setSmartPhoneHome(true);
        } else if (Common.isScan) {
            // Any other message is scan text, handled only while Common.isScan is true and the
            // sign-out flag is not "1".
            if ("1".equals(PrefTool.getString(getApplicationContext(), "pda_is_ok_scan", "0"))) {
                ToastUtil.showToastAndSuond(getApplicationContext(), "员工已签退，禁止扫描！\n请签到后，重新登录。");
                return;
            }
            String result = data;
            // The same ZTOKY parsing as the EVROVEL listener; on a JSON error it falls through to
            // the "fb" check.
            if (result.contains("ZTOKY")) {
                try {
                    int position = result.indexOf("=");
                    JSONObject jsonObject = new JSONObject(result.substring(position + 1));
                    result = jsonObject.optString("k4");
                    onScan(result.replaceAll(" ", "").trim());
                    return;
                } catch (JSONException e) {
                    ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                    e.printStackTrace();
                }
            }
            // Text that contains "fb" anywhere keeps only the part after its last ':'. Example:
            // "fb:a:7890" gives "7890". Trailing empty parts are dropped by split, so "x:fb:"
            // gives "fb".
            if (result.contains("fb")) {
                try {
                    String[] str = result.split(":");
                    result = str[str.length - 1];
                    onScan(result.replaceAll(" ", "").trim());
                    return;
                } catch (Exception e) {
                    ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                    e.printStackTrace();
                }
            }
            // Plain scans have all spaces removed, and trim then strips any remaining edge
            // whitespace such as tabs or line breaks.
            onScan(result.replaceAll(" ", "").trim());
        }
    }


    // 设置智能机的HOME键和状态栏是否可用
    private void setSmartPhoneHome(boolean state) {
        // The listed EVROVEL models switch the HOME key and status bar through GKDeviceControler's
        // static calls.
        if ("EVROVEL_X9".equals(Build.MODEL) || "EVROVEL_X9S".equals(Build.MODEL)
                || "EVROVEL_X10".equals(Build.MODEL) || "EVROVEL_X13".equals(Build.MODEL) || "EVROVEL_G5".equals(Build.MODEL)) {
            new GKDeviceControler();
            GKDeviceControler.setHomeKeyEnable(this, state);
            GKDeviceControler.setStatusbarEnable(this, state);
        }
        // On K901 the HOME and menu buttons follow the state, and TurnOnStatusBarExpand is called
        // whatever the state is.
        if ("K901".equals(Build.MODEL)) { // 凯立德K901
            NorbetoJNI.getInstance(getApplicationContext()).TurnOnStatusBarExpand();
            NorbetoPDA.getInstance(getApplicationContext()).setHomeButtonEnabled(state);
            NorbetoPDA.getInstance(getApplicationContext()).setMenuButtonEnabled(state);
        }
    }


}
