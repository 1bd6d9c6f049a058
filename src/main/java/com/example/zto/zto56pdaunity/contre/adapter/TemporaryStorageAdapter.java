/*
 * Binds PdaRealTimeCarOperationModel items into a BaseQuickAdapter list, showing trip number, site
 * name and car number in three title cells of a layout the caller chooses.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;

import java.util.List;

public class TemporaryStorageAdapter extends BaseQuickAdapter<PdaRealTimeCarOperationModel, BaseViewHolder> {

    public TemporaryStorageAdapter(int layoutResId, List<PdaRealTimeCarOperationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaRealTimeCarOperationModel item) {
        helper.setText(R.id.tv_unload_item_title_one, item.getEwbsListNo())
                .setText(R.id.tv_unload_item_title_two, item.getSiteName())
                .setText(R.id.tv_unload_item_title_three, item.getCarNo());
        // An isCb of 1 highlights the row header. Any other value sets it back to white
        // explicitly, since a recycled holder keeps the previous background.
        if (item.getIsCb() == 1){
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FF58E91F"));
        }else {
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFFFFFFF"));
        }
    }
}
