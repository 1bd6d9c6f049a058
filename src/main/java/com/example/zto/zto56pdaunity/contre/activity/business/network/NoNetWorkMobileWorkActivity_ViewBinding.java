/*
 * ButterKnife view binding for NoNetWorkMobileWorkActivity. The two-argument constructor finds
 * each required view in the source view and casts it into the activity's fields. For the five
 * clickable ids it attaches a debouncing listener that forwards to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the fields
 * and listeners and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkMobileWorkActivity_ViewBinding implements Unbinder {
  private NoNetWorkMobileWorkActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewMobileWorkUpload;

  private View viewLeftTitleButton;

  private View viewMwSelect;

  private View viewRightTitleButton;

  private View viewRepealUnloadingBill;

  @UiThread
  public NoNetWorkMobileWorkActivity_ViewBinding(NoNetWorkMobileWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetWorkMobileWorkActivity_ViewBinding(final NoNetWorkMobileWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    viewRightTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one call, with no listener kept.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.noNetEtSealScan = Utils.findRequiredViewAsType(source, R.id.no_net_et_seal_scan, "field 'noNetEtSealScan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.no_net_btn_mw_select, "field 'noNetBtnMwSelect' and method 'onClick'");
    target.noNetBtnMwSelect = Utils.castView(view, R.id.no_net_btn_mw_select, "field 'noNetBtnMwSelect'", Button.class);
    viewMwSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_net_btn_mobile_work_upload, "field 'noNetBtnMobileWorkUpload' and method 'onClick'");
    target.noNetBtnMobileWorkUpload = Utils.castView(view, R.id.no_net_btn_mobile_work_upload, "field 'noNetBtnMobileWorkUpload'", Button.class);
    viewMobileWorkUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noNetTvForkliftNo = Utils.findRequiredViewAsType(source, R.id.no_net_tv_forklift_no, "field 'noNetTvForkliftNo'", TextView.class);
    target.noNetTvChildNo = Utils.findRequiredViewAsType(source, R.id.no_net_tv_child_no, "field 'noNetTvChildNo'", TextView.class);
    target.noNetViewMobileWorkState = Utils.findRequiredView(source, R.id.no_net_view_mobile_work_upload, "field 'noNetViewMobileWorkState'");
    target.noNetTvMwTrayNo = Utils.findRequiredViewAsType(source, R.id.no_net_tv_mw_tray_no, "field 'noNetTvMwTrayNo'", TextView.class);
    target.noNetRecycler = Utils.findRequiredViewAsType(source, R.id.not_net_mobile_work_recycler, "field 'noNetRecycler'", RecyclerView.class);
    target.btnRepealUnloadingMobile = Utils.findRequiredViewAsType(source, R.id.btn_repeal_unloading_mobile, "field 'btnRepealUnloadingMobile'", CheckBox.class);
    // This id is bound for clicks only and has no activity field. Its checkbox is bound separately
    // above and is toggled by the activity's onClick.
    view = Utils.findRequiredView(source, R.id.ll_repeal_unloading_bill, "method 'onClick'");
    viewRepealUnloadingBill = view;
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
    NoNetWorkMobileWorkActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.noNetEtSealScan = null;
    target.noNetBtnMwSelect = null;
    target.noNetBtnMobileWorkUpload = null;
    target.noNetTvForkliftNo = null;
    target.noNetTvChildNo = null;
    target.noNetViewMobileWorkState = null;
    target.noNetTvMwTrayNo = null;
    target.noNetRecycler = null;
    target.btnRepealUnloadingMobile = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewRightTitleButton.setOnClickListener(null);
    viewRightTitleButton = null;
    viewMwSelect.setOnClickListener(null);
    viewMwSelect = null;
    viewMobileWorkUpload.setOnClickListener(null);
    viewMobileWorkUpload = null;
    viewRepealUnloadingBill.setOnClickListener(null);
    viewRepealUnloadingBill = null;
  }
}
