/*
 * Looks up the unloading screen's views in a root view, stores them on the activity's fields and
 * routes nine buttons' clicks to the activity's single onClick method. Construction does all
 * lookups at once, so the layout must already be in place. Then the activity can use its fields
 * until unbind is called once, which nulls those fields and detaches every listener. Each
 * clickable view is kept in a private field here because unbind must reach it again after the
 * activity's fields are cleared.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Implements Unbinder so the activity can hold this object and release all views through one
 * unbind call.
 */
public class CenterRtUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so null here means the bindings were
   * already cleared.
   */
  private CenterRtUnloadingActivity target;

  /**
   * Each of the nine click-view fields holds a view only so unbind can remove its listener; views
   * bound without a click handler get no field here.
   */
  private View leftBtnClickView;

  private View ivScanButtonClickView;

  private View btnUnloadingUploadClickView;

  private View btnUnloadingQueryMissEwbNoClickView;

  private View unloadDataCheckClickView;

  private View btnTrayUploadingView;

  private View btnCageUploadingView;

  private View btnCargoTeamView;

  private View btnRepealUnloadingBillView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view or the required lookups will fail.
   */
  public CenterRtUnloadingActivity_ViewBinding(CenterRtUnloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterRtUnloadingActivity_ViewBinding(final CenterRtUnloadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftBtnClickView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled. Every button here calls the same target.onClick, so that method must branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_button, "field 'ivScanButton' and method 'onClick'");
    target.ivScanButton = Utils.castView(view, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
    ivScanButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not remembered here,
    // since unbind only nulls them on the activity.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.tvTitleDifferenceNum = Utils.findRequiredViewAsType(source, R.id.tv_title_differenceNum, "field 'tvTitleDifferenceNum'", TextView.class);
    target.tvTitleOutStockPiece = Utils.findRequiredViewAsType(source, R.id.tv_title_out_stock_piece, "field 'tvTitleOutStockPiece'", TextView.class);
    target.tvUnloadSiteName = Utils.findRequiredViewAsType(source, R.id.tv_unload_site_name, "field 'tvUnloadSiteName'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvCalcWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_calc_weight_vol, "field 'tvCalcWeightVol'", TextView.class);
    target.tvActWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_act_weight_vol, "field 'tvActWeightVol'", TextView.class);
    target.tvScanTrayNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_tray_num, "field 'tvScanTrayNum'", TextView.class);
    target.tvScanTrayNumText = Utils.findRequiredViewAsType(source, R.id.tv_scan_tray_num_text, "field 'tvScanTrayNumText'", TextView.class);
    target.tvRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_rt_num_and_size, "field 'tvRtNumAndSize'", TextView.class);
    target.tvScanRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_scan_rt_num_and_size, "field 'tvScanRtNumAndSize'", TextView.class);
    target.tvScanTrayNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_scan_tray_num_and_size, "field 'tvScanTrayNumAndSize'", TextView.class);
    target.tvReceiptNum = Utils.findRequiredViewAsType(source, R.id.tv_receipt_num, "field 'tvReceiptNum'", TextView.class);
    target.rvUnloadingScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_unloading_scan_info, "field 'rvUnloadingScanInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unloading_upload, "field 'btnUnloadingUpload' and method 'onClick'");
    target.btnUnloadingUpload = Utils.castView(view, R.id.btn_unloading_upload, "field 'btnUnloadingUpload'", Button.class);
    btnUnloadingUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.btnUnloadingUploadView = Utils.findRequiredView(source, R.id.btn_unloading_upload_view, "field 'btnUnloadingUploadView'");
    view = Utils.findRequiredView(source, R.id.btn_unloading_query_miss_ewb_no, "field 'btnUnloadingQueryMissEwbNo' and method 'onClick'");
    target.btnUnloadingQueryMissEwbNo = Utils.castView(view, R.id.btn_unloading_query_miss_ewb_no, "field 'btnUnloadingQueryMissEwbNo'", Button.class);
    btnUnloadingQueryMissEwbNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unload_data_check, "field 'unloadDataCheck' and method 'onClick'");
    target.unloadDataCheck = Utils.castView(view, R.id.btn_unload_data_check, "field 'unloadDataCheck'", Button.class);
    unloadDataCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.ll_rt_num_and_size, "field 'llRtNumAndSize'", LinearLayout.class);
    // These four buttons only get a click listener. The activity has no field for them, so only
    // this class's private field lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.btn_tray_uploading, "method 'onClick'");
    btnTrayUploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cage_uploading, "method 'onClick'");
    btnCageUploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cargo_team, "method 'onClick'");
    btnCargoTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal_unloading_bill, "method 'onClick'");
    btnRepealUnloadingBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method clear the activity's
    // views while a second unbind call still sees null.
    CenterRtUnloadingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.ivScanButton = null;
    target.rightBtn = null;
    target.tvTitleDifferenceNum = null;
    target.tvTitleOutStockPiece = null;
    target.tvUnloadSiteName = null;
    target.titleText = null;
    target.tvCalcWeightVol = null;
    target.tvActWeightVol = null;
    target.tvScanTrayNum = null;
    target.tvScanTrayNumText = null;
    target.tvRtNumAndSize = null;
    target.tvScanRtNumAndSize = null;
    target.tvScanTrayNumAndSize = null;
    target.tvReceiptNum = null;
    target.rvUnloadingScanInfo = null;
    target.btnUnloadingUpload = null;
    target.btnUnloadingUploadView = null;
    target.btnUnloadingQueryMissEwbNo = null;
    target.unloadDataCheck = null;
    target.llRtNumAndSize = null;

    // Each listener holds the activity through the captured target, so removing it stops a view
    // that outlives the activity from keeping it in memory.
    leftBtnClickView.setOnClickListener(null);
    leftBtnClickView = null;
    ivScanButtonClickView.setOnClickListener(null);
    ivScanButtonClickView = null;
    btnUnloadingUploadClickView.setOnClickListener(null);
    btnUnloadingUploadClickView = null;
    btnUnloadingQueryMissEwbNoClickView.setOnClickListener(null);
    btnUnloadingQueryMissEwbNoClickView = null;
    unloadDataCheckClickView.setOnClickListener(null);
    unloadDataCheckClickView = null;
    btnTrayUploadingView.setOnClickListener(null);
    btnTrayUploadingView = null;
    btnCageUploadingView.setOnClickListener(null);
    btnCageUploadingView = null;
    btnCargoTeamView.setOnClickListener(null);
    btnCargoTeamView = null;
    btnRepealUnloadingBillView.setOnClickListener(null);
    btnRepealUnloadingBillView = null;
  }
}
