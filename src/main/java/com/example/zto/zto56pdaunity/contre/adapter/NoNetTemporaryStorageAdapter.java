/*
 * Lists offline temporary-storage tasks, one row per task. A row shows the list number, a count
 * read from the local offline database, an optional site name and seal number, a check highlight
 * and, when enabled, an upload status label. The two constructor flags set the layout for the
 * whole list: status turns the status label on, and tsType 1 hides the site name.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;

import java.util.List;

/**
 * 离线暂存任务列表adapter
 */
public class NoNetTemporaryStorageAdapter extends BaseQuickAdapter<PdaNoNetWorkRtTaskDataModel,BaseViewHolder> {

    /**
     * When true, the fifth title shows a label for task status 0 to 3. When false, that view is
     * hidden.
     */
    private boolean status;
    private int tsType;

    public NoNetTemporaryStorageAdapter(int layoutResId, List<PdaNoNetWorkRtTaskDataModel> data, boolean status,int tsType) {
        super(layoutResId, data);
        this.status = status;
        this.tsType = tsType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PdaNoNetWorkRtTaskDataModel item) {

        helper.setText(R.id.tv_unload_item_title_one,item.getEwbsListNo());
        if (item.getLoadingType().equals("1")){
            // The count uses a different lookup key depending on the loading type. Type "1" counts
            // by the list number, and every other type counts by the task number. The query runs
            // each time a row is bound.
            helper.setText(R.id.tv_unload_item_title_four,""+PdaNoNetWorkRtDataDB.selectDataCountByEwbs(item.getEwbsListNo(), item.getLoadingType()));
        }else {
            helper.setText(R.id.tv_unload_item_title_four,""+PdaNoNetWorkRtDataDB.selectDataCountByEwbs(item.getTaskNum(), item.getLoadingType()));
        }

        TextView tv = helper.getView(R.id.tv_unload_item_title_two);
        if (tsType == 1){
            helper.setGone(R.id.tv_unload_item_title_two, false);
        }else {
            tv.setText(item.getSiteName());
        }

        // An empty seal number hides the third title. Any other value, null included, shows the
        // view with that text.
        if ("".equals(item.getSealNum())){
            helper.setGone(R.id.tv_unload_item_title_three,false);

        }else {
            helper.setGone(R.id.tv_unload_item_title_three,true);
            helper.setText(R.id.tv_unload_item_title_three,item.getSealNum());

        }

        // isCb 1 gets a highlighted header, and any other value gets white.
        if (item.getIsCb() == 1){
            helper.setBackgroundColor(R.id.ll_unload_item_head, Color.parseColor("#FF58E91F"));
        }else {
            helper.setBackgroundColor(R.id.ll_unload_item_head,Color.parseColor("#FFFFFFFF"));
        }

        if (status){
            if (item.getTaskStatus() == 0){
                helper.setText(R.id.tv_unload_item_title_five,"未校验");
            }else if (item.getTaskStatus() == 1){
                helper.setText(R.id.tv_unload_item_title_five,"未上传子单");
            }else if (item.getTaskStatus() == 2){
                helper.setText(R.id.tv_unload_item_title_five,"未上传合托");
            }else if (item.getTaskStatus() == 3){
                helper.setText(R.id.tv_unload_item_title_five,"未上传");
            }
        }else {
            helper.setGone(R.id.tv_unload_item_title_five,false);

        }
    }
}
