/*
 * Connects RepealScanActivity's view fields to the views of its layout and sends clicks on three
 * buttons to its onClick; unbind reverses both. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. Every lookup is
 * required, so a missing id or a view of the wrong type fails when binding rather than later.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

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

public class RepealScanActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the binding as already released.
   */
  private RepealScanActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View leftTitleButtonView;

  private View confirmButtonView;

  private View queryMissEwbNoView;

  @UiThread
  public RepealScanActivity_ViewBinding(RepealScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepealScanActivity_ViewBinding(final RepealScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.listItemTwo = Utils.findRequiredViewAsType(source, R.id.list_item_two, "field 'listItemTwo'", TextView.class);
    target.listItemThree = Utils.findRequiredViewAsType(source, R.id.list_item_three, "field 'listItemThree'", TextView.class);
    target.etBillNumBer = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumBer'", EditText.class);
    target.rvInfoList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rvInfoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    // Debouncing listeners drop rapid repeat taps. All three buttons forward to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    queryMissEwbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepealScanActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.listItemTwo = null;
    target.listItemThree = null;
    target.etBillNumBer = null;
    target.rvInfoList = null;

    // Removing the listeners means the button views no longer hold a reference to the activity
    // after unbinding.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    queryMissEwbNoView.setOnClickListener(null);
    queryMissEwbNoView = null;
  }
}
