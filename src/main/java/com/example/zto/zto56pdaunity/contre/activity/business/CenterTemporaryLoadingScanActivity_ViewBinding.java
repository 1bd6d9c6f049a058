/*
 * Binds the activity's annotated views and sends clicks from five buttons to its single onClick
 * method, which picks the action by view id. The short constructor uses the window's decor view as
 * the search root. The click views are kept in fields so unbind can detach their listeners, and
 * the target is set to null so a second unbind throws.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterTemporaryLoadingScanActivity_ViewBinding implements Unbinder {
  private CenterTemporaryLoadingScanActivity target;

  /**
   * Each button view is held here only so unbind can clear its listener.
   */
  private View viewLeftTitleButton;

  private View viewBtnBillAdd;

  private View viewBtnAccomplish;

  private View viewBtnRepeal;

  private View viewBtnTemporary;

  /**
   * Used for an activity, where the decor view contains the whole layout.
   */
  public CenterTemporaryLoadingScanActivity_ViewBinding(CenterTemporaryLoadingScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterTemporaryLoadingScanActivity_ViewBinding(final CenterTemporaryLoadingScanActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once and names the field in the message.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill, "field 'etBill'", EditText.class);
    target.rvBillInfo = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rvBillInfo'", RecyclerView.class);
    target.tvBillNumCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillNumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // The debouncing listener drops a quick repeat click, which keeps one press from sending the
    // same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bill_add, "method 'onClick'");
    viewBtnBillAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accomplish, "method 'onClick'");
    viewBtnAccomplish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal, "method 'onClick'");
    viewBtnRepeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temporary, "method 'onClick'");
    viewBtnTemporary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CenterTemporaryLoadingScanActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.rightBtn = null;
    target.titleText = null;
    target.etBill = null;
    target.rvBillInfo = null;
    target.tvBillNumCount = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnBillAdd.setOnClickListener(null);
    viewBtnBillAdd = null;
    viewBtnAccomplish.setOnClickListener(null);
    viewBtnAccomplish = null;
    viewBtnRepeal.setOnClickListener(null);
    viewBtnRepeal = null;
    viewBtnTemporary.setOnClickListener(null);
    viewBtnTemporary = null;
  }
}
