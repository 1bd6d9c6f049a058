/*
 * Lets a worker load a clearance task by typing or scanning its number, shows the task's site
 * names in a list, and then opens the item-by-item clearance screen for it. Both ways in end in
 * getClearanceData. It reads stored rows from PdaClearanceDB and downloads the task only when none
 * are stored, writing each child waybill as its own row in one database transaction. The list, its
 * adapter and taskNoOperation are shared state: the adapter holds siteNames itself, and the
 * clearance button only proceeds after a load has set taskNoOperation.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.ClearanceLoadingSiteNameAdapter;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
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
 * @功能说明:中心逐件清仓
 */
public class CenterNumberClearanceActivity extends BaseActivity {


    /**
     * Built in initAdapter over siteNames itself, so every refill below edits that same list in
     * place and then notifies this adapter.
     */
    private ClearanceLoadingSiteNameAdapter adapter;

    /**
     * These view fields are assigned by CenterNumberClearanceActivity_ViewBinding during
     * ButterKnife.bind in onCreate and are null before that call.
     */
    ImageView leftBtn;

    TextView rightBtn;

    TextView titleText;
    EditText etTaskNo;
    RecyclerView rvCleananceStandSiteName;


    /**
     * Each load clears this list and refills it from PdaClearanceDB.siteName, so it is empty
     * whenever the task has no stored rows. Assigning a new list to this field instead of editing
     * it would leave the adapter showing the old one.
     */
    private List<String> siteNames = new ArrayList<>();
    /**
     * Set only after a task's site names are loaded, and emptied when another task must be
     * downloaded. The empty string means no task is loaded and blocks the clearance button.
     */
    private String taskNoOperation = "";//下载成功的taskNo

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_number_clearance);
        // Binding must come before initTitle and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ClearanceLoadingSiteNameAdapter(R.layout.list_item_one_site_name, siteNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCleananceStandSiteName.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCleananceStandSiteName.setAdapter(adapter);
    }

    public void initTitle() {
        titleText.setText("逐件清仓");
        // rightBtn has no click handler on this screen. INVISIBLE hides it but keeps its layout
        // space.
        rightBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * Receives clicks on the back, download and clearance buttons through the binding class. Any
     * other id falls through the switch and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;

            case R.id.btn_task_download://清仓任务下载
                //清仓任务号
                if ("".equals(etTaskNo.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入清仓任务号");
                } else {
                    //判断本地是否有任务号，没有就下载
                    getClearanceData(etTaskNo.getText().toString().trim());
                }
                break;
            case R.id.btn_center_rt_unloading: {//逐件清仓
                //判断有无下载任务号
                if ("".equals(taskNoOperation)) {
                    ToastUtil.showToast(this, "请加载清仓数据");
                    return;
                }
                Intent clearanceByNumberIntent = new Intent(this, NumberClearanceActivity.class);
                clearanceByNumberIntent.putExtra("taskNoOperation", taskNoOperation);
                // The first site name stored for the task is passed as dispatchSiteName. The
                // lookup runs again here rather than reading siteNames.
                clearanceByNumberIntent.putExtra("dispatchSiteName", PdaClearanceDB.siteName(taskNoOperation).get(0));
                startActivity(clearanceByNumberIntent);
                // Because this screen is finished, going back from the clearance screen does not
                // return here.
                finish();

                break;
            }
        }
    }


    @Override
    public void onScan(String scanMessage) {
        super.onScan(scanMessage);
        // A scan replaces whatever was typed and then takes the same path as the download button,
        // so one scan is enough to load a task.
        etTaskNo.setText(scanMessage.trim());
        if ("".equals(etTaskNo.getText().toString().trim())) {
            ToastUtil.showToast(this, "清仓任务号不能为空");
        } else {
            //判断本地是否有任务号，没有就下载
            getClearanceData(etTaskNo.getText().toString().trim());
        }
    }

    /**
     * Loads a clearance task's site names. It refuses tasks already held as pending, uses stored
     * rows when there are any, and otherwise downloads and stores them. taskNoOperation is set
     * only when a load succeeds, and is emptied before a download.
     */
    public void getClearanceData(final String taskNo) {
        // When the lookup returns this same task number, the task counts as already held, and the
        // method returns before clearing anything. The list and taskNoOperation keep their earlier
        // values.
        if (taskNo.equals(PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(taskNo, 6))) {
            MyDialog.showDialogDiyMessage(taskNo + "该清仓任务号已暂存，请在未完成任务处理该交接单", "我知道了", this, 0);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
        //先看数据库有无数据
        siteNames.clear();
        // Stored rows win: if any site name exists locally, no request is made, so a task already
        // downloaded is not fetched again here.
        siteNames.addAll(PdaClearanceDB.siteName(taskNo));
        adapter.notifyDataSetChanged();
        if (siteNames.size() > 0) {
            adapter.notifyDataSetChanged();
            taskNoOperation = taskNo;
        } else {
            // It is emptied before the request, so a failed or rejected download leaves the
            // clearance button blocked even if an earlier task had been loaded.
            taskNoOperation = "";
            Map<String, String> paraMap = new HashMap<>();
            JSONObject parameter_json = new JSONObject();
            try {
                parameter_json.put("taskNo", taskNo);
                parameter_json.put("mainDeviceCode", PrefTool.getString(this, "manufacturer", ""));
                paraMap.put("param", parameter_json.toString());
                String paramStr = parameter_json.toString();
                // The digest is the Base64 of the MD5 of the parameter JSON text with Common's key
                // constant appended. It is built from the same JSON text that is sent as param.
                String data_digest = Base64.encryptBASE64(MD5.encryptMD5((paramStr + Common.ztoKey).getBytes())).trim();
                paraMap.put("data_digest", data_digest);
                paraMap.put("service_code", "EWBS_CSTINFO_BY_TASKNO");
            } catch (Exception e) {
                Log.e("CenterNumberClearanceActivity.getClearanceData" + e.toString());
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "EWBS_CSTINFO_BY_TASKNO参数异常,请联系管理员");
                return;
            }
            OkhttpUtil ok = OkhttpUtil.getInstance(30000, 30000, 30000);
            ok.doPostForFormZto(this, Common.backgroundAddressUrl, paraMap, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception ex) {
                    MySound.getMySound(CenterNumberClearanceActivity.this).playSound(1);
                    MySound.getMySound(CenterNumberClearanceActivity.this).Vibrate(500);
                    // On failure the list stays cleared, and taskNoOperation stays empty from the
                    // step before the request.
                    ToastUtil.showToast(CenterNumberClearanceActivity.this, "服务器或网络错误，请联系管理员");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Rows are stored only when the response has status true and a JSON array
                        // under the key date. Anything else ends with a message and stores
                        // nothing.
                        if (jsonObject.optBoolean("status")) {
                            JSONArray data = jsonObject.optJSONArray("date");
                            if (data == null) {
                                MySound.getMySound(CenterNumberClearanceActivity.this).playSound(1);
                                MySound.getMySound(CenterNumberClearanceActivity.this).Vibrate(500);
                                ToastUtil.showToast(CenterNumberClearanceActivity.this, "清仓数据下载主单信息为空");
                                return;
                            }
                            // All rows for the task go in one transaction. If the completed-task
                            // return or a JSON error leaves the loop early, the transaction is not
                            // marked successful and none of the rows are kept.
                            PDAApplication.database.beginTransaction();
                            try {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject obj = data.getJSONObject(i);
                                    // Any entry marked completed aborts the whole task. The return
                                    // skips setTransactionSuccessful, so endTransaction rolls back
                                    // rows inserted for earlier entries, and taskNoOperation stays
                                    // empty.
                                    if ("清仓已完成".equals(obj.optString("clearStatus"))) {
                                        MySound.getMySound(CenterNumberClearanceActivity.this).playSound(1);
                                        MySound.getMySound(CenterNumberClearanceActivity.this).Vibrate(500);
                                        ToastUtil.showToast(CenterNumberClearanceActivity.this, "清仓已完成");
                                        return;
                                    }
                                    PdaClearanceModel model = new PdaClearanceModel();
                                    model.setTaskNo(obj.optString("taskNo"));
                                    model.setSiteName(obj.optString("siteName"));
                                    model.setDispatchSiteName(obj.optString("dispatchSiteName"));
                                    model.setClearStatus(obj.optString("clearStatus"));
                                    model.setEwbNo(obj.optString("ewbNo"));
                                    model.setServiceType(obj.optString("serviceType"));
                                    model.setStockPiece(obj.optLong("stockPiece"));
                                    model.setClearPiece(obj.optLong("clearPiece"));
                                    model.setErrStatus(obj.optString("errStatus"));
                                    model.setClearEmployee(obj.optString("clearEmployee"));
                                    model.setCreatedTime(obj.optString("createdTime"));
                                    model.setFinishTime(obj.optString("finishTime"));
                                    model.setScanSourceId(obj.optString("scanSourceId"));
                                    model.setDeviceCode(obj.optString("deviceCode"));
                                    model.setPackageType(obj.optString("packageType"));
                                    model.setGoodsName(obj.optString("goodsName"));
                                    model.setWeight(obj.optDouble("weight"));
                                    model.setVol(obj.optDouble("vol"));
                                    // Only entries that have a child-number array produce rows. An
                                    // entry without one is read but never stored.
                                    JSONArray hEwbNoArray = obj.optJSONArray("hEwbNoArray");
                                    if (hEwbNoArray != null) {
                                        // price holds the count of child numbers. For an array of
                                        // 3 numbers it is "3", repeated on each of the 3 rows.
                                        model.setPrice(String.valueOf(hEwbNoArray.length()));//用来存子单合计数
                                        //将子单存入数据库
                                        for (int j = 0; j < hEwbNoArray.length(); j++) {
                                            // The same model object is reused for each insert.
                                            // Only hewbNo changes, and each child row gets empty
                                            // scan and upload times and upload status 0.
                                            model.setHewbNo(hEwbNoArray.getString(j));
                                            model.setScanTime("");
                                            model.setUploadTime("");
                                            model.setUploadStatus(0);
                                            PdaClearanceDB.insertDate(model);
                                        }
                                    }
                                }
                                PDAApplication.database.setTransactionSuccessful();
                            } finally {
                                PDAApplication.database.endTransaction();
                            }
                            //加载数据到查看界面
                            siteNames.clear();
                            // The list is rebuilt from the database, not from the response, so it
                            // shows exactly what was stored.
                            siteNames.addAll(PdaClearanceDB.siteName(taskNo));
                            adapter.notifyDataSetChanged();
                            // If no entry had child numbers, nothing was stored, the list stays
                            // empty and taskNoOperation stays empty.
                            if (siteNames.size() > 0) {
                                taskNoOperation = taskNo;
                            }
                        } else {
                            MySound.getMySound(CenterNumberClearanceActivity.this).playSound(1);
                            MySound.getMySound(CenterNumberClearanceActivity.this).Vibrate(500);
                            // The server's errMessage is appended to the failure text shown to the
                            // user.
                            ToastUtil.showToast(CenterNumberClearanceActivity.this, "清仓任务下载" + jsonObject.optString("errMessage"));
                        }
                    } catch (JSONException e) {
                        Log.e("CenterNumberClearanceActivity.getClearanceData" + e.toString());
                        MySound.getMySound(CenterNumberClearanceActivity.this).playSound(1);
                        MySound.getMySound(CenterNumberClearanceActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterNumberClearanceActivity.this, "清仓任务下载解析异常" + e);
                    }
                }
            });
        }
    }

}
