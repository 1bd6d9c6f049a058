/*
 * Renders the same row layout as the cancellation list, but keeps the check view visible and
 * clickable and mirrors each item's isCheck flag in it. Clicks on the check view go to the host's
 * item-child click listener, and the detail block shows only when isSelect equals 1.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueNothingModel;

import java.util.List;

public class CatalogueNothingAdapter extends BaseQuickAdapter<CatalogueNothingModel, BaseViewHolder> {

    public CatalogueNothingAdapter(int layoutResId, List<CatalogueNothingModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogueNothingModel item) {
        // The row number is the layout position plus one, so the first row reads "1"; each
        // labelled value is appended by string concatenation, so a null value shows as "null".
        helper.setText(R.id.tv_catalogue_nothing_item_id, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_catalogue_nothing_item_ewb_no, item.getEwbNo() + "")
                .setText(R.id.tv_catalogue_nothing_item_gis_dispatch_site_name, item.getExceptionMessage() + "")
                .setText(R.id.tv_catalogue_nothing_item_ewb_no_err, "运单号：" + item.getEwbNo())
                .setText(R.id.tv_catalogue_nothing_item_weight, "重     量：" + item.getWeight())
                .setText(R.id.tv_catalogue_nothing_item_vol, "体     积：" + item.getVol())
                .setText(R.id.tv_catalogue_nothing_item_address_delivery_type, "派送方式：" + item.getAddressDeliveryType())
                .setText(R.id.tv_catalogue_nothing_item_gis_dispatch_site_name_err, "目的网点：" + item.getGisDispatchSiteName())
                .setText(R.id.tv_catalogue_nothing_item_address_delivery_remark, "派送说明：" + item.getAddressDeliveryRemark())
                .setText(R.id.tv_catalogue_nothing_item_exception_message, "原     因：" + item.getExceptionMessage())
                .addOnClickListener(R.id.tv_catalogue_nothing_item_check);
        // Both branches set the checked state explicitly so a rebound view never keeps a checkmark
        // left from another item.
        if (item.getIsCheck())
            helper.setChecked(R.id.tv_catalogue_nothing_item_check, true);
        else
            helper.setChecked(R.id.tv_catalogue_nothing_item_check, false);
        // Other values collapse the detail block with GONE, so a collapsed row shows only its
        // summary line.
        if (item.getIsSelect() == 1)
            helper.setGone(R.id.ll_catalogue_nothing_item_info, true);
        else
            helper.setGone(R.id.ll_catalogue_nothing_item_info, false);
    }
}
