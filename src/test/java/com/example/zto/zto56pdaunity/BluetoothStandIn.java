package com.example.zto.zto56pdaunity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * The host's bluetooth (robolectric.properties): each BLE device in range (App.ring) answers the scans that the app
 * runs, those running when it comes into range and those started later, with its advertisement as the scan reports it,
 * and keeps answering them while they run.
 */
@Implements(BluetoothAdapter.class)
public class BluetoothStandIn extends ShadowBluetoothAdapter {
    private final Map<BluetoothDevice, Integer> inRange = new LinkedHashMap<>();

    /** A BLE device comes into range with this signal strength (dBm). */
    public void inRange(BluetoothDevice device, int rssi) {
        if (inRange.put(device, rssi) == null) advertise(device, 0);
    }

    // while in range the device keeps advertising, every 100 ms: each scan then running hears it, on the main thread
    private void advertise(BluetoothDevice device, long after) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (BluetoothAdapter.LeScanCallback scan : getLeScanCallbacks()) scan.onLeScan(device, inRange.get(device), new byte[0]);
            advertise(device, 100);
        }, after);
    }

    @Implementation
    protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        boolean scanning = super.startLeScan(serviceUuids, callback);
        for (Map.Entry<BluetoothDevice, Integer> d : inRange.entrySet()) {
            if (scanning) report(callback, d.getKey(), d.getValue());
        }
        return scanning;
    }

    // the scan reports on the main thread, while the scan still runs
    private void report(BluetoothAdapter.LeScanCallback scan, BluetoothDevice device, int rssi) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getLeScanCallbacks().contains(scan)) scan.onLeScan(device, rssi, new byte[0]);
        });
    }
}
