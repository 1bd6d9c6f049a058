/*
 * Returns the default display's width in pixels by filling a fresh DisplayMetrics from the window
 * service's default display.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

//获取屏幕宽度
public class RecyclerUtils {

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
