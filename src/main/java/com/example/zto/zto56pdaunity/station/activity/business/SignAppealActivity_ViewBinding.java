/*
 * Binds the appeal screen's six views into the activity's fields. It also routes clicks on the
 * back, photo and upload buttons to the activity's single onClick, which switches on the clicked
 * view's id. The one-argument constructor searches the window decor view. Unbind nulls the fields
 * and removes the three listeners, and calling it a second time throws.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SignAppealActivity_ViewBinding implements Unbinder {
  private SignAppealActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views, since the activity has no
   * fields for them.
   */
  private View leftTitleButtonView;
  private View scanIssuePhotoView;
  private View btnSignUploadDataView;

  public SignAppealActivity_ViewBinding(SignAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignAppealActivity_ViewBinding(final SignAppealActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    target.etProblemDescribe = Utils.findRequiredViewAsType(source, R.id.et_problem_describe, "field 'etProblemDescribe'", EditText.class);
    target.problemRecycler = Utils.findRequiredViewAsType(source, R.id.problem_recycler, "field 'problemRecycler'", RecyclerView.class);
    target.etProblemDescribeNum = Utils.findRequiredViewAsType(source, R.id.et_problem_describe_num, "field 'etProblemDescribeNum'", TextView.class);
    // The quoted method name appears only in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    // The debouncing wrapper passes a click on to onClick only when it is not a quick repeat of
    // one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_issue_photo, "method 'onClick'");
    scanIssuePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_upload_data, "method 'onClick'");
    btnSignUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignAppealActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.etBillNumber = null;
    target.etProblemDescribe = null;
    target.problemRecycler = null;
    target.etProblemDescribeNum = null;

    // Listeners are removed before the references are dropped, because afterwards the binding can
    // no longer reach these views.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    scanIssuePhotoView.setOnClickListener(null);
    scanIssuePhotoView = null;
    btnSignUploadDataView.setOnClickListener(null);
    btnSignUploadDataView = null;
  }
}
