/*
 * Lets a scanner operator revoke uploaded sub-bill scans from a loading or unloading list. Each
 * scanned or typed number is checked locally and sent to a revoke service; on success it is
 * removed from local tables and a shared per-bill tally shown in the list view is updated. The
 * intent supplies the list number, the next site, the loading type and a start time. Loading type
 * 0 or 3 takes the loading path, and any other value takes the unloading path. Revoked unloading
 * numbers collect in billNumLists and, when the user leaves, are sent together in one DELETE_TRAY
 * request before the screen closes.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.RepealAdapter;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanCageDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.apitools.CheckHelpWorkUtils;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepealBillNumActivity extends BaseActivity {
    private static final String TAG = "RepealBillNumActivity";

    /**
     * Bound to the left title button id; initTitle hides it, yet onClick still routes that id to
     * trayDelete.
     */
    @BindView(R.id.left_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.lv_info_list)
    ListView lvInfoList;
    @BindView(R.id.tv_repeal_count)
    TextView tvRepealCount;
    @BindView(R.id.et_bill_num)
    EditText etBillNum;
    @BindView(R.id.btn_query_miss_ewb_no)
    Button btnQueryMissEwbNo;
    /**
     * Read from the intent with default 0. Values 0 and 3 follow the loading path and other values
     * the unloading path; 2 and 3 also share the single-operator team settings and their own
     * service code.
     */
    private int loadingType;
    /**
     * sameEwbListSite is read from the intent only when loadingType is 0, so it stays null for
     * type 3 and org.json then leaves that key out of the request.
     */
    private String ewbsListNo,nextSiteCode, sameEwbListSite;
    /**
     * Holds sub-bills revoked in this session on the unloading path only; trayDelete sends them
     * all, or just closes the screen when the list is empty.
     */
    private List<String> billNumLists = new ArrayList<>();
    private RepealAdapter arrayAdapter;
    /**
     * Set in initTitle when the pda_is_project preference is "1"; it changes titles, adds the 0001
     * suffix rule, adds waiting periods and overrides the service code.
     */
    private boolean isProject = false;
    /**
     * Start time passed in by the caller and read in initTitle. In project mode revokes are
     * blocked for 5 seconds (scan) or 30 seconds (button) after it; when the extra is absent it is
     * 0, so the gap is always large enough.
     */
    long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeal_bill_num);
        ewbsListNo = getIntent().getStringExtra("ewbsListNo");
        nextSiteCode = getIntent().getStringExtra("nextSiteCode");
        loadingType = getIntent().getIntExtra("loadingType", 0);
        if (loadingType==0){
            sameEwbListSite = getIntent().getStringExtra("sameEwbListSite");
        }
        // Binding must happen before initTitle, which sets text, visibility and the adapter on the
        // bound views.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        // The shared static list is cleared so tallies start from zero for this screen; the
        // adapter wraps this same instance, so notifyDataSetChanged later shows every change made
        // to it.
        BusinessArrayList.realTimeRepealList.clear();
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            isProject = true;
        }
        if (loadingType == 0 || loadingType == 3) {
            titleText.setText("装车撤销");
            if (isProject) {
                titleText.setText("项目客户装车撤销");
            }
        } else {
            titleText.setText("卸车撤销");
            if (isProject) {
                titleText.setText("项目客户卸车撤销");
            }
        }
        rightBtn.setVisibility(View.INVISIBLE);
        arrayAdapter = new RepealAdapter(BusinessArrayList.realTimeRepealList, this);
        lvInfoList.setAdapter(arrayAdapter);
        time = getIntent().getLongExtra("time", 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallowing the back key means the screen can only be left through the title button or
        // confirm, both of which go through trayDelete so collected unloading numbers are sent
        // first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScan(String billNum) {
        super.onScan(billNum);
        // Example: time 10000 and now 13000 gives 3000, which is at most 5000, so the scan is
        // refused with a toast.
        if (isProject && DateUtil.getMillis(new Date()) - time <= 5000) {
            ToastUtil.showToastAndSuond(this,"后台正在处理，请5秒钟后再撤销");
            return;
        }
        // needPia true lets the tray expansion in repealBillByewbsListNo apply to a directly
        // scanned number.
        repealBillByewbsListNo(billNum,true);
    }

    @OnClick({R.id.left_title_button, R.id.btn_confirm, R.id.btn_query_miss_ewb_no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                trayDelete();
                break;
            case R.id.btn_confirm:
                trayDelete();
                break;
            case R.id.btn_query_miss_ewb_no:
                // The button uses a longer 30-second wait than scanning; the typed text is trimmed
                // before the same revoke path runs.
                if (isProject && DateUtil.getMillis(new Date()) - time <= 30000) {
                    ToastUtil.showToastAndSuond(this,"数据正在处理，请耐心等待");
                    return;
                }
                repealBillByewbsListNo(etBillNum.getText().toString().trim(),true);
                break;
            default:
        }
    }

    private void trayDelete() {
        // Loading sessions never add to billNumLists, so for them leaving simply closes the screen
        // without a request.
        if (billNumLists.isEmpty()) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            for (String num : billNumLists) {
                JSONObject object1 = new JSONObject();
                object1.put("hewb", num);
                array.put(object1);
            }
            object.put("hewbtrayinfos", array);
            // The digest is the MD5 of the param JSON followed by Common.ztoKey, Base64-encoded
            // and trimmed; only the JSON itself goes in the param field.
            String data = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "DELETE_TRAY");
        } catch (Exception e) {
            Log.e(TAG + ".trayDelete" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "DELETE_TRAY参数异常,请联系管理员");
            return;
        }
        // On network failure the screen stays open and billNumLists is kept, so pressing the
        // button again resends the same list.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                ToastUtil.showToast(RepealBillNumActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.optBoolean("status")) {
                        ToastUtil.showToast(RepealBillNumActivity.this, responseObj.optString("date"));
                        finish();
                    } else {
                        // Dialog type 1 is handled in dialogOnclick by finishing, so the screen
                        // also closes once a server refusal is acknowledged.
                        MyDialog.showDialogDiyMessage(responseObj.optString("errMessage"), "我知道了", RepealBillNumActivity.this, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG + ".DELETE_TRAY" + e.toString());
                    MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                    MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                    ToastUtil.showToast(RepealBillNumActivity.this, "DELETE_TRAY数据解析异常" + e);
                }

            }
        });


    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Type 1 comes from trayDelete's error dialog; type 0 from postTrayBillList falls to
        // default and keeps the screen open.
        switch (type) {
            case 1:
                finish();
                break;
            default:
        }
    }


    /**
     * Asks the background service for every sub-bill number on the same tray as billNum, then
     * revokes each one with needPia false so they skip this lookup and cannot call back into it.
     */
    private void postTrayBillList(String billNum) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // siteId is sent as a number here; a non-numeric preference makes Long.valueOf throw,
            // which the catch turns into a parameter toast.
            object.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            object.put("hewbNo", billNum);
            String data = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_TRAY_ALL_HEWB");
        } catch (Exception e) {
            Log.e(TAG + ".postTrayBillList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_TRAY_ALL_HEWB参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                ToastUtil.showToast(RepealBillNumActivity.this, "特殊装车查询合托失败，请重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        // The sub-bill numbers come back under the "date" key; a missing or
                        // non-array value throws and is reported by the catch below.
                        JSONArray array = jsonObject.getJSONArray("date");
                        for (int i = 0; i < array.length(); i++) {
                            String ewbNo = array.getString(i);
                            // Each number starts its own revoke request, so successes and failures
                            // are reported per sub-bill.
                            repealBillByewbsListNo(ewbNo, false);
                        }
                    } else {
                        MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                        MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", RepealBillNumActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".QUERY_TRAY_ALL_HEWB" + e.toString());
                    MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                    MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                    ToastUtil.showToast(RepealBillNumActivity.this, "特殊装车合托数据查询解析异常" + e);
                }

            }
        });

    }

    /**
     * Validates a sub-bill, optionally expands it to its whole tray, builds the revoke request for
     * the current loading type and, on success, cleans local tables and updates the shared tally.
     * Checks run in a fixed order: project suffix, number format, tray expansion, then local
     * upload status.
     */
    private void repealBillByewbsListNo(String billNum, boolean needPia) {
        // Example: a number ending in 0001 passes and one ending in 0002 is rejected; numbers
        // shorter than 4 characters are rejected before substring could fail.
        if (isProject && (billNum.length() < 4 || !billNum.substring(billNum.length() - 4, billNum.length()).equals("0001"))) {
            ToastUtil.showToastAndSuond(this,"该菜单只能扫描示例客户大零担0001子单，扫描其它子单无效");
            return;
        }
        if (!RegexTool.isSonBill(billNum, this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的子单号");
            return;
        }
        // Tray expansion applies only on a special site (pda_is_special "1") with loadingType
        // exactly 0, not 3, and only for direct input.
        if (needPia && "1".equals(PrefTool.getString(this,"pda_is_special", "0")) && loadingType == 0) {
            postTrayBillList(billNum);
            return;
        }
        // A local status of 0 stops the request with a toast about the sub-bill being already
        // revoked or not uploaded.
        if (CarOperationDB.selectUploadStatusByHewNO(ewbsListNo,billNum, loadingType) == 0) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "该子单已撤销或未上传,无需撤销");
            return;
        }

        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            if (loadingType == 0 || loadingType == 3) {
                object.put("ewbsListNo", ewbsListNo);
                object.put("loadingType", 0);
                object.put("priorSiteId", PrefTool.getString(this, "siteCode", ""));
                object.put("nextSiteId", nextSiteCode);
                object.put("sameEwbListSite", sameEwbListSite);
                // An empty result leaves errorLoadingType out, "1" sends 1 and any other non-empty
                // value sends 2.
                String errorLoadingType = PdaMoveErrorDB.selectErrorLoadingType(billNum,ewbsListNo);
                if (!errorLoadingType.equals("")) {
                    if (errorLoadingType.equals("1")) {
                        object.put("errorLoadingType", 1);
                    } else {
                        object.put("errorLoadingType", 2);
                    }
                }
                object.put("userId", PrefTool.getString(this, "user_id",""));
            } else {
                // Drops the last 8 characters to get a prefix for the lookup; for example, a
                // 20-character sub-bill keeps its first 12.
                String hewb3 = billNum.substring(0,billNum.length()-8);
                String ewbsListNo2 = null;
                // The first list number in rtEwbsListNos that yields a match wins; if none
                // matches, the screen's own ewbsListNo is sent.
                for (String ewbs : BusinessArrayList.rtEwbsListNos) {
                    ewbsListNo2 = CarOperationDB.selectEwbListNoByHewb(1,hewb3,ewbs);
                    if (ewbsListNo2 != null){
                        break;
                    }
                }
                if (ewbsListNo2 != null){
                    object.put("ewbsListNo", ewbsListNo2);
                }else
                {
                    object.put("ewbsListNo", ewbsListNo);
                }
                object.put("loadingType", 1);
                object.put("priorSiteId", nextSiteCode);
                object.put("nextSiteId", PrefTool.getString(this, "siteCode", ""));
            }
            object.put("hewbNo", billNum);
            object.put("operationBy", PrefTool.getString(this, "employee_code", ""));
            object.put("siteId", PrefTool.getString(this, "siteCode", ""));
            object.put("dataSource", PrefTool.getString(this,"pda_data_type", ""));
            object.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            String employeeCodes;
            // Types 2 and 3 send team 1, the stored group or 1 when it is empty, and only the
            // signed-in employee's code.
            if (loadingType == 2 || loadingType == 3){
                object.put("belongTeam", 1);
                if ("".equals(PrefTool.getString(this,"employee_group", ""))){
                    object.put("belongGroup", 1);
                }else {
                    object.put("belongGroup", PrefTool.getString(this, "employee_group", ""));
                }
                employeeCodes = PrefTool.getString(this, "employee_code", "");
            }else {
                object.put("belongTeam", PrefTool.getString(this, "employee_team_num", ""));
                object.put("belongGroup", PrefTool.getString(this, "employee_group", ""));
                StringBuffer buffer = new StringBuffer();
                // Duplicates are removed, then chosen employees are joined with "|"; for chosen A
                // and B the buffer is "|A|B" and the result "A|B". With none chosen, substring(1)
                // on the empty buffer throws and the catch shows a parameter toast without
                // sending.
                BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                    if (pdaEmployee.getChoose()) {
                        buffer.append("|" + pdaEmployee.getEmployeeNo());
                    }
                }
                employeeCodes = buffer.substring(1);
            }
            object.put("scanTime", DateUtil.getTimestamp(new Date()));
            object.put("goodsTypeId", 85);
            object.put("classId", 37);
            object.put("employeeNo", employeeCodes);
            object.put("uploadType", -1);
            object.put("handFlag", 0);

            map.put("uname", "UNAME_PLACEHOLDER");
            map.put("params", object.toString());
            map.put("upasswd", "UPASSWD_PLACEHOLDER");
            // Types 2 and 3 use one service code and other types another; project mode then
            // overrides either choice.
            if ((loadingType == 3 || loadingType == 2)) {
                map.put("serviceCode", "17120706");
            } else {
                map.put("serviceCode", "17120701");
            }
            if (isProject) {
                map.put("serviceCode", "18110116");
            }

        } catch (Exception e) {
            Log.e(TAG + ".repealBillByewbsListNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "撤销参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                ToastUtil.showToast(RepealBillNumActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a state of exactly "success" counts; a missing state key throws and is
                    // reported by the outer catch.
                    if ("success".equals(jsonObject.getString("state"))) {
                        ToastUtil.showToast(RepealBillNumActivity.this, "撤销完成");
                        // On the loading path the cage setting and upload record for this list are
                        // deleted and the number is added to the shared cageRepealBillNumList.
                        if (loadingType == 0 || loadingType == 3) {
                            PdaSetCageDB.deleteByBillNum(billNum,ewbsListNo);
                            BusinessArrayList.cageRepealBillNumList.add(billNum);
                            PdaScanUploadDateDB.deleteByBillNum(billNum,ewbsListNo);
                        } else {
                            PdaScanCageDataDB.deleteData(billNum);
                        }

                        if (loadingType == 0 || loadingType == 3) {
                            // Calls updateUploadStatus(0, 0, ...) with the operator name, then
                            // reports a help-work event with code 3; a toast with the returned
                            // name appears only when isFlag reports false.
                            CarOperationDB.updateUploadStatus(0, 0, billNum, ewbsListNo, PrefTool.getString(RepealBillNumActivity.this, "employee_name", ""));
                            CheckHelpWorkUtils.getInstance().postHelpWork(billNum, 3, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billNum, 0, ewbsListNo), ewbsListNo, RepealBillNumActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean isHelpWork, String name) {
                                    if (!isHelpWork) {
                                        ToastUtil.showToastAndSuond(RepealBillNumActivity.this,name);
                                    }
                                }
                            });
                        } else {
                            // Repeats the list lookup from request building so local cleanup uses
                            // the same list number that was sent.
                            String hewb3 = billNum.substring(0,billNum.length()-8);
                            String ewbListNo2 = null;
                            for (String ewbs : BusinessArrayList.rtEwbsListNos) {
                                ewbListNo2 = CarOperationDB.selectEwbListNoByHewb(1,hewb3,ewbs);
                                if (ewbListNo2 != null){
                                    break;
                                }
                            }
                            if (ewbListNo2 == null){
                                ewbListNo2 = ewbsListNo;
                            }
                            PdaScanUploadDateDB.deleteByBillNum(billNum,ewbListNo2);
                            // When selectRtUpload returns 1 the delete result is shown in a toast;
                            // otherwise the tray row is deleted without a message.
                            if (PdaScanTrayDataDB.selectRtUpload(billNum, ewbListNo2) == 1) {
                                if (PdaScanTrayDataDB.deleteData(billNum,ewbListNo2)) {
                                    ToastUtil.showToast(RepealBillNumActivity.this, "成功删除本地已合托未上传的子单");
                                } else {
                                    ToastUtil.showToast(RepealBillNumActivity.this, "删除本地合托数据异常，请联系管理员");
                                }
                            } else {
                                PdaScanTrayDataDB.deleteData(billNum,ewbListNo2);
                            }
                            CarOperationDB.updateUploadStatus(0, 1, billNum,ewbListNo2, PrefTool.getString(RepealBillNumActivity.this, "employee_name", ""));
                            CheckHelpWorkUtils.getInstance().postHelpWork(billNum, 3, 1, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billNum, 0, ewbListNo2), ewbListNo2, RepealBillNumActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean isHelpWork, String name) {
                                    if (!isHelpWork) {
                                        ToastUtil.showToastAndSuond(RepealBillNumActivity.this,name);
                                    }
                                }
                            });
                        }
                        // Tally rows are keyed by the response's ewbNo, not by the sub-bill, so
                        // every sub-bill reporting the same ewbNo counts toward one row.
                        String orderNo = jsonObject.optString("ewbNo");
                        boolean whichSetRealTime = false;
                        int countpiece = 0;
                        CopyOnWriteArrayList<RepealModel> arrayLists = new CopyOnWriteArrayList<>();
                        arrayLists.clear();
                        arrayLists.addAll(BusinessArrayList.realTimeRepealList);
                        // The loop walks a snapshot, so remove and add only move the matched row
                        // to the end without disturbing iteration, and the sum includes the new
                        // count. Example: rows A(2) and B(1), revoking for A gives A(3) after B
                        // and countpiece 3+1=4.
                        for (RepealModel repealModel:arrayLists){

                            if (repealModel.getBillNum().equals(orderNo)) {
                                repealModel.setInstallCount(jsonObject.optInt("totalScanPiece",0));
                                repealModel.setRepealCount(repealModel.getRepealCount() + 1);
                                arrayLists.remove(repealModel);
                                arrayLists.add(repealModel);
                                whichSetRealTime = true;
                            }
                            countpiece += repealModel.getRepealCount();
                        }
                        BusinessArrayList.realTimeRepealList.clear();
                        BusinessArrayList.realTimeRepealList.addAll(arrayLists);
                        // With no matching row, a new one starts at count 1 and adds 1 to the
                        // piece total.
                        if (!whichSetRealTime){
                            RepealModel model = new RepealModel();
                            model.setBillNum(jsonObject.optString("ewbNo"));
                            model.setInstallCount(jsonObject.optInt("totalScanPiece",0));
                            model.setRepealCount(1);
                            countpiece += 1;
                            BusinessArrayList.realTimeRepealList.add(model);
                        }
                        // Only unloading numbers are collected, because trayDelete is sent only
                        // for them.
                        if (loadingType != 0 && loadingType != 3){
                            billNumLists.add(billNum);
                        }
                        // Tickets are the number of rows and pieces the summed revoke counts, for
                        // example "2/4".
                        tvRepealCount.setText("撤票/件:" + BusinessArrayList.realTimeRepealList.size() + "/" + countpiece);
                        arrayAdapter.notifyDataSetChanged();

                    } else {
                        MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                        MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                        // The message shown is looked up in Common.pdaServiceError by the
                        // response's error_code.
                        ToastUtil.showToast(RepealBillNumActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                    }
                } catch (Exception e) {
                    // Catches any exception, including failures in the local cleanup after a
                    // successful response, and shows the raw response in the toast.
                    Log.e(TAG + ".repealBillByewbsListNo" + e.toString());
                    MySound.getMySound(RepealBillNumActivity.this).playSound(1);
                    MySound.getMySound(RepealBillNumActivity.this).Vibrate(500);
                    ToastUtil.showToast(RepealBillNumActivity.this, "子单撤销" + response + "异常" + e);
                }
            }
        });
    }

}
