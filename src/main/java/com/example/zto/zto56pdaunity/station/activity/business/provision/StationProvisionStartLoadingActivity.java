/*
 * Starts a station loading task for a handover list whose load type is PDA. The list number comes
 * from an intent extra, a scan or the query button, and queryTaskByewbsList downloads it from the
 * backend and checks its type and status. It then replaces the local operation-type-0 rows for
 * that list, one row per child piece, inside a database transaction, and shows the next site, car
 * number and totals. When the list needs it, uploadCarCode has the backend verify a car barcode.
 * Two flags, isDownloadEwbsList and isCheckCarCode, gate the move to
 * StationProvisionRealTimeLoadingActivity, and any edit of the list number clears both.
 */
package com.example.zto.zto56pdaunity.station.activity.business.provision;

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
import com.example.zto.zto56pdaunity.contre.activity.business.TemporaryStorageActivity;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;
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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点类型： 开始 预配装车
 */

public class StationProvisionStartLoadingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ContenStartLoadingActiv";
    /**
     * Becomes true only after a download's rows are committed. The confirm button and
     * uploadCarCode both refuse to proceed while it is false.
     */
    private boolean isDownloadEwbsList = false;
    /**
     * Becomes true when the backend accepts a car barcode, or directly when the downloaded list
     * has subTaskNo "0" and needs no barcode.
     */
    private boolean isCheckCarCode = false;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.action_text)
    TextView titleText;
    @BindView(R.id.btn_charge_input)
    TextView rightBtn;
    @BindView(R.id.et_ewbs_list)
    EditText etEwbsList;
    @BindView(R.id.btn_query_ewbslist)
    Button btnQuery;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    /**
     * Its visibility is part of the confirm check: while this section is visible, a verified car
     * barcode is required before moving on.
     */
    @BindView(R.id.rl_car_code)
    LinearLayout llCarCode;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.et_car_code)
    EditText etCarCode;
    @BindView(R.id.btn_upload_car_code)
    Button btnUpload;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_next_site)
    TextView tvNextSiteName;
    @BindView(R.id.tv_weight_and_vol)
    TextView tvWeightVol;
    /**
     * Shown while the list download is in flight and hidden on every failure or response path.
     */
    @BindView(R.id.pb_data_dispose)
    ProgressBar pbDataDispose;
    @BindView(R.id.btn_unfinished_task)
    Button btnTask;
    /**
     * nextSiteName, nextSiteCode and isSitePre are filled by the last successful download and
     * forwarded to the loading screen as intent extras.
     */
    private String nextSiteName;
    private String nextSiteCode;
    private String isSitePre;
    /**
     * Read from the intent, default false. When true, a successful download ends with a dialog
     * that leads straight to the loading screen.
     */
    private boolean isTemporary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_provision_start_loading);

        ButterKnife.bind(this);
        initTitle();
        initUI();
        String ewbsListNo = getIntent().getStringExtra("ewbsListNo");
        isTemporary = getIntent().getBooleanExtra("isTemporary", false);
        // A list number passed in by the caller is queried at once and the field is locked.
        // Locking it also makes onScan ignore later list barcodes, so the task stays tied to that
        // list.
        if (ewbsListNo != null) {
            etEwbsList.setText(ewbsListNo);
            queryTaskByewbsList(ewbsListNo);
            //传入的交接单不再允许编辑
            etEwbsList.setEnabled(false);
        }
    }

    /**
     * 标题
     */
    private void initUI() {
        titleText.setText("预配装车任务");
        rightBtn.setVisibility(View.INVISIBLE);
        leftBtn.setOnClickListener(this);

    }

    /**
     * Wires the buttons to onClick and attaches a watcher to the list field.
     */
    private void initTitle() {
        btnQuery.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnTask.setOnClickListener(this);
        etEwbsList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the list text, including setText from a scan or from onCreate,
                // clears both flags. A new list number therefore needs a fresh download, and a
                // fresh car check if one is required, before confirm is accepted.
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
    public void onClick(View v) {
        // Routes the four buttons and the title back button; each branch that opens another screen
        // also finishes this one.
        switch (v.getId()) {
            // 按钮下载
            case R.id.btn_query_ewbslist:
                //交接单下载
                queryTaskByewbsList(etEwbsList.getText().toString().trim());

                break;
            case R.id.btn_unfinished_task:
                //未完成的预配任务
                Intent unintent = new Intent(this, TemporaryStorageActivity.class);
                // The tsType value is passed through unchanged to the storage screen.
                unintent.putExtra("tsType", 5);
                startActivity(unintent);
                finish();
                break;
            case R.id.btn_upload_car_code:
                //手动上传车牌条形码
                uploadCarCode(etCarCode.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                //进入实时装车界面
                if (!isDownloadEwbsList) {
                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "请先下载交接单数据");
                    return;
                } else if (llCarCode.getVisibility() == View.VISIBLE && !isCheckCarCode) {
                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "请扫描上传车牌条形码");
                    return;
                }
                // Uses the same extras as dialog type 2. The car number is taken from the text
                // view that the download filled.
                Intent intent = new Intent(this, StationProvisionRealTimeLoadingActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("nextSiteName", nextSiteName);
                intent.putExtra("isSitePre", isSitePre);
                intent.putExtra("carNum", tvCarNum.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case R.id.left_title_button:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        if (RegexTool.isEwbsListNo(barcode)) {
            if (etEwbsList.isEnabled()) {
                etEwbsList.setText(barcode);
                queryTaskByewbsList(barcode);
            }
        } else {
            uploadCarCode(barcode);
        }

    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                Intent intent = new Intent(this, SealScanActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case 2:
                Intent intent2 = new Intent(this, StationProvisionRealTimeLoadingActivity.class);
                intent2.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                intent2.putExtra("nextSiteCode", nextSiteCode);
                intent2.putExtra("nextSiteName", nextSiteName);
                intent2.putExtra("isSitePre", isSitePre);
                intent2.putExtra("carNum", tvCarNum.getText().toString().trim());
                startActivity(intent2);
                finish();
                break;
            default:
                break;
        }
    }

    //上传车牌条形码校验
    private void uploadCarCode(String scanCode) {
        // A car barcode can only be checked against a downloaded list, because the request carries
        // the current list number.
        if (!isDownloadEwbsList) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请先下载交接单");
            return;
        }
        // The scanned text is written into the field before validation, so the operator sees the
        // rejected value too.
        etCarCode.setText(scanCode);
        // An invalid code stops here with a sound, a vibration and a toast, before any request is
        // made.
        if (!RegexTool.isCarCode(scanCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        // Builds a form with the JSON payload, a digest and the service code. The list number is
        // sent as a JSON array holding one element, the trimmed field text.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", scanCode);
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createtime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            jsonObject.put("state", 1);
            JSONArray ewbsListNoArray = new JSONArray();
            ewbsListNoArray.put(etEwbsList.getText().toString().trim());
            jsonObject.put("ewbsListNo", ewbsListNoArray);
            // The digest is the MD5 of the payload text with Common.ztoKey appended,
            // Base64-encoded and trimmed. It is computed from the same toString() text that is
            // sent as param, so the two must stay in step.
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_CARCODE_CHECK");
        } catch (Exception e) {
            Log.e("StationProvisionStartLoadingActivity.uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }
        // Uses the default client instance, not the one with the longer timeouts used for the list
        // download.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        String result = response;
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            // Only a true status marks the car as verified. A false status shows
                            // the server's errMessage and leaves the flag unchanged.
                            if (jsonobject.getBoolean("status")) {
                                isCheckCarCode = true;
                                MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(0);
                                ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "车牌验证成功");
                            } else {
                                MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionStartLoadingActivity.this, jsonobject.optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e("StationProvisionStartLoadingActivity.uploadCarCode" + e.toString());
                            MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "车牌条形码" + result + "异常" + e);
                        }
                    }
                });
    }

    /**
     * Validates the number, refuses a list that already has local real-time records, then posts a
     * download request. The response handler fills the screen and the local table.
     */
    private void queryTaskByewbsList(String scanCode) {
        if (!RegexTool.isEwbsListNo(scanCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的交接单号");
            return;
        }

        // This local lookup runs before any network call. If the list already has a record with
        // code 4, a dialog asks the user to check staged or uploaded data, and nothing is
        // downloaded.
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave((scanCode), 4) != null) {
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传", "确定",
                    this, 0);
            return;
        }

        // The digest is built the same way as in uploadCarCode: the MD5 of the payload text plus
        // Common.ztoKey, Base64-encoded.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", scanCode);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(
                    this, "employee_code", ""));
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64
                    (MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            Log.e("StationProvisionStartLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // The bar is shown only after the parameters are built successfully, so a parameter error
        // returns without showing it.
        pbDataDispose.setVisibility(View.VISIBLE);
        // This request uses a separate client instance configured with 40000 for each of its three
        // timeout arguments.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                        pbDataDispose.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        String result = response;
                        // Local rows of operation type 0 for this list are cleared inside the
                        // insert transaction below, so a rejected request or a failed parse keeps
                        // them.
                        isDownloadEwbsList = false;
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.getBoolean("status")) {
                                // The list data is read from the first element of the "date"
                                // array. A missing or empty array leaves jsonObject null, and the
                                // server's errMessage is shown in a dialog.
                                JSONArray jsonArray = json.optJSONArray("date");
                                JSONObject jsonObject = jsonArray == null ? null : (JSONObject) jsonArray.opt(0);
                                if (jsonObject == null) {
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage(json.optString("errMessage"),
                                            "确定", StationProvisionStartLoadingActivity.this, 0);
                                    return;
                                }
                                CarOperationModel carOperationModel = new CarOperationModel();
                                //只处理装车类型为PDA的交接单
                                if (!"PDA".equals(jsonObject.optString("siteLoadType"))) {
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage("只可下载交接单装车类型为PDA的交接单",
                                            "确定", StationProvisionStartLoadingActivity.this, 0);
                                    return;
                                }
                                carOperationModel.setEwbsListNo(jsonObject.optString("ewbsListNo"));
                                // Type 2 is the only value that continues. Type 1 is refused, type
                                // 0 (which also results when the field is missing, because optInt
                                // defaults to 0) is a failure, and any other value leads through
                                // dialog type 1 to the seal scan screen.
                                int ewbsListType = jsonObject.optInt("ewbsListType");
                                if (ewbsListType == 1) {
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作",
                                            "确定", StationProvisionStartLoadingActivity.this, 0);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                } else if (ewbsListType == 2) {

                                    carOperationModel.setEwbsListType(ewbsListType);
                                } else if (ewbsListType == 0) {
                                    //0代表下载失败 无更多错误信息
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage("下载失败",
                                            "确定", StationProvisionStartLoadingActivity.this, 0);
                                    return;
                                } else {
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面",
                                            "确定", StationProvisionStartLoadingActivity.this, 1);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                }
                                // Only status 0 may start a task. Any other value, for example 1,
                                // stops here with the departed-trip dialog.
                                int ewbListStatus = jsonObject.optInt("ewbListStatus");
                                //状态不为0时不能建立任务
                                if (ewbListStatus != 0) {
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务",
                                            "确定", StationProvisionStartLoadingActivity.this, 0);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                } else {
                                    carOperationModel.setEwbListStatus(jsonObject.optInt("ewbListStatus"));
                                }
                                carOperationModel.setSiteName(jsonObject.optString("siteName"));
                                carOperationModel.setSiteCode(jsonObject.optString("siteCode"));
                                carOperationModel.setNextSiteName(jsonObject.optString("nextSiteName"));
                                carOperationModel.setNextSiteCode(jsonObject.optString("nextSiteCode"));
                                // These copies survive in fields for the confirm button and dialog
                                // type 2. isSitePre falls back to "0" when the field is absent.
                                nextSiteName = carOperationModel.getNextSiteName();
                                nextSiteCode = carOperationModel.getNextSiteCode();
                                isSitePre = jsonObject.optString("isSitePre", "0");
                                carOperationModel.setRatedWeight(jsonObject.optString("ratedWeight"));
                                carOperationModel.setCarNo(jsonObject.optString("carNo"));
                                carOperationModel.setRatedVol(jsonObject.optString("ratedVol"));
                                carOperationModel.setOperationType(0);
                                // Any subTaskNo other than "0", including an absent one that reads
                                // as an empty string, shows the car-code section and leaves
                                // isCheckCarCode false until a barcode is verified. With "0", the
                                // car number row is shown and the check is marked as passed.
                                if (!"0".equals(jsonObject.optString("subTaskNo"))) {
                                    llCarCode.setVisibility(View.VISIBLE);
                                } else {
                                    llCarCode.setVisibility(View.GONE);
                                    llCarNum.setVisibility(View.VISIBLE);
                                    isCheckCarCode = true;
                                }
                                tvCarNum.setText(carOperationModel.getCarNo());//车牌号

                                tvNextSiteName.setText(carOperationModel.getNextSiteName());
                                carOperationModel.setTraySeveral(jsonObject.optString("traySeveral"));
                                carOperationModel.setListNumber(jsonObject.optString("listNumber"));
                                // The delete of old rows and all inserts share one transaction. A
                                // parse or number error before setTransactionSuccessful leaves
                                // them uncommitted when endTransaction runs in the finally, so the
                                // old rows remain.
                                PDAApplication.database.beginTransaction();
                                double svolumes = 0;
                                double sweights = 0;
                                try {
                                // Old rows of operation type 0 for this list are removed first, so
                                // a repeated download replaces the rows rather than duplicating
                                // them.
                                CarOperationDB.deleteByEwbsOperationType(scanCode, 0);
                                // One model object is filled field by field for each waybill, and
                                // its child loop then overwrites only the child number and upload
                                // status before each insert.
                                for (int i = 0; i < jsonObject.optJSONArray("ewbInfo").length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonObject.getJSONArray("ewbInfo").get(i);
                                    carOperationModel.setEwbNo(jsonObject1.optString("ewbNo"));
                                    carOperationModel.setCustomerVipFlag(jsonObject1.optInt("customerVipFlag"));
                                    carOperationModel.setRetainedGoods(jsonObject1.optInt("retainedGoods"));
                                    carOperationModel.setMainWeight(jsonObject1.optString("mainWeight"));
                                    carOperationModel.setSonWeight(jsonObject1.optString("sonWeight"));
                                    carOperationModel.setMainVol(jsonObject1.optString("mainVol"));
                                    carOperationModel.setSonVol(jsonObject1.optString("sonVol"));
                                    carOperationModel.setPiece(jsonObject1.optInt("piece"));
                                    carOperationModel.setEwbDate(jsonObject1.optString("ewbDate"));
                                    carOperationModel.setSendSiteName(jsonObject1.optString("sendSiteName"));
                                    carOperationModel.setSendSiteCode(jsonObject1.optString("sendSiteCode"));
                                    carOperationModel.setDispatchSiteName(jsonObject1.optString("dispatchSiteName"));
                                    carOperationModel.setDispatchSiteCode(jsonObject1.optString("dispatchSiteCode"));
                                    carOperationModel.setDisCenterSiteName(jsonObject1.optString("disCenterSiteName"));
                                    carOperationModel.setDisCenterSiteCode(jsonObject1.optString("disCenterSiteCode"));
                                    carOperationModel.setOutStockPiece(jsonObject1.optInt("outStockPiece"));
                                    carOperationModel.setInConfirmTime(jsonObject1.optString("inConfirmTime"));
                                    carOperationModel.setCalcWeight(jsonObject1.optString("calcWeight"));
                                    carOperationModel.setServicesType(jsonObject1.optString("servicesType"));
                                    carOperationModel.setOutPiece(jsonObject1.optInt("outPiece"));
                                    carOperationModel.setOutWeight(jsonObject1.optString("outWeight"));
                                    carOperationModel.setOutVol(jsonObject1.optString("outVol"));
                                    carOperationModel.setWillCargo(0);
                                    // The totals add each waybill's main weight and volume once,
                                    // however many child pieces it has. A non-numeric value such
                                    // as an empty string throws NumberFormatException, which the
                                    // outer catch reports.
                                    sweights += Double.valueOf(carOperationModel.getMainWeight());
                                    svolumes += Double.valueOf(carOperationModel.getMainVol());
                                    JSONArray hewbList = jsonObject1.getJSONArray("hewbList");
                                    // The scanned-child list is kept as its JSON text for the
                                    // containment test below.
                                    String scanHewb = jsonObject1.getJSONArray("scanHewbList").toString();
                                    jsonObject1.getJSONArray("scanHewbList").length();
                                    // One row is inserted for each child entry, so a waybill with
                                    // an empty hewbList adds to the totals but inserts no rows.
                                    for (int h = 0; h < hewbList.length(); h++) {
                                        JSONObject hewbJson = (JSONObject) hewbList.get(h);
                                        carOperationModel.setHewbNo(hewbJson.optString("HEWB_NO"));
                                        // A child number counts as scanned when it occurs as a
                                        // whole quoted value in the JSON text of scanHewbList.
                                        if (!hewbJson.optString("HEWB_NO").isEmpty() && scanHewb.contains(JSONObject.quote(hewbJson.optString("HEWB_NO")))) {
                                            carOperationModel.setUploadStatus(1);
                                        } else {
                                            carOperationModel.setUploadStatus(0);
                                        }
                                        CarOperationDB.insertDataIsWillCargo(carOperationModel);
                                    }
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }
                                // The flag is set only after the transaction has ended, so a
                                // download that fails partway never unlocks confirm or car-code
                                // upload.
                                isDownloadEwbsList = true;
                                // Weight is shown with two decimals and volume with four. For
                                // example, waybills with main weights 12.5 and 7.25 and main
                                // volumes 0.1 and 0.05 display "19.75/0.1500".
                                tvWeightVol.setText(String.format("%.2f", sweights) + "/" +
                                        String.format("%.4f", svolumes));
                            } else {
                                // A false status shows the server's errMessage as a toast.
                                // isDownloadEwbsList stays false and no local rows are changed.
                                MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionStartLoadingActivity.this, json.optString("errMessage"));
                            }
                            // Reached after a full download only. The early returns above skip it.
                            // Dialog type 2 then opens the loading screen.
                            if (isTemporary && json.getBoolean("status")) {
                                MyDialog.showDialogDiyMessage("已更新最新数据,即将跳转至装车页面",
                                        "确定", StationProvisionStartLoadingActivity.this, 2);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            Log.e("StationProvisionStartLoadingActivity.queryTaskByewbsList" + e.toString());
                            MySound.getMySound(StationProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionStartLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                        } finally {
                            // Runs after every path in this handler, including the early returns
                            // inside the try, so the progress bar is always hidden once a response
                            // arrives.
                            pbDataDispose.setVisibility(View.GONE);
                        }

                    }
                });
    }
}
