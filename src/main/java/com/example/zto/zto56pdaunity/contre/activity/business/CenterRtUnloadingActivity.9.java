package com.example.zto.zto56pdaunity.contre.activity.business;

import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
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
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * 卸车
 */

public class CenterRtUnloadingActivity extends BaseActivity {

    TextView tvUnloadSiteName;
    /**
     * Only the latest mismatched scan is kept; each new mismatch replaces it before dialog 6 is
     * answered.
     */
    private PdaRealTimeCarOperationModel siteAreaModel;//保存错托上一次信息
    private String uploadFrameTime;//上一站错误弹窗时长配置
    private List<String> nextSiteIdList = new ArrayList<>();
    private List<String> sites = new ArrayList<>();//分拨
    private String siteMixedList, priorSiteId, noPaperSiteAreaId ;
    private boolean isReceipt = false;
    private boolean isProject = false;

    //查询合托
    private synchronized void queryTray(String taskNumber, String eWBSListNo) {
        //合托路由查询
        Map<String, String> paramsMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewb", taskNumber);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("groupBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));

            // The digest is the exact JSON text plus Common.ztoKey, MD5-hashed, then
            // Base64-encoded and trimmed. "param" must carry the same text that was signed, so
            // change nothing in jsonObject between these two toString calls.
            String data_digest = jsonObject.toString() + Common.ztoKey;
            paramsMap.put("param", jsonObject.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            paramsMap.put("service_code", "QUERY_NEW_NEXTSITE");
        } catch (Exception e) {
            // If the request cannot be built, nothing is sent.
            Log.e("CenterRtUnloadingActivity.queryTray" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_NEW_NEXTSITE 参数异常,请联系管理员");
            return;
        }
        //http 请求
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramsMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                // Nothing is retried; the operator must scan again.
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "查询路由请求失败，请重新扫描单号");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean status = jsonObject.optBoolean("status");
                    if (status) {
                        // A missing "date" object makes the next line throw, which is caught
                        // below.
                        JSONObject dateJson = jsonObject.optJSONObject("date");
                        //验证包裹是否未录单
                        String message = dateJson.optString("message");
                        // An empty message means the package is recorded. Any other message is not
                        // shown; the operator is told to move the goods to the exception area.
                        if (message.equals("")) {
                            // getString throws when routeSite is absent, which ends in the
                            // parse-error toast. The other fields fall back to defaults.
                            String trayRouteTraySiteId = dateJson.getString("routeSite");//下一站
                            String traySiteAreaId = dateJson.optString("storeHouseArea", "");//下一站区code
                            String currentStoreId = dateJson.optString("currentStoreId", "");//当前暂存区
                            String trayStorehouseAreaNo = dateJson.optString("cargoNo", "");//货架号
                            String specialCargoNo = dateJson.optString("specialCargoNo", "");//特殊件货架号
                            // "1" means a changed waybill, "2" an intercepted one; the default is
                            // "0".
                            String changeStatus = dateJson.optString("changeStatus", "0");//是否拦截改单件 1 改单 2 拦截
                            String sendSiteId = dateJson.optString("sendSiteId", "0");//获取的新分拨
                            String change = dateJson.optString("change", "0");//是否整改
                            // noPaperSiteAreaId must not be null, or this throws and lands in the
                            // parse-error toast below. When it is set and differs from the current
                            // store area, the scan is held in siteAreaModel for the confirmation
                            // dialog with id 6 instead of going on to traySuccess.
                            if (!noPaperSiteAreaId.equals("") && !noPaperSiteAreaId.equals(currentStoreId)) {
                                siteAreaModel = new PdaRealTimeCarOperationModel();
                                siteAreaModel.setTraySiteId(trayRouteTraySiteId);
                                siteAreaModel.setTraySiteAreaId(traySiteAreaId);
                                siteAreaModel.setStorehouseAreaNo(trayStorehouseAreaNo);
                                siteAreaModel.setSpecialCargoNo(specialCargoNo);

                                siteAreaModel.setNewSendSiteId(sendSiteId);
                                siteAreaModel.setChangeStatus(changeStatus);
                                siteAreaModel.setChange(change);

                                siteAreaModel.setTaskNumber(taskNumber);
                                siteAreaModel.setEwbsListNo(eWBSListNo);
                                MyDialog.showDialogDiyTwoMessage("当前扫描货物和应去库区不符，请核对", "确定", "取消", CenterRtUnloadingActivity.this, 6);

                            } else {
                                traySuccess(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, specialCargoNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                            }

                        } else {
                            MyDialog.showDialogDiyMessage("未录单\n请放置异常货区", "确定", CenterRtUnloadingActivity.this, 0);
                        }

                    } else {//返回请求时异常
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        String errMessage = jsonObject.optString("errMessage");
                        MyDialog.showDialogDiyMessage(errMessage, "我知道了", CenterRtUnloadingActivity.this, 0);

                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.queryTray" + e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托路由查询解析异常" + e);
                }
            }
        });
    }

    //查询合托 面单号
    private synchronized void queryHewbNoTray(final String hewbNo, final String siteId, final String newSendSiteId) {


        //合托路由查询
        Map<String, String> paramsMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewbNo", hewbNo);

            String data_digest = jsonObject.toString() + Common.ztoKey;
            paramsMap.put("param", jsonObject.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            paramsMap.put("service_code", "QUERY_HEWB_SEND_SCAN_SITE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.queryHewbNoTray" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_HEWB_SEND_SCAN_SITE 参数异常,请联系管理员");
            return;
        }
        //http 请求
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramsMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "查询路由请求失败，请重新扫描单号");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean status = jsonObject.optBoolean("status");
                    if (status) {
                        final String date = jsonObject.optString("date");
                        // An empty "date" skips every check, but the condition log below is still
                        // written.
                        if (!date.equals("")) {
                            // uploadFrameTime must hold valid JSON; centerTime and siteTime fall
                            // back to 5 when absent.
                            JSONObject configTimeJson = new JSONObject(uploadFrameTime);
                            //是集中部
                            if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId))) {
                                if (!nextSiteIdList.contains(date) && (sites.contains(date) || sites.contains(newSendSiteId))) {
                                    MyDialog.showDialogDiyMessageTime("上一站错误", "确定", configTimeJson.optLong("centerTime",5), CenterRtUnloadingActivity.this, 0);
                                }
                                //非集中部
                            } else {
                                // siteMixedList is a String, so these checks are substring tests
                                // rather than list membership. A warning appears only when neither
                                // the route site nor the new sending site is found in
                                // nextSiteIdList or siteMixedList.
                                if (!nextSiteIdList.contains(date) && !nextSiteIdList.contains(newSendSiteId) && !siteMixedList.contains(date) && !siteMixedList.contains(newSendSiteId)) {
                                    MyDialog.showDialogDiyMessageTime("上一站错误", "确定", configTimeJson.optLong("siteTime",5), CenterRtUnloadingActivity.this, 0);
                                }
                            }
                        }

                        Log.d("判断条件,priorSiteId:"+priorSiteId+",网点nextSiteIdList:"+nextSiteIdList.toString()+",分拨sites:"+sites.toString()+",siteId:"+date+",newSendSiteId:"+newSendSiteId+",网点siteMixedList:"+ siteMixedList);

                    } else {//返回请求时异常
                        String errMessage = jsonObject.optString("errMessage");
                        ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, errMessage);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.queryHewbNoTray" + e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托路由查询解析异常" + e);
                }
            }
        });
    }

    /**
     * Decides by the tray's change-status setting and the goods' changeStatus whether to scan,
     * record a change/intercept, or refuse.
     */
    private void traySuccess(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String specialCargoNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {


        //拦截/改单件补录操作
        if (!PrefTool.getString(this, "pda_unloading_change_status", "").equals("")) {
            //改单/拦截补录包裹
            if (!PrefTool.getString(this, "pda_unloading_change_status", "").equals("0")) {
                if (changeStatus.equals("1")) {
                    //改单件
                    basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                    // The scan goes through before the record is made with sucUpload "1" and
                    // before the placement dialog is shown.
                    creationDialogChangeModel(taskNumber, changeStatus, "1");
                    MyDialog.showDialogDiyMessageChangeColor(1, "此货物为改单件\n请放置改单货区", "确定", this, 0);
                    return;
                } else if (changeStatus.equals("2")) {
                    //拦截单件
                    basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                    creationDialogChangeModel(taskNumber, changeStatus, "1");
                    MyDialog.showDialogDiyMessageChangeColor(1, "此货物为拦截件\n请放置改单货区", "确定", this, 0);
                    return;
                } else {
                    //其他情况，直接屏蔽

                    MyDialog.showDialogDiyMessage("上托为改单货物，请先合托才能扫描正常货物", "确定", this, 0);
                    return;
                }

            } else {
                //正常件
                //如果是改单件或者拦截件
                if (changeStatus.equals("1")) {
                    //改单件
                    creationDialogChangeModel(taskNumber, changeStatus, "0");
                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为改单件\n且货区不一致", "确定", this, 0);

                    return;
                } else if (changeStatus.equals("2")) {
                    //拦截单件
                    creationDialogChangeModel(taskNumber, changeStatus, "0");
                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为拦截件\n且货区不一致", "确定", this, 0);

                    return;
                } else {
                    //正常货物
                    extracted(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, specialCargoNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                    return;
                }
            }

        } else {
            //正常卸货流程
            if (changeStatus.equals("1")) {
                //改单件
                basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                creationDialogChangeModel(taskNumber, changeStatus, "1");
                MyDialog.showDialogDiyMessageChangeColor(1, "此货物为改单件\n请放置改单货区", "确定", this, 0);
                return;
            } else if (changeStatus.equals("2")) {
                //拦截单件
                basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                creationDialogChangeModel(taskNumber, changeStatus, "1");
                MyDialog.showDialogDiyMessageChangeColor(1, "此货物为拦截件\n请放置改单货区", "确定", this, 0);
                return;
            } else {
                //正常件
                extracted(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, specialCargoNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                return;
            }
        }
    }

    /**
     * Keeps one change/intercept record per hewbNo for later upload. operationStatus and
     * uploadStatus always start at "0".
     */
    private void creationDialogChangeModel(String hewbNo, String changeStatus, String sucUpload) {
        /**
         * 上传服务器专门弹窗标识数据组成内容
         * siteId : 站点id
         * unloadBy : 扫描员
         * pdaSn : 设备信息
         * createdTime : 时间
         * changeStatus : 修改件的状态 1：改单 2：拦截
         * sucUpload : 是否上传的状态 1：需要上传 0 ::不需要上传
         * operationStatus : 是否转运过 1是 0 否
         */
        DialogChangeStatusModel changeStatusModel = new DialogChangeStatusModel();
        changeStatusModel.setHewbNo(hewbNo);
        changeStatusModel.setSiteId(PrefTool.getString(this, "siteId", ""));
        changeStatusModel.setUnloadBy(PrefTool.getString(this, "user_id", ""));
        changeStatusModel.setPdaSn(PrefTool.getString(this, "manufacturer", ""));
        changeStatusModel.setCreatedTime(DateUtil.getDateTime(new Date()));
        changeStatusModel.setChangeStatus(changeStatus);
        changeStatusModel.setSucUpload(sucUpload);
        changeStatusModel.setOperationStatus("0");
        changeStatusModel.setUploadStatus("0");
        // selectHewbNo yields "" when no record exists for this hewbNo; otherwise its result is
        // read as the earlier creation time. If the new time is under 10000 ms after it, the
        // record is left as is. For example, stored 10:00:00 and now 10:00:08 gives 8000, so it is
        // skipped; at 10:00:12 the record is overwritten. A negative difference is also below
        // 10000 and is skipped.
        if ("".equals(PdaChangeStatusDataDB.selectHewbNo(hewbNo))) {
            PdaChangeStatusDataDB.insertData(changeStatusModel);
        } else {
            if (DateUtil.getTimeDifferenceMillis(PdaChangeStatusDataDB.selectHewbNo(hewbNo), changeStatusModel.getCreatedTime()) < 10000)
                return;
            PdaChangeStatusDataDB.updateDataAll(changeStatusModel);
        }


    }

    /**
     * Checks the goods against the tray's area before scanning. When no tray area is set,
     * basicScan runs unchecked.
     */
    private void extracted(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String specialCargoNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {

        //验证库区，兼容特殊件
        if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
            if (specialCargoNo.equals("")) {
                if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                    // Normal goods match on the first character of the cargo number only, so "A12"
                    // passes on an "A03" tray and "B12" fails. An empty cargo number throws here.
                    if (!trayStorehouseAreaNo.substring(0, 1).equals(PrefTool.getString(this, "pda_unloading_site_area_no", "").substring(0, 1))) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", this, 0);
                        return;
                    }
                }
            } else {//特殊件
                if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                    // Special goods must match the tray's area number exactly.
                    if (!trayStorehouseAreaNo.equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", this, 0);
                        return;
                    }
                }
            }
        }
        basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
    }


    //基础扫描流程
    private void basicScan(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {
        //判断是否从货中心获取数据，或者本地查询
        if (eWBSListNo.equals("")) {
            QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
        } else {
            // A missing local record also falls back to the remote query.
            boolean have = CarOperationDB.selectIsHave(taskNumber, 1, eWBSListNo);
            if (have) {
                // 分拨（非集配站）卸车时，回单件须转交单证室处理
                if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(tvUnloadSiteName.getText().toString().trim()))) && !tvUnloadSiteName.getText().toString().trim().contains("集配站") && !PrefTool.getString(CenterRtUnloadingActivity.this, "siteName", "").contains("集配站")) {
                    if (CarOperationDB.selectIsReturnFlag(taskNumber, 1, eWBSListNo)) {
                        if (!isReceipt) {
                            MySound.getMySound(this).playSound(1);
                            MySound.getMySound(this).Vibrate(500);
                            ToastUtil.showToast(this, "干线回单请转交单证室处理");
                            return;
                        }
                    }
                }

                // When isProject is set, the bill is always fetched remotely, even if a local
                // record exists.
                if(isProject){
                    QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
                }else{
                    String weight = CarOperationDB.selectCalcWeight(taskNumber, 1, eWBSListNo);
                    String disCenterSiteId = PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(taskNumber, 1, eWBSListNo));
                    UploadingData(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, weight, disCenterSiteId, "");
                }
            } else {
                QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
            }
        }

    }

}
