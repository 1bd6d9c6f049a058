/*
 * Binds twelve view fields of DeliveryScanActivity to the views of its layout, and clears them
 * again on unbind. No click listeners are set here, so unbind has only fields to reset.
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

public class DeliveryScanActivity_ViewBinding implements Unbinder {
  private DeliveryScanActivity target;

  public DeliveryScanActivity_ViewBinding(DeliveryScanActivity target) {
    // The lookups start at the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryScanActivity_ViewBinding(DeliveryScanActivity target, View source) {
    // Each lookup requires its view to exist with the given type; the quoted field name is used in
    // the error when it does not.
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.ivScanButton = Utils.findRequiredViewAsType(source, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.btnQueryUser = Utils.findRequiredViewAsType(source, R.id.btn_query_user, "field 'btnQueryUser'", Button.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfo'", ListView.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryScanActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views themselves are left untouched.
    target.leftBtn = null;
    target.ivScanButton = null;
    target.rightBtn = null;
    target.titleText = null;
    target.btnQueryUser = null;
    target.tvUserName = null;
    target.btnQuery = null;
    target.lvInfo = null;
    target.etBillNum = null;
    target.btnUpload = null;
    target.btnDelete = null;
    target.tvBillCount = null;
  }
}
