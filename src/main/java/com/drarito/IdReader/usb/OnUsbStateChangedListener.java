package com.drarito.IdReader.usb;

import android.hardware.usb.UsbDevice;

/**
 * USB 读卡器插入、拔出
 */
public interface OnUsbStateChangedListener {

    void onUsbStateChanged(boolean attached, UsbDevice device);
}
