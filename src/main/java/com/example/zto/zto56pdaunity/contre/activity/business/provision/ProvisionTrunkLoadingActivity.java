/*
 * Drives trunk loading on a handheld scanner: a scanned or typed plate number is used to fetch the
 * candidate handover lists for that vehicle, the operator picks one in a dialog, and the chosen
 * list's tasks are downloaded into the local CarOperationDB before handing off to the real-time
 * loading screen. Plate lookup goes through downloadEwbsByCarCode, and falls back to
 * downloadEwbsByCarCodeOnStation when the server reports an unknown plate. The selection dialog
 * then routes either straight to queryTaskByewbsList or through uploadCarCode first. The
 * activity's fields, filled from the downloaded list, are the extras passed on when loading
 * starts. If the server reports no parking bay number, rtUploadStallNo registers one before the
 * hand-off.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealScanActivity;
import com.example.zto.zto56pdaunity.contre.adapter.TrunkLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.TrunkLoadingModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 干线装车
 */
public class ProvisionTrunkLoadingActivity extends BaseActivity {
    /**
     * Plate input; a scan result is written here as well as typed entry, and the query button
     * reads it as the plate to look up.
     */
    @BindView(R.id.et_car_code)
    EditText etCarCode;
    @BindView(R.id.btn_query_by_car)
    Button btnQueryByCar;

    @BindView(R.id.right_title_button)
    TextView rightBtn;

    /**
     * Bound to the left title button, so this view shows the screen title and also acts as the
     * back button handled in onClick.
     */
    @BindView(R.id.left_title_button)
    TextView titleText;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.pb_data_dispose)
    ProgressBar pbDataDispose;

    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    /**
     * Holds the handover list number currently chosen; the confirm button, the bay upload and the
     * seal-scan jump all read the list number from this text rather than from a field.
     */
    @BindView(R.id.tv_ewbs_list)
    TextView tvEwbsList;
    /**
     * Shows the summed main weight and main volume of the downloaded list as "weight/volume",
     * written after a successful download.
     */
    @BindView(R.id.tv_weight_vol)
    TextView tvWeightVol;

    /**
     * Destination site code and name, copied from the downloaded list and forwarded to the
     * real-time loading screen.
     */
    private String nextSiteCode;
    private String nextSiteName;
    /**
     * Storehouse area and same-list-site values from the download, forwarded unchanged as extras.
     */
    private String storehouseAreaName;
    private String sameEwbListSite;
    /**
     * Vehicle number taken from the downloaded list's carNo, not from the scanned plate text.
     */
    private String carNum;
    /**
     * Capacity figures come from optDouble on the download; org.json returns NaN when the key is
     * missing or not numeric, so these can be NaN rather than zero.
     */
    private double ratedWeight;//额定载重
    /**
     * Reset to 0 on each successful download and forwarded as is.
     */
    private double stoppingWeight;//停靠超重
    private double ratedVol;//额定载量
    /**
     * Plate remembered when the server asks whether to change the list's dispatch type, so the
     * yes/no dialog callbacks can repeat the lookup with the same plate.
     */
    private String dialogCarCode;//车牌号

    /**
     * Starts as null and is set from the download's carportNo, which optString turns into "" when
     * absent; only an empty string triggers the bay-number prompt, and a successful download
     * always sets it first.
     */
    private String downloadStallNo;//下载的车位号

    /**
     * Rows shown in the list-selection dialog; cleared before each plate lookup and refilled from
     * the response, and the dialog's adapter and click handlers work on this same list.
     */
    private ArrayList<TrunkLoadingModel> ewbsModelList = new ArrayList<>();

    /**
     * Gate for the confirm button: cleared at the start of every list download and set only after
     * a type-2 list is stored in the database, so a failed or rejected download blocks loading.
     */
    private boolean isDownloadEwbsList = false;

    /**
     * Bay-number dialog kept as a field so the upload response can dismiss it once the server
     * accepts the number.
     */
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision_trunk_loading);
        // Binding must run after setContentView so the annotated views exist before initTitle
        // touches them.
        ButterKnife.bind(this);
        initTitle();

    }

    public void initTitle() {
        titleText.setText("干线装车");
        //右上角按钮隐藏
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler serves the query button, the confirm button and the back button; the view id
     * picks the branch.
     */
    @OnClick({ R.id.btn_query_by_car, R.id.btn_confirm, R.id.left_title_button })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                //返回
                finish();
                break;
            case R.id.btn_query_by_car://车牌下载
                // The plate is validated inside downloadEwbsByCarCode, so an empty or malformed
                // entry only gives a warning.
                downloadEwbsByCarCode(etCarCode.getText().toString());
                break;
            case R.id.btn_confirm://开始装车
                // Refuses to start loading until queryTaskByewbsList has stored a list, using the
                // shared warning pattern of sound 1, a 500 vibration and a toast.
                if (!isDownloadEwbsList) {//如果没有下载交接单
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(this, "请先下载交接单");
                    return;
                }
                // A downloaded list with no bay number asks for one first; that dialog's upload
                // does the hand-off itself.
                if ("".equals(downloadStallNo)) {
                    //第一次进入实时装车需要输入车位号
                    initDialog();
                    return;
                }
                // Hand-off to real-time loading with the values stored by the last download;
                // isReceipt false is passed every time from this screen, and this activity
                // finishes so back does not return here.
                Intent intent = new Intent(ProvisionTrunkLoadingActivity.this, ProvisionRealTimeLoadingActivity.class);
                intent.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("nextSiteName", nextSiteName);
                intent.putExtra("storehouseAreaName", storehouseAreaName);
                intent.putExtra("sameEwbListSite", sameEwbListSite);
                intent.putExtra("carNum", carNum);
                intent.putExtra("isReceipt", false);
                intent.putExtra("ratedWeight", ratedWeight);
                intent.putExtra("stoppingWeight", stoppingWeight);
                intent.putExtra("ratedVol", ratedVol);
                intent.putExtra("stallNo", downloadStallNo);
                startActivity(intent);
                finish();
            default:
                break;
        }
    }

    /**
     * A hardware scan is treated as a plate: it fills the input and starts the same lookup as the
     * query button.
     */
    @Override
    public void onScan(String result) {
        super.onScan(result);
        etCarCode.setText(result);
        downloadEwbsByCarCode(result);
    }

    /**
     * Answers the confirm buttons of dialogs raised with a judge code: 1 comes from the
     * no-cargo/empty list case in queryTaskByewbsList, 2 from the dispatch-type question in
     * downloadEwbsByCarCodeOnStation; code 0 dialogs need no action.
     */
    @Override
    public void dialogOnclick(int judgeIsDialogOnclick) {
        super.dialogOnclick(judgeIsDialogOnclick);
        switch (judgeIsDialogOnclick) {
            case 1:
                // A list with no goods skips loading and goes straight to seal scanning, carrying
                // the list number shown in tvEwbsList.
                Intent intent = new Intent(ProvisionTrunkLoadingActivity.this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case 2:
                //二派件更改为一派
                downloadEwbsByCarCodeOnStation(dialogCarCode, 1);
                break;
        }
    }

    /**
     * Only the dispatch-type question (code 2) reacts to cancel; saying no repeats the lookup with
     * ewbsType 2, so either answer still downloads the lists.
     */
    @Override
    public void dialogCancel(int judgeIfDialogCancel) {
        super.dialogCancel(judgeIfDialogCancel);
        switch (judgeIfDialogCancel) {
            case 2:
                //不更改为一派
                downloadEwbsByCarCodeOnStation(dialogCarCode, 2);
                break;
        }
    }

    /**
     * 作用: 第一次进入实时装车需要输入车位号
     */
    private void initDialog() {

        // Reuses a shared input-dialog layout and changes its title, so the field id says forklift
        // though it holds the bay number.
        @SuppressLint("InflateParams") View view = View.inflate(ProvisionTrunkLoadingActivity.this, R.layout.dialog_centre_mobile_work, null);
        EditText etForkliftNo = (EditText) view.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btnConfirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(ProvisionTrunkLoadingActivity.this, 0, 0, view, R.style.DialogTheme);
        // Not cancelable, so the dialog closes only through its own buttons or a successful
        // upload.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 关闭dialog
                cargoTimeDialog.dismiss();
            }
        });
        // 上传按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Blank input is refused before any parsing.
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    return;
                } else if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    return;
                }
                // Pads the number to three digits, for example "7" becomes "007" and "42" becomes
                // "042"; the leading zero in "007" typed by hand is dropped by parseInt and then
                // restored.
                String stallNo = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                // The dialog stays open until the server accepts the number; a rejection leaves it
                // up for another try.
                rtUploadStallNo(stallNo);
            }
        });
    }

    /**
     * 作用: rt-上传车位号
     */
    private void rtUploadStallNo(final String stallNo) {
        // Request built the same way as every call here: the JSON payload in "param", an MD5
        // digest of the payload text plus the shared key, Base64-encoded and trimmed, in
        // "data_digest", and the operation name in "service_code".
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray ewbsListNo = new JSONArray();
            jsonObject.put("carportNo", stallNo);//车位号
            // Only the list number currently shown in tvEwbsList is registered, wrapped in a
            // one-element array.
            ewbsListNo.put(tvEwbsList.getText().toString().trim());//交接单号
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("status", 23);
            // The digest must be built from exactly the string placed in "param"; both come from
            // the same jsonObject.toString() call, so any field added after this line would be
            // sent but not signed.
            String signSource = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            params.put("service_code", "UPLOAD_CARPORT_NO");//服务代码
        } catch (Exception e) {
            Log.e("ProvisionTrunkLoadingActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }
        // Response callbacks touch views directly, so OkhttpUtil is expected to deliver them where
        // UI calls are allowed.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException when "status" is missing, which falls to the
                    // parse-error toast below.
                    if (jsonObject.getBoolean("status")) {
                        // Dismissed only on success, so a rejected bay number can be corrected in
                        // the same dialog.
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(ProvisionTrunkLoadingActivity.this, ProvisionRealTimeLoadingActivity.class);
                        intent.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                        intent.putExtra("nextSiteCode", nextSiteCode);
                        intent.putExtra("nextSiteName", nextSiteName);
                        intent.putExtra("storehouseAreaName", storehouseAreaName);
                        intent.putExtra("sameEwbListSite", sameEwbListSite);
                        intent.putExtra("carNum", carNum);
                        intent.putExtra("isReceipt", false);
                        intent.putExtra("ratedWeight", ratedWeight);
                        intent.putExtra("stoppingWeight", stoppingWeight);
                        intent.putExtra("ratedVol", ratedVol);
                        // Same extras as the direct path in onClick, except the bay number is the
                        // one just uploaded, because downloadStallNo was empty.
                        intent.putExtra("stallNo", stallNo);
                        startActivity(intent);
                        finish();

                    } else {
                        // getString throws when "errMessage" is absent, sending a bare failure to
                        // the parse-error branch instead.
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionTrunkLoadingActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 作用: 显示交接单号对话框
     */
    public void ewbsDialogShow(final String carCode) {
        //加载dialog布局 和对话框theme
        @SuppressLint("InflateParams") View dialog = View.inflate(ProvisionTrunkLoadingActivity.this, R.layout.dialog_centre_trunk_loading, null);
        // show() is called before setContentView, so the custom layout replaces the content of a
        // dialog that already exists; the dialog can't be dismissed by a tap outside or by back.
        final AlertDialog alert = new AlertDialog.Builder(ProvisionTrunkLoadingActivity.this, R.style.MyDialog).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
        // Width is then forced to 90% of the screen, e.g. 972 px on a 1080 px wide display, with
        // height wrapping the content.
        alert.setContentView(dialog);
        //获取对话框的窗体
        Window dialogWindow = alert.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为屏幕宽度的90%
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        ListView lvTrunkEwbs = (ListView) dialog.findViewById(R.id.lv_trunk_ewbs);
        // The adapter shares ewbsModelList, so changing a row's select status and calling
        // notifyDataSetChanged redraws the marks.
        final TrunkLoadingAdapter trunkLoadingAdapter = new TrunkLoadingAdapter(ewbsModelList, ProvisionTrunkLoadingActivity.this);
        lvTrunkEwbs.setAdapter(trunkLoadingAdapter);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        // Single choice: every row is cleared to 0 and the tapped one set to 1, so at most one row
        // has status 1 when confirm is pressed.
        lvTrunkEwbs.setOnItemClickListener((parent, view, position, id) -> {
            for (TrunkLoadingModel trunkLoadingModel : ewbsModelList) {
                trunkLoadingModel.setItemIsSelectStatus(0);
            }
            ewbsModelList.get(position).setItemIsSelectStatus(1);
            trunkLoadingAdapter.notifyDataSetChanged();
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        // Confirm acts on the first row with status 1 and then stops; i only records whether any
        // row was selected.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = 0;
                for (TrunkLoadingModel trunkLoadingModel : ewbsModelList) {
                    if (trunkLoadingModel.getItemIsSelectStatus() == 1) {
                        //如果选中交接单
                        i = i + 1;
                        // Rows whose truck line is the distribution-to-outlet label, which the
                        // lookups also assign when the server sends none, skip plate verification
                        // and download the list at once.
                        if ("分拨发网点".equals(trunkLoadingModel.getTruckLine())) {
                            tvEwbsList.setText(trunkLoadingModel.getEwbsListNo());
                            queryTaskByewbsList(trunkLoadingModel.getEwbsListNo());
                            alert.dismiss();
                        } else if ("".equals(trunkLoadingModel.getOperationNumbers())) {
                            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "" + trunkLoadingModel.getEwbsListNo());
                            uploadCarCode(carCode, trunkLoadingModel.getEwbsListNo());
                            btnConfirm.requestFocus();
                            alert.dismiss();
                        } else if (Arrays.asList(trunkLoadingModel.getOperationNumbers().split(",")).contains(PrefTool.getString(ProvisionTrunkLoadingActivity.this, "employee_no", ""))) {
                            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "" + trunkLoadingModel.getEwbsListNo());
                            uploadCarCode(carCode, trunkLoadingModel.getEwbsListNo());
                            btnConfirm.requestFocus();
                            alert.dismiss();
                        } else {
                            //若交接单已分配
                            String[] strings = trunkLoadingModel.getOperationNumbers().split(",");
                            StringBuffer str = new StringBuffer();
                            for (String string : strings) {
                                str.append(PdaEmployeeDB.selectBayContreEmployeeName(string) + ",");
                            }
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            // The substring drops the trailing comma added after the last name,
                            // e.g. "Zhang,Li," becomes "Zhang,Li".
                            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "该任务已分配至" + str.substring(0, str.length() - 1) + "装车，请联系后勤或改装其他车辆");
                        }
                        break;
                    }
                }
                // No row had status 1, so nothing was done and the operator is asked to select
                // one.
                if (i == 0) {
                    //如果未选中交接单
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "请选中您要操作的交接单");
                }
            }
        });
    }

    /**
     * 作用: 按交接单号下载装车任务
     */
    private void queryTaskByewbsList(final String ewbsListNo) {
        // Cleared before any check, so a rejected or failed download leaves the confirm button
        // blocked, not pointing at an earlier list.
        isDownloadEwbsList = false;
        // Both list selection and plate verification come through here, so the list number format
        // is checked once more.
        if (!RegexTool.isEwbsListNo(ewbsListNo)) {
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的交接单号");
            return;
        }
        // A record for this list with the value 3 in local real-time storage means work is already
        // saved or pending upload, so downloading again is refused with a code-0 dialog.
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 3) != null) {
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传", "确定", ProvisionTrunkLoadingActivity.this, 0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);//下载类型
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "employee_code", ""));
            String signSource = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");//服务代码
        } catch (Exception e) {
            Log.e("ProvisionTrunkLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        pbDataDispose.setVisibility(View.VISIBLE);
        // This download uses a separately configured client with all three settings at 40000,
        // unlike the default instance used by the other requests.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
                pbDataDispose.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String result) {
                // Earlier stored tasks of operation type 0 for this list are deleted as soon as
                // any response arrives, before status is checked, so a failed reply also leaves no
                // old rows.
                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 0);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        //取date数组中的第一个交接单
                        JSONObject date = jsonObject.getJSONArray("date").getJSONObject(0);
                        CarOperationModel carOperationModel = new CarOperationModel();
                        carOperationModel.setEwbsListNo(date.optString("ewbsListNo"));
                        //交接单类型
                        int ewbsListType = date.optInt("ewbsListType");
                        // The list type chooses the path: 1 is refused, 2 is loaded, any other
                        // nonzero value goes to seal scanning, and 0 is reported as a failed
                        // download.
                        if (ewbsListType == 1) {//如果是预配交接单
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作", "确定", ProvisionTrunkLoadingActivity.this, 0);
                            pbDataDispose.setVisibility(View.GONE);
                        } else if (ewbsListType == 2) {
                            // Type 2 is the only path that stores tasks and sets
                            // isDownloadEwbsList.
                            carOperationModel.setEwbsListType(ewbsListType);
                            //车次状态 非0表示已发车
                            if (date.optInt("ewbListStatus") != 0) {
                                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务", "确定", ProvisionTrunkLoadingActivity.this, 0);
                                pbDataDispose.setVisibility(View.GONE);
                                return;
                            }
                            carOperationModel.setEwbListStatus(date.optInt("ewbListStatus"));
                            carOperationModel.setSiteName(date.optString("siteName"));
                            carOperationModel.setSiteCode(date.optString("siteCode"));
                            carOperationModel.setNextSiteName(date.optString("nextSiteName"));
                            carOperationModel.setNextSiteCode(date.optString("nextSiteCode"));
                            // These fields become the extras for real-time loading, so they are
                            // only replaced once the list has passed the type and departure
                            // checks.
                            nextSiteName = carOperationModel.getNextSiteName();
                            nextSiteCode = carOperationModel.getNextSiteCode();
                            storehouseAreaName = date.optString("storehouseAreaName");
                            sameEwbListSite = date.optString("sameEwbListSite", "");
                            carOperationModel.setRatedWeight(date.optString("ratedWeight"));
                            // The model keeps the raw text while the field keeps the parsed
                            // number, NaN if absent.
                            ratedWeight = date.optDouble("ratedWeight");
                            stoppingWeight = 0;
                            carOperationModel.setCarNo(date.optString("carNo"));
                            carNum = carOperationModel.getCarNo();
                            carOperationModel.setRatedVol(date.optString("ratedVol"));
                            ratedVol = date.optDouble("ratedVol");
                            carOperationModel.setOperationType(0);
                            tvNextSiteName.setText(carOperationModel.getNextSiteName());
                            carOperationModel.setTraySeveral(date.optString("traySeveral"));
                            carOperationModel.setListNumber(date.optString("listNumber"));
                            // May be "", which makes the confirm button ask for a bay number.
                            downloadStallNo = date.optString("carportNo");
                            // All task rows for the list are written in one transaction: a
                            // JSONException part way through, such as a waybill without
                            // "hewbList", leaves the transaction unmarked so endTransaction rolls
                            // back every insert.
                            PDAApplication.database.beginTransaction();
                            double totalWeight = 0;
                            double totalVol = 0;
                            try {
                            // One model object is reused for every row; list-level values set
                            // above stay in place and each waybill overwrites its own fields
                            // before its parcels are inserted, so CarOperationDB.insertData must
                            // store values, not hold the object.
                            for (int j = 0; j < date.optJSONArray("ewbInfo").length(); j++) {
                                JSONObject ewbInfo = (JSONObject) date.getJSONArray("ewbInfo").get(j);
                                carOperationModel.setEwbNo(ewbInfo.optString("ewbNo"));
                                // Each waybill row starts with the value -1 for willCargo.
                                carOperationModel.setWillCargo(-1);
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
                                // Totals use mainWeight and mainVol only, with 0 for missing
                                // values; e.g. weights 12.5 and 7.25 and volumes 0.1 and 0.05
                                // display as "19.75/0.1500".
                                totalWeight = totalWeight + ewbInfo.optDouble("mainWeight", 0);
                                totalVol = totalVol + ewbInfo.optDouble("mainVol", 0);
                                // One row is inserted per parcel entry in hewbList, so a waybill
                                // with an empty hewbList adds nothing to the table and only counts
                                // toward the totals.
                                JSONArray hewbNos = ewbInfo.getJSONArray("hewbList");
                                // Parcels already scanned are detected by searching this array's
                                // JSON text.
                                String uploadHewbList = ewbInfo.getJSONArray("scanHewbList").toString();
                                for (int i = 0; i < hewbNos.length(); i++) {
                                    JSONObject hewbNoCert = (JSONObject) hewbNos.get(i);
                                    carOperationModel.setHewbNo(hewbNoCert.optString("HEWB_NO"));
                                    // Matching the quoted number avoids partial hits: "123" is
                                    // searched as "\"123\"", which does not occur in the text of
                                    // ["1234"]; an empty HEWB_NO is never marked uploaded.
                                    if (!"".equals(hewbNoCert.optString("HEWB_NO")) && uploadHewbList.contains(JSONObject.quote(hewbNoCert.optString("HEWB_NO")))) {
                                        carOperationModel.setUploadStatus(1);
                                    } else {
                                        carOperationModel.setUploadStatus(0);
                                    }
                                    // Each insert takes the model's current state, the waybill
                                    // fields plus this parcel's number and upload status.
                                    CarOperationDB.insertData(carOperationModel);
                                }
                            }
                                // Reached only when every waybill and parcel parsed, so the commit
                                // covers the whole list or nothing.
                                PDAApplication.database.setTransactionSuccessful();
                            } finally {
                                PDAApplication.database.endTransaction();
                            }
                            // Set after the transaction closes, so confirm is allowed only once
                            // the rows are committed.
                            isDownloadEwbsList = true;
                            tvWeightVol.setText(String.format("%.2f", totalWeight) + "/" + String.format("%.4f", totalVol));
                        } else if (ewbsListType != 0) {
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面", "确定", ProvisionTrunkLoadingActivity.this, 1);
                            pbDataDispose.setVisibility(View.GONE);
                        } else {
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("下载失败", "确定", ProvisionTrunkLoadingActivity.this, 0);
                        }
                    } else {
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionTrunkLoadingActivity.queryTaskByewbsList" + e.toString());
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                } finally {
                    // Runs on every outcome inside onResponse, including the early return for a
                    // departed trip.
                    pbDataDispose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 作用: 通过车牌号下载交接单
     */
    private void downloadEwbsByCarCode(String carCode) {
        // The plate format is checked locally before any request, so an invalid code never reaches
        // the server.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", carCode);//车牌号
            // The lookup is scoped to the site saved in preferences; an empty string is sent if
            // none was saved.
            jsonObject.put("siteId", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "siteId", ""));
            String signSource = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            params.put("service_code", "QUERY_ARTERY_TRUCK_LOADING");//服务代码
        } catch (Exception e) {
            Log.e("ProvisionTrunkLoadingActivity.downloadEwbsByCarCode" + e.toString());
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "QUERY_ARTERY_TRUCK_LOADING参数异常,请联系管理员");
            return;
        }
        // Emptied before the request so the dialog shows only this response's lists; a failed
        // request leaves the list empty.
        ewbsModelList.clear();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // A successful status with no "date" array is treated as an error and
                        // shows the server message.
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                TrunkLoadingModel trunkLoadingModel = new TrunkLoadingModel();
                                trunkLoadingModel.setEwbsListNo(jsonObject1.optString("ewbsListNo"));
                                trunkLoadingModel.setNextSiteId(jsonObject1.optLong("nextSiteId"));
                                trunkLoadingModel.setOperationNumbers(jsonObject1.optString("operationNumbers"));
                                trunkLoadingModel.setStorehouseArea(jsonObject1.optString("storehouseArea"));
                                trunkLoadingModel.setTruckLine(jsonObject1.optString("truckLine"));
                                // optString gives "" for a missing truck line, and "" is replaced
                                // with the distribution-to-outlet label, which lets those rows
                                // skip plate verification in the dialog.
                                if (trunkLoadingModel.getTruckLine().equals("")) {
                                    trunkLoadingModel.setTruckLine("分拨发网点");
                                }
                                ewbsModelList.add(trunkLoadingModel);
                            }
                            // The dialog opens even when the array is empty, in which case confirm
                            // can only report that nothing is selected.
                            ewbsDialogShow(carCode);
                        } else {
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                        }
                    } else {
                        // An unknown plate is not final: this exact server message switches to the
                        // station lookup with code 0, which builds the list data by plate and
                        // employee instead.
                        if ("该车牌号不存在，请先维护该车牌号".equals(jsonObject.optString("errMessage", ""))) {
                            //若该车牌号不存在
                            downloadEwbsByCarCodeOnStation(carCode, 0);
                            return;
                        }
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionTrunkLoadingActivity.downloadEwbsByCarCode" + e.toString());
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "车牌条形码" + result + "异常" + e);
                }
            }
        });
    }


    /**
     * 主动获取交接单信息
     * <p>
     * 作用: 通过车牌号下载交接单
     */
    private void downloadEwbsByCarCodeOnStation(String carCode, int judgeIsChangeDeliverTask) {
        // Code 0 is the first attempt; 1 and 2 are the yes and no answers to the dispatch-type
        // question, sent back as ewbsType.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", carCode);//车牌号
            jsonObject.put("siteId", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "siteId", ""));
            // Unlike the plain plate lookup, this one also sends the employee number from
            // preferences.
            jsonObject.put("employeeNo", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "employee_no", ""));
            // ewbsType is left out on the first attempt, so the server can ask the question
            // instead of applying an answer.
            if (judgeIsChangeDeliverTask != 0) {
                jsonObject.put("ewbsType", judgeIsChangeDeliverTask);
            }
            String signSource = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            //服务代码
            params.put("service_code", "QYERY_MAKE_EWBSlISTNO_INFO");
        } catch (Exception e) {
            Log.e("ProvisionTrunkLoadingActivity.downloadEwbsByCarCodeOnStation" + e.toString());
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "QYERY_MAKE_EWBSlISTNO_INFO参数异常,请联系管理员");
            return;
        }
        // Clears the list again, which also drops anything left by a failed plain lookup before
        // this fallback.
        ewbsModelList.clear();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                TrunkLoadingModel trunkLoadingModel = new TrunkLoadingModel();
                                trunkLoadingModel.setEwbsListNo(jsonObject1.optString("ewbsListNo"));
                                trunkLoadingModel.setNextSiteId(jsonObject1.optLong("nextSiteId"));
                                // Explicit defaults: a missing operator list becomes "", which the
                                // dialog treats as open to any operator.
                                trunkLoadingModel.setOperationNumbers(jsonObject1.optString("operationNumbers", ""));
                                trunkLoadingModel.setStorehouseArea(jsonObject1.optString("storehouseArea", ""));
                                // The label is the default both when the key is missing and,
                                // through the check below, when it is present but empty.
                                trunkLoadingModel.setTruckLine(jsonObject1.optString("truckLine", "分拨发网点"));
                                if (trunkLoadingModel.getTruckLine().equals("")) {
                                    trunkLoadingModel.setTruckLine("分拨发网点");
                                }
                                ewbsModelList.add(trunkLoadingModel);
                            }
                            ewbsDialogShow(carCode);
                        } else {
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                        }
                    } else {
                        // This exact server message is a question, not a failure: the plate is
                        // kept and a two-button dialog with code 2 is shown, whose answers call
                        // back here with 1 or 2.
                        if ("是否将二派交接单更改成一派".equals(jsonObject.optString("errMessage", ""))) {
                            dialogCarCode = carCode;
                            MyDialog.showDialogDiyTwoMessage("是否将二派交接单更改成一派", "是", "否", ProvisionTrunkLoadingActivity.this, 2);
                            return;
                        }
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionTrunkLoadingActivity.downloadEwbsByCarCodeOnStation" + e.toString());
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "车牌条形码" + result + "异常" + e);
                }
            }
        });
    }

    /**
     * 作用: 上传车牌号
     */
    private void uploadCarCode(String carCode, String ewbsListNo) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // The plate is sent with the chosen list number so the server can confirm they belong
            // together before any task download.
            jsonObject.put("barCode", carCode);
            jsonObject.put("createBy", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "user_id", ""));
            // Creator and time come from the saved user id and the device clock.
            jsonObject.put("createtime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteCode", PrefTool.getString(ProvisionTrunkLoadingActivity.this, "siteCode", ""));
            // Sends a fixed state of 1.
            jsonObject.put("state", 1);
            JSONArray ewbsListNos = new JSONArray();
            ewbsListNos.put(ewbsListNo);
            jsonObject.put("ewbsListNo", ewbsListNos);
            String signSource = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            params.put("service_code", "QUERY_CARCODE_CHECK");//服务代码
        } catch (Exception e) {
            Log.e("ProvisionTrunkLoadingActivity.uploadCarCode" + e.toString());
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A passed check plays sound 0, the success tone, in contrast to the sound 1
                    // and vibration used for errors throughout.
                    if (jsonObject.getBoolean("status")) {
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "车牌验证成功");
                        // The list number is shown before the download because the later steps
                        // read it back from this view.
                        tvEwbsList.setText(ewbsListNo);
                        // Verification chains straight into the task download; the dialog was
                        // already dismissed when confirm was tapped, so a failed check only shows
                        // a toast.
                        queryTaskByewbsList(ewbsListNo);
                    } else {
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionTrunkLoadingActivity.uploadCarCode" + e.toString());
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionTrunkLoadingActivity.this, "车牌条形码" + result + "异常" + e);
                }
            }
        });
    }
}
