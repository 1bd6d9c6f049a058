/*
 * Shows the business-operations menu as a two-column grid built from the shared list
 * BusinessArrayList.menuItems, and opens the screen for whichever entry is tapped. onCreate binds
 * the views, then initTitle sets up the header and initAdapter fills the grid and routes each tap,
 * by the item's menu name, into intentActivity. intentActivity first resets four shared preference
 * flags to "0", then either starts an activity directly or builds one or two chained
 * CargoTimeDialog choices whose buttons start the final activity. The preference keys written here
 * (pda_is_receipt, pda_is_special, pda_is_project, pda_is_equal, pda_operation_type) and the
 * "tsType", "isBasic" and "type" intent extras are how the chosen mode reaches the next screen.
 * onDestroy closes any dialog still showing.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionLoadingTaskActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionStartLoadingActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.login.BasicTeamManageMentActivity;
import com.example.zto.zto56pdaunity.login.TeamManageMentActivity;
import com.example.zto.zto56pdaunity.station.activity.menu.SecondMenuActivity;
import com.example.zto.zto56pdaunity.station.adapter.MenuItemAdapter;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

/**
 * Entry screen for the center business flows; holds no data of its own beyond the adapter and the
 * two dialog references reused across menu taps.
 */
public class CenterBusinessMainActivity extends BaseActivity {
    /**
     * ButterKnife fills the annotated view fields in onCreate; they are null until
     * ButterKnife.bind runs, so nothing may touch them earlier.
     */
    @BindView(R.id.rv_menu_item_info)
    RecyclerView rvMenuItemInfo;
    /**
     * Adapter over the same static list that the click handler indexes, so adapter position and
     * list index always line up.
     */
    private MenuItemAdapter menuItemAdapter;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.tv_menu_item_is_null)
    TextView tvMenuItemIsNull;
    /**
     * Both fields are overwritten each time a menu entry that uses dialogs is tapped; the click
     * listeners read the field at click time rather than holding a local copy. cargoTimeDialogTwo
     * serves as the second step for the two-stage flows, and onDestroy closes either one if it is
     * still showing.
     */
    private CargoTimeDialog cargoTimeDialog,cargoTimeDialogTwo;

    /**
     * Order matters: the layout must be set before binding, and binding must happen before
     * initTitle and initAdapter, which both use bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contre_business_main);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    /**
     * Builds the menu grid and wires taps to intentActivity.
     */
    private void initAdapter() {
        // Two columns, scrolling vertically, not reversed; for example five entries fill three
        // rows, with the last row holding a single cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);
        rvMenuItemInfo.setLayoutManager(gridLayoutManager);
        // The empty-menu notice is only ever made visible here, and only when the shared list has
        // no entries at the time the screen is created.
        if (BusinessArrayList.menuItems.size() ==0) {
            tvMenuItemIsNull.setVisibility(View.VISIBLE);
        }
        // The adapter is given the static list itself, so the grid and the click lookup below both
        // see the same entries.
        menuItemAdapter = new MenuItemAdapter(R.layout.rv_center_menu_item, BusinessArrayList.menuItems);
        rvMenuItemInfo.setAdapter(menuItemAdapter);
        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the shared list directly, and only the entry's menu
                // name decides which flow runs.
                intentActivity(BusinessArrayList.menuItems.get(position).getMenuName());
            }
        });
    }

    /**
     * Dispatches on the exact menu label. Any label not matched below falls to the default branch
     * and does nothing beyond the flag reset.
     */
    private void intentActivity(String item) {
        //本地存储重置
        PrefTool.setString(this, "pda_is_receipt", "0");
        PrefTool.setString(this, "pda_is_special", "0");
        PrefTool.setString(this, "pda_is_project", "0");
        PrefTool.setString(this, "pda_is_equal", "0");
        Intent intent;
        // Labels are compared as exact strings, so a menu name that differs in any character
        // reaches default.
        switch (item) {
            // Three-button dialog: the no-task button opens the temporary-storage list with tsType
            // 3; the button carrying the has-label text opens ProvisionStartLoadingActivity; the
            // button carrying the no-label text opens ProvisionLoadingTaskActivity.
            case "预配装车"://预配装车
                View dialogView = View.inflate(this, R.layout.dialog_message_six, null);
                TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_operation_title);
                tvTitle.setText("有无打印装车标签");
                // The view with id ..._have is given the no-label text and the one with id ..._not
                // the has-label text, so go by the text set here, not by the ids, when following
                // which button leads where.
                final TextView tvMainText = dialogView.findViewById(R.id.tv_dialog_operation_have);
                tvMainText.setText("无打印装车标签");
                final TextView tvMinorText = dialogView.findViewById(R.id.tv_dialog_operation_not);
                tvMinorText.setText("有打印装车标签");
                TextView textView = dialogView.findViewById(R.id.tv_dialog_operation_notask);
                // A new dialog object replaces any earlier one in the field on each tap; the
                // listeners set up next refer to this field.
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogView, R.style.DialogTheme);
                // Each button dismisses the dialog before starting the next activity.
                textView.setOnClickListener(v -> {
                    cargoTimeDialog.dismiss();
                    //暂存待装车页面
                    Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                    itent.putExtra("tsType", 3);
                    startActivity(itent);
                });
                tvMinorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //有打印装车标签
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,ProvisionStartLoadingActivity.class);
                        startActivity(itent);
                    }
                });
                tvMainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //无打印装车标签  开始装车任务
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,ProvisionLoadingTaskActivity.class);
                        startActivity(itent);
                    }
                });
                // Listeners must all be attached before show so that no button can be pressed
                // while it still has no handler.
                cargoTimeDialog.show();
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","0");//业务标识  0预配装车
                break;
            // Plain entries like this open their screen directly, with no dialog and no extra
            // flags.
            case "进港扫描"://进港扫描
                intent = new Intent(CenterBusinessMainActivity.this, CenterCarSignActivity.class);
                startActivity(intent);
                break;
            // Two-step flow. The first dialog's two buttons differ only in storing
            // pda_operation_type "1" or "0"; both then open cargoTimeDialogTwo, which picks
            // between the unfinished-task list (tsType 1) and a new no-paper unloading task.
            case "无纸化卸车"://无纸化卸车
                View dialogViewNoPaper = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView noPaperMainText = dialogViewNoPaper.findViewById(R.id.tv_dialog_operation_main);
                final TextView noPaperMinorText = dialogViewNoPaper.findViewById(R.id.tv_dialog_operation_minor);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewNoPaper, R.style.DialogTheme);
                // The first dialog's buttons keep the texts from the layout; the chosen value is
                // written to preferences before the second dialog appears.
                noPaperMainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_operation_type", "1");
                        cargoTimeDialog.dismiss();
                        cargoTimeDialogTwo.show();
                    }
                });
                noPaperMinorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_operation_type", "0");
                        cargoTimeDialog.dismiss();
                        cargoTimeDialogTwo.show();
                    }
                });
                // The second dialog is created in this same branch, so cargoTimeDialogTwo is
                // already assigned by the time either first-step button can be pressed.
                View dialogViewNoPaperTwo = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView unfinishedTaskText = dialogViewNoPaperTwo.findViewById(R.id.tv_dialog_operation_main);
                final TextView newTaskText = dialogViewNoPaperTwo.findViewById(R.id.tv_dialog_operation_minor);
                unfinishedTaskText.setText("未完成任务");
                newTaskText.setText("无纸化新任务");
                cargoTimeDialogTwo = new CargoTimeDialog(this, 0, 0,
                        dialogViewNoPaperTwo, R.style.DialogTheme);
                // The new-task target depends on the stored site name: a name containing "集配站"
                // opens GatherNoPaperRtUnloadingActivity, and any other name opens
                // NoPaperRtUnloadingActivity. A missing site name defaults to "", which contains
                // nothing, so it takes the second screen.
                newTaskText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        Intent intent;
                        if (PrefTool.getString(CenterBusinessMainActivity.this, "siteName", "").contains("集配站")) {
                            intent = new Intent(CenterBusinessMainActivity.this, GatherNoPaperRtUnloadingActivity.class);
                        } else {
                            intent = new Intent(CenterBusinessMainActivity.this, NoPaperRtUnloadingActivity.class);
                        }
                        startActivity(intent);
                    }
                });
                // Unfinished tasks are listed by the temporary-storage screen, using tsType 1, the
                // same value the real-time unloading flow uses.
                unfinishedTaskText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        //暂存待卸车页面
                        Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                        itent.putExtra("tsType", 1);
                        startActivity(itent);
                    }
                });
                // Only the first dialog is shown here; the second appears only after one of the
                // first dialog's buttons is pressed.
                cargoTimeDialog.show();
                PrefTool.setString(this, "pda_is_receipt", "0");
                PrefTool.setString(this, "pda_is_project", "0");
                break;
            // Single dialog with two routes: task-allocation unloading opens
            // BasicUnloadingActivity, and the no-paper route opens the same site-dependent
            // no-paper screen as the no-paper unloading entry.
            case "流水卸车"://流水卸车
                View dialogViewTwo = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView basicText = dialogViewTwo.findViewById(R.id.tv_dialog_operation_main);
                final TextView noPaperText = dialogViewTwo.findViewById(R.id.tv_dialog_operation_minor);
                TextView titleText = dialogViewTwo.findViewById(R.id.tv_dialog_operation_title);
                basicText.setText("任务分配卸车");
                noPaperText.setText("网点无纸化卸车");
                titleText.setText("选择卸车任务类型");
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewTwo, R.style.DialogTheme);
                basicText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent  itent = new Intent(CenterBusinessMainActivity.this, BasicUnloadingActivity.class);
                        startActivity(itent);
                    }
                });
                // Unlike the no-paper unloading entry, this route adds the isBasic extra, which
                // lets the shared no-paper screens tell this entry point apart.
                noPaperText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //集配站和直营站同时使用
                        Intent intent;
                        if (PrefTool.getString(CenterBusinessMainActivity.this, "siteName", "").contains("集配站")) {
                            intent = new Intent(CenterBusinessMainActivity.this, GatherNoPaperRtUnloadingActivity.class);
                        } else {
                            intent = new Intent(CenterBusinessMainActivity.this, NoPaperRtUnloadingActivity.class);
                        }
                        // The extra is the string "1", not an int, so the receiving screen has to
                        // read it as a string.
                        intent.putExtra("isBasic", "1");//isBasic :1 流水卸车无纸化
                        startActivity(intent);
                    }
                });
                cargoTimeDialog.show();
                PrefTool.setString(this, "pda_is_receipt", "0");//是否回单扫描:0 流水卸车  1回单扫描
                PrefTool.setString(this, "pda_is_project", "0");//业务标识  0预配装车
                break;
            // Two-step flow like the no-paper one. The first dialog stores pda_operation_type "1"
            // or "0" and opens the second, whose three buttons go to RealtimeUnloadingActivity,
            // CenterUnloadingTaskActivity, or the temporary-storage list with tsType 1.
            case "实时卸车"://实时卸车
                View dialogViewThree = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView centerText = dialogViewThree.findViewById(R.id.tv_dialog_operation_main);
                final TextView noPaperTextTwo = dialogViewThree.findViewById(R.id.tv_dialog_operation_minor);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewThree, R.style.DialogTheme);
                // The preference write and the dismiss share one line; both happen before the
                // second dialog is shown.
                centerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_operation_type", "1");                        cargoTimeDialog.dismiss();
                        cargoTimeDialogTwo.show();
                    }
                });
                noPaperTextTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_operation_type", "0");                        cargoTimeDialog.dismiss();
                        cargoTimeDialogTwo.show();
                    }
                });
                // The second step reuses the three-button layout but keeps its default texts, so
                // the ids ..._not, ..._have and ..._notask decide the routes here.
                View dialogViewFour = View.inflate(this, R.layout.dialog_message_six, null);
                final TextView haveText = dialogViewFour.findViewById(R.id.tv_dialog_operation_have);
                final TextView notText = dialogViewFour.findViewById(R.id.tv_dialog_operation_not);
                TextView notTaskText = dialogViewFour.findViewById(R.id.tv_dialog_operation_notask);
                // This second dialog is assigned before the first one is shown, so the first
                // dialog's handlers never reach an unassigned field.
                cargoTimeDialogTwo = new CargoTimeDialog(this, 0, 0,
                        dialogViewFour, R.style.DialogTheme);
                //首次卸车
                notText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        // First-time unloading starts a new real-time unloading screen, and the
                        // receipt flag is written as "0" after the start call.
                        Intent intent = new Intent(CenterBusinessMainActivity.this, RealtimeUnloadingActivity.class);
                        startActivity(intent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0 首次卸车
                    }
                });
                //继续卸车
                haveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        // Continuing opens the list of existing unloading tasks instead of a fresh
                        // screen.
                        Intent intent = new Intent(CenterBusinessMainActivity.this, CenterUnloadingTaskActivity.class);
                        startActivity(intent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描: 0继续卸车
                    }
                });
                // The no-task route sends tsType 1 to the temporary-storage screen, the same value
                // the no-paper unloading entry uses for its unfinished list.
                notTaskText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialogTwo.dismiss();
                        //暂存待卸车页面
                        Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                        itent.putExtra("tsType", 1);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                // Only the first dialog is shown now; the second waits for one of its buttons.
                cargoTimeDialog.show();
                PrefTool.setString(this, "pda_is_project", "0");//业务标识  0预配装车
                break;
            // Same three routes as the special and same-area loading entries: no-task opens the
            // temporary-storage list with tsType 0, has-label opens CenterStartLoadingActivity,
            // and no-label opens CentreLoadingTaskActivity. These three entries differ only in the
            // flags written after show.
            case "实时装车"://实时装车
                View dialogViewRt = View.inflate(this, R.layout.dialog_message_six, null);
                TextView tvRtTitle = dialogViewRt.findViewById(R.id.tv_dialog_operation_title);
                tvRtTitle.setText("有无打印装车标签");
                final TextView tvRtMainText = dialogViewRt.findViewById(R.id.tv_dialog_operation_have);
                tvRtMainText.setText("无打印装车标签");
                final TextView tvRtMinorText = dialogViewRt.findViewById(R.id.tv_dialog_operation_not);
                tvRtMinorText.setText("有打印装车标签");
                TextView tvRtTextView = dialogViewRt.findViewById(R.id.tv_dialog_operation_notask);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewRt, R.style.DialogTheme);
                // This lambda passes the lambda's enclosing activity to PrefTool; inside the
                // anonymous classes below the code has to write CenterBusinessMainActivity.this
                // explicitly instead.
                tvRtTextView.setOnClickListener(v -> {
                    cargoTimeDialog.dismiss();
                    //暂存待装车页面  有无标签:0 无
                    Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                    itent.putExtra("tsType", 0);
                    PrefTool.setString(this, "pda_is_receipt", "0");
                    startActivity(itent);
                });
                //有标签是
                tvRtMinorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //开始装车
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CenterStartLoadingActivity.class);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                //无标签否
                tvRtMainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //继续装车
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CentreLoadingTaskActivity.class);
                        // The no-label button leads to the existing loading-task list, not a new
                        // loading screen.
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                cargoTimeDialog.show();
                // The special-loading flag is written as "0" explicitly, matching the reset at the
                // top; the special-loading entry writes "1" in the same place.
                PrefTool.setString(this, "pda_is_special", "0");//特殊装车标识 0
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","0");//业务标识  0预配装车
                break;
            // Opens the seal-and-dispatch screen directly.
            case "封签发车"://封签发车
                intent = new Intent(CenterBusinessMainActivity.this, CenterSealScanActivity.class);
                startActivity(intent);
                break;
            // Identical in layout and routes to the real-time loading entry; only pda_is_special
            // "1", written after show, marks this mode for the loading screens.
            case "特殊装车"://特殊装车
                View dialogViewFive = View.inflate(this, R.layout.dialog_message_six, null);
                TextView tvSTitle = dialogViewFive.findViewById(R.id.tv_dialog_operation_title);
                tvSTitle.setText("有无打印装车标签");
                final TextView tvSMainText = dialogViewFive.findViewById(R.id.tv_dialog_operation_have);
                tvSMainText.setText("无打印装车标签");
                final TextView tvSMinorText = dialogViewFive.findViewById(R.id.tv_dialog_operation_not);
                tvSMinorText.setText("有打印装车标签");
                TextView tvSTextView = dialogViewFive.findViewById(R.id.tv_dialog_operation_notask);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewFive, R.style.DialogTheme);
                tvSTextView.setOnClickListener(v -> {
                    cargoTimeDialog.dismiss();
                    //暂存待装车页面  有无标签:0 无
                    Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                    itent.putExtra("tsType", 0);
                    PrefTool.setString(this, "pda_is_receipt", "0");
                    startActivity(itent);
                });
                //有标签是
                tvSMinorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //开始装车
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CenterStartLoadingActivity.class);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                //无标签否
                tvSMainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //继续装车
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CentreLoadingTaskActivity.class);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                cargoTimeDialog.show();
                // The flag is stored while the dialog is open, so it is already set before any
                // button can start the next screen.
                PrefTool.setString(this, "pda_is_special", "1");//特殊装车标识 1
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","0");//业务标识  0预配装车
                break;
            // Identical in layout and routes to the real-time loading entry; pda_is_equal "1"
            // marks same-area loading, while pda_is_special stays at the "0" from the reset.
            case "同货区装车"://同货区装车
                View dialogViewSix = View.inflate(this, R.layout.dialog_message_six, null);
                TextView tvSixTitle = dialogViewSix.findViewById(R.id.tv_dialog_operation_title);
                tvSixTitle.setText("有无打印装车标签");
                final TextView tvSixMainText = dialogViewSix.findViewById(R.id.tv_dialog_operation_have);
                tvSixMainText.setText("无打印装车标签");
                final TextView tvSixMinorText = dialogViewSix.findViewById(R.id.tv_dialog_operation_not);
                tvSixMinorText.setText("有打印装车标签");
                TextView tvSixTextView = dialogViewSix.findViewById(R.id.tv_dialog_operation_notask);
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewSix, R.style.DialogTheme);
                tvSixTextView.setOnClickListener(v -> {
                    cargoTimeDialog.dismiss();
                    //暂存待装车页面  有无标签:0 无
                    Intent  itent = new Intent(CenterBusinessMainActivity.this, TemporaryStorageActivity.class);
                    itent.putExtra("tsType", 0);
                    PrefTool.setString(this, "pda_is_receipt", "0");
                    startActivity(itent);
                });
                //有标签是
                tvSixMinorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CenterStartLoadingActivity.class);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                //无标签否
                tvSixMainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //继续装车
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CentreLoadingTaskActivity.class);
                        startActivity(itent);
                        PrefTool.setString(CenterBusinessMainActivity.this, "pda_is_receipt", "0");//是否回单扫描:0
                    }
                });
                cargoTimeDialog.show();
                // Only this entry sets pda_is_equal to "1"; every other tap leaves it at "0"
                // because of the reset at the top.
                PrefTool.setString(this, "pda_is_equal", "1");//业务标识 1同货区装车
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","0");//业务标识  0预配装车
                break;
            // Two-button dialog: start a new temporary hitching task in
            // CenterTemporaryStartLoadingActivity, or list unfinished ones in the
            // temporary-storage screen with tsType 7.
            case "临时装挂"://临时装挂
                View dialogViewEight = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView leftBtnTextEight = dialogViewEight.findViewById(R.id.tv_dialog_operation_main);
                final TextView rightBtnTextEight = dialogViewEight.findViewById(R.id.tv_dialog_operation_minor);
                TextView titleTextEight = dialogViewEight.findViewById(R.id.tv_dialog_operation_title);
                titleTextEight.setText("请选择临时装挂任务处理类型");
                leftBtnTextEight.setText("开始新临时装挂任务");
                rightBtnTextEight.setText("未完成临时装挂任务");
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogViewEight, R.style.DialogTheme);
                leftBtnTextEight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CenterTemporaryStartLoadingActivity.class);
                        startActivity(itent);
                    }
                });
                // tsType 7 is used only by this entry and keeps these tasks apart from the other
                // temporary-storage lists.
                rightBtnTextEight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //暂存区的临时装挂
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,TemporaryStorageActivity.class);
                        itent.putExtra("tsType", 7);
                        startActivity(itent);
                    }
                });
                cargoTimeDialog.show();
                break;
            // No dialog: pda_is_project becomes "1", the only place it is set to a value other
            // than "0", and a second-level menu opens.
            case "项目客户装卸"://项目客户装卸
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","1");//业务标识  1 装卸 2卸车  0 同货区和预配
                Intent intent1 = new Intent(CenterBusinessMainActivity.this, SecondMenuActivity.class);
                // The int extra type 2 tells SecondMenuActivity which submenu to show.
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            // Two-button dialog like the temporary hitching one: a new piece-by-piece clearance
            // opens CenterNumberClearanceActivity, and unfinished clearances open the
            // temporary-storage list with tsType 6.
            case "逐件清仓"://逐件清仓
                View dialogClearFive = View.inflate(this, R.layout.dialog_message_five, null);
                final TextView leftBtnClearTextFive = dialogClearFive.findViewById(R.id.tv_dialog_operation_main);
                final TextView rightBtnClearTextFive = dialogClearFive.findViewById(R.id.tv_dialog_operation_minor);
                TextView titleClearTextFive = dialogClearFive.findViewById(R.id.tv_dialog_operation_title);
                titleClearTextFive.setText("请选择清仓任务处理类型");
                leftBtnClearTextFive.setText("开始新清仓任务");
                rightBtnClearTextFive.setText("未完成清仓任务");
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0,
                        dialogClearFive, R.style.DialogTheme);
                leftBtnClearTextFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,CenterNumberClearanceActivity.class);
                        startActivity(itent);
                    }
                });
                rightBtnClearTextFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //暂存区的清仓
                        Intent  itent = new Intent(CenterBusinessMainActivity.this,TemporaryStorageActivity.class);
                        itent.putExtra("tsType", 6);
                        startActivity(itent);
                    }
                });
                cargoTimeDialog.show();
                break;
            // The receipt-scan entry sets pda_is_project to "0" before launching and
            // pda_is_receipt to "1" after the start call; it is the only entry that stores receipt
            // "1".
            case "回单扫描"://回单扫描
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_project","0");
                Intent  itent = new Intent(CenterBusinessMainActivity.this, CenterReceiptScanActivity.class);
                startActivity(itent);
                PrefTool.setString(CenterBusinessMainActivity.this,"pda_is_receipt","1");
                break;
            // The team, outsourcing clock-in, forklift, mobile, assist and seal-check entries each
            // open one screen with no dialog and no flags beyond the reset.
            case "团队管理":intent = new Intent(CenterBusinessMainActivity.this, TeamManageMentActivity.class);
                startActivity(intent);
                break;
            case "流水团队":intent = new Intent(CenterBusinessMainActivity.this, BasicTeamManageMentActivity.class);
                startActivity(intent);
                break;
            case "外包打卡":intent = new Intent(CenterBusinessMainActivity.this, OutsourcingClockActivity.class);
                startActivity(intent);
                break;
            case "呼叫叉车"://呼叫叉车
                intent = new Intent(CenterBusinessMainActivity.this, CallForkliftActivity.class);
                startActivity(intent);
                break;
            case "移动扫描"://移动扫描
                intent = new Intent(CenterBusinessMainActivity.this, MobileScanActivity.class);
                startActivity(intent);
                break;
            case "移动作业"://移动作业
                intent = new Intent(CenterBusinessMainActivity.this, MobileWorkActivity.class);
                startActivity(intent);
                break;
            case "协助作业":intent = new Intent(CenterBusinessMainActivity.this, HelpWorkActivity.class);
                startActivity(intent);
                break;
            case "封签核对"://封签核对
                intent = new Intent(CenterBusinessMainActivity.this, CenterSealCheckActivity.class);
                startActivity(intent);
                break;
            // Unknown labels are ignored silently; the flags have still been reset.
            default:
                break;
        }
    }

    /**
     * Hides both header buttons and sets the fixed page title; it relies on the views already
     * being bound.
     */
    public void initTitle() {
        leftBtn.setVisibility(View.INVISIBLE);
        titleText.setText("业务操作");
        // On every device whose id is not exactly "K901", top padding equal to the status-bar
        // height is added to the title text; on that one id no padding is added.
        if (!DeviceManagerMy.DEVICE_ID.equals("K901")) {
            titleText.setPadding(0,  MobileInfoUtil.getStatusBarHeight(this), 0, 0);
        }
        rightBtn.setVisibility(View.INVISIBLE);

    }

    /**
     * Closing showing dialogs before super.onDestroy keeps a still-open dialog from outliving its
     * activity window.
     */
    @Override
    protected void onDestroy() {
        // The null checks cover a screen closed before any dialog-using entry was tapped, since
        // both fields start out null.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        if (cargoTimeDialogTwo != null && cargoTimeDialogTwo.isShowing()) {
            cargoTimeDialogTwo.dismiss();
            cargoTimeDialogTwo.cancel();
        }
        // The superclass teardown runs last, after both dialogs are closed.
        super.onDestroy();
    }
}
