/*
 * Lists scan records with a bill number and an upload status, and colours each row's background by
 * that status.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;

import java.util.List;

public class QueryOperationAdapter extends BaseAdapter {

	private Context mContext;
	private List<PdaScanData> mList;

	public QueryOperationAdapter(List<PdaScanData> list, Context context) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is made once per inflated view and kept in its tag; recycled views reuse it.
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_query_operation, null);
			viewHolder = new ViewHolder();
			viewHolder.tvBill = convertView.findViewById(R.id.tv_bill_title_item);
			viewHolder.tvStatus = convertView.findViewById(R.id.tv_status_title_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Shows the main bill and falls back to the scan bill only when the main bill is the empty
		// string. A null main bill is not replaced.
		viewHolder.tvBill.setText("".equals(mList.get(position).getMainBillNum()) ? mList.get(position).getScanBillNum() :
				mList.get(position).getMainBillNum());
		// Status 0 means not uploaded and 1 means uploaded. Any other value shows the stored
		// upload message with the same background as status 0. Every branch sets the background,
		// so a recycled row never keeps an old colour.
		if (mList.get(position).getUploadStatus() == 0) {
			viewHolder.tvStatus.setText("未上传");
			convertView.setBackgroundColor(-65536);
		} else if (mList.get(position).getUploadStatus() == 1) {
			viewHolder.tvStatus.setText("已上传");
			convertView.setBackgroundColor(-16711936);
		} else {
			viewHolder.tvStatus.setText(mList.get(position).getUploadMessage());
			convertView.setBackgroundColor(-65536);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvBill;
		TextView tvStatus;
	}
}
