/*
 * Renders one CenterCompanyModel per row, showing the company name and a checkbox that mirrors
 * getIsSelect.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterCompanyModel;

import java.util.List;

public class CenterCompanyAdapter extends BaseQuickAdapter<CenterCompanyModel, BaseViewHolder> {
    public CenterCompanyAdapter(int layoutResId, @Nullable List<CenterCompanyModel> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CenterCompanyModel item) {
        helper.setText(R.id.tv_item_title_one, item.getCompanyName());
        // Two separate ifs cover true and false, so the checkbox is rewritten on every bind and a
        // recycled row shows this item's state.
        if (item.getIsSelect())
            helper.setChecked(R.id.cb_is_select,true);
        if (!item.getIsSelect())
            helper.setChecked(R.id.cb_is_select,false);
    }
}
