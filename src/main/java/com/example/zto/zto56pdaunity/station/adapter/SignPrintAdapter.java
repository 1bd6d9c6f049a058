/*
 * Backs a ListView of sign-print entries shown in reverse list order, each with a checkbox. Views
 * are recycled through a ViewHolder stored in the row's tag. Tapping the checkbox or the whole row
 * updates that model's check flag. Each tap then tells the activity's AllCheckListener whether
 * every entry in the list is now checked. The list is held by reference, so flags set here are
 * visible to whoever passed it in.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.SignPrintActivity;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;

import java.util.ArrayList;

public class SignPrintAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SignPrintModel> mList;
    /**
     * Receives true only after a scan of the whole list finds no unchecked entry, and false as
     * soon as one is found or an entry is unchecked.
     */
    private SignPrintActivity.AllCheckListener mAllCheckListener;

    public SignPrintAdapter(ArrayList<SignPrintModel> mList, Context mContext, SignPrintActivity.AllCheckListener giveCheckListener) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.mAllCheckListener = giveCheckListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an entry when the list order
        // changes.
        return position;
    }

    class ViewHolder {
        TextView tvBillNum;
        CheckBox checkBox;
        LinearLayout llItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the cached holder
        // is reused and only its contents are rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_sign_print, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_print_item);
            holder.tvBillNum = (TextView) convertView.findViewById(R.id.tv_bill_number_item);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_sign_print_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reverses the order. With 5 entries, position 0 shows index 4 and position 4 shows index
        // 0, so the last entry added appears at the top.
        final SignPrintModel signPrintModel = mList.get(getCount() - position - 1);
        holder.tvBillNum.setText(signPrintModel.getEwbNO());
        holder.checkBox.setChecked(signPrintModel.getCheck());
        final ViewHolder finalHolder = holder;
        // By the time onClick runs the checkbox has already toggled, so isChecked gives the new
        // state that is copied into the model.
        holder.checkBox.setOnClickListener(v -> {
            if (finalHolder.checkBox.isChecked()) {
                signPrintModel.setCheck(true);
                for (SignPrintModel result : mList) {
                    if (!result.getCheck()) {
                        mAllCheckListener.onCheckedChanged(false);
                        return;
                    }
                }
                mAllCheckListener.onCheckedChanged(true);
            } else {
                signPrintModel.setCheck(false);
                mAllCheckListener.onCheckedChanged(false);
            }
        });
        // A tap on the row toggles the checkbox itself, mirroring the current state into the model
        // at the same reversed index, and then reports all-checked with the same scan.
        holder.llItem.setOnClickListener(v -> {
            if (finalHolder.checkBox.isChecked()) {
                mList.get(getCount() - position - 1).setCheck(false);
                finalHolder.checkBox.setChecked(false);
                mAllCheckListener.onCheckedChanged(false);

            } else {
                mList.get(getCount() - position - 1).setCheck(true);
                finalHolder.checkBox.setChecked(true);
                for (SignPrintModel result : mList) {
                    if (!result.getCheck()) {
                        mAllCheckListener.onCheckedChanged(false);
                        return;
                    }
                }
                mAllCheckListener.onCheckedChanged(true);
            }
        });
        return convertView;
    }
}
