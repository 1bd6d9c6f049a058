/*
 * Shows sites from a list of area-site records, one row per record with city, county and site
 * name, in list order. Rows are recycled through a holder kept in the view's tag.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.results.AreaSiteModel;

import java.util.List;

public class SiteAdapter extends BaseAdapter {
    private Context context;
    private List<AreaSiteModel> siteLists;

    /**
     * Stores the caller's list reference, so it must be non-null for getCount.
     */
    public SiteAdapter(List<AreaSiteModel> siteLists, Context context) {
        this.context = context;
        this.siteLists = siteLists;
    }

    @Override
    public int getCount() {
        return siteLists.size();
    }

    @Override
    public Object getItem(int i) {
        return siteLists.get(i);
    }

    /**
     * The position serves as the id, so ids are not stable across changes to the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        public TextView cityname;
        public TextView countyname;
        public TextView siteName;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and look up the three text views only for a new row; a recycled row already
        // carries its holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.site_list_item, viewGroup, false);
            holder.cityname = view.findViewById(R.id.tv_city_name);
            holder.countyname = view.findViewById(R.id.tv_county_name);
            holder.siteName = view.findViewById(R.id.tv_site_name);
            view.setTag(holder);
        }else holder = (ViewHolder) view.getTag();
        // Row i maps straight to list index i, with no reordering.
        holder.cityname.setText(siteLists.get(i).getSiteCityName());
        holder.countyname.setText(siteLists.get(i).getSiteCountyName());
        holder.siteName.setText(siteLists.get(i).getSiteName());
        return view;
    }
}
