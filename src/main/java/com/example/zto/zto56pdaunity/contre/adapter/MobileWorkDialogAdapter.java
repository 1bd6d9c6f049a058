/*
 * Renders mobile work rows for a dialog list. The cargo number's first character and the rest go
 * into two views, and the third view shows the hewbNos text instead of the count and weight
 * totals. The first character's text color comes from a per-letter table. There is no background
 * change and no branch on hewbNos.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeMobileWorkModel;

import java.util.List;

/**
 * 机动实时adapter
 */
public class MobileWorkDialogAdapter extends BaseQuickAdapter<PdaRealTimeMobileWorkModel, BaseViewHolder> {


    public MobileWorkDialogAdapter(int layoutResId, List<PdaRealTimeMobileWorkModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaRealTimeMobileWorkModel item) {
        // A cargo number of "B07" shows "B" and "07", and an empty cargo number makes substring
        // throw. Joining with "" turns a null hewbNos into the text "null" instead of failing.
        helper.setText(R.id.tv_item_mobile_one, item.getCargoNo().substring(0, 1))
                .setText(R.id.tv_item_mobile_one_two, item.getCargoNo().substring(1))
                .setText(R.id.tv_item_mobile_two, "" + item.getHewbNos());

        // Each of the fifteen listed letters sets its own text color. A letter outside the list,
        // such as "Z", sets no color here.
        switch (item.getCargoNo().substring(0, 1)) {
            case "G":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#FFC003"));
                break;
            case "A":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#CB0679"));
                break;
            case "B":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#3A9E9D"));
                break;
            case "C":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#0070C0"));
                break;
            case "D":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#04B050"));
                break;
            case "E":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#9813B0"));
                break;
            case "F":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#00B0F0"));
                break;
            case "L":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#808080"));
                break;
            case "K":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#70AD47"));
                break;
            case "J":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#ED7D32"));
                break;
            case "H":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#CE626F"));
                break;
            case "M":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#000000"));
                break;
            case "N":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#375624"));
                break;
            case "P":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#833C0B"));
                break;
            case "Q":
                helper.setTextColor(R.id.tv_item_mobile_one, Color.parseColor("#532B6D"));
                break;
        }
    }
}
