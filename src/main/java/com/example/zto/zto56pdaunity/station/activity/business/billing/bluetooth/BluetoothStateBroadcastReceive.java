/*
 * Tears down printer connections when Bluetooth broadcasts arrive. If the local adapter reports it
 * is off, the code closes both the HPRT port and the shared PrintManager printer, then resets the
 * stored "blueToothType" preference. If a remote device drops its link, it tells the user and
 * closes only the printer path whose name matches. Any other action falls through the switch with
 * no effect.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.bluetooth;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                //获取本地蓝牙适配器的状态
                int i = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only the fully-off state acts, and transitional states are ignored. A missing
                // extra yields the default 0, which is not STATE_OFF, so nothing closes.
                if (i == BluetoothAdapter.STATE_OFF) {
                    // All four steps share one try, so if PortClose throws, the PrintManager
                    // disconnect and the preference reset are skipped too.
                    try {
                        // 断开连接蓝牙
                        HPRTPrinterHelper.PortClose();  // HPRT断开连接
                        PrintManager.getInstance().getiPrint().disConnect(0);
                        PrintManager.getInstance().getiPrint().setConnected(false);
                        PrefTool.setString(context,"blueToothType","LYCGB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                ToastUtil.showToast(context, "蓝牙设备:" + device.getName() + "已断开");
                if (device.getName() != null && device.getName().contains("HM")) {
                    try {
                        // 断开连接蓝牙
                        HPRTPrinterHelper.PortClose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This check runs independently of the HM test and has its own try. A name
                // containing both substrings closes both paths, and a failure in one does not skip
                // the other. Unlike the adapter-off branch, this branch leaves the preference
                // unchanged.
                if (device.getName() != null && device.getName().contains("ZTO")) {
                    try {
                        // 断开连接蓝牙
                        PrintManager.getInstance().getiPrint().disConnect(0);
                        PrintManager.getInstance().getiPrint().setConnected(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }
}
