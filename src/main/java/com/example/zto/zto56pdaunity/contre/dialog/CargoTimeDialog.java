package com.example.zto.zto56pdaunity.contre.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog that shows the caller's own view in the given style. The caller finds its views in
 * that view and handles their clicks. With sized 1 the window takes the given width and height;
 * otherwise it wraps the view.
 */
public class CargoTimeDialog extends Dialog {

    public CargoTimeDialog(Context context, View layout, int style) {
        this(context, 0, 0, layout, style, 0);
    }

    public CargoTimeDialog(Context context, View layout, int style, int sized) {
        this(context, 0, 0, layout, style, sized);
    }

    public CargoTimeDialog(Context context, int width, int height, View layout, int style) {
        this(context, width, height, layout, style, 0);
    }

    public CargoTimeDialog(Context context, int width, int height, View layout, int style, int sized) {
        super(context, style);
        setContentView(layout);
        if (sized == 1) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width;
            params.height = height;
            getWindow().setAttributes(params);
        }
    }
}
