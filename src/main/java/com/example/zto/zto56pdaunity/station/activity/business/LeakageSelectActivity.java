/*
 * Lets the operator look up which pieces of a bill are still unscanned and shows their numbers in
 * a list. A bill number arrives either from the scanner through onScan or from the text box when
 * the query button is pressed. Both paths accept it only when RegexTool recognises it as a sub
 * bill or a master bill, and then call uploadSendScanData. That method posts a request signed with
 * an MD5 digest under service code QUERY_HEWBNO_LEAK_SCAN. Each reply refills billList in place,
 * refreshes the adapter built on that list and updates the count text. onCreate must set the
 * layout before ButterKnife.bind, and bind before initTitle and initAdapter, because those two
 * touch the bound fields.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.RepealScanAdapter;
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
import org.json.JSONObject;

/**
 * 描述：
 * 漏扫查询
 */
public class LeakageSelectActivity extends BaseActivity {

    /**
     * Package-private so that LeakageSelectActivity_ViewBinding can assign them; they are null
     * until bind runs and are set to null again by unbind.
     */
    TextView titleText;
    TextView rightBtn;
    TextView listItemThree;
    EditText etBillNumBer;
    RecyclerView rvInfoList;

    private String nextSiteId;
    private String storeHouseId;
    /**
     * Holds the bill numbers from the latest reply. It is cleared and refilled in place and never
     * reassigned, because this same object is handed to the adapter.
     */
    private List<String> billList = new ArrayList<>();
    private RepealScanAdapter repealScanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_leakage_select);

        ButterKnife.bind(this);

        initTitle();

        initAdapter();

    }

    @Override
    public void onScan(String data) {
        // Applies the same sub-bill or master-bill check as the query button, so a scan of an
        // unrecognised code never reaches the server.
        super.onScan(data);

        //大小单判断
        if (RegexTool.isSonBill(data, this) || RegexTool.isMasterBill(data, this)) {

            uploadSendScanData(data);

        }else {

            ToastUtil.showToastAndSuond(LeakageSelectActivity.this, "请扫描正确子单");

        }

    }

    private void initAdapter() {
        // billList is passed to the adapter here; later code only changes its contents and then
        // calls notifyDataSetChanged.
        repealScanAdapter = new RepealScanAdapter(R.layout.rv_item_two_one_one, billList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvInfoList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvInfoList.setAdapter(repealScanAdapter);
    }

    private void initTitle() {
        titleText.setText("漏扫查询");
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the title does not
        // shift.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the back button and the query button are wired to this method by the binding, so only
     * those two ids are handled.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_title_button:

                this.finish();

                break;
            case R.id.btn_query_miss_ewb_no:
                //查询漏扫

                if (etBillNumBer.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(LeakageSelectActivity.this, "请扫描或输入子单号");
                } else {
                    //大小单判断
                    if (RegexTool.isSonBill(etBillNumBer.getText().toString().trim(), this) || RegexTool.isMasterBill(etBillNumBer.getText().toString().trim(), this)) {

                        uploadSendScanData(etBillNumBer.getText().toString().trim());

                    }else {

                        ToastUtil.showToastAndSuond(LeakageSelectActivity.this, "请扫描正确子单");

                    }
                }

                break;

        }
    }


    private void uploadSendScanData(String hewbNo) {

        Map<String, String> hashMap = new HashMap<>();
        String param = "";
        byte[] data_digest = null;
        try {
            JSONObject jso = new JSONObject();
            jso.put("siteId", PrefTool.getString(LeakageSelectActivity.this, "siteId", ""));
            jso.put("ewbNo", hewbNo);

            // The key is hashed but never sent. param carries the bare JSON, and data_digest is
            // the Base64 of MD5(JSON + Common.ztoKey), so both must come from the same
            // jso.toString() text.
            String str = jso.toString() + Common.ztoKey;

            param = jso.toString();
            data_digest = MD5.encryptMD5(str.getBytes()); //返回一个byte数组

            hashMap.put("param", param);
            hashMap.put("data_digest", Base64.encryptBASE64(data_digest).trim());
            hashMap.put("service_code", "QUERY_HEWBNO_LEAK_SCAN");

        } catch (Exception e) {

            // Any failure while building the request ends here with a sound, a 500 ms vibration
            // and a toast, and no request is sent.
            Log.e("LeakageSelectActivity.uploadSendScanData" + e.toString());
            MySound.getMySound(LeakageSelectActivity.this).playSound(1);
            MySound.getMySound(LeakageSelectActivity.this).Vibrate(500L);  // Vibrate for 500 milliseconds

            ToastUtil.showToast(LeakageSelectActivity.this, "QUERY_HEWBNO_LEAK_SCAN参数异常,请联系管理员");

            return;
        }


        // The three entries are posted as form fields to Common.backgroundAddressUrl; the result
        // comes back only through the callback below.
        OkhttpUtil.getInstance().doPostForFormZto( LeakageSelectActivity.this,Common.backgroundAddressUrl, hashMap,new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {

                MySound.getMySound(LeakageSelectActivity.this).playSound(1);
                MySound.getMySound(LeakageSelectActivity.this).Vibrate(500L);  // Vibrate for 500 milliseconds

                ToastUtil.showToast(LeakageSelectActivity.this, "新发件漏扫查询失败，网络请求异常");

            }

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // The list is cleared before status is checked, so a failed or empty query
                    // never leaves the previous bill's numbers on screen.
                    billList.clear();

                    if (jsonObject.optBoolean("status")) {

                        // On success the rows are read from the array under the key "date", and
                        // each row's hewbNo string is added in order.
                        JSONArray jsonArray = jsonObject.getJSONArray("date");

                        if (jsonArray == null || jsonArray.length() < 1) {

                            ToastUtil.showToastAndSuond(LeakageSelectActivity.this, "查询成功，漏扫为空");

                        } else {

                            // Example: a reply with three rows adds three numbers, and the counter
                            // then reads 未扫件数：3.
                            for (int i = 0; i < jsonArray.length(); i ++) {

                                JSONObject datas = jsonArray.getJSONObject(i);

                                billList.add(datas.getString("hewbNo"));

                            }

                        }

                        // The adapter is refreshed only after the list has been rebuilt; an empty
                        // array gives an empty list and a count of 0.
                        repealScanAdapter.notifyDataSetChanged();

                        listItemThree.setText("未扫件数：" + billList.size());

                    } else {

                        MySound.getMySound(LeakageSelectActivity.this).playSound(1);
                        MySound.getMySound(LeakageSelectActivity.this).Vibrate(500L);  // Vibrate for 500 milliseconds

                        // When status is false, the server's errMessage is shown in a dialog and
                        // the list, already cleared, is redrawn with a count of 0.
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", LeakageSelectActivity.this,0);

                        repealScanAdapter.notifyDataSetChanged();

                        listItemThree.setText("未扫件数：" + billList.size());

                    }

                } catch (Exception e) {

                    // A parse error partway through the rows leaves the rows read so far in
                    // billList, and those are still shown and counted here.
                    Log.e("LeakageSelectActivity.QUERY_HEWBNO_LEAK_SCAN" + e.toString());
                    repealScanAdapter.notifyDataSetChanged();
                    listItemThree.setText("未扫件数：" + billList.size());
                    MySound.getMySound(LeakageSelectActivity.this).playSound(1);
                    MySound.getMySound(LeakageSelectActivity.this).Vibrate(500L);  // Vibrate for 500 milliseconds

                    ToastUtil.showToast(LeakageSelectActivity.this, "新发件漏扫查询解析异常" + e);
                }

            }
        });
    }
}
