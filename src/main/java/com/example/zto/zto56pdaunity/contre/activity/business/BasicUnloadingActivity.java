/*
 * Lists the unloading tasks assigned to this site and employee, grouped into one row per vehicle,
 * and lets the operator start, finish or scan them. On each resume initLoadingTaskData posts a
 * signed query, flattens the reply into task records, merges records that share a car number under
 * one row head, and stores each row's records in that head's ewbData. Row taps select heads, and
 * the taskType field keeps every selection in one state: all started or not all started. The
 * action buttons gather the selected rows' records, check their list status and seal flags, then
 * call the start or finish services, or hand the records through
 * BusinessArrayList.centerTaskModelList to the scan screen. A successful start or finish clears
 * the list and reloads it from the server.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterBasicTaskAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.UnloadingTaskAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicUnloadingActivity extends BaseActivity {


    @BindView(R.id.btn_task_start)
    Button btnTaskStart;
    @BindView(R.id.btn_task_ok)
    Button btnTaskOk;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.rv_task_item)
    RecyclerView rvTaskItem;
    /**
     * Adapter over contreTaskModelList; it only shows row heads, one per car number, so any change
     * to that list must be followed by a notify call.
     */
    private CenterBasicTaskAdapter contreTaskAdapter;
    /**
     * Row heads shown on screen. After a load, each head's ewbData holds every record with the
     * same car number, the head included.
     */
    private List<CenterTaskModel> contreTaskModelList = new ArrayList<>();
    /**
     * Flat copy of every record from the last reply, taken before grouping, so each record can be
     * attached to its head's ewbData.
     */
    private List<CenterTaskModel> contreTaskModelListOld = new ArrayList<>();

    private List<CenterTaskModel> dialogCenterTask = new ArrayList<>();
    /**
     * Replaced on each long press, so it only refers to the dialog opened most recently.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Records of the selected rows, gathered by the scan and finish buttons; dialogOnclick reads
     * the value left by the finish button once the user confirms.
     */
    private List<CenterTaskModel> uploadCenterTaskModels;
    /**
     * Selection state: 0 means nothing selected, 1 means rows whose records are not all started, 2
     * means rows whose records are all started. It decides which action button is enabled and
     * blocks mixing the two kinds.
     */
    private int taskType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_unloading);
        // Binding must come before initTitle and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        // The adapter is created here and not in onResume, since onResume calls
        // notifyDataSetChanged on it and always runs after onCreate.
        initAdapter();
    }

    /**
     * Wires the task list: a tap toggles a row's selection under the taskType rule, and a long
     * press opens a dialog listing every record grouped under that row.
     */
    private void initAdapter() {
        contreTaskAdapter = new CenterBasicTaskAdapter(R.layout.rv_basic_task_item, contreTaskModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTaskItem.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskItem.setAdapter(contreTaskAdapter);
        contreTaskAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                View dialogView = View.inflate(BasicUnloadingActivity.this, R.layout.dialog_centre_unload_task, null);
                //实例化dialog
                cargoTimeDialog = new CargoTimeDialog(BasicUnloadingActivity.this, 0, 0, dialogView, R.style.DialogTheme);
                //初始化RecycleView
                RecyclerView lvItem = dialogView.findViewById(R.id.lv_seal_scan_item);
                // The dialog shows the row head's ewbData, which is every record sharing that car
                // number, rather than the head alone.
                UnloadingTaskAdapter cargoTimeAdapter = new UnloadingTaskAdapter(R.layout.list_item_unloading_task_item, contreTaskModelList.get(position).getEwbData(), BasicUnloadingActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(BasicUnloadingActivity.this);
                lvItem.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lvItem.setAdapter(cargoTimeAdapter);
                //初始化控件
                TextView cancelButton = dialogView.findViewById(R.id.tv_seal_cancel);
                TextView confirmButton = dialogView.findViewById(R.id.tv_seal_confirm);
                //显示dialog
                cargoTimeDialog.show();

                //取消按钮监听
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //关闭后让完成按钮重新获取焦点
                        if (leftBtn.isFocusable()) {
                            btnTaskOk.requestFocus();
                        }
                    }
                });

                //确认按钮监听
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cargoTimeDialog.dismiss();
                        //关闭后让完成按钮重新获取焦点
                        if (leftBtn.isFocusable()) {
                            btnTaskOk.requestFocus();
                        }
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });

        // A tap deselects a selected row, or selects it after checking that its state matches the
        // rows already selected.
        contreTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting: if this was the last selected row, taskType goes back to 0 so the
                // next row picked may be of either state. The action buttons keep their last
                // enabled state.
                if (contreTaskModelList.get(position).getItemIsSelectStatus() == 1) {
                    contreTaskModelList.get(position).setItemIsSelectStatus(0);
                    boolean flag = false;
                    for (CenterTaskModel centerTaskModel : contreTaskModelList) {
                        if (centerTaskModel.getItemIsSelectStatus() == 1) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        taskType = 0;
                    }
                } else {
                    //判断开始任务和未开始任务
                    boolean isAllStartSign = true;
                    // The row counts as started only if every grouped record has a startSign other
                    // than 0. Example: records with startSign 1 and 0 give false, so the row is
                    // "not all started" (type 1).
                    for (int i = 0; i < contreTaskModelList.get(position).getEwbData().size(); i++) {
                        if (contreTaskModelList.get(position).getEwbData().get(i).getStartSign() == 0) {
                            isAllStartSign = false;
                            break;
                        }
                    }
                    // A not-started row can't join rows of type 2. Otherwise it sets type 1, which
                    // turns on the start button and turns off the finish button.
                    if (isAllStartSign == false) {
                        if (taskType == 2) {
                            ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "请勾选同一状态的任务进行操作");
                            return;
                        } else {
                            taskType = 1;
                            btnTaskOk.setBackgroundResource(R.drawable.btn_back_gray);
                            btnTaskOk.setEnabled(false);
                            btnTaskStart.setBackgroundResource(R.drawable.back_btn_one);
                            btnTaskStart.setEnabled(true);
                        }
                    }
                    // An all-started row can't join rows of type 1. Otherwise it sets type 2,
                    // which turns on the finish button and turns off the start button.
                    if (isAllStartSign) {
                        if (taskType == 1) {
                            ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "请勾选同一状态的任务进行操作");
                            return;
                        } else {
                            taskType = 2;
                            btnTaskOk.setBackgroundResource(R.drawable.back_btn_one);
                            btnTaskOk.setEnabled(true);
                            btnTaskStart.setBackgroundResource(R.drawable.btn_back_gray);
                            btnTaskStart.setEnabled(false);
                        }
                    }
                    // The row is only marked selected after the state check passes; an early
                    // return leaves the selection as it was.
                    contreTaskModelList.get(position).setItemIsSelectStatus(1);
                }
                contreTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list used to pass records to the scan and seal-check screens,
        // so records from this screen don't outlive it.
        BusinessArrayList.centerTaskModelList.clear();
    }

    @Override
    protected void onResume() {
        // Resets the selection and reloads on each resume, so the list shows the latest state
        // after the scan or seal-check screen returns.
        taskType = 0;
        contreTaskModelList.clear();
        contreTaskAdapter.notifyDataSetChanged();
        initLoadingTaskData();
        super.onResume();
    }

    //初始化任务信息数据
    private void initLoadingTaskData() {
        // Builds the form fields for the task query: the JSON parameter, its digest and the
        // service code.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // The query asks for status 1 and operation type 2 for the site and employee number
            // saved in preferences; missing preferences are sent as empty strings.
            object.put("status", 1);
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            object.put("employeeCode", PrefTool.getString(this, "employee_no", ""));
            object.put("operationType", 2);
            // The digest is the MD5 of the parameter JSON text followed by Common.ztoKey, Base64
            // encoded and trimmed. It is computed from the same object.toString() that is sent, so
            // the two must stay built from the same object.
            String key = object.toString() + Common.ztoKey;
            String result = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            map.put("param", object.toString());
            map.put("data_digest", result);
            map.put("service_code", "QUERY_TASK_DOWNLOAD_DISTRIBUTION");
        } catch (Exception e) {
            Log.e("BasicUnloadingActivity.initLoadingTaskData" + e.toString());
            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicUnloadingActivity.this, "QUERY_TASK_DOWNLOAD_DISTRIBUTION参数异常,请联系管理员");
            return;
        }
        // Posts the query with 30000 for each of the three timeout arguments; the reply is handled
        // in the callback below.
        OkhttpUtil.getInstance(30000, 30000, 30000).doPostForFormZto(BasicUnloadingActivity.this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(BasicUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                        MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // On status true, the records come from the "date" array. An empty
                            // array shows the server's errMessage and leaves the list empty.
                            if (object.getBoolean("status")) {
                                JSONArray array = object.getJSONArray("date");
                                if (array.length() < 1) {
                                    ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                } else {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        // Each element becomes a record whose selection status is
                                        // 0 and whose ewbData starts empty. Required fields use
                                        // get* and throw JSONException when absent, which the
                                        // catch below reports; ewbsType, carNo, truckLine,
                                        // trailerCar and startSign default when missing.
                                        contreTaskModelList.add(new CenterTaskModel(
                                                jsonObject.getLong("centerSiteId"),
                                                jsonObject.getLong("nextSiteId"),
                                                jsonObject.getString("ewbsListNo"),
                                                jsonObject.getInt("ewbListType"),
                                                jsonObject.getInt("siteTypeId"),
                                                jsonObject.getString("siteTypeName"),
                                                jsonObject.optString("ewbsType", ""),
                                                jsonObject.optString("carNo", ""),
                                                jsonObject.optString("truckLine", ""),
                                                jsonObject.optString("trailerCar", ""),
                                                jsonObject.getLong("operationBy"),
                                                jsonObject.getString("operationNumber"),
                                                jsonObject.getInt("ewbListStatus"),
                                                jsonObject.getInt("sealCheckFlag"),
                                                0,    //选择状态
                                                jsonObject.optInt("startSign", 0),    //任务开始标志
                                                new ArrayList<CenterTaskModel>(),
                                                jsonObject.optString("siteTaskId")
                                        ));
                                    }
                                    // Keeps the flat list before grouping, because the next steps
                                    // replace contreTaskModelList with one head per car number.
                                    contreTaskModelListOld.clear();
                                    contreTaskModelListOld.addAll(contreTaskModelList);
                                    List<CenterTaskModel> centerTaskModelLists = removeDuplicateCenterTask(contreTaskModelList);
                                    taskType = 0;
                                    contreTaskModelList.clear();
                                    contreTaskModelList.addAll(centerTaskModelLists);
                                    // Attaches every flat record to the head with the same car
                                    // number. Example: A and B with car X and C with car Y give
                                    // heads A and C, with A.ewbData = [A, B] and C.ewbData = [C].
                                    // Because the head is itself in the flat list, each head's
                                    // ewbData contains the head.
                                    for (int i = 0; i < contreTaskModelList.size(); i++) {
                                        for (int j = 0; j < contreTaskModelListOld.size(); j++) {
                                            if (contreTaskModelList.get(i).getCarNo().equals(contreTaskModelListOld.get(j).getCarNo())) {
                                                contreTaskModelList.get(i).getEwbData().add(contreTaskModelListOld.get(j));
                                            }
                                        }
                                    }
                                    // The success sound only plays when at least one record was
                                    // loaded.
                                    contreTaskAdapter.notifyDataSetChanged();
                                    MySound.getMySound(BasicUnloadingActivity.this).playSound(0);
                                }
                            } else {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                                MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            Log.e("BasicUnloadingActivity.initLoadingTaskData" + e.toString());
                            ToastUtil.showToast(BasicUnloadingActivity.this, "卸车任务加载，解析异常" + e.toString());
                            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                        }
                    }
                });
    }

    /**
     * Keeps one record per car number and returns them sorted by car number. TreeSet.addAll does
     * not replace an element that compares equal, so the first record for each car number in the
     * input is the one kept. Records with no carNo default to "" and therefore merge into a single
     * row.
     */
    private static ArrayList<CenterTaskModel> removeDuplicateCenterTask(List<CenterTaskModel> centerTaskModels) {
        Set<CenterTaskModel> centerTaskModelTreeSet = new TreeSet<>(new Comparator<CenterTaskModel>() {
            @Override
            public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                //按车牌号比较, TreeSet借此去掉车牌号重复的任务
                return o1.getCarNo().compareTo(o2.getCarNo());
            }
        });
        centerTaskModelTreeSet.addAll(centerTaskModels);
        return new ArrayList<>(centerTaskModelTreeSet);
    }

    //头部标题
    public void initTitle() {
        titleText.setText("卸车任务");
        rightBtn.setText("扫描");
        // The title changes only when the preference pda_is_project is exactly "1"; its default is
        // "0".
        String is_project = PrefTool.getString(this, "pda_is_project", "0");
        if ("1".equals(is_project)) {
            titleText.setText("项目客户卸车任务");
        }
    }

    /**
     * Dispatches the title buttons and the query, start and finish buttons.
     */
    @OnClick({R.id.left_title_button, R.id.right_title_button, R.id.btn_task_select, R.id.btn_task_start, R.id.btn_task_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // The scan button needs exactly one selected row whose head has a startSign other
                // than 0. Any selected head with startSign 0 stops the action at once, and more
                // than one row is refused afterwards.
                uploadCenterTaskModels = new ArrayList<>();
                int sigleNum = 0;
                for (CenterTaskModel centerTaskModel : contreTaskModelList) {
                    if (centerTaskModel.getItemIsSelectStatus() == 1) {
                        if (centerTaskModel.getStartSign() == 0) {
                            ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "请选择单条已开始任务");
                            return;
                        }
                        uploadCenterTaskModels.addAll(centerTaskModel.getEwbData());
                        sigleNum += 1;
                    }
                }
                if (sigleNum > 1) {
                    ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "异常扫描只能操作一个已开始任务");
                    return;
                }
                // Nothing selected leaves the list empty, since each head's ewbData holds at least
                // the head itself.
                if (uploadCenterTaskModels.isEmpty()) {
                    ToastUtil.showToast(BasicUnloadingActivity.this, "请选择任务");
                    return;
                } else {
                    for (CenterTaskModel centerTaskModel : uploadCenterTaskModels) {
                        // Each record is refused if its list status is 2, or if its list type is
                        // not 0 while its status is 0. The first record that fails stops the
                        // action with a toast.
                        if (centerTaskModel.getEwbListStatus() == 2) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "该交接单已卸车!");
                            return;
                        }
                        if (centerTaskModel.getEwbListType() != 0 && centerTaskModel.getEwbListStatus() == 0) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "不允许未发车的清单号卸车");
                            return;
                        }
                        for (CenterTaskModel centerTaskModel1 : centerTaskModel.getEwbData()) {
                            if (centerTaskModel1.getEwbListType() == 0) {
                                // Only row head records have a non-empty ewbData, so for other
                                // records this loop does nothing. For records of list type 0 the
                                // seal check is skipped.
                                continue;
                            }
                            // A seal check flag of 1 on any grouped record of a list type other
                            // than 0 stops the action until that list is checked.
                            if (centerTaskModel1.getSealCheckFlag() == 1) {
                                ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "该车下的交接单：" + centerTaskModel1.getEwbsListNo() + "未核对！请先核对后操作");
                                return;
                            }
                        }
                    }
                    // Saves operation type "0" for the scan screen, then hands it the records
                    // through the shared static list. The list is cleared first so no record from
                    // an earlier run remains.
                    PrefTool.setString(this, "pda_operation_type", "0");
                    BusinessArrayList.centerTaskModelList.clear();
                    BusinessArrayList.centerTaskModelList.addAll(uploadCenterTaskModels);
                    Intent intent = new Intent(BasicUnloadingActivity.this, BasicRtUnloadActivity.class);
                    startActivity(intent);
                }
                break;
            // Manual refresh: the same reset and reload that onResume does.
            case R.id.btn_task_select:
                taskType = 0;
                contreTaskModelList.clear();
                contreTaskAdapter.notifyDataSetChanged();
                initLoadingTaskData();
                break;
            case R.id.btn_task_start:
                // Collects the selected rows' records for the start request; the selection rule
                // keeps these rows in the not-all-started state.
                List<CenterTaskModel> startCenterTaskModels = new ArrayList<>();
                for (CenterTaskModel centerTaskModel : contreTaskModelList) {
                    if (centerTaskModel.getItemIsSelectStatus() == 1) {
                        startCenterTaskModels.addAll(centerTaskModel.getEwbData());
                    }
                }
                if (startCenterTaskModels.isEmpty()) {
                    ToastUtil.showToast(BasicUnloadingActivity.this, "请选择任务");
                    return;
                } else {
                    for (CenterTaskModel centerTaskModel : startCenterTaskModels) {
                        if (centerTaskModel.getEwbListStatus() == 2) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "该交接单已卸车!");
                            return;
                        }
                        if (centerTaskModel.getEwbListType() != 0 && centerTaskModel.getEwbListStatus() == 0) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "不允许未发车的清单号卸车");
                            return;
                        }
                        for (CenterTaskModel centerTaskModel1 : centerTaskModel.getEwbData()) {
                            if (centerTaskModel1.getEwbListType() == 0) {
                                continue;
                            }
                            if (centerTaskModel1.getSealCheckFlag() == 1) {
                                // Unlike the other buttons, an unchecked seal here opens the
                                // seal-check screen for that one record, marked with operation
                                // "basic", and the start request is not sent.
                                ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, centerTaskModel1.getTrailerCar() + "该车下的交接单：" + centerTaskModel1.getEwbsListNo() + "未核对！请先核对后操作");
                                BusinessArrayList.centerTaskModelList.clear();
                                BusinessArrayList.centerTaskModelList.add(centerTaskModel1);
                                Intent intent = new Intent(BasicUnloadingActivity.this, CenterSealCheckActivity.class);
                                intent.putExtra("operation", "basic");
                                startActivity(intent);

                                return;
                            }
                        }
                    }
                    // Every record of the selected rows is passed on; uploadStartTask itself skips
                    // those already started.
                    uploadStartTask(startCenterTaskModels);
                }
                break;
            case R.id.btn_task_ok:
                // Collects the selected rows' records for the finish request and keeps them in
                // uploadCenterTaskModels, where dialogOnclick reads them after confirmation.
                uploadCenterTaskModels = new ArrayList<>();
                for (CenterTaskModel centerTaskModel : contreTaskModelList) {
                    if (centerTaskModel.getItemIsSelectStatus() == 1) {
                        uploadCenterTaskModels.addAll(centerTaskModel.getEwbData());
                    }
                }
                if (uploadCenterTaskModels.isEmpty()) {
                    ToastUtil.showToast(BasicUnloadingActivity.this, "请选择任务");
                    return;
                } else {
                    for (CenterTaskModel centerTaskModel : uploadCenterTaskModels) {
                        if (centerTaskModel.getEwbListStatus() == 2) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "该交接单已卸车!");
                            return;
                        }
                        if (centerTaskModel.getEwbListType() != 0 && centerTaskModel.getEwbListStatus() == 0) {
                            ToastUtil.showToast(BasicUnloadingActivity.this, "不允许未发车的清单号卸车");
                            return;
                        }
                        for (CenterTaskModel centerTaskModel1 : centerTaskModel.getEwbData()) {
                            if (centerTaskModel1.getEwbListType() == 0) {
                                continue;
                            }
                            if (centerTaskModel1.getSealCheckFlag() == 1) {
                                ToastUtil.showToastAndSuond(BasicUnloadingActivity.this, "该车下的交接单：" + centerTaskModel1.getEwbsListNo() + "未核对！请先核对后操作");
                                return;
                            }
                        }
                    }
                    // Nothing is sent here; the finish request starts from dialogOnclick, which
                    // acts on status 1, the value passed here.
                    MyDialog.showDialogDiyTwoMessage("是否确定卸车完成？", "确定", "取消", BasicUnloadingActivity.this, 1);
                }
                break;
        }
    }

    /**
     * Sends the car-enter allocation for the given records and task ids. Only on success does it
     * go on to send the finish request for the given records.
     */
    private synchronized void UploadingTaskType(final List<CenterTaskModel> centerTaskModels, String taskIdDouHao) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray taskArray = new JSONArray(taskIdDouHao);
            StringBuilder ewbsListNoDouHao = new StringBuilder();
            // Joins the list numbers with commas by writing a comma before each one and dropping
            // the first character. Example: A1 and B2 give ",A1,B2", then "A1,B2". An empty list
            // makes substring(1) throw, which the catch reports as a parameter error.
            for (CenterTaskModel centerTaskModel : centerTaskModels) {
                ewbsListNoDouHao.append(",").append(centerTaskModel.getEwbsListNo());
            }
            object.put("ewbsListNo", ewbsListNoDouHao.substring(1));
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            object.put("type", 2);
            // taskIdDouHao is the bracketed toString of a list of task ids, which the JSONArray
            // constructor above parses back into an array.
            object.put("taskIds", taskArray);
            String key = object.toString() + Common.ztoKey;
            String result = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            map.put("param", object.toString());
            map.put("data_digest", result);
            map.put("service_code", "UPLOAD_CAR_ENTER_ALLOCATE");
        } catch (Exception e) {
            Log.e("BasicUnloadingActivity.UploadingTaskType" + e.toString());
            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicUnloadingActivity.this, "UPLOAD_CAR_ENTER_ALLOCATE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(BasicUnloadingActivity.this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(BasicUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                        MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                        MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The finish request is only sent once this allocation call reports
                            // success; a failure or bad reply stops the chain here.
                            if (object.getBoolean("status")) {
                                uploadEndTask(centerTaskModels);
                            } else {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                                MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            Log.e("BasicUnloadingActivity.UploadingTaskType" + e.toString());
                            ToastUtil.showToast(BasicUnloadingActivity.this, "无纸化卸车任务完成请求解析异常");
                            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                        }
                    }
                });
    }

    @Override
    public void dialogOnclick(int status) {
        super.dialogOnclick(status);
        // Runs when the finish confirmation returns status 1 and works on the records gathered by
        // the finish button.
        if (status == 1) {
            List<String> taskIds = new ArrayList<>();
            for (CenterTaskModel centerTaskModel : uploadCenterTaskModels) {
                // Records with an empty task id are left out of the id list. If none has an id,
                // the allocation call is skipped and the finish request is sent directly.
                if (!centerTaskModel.getTaskId().equals("")) {
                    taskIds.add(centerTaskModel.getTaskId());
                }
            }
            if (taskIds.size() > 0) {
                // A HashSet removes repeated ids, since several records can share one task id. The
                // order of the ids is not kept.
                Set<String> taskIdsSet = new HashSet<>();
                taskIdsSet.addAll(taskIds);
                taskIds.clear();
                taskIds.addAll(taskIdsSet);
                // Example: ids T1 and T2 become the string "[T1, T2]", which UploadingTaskType
                // turns back into a JSON array.
                String taskIdDouHao = taskIds.toString();
                UploadingTaskType(uploadCenterTaskModels, taskIdDouHao);
            } else {
                uploadEndTask(uploadCenterTaskModels);
            }
        }
    }

    //卸车任务开始()
    private void uploadStartTask(List<CenterTaskModel> centerTaskModels) {
        // Builds one task entry for each record not yet started, each with the same list of
        // operators taken from BusinessArrayList.pdaEmployees.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray taskInfoArray = new JSONArray();
            for (CenterTaskModel centerTaskModel : centerTaskModels) {
                // Records already started are left out. If every record is started, the request is
                // still sent, with an empty taskInfo array.
                if (centerTaskModel.getStartSign() == 1) {
                    continue;
                }
                JSONObject taskObject = new JSONObject();
                // Long.valueOf throws NumberFormatException on an empty or non-numeric preference;
                // the outer catch turns that into the parameter-error toast, and no request is
                // sent.
                taskObject.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "")));
                taskObject.put("ewbsListNo", centerTaskModel.getEwbsListNo());
                taskObject.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
                taskObject.put("pipelineSn", PrefTool.getString(this, "employee_basic_num", ""));
                taskObject.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "")));
                JSONArray operationArray = new JSONArray();
                // Each operator is looked up by employee number in the local employee table. The
                // logged-in employee gets isGroup 1 and the others 0, and every entry carries the
                // logged-in employee's group and team.
                for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                    JSONObject empObject = new JSONObject();
                    empObject.put("empId", Long.valueOf(PdaEmployeeDB.selectEmployeeIDByEmployeeNo(pdaEmployee.getEmployeeNo())));
                    empObject.put("empType", pdaEmployee.getEmpType());
                    if (pdaEmployee.getEmployeeNo().equals(PrefTool.getString(this, "employee_no", ""))) {
                        empObject.put("isGroup", 1);
                    } else {
                        empObject.put("isGroup", 0);
                    }
                    empObject.put("belongGroup", Long.valueOf(PdaEmployeeDB.selectEmployeeGroupByEmployeeNo(PrefTool.getString(this, "employee_no", ""))));
                    empObject.put("belongTeam", Long.valueOf(PrefTool.getString(this, "employee_team_num", "")));
                    operationArray.put(empObject);
                }
                taskObject.put("operationArray", operationArray);
                taskInfoArray.put(taskObject);
            }
            object.put("taskInfo", taskInfoArray);
            String key = object.toString() + Common.ztoKey;
            String result = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            map.put("param", object.toString());
            map.put("data_digest", result);
            map.put("service_code", "UPLOAD_UNLOADING_PIPELINE_TASK");
        } catch (Exception e) {
            Log.e("BasicUnloadingActivity.uploadStartTask" + e.toString());
            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicUnloadingActivity.this, "UPLOAD_UNLOADING_PIPELINE_TASK参数异常,请联系管理员");
            return;
        }
        // On success, the server's errMessage is shown and the list is reset and reloaded, so the
        // newly started rows appear with their new start state.
        OkhttpUtil.getInstance(30000, 30000, 30000).doPostForFormZto(BasicUnloadingActivity.this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(BasicUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                        MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("status")) {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                taskType = 0;
                                contreTaskModelList.clear();
                                contreTaskAdapter.notifyDataSetChanged();
                                initLoadingTaskData();
                            } else {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                                MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            Log.e("BasicUnloadingActivity.uploadStartTask" + e.toString());
                            ToastUtil.showToast(BasicUnloadingActivity.this, "开始卸车任务请求，解析异常" + e.toString());
                            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                        }
                    }
                });
    }

    //完成卸车任务
    private void uploadEndTask(List<CenterTaskModel> centerTaskModels) {
        // Sends one entry per record, with the site, list number and user, to mark the unloading
        // as finished.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray taskInfoArray = new JSONArray();
            for (CenterTaskModel centerTaskModel : centerTaskModels) {
                JSONObject taskObject = new JSONObject();
                // As in uploadStartTask, a missing or non-numeric siteId or user_id throws
                // NumberFormatException here and ends in the parameter-error toast without
                // sending.
                taskObject.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "")));
                taskObject.put("ewbsListNo", centerTaskModel.getEwbsListNo());
                taskObject.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "")));
                taskInfoArray.put(taskObject);
            }
            object.put("taskInfo", taskInfoArray);
            String key = object.toString() + Common.ztoKey;
            String result = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            map.put("param", object.toString());
            map.put("data_digest", result);
            map.put("service_code", "UPLOAD_UNLOADING_PIPELINE_TASK_FINISH");
        } catch (Exception e) {
            Log.e("BasicUnloadingActivity.uploadEndTask" + e.toString());
            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicUnloadingActivity.this, "UPLOAD_UNLOADING_PIPELINE_TASK_FINISH参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(30000, 30000, 30000).doPostForFormZto(BasicUnloadingActivity.this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(BasicUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                        MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // On success, the selection is reset and the list reloaded, so
                            // finished lists reflect their new status from the server.
                            if (object.getBoolean("status")) {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                taskType = 0;
                                contreTaskModelList.clear();
                                contreTaskAdapter.notifyDataSetChanged();
                                initLoadingTaskData();
                            } else {
                                ToastUtil.showToast(BasicUnloadingActivity.this, object.getString("errMessage"));
                                MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                                MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            Log.e("BasicUnloadingActivity.uploadEndTask" + e.toString());
                            ToastUtil.showToast(BasicUnloadingActivity.this, "完成卸车任务请求，解析异常" + e.toString());
                            MySound.getMySound(BasicUnloadingActivity.this).playSound(1);
                            MySound.getMySound(BasicUnloadingActivity.this).Vibrate(500);
                        }
                    }
                });
    }
}
