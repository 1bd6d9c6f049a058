/*
 * Downloads a handover list by its number, optionally checks a vehicle plate barcode, and then
 * opens the real-time loading screen with the list's data. A list number arrives by intent, scan
 * or button and goes to queryTaskByewbsList, which posts a signed form request, checks the list
 * type and status, and rewrites the list's local waybill rows in one database transaction. The
 * download fills fields for next site, plate, capacity and stall; they are forwarded as extras.
 * Shared flags isDownloadEwbsList and isCheckCarCode gate the plate upload and the confirm button,
 * and any edit of the list number clears both. In receipt mode, a non-null receiptHint blocks
 * confirm.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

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
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealScanActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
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
 * description ：通过交接单号获取任务，上传车牌条码生成实时装车任务
 */
public class ProvisionStartLoadingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ContenStartLoadingActiv";
    // 交接单号
    @BindView(R.id.et_ewbsListNo)
    EditText etEwbsList;
    // 下载交接单
    @BindView(R.id.btn_query_ewbslist)
    Button btnQuery;
    // 车牌条码
    @BindView(R.id.et_carCode)
    EditText etCarCode;
    // 上传车牌
    @BindView(R.id.btn_upload_car_code)
    Button btnUpload;
    // 下一网点
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    // 车牌信息
    @BindView(R.id.ll_car_code)
    LinearLayout llCarCode;
    // 车牌号
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    // 重量/体积
    @BindView(R.id.tv_weight_vol)
    TextView tvWeightVol;
    // 完成
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    // 数据处理中动画
    @BindView(R.id.pb_dataDispose)
    ProgressBar pbDataDispose;
    //标题
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;

    /**
     * Set to true only at the end of a successful download that stored rows and passed the receipt
     * check. It is reset at the start of every server reply and on any edit of the list number.
     * uploadCarCode and the confirm button refuse to run while it is false.
     */
    private boolean isDownloadEwbsList = false;
    //车牌是否验证通过
    private boolean isCheckCarCode = false;
    /**
     * Read from the launching intent. When true, the plate barcode check is skipped, receiptHint
     * is kept, and a list with no loading scans is refused.
     */
    private boolean isReceipt;
    //下载完成后是否直接跳转装车页面
    private boolean isTemporary;
    /**
     * Next site, storehouse area, same-list site, capacities and plate are filled by the last
     * accepted download and passed on as extras to the loading screen.
     */
    private String nextSiteName;
    private String nextSiteCode;
    private String storehouseAreaName;
    private String sameEwbListSite;
    /**
     * Filled with optDouble, so a missing or non-numeric value in the reply gives NaN rather than
     * 0.
     */
    private double ratedWeight;
    private double stoppingWeight;
    private double ratedVol;
    /**
     * In receipt mode a non-null value blocks the confirm button and is shown as the dialog text.
     * It is set by the rejecting download branches and cleared at the start of each successful
     * reply.
     */
    private String receiptHint;
    private String carNum;

    //车位弹窗
    private CargoTimeDialog cargoTimeDialog;
    //从接口中下载下来的车位
    private String downloadStallNo;


    /**
     * Views must be bound before initTitle and initUI, because both use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision_start_loading);
        ButterKnife.bind(this);
        initTitle();
        initUI();

        // A list number passed in by the caller starts the download at once.
        Intent intent = getIntent();
        String ewbsListNo = intent.getStringExtra("ewbsListNo");
        isReceipt = getIntent().getBooleanExtra("isReceipt", false);
        isTemporary = getIntent().getBooleanExtra("isTemporary", false);
        if (ewbsListNo != null) {
            etEwbsList.setText(ewbsListNo);
            queryTaskByewbsList(ewbsListNo);
            // The field is locked so that onScan will not replace the list number passed in by the
            // caller.
            etEwbsList.setEnabled(false);
        }
    }

    public void initTitle() {
        titleText.setText("实时装车任务");// 标题
        rightBtn.setVisibility(View.INVISIBLE);
        leftBtn.setOnClickListener(this);
    }

    /**
     * All three buttons share this activity's onClick. The watcher ties the two check flags to the
     * text of the list number field.
     */
    public void initUI() {
        btnQuery.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        etEwbsList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Programmatic setText calls, as in onScan and onCreate, also fire this method, so
            // both flags drop before each new download.
            @Override
            public void afterTextChanged(Editable s) {
                //如果修改了交接单号 则车牌验证 失效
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
        // Dispatches on the view id of the clicked button or the title back button.
        switch (v.getId()) {
            case R.id.btn_query_ewbslist:// 下载交接单
                queryTaskByewbsList(etEwbsList.getText().toString().trim());
                break;
            case R.id.btn_upload_car_code:// 验证车牌条码
                uploadCarCode(etCarCode.getText().toString().trim());
                break;
            case R.id.btn_confirm:// 完成
                //有提示信息时不允许继续
                if (isReceipt && receiptHint != null) {
                    MyDialog.showDialogDiyMessage(receiptHint, "确定", this, 0);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
                //如果没有下载交接单
                if (!isDownloadEwbsList) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(ProvisionStartLoadingActivity.this, "请先下载交接单数据");
                    return;
                }
                //如果车牌没有验证
                if (llCarCode.getVisibility() == View.VISIBLE && !isCheckCarCode) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(ProvisionStartLoadingActivity.this, "请扫描上传车牌条形码");
                    return;
                }
                //判断是否有车位号，没有弹出车位弹窗
                if ("".equals(downloadStallNo)) {
                    initDialog();
                    return;
                }
                // finish() removes this screen, so going back from the loading screen does not
                // return here.
                Intent intent = new Intent(this, ProvisionRealTimeLoadingActivity.class);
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
                startActivity(intent);
                finish();
                break;
            case R.id.left_title_button:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScan(String scanValue) {
        super.onScan(scanValue);
        //如果是交接单格式 则自动带出交接单信息，或者上传车辆条码
        if (RegexTool.isEwbsListNo(scanValue)) {
            if (etEwbsList.isEnabled()) {
                etEwbsList.setText(scanValue);
                queryTaskByewbsList(scanValue);
            }
        } else {
            uploadCarCode(scanValue);
        }
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:// 跳转封签发车页面
                Intent intent = new Intent(ProvisionStartLoadingActivity.this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case 2:// 直接跳转装车页面
                // Uses the same extras as the confirm button, but skips the stall number prompt
                // and passes downloadStallNo as it stands.
                intent = new Intent(this, ProvisionRealTimeLoadingActivity.class);
                intent.putExtra("ewbsList", etEwbsList.getText().toString().trim());
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("nextSiteName", nextSiteName);
                intent.putExtra("storehouseAreaName", storehouseAreaName);
                intent.putExtra("sameEwbListSite", sameEwbListSite);
                // The plate is taken from the download, as on confirm.
                intent.putExtra("carNum", carNum);
                intent.putExtra("isReceipt", isReceipt);
                intent.putExtra("ratedWeight", ratedWeight);
                intent.putExtra("stoppingWeight", stoppingWeight);
                intent.putExtra("ratedVol", ratedVol);
                intent.putExtra("stallNo", downloadStallNo);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 车位弹窗
     */
    private void initDialog() {
        // The dialog layout is reused, with the title changed to ask for a stall number.
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForkliftNo = (EditText) view.findViewById(R.id.et_forklift_no);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btnForkliftConfirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btnForkliftCancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
        // Cancelling by touch or back is disabled, so only the two buttons close the dialog.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        //取消
        btnForkliftCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
        //确定
        btnForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run on the trimmed text. An empty value, or one longer than three
                // characters, stays in the dialog with a warning.
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                    return;
                }
                if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                    return;
                }
                // Pads to three digits. "7" becomes "007", "42" becomes "042", and "007" parses to
                // 7 and comes back as "007".
                String stallNo = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                rtUploadStallNo(stallNo);
            }
        });
    }

    /**
     * 上传车位号
     */
    private void rtUploadStallNo(final String stallNo) {
        // The body is {carportNo, ewbsListNo:[list number], status:23}. data_digest is the MD5 of
        // the body text followed by a constant from Common, encoded with Base64, so the body
        // string must not change after the digest is computed.
        Map<String, String> map = new HashMap<>();
        try {
            //拼装基本参数
            JSONObject jsonBody = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonBody.put("carportNo", stallNo);
            jsonArray.put(etEwbsList.getText().toString().trim());
            jsonBody.put("ewbsListNo", jsonArray);
            jsonBody.put("status", 23);
            String digest = jsonBody.toString() + Common.ztoKey;
            map.put("param", jsonBody.toString());
            byte[] srcData = MD5.encryptMD5(digest.getBytes());
            map.put("data_digest", Base64.encryptBASE64(srcData).trim());
            map.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {
            Log.e("ProvisionStartLoadingActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }
        // On success the dialog closes and the loading screen opens with the stall number typed
        // in, not downloadStallNo. On failure the dialog stays open for another try.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onResponse(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(ProvisionStartLoadingActivity.this, ProvisionRealTimeLoadingActivity.class);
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
                        startActivity(intent);
                        finish();
                    } else {
                        // getString throws when errMessage is missing, and the catch below then
                        // shows the parse-failure toast.
                        ToastUtil.showToast(ProvisionStartLoadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionStartLoadingActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(ProvisionStartLoadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(ProvisionStartLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
            }
        });
    }


    /**
     * 验证车牌条形码
     */
    private void uploadCarCode(final String carCode) {
        if (!isDownloadEwbsList) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "请先下载交接单");
            return;
        }
        // The value is written into the field before it is checked, so a scanned or rejected code
        // stays visible.
        etCarCode.setText(carCode);
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "请扫描或输入正确的车牌条形码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", carCode);
            // User id and site code come from preferences and default to "" when not stored.
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createtime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            jsonObject.put("state", 1);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(etEwbsList.getText().toString().trim());
            jsonObject.put("ewbsListNo", jsonArray);
            // Signed the same way as the other requests: MD5 of the body text plus the Common
            // constant, then Base64.
            String digest = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            byte[] srcData = MD5.encryptMD5(digest.getBytes());
            map.put("data_digest", Base64.encryptBASE64(srcData).trim());
            map.put("service_code", "QUERY_CARCODE_CHECK");
        } catch (Exception e) {
            Log.e("ProvisionStartLoadingActivity.uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onResponse(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // Only a status true reply sets the flag. A failed check does not change
                        // it.
                        isCheckCarCode = true;
                        MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(ProvisionStartLoadingActivity.this, "车牌验证成功");
                    } else {
                        MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionStartLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionStartLoadingActivity.uploadCarCode" + e.toString());
                    MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionStartLoadingActivity.this, "车牌条形码" + string + "异常" + e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }
        });
    }

    /**
     * 通过交接单号，下载交接单
     */
    private void queryTaskByewbsList(final String ewbsListNo) {
        if (!RegexTool.isEwbsListNo(ewbsListNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "请扫描或输入正确的交接单号");
            return;
        }
        //判断之前是否有处理过
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 3) != null) {
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传", "确定", this, 0);
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            //拼装基本参数
            JSONObject jsonObject = new JSONObject();
            // downloadType, status and test are sent as fixed values with the number and the
            // stored employee code.
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(ProvisionStartLoadingActivity.this, "employee_code", ""));
            String digest = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            byte[] srcData = MD5.encryptMD5(digest.getBytes());
            map.put("data_digest", Base64.encryptBASE64(srcData).trim());
            map.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            Log.e("ProvisionStartLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionStartLoadingActivity.this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // The progress bar is hidden again by the finally block in onResponse or by onFailure.
        pbDataDispose.setVisibility(View.VISIBLE);
        // Passes 40 * 1000 = 40000 for each of the three timeout values, for this download only.
        OkhttpUtil.getInstance(40 * 1000, 40 * 1000, 40 * 1000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onResponse(String string) {
                // Rows of operation type 0 for this list are cleared inside the transaction
                // below, so a failure reported by the server or a reply that does not parse keeps
                // them.
                isDownloadEwbsList = false;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // Clears a hint left by an earlier list, so only the branches below can
                        // set it again for this reply.
                        if (isReceipt) {
                            receiptHint = null;
                        }
                        // Only the first element of the "date" array is read. A missing or empty
                        // array shows the server message and stops.
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        JSONObject ewbsListInfo = jsonArray == null ? null : (JSONObject) jsonArray.opt(0);
                        if (ewbsListInfo == null) {
                            MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "确定", ProvisionStartLoadingActivity.this, 0);
                            return;
                        }
                        CarOperationModel carOperationModel = new CarOperationModel();
                        carOperationModel.setEwbsListNo(ewbsListInfo.optString("ewbsListNo"));
                        // Type 1 is refused, type 2 goes on, type 0 is reported as a failed
                        // download, and any other value is treated as an empty or no-cargo list.
                        int ewbsListType = ewbsListInfo.optInt("ewbsListType");//交接单类型
                        if (ewbsListType == 1) {// 预配单不允许操作
                            MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作", "确定", ProvisionStartLoadingActivity.this, 0);
                            pbDataDispose.setVisibility(View.GONE);
                            return;
                        } else if (ewbsListType == 2) {
                            carOperationModel.setEwbsListType(ewbsListType);
                            int ewbListStatus = ewbsListInfo.optInt("ewbListStatus");//交接单状态 若是零 未发车，则显示
                            // A non-zero status means the vehicle has already left. In receipt
                            // mode the same text is kept as a hint so that confirm stays blocked.
                            if (ewbListStatus != 0) {
                                MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务", "确定", ProvisionStartLoadingActivity.this, 0);
                                if (isReceipt) {
                                    receiptHint = "该车次已经发车，请与单证人员核实，现无法建立任务";
                                }
                                pbDataDispose.setVisibility(View.GONE);
                                return;
                            }
                            carOperationModel.setEwbListStatus(ewbsListInfo.optInt("ewbListStatus"));
                            carOperationModel.setSiteName(ewbsListInfo.optString("siteName"));
                            carOperationModel.setSiteCode(ewbsListInfo.optString("siteCode"));
                            carOperationModel.setNextSiteName(ewbsListInfo.optString("nextSiteName"));
                            carOperationModel.setNextSiteCode(ewbsListInfo.optString("nextSiteCode"));
                            // These fields are set before the rows are written, so a reply that
                            // later fails parsing still leaves them changed. isDownloadEwbsList
                            // stays false in that case.
                            nextSiteName = carOperationModel.getNextSiteName();
                            nextSiteCode = carOperationModel.getNextSiteCode();
                            storehouseAreaName = ewbsListInfo.optString("storehouseAreaName");
                            sameEwbListSite = ewbsListInfo.optString("sameEwbListSite");
                            carOperationModel.setRatedWeight(ewbsListInfo.optString("ratedWeight"));
                            ratedWeight = ewbsListInfo.optDouble("ratedWeight");
                            // Reset to zero for each downloaded list and forwarded as is.
                            stoppingWeight = 0;
                            carOperationModel.setCarNo(ewbsListInfo.optString("carNo"));
                            carNum = carOperationModel.getCarNo();
                            carOperationModel.setRatedVol(ewbsListInfo.optString("ratedVol"));
                            ratedVol = ewbsListInfo.optDouble("ratedVol");
                            carOperationModel.setOperationType(0);
                            //下一站是中心时需验证车牌条码，否则直接显示车牌号
                            if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getNextSiteCode())) && !isReceipt) {
                                llCarCode.setVisibility(View.VISIBLE);
                                llCarNum.setVisibility(View.GONE);
                            } else {
                                llCarCode.setVisibility(View.GONE);
                                llCarNum.setVisibility(View.VISIBLE);
                                tvCarNum.setText(carOperationModel.getCarNo());
                            }
                            tvNextSiteName.setText(carOperationModel.getNextSiteName());
                        } else if (ewbsListType == 0) {
                            MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("下载失败", "确定", ProvisionStartLoadingActivity.this, 0);
                            return;
                        } else {
                            //无货和放空单不允许操作
                            MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                            if (isReceipt) {
                                receiptHint = "该交接单为放空/无货交接单，不允许操作";
                                MyDialog.showDialogDiyMessage("该交接单为放空/无货交接单，不允许操作", "确定", ProvisionStartLoadingActivity.this, 0);
                            } else {
                                // Dialog type 1 leads to dialogOnclick, which opens the seal page.
                                MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面", "确定", ProvisionStartLoadingActivity.this, 1);
                            }
                            pbDataDispose.setVisibility(View.GONE);
                            return;
                        }
                        // One model object is reused for every row. List-level fields stay fixed,
                        // waybill fields are set once per waybill, and the hewb number and scan
                        // status are set per row.
                        carOperationModel.setTraySeveral(ewbsListInfo.optString("traySeveral"));
                        carOperationModel.setListNumber(ewbsListInfo.optString("listNumber"));
                        //车位号
                        downloadStallNo = ewbsListInfo.optString("carportNo");
                        //开启本地事务
                        PDAApplication.database.beginTransaction();
                        // Running totals over all waybills, plus the count of already scanned
                        // hewbs across the list.
                        double dbweight = 0;
                        double dbVol = 0;
                        int hasScanTotal = 0;
                        try {
                            // Existing rows of operation type 0 are deleted first, so downloading
                            // again replaces the list's rows instead of duplicating them.
                            CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 0);
                            for (int i = 0; i < ewbsListInfo.optJSONArray("ewbInfo").length(); i++) {
                                JSONObject ewbInfo = (JSONObject) ewbsListInfo.getJSONArray("ewbInfo").get(i);
                                carOperationModel.setEwbNo(ewbInfo.optString("ewbNo"));//运单号
                                carOperationModel.setWillCargo(-1);//是否装货
                                carOperationModel.setCustomerVipFlag(ewbInfo.optInt("customerVipFlag"));//VIP标志位
                                carOperationModel.setRetainedGoods(ewbInfo.optInt("retainedGoods"));//是否留仓
                                carOperationModel.setMainWeight(ewbInfo.optString("mainWeight"));//计费重量kg
                                carOperationModel.setSonWeight(ewbInfo.optString("sonWeight"));//异形件重量kg
                                carOperationModel.setMainVol(ewbInfo.optString("mainVol"));//主运单总体积m3
                                carOperationModel.setSonVol(ewbInfo.optString("sonVol"));//异形件总体积m3
                                carOperationModel.setPiece(ewbInfo.optInt("piece"));//总件数
                                carOperationModel.setEwbDate(ewbInfo.optString("ewbDate"));//开单时间 yyyy-MM-dd
                                carOperationModel.setSendSiteName(ewbInfo.optString("sendSiteName"));//发件网点
                                carOperationModel.setSendSiteCode(ewbInfo.optString("sendSiteCode"));//发件网点code
                                carOperationModel.setDispatchSiteName(ewbInfo.optString("dispatchSiteName"));//目的地名称
                                carOperationModel.setDispatchSiteCode(ewbInfo.optString("dispatchSiteCode"));//目的地名称code
                                carOperationModel.setDisCenterSiteName(ewbInfo.optString("disCenterSiteName"));//配货中心名称
                                carOperationModel.setDisCenterSiteCode(ewbInfo.optString("disCenterSiteCode"));//配货中心名称code
                                carOperationModel.setOutStockPiece(ewbInfo.optInt("outStockPiece"));//已出仓件数
                                carOperationModel.setInConfirmTime(ewbInfo.optString("inConfirmTime"));//到件确认时间 yyyy-MM-dd HH:mm:ss
                                carOperationModel.setCalcWeight(ewbInfo.optString("calcWeight"));//计费重量 异形
                                carOperationModel.setServicesType(ewbInfo.optString("servicesType"));//产品类别
                                carOperationModel.setOutPiece(ewbInfo.optInt("outPiece"));//已出运件数
                                carOperationModel.setOutWeight(ewbInfo.optString("outWeight"));//已出运重量kg
                                carOperationModel.setOutVol(ewbInfo.optString("outVol"));//已出运体积m3
                                // Totals use the main weight and volume of each waybill. Weights
                                // "12.5" and "3" give 15.5, shown as "15.50". A value that is not
                                // a number throws NumberFormatException and rolls back the
                                // transaction.
                                dbweight += Double.valueOf(carOperationModel.getMainWeight());
                                dbVol += Double.valueOf(carOperationModel.getMainVol());
                                JSONArray jsonArray1 = ewbInfo.getJSONArray("hewbList");
                                String str = ewbInfo.getJSONArray("scanHewbList").toString();
                                //已扫描数量的时候，写入数据库时，将扫描状态已存在list中的，设置为已扫描状态
                                hasScanTotal += ewbInfo.getJSONArray("scanHewbList").length();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject hewbList = (JSONObject) jsonArray1.get(j);
                                    // Each hewb is written as one row, so a waybill with an empty
                                    // hewbList adds no rows but still counts toward the totals.
                                    // With scanned text ["A12"], hewb "A1" gets status 0 and "A12"
                                    // gets 1.
                                    carOperationModel.setHewbNo(hewbList.optString("HEWB_NO"));
                                    //如果存在已扫描中，则直接变更已扫描状态
                                    if (!hewbList.optString("HEWB_NO").isEmpty() && str.contains(JSONObject.quote(hewbList.optString("HEWB_NO")))) {
                                        // A hewb counts as scanned when its number appears as a
                                        // whole quoted value in the scanned list's JSON text.
                                        carOperationModel.setUploadStatus(1);
                                    } else {
                                        carOperationModel.setUploadStatus(0);
                                    }
                                    // Inserts the current state of the shared model for this hewb.
                                    CarOperationDB.insertData(carOperationModel);
                                }
                            }

                            // Marks the transaction for commit only after every waybill and hewb
                            // was written without an exception.
                            PDAApplication.database.setTransactionSuccessful();
                        } finally {
                            PDAApplication.database.endTransaction();
                        }
                        // In receipt mode a list with zero scanned hewbs is refused. Its rows are
                        // already committed, but the download flag stays false and the hint blocks
                        // confirm.
                        if (isReceipt && hasScanTotal == 0) {
                            receiptHint = "该交接单未做装车扫描，请先进行装车扫描";
                            MyDialog.showDialogDiyMessage("该交接单未做装车扫描，请先进行装车扫描", "确定", ProvisionStartLoadingActivity.this, 0);
                            pbDataDispose.setVisibility(View.GONE);
                            return;
                        }
                        // Set only here, after the rows are stored and every refusal branch has
                        // passed.
                        isDownloadEwbsList = true;
                        // Weight is shown with two decimals and volume with four. For example,
                        // 15.5 and 0.35 show as "15.50/0.3500".
                        tvWeightVol.setText(String.format("%.2f", dbweight) + "/" + String.format("%.4f", dbVol));
                    } else {

                        // Fields from an earlier download stay in place, but the flag set false
                        // above keeps plate upload and confirm blocked.
                        MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionStartLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                    // Shown when the reply parses with status true, unless an earlier branch has
                    // already returned.
                    if (status && isTemporary) {
                        // Type 2 makes dialogOnclick open the loading screen directly.
                        MyDialog.showDialogDiyMessage("已更新最新数据,即将跳转至装车页面", "确定", ProvisionStartLoadingActivity.this, 2);
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Parse and number errors leave isDownloadEwbsList false, and any open
                    // transaction has already been rolled back.
                    Log.e("ProvisionStartLoadingActivity.queryTaskByewbsList" + e.toString());
                    MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionStartLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                } finally {
                    // Runs for every path in the try block, including the early returns, so the
                    // progress bar does not stay visible.
                    pbDataDispose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only a received reply resets the download flag, so after a network failure the
                // state of the previous download stays in force.
                MySound.getMySound(ProvisionStartLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionStartLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionStartLoadingActivity.this, "服务器或网络错误，请联系管理员");
                pbDataDispose.setVisibility(View.GONE);
            }
        });
    }
}
