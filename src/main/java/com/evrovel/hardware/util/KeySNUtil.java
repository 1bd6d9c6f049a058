/*
 * Stores a key and a serial number as length-prefixed text in device flash through DeviceManager.
 * Each value is written at its own fixed offset as a three-digit character count followed by its
 * bytes. The getters read that three-digit count back first, then read that many bytes starting
 * three bytes further on.
 */
package com.evrovel.hardware.util;

import android.device.DeviceManager;
import android.icu.text.DecimalFormat;

public class KeySNUtil {
    public static final int UFS_LEN_MAX = 0x500000;
    public static final int RESERVE = 1;
    public static final int LEN_FOR_SECRET_KEY_LEN = 64;
    public static final int LEND_FOR_SECRET_KEY_START = 425984;
    public static final int LEN_FOR_SN_LEN = 64;
    public static final int LEND_FOR_SN_START = 426049;

    public static void resetKey() {
        // Zeroing the first 64 bytes makes the stored count unparsable, so getKey keeps len at 0
        // and returns an empty string.
        byte[] data = new byte[64];
        DeviceManager deviceManager = new DeviceManager();
        for (int i = 0; i < 64; i++) {
            data[i] = 0;
        }
        deviceManager.writeDatatoFlash(data, LEND_FOR_SECRET_KEY_START);
    }

    public static void setKey(String key) {
        DeviceManager deviceManager = new DeviceManager();
        int length = key.length();
        // Pads the count to three digits; for example, a 5-character key gives "005", and the
        // flash receives "005" followed by the key.
        DecimalFormat decimalFormat = new DecimalFormat("000");
        String lenStr = decimalFormat.format(length);
        byte[] keyData = (lenStr + key).getBytes();
        // The key slot spans the 65 bytes between the two start offsets, so prefix plus key may be
        // at most 65 bytes, which allows a key of up to 62 bytes.
        if (keyData.length > LEND_FOR_SN_START - LEND_FOR_SECRET_KEY_START) {
            throw new IllegalArgumentException("key too long");
        }

        deviceManager.writeDatatoFlash(keyData, LEND_FOR_SECRET_KEY_START);
    }

    public static String getKey() {
        DeviceManager deviceManager = new DeviceManager();
        int len = 0;
        String lenStr;
        byte[] lenbyte = new byte[3];
        deviceManager.readDatatoFlash(lenbyte, LEND_FOR_SECRET_KEY_START, 3);
        try {
            lenStr = new String(lenbyte);
            // A count that is not all digits leaves len at 0 after the stack trace, and the method
            // returns an empty string.
            len = Integer.parseInt(lenStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (len != 0) {
            byte[] key = new byte[len];
            //数据内容从offset+3字节开始，前3个字节固定写入字符数
            deviceManager.readDatatoFlash(key, LEND_FOR_SECRET_KEY_START + 3, key.length);
            return new String(key);
        }
        return "";
    }

    public static void setSN(String sn) {
        DeviceManager deviceManager = new DeviceManager();
        int length = sn.length();
        DecimalFormat decimalFormat = new DecimalFormat("000");
        String lenStr = decimalFormat.format(length);

        deviceManager.writeDatatoFlash((lenStr + sn).getBytes(), LEND_FOR_SN_START);
    }

    public static String getSN() {
        DeviceManager deviceManager = new DeviceManager();
        int len = 0;
        String lenStr;
        byte[] lenbyte = new byte[3];
        // Uses the same three-digit prefix layout as getKey, read from the serial-number offset.
        deviceManager.readDatatoFlash(lenbyte, LEND_FOR_SN_START, 3);
        try {
            lenStr = new String(lenbyte);
            len = Integer.parseInt(lenStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (len != 0) {
            byte[] sn = new byte[len];
            //数据内容从offset+3字节开始，前3个字节固定写入字符数
            deviceManager.readDatatoFlash(sn, LEND_FOR_SN_START + 3, sn.length);
            return new String(sn);
        }
        return "";
    }
}
