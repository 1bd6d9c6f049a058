/*
 * Lists scanned arrival bills in a ListView with the newest entry first. Each row shows one bill
 * number on a background that marks its scan state. The list arrives through setmList, and getView
 * reads it back to front by row position.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;

import java.util.List;

public class ArriveAdapter extends BaseAdapter {

    private List<PdaScanData> mList;
    private Context mContext;

    public ArriveAdapter(List<PdaScanData> pdaScanDatas, Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored, so the current rows stay on screen.
     */
    public void setmList(List<PdaScanData> pdaScanDatas) {
        if (pdaScanDatas != null) {
            mList = pdaScanDatas;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Shows no rows until setmList has supplied a list.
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
        // Only a fresh row inflates and looks up its text view. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_arrive, null);
            holder = new ViewHolder();
            holder.tvBill = (TextView) convertView.findViewById(R.id.tv_bill_number_title_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String billNum;
        // Rows are read back to front: with 3 items, position 0 shows index 2 and position 2 shows
        // index 0. An empty main bill number falls back to the scanned bill number.
        if ("".equals(mList.get(getCount() - position - 1).getMainBillNum())) {
            billNum = mList.get(getCount() - position - 1).getScanBillNum();
        } else {
            billNum = mList.get(getCount() - position - 1).getMainBillNum();
        }
        holder.tvBill.setText(billNum);
        // Both branches set a colour because a recycled row would otherwise keep the previous
        // row's background. isScan 0 gets the light tint.
        if (mList.get(getCount() - position - 1).getIsScan() == 0) {
            holder.tvBill.setBackgroundColor(Color.parseColor("#EAEEFF"));
        } else {
            holder.tvBill.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvBill;
    }
}
