/*
 * Connects HelpWorkActivity to its layout. The constructor looks up each required view in source
 * and assigns it to the activity's fields. It gives six views debouncing click listeners that all
 * call target.onClick, which dispatches by view id. The clicked views are also kept here so that
 * unbind can detach their listeners, clear the activity's fields and refuse a second call.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.AutoPollRecyclerView;

public class HelpWorkActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private HelpWorkActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View btnHelpWork;
    private View leftTitleButton;
    private View btnMwRepeal;
    private View btnMwSelect;
    private View btnMobileSelect;
    private View btnMobileRefresh;

    public HelpWorkActivity_ViewBinding(HelpWorkActivity target) {
        // Uses the window's decor view as the search root, so every id in the content view can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public HelpWorkActivity_ViewBinding(final HelpWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, so a layout mismatch fails during binding rather than later.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.tvForkliftNo = Utils.findRequiredViewAsType(source, R.id.tv_forklift_no, "field 'tvForkliftNo'", TextView.class);
        target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
        // This view is both a field and a click target, so one lookup is cast to Button for the
        // field and also stored for listener removal.
        View view = Utils.findRequiredView(source, R.id.btn_help_work, "field 'btnHelpWork' and method 'onClick'");
        target.btnHelpWork = Utils.castView(view, R.id.btn_help_work, "field 'btnHelpWork'", Button.class);
        btnHelpWork = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from
        // starting MobileWorkActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvHelpWorkInfo = Utils.findRequiredViewAsType(source, R.id.rv_help_work_info, "field 'rvHelpWorkInfo'", AutoPollRecyclerView.class);
        // The back button has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        leftTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mw_repeal, "method 'onClick'");
        btnMwRepeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mw_select, "method 'onClick'");
        btnMwSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mobile_select, "method 'onClick'");
        btnMobileSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mobile_refresh, "method 'onClick'");
        btnMobileRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HelpWorkActivity target = this.target;
        // A second unbind fails fast instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.rightBtn = null;
        target.tvForkliftNo = null;
        target.etSealScan = null;
        target.btnHelpWork = null;
        target.rvHelpWorkInfo = null;

        // Each listener is detached and its reference dropped, so the views no longer call into
        // the activity.
        btnHelpWork.setOnClickListener(null);
        btnHelpWork = null;
        leftTitleButton.setOnClickListener(null);
        leftTitleButton = null;
        btnMwRepeal.setOnClickListener(null);
        btnMwRepeal = null;
        btnMwSelect.setOnClickListener(null);
        btnMwSelect = null;
        btnMobileSelect.setOnClickListener(null);
        btnMobileSelect = null;
        btnMobileRefresh.setOnClickListener(null);
        btnMobileRefresh = null;
    }
}
