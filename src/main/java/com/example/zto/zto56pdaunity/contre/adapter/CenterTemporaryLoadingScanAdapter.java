/*
 * Binds each scanned entry in temporary loading by writing its hewbNo into the row's single text
 * view.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTemporaryLoadingScanModel;

import java.util.List;

/**
 *
 * 临时装卸车中 - 正在装车的运单
 */
public class CenterTemporaryLoadingScanAdapter extends BaseQuickAdapter<CenterTemporaryLoadingScanModel, BaseViewHolder> {

    public CenterTemporaryLoadingScanAdapter(int layoutResId, List<CenterTemporaryLoadingScanModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterTemporaryLoadingScanModel item) {

        // No other row state is set, so nothing here depends on position or on recycled views.
        helper.setText(R.id.tv_ewbs_or_seal_item,item.getHewbNo());
    }
}
