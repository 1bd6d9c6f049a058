/*
 * Opens a USB HID device for raw bulk transfers through Android's USB host API. open runs three
 * steps in a fixed order: it finds an HID interface, opens and claims it, then takes that
 * interface's first two endpoints and records their maximum packet sizes. alignRead and alignWrite
 * then move up to one maximum-size packet per call with a 200 ms timeout, so they need a
 * successful open first.
 */
package com.drarito.IdReader.controller;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * USB控制器
 */
public class UsbController {
    // 日志TAG
    private static final String TAG = "UsbController";
    // 超时
    private static final int TIMEOUT = 200;
    // 上下文
    private Context mContext;
    // USB信息管理器
    private UsbManager mUsbManager;
    // USB设备
    private UsbDevice mDevice;
    // USB端口-输出
    private UsbEndpoint mEpOut = null;
    // USB端口-输入
    private UsbEndpoint mEpIn = null;
    // USB接口
    private UsbInterface mInterface;
    // USB连接
    private UsbDeviceConnection mConnection;
    // 是否打开
    private boolean mHasOpen = false;
    // 读取最大包长
    private int mReadMaxPacketSize = 0;
    // 写入最大包长
    private int mWriteMaxPacketSize = 0;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param device  USB设备
     */
    public UsbController(Context context, UsbDevice device) {
        mContext = context;
        mDevice = device;
        // The UsbManager from the context is what getConnection uses to open the device.
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 获取最大读取的长度
     *
     * @return int 读取最大长度
     */
    public int getReadMaxPacketSize() {
        return mReadMaxPacketSize;
    }

    /**
     * 获取最大写入长度
     *
     * @return int 写入的最大长度
     */
    public int getWriteMaxPacketSize() {
        return mWriteMaxPacketSize;
    }

    /**
     * 打开USB连接
     *
     * @return boolean 是否打开
     */
    public boolean open() {
        // 设置USB接口
        mInterface = findInterface();
        // Each step depends on the previous one: getConnection claims mInterface, and
        // assignEndpoint reads its endpoints. A null from either early step ends open with false
        // and leaves mHasOpen unchanged.
        if (mInterface == null) {
            return false;
        }
        // 获取USB连接
        mConnection = getConnection();
        if (mConnection == null) {
            return false;
        }
        // 分配USB端点
        mHasOpen = assignEndpoint();
        return mHasOpen;
    }

    /**
     * 关闭USB连接
     *
     * @return boolean 是否关闭
     */
    public boolean close() {
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
        // mHasOpen is cleared even when there was no connection, and true is always returned.
        mHasOpen = false;
        return true;
    }

    /**
     * 同步写入数据
     */
    public int alignWrite(byte[] buffer) {
        // Always requests mWriteMaxPacketSize bytes whatever the buffer length, so the buffer must
        // be at least that long. Returns the number of bytes sent, or a negative value on failure
        // or timeout.
        return mConnection.bulkTransfer(mEpOut, buffer, mWriteMaxPacketSize, TIMEOUT);
    }

    /**
     * 同步读取数据
     */
    public int alignRead(byte[] buffer) {
        // Reads up to mReadMaxPacketSize bytes, so the buffer must hold at least that many.
        // Returns the count received, or a negative value on failure or timeout.
        return mConnection.bulkTransfer(mEpIn, buffer, mReadMaxPacketSize, TIMEOUT);
    }

    /**
     * 是否打开
     *
     * @return 是否打开
     */
    public boolean hasOpen() {
        return mHasOpen;
    }

    /**
     * 获取USB接口
     *
     * @return USB接口
     */
    private UsbInterface findInterface() {
        if (mDevice != null) {
            int count = mDevice.getInterfaceCount();
            for (int i = 0; i < count; i++) {
                UsbInterface intf = mDevice.getInterface(i);
                // Takes the first interface whose class is HID with subclass and protocol both 0.
                // A device without one makes open fail.
                if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_HID
                        && intf.getInterfaceSubclass() == 0
                        && intf.getInterfaceProtocol() == 0) {
                    return intf;
                }
            }
        }
        return null;
    }

    /**
     * 获取USB连接
     *
     * @return 获取USB连接
     */
    private UsbDeviceConnection getConnection() {
        if (mUsbManager != null && mDevice != null) {
            // 打开一个连接到usb设备.
            final UsbDeviceConnection conn = mUsbManager.openDevice(mDevice);
            if (conn == null) {
                return null;
            }
            // 控制设备
            if (conn.claimInterface(mInterface, true)) {
                return conn;
            }
            conn.close();
        }
        return null;
    }

    /**
     * 分配端点
     *
     * @return 分配是否成功
     */
    private boolean assignEndpoint() {
        if (mInterface != null) {
            // Endpoints are taken by position, index 0 as input and index 1 as output.
            mEpIn = mInterface.getEndpoint(0);
            mEpOut = mInterface.getEndpoint(1);
        }
        if (mEpIn != null && mEpOut != null) {
            // These sizes become the transfer lengths used by alignRead and alignWrite.
            mReadMaxPacketSize = mEpIn.getMaxPacketSize();
            mWriteMaxPacketSize = mEpOut.getMaxPacketSize();
            return true;
        } else {
            return false;
        }
    }
}
