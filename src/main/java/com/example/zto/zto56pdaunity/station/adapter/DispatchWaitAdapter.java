/*
 * Binds dispatch records that are waiting to go out into list_item_dispatcher rows. The row shows
 * the waybill, the problem marker, the receiver with a masked phone, the charges, a remaining-time
 * or overdue line coloured by time status, and the nested tag labels from getTypes. The selection
 * checkbox is checked only for the row whose adapter position equals selectedPos, which
 * setSelectedPos toggles. The static mobileEncrypt phone mask defined here is also called by the
 * signed and dispatching adapters.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;

import java.util.ArrayList;
import java.util.List;

public class DispatchWaitAdapter extends BaseQuickAdapter<DispatchModel, BaseViewHolder> {

    /**
     * 选中的id
     */
    private int selectedPos = -1;

    public DispatchWaitAdapter(List<DispatchModel> data) {
        super(R.layout.list_item_dispatcher, data);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Toggle: passing the current index clears it to -1, and any other index replaces it (selected
     * 2, set(2) gives -1, set(4) gives 4). It does not refresh rows, so the checkboxes change on
     * the next bind.
     */
    public void setSelectedPos(int selectedPos) {
        if (this.selectedPos==selectedPos){
            this.selectedPos=-1;
        }else {
            this.selectedPos=selectedPos;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchModel item) {
        Resources resources = mContext.getResources();
        helper.setText(R.id.dispatch_order_no, resources.getString(R.string.dispatcher_item_oder_no, item.getEwbNo()));
        // Problem marker is visible only when the tag equals "是"; null or any other value hides
        // it.
        helper.setGone(R.id.problem_piece, TextUtils.equals(item.getProblemTag(), "是") ? true : false);
        helper.setText(R.id.address, item.getReceiverAddr());
        helper.setText(R.id.name, item.getReceiverName());
        // An empty or null receiver phone shows rawPhone unmasked; otherwise the number is masked
        // by mobileEncrypt.
        if (TextUtils.isEmpty(item.getReceiverPhone())){
            helper.setText(R.id.phone,item.getRawPhone());
        }else {
            helper.setText(R.id.phone, DispatchWaitAdapter.mobileEncrypt(item.getReceiverPhone()));
        }
        helper.setText(R.id.payment, mContext.getResources().getString(R.string.dispatch_price_payment, item.getFreightCharge()));
        helper.setText(R.id.behalf, mContext.getResources().getString(R.string.dispatch_price_behalf, item.getCodCharge()));
        // A fresh horizontal layout manager and label adapter on every bind keep recycled rows
        // from showing stale labels.
        RecyclerView rv = helper.getView(R.id.dispatch_item_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        DispatchInnerAdapter adapter = new DispatchInnerAdapter(getTypes(item));
        rv.setAdapter(adapter);
        // With a null time status the time line is GONE. Status "2" shows the overdue prefix in
        // red, and any other non-null status shows the remaining prefix in green, both followed by
        // getTimeRemaining().
        if (item.getTimeStatus()==null) {
            helper.setGone(R.id.remaining_time, false);
        }else {
            helper.setGone(R.id.remaining_time, true);
            if (TextUtils.equals(item.getTimeStatus(), "2")){
                //超时
                String remaining = "已超时：" + item.getTimeRemaining();
                helper.setText(R.id.remaining_time, remaining);
                helper.setTextColor(R.id.remaining_time, Color.parseColor("#FD3931"));
            }else {
                //未超时
                String remaining = "剩余时间：" + item.getTimeRemaining();
                helper.setText(R.id.remaining_time, remaining);
                helper.setTextColor(R.id.remaining_time, Color.parseColor("#2DBA56"));
            }
        }
        helper.setText(R.id.phone_num,item.getCallTag());
        helper.setText(R.id.message_num,item.getSendMesTag());
        // Checked only when this row's current adapter position equals selectedPos; with
        // selectedPos -1 every row is unchecked.
        helper.setChecked(R.id.list_item_dispatcher_checkbox,selectedPos!=helper.getAdapterPosition()?false:true);

        // Unlike the signed list, the checkbox is also registered here, so its taps reach the
        // item-child click listener along with the other ids.
        helper.addOnClickListener(R.id.phone_num)
                .addOnClickListener(R.id.message_num)
                .addOnClickListener(R.id.has_file)
                .addOnClickListener(R.id.list_item_dispatcher_checkbox)
                .addOnClickListener(R.id.ll_item_all)
                .addOnClickListener(R.id.dispatch_order_no)
                .addOnClickListener(R.id.address);
    }

    /**
     * Same label mapping as the signed adapter: checks run in a fixed order, a null tag matches
     * nothing, and the single-valued Vip, Dispatch and AddressDispatch tags add at most one label
     * each. For example, vipTag "1" with addressDispatchTag "4" gives [总部VIP, 网点自提].
     */
    private List<String> getTypes(DispatchModel item) {
        final List<String> types = new ArrayList<>();
        if (TextUtils.equals(item.getReturnTag(), "1")) {
            types.add("回单");
        }
        if (TextUtils.equals(item.getFragileTag(), "1")) {
            types.add("易碎");
        }
        if (TextUtils.equals(item.getRelievedTag(), "1546")) {
            types.add("放心寄");
        }
        if (TextUtils.equals(item.getAscendTag(), "179")) {
            types.add("上楼");
        }
        if (TextUtils.equals(item.getSpecialAreaTag(), "1")) {
            types.add("特殊区域");
        }
        if (TextUtils.equals(item.getDeliveryTag(), "1")) {
            types.add("进仓件");
        }
        if (TextUtils.equals(item.getVipTag(), "1")) {
            types.add("总部VIP");
        }
        if (TextUtils.equals(item.getVipTag(), "2")) {
            types.add("网点VIP");
        }
        if (TextUtils.equals(item.getDispatchTag(), "1")) {
            types.add("网点派送");
        }
        if (TextUtils.equals(item.getDispatchTag(), "2")) {
            types.add("三方代派");
        }
        if (TextUtils.equals(item.getDispatchTag(), "3")) {
            types.add("中心直送");
        }
        if (TextUtils.equals(item.getAddressDispatchTag(), "1")) {
            types.add("派送");
        }
        if (TextUtils.equals(item.getAddressDispatchTag(), "2")) {
            types.add("村组自提");
        }
        if (TextUtils.equals(item.getAddressDispatchTag(), "3")) {
            types.add("镇上自提");
        }
        if (TextUtils.equals(item.getAddressDispatchTag(), "4")) {
            types.add("网点自提");
        }
        return types;
    }

    /**
     * Nested adapter placing each label string into R.id.type of list_item_dispatch_inner.
     */
    private static class DispatchInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DispatchInnerAdapter(List<String> data) {
            super(R.layout.list_item_dispatch_inner, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.type, item);
        }
    }

    /**
     * 手机号码脱敏
     */
    public static String mobileEncrypt(String mobile){
        // Only 11-character strings are masked; empty or other lengths come back unchanged. The
        // regex keeps the first three and last four digits, so "13812345678" becomes
        // "138****5678". An 11-character string containing a non-digit does not match and is
        // returned as is.
        if(mobile.isEmpty()||(mobile.length()!=11)) return mobile;
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
