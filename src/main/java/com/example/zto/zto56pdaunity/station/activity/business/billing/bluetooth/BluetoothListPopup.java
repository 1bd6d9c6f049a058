/*
 * Lets the user pick a paired or discovered Bluetooth device from a bottom dialog and connect it
 * as a printer, a scale or a labelling machine, depending on the "blueToothType" preference. The
 * two lists are filled by the bonded-device query and by discovery through Bluetooth. A tap marks
 * the row, bonds the device if needed, and then calls connectBT. connectBT runs the connection on
 * a worker thread and reports back through numbered messages to handler, which updates toasts, row
 * marks and isBlueOk on the main thread. For the scale, handler starts a 100 ms polling loop that
 * reads the socket and passes weights to the Weight callback.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.bluetooth;

import HPRTAndroidSDKA300.BTOperator;
import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zicox.cpcl.ConnectStateEnum;
import com.example.zicox.cpcl.IprinterListen;
import com.example.zicox.cpcl.zkBluetoothPrinter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.station.adapter.BluetoothListAppAdapter;
import com.example.zto.zto56pdaunity.station.model.BluetoothBean;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The constructor registers a broadcast receiver and starts discovery, so the owner must call
 * onDestroy to unregister it and stop the scale polling, printer and socket.
 */
public class BluetoothListPopup extends BottomDialog implements View.OnClickListener{
    private LinearLayout ll_search,ll_pair;
    private ImageView iv_close,iv_bluetooth;
    private ProgressBar pb_bluetooth;
    private TextView tv_bluetooth,tx_sure,tx_title;
    private RecyclerView rview_bluetooth, rview_bluetooths;
    private com.example.zto.zto56pdaunity.station.adapter.BluetoothListAppAdapter bluetoothListAppAdapter, bluetoothListAppAdapters;
    /**
     * Rows for bonded devices shown in rview_bluetooth, rebuilt by getDeviceList and filtered by
     * device type.
     */
    private List<BluetoothBean> dataListed = new ArrayList<>();
    /**
     * Rows for devices found by discovery shown in rview_bluetooths, kept unique and sorted by
     * name.
     */
    private List<BluetoothBean> dataList = new ArrayList<>();

    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private BluetoothStateBroadcastReceive mReceive;
    private Bluetooth bluetooth;
    /**
     * The address and name of the row last tapped or last confirmed connected; an empty address
     * makes a tap show "请选择设备" instead of connecting.
     */
    private String deviceAddress = "";
    private String deviceName = "";
    /**
     * Static, so one label-machine connection is shared across popup instances; connectBT
     * disconnects the previous one before it makes a new one.
     */
    public static zkBluetoothPrinter zkPrinter;
    private PrintManager printManager;
    private Context mContext;
    private Weight weight;
    private BluetoothBean bluetoothBean;
    private BluetoothDevice bluetoothDevices = null;
    /**
     * Set by handler to the result of the last printer connection attempt; the confirm button only
     * closes the dialog while it is true, and each new tap clears it.
     */
    private boolean isBlueOk = false;
    private InputStream mmInStream;
    private BluetoothSocket socket = null;
    private ProgressDialog progressDialog;
    /**
     * BluetoothDevice objects for both lists, searched by address when a row is tapped to find the
     * device to bond and connect.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    private Runnable runnable;
    private Handler timeHandler = new Handler();
    /**
     * Set when connectBT starts and cleared by handler when the worker posts any message, so a
     * second tap or bond callback cannot start a parallel connection.
     */
    private boolean isConnect;
    /**
     * Once a headset or A2DP proxy is bound, calls that proxy's non-public
     * disconnect(BluetoothDevice) by reflection for bluetoothDevices, then releases the proxy.
     * Failures are only printed.
     */
    private final BluetoothProfile.ServiceListener disconnectProfileServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            try {
                if (profile == BluetoothProfile.HEADSET) {
                    BluetoothHeadset headset = (BluetoothHeadset) proxy;
                    try {
                        Method disMethod = headset.getClass().getDeclaredMethod("disconnect",
                                BluetoothDevice.class);
                        disMethod.setAccessible(true);
                        boolean result = (boolean) disMethod.invoke(headset, bluetoothDevices);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                if (profile == BluetoothProfile.A2DP) {
                    BluetoothA2dp a2dp = (BluetoothA2dp) proxy;
                    try {
                        Method disMethod = a2dp.getClass().getDeclaredMethod("disconnect",
                                BluetoothDevice.class);
                        disMethod.setAccessible(true);
                        boolean result = (boolean) disMethod.invoke(a2dp, bluetoothDevices);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                // Each getProfileProxy call in disconnectTwo yields its own proxy, so it is closed
                // here right after use.
                mBluetoothAdapter.closeProfileProxy(profile, proxy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {


        }
    };
    /**
     * Runs on the main thread, so UI and adapter updates from the connection worker go through
     * here by message code: 0/1 printer success or failure, 11/22/33 scale connected, connect
     * failed or socket not created, 44/55 labelling machine success or failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before the switch, so any message, including an unknown code, ends the
            // in-flight guard.
            isConnect = false;
                switch (msg.what) {
                    case 0:
                        // The worker puts the connected address in msg.obj for code 0 only, and it
                        // is stored as the preference "blueToothMac".
                        PrefTool.setString(mContext, "blueToothMac", (String) msg.obj);
                        Toast.makeText(mContext, "蓝牙连接成功！", Toast.LENGTH_LONG).show();
                        isBlueOk = true;
                        if ("JK".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                            PrintManager.getInstance().getiPrint().setConnected(true);
                        }
                        // 连接成功，刷新列表对应标记
                        for (int i = 0; i < dataListed.size(); i++) {
                            // The row is matched by name against deviceName, so every row with
                            // that same name gets marked and all others are cleared.
                            if (dataListed.get(i).getName().equals(deviceName)) {
                                bluetoothBean = dataListed.get(i);
                                bluetoothBean.setChect(true);
                                deviceAddress = bluetoothBean.getAddress();
                                deviceName = bluetoothBean.getName();
                            } else {
                                dataListed.get(i).setChect(false);
                            }
                        }
                        bluetoothListAppAdapter.setDataList(dataListed);
                        break;
                    case 1:
                        Toast.makeText(mContext, "蓝牙连接失败！", Toast.LENGTH_LONG).show();
                        // 连接失败，清除列表标记
                        for (int i = 0; i < dataListed.size(); i++) {
                            dataListed.get(i).setChect(false);
                        }
                        bluetoothListAppAdapter.setDataList(dataListed);
                        isBlueOk = false;
                        // Closes any port left half open by the failed attempt, for the HM, other
                        // or JK types.
                        disconnect();
                        break;
                    case 11:
                        Toast.makeText(mContext, "蓝牙秤连接成功", Toast.LENGTH_LONG).show();
                        // 循环读取蓝牙秤数据
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Runs every 100 ms on the main thread, and does nothing while
                                // socket is null.
                                if (socket != null) {
                                    byte[] buffer = new byte[1024];
                                    try {
                                        // LYCGB 类型时关闭当前连接
                                        if (PrefTool.getString(mContext, "blueToothType", "").equals("LYCGB")) {

                                            disconnectTwo();
                                            socket.close();
                                            if (runnable != null) {
                                                timeHandler.removeCallbacks(runnable);
                                            }
                                            return;
                                        }
                                        // A read happens only when bytes are waiting. Otherwise
                                        // the parse still runs on the zero-filled buffer, throws,
                                        // and that poll is skipped.
                                        if (mmInStream.available() > 0) {
                                            mmInStream.read(buffer);
                                        }
                                        // The text is split on "=", and the second field is
                                        // reversed and parsed. For example "=05.21=" gives
                                        // weights[1] "05.21", reversed "12.50", so the callback
                                        // gets "12.5". Any parse or index error is swallowed by
                                        // the empty catch.
                                        String str = new String(buffer, 0, 1021, "UTF-8");
                                        String[] weights = str.split("=");
                                        String data = "" + Double.valueOf(new StringBuilder(weights[1]).reverse().toString());
                                        weight.getWeight(data);
                                    } catch (Exception e) {
                                    }
                                }
                                // This is outside the try, so polling goes on after a bad read
                                // until onDestroy or onCreate removes the callback.
                                timeHandler.postDelayed(this, 100);//每100毫秒刷新一次数据
                            }
                        };
                        timeHandler.post(runnable);
                        // The popup closes once polling starts, but the loop keeps running on
                        // timeHandler.
                        dismiss();
                        break;
                    case 22:
                        Toast.makeText(mContext, "蓝牙秤连接失败", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < dataListed.size(); i++) {
                            dataListed.get(i).setChect(false);
                        }
                        bluetoothListAppAdapter.setDataList(dataListed);
                        // The scale-failure codes drop headset and A2DP profiles instead of
                        // calling disconnect, because the scale uses a raw socket and not a
                        // printer port.
                        disconnectTwo();
                        break;
                    case 33:
                        Toast.makeText(mContext, "蓝牙秤获取服务失败", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < dataListed.size(); i++) {
                            dataListed.get(i).setChect(false);
                        }
                        bluetoothListAppAdapter.setDataList(dataListed);
                        disconnectTwo();
                        break;
                    case 44:
                        Toast.makeText(mContext, "贴标机连接成功", Toast.LENGTH_LONG).show();
                        dismiss();
                        break;
                    case 55:
                        Toast.makeText(mContext, "贴标机连接失败", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < dataListed.size(); i++) {
                            dataListed.get(i).setChect(false);
                        }
                        bluetoothListAppAdapter.setDataList(dataListed);
                        disconnectTwo();
                        break;
                    default:
                        break;
                }
        }
    };
    /**
     * Builds the dialog from the given layout and then runs onCreate straight away, so views and
     * Bluetooth are set up during construction.
     */
    @SuppressLint("WrongConstant")
    public BluetoothListPopup(Activity context, int width, int height, View layout, int style) {
        super(context, width, height, layout, style);
        mContext=context;
        onCreate();
    }

    /**
     * initViews must run before the teardown below because it assigns mBluetoothAdapter, which
     * disconnectTwo uses. If the adapter is null, the teardown's exception is swallowed by the
     * empty catch.
     */
    protected void onCreate() {
        registerBluetoothReceiver();
        initViews();
        try {
            //检查有才关闭
            disconnectTwo();
            if (socket != null) {
                socket.close();
            }
            if (runnable != null) {
                //有了才关闭
                if (timeHandler != null) {
                    timeHandler.removeCallbacks(runnable);
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * 注册蓝牙广播
     */
    private void registerBluetoothReceiver() {
        // The receiver object is reused if it already exists. unregisterBluetoothReceiver nulls
        // it, so a later registration creates a new one.
        if (mReceive == null) {//非空判断
            mReceive = new BluetoothStateBroadcastReceive();
        }
        final IntentFilter mIntentFilter = new IntentFilter();
        // 蓝牙开关状态
        mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 蓝牙已连接
        mIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // 蓝牙已断开连接
        mIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // 蓝牙已关闭
        mIntentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        // 蓝牙已打开
        mIntentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // 注册广播
        mContext.registerReceiver(mReceive, mIntentFilter);

    }


    /**
     * 解注册蓝牙广播
     */
    private void unregisterBluetoothReceiver() {
        if (mReceive != null) {
            // Nulling the field makes a second call do nothing instead of unregistering twice.
            mContext.unregisterReceiver(mReceive);
            mReceive=null;
        }
    }


    /**
     * Clears all three lists, binds both RecyclerViews to their adapters, and wires row taps to
     * the bond-then-connect flow. It ends with initBluetooth, which fills the lists.
     */
    private void initViews(){

        dataList.clear();
        dataListed.clear();
        devices.clear();
        iv_close=findViewById(R.id.iv_close);
        tx_sure=findViewById(R.id.tx_sure);
        tx_title=findViewById(R.id.tx_title);
        // Only the LYC and TBJ types change the title; other types keep the layout's own title.
        if ("LYC".equals(PrefTool.getString(mContext,"blueToothType",""))){
            tx_title.setText("连接蓝牙秤");
        }else if ("TBJ".equals(PrefTool.getString(mContext,"blueToothType",""))){
            tx_title.setText("贴标机");
        }
        rview_bluetooth= findViewById(R.id.rview_bluetooth);
        rview_bluetooths= findViewById(R.id.rview_bluetooths);
        ll_search=findViewById(R.id.ll_search);
        pb_bluetooth=findViewById(R.id.pb_bluetooth);
        iv_bluetooth=findViewById(R.id.iv_bluetooth);
        tv_bluetooth=findViewById(R.id.tv_bluetooth);
        ll_pair=findViewById(R.id.ll_pair);
        bluetoothListAppAdapter=new BluetoothListAppAdapter(mContext,dataListed);
        LinearLayoutManager pairedLayoutManager = new LinearLayoutManager(mContext);
        pairedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rview_bluetooth.setLayoutManager(pairedLayoutManager);
        bluetoothListAppAdapter.setBluetoothItemClickInter(new BluetoothListAppAdapter.BluetoothItemClickInter() {
            @Override
            public void bluetoothItemClick(final int position) {
                // Selection is exclusive across both lists: the discovered list is unmarked first,
                // then only the tapped paired row is marked and its address and name are copied
                // into deviceAddress and deviceName.
                isBlueOk=false;
                // 把dataList中的数据都设为未选中
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChect(false);
                }
                bluetoothListAppAdapters.setDataList(dataList);
                for (int i = 0; i < dataListed.size(); i++) {
                    if (i == position) {
                        // 设置是否被选中
                        bluetoothBean = dataListed.get(i);
                        bluetoothBean.setChect(true);
                        deviceAddress = bluetoothBean.getAddress();
                        deviceName = bluetoothBean.getName();
                    } else {
                        dataListed.get(i).setChect(false);
                    }
                }
                bluetoothListAppAdapter.setDataList(dataListed);
                // The address check also covers the case where no row matched, leaving
                // deviceAddress at its previous value.
                if (!deviceAddress.equals("")) {
                    // Finds the BluetoothDevice whose address equals the selected address and
                    // leaves it in bluetoothDevices, which the bond listener, createBond and the
                    // JK connect path all read.
                    for (int i = 0; i < devices.size(); i++) {
                        bluetoothDevices = devices.get(i);
                        if (deviceAddress.equals(bluetoothDevices.getAddress())){
                            break;
                        }

                    }
                    // 监听设备配对结果
                    Bluetooth.setOnBondState(bluetoothDevices, new Bluetooth.OnBondState() {

                        @Override
                        public void bondSuccess() {
                            // On bonding, the device name must still pass the type filter (names
                            // containing "feiscale" for LYC, "ZTP3" for TBJ). Only then is the
                            // paired list reloaded, so the new device shows there, and the
                            // connection started.
                            if (progressDialog !=null && progressDialog.isShowing()){
                                progressDialog.dismiss();

                            }
                            if ("LYC".equals(PrefTool.getString(mContext,"blueToothType","")) && !deviceName.contains("feiscale")) {
                                Toast.makeText(mContext,"蓝牙秤连接，只能连接蓝牙秤",Toast.LENGTH_LONG).show();
                            }else if ("TBJ".equals(PrefTool.getString(mContext,"blueToothType","")) && !deviceName.contains("ZTP3")) {
                                Toast.makeText(mContext,"贴标机连接，只能连接贴标机",Toast.LENGTH_LONG).show();
                            }else {
                                getDeviceList();
                                connectBT(deviceName, deviceAddress);
                            }
                        }

                    });
                    // An already bonded device is connected at once without the type check. An
                    // unbonded one goes through createBond and reaches connectBT only from
                    // bondSuccess.
                    if ((bluetoothDevices.getBondState()==BluetoothDevice.BOND_BONDED)){
                        connectBT(deviceName, deviceAddress);
                    }else {
                        progressDialog=new ProgressDialog(mContext);
                        progressDialog.setMessage("配对中");
                        progressDialog.show();
                        //子线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // createBond is called off the main thread and only on API 19 and
                                // up. A false return means the request was not started, so the
                                // progress dialog is closed through handler on the main thread.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    if (!bluetoothDevices.createBond()) {
                                        // 提示需在主线程显示
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext,"蓝牙配对失败",Toast.LENGTH_LONG).show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            }
                        }).start();

                    }

                } else {
                    Toast.makeText(mContext, "请选择设备", Toast.LENGTH_LONG).show();
                }
            }
        });
        rview_bluetooth.setAdapter(bluetoothListAppAdapter);
        bluetoothListAppAdapters=new BluetoothListAppAdapter(mContext,dataList);
        LinearLayoutManager foundLayoutManager = new LinearLayoutManager(mContext);
        foundLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rview_bluetooths.setLayoutManager(foundLayoutManager);
        bluetoothListAppAdapters.setBluetoothItemClickInter(new BluetoothListAppAdapter.BluetoothItemClickInter() {
            @Override
            public void bluetoothItemClick(final int position) {
                // Same flow as the paired list, with the lists' roles swapped: paired rows are
                // unmarked and only the tapped discovered row is marked and connected.
                isBlueOk=false;
                // 把dataListed中的数据都设为未选中
                for (int i = 0; i < dataListed.size(); i++) {
                    dataListed.get(i).setChect(false);
                }
                bluetoothListAppAdapter.setDataList(dataListed);
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        bluetoothBean = dataList.get(i);
                        bluetoothBean.setChect(true);
                        deviceAddress = bluetoothBean.getAddress();
                        deviceName = bluetoothBean.getName();
                    } else {
                        dataList.get(i).setChect(false);
                    }
                }
                bluetoothListAppAdapters.setDataList(dataList);
                if (!deviceAddress.equals("")) {
                    for (int i = 0; i < devices.size(); i++) {
                        bluetoothDevices = devices.get(i);
                        if (deviceAddress.equals(bluetoothDevices.getAddress())){
                            break;
                        }

                    }
                    // 监听设备配对结果
                    Bluetooth.setOnBondState(bluetoothDevices, new Bluetooth.OnBondState() {

                        @Override
                        public void bondSuccess() {
                            if (progressDialog !=null && progressDialog.isShowing()){
                                progressDialog.dismiss();

                            }
                            if ("LYC".equals(PrefTool.getString(mContext,"blueToothType","")) && !deviceName.contains("feiscale")) {
                                Toast.makeText(mContext,"蓝牙秤连接，只能连接蓝牙秤",Toast.LENGTH_LONG).show();
                            }else if ("TBJ".equals(PrefTool.getString(mContext,"blueToothType","")) && !deviceName.contains("ZTP3")) {
                                Toast.makeText(mContext,"贴标机连接，只能连接贴标机",Toast.LENGTH_LONG).show();
                            }else {
                                getDeviceList();
                                connectBT(deviceName, deviceAddress);
                            }
                        }

                    });
                    if ((bluetoothDevices.getBondState()==BluetoothDevice.BOND_BONDED)){
                        connectBT(deviceName, deviceAddress);
                    }else {
                        progressDialog=new ProgressDialog(mContext);
                        progressDialog.setMessage("配对中");
                        progressDialog.show();
                        //子线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    if (!bluetoothDevices.createBond()) {
                                        // 提示需在主线程显示
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext,"蓝牙配对失败",Toast.LENGTH_LONG).show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            }
                        }).start();

                    }

                } else {
                    Toast.makeText(mContext, "请选择设备", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Close, confirm and refresh taps are all routed to onClick, and initBluetooth runs last
        // because it needs both adapters and the refresh views set up.
        rview_bluetooths.setAdapter(bluetoothListAppAdapters);
        iv_close.setOnClickListener(this);
        tx_sure.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        initBluetooth();
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        // 1.获取蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 2.判断是否有蓝牙
        if (mBluetoothAdapter == null) {
            // Without an adapter no list is loaded, but discovery setup below still runs.
            Toast.makeText(mContext ,"当前设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            // 3.判断蓝牙工具是否打开
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Asks the system to turn Bluetooth on and closes the popup, so the user reopens it
            // after enabling.
            mContext.startActivity(enableBtIntent);
            dismiss();
        } else {
            // 4.获取已配对的设备列表
            getDeviceList();
        }
        // 5.蓝牙扫描
        bluetooth = Bluetooth.getBluetooth( mContext);
        // Each discovered device that reports a name is added to devices and dataList, and both
        // are then deduplicated and sorted by name. An exception is only logged, and that
        // callback's list refresh is skipped.
        bluetooth.getData(new Bluetooth.toData() {
            @Override
            public void succeed(BluetoothDevice bleinfo) {
                // Unnamed devices are skipped, which also keeps null names out of the name
                // comparators used below.
                if (bleinfo.getName() == null) {
                    return;
                }
                try {
                    devices.add(bleinfo);
                    BluetoothBean bluetoothBeans = new BluetoothBean();
                    bluetoothBeans.setName(bleinfo.getName());
                    bluetoothBeans.setAddress(bleinfo.getAddress());
                    dataList.add(bluetoothBeans);
                    // Both lists go through name-based dedupe after every result, so a device seen
                    // again or another device with the same name does not add a row. New list
                    // objects replace the fields each time.
                    devices = removeDuplicateUser(devices);
                    dataList=removeDuplicateUserTwo(dataList);
                    bluetoothListAppAdapters.setDataList(dataList);
                }catch (Exception e){
                    Log.d("java.", "succeed: "+e.toString());
                }
            }

            @Override
            public void finished() {
                // Discovery ended: the refresh icon returns, which also reenables the ll_search
                // tap.
                tv_bluetooth.setText("点击刷新");
                pb_bluetooth.setVisibility(View.GONE);
                iv_bluetooth.setVisibility(View.VISIBLE);
            }
        });
        // The first scan starts even when Bluetooth was off or missing, since this follows the
        // if/else above.
        bluetooth.doDiscovery();

    }

    //按名称去除重复设备
    public static ArrayList<BluetoothBean> removeDuplicateUserTwo(List<BluetoothBean> list) {
        // Deduplicates by name and sorts by name through a TreeSet. For equal names the first one
        // added is kept, for example [B, A, B] becomes [A, B]. Names must be non-null, since
        // compareTo is called on them.
        Set set = new TreeSet(new Comparator<BluetoothBean>() {

            @Override
            public int compare(BluetoothBean o1, BluetoothBean o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    //按名称去除重复设备
    public static ArrayList<BluetoothDevice> removeDuplicateUser(List<BluetoothDevice> list) {
        // Same name-keyed dedupe and sort for BluetoothDevice, so devices and dataList stay in the
        // same name order.
        Set set = new TreeSet(new Comparator<BluetoothDevice>() {

            @Override
            public int compare(BluetoothDevice o1, BluetoothDevice o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * 1.获取配对设备列表
     */
    private void getDeviceList() {
        // 清空列表
        dataListed.clear();

        // 2.获取已绑定的设备列表
        @SuppressLint("MissingPermission")
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        // Bonded devices pass only if their name contains "feiscale" for LYC or "ZTP3" for TBJ.
        // Any other type accepts all of them, and filtered rows are also added to the field
        // devices for lookup by address.
        if (devices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : devices) {
                BluetoothBean bluetoothBeanes = new BluetoothBean();
                bluetoothBeanes.setName(bluetoothDevice.getName());
                bluetoothBeanes.setAddress(bluetoothDevice.getAddress());
                if ("LYC".equals(PrefTool.getString(mContext,"blueToothType","")) && !bluetoothBeanes.getName().contains("feiscale")) {

                }else if ("TBJ".equals(PrefTool.getString(mContext,"blueToothType","")) && !bluetoothBeanes.getName().contains("ZTP3")) {

                }else {
                    dataListed.add(bluetoothBeanes);
                    // The local set hides the field of the same name, so this. is needed to reach
                    // the lookup list.
                    this.devices.add(bluetoothDevice);
                }
            }
            // The paired section is hidden when nothing bonded passes the filter.
            if (dataListed.size()>0){
                bluetoothListAppAdapter.setDataList(dataListed);
                ll_pair.setVisibility(View.VISIBLE);
            }else {
                ll_pair.setVisibility(View.GONE);
            }
        } else {
            ll_pair.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Close dismisses at once whatever the type. The search tap restarts discovery, and
        // confirm closes the dialog only after a successful printer connection.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                if ("other".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                }else if ("HM".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                }else if ("JK".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                }
                break;
            case R.id.ll_search:
                // A hidden icon means a scan is running (finished() shows it again), so repeat
                // taps are ignored until it ends.
                if (iv_bluetooth.getVisibility() == View.GONE) {
                    return;
                }
                dataList.clear();
                bluetoothListAppAdapters.setDataList(dataList);
                Bluetooth.getBluetooth(mContext);
                // Bluetooth.devMacAddressTotal is reset before the new scan, and the discovered
                // list is emptied so results are rebuilt.
                Bluetooth.devMacAddressTotal="";
                iv_bluetooth.setVisibility(View.GONE);
                pb_bluetooth.setVisibility(View.VISIBLE);
                tv_bluetooth.setText("正在刷新");
                bluetooth.doDiscovery();
                break;
            case R.id.tx_sure:
                try {
                    // isBlueOk is set only by printer codes 0 and 1, so scale and label-machine
                    // connections do not enable this button.
                    if (isBlueOk){
                        dismiss();
                    }else {
                        Toast.makeText(mContext, "请先连接蓝牙！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

    private void connectBT(final String deviceName,final String selectedBDAddress) {
        // An empty address returns before the isConnect flag is set, so it leaves no connection
        // pending.
        if (TextUtils.isEmpty(selectedBDAddress)) {
            return;
        }
        // A connection already running makes this call return with no message, which is why
        // handler clears isConnect for every result.
        if (isConnect){
            return;
        }
        isConnect=true;
        final ProgressDialog progressDialogs=new ProgressDialog(mContext);
        progressDialogs.setMessage("连接中");
        progressDialogs.show();
        progressDialogs.setCancelable(false);
        // The connection runs on a worker thread because socket connect and port open block. Each
        // branch reports by a message code and closes the non-cancelable progress dialog itself.
        new Thread() {
            public void run() {
                super.run();
                // LYC (scale) uses a raw RFCOMM socket kept in the socket field with its input
                // stream in mmInStream; code 11 then starts polling in handler.
                if ("LYC".equals(PrefTool.getString(mContext,"blueToothType",""))){
                 BluetoothDevice mmDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(selectedBDAddress);
                    try {
                        // This fixed UUID selects the service record the RFCOMM socket connects
                        // to; a failure to create the socket is reported as code 33.
                        UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                        socket = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
                    } catch (Exception e) {
                        Message msg=Message.obtain();
                        msg.what=33;
                        handler.sendMessage(msg);
                        progressDialogs.dismiss();
                        return;
                    }
                    try {
                        // connect() blocks until it succeeds or throws. On failure the socket is
                        // closed and code 22 is sent.
                        socket.connect();
                        mmInStream=socket.getInputStream();
                        Message msg=Message.obtain();
                        msg.what=11;
                        handler.sendMessage(msg);
                    } catch (IOException connectException) {
                        try {
                            socket.close();
                        } catch (IOException closeException) {
                        }
                        Message msg=Message.obtain();
                        msg.what=22;
                        handler.sendMessage(msg);
                    }
                    progressDialogs.dismiss();
                    return;
                }
                // JK connects through the PrintManager singleton set up for deviceName. It passes
                // the bluetoothDevices field chosen at tap time, not selectedBDAddress, and sends
                // address with code 0 when connect() returns without throwing.
                if ("JK".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                    printManager=PrintManager.getInstance();
                    printManager.init(deviceName);
                    printManager.getiPrint().init(new ConnectListener() {
                        @Override
                        public void onSuccess(DeviceInfo deviceInfo) {
                            //连接打印设备成功
                        }

                        @Override
                        public void onError(int i, String s) {
                            //连接打印设备失败
                        }
                    });
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        return;
                    }
                    try {
                        printManager.getiPrint().connect(bluetoothDevices,8000);
                        Message msg=Message.obtain();
                        msg.what=0;
                        msg.obj = selectedBDAddress;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        Message msg=Message.obtain();
                        msg.what=1;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                        // The row marks are cleared again on the main thread, after code 1 has
                        // already done the same in handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < dataListed.size(); i++) {
                                    dataListed.get(i).setChect(false);
                                }
                                bluetoothListAppAdapter.setDataList(dataListed);
                            }
                        });
                        isBlueOk = false;
                    }
                    progressDialogs.dismiss();
                    return;
                }
                // TBJ closes the shared static zkPrinter before replacing it, then connects by
                // address. Success is code 44, and any exception is code 55.
                if ("TBJ".equals(PrefTool.getString(mContext,"blueToothType",""))) {
                    try {
                        if (zkPrinter != null) {
                            zkPrinter.disconnect();
                        }
                        zkPrinter = new zkBluetoothPrinter(new IprinterListen() {
                            @Override
                            public void onBluetoothState(ConnectStateEnum connectStateEnum) {
                            }

                            @Override
                            public void onReceiveData(byte[] buf, int length) {
                                new String(buf);
                            }
                        });
                        zkPrinter.connect(selectedBDAddress);
                        Message msg=Message.obtain();
                        msg.what=44;
                        handler.sendMessage(msg);
                    }catch (Exception e){
                        Message msg=Message.obtain();
                        msg.what=55;
                        handler.sendMessage(msg);
                    }
                    progressDialogs.dismiss();
                }else {
                    // 1.获取蓝牙打印机连接
                    try {
                        // All other types open the HPRT port as "Bluetooth,<address>". A return of
                        // 0 is treated as connected (code 0 with the address); any other value or
                        // an exception is code 1.
                        BTOperator.isShake = false;
                        // 若连接成功，通知界面
                        if (HPRTPrinterHelper.PortOpen("Bluetooth," + selectedBDAddress) == 0) {
                            Message msg=Message.obtain();
                            msg.what=0;
                            msg.obj = selectedBDAddress;
                            handler.sendMessage(msg);
                        } else {
                            Message msg=Message.obtain();
                            msg.what=1;
                            handler.sendMessage(msg);
                        }
                        progressDialogs.dismiss();
                    } catch (Exception e) {
                        Message msg=Message.obtain();
                        msg.what=1;
                        handler.sendMessage(msg);
                        progressDialogs.dismiss();
                    }
                }
            }
        }.start();
    }

    /**
     * Closes the printer link for the current type: the HPRT port for HM or other, the
     * PrintManager device for JK. Scale and label types are left alone, and errors are only
     * printed.
     */
    public void disconnect(){

        try {
            if ("HM".equals(PrefTool.getString(mContext, "blueToothType", "")) || "other".equals(PrefTool.getString(mContext, "blueToothType", ""))) {
                    HPRTPrinterHelper.PortClose();
            }
            if ("JK".equals(PrefTool.getString(mContext, "blueToothType", ""))) {
                    PrintManager.getInstance().getiPrint().disConnect(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
}
    //断开耳机和A2DP连接
    public   void disconnectTwo(){

            // Each request binds a proxy asynchronously, and disconnectProfileServiceListener
            // disconnects bluetoothDevices from it. It needs mBluetoothAdapter to be set first.
            mBluetoothAdapter.getProfileProxy(mContext, disconnectProfileServiceListener, BluetoothProfile.HEADSET);
            mBluetoothAdapter.getProfileProxy(mContext, disconnectProfileServiceListener, BluetoothProfile.A2DP);

    }

    /**
     * The scale loop calls weight.getWeight on each reading, so set this before connecting a
     * scale. A null callback throws inside the poll, and that poll's reading is dropped.
     */
    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    /**
     * Undoes what the constructor and connections set up: the discovery receiver, the state
     * receiver, the polling callback, the shared label machine and the scale socket. Close errors
     * are ignored.
     */
    public void onDestroy() {

        if (bluetooth!=null){
            bluetooth.disReceiver();
        }

        unregisterBluetoothReceiver();
        if (runnable != null) {
            timeHandler.removeCallbacks(runnable);
        }
        if (zkPrinter != null){
            zkPrinter.disconnect();
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

    }
    /**
     * Receives each parsed scale reading as a string, on the main thread, from the polling loop
     * started for code 11.
     */
    public interface Weight {
        void getWeight(String weight);
    }


}
