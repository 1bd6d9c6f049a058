/*
 * Renders one CenterTaskModel per row. It shows car number and trailer, a third column chosen by
 * site type, a header color derived from the start signs of the task and its waybills, and a
 * selection checkbox.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;

import java.util.List;

public class CenterBasicTaskAdapter extends BaseQuickAdapter<CenterTaskModel, BaseViewHolder> {
    public CenterBasicTaskAdapter(int layoutResId, @Nullable List<CenterTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CenterTaskModel item) {
        holder.setText(R.id.tv_unload_item_title_one, item.getCarNo())
                .setText(R.id.tv_unload_item_title_two, item.getTrailerCar());
        // Site types 143, 144 and 138 show the truck line in the third column; every other site
        // type shows getEwbsType.
        if (item.getSiteTypeId() == 143 || item.getSiteTypeId() == 144 || item.getSiteTypeId() == 138) {
            holder.setText(R.id.tv_unload_item_title_three, item.getTruckLine());
        } else {
            holder.setText(R.id.tv_unload_item_title_three, item.getEwbsType());
        }
        // The header color is decided in two steps. First, startSign 1 gives #FFE8A4 and anything
        // else gives transparent. Then any waybill in getEwbData with startSign 0 overrides it
        // with #D7D7D7. For example, startSign 1 with waybill signs [1, 0] ends as #D7D7D7, while
        // [1, 1] stays #FFE8A4.
        if (item.getStartSign() == 1) {
            holder.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFE8A4"));
        } else {
            holder.setBackgroundColor(R.id.ll_unload_item_head, Color.TRANSPARENT);
        }
        for (int i = 0; i < item.getEwbData().size(); i++) {
            if (item.getEwbData().get(i).getStartSign() == 0) {
                holder.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#D7D7D7"));
                break;
            }
        }
        // Status 1 ticks the box and status 0 clears it. Any other value writes nothing, so the
        // box keeps whatever state the view already had.
        if (item.getItemIsSelectStatus() == 1) {
            holder.setChecked(R.id.cb_is_select, true);
        }
        if (item.getItemIsSelectStatus() == 0) {
            holder.setChecked(R.id.cb_is_select, false);
        }
    }
}
