/*
 * Fills each row with a bill's number, weight and volume, passed to setText as returned with no
 * labels or formatting; rows have no click targets.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;

import java.util.List;

public class CatalogueSucceedAdapter extends BaseQuickAdapter<BillModel, BaseViewHolder> {

    public CatalogueSucceedAdapter(int layoutResId, List<BillModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillModel item) {
        helper.setText(R.id.bill_catalogue_number, item.getBill())
                .setText(R.id.bill_catalogue_weight, item.getWeight())
                .setText(R.id.bill_catalogue_vol, item.getVolume());
    }
}
