package com.example.zto.zto56pdaunity.contre.activity.business;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaMoveErrorData;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of one loading session: the target next site, the list number ewbsList, the
 * receipt and project modes, and the values pinned by the first accepted scan.
 */
public class RealTimeLoadingActivity extends BaseActivity{
    private String nextSiteCode;
    private String ewbsList;
    private boolean isReceipt;
    private String sameEwbListSite;
    private String nextSiteName;
    /**
     * null until the first cage scan is accepted.
     */
    private String cageSiteCode;
    private String routeSiteId;
    private boolean isProject = false;
    /**
     * An empty value means no next operate site number has been pinned yet.
     */
    private String nextOperateSiteNumber = "";
    private String storehouseAreaName;
    /**
     * A non-null value turns on the cage destination check.
     */
    private String cageNum;
    private CarOperationModel newModel;

    /**
     * The lock is held only while this method runs. The callbacks run whenever doPostForFormZto
     * calls them. The fields they write (cageSiteCode, nextOperateSiteNumber, routeSiteId,
     * newModel) are not guarded by this lock.
     */
    private synchronized void queryBillInfoBySonNum(final String orderNumber, final boolean isVerify) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonParam;
        try {
            jsonParam = new JSONObject();
            jsonParam.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonParam.put("hewbNo", orderNumber);
            jsonParam.put("groupBy", PrefTool.getString(this, "user_id", ""));
            jsonParam.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonParam.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            // The digest is the MD5 of the param text with Common.ztoKey appended, then Base64
            // encoded. Only the param text without the key is sent. The digest input and "param"
            // both call jsonParam.toString(), so jsonParam must not change between those two
            // calls.
            String json = jsonParam.toString() + Common.ztoKey;
            map.put("param", jsonParam.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(json.getBytes())).trim());
            if (isProject) {
                map.put("service_code", "QUERY_NEW_HEWBNO_BY_CUSTOMER");
            } else {
                map.put("service_code", "QUERY_NEW_EWB_BYHEWBNO");
            }
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.queryBillInfoBySonNum"+e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(RealTimeLoadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "子单查询主单失败，请重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String orderNumberCode = orderNumber;

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        // optJSONArray returns null when "date" is absent. The resulting exception
                        // is caught below and shown as an exception toast, not as this message.
                        if (jsonObject.optJSONArray("date").length() == 0) {
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "查询子单失败请联系管理员！");
                            return;
                        }
                        final String junctionNumber = orderNumber;

                        boolean errorWayBill = false;
                        // When this branch is taken, every check below is skipped: intercept,
                        // dispatch site, receipt, routing, cage and area checks apply only on the
                        // other branch.
                        if (CarOperationDB.selectIsHave(junctionNumber, 0, ewbsList)) {
                            //父单是否扫描过,如果扫描过就进行子单扫描逻辑
                            uploadLoadingData(orderNumber, "", true);
                        } else {
                            // Only the first entry of "date" is used.
                            JSONObject obj = jsonObject.optJSONArray("date").optJSONObject(0);
                            // A non-empty message means the waybill is not recorded. This path
                            // only shows the dialog, with no sound.
                            if (!obj.optString("message").equals("")) {
                                MyDialog.showDialogDiyMessage("未录单\n请放置异常货区", "确定", RealTimeLoadingActivity.this, 0);
                            } else {
                                CarOperationModel carOperationModel = new CarOperationModel();

                                carOperationModel.setDisCenterSiteCode(obj.optString("disCenterSiteCode"));
                                // optString turns a numeric 1 into "1", so both forms mark an
                                // interception. The change-order call runs before the dialog.
                                if (obj.optString("interceptEwbNo", "0").equals("1")) {
                                    creationDialogChangeModel(orderNumber, "2");
                                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为拦截件\n请放置改单货区", "确定", RealTimeLoadingActivity.this, 0);
                                    return;
                                }
                                // A site id that is missing or non-numeric makes parseLong throw,
                                // which ends the scan with the exception toast. The same holds for
                                // the Long.valueOf calls on site types below.
                                if (nextSiteName.contains("派送部")) {
                                    //目的派送部须与该单派送网点一致
                                    if (!(Long.parseLong(PdaSiteDB.selectSiteIDBySiteName(nextSiteName)) == obj.optLong("dispatchSiteId"))) {
                                        MyDialog.showDialogDiyMessage("扫描子单的目的网点非下属派送部", "确定", RealTimeLoadingActivity.this, 0);
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        return;
                                    }
                                }

                                // Receipt mode accepts only returnFlag values other than 0.
                                // Outside it, returnFlag 1 is refused only when loading to a
                                // center and neither site is a 集配站. Values other than 0 and 1 pass
                                // both checks.
                                boolean goodsIsReceipt = isReceipt;
                                if (goodsIsReceipt) {
                                    if (obj.optInt("returnFlag", 0) == 0) {
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        ToastUtil.showToast(RealTimeLoadingActivity.this, "回单扫描，请扫描回单");
                                        return;
                                    }
                                } else {
                                    boolean categoryNumber = RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)));
                                    if (categoryNumber && !(nextSiteName.contains("集配站") || PrefTool.getString(RealTimeLoadingActivity.this, "siteName", "").contains("集配站"))) {
                                        if (obj.optInt("returnFlag", 0) == 1) {
                                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                            ToastUtil.showToast(RealTimeLoadingActivity.this, "请到回单扫描界面，扫描回单");
                                            return;
                                        }
                                    }
                                }
                                carOperationModel.setReturnFlag(obj.optInt("returnFlag", 0));
                                carOperationModel.setEwbsListNo(ewbsList);
                                carOperationModel.setEwbsListType(2);
                                carOperationModel.setEwbListStatus(0);
                                carOperationModel.setSiteName("");
                                carOperationModel.setSiteCode("");

                                carOperationModel.setNextSiteCode(nextSiteCode);
                                carOperationModel.setNextSiteName(nextSiteName);
                                carOperationModel.setRatedWeight("0");
                                carOperationModel.setStoppingWeight("0");
                                carOperationModel.setCarNo("");
                                carOperationModel.setRatedVol("0");
                                carOperationModel.setOutStockPiece(0);
                                carOperationModel.setInConfirmTime("");
                                carOperationModel.setOutPiece(0);
                                carOperationModel.setOutWeight("0");
                                carOperationModel.setOutVol("0");
                                carOperationModel.setTraySeveral("");
                                carOperationModel.setListNumber("");
                                // retainedGoods must be an integer string. An empty or non-numeric
                                // value throws and ends the scan in the catch below.
                                carOperationModel.setRetainedGoods(Integer.valueOf(obj.optString("retainedGoods", "0")));
                                carOperationModel.setEwbNo(obj.optString("ewbNo"));
                                carOperationModel.setCustomerVipFlag(obj.optInt("customerVipFlag"));
                                carOperationModel.setDispatchSiteName(obj.optString("dispatchSiteName"));
                                carOperationModel.setDispatchSiteCode(obj.optString("dispatchSiteCode"));
                                carOperationModel.setSendSiteName(obj.optString("sendSiteName"));
                                carOperationModel.setSendSiteCode(obj.optString("sendSiteCode"));
                                carOperationModel.setMainWeight(obj.optString("mainWeight"));
                                carOperationModel.setSonWeight(obj.optString("weight"));
                                carOperationModel.setMainVol(obj.optString("mainVol"));
                                carOperationModel.setSonVol(obj.optString("vol"));
                                carOperationModel.setPiece(obj.optInt("piece"));
                                // Whole-batch scanning is forced for a center next site that is
                                // not a 集配站, and for piece counts outside 2..5. For example, piece
                                // 1 or 6 gives 1, while piece 3 takes the server's batchAllScan
                                // (default 0). Unlike the receipt check, this test ignores the
                                // operator's own site name.
                                boolean isBatchAllCenter = RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)));
                                if (isBatchAllCenter && !nextSiteName.contains("集配站")) {
                                    carOperationModel.setBatchAllScan(1);
                                } else {
                                    if (carOperationModel.getPiece() > 5 || carOperationModel.getPiece() < 2) {
                                        carOperationModel.setBatchAllScan(1);
                                    } else {
                                        carOperationModel.setBatchAllScan(obj.optInt("batchAllScan", 0));
                                    }
                                }
                                carOperationModel.setInventoryPiece(carOperationModel.getPiece());
                                carOperationModel.setEwbDate(obj.optString("ewbDate"));
                                carOperationModel.setDisCenterSiteName(obj.optString("disCenterSiteName"));
                                carOperationModel.setCalcWeight(obj.optString("calcWeight"));
                                carOperationModel.setServicesType(obj.optString("servicesType"));
                                carOperationModel.setOperationType(0);
                                carOperationModel.setHighValue(obj.optInt("highValue"));
                                carOperationModel.setServicesTypeId(obj.optString("servicesTypeId"));
                                carOperationModel.setNextOperateSiteNumber(obj.optString("nextOperateSiteNumber",""));


                                // newModel is set before the routing checks, so it holds this scan
                                // even when the scan ends in a dialog or a rejection.
                                newModel = carOperationModel;
                                JSONArray objRes = obj.optJSONArray("hewbList");
                                // Mis-route rule for a center next site: the scan is wrong when a
                                // non-empty routeSiteId maps to a site code other than
                                // nextSiteCode. An empty routeSiteId always passes.
                                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {

                                    if (obj.optJSONObject("rtLine") == null) {
                                        if (!"".equals(obj.optString("routeSiteId")) && !nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(obj.optString("routeSiteId")))) {
                                            routeSiteId = obj.optString("routeSiteId");
                                            errorWayBill = true;
                                        }
                                    } else {
                                        JSONObject jsonObject1 = obj.optJSONObject("rtLine");
                                        JSONArray viaArray = jsonObject1.optJSONArray("viaArray");
                                        if (viaArray != null && viaArray.length() > 0) {
                                            // When the via list does not name the next site, the
                                            // scan is wrong outright, unless the next site's
                                            // province appears in channerProvinceAreaList. Both
                                            // tests are substring tests on plain text, not exact
                                            // matches.
                                            if (!viaArray.toString().contains(nextSiteName)) { //货物中转名称和录入的中转名称不相同判断是否添加拉回操作
                                                String channerProvinceAreaList = obj.optString("channerProvinceAreaList", "");
                                                String selectProvinceIdByCode = PdaSiteDB.selectSiteProvinceIdBySiteCode(nextSiteCode);
                                                if (channerProvinceAreaList.contains(selectProvinceIdByCode)) {
                                                    if (!"".equals(obj.optString("routeSiteId")) && !nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(obj.optString("routeSiteId")))) {
                                                        errorWayBill = true;
                                                        routeSiteId = obj.optString("routeSiteId");
                                                    }
                                                } else {
                                                    errorWayBill = true;
                                                }
                                            } else { //货物的中转名称和录入的中转名称相同
                                                if (!"".equals(obj.optString("routeSiteId")) && !nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(obj.optString("routeSiteId")))) {
                                                    errorWayBill = true;
                                                    routeSiteId = obj.optString("routeSiteId");
                                                }
                                            }
                                        } else {
                                            if (!"".equals(obj.optString("routeSiteId")) && !nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(obj.optString("routeSiteId")))) {
                                                routeSiteId = obj.optString("routeSiteId");
                                                errorWayBill = true;
                                            }
                                        }
                                    }
                                } else {
                                    // For a non-center next site, the waybill's dispatchSiteCode
                                    // is checked. With no sameEwbListSite it must equal
                                    // nextSiteCode exactly; otherwise it must be a substring of
                                    // sameEwbListSite. Here routeSiteId receives a site code, not
                                    // an id.
                                    if ("".equals(sameEwbListSite)) {
                                        if (!nextSiteCode.equals(obj.optString("dispatchSiteCode"))) {
                                            routeSiteId = obj.optString("dispatchSiteCode");
                                            errorWayBill = true;
                                        }
                                    } else {
                                        if (!sameEwbListSite.contains(obj.optString("dispatchSiteCode"))) {
                                            routeSiteId = obj.optString("dispatchSiteCode");
                                            errorWayBill = true;
                                        }
                                    }
                                }
                                if (isReceipt) { //回单扫描跳过拉回
                                    errorWayBill = false;
                                }
                                // A wrong route stages the data with addDialogData before any
                                // prompt. In verify mode no prompt is shown and cageNumUpload
                                // runs. Otherwise a mis-load record is written first: flag "1"
                                // with the 错装 dialog and sound 6 when the province is outside the
                                // channel list and the next site is a center, else flag "0" with
                                // the confirm dialog.
                                if (errorWayBill) {
                                    addDialogData(carOperationModel, objRes, orderNumberCode);
                                    if (isVerify) {
                                        cageNumUpload(isVerify);
                                    } else {
                                        String channerProvinceAreaList = obj.optString("channerProvinceAreaList", "");
                                        String selectProvinceIdByCode = PdaSiteDB.selectSiteProvinceIdBySiteCode(nextSiteCode);
                                        if (!channerProvinceAreaList.contains(selectProvinceIdByCode) && RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
                                            PdaMoveErrorData pdaMoveErrorData = new PdaMoveErrorData(PrefTool.getString(RealTimeLoadingActivity.this, "siteId", ""), carOperationModel.getEwbNo(), orderNumberCode, carOperationModel.getEwbsListNo(),
                                                    PrefTool.getString(RealTimeLoadingActivity.this, "user_id", ""), PdaSiteDB.selectSiteIDBySiteCode(nextSiteCode), PrefTool.getString(RealTimeLoadingActivity.this, "employee_code", "")
                                                    , DateUtil.getDateTime(new Date()), "0", "1");
                                            // One record per sub-number: the first scan inserts
                                            // it, and later mis-route scans of the same number
                                            // overwrite it.
                                            if ("".equals(PdaMoveErrorDB.selectHewbNo(orderNumberCode))) {
                                                PdaMoveErrorDB.insertData(pdaMoveErrorData); //添加错装数据
                                            } else {
                                                PdaMoveErrorDB.updateDataAll(pdaMoveErrorData); //修改错装数据
                                            }
                                            MyDialog.showDialogDiyTwoMessageLonding("错装", "确定", "取消", RealTimeLoadingActivity.this, 1);
                                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(6);
                                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                            return;
                                        } else {
                                            PdaMoveErrorData pdaMoveErrorData = new PdaMoveErrorData(PrefTool.getString(RealTimeLoadingActivity.this, "siteId", ""), carOperationModel.getEwbNo(), orderNumberCode, carOperationModel.getEwbsListNo(),
                                                    PrefTool.getString(RealTimeLoadingActivity.this, "user_id", ""), PdaSiteDB.selectSiteIDBySiteCode(nextSiteCode), PrefTool.getString(RealTimeLoadingActivity.this, "employee_code", "")
                                                    , DateUtil.getDateTime(new Date()), "0", "0");
                                            if ("".equals(PdaMoveErrorDB.selectHewbNo(orderNumberCode))) {
                                                PdaMoveErrorDB.insertData(pdaMoveErrorData); //添加错装数据
                                            } else {
                                                PdaMoveErrorDB.updateDataAll(pdaMoveErrorData); //修改错装数据
                                            }

                                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                            MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n        是否装车", "确定", "取消", RealTimeLoadingActivity.this, 1);
                                            return;
                                        }
                                    }
                                } else {
                                    // In cage mode the first accepted scan pins cageSiteCode, and
                                    // every later scan must carry the same disCenterSiteCode. The
                                    // value is pinned before the area checks below, so a scan that
                                    // then ends in a dialog still fixes the cage destination.
                                    if (cageNum != null) { //装笼子
                                        String cageSiteCodeNow = carOperationModel.getDisCenterSiteCode();
                                        if ("".equals(cageSiteCodeNow)) {
                                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                            ToastUtil.showToast(RealTimeLoadingActivity.this, "该单号没有目的分拨请联系管理员");
                                            return;
                                        } else {
                                            if (cageSiteCode == null) {
                                                cageSiteCode = cageSiteCodeNow;
                                            } else {
                                                if (!cageSiteCode.equals(cageSiteCodeNow)) {
                                                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                                    ToastUtil.showToast(RealTimeLoadingActivity.this, "目的站不一致不能进行集笼操作");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // storehouseAreaName must be non-null here. An empty value
                                    // disables the area check. A mismatch loads anyway in verify
                                    // mode and prompts otherwise.
                                    if (!"".equals(storehouseAreaName)) {
                                        if (storehouseAreaName.equals(obj.optString("storehouseAreaName"))) {

                                            insertDataAndUploadBillNem(carOperationModel, objRes, orderNumberCode, isVerify);
                                        } else {
                                            if (isVerify) {
                                                insertDataAndUploadBillNem(carOperationModel, objRes, orderNumberCode, isVerify);
                                            } else {
                                                addDialogData(carOperationModel, objRes, orderNumberCode);
                                                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                                MyDialog.showDialogDiyTwoMessage("走货路由下一站库区和交接单下一站库区不一致", "确定", "取消", RealTimeLoadingActivity.this, 1);
                                            }
                                        }
                                    } else {
                                        // With pda_is_equal set to "1", the first non-empty
                                        // nextOperateSiteNumber is pinned for the session, and a
                                        // different one later prompts before loading. A scan whose
                                        // value is empty is never compared.
                                        if ("1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_equal", "0"))) {
                                            if (!obj.optString("nextOperateSiteNumber", "").equals("")) {
                                                if (nextOperateSiteNumber.equals("")) {
                                                    nextOperateSiteNumber = obj.optString("nextOperateSiteNumber", "");
                                                } else {
                                                    if (!nextOperateSiteNumber.equals(obj.optString("nextOperateSiteNumber", ""))) {
                                                        addDialogData(carOperationModel, objRes, orderNumberCode);
                                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                                        MyDialog.showDialogDiyTwoMessage("网点货区不一致，请核对\n        是否装车", "确定", "取消", RealTimeLoadingActivity.this, 1);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        insertDataAndUploadBillNem(carOperationModel, objRes, orderNumberCode, isVerify);
                                    }
                                }
                            }
                        }
                    } else {
                        // Project mode shows errMessage as is. Otherwise only 大零担货物 messages are
                        // shown as is, and others get a prefix. A missing errMessage throws into
                        // the catch below.
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        if (!isProject) {
                            if (jsonObject.getString("errMessage").contains("大零担货物")) {
                                ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                                return;
                            }
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                        } else {
                            ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        }
                    }
                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.queryBillInfoBySonNum"+e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "查询子单失败异常" + e);
                }
            }
        });
    }

}
