/*
 * Shows order-method choices as radio-style rows, each with its dictionary name and an on or off
 * radio image.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.ChildrenType;

import java.util.List;

/**
 * @描述 1.优速业务中，快速开单时下单方式选择适配器
 */
public class QuickBillingDataSelectAdapter extends BaseQuickAdapter<ChildrenType, BaseViewHolder> {


	public QuickBillingDataSelectAdapter(int layoutResId, List<ChildrenType> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ChildrenType item) {
		// Only isSelect == 1 shows the on image; any other value shows off. The adapter only
		// reflects the flag, so changing the choice means updating the models and refreshing.
		helper.setText(R.id.service_rb_pick_up, item.getDictName())
				.setImageResource(R.id.iv_back,
						item.getIsSelect() == 1 ? R.drawable.service_dialog_btn_radio_on : R.drawable.service_dialog_btn_radio_off);
	}
}
