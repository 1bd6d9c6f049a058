/*
 * Offers two ways into receipt scanning, one for loading and one for unloading, each through
 * dialogs built at click time. Loading shows one three-choice dialog that opens the loading-task
 * screen, the start-loading screen or temporary storage, each marked with isReceipt. Unloading
 * first asks for an operation type and stores it in preferences under pda_operation_type. It then
 * shows a second three-choice dialog for the real-time unloading screen, the unloading-task screen
 * or temporary storage. Both dialogs are kept in fields so onDestroy can close whichever one is
 * still showing.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.tool.PrefTool;

/**
 * [回单扫描选择]
 */
public class CenterReceiptScanActivity extends BaseActivity {

    /**
     * Assigned by CenterReceiptScanActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;

    /**
     * Each row click builds a new dialog into this field, so it always points to the dialog from
     * the latest click. The unload branch stores its first-step dialog here as well.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Set only by the unload branch, to the second-step dialog that the first-step buttons open.
     */
    private CargoTimeDialog cargoTimeDialogTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_receipt_scan);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        titleText.setText("回单扫描选择");
        rightBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * Receives clicks from the binding class for the back button and the two receipt rows. Each
     * row click inflates fresh dialog views, so no choice carries over between clicks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            //实时装车回单扫描,无任务则进入临时暂存
            case R.id.ll_receipt_rt_load:
                //有打印装车标签-无打印装车标签
                View loadDialogView = View.inflate(this, R.layout.dialog_message_six, null);
                ((TextView) loadDialogView.findViewById(R.id.tv_dialog_operation_title)).setText("有无打印装车标签");
                TextView tvHave = (TextView) loadDialogView.findViewById(R.id.tv_dialog_operation_have);
                tvHave.setText("无打印装车标签");
                TextView tvNot = (TextView) loadDialogView.findViewById(R.id.tv_dialog_operation_not);
                tvNot.setText("有打印装车标签");
                TextView tvNotask = (TextView) loadDialogView.findViewById(R.id.tv_dialog_operation_notask);
                // tvNotask keeps the text from the layout; only the title and the other two
                // choices are relabelled.
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0, loadDialogView, R.style.DialogTheme);
                //无任务进入暂存
                tvNotask.setOnClickListener((View v) -> {
                    cargoTimeDialog.dismiss();
                    Intent intent = new Intent(CenterReceiptScanActivity.this, TemporaryStorageActivity.class);
                    //临时暂存接口需要，0为实时装车，1为实时卸货
                    intent.putExtra("tsType", 0);
                    intent.putExtra("isReceipt", true);
                    startActivity(intent);
                });
                //有打印装车标签--进入开始装车页面
                tvNot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(CenterReceiptScanActivity.this, CenterStartLoadingActivity.class);
                        //标识为回单扫描进入
                        intent.putExtra("isReceipt", true);
                        startActivity(intent);
                    }
                });
                //无打印装车标签-进入装车任务页面
                tvHave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(CenterReceiptScanActivity.this, CentreLoadingTaskActivity.class);
                        //标识为回单扫描进入
                        intent.putExtra("isReceipt", true);
                        startActivity(intent);
                    }
                });
                cargoTimeDialog.show();
                break;
            //实时卸车回单扫描,无任务则进入临时暂存
            case R.id.ll_receipt_rt_unload:
                // The first step decides the value stored under pda_operation_type before the
                // second dialog opens: the main button writes "1" and the minor button writes "0".
                View operationTypeDialogView = View.inflate(this, R.layout.dialog_message_five, null);
                TextView main_bin = (TextView) operationTypeDialogView.findViewById(R.id.tv_dialog_operation_main);
                TextView minor_bin = (TextView) operationTypeDialogView.findViewById(R.id.tv_dialog_operation_minor);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0, operationTypeDialogView, R.style.DialogTheme);
                main_bin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterReceiptScanActivity.this, "pda_operation_type", "1");
                        cargoTimeDialog.dismiss();
                        // cargoTimeDialogTwo is still unassigned when this listener is set. It is
                        // assigned further down in the same case, before the first dialog is
                        // shown, so it exists by the time the click arrives.
                        cargoTimeDialogTwo.show();
                    }
                });
                minor_bin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterReceiptScanActivity.this, "pda_operation_type", "0");
                        cargoTimeDialog.dismiss();
                        cargoTimeDialogTwo.show();
                    }
                });

                // The second dialog uses the same layout as the loading dialog but keeps the
                // layout's own title and choice texts.
                View unloadDialogView = View.inflate(this, R.layout.dialog_message_six, null);
                TextView tvHaveTwo = (TextView) unloadDialogView.findViewById(R.id.tv_dialog_operation_have);
                TextView tvNotTwo = (TextView) unloadDialogView.findViewById(R.id.tv_dialog_operation_not);
                TextView tvNotaskTwo = (TextView) unloadDialogView.findViewById(R.id.tv_dialog_operation_notask);
                cargoTimeDialogTwo = new CargoTimeDialog(this, 0, 0, unloadDialogView, R.style.DialogTheme);
                //进入实时卸车页面
                tvNotTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        // Unlike the loading choices, none of the unload targets receives the
                        // isReceipt extra.
                        Intent intent = new Intent(CenterReceiptScanActivity.this, RealtimeUnloadingActivity.class);
                        startActivity(intent);
                    }
                });
                //进入卸车任务页面
                tvHaveTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        Intent intent = new Intent(CenterReceiptScanActivity.this, CenterUnloadingTaskActivity.class);
                        startActivity(intent);
                    }
                });
                //无任务-进入临时暂存页面
                tvNotaskTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        Intent intent = new Intent(CenterReceiptScanActivity.this, TemporaryStorageActivity.class);
                        //临时暂存接口需要，0为实时装车，1为实时卸货
                        intent.putExtra("tsType", 1);
                        startActivity(intent);
                    }
                });
                // Only the first-step dialog is shown here; the second appears once an operation
                // type is picked.
                cargoTimeDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are closed before super.onDestroy, so none stays attached to the
        // window of the destroyed activity.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        if (cargoTimeDialogTwo != null && cargoTimeDialogTwo.isShowing()) {
            cargoTimeDialogTwo.dismiss();
            cargoTimeDialogTwo.cancel();
        }
        super.onDestroy();

    }
}
