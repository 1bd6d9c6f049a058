/*
 * Connects CustomerInfoUpdateActivity's view fields to its layout and routes its clicks to the
 * activity's onClick. The constructor finds each view by id under the given root and fails if one
 * is missing or has the wrong type. It also attaches debounced click listeners to the SMS field
 * and the left title button. unbind undoes all of this once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

public class CustomerInfoUpdateActivity_ViewBinding implements Unbinder {
  private CustomerInfoUpdateActivity target;

  private View tvCistomerInfoSmsView;
  private View leftTitleButtonView;

  public CustomerInfoUpdateActivity_ViewBinding(CustomerInfoUpdateActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, which onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerInfoUpdateActivity_ViewBinding(final CustomerInfoUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.rightTitleBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightTitleBtn'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.ceCustomerInfoName = Utils.findRequiredViewAsType(source, R.id.ce_customer_info_name, "field 'ceCustomerInfoName'", ClearEditText.class);
    target.ceCustomerInfoPhone = Utils.findRequiredViewAsType(source, R.id.ce_customer_info_phone, "field 'ceCustomerInfoPhone'", ClearEditText.class);
    // The SMS field is both a bound field and a click target, so its view is also kept in a field
    // for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.tv_customer_info_sms, "field 'tvCistomerInfoSms' and method 'onClick'");
    target.tvCistomerInfoSms = Utils.castView(view, R.id.tv_customer_info_sms, "field 'tvCistomerInfoSms'", TextView.class);
    tvCistomerInfoSmsView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCustomerInfoType = Utils.findRequiredViewAsType(source, R.id.rv_customer_info_type, "field 'rvCustomerInfoType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoUpdateActivity target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitleBtn = null;
    target.tvTitle = null;
    target.ceCustomerInfoName = null;
    target.ceCustomerInfoPhone = null;
    target.tvCistomerInfoSms = null;
    target.rvCustomerInfoType = null;

    // Listeners are detached so the views stop holding a reference back to the activity.
    tvCistomerInfoSmsView.setOnClickListener(null);
    tvCistomerInfoSmsView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
