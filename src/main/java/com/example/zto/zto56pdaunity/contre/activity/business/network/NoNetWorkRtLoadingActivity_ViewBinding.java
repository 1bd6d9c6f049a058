/*
 * Binds the offline loading screen to NoNetWorkRtLoadingActivity. The constructor finds six views
 * by id and stores them in the activity's package-visible fields. It then sends clicks on five
 * further views to the activity's single onClick, which tells them apart by view id. It keeps
 * those five views so that unbind can detach their listeners. Construct it once the layout is set;
 * unbind undoes both steps and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkRtLoadingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private NoNetWorkRtLoadingActivity target;

  /**
   * Each of these click-target views is kept only so unbind can remove its listener later.
   */
  private View viewCargoTeam;

  private View viewLeftTitleButton;

  private View viewQueryMissEwbNo;

  private View viewRepealUnloadingBill;

  private View viewUnloadingUpload;

  /**
   * Uses the window's decor view as the root for every id lookup, so the activity's content view
   * must already be set when this runs.
   */
  public NoNetWorkRtLoadingActivity_ViewBinding(NoNetWorkRtLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkRtLoadingActivity_ViewBinding(final NoNetWorkRtLoadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvUnloadSiteName = Utils.findRequiredViewAsType(source, R.id.tv_unload_site_name, "field 'tvUnloadSiteName'", TextView.class);
    target.tvScanTrayNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_tray_num, "field 'tvScanTrayNum'", TextView.class);
    // The checkbox field is read from btn_repeal_unloading_bill, while the click listener further
    // down is attached to the separate ll_repeal_unloading_bill view.
    target.cbRepealRtScanData = Utils.findRequiredViewAsType(source, R.id.btn_repeal_unloading_bill, "field 'cbRepealRtScanData'", CheckBox.class);
    target.rvUnloadingScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_unloading_scan_info, "field 'rvUnloadingScanInfo'", RecyclerView.class);
    // Every click target uses ButterKnife's DebouncingOnClickListener. It ignores further clicks
    // until the first click has gone through the main thread, so a fast double tap reaches onClick
    // once.
    view = Utils.findRequiredView(source, R.id.btn_cargo_team, "method 'onClick'");
    viewCargoTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeal_unloading_bill, "method 'onClick'");
    viewRepealUnloadingBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unloading_query_miss_ewb_no, "method 'onClick'");
    viewQueryMissEwbNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unloading_upload, "method 'onClick'");
    viewUnloadingUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkRtLoadingActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvUnloadSiteName = null;
    target.tvScanTrayNum = null;
    target.cbRepealRtScanData = null;
    target.rvUnloadingScanInfo = null;

    // Each listener is cleared before its reference is dropped, so these views no longer call back
    // into the activity after unbind.
    viewCargoTeam.setOnClickListener(null);
    viewCargoTeam = null;
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewRepealUnloadingBill.setOnClickListener(null);
    viewRepealUnloadingBill = null;
    viewQueryMissEwbNo.setOnClickListener(null);
    viewQueryMissEwbNo = null;
    viewUnloadingUpload.setOnClickListener(null);
    viewUnloadingUpload = null;
  }
}
