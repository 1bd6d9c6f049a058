package com.example.zto.zto56pdaunity.contre.activity.business;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeLoadingActivity extends BaseActivity{

    private String cageNum;
    private String cageScanTime;
    private String cageSiteCode;
    //返单
    private boolean isReceipt;
    private String ewbsList;
    private String nextSiteCode;
    private String nextSiteName;
    private double ratedVol;
    private double ratedWeight;
    private double stoppingWeight;
    private Boolean isToast = false;
    TextView tvProvisionWeight;
    TextView tvCageCount;

    private List<String> cageBillNumList = new ArrayList<>();

    private boolean isPrePlanInfo = false;

    /**
     * Returns false when the pending scan must be stopped: child volumes are missing, a centre
     * route is overweight, or the volume limit is passed. Returns true otherwise, including when
     * no loaded totals exist yet. Index 0 of both arrays is weight and index 1 is volume.
     */
    private boolean refreshData(String planOutSite) {
        //获取子单的实际重量体积
        Double[] son = CarOperationDB.selectSonVolAndWeight(planOutSite, 0, ewbsList);
        //获取待装总重量体积
        double[] sumWeightAndVol = CarOperationDB.selectRealityWeightAndVol(ewbsList, 0);
        if (sumWeightAndVol == null) {
            return true;
        }
        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
            if (son == null) {
                ToastUtil.showToast(this, "\u672a\u67e5\u8be2\u5230\u4e3b\u5355\u4e0b\u7684\u5b50\u5355\u4f53\u79ef\uff0c\u65e0\u6cd5\u6821\u9a8c\u989d\u5b9a\u91cd\u91cf\u662f\u5426\u8d85\u8f7d");
                return false;
            } else if ((sumWeightAndVol[0] + son[0]) > ratedWeight - 10 - stoppingWeight) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "\u7ee7\u7eed\u88c5\u8f66\u4f1a\u8d85\u8f7d\uff0c\u662f\u5426\u7ee7\u7eed\u88c5\u8f66\u626b\u63cf\uff1f", "\u786e\u5b9a", this, 0);
                // isToast is set only in the centre overweight case.
                isToast = true;
                return false;
            }

        } else {
            // A rated volume of 0 skips every check on this branch, including the weight prompts
            // below.
            if (ratedVol == 0) {
                return true;
            }
            if (son == null) {
                ToastUtil.showToast(this, "\u672a\u67e5\u8be2\u5230\u4e3b\u5355\u4e0b\u7684\u5b50\u5355\u4f53\u79ef\uff0c\u65e0\u6cd5\u6821\u9a8c\u989d\u5b9a\u4f53\u79ef\u662f\u5426\u8d85\u8f7d");
                return false;
            } else if ((sumWeightAndVol[1] + son[1]) / (ratedVol * 1.5) > 1) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                MyDialog.showDialogDiyMessage("\u8be5\u8f66\u88c5\u8f7d\u7387\u5df2\u8fbe\u89c4\u5b9a\u88c5\u8f7d\u7387", "\u786e\u5b9a", this, 4);
                return false;
            }

            if (ratedWeight == 0) {
                return true;
            }
            if (son == null) {
                ToastUtil.showToast(this, "\u672a\u67e5\u8be2\u5230\u4e3b\u5355\u4e0b\u7684\u5b50\u5355\u4f53\u79ef\uff0c\u65e0\u6cd5\u6821\u9a8c\u989d\u5b9a\u91cd\u91cf\u662f\u5426\u8d85\u8f7d");
                return false;
            } else if (sumWeightAndVol[0] > ratedWeight * 1.05) {
                //已超出额定重量105%时，按每20%一档提示
                double j = (int) ((sumWeightAndVol[0] - ratedWeight * 1.05) / (ratedWeight * 0.2)) + 1;
                if ((sumWeightAndVol[0] + son[0]) > (ratedWeight * (1.05 + 0.2 * j))) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "\u662f\u5426\u7ee7\u7eed\u88c5\u8f66\u626b\u63cf\uff1f", "\u786e\u5b9a", this, 0);
                    // Weight prompts on non-centre routes only warn, and true lets the scan
                    // continue.
                    return true;
                }
            } else {
                if ((sumWeightAndVol[0] + son[0]) > (ratedWeight * 1.05)) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "\u662f\u5426\u7ee7\u7eed\u88c5\u8f66\u626b\u63cf\uff1f", "\u786e\u5b9a", this, 0);
                    //当刚好大于额定重量105%时弹出提示
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 上传集笼数据
     */
    private synchronized void uploadCageData() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createTime", cageScanTime);
            jsonObject.put("gatherType", "1");
            jsonObject.put("gatherNo", cageNum);
            jsonObject.put("dispsiteId", PdaSiteDB.selectSiteIDBySiteCode(cageSiteCode));
            jsonObject.put("uploadTime", DateUtil.getDateTime(new Date()));
            JSONArray jsonArray = new JSONArray();
            for (String cageBillNum : cageBillNumList) {
                JSONObject cageBill = new JSONObject();
                cageBill.put("ewbsListNo", ewbsList);
                cageBill.put("hewbNo", cageBillNum);
                jsonArray.put(cageBill);
            }
            jsonObject.put("setcageInfos", jsonArray);
            // The digest is the Base64 of the MD5 of the exact param string followed by
            // Common.ztoKey. Any change to jsonObject after this line would make param and digest
            // disagree.
            String data_digest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "SET_CAGE");

        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.uploadCageData" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "SET_CAGE\u53c2\u6570\u5f02\u5e38,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // A network failure discards the collected cage and its bill numbers.
                // updateUploadStatus runs only on a true status, so none of these rows are marked
                // uploaded here.
                cageSiteCode = null;
                cageNum = null;
                cageScanTime = null;
                cageBillNumList.clear();
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "\u670d\u52a1\u5668\u6216\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getBoolean("status")) {
                        // All bills of this cage are marked in one transaction, so the count shown
                        // below reflects the whole batch.
                        PDAApplication.database.beginTransaction();
                        for (String cageBillNum : cageBillNumList) {
                            PdaSetCageDB.updateUploadStatus(cageBillNum);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                        tvCageCount.setText("\u96c6\u7b3c/\u4ef6:" + PdaSetCageDB.selectCageCount(ewbsList) + "/" + PdaSetCageDB.selectCageBillCount(ewbsList));
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "\u96c6\u7b3c\u6570\u636e\u4e0a\u4f20\u6210\u529f");
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "\u96c6\u7b3c" + result.getString("errMessage"));
                    }
                    // Cage state is reset after both accepted and rejected responses; only a parse
                    // error leaves it in place.
                    cageSiteCode = null;
                    cageNum = null;
                    cageScanTime = null;
                    cageBillNumList.clear();
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.uploadCageData" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "\u96c6\u7b3c\u63a5\u53e3\u89e3\u6790\u5f02\u5e38");
                }
            }
        });
    }

    /**
     * Pads to at least four digits with no grouping separators: 7 gives "0007", and 12345 stays
     * "12345".
     */
    public String numberFour(int cageNumCount) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumIntegerDigits(4);
        formatter.setGroupingUsed(false);
        String format = formatter.format(cageNumCount);
        return format;
    }

    List<CarOperationModel> mList;
    private ProvisionLoadingAdapter adapter;

    /**
     * 调用web接口，获取某条任务线上的预配信息
     */
    private synchronized void LoadPresetInfo(final String PrePlan) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", PrePlan);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            String data_digest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "QUERY_TASK_DOWNLOAD_PRE_PLAN");

        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.LoadPresetInfo" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_TASK_DOWNLOAD_PRE_PLAN\u53c2\u6570\u5f02\u5e38,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            return;
        }

        // This call uses its own client instance with all three timeouts set to 20000 instead of
        // the default instance.
        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                //获取任务单预配信息失败
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "\u670d\u52a1\u5668\u6216\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                // The current list is still handed to the adapter, so existing rows stay on screen
                // after a failed download.
                adapter.setmList(mList);
            }

            @Override
            public void onResponse(String response) {
                try {
                    List<CarOperationModel> wWillCargo = new ArrayList<>();
                    List<CarOperationModel> wWillCargo1 = new ArrayList<>();
                    JSONObject jsonResult = new JSONObject(response);
                    if (jsonResult.optBoolean("status")) {
                        JSONArray date = jsonResult.optJSONArray("date");
                        // Early returns still reach the finally block below, so the adapter is
                        // refreshed with mList unchanged.
                        if (date == null || date.length() < 1) {
                            //此时说明任务单异常
                            return;
                        }
                        double sumStockWeight = 0d;
                        double sumStockVol = 0d;
                        int sumEwbCount = 0;
                        int sumPiece = 0;
                        double planWeight = 0d;
                        for (int i = date.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject1 = (JSONObject) date.get(i);
                            JSONObject siteStoreStat = jsonObject1.optJSONObject("siteStoreStat");
                            // Stock totals count only entries that carry siteStoreStat, and
                            // missing fields add 0.
                            if (siteStoreStat != null) {
                                sumEwbCount += siteStoreStat.optInt("ewbCount");
                                sumPiece += siteStoreStat.optInt("sumPiece");
                                siteStoreStat.optDouble("sumVol", 0);
                                sumStockWeight += siteStoreStat.optDouble("sumStockWeight", 0);
                                sumStockVol += siteStoreStat.optDouble("sumStockVol", 0);
                            }
                            JSONArray prePlanEwbsListInfoS = jsonObject1.optJSONArray("prePlanEwbsListInfo");
                            // One entry without prePlanEwbsListInfo abandons the whole response.
                            // Rows already collected in wWillCargo and wWillCargo1 are never
                            // added, and dataInfoUpdate is skipped.
                            if (prePlanEwbsListInfoS == null) {
                                return;
                            }
                            prePlanEwbsListInfoS.length();
                            for (int i2 = prePlanEwbsListInfoS.length() - 1; i2 >= 0; i2--) {
                                JSONObject jsonObject = (JSONObject) prePlanEwbsListInfoS.get(i2);
                                CarOperationModel carOperationModel = new CarOperationModel();
                                carOperationModel.setEwbsListNo(PrePlan);
                                carOperationModel.setYpEwbsListNo(jsonObject.optString("ewbsListNo"));
                                carOperationModel.setEwbNo(jsonObject.optString("ewbsNo"));
                                carOperationModel.setWillCargo(jsonObject.optInt("willCargo"));
                                carOperationModel.setMainWeight(jsonObject.optString("weight"));
                                carOperationModel.setMainVol(jsonObject.optString("vol"));
                                carOperationModel.setPiece(jsonObject.optInt("piece"));
                                carOperationModel.setInventoryPiece(jsonObject.optInt("handoverPiece"));
                                carOperationModel.setServicesType(jsonObject.optString("servicesTypeId"));
                                carOperationModel.setCustomerVipFlag(jsonObject.optInt("preCustomerVipFlag"));
                                carOperationModel.setEwbDate(jsonObject.optString("stockTime"));
                                planWeight += Double.valueOf(carOperationModel.getMainWeight());
                                Double.valueOf(carOperationModel.getMainVol());
                                boolean isExist = false;
                                // Every existing row with the same waybill number takes the
                                // server's willCargo, the requested pre-plan number and the stock
                                // time. The rest of that row, including outPiece, is kept.
                                for (CarOperationModel wcm : mList) {
                                    if (wcm.getEwbNo().equals(carOperationModel.getEwbNo())) {
                                        wcm.setWillCargo(carOperationModel.getWillCargo());
                                        wcm.setEwbsListNo(carOperationModel.getEwbsListNo());
                                        wcm.setEwbDate(carOperationModel.getEwbDate());//取获取预配库存信息返回的时间
                                        isExist = true;
                                    }
                                }
                                if (!isExist) {
                                    // New rows start with no outbound pieces, and rows with
                                    // willCargo 0 are appended to mList before the others.
                                    carOperationModel.setOutPiece(0);
                                    if (carOperationModel.getWillCargo() == 0) {
                                        wWillCargo.add(carOperationModel);
                                    } else {
                                        wWillCargo1.add(carOperationModel);
                                    }
                                }
                            }
                        }
                        mList.addAll(wWillCargo);
                        mList.addAll(wWillCargo1);
                        dataInfoUpdate(PrePlan);
                        tvProvisionWeight.setText("\u9884\u914d\u5b9e\u9645\u91cd\u91cf\uff1a" + String.format("%.2f", planWeight));
                        // The stock summary dialog is shown for one response only, then the flag
                        // is cleared so later refreshes skip it.
                        if (isPrePlanInfo) {
                            MyDialog.showDialogDiyMessageByPrePlan("\u5e93\u5b58\u4fe1\u606f\u63d0\u793a","\u5e93\u5b58\u5408\u8ba1\u91cd\u91cf\uff1a" + String.format("%.2f", sumStockWeight) + "\u5428","\u5e93\u5b58\u5408\u8ba1\u4f53\u79ef\uff1a" + String.format("%.2f", sumStockVol) + "\u7acb\u65b9\u7c73","\u5e93\u5b58\u5408\u8ba1\u7968\u6570\uff1a" + sumEwbCount + "\u7968","\u5e93\u5b58\u5408\u8ba1\u4ef6\u6570\uff1a" + sumPiece + "\u4ef6", "\u786e\u5b9a", RealTimeLoadingActivity.this, 0);
                            isPrePlanInfo = false;
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        String message = jsonResult.optString("errMessage");
                        ToastUtil.showToast(RealTimeLoadingActivity.this, message);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.LoadPresetInfo" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "\u4ea4\u63a5\u5355\u4fe1\u606f\u89e3\u6790\u5931\u8d25\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458" + e);
                } finally {
                    adapter.setmList(mList);
                }
            }
        });
    }

    /**更新页面信息*/
    private void dataInfoUpdate(String PrePlan) {
        // A CopyOnWriteArrayList is used because each for-each below walks a snapshot. Removing
        // entries inside those loops therefore does not throw ConcurrentModificationException.
        CopyOnWriteArrayList<CarOperationModel> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        copyOnWriteArrayList.clear();

        copyOnWriteArrayList.addAll(mList);
        //当为返单的时候，只显示退货的内容
        if (isReceipt) {
            for (CarOperationModel carOperationModel : copyOnWriteArrayList) {
                if (carOperationModel.getReturnFlag() == null) {
                    carOperationModel.setReturnFlag(1);
                }
                if (carOperationModel.getReturnFlag() == 0) {
                    copyOnWriteArrayList.remove(carOperationModel);
                }
            }
            //当下一站为中心且下一站和本站名称都不含集配站时，删除退货件的条目
        } else if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName))) && !nextSiteName.contains("\u96c6\u914d\u7ad9") && !PrefTool.getString(this, "siteName", "").contains("\u96c6\u914d\u7ad9")) {
            // Here a missing flag is written back as 0 and the row is kept, while rows flagged 1
            // are dropped. The default set in either branch stays on the model afterwards.
            for (CarOperationModel carOperationModel : copyOnWriteArrayList) {
                if (carOperationModel.getReturnFlag() == null) {
                    carOperationModel.setReturnFlag(0);
                }
                if (carOperationModel.getReturnFlag() == 1) {
                    copyOnWriteArrayList.remove(carOperationModel);
                }
            }
        }
        // mList is refilled in place rather than replaced, because LoadPresetInfo and its failure
        // path hand this same list object to the adapter.
        mList.clear();
        mList.addAll(copyOnWriteArrayList);

        for (CarOperationModel model : mList) {
            //刷新已扫描上传数量
            int S = CarOperationDB.selectUploadCountByEwbNo(0, PrePlan, model.getEwbNo());

            model.setScanAndUpload(S);
        }
        BusinessArrayList.realTimeRepealList.clear();
        //按预配标记、出库件数和库存件数分组排序
        List<CarOperationModel> yesList1 = new ArrayList<>();
        List<CarOperationModel> yesList2 = new ArrayList<>();
        List<CarOperationModel> yesList3 = new ArrayList<>();
        List<CarOperationModel> yesList4 = new ArrayList<>();
        List<CarOperationModel> noList1 = new ArrayList<>();
        List<CarOperationModel> noList3 = new ArrayList<>();
        List<CarOperationModel> noList4 = new ArrayList<>();
        List<CarOperationModel> noList5 = new ArrayList<>();
        List<CarOperationModel> noList6 = new ArrayList<>();

        for (CarOperationModel carOperationModel : mList) {
            if (carOperationModel.getWillCargo() == 1 && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() > 0) {
                yesList1.add(carOperationModel);
            }
            if (carOperationModel.getWillCargo() == 1 && carOperationModel.getOutPiece() == 0) {
                yesList2.add(carOperationModel);
            }
            if (carOperationModel.getWillCargo() == 0 && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() > 0) {
                yesList3.add(carOperationModel);
            }
            if (!(carOperationModel.getWillCargo() == 0 || carOperationModel.getWillCargo() == 1) && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() > 0) {
                yesList4.add(carOperationModel);
            }
            if (carOperationModel.getWillCargo() == 0 && carOperationModel.getOutPiece()  == 0) {
                noList3.add(carOperationModel);
            }
            if (!(carOperationModel.getWillCargo() == 0 || carOperationModel.getWillCargo() == 1) && carOperationModel.getOutPiece() == 0) {
                noList4.add(carOperationModel);
            }
            if (carOperationModel.getWillCargo() == 1 && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() == 0) {
                noList5.add(carOperationModel);
            }
            if (carOperationModel.getWillCargo() == 0 && carOperationModel.getInventoryPiece() == 0) {
                noList1.add(carOperationModel);
            }
            if (!(carOperationModel.getWillCargo() == 0 || carOperationModel.getWillCargo() == 1) && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() == 0) {
                noList6.add(carOperationModel);
            }
        }
        // Buckets for willCargo values other than 0 or 1 (yesList4, noList4, noList6) are not
        // passed to listSort, so they keep their order from mList.
        listSort(yesList1);
        listSort(yesList2);
        listSort(yesList3);
        listSort(noList3);
        listSort(noList5);
        listSort(noList1);
        mList.clear();

        // Rows with no inventory lead the list, and willCargo 1 rows with both outbound and
        // inventory pieces end it. Within each bucket, listSort decides the order.
        mList.addAll(noList6);
        mList.addAll(noList1);
        mList.addAll(noList5);
        mList.addAll(noList4);
        mList.addAll(noList3);
        mList.addAll(yesList4);
        mList.addAll(yesList3);
        mList.addAll(yesList2);
        mList.addAll(yesList1);
    }

}
