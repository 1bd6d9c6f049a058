/*
 * Wires BasicTeamManageMentActivity's fields to views in its layout and sends clicks on nine views
 * to the activity's single onClick method. The constructor must run before the activity touches
 * any bound field, and unbind() reverses it, clearing fields and listeners so views and the
 * activity stop referring to each other. Every lookup uses a "required" helper, so a layout that
 * lacks one of these ids fails at bind time, not later.
 */
package com.example.zto.zto56pdaunity.login;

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

public class BasicTeamManageMentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private BasicTeamManageMentActivity target;

    /**
     * Clickable views are kept here only so unbind() can remove their listeners; non-clickable
     * views need no such field.
     */
    private View viewLeftTitleButton;
    private View viewBtnTeamEmployeeAddXie;
    private View viewBtnTeamEmployeeAddMa;
    private View viewBtnTeamEmployeeAddYi;
    private View viewBtnTramOk;
    private View viewIbTeamScan;
    private View viewIbTeamScanXie;
    private View viewIbTeamScanMa;
    private View viewIbTeamScanYi;

    /**
     * With no explicit root, the activity window's decor view is used, so the search covers the
     * whole content hierarchy.
     */
    public BasicTeamManageMentActivity_ViewBinding(BasicTeamManageMentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls its onClick.
     */
    public BasicTeamManageMentActivity_ViewBinding(final BasicTeamManageMentActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message if the id is missing, naming
        // both the field and the click method.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        // castView checks the found view is an ImageView and throws with the field description
        // otherwise.
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        viewLeftTitleButton = view;
        // DebouncingOnClickListener drops further clicks until the main thread handles its next
        // posted message, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for fields that have no
        // click listener.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvTeamGroupType = Utils.findRequiredViewAsType(source, R.id.tv_team_group_type, "field 'tvTeamGroupType'", TextView.class);
        target.tvTeamEmpplyeeGroup = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_group, "field 'tvTeamEmpplyeeGroup'", TextView.class);
        target.etTeamEmpplyeeNo = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no, "field 'etTeamEmpplyeeNo'", EditText.class);
        target.etTeamEmpplyeeNoXie = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no_xie, "field 'etTeamEmpplyeeNoXie'", EditText.class);
        target.etTeamEmpplyeeNoMa = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no_ma, "field 'etTeamEmpplyeeNoMa'", EditText.class);
        target.etTeamEmpplyeeNoYi = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no_yi, "field 'etTeamEmpplyeeNoYi'", EditText.class);
        target.etEmployeeNumTeam = Utils.findRequiredViewAsType(source, R.id.et_employee_num_team, "field 'etEmployeeNumTeam'", EditText.class);
        target.tvTeamEmpplyeeName = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name, "field 'tvTeamEmpplyeeName'", TextView.class);
        target.tvTeamEmpplyeeNameXie = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name_xie, "field 'tvTeamEmpplyeeNameXie'", TextView.class);
        target.tvTeamEmpplyeeNameMa = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name_ma, "field 'tvTeamEmpplyeeNameMa'", TextView.class);
        target.tvTeamEmpplyeeNameYi = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name_yi, "field 'tvTeamEmpplyeeNameYi'", TextView.class);
        // The three RecyclerViews are only bound here; their adapters and layout managers must be
        // set by the activity.
        target.rvTeamInfoXie = Utils.findRequiredViewAsType(source, R.id.rv_team_info_xie, "field 'rvTeamInfoXie'", RecyclerView.class);
        target.rvTeamInfoMa = Utils.findRequiredViewAsType(source, R.id.rv_team_info_ma, "field 'rvTeamInfoMa'", RecyclerView.class);
        target.rvTeamInfoYi = Utils.findRequiredViewAsType(source, R.id.rv_team_info_yi, "field 'rvTeamInfoYi'", RecyclerView.class);
        target.llBtMaAdd = Utils.findRequiredViewAsType(source, R.id.ll_bt_ma_add, "field 'llBtMaAdd'", LinearLayout.class);
        target.llBtScanAdd = Utils.findRequiredViewAsType(source, R.id.ll_bt_scan_add, "field 'llBtScanAdd'", LinearLayout.class);
        target.llBtMobileAdd = Utils.findRequiredViewAsType(source, R.id.ll_bt_mobile_add, "field 'llBtMobileAdd'", LinearLayout.class);
        // This button has no field on the activity; only its click is bound, so the view is kept
        // just in viewBtnTeamEmployeeAddXie.
        view = Utils.findRequiredView(source, R.id.btn_team_employee_add_xie, "method 'onClick'");
        viewBtnTeamEmployeeAddXie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_team_employee_add_ma, "method 'onClick'");
        viewBtnTeamEmployeeAddMa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_team_employee_add_yi, "method 'onClick'");
        viewBtnTeamEmployeeAddYi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Every listener calls the same target.onClick, so the activity must tell these nine views
        // apart by view.getId().
        view = Utils.findRequiredView(source, R.id.btn_tram_ok, "method 'onClick'");
        viewBtnTramOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four scan buttons follow the same pattern: the click is bound with no activity
        // field.
        view = Utils.findRequiredView(source, R.id.ib_team_scan, "method 'onClick'");
        viewIbTeamScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_team_scan_xie, "method 'onClick'");
        viewIbTeamScanXie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_team_scan_ma, "method 'onClick'");
        viewIbTeamScanMa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener registered; all nine stored views must be non-null by the time unbind()
        // runs.
        view = Utils.findRequiredView(source, R.id.ib_team_scan_yi, "method 'onClick'");
        viewIbTeamScanYi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BasicTeamManageMentActivity target = this.target;
        // A second unbind() finds target already null and throws, instead of failing on the
        // cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binding is marked as unbound even if a later step
        // throws.
        this.target = null;

        // Nulling these fields lets the activity drop its view references once unbound.
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvTeamGroupType = null;
        target.tvTeamEmpplyeeGroup = null;
        target.etTeamEmpplyeeNo = null;
        target.etTeamEmpplyeeNoXie = null;
        target.etTeamEmpplyeeNoMa = null;
        target.etTeamEmpplyeeNoYi = null;
        target.etEmployeeNumTeam = null;
        target.tvTeamEmpplyeeName = null;
        target.tvTeamEmpplyeeNameXie = null;
        target.tvTeamEmpplyeeNameMa = null;
        target.tvTeamEmpplyeeNameYi = null;
        target.rvTeamInfoXie = null;
        target.rvTeamInfoMa = null;
        target.rvTeamInfoYi = null;
        target.llBtMaAdd = null;
        target.llBtScanAdd = null;
        target.llBtMobileAdd = null;

        // The listeners hold the activity through the captured target, so removing them breaks the
        // view-to-activity link.
        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;
        viewBtnTeamEmployeeAddXie.setOnClickListener(null);
        viewBtnTeamEmployeeAddXie = null;
        viewBtnTeamEmployeeAddMa.setOnClickListener(null);
        viewBtnTeamEmployeeAddMa = null;
        viewBtnTeamEmployeeAddYi.setOnClickListener(null);
        viewBtnTeamEmployeeAddYi = null;
        viewBtnTramOk.setOnClickListener(null);
        viewBtnTramOk = null;
        viewIbTeamScan.setOnClickListener(null);
        viewIbTeamScan = null;
        viewIbTeamScanXie.setOnClickListener(null);
        viewIbTeamScanXie = null;
        viewIbTeamScanMa.setOnClickListener(null);
        viewIbTeamScanMa = null;
        viewIbTeamScanYi.setOnClickListener(null);
        viewIbTeamScanYi = null;
    }
}
