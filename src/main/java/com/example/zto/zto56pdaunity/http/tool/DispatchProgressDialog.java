package com.example.zto.zto56pdaunity.http.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.example.zto.zto56pdaunity.tool.common.Common;

public class DispatchProgressDialog {
    /**
     * One dialog is shared by every caller until dismiss(). It keeps the Context from the first
     * show(), even if later calls pass another one.
     */
    private static ProgressDialog progressDialog;

    public static void show(Context context, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 圆形的，和不明确
        progressDialog.setIndeterminate(false); //是否是不明确的状态
        progressDialog.setCanceledOnTouchOutside(false); //点击外边是否消失
        // Shown as a system alert window rather than a normal activity dialog.
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        // Scanning and tray input stay off while the spinner is up. dismiss() turns them back on.
        Common.isScan = false;
        Common.isTray = false;
    }

    public static void dismiss() {
        // The flags come back only if the dialog was actually showing, so a stray dismiss() leaves
        // them as they are.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            Common.isScan = true;
            Common.isTray = true;
        }
    }
}
