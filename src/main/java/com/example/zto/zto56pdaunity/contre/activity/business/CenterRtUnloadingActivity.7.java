package com.example.zto.zto56pdaunity.contre.activity.business;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanCageDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads centre unloading data, task allocations, cage sets and merged trays, and keeps the local
 * scan tables in step with each server reply.
 */
public class CenterRtUnloadingActivity extends BaseActivity {
    private CargoTimeDialog cargoTimeDialog;
    private List<String> stringList=new ArrayList<>();
    private List<PdaScanTrayDataModel> pdaScanTrayDataModelList=new ArrayList<>();
    private List<String> postReportTrayLists;
    private boolean isProject=false;
    /**
     * 上传卸车信息
     */
    private void rtUnloadingUpload() {
        // Builds the form for the unloading service. isProject switches to service code 18110117
        // and adds siteId.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            // Each number gets a leading comma, and substring(1) drops the first one: ["A","B"]
            // gives ",A,B" and then "A,B". An empty stringList makes substring(1) throw, so the
            // catch shows the parameter toast and nothing is posted.
            StringBuilder sb = new StringBuilder();
            for (String s : stringList) {
                sb.append(",").append(s);
            }
            //ewbsListNo	运单号 ,批量上传以英文逗号分隔
            data.put("ewbsListNo", sb.substring(1));
            data.put("loadingType", 1);
            //operationBy	操作人员
            data.put("operationBy", PrefTool.getString(this, "employee_code",""));
            //scanTime	扫描时间
            data.put("scanTime", DateUtil.getTimestamp(new Date()));
            //dataSource	数据来源
            data.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));
            //deviceCode	设备编码
            data.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));

            map.put("params", data.toString());
            map.put("uname", "<USERNAME>");
            map.put("upasswd", "<PASSWORD>");
            map.put("serviceCode", "17120704");
            if (isProject) {
                data.put("siteId",PrefTool.getString(this,"siteId",""));
                // The params string was serialized above, before siteId existed, so it must be
                // rebuilt here or the siteId would not reach the server.
                map.put("params", data.toString());
                map.put("serviceCode", "18110117");
            }
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.rtUnloadingUpload"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "17120704参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.optString("state");
                    if ("success".equals(state)) {
                        // postReportTrayLists starts as a full copy of stringList and loses each
                        // number whose per-item info.state is "error". For example, ["A","B"] with
                        // B failing leaves ["A"].
                        postReportTrayLists = new ArrayList<>();
                        postReportTrayLists.clear();
                        postReportTrayLists.addAll(stringList);

                        JSONArray list = jsonObject.optJSONArray("data");

                        // A success response without a "data" array leaves list null; the
                        // exception is caught below and reported as a parse error, after nothing
                        // has been deleted.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject itemObject = list.optJSONObject(i);
                            String org_no = itemObject.optString("ewbsListNo");
                            JSONObject info = itemObject.optJSONObject("info");
                            String code = info.optString("state");
                            String msg = Common.pdaServiceError.get(info.optString("data"));
                            if ("error".equals(code)) {
                                for (String s : stringList) {
                                    if (s.equals(org_no)) {
                                        postReportTrayLists.remove(s);
                                    }
                                }
                            }
                        }
                        // Every scanned number is removed from the local table, including those
                        // the server reported as error; only postReportTrayLists excludes the
                        // failed ones.
                        for (String s : stringList) {
                            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(s, 1);
                        }

                        cargoTimeDialog.dismiss();
                        MyDialog.showDialogDiyMessage("卸车成功", "确定", CenterRtUnloadingActivity.this, 2);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);

                    } else {
                        String error_code = jsonObject.optString("error_code");
                        MyDialog.showDialogDiyMessage("卸车失败" + error_code, "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.rtUnloadingUpload"+e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "卸车完成上传解析异常" + e);
                }
            }
        });
    }

    /**
     * 上传task_type
     */
    private synchronized void UploadingTaskType(String scancodefeedback, String task_type) {
        // Posts the task allocation with type 2 and, on success, starts rtUnloadingUpload.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            // task_type must be a JSON array string. Anything else throws JSONException here and
            // the request is not sent.
            JSONArray task_type_array = new JSONArray(task_type);
            data.put("ewbsListNo", scancodefeedback);
            data.put("userId", PrefTool.getString(this, "user_id", ""));
            data.put("type", 2);
            data.put("taskIds", task_type_array);

            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "UPLOAD_CAR_ENTER_ALLOCATE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingTaskType"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "UPLOAD_CAR_ENTER_ALLOCATE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.getBoolean("status")) {
                        // The unloading upload runs only after the server accepts the task
                        // allocation, so a rejected allocation never posts the unloading record.
                        rtUnloadingUpload();
                    } else {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObj.getString("errMessage"));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterRtUnloadingActivity.UploadingTaskType"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "解笼上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }
    /**
     * 上传Cage信息
     */
    private synchronized void UploadingCageData(final List<PdaScanCageDataModel> pdaScanCageDataModelList)
    {
        // Posts one cage set, SET_CAGE, built from the given scan rows and marks those rows
        // locally only after the server accepts it.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            JSONArray ewbsCodes = new JSONArray();
            // All header fields come from the first element, so the list must be non-empty. An
            // empty list throws here and the catch reports a parameter error without posting.
            data.put("siteId", pdaScanCageDataModelList.get(0).getSiteId());
            data.put("createBy", pdaScanCageDataModelList.get(0).getCreateBy());
            data.put("createTime", pdaScanCageDataModelList.get(0).getCreatedTime());
            data.put("gatherType",pdaScanCageDataModelList.get(0).getGatherType());
            data.put("gatherNo", pdaScanCageDataModelList.get(0).getGatherNo());
            data.put("dispsiteId", pdaScanCageDataModelList.get(0).getDispsiteId());
            data.put("uploadTime", DateUtil.getDateTime(new Date()));

            for (PdaScanCageDataModel model : pdaScanCageDataModelList) {
                JSONObject ewbsInfo = new JSONObject();
                ewbsInfo.put("ewbsListNo",model.getEwbsListNo());
                ewbsInfo.put("hewbNo", model.getHewbNo());
                ewbsCodes.put(ewbsInfo);
            }
            data.put("setcageInfos", ewbsCodes);

            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "SET_CAGE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingCageData"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "SET_CAGE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsona = new JSONObject(result);
                    if (jsona.getBoolean("status")) {
                        // The stored cage count, number and time are cleared only after the server
                        // accepts the upload. On failure they stay, so the same cage can be sent
                        // again.
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_num","");
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_no","");
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_time","");
                        // All rows are marked in one transaction, so either every cage row is
                        // updated or none is.
                        PDAApplication.database.beginTransaction();
                        for (PdaScanCageDataModel model : pdaScanCageDataModelList) {
                            PdaScanCageDataDB.updateRtType(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsona.getString("errMessage"));
                    } else {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsona.getString("errMessage"));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterRtUnloadingActivity.UploadingCageData"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "解笼上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }
    /**
     * 上传Tray信息
     */
    private synchronized void UploadingTrayData(final List<PdaScanTrayDataModel> pdaScanTrayDataModelList)
    {
        // The parameter hides the field with the same name, so every use in this method refers to
        // the parameter.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();

             JSONArray tray_infos = new JSONArray();
               // This loop runs exactly once (i = 1), so trayinfos always holds a single tray
               // built from the whole list.
               for (int i = 1; i < 2; i++) {
                   JSONObject tray_info_obj = new JSONObject();
                   // Tray-level fields are taken from the first element, so the list must be
                   // non-empty; otherwise the catch reports a parameter error.
                   tray_info_obj.put("createdTime",pdaScanTrayDataModelList.get(0).getCreatedTime() );
                   tray_info_obj.put("createBy",pdaScanTrayDataModelList.get(0).getCreateBy());
                   tray_info_obj.put("trayNo",pdaScanTrayDataModelList.get(0).getTrayNo());
                   tray_info_obj.put("upload_Time", DateUtil.getDateTime(new Date()));
                   // hewbPcs is the number of scanned items in the list. For example, 12 models
                   // give 12.
                   tray_info_obj.put("hewbPcs",pdaScanTrayDataModelList.size());
                   tray_info_obj.put("siteId",PrefTool.getString(this,"siteId",""));
                   tray_info_obj.put("userId", pdaScanTrayDataModelList.get(0).getUserId());

                   JSONArray hewb_info_obj = new JSONArray();
                   for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModelList) {
                       JSONObject obj = new JSONObject();
                       obj.put("hewb", pdaScanTrayDataModel.getHewb());
                       obj.put("hewbWeight", pdaScanTrayDataModel.getHewbWeight());
                       obj.put("first_Center_Dispatch_SiteId", pdaScanTrayDataModel.getFirstCenterDispatchSiteId());
                       obj.put("ewbsListNo", pdaScanTrayDataModel.getEwbsListNo());
                       obj.put("scanTime", pdaScanTrayDataModel.getScanTime());
                       obj.put("changeStatus", pdaScanTrayDataModel.getChangeStatus());
                       obj.put("cargoNo", pdaScanTrayDataModel.getStorehouseAreaNo());
                       hewb_info_obj.put(obj);
                   }
                   JSONArray membersList = new JSONArray();
                   // Only employees marked as chosen and with a non-empty user id found in
                   // PdaEmployeeDB are sent as members.
                   for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                       if (employee.getChoose()) {
                           if (!"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(employee.getEmployeeNo()))) {
                               membersList.put(PdaEmployeeDB.selectUserIDByEmployeeNo(employee.getEmployeeNo()));
                           }
                       }
                   }
                   tray_info_obj.put("membersList",membersList);
                   tray_info_obj.put("hewbinfos", hewb_info_obj);
                   tray_infos.put(tray_info_obj);
               }
            data.put("trayinfos", tray_infos);
            data.put("mainTrayNo", pdaScanTrayDataModelList.get(0).getMainTrayNo());
            data.put("pdaSn", PrefTool.getString(CenterRtUnloadingActivity.this, "manufacturer", ""));
            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "NEW_ABNORMITY_UPLOAD");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingTrayData"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "NEW_ABNORMITY_UPLOAD参数异常,请联系管理员");
            return;
        }
        // Rows are marked with updateRtTypeTwo before the request is sent, so they count as
        // uploaded while the request is in flight. Every path other than a success response
        // (network failure, a false status, a parse error) reverts them with updateRtTypeOne. A
        // success response applies updateRtTypeTwo again.
        PDAApplication.database.beginTransaction();
        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
            PdaScanTrayDataDB.updateRtTypeTwo(model);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // A network failure only reverts the rows and shows no message to the user.
                PDAApplication.database.beginTransaction();
                for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                    PdaScanTrayDataDB.updateRtTypeOne(model);
                }
                PDAApplication.database.setTransactionSuccessful();
                PDAApplication.database.endTransaction();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsona = new JSONObject(result);
                    if (jsona.getBoolean("status")) {

                        PDAApplication.database.beginTransaction();
                        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                            PdaScanTrayDataDB.updateRtTypeTwo(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();

                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托成功");
                    } else {
                        MyDialog.showDialogDiyMessage("后台上传" + jsona.optString("errMessage") + "，请联系总部IT", "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);

                        PDAApplication.database.beginTransaction();
                        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                            PdaScanTrayDataDB.updateRtTypeOne(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.UploadingTrayData"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);

                    PDAApplication.database.beginTransaction();
                    for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                        PdaScanTrayDataDB.updateRtTypeOne(model);
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();
                }
            }
        });
    }

}
