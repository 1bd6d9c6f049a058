/*
 * Shows saved goods entries: each row lists the entry name, package type and goods name behind
 * fixed labels, and resolves its goods type name from the shared article type list in
 * BusinessArrayList. The delete button only reports its click to the host's item-child click
 * listener.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodsModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import java.util.List;

public class CustomerGoodsModelAdapter extends BaseQuickAdapter<CustomerGoodsModel, BaseViewHolder> {

    public CustomerGoodsModelAdapter(int layoutResId, List<CustomerGoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerGoodsModel item) {
        helper.setText(R.id.tv_customer_good_model_name, item.getGoodsModelName())
                .setText(R.id.tv_customer_good_model_package_type, "包装类型：" + item.getPackageType())
                .setText(R.id.tv_customer_good_model_wares_name, "物品名称：" + item.getGoodsName())
                .addOnClickListener(R.id.btn_customer_good_model_delete);
        // The type name is looked up in BusinessArrayList.articleTypeList by id, compared as
        // strings, so 5 as Integer and 5 as Long match. With no match this view shows the label
        // without a type name.
        helper.setText(R.id.tv_customer_good_model_wares_type, "物品类型：");
        // Scanning stops at the first matching id, so with duplicate ids the earlier name wins;
        // the bare label is written before the loop so a reused view never keeps another item's
        // type name.
        for (WaresTypeResult waresTypeResult : BusinessArrayList.articleTypeList) {
            if (String.valueOf(waresTypeResult.getWaresTypeId()).equals(String.valueOf(item.getWaresTypeId()))) {
                helper.setText(R.id.tv_customer_good_model_wares_type, "物品类型：" + waresTypeResult.getWaresTypeName());
                break;
            }
        }
    }
}
