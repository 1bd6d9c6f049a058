/*
 * Starts the app process: on each launch it deletes old log folders, opens and migrates the SQLite
 * database and adds any missing columns, installs the crash handler and hardware manager, sets up
 * file logging, reads the device serial into preferences, and builds a floating lock button.
 * Shared state sits in public static fields (application, database, logger, appLockView) that are
 * set during onCreate, so the order of steps there matters: the ALTER statements run on the handle
 * returned by MigrateDBUtil.initDatabase, not the first one opened. The lock button talks to the
 * rest of the app only by broadcasting the app_view_lock_open and app_view_lock_close actions,
 * which PDAReceiver turns into message strings.
 */
package com.example.zto.zto56pdaunity.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravin.btoast.BToast;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.DBTool;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSqliteMasterDB;
import com.example.zto.zto56pdaunity.tarck.TrackUtils;
import com.example.zto.zto56pdaunity.tool.CrashHandler;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.G5KeySNUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MigrateDBUtil;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.PdaHelper;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ProductInfo;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.evrovel.device.api.SNUtils;
import com.evrovel.hardware.HardwareManager;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hardware.scanner.yto.YTODeviceControler;
import com.seuic.misc.Misc;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.sdk.NorbetoPDA;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class PDAApplication extends MultiDexApplication {
    private static final String TAG = "PDAApplication";
    public static Logger logger;
    public static PDAApplication application;
    public static boolean isTimeOk; // 手机时间是否正常
    /**
     * Assigned twice in onCreate; the handle from MigrateDBUtil.initDatabase is the one left in
     * place and used by the column checks.
     */
    public static SQLiteDatabase database;  // 数据库
    // 声明camera
    public Camera mCamera;
    /**
     * True for 2 seconds after the first tap on a locked button; a second tap while it is true
     * unlocks.
     */
    private boolean mFlag = false;
    /**
     * Lock state shown by the floating button; only its click listener changes it.
     */
    private boolean isViewLock = false;

    /**
     * Floating lock view; stays null when the overlay permission is missing on Android 6.0 and
     * later, and is left GONE by initAppViewLock.
     */
    public static View appLockView;

    @Override public void onCreate() {
        super.onCreate();
        application = this;
        // TrackUtils is initialised only on API 19 (KitKat) and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TrackUtils.init(this);
        }
        // Clearing first makes the shared list hold exactly one entry: the saved pda_url_type
        // preference, or 1 when none is saved.
        BusinessArrayList.URL_TYPE.clear();
        BusinessArrayList.URL_TYPE.add(PrefTool.getIntPreferences(getApplicationContext(), "pda_url_type", 1));
        // Short and long durations are both 1100 ms, so the two BToast lengths show for the same
        // time.
        BToast.Config.getInstance()
                .setShortDurationMillis(1100)
                .setLongDurationMillis(1100)
                .apply(this);
        // 获取当前年月
        String time = DateUtil.format(new Date(), "yyyy-MM");
        String pastTime = DateUtil.beforeMonth(new Date(), "yyyy-MM");
        // Removes folders under Files.logfile named by the current and the previous month in
        // yyyy-MM form.
        DeleteFileUtil.deleteDirectory(Files.logfile + time);
        DeleteFileUtil.deleteDirectory(Files.logfile + pastTime);
        // Counts down from -5 to -100, so 96 more folders, each named by DateUtil.getMoutianMD for
        // that offset, are removed.
        for (int i = -5; i >= -100; i--) {
            String moutianMD = DateUtil.getMoutianMD(i);
            DeleteFileUtil.deleteDirectory(Files.logfile + moutianMD);
        }
        // This first handle is replaced by MigrateDBUtil.initDatabase a few lines below; it is
        // opened before MigrateDBUtil.migrateDB runs.
        database = DBTool.getInstance(this).getReadableDatabase();

        MigrateDBUtil.migrateDB(getApplicationContext());
        database = MigrateDBUtil.initDatabase(getApplicationContext());

        // Each check adds one column only when PdaSqliteMasterDB reports it absent, so running on
        // every start leaves an already upgraded schema unchanged. SQLite requires a non-null
        // DEFAULT when ADD COLUMN declares NOT NULL, which is why each column carries DEFAULT ''
        // or 0.
        if (!PdaSqliteMasterDB.selectListIsHave("pdaRealTimeMobileWork", "hewbsWeight")) {
            database.execSQL("ALTER TABLE pdaRealTimeMobileWork ADD hewbsWeight NVARCHAR(20) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaCarOperationData", "nextOperateSite")) {
            database.execSQL("ALTER TABLE pdaCarOperationData ADD nextOperateSite NVARCHAR(20) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaCarOperationData", "isEwbs")) {
            database.execSQL("ALTER TABLE pdaCarOperationData ADD isEwbs INT NOT NULL DEFAULT 0");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaCarOperationData", "returnFlag")) {
            database.execSQL("ALTER TABLE pdaCarOperationData ADD returnFlag INT NOT NULL DEFAULT 0");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaRealTimeCarOperation", "taskNumber")) {
            database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD taskNumber NVARCHAR(20) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaRealTimeCarOperation", "isSitePre")) {
            database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD isSitePre INT NOT NULL DEFAULT 0");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaRealTimeCarOperation", "storehouseAreaName")) {
            database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD storehouseAreaName NVARCHAR(50) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaRealTimeCarOperation", "sameEwbListSite")) {
            database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD sameEwbListSite NVARCHAR NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaScanUploadDate", "postData")) {
            database.execSQL("ALTER TABLE pdaScanUploadDate ADD postData NVARCHAR NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaScanUploadDate", "ewbsListNo")) {
            database.execSQL("ALTER TABLE pdaScanUploadDate ADD ewbsListNo NVARCHAR(20) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaScanUploadDate", "unloadType")) {
            database.execSQL("ALTER TABLE pdaScanUploadDate ADD unloadType INT NOT NULL DEFAULT 0");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaScanTrayData", "trayId")) {
            database.execSQL("ALTER TABLE pdaScanTrayData ADD trayId NVARCHAR(30) NOT NULL DEFAULT ''");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaNoNetWorkRtTaskData", "taskStatus")) {
            database.execSQL("ALTER TABLE pdaNoNetWorkRtTaskData ADD taskStatus INTEGER NOT NULL DEFAULT 0");
        }
        if (!PdaSqliteMasterDB.selectListIsHave("pdaCustomerBillTaskInfo", "employeeName")) {
            database.execSQL("ALTER TABLE pdaCustomerBillTaskInfo ADD employeeName NVARCHAR(20) NOT NULL DEFAULT ''");
        }
        // 初始化Crash
        CrashHandler.getInstance().init(getApplicationContext());
        HardwareManager.getInstance().init(this);
        // 有存储权限时初始化日志
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && logger == null) {
            createLog();
            logger.info("[取派版本" + PdaHelper.getVersion(getApplicationContext()) + "启动]");
        }
        // 获取sn
        getNewSN();
        //初始化应用界面锁界面
        requestOverlayPermission();
    }

    /**
     * Builds the lock view only when overlays may be drawn: on Android 6.0 (M) and later
     * Settings.canDrawOverlays must be true, and nothing here asks the user for it, so without the
     * grant appLockView stays null. Earlier versions build it every time.
     */
    private void requestOverlayPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    initAppViewLock();
                }
            } else {
            initAppViewLock();
        }
    }

    /**
     * Inflates the lock view and adds it as a non-focusable overlay 10 px from the left and 100 px
     * from the top. It then wires a click listener for lock and unlock and a touch listener for
     * dragging; both listeners share the same params object.
     */
    private void initAppViewLock() {
        appLockView = LayoutInflater.from(this).inflate(R.layout.app_view_lock_view, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 10;
        params.y = 100;
        // Replaces the TYPE_PHONE passed to the constructor, so the view is added with
        // TYPE_SYSTEM_ALERT.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(appLockView, params);

        FrameLayout layout = (FrameLayout) appLockView.findViewById(R.id.ll_photo_scan_pdd);
        ImageView ivAppViewLock = (ImageView) appLockView.findViewById(R.id.iv_app_view_lock);
        TextView tvAppViewLock = (TextView) appLockView.findViewById(R.id.tv_app_view_lock);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking takes two taps: the first shows a hint, sets mFlag and posts a reset
                // 2000 ms later; a second tap before that reset runs takes the else branch and
                // unlocks.
                if (isViewLock) {
                    // 已锁定时需在2秒内连续点击两次才解锁
                    if (!mFlag) {
                        ToastUtil.showToast(getApplicationContext(), "再次点击解锁");
                        // The Handler is created on the UI thread that runs onClick, so the reset
                        // runs there too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mFlag = false;
                            }
                        }, 2000);
                        mFlag = true;
                    } else {
                        tvAppViewLock.setText("锁   屏");
                        isViewLock = false;

                        // Only broadcasts the change; PDAReceiver maps this action to the
                        // app_view_lock_close message.
                        Intent intent = new Intent("com.example.zto.app_view_lock_close");
                        sendBroadcast(intent);
                        ivAppViewLock.setImageResource(R.drawable.app_view_lock);
                    }
                } else {
                    tvAppViewLock.setText("解   锁");
                    isViewLock = true;

                    // Locking takes a single tap; PDAReceiver maps this action to the
                    // app_view_lock_open message.
                    Intent intent = new Intent("com.example.zto.app_view_lock_open");
                    sendBroadcast(intent);
                    ivAppViewLock.setImageResource(R.drawable.app_view_lock_close);
                }
            }
        });

        // 拖动悬浮窗
        layout.setOnTouchListener(new View.OnTouchListener() {

            // Window position and raw touch point are captured at ACTION_DOWN; each move is
            // measured from these, not from the previous move event.
            private int startX;
            private int startY;
            private float startTouchX;
            private float startTouchY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        startX = params.x;
                        startY = params.y;
                        startTouchX = event.getRawX();
                        startTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // moved turns true once the finger passes the system touch slop on either
                        // axis, so small jitter during a tap still counts as a click.
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (Math.abs(event.getRawX() - startTouchX) > slop || Math.abs(event.getRawY() - startTouchY) > slop) {
                            moved = true;
                        }
                        // Example: params at (10, 100), finger down at raw (200, 300) and now at
                        // (250, 340) gives params (60, 140), and the overlay is laid out again
                        // there.
                        params.x = startX + (int) (event.getRawX() - startTouchX);
                        params.y = startY + (int) (event.getRawY() - startTouchY);
                        mWindowManager.updateViewLayout(appLockView, params);
                        break;
                    default:
                        break;
                }
                // Consuming ACTION_UP after a drag keeps the click listener from firing, so
                // dragging does not toggle the lock; every other event returns false so taps still
                // reach the click listener.
                if (action == MotionEvent.ACTION_UP && moved) {
                    v.setPressed(false);
                    return true;
                }
                return false;
            }
        });
        // The overlay starts hidden even though it is already attached to the window.
        appLockView.setVisibility(View.GONE);
    }

    @Override public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Chooses how to read the device serial from DeviceManagerMy.getManufacturer and stores it
     * under the manufacturer preference, along with device-specific pda_data_type and
     * pda_clearance_type codes and key and status bar lockdown. A manufacturer string that matches
     * no case leaves these preferences as they were; only pda_is_update is reset to 0 every time.
     */
    private void getNewSN() {
        PrefTool.setString(getApplicationContext(), "pda_is_update", "0");
        Log.d("获取Sn" + android.os.Build.MODEL + "  " + android.os.Build.VERSION.SDK_INT);
        switch (DeviceManagerMy.getManufacturer()) {
            case "NORBETO"://Norbeto
                // Passes 0 as the BackOnly_KEY extra; lockOrUnlockHome does nothing unless the
                // model is K901.
                lockOrUnlockHome(0);
                // Any failure reading the machine code is swallowed, leaving the earlier
                // manufacturer value.
                try {
                    PrefTool.setString(getApplicationContext(), "manufacturer", NorbetoJNI.getInstance(PDAApplication.this).GetMachineCode());
                }catch (Exception e){}
                // 设置数据接口
                PrefTool.setString(getApplicationContext(), "pda_data_type", "792");
                // 设置当前PDA为清分PDA
                PrefTool.setString(getApplicationContext(), "pda_clearance_type", "349");
                // 关闭原生扫描触发按键
                NorbetoPDA.getInstance(PDAApplication.this).setSystemScanEnabled(false);
                // K901 keeps status bar expansion, Home and Menu enabled; every other Norbeto
                // model has home touch and status bar expansion turned off.
                if ("K901".equals(android.os.Build.MODEL)){
                    NorbetoJNI.getInstance(getApplicationContext()).TurnOnStatusBarExpand();
                    //Home键、菜单键开启
                    NorbetoPDA.getInstance(getApplicationContext()).setHomeButtonEnabled(true);
                    NorbetoPDA.getInstance(getApplicationContext()).setMenuButtonEnabled(true);
                }else {
                    NorbetoJNI.getInstance(getApplicationContext()).Disable_home_touch_screen();
                    NorbetoJNI.getInstance(getApplicationContext()).TurnOffStatusBarExpand();
                    //调试机型替换sn
                    if ("RMX2071".equals(android.os.Build.MODEL)) {
                        // Each of these model checks overwrites the machine code written above
                        // with the same fixed serial.
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("RMX3687".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("22041211AC".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("CDY-TN00".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("sdk_gphone_x86_arm".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("LON-AL00".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("SM-G988N".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("DUK-AL20".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                    if ("SM-G9810".equals(android.os.Build.MODEL)) {
                        PrefTool.setString(getApplicationContext(), "manufacturer", "rm123456789");
                    }
                }
                break;
            case "UNKNOW":// 未知
                // Warns the user that the maker is unknown, then the IMEI serves as the serial.
                ToastUtil.showToast(this, "未知厂商，请联系管理员");
                PrefTool.setString(getApplicationContext(), "manufacturer", MobileInfoUtil.getIMEI(getApplicationContext()));
                break;
            case "EVROVEL"://Evrovel
                if ("S570".equals(android.os.Build.MODEL)) { // 特殊设备 S570  获取IMEI
                    PrefTool.setString(getApplicationContext(), "manufacturer", MobileInfoUtil.getIMEI(getApplicationContext()));
                } else if ("Z3".equals(android.os.Build.MODEL)) { // 特殊设备 Z3  获取IMEI
                    // Z3 drops the last character of the IMEI, so a 15-character IMEI is stored as
                    // its first 14 characters; getIMEI is called twice, once for the text and once
                    // for its length.
                    PrefTool.setString(getApplicationContext(), "manufacturer", MobileInfoUtil.getIMEI(getApplicationContext()).substring(0, MobileInfoUtil.getIMEI(getApplicationContext()).length() - 1));
                } else if ("EVROVEL_X9".equals(android.os.Build.MODEL) || "EVROVEL_X9S".equals(android.os.Build.MODEL)) {//X9 查询sn工具
                    getEvrovelX9Sn();
                }else if ("EVROVEL_X10".equals(android.os.Build.MODEL)) {//X10
                    // Build.getSerial exists only from API 26 (Android 8.0); on older X10 systems
                    // no serial is written.
                    if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){//8.0系统以上
                        PrefTool.setString(getApplicationContext(), "manufacturer", Build.getSerial());
                    }
                }else if ("S9".equals(android.os.Build.MODEL)||"S8".equals(android.os.Build.MODEL)) {//S9
                    // An empty S9 or S8 serial falls back to the IMEI; otherwise SNUtils.getS9SN
                    // is called a second time to store the value.
                    if ("".equals(SNUtils.getS9SN(getApplicationContext()))){
                        PrefTool.setString(getApplicationContext(), "manufacturer", MobileInfoUtil.getIMEI(getApplicationContext()));
                    }else {
                        PrefTool.setString(getApplicationContext(), "manufacturer", SNUtils.getS9SN(getApplicationContext()));
                    }
                }else if ("S5".equals(android.os.Build.MODEL)) {
                    PrefTool.setString(getApplicationContext(), "manufacturer", new ProductInfo().getSN(getApplicationContext()));
                }else if ("EVROVEL_X13".equals(android.os.Build.MODEL)) {
                    try {
                        PrefTool.setString(getApplicationContext(), "manufacturer", GKDeviceControler.getDevicesSN(getApplicationContext()));
                    }catch (Exception e){
                        Log.d("获取X13 sn失败: " + e);
                    }
                } else if ("EVROVEL_X12".equals(android.os.Build.MODEL)) {//X12
                    try {
                        // SystemProperties is a hidden class, so its get(String) method is reached
                        // by reflection; any failure is only logged and leaves the stored value as
                        // it was.
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        Method get = c.getMethod("get", String.class);
                        String cpuSN = (String) (get.invoke(c, "persist.custmized.sn"));
                        PrefTool.setString(getApplicationContext(), "manufacturer",cpuSN);
                    } catch (Exception e) {
                        Log.d("获取X12 sn失败: " + e);
                    }
                }else if ("EVROVEL_G5".equals(android.os.Build.MODEL)) {//G5
                    PrefTool.setString(getApplicationContext(), "manufacturer", G5KeySNUtil.getSN());
                } else if ("DS-MDT201-AI".equals(android.os.Build.MODEL)||"DS-MDT301".equals(android.os.Build.MODEL)) {//综合设备 DS-MDT201-AI
                    PrefTool.setString(getApplicationContext(), "manufacturer", MobileInfoUtil.getIMEI(getApplicationContext()));
                }
                // 禁用系统的虚拟按键
                YTODeviceControler controler = new YTODeviceControler();
                controler.setStatusbarEnable(this, false);
                controler.setHomeKeyEnable(this, false);
                //设置状态栏是否可拉出
                if (!"EVROVEL_X9".equals(android.os.Build.MODEL) && !"EVROVEL_X9S".equals(android.os.Build.MODEL)&& !"EVROVEL_X10".equals(android.os.Build.MODEL)&& !"EVROVEL_X13".equals(android.os.Build.MODEL)&& !"EVROVEL_G5".equals(android.os.Build.MODEL)) {
                    new GKDeviceControler();
                    GKDeviceControler.setHomeKeyEnable(this, false);
                    GKDeviceControler.setStatusbarEnable(this, false);
                }
                //发送禁止启动 OCR
                GKDeviceControler.setOcrScan(this, false);
                //发送禁止启动 OCR
                Intent bannerIntent = new Intent("com.evrovel.action.SET_OCRPICTURE");
                // OCR is switched off both through GKDeviceControler and with this SET_OCRPICTURE
                // broadcast carrying enable=false.
                bannerIntent.putExtra("enable", false);
                sendBroadcast(bannerIntent);
                // 设置数据接口
                PrefTool.setString(getApplicationContext(), "pda_data_type", "793");
                // 设置当前PDA为清分PDA
                PrefTool.setString(getApplicationContext(), "pda_clearance_type", "120");
                break;
            case "Seuic"://东大
                // Tells the Seuic scanner service to deliver barcodes as broadcasts on
                // Common.deviceSeuicReceiver, with the text under the scannerdata key that
                // PDAReceiver reads; sound is turned off and the scanner is then enabled.
                Intent sendModeIntent = new Intent("com.android.scanner.service_settings");
                sendModeIntent.putExtra("barcode_send_mode", "BROADCAST");
                sendBroadcast(sendModeIntent);
                Intent intent = new Intent("com.android.scanner.service_settings");
                intent.putExtra("action_barcode_broadcast", Common.deviceSeuicReceiver);
                intent.putExtra("key_barcode_broadcast", "scannerdata");
                intent.putExtra("sound_play", false);
                sendBroadcast(intent);
                Intent enableIntent = new Intent("com.android.scanner.ENABLED");
                enableIntent.putExtra("enabled", true);
                sendBroadcast(enableIntent);
                PrefTool.setString(getApplicationContext(), "manufacturer", new Misc().getSN());
                // Logs the value read back from preferences, showing what was actually stored.
                Log.d("东大获取到的sn" + PrefTool.getString(getApplicationContext(), "manufacturer", ""));
                //东大
                PrefTool.setString(getApplicationContext(), "pda_data_type", "794");
                PrefTool.setString(getApplicationContext(), "pda_clearance_type", "119");
                break;
        }
    }

    /**
     * Reads the gsm.serial1 system property by reflection for X9 and X9S; on any exception the
     * stack trace is printed and manufacturer is not written.
     */
    public void getEvrovelX9Sn() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String sn = (String) (get.invoke(c, "gsm.serial1"));
            PrefTool.setString(getApplicationContext(), "manufacturer", sn);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures log4j to write to Files.logfile/<yyyy-MM-dd>/log-<yyyy-MM-dd>.txt, rolling at 5
     * MB (5 × 1024 × 1024 = 5,242,880 bytes) with up to 20 backups and flushing after every write.
     * Root level is DEBUG, org.apache only ERROR. The date is fixed when this runs, so a process
     * alive past midnight keeps writing to the earlier day's file.
     */
    public static void createLog() {
        final LogConfigurator logConfigurator = new LogConfigurator();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        logConfigurator.setFileName(Files.logfile + dateStr + "/log" + "-" + dateStr + ".txt");
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        // Each line holds the date, the level padded to 5 characters, the last two parts of the
        // logger name, the line number, then the message.
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);
        logConfigurator.setMaxBackupSize(20);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();
        // The logger name is only a key; output follows the configuration applied above.
        logger = Logger.getLogger(Files.logfile + "log" + ".txt");
    }



    //设置K901导航栏按键
    private void lockOrUnlockHome(int isLocked) {
        // Only K901 reacts; the int argument goes out unchanged as the BackOnly_KEY extra of the
        // navigation button broadcast.
        if ("K901".equals(android.os.Build.MODEL)){
            Intent intent = new Intent("com.android.intent.action.NAVIGATIONBUTTON_BACKONLY");
            intent.putExtra("BackOnly_KEY", isLocked);
            sendBroadcast(intent);
        }
    }


}
