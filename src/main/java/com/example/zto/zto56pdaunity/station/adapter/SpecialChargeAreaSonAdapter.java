/*
 * Binds one weight segment of a quote as a row. It shows the minimum and capping price copied in
 * by the parent adapter, the segment's start weight and a text pricing formula. Segment numbers
 * are 1-based from the adapter position.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.QuoteList;

import java.util.List;

public class SpecialChargeAreaSonAdapter extends BaseQuickAdapter<QuoteList, BaseViewHolder> {

    private Context context;

    public SpecialChargeAreaSonAdapter(Context context, @LayoutRes int layout, List<QuoteList> data) {
        super(layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuoteList item) {
        // Position 0 shows 重量段1, position 1 shows 重量段2, and so on.
        baseViewHolder.setText(R.id.tv_quote_charge, "报价：最低：" + item.getMinCharge() + " 封顶：" + item.getAcppingPrice())
                .setText(R.id.tv_weight, "重量段" + (baseViewHolder.getAdapterPosition() + 1) + "：" + item.getQuotedStartWeight());
        // 以"."开头的数值补上前导0
        String firstPrice = item.getQuotedFirstPrice();
        // First price, first weight and continue price must each be non-null, since startsWith is
        // called on each. ".5" becomes "0.5"; "8" stays as it is.
        if (firstPrice.startsWith(".")) firstPrice = "0" + firstPrice;
        String firstWeight = item.getQuotedFirstWeight();
        if (firstWeight.startsWith(".")) firstWeight = "0" + firstWeight;
        String continuePrice = item.getQuotedContinuePrice();
        if (continuePrice.startsWith(".")) continuePrice = "0" + continuePrice;
        // With first price 8, first weight 1 and continue price .5, the row reads 公式1：8+(w-1)*0.5.
        baseViewHolder.setText(R.id.tv_formula, "公式" + (baseViewHolder.getAdapterPosition() + 1) + "：" + firstPrice + "+(w-" + firstWeight + ")*" + continuePrice);
    }
}
