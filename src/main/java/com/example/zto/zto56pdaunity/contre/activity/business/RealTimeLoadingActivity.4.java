package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeLoadingActivity extends BaseActivity {

    TextView tvEwbCount;
    List<CarOperationModel> mList;
    List<String> transitionList;
    private ProvisionLoadingAdapter adapter;
    private String ewbsList;
    private String stallNo;
    private String carNum;
    private String truckLine;
    private String sameEwbListSite;
    private CarOperationModel newModel;
    private String nextSiteName;
    private String nextSiteCode;
    private double ratedWeight;
    private double stoppingWeight;
    private double ratedVol;
    private boolean isReceipt;
    private String operationBillNum;
    private String agingCarLine = "0";
    private String cageNum;
    private String cageSiteCode;
    private String cageScanTime;
    private BottomDialog cargoTimeDialog;
    private BottomDialog bottomDialog;
    private CargoTimeDialog deleteCargoTimeDialog;
    private String nextOperateSiteNumber = "";
    private String isNextOperateSiteNumberBillNum;
    private ArrayList<String> sealInfoList = new ArrayList<String>();
    private JSONArray transitCageBillNum;
    private String cageSelectNum;
    private String storehouseAreaName;
    private CargoTimeDialog fileUploadDialog;

    @Override
    protected void onDestroy() {
        Log.e("实时装车---onDestroy");
        super.onDestroy();
        // Dismiss any dialog still on screen and then cancel it, so no dialog window outlives the
        // destroyed activity.
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
            bottomDialog.cancel();
        }
        if (deleteCargoTimeDialog != null) {
            if (deleteCargoTimeDialog.isShowing()) {
                deleteCargoTimeDialog.dismiss();
            }
            deleteCargoTimeDialog.cancel();
        }
        if (fileUploadDialog != null) {
            if (fileUploadDialog.isShowing()) {
                fileUploadDialog.dismiss();
            }
            fileUploadDialog.cancel();
        }
    }

    //刷新装车票数与件数
    public void refreshEwbCount() {
        // Sums the out-piece counts of all loaded waybills. For example, three rows with 2, 1 and
        // 4 pieces show "装票/件:3/7".
        int ewbCount = 0;
        for (CarOperationModel model : mList) {
            ewbCount = ewbCount + model.getOutPiece();
        }
        tvEwbCount.setText("装票/件:" + mList.size() + "/" + ewbCount);

    }

    public boolean disposeSeal(String sealBillNum) {
        //已扫描过铁皮箱封签时不允许再扫描
        if (sealInfoList.size() > 0) {
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "已扫描有铁皮箱封签号码，请勿再扫描铁皮箱封签号码");
            return false;
        }
        return true;
    }

    /**
     * 收到单号后的处理
     */
    public synchronized void disposeBillNum(String etString, boolean isVerify) {
        //判断单号是否合法
        if (!RegexTool.isSonBill(etString, this)) {
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描正确的子单");
        } else {
            //判断核对网点货区是否一致
            if ("1".equals(PrefTool.getString(this, "pda_is_equal", "0"))) {
                String hewNO = etString;
                // This local shadows the field of the same name. The comparison below uses
                // this.nextOperateSiteNumber for the remembered value.
                String nextOperateSiteNumber = CarOperationDB.selectNextOperateSiteNumberByHewNO(ewbsList, hewNO, 0);
                // A mismatch is raised only when both the stored value for this sub-bill and the
                // remembered value are non-empty and differ. An empty value on either side skips
                // the check.
                if (nextOperateSiteNumber != null && !nextOperateSiteNumber.equals("") && !this.nextOperateSiteNumber.equals("") && !this.nextOperateSiteNumber.equals(nextOperateSiteNumber)) {
                    int uploadStatus1 = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
                    if (uploadStatus1 == 1) {
                        // The parent waybill number is the sub-bill number minus its last 8
                        // characters. For example, a 20-character sub-bill gives a 12-character
                        // parent.
                        hewNO = etString.substring(0, etString.length() - 8);
                        for (CarOperationModel model : mList) {
                            if (model.getEwbNo().equals(hewNO)) {
                                // Moves the matching row to the end of the list. The break right
                                // after is required, because iterating on after changing the list
                                // would throw ConcurrentModificationException.
                                mList.remove(model);
                                mList.add(model);
                                break;
                            }
                        }
                        adapter.setmList(mList);
                        postHelpWork(etString);
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(this, "子单重复扫描");
                    } else {
                        // Remembered so that confirming dialog type 11 can continue with this
                        // sub-bill. Cancelling that dialog clears it.
                        isNextOperateSiteNumberBillNum = etString;
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyTwoMessage("网点货区不一致，请核对\n        是否装车", "确定", "取消", this, 11);
                    }
                } else {
                    newExtracted(etString, isVerify);
                }
            } else {
                newExtracted(etString, isVerify);
            }
        }
    }

    private void newExtracted(String etString, boolean isVerify) {
        String hewNO = etString;
        int isEwbBatchAllScan = CarOperationDB.selectBatchAllScanByHewNO(ewbsList, hewNO, 0);
        // -1 means no batch full-scan decision is stored for this waybill. 0 means no and 1 means
        // yes. Any other value leaves the scan unhandled.
        switch (isEwbBatchAllScan) {
            case -1://无效 未进行分批全扫
                extracted(etString, isVerify);
                break;
            case 0://否
                int uploadStatus = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
                if (uploadStatus == 1) {
                    hewNO = etString.substring(0, etString.length() - 8);
                    for (CarOperationModel model : mList) {
                        if (model.getEwbNo().equals(hewNO)) {
                            mList.remove(model);
                            mList.add(model);
                            break;
                        }
                    }
                    adapter.setmList(mList);
                    postHelpWork(etString);
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(this, "子单重复扫描");
                } else {
                    // Waybill marked "not batch full-scan": a new sub-bill first goes through the
                    // batch hint before upload.
                    postEwbBatchHint(etString, isVerify);
                }
                break;
            case 1://是
                int uploadStatus1 = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
                if (uploadStatus1 == 1) {
                    hewNO = etString.substring(0, etString.length() - 8);
                    for (CarOperationModel model : mList) {
                        if (model.getEwbNo().equals(hewNO)) {
                            mList.remove(model);
                            mList.add(model);
                            break;
                        }
                    }
                    adapter.setmList(mList);
                    postHelpWork(etString);
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(this, "子单重复扫描");
                } else {
                    // Waybill already marked for batch full-scan: a new sub-bill is uploaded
                    // without asking again.
                    uploadLoadingData(etString, "", isVerify);
                }
                break;
        }
    }

    /**
     * 按子单上传状态处理扫描的单号
     */
    private void extracted(String etString, boolean isVerify) {
        //判断是重复扫描还是自由单
        String hewNO = etString;
        int uploadStatus = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
        // 0 means the sub-bill is in the list and not yet scanned, and 1 means already scanned.
        // Any other value means it is not in this list yet.
        if (uploadStatus == 0) {//未扫描
            if (cageNum != null) {
                String siteCode = CarOperationDB.selectSiteCodeByEwbNo(ewbsList, etString, 0);
                if ("".equals(siteCode)) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                    return;
                } else {
                    // The first sub-bill put in a cage fixes the cage's destination code. Every
                    // later sub-bill in that cage must match it.
                    if (cageSiteCode == null) {
                        cageSiteCode = siteCode;
                    } else {
                        if (!cageSiteCode.equals(siteCode)) {
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                            return;
                        }
                    }
                }
            }
            uploadLoadingData(etString, "", isVerify);
        } else if (uploadStatus == 1) {//已经扫描
            hewNO = etString.substring(0, etString.length() - 8);
            for (CarOperationModel model : mList) {
                if (model.getEwbNo().equals(hewNO)) {
                    mList.remove(model);
                    mList.add(model);
                    break;
                }
            }
            adapter.setmList(mList);
            postHelpWork(etString);
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(this, "子单重复扫描");
        } else {
            // The duplicate check against host data is skipped when the next site's type is
            // anything other than 139, 140 or 146.
            boolean contre = isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)));
            if (!contre && CarOperationDB.selectUploadStatusByHewNOHostData(etString, 0) == 1) {//判断单号是否重复
                postHelpWork(etString);
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(this, "子单重复扫描");
                return;
            }
            // For receipt loading, unknown sub-bills are always looked up by sub-bill number, even
            // if the parent is in the list.
            if (isReceipt) {
                queryBillInfoBySonNum(etString, isVerify);
                return;
            }
            hewNO = etString.substring(0, etString.length() - 8);
            // A count above 0 means the parent waybill is already in this list, so only the new
            // sub-bill needs uploading.
            int isExist = CarOperationDB.selectIsExist(ewbsList, hewNO, 0);
            if (isExist > 0) {
                if (cageNum != null) {
                    String siteCode = CarOperationDB.selectSiteCodeByEwbNo(ewbsList, etString, 0);
                    if ("".equals(siteCode)) {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                        return;
                    } else {
                        if (cageSiteCode == null) {
                            cageSiteCode = siteCode;
                        } else {
                            if (!cageSiteCode.equals(siteCode)) {
                                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                                return;
                            }
                        }
                    }
                }
                uploadLoadingData(etString, "", isVerify);
            } else {
                queryBillInfoBySonNum(etString, isVerify);
            }
        }
    }

    /**
     * 提示是否分批全扫的对话框
     */
    private void postEwbBatchHint(String etString, boolean isVerify) {
        // With the "pda_is_batch_all_scan" preference set to "1", the server query is skipped and
        // the waybill is marked directly before upload.
        String isBatchAllScanString = PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_batch_all_scan", "0");//是否开启分批全扫功能
        if (isBatchAllScanString.equals("1")) {
            CarOperationDB.updateEwbNoBatchAllScan(1, 0, etString.substring(0, etString.length() - 8), ewbsList);
            uploadLoadingData(etString, "", isVerify);
        } else {
            Map<String, String> param = new HashMap<>();
            try {
                JSONObject data = new JSONObject();
                // A non-numeric siteId preference makes parseLong throw. The catch below then
                // reports a parameter error and nothing is sent.
                data.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
                data.put("hewbNo", etString);
                data.put("ewbNo", etString.substring(0, etString.length() - 8));
                // The digest covers the JSON text with Common.ztoKey appended, while "param"
                // carries the JSON alone. data_digest is Base64 of the MD5 of that combined text.
                String datastr = data.toString() + Common.ztoKey;
                param.put("param", data.toString());
                param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(datastr.getBytes())).trim());
                param.put("service_code", "QUERY_EWB_BATCH_HINT");
            } catch (Exception e) {
                Log.e("RealTimeLoadingActivity.postEwbBatchHint" + e.toString());
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(this, "QUERY_EWB_BATCH_HINT,参数异常,请联系管理员");
                return;
            }
            // Copied into a final local so the callback can use it. isVerify is read directly
            // because it is never reassigned.
            final String finalEtString = etString;
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "网络或服务器错误，请联系管理员");
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                }

                @Override
                public void onResponse(String Str) {
                    try {
                        JSONObject jsonObject = new JSONObject(Str);
                        boolean status = jsonObject.getBoolean("status");
                        // A true status lets the upload go ahead at once. Otherwise the server's
                        // errMessage is shown in dialog type 9, which decides whether to continue.
                        if (status) {
                            CarOperationDB.updateEwbNoBatchAllScan(1, 0, finalEtString.substring(0, finalEtString.length() - 8), ewbsList);
                            uploadLoadingData(finalEtString, "", isVerify);
                        } else {
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(5);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            // Kept for dialog type 9. Confirming uploads this sub-bill through
                            // cageNumUploadTwo, and cancelling clears it.
                            operationBillNum = finalEtString;
                            MyDialog.showDialogDiyTwoMessageByisBatch(jsonObject.getString("errMessage"), "确定", "取消", RealTimeLoadingActivity.this, 9);
                        }
                    } catch (JSONException e) {
                        Log.e("RealTimeLoadingActivity.postEwbBatchHint" + e.toString());
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "查询分批装车，解析异常" + e.toString());
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    }
                }
            });
        }
    }

    /**
     * 站点类型不是139、140、146时返回true
     */
    private boolean isContre(Long siteType_id) {
        // siteType_id is unboxed for each comparison.
        return siteType_id != 139 && siteType_id != 140 && siteType_id != 146;
    }

    @Override
    public void dialogOnclick(int type) {
        // The base class handles the dialog click before this screen's own actions.
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                cageNumUpload(false);
                break;
            case 2:
                uploadCageData();
                break;
            case 3:
            // Types 3 and 8 both save the loading state and close the screen.
            case 8:
                taskTS();
                break;
            case 4:
                Intent intent = new Intent(RealTimeLoadingActivity.this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", ewbsList);
                startActivity(intent);
                finish();
                break;
            case 5:
                // Feeds every sub-bill of the transit cage through normal scan handling with
                // isVerify true. An entry that fails to parse is skipped.
                for (int i = 0; i < transitCageBillNum.length(); i++) {
                    try {
                        disposeBillNum(transitCageBillNum.getJSONObject(i).optString("hewbno"), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                selectCage(cageSelectNum);
                break;
            case 7:
                finish();
                break;
            case 9:
                cageNumUploadTwo(false);
                break;
            case 11:
                // Confirmed despite the site/area mismatch: handling continues past that check
                // with isVerify false.
                newExtracted(isNextOperateSiteNumberBillNum, false);
                isNextOperateSiteNumberBillNum = null;
                break;
            default:
                break;
        }
    }

    /**
     * 暂存操作
     */
    private void taskTS() {
        String isData = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsList, 0);
        // A stored record is written only when none exists yet for this list. The screen finishes
        // in both cases.
        if (isData == null) {
            CarOperationModel carOperationModel = new CarOperationModel();
            carOperationModel.setEwbsListNo(ewbsList);
            carOperationModel.setSiteName(nextSiteName);
            carOperationModel.setCarNo(carNum);
            carOperationModel.setSiteCode(nextSiteCode);
            carOperationModel.setStorehouseAreaName(storehouseAreaName);
            carOperationModel.setSameEwbListSite(sameEwbListSite);
            // Numeric limits are stored as their string form.
            carOperationModel.setRatedWeight(ratedWeight + "");
            carOperationModel.setStoppingWeight(stoppingWeight + "");
            carOperationModel.setRatedVol(ratedVol + "");

            if (isReceipt) {
                carOperationModel.setCustomerVipFlag(1);
            } else {
                carOperationModel.setCustomerVipFlag(0);
            }
            // The cage number and cage scan time are kept in the inConfirmTime and ewbDate fields
            // of the stored record. Empty strings mean no cage.
            if (cageNum == null) {
                carOperationModel.setInConfirmTime("");
                carOperationModel.setEwbDate("");
            } else {
                carOperationModel.setInConfirmTime(cageNum);
                carOperationModel.setEwbDate(cageScanTime);
            }

            if (cageSiteCode == null) {
                carOperationModel.setNextSiteCode("");
            } else {
                carOperationModel.setNextSiteCode(cageSiteCode);
            }
            carOperationModel.setHewbNo(stallNo);
            carOperationModel.setTruckLine(truckLine);
            carOperationModel.setAgingCarLine(agingCarLine);
            boolean success = PdaRealTimeCarOperationDB.insertMoreData(carOperationModel, 0);
            if (success) {
                ToastUtil.showToast(this, "暂存成功");
            } else {
                ToastUtil.showToast(this, "暂存失败");
            }
        }
        Log.e("实时装车---暂存");
        finish();
    }

    /**
     * 无分批全扫提示操作
     */
    private void cageNumUploadTwo(boolean isStayLog) {
        // Pending sub-bills are dropped before the remembered sub-bill is uploaded.
        if (null != transitionList && transitionList.size() > 0) {
            transitionList.clear();
        }
        uploadLoadingData(operationBillNum, "", isStayLog);
    }

    private void cageNumUpload(boolean isStayLog) {
        if (cageNum != null) {
            // Same cage destination rule as in extracted, but the code comes from newModel instead
            // of the database.
            String disCenterSiteCode = newModel.getDisCenterSiteCode();
            if ("".equals(disCenterSiteCode)) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                return;
            } else {
                if (cageSiteCode == null) {
                    cageSiteCode = disCenterSiteCode;
                } else {
                    if (!cageSiteCode.equals(disCenterSiteCode)) {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                        return;
                    }
                }
            }
        }
        // All pending sub-bills are inserted as copies of newModel, each with its own hewbNo, in
        // one transaction. They are committed together when endTransaction runs after
        // setTransactionSuccessful.
        PDAApplication.database.beginTransaction();
        for (String hewNo : transitionList) {
            newModel.setHewbNo(hewNo);
            CarOperationDB.insertData(newModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        int isEwbBatchAllScan = newModel.getBatchAllScan();
        // A waybill not yet marked for batch full-scan asks the server first, unless isStayLog is
        // true. Otherwise pending sub-bills are cleared and the upload proceeds.
        if (isEwbBatchAllScan == 0 && !isStayLog) {
            postEwbBatchHint(operationBillNum, isStayLog); // 提示是否分批全扫的对话框
        } else {
            if (null != transitionList && transitionList.size() > 0) {
                transitionList.clear();
            }
            uploadLoadingData(operationBillNum, "", isStayLog);
        }
    }

    @Override
    public void dialogCancel(int type) {
        switch (type) {
            case 1:
                // Cancelling dialog type 1 marks this bill in PdaMoveErrorDB with 1. The bill is
                // forgotten only when a pending list exists.
                PdaMoveErrorDB.updateData(operationBillNum, 1);
                if (transitionList != null) {
                    transitionList.clear();
                    operationBillNum = null;
                }
                break;
            case 5:
                transitCageBillNum = null;
                break;
            case 9: // 无分批全扫提示对话框
                // The remembered bill is cleared only when pending sub-bills existed. With an
                // empty list, operationBillNum keeps its value.
                if (null != transitionList && transitionList.size() > 0) {
                    transitionList.clear();
                    operationBillNum = null;
                }
                break;
            case 11:
                isNextOperateSiteNumberBillNum = null;
                break;
            default:
                break;
        }
    }

}
