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

/**
 * 客户目录-扫描
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {
    ArrayAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_catalogue_info)
    LinearLayout llCatalogueInfo;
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
    @BindView(R.id.tv_salesmanInfo)
    EditText tvSalesmanInfoName;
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

    @BindView(R.id.cbPieceOpen)
    CheckBox cbPieceOpen;
    @BindView(R.id.tv_arriveSite)
    TextView tvErrorSite;
    @BindView(R.id.tvConnectBluetooth)
    TextView tvConnectBluetooth;
    @BindView(R.id.swForceScanFlag)
    Switch swForceScanFlag;
    @BindView(R.id.swOcrScanFlag)
    Switch swOcrScanFlag;
    @BindView(R.id.cbCategory)
    CheckBox cbCategory;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;

    @BindView(R.id.cb_isNeedWeight)
    CheckBox cbIsNeedWeight;
    @BindView(R.id.cb_isCountWeight)
    CheckBox cbIsCountWeight;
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
    @BindView(R.id.lv_blueInfo)
    ListView lvBlueInfo;
    @BindView(R.id.tv_blueHint)
    TextView tvBlueHint;

    @BindView(R.id.customLayout)
    LinearLayout customLayout;
    @BindView(R.id.cb_cbVip)
    CheckBox cbVip;
    @BindView(R.id.salesmanLayout)
    LinearLayout salesmanLayout;

    @BindView(R.id.salesRecycler)
    RecyclerView salesmanRecycler;

    TextView ceCustomerName;
    LinearLayout surfaceLayout;

    public static BluetoothAdapter myBluetoothAdapter;
    public BluetoothAdapter mBtAdapter;

    private SalesmanAdapter salesmanAdapter;

    private VolAdapter volAdapter;

    private Long employeeID;
    private CatalogueUploadData taskInfoData;
    private QueryTaskModel chooseTaskModel;
    private Long productTypeID;//产品
    private int anomalyPosition;

    private NewTookExceptionAdapter tookExceptionAdapter;

    private JSONObject dialogObject;
    private long shippingTypeID;

    private int origHeight = 0;
    private String scanPhonePhoto = "";
    private PrintManager printManager;
    private boolean pieceOpen = false;
    private int errorSite = 0;
    private List<BillModel> billModels = new ArrayList<>();//订单列表数据集合
    private List<String> articleTypeNameList = new ArrayList<>();
    private List<String> payModelNameList = new ArrayList<>();
    private List<String> shippingModelNameList = new ArrayList<>();
    private List<ChooseInfoModel> deliveryModelNameList = new ArrayList<>();
    private List<CustomerGoodInfoModel> customerGoodInfoModels = new ArrayList<>();
    private List<CustomerGoodsModel> customerGoodsModels = new ArrayList<>();
    private List<String> customerInfoNames = new ArrayList<>();
    private List<String> customerGoodsNames = new ArrayList<>();
    private List<String> receiptTypeDatas = new ArrayList<>();
    private List<ChooseInfoModel> packageTypeDatas = new ArrayList<>();
    private long articleTypeID = 0;
    private long insuredSchemeTypeID = 2;
    private long payModelTypeID = -1;
    private int succeedCount = 0;//成功个数
    private int failCount = 0;//未成功个数
    private static final int PERMISSION_REQUEST = 1001;//权限请求码
    private int billCount = 0;//订单总数量
    private boolean mFlag = false;
    private int isNeedStorage = 0;
    private boolean isControlSwitch = false;
    private IntentIntegrator intentIntegratorScan;
    private Double maxLength = 0.0;
    private Double maxWidth = 0.0;
    private Double maxHigh = 0.0;
    private Double maxWeight = 0.0;
    private String startTimeString = "";
    private String endTimeString = "";
    boolean blueFlag = false;
    boolean infoShow = true;
    public List<String> blueInfoList = new ArrayList<>();
    private String blueAddress = "";
    private ScalerSDK scale = null;
    private long smsModelId = 0;
    private String customerId = "";
    private CargoTimeDialog cargoTimeDialog;
    private String scanDialogBill = null;
    private int scanDialogisTrue = 0;
    private List<String> employeeNameList = new ArrayList<>();
    private List<EmployeeModel> employeeModelList = new ArrayList<>();
    private boolean isSalesmanSelect = true;
    private boolean isFailedToRecord = false;
    private boolean openFlicKer = false;

    private View mFloatingView;
    private WindowManager mWindowManager;
    private InputStream mmInStream;
    private OutputStream mmOutStream;
    private ProgressDialog progressDialog;
    private String result;
    private SurfaceHolder surfaceHolder;
    private TimerTask task;
    private String weigthMesg;
    private int isErrorOcr;
    private String lpBill;
    private String lpPiece;
    private BluetoothSocket socket = null;
    private boolean bluePrintIsEVROVEL = false;
    private boolean bluePrintIsQiRui = false;
    private boolean bluePrintFlag = false;
    private String ewbNos1 = "";
    private String billNums = "";
    private boolean ifFlag = false;

    // 拍照后保存图片，并在子线程中进行OCR识别
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops its preview after a picture is taken, so it is restarted here to
            // allow the next shot.
            camera.startPreview();
            // Every shot uses the same file name, 1.jpg. The old file is removed first so OCR
            // never reads an earlier photo.
            DeleteFileUtil.deleteDirectory(Files.photoPath + "PhotoScan/1.jpg");
            final String type = savephoto(Files.photoPath + "PhotoScan/", "1.jpg", data);
            // savephoto reports failure as null or "error". In that case no dialog is shown and no
            // OCR runs. Any other return value is passed straight to textLnOcr.
            if (type != null && !"error".equals(type)) {
                // One dialog is reused across shots and set up again each time.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(CatalogueScanActivity.this);
                }
                progressDialog.setTitle("OCR识别");
                progressDialog.setMessage("正在识别中请稍后...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // This window type draws over other apps. It relies on the overlay permission that
                // initPermissions asks for on API 23 and above.
                progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                progressDialog.show();
                // OCR runs on a worker thread so the camera callback returns at once. The result
                // goes back to mHandler as what 1. If textLnOcr throws, no message is sent, so no
                // toast appears. The finally block still closes the dialog.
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

    /**
     * Runs on the thread that created the activity. what 1 carries the OCR JSON string, and what 2
     * carries the volume result.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    String json = (String) msg.obj;
                    Log.d("ocr: hh结束" + json);
                    StringBuilder builder = new StringBuilder();
                    JSONObject object = new JSONObject(json);
                    // Lines are collected only when code is 200 and message is "success". Any
                    // other response leaves the builder empty, and the phone and bill checks below
                    // run on "".
                    if (object.getInt("code") == 200 && object.getString("message").equals("success")) {
                        JSONArray lines = object.getJSONObject("result").getJSONArray("lines");
                        if (lines != null && lines.length() > 0) {
                            for (int i = 0; i < lines.length(); i++) {
                                // Each OCR line is prefixed with a comma and has its spaces
                                // removed. Lines "138 0013" and "ab c" give ",1380013,abc".
                                // checkNum and checkBill both search this single joined string.
                                builder.append("," + lines.getJSONObject(i).getString("text").replaceAll(" ", ""));
                            }
                        }
                    }
                    scanPhonePhoto = checkNum(builder.toString());
                    String billNum = checkBill(builder.toString());
                    Log.d("ocr: 结束" + builder);
                    Log.d("ocr: 手机号" + scanPhonePhoto);
                    Log.d("ocr: 运单号" + billNum);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Both a phone number and a bill number must be found, and the phone number is
                    // checked first. scanPhonePhoto is kept in a field, while the bill number is
                    // local to this message.
                    if ("".equals(scanPhonePhoto)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到手机号，请重新对准拍照");
                    } else if ("".equals(billNum)) {
                        ToastUtil.showToastAndSuond(CatalogueScanActivity.this, "未识别到运单号，请重新对准拍照");
                    } else {
                        // checkData returns "" when the bill passes. Only then is getCalWeight
                        // called. Any other text is shown as the error, with the failure sound and
                        // a 500 ms vibration.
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
                }
            } else if (msg.what == 2) {
                // A what 2 message carries "vol" and "isMax" in its Bundle. cargoTimeDialog must
                // already exist when it arrives, since it is dismissed here.
                Double vol = msg.getData().getDouble("vol");
                boolean isMax = msg.getData().getBoolean("isMax");
                etVolume.setText("" + vol);
                cargoTimeDialog.dismiss();
                SoftKeyboardUtil.hideSoftKeyboard(CatalogueScanActivity.this);
                // Goods over the size limit need an explicit confirmation. The dialog shows the
                // length, width and height limits in metres. For goods within the limit, the
                // floating view is shown instead.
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
            // Reads the scale only while a Bluetooth socket is held. mmInStream must be set
            // whenever socket is non-null.
            if (socket != null) {
                byte[] buffer = new byte[1024];
                try {
                    mmInStream.read(buffer);
                    // Reads at most 1024 bytes and decodes the first 1021 of them. Only the text
                    // between the first and second "=" is used, reversed, then parsed. For
                    // example, a segment "05.21" becomes "12.50" and is shown as 12.5. If there is
                    // no "=" or the text is not a number, the exception is only logged and the
                    // weight field keeps its old value.
                    String[] parts = new String(buffer, 0, 1021, "UTF-8").split("=");
                    etWeight.setText("" + Double.valueOf(new StringBuilder(parts[1]).reverse().toString()));
                } catch (Exception e) {
                    Log.d("e:" + e);
                }
            }
            return false;
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    List<String> permissionsList = new ArrayList<>();
    private Camera camera;
    private Timer timer;
    private boolean isBlueIsOk;

    /**
     * Collects the permissions not yet granted and requests them all in one call with code 1001.
     * onRequestPermissionsResult only passes to super, so a denial does not change the flow in
     * this class.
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
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST);
        }

        // 要校验的权限
        if (Build.VERSION.SDK_INT >= 23) {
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
        // Gets the OCR access token when the activity starts. Success needs no action, and failure
        // is only printed, so later OCR calls are made whether or not a token was obtained.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_scan);
        // Must follow setContentView so the @BindView fields resolve before getChoose and checkKey
        // use them.
        ButterKnife.bind(this);
        getChoose();
        checkKey();
        // The holder and its callbacks belong to this newly created SurfaceView, not the one bound
        // from the layout.
        sfPhoto = new SurfaceView(this);
        //创建surfaceholder来控制预览界面
        surfaceHolder = sfPhoto.getHolder();
        //添加回调
        surfaceHolder.addCallback(this);
        initPermissions();
        // On devices whose scanner supports OCR, scanner OCR is turned on and the "enable" extra
        // of SET_OCRPICTURE is sent as false. The switch mirrors whether OCR was enabled.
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
}
