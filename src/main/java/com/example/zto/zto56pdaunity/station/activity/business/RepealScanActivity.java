/*
 * Lets an operator undo a sent child waybill by scanning it, or by typing it and pressing a
 * button, and records only the numbers the server confirms. onCreate binds the views, sets the
 * title, attaches the adapter to billList and reads the next-site and storehouse ids from the
 * intent, which every request later carries. Both onScan and onClick check the number with
 * RegexTool.isSonBill before calling uploadSendScanData. That method refuses numbers already in
 * billList, builds a signed form post and adds the number to the list only when the response
 * status is true.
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

import org.json.JSONObject;

/**
 * 新发件撤销
 */
public class RepealScanActivity extends BaseActivity {

    TextView titleText;
    TextView rightBtn;
    TextView listItemTwo;
    TextView listItemThree;
    EditText etBillNumBer;
    RecyclerView rvInfoList;

    /**
     * Built on billList, so a row appears when billList grows and notifyDataSetChanged is called.
     */
    private RepealScanAdapter repealScanAdapter;

    /**
     * Both ids fall back to an empty string when the intent lacks them. An empty nextSiteId blocks
     * every upload, while an empty storeHouseId only leaves that key out of the request.
     */
    private String nextSiteId;
    private String storeHouseId;

    /**
     * Child numbers the server has confirmed as undone in this screen; serves both as the
     * adapter's rows and as the local duplicate list.
     */
    private List<String> billList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeal_scan);
        // Binding must happen before initTitle and initAdapter, since both use the bound view
        // fields.
        ButterKnife.bind(this);

        initTitle();//初始化头部
        initAdapter();
        nextSiteId = getIntent().getStringExtra("nextSiteId") == null ? "" : getIntent().getStringExtra("nextSiteId");
        storeHouseId = getIntent().getStringExtra("storeHouseId") == null ? "" : getIntent().getStringExtra("storeHouseId");
    }

    @Override
    public void onScan(final String barcode) {
        super.onScan(barcode);
        //验证子单
        boolean isBill = RegexTool.isSonBill(barcode, this);
        // Only child-bill numbers pass; anything else ends with a toast and sound and sends
        // nothing.
        if (!isBill) {
            ToastUtil.showToastAndSuond(this, "请扫描正确子单");
            return;
        }
        //上传数据
        uploadSendScanData(barcode);
    }

    private void uploadSendScanData(final String billNumber) {

        // A number already confirmed in this screen is refused before any request is built.
        for (String bill : billList) {

            if (bill.equals(billNumber)) {
                ToastUtil.showToastAndSuond(this, "请勿重复撤销");
                return;
            }

        }


        Map<String, String> params = new HashMap<>();
        String service_code;
        String param;
        String data_digest;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The JSON is already partly filled when this check runs, but an empty next-site id
            // still only aborts with a toast; nothing is sent.
            if (nextSiteId.equals("")) {
                ToastUtil.showToastAndSuond(this, "没有下一站id，请检查");
                return;
            }
            jsonObject.put("nextSiteId", nextSiteId);
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            if (!storeHouseId.equals("")) {
                jsonObject.put("storeHouseId", storeHouseId);
            }
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("hewbNo", billNumber);
            jsonObject.put("scanTime", DateUtil.getDateTime(new Date()));
            // The digest covers the JSON text with Common.ztoKey appended, while param carries the
            // JSON alone. That string is MD5-hashed, Base64-encoded and trimmed, so the digest
            // depends on exactly the JSON text sent as param.
            String data = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim();
            service_code = "UPLOAD_UNDO_HEWBNO_SCAN";
            params.put("param", param);
            params.put("data_digest", data_digest);
            params.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("RepealScanActivity.uploadSendScanData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_EWBNO_SEND_INFO参数异常,请联系管理员");
            return;
        }
        // The form post to Common.backgroundAddressUrl carries param, data_digest and
        // service_code.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(RepealScanActivity.this).playSound(1);
                        MySound.getMySound(RepealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(RepealScanActivity.this, "网点运单发件失败，网络请求异常");
                    }

                    //请求完成回调
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.optBoolean("status");
                            // Only a true status records the number. Both labels show
                            // billList.size(), so after two confirmed undos each reads 2.
                            if (status) {
                                billList.add(billNumber);
                                repealScanAdapter.notifyDataSetChanged();
                                listItemTwo.setText("扫描件数：" + billList.size());
                                listItemThree.setText("撤销件数：" + billList.size());
                            } else {
                                // An errMessage containing the word for duplicate gets a toast
                                // with sound. Any other server error gets sound, vibration and a
                                // dialog with the message.
                                if (jsonObject.optString("errMessage").contains("重复")) {
                                    ToastUtil.showToastAndSuond(RepealScanActivity.this, jsonObject.optString("errMessage"));
                                } else {
                                    //语音，震动，对话框
                                    MySound.getMySound(RepealScanActivity.this).playSound(1);
                                    MySound.getMySound(RepealScanActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),
                                            "我知道了", RepealScanActivity.this, 0);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("RepealScanActivity.UPLOAD_EWBNO_SEND_INFO" + e.toString());
                            MySound.getMySound(RepealScanActivity.this).playSound(1);
                            MySound.getMySound(RepealScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(RepealScanActivity.this, "网点运单发件解析异常" + e);
                        }
                    }
                });

    }

    private void initAdapter() {
        // Rows use layout rv_item_two_one_one and are drawn from billList.
        repealScanAdapter = new RepealScanAdapter(R.layout.rv_item_two_one_one, billList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvInfoList.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvInfoList.setAdapter(repealScanAdapter);
    }

    private void initTitle() {
        this.titleText.setText("新发件撤销");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Back and confirm both just close the screen. The query button applies the same child-bill
     * check as onScan to the trimmed input before uploading.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
            case R.id.btn_confirm:
                this.finish();
                break;
            case R.id.btn_query_miss_ewb_no:
                // Empty input and a number that is not a child bill each get their own message,
                // and no upload happens.
                if (etBillNumBer.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请扫描或输入子单号");
                    return;
                }
                if (!RegexTool.isSonBill(etBillNumBer.getText().toString().trim(), this)) {
                    ToastUtil.showToastAndSuond(this, "请扫描或输入正确子单号");
                    return;
                }
                uploadSendScanData(etBillNumBer.getText().toString().trim());
                break;
            default:
                break;
        }

    }
}
