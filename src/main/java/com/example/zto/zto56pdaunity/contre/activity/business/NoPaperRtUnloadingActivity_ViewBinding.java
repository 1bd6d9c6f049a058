/*
 * Connects the no-paper RT unloading screen to its layout. The constructor looks up each view by
 * id in the given root and stores it in the activity's fields. Clicks on seven views go to the
 * activity's single onClick(View), which tells them apart by id. Each clickable view is also kept
 * in a field of this object so that unbind can detach its listener, including the three that have
 * no activity field. The binding is live from construction until unbind, which may run only once
 * and then nulls every activity field and listener it set.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoPaperRtUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private NoPaperRtUnloadingActivity target;

  /**
   * Views with a click listener are held here, apart from the activity fields, so unbind can
   * remove each listener even where the activity has no field for the view.
   */
  private View leftTitleButtonView;

  private View taskDownloadButtonView;

  private View scanInfoLayoutView;

  private View trunkUploadButtonView;

  private View centerRtUnloadingButtonView;

  private View carTaskDownloadButtonView;

  private View areaSelectLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and throw.
   */
  public NoPaperRtUnloadingActivity_ViewBinding(NoPaperRtUnloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public NoPaperRtUnloadingActivity_ViewBinding(final NoPaperRtUnloadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field and method from this
    // description string when the id is absent from source. A layout missing any of these ids
    // therefore fails at bind time instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageView. The same view object is then also
    // used as the click source.
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // DebouncingOnClickListener drops further clicks until the previous click's re-enable has run
    // on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view, and the activity picks the action from
        // v.getId().
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the required lookup and the type cast in one call, for views
    // that only need a field and no listener.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etEwbsListNo = Utils.findRequiredViewAsType(source, R.id.et_ewbs_list_no, "field 'etEwbsListNo'", EditText.class);
    target.tvRtUnloadCarNo = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_car_no, "field 'tvRtUnloadCarNo'", TextView.class);
    target.tvRtUnloadStandSiteName = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_stand_site_name, "field 'tvRtUnloadStandSiteName'", TextView.class);
    target.tvRtUnloadWeightAndVol = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_weight_and_vol, "field 'tvRtUnloadWeightAndVol'", TextView.class);
    target.tvEwbListNoCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_list_no_count, "field 'tvEwbListNoCount'", TextView.class);
    target.tvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'tvListNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_download, "field 'btnTaskDownload' and method 'onClick'");
    target.btnTaskDownload = Utils.castView(view, R.id.btn_task_download, "field 'btnTaskDownload'", Button.class);
    taskDownloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scan_info, "field 'llScanInfo' and method 'onClick'");
    target.llScanInfo = Utils.castView(view, R.id.ll_scan_info, "field 'llScanInfo'", LinearLayout.class);
    scanInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoPaperInfo = Utils.findRequiredViewAsType(source, R.id.ll_no_paper_info, "field 'llNoPaperInfo'", LinearLayout.class);
    target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    target.etTrunkNum = Utils.findRequiredViewAsType(source, R.id.et_trunk_num, "field 'etTrunkNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_trunk_upload, "field 'BtnTrunkUpload' and method 'onClick'");
    target.BtnTrunkUpload = Utils.castView(view, R.id.btn_trunk_upload, "field 'BtnTrunkUpload'", Button.class);
    trunkUploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
    target.etSealNo = Utils.findRequiredViewAsType(source, R.id.et_seal_no, "field 'etSealNo'", EditText.class);
    target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
    // Only a listener is attached here. The activity has no field for this button, so the view is
    // reachable only through centerRtUnloadingButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_center_rt_unloading, "method 'onClick'");
    centerRtUnloadingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_task_download, "method 'onClick'");
    carTaskDownloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_select, "method 'onClick'");
    areaSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeated call
    // throws at the null check instead of touching already-nulled views.
    NoPaperRtUnloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; any later use of these fields in the
    // activity gets null.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etEwbsListNo = null;
    target.tvRtUnloadCarNo = null;
    target.tvRtUnloadStandSiteName = null;
    target.tvRtUnloadWeightAndVol = null;
    target.tvEwbListNoCount = null;
    target.tvListNumber = null;
    target.btnTaskDownload = null;
    target.llIsTrunkReceipt = null;
    target.llScanInfo = null;
    target.llNoPaperInfo = null;
    target.llAreaInfo = null;
    target.etTrunkNum = null;
    target.BtnTrunkUpload = null;
    target.etCarNo = null;
    target.etSealNo = null;
    target.etAreaName = null;

    // Removing each listener ends its capture of the activity, so a click after unbind no longer
    // calls target.onClick.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    taskDownloadButtonView.setOnClickListener(null);
    taskDownloadButtonView = null;
    scanInfoLayoutView.setOnClickListener(null);
    scanInfoLayoutView = null;
    trunkUploadButtonView.setOnClickListener(null);
    trunkUploadButtonView = null;
    centerRtUnloadingButtonView.setOnClickListener(null);
    centerRtUnloadingButtonView = null;
    carTaskDownloadButtonView.setOnClickListener(null);
    carTaskDownloadButtonView = null;
    areaSelectLayoutView.setOnClickListener(null);
    areaSelectLayoutView = null;
  }
}
