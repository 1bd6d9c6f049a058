/*
 * Shows a three-column grid of menu tiles whose set is chosen by the intent extra "type". Types 0
 * and 1 use shared static lists, and types 2 and 3 build menuList here. A tap maps the tile's name
 * to a screen in intentActivity. The project-customer load and unload tiles first open choice
 * dialogs; the unload tile chains two dialogs through the cargoTimeDialog fields. The print tiles
 * go through a Bluetooth check before their screens open. onDestroy closes any dialog still
 * showing and turns Bluetooth off.
 */
package com.example.zto.zto56pdaunity.station.activity.menu;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterStartLoadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterUnloadingTaskActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CentreLoadingTaskActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RealtimeUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.TemporaryStorageActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.station.activity.business.LabelReprintActivity;
import com.example.zto.zto56pdaunity.station.activity.business.NewSignOperationActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignOperationActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignPrintActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignResultsActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.CateLogueNothingMenuActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.OrderAddressActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.QueryTaskActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CheckBluetoothUtil;
import com.example.zto.zto56pdaunity.station.adapter.MenuItemAdapter;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.util.ArrayList;

public class SecondMenuActivity extends BaseActivity {

    @BindView(R.id.second_menu_recycler)
    RecyclerView secondMenuRecycler;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    private MenuItemAdapter menuItemAdapter;
    /**
     * Reassigned on every load or unload tap; the click listeners read the field, so they act on
     * the dialog that is current.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Built only in the unload flow and opened from the first unload dialog's buttons.
     */
    private CargoTimeDialog cargoTimeDialogTwo;

    /**
     * Filled only for types 2 and 3; the click handler reads it for those types, so each position
     * matches the tile shown.
     */
    private ArrayList<MenuItemModel> menuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_menu);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        // INVISIBLE keeps the button's space in the title bar but hides it.
        rightBtn.setVisibility(View.INVISIBLE);
        titleText.setText("菜单");
    }


    private void initAdapter() {

        // Logs the contents of both shared menu lists each time the screen is built.
        Log.e("---------->", "initAdapter: " + BusinessArrayList.bigCustomerMenu + BusinessArrayList.signForMenu);

        GridLayoutManager layoutManager = new GridLayoutManager(SecondMenuActivity.this, 3, GridLayoutManager.VERTICAL, false);
        secondMenuRecycler.setLayoutManager(layoutManager);
        // A missing extra gives 0, which selects the sign-for list.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            menuItemAdapter = new MenuItemAdapter(R.layout.rv_menu_item, BusinessArrayList.bigCustomerMenu);
        } else if (type == 0) {
            menuItemAdapter = new MenuItemAdapter(R.layout.rv_menu_item, BusinessArrayList.signForMenu);
        } else if (type == 2) {
            // Outsourced users get only the tiles their stored operation types allow; other users
            // get both. For example, an outsourced user whose types contain only the load entry
            // sees the single tile 项目客户装车. Note the order differs: outsourced users see unload
            // before load.
            if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
                if (PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this, "user_id", "")).contains("卸干线")) {
                    menuList.add(new MenuItemModel("", "项目客户卸车", "", Common.menuImgService.get("项目客户卸车")));
                }

                if (PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this, "user_id", "")).contains("装干线")) {
                    menuList.add(new MenuItemModel("", "项目客户装车", "", Common.menuImgService.get("项目客户装车")));
                }
            } else {
                menuList.add(new MenuItemModel("", "项目客户装车", "", Common.menuImgService.get("项目客户装车")));
                menuList.add(new MenuItemModel("", "项目客户卸车", "", Common.menuImgService.get("项目客户卸车")));
            }
            menuItemAdapter = new MenuItemAdapter(R.layout.rv_menu_item, menuList);
        } else if (type == 3) {
            menuList.add(new MenuItemModel("", "中科打印", "", Common.menuImgService.get("中科打印")));
            menuList.add(new MenuItemModel("", "中科转运单", "", Common.menuImgService.get("中科转运单")));

            menuList.add(new MenuItemModel("", "转运单失败", "", Common.menuImgService.get("转运单失败")));
            menuItemAdapter = new MenuItemAdapter(R.layout.rv_menu_item, menuList);
        }

        secondMenuRecycler.setAdapter(menuItemAdapter);

        menuItemAdapter.notifyDataSetChanged();
        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 0 and 1 read the name from the same static list given to the adapter, so
                // the tapped position indexes the visible tile.
                if (type == 1) {
                    intentActivity(BusinessArrayList.bigCustomerMenu.get(position).getMenuName());
                } else if (type == 0) {
                    intentActivity(BusinessArrayList.signForMenu.get(position).getMenuName());
                } else if (type == 2 || type == 3) {
                    intentActivity(menuList.get(position).getMenuName());
                }
            }
        });
    }

    /**
     * Maps a tile name to its screen. Names not listed do nothing beyond resetting the demo flag.
     */
    private void intentActivity(String menuName) {
        // Reset on every tap, so only the 中科转运单 branch leaves the flag at "1"; 揽件转运单 opens the
        // same screen with "0".
        PrefTool.setString(SecondMenuActivity.this, "pda_is_zk_demo", "0");
        Intent intent;
        switch (menuName) {
            // Opens one dialog with three choices. Each choice closes the dialog, opens its screen
            // and sets pda_is_receipt to "0".
            case "项目客户装车": {
                View viewTwo = View.inflate(SecondMenuActivity.this, R.layout.dialog_message_six, null);

                TextView tvTitle = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_title);
                tvTitle.setText("有无打印装车标签");
                TextView tvHave = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_have);
                tvHave.setText("无打印装车标签");
                TextView tvNot = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_not);
                tvNot.setText("有打印装车标签");
                TextView tvNoTask = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_notask);

                cargoTimeDialog = new CargoTimeDialog(SecondMenuActivity.this, 0, 0, viewTwo, R.style.DialogTheme);

                // 待装车
                tvNoTask.setOnClickListener(view -> {
                    cargoTimeDialog.dismiss();
                    Intent intentOne = new Intent(SecondMenuActivity.this, TemporaryStorageActivity.class);
                    intentOne.putExtra("tsType", 0);
                    PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    startActivity(intentOne);
                });

                // 有打印标签
                tvNot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        Intent intent;
                        intent = new Intent(SecondMenuActivity.this, CenterStartLoadingActivity.class);
                        startActivity(intent);
                        PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    }
                });

                // 无打印装车标签
                tvHave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cargoTimeDialog.dismiss();
                        Intent intent;
                        intent = new Intent(SecondMenuActivity.this, CentreLoadingTaskActivity.class);
                        startActivity(intent);
                        PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    }
                });
                cargoTimeDialog.show();

                break;
            }
            // Opens two dialogs in turn. The first stores "1" or "0" as pda_operation_type. The
            // second chooses among temporary storage, unloading without a list, and unloading with
            // a task.
            case "项目客户卸车": {
                // 布局
                View view = View.inflate(this, R.layout.dialog_message_five, null);
                TextView tvMain = (TextView) view.findViewById(R.id.tv_dialog_operation_main);
                TextView tvMinor = (TextView) view.findViewById(R.id.tv_dialog_operation_minor);
                // 弹框
                cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
                // 主操作
                tvMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(SecondMenuActivity.this, "pda_operation_type", "1");
                        cargoTimeDialog.dismiss();

                        // cargoTimeDialogTwo is assigned further down in this same case, before
                        // the first dialog is shown, so it is already set when this button can be
                        // pressed.
                        cargoTimeDialogTwo.show();
                    }
                });

                // 次操作
                tvMinor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefTool.setString(SecondMenuActivity.this, "pda_operation_type", "0");

                        cargoTimeDialog.dismiss();

                        cargoTimeDialogTwo.show();
                    }
                });

                // ----------------------------------------
                // 布局
                View viewTwo = View.inflate(this, R.layout.dialog_message_six, null);

                TextView tvHave = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_have);
                TextView tvNot = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_not);
                TextView tvNoTask = (TextView) viewTwo.findViewById(R.id.tv_dialog_operation_notask);

                // Built before cargoTimeDialog.show() below, so the first dialog's buttons never
                // see it unset.
                cargoTimeDialogTwo = new CargoTimeDialog(this, 0, 0, viewTwo, R.style.DialogTheme);

                // 无任务
                tvNoTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cargoTimeDialogTwo.dismiss();
                        Intent intent;
                        intent = new Intent(SecondMenuActivity.this, TemporaryStorageActivity.class);
                        intent.putExtra("tsType", 1);
                        startActivity(intent);
                        PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    }
                });

                // 无单卸车
                tvNot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cargoTimeDialogTwo.dismiss();
                        Intent intent;
                        intent = new Intent(SecondMenuActivity.this, RealtimeUnloadingActivity.class);
                        startActivity(intent);
                        PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    }
                });

                // 有单卸车
                tvHave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cargoTimeDialogTwo.dismiss();
                        Intent intent;
                        intent = new Intent(SecondMenuActivity.this, CenterUnloadingTaskActivity.class);
                        startActivity(intent);
                        PrefTool.setString(SecondMenuActivity.this, "pda_is_receipt", "0");
                    }
                });

                // 弹框
                cargoTimeDialog.show();

                break;
            }
            case "订单地址查询":
                intent = new Intent(SecondMenuActivity.this, OrderAddressActivity.class);
                startActivity(intent);
                break;
            case "签收打印":
                checkBluetoothValid(2);
                break;
            case "签收扫描":
                intent = new Intent(SecondMenuActivity.this, SignOperationActivity.class);
                startActivity(intent);
                break;
            case "签收结果":
                intent = new Intent(SecondMenuActivity.this, SignResultsActivity.class);
                startActivity(intent);
                break;
            case "中科转运单":
                intent = new Intent(SecondMenuActivity.this, QueryTaskActivity.class);
                // Set after the reset at the top of the method, so the query screen opens in demo
                // mode.
                PrefTool.setString(SecondMenuActivity.this, "pda_is_zk_demo", "1");
                startActivity(intent);
                break;
            case "中科打印":
                checkBluetoothValid(1);
                break;
            case "转运单失败":
                intent = new Intent(SecondMenuActivity.this, CateLogueNothingMenuActivity.class);
                startActivity(intent);
                break;
            case "揽件转运单":
                intent = new Intent(SecondMenuActivity.this, QueryTaskActivity.class);
                startActivity(intent);
                break;
            case "新签收扫描":
                intent = new Intent(SecondMenuActivity.this, NewSignOperationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * msg 1 opens label reprint with isZk "1", and msg 2 opens sign-for printing. Neither screen
     * opens unless an adapter exists and is already enabled. With no adapter an error dialog
     * appears. With Bluetooth off, the system enable prompt is shown under request code 1.
     */
    private void checkBluetoothValid(int msg) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            new AlertDialog.Builder(this).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, 1);
            } else {
                if (msg == 1) {
                    Intent intent = new Intent(SecondMenuActivity.this, LabelReprintActivity.class);
                    intent.putExtra("isZk", "1");
                    startActivity(intent);
                }
                if (msg == 2) {
                    Intent intent = new Intent(SecondMenuActivity.this, SignPrintActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Handles the title bar's left button by closing this screen; other view ids are ignored.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing before the activity goes away.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        if (cargoTimeDialogTwo != null && cargoTimeDialogTwo.isShowing()) {
            cargoTimeDialogTwo.dismiss();
            cargoTimeDialogTwo.cancel();
        }
        super.onDestroy();

        // Runs after super.onDestroy, so Bluetooth is switched off whenever this menu is
        // destroyed.
        CheckBluetoothUtil.turnOffBluetooth();

    }
}
