package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.SalesmanAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.VolAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodsModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.SoftKeyboardUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.bluetooth.ScalerSDK;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.example.zto.zto56pdaunity.tool.view.MyScrollView;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;
import com.evrovel.hardware.util.DeviceUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerTaskInfoDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ChooseInfoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillTaskInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ShippingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CustomCaptureActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.ocrnum.Base64Util;
import com.example.zto.zto56pdaunity.tool.ocrnum.FileUtil;
import com.example.zto.zto56pdaunity.tool.ocrnum.HttpUtil;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.example.zto.zto56pdaunity.tool.view.SingleOptionsPicker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentResult;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Catalogue scan screen: the camera preview, the slide-up and slide-down info panels,
// salesman search and the printing of sub-bill labels.
/**
 * 客户目录-扫描
 * 类描述： 录单
 * Form screen that fills goods, packaging, pay mode and shipping fields from two chained customer
 * lookups: goods classes first, then the models of one class.
 * Scan screen that posts each scanned bill with the current form values and keeps the results of
 * up to the last 50 bills in the list.
 * Screen that loads the salesman, article type and shipping method lists for a catalogue scan
 * task, and posts exception bills and task status updates. Every request is a form post to
 * Common.appServiceAddressUrl carrying uname, upasswd, serviceCode and a JSON string under
 * "params". When taskInfoData is set, selections are matched by name against it instead of taking
 * defaults.
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    /**
     * Backs lvBlueInfo with blueInfoList; a tap on a row, handled in initScaler, copies that row's
     * text to blueAddress and hides both the list and its hint.
     */
    ArrayAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_catalogue_info)
    LinearLayout llCatalogueInfo;
    /**
     * Piece-count override, sent as "piece" by postBillNum only while cbPieceOpen is checked. It
     * is enabled and disabled together with pieceOpen, and its text must parse as an int, or the
     * whole post stops with the parameter-error toast.
     */
    @BindView(R.id.ethwb)
    ClearEditText ctPiece;
    @BindView(R.id.ivBreak)
    LinearLayout ivBreak;
    @BindView(R.id.rvBillInfo)
    RecyclerView rvBillInfo;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvFailCount)
    TextView tvFailCount;
    @BindView(R.id.tvSucceedCount)
    TextView tvSucceedCount;
    @BindView(R.id.scShowInfo)
    MyScrollView scShowInfo;
    @BindView(R.id.tv_customerInfoName)
    TextView tvCustomerInfoName;
    @BindView(R.id.tv_customerGoodModelName)
    TextView tvCustomerGoodModelName;
    /**
     * Salesman name field, typed into as well as filled by the pickers. The watcher added in
     * initSalesmanAdapter filters the employee list by substring and clears employeeID when the
     * text matches nobody, so checkData keeps refusing scans until a name is picked again.
     */
    @BindView(R.id.tv_salesmanInfo)
    EditText tvSalesmanInfoName;
    /**
     * Weight in the form, filled by hand, by a goods model, by a restored task or by the scale
     * handler. getCalWeight and postBillNum parse it with Double.valueOf whenever cbIsNeedWeight
     * is unchecked; checkData guards this by rejecting an empty or non-positive value first.
     */
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_articleName)
    EditText etArticleName;
    @BindView(R.id.tv_ArticleType)
    TextView tvArticleType;
    @BindView(R.id.tv_receiptType)
    TextView tvReceiptType;
    @BindView(R.id.tv_payModel)
    TextView tvPayModel;
    @BindView(R.id.tv_shippingType)
    TextView tvShippingType;
    /**
     * Volume in cubic metres. It is written by multiplication from the length, width and height
     * fields, by the calculator dialog through mHandler message 2, or by a goods model.
     * getCalWeight makes it non-focusable for restricted bills, and postBillNum's callbacks make
     * it focusable again.
     */
    @BindView(R.id.et_volume)
    EditText etVolume;
    @BindView(R.id.llCalculatorGroup)
    LinearLayout llCalculatorGroup;
    @BindView(R.id.btnCalculator)
    Button btnCalculator;
    @BindView(R.id.etVolumeLength)
    EditText etVolumeLength;
    @BindView(R.id.etVolumeWidth)
    EditText etVolumeWidth;
    @BindView(R.id.etVolumeHeight)
    EditText etVolumeHeight;
    @BindView(R.id.tvDeliveryType)
    TextView tvDeliveryType;
    @BindView(R.id.etInsuredAmount)
    EditText etInsuredAmount;
    /**
     * Freight row, shown only while the pay mode reads "到付". postBillNum sends freightCharge
     * exactly when this row is visible, and checkData also demands a positive freight while it is
     * visible.
     */
    @BindView(R.id.llFreightCharge)
    LinearLayout llFreightCharge;
    @BindView(R.id.etFreightCharge)
    EditText etFreightCharge;
    @BindView(R.id.llShowInfoNew)
    LinearLayout llShowInfoNew;
    @BindView(R.id.et_packageType)
    EditText etPackageType;
    @BindView(R.id.flPhotoScan)
    FrameLayout flPhotoScan;
    /**
     * onCreate replaces this bound view with a SurfaceView created in code. That new view is the
     * one tackPhoto adds to surfaceLayout, and its holder drives the camera callbacks.
     */
    @BindView(R.id.sfPhoto)
    SurfaceView sfPhoto;
    @BindView(R.id.btnPhotScan)
    Button btnPhotScan;//拍照按钮
    @BindView(R.id.btnBlueScale)
    Button btnBlueScale;//蓝牙秤按钮
    @BindView(R.id.lvPhotoScanFlicKer)
    ImageView lvPhotoScanFlicKer;
    @BindView(R.id.lvPhotoScanBlack)
    ImageView lvPhotoScanBlack;
    @BindView(R.id.lvPhotoScanOk)
    ImageView lvPhotoScanOk;
    /**
     * Mirrors pieceOpen: the cb_piece_open click flips both together, and updateScamInfo sets both
     * from the saved price-open flag.
     */
    @BindView(R.id.cbPieceOpen)
    CheckBox cbPieceOpen;
    /**
     * Shows errorSite, the number of successful posts whose response asked for a label reprint.
     */
    @BindView(R.id.tv_arriveSite)
    TextView tvErrorSite;
    /**
     * Shows which printer kind is connected; a tap opens the printer chooser only while isBlueIsOk
     * is false.
     */
    @BindView(R.id.tvConnectBluetooth)
    TextView tvConnectBluetooth;
    /**
     * Force-scan mode. Each change by the user opens a confirm dialog (type 1 for on, type 4 for
     * off), and a cancel flips it back with isControlSwitch set so the listener stays quiet. Its
     * state is sent as forceScanFlag and saved with the form.
     */
    @BindView(R.id.swForceScanFlag)
    Switch swForceScanFlag;
    /**
     * When checked, onScan drops barcode input and the camera barcode and photo entries refuse to
     * open, because device OCR scanning then delivers bills through onOcrScan.
     */
    @BindView(R.id.swOcrScanFlag)
    Switch swOcrScanFlag;//OCR扫描开关
    /**
     * Goods-category flag, sent by postBillNum as goodsCategory 1 or 0 and saved with the form and
     * each bill.
     */
    @BindView(R.id.cbCategory)
    CheckBox cbCategory;
    /**
     * Kept in step with the per-row selection: a row click that deselects always clears it, and a
     * click that selects sets it only when every bill is selected. Tapping it selects or clears
     * all rows.
     */
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    /**
     * Checked means weight is not needed. The weight field is cleared and disabled, count-weight
     * is unchecked and locked, checkData skips the weight test, and postBillNum sends weight_mini
     * 0 with weightValueFlag 1.
     */
    @BindView(R.id.cb_isNeedWeight)
    CheckBox cbIsNeedWeight;
    @BindView(R.id.cb_isCountWeight)
    CheckBox cbIsCountWeight;
    /**
     * Checked means volume is not needed, with the same effect on the volume field that
     * cbIsNeedWeight has on weight. It also blocks the calculator and the restricted-volume lock
     * in getCalWeight.
     */
    @BindView(R.id.cb_isNeedVol)
    CheckBox cbIsNeedVol;
    @BindView(R.id.cb_isCountVol)
    CheckBox cbIsCountVolume;

    @BindView(R.id.ll_showInfo)
    LinearLayout llShowInfo;
    @BindView(R.id.tv_showAndHint)
    TextView tvShowAndHint;
    @BindView(R.id.iv_showAndHint)
    ImageView ivShowAndHint;
    /**
     * List of scale names; it is hidden again once one is chosen.
     */
    @BindView(R.id.lv_blueInfo)
    ListView lvBlueInfo;
    @BindView(R.id.tv_blueHint)
    TextView tvBlueHint;
    /**
     * customLayout and salesmanLayout swap places: typing a salesman name shows the match list
     * instead of the custom block, and the keyboard watcher in checkKey swaps them back when the
     * keyboard closes.
     */
    @BindView(R.id.customLayout)
    LinearLayout customLayout;
    /**
     * VIP flag: when checked, postBillNum adds customerVipFlag 2; when unchecked, nothing is sent
     * for it.
     */
    @BindView(R.id.cb_cbVip)
    CheckBox cbVip;
    @BindView(R.id.salesmanLayout)
    LinearLayout salesmanLayout;
    @BindView(R.id.salesRecycler)
    RecyclerView salesmanRecycler;
    /**
     * Shows the chosen customer's name. It is set from the customer screen result (code 13) or
     * from restored task data, and saved by storageInfo and storageBillInfo.
     */
    TextView ceCustomerName;
    /**
     * Holder for the camera preview. tackPhoto adds sfPhoto to it once, and leaving the photo
     * screen removes it again, which ends the surface and so triggers surfaceDestroyed.
     */
    LinearLayout surfaceLayout;
    /**
     * Default Bluetooth adapter, looked up when a printer connection is made in onActivityResult;
     * a null result stops the connection there.
     */
    public static BluetoothAdapter myBluetoothAdapter;
    public BluetoothAdapter mBtAdapter;
    /**
     * Shows employeeModelList, the filtered salesman matches, inside salesmanRecycler.
     */
    private SalesmanAdapter salesmanAdapter;
    /**
     * Adapter for the calculator rows in BusinessArrayList.volModels, rebuilt each time the
     * calculator dialog opens.
     */
    private VolAdapter volAdapter;
    /**
     * Id of the chosen salesman; null means none is chosen, and checkData then rejects every scan.
     * The pickers, the match list and selectAllEmployee set it; the name watcher clears it.
     */
    private Long employeeID;
    /**
     * Saved form values for this task from the local task table, or null on a first visit. While
     * it is non-null, selectArticleType, selectShippingArray, selectAllEmployee, initSpinner and
     * the goods lookups pick entries by saved name instead of defaults, and storageInfo updates
     * the stored row instead of inserting one. A long-press on a bill replaces it with that bill's
     * saved values.
     */
    private CatalogueUploadData taskInfoData;
    /**
     * 选中的任务类
     */
    private QueryTaskModel chooseTaskModel;
    /**
     * Service type of the chosen task, sent as serviceTypeId. storageInfo and storageBillInfo set
     * a service-type name only for 24 and 332 and leave it unset otherwise.
     */
    private Long productTypeID;//产品
    /**
     * Holds an index into billModels, not an adapter row position.
     * Row index used by the exception-upload confirm (type 3).
     */
    private int anomalyPosition;   //上传异常件标记
    //adapter 适配器
    private NewTookExceptionAdapter tookExceptionAdapter;
    /**
     * Last successful limit response, kept so that the phone-entry dialog of initDialog can run
     * handleRecordLimit on it after a number is typed. Each new limit response first resets it to
     * null.
     */
    private JSONObject dialogObject;
    //记录运输类型
    private long shippingTypeID;
    /**
     * Panel height recorded by the first animateClose and reused as the target of every
     * animateOpen, for both panels that animate.
     */
    private int origHeight = 0;
    /**
     * Phone number for the current bill: either one number, or several joined by commas from the
     * device OCR. postBillNum sends it as scanPhone when non-empty, and most outcomes of a post
     * clear it so it is not carried over to the next bill.
     */
    private String scanPhonePhoto = "";//扫码得到的手机号或者OCR得到的
    /**
     * Shared printer helper, initialised with the printer's Bluetooth name when one of two printer
     * kinds connects; printQueryTwo uses it for those kinds.
     */
    private PrintManager printManager;
    //拦截
    private boolean pieceOpen = false;
    /**
     * Count of reprint prompts since the screen opened, shown in tvErrorSite.
     */
    private int errorSite = 0;
    //列表
    private List<BillModel> billModels = new ArrayList<>();//订单列表数据集合
    //快递类型
    private List<String> articleTypeNameList = new ArrayList<>();
    //支付方式类型
    private List<String> payModelNameList = new ArrayList<>();//付款方式
    //运输类型
    private List<String> shippingModelNameList = new ArrayList<>();
    /**
     * Delivery-mode choices; their selection flags persist between openings of the dialog in
     * showDialogDiyMessage.
     */
    private List<ChooseInfoModel> deliveryModelNameList = new ArrayList<>();//派送方式
    /**
     * 物品类型
     */
    private List<CustomerGoodInfoModel> customerGoodInfoModels = new ArrayList<>();
    /**
     * 物品模板
     */
    private List<CustomerGoodsModel> customerGoodsModels = new ArrayList<>();
    /**
     * Class names in the same order as customerGoodInfoModels, so a picker position names one
     * class. postCustomerGoodInfo clears and refills it.
     */
    private List<String> customerInfoNames = new ArrayList<>();
    /**
     * Model names in the same order as customerGoodsModels; while it is empty, the model picker
     * does nothing.
     */
    private List<String> customerGoodsNames = new ArrayList<>();
    //回单类型
    private List<String> receiptTypeDatas = new ArrayList<>();
    /**
     * Package choices for the multi-select dialog; their flags stay set between openings.
     */
    private List<ChooseInfoModel> packageTypeDatas = new ArrayList<>();//包裹类型
    //记录下拉菜单选中的快递类型ID，本次选择的快递ID
    private long articleTypeID = 0;
    /**
     * Insurance scheme, sent as insuredScheme; checkData refuses to pass while it is 0.
     */
    private long insuredSchemeTypeID = 2;
    //记录下拉菜单选中的支付方式ID, 本次选择的支付ID
    /**
     * -1 means no pay mode has been chosen yet. initSpinner relies on this to pick only the first
     * match.
     * -1 means no pay mode has been picked yet. The article type starts at 0, which is also what
     * clearing the form sets.
     */
    private long payModelTypeID = -1;//付款模式ID
    /**
     * Counters for this screen session only. succeedCount, failCount and billCount start at zero,
     * and postBillNum raises them only for bills not already in billModels.
     */
    private int succeedCount = 0;//成功个数
    private int failCount = 0;//未成功个数
    private static final int PERMISSION_REQUEST = 1001;//权限请求码
    private int billCount = 0;//订单总数量
    /**
     * Double-back guard for onKeyDown: true for two seconds after the first back press.
     */
    private boolean mFlag = false;
    /**
     * onDestroy saves the form when this is 0 and deletes the saved task values when it is 1; only
     * a successful task completion sets it to 1.
     */
    private int isNeedStorage = 0;//==0 无接收 需要存数据，=1 不需要存数据
    /**
     * Set just before code flips swForceScanFlag back after a cancel, so the change listener does
     * not open another dialog. The listener resets it after every change.
     */
    private boolean isControlSwitch = false;
    /**
     * Camera barcode launcher from the last iv_scan tap; its result comes back through
     * onActivityResult.
     */
    private IntentIntegrator intentIntegratorScan;
    /**
     * Oversize limits in metres, plus the time window, loaded by initVthCheck. The calculator
     * flags a parcel only while the current time is strictly between the two times and one of its
     * dimensions reaches its limit.
     */
    private Double maxLength = 0.0;
    private Double maxWidth = 0.0;
    private Double maxHigh = 0.0;
    private Double maxWeight = 0.0;
    private String startTimeString = "";
    private String endTimeString = "";
    /**
     * True while the scale button shows as connected; a tap then closes the socket instead of
     * opening the device list.
     */
    boolean blueFlag = false;
    /**
     * Whether llShowInfoNew is open; flipped by tv_info_is_show.
     */
    boolean infoShow = true;
    public List<String> blueInfoList = new ArrayList<>();
    private String blueAddress = "";
    /**
     * Scale SDK handle; initScaler stops its scan when one exists.
     */
    private ScalerSDK scale = null;
    /**
     * SMS notification mode id; 0 means none is chosen, and postBillNum then omits smsModeId. The
     * customer screen result maps four SMS type names to four ids and leaves this unchanged for
     * any other name.
     */
    private long smsModelId = 0;
    /**
     * Customer id as text, empty when there is none; updateScamInfo converts a non-empty value
     * with Long.valueOf to start the goods lookup.
     */
    private String customerId = "";
    /**
     * One dialog field reused by the printer chooser, the calculator and the phone-entry dialog;
     * mHandler message 2 dismisses whichever dialog it holds at that moment.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Bill number to resend when dialog 6 or 7 is answered; set by handleRecordLimit and by the
     * confirm response in postBillNum.
     */
    private String scanDialogBill = null;
    /**
     * Set to 1 on confirm or 2 on cancel of dialog type 6 before the bill is resent.
     * 0 means no pending answer. postBillNum maps 1 and 2 to secondUploadFlag 1 and 0.
     */
    private int scanDialogisTrue = 0;
    /**
     * Up to 20 salesman names for the picker, in the same order as the start of
     * BusinessArrayList.employeeModels, so a picker position indexes that list directly.
     */
    private List<String> employeeNameList = new ArrayList<>();
    /**
     * Salesman matches for the typed text, shown through salesmanAdapter.
     */
    private List<EmployeeModel> employeeModelList = new ArrayList<>();
    /**
     * Set false while code writes a chosen name into the salesman field, so the text watcher does
     * not filter on it and reopen the match list.
     */
    private boolean isSalesmanSelect = true;
    //重量体积录入失败
    private boolean isFailedToRecord = false;
    //记录手电筒状态 false 关闭   true 开启
    private boolean openFlicKer = false;
    /**
     * Floating button window added by initPDD. It is hidden while other screens or some dialogs
     * are shown, and made visible again afterwards.
     */
    private View mFloatingView;
    /**
     * Owns the window of mFloatingView; also used to move it while dragging and to remove it in
     * onDestroy.
     */
    private WindowManager mWindowManager;
    /**
     * Scale socket streams; the timer handler reads mmInStream only while socket is non-null.
     */
    private InputStream mmInStream;
    private OutputStream mmOutStream;
    /**
     * Progress dialog shared by the photo save, the recognition calls and their callbacks;
     * savephoto always replaces it with a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Raw recognition response, written on a worker thread and handed to mHandler as message 1.
     */
    private String result;
    /**
     * Holder of the preview surface created in code; onDestroy detaches this activity from it.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Scale polling task; together with timer it is created in onResume when null and cancelled
     * and nulled in onPause, because a cancelled TimerTask or Timer cannot be scheduled again.
     */
    private TimerTask task;
    /**
     * Limit message from handleRecordLimit with line breaks turned into commas; sent as
     * exceptionMessage while isFailedToRecord is set.
     */
    private String weigthMesg;
    /**
     * Count of device-OCR scans of a "33" bill that arrived without a phone. From 0, the first
     * miss makes it 1 and the second 2, each with a retry toast. The third miss finds 2, skips the
     * toast and proceeds, and every scan that proceeds resets it to 0.
     */
    private int isErrorOcr;//0正常操作，1提示，2终自动进入录入
    /**
     * Bill and piece count from the last reprint prompt; dialog 5 passes them through
     * checkBluetoothValid(1) to printQueryTwo.
     */
    private String lpBill;
    private String lpPiece;
    /**
     * Scale RFCOMM socket; non-null means connected, and the timer handler reads only then.
     */
    private BluetoothSocket socket = null;
    /**
     * Printer flags: printQueryTwo refuses to print unless bluePrintFlag is true, then chooses the
     * bluePrintIsQiRui path, else the bluePrintIsEVROVEL path, else the HYOutPut path.
     */
    private boolean bluePrintIsEVROVEL = false;
    private boolean bluePrintIsQiRui = false;
    private boolean bluePrintFlag = false;
    /**
     * Bill number as sent to the limit query. A number longer than 13 characters loses its last 8,
     * so a 20-digit number becomes its first 12. handleRecordLimit posts or remembers this trimmed
     * value.
     */
    private String ewbNos1 = "";
    /**
     * Trimmed bill number of the current post, computed the same way; the response compares it
     * with billModels and adds it to the list.
     */
    private String billNums = "";
    /**
     * Set when selectAllEmployee finds the signed-in employee's name; otherwise the first employee
     * becomes the default.
     */
    private boolean ifFlag = false;
    // 拍照后保存图片，并在子线程中进行OCR识别
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Receives the JPEG from camera.takePicture. The preview is restarted first because taking
        // a picture stops it. The old picture is deleted and the new one saved under a fixed name;
        // only when savephoto returns a real path does recognition run, on a worker thread,
        // because network requests are not allowed on the main thread. The response reaches
        // mHandler as message 1.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.startPreview();
            DeleteFileUtil.deleteDirectory(Files.photoPath + "PhotoScan/1.jpg");
            final String type = savephoto(Files.photoPath + "PhotoScan/", "1.jpg", data);
            // savephoto returns null when external storage is not mounted and "error" when writing
            // throws; in both cases recognition is skipped without a message.
            if (type != null && !"error".equals(type)) {
                // savephoto has just created and dismissed a new progress dialog, so that object
                // is reused here.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(CatalogueScanActivity.this);
                }
                progressDialog.setTitle("OCR识别");
                progressDialog.setMessage("正在识别中请稍后...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // Same window type as the floating button, so this dialog can be shown alongside
                // it.
                progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            result = textLnOcr(type);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }).start();
            }
        }
    };
    //Handler
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 carries the recognition response text. A response counts only when code is
            // 200 and message is "success". Its result.lines texts are then joined, each preceded
            // by a comma and with spaces removed: the lines "138 1234 5678" and "3000 1234 5678"
            // give ",13812345678,300012345678", from which the phone 13812345678 and the bill
            // 300012345678 are taken.
            if (msg.what == 1) {
                try {
                    String json = (String) msg.obj;
                    Log.d("ocr: hh结束" + json);
                    StringBuilder builder = new StringBuilder();
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("code") == 200 && object.getString("message").equals("success")) {
                        JSONArray lines = object.getJSONObject("result").getJSONArray("lines");
                        if (lines != null && lines.length() > 0) {
                            for (int i = 0; i < lines.length(); i++) {
                                builder.append("," + lines.getJSONObject(i).getString("text").replaceAll(" ", ""));
                            }
                        }
                    }
                    // With any other response the text stays empty, so both extractions return ""
                    // and the no-phone toast shows. An empty or non-JSON response throws, which
                    // shows the retry toast.
                    scanPhonePhoto = checkNum(builder.toString());
                    String billNum = checkBill(builder.toString());
                    Log.d("ocr: 结束" + builder);
                    Log.d("ocr: 手机号" + scanPhonePhoto);
                    Log.d("ocr: 运单号" + billNum);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if ("".equals(scanPhonePhoto)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准拍照");
                    } else if ("".equals(billNum)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到运单号，请重新对准拍照");
                    } else {
                        // checkData tests the whole form, not only the number, so a missing weight
                        // or salesman also blocks the bill here.
                        String checkMessage = checkData(billNum);
                        if ("".equals(checkMessage)) {
                            getCalWeight(billNum);
                            ToastUtil.showToast(CatalogueScanActivity.this, "识别成功");
                            MySound.getMySound(CatalogueScanActivity.this).playSound(0);
                        } else {
                            ToastUtil.showToast(CatalogueScanActivity.this, checkMessage);
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500L);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "OCR识别失败，请重新拍照");
                }
            } else if (msg.what == 2) {
                // Message 2 carries the calculator result: the summed volume, and whether any row
                // reached an oversize limit.
                Double vol = msg.getData().getDouble("vol");
                boolean isMax = msg.getData().getBoolean("isMax");
                etVolume.setText("" + vol);
                cargoTimeDialog.dismiss();
                SoftKeyboardUtil.hideSoftKeyboard(CatalogueScanActivity.this);
                // An oversize parcel shows the notice with the limits in metres; otherwise the
                // floating button, which the calculator hid, is shown again.
                if (isMax) {
                    MyDialog.showDialogDiyMessagePdd("该货物为三超件，请确认已报备给中心，并已与目的网点协商好派送及可能产生的额外费用，否则产生的拒收及无法派送等相关责任由发件网点自行承担 ，长≤"
                                    + String.valueOf(maxLength) + "米，宽≤"
                                    + String.valueOf(maxWidth) + "米，高≤"
                                    + String.valueOf(maxHigh) + "米",
                            "已报备并协商", CatalogueScanActivity.this, 0);
                } else {
                    mFloatingView.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    });
    // 读取蓝牙秤数据：取"="后的内容，倒序后即为重量
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Called every 100 ms by the timer from onResume; does nothing until a scale socket
            // exists.
            if (socket != null) {
                byte[] buffer = new byte[1024];
                try {
                    // Nothing is read until data has arrived, so the main thread never waits.
                    if (mmInStream.available() <= 0) {
                        return false;
                    }
                    // A single read takes whatever bytes have already arrived, up to 1024.
                    mmInStream.read(buffer);
                    // The reading is the text after the first "=", reversed. If the bytes were
                    // "=05.21=05.21", parts[1] is "05.21", reversed to "12.50", and the field
                    // shows 12.5. A frame with no "=" or with a non-number is only logged.
                    String[] parts = new String(buffer, 0, 1021, "UTF-8").split("=");
                    etWeight.setText("" + Double.valueOf(new StringBuilder(parts[1]).reverse().toString()));
                } catch (Exception e) {
                    Log.d("e:" + e);
                }
            }
            return false;
        }
    });

    /**
     * Results are only passed on; a refusal is not acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runtime permissions requested together by initPermissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    List<String> permissionsList = new ArrayList<>();
    private Camera camera;
    private Timer timer;
    //蓝牙连接状态   true为连接成功 ； false连接失败
    private boolean isBlueIsOk;

    /**
     * Requests every runtime permission still missing in one call, then handles the overlay
     * permission. From Android M on, without it, the settings screen opens with request code 100,
     * and onActivityResult calls initPDD once it is granted; with it, or on older versions,
     * initPDD runs at once. It also starts the OCR SDK's token request, whose errors are only
     * printed.
     */
    private void initPermissions() {
        permissionsList.clear();
        //逐个判断你要的权限是否已经通过
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //添加还未授予的权限
                permissionsList.add(permission);
            }
        }

        //申请权限
        if (!permissionsList.isEmpty()) {  //有权限没有通过，需要申请
            // The request does not wait for the answer; the code below runs straight away.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST);
        }

        // 要校验的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                //启动Activity让用户授权
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            } else {
                initPDD();
            }
        } else {
            initPDD();
        }
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before getChoose, because its init chain fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_scan);
        ButterKnife.bind(this);
        // Needs BusinessArrayList.taskInfoList to hold the task named or indexed in the intent.
        getChoose();
        // Installs the keyboard watcher that resizes and swaps the panels.
        checkKey();
        // Replaces the bound view; the preview uses this new one, which tackPhoto adds to
        // surfaceLayout.
        sfPhoto = new SurfaceView(this);
        //创建surfaceholder来控制预览界面
        surfaceHolder = sfPhoto.getHolder();
        //添加回调
        surfaceHolder.addCallback(this);
        initPermissions();
        // On devices with OCR scanning the switch starts on, the picture broadcast is sent with
        // enable false as in the switch handler, and the switch is checked to match; on other
        // devices it starts off.
        if (DeviceUtils.isOCRSupport(this)) {
            GKDeviceControler.setOcrScan(this, true);
            Intent intent = new Intent("com.evrovel.action.SET_OCRPICTURE");
            intent.putExtra("enable", false);
            sendBroadcast(intent);
            ToastUtil.showToast(this, "OCR扫描已经开启");
            swOcrScanFlag.setChecked(true);
        } else {
            swOcrScanFlag.setChecked(false);
        }
    }

    /**
     * Adds the floating photo button as a window of its own, at the top-left, 10 px in and 100 px
     * down, so it stays above this screen. It needs the overlay permission, which is why
     * initPermissions calls it only once that permission is present. A tap opens the photo screen
     * unless OCR scanning is on, and a drag moves the window.
     */
    private void initPDD() {
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.pdd_floating_view, null);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 10;
        params.y = 100;
        // Replaces the TYPE_PHONE given to the constructor.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);

        ImageView image = (ImageView) mFloatingView.findViewById(R.id.iv_photo_scan_pdd);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swOcrScanFlag.isChecked()){
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this,"请先关闭ocr");
                }else {
                    tackPhoto();
                }
            }
        });
        // 拖动悬浮按钮
        image.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float startTouchX;
            private float startTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Remembers the window position and the raw touch point at the start of a
                    // drag.
                    case MotionEvent.ACTION_DOWN:
                        startX = params.x;
                        startY = params.y;
                        startTouchX = event.getRawX();
                        startTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus the finger's movement:
                        // starting from window (10, 100) and touch (200, 300), a move to (250,
                        // 280) places the window at (60, 80).
                        int newX = startX + (int) (event.getRawX() - startTouchX);
                        int newY = startY + (int) (event.getRawY() - startTouchY);
                        params.x = newX;
                        params.y = newY;
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives taps.
                return false;
            }
        });

    }

    /**
     * Finds the task to work on. When the caller sets isResult, the first task with the given name
     * is taken; otherwise the task at chooseIndex, 0 by default. The init calls then run in a
     * fixed order: initUI loads taskInfoData before initSpinner starts the list loads that test
     * it, and initAdapter loads the saved bills only after the old ones are cleared.
     */
    private void getChoose() {
        if (getIntent().getBooleanExtra("isResult", false)) {
            String taskName = getIntent().getStringExtra("taskName");
            for (QueryTaskModel queryTaskModel : BusinessArrayList.taskInfoList) {
                if (queryTaskModel.getTaskName().equals(taskName)) {
                    chooseTaskModel = queryTaskModel;
                    break;
                }
            }
        } else {
            int chooseIndex = getIntent().getIntExtra("chooseIndex", 0);
            chooseTaskModel = BusinessArrayList.taskInfoList.get(chooseIndex);
        }

        //删除该任务的所有的运单信息
        PDACustomerBillTaskInfoDB.deleteInfoByTaskID();

        initUI();
        initSpinner(); //加载下拉框组件，产品名称
        initAdapter();
        volumeMultiplication();//体积乘数
        // Binds the scale name list.
        initScaler();//初始化电子秤

        // Loads the oversize limits the calculator checks against.
        initVthCheck();

    }

    //查询三超限制参数
    private void initVthCheck() {

        // Fetches the oversize limits with empty params. The response's date.superpieces[0]
        // supplies the length, width and height limits in metres, a weight limit, and the start
        // and end times of the period in which the calculator applies them.
        Map<String, String> insertMap = new HashMap<>();
        JSONObject paramsObject = new JSONObject();
        try {
            insertMap.put("uname", "YOUR_USERNAME");
            insertMap.put("params", paramsObject.toString());
            insertMap.put("upasswd", "YOUR_PASSWORD");
            insertMap.put("serviceCode", "202211251405");

        } catch (Exception e) {
            e.printStackTrace();
            //声音
            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

            ToastUtil.showToast(this, "揽件转运单三超" + e);
        }

        // The post is made even when building the map threw; that failure only adds a toast first.
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, insertMap, new OkhttpUtil.OkCallback() {


            @Override
            public void onFailure(Exception e) {
                //声音
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is a lowercase "status" of true; a false status shows its "Message".
                    if (jsonObject.optBoolean("status")) {
                        org.json.JSONObject date = jsonObject.getJSONObject("date");
                        org.json.JSONArray array = date.getJSONArray("superpieces");
                        org.json.JSONObject object = array.getJSONObject(0);
                        maxLength = object.getDouble("length");
                        maxWidth = object.getDouble("width");
                        maxHigh = object.getDouble("high");
                        maxWeight = object.getDouble("maxWeight");
                        startTimeString = object.getString("startTimeString");
                        endTimeString = object.getString("endTimeString");

                    } else {
                        //声音
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                        ToastUtil.showToast(CatalogueScanActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    //声音
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);

                    ToastUtil.showToast(CatalogueScanActivity.this, "揽件转运单三超解析异常" + e);
                }

            }
        });
    }

    /**
     * Titles the screen with the task name, takes the task's service type and restores the saved
     * form when one exists. The two listeners lock a field while its "not needed" box is checked:
     * checking cbIsNeedVol clears and disables the volume entry and unchecks and disables
     * count-volume, because there is then nothing to count.
     */
    public void initUI() {
        this.tvTitle.setText(chooseTaskModel.getTaskName());

        productTypeID = chooseTaskModel.getServiceTypeId();//产品名称ID

        //回显
        taskInfoData = PDACustomerTaskInfoDB.selectInfoByTaskID(chooseTaskModel.getTaskId() + "");
        // updateScamInfo reads taskInfoData, so it runs only when a saved row exists.
        if (taskInfoData!=null){
            updateScamInfo();
        }
        tvTitle.setTextSize(16);
        cbIsNeedVol.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etVolume.setEnabled(false);
                etVolume.setText("");
                etVolume.setHint("");
                cbIsCountVolume.setChecked(false);
                cbIsCountVolume.setEnabled(false);
            } else {
                etVolume.setEnabled(true);
                etVolume.setHint("请输入体积");
                cbIsCountVolume.setEnabled(true);
            }
        });
        cbIsNeedWeight.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etWeight.setEnabled(false);
                etWeight.setText("");
                etWeight.setHint("");
                cbIsCountWeight.setChecked(false);
                cbIsCountWeight.setEnabled(false);
            } else {
                etWeight.setEnabled(true);
                etWeight.setHint("请输入重量");
                cbIsCountWeight.setEnabled(true);
            }
        });
    }

    /**
     * Stops any running scale scan and binds the scale name list; a tap stores the chosen name in
     * blueAddress.
     */
    public void initScaler() {
        if (scale != null) {
            scale.Scan(false);
        }
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, blueInfoList);
        lvBlueInfo.setAdapter(mAdapter);
        lvBlueInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                blueAddress = blueInfoList.get(i);
                ToastUtil.showToast(CatalogueScanActivity.this, "已选中蓝牙秤");
                lvBlueInfo.setVisibility(View.GONE);
                tvBlueHint.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Copies taskInfoData into the form. initUI calls it with the task's saved values, and a bill
     * long-press calls it with that bill's saved values. A non-empty customer id starts the
     * goods-class lookup, whose chain then selects the saved class and model names. smsTypeId must
     * hold a number, because it goes through Long.valueOf.
     */
    private void updateScamInfo() {
        tvSalesmanInfoName.setText(taskInfoData.getEmployeeName());

        employeeID = taskInfoData.getEmployeeId();

        etArticleName.setText(taskInfoData.getGoodsName());
        etPackageType.setText(taskInfoData.getPackageType());
        etInsuredAmount.setText(taskInfoData.getInsuredAmount());
        // A stored 0 shows as an empty field so that the hint appears: weight 0.0 gives "", while
        // 12.5 gives "12.5".
        etWeight.setText(taskInfoData.getWeight().toString().equals("0.0") ? "" : taskInfoData.getWeight() + "");
        etVolume.setText(taskInfoData.getVol().toString().equals("0.0") ? "" : taskInfoData.getVol() + "");
        tvDeliveryType.setText(taskInfoData.getDeliveryMode());
        etFreightCharge.setText(taskInfoData.getFreightCharge());
        if ("1".equals(taskInfoData.getPriceOpen())) {
            // The field and the flag follow the saved flag; "1" means the piece override is on.
            cbPieceOpen.setChecked(true);
            ctPiece.setEnabled(true);
            pieceOpen = true;
        } else {
            cbPieceOpen.setChecked(false);
            ctPiece.setEnabled(false);
            pieceOpen = false;
        }
        ctPiece.setText(taskInfoData.getPrice());

        ceCustomerName.setText(taskInfoData.getCustomerName());
        if (!taskInfoData.getCustomerId().equals("")) {
            customerId = taskInfoData.getCustomerId();
            postCustomerGoodInfo(Long.valueOf(taskInfoData.getCustomerId()));
        }

        smsModelId = Long.valueOf(taskInfoData.getSmsTypeId());
    }

    /**
     * Loads this task's saved bills with upload status "1", the status that storageBillInfo
     * writes, and wires the list. Row positions map to billModels in reverse, index = size -
     * position - 1, so with 3 bills row 0 is index 2, the newest.
     */
    public void initAdapter() {
        billModels.addAll(PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo("" + chooseTaskModel.getTaskId(), "1"));
        tookExceptionAdapter = new NewTookExceptionAdapter(R.layout.bill_list_item_new_catalogue, billModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBillInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillInfo.setAdapter(tookExceptionAdapter);

        // A tap on a child view of a row asks whether to upload that bill as an exception;
        // dialogOnclick type 3 then uses anomalyPosition.
        tookExceptionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            anomalyPosition = billModels.size() - position - 1;
            MyDialog.showDialogDiyTwoMessagePdd("确定要上传此异常件吗", "确定", "取消", CatalogueScanActivity.this, 3);
        });
        // Every change opens a confirm dialog, unless code has just reverted the switch after a
        // cancel.
        swForceScanFlag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!isControlSwitch) {
                    MyDialog.showDialogDiyTwoMessagePdd("是否进入强扫模式?强扫模式会将其他任务的运单删除,并加入到本次扫描任务中", "确定", "取消", CatalogueScanActivity.this, 1);
                }
            } else {
                if (!isControlSwitch) {
                    MyDialog.showDialogDiyTwoMessagePdd("是否退出强扫模式?", "确定", "取消", CatalogueScanActivity.this, 4);
                }
            }
            // Reset after each change, so only the one reverting change stays silent.
            isControlSwitch = false;
        });
        // A long-press loads that bill's saved form so its values can be reused for the next
        // scans; the assignment inside the call also moves anomalyPosition to that bill.
        tookExceptionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                taskInfoData = PDACustomerBillTaskInfoDB.selectInfoByTaskID(chooseTaskModel.getTaskId() + "", billModels.get(anomalyPosition = billModels.size() - position - 1).getBill());
                updateScamInfo();
                return false;
            }
        });
        tookExceptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one row. Deselecting always clears select-all; selecting sets it only
                // when every bill is now selected, e.g. 4 of 4.
                boolean selected = billModels.get(billModels.size() - position - 1).getIsSelect();
                if (selected) {
                    billModels.get(billModels.size() - position - 1).setIsSelect(false);
                    cbSelectAll.setChecked(false);
                    tookExceptionAdapter.notifyDataSetChanged();
                } else {
                    billModels.get(billModels.size() - position - 1).setIsSelect(true);
                    tookExceptionAdapter.notifyDataSetChanged();
                    int nums = 0;
                    for (BillModel billModel : billModels) {
                        if (billModel.getIsSelect()) {
                            nums++;
                        }
                    }
                    if (nums == billModels.size()) {
                        cbSelectAll.setChecked(true);
                    }
                }
            }
        });

        //添加业务员信息
        salesmanAdapter = new SalesmanAdapter(R.layout.list_item_arrive, employeeModelList);
        // The salesman adapter above shares employeeModelList with the name watcher; its click
        // handling is added by initSalesmanAdapter after the employee list loads.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        salesmanRecycler.setLayoutManager(manager1);
        salesmanRecycler.setAdapter(salesmanAdapter);

    }


    /**
     * Fills the fixed receipt, package and delivery lists, starts the three network loads and
     * chooses the pay mode. BusinessArrayList.payModelList is shared, so its five defaults are
     * added only when it is empty. Without saved data the first pay mode is taken. With saved
     * data, the first entry whose name equals the saved one is taken; if none matches, the id
     * stays -1 and the label keeps its layout text.
     */
    public void initSpinner() {
        receiptTypeDatas.add("无");
        receiptTypeDatas.add("电子/纸质");
        receiptTypeDatas.add("电子/电子");
        packageTypeDatas.add(new ChooseInfoModel("纸箱"));
        packageTypeDatas.add(new ChooseInfoModel("纤袋"));
        packageTypeDatas.add(new ChooseInfoModel("编织袋"));
        packageTypeDatas.add(new ChooseInfoModel("木框"));
        packageTypeDatas.add(new ChooseInfoModel("托盘"));
        packageTypeDatas.add(new ChooseInfoModel("膜"));
        packageTypeDatas.add(new ChooseInfoModel("膜纸"));
        packageTypeDatas.add(new ChooseInfoModel("蛇皮袋"));
        // The first package entry is the default.
        etPackageType.setText(packageTypeDatas.get(0).getInfoItem());

        if (taskInfoData != null) {
            tvReceiptType.setText(taskInfoData.getReceiptType());
        } else {
            tvReceiptType.setText("无");
        }

        // These three loads answer later through callbacks, so their lists and defaults are not
        // yet ready when this method returns.
        selectArticleType();
        selectShippingArray();
        selectAllEmployee();

        if (BusinessArrayList.payModelList.isEmpty()) {//付款方式
            BusinessArrayList.payModelList.add(new PayModeIDModel(102L, "现金"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(103L, "到付"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(104L, "月结"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(109L, "返款到付"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(110L, "回单付"));
        }

        deliveryModelNameList.add(new ChooseInfoModel("派送"));
        deliveryModelNameList.add(new ChooseInfoModel("网点自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持派送"));
        deliveryModelNameList.add(new ChooseInfoModel("镇上自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持镇上自提"));
        deliveryModelNameList.add(new ChooseInfoModel("村组自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持村组自提"));
        deliveryModelNameList.add(new ChooseInfoModel("盲区"));
        deliveryModelNameList.add(new ChooseInfoModel("人工确认"));

        // payModelNameList is built in the same order as payModelList, so a picker position
        // indexes both.
        if (taskInfoData == null) {
            for (PayModeIDModel m : BusinessArrayList.payModelList) {
                payModelNameList.add(m.getPayName());
            }
            tvPayModel.setText(BusinessArrayList.payModelList.get(0).getPayName());
            payModelTypeID = BusinessArrayList.payModelList.get(0).getPayID();
        } else {

            for (int i = 0; i < BusinessArrayList.payModelList.size(); i++) {
                PayModeIDModel payMode = BusinessArrayList.payModelList.get(i);
                payModelNameList.add(payMode.getPayName());
                if (payModelTypeID == -1) {
                    if (payMode.getPayName().equals(taskInfoData.getPayModeName())) {
                        payModelTypeID = payMode.getPayID();
                        tvPayModel.setText(payMode.getPayName());
                    }
                }
            }

            // A restored "到付" pay mode needs the freight row; other modes leave the row as laid
            // out.
            if ("到付".equals(tvPayModel.getText().toString())) {
                llFreightCharge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the confirm button of the shared dialogs, keyed by the type passed when each was
     * shown. Types 1 and 4 accept a force-scan change, 2 completes the task, 3 uploads
     * anomalyPosition as an exception, 5 prints the remembered reprint, 6 and 7 resend the
     * remembered bill, 8 deletes the selected bills, 9 uploads them and 11 turns device OCR off.
     * The floating button is shown again after every type.
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                // The switch keeps the state the user gave it; only the flag is reset.
                isControlSwitch = false;
                break;
            case 2:
                uploadUpdateTaskStatus();
                break;
            case 3:
                billExceptionUpload(anomalyPosition);
                break;
            case 4:
                isControlSwitch = false;
                break;
            case 5:
                checkBluetoothValid(1);
                break;
            // Records a confirm answer before the same bill is posted again.
            case 6:
                scanDialogisTrue = 1;
                postBillNum(scanDialogBill);
                break;
            // Resends scanDialogBill after the limit notice; isFailedToRecord, still true from
            // handleRecordLimit, adds the exception fields.
            case 7:
                postBillNum(scanDialogBill);
                break;
            case 8:
                // Iterates a copy-on-write list, which allows removal during the loop because the
                // loop walks a snapshot. Each deleted bill is also removed from the local bill
                // table, and billModels then takes the remaining ones.
                CopyOnWriteArrayList<BillModel> billModelsTook = new CopyOnWriteArrayList<>();
                billModelsTook.clear();
                billModelsTook.addAll(billModels);
                for (BillModel billModel : billModelsTook) {
                    if (billModel.getIsSelect()) {
                        billModelsTook.remove(billModel);
                        PDACustomerBillTaskInfoDB.deleteBill(chooseTaskModel.getTaskId() + "", billModel.getBill());
                    }
                }
                billModels.clear();
                billModels.addAll(billModelsTook);
                // Here the count shows the list size, while postBillNum writes its own running
                // billCount to the same view.
                tvCount.setText(billModels.size() + "");
                tookExceptionAdapter.notifyDataSetChanged();
                break;
            case 9:
                // Upload needs at least one selected bill; with none selected it only warns.
                int count = 0;
                for (BillModel billModel : billModels) {
                    if (billModel.getIsSelect()) {
                        count++;
                    }
                }
                if (count == 0) {
                    ToastUtil.showToastAndSuond(this, "至少勾选一条数据上传");
                    break;
                }
                postUploadBill();
                break;
            // Turns the device's OCR scan off, sends the picture broadcast with enable false and
            // unchecks the switch.
            case 11:
                /*关闭OCR扫描*/
                GKDeviceControler.setOcrScan(this, false);
                Intent mintent = new Intent("com.evrovel.action.SET_OCRPICTURE");
                mintent.putExtra("enable", false);
                sendBroadcast(mintent);
                ToastUtil.showToast(this, "OCR扫描已经关闭");
                swOcrScanFlag.setChecked(false);
                break;
        }
        if (mFloatingView != null) {
            mFloatingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the numbers of all selected bills with transcriptionStatus 1. This service answers
     * with capitalised "Status" and "Message". On success the selected bills leave the list, their
     * rows in the local table are changed with updateBill rather than deleted, and select-all is
     * cleared.
     */
    private void postUploadBill() {
        Map<String, String> valuesOne = new HashMap<>();
        try {
            JSONObject Adata = new JSONObject();
            JSONArray ewbNoList = new JSONArray();
            for (BillModel billModel : billModels) {
                if (billModel.getIsSelect()) {
                    ewbNoList.put(billModel.getBill());
                }
            }

            Adata.put("ewbNoList", ewbNoList);
            Adata.put("transcriptionStatus", 1);

            valuesOne.put("uname", "YOUR_USERNAME");
            valuesOne.put("params", Adata.toString());
            valuesOne.put("upasswd", "YOUR_PASSWORD");
            valuesOne.put("serviceCode", "202112041005");

        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "上传揽件信息参数异常" + e);
        }

        // As elsewhere, the post goes ahead even when building the parameters threw.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, valuesOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("Status")) {
                        CopyOnWriteArrayList<BillModel> billModelsTook = new CopyOnWriteArrayList<>();
                        billModelsTook.clear();
                        billModelsTook.addAll(billModels);
                        for (BillModel billModel : billModelsTook) {
                            if (billModel.getIsSelect()) {
                                billModelsTook.remove(billModel);
                                PDACustomerBillTaskInfoDB.updateBill(chooseTaskModel.getTaskId() + "", billModel.getBill());
                            }
                        }
                        billModels.clear();
                        billModels.addAll(billModelsTook);
                        tvCount.setText(billModels.size() + "");
                        tookExceptionAdapter.notifyDataSetChanged();
                        cbSelectAll.setChecked(false);
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "上传揽件信息解析异常" + e);
                }
            }
        });

    }

    /**
     * Handles a cancel. For type 1 the switch goes back off and for type 4 back on, each with
     * isControlSwitch set so the listener opens no new dialog. Type 6 resends the remembered bill
     * with the cancel answer recorded. Every cancel shows the floating button again.
     */
    @Override
    public void dialogCancel(int type) {

        switch (type) {
            case 1:
                isControlSwitch = true;
                swForceScanFlag.setChecked(false);
                break;
            case 4:
                isControlSwitch = true;
                swForceScanFlag.setChecked(true);
                break;
            case 6:
                scanDialogisTrue = 2;
                postBillNum(scanDialogBill);
                break;
        }
        mFloatingView.setVisibility(View.VISIBLE);

    }

    /**
     * Reads a whole file into one array sized by available(), which for a local file is its
     * remaining length. Returns null when the file cannot be opened.
     */
    public static byte[] readfile(String filepath) {
        byte[] buffer = null;
        try {
            FileInputStream is = new FileInputStream(filepath);
            buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 调用 TextIn 接口对图片进行 OCR 识别，返回接口的原始响应文本
     */

    private String textLnOcr(String url) {
        // Sends the picture file's raw bytes to the text-recognition service as an octet-stream
        // POST with the app id and secret headers, and returns the response body joined into one
        // line. Runs on the worker thread started by pictureCallback. On any exception it returns
        // whatever was read so far, often "", which mHandler then fails to parse and answers with
        // the retry toast.
        URL url1 = null;

        DataOutputStream os = null;
        HttpURLConnection urlCon = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        // Despite its name, url is the local path of the saved picture.
        String imgPath = url;
        try {
            byte[] content = readfile(imgPath);
            url1 = new URL("https://api.textin.com/ai/service/v2/recognize");
            urlCon = (HttpURLConnection) url1.openConnection();
            urlCon.setRequestProperty("connection", "Keep-Alive");
            urlCon.setRequestProperty("Content-Type", "application/octet-stream");
            urlCon.setRequestProperty("x-ti-app-id", "YOUR_TEXTIN_APP_ID");
            urlCon.setRequestProperty("x-ti-secret-code", "YOUR_TEXTIN_SECRET_CODE");
            urlCon.setDoOutput(true);
            urlCon.setDoInput(true);
            urlCon.setRequestMethod("POST");

            os = new DataOutputStream(urlCon.getOutputStream());

            os.write(content);
            os.flush();
            // The body must be completely written before getInputStream sends the request and
            // reads the reply; the second close in finally does nothing more.
            os.close();


            reader = new BufferedReader(new InputStreamReader(urlCon.getInputStream(), "UTF-8"));
            String temp = null;
            while ((temp = reader.readLine()) != null) {

                stringBuilder.append(temp);
            }

        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }


    /**
     * Writes rawPhoto to Imagefolder + Imagenamehead, creating the folder when missing, under a
     * spinner that finally always dismisses. Returns the full path on success, null when external
     * storage is not mounted, and "error" when anything throws; pictureCallback tells these apart
     * from a path.
     */
    public String savephoto(String Imagefolder, String Imagenamehead, byte[] rawPhoto) {
        String fullFilename = Imagefolder + Imagenamehead;
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("保存图片");
            progressDialog.setMessage("图片保存中请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Imagefolder);
                if (!dir.exists()) dir.mkdirs();
                FileOutputStream fos = new FileOutputStream(Imagefolder + Imagenamehead);
                fos.write(rawPhoto);
                fos.close();
                fos.flush();
                return fullFilename;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        } finally {
            progressDialog.dismiss();
        }
    }

    /**
     * Lets the user pick one of three printer kinds. Each opens the Bluetooth device list with its
     * own index and request code 3. The device list's answer arrives in onActivityResult, which
     * tells the kinds apart by result code and by the extras it reads.
     */
    public void initBluePrint() {

        View dialogView = View.inflate(this, R.layout.dialog_message_six, null);
        TextView tv_dialog_operation_title = dialogView.findViewById(R.id.tv_dialog_operation_title);
        tv_dialog_operation_title.setText("请选择打印机类型");

        TextView tv_dialog_operation_notask =
                dialogView.findViewById(R.id.tv_dialog_operation_notask);
        tv_dialog_operation_notask.setText("汉印");

        TextView tv_dialog_operation_have = dialogView.findViewById(R.id.tv_dialog_operation_have);
        tv_dialog_operation_have.setText("极客");

        TextView tv_dialog_operation_not = dialogView.findViewById(R.id.tv_dialog_operation_not);
        tv_dialog_operation_not.setText("启锐");

        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, dialogView, R.style.DialogTheme);

        tv_dialog_operation_notask.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
            Intent serverIntent = new Intent(this, Activity_DeviceList.class);
            serverIntent.putExtra("index", 1);
            startActivityForResult(serverIntent, 3);
        });

        tv_dialog_operation_have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();

                Intent serverIntent = new Intent(CatalogueScanActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 3);
                startActivityForResult(serverIntent, 3);
            }
        });

        tv_dialog_operation_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();

                Intent serverIntent = new Intent(CatalogueScanActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 5);
                startActivityForResult(serverIntent, 3);
            }
        });
        cargoTimeDialog.show();
    }

    /**
     * Opens the printer chooser only when Bluetooth exists and is switched on. Otherwise it
     * reports the missing Bluetooth or asks the system to turn it on, and the chooser does not
     * open in that tap.
     */
    private void checkBluetoothValid() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            new AlertDialog.Builder(this).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
        } else if (!mAdapter.isEnabled()) {
            Intent blueTenalbe = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(blueTenalbe, 1);
        } else {
            initBluePrint();
        }
    }

    /**
     * Handles taps on the screen's views, by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Scale button. When connected, it closes and nulls the socket, which stops the timer
            // handler from reading. When not connected, it opens the device list with index 4; the
            // connection itself is made in onActivityResult on result code 9.
            case R.id.btn_bluetooth_scale:
                if (blueFlag) {
                    blueFlag = false;
                    btnBlueScale.setBackgroundResource(R.drawable.bacn_btn_bluetooth);
                    btnBlueScale.setTextColor(Color.parseColor("#666666"));
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e) {
                    }
                    socket = null;
                } else {
                    //打开蓝牙对话框
                    Intent serverIntent = new Intent(this, Activity_DeviceList.class);
                    serverIntent.putExtra("index", 4);//序列号 4 蓝牙电子秤连接
                    startActivityForResult(serverIntent, 3);
                }
                break;
            case R.id.lv_photo_scan_ok: //拍照ocr
                // Takes a picture for recognition; pictureCallback does the rest.
                camera.takePicture(null, null, pictureCallback);
                break;
            case R.id.lv_photo_scan_flicker: //手电筒
                // Flips the flash state and its icon and applies the state to the running camera.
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
                // Leaves the photo screen; removing the preview view from its layout ends the
                // surface, so surfaceDestroyed releases the camera.
                flPhotoScan.setVisibility(View.GONE);
                llCatalogueInfo.setVisibility(View.VISIBLE);
                mFloatingView.setVisibility(View.VISIBLE);
                if (camera != null) {
                    camera.stopPreview();
                    surfaceLayout.removeView(sfPhoto);
                }

                break;

            case R.id.ll_receipt_type:
                // Picks a receipt type from the three fixed names; postBillNum turns two of them
                // into sendReceiptFlag 1 or 3.
                MyDialog.showSelectorDemoOnePdd(receiptTypeDatas, tvReceiptType.getText().toString().
                        trim(), this, (selectPosition, result) -> {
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
                break;
            case R.id.ll_show_and_hint: {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View decorView = this.getWindow().peekDecorView();
                if (null != decorView) {
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }

                // Before the panel folds, the form is checked with a fixed 12-digit number
                // starting with 300, which passes the length and prefix tests. Any message is
                // therefore about the form fields, and the panel stays open until they are fixed.
                if (scShowInfo.getVisibility() == View.VISIBLE) {
                    //等于可见  则执行关闭
                    String result = checkData("300012341234");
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
                // Flips the piece override flag, its check box and the piece field together.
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
                // Completion cannot be undone, so it goes through dialog type 2, whose confirm
                // calls uploadUpdateTaskStatus.
                mFloatingView.setVisibility(View.GONE);
                MyDialog.showDialogDiyTwoMessagePdd("任务完成后不可对此任务单进行操作," +
                        "是否完成!", "确定", "取消", this, 2);
                break;
            case R.id.ll_pay_model: //支付方式选择
                // The picked position indexes both payModelNameList and the shared payModelList,
                // which initSpinner fills in the same order. Choosing "到付" shows the freight row;
                // any other mode hides it and clears the freight.
                SingleOptionsPicker.openOneOptionsPicker(this, payModelNameList, tvPayModel.getText().toString().trim(), (int position) -> {
                    tvPayModel.setText(payModelNameList.get(position));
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
                // Names were added in the order of BusinessArrayList.shippingModelList, so the
                // position gives the shipping id.
                SingleOptionsPicker.openOneOptionsPicker(this, shippingModelNameList, tvShippingType.getText().toString().trim(), (int position) -> {
                    tvShippingType.setText(shippingModelNameList.get(position));
                    shippingTypeID = BusinessArrayList.shippingModelList.get(position).getDICT_ID();
                    Log.d("1111111111111111111  " + shippingTypeID + "  " + tvShippingType.getText().toString());
                });
                break;

            case R.id.ll_article_type:
                // Same position mapping, here into BusinessArrayList.articleTypeList.
                SingleOptionsPicker.openOneOptionsPicker(this, articleTypeNameList, tvArticleType.getText().toString().trim(), (int position) -> {
                    tvArticleType.setText(articleTypeNameList.get(position));
                    articleTypeID = BusinessArrayList.articleTypeList.get(position).getWaresTypeId();
                    Log.d("111111111111111111111111  " + articleTypeID + "  " + tvArticleType.getText().toString());
                });
                break;
            case R.id.img_salesman_select: //选择业务员
                // employeeNameList holds the first entries of BusinessArrayList.employeeModels in
                // order, so the picked position indexes that list. isSalesmanSelect is false
                // around setText so the name watcher starts no search.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                SingleOptionsPicker.openOneOptionsPicker(this, employeeNameList, tvSalesmanInfoName.getText().toString().trim(), (int position) -> {
                    isSalesmanSelect = false;
                    tvSalesmanInfoName.setText(employeeNameList.get(position));
                    employeeID = BusinessArrayList.employeeModels.get(position).getEmployeeId();
                    Log.d("---------->员工信息  " + employeeID + "  " + tvSalesmanInfoName.getText().toString());
                    isSalesmanSelect = true;
                });
                break;
            case R.id.ll_customer_good_model_name:

                // With no models loaded the tap does nothing. Otherwise the picked name is matched
                // to the first model with that name, and that model's values fill the form.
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
                // The calculator opens only while volume is needed; with "no volume needed"
                // checked the tap is ignored.
                if (!cbIsNeedVol.isChecked()) {
                    //不需要体积
                } else {
                    break;
                }
                mFloatingView.setVisibility(View.GONE);
                // The shared row list starts again with one zero row each time the calculator
                // opens.
                BusinessArrayList.volModels.clear();
                BusinessArrayList.volModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_calculator,
                        null);
                Button btnEnter = viewDialog.findViewById(R.id.btn_calculator_ok);
                // 实现点击弹窗里的确定按钮
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sums every row's volume on a worker thread and sends it to mHandler as
                        // message 2, together with the oversize result.
                        new Thread() {
                            @Override
                            public void run() {
                                double sum = 0.00;
                                boolean isMax = false;
                                for (VolModel volModel : BusinessArrayList.volModels) {
                                    // The oversize test applies only while the current time lies
                                    // strictly between startTimeString and endTimeString. Row
                                    // sizes are in centimetres and are divided by 100 before being
                                    // compared with the limits in metres: with maxLength 1.2, a
                                    // 120 cm row reaches the limit and sets isMax.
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

                });
                // 加号
                Button btnCalculatorAdd = viewDialog.
                        findViewById(R.id.btn_calculator_add);
                btnCalculatorAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds a blank row for another parcel.
                        BusinessArrayList.volModels.add(new VolModel(0.00, 0.00, 0.00, 0.00));
                        volAdapter.notifyDataSetChanged();
                    }
                });
                RecyclerView recyclerView = viewDialog.
                        findViewById(R.id.rv_calculator_info);
                cargoTimeDialog = new CargoTimeDialog(this, viewDialog, R.style.DialogTheme
                        , 0);
                cargoTimeDialog.setCancelable(false);

                // Same window type as the floating button, so the calculator can be shown
                // alongside it.
                cargoTimeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                cargoTimeDialog.show();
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
                                // When the last row is deleted, the same sum runs over the empty
                                // list and sends 0.0, so the volume field shows 0.0 and the dialog
                                // closes.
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
                // DeviceUtils.isOCRSupport decides whether device OCR can be switched at all.
                // Switching it on happens here at once; switching it off waits for the confirm of
                // dialog 11.
                if (!swOcrScanFlag.isChecked()) {
                    if (DeviceUtils.isOCRSupport(this)) {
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
                        MyDialog.showDialogDiyTwoMessagePdd("关闭OCR将无法智能识别手机号", "关闭",
                                "取消", this, 11);
                    } else {
                        ToastUtil.showToastAndSuond(this, "该设备暂不支持OCR，请使用拍照识别");
                        swOcrScanFlag.setChecked(false);
                    }
                }
                break;
            case R.id.iv_scan: //调用系统扫描框
                // Camera barcode scanning is refused while device OCR scanning is on. Otherwise it
                // scans 1D codes with camera 0 through CustomCaptureActivity, and the code comes
                // back in onActivityResult.
                if (swOcrScanFlag.isChecked()) {
                    ToastUtil.showToastAndSuond(this, "请先关闭ocr");
                } else {
                    mFloatingView.setVisibility(View.GONE);

                    intentIntegratorScan = new IntentIntegrator(this);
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
                // A tap on the volume field after getCalWeight locked it explains that the volume
                // must come from the calculator.
                if (!etVolume.isFocusableInTouchMode()) {
                    if (!cbIsNeedVol.isChecked()) {
                        ToastUtil.showToastAndSuond(this, "temu订单需通过计算器生成体积。" +
                                "需按实际体积、重量录单，否则10倍罚款");
                    }
                }
                break;
            case R.id.cb_select_all://全选
                // Applies the select-all box to every bill.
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
                // The printer chooser opens only while no printer is marked as connected.
                if (!isBlueIsOk) {
                    checkBluetoothValid();
                }
                break;
            case R.id.ll_customer_info_name:

                // With no goods classes loaded, the model names are cleared and nothing opens.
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
                    // The picked class is matched by name to get its id for
                    // postCustomerGoodsModel, which replaces the model list and fills the form
                    // from one of the models.
                    for (CustomerGoodInfoModel customerGoodInfoModel : customerGoodInfoModels) {

                        if (customerGoodInfoModel.getGoodsClassifyName().equals(customerInfoNames.
                                get(selectPosition))) {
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
                // Deletion goes through dialog type 8 and upload through type 9, both handled in
                // dialogOnclick.
                MyDialog.showDialogDiyTwoMessagePdd("确定删除选中单号吗？", "确定", "取消", this,
                        8);
                break;
            case R.id.btn_bill_upload:
                MyDialog.showDialogDiyTwoMessagePdd("上传后，将录单成功。请仔细核对每票重量体？", "上传", "取消", this, 9);
                break;

            case R.id.iv_break:
                // Hides the floating button first, because its window is separate from this
                // screen.
                mFloatingView.setVisibility(View.GONE);
                finish();
                break;
            case R.id.tv_info_is_show:
                // Folds or unfolds llShowInfoNew and records the new state.
                if (infoShow) {
                    animateClose(llShowInfoNew);
                    infoShow = false;
                } else {
                    animateOpen(llShowInfoNew);
                    infoShow = true;
                }
                break;
            case R.id.ll_ce_customer_name:
                // Request code 83 opens the customer search; its answer returns with result code
                // 13.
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

    /**
     * 得到满足要求的尺寸
     */
    private Camera.Size getFitSize(List<Camera.Size> sizes) {

        // Among the camera sizes whose height is at least the screen width and whose width is at
        // least the screen height, picks one no larger in both dimensions than the best so far;
        // returns null when none fits. On a 720 x 1280 screen, both 1920x1080 and 1280x720
        // qualify, and 1280x720 is chosen.
        Display display = getWindowManager().getDefaultDisplay();
        int WIDTH = display.getWidth();
        int HEIGHT = display.getHeight();

        Camera.Size result = null;
        for (Camera.Size size : sizes) {
            if (size.height >= WIDTH && size.width >= HEIGHT) {
                if (result == null) {
                    result = size;
                } else {
                    if (size.width <= result.width && size.height <= result.height) {
                        result = size;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 设置相机相关参数
     */
    private void setCameraParameters() {
        // Uses the first supported preview size and the middle picture size: sizeList.size() >> 1
        // halves the count, so with 7 sizes index 3 is taken. JPEG quality is set both through the
        // setter and by key. The focus mode depends on whether the device id is H8, and the flash
        // follows openFlicKer.
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
        Camera.Size picZise = sizeList.get(sizeList.size() >> 1);

        if (picZise != null) {
            parameters.setPictureSize(picZise.width, picZise.height);
        }
        parameters.setJpegQuality(49);
        parameters.set("jpeg-quality", 49);

        parameters.setPictureFormat(ImageFormat.JPEG);
        if ("H8".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);//灯光效果
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//灯光效果
        }

        camera.setParameters(parameters);
    }

    /**
     * 设置闪光灯
     */
    private void setFlicKer() {
        // Applies only the flash setting, to the open camera; camera must not be null here.
        Camera.Parameters parameters = camera.getParameters();

        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);//灯光效果
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);//灯光效果
        }

        camera.setParameters(parameters);
    }

    /**
     * Hardware scanner input, ignored while device OCR scanning is on because onOcrScan delivers
     * bills then. A number that passes checkData goes to getCalWeight, or first through queryEwb
     * when the pda_is_zk_demo setting is "1"; in that mode checkData also skips the length and
     * prefix tests.
     */
    @Override
    public void onScan(String scanNum) {
        super.onScan(scanNum);
        if (swOcrScanFlag.isChecked()) {//OCR扫描时不能扫码
            return;
        }

        String chenkMsg = checkData(scanNum);

        if ("".equals(chenkMsg)) {
            //获取订单号
            if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
                getCalWeight(scanNum);
            } else {
                queryEwb(scanNum);
            }
        } else {
            ToastUtil.showToast(this, chenkMsg);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
        }
    }

    /**
     * 根据运单号查询订单号
     */
    private void queryEwb(final String scanNum) {
        // Looks up the bill number for a scanned order number. The request is signed: data_digest
        // is the trimmed Base64 of the MD5 of the param JSON followed by Common.ztoKey. On status
        // true, the "date" string is the bill number and goes to getCalWeight; the form has
        // already passed checkData for the scanned value.
        Map<String, String> posts = new HashMap<>();
        String dataStr = "";

        try {
            String txCode = "QUERY_EWB_BY_ORDER";
            String ecId = "1313";

            JSONObject parma = new JSONObject();
            parma.put("orderNo", scanNum);
            parma.put("ecId", ecId);

            dataStr = parma.toString() + Common.ztoKey;

            posts.put("param", parma.toString());
            posts.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataStr.getBytes())).trim());
            posts.put("service_code", txCode);

        } catch (Exception e) {
            Log.e("CatalogueScanActivity.queryEwb" + e.toString());
            ToastUtil.showToastAndSuond(this, "QUERY_EWB_BY_ORDER 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, posts, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    boolean status = result.getBoolean("status");
                    if (status) {
                        getCalWeight(result.getString("date"));
                    } else {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询子单失败" + result.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CatalogueScanActivity.queryEwb" + e.toString());
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询子单失败" + response + "异常" + e);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("------onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("------onStop");
    }

    @Override
    protected void onDestroy() {
        // Detaches the surface callback and removes the floating window, then saves the form for
        // the next visit, unless the task was completed, in which case its saved values are
        // deleted. Either path needs chooseTaskModel to be set.
        Log.d("------onDestroy");
        surfaceHolder.removeCallback(this);
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            progressDialog.cancel();//准备摧毁//dimiss 会消失，然后可以再次弹出。cancel消失
        }

        if (isNeedStorage == 0) {
            storageInfo();
        } else {
            PDACustomerTaskInfoDB.deleteInfoByTaskID(chooseTaskModel.getTaskId() + "");
        }
        super.onDestroy();
    }

    /**
     * Device OCR scanner input; imgPath carries the phone text read along with the number,
     * possibly several numbers joined by commas. For a "33" bill with OCR on, a missing phone gets
     * up to two retry prompts counted by isErrorOcr, and several candidates are rejected only when
     * none passes RegexTool.isMobile. The bill then takes the same route as in onScan.
     */
    @Override
    public void onOcrScan(String scanNum, String imgPath) {
        super.onOcrScan(scanNum, imgPath);

        String chenkMsg = checkData(scanNum);

        if ("".equals(chenkMsg)) {
            if (swOcrScanFlag.isChecked() && scanNum.startsWith("33")) {
                this.scanPhonePhoto = imgPath;
                if (imgPath.equals("")) {//未识别到手机号
                    if (isErrorOcr != 2) {//正常操作 提示
                        isErrorOcr++;
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准扫描");
                        return;
                    }
                }

                isErrorOcr = 0;
                boolean isAllNoPhone = false;
                // A single value is not tested here; getCalWeight compares it with the order's
                // phone.
                if (scanPhonePhoto.contains(",")) {
                    String[] splits = scanPhonePhoto.split(",");
                    int noPCount = 0;
                    for (int i = 0; i < splits.length; i++) {
                        if (!RegexTool.isMobile(splits[i])) noPCount++;
                    }
                    // For "13812345678,ABC", one of the two parts is a mobile number, so noPCount
                    // is 1, not 2, and the scan goes on.
                    isAllNoPhone = noPCount == splits.length;
                }
                //识别到多个（存在逗号）时，只有全部都不是手机号才提示重扫

                if (isAllNoPhone) {
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "识别到多个手机号，全都非手机号格式，请重新对准扫描");
                    return;
                }
            }

            //获取订单号
            if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
                getCalWeight(scanNum);
            } else {
                queryEwb(scanNum);
            }
        } else {
            ToastUtil.showToast(this, chenkMsg);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
        }
    }


    /**
     * Recognises the picture at url with the OCR SDK's accurate basic service, one word per line,
     * extracts phone and bill as mHandler does, and sends the bill to getCalWeight. Any exception
     * in the result handling is swallowed; the spinner is dismissed either way.
     */
    private void ocr(String url) {
        final StringBuffer sb = new StringBuffer();
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(url));

        Log.d("ocr: 开始" + sb.toString());

        if (progressDialog == null) progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();

        // 调用通用文字识别服务（高精度版）
        OCR.getInstance(CatalogueScanActivity.this).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                try { //调用成功，返回GeneralResult对象.
                    for (WordSimple wordSimple : result.getWordList()) { // wordSimple不包含位置信息
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }

                    String ocrStr = sb.toString();
                    scanPhonePhoto = checkNum(ocrStr);
                    String billNum = checkBill(ocrStr);

                    Log.d("ocr: 结束" + sb.toString());

                    Log.d("ocr: 手机号" + scanPhonePhoto);
                    Log.d("ocr: 运单号" + billNum);

                    if ("".equals(scanPhonePhoto)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准拍照");
                        return;
                    }

                    if ("".equals(billNum)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到运单号，请重新对准拍照");
                        return;
                    }

                    String chenkMsg = checkData(billNum);//运单号不满足条件，提示并且返回

                    if (!"".equals(chenkMsg)) {
                        ToastUtil.showToast(CatalogueScanActivity.this, chenkMsg);
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500L);
                        return;
                    }

                    getCalWeight(billNum);

                    ToastUtil.showToast(CatalogueScanActivity.this, "识别成功");
                    MySound.getMySound(CatalogueScanActivity.this).playSound(0);
                } catch (Exception e) {

                } finally {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(OCRError error) {
                Log.d("ocr: 异常结束" + error.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the picture as URL-encoded Base64 to the numbers recognition endpoint on a worker
     * thread and hands the response to mHandler as message 1, the same path textLnOcr uses. It
     * returns null; the result arrives only through the handler.
     */
    private String numbers(String url) {
        // 请求url
        String url1 = "https://aip.baidubce.com/rest/2.0/ocr/v1/numbers";
        Log.d("ocr: 开始");


        if (progressDialog == null) progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();


        try {
            byte[] imgData = FileUtil.readFileByBytes(url);
            String imgStr = Base64Util.encode(imgData);
            String imgParam = URLEncoder.encode(imgStr, "UTF-8");

            String param = "image=" + imgParam;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        result = HttpUtil.post(url1, "YOUR_ACCESS_TOKEN", param);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This finally block runs right after the thread starts, so the spinner can close
            // before the request finishes.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        return null;
    }

    /*
     * 提取出电话号码
     */
    public static String checkNum(String str) {
        // Returns the first phone number that does not touch other digits: either 11 digits
        // starting with 1 and a second digit from 3 to 9, or 86 followed by 1, one of 3, 5 or 8,
        // and nine more digits. For ",8613812345678," it returns "8613812345678". Null, empty
        // input or no match give "".
        String tel = "";
        if (str != null && str.length() != 0) {
            Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:1[3456789]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");
            Matcher m = pattern.matcher(str);
            if (m.find()) {
                tel = m.group();
            }
        }
        return tel;

    }

    /*
     * 提取出运单号
     */
    public static String checkBill(String str) {
        // Returns the first run of exactly 20 or exactly 12 digits that does not touch other
        // digits, or "". In ",13812345678,300012345678" the 11-digit phone is skipped and
        // 300012345678 is returned; a 16-digit run matches neither length.
        String tel = "";
        if (str != null && str.length() != 0) {
            Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:[0-9]\\d{19})|(?:[0-9]\\d{11}))(?!\\d)");
            Matcher m = pattern.matcher(str);
            if (m.find()) {
                tel = m.group();
            }
        }
        return tel;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only shows a toast and is consumed; a second one within two seconds
        // is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mFlag) {
            ToastUtil.showToast(this, "再次点击退出");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlag = false; //延迟恢复，防止短时间内双击
                }
            }, 2000L);
            mFlag = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes other than the barcode scanner's own,
        // so every other result goes to super and to the result-code checks below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // A scanned code goes through checkData and then straight to getCalWeight, without the
        // queryEwb route that onScan can take.
        if (scanResult != null) {
            //condition1: 扫描条码不为空
            if (scanResult.getContents() != null) {
                String returnResult = scanResult.getContents().trim();       //获取条码
                //condition2: 扫描条码合规范
                String errMsg = checkData(returnResult);
                if (!"".equals(errMsg)) {
                    //条码不合格
                    ToastUtil.showToast(this, errMsg);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
               getCalWeight(returnResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        // Result code 13 is the customer search's answer, carrying a CustomerNewModel as JSON. Its
        // SMS type name sets one of four ids and keeps the old id for any other name, and its
        // customer id starts the goods-class lookup.
        if (resultCode == 13) {
            String customerNewModelJson = intent.getStringExtra("customerNewModel");
            CustomerNewModel customerNewModel = new Gson().fromJson(customerNewModelJson, CustomerNewModel.class);
            ceCustomerName.setText(customerNewModel.getAppCustomerName());
            customerId = String.valueOf(customerNewModel.getAppCustomerId());
            if ("不通知".equals(customerNewModel.getSmsType())) {
                smsModelId = 156;
            }
            if ("签收通知".equals(customerNewModel.getSmsType())) {
                smsModelId = 157;
            }
            if ("寄件通知".equals(customerNewModel.getSmsType())) {
                smsModelId = 158;
            }
            if ("全程通知".equals(customerNewModel.getSmsType())) {
                smsModelId = 159;
            }
            Long appCustomerId = customerNewModel.getAppCustomerId();
            postCustomerGoodInfo(appCustomerId);
        }
        // Returning from the overlay settings opened by initPermissions; initPDD runs only if the
        // permission is now granted.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(this)){
                //有悬浮窗权限开启服务绑定 绑定权限
                initPDD();
            }else{
                ToastUtil.showToast(this,"拼多多悬浮窗权限被拒绝");
            }
        }
        // Result code 9 marks the scale button as connected. When the extra blScale is 9, it also
        // opens an RFCOMM socket to the saved MAC using the standard serial-port UUID. If
        // connecting fails, the socket is closed and nulled, so the timer handler keeps skipping
        // reads.
        if (resultCode == 9) {
            btnBlueScale.setBackgroundResource(R.drawable.back_btn_calculator);
            btnBlueScale.setTextColor(Color.parseColor("#FFFFFF"));
            blueFlag = true;
            if (intent.getExtras().getInt("blScale") == 9) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                String mac = PrefTool.getString(this, "blueToothMac", "");
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
                String uuid = "00001101-0000-1000-8000-00805F9B34FB";
                try {
                    socket = device.createRfcommSocketToServiceRecord(UUID.fromString(uuid));
                } catch (Exception e) {
                    Log.d("获取Socket失败");
                    return;
                }
                try {
                    socket.connect();
                    Log.d("blScale连接成功");
                    mmInStream = socket.getInputStream();
                    mmOutStream = socket.getOutputStream();
                } catch (IOException e) {
                    Log.d("blScale连接失败");
                    try {
                        socket.close();
                    } catch (IOException e1) {
                    }
                    socket = null;
                }
            }
        }

        // 1、启锐极简新版连接蓝牙
        if (resultCode == 5) {
            // Result code 5 with qirui 1 marks this printer kind as active and ready, then
            // connects by the saved name and MAC through PrintManager. An empty saved name stops
            // with a toast, and exceptions are ignored.
            try {
                String qirui = intent.getExtras().getInt("qirui") + "";
                if ("1".equals(qirui)) {
                    bluePrintFlag = true;
                    bluePrintIsEVROVEL = false;
                    bluePrintIsQiRui = true;
                    String mac = PrefTool.getString(this, "blueToothMac", "");
                    String name = PrefTool.getString(this, "blueToothName", "");
                    if ("".equals(name)) {
                        ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择启锐打印机，连接启锐打印机");
                        return;
                    }
                    printManager = PrintManager.getInstance();
                    printManager.init(name);
                    myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (myBluetoothAdapter == null) {
                        return;
                    }
                    printManager.getPrintPP_CPCLPrint().connect(name, mac);
                    tvConnectBluetooth.setText("已连接启锐打印机");
                    isBlueIsOk = true;
                }
            } catch (Exception e) {
                //异常
            }
        }
        // 2、极客新版连接蓝牙
        if (resultCode == 2) {
            // Result code 2 with evrovel 1: the connect listener sets bluePrintFlag on success and
            // clears it on error, so readiness for printing depends on that callback.
            try {
                String evrovel = intent.getExtras().getInt("evrovel") + "";
                if ("1".equals(evrovel)) {
                    bluePrintFlag = false;
                    bluePrintIsEVROVEL = true;
                    bluePrintIsQiRui = false;
                    String mac = PrefTool.getString(this, "blueToothMac", "");
                    String name = PrefTool.getString(this, "blueToothName", "");
                    if ("".equals(name)) {
                        ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择极客打印机，连接极客打印机");
                        return;
                    }
                    printManager = PrintManager.getInstance();
                    printManager.init(name);
                    printManager.getiPrint().init(new ConnectListener() {
                        @Override
                        public void onSuccess(DeviceInfo deviceInfo) {
                            bluePrintFlag = true;
                        }

                        @Override
                        public void onError(int i, String s) {
                            bluePrintFlag = false;
                        }
                    });
                    myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (myBluetoothAdapter == null) {
                        return;
                    }
                    BluetoothDevice device = myBluetoothAdapter.getRemoteDevice(mac);
                    printManager.getiPrint().connect(device, 8000);
                    tvConnectBluetooth.setText("已连接极客打印机");
                    isBlueIsOk = true;
                }
            } catch (Exception e) {
                //异常
            }
        }
        //3、汉印连接蓝牙
        if (resultCode == 3) {
            // Result code 3 comes from the device list after its own connection attempt;
            // is_connected 0 means success, and any other value clears bluePrintFlag.
            try {
                bluePrintIsQiRui = false;
                int isConnected = intent.getExtras().getInt("is_connected");
                if (isConnected == 0) {
                    ToastUtil.showToast(this, "连接成功");
                    bluePrintFlag = true;
                    tvConnectBluetooth.setText("已连接汉印打印机");
                    isBlueIsOk = true;
                } else {
                    bluePrintFlag = false;
                    ToastUtil.showToast(this, "连接失败！请重启打印机、或者去系统设置-蓝牙设置检查蓝牙连接情况" + scanResult);
                    tvConnectBluetooth.setText("连接失败");
                    isBlueIsOk = false;
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onResume() {
        // Shows the floating button and starts polling the scale: after 100 ms, and then every 100
        // ms, the timer sends message 1 to handler, which runs on the main thread and may
        // therefore touch the views.
        super.onResume();
        Log.d("------onResume");
        if (mFloatingView != null) {
            mFloatingView.setVisibility(View.VISIBLE);
        }
        // 定时器，实时监听隐藏
        if (null == timer) {
            timer = new Timer();
        }
        if (null == task) {
            task = new TimerTask() {
                @Override
                public void run() {
                    //直接在这里需改UI页面会崩溃，发送消息，在handler里面处理
                    Message tellTimeHandlerMsgOffNet = new Message();
                    tellTimeHandlerMsgOffNet.what = 1;
                    handler.sendMessage(tellTimeHandlerMsgOffNet);
                }
            };
        }
        // 通过定时器和定时任务来实现循环执行定时任务
        timer.schedule(task, 100, 100);
    }

    @Override
    protected void onPause() {
        // Hides the floating button and stops the scale polling. Timer and task are nulled because
        // a cancelled Timer or TimerTask cannot be scheduled again, so onResume builds new ones.
        super.onPause();
        Log.d("------onPause");
        if (mFloatingView != null) {
            mFloatingView.setVisibility(View.GONE);
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    //1 是否扫到电子面单，校验成功，根据需求设置弹窗提示
    private void getCalWeight(String ewbNos1) {
        // Asks the limit service whether this bill may be recorded, sending the trimmed number,
        // the form weight (0.0 when weight is not needed) and the current time. Every caller runs
        // checkData first, which rejects an empty weight when one is needed, so the parse here
        // gets a number. The response then passes the volume-restriction lock and, for "33" bills
        // with OCR on, the phone match, before handleRecordLimit decides the outcome.
        this.ewbNos1 = ewbNos1;
        double calWeight;
        if (!cbIsNeedWeight.isChecked()) {
            calWeight = Double.valueOf(etWeight.getText().toString().trim());
        } else {
            calWeight = 0.0;
        }
        // A number longer than 13 characters keeps all but its last 8, so a 20-digit number keeps
        // its first 12.
        if (ewbNos1.length() > 13) {
            this.ewbNos1 = ewbNos1.substring(0, ewbNos1.length() - 8);
        }
        String uname = "demoAdmin";
        String serviceCode = "202305061601";
        Map<String, String> params = new HashMap<>();
        try {
            params.put("uname", uname);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("ewbNo", this.ewbNos1);
            jsonObject1.put("calWeight", calWeight);
            jsonObject1.put("ewbDate", DateUtil.getDateTime(new Date()));
            params.put("params", jsonObject1.toString());
            params.put("upasswd", "UPASSWD_PLACEHOLDER");
            params.put("serviceCode", serviceCode);
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(this, "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "网络连接失败或服务器异常，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    dialogObject = null;
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject date = jsonObject.getJSONObject("date");
                        // For a restricted bill whose volume is needed but still typed by hand,
                        // the field is cleared and locked and the bill is dropped; the volume must
                        // then come from the calculator before a new scan. postBillNum's callbacks
                        // unlock the field later.
                        int volumeRestriction = date.optInt("volumeRestriction", 0);//temu体积拦截字段
                        if (volumeRestriction == 1) {
                            if (!cbIsNeedVol.isChecked()) {
                                if (etVolume.isFocusableInTouchMode()) {
                                    //temu需求：需重点测体积，必须扫码枪录入体积
                                    etVolume.setText("");
                                    etVolume.setFocusableInTouchMode(false);
                                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "temu订单需通过计算器生成体积。需按实际体积、重量录单，否则10倍罚款");
                                    return;
                                }
                            }
                        }
                        // Kept for the phone dialog, which runs handleRecordLimit on it again.
                        dialogObject = jsonObject;
                        Log.d("---->限重返回结果：" + response);
                        //PC端限制判断手机号问题
                        //pdd接口
                        if (swOcrScanFlag.isChecked()) {
                            // The parameter, not the trimmed field, is tested here; the two share
                            // their leading digits.
                            if (ewbNos1.startsWith("33")) {
                                if (scanPhonePhoto.equals("")) {
                                    initDialog();
                                    return;
                                }
                                // The order's phone may be masked with "*". With "138****5678",
                                // removing the "*" leaves "1385678"; a scanned 13812345678 matches
                                // because its first three digits are 138 and its digits at
                                // positions 7 to 10 are 5678.
                                String dispatchPhoneSms = date.optString("dispatchPhoneSms");
                                String replace = dispatchPhoneSms.replace("*", "");
                                if (dispatchPhoneSms.contains("*")) {
                                    if (scanPhonePhoto.contains(",")) {
                                        String[] split = scanPhonePhoto.split(",");
                                        int phoneNum = 0;
                                        for (int i = 0; i < split.length; i++) {
                                            // With several candidates, every matching one replaces
                                            // scanPhonePhoto, so the last match wins; when all of
                                            // them fail, the phone dialog opens.
                                            if (replace.substring(0, 3).equals(split[i].substring(0, 3)) && replace.substring(3).equals(split[i].substring(7, 11))) {
                                                scanPhonePhoto = split[i];
                                            } else {
                                                phoneNum = phoneNum + 1;
                                            }
                                        }
                                        if (phoneNum == split.length) {
                                            ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                            initDialog();
                                            return;
                                        }
                                    } else if (!scanPhonePhoto.substring(0, 3).equals(replace.substring(0, 3)) || !scanPhonePhoto.substring(7, 11).equals(replace.substring(3))) {
                                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                        initDialog();
                                        return;
                                    }
                                } else {
                                    // Unmasked: a candidate must equal the order's phone exactly,
                                    // and after a match scanPhonePhoto is set to that phone.
                                    if (scanPhonePhoto.contains(",")) {
                                        String[] split = scanPhonePhoto.split(",");
                                        int phoneNum = 0;
                                        for (int i = 0; i < split.length; i++) {
                                            if (!dispatchPhoneSms.equals(split[i]) || !dispatchPhoneSms.equals(split[i])) {
                                                phoneNum = phoneNum + 1;
                                                continue;
                                            }
                                            scanPhonePhoto = split[i];
                                        }
                                        if (phoneNum == split.length) {
                                            ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                            initDialog();
                                            return;
                                        }
                                    } else if (!scanPhonePhoto.equals(dispatchPhoneSms)) {
                                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "扫描手机号，未匹配到订单手机号");
                                        initDialog();
                                        return;
                                    }
                                    scanPhonePhoto = dispatchPhoneSms;
                                }
                            }
                        }
                        // Reached only when the phone check passed or did not apply.
                        handleRecordLimit(jsonObject);
                    } else {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.d("CatalogueScanActivity.getCalWeight" + e);
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "查询限重信息解析失败");
                }
            }
        });

    }

    /**
     * Decides by the text of errMessage. The "meets the limit" text posts the bill at once. The
     * "limit, cannot record" text remembers the bill, keeps the limit message for the exception
     * fields and shows it in dialog type 7, whose confirm posts the bill with isFailedToRecord
     * still true. Any other text only shows date.message. Called from getCalWeight and from the
     * phone dialog.
     */
    private void handleRecordLimit(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("errMessage").contains("满足录单限制要求，正常录单")) {
            // 满足录单限制要求
            isFailedToRecord = false;
            postBillNum(ewbNos1);
        } else if (jsonObject.optString("errMessage").contains("录单限制，无法录单")) {
            // 不符合限制条件，显示窗口
            scanDialogBill = ewbNos1;
            isFailedToRecord = true;
            JSONObject date = jsonObject.getJSONObject("date");
            String messagePdd = date.getString("message");
            // weigthMesg joins lines with commas and shows the "--&gt;" entity as "---", while the
            // dialog keeps the line breaks and shows it as "--->".
            weigthMesg = messagePdd.replaceAll("\n", ",");
            weigthMesg = weigthMesg.replace("--&gt;", "---");
            MyDialog.showDialogDiyMessagePdd(date.getString("message").replace("--&gt;", "--->"), "确定", CatalogueScanActivity.this, 7);
        } else {
            ToastUtil.showToast(this, jsonObject.getJSONObject("date").getString("message"));
        }
    }

    //手机号输入弹窗
    private void initDialog() {
        // Asks for a phone by hand when the scanned one is missing or does not match.
        // Common.isScan is cleared while the dialog is open and set again when it closes by
        // button, Enter or back. A number that passes RegexTool.isMobile becomes scanPhonePhoto,
        // and the saved limit response goes through handleRecordLimit again.
        Common.isScan = false;
        View cargoTimeView = View.inflate(this, R.layout.dialog_centre_phone, null);
        final EditText etForkliftNo = cargoTimeView.findViewById(R.id.et_forklift_no);
        Button btForkliftConfirm = (Button) cargoTimeView.findViewById(R.id.btn_forklift_confirm);
        Button btForkliftCncel = (Button) cargoTimeView.findViewById(R.id.btn_forklift_cancel);
        TextView tvTitle = cargoTimeView.findViewById(R.id.tv_title);
        etForkliftNo.setHint("请输入手机号");
        tvTitle.setText("未匹配到订单手机号，请输入手机号");

        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, cargoTimeView, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Common.isScan = true;
                    dialog.dismiss();
                }
                return false;
            }
        });
        btForkliftCncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                Common.isScan = true;
            }
        });
        btForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegexTool.isMobile(etForkliftNo.getText().toString().trim())) {
                    scanPhonePhoto = etForkliftNo.getText().toString().trim();
                    // Any failure inside handleRecordLimit is only printed. The dialog is still dismissed
                    // and scanning re-enabled, so the entered number is kept even if that step
                    // failed.
                    try {
                        handleRecordLimit(dialogObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cargoTimeDialog.dismiss();
                    Common.isScan = true;
                } else {
                    ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "请输入正确手机号");
                    return;
                }


            }
        });

    }
    /**
     * 获取客户物品信息信息
     *
     * @param appCustomerID
     */
    private void postCustomerGoodInfo(Long appCustomerID) {
        // Looks up a customer's goods classes. Success replaces the class lists and clears the
        // shared commodityTypeList; an empty answer clears the form through
        // customerGoodsModelSelectNoData. The class named in the saved data is chosen when
        // present, otherwise the first, and postCustomerGoodsModel then loads that class's models,
        // so the two lookups run in that order.
        Map<String, String> map = new HashMap<String, String>();
        try {
            /*********************参数传递格式实例：************************/
            JSONObject params = new JSONObject();
            params.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("appCustomerId", appCustomerID);
            params.put("operationData", operationData);
            map.put("uname", "<UNAME>");// 用户名
            map.put("params", params.toString());
            map.put("upasswd", "<UPASSWD>");// 密码
            map.put("serviceCode", "201909101422");
            /***********************传递格式结束****************************/
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询客户物品信息请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.optBoolean("status");
                    if (status) {
                        customerGoodInfoModels.clear();
                        customerInfoNames.clear();
                        BusinessArrayList.commodityTypeList.clear();
                        JSONArray jsonArray = object.optJSONArray("date");
                        if (jsonArray.length() < 1) {
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CatalogueScanActivity.this, "无客户物品信息");
                            customerGoodsModelSelectNoData();
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CustomerGoodInfoModel customerGoodInfoModel = new CustomerGoodInfoModel();
                            customerGoodInfoModel.setGoodsClassifyId(jsonObject.optLong("goodsClassifyId"));
                            customerGoodInfoModel.setGoodsClassifyName(jsonObject.optString("goodsClassifyName"));
                            customerGoodInfoModel.setAppCustomerId(jsonObject.optLong("appCustomerId"));
                            customerGoodInfoModels.add(customerGoodInfoModel);
                            customerInfoNames.add(customerGoodInfoModel.getGoodsClassifyName());
                        }
                        if (taskInfoData != null && !taskInfoData.getCustomerGoodName().equals("")) {
                            for (CustomerGoodInfoModel customerGoodInfoModel : customerGoodInfoModels) {
                                if (customerGoodInfoModel.getGoodsClassifyName()
                                        .equals(taskInfoData.getCustomerGoodName())) {
                                    tvCustomerInfoName.setText(customerGoodInfoModel.getGoodsClassifyName());
                                    postCustomerGoodsModel(customerGoodInfoModel.getGoodsClassifyId());
                                    return;
                                }
                            }
                        }
                        tvCustomerInfoName.setText(customerInfoNames.get(0));
                        postCustomerGoodsModel(customerGoodInfoModels.get(0).getGoodsClassifyId());
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, object.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询客户物品信息解析异常" + e);
                }
            }
        });
    }

    /**
     * 获取客户物品详情数据
     *
     * @param goodsClassifyId
     */
    private void postCustomerGoodsModel(Long goodsClassifyId) {
        // Loads the models of one goods class and replaces the model lists. When the saved data
        // names a model that is present, only its label is set, because the form already holds the
        // saved values; otherwise the first model is shown and its values fill the form. An empty
        // answer clears the form.
        Map<String, String> map = new HashMap<String, String>();
        try {
            /*********************参数传递格式实例：************************/
            JSONObject params = new JSONObject();
            params.put("operationType", "S2");
            JSONObject operationData = new JSONObject();
            operationData.put("goodsClassifyId", goodsClassifyId);
            params.put("operationData", operationData);
            map.put("uname", "<UNAME>");// 用户名
            map.put("params", params.toString());
            map.put("upasswd", "<UPASSWD>");// 密码
            map.put("serviceCode", "201909101423");
            /***********************传递格式结束****************************/
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询物品分类详情请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.optBoolean("status");
                    if (status) {
                        customerGoodsModels.clear();
                        customerGoodsNames.clear();
                        JSONArray jsonArray = object.optJSONArray("date");
                        if (jsonArray.length() < 1) {
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CatalogueScanActivity.this, "无物品分类详情信息");
                            customerGoodsModelSelectNoData();
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CustomerGoodsModel customerGoodsModel = new CustomerGoodsModel();
                            customerGoodsModel.setGoodsModelId(jsonObject.optLong("goodsModelId"));
                            customerGoodsModel.setGoodsModelName(jsonObject.optString("goodsModelName"));
                            customerGoodsModel.setGoodsClassifyId(jsonObject.optLong("goodsClassifyId"));
                            customerGoodsModel.setPackageType(jsonObject.optString("packageType"));
                            customerGoodsModel.setInsuredAmount(jsonObject.optDouble("insuredAmount"));
                            customerGoodsModel.setPayModeId(jsonObject.optLong("payModeId"));
                            customerGoodsModel.setWeight(jsonObject.optDouble("weight"));
                            customerGoodsModel.setVol(jsonObject.optDouble("vol"));
                            customerGoodsModel.setShippingId(jsonObject.optLong("shippingId"));
                            customerGoodsModel.setGoodsCategory(jsonObject.optInt("goodsCategory"));
                            customerGoodsModel.setWaresTypeId(jsonObject.optInt("waresTypeId"));
                            customerGoodsModel.setGoodsName(jsonObject.optString("goodsName"));
                            customerGoodsModels.add(customerGoodsModel);
                            customerGoodsNames.add(customerGoodsModel.getGoodsModelName());
                        }

                        if (taskInfoData != null && !taskInfoData.getCustomerModelName().equals("")) {
                            for (CustomerGoodsModel customerGoodsModel : customerGoodsModels) {
                                if (taskInfoData.getCustomerModelName().equals(customerGoodsModel.getGoodsModelName())) {
                                    tvCustomerGoodModelName.setText(customerGoodsModel.getGoodsModelName());
                                    return;
                                }
                            }
                        }
                        CustomerGoodsModel customerGoodsModel = customerGoodsModels.get(0);
                        tvCustomerGoodModelName.setText(customerGoodsNames.get(0));
                        customerGoodsModelSelect(customerGoodsModel);
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, object.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询物品分类详情解析异常" + e);
                }
            }
        });

    }

    /**
     * @param customerGoodsModel 根据物品型号填充表单
     */
    private void customerGoodsModelSelect(CustomerGoodsModel customerGoodsModel) {
        // Fills the form from one goods model. Type, pay mode and shipping ids are matched by
        // their string form, so an int 5 and a long 5 both read "5" and match. Volume is written
        // only while the volume field is enabled, that is, while volume is needed, and a zero
        // weight or volume is written as "" so the hint shows.
        etArticleName.setText(customerGoodsModel.getGoodsName());
        if (customerGoodsModel.getGoodsCategory() == 1) {
            cbCategory.setChecked(true);
        } else {
            cbCategory.setChecked(false);
        }
        if (customerGoodsModel.getIsVip() == 1) {
            cbVip.setChecked(true);
        } else {
            cbVip.setChecked(false);
        }
        if (customerGoodsModel.getIsCountWeight() == 1) {
            cbIsCountWeight.setChecked(true);
        } else {
            cbIsCountWeight.setChecked(false);
        }
        if (customerGoodsModel.getIsCountVolume() == 1) {
            cbIsCountVolume.setChecked(true);
        } else {
            cbIsCountVolume.setChecked(false);
        }
        etPackageType.setText(customerGoodsModel.getPackageType());
        for (WaresTypeResult waresTypeResult : BusinessArrayList.articleTypeList) {
            if (String.valueOf(customerGoodsModel.getWaresTypeId()).equals(String.valueOf(waresTypeResult.getWaresTypeId()))) {
                tvArticleType.setText(waresTypeResult.getWaresTypeName());
                articleTypeID = waresTypeResult.getWaresTypeId();
            }

        }

        etInsuredAmount.setText(customerGoodsModel.getInsuredAmount()+"");
        etWeight.setText(customerGoodsModel.getWeight().toString().equals("0.0") ? "" : customerGoodsModel.getWeight().toString());
        if (etVolume.isEnabled()) {
            etVolume.setText(customerGoodsModel.getVol().toString().equals("0.0") ? "" : customerGoodsModel.getVol().toString());
        }

        // A matching pay mode also shows or hides the freight row, clearing the freight when the
        // row is hidden.
        for (PayModeIDModel payModeIDModel : BusinessArrayList.payModelList) {
            if (String.valueOf(customerGoodsModel.getPayModeId()).equals(String.valueOf(payModeIDModel.getPayID()))) {
                tvPayModel.setText(payModeIDModel.getPayName());
                payModelTypeID = payModeIDModel.getPayID();
               if ("到付".equals(tvPayModel.getText().toString().trim())) {
                    llFreightCharge.setVisibility(View.VISIBLE);
                } else {
                    llFreightCharge.setVisibility(View.GONE);
                        etFreightCharge.setText("");
                }
            }
        }

        for (ShippingModel shippingModel : BusinessArrayList.shippingModelList) {
            if (String.valueOf(customerGoodsModel.getShippingId()).equals(String.valueOf(shippingModel.getDICT_ID()))) {
                tvShippingType.setText(shippingModel.getDICT_NAME());
                shippingTypeID =  shippingModel.getDICT_ID();

            }

        }

    }

    /**
     * 无物品数据时清空表单
     */
    private void customerGoodsModelSelectNoData() {
        // Clears every field a model fills and resets the ids to 0, except the pay mode, which
        // falls back to the first entry of payModelList; initSpinner keeps that list non-empty.
        etArticleName.setText("");

        cbCategory.setChecked(false);
        cbVip.setChecked(false);
        cbIsCountWeight.setChecked(false);
        cbIsCountVolume.setChecked(false);

        etPackageType.setText("");
        tvArticleType.setText("");
        articleTypeID = 0;

        etInsuredAmount.setText("");

        etWeight.setText("");
        etVolume.setText("");
        tvPayModel.setText(BusinessArrayList.payModelList.get(0).getPayName());
        payModelTypeID = BusinessArrayList.payModelList.get(0).getPayID();

        tvShippingType.setText("");
        shippingTypeID = 0;
    }

    /**
     * 存储数据本地方法
     */
    public void storageInfo() {
        // Saves the current form as this task's values. It inserts a new row when no saved row was
        // loaded, and updates when taskInfoData is set, which is also the case after a long-press
        // loaded a bill's values. onDestroy calls it.
        CatalogueUploadData uploadData = new CatalogueUploadData();
        uploadData.setPackageType(etPackageType.getText().toString().trim());
        uploadData.setVol(etVolume.getText().toString().trim());
        uploadData.setWeight(etWeight.getText().toString().trim());
        uploadData.setDeliveryName(tvShippingType.getText().toString().trim());
        uploadData.setWaresTypeName(tvArticleType.getText().toString().trim());
        uploadData.setGoodsName(etArticleName.getText().toString().trim());
        uploadData.setInsuredAmount(etInsuredAmount.getText().toString().trim());
        uploadData.setPayModeName(tvPayModel.getText().toString().trim());
        // Only these two service types get a name; any other value leaves the name unset.
        if (productTypeID == 24) {
            uploadData.setServiceTypeName("普通快运");
        } else if (productTypeID == 332) {
            uploadData.setServiceTypeName("合同物流");
        }
        uploadData.setFreightCharge(etFreightCharge.getText().toString().trim());
        uploadData.setDeliveryMode(tvDeliveryType.getText().toString().trim());
        uploadData.setSmsTypeId(String.valueOf(smsModelId));
        uploadData.setCustomerId(customerId);
        uploadData.setCustomerName(ceCustomerName.getText().toString().trim());
        uploadData.setCustomerGoodName(tvCustomerInfoName.getText().toString().trim());
        uploadData.setCustomerModelName(tvCustomerGoodModelName.getText().toString().trim());
        uploadData.setEmployeeId(employeeID);
        uploadData.setEmployeeName(tvSalesmanInfoName.getText().toString().trim());
        if (pieceOpen) {
            uploadData.setPriceOpen("1");
        } else {
            uploadData.setPriceOpen("0");
        }
        uploadData.setPrice(ctPiece.getText().toString().trim());
        uploadData.setReceiptType(tvReceiptType.getText().toString().trim());
        uploadData.setTaskId("" + chooseTaskModel.getTaskId());
        if (cbCategory.isChecked()) {
            uploadData.setGoodsCategory(1);
        } else {
            uploadData.setGoodsCategory(0);
        }
        if (cbVip.isChecked()) {
            uploadData.setIsVip(1);
        } else {
            uploadData.setIsVip(0);
        }
        if (cbIsCountWeight.isChecked()) {
            uploadData.setIsCountWeight(1);
        } else {
            uploadData.setIsCountWeight(0);
        }
        if (cbIsCountVolume.isChecked()) {
            uploadData.setIsCountVolume(1);
        } else {
            uploadData.setIsCountVolume(0);
        }
        if (swForceScanFlag.isChecked()) {
            uploadData.setForceScanFlag(1);
        } else {
            uploadData.setForceScanFlag(0);
        }

        if (taskInfoData == null) {
            PDACustomerTaskInfoDB.insertDate(uploadData);
        } else {
            PDACustomerTaskInfoDB.updateTaskInfo(uploadData);
        }
    }

    /**
     * Saves one bill's server result together with the current form. The old row for the same task
     * and bill is deleted first, so each bill has one row. Upload status "1" is the status
     * initAdapter loads on the next visit; postUploadBill later changes the row with updateBill.
     */
    public void storageBillInfo(BillModel billModel) {
        BillTaskInfoModel model = new BillTaskInfoModel();
        model.setBill(billModel.getBill());
        model.setBillSite(billModel.getBillSite());
        model.setState(billModel.getState());
        model.setBillvolume(billModel.getVolume());
        model.setBillweight(billModel.getWeight());
        model.setAddressDeliveryRemark(billModel.getAddressDeliveryRemark());
        model.setAddressDeliveryType(billModel.getAddressDeliveryType());
        model.setIsForce(billModel.getIsForce());
        model.setPackageType(etPackageType.getText().toString().trim());
        model.setVol(etVolume.getText().toString().trim());
        model.setWeight(etWeight.getText().toString().trim());
        model.setDeliveryName(tvShippingType.getText().toString().trim());
        model.setWaresTypeName(tvArticleType.getText().toString().trim());
        model.setGoodsName(etArticleName.getText().toString().trim());
        model.setInsuredAmount(etInsuredAmount.getText().toString().trim());
        model.setPayModeName(tvPayModel.getText().toString().trim());
        if (productTypeID == 24) {
            model.setServiceTypeName("普通快运");
        } else if (productTypeID == 332) {
            model.setServiceTypeName("合同物流");
        }
        model.setFreightCharge(etFreightCharge.getText().toString().trim());
        model.setDeliveryMode(tvDeliveryType.getText().toString().trim());
        model.setSmsTypeId(String.valueOf(smsModelId));
        model.setCustomerId(customerId);
        model.setCustomerName(ceCustomerName.getText().toString().trim());
        model.setCustomerGoodName(tvCustomerInfoName.getText().toString().trim());
        model.setCustomerModelName(tvCustomerGoodModelName.getText().toString().trim());
        model.setEmployeeId(employeeID);
        model.setEmployeeName(tvSalesmanInfoName.getText().toString().trim());
        if (pieceOpen) {
            model.setPriceOpen("1");
        } else {
            model.setPriceOpen("0");
        }
        model.setPrice(ctPiece.getText().toString().trim());
        model.setReceiptType(tvReceiptType.getText().toString().trim());
        model.setTaskId("" + chooseTaskModel.getTaskId());
        if (cbCategory.isChecked()) {
            model.setGoodsCategory(1);
        } else {
            model.setGoodsCategory(0);
        }
        if (cbVip.isChecked()) {
            model.setIsVip(1);
        } else {
            model.setIsVip(0);
        }
        if (cbIsCountWeight.isChecked()) {
            model.setIsCountWeight(1);
        } else {
            model.setIsCountWeight(0);
        }
        if (cbIsCountVolume.isChecked()) {
            model.setIsCountVolume(1);
        } else {
            model.setIsCountVolume(0);
        }
        if (swForceScanFlag.isChecked()) {
            model.setForceScanFlag(1);
        } else {
            model.setForceScanFlag(0);
        }
        model.setUploadStatus("1");

        PDACustomerBillTaskInfoDB.deleteBill(model.getTaskId(), model.getBill());
        PDACustomerBillTaskInfoDB.insertDate(model);
    }

    /**
     * 检查上传的信息是否正确
     */
    public String checkData(String scanBill) {
        // Returns "" when the form may be posted with this bill, otherwise the message for the
        // first problem found. Outside the pda_is_zk_demo mode the number needs at least 12
        // characters and must start with 300, 310, 320, 330 or 3900, or with 800; "31012345678"
        // has 11 characters and fails the length test. Goods name, package, weight, salesman and
        // volume are checked next, then insured amount, freight, piece, article type, shipping and
        // insurance scheme. Any non-numeric value gives the last message.
        if (!PrefTool.getString(this, "pda_is_zk_demo", "0").equals("1")) {
            if (scanBill.length() < 12) {
                return "请扫描正确的单号";
            } else if (!"300".equals(scanBill.trim().substring(0, 3)) && !"310".equals(scanBill.trim().substring(0, 3)) &&
                    !"320".equals(scanBill.trim().substring(0, 3)) && !"330".equals(scanBill.trim().substring(0, 3)) &&
                    !"3900".equals(scanBill.trim().substring(0, 4)) && !scanBill.startsWith("800")) {
                return "目前只支持300、310、320、330、3900开头的运单";
            }
        }
        if ("".equals(etArticleName.getText().toString().trim())) {
            return "请输入物品名称";
        } else if ("".equals(etPackageType.getText().toString().trim())) {
            return "请输入包装类型";
        }
        try {
            // Weight and volume are tested only when needed; an empty or non-positive value such
            // as "" or "0" fails.
            if (!cbIsNeedWeight.isChecked()) { // 勾选不需要称重后，不验证重量
                if ("".equals(etWeight.getText().toString().trim()) || Double.valueOf(etWeight.getText().toString().trim()) <= 0) {
                    return "请输入正确的重量";
                }
            }
            if (employeeID == null || tvSalesmanInfoName.getText().toString().trim().equals("")) {
                return "业务员编号或名字未识别到，请重新选择";
            } else if (!cbIsNeedVol.isChecked()) {
                if ("".equals(etVolume.getText().toString().trim()) || Double.valueOf(etVolume.getText().toString().trim()) <= 0) {
                    return "请输入正确的体积";
                }
            }
            // An empty or non-positive insured amount goes straight to the insured-amount message;
            // the remaining tests run only when it is positive.
            if (!"".equals(etInsuredAmount.getText().toString().trim()) && !(Double.valueOf(etInsuredAmount.getText().toString().trim()) <= 0)) {
                // Freight must be positive whenever its row is visible or the pay mode reads "到付".
                if (llFreightCharge.getVisibility() == View.VISIBLE || tvPayModel.getText().toString().trim().equals("到付")) {
                    if ("".equals(etFreightCharge.getText().toString().trim()) || Double.valueOf(etFreightCharge.getText().toString().trim()) <= 0) {
                        return "请输入正确的运费";
                    }
                }
                if (cbPieceOpen.isChecked()) {
                    if (ctPiece.getText().toString().trim().equals("")) {
                        return "请输入修改的件数";
                    }
                }
                if ("".equals(tvArticleType.getText().toString().trim())) {
                    return "请选择物品类型";
                } else if ("".equals(tvShippingType.getText().toString().trim())) {
                    return "请选择送货方式";
                } else if (insuredSchemeTypeID == 0) {
                    return "请选择保价方案";
                }
                return "";
            } else {
                return "请输入正确的保价金额";
            }
        } catch (NumberFormatException e) {
            return "输入的值不符合要求！";
        }
    }


    /**
     * 体积
     */
    private void volumeMultiplication() {
        // An edit to any one of length, width or height recomputes the volume.
        etVolumeWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
        etVolumeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
        etVolumeHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                multiplication();
            }
        });
    }

    /**
     * Turns centimetres into cubic metres rounded to 4 places: 120, 50 and 40 cm give 1.2 x 0.4 x
     * 0.5 = 0.24. While any of the three is empty the volume is left alone; a non-number gives a
     * toast.
     */
    private void multiplication() {
        double length;
        double height;
        double width;
        try {
            if ("".equals(etVolumeLength.getText().toString().trim())
                    || "".equals(etVolumeHeight.getText().toString().trim())) {
                return;
            }
            if ("".equals(etVolumeWidth.getText().toString().trim())) {
                return;
            }
            length = Double.valueOf(etVolumeLength.getText().toString().trim()) * 0.01;
            height = Double.valueOf(etVolumeHeight.getText().toString().trim()) * 0.01;
            width = Double.valueOf(etVolumeWidth.getText().toString().trim()) * 0.01;
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, "输入的长宽高不符合要求！");
            return;
        }
        try {
            double tempMul = DoubleUtil.mul(DoubleUtil.mul(length, height), width);
            //保留4位小数,四舍五入
            double balance = DoubleUtil.round(tempMul, 4);
            etVolume.setText("" + balance);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.toString());
        }
    }

    /**
     * Multi-select of package types. Confirm joins the checked names with "+", e.g. "纸箱+编织袋" for
     * the first and third entries, or clears the field when none is checked. Flags persist in
     * packageTypeDatas, so the next opening shows the previous choice, not the field text.
     * Common.isScan stays false until the dialog closes.
     */
    public void showDialogDiyTwoMessage() {
        Common.isScan = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diy_one, null);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("可选择多种包装类型");
        RecyclerView rv_show_info = (RecyclerView) view.findViewById(R.id.rv_show_info);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        // The content is set after show(), so it takes the place of the empty alert layout created
        // at show time.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //获取屏幕尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width, e.g. 576 px on a 720 px screen.
        p.width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        dialogWindow.setAttributes(p); // 设置生效
        tv_dialog_confirm.setOnClickListener(view1 -> {
            StringBuffer sb = new StringBuffer();
            for (ChooseInfoModel bean : packageTypeDatas) {
                if (bean.getItemChooseFlag()) {
                    sb.append("+" + bean.getInfoItem());
                }
            }
            if (sb.toString().equals("")) {
                etPackageType.setText("");
            } else {
                etPackageType.setText(sb.toString().substring(1));
            }
            Common.isScan = true;
            dialog.dismiss();
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Common.isScan = true;
                    dialog.dismiss();
                }
                return false;
            }
        });

        ChooseInfoAdapter mAdapter = new ChooseInfoAdapter(R.layout.list_view_item_choose, packageTypeDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_show_info.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_show_info.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's flag; an item reading "派送" stays checked.
                ChooseInfoModel bean = packageTypeDatas.get(position);
                if (!"派送".equals(bean.getInfoItem())) {
                    if (bean.getItemChooseFlag()) {
                        bean.setItemChooseFlag(false);
                    } else {
                        bean.setItemChooseFlag(true);
                    }
                } else {
                    ToastUtil.showToast(CatalogueScanActivity.this, "派送为默认方式不可编辑哦~~");
                    bean.setItemChooseFlag(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Multi-select of delivery modes. Before it opens, every item whose name occurs in the current
     * text is checked. Confirm needs at least one checked item and joins the checked names with
     * ","; "派送" cannot be unchecked. Common.isScan stays false until the dialog closes.
     */
    public void showDialogDiyMessage() {
        Common.isScan = false;
        String stDeliveryModel = tvDeliveryType.getText().toString();
        for (ChooseInfoModel model : deliveryModelNameList) {
            if (stDeliveryModel.contains(model.getInfoItem())) {
                model.setItemChooseFlag(true);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_diy_one, null);
        TextView tvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        RecyclerView rv = view.findViewById(R.id.rv_show_info);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        double width = displayMetrics.widthPixels * 0.8;
        params.width = (int) width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        tvConfirm.setOnClickListener(v -> {
            StringBuffer stringBuffer = new StringBuffer();
            for (ChooseInfoModel model : deliveryModelNameList) {
                if (model.getItemChooseFlag()) {
                    stringBuffer.append("," + model.getInfoItem());
                }
            }
            if (stringBuffer.toString().equals("")) {
                ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "请至少勾选一项");
            } else {
                tvDeliveryType.setText(stringBuffer.toString().substring(1));
                Common.isScan = true;
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Enter or back closes the dialog without writing the field, but flag changes made
                // before stay in the list.
                if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        Common.isScan = true;
                        dialogInterface.dismiss();
                    }
                }
                return false;
            }
        });
        ChooseInfoAdapter adapter = new ChooseInfoAdapter(R.layout.list_view_item_choose, deliveryModelNameList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseInfoModel chooseInfoModel = deliveryModelNameList.get(position);
                if ("派送".equals(chooseInfoModel.getInfoItem())) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "派送为默认方式不可编辑哦~~");
                    chooseInfoModel.setItemChooseFlag(true);
                    adapter.notifyDataSetChanged();
                } else {
                    if (chooseInfoModel.getItemChooseFlag()) {
                        chooseInfoModel.setItemChooseFlag(false);
                    } else {
                        chooseInfoModel.setItemChooseFlag(true);
                    }
                }
            }
        });
    }

    /**
     * Posts one bill with the whole form. checkData ran before getCalWeight, so the Double and
     * Integer parses below expect numbers; a parse failure ends in the parameter-error toast
     * without posting. In the response, a confirm-type message opens dialog 6 for a resend with
     * the user's answer, other failures clear the phone, and a success with Code "1" adds the bill
     * to the list and to the local table.
     */
    private synchronized void postBillNum(final String billNum) {
        if ("到付".equals(tvPayModel.getText())) {
            etFreightCharge.setVisibility(View.VISIBLE);
        }
        Log.d("-------------->" + billNum);

        Map<String, String> map = new HashMap<>();
        try {
            // Same trim as in getCalWeight: a number over 13 characters loses its last 8.
            if (billNum.length() > 13) {
                billNums = billNum.substring(0, billNum.length() - 8);
            } else {
                billNums = billNum;
            }
            JSONObject jsonObject = new JSONObject();
            if (!"".equals(scanPhonePhoto)) {
                jsonObject.put("scanPhone", scanPhonePhoto);
            }
            jsonObject.put("ewbNo", billNums);
            jsonObject.put("packageType", etPackageType.getText().toString().trim());
            jsonObject.put("sendSiteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            // A box checked as "not needed" sends 0 with a value flag of 1; otherwise the field
            // value is sent with flag 0.
            if (cbIsNeedVol.isChecked()) {
                jsonObject.put("vol", 0);
                jsonObject.put("volValueFlag", 1);
            } else {
                jsonObject.put("vol", Double.valueOf(etVolume.getText().toString().trim()));
                jsonObject.put("volValueFlag", 0);
            }
            if (cbIsNeedWeight.isChecked()) {
                jsonObject.put("weight_mini", 0);
                jsonObject.put("weightValueFlag", 1);
            } else {
                jsonObject.put("weight_mini", Double.valueOf(etWeight.getText().toString().trim()));
                jsonObject.put("weightValueFlag", 0);
            }
            jsonObject.put("deliveryId", shippingTypeID);
            jsonObject.put("waresTypeId", articleTypeID);
            jsonObject.put("goodsName", etArticleName.getText().toString().trim());
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("salesEmployeeId", employeeID);
            jsonObject.put("insuredAmount", etInsuredAmount.getText().toString().trim());
            jsonObject.put("insuredScheme", insuredSchemeTypeID);
            jsonObject.put("payModeId", payModelTypeID);
            jsonObject.put("serviceTypeId", productTypeID);
            jsonObject.put("sendFlag", chooseTaskModel.getSendFlag());
            // Only a task with sendFlag 1 sends nextSiteId.
            if (chooseTaskModel.getSendFlag() == 1) {
                jsonObject.put("nextSiteId", chooseTaskModel.getNextSiteId());
            }
            if (cbCategory.isChecked()) {
                jsonObject.put("goodsCategory", 1);
            } else {
                jsonObject.put("goodsCategory", 0);
            }

            if (cbVip.isChecked()) {
                jsonObject.put("customerVipFlag", 2);
            }

            if (swForceScanFlag.isChecked()) {
                jsonObject.put("forceScanFlag", 1);
            } else {
                jsonObject.put("forceScanFlag", 0);
            }
            if (llFreightCharge.getVisibility() == View.VISIBLE) {
                jsonObject.put("freightCharge", Double.valueOf(etFreightCharge.getText().toString().trim()));
            }
            jsonObject.put("deliveryMode", tvDeliveryType.getText().toString());
            jsonObject.put("taskId", chooseTaskModel.getTaskId());
            // "无" sends no sendReceiptFlag; the other two receipt types send 1 or 3.
            if (tvReceiptType.getText().toString().equals("电子/纸质")) {
                jsonObject.put("sendReceiptFlag", 1);
            }
            if (tvReceiptType.getText().toString().equals("电子/电子")) {
                jsonObject.put("sendReceiptFlag", 3);
            }
            if (smsModelId != 0) {
                jsonObject.put("smsModeId", smsModelId);
            }
            if (cbPieceOpen.isChecked()) {
                jsonObject.put("piece", Integer.valueOf(ctPiece.getText().toString().trim()));
            }
            // The phone is cleared whenever a dialog answer is sent, and the answer is reset just
            // below so that it applies to this post only.
            if (scanDialogisTrue == 1) {
                jsonObject.put("secondUploadFlag", 1);
                scanPhonePhoto = "";
            }
            if (scanDialogisTrue == 2) {
                jsonObject.put("secondUploadFlag", 0);
                scanPhonePhoto = "";
            }
            scanDialogisTrue = 0;
            // After a limit notice, the post carries exceptionFlag 0 and the kept message; the
            // flag is then reset so the next bill does not carry them.
            if (isFailedToRecord) {
                jsonObject.put("exceptionFlag", 0);
                jsonObject.put("exceptionMessage", weigthMesg);
            }
            isFailedToRecord = false;
            map.put("params", jsonObject.toString());
            map.put("uname", "YOUR_USERNAME");
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201912161551");
        } catch (Exception e) {
            ToastUtil.showToast(this, "参数异常,请联系管理员");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Both callbacks unlock the volume field that getCalWeight may have locked, unless
                // volume is not needed.
                if (!cbIsNeedVol.isChecked()) {
                    etVolume.setFocusableInTouchMode(true);
                }
                scanPhonePhoto = "";
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                if (!cbIsNeedVol.isChecked()) {
                    etVolume.setFocusableInTouchMode(true);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false Status arrives as the text "false". A message containing the
                    // confirm-or-cancel text opens dialog 6 and remembers the bill for the resend;
                    // any other failure is shown and the phone cleared.
                    if ("false".equals(jsonObject.getString("Status"))) {
                        String string = jsonObject.getString("Message");
                        if (jsonObject.getString("Message").contains("点击确认揽件成功，点击取消揽件失败")) {
                            MyDialog.showDialogDiyTwoMessagePdd(jsonObject.getString("Message"), "确定", "取消", CatalogueScanActivity.this, 6);
                            scanDialogBill = billNum;
                        } else {
                            ToastUtil.showToast(CatalogueScanActivity.this, string);
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                            scanPhonePhoto = "";
                        }
                        return;
                    }
                    // On success, Message is an object and Code a string.
                    String code = jsonObject.getString("Code").trim();
                    JSONObject object = jsonObject.getJSONObject("Message");
                    String addressSiteMiss = object.optString("addressSiteMiss", "");
                    // A reprint request raises errorSite, keeps ewbNo and piece for printQueryTwo
                    // and asks through dialog 5; the bill is still counted and listed below.
                    if (addressSiteMiss.contains("标签补打")) {
                        errorSite++;
                        tvErrorSite.setText(errorSite + "");
                        lpPiece = object.optString("piece", "");
                        lpBill = object.optString("ewbNo", "");
                        MyDialog.showDialogDiyTwoMessagePdd(object.getString("addressSiteMiss") + "", "确定", "取消", CatalogueScanActivity.this, 5);
                    }
                    String sendSiteId = "";
                    String deliveryType = "";
                    String deliveryRemark = "";
                    String weight = "";
                    String vol = "";
                    int forceScanFlag = 0;
                    // For a force scan, the server's weight and volume are stored; otherwise the
                    // form values are stored, along with the dispatch site and delivery details
                    // from the reply.
                    if (object.optInt("forceScanFlag") == 1) {
                        weight = object.optDouble("weight") + "";
                        vol = object.optDouble("vol") + "";
                        ToastUtil.showToast(CatalogueScanActivity.this, "强扫成功");
                        forceScanFlag = 1;
                    } else {
                        weight = etWeight.getText().toString().trim();
                        vol = etVolume.getText().toString().trim();
                        sendSiteId = object.optString("dispatchSiteId");
                        deliveryType = object.optString("addressDeliveryType");
                        deliveryRemark = object.optString("addressDeliveryRemark");
                    }
                    String helpfulHints = object.optString("helpfulHints", "");
                    if (!"".equals(helpfulHints)) {
                        ToastUtil.showToast(CatalogueScanActivity.this, helpfulHints);
                    }
                    // A bill already in the list is not counted again: after 3 bills, rescanning
                    // one of them still shows 3, and the success and failure counters stay as they
                    // were.
                    boolean isExist = false;
                    for (BillModel model : billModels) {
                        if (model.getBill().equals(billNums)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        billCount++;
                        tvCount.setText(billCount + "");
                    }
                    // Only Code "1" adds the bill to the list and saves it; any other code counts
                    // as a failure and leaves the list unchanged.
                    if ("1".equals(code)) {
                        if (!isExist) {
                            succeedCount++;
                            tvSucceedCount.setText(succeedCount + "");
                        }
                        MySound.getMySound(CatalogueScanActivity.this).playSound(0);
                        addRvException(billNums, sendSiteId, code, deliveryType, deliveryRemark, weight, vol, forceScanFlag);
                        scanPhonePhoto = "";

                    } else {
                        if (!isExist) {
                            failCount++;
                            tvFailCount.setText(failCount + "");
                        }
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                    object.optString("totalPiece", "1");
                    object.optString("totalWeight", "0");
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "解析异常,请重新扫描" + e);
                    scanPhonePhoto = "";
                }
            }
        });
    }

    /**
     * Adds or refreshes one bill at the end of billModels and saves it with storageBillInfo. At 50
     * bills the oldest is dropped before the duplicate test, so rescanning a listed bill at 50
     * also drops the oldest and leaves 49. A bill already listed is removed from its place and
     * appended, so the newest result is always last.
     */
    private void addRvException(String bill, String dispatchSiteID, String resultState, String deliveryType,
                                String deliveryRemark, String weight, String vol, int forceScanFlag) {
        if (billModels.size() >= 50) {
            billModels.remove(0);
        }

        BillModel billModel = new BillModel(bill, dispatchSiteID, weight, vol, resultState, deliveryType, deliveryRemark, forceScanFlag);
        boolean isExist = false;
        // Works on a copy-on-write list, because it removes during the loop and the loop walks a
        // snapshot.
        CopyOnWriteArrayList<BillModel> models = new CopyOnWriteArrayList<>();
        models.clear();
        models.addAll(billModels);
        for (BillModel model : models) {
            if (model.getBill().equals(billModel.getBill())) {
                isExist = true;
                models.remove(model);
                models.add(billModel);
                break;
            }
        }
        if (!isExist) {
            models.add(billModel);
        }
        billModels.clear();
        billModels.addAll(models);
        storageBillInfo(billModel);
        tookExceptionAdapter.notifyDataSetChanged();
    }

    /**
     * Does the same as the other addRvException for a ready BillModel, and also sets the count
     * view to the list size.
     */
    private void addRvException(BillModel billModel) {
        if (billModels.size() >= 50) {
            billModels.remove(0);
        }
        boolean isExist = false;
        CopyOnWriteArrayList<BillModel> models = new CopyOnWriteArrayList<>();
        models.clear();
        models.addAll(billModels);
        for (BillModel model : models) {
            if (model.getBill().equals(billModel.getBill())) {
                isExist = true;
                models.remove(model);
                models.add(billModel);
                break;
            }
        }
        if (!isExist) {
            models.add(billModel);
        }
        billModels.clear();
        billModels.addAll(models);
        storageBillInfo(billModel);
        tookExceptionAdapter.notifyDataSetChanged();
        tvCount.setText(billModels.size() + "");
    }

    /**
     * Uploads the bill at index position as an exception; position is an index into billModels,
     * already converted from the reversed row order. On success the bill's state becomes "1" and
     * both the success and the failure counters go up by one. The server message is shown either
     * way.
     */
    private void billExceptionUpload(int position) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject();
            jo.put("ewbNo", billModels.get(position).getBill());
            map.put("params", jo.toString());
            map.put("uname", "YOUR_USERNAME");
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201909172026");//异常件上传
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    Boolean status = jo.getBoolean("Status");
                    String message = jo.getString("Message");
                    if (status) {
                        billModels.get(position).setState("1");
                        tookExceptionAdapter.notifyDataSetChanged();
                        succeedCount += 1;
                        failCount += 1;
                        tvSucceedCount.setText("" + succeedCount);
                        tvFailCount.setText("" + failCount);
                    }
                    ToastUtil.showToast(CatalogueScanActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(CatalogueScanActivity.this, "异常件上传，解析异常");
                }
            }
        });
    }

    /**
     * 更新任务状态
     */
    private void uploadUpdateTaskStatus() {
        // Marks the task complete with taskStatus 2 and the signed-in user as modifier. On success
        // the screen finishes and isNeedStorage becomes 1; finish() only schedules the
        // destruction, so onDestroy still sees the flag and deletes the saved form instead of
        // storing it.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("operationType", "U");

            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("taskStatus",2);
            jsonObject1.put("taskId",chooseTaskModel.getTaskId());
            jsonObject1.put("modifiedBy", Long.valueOf(PrefTool.getString(this,"user_id","0")));
            jsonObject.put("operationData",jsonObject1);
            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201912110946");//更新任务状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo=new JSONObject(response);
                    ToastUtil.showToast(CatalogueScanActivity.this,jo.optString("errMessage"));
                    if(!jo.optBoolean("status")) {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }else {
                        CatalogueScanActivity.this.finish();
                        isNeedStorage=1;
                    }
                }catch (Exception e){
                    ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * 查询所有员工信息
     */
    private void selectAllEmployee() {
        // Loads the active employees (blUse 1) of the signed-in site and replaces the shared
        // employeeModels. With saved data, the picker gets the first names and the employee with
        // the saved name is chosen, or the first one when the saved name is null. Without saved
        // data, all employees are searched for the signed-in employee's name, and the first
        // employee is the fallback. initSalesmanAdapter runs after these writes, so they do not
        // trigger the name search.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", Long.valueOf(PrefTool.getString(CatalogueScanActivity.this, "siteId", "3105"))).
                   put("name","").put("blUse",1);

            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "employeeQuery");//查询员工
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // Success here is status "S" together with a "results" array.
                    if (jo.get("status").equals("S")) {
                        JSONArray ja = new JSONArray(jo.get("results").toString());
                        if(ja.length()<1){
                            ToastUtil.showToast(CatalogueScanActivity.this, "暂无业务员信息");
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        }else {
                            BusinessArrayList.employeeModels.clear();
                            Gson gson = new Gson();
                            BusinessArrayList. employeeModels = gson.fromJson(ja.toString(), new TypeToken<List<EmployeeModel>>() {
                            }.getType());
                            if (BusinessArrayList.employeeModels.size() != 0) {
                                // 下拉列表最多显示前20个业务员
                                int size = BusinessArrayList.employeeModels.size() < 20 ? BusinessArrayList.employeeModels.size() : 20;
                                if(taskInfoData!=null){
                                        for (int i = 0; i < size; i++) {
                                    EmployeeModel employeeModel = BusinessArrayList.employeeModels.get(i);

                                        if(taskInfoData.getEmployeeName()==null){
                                            employeeID = BusinessArrayList.employeeModels.get(0).getEmployeeId();
                                            tvSalesmanInfoName.setText(BusinessArrayList.employeeModels.get(0).getEmployeeName());
                                        }else {
                                            if (taskInfoData.getEmployeeName().equals(employeeModel.getEmployeeName())) {
                                                employeeID = employeeModel.getEmployeeId();
                                                tvSalesmanInfoName.setText(employeeModel.getEmployeeName());
                                                Log.d("--------->业务员对应：" + employeeModel.getEmployeeName() + "  " + employeeModel.getEmployeeId());
                                            }
                                        }

                                    employeeNameList.add(employeeModel.getEmployeeName());

                                }
                                }else {
                                for (int i = 0; i < BusinessArrayList.employeeModels.size(); i++) {
                                    EmployeeModel employeeModel = BusinessArrayList.employeeModels.get(i);
                                    if (employeeModel.getEmployeeName().equals(PrefTool.getString(CatalogueScanActivity.this, "employee_name", ""))) {
                                        employeeID = employeeModel.getEmployeeId();
                                        tvSalesmanInfoName.setText(employeeModel.getEmployeeName());
                                        ifFlag = true;
                                        Log.d("--------->业务员对应：" + employeeModel.getEmployeeName() + "  " + employeeModel.getEmployeeId());
                                    }
                                    if (i < 20) {
                                        employeeNameList.add(employeeModel.getEmployeeName());
                                    }
                                }
                                if (!ifFlag) {
                                    tvSalesmanInfoName.setText(BusinessArrayList.employeeModels.get(0).getEmployeeName());
                                    employeeID = BusinessArrayList.employeeModels.get(0).getEmployeeId();
                                }
                            }
                            }
                            initSalesmanAdapter();
                        }
                    } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "业务员信息" + jo.getString("errorMsg"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "业务员信息" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 查询物品类型
     */
    private void selectArticleType() {
        // Loads the article types of the site; a "result" of "0" means success. With saved data,
        // the label shows the saved name and the id comes from the entry with that name, the last
        // one if there are several. Without saved data the first type is the default. The names
        // list follows the order of the shared list so picker positions match.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sitID", Long.valueOf(PrefTool.getString(this,"siteId","3105")));
            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201810131030");//查询物品类型
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String result = jo.getString("result").trim();
                    if ("0".equals(result)) {
                        JSONArray ja = jo.getJSONArray("querywarestypeinfos");
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        BusinessArrayList.articleTypeList.clear();
                        BusinessArrayList.articleTypeList = gson.fromJson(ja.toString(),
                                new TypeToken<List<WaresTypeResult>>() {
                                }.getType());
                        if (BusinessArrayList.articleTypeList.size() != 0) {
                            if (taskInfoData != null){
                                tvArticleType.setText(taskInfoData.getWaresTypeName());

                                for (int i = 0; i < BusinessArrayList.articleTypeList.size(); i++) {
                                    WaresTypeResult waresTypeResult = BusinessArrayList.articleTypeList.get(i);
                                    if (taskInfoData.getWaresTypeName().equals(waresTypeResult.getWaresTypeName())) {
                                        articleTypeID = waresTypeResult.getWaresTypeId();
                                    }
                                    articleTypeNameList.add(waresTypeResult.getWaresTypeName());
                                    if(articleTypeID==-1 && taskInfoData.getWaresTypeName().equals(waresTypeResult.getWaresTypeName())){
                                        articleTypeID=waresTypeResult.getWaresTypeId();
                                    }
                                }
                            }else {
                                tvArticleType.setText(BusinessArrayList.articleTypeList.get(0).getWaresTypeName());
                                articleTypeID = BusinessArrayList.articleTypeList.get(0).getWaresTypeId();

                                for (int i = 0; i < BusinessArrayList.articleTypeList.size(); i++) {
                                    WaresTypeResult waresTypeResult = BusinessArrayList.articleTypeList.get(i);
                                    articleTypeNameList.add(waresTypeResult.getWaresTypeName());

                                    if (waresTypeResult.getWaresTypeName().equals("家具/家居")) {
                                        tvArticleType.setText(waresTypeResult.getWaresTypeName());
                                    }
                                }
                            }

                        }
                        String trim = tvArticleType.getText().toString().trim();
                    } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + jo.getString("Message"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 送货方式查询
     */
    private void selectShippingArray() {
        // Loads shipping methods from queryOrderinfos[0].shippingArray into the shared list. With
        // saved data, the label shows the saved name and the id comes from the entry with that
        // name. Names are listed in list order for the picker.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jo = new JSONObject();
            jo.put("datetime", "2016-08-08 13:43:47");
            map.put("params", jo.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201907292001");//查询送货方式
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String result = jo.getString("result").trim();
                    if ("0".equals(result)) {
                        JSONArray ja = jo.getJSONArray("queryOrderinfos");
                        JSONObject jo2 = (JSONObject) ja.get(0);
                        JSONArray ja2 = jo2.getJSONArray("shippingArray");

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        BusinessArrayList.shippingModelList = gson.fromJson(ja2.toString(),
                                new TypeToken<List<ShippingModel>>() {
                                }.getType());
                        if (BusinessArrayList.shippingModelList.size() != 0) {
                            if(taskInfoData==null) {
                                // 默认选中第二种送货方式
                                shippingTypeID = BusinessArrayList.shippingModelList.get(1).getDICT_ID();
                                tvShippingType.setText(BusinessArrayList.shippingModelList.get(1).getDICT_NAME());
                                for (int i = 0; i < BusinessArrayList.shippingModelList.size(); i++) {
                                    shippingModelNameList.add(BusinessArrayList.shippingModelList.get(i).getDICT_NAME());
                                }
                            }else {
                                tvShippingType.setText(taskInfoData.getDeliveryName());
                                for (int i = 0; i < BusinessArrayList.shippingModelList.size(); i++) {
                                ShippingModel shippingModel = BusinessArrayList.shippingModelList.get(i);
                                    shippingModelNameList.add(shippingModel.getDICT_NAME());
                                    if(shippingTypeID!=-1 && taskInfoData.getDeliveryName().equals(shippingModel.getDICT_NAME())){
                                        shippingTypeID=shippingModel.getDICT_ID();
                                    }
                                }
                            }
                    } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "送货方式查询为空请联系管理员");
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "送货方式" + jo.getString("Message"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "送货方式" + e);
                }
            }
        });
    }


    /**
     * Shrinks the view's height to 0 over 800 ms and then hides it. The first call records the
     * starting height in origHeight for every later animateOpen.
     */
    private void animateClose(final View view) {
        if (origHeight == 0) {
            origHeight = view.getHeight();
        }
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(800);
        animator.start();
    }

    /**
     * Shows the view and grows its height from 0 to origHeight over 1000 ms.
     */
    private void animateOpen(View view) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, origHeight);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Writes each animated integer into the view's layout height, so the parent lays the view out
     * again on every frame.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Turns the arrow 180 degrees about its centre and keeps it there; animationIvOpen turns it
     * back.
     */
    private void animationIvClose() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        ivShowAndHint.startAnimation(rotateAnimation);
    }

    private void animationIvOpen() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        ivShowAndHint.startAnimation(rotateAnimation);
    }

    /**
     * The first call on a device only shows a pairing tip and records that it was shown, so
     * printing has to be chosen again. Later calls check that Bluetooth exists and is on, and for
     * type 1 print the remembered reprint.
     */
    private void checkBluetoothValid(int type) {
        if (!PrefTool.getBoolean(this, "pda_blue_pairing", false)) {
            MyDialog.showDialogDiyMessagePdd("温馨提示:选择打印设备前请确保设备已在设置中与本机配对 , 配对后方可使用。已配对过的设备注意设备是否打开且未被其它设备连接 !",
                    "我知道了", CatalogueScanActivity.this, 1);
            PrefTool.setBoolean(this, "pda_blue_pairing", true);
        } else {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter == null) {
                AlertDialog bluetoothDialog = new AlertDialog.Builder(this)
                        .setTitle("错误")
                        .setMessage("你的设备不具备蓝牙功能!")
                        .create();
                bluetoothDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                bluetoothDialog.show();
                return;
            }
            if (!mAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);
            } else {
                if (type == 1) {
                    printQueryTwo(lpBill, lpPiece);
                }
            }
        }
    }

    /**
     * Watches layout changes to tell whether the keyboard is open, taking the difference between
     * the root view's height and the bottom of the visible frame as the keyboard height. Up to 100
     * px counts as closed: the bill list and the custom block return, the salesman list hides, and
     * the bottom margin becomes 20, or 50 for a small non-zero difference. Above 100 px the bill
     * list hides and the margin is a third of the keyboard, e.g. 240 for 720 px.
     */
    private void checkKey() {
        etArticleName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 屏幕高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                // 输入法的高度
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 100) {
                    rvBillInfo.setVisibility(View.VISIBLE);
                    salesmanLayout.setVisibility(View.GONE);
                    customLayout.setVisibility(View.VISIBLE);
                    scShowInfo.setChildScroll(false);
                    if (heightDifference == 0) {
                        layoutParams.setMargins(0, 0, 0, 20);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 50);
                    }
                } else {
                    layoutParams.setMargins(0, 0, 0, heightDifference / 3);
                    rvBillInfo.setVisibility(View.GONE);
                }
                // Setting equal params again would request another layout, and so a global layout
                // after every frame.
                if (((LinearLayout.LayoutParams) llShowInfoNew.getLayoutParams()).bottomMargin != layoutParams.bottomMargin) {
                    llShowInfoNew.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * The scale calibration and zero actions of InterClick do nothing on this screen.
     */
    @Override
    public void CalibClick(int scanType, View arg) {

    }

    @Override
    public void ZeroClick(int scanType, View arg) {

    }

    /**
     * Attaches the salesman search. While isSalesmanSelect is true, each edit lists the employees
     * whose name contains the text and shows that list in place of the custom block. No matches,
     * or an empty field, clear employeeID, so checkData stops scans until a name is picked. A tap
     * on a match writes its name and id and closes the keyboard.
     */
    private void initSalesmanAdapter() {
        tvSalesmanInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSalesmanSelect) {
                    String salesmanNameBefore = tvSalesmanInfoName.getText().toString().trim();
                    employeeModelList.clear();
                    if (!salesmanNameBefore.equals("")) {
                        customLayout.setVisibility(View.GONE);
                        salesmanLayout.setVisibility(View.VISIBLE);
                        scShowInfo.setChildScroll(true);
                        for (int i = 0; i < BusinessArrayList.employeeModels.size(); i++) {
                            if (BusinessArrayList.employeeModels.get(i).getEmployeeName().contains(salesmanNameBefore)) {
                                employeeModelList.add(BusinessArrayList.employeeModels.get(i));
                            }
                        }
                        if (employeeModelList.size() == 0) {
                            employeeID = null;
                        }
                    } else {
                        employeeID = null;
                    }
                    salesmanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        salesmanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSalesmanSelect = false;
                tvSalesmanInfoName.setText(employeeModelList.get(position).getEmployeeName());
                employeeID = employeeModelList.get(position).getEmployeeId();
                SoftKeyboardUtil.hideSoftKeyboard(CatalogueScanActivity.this);
                isSalesmanSelect = true;
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Opens the camera once the preview surface exists, applies the parameters, and starts the
     * preview turned 90 degrees for the upright screen.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        setCameraParameters();
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the camera when the surface goes away, so the next surfaceCreated can open it
     * again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Shows the photo screen: adds the preview view once, swaps the form for the photo layout,
     * restarts a stopped preview, and hides the floating button so it does not cover the camera.
     */
    public void tackPhoto() {
        if (surfaceLayout.getChildCount() == 0) {
            surfaceLayout.addView(sfPhoto);
        }
        llCatalogueInfo.setVisibility(View.GONE);
        flPhotoScan.setVisibility(View.VISIBLE);
        if (camera != null) {
            camera.startPreview();
        }
        mFloatingView.setVisibility(View.GONE);
    }

    /**
     * Prints the sub-bill labels of sheetNo. It needs a connected printer, asks the signed
     * print-tag service for the label data and fills one Template5. Each piece gets one label,
     * whose code is sheetNo followed by the piece total and the label index, each as 4 digits:
     * 300012345678 with 3 pieces gives 30001234567800030002 for label 2, shown as "2/3". For the
     * printer kind flagged by bluePrintIsQiRui the method returns after sending the first label.
     */
    private void printQueryTwo(String sheetNo, String number) {
        if (!bluePrintFlag) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "打印机未连接");
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject();
            jo.put("userId", PrefTool.getString(this, "user_id", ""));
            jo.put("hewbNo", sheetNo);
            jo.put("piece", number);
            jo.put("siteId", PrefTool.getString(this, "siteId", ""));
            jo.put("sourceId", PrefTool.getString(this, "pda_data_type", ""));
            // Signed the same way as queryEwb: MD5 of the JSON followed by Common.ztoKey, then
            // Base64.
            String str = jo.toString() + Common.ztoKey;
            map.put("param", jo.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str.getBytes())).trim());
            map.put("service_code", "QUERY_PDA_PRINT_TAG");

        } catch (Exception e) {
            Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            ToastUtil.showToast(CatalogueScanActivity.this, "QUERY_PDA_PRINT_TAG参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
                Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        MyDialog.getNewInstance(CatalogueScanActivity.this);
                        JSONObject object = jsonObject.getJSONObject("date");
                        Template5 model5 = new Template5();
                        model5.setAddress1(object.getString("dispatchCenterSiteName"));
                        model5.setAddress2(object.getString("dispatchSiteName"));
                        model5.setAddress3("[派送]" + object.getString("address")
                                + "[收件人]" + object.getString("receiveName"));
                        model5.setPrintSite(PrefTool.getString(CatalogueScanActivity.this, "siteName", ""));
                        model5.setPrintDate(DateUtil.getDateTime(new Date()));
                        model5.setPrintPerson(PrefTool.getString(CatalogueScanActivity.this, "employee_name", ""));
                        model5.setWeight(object.getDouble("weight") + "kg/" +
                                object.getDouble("volume") + "m3");
                        model5.setAddress4(object.getString("firstCenterSiteName"));
                        model5.setPackageName(object.getString("packageType"));
                        model5.setGoodsName(object.getString("goodsName"));
                        model5.setStartSite(object.getString("sendSiteName"));
                        model5.setGoodsCategory(object.getInt("goodsCategory") + "");
                        model5.setDispatchSecondSiteName("0".equals(object.getString("dispatchSecondSiteName")) ? "" : object.getString("dispatchSecondSiteName"));
                        model5.setVipFlag(object.getInt("customerVipFlag") + "");
                        model5.setVipCode(object.optString("customerCode"));
                        model5.setServiceType(object.optString("serviceType"));
                        JSONArray route = object.optJSONArray("routeInfo");
                        List<RouteInfoModel> routeInfoModels = new ArrayList<>();
                        if (route == null) {
                            routeInfoModels.add(new RouteInfoModel("", ""));
                        } else {
                            if (route.length() > 0) {
                                for (int i = 0; i < route.length(); i++) {
                                    JSONObject o = route.getJSONObject(i);
                                    if (i == 0) {
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(o.optString("routeSiteName"));
                                        // The storehouse tab goes in before the last four
                                        // characters of the first route name. For example,
                                        // "ABCDEFGH" with tab "X" becomes "ABCDXEFGH". A name
                                        // shorter than four characters gets the tab in front.
                                        sb.insert(Math.max(0, o.optString("routeSiteName").length() - 4), object.optString("storehouseTab"));
                                        routeInfoModels.add(new RouteInfoModel(sb.toString(), o.optString("numberId")));
                                    } else {
                                        routeInfoModels.add(new RouteInfoModel(o.optString("routeSiteName"), o.optString("numberId")));
                                    }
                                }
                            }
                        }
                        model5.setRouteInfoModels(routeInfoModels);
                        // The route code is printed when present, otherwise the sections code.
                        if ("".equals(object.optString("routeCode"))) {
                            model5.setSectionsCode(object.optString("sectionsCode"));
                        } else {
                            model5.setSectionsCode(object.optString("routeCode"));
                        }
                        model5.setStorehouseTab(object.optString("storehouseTab"));
                        HYOutPut output = new HYOutPut();
                        for (int i = 1; i <= object.getInt("piece"); i++) {
                            String bar = sheetNo
                                    + String.format("%04d", object.getInt("piece"))
                                    + String.format("%04d", i);
                            // The last four digits are the label index: "0002" gives 2.
                            String shewbNo = bar.substring(bar.length() - 4);
                            model5.setNumber(Integer.valueOf(shewbNo) + "/" + object.getInt("piece"));
                            model5.setTaskNo(bar);
                            model5.setCode(bar.replace(" ", ""));
                            if (bluePrintIsQiRui) {
                                printManager.newPrint5ForQr386A(model5);
                                return;
                            } else if (bluePrintIsEVROVEL) {
                                printManager.newPrint5(model5, CatalogueScanActivity.this);
                            } else {
                                output.newPrint7(model5, CatalogueScanActivity.this);
                            }
                        }
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, "查询子单打印信息" + jsonObject.optString("errorMsg") + jsonObject.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询子单打印信息" + e);
                }
            }
        });
    }
}
