/*
 * Shows a dialog that cannot be cancelled, built from a custom layout with a title, a prefilled
 * text field, and confirm and exit buttons. Confirm passes the trimmed text to the caller's
 * listener, and exit dismisses the dialog. Confirm does not dismiss anything, so the caller closes
 * the returned dialog once the input is accepted.
 */
package com.example.zto.zto56pdaunity.tool.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

public class MyInputDialog {
    private Context context;
    /**
     * 基本提示框
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder dialog = null;
    private MyDialogListener myDialogListener;

    public MyInputDialog(Context context) {
        this.context = context;
    }

    /**
     * 对话框构建及显示
     *
     * @param title
     * @param messstr
     */
    public AlertDialog showDialog(String title, String messstr, MyDialogListener myDialogListener) {
        this.myDialogListener = myDialogListener;
        dialog = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.input_dialog_layout, null);
        alert = dialog.create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        TextView mess_title = (TextView) dialogView
                .findViewById(R.id.input_dialog_title_text);
        final Button mess_confirm = (Button) dialogView
                .findViewById(R.id.input_dialog_confirm_btn);
        Button mess_exit = (Button) dialogView
                .findViewById(R.id.input_dialog_exit_btn);
        final ClearEditText inputText = (ClearEditText) dialogView
                .findViewById(R.id.input_dialog_input_text);
        if (messstr != null) {
            inputText.setText(messstr);
        }
        mess_title.setText(title);
        alert.show();
        // setContentView comes after show so that the custom layout replaces the content the
        // dialog sets up when first shown; the window attributes below are then applied to that
        // shown window.
        alert.setContentView(dialogView);
        Window window = alert.getWindow();
        // 设置窗口参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 90% of the screen width, truncated to int; for example, 720 px gives 648 px.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(layoutParams);
        int flag = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Clearing these flags lets the window take focus and reach the input method, so the
        // visible soft-input mode can open the keyboard for the text field.
        window.clearFlags(flag);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mess_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refers to the listener parameter of this call, which shadows the field of the
                // same name; a null listener throws here on click.
                myDialogListener.doConfirm(inputText.getText().toString().trim());
            }
        });
        mess_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        return alert;
    }

    public interface MyDialogListener {
        public void doConfirm(String inputText);
    }
}
