/*
 * Shows a list of BillModel rows, each with bill number, weight, volume, a checkbox and a text
 * colour. Row content comes from the list held since construction, read from the end, so the first
 * row shows the last element and the item argument of convert is not used. A row's checkbox
 * follows its select flag, and its three texts turn grey when the state is "1" and red otherwise.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;

import java.util.List;

public class NewTookExceptionAdapter extends BaseQuickAdapter<BillModel, BaseViewHolder> {
    private List<BillModel> billModels;

    public NewTookExceptionAdapter(int layoutResId, List<BillModel> data) {
        super(layoutResId, data);
        this.billModels = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillModel item) {
        int position = helper.getLayoutPosition();
        // Reversed index: with 5 elements, position 0 reads index 4 and position 4 reads index 0.
        BillModel billModel = billModels.get(billModels.size() - position - 1);
        helper.setText(R.id.bill_catalogue_number, billModel.getBill())
                .setText(R.id.bill_catalogue_weight, billModel.getWeight())
                .setText(R.id.bill_catalogue_vol, billModel.getVolume());
        if (billModel.getIsSelect()) {
            helper.setChecked(R.id.bill_catalogue_cb, true);
        } else {
            helper.setChecked(R.id.bill_catalogue_cb, false);
        }
        // A null state takes the red branch.
        if ("1".equals(billModel.getState())) {
            helper.setTextColor(R.id.bill_catalogue_number, Color.parseColor("#666666"));
            helper.setTextColor(R.id.bill_catalogue_weight, Color.parseColor("#666666"));
            helper.setTextColor(R.id.bill_catalogue_vol, Color.parseColor("#666666"));
        } else {
            helper.setTextColor(R.id.bill_catalogue_number, Color.parseColor("#FF0200"));
            helper.setTextColor(R.id.bill_catalogue_weight, Color.parseColor("#FF0200"));
            helper.setTextColor(R.id.bill_catalogue_vol, Color.parseColor("#FF0200"));
        }
    }


}
