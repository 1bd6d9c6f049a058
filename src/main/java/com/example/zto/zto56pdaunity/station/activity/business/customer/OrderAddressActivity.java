/*
 * Looks up the delivery type of a bill number and keeps a running list of the results, both on
 * screen and in NewScanDataDB. The number comes from the scanner or from the text box. onScan and
 * the query button both check the number with RegexTool and reject it if it is already stored or
 * still awaiting a reply; otherwise they call postAddress. postAddress signs and sends the
 * request, and its response callback sets the record type to "1" when the delivery type is 派送 and
 * to "2" otherwise, then appends and stores the record. pendingBills is the state shared between
 * the duplicate checks and the callbacks.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.NewScanDataAdapter;
import com.example.zto.zto56pdaunity.contre.model.NewScanDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.NewScanDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

//订单地址查询
public class OrderAddressActivity extends BaseActivity {


    /**
     * View references are filled in when ButterKnife.bind runs in onCreate and stay null before
     * that call.
     */
    TextView rightBtn;
    TextView titleText;
    RecyclerView rvScanInfo;
    EditText etBillNum;

    private NewScanDataAdapter adapter;
    /**
     * Backing list shared with the adapter, so every change made here must be followed by
     * adapter.notifyDataSetChanged for the screen to match.
     */
    private List<NewScanDataModel> scanDataModels = new ArrayList<>();
    /**
     * Bill numbers whose query has been sent but not yet answered.
     */
    private Set<String> pendingBills = new HashSet<>();

    /**
     * 生命周期方法，创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address);
        // Must run after setContentView so the views exist, and before initTitle and initAdapter,
        // which use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    /**
     * 初始化展示数据
     */
    private void initAdapter() {
        adapter = new NewScanDataAdapter(R.layout.list_item_new_scan_data, scanDataModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        rvScanInfo.setLayoutManager(layoutManager);
        rvScanInfo.setAdapter(adapter);
        // Reloads every stored record so that results from earlier sessions show up, and clears
        // the list first so that running this again adds no duplicates.
        scanDataModels.clear();
        scanDataModels.addAll(NewScanDataDB.selectAll());
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化TitleBar，设置标题并隐藏右边按钮
     */
    private void initTitle() {
        titleText.setText("订单地址查询");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 各种点击事件集合
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_clear:
                scanDataModels.clear();
                if (NewScanDataDB.delete()) {
                    ToastUtil.showToast(OrderAddressActivity.this, "清除成功");
                } else {
                    ToastUtil.showToast(OrderAddressActivity.this, "清除失败，请联系管理员");
                    //声音提示
                    MySound.getMySound(OrderAddressActivity.this).playSound(1);
                    //震动提示
                    MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_query:
                //查询按钮
                String billNumber = etBillNum.getText().toString().trim();
                // A number passes if RegexTool accepts it as either a son bill or a master bill,
                // and the trimmed text is what gets checked, stored and sent.
                if (RegexTool.isSonBill(billNumber.trim(), OrderAddressActivity.this) || RegexTool.isMasterBill(billNumber.trim(), OrderAddressActivity.this)) {
                    NewScanDataModel dataModel = new NewScanDataModel(billNumber.trim(), DateUtil.getDateTime(new Date()));
                    // There are two duplicate guards: an empty string from selectData is taken to
                    // mean the bill is not yet stored, and pendingBills catches a bill whose
                    // request is still in flight and so is not yet in the database.
                    if ("".equals(NewScanDataDB.selectData(dataModel)) && !pendingBills.contains(dataModel.getScanData().trim())){
                        postAddress(dataModel);
                    }else{
                        ToastUtil.showToast(OrderAddressActivity.this, "重复扫描");
                        //声音提示
                        MySound.getMySound(OrderAddressActivity.this).playSound(1);
                        //震动提示
                        MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                    }
                } else {
                    ToastUtil.showToast(OrderAddressActivity.this, "请扫描正确单号");
                    //声音提示
                    MySound.getMySound(OrderAddressActivity.this).playSound(1);
                    //震动提示
                    MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                }
                break;
        }
    }

    /**
     * 扫描
     */
    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        // Applies the same validation and duplicate checks as the query button to the scanner's
        // barcode, after the base class has handled it.
        if (RegexTool.isSonBill(barcode.trim(), OrderAddressActivity.this) || RegexTool.isMasterBill(barcode.trim(), OrderAddressActivity.this)) {
            NewScanDataModel dataModel = new NewScanDataModel(barcode.trim(), DateUtil.getDateTime(new Date()));
            if ("".equals(NewScanDataDB.selectData(dataModel)) && !pendingBills.contains(dataModel.getScanData().trim())){
                postAddress(dataModel);
            }else {
                ToastUtil.showToast(OrderAddressActivity.this, "重复扫描");
                //声音提示
                MySound.getMySound(OrderAddressActivity.this).playSound(1);
                //震动提示
                MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
            }
        } else {
            ToastUtil.showToast(OrderAddressActivity.this, "请扫描正确单号");
            //声音提示
            MySound.getMySound(OrderAddressActivity.this).playSound(1);
            //震动提示
            MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Builds the signed form parameters for one bill, marks the bill as pending and posts the
     * request. The record is added to the list and the database only in onResponse, whatever that
     * reply contains.
     */
    private void postAddress(final NewScanDataModel newScanDataModel) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            String ewbNo = newScanDataModel.getScanData().trim();
            // Numbers longer than 19 characters lose their last 8 characters before the query, so
            // a 20-character code is sent as its first 12 characters, while a number of up to 19
            // characters is sent whole.
            if (ewbNo.length() > 19) {
                data.put("ewbNo", ewbNo.substring(0, ewbNo.length() - 8));
            } else {
                data.put("ewbNo", ewbNo);
            }
            // The digest is the Base64 of the MD5 of the JSON text followed by a secret. The
            // secret and the cpcode both follow the first entry of BusinessArrayList.URL_TYPE,
            // where 0 picks the first of each pair and any other value picks the second, so the
            // two always match each other.
            String dataToString = data.toString() + (BusinessArrayList.URL_TYPE.get(0) == 0 ? "YOUR_APP_SECRET_1" : "YOUR_APP_SECRET_2");
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataToString.getBytes())).trim());
            map.put("param", data.toString());
            map.put("msg_type", "QUERYECOMMERCEADDRESS");
            map.put("cpcode", (BusinessArrayList.URL_TYPE.get(0) == 0 ? "YOUR_CP_CODE_1" : "YOUR_CP_CODE_2"));
        } catch (Exception e) {
            e.printStackTrace();
            //声音提示
            MySound.getMySound(OrderAddressActivity.this).playSound(1);
            //震动提示
            MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
            ToastUtil.showToast(OrderAddressActivity.this, "查询订单地址信息请求参数异常" + e);
        }
        // The bill is marked pending before the request goes out, so a repeat scan of the same
        // bill during the call is rejected as a duplicate.
        pendingBills.add(newScanDataModel.getScanData().trim());
        OkhttpUtil.getInstance().doPostForFormZto(OrderAddressActivity.this, Common.appOrderAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On failure the bill is released but nothing is stored, so it can be scanned
                // again.
                pendingBills.remove(newScanDataModel.getScanData().trim());
                //声音提示
                MySound.getMySound(OrderAddressActivity.this).playSound(1);
                //震动提示
                MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                ToastUtil.showToast(OrderAddressActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        // The data field holds JSON as a string, so backslashes are stripped
                        // before it is parsed again as an object.
                        String data = jsonObject.optString("data").replace("\\","");
                        JSONObject jsonData = new JSONObject(data);
                        // Type "1" marks the delivery type 派送. Any other value gets type "2" and a
                        // dialog that shows the value.
                        if (jsonData.optString("addressDeliveryType").equals("派送")){
                            newScanDataModel.setType("1");
                            newScanDataModel.setDeliveryType(jsonData.optString("addressDeliveryType"));
                        }else {
                            //声音提示
                            MySound.getMySound(OrderAddressActivity.this).playSound(1);
                            //震动提示
                            MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("派送方式为：" + jsonData.optString("addressDeliveryType"), "我知道了", OrderAddressActivity.this, 0);
                            newScanDataModel.setType("2");
                            newScanDataModel.setDeliveryType(jsonData.optString("addressDeliveryType"));
                        }
                    } else {
                        //声音提示
                        MySound.getMySound(OrderAddressActivity.this).playSound(1);
                        //震动提示
                        MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                        // When status is false, the text of the data field is shown and also saved
                        // as the delivery type.
                        MyDialog.showDialogDiyMessage(jsonObject.optString("data"), "我知道了", OrderAddressActivity.this, 0);
                        newScanDataModel.setType("2");
                        newScanDataModel.setDeliveryType(jsonObject.optString("data"));
                    }
                } catch (Exception e) {
                    //声音提示
                    MySound.getMySound(OrderAddressActivity.this).playSound(1);
                    //震动提示
                    MySound.getMySound(OrderAddressActivity.this).Vibrate(500);
                    ToastUtil.showToast(OrderAddressActivity.this, "查询订单地址信息解析异常" + e.toString());
                    // A reply that cannot be parsed still produces a record of type "2", with the
                    // error text as its delivery type.
                    newScanDataModel.setType("2");
                    newScanDataModel.setDeliveryType("查询订单地址信息解析异常" + e.toString());
                } finally {
                    // Runs for every reply, whatever its content, so each answered bill is listed,
                    // saved, released from pendingBills and shown. From then on the database
                    // check, not pendingBills, blocks repeats.
                    scanDataModels.add(newScanDataModel);
                    NewScanDataDB.insertData(newScanDataModel);
                    pendingBills.remove(newScanDataModel.getScanData().trim());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
