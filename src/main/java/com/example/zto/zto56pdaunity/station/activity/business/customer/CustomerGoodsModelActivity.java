/*
 * Shows the goods templates filed under one goods classification and lets the user delete them,
 * reading the classification from a JSON intent extra and sending form posts to the app service
 * address. onCreate binds the views, reads the classification id and name into the title, wires
 * the list adapter and requests the article-type list, which goes into the static
 * BusinessArrayList.articleTypeList and is not shown here. Each onResume queries the templates
 * again with operation type S2 for that id and refills the list the adapter holds. A row's delete
 * button stores the template id and opens a confirmation dialog. Confirming sends a D request, and
 * the list is reloaded when the reply message contains 成功.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.CustomerGoodsModelAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerGoodsModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerGoodsModelActivity extends BaseActivity {

    TextView rightTitleBtn;
    TextView titleText;
    TextView modelInfoNameTv;
    RecyclerView rvCustomerGoodsModelInfo;
    private CustomerGoodsModelAdapter customerGoodsModelAdapter;
    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * (clear/add) and followed by notifyDataSetChanged; replacing the reference would leave the
     * adapter showing the old list.
     */
    private List<CustomerGoodsModel> customerGoodsModels = new ArrayList<>();
    /**
     * Set by initTitle from the intent extra and sent as the filter of every template query;
     * onCreate sets it before onResume runs the first query.
     */
    private Long goodsClassifyId;
    /**
     * Holds the template picked by a row's delete button while the confirmation dialog is open,
     * because dialogOnclick only receives the dialog id.
     */
    private Long deleteGoodsModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_goods_model);
        // Binding must come before initTitle and initAdapter, which use the bound views; without
        // it those fields are null.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        // Runs once per creation, while the template list itself is loaded from onResume.
        selectArticleType();
    }



    /**
     * 查询物品类型列表
     */
    private void selectArticleType() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "demoUser");
            JSONObject jsonParams = new JSONObject();
            // The site id comes from preferences, defaulting to "3105", and is parsed as a Long. A
            // non-numeric stored value throws before params is added, and the catch only prints
            // the trace, so the post below goes out with just uname.
            jsonParams.put("sitID", Long.valueOf(PrefTool.getString(this, "siteId", "3105")));
            map.put("params", jsonParams.toString());
            map.put("upasswd", "<PASSWORD>");
            map.put("serviceCode", "201810131030");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CustomerGoodsModelActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String json) {
                try {
                    Log.i(json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Result code "0" means success, and the value is trimmed before the
                    // comparison. A missing result key throws JSONException, which the catch
                    // reports as a toast.
                    if ("0".equals(jsonObject.getString("result").trim())) {
                        //服务器获取到的物品类型列表
                        JSONArray jsonArray = jsonObject.getJSONArray("querywarestypeinfos");
                        // Gson turns the array into WaresTypeResult objects, reading date fields
                        // with the yyyy-MM-dd HH:mm pattern, and the list is stored in a static
                        // field; nothing in this activity reads it back.
                        BusinessArrayList.articleTypeList = (ArrayList<WaresTypeResult>) new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create().fromJson(
                                jsonArray.toString(),
                                new TypeToken<List<WaresTypeResult>>() {
                                }.getType());
                    } else {
                        ToastUtil.showToast(CustomerGoodsModelActivity.this, "物品类型" + jsonObject.getString("Message"));
                        MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CustomerGoodsModelActivity.this, "物品类型" + e);
                    MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume reloads the templates each time the screen comes back to the
        // front, not only when it is first created.
        initDate();
    }

    private void initDate() {
        postCustomerGoodsModel();
    }

    private void postCustomerGoodsModel() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonParams = new JSONObject();
            // Operation type S2 with goodsClassifyId in operationData queries the templates. The
            // same service code with D deletes one, as in deletegoodsModel.
            jsonParams.put("operationType", "S2");
            JSONObject jsonParams2 = new JSONObject();
            jsonParams2.put("goodsClassifyId", goodsClassifyId);
            jsonParams.put("operationData", jsonParams2);

            map.put("uname", "demoUser");
            map.put("params", jsonParams.toString());
            map.put("upasswd", "<PASSWORD>");
            map.put("serviceCode", "201909101423");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
            MySound.getMySound(CustomerGoodsModelActivity.this).Vibrate(500);
            ToastUtil.showToast(CustomerGoodsModelActivity.this, "查询物品分类详情请求参数异常" + e);
        }


        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                MySound.getMySound(CustomerGoodsModelActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerGoodsModelActivity.this, "服务器或网络错误，请联系管理员");
                // On a network or server failure the list is emptied and redrawn, so rows from an
                // earlier load do not stay on screen.
                customerGoodsModels.clear();
                customerGoodsModelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String json) {
                // Cleared when the reply arrives, so rows from an earlier load are not repeated
                // when onResume queries again.
                customerGoodsModels.clear();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean returns false when status is missing, so a reply without that
                    // field counts as a failure. In that case errMessage is shown and the return
                    // still passes through finally.
                    if (!jsonObject.optBoolean("status")) {
                        MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                        MySound.getMySound(CustomerGoodsModelActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerGoodsModelActivity.this, jsonObject.optString("errMessage"));
                        return;
                    }

                    // Rows are read from the "date" key. A missing key or an empty array shows
                    // 无物品分类详情信息 and leaves the list empty.
                    JSONArray Array = jsonObject.optJSONArray("date");
                    if (Array != null && Array.length() >= 1) {
                        for (int i = 0; i < Array.length(); i++) {
                            JSONObject jsonParams = Array.getJSONObject(i);

                            CustomerGoodsModel customerGoodsModel = new CustomerGoodsModel();

                            // The opt getters do not throw on missing fields: they fill 0 for
                            // longs and ints, "" for strings and NaN for doubles. For example, a
                            // row without weight is kept with weight NaN.
                            customerGoodsModel.setGoodsModelId(jsonParams.optLong("goodsModelId"));//模板ID
                            customerGoodsModel.setGoodsModelName(jsonParams.optString("goodsModelName"));//模板名称
                            customerGoodsModel.setGoodsClassifyId(jsonParams.optLong("goodsClassifyId"));//分类ID
                            customerGoodsModel.setPackageType(jsonParams.optString("packageType"));//包裹类型
                            customerGoodsModel.setInsuredAmount(jsonParams.optDouble("insuredAmount"));//保价金额
                            customerGoodsModel.setPayModeId(jsonParams.optLong("payModeId"));
                            customerGoodsModel.setWeight(jsonParams.optDouble("weight"));//重量
                            customerGoodsModel.setVol(jsonParams.optDouble("vol"));//体积
                            customerGoodsModel.setShippingId(jsonParams.optLong("shippingId"));

                            customerGoodsModel.setGoodsCategory(jsonParams.optInt("goodsCategory"));//商品类目
                            customerGoodsModel.setWaresTypeId(jsonParams.optInt("waresTypeId"));// 物品种类

                            customerGoodsModel.setGoodsName(jsonParams.optString("goodsName"));// 商品名称
                            customerGoodsModels.add(customerGoodsModel);
                        }
                    } else {
                        MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                        MySound.getMySound(CustomerGoodsModelActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerGoodsModelActivity.this, "无物品分类详情信息");
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                    MySound.getMySound(CustomerGoodsModelActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerGoodsModelActivity.this, "查询物品分类详情解析异常" + e);
                } finally {
                    // Runs on every path, including the early return on a false status and parse
                    // errors, so the list cleared above is always redrawn; after an
                    // error the screen shows an empty list.
                    customerGoodsModelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int dialog) {
        super.dialogOnclick(dialog);
        // Dialog id 1 is the delete confirmation opened from a row; other ids are left to
        // BaseActivity.
        if (dialog == 1) {
            deletegoodsModel(deleteGoodsModelId);
        }
    }

    private void deletegoodsModel(Long goodsModelId) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonParams2 = new JSONObject();
            jsonParams2.put("goodsModelId", goodsModelId);
            jsonParams.put("operationType", "D");
            jsonParams.put("operationData", jsonParams2);

            map.put("uname", "demoUser");
            map.put("params", jsonParams.toString());
            map.put("upasswd", "<PASSWORD>");
            map.put("serviceCode", "201909101423");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CustomerGoodsModelActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // errMessage is shown whatever the outcome. Success is recognised only when
                    // the trimmed message contains 成功, which triggers a reload. A missing
                    // errMessage throws, and the catch shows a parse error instead.
                    ToastUtil.showToast(CustomerGoodsModelActivity.this, "" + jsonObject.getString("errMessage"));
                    if (jsonObject.getString("errMessage").trim().contains("成功")) {
                        postCustomerGoodsModel();
                    }
                } catch (Exception e) {
                    MySound.getMySound(CustomerGoodsModelActivity.this).playSound(1);
                    ToastUtil.showToast(CustomerGoodsModelActivity.this, "删除商品模板解析异常" + e);
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter is built directly on customerGoodsModels, so the click position below
        // indexes that list.
        customerGoodsModelAdapter = new CustomerGoodsModelAdapter(R.layout.list_item_customer_good_model, customerGoodsModels);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCustomerGoodsModelInfo.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCustomerGoodsModelInfo.setAdapter(customerGoodsModelAdapter);
        customerGoodsModelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_customer_good_model_delete:
                        // The template id is stored in a field because the answer comes back later
                        // through dialogOnclick, which carries only the dialog id.
                        deleteGoodsModelId = customerGoodsModels.get(position).getGoodsModelId();
                        // The last argument, 1, is the dialog id that dialogOnclick checks before
                        // deleting.
                        MyDialog.showDialogDiyTwoMessage("确定要删除吗？", "确定", "取消", CustomerGoodsModelActivity.this, 1);
                        break;
                }
            }
        });
    }

    /**
     * 左上角返回按钮单击监听
     */
    public void onClick(View view) {
        // The view-binding class routes clicks on left_title_button here; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        titleText.setText("分类详情");
        rightTitleBtn.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        String CustomerGoodInfoModelJson = intent.getStringExtra("CustomerGoodInfoModel");
        // The extra holds a CustomerGoodInfoModel as JSON. If it is absent, Gson returns null and
        // the next line throws NullPointerException, ending onCreate.
        CustomerGoodInfoModel customerInfoModel = new Gson().fromJson(CustomerGoodInfoModelJson, CustomerGoodInfoModel.class);
        goodsClassifyId = customerInfoModel.getGoodsClassifyId();
        // The heading is the classification name followed by 分类模板列表：, so a name of "Books" gives
        // "Books分类模板列表：".
        modelInfoNameTv.setText(customerInfoModel.getGoodsClassifyName() + "分类模板列表：");
    }
}
