/*
 * Collects a vehicle plate number, driver name and driver phone, offering suggestions from a
 * driver/vehicle list that is fetched from the backend once at startup. Each edit in any of the
 * three fields filters that full list into driverModelList by substring. The filtered list backs a
 * single drop-down popup, and picking an entry fills all three fields at once. The confirm button
 * validates the inputs and posts them to query or create a handover list. The response stores
 * nextSiteId, nextSiteName and ewbsListNo, and intentScan later forwards them to
 * ScanRecordScanActivity. When the vehicle already carries goods, a dialog must be confirmed
 * through dialogOnclick(1) before that navigation happens.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.DriverUserInfoAdapter;
import com.example.zto.zto56pdaunity.station.model.DriverModel;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫码补录,录入车辆及司机信息
 */
public class ScanRecordActivity extends BaseActivity {

    //业务头部操作
    TextView rightBtn;
    TextView titleText;

    //车辆牌号输入框
    ClearEditText etCarNum;
    //车辆姓名输入框
    ClearEditText etCarName;
    //车辆联系方式输入框
    ClearEditText etCarPhone;


    /**
     * Set only by a successful postScanInfoDate response and read by intentScan. They stay null
     * until that response arrives.
     */
    private String nextSiteId, nextSiteName, ewbsListNo;

    //车辆信息弹出窗口
    private PopupWindow popupWindow;
    //车辆信息布局
    private View popupUserInfo;
    //用户车辆信息展示适配器
    private DriverUserInfoAdapter driverUserInfoAdapter;
    //需要展示的用户车辆信息实体
    private List<DriverModel> driverModelList = new ArrayList<>();
    //总的用户信息数据
    private List<DriverModel> selectDriverModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before the init methods run, because each of those methods
        // dereferences the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_record);
        ButterKnife.bind(this);
        initTitle();
        initEditText();
        initPopupWindow();
    }

    /**
     * 初始化输入框文本监听
     */
    private void initEditText() {
        etCarNum.addTextChangedListener(etNumTextWatcher);
        etCarName.addTextChangedListener(etNameTextWatcher);
        etCarPhone.addTextChangedListener(etPhoneTextWatcher);
    }

    /**
     * 初始化输入提示弹出框
     */
    private void initPopupWindow() {
        // The adapter is built on the driverModelList instance, so initUserData filters that list
        // in place (clear and add) rather than replacing it.
        driverUserInfoAdapter = new DriverUserInfoAdapter(R.layout.rv_item_driver_user_info, driverModelList);
        // The content view is inflated with no parent. The PopupWindow that shows it is created
        // lazily in initUserData, once the fields have a real size.
        popupUserInfo = getLayoutInflater().inflate(R.layout.popup_user_info, null);
        RecyclerView rvUserInfo = popupUserInfo.findViewById(R.id.rv_user_info);
        TextView tvDismiss = popupUserInfo.findViewById(R.id.tv_dismiss);
        //点击关闭事件
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        //列表点击事件
        driverUserInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The watchers are detached while the fields are filled from code. Otherwise each
                // setText would re-run initUserData, refilter the list and re-show the popup that
                // is being closed.
                etCarNum.removeTextChangedListener(etNumTextWatcher);
                etCarName.removeTextChangedListener(etNameTextWatcher);
                etCarPhone.removeTextChangedListener(etPhoneTextWatcher);
                // position indexes driverModelList, the filtered list the adapter is showing, not
                // the full selectDriverModelList.
                etCarNum.setText(driverModelList.get(position).getCarNo());
                etCarName.setText(driverModelList.get(position).getDriverName());
                etCarPhone.setText(driverModelList.get(position).getDriverTel());
                etCarNum.addTextChangedListener(etNumTextWatcher);
                etCarName.addTextChangedListener(etNameTextWatcher);
                etCarPhone.addTextChangedListener(etPhoneTextWatcher);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //设置列表展示
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvUserInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUserInfo.setAdapter(driverUserInfoAdapter);
        rvUserInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * 车辆牌号
     */
    TextWatcher etNumTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //内容改变后回调
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text closes the popup instead of filtering. "" is contained in every string,
            // so filtering on it would list every entry.
            if (TextUtils.isEmpty(s.toString())) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                // Type 1 filters on the plate number and anchors the popup under the plate field.
                initUserData(1, s.toString(), etCarNum);
            }
        }
    };
    /**
     * 姓名
     */
    TextWatcher etNameTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //内容改变后回调
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                // Type 2 filters on the driver name.
                initUserData(2, s.toString(), etCarName);
            }
        }
    };
    /**
     * 联系方式
     */
    TextWatcher etPhoneTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //内容改变后回调
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                // Type 3 filters on the driver phone.
                initUserData(3, s.toString(), etCarPhone);
            }
        }

    };

    /**
     * 初始化展示数据(车辆的车牌号/姓名/联系方式)
     *
     * @param type    1:牌号 2:姓名 3:联系方式
     * @param context 需要查询的内容
     * @param et      弹出框依附的输入框
     */
    private void initUserData(int type, String context, ClearEditText et) {
        // Rebuilds the suggestions by keeping each entry whose chosen attribute contains the typed
        // text. String.contains is case-sensitive, so typing "A1" matches a plate "XA123" but not
        // "xa123". Any other type value adds nothing, which leads to the no-match branch.
        driverModelList.clear();
        for (DriverModel data : selectDriverModelList) {
            switch (type) {
                case 1://车辆牌号
                    if (data.getCarNo().contains(context)) {
                        driverModelList.add(data);
                    }
                    break;
                case 2://用户姓名
                    if (data.getDriverName().contains(context)) {
                        driverModelList.add(data);
                    }
                    break;
                case 3://用户电话
                    if (data.getDriverTel().contains(context)) {
                        driverModelList.add(data);
                    }
                    break;
                default:
                    break;
            }
        }

        //没有车辆信息数据
        if (driverModelList.size() == 0) {
            driverUserInfoAdapter.update(etCarNum.getText().toString().trim(),
                    etCarName.getText().toString().trim(), etCarPhone.getText().toString().trim());
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return;
        }
        //设置弹出窗口
        if (popupWindow == null) {
            // Created once and reused for all three fields. It is as wide as the plate field and
            // seven plate-field heights tall, so a 48 px field gives a 336 px popup. The sizes are
            // read here because a view's width and height are 0 until it has been laid out.
            popupWindow = new PopupWindow(popupUserInfo, etCarNum.getWidth(), etCarNum.getHeight() * 7, true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Non-focusable, so keystrokes stay in the EditText while the list is shown. This
            // overrides the true passed to the constructor.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_pop_billing_address));
            // Outside taps do not close it. It closes via tv_dismiss, an item pick, emptied text
            // or a filter with no match.
            popupWindow.setOutsideTouchable(false);
        }
        // Shown only when hidden, so later keystrokes do not re-show it. If it is already open
        // under one field, it stays anchored there while another field is typed in.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(et);
        }
        // The adapter is refreshed with the current trimmed text of all three fields after every
        // filter.
        driverUserInfoAdapter.update(etCarNum.getText().toString().trim(),
                etCarName.getText().toString().trim(), etCarPhone.getText().toString().trim());
    }

    private void initTitle() {
        titleText.setText("扫码补录");
        rightBtn.setVisibility(View.INVISIBLE);
        //焦点变化，进行车牌号规则判定
        etCarName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!RegexTool.isCarNo(etCarNum.getText().toString().trim())) {
                        ToastUtil.showToastAndSuond(ScanRecordActivity.this, "请输入符合规则的车牌号");
                    }
                }
            }
        });
        // The suggestion list is requested once per screen. Until it arrives,
        // selectDriverModelList is empty and every filter finds no match.
        postQueryDiverCar();
    }

    /**
     * 查询司机车辆联想信息
     */
    private void postQueryDiverCar() {
        Map<String, String> hashMap = new HashMap<>();
        //使用try..catch捕获异常
        try {
            //获取JsonObject
            JSONObject jsObj = new JSONObject();
            // A stored "0" default gives id 0. A non-numeric value throws NumberFormatException,
            // which is caught below, so a toast is shown and no request is sent.
            jsObj.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jsObj.put("userId", Long.parseLong(PrefTool.getString(this, "user_id", "0")));

            // data_digest is the Base64 of the MD5 of the param JSON text followed by the key from
            // Common. The same JSON text goes into param, so the server can recompute the digest.
            String encryptSource = jsObj.toString() + Common.ztoKey;
            hashMap.put("param", jsObj.toString());
            hashMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(encryptSource.getBytes())).trim());
            hashMap.put("service_code", "RG_QUERY_DRIVER_CAR");
        } catch (Exception e) {
            //打印异常信息
            Log.e("ScanRecordActivity.postQueryDiverCar" + e.toString());
            ToastUtil.showToastAndSuond(this, "RG_QUERY_DRIVER_CAR 参数异常,请联系管理员");
            return;
        }

        // Sent asynchronously, so the method returns before any result. Only the callbacks below
        // change state.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, hashMap,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToastAndSuond(ScanRecordActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            final JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.getBoolean("status")) {

                                // The driver array is read from the "date" key and appended
                                // through Gson. It is appended rather than replaced, so a second
                                // call would duplicate entries.
                                JSONArray date = jsonObj.getJSONArray("date");
                                selectDriverModelList.addAll(new Gson().fromJson(date.toString(), new TypeToken<List<DriverModel>>() {
                                }.getType()));

                            } else {
                                // A false status shows the server's errMessage. The suggestion
                                // list then stays empty.
                                ToastUtil.showToastAndSuond(ScanRecordActivity.this, "查询车辆联想信息" + jsonObj.getString("errMessage"));
                            }
                        } catch (Exception e) {
                            //打印异常信息
                            Log.e("ScanRecordActivity.postQueryDiverCar" + e.toString());
                            ToastUtil.showToastAndSuond(ScanRecordActivity.this, "查询车辆联想解析异常" + response + "异常" + e);
                        }
                    }
                });

    }

    /**
     * Handles the title back button, which closes the screen, and the confirm button. Any other id
     * falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_ok:
                // The checks run in a fixed order: plate present, plate format, name present,
                // phone present, phone format. The first failure shows a toast and returns without
                // sending the request.
                if (etCarNum.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请输入车牌号");
                    return;
                }
                if (!RegexTool.isCarNo(etCarNum.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入符合规则的车牌号");
                    return;
                }
                if (etCarName.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请输入司机姓名");
                    return;
                }
                if (etCarPhone.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请输入联系方式");
                    return;
                }
                if (!RegexTool.isMobile(etCarPhone.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请输入正确的联系方式");
                    return;
                }
                //网络请求，扫码补录
                postScanInfoDate();
                break;
        }
    }

    /**
     * 查询或创建交接单
     */
    private void postScanInfoDate() {
        Map<String, String> hashMap = new HashMap<>();
        //使用try..catch捕获异常
        try {
            //获取JsonObject
            JSONObject jsObj = new JSONObject();
            // Sends the typed values trimmed, the same way intentScan later forwards them.
            // deviceCode stays a string, while scanSourceId must parse as a long or the catch
            // below aborts.
            jsObj.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jsObj.put("userId", Long.parseLong(PrefTool.getString(this, "user_id", "0")));
            jsObj.put("carNo", etCarNum.getText().toString().trim());
            jsObj.put("driverName", etCarName.getText().toString().trim());
            jsObj.put("driverPhone", etCarPhone.getText().toString().trim());
            jsObj.put("deviceCode", PrefTool.getString(this, "manufacturer", "0"));
            jsObj.put("scanSourceId", Long.parseLong(PrefTool.getString(this, "pda_data_type", "0")));
            String encryptSource = jsObj.toString() + Common.ztoKey;
            hashMap.put("param", jsObj.toString());
            hashMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(encryptSource.getBytes())).trim());
            // The digest is built exactly as in postQueryDiverCar, only over this larger JSON.
            hashMap.put("service_code", "RG_QUERY_OR_CREATE_EWBSLISTNO");
        } catch (Exception e) {
            //打印异常信息
            Log.e("ScanRecordActivity.postScanInfoDate" + e.toString());
            ToastUtil.showToastAndSuond(this, "RG_QUERY_OR_CREATE_EWBSLISTNO 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, hashMap,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToastAndSuond(ScanRecordActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.getBoolean("status")) {

                                JSONObject jsonObject = jsonObj.getJSONObject("date");
                                // A missing count counts as 0 and leads straight to navigation.
                                // The three getString calls throw if a key is missing, and the
                                // catch below then blocks navigation.
                                int count = jsonObject.optInt("count", 0);
                                nextSiteId = jsonObject.getString("nextSiteId");
                                nextSiteName = jsonObject.getString("nextSiteName");
                                ewbsListNo = jsonObject.getString("ewbsListNo");
                                if (count > 0) {
                                    // Dialog type 1 is the value dialogOnclick checks to continue.
                                    // If the dialog is cancelled, this screen stays open with the
                                    // list data already stored.
                                    MyDialog.showDialogDiyTwoMessage("当前车辆已装" + count + "件货物，是否继续装货",
                                            "继续装货", "取消", ScanRecordActivity.this, 1);
                                } else {
                                    intentScan();
                                }

                            } else {
                                ToastUtil.showToastAndSuond(ScanRecordActivity.this, "查询交接单信息" + jsonObj.getString("errMessage"));
                            }
                        } catch (Exception e) {
                            //打印异常信息
                            Log.e("ScanRecordActivity.postScanInfoDate" + e.toString());
                            ToastUtil.showToastAndSuond(ScanRecordActivity.this, "查询交接单信息解析异常" + response + "异常" + e);
                        }
                    }
                });

    }

    @Override
    public void dialogOnclick(int type) {
        // The base handler runs first. Only type 1, the load-more confirmation, leads on to the
        // scan screen.
        super.dialogOnclick(type);
        if (type == 1) {
            intentScan();
        }
    }

    /**
     * 跳转到扫描页面
     */
    private void intentScan() {
        // Forwards the stored list data together with the current trimmed field texts. finish()
        // removes this screen, so Back from the scan page does not return here.
        Intent intent = new Intent(ScanRecordActivity.this, ScanRecordScanActivity.class);
        intent.putExtra("nextSiteId", nextSiteId);
        intent.putExtra("nextSiteName", nextSiteName);
        intent.putExtra("ewbsListNo", ewbsListNo);
        intent.putExtra("carNum", etCarNum.getText().toString().trim());
        intent.putExtra("carName", etCarName.getText().toString().trim());
        intent.putExtra("carPhone", etCarPhone.getText().toString().trim());
        startActivity(intent);
        finish();
    }
}
