/*
 * Drives a forklift move from a handheld scanner. A sub-bill number, typed or scanned, is checked
 * and sent to a form-posted query service. The reply fills the area label and the shared nodeCode
 * field. The call button then posts that node and the forklift code as raw JSON to a sorting
 * endpoint. onScan routes each barcode to one of the two inputs, and the bill field's text watcher
 * starts the area lookup, so scanned and keyed entries take the same path. The move request goes
 * out only once the forklift code, bill number and area label are all non-empty.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileScanActivity extends BaseActivity {

    TextView rightBtn;
    TextView titleText;
    CheckBox cbIsHand;
    EditText etAgvCode;
    EditText etBillNum;
    TextView tvAreaCode;
    /**
     * Node code from the last successful area lookup; it is reset to null on every change of the
     * bill text and sent as targetNode by uploadStartMobile.
     */
    private String nodeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_scan);
        // Binding must follow setContentView, because the single-argument binding looks the views
        // up in the window's decor view; before it, every view field used by initTitle is still
        // null.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        titleText.setText("移动扫描");
        rightBtn.setVisibility(View.INVISIBLE);

        etBillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String billNum = s.toString().trim();
                // Any change of the bill text drops the area from the previous lookup.
                nodeCode = null;
                tvAreaCode.setText("");
                // Only trimmed lengths 18 to 20 are checked, so partial input while typing raises
                // no error: 17 characters does nothing, while 19 runs the sub-bill check and, if
                // it passes, the area lookup.
                if (billNum.length() > 17 && billNum.length() < 21) {
                    if (RegexTool.isSonBill(billNum, MobileScanActivity.this)) postArea(billNum);
                    else ToastUtil.showToastAndSuond(MobileScanActivity.this, "请输入正确的子单号");
                }
            }
        });
    }

    @Override
    public void onScan(String barCode) {
        super.onScan(barCode);
        if (RegexTool.isSonBill(barCode, this)) {
            // Setting the text fires the bill field's watcher, which starts the area lookup, and
            // setText works even while the checkbox has the field disabled; any barcode failing
            // the sub-bill check is taken as a forklift code instead.
            etBillNum.setText(barCode);
        } else {
            etAgvCode.setText(barCode);
        }
    }

    //获取区域分拣中心编码
    private void postArea(String billNum){
        // The form carries param as the JSON body, data_digest as Base64 of the MD5 of that same
        // JSON with Common.ztoKey appended, and service_code naming the query, so the key itself
        // is not sent.
        String param = null;
        String data_digest = null;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewbNo",billNum);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The digest input must be the exact string sent as param plus the key; both toString
            // calls see the same object contents because nothing is put between them.
            String paramStr = jsonObject.toString()+ Common.ztoKey;
            param = jsonObject.toString();
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(paramStr.getBytes())).trim();
            map.put("param",param);
            map.put("data_digest",data_digest);
            map.put("service_code", "QUERY_HEWB_CENTER_CODE_INFO");
        }catch (Exception e){
            Log.e( "MobileScanActivity.postArea"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,"QUERY_HEWB_CENTER_CODE_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(MobileScanActivity.this,"网络或服务器错误，请联系管理员");
                        MySound.getMySound(MobileScanActivity.this).playSound(1);
                        MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getBoolean throws JSONException if status is missing or not a
                            // boolean, which lands in the parse-error branch below.
                            if (jsonObject.getBoolean("status")){
                                JSONObject dateObject = jsonObject.optJSONObject("date");
                                // optString returns an empty string for a missing key, so a
                                // successful reply without numberId leaves the area label empty,
                                // and the call button then refuses to send.
                                nodeCode = dateObject.optString("nodeCode");
                                tvAreaCode.setText(dateObject.optString("numberId"));
                            }else{
                                ToastUtil.showToast(MobileScanActivity.this,jsonObject.getString("errMessage"));
                                MySound.getMySound(MobileScanActivity.this).playSound(1);
                                MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                            }
                        }catch (JSONException e){
                            Log.e( "MobileScanActivity.postArea"+e.toString());
                            ToastUtil.showToast(MobileScanActivity.this,"无人叉车子单查询路由请求，解析异常"+e.toString());
                            MySound.getMySound(MobileScanActivity.this).playSound(1);
                            MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                        }
                    }
                });
    }

    /**
     * One click handler for all four views wired by the binding class; the call case checks the
     * forklift code, then the bill number, then the area label, and reports only the first one
     * missing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_forklift:
                Intent intent = new Intent(MobileScanActivity.this, CallForkliftActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_call:
                if ("".equals(etAgvCode.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"请输入叉车编号");
                    return;
                }
                if ("".equals(etBillNum.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"请输入子单号");
                    return;
                }
                // The area label stands in for a successful lookup, since it is cleared together
                // with nodeCode on every bill change and set only by a reply whose status is true.
                if ("".equals(tvAreaCode.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"请输入子单号查询到货区编号");
                    return;
                }
                uploadStartMobile(nodeCode,etAgvCode.getText().toString().trim());
                break;
            case R.id.left_title_button:
                finish();
                break;
            // Checking the box enables both inputs for manual entry; unchecking disables them
            // again.
            case R.id.cb_is_hand:
                if (cbIsHand.isChecked()){
                    etAgvCode.setEnabled(true);
                    etBillNum.setEnabled(true);
                }else {
                    etAgvCode.setEnabled(false);
                    etBillNum.setEnabled(false);
                }
                break;
        }
    }

    //开始移动
    private void uploadStartMobile(String targetNode, String forkId){
        // Posts the target node and forklift code as a raw JSON body to the sorting path under
        // Common.basicUrl, with no digest or service code, unlike postArea.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("targetNode",targetNode);
            jsonObject.put("agvNumber",forkId);
        }catch (Exception e){
            Log.e( "MobileScanActivity.uploadStartMobile"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,"uploadStartMobile参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForRawJson(Common.basicUrl + "sorting",
                jsonObject.toString(), new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(MobileScanActivity.this,"网络请求，开始移动超时");
                        MySound.getMySound(MobileScanActivity.this).playSound(1);
                        MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // optInt yields 0 when code is missing or not numeric, so such a reply
                            // is also reported as a successful move.
                            if (jsonObject.optInt("code") == 0){
                                ToastUtil.showToast(MobileScanActivity.this,"移动成功！");
                            }else{
                                ToastUtil.showToast(MobileScanActivity.this,jsonObject.optString("message"));
                                MySound.getMySound(MobileScanActivity.this).playSound(1);
                                MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                            }
                        }catch (JSONException e){
                            Log.e( "MobileScanActivity.uploadStartMobile"+e.toString());
                            ToastUtil.showToast(MobileScanActivity.this,"开始移动，解析异常"+e.toString());
                            MySound.getMySound(MobileScanActivity.this).playSound(1);
                            MySound.getMySound(MobileScanActivity.this).Vibrate(500);
                        }
                    }
                });
    }

}
