/*
 * Renders one PdaEmployee per row, showing employee number and name, with a checkbox whose state
 * comes from getChoose.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;

import java.util.List;

public class CargoTimeAdapter extends BaseQuickAdapter<PdaEmployee, BaseViewHolder> {
    public CargoTimeAdapter(int layoutResId, @Nullable List<PdaEmployee> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PdaEmployee item) {
        helper.setText(R.id.et_item_team_employee_no, item.getEmployeeNo())
                .setText(R.id.tv_item_team_employee_name, item.getEmployeeName())
                .addOnClickListener(R.id.cb_item_employee_is_ok)
                .setChecked(R.id.cb_item_employee_is_ok, item.getChoose());
    }
}
