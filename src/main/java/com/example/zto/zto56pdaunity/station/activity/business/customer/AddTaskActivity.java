/*
 * Creates a new pickup task for the current site. On start it requests the site's limit-site list
 * and builds a task name from the stored employee id and the current date-time; the user may
 * append a suffix and optionally mark the task for sending to a next site picked from that list.
 * Submitting posts an insert request. On success it reloads the site's tasks into the shared
 * BusinessArrayList.taskInfoList, opens CatalogueScanActivity with the submitted name if Bluetooth
 * checks out, and closes. If the server answers with popupWindow 1, a flag-4 dialog sets
 * serviceTypeId and hintFlag and the task is submitted again.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CheckBluetoothUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTaskActivity extends BaseActivity {

    /**
     * View fields are filled by AddTaskActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    TextView rightBtn;
    TextView titleText;

    EditText etTaskName;
    TextView tvNextSite;
    TextView tvDate;
    CheckBox cbIsSend;
    private List<String> spCarData = new ArrayList<>();
    /**
     * Id of the chosen next site, sent as nextSiteId only while cbIsSend is checked; -1 until the
     * checkbox or the picker sets it.
     */
    private long nextSiteID = -1;
    //标记蓝牙
    private boolean blueFlag = false;
    //标记日期
    private boolean isShowDate = true;
    //产品类型
    private int serviceTypeId = 24;
    //是否弹框提示
    private int hintFlag = 0;
    // 任务名称前缀（工号_日期时间）
    private String taskName;
    /**
     * Full name sent by the latest upload, passed on to CatalogueScanActivity so the scan screen
     * shows exactly what the server stored.
     */
    private String taskNameResult;

    /**
     * Limit sites as id/name pairs: payID holds limitSiteId and payName holds limitSiteName; each
     * successful limit-site reply replaces the whole list.
     */
    private List<PayModeIDModel> limitSiteList = new ArrayList<>();
    /**
     * Stays null until the limit-site reply or the first checkbox toggle fills it; the picker
     * reads it by the same index as limitSiteList.
     */
    private List<String> limitSiteNameList;
    Button btnCancel;
    Button btnAdd;
    ImageView ivPullDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        ButterKnife.bind(this);
        //查询限制网点信息
        queryLimitSite();
        initUI();
    }

    public void initUI() {
        titleText.setText("新建揽件任务");
        rightBtn.setVisibility(View.INVISIBLE);
        //设置日期文本宽度
        LinearLayout.LayoutParams tvParaBl = new LinearLayout.LayoutParams(getScreenWidth() / 2 - 50, LinearLayout.LayoutParams.MATCH_PARENT);
        // The collapsed width is half the screen width in pixels minus 50, e.g. 1080 px gives 490
        // px; this matches isShowDate starting as true.
        tvDate.setLayoutParams(tvParaBl);
        // The name prefix is fixed when the screen opens and is not refreshed on submit; only '-',
        // space and ':' are stripped from DateUtil's text, and the employee id falls back to the
        // default when none is stored.
        taskName = PrefTool.getString(this, "employee_id", "1607") + "_" + DateUtil.getDateTime(new Date())
                .replace("-", "").replace(" ", "").replace(":", "");
        tvDate.setText(taskName);
        cbIsSend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Names are built on the first toggle unless the limit-site reply already built them,
            // in the order of limitSiteList. Picker index options1 is used on both lists, so they
            // must stay index-aligned.
            if (limitSiteNameList == null) {
                limitSiteNameList = new ArrayList<>();
                for (PayModeIDModel limitSiteModel : limitSiteList) {
                    limitSiteNameList.add(limitSiteModel.getPayName());
                }
            }
            // Checking always resets the next site to the stored parent-site id, discarding any
            // earlier picker choice.
            if (isChecked) {
                ivPullDown.setVisibility(View.VISIBLE);
                long preParentSiteId = PrefTool.getLong(this, "pre_parent_site_id", 1842L);
                if (nextSiteID != preParentSiteId) {
                    nextSiteID = preParentSiteId;
                }
                // Linear search; the first entry with a matching id sets the label, and if none
                // matches the label keeps its current text.
                for (PayModeIDModel limitSiteModel : limitSiteList) {
                    if (limitSiteModel.getPayID() == nextSiteID) {
                        tvNextSite.setText(limitSiteModel.getPayName());
                        break;
                    }
                }

            } else {
                // nextSiteID is left as it is, which does no harm because uploadTaskName sends it
                // only while the box is checked.
                tvNextSite.setText("");
                ivPullDown.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Receives clicks from the five views wired in AddTaskActivity_ViewBinding; the ids in this
     * switch must match that binding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_date:
                String name;
                name = etTaskName.getText().toString().trim();
                // isShowDate true means the label is collapsed, so a tap expands it to full width
                // and three lines; the next tap restores half width and one line. Both branches
                // refresh the text with the current suffix, so the preview matches the name
                // uploadTaskName will build.
                if (isShowDate) {
                    //展开日期文本
                    LinearLayout.LayoutParams tvParaBl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    tvDate.setLayoutParams(tvParaBl);
                    tvDate.setMaxLines(3);
                    if (!name.equals("")) {
                        tvDate.setText(taskName + "_" + name);
                    } else {
                        tvDate.setText(taskName);
                    }
                    isShowDate = false;
                } else {
                    //收起日期文本
                    LinearLayout.LayoutParams tvParaBl = new LinearLayout.LayoutParams(getScreenWidth() / 2 - 50, LinearLayout.LayoutParams.MATCH_PARENT);
                    tvDate.setLayoutParams(tvParaBl);
                    tvDate.setMaxLines(1);
                    if (!name.equals("")) {
                        tvDate.setText(taskName + "_" + name);
                    } else {
                        tvDate.setText(taskName);
                    }
                    isShowDate = true;
                }
                break;
            case R.id.btn_add:
                //上传任务数据
                uploadTaskName();
                break;
            case R.id.ll_next_site:
                // The picker opens only while sending is enabled, preselected on the label's
                // current text; the chosen index options1 is applied to both lists.
                if (cbIsSend.isChecked()) {
                    SingleOptionsPicker.openOneOptionsPicker(this, limitSiteNameList,
                            tvNextSite.getText().toString().trim(), options1 -> {
                                tvNextSite.setText(limitSiteNameList.get(options1));
                                nextSiteID = limitSiteList.get(options1).getPayID();

                            });
                }
                break;
        }
    }


    /**
     * 上传任务名称
     */
    @SuppressWarnings("AlibabaMethodTooLong")
    private synchronized void uploadTaskName() {
        // Builds a form with uname, params, upasswd and serviceCode. params is a JSON object with
        // operationType "I" and the task fields under operationData.
        Map<String, String> paramsMap = new HashMap<>();
        String taskNameOne = etTaskName.getText().toString().trim();
        try {
            paramsMap.put("uname", "apiUser");
            JSONObject paramObject = new JSONObject();
            paramObject.put("operationType", "I");
            JSONObject paramChildObject = new JSONObject();
            // A non-empty suffix is joined with "_", e.g. prefix P and suffix abc give P_abc; an
            // empty one sends the prefix alone.
            if (!taskNameOne.equals("")) {
                paramChildObject.put("taskName", taskName + "_" + etTaskName.getText().toString().trim());
            } else {
                paramChildObject.put("taskName", taskName);
            }
            // Captured before sending, so a later queryTaskInfo success hands the scan screen the
            // name that was submitted.
            taskNameResult = paramChildObject.getString("taskName");
            // parseLong throws on a non-numeric stored value; the catch below then shows a toast,
            // plays the error sound and returns before anything is posted.
            paramChildObject.put("siteId", Long.parseLong(PrefTool.getString(this,
                    "siteId", "3105")));
            paramChildObject.put("createdBy", Long.parseLong(PrefTool.getString(this, "user_id", "0")));
            // When sending is off, sendFlag is 0 and nextSiteId is left out of the request
            // entirely.
            if (cbIsSend.isChecked()) {
                paramChildObject.put("sendFlag", 1);
                paramChildObject.put("nextSiteId", nextSiteID);
            } else {
                paramChildObject.put("sendFlag", 0);
            }
            // These start at 24 and 0 and change only through the flag-4 dialog callbacks; once
            // changed, they stay for any later submit from this screen.
            paramChildObject.put("serviceTypeId", serviceTypeId);
            paramChildObject.put("hintFlag", hintFlag);
            paramObject.put("operationData", paramChildObject);

            paramsMap.put("params", paramObject.toString());
            paramsMap.put("upasswd", "YOUR_API_PASSWORD");
            paramsMap.put("serviceCode", "201912110946");
            Log.e("---------->", "uploadTaskName: " + paramsMap.get("params"));
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.uploadTaskName：异常" + e);
            ToastUtil.showToast(this, "参数异常,请联系管理员");
            MySound.getMySound(this).playSound(1);
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl,
                paramsMap, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.uploadTaskName：异常" + e);
                        ToastUtil.showToast(AddTaskActivity.this, "网络或服务器异常,请联系管理员");
                        MySound.getMySound(AddTaskActivity.this).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success clears the suffix and unchecks the box; setChecked(false)
                            // fires the listener, which empties the next-site label and hides the
                            // arrow. The task list is then reloaded.
                            if (jsonObject.optBoolean("status")) {
                                etTaskName.setText("");
                                cbIsSend.setChecked(false);
                                //刷新task
                                queryTaskInfo();
                            } else {
                                // A product-type choice is needed: the dialog is shown with no
                                // toast or sound, and its answer returns through dialogOnclick or
                                // dialogCancel with flag 4, both of which resubmit.
                                if (jsonObject.optInt("popupWindow", 0) == 1) {
                                    MyDialog.showDialogDiyTwoMessage("寄件网点的网点性质为合同物流，请选择该任务产品类型\n（合同物流    普通快运）", "合同物流",
                                            "普通快运", AddTaskActivity.this, 4);
                                    return;
                                }
                                MySound.getMySound(AddTaskActivity.this).playSound(1);
                                ToastUtil.showToast(AddTaskActivity.this, jsonObject.optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.uploadTaskName：异常" + e);
                            ToastUtil.showToast(AddTaskActivity.this, "新建任务解析" + e);
                            MySound.getMySound(AddTaskActivity.this).playSound(1);
                        }
                    }
                });

    }

    /**
     * 查询限制网点
     */
    private void queryLimitSite() {
        // Asks for the limit sites of the stored siteId, using a different serviceCode from the
        // task insert and query requests.
        Map<String, String> paramsMap = new HashMap<>();
        try {
            paramsMap.put("uname", "apiUser");
            //业务类容对象
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", Long.parseLong(PrefTool.getString(this,
                    "siteId", "3105")));

            paramsMap.put("params", jsonObject.toString());
            paramsMap.put("upasswd", "YOUR_API_PASSWORD");
            paramsMap.put("serviceCode", "201912112023");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.queryLimitSite：异常" + e);
            ToastUtil.showToast(this, "查询限制网点列表" + e);
            MySound.getMySound(this).playSound(1);
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl,
                paramsMap, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.queryLimitSite：异常" + e);
                        ToastUtil.showToast(AddTaskActivity.this, "网络或服务器异常,请联系管理员");
                        MySound.getMySound(AddTaskActivity.this).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optBoolean("status")) {
                                // Both lists are replaced together in the same loop, so they stay
                                // index-aligned for the picker and the checkbox listener.
                                limitSiteList = new ArrayList<>();
                                limitSiteNameList = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.optJSONArray("date");
                                // With an empty array the fresh lists stay empty, and a toast
                                // shows the raw response.
                                if (jsonArray.length() == 0) {
                                    ToastUtil.showToast(AddTaskActivity.this,
                                            "限制网点查询失败请联系管理员" + response);
                                    MySound.getMySound(AddTaskActivity.this).playSound(1);
                                    return;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject taskChildObject = jsonArray.optJSONObject(i);
                                    // Missing keys give 0 and "" through optLong and optString
                                    // instead of throwing.
                                    PayModeIDModel payModeIdModel = new PayModeIDModel(taskChildObject.optLong("limitSiteId"),
                                            taskChildObject.optString("limitSiteName"));
                                    limitSiteList.add(payModeIdModel);
                                    limitSiteNameList.add(payModeIdModel.getPayName());
                                }
                            } else {
                                ToastUtil.showToast(AddTaskActivity.this, jsonObject.optString("errMessage"));
                                MySound.getMySound(AddTaskActivity.this).playSound(1);
                            }
                        } catch (JSONException e) {
                            com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.queryLimitSite：异常" + e);
                            ToastUtil.showToast(AddTaskActivity.this, "限制网点解析" + e);
                            MySound.getMySound(AddTaskActivity.this).playSound(1);
                        }
                    }
                });
    }

    /**
     * 查询揽件任务
     */
    private synchronized void queryTaskInfo() {
        // Sends the same serviceCode as uploadTaskName, but with operationType "S2" and only
        // siteId, to fetch the site's tasks.
        Map<String, String> paramsMap = new HashMap<>();
        try {
            paramsMap.put("uname", "apiUser");
            JSONObject paramObject = new JSONObject();
            paramObject.put("operationType", "S2");
            JSONObject paramChildObject = new JSONObject();
            paramChildObject.put("siteId", Long.parseLong(PrefTool.getString(this,
                    "siteId", "3105")));
            paramObject.put("operationData", paramChildObject);
            paramsMap.put("params", paramObject.toString());
            paramsMap.put("upasswd", "YOUR_API_PASSWORD");
            paramsMap.put("serviceCode", "201912110946");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl,
                paramsMap, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        com.example.zto.zto56pdaunity.tool.Log.e("AddTaskActivity.queryTaskInfo：异常" + e);
                        ToastUtil.showToast(AddTaskActivity.this, "网络或服务器异常,请联系管理员");
                        MySound.getMySound(AddTaskActivity.this).playSound(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optBoolean("status")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("date");
                                // An empty list only raises a toast; processing continues, so
                                // taskInfoList ends up empty and the screen still navigates and
                                // finishes.
                                if (jsonArray.length() == 0) {
                                    ToastUtil.showToast(AddTaskActivity.this, "暂无揽件任务,请新增");
                                }
                                // taskInfoList is a shared static list, so it is cleared and
                                // refilled here for other screens to read.
                                BusinessArrayList.taskInfoList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject taskChildObject = jsonArray.optJSONObject(i);
                                    QueryTaskModel queryTaskModel = new QueryTaskModel();
                                    // Each missing field falls back to 0 or "" through the opt
                                    // methods.
                                    queryTaskModel.setTaskId(taskChildObject.optLong("taskId"));
                                    queryTaskModel.setTaskName(taskChildObject.optString("taskName"));
                                    queryTaskModel.setCarNo(taskChildObject.optString("carNo"));
                                    queryTaskModel.setSucceedCount(taskChildObject.optInt("succeedCount"));
                                    queryTaskModel.setFailCount(taskChildObject.optInt("failCount"));
                                    queryTaskModel.setRevocationCount(taskChildObject.optInt("revocationCount"));
                                    queryTaskModel.setTaskStatus(taskChildObject.optInt("taskStatus"));
                                    queryTaskModel.setSendFlag(taskChildObject.optInt("sendFlag"));
                                    queryTaskModel.setNextSiteId(taskChildObject.optLong("nextSiteId"));
                                    queryTaskModel.setServiceTypeId(taskChildObject.optLong("serviceTypeId"));
                                    BusinessArrayList.taskInfoList.add(queryTaskModel);
                                }
                                //判断蓝牙是否连接成功
                                if (CheckBluetoothUtil.checkBluetoothValid(AddTaskActivity.this)) {
                                    Intent intent = new Intent(AddTaskActivity.this, CatalogueScanActivity.class);
                                    intent.putExtra("taskName", taskNameResult);
                                    intent.putExtra("isResult", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(AddTaskActivity.this, "请连接蓝牙");
                                }
                                // Runs in both branches, so this screen closes after any
                                // successful reload.
                                finish();
                            } else {
                                ToastUtil.showToast(AddTaskActivity.this, jsonObject.optString("errMessage"));
                                MySound.getMySound(AddTaskActivity.this).playSound(1);
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast(AddTaskActivity.this, "揽件任务" + e);
                            MySound.getMySound(AddTaskActivity.this).playSound(1);
                        }
                    }
                });

    }

    /**
     * Returns the width in raw pixels; the dp values are only logged. For example, 1080 px at
     * density 3.0 logs 360 dp and returns 1080.
     */
    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);

        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        float density = metric.density;      // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
        // 单位换成dp
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)

        Log.e("h_bl", "屏幕宽度（像素）：" + width);
        Log.e("h_bl", "屏幕高度（像素）：" + height);
        Log.e("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.e("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.e("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.e("h_bl", "屏幕高度（dp）：" + screenHeight);

        return width;
    }

    /**
     * dialog提交点击事件
     */
    @Override
    public void dialogOnclick(int flag) {
        // Flag 4 comes from the product-type dialog in uploadTaskName. This choice sets
        // serviceTypeId 332 and hintFlag 1, then submits again; other flags only reach the base
        // class.
        super.dialogOnclick(flag);
        switch (flag) {
            case 4:
                serviceTypeId = 332;
                hintFlag = 1;
                //上传任务数据
                uploadTaskName();
                break;
        }
    }

    /**
     * Dialog点击取消事件
     */
    @Override
    public void dialogCancel(int flag) {
        // The other answer to the flag-4 dialog restores serviceTypeId 24, still sets hintFlag 1,
        // and submits again.
        super.dialogCancel(flag);
        switch (flag) {
            case 4:
                serviceTypeId = 24;
                hintFlag = 1;
                //上传任务数据
                uploadTaskName();
                break;
        }
    }

}
