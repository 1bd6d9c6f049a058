/*
 * Shows the current site's loading tasks and lets the user pick one and open loading for it, or go
 * to adding a task or trunk loading. The list is fetched again on every resume and on the query
 * button; the server reply replaces the contents of centreTaskModelList in place. That one list is
 * shared by the adapter, the row-click handler, the confirm branch and the response callback. The
 * isReceipt intent extra is read once in onCreate and then drives the query's operationType, hides
 * the trunk-loading button, and loosens the confirm check. ButterKnife.bind must run before
 * initTitle and initUI, because those methods use the injected view fields.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CentreLoadingTaskAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中心站任务分配时进入页面
 * 1、进入页面自动查询任务列表(根据网点id)
 */

public class CentreLoadingTaskActivity extends BaseActivity {

    TextView rightBtn;
    TextView titleText;
    ListView lvTaskInfo;
    Button btnTrunkLoading;
    /**
     * Set only from the "isReceipt" intent extra, which defaults to false; it is forwarded
     * unchanged to CenterStartLoadingActivity.
     */
    private boolean isReceipt;
    /**
     * The adapter holds this same instance, so later updates must change its contents rather than
     * assign a new list.
     */
    List<CenterTaskModel> centreTaskModelList = new ArrayList<>();
    CentreLoadingTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centre_loading_task);
        ButterKnife.bind(this);
        isReceipt = getIntent().getBooleanExtra("isReceipt", false);
        initTitle();
        initUI();
    }

    public void initTitle() {
        titleText.setText("装车任务分配");
        rightBtn.setVisibility(View.INVISIBLE);
        // Uses the project-customer title only when the "pda_is_project" preference is exactly
        // "1"; a missing value counts as "0".
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            titleText.setText("项目客户装车任务分配");
        }
    }

    public void initUI() {
        adapter = new CentreLoadingTaskAdapter(centreTaskModelList, this);
        lvTaskInfo.setAdapter(adapter);
        lvTaskInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every other selection first, so at most one task has status 1 and the
                // confirm loop acts on that one.
                for (CenterTaskModel centreTaskModel : centreTaskModelList) {
                    centreTaskModel.setItemIsSelectStatus(0);
                }
                // Maps the clicked position to a model index in reverse: with 5 tasks, position 0
                // selects index 4 and position 4 selects index 0.
                centreTaskModelList.get(centreTaskModelList.size() - position - 1).setItemIsSelectStatus(1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_query_task:
                //查询当前网点任务列表
                queryTaskBySiteID();
                break;
            case R.id.btn_confirm:
                for (CenterTaskModel centreTaskModel : centreTaskModelList) {
                    if (centreTaskModel.getItemIsSelectStatus() == 1) {
                        // If the logged-in site's own name contains 集配站, any selected task opens
                        // loading with no further check.
                        if (PrefTool.getString(this, "siteName", "").contains("集配站")) {
                            Intent intent = new Intent(this, CenterStartLoadingActivity.class);
                            intent.putExtra("ewbsListNo", centreTaskModel.getEwbsListNo());
                            intent.putExtra("isReceipt", isReceipt);
                            this.startActivity(intent);
                        } else {
                            // Loading is allowed if any one of these holds: receipt mode, the
                            // task's site type is not a centre by RegexTool.isCentre, the next
                            // site id equals 2355, or the next site's name from PdaSiteDB contains
                            // 集配站. Otherwise the user gets a sound, a vibration and a toast
                            // pointing to trunk loading.
                            if (isReceipt || !RegexTool.isCentre((long) centreTaskModel.getSiteTypeId())
                                    || centreTaskModel.getNextSiteId() == 2355
                                    || PdaSiteDB.selectSiteNameBySiteID(centreTaskModel.getNextSiteId().toString()).contains("集配站")) { //找到目的地是集配站的
                                Intent intent = new Intent(this, CenterStartLoadingActivity.class);
                                intent.putExtra("ewbsListNo", centreTaskModel.getEwbsListNo());
                                intent.putExtra("isReceipt", isReceipt);
                                this.startActivity(intent);
                            } else {
                                MySound.getMySound(this).playSound(1);
                                MySound.getMySound(this).Vibrate(500);
                                ToastUtil.showToast(this, "如需装载该交接单请前往干线装车");
                            }
                        }
                        // Stops after the first selected task, so the "please select a task" toast
                        // below appears only when no row is selected.
                        return;
                    }
                }
                ToastUtil.showToast(this, "请选择任务");
                break;
            case R.id.btn_add_task:
                this.startActivity(new Intent(this, AddLoadingTaskActivity.class));
                break;
            case R.id.btn_trunk_loading:
                startActivity(new Intent(this, CenterTrunkLoadingActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, and also after
        // returning from the screens started here, so the list reflects any changes made there.
        queryTaskBySiteID();
    }

    private void queryTaskBySiteID() {
        Map<String, String> searchMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            // Missing preferences are sent as empty strings rather than skipped.
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", "")); // 网点id
            jsonObject.put("status", 0);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_no", "")); // 工号
            // operationType is 1 in receipt mode and 0 otherwise; the trunk-loading button is also
            // hidden on each query in receipt mode.
            if (isReceipt) {
                jsonObject.put("operationType", 1);
                btnTrunkLoading.setVisibility(View.GONE);
            } else {
                jsonObject.put("operationType", 0);
            }

            String param = jsonObject.toString();
            // The signature is the MD5 of the param JSON text with Common.ztoKey appended, then
            // Base64-encoded and trimmed; the server receives param and data_digest together.
            String data_digest = param + Common.ztoKey;

            searchMap.put("param", param);
            searchMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            searchMap.put("service_code", "QUERY_TASK_DOWNLOAD_DISTRIBUTION");
        } catch (Exception e) {
            Log.e("CentreLoadingTaskActivity.queryTaskBySiteID" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_TASK_DOWNLOAD_DISTRIBUTION"+"参数异常,请联系管理员");
            return;
        }
        // Posts the form to Common.backgroundAddressUrl, passing 30000 for all three timeout
        // arguments of OkhttpUtil.getInstance.
        OkhttpUtil.getInstance(30000, 30000, 30000).doPostForFormZto(this, Common.backgroundAddressUrl, searchMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CentreLoadingTaskActivity.this).playSound(1);
                MySound.getMySound(CentreLoadingTaskActivity.this).Vibrate(500);
                ToastUtil.showToast(CentreLoadingTaskActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A false "status" shows the server's "errMessage" and leaves the current list
                    // untouched.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray responseArray = jsonObject.getJSONArray("date");
                        List<CenterTaskModel> newTaskList = new ArrayList<>();
                        // An empty array still reaches the clear below, so previously shown tasks
                        // disappear along with the toast.
                        if (responseArray.length() == 0) {
                            ToastUtil.showToast(CentreLoadingTaskActivity.this, "暂无分配任务,请联系单证室");
                        } else {
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject task = responseArray.getJSONObject(i);
                                // The getXxx fields are required, and a missing one throws
                                // JSONException, which aborts the whole update; optLong and
                                // optString give 0 or an empty string instead.
                                CenterTaskModel taskModel = new CenterTaskModel(task.getLong("centerSiteId")
                                        , task.getLong("nextSiteId"), task.getString("ewbsListNo")
                                        , task.getInt("ewbListType"), task.getInt("siteTypeId")
                                        , task.getString("siteTypeName"), task.optString("ewbsType", "")
                                        , task.optString("carNo", ""), task.optString("truckLine", "")
                                        , task.optString("trailerCar", "")
                                        , task.optLong("operationBy")
                                        , task.optString("operationNumber")
                                        , task.getInt("ewbListStatus")
                                        , 0);
                                taskModel.setStoreHouseArea(task.optString("storehouseArea",""));
                                newTaskList.add(taskModel);
                            }
                        }
                        // Done in place after the whole array has parsed, so the adapter keeps its
                        // reference and a parse error never leaves a half-filled list. The new
                        // models also drop any earlier selection.
                        centreTaskModelList.clear();
                        centreTaskModelList.addAll(newTaskList);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(CentreLoadingTaskActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(CentreLoadingTaskActivity.this).playSound(1);
                        MySound.getMySound(CentreLoadingTaskActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CentreLoadingTaskActivity.queryTaskBySiteID" + e.toString());
                    MySound.getMySound(CentreLoadingTaskActivity.this).playSound(1);
                    MySound.getMySound(CentreLoadingTaskActivity.this).Vibrate(500);
                    ToastUtil.showToast(CentreLoadingTaskActivity.this, "查询装车任务解析异常" + e);
                }
            }
        });

    }
}
