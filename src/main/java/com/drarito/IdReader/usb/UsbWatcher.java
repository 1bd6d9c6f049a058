package com.drarito.IdReader.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * 监听 USB 设备插拔
 */
public class UsbWatcher {

    private final Context mContext;
    private OnUsbStateChangedListener mListener;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (mListener != null) {
                mListener.onUsbStateChanged(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()), device);
            }
        }
    };

    public UsbWatcher(Context context) {
        mContext = context;
    }

    public void start(OnUsbStateChangedListener listener) {
        stop();
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void stop() {
        if (mListener != null) {
            mListener = null;
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
