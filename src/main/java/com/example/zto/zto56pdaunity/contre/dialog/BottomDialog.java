/*
 * Wraps a caller-supplied layout in a themed dialog whose window spans the full width, wraps its
 * content height, uses the bottom slide animation, and is shifted down by the full screen height
 * when built.
 */
package com.example.zto.zto56pdaunity.contre.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.PDAApplication;

public class BottomDialog extends Dialog {

    public BottomDialog(Activity context, int height, int width, View layout, int style) {
        super(context, style);
        //设置对话框布局
        setContentView(layout);
        // The screen height becomes the vertical offset, pushing the centered window downward.
        setY(getScreenHeight());
    }

    /**
     * 可自行修改底部弹出框大小
     * @param y
     */
    public void setY(int y) {
        // The params object is edited in place and then handed back with setAttributes. Gravity is
        // assigned after onWindowAttributesChanged, so CENTER only takes effect through the final
        // setAttributes call; x and y are offsets from that center.
        Window window = this.getWindow();//获得该对话框的属性
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Reads the default display height through the application-wide context, so no activity is
     * needed, but PDAApplication.application must already be set.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) PDAApplication.application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
