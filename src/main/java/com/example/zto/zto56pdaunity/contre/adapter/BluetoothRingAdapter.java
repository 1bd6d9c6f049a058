/*
 * Renders one Bluetooth device per row: its name, the value from getSingle and its MAC address,
 * each after a fixed label, plus a connection status text.
 */
package com.example.zto.zto56pdaunity.contre.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.quavalio.pojo.BlueDevice;

import java.util.List;

public class BluetoothRingAdapter extends BaseQuickAdapter<BlueDevice, BaseViewHolder> {

    public BluetoothRingAdapter(int layoutResId, @Nullable List<BlueDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueDevice item) {
        helper.setText(R.id.tv_bl_ring_item_name, "名称：" + item.getName())
                .setText(R.id.tv_bl_ring_item_signal, "信号强度：" + item.getSingle())
                .setText(R.id.tv_bl_ring_item_mac, "MAC：" + item.getAddress());
        // The status text is set in both branches because rows are recycled. Without the
        // empty-string branch, a row reused for an unchecked device would keep showing the
        // connected label.
        if (item.isChecked()){
            helper.setText(R.id.tv_bl_ring_item_status,"已连接");
        }else {
            helper.setText(R.id.tv_bl_ring_item_status,"");
        }
    }
}
