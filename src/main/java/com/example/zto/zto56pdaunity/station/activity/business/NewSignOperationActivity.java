package com.example.zto.zto56pdaunity.station.activity.business;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.NewSignBatchesAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.CustomViewActivity;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.station.model.BatchesSignModel;
import com.example.zto.zto56pdaunity.station.model.RequestModelFromList;
import com.example.zto.zto56pdaunity.station.model.results.SignOperationSlipType;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新签收扫描: 扫描或输入运单号加载签收信息, 正常、异常或分批签收 (分批时逐件扫描子单), 电子签名或拍照,
 * 定位后上传 (QUERY_SIGN_PDA) 并记入本地签收数据 (签收结果). 派件中心带 ewbNo 打开时直接加载该单,
 * 上传成功后以结果码 100 返回.
 */
public class NewSignOperationActivity extends BaseActivity {
    private static final String NOT_OWN_SITE = "签收网点非运单目的网点或其下属二级网点，请更换正确签收账号";

    // 由 NewSignOperationActivity_ViewBinding 绑定
    ImageView leftBtn;
    TextView titleText;
    LinearLayout llAbnormalSignView;
    LinearLayout spSignOperationWhy;
    LinearLayout llSignOperationWhy;
    LinearLayout llProblemDescribe;
    TextView tvSignOperationWhy;
    LinearLayout spPop;
    TextView tvPop;
    EditText etBillNumber;
    TextView tvRecieveCustomer;
    TextView tvPhone;
    TextView tvPicec;
    TextView tvPackageType;
    TextView tvFreightCharge;
    EditText etSignUser;
    EditText etProblemDescribe;
    TextView etProblemDescribeXin;
    TextView etProblemDescribeNum;
    LinearLayout llBatchesLittleThree;
    LinearLayout llBatchesLittleTwo;
    LinearLayout llBatchesLittle;
    LinearLayout llBatchesLittleFive;
    TextView tvBatchesLittleFour;
    TextView tvSumPiece;
    TextView tvBeforePiece;
    EditText etSignPiece;
    TextView tvSignItemNum;
    TextView tvSignExplainPrice;
    TextView tvSignExplainScan;
    RecyclerView problemRecycler;
    Button btnQueryBillnum;
    TextView tvSignTypeNormal;
    TextView tvSignTypeAbnormal;
    TextView tvSignTypeBatches;
    TextView tvSignTypeElectronic;
    TextView tvSignTypePhoto;
    TextView tvSignType;
    LinearLayout llSignUser;
    RadioGroup rgAddressDeliveryType;
    RadioGroup rgDeliveryType;
    Button scanIssuePhoto;
    LinearLayout llSignPhoto;

    private int signOperationType = 0;//签收操作类型 0正常签收 1异常签收 2分批签收
    private int isElectronicSign = 1;//0拍照 1电子签名
    private Long signOperationWhyNum;//异常签收类型代号
    private List<SignOperationSlipType> signOperationSlipTypes;
    private final List<String> spPopData = Arrays.asList("现金", "刷卡", "微支付");
    private PdaSignData pdaSignData;//加载的运单
    private final List<String> signedHewbs = new ArrayList<>();//之前批次已签收的子单
    private final List<BatchesSignModel> batches = new ArrayList<>();//本批扫描的子单
    private String imageFilePath = "";
    private final List<String> filePathList = new ArrayList<>();
    private ProblemRecyclerGridViewAdapter problemAdapter;
    private AMapLocationClient mLocationClient;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sign_operation);
        ButterKnife.bind(this);
        titleText.setText("新签收扫描");
        tvPop.setText(spPopData.get(0));
        etProblemDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etProblemDescribeNum.setText(s.toString().trim().length() + "/200");
            }
        });
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathList);
        problemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent preview = new Intent(this, ReviewPhotoActivity.class);
            preview.putExtra("position", position);
            preview.putExtra("path", imageFilePath);
            startActivityForResult(preview, 1);
        });
        problemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        problemRecycler.setAdapter(problemAdapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在定位中...");
        progressDialog.setCancelable(false);
        initLocation();
        signType(0);
        attachType(1);
        String ewbNo = getIntent().getStringExtra("ewbNo");
        if (ewbNo != null) {
            etBillNumber.setText(ewbNo);
            queryBill(ewbNo);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_query_billnum:
                billNum(etBillNumber.getText().toString().trim());
                break;
            case R.id.tv_sign_type_normal:
                signType(0);
                break;
            case R.id.tv_sign_type_abnormal:
                signType(1);
                break;
            case R.id.tv_sign_type_batches:
                signType(2);
                break;
            case R.id.tv_sign_type_electronic:
                attachType(1);
                break;
            case R.id.tv_sign_type_photo:
                attachType(0);
                break;
            case R.id.sp_pop:
                MyDialog.showSelectorDemoOne(spPopData, tvPop.getText().toString().trim(), this, (index, value) -> tvPop.setText(spPopData.get(index)));
                break;
            case R.id.sp_sign_operation_why:
                if (signOperationSlipTypes == null) {
                    loadingSignOperationWhy();
                    break;
                }
                List<String> names = new ArrayList<>();
                for (SignOperationSlipType type : signOperationSlipTypes) names.add(type.getSlipTypeName());
                MyDialog.showSelectorDemoOne(names, tvSignOperationWhy.getText().toString().trim(), this, (index, value) -> {
                    tvSignOperationWhy.setText(names.get(index));
                    signOperationWhyNum = signOperationSlipTypes.get(index).getSlipTypeId();
                });
                break;
            case R.id.scan_issue_photo:
            case R.id.ll_sign_photo:
                takePhoto();
                break;
            case R.id.btn_sign_upload_data:
                if (pdaSignData == null) {
                    ToastUtil.showToastAndSuond(this, "请先加载单号信息");
                } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToastAndSuond(this, "定位失败，请检查权限或上传日志联系管理员");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                } else {
                    progressDialog.show();
                    mLocationClient.startLocation();
                }
                break;
            case R.id.tv_sign_explain:
                MyDialog.showDialogDiyMessageSignExplain("正常签收：收件人签收全部货物\n异常签收：选择异常类型并填写描述，须拍照\n分批签收：逐件扫描子单，签收本批扫描的件数", "我知道了", this, 0);
                break;
            case R.id.tv_sign_explain_price:
                MyDialog.showDialogDiyMessage("到付运费和代收货款须在签收时向收件人收取", "我知道了", this, 0);
                break;
            case R.id.tv_sign_explain_scan:
                MyDialog.showDialogDiyMessage("本批重复的子单可以删除，上批已签收的子单不再计入", "我知道了", this, 0);
                break;
            case R.id.ll_batches_sign_dialog:
                showBatches();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScan(String billnum) {
        super.onScan(billnum);
        billNum(billnum.trim());
    }

    private void billNum(String billnum) {
        if ("".equals(billnum)) {
            ToastUtil.showToastAndSuond(this, "签收验单单号不能为空");
        } else if (RegexTool.isSonBill(billnum, this) && signOperationType == 2 && pdaSignData != null
                && billnum.startsWith(pdaSignData.getMainBillNum())) {
            scanPiece(billnum);
        } else if (RegexTool.isSonBill(billnum, this)) {
            queryBill(billnum.substring(0, billnum.length() - 8));
        } else if (RegexTool.isMasterBill(billnum, this)) {
            queryBill(billnum);
        } else {
            ToastUtil.showToastAndSuond(this, "请输入有效单号");
        }
    }

    private void signType(int type) {
        signOperationType = type;
        TextView[] tabs = {tvSignTypeNormal, tvSignTypeAbnormal, tvSignTypeBatches};
        for (int i = 0; i < tabs.length; i++) tabs[i].setTextColor(Color.parseColor(i == type ? "#FF333333" : "#ffc0c0c0"));
        for (View v : new View[]{llBatchesLittle, llBatchesLittleTwo, llBatchesLittleThree, llBatchesLittleFive}) {
            v.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
        llSignOperationWhy.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llProblemDescribe.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1 && signOperationSlipTypes == null) loadingSignOperationWhy();
    }

    private void attachType(int electronic) {
        isElectronicSign = electronic;
        tvSignTypeElectronic.setTextColor(Color.parseColor(electronic == 1 ? "#FF333333" : "#ffc0c0c0"));
        tvSignTypePhoto.setTextColor(Color.parseColor(electronic == 1 ? "#ffc0c0c0" : "#FF333333"));
        tvSignType.setText(electronic == 1 ? "签    字" : "拍    照");
    }

    /**
     * 加载运单信息
     */
    private void queryBill(String billnum) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("ewbNo", billnum);
            jObj.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jObj.put("isArrive", 0);
            params.put("param", jObj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((jObj.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN");
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(this, "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    if (!jobj.getBoolean("status")) {
                        ToastUtil.showToastAndSuond(NewSignOperationActivity.this, jobj.getString("errMessage"));
                        return;
                    }
                    JSONObject date = jobj.getJSONObject("date");
                    if (!date.optString("remark", "").equals("")) {
                        MyDialog.showDialogDiyMessage(date.optString("remark", ""), "我知道了", NewSignOperationActivity.this, 0);
                    }
                    pdaSignData = new PdaSignData();
                    pdaSignData.setMainBillNum(date.getString("ewbNo"));
                    pdaSignData.setSignUserName(date.getString("recieveCustomer"));
                    pdaSignData.setSignUserPhone(date.getString("phone"));
                    pdaSignData.setSignPiece(date.getInt("piece"));
                    pdaSignData.setSignPackageType(date.getString("packageType"));
                    pdaSignData.setSignFreightCharge(date.getDouble("freightCharge"));
                    pdaSignData.setIsInterceptReturn(date.optInt("interceptEwbNo", 0));
                    pdaSignData.setSendCustomer(date.getString("sendCustomer"));
                    pdaSignData.setSendPhone(date.getString("sendPhone"));
                    pdaSignData.setCalcWeight(date.getString("calcWeight"));
                    pdaSignData.setVolume(date.getString("volume"));
                    pdaSignData.setCodCharge(date.getString("codCharge"));
                    pdaSignData.setSignScanTime(DateUtil.getDateTime(new Date()));
                    etBillNumber.setText(pdaSignData.getMainBillNum());
                    tvRecieveCustomer.setText(pdaSignData.getSignUserName());
                    tvPhone.setText(pdaSignData.getSignUserPhone());
                    tvPicec.setText(date.getString("piece"));
                    tvPackageType.setText(pdaSignData.getSignPackageType());
                    tvFreightCharge.setText(date.getString("freightCharge"));
                    etSignUser.setText(pdaSignData.getSignUserName());
                    signedHewbs.clear();
                    JSONArray signed = date.optJSONArray("signedHewbs");
                    for (int i = 0; signed != null && i < signed.length(); i++) signedHewbs.add(signed.getString(i));
                    batches.clear();
                    tvSumPiece.setText(date.getString("piece"));
                    tvBeforePiece.setText(signedHewbs.size() + "");
                    refreshBatches();
                    imageFilePath = Files.getPath("5" + pdaSignData.getMainBillNum());
                    refreshPhotos();
                    //拦截自动设置为异常签收
                    if (pdaSignData.getIsInterceptReturn() == 1) signType(1);
                } catch (Exception e) {
                    ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "签收运单信息查询请求解析失败" + e);
                }
            }
        });
    }

    /**
     * 分批签收扫描子单: 上批已签收的记为上批重复, 本批已扫的记为本批重复 (可删除)
     */
    private void scanPiece(String hewb) {
        String type = signedHewbs.contains(hewb) ? "2" : "1";
        for (BatchesSignModel model : batches) {
            if (hewb.equals(model.getEwbNo()) && "1".equals(model.getIsType())) type = "3";
        }
        BatchesSignModel model = new BatchesSignModel();
        model.setEwbNo(hewb);
        model.setIsType(type);
        batches.add(model);
        refreshBatches();
        if (!"1".equals(type)) ToastUtil.showToastAndSuond(this, "2".equals(type) ? "上批重复" : "本批重复");
    }

    private List<String> scannedHewbs() {
        List<String> scanned = new ArrayList<>();
        for (BatchesSignModel model : batches) {
            if ("1".equals(model.getIsType())) scanned.add(model.getEwbNo());
        }
        return scanned;
    }

    private void refreshBatches() {
        tvSignItemNum.setText(scannedHewbs().size() + "");
        etSignPiece.setText(scannedHewbs().size() + "");
    }

    private void showBatches() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        NewSignBatchesAdapter adapter = new NewSignBatchesAdapter(R.layout.list_item_new_sign_batches, batches);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.iv_is_close) {
                batches.get(position).setIsType("-1");
                a.notifyDataSetChanged();
                refreshBatches();
            }
        });
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle("本批子单").setView(list).setPositiveButton("确定", null).show();
    }

    /**
     * 加载异常签收类型
     */
    private void loadingSignOperationWhy() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("slipType", "slipType");
            params.put("param", jObj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((jObj.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "SLIP_TYPE_LIST");
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(this, "SLIP_TYPE_LIST参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "加载异常类型请求失败" + e);
            }

            @Override
            public void onResponse(String result) {
                try {
                    RequestModelFromList<SignOperationSlipType> resultModel = new Gson().fromJson(result, new TypeToken<RequestModelFromList<SignOperationSlipType>>() {
                    }.getType());
                    if (!"true".equals(resultModel.getStatus())) {
                        ToastUtil.showToastAndSuond(NewSignOperationActivity.this, resultModel.getErrMessage());
                        return;
                    }
                    signOperationSlipTypes = resultModel.getDate();
                    SignOperationSlipType first = signOperationSlipTypes.get(0);
                    for (SignOperationSlipType type : signOperationSlipTypes) {
                        if (pdaSignData != null && pdaSignData.getIsInterceptReturn() == 1 && "拦截退回".equals(type.getSlipTypeName())) first = type;
                    }
                    tvSignOperationWhy.setText(first.getSlipTypeName());
                    signOperationWhyNum = first.getSlipTypeId();
                } catch (Exception e) {
                    ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "加载异常类型解析失败" + e);
                }
            }
        });
    }

    /**
     * 电子签名或拍照, 图片存入该单的签收照片文件夹
     */
    private void takePhoto() {
        if (pdaSignData == null) {
            ToastUtil.showToastAndSuond(this, "请先加载单号信息");
            return;
        }
        imageFilePath = Files.getPath("5" + pdaSignData.getMainBillNum());
        Intent intent;
        if (isElectronicSign == 1) {
            intent = new Intent(this, CustomViewActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("dateMode", new Gson().toJson(pdaSignData));
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            intent.putExtra("maxPhoto", 3);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        startActivityForResult(intent, 1);
    }

    private void refreshPhotos() {
        filePathList.clear();
        String[] names = new File(imageFilePath).list();
        for (int i = 0; names != null && i < names.length; i++) filePathList.add(imageFilePath + names[i]);
        problemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) refreshPhotos();
    }

    private void initLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setLocationCacheEnable(false);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(location -> {
            progressDialog.dismiss();
            if (location.getErrorCode() == 0) {
                uploadData(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            } else {
                ToastUtil.showToastAndSuond(this, "定位失败，请检查权限或上传日志联系管理员：" + location.getErrorCode() + "  " + location.getErrorInfo());
            }
        });
    }

    /**
     * 上传签收数据
     */
    private void uploadData(String longitude, String latitude) {
        String[] images = new File(imageFilePath).list();
        List<String> scanned = scannedHewbs();
        if (images == null || images.length == 0) {
            ToastUtil.showToastAndSuond(this, isElectronicSign == 1 ? "电子签收必须上传签名" : "签收必须上传图片");
            return;
        }
        if ("".equals(etSignUser.getText().toString().trim())) {
            ToastUtil.showToastAndSuond(this, "请填写签收人");
            return;
        }
        if (signOperationType == 1 && (signOperationWhyNum == null || "".equals(etProblemDescribe.getText().toString().trim()))) {
            ToastUtil.showToastAndSuond(this, "异常签收须选择异常类型并填写异常描述");
            return;
        }
        if (signOperationType == 2 && scanned.isEmpty()) {
            ToastUtil.showToastAndSuond(this, "分批签收请先扫描子单");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject sign = new JSONObject();
            JSONArray signImgs = new JSONArray();
            for (String name : images) {
                signImgs.put(new JSONObject().put("fileName", name).put("fileString", Files.imageForBase64(imageFilePath + name)));
            }
            sign.put("images", signImgs);
            sign.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            sign.put("ewbNo", pdaSignData.getMainBillNum());
            sign.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            sign.put("signMan", etSignUser.getText().toString().trim());
            sign.put("signAttFlag", isElectronicSign == 1 ? 2 : 1);//0为无，1为拍照，2为电签
            sign.put("signType", signOperationType == 1 ? 1 : 0);
            if (signOperationType == 1) {
                sign.put("slipTypeId", signOperationWhyNum);
                sign.put("slipDesc", RegexTool.cleanIllegalCharacter2(etProblemDescribe.getText().toString()));
            }
            if (signOperationType == 2) {
                sign.put("signPiece", etSignPiece.getText().toString().trim());
                sign.put("hewbs", new JSONArray(scanned));
            }
            sign.put("pickGoodMode", checkedText(rgAddressDeliveryType));
            sign.put("deliveryWay", checkedText(rgDeliveryType));
            sign.put("signTime", pdaSignData.getSignScanTime());
            sign.put("longitudeLatitude", longitude + "," + latitude);
            JSONObject json = new JSONObject();
            json.put("signs", new JSONArray().put(sign));
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("userId", PrefTool.getString(this, "user_id", ""));
            json.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            json.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            json.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            params.put("param", json.toString());
            //摘要计算不含图片数据
            sign.remove("images");
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((json.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_SIGN_PDA");
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(this, "QUERY_SIGN_PDA参数异常,请联系管理员");
            return;
        }
        pdaSignData.setSignPop(tvPop.getText().toString().trim());
        pdaSignData.setSignIsNormal(signOperationType == 1 ? "异常签收" : "正常签收");
        pdaSignData.setSignDesc(etProblemDescribe.getText().toString());
        pdaSignData.setSignTypeId(signOperationType == 1 ? signOperationWhyNum : 0L);
        pdaSignData.setIsElectronicSign(isElectronicSign);
        pdaSignData.setSignLongitude(longitude);
        pdaSignData.setSignLatitude(latitude);
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                save("未传");
                ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    if (!jobj.getBoolean("status")) {
                        if (!NOT_OWN_SITE.equals(jobj.getString("errMessage"))) save("未传");
                        ToastUtil.showToastAndSuond(NewSignOperationActivity.this, jobj.getString("errMessage"));
                        return;
                    }
                    JSONObject resultInfo = jobj.getJSONArray("date").getJSONObject(0).getJSONObject("resultInfo");
                    if (!"S".equals(resultInfo.getString("status"))) {
                        if (!"运单重复".equals(resultInfo.getString("errorMsg"))) save("未传");
                        ToastUtil.showToastAndSuond(NewSignOperationActivity.this, resultInfo.getString("errorMsg"));
                        return;
                    }
                    pdaSignData.setSignUploadTime(DateUtil.getDateTime(new Date()));
                    save("已传");
                    ToastUtil.showToast(NewSignOperationActivity.this, "上传成功");
                    signedHewbs.addAll(scanned);
                    batches.clear();
                    tvBeforePiece.setText(signedHewbs.size() + "");
                    refreshBatches();
                    if (getIntent().hasExtra("needResult")) {
                        setResult(100);
                        finish();
                    }
                } catch (Exception e) {
                    save("未传");
                    ToastUtil.showToastAndSuond(NewSignOperationActivity.this, "上传请求解析异常");
                }
            }
        });
    }

    private static String checkedText(RadioGroup group) {
        RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? "" : checked.getText().toString();
    }

    /**
     * 签收数据存入本地 (签收结果), 已有该单则更新
     */
    private void save(String status) {
        pdaSignData.setSignStatus(status);
        if (pdaSignData.getMainBillNum().equals(PdaSignDataDB.selectSignDate(pdaSignData).getMainBillNum())) {
            PdaSignDataDB.updatetData(pdaSignData);
        } else {
            PdaSignDataDB.insertData(pdaSignData, PrefTool.getString(this, "employee_name", ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
