package com.example.zto.zto56pdaunity.contre.activity.business;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeLoadingActivity extends BaseActivity {

    private boolean isReceipt;
    private String ewbsList;
    List<CarOperationModel> mList;
    private ProvisionLoadingAdapter adapter;
    private String nextSiteCode;
    private String nextSiteName;
    TextView tvCageCount;
    TextView tvOperationWv;
    TextView tvRealityWv;

    //颜色分类
    private List<CarOperationModel> listToColour(List<CarOperationModel> mList2) {
        //定义数据集返回5种颜色
        List<CarOperationModel> listColour1 = new ArrayList<>();//出货等于库存(有暂存件)
        List<CarOperationModel> listColour2 = new ArrayList<>();//出货少于库存 = 不用继续装货
        List<CarOperationModel> listColour3 = new ArrayList<>();//出货大于库存(屏蔽) = 继续需要装货
        List<CarOperationModel> listColour4 = new ArrayList<>();//出货等于库存 = 不用继续装货
        List<CarOperationModel> listColour5 = new ArrayList<>();//出货件数0 = 不用需要装货

        //类型分类
        for (CarOperationModel model : mList2) {
            if (model.getOutPiece() > 0) {
                int inventory_piece = model.getInventoryPiece();

                if (inventory_piece == 0) {
                    //出货等于库存 = 不用继续装货
                    if (model.getRetainedGoods() == 0) {
                        //无暂存件
                        listColour4.add(model);
                    } else {
                        //有暂存件
                        listColour1.add(model);
                    }
                }

                //出货大于库存(屏蔽) = 继续需要装货
                if (inventory_piece > 0) {
                    listColour3.add(model);
                }

                //出货少于库存 = 不用继续装货
                if (inventory_piece < 0) {
                    listColour2.add(model);
                }
            } else {
                //出货件数为0 = 不用需要装货
                listColour5.add(model);
            }
        }

        //分类后即将返回的集合
        mList2.clear();
        listSort(listColour5);
        mList2.addAll(listColour5);
        mList2.addAll(listColour4);
        mList2.addAll(listColour1);
        mList2.addAll(listColour2);
        mList2.addAll(listColour3);
        return mList2;
    }

    //颜色分类 - 分类
    private List<CarOperationModel> listSortTwo(List<CarOperationModel> mList2) {
        //定义三种分类集合
        List<CarOperationModel> List1 = new ArrayList<>();//正常分类
        List<CarOperationModel> List2 = new ArrayList<>();//屏蔽分类
        List<CarOperationModel> List3 = new ArrayList<>();//线下完成分类

        //分类
        for (CarOperationModel model : mList2) {
            if (model.getWillCargo() == 1) {//线下完成状态
                List3.add(model);
            } else if (model.getWillCargo() == 0) {//屏蔽状态
                List2.add(model);
            } else {//正常状态
                List1.add(model);
            }
        }

        mList2.clear();

        //分类后颜色排序
        listToColour(List1);
        listToColour(List2);
        listToColour(List3);
        mList2.addAll(List1);
        mList2.addAll(List2);
        mList2.addAll(List3);
        return mList2;
    }

    //日期排序
    private void listSort(List<CarOperationModel> mList2) {
        Collections.sort(mList2, new Comparator<CarOperationModel>() {
            @Override
            public int compare(CarOperationModel model1, CarOperationModel model2) {
                return model2.getEwbDate().compareTo(model1.getEwbDate());
            }
        });
    }

    private synchronized void inventoryCheck(String ewbsListNo) {
        Map<String, String> par = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("ewbsListNo", ewbsListNo);
            data.put("loadingType", "0");
            par.put("uname", "PDA_USER_PLACEHOLDER");//PDA端登陆账号key
            par.put("params", data.toString());//参数
            par.put("upasswd", "PDA_PASSWORD_PLACEHOLDER");//PDA端登陆密码
            par.put("serviceCode", "17120702");//接口code
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.inventoryCheck" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120702参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, par, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                double sum_act_weight = 0;
                double sum_sycj_weight = 0;
                double sum_vol_weight = 0;
                try {
                    JSONObject json = new JSONObject(data);
                    if (!"success".equals(json.getString("state"))) {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, Common.pdaServiceError.get(json.optString("error_code")));
                        return;
                    }
                    JSONArray dataJson = json.optJSONArray("data");
                    if (dataJson.length() == 0) {
                        //发货数据为空
                        if (isReceipt) {
                            return;
                        } else {
                            makingPreEwbsListNo(ewbsList);
                            return;
                        }
                    }

                    JSONArray infoJson = ((JSONObject) dataJson.opt(0)).optJSONArray("info");

                    //此次循环主要是检查原有数据的状态,并移除已经核对的数据
                    for (int j = mList.size() - 1; j >= 0; j--) {
                        for (int d = infoJson.length() - 1; d >= 0; d--) {
                            CarOperationModel model = mList.get(j);
                            JSONObject objectInfo = (JSONObject) infoJson.get(d);
                            if (model.getEwbNo().equals(objectInfo.optString("ewbNo"))) {
                                model.setOutPiece(objectInfo.optInt("totalScanPiece"));
                                model.setReturnFlag(objectInfo.optInt("backFlag", 0));
                                if (model.getOutPiece() == 0) {//删除原有数据
                                    CarOperationDB.deleteByEwbsAndBill(ewbsList, 0, model.getEwbNo());
                                    mList.remove(j);
                                } else {
                                    model.setInventoryPiece(objectInfo.optInt("outPiece"));
                                    sum_act_weight = sum_act_weight + objectInfo.optDouble("totalScanActWeight");
                                    sum_sycj_weight = sum_sycj_weight + objectInfo.optDouble("totalScanWeight");
                                    sum_vol_weight = sum_vol_weight + objectInfo.getDouble("totalScanVol");
                                    infoJson.remove(d);
                                }
                                break;
                            }

                        }
                    }


                    PDAApplication.database.beginTransaction();
                    for (int i = 0; i < infoJson.length(); i++) {
                        JSONObject infoObject = infoJson.getJSONObject(i);
                        if (infoObject.optLong("totalScanPiece") != 0) {
                            CarOperationModel model = new CarOperationModel();
                            model.setEwbNo(infoObject.getString("ewbNo"));


                            long service_type = infoObject.optLong("serviceType");
                            if (service_type == 24) {
                                model.setServicesType("标准快运");
                            } else if (service_type == 23) {
                                model.setServicesType("定时达");
                            } else if (service_type == 95) {
                                model.setServicesType("Mini小包");
                            } else if (service_type == 217) {
                                model.setServicesType("电商件");
                            } else if (service_type == 1020) {
                                model.setServicesType("快运小件");
                            } else {
                                model.setServicesType(String.valueOf(service_type));
                            }

                            model.setCustomerVipFlag(infoObject.optInt("vipFlag"));
                            model.setReturnFlag(infoObject.optInt("backFlag", 0));
                            model.setPiece(infoObject.optInt("piece"));//运单件数
                            model.setSonWeight(String.valueOf(infoObject.optDouble("totalScanActWeight") / infoObject.optLong("totalScanPiece")));
                            model.setMainWeight(String.valueOf((infoObject.optDouble("totalScanActWeight") / infoObject.optLong("totalScanPiece")) * infoObject.optLong("piece")));
                            model.setCalcWeight(String.valueOf(infoObject.optDouble("totalScanWeight") / infoObject.optLong("totalScanPiece")));
                            model.setMainVol(String.valueOf((infoObject.optDouble("totalScanVol") / infoObject.optLong("totalScanPiece")) * infoObject.optLong("piece")));
                            model.setSonVol(String.valueOf(infoObject.optDouble("totalScanVol") / infoObject.optLong("totalScanPiece")));
                            model.setNextSiteCode(nextSiteCode);
                            model.setNextSiteName(nextSiteName);
                            model.setEwbsListNo(ewbsList);
                            model.setOutPiece(infoObject.optInt("totalScanPiece")); //总发货件数
                            model.setInventoryPiece(infoObject.optInt("outPiece")); //实扫数
                            sum_act_weight = sum_act_weight + infoObject.optDouble("totalScanActWeight");
                            sum_sycj_weight = sum_sycj_weight + infoObject.optDouble("totalScanWeight");
                            sum_vol_weight = sum_vol_weight + infoObject.getDouble("totalScanVol");
                            String ewbNo = model.getEwbNo() + numberFour(model.getPiece());
                            for (int j = 0; j < model.getPiece(); j++) {
                                model.setHewbNo(ewbNo + numberFour(j));
                                CarOperationDB.insertSmallData(model);
                            }
                            mList.add(model);

                        }
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();
                    if (isReceipt) {
                        dataInfoUpdate(ewbsList);//回执表更新
                    }
                    refreshEwbCount();
                    tvCageCount.setText("集笼/件:" + PdaSetCageDB.selectCageCount(ewbsList) + "/" + PdaSetCageDB.selectCageBillCount(ewbsList));
                    tvOperationWv.setText(String.format("%.2f", sum_sycj_weight) + "/" + String.format("%.2f", sum_vol_weight));
                    tvRealityWv.setText(String.format("%.2f", sum_act_weight) + "/" + String.format("%.2f", sum_vol_weight));
                    adapter.setmList(mList);
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(0);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "库存核对成功");
                    if (isReceipt) {
                        return;
                    }
                    makingPreEwbsListNo(ewbsList);

                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.inventoryCheck" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "库存核对" + data + "异常" + e);
                }
            }
        });


    }


    private synchronized void queryIsSendByEwb(String ewbNo) {
        Map<String, String> call = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("siteId", PrefTool.getString(this,"siteId",""));
            data.put("ewbsNo", ewbNo);
            String single = data.toString();
            single = single + Common.ztoKey;
            call.put("param", data.toString());
            call.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(single.getBytes())).trim());
            call.put("service_code", "QUERY_PROMPT_SEND_NUMBER");//运单是否已发车查询
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,"QUERY_PROMPT_SEND_NUMBER参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, call, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getBoolean("status")) {//表示已发车
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "该运单已发车" + json.optString("date"));
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "查询已发件数" + json.getString("errMessage"));
                    }

                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "查询已发件数" + e);
                }
            }
        });
    }

    private void makingPreEwbsListNo(final String ewbsListNo) {
        Map<String, String> call = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("ewbsListNo", ewbsListNo);
            data.put("siteId", PrefTool.getString(this,"siteId",""));
            data.put("userId", PrefTool.getString(this,"user_id",""));
            data.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            data.put("scanSourceId", PrefTool.getString(this,"pda_data_type",""));
            String single = data.toString();
            single = single + Common.ztoKey;
            call.put("param", data.toString());
            call.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(single.getBytes())).trim());
            call.put("service_code", "MAKING_PRE_EBS_LIST_NO");//制作预配交接单
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.makingPreEwbsListNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,"MAKING_PRE_EBS_LIST_NO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(60000, 60000, 60000).doPostForFormZto(this, Common.backgroundAddressUrl, call, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getBoolean("status")) {//表示成功
                        ToastUtil.showToast(RealTimeLoadingActivity.this, json.optString("date"));
                        LoadPresetInfo(ewbsList);
                    } else {//表示失败   false
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, json.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.makingPreEwbsListNo" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "制作预配交接单" + data + "异常" + e);
                }
            }
        });
    }

}
