/*
 * Looks up the views of GatherNoPaperRtUnloadingActivity by id, stores them in the activity's
 * fields, and wires seven clickable views to the activity's single onClick method. The lookup
 * starts from a given root view, or from the activity window's decor view. Each clickable view is
 * kept in a field here so that unbind can later detach its listener. unbind must run at most once.
 * It clears the activity's view fields and the listeners, and after that the activity no longer
 * reaches these views through this object.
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

public class GatherNoPaperRtUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks for that null to reject a second call.
   */
  private GatherNoPaperRtUnloadingActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can remove that
   * listener even where the activity keeps no field for the view.
   */
  private View leftTitleButtonView;

  private View btnTaskDownloadView;

  private View llScanInfoView;

  private View btnTrunkUploadView;

  private View btnCenterRtUnloadingView;

  private View btnCarTaskDownloadView;

  private View llAreaSelectView;

  public GatherNoPaperRtUnloadingActivity_ViewBinding(GatherNoPaperRtUnloadingActivity target) {
    // The decor view is the search root, so every id below must exist in the content set on the
    // activity; if the layout lacks one, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GatherNoPaperRtUnloadingActivity_ViewBinding(final GatherNoPaperRtUnloadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the message names both the field and
    // the click method. A missing id therefore fails at bind time instead of leaving a null field
    // for later.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, so a type mismatch
    // in the layout also fails here.
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // Every listener forwards to the same target.onClick, which has to tell the views apart by
    // view id. ButterKnife's debouncing listener drops a rapid repeat click instead of calling
    // doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only as fields get no listener, so no View field is kept for them here.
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
    btnTaskDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scan_info, "field 'llScanInfo' and method 'onClick'");
    target.llScanInfo = Utils.castView(view, R.id.ll_scan_info, "field 'llScanInfo'", LinearLayout.class);
    llScanInfoView = view;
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
    btnTrunkUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
    target.etSealNo = Utils.findRequiredViewAsType(source, R.id.et_seal_no, "field 'etSealNo'", EditText.class);
    target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
    // These three ids are bound for clicks only. The activity has no field for them, so the View
    // stored here is the only reference used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_center_rt_unloading, "method 'onClick'");
    btnCenterRtUnloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_task_download, "method 'onClick'");
    btnCarTaskDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_select, "method 'onClick'");
    llAreaSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatherNoPaperRtUnloadingActivity target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any later use of them in the activity sees null.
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

    // Each listener is removed before its reference is dropped, so a later click on these views no
    // longer reaches the activity's onClick.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnTaskDownloadView.setOnClickListener(null);
    btnTaskDownloadView = null;
    llScanInfoView.setOnClickListener(null);
    llScanInfoView = null;
    btnTrunkUploadView.setOnClickListener(null);
    btnTrunkUploadView = null;
    btnCenterRtUnloadingView.setOnClickListener(null);
    btnCenterRtUnloadingView = null;
    btnCarTaskDownloadView.setOnClickListener(null);
    btnCarTaskDownloadView = null;
    llAreaSelectView.setOnClickListener(null);
    llAreaSelectView = null;
  }
}
