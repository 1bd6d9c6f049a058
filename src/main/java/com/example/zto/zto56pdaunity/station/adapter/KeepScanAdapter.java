/*
 * Binds retained-parcel registration rows in reverse list order, so the last entry added appears
 * at the top. Each row shows the waybill number, the stay type and an upload status, red for "未传"
 * and green otherwise.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.tool.KeepScanModel;

import java.util.List;

/**
 * 类描述：
 * 1.滞留件登记Adapter
 */

public class KeepScanAdapter extends BaseQuickAdapter<KeepScanModel, BaseViewHolder> {
	/**
	 * This is the same list given to the base adapter. It is kept here so a row can be picked by
	 * mirrored position rather than by the item argument.
	 */
	private List<KeepScanModel> keepScanModels;

	public KeepScanAdapter(int layoutResId, List<KeepScanModel> data) {
		super(layoutResId, data);
		keepScanModels = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, KeepScanModel item) {
		// Row i shows element size - i - 1, and the item parameter is not used. With three
		// entries, row 0 shows index 2 and row 2 shows index 0.
		int i = helper.getLayoutPosition();
		helper.setText(R.id.tv_keep_billnum, keepScanModels.get(keepScanModels.size() - i - 1).getEwbNo());
		helper.setText(R.id.tv_keep_stay_type, keepScanModels.get(keepScanModels.size() - i - 1).getStayType());
		// Only the exact status "未传" counts as not uploaded; any other status shows "已传".
		if (keepScanModels.get(keepScanModels.size() - i - 1).getStatus().equals("未传")) {
			helper.setText(R.id.tv_keep_operation, "未传");
			helper.setTextColor(R.id.tv_keep_operation, Color.parseColor("#FFF52F1B"));
		} else {
			helper.setText(R.id.tv_keep_operation, "已传");
			helper.setTextColor(R.id.tv_keep_operation, Color.parseColor("#FF4ABB82"));
		}
	}
}
