package com.example.zto.zto56pdaunity.contre.activity.business;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时装车
 */
public class RealTimeLoadingActivity extends BaseActivity {

    private String cageNum, sameEwbListSite, nextSiteCode, cageScanTime, routeSiteId, storehouseAreaName;
    private JSONArray transitCageBillNum;

    private CarOperationModel newModel;
    List<String> transitionList;
    private String operationBillNum;

    /**
     * 更改状态的单号入库
     * @param hewbNo 运单号
     * @param changeStatus 更改的状态
     */
    private void creationDialogChangeModel(String hewbNo, String changeStatus){
        DialogChangeStatusModel dialogChangeStatusModel=new DialogChangeStatusModel();
        dialogChangeStatusModel.setHewbNo(hewbNo);
        dialogChangeStatusModel.setSiteId(PrefTool.getString(this, "siteId",""));
        dialogChangeStatusModel.setUnloadBy(PrefTool.getString(this, "user_id",""));
        dialogChangeStatusModel.setPdaSn(PrefTool.getString(this, "manufacturer",""));
        dialogChangeStatusModel.setCreatedTime(DateUtil.getDateTime(new Date()));
        dialogChangeStatusModel.setChangeStatus(changeStatus);
        dialogChangeStatusModel.setSucUpload("1");
        dialogChangeStatusModel.setOperationStatus("2");
        dialogChangeStatusModel.setUploadStatus("0");
        if ("".equals(PdaChangeStatusDataDB.selectHewbNo(hewbNo))){
            PdaChangeStatusDataDB.insertData(dialogChangeStatusModel);
        }else{
            //10秒内重复的记录不再更新
            if (DateUtil.getTimeDifferenceMillis(PdaChangeStatusDataDB.selectHewbNo(hewbNo),dialogChangeStatusModel.getCreatedTime())<10000){
                return;
            }else{
                PdaChangeStatusDataDB.updateDataAll(dialogChangeStatusModel);
            }
        }
    }

    /**
     * 弹窗中数据填充
     * @param carOperationModel 运单装车模型数据
     * @param jsonArray 运单号数据
     * @param billNem 单号
     * @throws JSONException 解析运单号数据失败
     */
    private void addDialogData(CarOperationModel carOperationModel,JSONArray jsonArray,String billNem)throws JSONException{
        transitionList =new ArrayList<>();
        for (int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            carOperationModel.setHewbNo(jsonObject.optString("hewbNo"));
            transitionList.add(jsonObject.optString("hewbNo"));
        }
        this.operationBillNum =billNem;
        this.newModel = carOperationModel;
    }

    /**
     * 装车加入数据库
     * @param carOperationModel 运单装车模型数据
     * @param jsonArray 运单号数据
     * @param billNem 单号
     */
    private void insertDataAndUploadBillNem(CarOperationModel carOperationModel, JSONArray jsonArray, String billNem, boolean isWayExpress)throws JSONException{
        PDAApplication.database.beginTransaction();
        for (int i = 0; i<jsonArray.length(); i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            carOperationModel.setHewbNo(jsonObject.optString("hewbNo"));
            CarOperationDB.insertData(carOperationModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        if ((carOperationModel.getBatchAllScan().intValue()==0) && !isWayExpress) {
            addDialogData(carOperationModel, jsonArray, billNem);
            postEwbBatchHint(billNem, isWayExpress);
        }else {
            uploadLoadingData(billNem, "", isWayExpress);
        }
    }

    /**
     * 查询笼号
     *
     * @param cageNum 笼号
     */
    private void queryCage(final String cageNum) {
        Map<String, String> params = new HashMap<>();
        try {
            //原始报文参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gathertype", 1);
            jsonObject.put("gatherno", cageNum);

            String temp = jsonObject.toString() + Common.ztoKey;

            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(temp.getBytes())).trim());
            params.put("service_code", "QUERY_CAGE");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.queryCage" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_CAGE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("status") || ("该笼号没有数据".equals(jsonObject.optString("errMessage")))) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray == null) {
                            RealTimeLoadingActivity.this.cageNum = cageNum;
                            cageScanTime = DateUtil.getDateTime(new Date());
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "笼号扫描完成，请开始扫描子单进行集笼操作！");
                        }else {
                            //已经查询到数据
                            JSONObject jsonObject1=jsonArray.getJSONObject(0);
                            if (PrefTool.getString(RealTimeLoadingActivity.this,"siteId", "").equals(jsonObject1.opt("dispcentersiteid"))
                                    || (PrefTool.getString(RealTimeLoadingActivity.this,"siteId", "").equals(jsonObject1.optString("sendcentersiteid")))){
                                //表示此笼号已经被使用
                                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage("该笼号已经被使用", "我知道了", RealTimeLoadingActivity.this, 0);
                            } else {
                                if ("".equals(sameEwbListSite)){
                                    if ((!"".equals(jsonObject1.optString("dispcentersiteid")))&&
                                            (!nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(jsonObject1.optString("dispcentersiteid"))))){
                                        routeSiteId=jsonObject1.optString("dispcentersiteid");
                                        transitCageBillNum=jsonArray;
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车","确定","取消",RealTimeLoadingActivity.this,5);
                                    }else {
                                        for (int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                            disposeBillNum(jsonObject2.optString("hewbno"),false);
                                        }
                                    }
                                }else {
                                    if ((!"".equals(jsonObject1.optString("dispcentersiteid")))&&
                                            (!storehouseAreaName.contains(PdaSiteDB.selectSiteCodeBySiteID(jsonObject1.optString("dispcentersiteid"))))){
                                        routeSiteId=jsonObject1.optString("dispcentersiteid");
                                        transitCageBillNum=jsonArray;
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车","确定","取消",RealTimeLoadingActivity.this,5);
                                    }else {
                                        for (int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                            disposeBillNum(jsonObject2.optString("hewbno"),false);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", RealTimeLoadingActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.queryCage" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "笼号查询解析异常" + e);
                }
            }
        });
    }

}
