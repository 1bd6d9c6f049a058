/*
 * Lets the user type child waybill numbers for one clearance task and mark them as scanned in the
 * local PdaClearanceDB table. Each accepted number is appended to a list shown in a RecyclerView,
 * with a distinct-main-number count over a total count. When the main number, taken as the child
 * number minus its last 8 characters, is not stored for the task, a confirm dialog is shown. On
 * confirm, the child's waybill is fetched from the backend and every child row is inserted in one
 * transaction. scanBillNum is then run again on the same number.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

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
import com.example.zto.zto56pdaunity.contre.adapter.ClearanceLoadingHandInfoAdapter;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandAddClearanceActivity extends BaseActivity {

    /**
     * These view fields are filled in by HandAddClearanceActivity_ViewBinding and are null again
     * after unbind.
     */
    TextView rightBtn;
    TextView titleText;
    ImageView leftBtn;
    EditText etBill;
    TextView tvRtNumAndSize;
    RecyclerView rvBillItem;   //扫描信息
    /**
     * The adapter holds this same list, so adding to it and then calling notifyDataSetChanged
     * shows the new row. There is one entry per accepted child number.
     */
    private List<PdaClearanceModel> pdaClearanceModels = new ArrayList<>();
    private String taskNoOperation;//任务号
    /**
     * Remembers the rejected child number while the confirm dialog is open, so dialogOnclick can
     * query that number.
     */
    private String dialogBill; //手动录入 点击确定 传进来的单号
    private ClearanceLoadingHandInfoAdapter adapter;
    /**
     * Counts the distinct main numbers in pdaClearanceModels. It only ever goes up, because the
     * list is never emptied in this class.
     */
    private int ewbNoNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_add_clearance);
        // Binding must follow setContentView and come before initTotle and initAdpater, because
        // both of them use bound views.
        ButterKnife.bind(this);
        initTotle();
        initAdpater();
    }

    private void initAdpater() {
        // The adapter receives the list itself, so later adds to pdaClearanceModels show up after
        // notifyDataSetChanged.
        adapter = new ClearanceLoadingHandInfoAdapter(R.layout.rv_contre_clearance_hand, pdaClearanceModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBillItem.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillItem.setAdapter(adapter);
    }

    /**
     * Sets the title, hides both title buttons, and reads the taskNoOperation extra from the
     * launching intent. getStringExtra gives null when the extra is absent, and every database
     * lookup below is scoped by this value.
     */
    private void initTotle() {
        titleText.setText("手动添加单号");
        rightBtn.setVisibility(View.INVISIBLE);
        leftBtn.setVisibility(View.INVISIBLE);
        //传入的任务号
        taskNoOperation = getIntent().getStringExtra("taskNoOperation");
    }

    /**
     * Called through the bound click listeners. btn_task_download submits the typed number, and
     * the other two ids just close the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_task_download:
                // Surrounding spaces are trimmed first, so input made only of spaces counts as
                // empty and is rejected with a toast.
                String bill = etBill.getText().toString().trim();
                if ("".equals(bill)) {
                    ToastUtil.showToast(HandAddClearanceActivity.this, "子单号不能为空");
                } else {
                    scanBillNum(bill);
                }
                break;
            case R.id.btn_storage_rt_car_operation:
                finish();
                break;
            case R.id.btn_unload_data_check:
                finish();
                break;
        }
    }


    /**
     * 子单号扫描
     */
    private void scanBillNum(String childNo) {
        // A number that fails the child-number pattern check gets the error sound and vibration
        // and stops here, before any database access.
        if (!RegexTool.isSonBill(childNo.trim(), HandAddClearanceActivity.this)) {
            ToastUtil.showToast(HandAddClearanceActivity.this, "请扫描符合规则的子单号");
            MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
            MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
            return;
        }
        // The main number is the child number without its last 8 characters, so childNo must be at
        // least 8 characters long. For example, a 20-character child number gives a 12-character
        // main number. An empty lookup result counts as "not in this task".
        int isNewEwb = 1; //该主单号尚未在列表中时为1，计数用
        //根据去掉后8位的主单号和任务号查询运单在数据库是否存在
        String billNum = PdaClearanceDB.selectEwbNo(childNo.substring(0, childNo.length() - 8), taskNoOperation);
        if ("".equals(billNum)) { //该单号不在数据库，询问后从后台查询并加入数据库
            // The dialog's answer arrives later in dialogOnclick with id 1, which reads the child
            // number stored in dialogBill.
            MyDialog.showDialogDiyTwoMessage("改子单不在清仓任务内\n是否清仓", "是", "否", HandAddClearanceActivity.this, 1);
            dialogBill = childNo;
            return;
        }
        //判断是否已被扫描
        String erroStatus = PdaClearanceDB.selectUpload(childNo, taskNoOperation);
        // selectUpload returns a status. "1" means already scanned and the number is rejected. "0"
        // means the row is marked scanned and added to the list. "" means there is no row for this
        // child number. Any other value does nothing.
        if ("1".equals(erroStatus)) {
            ToastUtil.showToast(HandAddClearanceActivity.this, "该子单号已扫描，请勿重复扫描");
            MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
            MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
        } else if ("0".equals(erroStatus)) { //将数据改为已扫描
            //先修改数据库数据
            PdaClearanceDB.updateUploadAndScanTime(childNo, taskNoOperation);
            // The database row is marked as scanned with a scan time before the list entry is
            // built. A failure after this point leaves the row marked but not shown.
            MySound.getMySound(HandAddClearanceActivity.this).playSound(0);
            //填充布局
            PdaClearanceModel pdaClearanceModel = new PdaClearanceModel();
            pdaClearanceModel.setEwbNo(childNo.substring(0, childNo.length() - 8));
            pdaClearanceModel.setHewbNo(childNo);
            // Looks for the same main number already in the list. For example, scanning A…01, A…02
            // and then B…01 gives counts 1/1, 1/2 and 2/3. An empty list leaves isNewEwb at 1.
            for (PdaClearanceModel model : pdaClearanceModels) {
                if (pdaClearanceModel.getEwbNo().equals(model.getEwbNo())) {
                    isNewEwb = 0;
                    break;
                } else {
                    isNewEwb = 1;
                }
            }
            pdaClearanceModels.add(pdaClearanceModel);
            if (isNewEwb != 0) {
                ewbNoNum++;
            }
            // The label shows distinct main numbers, then a slash, then the total child numbers
            // scanned.
            tvRtNumAndSize.setText(ewbNoNum + "/" + pdaClearanceModels.size());
            adapter.notifyDataSetChanged();
        } else if ("".equals(erroStatus)) {
            // The main number exists for the task, but this child number has no row.
            ToastUtil.showToast(HandAddClearanceActivity.this, childNo + "该子单号，无开单信息");
            MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
            MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
        }

    }


    // 点击提示框确定按钮
    @Override
    public void dialogOnclick(int dialog) {
        // Only dialog id 1, the confirm shown by scanBillNum, is handled here. Other ids go to the
        // base class only.
        super.dialogOnclick(dialog);
        switch (dialog) {
            case 1: //清仓
                QueryBillInfoBySonNum(dialogBill);
                break;
        }
    }


    /**
     * 从后台查询子单信息
     */
    private synchronized void QueryBillInfoBySonNum(String hewbNo) {
        // Request form fields: param is the JSON body, data_digest is its signature, and
        // service_code selects the backend operation.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject js = new JSONObject();
            js.put("siteId", PrefTool.getString(HandAddClearanceActivity.this, "siteId", ""));
            js.put("hewbNo", hewbNo);
            String JsEwbs = js.toString();
            // The digest is computed over the JSON with Common's key appended, then MD5, then
            // Base64, then trimmed. The param field carries the JSON without the key, so the
            // receiver must append the same key to check it.
            JsEwbs += Common.ztoKey;
            map.put("param", js.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(JsEwbs.getBytes())).trim());
            map.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("HandAddClearanceActivity.QueryBillInfoBySonNum" + e.toString());
            MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
            MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
            ToastUtil.showToast(HandAddClearanceActivity.this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        // The result is handled in the callbacks. On failure the user is asked to scan the child
        // number again, and nothing is written locally.
        OkhttpUtil.getInstance().doPostForFormZto(HandAddClearanceActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
                MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
                ToastUtil.showToast(HandAddClearanceActivity.this, "查询主单信息失败，请重新扫描子单");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false status means the backend answered with an error, and its errMessage
                    // is shown in the toast.
                    if (jsonObject.getBoolean("status")) {
                        // The waybill is read from the first element of the "date" array. Its
                        // hewbList gives every child number under that main number.
                        JSONArray ewbNoArray = jsonObject.optJSONArray("date");//获取信息
                        JSONObject Info = ewbNoArray.optJSONObject(0);
                        //向数据库添加数据
                        PdaClearanceModel handAddClearanceModel = new PdaClearanceModel();
                        handAddClearanceModel.setTaskNo(taskNoOperation);
                        handAddClearanceModel.setSiteName(PrefTool.getString(HandAddClearanceActivity.this, "siteName", "")); //清仓网点名称
                        handAddClearanceModel.setDispatchSiteName(Info.optString("dispatchSiteName"));  //派送网点名称
                        handAddClearanceModel.setClearStatus("未清仓"); //清仓状态
                        handAddClearanceModel.setEwbNo(Info.optString("ewbNo"));  //主单号
                        handAddClearanceModel.setServiceType(Info.optString("servicesType"));//产品类型
                        handAddClearanceModel.setStockPiece(0L);   //库存件数
                        handAddClearanceModel.setClearPiece(0L); //真实清仓件数
                        handAddClearanceModel.setErrStatus("1"); //异常状态
                        handAddClearanceModel.setClearEmployee(PrefTool.getString(HandAddClearanceActivity.this, "employee_name", "")); //清仓人员
                        handAddClearanceModel.setCreatedTime(DateUtil.getDateTime(new Date()));    //创建时间
                        handAddClearanceModel.setFinishTime(""); //完成时间
                        handAddClearanceModel.setScanSourceId("");//扫描设备
                        handAddClearanceModel.setDeviceCode(PrefTool.getString(HandAddClearanceActivity.this, "manufacturer", ""));//设备信息
                        handAddClearanceModel.setPackageType("");  //包裹种类
                        handAddClearanceModel.setGoodsName(""); //物品名称
                        handAddClearanceModel.setWeight(Info.optDouble("weight"));//重量
                        handAddClearanceModel.setVol(Info.optDouble("vol")); //体积
                        //子单信息
                        JSONArray jsonArray = Info.optJSONArray("hewbList");
                        // The price field is set to the number of child entries returned, for
                        // example "3" for three children.
                        handAddClearanceModel.setPrice(String.valueOf(jsonArray.length()));
                        //开启事物
                        PDAApplication.database.beginTransaction();
                        // Each row insert runs inside the transaction begun just above, so the
                        // whole waybill is committed together.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            handAddClearanceModel.setHewbNo(jsonObject1.optString("hewbNo"));
                            handAddClearanceModel.setScanTime(""); //扫描时间
                            handAddClearanceModel.setUploadTime("");//上传时间
                            handAddClearanceModel.setUploadStatus(0); //上传状态
                            //向数据库添加数据
                            PdaClearanceDB.insertDate(handAddClearanceModel);
                        }
                        //事物提交
                        PDAApplication.database.setTransactionSuccessful();
                        // endTransaction commits because setTransactionSuccessful was called
                        // first.
                        PDAApplication.database.endTransaction();
                        // Scanning the same child number again finds the rows just inserted, and
                        // it normally takes the "0" branch to mark and list the number.
                        scanBillNum(hewbNo);
                    } else {//正常联网 后台返回错误信息
                        MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
                        MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
                        ToastUtil.showToast(HandAddClearanceActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    // This catches a malformed or unexpected JSON response. The raw response is
                    // shown in the toast to help diagnosis.
                    Log.e("NumberClearanceActivity.QueryBillInfoBySonNum" + e.toString());
                    MySound.getMySound(HandAddClearanceActivity.this).playSound(1);
                    MySound.getMySound(HandAddClearanceActivity.this).Vibrate(500);
                    ToastUtil.showToast(HandAddClearanceActivity.this, "查询子单失败" + response + "异常" + e);
                }
            }
        });
    }

}
