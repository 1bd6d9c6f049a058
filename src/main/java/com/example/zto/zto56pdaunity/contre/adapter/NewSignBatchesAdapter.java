/*
 * Binds batch-sign entries to rows whose look depends on the isType string. "-1" hides the row,
 * "3" and "2" mark a repeat within this batch or within the previous batch, "1" marks a scanned
 * entry, and any other value shows only the number. Taps on the checkbox and the close icon go
 * through the base adapter's child-click listener, so the hosting screen decides what a tap does.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.BatchesSignModel;

import java.util.List;

public class NewSignBatchesAdapter extends BaseQuickAdapter<BatchesSignModel, BaseViewHolder> {

    public NewSignBatchesAdapter(int layoutResId, List<BatchesSignModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchesSignModel item) {

        // Items of type "-1" are collapsed to zero size so they take no room in the list
        View layout = helper.getConvertView();
        // The cast assumes the row sits inside a RecyclerView, whose children carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        if (item.getIsType().equals("-1")) {
            layout.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;

        } else {
            // Rows are recycled, so a holder that last showed a "-1" item gets its visibility,
            // wrap-content height and full width back here.
            layout.setVisibility(View.VISIBLE);
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }
        // Writing the params back is what makes the new size take effect on the next layout pass.
        layout.setLayoutParams(layoutParams);

        helper.setText(R.id.cb_batches_item, item.getEwbNo())
                .addOnClickListener(R.id.cb_batches_item)
                .addOnClickListener(R.id.iv_is_close);

        // Only isType "3" makes the close icon visible. "2" and "1" use the same label view but
        // hide the icon, and every branch sets both views so that recycled rows stay consistent.
        if (item.getIsType().equals("3")) {
            helper.setVisible(R.id.iv_is_close, true)
                    .setVisible(R.id.tv_batches_item_type, true)
                    .setText(R.id.tv_batches_item_type, "本批重复")
                    .setTextColor(R.id.tv_batches_item_type, Color.parseColor("#FFF09F43"))
                    .setBackgroundRes(R.id.tv_batches_item_type, R.drawable.back_new_sign_is_one_repetition);
        } else if (item.getIsType().equals("2")) {
            helper.setVisible(R.id.iv_is_close, false)
                    .setVisible(R.id.tv_batches_item_type, true)
                    .setText(R.id.tv_batches_item_type, "上批重复")
                    .setTextColor(R.id.tv_batches_item_type, Color.parseColor("#FFF09F43"))
                    .setBackgroundRes(R.id.tv_batches_item_type, R.drawable.back_new_sign_is_one_repetition);
        } else if (item.getIsType().equals("1")) {
            helper.setVisible(R.id.iv_is_close, false)
                    .setVisible(R.id.tv_batches_item_type, true)
                    .setText(R.id.tv_batches_item_type, "已扫描")
                    .setTextColor(R.id.tv_batches_item_type, Color.parseColor("#ff4bc461"))
                    .setBackgroundRes(R.id.tv_batches_item_type, R.drawable.back_new_sign_is_scan);
        } else {
            helper.setVisible(R.id.iv_is_close, false)
                    .setVisible(R.id.tv_batches_item_type, false);
        }
    }
}
