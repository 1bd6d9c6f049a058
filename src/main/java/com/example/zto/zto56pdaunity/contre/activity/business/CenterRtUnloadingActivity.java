package com.example.zto.zto56pdaunity.contre.activity.business;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.CenterRtUnloadingAdpater;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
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
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterRtUnloadingActivity extends BaseActivity {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.leftBtn)
    ImageView leftBtn;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.tv_unload_site_name)
    TextView tvUnloadSiteName;
    @BindView(R.id.tv_receipt_num)
    TextView tvReceiptNum;
    @BindView(R.id.tv_scan_tray_num_text)
    TextView tvScanTrayNumText;
    @BindView(R.id.tv_scan_tray_num_and_size)
    TextView tvScanTrayNumAndSize;
    @BindView(R.id.tv_scan_rt_num_and_size)
    TextView tvScanRtNumAndSize;
    @BindView(R.id.tv_calc_weight_vol)
    TextView tvCalcWeightVol;
    @BindView(R.id.tv_act_weight_vol)
    TextView tvActWeightVol;
    @BindView(R.id.iv_scan_button)
    ImageView ivScanButton;
    @BindView(R.id.ll_rt_num_and_size)
    LinearLayout llRtNumAndSize;
    @BindView(R.id.rv_unloading_scan_info)
    RecyclerView rvUnloadingScanInfo;
    @BindView(R.id.tv_title_out_stock_piece)
    TextView tvTitleOutStockPiece;
    @BindView(R.id.tv_rt_num_and_size)
    TextView tvRtNumAndSize;
    @BindView(R.id.btn_unloading_query_miss_ewb_No)
    Button btnUnloadingQueryMissEwbNo;
    @BindView(R.id.unloadDataCheck)
    Button unloadDataCheck;
    @BindView(R.id.tv_scantrayNum)
    TextView tvScanTrayNum;
    @BindView(R.id.btn_unloading_upload)
    Button btnUnloadingUpload;
    @BindView(R.id.tv_title_difference_num)
    TextView tvTitleDifferenceNum;
    View btnUnloadingUploadView;

    private boolean agingShow = false;
    private String siteMixedList;
    private BottomDialog bottomDialog;
    private String title;
    private String areaName;//库区编号
    private List<CarOperationModel> carOperationModels = new ArrayList<>();//缓存数据
    private List<CarOperationModel> carOperationModelsCopy = new ArrayList<>();
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;
    private String ewbListNos = "";//未完成的运单号
    private List<String> stringList = new ArrayList<>();//未完成的运单号集合 仅用于统计有多少个
    private List<PdaScanCageDataModel> pdaScanCageDataModelListBtn = new ArrayList<>();
    private CargoTimeDialog cargoTimeDialog;
    private String stallNo; //货架号
    private boolean isReceipt = false;
    private String uploadFrameTime;//上传时效时间
    private List<PdaScanTrayDataModel> pdaScanTrayDataModelList = new ArrayList<>();
    private int type;
    private boolean noPaper = false;//无纸化标志位
    private int scnaKeyCode = 0;//扫描枪的点击模式  1为回调扫描状态 0为正常状态
    private int trayNumAdd = 0;
    private boolean isProject = false;
    private long checkTime = 0;
    private boolean isInventoryCheck = false;
    private String noPaperSiteAreaId;
    private List<String> postReportTrayLists;
    private PdaEmployee pdaEmployee;
    private PdaRealTimeCarOperationModel siteAreaModel;
    private Runnable runnable;

    private int receiptDifferenceNum; //回单件数差异件数

    /**
     * 点击修改后参数 库区类型 siteId mixedList
     * 库区id 库区名
     */
    private String mixedSiteIsOkChange;
    private String mixedSiteIsOkChangeStatus;
    private String mixedSiteIsOkSiteId;
    private String mixedSiteIsOkStorehouseAreaId;
    private String mixedSiteIsOkStorehouseAreaNo;
    private CarOperationModel mixedSiteIsOkModel;
    private String mixedSiteIsOkNewSendSiteId;
    private String mixedSiteIsOkBillNum;
    private JSONObject mixedSiteIsOkDate;//点击请求时存储的参数
    private String mixedSite;//全部网点


    private String cageNum;//笼车编号
    private String taskIds;//任务编号
    private boolean isNoTask;//是否存在
    private String priorSiteName;//目的站点名称
    private String priorSiteId;//目的站点id
    private String trayNo; //托盘编号
    private String mainTrayPiece; //合计件数
    private String mainTrayWeight; //实际重量
    private String trayPrice; //内外部标示 0 内部网点  1外部网点
    private String intervalTime;//聚合总间隔时间
    private long endTime;//停车时间
    private Long agingTime;//时效预警
    private CheckBox cb_team_employee_is_ok;//团队人员是否是本人选择Cb
    private String unloadNumberRatio; //卸车数量比例
    private String unloadRatio; //卸车比例


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            scanDataUpload();
            return false;
        }
    });
    private IntentIntegrator intentIntegrator;
    private TimerTask task;
    private Timer timer;
    private Handler timeHandler = new Handler();
    private List<String> nextSiteIdList = new ArrayList<>();
    private List<String> sites = new ArrayList<String>();

    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                switch (message.what) {
                    case 1: {
                        //回单及出库件数
                        JSONObject jsonObject = new JSONObject(message.obj.toString());
                        tvReceiptNum.setText(jsonObject.getInt("receiptScanNum") + "/" + jsonObject.getInt("receiptNum"));
                        tvScanRtNumAndSize.setText(jsonObject.getInt("outNum") + "/" + jsonObject.getInt("outPieceNum"));
                        break;
                    }
                    case 2: {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "库存核对成功");
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);
                        break;
                    }
                    case 3: {
                        //重量体积
                        JSONObject jsonObject = new JSONObject(message.obj.toString());
                        tvCalcWeightVol.setText(String.format("%.2f", jsonObject.getDouble("calcWeight")) + "/"
                                + String.format("%.2f", jsonObject.getDouble("vol")));
                        tvActWeightVol.setText(String.format("%.2f", jsonObject.getDouble("weight")) + "/"
                                + String.format("%.2f", jsonObject.getDouble("vol")));
                        break;
                    }
                    case 4: {
                        carOperationModels.clear();
                        carOperationModels.addAll(carOperationModelsCopy);
                        centerRtUnloadingAdpater.setmList(carOperationModels);
                        break;
                    }
                    case 5: {
                        Log.e("CenterRtUnloadingActivity.postDataCheck" + message.obj.toString());
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "库存核对解析异常" + message.obj.toString());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e("CenterRtUnloadingActivity.postDataCheck" + e.toString());
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "库存核对解析异常" + e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_center_rt_unloading);
        ButterKnife.bind(this);
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            isReceipt = true;
        }
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            btnUnloadingQueryMissEwbNo.setVisibility(View.GONE);
            checkTime = DateUtil.getMillis(new Date());
            isProject = true;
        }
        initTitle();
    }

    private void scanDataUpload() {

        //数据拆分上传
        Iterator<String> rtEwbNosIterator = BusinessArrayList.rtEwbsListNos.iterator();
        while (rtEwbNosIterator.hasNext()) {
            List<PdaScanUploadDateModel> pdaScanCaseUploadDateModelList = PdaScanUploadDateDB.selectAll(3, rtEwbNosIterator.next(), "21");
            for (PdaScanUploadDateModel working : pdaScanCaseUploadDateModelList) {
                UploadingData(working.getBillNum(), working.getSiteId(),
                        working.getSiteAreaId(), working.getSiteAreaNo(),
                        working.getChangeStatus(), "", "",
                        working.getCalcWeight(), working.getDisCenterSiteId(),
                        working.getPostData());
            }
        }

        //上传托盘状态
        uploadTrayonTime();

        //改状态数据
        List<DialogChangeStatusModel> dialogChangeStatusModels = PdaChangeStatusDataDB.selectAll(0, "0");
        for (DialogChangeStatusModel dialogChangeStatusModel : dialogChangeStatusModels) {
            uploadChangeDate(dialogChangeStatusModel);
        }
    }

    private void uploadTrayonTime() {
        List<String> trayIdStringlist = PdaScanTrayDataDB.selectTrayId(1, 1);
        if (trayIdStringlist.size() < 1) {
            return;
        } else {
            for (String trayId : trayIdStringlist) {
                //先上传扫描未贴签的
                List<String> trayNoLists1 = PdaScanTrayDataDB.selectTrayNoList(1, 1, trayId);
                if (trayNoLists1.size() >= 1) {
                    for (String trayNO : trayNoLists1) {
                        List<PdaScanTrayDataModel> pdaScanTrayDataModelListWg = new ArrayList<>();
                        for (String postRtEwbNos : BusinessArrayList.rtEwbsListNos) {
                            List<PdaScanTrayDataModel> pdaScanTrayDataModelOne = PdaScanTrayDataDB.selectAllDataUpload(1, 1, postRtEwbNos, trayNO, trayId, 0);
                            pdaScanTrayDataModelListWg.addAll(pdaScanTrayDataModelOne);
                        }
                        if (pdaScanTrayDataModelListWg.size() < 1) {
                            continue;
                        } else {
                            UploadingTrayData(pdaScanTrayDataModelListWg);
                        }
                    }
                }
                //后上传扫描已贴签的 补托
                for (String trayNO : trayNoLists1) {
                    List<PdaScanTrayDataModel> pdaScanTrayDataModelListButie = new ArrayList<>();
                    for (String postRtEwbNos : BusinessArrayList.rtEwbsListNos) {
                        List<PdaScanTrayDataModel> pdaScanTrayDataModelOne = PdaScanTrayDataDB.selectAllDataUpload(1, 1, postRtEwbNos, trayNO, trayId, 1);
                        pdaScanTrayDataModelListButie.addAll(pdaScanTrayDataModelOne);
                    }
                    if (pdaScanTrayDataModelListButie.size() < 1) {
                        continue;
                    } else {
                        UploadingTrayDataBu(pdaScanTrayDataModelListButie);
                    }
                }
            }
        }
    }

    /**
     * 补托
     */
    private void UploadingTrayDataBu(final List<PdaScanTrayDataModel> pdaScanTrayDataModelListBu) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray trayinfos = new JSONArray();
            for (int k = 1; k < 2; k++) {
                JSONObject trayinfo = new JSONObject();
                trayinfo.put("createBy", pdaScanTrayDataModelListBu.get(0).getCreateBy());
                trayinfo.put("trayNo", pdaScanTrayDataModelListBu.get(0).getTrayNo());
                trayinfo.put("mainTrayNo", pdaScanTrayDataModelListBu.get(0).getMainTrayNo());
                trayinfo.put("cargo", pdaScanTrayDataModelListBu.get(0).getStorehouseAreaNo());
                trayinfo.put("ewbsListNo", pdaScanTrayDataModelListBu.get(0).getEwbsListNo());
                JSONArray hewbNoList = new JSONArray();
                for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
                    JSONObject job = new JSONObject();
                    job.put("hewb", working.getHewb());
                    job.put("hewbWeight", working.getHewbWeight());
                    job.put("firstCenterDispatchSiteId", working.getFirstCenterDispatchSiteId());
                    job.put("scanTime", working.getScanTime());
                    job.put("changeStatus", working.getChangeStatus());
                    job.put("cargoNo", working.getStorehouseAreaNo());
                    hewbNoList.put(job);
                }
                trayinfo.put("hewbNoList", hewbNoList);
                trayinfos.put(trayinfo);
            }
            //人员信息
            JSONArray membersList = new JSONArray();
            for (PdaEmployee working : BusinessArrayList.pdaEmployees) {
                if (working.getChoose()) {
                    if (!"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(working.getEmployeeNo()))) {
                        membersList.put(PdaEmployeeDB.selectUserIDByEmployeeNo(working.getEmployeeNo()));
                    }
                }
            }
            jsonObject.put("membersList", membersList);
            jsonObject.put("trayinfos", trayinfos);
            jsonObject.put("uploadTime", pdaScanTrayDataModelListBu.get(0).getCreatedTime());
            jsonObject.put("repairType", pdaScanTrayDataModelListBu.get(0).getRepairType());
            jsonObject.put("createdTime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            String digest = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest.getBytes())).trim());
            map.put("service_code", "REPARI_TRAY");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingTrayDataBu" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "REPARI_TRAY参数异常,请联系管理员");
            return;
        }
        //补托的已经扫描的全部修改状态为二。
        PDAApplication.database.beginTransaction();
        for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
            PdaScanTrayDataDB.updateRtTypeTwo(working);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                PDAApplication.database.beginTransaction();
                for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
                    PdaScanTrayDataDB.updateRtTypeOne(working);
                }
                PDAApplication.database.setTransactionSuccessful();
                PDAApplication.database.endTransaction();
            }

            @Override
            public void onResponse(String paramObject) {
                try {
                    JSONObject jsonObject = new JSONObject(paramObject);
                    //修改回传
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "补托成功");
                    } else {
                        //上一托已满，可关闭托盘
                        if (jsonObject.optString("errMessage").contains("上一托已满")) {
                            PDAApplication.database.beginTransaction();
                            for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
                                PdaScanTrayDataDB.updateRtTrayType(working);
                            }
                            PDAApplication.database.setTransactionSuccessful();
                            PDAApplication.database.endTransaction();
                            return;
                        }
                        MyDialog.showDialogDiyMessage("后台上传" + jsonObject.optString("errMessage") + "，请联系总部IT", "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        PDAApplication.database.beginTransaction();
                        for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
                            PdaScanTrayDataDB.updateRtTypeOne(working);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                    }
                } catch (Exception e) {
                    //解析异常
                    Log.e("CenterRtUnloadingActivity.UploadingTrayDataBu" + e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    //补托的已经扫描的全部修改状态为一。
                    PDAApplication.database.beginTransaction();
                    for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
                        PdaScanTrayDataDB.updateRtTypeOne(working);
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!isProject) {
            if (isInventoryCheck) {
                isInventoryCheck = false;
            } else {
                postDataCheck(ewbListNos);
            }
        }

        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        timer.schedule(task, 10000, 10000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
