// Stand-in for the Boogoob UHF SDK's byte conversion helper.
package com.boogoob.uhf.protocol.utils;

public class ConvertUtils {
    public static byte[] integersToBytes(int[] values, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }
}
