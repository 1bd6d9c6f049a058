/*
 * Shows Bluetooth devices in a RecyclerView, one name per row, with a check mark on entries
 * flagged as chosen. The owner replaces the list through setDataList and registers a
 * BluetoothItemClickInter. Tapping a row's name text reports that row's position to the listener,
 * and the adapter itself changes no selection.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.BluetoothBean;

import java.util.List;

public class BluetoothListAppAdapter extends RecyclerView.Adapter<BluetoothListAppAdapter.ViewHolder> {
    private Context context;//上下文属性
    private List<BluetoothBean> dataList;//数据源
    private BluetoothItemClickInter bluetoothItemClickInter;

    /**
     * Keeps the list by reference, and getItemCount reads its size directly.
     */
    public BluetoothListAppAdapter(Context context, List<BluetoothBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setDataList(List<BluetoothBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Can be set at any time, because the click handler reads this field when the tap happens, not
     * when the row is bound.
     */
    public void setBluetoothItemClickInter(BluetoothItemClickInter bluetoothItemClickInter) {
        this.bluetoothItemClickInter = bluetoothItemClickInter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the view gets layout params, but with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_list, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        BluetoothBean bean = dataList.get(position);
        if (bean != null) {
            holder.tx_address.setText(bean.getName());
            // Both branches set visibility so a recycled row does not keep another row's check
            // mark.
            if (bean.getChect()) {
                holder.iv_check.setVisibility(View.VISIBLE);
            }else {
                holder.iv_check.setVisibility(View.GONE);
            }

            /**
             * 单击事件的设置
             */
            holder.tx_address.setOnClickListener(v->{
                if (this.bluetoothItemClickInter != null) {
                    this.bluetoothItemClickInter.bluetoothItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 继承rv
     */
    public class ViewHolder  extends RecyclerView.ViewHolder{
        private TextView tx_address;
        private ImageView iv_check;

        private ViewHolder(View itemView) {
            super(itemView);
            tx_address = (TextView) itemView.findViewById(R.id.tx_address);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Callback for row taps. It receives the adapter position of the tapped row.
     */
    public interface BluetoothItemClickInter {
        /**
         * 单击
         * @param position
         */
        void bluetoothItemClick(int position);
    }
}
