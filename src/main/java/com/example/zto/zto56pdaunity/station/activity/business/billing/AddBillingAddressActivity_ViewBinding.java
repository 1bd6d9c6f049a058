/*
 * Binds AddBillingAddressActivity to its layout by storing eighteen views in fields of the
 * activity. It also routes clicks on seven views to the activity's single onClick method, each
 * through a ButterKnife DebouncingOnClickListener. The click views are also kept in this object's
 * own fields so that unbind can detach their listeners later. Construction must happen after the
 * layout is set, since every lookup is required and throws when an id is missing. unbind may be
 * called only once and reverses both steps: it nulls the activity's fields, then removes each
 * listener and drops its view reference.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.ErrorEditText;

public class AddBillingAddressActivity_ViewBinding implements Unbinder {
    private AddBillingAddressActivity target;

    /**
     * Views that received a click listener. They are held here because only tvProvince also has a
     * field on the activity, and unbind needs all seven to clear their listeners.
     */
    private View tvProvinceView;
    private View leftTitleButtonView;
    private View ivSelectMapView;
    private View btnConfirmView;
    private View btnAnalysisRecognitionView;
    private View llClearAddressInfoView;
    private View tvOpenGisView;

    public AddBillingAddressActivity_ViewBinding(AddBillingAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it. Each listener therefore
     * keeps the activity reachable from its view until unbind removes the listener.
     */
    public AddBillingAddressActivity_ViewBinding(final AddBillingAddressActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // ErrorEditText is a project view class, and the lookup checks the found view against it,
        // so the layout must use that class for these ids.
        target.eetName = Utils.findRequiredViewAsType(source, R.id.eet_name, "field 'eetName'", ErrorEditText.class);
        target.eetAddress = Utils.findRequiredViewAsType(source, R.id.eet_address, "field 'eetAddress'", ErrorEditText.class);
        target.eetPhone = Utils.findRequiredViewAsType(source, R.id.eet_phone, "field 'eetPhone'", ErrorEditText.class);
        target.eetShipperCompany = Utils.findRequiredViewAsType(source, R.id.eet_shipper_company, "field 'eetShipperCompany'", ErrorEditText.class);
        // tvProvince is both a field and a click source. The view is fetched once without a type,
        // then cast for the field and kept for its listener, and the description names both uses
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        tvProvinceView = view;
        // DebouncingOnClickListener suppresses a click that follows another too quickly. Otherwise
        // it calls doClick, which hands the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAnalysisAddress = Utils.findRequiredViewAsType(source, R.id.et_analysis_address, "field 'etAnalysisAddress'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.eet_telephone, "field 'etTelephone'", ErrorEditText.class);
        target.CbSaveAddressBooks = Utils.findRequiredViewAsType(source, R.id.cb_save_address_books, "field 'CbSaveAddressBooks'", CheckBox.class);
        target.llRecipientAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_recipient_address_info, "field 'llRecipientAddressInfo'", LinearLayout.class);
        target.llSaveAddress = Utils.findRequiredViewAsType(source, R.id.ll_save_address, "field 'llSaveAddress'", LinearLayout.class);
        // No type is checked here; the field receives whatever View carries R.id.view_save_lin.
        target.viewSaveAddress = Utils.findRequiredView(source, R.id.view_save_lin, "field 'viewSaveAddress'");
        target.rvSpecialChargeArea = Utils.findRequiredViewAsType(source, R.id.rv_special_charge_area, "field 'rvSpecialChargeArea'", RecyclerView.class);
        target.tvFirstSiteName = Utils.findRequiredViewAsType(source, R.id.tv_first_site_name, "field 'tvFirstSiteName'", TextView.class);
        target.tvSecondSiteName = Utils.findRequiredViewAsType(source, R.id.tv_second_site_name, "field 'tvSecondSiteName'", TextView.class);
        target.tvAddressDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_address_delivery_type, "field 'tvAddressDeliveryType'", TextView.class);
        target.tvOriginalAddressDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.tv_original_address_delivery_remark, "field 'tvOriginalAddressDeliveryRemark'", TextView.class);
        target.ivProvince = Utils.findRequiredViewAsType(source, R.id.iv_province, "field 'ivProvince'", ImageView.class);
        // From here on the views get only listeners and no activity field, so the same local is
        // reused for each lookup. All of them call the same onClick with the clicked view as its
        // argument, which leaves telling them apart to the activity.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        leftTitleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_map, "method 'onClick'");
        ivSelectMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_analysis_recognition, "method 'onClick'");
        btnAnalysisRecognitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_address_info, "method 'onClick'");
        llClearAddressInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_gis, "method 'onClick'");
        tvOpenGisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBillingAddressActivity target = this.target;
        // The target is read into a local before the field is cleared, so a second call finds null
        // and throws instead of running the clearing steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.eetName = null;
        target.eetAddress = null;
        target.eetPhone = null;
        target.eetShipperCompany = null;
        target.tvProvince = null;
        target.etAnalysisAddress = null;
        target.etTelephone = null;
        target.CbSaveAddressBooks = null;
        target.llRecipientAddressInfo = null;
        target.llSaveAddress = null;
        target.viewSaveAddress = null;
        target.rvSpecialChargeArea = null;
        target.tvFirstSiteName = null;
        target.tvSecondSiteName = null;
        target.tvAddressDeliveryType = null;
        target.tvOriginalAddressDeliveryRemark = null;
        target.ivProvince = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target. The view fields are then nulled so this object holds no views either.
        tvProvinceView.setOnClickListener(null);
        tvProvinceView = null;
        leftTitleButtonView.setOnClickListener(null);
        leftTitleButtonView = null;
        ivSelectMapView.setOnClickListener(null);
        ivSelectMapView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnAnalysisRecognitionView.setOnClickListener(null);
        btnAnalysisRecognitionView = null;
        llClearAddressInfoView.setOnClickListener(null);
        llClearAddressInfoView = null;
        tvOpenGisView.setOnClickListener(null);
        tvOpenGisView = null;
    }
}
