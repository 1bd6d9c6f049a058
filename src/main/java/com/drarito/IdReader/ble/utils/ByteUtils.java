package com.drarito.IdReader.ble.utils;

/**
 * 蓝牙协议的字节工具
 */
public class ByteUtils {

    /** {0x0A, 0xFF} 得 "0A FF"；null 得 "" */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** 大端 4 字节 */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** 去掉前 count 个字节 */
    public static byte[] byteCut(byte[] bytes, int count) {
        byte[] cut = new byte[Math.max(0, bytes.length - count)];
        System.arraycopy(bytes, bytes.length - cut.length, cut, 0, cut.length);
        return cut;
    }
}
