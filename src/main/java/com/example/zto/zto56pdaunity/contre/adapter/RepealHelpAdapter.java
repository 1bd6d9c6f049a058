/*
 * Binds HelpWorkModel items into a BaseQuickAdapter list, putting the waybill number in the first
 * title cell and the weight in the second; the caller picks the row layout through the
 * constructor.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;

import java.util.List;

public class RepealHelpAdapter extends BaseQuickAdapter<HelpWorkModel, BaseViewHolder> {

    public RepealHelpAdapter(int layoutResId, List<HelpWorkModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpWorkModel item) {
        helper.setText(R.id.tv_unload_item_title_one, item.getEwbNum())
                .setText(R.id.tv_unload_item_title_two, item.getWeight());
    }
}
