/*
 * Shows one bill number per row for revoking scans. Each row's string is taken from the stored
 * list rather than from the item passed in.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;

import java.util.List;

public class RevocationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	//倒序显示数据，最后添加的显示在顶端
	private List<String> data;

	/**
	 * 类描述：
	 * 1.异单撤销时rv的Adapter
	 */
	public RevocationAdapter(int layoutResId, List<String> data) {
		super(layoutResId, data);
		this.data = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// Row i reads index size - i - 1 and ignores the item argument. With four bills, row 0
		// shows index 3.
		int i = helper.getLayoutPosition();
		helper.setText(R.id.tv_bill_number_title_item, data.get(data.size() - i - 1));
	}

}
