/*
 * Wires NewSignOperationActivity's layout to its fields and click handling. The constructor looks
 * up each view by resource id under a root view and stores the typed view into the matching field
 * of the activity. For sixteen views it also installs a debouncing listener that forwards every
 * click to the activity's single onClick(View). Those sixteen views are kept in this object's own
 * fields so that unbind() can strip their listeners later. unbind() may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NewSignOperationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it, and unbind() resets it to null, which is
     * how unbind() detects a second call.
     */
    private NewSignOperationActivity target;

    /**
     * Each of these sixteen fields keeps a view that was given a click listener, including the
     * three views with no matching activity field. This lets unbind() detach the listener without
     * looking the view up again.
     */
    private View leftTitleButtonView;
    private View spSignOperationWhyView;
    private View spPopView;
    private View tvSignExplainPriceView;
    private View tvSignExplainScanView;
    private View btnQueryBillnumView;
    private View tvSignTypeNormalView;
    private View tvSignTypeAbnormalView;
    private View tvSignTypeBatchesView;
    private View tvSignTypeElectronicView;
    private View tvSignTypePhotoView;
    private View scanIssuePhotoView;
    private View llSignPhotoView;
    private View btnSignUploadDataView;
    private View tvSignExplainView;
    private View llBatchesSignDialogView;

    /**
     * Binds against the window's decor view, so every id below is searched for in the whole
     * activity window. The window must already hold the content view, or the required lookups
     * fail.
     */
    public NewSignOperationActivity_ViewBinding(NewSignOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main binding path. target is final because each anonymous listener below captures it. If a
     * required id is absent from source, or its view has the wrong class, the ButterKnife Utils
     * call throws and the quoted description names the field or method in the error. Binding then
     * stops part way, with earlier fields already assigned.
     */
    public NewSignOperationActivity_ViewBinding(final NewSignOperationActivity target, View source) {
        this.target = target;

        // Reused holder for views that need both a field and a listener. findRequiredView gets the
        // view untyped, castView checks its class for the field, and the same reference is then
        // saved locally and given the listener.
        View view;
        // left_title_button both fills leftBtn and forwards its clicks, so onClick receives this
        // id as well as the ids below.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        leftTitleButtonView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one, so a double tap reaches onClick only once. The guard is
        // shared by every such listener. All sixteen listeners forward to the same target.onClick,
        // which must tell views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get a field but no listener. findRequiredViewAsType does the lookup
        // and the class check in one call.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.llAbnormalSignView = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_sign_view, "field 'llAbnormalSignView'", LinearLayout.class);
        // The cast requires the view under sp_sign_operation_why to be a LinearLayout or a
        // subclass. Taps on it still reach onClick.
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
        // From here on, the plain display and input fields are only stored. None of them gets a
        // listener in this constructor.
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
        target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
        target.tvRecieveCustomer = Utils.findRequiredViewAsType(source, R.id.tv_recieve_customer, "field 'tvRecieveCustomer'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPicec = Utils.findRequiredViewAsType(source, R.id.tv_picec, "field 'tvPicec'", TextView.class);
        target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'tvPackageType'", TextView.class);
        target.tvFreightCharge = Utils.findRequiredViewAsType(source, R.id.tv_freight_charge, "field 'tvFreightCharge'", TextView.class);
        target.etSignUser = Utils.findRequiredViewAsType(source, R.id.et_sign_user, "field 'etSignUser'", EditText.class);
        target.etProblemDescribe = Utils.findRequiredViewAsType(source, R.id.et_problem_describe, "field 'etProblemDescribe'", EditText.class);
        // Although these two share the et prefix of the EditText fields, they are bound as
        // TextView, so the layout may hold any TextView subclass under these ids.
        target.etProblemDescribeXin = Utils.findRequiredViewAsType(source, R.id.et_problem_describe_xin, "field 'etProblemDescribeXin'", TextView.class);
        target.etProblemDescribeNum = Utils.findRequiredViewAsType(source, R.id.et_problem_describe_num, "field 'etProblemDescribeNum'", TextView.class);
        target.llBatchesLittleThree = Utils.findRequiredViewAsType(source, R.id.ll_batches_little_three, "field 'llBatchesLittleThree'", LinearLayout.class);
        target.llBatchesLittleTwo = Utils.findRequiredViewAsType(source, R.id.ll_batches_little_two, "field 'llBatchesLittleTwo'", LinearLayout.class);
        target.llBatchesLittle = Utils.findRequiredViewAsType(source, R.id.ll_batches_little, "field 'llBatchesLittle'", LinearLayout.class);
        target.llBatchesLittleFive = Utils.findRequiredViewAsType(source, R.id.ll_batches_little_five, "field 'llBatchesLittleFive'", LinearLayout.class);
        target.tvBatchesLittleFour = Utils.findRequiredViewAsType(source, R.id.tv_batches_little_four, "field 'tvBatchesLittleFour'", TextView.class);
        target.tvSumPiece = Utils.findRequiredViewAsType(source, R.id.tv_sum_piece, "field 'tvSumPiece'", TextView.class);
        target.tvBeforePiece = Utils.findRequiredViewAsType(source, R.id.tv_before_piece, "field 'tvBeforePiece'", TextView.class);
        // The field etSignPiece is bound from the id tv_sign_piece and cast to EditText, so the
        // element with that id must be an EditText or a subclass. Renaming either the field or the
        // id must keep the two paired.
        target.etSignPiece = Utils.findRequiredViewAsType(source, R.id.tv_sign_piece, "field 'etSignPiece'", EditText.class);
        target.tvSignItemNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_item_num, "field 'tvSignItemNum'", TextView.class);
        // The two explain views, like the query button after them, keep both a field and a
        // listener. The activity can change their text or state and also react to taps on them.
        view = Utils.findRequiredView(source, R.id.tv_sign_explain_price, "field 'tvSignExplainPrice' and method 'onClick'");
        target.tvSignExplainPrice = Utils.castView(view, R.id.tv_sign_explain_price, "field 'tvSignExplainPrice'", TextView.class);
        tvSignExplainPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_explain_scan, "field 'tvSignExplainScan' and method 'onClick'");
        target.tvSignExplainScan = Utils.castView(view, R.id.tv_sign_explain_scan, "field 'tvSignExplainScan'", TextView.class);
        tvSignExplainScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The support-library RecyclerView imported above is the class checked here, so the layout
        // must use that same class or the cast fails.
        target.problemRecycler = Utils.findRequiredViewAsType(source, R.id.problem_recycler, "field 'problemRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_query_billnum, "field 'btnQueryBillnum' and method 'onClick'");
        target.btnQueryBillnum = Utils.castView(view, R.id.btn_query_billnum, "field 'btnQueryBillnum'", Button.class);
        btnQueryBillnumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five sign-type views all share onClick. The activity receives the clicked view and
        // can read its id to tell which of the five was tapped.
        view = Utils.findRequiredView(source, R.id.tv_sign_type_normal, "field 'tvSignTypeNormal' and method 'onClick'");
        target.tvSignTypeNormal = Utils.castView(view, R.id.tv_sign_type_normal, "field 'tvSignTypeNormal'", TextView.class);
        tvSignTypeNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_type_abnormal, "field 'tvSignTypeAbnormal' and method 'onClick'");
        target.tvSignTypeAbnormal = Utils.castView(view, R.id.tv_sign_type_abnormal, "field 'tvSignTypeAbnormal'", TextView.class);
        tvSignTypeAbnormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_type_batches, "field 'tvSignTypeBatches' and method 'onClick'");
        target.tvSignTypeBatches = Utils.castView(view, R.id.tv_sign_type_batches, "field 'tvSignTypeBatches'", TextView.class);
        tvSignTypeBatchesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_type_electronic, "field 'tvSignTypeElectronic' and method 'onClick'");
        target.tvSignTypeElectronic = Utils.castView(view, R.id.tv_sign_type_electronic, "field 'tvSignTypeElectronic'", TextView.class);
        tvSignTypeElectronicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_type_photo, "field 'tvSignTypePhoto' and method 'onClick'");
        target.tvSignTypePhoto = Utils.castView(view, R.id.tv_sign_type_photo, "field 'tvSignTypePhoto'", TextView.class);
        tvSignTypePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvSignType, llSignUser and both RadioGroups are only stored. No listener is attached to
        // the two RadioGroups in this constructor.
        target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
        target.llSignUser = Utils.findRequiredViewAsType(source, R.id.ll_sign_user, "field 'llSignUser'", LinearLayout.class);
        target.rgAddressDeliveryType = Utils.findRequiredViewAsType(source, R.id.rg_address_delivery_type, "field 'rgAddressDeliveryType'", RadioGroup.class);
        target.rgDeliveryType = Utils.findRequiredViewAsType(source, R.id.rg_delivery_type, "field 'rgDeliveryType'", RadioGroup.class);
        // scanIssuePhoto must be a Button. llSignPhoto, next, is bound as a clickable
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.scan_issue_photo, "field 'scanIssuePhoto' and method 'onClick'");
        target.scanIssuePhoto = Utils.castView(view, R.id.scan_issue_photo, "field 'scanIssuePhoto'", Button.class);
        scanIssuePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign_photo, "field 'llSignPhoto' and method 'onClick'");
        target.llSignPhoto = Utils.castView(view, R.id.ll_sign_photo, "field 'llSignPhoto'", LinearLayout.class);
        llSignPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three ids carry only a click handler. The description names the method alone,
        // no activity field is assigned, and afterwards the view is reachable only through this
        // object's field.
        view = Utils.findRequiredView(source, R.id.btn_sign_upload_data, "method 'onClick'");
        btnSignUploadDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_explain, "method 'onClick'");
        tvSignExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Final lookup. After it returns, every activity field is set and all sixteen listener
        // views are stored.
        view = Utils.findRequiredView(source, R.id.ll_batches_sign_dialog, "method 'onClick'");
        llBatchesSignDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the binding exactly once. target is read and nulled first, so a repeated call throws
     * IllegalStateException instead of running again. The activity's view fields are set to null,
     * and then each listener is removed.
     */
    @Override
    public void unbind() {
        NewSignOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled, any later use of them in the activity gets null rather than a
        // view of the unbound window.
        target.leftBtn = null;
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
        target.etProblemDescribeXin = null;
        target.etProblemDescribeNum = null;
        target.llBatchesLittleThree = null;
        target.llBatchesLittleTwo = null;
        target.llBatchesLittle = null;
        target.llBatchesLittleFive = null;
        target.tvBatchesLittleFour = null;
        target.tvSumPiece = null;
        target.tvBeforePiece = null;
        target.etSignPiece = null;
        target.tvSignItemNum = null;
        target.tvSignExplainPrice = null;
        target.tvSignExplainScan = null;
        target.problemRecycler = null;
        target.btnQueryBillnum = null;
        target.tvSignTypeNormal = null;
        target.tvSignTypeAbnormal = null;
        target.tvSignTypeBatches = null;
        target.tvSignTypeElectronic = null;
        target.tvSignTypePhoto = null;
        target.tvSignType = null;
        target.llSignUser = null;
        target.rgAddressDeliveryType = null;
        target.rgDeliveryType = null;
        target.scanIssuePhoto = null;
        target.llSignPhoto = null;

        // Each anonymous listener captures the activity, so removing it drops the view's reference
        // back to target. Each field is nulled only after its listener is cleared, because that
        // call needs the reference.
        leftTitleButtonView.setOnClickListener(null);
        leftTitleButtonView = null;
        spSignOperationWhyView.setOnClickListener(null);
        spSignOperationWhyView = null;
        spPopView.setOnClickListener(null);
        spPopView = null;
        tvSignExplainPriceView.setOnClickListener(null);
        tvSignExplainPriceView = null;
        tvSignExplainScanView.setOnClickListener(null);
        tvSignExplainScanView = null;
        btnQueryBillnumView.setOnClickListener(null);
        btnQueryBillnumView = null;
        tvSignTypeNormalView.setOnClickListener(null);
        tvSignTypeNormalView = null;
        tvSignTypeAbnormalView.setOnClickListener(null);
        tvSignTypeAbnormalView = null;
        tvSignTypeBatchesView.setOnClickListener(null);
        tvSignTypeBatchesView = null;
        tvSignTypeElectronicView.setOnClickListener(null);
        tvSignTypeElectronicView = null;
        tvSignTypePhotoView.setOnClickListener(null);
        tvSignTypePhotoView = null;
        scanIssuePhotoView.setOnClickListener(null);
        scanIssuePhotoView = null;
        llSignPhotoView.setOnClickListener(null);
        llSignPhotoView = null;
        btnSignUploadDataView.setOnClickListener(null);
        btnSignUploadDataView = null;
        tvSignExplainView.setOnClickListener(null);
        tvSignExplainView = null;
        llBatchesSignDialogView.setOnClickListener(null);
        llBatchesSignDialogView = null;
    }
}
