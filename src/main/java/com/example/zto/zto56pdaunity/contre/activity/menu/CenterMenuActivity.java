/*
 * Builds the center main screen: a three-page pager of embedded activities whose business and tool
 * menus come from a signed permission request, plus a non-connectable BLE advertisement of a
 * manufacturer payload for one configured site. onCreate starts the permission request and
 * prepares the advertising callback, and onResume starts advertising once Bluetooth is on. The
 * callbacks and the Handler form a loop: each data update schedules a restart 200 ms later, and
 * each re-enable stamps the next sequence number into the payload. Every Bluetooth step is gated
 * on the stored site name, and the back key is swallowed.
 */
package com.example.zto.zto56pdaunity.contre.activity.menu;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.boogoob.uhf.protocol.utils.ConvertUtils;
import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterBusinessMainActivity;
import com.example.zto.zto56pdaunity.contre.activity.information.CenterInformationMainActivity;
import com.example.zto.zto56pdaunity.contre.activity.tools.CenterToolsMainActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.HelpWorkDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.service.OutsourcingTimeService;
import com.example.zto.zto56pdaunity.station.adapter.MyViewPageAdapter;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.CheckVersionUtils;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.PdaHelper;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:中心菜单
 */
public class CenterMenuActivity extends BaseActivity {
    /**
     * Set by CenterMenuActivity_ViewBinding during ButterKnife.bind, so it is null before that
     * call in onCreate.
     */
    ViewPager vpContent;
    BottomBarLayout bottomBarLayout;
    /**
     * Hosts the three tab activities whose decor views become the pager pages; it needs
     * dispatchCreate before getView calls startActivity.
     */
    private LocalActivityManager manager;
    /**
     * Update download address from the version check, held until the user confirms dialog 1 in
     * dialogOnclick.
     */
    private String url;
    private static final String TAG = "CenterMenuActivity";
    /** 附加工具页（CenterToolsMainActivity）打开的菜单 */
    private static final List<String> TOOL_MENUS = Arrays.asList("区域网点", "问题件", "快件跟踪", "盘点签到", "留仓扫描", "本机操作", "登入账号");
    /**
     * Obtained in onResume and cleared by stopAdvertise, so a second stopAdvertise call does
     * nothing.
     */
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    /**
     * Builder from createAdvertiseData, kept so onAdvertisingEnabled can add the updated
     * manufacturer data to it and build new advertising data.
     */
    private AdvertiseData.Builder mDataBuilder;
    /**
     * Payload handed to ConvertUtils.integersToBytes. Index 0 is overwritten with sn before each
     * data update, and indices 3 to 5 are replaced in initBle by the three dot-separated parts of
     * the stored label; the other entries stay as listed.
     */
    private int[] datas = {0, 0x42, 0xff, 0, 5, 0x06, 0x54, 0x2f, 0x61,
            0xac, 0xcc, 0x27, 0x45,
            0x67, 0xf7, 0xdb, 0x34,
            0xc4, 0x03, 0x8e, 0x5c, 0x0b,
            0xaa, 0x97, 0x30,
            0x56, 0xe6};
    /**
     * Set from onAdvertisingDataSet and used by the Handler to restart advertising, so it is null
     * until the first data update completes.
     */
    private AdvertisingSet myAdvertisingSet;
    private AdvertisingSetCallback advertisingSetCallback;
    /**
     * Message code for the delayed restart that drives the sequence-number loop.
     */
    private static final int RESETDATA = 56;
    /**
     * Rolling sequence number written to datas[0], cycling 0..255 so it fits one byte.
     */
    private int sn = 0;
    /**
     * True once an advertising set started successfully; onResume starts no new set while it is
     * true and clears it when Bluetooth is off.
     */
    private boolean isRelevance = false;
    /**
     * Set when the label cannot be parsed; onResume then shows a warning and never starts
     * advertising.
     */
    private boolean isException = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contre_menu);
        ButterKnife.bind(this);
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        // 菜单页按权限展示，权限返回后再加载各页
        accessPermission();
        // Only prepares the label bytes and the callback; advertising itself starts in onResume,
        // and below API 26 the callback stays null.
        initBle();
    }

    /**
     * 蓝牙初始化
     */
    private void initBle() {
        // Other sites return here, leaving datas and the callback untouched.
        if (!PrefTool.getString(this, "siteName", "").equals("萧山分拨中心")) {
            return;
        }
        try {
            // The label needs at least three integer parts: "12.3.45" gives datas[3]=12,
            // datas[4]=3, datas[5]=45. A missing part or a non-numeric part throws, and the catch
            // below sets isException.
            String[] label = PrefTool.getString(this, "pda_bluetooth_label", "").split("\\.");
            datas[3] = Integer.parseInt(label[0]);
            datas[4] = Integer.parseInt(label[1]);
            datas[5] = Integer.parseInt(label[2]);
            // AdvertisingSet and its callback exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                advertisingSetCallback = new AdvertisingSetCallback() {
                    @Override
                    public void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {
                        super.onAdvertisingSetStarted(advertisingSet, txPower, status);
                        // On failure isRelevance stays false, so the next onResume tries to start
                        // a set again.
                        if (status != AdvertisingSetCallback.ADVERTISE_SUCCESS || advertisingSet == null) {
                            Log.e(TAG + ".onAdvertisingSetStarted status:" + status);
                            return;
                        }
                        // A duration of 0 and a max event count of 0 mean no timeout and no event
                        // limit; enabling leads to onAdvertisingEnabled below.
                        advertisingSet.enableAdvertising(true, 0, 0);
                        isRelevance = true;
                    }

                    @Override
                    public void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
                        super.onAdvertisingSetStopped(advertisingSet);
                    }

                    @Override
                    public void onAdvertisingEnabled(AdvertisingSet advertisingSet, boolean enable, int status) {
                        super.onAdvertisingEnabled(advertisingSet, enable, status);
                        // Runs on the first start and on every Handler restart. It stamps the
                        // current sn into datas[0] and pushes the rebuilt payload, which reports
                        // back through onAdvertisingDataSet. The disable half of a restart arrives
                        // with enable false and is ignored.
                        if (enable) {
                            datas[0] = sn;
                            mDataBuilder.addManufacturerData(0xff, ConvertUtils.integersToBytes(datas, datas.length));
                            advertisingSet.setAdvertisingData(mDataBuilder.build());
                        }
                    }

                    @Override
                    public void onAdvertisingDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onAdvertisingDataSet(advertisingSet, status);
                        // Keeps the set so the Handler can toggle it.
                        myAdvertisingSet = advertisingSet;
                        // Closes the loop: data set, then a restart after 200 ms, then enabled,
                        // then new data set.
                        handler.sendEmptyMessageDelayed(RESETDATA, 200);
                        // sn advances only after a payload has been applied, so the next enable
                        // sends the next value: 254 becomes 255, then 255 wraps to 0.
                        if (sn < 255) {
                            sn++;
                        } else {
                            sn = 0;
                        }
                    }

                    @Override
                    public void onScanResponseDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onScanResponseDataSet(advertisingSet, status);
                    }

                    @Override
                    public void onAdvertisingParametersUpdated(AdvertisingSet advertisingSet, int txPower, int status) {
                        super.onAdvertisingParametersUpdated(advertisingSet, txPower, status);
                    }

                    @Override
                    public void onPeriodicAdvertisingParametersUpdated(AdvertisingSet advertisingSet, int status) {
                        super.onPeriodicAdvertisingParametersUpdated(advertisingSet, status);
                    }

                    @Override
                    public void onPeriodicAdvertisingDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onPeriodicAdvertisingDataSet(advertisingSet, status);
                    }

                    @Override
                    public void onPeriodicAdvertisingEnabled(AdvertisingSet advertisingSet, boolean enable, int status) {
                        super.onPeriodicAdvertisingEnabled(advertisingSet, enable, status);
                    }

                };
            }
        } catch (Exception e) {
            isException = true;
            // Logs the exception together with the method name read from stack frame index 2.
            Log.i(TAG + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity; its only message is RESETDATA.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RESETDATA) {
                // The site is checked again because the preference is read fresh on every message.
                if (!PrefTool.getString(CenterMenuActivity.this, "siteName", "").equals("萧山分拨中心")) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Disabling and then re-enabling fires onAdvertisingEnabled(true) again, and
                    // that pushes the payload with the next sn.
                    myAdvertisingSet.enableAdvertising(false, 0, 0);
                    myAdvertisingSet.enableAdvertising(true, 0, 0);
                }
            }
        }
    };

    /**
     * 屏蔽返回键
     *
     * @param event event
     * @return boolean
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of back are consumed, so this screen cannot be left with the
        // back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The table is cleared every time this screen returns to the foreground.
        HelpWorkDataDB.deleteAll();
        PDAApplication.createLog();

        PDAApplication.logger.info("[取派版本" + PdaHelper.getVersion(getApplicationContext()) + "启动]");

        /**
         * 取派版本更新
         */
        CheckVersionUtils.getInstance().getPostVersionTwo(this, (needUpdate,url) -> {
            // The url is stored because the dialog reports its click later through dialogOnclick
            // with index 1.
            if (needUpdate) {
                CenterMenuActivity.this.url = url;
                MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", this, 1);
            }
        });
        // Two other packages are removed whenever they are found installed; a toast appears only
        // when the uninstall call reports success.
        if (MobileInfoUtil.isAvilible(this, "com.norbeto.ztoky.centerapp")) {
            if (MobileInfoUtil.uninstall(this, "com.norbeto.ztoky.centerapp")) {
                ToastUtil.showToast(this, "凯立分拨版程序，卸载成功");
            }
        }
        if (MobileInfoUtil.isAvilible(this, "com.norbeto.ztoky.netapp")) {
            if (MobileInfoUtil.uninstall(this, "com.norbeto.ztoky.netapp")) {
                ToastUtil.showToast(this, "凯立网点版程序，卸载成功");
            }
        }
        // The service is started on each resume while the preference equals "1".
        if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
            Intent intent = new Intent(CenterMenuActivity.this, OutsourcingTimeService.class);
            startService(intent);
        }
        if (!PrefTool.getString(this, "siteName", "").equals("萧山分拨中心")) {
            return;
        }
        // The label failed to parse in initBle, so no advertising is attempted.
        if (isException) {
            ToastUtil.showToastAndSuond(this, "蓝牙标签解析异常");
            return;
        }
        /** 获取到蓝牙管理器 **/
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断设备是否支持
        if (mBluetoothAdapter == null) {
            new AlertDialog.Builder(CenterMenuActivity.this).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
            return;
        }
        // Returning from the system enable dialog resumes this activity again, and that pass
        // reaches the else branch and starts advertising.
        if (!mBluetoothAdapter.isEnabled()) {
            isRelevance = false;
            // 询问，请求打开
            Intent intentBluetooth = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intentBluetooth, 1);
        } else {
            // Skipped once a set has started, so repeated resumes do not stack advertising sets.
            if (!isRelevance) {
                mBluetoothLeAdvertiser = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();
                }
                // Null when the adapter does not support peripheral mode.
                if (mBluetoothLeAdvertiser == null) {
                    ToastUtil.showToast(this, "不支持BLE Peripheral");
                    return;
                }

                AdvertisingSetParameters.Builder advertisingSetParameters = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Legacy, scannable and non-connectable advertising at medium interval and
                    // medium power on the 1M PHY.
                    advertisingSetParameters = new AdvertisingSetParameters.Builder()
                            .setLegacyMode(true)
                            .setConnectable(false)
                            .setScannable(true)
                            .setInterval(AdvertisingSetParameters.INTERVAL_MEDIUM)
                            .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_MEDIUM)
                            .setPrimaryPhy(BluetoothDevice.PHY_LE_1M);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // Scan response, periodic parameters and periodic data are all null. The
                        // outcome arrives in onAdvertisingSetStarted, and synchronous errors are
                        // logged and shown as a toast.
                        mBluetoothLeAdvertiser.startAdvertisingSet(advertisingSetParameters.build(),
                                createAdvertiseData(),
                                null, null, null, advertisingSetCallback);
                    } catch (Exception e) {
                        Log.e(TAG + ".startAdvertisingSet:" + e);
                        ToastUtil.showToastAndSuond(this, "蓝牙广播启动失败");
                    }
                }
            }
        }
    }

    /**
     * 创建广告数据
     */
    public AdvertiseData createAdvertiseData() {
        // A fresh builder replaces the one the callback reuses, so later payload updates start
        // from these settings.
        mDataBuilder = new AdvertiseData.Builder();
        mDataBuilder.addManufacturerData(0xff, ConvertUtils.integersToBytes(datas, datas.length));
        // The device name and the tx power are left out, so the advertising data carries only the
        // manufacturer entry.
        mDataBuilder.setIncludeDeviceName(false);
        mDataBuilder.setIncludeTxPowerLevel(false);
        AdvertiseData mAdvertiseData = mDataBuilder.build();
        if (mAdvertiseData == null)
            ToastUtil.showToast(this, "mAdvertiseSettings == null");
        return mAdvertiseData;
    }

    /**
     * 停止广播
     */
    private void stopAdvertise() {
        // Uses the same callback object that started the set, which is how the advertiser
        // identifies the set to stop.
        if (mBluetoothLeAdvertiser != null) {
            mBluetoothLeAdvertiser.stopAdvertisingSet(advertisingSetCallback);
            mBluetoothLeAdvertiser = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!PrefTool.getString(this, "siteName", "").equals("萧山分拨中心")) {
            return;
        }
        // The pending restart is dropped so the Handler does not toggle the set after destroy.
        handler.removeMessages(RESETDATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopAdvertise();
        }
    }

    /**
     * Removes or updates a few fixed packages depending on which of them are installed and on the
     * device manufacturer.
     */
    private void getIsOk() {
        if (MobileInfoUtil.isAvilible(this, "com.norbeto.ztoky.centerapp")) {
            if (MobileInfoUtil.uninstall(this, "norbeto.com.wifitest")) {
                ToastUtil.showToast(this, "扫描头软件，卸载成功");
            }
            String version = MobileInfoUtil.getVersionName(this, "com.norbeto.ztoky.centerapp");
            // The installed version name must end in two digits: "1.0.42" gives 42, and 42 or
            // lower triggers the update when the manufacturer matches.
            if (Integer.valueOf(version.substring(version.length() - 2, version.length())) <= 42) {
                if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                    CheckVersionUtils.getInstance().updateAPK(this, "https://vfs.logistics.example/group1/M01/D3/FF/wKgRFF9PZ-aAFAdGAJsxBMttKQA185.apk", "凯立PDA分拨版");
                }
            }
        } else {
            if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                CheckVersionUtils.getInstance().updateAPK(this, "https://vfs.logistics.example/group1/M01/D3/FF/wKgRFF9PZ-aAFAdGAJsxBMttKQA185.apk", "凯立PDA分拨版");
            }
        }
        // This uninstall is attempted on every call, and the toast appears only on success.
        if (MobileInfoUtil.uninstall(this, "com.norbeto.ztoky.netapp")) {
            ToastUtil.showToast(this, "凯立网点版程序，卸载成功");
        }
    }

    /**
     * 对话框点击事件
     */
    @Override
    public void dialogOnclick(int index) {
        // Index 1 is the update dialog shown in onResume, so the stored url is downloaded.
        super.dialogOnclick(index);
        if (index == 1) {
            CheckVersionUtils.getInstance().updateAPK(CenterMenuActivity.this, url, "货运PDA");
        }
    }

    /**
     * 获取权限: 启用的菜单（rdStatus 为 1）且有图标的，工具页的进附加工具，其余进业务操作
     */
    private void accessPermission() {
        // The shared static menu lists are emptied first, so a repeated call does not duplicate
        // entries.
        BusinessArrayList.menuItems.clear();
        BusinessArrayList.toolMenuItems.clear();
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("menuType", "PDA");
            // The digest is the MD5 of the JSON text plus Common.ztoKey, Base64-encoded and
            // trimmed. It is sent next to the same JSON text, so both must come from the same
            // serialization.
            String sign = jsonObject.toString() + Common.ztoKey;
            param.put("param", jsonObject.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            param.put("service_code", "QUERY_PDA_USER_PREMISSION");
        } catch (Exception e) {
            Log.e("CenterMenuActivity.accessPermission" + e.toString());
            ToastUtil.showToastAndSuond(this, "QUERY_PDA_USER_PREMISSION参数异常,请联系管理员");
            // The pages are still built, with empty menus, when the request cannot be prepared.
            initPager();
            return;
        }
        // The failure path and the response path each end in initPager, so the pages appear
        // whether or not the permissions load.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CenterMenuActivity.this, "服务器或网络错误，请联系管理员");
                initPager();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // The menu array is read from the key "date".
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String menuName = object.optString("menuName");
                            // Only entries whose rdStatus is 1 are kept.
                            if (object.optInt("rdStatus") != 1) {
                                continue;
                            }
                            // 附加工具的菜单，快件跟踪用中心的图标
                            if (TOOL_MENUS.contains(menuName)) {
                                // The tracking menu takes its icon from the key with the "中心"
                                // prefix; a tool menu without an icon is dropped.
                                Integer img = Common.menuImgService.get(menuName.equals("快件跟踪") ? "中心" + menuName : menuName);
                                if (img != null) {
                                    BusinessArrayList.toolMenuItems.add(new MenuItemModel(object.optString("menuId"), menuName, object.optString("rdStatus"), img));
                                }
                            } else if (Common.menuImgService.get(menuName) != null) {
                                BusinessArrayList.menuItems.add(new MenuItemModel(object.optString("menuId"), menuName, object.optString("rdStatus"), Common.menuImgService.get(menuName)));
                            }
                        }
                    } else {
                        // A false status leaves both lists empty and shows the server's
                        // errMessage.
                        ToastUtil.showToastAndSuond(CenterMenuActivity.this, "获取权限失败" + jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterMenuActivity.accessPermission.onResponse" + e.toString());
                    ToastUtil.showToastAndSuond(CenterMenuActivity.this, "获取权限失败" + result + "异常" + e);
                } finally {
                    // Runs after success and after a parse error alike, so initPager is called
                    // once per response.
                    initPager();
                }
            }
        });
    }

    /**
     * The adapter is set in addActivitiesToViewPager before the pager is selected and linked to
     * the bottom bar.
     */
    private void initPager() {
        addActivitiesToViewPager();
        vpContent.setCurrentItem(0);
        bottomBarLayout.setViewPager(vpContent);
    }

    /**
     * One Intent is reused: each setClass and putExtra overwrites the previous values before the
     * next page is started. The pages are business, tools and information, with ids 1 to 3.
     */
    private void addActivitiesToViewPager() {
        List<View> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.setClass(this, CenterBusinessMainActivity.class);
        intent.putExtra("id", 1);
        list.add(getView("tab1", intent));
        intent.setClass(this, CenterToolsMainActivity.class);
        intent.putExtra("id", 2);
        list.add(getView("tab2", intent));
        intent.setClass(this, CenterInformationMainActivity.class);
        intent.putExtra("id", 3);
        list.add(getView("tab3", intent));
        vpContent.setAdapter(new MyViewPageAdapter(list));
    }

    /**
     * Starts or reuses the embedded activity under this id and uses its window's decor view as the
     * page.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }
}
