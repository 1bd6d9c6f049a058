/*
 * Keeps fixed directory strings and reads whole files into Base64 text. Both encoders open a
 * stream, read once into a buffer, encode only the bytes actually read with DEFAULT flags, and
 * close the stream in finally. On failure fileToBase64 returns null, while imageForBase64 returns
 * an empty string.
 */
package com.example.zto.zto56pdaunity.tool.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @类说明：地址管理
 */
public class Files {
    public static String klNetlogfile = "mnt/sdcard/ZTO_NET_EXPRESS/log/"; //卡路日志
    public static String kllogfile = "mnt/sdcard/ZTO_EXPRESS/log/"; //卡路日志
    public static String apkfile = "mnt/sdcard/ZTO56/apk/"; //安装包文件
    public static String errfile = "mnt/sdcard/ZTO56/err/"; // 错误日志路径
    public static String logfile = "mnt/sdcard/ZTO56/log/"; // 日志路径
    public static String txtfile = "mnt/sdcard/ZTO56/txt/"; // 对账路径
    public static String photoPath = "mnt/sdcard/ZTO56/ZTPhoto/"; // 照片路径
    public static String downloadfile = "mnt/sdcard/Download/"; // 下载路径


    /**
     * Recurses into directories but deletes only the non-directory entries, so the emptied
     * directory tree itself is left in place.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFile(child);
            }
        } else {
            file.delete();
        }
    }

    public static String fileToBase64(File f) {
        FileInputStream in = null;
        byte[] data = null;
        String base64Str = null;
        try {
            // 读取文件字节数组
            in = new FileInputStream(f);
            // The buffer is sized by available(), and a single read fills it. An empty file gives
            // a zero-length buffer, a read of 0 and an empty string.
            data = new byte[in.available()];
            int bytesRead = in.read(data);
            base64Str = android.util.Base64.encodeToString(data, 0, bytesRead, android.util.Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null when opening or reading the file throws.
        return base64Str;
    }

    /**
     * 将图片文件转换成Base64字符串
     * @param path 图片路径
     */
    public static String imageForBase64(String path) {
        String imageString = "";
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(f);
                    // The extra 100 bytes give room beyond the file length; for example, a
                    // 2,000-byte file gets a 2,100-byte buffer, and the single read returns at
                    // most 2,000 bytes, which are all that get encoded. For an empty file, read
                    // returns -1, the encode call throws, and the catch leaves the result as an
                    // empty string.
                    byte[] buffer = new byte[(int) f.length() + 100];
                    int len = inputStream.read(buffer);
                    imageString = android.util.Base64.encodeToString(buffer, 0, len, android.util.Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return imageString;
    }

    public static String getPath(String path) {
        // photoPath already ends in a slash, so the result has a doubled separator; for example,
        // abc gives photoPath + "/abc/".
        return photoPath + "/" + path + "/";
    }

}
