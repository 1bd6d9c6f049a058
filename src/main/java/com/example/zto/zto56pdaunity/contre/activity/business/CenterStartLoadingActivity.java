/*
 * Drives the screen where an operator enters or scans a handover list number, downloads its
 * loading task and checks it before moving on to real-time loading. queryTaskByewbsList checks the
 * number's format and looks for pending local records. It then fires makingPreEwbsListNo, which on
 * success calls LoadPresetInfo to show a stock summary, and at the same time downloads the task.
 * That reply goes through a group-headcount check and then handleEwbsListResponse, which validates
 * the list, fills the fields and rewrites the local CarOperationDB rows in one transaction. The
 * flags isDownloadEwbsList, isCheckCarCode and isReceiptIsUpload gate the confirm button, and
 * editing the list number clears the first two. Each request built here signs its JSON param as
 * Base64(MD5(param + shared key from Common)) and posts it with a service_code.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   中转装车界面
 */

public class CenterStartLoadingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so initTitle
     * and initUI must run after it.
     */
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.center_title)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.et_carCode)
    EditText etCarCode;
    @BindView(R.id.tv_nextSiteName)
    TextView tvNextSiteName;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_query_ewbslist)
    Button btnQuery;
    @BindView(R.id.et_ewbsList_no)
    EditText etEwbsList;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_weight_vol)
    TextView tvWeightVol;
    @BindView(R.id.btn_upload_car_code)
    Button btnUpload;
    @BindView(R.id.ll_carCode)
    LinearLayout llCarCode;
    @BindView(R.id.ll_isTrunkReceipt)
    LinearLayout llIsTrunkReceipt;
    @BindView(R.id.et_trunkNum)
    EditText etTrunkNum;
    @BindView(R.id.btn_trunk_upload)
    Button btnTrunkUpload;
    @BindView(R.id.pb_dataDispose)
    ProgressBar pbDataDispose;

    /**
     * Prefix for every Log.e message in this class, joined directly to the method name and the
     * exception text.
     */
    private static final String TAG = "CenterStartLoadingActivity";
    //未上传则不允许实时装车
    private boolean isReceiptIsUpload = true;
    /**
     * Next-site name and code, taken from the first entry of the download reply in
     * handleEwbsListResponse and forwarded to RealTimeLoadingActivity as extras.
     */
    private String nextSiteName;
    private String nextSiteCode;
    /**
     * Car number from the reply's carNo. It is shown when the car-code row is hidden, and it is
     * also sent in the seal upload's track records.
     */
    private String carNum;
    /**
     * Both values are copied straight from the download reply and passed through to the loading
     * screen without being read here. sameEwbListSite defaults to "" when the key is absent.
     */
    private String storehouseAreaName;
    private String sameEwbListSite;
    //是否下载该交接单数据
    private boolean isDownloadEwbsList = false;
    //是否校验车牌条形码
    private boolean isCheckCarCode = false;
    //中转流程
    private String trunkNum;
    /**
     * Set with optDouble, so a missing or non-numeric ratedWeight or ratedVol becomes NaN rather
     * than throwing, and that NaN is forwarded as is.
     */
    private double ratedWeight;
    private double ratedVol;
    /**
     * Reset to 0 on every successful download and forwarded unchanged; nothing in this class adds
     * to it.
     */
    private double stoppingWeight;
    /**
     * Both come from the launching intent and default to false. isReceipt switches confirm and
     * validation to the receipt rules. isTemporary makes a successful download end with a dialog
     * that jumps straight to loading.
     */
    private boolean isReceipt;
    private boolean isTemporary;
    //操作记录外发数据
    private List<RepealModel> repealModels = new ArrayList<>();
    //输入车位号的Dialog
    private CargoTimeDialog cargoTimeDialog;
    //车位号
    private String downloadStallNo;
    //车线
    private String truckLine;
    /**
     * Defaults to "0" when the reply has no agingCarLine key, so the extra sent to the loading
     * screen is never null after a download.
     */
    private String agingCarLine;
    // 回单时该交接单缺少操作记录提示
    private String receiptHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initTitle and initUI touch them. The intent extras are read
        // afterwards, but before any download reply can arrive, because the query below is
        // asynchronous.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conten_start_loading);
        ButterKnife.bind(this);
        initTitle();
        initUI();

        // When the caller passes a list number, the screen downloads it straight away instead of
        // waiting for a scan.
        String ewbsListNo = getIntent().getStringExtra("ewbsListNo");

        isReceipt = getIntent().getBooleanExtra("isReceipt", false);
        isTemporary = getIntent().getBooleanExtra("isTemporary", false);

        if (ewbsListNo != null) {
            // setText fires the text watcher, which clears the download and car-check flags before
            // the query starts, so no stale state survives.
            etEwbsList.setText(ewbsListNo);
            queryTaskByewbsList(ewbsListNo);
            // Disabling the field also stops onScan from replacing the number, because onScan only
            // writes to the field while it is enabled.
            etEwbsList.setEnabled(false);
        }
    }

    public void initTitle() {
        //隐藏右侧菜单按钮
        titleText.setText("实时装车");
        rightBtn.setVisibility(View.INVISIBLE);
        leftBtn.setOnClickListener(this);
        // The checks run in order and each overwrites the title, so when both the receipt and
        // project preferences are "1", the project title wins.
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            titleText.setText("回单实时装车");
        }
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            titleText.setText("项目客户装车");

        }
    }

    /**
     * Description:初始化UI<BR>
     */
    public void initUI() {
        // All four buttons route into this activity's onClick, which dispatches on the view id.
        btnQuery.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnTrunkUpload.setOnClickListener(this);
        // 交接单编辑框监听
        etEwbsList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Any change to the list number, whether typed, scanned or set in code, invalidates
            // the earlier download and car-code check. Confirm then stays blocked until the list
            // is fetched again.
            @Override
            public void afterTextChanged(Editable s) {
                //交接单发生变动则重置车牌验证和装车状态
                if (isCheckCarCode) {
                    isCheckCarCode = false;
                }
                if (isDownloadEwbsList) {
                    isDownloadEwbsList = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The confirm gates run in a fixed order: seal upload pending, receipt hint present,
            // list not downloaded, car code not verified, stall number missing. Only when all of
            // them pass does the screen move on.
            case R.id.btn_confirm:
                //回单中转车，需判断是否回单前已经回单扫描，否则不允许实时装车
                if (!isReceiptIsUpload) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(this, "回单扫描请上传文件封条码");
                    return;
                }
                //回单时在实时装车之前提示出来,不用跳转到下一个页面
                if (isReceipt && receiptHint != null) {
                    MyDialog.showDialogDiyMessage(receiptHint, "确定", this, 0);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒
                    return;
                }
                //判断是否下载该交接单数据
                if (!isDownloadEwbsList) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(this, "请先下载交接单数据");
                    return;
                }
                //判断车牌条形码是否验证
                if (llCarCode.getVisibility() == View.VISIBLE && !isCheckCarCode) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(this, "请扫描上传车牌条形码");
                    return;
                }
                //后台没有返回车位号---手动填写

                if ("".equals(downloadStallNo)) {

                    initDialog();

                    return;
                }
                // This extras set matches the ones built in dialogOnclick case 2 and in the
                // stall-number upload callback; a new extra has to be added in all three places.
                Intent intent = new Intent(this, RealTimeLoadingActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("nextSiteName", nextSiteName);
                intent.putExtra("storehouseAreaName", storehouseAreaName);
                intent.putExtra("sameEwbListSite", sameEwbListSite);
                intent.putExtra("carNum", carNum);
                intent.putExtra("isReceipt", isReceipt);
                intent.putExtra("ratedWeight", ratedWeight);
                intent.putExtra("stoppingWeight", stoppingWeight);
                intent.putExtra("ratedVol", ratedVol);
                intent.putExtra("stallNo", downloadStallNo);
                intent.putExtra("truckLine", truckLine);
                intent.putExtra("agingCarLine", agingCarLine);
                startActivity(intent);
                // finish removes this screen, so Back from the loading screen does not return to a
                // half-validated list.
                finish();
                break;
            case R.id.btn_query_ewbslist:
                // Manual query button; the same validation and download path as a scanned list
                // number.
                queryTaskByewbsList(etEwbsList.getText().toString().trim());
                break;
            case R.id.btn_upload_car_code:
                uploadCarCode(etCarCode.getText().toString().trim());
                break;
            case R.id.btn_trunk_upload:
                // A blank seal field is rejected before postTrunkNumUpload runs its own check that
                // a list has been downloaded.
                if ("".equals(etTrunkNum.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请扫描文件封条码");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒
                    return;
                }
                postTrunkNumUpload();
                break;
            case R.id.left_title_button:
                finish();
                break;
            default:

                break;

        }
    }

    //上传文件封条码
    private void postTrunkNumUpload() {
        //未加载数据不允许上传文件封条码
        if (!isDownloadEwbsList) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "请先加载交接单");
            return;
        }
        // Builds one track record per RepealModel, with the stored site and user ids, the scanned
        // seal code, car number and truck line, and posts them under UPLOAD_FOLDER_TRACK.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray ewbsListArr = new JSONArray();
            for (RepealModel repealModel : repealModels) {
                JSONObject object = new JSONObject();
                // Long.valueOf throws NumberFormatException if the stored id is not numeric. The
                // catch below turns that into a parameter-error toast and sends nothing.
                object.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
                object.put("ewbsListNo", repealModel.getBillNum());
                object.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                object.put("barCode", trunkNum);
                object.put("carNo", carNum);
                object.put("truckLine", truckLine);
                object.put("trackStatus", 1);
                // Only models still at installCount 0 are sent. A fresh download sets 0, and a
                // successful upload sets 2, so a repeat upload after success sends an empty
                // trackList.
                if (repealModel.getInstallCount() == 0) {
                    ewbsListArr.put(object);
                }
            }
            jsonObject.put("trackList", ewbsListArr);
            String strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "UPLOAD_FOLDER_TRACK");

        } catch (Exception e) {

            Log.e(TAG + ".postTrunkNumUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "UUPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {

                ToastUtil.showToast(CenterStartLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnJson = null;
                try {
                    returnJson = new JSONObject(jsonObject);
                    // On success the server message is shown. Every model is marked 2 so it is not
                    // resent, and isReceiptIsUpload is set so confirm is no longer blocked by the
                    // seal gate.
                    if (returnJson.getBoolean("status")) {
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnJson.getString("errMessage"));
                        //刷新repealModels
                        for (RepealModel repealModel : repealModels) {
                            repealModel.setInstallCount(2);
                        }
                        isReceiptIsUpload = true;

                    } else {
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnJson.getString("errMessage"));
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    }
                } catch (JSONException e) {

                    Log.e(TAG + ".postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(CenterStartLoadingActivity.this, "上传文件封条码，解析异常" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //扫描
    @Override
    public void onScan(String barCode) {
        // Scans are routed in priority order: a box-pattern code while the seal row is not GONE
        // goes to the seal upload, then a list-number pattern, and anything else is treated as a
        // car plate code.
        super.onScan(barCode);
        if (llIsTrunkReceipt.getVisibility() != View.GONE && RegexTool.isBox(barCode.trim())) {
            // The field shows only the first eight characters plus "***", while the full trimmed
            // code is kept in trunkNum for the upload payload.
            etTrunkNum.setText(barCode.trim().substring(0, 8) + "***");
            trunkNum = barCode.trim();
            postTrunkNumUpload();

        } else if (RegexTool.isEwbsListNo(barCode)) {
            //交接单编辑框没被禁用才可以编辑
            if (etEwbsList.isEnabled()) {
                etEwbsList.setText(barCode);
                queryTaskByewbsList(barCode);
            }
        } else {
            // uploadCarCode itself rejects the code if no list is downloaded or the code fails the
            // plate pattern, so unrelated scans end in a warning toast.
            uploadCarCode(barCode);
        }
    }

    //查询文件封编码
    private void selectTrunkCode() {
        // Looks up the current trunkNum under QUERY_METAL_TRUNK. On success it shows the returned
        // date.metalTrunkCode in the seal field; on a false status it shows the server message.
        Map<String, String> map = new HashMap<>();
        try {
            String strJsonObject;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", trunkNum);
            strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "QUERY_METAL_TRUNK");

        } catch (Exception e) {
            Log.e(TAG + ".selectTrunkCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500
            ToastUtil.showToast(this, "QUERY_METAL_TRUNK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterStartLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnJson;
                try {
                    returnJson = new JSONObject(jsonObject);
                    if (returnJson.getBoolean("status")) {
                        etTrunkNum.setText(returnJson.getJSONObject("date").getString("metalTrunkCode"));
                    } else {
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnJson.getString("errMessage"));
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.selectTrunkCode" + e.toString());
                    ToastUtil.showToast(CenterStartLoadingActivity.this, "查询文件封编码，解析异常" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                }
            }
        });

    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Dispatches on the type passed to MyDialog. Type 1 comes from the no-goods list dialog
        // and type 2 from the isTemporary dialog. Types 0 and 3 do nothing beyond the base class.
        switch (type) {
            case 1:
                // Leads to seal scanning for the current list and closes this screen.
                Intent intent = new Intent(this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case 2:

                // Jumps to loading with the same extras as the confirm button, but without running
                // confirm's gates.
                Intent intent2 = new Intent(this, RealTimeLoadingActivity.class);
                intent2.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                intent2.putExtra("nextSiteCode", nextSiteCode);
                intent2.putExtra("nextSiteName", nextSiteName);
                intent2.putExtra("storehouseAreaName", storehouseAreaName);
                intent2.putExtra("sameEwbListSite", sameEwbListSite);
                intent2.putExtra("carNum", carNum);
                intent2.putExtra("isReceipt", isReceipt);
                intent2.putExtra("ratedWeight", ratedWeight);
                intent2.putExtra("stoppingWeight", stoppingWeight);
                intent2.putExtra("ratedVol", ratedVol);
                intent2.putExtra("stallNo", downloadStallNo);
                intent2.putExtra("truckLine", truckLine);
                intent2.putExtra("agingCarLine", agingCarLine);
                startActivity(intent2);
                finish();
                break;
        }

    }

    //输入车位号
    private void initDialog() {
        // A fresh view and dialog are built on each call, and cargoTimeDialog always holds the
        // latest one, so the upload callback dismisses the dialog that is currently showing.
        View mView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText forklifCode;
        Button btnConfirm;
        Button btnCancel;
        forklifCode = (EditText) mView.findViewById(R.id.et_forklift_no);
        btnConfirm = (Button) mView.findViewById(R.id.btn_forklift_confirm);
        btnCancel = (Button) mView.findViewById(R.id.btn_forklift_cancel);
        ((TextView) mView.findViewById(R.id.tv_title)).setText("请输入车位号");
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, mView, R.style.DialogTheme);
        // Not cancelable, so the dialog only closes through Cancel or a successful stall upload.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargoTimeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(forklifCode.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                    return;
                }
                // Blank and over-three-character inputs are rejected first, so the padding below
                // only ever sees one to three characters.
                if (forklifCode.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                    return;
                }


                // The input is parsed as an integer and zero-padded to three digits: "7" becomes
                // "007", "42" becomes "042" and "123" stays "123".
                String stallNo = String.format("%03d", Integer.parseInt(forklifCode.getText().toString().trim()));
                rtUploadStallNo(stallNo);
            }
        });
    }

    //       上传车位号
    private void rtUploadStallNo(final String stallNo) {

        // Posts the entered stall number for the current list with status 23 under
        // UPLOAD_CARPORT_NO. The list number is sent as a one-element array.
        Map<String, String> map = new HashMap<>();
        try {

            JSONObject jsonObject = new JSONObject();
            JSONArray ewbsListNo = new JSONArray();
            jsonObject.put("carportNo", stallNo);
            ewbsListNo.put(etEwbsList.getText().toString().trim());
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("status", 23);
            String strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {

            Log.e(TAG + ".rtUploadStallNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterStartLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnObject;
                try {
                    returnObject = new JSONObject(jsonObject);
                    // Only after the server accepts the stall does the dialog close and the screen
                    // move on. It forwards the stall number just entered, not downloadStallNo.
                    if (returnObject.getBoolean("status")) {
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(CenterStartLoadingActivity.this, RealTimeLoadingActivity.class);
                        intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                        intent.putExtra("nextSiteCode", nextSiteCode);
                        intent.putExtra("nextSiteName", nextSiteName);
                        intent.putExtra("storehouseAreaName", storehouseAreaName);
                        intent.putExtra("sameEwbListSite", sameEwbListSite);
                        intent.putExtra("carNum", carNum);
                        intent.putExtra("isReceipt", isReceipt);
                        intent.putExtra("ratedWeight", ratedWeight);
                        intent.putExtra("stoppingWeight", stoppingWeight);
                        intent.putExtra("ratedVol", ratedVol);
                        intent.putExtra("stallNo", stallNo);
                        intent.putExtra("truckLine", truckLine);
                        intent.putExtra("agingCarLine", agingCarLine);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.getString("errMessage"));
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    }

                } catch (JSONException e) {

                    Log.e(TAG + ".rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(CenterStartLoadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                }
            }
        });
    }

    //查询车牌条形码
    private void uploadCarCode(final String barCode) {
        //当前交接单是否加载
        if (!isDownloadEwbsList) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "请先下载交接单");
            return;
        }
        // The scanned code is written to the field before pattern validation, so the operator sees
        // what was rejected.
        etCarCode.setText(barCode);
        if (!RegexTool.isCarCode(barCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        // Payload: barCode, creator id, current time, site code, state 1 and the current list
        // number as a one-element array, sent under QUERY_CARCODE_CHECK.
        Map<String, String> map = new HashMap<>();
        try {
            String strJsonObject;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", barCode);
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createtime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            jsonObject.put("state", 1);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(etEwbsList.getText().toString().trim());
            jsonObject.put("ewbsListNo", jsonArray);
            strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "QUERY_CARCODE_CHECK");

        } catch (Exception e) {
            Log.e(TAG + ".uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                ToastUtil.showToast(CenterStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnObject;
                try {
                    returnObject = new JSONObject(jsonObject);
                    if (returnObject.getBoolean("status")) {
                        // Success sets isCheckCarCode, which unlocks confirm when the car-code row
                        // is visible. Editing the list number clears the flag again.
                        isCheckCarCode = true;
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(CenterStartLoadingActivity.this, "车牌验证成功");
                    } else {

                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("errMessage"));

                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".uploadCarCode" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(CenterStartLoadingActivity.this, "车牌条形码" + jsonObject + "异常" + e);
                }
            }
        });
    }

    //制作预配交接单
    private void makingPreEwbsListNo(final String ewbsListNo) {

        // Creates the pre-allocated list for this number under MAKING_PRE_EBS_LIST_NO, sending
        // site, user, device and scan-source preferences.
        Map<String, String> map = new HashMap<>();
        try {
            String strJsonObject;
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "MAKING_PRE_EBS_LIST_NO");
        } catch (Exception e) {
            Log.e(TAG + ".makingPreEwbsListNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "MAKING_PRE_EBS_LIST_NO参数异常,请联系管理员");
            return;
        }
        // This request uses three 60 000 ms timeout values, longer than the 40 000 ms of the task
        // download that runs alongside it.
        OkhttpUtil.getInstance(1000 * 60, 1000 * 60, 1000 * 60).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                ToastUtil.showToast(CenterStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnObject;
                try {
                    returnObject = new JSONObject(jsonObject);
                    // On success the server's "date" text is shown and the stock summary is
                    // fetched, so LoadPresetInfo only runs after the pre-list is made.
                    if (returnObject.getBoolean("status")) {
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("date"));
                        LoadPresetInfo(ewbsListNo);
                    } else {
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".makingPreEwbsListNo" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                    ToastUtil.showToast(CenterStartLoadingActivity.this, "制作预配交接单" + jsonObject + "异常" + e);
                }
            }
        });
    }

    //查询交接单
    private void queryTaskByewbsList(final String ewbsListNo) {
        // A number failing the list pattern stops everything here, so neither request is sent.
        if (!RegexTool.isEwbsListNo(ewbsListNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "请扫描或输入正确的交接单号");
            return;
        }
        //本地已有该交接单的操作数据
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 0) != null) {
            // A pending record for this list in the local real-time table blocks the download. The
            // operator must first stash or upload that record.
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传", "确定", this, 0);
            return;
        }
        // The pre-list request and the task download are both asynchronous and independent, so
        // their replies and dialogs can arrive in either order.
        makingPreEwbsListNo(ewbsListNo);

        Map<String, String> map = new HashMap<>();
        try {
            String strJsonObject;
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);

            // status 23 is the same value used by the stall upload and the pre-plan query.
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");

        } catch (Exception e) {
            Log.e(TAG + ".queryTaskByewbsList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // The progress bar is hidden by onFailure or by the finally block in onResponse.
        pbDataDispose.setVisibility(View.VISIBLE);
        OkhttpUtil.getInstance(1000 * 40, 1000 * 40, 1000 * 40).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                ToastUtil.showToast(CenterStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                pbDataDispose.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(final String jsonObject) {
                // Cleared at the start of every reply, so a failed or rejected download never
                // leaves an earlier list counted as loaded. Only handleEwbsListResponse sets it
                // back to true.
                isDownloadEwbsList = false;
                JSONObject returnObject;
                try {
                    returnObject = new JSONObject(jsonObject);

                    if (returnObject.getBoolean("status")) {
                        JSONArray jsonArray = returnObject.optJSONArray("date");
                        // Only the first element of "date" is used. A missing or empty array leads
                        // to the error-message dialog instead of the permission check.
                        final JSONObject jsonObject1 = jsonArray == null ? null : (JSONObject) jsonArray.opt(0);
                        if (jsonObject1 != null) {
                            // The permission type depends on the next site's type from the local
                            // site table: "loadArtery" for a centre, "loadSite" otherwise.
                            String type = "loadSite";
                            if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject1.optString("nextSiteCode")))) {
                                type = "loadArtery";
                            }
                            // When the group check passes, the same reply string is parsed again
                            // in handleEwbsListResponse. When it fails, the list stays marked as
                            // not downloaded.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, type, CenterStartLoadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean isLoading, String errorMsg) {
                                    if (isLoading) {
                                        handleEwbsListResponse(jsonObject, ewbsListNo);

                                    } else {
                                        // An empty errorMsg means the headcount rule failed, and
                                        // the message picks the trunk or site minimum with the
                                        // same centre test. Any other text is shown as is.
                                        if (errorMsg.equals("")) {
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject1.optString("nextSiteCode"))) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", CenterStartLoadingActivity.this, 0);

                                        } else {
                                            ToastUtil.showToastAndSuond(CenterStartLoadingActivity.this, errorMsg);
                                        }

                                    }
                                }
                            });
                        } else {
                            MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                            MyDialog.showDialogDiyMessage(returnObject.optString("errMessage"), "确定", CenterStartLoadingActivity.this, 0);
                        }
                    } else {

                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".queryTaskByewbsList" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(CenterStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                } finally {
                    // This hides the bar as soon as the reply is read, even though the permission
                    // callback and handleEwbsListResponse may still follow.
                    pbDataDispose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Validates the first list entry: its type, its departure status, the receipt-mode site rules
     * and outsourced staff rights. It then fills the fields and the layout and rebuilds the local
     * rows. Only the full path ends with isDownloadEwbsList set to true.
     */
    private void handleEwbsListResponse(String jsonObject, String ewbsListNo) {
        JSONObject returnObject;
        try {
            returnObject = new JSONObject(jsonObject);
            if (returnObject.getBoolean("status")) {
                //回单提示复原
                if (isReceipt) {
                    // The old receipt hint is cleared before checks run, so a list that now passes
                    // no longer blocks confirm.
                    receiptHint = null;
                }
                JSONArray jsonArray = returnObject.optJSONArray("date");
                JSONObject object = (JSONObject) jsonArray.opt(0);
                if (object == null) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500); // 震动500毫秒

                    MyDialog.showDialogDiyMessage(returnObject.optString("errMessage"), "确定", CenterStartLoadingActivity.this, 0);
                    return;
                }
                CarOperationModel carOperationModel = new CarOperationModel();

                carOperationModel.setEwbsListNo(object.optString("ewbsListNo"));
                int ewbsListType;
                //交接单类型判断 : 1:预配 2:集配 0报错
                ewbsListType = object.optInt("ewbsListType");
                if (ewbsListType == 1) {
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作", "确定", CenterStartLoadingActivity.this, 0);
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                } else if (ewbsListType != 2) {
                    if (ewbsListType == 0) {
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                        MyDialog.showDialogDiyMessage("下载失败", "确定", CenterStartLoadingActivity.this, 0);
                        return;
                    }
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                    //保证回单强行点击,提示继续操作,而不是直接释放车辆跳转
                    if (isReceipt) {
                        receiptHint = "该交接单为放空/无货交接单，不允许操作";
                        MyDialog.showDialogDiyMessage("该交接单为放空/无货交接单，不允许操作", "确定", CenterStartLoadingActivity.this, 0);
                    } else {
                        MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面", "确定", CenterStartLoadingActivity.this, 1);
                    }
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                } else {
                    carOperationModel.setEwbsListType(ewbsListType);
                }
                // A nonzero ewbListStatus means the trip has already departed. It stops the setup,
                // and in receipt mode the message is kept for confirm.
                if (object.optInt("ewbListStatus") != 0) {
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务", "确定", CenterStartLoadingActivity.this, 0);
                    //回单强行点击,提示继续操作,而不是直接释放车辆跳转
                    if (isReceipt) {
                        receiptHint = "该车次已经发车，请与单证人员核实，现无法建立任务";
                    }
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                }
                carOperationModel.setEwbListStatus(object.optInt("ewbListStatus"));
                carOperationModel.setSiteName(object.optString("siteName"));
                carOperationModel.setSiteCode(object.optString("siteCode"));
                carOperationModel.setNextSiteName(object.optString("nextSiteName"));
                carOperationModel.setNextSiteCode(object.optString("nextSiteCode"));
                nextSiteName = carOperationModel.getNextSiteName();
                nextSiteCode = carOperationModel.getNextSiteCode();
                //回单中转时判断是否是集配无货交接单
                if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
                    //判断是否为集配站
                    if ("集配站".equals(PrefTool.getString(this, "siteName", ""))) {
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                        MyDialog.showDialogDiyMessage("非干线交接单，由装卸工在【实时装车】界面进行操作", "确定", CenterStartLoadingActivity.this, 3);
                        pbDataDispose.setVisibility(View.GONE);
                        return;
                    } else if (!RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName))) || nextSiteName.contains("集配站")) {
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                        MyDialog.showDialogDiyMessage("非干线交接单，由装卸工在【实时装车】界面进行操作", "确定", CenterStartLoadingActivity.this, 3);
                        pbDataDispose.setVisibility(View.GONE);
                        return;
                    }
                }
                //外包人员校验操作权限
                if (PrefTool.getString(CenterStartLoadingActivity.this, "pda_is_outsourcing", "0").equals("1")) {
                    if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(carOperationModel.getNextSiteCode()))) {
                        if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterStartLoadingActivity.this, "user_id", ""))
                                .equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterStartLoadingActivity.this, "user_id", ""))
                                .contains("装干线")) {
                            ToastUtil.showToastAndSuond(CenterStartLoadingActivity.this, "暂无权限，请联系管理员");
                            return;
                        }
                    } else if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterStartLoadingActivity.this, "user_id", ""))
                            .equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterStartLoadingActivity.this, "user_id", ""))
                            .contains("装支线")) {
                        ToastUtil.showToastAndSuond(CenterStartLoadingActivity.this, "暂无权限，请联系管理员");
                        return;
                    }
                }
                storehouseAreaName = object.optString("storehouseAreaName");
                sameEwbListSite = object.optString("sameEwbListSite", "");
                carOperationModel.setRatedWeight(object.optString("ratedWeight"));
                // The strings go into the row model and the doubles into the forwarded fields.
                // optDouble gives NaN instead of throwing when a value is missing.
                ratedWeight = object.optDouble("ratedWeight");
                stoppingWeight = 0;
                carOperationModel.setCarNo(object.optString("carNo"));
                carNum = carOperationModel.getCarNo();
                carOperationModel.setRatedVol(object.optString("ratedVol"));
                ratedVol = object.optDouble("ratedVol");
                carOperationModel.setOperationType(0);
                // 该车次下重量总和
                double weightSum = 0;
                // 该车次下体积总和
                double volSum = 0;
                // The plate-code row replaces the car-number row only for centre next sites
                // outside receipt mode, and that visibility is what the confirm gate checks.
                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getNextSiteCode())) && !isReceipt) {
                    llCarCode.setVisibility(View.VISIBLE);
                    llCarNum.setVisibility(View.GONE);
                } else {

                    llCarCode.setVisibility(View.GONE);
                    llCarNum.setVisibility(View.VISIBLE);
                    tvCarNum.setText(carOperationModel.getCarNo());
                }

                tvNextSiteName.setText(carOperationModel.getNextSiteName());
                carOperationModel.setTraySeveral(object.optString("traySeveral"));
                carOperationModel.setListNumber(object.optString("listNumber"));
                //车位号
                downloadStallNo = object.optString("carportNo");
                //车线
                truckLine = object.optString("truckLine");
                //没有该字段时默认为0
                agingCarLine = object.optString("agingCarLine", "0");
                // The delete and all inserts share one transaction. The commit is marked only
                // after the whole loop finishes, so any exception rolls back and keeps the
                // existing rows for this list.
                PDAApplication.database.beginTransaction();
                int count = 0;
                try {
                //如果有则删除数据
                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 0);
                for (int i = 0; i < object.optJSONArray("ewbInfo").length(); i++) {
                    JSONObject ewbInfo = (JSONObject) object.getJSONArray("ewbInfo").get(i);
                    // One model object is reused. Waybill fields are set once per waybill, and
                    // only the child number and upload status change before each insert, so every
                    // child row carries its parent's values.
                    carOperationModel.setEwbNo(ewbInfo.optString("ewbNo"));
                    carOperationModel.setCustomerVipFlag(ewbInfo.optInt("customerVipFlag"));
                    carOperationModel.setRetainedGoods(ewbInfo.optInt("retainedGoods"));
                    carOperationModel.setMainWeight(ewbInfo.optString("mainWeight"));
                    carOperationModel.setSonWeight(ewbInfo.optString("sonWeight"));
                    carOperationModel.setMainVol(ewbInfo.optString("mainVol"));
                    carOperationModel.setSonVol(ewbInfo.optString("sonVol"));
                    carOperationModel.setPiece(ewbInfo.optInt("piece"));
                    carOperationModel.setEwbDate(ewbInfo.optString("ewbDate"));
                    carOperationModel.setSendSiteName(ewbInfo.optString("sendSiteName"));
                    carOperationModel.setSendSiteCode(ewbInfo.optString("sendSiteCode"));
                    carOperationModel.setDispatchSiteName(ewbInfo.optString("dispatchSiteName"));
                    carOperationModel.setDispatchSiteCode(ewbInfo.optString("dispatchSiteCode"));
                    carOperationModel.setDisCenterSiteName(ewbInfo.optString("disCenterSiteName"));
                    carOperationModel.setDisCenterSiteCode(ewbInfo.optString("disCenterSiteCode"));
                    carOperationModel.setOutStockPiece(ewbInfo.optInt("outStockPiece"));
                    carOperationModel.setInConfirmTime(ewbInfo.optString("inConfirmTime"));
                    carOperationModel.setCalcWeight(ewbInfo.optString("calcWeight"));
                    carOperationModel.setServicesType(ewbInfo.optString("servicesType"));
                    carOperationModel.setOutPiece(ewbInfo.optInt("outPiece"));
                    carOperationModel.setOutWeight(ewbInfo.optString("outWeight"));
                    carOperationModel.setOutVol(ewbInfo.optString("outVol"));
                    //是否是高值件
                    carOperationModel.setHighValue(ewbInfo.optInt("highValue"));
                    //服务类型id
                    carOperationModel.setServicesTypeId(ewbInfo.optString("servicesTypeId"));
                    // The main weight and volume are parsed from strings, so a missing ("") or
                    // non-numeric value throws NumberFormatException and the whole download fails.
                    // For example, waybills weighing "1.5" and "2.25" sum to 3.75.
                    weightSum += Double.valueOf(carOperationModel.getMainWeight());
                    volSum += Double.valueOf(carOperationModel.getMainVol());
                    JSONArray hewbList = ewbInfo.getJSONArray("hewbList");
                    //已做过装车扫描的子单设置为已上传
                    String scanHewbList = ewbInfo.getJSONArray("scanHewbList").toString();
                    // count totals already-scanned children across all waybills, and receipt mode
                    // uses it below to refuse lists with no loading scans.
                    count = count + ewbInfo.getJSONArray("scanHewbList").length();
                    for (int j = 0; j < hewbList.length(); j++) {
                        JSONObject object1 = (JSONObject) hewbList.get(j);
                        carOperationModel.setHewbNo(object1.optString("HEWB_NO"));
                        // Matching on the quoted number stops a child "H1" from matching inside
                        // "H10", because the serialized array holds "\"H10\"" but not "\"H1\""
                        // unless H1 itself is present.
                        if (scanHewbList.contains(JSONObject.quote(object1.optString("HEWB_NO")))) {
                            carOperationModel.setUploadStatus(1);
                        } else {
                            carOperationModel.setUploadStatus(0);
                        }
                        CarOperationDB.insertData(carOperationModel);
                    }
                }
                PDAApplication.database.setTransactionSuccessful();
                } finally {
                    PDAApplication.database.endTransaction();
                }
                //没有操作记录则提示不能回单
                if (isReceipt && count == 0) {
                    receiptHint = "该交接单未做装车扫描，请先进行装车扫描";
                    MyDialog.showDialogDiyMessage(receiptHint, "确定", CenterStartLoadingActivity.this, 0);
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                }

                // repealModels is reset to this single list with installCount 0, which is the only
                // state postTrunkNumUpload sends.
                RepealModel repealModel = new RepealModel();
                repealModel.setBillNum(ewbsListNo);
                repealModel.setInstallCount(0);
                //现在只考虑操作处理一张交接单
                repealModels.clear();
                repealModels.add(repealModel);
                //不允许已上传则只允许回单扫描
                if (llIsTrunkReceipt.getVisibility() == View.VISIBLE) {
                    isReceiptIsUpload = false;
                }
                isDownloadEwbsList = true;
                // Weight uses two decimals and volume four; sums of 3.75 and 0.12 show as
                // "3.75/0.1200".
                tvWeightVol.setText(String.format("%.2f", weightSum) + "/" + String.format("%.4f", volSum));
            } else {

                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
                ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("errMessage"));
            }
            //复杂操作暂存后.回来并提示继续操作,直接跳转装车页面
            if (isTemporary) {

                MyDialog.showDialogDiyMessage("已更新最新数据,即将跳转至装车页面", "确定", CenterStartLoadingActivity.this, 2);
            }
        } catch (JSONException | NumberFormatException e) {
            Log.e(TAG + ".queryTaskByewbsList" + e.toString());
            MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
            MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒
            ToastUtil.showToast(CenterStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
        } finally {
            pbDataDispose.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the stock statistics for the list under QUERY_TASK_DOWNLOAD_PRE_PLAN with 20 000 ms
     * timeouts, and shows the totals in a dialog only when entries come back.
     */
    private synchronized void LoadPresetInfo(String ewbsListNo) {
        Map<String, String> map = new HashMap<>();
        try {
            String strJsonObject;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            strJsonObject = jsonObject.toString();
            //md5加密数据指纹
            String signSource = strJsonObject + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            map.put("service_code", "QUERY_TASK_DOWNLOAD_PRE_PLAN");
        } catch (Exception e) {
            Log.e(TAG + ".LoadPresetInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500); // 震动500毫秒

            ToastUtil.showToast(this, "QUERY_TASK_DOWNLOAD_PRE_PLAN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(1000 * 20, 1000 * 20, 1000 * 20).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                ToastUtil.showToast(CenterStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String jsonObject) {
                JSONObject returnObject;
                try {
                    returnObject = new JSONObject(jsonObject);
                    if (returnObject.optBoolean("status")) {
                        JSONArray jsonArray = returnObject.optJSONArray("date");
                        // A missing or empty "date" array ends silently, with no dialog or sound.
                        if (jsonArray == null) {
                            return;
                        }
                        if (jsonArray.length() < 1) {
                            return;
                        }
                        //弹窗提示
                        double stockWeightSum = 0;
                        double stockVolSum = 0;
                        int stockEwbSum = 0;
                        int stockPieceSum = 0;
                        // Entries are summed in reverse, which does not change the totals. Entries
                        // without siteStoreStat are skipped, and missing numbers count as 0.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject siteStoreStatistics = ((JSONObject) jsonArray.get(i)).optJSONObject("siteStoreStat");
                            if (siteStoreStatistics != null) {
                                stockEwbSum += siteStoreStatistics.optInt("ewbCount");
                                stockPieceSum += siteStoreStatistics.optInt("sumPiece");
                                double sumVol = siteStoreStatistics.optDouble("sumVol", 0);
                                stockWeightSum += siteStoreStatistics.optDouble("sumStockWeight", 0);
                                stockVolSum += siteStoreStatistics.optDouble("sumStockVol", 0);

                            }
                        }

                        // Totals use two decimals, so stock weights of 1.234 and 2 show as "3.23",
                        // while the waybill and piece counts are shown as whole numbers.
                        MyDialog.showDialogDiyMessageByPrePlan("库存信息提示", "库存合计重量：" + String.format("%.2f", stockWeightSum) + "吨",
                                "库存合计体积：" + String.format("%.2f", stockVolSum) + "立方米", "库存合计票数：" + stockEwbSum + "票", "库存合计件数：" + stockPieceSum + "件", "确定", CenterStartLoadingActivity.this, 0);
                    } else {
                        MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                        ToastUtil.showToast(CenterStartLoadingActivity.this, returnObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".LoadPresetInfo" + e.toString());
                    MySound.getMySound(CenterStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterStartLoadingActivity.this).Vibrate(500); // 震动500毫秒

                    ToastUtil.showToast(CenterStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                }
            }
        });
    }


}
