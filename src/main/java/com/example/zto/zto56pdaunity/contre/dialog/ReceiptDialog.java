/*
 * Bottom dialog for entering return-receipt details for an order. showWithCallback wires all
 * listeners and then shows the dialog. Each of four type buttons presets the requirement
 * checkboxes. It either clears the receipt number for manual entry or fetches an electronic number
 * from the server and locks the field. isEcTag records which kind was chosen. Confirm sends the
 * number and tag to checkReceiptNo. On success the callback receives the chosen type, the number
 * and two labelled requirement texts, and the dialog closes.
 */
package com.example.zto.zto56pdaunity.contre.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.concurrent.atomic.AtomicReference;

public class ReceiptDialog extends Dialog {

    private BaseActivity context;//承载上下文
    private String orderNo;
    private View viewDiaLog;
    /**
     * Holds "" until a type is chosen or after reset. The first and third types set "0"; the
     * second and fourth set "1". It is sent with the number on confirm.
     */
    AtomicReference<String> isEcTag = new AtomicReference<>("");
    /**
     * Only the window is set up here; views are wired later in showWithCallback.
     */
    public ReceiptDialog(BaseActivity context, View viewDiaLog, String orderNo){
        super(context,R.style.DialogTheme);
        this.context = context;
        this.orderNo = orderNo;
        this.viewDiaLog = viewDiaLog;
        setContentView(viewDiaLog);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * orderNo is read at call time, so setOrderNo must come before this call to take effect.
     */
    public void showWithCallback(ReceiptDismissCallback callback) {
        initReceiptDialog(orderNo,viewDiaLog, callback);
        show();
    }
    private void initReceiptDialog(String orderNo, View viewDiaLog, ReceiptDismissCallback callback) {

        EditText etOrderNo = viewDiaLog.findViewById(R.id.et_receipt_order_no);
        // An empty or null order number leaves the field's existing text unchanged.
        if (!TextUtils.isEmpty(orderNo)) {
            etOrderNo.setText(orderNo);
        }

        ImageView imageView = viewDiaLog.findViewById(R.id.dismiss);
        imageView.setOnClickListener(v -> {
            dismiss();
        });
        TextView tvReceiptReset = viewDiaLog.findViewById(R.id.tv_receipt_reset);
        TextView tvReceiptConfirm = viewDiaLog.findViewById(R.id.tv_receipt_confirm);
        CheckBox receiptCheckBackAll = viewDiaLog.findViewById(R.id.cb_receipt_back_all);
        CheckBox receiptCheckBackSign = viewDiaLog.findViewById(R.id.cb_receipt_sign_date);
        CheckBox receiptCheckBackSeal = viewDiaLog.findViewById(R.id.cb_receipt_stamp);
        CheckBox receiptCheckBackId = viewDiaLog.findViewById(R.id.cb_receipt_id_card_no);
        EditText receiptCheckMessage = viewDiaLog.findViewById(R.id.et_receipt_requirement);
        EditText receiptNo = viewDiaLog.findViewById(R.id.et_receipt_no);
        receiptNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field returns early, so whichever background was last applied
                // stays.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                Drawable drawable;
                // RegexTool.isBackBill decides between the error background and the normal
                // selector background.
                if (!RegexTool.isBackBill(s.toString(),context)){
                    drawable = ContextCompat.getDrawable(context, R.drawable.payment_dialog_et_error_shape);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.payment_dialog_et_seletor);
                }
                receiptNo.setBackground(drawable);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        RadioGroup receiptGroup = viewDiaLog.findViewById(R.id.rg_receipt_type);
        RadioButton receiptTypePP = viewDiaLog.findViewById(R.id.rb_receipt_pp);
        RadioButton receiptTypePE = viewDiaLog.findViewById(R.id.rb_receipt_pe);
        RadioButton receiptTypeEP = viewDiaLog.findViewById(R.id.rb_receipt_ep);
        RadioButton receiptTypeEE = viewDiaLog.findViewById(R.id.rb_receipt_ee);
        // Checks sign-date and return-all and keeps them enabled. Enables the requirement message,
        // clears the number and leaves it editable for manual entry. Sets tag "0".
        receiptTypePP.setOnClickListener(v -> {
            receiptCheckBackSign.setChecked(true);
            receiptCheckBackSeal.setChecked(false);
            receiptCheckBackId.setChecked(false);
            receiptCheckBackAll.setChecked(true);
            receiptCheckBackAll.setEnabled(true);
            receiptCheckMessage.setEnabled(true);
            receiptNo.setText("");
            this.isEcTag.set("0");
            receiptCheckBackAll.setChecked(true);
            receiptCheckBackAll.setEnabled(true);
            receiptNo.setEnabled(true);
        });
        // Checks only sign-date, and unchecks and disables return-all. Disables the requirement
        // message, clears the number but keeps it editable. Sets tag "1".
        receiptTypePE.setOnClickListener(v -> {
            receiptCheckBackSign.setChecked(true);
            receiptCheckBackSeal.setChecked(false);
            receiptCheckBackId.setChecked(false);
            receiptNo.setText("");
            receiptNo.setEnabled(true);
            receiptCheckMessage.setEnabled(false);
            receiptCheckBackAll.setChecked(false);
            receiptCheckBackAll.setEnabled(false);
            this.isEcTag.set("1");
        });
        // Uses the same checkbox and tag setup as the first type, but the number comes from the
        // server instead of being typed.
        receiptTypeEP.setOnClickListener(v -> {
            receiptCheckBackSign.setChecked(true);
            receiptCheckBackSeal.setChecked(false);
            receiptCheckBackId.setChecked(false);
            receiptCheckBackAll.setChecked(true);
            receiptCheckBackAll.setEnabled(true);
            receiptCheckMessage.setEnabled(true);
            this.isEcTag.set("0");
            receiptCheckBackAll.setChecked(true);
            receiptCheckBackAll.setEnabled(true);

            // The request is asynchronous, so the field keeps its old state until the reply
            // arrives. It is then locked whether or not the fetch succeeded; on failure it keeps
            // its previous text.
            DispatchRequestCenter.getEcReceiptNo(context, (success, msg, code, data) -> {
                if (success) {
                    receiptNo.setText(data);
                }
                receiptNo.setEnabled(false);
            });


        });
        // Uses the same checkbox setup and tag "1" as the second type, but fetches the number from
        // the server like the third type.
        receiptTypeEE.setOnClickListener(v -> {
            receiptCheckBackSign.setChecked(true);
            receiptCheckBackSeal.setChecked(false);
            receiptCheckBackId.setChecked(false);
            receiptCheckMessage.setEnabled(false);
            this.isEcTag.set("1");
            receiptCheckBackAll.setChecked(false);
            receiptCheckBackAll.setEnabled(false);
            DispatchRequestCenter.getEcReceiptNo(context, (success, msg, code, data) -> {
                if (success) {
                    receiptNo.setText(data);
                }
                receiptNo.setEnabled(false);
            });
        });
        // Clears the selection, both texts, all four checkboxes and the tag. Fields disabled by a
        // type button stay disabled.
        tvReceiptReset.setOnClickListener(v -> {
            receiptGroup.clearCheck();
            receiptNo.setText("");
            receiptCheckMessage.setText("");
            receiptCheckBackAll.setChecked(false);
            receiptCheckBackSign.setChecked(false);
            receiptCheckBackId.setChecked(false);
            receiptCheckBackSeal.setChecked(false);
            this.isEcTag.set("");
        });
        // The number is captured at click time. The server validates it together with the current
        // tag before anything is returned.
        tvReceiptConfirm.setOnClickListener(v -> {
            String backBillNo = receiptNo.getText().toString();
            DispatchRequestCenter.checkReceiptNo(context,
                    backBillNo,
                    this.isEcTag.get(),
                    (success, msg, code, result) -> {
                        if (success) {
                            // The type text comes from whichever radio button is checked when the
                            // server reply arrives.
                            int radioButtonId = receiptGroup.getCheckedRadioButtonId();
                            RadioButton receiptType = viewDiaLog.findViewById(radioButtonId);
                            EditText requirement = viewDiaLog.findViewById(R.id.et_receipt_sign_message);
                            // The two requirement texts are paired with fixed labels. The
                            // sign-message field goes with the first label and the requirement
                            // field with the second.
                            callback.result(receiptType.getText().toString(),
                                    backBillNo,
                                    "签字要求",
                                    requirement.getText().toString(),
                                    "返回要求",
                                    receiptCheckMessage.getText().toString());
                            dismiss();
                        } else {
                            // On rejection the server message is shown and the dialog stays open
                            // for correction.
                            ToastUtil.showToast(context, msg);
                        }
                    });
        });
    }

    /**
     * Only affects the next showWithCallback call.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Receives the confirmed receipt details. Each message arrives next to the fixed label that
     * names it.
     */
    public interface ReceiptDismissCallback {
        void result(String receiptType,
                    String receiptNo,
                    String label1, String message1,
                    String label2, String message2);
    }
}
