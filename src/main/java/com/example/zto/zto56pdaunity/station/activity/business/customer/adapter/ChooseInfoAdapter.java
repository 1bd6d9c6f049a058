/*
 * Shows one selectable line per item: its text and a checkbox whose state is reset from
 * itemChooseFlag on every bind. Taps on the checkbox go to the host's item-child click listener,
 * which must update the flag for the tick to survive rebinding.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;

import java.util.List;

public class ChooseInfoAdapter extends BaseQuickAdapter<ChooseInfoModel,BaseViewHolder> {

    public ChooseInfoAdapter(int layoutResId, List<ChooseInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseInfoModel item) {
        helper.setText(R.id.tv_info_item,item.getInfoItem())
                .setChecked(R.id.cb_choose_item,item.getItemChooseFlag())
                .addOnClickListener(R.id.cb_choose_item);
    }
}
