/*
 * Shows the same reversed bill list as the single-column arrival list, but each row also shows the
 * sender phone. Long bill numbers wrap onto two lines, and the tint goes on the whole row layout
 * rather than the text. Data comes in through setmList, and getView maps each position to the list
 * back to front.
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
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;

import java.util.List;

public class ArriveTwoAdapter extends BaseAdapter {

    private List<PdaScanData> mList;
    private Context mContext;

    public ArriveTwoAdapter(List<PdaScanData> pdaScanDatas, Context context) {
        mContext = context;
    }

    /**
     * Ignores null and keeps the current rows.
     */
    public void setmList(List<PdaScanData> pdaScanDatas) {
        if (pdaScanDatas != null) {
            mList = pdaScanDatas;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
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
        // A new row looks up all three views once and stores them in its tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_arrive_two, null);
            holder = new ViewHolder();
            holder.tvBill = (TextView) convertView.findViewById(R.id.tv_bill_number_title_item);
            holder.llBill = (LinearLayout) convertView.findViewById(R.id.ll_bill_number_title_item);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_bill_phone_title_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 maps to the last list element. The bill number and scan state below use the
        // same index.
        holder.tvPhone.setText(mList.get(getCount() - position - 1).getSendPhone());
        String billNum;
        if ("".equals(mList.get(getCount() - position - 1).getMainBillNum())) {
            billNum = mList.get(getCount() - position - 1).getScanBillNum();
        } else {
            billNum = mList.get(getCount() - position - 1).getMainBillNum();
        }
        // Numbers longer than 10 characters break after the tenth: "123456789012" shows as
        // "1234567890" with "12" on the next line.
        if (billNum.length() > 10) {
            holder.tvBill.setText(billNum.substring(0,10)+"\n"+billNum.substring(10));
        }else {
            holder.tvBill.setText(billNum);
        }
        // Colours the row container. White is set explicitly so a recycled row loses an earlier
        // tint.
        if (mList.get(getCount() - position - 1).getIsScan() == 0) {
            holder.llBill.setBackgroundColor(Color.parseColor("#EAEEFF"));
        } else {
            holder.llBill.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvBill;
        TextView tvPhone;
        LinearLayout llBill;
    }
}
