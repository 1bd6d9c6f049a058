/*
 * Binds the sign-operation activity's widgets from its inflated layout and routes their clicks
 * back to it, using the ButterKnife Unbinder contract. The two-argument constructor looks up each
 * required view by resource id, stores 29 of them into the activity's fields and attaches a
 * debounced click listener to 11 views that all forward to the activity's single onClick method.
 * The binding keeps its own references to those 11 clickable views, because six of them have no
 * field on the activity. unbind reverses the work: it clears the activity's fields, removes every
 * listener and marks the binding as spent, so it may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Holds the activity only between construction and unbind; the view references below exist so that
 * unbind can detach listeners without going through the activity.
 */
public class SignOperationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second call
   * and reject it.
   */
  private SignOperationActivity target;

  /**
   * Each of these eleven fields holds a view that received a click listener, whether or not the
   * activity also keeps a field for it.
   */
  private View leftTitleButtonView;
  private View rightTitleButtonView;
  private View spSignOperationWhyView;
  private View spPopView;
  private View btnQueryBillnumView;
  private View scanIssuePhotoView;
  private View llSignTypeElectronicView;
  private View llSignTypePhotoView;
  private View btnSignUploadDataView;
  private View llSignTypeNormalView;
  private View llSignTypeAbnormalView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view, or every required lookup fails.
   */
  public SignOperationActivity_ViewBinding(SignOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the source hierarchy makes the required lookup throw, so the layout must
   * contain every id named below; a cast to the wrong widget type also throws.
   */
  public SignOperationActivity_ViewBinding(final SignOperationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message, naming the field and method
    // that needed this view when it cannot be found.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // Every listener in this constructor calls the same target.onClick and passes the clicked
    // view, so the activity must tell the sources apart by view id; the debouncing base class
    // drops a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    rightTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, with no listener, use the combined find-and-cast call and are
    // not kept on this binding, since unbind has no listener to remove from them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llAbnormalSignView = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_sign_view, "field 'llAbnormalSignView'", LinearLayout.class);
    // Bound both as a field and as a click source, so the same view is kept twice: once on the
    // activity and once in spSignOperationWhyView.
    view = Utils.findRequiredView(source, R.id.sp_sign_operation_why, "field 'spSignOperationWhy' and method 'onClick'");
    target.spSignOperationWhy = Utils.castView(view, R.id.sp_sign_operation_why, "field 'spSignOperationWhy'", LinearLayout.class);
    spSignOperationWhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSignOperationWhy = Utils.findRequiredViewAsType(source, R.id.ll_sign_operation_why, "field 'llSignOperationWhy'", LinearLayout.class);
    target.llProblemDescribe = Utils.findRequiredViewAsType(source, R.id.ll_problem_describe, "field 'llProblemDescribe'", LinearLayout.class);
    target.tvSignOperationWhy = Utils.findRequiredViewAsType(source, R.id.tv_sign_operation_why, "field 'tvSignOperationWhy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sp_pop, "field 'spPop' and method 'onClick'");
    target.spPop = Utils.castView(view, R.id.sp_pop, "field 'spPop'", LinearLayout.class);
    spPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    target.tvRecieveCustomer = Utils.findRequiredViewAsType(source, R.id.tv_recieve_customer, "field 'tvRecieveCustomer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPicec = Utils.findRequiredViewAsType(source, R.id.tv_picec, "field 'tvPicec'", TextView.class);
    target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'tvPackageType'", TextView.class);
    target.tvFreightCharge = Utils.findRequiredViewAsType(source, R.id.tv_freight_charge, "field 'tvFreightCharge'", TextView.class);
    target.etSignUser = Utils.findRequiredViewAsType(source, R.id.et_sign_user, "field 'etSignUser'", EditText.class);
    target.etProblemDescribe = Utils.findRequiredViewAsType(source, R.id.et_problem_describe, "field 'etProblemDescribe'", EditText.class);
    target.problemRecycler = Utils.findRequiredViewAsType(source, R.id.problem_recycler, "field 'problemRecycler'", RecyclerView.class);
    // Bound like the title buttons; the query button is the fifth and last view here stored both
    // as an activity field and as a listener view.
    view = Utils.findRequiredView(source, R.id.btn_query_billnum, "field 'btnQueryBillnum' and method 'onClick'");
    target.btnQueryBillnum = Utils.castView(view, R.id.btn_query_billnum, "field 'btnQueryBillnum'", Button.class);
    btnQueryBillnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignTypeNormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_normal, "field 'tvSignTypeNormal'", TextView.class);
    target.imgSignTypeNormal = Utils.findRequiredViewAsType(source, R.id.img_sign_type_normal, "field 'imgSignTypeNormal'", ImageView.class);
    target.tvSignTypeAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_abnormal, "field 'tvSignTypeAbnormal'", TextView.class);
    target.imgSignTypeAbnormal = Utils.findRequiredViewAsType(source, R.id.img_sign_type_abnormal, "field 'imgSignTypeAbnormal'", ImageView.class);
    target.tvSignTypeElectronic = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_electronic, "field 'tvSignTypeElectronic'", TextView.class);
    target.imgSignTypeElectronic = Utils.findRequiredViewAsType(source, R.id.img_sign_type_electronic, "field 'imgSignTypeElectronic'", ImageView.class);
    target.tvSignTypePhoto = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_photo, "field 'tvSignTypePhoto'", TextView.class);
    target.imgSignTypePhoto = Utils.findRequiredViewAsType(source, R.id.img_sign_type_photo, "field 'imgSignTypePhoto'", ImageView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    // From here on the views have a listener but no activity field, so the binding's own reference
    // is the only one that lets unbind reach them later.
    view = Utils.findRequiredView(source, R.id.scan_issue_photo, "method 'onClick'");
    scanIssuePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_type_electronic, "method 'onClick'");
    llSignTypeElectronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_type_photo, "method 'onClick'");
    llSignTypePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload button is found only to attach its click handler; the activity never receives a
    // field for it.
    view = Utils.findRequiredView(source, R.id.btn_sign_upload_data, "method 'onClick'");
    btnSignUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_type_normal, "method 'onClick'");
    llSignTypeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_type_abnormal, "method 'onClick'");
    llSignTypeAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up; a second call throws because the target has already
   * been set to null.
   */
  @Override
  public void unbind() {
    // Copying the target into a local first and nulling the field before the cleanup means a call
    // that fails partway still cannot be repeated.
    SignOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 29 fields stops the activity from holding views past this point; code in the
    // activity that reads them afterwards sees null.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.llAbnormalSignView = null;
    target.spSignOperationWhy = null;
    target.llSignOperationWhy = null;
    target.llProblemDescribe = null;
    target.tvSignOperationWhy = null;
    target.spPop = null;
    target.tvPop = null;
    target.etBillNumber = null;
    target.tvRecieveCustomer = null;
    target.tvPhone = null;
    target.tvPicec = null;
    target.tvPackageType = null;
    target.tvFreightCharge = null;
    target.etSignUser = null;
    target.etProblemDescribe = null;
    target.problemRecycler = null;
    target.btnQueryBillnum = null;
    target.tvSignTypeNormal = null;
    target.imgSignTypeNormal = null;
    target.tvSignTypeAbnormal = null;
    target.imgSignTypeAbnormal = null;
    target.tvSignTypeElectronic = null;
    target.imgSignTypeElectronic = null;
    target.tvSignTypePhoto = null;
    target.imgSignTypePhoto = null;
    target.tvSignType = null;

    // Each anonymous listener captures the activity, so removing it from the view breaks the link
    // from the view back to the activity before the reference is dropped.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    spSignOperationWhyView.setOnClickListener(null);
    spSignOperationWhyView = null;
    spPopView.setOnClickListener(null);
    spPopView = null;
    btnQueryBillnumView.setOnClickListener(null);
    btnQueryBillnumView = null;
    scanIssuePhotoView.setOnClickListener(null);
    scanIssuePhotoView = null;
    llSignTypeElectronicView.setOnClickListener(null);
    llSignTypeElectronicView = null;
    llSignTypePhotoView.setOnClickListener(null);
    llSignTypePhotoView = null;
    btnSignUploadDataView.setOnClickListener(null);
    btnSignUploadDataView = null;
    llSignTypeNormalView.setOnClickListener(null);
    llSignTypeNormalView = null;
    llSignTypeAbnormalView.setOnClickListener(null);
    llSignTypeAbnormalView = null;
  }
}
