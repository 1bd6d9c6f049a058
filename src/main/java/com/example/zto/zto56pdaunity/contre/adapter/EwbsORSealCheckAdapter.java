/*
 * Shows the caller's list of waybill or seal numbers newest first, with a serial number and a
 * delete button on each row. getItem, getItemId and the delete handler all map a display position
 * p to list index size - p - 1. Deleting removes the element from the shared list, calls
 * RemoveListener.onDataChanged(true) and then redraws.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;

import java.util.ArrayList;

/**
 *  运单/交接袋列表，最新添加的显示在最前
 */
public class EwbsORSealCheckAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; deletions here change the caller's data.
     */
    private ArrayList<String> mList;
    private Context mContext;
    private RemoveListener mListener;

    /**
     * The listener is stored without a check and is called on every delete, so it must not be
     * null.
     */
    public EwbsORSealCheckAdapter(ArrayList<String> list, Context context, final RemoveListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reverse mapping: with 4 entries, position 0 returns index 3, the element added last.
        return mList.get(mList.size() - position - 1);
    }


    @Override
    public long getItemId(int position) {
        return mList.size() - position - 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_ewbs_or_seal_check, null);

            holder = new ViewHolder();
            holder.tvIndex = convertView.findViewById(R.id.tv_ewbs_or_seal_index);
            holder.tvSeal = convertView.findViewById(R.id.tv_ewbs_or_seal_item);
            holder.rlDeleteIcon = convertView.findViewById(R.id.rl_delete_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Serial numbers follow display order, so the top row reads "1、".
        holder.tvIndex.setText(position + 1 + "、");

        holder.tvSeal.setText(getItem(position) + "");

        holder.rlDeleteIcon.setOnClickListener((view) -> {
            // Position is captured when the row is bound; with 4 entries, the top row removes
            // index 3. The redraw that follows rebinds the handlers with the new positions.
            mList.remove(mList.size() - position - 1);

            // 通知产生了变化
            mListener.onDataChanged(true);
            EwbsORSealCheckAdapter.this.notifyDataSetChanged();
        });

        return convertView;
    }


    class ViewHolder {

        private TextView tvIndex;  //序列
        private TextView tvSeal;   //交接袋
        private RelativeLayout rlDeleteIcon; // 删除标志布局

    }


    //删除后的回调
    public interface RemoveListener {

        /**
         * Called with true after each removal and before the adapter redraws.
         */
        void onDataChanged(boolean b);
    }
}
