/*
 * Shows a site's pending departure handover lists and sends a departure for the ones the operator
 * picks. Each resume calls getEwbInfo, which posts a signed form request and refills modelList,
 * the list the RecyclerView adapter displays. Taps on rows keep the selection on one car number.
 * Scans or typing fill the seal, driver name and phone fields, and the start button checks them
 * before postEwbList uploads the selected list numbers. A successful upload reloads the list, and
 * employeeList, read from the local employee table at creation, feeds the driver picker.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.StationDepartAdapter;
import com.example.zto.zto56pdaunity.station.model.StationDepartModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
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

public class StationDepartActivity extends BaseActivity {

    /**
     * These views are set by StationDepartActivity_ViewBinding when ButterKnife.bind runs, so they
     * are null before onCreate binds them and after unbind.
     */
    TextView titleText;
    TextView rightBtn;
    RecyclerView rvEwbInfo;
    EditText etSealNum;
    EditText etDriverName;
    EditText etDriverPhone;
    private StationDepartAdapter adapter;
    /**
     * The adapter holds this same instance: getEwbInfo clears and refills it in place, and the
     * selection flags set by the click listener live on its elements.
     */
    private List<StationDepartModel> modelList = new ArrayList<>();
    private List<PdaEmployee> employeeList = new ArrayList<>();
    /**
     * When false, an empty query result clears the list without a toast; onResume and a successful
     * upload both set it to false before reloading.
     */
    private boolean isToast = true;
    /**
     * Employee id found for the current driver name; postEwbList sends it as driverEmpId unless it
     * is the empty string.
     */
    private String driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_depart);
        // Binding must happen before initTitle and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        isEtUserid();
        // 查询员工表
        employeeList.addAll(PdaEmployeeDB.selectAllEmployee());
    }


    /**
     * Fills the phone field and driverId from the local employee table whenever the driver name
     * text changes.
     */
    private void isEtUserid() {
        etDriverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String userName = s.toString();
                // A one-character name is ignored. From two characters on, each edit overwrites
                // the phone field with the lookup result, so a phone typed by hand is replaced if
                // the name is edited afterwards.
                if (userName.length() > 1) {
                    String phone;
                    phone = PdaEmployeeDB.selectEmployeePhone(userName);
                    etDriverPhone.setText(phone);
                    //根据用户名获取用户id
                    driverId = PdaEmployeeDB.selectEmployeeIDByEmployeeName(userName);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every return to this screen, with the empty-result toast turned
        // off.
        isToast = false;
        getEwbInfo();
    }

    @Override
    public void onScan(String scan) {
        super.onScan(scan);
        // Only scans that match the site seal pattern are used; any other scan leaves the seal
        // field as it was.
        if (RegexTool.isSiteSeal(scan)) {
            etSealNum.setText(scan);
        }
    }

    //查询 网点交接单发车任务数据
    private void getEwbInfo() {
        // The form carries param as JSON text, data_digest as the Base64 of the MD5 of that same
        // text followed by Common.ztoKey, and service_code naming the backend operation. The
        // digest must be computed from exactly the string sent as param.
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));

            String data_digest = jsonObject.toString() + Common.ztoKey;
            param.put("param", jsonObject.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            param.put("service_code", "QUERY_OR_CREATE_EWBSLISTNO");
        } catch (Exception e) {
            Log.e("StationDepartActivity.getEwbInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_OR_CREATE_EWBSLISTNO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationDepartActivity.this).playSound(1);
                MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                ToastUtil.showToast(StationDepartActivity.this, "查询网点发分拨交接单失败，网络请求异常");
            }

            @Override
            public void onResponse(String resopnse) {
                try {
                    JSONObject jsonObject = new JSONObject(resopnse);
                    // A missing status reads as false, so the response goes to the error dialog
                    // branch.
                    if (jsonObject.optBoolean("status")) {
                        // The lists are read from the key date; a null or empty array means there
                        // is nothing left to send.
                        JSONArray dateArray = jsonObject.optJSONArray("date");
                        if (dateArray != null && dateArray.length() > 0) {
                            modelList.clear();
                            StationDepartModel model;
                            for (int i = 0; i < dateArray.length(); i++) {
                                JSONObject jsonObject1 = dateArray.getJSONObject(i);
                                model = new StationDepartModel();
                                // ewbsListNo, nextSiteId, nextSiteName and carNo are required and
                                // throw JSONException when absent, which the catch below reports.
                                // The storehouse fields default to the empty string.
                                model.setEwbsListNo(jsonObject1.getString("ewbsListNo"));
                                model.setNextSiteId(jsonObject1.getString("nextSiteId"));
                                model.setStoreHouseId(jsonObject1.optString("storeHouseId",""));
                                model.setNextSiteName(jsonObject1.getString("nextSiteName"));
                                model.setCarNo(jsonObject1.getString("carNo"));
                                model.setStoreHouseArea(jsonObject1.optString("storeHouseArea",""));
                                model.setStoreHouseTab(jsonObject1.optString("storeHouseTab",""));
                                modelList.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // When no lists are left, the seal and driver fields are cleared as
                            // well, so values entered for the last departure do not carry over.
                            modelList.clear();
                            adapter.notifyDataSetChanged();

                            etSealNum.setText("");
                            etDriverName.setText("");
                            etDriverPhone.setText("");

                            if (isToast) {
                                ToastUtil.showToast(StationDepartActivity.this, "查询成功，交接单信息为空");
                            }
                        }

                    } else {
                        // If the server rejects the query, its errMessage is shown in a dialog and
                        // the displayed list stays unchanged.
                        MySound.getMySound(StationDepartActivity.this).playSound(1);
                        MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", StationDepartActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("StationDepartActivity.QUERY_OR_CREATE_EWBSLISTNO" + e.toString());
                    MySound.getMySound(StationDepartActivity.this).playSound(1);
                    MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationDepartActivity.this, "查询交接单信息解析异常" + e);
                }
            }
        });


    }

    /**
     * Sets up a vertical list over modelList. Because the adapter shares that list, changes to its
     * elements appear after notifyDataSetChanged.
     */
    private void initAdapter() {
        adapter = new StationDepartAdapter(R.layout.rv_sdepart_info, modelList);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEwbInfo.setLayoutManager(mManager);
        rvEwbInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected row deselects only that row; other rows with the same car
                // number stay selected.
                if (modelList.get(position).getIsSelect()) {
                    modelList.get(position).setIsSelect(false);
                } else {
                    // Selecting is refused while any row with a different car number is selected.
                    // Example: rows A and B are on car X and C is on car Y. Tapping A with nothing
                    // selected selects A and B; tapping C then only shows the toast until A and B
                    // are deselected.
                    for (StationDepartModel model : modelList) {
                        if (model.getIsSelect() && !modelList.get(position).getCarNo().equals(model.getCarNo())) {
                            ToastUtil.showToastAndSuond(StationDepartActivity.this, "请勾选相同车牌的任务");
                            return;
                        }
                    }
                    modelList.get(position).setIsSelect(true);
                    // Selecting one row selects every row with the same car number and clears all
                    // others. This is why postEwbList can take the car number from the first
                    // selected row.
                    for (StationDepartModel model : modelList) {
                        if (model.getCarNo().equals(modelList.get(position).getCarNo())) {
                            model.setIsSelect(true);
                        } else {
                            model.setIsSelect(false);
                        }
                    }
                }
                // The adapter parameter hides the field but is the adapter this listener was
                // registered on.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        titleText.setText("网点发车");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles clicks from the three views wired up in StationDepartActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.iv_driver_select:
                // Names are added in employeeList order, so the picker's selection index points
                // straight into driverNames.
                List<String> driverNames = new ArrayList<>();
                for (PdaEmployee pdaEmployee : employeeList) {
                    driverNames.add(pdaEmployee.getEmployeeName());
                }
                MyDialog.showSelectorDemoOne(driverNames, etDriverName.getText().toString().trim(), this, (selection, item) -> {
                    // Protects the callback when the employee table gave no rows and there is
                    // nothing to index.
                    if (driverNames.size() < 1) {
                        ToastUtil.showToast(this, "异常，driverNames无数据选择，请联系管理员");
                        return;
                    }
                    // Picking a driver fills the name, phone and driverId. Setting the name also
                    // fires the text watcher, which runs the same lookups.
                    etDriverName.setText(driverNames.get(selection));
                    etDriverPhone.setText(PdaEmployeeDB.selectEmployeePhone(driverNames.get(selection)));
                    //根据用户名获取用户id
                    driverId = PdaEmployeeDB.selectEmployeeIDByEmployeeName(driverNames.get(selection));
                });
                break;
            case R.id.btn_start_car:
                // Checks run in this order and stop at the first failure: empty seal, empty name,
                // empty phone, seal format, then phone format. For the phone, passing either
                // RegexTool.isPhone or RegexTool.isMobile is enough.
                if (etSealNum.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请输入封签号");
                    return;
                }
                if (etDriverName.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请选择司机，或者手动输入");
                    return;
                }
                if (etDriverPhone.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请选择司机获取手机号，或者手动输入");
                    return;
                }
                if (!RegexTool.isSiteSeal(etSealNum.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入正确封签号");
                    return;
                }
                if (!RegexTool.isPhone(etDriverPhone.getText().toString().trim()) && !RegexTool.isMobile(etDriverPhone.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入正确手机号");
                    return;
                }
                // At least one row must be selected. The click handler keeps the selected rows on
                // a single car number.
                int num = 0;
                for (StationDepartModel model : modelList) {
                    if (model.getIsSelect()) {
                        num++;
                    }
                }
                if (num < 1) {
                    ToastUtil.showToastAndSuond(this, "请勾选交接单");
                    return;
                }
                List<StationDepartModel> selects = new ArrayList<>();
                for (StationDepartModel model : modelList) {
                    if (model.getIsSelect()) {
                        selects.add(model);
                    }
                }
                postEwbList(selects);
                break;
        }
    }

    /**
     * Uploads the departure of the given lists. The list must not be empty, because carNo is read
     * from its first element.
     */
    private void postEwbList(List<StationDepartModel> models) {
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray ewbsListNos = new JSONArray();
            for (StationDepartModel model : models) {
                ewbsListNos.put(model.getEwbsListNo());
            }
            jsonObject.put("ewbsListNos", ewbsListNos);
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            jsonObject.put("carNo", models.get(0).getCarNo());
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            // The driverEmpId key is left out when driverId is the empty string.
            if (!"".equals(driverId)) {
                jsonObject.put("driverEmpId", driverId);
            }
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            // Seal, name and phone are trimmed the same way as when onClick checked them.
            jsonObject.put("sealNo", etSealNum.getText().toString().trim());
            jsonObject.put("driverName", etDriverName.getText().toString().trim());
            jsonObject.put("driverPhone", etDriverPhone.getText().toString().trim());

            // Signed the same way as in getEwbInfo, over the full JSON text including the list
            // numbers.
            String data_digest = jsonObject.toString() + Common.ztoKey;
            param.put("param", jsonObject.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            param.put("service_code", "UPLOAD_SITE_EWBSLISTNO_PULLOUT");
        } catch (Exception e) {
            Log.e("StationDepartActivity.postEwbList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_SITE_EWBSLISTNO_PULLOUT参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationDepartActivity.this).playSound(1);
                MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                ToastUtil.showToast(StationDepartActivity.this, "网点交接单发车失败，网络请求异常");
            }

            @Override
            public void onResponse(String resopnse) {
                try {
                    JSONObject jsonObject = new JSONObject(resopnse);
                    // After a successful upload the list is reloaded without the empty-result
                    // toast; if nothing is left, getEwbInfo also clears the form.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(StationDepartActivity.this, "发车成功");
                        isToast = false;
                        getEwbInfo();
                    } else {
                        MySound.getMySound(StationDepartActivity.this).playSound(1);
                        MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                        // If the server rejects the upload, the form and the selection are kept so
                        // the operator can correct them and retry.
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", StationDepartActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("StationDepartActivity.UPLOAD_SITE_EWBSLISTNO_PULLOUT" + e.toString());
                    MySound.getMySound(StationDepartActivity.this).playSound(1);
                    MySound.getMySound(StationDepartActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationDepartActivity.this, "网点交接单发车解析异常" + e);
                }
            }
        });
    }
}
