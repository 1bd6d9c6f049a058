/*
 * Binds EmployeeModel rows, each showing only the employee name; unlike the reversed adapters, it
 * uses the item passed in, so rows follow list order.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;

import java.util.List;

public class SalesmanAdapter extends BaseQuickAdapter<EmployeeModel,BaseViewHolder> {
    public SalesmanAdapter(int layoutResId, List<EmployeeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeModel item) {
        helper.setText(R.id.tv_bill_number_title_item,item.getEmployeeName());
    }
}
