/*
 * Connects CentreLoadingTaskActivity's view fields and buttons to the inflated layout, and clears
 * those links again. The constructor looks up each view by id, assigns four fields, and sends
 * clicks on five buttons to the activity's onClick through debouncing listeners. It keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. unbind may run
 * only once per binding.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Holds the activity and the five clickable views from construction until unbind nulls them.
 */
public class CentreLoadingTaskActivity_ViewBinding implements Unbinder {
  private CentreLoadingTaskActivity target;

  private View viewLeftTitleButton;

  private View viewBtnTrunkLoading;

  private View viewBtnQueryTask;

  private View viewBtnConfirm;

  private View viewBtnAddTask;

  public CentreLoadingTaskActivity_ViewBinding(CentreLoadingTaskActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CentreLoadingTaskActivity_ViewBinding(final CentreLoadingTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted description appears in that error.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvTaskInfo = Utils.findRequiredViewAsType(source, R.id.lv_task_info, "field 'lvTaskInfo'", ListView.class);
    // This button is both a field and a click target, so it is looked up once, cast to Button, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_trunk_loading, "field 'btnTrunkLoading' and method 'onClick'");
    target.btnTrunkLoading = Utils.castView(view, R.id.btn_trunk_loading, "field 'btnTrunkLoading'", Button.class);
    viewBtnTrunkLoading = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot, for example,
    // send two queries or start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_add_task, "method 'onClick'");
    viewBtnAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CentreLoadingTaskActivity target = this.target;
    // A second call throws instead of failing silently on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before its fields, so any later unbind fails at the check above.
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvTaskInfo = null;
    target.btnTrunkLoading = null;

    // Removes each listener before dropping the view reference, so the detached views no longer
    // hold a path back to the activity through target.
    viewBtnTrunkLoading.setOnClickListener(null);
    viewBtnTrunkLoading = null;
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnQueryTask.setOnClickListener(null);
    viewBtnQueryTask = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnAddTask.setOnClickListener(null);
    viewBtnAddTask = null;
  }
}
