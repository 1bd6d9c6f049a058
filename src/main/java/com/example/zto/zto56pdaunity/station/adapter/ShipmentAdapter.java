/*
 * Fills each shipment row with the waybill number, waybill date and site name taken from its
 * ShipmentModel, with no listeners and no state of its own.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.tool.ShipmentModel;

import java.util.List;

public class ShipmentAdapter extends BaseQuickAdapter<ShipmentModel, BaseViewHolder> {

    public ShipmentAdapter(int layoutResId, List<ShipmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipmentModel shipmentModel) {
        helper.setText(R.id.tv_shipment_item_ewbno, shipmentModel.getEwbNo())
                .setText(R.id.tv_shipment_item_ewbtime, shipmentModel.getEwbDate())
                .setText(R.id.tv_shipment_item_sitename, shipmentModel.getSiteName());
    }

}
