/*
 * Shows short on-screen feedback: text toasts, optionally followed by a sound and vibration, and
 * custom-layout toasts for new-task and high-value alerts. Outside API 28, the two text methods
 * reuse one static Toast, so a new message replaces the shown text instead of queuing. The alert
 * methods inflate a layout into a fresh Toast each time, then play a MySound sound id and vibrate
 * for 500 ms.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.R;

public class ToastUtil {
    /**
     * Shared by showToast and showToastAndSuond; built from the application context so it outlives
     * the calling activity.
     */
    private static Toast toast = null;

    //	判断系统版本
    public static void showToast(Context context, String shows) {
        // On API 28 a new toast is made each call and the cached one is neither created nor
        // updated.
        if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.P){
            Toast.makeText(context, shows, Toast.LENGTH_SHORT).show();
        }else {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), shows, Toast.LENGTH_SHORT);
            } else {
                toast.setText(shows);
            }
            toast.show();
        }
    }

    public static void showToastAndSuond(Context context, String shows) {
        if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.P){
            Toast.makeText(context, shows, Toast.LENGTH_SHORT).show();
        }else {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), shows, Toast.LENGTH_SHORT);
            } else {
                toast.setText(shows);
            }
            toast.show();
        }
        // Sound and vibration follow the toast on both branches.
        MySound.getMySound(context).playSound(1);  //播放默认声音
        MySound.getMySound(context).Vibrate(500);  //震动0.5秒
    }


    public static void showNewSign(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message_new_sign, null);

        // A new Toast each call, with the inflated view set as its content, so repeated alerts are
        // not merged.
        Toast toastSign = new Toast(context);
        toastSign.setGravity(Gravity.CENTER, 0, 0);//在中间
        toastSign.setDuration(Toast.LENGTH_SHORT);
        toastSign.setView(view);
        toastSign.show();

        MySound.getMySound(context).playSound(0);  //播放新任务专用声音
        MySound.getMySound(context).Vibrate(500);  //震动0.5秒
    }

    public static void showHighValue(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message_high_value, null);

        Toast toastSign = new Toast(context);
        toastSign.setGravity(Gravity.CENTER, 0, 0);//在中间
        toastSign.setDuration(Toast.LENGTH_SHORT);
        toastSign.setView(view);
        toastSign.show();

        MySound.getMySound(context).playSound(4);  //播放高价值提示声音
        MySound.getMySound(context).Vibrate(500);  //震动0.5秒
    }

    public static void showHighValueBottom(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message_high_value, null);

        Toast toastSign = new Toast(context);
        // Same as showHighValue except that the toast sits at the bottom.
        toastSign.setGravity(Gravity.BOTTOM, 0, 0);//在底部
        toastSign.setDuration(Toast.LENGTH_SHORT);
        toastSign.setView(view);
        toastSign.show();

        MySound.getMySound(context).playSound(4);  //播放高价值提示声音
        MySound.getMySound(context).Vibrate(500);  //震动0.5秒
    }
}
