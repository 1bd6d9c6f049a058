/*
 * Binds outsourced staff rows for a BaseQuickAdapter list: employee name, ID number and
 * outsourcing company go into three text views. The type given at construction decides whether a
 * selection checkbox is hidden or mirrors each item's select flag. The header colour depends on
 * the spot-check and insurance strings.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaOutsourcingModel;

import java.util.List;

public class CenterOutsourcingAdapter extends BaseQuickAdapter<PdaOutsourcingModel, BaseViewHolder> {

    /**
     * 1 hides the checkbox; any other value shows it checked or unchecked from the item.
     */
    private int type;

    public CenterOutsourcingAdapter(int layoutResId, List<PdaOutsourcingModel> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaOutsourcingModel item) {

        helper.setText(R.id.tv_item_title_one, item.getEmployeeName())
                .setText(R.id.tv_item_title_two, item.getIdNumber())
                .setText(R.id.tv_item_title_three, item.getOutsourcName());

        if (type == 1) {
            // In this adapter, setGone with false hides the view (GONE) rather than showing it.
            helper.setGone(R.id.cb_is_select, false);
        } else {
            if (item.getIsSelect()) {
                helper.setChecked(R.id.cb_is_select, true);
            } else {
                helper.setChecked(R.id.cb_is_select, false);
            }
        }

        // Only a spot-check value of exactly "1" looks at insurance. Insurance "1" and "0" each
        // get their own colour, while empty or null gives white. Spot-check values other than "1"
        // go straight to white.
        if ("1".equals(item.getSpotCheck())) {
            if ("1".equals(item.getBuyInsurance())) {
                helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FF58E91F"));
            }
            if ("0".equals(item.getBuyInsurance())) {
                helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFF52F1B"));
            }
            if ("".equals(item.getBuyInsurance()) || item.getBuyInsurance() == null) {
                helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFFFFFFF"));
            }
        } else {
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFFFFFFF"));
        }

    }
}
