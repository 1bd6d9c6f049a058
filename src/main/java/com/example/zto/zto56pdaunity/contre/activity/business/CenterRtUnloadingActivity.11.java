package com.example.zto.zto56pdaunity.contre.activity.business;
import android.os.Message;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.apitools.CheckHelpWorkUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中转卸车
 */

public class CenterRtUnloadingActivity extends BaseActivity {


    /**
     * 存储扫描出来的订单
     */
    private List<CarOperationModel> carOperationModels = new ArrayList<>();
    /**
     * 存储扫描出来的数据
     */
    private List<CarOperationModel> carOperationModelsCopy = new ArrayList<>();

    /**
     * 中转站点名称
     */
    private String priorSiteName;
    /**
     * 中转站点编号
     */
    private String priorSiteId;
    /**
     * 卸货站点名称
     */
    TextView tvUnloadSiteName;
    /**
     * Only index 0 is read in this class, as the list number.
     */
    private List<String> stringList = new ArrayList<>();
    private boolean isReceipt = false;

    private boolean noPaper = false;
    private String mixedSite;
    /**
     * 出现混扫时暂存的数据，等待确认强扫
     */
    private JSONObject mixedSiteIsOkDate;
    /**
     * These fields stage a scan that waits for forced-scan confirmation. They are filled together
     * and read only after dialog 8.
     */
    private CarOperationModel mixedSiteIsOkModel;
    private String mixedSiteIsOkBillNum;
    private String mixedSiteIsOkSiteId;
    private String mixedSiteIsOkStorehouseAreaId;
    private String mixedSiteIsOkStorehouseAreaNo;
    private String mixedSiteIsOkChangeStatus;
    private String mixedSiteIsOkNewSendSiteId;
    private String mixedSiteIsOkChange;
    private boolean isProject = false;  //是否是工程件

    /**
     * 上传协助任务，需要时弹框确认是否协助
     */
    private void postHelpWork(final String hewb, final String ewbsListNo) {
        // First posts status 0. Only a true result opens the dialog. The first button then posts
        // status 2 and the second posts status 1. Each post reads the scan time again, and a
        // failed post only shows a toast.
        CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 0, 1,
                DateUtil.getDateTime(new Date()),
                CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                    @Override
                    public void isFlag(boolean result, String message) {
                        if (result) {
                            MyDialog.showDialogDiyTwoMessageHelpWork(hewb, message, "\u672a\u534f\u52a9", "\u786e\u8ba4", CenterRtUnloadingActivity.this, v -> {
                                //未协助
                                try {
                                    CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 2, 1,
                                            DateUtil.getDateTime(new Date()),
                                            CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                                            ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                                @Override
                                                public void isFlag(boolean result, String message) {
                                                    if (!result) {
                                                        ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, message);
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }, v -> {
                                //此处是协助确认
                                try {
                                    CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 1, 1,
                                            DateUtil.getDateTime(new Date()),
                                            CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                                            ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                                @Override
                                                public void isFlag(boolean result, String message) {
                                                    if (!result) {
                                                        ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, message);
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 更新重量和体积
     */
    private void updateWeightAndVol() {
        double calcWeight = 0.0;
        double weight = 0.0;
        double vol = 0.0;
        // Totals come from carOperationModelsCopy, not carOperationModels, and skip models whose
        // outPiece is 0. Each counted string must parse as a double.
        for (CarOperationModel co : carOperationModelsCopy) {
            if (co.getOutPiece() != 0) {
                calcWeight = calcWeight + Double.valueOf(co.getCalcWeight());
                vol = vol + Double.valueOf(co.getOutVol());
                weight = weight + Double.valueOf(co.getOutWeight());
            }
        }
        Message msg = new Message();
        msg.what = 3;
        // The handler receives a JSON-like text with single quotes under what = 3. For example,
        // two unloaded models with calcWeight "1.5" and "2" give 'calcWeight':3.5.
        msg.obj = "{'calcWeight':" + calcWeight + "," + "'weight':" + weight + "," + "'vol':" + vol + "}";
        dataHandler.sendMessage(msg);
    }

    /**
     * 包裹中转卸车上传
     *
     * @param billNum
     * @param siteId
     * @param storehouseAreaId
     * @param storehouseAreaNo
     * @param changeStatus
     * @param newSendSiteId
     * @param change
     */
    private synchronized void QueryBillInfoBySonNum(final String billNum, final String siteId, final String storehouseAreaId, final String storehouseAreaNo, final String changeStatus,
                                       final String newSendSiteId, final String change, final String ewbNos) {
        JSONObject jsonObject;
        Map<String, String> valueMap = new HashMap<>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("hewbNo", billNum);
            jsonObject.put("groupBy", PrefTool.getString(CenterRtUnloadingActivity.this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            //sign= ”param值“ + ztoKey 用MD5加密，然后把得到的 byte字符转换成字符串 （MD5加密）
            String sign = jsonObject.toString() + Common.ztoKey;
            valueMap.put("param", jsonObject.toString());
            //先经过MD5，再经过Base64编码，得到签名
            valueMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            // Project parcels use a different service code; the request fields stay the same.
            if (isProject) {
                valueMap.put("service_code", "QUERY_NEW_HEWBNO_BY_CUSTOMER");
            } else {
                valueMap.put("service_code", "QUERY_NEW_EWB_BYHEWBNO");
            }
        } catch (Exception error) {
            Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + error.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            // If the request cannot be built, no request is sent.
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO\u53c2\u6570\u5f02\u5e38,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            return;
        }
        //上传后台查询
        OkhttpUtil.getInstance().doPostForFormZto(
                CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, valueMap, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception error) {
                        // A network failure leaves no state behind, so the sub-bill must be
                        // scanned again.
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u4e3b\u5355\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u626b\u63cf\u5b50\u5355");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                //取返回的date数组中的第一个对象
                                JSONArray jsonArray = jsonObject.optJSONArray("date");
                                // A missing date array or an empty one throws a
                                // NullPointerException that lands in the catch below. Only the
                                // first element is used.
                                JSONObject dateObject = jsonArray.optJSONObject(0);
                                // A non-empty message means the bill cannot be processed. A dialog
                                // is shown and nothing is stored.
                                if (!dateObject.optString("message").equals("")) {
                                    MyDialog.showDialogDiyMessage("\u672a\u5f55\u5355\n\u8bf7\u653e\u7f6e\u5f02\u5e38\u8d27\u533a", "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);
                                    return;
                                }
                                //判断扫描的子单是否已经在list里面存在了，也就是判断它是否已经被扫描了
                                String ewbsListNo = "";
                                for (CarOperationModel carOperationModel : carOperationModels) {
                                    if (carOperationModel.getEwbNo().equals(billNum)) {
                                        ewbsListNo = carOperationModel.getEwbsListNo();
                                        break;
                                    }
                                }
                                //已存在，直接执行UploadingData
                                if (!ewbsListNo.equals("") && CarOperationDB.selectIsHave(billNum, 1, stringList.get(0))) {
                                    UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change,
                                            CarOperationDB.selectCalcWeight(billNum, 1, stringList.get(0)),
                                            PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(billNum, 1, stringList.get(0))), "");
                                    return;
                                }
                                //判断当前扫描网点（待中转网点）是否为派送部，如果是，则只入本部的单号
                                if (tvUnloadSiteName.getText().toString().trim().contains("\u6d3e\u9001\u90e8") &&
                                        !tvUnloadSiteName.getText().toString().trim().equals(dateObject.optString("sendSiteName"))) {
                                    MyDialog.showDialogDiyMessage("\u626b\u63cf\u5b50\u5355\u7684\u5bc4\u4ef6\u7f51\u70b9\u975e\u4e0b\u5c5e\u6d3e\u9001\u90e8", "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);
                                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                    return;
                                }
                                if (isProject) {
                                    // In project mode the main bill number is the scanned number
                                    // minus its last 8 characters, so a 20-character sub-bill maps
                                    // to its first 12 characters. A number shorter than 8
                                    // characters throws here and ends in the catch below with the
                                    // failure toast.
                                    String mainBillNum = billNum.substring(0, billNum.length() - 8);
                                    String ewbString = "";
                                    for (CarOperationModel carOperationModel : carOperationModels) {
                                        if (carOperationModel.getEwbNo().equals(mainBillNum)) {
                                            ewbString = carOperationModel.getEwbNo();
                                            break;
                                        }
                                    }
                                    // A project sub-bill whose main bill is already listed skips
                                    // the receipt and mixed-scan checks. Its weight and site are
                                    // looked up with ewbNos rather than the current list number.
                                    if (!ewbString.equals("")) {
                                        UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change,
                                                CarOperationDB.selectCalcWeight(billNum, 1, ewbNos),
                                                PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(billNum, 1, ewbNos)), "");
                                        return;
                                    }
                                }


                                // In receipt mode only bills with a non-zero returnFlag pass.
                                // Otherwise a returnFlag of 1 is rejected only when the unload
                                // site type is a centre and neither the unload site name nor the
                                // logged-in siteName contains the marker text.
                                if (isReceipt) {
                                    //回单判断
                                    if (dateObject.optInt("returnFlag", 0) == 0) {
                                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u56de\u5355\u626b\u63cf\uff0c\u8bf7\u626b\u63cf\u56de\u5355");
                                        return;
                                    }
                                } else {
                                    // The site type id must parse as a long; otherwise the scan
                                    // ends in the catch. The two nested ifs below have no braces
                                    // and form one chain.
                                    if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(tvUnloadSiteName.getText().toString().trim()))))
                                        if (!tvUnloadSiteName.getText().toString().trim().contains("\u96c6\u914d\u7ad9")) {
                                            if (!PrefTool.getString(CenterRtUnloadingActivity.this, "siteName", "").contains("\u96c6\u914d\u7ad9")) {
                                                if (dateObject.optInt("returnFlag", 0) == 1) {
                                                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u5e72\u7ebf\u56de\u5355\u8bf7\u8f6c\u4ea4\u5355\u8bc1\u5ba4\u5904\u7406");
                                                    return;
                                                }
                                            }
                                        }
                                }
                                //carOperationModel放主单
                                CarOperationModel carOperationModel = new CarOperationModel();
                                carOperationModel.setReturnFlag(dateObject.optInt("returnFlag", 0));
                                // Every main bill is tied to the first list number in stringList.
                                carOperationModel.setEwbsListNo(stringList.get(0));
                                carOperationModel.setEwbsListType(2);
                                carOperationModel.setEwbListStatus(0);
                                carOperationModel.setSiteName(priorSiteName);
                                carOperationModel.setSiteCode(priorSiteId);
                                carOperationModel.setNextSiteCode(priorSiteName);
                                carOperationModel.setNextSiteName("");
                                //额定重量
                                carOperationModel.setRatedWeight("0");
                                carOperationModel.setCarNo("");
                                //额定体积
                                carOperationModel.setRatedVol("0");
                                //未出库数量
                                carOperationModel.setOutStockPiece(0);
                                //出库确认时间
                                carOperationModel.setInConfirmTime("");
                                //出库数量
                                carOperationModel.setOutPiece(0);
                                //出库重量
                                carOperationModel.setOutWeight("0");
                                //出库体积
                                carOperationModel.setOutVol("0");
                                carOperationModel.setTraySeveral("");
                                carOperationModel.setListNumber("");
                                // retainedGoods must be numeric. A missing field gives an empty
                                // string, and Integer.valueOf throws, ending the scan in the
                                // catch.
                                carOperationModel.setRetainedGoods(Integer.valueOf(dateObject.optString("retainedGoods")));
                                carOperationModel.setEwbNo(dateObject.optString("ewbNo"));
                                carOperationModel.setCustomerVipFlag(dateObject.optInt("customerVipFlag"));
                                carOperationModel.setDispatchSiteName(dateObject.optString("dispatchSiteName"));
                                carOperationModel.setDispatchSiteCode(dateObject.optString("dispatchSiteCode"));

                                carOperationModel.setSendSiteName(dateObject.optString("sendSiteName"));
                                carOperationModel.setSendSiteCode(dateObject.optString("sendSiteCode"));
                                carOperationModel.setMainWeight(dateObject.optString("mainWeight"));
                                //子单重量
                                carOperationModel.setSonWeight(dateObject.optString("weight"));
                                //主单体积
                                carOperationModel.setMainVol(dateObject.optString("mainVol"));
                                //子单体积
                                carOperationModel.setSonVol(dateObject.optString("vol"));
                                //件数
                                carOperationModel.setPiece(dateObject.optInt("piece"));
                                carOperationModel.setEwbDate(dateObject.optString("ewbDate"));
                                carOperationModel.setDisCenterSiteName(dateObject.optString("disCenterSiteName"));
                                carOperationModel.setDisCenterSiteCode(dateObject.optString("disCenterSiteCode"));
                                carOperationModel.setCalcWeight(dateObject.optString("calcWeight"));
                                carOperationModel.setServicesType(dateObject.optString("servicesType"));
                                carOperationModel.setOperationType(1);
                                carOperationModel.setNextOperateSite(dateObject.optString("nextOperateSite"));
                                carOperationModel.setReturnFlag(dateObject.optInt("returnFlag"));
                                carOperationModel.setHighValue(dateObject.optInt("highValue"));
                                carOperationModel.setServicesTypeId(dateObject.optString("servicesTypeId"));
                                //无纸化时，出库网点与寄件网点不一致需确认强扫
                                if (noPaper && (!"".equals(mixedSite) && !mixedSite.contains(dateObject.optString("sendSiteId"))
                                        || "".equals(mixedSite) && Long.parseLong(PdaSiteDB.selectSiteIDBySiteCode(priorSiteId)) != dateObject.optLong("sendSiteId"))) {
                                    //出现混扫时暂存，确认强扫后使用
                                    mixedSiteIsOkDate = dateObject;
                                    mixedSiteIsOkModel = carOperationModel;
                                    mixedSiteIsOkBillNum = billNum;
                                    mixedSiteIsOkSiteId = siteId;
                                    mixedSiteIsOkStorehouseAreaId = storehouseAreaId;
                                    mixedSiteIsOkStorehouseAreaNo = storehouseAreaNo;
                                    mixedSiteIsOkChangeStatus = changeStatus;
                                    mixedSiteIsOkNewSendSiteId = newSendSiteId;
                                    mixedSiteIsOkChange = change;
                                    // Dialog id 8 identifies this confirmation; the staged fields
                                    // above are its only input.
                                    MyDialog.showDialogDiyTwoMessage("\u51fa\u5e93\u7f51\u70b9\u548c\u8d27\u7269\u5bc4\u4ef6\u7f51\u70b9\u4e0d\u4e00\u81f4\n\u662f\u5426\u9700\u8981\u5f3a\u626b", "\u786e\u5b9a", "\u53d6\u6d88",
                                            CenterRtUnloadingActivity.this, 8);
                                    return;
                                }
                                // The return value of uploadBillAndSon is not used here.
                                uploadBillAndSon(dateObject, carOperationModel, billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change);
                            } else {
                                //查询子单失败
                                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                if (!isProject) {
                                    // For ordinary parcels, an error containing the marker text is
                                    // shown as-is and returns before the dialog check below. Other
                                    // errors get a prefix. A missing errMessage throws and is
                                    // caught below.
                                    if (jsonObject.getString("errMessage").contains("\u5927\u96f6\u62c5\u8d27\u7269")) {
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                                        return;
                                    } else {
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u5b50\u5355\u5931\u8d25" + jsonObject.getString("errMessage"));
                                    }
                                } else {
                                    ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                                }
                                // This repeats the error in a modal dialog on top of the toast
                                // when errMessage contains the marker text.
                                if (jsonObject.getString("errMessage").contains("\u8be5\u8fd0\u5355\u5df2\u7b7e\u6536")) {
                                    MyDialog.showDialogDiyMessage(jsonObject.getString("errMessage"), "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);

                                }
                            }
                        } catch (Exception error) {
                            Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + error.toString());
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u5b50\u5355\u5931\u8d25" + response + "\u5f02\u5e38" + error);
                        }
                    }
                });
    }

    /**
     * 上传主单和子单
     */
    private boolean uploadBillAndSon(JSONObject dateObject, CarOperationModel carOperationModel, String billNum,
                                     String siteId, String storehouseAreaId, String storehouseAreaNo, String changeStatus,
                                     String newSendSiteId, String change) throws JSONException {
        // Writes one row per entry in hewbList. The same model is reused with only hewbNo changed,
        // so the model later kept in carOperationModels carries the last entry's hewbNo. An empty
        // hewbList inserts nothing, but the bill is still listed and uploaded.
        CarOperationModel p = null;
        JSONArray jsonArray = dateObject.optJSONArray("hewbList");
        //在同一事务中写入所有子单
        PDAApplication.database.beginTransaction();
        for (int i = 0; i < jsonArray.length(); i++) {
            carOperationModel.setHewbNo(((JSONObject) jsonArray.get(i)).optString("hewbNo"));
            CarOperationDB.insertDataRtUnload(carOperationModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        //for循环检测，防止多次扫描同一个主单重复添加的
        for (CarOperationModel carOperationModelx : carOperationModels) {
            if (carOperationModelx.getEwbNo().equals(carOperationModel.getEwbNo())) {
                p = carOperationModelx;
                break;
            }
        }
        //如果列表中不存在此主单，则添加，否则不添加
        if (p == null) {
            carOperationModels.add(carOperationModel);
            UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo,
                    changeStatus, newSendSiteId, change, carOperationModel.getCalcWeight(), PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()), "");
            return false;
        } else {
            UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo,
                    changeStatus, newSendSiteId, change, carOperationModel.getCalcWeight(), PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()), "");
            return true;
        }
    }

}
