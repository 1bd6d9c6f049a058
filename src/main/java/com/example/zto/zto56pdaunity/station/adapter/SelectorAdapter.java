package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;

import java.util.List;

/**
 * The choices of MyDialog's bottom selector, one text a row.
 */
public class SelectorAdapter extends BaseAdapter {
    private final List<String> dataList;
    private final Context context;

    public SelectorAdapter(List<String> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_one_site_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bill_number_title_item)).setText(dataList.get(position));
        return convertView;
    }

    /**
     * Gets the picked row: its position and its text.
     */
    public interface SelectorCallBack {
        void isFlag(int position, String option);
    }
}
