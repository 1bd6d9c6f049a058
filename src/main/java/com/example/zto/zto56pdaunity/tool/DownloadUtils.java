package com.example.zto.zto56pdaunity.tool;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.zto.zto56pdaunity.tool.common.Files;

import java.io.File;

/**
 * 用系统下载管理器下载安装包到 Files.apkfile, 每半秒报告一次状态与进度, 完成后可安装
 */
public class DownloadUtils {
    private final Context context;
    private final String name;
    private final DownloadApkInterface callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadManager downloadManager;
    private long downloadId;
    private int lastStatus;

    public interface DownloadApkInterface {
        void downloadSuccess();

        void downloadFail();

        void downloadRunning();

        void downloadDelay();

        void downloadPause();

        void downloadProgress(float progress);
    }

    public DownloadUtils(Context context, String name, DownloadApkInterface callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    /** 开始下载; 系统下载管理器被停用时抛出 IllegalArgumentException */
    public void downloadAPK(String url, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(apkFile()));
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        handler.postDelayed(checkStatus, 500);
    }

    public void installApk() {
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            uri = Uri.fromFile(apkFile());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private File apkFile() {
        return new File(new File(Files.apkfile).getAbsoluteFile(), name + ".apk");
    }

    private final Runnable checkStatus = new Runnable() {
        @Override
        public void run() {
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor == null) {
                return;
            }
            try {
                if (!cursor.moveToFirst()) {
                    callback.downloadFail();
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    callback.downloadSuccess();
                    return;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    callback.downloadFail();
                    return;
                }
                if (status != lastStatus) {
                    if (status == DownloadManager.STATUS_RUNNING) {
                        callback.downloadRunning();
                    } else if (status == DownloadManager.STATUS_PENDING) {
                        callback.downloadDelay();
                    } else if (status == DownloadManager.STATUS_PAUSED) {
                        callback.downloadPause();
                    }
                    lastStatus = status;
                }
                if (total > 0) {
                    callback.downloadProgress((float) done / total);
                }
            } finally {
                cursor.close();
            }
            handler.postDelayed(this, 500);
        }
    };
}
