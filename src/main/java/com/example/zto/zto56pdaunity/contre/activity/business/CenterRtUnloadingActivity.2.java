package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * Real-time unloading screen. It gathers the ewbs lists in BusinessArrayList.rtEwbsListNos, shows
 * piece and tray totals, and uploads trays from a device scan key.
 */
public class CenterRtUnloadingActivity extends BaseActivity {

    @BindView(R.id.tv_rt_num_and_size)
    TextView tvRtNumAndSize;
    @BindView(R.id.tv_title_out_stock_piece)
    TextView tvTitleOutStockPiece;
    @BindView(R.id.tv_title_difference_num)
    TextView tvTitleDifferenceNum;
    @BindView(R.id.tv_unloading_site_name)
    TextView tvUnloadSiteName;
    @BindView(R.id.tv_scan_num)
    TextView tvScanTrayNum;
    @BindView(R.id.tv_scan_num_text)
    TextView tvScanTrayNumText;
    @BindView(R.id.btn_unloading_upload)
    Button btnUnloadingUpload;
    @BindView(R.id.btn_unloading_upload_view)
    View btnUnloadingUploadView;
    @BindView(R.id.floatbutton)
    ImageView ivScanButton;
    @BindView(R.id.tv_scan_num_and_size)
    TextView tvScanTrayNumAndSize;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.ll_rt_num_and_size)
    LinearLayout llRtNumAndSize;

    private List<CarOperationModel> carOperationModels=new ArrayList<>();
    private String uploadFrameTime;//卡板上传时间
    private String siteMixedList;//混包站点
    private String unloadNumberRatio;//卡板一号卸车率
    private String unloadRatio;//卡板2号卸车率
    private String stallNo;//站台编号
    private String trayPrice;//托盘价格
    private String mainTrayPiece;//返回主托盘件数
    private String intervalTime;//间隔时长(单位分钟)
    private String mainTrayWeight;//返回主托盘重量
    private String areaName;//发出区域
    private String mixedSite;//混包站点id
    private String ewbListNos = "";//运单号字符串
    private String noPaperSiteAreaId;
    private String taskIds;
    private int type;
    private boolean isNoTask;
    private List<String> stringList = new ArrayList<>();
    private boolean isReceipt = false;//是否是回单实时卸车
    private boolean noPaper = false;//是否开启无纸化
    private int scnaKeyCode = 0;
    private boolean isProject = false;//是否是项目
    private String priorSiteId;
    private String priorSiteName;
    private List<String> nextSiteIdList = new ArrayList<>();
    private List<String> sites = new ArrayList<>();


    /**
     * Records the last key in scnaKeyCode. On the listed device models, one model-specific key
     * starts trayUpload and consumes the event. Any other key falls through to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        scnaKeyCode = event.getKeyCode();
        if (DeviceManagerMy.DEVICE_ID.equals("S570") && event.getKeyCode() == 136) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("S9") && event.getKeyCode() == 136) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("S8") && event.getKeyCode() == 139) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("K2") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("585P") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("K211") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        }
        if (DeviceManagerMy.DEVICE_ID.equals("K901") && event.getKeyCode() == 131) {
            trayUpload();
            return true;
        }
        // These two models are matched on the hardware scan code, not the key code. scnaKeyCode
        // then holds the scan code.
        if (DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7") || DeviceManagerMy.DEVICE_ID.equals("D310C")) {
            if (event.getScanCode() == 249) {
                scnaKeyCode = event.getScanCode();
                trayUpload();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // BACK is always swallowed here, so the hardware back key never closes this screen or
        // reaches onKeyDown.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Loads settings from the intent. When type is 1, the stored real-time record of the first
     * ewbs list replaces them. Totals, titles and site lists are then built from every list in
     * rtEwbsListNos.
     */
    public void initTitle() {


        rightBtn.setVisibility(View.GONE);
        ivScanButton.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        isNoTask = getIntent().getBooleanExtra("isNoTask", false);
        stallNo = getIntent().getStringExtra("stallNo");
        // Missing extras become "" rather than null, so later string handling does not fail.
        // stallNo is not defaulted this way.
        unloadRatio = getIntent().getStringExtra("unloadRatio") == null ? "" : getIntent().getStringExtra("unloadRatio");
        trayPrice = getIntent().getStringExtra("trayPrice") == null ? "" : getIntent().getStringExtra("trayPrice");
        unloadNumberRatio = getIntent().getStringExtra("unloadNumberRatio") == null ? "" : getIntent().getStringExtra("unloadNumberRatio");
        mainTrayPiece = getIntent().getStringExtra("mainTrayPiece") == null ? "" : getIntent().getStringExtra("mainTrayPiece");
        intervalTime = getIntent().getStringExtra("intervalTime") == null ? "" : getIntent().getStringExtra("intervalTime");
        mainTrayWeight = getIntent().getStringExtra("mainTrayWeight") == null ? "" : getIntent().getStringExtra("mainTrayWeight");
        areaName = getIntent().getStringExtra("areaName") == null ? "" : getIntent().getStringExtra("areaName");
        siteMixedList = getIntent().getStringExtra("siteMixedList") == null ? "" : getIntent().getStringExtra("siteMixedList");
        uploadFrameTime = getIntent().getStringExtra("uploadFrameTime") == null ? "" : getIntent().getStringExtra("uploadFrameTime");
        mixedSite = getIntent().getStringExtra("mixedSite") == null ? "" : getIntent().getStringExtra("mixedSite");
        taskIds = getIntent().getStringExtra("taskIds") == null ? "" : getIntent().getStringExtra("taskIds");
        noPaperSiteAreaId = getIntent().getStringExtra("noPaperSiteAreaId") == null ? "" : getIntent().getStringExtra("noPaperSiteAreaId");
        if (getIntent().getStringExtra("noPaper") != null && getIntent().getStringExtra("noPaper").equals("1")) {
            noPaper = true;
        }

        // A no-task unloading takes its site from the values saved in preferences. A site of type
        // 二级加盟网点 also adds its parent site code to nextSiteIdList.
        if (isNoTask) {
            tvUnloadSiteName.setText(PrefTool.getString(this, "pda_unloading_is_no_task_site_name", ""));

            priorSiteId = PrefTool.getString(this, "pda_unloading_is_no_task_site_code", "");
            priorSiteName = PrefTool.getString(this, "pda_unloading_is_no_task_site_name", "");
            nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(priorSiteId));
            if (PdaSiteDB.selectSiteTypeBySiteCode(priorSiteId).equals("二级加盟网点")) {
                nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(priorSiteId));
            }
        }
        // Type 1 resumes saved data and needs rtEwbsListNos to be non-empty, because get(0) is
        // read. Every field set from the intent above is overwritten by that first record.
        if (type == 1) {
            int trayPieceSum = 0;
            int hewbSum = 0;
            for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
                trayPieceSum += PdaScanTrayDataDB.selectTrayNo(1, 1, ewbListNo);
                hewbSum += PdaScanTrayDataDB.selectHewb(1, 1, ewbListNo);
            }
            tvScanTrayNumAndSize.setText(trayPieceSum + "/" + hewbSum);


            PdaRealTimeCarOperationModel rtCarOperationModel = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(BusinessArrayList.rtEwbsListNos.get(0), 1);
            // The saved record can turn no-task mode on. Its site is then written back to the same
            // preference keys read above, so a later no-task start shows this site.
            if (rtCarOperationModel.getIsNoTask().intValue() == 1) {
                isNoTask = true;
                tvUnloadSiteName.setText(rtCarOperationModel.getSiteName());
                priorSiteId = rtCarOperationModel.getSiteCode();
                priorSiteName = rtCarOperationModel.getSiteName();
                PrefTool.setString(this, "pda_unloading_is_no_task_site_name", rtCarOperationModel.getSiteName());
                PrefTool.setString(this, "pda_unloading_is_no_task_site_code", rtCarOperationModel.getSiteCode());
                PrefTool.setString(this, "pda_unloading_is_no_task_car_no", rtCarOperationModel.getCarNo());
                nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(priorSiteId));
                if (PdaSiteDB.selectSiteTypeBySiteCode(priorSiteId).equals("二级加盟网点")) {
                    nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(priorSiteId));
                }
            }
            stallNo = rtCarOperationModel.getStallNo();
            if (rtCarOperationModel.getNoPaper().equals("1")) {
                noPaper = true;
            }
            unloadRatio = rtCarOperationModel.getUnloadRatio();
            trayPrice = rtCarOperationModel.getTrayPrice();
            unloadNumberRatio = rtCarOperationModel.getUnloadNumberRatio();
            mainTrayPiece = rtCarOperationModel.getMainTrayPiece();
            intervalTime = rtCarOperationModel.getIntervalTime();
            mainTrayWeight = rtCarOperationModel.getMainTrayWeight();
            areaName = rtCarOperationModel.getAreaName();
            siteMixedList = rtCarOperationModel.getSiteMixedList();
            uploadFrameTime = rtCarOperationModel.getUploadFrameTime();
            mixedSite = rtCarOperationModel.getMixedSite();
            noPaperSiteAreaId = rtCarOperationModel.getNoPaperSiteAreaId();
            List<String> taskIdList = new ArrayList<>();
            // The loop variable taskIds shadows the field. The field is only set after the loop
            // finishes.
            for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
                PdaRealTimeCarOperationModel model = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(ewbListNo, 1);
                String taskIds = model.getTaskIds();
                String siteCode = model.getSiteCode();
                nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(siteCode));
                if (PdaSiteDB.selectSiteTypeBySiteCode(siteCode).equals("二级加盟网点")) {
                    nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(siteCode));
                }
                try {
                    JSONArray taskId = new JSONArray(taskIds);

                    // Empty task arrays add nothing. A task string that fails to parse is logged
                    // and skipped, so one bad record does not stop the others.
                    if (taskId.length() < 1) {
                        continue;
                    }

                    for (int i = 0; i < taskId.length(); i++) {
                        taskIdList.add(taskId.getString(i));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Removes duplicate task ids across lists, and the HashSet drops their order. For
            // example, ["1","2"] and ["2","3"] give taskIds "[1, 2, 3]" in some order, in
            // List.toString form.
            Set listSet = new HashSet();
            listSet.addAll(taskIdList);
            taskIdList.clear();
            taskIdList.addAll(listSet);
            taskIds = taskIdList.toString();

            // Restores the tray and cage preference values of the resumed record. Later steps read
            // these keys.
            PrefTool.setString(this, "pda_unloading_site_id", rtCarOperationModel.getTraySiteId());
            PrefTool.setString(this, "pda_unloading_site_area_id", rtCarOperationModel.getTraySiteAreaId());
            PrefTool.setString(this, "pda_unloading_site_area_no", rtCarOperationModel.getTraySiteAreaNo());
            PrefTool.setString(this, "pda_unloading_change_status", rtCarOperationModel.getChangeStatus());
            PrefTool.setString(this, "pda_unloading_new_send_site_id", rtCarOperationModel.getNewSendSiteId());
            PrefTool.setString(this, "pda_unloading_change", rtCarOperationModel.getChange());
            PrefTool.setString(this, "pda_unloading_created_time", rtCarOperationModel.getTrayCreatedTime());
            PrefTool.setString(this, "pda_unloading_cage_num", rtCarOperationModel.getCageUnloadingNum());
            PrefTool.setString(this, "pda_unloading_cage_no", rtCarOperationModel.getCageUnloadingNo());
            PrefTool.setString(this, "pda_unloading_cage_time", rtCarOperationModel.getCageUnloadingTime());
        } else {
            // A fresh start clears the same keys, so values from an earlier unloading do not carry
            // over.
            PrefTool.setString(this, "pda_unloading_site_id", "");
            PrefTool.setString(this, "pda_unloading_site_area_id", "");
            PrefTool.setString(this, "pda_unloading_site_area_no", "");
            PrefTool.setString(this, "pda_unloading_change_status", "");
            PrefTool.setString(this, "pda_unloading_new_send_site_id", "");
            PrefTool.setString(this, "pda_unloading_change", "");
            PrefTool.setString(this, "pda_unloading_created_time", "");
            PrefTool.setString(this, "pda_unloading_cage_num", "");
            PrefTool.setString(this, "pda_unloading_cage_no", "");
            PrefTool.setString(this, "pda_unloading_cage_time", "");
        }
        // The tray waybill key is cleared on every entry, resumed or fresh.
        PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");


        // Operation type "0" hides the upload button and its view.
        if ("0".equals(PrefTool.getString(this, "pda_operation_type", ""))) {
            btnUnloadingUpload.setVisibility(View.GONE);
            btnUnloadingUploadView.setVisibility(View.GONE);
        }
        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
            employee.setChoose(true);
        }
        int trayNoAllSum = 0;
        int trayNoSeveralItemSum = 0;
        int trayNoWeightSum = 0;
        int rtEwbNoSum = 0;
        int rtHewbSum = 0;
        // Sums the counts of every ewbs list. Each list's site id is added to nextSiteIdList, plus
        // the parent code for 二级加盟网点 sites, so nextSiteIdList can hold repeats.
        for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
            carOperationModels.addAll(CarOperationDB.selectCarOperationInfoForNextSite(1, ewbListNo));

            CarOperationDB.selectTraySeveralGroupByNextEwbsListNo(1, 1, ewbListNo);
            trayNoSeveralItemSum += CarOperationDB.selectTraySeveralPieceGroupByNextEwbsListNo(1, 1, ewbListNo);
            trayNoAllSum += CarOperationDB.selectTraySeveralCountGroupByNextEwbsListNo(1, 1, ewbListNo);
            trayNoWeightSum += CarOperationDB.selectTraySeveralWeightGroupByNextEwbsListNo(1, 1, ewbListNo);
            rtEwbNoSum += CarOperationDB.selectEwbNoNumByNextEwbsListNo(1, 1, ewbListNo);
            rtHewbSum += CarOperationDB.selectHewbNumByNextEwbsListNo(1, 1, ewbListNo);
            String siteCode = CarOperationDB.selectSiteCodeGroupByNextEwbsListNo(1, 1, ewbListNo);
            nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(siteCode));
            if (PdaSiteDB.selectSiteTypeBySiteCode(siteCode).equals("二级加盟网点")) {
                nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(siteCode));
            }
        }
        List<CarOperationModel> listWithNoDuplicate = new ArrayList<>();
        listWithNoDuplicate.addAll(carOperationModels);
        // Keeps one model per waybill number across all lists.
        ArrayList<CarOperationModel> listNew = removeEwbNo(listWithNoDuplicate);
        carOperationModels.clear();
        carOperationModels.addAll(listNew);

        titleText.setText("实时卸车");
        if (isReceipt) {
            titleText.setText("回单实时卸车");
        }
        // Title precedence: the no-paper title set later wins over the project title, which wins
        // over the receipt title.
        if (isProject) {//是项目
            titleText.setText("项目客户卸车");
        }


        // When any model exists, the first one after sorting by waybill number sets the displayed
        // site. This replaces the no-task site chosen above.
        if (carOperationModels.size() > 0) {
            tvUnloadSiteName.setText(carOperationModels.get(0).getSiteName());
            priorSiteName = carOperationModels.get(0).getSiteName();
            priorSiteId = carOperationModels.get(0).getSiteCode();
        }

        initAdapter();
        stringList.addAll(BusinessArrayList.rtEwbsListNos);


        for (String string : stringList) {
            ewbListNos += "," + string;
        }

        // Drops the leading comma, so ["A","B"] gives "A,B". An empty rtEwbsListNos would make
        // substring(1, 0) throw.
        ewbListNos = ewbListNos.substring(1, ewbListNos.length());
        tvRtNumAndSize.setText(rtEwbNoSum + "/" + rtHewbSum);
        // Shows the largest of the three tray sums. Sums of 3, 5 and 4 show 5, and a total of 0
        // hides the count and its label.
        int trayNoGroupSum = Math.max(trayNoSeveralItemSum, Math.max(trayNoAllSum, trayNoWeightSum));
        tvScanTrayNum.setText("" + trayNoGroupSum);
        if (trayNoGroupSum == 0) {
            tvScanTrayNum.setVisibility(View.INVISIBLE);
            tvScanTrayNumText.setVisibility(View.INVISIBLE);
        }

        // In no-paper mode the tray count field is reused to show unloadRatio as pieces per tray,
        // and the difference and stock columns are hidden.
        if (noPaper) {
            titleText.setText("无纸化卸车");
            tvTitleDifferenceNum.setVisibility(View.GONE);
            tvTitleOutStockPiece.setVisibility(View.GONE);
            tvScanTrayNum.setText(unloadRatio + "件/托");
            llRtNumAndSize.setVisibility(View.INVISIBLE);
        }
        // Runs only after ewbListNos is complete, because the request sends the joined string.
        if (isProject) {//是项目
            postDataCheck(ewbListNos);
        }

        // A waybill passed in is scanned only after all state above is set up, so onScan sees the
        // totals and site data.
        String hewbNo = getIntent().getStringExtra("hewbNo");
        if (hewbNo != null && !hewbNo.equals("")) {
            onScan(hewbNo);
        }
        //判断是中心还是网点
        if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId))) {//中心
            sites = PdaSiteDB.selectSiteByFirstCenterSiteId(PrefTool.getString(this, "siteId", ""));
        }

    }

    /**
     * Sorts by ewbNo and keeps the first model for each ewbNo. Later models with the same number
     * are dropped. Every ewbNo must be non-null for the comparator.
     */
    private static ArrayList<CarOperationModel> removeEwbNo(List<CarOperationModel> models) {
        Set<CarOperationModel> set = new TreeSet<>(new Comparator<CarOperationModel>() {
            @Override
            public int compare(CarOperationModel o1, CarOperationModel o2) {
                return o1.getEwbNo().compareTo(o2.getEwbNo());
            }
        });

        set.addAll(models);

        return new ArrayList<CarOperationModel>(set);
    }

    /**
     * Sends the stock check request for the joined ewbs lists with loadingType 1. If building the
     * parameters fails, the user gets sound, vibration and a toast, and no request is sent.
     */
    private synchronized void postDataCheck(String ewbListNos) {
        String jsonType = "17120702";
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("ewbsListNo", ewbListNos);
            data.put("loadingType", 1);
            map.put("params", data.toString());//业务参数集合
            map.put("uname", "YOUR_SERVICE_USER");// 接口调用者用户名
            map.put("upasswd", "YOUR_SERVICE_PASSWORD");
            map.put("serviceCode", jsonType);// 接口编码

        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.postDataCheck" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, jsonType + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl,
                map,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500L);
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject mJsonObject = new JSONObject(result);
                            // Only state "success" passes the data array on. Any other state shows
                            // the message mapped from error_code.
                            if ("success".equals(mJsonObject.getString("state"))) {
                                JSONArray jsonArray = mJsonObject.getJSONArray("data");
                                handleData(jsonArray);
                            } else {
                                ToastUtil.showToast(CenterRtUnloadingActivity.this, Common.pdaServiceError.get(mJsonObject.optString("error_code")));
                                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500L);
                            }
                        } catch (Exception e) {
                            Log.e("CenterRtUnloadingActivity.postDataCheck" + e.toString());
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500L);
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "库存核对解析异常" + e);
                        }
                    }
                });
    }


}
