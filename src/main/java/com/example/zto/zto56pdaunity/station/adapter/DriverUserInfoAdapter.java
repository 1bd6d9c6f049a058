/*
 * Lists driver records and highlights the search text inside each driver's name, phone and car
 * number. update stores the three search terms and redraws every row; convert then checks each
 * field for its term. The first occurrence is coloured red between two dark-grey spans, and a
 * field without a match is shown plainly. convert relies on the terms that update last stored.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.DriverModel;

import java.util.List;

/**
 * 司机查询列表适配器
 */
public class DriverUserInfoAdapter extends BaseQuickAdapter<DriverModel, BaseViewHolder> {
    /**
     * Current search terms, replaced together by update and read by convert for each field.
     */
    private String carNo;
    private String name;
    private String phone;

    public DriverUserInfoAdapter(int layoutResId, List<DriverModel> list) {
        super(layoutResId, list);
    }


    /**
     * Stores the search terms and calls notifyDataSetChanged so every visible row is rebound with
     * the new highlighting.
     */
    public void update(String carNumber, String driverName, String driverTel) {
        this.carNo = carNumber;
        this.name = driverName;
        this.phone = driverTel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverModel item) {
        //设置司机姓名
        if (item.getDriverName().contains(name)) {
            // The name is split into three spans around the first match found by indexOf. For name
            // "ABCD" and term "BC", index is 1, so 0..1 is dark grey, 1..3 red and 3..4 dark grey.
            // Later occurrences stay dark grey.
            String title = item.getDriverName();
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff333333"));
            int index = item.getDriverName().indexOf(name);
            spannableString.setSpan(blackSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(redSpan, index, index + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), index + name.length(), item.getDriverName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, spannableString);
        } else {
            // No match: plain text with the view's default colour.
            helper.setText(R.id.tv_name, item.getDriverName());
        }
        //设置司机联系方式
        if (item.getDriverTel().contains(phone)) {
            // Same three-span highlighting for the phone; with "13800001111" and term "0000", red
            // covers 3..7.
            String title = item.getDriverTel();
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff333333"));
            int index = item.getDriverTel().indexOf(phone);
            spannableString.setSpan(blackSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(redSpan, index, index + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), index + phone.length(), item.getDriverTel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_phone_sms, spannableString);
        } else {
            helper.setText(R.id.tv_phone_sms, item.getDriverTel());
        }
        //设置车牌号
        if (item.getCarNo().contains(carNo)) {
            // Same highlighting for the car number, colouring only the first occurrence of carNo
            // red.
            String title = item.getCarNo();
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff333333"));
            int index = item.getCarNo().indexOf(carNo);
            spannableString.setSpan(blackSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(redSpan, index, index + carNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), index + carNo.length(), item.getCarNo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_car, spannableString);
        } else {
            helper.setText(R.id.tv_car, item.getCarNo());
        }
    }
}
