/*
 * Binds loading records to rows in reverse order, so the last-added record sits at the top. Each
 * row shows the bill number, service type, piece and inventory counts, scan/upload figure and
 * out-piece count. The row background colour is chosen by retained-goods and inventory state, and
 * the bill-cargo strip colour by the will-cargo flag. setmList swaps in a new non-null list and
 * asks the list to redraw.
 */
package com.example.zto.zto56pdaunity.station.adapter;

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

import java.util.List;

public class StationProcisionLoadingAdapter extends BaseAdapter {

    /**
     * Caches the row's views in the row's tag, so they are looked up only when a row is inflated.
     */
    class ViewHolder {
        LinearLayout llView;
        LinearLayout llBillCargoView;
        TextView tvBillNum;
        TextView tvScanAndUpload;
        TextView tvGoodsPiece;
        TextView tvInventoryPiece;
        TextView tvServicesType;
        TextView tvScanCount;
    }
    private Context mContext;
    private List<CarOperationModel> mList;

    /**
     * A null argument is ignored, so the current list and display stay as they are; a non-null
     * list replaces it by reference and triggers a redraw.
     */
    public void setmList(List<CarOperationModel> listIn) {
        if (listIn != null) {
            mList = listIn;
            notifyDataSetChanged();
        }
    }

    /**
     * The list may be null here, in which case the adapter shows no rows until setmList gives it
     * one.
     */
    public StationProcisionLoadingAdapter(List<CarOperationModel> listIn, Context context) {
        mList = listIn;
        mContext = context;
    }

    @Override
    public int getCount() {
        // mList comes from the constructor or setmList; while it is null the count stays 0.
        return mList == null ? 0 : mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_provision_station_rt_loading, null);
            holder = new ViewHolder();
            holder.tvBillNum = (TextView) convertView.findViewById(R.id.tv_bill_number_item);
            holder.tvServicesType = (TextView) convertView.findViewById(R.id.tv_services_type_item);
            holder.tvGoodsPiece = (TextView) convertView.findViewById(R.id.tv_goods_piece_item);
            holder.tvInventoryPiece = (TextView) convertView.findViewById(R.id.tv_inventory_piece_item);
            holder.tvScanAndUpload = (TextView) convertView.findViewById(R.id.tv_scan_and_upload_item);
            holder.tvScanCount = (TextView) convertView.findViewById(R.id.tv_scan_count_item);
            holder.llView = (LinearLayout) convertView.findViewById(R.id.ll_real_time_item);
            holder.llBillCargoView = (LinearLayout) convertView.findViewById(R.id.ll_bill_cargo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 倒序显示
        CarOperationModel carOperationModel = mList.get(getCount() - position -1);
        holder.tvBillNum.setText(carOperationModel.getEwbNo());
        holder.tvServicesType.setText(carOperationModel.getServicesType());
        // Adding an empty string turns the count into text; an int passed straight to setText
        // would be read as a resource id.
        holder.tvGoodsPiece.setText(carOperationModel.getPiece()+"");
        holder.tvInventoryPiece.setText(carOperationModel.getInventoryPiece()+"");
        // Checks run in order and the first match wins: retained goods set to 1 takes the first
        // colour whatever the inventory. Otherwise inventory 0, above 0 and below 0 each get their
        // own colour. For example, retained 0 with inventory 3 takes the third colour.
        if (carOperationModel.getRetainedGoods() == 1) {
            holder.llView.setBackgroundColor(Color.parseColor("#ff30b0"));
        }else if (carOperationModel.getInventoryPiece() == 0) {
            holder.llView.setBackgroundColor(Color.parseColor("#008000"));
        }else if (carOperationModel.getInventoryPiece() > 0) {
            holder.llView.setBackgroundColor(Color.parseColor("#FA140A"));
        } else {
            holder.llView.setBackgroundColor(Color.parseColor("#FFFF00"));
        }
        // Only a will-cargo flag of 1 gets the first colour; any other value resets the strip,
        // which also clears a colour left on a recycled row.
        if (carOperationModel.getWillCargo() == 1) {
            holder.llBillCargoView.setBackgroundColor(Color.parseColor("#ff30b0"));
        }else{
            holder.llBillCargoView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }
        holder.tvScanAndUpload.setText(carOperationModel.getScanAndUpload()+"/"+carOperationModel.getScanAndUpload());
        // The last column shows the out-piece count.
        holder.tvScanCount.setText(carOperationModel.getOutPiece() + "");
        return convertView;
    }
}
