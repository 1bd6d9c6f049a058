/*
 * Binds NoNetWorkRtUnLoadAddTaskActivity's title, the two input fields, the count label and the
 * two lists into its fields. It sends clicks on back, submit, add-number and add-seal to the
 * activity's onClick, which switches on the view id. unbind clears those fields and detaches the
 * four listeners, and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkRtUnLoadAddTaskActivity_ViewBinding implements Unbinder {
  private NoNetWorkRtUnLoadAddTaskActivity target;

  private View viewLeftTitleButton;

  private View viewDataDownload;

  private View viewEwbsnoAdd;

  private View viewSealAdd;

  public NoNetWorkRtUnLoadAddTaskActivity_ViewBinding(NoNetWorkRtUnLoadAddTaskActivity target) {
    // The decor view is the search root, so the activity must have called setContentView before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkRtUnLoadAddTaskActivity_ViewBinding(final NoNetWorkRtUnLoadAddTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, naming the field given in the
    // quoted text.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etReceipScan = Utils.findRequiredViewAsType(source, R.id.et_receip_scan, "field 'etReceipScan'", EditText.class);
    target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
    target.tvEwbsScanCount = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_scan_count, "field 'tvEwbsScanCount'", TextView.class);
    target.lvEwbsList = Utils.findRequiredViewAsType(source, R.id.lv_ewbslistno_scan_item, "field 'lvEwbsList'", ListView.class);
    target.lvSealList = Utils.findRequiredViewAsType(source, R.id.lv_seal_item, "field 'lvSealList'", ListView.class);
    // The debouncing listener drops repeat taps until the first tap has gone through the main
    // thread, which keeps a double tap on submit from starting two screens.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_download, "method 'onClick'");
    viewDataDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ewbsno_add, "method 'onClick'");
    viewEwbsnoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seal_add, "method 'onClick'");
    viewSealAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkRtUnLoadAddTaskActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.etReceipScan = null;
    target.etSealScan = null;
    target.tvEwbsScanCount = null;
    target.lvEwbsList = null;
    target.lvSealList = null;

    // Listeners are removed before the view references are dropped, so later taps no longer reach
    // the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewDataDownload.setOnClickListener(null);
    viewDataDownload = null;
    viewEwbsnoAdd.setOnClickListener(null);
    viewEwbsnoAdd = null;
    viewSealAdd.setOnClickListener(null);
    viewSealAdd = null;
  }
}
