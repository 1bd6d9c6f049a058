/*
 * Asks the backend whether a waybill number follows the numbering rules, using the QUERY_EWB_RULE
 * service. checkBillNum builds a signed form (param JSON, data_digest, service_code) and posts it
 * to Common.backgroundAddressUrl through OkhttpUtil. It then passes the server's verdict to
 * CheckCallBack.isFlag. If the form cannot be built, the caller gets no callback; a sound and a
 * toast are shown instead.
 */
package com.example.zto.zto56pdaunity.station.apitools;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBillNumTool {
    private static CheckBillNumTool ourInstance = null;

    /**
     * Returns ourInstance when it is set, otherwise a fresh object. The class keeps no per-call
     * state, so every instance behaves the same.
     */
    public static CheckBillNumTool getInstance() {
        return (ourInstance == null) ? new CheckBillNumTool() : ourInstance;
    }

    public interface CheckCallBack {
        void isFlag(boolean ok, String msg);
    }

    //校验单号规则接口
    public void checkBillNum(String billNum, BaseActivity context, CheckCallBack checkCallBack) {

        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("ewbNo", billNum);

            String param = jsonData.toString();
            String signSrc = param + Common.ztoKey;
            map.put("param", param);
            // The digest is computed over exactly the param string that is sent, with
            // Common.ztoKey appended, then MD5-hashed, Base64-encoded and trimmed. param must
            // therefore not change after this point.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSrc.getBytes())).trim());
            map.put("service_code", "QUERY_EWB_RULE");
        } catch (Exception e) {
            Log.e(context.getLocalClassName() + "CheckBillNumTool.checkBillNum" + e.toString());
            MySound.getMySound(context).playSound(1);
            ToastUtil.showToast(context, "QUERY_EWB_RULE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(context,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        checkCallBack.isFlag(false, "网络异常");
                    }

                    @Override
                    public void onResponse(String s) {
                        //以下是根据接口返回的数值判断条件

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Both fields are read with get*. A reply missing status or errMessage
                            // throws JSONException, which the catch below reports as a parse
                            // failure.
                            checkCallBack.isFlag(jsonObject.getBoolean("status"), jsonObject.getString("errMessage"));
                        } catch (JSONException e1) {
                            Log.e(context.getLocalClassName()+"CheckBillNumTool.checkBillNum"+e1.toString());
                            checkCallBack.isFlag(false, "数据解析异常");
                        }
                    }
                });
    }
}
