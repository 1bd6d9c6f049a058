/*
 * Looks up a vehicle barcode on the server and turns the answer into a temporary loading task,
 * then hands that task to the loading scan screen. A barcode arrives either from the scanner
 * through onScan or from the text field through the query button, and both paths go through
 * queryCarCodeInfo. That method clears the four task fields and the three labels, posts a signed
 * request, and after a permission check passes the raw response to fillTaskInfo, the only place
 * that sets the fields. The confirm button only proceeds once a task number is shown, so a lookup
 * must succeed before the scan screen can open.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterTemporaryStartLoadingActivity extends BaseActivity {

    @BindView(R.id.right_title_button)
    TextView rightBtn; //右侧按键
    @BindView(R.id.title_text)
    TextView titleText; //中间：标题
    @BindView(R.id.tv_task_number)
    TextView tvTaskNumber; //任务号
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName; //去向
    @BindView(R.id.tv_weight_vol)
    TextView tvWeightVol; //货量/方量
    @BindView(R.id.et_car_code)
    EditText etCarCode; //车牌条形码


    /**
     * These four values are null until fillTaskInfo succeeds, and each new query resets them to
     * null first.
     */
    private String taskNo; //当前运输任务号
    private String nextSiteId; //下一站id
    private String ratedWeight; //额定载重
    private String ratedVol; //额定方量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_temporary_start_loading);
        ButterKnife.bind(this);
        initTitle();
    }


    /**
     * 扫描枪调用该方法
     */
    @Override
    public void onScan(String text) {
        super.onScan(text);
        // The trimmed scan is checked before it is written into the field, so a badly formatted
        // scan leaves the previous text and any loaded task untouched.
        if(! RegexTool.isCarCode(text.trim())){
            ToastUtil.showToastAndSuond(this,"车牌条形码格式不正确");
            return;
        }
        etCarCode.setText(text.trim());
        queryCarCodeInfo(text.trim());
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleText.setText("临时装挂");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_car_code: //加载车牌条形码信息
                // The empty check runs before the format check so that blank input gets its own
                // message instead of the format error.
                if (etCarCode.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "车牌条形码不能为空");
                    return;
                }
                if(! RegexTool.isCarCode(etCarCode.getText().toString().trim())){
                    ToastUtil.showToastAndSuond(this,"车牌条形码格式不正确");
                    return;
                }
                queryCarCodeInfo(etCarCode.getText().toString().trim());
                break;
            case R.id.btn_confirm: //确定并进入扫描页面
                // The label is filled only together with taskNo in fillTaskInfo and cleared
                // together with it in queryCarCodeInfo, so a non-empty label also means taskNo is
                // not null for the equals call below.
                if (tvTaskNumber.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请先加载车牌条形码信息");
                    return;
                }
                // If the local operation table already returns this task number for the lookup
                // with code 7, the task is already held there, so the user is warned with a
                // dialog, sound and vibration and the scan screen is not opened.
                if(taskNo.equals(PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(taskNo,7))){
                    MyDialog.showDialogDiyMessage(taskNo+"该临时装挂任务已暂存，请在未完成任务处理该交接单",
                            "我知道了", this,0);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }

                // The four loaded values travel to the scan screen under these keys, and finish()
                // takes this screen off the back stack so back does not return to a stale lookup.
                Intent intent = new Intent(this,CenterTemporaryLoadingScanActivity.class);
                intent.putExtra("taskNo", taskNo);
                intent.putExtra("nextSiteId", nextSiteId);
                intent.putExtra("ratedWeight", ratedWeight);
                intent.putExtra("ratedVol", ratedVol);
                startActivity(intent);
                finish();
                break;
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    /**
     * 通过车牌条形码查询对应的运输任务
     *
     * @param carCode
     */
    private void queryCarCodeInfo(final String carCode) {
        // Clearing everything before the request means a failed, rejected or unparseable lookup
        // leaves no earlier task that confirm could still use.
        taskNo = null;
        nextSiteId = null;
        ratedWeight = null;
        ratedVol = null;
        tvTaskNumber.setText("");
        tvNextSiteName.setText("");
        tvWeightVol.setText("");
        Map<String,String> map = new HashMap<>();
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carNo",carCode);
            jsonObject.put("siteId", PrefTool.getString(this,"siteId",""));
            // The digest is MD5 over the JSON text followed by Common.ztoKey, then Base64 encoded
            // and trimmed, and the same JSON text without the key is sent as param.
            String content = jsonObject.toString() + Common.ztoKey;
            map.put("param",jsonObject.toString());
            map.put("data_digest",Base64.encryptBASE64(MD5.encryptMD5(content.getBytes())).trim());
            map.put("service_code","QUERY_TEMP_TRUCK");
        }catch(Exception e){
            Log.e("CenterTemporaryStartLoadingActivity.queryCarCodeInfo"+e.toString());
            ToastUtil.showToastAndSuond(this,"QUERY_TEMP_TRUCK 参数异常,请联系管理员");
            return;
        }

        // The request is a form POST to the shared backend address, and service_code picks the
        // query the server runs.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map,
                new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception exception) {
                        ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,"网络或服务器错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(final String json) {
                        try {
                            JSONObject jo = new JSONObject(json);
                            // On success the task data sits under the key "date", and the type of
                            // the next site decides which permission is checked: a centre site
                            // uses "loadArtery", any other site uses "loadSite".
                            if(jo.getBoolean("status")){
                                final JSONObject dataObject = jo.getJSONObject("date");
                                //获取权限判断结果
                                CheckUserLimitUtils.getInstance().getPostUserLimit(null,
                                        RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(dataObject.optString("nextSiteCode")))
                                                ?"loadArtery":"loadSite",
                                        CenterTemporaryStartLoadingActivity.this,
                                        new CheckUserLimitUtils.CheckCallBack(){
                                            @Override
                                            public void isFlag(boolean isFlag, String errMessage) {
                                                if(isFlag){
                                                    // fillTaskInfo parses the whole response string
                                                    // again rather than reusing dataObject, so it checks
                                                    // status a second time.
                                                    fillTaskInfo(json);
                                                }else{
                                                    //正常显示错误信息
                                                    if(errMessage.equals("")){
                                                        MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(dataObject.optString("nextSiteCode")))?"小组人数不满足分拨装干线最少人数":"小组人数不满足分拨装网点最少人数", "确定", CenterTemporaryStartLoadingActivity.this,0);
                                                    }else{
                                                        ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,errMessage);
                                                    }
                                                }
                                            }
                                        });
                            }else{
                                // A false status shows the server's errMessage, and the fields
                                // stay cleared.
                                ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,jo.getString("errMessage"));
                            }
                        }catch (JSONException e){
                            Log.e("CenterTemporaryStartLoadingActivity.queryCarCodeInfo"+e.toString());
                            ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,"加载车牌条形码信息，解析异常"+e.toString());
                        }
                    }
                });
    }

    /**
     * taskNo and nextSiteId are required and throw into the catch when missing, while ratedWeight
     * and ratedVol default to "0"; for example, a weight of 12 and a volume of 40 show as "12/40".
     * If nextSiteId is missing after taskNo is read, taskNo is kept but the task label stays
     * empty, so confirm is still blocked.
     */
    private void fillTaskInfo(String jsonString){
        try {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.getBoolean("status")){
                JSONObject dataObject = jo.getJSONObject("date");
                taskNo = dataObject.getString("taskNo");
                nextSiteId = dataObject.getString("nextSiteId");
                ratedWeight = dataObject.optString("ratedWeight", "0");
                ratedVol = dataObject.optString("ratedVol", "0");
                tvTaskNumber.setText(taskNo);
                // The next site is shown by its name from the local site table, looked up by
                // nextSiteId.
                tvNextSiteName.setText(PdaSiteDB.selectSiteNameBySiteID(nextSiteId));
                tvWeightVol.setText(ratedWeight+"/"+ratedVol);
            }else{
                ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,jo.getString("errMessage"));
            }
        }catch (JSONException e){
            Log.e("CenterTemporaryStartLoadingActivity.queryCarCodeInfo"+e.toString());
            ToastUtil.showToastAndSuond(CenterTemporaryStartLoadingActivity.this,"加载车牌条形码信息，解析异常"+e.toString());
        }
    }

}
