/*
 * Binds CallForkliftActivity's title views and two input fields, and routes the back, call and
 * scan views to its onClick(View). The three clickable views are held here only so unbind can
 * detach their listeners. unbind also nulls the four activity fields and throws if it is called a
 * second time.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CallForkliftActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CallForkliftActivity target;

  private View viewLeftTitleButton;

  /**
   * Holds the call view only so unbind can remove its listener; the activity keeps no field for
   * it.
   */
  private View viewBtnCall;

  private View viewBtnMobileSacn;

  public CallForkliftActivity_ViewBinding(CallForkliftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallForkliftActivity_ViewBinding(final CallForkliftActivity target, View source) {
    this.target = target;

    View view;
    // rightBtn and titleText are filled here before the activity's initTitle runs, which uses
    // both.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // A missing or wrongly typed input view throws during binding, so onClick can read both inputs
    // without null checks.
    target.etBarCodeNum = Utils.findRequiredViewAsType(source, R.id.et_bar_code_num, "field 'etBarCodeNum'", EditText.class);
    target.etCallNum = Utils.findRequiredViewAsType(source, R.id.et_call_num, "field 'etCallNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // Each listener forwards to the same onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan view has no field in the activity; its click is recognised there by this same id.
    view = Utils.findRequiredView(source, R.id.btn_mobile_sacn, "method 'onClick'");
    viewBtnMobileSacn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallForkliftActivity target = this.target;
    // A second unbind throws here, before any already-cleared view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.etBarCodeNum = null;
    target.etCallNum = null;

    // Clearing the listeners removes the anonymous listener objects that capture the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnMobileSacn.setOnClickListener(null);
    viewBtnMobileSacn = null;
  }
}
