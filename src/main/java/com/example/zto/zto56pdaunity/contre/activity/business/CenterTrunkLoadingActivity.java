/*
 * Runs the trunk-loading screen. A scanned or typed vehicle plate is sent to the server to list
 * its handover sheets, and the user picks one in a dialog. The plate is then bound to that sheet,
 * and the sheet's task and waybills are downloaded into CarOperationDB before the screen hands off
 * to RealTimeLoadingActivity. Every server call builds a JSON param, a Base64-of-MD5 digest over
 * that param joined with Common.ztoKey, and a service_code, then posts them as a form through
 * OkhttpUtil and reacts in a callback. The chosen sheet number lives in tvEwbsList, and the fields
 * filled by handleEwbsListResponse are what the confirm button forwards. The confirm button needs
 * isDownloadEwbsList set by a completed download, and needs isReceiptIsUpload true, which only a
 * successful seal-code upload restores once a download has cleared it.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.TrunkLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;
import com.example.zto.zto56pdaunity.contre.model.TrunkLoadingModel;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides BaseActivity's onScan, dialogOnclick and dialogCancel so hardware scans and MyDialog
 * button presses come back here. The integer id passed to MyDialog picks the branch: 1, 2 and 3
 * have handlers, while id 0 matches no case, so those dialogs only inform.
 */
public class CenterTrunkLoadingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.tv_ewbs_list)
    TextView tvEwbsList;
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    @BindView(R.id.et_car_code)
    EditText etCarCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_query_by_car)
    Button btnQueryByCar;
    @BindView(R.id.et_trunk_num)
    EditText etTrunkNum;
    @BindView(R.id.tv_weight_vol)
    TextView tvWeightVol;
    @BindView(R.id.ll_is_trunk_receipt)
    LinearLayout llIsTrunkReceipt;
    @BindView(R.id.pb_data_dispose)
    ProgressBar pbDataDispose;

    /**
     * Destination of the downloaded sheet, copied from the model in handleEwbsListResponse and
     * forwarded as an extra to RealTimeLoadingActivity.
     */
    private String nextSiteName;
    private String nextSiteCode;
    /**
     * Taken with optString, so a missing key in the download gives an empty string rather than
     * null.
     */
    private String  storehouseAreaName;
    /**
     * Read with an explicit empty default, so it is "" when the server omits it.
     */
    private String sameEwbListSite;
    /**
     * Vehicle number from the sheet's carNo; it is also sent as carNo in the seal-code upload.
     */
    private String carNum;
    /**
     * Filled with optDouble without a default, which yields NaN when the server omits the key, and
     * that NaN is forwarded unchanged.
     */
    private double ratedWeight;
    /**
     * Reset to 0 on every successful download; nothing in this screen raises it before it is
     * forwarded.
     */
    private double stoppingWeight;
    private double ratedVol;
    /**
     * Parking-bay number (carportNo) from the download; an empty value makes the confirm button
     * open initDialog instead of leaving the screen.
     */
    private String downloadStallNo;
    /**
     * Kept as a field so the network callback in rtUploadStallNo can dismiss the bay-number dialog
     * after the server accepts it.
     */
    private CargoTimeDialog cargoTimeDialog;
    /***上传回单扫描文件封条码是否成功*/
    private boolean isReceiptIsUpload = true;
    /**
     * Shared list of candidate sheets: both plate queries clear and refill it, and
     * ewbsDialogShow's adapter and click handlers read and mark the same instance.
     */
    private ArrayList<TrunkLoadingModel> ewbsModelList = new ArrayList<>();
    /**
     * Remembers the plate that produced the one-dispatch question, so the dialog callbacks can
     * repeat the station query for the same vehicle.
     */
    private String dialogCarCode;
    /**
     * Set true only at the end of a successful handleEwbsListResponse and cleared whenever a
     * task-download response arrives, so confirm and seal upload work only on a fully loaded
     * sheet.
     */
    private boolean isDownloadEwbsList = false;
    //记录需要撤销的数据
    private List<RepealModel> repealModels = new ArrayList<>();
    /** 车线*/
    private String truckLine;
    /**
     * Read with default "0" when the server omits agingCarLine.
     */
    private String agingCarLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated views exist, and initTitle
        // must follow bind because it writes to titleText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_trunk_loading);
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        titleText.setText("干线装车");
        // INVISIBLE rather than GONE keeps the button's space, so the title layout does not shift.
        rightBtn.setVisibility(View.INVISIBLE);
        "1".equals(PrefTool.getString(this, "pda_is_receipt", "0"));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_title_button, R.id.btn_query_by_car, R.id.btn_confirm,R.id.btn_trunk_upload})
    public void onClick(View v) {
        // Dispatches the four buttons listed in @OnClick; any other id falls to the empty default.
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_query_by_car:
                // Queries with whatever is in the plate field; downloadEwbsByCarCode rejects it
                // with a toast if RegexTool.isCarCode fails.
                downloadEwbsByCarCode(etCarCode.getText().toString());
                break;
            case R.id.btn_trunk_upload:
                // The seal code is trimmed before the check, so a field holding only spaces counts
                // as empty.
                if ("".equals(etTrunkNum.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入文件封条码");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
                postTrunkNumUpload();
                break;
            case R.id.btn_confirm:
                // The receipt check runs before the download check; before any download
                // isReceiptIsUpload is still true, so the user sees the download message instead.
                if(!isReceiptIsUpload){//回单文件封条码尚未上传
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "回单扫描请上传文件封条码");
                    return;
                }
                if(!isDownloadEwbsList){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "请先下载交接单");
                    return;
                }
                //如果stallNo为空，就需要输入车位号
                if("".equals(downloadStallNo)){
                    initDialog();
                    return;
                }
                // Forwards the sheet number shown on screen plus the fields filled by
                // handleEwbsListResponse, and finishes so Back does not return to a screen whose
                // state was already handed on.
                Intent intent = new Intent(this, RealTimeLoadingActivity.class);
                intent.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                intent.putExtra("nextSiteCode",nextSiteCode);
                intent.putExtra("nextSiteName", nextSiteName);
                intent.putExtra("storehouseAreaName", storehouseAreaName);
                intent.putExtra("sameEwbListSite",sameEwbListSite);
                intent.putExtra("carNum", carNum);
                // This screen always launches the next step with isReceipt false.
                intent.putExtra("isReceipt", false);
                intent.putExtra("ratedWeight",ratedWeight);
                intent.putExtra("stoppingWeight",stoppingWeight);
                intent.putExtra("ratedVol",ratedVol);
                intent.putExtra("stallNo", downloadStallNo);
                intent.putExtra("truckLine",truckLine);
                intent.putExtra("agingCarLine",agingCarLine);
                startActivity(intent);
                finish();
                break;
            default:break;
        }
    }

    /**
     * Sends the seal code typed into etTrunkNum for the current sheet, but only after a completed
     * download.
     */
    private void postTrunkNumUpload() {
        if(!isDownloadEwbsList){
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请先加载交接单");
            return;
        }
        Map<String, String> map = new HashMap<>();
        String service_code = "UPLOAD_FOLDER_TRACK";
        try {
            JSONArray array = new JSONArray();
            // Builds one object per pending entry; entries whose installCount is not 0 are
            // skipped, so after a successful upload a repeat sends an empty array.
            for (RepealModel model: repealModels) {
                JSONObject jsonObject = new JSONObject();
                // The site and user ids are parsed with Long.valueOf from preferences (default
                // "0"); a non-numeric value throws and lands in the catch below, which aborts
                // before any request.
                jsonObject.put("siteId",Long.valueOf(PrefTool.getString(this, "siteId", "0")));
                jsonObject.put("ewbsListNo", model.getBillNum());
                jsonObject.put("userId",Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                jsonObject.put("barCode", etTrunkNum.getText().toString().trim());
                jsonObject.put("carNo", carNum);
                jsonObject.put("truckLine", truckLine);
                jsonObject.put("trackStatus", 2);
                if(model.getInstallCount() == 0){
                    array.put(jsonObject);
                }
            }
            String param = array.toString();
            // The digest input is the exact param string followed by Common.ztoKey; param and
            // digest must come from the same serialisation or they will not match.
            String paramt = array.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);

        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.postTrunkNumUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }

        // Uses the default OkhttpUtil instance, unlike the task and pre-plan calls, which pass
        // their own timeouts.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("status");
                    // On success every entry is marked 2 so it is not resent, and
                    // isReceiptIsUpload is restored so the confirm button passes its first check.
                    if (status) {
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, jsonObject.getString("errMessage"));
                        for (RepealModel model: repealModels) {
                            model.setInstallCount(2);
                        }
                        isReceiptIsUpload = true;
                    } else {
                        // A rejected upload leaves isReceiptIsUpload unchanged, so confirm stays
                        // blocked until a later upload succeeds.
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "上传文件封条码，解析异常" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        etCarCode.setText(barcode);
        downloadEwbsByCarCode(barcode);
    }

    @Override
    public void dialogOnclick(int what) {
        super.dialogOnclick(what);
        switch (what){
            // Id 1 comes from the no-goods/void sheet message in handleEwbsListResponse; the
            // seal-scan screen receives only the sheet number.
            case 1: // 确定按钮
                // 跳转封签发车页面
                Intent intent = new Intent(this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            // Id 2 is the one-dispatch question from downloadEwbsByCarCodeOnStation; "yes" repeats
            // that query with type 1.
            case 2:
                downloadEwbsByCarCodeOnStation(dialogCarCode,1);
                break;
            // Id 3 comes from the non-trunk sheet messages in handleEwbsListResponse.
            case 3:
                // 非干线交接单提示框点击后，关闭本页面
                finish();
                break;
        }
    }

    @Override
    public void dialogCancel(int what) {
        // Only id 2 has a cancel action: answering "no" repeats the station query with type 2.
        super.dialogCancel(what);
        switch (what){
            case 2:
                downloadEwbsByCarCodeOnStation(dialogCarCode,2);
                break;
        }

    }

    /**
     * 输入车位号
     */
    private void initDialog() {
        // Reuses the mobile-work dialog layout and retitles it for bay-number input; the dialog
        // cannot be dismissed by Back, only by its buttons.
        View carportView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        //车位号
        EditText etForkliftNo = carportView.findViewById(R.id.et_forklift_no);
        //标题
        TextView tvTitle = carportView.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        //确定按钮
        Button btnConfirm = carportView.findViewById(R.id.btn_forklift_confirm);
        //取消按钮
        Button btnCancel = carportView.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, carportView, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before both checks, so "  12 " is accepted as "12".
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    return;
                }
                // Rejects more than three characters, which matches the three-digit padding below.
                if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    return;
                }
                // Parses the text and left-pads it with zeros to three digits: "7" becomes "007"
                // and "42" becomes "042", while "123" stays as it is.
                String stallNo = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                rtUploadStallNo(stallNo);
            }
        });
    }

    /**
     * 修改车位号
     * @param stallNo 车位号
     */
    private void rtUploadStallNo(final String stallNo) {
        // Saves the bay number for the sheet shown in tvEwbsList and, once the server accepts it,
        // leaves for RealTimeLoadingActivity.
        Map<String, String> map = new HashMap<>();
        String service_code = "UPLOAD_CARPORT_NO";
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            object.put("carportNo",stallNo);
            // The sheet number is wrapped in a one-element JSON array, the shape the ewbsListNo
            // field takes in this call and in uploadCarCode.
            array.put(tvEwbsList.getText().toString().trim());
            object.put("ewbsListNo", array);
            object.put("status", 23);
            String param = object.toString();
            String paramt = object.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    // Only on success is the dialog dismissed; on a rejection or parse error it
                    // stays open so the user can correct the number and retry.
                    if (status) {
                        //取消 车位号输入
                        cargoTimeDialog.dismiss();
                        Intent intent1 = new Intent(CenterTrunkLoadingActivity.this, RealTimeLoadingActivity.class);
                        intent1.putExtra("ewbsList", tvEwbsList.getText().toString().trim());
                        intent1.putExtra("nextSiteCode",nextSiteCode);
                        intent1.putExtra("nextSiteName", nextSiteName);
                        intent1.putExtra("storehouseAreaName", storehouseAreaName);
                        intent1.putExtra("sameEwbListSite",sameEwbListSite);
                        intent1.putExtra("carNum", carNum);
                        intent1.putExtra("isReceipt", false);
                        intent1.putExtra("ratedWeight",ratedWeight);
                        intent1.putExtra("stoppingWeight",stoppingWeight);
                        intent1.putExtra("ratedVol",ratedVol);
                        // Unlike the direct path in onClick, this passes the padded number the
                        // user entered, not downloadStallNo.
                        intent1.putExtra("stallNo", stallNo);
                        intent1.putExtra("truckLine",truckLine);
                        intent1.putExtra("agingCarLine",agingCarLine);
                        startActivity(intent1);
                        finish();
                    } else {
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.getString("errMessage"));
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    //交接单号选择 dialog
    public void ewbsDialogShow(String carCode) {
        // Shows the sheets in ewbsModelList for single selection; confirming a selection either
        // binds the plate first or goes straight to the task download.
        View dialogView = View.inflate(CenterTrunkLoadingActivity.this, R.layout.dialog_centre_trunk_loading, null);
        final AlertDialog alert = new AlertDialog.Builder(CenterTrunkLoadingActivity.this, R.style.MyDialog).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);

        // setContentView is called after show() because an AlertDialog installs its own content
        // when it is first shown, which would replace a view set earlier; the window size is
        // adjusted afterwards for the same reason.
        alert.show();
        alert.setContentView(dialogView);
        Window window = alert.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the screen: on a 720-pixel-wide display the dialog is 648 pixels wide.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        final ListView lvTrunkEwbs = dialogView.findViewById(R.id.lv_trunk_ewbs);
        final TextView tvItemExtend = dialogView.findViewById(R.id.tv_item_extend);
        final TrunkLoadingAdapter adapter = new TrunkLoadingAdapter(ewbsModelList,CenterTrunkLoadingActivity.this);
        // Sizes the list from the measured height of row 0, so every row is assumed to be that
        // tall.
        if(ewbsModelList !=null){
            if(ewbsModelList.size()<=3){
                ViewGroup.LayoutParams params1 = lvTrunkEwbs.getLayoutParams();
                View item = adapter.getView(0,null,lvTrunkEwbs);
                item.measure(0,0);
                //这里是改变listView的高度,总高度=第一个item的高度*总条目数+分割线高度*总条目数
                params1.height = item.getMeasuredHeight() * ewbsModelList.size() + lvTrunkEwbs.getDividerHeight() * ewbsModelList.size();
                lvTrunkEwbs.setLayoutParams(params1);
            }else {
                ViewGroup.LayoutParams params1 = lvTrunkEwbs.getLayoutParams();
                View item = adapter.getView(0,null,lvTrunkEwbs);
                item.measure(0,0);
                //这里是改变listView的高度,总高度=第一个item的高度*3+分割线高度*3
                params1.height = item.getMeasuredHeight() * 3 + lvTrunkEwbs.getDividerHeight() * 3;
                lvTrunkEwbs.setLayoutParams(params1);
                tvItemExtend.setVisibility(View.VISIBLE);
            }
        }
        lvTrunkEwbs.setAdapter(adapter);
        final TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvItemExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding recomputes the height for all sheets in ewbsModelList, then hides the
                // control so it cannot be pressed again.
                ViewGroup.LayoutParams params1 = lvTrunkEwbs.getLayoutParams();
                View item = adapter.getView(0,null,lvTrunkEwbs);
                item.measure(0,0);
                //这里是改变listView的高度,总高度=第一个item的高度*总条目数+分割线高度*总条目数
                params1.height = item.getMeasuredHeight() * ewbsModelList.size() + lvTrunkEwbs.getDividerHeight() * ewbsModelList.size();
                lvTrunkEwbs.setLayoutParams(params1);
                tvItemExtend.setVisibility(View.GONE);
            }
        });
        // Single selection: every model is reset to 0 and only the tapped row is marked 1, then
        // the adapter redraws.
        lvTrunkEwbs.setOnItemClickListener((parent, view, position, id) -> {
            for (TrunkLoadingModel model :ewbsModelList) {
                model.setItemIsSelectStatus(0);
            }
            ewbsModelList.get(position).setItemIsSelectStatus(1);
            adapter.notifyDataSetChanged();
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the first model marked 1; the return after handling it means the "select
                // a sheet" message appears only when nothing is selected.
                for (TrunkLoadingModel model :ewbsModelList) {
                    if(model.getItemIsSelectStatus() == 1){
                        // This label is set by the two plate queries for sheets with no truckLine;
                        // such sheets skip plate binding and go straight to the task download.
                        if("分拨发网点".equals(model.getTruckLine())){
                            tvEwbsList.setText(model.getEwbsListNo());
                            queryTaskByewbsList(model.getEwbsListNo());
                            alert.dismiss();
                            return;
                        }
                        // An empty operation-number list means the sheet is not assigned to
                        // anyone, so the plate can be bound at once.
                        if("".equals(model.getOperationNumbers())){
                            ToastUtil.showToast(CenterTrunkLoadingActivity.this, ""+ model.getEwbsListNo());
                            uploadCarCode(carCode, model.getEwbsListNo());
                            btnConfirm.requestFocus();
                            alert.dismiss();
                        }else if(Arrays.asList(model.getOperationNumbers().split(",")).contains(
                                PrefTool.getString(CenterTrunkLoadingActivity.this,"employee_no","")
                        )){
                            ToastUtil.showToast(CenterTrunkLoadingActivity.this, ""+ model.getEwbsListNo());
                            uploadCarCode(carCode, model.getEwbsListNo());
                            btnConfirm.requestFocus();
                            alert.dismiss();
                        }else {
                            // Otherwise each assigned number is looked up in PdaEmployeeDB and the
                            // names are joined with commas; the substring drops the trailing
                            // comma, so "A,B," is shown as "A,B".
                            String[] operationNum = model.getOperationNumbers().split(",");
                            StringBuffer buffer = new StringBuffer();
                            for (String num: operationNum) {
                                buffer.append(PdaEmployeeDB.selectBayContreEmployeeName(num)+",");
                            }
                            MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterTrunkLoadingActivity.this, "该任务已分配至"
                                    + buffer.substring(0,buffer.length()-1)
                                    + "装车，请联系后勤或改装其他车辆");
                        }
                        return;
                    }
                }
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "请选中您要操作的交接单");
            }
        });
    }
    /**
     * 制作预配交接单
     */
    private void makingPreEwbsListNo(String ewbsListNo) {
        // Asks the server to build the pre-configured sheet, with 60-second timeouts; only when
        // that succeeds is the stock summary requested through LoadPresetInfo.
        Map<String, String> map = new HashMap<>();
        String service_code = "MAKING_PRE_EBS_LIST_NO";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            String param = jsonObject.toString();
            String paramt = jsonObject.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.makingPreEwbsListNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(60000, 60000, 60000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        // On success the toast shows the response's "date" field.
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("date"));
                        LoadPresetInfo(ewbsListNo);
                    } else {
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.makingPreEwbsListNo" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "制作预配交接单" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * Downloads the task for one sheet after local checks, then passes the response through a
     * permission check before handleEwbsListResponse stores it.
     */
    private void queryTaskByewbsList(String ewbsListNo) {
        //判断是否是交接单
        if (!RegexTool.isEwbsListNo(ewbsListNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,"请扫描或输入正确的交接单号");
            return;
        }
        //如果已有处理任务，则取消下载
        if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo,0) != null) {
            MyDialog.showDialogDiyMessage("该清单已有处理,请检查是否暂存或上传","确定", CenterTrunkLoadingActivity.this, 0);
            return;
        }
        //制作预配交接单
        makingPreEwbsListNo(ewbsListNo);

        Map<String, String> map = new HashMap<>();
        String service_code = "UPLOAD_PDA_TASK_DOWNLOAD";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            String param = jsonObject.toString();
            String paramt = jsonObject.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);

        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }

        // The progress bar is hidden on failure, at the start of onResponse and again in its
        // finally block, so every path clears it.
        pbDataDispose.setVisibility(View.VISIBLE);
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
                pbDataDispose.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                pbDataDispose.setVisibility(View.GONE);
                // Cleared before parsing, so an earlier sheet cannot be confirmed while this
                // response is being handled or after it fails.
                isDownloadEwbsList = false;
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    if (status) {

                        // Takes the first element of the "date" array; a missing or empty array
                        // gives null, and the server's message is shown instead.
                        JSONObject jsonObject = object.optJSONArray("date") == null ? null : (JSONObject) object.optJSONArray("date").opt(0);
                        if(jsonObject == null){
                            MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage(object.optString("errMessage"),"确定", CenterTrunkLoadingActivity.this, 0);
                            return;
                        }
                        //获取权限
                        String s = "loadSite";
                        if(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject.optString("nextSiteCode"))))
                            s = "loadArtery";
                        CheckUserLimitUtils.getInstance().getPostUserLimit(null,
                                s , CenterTrunkLoadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                            @Override
                            public void isFlag(boolean flag, String reason) {
                                // Allowed users get the full response parsed again by
                                // handleEwbsListResponse; an empty reason means the group-size
                                // rule failed, with the wording chosen by the same centre test,
                                // and any other reason is shown as a toast.
                                if (flag) {
                                    handleEwbsListResponse(response, ewbsListNo);
                                } else {
                                    if (reason.equals(""))
                                        MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject.optString("nextSiteCode"))) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", CenterTrunkLoadingActivity.this, 0);
                                    else
                                        ToastUtil.showToastAndSuond(CenterTrunkLoadingActivity.this, reason);
                                }
                            }
                        });
                    } else {
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.queryTaskByewbsList" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "交接单信息解析失败请联系管理员"+ e);
                }finally {
                    pbDataDispose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Parses the task response, applies the sheet-type, status, receipt and outsourcing rules, and
     * on success stores one row per sub-waybill and fills the fields that the confirm button
     * forwards.
     */
    private void handleEwbsListResponse(String response, String ewbsListNo) {
        try {
            JSONObject object = new JSONObject(response);
            boolean status = object.getBoolean("status");
            if (status) {
                /*1、先下载接单信息*/
                JSONArray array = object.optJSONArray("date");
                JSONObject jasonObject = (JSONObject) array.opt(0);
                CarOperationModel model = new CarOperationModel();
                model.setEwbsListNo(jasonObject.optString("ewbsListNo"));
                // Branches on ewbsListType: 1 is refused as a pre-configured sheet, 2 is loaded,
                // other non-zero values lead to the seal screen, and 0 (also what optInt returns
                // for a missing key) reports a download failure.
                int optInt1 = jasonObject.optInt("ewbsListType");
                if(optInt1 == 1 ){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("该交接单为预配交接单，当前无法操作","确定", this, 0);
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                }else if(optInt1 == 2){
                    model.setEwbsListType(optInt1);
                    int optInt = jasonObject.optInt("ewbListStatus");
                    // Any non-zero ewbListStatus means the vehicle has departed, so no task is
                    // built.
                    if(optInt != 0){
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        MyDialog.showDialogDiyMessage("该车次已经发车，请与单证人员核实，现无法建立任务","确定", this, 0);
                        pbDataDispose.setVisibility(View.GONE);
                        return;
                    }
                    model.setEwbListStatus(jasonObject.optInt("ewbListStatus"));
                    model.setSiteName(jasonObject.optString("siteName"));
                    model.setSiteCode(jasonObject.optString("siteCode"));
                    model.setNextSiteName(jasonObject.optString("nextSiteName"));
                    model.setNextSiteCode(jasonObject.optString("nextSiteCode"));
                    nextSiteName = model.getNextSiteName();
                    nextSiteCode = model.getNextSiteCode();
                    // With the receipt setting "1", the sheet is refused when the login site is
                    // named "集配站", or when the next site is not a centre or its name contains
                    // "集配站"; dialog id 3 then closes the screen.
                    if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
                        if ("集配站".equals(PrefTool.getString(this, "siteName", ""))) {//判断站点名称
                            MySound.getMySound(this).playSound(1);
                            MySound.getMySound(this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("非干线交接单，由装卸工在【实时装车】界面进行操作", "确定", CenterTrunkLoadingActivity.this, 3);
                            pbDataDispose.setVisibility(View.GONE);
                            return;
                        }
                        if (!(RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)))
                                && !nextSiteName.contains("集配站"))) {
                            MySound.getMySound(this).playSound(1);
                            MySound.getMySound(this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("非干线交接单，由装卸工在【实时装车】界面进行操作", "确定", CenterTrunkLoadingActivity.this, 3);
                            pbDataDispose.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // For outsourced users an empty operation type means no restriction; otherwise
                    // it must contain "装干线" for a centre destination or "装支线" for any other, and
                    // returning here leaves isDownloadEwbsList false.
                    if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
                        // 区别装支线和装干线
                        if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(model.getNextSiteCode()))) {
                            if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterTrunkLoadingActivity.this, "user_id", "")).equals("") &&
                                    !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterTrunkLoadingActivity.this, "user_id", "")).contains("装干线")) {
                                ToastUtil.showToastAndSuond(CenterTrunkLoadingActivity.this, "暂无权限，请联系管理员");
                                return;
                            }
                        } else {
                            if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterTrunkLoadingActivity.this, "user_id", "")).equals("") &&
                                    !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(CenterTrunkLoadingActivity.this, "user_id", "")).contains("装支线")) {
                                ToastUtil.showToastAndSuond(CenterTrunkLoadingActivity.this, "暂无权限，请联系管理员");
                                return;
                            }
                        }
                    }

                    storehouseAreaName = jasonObject.optString("storehouseAreaName");
                    sameEwbListSite = jasonObject.optString("sameEwbListSite","");
                    model.setRatedWeight(jasonObject.optString("ratedWeight"));
                    // Here the string form goes into the model and the numeric form into the
                    // field; optDouble gives NaN if the key is absent.
                    ratedWeight = jasonObject.optDouble("ratedWeight");
                    stoppingWeight = 0;
                    model.setCarNo(jasonObject.optString("carNo"));
                    carNum = model.getCarNo();
                    model.setRatedVol(jasonObject.optString("ratedVol"));
                    ratedVol = jasonObject.optDouble("ratedVol");
                    model.setOperationType(0);
                    tvNextSiteName.setText(model.getNextSiteName());
                    model.setTraySeveral(jasonObject.optString("traySeveral"));
                    model.setListNumber(jasonObject.optString("listNumber"));
                    // Empty when the server has no bay number, which later makes confirm ask for
                    // one.
                    downloadStallNo = jasonObject.optString("carportNo");
                    truckLine = jasonObject.optString("truckLine");
                    agingCarLine = jasonObject.optString("agingCarLine","0");
                    /*2、下载运单信息*/
                    PDAApplication.database.beginTransaction();
                    double allWeight = 0;
                    double allVol = 0;
                    int scanHewbCount = 0;
                    try {
                    CarOperationDB.deleteByEwbsOperationType(ewbsListNo,0);
                    // One model object is reused: the sheet-level fields set above stay, while the
                    // waybill fields are overwritten on each pass before its rows are inserted.
                    for (int i = 0; i < jasonObject.optJSONArray("ewbInfo").length(); i++) {
                        JSONObject finalobject = (JSONObject) jasonObject.getJSONArray("ewbInfo").get(i);
                        model.setEwbNo(finalobject.optString("ewbNo"));
                        model.setCustomerVipFlag(finalobject.optInt("customerVipFlag"));
                        model.setRetainedGoods(finalobject.optInt("retainedGoods"));
                        model.setMainWeight(finalobject.optString("mainWeight"));
                        model.setSonWeight(finalobject.optString("sonWeight"));
                        model.setMainVol(finalobject.optString("mainVol"));
                        model.setSonVol(finalobject.optString("sonVol"));
                        model.setPiece(finalobject.optInt("piece"));
                        model.setEwbDate(finalobject.optString("ewbDate"));
                        model.setSendSiteName(finalobject.optString("sendSiteName"));
                        model.setSendSiteCode(finalobject.optString("sendSiteCode"));
                        model.setDispatchSiteName(finalobject.optString("dispatchSiteName"));
                        model.setDispatchSiteCode(finalobject.optString("dispatchSiteCode"));
                        model.setDisCenterSiteName(finalobject.optString("disCenterSiteName"));
                        model.setDisCenterSiteCode(finalobject.optString("disCenterSiteCode"));
                        model.setOutStockPiece(finalobject.optInt("outStockPiece"));
                        model.setInConfirmTime(finalobject.optString("inConfirmTime"));
                        model.setCalcWeight(finalobject.optString("calcWeight"));
                        model.setServicesType(finalobject.optString("servicesType"));
                        model.setOutPiece(finalobject.optInt("outPiece"));
                        model.setOutWeight(finalobject.optString("outWeight"));
                        model.setOutVol(finalobject.optString("outVol"));
                        model.setHighValue(finalobject.optInt("highValue"));
                        model.setServicesTypeId(finalobject.optString("servicesTypeId"));

                        // Totals use each waybill's main weight and volume, counting 0 when
                        // missing; a waybill with an empty hewbList still adds to them but inserts
                        // no rows.
                        allWeight += finalobject.optDouble("mainWeight", 0);
                        allVol += finalobject.optDouble("mainVol", 0);
                        JSONArray bwewbInfoArray = finalobject.getJSONArray("hewbList");
                        // The scanned list is turned into its JSON text and searched for the
                        // quoted sub-waybill number, so "ABC1" matches only the exact string
                        // "\"ABC1\"" and not "ABC12".
                        String carCodeString = finalobject.getJSONArray("scanHewbList").toString();
                        scanHewbCount += finalobject.getJSONArray("scanHewbList").length();
                        for (int j = 0; j < bwewbInfoArray.length(); j++) {
                            JSONObject hewbObject = (JSONObject) bwewbInfoArray.get(j);
                            model.setHewbNo(hewbObject.optString("HEWB_NO"));
                            //判断扫描序列是否有数据
                            if (carCodeString.contains(JSONObject.quote(hewbObject.optString("HEWB_NO")))) {
                                model.setUploadStatus(1);
                            } else {
                                model.setUploadStatus(0);
                            }
                            // Inserts one row per sub-waybill, marked 1 if it is already in the
                            // server's scanned list and 0 otherwise.
                            CarOperationDB.insertData(model);
                        }
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    } finally {
                    PDAApplication.database.endTransaction();
                    }
                    // 判断是否启用回单配置
                    if(llIsTrunkReceipt.getVisibility() == View.VISIBLE
                            && scanHewbCount == 0){//说明回单配置已经启动，但是并未进行回单扫描
                        MyDialog.showDialogDiyMessage("该交接单未做装车扫描，请先进行装车扫描","确定", this, 0);
                        pbDataDispose.setVisibility(View.GONE);
                        return;
                    }
                    // Replaces any earlier entry, so the seal-code upload covers only this sheet,
                    // with installCount 0 marking it as not yet sent.
                    RepealModel repealModel =new RepealModel();
                    repealModel.setBillNum(ewbsListNo);
                    repealModel.setInstallCount(0);
                    repealModels.clear();
                    repealModels.add(repealModel);
                    if(llIsTrunkReceipt.getVisibility() == View.VISIBLE){//说明回单配置已经启动，等待上传文件封条码
                        isReceiptIsUpload = false;
                    }
                    isDownloadEwbsList = true;
                    // Shows weight to two decimals and volume to four: totals of 12.3 and 3.5
                    // display as "12.30/3.5000".
                    tvWeightVol.setText(String.format("%.2f",allWeight) + "/" + String.format("%.4f", allVol));
                } else if(optInt1 != 0){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("该交接单为 无货交接单/放空交接单,马上为您跳转至封签发车页面", "确定", CenterTrunkLoadingActivity.this, 1);
                    pbDataDispose.setVisibility(View.GONE);
                    return;
                } else {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("下载失败","确定", this, 0);
                }
            } else {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, object.optString("errMessage"));
            }
        } catch (JSONException e) {
            Log.e("CenterTrunkLoadingActivity.queryTaskByewbsList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "交接单信息解析失败请联系管理员" + e);
        } finally {
            pbDataDispose.setVisibility(View.GONE);
        }
    }

    /**
     * 根据车牌获取交接单号
     * @param carCode 车牌号
     */
    private void downloadEwbsByCarCode(final String carCode) {
        // Looks up the sheets for a plate at this site and opens the selection dialog, falling
        // back to the station query when the server reports an unknown plate.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        String service_code = "QUERY_ARTERY_TRUCK_LOADING";
        try {
            JSONObject object = new JSONObject();
            object.put("barCode", carCode);
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            String param = object.toString();
            String paramt = object.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.downloadEwbsByCarCode" + e.toString());
            MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
            MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterTrunkLoadingActivity.this, service_code + "参数异常,请联系管理员");
            return;
        }
        // Cleared before posting, so the dialog lists only the sheets from this response.
        ewbsModelList.clear();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        JSONArray array = object.optJSONArray("date");
                        if(array != null){
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                TrunkLoadingModel model = new TrunkLoadingModel();
                                model.setEwbsListNo(jsonObject.optString("ewbsListNo"));
                                model.setNextSiteId(jsonObject.optLong("nextSiteId"));
                                model.setOperationNumbers(jsonObject.optString("operationNumbers"));
                                model.setStorehouseArea(jsonObject.optString("storehouseArea"));
                                model.setTruckLine(jsonObject.optString("truckLine"));
                                // Empty truckLine is replaced with the label that ewbsDialogShow
                                // checks to skip plate binding.
                                if(model.getTruckLine().equals("")){//分拨发网点
                                    model.setTruckLine("分拨发网点");
                                }
                                ewbsModelList.add(model);
                            }
                            //交接单号 dialog
                            ewbsDialogShow(carCode);
                        }else{
                            MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                        }
                    } else {
                        // Only this exact server message switches to the station query with type
                        // 0; any other failure is shown as a toast.
                        if("该车牌号不存在，请先维护该车牌号".equals(object.optString("errMessage",""))){
                            downloadEwbsByCarCodeOnStation(carCode,0);
                            return;
                        }
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.downloadEwbsByCarCode" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "车牌条形码" + response + "异常" + e);
                }
            }
        });
    }
    /**
     * 根据车牌获取交接单号
     * @param carCode 车牌号
     * @param type 类型 0:不传ewbsType 1:二派交接单更改成一派 2:不更改
     */
    private void downloadEwbsByCarCodeOnStation(String carCode,final int type) {

        // Station variant of the plate lookup: it also sends the employee number and, for type 1
        // or 2, ewbsType, and it can ask whether to convert a second dispatch to a first.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        String service_code = "QYERY_MAKE_SITE_EWBSlISTNO_INFO";
        try {
            JSONObject object = new JSONObject();
            object.put("barCode", carCode);
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            object.put("employeeNo", PrefTool.getString(this, "employee_no", ""));
            if(type != 0){
                object.put("ewbsType", type);
            }
            String param = object.toString();
            String paramt = object.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.downloadEwbsByCarCodeOnStation" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + " 参数异常,请联系管理员");
            return;
        }
        ewbsModelList.clear();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        JSONArray array = object.optJSONArray("date");
                        if(array != null){
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                TrunkLoadingModel model = new TrunkLoadingModel();
                                model.setEwbsListNo(jsonObject.optString("ewbsListNo"));
                                model.setNextSiteId(jsonObject.optLong("nextSiteId"));
                                // Defaults here keep operationNumbers and storehouseArea as empty
                                // strings, so the empty-assignment check in ewbsDialogShow still
                                // applies.
                                model.setOperationNumbers(jsonObject.optString("operationNumbers",""));
                                model.setStorehouseArea(jsonObject.optString("storehouseArea",""));
                                model.setOutNum(jsonObject.optInt("outNum",0));
                                model.setTruckLine(jsonObject.optString("truckLine","分拨发网点"));
                                if(model.getTruckLine().equals("")){//分拨发网点
                                    model.setTruckLine("分拨发网点");
                                }
                                ewbsModelList.add(model);
                                // Sorting after every add leaves the whole list ordered by outNum,
                                // highest first, once the loop ends.
                                listSort(ewbsModelList);
                            }
                            //交接单号 dialog
                            ewbsDialogShow(carCode);
                        }else{
                            MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                            MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                        }
                    } else {
                        // For this question the plate is stored in dialogCarCode and a two-button
                        // dialog with id 2 is shown; the answer comes back through dialogOnclick
                        // or dialogCancel.
                        if("是否将二派交接单更改成一派".equals(object.optString("errMessage",""))){
                            dialogCarCode = carCode;
                            MyDialog.showDialogDiyTwoMessage("是否将二派交接单更改成一派","是","否", CenterTrunkLoadingActivity.this, 2);
                            return;
                        }
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.downloadEwbsByCarCodeOnStation" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "车牌条形码" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * Sorts in place by outNum, highest first: values 3, 7, 5 come out as 7, 5, 3;
     * Collections.sort is stable, so equal values keep their order.
     */
    private void listSort(List<TrunkLoadingModel> ewbsModelList) {
        Collections.sort(ewbsModelList, (stu1, stu2) -> stu2.getOutNum().compareTo(stu1.getOutNum()));
    }

    /**
     * 绑定车牌号
     * @param carCode 车牌号
     * @param selectEwbsListNo 交接单号
     */
    private void uploadCarCode(final String carCode, final String selectEwbsListNo) {

        // Binds the plate to the chosen sheet (state 1, with the current time and site code); only
        // after the server accepts it is the task downloaded.
        Map<String, String> map = new HashMap<>();
        String service_code = "QUERY_CARCODE_CHECK";
        try {
            JSONObject object = new JSONObject();
            object.put("barCode", carCode);
            object.put("createBy", PrefTool.getString(this, "user_id", ""));
            object.put("createtime", DateUtil.getDateTime(new Date()));
            object.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            object.put("state", 1);
            JSONArray ewbsListNoArray = new JSONArray();
            ewbsListNoArray.put(selectEwbsListNo);
            object.put("ewbsListNo", ewbsListNoArray);
            String param = object.toString();
            String paramt = object.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);

        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        // Success plays sound 0 instead of the error sound 1, shows the sheet in
                        // tvEwbsList, and starts queryTaskByewbsList for it.
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, "车牌验证成功");
                        tvEwbsList.setText(selectEwbsListNo);
                        queryTaskByewbsList(selectEwbsListNo);

                    } else {
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.uploadCarCode" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "车牌条形码" + response + "异常" + e);
                }
            }
        });
    }
    /**
     * 是否有预配清单
     *
     * @param ewbsListNo 交接单号
     */
    private synchronized void LoadPresetInfo(String ewbsListNo) {
        // Requests stock figures for the sheet's pre-plan and shows their totals in a dialog; it
        // is called only after makingPreEwbsListNo succeeds.
        Map<String, String> map = new HashMap<>();
        String service_code = "QUERY_TASK_DOWNLOAD_PRE_PLAN";
        try {
            JSONObject object = new JSONObject();
            object.put("ewbsListNo", ewbsListNo);
            object.put("downloadType", 1);
            object.put("status", 23);
            object.put("test", 23);
            object.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            String param = object.toString();
            String paramt = object.toString() + Common.ztoKey;
            map.put("param", param);
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramt.getBytes())).trim());
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("CenterTrunkLoadingActivity.LoadPresetInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, service_code + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTrunkLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("status")) {
                        JSONArray jsonArray = object.optJSONArray("date");
                        // A missing or empty "date" array ends the call with no message at all.
                        if (jsonArray == null) {
                            return;
                        }
                        if (jsonArray.length() < 1) {
                            return;
                        }
                        int ewcCount = 0;//合计票数
                        int pieceCount = 0;//合计件数
                        double sumStackVol = 0;//合计体积
                        double sumStackWeight = 0;//合计重量
                        // Walks the entries and skips any without a siteStoreStat object; the
                        // order does not change the totals.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            JSONObject siteStockStat = jsonObject.optJSONObject("siteStoreStat");
                            if (siteStockStat == null) {
                                continue;
                            }
                            // Sums tickets, pieces, stock weight and stock volume; weights of 1.5
                            // and 2.25 show as "3.75" in the dialog below.
                            ewcCount = ewcCount + siteStockStat.optInt("ewbCount");
                            pieceCount = pieceCount + siteStockStat.optInt("sumPiece");
                            siteStockStat.optDouble("sumVol", 0.0);
                            sumStackWeight = sumStackWeight + siteStockStat.optDouble("sumStockWeight", 0.0);
                            sumStackVol = sumStackVol + siteStockStat.optDouble("sumStockVol", 0.0);
                        }
                        // The dialog uses id 0, so pressing its button triggers no action in
                        // dialogOnclick.
                        MyDialog.showDialogDiyMessageByPrePlan("库存信息提示",
                                "库存合计重量：" + String.format("%.2f", sumStackWeight) + "吨",
                                "库存合计体积：" + String.format("%.2f", sumStackVol) + "立方米",
                                "库存合计票数：" + ewcCount + "票",
                                "库存合计件数：" + pieceCount + "件",
                                "确定", CenterTrunkLoadingActivity.this, 0);
                    } else {
                        MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                        MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTrunkLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTrunkLoadingActivity.LoadPresetInfo" + e.toString());
                    MySound.getMySound(CenterTrunkLoadingActivity.this).playSound(1);
                    MySound.getMySound(CenterTrunkLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTrunkLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                }

            }
        });
    }
}
