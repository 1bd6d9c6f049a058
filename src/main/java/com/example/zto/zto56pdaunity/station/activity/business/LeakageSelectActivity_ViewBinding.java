/*
 * Fills five view fields of LeakageSelectActivity from its layout and sends clicks on the back
 * button and the query button to the activity's onClick(View). The two clickable views have no
 * activity field, so this object keeps them itself. unbind uses those copies to remove the
 * listeners after clearing the fields, and it may be called only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class LeakageSelectActivity_ViewBinding implements Unbinder {
    private LeakageSelectActivity target;

    /**
     * These are the only references to the two click-only views; without them unbind could not
     * detach their listeners.
     */
    private View viewLeftTitleButton;
    private View viewBtnQueryMissEwbNo;

    public LeakageSelectActivity_ViewBinding(LeakageSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeakageSelectActivity_ViewBinding(final LeakageSelectActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // rightBtn is bound as a TextView to match the activity's field type; any other widget
        // class under right_title_button fails the cast here.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.listItemThree = Utils.findRequiredViewAsType(source, R.id.list_item_three, "field 'listItemThree'", TextView.class);
        target.etBillNumBer = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumBer'", EditText.class);
        target.rvInfoList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rvInfoList'", RecyclerView.class);
        // No cast is needed because only a listener is attached; if the id is missing, the
        // exception message names just the method.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        viewLeftTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
        viewBtnQueryMissEwbNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeakageSelectActivity target = this.target;
        // A second call throws instead of repeating the cleanup on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.rightBtn = null;
        target.listItemThree = null;
        target.etBillNumBer = null;
        target.rvInfoList = null;

        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;
        viewBtnQueryMissEwbNo.setOnClickListener(null);
        viewBtnQueryMissEwbNo = null;
    }
}
