/*
 * Connects RealtimeUnloadingActivity to its layout in the same way. Required views are found under
 * a root view, cast and stored in fifteen activity fields. Five of these views get a debouncing
 * listener that forwards to the activity's onClick(View). Those five views are also held here so
 * that unbind() can detach their listeners. unbind() may be called once, after which the
 * activity's view fields are null.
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

/**
 * desc   : 【即时】卸车
 */
public class RealtimeUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the binding as already released.
   */
  private RealtimeUnloadingActivity target;

  private View view2131296798;

  private View view2131296470;

  private View view2131296486;

  private View view2131296370;

  private View view2131296764;

  public RealtimeUnloadingActivity_ViewBinding(RealtimeUnloadingActivity target) {
    // The decor view covers the whole window, so the layout must be set before this constructor
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RealtimeUnloadingActivity_ViewBinding(final RealtimeUnloadingActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id throws IllegalStateException with this
    // description, and castView throws the same if the view has another type.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Views without a listener need no binder field, because unbind() only has to clear the
    // activity's reference to them.
    target.etEwbsListNo = Utils.findRequiredViewAsType(source, R.id.et_ewbs_list_no, "field 'etEwbsListNo'", EditText.class);
    target.tvRtUnloadCarNo = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_car_no, "field 'tvRtUnloadCarNo'", TextView.class);
    target.tvRtUnloadStandSiteName = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_stand_site_name, "field 'tvRtUnloadStandSiteName'", TextView.class);
    target.tvRtUnloadWeightAndVol = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_weight_and_vol, "field 'tvRtUnloadWeightAndVol'", TextView.class);
    target.tvEwbListNoCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_list_no_count, "field 'tvEwbListNoCount'", TextView.class);
    target.tvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'tvListNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_download, "field 'btnTaskDownload' and method 'onClick'");
    target.btnTaskDownload = Utils.castView(view, R.id.btn_task_download, "field 'btnTaskDownload'", Button.class);
    view2131296470 = view;
    // Each listener passes the clicked view to the one onClick method, so that method must tell
    // the five views apart. The debouncing base class ignores repeat clicks while one is being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    target.etTrunkNum = Utils.findRequiredViewAsType(source, R.id.et_trunk_num, "field 'etTrunkNum'", EditText.class);
    target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
    target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_trunk_upload, "field 'BtnTrunkUpload' and method 'onClick'");
    target.BtnTrunkUpload = Utils.castView(view, R.id.btn_trunk_upload, "field 'BtnTrunkUpload'", Button.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_center_rt_unloading and iv_area_select have no activity field. view2131296370 and
    // view2131296764 are the only references kept to them, and unbind() needs these to remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_center_rt_unloading, "method 'onClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_select, "method 'onClick'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealtimeUnloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind() call throws instead of repeating the teardown.
    this.target = null;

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
    target.etTrunkNum = null;
    target.etAreaName = null;
    target.llAreaInfo = null;
    target.BtnTrunkUpload = null;

    // Detaching the listeners drops each view's reference to the activity captured by its
    // listener. The order of the five pairs does not matter, but each listener must be removed
    // before its field is set to null.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
  }
}
