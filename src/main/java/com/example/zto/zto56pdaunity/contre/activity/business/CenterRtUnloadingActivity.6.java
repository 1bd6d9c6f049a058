package com.example.zto.zto56pdaunity.contre.activity.business;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时卸车界面
 * */
public class CenterRtUnloadingActivity extends BaseActivity {

    TextView tvScanTrayNum;
    private String noPaperSiteAreaId;
    private boolean noPaper = false;
    private List<CarOperationModel> carOperationModels = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    private List<PdaScanTrayDataModel> pdaScanTrayDataModelList = new ArrayList<>();

    private boolean isNoTask;
    private String priorSiteName;
    private String stallNo;

    private String unloadRatio;
    private String unloadNumberRatio;
    private String trayPrice;
    private String mainTrayPiece;
    private String intervalTime;
    private String mainTrayWeight;
    private String areaName;
    private String siteMixedList;
    private String uploadFrameTime;
    private String mixedSite;
    private String taskIds;

    /**
     * @param actualTrayCount  一共合托几托
     * @param maxTrayCount     规定最多合托数
     * @param minTrayCount     规定最少合托数
     * @param mergeReward      合托奖励
     * @param actualDuration   实际卸车几时几分对应的小时
     * @param ruleDuration     规定卸车几时几分对应的时长
     */
    private void extracted(Integer actualTrayCount, Integer maxTrayCount,
                           Integer minTrayCount, Double mergeReward,
                           Double actualDuration, Double ruleDuration,
                           Integer cageUnloadingNum) {
        int sumOutPiece = 0, outEwbs = 0;
        int outPieceTrayCount = 0;//根据卸车件数计算合托基数
        int outNumberTrayCount = 0;//根据卸车单数计算合托基数
        //实时卸车
        //计算根据卸车件数计算托盘数
        for (CarOperationModel carOperationModel : carOperationModels) {
            // Records with zero unloaded pieces are left out of both the piece sum and the waybill
            // count.
            if (carOperationModel.getOutPiece() != 0) {
                sumOutPiece += carOperationModel.getOutPiece();
                outEwbs++;
            }
        }
        // Both tray bases round up, so a partial tray counts as a whole one. For example, 25
        // pieces at a ratio of "10" gives 3, and 7 waybills at a ratio of "5" gives 2. A blank or
        // non-numeric ratio throws NumberFormatException. A ratio of "0" makes the division
        // infinite, which casts to Integer.MAX_VALUE, or NaN, which casts to 0, when nothing was
        // unloaded.
        outPieceTrayCount = (int) Math.ceil(Double.valueOf(sumOutPiece).doubleValue() / Double.valueOf(unloadRatio).doubleValue());
        // 计算根据卸车单数计算托盘数
        outNumberTrayCount = (int) Math.ceil(Double.valueOf(outEwbs).doubleValue() / Double.valueOf(unloadNumberRatio).doubleValue());
        Integer referenceFigure = Math.max(outPieceTrayCount, outNumberTrayCount);
        String siteName = priorSiteName;
        if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(siteName)))) {
            if (!siteName.contains("集配站") && !isNoTask) {
                if (Integer.valueOf(tvScanTrayNum.getText().toString().trim()) != 0) {
                    if (!priorSiteName.equals("西宁分拨中心") && !priorSiteName.equals("银川分拨中心") && !priorSiteName.equals("拉萨分拨中心") && !priorSiteName.equals("海南分拨中心")) {
                        Integer.valueOf(tvScanTrayNum.getText().toString().trim()).intValue();
                    }
                }
            }
        }

        // This rewrites the field itself, so any later save of this screen's record stores "0"
        // rather than an empty price. A null price throws here.
        if (trayPrice.equals("")) {
            trayPrice = "0";
        }

        // Hours are converted to whole minutes with truncation and then split into H:M, with the
        // minutes not zero-padded. For example, 2.25 gives 135 minutes, shown as "2:15", and 0.125
        // gives 7.5 minutes, shown as "0:7".
        String ruleMinute = "规定卸车时长：" +
                (int) (ruleDuration * 60) / 60 + ":" + ((int) (ruleDuration * 60) - (int) (ruleDuration * 60) / 60 * 60);
        String actualMinute = "实际卸车时长：" +
                (int) (actualDuration * 60) / 60 + ":" + ((int) (actualDuration * 60) - (int) (actualDuration * 60) / 60 * 60);

        // The three branches cover every int pair. With a max of 10 and a min of 6, an actual of 4
        // rewards 4 trays (the reward is capped at max minus min), an actual of 8 rewards 2, and
        // an actual of 12 is fined 2. A null Integer argument throws on unboxing.
        if (actualTrayCount < minTrayCount) {
            // When the outsourcing flag is "1", the screen closes without showing the reward.
            if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
                finish();
                return;
            }
            MyDialog.showDialogDiyMessageByNoPaper(
                    ruleMinute,
                    actualMinute, "规定最多合托数：" + maxTrayCount + "托", "规定最少合托数：" + minTrayCount + "托", "实际合托托数：" + actualTrayCount + "托",
                    "最终奖励托数：" + (maxTrayCount - minTrayCount) + "托", "合托奖励：" + (mergeReward * -1), "确定", this, 7);
        } else if (actualTrayCount >= minTrayCount && actualTrayCount <= maxTrayCount) {
            if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
                finish();
                return;
            }
            MyDialog.showDialogDiyMessageByNoPaper(
                    ruleMinute,
                    actualMinute,
                    "规定最多合托数：" + maxTrayCount + "托",
                    "规定最少合托数：" + minTrayCount + "托",
                    "实际合托托数：" + actualTrayCount + "托",
                    "最终奖励托数：" + (maxTrayCount - actualTrayCount) + "托",
                    "合托奖励：" + (mergeReward * -1),
                    "确定",
                    this,
                    7);
        } else if (actualTrayCount > maxTrayCount) {
            // The fine dialog has no outsourcing check, so it is shown on every device. The amount
            // is shown as passed, while the reward branches show it negated.
            MyDialog.showDialogDiyMessageByNoPaper(
                    ruleMinute,
                    actualMinute,
                    "规定最多合托数：" + maxTrayCount + "托",
                    "规定最少合托数：" + minTrayCount + "托",
                    "实际合托托数：" + actualTrayCount + "托",
                    "最终罚款托数：" + (actualTrayCount - maxTrayCount) + "托",
                    "罚款奖励：" + mergeReward,
                    "确定",
                    this,
                    7);
        }
    }

    /**
     * 托盘上报
     */
    private void trayUpload() {//实时卸车
        // The list is cleared before it is refilled, so repeated uploads do not send the same tray
        // rows twice.
        pdaScanTrayDataModelList.clear();
        for (String ewbsListNos : BusinessArrayList.rtEwbsListNos) {
            pdaScanTrayDataModelList.addAll(PdaScanTrayDataDB.selectAllData(1, 0, ewbsListNos));
        }
        // When no waybill list has any tray rows, the user gets a warning with sound and
        // vibration, and nothing is uploaded.
        if (pdaScanTrayDataModelList.size() < 1) {
            ToastUtil.showToast(this, "合托数据不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
        } else {
            updateTrayUpload(pdaScanTrayDataModelList);
        }
    }

    /**
     * 获取需要临时保存的ewbsListNo与运单号的数据
     */
    private void TemporaryEwbsListNos() {//实时卸车
        // In no-task mode, a single record is saved, keyed by the first entry of stringList. An
        // empty list throws IndexOutOfBoundsException.
        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
        if (isNoTask) {
            pdaRealTimeCarOperationModel.setEwbsListNo(stringList.get(0));
            // The no-task site, the car and the tray fields come from preferences. An unset key is
            // saved as an empty string.
            pdaRealTimeCarOperationModel.setSiteName(PrefTool.getString(this, "pda_unloading_is_no_task_site_name", ""));
            pdaRealTimeCarOperationModel.setSiteCode(PrefTool.getString(this, "pda_unloading_is_no_task_site_code", ""));
            pdaRealTimeCarOperationModel.setCarNo(PrefTool.getString(this, "pda_unloading_is_no_task_car_no", ""));
            pdaRealTimeCarOperationModel.setTraySiteId(PrefTool.getString(this, "pda_unloading_site_id", ""));
            pdaRealTimeCarOperationModel.setTraySiteAreaId(PrefTool.getString(this, "pda_unloading_site_area_id", ""));
            pdaRealTimeCarOperationModel.setTraySiteAreaNo(PrefTool.getString(this, "pda_unloading_site_area_no", ""));
            pdaRealTimeCarOperationModel.setChangeStatus(PrefTool.getString(this, "pda_unloading_change_status", ""));
            pdaRealTimeCarOperationModel.setNewSendSiteId(PrefTool.getString(this, "pda_unloading_new_send_site_id", ""));
            pdaRealTimeCarOperationModel.setChange(PrefTool.getString(this, "pda_unloading_change", ""));
            pdaRealTimeCarOperationModel.setTrayCreatedTime(PrefTool.getString(this, "pda_unloading_created_time", ""));
            pdaRealTimeCarOperationModel.setCageUnloadingNum(PrefTool.getString(this, "pda_unloading_cage_num", ""));
            pdaRealTimeCarOperationModel.setCageUnloadingNo(PrefTool.getString(this, "pda_unloading_cage_no", ""));
            pdaRealTimeCarOperationModel.setCageUnloadingTime(PrefTool.getString(this, "pda_unloading_cage_time", ""));

            pdaRealTimeCarOperationModel.setIsNoTask(1);
            pdaRealTimeCarOperationModel.setStallNo(stallNo);
            if (noPaper) {
                pdaRealTimeCarOperationModel.setNoPaper("1");
            } else {
                pdaRealTimeCarOperationModel.setNoPaper("0");
            }
            pdaRealTimeCarOperationModel.setUnloadRatio(unloadRatio);
            pdaRealTimeCarOperationModel.setTrayPrice(trayPrice);
            pdaRealTimeCarOperationModel.setUnloadNumberRatio(unloadNumberRatio);
            pdaRealTimeCarOperationModel.setMainTrayPiece(mainTrayPiece);
            pdaRealTimeCarOperationModel.setIntervalTime(intervalTime);
            pdaRealTimeCarOperationModel.setMainTrayWeight(mainTrayWeight);
            pdaRealTimeCarOperationModel.setAreaName(areaName);
            pdaRealTimeCarOperationModel.setSiteMixedList(siteMixedList);
            pdaRealTimeCarOperationModel.setUploadFrameTime(uploadFrameTime);
            pdaRealTimeCarOperationModel.setMixedSite(mixedSite);
            pdaRealTimeCarOperationModel.setNoPaperSiteAreaId(noPaperSiteAreaId);
            pdaRealTimeCarOperationModel.setTaskIds(taskIds);

            // The record is updated if its ewbsListNo already exists and inserted otherwise. The
            // screen closes only on success, so a failed save leaves the user here to retry.
            if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(pdaRealTimeCarOperationModel.getEwbsListNo(), 1) != null) {//卸车表数据改变
                if (PdaRealTimeCarOperationDB.updateData(pdaRealTimeCarOperationModel, 1)) {
                    finish();
                } else {
                    ToastUtil.showToast(this, "修改暂存失败");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                }
            } else {
                if (PdaRealTimeCarOperationDB.insertData(pdaRealTimeCarOperationModel, 1)) {
                    finish();
                } else {
                    ToastUtil.showToast(this, "暂存失败");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                }
            }
        } else {
            List objectCarOperationModel = new ArrayList<>();
            for (String ewbsListNos : BusinessArrayList.rtEwbsListNos) {
                objectCarOperationModel.addAll(CarOperationDB.selectRtCarOperationInfoGroupByEwbsListNo(1, ewbsListNos));
            }
            // The lookup runs only when a tray created time is stored. A null value selects the
            // clearing branch below.
            String ewbsListNoIsHaveForTrayCreatedTime = null;
            if (!"".equals(PrefTool.getString(this, "pda_unloading_created_time", ""))) {
                ewbsListNoIsHaveForTrayCreatedTime = PdaRealTimeCarOperationDB.selectTrayCreatedTimeEwbsListNoIsHave(PrefTool.getString(this, "pda_unloading_created_time", ""));
            }

            int i = 0;
            // Every row returned by the group-by query must be a PdaRealTimeCarOperationModel, or
            // this cast throws ClassCastException.
            for (PdaRealTimeCarOperationModel pdaRealTimeCarOperationModelt : (List<PdaRealTimeCarOperationModel>) objectCarOperationModel) {
                // When a tray time matched a stored waybill list, only the record with that
                // ewbsListNo gets the tray, cage and rule fields. The other records are written as
                // the query returned them.
                if (ewbsListNoIsHaveForTrayCreatedTime != null) {
                    if (ewbsListNoIsHaveForTrayCreatedTime.equals(pdaRealTimeCarOperationModelt.getEwbsListNo())) {
                        pdaRealTimeCarOperationModelt.setTraySiteId(PrefTool.getString(this, "pda_unloading_site_id", ""));
                        pdaRealTimeCarOperationModelt.setTraySiteAreaId(PrefTool.getString(this, "pda_unloading_site_area_id", ""));
                        pdaRealTimeCarOperationModelt.setTraySiteAreaNo(PrefTool.getString(this, "pda_unloading_site_area_no", ""));
                        pdaRealTimeCarOperationModelt.setChangeStatus(PrefTool.getString(this, "pda_unloading_change_status", ""));
                        pdaRealTimeCarOperationModelt.setNewSendSiteId(PrefTool.getString(this, "pda_unloading_new_send_site_id", ""));
                        pdaRealTimeCarOperationModelt.setChange(PrefTool.getString(this, "pda_unloading_change", ""));
                        pdaRealTimeCarOperationModelt.setTrayCreatedTime(PrefTool.getString(this, "pda_unloading_created_time", ""));
                        pdaRealTimeCarOperationModelt.setCageUnloadingNum(PrefTool.getString(this, "pda_unloading_cage_num", ""));
                        pdaRealTimeCarOperationModelt.setCageUnloadingNo(PrefTool.getString(this, "pda_unloading_cage_no", ""));
                        pdaRealTimeCarOperationModelt.setCageUnloadingTime(PrefTool.getString(this, "pda_unloading_cage_time", ""));

                        pdaRealTimeCarOperationModelt.setIsNoTask(0);
                        pdaRealTimeCarOperationModelt.setStallNo(stallNo);
                        if (noPaper) {
                            pdaRealTimeCarOperationModelt.setNoPaper("1");
                        } else {
                            pdaRealTimeCarOperationModelt.setNoPaper("0");
                        }
                        pdaRealTimeCarOperationModelt.setUnloadRatio(unloadRatio);
                        pdaRealTimeCarOperationModelt.setTrayPrice(trayPrice);
                        pdaRealTimeCarOperationModelt.setUnloadNumberRatio(unloadNumberRatio);
                        pdaRealTimeCarOperationModelt.setMainTrayPiece(mainTrayPiece);
                        pdaRealTimeCarOperationModelt.setIntervalTime(intervalTime);
                        pdaRealTimeCarOperationModelt.setMainTrayWeight(mainTrayWeight);
                        pdaRealTimeCarOperationModelt.setAreaName(areaName);
                        pdaRealTimeCarOperationModelt.setSiteMixedList(siteMixedList);
                        pdaRealTimeCarOperationModelt.setUploadFrameTime(uploadFrameTime);
                        pdaRealTimeCarOperationModelt.setMixedSite(mixedSite);
                        pdaRealTimeCarOperationModelt.setNoPaperSiteAreaId(noPaperSiteAreaId);
                        pdaRealTimeCarOperationModelt.setTaskIds(taskIds);
                    }
                } else {
                    // With no tray created time, the tray and cage fields are reset to empty
                    // strings so that no earlier tray data is carried into the saved record.
                    pdaRealTimeCarOperationModelt.setTraySiteId("");
                    pdaRealTimeCarOperationModelt.setTraySiteAreaId("");
                    pdaRealTimeCarOperationModelt.setTraySiteAreaNo("");
                    pdaRealTimeCarOperationModelt.setChangeStatus("");
                    pdaRealTimeCarOperationModelt.setNewSendSiteId("");
                    pdaRealTimeCarOperationModelt.setChange("");
                    pdaRealTimeCarOperationModelt.setTrayCreatedTime("");
                    pdaRealTimeCarOperationModelt.setCageUnloadingNum("");
                    pdaRealTimeCarOperationModelt.setCageUnloadingNo("");
                    pdaRealTimeCarOperationModelt.setCageUnloadingTime("");
                    pdaRealTimeCarOperationModelt.setIsNoTask(0);
                    pdaRealTimeCarOperationModelt.setStallNo(stallNo);
                    if (noPaper) {
                        pdaRealTimeCarOperationModelt.setNoPaper("1");
                    } else {
                        pdaRealTimeCarOperationModelt.setNoPaper("0");
                    }
                    pdaRealTimeCarOperationModelt.setUnloadRatio(unloadRatio);
                    pdaRealTimeCarOperationModelt.setTrayPrice(trayPrice);
                    pdaRealTimeCarOperationModelt.setUnloadNumberRatio(unloadNumberRatio);
                    pdaRealTimeCarOperationModelt.setMainTrayPiece(mainTrayPiece);
                    pdaRealTimeCarOperationModelt.setIntervalTime(intervalTime);
                    pdaRealTimeCarOperationModelt.setMainTrayWeight(mainTrayWeight);
                    pdaRealTimeCarOperationModelt.setAreaName(areaName);
                    pdaRealTimeCarOperationModelt.setSiteMixedList(siteMixedList);
                    pdaRealTimeCarOperationModelt.setUploadFrameTime(uploadFrameTime);
                    pdaRealTimeCarOperationModelt.setMixedSite(mixedSite);
                    pdaRealTimeCarOperationModelt.setNoPaperSiteAreaId(noPaperSiteAreaId);
                    pdaRealTimeCarOperationModelt.setTaskIds(taskIds);
                }
                // Each record is updated if a row with its ewbsListNo already exists and inserted
                // otherwise. Only successful writes are counted.
                if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(pdaRealTimeCarOperationModelt.getEwbsListNo(), 1) != null) {//卸车表数据改变
                    if (PdaRealTimeCarOperationDB.updateData(pdaRealTimeCarOperationModelt, 1)) {
                        i++;
                    }
                } else {
                    if (PdaRealTimeCarOperationDB.insertData(pdaRealTimeCarOperationModelt, 1)) {
                        i++;
                    }
                }
            }
            // The screen closes only when every record was written. Records that were written
            // before a failure stay in the table. An empty query result gives 0 == 0, so the
            // screen closes with nothing stored.
            if (i == objectCarOperationModel.size()) {
                Log.e("实时卸车---暂存");
                finish();
            } else {
                ToastUtil.showToast(this, "暂存失败");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
            }
        }
    }
}
