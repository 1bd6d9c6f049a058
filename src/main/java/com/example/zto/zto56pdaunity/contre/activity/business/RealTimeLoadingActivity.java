package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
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
import com.example.zto.zto56pdaunity.db.dbmodel.PdaMoveErrorData;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时装车主界面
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

    private BottomDialog cargoTimeDialog;
    private CargoTimeDialog deleteCargoTimeDialog;
    private CargoTimeDialog fileUploadDialog;
    private BottomDialog bottomDialog;
    private ProblemRecyclerGridViewAdapter problemAdapter;

    private final static int QUIT_INTERVAL = 2000; // 两次点击时间差
    boolean mFlag = false; // 双击标志

    private String ewbsList;
    private String nextSiteCode;//下一站编号
    private String nextSiteName;//下一站name
    private String storehouseAreaName;//库区名称
    private String sameEwbListSite;//下一站点编号List
    private String carNum;//车牌号
    private double ratedWeight;//额定重量
    private double stoppingWeight;//额定装载重量
    private double ratedVol;//额定体积
    private String stallNo; // 月台柜号
    private String truckLine;// 车线号编号
    private Boolean isToast = false;
    List<String> transitionList;
    private List<String> cageBillNumList = new ArrayList<>();
    private String cageSiteCode;// 封柜站点编号
    private String cageNum; // 封柜编号
    private String cageSelectNum; // 可封柜弹窗选择的封柜编号
    private String cageScanTime;// 封柜扫描时间
    private PdaEmployee pdaEmployee; // 勾选的员工信息
    List<CarOperationModel> mList;
    private Timer timer;
    private TimerTask task;
    private ProvisionLoadingAdapter adapter;
    private CarOperationModel newModel; // 按运单号查询询问弹框数据
    private boolean isProject = false; // 是否为项目单
    private long checkTime = 0;// 最后一次盘点时间
    private String routeSiteId; // 线路上滑站点
    private boolean isReceipt; // 是否为回单模式
    private JSONArray transitCageBillNum; // 中转柜运单号
    private boolean isPrePlanInfo = false; // 是否获取过预配标签信息
    private String isNextOperateSiteNumberBillNum; // 封柜后是否可称重运单号
    private boolean isReceiptFileIsUpload; // 是否为回单扫描模式  true为回单扫描上传影像，false为电子亮单
    private String operationBillNum;
    /*** 回单模式拍照保存路径**/
    private List<String> filePathLsit = new ArrayList<>();
    private IntentIntegrator intentIntegrator;
    private String imageFilePath = ""; // 图片存储id，用于name,以及压缩存储路径
    private File file;
    private RecyclerView imageRecycler; // 扫描图片
    private LinearLayoutManager linearLayoutManager; // 扫描图片
    private EwbsORSealCheckAdapter sealAdapter; // 封签Adapter
    private EditText etSealScan; // 封签扫描框
    private CheckBox cb_team_employee_is_ok;
    private ArrayList<String> sealInfoList = new ArrayList<>(); // 封签
    private boolean isInventoryCheck = false; // 标记是否从盘点防止重复查询

    private String agingCarLine = "0";//是否为卡班时效
    private String nextOperateSiteNumber = "";

    // 定时任务消息触发待传数据上传
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            scanDataUpload();
            // Returning false also lets Handler.handleMessage run. That method is not overridden
            // here, so the callback is the only handler.
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for the whole loading session, so scanning is never interrupted by
        // sleep.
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
                finish();
            } else {
                ewbsList = model.getEwbsListNo();
                nextSiteCode = model.getSiteCode();
                nextSiteName = model.getSiteName();
                storehouseAreaName = model.getStorehouseAreaName();
                sameEwbListSite = model.getSameEwbListSite();
                carNum = model.getCarNo();
                // Double.valueOf throws on a non-numeric stored value, so these strings must hold
                // plain numbers.
                ratedWeight = Double.valueOf(model.getRatedWeight());
                stoppingWeight = Double.valueOf(model.getStoppingWeight());
                ratedVol = Double.valueOf(model.getRatedVol());
                // In the stored row, inConfirmTime carries the cage number and ewbDate carries the
                // cage scan time. An empty value means no cage was set.
                if ("".equals(model.getInConfirmTime())) {
                    cageNum = null;
                } else {
                    cageNum = model.getInConfirmTime();
                    cageScanTime = model.getEwbDate();
                    cageBillNumList = PdaSetCageDB.selectBillByCage(ewbsList, cageNum);
                    // The cage site code is kept only if the cage still has bills. An empty cage
                    // leaves cageSiteCode null.
                    if (cageBillNumList.size() > 0) {
                        cageSiteCode = model.getNextSiteCode();// 封柜站点编号
                    } else {
                        cageSiteCode = null;
                    }
                }
                // The stall number is restored from the row's hewbNo field.
                stallNo = model.getHewbNo();
                truckLine = model.getTruckLine();
                agingCarLine = model.getAgingCarLine();
                nextOperateSiteNumber = model.getNextOperateSiteNumber();
                // The temporary row is deleted once its values are copied, so the same state is
                // restored only once.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsList, 0);
            }
        } else {
            //不是暂存返回
            ewbsList = getIntent().getStringExtra("ewbsList");
            // Appending "" turns a missing extra into the text "null", never a null reference. The
            // same applies to stallNo and truckLine.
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
        // Only the stored value "1" enables receipt mode. The default "0" or any other value
        // leaves it off.
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            // 判斷是否为回单模式
            isReceipt = true;
        }
        // 项目模式隐藏查询未装运单按钮并直接盘点
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            queryMissEwbNoBtn.setVisibility(View.GONE);
            isProject = true;
            // checkTime is stamped before the first check so that it reflects this initial
            // inventory.
            checkTime = DateUtil.getMillis(new Date());
            inventoryCheck(ewbsList);
        }
        initTitle();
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
        for (PdaScanUploadDateModel data : allUploadData) {
            uploadLoadingData(data.getBillNum(), data.getPostData(), true);
        }

        //待上传移动错分数据上传  1为待上传
        List<PdaMoveErrorData> allMoveError = PdaMoveErrorDB.selectAll(1, ewbsList);
        for (PdaMoveErrorData data : allMoveError) {
            uploadMoveError(data);
        }
        // 待上传改单数据上传
        List<DialogChangeStatusModel> allChangeData = PdaChangeStatusDataDB.selectAll(0, "2");
        for (DialogChangeStatusModel data : allChangeData) {
            uploadChangeDate(data);
        }
    }

    /**
     * Reports one pending change row under service NEW_SURE_UNLOAD_INFO.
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
            // Only change status "2" is reported as an intercept return. Every other value sends
            // 0. A null status throws here and falls into the catch, so nothing is posted.
            if (data.getChangeStatus().equals("2")) {
                obj.put("isInterceptReturn", 1);
            } else {
                obj.put("isInterceptReturn", 0);
            }
            obj.put("operationStatus", data.getOperationStatus());
            obj.put("createdTime", data.getCreatedTime());
            // The digest is Base64(MD5(param + Common.ztoKey)). It must be built from exactly the
            // string sent as "param", so any change to obj after this point would break the match.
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
                    // The row is marked uploaded as soon as any response arrives, before parsing.
                    // A status=false reply or an unparsable body is therefore never resent. Only
                    // onFailure leaves the row pending for the next 10 s tick.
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
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // 根据hewbNo更新上传状态
                PdaMoveErrorDB.updateData(pdaMoveErrorData.getHewbNo(), 2);
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean status = obj.optBoolean("status");
                    if (status) {
                        // The server's errMessage is shown on success too. Only a rejection adds
                        // the sound and vibration.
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
        if (isReceipt) {
            title = "回单实时装车";
        } else if (isProject) {
            title = "项目客户装车";
        }
        // A timed truck line, marked "1", gets a title suffix and a red header so it stands out.
        if(agingCarLine.equals("1")){
            title = title + "(卡班时效)";
            headingBack.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.red))));
        }
        titleText.setText(title);

        rightBtn.setVisibility(View.GONE);
        ivScanButton.setVisibility(View.VISIBLE);
        tvNextSiteName.setText(nextSiteName);
        tvEwbRatedWeight.setText("额定重量：" + ratedWeight);
        tvEwbRatedVol.setText("额定体积：" + ratedVol);
    }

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
                    // TimerTask runs on the timer's own thread. The message hands the work to the
                    // handler, whose callback runs on the thread that built this activity, so the
                    // uploads and their toasts happen on the main thread.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        //10秒上传待传数据
        timer.schedule(task, 10 * 1000, 10 * 1000);
        // After a seal exception the screen is reloaded elsewhere, so the cage repeal sync and the
        // inventory check are both skipped.
        if (sealInfoList.size() > 0) {
            // 封签异常重新加载数据界面
            return;
        }
        if (BusinessArrayList.cageRepealBillNumList.size() > 0) {
            // This walks backwards so that removing index i never shifts entries that have not
            // been visited yet. Each repealed bill number removes one matching entry.
            for (int i = cageBillNumList.size() - 1; i >= 0; i--) {
                for (String cageRepealBillNum : BusinessArrayList.cageRepealBillNumList) {
                    if (cageBillNumList.get(i).equals(cageRepealBillNum)) {
                        cageBillNumList.remove(i);
                        // The loop breaks right after removing from the list it is iterating.
                        // Continuing the for-each after the removal would throw
                        // ConcurrentModificationException.
                        BusinessArrayList.cageRepealBillNumList.remove(cageRepealBillNum);
                        break;
                    }
                }
            }
            // Unmatched repealed numbers are dropped as well, so the shared list is empty after
            // every pass.
            BusinessArrayList.cageRepealBillNumList.clear();
        }

        // In project mode, onCreate already ran the inventory check and stamped checkTime, so
        // resume never repeats it.
        if (isProject) {
            return;
        }

        // This flag suppresses exactly one resume check and is then cleared. The next resume
        // checks again.
        if (isInventoryCheck) {
            isInventoryCheck = false;
            return;
        }
        inventoryCheck(ewbsList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice. Both
        // are nulled here so that onResume builds fresh ones; reusing either would throw
        // IllegalStateException.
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
        // Builds the list for this ewbsList, wires double-tap query and long-press delete, then
        // refreshes the counters.
        mList = CarOperationDB.selectEwbnoByewbsListNo(ewbsList);
        adapter = new ProvisionLoadingAdapter(mList, this);
        lvRealTimeLoading.setAdapter(adapter);
        lvRealTimeLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Two taps within 2000 ms run the query. The first tap only sets mFlag, and a
                // delayed post clears it 2 s later. Until that reset, every further tap also runs
                // the query.
                if (mFlag) {
                    // The list shows the newest entry at the top, so the row position is mapped to
                    // the model index in reverse. For example, with 5 entries, tapping row 0 opens
                    // mList.get(4) and tapping row 4 opens mList.get(0). The long-press handler
                    // below uses the same mapping.
                    queryIsSendByEwb(mList.get(mList.size() - position - 1).getEwbNo());
                } else {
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
                // The dialog is kept in a field so that both buttons can dismiss it.
                deleteCargoTimeDialog = new CargoTimeDialog(RealTimeLoadingActivity.this, 0, 0,
                        dialogDelete, R.style.DialogTheme);
                mDialogCancel.setOnClickListener(v -> deleteCargoTimeDialog.dismiss());
                mDialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCargoTimeDialog.dismiss();
                        // The index is recomputed from the captured position when the user
                        // confirms, using the same reverse mapping as the tap handler.
                        deleteProvisiomEwbs(mList.get(mList.size() - position - 1).getYpEwbsListNo(), mList.get(mList.size() - position - 1).getEwbNo(), mList.size() - position - 1);
                    }
                });
                deleteCargoTimeDialog.show();
                return false;
            }
        });

        refreshEwbCount();

        // Receipt mode has no weight or volume limits and no send-car step, so those are hidden
        // and cage setting is offered instead.
        if (isReceipt) {
            tvEwbRatedWeight.setVisibility(View.GONE);
            tvEwbRatedVol.setVisibility(View.GONE);
            btnSendCar.setVisibility(View.GONE);
            btnSetCage.setVisibility(View.VISIBLE);
        }
    }

}
