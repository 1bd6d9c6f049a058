/*
 * Wraps a scanner reached through a bound remote service and two broadcast receivers. Constructing
 * it binds the service and registers a receiver that sends configuration commands on a switch
 * broadcast. The service's connection callbacks set or clear the static scanInterface, which scan,
 * stop and that switch receiver all check before calling. Scan results arrive only after open
 * registers the data receiver, which forwards each non-empty code to the listener and works with
 * the cycle-scan control; close unregisters it.
 */
package com.evrovel.hardware.scanner.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.EvrovelCycleScan;
import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.sunmi.scanner.IScanInterface;

/**
 * Manage Sm scanner
 */


public class SmManager {

    private Context context;
    /**
     * Optional; when set, each received result stops its cycle scan, and auto scan starts it again
     * later.
     */
    private CycleScanControl cs;

    public SmManager(Context context) {
        this.context = context;
        // Binding is asynchronous, so scanInterface stays null until onServiceConnected runs, and
        // the switch receiver below sends no commands until then.
        bindScannerService();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCAN_SWITCH);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Guards the equals call below; a broadcast without an action is ignored.
                if (intent.getAction() == null) return;
                if (intent.getAction().equals("com.evrovel.action.HARDWARE_SCAN_SWITCH")) {
                    if (intent.hasExtra("extra")) {
                        // The default 0, like any value other than 1 or 2, matches no case and
                        // sends nothing; extra 1 sends two commands and extra 2 sends three.
                        int extra = intent.getIntExtra("extra", 0);
                        switch (extra) {
                            case 1:
                                try {
                                    if (scanInterface != null) {
                                        scanInterface.sendCommand("sunmi003001=1;");
                                        scanInterface.sendCommand("sunmi003002=3;");
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2:
                                try {
                                    if (scanInterface != null) {
                                        scanInterface.sendCommand("sunmi003001=0;");
                                        scanInterface.sendCommand("sunmi003002=2;");
                                        scanInterface.sendCommand("sunmi003003=0,1;");
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }, filter);
    }


    /**
     * Receive scanner callback
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null or empty payloads return here, before the cycle scan is touched, the listener
            // is called or the flag is set.
            String str = intent.getStringExtra(DATA);
            if (str == null || str.isEmpty()) {
                return;
            }
            try {
                //停止连扫模式
                if (cs != null)
                    cs.stopCycleScan();
                //回调扫描结果
                if (scanListener != null)
                    scanListener.getScanData(str);
                EvrovelCycleScan.isGetData = true;
                // Auto scan
                if (ScannerConfig.isAutoScan) {
                    // Posting to the main looper restarts cycle scanning after
                    // ScannerConfig.autoScanWaitTime milliseconds, for example 500 ms after each
                    // result when the wait time is 500; cs is checked again when the delay ends
                    // because it may have been replaced.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cs != null)
                                cs.startCycleScan();
                        }
                    }, ScannerConfig.autoScanWaitTime);
                }
            } catch (Exception e) {
            }
        }
    };
    private Scanner.ScannerListener scanListener;

    private static final String ACTION_SCAN_SWITCH = "com.evrovel.action.HARDWARE_SCAN_SWITCH";
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";

    /**
     * Static, so every instance shares one service handle, and whichever connection callback ran
     * last decides whether scan, stop and the switch commands do anything.
     */
    private static com.sunmi.scanner.IScanInterface scanInterface;

    private static ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scanInterface = com.sunmi.scanner.IScanInterface.Stub.asInterface(service);
            Log.i("setting", "Scanner Service Connected!");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("setting", "Scanner Service Disconnected!");
            // Clearing the handle makes scan, stop and the switch commands no-ops until the
            // service connects again.
            scanInterface = null;
        }
    };

    public void bindScannerService() {
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        // BIND_AUTO_CREATE starts the service if needed; the shared static conn receives the
        // callbacks for every binding made by any instance.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Set scanner scanListener
     *
     * @param scannerListener
     */
    public void setScanListener(Scanner.ScannerListener scannerListener) {
        this.scanListener = scannerListener;
    }

    /**
     * Results are delivered only after this call, since registerReceiver adds the only listener
     * for the data action.
     */
    public void open() {
        registerReceiver();
    }

    public void scan() {
        if (scanInterface != null) {
            try {
                // A RemoteException is dropped, so the caller gets no sign that the trigger
                // failed.
                scanInterface.scan();
            } catch (RemoteException e) {

            }
        }
    }

    public void stop() {
        if (scanInterface != null) {
            try {
                scanInterface.stop();
            } catch (RemoteException e) {

            }
        }
    }

    /**
     * Set the control of connection continuous scanner
     *
     * @param cs
     */
    public void setCycleScanControl(CycleScanControl cs) {
        this.cs = cs;
    }

    /**
     * Exceptions are swallowed, so calling close before open, when the receiver was never
     * registered, does not throw.
     */
    public void close() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DATA_CODE_RECEIVED);
        context.registerReceiver(receiver, intentFilter);
    }

}
