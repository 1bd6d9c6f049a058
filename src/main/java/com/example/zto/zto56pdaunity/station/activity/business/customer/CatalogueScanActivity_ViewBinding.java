/*
 * Binds the views of CatalogueScanActivity's layout to the activity's fields and routes their taps
 * to the activity, using ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a root view, stores typed references in the activity, and gives the clickable ones a
 * debouncing listener that calls target.onClick. Views that have a listener are also kept in this
 * object's own fields, because unbind needs them later to detach the listeners. The intended order
 * is construct once after the layout exists, then call unbind exactly once when the views are no
 * longer needed; a second unbind throws.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.example.zto.zto56pdaunity.tool.view.MyScrollView;

/**
 * One instance serves one activity instance; it holds that activity until unbind runs.
 */
public class CatalogueScanActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run; unbind uses the null value to refuse a
     * second call.
     */
    private CatalogueScanActivity target;

    /**
     * Each of the 32 fields from here down holds a view that got a click listener in the
     * constructor; unbind reads them to remove those listeners and then clears them.
     */
    private View view2131296769;   // 退出
    private View view2131296708;   // et_volume
    private View view2131297246;   // sw_ocr_scan_flag
    private View view2131296360;     // 容积计算器
    private View view2131296523;     // 是否要体积
    private View view2131296524;     // 是否要重量
    private View view2131296531;     // 是否要打开件数
    private View view2131296424;    // 拍照扫描
    private View view2131296976;    // 图像扫描屏幕点击
    private View view2131296978;    // 图像扫描屏幕点击
    private View view2131296977;    // 图像扫描屏幕点击
    private View view2131296543;    // 选择所有
    private View view2131297361;  // 连接蓝牙
    /**
     * The fields up to the last one in this block have no note; the findRequiredView call that
     * fills each one names its view id.
     */
    private View view2131296357;
    private View view2131296937;
    private View view2131296820;
    private View view2131296887;
    private View view2131296936;
    private View view2131296865;
    private View view2131296345;
    private View view2131296785;
    private View view2131297438;
    private View view2131296855;
    private View view2131296861;
    private View view2131296860;
    private View view2131296899;
    private View view2131296748;
    private View view2131297380;
    private View view2131296356;
    private View view2131296844;  // ll_catalogue_nothing
    private View view2131296847;   // ll_catalogue_succeed
    private View view2131296780;   // 包裹类型选择

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set, or the first required lookup fails with an exception.
     */
    public CatalogueScanActivity_ViewBinding(CatalogueScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so any id missing under source or of the wrong widget type throws,
     * and construction stops at that point. The fields and listeners already set before the
     * failure stay in place.
     */
    public CatalogueScanActivity_ViewBinding(final CatalogueScanActivity target, View source) {
        this.target = target;

        // Reused scratch reference for each view that needs both a field and a listener, or a
        // listener only.
        View view;
        // The description string is used only in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onClick'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", LinearLayout.class);
        // Kept here because the activity field alone could be changed by the activity before
        // unbind runs. This reference points at the exact view that got the listener.
        view2131296769 = view;
        // The anonymous listener captures the final target, so the view holds a path back to the
        // activity until unbind sets its listener to null. ButterKnife's debouncing listener drops
        // a second tap that arrives while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound by findRequiredViewAsType get a field but no listener, so this object keeps
        // no reference to them and unbind only clears the activity field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
        target.tvErrorSite = Utils.findRequiredViewAsType(source, R.id.tv_error_site, "field 'tvErrorSite'", TextView.class);
        target.llShowInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
        target.scShowInfo = Utils.findRequiredViewAsType(source, R.id.sc_show_info, "field 'scShowInfo'", MyScrollView.class);
        target.llShowInfoNew = Utils.findRequiredViewAsType(source, R.id.ll_show_info_new, "field 'llShowInfoNew'", LinearLayout.class);
        target.ivShowAndHint = Utils.findRequiredViewAsType(source, R.id.iv_show_and_hint, "field 'ivShowAndHint'", ImageView.class);
        target.tvShowAndHint = Utils.findRequiredViewAsType(source, R.id.tv_show_and_hint, "field 'tvShowAndHint'", TextView.class);
        target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
        target.tvPayModel = Utils.findRequiredViewAsType(source, R.id.tv_pay_model, "field 'tvPayModel'", TextView.class);
        target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'tvShippingType'", TextView.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.rvBillInfo = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rvBillInfo'", RecyclerView.class);
        // An EditText gets a click listener here, so tapping it also reaches onClick in addition
        // to any text input.
        view = Utils.findRequiredView(source, R.id.et_volume, "field 'etVolume' and method 'onClick'");
        target.etVolume = Utils.castView(view, R.id.et_volume, "field 'etVolume'", EditText.class);
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The weight and the three dimension inputs are bound only as fields; reading and checking
        // their text is left to the activity.
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
        target.etVolumeLength = Utils.findRequiredViewAsType(source, R.id.et_volume_length, "field 'etVolumeLength'", EditText.class);
        target.etVolumeWidth = Utils.findRequiredViewAsType(source, R.id.et_volume_width, "field 'etVolumeWidth'", EditText.class);
        target.etVolumeHeight = Utils.findRequiredViewAsType(source, R.id.et_volume_height, "field 'etVolumeHeight'", EditText.class);
        target.llFreightCharge = Utils.findRequiredViewAsType(source, R.id.ll_freight_charge, "field 'llFreightCharge'", LinearLayout.class);
        target.etArticleName = Utils.findRequiredViewAsType(source, R.id.et_article_name, "field 'etArticleName'", EditText.class);
        target.etPackageType = Utils.findRequiredViewAsType(source, R.id.et_package_type, "field 'etPackageType'", EditText.class);
        target.etInsuredAmount = Utils.findRequiredViewAsType(source, R.id.et_insured_amount, "field 'etInsuredAmount'", EditText.class);
        target.etFreightCharge = Utils.findRequiredViewAsType(source, R.id.et_freight_charge, "field 'etFreightCharge'", EditText.class);
        target.cbCategory = Utils.findRequiredViewAsType(source, R.id.cb_is_category, "field 'cbCategory'", CheckBox.class);
        target.cbVip = Utils.findRequiredViewAsType(source, R.id.cb_is_vip, "field 'cbVip'", CheckBox.class);
        target.swForceScanFlag = Utils.findRequiredViewAsType(source, R.id.sw_force_scan_flag, "field 'swForceScanFlag'", Switch.class);
        // The OCR switch is found and cast in two steps so the same view can be stored as a field,
        // kept for unbind and given a listener. A click-triggered onClick runs alongside the
        // switch's own toggle.
        view = Utils.findRequiredView(source, R.id.sw_ocr_scan_flag, "field 'swOcrScanFlag' and method 'onClick'");
        target.swOcrScanFlag = Utils.castView(view, R.id.sw_ocr_scan_flag, "field 'swOcrScanFlag'", Switch.class);
        view2131297246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three count views are bound as plain fields, with no listener attached.
        target.tvSucceedCount = Utils.findRequiredViewAsType(source, R.id.tv_succeed_count, "field 'tvSucceedCount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvFailCount = Utils.findRequiredViewAsType(source, R.id.tv_fail_count, "field 'tvFailCount'", TextView.class);
        // The ce_customer_name view is cast only to TextView, so the activity field must be typed
        // TextView or a supertype.
        target.ceCustomerName = Utils.findRequiredViewAsType(source, R.id.ce_customer_name, "field 'ceCustomerName'", TextView.class);
        target.tvCustomerInfoName = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_name, "field 'tvCustomerInfoName'", TextView.class);
        target.tvCustomerGoodModelName = Utils.findRequiredViewAsType(source, R.id.tv_customer_good_model_name, "field 'tvCustomerGoodModelName'", TextView.class);
        target.llCalculatorGroup = Utils.findRequiredViewAsType(source, R.id.ll_calculator_group, "field 'llCalculatorGroup'", LinearLayout.class);
        // From here to btn_bluetooth_scale, each view needs both a field and a listener, following
        // the same find, cast, remember and listen steps as iv_break.
        view = Utils.findRequiredView(source, R.id.btn_calculator, "field 'btnCalculator' and method 'onClick'");
        target.btnCalculator = Utils.castView(view, R.id.btn_calculator, "field 'btnCalculator'", Button.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the three checkboxes are forwarded to onClick. CheckBox toggles its own
        // checked state on click, and onClick then receives the view with that state.
        view = Utils.findRequiredView(source, R.id.cb_is_need_vol, "field 'cbIsNeedVol' and method 'onClick'");
        target.cbIsNeedVol = Utils.castView(view, R.id.cb_is_need_vol, "field 'cbIsNeedVol'", CheckBox.class);
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_is_need_weight, "field 'cbIsNeedWeight' and method 'onClick'");
        target.cbIsNeedWeight = Utils.castView(view, R.id.cb_is_need_weight, "field 'cbIsNeedWeight'", CheckBox.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_piece_open, "field 'cbPieceOpen' and method 'onClick'");
        target.cbPieceOpen = Utils.castView(view, R.id.cb_piece_open, "field 'cbPieceOpen'", CheckBox.class);
        view2131296531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two checkboxes have no listener, so only the activity's own code reads them.
        target.cbIsCountWeight = Utils.findRequiredViewAsType(source, R.id.cb_is_count_weight, "field 'cbIsCountWeight'", CheckBox.class);
        target.cbIsCountVolume = Utils.findRequiredViewAsType(source, R.id.cb_is_count_volume, "field 'cbIsCountVolume'", CheckBox.class);
        // ClearEditText is cast by class, so the view in the layout must be that class or a
        // subclass, or the cast step throws.
        target.ctPiece = Utils.findRequiredViewAsType(source, R.id.ct_piece, "field 'ctPiece'", ClearEditText.class);
        // The salesman info view is cast to EditText while other info views use TextView; the
        // layout widget must match this type.
        target.tvSalesmanInfoName = Utils.findRequiredViewAsType(source, R.id.tv_salesman_info_name, "field 'tvSalesmanInfoName'", EditText.class);
        target.customLayout = Utils.findRequiredViewAsType(source,R.id.custom_layout,"field 'customLayout'", LinearLayout.class);
        target.salesmanLayout = Utils.findRequiredViewAsType(source,R.id.salesman_layout,"field 'salesmanLayout'", LinearLayout.class);
        target.salesmanRecycler = Utils.findRequiredViewAsType(source,R.id.salesman_list,"field 'salesmanRecycler'", RecyclerView.class);

        // The description names the field 'btnPhotScan' exactly as the activity field is spelled;
        // it only appears in error messages.
        view = Utils.findRequiredView(source, R.id.btn_photo_scan, "field 'btnPhotScan' and method 'onClick'");
        target.btnPhotScan = Utils.castView(view, R.id.btn_photo_scan, "field 'btnPhotScan'", Button.class);
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Both containers are bound as fields only, so showing or hiding them is done from the
        // activity.
        target.llCatalogueInfo = Utils.findRequiredViewAsType(source, R.id.ll_catalogue_info, "field 'llCatalogueInfo'", LinearLayout.class);
        target.flPhotoScan = Utils.findRequiredViewAsType(source, R.id.fl_photo_scan, "field 'flPhotoScan'", FrameLayout.class);

        // The three photo-scan image views come next, each with a listener, and each kept in its
        // own field. Their fields are declared in a different order from these lookups, so they
        // pair by id, not by position.
        view = Utils.findRequiredView(source, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack' and method 'onClick'");
        target.lvPhotoScanBlack = Utils.castView(view, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack'", ImageView.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk' and method 'onClick'");
        target.lvPhotoScanOk = Utils.castView(view, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk'", ImageView.class);
        view2131296978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer' and method 'onClick'");
        target.lvPhotoScanFlicKer = Utils.castView(view, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer'", ImageView.class);
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // surfaceLayout is bound without a listener.
        target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", LinearLayout.class);
        // The select-all checkbox sends its clicks to the same onClick as every other view. Only
        // the passed view tells onClick which source was tapped.
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClick'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A TextView becomes clickable through setOnClickListener, which also marks it clickable.
        view = Utils.findRequiredView(source, R.id.tv_connect_bluetooth, "field 'tvConnectBluetooth' and method 'onClick'");
        target.tvConnectBluetooth = Utils.castView(view, R.id.tv_connect_bluetooth, "field 'tvConnectBluetooth'", TextView.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The list view is bound as a field only; any adapter or item clicks are set up outside
        // this class.
        target.lvBlueInfo = Utils.findRequiredViewAsType(source, R.id.lv_blue_info, "field 'lvBlueInfo'", ListView.class);
        // Last view that gets both a field and a listener; unbind detaches it in the same position
        // of its first group.
        view = Utils.findRequiredView(source, R.id.btn_bluetooth_scale, "field 'btnBlueScale' and method 'onClick'");
        target.btnBlueScale = Utils.castView(view, R.id.btn_bluetooth_scale, "field 'btnBlueScale'", Button.class);
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvBlueHint has no listener.
        target.tvBlueHint = Utils.findRequiredViewAsType(source, R.id.tv_blue_hint, "field 'tvBlueHint'", TextView.class);
        // From here to the end, views are looked up only to attach a listener, so the activity
        // gets no field for them. The remembered reference in this object is then the only one
        // unbind can reach.
        view = Utils.findRequiredView(source, R.id.ll_show_and_hint, "method 'onClick'");
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_article_type, "method 'onClick'");
        view2131296820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_model, "method 'onClick'");
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shipping_type, "method 'onClick'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delivery_type, "method 'onClick'");
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like every listener here, this one calls the single onClick, which has to tell the views
        // apart from v.
        view = Utils.findRequiredView(source, R.id.btn_accomplish_task, "method 'onClick'");
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_is_show, "method 'onClick'");
        view2131297438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ce_customer_name, "method 'onClick'");
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_info_name, "method 'onClick'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_good_model_name, "method 'onClick'");
        view2131296860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receipt_type, "method 'onClick'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_salesman_select, "method 'onClick'");
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_bill, "method 'onClick'");
        view2131297380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The upload view's remembered reference keeps it reachable for unbind even though the
        // activity never receives it as a field.
        view = Utils.findRequiredView(source, R.id.btn_bill_upload, "method 'onClick'");
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two catalogue containers take taps as whole layouts, so a tap anywhere inside them
        // that a child view does not consume reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_catalogue_nothing, "method 'onClick'");
        view2131296844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_catalogue_succeed, "method 'onClick'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last binding; a missing iv_package_select still throws here after all earlier listeners
        // have been attached.
        view = Utils.findRequiredView(source, R.id.iv_package_select, "method 'onClick'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Detaches everything the constructor attached so the views no longer reach the activity, and
     * so the activity's fields no longer pin the view tree.
     */
    @Override
    public void unbind() {
        // Read into a local first, because the field is cleared right after the check while the
        // local is still needed to null the activity's fields.
        CatalogueScanActivity target = this.target;

        // A second unbind, or any unbind after the first, finds null and throws instead of
        // clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, a retry is refused.
        this.target = null;

        // Every activity field the constructor assigned is set back to null here; the views bound
        // only for clicks have no activity field, so none appears for them.
        target.ivBreak = null;
        target.tvTitle = null;
        target.tvReceiptType = null;
        target.tvErrorSite = null;
        target.llShowInfo = null;
        target.scShowInfo = null;
        target.llShowInfoNew = null;
        target.ivShowAndHint = null;
        target.tvShowAndHint = null;
        target.tvArticleType = null;
        target.tvPayModel = null;
        target.tvShippingType = null;
        target.tvDeliveryType = null;
        target.rvBillInfo = null;
        target.etVolume = null;
        target.etWeight = null;
        target.etVolumeLength = null;
        target.etVolumeWidth = null;
        target.etVolumeHeight = null;
        target.llFreightCharge = null;
        target.etArticleName = null;
        target.etPackageType = null;
        target.etInsuredAmount = null;
        target.etFreightCharge = null;
        target.cbCategory = null;
        target.cbVip = null;
        target.swForceScanFlag = null;
        target.swOcrScanFlag = null;
        target.tvSucceedCount = null;
        target.tvCount = null;
        target.tvFailCount = null;
        target.ceCustomerName = null;
        target.tvCustomerInfoName = null;
        target.tvCustomerGoodModelName = null;
        target.llCalculatorGroup = null;
        target.btnCalculator = null;
        target.cbIsNeedVol = null;
        target.cbIsNeedWeight = null;
        target.cbPieceOpen = null;
        target.cbIsCountWeight = null;
        target.cbIsCountVolume = null;
        target.ctPiece = null;
        target.tvSalesmanInfoName = null;
        target.customLayout = null;
        target.salesmanLayout = null;
        target.salesmanRecycler = null;

        // The photo-scan fields are cleared as a group, matching the block of lookups in the
        // constructor.
        target.btnPhotScan = null;
        target.llCatalogueInfo = null;
        target.flPhotoScan = null;
        target.lvPhotoScanBlack = null;
        target.lvPhotoScanOk = null;
        target.lvPhotoScanFlicKer = null;

        // Nulls the remaining activity fields, up to tvBlueHint, which the constructor bound last
        // among the fields.
        target.surfaceLayout = null;
        target.cbSelectAll = null;
        target.tvConnectBluetooth = null;
        target.lvBlueInfo = null;
        target.btnBlueScale = null;
        target.tvBlueHint = null;

        // Removing each listener drops the anonymous class that captured the activity, so a view
        // kept alive elsewhere no longer keeps the activity alive. Each remembered field is then
        // nulled so this object releases the view too.
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296978.setOnClickListener(null);
        view2131296978 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;

        // The 18 views bound only for clicks follow, released in the same order the constructor
        // attached them; each is reachable only through this object's field.
        view2131296937.setOnClickListener(null);
        view2131296937 = null;

        view2131296820.setOnClickListener(null);
        view2131296820 = null;

        view2131296887.setOnClickListener(null);
        view2131296887 = null;

        view2131296936.setOnClickListener(null);
        view2131296936 = null;

        view2131296865.setOnClickListener(null);
        view2131296865 = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;

        view2131296785.setOnClickListener(null);
        view2131296785 = null;

        view2131297438.setOnClickListener(null);
        view2131297438 = null;

        view2131296855.setOnClickListener(null);
        view2131296855 = null;

        view2131296861.setOnClickListener(null);
        view2131296861 = null;

        view2131296860.setOnClickListener(null);
        view2131296860 = null;

        view2131296899.setOnClickListener(null);
        view2131296899 = null;

        view2131296748.setOnClickListener(null);
        view2131296748 = null;

        view2131297380.setOnClickListener(null);
        view2131297380 = null;

        view2131296356.setOnClickListener(null);
        view2131296356 = null;

        view2131296844.setOnClickListener(null);
        view2131296844 = null;

        view2131296847.setOnClickListener(null);
        view2131296847 = null;

        // Final release; after this line no view, field or listener held by this object refers to
        // the activity.
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
    }
}
