package com.example.zto.zto56pdaunity.contre.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * The sign attachments dialog of the dispatch list: the given width, and the given height or, for
 * 0, the height of its content.
 */
public class DispatchFileDialog extends CargoTimeDialog {

    public DispatchFileDialog(Context context, int width, int height, View layout, int style) {
        super(context, width, height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height, layout, style, 1);
    }
}
