/*
 * Connects CustomerAddActivity to its layout. The two title texts, both input fields and the SMS
 * mode text are looked up and stored on the activity. The back button, the cancel and confirm
 * buttons and the SMS row get listeners that all call the activity's onClick. Those four clickable
 * views are kept only here, not on the activity, so unbind can remove their listeners; the other
 * fields are simply set to null.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

public class CustomerAddActivity_ViewBinding implements Unbinder {
    private CustomerAddActivity target;

    private View view2131296798;
    private View view2131296377;
    private View view2131296378;
    private View view2131296863;

    /**
     * Searches from the decor view, so the activity's layout must already be set.
     */
    public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view is not of the requested
        // class.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.ceCustomerName = Utils.findRequiredViewAsType(source, R.id.ce_customer_name, "field 'ceCustomerName'", ClearEditText.class);
        target.ceCustomerPhone = Utils.findRequiredViewAsType(source, R.id.ce_customer_phone, "field 'ceCustomerPhone'", ClearEditText.class);
        target.tvCustomerSms = Utils.findRequiredViewAsType(source, R.id.tv_customer_sms, "field 'tvCustomerSms'", TextView.class);
        // These four ids are bound for clicks only, matching the ids listed in the activity's
        // @OnClick.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        view2131296798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customer_add_no, "method 'onClick'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customer_add_ok, "method 'onClick'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_sms, "method 'onClick'");
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAddActivity target = this.target;
        // A second unbind fails here, not later on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightBtn = null;
        target.titleText = null;
        target.ceCustomerName = null;
        target.ceCustomerPhone = null;
        target.tvCustomerSms = null;

        // Removing each listener ends its hold on the activity through the captured target.
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;
    }
}
