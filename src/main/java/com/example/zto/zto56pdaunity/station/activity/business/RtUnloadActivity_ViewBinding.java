/*
 * Binds the views of RtUnloadActivity's layout into the activity's fields and routes clicks on
 * four buttons to its single onClick(View) method. The constructor looks up each view by id and
 * fails right away if one is missing. It keeps the four clickable views so that unbind() can
 * detach their listeners, and it clears every field it set. unbind() may be called only once per
 * binding.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class RtUnloadActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets it back to null, and that null is how a second unbind()
     * call is detected.
     */
    private RtUnloadActivity target;

    /**
     * The clickable views are kept here only so unbind() can remove their listeners. The
     * non-clickable views are stored only on the target.
     */
    private View viewLeftTitleButton;
    private View viewTaskDownload;
    private View viewTemporaryStorage;
    private View viewStationRtUnloading;

    public RtUnloadActivity_ViewBinding(RtUnloadActivity target) {
        // Uses the window's decor view as the lookup root, so this constructor must run after the
        // activity's setContentView; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public RtUnloadActivity_ViewBinding(final RtUnloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        this.viewLeftTitleButton = view;
        // ButterKnife's debouncing listener ignores a rapid second click until the first has been
        // handled, so a double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.etEwbsListNo = Utils.findRequiredViewAsType(source, R.id.et_ewbs_list_no, "field 'etEwbsListNo'", EditText.class);
        target.tvRtUnloadCarNo = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_car_no, "field 'tvRtUnloadCarNo'", TextView.class);
        target.tvRtUnloadStandSiteName = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_stand_site_name, "field 'tvRtUnloadStandSiteName'", TextView.class);
        target.tvRtUnloadWeightAndVol = Utils.findRequiredViewAsType(source, R.id.tv_rt_unload_weight_and_vol, "field 'tvRtUnloadWeightAndVol'", TextView.class);
        target.tvEwbListNoCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_list_no_count, "field 'tvEwbListNoCount'", TextView.class);
        target.tvListNumber = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'tvListNumber'", TextView.class);
        // These three buttons have only a click handler and no field on the activity, so only the
        // local copy of each view is kept.
        view = Utils.findRequiredView(source, R.id.btn_task_download, "method 'onClick'");
        this.viewTaskDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "method 'onClick'");
        this.viewTemporaryStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_station_rt_unloading, "method 'onClick'");
        this.viewStationRtUnloading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RtUnloadActivity target = this.target;
        // Guards against a double unbind, which would otherwise hit null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so the guard above trips on any later call.
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.etEwbsListNo = null;
        target.tvRtUnloadCarNo = null;
        target.tvRtUnloadStandSiteName = null;
        target.tvRtUnloadWeightAndVol = null;
        target.tvEwbListNoCount = null;
        target.tvListNumber = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a reference to the activity.
        this.viewLeftTitleButton.setOnClickListener(null);
        this.viewLeftTitleButton = null;
        this.viewTaskDownload.setOnClickListener(null);
        this.viewTaskDownload = null;
        this.viewTemporaryStorage.setOnClickListener(null);
        this.viewTemporaryStorage = null;
        this.viewStationRtUnloading.setOnClickListener(null);
        this.viewStationRtUnloading = null;
    }
}
