/*
 * Shows saved billing drafts: each row parses the stored service-type and pick-up-mode JSON
 * strings into ChildrenType to display their dictName, and shows the bill number and save time
 * beside them.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.ChildrenType;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.DraftsQuickInfoModel;
import com.google.gson.Gson;

import java.util.List;

public class DraftsQuickAdapter extends BaseQuickAdapter<DraftsQuickInfoModel, BaseViewHolder> {

    /**
     * One Gson instance is reused for every bind of this adapter.
     */
    Gson gson = new Gson();

    public DraftsQuickAdapter(int layoutResId, List<DraftsQuickInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftsQuickInfoModel item) {
        // The service-type and pick-up-mode fields hold JSON text that Gson parses into
        // ChildrenType on each bind; only dictName is displayed.
        helper.setText(R.id.tv_services_type, gson.fromJson(item.getSelectServicesType(), ChildrenType.class).getDictName()); // 服务类型
        helper.setText(R.id.tv_bill_number, item.getEtBillNumber()); // 运单号
        helper.setText(R.id.tv_pick_goods_mode, "服务方式：" +gson.fromJson(item.getSelectPickGoodsMode(), ChildrenType.class).getDictName()); //服务方式
        helper.setText(R.id.tv_save_time, "创建时间：" + item.getSaveTime()); // 保存时间
        // Taps on the whole draft row and on the delete view both go to the item-child click
        // listener, told apart by view id.
        helper.addOnClickListener(R.id.ll_draft).addOnClickListener(R.id.tv_delete); //可获取child对象id
    }
}
