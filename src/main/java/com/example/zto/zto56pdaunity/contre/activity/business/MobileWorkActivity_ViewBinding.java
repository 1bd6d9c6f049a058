/*
 * Connects MobileWorkActivity's view fields to its layout. Eleven fields are filled from required
 * lookups, and seven views forward their clicks to the activity's single onClick. Three of those
 * clickable views are also stored as activity fields, while the other four are held only here for
 * unbinding. The constructor does all binding in one pass, and unbind clears every field and
 * detaches every listener, throwing if called a second time.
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
import com.example.zto.zto56pdaunity.tool.diyview.AutoPollRecyclerView;

public class MobileWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private MobileWorkActivity target;

  /**
   * Each click view is held so unbind can remove its listener; the activity's onClick has to tell
   * the seven apart by view id.
   */
  private View leftTitleButtonView;

  private View rightTitleButtonView;

  private View btnHelpWorkView;

  private View btnMobileWorkUploadView;

  private View btnMwSelectView;

  private View btnMobileSelectView;

  private View btnMobileErrorUploadView;

  /**
   * Reads views from the window's decor view, so the activity must have set its content view
   * before this runs.
   */
  public MobileWorkActivity_ViewBinding(MobileWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileWorkActivity_ViewBinding(final MobileWorkActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the leftBtn field and the click listener; castView throws if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    rightTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvForkliftNo = Utils.findRequiredViewAsType(source, R.id.tv_forklift_no, "field 'tvForkliftNo'", TextView.class);
    target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
    target.tvMwTrayNo = Utils.findRequiredViewAsType(source, R.id.tv_mw_tray_no, "field 'tvMwTrayNo'", TextView.class);
    // viewMobileWorkUpload is bound as a plain View with no type check.
    target.viewMobileWorkUpload = Utils.findRequiredView(source, R.id.view_mobile_work_upload, "field 'viewMobileWorkUpload'");
    target.llMobileInfo = Utils.findRequiredViewAsType(source, R.id.ll_mobile_info, "field 'llMobileInfo'", LinearLayout.class);
    target.llAllChangeInfo = Utils.findRequiredViewAsType(source, R.id.ll_all_change_info, "field 'llAllChangeInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_help_work, "field 'btnHelpWork' and method 'onClick'");
    target.btnHelpWork = Utils.castView(view, R.id.btn_help_work, "field 'btnHelpWork'", Button.class);
    btnHelpWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recycler is bound with the app's AutoPollRecyclerView type, so the layout must declare
    // that class for this id.
    target.rvMobileInfo = Utils.findRequiredViewAsType(source, R.id.rv_mobile_info, "field 'rvMobileInfo'", AutoPollRecyclerView.class);
    // From here on the buttons get listeners only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_mobile_work_upload, "method 'onClick'");
    btnMobileWorkUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mw_select, "method 'onClick'");
    btnMwSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_select, "method 'onClick'");
    btnMobileSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_error_upload, "method 'onClick'");
    btnMobileErrorUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the fields and listeners leaves neither the activity nor this object holding the
    // views.
    MobileWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvForkliftNo = null;
    target.etSealScan = null;
    target.tvMwTrayNo = null;
    target.viewMobileWorkUpload = null;
    target.llMobileInfo = null;
    target.llAllChangeInfo = null;
    target.btnHelpWork = null;
    target.rvMobileInfo = null;

    // Each listener is removed before the view reference is dropped, since every listener holds
    // the activity through target.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    btnHelpWorkView.setOnClickListener(null);
    btnHelpWorkView = null;
    btnMobileWorkUploadView.setOnClickListener(null);
    btnMobileWorkUploadView = null;
    btnMwSelectView.setOnClickListener(null);
    btnMwSelectView = null;
    btnMobileSelectView.setOnClickListener(null);
    btnMobileSelectView = null;
    btnMobileErrorUploadView.setOnClickListener(null);
    btnMobileErrorUploadView = null;
  }
}
