/*
 * Connects OrderAddressActivity's title texts, list and bill-number box to views found under a
 * root view. It also routes taps on the back, clear and query buttons to the activity's single
 * onClick method, which tells them apart by view id. unbind reverses this by clearing the fields
 * and detaching the three listeners, and it may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class OrderAddressActivity_ViewBinding implements Unbinder {
  private OrderAddressActivity target;

  private View view2131296798;

  private View view2131296372;

  private View view2131296429;

  @UiThread
  public OrderAddressActivity_ViewBinding(OrderAddressActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddressActivity_ViewBinding(final OrderAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in that error.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_scan_info, "field 'rvScanInfo'", RecyclerView.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddressActivity target = this.target;
    // A second unbind throws instead of reaching the view fields, which were already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.rvScanInfo = null;
    target.etBillNum = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
