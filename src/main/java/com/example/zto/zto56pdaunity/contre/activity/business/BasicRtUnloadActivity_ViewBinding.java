/*
 * Binds BasicRtUnloadActivity's title bar, ewb list and trunk widgets from a layout, and routes
 * four clickable views to the activity's onClick(View). The back button, task download and trunk
 * upload are both fields and click sources. Each is found once, cast to its declared type, stored
 * in the activity and kept in a private field. The center unloading button is kept only for its
 * listener. unbind nulls every field set here, detaches each listener, and fails if it runs twice.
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

public class BasicRtUnloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private BasicRtUnloadActivity target;

  /**
   * Private view references exist only so unbind can reach each view again to remove its click
   * listener.
   */
  private View viewLeftTitleButton;

  private View viewBtnTrunkUpload;

  private View viewBtnTaskDownload;

  private View viewBtnCenterRtUnloading;

  public BasicRtUnloadActivity_ViewBinding(BasicRtUnloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicRtUnloadActivity_ViewBinding(final BasicRtUnloadActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same object serves as the leftBtn field and as the click
    // source; castView then checks it is an ImageView and throws, naming leftBtn, if it is not.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // These views are only filled for the activity to read and write; none of them gets a listener
    // here.
    target.etEwbsListNo = Utils.findRequiredViewAsType(source, R.id.et_ewbs_list_no, "field 'etEwbsListNo'", EditText.class);
    target.tvRtUnloadCarNo = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_car_no, "field 'tvRtUnloadCarNo'", TextView.class);
    target.tvRtUnloadStandSiteName = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_stand_site_name, "field 'tvRtUnloadStandSiteName'", TextView.class);
    target.tvRtUnloadWeightAndVol = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_weight_and_vol, "field 'tvRtUnloadWeightAndVol'", TextView.class);
    target.tvEwbListNoCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_list_no_count, "field 'tvEwbListNoCount'", TextView.class);
    target.tvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'tvListNumber'", TextView.class);
    // Same pattern as the back button: one lookup and a Button cast, then a listener on that same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_task_download, "field 'btnTaskDownload' and method 'onClick'");
    target.btnTaskDownload = Utils.castView(view, R.id.btn_task_download, "field 'btnTaskDownload'", Button.class);
    viewBtnTaskDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The trunk receipt row and trunk count input are plain fields with no click handling.
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    target.etTrunkNum = Utils.findRequiredViewAsType(source, R.id.et_trunk_num, "field 'etTrunkNum'", EditText.class);
    // The field name BtnTrunkUpload is used exactly as declared in the activity; the quoted string
    // only feeds the error message.
    view = Utils.findRequiredView(source, R.id.btn_trunk_upload, "field 'BtnTrunkUpload' and method 'onClick'");
    target.BtnTrunkUpload = Utils.castView(view, R.id.btn_trunk_upload, "field 'BtnTrunkUpload'", Button.class);
    viewBtnTrunkUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clickable but not stored in the activity, so this private field is the only reference unbind
    // has for it.
    view = Utils.findRequiredView(source, R.id.btn_center_rt_unloading, "method 'onClick'");
    viewBtnCenterRtUnloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicRtUnloadActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from using views of a layout that is no longer bound.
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
    target.BtnTrunkUpload = null;

    // The order of detaching does not matter; each view keeps its listener until it is set to null
    // here.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnTaskDownload.setOnClickListener(null);
    viewBtnTaskDownload = null;
    viewBtnTrunkUpload.setOnClickListener(null);
    viewBtnTrunkUpload = null;
    viewBtnCenterRtUnloading.setOnClickListener(null);
    viewBtnCenterRtUnloading = null;
  }
}
