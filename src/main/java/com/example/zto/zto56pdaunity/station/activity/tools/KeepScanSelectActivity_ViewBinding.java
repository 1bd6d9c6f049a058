/*
 * Connects KeepScanSelectActivity's annotated fields to views in its layout and routes clicks on
 * the back button and on the date selector to its onClick. The constructor must run after
 * setContentView. unbind undoes every assignment and listener and may be called only once.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class KeepScanSelectActivity_ViewBinding implements Unbinder {
  private KeepScanSelectActivity target;

  private View viewLeftTitleButton;

  private View viewSpKeepInfoTime;

  @UiThread
  public KeepScanSelectActivity_ViewBinding(KeepScanSelectActivity target) {
    // Uses the window's decor view as the search root, so any view in the content set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepScanSelectActivity_ViewBinding(final KeepScanSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the description string names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.tvKeepIsUpload = Utils.findRequiredViewAsType(source, R.id.tv_keep_is_upload, "field 'tvKeepIsUpload'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvKeepScanItem = Utils.findRequiredViewAsType(source, R.id.rv_keep_scan_item, "field 'rvKeepScanItem'", RecyclerView.class);
    target.tvKeepInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_info_time, "field 'tvKeepInfoTime'", TextView.class);
    // The date selector gets only a click listener and no field; the view is kept in
    // viewSpKeepInfoTime so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.sp_keep_info_time, "method 'onClick'");
    viewSpKeepInfoTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepScanSelectActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.tvKeepIsUpload = null;
    target.titleText = null;
    target.rvKeepScanItem = null;
    target.tvKeepInfoTime = null;

    // Removing the listeners stops these views from holding references back to the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewSpKeepInfoTime.setOnClickListener(null);
    viewSpKeepInfoTime = null;
  }
}
