package com.example.zto.zto56pdaunity.contre.activity.business;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.CenterRtUnloadingAdpater;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterRtUnloadingActivity extends BaseActivity {


    private  String intervalTime;//合托间隔时间
    private  String mainTrayPiece;//主托最大件数
    private  String mainTrayWeight;//主托最大重量
    private long endTime;
    private List<CarOperationModel> carOperationModels = new ArrayList<>();
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;//主页adpater

    private boolean isProject=false;
    private int scnaKeyCode=0;
    private int trayNumAdd = 0;//托盘递增数
    TextView tvScanTrayNumAndSize;
    private void updateTrayUpload(List<PdaScanTrayDataModel> pdaScanTrayDataModels) {


        int trayNumAndSize = 0;
        long millis = System.currentTimeMillis();
        String lastMainTrayNo = PdaScanTrayDataDB.selectLastMainTrayNo(1);
        int maxSize = 0;
        double hewbWeight = 0;
        double maxLoadingWeight = 0;
        for (String theEwbsListNum: BusinessArrayList.rtEwbsListNos
        ) {
            maxSize = maxSize + PdaScanTrayDataDB.selectBracketCount(1, 1, theEwbsListNum, lastMainTrayNo);
            maxLoadingWeight = maxLoadingWeight + PdaScanTrayDataDB.selectBracketWeight(1, 1, theEwbsListNum, lastMainTrayNo);
        }

        for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModels) {
            hewbWeight = hewbWeight + pdaScanTrayDataModel.getHewbWeight();
        }

        boolean isLastMainTray = false;

        long trayTime = Long.valueOf(intervalTime) * 1000;

        // Join the last main tray only within the interval, for the same storehouse area and within its piece and weight limits
        if ((((millis - endTime <= trayTime) && (pdaScanTrayDataModels.get(0).getStorehouseAreaNo().substring(0, 1).equals(PdaScanTrayDataDB.selectLastStorehouseAreaNo(1).substring(0, 1))))
                && (maxSize + pdaScanTrayDataModels.size()) <=
                Long.valueOf(mainTrayPiece)
                && maxLoadingWeight + hewbWeight <= Double.valueOf(mainTrayWeight))
                && !PrefTool.getString(this, "siteName", "").contains("集配站")&&!PrefTool.getString(this, "siteName", "").equals("西宁分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("银川分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("拉萨分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("海南分拨中心")) {
            isLastMainTray = true;


        }
        String uploadTime = DateUtil.getDateTime(new Date());
        PrefTool.setString(this, "pda_unloading_site_id", "");
        PrefTool.setString(this, "pda_unloading_site_area_id", "");
        PrefTool.setString(this, "pda_unloading_site_area_no", "");
        PrefTool.setString(this, "pda_unloading_change_status", "");
        PrefTool.setString(this, "pda_unloading_new_send_site_id", "");
        PrefTool.setString(this, "pda_unloading_change", "");
        PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");
        PrefTool.setString(this, "pda_unloading_created_time", "");

        String millisStr = String.valueOf(DateUtil.getMillis(new Date()));

        if (trayNumAdd == 999) {
            trayNumAdd = 1;
        }

        String trayNumTemp = String.format("%03d", ++trayNumAdd);
        String trayNo = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(this, "employee_no", "").substring(PrefTool.getString(this, "employee_no", "").length() - 5, PrefTool.getString(this, "employee_no", "").length()) + trayNumTemp;
        PDAApplication.database.beginTransaction();

        List<String> storehouseAreaNos = new ArrayList<>();
        storehouseAreaNos.addAll(PdaScanTrayDataDB.selectStorehouseAreaNo(1, 0));
        for (String storehouse : storehouseAreaNos
        ) {
            if (trayNumAdd == 999) {
                trayNumAdd = 1;
            }
            String trayNumTemp1 = String.format("%03d", ++trayNumAdd);
            String trayNo1 = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(this, "employee_no", "").substring(PrefTool.getString(this, "employee_no", "").length() - 5, PrefTool.getString(this, "employee_no", "").length()) + trayNumTemp1;
            PdaScanTrayDataDB.updateTrayNo(1, 0, storehouse, trayNo1);

        }


        for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModels
        ) {
            pdaScanTrayDataModel.setTrayNo(trayNo);
            pdaScanTrayDataModel.setUploadTime(uploadTime);

            if (isLastMainTray) {
                String storageareaTrayNo = PdaScanTrayDataDB.selectStorehouseAreaNoTrayNo(1, 1, lastMainTrayNo, pdaScanTrayDataModel.getStorehouseAreaNo());
                if (!storageareaTrayNo.equals("")) {
                    pdaScanTrayDataModel.setTrayNo(storageareaTrayNo);
                    pdaScanTrayDataModel.setRepairType("1");
                    PdaScanTrayDataDB.updateRtTypeByTrayNo(pdaScanTrayDataModel);

                }

                pdaScanTrayDataModel.setMainTrayNo(lastMainTrayNo);
                PdaScanTrayDataDB.updateRtType(millisStr, pdaScanTrayDataModel, 1);


            } else {
                pdaScanTrayDataModel.setMainTrayNo("Z" + trayNo);
                PdaScanTrayDataDB.updateRtType(millisStr, pdaScanTrayDataModel, 0);
            }

        }

        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        int hewbSize = 0;
        for (String theEwbsListNum : BusinessArrayList.rtEwbsListNos
        ) {
            trayNumAndSize = trayNumAndSize + PdaScanTrayDataDB.selectTrayNo(1, 1, theEwbsListNum);
            hewbSize = hewbSize + PdaScanTrayDataDB.selectHewb(1, 1, theEwbsListNum);
        }


        tvScanTrayNumAndSize.setText(trayNumAndSize + "/" + hewbSize);

        ToastUtil.showToast(this,"合托完成，合托上传中...");
        endTime = System.currentTimeMillis();

    }
    private synchronized void scanBillNum(String scannum){
        if (scannum.length() > 10) {
            if (RegexTool.isSonBill(scannum.trim(), this)) {
                String ewbNo = scannum.substring(0, scannum.length() - 8);
                String ewbsListNum = "";
                for (CarOperationModel carOperationModel : carOperationModels

                ) {
                    if (carOperationModel.getEwbNo().equals(ewbNo)) {
                        ewbsListNum = carOperationModel.getEwbsListNo();
                        break;
                    }

                }

                if (!"".equals(ewbsListNum)) {
                    if (CarOperationDB.selectIsUpload(scannum.trim(), 1, ewbsListNum) == 1) {
                        CopyOnWriteArrayList<CarOperationModel> tempCarOperationModels = new CopyOnWriteArrayList<>();
                        tempCarOperationModels.clear();
                        tempCarOperationModels.addAll(carOperationModels);
                        // Move the already uploaded waybill to the end of the list
                        for (CarOperationModel carOperationModel : tempCarOperationModels
                        ) {
                            if (carOperationModel.getEwbNo().equals(ewbNo)) {
                                tempCarOperationModels.remove(carOperationModel);
                                tempCarOperationModels.add(carOperationModel);
                            }

                        }
                        carOperationModels.clear();
                        carOperationModels.addAll(tempCarOperationModels);
                        centerRtUnloadingAdpater.setmList(carOperationModels);
                        postHelpWork(scannum.trim(), ewbsListNum);
                        ToastUtil.showToast(this, "该子单号已上传，请勿扫描");
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                    } else if (ewbNo.equals(PrefTool.getString(this, "pda_unloading_tray_ewb_no", ""))) {
                        traySuccess(
                                PrefTool.getString(this, "pda_unloading_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_no", ""),
                                "",
                                PrefTool.getString(this, "pda_unloading_change_status", ""),
                                PrefTool.getString(this, "pda_unloading_new_send_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_change", ""), scannum.trim(), ewbsListNum);
                    } else {
                        queryTray(scannum.trim(), ewbsListNum);
                    }
                } else {
                    if (ewbNo.equals(PrefTool.getString(this, "pda_unloading_tray_ewb_no", ""))) {
                        traySuccess(PrefTool.getString(this, "pda_unloading_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_no", ""),
                                "", PrefTool.getString(this, "pda_unloading_change_status", ""),
                                PrefTool.getString(this, "pda_unloading_new_send_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_change", ""), scannum.trim(), "");
                    } else {
                        queryTray(scannum.trim(), "");
                    }

                }
            } else {
                ToastUtil.showToast(this, "请扫描符合规则的子单号");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
            }
        } else {
            ToastUtil.showToast(this,"扫描到单号:"+scannum.trim());
        }
    }

    @Override
    public synchronized void onScan(String value) {
        // Ignore scans coming from the side key of these devices
        if (DeviceManagerMy.DEVICE_ID.equals("S570")&&scnaKeyCode == 136){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("S9")&&scnaKeyCode == 136){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("S8")&&scnaKeyCode == 139){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("K2")&&scnaKeyCode == 103){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("585P")&&scnaKeyCode == 103){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("K211")&&scnaKeyCode == 103){
            return;
        }else if (DeviceManagerMy.DEVICE_ID.equals("K901")&&scnaKeyCode == 131){
            return;
        }else if ((DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7")||DeviceManagerMy.DEVICE_ID.equals("D310C")) && scnaKeyCode == 249) {
           return;
        }
        if (isProject){
            if (value.substring(value.length()-4, value.length()).equals("0001")){

            }else {
                ToastUtil.showToastAndSuond(this,"该菜单只能扫描米其林大零拼0001子单，扫描其它子单无效");
                return;
            }
        }
            scanBillNum(value);
        super.onScan(value);

    }


    private void selectCage(String gatherno) {

        if (!"".equals(PrefTool.getString(this, "pda_unloading_cage_num", ""))) {
            ToastUtil.showToast(this, "正在解笼操作中，不能扫描笼号");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        } else if (!RegexTool.isCageNum(gatherno.trim())) {
            ToastUtil.showToast(this, "请扫描正确的笼号");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
        queryCage(gatherno.trim());
    }

    private void queryCage(final String gatherno) {

        Map<String, String> paramMap = new HashMap<>();
        try {
            JSONObject jsonObject0 = new JSONObject();
                jsonObject0.put("gathertype", 2);
            jsonObject0.put("gatherno", gatherno);

            String data = jsonObject0.toString() + Common.ztoKey;
            paramMap.put("param", jsonObject0.toString());
            paramMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            paramMap.put("service_code", "QUERY_CAGE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.queryCage" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CAGE参数异常,请联系管理员");
            return;
        }


        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("date");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 =jsonArray.getJSONObject(i);
                            if (PrefTool.getString(CenterRtUnloadingActivity.this,"siteId","").equals(jsonObject1.optString("dispcentersiteid"))){
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_cage_num", jsonArray.length() + "");
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_cage_no", gatherno);
                                ToastUtil.showToast(CenterRtUnloadingActivity.this, "笼号扫描成功，请开始扫描子单进行解笼操作");
                                break;
                                }else {
                                scanBillNum(jsonObject1.optString("hewbno"));
                            }
                               }
                        if (jsonArray.length()==0){
                            ToastUtil.showToast(CenterRtUnloadingActivity.this,"该笼无子单信息");
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        }

                    } else {
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", CenterRtUnloadingActivity.this, 0);

                    }

                } catch (JSONException e) {
                    Log.e("CenterRtUnloadingActivity.queryCage" + e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "笼号查询解析异常" + e);
                }

            }
        });


    }

}
