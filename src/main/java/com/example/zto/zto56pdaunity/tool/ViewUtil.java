/*
 * UI helpers: a foreground check, a draggable floating overlay whose tap sends a broadcast, and a
 * single static progress dialog. Showing the dialog sets Common.isScan to false, and dismissing or
 * cancelling it sets it back to true, so each show call must be paired with dismissProgress.
 * Showing again dismisses and replaces the current dialog, so there is never more than one. The
 * overlay view is kept in PDAApplication.appLockView for other code to reach.
 */
package com.example.zto.zto56pdaunity.tool;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.util.List;

/**
 * 示   例:  ViewUtil.showProgress();
 * ...    ------loading--------------
 * .......  ViewUtil.dismissProgress();
 * ----------------------------
 */
public class ViewUtil {

    /**
     * At most one dialog is referenced here; a new show replaces it, and dismissProgress sets it
     * to null.
     */
    public static ProgressDialog progressDialog;

    /**
     * 判断app是在前台还是后台运行
     * true为在前台运行
     * false为后台运行
     *
     * @param context
     * @return
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only when a process has foreground importance and the same process name as this
            // app.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化按钮
     *
     * @param context
     */
    public static void initAppViewLock(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Stored globally so other code can reach or remove the overlay after it is added.
        PDAApplication.appLockView = inflater.inflate(R.layout.app_view_lock_view, null);
        final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,//悬浮窗类型
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,//窗口不获取焦点
                PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;//设置悬浮窗的gravity（就是窗体的显示位置，这里悬浮窗位于左上角顶部）。
        windowParams.x = 10;//坐标x
        windowParams.y = 100;//坐标y

        // This replaces the type given to the constructor, so the window is added as a system
        // alert, which Android allows only with overlay permission.
        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        final WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);

        // Placed 10 px from the left and 100 px from the top.
        mWindowManager.addView(PDAApplication.appLockView, windowParams);

        FrameLayout llPhotoScan = (FrameLayout) PDAApplication.appLockView.findViewById(R.id.ll_photo_scan_pdd);
        llPhotoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only broadcasts the action; whatever reacts to the tap listens for it elsewhere.
                Intent action = new Intent("com.example.zto.app_view_lock");
                context.sendBroadcast(action);
            }
        });

        llPhotoScan.setOnTouchListener(new View.OnTouchListener() {
            // Kept as listener fields so the window and touch positions captured on ACTION_DOWN
            // survive until the following ACTION_MOVE events.
            private float startTouchX;
            private float startTouchY;
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = windowParams.x;
                        startY = windowParams.y;
                        startTouchX = e.getRawX();
                        startTouchY = e.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The window moves by the finger's offset from where it went down, e.g.
                        // start x 10, down at rawX 50, move to rawX 80 gives x 40.
                        windowParams.x = startX + (int) (e.getRawX() - startTouchX);
                        windowParams.y = startY + (int) (e.getRawY() - startTouchY);
                        mWindowManager.updateViewLayout(PDAApplication.appLockView, windowParams);
                        break;
                }
                // Not consuming the event lets the view still handle it, so the click listener can
                // fire on release.
                return false;
            }
        });
    }

    /**
     * 显示进度条
     */
    public static void showProgress(Context context, String title, String message) {
        try {
            // Any previous dialog is dismissed first, and the new one is bound to the context
            // passed in.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(context);
            } else {
                progressDialog.dismiss();
                progressDialog = null;
                progressDialog = new ProgressDialog(context);
            }
            // Scanning is blocked while the dialog shows; if creating or showing it throws, the
            // catch sets the flag back to true.
            Common.isScan = false;
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            // Not cancellable, so only dismissProgress closes it and restores scanning.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception ex) {
            Common.isScan = true;
            ex.printStackTrace();
        }

    }

    /**
     * Like showProgress but cancellable and without a try/catch, so exceptions reach the caller.
     */
    public static void showProgress2(Context context, String title, String message) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(context);
        } else {
            progressDialog.dismiss();
            progressDialog = null;
            progressDialog = new ProgressDialog(context);
        }
        Common.isScan = false;
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Cancelling (for example with the back key) skips dismissProgress, so this listener is
        // what turns scanning back on.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Common.isScan = true;
            }
        });
    }

    /**
     * 取消进度条
     */
    public static void dismissProgress() {
        try {
            if (null != progressDialog) {
                // Only a showing dialog is dismissed; one that is no longer showing stays
                // referenced, and Common.isScan is left as it is.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Common.isScan = true;
                    progressDialog = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
