/*
 * Lists offline unload task entries, each showing a bill number and a checkbox that follows the
 * entry's ck flag.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.NoNetWorkRtUnLoadTaskModel;

import java.util.List;

public class NoNetWorkRtUnLoadTaskAdapter extends BaseQuickAdapter<NoNetWorkRtUnLoadTaskModel,BaseViewHolder> {

    /**
     * This is the list passed to the constructor. convert reads rows from it by a mirrored index
     * and does not use its item argument.
     */
    private List<NoNetWorkRtUnLoadTaskModel> modelList;
    public NoNetWorkRtUnLoadTaskAdapter(int layoutResId, List<NoNetWorkRtUnLoadTaskModel> data) {
        super(layoutResId, data);
        this.modelList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoNetWorkRtUnLoadTaskModel item) {

        // The list is shown in reverse order, newest entry first
        int postion = helper.getLayoutPosition();
        // With five entries, layout position 0 reads index 4 and position 4 reads index 0. A
        // position at or past the list size gives a negative index and throws.
        NoNetWorkRtUnLoadTaskModel unLoadTaskModel = modelList.get(modelList.size()-postion-1);
        helper.setText(R.id.tv_bill_number_item,unLoadTaskModel.getEwbs());
        if (unLoadTaskModel.getCk()){
            helper.setChecked(R.id.cb_print_item,true);
        }else {
            helper.setChecked(R.id.cb_print_item,false);
        }
    }
}
