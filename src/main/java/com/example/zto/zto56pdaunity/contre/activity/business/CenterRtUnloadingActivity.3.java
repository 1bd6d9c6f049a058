package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterRtUnloadingAdpater;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MyLinearLayoutManager;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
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
import org.json.JSONException;
import org.json.JSONObject;

public class CenterRtUnloadingActivity extends BaseActivity{

    RecyclerView rvUnloadingScanInfo;
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;

    private List<CarOperationModel> carOperationModels = new ArrayList<>();// 扫描集合
    private List<CarOperationModel> carOperationModelsCopy = new ArrayList<>();// 车次数据缓存
    private List<String> stringList = new ArrayList<>();// 参加卸车业务的任务单

    private List<String> postReportTrayLists;// 滚动笼或托盘集合
    private List<PdaScanCageDataModel> pdaScanCageDataModelListBtn = new ArrayList<>();// 笼号封笼

    private String cageNum; // 回写笼号

    private boolean isReceipt = false;// 回单模式
    private boolean noPaper = false;// 无纸化 模式

    // 混合流向数据
    private String mixedSiteIsOkSiteId;
    private JSONObject mixedSiteIsOkDate;
    private CarOperationModel mixedSiteIsOkModel;
    private String mixedSiteIsOkBillNum;
    private String mixedSiteIsOkStorehouseAreaId;
    private String mixedSiteIsOkStorehouseAreaNo;
    private String mixedSiteIsOkChangeStatus;
    private String mixedSiteIsOkNewSendSiteId;
    private String mixedSiteIsOkChange;

    private PdaRealTimeCarOperationModel siteAreaModel;// 获取托盘信息

    private int receiptDifferenceNum;

    private boolean isProject = false;

    private void handleData(final JSONArray jsonArray) {
        // 展示数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    carOperationModelsCopy.clear();
                    // 先获取总的调度任务
                    for (String s : BusinessArrayList.rtEwbsListNos) {
                        carOperationModelsCopy.addAll(
                                CarOperationDB.selectCarOperationInfoForNextSite(1, s)
                        );
                    }


                    List<CarOperationModel> nextSiteCarOperationModelList = new ArrayList<>();

                    nextSiteCarOperationModelList.addAll(carOperationModelsCopy);

                    ArrayList<CarOperationModel> carOperationModels = removeEwbNo(nextSiteCarOperationModelList);
                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModels);

                    // 组装更新的运单数据
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        JSONObject jsonOb = (JSONObject) jsonArray.opt(i);
                        // 总任务单号
                        String ewbsListNo = jsonOb.optString("ewbsListNo");
                        JSONArray jsonArrayLevel2 = jsonOb.optJSONArray("info");

                        for (int j = jsonArrayLevel2.length() - 1; j >= 0; j--) {
                            // 为 true 时表示缓存中没有该运单，需要新增
                            boolean reUploadTypeBool;
                            JSONObject jsonOb1 = (JSONObject) jsonArrayLevel2.get(j);

                            // 如果不在更新的集合里 ，就添加到新的集合
                            reUploadTypeBool = true;
                            for (int k = 0; k < carOperationModelsCopy.size(); k++) {
                                if (carOperationModelsCopy.get(k).getEwbNo().equals(
                                        jsonOb1.optString("ewbNo"))) {
                                    carOperationModelsCopy.get(k).setCalcWeight(
                                            jsonOb1.optString("totalScanWeight"));
                                    carOperationModelsCopy.get(k).setServicesType(
                                            Common.pdaServiceType.get(jsonOb1.optString("serviceType")));
                                    carOperationModelsCopy.get(k).setPiece(jsonOb1.optInt("piece"));
                                    carOperationModelsCopy.get(k).setOutPiece(
                                            carOperationModelsCopy.get(k).getOutPiece() +
                                                    jsonOb1.optInt("totalScanPiece"));

                                    carOperationModelsCopy.get(k).setCalcWeight(
                                            jsonOb1.optString("totalScanWeight"));
                                    carOperationModelsCopy.get(k).setOutWeight(
                                            jsonOb1.optString("totalScanActWeight"));
                                    carOperationModelsCopy.get(k).setOutVol(
                                            jsonOb1.optString("totalScanVol"));

                                    carOperationModelsCopy.get(k).setDispatchSiteCode(jsonOb1.optString("dispSiteCode"));
                                    carOperationModelsCopy.get(k).setDisCenterSiteCode(jsonOb1.optString("dispCenterSiteCode"));

                                    carOperationModelsCopy.get(k).setNextOperateSite(jsonOb1.optString("routeSite"));

                                    carOperationModelsCopy.get(k).setReturnFlag(jsonOb1.optInt("backFlag"));

                                    jsonArrayLevel2.remove(j);
                                    // 中断
                                    reUploadTypeBool = false;
                                    break;
                                }
                            }

                            // 如果加载结束还是 ture ，那么久新增一个数据
                            if (reUploadTypeBool){
                                CarOperationModel carOperationModel1 = new CarOperationModel();
                                carOperationModel1.setEwbsListNo(ewbsListNo);
                                carOperationModel1.setEwbNo(jsonOb1.optString("ewbNo"));
                                carOperationModel1.setServicesType(
                                        Common.pdaServiceType.get(jsonOb1.optString("serviceType")));
                                carOperationModel1.setPiece(jsonOb1.optInt("piece"));
                                carOperationModel1.setOutPiece(0);
                                carOperationModel1.setOutPiece(
                                        carOperationModel1.getOutPiece() + jsonOb1.optInt("totalScanPiece"));

                                carOperationModel1.setOutStockPiece(0);


                                carOperationModel1.setCalcWeight(jsonOb1.optString("totalScanWeight"));
                                carOperationModel1.setOutWeight(
                                        jsonOb1.optString("totalScanActWeight"));
                                carOperationModel1.setOutVol(jsonOb1.optString("totalScanVol"));

                                carOperationModel1.setDispatchSiteCode(jsonOb1.optString("dispSiteCode"));
                                carOperationModel1.setDisCenterSiteCode(jsonOb1.optString("dispCenterSiteCode"));

                                carOperationModel1.setNextOperateSite(jsonOb1.optString("routeSite"));
                                carOperationModel1.setReturnFlag(jsonOb1.optInt("backFlag"));

                                carOperationModel1.setRetainedGoods(0);
                                carOperationModelsCopy.add(carOperationModel1);
                                jsonArrayLevel2.remove(j);
                            }
                        }
                    }

                    // 滤出回单数据
                    CopyOnWriteArrayList<CarOperationModel> carOperationModelsCopy1 = new CopyOnWriteArrayList<>();
                    carOperationModelsCopy1.clear();
                    carOperationModelsCopy1.addAll(carOperationModelsCopy);

                    // 回单模式
                    if (isReceipt) {
                        for (CarOperationModel carOperationModel : carOperationModelsCopy1) {
                            if (carOperationModel.getReturnFlag() == null){
                                carOperationModel.setReturnFlag(1);
                            }
                            if (carOperationModel.getReturnFlag() == 0) {
                                carOperationModelsCopy1.remove(carOperationModel);
                            }
                        }
                    }

                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModelsCopy1);

                    // 完成装车的集合
                    List<CarOperationModel> carOperationModelListIsOk = new ArrayList<>();
                    // 留货集合
                    List<CarOperationModel> carOperationModelListKeep = new ArrayList<>();
                    // 未完成集合
                    List<CarOperationModel> carOperationModelListNoOut = new ArrayList<>();
                    // 超发集合
                    List<CarOperationModel> carOperationModelListOver = new ArrayList<>();
                    // 缺发集合
                    List<CarOperationModel> carOperationModelListShort = new ArrayList<>();

                    // model刷数据计算用
                    CarOperationModel carOperationModelCompute;
                    // 回单扫描运单数
                    int receiptScanNum = 0;
                    // 已扫描运单数
                    int outNum = 0;
                    // 已扫描件数
                    int outPieceNum = 0;
                    // 回单运单数
                    int receiptNum = 0;

                    receiptDifferenceNum = 0;

                    for (int j = 0; j < carOperationModelsCopy.size(); j++) {
                        carOperationModelCompute = carOperationModelsCopy.get(j);
                        // 回单运单数
                        if (carOperationModelCompute.getReturnFlag() == 1){

                            // 回单运单数（已有库存件数）
                            if (carOperationModelCompute.getOutStockPiece() > 0) {
                                receiptNum = receiptNum + 1;
                                receiptDifferenceNum += carOperationModelCompute.getOutPiece()
                                        - carOperationModelCompute.getOutStockPiece();
                            }


                            // 回单扫描运单数
                            if (carOperationModelCompute.getOutPiece() > 0){
                                receiptScanNum = receiptScanNum + 1;
                            }

                        }

                        // 已扫描运单数
                        // 已扫描件数
                        if (carOperationModelCompute.getOutPiece() != 0) {
                            outNum = outNum + 1;
                            outPieceNum = outPieceNum + carOperationModelCompute.getOutPiece();

                            int disDiff = carOperationModelCompute.getOutPiece() -
                                    carOperationModelCompute.getOutStockPiece();
                            if (disDiff == 0) {
                                if (carOperationModelCompute.getRetainedGoods() == 0) {
                                    // 完成发车的集合
                                    carOperationModelListIsOk.add(carOperationModelCompute);
                                } else {
                                    // 留货集合
                                    carOperationModelListKeep.add(carOperationModelCompute);
                                }
                            }
                            if (disDiff > 0) {
                                carOperationModelListOver.add(carOperationModelCompute);
                            }
                            if (disDiff < 0) {
                                // 欠货集合
                                carOperationModelListShort.add(carOperationModelCompute);
                            }
                        } else {
                            carOperationModelListNoOut.add(carOperationModelCompute);
                        }
                    }

                    // 发送基础数据
                    Message newMessage = new Message();
                    newMessage.what = 1;
                    newMessage.obj = "{" +
                            "'receiptScanNum':" + receiptScanNum +
                            ",'receiptNum':" + receiptNum +
                            ",'outNum':" + outNum +
                            ",'outPieceNum':" + outPieceNum +
                            "}";
                    dataHandler.sendMessage(newMessage);

                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModelListIsOk);
                    carOperationModelsCopy.addAll(carOperationModelListKeep);
                    carOperationModelsCopy.addAll(carOperationModelListOver);
                    carOperationModelsCopy.addAll(carOperationModelListNoOut);
                    carOperationModelsCopy.addAll(carOperationModelListShort);

                    // 中心卸车扫描 无纸化模式
                    if (noPaper){
                        List<CarOperationModel> carOperationModels1 = new ArrayList<>();
                        List<CarOperationModel> carOperationModels2 = new ArrayList<>();
                        for (CarOperationModel carOperationModel : carOperationModelsCopy) {
                            if ((carOperationModel.getPiece() - carOperationModel.getOutPiece()) > 0){
                                carOperationModels1.add(carOperationModel);
                            }else{
                                carOperationModels2.add(carOperationModel);
                            }
                        }
                        carOperationModelsCopy.clear();
                        carOperationModelsCopy.addAll(carOperationModels2);
                        carOperationModelsCopy.addAll(carOperationModels1);
                    }

                    dataHandler.sendEmptyMessage(2);

                    updateWeightAndVol();

                    dataHandler.sendEmptyMessage(4);

                } catch (Exception e) {
                    Message newMessage = new Message();
                    newMessage.what = 5;
                    newMessage.obj = e.toString();
                    dataHandler.sendMessage(newMessage);
                }
            }
        }).start();

    }

    private void initAdapter() {
        if (noPaper){
            centerRtUnloadingAdpater = new CenterRtUnloadingAdpater(
                    R.layout.unloading_scan_recycle_item, carOperationModels,1);
        }else {
            centerRtUnloadingAdpater = new CenterRtUnloadingAdpater(R.layout.unloading_scan_recycle_item,
                    carOperationModels);
        }
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        rvUnloadingScanInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnloadingScanInfo.setAdapter(centerRtUnloadingAdpater);
        centerRtUnloadingAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 弹出框回调，按类型执行对应操作
     */
    @Override
    public void dialogOnclick(int type) {
        if (type == 1) {
            UploadingCageData(pdaScanCageDataModelListBtn);
        }

        if (type == 2) {
            if (PrefTool.getString(this, "siteName", "").contains("集配站") ||
                    postReportTrayLists.size() == 0 || isProject) {
                finish();
                return;
            }
            postReportTrayDate();
        }

        if (type == 3) {
            selectCage(cageNum);
        }

        if (type == 4) {
            for (String s : stringList) {
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(s, 1);
            }
            finish();
        }

        if (type == 6){
            traySuccess(siteAreaModel.getTraySiteId(),
                    siteAreaModel.getTraySiteAreaId(),
                    siteAreaModel.getStorehouseAreaNo(),
                    siteAreaModel.getSpecialCargoNo(),
                    siteAreaModel.getChangeStatus(),
                    siteAreaModel.getNewSendSiteId(),
                    siteAreaModel.getChange(),
                    siteAreaModel.getTaskNumber(),
                    siteAreaModel.getEwbsListNo());
            siteAreaModel = null;
        }

        if (type == 7) {
            finish();
        }


        if (type == 8) {
            try {
                // 搜索子单调用方法
                uploadBillAndSon(mixedSiteIsOkDate,
                        mixedSiteIsOkModel,
                        mixedSiteIsOkBillNum,
                        mixedSiteIsOkSiteId,
                        mixedSiteIsOkStorehouseAreaId,
                        mixedSiteIsOkStorehouseAreaNo,
                        mixedSiteIsOkChangeStatus,
                        mixedSiteIsOkNewSendSiteId,
                        mixedSiteIsOkChange);

                // 数据释放
                mixedSiteIsOkDate = null;
                mixedSiteIsOkModel = null;

                mixedSiteIsOkBillNum = null;
                mixedSiteIsOkSiteId = null;
                mixedSiteIsOkStorehouseAreaId = null;
                mixedSiteIsOkStorehouseAreaNo = null;
                mixedSiteIsOkChangeStatus = null;
                mixedSiteIsOkNewSendSiteId = null;
                mixedSiteIsOkChange = null;

            }catch (JSONException e){
                Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + e.toString());
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "查询子单失败异常" + e);
            }
        }

        if (type == 11) {
            finish();
        }

        super.dialogOnclick(type);
    }


    /**
     * 上报改单数据
     */
    private void uploadChangeDate(final DialogChangeStatusModel dialogChangeStatusModel){
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewbNo",dialogChangeStatusModel.getHewbNo());
            jsonObject.put("siteId",dialogChangeStatusModel.getSiteId());
            jsonObject.put("pdaSn",dialogChangeStatusModel.getPdaSn());
            jsonObject.put("unloadBy",dialogChangeStatusModel.getUnloadBy());
            jsonObject.put("sucUpload",dialogChangeStatusModel.getSucUpload());
            if (dialogChangeStatusModel.getChangeStatus().equals("2")) {
                jsonObject.put("isInterceptReturn",1);
            }else{
                jsonObject.put("isInterceptReturn",0);
            }
            jsonObject.put("operationStatus",dialogChangeStatusModel.getOperationStatus());
            jsonObject.put("createdTime",dialogChangeStatusModel.getCreatedTime());

            // 参与签名的原始数据
            String data = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            // MD5 后 Base64 得到签名
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "NEW_SURE_UNLOAD_INFO");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.uploadChangeDate" +
                    e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,
                    "NEW_SURE_UNLOAD_INFO 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报改单数据网络异常");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            PdaChangeStatusDataDB.updateData(dialogChangeStatusModel.getHewbNo(), 1, "0");
                            JSONObject responseObject = new JSONObject(result);
                            if (!responseObject.getBoolean("status")){
                                MyDialog.showDialogDiyMessage("上报改单"+responseObject.optString("errMessage")+"，请联系总部IT","我知道了",
                                        CenterRtUnloadingActivity.this,0);
                            }
                        } catch (Exception e) {
                            Log.e("CenterRtUnloadingActivity.uploadChangeDate" +
                                    e.toString());
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报改单数据请求解析异常");
                        }

                    }
                });

    }
}
