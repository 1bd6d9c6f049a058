/*
 * Lists RepealModel rows in a ListView, each showing the bill number, the loading-record count and
 * the void-record count. The constructor keeps the list by reference, so changes a caller makes to
 * it appear once the adapter is notified. Rows are shown in reverse list order.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;

import java.util.List;

public class RepealAdapter extends BaseAdapter {

    private Context mContext;
    private List<RepealModel> mList;

    /**
     * The list must not be null, since getCount calls size on it directly.
     */
    public RepealAdapter(List<RepealModel> list, Context context){
        mContext = context;
        mList = list;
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
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_two_one_one, null);
            holder = new ViewHolder();
            holder.tvOne = (TextView)convertView.findViewById(R.id.list_item_one);
            holder.tvTwo = (TextView)convertView.findViewById(R.id.list_item_two);
            holder.tvThree = (TextView)convertView.findViewById(R.id.list_item_three);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // With 3 items, position 0 shows index 2, so the last appended model sits at the top.
        int index = getCount() - position -1;
        RepealModel model = mList.get(index);
        holder.tvOne.setText(model.getBillNum());
        // The counts are joined to an empty string because setText with a plain int would be read
        // as a resource id.
        holder.tvTwo.setText(""+model.getInstallCount());//装车记录
        holder.tvThree.setText(""+model.getRepealCount());//废单记录
        return convertView;
    }

    class ViewHolder{
        TextView tvOne;//单号
        TextView tvTwo;//装车记录
        TextView tvThree;//废单记录
    }
}
