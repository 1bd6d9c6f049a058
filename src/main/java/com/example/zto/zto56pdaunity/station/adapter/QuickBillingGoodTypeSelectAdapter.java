/*
 * Shows goods-type choices as radio-style rows, each with its type name and an on or off radio
 * image.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;

import java.util.List;

/**
 * @描述 1.优速业务中，快速开单时物品类型选择适配器
 */
public class QuickBillingGoodTypeSelectAdapter extends BaseQuickAdapter<WaresTypeResult, BaseViewHolder> {


	public QuickBillingGoodTypeSelectAdapter(int layoutResId, List<WaresTypeResult> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, WaresTypeResult item) {
		// The image is on only when isSelect equals 1. The selection lives in the models, so the
		// host must change those flags and refresh to move it.
		helper.setText(R.id.service_rb_pick_up, item.getWaresTypeName())
				.setImageResource(R.id.iv_back,
						item.getIsSelect() == 1 ? R.drawable.service_dialog_btn_radio_on : R.drawable.service_dialog_btn_radio_off);
	}
}
