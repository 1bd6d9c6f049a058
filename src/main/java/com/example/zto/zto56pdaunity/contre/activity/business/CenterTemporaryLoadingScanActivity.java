/*
 * Runs a scan screen that loads sub-bills for one task onto a temporary truck. Each scanned or
 * typed sub-bill is checked in the local table: an unknown one is looked up on the server and all
 * its sibling sub-bills are stored with upload state "0", then the scanned one is uploaded, and a
 * successful upload marks it "1" and appends it to the list. onResume rebuilds the list and count
 * from local rows in state "1" for taskNo. Two dialogs report back through dialogOnclick: type 1
 * completes the task on the server, and type 2 confirms a route mismatch for the bill held in
 * dialogBill.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.CenterTemporaryLoadingScanAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterTemporaryLoadingScanModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbhelper.TemporaryLoadingDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 临时装挂
 */
public class CenterTemporaryLoadingScanActivity extends BaseActivity {
    /**
     * Manual entry field read only by the add button, which runs the same checks as a hardware
     * scan.
     */
    @BindView(R.id.et_bill)
    EditText etBill;//单号条

    @BindView(R.id.rv_bill_info)
    RecyclerView rvBillInfo;//单号条列表
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    /*scan number*/
    @BindView(R.id.tv_bill_num_count)
    TextView tvBillNumCount;//扫描件数
    /**
     * The adapter holds this same instance, so it is only ever cleared, refilled or appended in
     * place; onResume reloads it and saveBill appends to it after each successful upload.
     */
    private List<CenterTemporaryLoadingScanModel> list = new ArrayList<>();
    private CenterTemporaryLoadingScanAdapter adapter;
    /**
     * These are read from the intent in initTitle and are null when an extra is absent; dialogBill
     * holds the sub-bill waiting on the route-mismatch dialog and is reset to "" after confirm or
     * cancel.
     */
    private String taskNo, nextSiteId,ratedWeight,ratedVol, dialogBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_temporary_loading_scan);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, such as after the repeal
        // screen, so the list always mirrors the local rows in state "1".
        list.clear();
        list.addAll(TemporaryLoadingDataDB.selectAll(taskNo, "1"));
        adapter.notifyDataSetChanged();
        tvBillNumCount.setText("扫描件数：" + TemporaryLoadingDataDB.selectSumHewbNo(taskNo, "1"));
    }

    /**
     * description：init RecyclerView Adapter
     **/

    private void initAdapter() {
        adapter = new CenterTemporaryLoadingScanAdapter(R.layout.list_item_bill_info, list);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局反转
        layoutmanager.setStackFromEnd(true);// 列表再底部开始展示，反转后由上面开始展示
        layoutmanager.setReverseLayout(true);// 列表翻转
        rvBillInfo.setLayoutManager(layoutmanager);
        rvBillInfo.setAdapter(adapter);
    }

    /**
     * description：init Title
     **/

    private void initTitle() {
        titleText.setText("临时装挂扫描");
        rightBtn.setVisibility(View.INVISIBLE);
        // Must run before onResume, which queries the local table by taskNo.
        taskNo = getIntent().getStringExtra("taskNo");
        nextSiteId = getIntent().getStringExtra("nextSiteId");
        ratedWeight=getIntent().getStringExtra("ratedWeight");
        ratedVol=getIntent().getStringExtra("ratedVol");
        // When the screen is reopened from a temporary save, the saved operation record of type 7
        // for this task is deleted, and the back or save button writes a new one.
        if(getIntent().getBooleanExtra("isTemporary",false)){
            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(taskNo,7);
        }
    }

    @Override
    public void onScan(String s) {
        super.onScan(s);
        if(!RegexTool.isSonBill(s.trim(),this)){
            ToastUtil.showToastAndSuond(this, "子单号格式不正确");
            return;
        }
        // selectUpload returns "" for a sub-bill not yet stored for this task, which means a
        // server lookup; "0" means stored but not uploaded, so only the upload is retried; any
        // other value means it was already uploaded.
        if(TemporaryLoadingDataDB.selectUpload(s.trim(),taskNo).equals("")){
            queryBillInfoBySonNum(s.trim());
        }else {
            if(TemporaryLoadingDataDB.selectUpload(s.trim(),taskNo).equals("0")){
                updateBill(s.trim());
            }else {
                ToastUtil.showToastAndSuond(this, "子单重复扫描");
            }
        }
    }

    /**
     * description：扫描子单号查询主单信息
     **/
    private synchronized void queryBillInfoBySonNum(String hewbNum) {
        JSONObject json;
        Map<String, String> paramsMap = new HashMap<>();
        try {
            json = new JSONObject();
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("hewbNo", hewbNum);
            // The digest is the Base64 of the MD5 of the param JSON with Common's key appended,
            // trimmed; the other two requests sign the same way.
            String s1 = json.toString() + Common.ztoKey;
            paramsMap.put("param", json.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(s1.getBytes())).trim());
            paramsMap.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("CenterTemporaryLoadingScanActivity.queryBillInfoBySonNum"+ e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO" + " 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramsMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterTemporaryLoadingScanActivity.this).playSound(1);
                MySound.getMySound(CenterTemporaryLoadingScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterTemporaryLoadingScanActivity.this, "子单查询主单失败，请重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // A response with no "date" array makes optJSONArray return null, so
                        // length() throws and the outer catch shows the exception toast.
                        if(object.optJSONArray("date").length()==0){
                            MySound.getMySound(CenterTemporaryLoadingScanActivity.this).playSound(1);
                            MySound.getMySound(CenterTemporaryLoadingScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterTemporaryLoadingScanActivity.this, "查询子单失败请联系管理员！");
                            return;
                        }
                        JSONArray dateArray = object.optJSONArray("date");
                        // Only the first entry is read; its hewbList lists every sub-bill of the
                        // main bill, not just the scanned one.
                        JSONObject dateObj = dateArray.optJSONObject(0);
                        JSONArray hewbList = dateObj.optJSONArray("hewbList");
                        // All sibling rows are inserted inside one transaction; an exception skips
                        // setTransactionSuccessful, so endTransaction rolls every insert back.
                        PDAApplication.database.beginTransaction();
                        try {
                        // One model object is reused; each pass overwrites its fields before
                        // insertDate stores the current values.
                        CenterTemporaryLoadingScanModel model = new CenterTemporaryLoadingScanModel();
                        for (int i = 0; i < hewbList.length(); i++) {
                            JSONObject hewbListObj = (JSONObject) hewbList.get(i);
                            model.setTaskNo(taskNo);
                            model.setHewbNo(hewbListObj.optString("hewbNo"));
                            model.setScanTime(DateUtil.getDateTime(new Date()));
                            model.setSiteId(PrefTool.getString(CenterTemporaryLoadingScanActivity.this, "siteId", ""));
                            model.setUserId(PrefTool.getString(CenterTemporaryLoadingScanActivity.this, "user_id", ""));
                            model.setPdaSn(PrefTool.getString(CenterTemporaryLoadingScanActivity.this, "manufacturer", ""));
                            model.setOperationWeight("0");
                            model.setOperationVol("0");
                            model.setNextSiteId(nextSiteId);
                            model.setRouteNo(dateObj.optString("routeSiteId"));
                            // State "0" is what later lets onScan send a scanned sibling straight
                            // to updateBill without another server lookup.
                            model.setUploadState("0");
                            model.setEwbNo(dateObj.optString("ewbNo"));
                            TemporaryLoadingDataDB.insertDate(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        } finally {
                            PDAApplication.database.endTransaction();
                        }
                        // Only the scanned sub-bill is uploaded here; its siblings stay in state
                        // "0" until each is scanned.
                        updateBill(hewbNum);
                    } else {
                        MySound.getMySound(CenterTemporaryLoadingScanActivity.this).playSound(1);
                        MySound.getMySound(CenterTemporaryLoadingScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterTemporaryLoadingScanActivity.this, object.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e( "CenterTemporaryLoadingScanActivity.queryBillInfoBySonNum"+ e.toString());
                    MySound.getMySound(CenterTemporaryLoadingScanActivity.this).playSound(1);
                    MySound.getMySound(CenterTemporaryLoadingScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterTemporaryLoadingScanActivity.this, "查询子单失败异常" + e);
                }
            }
        });
    }

    /**
     * description：拦截返回键
     **/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Consuming Back for both key-down and key-up means the screen can only be left through
        // the title back button or the other buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.left_title_button, R.id.btn_bill_add, R.id.btn_accomplish, R.id.btn_repeal, R.id.btn_temporary})
    public void onClick(View view) {
        switch (view.getId()) {
            // The title back button falls through into the temporary-save branch, so leaving
            // always records the task as a type 7 operation, and finish runs only when that insert
            // reports success.
            case R.id.left_title_button://return
            case R.id.btn_temporary://暂存
                PdaRealTimeCarOperationModel model=new PdaRealTimeCarOperationModel();
                model.setEwbsListNo(taskNo);
                model.setSiteName(PdaSiteDB.selectSiteNameBySiteID(nextSiteId));
                model.setSiteCode(nextSiteId);
                // The rated weight goes into the tray weight field and the rated volume into the
                // tray piece field.
                model.setMainTrayWeight(ratedWeight);
                model.setMainTrayPiece(ratedVol);
                if(PdaRealTimeCarOperationDB.insertDataTemporary(model,7)){
                    finish();
                }else {
                    ToastUtil.showToastAndSuond(this, "暂存失败");
                }
                break;
            case R.id.btn_bill_add://单票添加
                // Same flow as onScan, with an empty-input check added first.
                if (etBill.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "子单号不能为空");
                    return;
                }
                if(!RegexTool.isSonBill(etBill.getText().toString().trim(),this)){
                    ToastUtil.showToastAndSuond(this, "子单号格式不正确");
                    return;
                }
                if(TemporaryLoadingDataDB.selectUpload(etBill.getText().toString().trim(),taskNo).equals("")){
                    queryBillInfoBySonNum(etBill.getText().toString().trim());
                }else {
                    if(TemporaryLoadingDataDB.selectUpload(etBill.getText().toString().trim(),taskNo).equals("0")){
                        updateBill(etBill.getText().toString().trim());
                    }else {
                        ToastUtil.showToastAndSuond(this, "子单重复扫描");
                    }
                }
                break;
            case R.id.btn_accomplish://完成
                // Dialog type 1 shows the summed weight for taskNo; confirming it calls
                // accompLishTask through dialogOnclick.
                MyDialog.showDialogDiyTwoMessage("本次扫描货量：" + TemporaryLoadingDataDB.selectSumWeight(taskNo) + "(kg)\n若确定装车完毕，将无法再重置装车，是否确认", "确定", "取消", this, 1);
                break;
            case R.id.btn_repeal://撤销
                // Only taskNo is passed; on return, onResume reloads whatever rows remain.
                Intent i = new Intent(this, CenterTemporaryLoadingRepealActivity.class);
                i.putExtra("taskNo", taskNo);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * description：完成任务
     **/
    private void accompLishTask() {
        JSONObject json;
        Map<String, String> paramsMap = new HashMap<>();
        try {
            json = new JSONObject();
            json.put("taskNo", taskNo);
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            String s1 = json.toString() + Common.ztoKey;
            paramsMap.put("param", json.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(s1.getBytes())).trim());
            paramsMap.put("service_code", "UPDATE_TEMP_TRUCK_INFO");
        } catch (Exception e) {
            Log.e("CenterTemporaryLoadingScanActivity.accompLishTask"+ e.toString());
            ToastUtil.showToastAndSuond(this, "UPDATE_TEMP_TRUCK_INFO" + " 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramsMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // Local rows for the task are deleted only when the server returns status
                        // true; on failure or bad JSON they stay, so completion can be tried
                        // again.
                        finish();
                        //清空数据库
                        TemporaryLoadingDataDB.deleteByTaskNo(taskNo);
                    } else {
                        ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, object.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e( "CenterTemporaryLoadingScanActivity.accompLishTask"+ e.toString());
                    ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, "加载车牌条形码信息，解析异常" + e.toString());
                }
            }
        });
    }

    /**
     * description：修改子单
     **/
    private void updateBill(String hewbNo) {
        // The dialog appears only when the next site's type counts as a center and the stored
        // route is non-empty and differs; with nextSiteId "A", a route "B" opens the dialog, while
        // a route "A" or "" saves at once.
        if (Common.isCenter(PdaSiteDB.selectTypeIDById(nextSiteId)) && !TemporaryLoadingDataDB.selectRouteNo(hewbNo, taskNo).equals("")
                && !TemporaryLoadingDataDB.selectRouteNo(hewbNo, taskNo).equals(nextSiteId)) {
            // Kept so the type 2 dialog callback knows which sub-bill to save.
            dialogBill=hewbNo;
            MySound.getMySound(CenterTemporaryLoadingScanActivity.this).playSound(1);
            MySound.getMySound(CenterTemporaryLoadingScanActivity.this).Vibrate(500);
            MyDialog.showDialogDiyTwoMessage("走货路由下一站库区和交接单下一站库区不一致", "确定", "取消", this, 2);
            return;
        }
        saveBill(hewbNo);
    }

    /**
     * description：保存子单
     **/
    private void saveBill(String hewbNo) {
        JSONObject json;
        // Loads the row stored by queryBillInfoBySonNum; the response callback below writes to
        // this same model, and the scan time is reset to the moment of upload.
        CenterTemporaryLoadingScanModel model = TemporaryLoadingDataDB.selectModelByHewbNo(hewbNo, taskNo);
        model.setScanTime(DateUtil.getDateTime(new Date()));
        Map<String, String> paramsMap = new HashMap<>();
        try {
            json = new JSONObject();
            json.put("taskNo", model.getTaskNo());
            json.put("hewbNo", model.getHewbNo());
            json.put("scanTime", model.getScanTime());
            json.put("siteId", model.getSiteId());
            json.put("userId", model.getUserId());
            json.put("pdaSn", model.getPdaSn());
            String empString = PrefTool.getString(CenterTemporaryLoadingScanActivity.this, "employee_zx_team_list", "");
            Gson gson = new Gson();
            // The team list from preferences is added to the shared static list on every save and
            // then deduplicated on the next statement.
            BusinessArrayList.pdaEmployees.addAll(gson.fromJson(empString, new TypeToken<List<PdaEmployee>>() {
            }.getType()));
            StringBuilder memberListID = new StringBuilder();
            //去重
            BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
            for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                // Only chosen employees count, and each id is prefixed with a comma; chosen ids 12
                // and 34 give ",12,34", and substring(1) makes "12,34". With none chosen the
                // builder is empty, substring(1) throws, and the catch shows the parameter error.
                if (pdaEmployee.getChoose()) {
                    memberListID.append(",").append(PdaEmployeeDB.selectEmployeeIDByEmployeeNo(pdaEmployee.getEmployeeNo()));
                }
            }
            json.put("membersList", memberListID.substring(1));
            String s1 = json.toString() + Common.ztoKey;
            paramsMap.put("param", json.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(s1.getBytes())).trim());
            paramsMap.put("service_code", "UPLOAD_HEWBNO_INFO");
        } catch (Exception e) {
            Log.e( "CenterTemporaryLoadingScanActivity.updateBill"+ e.toString());
            ToastUtil.showToastAndSuond(this, "UPLOAD_HEWBNO_INFO" + " 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramsMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // In this response "date" carries the operation weight, "0" if absent;
                        // state "1" makes later scans of this sub-bill report a duplicate.
                        model.setOperationWeight(object.optString("date", "0"));
                        model.setUploadState("1");
                        TemporaryLoadingDataDB.updateDate(model);
                        // Appended in place, so with the reversed layout the new row appears at
                        // the top.
                        list.add(model);
                        adapter.notifyDataSetChanged();
                        tvBillNumCount.setText("扫描件数：" + TemporaryLoadingDataDB.selectSumHewbNo(taskNo, "1"));
                    } else {
                        ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, object.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e( "CenterTemporaryLoadingScanActivity.updateBill"+ e.toString());
                    ToastUtil.showToastAndSuond(CenterTemporaryLoadingScanActivity.this, "加载车牌条形码信息，解析异常" + e.toString());
                }
            }
        });
    }
    /**
     * description：dialog Click Event
     **/
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Type 1 is the completion dialog and type 2 the route-mismatch dialog; both types share
        // this one callback.
        if (type == 1) {
            accompLishTask();
        }
        if (type == 2) {
            saveBill(dialogBill);
            // Cleared after use so a later callback cannot save a stale bill.
            dialogBill="";
        }
    }
    /**
     * description：dialog Cancel Event
     **/
    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        // Cancelling drops the pending bill; its row stays in state "0", so scanning it again goes
        // back through updateBill and the route check.
        if (type ==2) {
            dialogBill="";
        }
    }
}
