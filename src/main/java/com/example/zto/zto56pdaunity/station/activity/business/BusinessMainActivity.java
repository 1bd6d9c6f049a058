/*
 * Loads the signed-in user's PDA menu permissions from the backend and turns them into this
 * business screen: fixed shortcut panels at the top and a three-column grid of further menu
 * entries. onCreate binds the views, pads the title, and builds the grid adapter over the static
 * BusinessArrayList.menuItems list. initData then clears every shared menu list and posts a signed
 * form request, and the response handler sorts each enabled entry into topMenuItems, signForMenu,
 * bigCustomerMenu or menuItems. Taps on panels or grid cells start activities chosen by menu name.
 * The adapter must exist before the request is sent, because both callbacks call
 * notifyDataSetChanged on it.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.ChoosePrintActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.NewCatalogueScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.provision.StationProvisionStartLoadingActivity;
import com.example.zto.zto56pdaunity.station.activity.menu.SecondMenuActivity;
import com.example.zto.zto56pdaunity.station.activity.select.AreaSiteSelectActivity;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.KeepScanActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.ProblemRegisterActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.ShipmentAnticipatedActivity;
import com.example.zto.zto56pdaunity.station.adapter.MenuItemAdapter;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no menu data of its own. The lists it fills and displays are static fields of
 * BusinessArrayList, so they outlive this activity and can be read by any other code that uses
 * that class.
 */
public class BusinessMainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_menu_item_info)
    RecyclerView rvMenuItemInfo;
    @BindView(R.id.tv_menu_item_is_null)
    TextView tvMenuItemIsNull;
    /**
     * The four shortcut panels start out hidden as far as this class is concerned. Each is made
     * visible only when the permission response grants the matching menu and Common.menuImgService
     * has an image for it.
     */
    @BindView(R.id.ll_business_receipt_scan)
    LinearLayout llBusinessReceiptScan;
    @BindView(R.id.ll_business_send_scan)
    LinearLayout llBusinessSendScan;
    @BindView(R.id.ll_business_label_print)
    LinearLayout llBusinessLabelPrint;
    @BindView(R.id.ll_business_express_check)
    LinearLayout llBusinessExpressCheck;

    // adapter
    private MenuItemAdapter menuItemAdapter;

    /**
     * Created only when the "实时卸车" grid entry is tapped. It is kept as a field so onDestroy can
     * close it if it is still showing.
     */
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must run before initTitle, which pads tvTitle.
        // initAdapter must run before initData, because the request callbacks call
        // menuItemAdapter.notifyDataSetChanged and would hit a null adapter otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_main);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        initData();
    }

    /**
     * 加载权限
     */
    private void initData() {
        // 先清空集合中所有的对象
        BusinessArrayList.topMenuItems.clear();
        // Every list is cleared before the request because the lists are static. Without this,
        // opening the screen a second time would append a second copy of every permitted menu.
        BusinessArrayList.menuItems.clear();
        BusinessArrayList.bigCustomerMenu.clear();
        BusinessArrayList.signForMenu.clear();
        accessPermission();
    }

    /**
     * 获取权限
     */
    private void accessPermission() {
        // The form carries three fields: the JSON request as "param", its digest as "data_digest",
        // and the service name as "service_code".
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // 工号
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("menuType", "PDA");
            // The digest input is the exact JSON text sent as "param" followed by Common.ztoKey.
            // It is MD5-hashed over the bytes from getBytes(), which uses the platform default
            // charset, then Base64-encoded and trimmed.
            String sign = jsonObject.toString() + Common.ztoKey;
            param.put("param", jsonObject.toString());
            //签名 摘要算法 encryptBASE64加密后的值
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            // 接口编码
            param.put("service_code", "QUERY_PDA_USER_PREMISSION");
        } catch (Exception e) {
            // If building the request fails, the method gives sound and vibration feedback, shows
            // a toast, and returns without sending anything. The lists stay empty and the "no
            // menu" label is not shown, since only the response handler does that.
            Log.e("MenuActivity.accessPermission" + e.toString());
            MySound.getMySound(BusinessMainActivity.this).playSound(1);
            MySound.getMySound(BusinessMainActivity.this).Vibrate(500);
            ToastUtil.showToast(BusinessMainActivity.this, "QUERY_PDA_USER_PREMISSION参数异常,请联系管理员");
            return;
        }

        // 从后台获取菜单权限
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Unlike onResponse, this path only refreshes the adapter. It does not show
                // tvMenuItemIsNull, so a network failure leaves an empty grid with no empty-state
                // label.
                MySound.getMySound(BusinessMainActivity.this).playSound(1);
                MySound.getMySound(BusinessMainActivity.this).Vibrate(500);
                ToastUtil.showToast(BusinessMainActivity.this, "服务器或网络错误，请联系管理员");
                menuItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // 判断接口是否成功
                    if (jsonObject.getBoolean("status")) {
                        // The permission entries are read from the key "date". A missing key or a
                        // non-array value throws a JSONException and lands in the catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        // 获取权限
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // 只处理启用的菜单（rdStatus 为 1）
                            if (object.optInt("rdStatus") == 1) {
                                // 不展示的功能：团队管理，移动作业，协助作业，项目客户装卸，回单扫描，盘点签到，逐件清仓，流水卸车，流水团队，进程查看，移动扫描，外包打卡，呼叫叉车，特殊装车，进港扫描，无纸化卸车，临时装挂，同货区装车
                                if (!object.optString("menuName").equals("团队管理")
                                        && !object.optString("menuName").equals("移动作业")
                                        && !object.optString("menuName").equals("协助作业")
                                        && !object.optString("menuName").equals("项目客户装卸")
                                        && !object.optString("menuName").equals("回单扫描")
                                        && !object.optString("menuName").equals("盘点签到")
                                        && !object.optString("menuName").equals("逐件清仓")
                                        && !object.optString("menuName").equals("流水卸车")
                                        && !object.optString("menuName").equals("流水团队")
                                        && !object.optString("menuName").equals("进程查看")
                                        && !object.optString("menuName").equals("移动扫描")
                                        && !object.optString("menuName").equals("外包打卡")
                                        && !object.optString("menuName").equals("呼叫叉车")
                                        && !object.optString("menuName").equals("特殊装车")
                                        && !object.optString("menuName").equals("进港扫描")
                                        && !object.optString("menuName").equals("无纸化卸车")
                                        && !object.optString("menuName").equals("临时装挂")
                                        && !object.optString("menuName").equals("同货区装车")
                                ) {
                                    // 发件扫描
                                    if (object.optString("menuName").equals("发件扫描")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            // Top menus go into topMenuItems and also reveal their
                                            // fixed panel. The panel's click is handled by onClick
                                            // and not by the grid, which shows only menuItems.
                                            BusinessArrayList.topMenuItems.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                            llBusinessSendScan.setVisibility(View.VISIBLE);
                                        }
                                        // 收件扫描
                                    } else if (object.optString("menuName").equals("收件扫描")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.topMenuItems.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                            llBusinessReceiptScan.setVisibility(View.VISIBLE);
                                        }
                                        // 签收扫描
                                    } else if (object.optString("menuName").equals("签收扫描")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            // The four sign-related menus are collected in
                                            // signForMenu. This screen does not display that list.
                                            BusinessArrayList.signForMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 新签收扫描
                                    } else if (object.optString("menuName").equals("新签收扫描")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.signForMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 签收打印
                                    } else if (object.optString("menuName").equals("签收打印")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.signForMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 签收结果
                                    } else if (object.optString("menuName").equals("签收结果")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.signForMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 揽件转运单
                                    } else if (object.optString("menuName").equals("揽件转运单")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            // "揽件转运单" is inserted at index 0 so it always leads
                                            // bigCustomerMenu, whatever its position in the
                                            // response. "转运单失败" and "订单地址查询" are appended after it
                                            // in response order.
                                            BusinessArrayList.bigCustomerMenu.add(0, new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 转运单失败
                                    } else if (object.optString("menuName").equals("转运单失败")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.bigCustomerMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 订单地址查询
                                    } else if (object.optString("menuName").equals("订单地址查询")) {
                                        // 菜单图片
                                        if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            BusinessArrayList.bigCustomerMenu.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                        // 不展示的功能：本机操作，登入账号，余额查询
                                    } else if (!object.optString("menuName").equals("本机操作")
                                            && !object.optString("menuName").equals("登入账号")
                                            && !object.optString("menuName").equals("余额查询")) {
                                        // 标签补打
                                        if (object.optString("menuName").equals("标签补打")) {
                                            // 菜单图片
                                            if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                                BusinessArrayList.topMenuItems.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                                llBusinessLabelPrint.setVisibility(View.VISIBLE);
                                            }
                                            // 快件跟踪
                                        } else if (object.optString("menuName").equals("快件跟踪")) {
                                            // 菜单图片
                                            if (Common.menuImgService.get("网点" + object.optString("menuName")) != null) {
                                                BusinessArrayList.topMenuItems.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get("网点" + object.optString("menuName"))));
                                                llBusinessExpressCheck.setVisibility(View.VISIBLE);
                                            }
                                            // 菜单图片
                                        } else if (Common.menuImgService.get(object.optString("menuName")) != null) {
                                            // 菜单
                                            BusinessArrayList.menuItems.add(new MenuItemModel(object.optString("menuId"), object.optString("menuName"), object.optString("rdStatus"), Common.menuImgService.get(object.optString("menuName"))));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The server reported failure, so the lists stay empty. The finally block
                        // below still shows the empty-state label and refreshes the grid.
                        MySound.getMySound(BusinessMainActivity.this).playSound(1);
                        MySound.getMySound(BusinessMainActivity.this).Vibrate(500);
                        ToastUtil.showToast(BusinessMainActivity.this, "获取权限失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    // A parse error can happen partway through the array. Entries processed before
                    // it stay in the lists, so the grid may show a partial menu alongside this
                    // toast.
                    Log.e("MenuActivity.accessPermission.onResponse" + e.toString());
                    MySound.getMySound(BusinessMainActivity.this).playSound(1);
                    MySound.getMySound(BusinessMainActivity.this).Vibrate(500);
                    ToastUtil.showToast(BusinessMainActivity.this, "获取权限失败" + result + "异常" + e);
                } finally {
                    // 判断菜单是否为空
                    if (BusinessArrayList.menuItems.size() == 0) {
                        tvMenuItemIsNull.setVisibility(View.VISIBLE);
                    }
                    menuItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化表格适配器
     */
    private void initAdapter() {
        // A vertical grid with three cells per row. For example, seven permitted grid menus fill
        // three rows: 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvMenuItemInfo.setLayoutManager(gridLayoutManager);
        // The adapter is given the same static list object that the response handler fills. That
        // shared object is why adding items and then calling notifyDataSetChanged updates the
        // grid. Assigning a new list to BusinessArrayList.menuItems would disconnect the grid from
        // it.
        menuItemAdapter = new MenuItemAdapter(R.layout.rv_menu_item, BusinessArrayList.menuItems);
        rvMenuItemInfo.setAdapter(menuItemAdapter);
        // 初始化表格事件
        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes that same list, and the cell's menu name picks the target
                // screen in intentActivity. A name with no matching case there does nothing when
                // tapped.
                intentActivity(BusinessArrayList.menuItems.get(position).getMenuName());
            }
        });
    }

    /**
     * Handles the four fixed panels. Only panels made visible by the permission response can be
     * tapped.
     */
    @OnClick({R.id.ll_business_receipt_scan, R.id.ll_business_send_scan, R.id.ll_business_label_print, R.id.ll_business_express_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_business_receipt_scan:
                startActivity(new Intent(BusinessMainActivity.this,ReceptionScanActivity.class));
                break;
            case R.id.ll_business_send_scan:
                startActivity(new Intent(BusinessMainActivity.this,SendScanActivity.class));
                break;
            case R.id.ll_business_label_print:
                // Label reprint needs a printer connection, so it goes through the Bluetooth check
                // with type 1 instead of opening its screen directly.
                checkBluetoothValid(1);
                break;
            case R.id.ll_business_express_check:
                startActivity(new Intent(BusinessMainActivity.this, CargoTailAfterActivity.class));
                break;
        }
    }

    public void initTitle() {
        // On a device whose DEVICE_ID is "K901", the status-bar height is applied as bottom
        // padding. All other devices get it as top padding.
        if (!(DeviceManagerMy.DEVICE_ID.equals("K901"))){
            tvTitle.setPadding(0, MobileInfoUtil.getStatusBarHeight(this), 0, 0);
        }else {
            tvTitle.setPadding(0, 0, 0, MobileInfoUtil.getStatusBarHeight(this));
        }
    }

    /**
     * 判断蓝牙是否可用
     *
     * @param type 1 标签补打，2 签收打印
     */
    private void checkBluetoothValid(int type) {
        // getDefaultAdapter returns null when the device has no Bluetooth hardware. In that case
        // only an error dialog is shown and no screen is opened.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            new AlertDialog.Builder(this)
                    .setTitle("错误")
                    .setMessage("你的设备不具备蓝牙功能!")
                    .create()
                    .show();
        } else {
            if (!adapter.isEnabled()) {
                Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // When Bluetooth is off, the system enable request is started with request code 1.
                // The print screen is not opened in this branch, so the user has to tap the panel
                // again after enabling Bluetooth.
                startActivityForResult(enabler, 1);
            } else {
                // 标签补打
                if (type == 1) {
                    startActivity(new Intent(BusinessMainActivity.this, LabelReprintActivity.class));
                }
                // 签收打印
                if (type == 2) {
                    startActivity(new Intent(BusinessMainActivity.this, SignPrintActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed only if it was created and is still showing. This avoids leaving a
        // dialog attached to a destroyed activity.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
    }

    /**
     * 通过名称跳转界面
     *
     * @param menuName 菜单名称
     */
    private void intentActivity(String menuName) {
        // Dispatch is on the exact menu text from the server, compared with String.equals. A
        // renamed menu on the server side falls through with no effect.
        switch (menuName) {
            case "唯品会打印":
                // 记录打印类型
                startActivity(new Intent(BusinessMainActivity.this, ChoosePrintActivity.class));
                PrefTool.setString(BusinessMainActivity.this, "pda_print_type", "唯品会");
                break;
            case "项目客户打印":
                // 记录打印类型
                startActivity(new Intent(BusinessMainActivity.this, ChoosePrintActivity.class));
                PrefTool.setString(BusinessMainActivity.this, "pda_print_type", "萧山一部");
                break;
            case "新华打印":
                // 记录打印类型
                startActivity(new Intent(BusinessMainActivity.this, ChoosePrintActivity.class));
                PrefTool.setString(BusinessMainActivity.this, "pda_print_type", "新华");
                break;
            case "码上打":
                // 记录打印类型
                startActivity(new Intent(BusinessMainActivity.this, ChoosePrintActivity.class));
                PrefTool.setString(BusinessMainActivity.this, "pda_print_type", "码上打");
                break;
            // 实派实签申诉
            case "实派实签申诉":
                startActivity(new Intent(BusinessMainActivity.this, SignAppealActivity.class));
                break;
            case "快速开单":
                // 快速开单
                startActivity(new Intent(BusinessMainActivity.this, QuickBillingActivity.class));
                break;
            // 到件扫描
            case "到件扫描":
                startActivity(new Intent(BusinessMainActivity.this, ReachScanActivity.class));
                break;
            case "签收操作":
                // 签收操作
                startActivity(new Intent(BusinessMainActivity.this, SecondMenuActivity.class).putExtra("type",0));
                break;
            // 卸车控制
            case "实时卸车":
                // "实时卸车" first asks for an operation type in a dialog. The main option stores "1"
                // and the minor option stores "0" under "pda_operation_type", and each then closes
                // the dialog and starts RtUnloadActivity.
                View view = View.inflate(this, R.layout.dialog_message_five, null);
                TextView mCargoTimeMainTv = view.findViewById(R.id.tv_dialog_operation_main);
                TextView mCargoTimeMinorTv = view.findViewById(R.id.tv_dialog_operation_minor);
                // The intent is final so both anonymous click listeners can capture and share it.
                final Intent intent = new Intent(BusinessMainActivity.this, RtUnloadActivity.class);
                // Each tap creates a new dialog and overwrites the field, so onDestroy can only
                // close the most recent one.
                cargoTimeDialog = new CargoTimeDialog(BusinessMainActivity.this, 0, 0, view, R.style.DialogTheme);
                cargoTimeDialog.show();
                mCargoTimeMainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 记录操作类型：1
                        PrefTool.setString(BusinessMainActivity.this, "pda_operation_type", "1");
                        cargoTimeDialog.dismiss();
                        startActivity(intent);
                    }
                });
                mCargoTimeMinorTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 记录操作类型：0
                        PrefTool.setString(BusinessMainActivity.this, "pda_operation_type", "0");
                        cargoTimeDialog.dismiss();
                        startActivity(intent);
                    }
                });
                break;
            // 预配装车
            case "预配装车":
                startActivity(new Intent(BusinessMainActivity.this, StationProvisionStartLoadingActivity.class));
                break;
            case "留仓扫描":
                // 留仓控制
                startActivity(new Intent(BusinessMainActivity.this, KeepScanActivity.class));
                break;
            // 实时装车
            case "实时装车":
                startActivity(new Intent(BusinessMainActivity.this, StationStartLoadingActivity.class));
                break;
            case "网点发车":
                // 网点发车
                startActivity(new Intent(BusinessMainActivity.this, StationDepartActivity.class));
                break;
            // 封签核对
            case "封签核对":
                startActivity(new Intent(BusinessMainActivity.this, SealCheckActivity.class));
                break;
            case "拼多多封签核对":
                // 封签核对
                Intent pddIntent = new Intent(BusinessMainActivity.this, SealCheckActivity.class);
                pddIntent.putExtra("isTemu",1);
                startActivity(pddIntent);
                break;
            // 问题件
            case "问题件":
                startActivity(new Intent(BusinessMainActivity.this, ProblemRegisterActivity.class));
                break;
            // 封签扫描
            case "封签扫描":
                // 封签扫描
                startActivity(new Intent(BusinessMainActivity.this, SendScanActivity.class));
                break;
            // 封签发车
            case "封签发车":
                startActivity(new Intent(BusinessMainActivity.this, SealScanActivity.class));
                break;
            // 新发件扫描
            case "新发件扫描":
                startActivity(new Intent(BusinessMainActivity.this, NewSendScanActivity.class));
                break;
            // 扫码补录
            case "扫码补录":
                // 扫码补录
                startActivity(new Intent(BusinessMainActivity.this, ScanRecordActivity.class));
                break;
            case "派件扫描":
                startActivity(new Intent(BusinessMainActivity.this, DeliveryScanActivity.class));
                break;
            case "吉利项目":
                startActivity(new Intent(BusinessMainActivity.this, NewCatalogueScanActivity.class));
                break;
            case "派件中心":
                startActivity(new Intent(BusinessMainActivity.this, DispatchCenterActivity.class));
                break;
            // 订单转运单
            case "订单转运单":
                startActivity(new Intent(this, SecondMenuActivity.class).putExtra("type", 1));
                break;
            // 中科项目
            case "中科项目":
                startActivity(new Intent(this, SecondMenuActivity.class).putExtra("type", 3));
                break;
            case "预货加载":
                // "预货加载" and "出货统计" share ShipmentAnticipatedActivity. They are told apart by the
                // string extra "Type": "2" for this entry and "1" for the next.
                Intent intentCb = new Intent(this, ShipmentAnticipatedActivity.class);
                // 记录出货统计类型
                intentCb.putExtra("Type", "2");
                startActivity(intentCb);
                break;
            case "出货统计":
                Intent sendIntent = new Intent(this, ShipmentAnticipatedActivity.class);
                // 记录出货统计类型
                sendIntent.putExtra("Type", "1");
                startActivity(sendIntent);
                break;
            // 区域网点
            case "区域网点":
                // Opens AreaSiteSelectActivity with no extras. This is the last named grid menu;
                // any other name matches no case and opens nothing.
                startActivity(new Intent(this, AreaSiteSelectActivity.class));
                break;
        }
    }
}
