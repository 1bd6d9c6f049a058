/*
 * Turns each waybill scan record into one line of tracking history: the scan time plus a sentence
 * chosen by the record's type id. convert builds the sentence from the site, changeLong,
 * changeString, scanner and other fields. Only the partial-delivery type shows the extra batch
 * label.
 */
package com.example.zto.zto56pdaunity.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.results.WayBillScanDetails;

import java.util.List;

public class CargoTailAfterAdapter extends BaseQuickAdapter<WayBillScanDetails, BaseViewHolder> {


    public CargoTailAfterAdapter(int layoutResId, List<WayBillScanDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillScanDetails item) {
        // Hidden first on every bind so a recycled row that showed a partial-delivery record does
        // not keep the label.
        helper.setGone(R.id.tv_bill_type_batches, false);
        // A type id not listed below leaves the text empty.
        String info = "";
        // Most cases fill the site, changeLong and scanner slots with different wording. The hold
        // and problem cases put their reason in changeLong. Case 7 uses only the creator and the
        // time.
        switch (item.getTypeId()) {
            case 2:
                //收件
                info = "【" + item.getSiteId() + "】的【" + item.getChangeLong() + "】已收件扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 3:
                //发件
                info = "快件到达【" + item.getSiteId() + "】正发往【" + item.getChangeLong() + "】,扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 4:
                //上一站
                info = "快件到达【" + item.getSiteId() + "】上一站【" + item.getChangeLong() + "】，扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 5:
                //派件
                info = "【" + item.getSiteId() + "】的【" + item.getChangeLong() + "】正在派件 ， 扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 9:
                // Sign type "1" is worded as an exceptional sign-off with its type name, and any
                // other value as a normal one. Both wordings take the customer from changeString
                // and the deliverer from changeLong.
                if (item.getSignType().equals("1")) {
                    //异常签收
                    info = "派件已被客户【" + item.getChangeString() + "】【异常签收（" + item.getSignTypeName() + "）】 ， 派件人是【" + item.getChangeLong() + "】 ， 签收网点是【" + item.getSiteId() + "】，备注【" + item.getRemark() + "】";
                } else {
                    //已签收
                    info = "派件已被客户【" + item.getChangeString() + "】【已签收】 ， 派件人是【" + item.getChangeLong() + "】 ， 签收网点是【" + item.getSiteId() + "】，备注【" + item.getRemark() + "】";
                }
                break;
            case 6:
                //留仓
                info = "快件在【" + item.getSiteId() + "】做了留仓件 ， 留仓原因【" + item.getChangeLong() + "】，扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 7:
                //自提
                info = "快件在已自提 ，【" + item.getCreatedBy() + "】上传时间:" + item.getCreateTime();
                break;
            case 8:
                //转件
                info = "快件在【" + item.getSiteId() + "】转件 ， 转件原因是【" + item.getChangeLong() + "】，扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 16:
                //问题件
                info = "快件在【" + item.getSiteId() + "】做了问题件 ， 问题件原因【" + item.getChangeLong() + "】，扫描员是【" + item.getCreatedBy() + "】";
                break;
            case 17:
                //分批签收
                Integer total = item.getPiece() + item.getBeforePiece();
                helper.setGone(R.id.tv_bill_type_batches, true);
                // Five ideographic spaces indent only this sentence, the one shown with the batch
                // label.
                info = "\u3000\u3000\u3000\u3000\u3000快件在【" + item.getSiteId() + "】，分批签收当日送达" + item.getPiece() + "件，历史送达" + item.getBeforePiece() + "件，合计已送达(" + total + "/" + item.getSunPiece() + ")件，扫描员是【" + item.getCreatedBy() + "】";
                break;
        }


        // Time and sentence are set together for every type, including unlisted ones.
        helper.setText(R.id.tv_scan_date, item.getCreateTime())
                .setText(R.id.tv_bill_number_info, info);
    }


}
