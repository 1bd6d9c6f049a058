/*
 * Binds FileUploadModel entries into a BaseQuickAdapter list, showing each upload's date and name
 * and highlighting any row whose select flag is true.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.FileUploadModel;

import java.util.List;

public class UnloadingFileTaskAdapter extends BaseQuickAdapter<FileUploadModel, BaseViewHolder> {

    public UnloadingFileTaskAdapter(int layoutResId, List<FileUploadModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileUploadModel item) {
        // Both branches set the background so a recycled holder never keeps a stale highlight.
        if (item.getFileUploadSelect()){
            helper.setBackgroundColor(R.id.ll_two_title_back, Color.parseColor("#FF4ABB82"));
        }else {
            helper.setBackgroundColor(R.id.ll_two_title_back, Color.parseColor("#FFFFFFFF"));
        }
        // Registering the select area as a child click target lets the owning screen handle taps
        // on it through the adapter's item child click listener.
        helper.setText(R.id.tv_id_title_item, item.getFileUploadDate())
        .setText(R.id.tv_name_title_item, item.getFileUploadName())
                .addOnClickListener(R.id.ll_two_title_select);
    }
}
