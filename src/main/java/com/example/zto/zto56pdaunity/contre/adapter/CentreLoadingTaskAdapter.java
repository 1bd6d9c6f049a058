/*
 * Binds the centre loading task list for a ListView, in reverse list order, so the last task
 * appears on top. Each row looks up its next site in PdaSiteDB. When the site is missing, the row
 * shows blank and the user is sent once to DataDownloadActivity. When the site is found, the row
 * shows the site name (with the storehouse area for centre sites), the trailer or car number, a
 * truck-line or waybill-type column, and a colour for the selection status.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.station.activity.settings.DataDownloadActivity;
import com.example.zto.zto56pdaunity.station.model.results.PdaSite;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.List;

/**
 * 装车列表视图
 */
public class CentreLoadingTaskAdapter extends BaseAdapter {

    private List<CenterTaskModel> mList;
    private Context mContext;
    /**
     * Set on the first missing-site row so the download screen is opened at most once for each
     * adapter instance; the toast is still shown on every such bind.
     */
    private boolean mSiteDownloadStarted;


    public CentreLoadingTaskAdapter(List<CenterTaskModel> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.rv_contre_task_item, null);

            holder = new ViewHolder();
            holder.tvNextSite = convertView.findViewById(R.id.tv_unload_item_title_one);
            holder.tvCarInfo = convertView.findViewById(R.id.tv_unload_item_title_two);
            holder.tvTruckLine = convertView.findViewById(R.id.tv_unload_item_title_three);
            holder.llView = convertView.findViewById(R.id.ll_unload_item_head);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 4 tasks, position 0 reads index 3, so rows are shown newest first.
        int index = getCount() - position -1;

        CenterTaskModel centerTaskModel = mList.get(index);

        // The next site must exist in the local site table. When it is missing, a toast is shown
        // and the download screen is started once from inside getView; the row is shown blank.
        PdaSite pdaSite = PdaSiteDB.selectSiteNameBySiteID(centerTaskModel.getNextSiteId());
        if (pdaSite == null){
            ToastUtil.showToast(mContext,"数据未查询到网点信息，请到系统设置重新下载网点数据");
            if (!mSiteDownloadStarted) {
                mSiteDownloadStarted = true;
                Intent intent=new Intent(mContext, DataDownloadActivity.class);
                mContext.startActivity(intent);
            }
            holder.tvNextSite.setText("");
            holder.tvCarInfo.setText("");
            holder.tvTruckLine.setText("");
            // The row is fully reset before the early return, so a recycled view shows none of its
            // earlier task's text or colour.
            holder.llView.setBackgroundColor(Color.WHITE);
            return convertView;
        }

        // The area suffix is added only when the site type counts as a centre, the next site id is
        // not 2355, and the site name looked up by the id's string form does not contain "集配站".
        if (RegexTool.isCentre(pdaSite.getSiteTypeID()) && centerTaskModel.getNextSiteId() != 2355 && !(PdaSiteDB.selectSiteNameBySiteID(centerTaskModel.getNextSiteId().toString())).contains("集配站")){
            if ("".equals(centerTaskModel.getStoreHouseArea())){
                holder.tvNextSite.setText(pdaSite.getSiteName());
            }else {
                // For example, site name S with area A1 shows as "S(A1)"; an empty area shows just
                // the name.
                holder.tvNextSite.setText(pdaSite.getSiteName() + "("+centerTaskModel.getStoreHouseArea()+")");
            }

        }else {
            holder.tvNextSite.setText(pdaSite.getSiteName());
        }


        // A non-empty trailer car takes the place of the car number in the same column.
        if (!"".equals(centerTaskModel.getTrailerCar())){
            holder.tvCarInfo.setText(centerTaskModel.getTrailerCar());  //拖挂车
        }else {
            holder.tvCarInfo.setText(centerTaskModel.getCarNo());
        }

        // Only site type 143 of the next site shows the truck line; all other types show the
        // waybill-list type.
        if (pdaSite.getSiteTypeID() ==143 ){
            holder.tvTruckLine.setText(centerTaskModel.getTruckLine());  //车线
        }else {
            holder.tvTruckLine.setText(centerTaskModel.getEwbsType());
        }

        //0:没选中 1:选中
        if (centerTaskModel.getItemIsSelectStatus()==1){
            holder.llView.setBackgroundColor(Color.parseColor("#FF58E91F"));
        }else {
            holder.llView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }


    class ViewHolder {
        private TextView tvCarInfo;  //车牌/拖挂车
        private TextView tvNextSite;   //下一站
        private TextView tvTruckLine;   //车线
        private LinearLayout llView; // item视图
    }
}
