/*
 * Binds a plain list of site names, one string per row, into a single text view.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;

import java.util.List;

public class ClearanceLoadingSiteNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClearanceLoadingSiteNameAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The string is shown as given, with no formatting or lookup.
        helper.setText(R.id.tv_bill_number_title_item, item);
    }
}
