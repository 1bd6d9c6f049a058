package com.example.zto.zto56pdaunity.station.activity.business.billing.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 蓝牙搜索: 扫描附近的设备, 每个新设备回调一次 (toData.succeed), 扫描结束回调 finished;
 * 以及等待一台设备配对完成 (setOnBondState).
 */
@SuppressLint("MissingPermission")
public class Bluetooth {

    /** 本次扫描已回调过的设备地址, 清空后重新扫描会再回调一遍 */
    public static String devMacAddressTotal = "";

    private static Bluetooth bluetooth;
    private static BluetoothDevice bondDevice;
    private static OnBondState onBondState;

    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private toData data;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_FOUND:
                    if (device != null && !devMacAddressTotal.contains(device.getAddress())) {
                        devMacAddressTotal += device.getAddress() + ",";
                        if (data != null) data.succeed(device);
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    if (data != null) data.finished();
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    if (device != null && bondDevice != null && device.getAddress().equals(bondDevice.getAddress())
                            && intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE) == BluetoothDevice.BOND_BONDED
                            && onBondState != null) {
                        onBondState.bondSuccess();
                    }
                    break;
            }
        }
    };

    private Bluetooth(Context context) {
        this.context = context;
    }

    public static Bluetooth getBluetooth(Context context) {
        if (bluetooth == null) {
            bluetooth = new Bluetooth(context.getApplicationContext());
        }
        return bluetooth;
    }

    public void getData(toData data) {
        this.data = data;
        register();
    }

    /** 开始扫描; 没有蓝牙或打不开扫描时直接结束 */
    public void doDiscovery() {
        register();
        if (adapter == null) {
            if (data != null) data.finished();
            return;
        }
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        if (!adapter.startDiscovery() && data != null) {
            data.finished();
        }
    }

    /** 停止扫描和回调 */
    public void disReceiver() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        data = null;
    }

    /** 这台设备配对完成时回调 bondSuccess */
    public static void setOnBondState(BluetoothDevice device, OnBondState state) {
        bondDevice = device;
        onBondState = state;
    }

    private void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public interface toData {
        void succeed(BluetoothDevice device);

        void finished();
    }

    public interface OnBondState {
        void bondSuccess();
    }
}
