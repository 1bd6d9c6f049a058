/*
 * Binds the start-loading screen's views into fields of ProvisionStartLoadingActivity and clears
 * them again in unbind. No listener is attached here, so clicks on these buttons must be wired by
 * the activity itself.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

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

public class ProvisionStartLoadingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null as the marker that bindings are already cleared.
   */
  private ProvisionStartLoadingActivity target;

  public ProvisionStartLoadingActivity_ViewBinding(ProvisionStartLoadingActivity target) {
    // Uses the decor view as the search root, so this constructor must run after the activity has
    // set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProvisionStartLoadingActivity_ViewBinding(ProvisionStartLoadingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // expected class. The message quotes the field description.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etEwbsList = Utils.findRequiredViewAsType(source, R.id.et_ewbslist_number, "field 'etEwbsList'", EditText.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query_ewbslist, "field 'btnQuery'", Button.class);
    target.llCarCode = Utils.findRequiredViewAsType(source, R.id.ll_car_code, "field 'llCarCode'", LinearLayout.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload_car_code, "field 'btnUpload'", Button.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_number, "field 'llCarNum'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNum'", TextView.class);
    target.tvWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_weight_vol, "field 'tvWeightVol'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // The progress bar is bound like any other view. Showing or hiding it is left to the activity.
    target.pbDataDispose = Utils.findRequiredViewAsType(source, R.id.pb_data_dispose, "field 'pbDataDispose'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProvisionStartLoadingActivity target = this.target;
    // Calling unbind a second time fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared, since this binding set no listeners.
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
    target.pbDataDispose = null;
  }
}
