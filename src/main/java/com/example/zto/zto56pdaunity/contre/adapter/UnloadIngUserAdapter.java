/*
 * Binds CenterCompanyModel items into a BaseQuickAdapter list, writing only each company name into
 * the name title cell of the layout the caller passes to the constructor.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterCompanyModel;

import java.util.List;

public class UnloadIngUserAdapter extends BaseQuickAdapter<CenterCompanyModel, BaseViewHolder> {

    public UnloadIngUserAdapter(int layoutResId, List<CenterCompanyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterCompanyModel item) {
        helper.setText(R.id.tv_name_title_item, item.getCompanyName());
    }
}
