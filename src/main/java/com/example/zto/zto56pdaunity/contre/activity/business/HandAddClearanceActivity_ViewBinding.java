/*
 * Finds the views of HandAddClearanceActivity by id from a given root or from the window's decor
 * view, and assigns six of them to the activity's fields. It routes clicks on three buttons to the
 * activity's onClick through debouncing listeners. unbind clears those fields, removes the
 * listeners, and rejects a second call.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class HandAddClearanceActivity_ViewBinding implements Unbinder {
  private HandAddClearanceActivity target;

  private View storageRtCarOperationView;

  private View btnTaskDownloadView;

  private View unloadDataCheckView;

  public HandAddClearanceActivity_ViewBinding(HandAddClearanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandAddClearanceActivity_ViewBinding(final HandAddClearanceActivity target, View source) {
    this.target = target;

    View view;
    // The left title button is bound only as a field here, with no click listener, and the
    // activity hides it.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_rt_num_and_size, "field 'tvRtNumAndSize'", TextView.class);
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill, "field 'etBill'", EditText.class);
    target.rvBillItem = Utils.findRequiredViewAsType(source, R.id.rv_bill_item, "field 'rvBillItem'", RecyclerView.class);
    // These three buttons are bound for clicks only. onClick scans the typed number for
    // btn_task_download and closes the screen for the other two ids.
    view = Utils.findRequiredView(source, R.id.btn_storage_rt_car_operation, "method 'onClick'");
    storageRtCarOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_download, "method 'onClick'");
    btnTaskDownloadView = view;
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
  }

  @Override
  public void unbind() {
    HandAddClearanceActivity target = this.target;
    // target is null after the first unbind, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvRtNumAndSize = null;
    target.etBill = null;
    target.rvBillItem = null;

    // Each listener is detached before its reference is dropped, so clicks after unbind no longer
    // reach the activity.
    storageRtCarOperationView.setOnClickListener(null);
    storageRtCarOperationView = null;
    btnTaskDownloadView.setOnClickListener(null);
    btnTaskDownloadView = null;
    unloadDataCheckView.setOnClickListener(null);
    unloadDataCheckView = null;
  }
}
