package com.example.zto.zto56pdaunity.tool;

import android.content.Context;

import java.io.File;

/**
 * 删除文件与目录
 */
public class DeleteFileUtil {

    /** 删除文件或整个目录 */
    public static boolean delete(String path) {
        File file = new File(path);
        return file.exists() && deleteFile(file);
    }

    /** 删除目录及其内容(给的是文件时删除该文件) */
    public static boolean deleteDirectory(String path) {
        return delete(path);
    }

    /** 清空目录里的内容, 保留目录本身 */
    public static boolean deleteDirectoryIn(String path) {
        File[] children = new File(path).listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= deleteFile(child);
            }
        }
        return ok;
    }

    /** 清除本应用的数据(缓存, 数据库, 配置, 文件)及给出的目录 */
    public static void cleanApplicationData(Context context, String... paths) {
        deleteDirectoryIn(context.getCacheDir().getPath());
        deleteDirectoryIn(context.getFilesDir().getPath());
        File dbDir = context.getDatabasePath("x").getParentFile();
        if (dbDir != null) {
            deleteDirectoryIn(dbDir.getPath());
        }
        deleteDirectoryIn(new File(context.getFilesDir().getParentFile(), "shared_prefs").getPath());
        for (String path : paths) {
            deleteDirectoryIn(path);
        }
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
