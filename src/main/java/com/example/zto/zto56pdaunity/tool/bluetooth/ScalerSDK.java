package com.example.zto.zto56pdaunity.tool.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙秤: Scan(true) 开始搜索附近的秤, Scan(false) 停止搜索
 */
public class ScalerSDK {

    public void Scan(boolean start) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if (start) {
            adapter.startDiscovery();
        } else {
            adapter.cancelDiscovery();
        }
    }
}
