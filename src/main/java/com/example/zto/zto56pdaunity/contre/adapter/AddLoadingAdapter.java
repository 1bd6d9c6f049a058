package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.AddLoadingModel;

import java.util.List;

/**
 * 交件单车次列表: 车次 and 预计发车时间 a row; the chosen trip (itemIsSelectStatus 1) is green.
 */
public class AddLoadingAdapter extends BaseAdapter {
    private final List<AddLoadingModel> list;
    private final Context context;

    public AddLoadingAdapter(List<AddLoadingModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_error_scan, parent, false);
        }
        AddLoadingModel model = list.get(position);
        ((TextView) convertView.findViewById(R.id.list_item_one)).setText(model.getTrainName());
        ((TextView) convertView.findViewById(R.id.list_item_two)).setText(model.getExpectDepart());
        convertView.findViewById(R.id.list_item).setBackgroundColor(model.getItemIsSelectStatus() == 1 ? Color.parseColor("#FF58E91F") : Color.WHITE);
        return convertView;
    }
}
