/*
 * Binds waybill rows for a vehicle-loading list into a ListView, drawing each row from a
 * CarOperationModel list supplied through setmList. getView shows that list in reverse order, so
 * the last element appears at the top. Each row is coloured from its will-cargo flag, outbound
 * piece count, inventory count and retained-goods flag. The scanned count shown on each row comes
 * from a CarOperationDB call, keyed by waybill number and trip number, made every time the row is
 * bound.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * 预配装车
 * */

public class ProvisionLoadingAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarOperationModel> mList;

    /**
     * The list argument is not stored, so rows appear only after setmList is called with a
     * non-null list; until then getCount reports zero.
     */
    public ProvisionLoadingAdapter(List<CarOperationModel> list, Context context){
        mContext = context;
    }

    /**
     * A null list is ignored and leaves the current rows unchanged; otherwise the reference itself
     * is kept and notifyDataSetChanged redraws the ListView.
     */
    public void setmList(List<CarOperationModel> list){
        if (list != null){
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The null check lets the ListView query the adapter before setmList has run.
        return mList == null  ? 0 : mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // happen only when a row is first inflated.
        if (convertView ==  null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_provision_rt_loading, null);
            holder = new ViewHolder();
            holder.tvBillNum = (TextView)convertView.findViewById(R.id.tv_bill_number_item);
            holder.tvWillCargo = (TextView)convertView.findViewById(R.id.tv_bill_number_cargo);
            holder.tvServicesType = (TextView)convertView.findViewById(R.id.tv_services_type_item);
            holder.tvGoodsPiece = (TextView)convertView.findViewById(R.id.tv_goods_piece_item);
            holder.tvInventoryPiece = (TextView)convertView.findViewById(R.id.tv_inventory_piece_item);
            holder.tvScanAndUpload = (TextView)convertView.findViewById(R.id.tv_scan_and_upload_item);
            holder.tvScanCount = (TextView)convertView.findViewById(R.id.tv_scan_count_item);
            holder.llView = (LinearLayout)convertView.findViewById(R.id.ll_real_time_item);
            holder.llBillCargoView = (LinearLayout)convertView.findViewById(R.id.ll_bill_cargo);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Reverses the order: with 5 items, position 0 reads index 4 and position 4 reads index 0.
        int index = getCount() - position - 1;
        CarOperationModel model = mList.get(index);
        holder.tvBillNum.setText(model.getEwbNo());
        // Flag 1 reads as must-load, 0 as may-load, and any other value as not pre-allocated.
        if (model.getWillCargo() == 1){
            holder.tvWillCargo.setText("必装");
        }else if (model.getWillCargo() == 0){
            holder.tvWillCargo.setText("可装");
        }else {
            holder.tvWillCargo.setText("非预配");
        }
        // Only VIP flags 1 and 2 show yes in larger bold text. The other branch resets size and
        // typeface because a recycled row keeps the previous row's styling.
        if (model.getCustomerVipFlag() != 1 && model.getCustomerVipFlag() != 2){
            holder.tvServicesType.setText("否");
            holder.tvServicesType.setTextSize(16);
            holder.tvServicesType.setTypeface(Typeface.DEFAULT);
        }else {
            holder.tvServicesType.setText("是");
            holder.tvServicesType.setTextSize(23);
            holder.tvServicesType.setTypeface(Typeface.DEFAULT_BOLD);
        }
        holder.tvGoodsPiece.setText(""+model.getPiece());
        holder.tvInventoryPiece.setText(""+model.getInventoryPiece());
        // Must-load bills get a highlighted cargo cell, which the fully-loaded branch below may
        // overwrite.
        if (model.getWillCargo() == 1){
            holder.llBillCargoView.setBackgroundColor(Color.parseColor("#ff30b0"));
        }else {
            holder.llBillCargoView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }
        // With no outbound pieces the row is plain. Otherwise, zero inventory means nothing is
        // left in stock: a retained-goods flag of 1 highlights the row, and any other value gives
        // both the row and the cargo cell the completed colour. For example, outPiece 3, inventory
        // 0 and retained 0 turn both views to #008000. Positive inventory gets its own colour, and
        // negative inventory falls to the last branch.
        if (model.getOutPiece() > 0){
            if (model.getInventoryPiece() == 0){
                if ( model.getRetainedGoods() == 1){
                    holder.llView.setBackgroundColor(Color.parseColor("#ff30b0"));
                }else {
                    holder.llView.setBackgroundColor(Color.parseColor("#008000"));
                    holder.llBillCargoView.setBackgroundColor(Color.parseColor("#008000"));
                }
            }else if (model.getInventoryPiece() > 0){
                holder.llView.setBackgroundColor(Color.parseColor("#FA140A"));
            }else {
                holder.llView.setBackgroundColor(Color.parseColor("#FFFF00"));
            }
        }else {
            holder.llView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The left part of the scan text is fetched from the database with a 0 argument on every
        // bind, so scrolling repeats the lookup for each visible row.
        String ewbNo = model.getEwbNo();//运单号
        String ewbsListNo = model.getEwbsListNo();//车次号
        //已扫总件数/实扫总件数
        holder.tvScanAndUpload.setText(CarOperationDB.selectScanSonCount(ewbNo, 0, ewbsListNo)+"/"+model.getScanAndUpload());
        holder.tvScanCount.setText(""+model.getOutPiece());
        return convertView;
    }

    /**
     * Holds the views found at inflation; it is stored as the row view's tag and reused when the
     * row is recycled.
     */
    class ViewHolder{
        TextView tvBillNum;//单号
        TextView tvWillCargo;//预配装车
        TextView tvServicesType;//服务类型
        TextView tvGoodsPiece;//单号件数
        TextView tvInventoryPiece;//库存件数
        TextView tvScanAndUpload;//已扫/实扫
        TextView tvScanCount;//扫描件数
        LinearLayout llView;
        LinearLayout llBillCargoView;//运单预配装车颜色
    }
}
