/*
 * Fills QueryTaskActivity's annotated fields with views found under a source view, and sends
 * clicks on five views to target.onclick. The one-argument constructor uses the window's decor
 * view as the source, so it needs setContentView to have run first. unbind reverses everything and
 * may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QueryTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private QueryTaskActivity target;

  /**
   * These references are kept only so unbind can detach their listeners.
   */
  private View rightTitleButtonView;
  private View beginDateView;
  private View endDateView;
  private View leftTitleButtonView;
  private View queryTaskButtonView;

  @UiThread
  public QueryTaskActivity_ViewBinding(QueryTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryTaskActivity_ViewBinding(final QueryTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found in the source view.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    rightTitleButtonView = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before delegating to
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_date, "field 'tvBeginDate' and method 'onclick'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
    beginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onclick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.rv_task_info, "field 'taskInfoView'", RecyclerView.class);
    // The back button and the query button get only a click listener, since the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onclick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_task, "method 'onclick'");
    queryTaskButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryTaskActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.taskInfoView = null;

    // Detaching listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    beginDateView.setOnClickListener(null);
    beginDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    queryTaskButtonView.setOnClickListener(null);
    queryTaskButtonView = null;
  }
}
