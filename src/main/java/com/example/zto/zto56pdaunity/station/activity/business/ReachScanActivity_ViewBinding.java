/*
 * Binds ReachScanActivity's twelve view fields by resource id and releases them. The one-argument
 * constructor searches the window's decor view. The two-argument one assigns each field through
 * findRequiredViewAsType, which throws when an id is absent or its view is not the declared class.
 * No click listeners are installed, so unbind() has only fields to clear.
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

public class ReachScanActivity_ViewBinding implements Unbinder {
    private ReachScanActivity target;

    public ReachScanActivity_ViewBinding(ReachScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReachScanActivity_ViewBinding(ReachScanActivity target, View source) {
        this.target = target;

        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.ivScanButton = Utils.findRequiredViewAsType(source, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The query-site, query, upload and delete buttons are bound only as typed references.
        // Nothing in this class reacts to their clicks.
        target.btnQuerySite = Utils.findRequiredViewAsType(source, R.id.btn_query_site, "field 'btnQuerySite'", Button.class);
        // tvSiteName comes from tv_front_site_name, lvReach from lv_reach_item and tvBillCount
        // from tv_bill_num_count. These field names do not match their ids, so a rename must
        // update both sides.
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_front_site_name, "field 'tvSiteName'", TextView.class);
        target.lvReach = Utils.findRequiredViewAsType(source, R.id.lv_reach_item, "field 'lvReach'", ListView.class);
        target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
        target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads and nulls target first, so a second unbind() throws IllegalStateException rather
        // than clearing twice.
        ReachScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so activity code that runs later must
        // not use them.
        target.leftBtn = null;
        target.ivScanButton = null;
        target.rightBtn = null;
        target.titleText = null;
        target.btnQuerySite = null;
        target.tvSiteName = null;
        target.lvReach = null;
        target.etBillNum = null;
        target.btnQuery = null;
        target.btnUpload = null;
        target.btnDelete = null;
        target.tvBillCount = null;
    }
}
