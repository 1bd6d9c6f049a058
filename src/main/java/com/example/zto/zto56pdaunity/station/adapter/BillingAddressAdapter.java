/*
 * Binds saved billing addresses to list rows. It masks phone numbers, flags the default address
 * and switches rows between normal and delete modes. notifyType sets the mode and customer type
 * and redraws every row. convert then fills in name, phone, address and checkbox state, and
 * registers child clicks on the edit, delete and address areas and on both checkboxes.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;

import java.util.List;

public class BillingAddressAdapter extends BaseQuickAdapter<BooksAddressInfo, BaseViewHolder> {

    private int type = 0;
    private int customerType = 1;//业务类型

    public BillingAddressAdapter(int layoutResId, List<BooksAddressInfo> data) {
        super(layoutResId, data);
    }

    /**
     * type 1 means delete mode and any other value means normal mode. customerType 1 shows the
     * divider and the default-address checkbox.
     */
    public void notifyType(int type, int customerType) {
        this.type = type;
        this.customerType = customerType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BooksAddressInfo item) {
        // A phone/SMS value keeps its first three and last four of eleven characters:
        // "13812345678" becomes "138****5678". When it is empty, the getPhone value is shown
        // unmasked.
        helper.setText(R.id.tv_name, item.getCustomerName())
                .setText(R.id.tv_phone_sms, !TextUtils.isEmpty(item.getPhoneSms()) ? item.getPhoneSms().substring(0, 3) + "****" + item.getPhoneSms().substring(7, 11) : item.getPhone())
                .addOnClickListener(R.id.ll_update)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.ll_address)
                .addOnClickListener(R.id.cb_default_address)
                .addOnClickListener(R.id.cb_select);
        String address = item.getProvinceName() + item.getCityName() + item.getCountyName();
        // The province, city and county prefix is added only when the full address does not
        // already start with it, which avoids showing the region twice.
        if (item.getFullAddress().startsWith(address)) {
            helper.setText(R.id.tv_address, item.getFullAddress());
        } else {
            helper.setText(R.id.tv_address, address + "--" + item.getFullAddress());
        }

        if (item.getDefaultFlag().equals("1")) {
            //是否是默认地址  1:是
            helper.setChecked(R.id.cb_default_address, true);
        } else {
            helper.setChecked(R.id.cb_default_address, false);
        }

        // setGone shows the view when passed true and removes it when passed false.
        if (customerType == 1) {
            helper.setGone(R.id.v_item, true);
            helper.setGone(R.id.cb_default_address, true);
        } else {
            helper.setGone(R.id.v_item, false);
            helper.setGone(R.id.cb_default_address, false);
        }

        // This block runs after the customer-type block, so delete mode hides the divider and
        // default checkbox for every customer type. Delete mode also swaps the edit action for
        // delete and shows the selection box.
        if (type == 1) {
            //删除
            helper.setGone(R.id.cb_select, true);
            helper.setGone(R.id.ll_update, false);
            helper.setGone(R.id.ll_delete, true);
            helper.setGone(R.id.v_item, false);
            helper.setGone(R.id.cb_default_address, false);
        } else {
            //默认
            helper.setGone(R.id.cb_select, false);//不展示
            helper.setGone(R.id.ll_update, true);
            helper.setGone(R.id.ll_delete, false);
        }

        // Checked state is set in both branches because rows are recycled.
        if (item.getIsSelect()==1) {
            helper.setChecked(R.id.cb_select, true);
        } else {
            helper.setChecked(R.id.cb_select, false);
        }
    }
}
