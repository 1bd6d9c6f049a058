/*
 * Lets an operator call forklifts to a slot by sending one POST per requested vehicle. onCreate
 * sets the layout, binds the views through ButterKnife, which fills the fields and routes clicks
 * to onClick, and then sets up the title. onClick checks the slot number and the count, then calls
 * uploadCall once for each vehicle. Each call posts the slot number as JSON to Common.basicUrl +
 * "empty/vehicle" and reports the result in a toast, adding a sound and a vibration on failure.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class CallForkliftActivity extends BaseActivity {
    /**
     * These fields have no annotations but are filled by CallForkliftActivity_ViewBinding, which
     * ButterKnife.bind finds by class name, so they must stay accessible and keep the names the
     * binding uses.
     */
    TextView rightBtn;//标题右侧按钮
    TextView titleText;//标题

    EditText etBarCodeNum;//格口编号输入框
    EditText etCallNum;//呼叫叉车数量输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_forklift);
        // bind must come after setContentView, because the binding searches the decor view for ids
        // from activity_call_forklift.
        ButterKnife.bind(this);
        initTitle();
    }

    //标题初始化
    private void initTitle() {
        titleText.setText("呼叫叉车");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Called from the binding's debouncing listeners for the back, call and scan views; any other
     * id falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_call://呼叫
                // Both inputs are trimmed, so input made only of whitespace counts as empty and
                // stops with a toast and sound.
                if("".equals(etBarCodeNum.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"请输入格口编号");
                    return;
                }
                if("".equals(etCallNum.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"请输入呼叫数量");
                    return;
                }
                Integer callNum = Integer.valueOf(etCallNum.getText().toString().trim());
                // Zero and negative counts both stop here.
                if(callNum<=0){
                    ToastUtil.showToastAndSuond(this,"呼叫数量不能为0");
                    return;
                }
                // Example: slot A1 with count 3 sends three requests for A1, numbered 1, 2 and 3;
                // the number appears only in the success toast, and the server receives only the
                // slot number. Each request is sent without waiting for the previous reply.
                for (int i=1;i<=callNum;i++){
                    uploadCall(etBarCodeNum.getText().toString().trim() ,i);
                }
                break;
            case R.id.btn_mobile_sacn://扫码识别
                // Opens the scan screen; nothing here reads a result back from it.
                Intent intent = new Intent(CallForkliftActivity.this, MobileScanActivity.class);
                startActivity(intent);
                break;
        }
    }

    //呼叫上叉车

    /**
     *
     * @param code  格口编号
     * @param num  呼叫第几车
     */
    private void uploadCall(String code,int num){
        // Copied into a final local so the anonymous callback can use it in its success message.
        final int callnum = num;
        JSONObject jo = new JSONObject();
        try {
            jo.put("barCodeNumber", code);
        } catch (Exception ex) {
            Log.e("CallForkliftActivity.uploadCall" + ex.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "uploadCall参数异常,请联系管理员");
            return;
        }

        // The request is asynchronous, so this method returns before any reply arrives, and each
        // reply is handled by its own callback.
        OkhttpUtil.getInstance().doPostForRawJson(Common.basicUrl + "empty/vehicle", jo.toString(), new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CallForkliftActivity.this, "网络请求，呼叫叉车超时");
                MySound.getMySound(CallForkliftActivity.this).playSound(1);
                MySound.getMySound(CallForkliftActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultJson = new JSONObject(response);
                    // optInt returns 0 when code is missing, so a reply without a code field
                    // counts as success.
                    if (resultJson.optInt("code") == 0) {
                        ToastUtil.showToast(CallForkliftActivity.this, "已成功呼叫第"+callnum+"辆车！正在赶来！");
                    } else {
                        // The server's message is shown as it is; optString gives an empty string
                        // if the field is missing.
                        ToastUtil.showToast(CallForkliftActivity.this, resultJson.optString("message"));
                        MySound.getMySound(CallForkliftActivity.this).playSound(1);
                        MySound.getMySound(CallForkliftActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    Log.e("CallForkliftActivity.uploadCall" + e.toString());
                    ToastUtil.showToast(CallForkliftActivity.this, "呼叫叉车，解析异常" + e.toString());
                    MySound.getMySound(CallForkliftActivity.this).playSound(1);
                    MySound.getMySound(CallForkliftActivity.this).Vibrate(500L);
                }
            }
        });
    }
}
