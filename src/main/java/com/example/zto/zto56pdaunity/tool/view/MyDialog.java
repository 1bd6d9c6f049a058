/*
 * Shares dialog objects through static fields: a lazily built MyDialog instance, and a reusable
 * AlertDialog.Builder tied to the context it was made with.
 */
package com.example.zto.zto56pdaunity.tool.view;

import android.app.AlertDialog;
import android.content.Context;

public class MyDialog {

    static final String TAG = "---MyDialog";
    private static AlertDialog alertDialog;
    private static AlertDialog.Builder  builder;
    private  Context context;

    private static MyDialog myDialog = null;


    //懒汉 双锁检验
    public static MyDialog getInstance(Context context) {
        // Only the first call creates the instance, so the context passed then is kept and later
        // contexts are ignored.
        if(myDialog == null) {
            synchronized (AlertDialog.class) {
                if (myDialog == null) {
                    myDialog = new MyDialog(context);
                }
            }
        }
        return myDialog;
    }


    public static AlertDialog.Builder getNewInstance(Context context) {
        // The builder is reused only when it is requested with the same context object; any other
        // context replaces the stored builder with a new one.
        if(builder ==null||builder.getContext() !=context ) {
            builder =new AlertDialog.Builder(context);
            return builder;
        }
        return builder;
    }

    public MyDialog(Context context) {
        this.context = context;
    }

}
