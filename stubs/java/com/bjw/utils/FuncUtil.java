// Stand-in for the bjw serial port library's hex helper.
package com.bjw.utils;

public class FuncUtil {
    public static String ByteArrToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X ", b & 0xFF));
        return sb.toString().trim();
    }
}
