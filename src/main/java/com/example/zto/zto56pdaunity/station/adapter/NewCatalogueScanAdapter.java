/*
 * Shows catalogue scans as an expandable list. Each group is a main bill with its weight, volume
 * and upload error, and its children are the entries of that group's list. A group's checkbox
 * state is kept in the model and is also written to NewCataLogueDB on each tap. A non-empty error
 * shows a marker that opens a dialog with the message. Child rows reuse the same layout and turn
 * that marker into an edit button, which reports its positions through the onClickMyTextView
 * callback.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.NewCataLogueDB;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanMainModel;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.List;

/**
 * 类描述：
 * 1.新建编目扫描的可展开列表Adapter
 */

public class NewCatalogueScanAdapter extends BaseExpandableListAdapter {

	/**
	 * The list is held, not copied, and is read on every call, so the caller's changes appear once
	 * the list is refreshed.
	 */
	List<NewCatalogueScanMainModel> mGroupList = null;

	/**
	 * Used to inflate rows and, cast to BaseActivity, to host the error dialog, so it must be a
	 * BaseActivity.
	 */
	Context context;
	/**
	 * Stays null until setOnClickMyTextView is called.
	 */
	private onClickMyTextView onClickMyTextView;


	public NewCatalogueScanAdapter(
			List<NewCatalogueScanMainModel> mGroupList, Context context) {
		this.mGroupList = mGroupList;
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mGroupList.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mGroupList.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are the sum of both positions; for example, group 1 with child 2 gives 3.
		return groupPosition + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition,
							 final boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Every text, visibility and listener below is set
		// again on each bind, so nothing from an earlier group is left.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_new_catalogue, null);
		}
		// Both calls use the same key, so the tag under it ends as -1.
		convertView.setTag(R.layout.list_item_new_catalogue, groupPosition);
		convertView.setTag(R.layout.list_item_new_catalogue, -1);
		final TextView tvWeight = convertView.findViewById(R.id.list_item_three);
		final TextView tvVolume = convertView.findViewById(R.id.list_item_two);
		final TextView tvBill = convertView.findViewById(R.id.list_item_one);
		final TextView tvError = convertView.findViewById(R.id.list_item_five);
		final CheckBox list_item_cb = convertView.findViewById(R.id.list_item_cb);
		tvBill.setText(mGroupList.get(groupPosition).getMainBill());
		tvWeight.setText(mGroupList.get(groupPosition).getMainWeight());
		tvVolume.setText(mGroupList.get(groupPosition).getMainVolume());
		// An empty string means no error, and the value must not be null.
		if (!mGroupList.get(groupPosition).getMainUploadError().equals("")) {
			tvError.setVisibility(View.VISIBLE);
		} else {
			tvError.setVisibility(View.INVISIBLE);
		}
		list_item_cb.setVisibility(View.VISIBLE);
		// The box shows the model's selection, which selectAll reads from NewCataLogueDB. A user
		// click writes the new selection to both.
		list_item_cb.setChecked(mGroupList.get(groupPosition).getIsSelect());
		// The CheckBox has already toggled when onClick runs, so isChecked gives the new state.
		// The model is updated first, then the matching database call for this main bill.
		list_item_cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGroupList.get(groupPosition).setIsSelect(list_item_cb.isChecked());
				if (list_item_cb.isChecked()) {
					NewCataLogueDB.updateMainBillIsSelect(0, mGroupList.get(groupPosition).getMainBill());
				} else {
					NewCataLogueDB.updateMainBillIsNoSelect(0, mGroupList.get(groupPosition).getMainBill());
				}
			}
		});
		// This listener does nothing and replaces any earlier one. Selection is written only in
		// onClick, so setChecked during binding never reaches the database.
		list_item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
		tvError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDialog.showDialogDiyMessage(
						mGroupList.get(groupPosition).getMainUploadError(),
						"确定", (BaseActivity) context, 0);
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_new_catalogue, null);
		}
		convertView.setTag(R.layout.list_item_new_catalogue, groupPosition);
		convertView.setTag(R.layout.list_item_new_catalogue, childPosition);

		final TextView tvWeight = convertView.findViewById(R.id.list_item_three);
		final TextView tvVolume = convertView.findViewById(R.id.list_item_two);
		final TextView tvBill = convertView.findViewById(R.id.list_item_one);
		// The view that marks an error in group rows becomes the edit button here, always visible
		// with a fixed colour and label.
		final TextView tvEdit = convertView.findViewById(R.id.list_item_five);
		tvBill.setText(mGroupList.get(groupPosition).getList().get(childPosition).getBill());
		tvWeight.setText(mGroupList.get(groupPosition).getList().get(childPosition).getWeight());
		tvVolume.setText(mGroupList.get(groupPosition).getList().get(childPosition).getVolume());
		tvEdit.setBackgroundColor(Color.parseColor("#8177e8"));
		tvEdit.setText("编辑");
		tvEdit.setVisibility(View.VISIBLE);
		// Passes the positions captured for this bind. The callback field is used without a null
		// check, so setOnClickMyTextView must be called before any edit tap.
		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickMyTextView.myTextViewClick(groupPosition, childPosition);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Implemented by the host to handle edit taps on child rows.
	 */
	public interface onClickMyTextView {
		void myTextViewClick(int groupPosition, int childPosition);
	}

	public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
		this.onClickMyTextView = onClickMyTextView;
	}
}
