/*
 * Shows attachment images from URI strings and records the position after the last bound cell, so
 * the host can scroll on to the next one.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;

import java.util.List;

/**
 * 类描述：
 * 1.显示附件图片recyclerview的Adapter
 */

public class ProblemRecyclerGridViewAdapter extends BaseQuickAdapter<String, ProblemRecyclerGridViewAdapter.MyViewHolder> {

	public ProblemRecyclerGridViewAdapter(int layoutResId, List<String> data) {
		super(layoutResId, data);

	}

	/**
	 * Set to the adapter position of the most recently bound cell plus one; it is 0 until a cell
	 * is bound.
	 */
	private int position;

	public int getPosition() {
		return position;
	}


	@Override
	protected void convert(MyViewHolder helper, String item) {
		//定位到哪个位置了
		position = helper.getAdapterPosition();
		position++;
		// Each string is parsed as a Uri and loaded by the ImageView itself.
		helper.imageView.setImageURI(Uri.parse(item));
	}

	/**
	 * For example, binding cell 4 sets position to 5. With 6 images this scrolls to cell 5; with 5
	 * images it does nothing.
	 */
	public void scrollToPosition() {
		if (position < mData.size()) {
			getRecyclerView().scrollToPosition(position);
		}
	}

	/**
	 * Looks up the image view once per holder, so convert can use it directly.
	 */
	class MyViewHolder extends BaseViewHolder {
		ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.problem_iv);
		}
	}


}
