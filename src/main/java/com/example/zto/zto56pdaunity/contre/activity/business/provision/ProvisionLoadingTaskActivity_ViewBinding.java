/*
 * Connects ProvisionLoadingTaskActivity to its layout. The constructor looks up the title views,
 * the task list and the trunk loading button and stores them in the activity's fields. It routes
 * clicks on four buttons (back, query, confirm and trunk loading) to the activity's single
 * onClick, which tells them apart by view id. unbind clears those fields, removes the listeners
 * and can run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProvisionLoadingTaskActivity_ViewBinding implements Unbinder {
  private ProvisionLoadingTaskActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBtnTrunkLoading;

  private View viewBtnQueryTask;

  private View viewBtnConfirm;

  private View viewLeftTitleButton;

  public ProvisionLoadingTaskActivity_ViewBinding(
      ProvisionLoadingTaskActivity target) {
    // This constructor uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProvisionLoadingTaskActivity_ViewBinding(
      final ProvisionLoadingTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvTaskInfo = Utils.findRequiredViewAsType(source, R.id.lv_task_info, "field 'lvTaskInfo'", ListView.class);
    // btn_trunk_loading is both a field and a click target. It is found once, cast to Button with
    // a type check, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_trunk_loading, "field 'btnTrunkLoading' and method 'onClick'");
    target.btnTrunkLoading = Utils.castView(view, R.id.btn_trunk_loading, "field 'btnTrunkLoading'", Button.class);
    viewBtnTrunkLoading = view;
    // Each listener is debounced, so a double tap on the same button reaches onClick only once.
    // This keeps confirm from starting the start-loading screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, query and confirm buttons are bound only as click targets, so no activity field
    // holds them.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_task, "method 'onClick'");
    viewBtnQueryTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProvisionLoadingTaskActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvTaskInfo = null;
    // Once these fields are nulled, any later access to them in the activity finds null.
    target.btnTrunkLoading = null;

    viewBtnTrunkLoading.setOnClickListener(null);
    viewBtnTrunkLoading = null;
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnQueryTask.setOnClickListener(null);
    viewBtnQueryTask = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
