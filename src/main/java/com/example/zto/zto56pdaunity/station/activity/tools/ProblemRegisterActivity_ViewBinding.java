/*
 * Fills 17 view fields of ProblemRegisterActivity from its layout by id and type, and sets each
 * back to null in unbind. No listeners are attached here. Any field added to one method needs the
 * matching line in the other, or unbind leaves that view referenced.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProblemRegisterActivity_ViewBinding implements Unbinder {
  private ProblemRegisterActivity target;

  @UiThread
  public ProblemRegisterActivity_ViewBinding(ProblemRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemRegisterActivity_ViewBinding(ProblemRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not in the layout or the view is not
    // of the given class; the quoted text names the field in that message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.scan_issue_photo, "field 'photoBtn'", Button.class);
    target.problemRecycler = Utils.findRequiredViewAsType(source, R.id.problem_recycler, "field 'problemRecycler'", RecyclerView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    target.btnCheckBill = Utils.findRequiredViewAsType(source, R.id.btn_check_bill_number, "field 'btnCheckBill'", Button.class);
    target.tvInformSite = Utils.findRequiredViewAsType(source, R.id.tv_inform_site, "field 'tvInformSite'", TextView.class);
    target.btnDirectUpload = Utils.findRequiredViewAsType(source, R.id.btn_direct_upload, "field 'btnDirectUpload'", Button.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_problem_describe, "field 'etDescribe'", EditText.class);
    target.llChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'llChooseDate'", LinearLayout.class);
    target.llProblemSelectBtn = Utils.findRequiredViewAsType(source, R.id.ll_problem_select_btn, "field 'llProblemSelectBtn'", LinearLayout.class);
    target.llProblemRemark = Utils.findRequiredViewAsType(source, R.id.ll_problem_remark, "field 'llProblemRemark'", LinearLayout.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    // If any lookup fails, this.target and the fields before it are already assigned.
    target.tvProblemRemark = Utils.findRequiredViewAsType(source, R.id.tv_problem_remark, "field 'tvProblemRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemRegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches every later call.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.photoBtn = null;
    target.problemRecycler = null;
    target.etBillNumber = null;
    target.btnCheckBill = null;
    target.tvInformSite = null;
    target.btnDirectUpload = null;
    target.btnRecord = null;
    target.etDescribe = null;
    target.llChooseDate = null;
    target.llProblemSelectBtn = null;
    target.llProblemRemark = null;
    target.tvProblemType = null;
    target.tvChooseDate = null;
    target.tvProblemRemark = null;
  }
}
