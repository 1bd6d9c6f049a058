/*
 * Connects ReceptionScanActivity's view fields to its layout. The constructor finds each required
 * view by id under a root view and stores it, cast to the field's type, into the matching field;
 * unbind sets those fields back to null.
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

public class ReceptionScanActivity_ViewBinding implements Unbinder {
    private ReceptionScanActivity target;

    /**
     * With no root given, the window's decor view is used, so the whole window is searched.
     */
    public ReceptionScanActivity_ViewBinding(ReceptionScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceptionScanActivity_ViewBinding(ReceptionScanActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error ButterKnife raises when a required
        // view is missing.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.ivScanButton = Utils.findRequiredViewAsType(source, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvReceptionName = Utils.findRequiredViewAsType(source, R.id.tv_reception_name, "field 'tvReceptionName'", TextView.class);
        target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
        target.btnSelectEmployee = Utils.findRequiredViewAsType(source, R.id.btn_select_employee, "field 'btnSelectEmployee'", Button.class);
        target.btnReceptionUpload = Utils.findRequiredViewAsType(source, R.id.btn_reception_upload, "field 'btnReceptionUpload'", Button.class);
        target.btnIntentRevocation = Utils.findRequiredViewAsType(source, R.id.btn_intent_revocation, "field 'btnIntentRevocation'", Button.class);
        target.btnScanok = Utils.findRequiredViewAsType(source, R.id.btn_scan_ok, "field 'btnScanok'", Button.class);
        target.lvDataInfo = Utils.findRequiredViewAsType(source, R.id.lv_data_info, "field 'lvDataInfo'", ListView.class);
        // The count text is bound to tv_bill_num_count, an id that does not follow the field's
        // name.
        target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvScanCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceptionScanActivity target = this.target;
        // After a first unbind the target is null, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.ivScanButton = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvReceptionName = null;
        target.etBillNumber = null;
        target.btnSelectEmployee = null;
        target.btnReceptionUpload = null;
        target.btnIntentRevocation = null;
        target.btnScanok = null;
        target.lvDataInfo = null;
        target.tvScanCount = null;
    }
}
