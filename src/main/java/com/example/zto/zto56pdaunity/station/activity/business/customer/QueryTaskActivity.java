/*
 * Shows the collection tasks created for this site within a chosen date range, and lets the user
 * open a task or start a new one. onResume and the query button both call queryTaskInfo, which
 * posts a form request and refills the static BusinessArrayList.taskInfoList; the adapter displays
 * that same list. Item taps map back into that list in reverse order. The add button calls
 * postCatalogueNothingData first: if today has unhandled failure tasks, a dialog with index 2
 * appears, and dialogOnclick or dialogCancel opens the next screen. initUI must run before any
 * query, because the request reads the date views and the callback uses the adapter.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.QueryTaskAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueNothingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CheckBluetoothUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryTaskActivity extends BaseActivity {
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_begin_date)
    TextView tvBeginDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rv_task_info)
    RecyclerView taskInfoView;
    private QueryTaskAdapter adapter;
    /**
     * Also supplies the choices for both date pickers, so each range bound is always one of these
     * strings.
     */
    private List<String> dateList;//今天及之前7天的日期列表
    private List<CatalogueNothingModel> catalogueNothingModels = new ArrayList<>();//临时变量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_task);
        ButterKnife.bind(this);
        initUI();
        // The result is not used here; the same check runs again before a scan screen opens, and
        // there it decides whether the scan may start.
        CheckBluetoothUtil.checkBluetoothValid(this);
    }

    /**
     * Builds the date choices, sets both bounds to the first entry, and attaches the adapter and
     * the item-tap handling to the shared task list.
     */
    public void initUI() {
        titleText.setText("查看揽件任务");
        rightBtn.setText("添加");
        dateList=new ArrayList<>();
        // The offsets run 0, -1, … -7, which gives eight entries with index 0 at offset 0.
        for(int i=0;i<8;i++){
            dateList.add(DateUtil.getMoutianMD(-i));
        }
        // Both bounds start at the same entry, so the first query covers a single day.
        tvBeginDate.setText(dateList.get(0));
        tvEndDate.setText(dateList.get(0));
        // The adapter wraps the shared list itself rather than a copy, so clearing and refilling
        // that list and then calling notifyDataSetChanged is enough to redraw.
        adapter=new QueryTaskAdapter(R.layout.list_item_query_task, BusinessArrayList.taskInfoList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskInfoView.setLayoutManager(linearLayoutManager);
        taskInfoView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position counts from the opposite end of the list: with 5 tasks, position 0
                // gives index 4 and position 4 gives index 0.
                int chooseIndex=BusinessArrayList.taskInfoList.size()-position-1;//倒叙取值
                // Only tasks with status 1 can be opened. Any other status shows a dialog with
                // index 1, which dialogOnclick and dialogCancel ignore because they act only on 2.
                if(BusinessArrayList.taskInfoList.get(chooseIndex).getTaskStatus()==1){
                    //提前验证蓝牙
                    if(CheckBluetoothUtil.checkBluetoothValid(QueryTaskActivity.this)){
                        Intent intent=new Intent(QueryTaskActivity.this,CatalogueScanActivity.class);
                        // The scan screen receives an index into the shared list, not a task id,
                        // so that list must not change order before the scan screen reads it.
                        intent.putExtra("chooseIndex",chooseIndex);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(QueryTaskActivity.this,"请连接蓝牙");
                    }
                }else {
                    MyDialog.showDialogDiyMessage("当前任务状态为非揽件中,不可对其操作哦~~",
                            "我知道了", QueryTaskActivity.this, 1);

                }
            }
        });
    }

    /**
     * Requeries each time the screen returns to the foreground, for example after a task is added,
     * so the list reflects server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryTaskInfo();
    }

    /**
     * One handler for all five views that the binding class wires to it, told apart by view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button://添加
                // Asks for the first page of today's failure tasks; the next screen is chosen in
                // that request's callback.
                postCatalogueNothingData(1);//进入任务之前，查询有无未处理的揽件失败任务
                break;
            case R.id.tv_begin_date:
                // The picker opens preselected on the current text, and the callback writes back
                // the chosen entry by index.
                SingleOptionsPicker.openOneOptionsPicker(this, dateList, tvBeginDate.getText().toString().trim(),
                        index -> {
                            tvBeginDate.setText(dateList.get(index));
                        });
                break;
            case R.id.tv_end_date:
                SingleOptionsPicker.openOneOptionsPicker(this, dateList, tvEndDate.getText().toString().trim(),
                        index -> {
                            tvEndDate.setText(dateList.get(index));
                        });
                break;
            case R.id.btn_query_task://查询
                queryTaskInfo();
                break;
        }

    }

    /**
     * Builds a form with the credentials, a service code and a JSON params string holding
     * operationType and operationData. It posts the form and, on success, replaces the shared task
     * list with the returned tasks.
     */
    private synchronized void queryTaskInfo() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_UNAME");
            JSONObject params=new JSONObject();
            params.put("operationType", "S2");
            JSONObject operationData=new JSONObject();
            // The site id comes from preferences, with "3105" as the default; Long.valueOf throws
            // NumberFormatException on a non-numeric value, which the catch below handles.
            operationData.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "3105")));
            // The start bound gets midnight and the end bound gets 23:59:59, so the whole end day
            // is included; begin and end on the same day cover that full day.
            operationData.put("createTimeStart", tvBeginDate.getText().toString()+" 00:00:00" );
            operationData.put("createTimeEnd", tvEndDate.getText().toString()+" 23:59:59");
            params.put("operationData",operationData );
            map.put("params",params.toString() );
            map.put("upasswd", "YOUR_UPASSWD");
            map.put("serviceCode", "201912110946");
        } catch (Exception e) {
            Log.e("QueryTaskActivity.queryTaskInfo" + e.toString());
            ToastUtil.showToast(QueryTaskActivity.this, "201912110946参数异常" + e);
            MySound.getMySound(QueryTaskActivity.this).playSound(1);
        }
        OkhttpUtil.getInstance().doPostForFormZto(QueryTaskActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("QueryTaskActivity.queryTaskInfo" + e.toString());
                ToastUtil.showToast(QueryTaskActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(QueryTaskActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A false or missing status shows the server's errMessage text and plays sound
                    // 1.
                    if (json.optBoolean("status")) {
                        JSONArray jsonArray=json.optJSONArray("date");
                        // An empty array still falls through to the clear below, so the list
                        // empties as well as showing the prompt.
                        if(jsonArray.length()==0){
                            ToastUtil.showToast(QueryTaskActivity.this, "暂无揽件任务,请新增");
                        }
                        //成功
                        BusinessArrayList.taskInfoList.clear();
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            QueryTaskModel queryTaskModel=new QueryTaskModel();
                            // The opt getters turn missing fields into 0 or an empty string
                            // instead of throwing.
                            queryTaskModel.setTaskId(jsonObject.optLong("taskId"));
                            queryTaskModel.setTaskName(jsonObject.optString("taskName"));
                            queryTaskModel.setSucceedCount(jsonObject.optInt("succeedCount"));
                            queryTaskModel.setFailCount(jsonObject.optInt("failCount"));
                            queryTaskModel.setRevocationCount(jsonObject.optInt("revocationCount"));
                            queryTaskModel.setTaskStatus(jsonObject.optInt("taskStatus"));
                            queryTaskModel.setSendFlag(jsonObject.optInt("sendFlag"));
                            queryTaskModel.setNextSiteId(jsonObject.optLong("nextSiteId"));
                            queryTaskModel.setServiceTypeId(jsonObject.optLong("serviceTypeId"));
                            BusinessArrayList.taskInfoList.add(queryTaskModel);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(QueryTaskActivity.this, json.optString("errMessage"));
                        MySound.getMySound(QueryTaskActivity.this).playSound(1);
                    }
                }catch (JSONException e) {
                    Log.e("QueryTaskActivity.queryTaskInfo" + e.toString());
                    ToastUtil.showToast(QueryTaskActivity.this, "揽件任务" + e);
                    MySound.getMySound(QueryTaskActivity.this).playSound(1);
                }
            }
        });
    }

    /*添加任务之前查询今天未处理的揽件失败任务*/
    private void postCatalogueNothingData(int pageIndex) {
        catalogueNothingModels.clear();
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        String second = String.valueOf(calendar.get(Calendar.SECOND));
        String startTime, endTime;
        // Minute, second and month are padded to two digits; for example, minute 5 becomes "05"
        // and month 3 becomes "03".
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }

        startTime = year + "-" + month + "-" + day + " " + "00:00:00";
        // The end bound is the current moment, so the start and end differ only in the time part.
        endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "3105")));
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            map.put("uname", "YOUR_UNAME");
            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_UPASSWD");
            map.put("serviceCode", "202006091050");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(QueryTaskActivity.this, "查询揽件失败信息请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(QueryTaskActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("QueryTaskActivity.postCatalogueNothingData" + e.toString());
                MySound.getMySound(QueryTaskActivity.this).playSound(1);
                MySound.getMySound(QueryTaskActivity.this).Vibrate(500L);
                ToastUtil.showToast(QueryTaskActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.optBoolean("status")) {
                        // The failure tasks sit under results.result. A missing level or an empty
                        // array goes straight to AddTaskActivity.
                        JSONObject jsonObject = json.optJSONObject("results");
                        JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("result");
                        if (jsonArray == null || jsonArray.length() < 1) {
                            startActivity(new Intent(QueryTaskActivity.this,AddTaskActivity.class));
                        } else {
                            // Dialog index 2 is what dialogOnclick and dialogCancel check for to
                            // choose the next screen.
                            MyDialog.showDialogDiyTwoMessage("你有" + jsonArray.length() + "条揽件失败任务未处理，是否立马处理？"
                                    , "处理", "稍后", QueryTaskActivity.this, 2);
                        }
                    } else {
                        MySound.getMySound(QueryTaskActivity.this).playSound(1);
                        MySound.getMySound(QueryTaskActivity.this).Vibrate(500L);
                        // This service reports its error under errorMsg, while the task query
                        // reads errMessage.
                        ToastUtil.showToast(QueryTaskActivity.this, json.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    Log.e("QueryTaskActivity.postCatalogueNothingData" + e.toString());
                    MySound.getMySound(QueryTaskActivity.this).playSound(1);
                    MySound.getMySound(QueryTaskActivity.this).Vibrate(500L);
                    ToastUtil.showToast(QueryTaskActivity.this, "查询揽件失败信息解析异常" + e);
                }
            }
        });
    }

    /*揽件失败任务提示对话框：处理*/
    @Override
    public void dialogOnclick(int index) {
        super.dialogOnclick(index);
        if (index == 2) {
            startActivity(new Intent(QueryTaskActivity.this,CateLogueNothingMenuActivity.class));//直接进入目录悬挂菜单

        }
    }
    /*揽件失败任务提示对话框：稍后*/
    @Override
    public void dialogCancel(int index) {
        super.dialogCancel(index);
        if (index == 2) {
            startActivity(new Intent(QueryTaskActivity.this,AddTaskActivity.class));

        }
    }

}
