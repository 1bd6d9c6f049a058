/*
 * Binds QueryTaskModel rows, each showing a task's name, number, success, fail and revocation
 * counts, status and product type. Rows are read from the end of the held list, so the last
 * element is shown first, and the item argument is unused. Taps on the ll_task_item view go to the
 * adapter's child-click listener.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;

import java.util.List;

public class QueryTaskAdapter extends BaseQuickAdapter<QueryTaskModel, BaseViewHolder> {

    private List<QueryTaskModel> mList;

    public QueryTaskAdapter(int layoutResId, List<QueryTaskModel> data) {
        super(layoutResId, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTaskModel item) {
        int position = helper.getLayoutPosition();
        // With 4 tasks, position 0 reads index 3.
        QueryTaskModel billModel = mList.get(mList.size() - position - 1);

        helper.setText(R.id.tv_task_name, billModel.getTaskName())
                .setText(R.id.tv_task_no, "任务编号：" + billModel.getTaskId())
                .setText(R.id.tv_succeed_count, billModel.getSucceedCount() + "")
                .setText(R.id.tv_fail_count, billModel.getFailCount() + "")
                .setText(R.id.tv_revocation_count, billModel.getRevocationCount() + "")
                .addOnClickListener(R.id.ll_task_item);

        // Statuses 1 and 2 have their own labels; any other value, 0 included, shows the completed
        // label.
        if (billModel.getTaskStatus() == 1) {
            helper.setText(R.id.tv_task_status, "揽件中");
        } else if (billModel.getTaskStatus() == 2) {
            helper.setText(R.id.tv_task_status, "处理中");
        } else {
            helper.setText(R.id.tv_task_status, "已完成");
        }
        // Only types 24 and 332 set a label. Any other type clears the view's text.
        if (billModel.getServiceTypeId() == 24) {
            helper.setText(R.id.tv_serviceType1, "产品类型：普通快运");
        } else if (billModel.getServiceTypeId() == 332) {
            helper.setText(R.id.tv_serviceType1, "产品类型：合同物流");
        } else {
            helper.setText(R.id.tv_serviceType1, "");
        }
    }


}
