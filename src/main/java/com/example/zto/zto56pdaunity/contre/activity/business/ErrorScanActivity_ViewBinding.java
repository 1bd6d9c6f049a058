/*
 * Binds ErrorScanActivity's title text, right title button and scan RecyclerView into its fields,
 * and sends only left-title-button clicks, debounced, to the activity's onClick(View). unbind()
 * clears those fields and that listener and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ErrorScanActivity_ViewBinding implements Unbinder {
  private ErrorScanActivity target;

  private View leftTitleButtonView;

  public ErrorScanActivity_ViewBinding(ErrorScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorScanActivity_ViewBinding(final ErrorScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The right title button is bound as a field only and gets no listener, which matches the
    // activity hiding it.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.rvErrorScanDate = Utils.findRequiredViewAsType(source, R.id.rv_error_scan_date, "field 'rvErrorScanDate'", RecyclerView.class);
    // The left button is held only in leftTitleButtonView, because unbind() needs it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorScanActivity target = this.target;
    // A second call throws, since the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.rvErrorScanDate = null;

    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
