/*
 * Drives an NFC module over a serial port through SerialHelper, wrapping each outgoing command in
 * a five-byte header: 55 AA, a type byte, then a two-byte big-endian length. Received frames
 * arrive through the onDataReceived callback, which only stores them in the static readBuf.
 * deviceReady, getDeviceID and transceive each clear readBuf, send, and then poll it with short
 * sleeps until a matching frame appears or their time limit passes. deviceReady and getDeviceID
 * return false or an empty string while the port is closed, so open has to succeed first. Because
 * readBuf is static, every instance shares the same receive slot.
 */
package com.drarito.IdReader.controller;

import android.os.SystemClock;
import android.util.Log;

import com.bjw.bean.ComBean;
import com.bjw.utils.SerialHelper;
import com.drarito.IdReader.ble.utils.ByteUtils;

import java.io.IOException;

/**
 * NFC串口
 */
public class SerialPortNFCController {
    private static final String TAG = "SerialPortNFCController";

    // 串口对象
    private final SerialHelper serialHelper;
    private static final int TIMEOUT = 200;
    // 串口模块内统一通信数据，包括透传指令和控制指令
    private static byte[] readBuf;

    /**
     * Milliseconds deviceReady keeps polling for its ready frame; 3000 unless changed through the
     * setter.
     */
    private Integer deviceReadyWaitTimeout = 3000;
    /**
     * Start of the current deviceReady or getDeviceID wait, compared against the clock on each
     * poll.
     */
    private long startTimestamp = 0;
    /**
     * Moment transceive sent its command, the start of its 500 ms reply window.
     */
    private long sendTimestamp = 0;

    /**
     * 构造方法
     *
     * @param portNumber 串口号
     * @param baudRate   波特率
     * @param stopBit    停止位
     */
    public SerialPortNFCController(String portNumber, Integer baudRate, Integer stopBit) {
        Log.i(TAG, "create SerialPortNFCController serialPortPath->" + portNumber + " baudRate->" + baudRate + " flagBit->" + stopBit);
        serialHelper = new SerialHelper(portNumber, baudRate, stopBit) {
            @Override
            protected void onDataReceived(ComBean comBean) {
                byte[] bRec = comBean.bRec;
                // 以 90 00 结尾（后跟两个字节）的响应：清零末尾两字节并截掉最后一个字节
                if (!(bRec.length > 5 && bRec[bRec.length - 4] == (byte) 0x90 && bRec[bRec.length - 3] == 0x00)) {
                    readBuf = comBean.bRec;
                } else {
                    // Example: an 8-byte frame with 90 00 at indices 4 and 5 has indices 6 and 7
                    // zeroed and the first 7 bytes kept, so it ends 90 00 00. Frames of five bytes
                    // or fewer, or without 90 00 in that position, are stored unchanged.
                    bRec[bRec.length - 2] = 0;
                    bRec[bRec.length - 1] = 0;
                    byte[] recStd = new byte[bRec.length - 1];
                    System.arraycopy(bRec, 0, recStd, 0, bRec.length - 1);
                    readBuf = recStd;
                }
            }
        };
    }

    /**
     * 获取就绪状态超时处理
     *
     * @return timeout
     */
    public Integer getDeviceReadyWaitTimeout() {
        return deviceReadyWaitTimeout;
    }

    /**
     * 设置就绪状态超时等待
     *
     * @param deviceReadyWaitTimeout timeout
     */
    public void setDeviceReadyWaitTimeout(Integer deviceReadyWaitTimeout) {
        this.deviceReadyWaitTimeout = deviceReadyWaitTimeout;
    }

    /**
     * 打开串口
     */
    public boolean open() {
        try {
            Log.d(TAG, "-----------------------START---------------------------");
            Log.d(TAG, "->开始打开串口，当前状态->" + serialHelper.isOpen() + " Thread:" + Thread.currentThread().getId());
            if (serialHelper.isOpen()) {
                // An already open port counts as success without reopening.
                return true;
            }
            serialHelper.open();
            return serialHelper.isOpen();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "打开串口异常->" + e.getMessage());
            Log.d(TAG, "-------------------END-------------------------------");
        }
        return false;
    }

    /**
     * 设备就绪等待-根据设备初始化指令返回的响应进行判断
     *
     * @return true:就绪成功 false:异常中断
     */
    public boolean deviceReady() {
        if (serialHelper == null || !serialHelper.isOpen()) {
            return false;
        }
        boolean isReady = false;
        startTimestamp = System.currentTimeMillis();
        // readBuf is cleared before sending so a frame left from an earlier exchange cannot be
        // taken as the ready reply.
        readBuf = null;
        serialHelper.send(new byte[]{});
        // Polls every 100 ms, so the default 3000 ms limit gives about 30 checks. Only the exact
        // six bytes 55 AA 04 00 01 01 count as ready, and the slot is cleared on a match so later
        // calls start empty.
        do {
            SystemClock.sleep(100);
            if (readBuf != null) {
                Log.d(TAG, "" + ByteUtils.byteToString(readBuf) + " Thread:" + Thread.currentThread().getId());
            }
            if (readBuf != null && readBuf.length == 6 && readBuf[0] == 0x55 && readBuf[1] == (byte) 0xAA && readBuf[2] == 0x04 && readBuf[3] == 0x00 && readBuf[4] == 0x01 && readBuf[5] == 0x01) {
                readBuf = null;
                Log.d(TAG, "");
                isReady = true;
                break;
            }
        } while (System.currentTimeMillis() - startTimestamp < deviceReadyWaitTimeout);
        Log.d(TAG, "返回就绪状态 ->" + isReady + " Thread:" + Thread.currentThread().getId());
        Log.d(TAG, "-------------------END-------------------------------");
        return isReady;
    }

    public String getDeviceID() {
        return getDeviceID(1);
    }

    /**
     * Tries at most twice: the no-argument overload starts retry at 1, and an empty string is
     * returned once retry reaches 3. Each try sends, then polls every 10 ms for up to 1000 ms
     * before retrying.
     */
    public String getDeviceID(int retry) {
        if (serialHelper == null || !serialHelper.isOpen()) {
            return "";
        }
        Log.d(TAG, "" + retry + "");
        if (retry >= 3) {
            return "";
        }
        startTimestamp = System.currentTimeMillis();
        readBuf = null;
        serialHelper.send(new byte[]{});
        do {
            SystemClock.sleep(10);
            // Reading readBuf once into a local keeps every check and the copy on the same array,
            // even if the callback stores a new frame meanwhile.
            byte[] buf = readBuf;
            if (buf != null && buf.length >= 5 && buf[0] == 0x55 && buf[1] == (byte) 0xAA && (buf[2] == 0x02 || buf[2] == 0x06)) {
                // Length is the low four bits of byte 3 plus byte 4, with byte 4 added as a signed
                // value. For example 00 08 gives 8, so bytes 5 to 12 become the ID and the frame
                // must hold at least 13 bytes; a zero length or one past the end of the frame
                // triggers a retry.
                int length = (buf[3] & 0x0f) + buf[4];
                if (length > 0 && length <= buf.length - 5) {
                    byte[] cut = new byte[length];
                    System.arraycopy(buf, 5, cut, 0, length);
                    // The ID bytes are decoded with the platform default charset.
                    return new String(cut);
                } else {
                    return getDeviceID(++retry);
                }
            }
        } while (System.currentTimeMillis() - startTimestamp < 1000);
        return getDeviceID(++retry);
    }

    /**
     * 关闭串口
     */
    public boolean close() {
        Log.d(TAG, "主动断开串口 Thread:" + Thread.currentThread().getId());
        if (serialHelper != null && serialHelper.isOpen()) {
            serialHelper.close();
        }
        // Returns true even when the port was already closed.
        return true;
    }

    /**
     * 判断串口是否打开
     *
     * @return 返回true的时候打开状态，返回false为关闭或打开失败
     */
    public boolean hasOpen() {
        return serialHelper != null && serialHelper.isOpen();
    }

    /**
     * 透传写指令
     */
    public int write(byte[] buf) {
        if (serialHelper != null && serialHelper.isOpen()) {
            // Frame layout is 55 AA 02, the payload length high byte then low byte, then the
            // payload. A 3-byte payload gives 55 AA 02 00 03 followed by those bytes, 8 bytes in
            // all.
            byte[] cmdBuf = new byte[5 + buf.length];
            cmdBuf[0] = 0x55;
            cmdBuf[1] = (byte) 0xAA;
            cmdBuf[2] = 0x02;
            cmdBuf[3] = (byte) (buf.length >> 8);
            cmdBuf[4] = (byte) (buf.length);
            System.arraycopy(buf, 0, cmdBuf, 5, buf.length);
            serialHelper.send(cmdBuf);
        }
        // The payload length is returned whether or not the port was open and anything was sent.
        return buf.length;
    }


    /**
     * 同步读写操作
     */
    public synchronized byte[] transceive(byte[] buf) {
        return transceive(buf, 1);
    }

    /**
     * synchronized keeps two callers on this instance from interleaving sends and reads of
     * readBuf. At most two sends happen, since retry starts at 1 and an empty array is returned
     * once it reaches 3.
     */
    public synchronized byte[] transceive(byte[] buf, int retry) {
        int length;
        byte[] data;
        if (serialHelper == null || retry >= 3) {
            return new byte[0];
        }
        readBuf = null;
        byte[] cmdBuf = new byte[5 + buf.length];
        cmdBuf[0] = 0x55;
        cmdBuf[1] = (byte) 0xAA;
        cmdBuf[2] = 0x02;
        cmdBuf[3] = (byte) (buf.length >> 8);
        cmdBuf[4] = (byte) (buf.length);
        System.arraycopy(buf, 0, cmdBuf, 5, buf.length);
        serialHelper.send(cmdBuf);
        // The 500 ms reply window is measured from after send returns.
        sendTimestamp = System.currentTimeMillis();
        do {
            SystemClock.sleep(1);
            // Any non-empty frame is taken as the reply. Frames longer than five bytes are passed
            // through ByteUtils.byteCut with 5, shorter ones are returned as received, and the
            // slot is cleared either way.
            if (readBuf != null && readBuf.length > 0) {
                length = readBuf.length;
                if (length > 5) {
                    data = ByteUtils.byteCut(readBuf, 5);
                    readBuf = null;
                } else {
                    data = readBuf;
                    readBuf = null;
                }
                return data;
            }
        } while (System.currentTimeMillis() - sendTimestamp < 500);
        return transceive(buf, ++retry);
    }

    public int read(byte[] buf) {
        return 0;
    }
}
