/*
 * Decides whether the selected loading crew meets a permission rule and reports the verdict
 * through CheckCallBack. getPostUserLimit passes at once when the device receives background
 * loading tasks, the site name contains 集配站, or a departure shift number is stored. Otherwise it
 * gathers the employee numbers of chosen crew members, from the given list or, when that list is
 * null, from the saved crew merged into the shared BusinessArrayList.pdaEmployees, and posts them
 * with the site id as a signed LOAD_ASTRICT request. The reply passes the crew when every chosen
 * member holds the permission, or when the site's required count for the field does not exceed the
 * number chosen.
 */
package com.example.zto.zto56pdaunity.tool;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckUserLimitUtils {

    private static final CheckUserLimitUtils ourInstance = null;

    /**
     * ourInstance is final and null, so each call returns a new instance; the class keeps no
     * fields, so every instance behaves the same.
     */
    public static CheckUserLimitUtils getInstance() {
        return (ourInstance != null) ? ourInstance : new CheckUserLimitUtils();
    }



    /**
     * 判断人员权限
     * @param pdaEmployees 人员列表，为空时取本地保存的装卸班组
     * @param type  校验的权限字段
     * @param context
     */
    public void getPostUserLimit(final List<PdaEmployee> pdaEmployees,final String type, final BaseActivity context,final CheckCallBack callBack) {
        // Each of these three shortcuts reports success with an empty message and sends no
        // request.
        if ("1" .equals(PrefTool.getString(context, "pda_is_receipt", "0"))) {//接收后台装车任务
            callBack.isFlag(true,"");
            return;
        }
        if (PrefTool.getString(context, "siteName", "") .contains("集配站")) {//集配站

            callBack.isFlag(true,"");
            return ;
        }

        if (!PrefTool.getString(context, "employee_basic_num", "") .equals("")) {// 有出车班次号

            callBack.isFlag(true,"");
            return;
        }
        Map<String, String> parameters = new HashMap<>();

        JSONObject tcDataJson;
        List<PdaEmployee> postPdaEmployees = pdaEmployees;

        try {
            tcDataJson = new JSONObject();
            // A null list means the crew saved under employee_zx_team_list is read, appended to
            // the static shared list, passed through removeDuplicateUser, and that shared list is
            // then both sent and checked; an empty saved value makes Gson return null, addAll
            // throws, and the catch reports a parameter failure.
            if (pdaEmployees == null) {
                String employeeZxTeamList = PrefTool.getString(context, "employee_zx_team_list", "");
                List<PdaEmployee> emList = new Gson().fromJson(employeeZxTeamList, new TypeToken<List<PdaEmployee>>() {
                }.getType());
                BusinessArrayList.pdaEmployees.addAll(emList);
                BusinessArrayList.pdaEmployees =  BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                postPdaEmployees = BusinessArrayList.pdaEmployees;
            }
            JSONArray groupListArray = new JSONArray();
            // Only members marked as chosen are sent; unchosen ones are also skipped when the
            // reply is counted.
            for (PdaEmployee pdaEmployee : postPdaEmployees) {//人员
                if (pdaEmployee.getChoose()) {//被选中的
                    groupListArray.put(pdaEmployee.getEmployeeNo());
                }
            }
            tcDataJson.put("siteId", PrefTool.getString(context, "siteId", ""));
            tcDataJson.put("groupList", groupListArray);

            // The digest is the MD5 of the JSON text followed by Common.ztoKey, Base64-encoded and
            // trimmed, and the same JSON text is sent as param, so the two must be built from one
            // string.
            String dataDigest = tcDataJson.toString() + Common.ztoKey;
            parameters.put("param", tcDataJson.toString());
            parameters.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            parameters.put("service_code", "LOAD_ASTRICT");

        } catch (Exception e) {
            // Any failure while building the request is reported as a failure carrying the
            // activity class name and exception, and no request is sent.
            callBack.isFlag(false,context.getLocalClassName()+".getPostUserLimit.LOAD_ASTRICT 入参异常"+e.toString());
            return;
        }

        final List<PdaEmployee> finalPostPdaEmployees = postPdaEmployees;
        OkhttpUtil.getInstance().doPostForFormZto(context, Common.backgroundAddressUrl, parameters, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                callBack.isFlag(false,context.getLocalClassName()+".getPostUserLimit.LOAD_ASTRICT 服务器或者网络异常"+e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {

                        // The payload is read from the key date; a missing key, or a permission
                        // field that is not an integer, throws and is reported by the catch as a
                        // parse error.
                        JSONObject dateJson = jsonObject.getJSONObject("date");
                        JSONArray loadEmployeeListArr = dateJson.getJSONArray("loadEmployeeList");
                        JSONObject loadSiteList = dateJson.getJSONObject("loadSiteList");


                        int typeLevel=0;

                        int typeCount = 0;
                        // typeCount counts chosen members and typeLevel counts chosen members
                        // whose number appears in loadEmployeeList with the field named by type
                        // equal to 1; for example 3 chosen with 2 such matches gives typeLevel 2
                        // and typeCount 3.
                        for (PdaEmployee pdaEmployee : finalPostPdaEmployees) {//人员
                            if (pdaEmployee.getChoose()) {
                                typeCount++;
                                if (loadEmployeeListArr!=null&&loadEmployeeListArr.length() > 0) {
                                    for (int i = 0; i < loadEmployeeListArr.length(); i++) {
                                        if (pdaEmployee.getEmployeeNo().equals(loadEmployeeListArr.getJSONObject(i).getString("employeeNo")) && loadEmployeeListArr.getJSONObject(i).getInt(type) == 1) {
                                            typeLevel++;
                                        }
                                    }
                                }

                            }
                        }
                        // With no chosen members both counts are 0, so the check passes.
                        if (typeLevel==typeCount){
                            callBack.isFlag(true,"");
                            return;
                        }

                        // Fallback rule on the site's figure for the same field: with 3 chosen, a
                        // site value of 3 or less passes and 4 fails, reported with an empty
                        // message.
                        if (loadSiteList.getInt(type)<=typeCount){
                            callBack.isFlag(true,"");
                        }else{
                            callBack.isFlag(false,"");
                        }

                    }else{
                        callBack.isFlag(false,context.getLocalClassName()+".getPostUserLimit.LOAD_ASTRICT 返回异常"+jsonObject.optString("errMessage"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.isFlag(false,context.getLocalClassName()+".getPostUserLimit.LOAD_ASTRICT 接口参数解析错误"+e.toString());
                }
            }
        });

    }




    /**
     * isSuccess carries the verdict; errMessage is empty on success and on the site-count failure,
     * and otherwise names the activity class, the service and the failing stage.
     */
    public interface CheckCallBack {
        void isFlag(boolean isSuccess,String errMessage);
    }

}
