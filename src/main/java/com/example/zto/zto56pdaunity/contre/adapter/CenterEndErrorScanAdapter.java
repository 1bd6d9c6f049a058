/*
 * Shows one error-scan record per row: the waybill number, a site-and-area column, and an upload
 * status label with a matching row background.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicErrorDataModel;

import java.util.List;

public class CenterEndErrorScanAdapter extends BaseQuickAdapter<PdaBasicErrorDataModel, BaseViewHolder> {
    public CenterEndErrorScanAdapter(int layoutResId, @Nullable List<PdaBasicErrorDataModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaBasicErrorDataModel item) {
        helper.setText(R.id.list_item_one, item.getHewbNo());
        // The site column covers three cases. An empty site shows a cargo-area fetch error
        // message. An empty area shows the site alone. Otherwise the area follows the site in
        // brackets, so site "A" with area "7" gives "A(7)".
        if (item.getSite().equals("")) {
            helper.setText(R.id.list_item_three, "货区获取异常");
        } else if (item.getStorehouseAreaId().equals("")) {
            helper.setText(R.id.list_item_three, item.getSite());
        } else {
            helper.setText(R.id.list_item_three, item.getSite() + "" + "(" + item.getStorehouseAreaId() + ")");
        }
        // Status "2" shows the success label and "3" the failure label, each with its own
        // background. "1" or an empty status shows not uploaded on white. Any other value sets
        // neither color nor text.
        if ("2".equals(item.getUpdateStatus())) {
            helper.setBackgroundColor(R.id.list_item, Color.parseColor("#FF58E91F"));
            helper.setText(R.id.list_item_two, "成功");
        }
        if ("3".equals(item.getUpdateStatus())) {
            helper.setBackgroundColor(R.id.list_item, Color.parseColor("#FFF52F1B"));
            helper.setText(R.id.list_item_two, "失败");
        }
        if ("1".equals(item.getUpdateStatus()) || "".equals(item.getUpdateStatus())) {
            helper.setBackgroundColor(R.id.list_item, Color.WHITE);
            helper.setText(R.id.list_item_two, "未上传");
        }
    }
}
