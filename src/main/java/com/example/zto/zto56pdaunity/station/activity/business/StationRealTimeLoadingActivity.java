/*
 * Runs the real-time truck-loading screen for one loading task, identified by ewbsList. It takes
 * the task's fields from the intent or from a saved temporary record, then shows the task's
 * waybill rows from CarOperationDB in a list. Each scanned child number goes through
 * disposeBillNum. That method checks the local upload state and either uploads the number at once
 * with uploadLoadingData, or first fetches waybill data with queryBillInfoBySonNum, which may ask
 * the user to confirm a destination mismatch that dialogOnclick type 1 then completes.
 * inventoryCheck runs on every resume and on demand: it reconciles mList with server totals,
 * inserts missing rows, regroups the list and fills the weight and volume labels. The callbacks
 * share mList, newModel, transitionList and operationBillNum, so a dialog answer acts on whatever
 * the most recent query left in them.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.QueryMissEwbNoActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RepealBillNumActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;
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

/**
 * Describe:  实时装车
 */

public class StationRealTimeLoadingActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rightButton)
    TextView rightBtn;
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    @BindView(R.id.tv_ewb_count)
    TextView tvEwbCount;
    @BindView(R.id.tv_operation_wv)
    TextView tvOperationWv;
    @BindView(R.id.tv_reality_wv)
    TextView tvRealityWv;
    @BindView(R.id.lv_real_time_loading)
    ListView lvRealTimeLoading;
    @BindView(R.id.btn_send_car)
    Button btnSendCar;
    /**
     * Loading task number; it keys every local DB lookup and every request below, and it is what
     * gets stored and restored for a temporary save.
     */
    private String ewbsList;
    /**
     * Set to the route site or dispatch site code of the last queried waybill when that site
     * differs from nextSiteCode.
     */
    private String routeSiteId;
    /**
     * Compared with server site codes in queryBillInfoBySonNum and sent as nextSiteId on every
     * upload.
     */
    private String nextSiteCode;
    private String nextSiteName;
    private String carNum;
    /**
     * Child numbers of the waybill waiting on the destination-confirm dialog;
     * queryBillInfoBySonNum fills it, dialogOnclick(1) inserts and clears it, and dialogCancel(1)
     * clears it.
     */
    List<String> transitionList;
    /**
     * Scanned child number that is uploaded only after the user confirms the destination dialog.
     */
    private String operationBillNum;
    /**
     * Rows shown by the adapter. After initUI the code only changes this list in place with clear,
     * add and remove, never by reassigning it, so the adapter keeps seeing the same instance.
     */
    List<CarOperationModel> mList;
    private CenterLoadingAdapter adapter;
    /**
     * Length in milliseconds of the double-tap window on a list row.
     */
    private static final int QUIT_INTERVAL = 2000;
    /**
     * True during the QUIT_INTERVAL window after a first tap on a row; a tap while it is true
     * triggers the send-status query.
     */
    boolean mFlag = false;
    /**
     * Model built from the latest waybill query. It is the insert template for child rows and the
     * row appended to mList when an upload succeeds for a waybill not yet listed.
     */
    private CarOperationModel newModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole loading session, because scanning can go on for a long
        // time without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_station_real_time_loading);
        ButterKnife.bind(this);
        // A temporary launch resumes a task saved earlier by dialogOnclick(3) with record type 4;
        // any other launch takes the task fields straight from the intent.
        boolean isTemporary = getIntent().getBooleanExtra("isTemporary", false);
        if (isTemporary) {
            CarOperationModel selectInfo = PdaRealTimeCarOperationDB.selectInfoByEwbsListNo(4, getIntent().getStringExtra("ewbsListNo"));
            // With no saved record, the user is sent to StationStartLoadingActivity with the same
            // task number and this screen finishes.
            if (selectInfo == null) {
                Intent intent = new Intent(this, StationStartLoadingActivity.class);
                intent.putExtra("ewbsListNo", getIntent().getStringExtra("ewbsListNo"));
                intent.putExtra("isTemporary", true);
                startActivity(intent);
                finish();
            } else {
                ewbsList = selectInfo.getEwbsListNo();
                nextSiteCode = selectInfo.getSiteCode();
                nextSiteName = selectInfo.getSiteName();
                carNum = selectInfo.getCarNo();
                // The saved record is deleted once its fields are read. A later temporary save
                // therefore finds no record and inserts a fresh one.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsList, 4);
            }
        } else {
            ewbsList = getIntent().getStringExtra("ewbsList");
            // Appending "" turns a missing extra into the text "null" rather than null, so the
            // equals calls on nextSiteCode later cannot throw.
            nextSiteCode = getIntent().getStringExtra("nextSiteCode") + "";
            nextSiteName = getIntent().getStringExtra("nextSiteName");
            carNum = getIntent().getStringExtra("carNum");
        }
        initTitle();
        initUI();
    }

    public void initTitle() {
        titleText.setText("实时装车");
        // The right title button has no use on this screen, so it is hidden but still takes up its
        // space.
        rightBtn.setVisibility(View.INVISIBLE);
        tvNextSiteName.setText(nextSiteName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from the
        // revoke or missing-waybill screens, so list and totals always reflect the server.
        inventoryCheck(ewbsList);
    }

    public void initUI() {
        // Loads this task's rows from the local DB; inventoryCheck later merges server data into
        // the same list.
        mList = CarOperationDB.selectEwbnoByewbsListNo(ewbsList);
        adapter = new CenterLoadingAdapter(mList, this, 1);
        lvRealTimeLoading.setAdapter(adapter);
        lvRealTimeLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Second tap within the window: the tapped position is counted from the end of
                // mList. With 5 rows, position 0 reads mList.get(4) and position 4 reads
                // mList.get(0).
                if (mFlag) {
                    queryIsSendByEwb(mList.get(mList.size() - i - 1).getEwbNo());
                } else {
                    // First tap only arms the flag and schedules its reset after 2 seconds.
                    // Further taps inside that window each start a query, because mFlag is not
                    // cleared on use.
                    new Handler().postDelayed(() -> mFlag = false, QUIT_INTERVAL);
                    mFlag = true;
                }
            }
        });
        // Fills the ticket and piece counter from the rows loaded from the DB before any server
        // check.
        refreshEwbCount();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows both down and up events of the back key, so the screen can only be left through
        // the title button, temporary storage or send car.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.btn_inventory_check, R.id.btn_repeal_bill, R.id.btn_send_car, R.id.btn_query_miss_ewb_no, R.id.btn_temporary_storage, R.id.left_title_button})
    public void onClick(View v) {
        // While Common.isTray is false every button on this screen is blocked with a warning
        // sound, a vibration and a toast.
        if (!Common.isTray) {
            ToastUtil.showToast(StationRealTimeLoadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
            return;
        }
        switch (v.getId()) {
            // The title back button falls through to temporary storage, so leaving the screen
            // always asks whether to save the task; the answer is handled in dialogOnclick(3).
            case R.id.left_title_button:
            case R.id.btn_temporary_storage:
                //保存暂存状态
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消",
                        StationRealTimeLoadingActivity.this, 3);
                break;
            case R.id.btn_inventory_check:
                //库存核对
                inventoryCheck(ewbsList);
                break;
            case R.id.btn_query_miss_ewb_no:
                //查询缺漏运单
                Intent intent = new Intent(this, QueryMissEwbNoActivity.class);
                intent.putExtra("ewbsListNo", ewbsList);
                intent.putExtra("loadingType", 0);
                startActivity(intent);
                break;
            case R.id.btn_repeal_bill:
                //撤销
                Intent intentRevoke = new Intent(this, RepealBillNumActivity.class);
                intentRevoke.putExtra("ewbsListNo", ewbsList);
                intentRevoke.putExtra("nextSiteCode", nextSiteCode);
                intentRevoke.putExtra("loadingType", 3);
                startActivity(intentRevoke);
                break;
            // Sending the car goes straight to seal scanning with the task number and closes this
            // screen with no confirmation step.
            case R.id.btn_send_car:
                //发车
                Intent intents = new Intent(this, SealScanActivity.class);
                intents.putExtra("ewbsList", ewbsList);
                startActivity(intents);
                finish();
                break;
        }
    }

    /**
     * 扫描结果返回
     *
     * @param msg 扫描到的单号
     */
    @Override
    public void onScan(String msg) {
        // 解析完成
        super.onScan(msg);
        // Parsing in the base class runs first; the raw scanned text is then checked as a child
        // number.
        disposeBillNum(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Counts rows as tickets and sums outPiece as pieces. For example, rows with outPiece 3 and 2
     * show "装票/件:2/5"; an empty list shows "0/0".
     */
    public void refreshEwbCount() {
        int count = 0;
        for (CarOperationModel mList : mList) {
            count += mList.getOutPiece();
        }
        tvEwbCount.setText("装票/件:" + mList.size() + "/" + count);
    }

    /**
     * 处理扫描结果
     */
    public synchronized void disposeBillNum(String hewbNo) {
        // Numbers that fail the child-number check stop here with a warning and never reach the DB
        // or the server.
        if (!RegexTool.isSonBill(hewbNo, this)) {
            //不是子单单号，提示并播放语音和震动
            MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationRealTimeLoadingActivity.this, "请扫描正确的子单");
            return;
        }
        //是子单单号，判断子单是否存在
        int state = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewbNo, 0);
        /**
         * 0--不存在
         * 1--已经上传
         * 其他--没有上传
         */
        if (state == 0) {
            //不存在的时候直接装车，尝试状态改变
            uploadLoadingData(hewbNo);
        } else if (state == 1) {
            //已经装车，重复扫描，播放语音口播
            String ewbNo = hewbNo.substring(0, hewbNo.length() - 8);
            for (CarOperationModel mCarOperation : mList) {
                if (mCarOperation.getEwbNo().equals(ewbNo)) {
                    mList.remove(mCarOperation);
                    mList.add(mCarOperation);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationRealTimeLoadingActivity.this, "子单重复扫描");
        } else {
            // This lookup takes no task number, so a child already uploaded under the host data is
            // reported as a duplicate even though it is not uploaded in this task.
            if (CarOperationDB.selectUploadStatusByHewNOHostData(hewbNo, 0) == 1) {
                MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRealTimeLoadingActivity.this, "子单重复扫描");
                return;
            }
            //当前装车列表不存在该运单数据，判断操作总库中是否存在
            String ewbNo = hewbNo.substring(0, hewbNo.length() - 8);
            // If the waybill already has rows in this task, the child is uploaded directly;
            // otherwise the server is asked for the waybill data first.
            int selectIsExist = CarOperationDB.selectIsExist(ewbsList, ewbNo, 0);
            if (selectIsExist > 0) {
                uploadLoadingData(hewbNo);
            } else {
                queryBillInfoBySonNum(hewbNo);
            }
        }

    }

    /**
     * 关闭提示框执行操作
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                /**
                 * 提交中转
                 */
                PDAApplication.database.beginTransaction();
                // Inserts one row per pending child, reusing newModel with only its child number
                // changed, inside one transaction so the rows are written together.
                for (String hewbNo : transitionList) {
                    newModel.setHewbNo(hewbNo);
                    CarOperationDB.insertData(newModel);
                }
                PDAApplication.database.setTransactionSuccessful();
                PDAApplication.database.endTransaction();
                if (transitionList != null && transitionList.size() > 0) {
                    transitionList.clear();
                }
                // Uploads the child that was originally scanned, now that its waybill rows exist
                // locally.
                uploadLoadingData(operationBillNum);
                break;
            case 3:
                //暂存
                if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsList, 4) == null) {
                    CarOperationModel carOperationModel = new CarOperationModel();
                    carOperationModel.setEwbsListNo(ewbsList);
                    carOperationModel.setSiteName(nextSiteName);
                    carOperationModel.setSiteCode(nextSiteCode);
                    carOperationModel.setCarNo(carNum);
                    carOperationModel.setCustomerVipFlag(0);
                    // VIP flag is fixed at 0 for the saved record; only task number, site and car
                    // number are kept for the restore in onCreate.
                    boolean isSuccess = PdaRealTimeCarOperationDB.insertMoreDataByStation(carOperationModel, 4);
                    if (isSuccess) {
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "暂存成功");
                    } else {
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "暂存失败");
                    }
                }
                finish();
                break;
            case 4:
                // Same effect as the send-car button: seal scanning for this task, then this
                // screen closes.
                Intent intent = new Intent(this, SealScanActivity.class);
                intent.putExtra("ewbsList", ewbsList);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        // Cancelling the destination dialog drops the pending child list and scanned number, so
        // nothing of that waybill is inserted or uploaded; newModel keeps its last value.
        if (type == 1) {
            if (transitionList != null) {
                transitionList.clear();
                operationBillNum = null;
            }
        }
    }

    /**
     * 根据单号查询运单获取数据
     */
    private synchronized void queryBillInfoBySonNum(String sonNum) {
        //不符合条件则进行网络请求
        Map<String, String> uMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // The current site id from preferences and the scanned child number are the whole
            // query.
            object.put("siteId", PrefTool.getString(this, "siteId", ""));//当前站点id
            object.put("hewbNo", sonNum);
            // The digest is Base64 of MD5 over the exact param JSON text followed by
            // Common.ztoKey. The same toString result goes into "param", so the two must always be
            // built from one string.
            String checkParams = object.toString() + Common.ztoKey;
            uMap.put("param", object.toString());
            uMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(checkParams.getBytes())).trim());
            uMap.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("StationRealTimeLoadingActivity.queryBillInfoBySonNum" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        // The lock of this synchronized method covers only building and sending the request; the
        // response callback runs later, outside it.
        OkhttpUtil.getInstance().doPostForFormZto(StationRealTimeLoadingActivity.this, Common.backgroundAddressUrl, uMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String resultJsonString) {
                try {
                    JSONObject object = new JSONObject(resultJsonString);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        // The waybill array is read under the key "date". If it is absent, data is
                        // null and the NullPointerException lands in the catch below as a
                        // query-failure toast.
                        JSONArray data = object.optJSONArray("date");
                        if (data.length() == 0) {
                            //查询不到子单提示
                            MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationRealTimeLoadingActivity.this, "查询子单失败请联系管理员！");
                            return;
                        }
                        //本地已有该子单数据时直接做装车上传
                        if (CarOperationDB.selectIsHave(sonNum, 0, ewbsList)) {
                            // 该子单已存在，做装车逻辑操作
                            uploadLoadingData(sonNum);
                            return;
                        }
                        // Only the first returned entry is used. Site, car, rated and out values
                        // are neutral placeholders, and the rest comes from the server.
                        JSONObject dataInfo = data.optJSONObject(0);
                        CarOperationModel newModel = new CarOperationModel();
                        newModel.setDisCenterSiteCode(dataInfo.optString("disCenterSiteCode"));
                        newModel.setEwbsListNo(ewbsList);
                        newModel.setEwbsListType(2);
                        newModel.setEwbListStatus(0);
                        newModel.setSiteName("");
                        newModel.setSiteCode("");
                        newModel.setNextSiteCode(nextSiteCode);
                        newModel.setNextSiteName(nextSiteName);
                        newModel.setRatedWeight("0");
                        newModel.setCarNo("");
                        newModel.setRatedVol("0");
                        newModel.setOutStockPiece(0);
                        newModel.setInConfirmTime("");
                        newModel.setOutPiece(0);
                        newModel.setOutWeight("0");
                        newModel.setOutVol("0");
                        newModel.setTraySeveral("");
                        newModel.setListNumber("");
                        // Integer.valueOf throws on a non-integer retainedGoods, which ends in the
                        // generic failure toast.
                        newModel.setRetainedGoods(Integer.valueOf(dataInfo.optString("retainedGoods", "0")));
                        newModel.setEwbNo(dataInfo.optString("ewbNo"));
                        newModel.setCustomerVipFlag(dataInfo.optInt("customerVipFlag"));// 是否 1:vip;0：非vip
                        newModel.setDispatchSiteName(dataInfo.optString("dispatchSiteName"));
                        newModel.setDispatchSiteCode(dataInfo.optString("dispatchSiteCode"));
                        newModel.setSendSiteName(dataInfo.optString("sendSiteName"));
                        newModel.setSendSiteCode(dataInfo.optString("sendSiteCode"));
                        newModel.setMainWeight(dataInfo.optString("mainWeight"));
                        newModel.setSonWeight(dataInfo.optString("weight"));
                        newModel.setMainVol(dataInfo.optString("mainVol"));
                        newModel.setSonVol(dataInfo.optString("vol"));
                        newModel.setPiece(dataInfo.optInt("piece"));
                        newModel.setEwbDate(dataInfo.optString("ewbDate"));
                        newModel.setDisCenterSiteName(dataInfo.optString("disCenterSiteName"));
                        newModel.setCalcWeight(dataInfo.optString("calcWeight"));
                        newModel.setServicesType(dataInfo.optString("servicesType"));
                        newModel.setOperationType(0);
                        // Stored before routing so that the later upload success and
                        // dialogOnclick(1) both work on this model.
                        StationRealTimeLoadingActivity.this.newModel = newModel;
                        //未装车
                        //拿到子单对应的子单列表，
                        JSONArray hewbList = dataInfo.optJSONArray("hewbList");
                        //判断下一站是否为分拣中心
                        int uploadCode = 0;
                        // When the next site is a sorting center, the check uses the waybill's
                        // route site. Otherwise the next site must equal the dispatch site, e.g.
                        // next "B" and dispatch "C" gives uploadCode 1 and opens the confirm
                        // dialog.
                        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
                            // An empty routeSiteId means the waybill has no route site, so loading
                            // goes ahead without asking.
                            if ("".equals(dataInfo.optString("routeSiteId"))) {
                                //routeSiteId  中转站点，没有中转不影响下面操作
                                uploadCode = 0;
                            } else {
                                //下一站等于中转站点时直接装车
                                if (nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(dataInfo.optString("routeSiteId")))) {
                                    uploadCode = 0;
                                } else {
                                    uploadCode = 1;
                                    routeSiteId = dataInfo.optString("routeSiteId");
                                }
                            }
                        } else {
                            if (nextSiteCode.equals(
                                    dataInfo.optString("dispatchSiteCode"))) {
                                uploadCode = 0;
                            } else {
                                uploadCode = 1;
                                routeSiteId = dataInfo.optString("dispatchSiteCode");
                            }
                        }
                        // Destination matches: every child of the waybill is inserted in one
                        // transaction, then only the scanned child is uploaded.
                        if (uploadCode == 0) {
                            // 多票的时候，存放到本票所对应的子单列表中去
                            PDAApplication.database.beginTransaction();
                            for (int o = 0; o < hewbList.length(); o++) {
                                JSONObject billNumObject = (JSONObject) hewbList.get(o);
                                newModel.setHewbNo(billNumObject.optString("hewbNo"));
                                CarOperationDB.insertData(newModel);
                            }
                            PDAApplication.database.setTransactionSuccessful();
                            PDAApplication.database.endTransaction();
                            uploadLoadingData(sonNum);
                        } else {
                            // Destination differs: the children are only remembered, and they are
                            // inserted after the user confirms in dialogOnclick(1). The loop also
                            // leaves newModel holding the last child number.
                            transitionList = new ArrayList<>();
                            for (int i = 0; i < hewbList.length(); i++) {
                                JSONObject object1 = (JSONObject) hewbList.get(i);
                                newModel.setHewbNo(object1.optString("hewbNo"));
                                transitionList.add(object1.optString("hewbNo"));
                            }
                            operationBillNum = sonNum;
                            StationRealTimeLoadingActivity.this.newModel = newModel;
                            MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n        是否装车", "确定", "取消",
                                    StationRealTimeLoadingActivity.this, 1);
                        }
                    } else {
                        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                        // A false status carries the server text in errMessage, which is shown
                        // after the fixed prefix.
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "查询子单失败" + object.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("StationRealTimeLoadingActivity.queryBillInfoBySonNum" + e.toString());
                    MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRealTimeLoadingActivity.this, "查询子单失败异常" + e);
                }
            }
        });
    }


    /**
     * 实时装车上传
     */
    private synchronized void uploadLoadingData(String billNumber) {
        // The success sound plays as soon as the upload starts, before any response arrives; a
        // failure later adds the error sound and vibration.
        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(0);
        Map<String, String> upMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("ewbsListNo", ewbsList);//装车任务号
            object.put("hewbNo", billNumber);//子运单单号
            object.put("operationBy", PrefTool.getString(this, "employee_code", ""));//操作人
            object.put("loadingType", 0);//装车类型  0实时装车
            // siteId and priorSiteId both take the same siteCode preference.
            object.put("siteId", PrefTool.getString(this, "siteCode", ""));//当前站
            object.put("priorSiteId", PrefTool.getString(this, "siteCode", "")); //上一站
            object.put("nextSiteId", nextSiteCode); //下一站
            object.put("dataSource", PrefTool.getString(this, "pda_data_type", "")); //数据来源
            object.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));//设备编号
            object.put("belongTeam", 1);//用户所在盘
            // An empty group preference is sent as group 1; otherwise the stored group text is
            // sent.
            if ("".equals(PrefTool.getString(this, "employee_group", ""))) {
                object.put("belongGroup", 1);//用户所在组
            } else {
                object.put("belongGroup", PrefTool.getString(this, "employee_group", ""));//用户所在组
            }
            object.put("scanTime", DateUtil.getTimestamp(new Date()));//操作扫描时间
            object.put("goodsTypeId", 85);//物品性质编码
            object.put("classId", 37);//工作分类编码
            object.put("employeeNo", PrefTool.getString(this, "employee_code", ""));//员工工号
            object.put("uploadType", 1);//上传类型
            object.put("handFlag", 0);//是否手输   0  否      1  是
            object.put("carportNo", "");//车位号
            // This service authenticates with uname and upasswd form fields and a serviceCode,
            // instead of the signed param and data_digest used by queryBillInfoBySonNum and
            // queryIsSendByEwb.
            upMap.put("uname", "YOUR_UNAME");//接入系统名
            upMap.put("params", object.toString());//参数明细
            upMap.put("upasswd", "YOUR_UPASSWD");//密码
            upMap.put("serviceCode", "17120706");//调用接口的标识码
        } catch (Exception e) {
            Log.e("StationRealTimeLoadingActivity.uploadLoadingData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120706参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(true).doPostForFormZto(StationRealTimeLoadingActivity.this, Common.pdaServiceUrl, upMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String resultJsonString) {
                try {
                    JSONObject jObject = new JSONObject(resultJsonString);
                    String state = jObject.getString("state");
                    if ("success".equals(state)) {
                        // A copy-on-write copy of mList lets the matching row be removed and
                        // re-added during the loop. mList is then refilled from it, so the row
                        // just loaded ends up last.
                        CopyOnWriteArrayList<CarOperationModel> newList = new CopyOnWriteArrayList<>();
                        newList.clear();
                        newList.addAll(mList);
                        boolean isHave = false;
                        for (CarOperationModel mCarOperation : newList) {
                            if (mCarOperation.getEwbNo().equals(jObject.optString("ewbNo"))) {
                                // Piece totals come from the server response, not from local
                                // counting; only the per-row upload counter is raised by one.
                                mCarOperation.setOutPiece(jObject.optInt("totalScanPiece"));
                                mCarOperation.setInventoryPiece(jObject.optInt("stockPiece"));
                                mCarOperation.setScanAndUpload(mCarOperation.getScanAndUpload() + 1);//上传中加一
                                newList.remove(mCarOperation);
                                newList.add(mCarOperation);
                                isHave = true;
                                // Marks this child as uploaded in the local DB, which sends a
                                // later scan of it into the duplicate branch of disposeBillNum.
                                CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(StationRealTimeLoadingActivity.this, "employee_name", ""));
                                break;
                            }
                        }
                        mList.clear();
                        mList.addAll(newList);
                        if (!isHave) {
                            //当前列表没有该运单，则按上传成功后的处理添加至列表中并列表加一 上传中加一
                            if (newModel == null || !billNumber.substring(0, billNumber.length() - 8).equals(newModel.getEwbNo())) {
                                // newModel normally holds the model from the latest server query.
                                // When there is none for this waybill, a bare model is made that
                                // carries only the waybill number, cut from the child number.
                                String ewb = billNumber.substring(0, billNumber.length() - 8);
                                newModel = new CarOperationModel();
                                newModel.setEwbNo(ewb);
                            }
                            newModel.setOutPiece(jObject.optInt("totalScanPiece"));
                            newModel.setInventoryPiece(jObject.optInt("stockPiece"));
                            // A waybill appended this way starts with one uploaded child;
                            // inventoryCheck later recomputes this count from the DB.
                            newModel.setScanAndUpload(1);
                            mList.add(newModel);
                            CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(StationRealTimeLoadingActivity.this, "employee_name", ""));
                        }
                        adapter.notifyDataSetChanged();
                        refreshEwbCount();
                    } else {
                        // For error code 3001 the local child row is still switched to status 1
                        // when it is 0, and the error toast is shown as well.
                        if ("3001".equals(jObject.optString("error_code"))) {
                            //判断当前状态是否为1  不是1则直接修改上传状态
                            if (CarOperationDB.selectIsUpload(billNumber, 0, ewbsList) == 0) {
                                CarOperationDB.updateUploadStatus(1, 0, billNumber, ewbsList, PrefTool.getString(StationRealTimeLoadingActivity.this, "employee_name", ""));
                            }
                        }
                        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                        // The toast text is looked up in Common.pdaServiceError by the returned
                        // error code.
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, Common.pdaServiceError.get(jObject.optString("error_code")));
                    }
                } catch (JSONException e) {
                    Log.e("StationRealTimeLoadingActivity.uploadLoadingData" + e.toString());
                    MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRealTimeLoadingActivity.this, "装车数据上传解析异常" + resultJsonString + "异常" + e);
                }
            }
        });
    }

    /**
     * 把int转换4位字符串：不足4位，在前面加0
     */
    public String numberFour(int i) {
        // Pads with leading zeros to at least four digits and turns grouping off, so 7 gives
        // "0007" and 12345 gives "12345" with no separator. The number instance follows the
        // default locale.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(4);  //设置最小整数数字的位数 4位
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(i);
    }

    /**
     * 库存核对
     */
    private synchronized void inventoryCheck(String waybillNo) {
        Map<String, String> uploadMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("ewbsListNo", waybillNo);  //装车任务号
            // loadingType is sent here as the text "0", while uploadLoadingData sends the number
            // 0.
            object.put("loadingType", "0");
            uploadMap.put("uname", "YOUR_UNAME");//接入系统名
            uploadMap.put("params", object.toString());//参数明细
            uploadMap.put("upasswd", "YOUR_UPASSWD");//密码
            uploadMap.put("serviceCode", "17120707");//调用接口的标识码
        } catch (Exception e) {
            Log.e("StationRealTimeLoadingActivity.inventoryCheck" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120707参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(StationRealTimeLoadingActivity.this, Common.pdaServiceUrl, uploadMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String resultJsonString) {
                try {
                    JSONObject jObject = new JSONObject(resultJsonString);
                    String state = jObject.getString("state");
                    if ("success".equals(state)) {
                        JSONArray data = jObject.optJSONArray("data");
                        // An empty data array returns at once, leaving list, totals and labels
                        // unchanged and showing no success toast.
                        if (data.length() == 0) {
                            return;
                        }
                        JSONObject jInfo = (JSONObject) data.opt(0);
                        JSONArray info = jInfo.optJSONArray("info");
                        double len = 0;
                        double totalVol = 0;
                        double totalActWeight = 0;
                        // Rows are walked from the end, so removing row i does not shift the rows
                        // still to be visited.
                        for (int i = mList.size() - 1; i >= 0; i--) {
                            BREAK:
                            for (int j = info.length() - 1; j >= 0; j--) {
                                CarOperationModel carOperationModel = mList.get(i);
                                JSONObject jsonObject = (JSONObject) info.get(j);
                                if (carOperationModel.getEwbNo().equals(jsonObject.optString("ewbNo"))) {
                                    carOperationModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                    // A waybill the server reports with zero scanned pieces has
                                    // its local rows deleted and its row dropped. Its info entry
                                    // is kept, but the insert loop skips it because its piece
                                    // total is 0.
                                    if (carOperationModel.getOutPiece() == 0) {
                                        //装车件数为0则删除本地记录
                                        CarOperationDB.deleteByEwbsAndBill(ewbsList, 0, carOperationModel.getEwbNo());
                                        mList.remove(i);
                                    } else {
                                        carOperationModel.setInventoryPiece(jsonObject.optInt("outPiece"));
                                        totalActWeight = totalActWeight + jsonObject.optDouble("totalScanActWeight");
                                        len = len + jsonObject.optDouble("totalScanWeight");
                                        totalVol = totalVol + jsonObject.getDouble("totalScanVol");
                                        // Matched entries are removed from info, so after this
                                        // loop info holds only waybills the local list does not
                                        // have yet.
                                        info.remove(j);
                                    }
                                    break BREAK;
                                }
                            }
                        }
                        PDAApplication.database.beginTransaction();
                        // endTransaction sits in finally so the transaction is always closed, even
                        // when a JSON or DB error jumps to the outer catch.
                        try {
                        for (int y = 0; y < info.length(); y++) {
                            JSONObject object = info.getJSONObject(y);
                            if (object.optLong("totalScanPiece") == 0) {
                                //操作件数为0不做操作
                                continue;
                            }
                            //新加入一条记录
                            CarOperationModel carOperationModel = new CarOperationModel();
                            carOperationModel.setEwbNo(object.getString("ewbNo"));
                            // Service type codes 24, 23, 95, 217 and 1020 map to display names;
                            // any other code is stored as its number in text.
                            long serviceType = object.optLong("serviceType");
                            if (serviceType == 24L) {
                                carOperationModel.setServicesType("标准快运");
                            } else if (serviceType == 23L) {
                                carOperationModel.setServicesType("定时达");
                            } else if (serviceType == 95L) {
                                carOperationModel.setServicesType("Mini小包");
                            } else if (serviceType == 217L) {
                                carOperationModel.setServicesType("电商件");
                            } else if (serviceType == 1020L) {
                                carOperationModel.setServicesType("快运小件");
                            } else {
                                carOperationModel.setServicesType(String.valueOf(serviceType));
                            }
                            carOperationModel.setPiece(object.optInt("piece"));
                            //判断实扫和实扫件数，得到实扫重量
                            carOperationModel.setSonWeight(String.valueOf(object.optDouble("totalScanActWeight") / object.optLong("totalScanPiece")));//得到子单重量和子单体积
                            //主单实扫重量
                            carOperationModel.setMainWeight(String.valueOf(object.optDouble("totalScanActWeight") / object.optLong("totalScanPiece") * object.optLong("piece")));
                            //单件计费重量
                            carOperationModel.setCalcWeight(String.valueOf(object.optDouble("totalScanWeight") / object.optLong("totalScanPiece")));
                            //主单实扫体积
                            carOperationModel.setMainVol(String.valueOf(object.optDouble("totalScanVol") / object.optLong("totalScanPiece") * object.optLong("piece")));
                            //子单实扫体积
                            carOperationModel.setSonVol(String.valueOf(object.optDouble("totalScanVol") / object.optLong("totalScanPiece")));
                            carOperationModel.setNextSiteCode(nextSiteCode);
                            carOperationModel.setNextSiteName(nextSiteName);
                            carOperationModel.setEwbsListNo(ewbsList);
                            carOperationModel.setOutPiece(object.optInt("totalScanPiece"));
                            carOperationModel.setInventoryPiece(object.optInt("outPiece"));
                            // Sums for unmatched waybills are added to the same totals as matched
                            // rows, so the labels cover every waybill with scanned pieces.
                            totalActWeight = totalActWeight + object.optDouble("totalScanActWeight");
                            len = len + object.optDouble("totalScanWeight");
                            totalVol = totalVol + object.getDouble("totalScanVol");
                            // Child numbers are built here as waybill number + four-digit piece
                            // count + four-digit index starting at 1. Waybill "A" with 3 pieces
                            // gives "A00030001", "A00030002" and "A00030003". The eight trailing
                            // digits are what the substring calls elsewhere strip to get back "A".
                            String ewbs = carOperationModel.getEwbNo() + numberFour(carOperationModel.getPiece());
                            // One local child row is inserted per piece, so rows exist for later
                            // scans of any child of this waybill.
                            for (int i = 0; i < carOperationModel.getPiece(); i++) {
                                carOperationModel.setHewbNo(ewbs + numberFour(i + 1));
                                CarOperationDB.insertSmallData(carOperationModel);
                            }
                            mList.add(carOperationModel);
                        }
                        android.util.Log.e("--------------->", "操作数据后的list集合" + mList.size());
                        PDAApplication.database.setTransactionSuccessful();
                        } finally {
                        PDAApplication.database.endTransaction();
                        }
                        //刷新每票已上传件数
                        for (CarOperationModel model : mList) {
                            // Each row's upload count is reloaded from the DB, replacing the
                            // counts kept in memory by uploadLoadingData.
                            model.setScanAndUpload(CarOperationDB.selectUploadCountByEwbNo(0, ewbsList, model.getEwbNo()));
                        }
                        //操作数据后在进行分层次显示数据
                        BusinessArrayList.realTimeRepealList.clear();
                        List<CarOperationModel> keepList = new ArrayList<>();
                        List<CarOperationModel> completeList = new ArrayList<>();
                        List<CarOperationModel> normalList = new ArrayList<>();
                        for (CarOperationModel carOperationModel : mList) {
                            int piece = carOperationModel.getInventoryPiece();
                            // Every row lands in exactly one group: no stock left and nothing
                            // retained is complete, no stock left with retained goods is kept, and
                            // stock above zero is normal. The list is rebuilt as complete, then
                            // kept, then normal.
                            if (piece == 0 || piece < 0) {
                                if (carOperationModel.getRetainedGoods() == 0) {
                                    completeList.add(carOperationModel);
                                } else {
                                    keepList.add(carOperationModel);
                                }
                            }
                            if (piece > 0) {
                                normalList.add(carOperationModel);
                            }
                        }
                        mList.clear();
                        mList.addAll(completeList);
                        mList.addAll(keepList);
                        mList.addAll(normalList);
                        refreshEwbCount();
                        // The first label shows charge weight over volume and the second actual
                        // weight over volume, each rounded to two decimals.
                        tvOperationWv.setText(String.format("%.2f", len) + "/" + String.format("%.2f", totalVol));
                        tvRealityWv.setText(String.format("%.2f", totalActWeight) + "/" + String.format("%.2f", totalVol));
                        adapter.notifyDataSetChanged();
                        // The success sound and toast come only after list, counter and labels
                        // have all been updated.
                        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(0);
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "库存核对成功");
                    } else {
                        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, Common.pdaServiceError.get(jObject.optString("error_code")));
                    }
                } catch (JSONException e) {
                    Log.e("StationRealTimeLoadingActivity.inventoryCheck" + e.toString());
                    MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRealTimeLoadingActivity.this, "库存核对" + resultJsonString + "异常" + e);
                }
            }
        });
    }


    /**
     * 查询运单发货数
     */
    private synchronized void queryIsSendByEwb(String ewbNo) {
        Map<String, String> upMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // Same signing scheme as queryBillInfoBySonNum: the digest covers the exact param text
            // plus Common.ztoKey, and the waybill goes under the key ewbsNo.
            object.put("siteId", PrefTool.getString(this, "siteId", ""));//当前站点id
            object.put("ewbsNo", ewbNo);
            String checkParams = object.toString() + Common.ztoKey;
            upMap.put("param", object.toString());
            upMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(checkParams.getBytes())).trim());
            upMap.put("service_code", "QUERY_PROMPT_SEND_NUMBER");
        } catch (Exception e) {
            Log.e("StationRealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PROMPT_SEND_NUMBER参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(StationRealTimeLoadingActivity.this, Common.backgroundAddressUrl, upMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String resultJsonString) {
                try {
                    JSONObject object = new JSONObject(resultJsonString);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        // A true status means the waybill has already been sent; the returned
                        // "date" value is appended to the message without the error sound.
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "该运单已发车" + object.optString("date"));
                    } else {
                        MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                        // A false status shows the server's errMessage; a missing errMessage
                        // throws and ends in the catch below.
                        ToastUtil.showToast(StationRealTimeLoadingActivity.this, "查询已发件数" + object.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("StationRealTimeLoadingActivity.queryIsSendByEwb" + e.toString());
                    MySound.getMySound(StationRealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(StationRealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRealTimeLoadingActivity.this, "查询已发件数" + e);
                }
            }
        });
    }
}
