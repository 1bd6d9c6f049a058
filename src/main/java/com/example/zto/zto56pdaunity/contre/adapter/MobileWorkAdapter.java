/*
 * Renders real-time mobile work rows. The cargo number is split into its first character and the
 * rest, and these are shown next to the piece count and weight totals. Rows whose hewbNos value is
 * anything other than "/" get a highlighted background with white lead-letter text. Rows with "/"
 * get a white background, and the lead letter's color comes from a fixed per-letter table. The
 * table is the same one MobileWorkDialogAdapter uses, so a letter has the same color in both
 * lists.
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
public class MobileWorkAdapter extends BaseQuickAdapter<PdaRealTimeMobileWorkModel, BaseViewHolder> {


    public MobileWorkAdapter(int layoutResId, List<PdaRealTimeMobileWorkModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaRealTimeMobileWorkModel item) {
        // getCargoNo() must hold at least one character. For "A12" the first view shows "A" and
        // the second shows "12", while an empty string makes substring(0,1) throw. The counts are
        // prefixed with "" so that the numbers become String text for setText.
        helper.setText(R.id.tv_item_mobile_one,item.getCargoNo().substring(0,1))
                .setText(R.id.tv_item_mobile_one_two,item.getCargoNo().substring(1))
                .setText(R.id.tv_item_mobile_two,""+item.getHewbsPcs())
                .setText(R.id.tv_item_mobile_three,""+item.getHewbsWeight());
        // hewbNos must be non-null here, since equals is called on it. Both branches set the
        // background and the text color, so a recycled row never carries the previous row's look.
        if (!item.getHewbNos().equals("/")){
            helper.setBackgroundColor(R.id.ll_item_mobile_back,Color.parseColor("#e60c25"));
            helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#FFFFFF"));
        }else {
            helper.setBackgroundColor(R.id.ll_item_mobile_back,Color.parseColor("#FFFFFF"));
            // This dark default stays in place for any first letter the switch below does not
            // list, such as "Z".
            helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#FF333333"));

            switch (item.getCargoNo().substring(0,1)){
                case "G":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#FFC003"));
                    break;
                case "A":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#CB0679"));
                    break;
                case "B":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#3A9E9D"));
                    break;
                case "C":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#0070C0"));
                    break;
                case "D":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#04B050"));
                    break;
                case "E":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#9813B0"));
                    break;
                case "F":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#00B0F0"));
                    break;
                case "L":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#808080"));
                    break;
                case "K":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#70AD47"));
                    break;
                case "J":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#ED7D32"));
                    break;
                case "H":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#CE626F"));
                    break;
                case "M":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#000000"));
                    break;
                case "N":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#375624"));
                    break;
                case "P":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#833C0B"));
                    break;
                case "Q":
                    helper.setTextColor(R.id.tv_item_mobile_one,Color.parseColor("#532B6D"));
                    break;
            }
        }
    }
}
