/*
 * Lets the user look up a vehicle's tasks from a typed plate number or a scanned plate barcode,
 * pick some of those tasks and send them in one upload request. A scan goes through getCarInfo,
 * which turns the barcode into a plate and then calls postCarTaskInfo, while a typed plate goes
 * straight to postCarTaskInfo. postCarTaskInfo rebuilds the carSignModels list, which the adapter
 * shows, and stores the plate in carName. postCarUpload sends the ids of the selected tasks and,
 * on success, queries carName again without a toast. The select-all checkbox and the item click
 * listener keep each model's selection flag in step with the checkbox.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CarSignAdapter;
import com.example.zto.zto56pdaunity.contre.model.CarSignModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述： 中心进港扫描</p>
 */
public class CenterCarSignActivity extends BaseActivity {

    /**
     * These view fields are set by ButterKnife.bind in onCreate. They are null before that call
     * and after the binding is unbound.
     */
    TextView titleText;
    TextView rightBtn;
    RecyclerView rvCarInfo;
    EditText etCarNum;
    CheckBox cbIsAll;

    /**
     * Adapter built over the carSignModels instance itself, so it shows whatever that list holds
     * once notifyDataSetChanged is called.
     */
    private CarSignAdapter adapter;
    /**
     * The one list that is displayed, selected and uploaded. postCarTaskInfo clears and refills it
     * in place and never replaces it, because the adapter keeps this reference.
     */
    private List<CarSignModel> carSignModels = new ArrayList<>();
    /**
     * Plate of the last task query that returned tasks. It stays empty until then. postCarUpload's
     * success path queries it again to refresh the list.
     */
    private String carName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_car_sign);
        // Must run before initTitle and initAdapter, which use titleText, rightBtn and rvCarInfo.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();

    }

    /**
     * Click handler for the four views wired in the binding class. count is used only by the
     * upload branch to tally selected tasks.
     */
    public void onClick(View view) {
        int count = 0;
        switch (view.getId()) {
            case R.id.btn_query_car_task:
                // The plate is trimmed before the empty check, so an input of only spaces counts
                // as empty. It must also pass RegexTool.isCarNo before a query is sent.
                if ("".equals(etCarNum.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入车牌号");
                    return;
                }
                if (!RegexTool.isCarNo(etCarNum.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入正确的车牌号");
                    return;
                }
                // A manual query passes isToast true, so an empty task list or a server error
                // message is shown to the user.
                postCarTaskInfo(etCarNum.getText().toString().trim(), true);
                break;
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_upload_data:
                // Upload is refused unless at least one task is selected. For example, with three
                // tasks and none selected, count stays 0 and no request is sent.
                for (CarSignModel c : carSignModels) {
                    if (c.getIsSelect()) {
                        count++;
                    }
                }
                if (count == 0) {
                    ToastUtil.showToastAndSuond(this, "请选择车辆任务，才能进港");
                    return;
                }
                postCarUpload(carSignModels);
                break;
            case R.id.cb_is_all:
                // The checkbox has already toggled when the click arrives, so its new state is
                // copied to every model, either all selected or all cleared.
                if (!cbIsAll.isChecked()) {
                    for (CarSignModel car : carSignModels) {
                        car.setIsSelect(false);
                    }
                } else {
                    for (CarSignModel car : carSignModels) {
                        car.setIsSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * des:上传车辆进港信息
     */
    private void postCarUpload(List<CarSignModel> carSignModels) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // userId is read from preferences under "user_id" and falls back to an empty string
            // when it is missing.
            object.put("userId", PrefTool.getString(this, "user_id", ""));
            for (CarSignModel c : carSignModels) {
                if (c.getIsSelect()) {
                    // Only selected tasks are sent. With tasks A, B and C where only A and C are
                    // selected, taskIds becomes [A, C].
                    jsonArray.put(c.getTaskId());
                }
            }
            object.put("taskIds", jsonArray);
            object.put("type", 1);
            // The same request pattern appears in all three calls: the param JSON text followed by
            // Common.ztoKey is passed through MD5.encryptMD5 and then Base64.encryptBASE64 to form
            // data_digest. The key itself is not sent, only the param text, the digest and the
            // service code.
            String dataStr = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(dataStr.getBytes())).trim()));
            map.put("service_code", "UPLOAD_CAR_ENTER_ALLOCATE");
        } catch (Exception e) {
            Log.e("CenterCarSignActivity.postCarUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_CAR_ENTER_ALLOCATE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterCarSignActivity.this, "上传车辆入港失败，网络请求异常");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A status that is missing or not a boolean reads as false through optBoolean,
                    // so it is handled as a failure.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(CenterCarSignActivity.this, "进港成功");
                        // isToast is false here, so the refresh after a successful upload shows no
                        // "no task" or error toast. The upload result has already been reported.
                        postCarTaskInfo(carName, false);
                    } else {
                        MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                        MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                        // Server errors are shown in a dialog with the server's errMessage, while
                        // network and parse failures only get a toast.
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),
                                "我知道了", CenterCarSignActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("CenterCarSignActivity.UPLOAD_CAR_ENTER_ALLOCATE" + e.toString());
                    MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                    MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterCarSignActivity.this, "上传车辆入港异常" + e);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        // Scanned codes must pass RegexTool.isCarCode, a different check from the isCarNo used for
        // typed plates.
        if (!RegexTool.isCarCode(barcode)) {
            ToastUtil.showToastAndSuond(this, "请输入正确的车牌条形码");
            return;
        }
        getCarInfo(barcode);
    }

    /**
     * des:获取条形码车牌
     */
    private void getCarInfo(String barcode) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // An empty barcode leaves barCode out, so "{}" is sent. That same text is used for the
            // digest, so param and digest still match.
            if (!"".equals(barcode)) {
                object.put("barCode", barcode);
            }
            String dataStr = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(dataStr.getBytes())).trim()));
            map.put("service_code", "QUERY_SITE_CAR_BY_SITE");
        } catch (Exception e) {
            Log.e("CenterCarSignActivity.getCarInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SITE_CAR_BY_SITE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterCarSignActivity.this, "查询网点发分拨车牌失败，网络请求异常");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optBoolean("status")) {
                        // The result array is read from the key "date". A missing or empty array
                        // ends the call with a toast.
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            ToastUtil.showToast(CenterCarSignActivity.this, "查询成功，车牌信息为空");
                            return;
                        }
                        if (!"".equals(barcode)) {
                            if (jsonArray.length() > 0) {
                                // Only the first returned record is used. Its carNo is shown in
                                // the input box and then queried with toasts on.
                                JSONObject jsonO = jsonArray.getJSONObject(0);
                                etCarNum.setText(jsonO.getString("carNo"));
                                postCarTaskInfo(jsonO.getString("carNo"), true);
                            }
                        }

                    } else {
                        MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                        MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),
                                "我知道了", CenterCarSignActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("CenterCarSignActivity.QUERY_SITE_CAR_BY_SITE" + e.toString());
                    MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                    MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterCarSignActivity.this, "查询车牌信息解析异常" + e);
                }
            }
        });
    }

    /**
     * des:查询车辆任务信息
     */
    private void postCarTaskInfo(String carNo, boolean isToast) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // carNo is sent exactly as passed in. The typed path trims it and the scan path takes
            // it from the server.
            object.put("carNo", carNo);
            String dataStr = object.toString() + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(dataStr.getBytes())).trim()));
            map.put("service_code", "QUERY_SITE_DRIVER_SIGN");
        } catch (Exception e) {
            Log.e("CenterCarSignActivity.postCarTaskInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SITE_DRIVER_SIGN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterCarSignActivity.this, "查询车辆任务信息失败，网络请求异常");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        // An empty result still clears the current list and unchecks select-all,
                        // so tasks from a previous plate are not shown. carName is not updated on
                        // this path.
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            if (isToast) {
                                ToastUtil.showToast(CenterCarSignActivity.this, "扫描车牌成功，车辆无任务");
                            }
                            carSignModels.clear();
                            cbIsAll.setChecked(false);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // The list is cleared before parsing. getString throws JSONException when
                        // a required key is missing, and the catch below handles that after some
                        // entries may already have been added.
                        carSignModels.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            CarSignModel model = new CarSignModel();
                            // taskId, carNo, sealNo, taskStatus, driverName and centerSiteName use
                            // getString and must be present. The clock fields use optString and
                            // become empty strings when absent.
                            model.setTaskId(jsonObject1.getString("taskId"));
                            model.setCarNo(jsonObject1.getString("carNo"));
                            model.setClockOutTime(jsonObject1.optString("clockOutTime"));
                            model.setClockOutAddress(jsonObject1.optString("clockOutAddress"));
                            model.setClockInTime(jsonObject1.optString("clockInTime"));
                            model.setClockInAdderss(jsonObject1.optString("clockInAdderss"));
                            model.setSealNo(jsonObject1.getString("sealNo"));
                            model.setTaskStatus(jsonObject1.getString("taskStatus"));
                            model.setDriverName(jsonObject1.getString("driverName"));
                            model.setCenterSiteName(jsonObject1.getString("centerSiteName"));
                            // New tasks start selected, which matches select-all being checked
                            // once parsing finishes.
                            model.setIsSelect(true);
                            //接着循环包含的子单数据
                            JSONArray detailArray = jsonObject1.optJSONArray("detailList");
                            if (detailArray == null) {
                                continue;
                            }
                            for (int j = 0; j < detailArray.length(); j++) {
                                JSONObject jsonObject2 = detailArray.getJSONObject(j);
                                // Each detail overwrites the same model's site fields, including
                                // the centerSiteName set above. So a stored model shows the values
                                // of the last detail read for its task.
                                model.setCenterSiteName(jsonObject2.getString("centerSiteName"));
                                model.setNextSiteIdName(jsonObject2.getString("nextSiteIdName"));
                                model.setEwbsListNo(jsonObject2.getString("ewbsListNo"));
                                model.setCenterSiteId(jsonObject2.getString("centerSiteId"));
                                model.setNextSiteId(jsonObject2.getString("nextSiteId"));
                                model.setStoreHouseAreaName(jsonObject2.optString("storeHouseAreaName"));
                                // Only details whose nextSiteIdName equals the stored siteName
                                // preference cause an add, and the same model is added once for
                                // each such detail. For example, with 3 details of which 2 match,
                                // the task appears twice, both entries pointing to one object.
                                if (PrefTool.getString(CenterCarSignActivity.this, "siteName", "").equals(model.getNextSiteIdName())) {
                                    carSignModels.add(model);
                                }
                            }
                        }
                        // Select-all is checked and carName recorded whenever status is true and
                        // the array is non-empty, even if no detail matched and the list stays
                        // empty.
                        adapter.notifyDataSetChanged();
                        cbIsAll.setChecked(true);
                        carName = carNo;
                    } else {
                        if (isToast) {
                            ToastUtil.showToast(CenterCarSignActivity.this, jsonObject.optString("errMessage"));
                        }
                        // When status is false the list is cleared and select-all unchecked. The
                        // server message is shown only when isToast is true.
                        carSignModels.clear();
                        cbIsAll.setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("CenterCarSignActivity.QUERY_SITE_DRIVER_SIGN" + e.toString());
                    MySound.getMySound(CenterCarSignActivity.this).playSound(1);
                    MySound.getMySound(CenterCarSignActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterCarSignActivity.this, "查询车辆任务信息异常" + e);
                }
            }
        });
    }

    /**
     * des:初始化adapter
     */
    private void initAdapter() {
        // Single-column vertical list. Each row uses rv_car_sign_info and is bound by
        // CarSignAdapter.
        adapter = new CarSignAdapter(R.layout.rv_car_sign_info, carSignModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarInfo.setLayoutManager(layoutManager);
        rvCarInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int count = 0;
                // Clicking a row toggles its flag. Deselecting any row always unchecks select-all.
                // Selecting a row checks select-all only when no unselected row remains. For
                // example, with 3 rows where 1 is unselected, clicking that row leaves count at 0,
                // so the box gets checked.
                if (carSignModels.get(position).getIsSelect()) {
                    carSignModels.get(position).setIsSelect(false);
                    cbIsAll.setChecked(false);
                } else {
                    carSignModels.get(position).setIsSelect(true);
                    //循环如果总单全都选中了就把cbIsAll置为true
                    for (CarSignModel car : carSignModels) {
                        if (!car.getIsSelect()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        cbIsAll.setChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * des:设置标题
     */
    private void initTitle() {
        titleText.setText("进港扫描");
        // INVISIBLE keeps the right title button's layout space while hiding it.
        rightBtn.setVisibility(View.INVISIBLE);
    }
}
