/*
 * Binds problem-query results: the first waybill, problem type, reply state, creation time,
 * publishing site, a scrollable problem text and an attachment button. Taps on that button go to
 * the adapter's child-click listener.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.problem.Result;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.List;

/**
 * @描述 问题件查询 adapter
 */
public class ProblemSelectAdapter extends BaseQuickAdapter<Result, BaseViewHolder> {

	public ProblemSelectAdapter(int layoutResId, List<Result> data) {
		super(layoutResId, data);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, Result item) {
		// Only the first waybill is shown, so the list must hold at least one entry.
		helper.setText(R.id.tv_problem_billnum, "运单： " + item.getEwbList().get(0));
		helper.setText(R.id.tv_problem_title, "问题类型：" + item.getProblemTypeName());
		// Any reply count above zero counts as replied.
		if (item.getReplyCount() > 0) {
			helper.setText(R.id.tv_problem_reply, "已回复");
			helper.setTextColor(R.id.tv_problem_reply, Color.parseColor("#FF4ABB82"));
		} else {
			helper.setText(R.id.tv_problem_reply, "未回复");
			helper.setTextColor(R.id.tv_problem_reply, Color.parseColor("#FFF52F1B"));
		}
		helper.setText(R.id.tv_problem_createdtime, DateUtil.getDateTime(item.getCreatedTime().getDate()));
		helper.setText(R.id.tv_problem_sitename, "发布网点：" + item.getSiteName());
		TextView text = helper.getView(R.id.tv_problem_text);
		// While a finger is down or moving, the parent is asked not to intercept, so the text can
		// scroll inside the list; on lift the parent may intercept again. Returning false lets the
		// TextView still handle each event.
		text.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
		//设置TextView可滚动
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Concatenating with "" turns a null value into the text "null".
		text.setText("" + item.getProblemText());//设置内容
		Button picture = helper.getView(R.id.btn_problem_picture);
		// An empty URL list disables the button and labels it "无附件".
		if (item.getUrlList().size() < 1) {
			picture.setEnabled(false);
			picture.setText("无附件");
		} else {
			picture.setEnabled(true);
			picture.setText("查看附件");
		}
		// Registered on each bind, so the host's item-child click listener receives taps on this
		// button.
		helper.addOnClickListener(R.id.btn_problem_picture);
	}
}
