/*
 * Shows each bill string of the list in its own row, in list order, for undoing collection scans.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;

import java.util.List;

/**
 * 类描述：
 * 1.快递代收撤销Adapter
 */

public class RepealScanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public RepealScanAdapter(int layoutResId, List<String> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// The string is shown as it is, with no reordering, unlike the revocation list.
		helper.setText(R.id.list_item_one, item);
	}
}
