package com.example.zto.zto56pdaunity.tool.view;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/**
 * 单列选择: 列出 list, 选中当前值, 点选一项即关闭并回调其下标
 */
public class SingleOptionsPicker {

    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int position);
    }

    public static void openOneOptionsPicker(Activity activity, List<String> list, String selected,
                                            final OnPickerOptionsClickListener listener) {
        String[] items = list.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, list.indexOf(selected), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onOptionsSelect(which);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
