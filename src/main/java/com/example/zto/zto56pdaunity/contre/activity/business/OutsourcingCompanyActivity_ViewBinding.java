/*
 * Binds the outsourcing-company screen's views to OutsourcingCompanyActivity. The constructor
 * looks up four required views by id and stores them in the activity's fields. It then attaches
 * click listeners to three buttons, and all three forward to the activity's single onClick, which
 * tells them apart by view id. unbind reverses this: it nulls those fields, detaches the listeners
 * and marks the binding as cleared, so it can run successfully only once.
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

/**
 * Class: 外协公司选择页面视图绑定
 */

public class OutsourcingCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity; it is set to null on unbind, which is how a second
   * unbind call is detected.
   */
  private OutsourcingCompanyActivity target;

  /**
   * Each clickable view is kept in a field so that unbind can remove its listener later.
   */
  private View viewLeftTitleButton;

  private View viewBtnSelectCompany;

  private View viewBtnNext;

  public OutsourcingCompanyActivity_ViewBinding(OutsourcingCompanyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public OutsourcingCompanyActivity_ViewBinding(final OutsourcingCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these ids fails here at bind time rather than later with a null field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_company, "method 'onClick'");
    viewBtnSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutsourcingCompanyActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.etCompanyName = null;
    target.rvCompany = null;

    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnSelectCompany.setOnClickListener(null);
    viewBtnSelectCompany = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
