/*
 * Binds each send-scan item into a row of three text columns: waybill number, piece count and
 * out-piece count.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.NewSendScanModel;

import java.util.List;

/**
 * 类描述：
 * 1.新建发件扫描Adapter
 */

public class NewSendScanAdapter extends BaseQuickAdapter<NewSendScanModel,
		BaseViewHolder> {
	public NewSendScanAdapter(int layoutResId, List<NewSendScanModel>
			data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewSendScanModel item) {
		// Each row shows its own item in list order, with no filtering or formatting.
		helper.setText(R.id.tv_item_title_one, item.getEwbNo())
				.setText(R.id.tv_item_title_two, item.getPiece())
				.setText(R.id.tv_item_title_three, item.getOutPiece());
	}
}
