/*
 * Runs a real-time unloading session for the list numbers in BusinessArrayList.rtEwbsListNos:
 * waybill rows load from CarOperationDB into the list, and each scanned sub-bill is routed by the
 * backend, checked against the open tray, stored as a tray row and posted as an unload record.
 * While resumed, a 10-second Timer makes scanDataUpload resend failed records, closed trays and
 * change reports. Inventory checks rebuild carOperationModelsCopy on a worker thread and return
 * through dataHandler. A side key or button closes the open tray, and finishing runs a typed
 * confirmation, optional task allocation, the unload upload and a merged-tray report. Open-tray
 * and cage state is shared through pda_unloading_ PrefTool keys.
 */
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
import android.view.KeyEvent;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONException;
import android.support.v7.widget.LinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.tool.MyLinearLayoutManager;
import java.util.concurrent.CopyOnWriteArrayList;
import android.content.Intent;
import android.widget.EditText;
import com.google.zxing.integration.android.IntentResult;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanCageDataDB;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.example.zto.zto56pdaunity.station.apitools.CheckHelpWorkUtils;

/**
 * Real-time unloading screen. It gathers the ewbs lists in BusinessArrayList.rtEwbsListNos, shows
 * piece and tray totals, and uploads trays from a device scan key.
 * Handles confirming that unloading is finished, scan results, the tray counter and the
 * merged-tray report.
 * 实时卸车界面
 * Uploads centre unloading data, task allocations, cage sets and merged trays, and keeps the local
 * scan tables in step with each server reply.
 * 卸车
 * 中转卸车
 */
public class CenterRtUnloadingActivity extends BaseActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate, after setContentView; they are null
     * before that, so no code path may touch them earlier.
     */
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
    @BindView(R.id.btn_unloading_upload_view)
    View btnUnloadingUploadView;

    /**
     * Turns true once the first successful unload reply starts the title clock, and nothing here
     * sets it back; until then every freshly built unload record also carries firstHewb with the
     * joined list numbers.
     */
    private boolean agingShow = false;
    /**
     * Site id text from the intent or the stored list row; queryHewbNoTray tests it with
     * String.contains, so it is a plain substring match rather than a parsed list.
     */
    private String siteMixedList;
    /**
     * Team selection sheet built in onClick; onDestroy dismisses and cancels it if it was ever
     * created.
     */
    private BottomDialog bottomDialog;
    /**
     * Title captured before the clock starts, so each tick writes the base title plus "(m:s)"
     * instead of appending to the suffix written by the previous tick.
     */
    private String title;
    private String areaName;//库区编号
    /**
     * Rows the adapter shows, one per waybill number after removeEwbNo. Scans edit and reorder it
     * on the main thread, and dataHandler case 4 replaces its contents with the worker's result;
     * the adapter holds this same list object.
     */
    private List<CarOperationModel> carOperationModels = new ArrayList<>();//缓存数据
    /**
     * 存储扫描出来的数据
     */
    private List<CarOperationModel> carOperationModelsCopy = new ArrayList<>();
    /**
     * Created once in initAdapter; setmList is called after changes to carOperationModels so the
     * list redraws.
     */
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;
    /**
     * Comma-joined list numbers built at the end of initTitle, e.g. lists A and B give "A,B"; sent
     * to the inventory check, the missing-bill screen and as firstHewb.
     */
    private String ewbListNos = "";//未完成的运单号
    /**
     * Same numbers as BusinessArrayList.rtEwbsListNos, copied in initTitle. Element 0 is the
     * fallback list number for uploads, bill repeal and no-task storage, so the screen assumes at
     * least one list.
     */
    private List<String> stringList = new ArrayList<>();//未完成的运单号集合 仅用于统计有多少个
    /**
     * Cage rows gathered by the un-cage button and kept until dialog 1 is confirmed, when
     * dialogOnclick hands them to UploadingCageData.
     */
    private List<PdaScanCageDataModel> pdaScanCageDataModelListBtn = new ArrayList<>();


    /**
     * 确认完成卸车
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Sent as carportNo in each freshly built unload record and written back when the session is
     * stored for resuming.
     */
    private String stallNo; //货架号
    /**
     * Set from the pda_is_receipt preference. In this mode handleData drops rows whose return flag
     * is 0, scans of bills without a return flag are refused, and the title changes.
     */
    private boolean isReceipt = false;
    /**
     * JSON text whose centerTime and siteTime values set how long the wrong-previous-site dialog
     * stays up (5 when absent). It is parsed on each check, so a non-JSON value ends
     * queryHewbNoTray in its parse-error toast.
     */
    private String uploadFrameTime;//上传时效时间
    /**
     * Reusable buffer of open tray rows; trayUpload and the back button clear it before filling it
     * again.
     */
    private List<PdaScanTrayDataModel> pdaScanTrayDataModelList = new ArrayList<>();
    /**
     * Intent extra; 1 means the lists are resumed from PdaRealTimeCarOperationDB, restoring
     * settings and open-tray preferences, while any other value starts fresh and clears those
     * preferences.
     */
    private int type;
    /**
     * When true it also changes the title, the adapter mode and the row order in handleData, and
     * adds the task allocation upload before finishing.
     */
    private boolean noPaper = false;//无纸化标志位
    /**
     * Holds the last key code (or, on two models, the scan code) seen by onKeyDown. onScan
     * compares it with each model's tray key so a tray-key press does not also count as a scan; a
     * camera result sets it back to 0.
     */
    private int scnaKeyCode = 0;//扫描枪的点击模式  1为回调扫描状态 0为正常状态
    /**
     * Three-digit tray counter: it runs 001 to 999 and, because 999 is reset to 0 before the
     * increment, the value after 999 is 001 again.
     */
    private int trayNumAdd = 0;
    /**
     * Set from the pda_is_project preference. It switches service codes, accepts only sub-bills
     * ending in 0001, throttles manual inventory checks and moves the automatic check from
     * onResume to initTitle.
     */
    private boolean isProject = false;
    /**
     * Millis of the last manual inventory check in project mode; onCreate seeds it with the start
     * time, and a value of 0 switches the 15-second throttle off.
     */
    private long checkTime = 0;
    /**
     * Set when the camera scanner returns a result; the next onResume consumes it and skips one
     * automatic inventory check, so returning from the camera does not reload the list.
     */
    private boolean isInventoryCheck = false;
    /**
     * Storage area id from the intent or the stored row. When it is non-empty and differs from the
     * routed currentStoreId, queryTray asks for confirmation through dialog 6 before accepting the
     * parcel.
     */
    private String noPaperSiteAreaId;
    /**
     * List numbers the unload upload accepted; built only in rtUnloadingUpload's success branch
     * and sent by postReportTrayDate after dialog 2.
     */
    private List<String> postReportTrayLists;
    /**
     * Team leader taken out of BusinessArrayList.pdaEmployees while the team sheet is open, so the
     * leader cannot be unticked; the sheet's confirm button adds it back.
     */
    private PdaEmployee pdaEmployee;
    /**
     * Route result parked while dialog 6 asks about a storage-area mismatch; dialogOnclick 6
     * passes it to traySuccess, and both confirm and cancel set it back to null.
     */
    private PdaRealTimeCarOperationModel siteAreaModel;
    /**
     * Title clock ticker created on the first successful unload reply; onDestroy removes it from
     * timeHandler so it stops rescheduling itself.
     */
    private Runnable runnable;

    /**
     * Sum of outPiece minus outStockPiece over return-flag rows that have stock, recomputed by
     * each handleData run. A negative value, e.g. 2 scanned against 3 in stock gives -1, makes the
     * finish button ask for confirmation first.
     */
    private int receiptDifferenceNum; //回单件数差异件数

    /**
     * 点击修改后参数 库区类型 siteId mixedList
     * 库区id 库区名
     */
    private String mixedSiteIsOkChange;
    private String mixedSiteIsOkChangeStatus;

    // 混合流向数据
    private String mixedSiteIsOkSiteId;
    /**
     * These fields, with the two above, park a no-paper mixed-site scan from QueryBillInfoBySonNum
     * until dialog 8 either forces it through uploadBillAndSon or is cancelled.
     */
    private String mixedSiteIsOkStorehouseAreaId;
    private String mixedSiteIsOkStorehouseAreaNo;
    private CarOperationModel mixedSiteIsOkModel;
    private String mixedSiteIsOkNewSendSiteId;
    private String mixedSiteIsOkBillNum;
    private JSONObject mixedSiteIsOkDate;//点击请求时存储的参数
    /**
     * When non-empty, a no-paper scan passes without asking only if its sendSiteId occurs in this
     * text; when empty, the sender must equal the prior site's id.
     */
    private String mixedSite;//全部网点


    private String cageNum;//笼车编号
    /**
     * JSON array text of task ids; after a resume it holds the de-duplicated ids of all stored
     * lists, and UploadingTaskType parses it back into a JSONArray.
     */
    private String taskIds;//任务编号
    /**
     * No-task unload: the unload site name and code come from the pda_unloading_is_no_task_
     * preferences instead of the waybill rows, and storage writes one record for the first list.
     */
    private boolean isNoTask;//是否存在
    private String priorSiteName;//目的站点名称
    /**
     * Holds a site code (from getSiteCode or preferences); PdaSiteDB lookups convert it to an id
     * or a type where one is needed.
     */
    private String priorSiteId;//目的站点id
    /**
     * Tray number of the open tray, generated in UploadingData on the first row of a tray and
     * reused for later rows until the created-time preference is cleared.
     */
    private String trayNo; //托盘编号
    /**
     * Piece and weight limits for joining the previous main tray; updateTrayUpload parses them
     * with Long.valueOf and Double.valueOf, so they must hold numbers when a tray is closed.
     */
    private String mainTrayPiece; //合计件数
    private String mainTrayWeight; //实际重量
    /**
     * showTrayRewardDialog replaces an empty value with "0".
     */
    private String trayPrice; //内外部标示 0 内部网点  1外部网点
    /**
     * Seconds allowed between closing one tray and the next for the second to join the same main
     * tray; updateTrayUpload multiplies it by 1000.
     */
    private String intervalTime;//聚合总间隔时间
    /**
     * Millis when the last tray was closed on this screen. It starts at 0, so the first close of a
     * session is measured from the epoch and never falls inside the join window.
     */
    private long endTime;//停车时间
    /**
     * Milliseconds shown by the title clock; it counts up in no-paper or no-task mode and down
     * otherwise, where it may go negative.
     */
    private Long agingTime;//时效预警
    private CheckBox cb_team_employee_is_ok;//团队人员是否是本人选择Cb
    /**
     * Pieces-per-tray and waybills-per-tray ratios kept as strings. "0" or empty blocks finishing
     * except at sites whose name contains 集配站, and showTrayRewardDialog divides by them.
     */
    private String unloadNumberRatio; //卸车数量比例
    private String unloadRatio; //卸车比例


    /**
     * Created on the main thread, so the Timer's background thread can use it to run
     * scanDataUpload on the main looper, where views and dialogs may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The callback ignores message.what and always starts the upload pass; returning false
            // lets the handler's own handleMessage run afterwards.
            scanDataUpload();
            return false;
        }
    });
    private IntentIntegrator intentIntegrator;
    /**
     * Recreated on every onResume because onPause cancels both, and a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Main-thread handler that reposts the title clock every second.
     */
    private Handler timeHandler = new Handler();
    /**
     * Site ids of expected previous sites: the site of each list plus its parent when the site
     * type is 二级加盟网点. queryHewbNoTray warns when a parcel's last sending site is not among them.
     */
    private List<String> nextSiteIdList = new ArrayList<>();
    /**
     * Sites whose first centre is this device's site; filled at the end of initTitle only when the
     * prior site is a centre, and read by queryHewbNoTray.
     */
    private List<String> sites = new ArrayList<String>();

    /**
     * Receives handleData's worker-thread results on the main thread: 1 scan counters, 2 success
     * toast, 3 weight and volume, 4 list swap, 5 error text. A parse failure in any case gives the
     * same error toast, sound and vibration.
     */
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
                        // Each value is shown with two decimals, e.g. 3.14159 shows as 3.14; the
                        // same volume follows both the calculated and the actual weight.
                        tvCalcWeightVol.setText(String.format("%.2f", jsonObject.getDouble("calcWeight")) + "/"
                                + String.format("%.2f", jsonObject.getDouble("vol")));
                        tvActWeightVol.setText(String.format("%.2f", jsonObject.getDouble("weight")) + "/"
                                + String.format("%.2f", jsonObject.getDouble("vol")));
                        break;
                    }
                    case 4: {
                        // Swaps the worker's finished list into the shown list on the main thread,
                        // so the list bound to the adapter is only edited here and by main-thread
                        // scan handling.
                        carOperationModels.clear();
                        carOperationModels.addAll(carOperationModelsCopy);
                        centerRtUnloadingAdpater.setmList(carOperationModels);
                        break;
                    }
                    case 5: {
                        // Carries the exception text caught in handleData's worker thread.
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

    /**
     * Keeps the screen on for the whole session and reads two mode flags before initTitle uses
     * them. Project mode hides the missing-bill button and stamps checkTime, so a manual check
     * within 15 seconds of opening is refused.
     */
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

    /**
     * Runs on the main thread every 10 seconds while the screen is resumed. It drains three local
     * queues in this order: unload records whose post failed, trays closed but not yet uploaded,
     * and change or intercept reports not yet sent.
     */
    private void scanDataUpload() {

        //数据拆分上传
        Iterator<String> rtEwbNosIterator = BusinessArrayList.rtEwbsListNos.iterator();
        // Each list number of the session is visited, so records queued for any of the lists are
        // retried.
        while (rtEwbNosIterator.hasNext()) {
            // Status 3 is the value UploadingData's onFailure stores together with the full form
            // params; passing those params back makes UploadingData resend them instead of
            // rebuilding the record. "21" is the same type tag UploadingData writes.
            List<PdaScanUploadDateModel> pdaScanCaseUploadDateModelList = PdaScanUploadDateDB.selectAll(3, rtEwbNosIterator.next(), "21");
            for (PdaScanUploadDateModel working : pdaScanCaseUploadDateModelList) {
                // The empty strings fill newSendSiteId and change, which are read only when a
                // record is rebuilt, not when stored params are resent.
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
        // Rows selected with upload status "0"; uploadChangeDate marks each one as soon as any
        // reply arrives.
        for (DialogChangeStatusModel dialogChangeStatusModel : dialogChangeStatusModels) {
            uploadChangeDate(dialogChangeStatusModel);
        }
    }

    /**
     * Gathers tray rows per tray id and tray number across all list numbers, so one upload covers
     * a tray whose parcels belong to different lists. Rows selected with last argument 0 go first
     * through UploadingTrayData, then rows selected with 1 through UploadingTrayDataBu.
     */
    private void uploadTrayonTime() {
        // With no tray id to send, this timer pass ends its tray work here.
        List<String> trayIdStringlist = PdaScanTrayDataDB.selectTrayId(1, 1);
        if (trayIdStringlist.size() < 1) {
            return;
        } else {
            for (String trayId : trayIdStringlist) {
                //先上传扫描未贴签的
                List<String> trayNoLists1 = PdaScanTrayDataDB.selectTrayNoList(1, 1, trayId);
                // Rows are grouped per tray number; a number with no rows of this kind gives an
                // empty group and is skipped.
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
                    // The same tray numbers are walked again for the second kind of row. Both
                    // upload methods switch rows to type two while a request is pending and back
                    // to type one on failure.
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
        // Builds one REPARI_TRAY request for a non-empty group of rows sharing one tray number.
        // Header values come from the first row, each row adds a parcel entry, ticked team members
        // are added by user id, and the form is signed as Base64(MD5(param + shared key)).
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray trayinfos = new JSONArray();
            // The loop body runs exactly once (k is only 1), so the request always holds a single
            // tray entry.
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
            // Ticked team members are sent as user ids; a member whose lookup returns an empty
            // string is left out instead of being sent blank.
            for (PdaEmployee working : BusinessArrayList.pdaEmployees) {
                if (working.getChoose()) {
                    if (!"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(working.getEmployeeNo()))) {
                        membersList.put(PdaEmployeeDB.selectUserIDByEmployeeNo(working.getEmployeeNo()));
                    }
                }
            }
            jsonObject.put("membersList", membersList);
            jsonObject.put("trayinfos", trayinfos);
            // uploadTime is the tray's created time from the first row, while createdTime is the
            // moment this request is built.
            jsonObject.put("uploadTime", pdaScanTrayDataModelListBu.get(0).getCreatedTime());
            jsonObject.put("repairType", pdaScanTrayDataModelListBu.get(0).getRepairType());
            jsonObject.put("createdTime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            // The digest is computed over the same string that is sent as param, so the object
            // must not change between these lines.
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
        // Rows are marked type two in one transaction before the request goes out, and the failure
        // paths below set them back to type one so a later timer pass sends them again.
        for (PdaScanTrayDataModel working : pdaScanTrayDataModelListBu) {
            PdaScanTrayDataDB.updateRtTypeTwo(working);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Network failure: the rows return to type one for the next timer pass.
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
                        // On success the rows keep type two, which was set before sending.
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "补托成功");
                    } else {
                        //上一托已满，可关闭托盘
                        if (jsonObject.optString("errMessage").contains("上一托已满")) {
                            // When the error says the previous tray is full, the rows get
                            // updateRtTrayType instead of going back to type one, and no error
                            // dialog or sound follows.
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
                    // A reply that is not JSON or lacks status is handled like a rejection: the
                    // rows go back to type one.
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


    /**
     * Starts the automatic inventory check and the 10-second upload timer. Project mode does not
     * check automatically here, and a return from the camera scanner skips one check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The isInventoryCheck flag is consumed here, so only the first resume after a camera scan
        // is skipped.
        if (!isProject) {
            if (isInventoryCheck) {
                isInventoryCheck = false;
            } else {
                postDataCheck(ewbListNos);
            }
        }

        // onPause sets both to null, so each resume builds a fresh Timer and task.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only posts a message; the handler field runs the upload
                    // pass on the main thread.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        // First pass 10 seconds after resuming, then every 10 seconds until onPause.
        timer.schedule(task, 10000, 10000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here stops further upload passes while the screen is not in front; requests
        // already sent are not touched.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    /**
     * Maps each supported device model's tray key to trayUpload and consumes the event. The key
     * code is stored in scnaKeyCode before the checks, so onScan can drop a scan set off by the
     * same key.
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
        // These two models are matched on the hardware scan code instead of the key code, and that
        // scan code replaces the key code stored above.
        if (DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7") || DeviceManagerMy.DEVICE_ID.equals("D310C")) {
            if (event.getScanCode() == 249) {
                scnaKeyCode = event.getScanCode();
                trayUpload();
                return true;
            }
        }
        // Keys that are not a tray key for this model go to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swallows BACK for both key down and key up, so the hardware back key never leaves the
     * screen; leaving goes through the title back button, which checks for open trays and stores
     * the session.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the session settings, fills the waybill list and counters and sets the title. With
     * type 1 the settings come from the stored row of the first list, otherwise from intent
     * extras. Must run after ButterKnife.bind because it writes views, and after the mode flags
     * from onCreate.
     */
    public void initTitle() {


        rightBtn.setVisibility(View.GONE);
        ivScanButton.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        isNoTask = getIntent().getBooleanExtra("isNoTask", false);
        stallNo = getIntent().getStringExtra("stallNo");
        // Missing extras become empty strings so later equals and contains calls do not meet null.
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
        // noPaper is only switched on here; a stored row with noPaper "1" can switch it on in the
        // resume path below.
        if (getIntent().getStringExtra("noPaper") != null && getIntent().getStringExtra("noPaper").equals("1")) {
            noPaper = true;
        }

        // A no-task start takes the unload site from preferences, and that site's id, plus its
        // parent for 二级加盟网点, becomes an expected previous site.
        if (isNoTask) {
            tvUnloadSiteName.setText(PrefTool.getString(this, "pda_unloading_is_no_task_site_name", ""));

            priorSiteId = PrefTool.getString(this, "pda_unloading_is_no_task_site_code", "");
            priorSiteName = PrefTool.getString(this, "pda_unloading_is_no_task_site_name", "");
            nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(priorSiteId));
            if (PdaSiteDB.selectSiteTypeBySiteCode(priorSiteId).equals("二级加盟网点")) {
                nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(priorSiteId));
            }
        }
        // Resume path: tray and parcel counts are summed over all lists, e.g. 2 trays with 14
        // parcels in one list and 1 tray with 5 in another show "3/19".
        if (type == 1) {
            int trayPieceSum = 0;
            int hewbSum = 0;
            for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
                trayPieceSum += PdaScanTrayDataDB.selectTrayNo(1, 1, ewbListNo);
                hewbSum += PdaScanTrayDataDB.selectHewb(1, 1, ewbListNo);
            }
            tvScanTrayNumAndSize.setText(trayPieceSum + "/" + hewbSum);


            // Settings are restored from the first list's stored row, so that row must exist; the
            // other lists only add their sites and task ids below.
            PdaRealTimeCarOperationModel rtCarOperationModel = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(BusinessArrayList.rtEwbsListNos.get(0), 1);
            // A stored no-task flag of 1 also saves the no-task site name, code and car number
            // back to preferences, so storing the session later can write them again.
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
            // The stored values replace whatever the intent carried, so a resumed session keeps
            // the settings it was stored with.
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
            // Task ids of every stored list are merged; a list whose taskIds text is not a JSON
            // array is logged and skipped.
            List<String> taskIdList = new ArrayList<>();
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
            // The HashSet drops duplicate ids and does not keep their order; taskIds becomes the
            // list's toString form, e.g. "[t1, t2]".
            Set listSet = new HashSet();
            listSet.addAll(taskIdList);
            taskIdList.clear();
            taskIdList.addAll(listSet);
            taskIds = taskIdList.toString();

            // Open-tray and cage preferences come from the first list's stored row, so scanning
            // continues the same tray and cage after a resume.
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
            // A fresh start clears the open-tray and cage preferences so no tray or cage from an
            // earlier session continues.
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
        // Always cleared, so the first scan cannot take the same-waybill shortcut in scanBillNum
        // that reuses the open tray's stored route.
        PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");


        // Operation type "0" hides the finish button and its divider.
        if ("0".equals(PrefTool.getString(this, "pda_operation_type", ""))) {
            btnUnloadingUpload.setVisibility(View.GONE);
            btnUnloadingUploadView.setVisibility(View.GONE);
        }
        // Every team member starts ticked; the team sheet can untick members later.
        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
            employee.setChoose(true);
        }
        // Three tray counts are summed per list and the largest is shown further down.
        int trayNoAllSum = 0;
        int trayNoSeveralItemSum = 0;
        int trayNoWeightSum = 0;
        int rtEwbNoSum = 0;
        int rtHewbSum = 0;
        for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
            // Rows from every list are appended here and de-duplicated by waybill number below.
            carOperationModels.addAll(CarOperationDB.selectCarOperationInfoForNextSite(1, ewbListNo));

            CarOperationDB.selectTraySeveralGroupByNextEwbsListNo(1, 1, ewbListNo);
            // Each sum adds the value for one list number, so a session of several lists shows
            // their combined figures.
            trayNoSeveralItemSum += CarOperationDB.selectTraySeveralPieceGroupByNextEwbsListNo(1, 1, ewbListNo);
            trayNoAllSum += CarOperationDB.selectTraySeveralCountGroupByNextEwbsListNo(1, 1, ewbListNo);
            trayNoWeightSum += CarOperationDB.selectTraySeveralWeightGroupByNextEwbsListNo(1, 1, ewbListNo);
            rtEwbNoSum += CarOperationDB.selectEwbNoNumByNextEwbsListNo(1, 1, ewbListNo);
            rtHewbSum += CarOperationDB.selectHewbNumByNextEwbsListNo(1, 1, ewbListNo);
            String siteCode = CarOperationDB.selectSiteCodeGroupByNextEwbsListNo(1, 1, ewbListNo);
            // Each list's site, plus its parent for 二级加盟网点, is added to the expected previous
            // sites.
            nextSiteIdList.add(PdaSiteDB.selectSiteIDBySiteCode(siteCode));
            if (PdaSiteDB.selectSiteTypeBySiteCode(siteCode).equals("二级加盟网点")) {
                nextSiteIdList.add(PdaSiteDB.selectParentSiteCodeBySiteCode(siteCode));
            }
        }
        // removeEwbNo keeps one row per waybill number and sorts the rows by that number.
        List<CarOperationModel> listWithNoDuplicate = new ArrayList<>();
        listWithNoDuplicate.addAll(carOperationModels);
        ArrayList<CarOperationModel> listNew = removeEwbNo(listWithNoDuplicate);
        carOperationModels.clear();
        carOperationModels.addAll(listNew);

        // Titles are set in the order default, receipt, project and finally no-paper below, so the
        // later mode wins when several apply.
        titleText.setText("实时卸车");
        if (isReceipt) {
            titleText.setText("回单实时卸车");
        }
        if (isProject) {//是项目
            titleText.setText("项目客户卸车");
        }


        // With waybill rows present, the first row's site overrides the no-task or stored prior
        // site.
        if (carOperationModels.size() > 0) {
            tvUnloadSiteName.setText(carOperationModels.get(0).getSiteName());
            priorSiteName = carOperationModels.get(0).getSiteName();
            priorSiteId = carOperationModels.get(0).getSiteCode();
        }

        // The adapter must exist before the scan passed by the caller below, because UploadingData
        // calls setmList on it.
        initAdapter();
        // stringList is filled only after the adapter, in the same order as
        // BusinessArrayList.rtEwbsListNos.
        stringList.addAll(BusinessArrayList.rtEwbsListNos);


        // Joining with a leading comma and dropping the first character turns ["A","B"] into
        // "A,B"; with no list numbers the string is empty and substring(1) throws, so at least one
        // number is required.
        for (String string : stringList) {
            ewbListNos += "," + string;
        }

        ewbListNos = ewbListNos.substring(1, ewbListNos.length());
        tvRtNumAndSize.setText(rtEwbNoSum + "/" + rtHewbSum);
        // The largest of the three summed counts is shown, e.g. 3, 5 and 4 give 5; with 0 the tray
        // counter and its label are hidden.
        int trayNoGroupSum = Math.max(trayNoSeveralItemSum, Math.max(trayNoAllSum, trayNoWeightSum));
        tvScanTrayNum.setText("" + trayNoGroupSum);
        if (trayNoGroupSum == 0) {
            tvScanTrayNum.setVisibility(View.INVISIBLE);
            tvScanTrayNumText.setVisibility(View.INVISIBLE);
        }

        // No-paper mode hides the difference and stock titles and shows the pieces-per-tray ratio,
        // e.g. "60件/托", in place of the tray count.
        if (noPaper) {
            titleText.setText("无纸化卸车");
            tvTitleDifferenceNum.setVisibility(View.GONE);
            tvTitleOutStockPiece.setVisibility(View.GONE);
            tvScanTrayNum.setText(unloadRatio + "件/托");
            llRtNumAndSize.setVisibility(View.INVISIBLE);
        }
        // Project mode gets its inventory check here, once per opening, because onResume skips it.
        if (isProject) {//是项目
            postDataCheck(ewbListNos);
        }

        // A sub-bill passed by the caller is handled as if it had just been scanned.
        String hewbNo = getIntent().getStringExtra("hewbNo");
        if (hewbNo != null && !hewbNo.equals("")) {
            onScan(hewbNo);
        }
        //判断是中心还是网点
        if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId))) {//中心
            // Filled only when the prior site is a centre; otherwise sites stays empty and
            // queryHewbNoTray applies the non-centre rule.
            sites = PdaSiteDB.selectSiteByFirstCenterSiteId(PrefTool.getString(this, "siteId", ""));
        }

    }

    /**
     * Returns one model per distinct waybill number, sorted ascending by it. TreeSet.add ignores
     * elements that compare equal to one already held, so the first row met for a number wins,
     * e.g. [B(first), A, B(second)] gives [A, B(first)]. A null waybill number throws.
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
     * Posts an inventory check for the comma-joined list numbers and hands the returned data array
     * to handleData. synchronized covers only building and sending; the reply arrives later
     * through the callback.
     */
    private synchronized void postDataCheck(String ewbListNos) {
        // Service code of the inventory check on the pda service address.
        String jsonType = "17120702";
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            data.put("ewbsListNo", ewbListNos);
            data.put("loadingType", 1);
            map.put("params", data.toString());//业务参数集合
            // The pda service form carries a user name, password and service code instead of the
            // signed digest used on the background address.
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
        // The callback handles the reply; errors here only show a message and leave the list as it
        // was.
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
                            // Only state "success" reaches handleData; other replies show the text
                            // mapped from error_code by Common.pdaServiceError.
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

    /**
     * Rebuilds the list on a worker thread from the local rows plus the server's per-waybill
     * totals, counts scanned waybills and pieces, sorts rows by outcome and posts the results to
     * dataHandler. Views are touched only through dataHandler.
     */
    private void handleData(final JSONArray jsonArray) {
        // 展示数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking the copy makes overlapping checks run one after another, since each one
                // clears and refills the same list.
                synchronized (carOperationModelsCopy) {
                try {
                    // Starts from the local rows of every list, de-duplicated by waybill number as
                    // in initTitle.
                    carOperationModelsCopy.clear();
                    // 先获取总的调度任务
                    for (String s : BusinessArrayList.rtEwbsListNos) {
                        // Rows are read fresh from CarOperationDB on each check, so scan results
                        // kept only in memory are replaced by the server totals below.
                        carOperationModelsCopy.addAll(
                                CarOperationDB.selectCarOperationInfoForNextSite(1, s)
                        );
                    }


                    List<CarOperationModel> nextSiteCarOperationModelList = new ArrayList<>();

                    nextSiteCarOperationModelList.addAll(carOperationModelsCopy);

                    ArrayList<CarOperationModel> carOperationModels = removeEwbNo(nextSiteCarOperationModelList);
                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModels);

                    // 组装更新的运单数据
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        // Both levels are walked from the end so that remove(j) on the inner array
                        // does not shift entries still to be visited.
                        JSONObject jsonOb = (JSONObject) jsonArray.opt(i);
                        // 总任务单号
                        String ewbsListNo = jsonOb.optString("ewbsListNo");
                        // Each outer entry carries one list number and its per-waybill totals.
                        JSONArray jsonArrayLevel2 = jsonOb.optJSONArray("info");

                        // Each server entry either updates the matching local row or, when no row
                        // has that waybill number, becomes a new row under this list number.
                        for (int j = jsonArrayLevel2.length() - 1; j >= 0; j--) {
                            // 为 true 时表示缓存中没有该运单，需要新增
                            boolean reUploadTypeBool;
                            JSONObject jsonOb1 = (JSONObject) jsonArrayLevel2.get(j);

                            // 如果不在更新的集合里 ，就添加到新的集合
                            reUploadTypeBool = true;
                            // Linear search by waybill number; the first match is updated and the
                            // search stops.
                            for (int k = 0; k < carOperationModelsCopy.size(); k++) {
                                if (carOperationModelsCopy.get(k).getEwbNo().equals(
                                        jsonOb1.optString("ewbNo"))) {
                                    carOperationModelsCopy.get(k).setCalcWeight(
                                            jsonOb1.optString("totalScanWeight"));
                                    carOperationModelsCopy.get(k).setServicesType(
                                            Common.pdaServiceType.get(jsonOb1.optString("serviceType")));
                                    carOperationModelsCopy.get(k).setPiece(jsonOb1.optInt("piece"));
                                    // The server's scanned pieces are added to the local outPiece,
                                    // e.g. a local 0 and totalScanPiece 3 give 3.
                                    carOperationModelsCopy.get(k).setOutPiece(
                                            carOperationModelsCopy.get(k).getOutPiece() +
                                                    jsonOb1.optInt("totalScanPiece"));

                                    carOperationModelsCopy.get(k).setCalcWeight(
                                            jsonOb1.optString("totalScanWeight"));
                                    carOperationModelsCopy.get(k).setOutWeight(
                                            jsonOb1.optString("totalScanActWeight"));
                                    carOperationModelsCopy.get(k).setOutVol(
                                            jsonOb1.optString("totalScanVol"));

                                    carOperationModelsCopy.get(k).setDispatchSiteCode(jsonOb1.optString("dispSiteCode"));
                                    carOperationModelsCopy.get(k).setDisCenterSiteCode(jsonOb1.optString("dispCenterSiteCode"));

                                    carOperationModelsCopy.get(k).setNextOperateSite(jsonOb1.optString("routeSite"));

                                    carOperationModelsCopy.get(k).setReturnFlag(jsonOb1.optInt("backFlag"));

                                    // The handled entry is removed from the reply array.
                                    jsonArrayLevel2.remove(j);
                                    // 中断
                                    reUploadTypeBool = false;
                                    break;
                                }
                            }

                            // 如果加载结束还是 ture ，那么久新增一个数据
                            if (reUploadTypeBool){
                                // New rows start with zero stock pieces and no retained goods, so
                                // they can only land in the not-out or over groups below.
                                CarOperationModel carOperationModel1 = new CarOperationModel();
                                carOperationModel1.setEwbsListNo(ewbsListNo);
                                carOperationModel1.setEwbNo(jsonOb1.optString("ewbNo"));
                                carOperationModel1.setServicesType(
                                        Common.pdaServiceType.get(jsonOb1.optString("serviceType")));
                                carOperationModel1.setPiece(jsonOb1.optInt("piece"));
                                carOperationModel1.setOutPiece(0);
                                carOperationModel1.setOutPiece(
                                        carOperationModel1.getOutPiece() + jsonOb1.optInt("totalScanPiece"));

                                carOperationModel1.setOutStockPiece(0);


                                carOperationModel1.setCalcWeight(jsonOb1.optString("totalScanWeight"));
                                carOperationModel1.setOutWeight(
                                        jsonOb1.optString("totalScanActWeight"));
                                carOperationModel1.setOutVol(jsonOb1.optString("totalScanVol"));

                                carOperationModel1.setDispatchSiteCode(jsonOb1.optString("dispSiteCode"));
                                carOperationModel1.setDisCenterSiteCode(jsonOb1.optString("dispCenterSiteCode"));

                                carOperationModel1.setNextOperateSite(jsonOb1.optString("routeSite"));
                                carOperationModel1.setReturnFlag(jsonOb1.optInt("backFlag"));

                                carOperationModel1.setRetainedGoods(0);
                                carOperationModelsCopy.add(carOperationModel1);
                                jsonArrayLevel2.remove(j);
                            }
                        }
                    }

                    // 滤出回单数据
                    CopyOnWriteArrayList<CarOperationModel> carOperationModelsCopy1 = new CopyOnWriteArrayList<>();
                    // A CopyOnWriteArrayList allows remove inside the for-each below without a
                    // ConcurrentModificationException.
                    carOperationModelsCopy1.clear();
                    carOperationModelsCopy1.addAll(carOperationModelsCopy);

                    // 回单模式
                    if (isReceipt) {
                        for (CarOperationModel carOperationModel : carOperationModelsCopy1) {
                            // A missing return flag counts as 1, so in receipt mode such rows are
                            // kept; rows with flag 0 are dropped.
                            if (carOperationModel.getReturnFlag() == null){
                                carOperationModel.setReturnFlag(1);
                            }
                            if (carOperationModel.getReturnFlag() == 0) {
                                carOperationModelsCopy1.remove(carOperationModel);
                            }
                        }
                    }

                    // The filtered rows replace the copy before counting.
                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModelsCopy1);

                    // 完成装车的集合
                    List<CarOperationModel> carOperationModelListIsOk = new ArrayList<>();
                    // 留货集合
                    List<CarOperationModel> carOperationModelListKeep = new ArrayList<>();
                    // 未完成集合
                    List<CarOperationModel> carOperationModelListNoOut = new ArrayList<>();
                    // 超发集合
                    List<CarOperationModel> carOperationModelListOver = new ArrayList<>();
                    // 缺发集合
                    List<CarOperationModel> carOperationModelListShort = new ArrayList<>();

                    // model刷数据计算用
                    CarOperationModel carOperationModelCompute;
                    // 回单扫描运单数
                    int receiptScanNum = 0;
                    // 已扫描运单数
                    int outNum = 0;
                    // 已扫描件数
                    int outPieceNum = 0;
                    // 回单运单数
                    int receiptNum = 0;

                    // Reset here because the field still holds the sum from the previous check.
                    receiptDifferenceNum = 0;

                    // Walks every row once. Return rows with stock count toward receiptNum and the
                    // difference; any row with outPiece not 0 counts as scanned and goes to done,
                    // retained, over or short by outPiece minus outStockPiece; rows with outPiece
                    // 0 go to not-out.
                    for (int j = 0; j < carOperationModelsCopy.size(); j++) {
                        carOperationModelCompute = carOperationModelsCopy.get(j);
                        // 回单运单数
                        if (carOperationModelCompute.getReturnFlag() == 1){

                            // 回单运单数（已有库存件数）
                            if (carOperationModelCompute.getOutStockPiece() > 0) {
                                receiptNum = receiptNum + 1;
                                // E.g. a return row with 2 scanned and 3 in stock adds 1 to
                                // receiptNum and -1 to the difference.
                                receiptDifferenceNum += carOperationModelCompute.getOutPiece()
                                        - carOperationModelCompute.getOutStockPiece();
                            }


                            // 回单扫描运单数
                            if (carOperationModelCompute.getOutPiece() > 0){
                                receiptScanNum = receiptScanNum + 1;
                            }

                        }

                        // 已扫描运单数
                        // 已扫描件数
                        if (carOperationModelCompute.getOutPiece() != 0) {
                            // Scanned waybills and pieces count every row with pieces, e.g. rows
                            // with 2, 0 and 3 pieces give 2 waybills and 5 pieces.
                            outNum = outNum + 1;
                            outPieceNum = outPieceNum + carOperationModelCompute.getOutPiece();

                            // E.g. 5 scanned against 3 in stock gives 2, an over row; 3 against 3
                            // gives 0, done unless goods are retained; 1 against 3 gives -2, a
                            // short row.
                            int disDiff = carOperationModelCompute.getOutPiece() -
                                    carOperationModelCompute.getOutStockPiece();
                            if (disDiff == 0) {
                                if (carOperationModelCompute.getRetainedGoods() == 0) {
                                    // 完成发车的集合
                                    carOperationModelListIsOk.add(carOperationModelCompute);
                                } else {
                                    // 留货集合
                                    carOperationModelListKeep.add(carOperationModelCompute);
                                }
                            }
                            if (disDiff > 0) {
                                carOperationModelListOver.add(carOperationModelCompute);
                            }
                            if (disDiff < 0) {
                                // 欠货集合
                                carOperationModelListShort.add(carOperationModelCompute);
                            }
                        } else {
                            carOperationModelListNoOut.add(carOperationModelCompute);
                        }
                    }

                    // 发送基础数据
                    Message newMessage = new Message();
                    newMessage.what = 1;
                    // Single-quoted JSON text parsed by dataHandler case 1.
                    newMessage.obj = "{" +
                            "'receiptScanNum':" + receiptScanNum +
                            ",'receiptNum':" + receiptNum +
                            ",'outNum':" + outNum +
                            ",'outPieceNum':" + outPieceNum +
                            "}";
                    // Counters reach the screen before the list itself.
                    dataHandler.sendMessage(newMessage);

                    // Display order: done, retained, over, not out, short; each group keeps its
                    // order from the walk above.
                    carOperationModelsCopy.clear();
                    carOperationModelsCopy.addAll(carOperationModelListIsOk);
                    carOperationModelsCopy.addAll(carOperationModelListKeep);
                    carOperationModelsCopy.addAll(carOperationModelListOver);
                    carOperationModelsCopy.addAll(carOperationModelListNoOut);
                    carOperationModelsCopy.addAll(carOperationModelListShort);

                    // 中心卸车扫描 无纸化模式
                    if (noPaper){
                        // No-paper mode moves rows still missing pieces after the finished ones,
                        // e.g. piece 4 with outPiece 4 goes first and piece 4 with outPiece 1
                        // after; order inside each group is kept.
                        List<CarOperationModel> carOperationModelsLeft = new ArrayList<>();
                        List<CarOperationModel> carOperationModelsDone = new ArrayList<>();
                        for (CarOperationModel carOperationModel : carOperationModelsCopy) {
                            if ((carOperationModel.getPiece() - carOperationModel.getOutPiece()) > 0){
                                carOperationModelsLeft.add(carOperationModel);
                            }else{
                                carOperationModelsDone.add(carOperationModel);
                            }
                        }
                        carOperationModelsCopy.clear();
                        carOperationModelsCopy.addAll(carOperationModelsDone);
                        carOperationModelsCopy.addAll(carOperationModelsLeft);
                    }

                    // The success toast is queued before the weight totals and the list swap, all
                    // on the same handler, so they run in this order.
                    dataHandler.sendEmptyMessage(2);

                    // Sums the rebuilt copy on this worker thread while the lock is still held.
                    updateWeightAndVol();

                    // The swap into the shown list happens on the main thread in case 4.
                    dataHandler.sendEmptyMessage(4);

                } catch (Exception e) {
                    // Any failure above, such as a missing info array or a non-numeric weight, is
                    // reported through case 5; the shown list stays as it was because case 4 is
                    // not sent.
                    Message newMessage = new Message();
                    newMessage.what = 5;
                    newMessage.obj = e.toString();
                    dataHandler.sendMessage(newMessage);
                }
                }
            }
        }).start();

    }

    /**
     * Binds the adapter to the carOperationModels object itself, so later clear and addAll on that
     * list change what it shows; no-paper mode passes an extra 1 to the adapter.
     */
    private void initAdapter() {
        if (noPaper){
            centerRtUnloadingAdpater = new CenterRtUnloadingAdpater(
                    R.layout.unloading_scan_recycle_item, carOperationModels,1);
        }else {
            centerRtUnloadingAdpater = new CenterRtUnloadingAdpater(R.layout.unloading_scan_recycle_item,
                    carOperationModels);
        }
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        rvUnloadingScanInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnloadingScanInfo.setAdapter(centerRtUnloadingAdpater);
        // Item clicks are registered but do nothing.
        centerRtUnloadingAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 弹出框回调，按类型执行对应操作
     */
    @Override
    public void dialogOnclick(int type) {
        // Maps confirmed dialogs by id: 1 uploads cages, 2 follows the unload-success dialog, 3
        // checks a cage number, 4 deletes the stored lists and leaves, 6 accepts a storage-area
        // mismatch, 8 forces a mixed-site scan, and 7 and 11 close the screen. The base class sees
        // the id last.
        if (type == 1) {
            UploadingCageData(pdaScanCageDataModelListBtn);
        }

        if (type == 2) {
            // After a successful unload the screen closes without the tray report at sites whose
            // name contains 集配站, when no list was accepted, or in project mode; otherwise the
            // report's reply decides what happens next.
            if (PrefTool.getString(this, "siteName", "").contains("集配站") ||
                    postReportTrayLists.size() == 0 || isProject) {
                finish();
                return;
            }
            postReportTrayDate();
        }

        // Checks cageNum through selectCage, which refuses while a cage is open.
        if (type == 3) {
            selectCage(cageNum);
        }

        if (type == 4) {
            // Reached after the server's 3004 reply; removes the stored rows of all lists so the
            // session cannot be resumed, then leaves.
            for (String s : stringList) {
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(s, 1);
            }
            finish();
        }

        // The parked route's storehouse area number is passed where traySuccess expects
        // trayStorehouseAreaNo.
        if (type == 6){
            traySuccess(siteAreaModel.getTraySiteId(),
                    siteAreaModel.getTraySiteAreaId(),
                    siteAreaModel.getStorehouseAreaNo(),
                    siteAreaModel.getSpecialCargoNo(),
                    siteAreaModel.getChangeStatus(),
                    siteAreaModel.getNewSendSiteId(),
                    siteAreaModel.getChange(),
                    siteAreaModel.getTaskNumber(),
                    siteAreaModel.getEwbsListNo());
            // Cleared after use so a later dialog 6 cannot reuse this route.
            siteAreaModel = null;
        }

        if (type == 7) {
            finish();
        }


        if (type == 8) {
            // The parked mixed-site scan is uploaded as if the check had passed; the fields are
            // cleared only when uploadBillAndSon returns without throwing.
            try {
                // 搜索子单调用方法
                uploadBillAndSon(mixedSiteIsOkDate,
                        mixedSiteIsOkModel,
                        mixedSiteIsOkBillNum,
                        mixedSiteIsOkSiteId,
                        mixedSiteIsOkStorehouseAreaId,
                        mixedSiteIsOkStorehouseAreaNo,
                        mixedSiteIsOkChangeStatus,
                        mixedSiteIsOkNewSendSiteId,
                        mixedSiteIsOkChange);

                // 数据释放
                mixedSiteIsOkDate = null;
                mixedSiteIsOkModel = null;

                mixedSiteIsOkBillNum = null;
                mixedSiteIsOkSiteId = null;
                mixedSiteIsOkStorehouseAreaId = null;
                mixedSiteIsOkStorehouseAreaNo = null;
                mixedSiteIsOkChangeStatus = null;
                mixedSiteIsOkNewSendSiteId = null;
                mixedSiteIsOkChange = null;

            }catch (JSONException e){
                // A JSON failure while storing the sub-bills leaves the parked fields set.
                Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + e.toString());
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "查询子单失败异常" + e);
            }
        }

        if (type == 11) {
            finish();
        }

        // Called after the local ids so the base class sees every id too.
        super.dialogOnclick(type);
    }


    /**
     * 上报改单数据
     */
    private void uploadChangeDate(final DialogChangeStatusModel dialogChangeStatusModel){
        // Builds a NEW_SURE_UNLOAD_INFO report for one change or intercept parcel queued by
        // creationDialogChangeModel. isInterceptReturn is 1 for change status "2" and 0 for any
        // other value.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewbNo",dialogChangeStatusModel.getHewbNo());
            jsonObject.put("siteId",dialogChangeStatusModel.getSiteId());
            jsonObject.put("pdaSn",dialogChangeStatusModel.getPdaSn());
            jsonObject.put("unloadBy",dialogChangeStatusModel.getUnloadBy());
            jsonObject.put("sucUpload",dialogChangeStatusModel.getSucUpload());
            if (dialogChangeStatusModel.getChangeStatus().equals("2")) {
                jsonObject.put("isInterceptReturn",1);
            }else{
                jsonObject.put("isInterceptReturn",0);
            }
            jsonObject.put("operationStatus",dialogChangeStatusModel.getOperationStatus());
            jsonObject.put("createdTime",dialogChangeStatusModel.getCreatedTime());

            // 参与签名的原始数据
            String data = jsonObject.toString() + Common.ztoKey;
            // The signature is Base64(MD5(param + shared key)) over the same string sent as param.
            map.put("param", jsonObject.toString());
            // MD5 后 Base64 得到签名
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "NEW_SURE_UNLOAD_INFO");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.uploadChangeDate" +
                    e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this,
                    "NEW_SURE_UNLOAD_INFO 参数异常,请联系管理员");
            return;
        }

        // Sent on the background address with the signed form.
        OkhttpUtil.getInstance().doPostForFormZto(this,
                Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        // On network failure the row keeps its unsent state and comes up again on
                        // a later timer pass.
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报改单数据网络异常");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // Any reply marks the row before parsing, so a false status or
                            // unparsable body is shown once and not sent again.
                            PdaChangeStatusDataDB.updateData(dialogChangeStatusModel.getHewbNo(), 1, "0");
                            JSONObject responseObject = new JSONObject(result);
                            if (!responseObject.getBoolean("status")){
                                MyDialog.showDialogDiyMessage("上报改单"+responseObject.optString("errMessage")+"，请联系总部IT","我知道了",
                                        CenterRtUnloadingActivity.this,0);
                            }
                        } catch (Exception e) {
                            Log.e("CenterRtUnloadingActivity.uploadChangeDate" +
                                    e.toString());
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报改单数据请求解析异常");
                        }

                    }
                });

    }


    /**
     * Reports the accepted list numbers with upload type 2, using longer timeouts than the other
     * calls. A good reply opens the reward dialog; a network failure opens dialog 11, which closes
     * the screen.
     */
    private void postReportTrayDate() {//发送上传合托运单
        Map<String, String> param = new HashMap<>();
        try {
            //组装参数
            JSONObject jsonObjectInfo = new JSONObject();
            jsonObjectInfo.put("uploadType", "2");
            jsonObjectInfo.put("loginTime", PrefTool.getString(this, "pda_login_time", ""));
            jsonObjectInfo.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObjectInfo.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            // endTime is taken when the report is built, not when scanning stopped.
            jsonObjectInfo.put("endTime", DateUtil.getDateTime(new Date()));


            // postReportTrayLists must already be set by rtUnloadingUpload's success branch.
            JSONArray ewbsListNos = new JSONArray();
            for (String items : postReportTrayLists) {
                ewbsListNos.put(items);
            }

            jsonObjectInfo.put("ewbsListNos", ewbsListNos);


            String data_interface = jsonObjectInfo.toString() + Common.ztoKey;
            param.put("param", jsonObjectInfo.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_interface.getBytes())).trim());
            param.put("service_code", "REPORT_TRAY_DATE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.postReportTrayDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "REPORT_TRAY_DATE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance(30000, 30000, 15000).doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报合托数据网络异常");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                // After a network failure dialog 11 closes the screen, so the report is not
                // retried.
                MyDialog.showDialogDiyMessage("卸车完成，上报合托数据异常，请反馈总部IT", "我知道了", CenterRtUnloadingActivity.this, 11);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject backJson = new JSONObject(response);
                    // The figures sit under "date" and default to 0 when absent, so a reply
                    // missing fields still opens the dialog, with zeros.
                    boolean status = backJson.getBoolean("status");
                    if (status) {
                        JSONObject date = backJson.getJSONObject("date");
                        int realTrayCount = date.optInt("realTrayCount", 0);
                        int regulationTrayCount = date.optInt("regulationTrayCount", 0);
                        int leastTrayCount = date.optInt("leastTrayCount", 0);
                        double overSum = date.optDouble("overSum", 0);
                        double unloadStopTime = date.optDouble("unloadStopTime", 0);
                        double regulationTime = date.optDouble("regulationTime", 0);
                        int overTrayCount = date.optInt("overTrayCount", 0);

                        showTrayRewardDialog(realTrayCount, regulationTrayCount, leastTrayCount, overSum, unloadStopTime, regulationTime, overTrayCount);
                    } else {
                        // A rejected report only shows the message; the screen stays open.
                        MyDialog.showDialogDiyMessage("上报合托数据" + backJson.optString("errMessage") + "，请联系总部IT", "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.postReportTrayDate" + e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    @Override
    public void dialogCancel(int dialogId) {
        super.dialogCancel(dialogId);
        if (dialogId == 5) {
            this.initDialog();
        }
        if (dialogId == 6){
            siteAreaModel=null;
        }
        if (dialogId == 8) {
            mixedSiteIsOkDate = null;
            mixedSiteIsOkModel=null;
            mixedSiteIsOkBillNum=null;
            mixedSiteIsOkSiteId =null;
            mixedSiteIsOkStorehouseAreaId =null;
            mixedSiteIsOkStorehouseAreaNo=null;
            mixedSiteIsOkChangeStatus=null;
        }


    }

    @Override
    protected void onDestroy() {
        Log.e("实时卸车---onDestroy");
        super.onDestroy();
        // Dismisses dialogs that may still be showing so their windows are not leaked, and stops
        // the title clock; the upload timer is already stopped in onPause.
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

        // Without this the clock runnable would keep reposting itself after the screen is gone.
        if (runnable != null) {
            timeHandler.removeCallbacks(runnable);
        }


    }

    /**
     * 确认完成卸车对话框
     */
    private void initDialog() {
        // Asks the user to type 1234 before finishing. Depending on mode, confirming first uploads
        // the task allocation, whose success calls rtUnloadingUpload, or calls rtUnloadingUpload
        // directly.
        View settingsLayout = View.inflate(this, R.layout.dialog_centre_mobile_work, null);

        final EditText etForkliftNo = (EditText) settingsLayout.findViewById(R.id.et_forklift_no);

        TextView tvTitle = (TextView) settingsLayout.findViewById(R.id.tv_title);

        tvTitle.setText("请输入“1234”点击确认完成卸车");

        Button btnConfirm = (Button) settingsLayout.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = (Button) settingsLayout.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, settingsLayout, R.style.DialogTheme);
        // Not cancelable, so only the two buttons close it.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The input is trimmed, so " 1234 " is accepted; anything else keeps the dialog
                // open and sounds an error.
                if (!"1234".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入“1234”点击确认完成卸车");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    return;
                }

                if (type == 1) {

                    // Resume path: only lists stored as no-paper and with a task go to the
                    // allocation upload, e.g. A no-paper with a task and B on paper send "A"; with
                    // none, the unload is uploaded directly.
                    StringBuilder ewbs = new StringBuilder();
                    for (String items : stringList) {
                        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(items, 1);
                        // The stored row of each list must exist, since its fields are read
                        // without a null check.
                        if (pdaRealTimeCarOperationModel.getNoPaper().equals("1") && pdaRealTimeCarOperationModel.getIsNoTask() != 1) {
                            ewbs.append(",").append(items);
                        }
                    }
                    if (ewbs.length() > 0) {
                        UploadingTaskType(ewbs.substring(1), taskIds);
                    } else {
                        rtUnloadingUpload();
                    }

                } else {


                    // Fresh path: a no-paper session with a task sends all of its lists for
                    // allocation first.
                    if (noPaper && !isNoTask) {

                        StringBuilder ewbs = new StringBuilder();
                        for (String items : stringList) {
                            ewbs.append(",").append(items);
                        }
                        UploadingTaskType(ewbs.substring(1), taskIds);
                    } else {
                        rtUnloadingUpload();
                    }

                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // ZXing returns null here for request codes that are not its own, which leads to the else
        // branch.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            if (intentResult.getContents() != null) {
                // A camera result resets the key code so onScan does not drop it, and flags the
                // next onResume to skip its automatic check.
                scnaKeyCode = 0;
                isInventoryCheck = true;
                String barcode = intentResult.getContents();
                // For a barcode holding this marker the text after the first '=' is read as JSON
                // and its k4 field, with spaces removed, is the bill number; other barcodes are
                // used whole with spaces removed.
                if (barcode.contains("ZTOKY")) {
                    try {
                        JSONObject result = new JSONObject(barcode.substring(barcode.indexOf("=") + 1));
                        String orderNum = result.optString("k4").replaceAll(" ", "").trim();
                        onScan(orderNum);
                    } catch (JSONException e) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    String orderNum = barcode.replaceAll(" ", "").trim();
                    onScan(orderNum);
                }


            }
        } else {
            // Non-scanner results go to the base class first.
            super.onActivityResult(requestCode, resultCode, intent);
            ToastUtil.showToast(this, "扫码无结果，请重试");
        }
        // Returning from the bill repeal screen refreshes the tray counter with the same queries
        // updateTrayUpload uses; when selectTrayNo with second argument 0 finds nothing for any
        // list, the open-tray preferences are cleared so the next scan starts a new tray.
        if (requestCode == 4) {
            int count = 0;
            int size = 0;
            int trayCount = 0;
            for (String items : BusinessArrayList.rtEwbsListNos) {
                count += PdaScanTrayDataDB.selectTrayNo(1, 1, items);
                trayCount += PdaScanTrayDataDB.selectTrayNo(1, 0, items);
                size += PdaScanTrayDataDB.selectHewb(1, 1, items);
            }
            tvScanTrayNumAndSize.setText(count + "/" + size);
            if (trayCount == 0) {
                PrefTool.setString(this, "pda_unloading_site_id", "");
                PrefTool.setString(this, "pda_unloading_site_area_id", "");
                PrefTool.setString(this, "pda_unloading_site_area_no", "");
                PrefTool.setString(this, "pda_unloading_change_status", "");
                PrefTool.setString(this, "pda_unloading_new_send_site_id", "");
                PrefTool.setString(this, "pda_unloading_change", "");
                PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");
                PrefTool.setString(this, "pda_unloading_created_time", "");
            }

        }
    }


    /**
     * Click handler for the layout's buttons. While Common.isTray is false every button is
     * refused, so no action starts while an upload is marked as running.
     */
    public void onClick(View view) {

        // 数据上传未完成时不能操作
        if (!Common.isTray) {
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        switch (view.getId()) {
            // 返回
            case R.id.left_title_button:
                // 请先合托再进行交接单暂存
                pdaScanTrayDataModelList.clear();
                // Open tray rows of every list must be closed first; otherwise dialog 5 asks for
                // that and nothing is stored.
                for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                    pdaScanTrayDataModelList.addAll(PdaScanTrayDataDB.selectAllData(1, 0, ewbsListNo));
                }
                if (pdaScanTrayDataModelList.size() > 0) {
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("请先合托，再进行交接单暂存", "我知道了", this, 5);
                    return;
                }


                // Stores the session so it can be resumed with type 1, and finishes only when
                // storing succeeded.
                TemporaryEwbsListNos();


                break;
            // 选择装卸小组成员
            case R.id.btn_cargo_team:
                pdaEmployee = null;
                // The team is reloaded from the saved JSON each time the sheet opens, replacing
                // the shared list.
                String string = PrefTool.getString(this, "employee_zx_team_list", "");
                BusinessArrayList.pdaEmployees.clear();

                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(string,
                        new TypeToken<List<PdaEmployee>>() {
                        }.getType()));

                // The member whose name equals the group leader preference is held in pdaEmployee
                // and removed from the shown list, so the leader cannot be unticked.
                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals
                            (PrefTool.getString(this, "employee_group_name", ""))) {
                        pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                        BusinessArrayList.pdaEmployees.remove(i);
                    }
                }
                // Without a matching leader the sheet does not open.
                if (pdaEmployee == null) {
                    ToastUtil.showToastAndSuond(this, "未找到当前组长信息");
                    break;
                }


                View view1 = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
                TextView tv_team_employee_group = (TextView) view1.findViewById(R.id.tv_team_employee_group);
                EditText et_employee_num_team = (EditText) view1.findViewById(R.id.et_employee_num_team);
                EditText et_team_employee_no = (EditText) view1.findViewById(R.id.et_team_employee_no);
                TextView tv_team_employee_name = (TextView) view1.findViewById(R.id.tv_team_employee_name);
                cb_team_employee_is_ok = (CheckBox) view1.findViewById(R.id.cb_team_employee_is_ok);
                RecyclerView rv_team_info = (RecyclerView) view1.findViewById(R.id.rv_team_info);
                Button btn_tram_ok = (Button) view1.findViewById(R.id.btn_tram_ok);
                // 创建Dialog并设置样式主题
                bottomDialog = new BottomDialog(this, 0, 0, view1, R.style.DialogTheme);
                // Not cancelable, so the sheet closes only through its confirm button.
                bottomDialog.setCancelable(false);
                bottomDialog.show();
                btn_tram_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The leader is added back before counting, so a ticked leader alone
                        // satisfies the at-least-one rule.
                        BusinessArrayList.pdaEmployees.add(pdaEmployee);
                        int j = 0;
                        for (PdaEmployee e : BusinessArrayList.pdaEmployees) {
                            if (e.getChoose()) {
                                j++;
                            }
                        }
                        // With nobody ticked the leader is taken out again and the sheet stays
                        // open.
                        if (j == 0) {
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "至少勾选一项");
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                            BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                            return;
                        }
                        // The confirmed team, leader included, is saved as JSON for the next sheet
                        // and for UploadingData's employee list.
                        PrefTool.setString(CenterRtUnloadingActivity.this, "employee_zx_team_list", new Gson().toJson
                                (BusinessArrayList.pdaEmployees));
                        bottomDialog.dismiss();
                    }
                });


                tv_team_employee_group.setText(PrefTool.getString(this, "employee_group", ""));
                et_employee_num_team.setText(PrefTool.getString(this, "employee_team_num", ""));
                et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
                tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
                // The leader row is shown separately and has no checkbox.
                cb_team_employee_is_ok.setVisibility(View.GONE);
                final CargoTimeAdapter cargoTimeAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
                //LinearLayoutManager是一个布局管理器，当加载的item是一些线性的时候可以使用这个管理器。将RecyclerView设置为一个列表或水平滚动的列表，使用这个管理器。
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                //将RecyclerView设置为一个列表或水平滚动的列表，使用这个管理器。
                rv_team_info.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_team_info.setAdapter(cargoTimeAdapter);

                cargoTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Unticking asks CheckUserLimitUtils whether the remaining team, leader
                        // first, still meets the minimum for trunk or site unloading, chosen by
                        // whether the prior site is a centre; a refusal ticks the member again and
                        // redraws that row. Ticking needs no check.
                        if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                            List<PdaEmployee> list = new ArrayList<>();
                            list.add(pdaEmployee);
                            list.addAll(BusinessArrayList.pdaEmployees);
                            CheckUserLimitUtils.getInstance().getPostUserLimit(list,
                                    RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId)) ? "unloadArtery" : "unloadSite"
                                    , CenterRtUnloadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                        @Override
                                        public void isFlag(boolean b, String msg) {
                                            if (!b) {
                                                BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                                                if (msg.equals("")) {
                                                    MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId)) ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数",
                                                            "确定", CenterRtUnloadingActivity.this, 0);

                                                } else {
                                                    ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, msg);
                                                }
                                                cargoTimeAdapter.notifyItemChanged(position);
                                            }

                                        }
                                    });

                        } else {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                        }
                    }
                });
                // Debug logging of the team as shown in the sheet.
                Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                for (PdaEmployee e : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + e.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + e.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + e.getChoose());
                }


                break;


            case R.id.btn_tray_uploading:
                trayUpload();
                break;
            // Finishing needs both tray ratios set and non-zero, except at sites whose name
            // contains 集配站. A negative receipt difference first asks through dialog 5; otherwise
            // the typed confirmation opens directly.
            case R.id.btn_unloading_upload:
                // 如果其中一项为0或者为空，则代表没有初始化数据
                if (!unloadRatio.equals("0") && !unloadNumberRatio.equals("0") &&
                        !unloadRatio.equals("") && !unloadNumberRatio.equals("")) {
                    if (receiptDifferenceNum < 0) {
                        MyDialog.showDialogDiyTwoMessage("回单未全部扫描，是否确定提交", "取消", "确定", CenterRtUnloadingActivity.this, 5);
                    } else {
                        initDialog();
                    }
                } else {
                    String siteName = PrefTool.getString(CenterRtUnloadingActivity.this, "siteName", "");
                    if (siteName.contains("集配站")) {
                        if (receiptDifferenceNum < 0) {
                            MyDialog.showDialogDiyTwoMessage("回单未全部扫描，是否确定提交", "取消", "确定", CenterRtUnloadingActivity.this, 5);

                        } else {
                            initDialog();
                        }
                    } else {
                        ToastUtil.showToastAndSuond(this, "件托比或者票托比不能为0或者为空，请清除数据重新下载交接单，或者联系总部");
                    }

                }

                break;
            // 解笼
            case R.id.btn_cage_uploading:
                // 先把所有的笼车的数据清空
                pdaScanCageDataModelListBtn.clear();
                // Cage rows of every list are collected and shown against the cage's recorded
                // count, e.g. a cage of 12 with 10 scanned; dialog 1's confirm uploads them.
                for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                    pdaScanCageDataModelListBtn.addAll(PdaScanCageDataDB.selectAllData(1, ewbsListNo));
                }
                // With no cage rows there is nothing to upload and no dialog opens.
                if (pdaScanCageDataModelListBtn.size() < 1) {
                    ToastUtil.showToast(this, "没有需要解笼的数据");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
                // 请再次确认
                MyDialog.showDialogDiyTwoMessage("该笼集笼" + PrefTool.getString
                        (this, "pda_unloading_cage_num", "") + "件，解笼" + pdaScanCageDataModelListBtn.size() + "件，是否确认解笼", "确定", "取消", this,
                        1);
                break;

            // 查询漏单
            case R.id.btn_unloading_query_miss_ewb_no:
                // The missing-bill screen gets the joined list numbers and loading type 1, with an
                // extra flag in no-paper mode.
                if (noPaper) {
                    Intent intent = new Intent(this, QueryMissEwbNoActivity.class);
                    intent.putExtra("ewbsListNo", ewbListNos);
                    intent.putExtra("loadingType", 1);
                    intent.putExtra("noPaper", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, QueryMissEwbNoActivity.class);
                    intent.putExtra("ewbsListNo", ewbListNos);
                    intent.putExtra("loadingType", 1);
                    startActivity(intent);
                }

                break;
            // 撤销单号
            case R.id.btn_repeal_unloading_bill:
                // Bill repeal works on the first list number; its result comes back as request
                // code 4 in onActivityResult.
                Intent intent = new Intent(CenterRtUnloadingActivity.this, RepealBillNumActivity.class);
                intent.putExtra("ewbsListNo", stringList.get(0));
                // Project mode also passes the current time.
                if (isProject) {
                    intent.putExtra("time", DateUtil.getMillis(new Date()));
                }
                // With a task the next-site code is the site of the first shown row belonging to
                // the first list; without one it is the prior site code.
                if (!isNoTask) {
                    for (CarOperationModel carOperationModel : carOperationModels) {
                        if (carOperationModel.getEwbsListNo() != null && carOperationModel.getSiteCode() != null) {
                            if (carOperationModel.getEwbsListNo().equals(stringList.get(0))) {
                                // 下一站
                                intent.putExtra("nextSiteCode", carOperationModel.getSiteCode());
                                break;
                            }
                        }
                    }
                } else {
                    intent.putExtra("nextSiteCode", priorSiteId);
                }
                intent.putExtra("loadingType", 1);
                startActivityForResult(intent, 4);
                break;

            case R.id.btn_unload_data_check:
                // Project mode allows one manual check per 15 seconds: with the last check at 0 s,
                // a click at 12 s is refused, and one at 16 s is accepted and restamps checkTime.
                if (isProject && checkTime != 0) {
                    long l = DateUtil.getMillis(new Date()) - checkTime;

                    if (l <= 15000L) {
                        ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                        return;
                    }
                    checkTime = DateUtil.getMillis(new Date());

                }
                // Outside project mode every click sends a check.
                postDataCheck(ewbListNos);
                break;
            case R.id.iv_scan_button:
                // 扫描头部按钮
                intentIntegrator = new IntentIntegrator(this).
                        setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        // 打开扫描声音
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码");
                // Opens the camera scanner for QR codes; its result arrives in onActivityResult.
                intentIntegrator.initiateScan();


                break;

            default:
                break;
        }
    }

    /**
     * @param actualTrayCount  一共合托几托
     * @param maxTrayCount     规定最多合托数
     * @param minTrayCount     规定最少合托数
     * @param mergeReward      合托奖励
     * @param actualDuration   实际卸车几时几分对应的小时
     * @param ruleDuration     规定卸车几时几分对应的时长
     */
    private void showTrayRewardDialog(Integer actualTrayCount, Integer maxTrayCount,
                           Integer minTrayCount, Double mergeReward,
                           Double actualDuration, Double ruleDuration,
                           Integer overTrayCount) {
        int sumOutPiece = 0, outEwbs = 0;
        int outPieceTrayCount = 0;//根据卸车件数计算合托基数
        int outNumberTrayCount = 0;//根据卸车单数计算合托基数
        //实时卸车
        //计算根据卸车件数计算托盘数
        for (CarOperationModel carOperationModel : carOperationModels) {
            if (carOperationModel.getOutPiece() != 0) {
                sumOutPiece += carOperationModel.getOutPiece();
                outEwbs++;
            }
        }
        outPieceTrayCount = (int) Math.ceil(Double.valueOf(sumOutPiece).doubleValue() / Double.valueOf(unloadRatio).doubleValue());
        // 计算根据卸车单数计算托盘数
        outNumberTrayCount = (int) Math.ceil(Double.valueOf(outEwbs).doubleValue() / Double.valueOf(unloadNumberRatio).doubleValue());
        Integer referenceFigure = Math.max(outPieceTrayCount, outNumberTrayCount);
        String siteName = priorSiteName;
        if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(siteName)))) {
            if (!siteName.contains("集配站") && !isNoTask && !noPaper) {
                if (Integer.valueOf(tvScanTrayNum.getText().toString().trim()) != 0) {
                    if (!priorSiteName.equals("西宁分拨中心") && !priorSiteName.equals("银川分拨中心") && !priorSiteName.equals("拉萨分拨中心") && !priorSiteName.equals("海南分拨中心")) {
                        Integer.valueOf(tvScanTrayNum.getText().toString().trim()).intValue();
                    }
                }
            }
        }

        if (trayPrice.equals("")) {
            trayPrice = "0";
        }

        // Hours become h:m by truncating to whole minutes, without zero padding, e.g. 1.25 gives
        // "1:15" and 1.125 gives 67 minutes, shown as "1:7".
        String ruleMinute = "规定卸车时长：" +
                (int) (ruleDuration * 60) / 60 + ":" + ((int) (ruleDuration * 60) - (int) (ruleDuration * 60) / 60 * 60);
        String actualMinute = "实际卸车时长：" +
                (int) (actualDuration * 60) / 60 + ":" + ((int) (actualDuration * 60) - (int) (actualDuration * 60) / 60 * 60);

        // Three bands against the allowed range, e.g. min 3 and max 6: 2 trays show a reward count
        // of 3 (max minus min), 4 show 2 (max minus actual), 8 show a penalty of 2 (actual minus
        // max). The reward bands show mergeReward negated, e.g. -20.0 as 20.0; each dialog closes
        // the screen through id 7.
        if (actualTrayCount < minTrayCount) {
            // With the outsourcing preference set, the reward bands close the screen without a
            // dialog; the penalty band has no such check.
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
        // Collects open tray rows of all lists (second argument 0); with none the key press only
        // warns, otherwise the rows are closed into a tray.
        pdaScanTrayDataModelList.clear();
        for (String ewbsListNos : BusinessArrayList.rtEwbsListNos) {
            pdaScanTrayDataModelList.addAll(PdaScanTrayDataDB.selectAllData(1, 0, ewbsListNos));
        }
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
        // Saves the session to PdaRealTimeCarOperationDB so it can be resumed with type 1, and
        // finishes only if every write succeeded.
        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
        // No-task: one record for the first list number, built from the no-task site preferences
        // and the current open-tray and cage preferences, updated if it exists or inserted.
        if (isNoTask) {
            pdaRealTimeCarOperationModel.setEwbsListNo(stringList.get(0));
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

            // The no-task flag and current settings are written so a resume restores this mode.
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

            // Update when the list already has a stored row, insert otherwise; a failed write
            // keeps the screen open.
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
            // With a task the grouped rows per list come back untyped and are cast to
            // PdaRealTimeCarOperationModel below.
            List objectCarOperationModel = new ArrayList<>();
            for (String ewbsListNos : BusinessArrayList.rtEwbsListNos) {
                objectCarOperationModel.addAll(CarOperationDB.selectRtCarOperationInfoGroupByEwbsListNo(1, ewbsListNos));
            }
            String ewbsListNoIsHaveForTrayCreatedTime = null;
            // Finds which stored list already holds the open tray's created time; only that list
            // receives the open-tray and cage preferences.
            if (!"".equals(PrefTool.getString(this, "pda_unloading_created_time", ""))) {
                ewbsListNoIsHaveForTrayCreatedTime = PdaRealTimeCarOperationDB.selectTrayCreatedTimeEwbsListNoIsHave(PrefTool.getString(this, "pda_unloading_created_time", ""));
            }

            // Counts successful writes; finishing needs one per grouped row, e.g. 3 rows with 2
            // written shows the storage error and stays.
            int i = 0;
            for (PdaRealTimeCarOperationModel pdaRealTimeCarOperationModelt : (List<PdaRealTimeCarOperationModel>) objectCarOperationModel) {
                // When such a list exists, the other lists are written back as read, without the
                // settings below; when none exists every list gets empty tray fields and the
                // current settings.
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
                // Update when the list already has a stored row, insert otherwise.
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
            // Only a full set of writes finishes the screen.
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
    /**
     * 上传卸车信息
     */
    private void rtUnloadingUpload() {
        // Posts the finished unload for all list numbers. A success reply deletes the stored rows
        // of every list, keeps the accepted ones for the tray report and shows dialog 2; a failure
        // shows the error code and keeps the session.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            StringBuilder sb = new StringBuilder();
            for (String s : stringList) {
                sb.append(",").append(s);
            }
            //ewbsListNo	运单号 ,批量上传以英文逗号分隔
            data.put("ewbsListNo", sb.substring(1));
            // loadingType 1 marks unloading in every pda service request of this screen.
            data.put("loadingType", 1);
            //operationBy	操作人员
            data.put("operationBy", PrefTool.getString(this, "employee_code",""));
            //scanTime	扫描时间
            data.put("scanTime", DateUtil.getTimestamp(new Date()));
            //dataSource	数据来源
            data.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));
            //deviceCode	设备编码
            data.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));

            // Service 17120704; project mode adds siteId and writes params again with service
            // 18110117, so params is replaced after the extra field is added.
            map.put("params", data.toString());
            map.put("uname", "<USERNAME>");
            map.put("upasswd", "<PASSWORD>");
            map.put("serviceCode", "17120704");
            if (isProject) {
                data.put("siteId",PrefTool.getString(this,"siteId",""));
                map.put("params", data.toString());
                map.put("serviceCode", "18110117");
            }
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.rtUnloadingUpload"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "17120704参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.optString("state");
                    if ("success".equals(state)) {
                        // Starts from every list and removes those whose info state is "error",
                        // e.g. A and B with B rejected leaves A for the report.
                        postReportTrayLists = new ArrayList<>();
                        postReportTrayLists.clear();
                        postReportTrayLists.addAll(stringList);

                        JSONArray list = jsonObject.optJSONArray("data");

                        // Each data entry carries one list number and its own result.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject itemObject = list.optJSONObject(i);
                            String org_no = itemObject.optString("ewbsListNo");
                            JSONObject info = itemObject.optJSONObject("info");
                            String code = info.optString("state");
                            String msg = Common.pdaServiceError.get(info.optString("data"));
                            if ("error".equals(code)) {
                                for (String s : stringList) {
                                    if (s.equals(org_no)) {
                                        postReportTrayLists.remove(s);
                                    }
                                }
                            }
                        }
                        // All stored lists are deleted, rejected ones included, so none of them
                        // can be resumed.
                        for (String s : stringList) {
                            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(s, 1);
                        }

                        // This method is reached only from initDialog's confirm, directly or
                        // through UploadingTaskType, so cargoTimeDialog has been created.
                        cargoTimeDialog.dismiss();
                        // Dialog 2's confirm continues in dialogOnclick with the tray report or
                        // closing.
                        MyDialog.showDialogDiyMessage("卸车成功", "确定", CenterRtUnloadingActivity.this, 2);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);

                    } else {
                        // A failure keeps the stored rows and the session open.
                        String error_code = jsonObject.optString("error_code");
                        MyDialog.showDialogDiyMessage("卸车失败" + error_code, "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.rtUnloadingUpload"+e.toString());
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "卸车完成上传解析异常" + e);
                }
            }
        });
    }

    /**
     * 上传task_type
     */
    private synchronized void UploadingTaskType(String ewbsListNo, String task_ids) {
        // Uploads the task allocation with type 2 for the given list numbers and, on a true
        // status, continues with rtUnloadingUpload; a false status stops with the server message
        // and nothing is unloaded.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            // task_ids must be a JSON array string. Anything else throws JSONException here and
            // the request is not sent.
            JSONArray task_ids_array = new JSONArray(task_ids);
            data.put("ewbsListNo", ewbsListNo);
            data.put("userId", PrefTool.getString(this, "user_id", ""));
            // The same signed-digest scheme as the other background-address calls.
            data.put("type", 2);
            data.put("taskIds", task_ids_array);

            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "UPLOAD_CAR_ENTER_ALLOCATE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingTaskType"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "UPLOAD_CAR_ENTER_ALLOCATE参数异常,请联系管理员");
            return;
        }
        // Any parse failure in the reply shows the toast below and the unload is not posted.
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.getBoolean("status")) {
                        rtUnloadingUpload();
                    } else {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObj.getString("errMessage"));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterRtUnloadingActivity.UploadingTaskType"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "解笼上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }
    /**
     * 上传Cage信息
     */
    private synchronized void UploadingCageData(final List<PdaScanCageDataModel> pdaScanCageDataModelList)
    {
        // Uploads the collected cage rows as one SET_CAGE request; header values come from the
        // first row, so the list must not be empty, which the un-cage button ensures.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();
            JSONArray ewbsCodes = new JSONArray();
            data.put("siteId", pdaScanCageDataModelList.get(0).getSiteId());
            data.put("createBy", pdaScanCageDataModelList.get(0).getCreateBy());
            data.put("createTime", pdaScanCageDataModelList.get(0).getCreatedTime());
            data.put("gatherType",pdaScanCageDataModelList.get(0).getGatherType());
            data.put("gatherNo", pdaScanCageDataModelList.get(0).getGatherNo());
            data.put("dispsiteId", pdaScanCageDataModelList.get(0).getDispsiteId());
            data.put("uploadTime", DateUtil.getDateTime(new Date()));

            // Each row adds its list number and sub-bill.
            for (PdaScanCageDataModel model : pdaScanCageDataModelList) {
                JSONObject ewbsInfo = new JSONObject();
                ewbsInfo.put("ewbsListNo",model.getEwbsListNo());
                ewbsInfo.put("hewbNo", model.getHewbNo());
                ewbsCodes.put(ewbsInfo);
            }
            data.put("setcageInfos", ewbsCodes);

            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "SET_CAGE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingCageData"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "SET_CAGE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsona = new JSONObject(result);
                    if (jsona.getBoolean("status")) {
                        // Clearing the cage preferences ends the open cage; selectCage refuses a
                        // new cage number while pda_unloading_cage_num is set.
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_num","");
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_no","");
                        PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_cage_time","");
                        // Rows are marked with updateRtType only after a true status; a false or
                        // unparsable reply leaves them for another un-cage attempt.
                        PDAApplication.database.beginTransaction();
                        for (PdaScanCageDataModel model : pdaScanCageDataModelList) {
                            PdaScanCageDataDB.updateRtType(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                        // The server's errMessage is shown on success too; a reply without it
                        // throws and ends in the parse-error toast.
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsona.getString("errMessage"));
                    } else {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsona.getString("errMessage"));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("CenterRtUnloadingActivity.UploadingCageData"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "解笼上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }
    /**
     * 上传Tray信息
     */
    private synchronized void UploadingTrayData(final List<PdaScanTrayDataModel> pdaScanTrayDataModelList)
    {
        // Uploads one closed tray as NEW_ABNORMITY_UPLOAD. Header values come from the first row,
        // hewbPcs is the row count, each row adds a parcel entry, and the ticked team goes into
        // the tray entry.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject data = new JSONObject();

             JSONArray tray_infos = new JSONArray();
               // Runs once (i is only 1), giving a single tray entry.
               for (int i = 1; i < 2; i++) {
                   JSONObject tray_info_obj = new JSONObject();
                   tray_info_obj.put("createdTime",pdaScanTrayDataModelList.get(0).getCreatedTime() );
                   tray_info_obj.put("createBy",pdaScanTrayDataModelList.get(0).getCreateBy());
                   tray_info_obj.put("trayNo",pdaScanTrayDataModelList.get(0).getTrayNo());
                   tray_info_obj.put("upload_Time", DateUtil.getDateTime(new Date()));
                   // E.g. a group of 7 rows sends hewbPcs 7.
                   tray_info_obj.put("hewbPcs",pdaScanTrayDataModelList.size());
                   tray_info_obj.put("siteId",PrefTool.getString(this,"siteId",""));
                   tray_info_obj.put("userId", pdaScanTrayDataModelList.get(0).getUserId());

                   JSONArray hewb_info_obj = new JSONArray();
                   for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModelList) {
                       JSONObject obj = new JSONObject();
                       obj.put("hewb", pdaScanTrayDataModel.getHewb());
                       obj.put("hewbWeight", pdaScanTrayDataModel.getHewbWeight());
                       obj.put("first_Center_Dispatch_SiteId", pdaScanTrayDataModel.getFirstCenterDispatchSiteId());
                       obj.put("ewbsListNo", pdaScanTrayDataModel.getEwbsListNo());
                       obj.put("scanTime", pdaScanTrayDataModel.getScanTime());
                       obj.put("changeStatus", pdaScanTrayDataModel.getChangeStatus());
                       obj.put("cargoNo", pdaScanTrayDataModel.getStorehouseAreaNo());
                       hewb_info_obj.put(obj);
                   }
                   JSONArray membersList = new JSONArray();
                   for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                       if (employee.getChoose()) {
                           if (!"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(employee.getEmployeeNo()))) {
                               membersList.put(PdaEmployeeDB.selectUserIDByEmployeeNo(employee.getEmployeeNo()));
                           }
                       }
                   }
                   tray_info_obj.put("membersList",membersList);
                   tray_info_obj.put("hewbinfos", hewb_info_obj);
                   tray_infos.put(tray_info_obj);
               }
            data.put("trayinfos", tray_infos);
            // mainTrayNo is read from the first row, so the rows of a group are expected to share
            // it.
            data.put("mainTrayNo", pdaScanTrayDataModelList.get(0).getMainTrayNo());
            data.put("pdaSn", PrefTool.getString(CenterRtUnloadingActivity.this, "manufacturer", ""));
            //sign签名生成方式 sign= base64(md5(param + TOKEN))
            String sign = data.toString() + Common.ztoKey;

            map.put("param", data.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            map.put("service_code", "NEW_ABNORMITY_UPLOAD");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.UploadingTrayData"+e.toString());
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "NEW_ABNORMITY_UPLOAD参数异常,请联系管理员");
            return;
        }
        // Rows become type two before sending; the failure, rejection and parse-error paths set
        // them back to type one for a later timer pass.
        PDAApplication.database.beginTransaction();
        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
            PdaScanTrayDataDB.updateRtTypeTwo(model);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        OkhttpUtil.getInstance().doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                PDAApplication.database.beginTransaction();
                for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                    PdaScanTrayDataDB.updateRtTypeOne(model);
                }
                PDAApplication.database.setTransactionSuccessful();
                PDAApplication.database.endTransaction();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsona = new JSONObject(result);
                    // A true status writes type two again, leaving the rows as already marked.
                    if (jsona.getBoolean("status")) {

                        PDAApplication.database.beginTransaction();
                        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                            PdaScanTrayDataDB.updateRtTypeTwo(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();

                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托成功");
                    } else {
                        MyDialog.showDialogDiyMessage("后台上传" + jsona.optString("errMessage") + "，请联系总部IT", "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);

                        PDAApplication.database.beginTransaction();
                        for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                            PdaScanTrayDataDB.updateRtTypeOne(model);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.UploadingTrayData"+e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);

                    PDAApplication.database.beginTransaction();
                    for (PdaScanTrayDataModel model : pdaScanTrayDataModelList) {
                        PdaScanTrayDataDB.updateRtTypeOne(model);
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();
                }
            }
        });
    }
    /**
     * Closes the open rows into a tray. It decides whether the new tray joins the last main tray,
     * clears the open-tray preferences, numbers trays and writes the rows in one transaction, then
     * refreshes the counter and stamps endTime for the next join window.
     */
    private void updateTrayUpload(List<PdaScanTrayDataModel> pdaScanTrayDataModels) {


        int trayNumAndSize = 0;
        long millis = System.currentTimeMillis();
        // Piece count and weight already in the last main tray are summed over all lists to test
        // the limits below.
        String lastMainTrayNo = PdaScanTrayDataDB.selectLastMainTrayNo(1);
        int maxSize = 0;
        double hewbWeight = 0;
        double maxLoadingWeight = 0;
        for (String theEwbsListNum: BusinessArrayList.rtEwbsListNos
        ) {
            maxSize = maxSize + PdaScanTrayDataDB.selectBracketCount(1, 1, theEwbsListNum, lastMainTrayNo);
            maxLoadingWeight = maxLoadingWeight + PdaScanTrayDataDB.selectBracketWeight(1, 1, theEwbsListNum, lastMainTrayNo);
        }

        // Weight of the rows being closed now.
        for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModels) {
            hewbWeight = hewbWeight + pdaScanTrayDataModel.getHewbWeight();
        }

        boolean isLastMainTray = false;

        // intervalTime is in seconds, e.g. "300" gives 300000 ms; it must be numeric or
        // Long.valueOf throws.
        long trayTime = Long.valueOf(intervalTime) * 1000;

        // Join the last main tray only within the interval, for the same storehouse area and within its piece and weight limits
        if ((((millis - endTime <= trayTime) && (pdaScanTrayDataModels.get(0).getStorehouseAreaNo().substring(0, 1).equals(PdaScanTrayDataDB.selectLastStorehouseAreaNo(1).substring(0, 1))))
                && (maxSize + pdaScanTrayDataModels.size()) <=
                Long.valueOf(mainTrayPiece)
                && maxLoadingWeight + hewbWeight <= Double.valueOf(mainTrayWeight))
                && !PrefTool.getString(this, "siteName", "").contains("集配站")&&!PrefTool.getString(this, "siteName", "").equals("西宁分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("银川分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("拉萨分拨中心")&&!PrefTool.getString(this, "siteName", "").equals("海南分拨中心")) {
            // Example join: 300 s window, last close 180 s ago, areas "A12" and "A07" share their
            // first character, 20 + 5 pieces within 30, weights 80 + 15 within 100, and the site
            // is not excluded by name.
            isLastMainTray = true;


        }
        String uploadTime = DateUtil.getDateTime(new Date());
        // Clearing these makes the next scan start a new tray: UploadingData generates a new tray
        // number when the created-time preference is empty, and checkAreaThenScan skips its area
        // test.
        PrefTool.setString(this, "pda_unloading_site_id", "");
        PrefTool.setString(this, "pda_unloading_site_area_id", "");
        PrefTool.setString(this, "pda_unloading_site_area_no", "");
        PrefTool.setString(this, "pda_unloading_change_status", "");
        PrefTool.setString(this, "pda_unloading_new_send_site_id", "");
        PrefTool.setString(this, "pda_unloading_change", "");
        PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");
        PrefTool.setString(this, "pda_unloading_created_time", "");

        String millisStr = String.valueOf(DateUtil.getMillis(new Date()));

        // The counter wraps before incrementing, so 001 follows 999.
        if (trayNumAdd == 999) {
            trayNumAdd = 0;
        }

        // Tray number: a 12-digit yyMMddHHmmss stamp, the last five characters of employee_no and
        // the three-digit counter; employee_no must have at least five characters or substring
        // throws.
        String trayNumTemp = String.format("%03d", ++trayNumAdd);
        String trayNo = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(this, "employee_no", "").substring(PrefTool.getString(this, "employee_no", "").length() - 5, PrefTool.getString(this, "employee_no", "").length()) + trayNumTemp;
        // All renumbering and row writes from here to the commit run in one transaction.
        PDAApplication.database.beginTransaction();

        // Each storehouse area with open rows gets its own freshly numbered tray in the table,
        // using one counter value per area.
        List<String> storehouseAreaNos = new ArrayList<>();
        storehouseAreaNos.addAll(PdaScanTrayDataDB.selectStorehouseAreaNo(1, 0));
        for (String storehouse : storehouseAreaNos
        ) {
            if (trayNumAdd == 999) {
                trayNumAdd = 0;
            }
            String trayNumTemp1 = String.format("%03d", ++trayNumAdd);
            String trayNo1 = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(this, "employee_no", "").substring(PrefTool.getString(this, "employee_no", "").length() - 5, PrefTool.getString(this, "employee_no", "").length()) + trayNumTemp1;
            PdaScanTrayDataDB.updateTrayNo(1, 0, storehouse, trayNo1);

        }


        // The rows passed in take the tray number made above and the upload time, then are written
        // with updateRtType.
        for (PdaScanTrayDataModel pdaScanTrayDataModel : pdaScanTrayDataModels
        ) {
            pdaScanTrayDataModel.setTrayNo(trayNo);
            pdaScanTrayDataModel.setUploadTime(uploadTime);

            if (isLastMainTray) {
                // When joining, a row whose area already has a tray in the last main tray takes
                // that tray's number and repair type "1".
                String storageareaTrayNo = PdaScanTrayDataDB.selectStorehouseAreaNoTrayNo(1, 1, lastMainTrayNo, pdaScanTrayDataModel.getStorehouseAreaNo());
                if (!storageareaTrayNo.equals("")) {
                    pdaScanTrayDataModel.setTrayNo(storageareaTrayNo);
                    pdaScanTrayDataModel.setRepairType("1");
                    PdaScanTrayDataDB.updateRtTypeByTrayNo(pdaScanTrayDataModel);

                }

                // Joined rows keep the last main tray's number; otherwise the main tray number is
                // "Z" plus this tray number.
                pdaScanTrayDataModel.setMainTrayNo(lastMainTrayNo);
                PdaScanTrayDataDB.updateRtType(millisStr, pdaScanTrayDataModel, 1);


            } else {
                pdaScanTrayDataModel.setMainTrayNo("Z" + trayNo);
                PdaScanTrayDataDB.updateRtType(millisStr, pdaScanTrayDataModel, 0);
            }

        }

        // The writes above commit together.
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        // The counter refresh uses the same per-list queries as initTitle, e.g. "4/37".
        int hewbSize = 0;
        for (String theEwbsListNum : BusinessArrayList.rtEwbsListNos
        ) {
            trayNumAndSize = trayNumAndSize + PdaScanTrayDataDB.selectTrayNo(1, 1, theEwbsListNum);
            hewbSize = hewbSize + PdaScanTrayDataDB.selectHewb(1, 1, theEwbsListNum);
        }


        tvScanTrayNumAndSize.setText(trayNumAndSize + "/" + hewbSize);

        ToastUtil.showToast(this,"合托完成，合托上传中...");
        // Stamped after the writes so the next close measures its join window from this one.
        endTime = System.currentTimeMillis();

    }
    /**
     * Sorts a scanned code into one of several paths. Codes of 10 characters or fewer are only
     * echoed; longer codes must pass the sub-bill rule. The waybill number is the code without its
     * last 8 characters, and the list number comes from the first shown row with that waybill.
     */
    private synchronized void scanBillNum(String scannum){
        if (scannum.length() > 10) {
            if (RegexTool.isSonBill(scannum.trim(), this)) {
                // E.g. a 20-character code gives a 12-character waybill number.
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
                    // Already uploaded: the row moves to the end of the list, the assist check
                    // runs and the user is warned; nothing is posted again.
                    if (CarOperationDB.selectIsUpload(scannum.trim(), 1, ewbsListNum) == 1) {
                        // A CopyOnWriteArrayList lets the loop remove and re-add the matched row
                        // while iterating over a snapshot.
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
                        // Same waybill as the open tray: the tray's stored route is reused instead
                        // of asking the backend again, with no special cargo number.
                        traySuccess(
                                PrefTool.getString(this, "pda_unloading_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_id", ""),
                                PrefTool.getString(this, "pda_unloading_site_area_no", ""),
                                "",
                                PrefTool.getString(this, "pda_unloading_change_status", ""),
                                PrefTool.getString(this, "pda_unloading_new_send_site_id", ""),
                                PrefTool.getString(this, "pda_unloading_change", ""), scannum.trim(), ewbsListNum);
                    } else {
                        // Otherwise the backend route query decides the path.
                        queryTray(scannum.trim(), ewbsListNum);
                    }
                } else {
                    // Waybill not shown yet: the same two paths run with an empty list number,
                    // which later makes basicScan query the bill on the backend.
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
            // Short codes are echoed without any upload.
            ToastUtil.showToast(this,"扫描到单号:"+scannum.trim());
        }
    }

    /**
     * After the tray-key filter, project mode accepts only codes ending in 0001; a code shorter
     * than four characters throws at that suffix check.
     */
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
            // The screen's own handling runs before the base class sees the value.
            scanBillNum(value);
        super.onScan(value);

    }


    /**
     * Accepts a cage number only when no cage is open and the number passes RegexTool.isCageNum,
     * then queries it.
     */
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

    /**
     * Queries a cage with gather type 2. On success it walks the returned entries: the first whose
     * dispcentersiteid equals this site stores the entry count and cage number as the open cage
     * and stops; entries before it are scanned as sub-bills.
     */
    private void queryCage(final String gatherno) {

        Map<String, String> paramMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
                jsonObject.put("gathertype", 2);
            jsonObject.put("gatherno", gatherno);

            String data = jsonObject.toString() + Common.ztoKey;
            paramMap.put("param", jsonObject.toString());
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
                            // E.g. three entries with this site at index 1: entry 0 goes through
                            // scanBillNum, then the cage count "3" is stored.
                            if (PrefTool.getString(CenterRtUnloadingActivity.this,"siteId","").equals(jsonObject1.optString("dispcentersiteid"))){
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_cage_num", jsonArray.length() + "");
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_cage_no", gatherno);
                                ToastUtil.showToast(CenterRtUnloadingActivity.this, "笼号扫描成功，请开始扫描子单进行解笼操作");
                                break;
                                }else {
                                scanBillNum(jsonObject1.optString("hewbno"));
                            }
                               }
                        // An empty result only warns; no cage is opened.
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

    //查询合托
    private synchronized void queryTray(String taskNumber, String eWBSListNo) {
        //合托路由查询
        Map<String, String> paramsMap = new HashMap<>();
        // Asks QUERY_NEW_NEXTSITE for a sub-bill's route. A route with an empty message goes to
        // traySuccess, or to dialog 6 first when the no-paper storage area differs; a non-empty
        // message means the bill is unrecorded.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewb", taskNumber);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("groupBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));

            String data_digest = jsonObject.toString() + Common.ztoKey;
            paramsMap.put("param", jsonObject.toString());
            paramsMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            paramsMap.put("service_code", "QUERY_NEW_NEXTSITE");
        } catch (Exception e) {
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
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "查询路由请求失败，请重新扫描单号");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean status = jsonObject.optBoolean("status");
                    if (status) {
                        JSONObject dateJson = jsonObject.optJSONObject("date");
                        //验证包裹是否未录单
                        String message = dateJson.optString("message");
                        if (message.equals("")) {
                            // getString throws when routeSite is missing, which ends in the
                            // parse-error toast; the other fields fall back to the defaults given.
                            String trayRouteTraySiteId = dateJson.getString("routeSite");//下一站
                            String traySiteAreaId = dateJson.optString("storeHouseArea", "");//下一站区code
                            String currentStoreId = dateJson.optString("currentStoreId", "");//当前暂存区
                            String trayStorehouseAreaNo = dateJson.optString("cargoNo", "");//货架号
                            String specialCargoNo = dateJson.optString("specialCargoNo", "");//特殊件货架号
                            String changeStatus = dateJson.optString("changeStatus", "0");//是否拦截改单件 1 改单 2 拦截
                            String sendSiteId = dateJson.optString("sendSiteId", "0");//获取的新分拨
                            String change = dateJson.optString("change", "0");//是否整改
                            // The mismatch check runs only when a no-paper storage area id was
                            // provided.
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
                            // A non-empty message only shows the unrecorded-bill dialog; the
                            // parcel is not scanned.
                            MyDialog.showDialogDiyMessage("未录单\n请放置异常货区", "确定", CenterRtUnloadingActivity.this, 0);
                        }

                    } else {//返回请求时异常
                        // A false status shows the server message and scans nothing.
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
        // Asks which site last sent this sub-bill and warns when it is not an expected previous
        // site. It only shows a timed dialog; the scan already went ahead in UploadingData.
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
                        if (!date.equals("")) {
                            // Dialog display times come from uploadFrameTime, 5 when the key is
                            // absent.
                            JSONObject configTimeJson = new JSONObject(uploadFrameTime);
                            //是集中部
                            if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId))) {
                                // Centre rule: warn when the sender is not an expected previous
                                // site but the sender or the new send site is one of this centre's
                                // sites.
                                if (!nextSiteIdList.contains(date) && (sites.contains(date) || sites.contains(newSendSiteId))) {
                                    MyDialog.showDialogDiyMessageTime("上一站错误", "确定", configTimeJson.optLong("centerTime",5), CenterRtUnloadingActivity.this, 0);
                                }
                                //非集中部
                            } else {
                                // Non-centre rule: warn when neither the sender nor the new send
                                // site is an expected previous site or occurs in siteMixedList.
                                if (!nextSiteIdList.contains(date) && !nextSiteIdList.contains(newSendSiteId) && !siteMixedList.contains(date) && !siteMixedList.contains(newSendSiteId)) {
                                    MyDialog.showDialogDiyMessageTime("上一站错误", "确定", configTimeJson.optLong("siteTime",5), CenterRtUnloadingActivity.this, 0);
                                }
                            }
                        }

                        // Logs every input of the rules above for tracing a warning.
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
     * Chooses what to do with a routed parcel from its change status ("1" change, "2" intercept,
     * otherwise normal) and the open tray's stored status. Change and intercept parcels are
     * scanned and queued for reporting when the tray is empty or already holds such goods, and
     * only queued when it holds normal goods; normal parcels go through checkAreaThenScan unless
     * the tray holds change goods.
     */
    private void traySuccess(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String specialCargoNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {


        //拦截/改单件补录操作
        if (!PrefTool.getString(this, "pda_unloading_change_status", "").equals("")) {
            //改单/拦截补录包裹
            if (!PrefTool.getString(this, "pda_unloading_change_status", "").equals("0")) {
                // Tray holds change or intercept goods: more of them may join, each queued with
                // sucUpload "1".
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
                    //其他情况，直接屏蔽

                    MyDialog.showDialogDiyMessage("上托为改单货物，请先合托才能扫描正常货物", "确定", this, 0);
                    // Normal goods are refused until the change tray is closed.
                    return;
                }

            } else {
                //正常件
                //如果是改单件或者拦截件
                if (changeStatus.equals("1")) {
                    //改单件
                    creationDialogChangeModel(taskNumber, changeStatus, "0");
                    // Tray holds normal goods: the parcel is queued with sucUpload "0" and not
                    // scanned.
                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为改单件\n且货区不一致", "确定", this, 0);

                    return;
                } else if (changeStatus.equals("2")) {
                    //拦截单件
                    creationDialogChangeModel(taskNumber, changeStatus, "0");
                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为拦截件\n且货区不一致", "确定", this, 0);

                    return;
                } else {
                    //正常货物
                    checkAreaThenScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, specialCargoNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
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
                checkAreaThenScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, specialCargoNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
                return;
            }
        }
    }

    /**
     * Creates or refreshes the report row that uploadChangeDate later sends. A new parcel is
     * inserted; an existing one is overwritten only when at least 10 seconds passed since its
     * stored time, so a rescan within 10 seconds changes nothing.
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
        // Upload status "0" is what scanDataUpload selects, so the row goes out on the next timer
        // pass.
        changeStatusModel.setUploadStatus("0");
        // selectHewbNo returns an empty string for an unknown parcel; otherwise its value is used
        // as the earlier timestamp below.
        if ("".equals(PdaChangeStatusDataDB.selectHewbNo(hewbNo))) {
            PdaChangeStatusDataDB.insertData(changeStatusModel);
        } else {
            if (DateUtil.getTimeDifferenceMillis(PdaChangeStatusDataDB.selectHewbNo(hewbNo), changeStatusModel.getCreatedTime()) < 10000)
                return;
            PdaChangeStatusDataDB.updateDataAll(changeStatusModel);
        }


    }

    private void checkAreaThenScan(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String specialCargoNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {

        //验证库区，兼容特殊件
        if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
            // Area check only while a tray is open. Normal parcels must share the first character
            // of the tray's area, e.g. tray "B03" accepts "B11" and refuses "C01"; special parcels
            // must match the whole area number.
            if (specialCargoNo.equals("")) {
                if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                    if (!trayStorehouseAreaNo.substring(0, 1).equals(PrefTool.getString(this, "pda_unloading_site_area_no", "").substring(0, 1))) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", this, 0);
                        return;
                    }
                }
            } else {//特殊件
                if (!"".equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                    if (!trayStorehouseAreaNo.equals(PrefTool.getString(this, "pda_unloading_site_area_no", ""))) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", this, 0);
                        return;
                    }
                }
            }
        }
        // With no open tray area, any area passes, and UploadingData makes this parcel's area the
        // tray's area.
        basicScan(trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, taskNumber, eWBSListNo);
    }


    //基础扫描流程
    private void basicScan(String trayRouteTraySiteId, String traySiteAreaId, String trayStorehouseAreaNo, String changeStatus, String sendSiteId, String change, String taskNumber, String eWBSListNo) {
        //判断是否从货中心获取数据，或者本地查询
        if (eWBSListNo.equals("")) {
            // No list number: the bill details come from the backend.
            QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
        } else {
            // Known locally: centre unloads refuse return bills outside receipt mode, project mode
            // still queries the backend, and other modes upload with the weight and centre site id
            // read from the local row.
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

                if(isProject){
                    QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
                }else{
                    String weight = CarOperationDB.selectCalcWeight(taskNumber, 1, eWBSListNo);
                    String disCenterSiteId = PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(taskNumber, 1, eWBSListNo));
                    UploadingData(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, weight, disCenterSiteId, "");
                }
            } else {
                // Not in the local rows of this list: the backend lookup adds the bill before
                // uploading.
                QueryBillInfoBySonNum(taskNumber, trayRouteTraySiteId, traySiteAreaId, trayStorehouseAreaNo, changeStatus, sendSiteId, change, eWBSListNo);
            }
        }

    }

    /**
     * Posts one unload record for a sub-bill. A fresh call (params empty) finds the list, plays
     * the success sound, records the local scan time, may check the previous site, writes a tray
     * row and builds the record; a retry resends stored params. A queue row in PdaScanUploadDateDB
     * keeps the same bill from being sent twice at once, and the reply updates counters, cages and
     * the title clock.
     */
    private synchronized void UploadingData(final String hewb, final String siteId, final String storehouseAreaId, final String storehouseAreaNo, final String changeStatus, final String newSendSiteId, final String change, 
                                            String hewbWeight, final String disCenterSiteId, String params)
    {
        // Without a centre site id nothing is queued or sent; the user must update site data and
        // scan again.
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
                // The waybill number is the sub-bill without its last 8 characters.
                String ewbNos = hewb.substring(0,hewb.length()-8);
                JSONObject jsonObject = new JSONObject();
                String unloadEwbsListNo = null;
                for(String ewbsListNotmp : BusinessArrayList.rtEwbsListNos){
                    unloadEwbsListNo = CarOperationDB.selectEwbListNoByHewb(1,ewbNos,ewbsListNotmp);
                    if(unloadEwbsListNo!=null){
                        break;
                    }
                }
                // The first list whose rows hold this waybill is used; if none does, the first
                // list number is used instead.
                if(unloadEwbsListNo!=null){
                    jsonObject.put("ewbsListNo",unloadEwbsListNo);
                    unloadHewbWeight = CarOperationDB.selectOutStockPiece(hewb,1,unloadEwbsListNo);
                    String tmpServiceTypeId = CarOperationDB.selectServicesTypeIdByHewNO(unloadEwbsListNo,hewb,1);
                    int tmpHighValue = CarOperationDB.selectHighValueByHewNO(unloadEwbsListNo,hewb,1);
                    // A stored value of "0" keeps the passed weight; otherwise the weight is
                    // divided by it and rounded to two decimals, e.g. "30" over "4" gives "7.5".
                    if("0".equals(unloadHewbWeight)){
                        unloadHewbWeight = hewbWeight;
                    }else {
                        unloadHewbWeight = String.valueOf(Double.parseDouble(String.format("%.2f",Double.parseDouble(hewbWeight)/Double.parseDouble(unloadHewbWeight))));
                    }

                    // The success sound plays and the local scan time is written before the server
                    // answers; a later rejection plays the error sound.
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(0);
                    CarOperationDB.updateScanTime(1,hewb, PrefTool.getString(CenterRtUnloadingActivity.this,"employee_name",""));
                    centerRtUnloadingAdpater.setmList(carOperationModels);
                    // Service type ids 1467 and 1508 each show their own notice, and high-value
                    // parcels add a bottom toast for those two types or a normal toast otherwise.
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
                }else{
                    // Same steps as above, keyed on the first list number.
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
                    // The previous-site check runs when a new send site is given, the device site
                    // is not excluded by name, and the sub-bill does not start with "H".
                    if(!(PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").contains("集配站")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("睢宁分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("西宁分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("拉萨分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("银川分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("海南分拨中心")
                            || PrefTool.getString(CenterRtUnloadingActivity.this,"siteName","").equals("乌鲁木齐分拨中心"))
                            &&(!hewb.startsWith("H"))) {
                        queryHewbNoTray(hewb,change,newSendSiteId);
                    }
                }
                // The assist check runs for every freshly built record, with the list number
                // chosen above.
                postHelpWork(hewb, jsonObject.getString("ewbsListNo"));
                for(int i = 0;i<carOperationModels.size();i++){
                    if(carOperationModels.get(i).getEwbNo().equals(ewbNos)){
                        // A tray row is inserted once per sub-bill and list; rescans of the same
                        // sub-bill skip it.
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
                            // The open-tray preferences take this parcel's route, so later scans
                            // are checked against it and the same-waybill shortcut can reuse it.
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_id",siteId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_area_id",storehouseAreaId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_site_area_no",storehouseAreaNo);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_change_status",changeStatus);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_new_send_site_id",newSendSiteId);
                            PrefTool.setString(CenterRtUnloadingActivity.this,"pda_unloading_tray_ewb_no",ewbNos);
                            // The first row of a new tray stamps the created time and makes a tray
                            // number ending in "001"; updateTrayUpload gives the rows their final
                            // numbers when the tray is closed.
                            if("".equals(PrefTool.getString(CenterRtUnloadingActivity.this,"pda_unloading_created_time",""))) {
                                PrefTool.setString(CenterRtUnloadingActivity.this, "pda_unloading_created_time", DateUtil.getDateTime(new Date()));
                                trayNo = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").substring(PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").length()-5,PrefTool.getString(CenterRtUnloadingActivity.this, "employee_no","").length()) + "001";

                            }
                            pdaScanTrayDataModel.setCreatedTime(PrefTool.getString(CenterRtUnloadingActivity.this,"pda_unloading_created_time",""));
                            pdaScanTrayDataModel.setTrayNo(trayNo);
                            pdaScanTrayDataModel.setMainTrayNo("Z" + trayNo);
                            pdaScanTrayDataModel.setScanTime(DateUtil.getDateTime(new Date()));
                            // Rows written here get repair type "2"; updateTrayUpload may change
                            // it to "1" when joining a main tray.
                            pdaScanTrayDataModel.setRepairType("2");
                            PdaScanTrayDataDB.insertData(pdaScanTrayDataModel);
                        }
                    }
                }
                unloadEwbsListNo = jsonObject.getString("ewbsListNo");
                jsonObject.put("hewbNo",hewb);
                jsonObject.put("operationBy", PrefTool.getString(CenterRtUnloadingActivity.this,"employee_code",""));
                jsonObject.put("loadingType",1);
                // Both siteId and nextSiteId carry this device's site code.
                jsonObject.put("siteId",PrefTool.getString(CenterRtUnloadingActivity.this, "siteCode", ""));
                // The prior site is the site of the first list holding this waybill, otherwise the
                // session's prior site code.
                String unloadPriorSiteId = null;
                for(String ewbsListNo : BusinessArrayList.rtEwbsListNos){
                    unloadPriorSiteId = CarOperationDB.selectSiteCodeByHewb(1,ewbNos,ewbsListNo);
                    if(unloadPriorSiteId!=null){
                        break;
                    }
                }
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
                // Fixed goods type and class values sent with every freshly built record.
                jsonObject.put("goodsTypeId",85);
                jsonObject.put("classId",37);
                // The saved team is appended to the shared list and de-duplicated, then ticked
                // members are joined with "|", e.g. "1001|1002"; with nobody ticked substring(1)
                // throws and the parameter-error toast ends the call.
                String employee_zx_team_list = PrefTool.getString(CenterRtUnloadingActivity.this,"employee_zx_team_list","");
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employee_zx_team_list,new TypeToken<List<PdaEmployee>>(){}.getType()));
                StringBuilder employeeNo = new StringBuilder();
                BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                for(PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees){
                    if(pdaEmployee.getChoose()){
                        employeeNo.append("|");
                        employeeNo.append(pdaEmployee.getEmployeeNo());
                    }
                }
                jsonObject.put("employeeNo",employeeNo.substring(1));
                jsonObject.put("uploadType",1);
                jsonObject.put("handFlag",0);
                // org.json removes a key put with null, so the record carries no gatherNo.
                jsonObject.put("gatherNo",null);
                jsonObject.put("carportNo",stallNo);
                // firstHewb is sent only until the title clock has started.
                if(!agingShow){
                    jsonObject.put("firstHewb",ewbListNos);
                }

                formparams.put("params",jsonObject.toString());
            }else{
                // Retry path: stored params are sent unchanged and the weight kept for the queue
                // row is empty.
                formparams.put("params",params);
                unloadHewbWeight="";
            }
            // Credentials and service code go with the form on both paths; project mode uses
            // service 18110116.
            formparams.put("uname", "sampleUser");
            formparams.put("upasswd", "YOUR_PASSWORD");
            formparams.put("serviceCode", "17120701");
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



        String unloadEwbNo = hewb.substring(0, hewb.length() - 8);
        // The queue row's list number is looked up again here, so retries of stored params get one
        // too.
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
        // A queue row in status "1" means a post for this bill is already pending, so this call
        // returns without sending; otherwise the row is set to "1" or created.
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
        // Posted through getInstance(true), unlike the other calls of this screen.
        OkhttpUtil.getInstance(true).doPostForFormZto(CenterRtUnloadingActivity.this, Common.pdaServiceUrl, formparams, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On network failure the queue row becomes status 3 with the full params, which
                // scanDataUpload resends on a later pass.
                Log.e("CenterRtUnloadingActivity.UploadingData"+e.toString());
                PdaScanUploadDateDB.updateUnload(new PdaScanUploadDateModel(hewb, siteId, storehouseAreaId,
                        storehouseAreaNo, changeStatus, newCalcWeight, disCenterSiteId,"3",formparams.get("params"),finalUnloadEwbsListNo,"21"));
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // On success the matching shown row takes the server's total scanned pieces (1
                    // in project mode), and its upload time is recorded.
                    if ("success".equals(jsonObject.getString("state"))) {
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
                                    // While a cage is open, each uploaded sub-bill is stored as a
                                    // cage row; the first one stamps the cage time.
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
                        // Counters and order are recomputed from a snapshot: e.g. rows with 2, 0
                        // and 3 pieces show "2/5", and this waybill's row moves to the end.
                        String unloadEwbNo = hewb.substring(0, hewb.length() - 8);
                        CopyOnWriteArrayList<CarOperationModel> carOperationModelsNew = new CopyOnWriteArrayList<CarOperationModel>();
                        carOperationModelsNew.clear();
                        carOperationModelsNew.addAll(carOperationModels);
                        int calculateNum = 0, calculateSize = 0;
                        for (CarOperationModel carOperationModel : carOperationModelsNew) {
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
                            // The title clock starts once, on the first successful reply.
                            title = titleText.getText().toString().trim();
                            if(noPaper||isNoTask){
                                // No-paper or no-task: counts up from the server's firstScanTime,
                                // clamped at 0, e.g. 125000 ms shows "(2:5)".
                                agingTime = DateUtil.getTimeDifferenceMillis(jsonObject.optString("firstScanTime", DateUtil.getDateTime(new Date())),DateUtil.getDateTime(new Date()));
                                if(agingTime<0){
                                    agingTime = 0l;
                                }
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        long minutes = agingTime/(1000 * 60);
                                        long second = (agingTime - minutes*60000)/1000;
                                        titleText.setText(title + "(" + minutes + ":" + second + ")");
                                        agingTime += 1000;
                                        timeHandler.postDelayed(this,1000);
                                    }
                                };
                            }else {
                                // Otherwise counts down to the server's unloadStopTime; a missing
                                // value gives 0 and the clock shows overdue time at once.
                                agingTime = DateUtil.getTimeDifferenceMillis(DateUtil.getDateTime(new Date()),jsonObject.optString("unloadStopTime", DateUtil.getDateTime(new Date())));
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        long minutes;
                                        long second;
                                        // past the stop time the overdue span is shown
                                        if (agingTime < 0) {
                                            // Past the stop time the sign is dropped, e.g. -61000
                                            // ms shows "(1:1)".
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
                            // Posted once; each tick reposts itself after a second until onDestroy
                            // removes it.
                            timeHandler.post(runnable);
                            agingShow = true;
                        }
                    } else {
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        // Error 3004 opens dialog 4, which deletes the stored lists and closes the
                        // screen.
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
                    // Any reply, good or bad, sets the queue row back to status "0" with empty
                    // params, so only network failures are kept for resending.
                    PdaScanUploadDateDB.updateUnload(new PdaScanUploadDateModel(hewb, siteId, storehouseAreaId,
                            storehouseAreaNo, changeStatus, newCalcWeight, disCenterSiteId,"0","",finalUnloadEwbsListNo,"21"));
                }
            }
        });
    }

    /**
     * 上传协助任务，需要时弹框确认是否协助
     */
    private void postHelpWork(final String hewb, final String ewbsListNo) {
        // The first call reports with code 0; when the utility answers true, the user picks one of
        // two buttons, which send code 2 or 1 for the same parcel. Failures of those follow-up
        // calls are only shown as toasts.
        CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 0, 1,
                DateUtil.getDateTime(new Date()),
                CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                    @Override
                    public void isFlag(boolean result, String message) {
                        if (result) {
                            MyDialog.showDialogDiyTwoMessageHelpWork(hewb, message, "\u672a\u534f\u52a9", "\u786e\u8ba4", CenterRtUnloadingActivity.this, v -> {
                                //未协助
                                try {
                                    CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 2, 1,
                                            DateUtil.getDateTime(new Date()),
                                            CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                                            ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                                @Override
                                                public void isFlag(boolean result, String message) {
                                                    if (!result) {
                                                        ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, message);
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }, v -> {
                                //此处是协助确认
                                try {
                                    CheckHelpWorkUtils.getInstance().postHelpWork(hewb, 1, 1,
                                            DateUtil.getDateTime(new Date()),
                                            CarOperationDB.selectScanTime(hewb, 1, ewbsListNo),
                                            ewbsListNo, CenterRtUnloadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                                @Override
                                                public void isFlag(boolean result, String message) {
                                                    if (!result) {
                                                        ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, message);
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 更新重量和体积
     */
    private void updateWeightAndVol() {
        // Sums calculated weight, actual weight and volume over rows with scanned pieces and sends
        // them to dataHandler case 3. Runs on handleData's worker thread; an empty or null number
        // string throws into handleData's catch.
        double calcWeight = 0.0;
        double weight = 0.0;
        double vol = 0.0;
        for (CarOperationModel co : carOperationModelsCopy) {
            if (co.getOutPiece() != 0) {
                calcWeight = calcWeight + Double.valueOf(co.getCalcWeight());
                vol = vol + Double.valueOf(co.getOutVol());
                weight = weight + Double.valueOf(co.getOutWeight());
            }
        }
        Message msg = new Message();
        msg.what = 3;
        // E.g. two scanned rows weighing 10.5 and 4.25 give weight 14.75.
        msg.obj = "{'calcWeight':" + calcWeight + "," + "'weight':" + weight + "," + "'vol':" + vol + "}";
        dataHandler.sendMessage(msg);
    }

    /**
     * 包裹中转卸车上传
     *
     * @param billNum
     * @param siteId
     * @param storehouseAreaId
     * @param storehouseAreaNo
     * @param changeStatus
     * @param newSendSiteId
     * @param change
     */
    private synchronized void QueryBillInfoBySonNum(final String billNum, final String siteId, final String storehouseAreaId, final String storehouseAreaNo, final String changeStatus,
                                       final String newSendSiteId, final String change, final String eWBSListNo) {
        // Looks up a sub-bill's main bill on the backend (customer lookup in project mode) and
        // decides how to upload it: straight to UploadingData when already known, refused by the
        // site or receipt rules, parked for dialog 8 on a no-paper mixed-site scan, or stored with
        // all its sub-bills by uploadBillAndSon.
        JSONObject jsonObject;
        Map<String, String> valueMap = new HashMap<>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("hewbNo", billNum);
            jsonObject.put("groupBy", PrefTool.getString(CenterRtUnloadingActivity.this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            //sign= ”param值“ + ztoKey 用MD5加密，然后把得到的 byte字符转换成字符串 （MD5加密）
            String sign = jsonObject.toString() + Common.ztoKey;
            valueMap.put("param", jsonObject.toString());
            //先经过MD5，再经过Base64编码，得到签名
            valueMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            if (isProject) {
                valueMap.put("service_code", "QUERY_NEW_HEWBNO_BY_CUSTOMER");
            } else {
                valueMap.put("service_code", "QUERY_NEW_EWB_BYHEWBNO");
            }
        } catch (Exception error) {
            Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + error.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO\u53c2\u6570\u5f02\u5e38,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            return;
        }
        //上传后台查询
        OkhttpUtil.getInstance().doPostForFormZto(
                CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, valueMap, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception error) {
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u4e3b\u5355\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u626b\u63cf\u5b50\u5355");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                //取返回的date数组中的第一个对象
                                JSONArray jsonArray = jsonObject.optJSONArray("date");
                                // Only the first entry of the date array is used.
                                JSONObject dateObject = jsonArray.optJSONObject(0);
                                if (!dateObject.optString("message").equals("")) {
                                    MyDialog.showDialogDiyMessage("\u672a\u5f55\u5355\n\u8bf7\u653e\u7f6e\u5f02\u5e38\u8d27\u533a", "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);
                                    return;
                                }
                                //判断扫描的子单是否已经在list里面存在了，也就是判断它是否已经被扫描了
                                String ewbsListNo = "";
                                // Finds the waybill among shown rows; with a match and the
                                // sub-bill stored under the first list, weight and centre site are
                                // read from that list and the record is posted.
                                for (CarOperationModel carOperationModel : carOperationModels) {
                                    if (carOperationModel.getEwbNo().equals(billNum.substring(0, billNum.length() - 8))) {
                                        ewbsListNo = carOperationModel.getEwbsListNo();
                                        break;
                                    }
                                }
                                //已存在，直接执行UploadingData
                                if (!ewbsListNo.equals("") && CarOperationDB.selectIsHave(billNum, 1, stringList.get(0))) {
                                    UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change,
                                            CarOperationDB.selectCalcWeight(billNum, 1, stringList.get(0)),
                                            PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(billNum, 1, stringList.get(0))), "");
                                    return;
                                }
                                //判断当前扫描网点（待中转网点）是否为派送部，如果是，则只入本部的单号
                                if (tvUnloadSiteName.getText().toString().trim().contains("\u6d3e\u9001\u90e8") &&
                                        !tvUnloadSiteName.getText().toString().trim().equals(dateObject.optString("sendSiteName"))) {
                                    MyDialog.showDialogDiyMessage("\u626b\u63cf\u5b50\u5355\u7684\u5bc4\u4ef6\u7f51\u70b9\u975e\u4e0b\u5c5e\u6d3e\u9001\u90e8", "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);
                                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                    return;
                                }
                                if (isProject) {
                                    String mainBillNum = billNum.substring(0, billNum.length() - 8);
                                    String ewbString = "";
                                    for (CarOperationModel carOperationModel : carOperationModels) {
                                        if (carOperationModel.getEwbNo().equals(mainBillNum)) {
                                            ewbString = carOperationModel.getEwbNo();
                                            break;
                                        }
                                    }
                                    // A project sub-bill whose main bill is already listed skips
                                    // the receipt and mixed-scan checks. Its weight and site are
                                    // looked up with eWBSListNo rather than the current list number.
                                    if (!ewbString.equals("")) {
                                        UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change,
                                                CarOperationDB.selectCalcWeight(billNum, 1, eWBSListNo),
                                                PdaSiteDB.selectSiteIDBySiteCode(CarOperationDB.selectDisCenterSiteSiteCode(billNum, 1, eWBSListNo)), "");
                                        return;
                                    }
                                }


                                // Receipt mode refuses bills without a return flag; outside it, a
                                // centre unload site passing the two name checks below refuses
                                // bills with a return flag.
                                if (isReceipt) {
                                    //回单判断
                                    if (dateObject.optInt("returnFlag", 0) == 0) {
                                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u56de\u5355\u626b\u63cf\uff0c\u8bf7\u626b\u63cf\u56de\u5355");
                                        return;
                                    }
                                } else {
                                    if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(tvUnloadSiteName.getText().toString().trim()))))
                                        if (!tvUnloadSiteName.getText().toString().trim().contains("\u96c6\u914d\u7ad9")) {
                                            if (!PrefTool.getString(CenterRtUnloadingActivity.this, "siteName", "").contains("\u96c6\u914d\u7ad9")) {
                                                if (dateObject.optInt("returnFlag", 0) == 1) {
                                                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u5e72\u7ebf\u56de\u5355\u8bf7\u8f6c\u4ea4\u5355\u8bc1\u5ba4\u5904\u7406");
                                                    return;
                                                }
                                            }
                                        }
                                }
                                //carOperationModel放主单
                                CarOperationModel carOperationModel = new CarOperationModel();
                                // The new main-bill row belongs to the first list and the prior
                                // site, with zero stock and outbound figures; the rest comes from
                                // the reply.
                                carOperationModel.setReturnFlag(dateObject.optInt("returnFlag", 0));
                                carOperationModel.setEwbsListNo(stringList.get(0));
                                carOperationModel.setEwbsListType(2);
                                carOperationModel.setEwbListStatus(0);
                                carOperationModel.setSiteName(priorSiteName);
                                carOperationModel.setSiteCode(priorSiteId);
                                carOperationModel.setNextSiteCode(priorSiteName);
                                carOperationModel.setNextSiteName("");
                                //额定重量
                                carOperationModel.setRatedWeight("0");
                                carOperationModel.setCarNo("");
                                //额定体积
                                carOperationModel.setRatedVol("0");
                                //未出库数量
                                carOperationModel.setOutStockPiece(0);
                                //出库确认时间
                                carOperationModel.setInConfirmTime("");
                                //出库数量
                                carOperationModel.setOutPiece(0);
                                //出库重量
                                carOperationModel.setOutWeight("0");
                                //出库体积
                                carOperationModel.setOutVol("0");
                                carOperationModel.setTraySeveral("");
                                carOperationModel.setListNumber("");
                                // retainedGoods is parsed with Integer.valueOf, so a missing value
                                // throws and ends in the failure toast.
                                carOperationModel.setRetainedGoods(Integer.valueOf(dateObject.optString("retainedGoods")));
                                carOperationModel.setEwbNo(dateObject.optString("ewbNo"));
                                carOperationModel.setCustomerVipFlag(dateObject.optInt("customerVipFlag"));
                                carOperationModel.setDispatchSiteName(dateObject.optString("dispatchSiteName"));
                                carOperationModel.setDispatchSiteCode(dateObject.optString("dispatchSiteCode"));

                                carOperationModel.setSendSiteName(dateObject.optString("sendSiteName"));
                                carOperationModel.setSendSiteCode(dateObject.optString("sendSiteCode"));
                                carOperationModel.setMainWeight(dateObject.optString("mainWeight"));
                                //子单重量
                                carOperationModel.setSonWeight(dateObject.optString("weight"));
                                //主单体积
                                carOperationModel.setMainVol(dateObject.optString("mainVol"));
                                //子单体积
                                carOperationModel.setSonVol(dateObject.optString("vol"));
                                //件数
                                carOperationModel.setPiece(dateObject.optInt("piece"));
                                carOperationModel.setEwbDate(dateObject.optString("ewbDate"));
                                carOperationModel.setDisCenterSiteName(dateObject.optString("disCenterSiteName"));
                                carOperationModel.setDisCenterSiteCode(dateObject.optString("disCenterSiteCode"));
                                carOperationModel.setCalcWeight(dateObject.optString("calcWeight"));
                                carOperationModel.setServicesType(dateObject.optString("servicesType"));
                                carOperationModel.setOperationType(1);
                                carOperationModel.setNextOperateSite(dateObject.optString("nextOperateSite"));
                                carOperationModel.setReturnFlag(dateObject.optInt("returnFlag"));
                                carOperationModel.setHighValue(dateObject.optInt("highValue"));
                                // Mixed-site rule follows: with mixedSite set, the sender id must
                                // occur in it as text; with it empty, the prior site's id parsed
                                // as a long must equal sendSiteId.
                                carOperationModel.setServicesTypeId(dateObject.optString("servicesTypeId"));
                                //无纸化时，出库网点与寄件网点不一致需确认强扫
                                if (noPaper && (!"".equals(mixedSite) && !mixedSite.contains(dateObject.optString("sendSiteId"))
                                        || "".equals(mixedSite) && Long.parseLong(PdaSiteDB.selectSiteIDBySiteCode(priorSiteId)) != dateObject.optLong("sendSiteId"))) {
                                    //出现混扫时暂存，确认强扫后使用
                                    mixedSiteIsOkDate = dateObject;
                                    mixedSiteIsOkModel = carOperationModel;
                                    mixedSiteIsOkBillNum = billNum;
                                    mixedSiteIsOkSiteId = siteId;
                                    mixedSiteIsOkStorehouseAreaId = storehouseAreaId;
                                    mixedSiteIsOkStorehouseAreaNo = storehouseAreaNo;
                                    mixedSiteIsOkChangeStatus = changeStatus;
                                    mixedSiteIsOkNewSendSiteId = newSendSiteId;
                                    mixedSiteIsOkChange = change;
                                    // Dialog 8's confirm runs uploadBillAndSon with the parked
                                    // values; its cancel clears them.
                                    MyDialog.showDialogDiyTwoMessage("\u51fa\u5e93\u7f51\u70b9\u548c\u8d27\u7269\u5bc4\u4ef6\u7f51\u70b9\u4e0d\u4e00\u81f4\n\u662f\u5426\u9700\u8981\u5f3a\u626b", "\u786e\u5b9a", "\u53d6\u6d88",
                                            CenterRtUnloadingActivity.this, 8);
                                    return;
                                }
                                // Normal path: stores all sub-bills and posts the scanned one.
                                uploadBillAndSon(dateObject, carOperationModel, billNum, siteId, storehouseAreaId, storehouseAreaNo, changeStatus, newSendSiteId, change);
                            } else {
                                //查询子单失败
                                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                                // Outside project mode one specific error phrase is shown alone
                                // and ends the handling; other errors get a prefix, and a second
                                // phrase also opens a dialog.
                                if (!isProject) {
                                    if (jsonObject.getString("errMessage").contains("\u5927\u96f6\u62c5\u8d27\u7269")) {
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                                        return;
                                    } else {
                                        ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u5b50\u5355\u5931\u8d25" + jsonObject.getString("errMessage"));
                                    }
                                } else {
                                    ToastUtil.showToast(CenterRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                                }
                                if (jsonObject.getString("errMessage").contains("\u8be5\u8fd0\u5355\u5df2\u7b7e\u6536")) {
                                    MyDialog.showDialogDiyMessage(jsonObject.getString("errMessage"), "\u786e\u5b9a", CenterRtUnloadingActivity.this, 0);

                                }
                            }
                        } catch (Exception error) {
                            Log.e("CenterRtUnloadingActivity.QueryBillInfoBySonNum" + error.toString());
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "\u67e5\u8be2\u5b50\u5355\u5931\u8d25" + response + "\u5f02\u5e38" + error);
                        }
                    }
                });
    }

    /**
     * 上传主单和子单
     */
    private boolean uploadBillAndSon(JSONObject dateObject, CarOperationModel carOperationModel, String billNum,
                                     String siteId, String storehouseAreaId, String storehouseAreaNo, String changeStatus,
                                     String newSendSiteId, String change) throws JSONException {
        // Inserts a local row for every sub-bill in hewbList in one transaction, adds the main
        // bill to the shown list if missing and posts the scanned sub-bill. Returns true when the
        // main bill was already shown; both callers ignore the value.
        CarOperationModel listedModel = null;
        JSONArray jsonArray = dateObject.optJSONArray("hewbList");
        //在同一事务中写入所有子单
        PDAApplication.database.beginTransaction();
        for (int i = 0; i < jsonArray.length(); i++) {
            // The same model object is reused and only its hewbNo changes between inserts; after
            // the loop it holds the last sub-bill number.
            carOperationModel.setHewbNo(((JSONObject) jsonArray.get(i)).optString("hewbNo"));
            CarOperationDB.insertDataRtUnload(carOperationModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        //for循环检测，防止多次扫描同一个主单重复添加的
        for (CarOperationModel carOperationModelx : carOperationModels) {
            // The main bill is matched by waybill number, so scanning a second sub-bill of a shown
            // waybill adds no second row.
            if (carOperationModelx.getEwbNo().equals(carOperationModel.getEwbNo())) {
                listedModel = carOperationModelx;
                break;
            }
        }
        //如果列表中不存在此主单，则添加，否则不添加
        if (listedModel == null) {
            // The model is added to the shown list before posting, so UploadingData finds its row
            // when the reply arrives.
            carOperationModels.add(carOperationModel);
            UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo,
                    changeStatus, newSendSiteId, change, carOperationModel.getCalcWeight(), PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()), "");
            return false;
        } else {
            UploadingData(billNum, siteId, storehouseAreaId, storehouseAreaNo,
                    changeStatus, newSendSiteId, change, carOperationModel.getCalcWeight(), PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()), "");
            return true;
        }
    }

}
