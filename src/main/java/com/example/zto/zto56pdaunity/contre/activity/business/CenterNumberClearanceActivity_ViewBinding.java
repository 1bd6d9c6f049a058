/*
 * Connects CenterNumberClearanceActivity to its layout. The constructor finds each required view
 * under the root, assigns it to the activity's field, and sends clicks on the back, download and
 * clearance buttons to the activity's onClick. unbind undoes this by clearing those fields and
 * listeners, and a second call throws.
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

public class CenterNumberClearanceActivity_ViewBinding implements Unbinder {
  private CenterNumberClearanceActivity target;

  private View leftTitleButtonView;

  private View taskDownloadView;

  private View centerRtUnloadingView;

  public CenterNumberClearanceActivity_ViewBinding(CenterNumberClearanceActivity target) {
    // With no root given, the search starts at the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CenterNumberClearanceActivity_ViewBinding(final CenterNumberClearanceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed id
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etTaskNo = Utils.findRequiredViewAsType(source, R.id.et_taskNo, "field 'etTaskNo'", EditText.class);
    target.rvCleananceStandSiteName = Utils.findRequiredViewAsType(source, R.id.rv_clearance_stand_site_name, "field 'rvCleananceStandSiteName'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_download, "method 'onClick'");
    taskDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_rt_unloading, "method 'onClick'");
    centerRtUnloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CenterNumberClearanceActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind becomes an error instead of a
    // second cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etTaskNo = null;
    target.rvCleananceStandSiteName = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    taskDownloadView.setOnClickListener(null);
    taskDownloadView = null;
    centerRtUnloadingView.setOnClickListener(null);
    centerRtUnloadingView = null;
  }
}
