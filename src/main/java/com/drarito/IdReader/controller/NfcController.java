/*
 * Wraps an Android NfcB tag: open connects, close closes, hasOpen reports the connection, and
 * transceive exchanges raw bytes while logging both directions in hex with the thread id. Each
 * method reports failure as false or null instead of throwing; the first three are synchronized on
 * the instance, but transceive is not.
 */
package com.drarito.IdReader.controller;

import android.nfc.tech.NfcB;
import android.util.Log;

import com.bjw.utils.FuncUtil;

public class NfcController {

    private NfcB mNfcB;

    public NfcController(NfcB nfcB) {
        mNfcB = nfcB;
    }

    public synchronized boolean open() {
        try {
            mNfcB.connect();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean close() {
        try {
            mNfcB.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean hasOpen() {
        try {
            return mNfcB.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public byte[] transceive(byte[] com) {

        // A null command throws here, before the try, instead of returning null.
        Log.i("AVTNFC2", "发送数据->长度：" + com.length+" 内容: +" + FuncUtil.ByteArrToHex(com)
                + " Thread:" + Thread.currentThread().getId());
        try {
            byte[] rByte;
            rByte = mNfcB.transceive(com);

            Log.i("AVTNFC2", "接收数据->长度：" + rByte.length+" 内容: +" + FuncUtil.ByteArrToHex(rByte)
                    + " Thread:" + Thread.currentThread().getId());
            return rByte;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
