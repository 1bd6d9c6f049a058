/*
 * Shows each offline mobile work entry as one line holding its waybill number. The "" prefix turns
 * a non-String or null value into text, and null shows as "null".
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.NoNetMobileWorkModel;

import java.util.List;

/**
 * 无网络机动实时adapter
 */
public class NoNetMobileWorkAdapter extends BaseQuickAdapter<NoNetMobileWorkModel,BaseViewHolder> {

    public NoNetMobileWorkAdapter(int layoutResId, List<NoNetMobileWorkModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoNetMobileWorkModel item) {
        helper.setText(R.id.no_net_mobile_work_wbsno,""+item.getWbNo());
    }
}
