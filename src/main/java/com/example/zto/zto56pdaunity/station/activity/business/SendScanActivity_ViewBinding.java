/*
 * Looks up the scan screen's title bar, bill input, action buttons, list and count views in a view
 * tree and stores each in the activity's package-visible fields, then clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * takes any root that holds the listed ids. Every lookup is required, so a layout that lacks one
 * of these ids, or has a view of another type under it, fails when the binding is constructed.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SendScanActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is set to null there, and a null value means
     * the binding has been cleared.
     */
    private SendScanActivity target;

    public SendScanActivity_ViewBinding(SendScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendScanActivity_ViewBinding(SendScanActivity target, View source) {
        this.target = target;

        // Each id is resolved and cast to the stated type; the quoted field name is used only in
        // the failure message.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.ivScanButton = Utils.findRequiredViewAsType(source, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvReceptionName = Utils.findRequiredViewAsType(source, R.id.tv_reception_name, "field 'tvReceptionName'", TextView.class);
        target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
        target.btnSelectEmployee = Utils.findRequiredViewAsType(source, R.id.btn_select_employee, "field 'btnSelectEmployee'", Button.class);
        target.btnReceptionUpload = Utils.findRequiredViewAsType(source, R.id.btn_reception_upload, "field 'btnReceptionUpload'", Button.class);
        target.btnIntentRevocation = Utils.findRequiredViewAsType(source, R.id.btn_intent_revocation, "field 'btnIntentRevocation'", Button.class);
        target.btnScanOk = Utils.findRequiredViewAsType(source, R.id.btn_scan_ok, "field 'btnScanOk'", Button.class);
        target.lvDataInfo = Utils.findRequiredViewAsType(source, R.id.lv_data_info, "field 'lvDataInfo'", ListView.class);
        target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SendScanActivity target = this.target;
        // A second unbind call finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so when a view is added or removed
        // both lists must be changed together.
        target.leftBtn = null;
        target.ivScanButton = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvReceptionName = null;
        target.etBillNumber = null;
        target.btnSelectEmployee = null;
        target.btnReceptionUpload = null;
        target.btnIntentRevocation = null;
        target.btnScanOk = null;
        target.lvDataInfo = null;
        target.tvBillCount = null;
    }
}
