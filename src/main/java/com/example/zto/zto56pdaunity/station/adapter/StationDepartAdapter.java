/*
 * Binds station departure entries, each showing the next site name, storehouse tab and car number,
 * with a checkbox that mirrors the entry's selection flag.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.StationDepartModel;

import java.util.List;

public class StationDepartAdapter extends BaseQuickAdapter<StationDepartModel, BaseViewHolder> {


    public StationDepartAdapter(@LayoutRes int layoutResId, @Nullable List<StationDepartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StationDepartModel item) {
        baseViewHolder.setText(R.id.tv_item_title_one, item.getNextSiteName())
                .setText(R.id.tv_item_title_two, item.getStoreHouseTab())
                .setText(R.id.tv_item_title_three, item.getCarNo());
        // The checkbox is set both ways, so a recycled row never keeps another entry's checked
        // state.
        if (item.getIsSelect()) {
            baseViewHolder.setChecked(R.id.cb_is_select, true);
        } else {
            baseViewHolder.setChecked(R.id.cb_is_select, false);
        }
    }
}
