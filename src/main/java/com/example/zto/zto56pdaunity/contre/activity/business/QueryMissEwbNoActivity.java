/*
 * Shows the missed-scan parcels for a loading list and lets the user query them by scanning a code
 * or pressing a button. The noPaper intent extra picks the request. A value of 1 sends a signed
 * QUERY_CENTER_HEWBNO_LEAK_SCAN query from postHewbnoLeakScan, and any other value posts service
 * 17120703 with a list number and the loading type. Both replies are parsed into PdaScanData rows
 * that replace the contents of mList, which ArriveAdapter displays, and tvMissCount shows the row
 * count. The view fields are assigned by ButterKnife.bind in onCreate, so initTitle and both
 * queries depend on that call having run first.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.ArriveAdapter;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class: 查询漏扫件页面
 */
public class QueryMissEwbNoActivity extends BaseActivity {

    /**
     * Assigned by the generated view binding during ButterKnife.bind and set back to null on
     * unbind.
     */
    TextView rightBtn;
    TextView titleText;
    ListView lvInfoList;
    EditText etBill;

    TextView tvMissCount;

    private ArriveAdapter adapter;
    /**
     * Shared with ArriveAdapter, which displays it. Each query clears this same list and refills
     * it, and then hands it to the adapter again.
     */
    List<PdaScanData> mList = new ArrayList<>();
    private String ewbsListNo;//清单号码
    private int loadingType;//发件类型
    private int noPaper;//为1时走新发件漏扫查询
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_miss_ewb_no);
        // Extras are read before the views are bound. A missing int extra defaults to 0, so an
        // intent without noPaper takes the 17120703 route.
        ewbsListNo = getIntent().getStringExtra("ewbsListNo");
        loadingType = getIntent().getIntExtra("loadingType",0);
        noPaper = getIntent().getIntExtra("noPaper",0);
        // Must come before initTitle, which uses titleText, rightBtn and lvInfoList.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        titleText.setText("漏扫查询");
        rightBtn.setVisibility(View.INVISIBLE);
        adapter = new ArriveAdapter(mList, this);
        lvInfoList.setAdapter(adapter);
    }

    /**
     * Called by the view binding for both the back button and the query button, told apart by view
     * id.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case  R.id.btn_query_miss_ewb_no:
                // The trimmed text may be empty. On the 17120703 route an empty value skips the
                // bill check and sends the query without an ewbNo.
                queryMissByewbsListNo(etBill.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onScan(String code) {
        // The scanned code is put in the input field before the query, so the field always shows
        // what was last queried.
        super.onScan(code);
        etBill.setText(code);
        queryMissByewbsListNo(code);
    }


    /*
     * @Description 漏扫查询
     * @method queryMissByewbsListNo
     * @param [ewbNo]运单号，可以为空
     * @return void
     */
    private synchronized void queryMissByewbsListNo(String ewbNo) {
        // Returns before the empty-input check below, so on this route input is checked only by
        // postHewbnoLeakScan's own sub-bill test.
        if(noPaper == 1) {      //走新发件网络请求
            postHewbnoLeakScan(ewbNo);
            return;
        }
        // Empty input is allowed through, but non-empty input must pass RegexTool.isSonBill, or
        // the query is refused with a sound, a vibration and a toast.
        if(!"".equals(ewbNo)&&!RegexTool.isSonBill(ewbNo, this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的子单号");
            return;
        }
        // The list is cleared before the request is sent, so it stays empty if the request fails
        // or the reply cannot be parsed.
        mList.clear();
        adapter.setmList(mList);
        Map<String, String> paramMap = new HashMap<>();
        try {
            String ewb = "";
            // Drops the last 8 characters to get the value sent as ewbNo. For a 15-character
            // input, ewb becomes the first 7 characters. Input of 8 or fewer characters leaves ewb
            // as "".
            if (ewbNo.length() > 8) {
                ewb = ewbNo.substring(0, ewbNo.length() - 8);
            }
            if(ewbNo.equals("")){
                ewb = "";
            }
            JSONObject paramJson = new JSONObject();
            String listNo = null;
            //获取缓存中是否有此派送件管理信息，有的话取出清单，无的话取初始化清单
            for (String no : BusinessArrayList.rtEwbsListNos) {
                listNo = CarOperationDB.selectEwbListNoByHewb(1, ewb, no);
                if (listNo != null) {
                    break;
                }
            }
            if (listNo != null) {
                paramJson.put("ewbsListNo", listNo);
            } else {
                paramJson.put("ewbsListNo", ewbsListNo);
            }
            paramJson.put("loadingType",loadingType);
            if("".equals(ewbNo)){
                // With org.json, put with a null value removes the key, so for empty input the
                // request carries no ewbNo field at all.
                paramJson.put("ewbNo",null);
            }else{
                paramJson.put("ewbNo", ewb);
            }
            paramMap.put("uname", "YOUR_USERNAME");
            paramMap.put("params", paramJson.toString());
            paramMap.put("upasswd","YOUR_PASSWORD");
            paramMap.put("serviceCode", "17120703");
        } catch (Exception e) {
            Log.e("QueryMissEwbNoActivity.queryMissByewbsListNo" + e.toString());

            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120703参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                ToastUtil.showToast(QueryMissEwbNoActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    // Rows are parsed only when state is "success". Any other state shows the
                    // message that Common.pdaServiceError maps to the reply's error_code.
                    if ("success".equals(result.getString("state"))) {
                        JSONArray listArrayJson = result.optJSONArray("data");
                        ToastUtil.showToast(QueryMissEwbNoActivity.this, "查询成功");
                        PdaScanData ps;
                        JSONObject jsonObject;
                        JSONArray data;
                        List<PdaScanData> comeScanListInfo = new CopyOnWriteArrayList<>();
                        // data is an array of groups, and each group has an "info" array of
                        // entries with hewbNo. The groups are flattened into one list, so
                        // [{info:[a,b]},{info:[c]}] gives 3 rows. A reply without "data" makes
                        // optJSONArray return null, and length() then throws into the catch below.
                        for (int i = 0; i < listArrayJson.length(); i++) {
                            jsonObject = (JSONObject) listArrayJson.opt(i);
                            data = jsonObject.getJSONArray("info");
                            for (int j = 0; j < data.length(); j++) {
                                jsonObject = data.optJSONObject(j);
                                ps = new PdaScanData();
                                ps.setMainBillNum(jsonObject.optString("hewbNo"));
                                // Every row is marked with isScan 1 regardless of the reply's
                                // contents.
                                ps.setIsScan(1);
                                comeScanListInfo.add(ps);
                            }
                        }
                        // The list is cleared again here, so each response replaces the rows
                        // rather than adding to them.
                        mList.clear();
                        mList.addAll(comeScanListInfo);
                        // The counter is updated from the refilled list, so it matches the number
                        // of rows shown.
                        tvMissCount.setText("漏扫件:"+mList.size());
                        adapter.setmList(mList);
                    } else {
                        MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                        MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                        ToastUtil.showToast(QueryMissEwbNoActivity.this, Common.pdaServiceError.get(result.optString("error_code")));
                    }
                } catch (Exception e) {
                    Log.e("QueryMissEwbNoActivity.queryMissByewbsListNo" + e.toString());
                    MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                    MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                    // The toast includes the raw reply and the exception, so the failing response
                    // can be seen on the device.
                    ToastUtil.showToast(QueryMissEwbNoActivity.this, "漏扫查询" + json + "异常" + e);
                }

            }
        });
    }

    /*
     * @Description 新发件界面查询漏扫请求
     * @method postHewbnoLeakScan
     * @param [ewbNo]
     * @return void
     */
    private void postHewbnoLeakScan(String ewbNo) {
        // Unlike the 17120703 route, empty input gets no exemption here and must also pass
        // isSonBill.
        if (!RegexTool.isSonBill(ewbNo, this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的子单号");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // The siteId saved in preferences is sent, with "" when none is stored.
            object.put("siteId", PrefTool.getString(QueryMissEwbNoActivity.this, "siteId", ""));
            object.put("ewbNo", ewbNo);
            String param = object.toString();
            String md5Str = param + Common.ztoKey;

            paramMap.put("param", object.toString());
            // The MD5 bytes are Base64-encoded and trimmed before being sent as data_digest.
            paramMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(md5Str.getBytes())).trim());
            paramMap.put("service_code", "QUERY_CENTER_HEWBNO_LEAK_SCAN");

        } catch (Exception e) {
            Log.e("LeakageSelectActivity.uploadSendScanData" + e.toString());
            MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
            MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
            ToastUtil.showToast(QueryMissEwbNoActivity.this, "QUERY_CENTER_HEWBNO_LEAK_SCAN参数异常,请联系管理员");
            return;
        }
        // Posts to Common.backgroundAddressUrl rather than Common.pdaServiceUrl, which the
        // 17120703 route uses.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                ToastUtil.showToast(QueryMissEwbNoActivity.this, "新发件漏扫查询失败，网络请求异常");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    List<PdaScanData> comeScanListInfo = new CopyOnWriteArrayList<>();
                    // Clears the rows as soon as any reply arrives, before its status is checked.
                    mList.clear();
                    // This service reports success as a boolean status and returns its rows under
                    // "date".
                    if (result.optBoolean("status")) {
                        JSONArray dateArr = result.getJSONArray("date");
                        PdaScanData ps;
                        if(dateArr == null || dateArr.length() < 1){
                            // An empty result gives a toast with sound. The list stays empty, and
                            // the counter below shows 0.
                            ToastUtil.showToastAndSuond(QueryMissEwbNoActivity.this, "查询成功，漏扫为空");
                        }else{
                            for (int i = 0; i < dateArr.length(); i++) {
                                JSONObject dateJson = dateArr.getJSONObject(i);
                                ps = new PdaScanData();
                                ps.setMainBillNum(dateJson.optString("hewbNo"));
                                ps.setIsScan(1);
                                comeScanListInfo.add(ps);
                            }
                        }
                        mList.addAll(comeScanListInfo);
                        tvMissCount.setText("漏扫件:"+mList.size());
                        adapter.setmList(mList);
                    } else {
                        MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                        MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                        // A failed status shows the server's errMessage in a dialog that must be
                        // dismissed, rather than as a toast.
                        MyDialog.showDialogDiyMessage(result.optString("errMessage"), "我知道了", QueryMissEwbNoActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.e("LeakageSelectActivity.QUERY_CENTER_HEWBNO_LEAK_SCAN" + e.toString());
                    MySound.getMySound(QueryMissEwbNoActivity.this).playSound(1);
                    MySound.getMySound(QueryMissEwbNoActivity.this).Vibrate(500);
                    ToastUtil.showToast(QueryMissEwbNoActivity.this, "新发件漏扫查询解析异常" + e);
                }
            }
        });
    }

}
