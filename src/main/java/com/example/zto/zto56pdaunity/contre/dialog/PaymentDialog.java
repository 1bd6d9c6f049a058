/*
 * Bottom dialog for choosing a payee bank account. The constructor places the window and makes the
 * close icon dismiss it. setData fills the account-number picker from a list of AccountBankModel.
 * Picking an entry copies that account's holder name, type and branch site into the other fields.
 * It also reports the choice through the PaymentData callback.
 */
package com.example.zto.zto56pdaunity.contre.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.AccountBankModel;
import com.example.zto.zto56pdaunity.tool.view.PaymentEtView;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialog extends Dialog {

    private BaseActivity context;//承载上下文
    private String phone;//手机号
    private View viewDiaLog;

    /**
     * Window placement is the same as the other bottom dialogs. The BOTTOM gravity is replaced by
     * CENTER, with a downward offset equal to the display height.
     */
    public PaymentDialog(BaseActivity context, View viewDiaLog, String phone) {
        super(context,R.style.DialogTheme);
        this.context = context;
        this.phone = phone;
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

        ImageView imageView = viewDiaLog.findViewById(R.id.dismiss);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDialog.this.dismiss();
            }
        });
    }

    public void setData( List<AccountBankModel> data,PaymentData paymentData) {
        // The four fields are looked up on every call, so setData can be called again with a fresh
        // list.
        PaymentEtView bankAccountNumber = (PaymentEtView) viewDiaLog.findViewById(R.id.pe_payment_bank_no);
        PaymentEtView bankName = (PaymentEtView) viewDiaLog.findViewById(R.id.pe_payment_bank_name);
        PaymentEtView bankType = (PaymentEtView) viewDiaLog.findViewById(R.id.pe_payment_bank_type);
        PaymentEtView bankSite = (PaymentEtView) viewDiaLog.findViewById(R.id.pe_payment_bank_site);

        // Account numbers are added in the same order as data, so a picker position indexes
        // straight back into data.
        List<String> listBankNum = new ArrayList<>();
        for (AccountBankModel accountBank: data) {
            listBankNum.add(accountBank.getBankAccountNum());
        }
        bankAccountNumber.setData(listBankNum, (parent, view, position, id, par)->{
            bankName.setMessage(data.get(position).getUserName());
            bankType.setMessage(data.get(position).getBankType());
            bankSite.setMessage(data.get(position).getBankAccountSite());
            // Arguments go in the order account number, bank type, holder user name, sender type.
            // The user name fills the bankName parameter.
            paymentData.backData(data.get(position).getBankAccountNum(),data.get(position).getBankType(),
                    data.get(position).getUserName(),data.get(position).getSendManType());
        });
    }

    /**
     * Implemented by the caller to receive the account chosen in the picker.
     */
    public interface PaymentData {
        void backData(String bankAccount,String bankType,String bankName,String sendManType);
    }
}
