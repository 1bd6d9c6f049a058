/*
 * Lists customers with name, phone and SMS send type, and lets a long name scroll inside its own
 * TextView while the list scrolls around it. The name view's touch listener claims the gesture
 * from press until release; the row and its buttons only report clicks to the host's item-child
 * click listener.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;

import java.util.List;

public class CustomerNewAdapter extends BaseQuickAdapter<CustomerNewModel, BaseViewHolder> {

    public CustomerNewAdapter(int layoutResId, List<CustomerNewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerNewModel item) {
        TextView tv_customer_item_name = helper.getView(R.id.tv_customer_item_name);
        // Asking the parent not to intercept on down and move stops the list from taking over the
        // drag, since the request passes up through every ancestor; up hands scrolling back to the
        // list.
        tv_customer_item_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the TextView still handle the event, which is how
                // ScrollingMovementMethod moves the text.
                return false;
            }
        });
        tv_customer_item_name.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Concatenation turns a null name into the text "null" instead of failing.
        tv_customer_item_name.setText(item.getAppCustomerName() + "");
        helper.setText(R.id.tv_customer_item_telephone, item.getAppCustomerPhone())
                .setText(R.id.tv_customer_item_send_type, item.getSmsType())
                .addOnClickListener(R.id.btn_customer_item_select)
                .addOnClickListener(R.id.btn_customer_item_delete)
                .addOnClickListener(R.id.btn_customer_item_insert)
                .addOnClickListener(R.id.customer_new_adapter_item)
                .addOnClickListener(R.id.tv_customer_item_send_type);
    }
}
