/*
 * Bottom dialog that lists fee items and shows a formatted total. The constructor places the
 * window and then calls init. init finds the views inside the supplied layout, installs an adapter
 * with no rows, caps the list height and wires three taps. setData later swaps in the rows and the
 * total. The save tap reports back to the owner only by sending message 3 on the handler it was
 * given.
 */
package com.example.zto.zto56pdaunity.contre.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.GridItemDecoration;
import com.example.zto.zto56pdaunity.station.model.FeeShowModel;
import com.example.zto.zto56pdaunity.tool.view.CostInfoItemView;
import com.example.zto.zto56pdaunity.tool.view.MyMaxHeightRv;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class CostInfoDialog extends Dialog {
    private BaseActivity context;
    private View viewDiaLog;
    private Handler mHandler;
    MyMaxHeightRv recyclerView;
    //总价格
    TextView quickCostTotalFee;
    TextView quickFeeDetail;
    TextView quickSaveBilling;
    //费用项明细
    CostInfoAdapter costInfoAdapter;//费用
    /**
     * The passed view must contain every id that init looks up. Window placement runs after
     * setContentView and before init.
     */
    public CostInfoDialog(BaseActivity context, View viewDiaLog, Handler mHandler) {
        super(context,R.style.DialogTheme);
        this.context = context;
        this.viewDiaLog = viewDiaLog;
        this.mHandler = mHandler;
        setContentView(viewDiaLog);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The display height is the vertical offset, which moves the window down from center.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        // lp is the window's own attribute object, so CENTER here replaces the BOTTOM gravity set
        // a few lines above.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        init();
    }

    private void init() {
        recyclerView = viewDiaLog.findViewById(R.id.rv_cost_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Starts with an empty list, so nothing renders until setData supplies rows.
        costInfoAdapter = new CostInfoAdapter(Collections.<FeeShowModel>emptyList());

        quickCostTotalFee = viewDiaLog.findViewById(R.id.quick_cost_total_fee);
        quickFeeDetail = viewDiaLog.findViewById(R.id.quick_billing_fee_detailed);
        quickSaveBilling = viewDiaLog.findViewById(R.id.tv_save_quick_billing);
        recyclerView.setAdapter(costInfoAdapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        GridItemDecoration decoration = new GridItemDecoration(this.context, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this.context, R.drawable.item_back_divider));
        recyclerView.addItemDecoration(decoration);
        // Caps the list at half the screen so a long fee list scrolls instead of growing. For
        // example, 1280 px gives a 640 px maximum.
        recyclerView.setMaxHeight((int) (height * 0.5));
        ImageView imageView = viewDiaLog.findViewById(R.id.dismiss);
        imageView.setOnClickListener((View v)->{
            dismiss();
        });
        quickFeeDetail.setOnClickListener(v-> dismiss());
        quickSaveBilling.setOnClickListener(v->{
            // Message 3 is the owner's only sign that save was tapped. It is sent before the
            // dialog closes.
            mHandler.sendEmptyMessage(3);
            dismiss();
        });

    }

    /**
     * totalFee must be non-null because the comparison unboxes it. Zero shows "- -". Any other
     * value uses the "#.00" pattern, which always prints two decimals but no required integer
     * digit: 12.5 becomes "12.50" and 0.5 becomes ".50".
     */
    public void setData(List<FeeShowModel> feeList,Double totalFee) {
        costInfoAdapter.setNewData(feeList);
        if (totalFee == 0) {
            quickCostTotalFee.setText(context.getString(R.string.quick_billing_total,"- -"));
        } else {
            String fee = new DecimalFormat( "#.00" ).format(totalFee);
            quickCostTotalFee.setText(context.getString(R.string.quick_billing_total,fee));
        }
    }

    /**
     *    费用项明细适配
     */
    public class CostInfoAdapter extends BaseQuickAdapter<FeeShowModel, BaseViewHolder> {
        public CostInfoAdapter(List<FeeShowModel> data) {
            super(R.layout.list_item_cost_info, data);
        }

        /**
         * Runs once per visible row and fills the custom item view from one FeeShowModel.
         */
        @Override
        protected void convert(BaseViewHolder helper, FeeShowModel item) {
            CostInfoItemView costInfoItemView = helper.getView(R.id.cost_info_item);
            costInfoItemView.setMessage(item.getName());
            // The value string must parse as a number, otherwise parseFloat throws while the row
            // is being bound.
            costInfoItemView.setPrice(Float.parseFloat(item.getValue()));
            costInfoItemView.setSpec(item.isSepicial());
        }
    }

}
