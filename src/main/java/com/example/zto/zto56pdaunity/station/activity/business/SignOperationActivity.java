/*
 * Runs a one-waybill signing screen. A bill number is typed or scanned, checked as a master or son
 * bill, and queried from the backend; the response fills the screen and a new PdaSignData.
 * Launching with a "Billnum" extra instead reloads a saved record from PdaSignDataDB into
 * pdaSignDataUpdate and locks the bill fields. The user picks normal or abnormal signing and
 * signature or photo capture, and the files in a per-bill folder feed a horizontal thumbnail list.
 * Uploading needs location permission and then starts a one-shot AMap fix. Its callback calls
 * uploadData, which checks the input, posts a signed form request and stores the outcome locally
 * as "已传" or "未传", writing to pdaSignDataUpdate when it is set and to pdaSignData otherwise.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.CustomViewActivity;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.station.model.RequestModelFromList;
import com.example.zto.zto56pdaunity.station.model.results.SignOperationSlipType;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签收操作
 */
public class SignOperationActivity extends BaseActivity {

    private static final String TAG = "SignOperationActivity";

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_recieve_customer)
    TextView tvRecieveCustomer;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_picec)
    TextView tvPicec;
    @BindView(R.id.tv_package_type)
    TextView tvPackageType;
    @BindView(R.id.tv_freight_charge)
    TextView tvFreightCharge;
    /**
     * Shows the payment option picked from spPopData. initSpinner sets the first option as the
     * default, initTitle can replace it with a saved value, and each local database write copies
     * its trimmed text into signPop.
     */
    @BindView(R.id.tv_pop)
    TextView tvPop;
    @BindView(R.id.sp_pop)
    LinearLayout spPop;
    /**
     * Label that signTypeIsPhoto and signTypeIsElectronic switch between the photo text and the
     * signature text, matching the value of isElectronicSign.
     */
    @BindView(R.id.tv_sign_type)
    TextView tvSignType;
    /**
     * Filled with the receiver name whenever a bill loads. Abnormal upload requires it to be
     * non-empty; normal upload stops only when both this field and the image list are empty.
     */
    @BindView(R.id.et_sign_user)
    EditText etSignUser;
    //签收操作提示
    @BindView(R.id.tv_sign_type_normal)
    TextView tvSignTypeNormal;
    @BindView(R.id.tv_sign_type_abnormal)
    TextView tvSignTypeAbnormal;
    @BindView(R.id.tv_sign_type_electronic)
    TextView tvSignTypeElectronic;
    @BindView(R.id.tv_sign_type_photo)
    TextView tvSignTypePhoto;
    //签收操作 nomal
    @BindView(R.id.img_sign_type_normal)
    ImageView imgSignTypeNormal;
    @BindView(R.id.img_sign_type_abnormal)
    ImageView imgSignTypeAbnormal;
    //电子签名  空白
    @BindView(R.id.img_sign_type_electronic)
    ImageView imgSignTypeElectronic;
    @BindView(R.id.img_sign_type_photo)
    ImageView imgSignTypePhoto;
    //签收操作
    @BindView(R.id.tv_sign_operation_why)
    TextView tvSignOperationWhy;
    /**
     * Tapping it opens a selector built from signOperationSlipTypes, so the abnormal types must
     * have been loaded first by loadingSignOperationWhy.
     */
    @BindView(R.id.sp_sign_operation_why)
    LinearLayout spSignOperationWhy;
    //异常描述
    @BindView(R.id.et_problem_describe)
    EditText etProblemDescribe;
    //异常签收类型
    @BindView(R.id.ll_sign_operation_why)
    LinearLayout llSignOperationWhy;
    //异常描述
    @BindView(R.id.ll_problem_describe)
    LinearLayout llProblemDescribe;
    //单号那部分的UI
    @BindView(R.id.et_bill_number)
    EditText etBillNumber;
    /**
     * Disabled and relabelled by initTitle when the screen opens on a saved bill, so that bill
     * cannot be replaced by a fresh query from this button.
     */
    @BindView(R.id.btn_query_billnum)
    Button btnQueryBillnum;
    //拍照的缩略图
    @BindView(R.id.problem_recycler)
    RecyclerView problemRecycler;
    @BindView(R.id.ll_abnormal_sign_view)
    LinearLayout llAbnormalSignView;

    /**
     * Created in showGPSContacts, shown when an upload starts location, and dismissed in the
     * location callback or in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Id of the selected abnormal slip type. Only the text watcher on tvSignOperationWhy sets it,
     * when the shown text equals a loaded type name, so it stays null until the abnormal types
     * have loaded. Switching back to normal signing does not clear it.
     */
    private Long SignOperationWhyNum;//签收类型代号

    /**
     * Indexed by signOperationType: index 0 holds "正常签收" and index 1 holds "异常签收". The label at
     * that index is what gets stored as signIsNormal in every database write.
     */
    private List<String> signOperationData;//签收操作
    /**
     * Payment options offered by the sp_pop selector. The selector callback indexes into this
     * list, so its order decides which text lands in tvPop.
     */
    private List<String> spPopData;//支付协议数据源
    /**
     * Null until a slip-type request succeeds. The upload callback stores type id 0 whenever this
     * is still null, which means abnormal signing was never chosen during this screen's life.
     */
    private List<SignOperationSlipType> signOperationSlipTypes;//异常签收类型

    /**
     * Besides choosing the validation branch in uploadData, this value is used directly as the
     * index into signOperationData, so only 0 and 1 are valid.
     */
    private int signOperationType = 0; //签收操作类型 0正常签收 1异常签收
    /**
     * Starts at 1, which matches the electronic option shown selected by default. It picks the
     * capture screen in checkPermission and the signAttFlag sent in uploadData (2 for signature, 1
     * for photo).
     */
    private int isElectronicSign = 1; //是否电子签收 0拍照 1电子签名
    /**
     * Folder for the current bill's images. Paths are built as imageFilePath + fileName with no
     * separator added in this class, and uploadData sends every file found in this folder.
     */
    private String imageFilePath = "";//拍照路径的根文件夹
    //RecyclerView内容的适配器
    private ProblemRecyclerGridViewAdapter problemAdapter;
    //LinearLayoutManager
    LinearLayoutManager linearLayoutManager;
    /**
     * The adapter holds this same list by reference. It is only ever cleared and refilled in
     * place, never reassigned, so calling notifyDataSetChanged is enough to redraw the thumbnails.
     */
    private List<String> filePathLsit = new ArrayList<>(); // 拍照的文件夹数据存放,用于list的数据源

    /**
     * 加载成功后的签收单对象
     */
    private PdaSignData pdaSignData;

    /**
     * 更新需要的对象
     */
    private PdaSignData pdaSignDataUpdate;

    /**
     * 地图判断是否有权限的标致
     */
    private boolean checkPerm = false;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // The client is set to one-shot mode, so each startLocation call ends in a single call
        // here. On success it hands the coordinates to uploadData as strings, together with the
        // field pdaSignData; uploadData's parameter of the same name shadows that field.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Dismissed before branching so the non-cancelable dialog never stays on screen after
            // a failed fix.
            if (progressDialog != null) progressDialog.dismiss();
            //可在其中解析amapLocation获取相应内容。
            Log.d("111111111111经度:" + amapLocation.getLongitude() + "   纬度:" + amapLocation.getLatitude() + "   地址:" + amapLocation.getAddress());
            Log.d("111111111111来源:" + amapLocation.getLocationType() + "   精度:" + amapLocation.getAccuracy() + "   建筑ID:" + amapLocation.getBuildingId());
            Log.d("111111111111GPS状态:" + amapLocation.getGpsAccuracyStatus() + "   街道门牌号信息:" + amapLocation.getStreetNum());
            Log.d("111111111111错误" + amapLocation.getErrorInfo());
            // AMap reports a successful fix with error code 0; any other code carries its reason
            // in getErrorInfo and no upload is attempted.
            if (amapLocation.getErrorCode() == 0) {
                uploadData(pdaSignData, String.valueOf(amapLocation.getLongitude()), String.valueOf(amapLocation.getLatitude()));
            } else {
                Log.d(amapLocation.getErrorCode() + "  " + amapLocation.getErrorInfo());
                MySound.getMySound(SignOperationActivity.this).playSound(1);
                MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                ToastUtil.showToast(SignOperationActivity.this, "定位失败，请检查权限或上传日志联系管理员：" + amapLocation.getErrorCode() + "  " + amapLocation.getErrorInfo());
            }
        }
    };


    /**
     * The call order matters. bind must come before any view access. initSpinner sets the default
     * payment text and the slip-type watcher before initTitle may overwrite them from a saved
     * record. showGPSContacts builds progressDialog and checkPerm, and initLocation builds the
     * client the upload button uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_operation);
        ButterKnife.bind(this);

        initSpinner();
        initTitle();
        showGPSContacts();
        initLocation();
    }

    /**
     * Dispatches clicks by view id. Upload is gated first on checkPerm, then on a loaded bill,
     * then on the stored upload status, and only then starts location.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query_billnum:
                String billnum = etBillNumber.getText().toString().trim();
                // An empty input is rejected before the pattern check, which would otherwise
                // report it as an invalid number.
                if ("".equals(billnum)) {
                    ToastUtil.showToast(this, "签收验单单号不能为空");
                } else if (RegexTool.isMasterBill(billnum, this) || RegexTool.isSonBill(billnum, this)) {
                    //自动查询
                    postQueryBillNum(billnum);
                } else {
                    ToastUtil.showToast(this, "请输入有效单号");
                }
                break;
            case R.id.left_title_button:
                finish();
                break;
            //签收操作
            case R.id.ll_sign_type_normal:
                // Switching only when the mode actually changes matters most for abnormal, because
                // signTypeIsAbnormal sends a slip-type request on every call.
                if (signOperationType != 0) signTypeIsNormal();
                break;
            case R.id.ll_sign_type_abnormal:
                if (signOperationType != 1) signTypeIsAbnormal();
                break;
            case R.id.ll_sign_type_electronic:
                // Each of these two handlers acts only when the other capture mode is active, so
                // tapping the option that is already selected does nothing.
                if (isElectronicSign == 0) signTypeIsElectronic();//签名
                break;
            case R.id.ll_sign_type_photo:
                if (isElectronicSign == 1) signTypeIsPhoto();//拍照
                break;
            case R.id.scan_issue_photo:
                // A non-empty receiver name is treated as proof that a bill has been loaded,
                // either by postQueryBillNum or by initTitle.
                if ("".equals(tvRecieveCustomer.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请先加载单号信息");
                } else
                    checkPermission();
                break;
            case R.id.btn_sign_upload_data:
                if (!checkPerm){
                    ToastUtil.showToastAndSuond(this, "定位失败，请检查权限或上传日志联系管理员");
                }else {
                    if ("".equals(tvRecieveCustomer.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请先加载单号信息");
                    } else {
                        //先判断是否已经签收上传过
                        if ("已传".equals(PdaSignDataDB.selectSignDate(pdaSignData).getSignStatus())) {
                            ToastUtil.showToast(this, "该单号已经上传，请勿重复上传");
                            MySound.getMySound(SignOperationActivity.this).playSound(3);
                        } else {
                            // The upload continues asynchronously in mLocationListener once the
                            // fix arrives; the dialog blocks input until then.
                            mLocationClient.startLocation();//启动定位
                            progressDialog.show();
                        }
                    }
                }
                break;
            case R.id.sp_pop:
                // The callback index points into spPopData, and the chosen entry becomes tvPop's
                // text.
                MyDialog.showSelectorDemoOne(spPopData, tvPop.getText().toString().trim(), this, (index, value) -> {
                    if (spPopData.size() < 1)
                        ToastUtil.showToast(this, "异常，spPopData无数据选择，请联系管理员");
                    else
                        tvPop.setText(spPopData.get(index));
                });
                break;
            case R.id.sp_sign_operation_why:
                // The name list is rebuilt from signOperationSlipTypes on every tap, so it always
                // matches the most recently loaded types. The loop needs that list to be non-null.
                List<String> siteType = new ArrayList<>();
                for (SignOperationSlipType sign : signOperationSlipTypes) {
                    siteType.add(sign.getSlipTypeName());
                }
                MyDialog.showSelectorDemoOne(siteType, tvSignOperationWhy.getText().toString().trim(), this, (index, value) -> {
                    if (siteType.size() < 1)
                        ToastUtil.showToast(this, "异常，signOperationSlipType无数据选择，请联系管理员");
                    else
                        tvSignOperationWhy.setText(siteType.get(index));
                });
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the flag and the visuals. Files already in the bill folder are kept, and later
     * uploads send them whichever mode is selected.
     */
    private void signTypeIsPhoto() {
        tvSignTypeElectronic.setTextColor(Color.parseColor("#ffc0c0c0"));
        tvSignTypePhoto.setTextColor(Color.parseColor("#FF333333"));
        imgSignTypeElectronic.setImageResource(R.mipmap.sign_type_img_unselect);
        imgSignTypePhoto.setImageResource(R.mipmap.sign_type_img_select);
        tvSignType.setText("拍    照");
        isElectronicSign = 0;
    }

    private void signTypeIsElectronic() {
        tvSignTypeElectronic.setTextColor(Color.parseColor("#FF333333"));
        tvSignTypePhoto.setTextColor(Color.parseColor("#ffc0c0c0"));
        imgSignTypeElectronic.setImageResource(R.mipmap.sign_type_img_select);
        imgSignTypePhoto.setImageResource(R.mipmap.sign_type_img_unselect);
        tvSignType.setText("签    字");
        isElectronicSign = 1;
    }

    /**
     * The type and description rows become visible only inside loadingSignOperationWhy, after the
     * slip-type request succeeds, not in this method.
     */
    private void signTypeIsAbnormal() {
        tvSignTypeNormal.setTextColor(Color.parseColor("#ffc0c0c0"));
        tvSignTypeAbnormal.setTextColor(Color.parseColor("#FF333333"));
        imgSignTypeNormal.setImageResource(R.mipmap.sign_type_img_unselect);
        imgSignTypeAbnormal.setImageResource(R.mipmap.sign_type_img_select);
        signOperationType = 1;
        //加载异常签收类型
        loadingSignOperationWhy();
    }

    /**
     * Hides the abnormal rows but leaves SignOperationWhyNum and the description text as they are;
     * the database writes still store both.
     */
    private void signTypeIsNormal() {
        tvSignTypeNormal.setTextColor(Color.parseColor("#FF333333"));
        tvSignTypeAbnormal.setTextColor(Color.parseColor("#ffc0c0c0"));
        imgSignTypeNormal.setImageResource(R.mipmap.sign_type_img_select);
        imgSignTypeAbnormal.setImageResource(R.mipmap.sign_type_img_unselect);
        signOperationType = 0;
        llSignOperationWhy.setVisibility(View.GONE);//签收操作
        llProblemDescribe.setVisibility(View.GONE);//异常描述
    }

    /**
     * Scanned input goes through the same empty and bill-pattern checks as the query button before
     * a query is sent.
     */
    @Override
    public void onScan(String billnum) {
        super.onScan(billnum);
        if ("".equals(billnum))
            ToastUtil.showToast(this, "签收验单单号不能为空");
        else if (RegexTool.isMasterBill(billnum, this) || RegexTool.isSonBill(billnum, this)) {//扫码
            //自动查询
            postQueryBillNum(billnum);
        } else {
            ToastUtil.showToast(this, "请输入有效单号");
        }
    }

    /**
     * 加载运单信息
     *
     * @param billnum
     */
    private void postQueryBillNum(String billnum) {
        // Builds the form fields "param", "data_digest" and "service_code". The digest is the
        // Base64 of the MD5 of the param JSON followed by Common's key.
        final Map<String, String> params = new HashMap<>();
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("ewbNo", billnum);
            // The site id is stored as a string and parsed here. A value that is not numeric
            // throws, and the catch block then shows the parameter error and sends nothing.
            jObj.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jObj.put("isArrive", 0);//扫描上方是否传到站
            // The digest must be computed over exactly the string placed in "param", so both use
            // the same toString result of jObj.
            String data_signature = jObj.toString() + Common.ztoKey;
            params.put("param", jObj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_signature.getBytes())).trim());
            params.put("service_code", "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN");
        } catch (Exception e) {
            Log.e("SignOperationActivity.postQueryBillNum" + e.toString());
            MySound.getMySound(SignOperationActivity.this).playSound(1);
            MySound.getMySound(SignOperationActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(SignOperationActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(SignOperationActivity.this).playSound(1);
                MySound.getMySound(SignOperationActivity.this).Vibrate(500);
            }
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // A true "status" means the waybill fields are in the "date" object. A false
                    // one sends errMessage to the toast.
                    if (jobj.getBoolean("status")) {
                        JSONObject date = jobj.getJSONObject("date");
                        // A non-empty remark is shown in a dialog while the screen is still filled
                        // in behind it.
                        if (!date.optString("remark", "").equals("")) {
                            MyDialog.showDialogDiyMessage(date.optString("remark", ""), "我知道了", SignOperationActivity.this, 0);
                        }
                        // A fresh record replaces any earlier one, and pdaSignDataUpdate is
                        // cleared, so later uploads and database writes take the pdaSignData
                        // branch even on a screen opened for a saved bill.
                        pdaSignData = new PdaSignData();
                        pdaSignDataUpdate = null;
                        pdaSignData.setMainBillNum(date.getString("ewbNo"));//单号
                        pdaSignData.setSignUserName(date.getString("recieveCustomer"));//签收人
                        pdaSignData.setSignUserPhone(date.getString("phone"));//签收人电话
                        pdaSignData.setSignPiece(date.getInt("piece"));//件数
                        pdaSignData.setSignPackageType(date.getString("packageType"));//包装
                        pdaSignData.setSignFreightCharge(date.getDouble("freightCharge"));//运费
                        // optInt with default 0 means a missing interception field is read as not
                        // intercepted; only the value 1 forces abnormal signing below.
                        pdaSignData.setIsInterceptReturn(date.optInt("interceptEwbNo", 0));//是否拦截
                        pdaSignData.setSendCustomer(date.getString("sendCustomer"));//寄件人
                        pdaSignData.setSendPhone(date.getString("sendPhone"));//寄件人电话
                        pdaSignData.setCalcWeight(date.getString("calcWeight"));
                        pdaSignData.setVolume(date.getString("volume"));
                        pdaSignData.setCodCharge(date.getString("codCharge"));
                        // The scan time is stamped here, at query time, and later sent as
                        // signTime, not the time of upload.
                        pdaSignData.setSignScanTime(DateUtil.getDateTime(new Date()));//签收扫描时间

                        //签收明细回显
                        etBillNumber.setText(date.getString("ewbNo"));
                        tvRecieveCustomer.setText(date.getString("recieveCustomer"));
                        tvPhone.setText(date.getString("phone"));
                        // getString on numeric JSON fields returns their text form, so piece and
                        // freight charge show as the server sent them.
                        tvPicec.setText(date.getString("piece"));
                        tvPackageType.setText(date.getString("packageType"));
                        tvFreightCharge.setText(date.getString("freightCharge"));
                        etSignUser.setText(date.getString("recieveCustomer"));
                        //展示之前签收时拍摄的照片
                        imageFilePath = Files.getPath("5" + pdaSignData.getMainBillNum());
                        File mFile = new File(Files.getPath("5" + pdaSignData.getMainBillNum()));
                        String[] imagesName = mFile.list();
                        if (imagesName != null && imagesName.length > 0) {
                            refreshRecyclerView(imagesName);
                        } else {
                            // Clearing the list removes the previous bill's thumbnails when the
                            // new bill has none.
                            filePathLsit.clear();
                            if (problemAdapter != null)
                                problemAdapter.notifyDataSetChanged();
                        }
                        //拦截自动设置为异常签收
                        if (pdaSignData.getIsInterceptReturn() == 1) {
                            if (signOperationType != 1) {
                                signTypeIsAbnormal();
                            }
                        }
                    } else {
                        ToastUtil.showToast(SignOperationActivity.this, jobj.getString("errMessage"));
                        MySound.getMySound(SignOperationActivity.this).playSound(1);
                        MySound.getMySound(SignOperationActivity.this).Vibrate(500);

                    }
                } catch (Exception e) {
                    // Any missing required field (getString, getInt, getDouble) lands here and
                    // leaves the earlier record and screen partly or wholly unchanged.
                    Log.e("SignOperationActivity.postQueryBillNum" + e.toString());
                    ToastUtil.showToast(SignOperationActivity.this, "签收运单信息查询请求解析失败" + e.toString());
                    MySound.getMySound(SignOperationActivity.this).playSound(1);
                    MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * Without a "Billnum" extra, this only sets the title. With it, the saved record is loaded,
     * the bill fields are locked, and the earlier choices for mode, payment and description are
     * restored.
     */
    public void initTitle() {
        //根据是否已传过数据进行改变
        String stringBill = getIntent().getStringExtra("Billnum");
        if (stringBill != null) {
            pdaSignData = new PdaSignData();
            pdaSignData.setMainBillNum(stringBill);
            // pdaSignData keeps only the bill number, as a lookup key. The full saved record goes
            // to pdaSignDataUpdate, and every later write prefers that object while it is
            // non-null.
            pdaSignDataUpdate = PdaSignDataDB.selectSignDate(pdaSignData);
            //展示之前签收时拍摄的照片
            imageFilePath = Files.getPath("5" + pdaSignDataUpdate.getMainBillNum());
            File mFile = new File(Files.getPath("5" + pdaSignDataUpdate.getMainBillNum()));
            String[] imagesName = mFile.list();
            if (imagesName != null && imagesName.length > 0) {
                refreshRecyclerView(imagesName);
            } else {
                filePathLsit.clear();
                if (problemAdapter != null)
                    problemAdapter.notifyDataSetChanged();
            }

            // The bill field is disabled after this, so only a scan can replace the bill; a scan
            // clears pdaSignDataUpdate through postQueryBillNum.
            etBillNumber.setText(pdaSignDataUpdate.getMainBillNum());
            //无法手动编辑
            etBillNumber.setEnabled(false);

            tvRecieveCustomer.setText(pdaSignDataUpdate.getSignUserName());
            tvPhone.setText(pdaSignDataUpdate.getSignUserPhone());
            tvPicec.setText(pdaSignDataUpdate.getSignPiece() + "");
            tvPackageType.setText(pdaSignDataUpdate.getSignPackageType());
            tvFreightCharge.setText(pdaSignDataUpdate.getSignFreightCharge() + "");
            etSignUser.setText(pdaSignDataUpdate.getSignUserName());
            // Restoring abnormal mode triggers the slip-type request, whose response selects the
            // saved type id.
            if ("异常签收".equals(pdaSignDataUpdate.getSignIsNormal())) {
                signTypeIsAbnormal();
            } else {
                signTypeIsNormal();
            }
            btnQueryBillnum.setEnabled(false);
            btnQueryBillnum.setText("已加载");

            // Runs after initSpinner, so the saved payment option replaces the "现金" default.
            tvPop.setText(pdaSignDataUpdate.getSignPop());
            etProblemDescribe.setText(pdaSignDataUpdate.getSignDesc());
        }
        titleText.setText("签收操作");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    private void initSpinner() {

        signOperationData = new ArrayList<>();
        signOperationData.add("正常签收");
        signOperationData.add("异常签收");
        spPopData = new ArrayList<>();
        spPopData.add("现金");
        spPopData.add("刷卡");
        spPopData.add("微支付");
        tvPop.setText("现金");
        // Maps the displayed slip-type name back to its id, and fires on every setText including
        // programmatic ones. For example, with types [(11,"A"),(12,"B")] the text "B" sets
        // SignOperationWhyNum to 12; text that matches no name leaves the previous id in place.
        tvSignOperationWhy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Reads signOperationSlipTypes, which loadingSignOperationWhy assigns before any
                // setText on this view, so the watcher sees the new list.
                for (int i = 0; i < signOperationSlipTypes.size(); i++) {
                    if (String.valueOf(signOperationSlipTypes.get(i).getSlipTypeName()).equals(s.toString())) {
                        SignOperationWhyNum = signOperationSlipTypes.get(i).getSlipTypeId();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 加载错误类型
     */
    private void loadingSignOperationWhy() {

        final Map<String, String> params = new HashMap<>();
        try {
            JSONObject jObj = new JSONObject();
            // The request body is a fixed single-key object. Its digest is built the same way as
            // the other requests: Base64 of the MD5 of the JSON plus Common's key.
            jObj.put("slipType", "slipType");
            String data_signature = jObj.toString() + Common.ztoKey;
            params.put("param", jObj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_signature.getBytes())).trim());
            params.put("service_code", "SLIP_TYPE_LIST");
        } catch (Exception e) {
            Log.e("SignOperationActivity.loadingSignOperationWhy" + e.toString());
            MySound.getMySound(SignOperationActivity.this).playSound(1);
            MySound.getMySound(SignOperationActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "SLIP_TYPE_LIST参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(SignOperationActivity.this, "加载异常类型请求失败" + e.toString());
                MySound.getMySound(SignOperationActivity.this).playSound(1);
                MySound.getMySound(SignOperationActivity.this).Vibrate(500);
            }
            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm")
                            .create();
                    // Parsed with Gson into a list wrapper. Status is compared as the string
                    // "true", unlike the boolean check used in the other callbacks.
                    RequestModelFromList<SignOperationSlipType> resultModel = gson.fromJson(result, new TypeToken<RequestModelFromList<SignOperationSlipType>>() {
                    }.getType());
                    //获取最顶层的状态字段
                    if ("true".equals(resultModel.getStatus())) {
                        //布局显示异常类型Spinner及异常描述
                        signOperationSlipTypes = resultModel.getDate();
                        // Preselects the first type, and through the watcher sets
                        // SignOperationWhyNum to that type's id. An empty list throws here, and
                        // the catch reports a parse failure.
                        tvSignOperationWhy.setText(signOperationSlipTypes.get(0).getSlipTypeName());
                        llSignOperationWhy.setVisibility(View.VISIBLE);//签收操作
                        llProblemDescribe.setVisibility(View.VISIBLE);//异常描述
                        //回显之前保持的
                        if (pdaSignDataUpdate != null) {
                            // Saved type ids are compared by their string forms. A match returns
                            // early, so the interception label below does not overwrite a restored
                            // choice.
                            for (int i = 0; i < signOperationSlipTypes.size(); i++) {
                                if (String.valueOf(signOperationSlipTypes.get(i).getSlipTypeId()).equals(String.valueOf(pdaSignDataUpdate.getSignTypeId()))) {
                                    tvSignOperationWhy.setText(signOperationSlipTypes.get(i).getSlipTypeName());
                                    return;
                                }
                            }
                        }
                        // Sets the interception label for an intercepted bill. Its id is resolved
                        // only if a loaded type has exactly that name; otherwise the first type's
                        // id stays selected.
                        if (pdaSignData != null && pdaSignData.getIsInterceptReturn() == 1) {
                            tvSignOperationWhy.setText("拦截退回");
                        }
                    } else {
                        ToastUtil.showToast(SignOperationActivity.this, resultModel.getErrMessage());
                        MySound.getMySound(SignOperationActivity.this).playSound(1);
                        MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("SignOperationActivity.loadingSignOperationWhy" + e.toString());
                    ToastUtil.showToast(SignOperationActivity.this, "加载异常类型解析失败" + e.toString());
                    MySound.getMySound(SignOperationActivity.this).playSound(1);
                    MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * 电子签名和直接拍照 的 签名 照片存放路径+获取权限+启动path
     */
    public void checkPermission() {
        // The signature path opens the signature screen without a permission check; the photo path
        // needs the camera permission first.
        if (isElectronicSign == 1) {
            //签收照片文件夹名称 重新拼接下  图片路径统一
            imageFilePath = Files.getPath("5" + etBillNumber.getText().toString().trim());
            //签名
            Intent paint = new Intent(SignOperationActivity.this, CustomViewActivity.class);
            // The folder is rebuilt from the bill field's current text, so images for a bill
            // always go to the same folder that postQueryBillNum and initTitle list.
            paint.putExtra("folderPath", imageFilePath);//图片即将保存的文件夹
            // Passes the loaded record serialized to JSON under the "dateMode" extra.
            paint.putExtra("dateMode",new Gson().toJson(pdaSignData));
            // Every child screen here uses request code 1; onActivityResult acts only on the
            // result code.
            startActivityForResult(paint, 1);//跳转到签名界面;
        } else {
            String[] permissions = {Manifest.permission.CAMERA};
            int perMission = ActivityCompat.checkSelfPermission(SignOperationActivity.this, Manifest.permission.CAMERA);
            //权限已经授予
            if (perMission == PackageManager.PERMISSION_GRANTED) {
                //签收照片文件夹名称 重新拼接下  图片路径统一
                imageFilePath = Files.getPath("5" + etBillNumber.getText().toString().trim());

                Intent intent = new Intent(SignOperationActivity.this, TakePictureActivity.class);
                intent.putExtra("folderPath", imageFilePath);
                intent.putExtra("light", false);  //light可以取消闪光灯
                intent.putExtra("maxPhoto", 3);   //maxPhoto可以限制照片的个数
                startActivityForResult(intent, 1);//跳转到拍照界面;
            }

            // The camera request uses code 1. onRequestPermissionsResult sends that code to its
            // default branch, so the camera screen opens only on a later tap after permission is
            // granted.
            if (perMission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignOperationActivity.this, permissions, 1);
            }
        }
    }


    /**
     * 刷新RecyclerView中的拍照数据
     *
     * @param files
     */
    private void refreshRecyclerView(String[] files) {
        // Turns bare file names into full paths. With folder P and files ["a.jpg","b.jpg"], the
        // list becomes [P+"a.jpg", P+"b.jpg"] in the order File.list returned.
        filePathLsit.clear();
        for (String file : files) {
            filePathLsit.add(imageFilePath + file);
        }
        // The first non-empty refresh builds the adapter around filePathLsit; later refreshes only
        // notify it.
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化展示拍照路径的RecyclerView
     */
    private void initRecyclerView() {
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        //设置加载动画
        problemAdapter.openLoadAnimation(1);
        //设置监听
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview opens at the tapped position with the folder path. It uses request
                // code 1, so a result code of 3 on return re-lists the folder.
                Intent preview = new Intent(SignOperationActivity.this, ReviewPhotoActivity.class);
                preview.putExtra("position", position);
                preview.putExtra("path", imageFilePath);
                startActivityForResult(preview, 1);
            }
        });
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        /**
         * 水平滑行  设置LinearLayoutManager的布局方向
         * LinearLayoutManager.HORIZONTAL  水平
         * LinearLayoutManager.VERTICAL    垂直
         */
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal manager set above lays the thumbnails out in one scrolling row.
        problemRecycler.setLayoutManager(linearLayoutManager);
        //设置适配器
        problemRecycler.setAdapter(problemAdapter);
        //滑行状态监听
        problemRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // A click on the list view itself re-reads the folder and opens the preview at the first
        // image, or warns when the folder is empty or missing.
        problemRecycler.setOnClickListener(v -> {
            File mFile = new File(imageFilePath);
            String[] imagesName = mFile.list();
            if (imagesName != null && imagesName.length > 0) {
                Intent preview = new Intent(SignOperationActivity.this, ReviewPhotoActivity.class);
                preview.putExtra("position", 0);
                preview.putExtra("path", imageFilePath);
                startActivityForResult(preview, 1);
            } else {
                ToastUtil.showToast(SignOperationActivity.this, "请先拍摄照片");
                MySound.getMySound(SignOperationActivity.this).playSound(1);
                MySound.getMySound(SignOperationActivity.this).Vibrate(500);
            }
        });
    }

    /**
     * 拍照后返回的当前页面刷新缩略图
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every child screen returns here through request code 1. Only result code 3 triggers a
        // re-listing of imageFilePath; any other result leaves the thumbnails unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3) {
            //加载到包裹上进行展示
            File mFile = new File(imageFilePath);
            String[] imagesName = mFile.list();
            if (imagesName != null && imagesName.length > 0) {
                refreshRecyclerView(imagesName);
            } else {
                filePathLsit.clear();
                if (problemAdapter != null)
                    problemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传数据
     */
    public void uploadData(PdaSignData pdaSignData, String signLongitude, String signLatitude) {
        // Validates the input, builds a single sign entry with Base64 images, signs the request
        // and posts it; the callback then records the outcome locally. Every failed check returns
        // before anything is sent or stored.
        if (signLongitude.equals("") || signLatitude.equals("")) {
            ToastUtil.showToastAndSuond(SignOperationActivity.this, "定位失败，请检查权限或上传日志联系管理员");
        } else {
            final Map<String, String> params = new HashMap<>();
            try {
                JSONObject json = new JSONObject();
                JSONObject signArr = new JSONObject();
                JSONArray signsArray = new JSONArray();
                JSONArray signImgs = new JSONArray();
                // Every file currently in the bill folder is embedded, whichever capture mode made
                // it.
                File mFile = new File(imageFilePath);
                // If the folder does not exist, no "images" key is added and signImgs stays empty,
                // so the image checks below stop the upload.
                if (mFile.exists()) {
                    for (String filePath : mFile.list()) {
                        JSONObject image = new JSONObject();
                        image.put("fileName", filePath);
                        image.put("fileString", Files.imageForBase64(imageFilePath + filePath));
                        signImgs.put(image);
                    }
                    signArr.put("images", signImgs);
                }

                signArr.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                signArr.put("ewbNo", etBillNumber.getText().toString().trim());
                // Scan source and device code come from stored preferences; an empty string is
                // sent when either is unset.
                signArr.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                signArr.put("signMan", etSignUser.getText().toString());
                //0为无，1为拍照，2为电签
                if (isElectronicSign == 1) {//电签
                    // Per the flag legend above: 2 when signature mode is active, 1 for photo
                    // mode.
                    signArr.put("signAttFlag", 2);
                } else {
                    signArr.put("signAttFlag", 1);
                }
                // Abnormal signing needs a description, at least one image, a signer name and a
                // resolved slip-type id, checked in that order.
                if (signOperationType == 1) {//异常签收上传
                    signArr.put("signType", 1);

                    if ("".equals(etProblemDescribe.getText().toString()) || signImgs.length() == 0 || "".equals(etSignUser.getText().toString())) {
                        ToastUtil.showToast(SignOperationActivity.this, "异常签收签收必须填写签收人、上传图片和备注");
                        return;
                    }

                    //非空才可以put
                    if (SignOperationWhyNum == null || "".equals(String.valueOf(SignOperationWhyNum))) {
                        ToastUtil.showToast(SignOperationActivity.this, "异常签收，需上传异常签收类型，请检查");
                        return;
                    }
                    // The server gets the cleaned description, while the local record keeps the
                    // raw text from the field.
                    signArr.put("slipDesc", RegexTool.cleanIllegalCharacter2(etProblemDescribe.getText().toString()));//异常图片描述，填写签收备注

                    //签收数据补充
                    if (pdaSignDataUpdate == null) {
                        // The mode, description and type id are written to the in-memory record
                        // before sending, so these values are already set if the callback inserts
                        // it.
                        pdaSignData.setSignIsNormal("异常签收");
                        pdaSignData.setSignDesc(etProblemDescribe.getText().toString());
                        pdaSignData.setSignTypeId(SignOperationWhyNum);
                    } else {
                        pdaSignDataUpdate.setSignIsNormal("异常签收");
                        pdaSignDataUpdate.setSignDesc(etProblemDescribe.getText().toString());
                        pdaSignDataUpdate.setSignTypeId(SignOperationWhyNum);
                    }
                    signArr.put("slipTypeId", SignOperationWhyNum);
                } else {
                    // Normal signing stops only when both the image list and the signer name are
                    // empty. A signer with no images passes here but is stopped by the image check
                    // further down.
                    if (signImgs.length() == 0 && "".equals(etSignUser.getText().toString())) {
                        ToastUtil.showToast(SignOperationActivity.this, "正常签收必须填写签收人或者上传图片");
                        MySound.getMySound(SignOperationActivity.this).playSound(1);
                        MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                        return;
                    }
                    // In signature mode at least one image, the signature itself, must exist.
                    if (isElectronicSign == 1 && signImgs.length() == 0) {
                        ToastUtil.showToastAndSuond(SignOperationActivity.this, "电子签收必须上传签名");
                        return;
                    }
                    if (pdaSignDataUpdate == null) {
                        pdaSignData.setSignIsNormal("正常签收");
                    } else {
                        pdaSignDataUpdate.setSignIsNormal("正常签收");
                    }
                    signArr.put("signType", 0);
                }


                // Applies to every mode, so no path reaches the request without at least one
                // image.
                if (signImgs.length() == 0) {
                    ToastUtil.showToast(SignOperationActivity.this, "签收必须上传图片");
                    MySound.getMySound(SignOperationActivity.this).playSound(1);
                    MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                    return;
                }
                // Location and capture mode go onto whichever record is active; signTime comes
                // from that record's scan time, not from the current clock.
                if (pdaSignDataUpdate == null) {
                    pdaSignData.setIsElectronicSign(isElectronicSign);
                    pdaSignData.setSignLongitude(signLongitude);
                    pdaSignData.setSignLatitude(signLatitude);
                    signArr.put("signTime", pdaSignData.getSignScanTime());
                    signArr.put("longitudeLatitude", pdaSignData.getSignLongitude() + "," + pdaSignData.getSignLatitude());
                } else {
                    pdaSignDataUpdate.setIsElectronicSign(isElectronicSign);
                    pdaSignDataUpdate.setSignLongitude(signLongitude);
                    pdaSignDataUpdate.setSignLatitude(signLatitude);
                    signArr.put("signTime", pdaSignDataUpdate.getSignScanTime());
                    signArr.put("longitudeLatitude", pdaSignDataUpdate.getSignLongitude() + "," + pdaSignDataUpdate.getSignLatitude());
                }
                signsArray.put(signArr);
                json.put("signs", signsArray);
                // User and site identity come from preferences, with an empty string for any
                // missing key.
                json.put("siteId", PrefTool.getString(this, "siteId", ""));
                json.put("userId", PrefTool.getString(this, "user_id", ""));
                json.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
                json.put("siteCode", PrefTool.getString(this, "siteCode", ""));
                json.put("employeeId", PrefTool.getString(this, "employee_id", ""));
                // "param" is serialized here, with images included, before they are stripped
                // below. Later edits to json therefore do not change this stored string.
                params.put("param", json.toString());

                //摘要计算不含图片数据
                JSONArray signs = json.getJSONArray("signs");
                for (int i = 0; i < signs.length(); i++) {
                    JSONObject obj = (JSONObject) signs.get(i);
                    obj.remove("images");//签名，去掉
                }
                String data_signature = json.toString() + Common.ztoKey;
                params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_signature.getBytes())).trim());
                params.put("service_code", "QUERY_SIGN_PDA");
            } catch (Exception e) {
                Log.e("SignOperationActivity.uploadData" + e.toString());
                MySound.getMySound(SignOperationActivity.this).playSound(1);
                MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                ToastUtil.showToast(this, "QUERY_SIGN_PDA参数异常,请联系管理员");
                return;
            }
            if (params.get("param") == null) {
                return;
            }
            // The outcome is written locally in every branch except the duplicate-waybill reply
            // and the wrong-site error message.
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    // A network failure stores the record as "未传" from the current screen values.
                    signDataOperation(signLongitude, signLatitude);
                    ToastUtil.showToast(SignOperationActivity.this, "服务器或网络错误，请联系管理员");
                    MySound.getMySound(SignOperationActivity.this).playSound(1);
                    MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                }

                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        if (jobj.getBoolean("status")) {
                            // Only one sign entry is sent, so only the first element's resultInfo
                            // is read.
                            JSONObject resultInfo = jobj.getJSONArray("date").getJSONObject(0).getJSONObject("resultInfo");
                            if ("S".equals(resultInfo.getString("status"))) {
                                // The record is picked by whether pdaSignDataUpdate is set. A
                                // database row whose bill number equals the active record's is
                                // updated; otherwise the in-memory record is inserted along with
                                // the stored employee name.
                                if (pdaSignDataUpdate == null) {
                                    if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
                                        PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignData);
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignDesc(etProblemDescribe.getText().toString());
                                        // Type id 0 is stored when slip types were never loaded
                                        // during this screen's life; otherwise the current
                                        // SignOperationWhyNum is used.
                                        if (signOperationSlipTypes == null) {
                                            data.setSignTypeId(0L);
                                        } else {
                                            data.setSignTypeId(SignOperationWhyNum);
                                        }
                                        data.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                        data.setSignPop(tvPop.getText().toString().trim());
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignStatus("已传");
                                        data.setIsElectronicSign(isElectronicSign);
                                        data.setSignLongitude(signLongitude);
                                        data.setSignLatitude(signLatitude);
                                        PdaSignDataDB.updatetData(data);
                                    } else {
                                        // On the insert path only payment, mode label, upload time
                                        // and status are set here; location and capture mode were
                                        // set on the record in uploadData before sending.
                                        pdaSignData.setSignPop(tvPop.getText().toString().trim());
                                        pdaSignData.setSignIsNormal(signOperationData.get(signOperationType));
                                        pdaSignData.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                        pdaSignData.setSignStatus("已传");
                                        PdaSignDataDB.insertData(pdaSignData, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
                                    }
                                } else {
                                    if (pdaSignDataUpdate.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignDataUpdate).getMainBillNum())) {
                                        PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignDataUpdate);
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignDesc(etProblemDescribe.getText().toString());
                                        if (signOperationSlipTypes == null) {
                                            data.setSignTypeId(0L);
                                        } else {
                                            data.setSignTypeId(SignOperationWhyNum);
                                        }
                                        data.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                        data.setSignPop(tvPop.getText().toString().trim());
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignStatus("已传");
                                        data.setIsElectronicSign(isElectronicSign);
                                        data.setSignLongitude(signLongitude);
                                        data.setSignLatitude(signLatitude);
                                        PdaSignDataDB.updatetData(data);
                                    } else {
                                        pdaSignDataUpdate.setSignPop(tvPop.getText().toString().trim());
                                        pdaSignDataUpdate.setSignIsNormal(signOperationData.get(signOperationType));
                                        pdaSignDataUpdate.setSignUploadTime(DateUtil.getDateTime(new Date()));
                                        pdaSignDataUpdate.setSignStatus("已传");
                                        PdaSignDataDB.insertData(pdaSignDataUpdate, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
                                    }
                                }
                                ToastUtil.showToast(SignOperationActivity.this, "上传成功");
                            } else if ("运单重复".equals(resultInfo.getString("errorMsg"))) {//签收过了
                                ToastUtil.showToast(SignOperationActivity.this, resultInfo.getString("errorMsg"));
                                MySound.getMySound(SignOperationActivity.this).playSound(3);
                            } else {
                                // Any other per-item failure writes the same fields as a success,
                                // but with status "未传" and no upload time.
                                if (pdaSignDataUpdate == null) {
                                    if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
                                        PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignData);
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignDesc(etProblemDescribe.getText().toString());
                                        if (signOperationSlipTypes == null) {
                                            data.setSignTypeId(0L);
                                        } else {
                                            data.setSignTypeId(SignOperationWhyNum);
                                        }
                                        data.setSignPop(tvPop.getText().toString().trim());
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignStatus("未传");
                                        data.setIsElectronicSign(isElectronicSign);
                                        data.setSignLongitude(signLongitude);
                                        data.setSignLatitude(signLatitude);
                                        PdaSignDataDB.updatetData(data);
                                    } else {
                                        pdaSignData.setSignPop(tvPop.getText().toString().trim());
                                        pdaSignData.setSignIsNormal(signOperationData.get(signOperationType));
                                        pdaSignData.setSignStatus("未传");
                                        PdaSignDataDB.insertData(pdaSignData, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
                                    }
                                } else {
                                    if (pdaSignDataUpdate.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignDataUpdate).getMainBillNum())) {
                                        PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignDataUpdate);
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignDesc(etProblemDescribe.getText().toString());
                                        if (signOperationSlipTypes == null) {
                                            data.setSignTypeId(0L);
                                        } else {
                                            data.setSignTypeId(SignOperationWhyNum);
                                        }
                                        data.setSignPop(tvPop.getText().toString().trim());
                                        data.setSignIsNormal(signOperationData.get(signOperationType));
                                        data.setSignStatus("未传");
                                        data.setIsElectronicSign(isElectronicSign);
                                        data.setSignLongitude(signLongitude);
                                        data.setSignLatitude(signLatitude);
                                        PdaSignDataDB.updatetData(data);
                                    } else {
                                        pdaSignDataUpdate.setSignPop(tvPop.getText().toString().trim());
                                        pdaSignDataUpdate.setSignIsNormal(signOperationData.get(signOperationType));
                                        pdaSignDataUpdate.setSignStatus("未传");
                                        PdaSignDataDB.insertData(pdaSignDataUpdate, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
                                    }
                                }
                                ToastUtil.showToast(SignOperationActivity.this, resultInfo.getString("errorMsg"));
                                MySound.getMySound(SignOperationActivity.this).playSound(1);
                            }
                        } else {
                            // A false top-level status stores the record as "未传", except for this
                            // one wrong-site message, which leaves the local data unchanged.
                            if (!"签收网点非运单目的网点或其下属二级网点，请更换正确签收账号".equals(jobj.getString("errMessage"))) {
                                signDataOperation(signLongitude, signLatitude);
                            }
                            ToastUtil.showToast(SignOperationActivity.this, jobj.getString("errMessage"));
                            MySound.getMySound(SignOperationActivity.this).playSound(1);
                            MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed as expected also stores the record as
                        // "未传"; the log tag differs from this class's name.
                        signDataOperation(signLongitude, signLatitude);
                        Log.e("RtUnloadActivity.uploadData" + e.toString());
                        ToastUtil.showToast(SignOperationActivity.this, "上传请求解析异常");
                        MySound.getMySound(SignOperationActivity.this).playSound(1);
                        MySound.getMySound(SignOperationActivity.this).Vibrate(500);
                    }
                }
            });
        }
    }

    /**
     * 签收操作数据更新
     */
    private void signDataOperation(String longitude, String latitude) {
        // Shared "未传" write used by the upload failure paths. Unlike the response handler, it
        // stores SignOperationWhyNum as is, without substituting 0 when no types were loaded.
        if (pdaSignDataUpdate == null) {
            if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
                PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignData);
                data.setSignPop(tvPop.getText().toString().trim());
                data.setSignIsNormal(signOperationData.get(signOperationType));
                data.setSignDesc(etProblemDescribe.getText().toString());
                data.setSignTypeId(SignOperationWhyNum);
                data.setSignStatus("未传");
                data.setIsElectronicSign(isElectronicSign);
                data.setSignLongitude(longitude);
                data.setSignLatitude(latitude);
                PdaSignDataDB.updatetData(data);
            } else {
                // Insert path: the in-memory record already holds scan, location and mode data set
                // earlier, so only payment, mode label and status are added here.
                pdaSignData.setSignPop(tvPop.getText().toString().trim());
                pdaSignData.setSignIsNormal(signOperationData.get(signOperationType));
                pdaSignData.setSignStatus("未传");
                PdaSignDataDB.insertData(pdaSignData, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
            }
        } else {
            if (pdaSignDataUpdate.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignDataUpdate).getMainBillNum())) {
                PdaSignData data = PdaSignDataDB.selectSignDate(pdaSignDataUpdate);
                data.setSignPop(tvPop.getText().toString().trim());
                data.setSignIsNormal(signOperationData.get(signOperationType));
                data.setSignDesc(etProblemDescribe.getText().toString());
                data.setSignTypeId(SignOperationWhyNum);
                data.setSignStatus("未传");
                data.setIsElectronicSign(isElectronicSign);
                data.setSignLongitude(longitude);
                data.setSignLatitude(latitude);
                PdaSignDataDB.updatetData(data);
            } else {
                pdaSignDataUpdate.setSignPop(tvPop.getText().toString().trim());
                pdaSignDataUpdate.setSignIsNormal(signOperationData.get(signOperationType));
                pdaSignDataUpdate.setSignStatus("未传");
                PdaSignDataDB.insertData(pdaSignDataUpdate, PrefTool.getString(SignOperationActivity.this, "employee_name", ""));
            }
        }
    }

    //初始化定位
    public void initLocation() {
        //隐私声明处理
        AMapLocationClient.updatePrivacyShow(SignOperationActivity.this, true, true);
        // Both privacy calls run before the client is constructed, as the AMap client expects.
        AMapLocationClient.updatePrivacyAgree(SignOperationActivity.this, true);

        try {
            // The constructor declares a checked exception; here it is caught and printed, and the
            // listener and options below are attached to the same field.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位
        mLocationOption.setOnceLocation(true);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //签到场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Coarse and fine location are requested together. The result handler reads their grants at
     * indexes 0 and 1 in this order.
     */
    private static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };
    private LocationManager lm;
    /**
     * Separates the location request from the camera request, which uses code 1.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    /**
     * Sets checkPerm from the fine-location permission alone; below API 23, where permissions are
     * granted at install, it is always true. It also builds the progress dialog that the upload
     * click shows.
     */
    public void showGPSContacts() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //gps是否开启
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                checkPerm = false;
            } else {
                checkPerm = true;
            }
        } else {
            checkPerm = true;
        }

        // Non-cancelable, so the user waits until the location callback dismisses it.
        progressDialog = new ProgressDialog(SignOperationActivity.this);
        progressDialog.setMessage("正在定位中...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // checkPerm turns true only when both location permissions are granted; a partial
                // or empty result keeps uploads blocked.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //定位获取权限
                    checkPerm = true;
                } else {
                    checkPerm = false;
                    ToastUtil.showToastAndSuond(SignOperationActivity.this, "需要定位权限！！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is unregistered and the client stopped and destroyed, so no location callback
     * can reach this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Only a dialog still on screen is dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
