/*
 * Binds clearance loading statistics in reverse order from its own list reference. For each
 * waybill it counts local scans through PdaClearanceDB by waybill and task number, then compares
 * that count with the stock piece to set the difference text and a background colour.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;

import java.util.List;

/**
 * 清关装车统计
 */
public class ClearanceLoadingInfoAdapter extends BaseQuickAdapter<PdaClearanceModel, BaseViewHolder> {

    /**
     * The same list object passed to the base adapter; convert ignores its item argument and reads
     * from here.
     */
    private List<PdaClearanceModel> pdaClearanceModels;

    public ClearanceLoadingInfoAdapter(int layoutResId, List<PdaClearanceModel> data) {
        super(layoutResId, data);
        pdaClearanceModels = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, PdaClearanceModel item) {

        int position = helper.getLayoutPosition();  //获得当前item在适配器中的位置
        // With 3 entries, layout position 0 reads index 2, so the last entry is shown first.
        int index = pdaClearanceModels.size() - position - 1;

        PdaClearanceModel pdaClearanceModel = pdaClearanceModels.get(index);

        LinearLayout linearLayout = helper.getView(R.id.ll_unload_scan_item);

        int selectScanByEwbNo = PdaClearanceDB.selectScanByEwbNo(pdaClearanceModel.getEwbNo(),pdaClearanceModel.getTaskNo());
        // Example: 4 scanned and a stock piece of 6 give -2, which takes the below-zero colour.
        long differences = selectScanByEwbNo - pdaClearanceModel.getStockPiece();

        helper.setText(R.id.tv_unload_scan_item_ewb_no, pdaClearanceModel.getEwbNo())  //运单号
                .setText(R.id.tv_unload_scan_item_services_type, pdaClearanceModel.getServiceType())  //服务类型
                .setText(R.id.tv_unload_scan_item_hewb_no_count, pdaClearanceModel.getPrice() + "")
                .setText(R.id.tv_unload_scan_item_out_stock_piece, selectScanByEwbNo + "" ) //已扫描件数
                .setText(R.id.tv_unload_scan_item_scan_and_uploading, differences + "")  //差异数量
                .setText(R.id.tv_unload_scan_item_count_scan_num, pdaClearanceModel.getStockPiece()+ "") ;  //库存件数

        // An entry with no scans is white even when its stock piece is non-zero; colours by sign
        // apply only after at least one scan.
        if (selectScanByEwbNo != 0){

            if (differences == 0){  //相等
                linearLayout.setBackgroundColor(Color.parseColor("#008000"));
            }
            if (differences > 0){  //大于0
                linearLayout.setBackgroundColor(Color.parseColor("#FFFF00"));
            }
            if (differences < 0){  //小于0
                linearLayout.setBackgroundColor(Color.parseColor("#FA140A"));
            }
        }else {
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }
    }
}
