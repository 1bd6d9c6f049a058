/*
 * Binds the unloading task list: each row shows the car number and trailer car, then a third
 * column whose content depends on the task's site type id. The header is coloured by the item's
 * selection status.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;

import java.util.List;

/**
 *
 * 卸车 - 加载所有任务列表
 */
public class CenterTaskAdapter  extends BaseQuickAdapter<CenterTaskModel, BaseViewHolder> {


    public CenterTaskAdapter(int layoutResId, List<CenterTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterTaskModel item) {

        helper.setText(R.id.tv_unload_item_title_one, item.getCarNo())
                .setText(R.id.tv_unload_item_title_two, item.getTrailerCar());  //拖挂车
                // Site type ids 143, 144 and 138 show the truck line; every other id shows the
                // waybill-list type.
                if (item.getSiteTypeId() ==143 || item.getSiteTypeId() ==144 || item.getSiteTypeId() ==138 ){
                    helper.setText(R.id.tv_unload_item_title_three,item.getTruckLine());  //车线
                }else {
                    helper.setText(R.id.tv_unload_item_title_three,item.getEwbsType());
                }


        //0:没选中 1:选中
        if (item.getItemIsSelectStatus()==1){
            helper.setBackgroundColor(R.id.ll_unload_item_head,Color.parseColor("#FF58E91F"));
        }

        if (item.getItemIsSelectStatus()==0){
            helper.setBackgroundColor(R.id.ll_unload_item_head,Color.parseColor("#FFFFFFFF"));
        }


    }
}
