/*
 * Binds the rows of a list of sign records, newest first, showing the bill number, scan and upload
 * times, transfer status, sign type and coordinates. Data index is size - position - 1, so row 0
 * shows the last element of the list; with five records, position 0 reads index 4. Status text is
 * coloured by whether it equals 未传. A listener set through setOnClickListeber is called from
 * getView on every bind, with the row view and the data index.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;

import java.util.List;

/**
 * 签收结果adpater
 */

public class SignResulitsAdapter extends BaseAdapter {
    private static final String TAG = "ScanAdapter";

    /**
     * Callback handed the bound row view and the data index, which is the reversed index and not
     * the adapter position.
     */
    public interface onClickListener {
        void onClick(View v, int position);
    }

    /**
     * The caller's list reference is stored as is, so it must be non-null; changes to it show only
     * after the host refreshes the list.
     */
    private List<PdaSignData> signResulitsModels;


    private Context context;
    private onClickListener mOnClickListeber = null;

    public SignResulitsAdapter(List<PdaSignData> signResulitsModels, Context mContext) {
        this.signResulitsModels = signResulitsModels;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return signResulitsModels.size();
    }

    @Override
    public Object getItem(int i) {
        return signResulitsModels.get(i);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        public TextView resulitsId;
        public TextView resulitsBillNum;
        public TextView resulitsSignTime;
        public TextView resulitsUploadTime;
        public TextView resulitsSignType;//签收类型
        public TextView resulitsSignLongitude;  // 签收经度
        public TextView resulitsSignLatitude;//签收纬度
        public TextView resulitsStatus;//传输状态
        public LinearLayout llSignItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available: inflate one and cache its views;
        // otherwise reuse the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_results_item, parent, false);
            viewHolder.resulitsBillNum = convertView.findViewById(R.id.tv_sign_resulits_item_billnum);
            viewHolder.resulitsSignTime = convertView.findViewById(R.id.tv_sign_resulits_item_signtime);
            viewHolder.resulitsUploadTime = convertView.findViewById(R.id.tv_sign_resulits_item_uploadtime);
            viewHolder.resulitsStatus = convertView.findViewById(R.id.tv_sign_resulits_item_status);
            viewHolder.resulitsSignType = convertView.findViewById(R.id.tv_sign_resulits_item_signType);
            viewHolder.resulitsSignLongitude = convertView.findViewById(R.id.tv_sign_resulits_item_signLongitude);
            viewHolder.resulitsSignLatitude = convertView.findViewById(R.id.tv_sign_resulits_item_signLatitude);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        // 列表倒序显示，最新的记录在最上面
        viewHolder.resulitsBillNum.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getMainBillNum());
        // Every field below reads the same reversed index as the bill number line above.
        viewHolder.resulitsSignTime.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignScanTime());
        viewHolder.resulitsUploadTime.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignUploadTime());
        viewHolder.resulitsStatus.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignStatus());
        // Putting the constant first means a null status falls to the else branch instead of
        // throwing. Both branches set a colour, so a recycled row never keeps the previous
        // record's colour.
        if (("未传").equals(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignStatus())) {
            viewHolder.resulitsStatus.setTextColor(Color.parseColor("#FFF52F1B"));
        } else {
            viewHolder.resulitsStatus.setTextColor(Color.parseColor("#FF4ABB82"));
        }

        // 获取签收类型  0=拍照签收 ，1=电子签收
        if (signResulitsModels.get(signResulitsModels.size() - position - 1).getIsElectronicSign() == 0) {
            viewHolder.resulitsSignType.setText("拍照签收");
        } else {
            viewHolder.resulitsSignType.setText("电子签收");
        }
        viewHolder.resulitsSignLongitude.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignLongitude());
        viewHolder.resulitsSignLatitude.setText(signResulitsModels.get(signResulitsModels.size() - position - 1).getSignLatitude());
        final View finalConvertView = convertView;
        // Runs on each bind, including rebinds during scrolling, not on a tap.
        if (mOnClickListeber != null)
            mOnClickListeber.onClick(finalConvertView, signResulitsModels.size() - position - 1);

        return convertView;
    }

    /**
     * Passing null stops the callback from being made.
     */
    public void setOnClickListeber(onClickListener onClickListeber) {
        mOnClickListeber = onClickListeber;
    }

}
