/*
 * Turns byte arrays into hexadecimal text in two styles. toHex gives uppercase pairs, each with a
 * space before it, built on byteToHex. ByteArrayToHexString gives uppercase pairs with no
 * separator, using its own digit table.
 */
package com.drarito.IdReader.utils;

public class StringUtils {
    public static String toHex(byte[] b) {
        return toHex(b, 0);
    }

    public static String toHex(byte[] b, int expectedlen) {
        String hex = "";
        String str = "";

        // An expectedlen of 0 means the whole array; any other value converts only the first
        // expectedlen bytes. {0x0A, (byte)0xFF} gives " 0A FF".
        if (expectedlen == 0)
            expectedlen = b.length;

        for (int i = 0; i < expectedlen; i++) {
            hex = " " + byteToHex(b[i]).toUpperCase();
            str = str + hex;
        }
        return str;
    }

    public static String byteToHex(byte b) {
        // Returns hex String representation of byte b
        String hex = Integer.toHexString(b & 0xff);
        // Masking with 0xff maps a negative byte to 0–255, so (byte)-1 gives "ff". One-digit
        // values get a leading zero, so 10 gives "0a".
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        return hex;
    }

    /**
     * @descrip 16进制byte数组转化成String
     * @return String
     */
    public static String ByteArrayToHexString(byte[] bArray) {
        String[] arrHex = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E",
                "F" };
        String rst = "";

        for (int i = 0; i < bArray.length; i++) {
            int second4bit = bArray[i] & 0xff;
            // Writes the high nibble and then the low one, so 0x1F gives "1F".
            rst += arrHex[(second4bit >> 4) & 0xf];
            rst += arrHex[second4bit & 0xf];
        }

        return rst;
    }
}
