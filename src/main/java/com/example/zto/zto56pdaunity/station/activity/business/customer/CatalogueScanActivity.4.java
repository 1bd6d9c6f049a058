package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.VolAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodsModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CustomCaptureActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.SoftKeyboardUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.example.zto.zto56pdaunity.tool.view.MyScrollView;
import com.example.zto.zto56pdaunity.tool.view.SingleOptionsPicker;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hardware.util.DeviceUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述： 录单
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick,
        SurfaceHolder.Callback {

    TextView tvArticleType;
    TextView tvPayModel;
    TextView tvCustomerInfoName;
    TextView tvCustomerGoodModelName;
    CheckBox cbSelectAll;
    CheckBox cbPieceOpen;
    TextView tvShippingType;
    TextView tvReceiptType;
    ClearEditText ctPiece;
    EditText tvSalesmanInfoName;
    EditText etFreightCharge;
    LinearLayout llFreightCharge;
    Switch swOcrScanFlag;
    Button btnBlueScale;
    CheckBox cbIsNeedVol;
    ImageView lvPhotoScanFlicKer;
    SurfaceView sfPhoto;
    FrameLayout flPhotoScan;
    EditText etVolume;
    LinearLayout llShowInfoNew;
    MyScrollView scShowInfo;
    LinearLayout surfaceLayout;
    TextView tvShowAndHint;
    //Handler
    private Handler mHandler;
    //拦截
    private boolean pieceOpen = false;
    //列表
    private List<BillModel> billModels = new ArrayList<>();
    //快递类型
    private List<String> articleTypeNameList = new ArrayList<>();
    //支付方式类型
    private List<String> payModelNameList = new ArrayList<>();
    //运输类型
    private List<String> shippingModelNameList = new ArrayList<>();
    /**
     * 物品类型
     */
    private List<CustomerGoodInfoModel> customerGoodInfoModels = new
            ArrayList<>();

    /**
     * 物品模板
     */
    private List<CustomerGoodsModel> customerGoodsModels = new ArrayList<>();
    private List<String> customerInfoNames = new ArrayList<>();
    private List<String> customerGoodsNames = new ArrayList<>();

    //回单类型
    private List<String> receiptTypeDatas = new ArrayList<>();
    //记录下拉菜单选中的快递类型ID，本次选择的快递ID
    private long articleTypeID = 0;
    //记录下拉菜单选中的支付方式ID, 本次选择的支付ID
    private long payModelTypeID = -1;
    //记录运输类型
    private long shippingTypeID;
    /**
     * Stays null until a salesman is picked from the list.
     */
    private Long employeeID;
    private IntentIntegrator intentIntegratorScan;
    /**
     * Limits compared against each calculator row after dividing the entered size by 100. They are
     * unboxed in that comparison, so they must be set before the calculator's OK button is
     * pressed.
     */
    private Double maxLength, maxWidth, maxHigh;
    /**
     * Time window for the size check. The calculator flags oversize rows only while the current
     * time lies strictly between these two values.
     */
    private String startTimeString, endTimeString;

    //蓝牙连接状态   true为连接成功 ； false连接失败
    private boolean isBlueIsOk;
    private CargoTimeDialog cargoTimeDialog;
    private VolAdapter volAdapter;

    //adapter 适配器
    private NewTookExceptionAdapter tookExceptionAdapter;
    LinearLayout llCatalogueInfo;
    private List<String> employeeNameList;
    private boolean isSalesmanSelect;

    private Camera camera;
    //记录手电筒状态 false 关闭   true 开启
    private boolean openFlicKer;

    private BluetoothSocket socket; //蓝牙连接 socket
    private Camera.PictureCallback pictureCallback;
    private View mFloatingView;

    /**
     * Cleared when the scale button disconnects. While it is false, the button opens the device
     * list instead.
     */
    boolean blueFlag;
    boolean infoShow;

    /**
     * Single click handler for the whole screen, dispatched on view id. Several branches hide
     * mFloatingView before opening a dialog or another screen, so the floating view does not
     * overlap it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bluetooth_scale:
                // A second press while connected disconnects. The button style goes back to the
                // idle look, and any IOException from closing the socket is ignored.
                if (blueFlag) {
                    blueFlag = false;
                    btnBlueScale.setBackgroundResource(R.drawable.bacn_btn_bluetooth);
                    btnBlueScale.setTextColor(Color.parseColor("#666666"));
                    try {
                        socket.close();
                    } catch (IOException e) {
                    }
                } else {
                    //打开蓝牙对话框
                    Intent serverIntent = new Intent(this, Activity_DeviceList.class);
                    // Index 4 selects scale connection in the device list. Request code 3
                    // identifies this result when it comes back.
                    serverIntent.putExtra("index", 4);//序列号 4 蓝牙电子秤连接
                    startActivityForResult(serverIntent, 3);
                }
                break;
            case R.id.lv_photo_scan_ok: //拍照ocr
                // The captured image is handed to pictureCallback.
                camera.takePicture(null, null, pictureCallback);
                break;
            case R.id.lv_photo_scan_flicker: //手电筒
                // The icon and openFlicKer are changed together before setFlicKer() runs, so the
                // icon always matches the flag.
                if (openFlicKer) {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lightoff);
                    openFlicKer = false;
                    setFlicKer();
                } else {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lighton);
                    openFlicKer = true;
                    setFlicKer();
                }
                break;
            case R.id.lv_photo_scan_black: //退出拍照
                flPhotoScan.setVisibility(View.GONE);
                llCatalogueInfo.setVisibility(View.VISIBLE);
                mFloatingView.setVisibility(View.VISIBLE);
                // The preview is stopped and the surface removed only if a camera was opened.
                // Leaving the photo screen without one just swaps the layouts back.
                if (camera != null) {
                    camera.stopPreview();
                    surfaceLayout.removeView(sfPhoto);
                }

                break;

            case R.id.ll_receipt_type:
                MyDialog.showSelectorDemoOnePdd(receiptTypeDatas, tvReceiptType.getText().toString().
                        trim(), this, (selectPosition, result) -> {
                    // Re-checked inside the callback. With no receipt types the text is left
                    // unchanged.
                    if (receiptTypeDatas.size() < 1) {
                        ToastUtil.showToast(CatalogueScanActivity.this, "异常，回单类型" +
                                "无数据选择，请联系管理员");
                        return;
                    }
                    tvReceiptType.setText(receiptTypeDatas.get(selectPosition));

                });
                break;
            case R.id.ll_delivery_type:
                showDialogDiyMessage();

                break;
            case R.id.btn_photo_scan: //拍照识别
                tackPhoto();
            case R.id.ll_show_and_hint: {
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = this.getWindow().peekDecorView();
                if (null != v1) {
                    imm1.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }

                // Closing the panel is blocked until checkData() returns an empty string. Opening
                // it has no check.
                if (scShowInfo.getVisibility() == View.VISIBLE) {
                    //等于可见  则执行关闭
                    String result = checkData("300012341234");
                    // A non-empty result is the message to show. Sound 1 and a 500 ms vibration
                    // accompany it, and the return keeps the panel open.
                    if (!"".equals(result)) {
                        ToastUtil.showToast(this, result);
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        return;
                    }
                    animateClose(scShowInfo);
                    animationIvClose();
                    tvShowAndHint.setText("维护信息");
                } else {
                    animateOpen(scShowInfo);
                    animationIvOpen();
                    tvShowAndHint.setText("查看更多");
                }
                break;
            }
            case R.id.cb_piece_open://开关操作
                // The checkbox is forced to match pieceOpen, and the piece field is editable only
                // while pieceOpen is true.
                if (pieceOpen) {
                    cbPieceOpen.setChecked(false);
                    ctPiece.setEnabled(false);
                    pieceOpen = false;
                } else {
                    cbPieceOpen.setChecked(true);
                    ctPiece.setEnabled(true);
                    pieceOpen = true;
                }
                break;
            case R.id.btn_accomplish_task://完成任务
                mFloatingView.setVisibility(View.GONE);
                // Request code 2 tells the dialog result handler that this was the finish-task
                // confirmation.
                MyDialog.showDialogDiyTwoMessagePdd("任务完成后不可对此任务单进行操作," +
                        "是否完成!", "确定", "取消", this, 2);
                break;
            case R.id.ll_pay_model: //支付方式选择
                SingleOptionsPicker.openOneOptionsPicker(this, payModelNameList, tvPayModel.getText().toString().trim(), (int position) -> {
                    tvPayModel.setText(payModelNameList.get(position));
                    // Position in payModelNameList is used as an index into
                    // BusinessArrayList.payModelList, so both lists must hold the same entries in
                    // the same order. The same holds for the shipping, article and employee
                    // pickers below.
                    payModelTypeID = BusinessArrayList.payModelList.get(position).getPayID();
                    Log.d("1111111111111111111  " + payModelTypeID + "  " + tvPayModel.getText().toString());
                    //判断是否为到付
                    if ("到付".equals(payModelNameList.get(position))) {
                        llFreightCharge.setVisibility(View.VISIBLE);
                    } else {
                        llFreightCharge.setVisibility(View.GONE);
                        etFreightCharge.setText("");
                    }
                });
                break;
            case R.id.ll_shipping_type: //选择运输类型
                SingleOptionsPicker.openOneOptionsPicker(this, shippingModelNameList, tvShippingType.getText().toString().trim(), (int position) -> {
                    tvShippingType.setText(shippingModelNameList.get(position));
                    shippingTypeID = BusinessArrayList.shippingModelList.get(position).getDICT_ID();
                    Log.d("1111111111111111111  " + shippingTypeID + "  " + tvShippingType.getText().toString());
                });
                break;

            case R.id.ll_article_type:
                SingleOptionsPicker.openOneOptionsPicker(this, articleTypeNameList, tvArticleType.getText().toString().trim(), (int position) -> {
                    tvArticleType.setText(articleTypeNameList.get(position));
                    articleTypeID = BusinessArrayList.articleTypeList.get(position).getWaresTypeId();
                    Log.d("111111111111111111111111  " + articleTypeID + "  " + tvArticleType.getText().toString());
                });
                break;
            case R.id.img_salesman_select: //选择业务员
                SoftKeyboardUtil.hideSoftKeyboard(this);
                SingleOptionsPicker.openOneOptionsPicker(this, employeeNameList, tvSalesmanInfoName.getText().toString().trim(), (int position) -> {
                    // The flag is false while the salesman text is being set and true only after
                    // employeeID is updated.
                    isSalesmanSelect = false;
                    tvSalesmanInfoName.setText(employeeNameList.get(position));
                    employeeID = BusinessArrayList.employeeModels.get(position).getEmployeeId();
                    Log.d("---------->员工信息  " + employeeID + "  " + tvSalesmanInfoName.getText().toString());
                    isSalesmanSelect = true;
                });
                break;
            case R.id.ll_customer_good_model_name:

                // With no templates loaded the picker is not shown at all.
                if (customerGoodsNames.size() < 1) {
                    return;
                } else {
                    MyDialog.showSelectorDemoOnePdd(customerGoodsNames, tvCustomerGoodModelName.getText().
                            toString().trim(), this, (selectPosition, result) -> {
                        if (customerGoodsNames.size() < 1) {
                            ToastUtil.showToast(CatalogueScanActivity.this, "异常，物品模板无数据选择，请联系管理员");
                            return;
                        }
                        tvCustomerGoodModelName.setText(customerGoodsNames.get(selectPosition));
                        // Matched by name. The first template with an equal name is applied, and
                        // if none matches the label changes but no template is applied.
                        for (CustomerGoodsModel customerGoodsModel : customerGoodsModels) {

                            if (customerGoodsModel.getGoodsModelName().equals(customerGoodsNames.
                                    get(selectPosition))) {
                                customerGoodsModelSelect(customerGoodsModel);
                                break;
                            }
                        }
                    });
                }
                break;
            case R.id.btn_calculator:
                // The calculator opens only while cbIsNeedVol is unchecked. When it is checked the
                // branch ends here.
                if (!cbIsNeedVol.isChecked()) {
                    //不需要体积
                } else {
                    break;
                }
                mFloatingView.setVisibility(View.GONE);
                // Each time the calculator opens, the shared row list is reset to a single
                // all-zero row.
                BusinessArrayList.volModels.clear();
                BusinessArrayList.volModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_calculator,
                        null);
                Button btnEnter = viewDialog.findViewById(R.id.btn_calculator_ok);
                // 实现点击弹窗里的确定按钮
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Totals are computed off the UI thread and posted to mHandler as what =
                        // 2, with "vol" as the summed volume and "isMax" as the oversize flag.
                        new Thread() {
                            @Override
                            public void run() {
                                double sum = 0.00;
                                boolean isMax = false;
                                for (VolModel volModel : BusinessArrayList.volModels) {
                                    if (DateUtil.getLong(DateUtil.
                                            getDateTime(new Date())) >
                                            DateUtil.getLong(startTimeString) && DateUtil.getLong(DateUtil.
                                            getDateTime(new Date())) <
                                            DateUtil.getLong(endTimeString)) {
                                        // Each dimension is divided by 100 to 4 places before
                                        // comparing, so an entered length of 250 becomes 2.5. That
                                        // counts as oversize when maxLength is 2.5 or less. One
                                        // dimension reaching its limit on any row sets isMax.
                                        // Every row adds to the sum whether or not it is oversize.
                                        if (DoubleUtil.
                                                div(volModel.getVolheight(), 100.00, 4) >=
                                                maxHigh ||
                                                DoubleUtil.
                                                        div(volModel.getVollength(), 100.00, 4) >=
                                                        maxLength ||
                                                DoubleUtil.
                                                        div(volModel.getVolwidth(), 100.00, 4) >=
                                                        maxWidth) {
                                            isMax = true;
                                        }
                                    }
                                    sum += volModel.getVol();
                                    volModel.getVolprice();
                                }
                                Message message = new Message();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putDouble("vol", sum);
                                bundle.putBoolean("isMax", isMax);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }.start();
                    }

                });
                // 加号
                Button btnCalculatorAdd = viewDialog.
                        findViewById(R.id.btn_calculator_add);
                btnCalculatorAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusinessArrayList.volModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
                        volAdapter.notifyDataSetChanged();
                    }
                });
                RecyclerView recyclerView = viewDialog.
                        findViewById(R.id.rv_calculator_info);
                // Not cancelable, so the back key and outside touches do not dismiss it.
                cargoTimeDialog = new CargoTimeDialog(this, viewDialog, R.style.DialogTheme
                        , 0);
                cargoTimeDialog.setCancelable(false);

                // The dialog is shown as a system-alert window, which needs the overlay permission
                // to be granted on the device.
                cargoTimeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                cargoTimeDialog.show();
                // The adapter is bound to the shared BusinessArrayList.volModels, so the add and
                // delete handlers only change that list and then notify.
                volAdapter = new VolAdapter(this, R.layout.list_item_calculator,
                        BusinessArrayList.volModels);


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayoutManager);
                linearLayoutManager
                        .setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setAdapter(volAdapter);
                volAdapter.notifyDataSetChanged();
                volAdapter.setOnItemChildClickListener(
                        new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(
                                    BaseQuickAdapter adapter1, View view, int position) {
                                // 此处用于布局中删除按钮的逻辑
                                BusinessArrayList.volModels.remove(position);
                                volAdapter.notifyDataSetChanged();
                                if (BusinessArrayList.volModels.size() == 0) {

                                    new Thread() {
                                        @Override
                                        public void run() {
                                            double sum = 0.00;
                                            boolean isMax = false;
                                            for (VolModel volModel : BusinessArrayList.volModels) {
                                                if (DateUtil.getLong(DateUtil.
                                                        getDateTime(new Date())) >
                                                        DateUtil.getLong(startTimeString) && DateUtil.getLong(DateUtil.
                                                        getDateTime(new Date())) <
                                                        DateUtil.getLong(endTimeString)) {
                                                    if (DoubleUtil.
                                                            div(volModel.getVolheight(), 100.00, 4) >=
                                                            maxHigh ||
                                                            DoubleUtil.
                                                                    div(volModel.getVollength(), 100.00, 4) >=
                                                                    maxLength ||
                                                            DoubleUtil.
                                                                    div(volModel.getVolwidth(), 100.00, 4) >=
                                                                    maxWidth) {
                                                        isMax = true;
                                                    }
                                                }
                                                sum += volModel.getVol();
                                                volModel.getVolprice();
                                            }
                                            Message message = new Message();
                                            message.what = 2;
                                            Bundle bundle = new Bundle();
                                            bundle.putDouble("vol", sum);
                                            bundle.putBoolean("isMax", isMax);
                                            message.setData(bundle);
                                            mHandler.sendMessage(message);
                                        }
                                    }.start();
                                }

                            }
                        });
                break;
            case R.id.sw_ocr_scan_flag:
                if (!swOcrScanFlag.isChecked()) {
                    if (DeviceUtils.isOCRSupport(this)) {
                        // Turning OCR scanning on also sends a broadcast that disables the
                        // picture-OCR mode. On a device without OCR the switch is forced off.
                        GKDeviceControler.setOcrScan(this, true);
                        //重置原有的OCR拍照识别
                        Intent intent = new Intent("com.evrovel.action.SET_OCRPICTURE");
                        intent.putExtra("enable", false);
                        sendBroadcast(intent);
                        ToastUtil.showToast(this, "OCR扫描已经开启");
                        swOcrScanFlag.setChecked(true);
                    } else {
                        ToastUtil.showToast(this, "该设备暂不支持OCR，请使用拍照识别");
                        swOcrScanFlag.setChecked(false);
                    }
                } else {
                    if (DeviceUtils.isOCRSupport(this)) {
                        // Request code 11 tells the dialog result handler that the user confirmed
                        // turning OCR off.
                        MyDialog.showDialogDiyTwoMessagePdd("关闭OCR将无法智能识别手机号", "关闭",
                                "取消", this, 11);
                    } else {
                        ToastUtil.showToastAndSuond(this, "该设备暂不支持OCR，请使用拍照识别");
                        swOcrScanFlag.setChecked(false);
                    }
                }
                break;
            case R.id.iv_scan: //调用系统扫描框
                // The camera barcode scan is refused while the OCR switch is on.
                if (swOcrScanFlag.isChecked()) {
                    ToastUtil.showToastAndSuond(this, "请先关闭ocr");
                } else {
                    mFloatingView.setVisibility(View.GONE);

                    intentIntegratorScan = new IntentIntegrator(this);
                    // Accepts one-dimensional barcodes only, uses camera 0, and shows the custom
                    // capture screen instead of the default one.
                    intentIntegratorScan.setDesiredBarcodeFormats(
                            IntentIntegrator.ONE_D_CODE_TYPES);
                    intentIntegratorScan.setPrompt("扫描条形码");
                    intentIntegratorScan.setCameraId(0);
                    intentIntegratorScan.setBeepEnabled(true);
                    //使用自定义的扫描界面
                    intentIntegratorScan.setCaptureActivity(CustomCaptureActivity.class);
                    intentIntegratorScan.initiateScan();
                }
                break;
            case R.id.et_volume: //体积不可手动填写时提示通过计算器录入
                // The hint appears only when the volume field cannot take touch input and the
                // need-volume box is unchecked.
                if (!etVolume.isFocusableInTouchMode()) {
                    if (!cbIsNeedVol.isChecked()) {
                        ToastUtil.showToastAndSuond(this, "temu订单需通过计算器生成体积。" +
                                "需按实际体积、重量录单，否则10倍罚款");
                    }
                }
                break;
            case R.id.cb_select_all://全选
                // Every bill's selection is set to the checkbox state, then the list is refreshed
                // once.
                if (cbSelectAll.isChecked()) {
                    for (BillModel billModel : billModels) {
                        billModel.setIsSelect(true);
                    }
                } else {
                    for (BillModel billModel : billModels) {
                        billModel.setIsSelect(false);
                    }
                }
                tookExceptionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_connect_bluetooth:
                // Does nothing while a connection is already marked as working.
                if (!isBlueIsOk) {
                    checkBluetoothValid();
                }
                break;
            case R.id.ll_customer_info_name:

                // With no goods categories, the template names are cleared too, so the template
                // picker opens nothing.
                if (customerInfoNames.size() < 1) {
                    customerGoodsNames.clear();
                    return;
                }
                MyDialog.showSelectorDemoOnePdd(customerInfoNames, tvCustomerInfoName.
                        getText().toString().trim(), this, (selectPosition, result1) -> {

                    if (customerInfoNames.size() < 1) {
                        ToastUtil.showToast(CatalogueScanActivity.this, "异常，物品类型无数据选择，请联系管理员");
                        return;
                    }
                    tvCustomerInfoName.setText(customerInfoNames.get(selectPosition));
                    for (CustomerGoodInfoModel customerGoodInfoModel : customerGoodInfoModels) {

                        if (customerGoodInfoModel.getGoodsClassifyName().equals(customerInfoNames.
                                get(selectPosition))) {
                            // Choosing a category loads the templates for that category id. The
                            // first category with a matching name is used.
                            postCustomerGoodsModel(customerGoodInfoModel.getGoodsClassifyId());
                            break;
                        }
                    }
                });
                break;
            case R.id.iv_package_select:
                showDialogDiyTwoMessage();
                break;
            case R.id.tv_delete_bill:
                // Request codes 8 (delete) and 9 (upload) tell the dialog result handler which
                // confirmation was answered.
                MyDialog.showDialogDiyTwoMessagePdd("确定删除选中单号吗？", "确定", "取消", this,
                        8);
                break;
            case R.id.btn_bill_upload:
                MyDialog.showDialogDiyTwoMessagePdd("上传后，将录单成功。请仔细核对每票重量体？", "上传", "取消", this, 9);
                break;

            case R.id.iv_break:
                mFloatingView.setVisibility(View.GONE);
                finish();
                break;
            case R.id.tv_info_is_show:
                if (infoShow) {
                    animateClose(llShowInfoNew);
                    infoShow = false;
                } else {
                    animateOpen(llShowInfoNew);
                    infoShow = true;
                }
                break;
            case R.id.ll_ce_customer_name:
                // Request code 83 marks the result coming back from the customer screen.
                startActivityForResult(new Intent(CatalogueScanActivity.this, CustomerNewActivity.
                        class), 83);
                break;
            case R.id.ll_catalogue_nothing: //一键无单号下拉菜单
                startActivity(new Intent(CatalogueScanActivity.this, CateLogueNothingMenuActivity.class));
                break;
            case R.id.ll_catalogue_succeed: //成功录单
                startActivity(new Intent(CatalogueScanActivity.this, CatalogueSucceedActivity.class));
                break;
            default:
                break;
        }

    }

}
