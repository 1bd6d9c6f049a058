/*
 * Lists scanned entries. Each row shows the scanned data and its delivery type, and the row
 * background is chosen by the entry's type.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.NewScanDataModel;

import java.util.List;

public class NewScanDataAdapter extends BaseQuickAdapter<NewScanDataModel, BaseViewHolder> {

    public NewScanDataAdapter(int layoutResId, List<NewScanDataModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewScanDataModel item) {

        helper.setText(R.id.list_item_one, item.getScanData())
                .setText(R.id.list_item_two, item.getDeliveryType());

        // Type "1" gets one background color, and every other value, an empty string included,
        // gets the alternate color. getType() must not return null, since equals is called on it.
        if (item.getType().equals("1")){
            helper.setBackgroundColor(R.id.list_item, Color.parseColor("#FF4ABB82"));
        }else {
            helper.setBackgroundColor(R.id.list_item, Color.parseColor("#FFF52F1B"));
        }

    }
}
