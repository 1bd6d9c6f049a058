/*
 * Binds the team-management screen's title bar, employee inputs, name labels and RecyclerView into
 * a TeamManageMentActivity. It routes four clickable views to the activity's single onClick
 * through debouncing listeners. Every lookup is required, so the layout must already be present in
 * the root view. unbind clears the activity's fields and detaches the four listeners, and it may
 * run only once.
 */
package com.example.zto.zto56pdaunity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Keeps the bound activity plus one retained reference per click-wired view so unbind can detach
 * each listener.
 */
public class TeamManageMentActivity_ViewBinding implements Unbinder {
    private TeamManageMentActivity target;

    private View view7f09021e;

    private View view7f0900dc;

    private View view7f0900e3;

    private View view7f0901e2;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public TeamManageMentActivity_ViewBinding(TeamManageMentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or wrong widget class throws IllegalStateException naming the field, leaving
     * earlier bindings in place.
     */
    public TeamManageMentActivity_ViewBinding(final TeamManageMentActivity target, View source) {
        this.target = target;

        View view;
        // Here the left title button is the clickable one. leftBtn is fetched untyped, cast, kept
        // in view7f09021e and given a listener, while rightBtn below is only looked up.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        view7f09021e = view;
        // Each listener debounces rapid repeat clicks and forwards to the same target.onClick,
        // which tells sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvTeamEmpplyeeGroup = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_group, "field 'tvTeamEmpplyeeGroup'", TextView.class);
        target.etTeamEmpplyeeNo = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no, "field 'etTeamEmpplyeeNo'", EditText.class);
        target.etEmployeeNumTeam = Utils.findRequiredViewAsType(source, R.id.et_employee_num_team, "field 'etEmployeeNumTeam'", EditText.class);
        target.tvTeamEmpplyeeName = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name, "field 'tvTeamEmpplyeeName'", TextView.class);
        target.rvTeamInfo = Utils.findRequiredViewAsType(source, R.id.rv_team_info, "field 'rvTeamInfo'", RecyclerView.class);
        // The add, confirm and scan views are bound only for clicks; no activity field holds them,
        // so the retained fields are their only references here.
        view = Utils.findRequiredView(source, R.id.btn_team_employee_add, "method 'onClick'");
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tram_ok, "method 'onClick'");
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_team_scan, "method 'onClick'");
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeamManageMentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields releases its widgets; activity code running afterwards
        // sees null views.
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvTeamEmpplyeeGroup = null;
        target.etTeamEmpplyeeNo = null;
        target.etEmployeeNumTeam = null;
        target.tvTeamEmpplyeeName = null;
        target.rvTeamInfo = null;

        // Removing each listener drops its captured reference to the activity before the retained
        // field is nulled.
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
    }
}
