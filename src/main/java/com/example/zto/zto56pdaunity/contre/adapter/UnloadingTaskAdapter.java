package com.example.zto.zto56pdaunity.contre.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.station.activity.settings.DataDownloadActivity;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.List;

public class UnloadingTaskAdapter extends BaseQuickAdapter<CenterTaskModel, BaseViewHolder> {

    private Context context;

    public UnloadingTaskAdapter(int layoutResId, List<CenterTaskModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterTaskModel item) {
        // When the next site is missing locally, the user is sent to download site data and this
        // row shows no site name. This repeats for every such row bound, and the context must be
        // able to start an activity.
        if (PdaSiteDB.selectSiteNameBySiteID(item.getNextSiteId()) == null){
            ToastUtil.showToast(context, "数据未查询到网点信息，请到系统设置重新下载网点数据");
            Intent intent = new Intent(context, DataDownloadActivity.class);
            context.startActivity(intent);
            helper.setText(R.id.tv_id_title_item, "")
                    .setText(R.id.tv_name_title_item, item.getEwbsListNo());
            return;
        }
        helper.setText(R.id.tv_id_title_item, PdaSiteDB.selectSiteNameBySiteID(item.getNextSiteId()).getSiteName())
                .setText(R.id.tv_name_title_item, item.getEwbsListNo());
    }
}
