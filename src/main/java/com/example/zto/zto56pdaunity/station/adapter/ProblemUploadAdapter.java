/*
 * Lists problem scans with a checkbox per row and keeps each row's check state in its ProblemScan.
 * A change can come from the box or from a tap on the row. Each one updates the model and then
 * tells the activity's AllCheckListener whether every item is now checked, so the activity can
 * keep a select-all control in step.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.tools.ProblemUploadingActivity;
import com.example.zto.zto56pdaunity.station.model.ProblemScan;

import java.util.List;

public class ProblemUploadAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProblemScan> mList;
	/**
	 * Receives true only when no item in the list is left unchecked.
	 */
	private ProblemUploadingActivity.AllCheckListener mAllCheckListener;

	public ProblemUploadAdapter(List<ProblemScan> list, Context context, ProblemUploadingActivity.AllCheckListener listener) {
		mContext = context;
		mList = list;
		mAllCheckListener = listener;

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is built once per inflated view and kept in its tag, so recycled views skip
		// the lookups.
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_problem_upload, null);
			viewHolder = new ViewHolder();
			viewHolder.checkBox = convertView.findViewById(R.id.cb_problem_scan_item);
			viewHolder.tvBillNum =  convertView.findViewById(R.id.tv_problem_bill_number_item);
			viewHolder.tvProblemType =  convertView.findViewById(R.id.tv_problem_type_item);
			viewHolder.tvSiteName =  convertView.findViewById(R.id.tv_problem_site_item);
			viewHolder.llItem =  convertView.findViewById(R.id.ll_problem_upload_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ProblemScan info = mList.get(position);
		viewHolder.tvBillNum.setText(info.getEwbNo());
		viewHolder.tvProblemType.setText(info.getProblemTypeName());
		viewHolder.tvSiteName.setText(info.getNoticeSiteName());
		// The box is reset from the model on each bind, so a recycled view does not keep an
		// earlier row's state. Listeners are set again with the current position.
		viewHolder.checkBox.setChecked(mList.get(position).getCheck());
		// The CheckBox toggles before onClick runs, so isChecked gives the new state. On check,
		// the list is scanned and false is reported at the first unchecked item. For example, with
		// three items of which two are checked, checking the third reports true. Unchecking
		// reports false without a scan.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewHolder.checkBox.isChecked()) {
					mList.get(position).setCheck(true);
					for (ProblemScan item : mList) {
						if (!item.getCheck()) {
							mAllCheckListener.onCheckedChanged(false);
							return;
						}
					}
					mAllCheckListener.onCheckedChanged(true);
					return;
				}
				mList.get(position).setCheck(false);
				mAllCheckListener.onCheckedChanged(false);
			}
		});
		// A row tap toggles the box by hand, so here isChecked gives the state before the tap.
		// Reporting then follows the same rule as a tap on the box.
		viewHolder.llItem.setOnClickListener(v -> {
			if (viewHolder.checkBox.isChecked()) {
				mList.get(position).setCheck(false);
				viewHolder.checkBox.setChecked(false);
				mAllCheckListener.onCheckedChanged(false);
				return;
			}
			mList.get(position).setCheck(true);
			viewHolder.checkBox.setChecked(true);
			for (ProblemScan item : mList) {
				if (!item.getCheck()) {
					mAllCheckListener.onCheckedChanged(false);
					return;
				}
			}
			mAllCheckListener.onCheckedChanged(true);
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvProblemType;
		TextView tvSiteName;
		TextView tvBillNum;
		CheckBox checkBox;
		LinearLayout llItem;
	}
}
