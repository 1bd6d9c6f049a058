/*
 * Runs a one-screen waybill entry form. It loads address records, option dictionaries and goods
 * types through DispatchRequestCenter, lets the operator pick options in bottom-sheet lists, and
 * checks each numeric field as it is typed. Address results go through postGis, which stores GIS
 * data and match site ids; postIsWuSanLing and postCalcWeight then choose the service type and
 * settlement weight, and startCalcFee turns the form into a fee total. The select* objects, the
 * two address records and the two GisModelInfo fields are the shared state that every request
 * builder reads. Saving runs validation, a confirm dialog, an optional COD server check and then
 * the save request; drafts go to DraftsQuickDataDB and come back through onActivityResult.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CostInfoDialog;
import com.example.zto.zto56pdaunity.contre.dialog.PaymentDialog;
import com.example.zto.zto56pdaunity.contre.dialog.ReceiptDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.DraftsQuickDataDB;
import com.example.zto.zto56pdaunity.http.tool.DispatchCallback;
import com.example.zto.zto56pdaunity.http.tool.DispatchRequestCenter;
import com.example.zto.zto56pdaunity.station.activity.business.billing.bluetooth.Bluetooth;
import com.example.zto.zto56pdaunity.station.activity.business.billing.bluetooth.BluetoothListPopup;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CheckPassModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.ChildrenType;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CostPermissionVO;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.DraftsQuickInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.GisModelInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.QuickBillingDate;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.SpecialChargeArea;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.FeeParseUtils;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.GridItemDecoration;
import com.example.zto.zto56pdaunity.station.activity.business.customer.VolTwoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.station.adapter.QuickBillingDataSelectAdapter;
import com.example.zto.zto56pdaunity.station.adapter.QuickBillingGoodTypeSelectAdapter;
import com.example.zto.zto56pdaunity.station.model.EwbDetail;
import com.example.zto.zto56pdaunity.station.model.FeeShowModel;
import com.example.zto.zto56pdaunity.station.model.QuickBillingSaveModel;
import com.example.zto.zto56pdaunity.station.model.ReceiveCustomer;
import com.example.zto.zto56pdaunity.station.model.SendCustomer;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.SoftKeyBoardListener;
import com.example.zto.zto56pdaunity.tool.SoftKeyboardUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.view.MyMaxHeightRv;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity also receives scale readings as the BluetoothListPopup.Weight target: initDialog
 * registers it, and getWeight writes each reading into the weight field.
 */
public class QuickBillingActivity extends BaseActivity implements BluetoothListPopup.Weight {

    /**
     * Request code whose result handler accepts only records with customerType "1" and shows them
     * in the recipient views. Both the tv_sender_address_info picker and the ll_sender_address
     * editor use it.
     */
    public static int REQUEST_CODE_SENDER = 12;
    /**
     * Request code whose result handler accepts only records with customerType "2" and shows them
     * in the sender views.
     */
    public static int REQUEST_CODE_RECIPIENT = 22;
    private static final int REQUEST_CODE = 0x02;

    public static int REQUEST_CODE_UPDATE = 0x03;
    /**
     * Request code for the drafts list; its result carries a DraftsQuickInfoModel that
     * onActivityResult spreads back over the whole form.
     */
    private static final int REQUEST_CODE_DRAFTS = 0x04;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_recipient_phone)
    TextView tvRecipientPhone;
    @BindView(R.id.tv_recipient_name)
    TextView tvRecipientName;
    @BindView(R.id.tv_recipient_address)
    TextView tvRecipientAddress;
    @BindView(R.id.tv_sender_phone)
    TextView tvSenderPhone;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.et_package_type)
    EditText etPackageType;
    @BindView(R.id.et_bill_number)
    EditText etBillNumber;
    @BindView(R.id.right_title_button)
    TextView rightTitleButton;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_calc_weight)
    TextView tvCalcWeight;
    @BindView(R.id.et_volume)
    EditText etVolume;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_good_cost)
    EditText etGoodCost;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.et_freight)
    EditText etFreight;
    @BindView(R.id.tv_site_vip)
    TextView tvSiteVip;
    @BindView(R.id.tv_open_calc)
    TextView tvOpenCalc;
    @BindView(R.id.tv_describe_num)
    TextView tvDescribeNum;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.cb_fragile_true)
    CheckBox cbFragileTrue;
    @BindView(R.id.cb_fragile_false)
    CheckBox cbFragileFalse;
    @BindView(R.id.ll_collection_delivery)
    LinearLayout llCollectionDelivery;
    @BindView(R.id.et_collection_delivery)
    EditText etCollectionDelivery;
    @BindView(R.id.tv_shipping_method)
    TextView tvShippingMethod;
    @BindView(R.id.tv_pick_goods_mode)
    TextView tvPickGoodsMode;
    @BindView(R.id.tv_services_type)
    TextView tvServicesType;
    @BindView(R.id.tv_sms_mode)
    TextView tvSmsMode;
    @BindView(R.id.tv_add_service)
    TextView tvAddService;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.ll_et_bill_back)
    LinearLayout llEtBillBack;
    @BindView(R.id.ll_set_watcher)
    LinearLayout ll_set_watcher;
    @BindView(R.id.tv_is_door_lift)
    TextView tvIsDoorLift;
    /**
     * Page shown in a web-view dialog by the 包装说明 button.
     */
    private static final String HTML_PACKING = "https://help.example/packDoc.html";
    /**
     * Page shown in a web-view dialog by the 保价范围 button.
     */
    private static final String HTML_INSURED = "https://help.example/scopeDoc.html";
    private boolean isWuSanLing;
    /**
     * Passed unchanged as an argument of every GIS request in postGis; no code in this class
     * assigns it after this initializer.
     */
    private String itemCustomerCode = "";
    /**
     * Also passed unchanged into each GIS request; it keeps -1 because nothing here reassigns it.
     */
    private Integer contractLogisticsMatchType = -1;
    /**
     * Filled once by the getGoodsType callback in initData. The goods-type dialog shows and marks
     * this list, and draft restore marks entries in it by name. It stays empty if that request
     * fails or returns nothing.
     */
    private List<WaresTypeResult> waresTypeResultList = new ArrayList<>();
    /**
     * Holds the record shown in the sender views. postGis later sets its match site id from the
     * GIS answer. The save builder reads it without a null check, so it must be set before saving.
     */
    private BooksAddressInfo senderBooksAddressInfo;//寄件人信息
    /**
     * Holds the record shown in the recipient views. postGis gives it the local site id from
     * preferences as its match site id, and postIsWuSanLing and postCalcWeight both wait for that
     * id.
     */
    private BooksAddressInfo recipientBooksAddressInfo;//收件人信息
    /**
     * Set only when the GIS answer has a non-empty full address. The save builder reads the route
     * code, second site id, distance, AOI id and location from it.
     */
    GisModelInfo senderGisInfo;//寄件人gis信息,当前接口返回的gis信息位更新id以及匹配网点id
    /**
     * Set only when the GIS answer has a non-empty full address. Its region ids fill the Send*
     * region fields of the fee model and the SendCustomer part of the save model.
     */
    GisModelInfo recipientGisInfo;//收件人gis信息，当前接口返回的gis信息位更新id以及匹配网点id
    /**
     * Stays null until a goods type is picked or a draft restores one. The save builder reads its
     * id, and checkoutQuickBilling's non-empty goods-type text check is what comes before that.
     */
    private WaresTypeResult selectWaresType;//物品类型选择
    /**
     * These option lists fill from the single getQuickBillingData answer in initData. Each entry's
     * isSelect flag marks the highlighted row in the list dialogs, and one entry per list should
     * carry flag 1.
     */
    private List<ChildrenType> pickGoodsModeLists = new ArrayList<>();//服务方式集合
    private List<ChildrenType> servicesTypeLists = new ArrayList<>();//服务类型集合
    private List<ChildrenType> smsModeLists = new ArrayList<>();//短信通知
    private List<ChildrenType> shippingMethodLists = new ArrayList<>();//发货方式
    private List<ChildrenType> selfMethodLists = new ArrayList<>();//自提方式
    private List<ChildrenType> payModeLists = new ArrayList<>();//支付类型
    private List<ChildrenType> ecLists = new ArrayList<>();//电商集合
    private List<ChildrenType> siteVipLists = new ArrayList<>();//网点VIP集合
    private List<ChildrenType> openCalcLists = new ArrayList<>();//开箱清点集合
    private List<ChildrenType> addServiceLists = new ArrayList<>();//增值服务集合
    /**
     * Each select* object holds only a name and id copied from a list entry. List dialogs
     * overwrite those two fields in place, while initData, postIsWuSanLing, postCalcWeight and
     * draft restore may replace the whole object. Several stay null until the dictionary answer or
     * a draft supplies them.
     */
    private ChildrenType selectPickGoodsMode;//选择服务方式
    private ChildrenType selectServicesType;//选择服务类型
    private ChildrenType selectSmsMode;//选择短信通知
    private ChildrenType selectShippingMethod;//选择发货方式
    private ChildrenType selectSelfMethod;//选择自提方式
    private ChildrenType selectPayMode;//选择支付方式
    private ChildrenType selectEc;//选择电商
    private ChildrenType selectOpenCalc;//选择开箱清点
    private ChildrenType selectAddService;//选择增值服务类型
    private ChildrenType selectSiteVip;//选择是否VIP
    /**
     * Holds only the size calculator dialog. Other list dialogs use local variables of the same
     * name. Handler message 2 and the soft-keyboard listener act on this field, so it must point
     * at the calculator when they run.
     */
    private BottomDialog bottomDialog;
    private CostInfoDialog costInfoDialog;
    private PaymentDialog paymentDialog;

    /**
     * The four cod* fields are filled by the PaymentDialog selection callback and copied into
     * EwbDetail on save. They stay null when no bank account was chosen.
     */
    private String codAccountName;
    private String codBankName;
    private String codAccountCode;
    private String codAccountType;
    /**
     * Rebuilt by each successful fee response that passes the cost permission. The fee-detail
     * dialog shows this list together with totalFee.
     */
    private List<FeeShowModel> feeShowModels = new ArrayList<>();
    /**
     * These four limits stay 0.0 throughout this class; calcModel compares row sizes (in
     * centimetres divided by 100) and per-piece weight against them.
     */
    private Double maxLength = 0.0;
    private Double maxWidth = 0.0;
    private Double maxHigh = 0.0;
    private Double maxWeight = 0.0;
    /**
     * Sum of the values in feeShowModels from the last fee response. It is sent as totalAmount
     * when the waybill is saved.
     */
    private Double totalFee = 0.0;//总费用

    /**
     * Both time strings take the same moment at construction; calcModel checks that the current
     * time lies strictly between them before it sets isMax.
     */
    private String startTimeString = DateUtil.getDateTime(new Date());
    private String endTimeString = DateUtil.getDateTime(new Date());
    private ReceiptDialog receiptDialog;
    /**
     * Filled by the ReceiptDialog callback. The fee model and the save model both read it, and it
     * stays null when no receipt was chosen.
     */
    private String receiptNo;//回单号
    private String receiptRadioType;//回单类型
    /**
     * Stays null until the cost permission request succeeds. While it is null, startCalcFee leaves
     * the total and the fee list unchanged.
     */
    private CostPermissionVO costPermissionVO;
    /**
     * A single spinner dialog shared by the electronic-number fetch and the save flow. checkDialog
     * creates it lazily and dismissProgressDialog hides it.
     */
    ProgressDialog progressDialog;


    /**
     * These permissions are asked for before the scale dialog opens. Below API 30, init replaces
     * this array with only the coarse and fine location permissions.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    /**
     * Request code used both to ask for permissions and to spot their answer in
     * onRequestPermissionsResult.
     */
    private static final int OPEN_SET_REQUEST_CODE = 100;

    /**
     * The no-Looper Handler constructor binds to the looper of the thread that builds the
     * activity, so calcModel's worker thread can hand its totals back here for UI work. Message 0
     * closes the spinner, 1 saves, 2 applies calculator totals, and 3 reruns the 开单 checks.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // postCodChargeCheck posts this when the server rejects the COD amount during
                    // a save, so the spinner from saveQuickBilling closes.
                    dismissProgressDialog();
                    break;
                // Saves without a second confirmation. A passing COD check posts this message only
                // when saveQuickBilling started it, after 确定开单?.
                case 1:
                    // Uses the same request and result handling as the direct path in
                    // saveQuickBilling. The model is built here, after the COD check has passed,
                    // so it reflects the fields at that moment.
                    DispatchRequestCenter.saveQuickBilling(generateSaveQuickBillingModel(),
                            PrefTool.getString(QuickBillingActivity.this, "user_id", "0"),
                            "0",
                            (isSuccess, message, code, data) -> {
                                // The spinner closes before the success test, so it goes away
                                // whether the save worked or not.
                                dismissProgressDialog();

                                if (!isSuccess) {
                                    ToastUtil.showToast(QuickBillingActivity.this, message);
                                    return;
                                }

                                // The result page gets the bill number under quick_ewbNo, and
                                // finish removes this form from the back stack.
                                Intent intent = new Intent(QuickBillingActivity.this, QuickBillingResultActivity.class);
                                intent.putExtra("quick_ewbNo", etBillNumber.getText().toString().trim());
                                startActivity(intent);
                                finish();
                            });
                    break;
                case 2:
                    // The values come from the bundle that calcModel builds: the summed volume,
                    // the summed row counts, and the size-limit flag.
                    Double data = msg.getData().getDouble("vol");
                    Double countPrice = msg.getData().getDouble("countPrice");
                    boolean isMax = msg.getData().getBoolean("isMax");
                    // A total above 9999 is refused and leaves the calculator open with the form
                    // unchanged. For example, rows of 5000 and 5000 pieces give 10000 and show the
                    // toast.
                    if (countPrice.intValue() > 9999) {
                        ToastUtil.showToast(QuickBillingActivity.this, "件数不能超过9999件哦");
                        return false;
                    }
                    // Rows with volumes 0.5 and 0.25 give the text "0.75". Setting these texts
                    // fires the volume and count watchers, which check and cap them again.
                    etVolume.setText(String.valueOf(data));
                    etCount.setText(countPrice.intValue() + "");
                    // Closing the calculator and the keyboard only happens after both fields were
                    // filled.
                    bottomDialog.dismiss();
                    SoftKeyboardUtil.hideSoftKeyboard(QuickBillingActivity.this);
                    break;
                case 3:
                    // Repeats the 开单 button path: validation first, then the confirm dialog in
                    // saveQuickBilling.
                    if (checkoutQuickBilling()) {
                        saveQuickBilling();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 监听事件
     */
    @Override
    public void onScan(String scanResult) {
        // Scans are ignored while the bill field is disabled, which is the state after getEcEwbNo
        // fetched an electronic number or a draft restored one.
        super.onScan(scanResult);
        if (!etBillNumber.isEnabled()) {
            return;
        }
        String code = "";

        // The son-bill test runs first, so a code that passes both tests is handled as a son bill.
        boolean sonBill = RegexTool.isSonBill(scanResult, this);
        boolean master = RegexTool.isMasterBill(scanResult, this);
        if (sonBill) {
            // Drops the last eight characters to reach the master number; a 20-character scan
            // keeps its first 12.
            code = scanResult.substring(0, scanResult.length() - 8);//完整子单号，减去8位

            etBillNumber.setText(code);
            // The field is enabled here, so checkoutBilling sends typeInput "0".
            checkoutBilling(code);
        } else if (master) {
            etBillNumber.setText(scanResult);

            checkoutBilling(scanResult);

        } else {
            // A code that passes neither test leaves the field untouched and only shows the
            // scanned text in the toast.
            ToastUtil.showToast(QuickBillingActivity.this, scanResult + "单号格式不对");
        }
    }

    /**
     * 校验单号
     */
    private void checkoutBilling(String code) {
        // typeInput is "1" when the field is disabled, as it is right after getEcEwbNo, and "0"
        // for typed or scanned numbers.
        String typeInput = "";
        if (!etBillNumber.isEnabled()) {
            typeInput = "1";
        } else {
            typeInput = "0";
        }
        DispatchRequestCenter.checkBilling(QuickBillingActivity.this, code, typeInput, new DispatchCallback<String>() {
            @Override
            public void result(boolean isSuccess, String message, int code, String data) {
                // Only a failure changes the UI: it shows a red frame and toasts the callback's
                // data rather than its message. A later edit lets the etBillNumber watcher reset
                // the frame.
                if (!isSuccess) {
                    llEtBillBack.setBackgroundResource(R.drawable.back_new_sign_select_18_red);
                    ToastUtil.showToast(QuickBillingActivity.this, data);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before any view is touched, and setTvWatcher
        // runs after initData, so initData's own default texts do not each fire a fee request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_billing);
        ButterKnife.bind(this);
        initTitle();
        initAddress();
        initEdit();
        initData();
        initEtFocus();
        requestCostPermission();
        setTvWatcher(ll_set_watcher);
        // Only on this one device model, the open calculator dialog moves to Y 180 while the soft
        // keyboard shows, and goes back to the screen height when it hides.
        if (android.os.Build.MODEL.equals("EVROVEL_X9S")) {
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    if (bottomDialog != null)
                        bottomDialog.setY(180);
                }

                @Override
                public void keyBoardHide(int height) {
                    if (bottomDialog != null) {
                        bottomDialog.setY(BottomDialog.getScreenHeight());
                    }
                }
            });
        }

    }

    /**
     * Fetches the cost-display permission once per screen. startCalcFee needs the stored value
     * before it can show a total.
     */
    private void requestCostPermission() {
        DispatchRequestCenter.getCostPermission(this, (isSuccess, message, code, data) -> {
            if (!isSuccess) {
                ToastUtil.showToast(QuickBillingActivity.this, "费用权限获取失败");
            } else {
                costPermissionVO = data;
            }
        });
    }

    /**
     * Sets three local yes/no style lists with their first entry as default, then starts the
     * goods-type request and the option dictionary request. Each default select object is a fresh
     * copy of name and id, not the list entry itself.
     */
    private void initData() {
        siteVipLists = new ArrayList<>();
        siteVipLists.add(new ChildrenType(0, "否", 1));
        siteVipLists.add(new ChildrenType(2, "是", 0));
        tvSiteVip.setText(siteVipLists.get(0).getDictName());
        selectSiteVip = new ChildrenType();
        selectSiteVip.setDictName(siteVipLists.get(0).getDictName());
        selectSiteVip.setDictId(siteVipLists.get(0).getDictId());

        openCalcLists = new ArrayList<>();
        openCalcLists.add(new ChildrenType(0, "否", 1));
        openCalcLists.add(new ChildrenType(1, "是", 0));

        tvOpenCalc.setText(openCalcLists.get(0).getDictName());
        selectOpenCalc = new ChildrenType();
        selectOpenCalc.setDictName(openCalcLists.get(0).getDictName());
        selectOpenCalc.setDictId(openCalcLists.get(0).getDictId());

        addServiceLists = new ArrayList<>();
        addServiceLists.add(new ChildrenType(0, "无", 1));
        addServiceLists.add(new ChildrenType(1, "代收货款", 0));

        tvAddService.setText(addServiceLists.get(0).getDictName());
        selectAddService = new ChildrenType();
        selectAddService.setDictName(addServiceLists.get(0).getDictName());
        selectAddService.setDictId(addServiceLists.get(0).getDictId());

        // These type codes are what the dictionary request asks for; the switch below matches the
        // same strings to route each group into its list.
        final List<String> types = new ArrayList<>();
        types.add("pick_goods_mode");
        types.add("services_type");
        types.add("sms_mode");
        types.add("shipping_method");
        types.add("self_method");
        types.add("pay_mode");
        types.add("ec");

        // On failure or an empty answer only a toast appears and waresTypeResultList stays empty,
        // so the goods-type dialog then shows no rows.
        DispatchRequestCenter.getGoodsType(this, new DispatchCallback<List<WaresTypeResult>>() {
            @Override
            public void result(boolean isSuccess, String message, int code, List<WaresTypeResult> data) {
                if (!isSuccess) {
                    ToastUtil.showToast(QuickBillingActivity.this, "加载物品类型异常");
                    return;
                }
                if (data.size() == 0) {
                    ToastUtil.showToast(QuickBillingActivity.this, "加载物品类型为空");
                    return;
                }
                waresTypeResultList.addAll(data);
            }
        });

        DispatchRequestCenter.getQuickBillingData(QuickBillingActivity.this, types, new DispatchCallback<List<QuickBillingDate>>() {
            @Override
            public void result(boolean isSuccess, String message, int code, List<QuickBillingDate> data) {
                if (!isSuccess) {
                    ToastUtil.showToast(QuickBillingActivity.this, "加载基础数据异常");
                    return;
                }
                if (data.size() == 0) {
                    ToastUtil.showToast(QuickBillingActivity.this, "加载基础数据为空");
                    return;
                }
                // Each group's children are appended to their list, and one entry is preselected
                // by its display name. If that name is missing, the matching select object stays
                // null and its view keeps its layout text.
                for (QuickBillingDate typeModel : data) {
                    switch (typeModel.getTypeCode()) {
                        case "pick_goods_mode":/*服务方式*/
                            pickGoodsModeLists.addAll(typeModel.getChildren());
                            // Default service mode is the 派送 entry. Which shipping list the dialog
                            // offers later depends on this choice.
                            for (final ChildrenType children : pickGoodsModeLists) {
                                if (children.getDictName().equals("派送")) {
                                    children.setIsSelect(1);
                                    tvPickGoodsMode.setText(children.getDictName());
                                    selectPickGoodsMode = new ChildrenType();
                                    selectPickGoodsMode.setDictName(children.getDictName());
                                    selectPickGoodsMode.setDictId(children.getDictId());
                                    break;
                                }
                            }
                            break;
                        case "services_type":/*服务类型*/
                            servicesTypeLists.addAll(typeModel.getChildren());
                            for (final ChildrenType children : servicesTypeLists) {
                                // Default service type is 标准快运; postIsWuSanLing and postCalcWeight
                                // may replace it once weight and addresses are known.
                                if (children.getDictName().equals("标准快运")) {
                                    children.setIsSelect(1);
                                    tvServicesType.setText(children.getDictName());
                                    selectServicesType = new ChildrenType();
                                    selectServicesType.setDictName(children.getDictName());
                                    selectServicesType.setDictId(children.getDictId());
                                    break;
                                }
                            }
                            break;
                        case "sms_mode":/*短信通知*/
                            smsModeLists.addAll(typeModel.getChildren());
                            for (final ChildrenType children : smsModeLists) {
                                if (children.getDictName().equals("全程通知")) {
                                    children.setIsSelect(1);
                                    tvSmsMode.setText(children.getDictName());
                                    selectSmsMode = new ChildrenType();
                                    selectSmsMode.setDictName(children.getDictName());
                                    selectSmsMode.setDictId(children.getDictId());
                                    break;
                                }
                            }
                            break;
                        case "shipping_method":/*发货方式*/
                            shippingMethodLists.addAll(typeModel.getChildren());
                            for (final ChildrenType children : shippingMethodLists) {
                                // Default delivery method is 派送不上下楼. postGis may later switch away
                                // from 门口自提 when the address does not allow it.
                                if (children.getDictName().equals("派送不上下楼")) {
                                    children.setIsSelect(1);
                                    tvShippingMethod.setText(children.getDictName());
                                    selectShippingMethod = new ChildrenType();
                                    selectShippingMethod.setDictName(children.getDictName());
                                    selectShippingMethod.setDictId(children.getDictId());
                                    break;
                                }
                            }

                            break;
                        // The self-pickup default only marks the entry and fills selectSelfMethod.
                        // tvShippingMethod keeps showing the delivery choice because the default
                        // service mode is 派送.
                        case "self_method":/*自提方式*/
                            selfMethodLists.addAll(typeModel.getChildren());
                            for (final ChildrenType children : selfMethodLists) {
                                if (children.getDictName().equals("网点自提")) {
                                    children.setIsSelect(1);
                                    selectSelfMethod = new ChildrenType();
                                    selectSelfMethod.setDictName(children.getDictName());
                                    selectSelfMethod.setDictId(children.getDictId());
                                    break;
                                }
                            }
                            break;
                        // Default payment is 现金, and selectPayMode stays null until this branch
                        // finds it. checkoutQuickBilling and the freight focus listener read its
                        // name.
                        case "pay_mode":/*支付方式*/
                            payModeLists.addAll(typeModel.getChildren());

                            for (final ChildrenType children : payModeLists) {
                                if (children.getDictName().equals("现金")) {
                                    children.setIsSelect(1);
                                    tvPayMode.setText(children.getDictName());
                                    selectPayMode = new ChildrenType();
                                    selectPayMode.setDictName(children.getDictName());
                                    selectPayMode.setDictId(children.getDictId());
                                    break;
                                }
                            }
                            break;
                        // Electronic-commerce entries are only stored; no default is chosen, and
                        // the fee model sends ecId 0.
                        case "ec":/*电商*/
                            ecLists.addAll(typeModel.getChildren());
                            break;
                    }
                }
            }
        });

    }

    /**
     * Adds the live checks for the describe counter, bill number and six numeric fields. Most
     * numeric watchers remember the text before each edit, so a bad edit can be rolled back to it.
     */
    private void initEdit() {
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so "  ab " shows "2/200".
                tvDescribeNum.setText(s.toString().trim().length() + "/200");
            }
        });
        etBillNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or one that passes neither bill pattern gets a red frame and a
                // toast; any other text restores the normal frame.
                if (s.toString().equals("")) {
                    llEtBillBack.setBackgroundResource(R.drawable.back_new_sign_select_18_red);
                    ToastUtil.showToast(QuickBillingActivity.this, "运单号不能为空");
                } else if (!(RegexTool.isMasterBill(s.toString(), QuickBillingActivity.this) || RegexTool.isSonBill(s.toString(), QuickBillingActivity.this))) {
                    llEtBillBack.setBackgroundResource(R.drawable.back_new_sign_select_18_red);
                    ToastUtil.showToast(QuickBillingActivity.this, "运单号不符合规则");
                } else {
                    llEtBillBack.setBackgroundResource(R.drawable.back_new_sign_select);
                }
            }
        });
        etCollectionDelivery.addTextChangedListener(new TextWatcher() {
            // Holds the text from just before the current edit, so afterTextChanged can put it
            // back.
            private String lastCollectionDelivery = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                lastCollectionDelivery = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field is allowed: the parse below fails and the catch leaves the empty
                // text alone instead of restoring.
                boolean flag = "".equals(s.toString().trim());
                try {
                    Double.parseDouble(s.toString());
                    // Values above 1000000 are capped. The text "1000000.0" is nine characters
                    // long, so selection 9 puts the cursor at its end.
                    if (Double.parseDouble(s.toString()) > 1000000) {
                        etCollectionDelivery.setText("1000000.0");
                        etCollectionDelivery.setSelection(9);
                        etCollectionDelivery.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "代收货款最大为1000000");
                        return;
                    } else {
                        etCollectionDelivery.setBackgroundResource(R.drawable.back_et_radius_4);
                    }
                    // More than two decimals rolls back to the previous text. Typing "300.123"
                    // after "300.12" puts "300.12" back. The restored text passes this watcher
                    // again when setText fires it.
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            if (split[1].length() > 2) {
                                String cd = lastCollectionDelivery;
                                etCollectionDelivery.setText(cd);
                                etCollectionDelivery.setSelection(cd.length());
                            }
                        }
                    }
                } catch (NumberFormatException unused) {
                    // Text that is not a number and not blank, such as "12a", is replaced by the
                    // text from before the edit.
                    if (!flag) {
                        String cd = lastCollectionDelivery;
                        etCollectionDelivery.setText(cd);
                        etCollectionDelivery.setSelection(cd.length());
                    }
                }
            }
        });
        // Same pattern as the COD watcher, with a cap of "1000000" (seven characters, hence
        // selection 7). The normal frame only comes back after the decimal check passes.
        etGoodCost.addTextChangedListener(new TextWatcher() {
            private String lastGoodCost = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastGoodCost = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank declared value is left as is. checkoutQuickBilling rejects a blank or
                // zero value at save time.
                boolean flag = "".equals(s.toString().trim());
                try {
                    Double.parseDouble(s.toString());
                    if (Double.parseDouble(s.toString()) > 1000000) {
                        etGoodCost.setText("1000000");
                        etGoodCost.setSelection(7);
                        etGoodCost.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "保价最大为1000000");
                        return;
                    }
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            if (split[1].length() > 2) {
                                String goodCost = lastGoodCost;
                                etGoodCost.setText(goodCost);
                                etGoodCost.setSelection(goodCost.length());

                                return;
                            }
                        }
                    }
                    etGoodCost.setBackgroundResource(R.drawable.back_et_radius_4);
                } catch (NumberFormatException unused) {
                    if (!flag) {
                        String goodCost = lastGoodCost;

                        etGoodCost.setText(goodCost);
                        etGoodCost.setSelection(goodCost.length());
                    }
                }

            }
        });
        // Caps freight at 999999.99 and allows at most two decimals. "999999.99" has nine
        // characters, so selection 9 places the cursor at the end.
        etFreight.addTextChangedListener(new TextWatcher() {
            private String lastFreight = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastFreight = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean flag = "".equals(s.toString().trim());
                try {
                    Double.parseDouble(s.toString());
                    if (Double.parseDouble(s.toString()) > 999999.99) {
                        etFreight.setText("999999.99");
                        etFreight.setSelection(9);
                        etFreight.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "运费最大为999999.99");
                        return;
                    } else {
                        etFreight.setBackgroundResource(R.drawable.back_et_radius_4);
                    }
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            if (split[1].length() > 2) {
                                String freight = lastFreight;
                                etFreight.setText(freight);
                                etFreight.setSelection(freight.length());

                            }
                        }
                    }

                } catch (NumberFormatException unused) {
                    if (!flag) {
                        String freight = lastFreight;
                        etFreight.setText(freight);
                        etFreight.setSelection(freight.length());

                    }
                }
            }
        });
        // Volume allows four decimals and caps at 999999.9999 (11 characters, hence selection 11).
        // Zero is kept but shown in red with a toast.
        etVolume.addTextChangedListener(new TextWatcher() {
            private String lastVolume = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastVolume = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean flag = "".equals(s.toString().trim());
                try {
                    Double.parseDouble(s.toString());
                    if (Double.parseDouble(s.toString()) > 999999.9999) {
                        etVolume.setText("999999.9999");
                        etVolume.setSelection(11);
                        etVolume.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "体积最大为999999.9999");
                        return;
                    } else if (Double.parseDouble(s.toString()) == 0) {
                        etVolume.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "体积必须大于0");
                    } else {
                        etVolume.setBackgroundResource(R.drawable.back_et_radius_4);
                    }
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            // A fifth decimal rolls back: "1.23456" after "1.2345" restores
                            // "1.2345".
                            if (split[1].length() > 4) {
                                String volume = lastVolume;
                                etVolume.setText(volume);
                                etVolume.setSelection(volume.length());
                            }
                        }
                    }

                } catch (NumberFormatException unused) {
                    if (!flag) {
                        String volume = lastVolume;
                        etVolume.setText(volume);
                        etVolume.setSelection(volume.length());
                    }
                }
            }
        });
        // Weight allows two decimals and caps at 999999.99. Zero is kept but flagged, and clearing
        // the field resets the shown total through resetTotalFee.
        etWeight.addTextChangedListener(new TextWatcher() {
            private String lastWeight = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastWeight = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean flag = "".equals(s.toString().trim());
                try {
                    Double.parseDouble(s.toString());
                    // Scale readings from getWeight pass through this watcher as well, so they are
                    // capped and checked the same way.
                    if (Double.parseDouble(s.toString()) > 999999.99) {
                        etWeight.setText("999999.99");
                        etWeight.setSelection(9);
                        etWeight.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "实际最大为999999.99");
                        return;
                    } else if (Double.parseDouble(s.toString()) == 0) {
                        etWeight.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "实际重量必须大于0");
                    } else {
                        etWeight.setBackgroundResource(R.drawable.back_et_radius_4);
                    }
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            if (split[1].length() > 2) {
                                String weight = lastWeight;
                                etWeight.setText(weight);
                                etWeight.setSelection(weight.length());
                            }
                        }
                    }

                } catch (NumberFormatException unused) {
                    if (!flag) {
                        String weight = lastWeight;
                        etWeight.setText(weight);
                        etWeight.setSelection(weight.length());
                    } else {
                        resetTotalFee();
                    }
                }
            }
        });
        // Count is the only numeric watcher here without a rollback; it relies on
        // Integer.parseInt, so it expects digits only.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    resetTotalFee();

                } else {
                    // Typing "0" resets the total and empties the field. The setText("") call
                    // fires this watcher again, which resets the total a second time.
                    if (s.toString().equals("0")) {
                        resetTotalFee();

                        etCount.setText("");
                    } else if (Integer.parseInt(s.toString()) > 9999) {
                        etCount.setText("9999");
                        etCount.setSelection(4);
                        etCount.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "总件数最大为9999");
                    } else {
                        etCount.setBackgroundResource(R.drawable.back_et_radius_4);
                    }
                }


            }
        });
    }

    /**
     * Loads the address records waiting for this screen. Type "1" records fill the recipient views
     * and all others the sender views, and each record then goes to postGis. A failed request
     * leaves both sides empty.
     */
    private void initAddress() {
        DispatchRequestCenter.getWaitQuickBillingAddress(QuickBillingActivity.this, new DispatchCallback<List<BooksAddressInfo>>() {
            @Override
            public void result(boolean isSuccess, String message, int code, List<BooksAddressInfo> data) {
                if (!isSuccess) {
                    return;
                }
                for (BooksAddressInfo kd : data) {
                    if (kd.getCustomerType().equals("1")) {
                        /*收件人*/
                        tvRecipientName.setText(kd.getCustomerName());
                        // A non-empty SMS phone is masked to its first three and last four of
                        // eleven characters, so "12345678901" shows "123****8901". This needs at
                        // least 11 characters; otherwise the plain phone is shown.
                        tvRecipientPhone.setText(!TextUtils.isEmpty(kd.getPhoneSms()) ? kd.getPhoneSms().substring(0, 3) + "****" + kd.getPhoneSms().substring(7, 11) : kd.getPhone());
                        // If the full address does not already contain province+city+county, that
                        // prefix is added and written back into the record. For example "A省",
                        // "B市", "C区" with "D路1号" becomes "A省B市C区D路1号", which is what GIS and save
                        // then use.
                        if (kd.getFullAddress().contains(kd.getProvinceName() + kd.getCityName() + kd.getCountyName()))
                            tvRecipientAddress.setText(kd.getFullAddress());
                        else {
                            tvRecipientAddress.setText(kd.getProvinceName() + kd.getCityName() + kd.getCountyName() + kd.getFullAddress());
                            kd.setFullAddress(kd.getProvinceName() + kd.getCityName() + kd.getCountyName() + kd.getFullAddress());

                        }
                        tvRecipientPhone.setVisibility(View.VISIBLE);
                        tvRecipientAddress.setVisibility(View.VISIBLE);
                        recipientBooksAddressInfo = kd;
                        postGis(recipientBooksAddressInfo.getFullAddress(), recipientBooksAddressInfo.getCustomerType());

                    } else {
                        /*寄件人*/
                        tvSenderName.setText(kd.getCustomerName());
                        tvSenderPhone.setText(!TextUtils.isEmpty(kd.getPhoneSms()) ? kd.getPhoneSms().substring(0, 3) + "****" + kd.getPhoneSms().substring(7, 11) : kd.getPhone());
                        if (kd.getFullAddress().contains(kd.getProvinceName() + kd.getCityName() + kd.getCountyName()))
                            tvSenderAddress.setText(kd.getFullAddress());
                        else {
                            tvSenderAddress.setText(kd.getProvinceName() + kd.getCityName() + kd.getCountyName() + kd.getFullAddress());
                            kd.setFullAddress(kd.getProvinceName() + kd.getCityName() + kd.getCountyName() + kd.getFullAddress());

                        }
                        tvSenderPhone.setVisibility(View.VISIBLE);
                        tvSenderAddress.setVisibility(View.VISIBLE);
                        senderBooksAddressInfo = kd;
                        postGis(senderBooksAddressInfo.getFullAddress(), senderBooksAddressInfo.getCustomerType());
                    }
                }
            }
        });
    }

    /**
     * Sends one address to the GIS lookup with the current time and the two fixed customer-match
     * arguments. customerType picks which side's record and GisModelInfo the answer fills. An
     * answer without a full address changes nothing.
     */
    private void postGis(String fullAddress, String customerType) {
        String date = DateUtil.getDateTime(new Date());
        // A boxed zero used to clear the isSelect flags of the shipping list below.
        Integer zero = 0;
        DispatchRequestCenter.getWaitAnalysisList(QuickBillingActivity.this,
                fullAddress,
                "0",
                date,
                itemCustomerCode,
                contractLogisticsMatchType,
                new DispatchCallback<GisModelInfo>() {
                    @Override
                    public void result(boolean isSuccess, String message, int code, GisModelInfo data) {
                        if (!isSuccess) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getFullAddress())) {
                            // The recipient side takes the local site id from preferences, not
                            // from the GIS answer. Then postIsWuSanLing runs, which needs that id.
                            if (customerType.equals("1")) {
                                /*收件人*/
                                recipientBooksAddressInfo.setMatchSiteId(PrefTool.getString(QuickBillingActivity.this, "siteId", "0"));
                                recipientGisInfo = data;
                                postIsWuSanLing();
                            } else {
                                /*寄件人*/
                                senderBooksAddressInfo.setMatchSiteId(data.getFirstSiteId());
                                senderGisInfo = data;
                                // Two specific address customer codes only trigger informational
                                // toasts; they do not change any selection.
                                if (data.getAddressCustomerCode() != null) {
                                    if (data.getAddressCustomerCode().equals("2893")) {
                                        ToastUtil.showToast(QuickBillingActivity.this, "该单为temu订单项目，该地址由【" + (data.getFirstSiteName() == null ? "" : data.getFirstSiteName()) + "】指定派送");
                                    }
                                }
                                if (data.getAddressCustomerCode() != null) {
                                    if (data.getAddressCustomerCode().equals("2806")) {
                                        ToastUtil.showToast(QuickBillingActivity.this, "该单为得物单号，系统已匹配真实地址");

                                    }
                                }
                                // The door-lift check searches both special-area lists together.
                                List<SpecialChargeArea> specialChargeAreas = new ArrayList<>();
                                specialChargeAreas.clear();
                                specialChargeAreas.addAll(data.getSpecialChargeArea());
                                specialChargeAreas.addAll(data.getSpecialArea());
                                // The door-lift marker starts hidden. It shows only when a merged
                                // entry's id equals the address's special-area id and that entry
                                // has pickUpDoorFlag 1. Its visibility is the flag the shipping
                                // dialog checks before allowing 门口自提.
                                tvIsDoorLift.setVisibility(View.GONE);
                                if (data.getAddressSpecialArea() != null) {
                                    if (!TextUtils.isEmpty(data.getAddressSpecialArea().getId())) {
                                        for (SpecialChargeArea specialChargeArea : specialChargeAreas) {
                                            if (specialChargeArea.getSpecialId().equals(data.getAddressSpecialArea().getId())) {
                                                if (specialChargeArea.getPickUpDoorFlag() == 1) {
                                                    tvIsDoorLift.setVisibility(View.VISIBLE);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // If 门口自提 is selected but not allowed here, the selection falls
                                // back to the entry at index 1 of the shipping list. That needs at
                                // least two entries and a non-null selectShippingMethod.
                                if (tvIsDoorLift.getVisibility() == View.GONE) {
                                    if (TextUtils.equals(selectShippingMethod.getDictName(), "门口自提")) {
                                        ToastUtil.showToast(QuickBillingActivity.this, "该地址不支持门口自提");
                                        for (ChildrenType children : shippingMethodLists) {
                                            children.setIsSelect(zero);
                                        }
                                        shippingMethodLists.get(1).setIsSelect(1);
                                        tvShippingMethod.setText(shippingMethodLists.get(1).getDictName());
                                        selectShippingMethod.setDictName(shippingMethodLists.get(1).getDictName());
                                        selectShippingMethod.setDictId(shippingMethodLists.get(1).getDictId());
                                    }
                                }
                                // A new sender site can change the settlement weight, so it is
                                // recalculated here.
                                postCalcWeight();
                            }
                        }
                    }
                });
    }

    /**
     * The right title button opens the drafts list through onClick.
     */
    public void initTitle() {
        titleText.setText("快速开单");
        rightTitleButton.setVisibility(View.VISIBLE);
    }

    /**
     * Routes every bound click. Address pickers and editors return through onActivityResult,
     * option rows open list dialogs, and the save button runs validation and then
     * saveQuickBilling.
     */
    @OnClick({R.id.left_title_button, R.id.right_title_button, R.id.tv_sender_address_info, R.id.tv_recipient_address_info, R.id.ll_good_type, R.id.ll_shipping_method, R.id.ll_pick_goods_mode, R.id.ll_pay_mode, R.id.ll_sms_mode, R.id.ll_add_service, R.id.ll_site_vip, R.id.ll_open_calc, R.id.ll_sender_address, R.id.ll_recipient_address, R.id.quick_billing_fee_detailed, R.id.tv_bluetooth_scale, R.id.tv_save_quick_billing, R.id.tv_calc, R.id.tv_quick_bulling_receipt, R.id.tv_quick_billing_packing, R.id.tv_quick_billing_insured, R.id.tv_user_info, R.id.iv_cv, R.id.btn_query_text, R.id.cb_fragile_false, R.id.cb_fragile_true})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sender_address_info: {
                // Opens the address picker for customerType 1; its result under
                // REQUEST_CODE_SENDER lands in the recipient views.
                Intent intent = new Intent(QuickBillingActivity.this, SelectBillingAddressActivity.class);
                intent.putExtra("customerType", 1);
                startActivityForResult(intent, REQUEST_CODE_SENDER);
            }
            break;
            case R.id.tv_recipient_address_info: {
                // Opens the address picker for customerType 2; its result under
                // REQUEST_CODE_RECIPIENT lands in the sender views.
                Intent intent = new Intent(QuickBillingActivity.this, SelectBillingAddressActivity.class);
                intent.putExtra("customerType", 2);
                startActivityForResult(intent, REQUEST_CODE_RECIPIENT);
            }
            break;
            case R.id.ll_sender_address: {
                // Opens the editor on the type-1 record shown in the recipient views; the result
                // comes back under REQUEST_CODE_SENDER.
                Intent intent = new Intent(QuickBillingActivity.this, AddBillingAddressActivity.class);
                intent.putExtra("customerType", 1);
                intent.putExtra("optionType", 2);
                intent.putExtra("booksAddressInfo", recipientBooksAddressInfo);
                startActivityForResult(intent, REQUEST_CODE_SENDER);
            }
            break;
            case R.id.ll_recipient_address: {
                // Opens the editor on the record shown in the sender views, with customerType 2;
                // the result comes back under REQUEST_CODE_RECIPIENT.
                Intent intent = new Intent(QuickBillingActivity.this, AddBillingAddressActivity.class);
                intent.putExtra("customerType", 2);
                intent.putExtra("optionType", 2);
                intent.putExtra("booksAddressInfo", senderBooksAddressInfo);
                startActivityForResult(intent, REQUEST_CODE_RECIPIENT);
            }
            break;
            case R.id.tv_calc:  /*尺寸重量计算弹窗*/
                initCalcDialog();
                break;
            case R.id.right_title_button: /*草稿箱*/
                startActivityForResult(new Intent(QuickBillingActivity.this, DraftsQuickBillingInfoActivity.class), REQUEST_CODE_DRAFTS);
                break;
            case R.id.left_title_button: /*返回，可保存草稿*/
                // Without a bill number the screen closes without asking. Otherwise the operator
                // chooses between saving a draft and closing, or just closing.
                if (TextUtils.isEmpty(etBillNumber.getText().toString()))
                    finish();
                else
                    MyDialog.showDialogWithTitle("温馨提示", "是否保留当前内容到草稿箱", "确定", "取消", this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each selection is stored as Gson JSON; a null selection
                                    // serializes to "null", which fromJson turns back into null on
                                    // restore.
                                    DraftsQuickInfoModel draftsQuickInfoModel = new DraftsQuickInfoModel();
                                    Gson gson = new Gson();
                                    draftsQuickInfoModel.setRecipientBooksAddressInfo(gson.toJson(recipientBooksAddressInfo));
                                    draftsQuickInfoModel.setSenderBooksAddressInfo(gson.toJson(senderBooksAddressInfo));
                                    draftsQuickInfoModel.setSelectWaresType(gson.toJson(selectWaresType));
                                    draftsQuickInfoModel.setSelectPickGoodsMode(gson.toJson(selectPickGoodsMode));
                                    draftsQuickInfoModel.setSelectServicesType(gson.toJson(selectServicesType));
                                    draftsQuickInfoModel.setSelectSmsMode(gson.toJson(selectSmsMode));
                                    draftsQuickInfoModel.setSelectShippingMethod(gson.toJson(selectShippingMethod));
                                    draftsQuickInfoModel.setSelectSelfMethod(gson.toJson(selectSelfMethod));
                                    draftsQuickInfoModel.setSelectPayMode(gson.toJson(selectPayMode));
                                    draftsQuickInfoModel.setSelectSiteVip(gson.toJson(selectSiteVip));
                                    draftsQuickInfoModel.setSelectOpenCalc(gson.toJson(selectOpenCalc));
                                    draftsQuickInfoModel.setSelectAddService(gson.toJson(selectAddService));
                                    draftsQuickInfoModel.setEtBillNumber(etBillNumber.getText().toString().trim());
                                    draftsQuickInfoModel.setEtGoodName(etGoodName.getText().toString().trim());
                                    draftsQuickInfoModel.setEtPackageType(etPackageType.getText().toString().trim());
                                    draftsQuickInfoModel.setEtWeight(etWeight.getText().toString().trim());
                                    draftsQuickInfoModel.setEtVolume(etVolume.getText().toString().trim());
                                    draftsQuickInfoModel.setEtCount(etCount.getText().toString().trim());
                                    draftsQuickInfoModel.setEtFreight(etFreight.getText().toString().trim());
                                    draftsQuickInfoModel.setEtGoodCost(etGoodCost.getText().toString().trim());
                                    draftsQuickInfoModel.setEtDescribe(etDescribe.getText().toString().trim());
                                    draftsQuickInfoModel.setEtCollectionDelivery(etCollectionDelivery.getText().toString().trim());
                                    draftsQuickInfoModel.setTvReceiptType(tvReceiptType.getText().toString().trim());
                                    // Fragile is stored as "1" or an empty string, and restore
                                    // treats anything but "1" as not fragile.
                                    draftsQuickInfoModel.setIsFragile(cbFragileTrue.isChecked() ? "1" : "");
                                    // "1" records that the bill number is an electronic one (field
                                    // disabled); restore uses it to disable the field again.
                                    draftsQuickInfoModel.setElectronicFlag(etBillNumber.isEnabled() ? "0" : "1");
                                    draftsQuickInfoModel.setSaveTime(DateUtil.getDateTime(new Date()));


                                    // One draft per bill number: an existing row is updated, a new
                                    // number is inserted. The screen closes only if the write
                                    // reports success.
                                    if (TextUtils.isEmpty(DraftsQuickDataDB.selectEtBillNumber(etBillNumber.getText().toString().trim()))) {
                                        if (DraftsQuickDataDB.insertData(draftsQuickInfoModel)) {
                                            finish();
                                        }
                                    } else {
                                        if (DraftsQuickDataDB.updateData(draftsQuickInfoModel)) {
                                            finish();
                                        }
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }
                    );
                break;
            case R.id.tv_bluetooth_scale: /*绑定蓝牙弹窗*/
                // Without an adapter the device has no Bluetooth. A disabled adapter triggers the
                // system enable request; no branch of onActivityResult handles code 0x2, so the
                // button must be tapped again once Bluetooth is on.
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter == null) {
                    ToastUtil.showToast(QuickBillingActivity.this, "当前设备不支持蓝牙");
                    return;
                }
                if (!defaultAdapter.isEnabled()) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 0x2);
                    return;
                } else {
                    init();
                }
                break;
            case R.id.tv_save_quick_billing: /*开单*/
                if (checkoutQuickBilling()) {
                    saveQuickBilling();
                }
                break;

            case R.id.tv_quick_bulling_receipt:
                // The receipt dialog is built once and reused with the current bill number each
                // time.
                String orderNo = etBillNumber.getText().toString();
                if (receiptDialog == null) {
                    @SuppressLint("InflateParams") View view1 = getLayoutInflater().inflate(R.layout.receipt_dialog, null);
                    receiptDialog = new ReceiptDialog(QuickBillingActivity.this, view1, orderNo);
                } else {
                    receiptDialog.setOrderNo(orderNo);
                }
                receiptDialog.showWithCallback((type, number, re_signRequirement, signRequirementRemark, returnRequirement, returnRequirementRemark) -> {
                    tvReceiptType.setText(type);
                    Log.d("回单类型 = " + type + ",回单号 = " + number + ",签字要求 = " + re_signRequirement + ",签字要求备注 = " + signRequirementRemark
                            + ",返回要求 = " + returnRequirement + ",返回要求备注 = " + returnRequirementRemark);
                    receiptNo = number;
                    // The receipt type text maps to a radio code: 纸质/纸质 is "0", 电子/纸质 "1", 纸质/电子
                    // "2", and any other text "3".
                    if (TextUtils.equals(type, "纸质/纸质")) {
                        receiptRadioType = "0";
                    } else if (TextUtils.equals(type, "电子/纸质")) {
                        receiptRadioType = "1";
                    } else if (TextUtils.equals(type, "纸质/电子")) {
                        receiptRadioType = "2";
                    } else {
                        receiptRadioType = "3";
                    }
                });
                break;
            case R.id.tv_quick_billing_packing: /*包装说明*/
                MyDialog.showDialogWithWebView(HTML_PACKING, "包装说明", this);
                break;
            case R.id.tv_quick_billing_insured: /*保价范围*/
                MyDialog.showDialogWithWebView(HTML_INSURED, "保价范围", this);
                break;
            case R.id.quick_billing_fee_detailed: /*费用明细*/
                // The fee-detail dialog is created once and receives mHandler. Each open shows the
                // latest fee list and total.
                if (costInfoDialog == null) {
                    @SuppressLint("InflateParams") View cost = getLayoutInflater().inflate(R.layout.cost_info_dialog, null);
                    costInfoDialog = new CostInfoDialog(this, cost, mHandler);
                }
                costInfoDialog.show();
                costInfoDialog.setData(feeShowModels, totalFee);
                break;
            case R.id.ll_good_type: /*物品类型*/
                initGoodTypeDialog();
                break;
            case R.id.ll_pick_goods_mode: /*服务方式*/
                initPickGoodsModeDialog();

                break;
            case R.id.ll_shipping_method:/*发货方式*/
                initShippingMethodDialog();
                break;
            case R.id.ll_pay_mode: /*支付类型*/
                initPayModeDialog();
                break;
            case R.id.ll_site_vip: /*网点Vip*/
                initSiteVipDialog();
                break;
            case R.id.ll_open_calc: /*开箱清点*/
                initOpenCalcDialog();
                break;
            case R.id.ll_sms_mode: /*签收短信*/
                initSmsModeDialog();
                break;
            case R.id.ll_add_service: /*增值类型*/
                initAddServiceDialog();
                break;
            case R.id.tv_user_info: /*用户银行卡信息*/
                // Needs the record shown in the recipient views, whose SMS phone is used to look
                // up bank accounts. The PaymentDialog is built on the first open and reused.
                if (recipientBooksAddressInfo == null) {
                    return;
                }
                String phone = recipientBooksAddressInfo.getPhoneSms();
                if (paymentDialog == null) {
                    @SuppressLint("InflateParams") View paymentView = getLayoutInflater().inflate(R.layout.payment_behalf_dialog, null);
                    paymentDialog = new PaymentDialog(this, paymentView, phone);
                }
                paymentDialog.show();
                DispatchRequestCenter.getUserBankList(phone, (isSuccess, message, code, data) -> {
                    // A failed or empty account list leaves the dialog open without rows, and the
                    // cod* fields keep their earlier values.
                    if (!isSuccess || data == null || data.size() <= 0) {
                        return;
                    }
                    paymentDialog.setData(data, (codAccountCode, codBankName, codAccountName, codAccountType) -> {
                        this.codAccountName = codAccountName;
                        this.codBankName = codBankName;
                        this.codAccountCode = codAccountCode;
                        this.codAccountType = codAccountType;
                    });
                });
                break;
            case R.id.btn_query_text:
                // While an electronic number is in place, this button clears it and re-enables
                // typing. Otherwise it fetches one, showing the terms dialog first unless the
                // pda_elec_desc preference is true.
                if (!etBillNumber.isEnabled()) {
                    etBillNumber.setEnabled(true);
                    etBillNumber.setText("");
                } else {
                    boolean elect_desc = PrefTool.getBoolean(this, "pda_elec_desc", false);
                    if (!elect_desc) {
                        MyDialog.showDialogWithCheckBox("电子面单契约条款", this, getString(R.string.elect_desc), v -> {
                            getEcEwbNo();
                        });
                        return;
                    }
                    getEcEwbNo();
                }
                break;
            case R.id.cb_fragile_false:
                // The two checkboxes behave as one choice: each click unchecks the other, checks
                // itself and asks for a new fee.
                cbFragileTrue.setChecked(false);
                cbFragileFalse.setChecked(true);
                startCalcFee();
                break;

            case R.id.cb_fragile_true:
                cbFragileFalse.setChecked(false);
                cbFragileTrue.setChecked(true);
                startCalcFee();
                break;

            case R.id.iv_cv:
                // Copies the trimmed bill number as plain text; an empty number only shows a
                // toast.
                if (TextUtils.isEmpty(etBillNumber.getText().toString().trim())) {
                    ToastUtil.showToast(this, "单号为空不能复制");
                } else {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", etBillNumber.getText().toString().trim());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showToast(this, "复制成功");
                }
                break;
        }
    }

    /**
     * Asks for an electronic bill number behind the spinner. On success the number is written, the
     * field is locked, and the number is checked with typeInput "1".
     */
    private void getEcEwbNo() {
        checkDialog("网络请求中").show();
        DispatchRequestCenter.getEcEwbNo(QuickBillingActivity.this, (isSuccess, message, code, data) -> {
            dismissProgressDialog();
            if (!isSuccess) {
                ToastUtil.showToast(QuickBillingActivity.this, message);
            } else {
                etBillNumber.setText(data);
                // The text is set while the field is still enabled, so the bill-number watcher
                // judges it; disabling afterwards makes checkoutBilling send "1".
                etBillNumber.setEnabled(false);
                checkoutBilling(data);
            }
        });
    }

    /**
     * Returns the one shared spinner: it is created on the first call and only its message changes
     * on later calls. Callers must show it themselves.
     */
    private ProgressDialog checkDialog(String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(title);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The window type is set to the system alert type, so the spinner window is not an
            // ordinary activity dialog.
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            progressDialog.setMessage(title);
        }

        return progressDialog;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Checks the form in a fixed order; the first failed check shows its toast and returns false,
     * so only one problem is reported per tap.
     */
    private boolean checkoutQuickBilling() {

        if (TextUtils.isEmpty(etBillNumber.getText().toString().trim())) {
            ToastUtil.showToast(this, "运单号不能为空");
            return false;
        }
        // Only the master-bill pattern passes here, although the field's watcher also accepts
        // son-bill text.
        if (!RegexTool.isMasterBill(etBillNumber.getText().toString().trim(), this)) {
            ToastUtil.showToast(this, "运单号格式不对");
            return false;
        }
        if (TextUtils.isEmpty(etGoodName.getText().toString().trim())) {
            ToastUtil.showToast(this, "物品名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvGoodsType.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择物品类型");
            return false;
        }

        if (TextUtils.isEmpty(etPackageType.getText().toString().trim())) {
            ToastUtil.showToast(this, "包装类型不能为空");
            return false;
        }
        // The numeric parses rely on the field watchers, which keep these fields numeric or blank;
        // blank is caught by the isEmpty test first.
        if (TextUtils.isEmpty(etWeight.getText().toString().trim()) || Double.parseDouble(etWeight.getText().toString().trim()) == 0) {
            ToastUtil.showToast(this, "实际重量不能为空");

            return false;
        }
        if (TextUtils.isEmpty(etVolume.getText().toString().trim()) || Double.parseDouble(etVolume.getText().toString().trim()) == 0) {
            ToastUtil.showToast(this, "体积不能为空");

            return false;
        }
        if (TextUtils.isEmpty(etCount.getText().toString().trim()) || Integer.parseInt(etCount.getText().toString().trim()) == 0) {
            ToastUtil.showToast(this, "总件数不能为空");

            return false;
        }
        if (TextUtils.isEmpty(etGoodCost.getText().toString().trim()) || Double.parseDouble(etGoodCost.getText().toString().trim()) == 0) {
            ToastUtil.showToast(this, "物品申明价值不能为空");

            return false;
        }
        // Freight is required and must be non-zero only when the payment mode is 到付.
        if (selectPayMode.getDictName().equals("到付")) {
            if (TextUtils.isEmpty(etFreight.getText().toString().trim()) || Double.parseDouble(etFreight.getText().toString().trim()) == 0) {
                ToastUtil.showToast(this, "到付运费不能为空");

                return false;
            }
        }
        // With the 代收货款 service the amount must be at least 300: 299.99 is refused and 300 passes.
        if (selectAddService.getDictName().equals("代收货款")) {
            if (TextUtils.isEmpty(etCollectionDelivery.getText().toString().trim()) || Double.parseDouble(etCollectionDelivery.getText().toString().trim()) == 0) {
                ToastUtil.showToast(this, "代收货款不能为空");

                return false;
            } else {
                if (Double.parseDouble(etCollectionDelivery.getText().toString().trim()) < 300) {
                    ToastUtil.showToast(this, "代收货款必须大于等于300元");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the value-added service list dialog. Each list dialog in this class follows this
     * pattern: a recycler capped at 65% of the screen height inside a cancelable BottomDialog,
     * whose row click clears every isSelect flag, marks the chosen row and copies its name and id
     * into the select object.
     */
    private void initAddServiceDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, addServiceLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1280-pixel-high screen the list is capped at (int) 832 pixels.
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        // This local dialog shadows the bottomDialog field, so handler message 2 and the keyboard
        // listener do not act on it.
        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("增值服务");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : addServiceLists) {
                    children.setIsSelect(zero);
                }
                addServiceLists.get(position).setIsSelect(1);
                tvAddService.setText(addServiceLists.get(position).getDictName());
                selectAddService.setDictName(addServiceLists.get(position).getDictName());
                selectAddService.setDictId(addServiceLists.get(position).getDictId());
                // 无 greys out and disables the bank-account button and hides the COD block. A
                // hidden block makes saving skip the COD check and send a COD charge of "0.0"; any
                // other choice turns both back on.
                if (addServiceLists.get(position).getDictName().equals("无")) {
                    tvUserInfo.setTextColor(Color.parseColor("#ff666666"));
                    tvUserInfo.setBackgroundResource(R.drawable.back_btn_billing_address_grey);
                    tvUserInfo.setEnabled(false);
                    llCollectionDelivery.setVisibility(View.GONE);
                } else {
                    tvUserInfo.setTextColor(Color.parseColor("#ffffffff"));
                    tvUserInfo.setBackgroundResource(R.drawable.back_btn_billing_address);
                    tvUserInfo.setEnabled(true);
                    llCollectionDelivery.setVisibility(View.VISIBLE);
                }
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Builds the delivery-method dialog. Its rows come from the shipping list when the service
     * mode is 派送, and from the self-pickup list otherwise. The click handler applies the same
     * test, so both agree on which list the position indexes.
     */
    private void initShippingMethodDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter;
        if (selectPickGoodsMode.getDictName().equals("派送")) {
            adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, shippingMethodLists);
        } else {
            adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, selfMethodLists);
        }
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("送货方式");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                if (selectPickGoodsMode.getDictName().equals("派送")) {
                    // 门口自提 is refused while the door-lift marker is hidden. The dialog closes and
                    // the earlier choice stays.
                    if (shippingMethodLists.get(position).getDictName().equals("门口自提")) {
                        if (tvIsDoorLift.getVisibility() == View.GONE) {
                            ToastUtil.showToast(QuickBillingActivity.this, "该地址不支持门口自提");
                            bottomDialog.dismiss();
                            return;
                        }
                    }
                    for (ChildrenType children : shippingMethodLists) {
                        children.setIsSelect(zero);
                    }
                    shippingMethodLists.get(position).setIsSelect(1);
                    // A delivery choice updates selectShippingMethod, which the save model sends
                    // as the delivery way and the shipping method.
                    selectShippingMethod.setDictName(shippingMethodLists.get(position).getDictName());
                    selectShippingMethod.setDictId(shippingMethodLists.get(position).getDictId());
                    tvShippingMethod.setText(shippingMethodLists.get(position).getDictName());
                } else {
                    // 中心自提 waits for a confirm dialog before changing anything. Other self-pickup
                    // choices apply at once. Self-pickup choices update only selectSelfMethod, and
                    // selectShippingMethod keeps its last value.
                    if (selfMethodLists.get(position).getDictName().equals("中心自提")) {
                        MyDialog.showDialogWithTitle("提示", "确定选择中心自提？", "确定", "取消", QuickBillingActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                for (ChildrenType children : selfMethodLists) {
                                    children.setIsSelect(zero);
                                }
                                selfMethodLists.get(position).setIsSelect(1);
                                tvShippingMethod.setText(selfMethodLists.get(position).getDictName());
                                selectSelfMethod.setDictName(selfMethodLists.get(position).getDictName());
                                selectSelfMethod.setDictId(selfMethodLists.get(position).getDictId());
                            }
                        }, null);
                    } else {
                        for (ChildrenType children : selfMethodLists) {
                            children.setIsSelect(zero);
                        }
                        selfMethodLists.get(position).setIsSelect(1);
                        tvShippingMethod.setText(selfMethodLists.get(position).getDictName());
                        selectSelfMethod.setDictName(selfMethodLists.get(position).getDictName());
                        selectSelfMethod.setDictId(selfMethodLists.get(position).getDictId());
                    }
                }
                // The list closes right away, even while the 中心自提 confirm dialog is still open.
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Builds the payment-mode dialog. The chosen mode decides whether freight is required at save
     * time and whether leaving the freight field runs the arrive-pay check.
     */
    private void initPayModeDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, payModeLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("支付类型");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : payModeLists) {
                    children.setIsSelect(zero);
                }
                payModeLists.get(position).setIsSelect(1);
                selectPayMode.setDictName(payModeLists.get(position).getDictName());
                selectPayMode.setDictId(payModeLists.get(position).getDictId());
                tvPayMode.setText(payModeLists.get(position).getDictName());
                bottomDialog.dismiss();
                // Leaving 到付 clears any red frame the arrive-pay check put on the freight field.
                if (!selectPayMode.getDictName().equals("到付")) {

                    etFreight.setBackgroundResource(R.drawable.back_et_radius_4);
                }
            }
        });
    }
    /**
     * Builds the open-and-count dialog for the two local 否/是 entries. The choice is only shown and
     * stored in selectOpenCalc.
     */
    private void initOpenCalcDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, openCalcLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("开箱清点");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : openCalcLists) {
                    children.setIsSelect(zero);
                }
                openCalcLists.get(position).setIsSelect(1);
                tvOpenCalc.setText(openCalcLists.get(position).getDictName());
                selectOpenCalc.setDictName(openCalcLists.get(position).getDictName());
                selectOpenCalc.setDictId(openCalcLists.get(position).getDictId());
                bottomDialog.dismiss();
            }
        });
    }
    /**
     * Builds the site VIP dialog. The fee and save models read the shown text, where 是 becomes "2"
     * and anything else "0", rather than the entry id.
     */
    private void initSiteVipDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, siteVipLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("网点VIP");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : siteVipLists) {
                    children.setIsSelect(zero);
                }
                siteVipLists.get(position).setIsSelect(1);
                tvSiteVip.setText(siteVipLists.get(position).getDictName());
                selectSiteVip.setDictName(siteVipLists.get(position).getDictName());
                selectSiteVip.setDictId(siteVipLists.get(position).getDictId());
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Builds the SMS notice dialog; the chosen id goes into the save model as the SMS mode.
     */
    private void initSmsModeDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, smsModeLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("签收短信");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : smsModeLists) {
                    children.setIsSelect(zero);
                }
                smsModeLists.get(position).setIsSelect(1);
                tvSmsMode.setText(smsModeLists.get(position).getDictName());
                selectSmsMode.setDictName(smsModeLists.get(position).getDictName());
                selectSmsMode.setDictId(smsModeLists.get(position).getDictId());
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Builds the service-mode dialog. Changing the mode does not clear any delivery choice; it
     * only redisplays the flagged entry of the list that the new mode uses.
     */
    private void initPickGoodsModeDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingDataSelectAdapter adapter = new QuickBillingDataSelectAdapter(R.layout.item_service_info, pickGoodsModeLists);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("服务方式");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                int zero = 0;
                for (ChildrenType children : pickGoodsModeLists) {
                    children.setIsSelect(zero);
                }
                pickGoodsModeLists.get(position).setIsSelect(1);
                tvPickGoodsMode.setText(pickGoodsModeLists.get(position).getDictName());
                selectPickGoodsMode.setDictName(pickGoodsModeLists.get(position).getDictName());
                selectPickGoodsMode.setDictId(pickGoodsModeLists.get(position).getDictId());
                // With 派送 the shipping text shows the flagged shipping entry, otherwise the
                // flagged self-pickup entry. If no entry is flagged, the text keeps its old value.
                if (pickGoodsModeLists.get(position).getDictName().equals("派送")) {
                    for (ChildrenType children : shippingMethodLists) {
                        if (children.getIsSelect() == 1) {
                            tvShippingMethod.setText(children.getDictName());
                            break;
                        }
                    }

                } else {
                    for (ChildrenType children : selfMethodLists) {
                        if (children.getIsSelect() == 1) {
                            tvShippingMethod.setText(children.getDictName());
                            break;
                        }
                    }
                }

                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Builds the goods-type dialog over the list loaded in initData.
     */
    private void initGoodTypeDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.service_info_dialog, null);
        MyMaxHeightRv rvInfo = (MyMaxHeightRv) view.findViewById(R.id.rv_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        QuickBillingGoodTypeSelectAdapter adapter = new QuickBillingGoodTypeSelectAdapter(R.layout.item_service_info, waresTypeResultList);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        rvInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInfo.setAdapter(adapter);
        GridItemDecoration decoration = new GridItemDecoration(QuickBillingActivity.this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(QuickBillingActivity.this, R.drawable.item_back_divider));
        rvInfo.addItemDecoration(decoration);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        double targetHeightRate = 0.65;
        int height = (int) (screenHeight * targetHeightRate);
        rvInfo.setMaxHeight(height);

        final BottomDialog bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int zero = 0;
                for (WaresTypeResult children : waresTypeResultList) {
                    children.setIsSelect(zero);
                }
                waresTypeResultList.get(position).setIsSelect(1);

                // A fresh object holding only id and name is stored, so later flag changes on the
                // list do not affect the chosen type.
                selectWaresType = new WaresTypeResult();
                selectWaresType.setWaresTypeId(waresTypeResultList.get(position).getWaresTypeId());
                selectWaresType.setWaresTypeName(waresTypeResultList.get(position).getWaresTypeName());
                tvGoodsType.setText(waresTypeResultList.get(position).getWaresTypeName());

                bottomDialog.dismiss();
            }
        });
        tvTitle.setText("物品类型");
    }

    /**
     * Opens the size calculator. Its rows live in the shared static
     * BusinessArrayList.volTwoModels, which is reset here to a single blank row, so each opening
     * starts over.
     */
    private void initCalcDialog() {
        BusinessArrayList.volTwoModels.clear();
        BusinessArrayList.volTwoModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.calc_dialog, null);
        MyMaxHeightRv calcRv = (MyMaxHeightRv) view.findViewById(R.id.calc_rv);
        TextView add = (TextView) view.findViewById(R.id.add);
        TextView calc = (TextView) view.findViewById(R.id.calc);
        ImageView dismiss = (ImageView) view.findViewById(R.id.dismiss);
        final VolTwoAdapter volTwoAdapter = new VolTwoAdapter(QuickBillingActivity.this, R.layout.list_item_calc, BusinessArrayList.volTwoModels);
        LinearLayoutManager manager = new LinearLayoutManager(QuickBillingActivity.this);
        calcRv.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        calcRv.setAdapter(volTwoAdapter);
        // Caps the row list at five rows of 50 dp; at density 2 that is 500 pixels.
        int height = 5 * dp2px(50);
        calcRv.setMaxHeight(height);

        // Stored in the field so handler message 2 can close it after filling volume and count.
        bottomDialog = new BottomDialog(QuickBillingActivity.this, 0, 0, view, R.style.DialogTheme);

        bottomDialog.setCancelable(true);
        bottomDialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 rows; each new blank row is added at the end and scrolled into view.
                if (BusinessArrayList.volTwoModels.size() >= 10) {
                    ToastUtil.showToast(QuickBillingActivity.this, "最多添加10行记录");
                    return;
                }
                BusinessArrayList.volTwoModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
                volTwoAdapter.notifyItemInserted(BusinessArrayList.volTwoModels.size() - 1);
                calcRv.smoothScrollToPosition(BusinessArrayList.volTwoModels.size() - 1);
            }
        });
        calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcModel();
            }
        });
        // Key events on the dialog are passed to the activity's own key handlers, so keys keep
        // working while the calculator is open.
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onKeyUp(keyCode, event);
                } else {
                    return true;
                }
            }
        });

        volTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a row refreshes the whole list. Removing the last row closes the
                // dialog.
                BusinessArrayList.volTwoModels.remove(position);
                volTwoAdapter.notifyDataSetChanged();
                if (BusinessArrayList.volTwoModels.size() == 0) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uses the system display metrics; 50 dp at density 2 gives 100 pixels.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Sums the calculator rows on a worker thread and posts message 2 with the results. Rows (vol
     * 0.5, count 2) and (vol 0.25, count 3) give vol 0.75 and countPrice 5.
     */
    private void calcModel() {
        new Thread() {
            @Override
            public void run() {
                Double vol = 0.0;
                double countPrice = 0;
                boolean isMax = false;
                for (VolModel volModel : BusinessArrayList.volTwoModels) {
                    // isMax is set only when the current time lies strictly between the two time
                    // strings and a row dimension over 100 reaches its limit.
                    if (DateUtil.getLong(DateUtil.getDateTime(new Date())) > DateUtil.getLong(startTimeString) && DateUtil.getLong(DateUtil.getDateTime(new Date())) < DateUtil.getLong(endTimeString) && (DoubleUtil.div(volModel.getVolheight(), 100, 4) >= maxHigh || DoubleUtil.div(volModel.getVollength(), 100, 4) >= maxLength || DoubleUtil.div(volModel.getVolwidth(), 100, 4) >= maxWidth)) {
                        isMax = true;
                    }
                    vol = vol + volModel.getVol();
                    countPrice = countPrice + volModel.getVolprice();
                }
                // The weight limit compares the weight field divided by the total count against
                // maxWeight, under the same time window.
                if (DateUtil.getLong(DateUtil.getDateTime(new Date())) > DateUtil.getLong(startTimeString) && DateUtil.getLong(DateUtil.getDateTime(new Date())) < DateUtil.getLong(endTimeString) && !etWeight.getText().toString().equals("") && DoubleUtil.div(Double.valueOf(etWeight.getText().toString()), countPrice, 4) > maxWeight) {
                    isMax = true;
                }
                Message message;
                Bundle bundle;
                message = new Message();
                message.what = 2;
                bundle = new Bundle();
                bundle.putDouble("vol", vol);
                bundle.putDouble("countPrice", countPrice);
                bundle.putBoolean("isMax", isMax);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Handles the two address results and the drafts result. Address results replace one side's
     * record and run postGis for it; the drafts result rebuilds every field and selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under REQUEST_CODE_SENDER only a customerType "1" record is used; it fills the recipient
        // views and recipientBooksAddressInfo.
        if (requestCode == REQUEST_CODE_SENDER && resultCode == RESULT_OK) {
            BooksAddressInfo booksAddressInfo = (BooksAddressInfo) data.getSerializableExtra("booksAddressInfo");
            if (booksAddressInfo.getCustomerType().equals("1")) {
                /*收件人*/
                tvRecipientName.setText(booksAddressInfo.getCustomerName());
                tvRecipientPhone.setText(!TextUtils.isEmpty(booksAddressInfo.getPhoneSms()) ? booksAddressInfo.getPhoneSms().substring(0, 3) + "****" + booksAddressInfo.getPhoneSms().substring(7, 11) : booksAddressInfo.getPhone());
                if (booksAddressInfo.getFullAddress().contains(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName()))
                    tvRecipientAddress.setText(booksAddressInfo.getFullAddress());
                else {
                    tvRecipientAddress.setText(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName() + booksAddressInfo.getFullAddress());
                    booksAddressInfo.setFullAddress(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName() + booksAddressInfo.getFullAddress());

                }
                tvRecipientPhone.setVisibility(View.VISIBLE);
                tvRecipientAddress.setVisibility(View.VISIBLE);
                recipientBooksAddressInfo = booksAddressInfo;
                postGis(booksAddressInfo.getFullAddress(), recipientBooksAddressInfo.getCustomerType());
            }
        }
        // Under REQUEST_CODE_RECIPIENT only a customerType "2" record is used; it fills the sender
        // views and senderBooksAddressInfo.
        if (requestCode == REQUEST_CODE_RECIPIENT && resultCode == RESULT_OK) {
            BooksAddressInfo booksAddressInfo = (BooksAddressInfo) data.getSerializableExtra("booksAddressInfo");
            if (booksAddressInfo.getCustomerType().equals("2")) {
                tvSenderName.setText(booksAddressInfo.getCustomerName());
                tvSenderPhone.setText(!TextUtils.isEmpty(booksAddressInfo.getPhoneSms()) ? booksAddressInfo.getPhoneSms().substring(0, 3) + "****" + booksAddressInfo.getPhoneSms().substring(7, 11) : booksAddressInfo.getPhone());
                if (booksAddressInfo.getFullAddress().contains(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName()))
                    tvSenderAddress.setText(booksAddressInfo.getFullAddress());
                else {
                    tvSenderAddress.setText(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName() + booksAddressInfo.getFullAddress());
                    booksAddressInfo.setFullAddress(booksAddressInfo.getProvinceName() + booksAddressInfo.getCityName() + booksAddressInfo.getCountyName() + booksAddressInfo.getFullAddress());

                }
                tvSenderPhone.setVisibility(View.VISIBLE);
                tvSenderAddress.setVisibility(View.VISIBLE);
                /*寄件人*/
                senderBooksAddressInfo = booksAddressInfo;
                postGis(booksAddressInfo.getFullAddress(), senderBooksAddressInfo.getCustomerType());
            }
        }
        // Restores a draft. Each stored selection is parsed back and matched to its list by
        // display name, then text fields are filled, and finally postIsWuSanLing runs with the
        // restored inputs.
        if (requestCode == REQUEST_CODE_DRAFTS && resultCode == RESULT_OK) {
            Gson gson = new Gson();
            DraftsQuickInfoModel draftsQuickInfoModel = (DraftsQuickInfoModel) data.getSerializableExtra("draftsQuickInfoModel");
            int zero = 0;
            // A draft saved with no recipient holds "null", which Gson parses to null, so that
            // side is skipped and the current one stays.
            BooksAddressInfo recipientBooksAddressInfo = gson.fromJson(draftsQuickInfoModel.getRecipientBooksAddressInfo(), BooksAddressInfo.class);
            if (recipientBooksAddressInfo != null) {
                if (recipientBooksAddressInfo.getCustomerType().equals("1")) {
                    /*收件人*/
                    tvRecipientName.setText(recipientBooksAddressInfo.getCustomerName());
                    tvRecipientPhone.setText(!TextUtils.isEmpty(recipientBooksAddressInfo.getPhoneSms()) ? recipientBooksAddressInfo.getPhoneSms().substring(0, 3) + "****" + recipientBooksAddressInfo.getPhoneSms().substring(7, 11) : recipientBooksAddressInfo.getPhone());
                    if (recipientBooksAddressInfo.getFullAddress().contains(recipientBooksAddressInfo.getProvinceName() + recipientBooksAddressInfo.getCityName() + recipientBooksAddressInfo.getCountyName()))
                        tvRecipientAddress.setText(recipientBooksAddressInfo.getFullAddress());
                    else {
                        tvRecipientAddress.setText(recipientBooksAddressInfo.getProvinceName() + recipientBooksAddressInfo.getCityName() + recipientBooksAddressInfo.getCountyName() + recipientBooksAddressInfo.getFullAddress());
                        recipientBooksAddressInfo.setFullAddress(recipientBooksAddressInfo.getProvinceName() + recipientBooksAddressInfo.getCityName() + recipientBooksAddressInfo.getCountyName() + recipientBooksAddressInfo.getFullAddress());

                    }
                    tvRecipientPhone.setVisibility(View.VISIBLE);
                    tvRecipientAddress.setVisibility(View.VISIBLE);
                    this.recipientBooksAddressInfo = recipientBooksAddressInfo;
                    postGis(recipientBooksAddressInfo.getFullAddress(), this.recipientBooksAddressInfo.getCustomerType());
                }
            }
            BooksAddressInfo senderBooksAddressInfo = gson.fromJson(draftsQuickInfoModel.getSenderBooksAddressInfo(), BooksAddressInfo.class);
            if (senderBooksAddressInfo != null) {
                if (senderBooksAddressInfo.getCustomerType().equals("2")) {
                    tvSenderName.setText(senderBooksAddressInfo.getCustomerName());
                    tvSenderPhone.setText(!TextUtils.isEmpty(senderBooksAddressInfo.getPhoneSms()) ? senderBooksAddressInfo.getPhoneSms().substring(0, 3) + "****" + senderBooksAddressInfo.getPhoneSms().substring(7, 11) : senderBooksAddressInfo.getPhone());
                    if (senderBooksAddressInfo.getFullAddress().contains(senderBooksAddressInfo.getProvinceName() + senderBooksAddressInfo.getCityName() + senderBooksAddressInfo.getCountyName()))
                        tvSenderAddress.setText(senderBooksAddressInfo.getFullAddress());
                    else {
                        tvSenderAddress.setText(senderBooksAddressInfo.getProvinceName() + senderBooksAddressInfo.getCityName() + senderBooksAddressInfo.getCountyName() + senderBooksAddressInfo.getFullAddress());
                        senderBooksAddressInfo.setFullAddress(senderBooksAddressInfo.getProvinceName() + senderBooksAddressInfo.getCityName() + senderBooksAddressInfo.getCountyName() + senderBooksAddressInfo.getFullAddress());

                    }
                    tvSenderPhone.setVisibility(View.VISIBLE);
                    tvSenderAddress.setVisibility(View.VISIBLE);
                    /*寄件人*/
                    this.senderBooksAddressInfo = senderBooksAddressInfo;
                    postGis(senderBooksAddressInfo.getFullAddress(), this.senderBooksAddressInfo.getCustomerType());
                }
            }
            // Restored selections replace the select objects outright; list entries are flagged by
            // name, so a name missing from the current list leaves all rows unflagged.
            selectWaresType = gson.fromJson(draftsQuickInfoModel.getSelectWaresType(), WaresTypeResult.class);
            if (selectWaresType != null) {
                for (WaresTypeResult children : waresTypeResultList) {
                    children.setIsSelect(zero);
                    if (children.getWaresTypeName().equals(selectWaresType.getWaresTypeName())) {
                        children.setIsSelect(1);
                    }
                }
                tvGoodsType.setText(selectWaresType.getWaresTypeName());
            }
            selectPickGoodsMode = gson.fromJson(draftsQuickInfoModel.getSelectPickGoodsMode(), ChildrenType.class);
            if (selectPickGoodsMode != null) {
                for (ChildrenType children : pickGoodsModeLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectPickGoodsMode.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvPickGoodsMode.setText(selectPickGoodsMode.getDictName());
            }
            selectServicesType = gson.fromJson(draftsQuickInfoModel.getSelectServicesType(), ChildrenType.class);
            if (selectServicesType != null) {
                for (ChildrenType children : servicesTypeLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectServicesType.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvServicesType.setText(selectServicesType.getDictName());
            }

            selectSmsMode = gson.fromJson(draftsQuickInfoModel.getSelectSmsMode(), ChildrenType.class);
            if (selectSmsMode != null) {
                for (ChildrenType children : smsModeLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectSmsMode.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvSmsMode.setText(selectSmsMode.getDictName());
            }

            selectShippingMethod = gson.fromJson(draftsQuickInfoModel.getSelectShippingMethod(), ChildrenType.class);
            if (selectShippingMethod != null) {
                for (ChildrenType children : shippingMethodLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectShippingMethod.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
            }
            selectSelfMethod = gson.fromJson(draftsQuickInfoModel.getSelectSelfMethod(), ChildrenType.class);
            if (selectSelfMethod != null) {
                for (ChildrenType children : selfMethodLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectSelfMethod.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
            }
            // Reads selectPickGoodsMode without a null test, so the draft needs a stored service
            // mode. Its value picks which list's flagged entry becomes the shipping text.
            if (selectPickGoodsMode.getDictName().equals("派送")) {
                for (ChildrenType children : shippingMethodLists) {
                    if (children.getIsSelect() == 1) {
                        tvShippingMethod.setText(children.getDictName());
                        break;
                    }
                }

            } else {
                for (ChildrenType children : selfMethodLists) {
                    if (children.getIsSelect() == 1) {
                        tvShippingMethod.setText(children.getDictName());
                        break;
                    }
                }
            }

            selectPayMode = gson.fromJson(draftsQuickInfoModel.getSelectPayMode(), ChildrenType.class);
            if (selectPayMode != null) {
                for (ChildrenType children : payModeLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectPayMode.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvPayMode.setText(selectPayMode.getDictName());
                if (!selectPayMode.getDictName().equals("到付")) {

                    etFreight.setBackgroundResource(R.drawable.back_et_radius_4);
                }
            }
            selectSiteVip = gson.fromJson(draftsQuickInfoModel.getSelectSiteVip(), ChildrenType.class);
            if (selectSiteVip != null) {
                for (ChildrenType children : siteVipLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectSiteVip.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvSiteVip.setText(selectSiteVip.getDictName());
            }
            selectOpenCalc = gson.fromJson(draftsQuickInfoModel.getSelectOpenCalc(), ChildrenType.class);
            if (selectOpenCalc != null) {
                for (ChildrenType children : openCalcLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectOpenCalc.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvOpenCalc.setText(selectOpenCalc.getDictName());
            }
            selectAddService = gson.fromJson(draftsQuickInfoModel.getSelectAddService(), ChildrenType.class);
            if (selectAddService != null) {
                for (ChildrenType children : addServiceLists) {
                    children.setIsSelect(zero);
                    if (children.getDictName().equals(selectAddService.getDictName())) {
                        children.setIsSelect(1);
                    }
                }
                tvAddService.setText(selectAddService.getDictName());
                if (selectAddService.getDictName().equals("无")) {
                    tvUserInfo.setTextColor(Color.parseColor("#ff666666"));
                    tvUserInfo.setBackgroundResource(R.drawable.back_btn_billing_address_grey);
                    tvUserInfo.setEnabled(false);
                    llCollectionDelivery.setVisibility(View.GONE);
                } else {
                    tvUserInfo.setTextColor(Color.parseColor("#ffffffff"));
                    tvUserInfo.setBackgroundResource(R.drawable.back_btn_billing_address);
                    tvUserInfo.setEnabled(true);
                    llCollectionDelivery.setVisibility(View.VISIBLE);
                }
            }
            // Setting these texts runs each field's watcher, so restored values are checked and
            // capped the same way as typed ones.
            etBillNumber.setText(draftsQuickInfoModel.getEtBillNumber());
            etGoodName.setText(draftsQuickInfoModel.getEtGoodName());
            etPackageType.setText(draftsQuickInfoModel.getEtPackageType());
            etWeight.setText(draftsQuickInfoModel.getEtWeight());
            etVolume.setText(draftsQuickInfoModel.getEtVolume());
            etCount.setText(draftsQuickInfoModel.getEtCount());
            etFreight.setText(draftsQuickInfoModel.getEtFreight());
            etGoodCost.setText(draftsQuickInfoModel.getEtGoodCost());
            etDescribe.setText(draftsQuickInfoModel.getEtDescribe());
            etCollectionDelivery.setText(draftsQuickInfoModel.getEtCollectionDelivery());
            tvReceiptType.setText(draftsQuickInfoModel.getTvReceiptType());
            // A stored "1" checks the fragile box; any other stored value checks the not-fragile
            // box.
            cbFragileTrue.setChecked(draftsQuickInfoModel.getIsFragile().equals("1"));
            cbFragileFalse.setChecked(!draftsQuickInfoModel.getIsFragile().equals("1"));
            // A draft marked electronic ("1") locks the bill field again, which also stops scans
            // from changing it.
            etBillNumber.setEnabled(!draftsQuickInfoModel.getElectronicFlag().equals("1"));
            postIsWuSanLing();

        }

    }

    /**
     * Shows a toast and opens the system location settings as a new task; the user has to come
     * back and tap the scale button again.
     */
    public static final void openGPS(Context context) {
        Toast.makeText(context, "定位功能需要开启定位服务", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断定位服务（GPS或网络）是否开启
     */
    public static final boolean isOPen(final Context context) {
        // Location services count as on when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        // GPS定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位，isProviderEnabled()返回true表示开启
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * Opens the scale dialog only when every permission in the current array is granted. Otherwise
     * it asks, and onRequestPermissionsResult opens the dialog once all are granted.
     */
    private void initPermissions() {
        if (lacksPermission(permissions)) {
            ActivityCompat.requestPermissions(QuickBillingActivity.this, permissions, OPEN_SET_REQUEST_CODE);
        } else {
            initDialog();
        }
    }

    /**
     * Opens the scale connection popup and records "LYC" under blueToothType. Dismissing it
     * unregisters the Bluetooth receiver and clears the stored device address string; key events
     * are forwarded to the activity.
     */
    private void initDialog() {
        PrefTool.setString(this, "blueToothType", "LYC");
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_bluetooth_scale_connect, null);
        BluetoothListPopup bluetoothListPopup = new BluetoothListPopup(QuickBillingActivity.this, 0, 1, view, R.style.DialogTheme);
        bluetoothListPopup.setCancelable(true);
        bluetoothListPopup.show();
        bluetoothListPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The receiver is released only when a Bluetooth instance exists.
                if (Bluetooth.getBluetooth(QuickBillingActivity.this) != null) {
                    Bluetooth.getBluetooth(QuickBillingActivity.this).disReceiver();
                }
                Bluetooth.getBluetooth(QuickBillingActivity.this);
                Bluetooth.devMacAddressTotal = "";
            }
        });
        bluetoothListPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onKeyUp(keyCode, event);
                } else {
                    return true;
                }
            }
        });
        // Makes this activity the target of scale readings; each one arrives in getWeight.
        bluetoothListPopup.setWeight(this);
    }

    /**
     * Returns true as soon as one listed permission is not granted; an empty array returns false.
     */
    public boolean lacksPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(QuickBillingActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * From API 30 on, the scale dialog requires location services to be on and checks the
     * three-permission array. Below it, the array is replaced with coarse and fine location only,
     * and then checked.
     */
    private void init() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isOPen(QuickBillingActivity.this)) {
                initPermissions();
            } else {
                openGPS(QuickBillingActivity.this);
            }
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions = permissionList.toArray(new String[0]);
            initPermissions();
        }
    }

    /**
     * Checks again after every answer. When all permissions are granted the dialog opens. When any
     * is denied nothing more happens until the user taps the scale button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (!lacksPermission(this.permissions)) {
                initDialog();
            }
        }
    }

    /**
     * Adds blur handlers that run the server-side checks and recalculations once the operator
     * leaves a field, instead of on every keystroke.
     */
    private void initEtFocus() {
        etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the weight field records "LYCGB" as the blueToothType preference,
                    // replacing the "LYC" that initDialog writes.
                    PrefTool.setString(QuickBillingActivity.this, "blueToothType", "LYCGB");
                } else {
                    // Blank volume and weight become "0.00" on blur. That text makes their
                    // watchers show the red must-be-above-zero frame and toast.
                    if (etVolume.getText().toString().equals("")) {
                        etVolume.setText("0.00");
                    }
                    if (etWeight.getText().toString().equals("")) {
                        etWeight.setText("0.00");

                    }
                    postIsWuSanLing();

                }
            }
        });
        etVolume.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (etVolume.getText().toString().equals("")) {
                        etVolume.setText("0.00");
                    }
                    postIsWuSanLing();
                } else {
                    // The volume field is also filled with "0.00" when it gains focus while empty.
                    if (etVolume.getText().toString().equals("")) {
                        etVolume.setText("0.00");
                    }

                }
            }
        });
        etGoodName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Goods name is an input of the service-type request, so leaving it re-runs
                    // postIsWuSanLing.
                    postIsWuSanLing();
                }
            }
        });
        etFreight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Under 到付 the freight goes to the arrive-pay check. Otherwise its red frame
                    // is cleared. The fee is recalculated in both cases.
                    if (!selectPayMode.getDictName().equals("到付")) {

                        etFreight.setBackgroundResource(R.drawable.back_et_radius_4);
                    } else {
                        postArrivePayChargeCheck();
                    }
                    startCalcFee();
                }
            }
        });
        etCollectionDelivery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Only checks the amount with the server; saving is left to 开单.
                    if (selectAddService.getDictName().equals("代收货款")) {
                        postCodChargeCheck(false);
                    }
                }
            }
        });
        etPackageType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    startCalcFee();
                }
            }
        });
        etCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // When leaving the count field, a declared value of exactly zero is flagged
                    // red; blank fields are skipped so the parse never sees empty text.
                    if (!etCount.getText().toString().trim().equals("") && !"".equals(etGoodCost.getText().toString()) && Double.parseDouble(etGoodCost.getText().toString().trim()) == 0) {
                        etGoodCost.setBackgroundResource(R.drawable.back_et_radius_4_red);
                        ToastUtil.showToast(QuickBillingActivity.this, "物品申明价值必须大于0");
                    }
                    startCalcFee();
                }
            }
        });
        etGoodCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the declared-value field asks for a new fee because the insured
                    // amount is part of the fee model.
                    startCalcFee();
                }
            }
        });
    }

    /**
     * On a press outside the focused EditText the keyboard closes and all ten inputs lose focus.
     * That fires their blur listeners, so tapping elsewhere is what starts most checks and fee
     * requests.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    closeKeyboard(v);

                    etBillNumber.clearFocus();
                    etGoodName.clearFocus();
                    etPackageType.clearFocus();
                    etWeight.clearFocus();
                    etVolume.clearFocus();
                    etCount.clearFocus();
                    etFreight.clearFocus();
                    etGoodCost.clearFocus();
                    etDescribe.clearFocus();
                    etCollectionDelivery.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events take the same two steps as the default Activity dispatch: the window first,
        // then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Asks the server whether the 530 product applies, but only once weight, volume, goods name
     * and the recipient match site id are all present. Any missing input returns without a
     * request.
     */
    private void postIsWuSanLing() {
        if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
            return;
        }
        if (TextUtils.isEmpty(etVolume.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(etGoodName.getText().toString().trim())) {
            return;
        }
        if (recipientBooksAddressInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(recipientBooksAddressInfo.getMatchSiteId())) {
            return;
        }
        DispatchRequestCenter.isWuSanLing(QuickBillingActivity.this,
                DateUtil.getDateTime(new Date()),
                etWeight.getText().toString().trim(),
                etVolume.getText().toString().trim(),
                recipientBooksAddressInfo.getMatchSiteId(),
                etGoodName.getText().toString().trim(),
                new DispatchCallback<String>() {
                    @Override
                    public void result(boolean isSuccess, String message, int code, String data) {
                        if (isSuccess) {
                            // A "true" answer selects 530产品 as the service type, so postCalcWeight
                            // sends its id as the product type.
                            if (data.equals("true")) {
                                for (ChildrenType children : servicesTypeLists) {
                                    children.setIsSelect(0);
                                    if (children.getDictName().equals("530产品")) {
                                        children.setIsSelect(1);
                                        tvServicesType.setText(children.getDictName());
                                        selectServicesType = new ChildrenType();
                                        selectServicesType.setDictName(children.getDictName());
                                        selectServicesType.setDictId(children.getDictId());
                                    }
                                }
                            }
                            // Every successful answer continues with postCalcWeight; a failed
                            // request stops here.
                            postCalcWeight();
                        }
                    }
                });
    }

    /**
     * Checks the 到付 freight with the server against the sender record's match site id. A failed
     * check shows the server's message and a red freight frame; a pass changes nothing.
     */
    private void postArrivePayChargeCheck() {
        if (TextUtils.isEmpty(etFreight.getText().toString().trim())) {
            ToastUtil.showToast(QuickBillingActivity.this, "运费不能为空");
            return;
        }
        if (senderBooksAddressInfo == null) {
            ToastUtil.showToast(QuickBillingActivity.this, "目的网点不能为空");

            return;
        }
        if (TextUtils.isEmpty(senderBooksAddressInfo.getMatchSiteId())) {
            ToastUtil.showToast(QuickBillingActivity.this, "目的网点不能为空");
            return;
        }
        // The freight is sent as a parsed double, so "12" goes out as "12.0".
        DispatchRequestCenter.arrivePayChargeCheck(QuickBillingActivity.this,
                "" + Double.parseDouble(etFreight.getText().toString().trim()),
                senderBooksAddressInfo.getMatchSiteId(),
                new DispatchCallback<CheckPassModel>() {
                    @Override
                    public void result(boolean isSuccess, String message, int code, CheckPassModel data) {
                        if (isSuccess) {
                            if (data != null) {
                                if (data.getCheckPass().equals("0")) {
                                    ToastUtil.showToast(QuickBillingActivity.this, data.getErrorMsg());
                                    etFreight.setBackgroundResource(R.drawable.back_et_radius_4_red);
                                }
                            }
                        } else {
                            ToastUtil.showToast(QuickBillingActivity.this, message);
                        }
                    }
                });
    }

    /**
     * Server check of the COD amount against the sender side's matched site. With save it also ends
     * the save flow: every path closes the spinner or posts message 0 or 1. Message 1 saves.
     */
    private void postCodChargeCheck(final boolean save) {
        // The amount is sent as a parsed double, so "500" goes out as "500.0". A null check result
        // only closes the spinner, without saving.
        if (TextUtils.isEmpty(etCollectionDelivery.getText().toString().trim())) {
            ToastUtil.showToast(QuickBillingActivity.this, "代收货款不能为空");
            dismissProgressDialog();
            return;
        }
        if (senderBooksAddressInfo == null) {
            ToastUtil.showToast(QuickBillingActivity.this, "目的网点不能为空");
            dismissProgressDialog();

            return;
        }
        if (TextUtils.isEmpty(senderBooksAddressInfo.getMatchSiteId())) {
            ToastUtil.showToast(QuickBillingActivity.this, "目的网点不能为空");
            dismissProgressDialog();
            return;
        }
        DispatchRequestCenter.codChargeCheck(QuickBillingActivity.this,
                "" + Double.parseDouble(etCollectionDelivery.getText().toString().trim()),
                senderBooksAddressInfo.getMatchSiteId(),
                new DispatchCallback<CheckPassModel>() {
                    @Override
                    public void result(boolean isSuccess, String message, int code, CheckPassModel data) {
                        if (isSuccess) {
                            if (data != null) {
                                if (data.getCheckPass().equals("0")) {
                                    ToastUtil.showToast(QuickBillingActivity.this, data.getErrorMsg());
                                    etCollectionDelivery.setBackgroundResource(R.drawable.back_et_radius_4_red);
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    etCollectionDelivery.setBackgroundResource(R.drawable.back_et_radius_4);
                                    // A passed check resets the background and, when saving, posts
                                    // message 1, which builds and saves the waybill.
                                    if (save) {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }
                            } else {
                                dismissProgressDialog();
                            }
                        } else {
                            ToastUtil.showToast(QuickBillingActivity.this, message);
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Needs weight, volume, a service type id, goods name, both address records and both match
     * site ids. If any is missing, it selects 标准快运 and clears the settlement weight instead of
     * asking the server.
     */
    private void postCalcWeight() {
        if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (TextUtils.isEmpty(etVolume.getText().toString())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (TextUtils.isEmpty("" + selectServicesType.getDictId())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (TextUtils.isEmpty(etGoodName.getText().toString().trim())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (recipientBooksAddressInfo == null) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (senderBooksAddressInfo == null) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (TextUtils.isEmpty(recipientBooksAddressInfo.getMatchSiteId())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        if (TextUtils.isEmpty(senderBooksAddressInfo.getMatchSiteId())) {
            for (ChildrenType children : servicesTypeLists) {
                children.setIsSelect(0);
                if (children.getDictName().equals("标准快运")) {
                    children.setIsSelect(1);
                    tvServicesType.setText(children.getDictName());
                    selectServicesType = new ChildrenType();
                    selectServicesType.setDictName(children.getDictName());
                    selectServicesType.setDictId(children.getDictId());
                }
            }
            tvCalcWeight.setText("");
            return;
        }
        // The request carries weight, volume, product type id, goods name, the recipient and
        // sender match site ids, and the current time.
        DispatchRequestCenter.calcWeight(QuickBillingActivity.this,
                etWeight.getText().toString().trim(),
                etVolume.getText().toString(),
                "" + selectServicesType.getDictId(),
                etGoodName.getText().toString().trim(),
                recipientBooksAddressInfo.getMatchSiteId(),
                senderBooksAddressInfo.getMatchSiteId(),
                DateUtil.getDateTime(new Date()),
                new DispatchCallback<String>() {
                    @Override
                    public void result(boolean isSuccess, String message, int code, String data) {
                        if (isSuccess) {
                            tvCalcWeight.setText(data);

                            try {
                                Double calcWeight = Double.valueOf(Double.parseDouble(data));
                                // A settlement weight of at least 60 selects 标准快运 and anything
                                // lower selects 快运小件: 60 gives 标准快运, 59.9 gives 快运小件.
                                if (calcWeight >= 60) {
                                    for (ChildrenType children : servicesTypeLists) {
                                        children.setIsSelect(0);
                                        if (children.getDictName().equals("标准快运")) {
                                            children.setIsSelect(1);
                                            tvServicesType.setText(children.getDictName());
                                            selectServicesType = new ChildrenType();
                                            selectServicesType.setDictName(children.getDictName());
                                            selectServicesType.setDictId(children.getDictId());
                                        }
                                    }
                                } else {
                                    for (ChildrenType children : servicesTypeLists) {
                                        children.setIsSelect(0);
                                        if (children.getDictName().equals("快运小件")) {
                                            children.setIsSelect(1);
                                            tvServicesType.setText(children.getDictName());
                                            selectServicesType = new ChildrenType();
                                            selectServicesType.setDictName(children.getDictName());
                                            selectServicesType.setDictId(children.getDictId());
                                        }
                                    }
                                }
                            } catch (NumberFormatException e) {
                                for (ChildrenType children : servicesTypeLists) {
                                    children.setIsSelect(0);
                                    if (children.getDictName().equals("标准快运")) {
                                        children.setIsSelect(1);
                                        tvServicesType.setText(children.getDictName());
                                        selectServicesType = new ChildrenType();
                                        selectServicesType.setDictName(children.getDictName());
                                        selectServicesType.setDictId(children.getDictId());
                                    }
                                }
                            }
                            // The fee is recalculated only after a successful weight reply; a
                            // failure just clears the settlement weight.
                            startCalcFee();
                        } else tvCalcWeight.setText("");

                    }
                });

    }

    /**
     * 判断点击位置是否在当前获得焦点的EditText之外
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window rectangle. The comparisons are strict, so a touch exactly on its border counts as
        // outside.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取当前输入框的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else
                return true;
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public void closeKeyboard(View view) {
        // Hides the keyboard using the given view's window token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Scale readings land in the weight field and go through its watcher, so readings over
     * 999999.99 are capped.
     */
    @Override
    public void getWeight(String weight) {
        etWeight.setText(weight);
    }


    /**
     * Asks for confirmation and then shows the spinner. If the COD block is visible and 代收货款 is
     * selected, the save is left to postCodChargeCheck and handler message 1; otherwise the
     * waybill is saved at once.
     */
    private void saveQuickBilling() {
        MyDialog.showDialogWithTitle("提示", "确定开单?", "确定", "取消", QuickBillingActivity.this, v -> {
            checkDialog("开单中").show();
            if (llCollectionDelivery.getVisibility() == View.VISIBLE) {
                if (selectAddService.getDictName().equals("代收货款")) {
                    postCodChargeCheck(true);
                    return;
                }
            }
            // This direct path skips the COD server check because no COD amount is being sent.
            DispatchRequestCenter.saveQuickBilling(generateSaveQuickBillingModel(),
                    PrefTool.getString(QuickBillingActivity.this, "user_id", "0"),
                    "0",
                    (isSuccess, message, code, data) -> {
                        dismissProgressDialog();

                        if (!isSuccess) {
                            ToastUtil.showToast(QuickBillingActivity.this, message);
                            return;
                        }

                        Intent intent = new Intent(QuickBillingActivity.this, QuickBillingResultActivity.class);
                        intent.putExtra("quick_ewbNo", etBillNumber.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    });
        }, null);

    }


    /**
     * Requests the fee for the current form. With costs hidden (isHidecost 0) the total shows "-
     * -". Otherwise the fee items are parsed, with a permission filter unless the excluded list
     * contains "fee_0", and summed into totalFee. A failed request changes nothing.
     */
    private void startCalcFee() {
        DispatchRequestCenter.calcFee(this, generateCalcFeeModel(), (isSuccess, message, code, data) -> {
            android.util.Log.d("test", "msg = " + message);
            if (isSuccess) {
                if (costPermissionVO != null) {
                    if (costPermissionVO.getIsHidecost() == 0) {
                        tvTotalFee.setText(getString(R.string.quick_billing_total, "- -"));
                    } else {
                        if (costPermissionVO.getEmployeeNotCostInfo().contains("fee_0")) {
                            feeShowModels = FeeParseUtils.parseResponse(data);
                        } else {
                            feeShowModels = FeeParseUtils.parseResponseWithPermission(costPermissionVO, data);
                        }
                        totalFee = 0D;
                        for (FeeShowModel itemData : feeShowModels) {
                            // Each item value is parsed as a double and added; 12.5 and 3 give
                            // 15.5.
                            totalFee = totalFee + Double.parseDouble(itemData.getValue());
                        }
                        // The "#.00" pattern always prints two decimals but no leading zero: 15.5
                        // shows "15.50" and 0.5 shows ".50".
                        String total = new DecimalFormat("#.00").format(totalFee);
                        tvTotalFee.setText(getString(R.string.quick_billing_total, total));
                    }
                }
            }
        });
    }

    /**
     * Copies the form into the fee request. Null selections and GIS answers become empty strings,
     * and blank freight becomes "0". The Send* region ids come from recipientGisInfo, the
     * Dispatch* ones from senderGisInfo, and the dispatch site is the sender record's match site
     * id.
     */
    private CalcFeeModel generateCalcFeeModel() {
        CalcFeeModel calcFeeModel = new CalcFeeModel();
        calcFeeModel.setActualWeight(etWeight.getText().toString());// 实际重量
        calcFeeModel.setSettleWeight(tvCalcWeight.getText().toString());// 结算重量
        calcFeeModel.setVolume(etVolume.getText().toString());// 体积
        calcFeeModel.setProductTypeId(selectServicesType == null ? "" : ("" + selectServicesType.getDictId()));// 服务类型（产品id）
        calcFeeModel.setGoodsName(etGoodName.getText().toString());// 品名
        calcFeeModel.setDispatchSiteId(senderBooksAddressInfo == null ? "" : senderBooksAddressInfo.getMatchSiteId());// 目的网点id
        calcFeeModel.setSendDate(DateUtil.getDateTime(new Date()));// 寄件日期
        calcFeeModel.setServiceModeId(selectPickGoodsMode == null ? "" : ("" + selectPickGoodsMode.getDictId()));// 服务方式id
        // The VIP flag comes from the shown text: 是 gives "2", anything else "0".
        calcFeeModel.setSiteVip(TextUtils.equals(tvSiteVip.getText().toString(), "是") ? "2" : "0");// 是否网点vip
        calcFeeModel.setGoodsCategory(cbFragileTrue.isChecked() ? "1" : "0");// 是否易碎品
        calcFeeModel.setPiece(etCount.getText().toString());// 件数
        // Any value-added service other than 无 sends "1".
        calcFeeModel.setServiceAdd(TextUtils.equals(tvAddService.getText().toString(), "无") ? "0" : "1");// 是否有增值服务
        calcFeeModel.setReturnFlag("0");// 是否代签返单
        calcFeeModel.setBackFlag("0");// 是否包装返回
        calcFeeModel.setInsuredAmount(etGoodCost.getText().toString());// 保价声明价值
        calcFeeModel.setInsuredScheme("2");// 保价方案
        calcFeeModel.setTotalAmount("0");// 总件声明价值
        calcFeeModel.setFreight(TextUtils.isEmpty(etFreight.getText().toString()) ? "0" : etFreight.getText().toString());// 运费
        calcFeeModel.setPayModeId(selectPayMode == null ? "" : ("" + selectPayMode.getDictId()));// 付款方式
        calcFeeModel.setSendCustomerId("0");// 寄件客商id
        calcFeeModel.setVipCustomerId("0");// vip客商id
        calcFeeModel.setAccurateCheck("0");// 精准包裹
        calcFeeModel.setExclusiveCheck("0");// 唯一专属区域
        calcFeeModel.setInStorageAreaId(senderGisInfo != null && senderGisInfo.getAddressSpecialArea() != null ? senderGisInfo.getAddressSpecialArea().getId() : "0");// 入仓专属区域id
        calcFeeModel.setReceiptNo(receiptNo);
        calcFeeModel.setReceiptRadioType(receiptRadioType);
        calcFeeModel.setEwbNo(etBillNumber.getText().toString());

        // 收件人gis信息：
        calcFeeModel.setSendCountryId(recipientGisInfo == null ? "" : recipientGisInfo.getCountryId());
        calcFeeModel.setSendProvinceId(recipientGisInfo == null ? "" : recipientGisInfo.getProvinceId());
        calcFeeModel.setSendCityId(recipientGisInfo == null ? "" : recipientGisInfo.getCityId());
        calcFeeModel.setSendCountyId(recipientGisInfo == null ? "" : recipientGisInfo.getDistrictId());
        calcFeeModel.setSendTownId(recipientGisInfo == null ? "" : recipientGisInfo.getTownshipId());
        calcFeeModel.setSendVillageId(recipientGisInfo == null ? "" : recipientGisInfo.getVillageId());

        // 寄件人gis信息：
        calcFeeModel.setDispatchCountryId(senderGisInfo == null ? "" : senderGisInfo.getCountryId());
        calcFeeModel.setDispatchProvinceId(senderGisInfo == null ? "" : senderGisInfo.getProvinceId());
        calcFeeModel.setDispatchCityId(senderGisInfo == null ? "" : senderGisInfo.getCityId());
        calcFeeModel.setDispatchCountyId(senderGisInfo == null ? "" : senderGisInfo.getDistrictId());
        calcFeeModel.setDispatchTownId(senderGisInfo == null ? "" : senderGisInfo.getTownshipId());
        calcFeeModel.setDispatchVillageId(senderGisInfo == null ? "" : senderGisInfo.getVillageId());

        // With no delivery method chosen, -1 is sent.
        calcFeeModel.setShippingMethod(selectShippingMethod == null ? -1 : selectShippingMethod.getDictId());
        calcFeeModel.setEcId(0);
        return calcFeeModel;
    }

    /**
     * Builds the full save request from the form. It reads both address records, senderGisInfo,
     * recipientGisInfo's AOI id and location, and the goods type, pay, SMS, service and shipping
     * selections without null tests, so all must be set before saving.
     */
    private QuickBillingSaveModel generateSaveQuickBillingModel() {
        QuickBillingSaveModel saveModel = new QuickBillingSaveModel();
        saveModel.setEwbNo(etBillNumber.getText().toString().trim());
        saveModel.setEwbDate(DateUtil.getMoutianMD(0));
        // The send site is the recipient record's match site id, which postGis set from the local
        // site preference; the dispatch site is the sender record's GIS match.
        saveModel.setSendSiteId(recipientBooksAddressInfo.getMatchSiteId());
        saveModel.setDispatchSiteId(senderBooksAddressInfo.getMatchSiteId());
        saveModel.setWeight(etWeight.getText().toString());
        saveModel.setCalcWeight(tvCalcWeight.getText().toString());
        saveModel.setVol(etVolume.getText().toString());
        saveModel.setPiece(etCount.getText().toString());
        saveModel.setDispatcherCalcWeight("0.0");
        saveModel.setOperatingWeight("0.0");
        saveModel.setRouteCode(senderGisInfo.getRouteCode());
        saveModel.setGoodsTypeId("85");
        saveModel.setDeliveryWay("" + selectShippingMethod.getDictId());
        saveModel.setPickGoodsModeId("" + selectPickGoodsMode.getDictId());
        saveModel.setGoodsCategory(cbFragileTrue.isChecked() ? "1" : "0");
        saveModel.setShippingMethod("" + selectShippingMethod.getDictId());
        saveModel.setShippingMethodName("" + selectShippingMethod.getDictName());
        saveModel.setClassId("0");
        saveModel.setServiceDipFlag("0");
        saveModel.setServiceFixFlag("0");
        saveModel.setReturnFlag("0");
        saveModel.setBackFlag("0");
        saveModel.setOutAreaSendFlag("0");
        saveModel.setDispatchSecondSiteId(senderGisInfo.getSecondSiteId());
        saveModel.setReceiveEmployeeId("0");
        // "1" marks an electronic bill number, read from the field's disabled state.
        saveModel.setElectronicFlag(!etBillNumber.isEnabled() ? "1" : "0");
        saveModel.setInputSiteId(PrefTool.getString(QuickBillingActivity.this, "siteId", "0"));
        saveModel.setWaresTypeId("" + selectWaresType.getWaresTypeId());
        saveModel.setSmsModeId("" + selectSmsMode.getDictId());
        saveModel.setBewbSignData("");
        saveModel.setSignRemark("");
        saveModel.setReorder("");
        saveModel.setReorderRemark("");
        saveModel.setDistance(TextUtils.isEmpty(senderGisInfo.getDistance()) ? "0" : senderGisInfo.getDistance());
        saveModel.setPayModeId("" + selectPayMode.getDictId());
        saveModel.setPaySiteId("0");
        saveModel.setInsuredAmount(TextUtils.isEmpty(etGoodCost.getText().toString()) ? "" : etGoodCost.getText().toString());
        saveModel.setInsuredScheme("2");
        saveModel.setInsuredCurrencyId("43");
        saveModel.setFreightCharge(TextUtils.isEmpty(etFreight.getText().toString()) ? "0.0" : etFreight.getText().toString());
        saveModel.setFirstFreightCharge(TextUtils.isEmpty(etFreight.getText().toString()) ? "0.0" : etFreight.getText().toString());
        // totalAmount is the last summed fee from startCalcFee, or 0.0 if no fee was ever computed
        // or it was cleared.
        saveModel.setTotalAmount(String.valueOf(totalFee));
        saveModel.setFreightCurrencyId("43");
        // A hidden COD block or a blank amount sends "0.0"; otherwise the typed amount goes out as
        // text.
        saveModel.setCodCharge(llCollectionDelivery.getVisibility() == View.GONE ? "0.0" : (TextUtils.isEmpty(etCollectionDelivery.getText().toString()) ? "0.0" : etCollectionDelivery.getText().toString()));
        saveModel.setCodCurrencyId("43");
        saveModel.setCodPayModeId("41");
        saveModel.setRewbNo(receiptNo);
        saveModel.setSendReceiptFlag(receiptRadioType);
        saveModel.setRemark(etDescribe.getText().toString());
        saveModel.setSaleEmployeeId("0");
        saveModel.setEcId("0");
        saveModel.setEcWarehouseId("0");
        saveModel.setDataSource("29");
        saveModel.setCustomerCode("");
        saveModel.setCustomerVipFlag(TextUtils.equals(tvSiteVip.getText().toString(), "是") ? "2" : "0");
        saveModel.setStorageOrderId("0");
        saveModel.setStorageUnit("1");
        saveModel.setAccurateCheck("0");
        saveModel.setExclusiveCheck("0");
        saveModel.setInStorageAreaId(senderGisInfo != null && senderGisInfo.getAddressSpecialArea() != null ? senderGisInfo.getAddressSpecialArea().getId() : "0");
        saveModel.setLength("0");
        saveModel.setWidth("0");
        saveModel.setHigh("0");
        saveModel.setAddressCustomerCode(senderGisInfo != null && senderGisInfo.getAddressCustomerCode() != null ? senderGisInfo.getAddressCustomerCode() : "");


        EwbDetail ewbDetail = new EwbDetail();
        SendCustomer sendCustomer = new SendCustomer();
        ReceiveCustomer receiveCustomer = new ReceiveCustomer();
        ewbDetail.setEwbNo(etBillNumber.getText().toString().trim());
        ewbDetail.setServicesTypeId("" + selectServicesType.getDictId());
        ewbDetail.setServiceTypeName(selectServicesType.getDictName());
        ewbDetail.setCountCharge("0.0");
        ewbDetail.setUpstairsCharge("0.0");
        ewbDetail.setUpstairsType("0");
        ewbDetail.setWarehouseCharge("0.0");
        ewbDetail.setRefundCharge("0.0");
        ewbDetail.setInstallerCharge("0.0");
        ewbDetail.setBillCharge("0.0");
        ewbDetail.setDeliveryCharge("0.0");
        ewbDetail.setEwbType("1");
        ewbDetail.setVolDetail("");
        ewbDetail.setGoodsName(etGoodName.getText().toString());
        ewbDetail.setPackageType(etPackageType.getText().toString());
        ewbDetail.setEewbsFlag("1");
        ewbDetail.setPremiumCharge("0");
        ewbDetail.setFuelCharge("0");
        ewbDetail.setOtherCharge("0");
        ewbDetail.setDispatchSmsFlag("0");
        ewbDetail.setCodAccountName(codAccountName);
        ewbDetail.setCodBankName(codBankName);
        ewbDetail.setCodAccountCode(codAccountCode);
        ewbDetail.setCodCombinenum("");
        ewbDetail.setCodBankarea("");
        ewbDetail.setCodProvinceName("");
        ewbDetail.setCodCityName("");
        // Account type text maps to "1" for 个人, "2" for 事业单位, and "3" for anything else, including
        // no choice.
        ewbDetail.setCodAccountType(TextUtils.equals(codAccountType, "个人") ? "1" : (TextUtils.equals(codAccountType, "事业单位") ? "2" : "3"));
        ewbDetail.setReturnTime("T+3");
        ewbDetail.setSchoolName("");

        // The SendCustomer part is filled from the type-1 record shown in the recipient views and
        // from recipientGisInfo.
        sendCustomer.setCustomerId("0");
        sendCustomer.setCustomerName(recipientBooksAddressInfo.getCustomerName());
        sendCustomer.setCustomerCompanyName(recipientBooksAddressInfo.getCustomerNameAll() == null ? recipientBooksAddressInfo.getCustomerName() : recipientBooksAddressInfo.getCustomerNameAll());
        sendCustomer.setLinkMan(recipientBooksAddressInfo.getCustomerName());
        sendCustomer.setSiteId(recipientBooksAddressInfo.getMatchSiteId());
        sendCustomer.setBalanceModeId("" + selectPayMode.getDictId());
        sendCustomer.setPhone(recipientBooksAddressInfo.getPhone());
        sendCustomer.setPhoneSms(recipientBooksAddressInfo.getPhoneSms());
        sendCustomer.setAddress(recipientBooksAddressInfo.getFullAddress());
        sendCustomer.setCountryId(recipientGisInfo == null ? "" : recipientGisInfo.getCountryId());
        sendCustomer.setProvinceId(recipientGisInfo == null ? "" : recipientGisInfo.getProvinceId());
        sendCustomer.setCityId(recipientGisInfo == null ? "" : recipientGisInfo.getCityId());
        sendCustomer.setCountyId(recipientGisInfo == null ? "" : recipientGisInfo.getDistrictId());
        sendCustomer.setTownId(recipientGisInfo == null ? "" : recipientGisInfo.getTownshipId());
        sendCustomer.setVillageId(recipientGisInfo == null ? "" : recipientGisInfo.getVillageId());
        sendCustomer.setLimitAreaId(recipientGisInfo != null && recipientGisInfo.getAddressLimitInfo() != null ? recipientGisInfo.getAddressLimitInfo().getLimitAreaId() : "0");
        sendCustomer.setAoiId(TextUtils.isEmpty(recipientGisInfo.getAoiId()) ? "0" : recipientGisInfo.getAoiId());
        sendCustomer.setAddressLocation(recipientGisInfo.getLocation());

        // The ReceiveCustomer part is filled from the record shown in the sender views and from
        // senderGisInfo.
        receiveCustomer.setCustomerId("0");
        receiveCustomer.setCustomerName(senderBooksAddressInfo.getCustomerName());
        receiveCustomer.setCustomerCompanyName(senderBooksAddressInfo.getCustomerNameAll() == null ? senderBooksAddressInfo.getCustomerName() : senderBooksAddressInfo.getCustomerNameAll());
        receiveCustomer.setLinkMan(senderBooksAddressInfo.getCustomerName());
        receiveCustomer.setSiteId(senderBooksAddressInfo.getMatchSiteId());
        receiveCustomer.setBalanceModeId("" + selectPayMode.getDictId());
        receiveCustomer.setPhone(senderBooksAddressInfo.getPhone());
        receiveCustomer.setPhoneSms(senderBooksAddressInfo.getPhoneSms());
        receiveCustomer.setAddress(senderBooksAddressInfo.getFullAddress());
        receiveCustomer.setCountryId(senderGisInfo == null ? "" : senderGisInfo.getCountryId());
        receiveCustomer.setProvinceId(senderGisInfo == null ? "" : senderGisInfo.getProvinceId());
        receiveCustomer.setCityId(senderGisInfo == null ? "" : senderGisInfo.getCityId());
        receiveCustomer.setCountyId(senderGisInfo == null ? "" : senderGisInfo.getDistrictId());
        receiveCustomer.setTownId(senderGisInfo == null ? "" : senderGisInfo.getTownshipId());
        receiveCustomer.setVillageId(senderGisInfo == null ? "" : senderGisInfo.getVillageId());
        receiveCustomer.setLimitAreaId(senderGisInfo != null && senderGisInfo.getAddressLimitInfo() != null ? senderGisInfo.getAddressLimitInfo().getLimitAreaId() : "0");
        receiveCustomer.setAoiId(!TextUtils.isEmpty(senderGisInfo.getAoiId()) ? senderGisInfo.getAoiId() : "0");
        receiveCustomer.setAddressLocation(senderGisInfo.getLocation());

        saveModel.setEwbDetail(ewbDetail);
        saveModel.setSendCustomer(sendCustomer);
        saveModel.setReceiveCustomer(receiveCustomer);

        return saveModel;
    }

    /**
     * Always shows "- -". The fee list and totalFee are cleared only once the fee-detail dialog
     * exists, so until then a later save still sends the last computed total.
     */
    private void resetTotalFee() {
        tvTotalFee.setText(getString(R.string.quick_billing_total, "- -"));
        if (costInfoDialog != null) {
            feeShowModels.clear();
            totalFee = 0D;
        }
    }

    /**
     * Walks the layout tree recursively and attaches tvWatcher to read-only TextViews. EditTexts
     * are skipped because they have their own watchers and blur handlers.
     */
    private void setTvWatcher(ViewGroup viewGroup) {
        for (int a = 0; a < viewGroup.getChildCount(); a++) {
            View v = viewGroup.getChildAt(a);
            if (v instanceof TextView && !(v instanceof EditText)) {
                TextView tv = (TextView) v;
                if (tv.getId() == R.id.tv_pick_goods_mode || tv.getId() == R.id.tv_services_type || tv.getId() == R.id.tv_calc_weight) {
                    return;
                }
                tv.addTextChangedListener(tvWatcher);
            } else if (v instanceof ViewGroup) {
                setTvWatcher((ViewGroup) v);
            }

        }
    }

    /**
     * Any change of a watched label, such as a new option choice or address text, asks for a fresh
     * fee.
     */
    private TextWatcher tvWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            startCalcFee();
        }
    };
}
