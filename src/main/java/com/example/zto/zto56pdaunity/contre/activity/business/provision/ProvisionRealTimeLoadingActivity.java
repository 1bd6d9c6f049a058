/*
 * Runs the loading screen for one pre-planned handover list. It loads the list's waybills into
 * mList, uploads each scanned son bill to the PDA service, and keeps CarOperationDB rows, mList
 * and the adapter in step. Scans go through disposeBillNum, which uploads at once, looks the son
 * bill up on the server, or stages it behind a confirmation dialog. The dialog's answer returns
 * through dialogOnclick or dialogCancel, keyed by a numeric type. Each resume runs inventoryCheck,
 * which then calls LoadPresetInfo, and starts a 10-second timer that resends pending uploads;
 * queryCage opens the cage fields, successful uploads grow them and uploadCageData clears them.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealScanActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterStartLoadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.QueryMissEwbNoActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RepealBillNumActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaMoveErrorDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaMoveErrorData;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;
import java.util.ArrayList;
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
 * Extends BaseActivity and overrides its onScan, dialogOnclick and dialogCancel hooks. The type
 * numbers passed to MyDialog here (1 to 5 and 7) are the cases handled in dialogOnclick and
 * dialogCancel below.
 */
public class ProvisionRealTimeLoadingActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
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
    @BindView(R.id.tv_reality_wv)
    TextView tvRealityWv;
    @BindView(R.id.lv_real_time_loading)
    ListView lvRealTimeLoading;
    @BindView(R.id.btn_send_car)
    Button btnSendCar;
    /**
     * Handover list number. It keys most CarOperationDB, PdaSetCageDB and PdaScanUploadDateDB
     * queries here and is sent as ewbsListNo in the uploads.
     */
    private String ewbsList;//交接单号
    private String carNum;//车牌号
    private String nextSiteCode;//下一站点代码
    private String nextSiteName;//下一站点名称
    private String storehouseAreaName;//库区名称
    /**
     * Alternative site codes for the same list. An empty string means only nextSiteCode counts;
     * otherwise a dispatch or cage site passes when this string contains its code (a substring
     * test with contains).
     */
    private String sameEwbListSite;//同单中转站
    private BottomDialog cargoTimeDialog;
    /**
     * ratedVol, ratedWeight and stoppingWeight feed refreshData. The weight limit is ratedWeight -
     * 10 - stoppingWeight and the volume limit is ratedVol, where 0 turns the volume check off.
     */
    private double ratedVol;//额定体积
    private double ratedWeight;//额定重量
    private double stoppingWeight;
    /**
     * Son bills of one waybill, staged by addDialogData while a type-1 confirmation is open.
     * cageNumUpload inserts them on confirm and dialogCancel empties them on cancel.
     */
    List<String> transitionList;//待确认装车的子单号
    private CargoTimeDialog deleteCargoTimeDialog;//删除对话框
    private PdaEmployee pdaEmployee;
    private CheckBox cb_team_employee_is_ok;
    /**
     * Number of the open cage, or null when none is open. While it is set, sending the car and
     * scanning another cage are refused, and each upload carries gatherNo and is recorded for the
     * cage.
     */
    private String cageNum;//笼号
    /**
     * Destination site code shared by every bill in the open cage. The first bill scanned into the
     * cage sets it, and a later bill with a different code is refused.
     */
    private String cageSiteCode;//目的站点
    /**
     * Cage number passed to selectCage when dialog type 6 is confirmed.
     */
    private String cageSelectNum;//笼号
    /**
     * Time the cage was opened. uploadCageData sends it as createTime, and a temporary save keeps
     * it in the EwbDate column.
     */
    private String cageScanTime;//笼号扫描时间
    /**
     * Son bills loaded into the open cage. Each successful upload appends one, and uploadCageData
     * sends them as setcageInfos.
     */
    private List<String> cageBillNumList = new ArrayList<>();
    private TimerTask task;
    private Timer timer;
    /**
     * Set to true once refreshData has shown the overload prompt. From then on uploadLoadingData
     * skips refreshData, and nothing in this class sets it back to false.
     */
    private Boolean isToast = false;
    private ProvisionLoadingAdapter adapter;
    /**
     * Receipt mode hides the send button and sends every new bill to the server lookup. There it
     * requires a non-zero returnFlag and never raises the transfer prompt.
     */
    private boolean isReceipt;//回单,面单
    /**
     * Site recorded when a bill or cage is found to go somewhere other than this list's next site.
     */
    private String routeSiteId;
    /**
     * Cage contents held while dialog type 5 asks whether to load a cage bound elsewhere.
     * Confirming feeds each hewbno to disposeBillNum; cancelling drops the contents.
     */
    private JSONArray transitCageBillNum;
    /**
     * Waybill model built by the last server lookup. cageNumUpload inserts it once per staged son
     * bill, and uploadLoadingData appends it to mList when its waybill is not yet listed.
     */
    private CarOperationModel newModel;
    /**
     * Son bill that triggered the pending type-1 confirmation. cageNumUpload uploads it on
     * confirm; on cancel its PdaMoveErrorDB row is marked.
     */
    private String operationBillNum;
    /**
     * Carport number. It is sent as carportNo with each upload and kept through a temporary save
     * in the HewbNo column.
     */
    private String stallNo;
    /**
     * Waybill rows handed to the adapter. The click handlers treat row position p as index size -
     * p - 1, so with 5 rows a tap on row 0 acts on mList.get(4).
     */
    List<CarOperationModel> mList;
    @BindView(R.id.tv_provision_weight)
    TextView tvProvisionWeight;
    @BindView(R.id.tv_provision_vol)
    TextView tvProvisionVol;
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;

    /**
     * QUIT_INTERVAL and mFlag make a list tap act only when it is the second of two taps within
     * 2000 ms.
     */
    private static final int QUIT_INTERVAL = 2000;
    boolean mFlag = false;

    /**
     * Fills the list fields either from a saved temporary record (isTemporary) or from intent
     * extras, then builds the title and the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the operator is scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_provision_real_time_loading);
        ButterKnife.bind(this);
        // A temporary record is the type-3 row written by dialogOnclick case 3. Its columns are
        // reused: InConfirmTime holds the cage number, EwbDate the cage scan time, NextSiteCode
        // the cage site and HewbNo the carport number.
        if (getIntent().getBooleanExtra("isTemporary", false)) {
            CarOperationModel model = PdaRealTimeCarOperationDB.selectInfoByEwbsListNo(3, getIntent().getStringExtra("ewbsListNo"));
            // No saved record, so the list is handed to CenterStartLoadingActivity. finish() only
            // queues closing, so the rest of onCreate still runs with the list fields unset.
            if (model == null) {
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
                // The saved limits were written as ratedWeight + "" and so on, so Double.valueOf
                // reads them back; for example, "1000.0" becomes 1000.0.
                ratedWeight = Double.valueOf(model.getRatedWeight());
                stoppingWeight = Double.valueOf(model.getStoppingWeight());
                ratedVol = Double.valueOf(model.getRatedVol());
                // An empty cage number means no cage was open at save time.
                if ("".equals(model.getInConfirmTime())) {
                    cageNum = null;
                } else {
                    cageNum = model.getInConfirmTime();
                    cageScanTime = model.getEwbDate();
                    // The cage's bills come back from PdaSetCageDB. The saved cage site is
                    // restored only when some bills exist; otherwise the next bill scanned into
                    // the cage sets it.
                    cageBillNumList = PdaSetCageDB.selectBillByCage(ewbsList, cageNum);
                    if (cageBillNumList.size() > 0) {
                        cageSiteCode = model.getNextSiteCode();
                    } else {
                        cageSiteCode = null;
                    }
                }
                stallNo = model.getHewbNo();
                // The record is deleted once it is read, so each saved session resumes once.
                // Leaving through the title button saves it again.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsList, 3);
            }
        } else {
            // Fresh start: every list field comes from the intent extras.
            ewbsList = getIntent().getStringExtra("ewbsList");
            // Prefixing "" turns a missing extra into the text "null" rather than null, so later
            // equals calls on nextSiteCode and stallNo do not throw.
            nextSiteCode = "" + getIntent().getStringExtra("nextSiteCode");
            nextSiteName = getIntent().getStringExtra("nextSiteName");
            storehouseAreaName = getIntent().getStringExtra("storehouseAreaName");
            sameEwbListSite = getIntent().getStringExtra("sameEwbListSite");
            carNum = getIntent().getStringExtra("carNum");
            // Missing limits default to 0. A ratedVol of 0 disables the volume check in
            // refreshData.
            ratedWeight = getIntent().getDoubleExtra("ratedWeight", 0);
            stoppingWeight = getIntent().getDoubleExtra("stoppingWeight", 0);
            ratedVol = getIntent().getDoubleExtra("ratedVol", 0);
            stallNo = "" + getIntent().getStringExtra("stallNo");
        }
        // Receipt mode comes from the intent in both branches. The customerVipFlag stored with a
        // temporary record is not read back here.
        isReceipt = getIntent().getBooleanExtra("isReceipt", false);
        initTitle();
        initUI();
        CarOperationDB.updateAllScanTime(0, PrefTool.getString(this, "employee_name", ""), ewbsList);
    }

    //处理任务理没有上传的数据
    private void scanDataUpload() {
        // Resends work left over in local tables; the timer calls it every 10 s through handler.
        // It picks upload rows by 7 and type "12", the status and type that uploadLoadingData
        // stores with the request params when the call fails. Each such row goes through
        // uploadLoadingData with its saved postData, so the JSON is not rebuilt and mList is not
        // touched. It then reports move-error rows marked 1, the value dialogCancel writes when a
        // transfer prompt is declined.
        List<PdaScanUploadDateModel> dateModels = PdaScanUploadDateDB.selectAll(7, ewbsList, "12");
        for (PdaScanUploadDateModel data : dateModels) {
            uploadLoadingData(data.getBillNum(), data.getPostData());
        }
        List<PdaMoveErrorData> errorDataList = PdaMoveErrorDB.selectAll(1, ewbsList);
        for (PdaMoveErrorData pdaMoveErrorData : errorDataList) {
            uploadMoveError(pdaMoveErrorData);
        }
    }

    /**
     * Reports one move-error row as RECORD_OPT_FORCE_LOADING. Like the other background calls, the
     * form carries the JSON as param and data_digest = Base64(MD5(json + the key from Common)), so
     * the digest must come from the exact string that is sent.
     */
    private void uploadMoveError(final PdaMoveErrorData pdaMoveErrorData) {
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("siteId", pdaMoveErrorData.getSiteId());
            jsonObject.put("ewbNo", pdaMoveErrorData.getEwbNo());
            jsonObject.put("hewbNo", pdaMoveErrorData.getHewbNo());
            jsonObject.put("ewbsListNo", pdaMoveErrorData.getEwbsListNo());
            jsonObject.put("userId", pdaMoveErrorData.getUserId());
            jsonObject.put("nextSiteId", pdaMoveErrorData.getNextSiteId());
            jsonObject.put("employeeCode", pdaMoveErrorData.getEmployeeCode());
            jsonObject.put("scanTime", pdaMoveErrorData.getScanTime());
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "RECORD_OPT_FORCE_LOADING");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.uploadMoveError" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "RECORD_OPT_FORCE_LOADING参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this,Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onResponse(String result) {
                // Any response marks the row 2, whatever its status, so the timer stops resending
                // it. A network failure changes nothing, and the row is tried again on the next
                // tick.
                PdaMoveErrorDB.updateData(pdaMoveErrorData.getHewbNo(), 2);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("status")) {
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, json.optString("errMessage"));
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.uploadMoveError" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "移动错分上传解析异常" + e);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Sets the fixed title, the next site and the limits that refreshData checks against.
     */
    public void initTitle() {
        titleText.setText("预配装车");
        rightBtn.setVisibility(View.INVISIBLE);
        tvNextSiteName.setText(nextSiteName);
        tvEwbRatedWeight.setText("额定重量：" + ratedWeight);
        tvEwbRatedVol.setText("额定体积：" + ratedVol);
    }

    /**
     * Drops bills that another screen removed from the cage, and refreshes stock and pre-plan data
     * through inventoryCheck. It also restarts the retry timer that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // BusinessArrayList.cageRepealBillNumList is a shared static list, and each bill in it is
        // dropped from cageBillNumList. Walking backwards keeps remove(i) from shifting indexes
        // not yet visited. The break right after remove(str) stops the inner for-each before its
        // iterator is used again.
        if (BusinessArrayList.cageRepealBillNumList.size() > 0) {
            for (int i = cageBillNumList.size() - 1; i >= 0; i--) {
                for (String str : BusinessArrayList.cageRepealBillNumList) {
                    if (cageBillNumList.get(i).equals(str)) {
                        cageBillNumList.remove(i);
                        BusinessArrayList.cageRepealBillNumList.remove(str);
                        break;
                    }
                }
            }
            // The shared list is emptied even of bills that were not in this cage.
            BusinessArrayList.cageRepealBillNumList.clear();
        }
        //刷新库存
        inventoryCheck(ewbsList);

        //启动计时器
        if (timer == null) {
            // onPause cancels and nulls both objects, and a cancelled Timer or TimerTask cannot be
            // scheduled again, so they are rebuilt here.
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
        // The first tick comes after 10 s and then every 10 s. The task only posts message 1
        // because it runs on the timer thread.
        timer.schedule(task, 10000, 10000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        /*关闭定时器*/
        if (timer != null) {
            // Stopping the timer here keeps retries from running while the screen is hidden.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * The Handler is built while the activity is constructed, so it uses the main looper and
     * scanDataUpload runs on the UI thread, where it may show toasts. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //处理未上传数据
            scanDataUpload();
            return false;
        }
    });

    /**
     * Downloads the list's pre-plan waybills (QUERY_TASK_DOWNLOAD_PRE_PLAN), merges them into
     * mList and then regroups mList. synchronized covers only building and sending the request;
     * the callback runs later, outside the lock. Every inventoryCheck response calls it after
     * inventoryCheck has removed the willCargo 0 and 1 rows, so the plan rows are rebuilt each
     * time.
     */
    private synchronized void LoadPresetInfo(String ewbsListNo) {
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 23);
            jsonObject.put("test", 23);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_TASK_DOWNLOAD_PRE_PLAN");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.LoadPresetInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_TASK_DOWNLOAD_PRE_PLAN参数异常,请联系管理员");
            return;
        }
        // This call and deleteProvisiomEwbs use getInstance(20000, 20000, 20000), while the other
        // requests use the default client.
        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto( this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                // On failure, mList is shown as inventoryCheck left it, without the plan rows.
                adapter.setmList(mList);
            }

            @Override
            public void onResponse(String result) {
                try {
                    List<CarOperationModel> modelList = new ArrayList<>();
                    List<CarOperationModel> modelList1 = new ArrayList<>();
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("status")) {
                        JSONArray date = object.optJSONArray("date");
                        if (date != null) {
                            // An empty date array, a missing prePlanEwbsListInfo or an empty one
                            // each stop the merge with a toast. The finally block still pushes
                            // mList to the adapter.
                            if (date.length() < 1) {
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "预配交接单信息查询返回为空");
                                return;
                            }
                            // These locals shadow the fields, so the totals shown as pre-plan
                            // weight and volume never change the limits that refreshData uses.
                            double ratedWeight = 0;
                            double ratedVol = 0;
                            for (int i = date.length() - 1; i >= 0; i--) {
                                JSONArray array = ((JSONObject) date.get(i)).optJSONArray("prePlanEwbsListInfo");
                                if (array == null) {
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "预配交接单信息查询返回为空");
                                    return;
                                }
                                if (array.length() < 1) {
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "预配交接单信息查询返回为空");
                                    return;
                                }
                                for (int j = array.length() - 1; j >= 0; j--) {
                                    JSONObject object1 = (JSONObject) array.get(j);
                                    CarOperationModel model = new CarOperationModel();
                                    model.setEwbsListNo(object1.optString("ewbsListNo"));
                                    model.setEwbNo(object1.optString("ewbsNo"));
                                    model.setWillCargo(object1.optInt("willCargo"));
                                    model.setMainWeight(object1.optString("weight"));
                                    model.setMainVol(object1.optString("vol"));
                                    model.setPiece(object1.optInt("piece"));
                                    model.setInventoryPiece(object1.optInt("handoverPiece"));
                                    model.setServicesType(object1.optString("servicesTypeId"));
                                    model.setCustomerVipFlag(object1.optInt("preCustomerVipFlag"));
                                    // optString gives "" for a missing weight or volume, and
                                    // Double.valueOf("") throws NumberFormatException, so that
                                    // waybill is left out of the totals. If only the volume is
                                    // bad, its weight has already been added.
                                    try {
                                        ratedWeight += Double.valueOf(model.getMainWeight());
                                        ratedVol += Double.valueOf(model.getMainVol());
                                    } catch (NumberFormatException e) {
                                        Log.e("ProvisionRealTimeLoadingActivity.prePlanInfo" + e.toString());
                                    }
                                    // A waybill already in mList only takes the plan's willCargo
                                    // and list number. Every matching row is updated, since the
                                    // loop has no break.
                                    boolean isExit = false;
                                    for (CarOperationModel model1 : mList) {
                                        if (model1.getEwbNo().equals(model.getEwbNo())) {
                                            model1.setWillCargo(model.getWillCargo());
                                            model1.setEwbsListNo(model.getEwbsListNo());
                                            isExit = true;
                                        }
                                    }
                                    // New plan waybills start with outPiece 0. Those with
                                    // willCargo 0 are appended first, then all other values.
                                    if (!isExit) {
                                        model.setOutPiece(0);
                                        if (model.getWillCargo() == 0) {
                                            modelList.add(model);
                                        } else {
                                            modelList1.add(model);
                                        }
                                    }
                                }
                            }
                            mList.addAll(modelList);
                            mList.addAll(modelList1);
                            // Regroups by stock: inventoryPiece 0 with no retained goods, then
                            // inventoryPiece 0 with retained goods, then inventoryPiece above 0. A
                            // row with a negative inventoryPiece fits none of these groups and so
                            // leaves mList.
                            List<CarOperationModel> list = new ArrayList<>();
                            List<CarOperationModel> list12 = new ArrayList<>();
                            List<CarOperationModel> list2 = new ArrayList<>();
                            for (CarOperationModel model : mList) {
                                if (model.getInventoryPiece() == 0) {
                                    if (model.getRetainedGoods() == 0) {
                                        list.add(model);
                                    } else {
                                        list12.add(model);
                                    }
                                }
                                if (model.getInventoryPiece() > 0) {
                                    list2.add(model);
                                }
                            }
                            // ListSortTwo orders each group, and mList becomes the first, second
                            // and third group in that order.
                            List<CarOperationModel> list3 = ListSortTwo(list12);
                            List<CarOperationModel> list4 = ListSortTwo(list2);
                            List<CarOperationModel> list1 = ListSortTwo(list);
                            mList.clear();
                            mList.addAll(list1);
                            mList.addAll(list3);
                            mList.addAll(list4);
                            // The shown totals are the summed plan weight and volume with two
                            // decimals; for example, 12.5 + 3.333 gives "15.83".
                            tvProvisionWeight.setText("预配实际重量：" + String.format("%.2f", ratedWeight));
                            tvProvisionVol.setText("实际体积：" + String.format("%.2f", ratedVol));
                            return;
                        } else {
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "预配交接单信息查询返回为空");
                            return;
                        }
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, object.optString("errMessage"));
                        return;
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.LoadPresetInfo" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "交接单信息解析失败请联系管理员" + e);
                } finally {
                    // finally runs even after the early returns above, so the adapter gets mList
                    // whenever a response arrives.
                    adapter.setmList(mList);
                }
            }
        });
    }

    /**
     * Reorders list in place by willCargo: values other than 0 and 1 first, then 0, then 1,
     * keeping the order inside each group, and returns the same list. For example, [A(1), B(-1),
     * C(0)] becomes [B, C, A].
     */
    private List<CarOperationModel> ListSortTwo(List<CarOperationModel> list) {
        List<CarOperationModel> modelList = new ArrayList<>();
        List<CarOperationModel> modelList1 = new ArrayList<>();
        List<CarOperationModel> modelList2 = new ArrayList<>();
        for (CarOperationModel model : list) {
            if (model.getWillCargo() == 1) {
                modelList2.add(model);
            } else {
                if (model.getWillCargo() == 0) {
                    modelList1.add(model);
                } else {
                    modelList.add(model);
                }
            }
        }
        list.clear();
        list.addAll(modelList);
        list.addAll(modelList1);
        list.addAll(modelList2);
        return list;
    }


    /**
     * Reorders list in place: no retained goods with inventoryPiece 0 first, then rows with
     * retained goods, then no retained goods with inventoryPiece above 0. A row without retained
     * goods and with a negative inventoryPiece is dropped. For example, [A(retained, 0), B(none,
     * 2), C(none, 0)] becomes [C, A, B].
     */
    private List<CarOperationModel> ListSort(List<CarOperationModel> list) {
        List<CarOperationModel> modelList = new ArrayList<>();
        List<CarOperationModel> modelList1 = new ArrayList<>();
        List<CarOperationModel> modelList2 = new ArrayList<>();
        for (CarOperationModel model : list) {
            if (model.getRetainedGoods() == 0) {
                if (model.getInventoryPiece() == 0) {
                    modelList1.add(model);
                }
                if (model.getInventoryPiece() > 0) {
                    modelList2.add(model);
                }
            } else {
                modelList.add(model);
            }
        }
        list.clear();
        list.addAll(modelList1);
        list.addAll(modelList);
        list.addAll(modelList2);
        return list;
    }

    public void initUI() {
        // The adapter is created over this same list object, so later code edits mList and then
        // calls setmList or notifyDataSetChanged.
        mList = CarOperationDB.selectEwbnoByewbsListNo(ewbsList);
        adapter = new ProvisionLoadingAdapter(mList, this);
        lvRealTimeLoading.setAdapter(adapter);
        lvRealTimeLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first tap only arms mFlag and schedules its reset after QUIT_INTERVAL. A
                // second tap within that window asks the server whether the tapped waybill has
                // been sent.
                if (mFlag) {
                    queryIsSendByEwb(mList.get(mList.size() - position - 1).getEwbNo());
                } else {
                    new Handler().postDelayed(() -> {
                        mFlag = false;
                    }, QUIT_INTERVAL);
                    mFlag = true;
                }
            }
        });
        lvRealTimeLoading.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // willCargo -1 marks waybills that inventoryCheck added from stock rather than
                // from the plan. Only plan waybills may be deleted from the list.
                if (mList.get(mList.size()-position-1).getWillCargo() == -1) {
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this,"非预配运单，不允许进行删除操作");
                    return false;
                }
                View dialogView = View.inflate(ProvisionRealTimeLoadingActivity.this, R.layout.dialog_message_three, null);
                TextView tvDialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
                TextView cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
                TextView confirm = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
                tvDialogMessage.setText("确定从预配交接单中删除运单");
                // A new dialog is built on each long press and kept in deleteCargoTimeDialog so
                // that both buttons can dismiss it.
                deleteCargoTimeDialog = new CargoTimeDialog(ProvisionRealTimeLoadingActivity.this, 0, 0, dialogView, R.style.DialogTheme);
                cancel.setOnClickListener(v -> deleteCargoTimeDialog.dismiss());
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCargoTimeDialog.dismiss();
                        // position is captured now, but the index size - position - 1 is worked
                        // out when Confirm is pressed, so it refers to mList as it stands at that
                        // moment.
                        deleteProvisiomEwbs(mList.get(mList.size()-position-1).getEwbsListNo(), mList.get(mList.size()-position-1).getEwbNo(), mList.size() - position - 1);
                    }
                });
                deleteCargoTimeDialog.show();
                return false;
            }
        });
        // Receipt mode has no send button; leaving then goes through the title button's save
        // prompt.
        refreshEwbCount();
        if (isReceipt) {
            btnSendCar.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to drop a waybill from the pre-plan (DELETE_PRE_PLAN_EWBS). Only after a
     * true status is the last matching row removed from mList and the waybill's type-0 rows
     * deleted from CarOperationDB. A false status keeps everything and shows the server's message.
     */
    private void deleteProvisiomEwbs(String ewbsListNo, String ewbNo, int position) {
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("ewbNo", ewbNo);
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "DELETE_PRE_PLAN_EWBS");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "DELETE_PRE_PLAN_EWBS参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto( this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                adapter.setmList(mList);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("status")) {
                        for (int i = mList.size() - 1; i >= 0; i--) {
                            if (mList.get(i).getEwbNo().equals(ewbNo)) {
                                mList.remove(i);
                                break;
                            }
                        }
                        CarOperationDB.deleteByEwbsAndBill( ewbsListNo,0, ewbNo);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, object.optString("errMessage"));
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, object.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "预配交接单运单删除解析失败请联系管理员" + e);
                } finally {
                    adapter.setmList(mList);
                }
            }
        });
    }

    /**
     * The back key is swallowed on both press and release. The screen is left only through the
     * title button, by sending the car, or through a dialog that finishes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles every bottom button and the title back button. Each one is refused while
     * Common.isTray is false.
     */
    @OnClick({R.id.btn_inventory_check, R.id.btn_cargo_team, R.id.btn_send_car, R.id.btn_set_cage,
            R.id.btn_query_miss_ewb_no, R.id.btn_repeal_bill, R.id.left_title_button, R.id.back_btn_refresh})
    public void onClick(View view) {
        if (!Common.isTray) {
            ToastUtil.showToast(this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cargo_team:
                // Cargo team dialog. The team saved under employee_zx_team_list is reloaded into
                // the shared static pdaEmployees. The member whose name equals employee_group_name
                // is taken out as the leader and shown in fixed fields instead of the list.
                pdaEmployee = null;
                //更新集团队信息
                String employeeTeam = PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_zx_team_list", "");
                BusinessArrayList.pdaEmployees.clear();
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employeeTeam, new TypeToken<List<PdaEmployee>>() {
                }.getType()));

                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(PrefTool.getString(this, "employee_group_name", ""))) {
                        pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                        BusinessArrayList.pdaEmployees.remove(i);
                    }
                }
                // Without a matching leader, the dialog is not shown.
                if (pdaEmployee == null) {
                    ToastUtil.showToastAndSuond(this, "未找到当前组长信息");
                    break;
                }
                View dialogView = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
                TextView tv_team_employee_group = (TextView) dialogView.findViewById(R.id.tv_team_employee_group);
                EditText et_employee_num_team = (EditText) dialogView.findViewById(R.id.et_employee_num_team);
                EditText et_team_employee_no = (EditText) dialogView.findViewById(R.id.et_team_employee_no);
                TextView tv_team_employee_name = (TextView) dialogView.findViewById(R.id.tv_team_employee_name);
                cb_team_employee_is_ok = (CheckBox) dialogView.findViewById(R.id.cb_team_employee_is_ok);
                RecyclerView rv_team_info = (RecyclerView) dialogView.findViewById(R.id.rv_team_info);
                Button btn_tram_ok = (Button) dialogView.findViewById(R.id.btn_tram_ok);
                cargoTimeDialog = new BottomDialog(this, 0, 0, dialogView, R.style.DialogTheme);
                cargoTimeDialog.setCancelable(false);
                cargoTimeDialog.show();
                btn_tram_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //将默认一直显示的人员添加
                        BusinessArrayList.pdaEmployees.add(pdaEmployee);
                        // The leader is put back before counting, so the leader's own choose flag
                        // counts. With none chosen, the leader is taken out again and the dialog,
                        // which cannot be cancelled, stays open.
                        int num = 0;
                        for (PdaEmployee loading : BusinessArrayList.pdaEmployees) {
                            if (loading.getChoose()) {
                                num++;
                            }
                        }
                        if (num == 0) {
                            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "至少勾选一项");
                            BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                            return;
                        }
                        // uploadLoadingData reads this saved team to build employeeNo for each
                        // upload.
                        PrefTool.setString(ProvisionRealTimeLoadingActivity.this, "employee_zx_team_list", new Gson().toJson(BusinessArrayList.pdaEmployees));
                        cargoTimeDialog.dismiss();
                    }
                });

                tv_team_employee_group.setText(PrefTool.getString(this, "employee_group", ""));
                et_employee_num_team.setText(PrefTool.getString(this, "employee_team_num", ""));
                et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
                tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
                cb_team_employee_is_ok.setVisibility(View.GONE);

                CargoTimeAdapter teamAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rv_team_info.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_team_info.setAdapter(teamAdapter);
                teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Toggles the choose flag of the tapped member in the shared list that the
                        // team adapter shows.
                        if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                        } else {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                        }
                    }
                });
                Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                for (PdaEmployee pe : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + pe.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + pe.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + pe.getChoose());
                }
                break;
            // The refresh button and the stock check button run the same inventoryCheck.
            case R.id.back_btn_refresh:
            case R.id.btn_inventory_check:
                inventoryCheck(ewbsList);
                break;
            case R.id.btn_query_miss_ewb_no:
                Intent missEwbNoIntent = new Intent(this, QueryMissEwbNoActivity.class);
                missEwbNoIntent.putExtra("ewbsListNo", ewbsList);
                // loadingType 0 matches the value sent with the uploads and stock checks in this
                // screen.
                missEwbNoIntent.putExtra("loadingType", 0);
                startActivity(missEwbNoIntent);
                break;
            case R.id.btn_repeal_bill:
                Intent intent = new Intent(this, RepealBillNumActivity.class);
                intent.putExtra("ewbsListNo", ewbsList);
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("loadingType", 0);
                startActivity(intent);
                break;
            case R.id.btn_send_car:
                // Sending the car needs the cage closed first. It then opens seal scanning for
                // this list and closes this screen without saving a temporary record.
                if (cageNum != null) {
                    ToastUtil.showToast(this, "当前正在集笼操作, 请先完成集笼操作再进行发车");
                    break;
                }
                Intent intent1 = new Intent(this, CenterSealScanActivity.class);
                intent1.putExtra("ewbsList", ewbsList);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_set_cage:
                // Closing a cage needs an open cage with at least one bill. Confirming dialog type
                // 2 runs uploadCageData.
                if (cageNum == null) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "请先扫描笼号");
                    break;
                }
                if (cageBillNumList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "该笼号暂未扫描子单请扫描子单");
                    break;
                }
                MyDialog.showDialogDiyTwoMessage("当前集笼" + cageBillNumList.size() + "件,是否结束?", "确定", "取消", this, 2);
                break;
            case R.id.left_title_button:
                // Dialog type 3 saves the session as a temporary record and then finishes.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消", this, 3);
                break;
        }
    }

    @Override
    public void onScan(String barcodeStr) {
        super.onScan(barcodeStr);
        // A cage-number barcode shows a toast and goes to selectCage. Every other barcode goes to
        // disposeBillNum without isVerify.
        if (RegexTool.isCageNum(barcodeStr)) {
            ToastUtil.showToast(this, "扫描到单号:" + barcodeStr.trim());
            selectCage(barcodeStr.trim());
        } else {
            // isVerify false keeps the transfer prompt. Only cage bills confirmed through dialog
            // type 5 pass true.
            disposeBillNum(barcodeStr, false);
        }
    }

    /**
     * Opens a cage only when none is open. A cage number already present in PdaSetCageDB (a
     * non-zero result) is refused locally before queryCage asks the server.
     */
    private void selectCage(String cageNo) {
        if (cageNum == null) {
            if (PdaSetCageDB.selectCageIsExist(cageNo) != 0) {
                ToastUtil.showToast(this, "该笼号已进行过集笼操作");
                return;
            }
            queryCage(cageNo);
        } else {
            ToastUtil.showToast(this, "正在集笼操作中，不能扫描笼号");
        }
    }

    /**
     * Dismisses and cancels the team dialog so it is not left attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("预配实时装车---onDestroy");
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
    }

    /**
     * Shows the waybill count and the total loaded pieces; for example, three rows with outPiece
     * 2, 0 and 5 show "装票/件:3/7".
     */
    public void refreshEwbCount() {
        int countOutPiece = 0;
        for (CarOperationModel model : mList) {
            countOutPiece += model.getOutPiece();
        }
        tvEwbCount.setText("装票/件:" + mList.size() + "/" + countOutPiece);
    }

    /**
     * Routes one scanned son bill by its local upload status for this list: 0 uploads it, 1 is a
     * repeat, and any other value needs local waybill data or the server. isVerify is passed on to
     * queryBillInfoBySonNum, where true skips the transfer prompt. synchronized holds only while
     * this method runs; the network callbacks it starts run later.
     */
    public synchronized void disposeBillNum(String billNum, boolean isVerify) {
        if (!RegexTool.isSonBill(billNum, this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描正确的子单");
            return;
        }
        int status = CarOperationDB.selectUploadStatusByHewNO(ewbsList, billNum, 0);
        if (status == 0) {
            if (cageNum != null) {
                // Inside an open cage every bill must share one destination, and the first bill's
                // site code becomes cageSiteCode. With cageSiteCode "A1", a bill for "B2" is
                // refused, and an empty code is refused outright.
                String siteCode = CarOperationDB.selectSiteCodeByEwbNo(ewbsList, billNum, 0);
                if ("".equals(siteCode)) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                    return;
                }
                if (cageSiteCode == null) {
                    cageSiteCode = siteCode;
                } else {
                    if (!cageSiteCode.equals(siteCode)) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                        return;
                    }
                }
            }
            uploadLoadingData(billNum, "");
        } else if (status == 1) {
            // Repeat scan: the waybill number is the son bill without its last 8 characters, the
            // layout that inventoryCheck builds.
            String ewbNo = billNum.substring(0, billNum.length() - 8);
            for (CarOperationModel model1 : mList) {
                if (model1.getEwbNo().equals(ewbNo)) {
                    // The matching row is moved to the end of mList. When its willCargo is not 1,
                    // updateProvisionInfo also regroups the list. Removing inside the for-each
                    // does not throw only because break follows at once.
                    if (model1.getWillCargo() == 1) {
                        mList.remove(model1);
                        mList.add(model1);
                    } else {
                        mList.remove(model1);
                        mList.add(model1);
                        updateProvisionInfo();
                    }
                    break;
                }
            }
            // The repeat is still reported as an error after the list is refreshed.
            adapter.setmList(mList);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "子单重复扫描");
        } else {
            // When isContre is false for the next site's type id, a son bill that
            // selectUploadStatusByHewNOHostData reports as 1 is refused as a repeat.
            if (!isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(nextSiteName)))) {
                int i = CarOperationDB.selectUploadStatusByHewNOHostData(billNum, 0);
                if (i == 1) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "子单重复扫描");
                    return;
                }
            }
            if (isReceipt) {
                // Receipt mode always asks the server, so the returnFlag check there applies to
                // every new bill.
                queryBillInfoBySonNum(billNum, false);
                return;
            }

            String ewbNo = billNum.substring(0, billNum.length() - 8);

            // A waybill already stored for this list is uploaded directly after the cage check. An
            // unknown one is looked up on the server first.
            if (CarOperationDB.selectIsExist(ewbsList, ewbNo, 0) > 0) {
                    if (cageNum != null) {
                        String siteCode = CarOperationDB.selectSiteCodeByEwbNo(ewbsList, billNum, 0);

                        if ("".equals(siteCode)) {
                            MySound.getMySound(this).playSound(1);
                            MySound.getMySound(this).Vibrate(500);
                            ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                            return;
                        }

                        if (cageSiteCode == null) {
                            cageSiteCode = siteCode;
                        } else {
                            if (!cageSiteCode.equals(siteCode)) {
                                MySound.getMySound(this).playSound(1);
                                MySound.getMySound(this).Vibrate(500);
                                ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                                return;
                            }
                        }
                    }
                    uploadLoadingData(billNum, "");
            } else {
                queryBillInfoBySonNum(billNum, isVerify);
            }
        }
    }

    /**
     * True unless the type id is 139, 140 or 146. Comparing the Long with long literals unboxes
     * it, so the test is numeric.
     */
    private boolean isContre(Long next_site_type_id) {
        return next_site_type_id != 139L && next_site_type_id != 140L && next_site_type_id != 146L;
    }

    /**
     * Rebuilds mList as rows whose willCargo is neither 0 nor 1, then willCargo 0, then willCargo
     * 1, keeping the order inside each group. The CopyOnWriteArrayList iterates over a snapshot,
     * so removing from it during the loop does not throw. For example, [A(1), B(0), C(-1)] becomes
     * [C, B, A].
     */
    private void updateProvisionInfo() {
        CopyOnWriteArrayList<CarOperationModel> list = new CopyOnWriteArrayList<>();
        list.clear();
        list.addAll(mList);
        List<CarOperationModel> modelList = new ArrayList<>();
        List<CarOperationModel> modelList1 = new ArrayList<>();
        for (CarOperationModel model : list) {
            if (model.getWillCargo() == 1) {
                list.remove(model);
                modelList.add(model);
            }
            if (model.getWillCargo() == 0) {
                list.remove(model);
                modelList1.add(model);
            }
        }
        list.addAll(modelList1);
        list.addAll(modelList);
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Confirm answers of the dialogs, keyed by type. 1 loads staged bills after a transfer or area
     * prompt, 2 closes the cage, 3 saves a temporary record and leaves, and 4 goes to seal
     * scanning after the volume limit. 5 loads a cage bound elsewhere, 6 reruns selectCage, and 7
     * leaves after the list status error.
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                cageNumUpload();
                break;
            case 2:
                uploadCageData();
                break;
            case 3:
                // A record is written only if none exists for this list with type 3, and the
                // screen finishes either way. The cage number, cage time, cage site and carport
                // number go into reused columns that onCreate reads back.
                String ceModel = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsList, 3);
                if (ceModel == null) {
                    CarOperationModel model = new CarOperationModel();
                    model.setEwbsListNo(ewbsList);
                    model.setSiteName(nextSiteName);
                    model.setStorehouseAreaName(storehouseAreaName);
                    model.setSameEwbListSite(sameEwbListSite);
                    model.setCarNo(carNum);
                    model.setSiteCode(nextSiteCode);
                    model.setRatedWeight(ratedWeight + "");
                    model.setStoppingWeight(stoppingWeight + "");
                    model.setRatedVol(ratedVol + "");
                    // customerVipFlag stores receipt mode as 1 or 0.
                    if (isReceipt) {
                        model.setCustomerVipFlag(1);
                    } else {
                        model.setCustomerVipFlag(0);
                    }
                    if (cageNum == null) {
                        model.setInConfirmTime("");
                        model.setEwbDate("");
                    } else {
                        model.setInConfirmTime(cageNum);
                        model.setEwbDate(cageScanTime);
                    }
                    if (cageSiteCode == null) {
                        model.setNextSiteCode("");
                    } else {
                        model.setNextSiteCode(cageSiteCode);
                    }
                    model.setHewbNo(stallNo);
                    // The toast reports whether insertMoreData returned true.
                    if (PdaRealTimeCarOperationDB.insertMoreData(model, 3)) {
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "暂存成功");
                    } else {
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "暂存失败");
                    }
                }
                Log.e("预配实时装车---暂存");
                finish();
                break;
            case 4:
                Intent intent = new Intent(this, CenterSealScanActivity.class);
                intent.putExtra("ewbsList", ewbsList);
                startActivity(intent);
                finish();
                break;
            case 5:
                // Each cage bill goes through disposeBillNum with isVerify true, so a bill found
                // to go elsewhere is loaded through cageNumUpload without a second prompt. A
                // JSONException skips only that entry.
                for (int i = 0; i < transitCageBillNum.length(); i++) {
                    try {
                        JSONObject object = transitCageBillNum.getJSONObject(i);
                        disposeBillNum(object.optString("hewbno"), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                selectCage(cageSelectNum);
                break;
            case 7:
                // Type 7 falls through into default, which only breaks.
                finish();
            default:
                break;
        }
    }

    /**
     * Commits a staged waybill after confirmation, and needs addDialogData to have set
     * transitionList, newModel and operationBillNum first. It applies the cage site rule using
     * newModel's distribution centre code. It then inserts one CarOperationDB row per staged son
     * bill in one transaction, reusing newModel and changing only HewbNo. Finally it clears the
     * staging list and uploads the scanned bill.
     */
    private void cageNumUpload() {
        if (cageNum != null) {
            String siteCode = newModel.getDisCenterSiteCode();
            if ("".equals(siteCode)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "该单号没有目的分拨请联系管理员");
                return;
            }

            if (cageSiteCode == null) {
                cageSiteCode = siteCode;
            } else {
                if (!cageSiteCode.equals(siteCode)) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "目的站不一致不能进行集笼操作");
                    return;
                }
            }
        }
        // setTransactionSuccessful before endTransaction commits all the inserts together.
        PDAApplication.database.beginTransaction();
        for (String str : transitionList) {
            newModel.setHewbNo(str);
            CarOperationDB.insertData(newModel);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        if (transitionList != null && transitionList.size() > 0) {
            transitionList.clear();
        }
        // This bill still passes through refreshData inside uploadLoadingData, which may stop it.
        uploadLoadingData(operationBillNum, "");
    }

    /**
     * Cancel answers. Type 1 marks the scanned bill's move-error row 1, which scanDataUpload later
     * reports, and drops the staged bills. Type 5 drops the held cage contents.
     */
    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        switch (type) {
            case 1:
                PdaMoveErrorDB.updateData(operationBillNum, 1);
                if (transitionList != null) {
                    transitionList.clear();
                    operationBillNum = null;
                }
                break;
            case 5:
                transitCageBillNum = null;
                break;
            default:
                break;
        }
    }

    /**
     * Looks up a son bill on the server (QUERY_EWB_BYHEWBNO) and decides how to load it. A bill
     * already stored is uploaded directly. A waybill bound for another site or storehouse area
     * goes through a confirmation. Otherwise every son bill of the waybill is stored and the
     * scanned one is uploaded.
     */
    private synchronized void queryBillInfoBySonNum(final String billNum, final boolean isVerify) {//查询运单信息(手动输入子单)
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("hewbNo", billNum);
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.queryBillInfoBySonNum" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "子单查询主单失败，请重新扫描");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws when status is missing, and the catch below turns that
                    // into the exception toast.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray.length() == 0) {
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "查询子单失败请联系管理员！");
                        } else {
                            // A bill stored meanwhile for this list is uploaded without rebuilding
                            // its waybill.
                            if (CarOperationDB.selectIsHave(billNum , 0, ewbsList)) {
                                uploadLoadingData(billNum, "");
                                return;
                            }

                            // Only the first returned entry is used.
                            JSONObject object = jsonArray.optJSONObject(0);

                            CarOperationModel model = new CarOperationModel();
                            model.setDisCenterSiteCode(object.optString("disCenterSiteCode"));
                            // In receipt mode, a bill whose returnFlag is missing or 0 is refused.
                            if (isReceipt && object.optInt("returnFlag", 0) == 0) {
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, billNum + "请扫描有回单标识的子单!");
                                return;
                            }
                            // Fields absent from the response get fixed empty or zero values
                            // before the model is stored.
                            model.setEwbsListNo(ewbsList);
                            model.setEwbsListType(2);
                            model.setEwbListStatus(0);
                            model.setSiteName("");
                            model.setSiteCode("");
                            model.setNextSiteCode(nextSiteCode);
                            model.setNextSiteName(nextSiteName);
                            model.setRatedWeight("0");
                            model.setStoppingWeight("0");
                            model.setCarNo("");
                            model.setRatedVol("0");
                            model.setOutStockPiece(0);
                            model.setInConfirmTime("");
                            model.setOutPiece(0);
                            model.setOutWeight("0");
                            model.setOutVol("0");
                            model.setTraySeveral("");
                            model.setListNumber("");
                            // A non-numeric retainedGoods makes Integer.valueOf throw, and the
                            // outer catch reports it.
                            model.setRetainedGoods(Integer.valueOf(object.optString("retainedGoods", "0")));//是否有滞留货 0没有
                            model.setEwbNo(object.optString("ewbNo"));
                            model.setCustomerVipFlag(object.optInt("customerVipFlag"));
                            model.setDispatchSiteName(object.optString("dispatchSiteName"));
                            model.setDispatchSiteCode(object.optString("dispatchSiteCode"));
                            model.setSendSiteName(object.optString("sendSiteName"));
                            model.setSendSiteCode(object.optString("sendSiteCode"));
                            model.setMainWeight(object.optString("mainWeight"));
                            model.setSonWeight(object.optString("weight"));
                            model.setMainVol(object.optString("mainVol"));
                            model.setSonVol(object.optString("vol"));
                            model.setPiece(object.optInt("piece"));
                            // Stock pieces start equal to the waybill's piece count until a later
                            // upload or stock check reports the server's value.
                            model.setInventoryPiece(model.getPiece());
                            model.setEwbDate(object.optString("ewbDate"));
                            model.setDisCenterSiteName(object.optString("disCenterSiteName"));
                            model.setCalcWeight(object.optString("calcWeight"));
                            model.setServicesType(object.optString("servicesType"));
                            model.setOperationType(0);//为了区分手动输入的运单信息,1扫描到的
                            // newModel is set before any branch, so cageNumUpload and
                            // uploadLoadingData work on this waybill.
                            newModel = model;
                            JSONArray jsonArray1 = object.optJSONArray("hewbList");
                            boolean hasTransfer = false;//是否存在转站
                            // Transfer test. When the next site is a centre, a transfer is a
                            // non-empty routeSiteId whose site code differs from nextSiteCode.
                            // Otherwise it is a dispatchSiteCode that differs from nextSiteCode
                            // or, when sameEwbListSite is set, is not contained in it; for
                            // example, "A1,B2" accepts "B2".
                            if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
                                if (!"".equals(object.optString("routeSiteId"))) {
                                    if (!nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(object.optString("routeSiteId")))) {
                                        hasTransfer = true;
                                        routeSiteId = object.optString("routeSiteId");
                                    }
                                }
                            } else {
                                if ("".equals(sameEwbListSite)) {
                                    if (!nextSiteCode.equals(object.optString("dispatchSiteCode"))) {
                                        hasTransfer = true;
                                        routeSiteId = object.optString("dispatchSiteCode");
                                    }
                                } else {
                                    if (!sameEwbListSite.contains(object.optString("dispatchSiteCode"))) {
                                        hasTransfer = true;
                                        routeSiteId = object.optString("dispatchSiteCode");
                                    }
                                }
                            }

                            if (isReceipt) {
                                hasTransfer = false;
                            }

                            if (hasTransfer) {
                                // A transfer stages the son bills first. With isVerify true they
                                // load at once. Otherwise a move-error row is inserted or updated,
                                // and dialog type 1 asks the operator; a cancel there marks that
                                // row for reporting.
                                addDialogData(model, jsonArray1, billNum);
                                if (isVerify) {
                                    cageNumUpload();//跳过校验
                                } else {

                                    PdaMoveErrorData pdaMoveErrorData = new PdaMoveErrorData(PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "siteId", ""), model.getEwbNo(), billNum, model.getEwbsListNo(), PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "user_id", ""),
                                            PdaSiteDB.selectSiteIDBySiteCode(nextSiteCode), PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_code", ""), DateUtil.getDateTime(new Date()), "0", "1");
                                    if ("".equals(PdaMoveErrorDB.selectHewbNo(billNum))) {
                                        PdaMoveErrorDB.insertData(pdaMoveErrorData);
                                    } else {
                                        PdaMoveErrorDB.updateDataAll(pdaMoveErrorData);
                                    }
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n        是否装车", "确定", "取消", ProvisionRealTimeLoadingActivity.this, 1);
                                }
                            } else {
                                // Without a transfer, the cage destination rule uses the waybill's
                                // distribution centre code, as cageNumUpload does.
                                if (cageNum != null) {
                                    String siteCode = model.getDisCenterSiteCode();

                                    if ("".equals(siteCode)) {
                                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "该单号没有目的分拨请联系管理员");
                                        return;
                                    }

                                    if (cageSiteCode == null) {
                                        cageSiteCode = siteCode;
                                    } else {
                                        if (!cageSiteCode.equals(siteCode)) {
                                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "目的站不一致不能进行集笼操作");
                                            return;
                                        }
                                    }
                                }

                                // When the list names a storehouse area, a waybill for another
                                // area is staged and asked about with dialog type 1. A matching
                                // area, or a list without one, stores all son bills and uploads at
                                // once.
                                if (!"".equals(storehouseAreaName)) {
                                    if (storehouseAreaName.equals(object.optString("storehouseAreaName"))) {
                                        insertDataAndUploadBillNem(model, jsonArray1, billNum);
                                    } else {
                                        addDialogData(model, jsonArray1, billNum);
                                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyTwoMessage("走货路由下一站库区和交接单下一站库区不一致", "确定", "取消", ProvisionRealTimeLoadingActivity.this, 1);
                                    }
                                } else {
                                    insertDataAndUploadBillNem(model, jsonArray1, billNum);
                                }
                            }
                        }
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("ProvisionRealTimeLoadingActivity.queryBillInfoBySonNum" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "查询子单失败异常" + e);
                }
            }
        });
    }

    /**
     * Stores one CarOperationDB row per hewbList entry in one transaction, reusing the same model
     * and changing only HewbNo before each insert. It then uploads the scanned son bill. For
     * example, a hewbList of 3 entries gives 3 rows that differ only in HewbNo.
     */
    private void insertDataAndUploadBillNem(CarOperationModel model, JSONArray jsonArray1, String billNum) throws JSONException {
        PDAApplication.database.beginTransaction();
        for (int i = 0; i < jsonArray1.length(); i++) {
            JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
            model.setHewbNo(jsonObject1.optString("hewbNo"));
            CarOperationDB.insertData(model);
        }
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
        uploadLoadingData(billNum, "");
    }

    /**
     * Stages a waybill for a confirmation dialog without touching the database. It collects every
     * hewbNo into a new transitionList and keeps the scanned bill and the model for cageNumUpload.
     * The model's HewbNo ends up as the last entry.
     */
    private void addDialogData(CarOperationModel model, JSONArray jsonArray1, String billNum) throws JSONException {
        transitionList = new ArrayList<>();
        for (int i = 0; i < jsonArray1.length(); i++) {
            JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
            model.setHewbNo(jsonObject1.optString("hewbNo"));
            transitionList.add(jsonObject1.optString("hewbNo"));
        }
        operationBillNum = billNum;
        newModel = model;
    }


    /**
     * Checks a cage number on the server (QUERY_CAGE, gathertype 1). A cage with no contents is
     * opened here. A cage with contents is refused, loaded bill by bill, or held for a destination
     * prompt.
     */
    private void queryCage(final String gatherno) {
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("gathertype", 1);
            jsonObject.put("gatherno", gatherno);
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_CAGE");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.queryCage" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CAGE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A false status carrying the message that the cage has no data is treated
                    // like success, so an unknown cage can still be opened.
                    if (jsonObject.optBoolean("status") || "该笼号没有数据".equals(jsonObject.optString("errMessage"))) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        // No date array: the cage is opened and timed now, and the first bill
                        // scanned into it fixes cageSiteCode.
                        if (jsonArray == null) {
                            cageNum = gatherno;
                            cageScanTime = DateUtil.getDateTime(new Date());
                            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "笼号扫描完成，请开始扫描子单进行集笼操作！");
                            return;
                        }

                        // The first entry decides. If this site is its distribution or sending
                        // centre, the cage is reported as in use.
                        JSONObject object = jsonArray.getJSONObject(0);
                        if (PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "siteId", "").equals(object.opt("dispcentersiteid")) ||
                                PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "siteId", "").equals(object.optString("sendcentersiteid"))) {
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("该笼号已经被使用", "我知道了", ProvisionRealTimeLoadingActivity.this, 0);
                            return;
                        }

                        // The cage's destination is accepted when it is empty, matches
                        // nextSiteCode, or is contained in sameEwbListSite. cageNum stays null on
                        // this path, so its bills load as ordinary scans and are not recorded
                        // against a cage.
                        if ("".equals(sameEwbListSite)) {
                            if ("".equals(object.optString("dispcentersiteid"))||nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(object.optString("dispcentersiteid")))) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    disposeBillNum(json.optString("hewbno"), false);
                                }
                            } else {
                                // Otherwise the contents are held, and dialog type 5 asks whether
                                // to load them anyway.
                                routeSiteId = object.optString("dispcentersiteid");
                                transitCageBillNum = jsonArray;
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车", "确定", "取消", ProvisionRealTimeLoadingActivity.this, 5);
                            }
                        } else {
                            if ("".equals(object.optString("dispcentersiteid"))||sameEwbListSite.contains(PdaSiteDB.selectSiteCodeBySiteID(object.optString("dispcentersiteid")))) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    disposeBillNum(json.optString("hewbno"), false);
                                }
                            } else {
                                routeSiteId = object.optString("dispcentersiteid");
                                transitCageBillNum = jsonArray;
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n是否装车", "确定", "取消", ProvisionRealTimeLoadingActivity.this, 5);
                            }
                        }
                        return;
                    }
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", ProvisionRealTimeLoadingActivity.this, 0);
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.queryCage" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "笼号查询解析异常" + e);
                }
            }
        });
    }

    /*
     * 上传装车数据
     */
    private synchronized void uploadLoadingData(String billNumber, String postData) {
        // Sends one son bill as loading data (service 17120701). An empty postData means a new
        // scan: mList is updated first and the JSON is built from prefs and list fields. A
        // non-empty postData is a stored request, resent as is by scanDataUpload. Unless isToast
        // is set, refreshData may stop the upload before anything is written.
        if (!isToast) {
            if (!refreshData(billNumber)) {
                return;
            }
        }
        // The PdaScanUploadDateDB row for the bill is inserted or updated to status 1 before
        // sending.
        if (!"".equals(PdaScanUploadDateDB.selectBillnum(billNumber.trim()))) {
            PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billNumber.trim(), "1", "", "", "0", "", ewbsList, "12"));//子单正在提交数据
        } else {
            PdaScanUploadDateDB.insert(new PdaScanUploadDateModel(billNumber.trim(), "1", "", "", "0", "", ewbsList, "12"));
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            if ("".equals(postData)) {
                // The success sound plays at scan time, before the server answers.
                MySound.getMySound(this).playSound(0);
                JSONObject jsonObject = new JSONObject();
                String ewbNO = billNumber.substring(0, billNumber.length() - 8);
                boolean falg = false;
                CopyOnWriteArrayList<CarOperationModel> list = new CopyOnWriteArrayList<>();
                list.clear();
                list.addAll(mList);
                // The scanned waybill is moved to the end of mList. If it is not listed, newModel
                // from the last server lookup is appended instead.
                for (CarOperationModel model : list) {
                    if (model.getEwbNo().equals(ewbNO)) {
                        list.remove(model);
                        list.add(model);
                        falg = true;
                        break;
                    }
                }
                if (!falg) {
                    list.add(newModel);
                }
                mList.clear();
                mList.addAll(list);
                CarOperationDB.updateScanTime(0, billNumber, PrefTool.getString(this, "employee_name", ""));
                adapter.notifyDataSetChanged();

                jsonObject.put("ewbsListNo", ewbsList);
                jsonObject.put("hewbNo", billNumber);
                jsonObject.put("operationBy", PrefTool.getString(this, "employee_code", ""));
                jsonObject.put("loadingType", 0);
                jsonObject.put("siteId", PrefTool.getString(this, "siteCode", ""));
                jsonObject.put("priorSiteId", PrefTool.getString(this, "siteCode", ""));

                jsonObject.put("nextSiteId", nextSiteCode);
                jsonObject.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));
                jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                jsonObject.put("belongTeam", PrefTool.getString(this, "employee_team_num", ""));
                jsonObject.put("belongGroup", PrefTool.getString(this, "employee_group", ""));
                jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));//时间戳
                jsonObject.put("goodsTypeId", 85);//货品种类Id
                jsonObject.put("classId", 37);
                // Team members saved by the cargo team dialog are added to the shared list, and
                // duplicates are removed before employeeNo is built.
                String employeeTeam = PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_zx_team_list", "");
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employeeTeam, new TypeToken<List<PdaEmployee>>() {
                }.getType()));

                StringBuffer buffer = new StringBuffer();
                BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                    if (pdaEmployee.getChoose()) {
                        buffer.append("|" + pdaEmployee.getEmployeeNo());
                    }
                }
                // The chosen numbers are joined with "|" and the leading one is cut, so 001 and
                // 002 give "001|002". With nobody chosen, the buffer is empty and substring(1)
                // throws. The catch below then shows the parameter error without sending.
                jsonObject.put("employeeNo", buffer.substring(1));
                jsonObject.put("uploadType", 1);
                jsonObject.put("handFlag", 0);
                jsonObject.put("carportNo", stallNo);
                // gatherNo is sent only while a cage is open.
                if (cageNum != null) {
                    jsonObject.put("gatherNo", cageNum);
                }
                map.put("params", jsonObject.toString());
            } else {
                map.put("params", postData);
            }
            map.put("uname", "SERVICE_USER");
            map.put("upasswd", "SERVICE_PASSWORD");
            map.put("serviceCode", "17120701");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.uploadLoadingData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120701参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance( true).doPostForFormZto(this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                // A failed send stores status 7 with the params, and scanDataUpload resends them
                // on a later timer tick.
                PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billNumber, "", "", "", "7", map.get("params"), ewbsList, "12"));//子单上传数据失败
            }

            @Override
            public void onResponse(String result) {
                // Any response resets the row to status 0 before the body is checked.
                PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billNumber, "", "", "", "0", "", ewbsList, "12"));//子单上传数据成功
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    if ("success".equals(state)) {
                        // Only a successful bill joins the open cage, both in memory and in
                        // PdaSetCageDB.
                        if (cageNum != null) {
                            cageBillNumList.add(billNumber);
                            PdaSetCageDB.insertDate(cageNum, billNumber, ewbsList);
                        }
                        // For a listed waybill, the server's totalScanPiece and stockPiece replace
                        // the row's counts. scanAndUpload grows by one and the local row is marked
                        // uploaded.
                        boolean falg = false;
                        CopyOnWriteArrayList<CarOperationModel> list = new CopyOnWriteArrayList<>();
                        list.clear();
                        list.addAll(mList);
                        for (CarOperationModel model : list) {
                            if (model.getEwbNo().equals(jsonObject.optString("ewbNo"))) {
                                model.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                model.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                model.setScanAndUpload(model.getScanAndUpload() + 1);
                                list.remove(model);
                                list.add(model);
                                CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                                falg = true;
                                break;
                            }
                        }
                        mList.clear();
                        mList.addAll(list);
                        // A waybill not yet in the list is added from newModel. If none is staged
                        // for it, a bare model is made holding only the waybill number cut from
                        // the son bill.
                        if (!falg) {
                            // newModel is reused only when it holds this waybill, so a stale
                            // lookup from another waybill is not added.
                            Log.d("装车添加主单");
                            if (newModel == null || !billNumber.substring(0, billNumber.length() - 8).equals(newModel.getEwbNo())) {
                                String ewbNO = billNumber.substring(0, billNumber.length() - 8);
                                newModel = new CarOperationModel();
                                newModel.setEwbNo(ewbNO);
                            }
                            newModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                            newModel.setInventoryPiece(jsonObject.optInt("stockPiece"));
                            newModel.setScanAndUpload(1);
                            mList.add(newModel);
                            CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                        }
                        // The waybill is moved to the end again and regrouped when its willCargo
                        // is not 1. break right after the removal keeps the for-each from
                        // iterating the changed list.
                        for (CarOperationModel model : mList){
                            if (model.getEwbNo().equals(billNumber.substring(0, billNumber.length() - 8))) {
                                if (model.getWillCargo() == 1) {
                                    mList.remove(model);
                                    mList.add(model);
                                } else {
                                    mList.remove(model);
                                    mList.add(model);
                                    updateProvisionInfo();
                                }
                                break;
                            }
                        }
                        adapter.setmList(mList);
                        refreshEwbCount();
                    } else {
                        // Error code 3001 on a bill not yet marked uploaded marks it uploaded
                        // anyway. The shown text comes from Common.pdaServiceError, and 3003 opens
                        // dialog type 7, which closes the screen.
                        if ("3001".equals(jsonObject.optString("error_code"))
                                && CarOperationDB.selectIsUpload(billNumber, 0, ewbsList) == 0) {
                            CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                        }
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                        if ("3003".equals(jsonObject.optString("error_code"))) {
                            MyDialog.showDialogDiyMessage("交接单状态不符禁止装车，将为您退出当前界面", "我知道了", ProvisionRealTimeLoadingActivity.this, 7);

                        }
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.uploadLoadingData" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "装车数据上传解析异常" + result + "异常" + e);
                }
            }
        });
    }

    /**
     * Load check before an upload. Index 0 of both arrays is compared with weights and index 1
     * with volume. No loaded totals lets the bill through. When the next site is a centre the
     * weight is checked; otherwise the volume is checked, skipped when ratedVol is 0. A missing
     * son-bill figure blocks the bill with a toast.
     */
    private boolean refreshData(String billNumber) {
        Double[] sonWeightAndVol = CarOperationDB.selectSonVolAndWeight(billNumber, 0, ewbsList);
        double[] loadedWeightAndVol = CarOperationDB.selectRealityWeightAndVol(ewbsList, 0);
        if (loadedWeightAndVol == null) return true;
        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
            if (sonWeightAndVol != null) {
                // The weight limit is ratedWeight - 10 - stoppingWeight, so rated 1000 with
                // stopping 50 gives 940, and loaded 900 plus son 50 (950) is blocked. This bill is
                // not sent, but isToast becomes true and later scans skip this check.
                if (loadedWeightAndVol[0] + sonWeightAndVol[0] > ratedWeight - 10 - stoppingWeight) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessageByRatedWeight("(" + ratedWeight + "kg)", "继续装车会超载，是否继续装车扫描？", "确定", this, 0);
                    isToast = true;
                    return false;
                }
            } else {
                ToastUtil.showToast(this, "未查询到主单下的子单体积，无法校验额定重量是否超载");
                return false;
            }
        } else {
            if (ratedVol == 0) {
                return true;
            }
            if (sonWeightAndVol != null) {
                // A volume ratio above 1 blocks the bill and offers seal scanning through dialog
                // type 4. For example, rated 50 with loaded 48.5 plus son 2 gives 1.01.
                if ((loadedWeightAndVol[1] + sonWeightAndVol[1]) / ratedVol > 1) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("该车装载率已达规定装载率", "确定", this, 4);
                    return false;
                }
            } else {
                ToastUtil.showToast(this, "未查询到主单下的子单体积，无法校验额定体积是否超载");
                return false;
            }
        }
        return true;
    }

    //上传集笼数据
    private synchronized void uploadCageData() {
        // Uploads the open cage (SET_CAGE) with one entry per bill in cageBillNumList and a site
        // id looked up from cageSiteCode. A network failure or any parsed response clears the cage
        // state, so a new cage can be scanned. Only a success marks the PdaSetCageDB rows uploaded
        // and refreshes the cage counts.
        Map<String, String> map = new HashMap<String, String>();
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
            for (String str : cageBillNumList) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ewbsListNo", ewbsList);
                jsonObject1.put("hewbNo", str);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("setcageInfos", jsonArray);
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            map.put("service_code", "SET_CAGE");

        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.uploadCageData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "SET_CAGE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this,Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                cageSiteCode = null;
                cageNum = null;
                cageScanTime = null;
                cageBillNumList.clear();
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // All cage rows are marked in one transaction.
                        PDAApplication.database.beginTransaction();
                        for (String str : cageBillNumList) {
                            PdaSetCageDB.updateUploadStatus(str);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();

                        tvCageCount.setText("集笼/件:" + PdaSetCageDB.selectCageCount(ewbsList) + "/" + PdaSetCageDB.selectCageBillCount(ewbsList));
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "集笼数据上传成功");
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "集笼" + jsonObject.getString("errMessage"));
                    }
                    cageSiteCode = null;
                    cageNum = null;
                    cageScanTime = null;
                    cageBillNumList.clear();
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.uploadCageData" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "集笼接口解析异常");
                }
            }
        });
    }

    /**
     * Pads to at least four digits without grouping: 3 gives "0003", 1000 gives "1000" rather than
     * "1,000", and 12345 stays "12345" because no maximum is set.
     */
    public String numberFour(int i) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumIntegerDigits(4);
        formatter.setGroupingUsed(false);
        return formatter.format(i);
    }

    /*
     * 刷新库存
     */
    private synchronized void inventoryCheck(final String ewbsListNo) {
        // Reconciles mList with the server's stock for the list (service 17120702) and then calls
        // LoadPresetInfo. Rows with willCargo 0 or 1 are removed first, so the pre-plan merge adds
        // them again. The CopyOnWriteArrayList copy allows removal while iterating.
        CopyOnWriteArrayList<CarOperationModel> list = new CopyOnWriteArrayList<>();
        list.clear();
        list.addAll(mList);
        for (CarOperationModel model : list) {
            if (model.getWillCargo() == 1 || model.getWillCargo() == 0) {
                list.remove(model);
            }
        }
        mList.clear();
        mList.addAll(list);
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("loadingType", "0");
            map.put("uname", "SERVICE_USER");
            map.put("params", jsonObject.toString());
            map.put("upasswd", "SERVICE_PASSWORD");
            map.put("serviceCode", "17120702");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.inventoryCheck" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120702参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this,Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    if ("success".equals(state)) {
                        double countRealityWeight = 0;
                        double countRealityVol = 0;
                        double countOperationVol = 0;

                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // With no stock data, reconciliation and the label updates are skipped and
                        // the pre-plan merge runs at once.
                        if (jsonArray.length() == 0) {
                            LoadPresetInfo(ewbsList);
                            return;
                        } else {
                            jsonObject = (JSONObject) jsonArray.opt(0);
                            jsonArray = jsonObject.optJSONArray("info");
                            // Matches each mList row against the info entries, walking both
                            // backwards so remove(i) and remove(j) leave unvisited indexes in
                            // place. A row with totalScanPiece 0 is deleted locally and from
                            // mList. Otherwise its stock pieces and the running totals are updated
                            // and the entry is removed, so the entries left are waybills not yet
                            // in mList.
                            for (int i = mList.size() - 1; i >= 0; i--) {
                                for (int j = jsonArray.length() - 1; j >= 0; j--) {
                                    CarOperationModel model = mList.get(i);
                                    JSONObject js = (JSONObject) jsonArray.get(j);
                                    if (!model.getEwbNo().equals(js.optString("ewbNo"))) {
                                        continue;
                                    }
                                    model.setOutPiece(js.optInt("totalScanPiece"));
                                    if (model.getOutPiece() == 0) {
                                        CarOperationDB.deleteByEwbsAndBill(ewbsList, 0, model.getEwbNo());
                                        mList.remove(i);
                                    } else {
                                        model.setInventoryPiece(js.optInt("outPiece"));
                                        countRealityWeight += js.optDouble("totalScanActWeight");
                                        countOperationVol += js.optDouble("totalScanWeight");
                                        countRealityVol += js.getDouble("totalScanVol");
                                        jsonArray.remove(j);
                                    }
                                    break;
                                }
                            }

                            // Leftover waybills with scanned pieces are added as stock rows
                            // (willCargo -1) inside one transaction, which finally always ends.
                            PDAApplication.database.beginTransaction();
                            try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                if (js.optLong("totalScanPiece") == 0) {
                                    continue;
                                }
                                CarOperationModel model = new CarOperationModel();
                                model.setEwbNo(js.getString("ewbNo"));
                                // Known service type codes become names; any other code is stored
                                // as its number.
                                Long type = js.optLong("serviceType");
                                if (type == 24) {
                                    model.setServicesType("标准快运");
                                } else if (type == 23) {
                                    model.setServicesType("定时达");
                                } else if (type == 95) {
                                    model.setServicesType("Mini小包");
                                } else if (type == 217) {
                                    model.setServicesType("电商件");
                                } else if (type == 1020) {
                                    model.setServicesType("快运小件");
                                } else {
                                    model.setServicesType(String.valueOf(type));
                                }
                                model.setCustomerVipFlag(js.optInt("vipFlag"));
                                model.setPiece(js.optInt("piece"));
                                model.setWillCargo(-1);

                                // Per-piece values divide the scanned totals by the scanned
                                // pieces, and whole-waybill values scale them by piece. For
                                // example, actual weight 30 over 3 scanned pieces with 5 pieces
                                // gives son 10.0 and main 50.0.
                                model.setSonWeight(String.valueOf(js.optDouble("totalScanActWeight") / js.optLong("totalScanPiece")));
                                model.setMainWeight(String.valueOf(js.optDouble("totalScanActWeight") / js.optLong("totalScanPiece") * js.optLong("piece")));
                                model.setCalcWeight(String.valueOf(js.optDouble("totalScanWeight") / js.optLong("totalScanPiece")));

                                model.setMainVol(String.valueOf(js.optDouble("totalScanVol") / js.optLong("totalScanPiece") * js.optLong("piece")));
                                model.setSonVol(String.valueOf(js.optDouble("totalScanVol") / js.optLong("totalScanPiece")));
                                model.setNextSiteCode(nextSiteCode);
                                model.setNextSiteName(nextSiteName);
                                model.setEwbsListNo(ewbsList);

                                model.setOutPiece(js.optInt("totalScanPiece"));
                                model.setInventoryPiece(js.optInt("outPiece"));
                                countRealityWeight += js.optDouble("totalScanActWeight");
                                countOperationVol += js.optDouble("totalScanWeight");
                                countRealityVol += js.getDouble("totalScanVol");

                                // Son bills are rebuilt as ewbNo + 4-digit piece count + 4-digit
                                // index. For ewbNo "123" with 3 pieces this gives "12300030001",
                                // "12300030002" and "12300030003". Dropping the last 8 characters
                                // elsewhere relies on this layout.
                                String ewbNO = model.getEwbNo() + numberFour(model.getPiece());
                                // Every piece of the waybill gets a local row, not only the
                                // scanned ones.
                                for (int pj = 0; pj < model.getPiece(); pj++) {
                                    model.setHewbNo(ewbNO + numberFour(pj + 1));
                                    CarOperationDB.insertSmallData(model);
                                }
                                mList.add(model);
                            }
                            PDAApplication.database.setTransactionSuccessful();
                            } finally {
                            PDAApplication.database.endTransaction();
                            }
                        }
                        // scanAndUpload is reloaded from CarOperationDB for every row, including
                        // rows kept from before.
                        for (CarOperationModel model : mList) {
                            model.setScanAndUpload(CarOperationDB.selectUploadCountByEwbNo(0, ewbsList, model.getEwbNo()));
                        }

                        BusinessArrayList.realTimeRepealList.clear();
                        refreshEwbCount();
                        tvCageCount.setText("集笼/件:" + PdaSetCageDB.selectCageCount(ewbsList) + "/" + PdaSetCageDB.selectCageBillCount(ewbsList));
                        // The labels show operation weight / volume and actual weight / volume,
                        // summed over the matched and added waybills with two decimals each.
                        tvOperationWv.setText(String.format("%.2f", countOperationVol) + "/" + String.format("%.2f", countRealityVol));
                        tvRealityWv.setText(String.format("%.2f", countRealityWeight) + "/" + String.format("%.2f", countRealityVol));
                        adapter.setmList(mList);

                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "库存核对成功");
                        // The pre-plan merge runs after stock, so the plan rows are laid over the
                        // reconciled list.
                        LoadPresetInfo(ewbsList);
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.inventoryCheck" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "库存核对" + result + "异常" + e);
                }
            }
        });
    }

    /**
     * Asks the server whether a waybill has been sent (QUERY_PROMPT_SEND_NUMBER). It shows the
     * returned date on a true status and the server message otherwise, and changes nothing
     * locally.
     */
    private synchronized void queryIsSendByEwb(String ewb) {//查询该单是否已发车
        String dataDigest;
        JSONObject jsonObject;
        Map<String, String> params = new HashMap<String, String>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(ProvisionRealTimeLoadingActivity.this, "siteId", ""));
            jsonObject.put("ewbsNo", ewb);
            dataDigest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_PROMPT_SEND_NUMBER");
        } catch (Exception e) {
            Log.e("ProvisionRealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "QUERY_PROMPT_SEND_NUMBER参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto( this,Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "该运单已发车" + jsonObject.optString("date"));
                    } else {
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "查询已发件数" + jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("ProvisionRealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(ProvisionRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProvisionRealTimeLoadingActivity.this, "查询已发件数" + e);
                }
            }
        });
    }
}
