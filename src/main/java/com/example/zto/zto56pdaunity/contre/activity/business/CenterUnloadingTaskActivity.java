/*
 * Shows the unloading tasks fetched from the server for the stored site and employee, one row per
 * car number, and starts the unloading flow for the chosen car. Each onResume and each press of
 * the query button clears the list and posts a signed request. The reply is kept whole in
 * contreTaskModelListOld and shown deduplicated in contreTaskModelList. Tapping a row makes it the
 * only selection and opens a dialog listing every task with the same car number, kept in
 * dialogCenterTask. The OK button checks the selected row's status, copies dialogCenterTask into
 * the shared BusinessArrayList.centerTaskModelList and opens the seal check or real-time unloading
 * screen; onDestroy clears that shared list.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterTaskAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.UnloadingTaskAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterUnloadingTaskActivity extends BaseActivity {

    /**
     * These five views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    RecyclerView rvTaskItem;
    Button btnTaskOk;

    /**
     * Rows shown by the adapter: after a load, one task per car number, sorted by car number. The
     * adapter holds this same list object, so the list is changed in place and never reassigned.
     */
    private List<CenterTaskModel> contreTaskModelList = new ArrayList<>();
    /**
     * Full copy of the last non-empty reply, before deduplication; it is searched by car number to
     * build the dialog list.
     */
    private List<CenterTaskModel> contreTaskModelListOld = new ArrayList<>();
    /**
     * Tasks of the most recently tapped car; it backs the dialog adapter and is later handed to
     * the next screen. It stays empty until a row has been tapped.
     */
    private List<CenterTaskModel> dialogCenterTask = new ArrayList<>();
    private CenterTaskAdapter contreTaskAdapter;
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conten_unloading_task);
        // Binding must come before initTitle and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        contreTaskAdapter = new CenterTaskAdapter(R.layout.rv_contre_task_item_unload, contreTaskModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTaskItem.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvTaskItem.setAdapter(contreTaskAdapter);

        contreTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {

                // Single selection: every row's flag is reset to 0 and the tapped one is set to 1,
                // which is the value the OK handler looks for.
                for (CenterTaskModel centerTaskModel :
                        contreTaskModelList) {
                    centerTaskModel.setItemIsSelectStatus(0);
                }
                contreTaskModelList.get(position).setItemIsSelectStatus(1);
                contreTaskAdapter.notifyDataSetChanged();

                // Rebuilds the dialog list from the full reply. Example: tasks A (car X), B (car
                // Y) and C (car X) are shown as rows X and Y; tapping X yields A and C, each
                // copied with only its next site, list number and seal-check flag.
                dialogCenterTask.clear();
                for (int i = 0; i < contreTaskModelListOld.size(); i++) {
                    if (contreTaskModelList.get(position).getCarNo().equals(contreTaskModelListOld.get(i).getCarNo())) {
                        CenterTaskModel centerTaskModel = new CenterTaskModel();
                        centerTaskModel.setNextSiteId(contreTaskModelListOld.get(i).getNextSiteId());
                        centerTaskModel.setEwbsListNo(contreTaskModelListOld.get(i).getEwbsListNo());
                        centerTaskModel.setSealCheckFlag(contreTaskModelListOld.get(i).getSealCheckFlag());
                        dialogCenterTask.add(centerTaskModel);
                    }
                }

                // A new dialog and adapter are built on each tap, both over the same
                // dialogCenterTask list.
                View dialogView = View.inflate(CenterUnloadingTaskActivity.this, R.layout.dialog_centre_unload_task, null);
                cargoTimeDialog = new CargoTimeDialog(CenterUnloadingTaskActivity.this, 0, 0, dialogView, R.style.DialogTheme);
                RecyclerView sealScanRecycle = (RecyclerView) dialogView.findViewById(R.id.lv_seal_scan_item);
                UnloadingTaskAdapter adapter1 = new UnloadingTaskAdapter(R.layout.list_item_unloading_task_item, dialogCenterTask, CenterUnloadingTaskActivity.this);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(CenterUnloadingTaskActivity.this);
                sealScanRecycle.setLayoutManager(layoutManager1);
                layoutManager1.setOrientation(OrientationHelper.VERTICAL);
                sealScanRecycle.setAdapter(adapter1);

                TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_seal_cancel);
                TextView dialogConfirm = (TextView) dialogView.findViewById(R.id.tv_seal_confirm);
                cargoTimeDialog.show();

                // Cancel and confirm do the same thing: close the dialog and, when the back button
                // is focusable, move focus to the OK button.
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        if (leftBtn.isFocusable()) {
                            btnTaskOk.requestFocus();
                        }
                    }
                });

                dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        if (leftBtn.isFocusable()) {
                            btnTaskOk.requestFocus();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the tasks handed to the next screens so the shared static list does not outlive
        // this activity.
        BusinessArrayList.centerTaskModelList.clear();
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return to this screen, so the list is reloaded each
        // time. The list is cleared first because the reply handler only appends to it.
        contreTaskModelList.clear();
        contreTaskAdapter.notifyDataSetChanged();
        initLoadingTaskData();
        super.onResume();
    }

    /**
     * Builds the QUERY_TASK_DOWNLOAD_DISTRIBUTION request from the stored siteId and employee_no
     * (an empty string when unset). It posts the request as a form with param, data_digest and
     * service_code, and the result arrives in the callback.
     */
    private void initLoadingTaskData() {
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("status", 1);
            jsonParam.put("siteId", PrefTool.getString(CenterUnloadingTaskActivity.this, "siteId", ""));
            jsonParam.put("employeeCode", PrefTool.getString(CenterUnloadingTaskActivity.this, "employee_no", ""));
            jsonParam.put("operationType", 0);
            // The digest is the MD5 of the JSON text followed by Common.ztoKey, Base64-encoded and
            // trimmed; param carries only the JSON, without the key.
            String data = jsonParam.toString() + Common.ztoKey;
            param.put("param", jsonParam.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            param.put("service_code", "QUERY_TASK_DOWNLOAD_DISTRIBUTION");
        } catch (Exception e) {
            Log.e("CenterUnloadingTaskActivity.initLoadingTaskData" + e.toString());
            MySound.getMySound(CenterUnloadingTaskActivity.this).playSound(1);
            MySound.getMySound(CenterUnloadingTaskActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterUnloadingTaskActivity.this, "QUERY_TASK_DOWNLOAD_DISTRIBUTION参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 30 * 1000).doPostForFormZto(CenterUnloadingTaskActivity.this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterUnloadingTaskActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(CenterUnloadingTaskActivity.this).playSound(1);
                MySound.getMySound(CenterUnloadingTaskActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expected reply: a boolean status, the task array under date, and errMessage,
                    // which is shown when status is false or the array is empty.
                    boolean judge = jsonObject.getBoolean("status");
                    if (judge) {
                        JSONArray data = jsonObject.getJSONArray("date");
                        // An empty array adds nothing and leaves contreTaskModelListOld as it was.
                        if (data.length() < 1) {
                            ToastUtil.showToast(CenterUnloadingTaskActivity.this, jsonObject.getString("errMessage"));
                        } else {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject json = data.getJSONObject(i);
                                // Fields read with get* must be present, or a JSONException is
                                // thrown and caught below. The opt fields default to an empty
                                // string, so all tasks without a car number share the key "".
                                contreTaskModelList.add(new CenterTaskModel(json.getLong("centerSiteId"),
                                        json.getLong("nextSiteId"),
                                        json.getString("ewbsListNo"),
                                        json.getInt("ewbListType"),
                                        json.getInt("siteTypeId"),
                                        json.getString("siteTypeName"),
                                        json.optString("ewbsType", ""),
                                        json.optString("carNo", ""),
                                        json.optString("truckLine", ""),
                                        json.optString("trailerCar", ""),
                                        json.getLong("operationBy"),
                                        json.getString("operationNumber"),
                                        json.getInt("ewbListStatus"),
                                        json.getInt("sealCheckFlag"),
                                        0));
                            }
                            // The full reply is kept before deduplicating, because the dialog
                            // needs every task of a car, not just the one row shown.
                            contreTaskModelListOld.clear();
                            contreTaskModelListOld.addAll(contreTaskModelList);
                            ArrayList<CenterTaskModel> taskModels = removeDuplicateCenterTask(contreTaskModelList);
                            contreTaskModelList.clear();
                            contreTaskModelList.addAll(taskModels);
                            contreTaskAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(CenterUnloadingTaskActivity.this, "任务查询成功");
                        }
                    } else {
                        ToastUtil.showToast(CenterUnloadingTaskActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(CenterUnloadingTaskActivity.this).playSound(1);
                        MySound.getMySound(CenterUnloadingTaskActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterUnloadingTaskActivity.initLoadingTaskData" + e.toString());
                    ToastUtil.showToast(CenterUnloadingTaskActivity.this, "卸车任务加载，解析异常" + e.toString());
                    MySound.getMySound(CenterUnloadingTaskActivity.this).playSound(1);
                    MySound.getMySound(CenterUnloadingTaskActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Keeps one task per car number. A TreeSet with a carNo comparator ignores any later task
     * whose car number compares equal, so the first task in reply order stays, and the result
     * comes out sorted by carNo. Example: [A(X), B(W), C(X)] gives [B(W), A(X)].
     */
    private static ArrayList<CenterTaskModel> removeDuplicateCenterTask(List<CenterTaskModel> carList) {
        Set<CenterTaskModel> set = new TreeSet<>(new Comparator<CenterTaskModel>() {
            @Override
            public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                //自定义比较方式
                return o1.getCarNo().compareTo(o2.getCarNo());
            }
        });

        set.addAll(carList);
        return new ArrayList<>(set);
    }

    public void initTitle() {
        titleText.setText("卸车任务");
        // The right title button is hidden but still takes its space. The title changes when the
        // stored pda_is_project flag is "1".
        rightBtn.setVisibility(View.INVISIBLE);
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            titleText.setText("项目客户卸车任务");
        }
    }

    /**
     * Reached through the click listeners that the view binding sets on the back, OK and query
     * buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_task_ok:
                boolean bl = false;
                // Only the first row with selection status 1 is handled, and every branch inside
                // it returns. bl stays false only when no row is selected.
                for (CenterTaskModel taskModel :
                        contreTaskModelList) {
                    if (taskModel.getItemIsSelectStatus() == 1) {
                        bl = true;
                        // The status checked is that of the shown row, which is the first task of
                        // that car in the reply. Status 2 is refused as already unloaded and 0 as
                        // not yet departed; any other value goes on.
                        if (taskModel.getEwbListStatus() == 2) {
                            ToastUtil.showToast(CenterUnloadingTaskActivity.this, "该交接单已卸车!");
                            return;
                        }
                        if (taskModel.getEwbListStatus() == 0) {
                            ToastUtil.showToast(CenterUnloadingTaskActivity.this, "不允许未发车的清单号卸车");
                            return;
                        }
                        // Hands the tapped car's tasks to the next screen through the shared
                        // static list. If any task has sealCheckFlag 1, the seal check screen
                        // opens; otherwise real-time unloading opens.
                        BusinessArrayList.centerTaskModelList.clear();
                        BusinessArrayList.centerTaskModelList.addAll(dialogCenterTask);
                        for (CenterTaskModel centerTaskModel :
                                dialogCenterTask) {
                            if (centerTaskModel.getSealCheckFlag() == 1) {
                                startActivity(new Intent(CenterUnloadingTaskActivity.this, CenterSealCheckActivity.class));
                                return;
                            }
                        }
                        startActivity(new Intent(CenterUnloadingTaskActivity.this, RealtimeUnloadingActivity.class));
                        return;
                    }
                }
                if (!bl) {
                    ToastUtil.showToast(CenterUnloadingTaskActivity.this, "请选择任务");
                }
                break;
            case R.id.btn_task_select:
                // Manual re-query, with the same clear-then-load steps as onResume.
                contreTaskModelList.clear();
                contreTaskAdapter.notifyDataSetChanged();
                initLoadingTaskData();
                break;
        }
    }
}
