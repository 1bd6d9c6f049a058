/*
 * Feeds a list widget with BlueDeviceModel rows, showing each entry's name and address under two
 * fixed caption texts. Rows are read from the end of the list, so the last appended entry appears
 * at the top. Row views are inflated once and then reused, with a ViewHolder kept in the view's
 * tag that caches the four text views.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BlueDeviceModel;

import java.util.ArrayList;

public class PrintInfoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BlueDeviceModel> mList;

    public PrintInfoAdapter(Context mContext, ArrayList<BlueDeviceModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no view to reuse, so one is inflated and its text
        // views are looked up once; otherwise the cached holder is taken from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.blue_tooth_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvArticleNumberTitle = (TextView) convertView.findViewById(R.id.blue_tooth_name_title);
            viewHolder.tvArticleNumber = (TextView) convertView.findViewById(R.id.blue_tooth_name);
            viewHolder.tvBillNumberTitle = (TextView) convertView.findViewById(R.id.blue_tooth_mac_title);
            viewHolder.tvBillNumber = (TextView) convertView.findViewById(R.id.blue_tooth_mac);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captions are set on every bind, so a reused view shows them as well.
        viewHolder.tvArticleNumberTitle.setText("发货单号:");
        viewHolder.tvBillNumberTitle.setText("目的网点:");
        // Reversed index: with 3 devices, position 0 shows index 2 and position 2 shows index 0.
        viewHolder.tvArticleNumber.setText(mList.get(mList.size() - position - 1).getName());
        viewHolder.tvBillNumber.setText(mList.get(mList.size() - position - 1).getAddress());
        return convertView;
    }

    class ViewHolder {
        TextView tvArticleNumber;
        TextView tvArticleNumberTitle;
        TextView tvBillNumber;
        TextView tvBillNumberTitle;
    }
}
