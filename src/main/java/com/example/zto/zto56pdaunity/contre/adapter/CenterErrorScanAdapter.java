/*
 * Shows one error-scan record per row as the waybill number plus an upload status label and row
 * color, without the site column that CenterEndErrorScanAdapter adds.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicErrorDataModel;

import java.util.List;

public class CenterErrorScanAdapter extends BaseQuickAdapter<PdaBasicErrorDataModel, BaseViewHolder> {
    public CenterErrorScanAdapter(int layoutResId, @Nullable List<PdaBasicErrorDataModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaBasicErrorDataModel item) {
        helper.setText(R.id.list_item_one, item.getHewbNo());
        // The literal is compared first, so a null status matches no branch instead of throwing.
        // "2" gives the success label, "3" the failure label, and "1" or an empty status gives the
        // not-uploaded label on white.
        if ("2".equals(item.getUpdateStatus())){
            helper.setBackgroundColor(R.id.list_item,Color.parseColor("#FF58E91F"));
            helper.setText(R.id.list_item_two, "成功");
        }
        if ("3".equals(item.getUpdateStatus())){
            helper.setBackgroundColor(R.id.list_item, Color.parseColor("#FFF52F1B"));
            helper.setText(R.id.list_item_two, "失败");
        }
        if ("1".equals(item.getUpdateStatus())||"".equals(item.getUpdateStatus())){
            helper.setBackgroundColor(R.id.list_item,Color.WHITE);
            helper.setText(R.id.list_item_two, "未上传");
        }
    }
}
