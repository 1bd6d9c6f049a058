/*
 * Starts a real-time loading task at a station for one handover list. The list number comes from a
 * scan, typed entry or an intent extra; it is checked against a pattern and against local records,
 * then downloaded from the backend. A successful download rewrites the list's local rows inside
 * one database transaction and fills in the next stop, the weight/volume totals and the plate
 * number. Two flags gate the Next button: isDownloadEwbsList and isCheckCarCode. Any edit of the
 * list number clears both, so the download and then the plate check must be redone before moving
 * on to the loading screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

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

import butterknife.Bind;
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
 * Screen that gathers and checks a handover list before real-time loading. It is its own click
 * listener, and it also takes scanner results through onScan and dialog button presses through
 * dialogOnclick, both overridden from BaseActivity.
 */
public class StationStartLoadingActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "ContenStartLoadingActiv";

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call has run.
     */
    @Bind(R.id.left_title_button)
    ImageView leftBtn;

    @Bind(R.id.tv_title)
    TextView titleText;

    @Bind(R.id.btn_right)
    TextView rightBtn;


    @Bind(R.id.et_ewbslist_no)
    EditText etEwbsList;//交接单号
    @Bind(R.id.btn_query_ewbslist)
    Button btnQuery;
    @Bind(R.id.pb_data_dispose)
    ProgressBar pbDataDispose;
    @Bind(R.id.tv_next_site_name)
    TextView tvNextSiteName;//下一站
    @Bind(R.id.tv_weight_vol)
    TextView tvWeightVol;//总重量和体积
    @Bind(R.id.btn_confirm)
    Button btnConfirm;//下一步按钮
    @Bind(R.id.ll_car_no)
    LinearLayout llCarCode;//输入新上传车牌条形码布局
    @Bind(R.id.et_car_code)
    EditText etCarCode;//输入新上传车牌条形码
    @Bind(R.id.btn_upload_car_code)
    Button btnUpload;//上传车牌条形码按钮
    @Bind(R.id.tv_car_num)
    TextView tvCarNum;//新车牌条形码
    @Bind(R.id.ll_car_num)
    LinearLayout llCarNum;//车牌条形码布局
    @Bind(R.id.btn_unfinished_task)
    Button btnTask;

    /**
     * Set true only at the end of a download whose rows were all written. It is cleared when a
     * download response arrives and on any edit of the list number.
     */
    private boolean isDownloadEwbsList = false;//是否下载交接单
    /**
     * True once the server accepts the plate barcode, or when the downloaded task has subTaskNo
     * "0". Next checks it only while the plate entry layout is visible.
     */
    private boolean isCheckCarCode = false;//是否验证车牌条形码
    /**
     * Filled from the download response and forwarded to the loading screen; null until a download
     * reaches that step.
     */
    private String nextSiteCode;//下一站
    private String nextSiteName;
    /**
     * Read from the launching intent. When true, a successful download ends with the dialog that
     * opens the loading screen directly.
     */
    private boolean isTemporary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_start_loading);
        // Must run before initTitle and initUI, which touch the bound views.
        ButterKnife.bind(this);
        initTitle();
        initUI();

        // A list number passed in the intent, as from the staging page, is queried at once and the
        // field is locked. The locked field also makes onScan ignore later list-number scans.
        String ewbsListNo = getIntent().getStringExtra("ewbsListNo");
        isTemporary = getIntent().getBooleanExtra("isTemporary", false);
        if (ewbsListNo != null) {
            etEwbsList.setText(ewbsListNo);
            queryTaskByewbsList(ewbsListNo);
            etEwbsList.setEnabled(false);
        }//暂存页面跳转过来的

    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        titleText.setText("实时装车任务");
        rightBtn.setVisibility(View.INVISIBLE);//去除右上角按钮
        leftBtn.setOnClickListener(this);
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        btnQuery.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnTask.setOnClickListener(this);
        // Any change to the list number, typed or set in code, clears both the download and the
        // plate check, so Next needs a fresh query.
        etEwbsList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCheckCarCode) isCheckCarCode = false;//车牌条形码标记置为false
                if (isDownloadEwbsList) isDownloadEwbsList = false;//交接单标记置为false
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Next moves on only after a download, and also after the plate check when the plate entry
        // layout is visible. Dialog path 2 sends the same extras to the same screen.
        switch (view.getId()) {
            case R.id.left_title_button://返回
                finish();
                break;
            case R.id.btn_unfinished_task://未完成任务
                // Opens the staging list with tsType 4, the same type value that the duplicate
                // check in queryTaskByewbsList passes to the local database, and then closes this
                // screen.
                Intent intent = new Intent(this, TemporaryStorageActivity.class);
                intent.putExtra("tsType", 4);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_query_ewbslist: //查询交接单
                queryTaskByewbsList(etEwbsList.getText().toString().trim());
                break;
            case R.id.btn_confirm://下一步
                if (!isDownloadEwbsList) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "请先下载交接单数据");
                    return;
                }
                // The plate entry layout is shown only when the download reported a subTaskNo
                // other than "0"; otherwise this check is skipped.
                if (llCarCode.getVisibility() == View.VISIBLE) {
                    if (!isCheckCarCode) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500L);
                        ToastUtil.showToast(this, "请扫描上传车牌条形码");
                        return;
                    }
                }

                //跳转到实时装车页面
                Intent station = new Intent(this, StationRealTimeLoadingActivity.class);
                station.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                station.putExtra("nextSiteCode", nextSiteCode);
                station.putExtra("nextSiteName", nextSiteName);
                // Sends the plate number shown on screen, which comes from carNo in the download,
                // not from the scanned barcode.
                station.putExtra("carNum", tvCarNum.getText().toString().trim());
                startActivity(station);
                finish();
                break;
            case R.id.btn_upload_car_code://新的车牌条形码上传接口验证
                uploadCarCode(etCarCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理返回数据
     *
     * @param result
     */
    @Override
    public void onScan(String result) {
        // Any scan that matches the list-number pattern is taken as a list number. Every other
        // scan is treated as a plate barcode, which uploadCarCode checks against its own pattern.
        super.onScan(result);
        if (RegexTool.isEwbsListNo(result)) {
            // A locked field means the list came from the intent, so scanning another list number
            // is ignored rather than replacing it.
            if (etEwbsList.isEnabled()) {
                // Setting the text first clears both flags through the watcher. The query then
                // sets isDownloadEwbsList again only if it completes.
                etEwbsList.setText(result);
                queryTaskByewbsList(result);
            }
        } else {
            //扫描车牌条形码时
            uploadCarCode(result);
        }
    }

    /**
     * 点击dialog按钮时
     *
     * @param path
     */
    @Override
    public void dialogOnclick(int path) {
        // Path 1 comes from the no-goods/empty-run dialog and path 2 from the dialog shown after a
        // staged list is refreshed. Dialogs raised with path 0 have no case here.
        super.dialogOnclick(path);
        switch (path) {
            case 1://无货交接单
                Intent intent = new Intent(this, SealScanActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case 2://已更新最新数据
                Intent stationIntent = new Intent(this, StationRealTimeLoadingActivity.class);
                stationIntent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                stationIntent.putExtra("nextSiteCode", nextSiteCode);
                stationIntent.putExtra("nextSiteName", nextSiteName);
                stationIntent.putExtra("carNum", tvCarNum.getText().toString().trim());
                startActivity(stationIntent);
                finish();
                break;
        }
    }

    /**
     * 上传车牌条码到服务器
     * QUERY_CARCODE_CHECK
     */
    private void uploadCarCode(String carCode) {
        // The plate check needs a downloaded list first. The request below also carries the list
        // number from the field.
        if (!isDownloadEwbsList) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "请先下载交接单");
            return;
        }
        // Copying the code into the entry field shows scanned values there too. This field has no
        // watcher, so the flags are untouched.
        etCarCode.setText(carCode);
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();

        try {
            // The request body is the JSON text in param, signed by data_digest. That same text
            // plus Common.ztoKey is MD5-hashed and Base64-encoded, so param must be sent exactly
            // as it was hashed.
            JSONObject paramJson = new JSONObject();
            paramJson.put("barCode", carCode);
            paramJson.put("createBy", PrefTool.getString(this, "user_id", ""));
            paramJson.put("createtime", DateUtil.getDateTime(new Date()));
            paramJson.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            paramJson.put("state", 1);
            JSONArray ewbsListNo = new JSONArray();
            // ewbsListNo is sent as a one-element array holding the current list number.
            ewbsListNo.put(etEwbsList.getText().toString().trim());
            paramJson.put("ewbsListNo", ewbsListNo);
            String key = paramJson.toString() + Common.ztoKey;
            paramMap.put("param", paramJson.toString());
            // getBytes uses the platform default charset, so the digest depends on it for any
            // non-ASCII text in param.
            String dataDigest = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            paramMap.put("data_digest", dataDigest);
            paramMap.put("service_code", "QUERY_CARCODE_CHECK");
        } catch (Exception e) {
            Log.e("StationStartLoadingActivity.uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }
        // Uses the client from the no-argument getInstance, unlike the download, which passes
        // explicit timeout values.
        OkhttpUtil.getInstance().doPostForFormZto(this,
                Common.backgroundAddressUrl,
                paramMap,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                        ToastUtil.showToast(StationStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            // Only a status of true marks the plate as checked. A missing status
                            // key throws and lands in the catch below.
                            if (resultJson.getBoolean("status")) {
                                isCheckCarCode = true;
                                MySound.getMySound(StationStartLoadingActivity.this).playSound(0);
                                ToastUtil.showToast(StationStartLoadingActivity.this, "车牌验证成功");
                            } else {
                                MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                ToastUtil.showToast(StationStartLoadingActivity.this, resultJson.optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e("StationStartLoadingActivity.uploadCarCode" + e.toString());
                            MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                            ToastUtil.showToast(StationStartLoadingActivity.this, "车牌条形码" + response + "异常" + e);
                        }
                    }
                });
    }

    /**
     * 通过交接单获取任务 并下载
     */
    private void queryTaskByewbsList(String ewbsListNo) {

        // Checks the format first. It then refuses a list that already has a local record of type
        // 4, which the message reports as staged or uploaded, before any network call.
        if (!RegexTool.isEwbsListNo(ewbsListNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "请扫描或输入正确的交接单号");
            return;
        }
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 4) != null) {
            // Path 0 has no case in dialogOnclick, so this dialog only informs.
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传", "确定", this, 0);
            return;
        }
        //下载交接单数据
        Map<String, String> paramsMap = new HashMap<>();
        // Same signing scheme as uploadCarCode: the param text plus Common.ztoKey, hashed with MD5
        // and then Base64-encoded, sent under service code UPLOAD_PDA_TASK_DOWNLOAD.
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("ewbsListNo", ewbsListNo);
            paramsJson.put("downloadType", 1);
            paramsJson.put("status", 23);
            paramsJson.put("test", 23);
            paramsJson.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            String digest = paramsJson.toString() + Common.ztoKey;
            paramsMap.put("param", paramsJson.toString());
            String dataDigest = Base64.encryptBASE64(MD5.encryptMD5(digest.getBytes())).trim();
            paramsMap.put("data_digest", dataDigest);
            paramsMap.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            Log.e("StationStartLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // The bar is hidden again in onFailure and in the finally of onResponse, which covers
        // every early return there.
        pbDataDispose.setVisibility(View.VISIBLE);
        // The download requests a client with 40000 passed for each of the three timeout
        // arguments.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this,
                Common.backgroundAddressUrl,
                paramsMap,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        // A network failure leaves isDownloadEwbsList as it was, unlike a received
                        // response, which clears it first.
                        MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                        ToastUtil.showToast(StationStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                        pbDataDispose.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        // This list's operation-type-0 rows are cleared inside the insert
                        // transaction below, so a repeat download replaces them rather than piling
                        // up duplicates, and a failed or unparsable response keeps them.
                        isDownloadEwbsList = false;
                        // Parse errors and non-numeric weights or volumes are caught together
                        // below. Either leaves the flag false and the previous rows in place.
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            if (resultJson.getBoolean("status")) {
                                // Only the first element of the date array is used. An absent or
                                // empty array shows the server's errMessage in a dialog instead.
                                JSONArray jsonArray = resultJson.optJSONArray("date");
                                JSONObject dataJson = jsonArray == null ? null : (JSONObject) jsonArray.opt(0);
                                if (dataJson == null) {
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage(resultJson.optString("errMessage"), "确定", StationStartLoadingActivity.this, 0);
                                    return;
                                }
                                CarOperationModel carOperationModel = new CarOperationModel();
                                // Checks run in this order: load type, list type, then departure
                                // status. Each failure stops before the database is touched.
                                if (!"PDA".equals(dataJson.optString("siteLoadType"))) {//只有PDA操作的交接单可以下载
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage("只可下载交接单装车类型为PDA的交接单", "确定", StationStartLoadingActivity.this, 0);
                                    return;
                                }
                                carOperationModel.setEwbsListNo(dataJson.optString("ewbsListNo"));
                                // ewbsListType 1 is refused, 0 is reported as a failed download
                                // and 2 continues. Any other value opens the dialog whose path 1
                                // leads to the seal-scan screen.
                                int ewbsListType = dataJson.optInt("ewbsListType");
                                if (ewbsListType == 1) {// 预配交接单
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作", "确定", StationStartLoadingActivity.this, 0);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                } else if (ewbsListType == 0) {//下载失败
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage("下载失败", "确定", StationStartLoadingActivity.this, 0);
                                    return;
                                } else if (ewbsListType == 2) {//有货交接单
                                    carOperationModel.setEwbsListType(ewbsListType);
                                } else {//无货或放空
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面", "确定", StationStartLoadingActivity.this, 1);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                }
                                // Any ewbListStatus other than 0 stops here, so the stored status
                                // is always 0.
                                if (dataJson.optInt("ewbListStatus") != 0) {//已发车
                                    MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                    MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务", "确定", StationStartLoadingActivity.this, 0);
                                    pbDataDispose.setVisibility(View.GONE);
                                    return;
                                } else
                                    carOperationModel.setEwbListStatus(dataJson.optInt("ewbListStatus"));
                                carOperationModel.setSiteName(dataJson.optString("siteName"));//当前站点名称
                                carOperationModel.setSiteCode(dataJson.optString("siteCode"));//当前站点编码
                                carOperationModel.setNextSiteName(dataJson.optString("nextSiteName"));//下一站点名称
                                carOperationModel.setNextSiteCode(dataJson.optString("nextSiteCode"));//下一站点编码
                                // Kept in fields because the Next button and dialog path 2 forward
                                // them to the loading screen.
                                nextSiteName = carOperationModel.getNextSiteName();
                                nextSiteCode = carOperationModel.getNextSiteCode();
                                carOperationModel.setRatedWeight(dataJson.optString("ratedWeight"));//总重量
                                carOperationModel.setCarNo(dataJson.optString("carNo"));//车牌编号
                                carOperationModel.setRatedVol(dataJson.optString("ratedVol"));//总体积
                                carOperationModel.setOperationType(0);
                                // A subTaskNo other than "0" requires a scanned plate check; a
                                // missing key counts, since optString returns an empty string. "0"
                                // shows the plate from carNo and marks the check as done.
                                if (!"0".equals(dataJson.optString("subTaskNo"))) {
                                    llCarCode.setVisibility(View.VISIBLE);//输入车牌条形码布局显示
                                    tvCarNum.setText(carOperationModel.getCarNo());
                                } else {
                                    llCarCode.setVisibility(View.GONE);//输入车牌条形码布局隐藏
                                    llCarNum.setVisibility(View.VISIBLE);//车牌条形码布局显示
                                    tvCarNum.setText(carOperationModel.getCarNo());
                                    isCheckCarCode = true;
                                }
                                tvNextSiteName.setText(carOperationModel.getNextSiteName());
                                carOperationModel.setTraySeveral(dataJson.optString("traySeveral"));//板数
                                carOperationModel.setListNumber(dataJson.optString("listNumber"));//交接单对应的单据总数
                                // The delete and every insert share this transaction. It is
                                // committed only if every row was built. When an exception
                                // escapes, endTransaction in the finally rolls everything back,
                                // which restores the deleted rows.
                                PDAApplication.database.beginTransaction();
                                // Totals add each waybill's mainWeight and mainVol once, however
                                // many rows it produces. For waybills with "12.5"/"0.1234" and
                                // "3"/"0.05", the label reads 15.50/0.1734.
                                double allWeight = 0;
                                double alVol = 0;
                                try {
                                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 0);
                                // One model object is reused for every row. Each waybill
                                // overwrites its own fields, and each hewbList entry overwrites
                                // the HEWB number and upload status before a row is inserted.
                                // Fields not set in this loop, such as the site and next-site
                                // data, are therefore the same on every row.
                                for (int i = 0; i < dataJson.optJSONArray("ewbInfo").length(); i++) {
                                    JSONObject jsonObject = (JSONObject) dataJson.getJSONArray("ewbInfo").get(i);
                                    carOperationModel.setEwbNo(jsonObject.optString("ewbNo"));//主单号
                                    carOperationModel.setCustomerVipFlag(jsonObject.optInt("customerVipFlag"));//大客户标志
                                    carOperationModel.setRetainedGoods(jsonObject.optInt("retainedGoods"));//是否留仓件
                                    carOperationModel.setMainWeight(jsonObject.optString("mainWeight"));
                                    carOperationModel.setSonWeight(jsonObject.optString("sonWeight"));
                                    carOperationModel.setMainVol(jsonObject.optString("mainVol"));
                                    carOperationModel.setSonVol(jsonObject.optString("sonVol"));
                                    carOperationModel.setPiece(jsonObject.optInt("piece"));//件数
                                    carOperationModel.setEwbDate(jsonObject.optString("ewbDate"));//运单日期
                                    carOperationModel.setSendSiteName(jsonObject.optString("sendSiteName"));//交接单始发站点名称
                                    carOperationModel.setSendSiteCode(jsonObject.optString("sendSiteCode"));//交接单始发站点编号
                                    carOperationModel.setDispatchSiteName(jsonObject.optString("dispatchSiteName"));//交接单目的站点名称
                                    carOperationModel.setDispatchSiteCode(jsonObject.optString("dispatchSiteCode"));//交接单目的站点编号
                                    carOperationModel.setDisCenterSiteName(jsonObject.optString("disCenterSiteName"));//配载集散名称
                                    carOperationModel.setDisCenterSiteCode(jsonObject.optString("disCenterSiteCode"));//配载集散编码
                                    carOperationModel.setOutStockPiece(jsonObject.optInt("outStockPiece"));//出库件数
                                    carOperationModel.setInConfirmTime(jsonObject.optString("inConfirmTime"));//入库时间
                                    carOperationModel.setCalcWeight(jsonObject.optString("calcWeight"));
                                    carOperationModel.setServicesType(jsonObject.optString("servicesType"));
                                    carOperationModel.setOutPiece(jsonObject.optInt("outPiece"));
                                    carOperationModel.setOutWeight(jsonObject.optString("outWeight"));
                                    carOperationModel.setOutVol(jsonObject.optString("outVol"));
                                    // Double.valueOf throws NumberFormatException on an empty or
                                    // non-numeric string, including a missing key read by
                                    // optString. That aborts the whole download and rolls it back.
                                    allWeight += Double.valueOf(carOperationModel.getMainWeight());
                                    alVol += Double.valueOf(carOperationModel.getMainVol());
                                    // getJSONArray throws if hewbList or scanHewbList is absent. A
                                    // waybill with an empty hewbList inserts no rows but still
                                    // adds to the totals.
                                    JSONArray hewbList = jsonObject.getJSONArray("hewbList");
                                    String scanHewbList = jsonObject.getJSONArray("scanHewbList").toString();
                                    jsonObject.getJSONArray("scanHewbList").length();

                                    // For scanned text ["A1","A12"], HEWB_NO A1 is found as "A1"
                                    // and gets status 1, while A is not found as "A" and gets 0.
                                    for (int j = 0; j < hewbList.length(); j++) {
                                        JSONObject hewbJson = (JSONObject) hewbList.get(j);
                                        carOperationModel.setHewbNo(hewbJson.optString("HEWB_NO"));
                                        // The match looks for the HEWB_NO as a whole quoted value in
                                        // the JSON text of the scanned array, so only a HEWB_NO equal
                                        // to a scanned entry counts as uploaded (status 1).
                                        if (!hewbJson.optString("HEWB_NO").isEmpty() && scanHewbList.contains(JSONObject.quote(hewbJson.optString("HEWB_NO")))) {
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
                                // Set only after the commit, so Next and the plate upload unlock
                                // only for a fully stored list.
                                isDownloadEwbsList = true;//是否下载交接单标志
                                // Weight is shown with two decimals and volume with four, joined
                                // by a slash.
                                tvWeightVol.setText(String.format("%.2f", allWeight) + "/" + String.format("%.4f", alVol));
                            } else {
                                MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                                ToastUtil.showToast(StationStartLoadingActivity.this, resultJson.optString("errMessage"));
                            }
                            // Reached only on success, and not after any of the early returns
                            // above. Dialog path 2 opens the loading page.
                            if (isTemporary && resultJson.getBoolean("status")) {
                                MyDialog.showDialogDiyMessage("已更新最新数据,即将跳转至装车页面", "确定", StationStartLoadingActivity.this, 2);
                            }

                        } catch (JSONException | NumberFormatException e) {
                            Log.e("StationStartLoadingActivity.queryTaskByewbsList" + e.toString());
                            MySound.getMySound(StationStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationStartLoadingActivity.this).Vibrate(500L);
                            ToastUtil.showToast(StationStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                        } finally {
                            // Runs after every path in onResponse, including the early returns
                            // inside the try.
                            pbDataDispose.setVisibility(View.GONE);
                        }

                    }
                });

    }

}
