/*
 * Connects CenterUnloadingTaskActivity to its layout. It looks up each view by id, stores five of
 * them in the activity's fields, and routes clicks on the back, OK and query buttons to the
 * activity's onClick through debouncing listeners. The query button gets a listener but no field.
 * unbind reverses this by nulling the fields and detaching the listeners, and it can run only
 * once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterUnloadingTaskActivity_ViewBinding implements Unbinder {
  private CenterUnloadingTaskActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View leftTitleButtonView;

  private View btnTaskOkView;

  private View btnTaskSelectView;

  @UiThread
  public CenterUnloadingTaskActivity_ViewBinding(CenterUnloadingTaskActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterUnloadingTaskActivity_ViewBinding(final CenterUnloadingTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so each
    // of these ids must exist there.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvTaskItem = Utils.findRequiredViewAsType(source, R.id.rv_task_item, "field 'rvTaskItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_ok, "field 'btnTaskOk' and method 'onClick'");
    target.btnTaskOk = Utils.castView(view, R.id.btn_task_ok, "field 'btnTaskOk'", Button.class);
    btnTaskOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The query button is used only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_task_select, "method 'onClick'");
    btnTaskSelectView = view;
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
    CenterUnloadingTaskActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.rvTaskItem = null;
    target.btnTaskOk = null;

    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnTaskOkView.setOnClickListener(null);
    btnTaskOkView = null;
    btnTaskSelectView.setOnClickListener(null);
    btnTaskSelectView = null;
  }
}
