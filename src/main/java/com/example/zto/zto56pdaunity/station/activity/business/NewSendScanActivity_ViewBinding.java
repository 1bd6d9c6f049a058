/*
 * Attaches NewSendScanActivity's view fields to its layout and sends clicks from ten views to the
 * activity's single onClick(View) method, which has to branch on the view id. Thirteen fields are
 * assigned on the activity. Of the ten clickable views, only the scan button also gets a field,
 * and all ten are kept in this object so unbind can detach their listeners. The single-argument
 * constructor searches the window's decor view, so the content view must be set before binding.
 * unbind clears the thirteen fields and then the ten listeners, and it throws if called a second
 * time.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NewSendScanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private NewSendScanActivity target;

    /**
     * The views wired to onClick. All except viewIvScanButton exist only here, because the
     * activity has no field for them.
     */
    private View viewIvScanButton;
    private View viewLeftTitleButton;
    private View viewIvSiteSelect;
    private View viewIvAreaSelect;
    private View viewIvEwbSelect;
    private View viewIvCarSelect;
    private View viewBtnScanFinish;
    private View viewBtnScanRepeal;
    private View viewBtnLeakageSelect;
    private View viewBtnNumCheck;

    public NewSendScanActivity_ViewBinding(NewSendScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewSendScanActivity_ViewBinding(final NewSendScanActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // rightBtn must be a TextView in this layout; any other widget class under
        // right_title_button fails the cast at bind time.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        // The scan button is the only view that gets both a field and a listener. It is looked up
        // once, cast for the field, and the same instance is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_scan_button, "field 'ivScanButton' and method 'onClick'");
        target.ivScanButton = Utils.castView(view, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
        viewIvScanButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEwbBillNum = Utils.findRequiredViewAsType(source, R.id.tv_ewb_bill_num, "field 'tvEwbBillNum'", TextView.class);
        // The field name tvEwbSumNum and the id tv_ewb_son_num differ, so trace this view by its
        // id.
        target.tvEwbSumNum = Utils.findRequiredViewAsType(source, R.id.tv_ewb_son_num, "field 'tvEwbSumNum'", TextView.class);
        target.tvScanWeight = Utils.findRequiredViewAsType(source, R.id.tv_scan_weight, "field 'tvScanWeight'", TextView.class);
        target.tvOrderWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_weight, "field 'tvOrderWeight'", TextView.class);
        target.rvEwbInfo = Utils.findRequiredViewAsType(source, R.id.rv_ewb_info, "field 'rvEwbInfo'", RecyclerView.class);
        target.etNextSite = Utils.findRequiredViewAsType(source, R.id.et_next_site, "field 'etNextSite'", EditText.class);
        target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
        target.etEwbName = Utils.findRequiredViewAsType(source, R.id.et_ewb_name, "field 'etEwbName'", EditText.class);
        target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
        target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
        // From here on the clickable views have no activity field, so only a lookup and a listener
        // are needed; a missing id still throws, with the method named in the message.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        viewLeftTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_site_select, iv_area_select, iv_ewb_select and iv_car_select all forward to onClick,
        // which decides what to open from v.getId().
        view = Utils.findRequiredView(source, R.id.iv_site_select, "method 'onClick'");
        viewIvSiteSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_area_select, "method 'onClick'");
        viewIvAreaSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ewb_select, "method 'onClick'");
        viewIvEwbSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_select, "method 'onClick'");
        viewIvCarSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four buttons below follow the same pattern. Removing any of them from the layout
        // makes this constructor throw, so the layout and this binding must change together.
        view = Utils.findRequiredView(source, R.id.btn_scan_finish, "method 'onClick'");
        viewBtnScanFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_repeal, "method 'onClick'");
        viewBtnScanRepeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leakage_select, "method 'onClick'");
        viewBtnLeakageSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_num_check, "method 'onClick'");
        viewBtnNumCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewSendScanActivity target = this.target;
        // A second call throws instead of repeating the cleanup on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's widgets once the
        // binding is released.
        target.titleText = null;
        target.rightBtn = null;
        target.ivScanButton = null;
        target.tvEwbBillNum = null;
        target.tvEwbSumNum = null;
        target.tvScanWeight = null;
        target.tvOrderWeight = null;
        target.rvEwbInfo = null;
        target.etNextSite = null;
        target.etCarNum = null;
        target.etEwbName = null;
        target.etAreaName = null;
        target.llAreaInfo = null;

        // Listeners are removed through this object's copies, since the activity-side fields were
        // just nulled or never existed.
        viewIvScanButton.setOnClickListener(null);
        viewIvScanButton = null;
        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;
        viewIvSiteSelect.setOnClickListener(null);
        viewIvSiteSelect = null;
        viewIvAreaSelect.setOnClickListener(null);
        viewIvAreaSelect = null;
        viewIvEwbSelect.setOnClickListener(null);
        viewIvEwbSelect = null;
        viewIvCarSelect.setOnClickListener(null);
        viewIvCarSelect = null;
        viewBtnScanFinish.setOnClickListener(null);
        viewBtnScanFinish = null;
        viewBtnScanRepeal.setOnClickListener(null);
        viewBtnScanRepeal = null;
        viewBtnLeakageSelect.setOnClickListener(null);
        viewBtnLeakageSelect = null;
        viewBtnNumCheck.setOnClickListener(null);
        viewBtnNumCheck = null;
    }
}
