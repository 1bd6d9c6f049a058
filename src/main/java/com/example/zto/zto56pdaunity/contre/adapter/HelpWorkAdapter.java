/*
 * Binds unloading-help records into list rows: each row shows the waybill number and weight, a
 * yes/no/pending/revoked label picked from the status code, and a header background that flags
 * status "0". The base quick adapter calls convert once for each row it shows.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;

import java.util.List;

/**
 * 帮卸Adapter
 */
public class HelpWorkAdapter extends BaseQuickAdapter<HelpWorkModel,BaseViewHolder> {


    public HelpWorkAdapter(int layoutResId, List<HelpWorkModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpWorkModel item) {
        helper.setText(R.id.tv_unload_item_title_one, item.getEwbNum())
                .setText(R.id.tv_unload_item_title_two, item.getWeight());
        // Status "0" gives 否, "1" gives 是, "2" gives 待确认 and "3" gives 已撤销. getStatus() must not
        // return null, because switching on a null String throws.
        switch (item.getStatus()){
            case "0":
                helper.setText(R.id.tv_unload_item_title_three, "否");
                break;
            case "1":
                helper.setText(R.id.tv_unload_item_title_three,"是");
                break;
            case "2":
                helper.setText(R.id.tv_unload_item_title_three,"待确认");
                break;
            case "3":
                helper.setText(R.id.tv_unload_item_title_three,"已撤销");
                break;
        }

        // Only status "0" gets the colored header. Every other code sets it back to white, so a
        // recycled row does not keep the highlight.
        if (item.getStatus().equals("0")){
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFF52F1B"));
        }else {
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FFFFFFFF"));
        }

    }
}
