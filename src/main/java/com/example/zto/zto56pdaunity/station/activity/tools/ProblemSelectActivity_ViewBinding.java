/*
 * Connects ProblemSelectActivity's view fields and click handling to its layout. Each field is
 * found by id with a required lookup, and both the back button and the query button forward their
 * clicks to the activity's onClick. unbind undoes this by nulling the fields and detaching both
 * listeners, and it can run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProblemSelectActivity_ViewBinding implements Unbinder {
  private ProblemSelectActivity target;

  private View leftTitleButtonView;

  private View selectProblemButtonView;

  @UiThread
  public ProblemSelectActivity_ViewBinding(ProblemSelectActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemSelectActivity_ViewBinding(final ProblemSelectActivity target, View source) {
    this.target = target;

    View view;
    // The back button both fills leftBtn and gets a click listener; the description text names
    // both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvProblemInfo = Utils.findRequiredViewAsType(source, R.id.rv_problem_info, "field 'rvProblemInfo'", RecyclerView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    // The query button is not stored on the activity; only this class keeps it, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_select_problem, "method 'onClick'");
    selectProblemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemSelectActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.rvProblemInfo = null;
    target.etBillNumber = null;

    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    selectProblemButtonView.setOnClickListener(null);
    selectProblemButtonView = null;
  }
}
