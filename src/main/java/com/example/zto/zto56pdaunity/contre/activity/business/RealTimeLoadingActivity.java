/*
 * Runs one real-time truck-loading session. Each scanned child number is checked against local
 * database tables and server lookups, written locally and posted to the loading service, and the
 * on-screen list of waybills, piece counts and weights is kept in step with it. A scan flows
 * onScan → disposeBillNum → scanByBatchAllScan or scanByUploadStatus. It may detour through
 * queryBillInfoBySonNum and a confirm dialog (dialogOnclick or dialogCancel) before ending in
 * uploadLoadingData. Fields such as ewbsList, mList, newModel, transitionList, operationBillNum
 * and the cage fields carry state between these asynchronous steps, so a dialog confirm acts on
 * whatever the last lookup stored. Stock checks chain inventoryCheck → makingPreEwbsListNo →
 * LoadPresetInfo → dataInfoUpdate to rebuild and reorder mList, and a timer started in onResume
 * resends queued uploads every 10 seconds until onPause.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaChangeStatusDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaMoveErrorData;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.station.apitools.CheckHelpWorkUtils;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时装车主界面
 * Holds the state of one loading session: the target next site, the list number ewbsList, the
 * receipt and project modes, and the values pinned by the first accepted scan.
 */
public class RealTimeLoadingActivity extends BaseActivity {

    @BindView(R.id.headingBack)
    LinearLayout headingBack;
    @BindView(R.id.leftBtn)
    ImageView leftBtn;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rightBtn)
    TextView rightBtn;

    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    @BindView(R.id.tv_ewb_rated_weight)
    TextView tvEwbRatedWeight;
    @BindView(R.id.tv_ewb_rated_vol)
    TextView tvEwbRatedVol;
    @BindView(R.id.tv_ewb_count)
    TextView tvEwbCount;
    @BindView(R.id.tv_cage_count)
    TextView tvCageCount;
    @BindView(R.id.tv_operation_wv)
    TextView tvOperationWv;
    @BindView(R.id.tv_provision_weight)
    TextView tvProvisionWeight;
    @BindView(R.id.tv_reality_wv)
    TextView tvRealityWv;

    /**
     * Text box of the file-seal dialog opened by btn_set_cage; onScan writes a masked copy of the
     * scanned box code into it while that dialog is showing, and the dialog's confirm button only
     * checks that it is not blank.
     */
    private EditText etFileNo;
    @BindView(R.id.iv_scan_button)
    ImageView ivScanButton;

    @BindView(R.id.lv_real_time_loading)
    ListView lvRealTimeLoading;
    @BindView(R.id.btn_set_cage)
    Button btnSetCage;
    @BindView(R.id.btn_send_car)
    Button btnSendCar;
    @BindView(R.id.btn_inventory_check)
    Button btnInventoryCheck;
    @BindView(R.id.query_miss_ewbNo)
    Button queryMissEwbNoBtn;

    /**
     * Team selection sheet opened by btn_cargo_team; kept in a field so onDestroy can dismiss it
     * if it is still open.
     */
    private BottomDialog cargoTimeDialog;
    /**
     * Confirm dialog for removing a pre-plan waybill, created anew on each long click of a list
     * row.
     */
    private CargoTimeDialog deleteCargoTimeDialog;
    /**
     * File-seal dialog; onScan checks whether it is showing to decide whether a box code goes into
     * etFileNo, and postTrunkNumUpload closes it on success.
     */
    private CargoTimeDialog fileUploadDialog;
    /**
     * Seal and photo sheet built by infoSealScanDialog; both the back key and a successful
     * sealCheckUpload close it.
     */
    private BottomDialog bottomDialog;
    /**
     * Thumbnail adapter over filePathLsit, built on the first refresh by initRecyclerView and set
     * back to null when the seal sheet is closed with the back key.
     */
    private ProblemRecyclerGridViewAdapter problemAdapter;

    private final static int QUIT_INTERVAL = 2000; // 两次点击时间差
    /**
     * Double-tap window for list rows: the first tap sets it and schedules a reset 2000 ms later,
     * and a tap while it is set runs queryIsSendByEwb for that row.
     */
    boolean mFlag = false; // 双击标志

    /**
     * Handover list number of this session; it is passed to the local queries and server requests,
     * is set only in onCreate, from the saved session or from the intent, and is not reassigned
     * afterwards.
     */
    private String ewbsList;
    private String nextSiteCode;//下一站编号
    private String nextSiteName;//下一站name
    private String storehouseAreaName;//库区名称
    /**
     * Matched with contains against dispatch site codes, so any code that appears inside this text
     * counts as allowed; when it is empty, the single nextSiteCode is compared instead.
     */
    private String sameEwbListSite;//下一站点编号List
    private String carNum;//车牌号
    /**
     * Zero turns off the weight checks that refreshData applies when the next site is not a
     * centre.
     */
    private double ratedWeight;//额定重量
    /**
     * Subtracted, together with a margin of 10, from ratedWeight to form the overload limit that
     * refreshData uses for centre next sites.
     */
    private double stoppingWeight;//额定装载重量
    /**
     * Zero turns off both the volume and the weight checks in refreshData for non-centre next
     * sites, because that branch returns before reaching either.
     */
    private double ratedVol;//额定体积
    private String stallNo; // 月台柜号
    private String truckLine;// 车线号编号
    /**
     * Set by refreshData after the first centre overload warning; from then on every
     * uploadLoadingData call skips refreshData for the rest of this screen's life.
     */
    private Boolean isToast = false;
    /**
     * Child numbers of the waybill waiting on a confirm dialog, filled by addDialogData;
     * cageNumUpload inserts one row per entry, and the dialog handlers clear it once the choice is
     * made.
     */
    List<String> transitionList;
    /**
     * Children uploaded into the open cage: uploadLoadingData adds each success while cageNum is
     * set, onResume drops any found in the shared repeal list, and uploadCageData sends and then
     * clears it.
     */
    private List<String> cageBillNumList = new ArrayList<>();
    /**
     * Destination pinned by the first child accepted into the cage; every later child must carry
     * the same code or it is refused.
     */
    private String cageSiteCode;// 封柜站点编号
    /**
     * Non-null while a cage is being filled: send-car is refused, another cage cannot be scanned,
     * and each uploaded child is tagged with gatherNo.
     */
    private String cageNum; // 封柜编号
    private String trunkNum; //接包干单号或车单号,编码，笼车编码
    private String cageSelectNum; // 可封柜弹窗选择的封柜编号
    /**
     * Stamped when a free cage is accepted, and sent as createTime by uploadCageData.
     */
    private String cageScanTime;// 封柜扫描时间
    /**
     * Group leader found by name in the saved team list; taken out of the shared list while the
     * team sheet is open and added back on confirm.
     */
    private PdaEmployee pdaEmployee; // 勾选的员工信息
    /**
     * Rows shown by the adapter, one per waybill. Apart from initUI, code only changes its
     * contents with clear, addAll, add and remove and never reassigns it, so the object handed to
     * the adapter stays the same. Row positions on screen count from the end of this list.
     */
    List<CarOperationModel> mList;
    /**
     * Timer and task are built in each onResume and discarded in onPause, because a cancelled
     * Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask task;
    private ProvisionLoadingAdapter adapter;
    /**
     * Also the row appended to mList when a scanned child's waybill is not listed yet, and the
     * model whose fields cageNumUpload copies into each pending child.
     */
    private CarOperationModel newModel; // 按运单号查询询问弹框数据
    private boolean isProject = false; // 是否为项目单
    /**
     * Time in ms of the last accepted stock check in project mode; both check buttons refuse a new
     * check within 15 s of it, and 0 means none has been recorded.
     */
    private long checkTime = 0;// 最后一次盘点时间
    private String routeSiteId; // 线路上滑站点
    private boolean isReceipt; // 是否为回单模式
    /**
     * Cage contents held while the wrong-destination dialog for a cage is open; confirm (type 5)
     * loads each entry and cancel drops them.
     */
    private JSONArray transitCageBillNum; // 中转柜运单号
    /**
     * Set by the pre-plan button so that the next successful LoadPresetInfo shows the stock
     * summary dialog once; LoadPresetInfo clears it afterwards.
     */
    private boolean isPrePlanInfo = false; // 是否获取过预配标签信息
    private String isNextOperateSiteNumberBillNum; // 封柜后是否可称重运单号
    private boolean isReceiptFileIsUpload; // 是否为回单扫描模式  true为回单扫描上传影像，false为电子亮单
    /**
     * Child number waiting on a confirm dialog; the handlers for dialog types 1 and 9 upload it or
     * drop it.
     */
    private String operationBillNum;
    /*** 回单模式拍照保存路径**/
    private List<String> filePathLsit = new ArrayList<>();
    /**
     * Used to launch the barcode scanner; the scanned text comes back through onActivityResult.
     */
    private IntentIntegrator intentIntegrator;
    private String imageFilePath = ""; // 图片存储id，用于name,以及压缩存储路径
    private File file;
    private RecyclerView imageRecycler; // 扫描图片
    private LinearLayoutManager linearLayoutManager; // 扫描图片
    private EwbsORSealCheckAdapter sealAdapter; // 封签Adapter
    private EditText etSealScan; // 封签扫描框
    private CheckBox cb_team_employee_is_ok;
    /**
     * Holds at most one seal, because disposeSeal refuses a second; while it is non-empty,
     * onResume returns early, so coming back from the camera leaves the seal sheet as it was.
     */
    private ArrayList<String> sealInfoList = new ArrayList<>(); // 封签
    /**
     * Set in onActivityResult after a scan; Android delivers onActivityResult before onResume, so
     * the following onResume sees it, clears it and skips inventoryCheck that one time.
     */
    private boolean isInventoryCheck = false; // 标记是否从盘点防止重复查询

    /**
     * "1" adds the suffix to the title and turns the header red in initTitle; it is saved and
     * restored with the session.
     */
    private String agingCarLine = "0";//是否为卡班时效
    /**
     * Site-area number pinned by the first child that carries one when the pda_is_equal setting is
     * "1"; an empty value means nothing is pinned yet. onCreate restores it from a saved session.
     */
    private String nextOperateSiteNumber = "";

    // 定时任务消息触发待传数据上传
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            scanDataUpload();
            // Returning false lets Handler.handleMessage also run, which does nothing for a plain
            // Handler.
            return false;
        }
    });


    /**
     * Loads session state from a saved session when the intent carries isTemporary, otherwise from
     * intent extras, then applies the receipt and project settings and builds the screen. The
     * saved record is deleted as soon as it is read, so one saved record can resume a session only
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole loading session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_real_time_loading);
        //将我们的布局文件加入到ButterKnife容器中
        ButterKnife.bind(this);

        if (getIntent().getBooleanExtra("isTemporary", false)) {
            //从下滑界面返回
            CarOperationModel model = PdaRealTimeCarOperationDB.selectInfoByEwbsListNo(0, getIntent().getStringExtra("ewbsListNo"));
            if (model == null) {
                //没有暂存数据，跳到跟车输入界面
                Intent intent = new Intent(this, CenterStartLoadingActivity.class);
                intent.putExtra("ewbsListNo", getIntent().getStringExtra("ewbsListNo"));
                intent.putExtra("isTemporary", true);
                startActivity(intent);
                // finish() only schedules the close; the rest of onCreate still runs for this
                // instance.
                finish();
            } else {
                // These fields mirror what taskTS writes: the cage number travels in
                // InConfirmTime, the cage scan time in EwbDate, the cage site code in NextSiteCode
                // and stallNo in HewbNo.
                ewbsList = model.getEwbsListNo();
                nextSiteCode = model.getSiteCode();
                nextSiteName = model.getSiteName();
                storehouseAreaName = model.getStorehouseAreaName();
                sameEwbListSite = model.getSameEwbListSite();
                carNum = model.getCarNo();
                // taskTS saved these as text made from doubles, such as "12000.0", so
                // Double.valueOf reads them back exactly.
                ratedWeight = Double.valueOf(model.getRatedWeight());
                stoppingWeight = Double.valueOf(model.getStoppingWeight());
                ratedVol = Double.valueOf(model.getRatedVol());
                // An empty InConfirmTime means no cage was open when the session was saved.
                if ("".equals(model.getInConfirmTime())) {
                    cageNum = null;
                } else {
                    cageNum = model.getInConfirmTime();
                    cageScanTime = model.getEwbDate();
                    cageBillNumList = PdaSetCageDB.selectBillByCage(ewbsList, cageNum);
                    // The cage destination is restored only when the cage already holds children
                    // in PdaSetCageDB; an empty cage starts unpinned, so the next accepted child
                    // sets it.
                    if (cageBillNumList.size() > 0) {
                        cageSiteCode = model.getNextSiteCode();// 封柜站点编号
                    } else {
                        cageSiteCode = null;
                    }
                }
                stallNo = model.getHewbNo();
                truckLine = model.getTruckLine();
                agingCarLine = model.getAgingCarLine();
                nextOperateSiteNumber = model.getNextOperateSiteNumber();
                // Removing the record right after reading it means a later taskTS for this list
                // finds no record and writes a fresh one.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsList, 0);
            }
        } else {
            //不是暂存返回
            ewbsList = getIntent().getStringExtra("ewbsList");
            // Appending "" turns a missing extra into the text "null" rather than a null
            // reference; stallNo and truckLine below behave the same way.
            nextSiteCode = getIntent().getStringExtra("nextSiteCode") + "";
            nextSiteName = getIntent().getStringExtra("nextSiteName");
            storehouseAreaName = getIntent().getStringExtra("storehouseAreaName");
            sameEwbListSite = getIntent().getStringExtra("sameEwbListSite");
            carNum = getIntent().getStringExtra("carNum");
            ratedWeight = getIntent().getDoubleExtra("ratedWeight", 0);
            stoppingWeight = getIntent().getDoubleExtra("stoppingWeight", 0);
            ratedVol = getIntent().getDoubleExtra("ratedVol", 0);
            agingCarLine = getIntent().getStringExtra("agingCarLine");
            stallNo = getIntent().getStringExtra("stallNo") + "";
            truckLine = getIntent().getStringExtra("truckLine") + "";
        }
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            // 判斷是否为回单模式
            isReceipt = true;
        }
        // 项目模式隐藏查询未装运单按钮并直接盘点
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            queryMissEwbNoBtn.setVisibility(View.GONE);
            isProject = true;
            checkTime = DateUtil.getMillis(new Date());
            // Project mode checks stock here, once, because onResume returns before inventoryCheck
            // when isProject is set; checkTime starts the 15 s window used by the two check
            // buttons.
            inventoryCheck(ewbsList);
        }
        // initTitle reads isReceipt, isProject and agingCarLine, so it has to run after they are
        // set above.
        initTitle();
        // initUI loads mList for ewbsList and switches the buttons for receipt mode, so it also
        // depends on the fields set above.
        initUI();

        // 两个入口跟车都需要重置所有的扫描时间
        CarOperationDB.updateAllScanTime(0, PrefTool.getString(this, "employee_name", ""), ewbsList);
    }

    /**
     * 定时上传
     */
    private void scanDataUpload() {
        // 待上传装车数据上传
        List<PdaScanUploadDateModel> allUploadData = PdaScanUploadDateDB.selectAll(5, ewbsList, "11");
        // Status 5 rows are uploads whose request failed. Each was saved with its full request
        // body, so passing that text as uploadData resends it unchanged, and isShowTolase true
        // keeps the retry out of the special tray branch.
        for (PdaScanUploadDateModel data : allUploadData) {
            uploadLoadingData(data.getBillNum(), data.getPostData(), true);
        }

        //待上传移动错分数据上传  1为待上传
        List<PdaMoveErrorData> allMoveError = PdaMoveErrorDB.selectAll(1, ewbsList);
        // Each pending record is posted once per tick; uploadMoveError marks it done only when a
        // reply arrives, so after a network failure it is sent again on the next tick.
        for (PdaMoveErrorData data : allMoveError) {
            uploadMoveError(data);
        }
        // 待上传改单数据上传
        List<DialogChangeStatusModel> allChangeData = PdaChangeStatusDataDB.selectAll(0, "2");
        // Each row returned here is sent once per tick until uploadChangeDate's reply handler
        // calls updateData for it.
        for (DialogChangeStatusModel data : allChangeData) {
            uploadChangeDate(data);
        }
    }

    /**
     * Posts one change-status record to NEW_SURE_UNLOAD_INFO. The form carries the JSON in param,
     * the service name in service_code, and a data_digest made by appending the shared key from
     * Common to that same JSON text, taking MD5 and Base64-encoding the result; the other
     * background-address calls in this class sign their requests the same way.
     */
    private void uploadChangeDate(DialogChangeStatusModel data) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            obj.put("hewbNo", data.getHewbNo());
            obj.put("siteId", data.getSiteId());
            obj.put("pdaSn", data.getPdaSn());
            obj.put("unloadBy", data.getUnloadBy());
            obj.put("sucUpload", data.getSucUpload());
            // changeStatus "2" is sent as isInterceptReturn 1 and any other value as 0.
            if (data.getChangeStatus().equals("2")) {
                obj.put("isInterceptReturn", 1);
            } else {
                obj.put("isInterceptReturn", 0);
            }
            obj.put("operationStatus", data.getOperationStatus());
            obj.put("createdTime", data.getCreatedTime());
            String outinfoDigest = obj.toString() + Common.ztoKey;
            params.put("param", obj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(outinfoDigest.getBytes())).trim());
            params.put("service_code", "NEW_SURE_UNLOAD_INFO");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.uploadChangeDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "NEW_SURE_UNLOAD_INFO 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(RealTimeLoadingActivity.this, "上报改单数据网络异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The row is marked before the body is parsed, so any reply, even one with
                    // status false or unreadable text, stops further sends of it.
                    PdaChangeStatusDataDB.updateData(data.getHewbNo(), 1, "2");
                    JSONObject obj = new JSONObject(response);
                    boolean status = obj.getBoolean("status");
                    if (!status) {
                        MyDialog.showDialogDiyMessage("上报改单" + obj.optString("errMessage") + "，请联系总部IT", "我知道了", RealTimeLoadingActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.uploadChangeDate" + e.toString());
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "上报改单数据请求解析异常");
                }
            }
        });
    }

    /**
     * 移动错分数据上传
     */
    private void uploadMoveError(PdaMoveErrorData pdaMoveErrorData) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            obj.put("siteId", pdaMoveErrorData.getSiteId());
            obj.put("ewbNo", pdaMoveErrorData.getEwbNo());
            obj.put("hewbNo", pdaMoveErrorData.getHewbNo());
            obj.put("ewbsListNo", pdaMoveErrorData.getEwbsListNo());
            obj.put("userId", pdaMoveErrorData.getUserId());
            obj.put("nextSiteId", pdaMoveErrorData.getNextSiteId());
            obj.put("employeeCode", pdaMoveErrorData.getEmployeeCode());
            obj.put("scanTime", pdaMoveErrorData.getScanTime());
            obj.put("errorLoadingType", pdaMoveErrorData.getErrorLoadingType());
            String outinfoDigest = obj.toString() + Common.ztoKey;
            params.put("param", obj.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(outinfoDigest.getBytes())).trim());
            params.put("service_code", "RECORD_OPT_FORCE_LOADING");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.uploadMoveError" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "RECORD_OPT_FORCE_LOADING参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            // A failed request leaves the record pending, so scanDataUpload sends it again on the
            // next tick.
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // 根据hewbNo更新上传状态
                PdaMoveErrorDB.updateData(pdaMoveErrorData.getHewbNo(), 2);
                // Status 2 is written before parsing, so any reply ends the retries; the server
                // message is shown either way, with an error sound and vibration when status is
                // false.
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean status = obj.optBoolean("status");
                    if (status) {
                        ToastUtil.showToast(RealTimeLoadingActivity.this, obj.optString("errMessage"));
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, obj.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.uploadMoveError" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "移动错分上传解析异常" + e);
                }
            }
        });
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        // 判断是否为回单模式
        String title = "实时装车";
        // Receipt mode takes precedence over project mode when both settings are on.
        if (isReceipt) {
            title = "回单实时装车";
        } else if (isProject) {
            title = "项目客户装车";
        }
        if(agingCarLine.equals("1")){
            title = title + "(卡班时效)";
            headingBack.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.red))));
        }
        titleText.setText(title);

        rightBtn.setVisibility(View.GONE);
        ivScanButton.setVisibility(View.VISIBLE);
        // ratedWeight and ratedVol are shown as raw doubles, for example 12000.0.
        tvNextSiteName.setText(nextSiteName);
        tvEwbRatedWeight.setText("额定重量：" + ratedWeight);
        tvEwbRatedVol.setText("额定体积：" + ratedVol);
    }

    /**
     * Starts the 10-second upload timer, applies cage repeals and then refreshes stock, unless a
     * seal has been scanned, project mode is on or a scan result has just come back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //创建定时任务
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
        //10秒上传待传数据
        timer.schedule(task, 10 * 1000, 10 * 1000);
        // Returning here, after the timer is already scheduled, leaves the rest of the screen
        // untouched while a seal is being handled.
        if (sealInfoList.size() > 0) {
            // 封签异常重新加载数据界面
            return;
        }
        // Removes from the open cage every child found in the shared repeal list. The outer loop
        // runs backwards so removing index i does not shift entries still to be visited; each
        // match is removed from the shared list and the inner loop breaks at once, so that list is
        // never iterated after it changes. The shared list is emptied afterwards so a repeal
        // applies only once.
        if (BusinessArrayList.cageRepealBillNumList.size() > 0) {
            for (int i = cageBillNumList.size() - 1; i >= 0; i--) {
                for (String cageRepealBillNum : BusinessArrayList.cageRepealBillNumList) {
                    if (cageBillNumList.get(i).equals(cageRepealBillNum)) {
                        cageBillNumList.remove(i);
                        BusinessArrayList.cageRepealBillNumList.remove(cageRepealBillNum);
                        break;
                    }
                }
            }
            BusinessArrayList.cageRepealBillNumList.clear();
        }

        // Project mode checks stock only in onCreate and on the check buttons.
        if (isProject) {
            return;
        }

        if (isInventoryCheck) {
            isInventoryCheck = false;
            return;
        }
        inventoryCheck(ewbsList);
    }

    /**
     * Stops the retry timer while the screen is hidden; pending records stay in the database and
     * are picked up again after the next onResume.
     */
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

    /**
     * 初始化UI
     */
    public void initUI() {
        // Rows for this list come from the local table; later changes go through mList and
        // adapter.setmList.
        mList = CarOperationDB.selectEwbnoByewbsListNo(ewbsList);
        adapter = new ProvisionLoadingAdapter(mList, this);
        lvRealTimeLoading.setAdapter(adapter);
        lvRealTimeLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows are shown newest first, so the tapped position counts from the end of
                // mList: with 5 rows, position 0 is index 4.
                if (mFlag) {
                    queryIsSendByEwb(mList.get(mList.size() - position - 1).getEwbNo());
                } else {
                    // A Handler created here is bound to the UI thread, so the reset runs on it
                    // 2000 ms later.
                    new Handler().postDelayed(() -> mFlag = false, 2000);
                    mFlag = true;
                }
            }
        });
        lvRealTimeLoading.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                //长按删除|如果运单为非预配单，则不允许长按弹出删除提示框
                if (mList.get(mList.size() - position - 1).getWillCargo() == -1) {
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "非预配运单，不允许进行删除操作");
                    return false;
                }
                View dialogDelete = View.inflate(RealTimeLoadingActivity.this, R.layout.dialog_message_three, null);
                TextView mDialogTitle = (TextView) dialogDelete.findViewById(R.id.tv_dialog_message);
                TextView mDialogCancel = (TextView) dialogDelete.findViewById(R.id.tv_dialog_cancel);
                TextView mDialogConfirm = (TextView) dialogDelete.findViewById(R.id.tv_dialog_confirm);
                mDialogTitle.setText("确定从预配交接单中删除运单");
                deleteCargoTimeDialog = new CargoTimeDialog(RealTimeLoadingActivity.this, 0, 0,
                        dialogDelete, R.style.DialogTheme);
                mDialogCancel.setOnClickListener(v -> deleteCargoTimeDialog.dismiss());
                mDialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCargoTimeDialog.dismiss();
                        // Passes the row's pre-plan list number, its waybill number and its index
                        // in mList; deleteProvisiomEwbs removes that index on success.
                        deleteProvisiomEwbs(mList.get(mList.size() - position - 1).getYpEwbsListNo(), mList.get(mList.size() - position - 1).getEwbNo(), mList.size() - position - 1);
                    }
                });
                deleteCargoTimeDialog.show();
                return false;
            }
        });

        // Counts come from the rows just loaded; inventoryCheck and uploads update them later.
        refreshEwbCount();

        // Receipt mode hides the rated figures and the send-car button and shows the file-seal
        // button, whose successful upload saves the session through taskTS and closes the screen.
        if (isReceipt) {
            tvEwbRatedWeight.setVisibility(View.GONE);
            tvEwbRatedVol.setVisibility(View.GONE);
            btnSendCar.setVisibility(View.GONE);
            btnSetCage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to drop one waybill from its pre-plan list through an OkhttpUtil instance
     * built with 20000 for each timeout; only a status true reply removes the row from mList and
     * its local rows, and every outcome redraws the adapter.
     */
    private void deleteProvisiomEwbs(final String ewbsListNo, final String ewbNo, final int position) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("ewbNo", ewbNo);
            String jsonStr = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            //MD5后转Base64
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(jsonStr.getBytes())).trim());
            map.put("service_code", "DELETE_PRE_PLAN_EWBS");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "DELETE_PRE_PLAN_EWBS参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto(RealTimeLoadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(final Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                adapter.setmList(mList);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        // position is the mList index worked out when the dialog was confirmed.
                        mList.remove(position);
                        CarOperationDB.deleteByEwbsAndBill(ewbsListNo, 0, ewbNo);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.optString("errMessage"));
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "预配交接单运单删除解析失败请联系管理员" + e);
                } finally {
                    // The finally block redraws the list after success, refusal or a parse error
                    // alike.
                    adapter.setmList(mList);
                }
            }
        });
    }

    /**
     * Swallows every back-key event so the hardware key cannot leave the screen; leaving goes
     * through the title back button, which offers to save the session or, in receipt mode,
     * refuses.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles every button on the screen; while Common.isTray is false each press is refused with
     * a sound and a toast before the switch runs.
     */
    public void onClick(View v) {
        if (!Common.isTray) {
            ToastUtil.showToast(RealTimeLoadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        switch (v.getId()) {
            case R.id.left_title_button:
                //判断文件封条是否扫描
                if (isReceipt) {
                    ToastUtil.showToastAndSuond(this, "文件封没有扫描，无法退出");
                } else {
                    // Confirming dialog type 3 runs taskTS, which saves the session and closes the
                    // screen.
                    MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消", this, 3);
                }
                break;
            case R.id.btn_repeal_bill://撤单
                Intent intent = new Intent(this, RepealBillNumActivity.class);
                intent.putExtra("ewbsListNo", ewbsList);
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("sameEwbListSite", sameEwbListSite);
                // loadingType 0 is the same value this screen sends with its uploads and stock
                // checks.
                intent.putExtra("loadingType", 0);
                // Only project mode passes the current time.
                if (isProject)
                    intent.putExtra("time", DateUtil.getMillis(new Date()));
                startActivity(intent);
                break;
            case R.id.iv_scan_button://扫描二维码按钮 扫描文件封
                try {
                    // Blocks the UI thread for 500 ms before the scanner opens.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Scans QR formats only with camera 0 and a custom capture screen; the result
                // arrives in onActivityResult.
                intentIntegrator = new IntentIntegrator(this)
                        .setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码");
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_query_miss_ewb_no://查询缺少运单
                Intent incom = new Intent(this, QueryMissEwbNoActivity.class);
                incom.putExtra("ewbsListNo", ewbsList);
                incom.putExtra("loadingType", 0);
                startActivity(incom);
                break;
            case R.id.btn_cargo_team:
                // The team list is read fresh from preferences into the shared
                // BusinessArrayList.pdaEmployees each time, and the leader whose name matches
                // employee_group_name is taken out of it, so the sheet lists only the other
                // members.
                pdaEmployee = null;
                String employee_group_name = PrefTool.getString(this, "employee_group_name", "");
                String zx_team_list = PrefTool.getString(this, "employee_zx_team_list", "");
                BusinessArrayList.pdaEmployees.clear();
                List<PdaEmployee> pdaEmployees = new Gson().fromJson(zx_team_list, new TypeToken<List<PdaEmployee>>() {
                }.getType());
                BusinessArrayList.pdaEmployees.addAll(pdaEmployees);
                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(employee_group_name)) {
                        pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                        BusinessArrayList.pdaEmployees.remove(i);
                    }
                }
                // Without a matching leader the sheet is not opened.
                if (pdaEmployee == null) {
                    ToastUtil.showToastAndSuond(this, "未找到当前组长信息");
                    break;
                }

                View view = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
                TextView tv_team_employee_group = (TextView) view.findViewById(R.id.tv_team_employee_group);
                EditText et_employee_num_team = (EditText) view.findViewById(R.id.et_employee_num_team);
                final EditText et_team_employee_no = (EditText) view.findViewById(R.id.et_team_employee_no);
                TextView tv_team_employee_name = (TextView) view.findViewById(R.id.tv_team_employee_name);
                cb_team_employee_is_ok = (CheckBox) view.findViewById(R.id.cb_team_employee_is_ok);
                RecyclerView rv_team_info = (RecyclerView) view.findViewById(R.id.rv_team_info);
                Button btn_tram_ok = (Button) view.findViewById(R.id.btn_tram_ok);
                cargoTimeDialog = new BottomDialog(this, 0, 0, view, R.style.DialogTheme);
                cargoTimeDialog.setCancelable(false);//设置返回键失效和外部触摸无效
                cargoTimeDialog.show();
                btn_tram_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The leader is put back before counting, so the leader's own choose flag
                        // counts toward the at-least-one rule; on success the whole list, leader
                        // included, is saved back to preferences.
                        BusinessArrayList.pdaEmployees.add(pdaEmployee);
                        int k = 0;
                        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                            if (employee.getChoose()) {
                                k++;
                            }
                        }
                        if (k == 0) {
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "至少勾选一项");
                            // On refusal the leader is taken out again, so the shared list matches
                            // what the sheet shows.
                            BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                            return;
                        }
                        PrefTool.setString(RealTimeLoadingActivity.this, "employee_zx_team_list", new Gson().toJson(BusinessArrayList.pdaEmployees));
                        cargoTimeDialog.dismiss();
                    }
                });

                final String employee_group = PrefTool.getString(this, "employee_group", "");
                tv_team_employee_group.setText(employee_group);

                String employee_team = PrefTool.getString(this, "employee_team_num", "");
                et_employee_num_team.setText(employee_team);

                et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
                tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
                cb_team_employee_is_ok.setVisibility(View.GONE);
                final CargoTimeAdapter cargoTimeAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rv_team_info.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_team_info.setAdapter(cargoTimeAdapter);
                cargoTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Unchecking a member is checked against the server's minimum team size,
                        // using the leader plus all members; if refused, the member is checked
                        // again and the row redrawn. Checking a member needs no server call.
                        if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                            List<PdaEmployee> employees = new ArrayList<>();
                            employees.add(pdaEmployee);
                            employees.addAll(BusinessArrayList.pdaEmployees);
                            // The limit type is loadArtery when the next site's type id counts as
                            // a centre, otherwise loadSite.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(employees, RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode)) ? "loadArtery" : "loadSite",
                                    RealTimeLoadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                        @Override
                                        public void isFlag(boolean isFlag, String reason) {
                                            if (!isFlag) {
                                                BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                                                if (reason.equals("")) {//没返回数值代表不足最小人数 返回数值代表上传失败
                                                    MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode)) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", RealTimeLoadingActivity.this, 0);
                                                } else {
                                                    ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, reason);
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
                Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + employee.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + employee.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + employee.getChoose());
                }
                break;
            case R.id.btn_send_car:
                // A cage in progress has to be finished before departure, because departure opens
                // CenterSealScanActivity and closes this screen.
                if (cageNum != null) {
                    ToastUtil.showToast(this, "当前正在集笼操作, 请先完成集笼操作再进行发车");
                } else {
                    Intent intentcenter = new Intent(this, CenterSealScanActivity.class);
                    intentcenter.putExtra("ewbsList", ewbsList);
                    startActivity(intentcenter);
                    this.finish();
                }

                break;
            // This button opens the file-seal dialog that ends a receipt session: onScan fills in
            // the box code, and confirm sends it through postTrunkNumUpload.
            case R.id.btn_set_cage:
                View viewSealCode = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
                etFileNo = (EditText) viewSealCode.findViewById(R.id.et_forklift_no);
                TextView tv_title = (TextView) viewSealCode.findViewById(R.id.tv_title);
                tv_title.setText("提醒：请扫描文件封条码，并确认回单扫描完成");
                etFileNo.setHint("请扫描文件封条码");
                Button btnSealCodeConfirm = (Button) viewSealCode.findViewById(R.id.btn_forklift_confirm);
                Button btnSealCodeCancel = (Button) viewSealCode.findViewById(R.id.btn_forklift_cancel);
                fileUploadDialog = new CargoTimeDialog(RealTimeLoadingActivity.this, 0, 0, viewSealCode, R.style.DialogTheme);
                fileUploadDialog.setCancelable(false);//设置返回键失效和外部触摸无效
                fileUploadDialog.show();
                // Forwards key presses to the activity's own handlers so they keep working while
                // this dialog holds focus; any other action is consumed.
                fileUploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            return onKeyDown(keyCode, event);
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            return onKeyUp(keyCode, event);

                        } else {
                            return true;
                        }
                    }
                });
                btnSealCodeCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fileUploadDialog.dismiss();
                    }
                });
                btnSealCodeConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // trunkNum, not this masked text, is what postTrunkNumUpload sends.
                        if (etFileNo.getText().toString().trim().equals("")) {
                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, "请先扫描文件封条码");
                            return;
                        }
                        postTrunkNumUpload();
                    }
                });
                break;

            case R.id.btn_pre_plan_update://闭环数据推送平台
                // Set before the throttle check, so it stays set even when the press is refused,
                // and the summary then appears after the next successful LoadPresetInfo.
                isPrePlanInfo = true;
                if (isProject) {
                    if (checkTime != 0) {
                        // Project mode allows one check per 15 s: with checkTime at 0 s, a press
                        // at 10 s is refused, and a press at 20 s runs and moves checkTime to 20
                        // s.
                        if (DateUtil.getMillis(new Date()) - checkTime <= 15 * 1000) {//15s以内时间
                            ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                            return;
                        } else checkTime = DateUtil.getMillis(new Date());
                    }
                }
                inventoryCheck(ewbsList);
                break;

            case R.id.btn_inventory_check://库存核对
                if (isProject) {
                    if (checkTime != 0) {
                        // Same 15 s rule as the pre-plan button.
                        if (DateUtil.getMillis(new Date()) - checkTime <= 15 * 1000) {//15s以内时间
                            ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                            return;
                        } else checkTime = DateUtil.getMillis(new Date());
                    }
                }
                inventoryCheck(ewbsList);
                break;
        }
    }


    /**
     * 封签，交接单号扫码
     */
    private void infoSealScanDialog() {
        // Builds the seal sheet: a scanned seal goes into sealInfoList through onScan while
        // etSealScan has focus, photos are taken into the folder named by imageFilePath, and
        // upload needs both.
        View sealCheck = getLayoutInflater().inflate(R.layout.cargo_seal_scan_dialog, null);
        imageRecycler = (RecyclerView) sealCheck.findViewById(R.id.image_recycler);
        Button btnPhoto = (Button) sealCheck.findViewById(R.id.btn_photo);
        Button btnUpload = (Button) sealCheck.findViewById(R.id.btn_upload);
        etSealScan = (EditText) sealCheck.findViewById(R.id.et_seal_scan);
        NoScrollListview sealListview = (NoScrollListview) sealCheck.findViewById(R.id.lv_seal_item);
        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean dataChanged) {
            }
        });
        sealListview.setItemsCanFocus(true);
        sealListview.setAdapter(sealAdapter);
        bottomDialog = new BottomDialog(this, 0, 0, sealCheck, R.style.DialogTheme);
        bottomDialog.show();
        bottomDialog.setCancelable(false);
        // On key-up the back key resets all seal and photo state before closing, so the next sheet
        // starts empty; other keys go to the activity's handlers.
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        RealTimeLoadingActivity.this.onKeyDown(keyCode, event);
                        break;
                    case KeyEvent.ACTION_UP:
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            //清空适配器
                            problemAdapter = null;
                            sealAdapter = null;
                            filePathLsit.clear();
                            imageFilePath = "";
                            file = null;
                            sealInfoList.clear();
                            etSealScan.clearFocus();
                            etSealScan.setFocusable(false);// 去焦点
                            if (bottomDialog != null) {
                                if (bottomDialog.isShowing()) {
                                    bottomDialog.dismiss();
                                }
                                bottomDialog.cancel();
                            }
                            return true;
                        }
                        RealTimeLoadingActivity.this.onKeyUp(keyCode, event);
                        break;
                }
                return false;
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sealInfoList.isEmpty()) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "交接单号或铁皮箱封签号不能为空");
                    return;
                }
                file = new File(imageFilePath);
                // Upload needs a seal and at least one file in the photo folder.
                if (!file.exists() || file.list().length == 0) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "请拍摄图片");
                    return;
                }
                sealCheckUpload();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sealInfoList.isEmpty()) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "铁皮箱封签号不能为空");
                    return;
                }
                // checkPermission opens the camera only when the permission is already granted.
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                checkPermission();
            }
        });
        imageRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the strip opens the first photo for review when the folder has any.
                String[] list = new File(imageFilePath).list();
                if (null != list && list.length > 0) {
                    Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("path", imageFilePath);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "请先拍摄照片");
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 交接单号,封签数据上传
     */
    private void sealCheckUpload() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            DateUtil.getDateTime(new Date());
            JSONArray jsonArray = new JSONArray();//装车交接单号 是用 ewbsList
            // The service takes a list of handover numbers; only this session's list is sent.
            jsonArray.put(ewbsList);
            jsonObject.put("ewbsListNos", jsonArray);
            // Only the first seal is sent; disposeSeal keeps the list at one entry.
            jsonObject.put("sealNo", sealInfoList.get(0));//封签号
            JSONArray jsonArray1 = new JSONArray();//图片集合
            // Each photo in the folder is added by name with its Base64 content; imageFilePath is
            // joined directly to the file name, so it must already end with a path separator.
            for (String fileName : file.list()) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("fileName", fileName);//图片名称
                jsonObject1.put("fileString", Files.imageForBase64(imageFilePath + fileName));//实际数据
                jsonArray1.put(jsonObject1);
            }
            jsonObject.put("images", jsonArray1);

            jsonObject.put("operatingFlag", "1");
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));//用户ID
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));//单位ID
            // param is captured while the images are still in the object, so the request carries
            // the photos while data_digest covers only the other fields.
            String param = jsonObject.toString();
            params.put("param", param);
            jsonObject.remove("images");//data_digest不需要图片
            String key = jsonObject.toString() + Common.ztoKey;//用于签名验证
            String data_digest;
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();

            params.put("data_digest", data_digest);
            params.put("service_code", "UPLOAD_METAL_TRUNK_TRACK_SEAL_NO");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.sealCheckUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SEAL_ARRAYIVE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {//请求失败
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        // On success the photo folder is deleted and the seal list and thumbnails
                        // are emptied before the sheet closes.
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                        sealInfoList.clear();
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        refreshRecyclerView(new String[0]);
                        sealAdapter.notifyDataSetChanged();
                        if (bottomDialog != null) {
                            if (bottomDialog.isShowing()) {
                                bottomDialog.dismiss();//关闭dialog
                            }
                            bottomDialog.cancel();
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "封签核对" + jsonObject.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.sealCheckUpload" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "封签核对" + response + "异常" + e);
                }

            }
        });
    }

    /**
     * 拍照前检验相机权限
     */
    public void checkPermission() {
        String[] permissions = {
                Manifest.permission.CAMERA
        };
        // 验证是否许可权限
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // When granted, a new folder path named after the current time in ms is made and the
        // camera screen opens with a limit of 3 photos; otherwise the permission is requested.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            imageFilePath = Files.getPath(String.valueOf(new java.util.Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            intent.putExtra("maxPhoto", 3);
            startActivityForResult(intent, 1);
        }
        // 如果没有授予权限 就请求用户授予
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 请求用户授予拍照权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Handles three kinds of result: a barcode from the scanner, a return from the photo screens
     * started with request code 1, and any other request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取扫描结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // IntentIntegrator.parseActivityResult returns null for request codes that are not the
        // scanner's, so photo results skip this branch.
        if (scanResult != null) {
            // 处理扫描结果
            if (scanResult.getContents() != null) {//扫描完成回调
                String code = scanResult.getContents();
                isInventoryCheck = true;
                // Codes containing this marker carry JSON after the first '='; the child number is
                // its k4 field with spaces removed.
                if (code.contains("ZTOKY")) {
                    try {
                        JSONObject jsonObject = new JSONObject(code.substring(code.indexOf("=") + 1));
                        String scanResult1 = jsonObject.optString("k4").replaceAll(" ", "").trim();
                        onScan(scanResult1);//上传单号 参数 二维码 中运单号
                    } catch (JSONException e) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    onScan(code.replaceAll(" ", "").trim());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is used here for the camera and review screens, so only other codes
            // show the retry toast.
            if (requestCode != 1) {
                ToastUtil.showToast(this, "扫码无结果，请重试");
            }
        }
        // 拍照返回的数据
        if (resultCode == 3) {
            // A resultCode of 3 rescans the photo folder: its files become the thumbnail list, or
            // the list is emptied when none are left.
            String[] list = new File(imageFilePath).list();
            if (null != list && list.length > 0) {//图片加入
                refreshRecyclerView(list);
            } else {//清除所有照片，置空
                filePathLsit.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更图片加载适配器集合
     */
    private void refreshRecyclerView(String[] list) {
        // Rebuilds filePathLsit in place from the folder listing, joining imageFilePath and each
        // name, and creates the adapter on first use; an empty array just empties the list.
        filePathLsit.clear();
        for (String fileName : list) {
            filePathLsit.add(imageFilePath + fileName);
        }
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新图片见识
     */
    private void initRecyclerView() {
        // The adapter holds filePathLsit itself, so later changes to that list plus
        // notifyDataSetChanged are enough to refresh it.
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                // Opens review at the tapped index; its result returns with request code 1.
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);

            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(problemAdapter);
        imageRecycler.setOnClickListener(v -> {
            String[] list = new File(imageFilePath).list();
            if (null != list && list.length > 0) {
                Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            } else {
                ToastUtil.showToast(RealTimeLoadingActivity.this, "请先拍摄照片");
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            }
        });
    }

    /**
     * 接包干单号或铁皮柜车单号上传 上传完成更新界面状态
     */
    private void postTrunkNumUpload() {
        // Sends the scanned file-seal box code (trunkNum) with the car, line and list numbers as
        // one trackList entry to UPLOAD_FOLDER_TRACK; success closes the dialog and runs taskTS,
        // which saves the session and closes the screen.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            // Long.valueOf throws for a non-numeric siteId or user_id, which ends in the
            // parameter-error toast.
            jsonObj.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            jsonObj.put("ewbsListNo", ewbsList);
            jsonObj.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            jsonObj.put("barCode", trunkNum);
            jsonObj.put("carNo", carNum);
            jsonObj.put("truckLine", truckLine);
            jsonObj.put("trackStatus", 1);
            jsonArray.put(jsonObj);
            jsonObject.put("trackList", jsonArray);
            String key = jsonObject.toString() + Common.ztoKey;//用于签名验证
            String data_digest;
            String param = jsonObject.toString();
            params.put("param", param);
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            params.put("data_digest", data_digest);
            params.put("service_code", "UPLOAD_FOLDER_TRACK");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.postTrunkNumUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UUPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {//请求失败
                ToastUtil.showToast(RealTimeLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {//请求成功
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        if (fileUploadDialog != null) {
                            fileUploadDialog.dismiss();
                            fileUploadDialog.cancel();
                        }
                        taskTS();
                    } else {
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "上传文件封条码，解析异常" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Routes one scanned code. The checks run in this order and the first that claims the code
     * wins: a box code while the file-seal dialog is open, a seal in receipt mode while the seal
     * box has focus, the project-mode suffix rule, and finally normal child handling.
     */
    @Override
    public void onScan(String billnum) {
        super.onScan(billnum);
        if (RegexTool.isBox(billnum)) {
            if (null != fileUploadDialog && fileUploadDialog.isShowing()) {
                // Only the first 8 characters are shown; the full code is kept in trunkNum.
                etFileNo.setText(billnum.trim().substring(0, 8) + "***");
                trunkNum = billnum.trim();//包干，车笼条码
                return;
            }
        }
        // disposeSeal is evaluated only when the code is a seal and receipt mode is on; when it
        // refuses a second seal, or the seal box lacks focus, the code carries on to the child
        // checks below.
        if (RegexTool.isSeal(this, billnum) && isReceipt && disposeSeal(billnum)) {//封签号录入
            if (etSealScan != null && etSealScan.isFocused()) {
                sealInfoList.add(billnum);
                sealAdapter.notifyDataSetChanged();
                etSealScan.setText(billnum);
                return;
            }
        }
        if (isProject) {//是项目
            // In project mode only children whose last four characters are "0001" go on; other
            // children are refused here.
            if (!billnum.substring(billnum.length() - 4, billnum.length()).equals("0001")) {
                ToastUtil.showToastAndSuond(this, "该菜单只能扫描蓝桥大零担0001子单，扫描其它子单无效");
                return;
            }
        }
        disposeBillNum(billnum, false);
    }

    /**
     * 选择笼车编码
     *
     * @param billnum code
     */
    private void selectCage(String billnum) {
        // A cage is only accepted when none is open and the code has no rows in PdaSetCageDB;
        // queryCage then asks the server about it.
        if (cageNum == null) {
            long l = PdaSetCageDB.selectCageIsExist(billnum);
            if (l != 0) {
                ToastUtil.showToast(this, "该笼号已进行过集笼操作");
                return;
            }
            queryCage(billnum);
        } else {
            ToastUtil.showToast(this, "正在集笼操作中，不能扫描笼号");
        }
    }

    /**
     * Closes any dialog this screen still holds; a dialog left showing when its activity is
     * destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        Log.e("实时装车---onDestroy");
        super.onDestroy();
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
        // Shows the row count and the sum of outPiece: rows with outPiece 2, 0 and 5 give "3/7".
        int ewbCount = 0;
        for (CarOperationModel model : mList) {
            ewbCount = ewbCount + model.getOutPiece();
        }
        tvEwbCount.setText("装票/件:" + mList.size() + "/" + ewbCount);

    }

    /**
     * Allows one seal per sheet: returns true only while sealInfoList is empty, and otherwise
     * warns.
     */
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
                // With pda_is_equal on, a child whose stored site-area number differs from the
                // pinned one is handled as a repeat if it was already uploaded; otherwise it is
                // held in isNextOperateSiteNumberBillNum behind a type 11 dialog whose confirm
                // resumes at scanByBatchAllScan. A child with no stored number, or a session with
                // nothing pinned, goes straight on.
                String hewNO = etString;
                String nextOperateSiteNumber = CarOperationDB.selectNextOperateSiteNumberByHewNO(ewbsList, hewNO, 0);
                if (nextOperateSiteNumber != null && !nextOperateSiteNumber.equals("") && !this.nextOperateSiteNumber.equals("") && !this.nextOperateSiteNumber.equals(nextOperateSiteNumber)) {
                    int uploadStatus1 = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
                    if (uploadStatus1 == 1) {
                        // The waybill number is the child number minus its last 8 characters, so a
                        // 20-character child gives a 12-character waybill. That waybill's row
                        // moves to the end of mList, which is the top of the shown list, and the
                        // help-work check still runs before the repeat warning.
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
                        isNextOperateSiteNumberBillNum = etString;
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyTwoMessage("网点货区不一致，请核对\n        是否装车", "确定", "取消", this, 11);
                    }
                } else {
                    scanByBatchAllScan(etString, isVerify);
                }
            } else {
                scanByBatchAllScan(etString, isVerify);
            }
        }
    }

    /**
     * Splits on the waybill's stored batch-all-scan value: -1 goes to scanByUploadStatus, 0 sends
     * a new child to postEwbBatchHint, and 1 uploads a new child directly; repeats under 0 and 1
     * get the same handling as in disposeBillNum, and any other value does nothing.
     */
    private void scanByBatchAllScan(String etString, boolean isVerify) {
        String hewNO = etString;
        int isEwbBatchAllScan = CarOperationDB.selectBatchAllScanByHewNO(ewbsList, hewNO, 0);
        switch (isEwbBatchAllScan) {
            case -1://无效 未进行分批全扫
                scanByUploadStatus(etString, isVerify);
                break;
            case 0://否
                int uploadStatus = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
                if (uploadStatus == 1) {
                    // Same repeat handling: the waybill's row moves to the end of mList.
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
                    uploadLoadingData(etString, "", isVerify);
                }
                break;
        }
    }

    /**
     * 按子单上传状态处理扫描的单号
     */
    private void scanByUploadStatus(String etString, boolean isVerify) {
        //判断是重复扫描还是自由单
        String hewNO = etString;
        // Status 0 means the child is listed but not yet scanned, 1 means it was uploaded already,
        // and any other value falls to the lookup branch at the end.
        int uploadStatus = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);//判断单号是否重复
        if (uploadStatus == 0) {//未扫描
            // While a cage is open, the first child pins cageSiteCode and every later child must
            // match it: once "A1" is pinned, a child with "B2" is refused, and a child with an
            // empty code is refused outright.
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
            // For next sites whose type id is one of those listed in isContre, a child already
            // uploaded in any list counts as a repeat.
            boolean contre = isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)));
            if (!contre && CarOperationDB.selectUploadStatusByHewNOHostData(etString, 0) == 1) {//判断单号是否重复
                postHelpWork(etString);
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(this, "子单重复扫描");
                return;
            }
            // Receipt mode always asks the server at this point, even when the waybill is already
            // listed.
            if (isReceipt) {
                queryBillInfoBySonNum(etString, isVerify);
                return;
            }
            hewNO = etString.substring(0, etString.length() - 8);
            // If another child of the same waybill is already listed, its local data is reused and
            // this child is uploaded without a server lookup; otherwise queryBillInfoBySonNum
            // builds the rows from the server.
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
        // With the pda_is_batch_all_scan setting on, the waybill is marked 1 locally and the child
        // uploaded without asking. Otherwise the server decides: status true marks and uploads,
        // and status false shows its message in a type 9 dialog.
        String isBatchAllScanString = PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_batch_all_scan", "0");//是否开启分批全扫功能
        if (isBatchAllScanString.equals("1")) {
            CarOperationDB.updateEwbNoBatchAllScan(1, 0, etString.substring(0, etString.length() - 8), ewbsList);
            uploadLoadingData(etString, "", isVerify);
        } else {
            Map<String, String> param = new HashMap<>();
            try {
                JSONObject data = new JSONObject();
                data.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
                data.put("hewbNo", etString);
                data.put("ewbNo", etString.substring(0, etString.length() - 8));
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
                        if (status) {
                            // Marking the waybill 1 makes scanByBatchAllScan upload its later
                            // children directly.
                            CarOperationDB.updateEwbNoBatchAllScan(1, 0, finalEtString.substring(0, finalEtString.length() - 8), ewbsList);
                            uploadLoadingData(finalEtString, "", isVerify);
                        } else {
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(5);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            // Confirming the type 9 dialog uploads this child through
                            // cageNumUploadTwo without marking the waybill, so the next child of
                            // the same waybill asks again.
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
        // Each comparison unboxes the Long, so a null argument throws.
        return siteType_id != 139 && siteType_id != 140 && siteType_id != 146;
    }

    /**
     * Dispatches the confirm button of the MyDialog dialogs, keyed by the type passed when each
     * was shown: 1 is a wrong destination or area mismatch, 3 and 8 save and leave, 4 is the
     * full-load notice leading to departure, 5 a wrong-destination cage, 7 closes after a refused
     * list, 9 the batch hint and 11 a site-area mismatch.
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                cageNumUpload(false);
                break;
            case 2:
                uploadCageData();
                break;
            case 3:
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
                // Each child of the cage is loaded with isVerify true, which skips the prompts
                // that depend on that flag.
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
                // The field is cleared after use so a later confirm cannot resubmit the same
                // child.
                scanByBatchAllScan(isNextOperateSiteNumberBillNum, false);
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
        // A record is written only if none exists for this list yet, so an existing saved session
        // is kept as it was; the screen closes whether or not a record was written.
        String isData = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsList, 0);
        if (isData == null) {
            CarOperationModel carOperationModel = new CarOperationModel();
            carOperationModel.setEwbsListNo(ewbsList);
            carOperationModel.setSiteName(nextSiteName);
            carOperationModel.setCarNo(carNum);
            carOperationModel.setSiteCode(nextSiteCode);
            carOperationModel.setStorehouseAreaName(storehouseAreaName);
            carOperationModel.setSameEwbListSite(sameEwbListSite);
            carOperationModel.setRatedWeight(ratedWeight + "");
            carOperationModel.setStoppingWeight(stoppingWeight + "");
            carOperationModel.setRatedVol(ratedVol + "");

            if (isReceipt) {
                carOperationModel.setCustomerVipFlag(1);
            } else {
                carOperationModel.setCustomerVipFlag(0);
            }
            // Empty strings stand for no cage; onCreate reads an empty InConfirmTime back as
            // cageNum null.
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
        // Drops any pending children and uploads only the child held in operationBillNum.
        if (null != transitionList && transitionList.size() > 0) {
            transitionList.clear();
        }
        uploadLoadingData(operationBillNum, "", isStayLog);
    }

    /**
     * Confirm path for a held waybill: applies the cage rule, inserts every child in
     * transitionList using newModel's data, then either asks the batch hint (batch value 0 and not
     * a verify run) or uploads operationBillNum.
     */
    private void cageNumUpload(boolean isStayLog) {
        if (cageNum != null) {
            // Same cage destination rule as in scanByUploadStatus, but the code comes from newModel instead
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
        // All rows go in one transaction, so the children of the waybill are committed together.
        PDAApplication.database.beginTransaction();
        for (String hewNo : transitionList) {
            // The same model object is reused; only its child number changes before each insert.
            newModel.setHewbNo(hewNo);
            CarOperationDB.insertData(newModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        int isEwbBatchAllScan = newModel.getBatchAllScan();
        if (isEwbBatchAllScan == 0 && !isStayLog) {
            postEwbBatchHint(operationBillNum, isStayLog); // 提示是否分批全扫的对话框
        } else {
            if (null != transitionList && transitionList.size() > 0) {
                transitionList.clear();
            }
            uploadLoadingData(operationBillNum, "", isStayLog);
        }
    }

    /**
     * Cancel side of the same dialog types.
     */
    @Override
    public void dialogCancel(int type) {
        switch (type) {
            case 1:
                // Cancelling the wrong-destination dialog marks the move-error record with status
                // 1, which scanDataUpload selects and sends.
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

    /**
     * Looks up a child's waybill on the server, using a customer-specific service in project mode,
     * and decides whether the child may be loaded. It records interceptions and checks the
     * dispatch site, return flag, route, cage, storehouse area and site-area number. It then
     * inserts the waybill's children and uploads, or holds them behind a confirm dialog.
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
                        if (jsonObject.optJSONArray("date").length() == 0) {
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "查询子单失败请联系管理员！");
                            return;
                        }

                        boolean errorWayBill = false;
                        // If the waybill already has rows in this list, the child is uploaded at
                        // once with isVerify true and the reply's details are not used.
                        if (CarOperationDB.selectIsHave(orderNumber, 0, ewbsList)) {
                            //父单是否扫描过,如果扫描过就进行子单扫描逻辑
                            uploadLoadingData(orderNumber, "", true);
                        } else {
                            JSONObject obj = jsonObject.optJSONArray("date").optJSONObject(0);
                            // A non-empty message in the first record means the waybill was not
                            // entered; nothing is stored.
                            if (!obj.optString("message").equals("")) {
                                MyDialog.showDialogDiyMessage("未录单\n请放置异常货区", "确定", RealTimeLoadingActivity.this, 0);
                            } else {
                                CarOperationModel carOperationModel = new CarOperationModel();

                                carOperationModel.setDisCenterSiteCode(obj.optString("disCenterSiteCode"));
                                // An intercepted parcel is queued as a change-status record for
                                // the timer upload and is not loaded.
                                if (obj.optString("interceptEwbNo", "0").equals("1")) {
                                    creationDialogChangeModel(orderNumber, "2");
                                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessageChangeColor(0, "此货物为拦截件\n请放置改单货区", "确定", RealTimeLoadingActivity.this, 0);
                                    return;
                                }
                                // For a next site whose name contains this text, the waybill's
                                // dispatchSiteId must equal that site's id.
                                if (nextSiteName.contains("派送部")) {
                                    //目的派送部须与该单派送网点一致
                                    if (!(Long.parseLong(PdaSiteDB.selectSiteIDBySiteName(nextSiteName)) == obj.optLong("dispatchSiteId"))) {
                                        MyDialog.showDialogDiyMessage("扫描子单的目的网点非下属派送部", "确定", RealTimeLoadingActivity.this, 0);
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        return;
                                    }
                                }

                                boolean goodsIsReceipt = isReceipt;
                                // Receipt sessions take only children with a non-zero returnFlag;
                                // other sessions going to a centre, where neither the next site
                                // nor this site has the marked name, refuse returnFlag 1.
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
                                boolean isBatchAllCenter = RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)));
                                // Batch-all-scan value: 1 for a centre next site without the
                                // marker in its name; otherwise 1 when piece is above 5 or below
                                // 2, and the server's value for 2 to 5 pieces. So 1 piece gives 1,
                                // 3 pieces the server value, and 6 pieces 1.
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


                                // Held in newModel so a later confirm, or uploadLoadingData for a
                                // waybill not yet in mList, can use it.
                                newModel = carOperationModel;
                                JSONArray objRes = obj.optJSONArray("hewbList");
                                // For centre next sites, a non-empty routeSiteId whose site code
                                // differs from nextSiteCode marks the waybill wrong. When the via
                                // list is non-empty and does not mention nextSiteName, it is also
                                // wrong whenever the next site's province id is missing from
                                // channerProvinceAreaList.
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
                                    // Other next sites compare the waybill's dispatch site code
                                    // with nextSiteCode, or with the sameEwbListSite text when
                                    // that is set.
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
                                if (errorWayBill) {
                                    addDialogData(carOperationModel, objRes, orderNumberCode);
                                    // A verify run loads a wrong-route waybill without asking.
                                    if (isVerify) {
                                        cageNumUpload(isVerify);
                                    } else {
                                        String channerProvinceAreaList = obj.optString("channerProvinceAreaList", "");
                                        String selectProvinceIdByCode = PdaSiteDB.selectSiteProvinceIdBySiteCode(nextSiteCode);
                                        // The move-error record is written before the dialog, once
                                        // per child number and updated on a later scan; its last
                                        // constructor argument is "1" for a centre next site whose
                                        // province id is not in the waybill's list and "0"
                                        // otherwise, and the two cases show different dialogs.
                                        if (!channerProvinceAreaList.contains(selectProvinceIdByCode) && RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
                                            PdaMoveErrorData pdaMoveErrorData = new PdaMoveErrorData(PrefTool.getString(RealTimeLoadingActivity.this, "siteId", ""), carOperationModel.getEwbNo(), orderNumberCode, carOperationModel.getEwbsListNo(),
                                                    PrefTool.getString(RealTimeLoadingActivity.this, "user_id", ""), PdaSiteDB.selectSiteIDBySiteCode(nextSiteCode), PrefTool.getString(RealTimeLoadingActivity.this, "employee_code", "")
                                                    , DateUtil.getDateTime(new Date()), "0", "1");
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
                                    // Same cage rule as in scanByUploadStatus, here using the
                                    // reply's disCenterSiteCode.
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
                                    // When the session has a storehouse area, a matching area
                                    // loads at once and a different one asks first, except on
                                    // verify runs; without one, the pda_is_equal site-area rule
                                    // applies instead.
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
                                        if ("1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_equal", "0"))) {
                                            if (!obj.optString("nextOperateSiteNumber", "").equals("")) {
                                                // The first non-empty number pins
                                                // nextOperateSiteNumber for the session; later ones
                                                // must equal it or a type 1 dialog asks first.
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
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        if (!isProject) {
                            // Non-project errors whose message contains this text are shown as
                            // they are; other errors get a prefix.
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

    /**
     * 更改状态的单号入库
     * @param hewbNo 运单号
     * @param changeStatus 更改的状态
     */
    private void creationDialogChangeModel(String hewbNo, String changeStatus){
        // Writes or refreshes the change-status record for a child, which scanDataUpload later
        // sends.
        DialogChangeStatusModel dialogChangeStatusModel=new DialogChangeStatusModel();
        dialogChangeStatusModel.setHewbNo(hewbNo);
        dialogChangeStatusModel.setSiteId(PrefTool.getString(this, "siteId",""));
        dialogChangeStatusModel.setUnloadBy(PrefTool.getString(this, "user_id",""));
        dialogChangeStatusModel.setPdaSn(PrefTool.getString(this, "manufacturer",""));
        dialogChangeStatusModel.setCreatedTime(DateUtil.getDateTime(new Date()));
        dialogChangeStatusModel.setChangeStatus(changeStatus);
        dialogChangeStatusModel.setSucUpload("1");
        dialogChangeStatusModel.setOperationStatus("2");
        dialogChangeStatusModel.setUploadStatus("0");
        // selectHewbNo returns empty when no record exists; otherwise its value is compared as a
        // time with the new createdTime, so a record stored 7 s earlier is kept and one stored 12
        // s earlier is overwritten.
        if ("".equals(PdaChangeStatusDataDB.selectHewbNo(hewbNo))){
            PdaChangeStatusDataDB.insertData(dialogChangeStatusModel);
        }else{
            //10秒内重复的记录不再更新
            if (DateUtil.getTimeDifferenceMillis(PdaChangeStatusDataDB.selectHewbNo(hewbNo),dialogChangeStatusModel.getCreatedTime())<10000){
                return;
            }else{
                PdaChangeStatusDataDB.updateDataAll(dialogChangeStatusModel);
            }
        }
    }

    /**
     * 弹窗中数据填充
     * @param carOperationModel 运单装车模型数据
     * @param jsonArray 运单号数据
     * @param billNem 单号
     * @throws JSONException 解析运单号数据失败
     */
    private void addDialogData(CarOperationModel carOperationModel,JSONArray jsonArray,String billNem)throws JSONException{
        // Holds a waybill for a pending dialog: transitionList gets every child number from
        // hewbList, operationBillNum gets the scanned child and newModel the model. The loop also
        // leaves the model's hewbNo set to the last child listed.
        transitionList =new ArrayList<>();
        for (int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            carOperationModel.setHewbNo(jsonObject.optString("hewbNo"));
            transitionList.add(jsonObject.optString("hewbNo"));
        }
        this.operationBillNum =billNem;
        this.newModel = carOperationModel;
    }

    /**
     * 装车加入数据库
     * @param carOperationModel 运单装车模型数据
     * @param jsonArray 运单号数据
     * @param billNem 单号
     */
    private void insertDataAndUploadBillNem(CarOperationModel carOperationModel, JSONArray jsonArray, String billNem, boolean isWayExpress)throws JSONException{
        // Inserts one row per child of the waybill in a single transaction, reusing the same model
        // object.
        PDAApplication.database.beginTransaction();
        for (int i = 0; i<jsonArray.length(); i++){
            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            carOperationModel.setHewbNo(jsonObject.optString("hewbNo"));
            CarOperationDB.insertData(carOperationModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();

        // A waybill whose batch value is 0 is held and sent to postEwbBatchHint unless this is a
        // verify run; otherwise the scanned child is uploaded now.
        if ((carOperationModel.getBatchAllScan().intValue()==0) && !isWayExpress) {
            addDialogData(carOperationModel, jsonArray, billNem);
            postEwbBatchHint(billNem, isWayExpress);
        }else {
            uploadLoadingData(billNem, "", isWayExpress);
        }
    }

    /**
     * 查询笼号
     *
     * @param cageNum 笼号
     */
    private void queryCage(final String cageNum) {
        // Looks up a scanned cage on the server and then opens it, refuses it or loads its
        // children.
        Map<String, String> params = new HashMap<>();
        try {
            //原始报文参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gathertype", 1);
            jsonObject.put("gatherno", cageNum);

            String temp = jsonObject.toString() + Common.ztoKey;

            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(temp.getBytes())).trim());
            params.put("service_code", "QUERY_CAGE");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.queryCage" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_CAGE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status false reply with this exact message is treated like a true reply.
                    if (jsonObject.optBoolean("status") || ("该笼号没有数据".equals(jsonObject.optString("errMessage")))) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        // No rows means the cage is free: it becomes the open cage and later
                        // accepted children are collected into it.
                        if (jsonArray == null) {
                            RealTimeLoadingActivity.this.cageNum = cageNum;
                            cageScanTime = DateUtil.getDateTime(new Date());
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "笼号扫描完成，请开始扫描子单进行集笼操作！");
                        }else {
                            //已经查询到数据
                            JSONObject jsonObject1=jsonArray.getJSONObject(0);
                            // If this site is already the cage's dispatch or sending centre, the
                            // cage counts as taken.
                            if (PrefTool.getString(RealTimeLoadingActivity.this,"siteId", "").equals(jsonObject1.opt("dispcentersiteid"))
                                    || (PrefTool.getString(RealTimeLoadingActivity.this,"siteId", "").equals(jsonObject1.optString("sendcentersiteid")))){
                                //表示此笼号已经被使用
                                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage("该笼号已经被使用", "我知道了", RealTimeLoadingActivity.this, 0);
                            } else {
                                // Otherwise the cage's dispatch centre is checked against
                                // nextSiteCode, or against sameEwbListSite when set; a mismatch
                                // holds the rows for a type 5 dialog, and a match loads each child
                                // as a normal scan without opening the cage.
                                if ("".equals(sameEwbListSite)){
                                    if ((!"".equals(jsonObject1.optString("dispcentersiteid")))&&
                                            (!nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(jsonObject1.optString("dispcentersiteid"))))){
                                        routeSiteId=jsonObject1.optString("dispcentersiteid");
                                        transitCageBillNum=jsonArray;
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车","确定","取消",RealTimeLoadingActivity.this,5);
                                    }else {
                                        for (int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                            disposeBillNum(jsonObject2.optString("hewbno"),false);
                                        }
                                    }
                                }else {
                                    if ((!"".equals(jsonObject1.optString("dispcentersiteid")))&&
                                            (!sameEwbListSite.contains(PdaSiteDB.selectSiteCodeBySiteID(jsonObject1.optString("dispcentersiteid"))))){
                                        routeSiteId=jsonObject1.optString("dispcentersiteid");
                                        transitCageBillNum=jsonArray;
                                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车","确定","取消",RealTimeLoadingActivity.this,5);
                                    }else {
                                        for (int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                            disposeBillNum(jsonObject2.optString("hewbno"),false);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", RealTimeLoadingActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.queryCage" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "笼号查询解析异常" + e);
                }
            }
        });
    }

    /**
     * 上传装车信息
     **/
    private synchronized void uploadLoadingData(final String billnum, final String uploadData, boolean isShowTolase) {
        // Special loading, on a non-verify call, expands the scan to every child on its tray
        // through postTrayBillList; those children are passed on with isVerify true, which keeps
        // the paths that forward that flag from expanding the tray again.
        if (!isShowTolase && "1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_special", "0"))) {
            postTrayBillList(billnum);
        } else {
            // refreshData may block the scan on load limits; once isToast is set, the check is
            // skipped.
            if (!isToast && !refreshData(billnum)) {
                return;
            }
            final Map<String, String> map = new HashMap<>();
            try {
                // An empty uploadData means a fresh scan: the list is updated at once and the
                // request body is built here. A retry from scanDataUpload passes the saved body
                // instead.
                if ("".equals(uploadData)) {
                    String ewbno = billnum.substring(0, billnum.length() - 8);
                    // Working on a CopyOnWriteArrayList copy allows the matched row to be removed
                    // and re-added inside the for-each loop.
                    final CopyOnWriteArrayList<CarOperationModel> oMList = new CopyOnWriteArrayList<>();
                    oMList.clear();
                    oMList.addAll(mList);
                    boolean color = false;
                    for (CarOperationModel model1 : oMList) {
                        if (model1.getEwbNo().equals(ewbno)) {
                            color = true;
                            //将匹配项移到列表末尾
                            oMList.remove(model1);
                            oMList.add(model1);
                            break;
                        }
                    }
                    if (!color) {
                        // If the waybill is not listed and no looked-up model is held, the scan
                        // stops here.
                        if (newModel == null) {
                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, "扫描单号无法添加主单，请检查扫描单号类型");
                            return;
                        }
                        oMList.add(newModel);
                    }
                    mList.clear();
                    mList.addAll(oMList);
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(0);
                    CarOperationDB.updateScanTime(0, billnum, PrefTool.getString(this, "employee_name", ""));
                    adapter.setmList(mList);
                    // Service type ids 1467 and 1508 each show their own notice dialog.
                    if (CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1467")) {
                        MyDialog.showDialogDiyMessageByServiceType("放心寄", "确定", RealTimeLoadingActivity.this, 0);
                    }
                    if (CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1508")) {
                        MyDialog.showDialogDiyMessageByServiceType("航空件", "确定", RealTimeLoadingActivity.this, 0);
                    }
                    // High-value parcels get a notice only when the batch value is not 0; the
                    // toast style depends on whether the service type is one of the two above.
                    if (CarOperationDB.selectHighValueByHewNO(ewbsList, billnum, 0) == 1) {
                        if (CarOperationDB.selectBatchAllScanByHewNO(ewbsList, billnum, 0) != 0) {
                            if (!CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1508") && !CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1467")) {
                                ToastUtil.showHighValue(RealTimeLoadingActivity.this);
                            } else {
                                ToastUtil.showHighValueBottom(RealTimeLoadingActivity.this);
                            }
                        }
                    }

                    postHelpWork(billnum);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ewbsListNo", ewbsList);
                    jsonObject.put("hewbNo", billnum);
                    jsonObject.put("operationBy", PrefTool.getString(this, "employee_code", ""));//员工工号
                    jsonObject.put("loadingType", 0);//装车类型
                    jsonObject.put("siteId", PrefTool.getString(this, "siteCode", ""));//装车站点
                    jsonObject.put("priorSiteId", PrefTool.getString(this, "siteCode", ""));//前一站点
                    jsonObject.put("nextSiteId", nextSiteCode);//下一站点
                    jsonObject.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));
                    jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                    jsonObject.put("belongTeam", PrefTool.getString(this, "employee_team_num", ""));
                    jsonObject.put("belongGroup", PrefTool.getString(this, "employee_group", ""));
                    jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));
                    jsonObject.put("goodsTypeId", 85);//主单固定参数
                    jsonObject.put("classId", 37);//主单固定参数
                    // The saved team list is merged into the shared list and duplicates removed;
                    // chosen employees are joined with '|', so 1001 and 1002 give "|1001|1002",
                    // sent as "1001|1002". With nobody chosen, substring(1) throws and the scan
                    // ends in the parameter-error toast.
                    String employeeNotwo = PrefTool.getString(RealTimeLoadingActivity.this, "employee_zx_team_list", "");
                    BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employeeNotwo, new TypeToken<List<PdaEmployee>>() {
                    }.getType()));
                    StringBuffer chosenEmployeeNos = new StringBuffer();
                    BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                    for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                        if (employee.getChoose()) {
                            chosenEmployeeNos.append("|" + employee.getEmployeeNo());
                        }
                    }
                    jsonObject.put("employeeNo", chosenEmployeeNos.substring(1));
                    jsonObject.put("uploadType", 1);//实时上传
                    jsonObject.put("handFlag", 0);
                    jsonObject.put("carportNo", stallNo);
                    if ("1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_special", "0"))) {
                        jsonObject.put("isSpecialGoods", 1);   //是特殊装车
                    }
                    if (cageNum != null) {
                        jsonObject.put("gatherNo", cageNum);
                    }
                    map.put("params", jsonObject.toString());
                } else
                    map.put("params", uploadData);

                map.put("uname", "YOUR_UNAME");
                map.put("upasswd", "YOUR_UPASSWD");
                map.put("serviceCode", "17120701");//装车编码
                // Project mode replaces the service code.
                if (isProject) {
                    map.put("serviceCode", "18110116");//项目编码
                }
            } catch (Exception e) {

                Log.e("RealTimeLoadingActivity.uploadLoadingData" + e.toString());
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "17120701参数异常,请联系管理员");
                return;
            }
            //先执行数据落库，再进行上传数据
            if ("".equals(PdaScanUploadDateDB.selectBillnum(billnum.trim()))) {
                // Upload records: "1" is written here before the request, "5" with the body if the
                // request fails, and "0" once a reply is handled; the last value "11" is the same
                // one scanDataUpload filters on.
                PdaScanUploadDateDB.insert(new PdaScanUploadDateModel(billnum.trim(), "0", "", "", "1", "", ewbsList, "11"));
            } else {
                // A child whose request is still in flight, at status "1", is not sent again; a
                // finished or failed record is reset to "1" and sent.
                if ("1".equals(PdaScanUploadDateDB.selectUploadStatus(billnum.trim()))) {
                    return;
                } else {
                    PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum.trim(), "0", "", "", "1", "", ewbsList, "11"));
                }
            }
            OkhttpUtil.getInstance(true).doPostForFormZto(RealTimeLoadingActivity.this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {
                // A failed request leaves the already-updated list as it is and stores the body
                // with status "5" for scanDataUpload to resend.
                @Override
                public void onFailure(Exception e) {
                    //请求失败
                    PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum, "", "", "", "5", map.get("params"), ewbsList, "11"));
                }

                @Override
                public synchronized void onResponse(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if ("success".equals(jsonObject.getString("state"))) {
                            // While a cage is open, each accepted child joins it both in memory
                            // and in PdaSetCageDB.
                            if (cageNum != null) {
                                cageBillNumList.add(billnum);
                                PdaSetCageDB.insertDate(cageNum, billnum, ewbsList);
                            }
                            boolean color = false;
                            final CopyOnWriteArrayList<CarOperationModel> oMList = new CopyOnWriteArrayList<>();
                            oMList.clear();
                            oMList.addAll(mList);
                            for (CarOperationModel model1 : oMList) {
                                // The reply's totals replace the row's outPiece and
                                // inventoryPiece, and scanAndUpload counts this upload.
                                if (model1.getEwbNo().equals(jsonObject.optString("ewbNo"))) {
                                    color = true;
                                    model1.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                    model1.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                    model1.setScanAndUpload(model1.getScanAndUpload() + 1);
                                    oMList.remove(model1);
                                    oMList.add(model1);
                                    CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                                    break;
                                }
                            }
                            mList.clear();
                            mList.addAll(oMList);
                            if (!color) {
                                Log.d("装车添加主单");
                                // newModel is reused if it holds this waybill. Otherwise it is built
                                // from the scanned number minus its last 8 characters.
                                if (newModel == null || !billnum.substring(0, billnum.length() - 8).equals(newModel.getEwbNo())) {
                                    String ewbno = billnum.substring(0, billnum.length() - 8);
                                    newModel = new CarOperationModel();
                                    newModel.setEwbNo(ewbno);
                                }
                                newModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                newModel.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                newModel.setScanAndUpload(1);
                                mList.add(newModel);
                                CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                            }
                            adapter.setmList(mList);
                            //处理完mList再进行计数
                            refreshEwbCount();
                        } else {
                            // Error 3001 still marks the child uploaded locally if it was not, so
                            // a later scan of it is handled as a repeat.
                            if ("3001".equals(jsonObject.optString("error_code"))) {
                                if (CarOperationDB.selectIsUpload(billnum, 0, ewbsList) == 0) {
                                    CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                                }
                            }
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(RealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                            // Error 3003 opens a type 7 dialog whose confirm closes the screen.
                            if ("3003".equals(jsonObject.optString("error_code"))) {
                                MyDialog.showDialogDiyMessage("交接单状态不符禁止装车，将为您退出当前界面", "我知道了", RealTimeLoadingActivity.this, 7);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("RealTimeLoadingActivity.uploadLoadingData" + e.toString());
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "装车数据上传解析异常" + json + "异常" + e);
                    } finally {
                        //更新本地上传记录状态
                        PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum, "", "", "", "0", "", ewbsList, "11"));
                    }
                }
            });
        }
    }

    /**
     * 校验协助作业，需要时由用户确认是否协助
     * */

    private void postHelpWork(String billnum) {
        // Asks CheckHelpWorkUtils with mode 0 whether this scan needs a help-work answer, passing
        // the child's stored scan time. If so, a two-button dialog sends the answer as mode 2 from
        // the first listener or mode 1 from the second, and only failures are reported.
        CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 0, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
            @Override
            public void isFlag(boolean flag, String message) {
                if (flag) {
                    MyDialog.showDialogDiyTwoMessageHelpWork(billnum, message, "未协助", "确认", RealTimeLoadingActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 2, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                    @Override
                                    public void isFlag(boolean flag, String message) {
                                        if (!flag) {
                                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 1, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                    @Override
                                    public void isFlag(boolean flag, String message) {
                                        if (!flag) {
                                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //======================= 特殊装车查询合托数据 ===================================
    private void postTrayBillList(final String billnum) {
        // Fetches every child on the same tray as the scanned one and passes each to
        // disposeBillNum with isVerify true, which skips several of the confirm prompts.
        Map<String, String> mapTraybillNum = new HashMap<>();
        try {
            JSONObject jsonObjectTraybillNum = new JSONObject();
            jsonObjectTraybillNum.put("siteId", Long.valueOf(PrefTool.getString(RealTimeLoadingActivity.this, "siteId", "0")));
            jsonObjectTraybillNum.put("hewbNo", billnum);
            String dataTrayBillNum = jsonObjectTraybillNum.toString() + Common.ztoKey;
            mapTraybillNum.put("param", jsonObjectTraybillNum.toString());
            mapTraybillNum.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataTrayBillNum.getBytes())).trim());
            mapTraybillNum.put("service_code", "QUERY_TRAY_ALL_HEWB");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.postTrayBillList" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_TRAY_ALL_HEWB参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(RealTimeLoadingActivity.this, Common.backgroundAddressUrl, mapTraybillNum, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "特殊装车查询合托失败，请重新扫描");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject responseJson = new JSONObject(json);
                    if (responseJson.optBoolean("status")) {
                        JSONArray jsonArr = responseJson.getJSONArray("date");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            disposeBillNum(jsonArr.getString(i), true);
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(responseJson.optString("errMessage"), "我知道了", RealTimeLoadingActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.QUERY_TRAY_ALL_HEWB" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "特殊装车合托数据查询解析异常" + e);
                }
            }
        });
    }

    /**
     * Decides whether a child may be added given the load so far: false blocks it, and true lets
     * it through, sometimes after a warning. With no load totals from the database it always
     * passes.
     */
    private boolean refreshData(String planOutSite) {
        //获取子单的实际重量体积
        Double[] son = CarOperationDB.selectSonVolAndWeight(planOutSite, 0, ewbsList);
        //获取待装总重量体积
        double[] sumWeightAndVol = CarOperationDB.selectRealityWeightAndVol(ewbsList, 0);
        if (sumWeightAndVol == null) {
            return true;
        }
        // Centre next site, weight only: the limit is ratedWeight minus 10 minus stoppingWeight.
        // With 10000 and 500 the limit is 9490, so 9400 loaded plus a 100 child (9500) is blocked
        // and isToast is set.
        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
            if (son == null) {
                ToastUtil.showToast(this, "\u672a\u67e5\u8be2\u5230\u4e3b\u5355\u4e0b\u7684\u5b50\u5355\u4f53\u79ef\uff0c\u65e0\u6cd5\u6821\u9a8c\u989d\u5b9a\u91cd\u91cf\u662f\u5426\u8d85\u8f7d");
                return false;
            } else if ((sumWeightAndVol[0] + son[0]) > ratedWeight - 10 - stoppingWeight) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "\u7ee7\u7eed\u88c5\u8f66\u4f1a\u8d85\u8f7d\uff0c\u662f\u5426\u7ee7\u7eed\u88c5\u8f66\u626b\u63cf\uff1f", "\u786e\u5b9a", this, 0);
                isToast = true;
                return false;
            }

        } else {
            // Non-centre next site: ratedVol 0 skips every check, including the weight checks.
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
                // Above 105%, warnings come in 20% steps: with 10000 rated and 10800 loaded, j =
                // (int)(300 / 2000) + 1 = 1, so the next warning comes when the total passes
                // 12500. The scan is allowed either way.
                if ((sumWeightAndVol[0] + son[0]) > (ratedWeight * (1.05 + 0.2 * j))) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "\u662f\u5426\u7ee7\u7eed\u88c5\u8f66\u626b\u63cf\uff1f", "\u786e\u5b9a", this, 0);
                    return true;
                }
            } else {
                // Below 105%, a warning shows when this child pushes the total past it, for
                // example 10450 plus 100 against a 10500 limit; the scan still proceeds.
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
        // Sends the open cage and its children to SET_CAGE. A network failure or any parsed reply
        // resets all cage fields so a new cage can be started; on success the PdaSetCageDB rows
        // are marked uploaded and the cage counts redrawn. An unreadable reply leaves the cage
        // open.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createTime", cageScanTime);
            jsonObject.put("gatherType", "1");
            jsonObject.put("gatherNo", cageNum);
            // The cage's pinned destination code is turned into a site id for the server.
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
     * Pads to at least four digits without grouping: 7 gives "0007" and 12345 stays "12345".
     */
    public String numberFour(int cageNumCount) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumIntegerDigits(4);
        formatter.setGroupingUsed(false);
        return formatter.format(cageNumCount);
    }

    /**
     * 调用web接口，获取某条任务线上的预配信息
     */
    private synchronized void LoadPresetInfo(final String PrePlan) {
        // Downloads the pre-plan for a list and merges it into mList: listed waybills get the
        // pre-plan flag, list number and stock time, unlisted ones are added with outPiece 0, and
        // dataInfoUpdate then filters and reorders the list.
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

        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                //获取任务单预配信息失败
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "\u670d\u52a1\u5668\u6216\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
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
                        // An empty date array ends here; the finally block still redraws the list.
                        if (date == null || date.length() < 1) {
                            //此时说明任务单异常
                            return;
                        }
                        double sumStockWeight = 0d;
                        double sumStockVol = 0d;
                        int sumEwbCount = 0;
                        int sumPiece = 0;
                        double planWeight = 0d;
                        // Entries are read from last to first, and a stock summary is added to the
                        // totals when present.
                        for (int i = date.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject1 = (JSONObject) date.get(i);
                            JSONObject siteStoreStat = jsonObject1.optJSONObject("siteStoreStat");
                            if (siteStoreStat != null) {
                                sumEwbCount += siteStoreStat.optInt("ewbCount");
                                sumPiece += siteStoreStat.optInt("sumPiece");
                                siteStoreStat.optDouble("sumVol", 0);
                                sumStockWeight += siteStoreStat.optDouble("sumStockWeight", 0);
                                sumStockVol += siteStoreStat.optDouble("sumStockVol", 0);
                            }
                            JSONArray prePlanEwbsListInfoS = jsonObject1.optJSONArray("prePlanEwbsListInfo");
                            if (prePlanEwbsListInfoS == null) {
                                // An entry without a pre-plan array stops the whole merge,
                                // including entries not yet read and dataInfoUpdate; the finally
                                // block still redraws.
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
                                // A weight that is not a number is logged and left out of
                                // planWeight.
                                try {
                                    planWeight += Double.valueOf(carOperationModel.getMainWeight());
                                    Double.valueOf(carOperationModel.getMainVol());
                                } catch (NumberFormatException e) {
                                    Log.e("RealTimeLoadingActivity.LoadPresetInfo" + e.toString());
                                }
                                boolean isExist = false;
                                // Every listed row with the same waybill number is updated, not
                                // only the first.
                                for (CarOperationModel wcm : mList) {
                                    if (wcm.getEwbNo().equals(carOperationModel.getEwbNo())) {
                                        wcm.setWillCargo(carOperationModel.getWillCargo());
                                        wcm.setEwbsListNo(carOperationModel.getEwbsListNo());
                                        wcm.setEwbDate(carOperationModel.getEwbDate());//取获取预配库存信息返回的时间
                                        isExist = true;
                                    }
                                }
                                if (!isExist) {
                                    carOperationModel.setOutPiece(0);
                                    // New rows with willCargo 0 are added to mList before those
                                    // with any other value.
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
        // Filters mList by return flag, refreshes upload counts from the database and regroups the
        // rows; the CopyOnWriteArrayList copy lets rows be removed while it is being iterated.
        CopyOnWriteArrayList<CarOperationModel> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        copyOnWriteArrayList.clear();

        copyOnWriteArrayList.addAll(mList);
        //当为返单的时候，只显示退货的内容
        if (isReceipt) {
            for (CarOperationModel carOperationModel : copyOnWriteArrayList) {
                // Receipt sessions keep only return rows, reading a missing flag as 1.
                if (carOperationModel.getReturnFlag() == null) {
                    carOperationModel.setReturnFlag(1);
                }
                if (carOperationModel.getReturnFlag() == 0) {
                    copyOnWriteArrayList.remove(carOperationModel);
                }
            }
            //当下一站为中心且下一站和本站名称都不含集配站时，删除退货件的条目
        } else if (RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName))) && !nextSiteName.contains("\u96c6\u914d\u7ad9") && !PrefTool.getString(this, "siteName", "").contains("\u96c6\u914d\u7ad9")) {
            for (CarOperationModel carOperationModel : copyOnWriteArrayList) {
                // Centre next sites drop return rows, reading a missing flag as 0.
                if (carOperationModel.getReturnFlag() == null) {
                    carOperationModel.setReturnFlag(0);
                }
                if (carOperationModel.getReturnFlag() == 1) {
                    copyOnWriteArrayList.remove(carOperationModel);
                }
            }
        }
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

        // Each row is grouped by willCargo (1, 0 or other), outPiece (0 or above) and
        // inventoryPiece (above 0 or 0); willCargo 1 rows with outPiece 0 go to yesList2 whatever
        // their stock. A row matching none of the conditions, such as outPiece above 0 with a
        // negative inventoryPiece, is not put back into mList.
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
            if (carOperationModel.getWillCargo() == 0 && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() == 0) {
                noList1.add(carOperationModel);
            }
            if (!(carOperationModel.getWillCargo() == 0 || carOperationModel.getWillCargo() == 1) && carOperationModel.getOutPiece() > 0 && carOperationModel.getInventoryPiece() == 0) {
                noList6.add(carOperationModel);
            }
        }
        // Six groups are sorted by date; yesList4, noList4 and noList6 keep their previous order.
        listSort(yesList1);
        listSort(yesList2);
        listSort(yesList3);
        listSort(noList3);
        listSort(noList5);
        listSort(noList1);
        mList.clear();

        // Groups are appended in this order, so yesList1 ends up last in mList and therefore first
        // on screen.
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
            // Rows with outPiece above 0 are split by inventoryPiece: 0 is split again by retained
            // goods, and above 0 and below 0 each get a group; rows with outPiece 0 form their own
            // group.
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
        // Only the outPiece 0 group is sorted by date; the list is refilled in place and also
        // returned.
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
            // willCargo 1, 0 and any other value each get a group; each group is ordered in place
            // by listToColour, and they are joined in the order other, 0, 1.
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
        // Newest first by ewbDate compared as text, which follows time order only when every value
        // has the same fixed layout.
        Collections.sort(mList2, new Comparator<CarOperationModel>() {
            @Override
            public int compare(CarOperationModel model1, CarOperationModel model2) {
                return model2.getEwbDate().compareTo(model1.getEwbDate());
            }
        });
    }

    /**
     * Fetches the server's shipped and stock counts for the list (service 17120702) and reconciles
     * mList: listed waybills get new counts or are removed when nothing was shipped, unlisted ones
     * are created with one local row per piece, and the weight and volume totals are redrawn.
     * Outside receipt mode it then calls makingPreEwbsListNo, which leads on to LoadPresetInfo.
     */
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
                    // With no data, receipt sessions stop here and others still build the pre-plan
                    // list.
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
                                    // getDouble throws when totalScanVol is missing, which aborts
                                    // the whole check through the outer catch.
                                    sum_vol_weight = sum_vol_weight + objectInfo.getDouble("totalScanVol");
                                    infoJson.remove(d);
                                }
                                break;
                            }

                        }
                    }


                    // The transaction is always ended in finally, and is committed only if every
                    // insert ran.
                    PDAApplication.database.beginTransaction();
                    try {
                    for (int i = 0; i < infoJson.length(); i++) {
                        JSONObject infoObject = infoJson.getJSONObject(i);
                        if (infoObject.optLong("totalScanPiece") != 0) {
                            CarOperationModel model = new CarOperationModel();
                            model.setEwbNo(infoObject.getString("ewbNo"));


                            // Known service type codes become names; any other code is stored as
                            // its number.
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
                            // Per-piece values come from the scanned totals: 30 over 3 scanned
                            // pieces gives 10 per piece and, for a 5-piece waybill, 50 for the
                            // whole waybill. The divisor is not 0 here, because rows with
                            // totalScanPiece 0 are skipped.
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
                            // Child numbers are the waybill number, the four-digit piece count and
                            // a four-digit index: waybill E1 with 3 pieces gets E100030001 to
                            // E100030003, one local row per piece however many were scanned.
                            String ewbNo = model.getEwbNo() + numberFour(model.getPiece());
                            for (int j = 0; j < model.getPiece(); j++) {
                                model.setHewbNo(ewbNo + numberFour(j + 1));
                                CarOperationDB.insertSmallData(model);
                            }
                            mList.add(model);

                        }
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    } finally {
                    PDAApplication.database.endTransaction();
                    }
                    // Receipt sessions filter and reorder here, because they do not reach
                    // LoadPresetInfo.
                    if (isReceipt) {
                        dataInfoUpdate(ewbsList);//回执表更新
                    }
                    refreshEwbCount();
                    tvCageCount.setText("集笼/件:" + PdaSetCageDB.selectCageCount(ewbsList) + "/" + PdaSetCageDB.selectCageBillCount(ewbsList));
                    // The operation figure uses totalScanWeight and the real figure uses
                    // totalScanActWeight; both show the same volume.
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


    /**
     * Asks whether a waybill has already departed, after a double tap on its row, and shows the
     * answer; it changes no state.
     */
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

    /**
     * Asks the server to build the pre-plan list through an OkhttpUtil instance built with 60000
     * for each timeout; on success it shows the returned text and loads the pre-plan for ewbsList
     * into mList through LoadPresetInfo.
     */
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
