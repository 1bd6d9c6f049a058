/*
 * Shows trunk-loading trips in a ListView. Each TrunkLoadingModel row gives its trip number, the
 * next site's name looked up through PdaSiteDB, and the storehouse area in parentheses when one is
 * set. A select status of 1 highlights the row, so a caller can mark a selection by changing the
 * model and notifying the adapter. Rows keep list order.
 */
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
import com.example.zto.zto56pdaunity.contre.model.TrunkLoadingModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;

import java.util.List;

/**
 * 干线装车中间界面
 * */
public class TrunkLoadingAdapter extends BaseAdapter {

    private List<TrunkLoadingModel> mList;
    private Context mContext;

    /**
     * The list is kept by reference and must not be null, since getCount calls size on it.
     */
    public TrunkLoadingAdapter(List<TrunkLoadingModel> list, Context context){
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_three_two, null);
            holder = new ViewHolder();
            holder.tvOne = (TextView)convertView.findViewById(R.id.list_item_one);
            holder.tvTwo = (TextView)convertView.findViewById(R.id.list_item_two);
            holder.listItem = (LinearLayout)convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        TrunkLoadingModel model = mList.get(position);
        holder.tvOne.setText(model.getEwbsListNo());
        String areaName = model.getStorehouseArea();
        // Only an exactly empty area drops the parentheses; site name X with area A shows X(A).
        // Both branches call toString on the next site id, so it must be non-null.
        if ("".equals(areaName)){
            holder.tvTwo.setText(PdaSiteDB.selectSiteNameBySiteID(model.getNextSiteId().toString()));
        }else {
            holder.tvTwo.setText(PdaSiteDB.selectSiteNameBySiteID(model.getNextSiteId().toString())+"("+model.getStorehouseArea()+")");
        }
        // Any status other than 1 resets the row to white, clearing a highlight the recycled row
        // may still carry.
        if (model.getItemIsSelectStatus() == 1){
            holder.listItem.setBackgroundColor(Color.parseColor("#FF58E91F"));
        }else {
            holder.listItem.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder{
        LinearLayout listItem;
        TextView tvOne;//车次号
        TextView tvTwo;//下一站网点(库区)
    }
}
