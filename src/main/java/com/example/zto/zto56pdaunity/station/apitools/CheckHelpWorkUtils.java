/*
 * Uploads one link-sheet record to the backend service CONFIRM_ASSIST_HEWB_RECORD and reports the
 * outcome through CheckCallBack.isFlag. postHelpWork first filters out sites and numbers that are
 * not uploaded. It then builds a JSON payload from its arguments, values stored by PrefTool and
 * the chosen employees, signs it and posts it with OkhttpUtil. The stored employee list is also
 * merged into the shared BusinessArrayList.pdaEmployees, so each call changes that global list.
 * Failures at every stage come back as isFlag(false, message), with the message naming the stage.
 */
package com.example.zto.zto56pdaunity.station.apitools;

import android.text.TextUtils;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CheckHelpWorkUtils {
    public interface CheckCallBack {
        void isFlag(boolean ok, String msg);
    }

    private static CheckHelpWorkUtils ourInstance = null;

    /**
     * Returns ourInstance when it is set, otherwise a fresh object. The class keeps no per-call
     * state, so every instance behaves the same.
     */
    public static CheckHelpWorkUtils getInstance() {
        return (ourInstance == null) ? new CheckHelpWorkUtils() : ourInstance;
    }

    /**
     * 上传环节单记录接口（CONFIRM_ASSIST_HEWB_RECORD）
     *
     * @param hewbNo       环节单号
     * @param type         类型，为0时成功结果取返回的date字段
     * @param loadingType  环节单类型
     * @param confirmTime  确认时间
     * @param scanTime     扫描时间，为空时取当前时间
     * @param ewbsListNo   环节单关联单号
     * @param context      当前页面
     * @param checkCallBack 结果回调
     */
    public void postHelpWork(String hewbNo, int type, int loadingType, String confirmTime, String scanTime, String ewbsListNo,
                             BaseActivity context, CheckCallBack checkCallBack) {
        //集配站或H开头的单号不上传
        if (PrefTool.getString(context, "siteName", "").contains("集配站") || hewbNo.startsWith("H")) {
            // A site name containing 集配站, or a number such as "H123", ends here with false and an
            // empty message, before any request is made.
            checkCallBack.isFlag(false, "");
            return;
        }

        //传参
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("hewbNo", hewbNo);
            jsonData.put("type", type);

            jsonData.put("loadingType", loadingType);

            // siteId and userId come from preferences and default to "" when unset; they are sent
            // unchanged.
            jsonData.put("siteId", PrefTool.getString(context, "siteId", ""));
            jsonData.put("userId", PrefTool.getString(context, "user_id", ""));

            String employeeJson = PrefTool.getString(
                    context, "employee_zx_team_list", "");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<PdaEmployee>>() {}.getType();// 将封装数据的集合的的.class换成type
            // Gson returns null for an empty string, which is the default when the preference is
            // missing; the null check below covers that case.
            List<PdaEmployee> list = gson.fromJson(employeeJson, listType);
            if (list != null) {
                // Saved employees are appended to the shared global list. The list is then
                // replaced by the result of removeDuplicateUser before it is read.
                BusinessArrayList.pdaEmployees.addAll(list);
            }
            StringBuilder employees = new StringBuilder();
            BusinessArrayList.pdaEmployees = BusinessArrayList
                    .removeDuplicateUser(BusinessArrayList.pdaEmployees);
            for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                // Only employees flagged as chosen go into the employeeNo field.
                if (pdaEmployee.getChoose()) {
                    employees.append("|").append(pdaEmployee.getEmployeeNo());

                }
            }
            // Each number is appended with a leading "|", and substring(1) drops the first one.
            // For example, chosen 1001 and 1002 give "|1001|1002", which becomes "1001|1002". With
            // no employee chosen the builder is empty, substring(1) throws, and the catch reports
            // a parameter failure.
            jsonData.put("employeeNo", employees.substring(1));

            jsonData.put("confirmTime", confirmTime);
            // A null or empty scanTime is replaced by the current time formatted by
            // DateUtil.getDateTime; a non-empty value is passed through unchanged.
            String timeNow = TextUtils.isEmpty(scanTime) ? DateUtil.getDateTime(new Date()) : scanTime;
            jsonData.put("scanTime", timeNow);
            jsonData.put("ewbsListNo", ewbsListNo);
            jsonData.put("deviceCode", PrefTool.getString(context,"manufacturer",""));
            jsonData.put("scanSourceId",PrefTool.getString(context,"pda_data_type",""));

            String param = jsonData.toString();
            String signSrc = param + Common.ztoKey;
            map.put("param", param);
            // Same signing rule as the other services: MD5 of the param text plus Common.ztoKey,
            // Base64-encoded and trimmed.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSrc.getBytes())).trim());
            map.put("service_code", "CONFIRM_ASSIST_HEWB_RECORD");
        } catch (Exception e) {
            checkCallBack.isFlag(false, context.getLocalClassName()+".postHelpWork.CONFIRM_ASSIST_HEWB_RECORD 入参异常" + e.toString());
            return;
        }


        OkhttpUtil.getInstance().doPostForFormZto(context,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        checkCallBack.isFlag(false, context.getLocalClassName()+".postHelpWork.CONFIRM_ASSIST_HEWB_RECORD 服务器或者网络异常" + e.toString());
                    }

                    @Override
                    public void onResponse(String s) {
                        //以下是根据接口返回的数值判断条件
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success, type 0 reports the server's date field as the message,
                            // and every other type reports errMessage.
                            if (jsonObject.getBoolean("status")) {
                                if (type == 0) {
                                    if (!jsonObject.getString("date").equals("")) {
                                        checkCallBack.isFlag(true, jsonObject.getString("date"));
                                    }
                                } else {
                                    checkCallBack.isFlag(true, jsonObject.getString("errMessage"));
                                }
                            } else {
                                // optString yields "" when errMessage is absent, so a failure
                                // reply without it still reaches the callback.
                                checkCallBack.isFlag(false, context.getLocalClassName()+".postHelpWork.CONFIRM_ASSIST_HEWB_RECORD 返回异常" + jsonObject.optString("errMessage"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Catches any exception, including missing status, date or errMessage
                            // fields read with get*, and reports it as a parse error together with
                            // the exception text.
                            checkCallBack.isFlag(false, context.getLocalClassName()+".postHelpWork.CONFIRM_ASSIST_HEWB_RECORD 接口参数解析错误" + e.toString());
                        }
                    }
                });
    }


}
