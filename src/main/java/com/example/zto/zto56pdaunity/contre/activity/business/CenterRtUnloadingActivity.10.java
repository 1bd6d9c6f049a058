package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Handler;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterRtUnloadingAdpater;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanCageDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class CenterRtUnloadingActivity extends BaseActivity{
    private List<CarOperationModel> carOperationModels = new ArrayList<>();
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;
    private String stallNo;
    private List<String> stringList = new ArrayList<>();
    private String ewbListNos = "";
    private boolean noPaper=false; //无时效
    private boolean isProject = false;  //项目站点使用
    private boolean isNoTask = false;
    private boolean agingShow = false;//首单时效是否计算过
    private Handler timeHandler = new Handler();
    private String priorSiteId;
    private String title;
    private String trayNo;
    private Long agingTime ;
    private Runnable runnable;

    TextView tvScanRtNumAndSize;
    TextView titleText;

    /**
     * Uploads one scanned sub-waybill for return unloading. If params is empty, the request JSON
     * is built here from local data. Otherwise params is sent as given and the stored weight is
     * "". The method is synchronized, so two scans cannot build records at the same time.
     */
    private synchronized void UploadingData(final String hewb, final String siteId, final String storehouseAreaId, final String storehouseAreaNo, final String changeStatus, final String newSendSiteId, final String ewbNo, 
                                            String hewbWeight, final String disCenterSiteId, String params)
    {
        if("".equals(disCenterSiteId))
        {
            centerRtUnloadingAdpater.setmList(carOperationModels);
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "该票目的网点ID为空，请到设置中下载更新网点数据，再重新扫描");
            return;
        }

        Map<String, String> formparams = new HashMap<String, String>();
        String unloadHewbWeight ;
        try {
            if("".equals(params)){
                // The waybill number is the sub-waybill without its last 8 characters, so a
                // 20-character hewb gives a 12-character waybill. Any hewb shorter than 8
                // characters throws, which lands in the catch below.
                String ewbNos = hewb.substring(0,hewb.length()-8);
                JSONObject jsonObject = new JSONObject();
                String unloadEwbsListNo = null;
                // The first list number in rtEwbsListNos that holds this waybill wins. With no
                // match the branch below uses stringList.get(0), so stringList must not be empty.
                for(String ewbsListNotmp : BusinessArrayList.rtEwbsListNos){
                    unloadEwbsListNo = CarOperationDB.selectEwbListNoByHewb(1,ewbNos,ewbsListNotmp);
                    if(unloadEwbsListNo!=null){
                        break;
                    }
                }
                if(unloadEwbsListNo!=null){
                    jsonObject.put("ewbsListNo",unloadEwbsListNo);
                    unloadHewbWeight = CarOperationDB.selectOutStockPiece(hewb,1,unloadEwbsListNo);
                    String tmpServiceTypeId = CarOperationDB.selectServicesTypeIdByHewNO(unloadEwbsListNo,hewb,1);
                    int tmpHighValue = CarOperationDB.selectHighValueByHewNO(unloadEwbsListNo,hewb,1);
                    // A piece count of "0" keeps the whole weight. Otherwise the weight is split
                    // per piece and rounded to 2 decimals: 10 over 3 pieces gives 3.33.
                    if("0".equals(unloadHewbWeight)){
                        unloadHewbWeight = hewbWeight;
                    }else {
                        unloadHewbWeight = String.valueOf(Double.parseDouble(String.format("%.2f",Double.parseDouble(hewbWeight)/Double.parseDouble(unloadHewbWeight))));
                    }

                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);
                    CarOperationDB.updateScanTime(1,hewb, PrefTool.getString(CenterRtUnloadingActivity.this,"employee_name",""));
                    centerRtUnloadingAdpater.setmList(carOperationModels);
                    if(tmpServiceTypeId.equals("1467")){
                        MyDialog.showDialogDiyMessageByServiceType("放心寄","确定",CenterRtUnloadingActivity.this,0);
                    }
                    if(tmpServiceTypeId.equals("1508")){
                        MyDialog.showDialogDiyMessageByServiceType("航空件","确定",CenterRtUnloadingActivity.this,0);
                    }
                    // A high-value item uses the bottom toast only when one of the two
                    // service-type dialogs above was shown.
                    if(tmpHighValue == 1){
                        if(tmpServiceTypeId.equals("1508")||tmpServiceTypeId.equals("1467")){
                            ToastUtil.showHighValueBottom(CenterRtUnloadingActivity.this);
                        }else{
                            ToastUtil.showHighValue(CenterRtUnloadingActivity.this);
                        }
                    }
                }else{
                    // Same steps as the branch above, using the first entry of stringList as the
                    // list number.
                    jsonObject.put("ewbsListNo",stringList.get(0));
                    unloadHewbWeight = CarOperationDB.selectOutStockPiece(hewb,1,stringList.get(0));
                    String tmpServiceTypeId = CarOperationDB.selectServicesTypeIdByHewNO(stringList.get(0),hewb,1);
                    int tmpHighValue = CarOperationDB.selectHighValueByHewNO(stringList.get(0),hewb,1);
                    if("0".equals(unloadHewbWeight)){
                        unloadHewbWeight = hewbWeight;
                    }else {
                        unloadHewbWeight = String.valueOf(Double.parseDouble(String.format("%.2f",Double.parseDouble(hewbWeight)/Double.parseDouble(unloadHewbWeight))));
                    }

                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);
                    CarOperationDB.updateScanTime(1,hewb, PrefTool.getString(CenterRtUnloadingActivity.this,"employee_name",""));
                    centerRtUnloadingAdpater.setmList(carOperationModels);
                    if(tmpServiceTypeId.equals("1467")){
                        MyDialog.showDialogDiyMessageByServiceType("放心寄","确定",CenterRtUnloadingActivity.this,0);
                    }
                    if(tmpServiceTypeId.equals("1508")){
                        MyDialog.showDialogDiyMessageByServiceType("航空件","确定",CenterRtUnloadingActivity.this,0);
                    }
                    if(tmpHighValue == 1){
                        if(tmpServiceTypeId.equals("1508")||tmpServiceTypeId.equals("1467")){
                            ToastUtil.showHighValueBottom(CenterRtUnloadingActivity.this);
                        }else{
                            ToastUtil.showHighValue(CenterRtUnloadingActivity.this);
                        }
                    }
                }
                /**
                 *  二级分拨信息上传
                 */
                if(!newSendSiteId.equals("")){
                    // Secondary dispatch is queried only when newSendSiteId is set, the site name
                    // is not one of those listed, and the hewb does not start with "H".
                    if(!(PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").contains("集配站")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("睢宁分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("西宁分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("拉萨分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("银川分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("海南分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("乌鲁木齐分拨中心"))
                            &&(!hewb.startsWith("H"))) {
                        queryHewbNoTray(hewb,ewbNo,newSendSiteId);
                    }
                }
                postHelpWork(hewb, jsonObject.getString("ewbsListNo"));
                // One tray record is inserted for each row of this waybill that has no tray entry
                // yet. An empty user_id makes Long.valueOf throw, which goes to the catch.
                for(int i = 0;i<carOperationModels.size();i++){
                    if(carOperationModels.get(i).getEwbNo().equals(ewbNos)){
                        if("".equals(PdaScanTrayDataDB.selectBillnum(hewb,carOperationModels.get(i).getEwbsListNo()))){
                            PdaScanTrayDataModel pdaScanTrayDataModel = new PdaScanTrayDataModel();
                            pdaScanTrayDataModel.setCreateBy(Long.valueOf(PrefTool.getString(CenterRtUnloadingActivity.this,"user_id","")));
                            pdaScanTrayDataModel.setSiteId(siteId);
                            pdaScanTrayDataModel.setUserId(PrefTool.getString(CenterRtUnloadingActivity.this,"user_id",""));
                            pdaScanTrayDataModel.setHewb(hewb);
                            pdaScanTrayDataModel.setHewbWeight(Double.valueOf(unloadHewbWeight));
                            pdaScanTrayDataModel.setFirstCenterDispatchSiteId(Long.valueOf(disCenterSiteId));
                            pdaScanTrayDataModel.setRtType(1);
                            pdaScanTrayDataModel.setEwbsListNo(carOperationModels.get(i).getEwbsListNo());
                            pdaScanTrayDataModel.setStorehouseAreaNo(storehouseAreaNo);
                            pdaScanTrayDataModel.setChangeStatus(changeStatus);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_id",siteId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_area_id",storehouseAreaId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_area_no",storehouseAreaNo);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_change_status",changeStatus);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_new_send_site_id",newSendSiteId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_tray_ewb_no",ewbNos);
                            // The tray creation time and trayNo are generated only while the
                            // created-time preference is empty. Later scans reuse the trayNo
                            // field. The number is yyMMddHHmmss, then the last 5 characters of
                            // employee_no, then "001", 20 characters in all. An employee_no
                            // shorter than 5 characters throws.
                            if("".equals(PrefTool.getString(CenterRtUnloadingActivity.this,"pda_unloading_created_time",""))) {
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_created_time", DateUtil.getDateTime(new Date()));
                                trayNo = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").substring(PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").length()-5,PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").length()) + "001";

                            }
                            pdaScanTrayDataModel.setCreatedTime(PrefTool.getString(CenterRtUnloadingActivity.this,"pda_unloading_created_time",""));
                            pdaScanTrayDataModel.setTrayNo(trayNo);
                            // The main tray number is the tray number with a leading "Z".
                            pdaScanTrayDataModel.setMainTrayNo("Z" + trayNo);
                            pdaScanTrayDataModel.setScanTime(DateUtil.getDateTime(new Date()));
                            pdaScanTrayDataModel.setRepairType("2");
                            PdaScanTrayDataDB.insertData(pdaScanTrayDataModel);
                        }
                    }
                }
                unloadEwbsListNo = jsonObject.getString("ewbsListNo");
                jsonObject.put("hewbNo",hewb);
                jsonObject.put("operationBy", PrefTool.getString(CenterRtUnloadingActivity.this,"employee_code",""));
                jsonObject.put("loadingType",1);
                jsonObject.put("siteId",PrefTool.getString(CenterRtUnloadingActivity.this, "siteCode", ""));
                String unloadPriorSiteId = null;
                for(String ewbsListNo : BusinessArrayList.rtEwbsListNos){
                    unloadPriorSiteId = CarOperationDB.selectSiteCodeByHewb(1,ewbNos,ewbsListNo);
                    if(unloadPriorSiteId!=null){
                        break;
                    }
                }
                // The prior site found for the waybill takes precedence. The priorSiteId field is
                // used only when no list matches.
                if(unloadPriorSiteId!=null){
                    jsonObject.put("priorSiteId",unloadPriorSiteId);
                }else{
                    jsonObject.put("priorSiteId",priorSiteId);
                }
                jsonObject.put("nextSiteId", PrefTool.getString(CenterRtUnloadingActivity.this, "siteCode", ""));
                jsonObject.put("dataSource",PrefTool.getString(CenterRtUnloadingActivity.this,"pda_data_type",""));
                jsonObject.put("deviceCode",PrefTool.getString(CenterRtUnloadingActivity.this,"manufacturer",""));
                jsonObject.put("belongTeam",PrefTool.getString(CenterRtUnloadingActivity.this,"employee_team_num",""));
                jsonObject.put("belongGroup",PrefTool.getString(CenterRtUnloadingActivity.this,"employee_group",""));
                jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));
                jsonObject.put("goodsTypeId",85);
                jsonObject.put("classId",37);
                String employee_zx_team_list = PrefTool.getString(CenterRtUnloadingActivity.this,"employee_zx_team_list","");
                // The saved team list is added to the shared pdaEmployees list on every call. That
                // is why the list is de-duplicated before it is read.
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employee_zx_team_list,new TypeToken<List<PdaEmployee>>(){}.getType()));
                StringBuilder employeeNo = new StringBuilder();
                BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                for(PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees){
                    if(pdaEmployee.getChoose()){
                        employeeNo.append("|");
                        employeeNo.append(pdaEmployee.getEmployeeNo());
                    }
                }
                // Chosen employee numbers are joined with "|", and the leading bar is dropped, so
                // A and B give "A|B". If nobody is chosen, substring(1) throws and the scan is not
                // sent.
                jsonObject.put("employeeNo",employeeNo.substring(1));
                jsonObject.put("uploadType",1);
                jsonObject.put("handFlag",0);
                jsonObject.put("gatherNo",null);
                jsonObject.put("carportNo",stallNo);
                // firstHewb is sent only until the first-scan timer has started.
                if(!agingShow){
                    jsonObject.put("firstHewb",ewbListNos);
                }

                formparams.put("params",jsonObject.toString());
            }else{
                formparams.put("params",params);
                unloadHewbWeight="";
            }
            formparams.put("uname", "sampleUser");
            formparams.put("upasswd", "YOUR_PASSWORD");
            formparams.put("serviceCode", "17120701");
            // Project sites send under their own service code instead.
            if(isProject){
                formparams.put("serviceCode", "18110116");
            }


        }catch (Exception e){
            Log.e("CenterRtUnloadingActivity.UploadingData"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "17120701参数异常,请联系管理员");
            return;
        }



        // The list number is resolved again here because the one found above is scoped to the try
        // block. The status record needs it even when params was given.
        String unloadEwbNo = hewb.substring(0, hewb.length() - 8);
        String unloadEwbsListNo = null;
        for(String ewbsListNo: BusinessArrayList.rtEwbsListNos) {
            unloadEwbsListNo =CarOperationDB.selectEwbListNoByHewb(1,unloadEwbNo,ewbsListNo);
            if(unloadEwbsListNo!=null){
                break;
            }
        }
        if(unloadEwbsListNo==null){
            unloadEwbsListNo = stringList.get(0);
        }
        // Upload status is keyed by the sub-waybill. A record already at status "1" is skipped.
        // Status "1" is written just before the post. The failure callback then sets "3", and
        // every response sets "0" in its finally block. So a record stays at "1" only between
        // sending and the callback, and repeat scans in that window are not sent again.
        if(!"".equals(PdaScanUploadDateDB.selectBillnum(hewb))){
            if("1".equals(PdaScanUploadDateDB.selectUploadStatus(hewb))){
                return;
            }
            PdaScanUploadDateDB.update(new PdaScanUploadDateModel(hewb,"","","","1","",unloadEwbsListNo,"21"));
        }else {
            PdaScanUploadDateDB.insert(new PdaScanUploadDateModel(hewb, "", "","", "1", "",unloadEwbsListNo,"21"));
        }
        final String newCalcWeight = unloadHewbWeight;
        final String finalUnloadEwbsListNo = unloadEwbsListNo;
        OkhttpUtil.getInstance(true).doPostForFormZto(CenterRtUnloadingActivity.this, Common.pdaServiceUrl, formparams, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("CenterRtUnloadingActivity.UploadingData"+e.toString());
                // On failure the built params are kept with status "3". They have the same form
                // the params argument of this method accepts.
                PdaScanUploadDateDB.updateUnload(new PdaScanUploadDateModel(hewb, siteId, storehouseAreaId,
                        storehouseAreaNo, changeStatus, newCalcWeight, disCenterSiteId,"3",formparams.get("params"),finalUnloadEwbsListNo,"21"));
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("success".equals(jsonObject.getString("state"))) {
                        // Only the first row whose waybill matches the returned ewbNo is updated.
                        // Project sites count a single piece; others take the server's
                        // totalScanPiece.
                        for (int i = 0;i<carOperationModels.size();i++){
                            if(carOperationModels.get(i).getEwbNo().equals(jsonObject.getString("ewbNo"))){
                                if(isProject){
                                    carOperationModels.get(i).setOutPiece(1);
                                }else {
                                    carOperationModels.get(i).setOutPiece(jsonObject.getInt("totalScanPiece"));
                                }
                                //更新上传时间
                                CarOperationDB.updateUploadTime(1,hewb, PrefTool.getString(CenterRtUnloadingActivity.this,"employee_name",""),carOperationModels.get(i).getEwbsListNo());
                                //有笼号时记录集包数据
                                if(!"".equals(PrefTool.getString(CenterRtUnloadingActivity.this,"pda_unloading_cage_num",""))){
                                    // Cage data is recorded only while a cage number is set. The
                                    // cage time is fixed at the first such record and reused
                                    // afterwards.
                                    if ("".equals(PrefTool.getString(CenterRtUnloadingActivity.this, "pda_unloading_cage_time", ""))) {
                                        PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_cage_time", DateUtil.getDateTime(new Date()));
                                    }
                                    PdaScanCageDataModel pdaScanCageDataModel = new PdaScanCageDataModel();
                                    pdaScanCageDataModel.setSiteId(Long.valueOf(PrefTool.getString(CenterRtUnloadingActivity.this,"siteId","")));
                                    pdaScanCageDataModel.setCreateBy(Long.valueOf(PrefTool.getString(CenterRtUnloadingActivity.this, "user_id", "")));
                                    pdaScanCageDataModel.setCreatedTime(PrefTool.getString(CenterRtUnloadingActivity.this, "pda_unloading_cage_time", ""));
                                    pdaScanCageDataModel.setGatherType(2);
                                    pdaScanCageDataModel.setGatherNo(PrefTool.getString(CenterRtUnloadingActivity.this, "pda_unloading_cage_no", ""));
                                    pdaScanCageDataModel.setDispsiteId(Long.valueOf(disCenterSiteId));
                                    pdaScanCageDataModel.setUploadTime("");
                                    pdaScanCageDataModel.setEwbsListNo(carOperationModels.get(i).getEwbsListNo());
                                    pdaScanCageDataModel.setHewbNo(hewb);
                                    pdaScanCageDataModel.setRtType(1);
                                    PdaScanCageDataDB.insertData(pdaScanCageDataModel);

                                }
                                break;
                            }
                        }
                        String unloadEwbNo = hewb.substring(0, hewb.length() - 8);
                        // Iterating a CopyOnWriteArrayList allows the remove and add inside the
                        // loop. The loop reads a snapshot, so the moved row is not visited twice.
                        // All rows of the scanned waybill end up at the bottom in their old order.
                        CopyOnWriteArrayList<CarOperationModel> carOperationModelsNew = new CopyOnWriteArrayList<CarOperationModel>();
                        carOperationModelsNew.clear();
                        carOperationModelsNew.addAll(carOperationModels);
                        int calculateNum = 0, calculateSize = 0;
                        for (CarOperationModel carOperationModel : carOperationModelsNew) {
                            // The counter shows rows with pieces over total pieces: out pieces 2,
                            // 0 and 3 show "2/5".
                            if (carOperationModel.getOutPiece() != 0) {
                                calculateNum++;
                                calculateSize = calculateSize + carOperationModel.getOutPiece();
                            }
                            // the scanned waybill is moved to the end of the list
                            if (carOperationModel.getEwbNo().equals(unloadEwbNo)) {
                                carOperationModelsNew.remove(carOperationModel);
                                carOperationModelsNew.add(carOperationModel);
                            }
                        }
                        carOperationModels.clear();
                        carOperationModels.addAll(carOperationModelsNew);

                        centerRtUnloadingAdpater.setmList(carOperationModels);
                        tvScanRtNumAndSize.setText(calculateNum + "/" + calculateSize);
                        //首扫计时
                        if(!agingShow)
                        {
                            // The timer is started once per screen, on the first successful
                            // upload.
                            title = titleText.getText().toString().trim();
                            // Without paper or task, the timer counts up from the server's
                            // firstScanTime, clamped at 0. Otherwise it counts down to
                            // unloadStopTime. A missing field defaults to now, which starts the
                            // timer at 0.
                            if(noPaper||isNoTask){
                                agingTime = DateUtil.getTimeDifferenceMillis(jsonObject.optString("firstScanTime", DateUtil.getDateTime(new Date())),DateUtil.getDateTime(new Date()));
                                if(agingTime<0){
                                    agingTime = 0l;
                                }
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 125000 ms shows as "2:5". Seconds are not zero-padded.
                                        long minutes = agingTime/(1000 * 60);
                                        long second = (agingTime - minutes*60000)/1000;
                                        titleText.setText(title + "(" + minutes + ":" + second + ")");
                                        agingTime += 1000;
                                        // Each run re-posts itself every second until the callback
                                        // is removed from timeHandler.
                                        timeHandler.postDelayed(this,1000);
                                    }
                                };
                            }else {
                                agingTime = DateUtil.getTimeDifferenceMillis(DateUtil.getDateTime(new Date()),jsonObject.optString("unloadStopTime", DateUtil.getDateTime(new Date())));
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        long minutes;
                                        long second;
                                        // past the stop time the overdue span is shown
                                        if (agingTime < 0) {
                                            // Past the stop time agingTime is negative, and its
                                            // magnitude is shown as the time overdue.
                                            minutes = agingTime * -1 / (1000 * 60);
                                            second = (agingTime * -1 - minutes * 60000) / 1000;
                                        } else {
                                            minutes = agingTime / (1000 * 60);
                                            second = (agingTime - minutes * 60000) / 1000;
                                        }
                                        titleText.setText(title + "(" + minutes + ":" + second + ")");
                                        agingTime -= 1000;
                                        timeHandler.postDelayed(this, 1000);
                                    }
                                };
                            }
                            timeHandler.post(runnable);
                            agingShow = true;
                        }
                    } else {
                        // The error text comes from the error_code lookup. Code 3004 also opens a
                        // dialog that leaves the screen.
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        if("3004".equals(jsonObject.optString("error_code"))){
                            MyDialog.showDialogDiyMessage("交接单状态不符禁止卸车，将为您退出当前界面","我知道了",CenterRtUnloadingActivity.this,4);
                        }
                    }
                }catch (Exception e){
                    Log.e("CenterRtUnloadingActivity.UploadingData"+e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this,"卸车扫描子单上传解析异常" + e);
                }finally {
                    // Runs after any response, including an error state or a parse failure. It
                    // moves the status record off "1" so the hewb can be scanned again.
                    PdaScanUploadDateDB.updateUnload(new PdaScanUploadDateModel(hewb, siteId, storehouseAreaId,
                            storehouseAreaNo, changeStatus, newCalcWeight, disCenterSiteId,"0","",finalUnloadEwbsListNo,"21"));
                }
            }
        });
    }

}
