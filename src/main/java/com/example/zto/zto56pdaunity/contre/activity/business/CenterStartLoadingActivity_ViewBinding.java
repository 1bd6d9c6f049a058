/*
 * Binds CenterStartLoadingActivity's layout views to its fields and does nothing else. It attaches
 * no click listeners, so any click handling for the query, upload, confirm and trunk upload
 * buttons lives outside this class. With no listeners to track, the class keeps only the target
 * reference, and unbind just nulls the seventeen fields.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterStartLoadingActivity_ViewBinding implements Unbinder {
  private CenterStartLoadingActivity target;

  /**
   * Looks views up from the decor view, so the activity's content view must be set before this
   * runs.
   */
  public CenterStartLoadingActivity_ViewBinding(CenterStartLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no anonymous listener captures it.
   */
  public CenterStartLoadingActivity_ViewBinding(CenterStartLoadingActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etEwbsList = Utils.findRequiredViewAsType(source, R.id.et_ewbslist_number, "field 'etEwbsList'", EditText.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query_ewbslist, "field 'btnQuery'", Button.class);
    target.llCarCode = Utils.findRequiredViewAsType(source, R.id.ll_car_code, "field 'llCarCode'", LinearLayout.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    // The field btnUpload is bound to the btn_upload_car_code id. Any layout change must keep that
    // id.
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload_car_code, "field 'btnUpload'", Button.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_number, "field 'llCarNum'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNum'", TextView.class);
    target.tvWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_weight_vol, "field 'tvWeightVol'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnTrunkUpload = Utils.findRequiredViewAsType(source, R.id.btn_trunk_upload, "field 'btnTrunkUpload'", Button.class);
    // Every lookup here is required. If the layout drops any of these ids, including the progress
    // bar or the trunk-number input, binding throws when the activity starts.
    target.pbDataDispose = Utils.findRequiredViewAsType(source, R.id.pb_data_dispose, "field 'pbDataDispose'", ProgressBar.class);
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    target.etTrunkNum = Utils.findRequiredViewAsType(source, R.id.et_trunk_num, "field 'etTrunkNum'", EditText.class);
  }

  @Override
  public void unbind() {
    CenterStartLoadingActivity target = this.target;
    // This guard stops a second unbind, which would otherwise run against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that runs later must not touch
    // them.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etEwbsList = null;
    target.btnQuery = null;
    target.llCarCode = null;
    target.etCarCode = null;
    target.btnUpload = null;
    target.llCarNum = null;
    target.tvCarNum = null;
    target.tvWeightVol = null;
    target.tvNextSiteName = null;
    target.btnConfirm = null;
    target.btnTrunkUpload = null;
    target.pbDataDispose = null;
    target.llIsTrunkReceipt = null;
    target.etTrunkNum = null;
  }
}
