/*
 * Binds clearance hand-over rows with a 1-based serial number, the waybill number and the hewb
 * number.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;

import java.util.List;

public class ClearanceLoadingHandInfoAdapter extends BaseQuickAdapter<PdaClearanceModel, BaseViewHolder> {

    public ClearanceLoadingHandInfoAdapter(int layoutResId, List<PdaClearanceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaClearanceModel item) {
        // The serial comes from the layout position, so the first row reads "1". The "" prefix
        // turns each value into a string before it is set.
        helper.setText(R.id.tv_unload_item_title_one, "" + (helper.getLayoutPosition() + 1))
                .setText(R.id.tv_unload_item_title_two, "" + item.getEwbNo())
                .setText(R.id.tv_unload_item_title_three, "" + item.getHewbNo())

        ;
    }

}
