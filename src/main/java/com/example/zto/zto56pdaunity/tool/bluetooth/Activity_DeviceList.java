package com.example.zto.zto56pdaunity.tool.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import java.util.ArrayList;
import java.util.List;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

/**
 * 蓝牙打印机列表: 列出已配对与搜索到的设备, 选中后记下 blueToothMac/blueToothName 并按 index 返回:
 * 1 汉印打印机, 在此连接, 结果码 3 带 is_connected(0 为成功); 2 贴标机, 结果码 0 带 tiebiaoji=0;
 * 3 极客打印机, 结果码 2 带 evrovel=1; 4 蓝牙电子秤, 结果码 9 带 blScale=9; 5 启锐打印机, 结果码 5 带 qirui=1
 */
public class Activity_DeviceList extends Activity {
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothAdapter bluetoothAdapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        setResult(Activity.RESULT_CANCELED);
        ListView list = (ListView) findViewById(R.id.lv_device_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> select(devices.get(position)));
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                addDevice(device);
            }
        }
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        Button scan = (Button) findViewById(R.id.btn_device_list_scan);
        scan.setOnClickListener(v -> {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.startDiscovery();
            }
        });
    }

    private void addDevice(BluetoothDevice device) {
        if (device != null && !devices.contains(device)) {
            devices.add(device);
            names.add(device.getName() + "\n" + device.getAddress());
            adapter.notifyDataSetChanged();
        }
    }

    private void select(BluetoothDevice device) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        PrefTool.setString(this, "blueToothMac", device.getAddress());
        PrefTool.setString(this, "blueToothName", device.getName() == null ? "" : device.getName());
        Intent data = new Intent();
        switch (getIntent().getIntExtra("index", 1)) {
            case 2:
                data.putExtra("tiebiaoji", 0);
                setResult(0, data);
                break;
            case 3:
                data.putExtra("evrovel", 1);
                setResult(2, data);
                break;
            case 4:
                data.putExtra("blScale", 9);
                setResult(9, data);
                break;
            case 5:
                data.putExtra("qirui", 1);
                setResult(5, data);
                break;
            default:
                HPRTPrinterHelper.PortClose();
                data.putExtra("is_connected", HPRTPrinterHelper.PortOpen("Bluetooth," + device.getAddress()));
                setResult(3, data);
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        super.onDestroy();
    }
}
