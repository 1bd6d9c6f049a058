/*
 * Lists offline unloading records, one row per record, each showing its hewbNo. Rows are bound in
 * reverse list order.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel;

import java.util.List;

public class NoNetWorkRtUnloadingAdapter extends BaseQuickAdapter<PdaNoNetWorkRtDataModel,BaseViewHolder> {

    private List<PdaNoNetWorkRtDataModel> pdaNoNetWorkRtDataModels;

    public NoNetWorkRtUnloadingAdapter(int layoutResId, List<PdaNoNetWorkRtDataModel> data) {
        super(layoutResId, data);
        this.pdaNoNetWorkRtDataModels = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaNoNetWorkRtDataModel item) {
        // The list is shown in reverse order, newest entry first
        int postion = helper.getLayoutPosition();
        // The index mirrors the layout position: with three records, position 0 shows index 2 and
        // position 2 shows index 0. The row text comes from this looked-up record, not from the
        // item argument.
        PdaNoNetWorkRtDataModel dataModel = pdaNoNetWorkRtDataModels.get(pdaNoNetWorkRtDataModels.size()- postion-1);
        helper.setText(R.id.tv_ewbs_or_seal_item,dataModel.getHewbNo());
    }
}
