package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ShippingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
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

/**
 * Screen that loads the salesman, article type and shipping method lists for a catalogue scan
 * task, and posts exception bills and task status updates. Every request is a form post to
 * Common.appServiceAddressUrl carrying uname, upasswd, serviceCode and a JSON string under
 * "params". When taskInfoData is set, selections are matched by name against it instead of taking
 * defaults.
 */
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback
{

    TextView tvFailCount;
    TextView tvSucceedCount;
    TextView tvArticleType;
    TextView tvShippingType;
    EditText tvSalesmanInfoName;
    private NewTookExceptionAdapter tookExceptionAdapter;
    private List<BillModel> billModels = new ArrayList<>();

    private List<String> employeeNameList;
    private List<String> articleTypeNameList = new ArrayList<>();
    private List<String> shippingModelNameList = new ArrayList<>();
    private boolean ifFlag;
    private Long employeeID;
    private long articleTypeID = 0L;
    private long shippingTypeID;
    private String result;
    private int succeedCount = 0;
    private int failCount = 0;
    private int isNeedStorage = 0;
    private CatalogueUploadData taskInfoData;
    private QueryTaskModel chooseTaskModel;

    /**
     * position is read again inside onResponse, so it must still index the same bill in billModels
     * when the reply arrives. If building the JSON throws, the exception is only printed and the
     * request is still sent without params.
     */
    private void billExceptionUpload(int position) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject();
            jo.put("ewbNo", billModels.get(position).getBill());
            map.put("params", jo.toString());
            map.put("uname", "YOUR_USERNAME");
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201909172026");//异常件上传
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // This service answers with capitalised "Status" and "Message". getBoolean
                    // throws if the key is missing or not a boolean, which ends in the parse-error
                    // toast.
                    Boolean status = jo.getBoolean("Status");
                    String message = jo.getString("Message");
                    if (status) {
                        // State "1" is set only on a true Status. The adapter refresh is what
                        // makes the list redraw the changed row.
                        billModels.get(position).setState("1");
                        tookExceptionAdapter.notifyDataSetChanged();
                        succeedCount += 1;
                        failCount += 1;
                        tvSucceedCount.setText("" + succeedCount);
                        tvFailCount.setText("" + failCount);
                    }
                    // The server message is shown whether Status was true or false.
                    ToastUtil.showToast(CatalogueScanActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(CatalogueScanActivity.this, "异常件上传，解析异常");
                }
            }
        });
    }

    /**
     * 更新任务状态
     */
    private void uploadUpdateTaskStatus() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("operationType", "U");

            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("taskStatus",2);
            jsonObject1.put("taskId",chooseTaskModel.getTaskId());
            // Falls back to 0 when no user_id is stored. A stored value that is not numeric makes
            // Long.valueOf throw.
            jsonObject1.put("modifiedBy", Long.valueOf(PrefTool.getString(this,"user_id","0")));
            jsonObject.put("operationData",jsonObject1);
            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201912110946");//更新任务状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo=new JSONObject(response);
                    ToastUtil.showToast(CatalogueScanActivity.this,jo.optString("errMessage"));
                    // This service uses lowercase "status" and "errMessage". optBoolean gives
                    // false for a missing key, so a reply without status takes the failure sound
                    // and vibration.
                    if(!jo.optBoolean("status")) {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }else {
                        // finish() only schedules the close, so the assignment below still runs.
                        CatalogueScanActivity.this.finish();
                        isNeedStorage=1;
                    }
                }catch (Exception e){
                    ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }


    /**
     * 查询所有员工信息
     */
    private void selectAllEmployee() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", Long.valueOf(PrefTool.getString(CatalogueScanActivity.this, "siteId", "3105"))).
                   put("name","").put("blUse",1);

            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "employeeQuery");//查询员工
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // status must be the string "S". A missing key throws and lands in the catch.
                    if (jo.get("status").equals("S")) {
                        JSONArray ja = new JSONArray(jo.get("results").toString());
                        if(ja.length()<1){
                            ToastUtil.showToast(CatalogueScanActivity.this, "暂无业务员信息");
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        }else {
                            // clear() empties the old list object before the field is pointed at
                            // Gson's new list. Anything still holding the old reference sees it
                            // empty.
                            BusinessArrayList.employeeModels.clear();
                            Gson gson = new Gson();
                            BusinessArrayList. employeeModels = gson.fromJson(ja.toString(), new TypeToken<List<EmployeeModel>>() {
                            }.getType());
                            if (BusinessArrayList.employeeModels.size() != 0) {
                                // 下拉列表最多显示前20个业务员
                                int size = BusinessArrayList.employeeModels.size() < 20 ? BusinessArrayList.employeeModels.size() : 20;
                                // With task data only the first size entries are examined. A null
                                // task employee name selects the first employee. Otherwise the
                                // last name match wins, and with no match employeeID and the text
                                // field keep their previous values. employeeNameList is appended
                                // to and never cleared, so repeated calls add names again.
                                if(taskInfoData!=null){
                                        for (int i = 0; i < size; i++) {
                                    EmployeeModel employeeModel = BusinessArrayList.employeeModels.get(i);

                                        if(taskInfoData.getEmployeeName()==null){
                                            employeeID = BusinessArrayList.employeeModels.get(0).getEmployeeId();
                                            tvSalesmanInfoName.setText(BusinessArrayList.employeeModels.get(0).getEmployeeName());
                                        }else {
                                            if (taskInfoData.getEmployeeName().equals(employeeModel.getEmployeeName())) {
                                                employeeID = employeeModel.getEmployeeId();
                                                tvSalesmanInfoName.setText(employeeModel.getEmployeeName());
                                                Log.d("--------->业务员对应：" + employeeModel.getEmployeeName() + "  " + employeeModel.getEmployeeId());
                                            }
                                        }

                                    employeeNameList.add(employeeModel.getEmployeeName());

                                }
                                }else {
                                // Without task data the whole list is searched for the name saved
                                // under employee_name, so a match beyond the 20th is still
                                // selected even though only the first 20 names go into the
                                // dropdown. The last match wins.
                                for (int i = 0; i < BusinessArrayList.employeeModels.size(); i++) {
                                    EmployeeModel employeeModel = BusinessArrayList.employeeModels.get(i);
                                    if (employeeModel.getEmployeeName().equals(PrefTool.getString(CatalogueScanActivity.this, "employee_name", ""))) {
                                        employeeID = employeeModel.getEmployeeId();
                                        tvSalesmanInfoName.setText(employeeModel.getEmployeeName());
                                        ifFlag = true;
                                        Log.d("--------->业务员对应：" + employeeModel.getEmployeeName() + "  " + employeeModel.getEmployeeId());
                                    }
                                    if (i < 20) {
                                        employeeNameList.add(employeeModel.getEmployeeName());
                                    }
                                }
                                // ifFlag is a field that is never reset here. Once an earlier call
                                // has set it, this fallback to the first employee is skipped.
                                if (!ifFlag) {
                                    tvSalesmanInfoName.setText(BusinessArrayList.employeeModels.get(0).getEmployeeName());
                                    employeeID = BusinessArrayList.employeeModels.get(0).getEmployeeId();
                                }
                            }
                            }
                            initSalesmanAdapter();
                        }
                    } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "业务员信息" + jo.getString("errorMsg"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "业务员信息" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 查询物品类型
     */
    private void selectArticleType() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sitID", Long.valueOf(PrefTool.getString(this,"siteId","3105")));
            map.put("params", jsonObject.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201810131030");//查询物品类型
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String result = jo.getString("result").trim();
                    if ("0".equals(result)) {
                        JSONArray ja = jo.getJSONArray("querywarestypeinfos");
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        BusinessArrayList.articleTypeList.clear();
                        BusinessArrayList.articleTypeList = gson.fromJson(ja.toString(),
                                new TypeToken<List<WaresTypeResult>>() {
                                }.getType());
                        if (BusinessArrayList.articleTypeList.size() != 0) {
                            if (taskInfoData != null){
                                tvArticleType.setText(taskInfoData.getWaresTypeName());

                                for (int i = 0; i < BusinessArrayList.articleTypeList.size(); i++) {
                                    WaresTypeResult waresTypeResult = BusinessArrayList.articleTypeList.get(i);
                                    // A name match sets articleTypeID, and the last match wins.
                                    // With no match the id keeps its previous value, 0 on first
                                    // load. A null task wares type name throws and ends in the
                                    // catch toast.
                                    if (taskInfoData.getWaresTypeName().equals(waresTypeResult.getWaresTypeName())) {
                                        articleTypeID = waresTypeResult.getWaresTypeId();
                                    }
                                    // articleTypeNameList is appended to and never cleared, so
                                    // each call adds the names again.
                                    articleTypeNameList.add(waresTypeResult.getWaresTypeName());
                                    if(articleTypeID==-1 && taskInfoData.getWaresTypeName().equals(waresTypeResult.getWaresTypeName())){
                                        articleTypeID=waresTypeResult.getWaresTypeId();
                                    }
                                }
                            }else {
                                tvArticleType.setText(BusinessArrayList.articleTypeList.get(0).getWaresTypeName());
                                articleTypeID = BusinessArrayList.articleTypeList.get(0).getWaresTypeId();

                                for (int i = 0; i < BusinessArrayList.articleTypeList.size(); i++) {
                                    WaresTypeResult waresTypeResult = BusinessArrayList.articleTypeList.get(i);
                                    articleTypeNameList.add(waresTypeResult.getWaresTypeName());

                                    // Only the label switches to 家具/家居. articleTypeID keeps the
                                    // first entry's id set above.
                                    if (waresTypeResult.getWaresTypeName().equals("家具/家居")) {
                                        tvArticleType.setText(waresTypeResult.getWaresTypeName());
                                    }
                                }
                            }

                        }
                        String trim = tvArticleType.getText().toString().trim();
                    } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + jo.getString("Message"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(CatalogueScanActivity.this, "物品类型" + e);
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 送货方式查询
     */
    private void selectShippingArray() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            JSONObject jo = new JSONObject();
            jo.put("datetime", "2016-08-08 13:43:47");
            map.put("params", jo.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201907292001");//查询送货方式
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(CatalogueScanActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CatalogueScanActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String result = jo.getString("result").trim();
                    if ("0".equals(result)) {
                        JSONArray ja = jo.getJSONArray("queryOrderinfos");
                        JSONObject jo2 = (JSONObject) ja.get(0);
                        JSONArray ja2 = jo2.getJSONArray("shippingArray");

                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        BusinessArrayList.shippingModelList = gson.fromJson(ja2.toString(),
                                new TypeToken<List<ShippingModel>>() {
                                }.getType());
                        if (BusinessArrayList.shippingModelList.size() != 0) {
                            // Without task data the second entry is the default, so the list needs
                            // at least two entries. With only one, get(1) throws and the catch
                            // shows the error.
                            if(taskInfoData==null) {
                                // 默认选中第二种送货方式
                                shippingTypeID = BusinessArrayList.shippingModelList.get(1).getDICT_ID();
                                tvShippingType.setText(BusinessArrayList.shippingModelList.get(1).getDICT_NAME());
                                for (int i = 0; i < BusinessArrayList.shippingModelList.size(); i++) {
                                    shippingModelNameList.add(BusinessArrayList.shippingModelList.get(i).getDICT_NAME());
                                }
                            }else {
                                // The label comes from the task itself. shippingTypeID is only
                                // changed inside the loop below.
                                tvShippingType.setText(taskInfoData.getDeliveryName());
                                for (int i = 0; i < BusinessArrayList.shippingModelList.size(); i++) {
                                ShippingModel shippingModel = BusinessArrayList.shippingModelList.get(i);
                                    shippingModelNameList.add(shippingModel.getDICT_NAME());
                                    if(shippingTypeID!=-1 && taskInfoData.getDeliveryName().equals(shippingModel.getDICT_NAME())){
                                        shippingTypeID=shippingModel.getDICT_ID();
                                    }
                                }
                            }
                    } else {
                        // Reached when "shippingArray" is empty. A non-"0" result goes to the
                        // branch below instead.
                        ToastUtil.showToast(CatalogueScanActivity.this, "送货方式查询为空请联系管理员");
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } else {
                        ToastUtil.showToast(CatalogueScanActivity.this, "送货方式" + jo.getString("Message"));
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "送货方式" + e);
                }
            }
        });
    }

}
