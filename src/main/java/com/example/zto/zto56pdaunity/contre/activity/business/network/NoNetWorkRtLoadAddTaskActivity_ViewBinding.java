/*
 * Connects the activity's four view fields to their layout views and routes clicks on three
 * buttons to the activity's onClick. It does this through debouncing listeners. unbind reverses
 * all of it and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkRtLoadAddTaskActivity_ViewBinding implements Unbinder {
  private NoNetWorkRtLoadAddTaskActivity target;

  private View leftTitleButtonView;

  private View siteNameSelectView;

  private View dataDownloadView;

  public NoNetWorkRtLoadAddTaskActivity_ViewBinding(NoNetWorkRtLoadAddTaskActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkRtLoadAddTaskActivity_ViewBinding(final NoNetWorkRtLoadAddTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field if an id is absent from the layout
    // or has the wrong view type.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    target.tvRtUnloadStandSiteNam = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_stand_site_name, "field 'tvRtUnloadStandSiteNam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    // Each clickable view is kept in a field so unbind can detach its listener later.
    leftTitleButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on submit does not start
    // the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_site_name_select, "method 'onClick'");
    siteNameSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_download, "method 'onClick'");
    dataDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkRtLoadAddTaskActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.etCarCode = null;
    target.tvRtUnloadStandSiteNam = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    siteNameSelectView.setOnClickListener(null);
    siteNameSelectView = null;
    dataDownloadView.setOnClickListener(null);
    dataDownloadView = null;
  }
}
