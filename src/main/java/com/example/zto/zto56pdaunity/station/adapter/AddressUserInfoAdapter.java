/*
 * Renders address search results and colours in red the part of each customer name and phone/SMS
 * text that matches the current search terms. update stores both terms and redraws every row.
 * convert then finds the first match in each field and splits the text into gray, red and gray
 * spans, or shows it plain when there is no match.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressUserInfo;

import java.util.List;

public class AddressUserInfoAdapter extends BaseQuickAdapter<AddressUserInfo, BaseViewHolder> {

    /**
     * Search terms read by convert on every bind, so update has to supply them before rows are
     * drawn, because both are passed to contains.
     */
    private String name, phone;

    public AddressUserInfoAdapter(int layoutResId, List<AddressUserInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Sets both terms together and rebinds all visible rows so the highlights follow the new
     * search.
     */
    public void update(String name, String phone) {
        this.name = name;
        this.phone = phone;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressUserInfo item) {
        // indexOf gives the earliest match, so only the first occurrence turns red. Example: name
        // "Li" in "Wang Li" gives gray over 0 to 5, red over 5 to 7 and an empty gray span at the
        // end. An empty term matches at 0, which leaves the red span empty and the whole name
        // gray.
        if (item.getCustomerName().contains(name)) {
            SpannableString builder1 = new SpannableString(item.getCustomerName());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#ff333333"));
            int start1 = item.getCustomerName().indexOf(name);
            builder1.setSpan(graySpan, 0, start1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(redSpan, start1, start1 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), start1 + name.length(), item.getCustomerName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, builder1);
        } else {
            helper.setText(R.id.tv_name, item.getCustomerName());
        }

        // The same three-span split, applied to the phone/SMS text with the phone term.
        if (item.getRawPhoneSms().contains(phone)) {
            SpannableString builder2 = new SpannableString(item.getRawPhoneSms());
            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan graySpan2 = new ForegroundColorSpan(Color.parseColor("#ff333333"));
            int start2 = item.getRawPhoneSms().indexOf(phone);
            builder2.setSpan(graySpan2, 0, start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.setSpan(redSpan2, start2, start2 + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), start2 + phone.length(), item.getRawPhoneSms().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_phone_sms, builder2);
        } else {
            helper.setText(R.id.tv_phone_sms, item.getRawPhoneSms());
        }

        // The address has no highlighting.
        helper.setText(R.id.tv_address, item.getFullAddress());
    }
}
