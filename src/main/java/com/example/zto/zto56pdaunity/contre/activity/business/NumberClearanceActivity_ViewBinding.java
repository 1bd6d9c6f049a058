/*
 * Binds the number clearance screen. It finds the title views, the count and site text views and
 * the scan-info RecyclerView by id, and sends clicks from five views to the activity's
 * onClick(View). Four of those views, the action buttons, are kept only in this object so that
 * unbind can detach their listeners. unbind may run once; it nulls the activity's fields and
 * removes every listener added here.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NumberClearanceActivity_ViewBinding implements Unbinder {
  private NumberClearanceActivity target;

  private View leftTitleButtonView;

  private View repealUnloadingBillView;

  private View unloadDataCheckView;

  private View storageRtCarOperationView;

  private View unloadingQueryMissEwbNoView;

  /**
   * Searches the whole window, so the activity must have called setContentView before this runs.
   */
  public NumberClearanceActivity_ViewBinding(NumberClearanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberClearanceActivity_ViewBinding(final NumberClearanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if left_title_button is missing or is not an ImageView; the view is both the leftBtn
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_rt_num_and_size, "field 'tvRtNumAndSize'", TextView.class);
    target.tvScanRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_scan_rt_num_and_size, "field 'tvScanRtNumAndSize'", TextView.class);
    target.tvUnloadStieName = Utils.findRequiredViewAsType(source, R.id.tv_unload_site_name, "field 'tvUnloadStieName'", TextView.class);
    // The cast targets the support-library RecyclerView, so the layout must declare that class or
    // castView throws.
    target.rvUnloadingScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_unloading_scan_info, "field 'rvUnloadingScanInfo'", RecyclerView.class);
    // Listener-only binding: the activity keeps no field for this button, so
    // repealUnloadingBillView is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_repeal_unloading_bill, "method 'onClick'");
    repealUnloadingBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unload_data_check, "method 'onClick'");
    unloadDataCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_storage_rt_car_operation, "method 'onClick'");
    storageRtCarOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unloading_query_miss_ewb_no, "method 'onClick'");
    unloadingQueryMissEwbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NumberClearanceActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than reach the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvRtNumAndSize = null;
    target.tvScanRtNumAndSize = null;
    target.tvUnloadStieName = null;
    target.rvUnloadingScanInfo = null;

    // Detaching each listener stops clicks after unbind from reaching the activity's onClick.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    repealUnloadingBillView.setOnClickListener(null);
    repealUnloadingBillView = null;
    unloadDataCheckView.setOnClickListener(null);
    unloadDataCheckView = null;
    storageRtCarOperationView.setOnClickListener(null);
    storageRtCarOperationView = null;
    unloadingQueryMissEwbNoView.setOnClickListener(null);
    unloadingQueryMissEwbNoView = null;
  }
}
