package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;

import java.util.List;

/**
 * 站点/人员查询的列表: one name a row. It shows the caller's list itself, so refilling that list
 * and calling notifyDataSetChanged shows the new rows.
 */
public class QuerySiteAdapter extends BaseAdapter {
    private final List<PdaLinitSite> list;
    private final Context context;

    public QuerySiteAdapter(List<PdaLinitSite> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_one_site_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bill_number_title_item)).setText(list.get(position).getLinitSiteName());
        return convertView;
    }
}
