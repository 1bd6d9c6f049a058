/*
 * Binds the centre unloading scan list, reading rows in reverse order from its own list reference
 * instead of the item BaseQuickAdapter passes in. Each row shows the waybill, next site, piece
 * counts, a scanned/uploaded text built from two CarOperationDB queries, the difference and the
 * scanned count. The background follows the sign of outPiece minus outStockPiece. With type 1,
 * rows that have no scans are hidden, and the difference columns are hidden too. The background is
 * then recoloured from piece minus outPiece.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;

import java.util.List;

/**
 * 中心卸车
 */
public class CenterRtUnloadingAdpater extends BaseQuickAdapter<CarOperationModel, BaseViewHolder> {

    /**
     * Defaults to 0 when the two-argument constructor is used; only the value 1 changes behaviour
     * in convert.
     */
    private int type = 0;
    /**
     * Starts as the same list object passed to the base adapter; convert reads every row from
     * here.
     */
    private List<CarOperationModel> carOperationModelList;


    public CenterRtUnloadingAdpater(int layoutResId, List<CarOperationModel> data) {
        super(layoutResId, data);
        carOperationModelList = data;

    }

    public CenterRtUnloadingAdpater(int layoutResId, List<CarOperationModel> data, int type) {
        super(layoutResId, data);
        carOperationModelList = data;
        this.type = type;

    }

    /**
     * Both branches assign the same list, so type does not change the result. A null argument is
     * ignored.
     */
    public void setmList(List<CarOperationModel> mList) {
        if(mList != null){
            if (type == 1){
                carOperationModelList = mList;
            }else {
                carOperationModelList = mList;
            }

            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOperationModel item) {

        // Returning early leaves the recycled view's old content in place when the list is empty.
        if(carOperationModelList.size() == 0){
            return;
        }

        int position = helper.getLayoutPosition();  //获得当前item在适配器中的位置
        // Reverse mapping: with 3 elements, layout position 0 reads index 2, so the last element
        // added appears first.
        int index = carOperationModelList.size() - position -1;

        CarOperationModel carOperationModel = carOperationModelList.get(index);

        if (type == 1) {
            //未扫描的运单不显示
            if (CarOperationDB.selectScanSonCount(carOperationModel.getEwbNo(), 1, carOperationModel.getEwbsListNo()) == 0 && carOperationModel.getOutPiece() == 0) {
                // A waybill with zero local scans under flag 1 and an outPiece of 0 has its whole
                // row layout hidden.
                helper.setGone(R.id.ll_unload_scan_item, false);
            } else {
                helper.setGone(R.id.ll_unload_scan_item, true);
            }
        }

        LinearLayout linearLayout = helper.getView(R.id.ll_unload_scan_item);
        // Example: outPiece 5 and outStockPiece 3 give a difference of 2, which takes the
        // above-zero colour below.
        int difference = carOperationModel.getOutPiece()-carOperationModel.getOutStockPiece();

        helper.setText(R.id.tv_unload_scan_item_ewb_no, carOperationModel.getEwbNo())  //运单号
                .setText(R.id.tv_unload_scan_item_services_type, carOperationModel.getNextOperateSite() )  //下一操作站点
                .setText(R.id.tv_unload_scan_item_hewb_no_count, carOperationModel.getPiece()  + "")  //运单件数
                .setText(R.id.tv_unload_scan_item_out_stock_piece, carOperationModel.getOutStockPiece() + "")
                .setText(R.id.tv_unload_scan_item_scan_and_uploading, CarOperationDB.selectScanSonCount(carOperationModel.getEwbNo(), 1, carOperationModel.getEwbsListNo())  //已扫描
                                                                        + "/" + CarOperationDB.selectUploadTime(carOperationModel.getEwbNo(), 1, carOperationModel.getEwbsListNo()))  //已上传
                .setText(R.id.tv_unload_scan_item_difference_num, difference + "")  //差异数量
                .setText(R.id.tv_unload_scan_item_count_scan_num, carOperationModel.getOutPiece() + "") ;  //扫描数量

        // A row with nothing scanned stays white whatever the difference is, and the difference
        // colours apply only once outPiece is non-zero.
        if (carOperationModel.getOutPiece()!=0) {

            if (difference == 0) {  //相等
                if (carOperationModel.getRetainedGoods() == 0) {
                    linearLayout.setBackgroundColor(Color.parseColor("#008000"));
                }else {
                    linearLayout.setBackgroundColor(Color.parseColor("#ff30b0"));
                }

            }
            if (difference > 0) {  //大于0
                linearLayout.setBackgroundColor(Color.parseColor("#FFFF00"));
            }
            if (difference < 0) {  //小于0
                linearLayout.setBackgroundColor(Color.parseColor("#FA140A"));
            }
        }else {
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        if (type == 1){
            helper.setGone(R.id.tv_unload_scan_item_difference_num,false);  //差异数量
            helper.setGone(R.id.tv_unload_scan_item_out_stock_piece,false);
            helper.setGone(R.id.view_line_six,false);  //分隔线
            helper.setGone(R.id.view_line_four,false);  //分隔线

            // For type 1 this overrides the colour set above. For example, piece 4 and outPiece 1
            // leave 3 outstanding and pick the first colour, while outPiece 4 or more picks the
            // second.
            if ((carOperationModel.getPiece() - carOperationModel.getOutPiece()) > 0){
                linearLayout.setBackgroundColor(Color.parseColor("#FA140A"));
            }else {
                linearLayout.setBackgroundColor(Color.parseColor("#008000"));
            }
        }

    }



}
