/*
 * Binds BasicUnloadingActivity's title bar, task list and three task buttons, and sends five kinds
 * of click to the activity's single onClick(View). Both title buttons, task OK and task start are
 * stored in the activity and also get listeners. Task select only gets a listener. After unbind
 * the activity's fields are null and none of these views still calls into it.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class BasicUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; cleared by unbind so a second unbind can be detected.
   */
  private BasicUnloadingActivity target;

  private View viewLeftTitleButton;

  private View viewRightTitleButton;

  private View viewBtnTaskOk;

  private View viewBtnTaskSelect;

  private View viewBtnTaskStart;

  public BasicUnloadingActivity_ViewBinding(BasicUnloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicUnloadingActivity_ViewBinding(final BasicUnloadingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses: castView checks the type for the leftBtn field, and the same
    // view gets the click listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the right title button is clickable, so it is stored and given a listener, and unbind
    // must clear that listener as well.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    viewRightTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The RecyclerView is only bound; setting its adapter and layout manager is left to the
    // activity.
    target.rvTaskItem = Utils.findRequiredViewAsType(source, R.id.rv_task_item, "field 'rvTaskItem'", RecyclerView.class);
    // Task OK and task start are stored as Buttons, so the activity can change them as well as
    // receive their clicks.
    view = Utils.findRequiredView(source, R.id.btn_task_ok, "field 'btnTaskOk' and method 'onClick'");
    target.btnTaskOk = Utils.castView(view, R.id.btn_task_ok, "field 'btnTaskOk'", Button.class);
    viewBtnTaskOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_start, "field 'btnTaskStart' and method 'onClick'");
    target.btnTaskStart = Utils.castView(view, R.id.btn_task_start, "field 'btnTaskStart'", Button.class);
    viewBtnTaskStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Task select has no field in the activity; onClick recognises it only by its id.
    view = Utils.findRequiredView(source, R.id.btn_task_select, "method 'onClick'");
    viewBtnTaskSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicUnloadingActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.rvTaskItem = null;
    target.btnTaskOk = null;
    target.btnTaskStart = null;

    // Detaching the listeners drops the anonymous listener objects that capture the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewRightTitleButton.setOnClickListener(null);
    viewRightTitleButton = null;
    viewBtnTaskOk.setOnClickListener(null);
    viewBtnTaskOk = null;
    viewBtnTaskStart.setOnClickListener(null);
    viewBtnTaskStart = null;
    viewBtnTaskSelect.setOnClickListener(null);
    viewBtnTaskSelect = null;
  }
}
