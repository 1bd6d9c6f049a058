/*
 * Fetches the loading tasks assigned to the user's site from the server and lets the user pick one
 * to start loading. Both onResume and the query button call queryTaskBySiteID. It posts a signed
 * form request and, on success, swaps the parsed tasks into centreTaskModelList, the list the
 * adapter displays. Tapping a row marks one task through itemIsSelectStatus. Confirm then either
 * blocks that task with a hint to use trunk loading, or opens ProvisionStartLoadingActivity. The
 * isReceipt flag from the intent switches the request's operationType and hides the trunk loading
 * button.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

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

/*
  备注：装车任务分配页面
 */
public class ProvisionLoadingTaskActivity extends BaseActivity {

    TextView rightBtn;
    TextView titleText;
    ListView lvTaskInfo;
    Button btnTrunkLoading;
    /**
     * This list is shared with the adapter and is only cleared and refilled, never reassigned, so
     * the adapter always sees the current tasks.
     */
    List<CenterTaskModel> centreTaskModelList = new ArrayList<>();
    CentreLoadingTaskAdapter adapter;
    private boolean isReceipt;//是否是回执任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision_loading_task);
        ButterKnife.bind(this);
        // isReceipt is read before the first onResume, so the very first query already sends the
        // right operationType.
        isReceipt = getIntent().getBooleanExtra("isReceipt", false);
        initTitle();
        initUI();
    }

    public void initTitle() {
        titleText.setText("装车任务分配");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initUI() {
        adapter = new CentreLoadingTaskAdapter(centreTaskModelList, this);
        lvTaskInfo.setAdapter(adapter);
        lvTaskInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //取消所有任务的选中状态
                for (CenterTaskModel centreTaskModel : centreTaskModelList) {
                    centreTaskModel.setItemIsSelectStatus(0);
                }
                // The row position is mirrored into the list. With 3 tasks, tapping row 0 marks
                // index 2, and tapping row 2 marks index 0.
                centreTaskModelList.get(centreTaskModelList.size() - position - 1).setItemIsSelectStatus(1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button://返回
                finish();
                break;
            case R.id.btn_confirm: //确定
                // Only the first marked task is handled, because both branches return.
                for (CenterTaskModel centreTaskModel : centreTaskModelList) {
                    if (centreTaskModel.getItemIsSelectStatus() == 1) {
                        // 非回执任务&&中心站点&&下一站不是2355&&下一站不是集配站时需前往干线装车
                        if (!isReceipt && RegexTool.isCentre((long) centreTaskModel.getSiteTypeId())
                        && centreTaskModel.getNextSiteId() != 2355
                        && !PdaSiteDB.selectSiteNameBySiteID(centreTaskModel.getNextSiteId().toString()).contains("集配站")
                                ) {
                            // A task from a centre site type is blocked here when it is not a
                            // receipt task, its next site is not 2355, and the stored name of that
                            // next site does not contain 集配站. The user gets a sound, a 500 ms
                            // vibration and a toast instead of a new screen.
                            MySound.getMySound(this).playSound(1);
                            MySound.getMySound(this).Vibrate(500);
                            ToastUtil.showToast(this, "如需装载该交接单请前往干线装车");
                            return;
                        } else {
                            // This screen stays open under the start-loading screen, and onResume
                            // reloads the tasks when the user comes back.
                            startActivity(new Intent(this, ProvisionStartLoadingActivity.class)
                                    .putExtra("ewbsListNo", centreTaskModel.getEwbsListNo())
                                    .putExtra("isReceipt", isReceipt)
                            );
                            return;
                        }
                    }
                }
                // This line is reached when no task is marked, including when the list is empty.
                ToastUtil.showToast(this, "请选择任务");
                break;
            case R.id.btn_query_task: //查询任务
                queryTaskBySiteID();
                break;

            case R.id.btn_trunk_loading:
                startActivity(new Intent(this, ProvisionTrunkLoadingActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on each resume refreshes the list after returning from the start-loading or
        // trunk-loading screens.
        queryTaskBySiteID();
    }

    private void queryTaskBySiteID() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // siteId and employee_no come from preferences and fall back to an empty string, while
            // status is always sent as 0.
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("status", 0);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_no", ""));
            // Receipt tasks are requested with operationType 1 and the trunk loading button is
            // hidden; every other query sends 0.
            if (isReceipt) {
                jsonObject.put("operationType", 1);
                btnTrunkLoading.setVisibility(View.GONE);
            } else {
                jsonObject.put("operationType", 0);
            }
            // The digest is the MD5 of the JSON text with Common.ztoKey appended, Base64-encoded
            // and trimmed. param carries the same JSON text without the key, so both strings must
            // come from the same unchanged jsonObject.
            String str = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str.getBytes())).trim());
            params.put("service_code", "QUERY_TASK_DOWNLOAD_DISTRIBUTION");
        } catch (Exception e) {
            Log.e("ProvisionLoadingTaskActivity.queryTaskBySiteID" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_TASK_DOWNLOAD_DISTRIBUTION参数异常,请联系管理员");
            return;
        }
        // OkhttpUtil.getInstance receives three values of 30 * 1000. A failed request ends in
        // onFailure, which gives only a sound, a vibration and a toast and leaves the current list
        // as it is.
        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 30 * 1000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionLoadingTaskActivity.this).playSound(1);
                MySound.getMySound(ProvisionLoadingTaskActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionLoadingTaskActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean status throws JSONException, which is handled by
                    // the catch below.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        // Tasks are parsed into a new list first, so a parse error part-way
                        // through leaves centreTaskModelList untouched.
                        List<CenterTaskModel> newTaskList = new ArrayList<>();
                        // An empty array only adds a toast; the code below still clears the shown
                        // list, so old tasks disappear.
                        if (jsonArray.length() == 0) {
                            ToastUtil.showToast(ProvisionLoadingTaskActivity.this, "暂无分配任务,请联系单证室");
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Keys read with get* are required and throw when absent, which
                                // rejects the whole response. Keys read with opt* fall back to an
                                // empty string, or to 0 for operationBy.
                                CenterTaskModel centreTaskModel = new CenterTaskModel(
                                        jsonObject1.getLong("centerSiteId"),
                                        jsonObject1.getLong("nextSiteId"),
                                        jsonObject1.getString("ewbsListNo"),
                                        jsonObject1.getInt("ewbListType"),
                                        jsonObject1.getInt("siteTypeId"),
                                        jsonObject1.getString("siteTypeName"),
                                        jsonObject1.optString("ewbsType",""),
                                        jsonObject1.optString("carNo",""),
                                        jsonObject1.optString("truckLine",""),
                                        jsonObject1.optString("trailerCar",""),
                                        jsonObject1.optLong("operationBy"),
                                        jsonObject1.optString("operationNumber"),
                                        jsonObject1.getInt("ewbListStatus"),
                                        0);
                                // storehouseArea is optional and becomes an empty string when
                                // absent.
                                centreTaskModel.setStoreHouseArea(jsonObject1.optString("storehouseArea",""));
                                newTaskList.add(centreTaskModel);
                            }
                        }
                        // Replacing the contents also drops any earlier selection, because the old
                        // models are gone.
                        centreTaskModelList.clear();
                        centreTaskModelList.addAll(newTaskList);
                        adapter.notifyDataSetChanged();
                    } else {
                        //接口返回错误信息
                        String errMessage = jsonObject.getString("errMessage");
                        // When status is false, the server's errMessage is shown and the list
                        // stays as it was. A missing errMessage throws into the catch below.
                        ToastUtil.showToast(ProvisionLoadingTaskActivity.this, errMessage);
                        MySound.getMySound(ProvisionLoadingTaskActivity.this).playSound(1);
                        MySound.getMySound(ProvisionLoadingTaskActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, and the toast appends the exception text.
                    Log.e("ProvisionLoadingTaskActivity.queryTaskBySiteID" + e.toString());
                    MySound.getMySound(ProvisionLoadingTaskActivity.this).playSound(1);
                    MySound.getMySound(ProvisionLoadingTaskActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionLoadingTaskActivity.this, "查询装车任务解析异常" + e);
                }
            }
        });
    }
}
