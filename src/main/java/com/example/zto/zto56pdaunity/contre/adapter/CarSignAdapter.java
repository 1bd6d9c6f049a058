/*
 * Renders one CarSignModel per row, showing center site name, car number and driver name, and
 * ticks the checkbox from getIsSelect.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CarSignModel;

import java.util.List;

public class CarSignAdapter extends BaseQuickAdapter<CarSignModel, BaseViewHolder> {

    public CarSignAdapter(int layoutResId, @Nullable List<CarSignModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSignModel item) {
        holder.setText(R.id.tv_item_title_one, item.getCenterSiteName())
                .setText(R.id.tv_item_title_two, item.getCarNo())
                .setText(R.id.tv_item_title_three, item.getDriverName());
        // Both states are written explicitly, so a recycled row never carries the previous item's
        // tick.
        if (item.getIsSelect()) {
            holder.setChecked(R.id.cb_is_select, true);
        } else {
            holder.setChecked(R.id.cb_is_select, false);
        }
    }
}
