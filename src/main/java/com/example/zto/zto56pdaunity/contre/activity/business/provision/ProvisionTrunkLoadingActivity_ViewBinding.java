/*
 * Binds the trunk-loading screen's views into fields of ProvisionTrunkLoadingActivity and routes
 * clicks from three views to the activity's onClick. The query and confirm buttons are both stored
 * and clickable. The back button is click-only and kept just in this class. unbind nulls the
 * activity's fields, then detaches and drops each listener.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProvisionTrunkLoadingActivity_ViewBinding implements Unbinder {
  private ProvisionTrunkLoadingActivity target;

  /**
   * Listener-bearing views are kept here so unbind can clear their listeners, including the back
   * button, which has no activity field.
   */
  private View btnQueryByCarView;

  private View btnConfirmView;

  private View leftTitleButtonView;

  public ProvisionTrunkLoadingActivity_ViewBinding(ProvisionTrunkLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the debouncing listeners can capture it.
   */
  public ProvisionTrunkLoadingActivity_ViewBinding(final ProvisionTrunkLoadingActivity target,
      View source) {
    this.target = target;

    View view;
    // Unlike the other loading screens, the left title button gets no activity field here. Only
    // its click is bound, further down.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The description names both a field and a method because this button is stored and also calls
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_query_by_car, "field 'btnQueryByCar' and method 'onClick'");
    target.btnQueryByCar = Utils.castView(view, R.id.btn_query_by_car, "field 'btnQueryByCar'", Button.class);
    btnQueryByCarView = view;
    // A quick repeated tap on the query button is debounced, which keeps it from starting the same
    // query twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    target.pbDataDispose = Utils.findRequiredViewAsType(source, R.id.pb_data_dispose, "field 'pbDataDispose'", ProgressBar.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_weight_vol, "field 'tvWeightVol'", TextView.class);
    target.tvEwbsList = Utils.findRequiredViewAsType(source, R.id.tv_ewbslist_number, "field 'tvEwbsList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button is bound last, and only for clicks. The activity sees it only through the
    // View passed to onClick.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProvisionTrunkLoadingActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields frees the views. Any later use of them in the activity throws a
    // NullPointerException.
    target.rightBtn = null;
    target.titleText = null;
    target.btnQueryByCar = null;
    target.etCarCode = null;
    target.pbDataDispose = null;
    target.tvNextSiteName = null;
    target.tvWeightVol = null;
    target.tvEwbsList = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    btnQueryByCarView.setOnClickListener(null);
    btnQueryByCarView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
