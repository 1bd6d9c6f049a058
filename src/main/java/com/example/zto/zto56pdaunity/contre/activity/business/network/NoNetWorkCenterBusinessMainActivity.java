/*
 * Builds the offline-business home grid and routes taps on its entries to the offline screens.
 * onCreate sets the layout, binds the views and styles the title bar. It then fills the shared
 * static menu list with four fixed entries, which the adapter shows two per row. A tap looks up
 * the tapped entry in that same shared list by position and switches on its menu name. The load
 * and unload entries open a three-option dialog that leads to a task screen, while the move and
 * team entries start their activities directly.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.station.adapter.MenuItemAdapter;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;

public class NoNetWorkCenterBusinessMainActivity extends BaseActivity {
    ImageView leftBtn;
    TextView rightBtn, titleText;
    TextView tvMenuItemIsNull;
    RecyclerView rvMenuItemInfo;
    private MenuItemAdapter menuItemAdapter;
    /**
     * Holds the dialog most recently built by intentActivity. The option listeners read this field
     * only when tapped, so they dismiss whichever dialog was stored last; that is the one on
     * screen as long as no second dialog is built while it is open.
     */
    private CargoTimeDialog cargoTimeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_center_business_main);
        // Binding must run before initTitle and initAdapter, because both use the view fields it
        // fills; called earlier, they would find those fields null.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        // Two columns, vertical scrolling, not reversed, so the four entries lay out as a 2 by 2
        // grid.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        //1离线装车，2离线卸车，3离线移动，4离线团队
        BusinessArrayList.menuItems.clear();
        BusinessArrayList.menuItems.add(new MenuItemModel("1","离线装车","1", Common.menuImgService.get("离线装车")));

        BusinessArrayList.menuItems.add(new MenuItemModel("2","离线卸车","1",Common.menuImgService.get("离线卸车")));
        BusinessArrayList.menuItems.add(new MenuItemModel("3","离线移动","1",Common.menuImgService.get("离线移动")));
        BusinessArrayList.menuItems.add(new MenuItemModel("4","离线团队","1",Common.menuImgService.get("离线团队")));

        rvMenuItemInfo.setLayoutManager(layoutManager);
        if (BusinessArrayList.menuItems.size() == 0) {
            tvMenuItemIsNull.setVisibility(View.VISIBLE);
        }
        // The adapter receives the same list object that the click handler reads, so a position
        // reported by the adapter indexes the matching entry in BusinessArrayList.menuItems.
        menuItemAdapter = new MenuItemAdapter(R.layout.rv_center_menu_item, BusinessArrayList.menuItems);

        rvMenuItemInfo.setAdapter(menuItemAdapter);

        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the entry's menu name rather than its position, so the names used
                // when building the entries above must match the case labels in intentActivity
                // exactly.
                intentActivity(BusinessArrayList.menuItems.get(position).getMenuName());
            }
        });
    }
    public void initTitle() {
        leftBtn.setVisibility(View.INVISIBLE);
        titleText.setText("离线业务");
        // On devices whose DEVICE_ID is not "K901", the title gets top padding equal to the status
        // bar height so it sits below that bar; on "K901" the title keeps its layout padding.
        if (!DeviceManagerMy.DEVICE_ID.equals("K901")) {
            titleText.setPadding(0, MobileInfoUtil.getStatusBarHeight(this), 0, 0);
        }
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Chooses the next screen from a menu name; a name that matches none of the four cases does
     * nothing.
     */
    private void intentActivity(String menuName) {

        switch (menuName) {

            case "离线装车":
                View viewLoad = View.inflate(NoNetWorkCenterBusinessMainActivity.this, R.layout.dialog_message_six, null);
                TextView dialog_title = viewLoad.findViewById(R.id.tv_dialog_operation_title);
                dialog_title.setText("选择离线装车任务操作类型");
                TextView tv_have = viewLoad.findViewById(R.id.tv_dialog_operation_have);
                tv_have.setText("暂存未完成任务");
                TextView tv_not = viewLoad.findViewById(R.id.tv_dialog_operation_not);
                tv_not.setText("已提交待上传任务");
                TextView tv_notask = viewLoad.findViewById(R.id.tv_dialog_operation_notask);
                tv_notask.setText("新建离线任务");
                cargoTimeDialog = new CargoTimeDialog(NoNetWorkCenterBusinessMainActivity.this, 0, 0, viewLoad, R.style.DialogTheme);
                // Each of the three options dismisses the dialog before starting its activity, so
                // returning from that activity lands on the grid rather than on an open dialog.
                tv_notask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkRtLoadAddTaskActivity.class));
                    }
                });
                tv_not.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        // tsType 0 here and 1 in the unload branch is the only difference between
                        // the two branches' calls to the submitted-task and stored-task screens.
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkSubmitTicketActivity.class).putExtra("tsType",0));

                    }
                });
                tv_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkTemporaryStorageActivity.class).putExtra("tsType",0));

                    }
                });

                // The dialog is shown only after all three listeners are attached, so no option
                // can be tapped without a handler.
                cargoTimeDialog.show();
                break;

            // Mirrors the load branch with a freshly inflated view and a new dialog; only the
            // title, the add-task activity and tsType 1 differ.
            case "离线卸车":
                View view = View.inflate(NoNetWorkCenterBusinessMainActivity.this, R.layout.dialog_message_six, null);
                TextView dialog_titlea = view.findViewById(R.id.tv_dialog_operation_title);
                dialog_titlea.setText("选择离线卸车任务操作类型");
                TextView tv_havea = view.findViewById(R.id.tv_dialog_operation_have);
                tv_havea.setText("暂存未完成任务");
                TextView tv_nota = view.findViewById(R.id.tv_dialog_operation_not);
                tv_nota.setText("已提交待上传任务");
                TextView tv_notaska = view.findViewById(R.id.tv_dialog_operation_notask);
                tv_notaska.setText("新建离线任务");
                // Replaces any earlier dialog in the field, so the listeners below act on this
                // one.
                cargoTimeDialog = new CargoTimeDialog(NoNetWorkCenterBusinessMainActivity.this, 0, 0, view, R.style.DialogTheme);
                tv_notaska.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkRtUnLoadAddTaskActivity.class));
                    }
                });
                tv_nota.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkSubmitTicketActivity.class).putExtra("tsType",1));

                    }
                });
                tv_havea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkTemporaryStorageActivity.class).putExtra("tsType",1));

                    }
                });

                cargoTimeDialog.show();
                break;
            // Move and team open no dialog and pass no extras.
            case "离线移动":
                startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkMobileWorkActivity.class));

                break;

            case "离线团队":
                startActivity(new Intent(NoNetWorkCenterBusinessMainActivity.this, NoNetWorkTeamManageMentActivity.class));
                break;
        }

    }
}
