/*
 * Shows one customer's details for editing and lists that customer's goods categories, with every
 * server call made as a form post to Common.appServiceAddressUrl. onCreate binds the views, fills
 * the name, phone and SMS fields from a JSON-encoded customer passed in the Intent, and keeps that
 * object as the baseline. onResume then loads the goods list by customer id. Deleting a row first
 * asks for confirmation in a dialog and reloads the list on success. The left title button
 * validates the fields, then either closes the page when nothing changed or posts the update and
 * closes once the server accepts it. The goods list is the shared state: each load clears and
 * refills it, and the adapter is then notified.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.MyRecyclerViewAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives row taps and delete-button taps from MyRecyclerViewAdapter through
 * onSlidingViewClickListener, registered as listener in initAdapter.
 */
public class CustomerInfoUpdateActivity extends BaseActivity implements MyRecyclerViewAdapter.onSlidingViewClickListener {

    TextView rightTitleBtn;
    TextView tvTitle;
    //客户名称
    ClearEditText ceCustomerInfoName;
    //客户电话
    ClearEditText ceCustomerInfoPhone;
    //短信通知
    TextView tvCistomerInfoSms;
    RecyclerView rvCustomerInfoType;
    /**
     * The same list object given to the adapter in initAdapter is only cleared and refilled in
     * place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<CustomerGoodInfoModel> customerGoodInfoModels = new ArrayList<>();
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Taken from the Intent in initTitle; it keys the goods query and is sent with the update, so
     * it must be set before onResume runs the first query.
     */
    private Long appCustomerId = null;

    //选择popwindow数据源
    private List<String> spPopData;
    //点击修改客军之前客户的信息
    private CustomerNewModel customerNewModel = null;

    //短信提示时间popwindow
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initTitle, initAdapter and initSpinner, because all three use
        // the view fields that ButterKnife assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info_update);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        initSpinner();
    }

    /**
     * 初始化spinner
     */
    private void initSpinner() {
        // The text of these labels matters: the selector writes the chosen label into the SMS
        // field, and postCustomerUpdata maps exactly these four strings to mode ids, so a changed
        // label would fall back to the default id.
        spPopData = new ArrayList<>();
        spPopData.add("不通知");
        spPopData.add("签收通知");
        spPopData.add("寄件通知");
        spPopData.add("全程通知");

        tvCistomerInfoSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCustomerInfoType.setLayoutManager(layoutManager);

        // Only the first call creates the adapter around customerGoodInfoModels; a later call just
        // refreshes it.
        if (myRecyclerViewAdapter == null) {
            myRecyclerViewAdapter = new MyRecyclerViewAdapter(this, customerGoodInfoModels);
            // 设置Adapter
            rvCustomerInfoType.setAdapter(myRecyclerViewAdapter);
            // 设置动画
            rvCustomerInfoType.setItemAnimator(new DefaultItemAnimator());
        } else {
            myRecyclerViewAdapter.notifyDataSetChanged();
        }
        // 设置item及内部控件的点击事件
        myRecyclerViewAdapter.setOnSlidListener(this);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Passes the tapped row to CustomerGoodsModelActivity as a Gson JSON string under
        // "CustomerGoodInfoModel"; when the user returns, onResume reloads the list.
        Intent intent = new Intent(this, CustomerGoodsModelActivity.class);
        Gson gson = new Gson();
        intent.putExtra("CustomerGoodInfoModel", gson.toJson(customerGoodInfoModels.get(postion)));
        startActivity(intent);
    }

    /**
     * Holds the id of the row picked for deletion between onDeleteBtnClick and the dialog's
     * confirm callback, since that callback only receives a type number.
     */
    private Long deleteGoodsClassifyId;

    @Override
    public void onDeleteBtnClick(View view, int postion) {
        deleteGoodsClassifyId = customerGoodInfoModels.get(postion).getGoodsClassifyId();
        // The last argument 1 is the type that case 1 in dialogOnclick matches to run the delete.
        MyDialog.showDialogDiyTwoMessage("确定要删除吗？", "确定", "取消", this, 1);
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Only type 1, the delete confirmation, has an action here; other types get only the base
        // class handling above.
        switch (type) {
            case 1:
                deleteGoodsInfo(deleteGoodsClassifyId);
                break;
            default:
                break;
        }
    }

    /**
     * 删除选择的物品信息
     */
    private void deleteGoodsInfo(Long deleteGoodsClassifyId) {
        // The form map carries uname, upasswd, serviceCode and params, where params is JSON of the
        // form {"operationType":"D","operationData":{"goodsClassifyId":id}}.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("operationType", "D");
            JSONObject dataJson = new JSONObject();
            dataJson.put("goodsClassifyId", deleteGoodsClassifyId);
            json.put("operationData", dataJson);
            map.put("uname", "YOUR_SERVICE_USER");
            map.put("params", json.toString());
            map.put("upasswd", "YOUR_SERVICE_PASSWORD");
            map.put("serviceCode", "201909101422");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "删除物品信息请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerInfoUpdateActivity.this, "服务器或网络错误，请联系管理员");
                myRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is read from the lowercase "status" flag, and the server's
                    // "errMessage" text is shown in both outcomes; on success the list is fetched
                    // again.
                    if (jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(CustomerInfoUpdateActivity.this, jsonObject.optString("errMessage"));
                        //删除成功后刷新当前页面
                        postCustomerGoodInfo(appCustomerId);
                    } else {
                        MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                        MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerInfoUpdateActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                    MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerInfoUpdateActivity.this, "删除客户物品信息解析异常" + e);
                } finally {
                    // Runs after every response, parsed or not, so the list redraws with whatever
                    // it currently holds.
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 页面打开则查询客户物品信息，如果有，则添加到列表上显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns to the front, so the list also
        // reflects changes made in CustomerGoodsModelActivity.
        postCustomerGoodInfo(appCustomerId);
    }

    /**
     * 通过客户id查询客户物品信息
     */
    private void postCustomerGoodInfo(Long appCustomerId2) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            // The query uses operationType "S2" with the customer id in operationData, sent under
            // the same service code as the delete.
            json.put("operationType", "S2");
            JSONObject dataJson = new JSONObject();
            dataJson.put("appCustomerId", appCustomerId2);
            json.put("operationData", dataJson);
            map.put("uname", "YOUR_SERVICE_USER");
            map.put("params", json.toString());
            map.put("upasswd", "YOUR_SERVICE_PASSWORD");
            map.put("serviceCode", "201909101422");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询客户物品信息请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerInfoUpdateActivity.this, "服务器或网络错误，请联系管理员");
                // A failed request leaves an empty list rather than the previous rows.
                customerGoodInfoModels.clear();
                myRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String json) {
                //清除旧的列表信息
                customerGoodInfoModels.clear();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optBoolean("status")) {
                        //获取到客户物品信息jsonarray
                        JSONArray dataJson = jsonObject.optJSONArray("date");
                        // Rows come from the "date" array; a missing or empty array leaves the
                        // list empty and warns with a sound, a vibration and a toast.
                        if (dataJson != null && dataJson.length() >= 1) {
                            for (int i = 0; i < dataJson.length(); i++) {
                                JSONObject jsonObject1 = dataJson.getJSONObject(i);
                                CustomerGoodInfoModel customerGoodInfoModel = new CustomerGoodInfoModel();
                                // optLong yields 0 and optString yields an empty string when a key
                                // is absent, so an element with missing fields is still added as a
                                // row.
                                customerGoodInfoModel.setGoodsClassifyId(jsonObject1.optLong("goodsClassifyId"));
                                customerGoodInfoModel.setGoodsClassifyName(jsonObject1.optString("goodsClassifyName"));
                                customerGoodInfoModel.setAppCustomerId(jsonObject1.optLong("appCustomerId"));
                                customerGoodInfoModels.add(customerGoodInfoModel);
                            }
                        } else {
                            MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                            MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                            ToastUtil.showToast(CustomerInfoUpdateActivity.this, "无客户物品信息");
                        }
                    } else {
                        MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                        MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerInfoUpdateActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                    MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerInfoUpdateActivity.this, "查询客户物品信息解析异常" + e);
                } finally {
                    // If parsing fails at, say, the third element, the two rows already added stay
                    // and are shown by this refresh.
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //初始化标题
    private void initTitle() {
        tvTitle.setText("客户详细信息");
        rightTitleBtn.setVisibility(View.INVISIBLE);
        // Requires the launching Intent to carry the customer as Gson JSON under
        // "customerNewModel"; the parsed object is kept as the baseline that onClick compares
        // edits against.
        String CustomerNewModelJson = getIntent().getStringExtra("customerNewModel");
        Gson gson = new Gson();
        customerNewModel = gson.fromJson(CustomerNewModelJson, CustomerNewModel.class);
        ceCustomerInfoName.setText(customerNewModel.getAppCustomerName());
        ceCustomerInfoPhone.setText(customerNewModel.getAppCustomerPhone());
        tvCistomerInfoSms.setText(customerNewModel.getSmsType());
        // Set here, before onResume issues the first goods query with it.
        appCustomerId = customerNewModel.getAppCustomerId();
    }

    /**
     * Wired by the ViewBinding class to the left title button and the SMS field.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                // Checks run in order and stop at the first failure: empty name, empty phone, then
                // a phone shorter than 11 characters, so "1380013800" (10 characters) is rejected
                // while any 11 or more pass.
                if ("".equals(ceCustomerInfoName.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入客户姓名");
                } else if ("".equals(ceCustomerInfoPhone.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入客户电话");
                } else if (ceCustomerInfoPhone.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(this, "请输入正确的客户电话");
                } else if (ceCustomerInfoName.getText().toString().trim().equals(customerNewModel.getAppCustomerName())
                        && ceCustomerInfoPhone.getText().toString().trim().equals(customerNewModel.getAppCustomerPhone())
                        && tvCistomerInfoSms.getText().toString().trim().equals(customerNewModel.getSmsType())) {
                    // When the trimmed name, phone and SMS label all equal the values received in
                    // the Intent, the page closes without sending a request.
                    finish();
                } else {
                    postCustomerUpdata();
                }
                break;
            case R.id.tv_customer_info_sms:
                // Opens a picker over spPopData with the current label preselected; the callback
                // writes the chosen label back, and postCustomerUpdata later turns it into a mode
                // id.
                MyDialog.showSelectorDemoOne(spPopData, tvCistomerInfoSms.getText().toString().trim(), this, (position, str) -> {
                    if (spPopData.size() < 1) {
                        ToastUtil.showToast(this, "异常，spPopData无数据选择，请联系管理员");
                        return;
                    }
                    tvCistomerInfoSms.setText(spPopData.get(position));
                });
                break;
            default:
                break;
        }
    }

    /**
     * 请求服务器修改客户信息
     */
    private void postCustomerUpdata() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            //修改后的客户姓名
            json.put("appCustomerName", ceCustomerInfoName.getText().toString().trim());
            //客户id
            json.put("appCustomerId", appCustomerId);
            //修改后的客户电话
            json.put("appCustomerPhone", ceCustomerInfoPhone.getText().toString().trim());
            // siteId and user_id come from preferences with "0" as default; a non-numeric stored
            // value makes Long.valueOf throw, which the catch below turns into a toast and an
            // early return with no request.
            json.put("siteId", Long.valueOf(PrefTool.getString(CustomerInfoUpdateActivity.this, "siteId", "0")));
            //操作员id
            json.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            //时间
            json.put("createdTime", DateUtil.getDateTime(new Date()));
            /**
             * 156 ':不通知;
             * 157 ':签收通知;
             * 158 ':寄件通知;
             * 159 ':全程通知*/
            int smsModeId = 156;
            // Any text other than the four labels keeps 156, so an empty field is sent as 156.
            if ("不通知".equals(tvCistomerInfoSms.getText().toString().trim())) {
                smsModeId = 156;
            } else if ("签收通知".equals(tvCistomerInfoSms.getText().toString().trim())) {
                smsModeId = 157;
            } else if ("寄件通知".equals(tvCistomerInfoSms.getText().toString().trim())) {
                smsModeId = 158;
            } else if ("全程通知".equals(tvCistomerInfoSms.getText().toString().trim())) {
                smsModeId = 159;
            }
            json.put("smsModeId", smsModeId);
            map.put("uname", "YOUR_SERVICE_USER");
            map.put("params", json.toString());
            map.put("upasswd", "YOUR_SERVICE_PASSWORD");
            // Unlike the goods requests, params here is a flat customer object with no
            // operationType wrapper and goes to a different service code.
            map.put("serviceCode", "201902151331");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
            MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
            ToastUtil.showToast(CustomerInfoUpdateActivity.this, "修改客户信息请求参数异常" + e);
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerInfoUpdateActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // This response is read with capitalised "Status" and "Message" keys; on
                    // success the page closes, and on failure it stays open so the user can try
                    // again.
                    if (jsonObject.optBoolean("Status")) {
                        ToastUtil.showToast(CustomerInfoUpdateActivity.this, jsonObject.optString("Message"));
                        CustomerInfoUpdateActivity.this.finish();
                    } else {
                        MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                        MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerInfoUpdateActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerInfoUpdateActivity.this).playSound(1);
                    MySound.getMySound(CustomerInfoUpdateActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerInfoUpdateActivity.this, "修改客户信息解析异常" + e);
                }
            }
        });
    }
}
