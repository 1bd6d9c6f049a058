package com.drarito.IdReader.ble.batch;

/**
 * 十六进制文本与字节互转
 */
public class HexUtil {

    /** "12AB" 得 {0x12, 0xAB}；长度为奇数或含非十六进制字符时抛出异常 */
    public static byte[] hexStrToByteArr(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length must be even: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String byteArrToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
