/*
 * Connects to a Bluetooth device over RFCOMM using the standard Serial Port Profile UUID and
 * exposes the socket's streams as plain read and write calls. open creates and connects the socket
 * and takes its input and output streams; hasOpen, read and write all depend on those three
 * fields, and close releases them, streams first. read arms a delayed message on mHandler before
 * blocking, so a read that has not returned within TIMEOUT leads to the socket being closed and
 * cleared. connectServer is a second, private connection path that goes through device discovery.
 */
package com.drarito.IdReader.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙SPP协议
 */
public class SppController {

    private static final String TAG = "SppController";
    /**
     * Milliseconds a read may block before the handler closes the socket.
     */
    private static final long TIMEOUT = 2000;
    private static final int MSG_TIMEOUT = 0;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // 蓝牙端口
    private BluetoothSocket mSocket = null;
    // 蓝牙输入流
    private InputStream mInputStream = null;
    // 蓝牙输出流
    private OutputStream mOutputStream = null;
    // 超时控制
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On MSG_TIMEOUT the socket is closed and set to null, so hasOpen then reports false
            // and a later open builds a new socket. A Handler made with the no-argument
            // constructor runs this on the Looper of the thread that constructed the controller.
            if (msg.what == MSG_TIMEOUT) {
                try {
                    mSocket.close();
                    mSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // 蓝牙设备类型
    public final static int BLUETOOTH_DEV_UNKNOWN = -1;
    /**
     * Device type codes; getType returns BLUETOOTH_DEV_NORMAL.
     */
    public final static int BLUETOOTH_DEV_NORMAL = 0;
    public final static int BLUETOOTH_DEV_VC_IDIT02 = 1;

    private BluetoothDevice mDevice;
    private BluetoothAdapter mAdapter;
    private String mAddressmac;
    BluetoothAdapter btAdapt;


    /**
     * Resolves the MAC address to a device through the given adapter; the device itself is not
     * contacted until open.
     */
    public SppController(BluetoothAdapter btAdapt, String mAddressmac) throws IOException {
        this.btAdapt = btAdapt;
        this.mAddressmac = mAddressmac;
        mDevice = btAdapt.getRemoteDevice(mAddressmac);
    }

    public SppController(BluetoothDevice device) throws IOException {
        mDevice = device;
    }

    /**
     * 打开蓝牙SPP串口
     */
    public boolean open() {
        // An existing socket counts as open, so a second call returns true without checking its
        // connection.
        if (mSocket == null) {
            try {
                mSocket = mDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                if (mSocket != null) {
                    // connect blocks until the link is up or throws. Any exception clears mSocket,
                    // and open returns false.
                    mSocket.connect();
                    mInputStream = mSocket.getInputStream();
                    mOutputStream = mSocket.getOutputStream();
                    if (hasOpen()) {
                        return true;
                    }
                    // If the streams or the connection are missing after connect, close releases
                    // whatever was obtained before false is returned.
                    close();
                } else {
                    close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                mSocket = null;
            }
            return false;
        }
        return true;
    }


    /**
     * Starts discovery, creates a secure RFCOMM socket to the same UUID, cancels discovery and
     * then connects. It proceeds only when the default adapter is on and discovery started, and a
     * failed connect closes the socket. It never fetches the streams, so hasOpen stays false after
     * this path alone.
     */
    private void connectServer() {
        Log.d(TAG, "Connected,0");
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            try {
                Log.d(TAG, "Connected,1");
                mAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean success = mAdapter.startDiscovery();
                Log.d(TAG, "Connected,2");
                if (true == success) {
                    Log.d(TAG, "Connected,3");
                    Log.d(TAG, "Connected,4");
                    mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    Log.d(TAG, "Connected,6");
                    mAdapter.cancelDiscovery();
                    Log.d(TAG, "Connected,7");
                    try {
                        // 连接
                        mSocket.connect();
                        Log.d(TAG, "成功连接智能电机！");
                    } catch (IOException e) {
                        try {
                            mSocket.close();
                        } catch (IOException e1) {
                            Log.d(TAG, "连接没有建立，无法关闭套接字！");
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "Connection Error:" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * 关闭串口
     */
    public boolean close() {
        // Closes input, then output, then the socket. If one close throws, the remaining ones are
        // left as they are and false is returned.
        try {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断串口是否打开
     *
     * @return 返回true的时候打开状态，返回false为关闭或打开失败
     */
    public boolean hasOpen() {
        if (mInputStream == null || mOutputStream == null || mSocket == null) {
            return false;
        }
        return mSocket.isConnected();
    }

    /**
     * 串口读操作
     */
    public int read(byte[] buf) {
        int ret = 0;
        // The timeout message is posted before the blocking read and removed after it, so only a
        // read still blocked after TIMEOUT ms has its socket closed. The result is the byte count,
        // -1 at end of stream, or 0 if the read throws.
        mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
        try {
            ret = mInputStream.read(buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mHandler.removeMessages(MSG_TIMEOUT);
        return ret;
    }

    /**
     * 串口写操作
     */
    public int write(byte[] buf) {
        int ret = 0;
        try {
            // Returns buf.length when the whole write succeeds and 0 if it throws.
            mOutputStream.write(buf);
            ret = buf.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getType() {
        return BLUETOOTH_DEV_NORMAL;
    }
}
