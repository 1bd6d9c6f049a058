/*
 * Binds the real-time loading list for a ListView, showing the newest element of the list first.
 * Each row reads one CarOperationModel and shows its waybill number, a service or VIP column,
 * piece counts, a scanned/upload text and a background colour chosen from the inventory
 * difference. The scanned part of that text is counted through CarOperationDB for every row as it
 * is bound. setmList swaps in a new list and redraws. uploadType is fixed at construction and
 * picks what the second column shows.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;

import java.util.List;

/**
 * 实时装卸车 - 装车 - 实时装车
 */
public class CenterLoadingAdapter extends BaseAdapter {

    private List<CarOperationModel> mList;
    private Context mContext;
    /**
     * 1 shows the model's service type in the second column; any other value shows "是" or "否" from
     * the VIP flag.
     */
    private int uploadType;

    public CenterLoadingAdapter(List<CarOperationModel> list, Context context,int type) {
        mContext = context;
        mList = list;
        this.uploadType = type;

    }

    /**
     * A null argument is ignored, so the old list and the rows on screen stay as they were.
     */
    public void setmList(List<CarOperationModel> mList) {
        if(mList != null){
            this.mList = mList;
            notifyDataSetChanged();
        }


    }


    @Override
    public int getCount() {
        // The list given to the constructor must not be null, because getCount and getView read it
        // directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_real_time_loading, null);

            holder = new ViewHolder();
            holder.tvBillNum = convertView.findViewById(R.id.tv_bill_number_item);
            holder.tvServicesType = convertView.findViewById(R.id.tv_services_type_item);
            holder.tvGoodsPiece = convertView.findViewById(R.id.tv_goods_piece_item);
            holder.tvInventoryPiece = convertView.findViewById(R.id.tv_inventory_piece_item);
            holder.tvScanAndUpload = convertView.findViewById(R.id.tv_scan_and_upload_item);
            holder.tvScanCount = convertView.findViewById(R.id.tv_scan_count_item);
            holder.llView = convertView.findViewById(R.id.ll_real_time_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are drawn in reverse list order. With 5 elements, position 0 reads index 4 and
        // position 4 reads index 0, so the element added last sits on top.
        int index = getCount() - position -1;

        CarOperationModel carOperationModel = mList.get(index);
        holder.tvBillNum.setText(carOperationModel.getEwbNo());
        if(uploadType ==  1) {
            holder.tvServicesType.setText(carOperationModel.getServicesType());
        }else {
            // Flag values 1 and 2 both count as VIP; every other value, 0 included, shows "否".
            if (carOperationModel.getCustomerVipFlag() ==1 || carOperationModel.getCustomerVipFlag() ==2  ){
                holder.tvServicesType.setText("是");
            }else {
                holder.tvServicesType.setText("否");
            }

        }
        holder.tvGoodsPiece.setText(carOperationModel.getPiece() + "");
        holder.tvInventoryPiece.setText(carOperationModel.getInventoryPiece() + "");

        // The three checks on inventory piece cannot overlap, so each row gets exactly one
        // background. At zero, a retained-goods flag of 1 picks a different colour from every
        // other flag value.
        if(carOperationModel.getInventoryPiece() == 0){   //相等
            if(carOperationModel.getRetainedGoods() == 1){
                holder.llView.setBackgroundColor(Color.parseColor("#ff30b0"));
            }else {
                holder.llView.setBackgroundColor(Color.parseColor("#008000"));
            }

        }
        if(carOperationModel.getInventoryPiece() > 0){//大于0
            holder.llView.setBackgroundColor(Color.parseColor("#FA140A"));
        }
        if(carOperationModel.getInventoryPiece() < 0){//小于0
            holder.llView.setBackgroundColor(Color.parseColor("#FFFF00"));
        }

        // The left side is the local scan count for this waybill and list number with flag 0; the
        // right side is the model's own scan-and-upload value. For example, 3 scans and a value of
        // 5 give "3/5".
        holder.tvScanAndUpload.setText(CarOperationDB.selectScanSonCount(carOperationModel.getEwbNo(),0,carOperationModel.getEwbsListNo()) + "/" + carOperationModel.getScanAndUpload());
        holder.tvScanCount.setText(carOperationModel.getOutPiece() + "");

        return convertView;
    }


    /**
     * Holds the row's views found once at inflation and is reused through the view tag, so
     * recycled rows skip findViewById.
     */
    class ViewHolder {

        private TextView tvBillNum;  //运单号
        private TextView tvServicesType;  //服务类型/是否VIP
        private TextView tvGoodsPiece;  //  货件数
        private TextView tvInventoryPiece;  //差异数量
        private TextView tvScanAndUpload;  //扫描/上传
        private TextView tvScanCount;  //扫描数量
        private LinearLayout llView;  //整个视图
    }
}
