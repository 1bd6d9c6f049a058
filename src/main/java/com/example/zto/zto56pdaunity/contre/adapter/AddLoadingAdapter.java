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
import com.example.zto.zto56pdaunity.contre.model.AddLoadingModel;

import java.util.List;

/**
 * 新增装车任务车次列表
 */
public class AddLoadingAdapter extends BaseAdapter {

    private List<AddLoadingModel> mList;
    private Context mContext;

    public AddLoadingAdapter(List<AddLoadingModel> list, Context context) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_three_two, null);
            holder = new ViewHolder();
            holder.tvOne = (TextView) convertView.findViewById(R.id.list_item_one);
            holder.tvTwo = (TextView) convertView.findViewById(R.id.list_item_two);
            holder.listItem = (LinearLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddLoadingModel model = mList.get(position);
        holder.tvOne.setText(model.getTrainName());
        holder.tvTwo.setText(model.getExpectDepart());
        if (model.getItemIsSelectStatus() == 1) {
            holder.listItem.setBackgroundColor(Color.parseColor("#FF58E91F"));
        } else {
            holder.listItem.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout listItem;
        TextView tvOne;//车次
        TextView tvTwo;//预计发车时间
    }
}
