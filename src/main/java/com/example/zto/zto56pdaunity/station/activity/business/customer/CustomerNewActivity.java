/*
 * Shows the signed-in user's customers in a RecyclerView and loads them from the app service. The
 * user can search by name, open the add, edit and update screens, delete a customer, or return one
 * to the calling screen. onResume posts an unfiltered query each time the screen becomes visible.
 * The search button and a successful delete post a query with the trimmed text of the name field.
 * Both the query and the delete send a form of uname, upasswd, serviceCode and a JSON params
 * string through OkhttpUtil. Deleting takes two steps: a row's id is kept in deleteAppCustomerId,
 * and dialogOnclick deletes it once the confirmation dialog answers with type 1.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.CustomerNewAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CustomerNewModel;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 客户列表类
 * */
public class CustomerNewActivity extends BaseActivity {
    @BindView(R.id.right_title_button)
    TextView rightButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_customer_info)
    RecyclerView rvCustomerInfo;
    @BindView(R.id.et_customer_select_name)
    EditText etCustomerSelectName;

    /**
     * initSpinner fills this with the four notification labels, which are the same strings
     * postCustomerData sets as each customer's smsType.
     */
    private List<String> spPopData;         //推送事件
    private CustomerNewAdapter customerNewAdapter;
    /**
     * This is the list the adapter was built over, and the code clears and refills it in place
     * without replacing it, so the adapter keeps showing this same list object.
     */
    private List<CustomerNewModel> customerNewModels=new ArrayList<>();
    /**
     * It is set when a row's delete button is tapped and read only when the dialog confirms, so it
     * holds the id of the last row whose delete was pressed.
     */
    private Long deleteAppCustomerId;       //用于临时删除appCustomerId

    //<editor-fold desc="--------------------------------------生命周期相关-------------------------------------------">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_new);
        // Binding must happen before initTitle and initAdapter, which use the bound title views
        // and RecyclerView.
        ButterKnife.bind(this);
        initTitle();            //初始化标题
        // The adapter exists before onResume triggers the first load, so the query callbacks
        // always have an adapter to notify.
        initAdapter();          //初始化适配器
        initSpinner();          //初始化下拉框
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the list reloads after the add, edit or
        // update screens close; it ignores any text in the search field.
        initData();
    }
    //</editor-fold>

    //初始化下拉框信息
    private void initSpinner(){
        spPopData=new ArrayList<>();
        spPopData.add("不通知");
        spPopData.add("签收通知");
        spPopData.add("寄件通知");
        spPopData.add("全程通知");
    }

    private void initData() {
        postCustomerData("");
    }
    //加载客户信息
    private void postCustomerData(String appCustomerNameCondition) {
        //region 加载客户信息
        Map<String, String> map = new HashMap<>();
        // userID comes from the user_id preference, falling back to 3105. Long.valueOf throws
        // NumberFormatException for a non-numeric value, and this catch turns that into a sound, a
        // vibration, a toast and an early return, with no request sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("userID", Long.valueOf(PrefTool.getString(CustomerNewActivity.this,"user_id","3105")));
            // initData sends an empty name for the unfiltered list, while the search button sends
            // the trimmed field text.
            obj.put("appCustomerName",appCustomerNameCondition);
            map.put("uname", "YOUR_USERNAME");
            map.put("params", obj.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            // serviceCode selects the operation on the shared service address; the delete request
            // uses a different code.
            map.put("serviceCode", "201810171508");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CustomerNewActivity.this).playSound(1);
            MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
            ToastUtil.showToast(CustomerNewActivity.this, "查询客户信息请求参数异常" + e);
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CustomerNewActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerNewActivity.this).playSound(1);
                MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerNewActivity.this, "服务器或网络错误，请联系管理员");
                // Clears and redraws the list, so it shows empty after a failure.
                customerNewModels.clear();
                customerNewAdapter.notifyDataSetChanged();
            }
            @Override
            public void onResponse(String json) {
                // Cleared when the reply arrives, so a failed or empty query ends with an empty
                // list once the adapter is notified.
                customerNewModels.clear();
                try {
                    JSONObject object = new JSONObject(json);
                    // A result of 0 marks success; any other value shows the server's errorInfo
                    // and leaves the list empty.
                    if (object.optInt("result") == 0) {
                        JSONArray array = object.optJSONArray("queryBasicAppCustomerinfos");
                        // A missing or empty queryBasicAppCustomerinfos array is reported as
                        // having no customer information, and the list still ends up empty.
                        if (array != null && array.length() >= 1) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                CustomerNewModel customerNewModel = new CustomerNewModel();
                                customerNewModel.setAppCustomerName(jsonObject.optString("appCustomerName"));
                                customerNewModel.setAppCustomerPhone(jsonObject.optString("appCustomerPhone"));
                                // optLong gives 0 when appCustomerId is absent, and that 0 is the
                                // id a later delete of this row would send.
                                customerNewModel.setAppCustomerId(jsonObject.optLong("appCustomerId"));
                                customerNewModel.setSms(false);
                                // smsModeId maps to a label, 156 to 不通知 through 159 to 全程通知. A
                                // value of 0 or a missing field gives an empty smsType, and for
                                // any other value setSmsType is never called.
                                long smsModeId = jsonObject.optLong("smsModeId",0);     //默认位0表示没有选择
                                if (smsModeId ==0) {
                                    customerNewModel.setSmsType("");
                                }
                                if (smsModeId == 156) {
                                    customerNewModel.setSmsType("不通知");
                                }
                                if (smsModeId == 157) {
                                    customerNewModel.setSmsType("签收通知");
                                }
                                if (smsModeId == 158) {
                                    customerNewModel.setSmsType("寄件通知");
                                }
                                if (smsModeId == 159) {
                                    customerNewModel.setSmsType("全程通知");
                                }
                                customerNewModels.add(customerNewModel);
                            }
                        } else {
                            MySound.getMySound(CustomerNewActivity.this).playSound(1);
                            MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                            ToastUtil.showToast(CustomerNewActivity.this, "无客户信息");
                        }
                    } else {
                        MySound.getMySound(CustomerNewActivity.this).playSound(1);
                        MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerNewActivity.this, object.optString("errorInfo"));
                    }
                } catch (JSONException e1) {
                    MySound.getMySound(CustomerNewActivity.this).playSound(1);
                    MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerNewActivity.this, "查询客户信息解析异常" + e1);
                } finally {
                    // This runs on every path of the reply, so the RecyclerView shows whatever the
                    // list now holds, including an empty list.
                    customerNewAdapter.notifyDataSetChanged();
                }
            }
        });
        //endregion
    }

    private void initAdapter() {
        // The adapter receives customerNewModels itself, which is why the callbacks only clear it,
        // add to it and notify.
        customerNewAdapter = new CustomerNewAdapter(R.layout.list_item_customer, customerNewModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCustomerInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCustomerInfo.setAdapter(customerNewAdapter);
        // Each child click carries the row position i, which indexes customerNewModels. Every
        // action serializes that row's model with Gson into a customerNewModel extra, so the next
        // screen can rebuild it.
        customerNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.btn_customer_item_insert:                 //修改客户信息
                        startActivity(new Intent(CustomerNewActivity.this, CustomerAddNewPageActivity.class)
                                .putExtra("customerNewModel", new Gson().toJson(customerNewModels.get(i)).toString()));
                        break;
                    case R.id.btn_customer_item_delete:                 //删除客户
                        // The id is saved here because the dialog answers later, through
                        // dialogOnclick.
                        deleteAppCustomerId=customerNewModels.get(i).getAppCustomerId();
                        // The final argument 1 is the type that dialogOnclick checks before
                        // deleting.
                        MyDialog.showDialogDiyTwoMessage("确定要删除吗？","确定","取消", CustomerNewActivity.this,
                                1);
                        break;
                    case R.id.btn_customer_item_select:                 //选择好了要返回给调用者
                        Intent intent = new Intent();
                        intent.putExtra("customerNewModel", new Gson().toJson(customerNewModels.get(i)));
                        // The chosen customer goes back to the caller with result code 13, its
                        // JSON in the customerNewModel extra, and then this screen closes.
                        setResult(13, intent);
                        CustomerNewActivity.this.finish();
                        break;
                    // A tap on the row itself opens CustomerInfoUpdateActivity, while the insert
                    // button opens CustomerAddNewPageActivity; both screens get the same JSON
                    // extra.
                    case R.id.customer_new_adapter_item:        //重新修改客户信息
                        startActivity(new Intent(CustomerNewActivity.this, CustomerInfoUpdateActivity.class)
                                .putExtra("customerNewModel", new Gson().toJson(customerNewModels.get(i)).toString()));
                        break;
                }
            }
        });

    }

    //删除客户
    @Override
    public void dialogOnclick(int type) {
        // The base class handling runs first. Only type 1 sends a delete, and it uses the id saved
        // when the delete button was tapped.
        super.dialogOnclick(type);
        if (type==1){
            deleteCustomer(deleteAppCustomerId);
        }
    }

    /**
     * It deletes one appCustomerId under its own serviceCode. On success the list reloads with the
     * current search text, so the removed row disappears only after the server confirms the
     * delete.
     */
    private void deleteCustomer(Long appCustomerId) {
        //region 删除客户信息
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            obj.put("appCustomerId", appCustomerId);
            map.put("uname", "YOUR_USERNAME");
            map.put("params", obj.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201810171507");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CustomerNewActivity.this).playSound(1);
            MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
            ToastUtil.showToast(CustomerNewActivity.this, "删除客户信息请求参数异常" + e);
        }
        OkhttpUtil.getInstance().doPostForFormZto(CustomerNewActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CustomerNewActivity.this).playSound(1);
                MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerNewActivity.this, "服务器或网络错误，请联系管理员");
            }
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // This reply is judged by a Status boolean and Message text, unlike the
                    // query's result and errorInfo; a missing Status counts as failure.
                    if (object.optBoolean("Status")) {         //成功
                        ToastUtil.showToast(CustomerNewActivity.this, object.optString("Message"));
                        // The reload keeps the user's current filter by reusing the trimmed search
                        // text.
                        postCustomerData(etCustomerSelectName.getText().toString().trim());             //刷新一下客户列表，再重新加载一下
                    } else {
                        MySound.getMySound(CustomerNewActivity.this).playSound(1);
                        MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerNewActivity.this, object.optString("Message"));     //失败
                    }
                } catch (JSONException e1) {
                    // A reply that is not JSON object text ends here, and the list stays as it
                    // was.
                    MySound.getMySound(CustomerNewActivity.this).playSound(1);
                    MySound.getMySound(CustomerNewActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerNewActivity.this, "删除客户信息解析异常" + e1);
                }
            }
        });
        //endregion
    }

    private void initTitle() {
        titleText.setText("客户列表");
        // INVISIBLE hides the right title button but keeps its space in the title bar.
        rightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * ButterKnife binds this to the back button, the search button and the add button.
     */
    @OnClick({R.id.left_title_button,R.id.btn_customer_select_new, R.id.btn_customer_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                this.finish();
                break;
            case R.id.btn_customer_select_new:
                // An empty search field gives the same unfiltered query that onResume sends.
                postCustomerData(etCustomerSelectName.getText().toString().trim());
                break;
            case R.id.btn_customer_add_new:             //添加客户信息
                // A newly added customer appears when onResume reloads the list after
                // CustomerAddActivity closes.
                startActivity(new Intent(CustomerNewActivity.this, CustomerAddActivity.class));
                break;
        }
    }
}
