/*
 * Binds special charge areas for a quick-adapter list, filling each card's area name, type,
 * address, door pickup flag and remark. It also picks a background image by whether the area has a
 * quote list. When quotes exist, the area's minimum charge and capping price are copied onto each
 * quote. A fresh nested vertical list of the quotes is then built inside the card. Areas without
 * quotes get their nested list's adapter cleared.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.QuoteList;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.SpecialChargeArea;

import java.util.List;

public class SpecialChargeAreaAdapter extends BaseQuickAdapter<SpecialChargeArea, BaseViewHolder> {


    private Context context;

    /**
     * The context is kept for building the nested quote adapter and its layout manager.
     */
    public SpecialChargeAreaAdapter(Context context, @LayoutRes int layout, List<SpecialChargeArea> data) {
        super(layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecialChargeArea item) {
        // Only a pickup flag equal to 1 reads 支持; every other value reads 不支持. A null quote list
        // picks one background image, and any non-null list, even an empty one, picks the other.
        baseViewHolder.setText(R.id.tv_area_name, "区域名称：" + item.getAreaName())
                .setText(R.id.tv_type_name, "区域类型：" + item.getTypeName())
                .setText(R.id.tv_address, "详细地址：" + item.getAddress())
                .setText(R.id.tv_pick_up_door_flag, "门口自提：" + (item.getPickUpDoorFlag() == 1 ? "支持" : "不支持"))
                .setText(R.id.tv_remark, "备注：" + item.getRemark())
                .setImageResource(R.id.iv_background, item.getQuoteList() == null ? R.mipmap.img_address_special_area : R.mipmap.img_address_special_toll_area)
                .setGone(R.id.iv_is_select,item.isAddressSelect());
        // The quote rows cannot show the area's minimum and capping price by themselves, so the
        // loop copies both onto each quote object. Repeated binds write the same values again.
        if (item.getQuoteList() != null && item.getQuoteList().size() > 0) {
            for (QuoteList quoteList : item.getQuoteList()) {
                quoteList.setMinCharge(item.getMinCharge());
                quoteList.setAcppingPrice(item.getAcppingPrice());
            }
            RecyclerView rvInfo = baseViewHolder.getView(R.id.rv_info);
            // A new child adapter and layout manager are made on every bind.
            SpecialChargeAreaSonAdapter specialChargeAreaSonAdapter = new SpecialChargeAreaSonAdapter(context, R.layout.rv_special_area_item_son, item.getQuoteList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvInfo.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvInfo.setAdapter(specialChargeAreaSonAdapter);
            // Nested scrolling is turned off so that a scroll gesture on the quote list is not
            // passed on as nested scrolling.
            rvInfo.setNestedScrollingEnabled(false);
        } else {
            // With no quotes, the adapter is removed so that a recycled card does not keep the
            // previous area's quote rows.
            RecyclerView rvInfo = baseViewHolder.getView(R.id.rv_info);
            rvInfo.setAdapter(null);
        }
    }
}
