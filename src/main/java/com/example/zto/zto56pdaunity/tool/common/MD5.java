/*
 * Produces MD5 digests of text or bytes, either as uppercase hex or as Base64 of the raw digest of
 * source plus secret.
 */
package com.example.zto.zto56pdaunity.tool.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static final char hexDigits[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    public static final String UTF8 = "UTF-8";


    public static String encryptMD5(String data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] byteArray = md.digest(data.getBytes(UTF8));
        // 转为大写十六进制字符串
        char[] resultCharArray = new char[byteArray.length * 2];
        int index = 0;
        for (byte b : byteArray) {
            // b is sign-extended to int, and >>> 4 followed by & 0xf keeps only the high nibble;
            // byte 0xAB gives A then B, so a 16-byte digest becomes 32 characters.
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    public static byte[] encryptMD5(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest =MessageDigest.getInstance("MD5");
        messageDigest.update(data);
        return messageDigest.digest();
    }

    public static String digest(String strSrc,String secret,String encoding) throws Exception {
        String strDes = Base64.encryptBASE64(encryptMD5((strSrc + secret).getBytes(encoding)));
        String line = System.getProperty("line.separator");
        // Only when the line separator is \n are line breaks widened to \r\n and every slash
        // removed from the Base64 text; otherwise the encoded text is returned as is.
        if (line.equals("\n")){
            strDes = strDes.replaceAll("\\n", "\r\n").replace("/", "");
        }
        return strDes;
    }
}
