/*
 * Wires the outsourcing clock screen. It fills the activity's title and right-button fields and
 * sends clicks from the back button and the sign-in and sign-out buttons to its onClick(View). The
 * three clickable views have no activity field, so they are held here only to let unbind remove
 * their listeners.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class OutsourcingClockActivity_ViewBinding implements Unbinder {
  private OutsourcingClockActivity target;

  private View leftTitleButtonView;

  private View signInButtonView;

  private View signOutButtonView;

  public OutsourcingClockActivity_ViewBinding(OutsourcingClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain all
   * five ids.
   */
  public OutsourcingClockActivity_ViewBinding(final OutsourcingClockActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    // Listener-only binding; the activity's onClick tells this view from the sign buttons by id.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "method 'onClick'");
    signOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutsourcingClockActivity target = this.target;
    // A second call throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;

    // Removing the listeners keeps clicks after unbind away from the activity.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
  }
}
