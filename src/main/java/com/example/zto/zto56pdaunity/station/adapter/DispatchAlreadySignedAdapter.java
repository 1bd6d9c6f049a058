/*
 * Binds each signed dispatch record into a list_item_dispatcher row. The row shows the waybill
 * number, the problem marker, the receiver's name and address, a masked phone, the charges, the
 * sign time and the call and message texts. A horizontal nested list of tag labels, built by
 * getTypes, gets its own DispatchInnerAdapter on every bind. The attachment button is enabled or
 * disabled from the item's sign attachments. Child clicks go to the base adapter's item-child
 * click listener, and a single selected index is kept in selectedPos through a toggle.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;

import java.util.ArrayList;
import java.util.List;

public class DispatchAlreadySignedAdapter extends BaseQuickAdapter<DispatchModel, BaseViewHolder> {

    /**
     * 选中的id
     */
    private int selectedPos = -1;

    public DispatchAlreadySignedAdapter(List<DispatchModel> data) {
        super(R.layout.list_item_dispatcher, data);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Toggle: passing the index already held clears it to -1, and any other value replaces it. For
     * example, with 3 selected, set(3) gives -1 and set(5) gives 5. No row is refreshed here, so
     * the caller must notify the adapter before the views change.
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
        helper.setText(R.id.dispatch_order_no, mContext.getResources().getString(R.string.dispatcher_item_oder_no, item.getEwbNo()));
        // setGone(id, true) makes the view visible, so the problem marker shows only when the tag
        // is exactly "是"; a null tag or any other value hides it.
        helper.setGone(R.id.problem_piece, TextUtils.equals(item.getProblemTag(), "是") ? true : false);
        // The selection checkbox is GONE in this list, though its checked state is still copied
        // from item.isChecked() below.
        helper.setGone(R.id.list_item_dispatcher_checkbox, false);
        helper.setText(R.id.address, item.getReceiverAddr());
        helper.setText(R.id.name, item.getReceiverName());
        // A null or empty receiver phone falls back to rawPhone shown unmasked; otherwise the
        // number goes through DispatchWaitAdapter.mobileEncrypt.
        if (TextUtils.isEmpty(item.getReceiverPhone())){
            helper.setText(R.id.phone,item.getRawPhone());
        }else {
            helper.setText(R.id.phone, DispatchWaitAdapter.mobileEncrypt(item.getReceiverPhone()));
        }
        helper.setText(R.id.payment, mContext.getResources().getString(R.string.dispatch_price_payment, item.getFreightCharge()));
        helper.setText(R.id.behalf, mContext.getResources().getString(R.string.dispatch_price_behalf, item.getCodCharge()));
        // The layout manager and inner adapter are rebuilt on every bind, so a recycled row never
        // keeps the previous item's labels.
        RecyclerView rv = helper.getView(R.id.dispatch_item_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        DispatchInnerAdapter adapter = new DispatchInnerAdapter(getTypes(item));
        rv.setAdapter(adapter);
        // The text and grey colour are set only when a sign time is present; otherwise the text is cleared.
        if (item.getSignTime()!=null){
            String txt_sign_time = "签收时间：" + item.getSignTime();
            helper.setText(R.id.remaining_time, txt_sign_time);
            helper.setTextColor(R.id.remaining_time, Color.parseColor("#999999"));
        }else {
            helper.setText(R.id.remaining_time, "");
        }
        helper.setText(R.id.phone_num,item.getCallTag());
        helper.setText(R.id.message_num,item.getSendMesTag());

        CheckBox checkBox = helper.getView(R.id.list_item_dispatcher_checkbox);
        checkBox.setChecked(item.isChecked());

        // Each registered id reports to the base adapter's item-child click listener, which tells
        // the clicks apart by view id.
        helper.addOnClickListener(R.id.phone_num)
                .addOnClickListener(R.id.message_num)
                .addOnClickListener(R.id.has_file)
                .addOnClickListener(R.id.ll_item_all)
                .addOnClickListener(R.id.dispatch_order_no)
                .addOnClickListener(R.id.address);

        TextView tvHasFile=helper.getView(R.id.has_file);
        helper.setVisible(R.id.has_file, true);
        // The attachment button is enabled, highlighted and given the attachment icon only when
        // the list is non-null and non-empty. A disabled Android view delivers no click, so the
        // has_file listener registered above fires only for items with attachments.
        if (item.getSignAttachment()!=null&& item.getSignAttachment().size()>0){
            tvHasFile.setEnabled(true);
            tvHasFile.setTextColor(Color.parseColor("#6082FC"));
            tvHasFile.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dispatcher_item_sign_for_attachment,0,0,0);
        }else {
            tvHasFile.setEnabled(false);
            tvHasFile.setTextColor(Color.parseColor("#999999"));
            tvHasFile.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dispatcher_item_no_sign_for_attachment,0,0,0);
        }

    }

    /**
     * Builds the label list in the fixed order of the checks below, comparing each tag to literal
     * values; a null tag matches nothing. VipTag, DispatchTag and AddressDispatchTag each hold one
     * value, so each adds at most one label. For example, returnTag "1" and dispatchTag "2" with
     * all other tags null give [回单, 三方代派]. An empty list leaves the nested row blank.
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
     * Nested adapter for one row's labels: each string becomes one list_item_dispatch_inner view
     * with its text in R.id.type.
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
}
