/*
 * Drives an Android screen that loads scanned child parcel numbers onto a vehicle against the list
 * number held in ewbsList. Each scan goes through disposeBillNum. It checks the local
 * CarOperationDB rows to decide whether to upload the number at once, reject it as a repeat, or
 * first fetch the waybill and its children from the server. Successful uploads update the
 * in-memory mList, which feeds the list adapter and the count label. inventoryCheck runs on every
 * resume and on demand, and reconciles mList and the local rows with the server's totals.
 * Confirmation dialogs keep pending scans in fields until dialogOnclick or dialogCancel settles
 * them.
 */
package com.example.zto.zto56pdaunity.station.activity.business.provision;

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

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.QueryMissEwbNoActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RepealBillNumActivity;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.StationStartLoadingActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;
import com.example.zto.zto56pdaunity.station.adapter.StationProcisionLoadingAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for scanning and uploading the pieces loaded against one list, with temporary save and
 * resume through PdaRealTimeCarOperationDB records of type 5.
 */
public class StationProvisionRealTimeLoadingActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    @BindView(R.id.tv_real_time_Ewb_count)
    TextView tvEwbCount;
    @BindView(R.id.lv_real_time_loading)
    ListView lvRealTimeLoading;
    @BindView(R.id.btn_send_car)
    Button btnSendCar;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.center_title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    /**
     * Shows the actual scanned weight and volume as "weight/volume" after each inventory check.
     */
    @BindView(R.id.tv_q_s)
    TextView tvRealityWv;
    /**
     * Shows the operation weight and volume as "weight/volume" after each inventory check; the
     * volume part is the same total used for tvRealityWv.
     */
    @BindView(R.id.tv_y_q)
    TextView tvOperationWv;

    /**
     * List number that keys every local query, every server request and the temporary-save record
     * for this screen.
     */
    private String ewbsList;
    private StationProcisionLoadingAdapter adapter;
    /**
     * isSitePre equal to "1" makes numbers outside the list need confirmation (dialog 5), with the
     * number kept in isSitePreBillNum. operationBillNum keeps the scanned number that waits on
     * dialog 1.
     */
    private String nextSiteCode, nextSiteName, isSitePre, carNum, isSitePreBillNum, operationBillNum, routeSiteId;
    /**
     * Rows shown by the adapter, one per waybill. disposeBillNum, uploadLoadingData and
     * inventoryCheck all change it, and each passes it back through adapter.setmList afterwards.
     */
    List<CarOperationModel> mList;
    /**
     * Model built from the last child-number query. dialogOnclick case 1 and the
     * unmatched-response path of uploadLoadingData reuse it.
     */
    private CarOperationModel newModel;
    /**
     * Window in milliseconds in which a second tap on a list row counts as a double tap.
     */
    private static final int QUIT_INTERVAL = 2000;
    /**
     * Child numbers of a waybill that waits on the destination confirmation (dialog 1); cleared
     * when that dialog is confirmed or cancelled.
     */
    List<String> transitionList;
    /**
     * True for QUIT_INTERVAL after a first tap on a row; a tap while it is true starts the
     * departure query.
     */
    boolean mFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the screen is showing, so scanning is not cut off by the
        // screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_station_provision_real_time_loading);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("isTemporary", false)) {
            // A resumed task is looked up by the list number in the type 5 records written by
            // dialogOnclick case 3.
            CarOperationModel model = PdaRealTimeCarOperationDB.selectInfoByEwbsListNo(5, getIntent().getStringExtra("ewbsListNo"));
            // With no stored record the task cannot be resumed here, so the start-loading screen
            // gets the same list number with isTemporary set and this screen finishes.
            if (model == null) {
                Intent intent = new Intent(StationProvisionRealTimeLoadingActivity.this, StationStartLoadingActivity.class);
                intent.putExtra("ewbsListNo", getIntent().getStringExtra("ewbsListNo"));
                intent.putExtra("isTemporary", true);
                startActivity(intent);
                finish();
            } else {
                ewbsList = model.getEwbsListNo();
                nextSiteCode = model.getSiteCode();
                nextSiteName = model.getSiteName();
                isSitePre = model.getIsSitePre();
                carNum = model.getCarNo();
                // The stored record is deleted as soon as it is read, so the task has to be saved
                // again to be resumed a second time.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsList, 5);
            }
        } else {
            ewbsList = getIntent().getStringExtra("ewbsList");
            // Appending "" makes the field a non-null String; a missing extra becomes the text
            // "null", so the later nextSiteCode.equals calls do not hit a null.
            nextSiteCode = getIntent().getStringExtra("nextSiteCode") + "";
            nextSiteName = getIntent().getStringExtra("nextSiteName");
            isSitePre = getIntent().getStringExtra("isSitePre");
            carNum = getIntent().getStringExtra("carNum");
        }
        // Both calls read the header fields set above, so they have to come after either branch
        // has run.
        initTitle();
        initUI();
    }

    public void initTitle() {
        // Fixed title text; the right title button is hidden because this screen gives it no
        // action.
        titleText.setText("预配装车");
        rightBtn.setVisibility(View.INVISIBLE);
        tvNextSiteName.setText(nextSiteName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inventoryCheck(ewbsList);
    }

    public void initUI() {
        // Rows come first from local storage only; the server figures arrive later through the
        // inventoryCheck started in onResume.
        mList = CarOperationDB.selectEwbnoByewbsListNo(ewbsList);
        adapter = new StationProcisionLoadingAdapter(mList, this);
        lvRealTimeLoading.setAdapter(adapter);
        lvRealTimeLoading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // The first tap only arms mFlag and a second tap within QUIT_INTERVAL sends the
                // query. Two taps on different rows inside the window query the row of the second
                // tap.
                if (mFlag) {
                    // Positions are counted from the end of mList. With 5 rows, position 0 reads
                    // index 4 and position 4 reads index 0.
                    queryIsSendByEwb(mList.get(mList.size() - i - 1).getEwbNo());
                } else {
                    // Each first tap schedules its own reset on the main thread after 2000 ms,
                    // which disarms the double tap.
                    new Handler().postDelayed(() -> mFlag = false, QUIT_INTERVAL);
                    mFlag = true;
                }
            }
        });
        refreshEwbCount();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Click handler for the screen's buttons, chosen by view id. Every button is refused while
     * Common.isTray is false.
     */
    public void onClick(View view) {
        // When Common.isTray is false the user gets an error sound, a 500 ms vibration and a
        // "request upload in progress" toast, and nothing else happens.
        if (!Common.isTray) {
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_repeal_bill:
                Intent intent = new Intent(this, RepealBillNumActivity.class);
                intent.putExtra("ewbsListNo", ewbsList);
                intent.putExtra("nextSiteCode", nextSiteCode);
                // The repeal screen gets loadingType 3, and the missing-number screen further down
                // gets loadingType 0, along with the same list number.
                intent.putExtra("loadingType", 3);
                startActivity(intent);
                break;
            case R.id.btn_send_car:
                // Sending the car opens the seal scan for this list at once and closes this screen
                // without a confirmation dialog.
                Intent intent1 = new Intent(StationProvisionRealTimeLoadingActivity.this, SealScanActivity.class);
                intent1.putExtra("ewbsList", ewbsList);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_temporary_storage:
                // Both this button and the title back button ask whether to save the task; only a
                // confirmation leads to dialogOnclick case 3.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消", StationProvisionRealTimeLoadingActivity.this, 3);
                break;
            case R.id.btn_inventory_check:
                // Reconciles with the server on demand, the same work that onResume does.
                inventoryCheck(ewbsList);
                break;
            case R.id.left_title_button:
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消", StationProvisionRealTimeLoadingActivity.this, 3);
                break;
            case R.id.btn_query_miss_ewb_no:
                Intent intent2 = new Intent(this, QueryMissEwbNoActivity.class);
                intent2.putExtra("ewbsListNo", ewbsList);
                intent2.putExtra("loadingType", 0);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onScan(String barcode) {
        // Every barcode delivered by the base class scanner is handled as a child number by
        // disposeBillNum.
        super.onScan(barcode);
        disposeBillNum(barcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 刷新界面的装票数和装车件数 */
    public void refreshEwbCount() {
        // Waybill count is the number of rows and piece count is the sum of their outPiece. For
        // two rows with outPiece 3 and 2 the label reads "装票/件:2/5".
        int ewbPiece = 0;
        for (CarOperationModel model : mList) {
            ewbPiece = ewbPiece + model.getOutPiece();
        }
        tvEwbCount.setText("装票/件:" + mList.size() + "/" + ewbPiece);
    }

    /** 处理单号 */
    public synchronized void disposeBillNum(String hewNO) {
        // Anything RegexTool does not accept as a child number is refused with sound, vibration
        // and a toast, before any database or network work.
        if (!RegexTool.isSonBill(hewNO, StationProvisionRealTimeLoadingActivity.this)) {
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "请扫描正确的子单");
            return;
        }
        // The returned status drives the branches below: 0 uploads at once, 1 is a repeat, and any
        // other value falls through to the host-data check.
        int type = CarOperationDB.selectUploadStatusByHewNO(ewbsList, hewNO, 0);
        if (type == 0) // 单号没被扫描过
        {
            uploadLoadingData(hewNO);
        } else if (type == 1) { // 单号扫描过，并且被上传过
            // A child number is its waybill number followed by 8 more characters, so cutting them
            // off gives the waybill that the row is matched on.
            String ewbNo = hewNO.substring(0, hewNO.length() - 8);
            for (CarOperationModel model : mList) {
                if (model.getEwbNo().equals(ewbNo)) {
                    // The matching row is moved to the end of mList; the break that follows ends
                    // the for-each before it can step over the changed list.
                    mList.remove(model);
                    mList.add(model);
                    break;
                }
            }
            adapter.setmList(mList);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "子单重复扫描");
        } else { // 单号扫描过，但是没被上传
            // A second status check against host data can still turn a scan that was never
            // uploaded into a repeat.
            type = CarOperationDB.selectUploadStatusByHewNOHostData(hewNO, 0);
            if (type == 1) {
                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "子单重复扫描");
            } else {
                String ewbNo = hewNO.substring(0, hewNO.length() - 8);
                // When the waybill is already on this list locally, the child is uploaded without
                // asking the server about the waybill.
                int isExist = CarOperationDB.selectIsExist(ewbsList, ewbNo, 0);
                if (isExist > 0) { // 单号存在
                    uploadLoadingData(hewNO);
                } else {
                    // For a pre-allocated list ("1") an unknown waybill needs confirmation; the
                    // number waits in isSitePreBillNum until dialog 5 is confirmed.
                    if ("1".equals(isSitePre)) {
                        isSitePreBillNum = hewNO;
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyTwoMessage("该单号不属于预配单号，是否确认装车？",
                                "确定", "取消", StationProvisionRealTimeLoadingActivity.this, 5);
                    } else {
                        // For other lists the waybill is fetched from the server straight away,
                        // and the server's answer decides what happens next.
                        queryBillInfoBySonNum(hewNO);
                    }
                }
            }
        }
    }

    @Override
    public void dialogOnclick(int dialogType) {
        super.dialogOnclick(dialogType);
        switch (dialogType) {
            case 1:
                // One transaction covers all child rows of the confirmed waybill. The same
                // newModel object is given each child number in turn before it is inserted.
                PDAApplication.database.beginTransaction();
                for (String billNum : transitionList) {
                    newModel.setHewbNo(billNum);
                    CarOperationDB.insertData(newModel);
                }
                PDAApplication.database.setTransactionSuccessful();
                PDAApplication.database.endTransaction();
                // The pending children are cleared only after the rows are written, so a later
                // dialog cannot insert them again.
                if (transitionList != null && transitionList.size() > 0) {
                    transitionList.clear();
                }
                // After the local rows exist, the number that was scanned originally is uploaded
                // like any other scan.
                uploadLoadingData(operationBillNum);
                break;
            case 3:
                // A save record is written only when none exists yet for this list number under
                // type 5; the screen finishes in both cases.
                if (PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsList, 5) == null) {
                    CarOperationModel model = new CarOperationModel();
                    model.setEwbsListNo(ewbsList);
                    model.setSiteName(nextSiteName);
                    model.setSiteCode(nextSiteCode);
                    model.setIsSitePre(isSitePre);
                    model.setCarNo(carNum);
                    // The save record carries only the header fields that onCreate reads back,
                    // with the VIP flag fixed at 0.
                    model.setCustomerVipFlag(0);
                    if (PdaRealTimeCarOperationDB.insertMoreDataByStationByProvision(model, 5)) {
                        ToastUtil.showToast(this, "暂存成功");
                    } else {
                        ToastUtil.showToast(this, "暂存失败");
                    }
                }
                finish();
                break;
            case 5:
                // After confirmation the number outside the list goes through the same server
                // query as numbers scanned on non-pre-allocated lists.
                queryBillInfoBySonNum(isSitePreBillNum);
                break;
            case 4:
                // Same path as the send-car button: open the seal scan for this list and close
                // this screen.
                Intent intent = new Intent(StationProvisionRealTimeLoadingActivity.this, SealScanActivity.class);
                intent.putExtra("ewbsList", ewbsList);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        // Cancelling the destination check drops the pending children and the number kept for
        // upload, so no rows are written and nothing is sent.
        if (type == 1) {
            if (transitionList != null) {
                transitionList.clear();
                operationBillNum = null;
            }
        }
    }

    /** 查询子单号*/
    private synchronized void queryBillInfoBySonNum(final String hewbno) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("siteId", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "siteId", ""));
            requestData.put("hewbNo", hewbno);
            // The digest is the request JSON text with Common.ztoKey appended, hashed with MD5 and
            // then Base64-encoded and trimmed; it is sent beside the plain JSON in "param".
            String data_digest = requestData.toString() + Common.ztoKey;
            params.put("param", requestData.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("StationProvisionRealTimeLoadingActivity.queryBillInfoBySonNum"+e.toString());
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        // Sent as a form post to the background address, not to the PDA service address that the
        // upload and inventory requests use.
        OkhttpUtil.getInstance().doPostForFormZto(StationProvisionRealTimeLoadingActivity.this, Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("status")) {
                                // A successful status with an empty "date" array still counts as a
                                // failed lookup and stops here.
                                if (jsonObject.optJSONArray("date").length() == 0) {
                                    MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                    ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "查询子单失败请联系管理员！");
                                    return;
                                }
                                // When the child already has a local row for this list, nothing is
                                // inserted and the number is uploaded directly.
                                if (CarOperationDB.selectIsHave(hewbno, 0, ewbsList)) {
                                    uploadLoadingData(hewbno);
                                    return;
                                }
                                // Only the first waybill in "date" is used. Header fields are
                                // fixed to empty or zero values, and waybill details come from
                                // that element.
                                JSONObject mailInfoJsonObject = jsonObject.optJSONArray("date").optJSONObject(0);
                                CarOperationModel model = new CarOperationModel();
                                model.setDisCenterSiteCode(mailInfoJsonObject.optString("disCenterSiteCode"));
                                model.setEwbsListNo(ewbsList);
                                model.setEwbsListType(2);
                                model.setEwbListStatus(0);
                                model.setSiteName("");
                                model.setSiteCode("");
                                model.setNextSiteCode(nextSiteCode);
                                model.setNextSiteName(nextSiteName);
                                model.setRatedWeight("0");
                                model.setCarNo("");
                                model.setRatedVol("0");
                                model.setOutStockPiece(0);
                                model.setInConfirmTime("");
                                model.setOutPiece(0);
                                model.setOutWeight("0");
                                model.setOutVol("0");
                                model.setTraySeveral("");
                                model.setListNumber("");
                                // retainedGoods is parsed with Integer.valueOf, so a non-numeric
                                // value throws and ends in the outer catch with the "query child
                                // failed" toast.
                                model.setRetainedGoods(Integer.valueOf(mailInfoJsonObject.optString("retainedGoods", "0")));
                                model.setEwbNo(mailInfoJsonObject.optString("ewbNo"));
                                model.setCustomerVipFlag(mailInfoJsonObject.optInt("customerVipFlag"));
                                model.setDispatchSiteName(mailInfoJsonObject.optString("dispatchSiteName"));
                                model.setDispatchSiteCode(mailInfoJsonObject.optString("dispatchSiteCode"));
                                model.setSendSiteName(mailInfoJsonObject.optString("sendSiteName"));
                                model.setSendSiteCode(mailInfoJsonObject.optString("sendSiteCode"));
                                model.setMainWeight(mailInfoJsonObject.optString("mainWeight"));
                                model.setSonWeight(mailInfoJsonObject.optString("weight"));
                                model.setMainVol(mailInfoJsonObject.optString("mainVol"));
                                model.setSonVol(mailInfoJsonObject.optString("vol"));
                                model.setPiece(mailInfoJsonObject.optInt("piece"));
                                model.setEwbDate(mailInfoJsonObject.optString("ewbDate"));
                                model.setDisCenterSiteName(mailInfoJsonObject.optString("disCenterSiteName"));
                                model.setCalcWeight(mailInfoJsonObject.optString("calcWeight"));
                                model.setServicesType(mailInfoJsonObject.optString("servicesType"));
                                model.setOperationType(0);
                                // Marks the row with willCargo -1; the rows that inventoryCheck
                                // inserts use the same marker.
                                model.setWillCargo(-1);
                                newModel = model;
                                JSONArray hewbJsonArray = mailInfoJsonObject.optJSONArray("hewbList");
                                boolean isTransition;
                                // When the next site's type counts as a center, the waybill's
                                // routeSiteId is compared with it. An empty routeSiteId, or one
                                // whose site code equals nextSiteCode, loads at once; any other
                                // value needs confirmation.
                                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(nextSiteCode))) {
                                    if (("").equals(mailInfoJsonObject.optString("routeSiteId")) || nextSiteCode.equals(PdaSiteDB.selectSiteCodeBySiteID(mailInfoJsonObject.optString("routeSiteId")))) {
                                        isTransition = false;
                                    } else {
                                        isTransition = true;
                                        routeSiteId = mailInfoJsonObject.optString("routeSiteId");
                                    }
                                } else {
                                    // For any other next site the waybill's dispatch site code has
                                    // to equal nextSiteCode; otherwise the dispatch code is kept
                                    // and confirmation is needed.
                                    if (!nextSiteCode.equals(mailInfoJsonObject.optString("dispatchSiteCode"))) {
                                        routeSiteId = mailInfoJsonObject.optString("dispatchSiteCode");
                                        isTransition = true;
                                    } else {
                                        isTransition = false;
                                    }
                                }
                                if (!isTransition) {
                                    // Every child from "hewbList" is written in one transaction by
                                    // reusing the same model with a new hewbNo each time.
                                    PDAApplication.database.beginTransaction();
                                    for (int i = 0; i < hewbJsonArray.length(); i++) {
                                        JSONObject hewbObject = (JSONObject) hewbJsonArray.get(i);
                                        String smallBillNum = hewbObject.optString("hewbNo");
                                        model.setHewbNo(smallBillNum);
                                        CarOperationDB.insertDataIsWillCargo(model);
                                    }
                                    PDAApplication.database.setTransactionSuccessful();
                                    PDAApplication.database.endTransaction();
                                    // Only the scanned child is uploaded; the other children get
                                    // local rows and wait for their own scans.
                                    uploadLoadingData(hewbno);
                                } else {
                                    // On the confirmation path nothing is written yet. The
                                    // children, the scanned number and the model are kept for
                                    // dialogOnclick case 1 or dialogCancel type 1.
                                    transitionList = new ArrayList<>();
                                    for (int j = 0; j < hewbJsonArray.length(); j++) {
                                        JSONObject hewbObject = (JSONObject) hewbJsonArray.get(j);
                                        model.setHewbNo(hewbObject.optString("hewbNo"));
                                        transitionList.add(hewbObject.optString("hewbNo"));
                                    }
                                    operationBillNum = hewbno;
                                    newModel = model;
                                    MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                    MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyTwoMessage("请核对正确目的站\n        是否装车",
                                            "确定", "取消", StationProvisionRealTimeLoadingActivity.this, 1);
                                }
                            } else {
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                // A false status shows the server's errMessage after the "query
                                // child failed" text.
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                            }
                        } catch (Exception e) {
                            // Any parse or database error in this callback ends with an error
                            // sound, vibration and a toast with the exception text.
                            Log.e("StationProvisionRealTimeLoadingActivity.queryBillInfoBySonNum"+e.toString());
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "查询子单失败异常" + e);
                        }
                    }
                });
    }

    /** 上传装车数据 */
    private synchronized void uploadLoadingData(String billNum) {
        // The normal scan sound plays before the request is sent, so it only confirms the scan;
        // failures then play the error sound.
        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(0);
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsList);
            jsonObject.put("hewbNo", billNum);
            jsonObject.put("operationBy", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_code", ""));
            jsonObject.put("loadingType", 0);
            // siteId and priorSiteId both take the stored "siteCode" preference, while nextSiteId
            // is this list's next site.
            jsonObject.put("siteId", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "siteCode", ""));
            jsonObject.put("priorSiteId", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "siteCode", ""));
            jsonObject.put("nextSiteId", nextSiteCode);
            jsonObject.put("dataSource", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "pda_data_type", ""));
            jsonObject.put("deviceCode", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "manufacturer", ""));
            jsonObject.put("belongTeam", 1);
            // With no stored employee group the request sends group 1; otherwise it sends the
            // stored group text.
            if (("").equals(PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_group", ""))) {
                jsonObject.put("belongGroup", 1);
            } else {
                jsonObject.put("belongGroup", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_group", ""));
            }
            jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));
            jsonObject.put("goodsTypeId", 85);
            jsonObject.put("classId", 37);
            jsonObject.put("employeeNo", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_code", ""));
            jsonObject.put("uploadType", 1);
            jsonObject.put("handFlag", 0);
            jsonObject.put("carportNo", "");
            params.put("uname", "YOUR_UNAME");
            params.put("params", jsonObject.toString());
            params.put("upasswd", "YOUR_UPASSWD");
            params.put("serviceCode", "17120706");
        } catch (Exception e) {
            Log.e("StationProvisionRealTimeLoadingActivity.uploadLoadingData"+e.toString());
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "17120706参数异常,请联系管理员");
            return;
        }
        // Uses the OkhttpUtil instance got with true, unlike the other requests here, which use
        // the no-argument instance.
        OkhttpUtil.getInstance(true).doPostForFormZto(StationProvisionRealTimeLoadingActivity.this,
                Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The server answers with the waybill number and its totals for this
                            // list. The first row in mList with that ewbNo takes the new totals.
                            if (("success").equals(jsonObject.getString("state"))) {
                                // A CopyOnWriteArrayList copy lets the matched row be removed and
                                // added again at the end while the loop is still iterating.
                                CopyOnWriteArrayList<CarOperationModel> carOperationModelList = new CopyOnWriteArrayList<>();
                                carOperationModelList.clear();
                                carOperationModelList.addAll(mList);
                                boolean isHave = false;
                                for (CarOperationModel carOperationModel : carOperationModelList) {
                                    if (carOperationModel.getEwbNo().equals(jsonObject.optString("ewbNo"))) {
                                        if (!isHave) {
                                            isHave = true;
                                        }
                                        // outPiece takes totalScanPiece and inventoryPiece takes
                                        // stockPiece from the response, and the per-row upload
                                        // count goes up by one.
                                        carOperationModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                        carOperationModel.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                        carOperationModel.setScanAndUpload(carOperationModel.getScanAndUpload() + 1);
                                        carOperationModelList.remove(carOperationModel);
                                        carOperationModelList.add(carOperationModel);
                                        // The local child row is marked as uploaded and stamped
                                        // with the stored employee name, so a later scan of it
                                        // counts as a repeat.
                                        CarOperationDB.updateUploadStatus(1, 0, billNum, ewbsList,
                                                PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                                        break;
                                    }
                                }
                                // mList keeps its identity and only has its contents replaced,
                                // because the item click listener and the adapter work on this
                                // same list.
                                mList.clear();
                                mList.addAll(carOperationModelList);
                                // If no row matches the returned ewbNo, newModel is appended. When
                                // it is null or holds another waybill, a bare model keyed by the
                                // scanned number minus its last 8 characters is used instead.
                                if (!isHave) {
                                    if (newModel == null || !billNum.substring(0, billNum.length() - 8).equals(newModel.getEwbNo())) {
                                        newModel = new CarOperationModel();
                                        newModel.setEwbNo(billNum.substring(0, billNum.length() - 8));
                                    }
                                    newModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                    newModel.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                    newModel.setScanAndUpload(1);
                                    mList.add(newModel);
                                    CarOperationDB.updateUploadStatus(1, 0, billNum, ewbsList,
                                            PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                                }
                                // The adapter and the count label are refreshed only on success;
                                // error responses leave the list unchanged.
                                adapter.setmList(mList);
                                refreshEwbCount();
                            } else if ("3001".equals(jsonObject.optString("error_code"))) {
                                if (CarOperationDB.selectIsUpload(billNum, 0, ewbsList) == 0) {
                                    CarOperationDB.updateUploadStatus(1, 0, billNum, ewbsList,
                                            PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "employee_name", ""));
                                }
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                            } else {
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is shown in full in the toast
                            // along with the exception.
                            Log.e("StationProvisionRealTimeLoadingActivity.uploadLoadingData"+e.toString());
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "装车数据上传解析异常" + result + "异常" + e);
                        }
                    }
                });
    }

    /**
     * 四位数字补零
     */
    public String numberFour(int count) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(4);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(count);
    }

    /**
     * 库存核对
     */
    private synchronized void inventoryCheck(String ewbsListNo) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("ewbsListNo", ewbsListNo);
            // loadingType goes out as the string "0" here, but as the number 0 in the upload
            // request.
            requestData.put("loadingType", "0");
            params.put("uname", "YOUR_UNAME");
            params.put("params", requestData.toString());
            params.put("upasswd", "YOUR_UPASSWD");
            params.put("serviceCode", "17120707");
        } catch (Exception e) {
            Log.e("StationProvisionRealTimeLoadingActivity.inventoryCheck"+e.toString());
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "17120707参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(StationProvisionRealTimeLoadingActivity.this,
                Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (("success").equals(resultObject.getString("state"))) {
                                JSONArray dataArray = resultObject.optJSONArray("data");
                                // A successful reply with an empty "data" array returns early and
                                // leaves the list and labels as they were.
                                if (dataArray.length() == 0) {
                                    return;
                                }
                                JSONObject infoObject = (JSONObject) dataArray.opt(0);
                                JSONArray infoArray = infoObject.optJSONArray("info");
                                double realityVol = 0d;
                                double operationwWeight = 0d;
                                double realityWeight = 0d;
                                // Both loops run backwards, so mList.remove(i) and
                                // infoArray.remove(k) do not shift indexes that are still to be
                                // visited.
                                for (int i = mList.size() - 1; i >= 0; i--) {
                                    for (int k = infoArray.length() - 1; k >= 0; k--) {
                                        CarOperationModel carOperationModel = mList.get(i);
                                        JSONObject itemObject = (JSONObject) infoArray.get(k);
                                        if (carOperationModel.getEwbNo().equals(itemObject.optString("ewbNo"))) {
                                            carOperationModel.setOutPiece(itemObject.optInt("totalScanPiece"));
                                            // inventoryPiece is set from the item's "outPiece"
                                            // here, whereas uploadLoadingData sets it from
                                            // "stockPiece".
                                            carOperationModel.setInventoryPiece(itemObject.optInt("outPiece"));
                                            // A waybill with no scanned and no remaining pieces on
                                            // the server loses its local rows for this list and
                                            // its entry in mList.
                                            if (carOperationModel.getOutPiece() == 0 && carOperationModel.getInventoryPiece() == 0) {
                                                CarOperationDB.deleteByEwbsAndBill(ewbsList, 0, carOperationModel.getEwbNo());
                                                mList.remove(i);
                                            } else {
                                                realityWeight += itemObject.optDouble("totalScanActWeight");
                                                operationwWeight += itemObject.optDouble("totalScanWeight");
                                                realityVol += itemObject.getDouble("totalScanVol");
                                                // Each matched item is taken out of infoArray, so
                                                // the next loop only sees waybills that are not in
                                                // mList. Items of dropped waybills stay, but their
                                                // totalScanPiece of 0 makes that loop skip them.
                                                infoArray.remove(k);
                                            }
                                            // Only the first matching item is used for each row.
                                            break;
                                        }
                                    }
                                }
                                // All inserts for server-only waybills share one transaction, and
                                // the finally block ends it even when a JSON error is thrown
                                // partway.
                                PDAApplication.database.beginTransaction();
                                try {
                                for (int m = 0; m < infoArray.length(); m++) {
                                    JSONObject infoMapObject = infoArray.getJSONObject(m);
                                    // Server entries with no scanned pieces are neither added nor
                                    // counted in the totals.
                                    if (infoMapObject.optLong("totalScanPiece") == 0) {
                                        continue;
                                    }
                                    CarOperationModel model = new CarOperationModel();
                                    model.setEwbNo(infoMapObject.getString("ewbNo"));
                                    // The numeric service type is mapped to a label for the five
                                    // codes handled here; any other code is stored as its number
                                    // text.
                                    long servicesType = infoMapObject.optLong("serviceType");
                                    if (servicesType == 24) {
                                        model.setServicesType("标准快运");
                                    } else if (servicesType == 23) {
                                        model.setServicesType("定时达");
                                    } else if (servicesType == 95) {
                                        model.setServicesType("Mini小包");
                                    } else if (servicesType == 217) {
                                        model.setServicesType("电商件");
                                    } else if (servicesType == 1020) {
                                        model.setServicesType("快运小件");
                                    } else {
                                        model.setServicesType(String.valueOf(servicesType));
                                    }
                                    model.setPiece(infoMapObject.optInt("piece"));
                                    // Per-piece values are totals divided by totalScanPiece, and
                                    // main values multiply by piece. With totalScanActWeight 30,
                                    // totalScanPiece 3 and piece 5, sonWeight is "10.0" and
                                    // mainWeight is "50.0".
                                    model.setSonWeight(String.valueOf(infoMapObject.optDouble("totalScanActWeight") / infoMapObject.optLong("totalScanPiece")));
                                    model.setMainWeight(String.valueOf((infoMapObject.optDouble("totalScanActWeight") / infoMapObject.optLong("totalScanPiece")) * infoMapObject.optLong("piece")));
                                    model.setCalcWeight(String.valueOf(infoMapObject.optDouble("totalScanWeight") / infoMapObject.optLong("totalScanPiece")));
                                    model.setMainVol(String.valueOf(infoMapObject.optDouble("totalScanVol") / infoMapObject.optLong("totalScanPiece") * infoMapObject.optLong("piece")));
                                    model.setSonVol(String.valueOf(infoMapObject.optDouble("totalScanVol") / infoMapObject.optLong("totalScanPiece")));
                                    model.setNextSiteCode(nextSiteCode);
                                    model.setNextSiteName(nextSiteName);
                                    model.setEwbsListNo(ewbsList);
                                    model.setOutPiece(infoMapObject.optInt("totalScanPiece"));
                                    model.setInventoryPiece(infoMapObject.optInt("outPiece"));
                                    model.setWillCargo(-1);
                                    // The totals include server-only waybills, added to the totals
                                    // of the rows matched above; rows with no entry in the reply
                                    // add nothing.
                                    realityWeight += infoMapObject.optDouble("totalScanActWeight");
                                    operationwWeight += infoMapObject.optDouble("totalScanWeight");
                                    realityVol += infoMapObject.getDouble("totalScanVol");
                                    // Child numbers are built as ewbNo + numberFour(piece) +
                                    // numberFour(n), for n from 1 to piece. For ewbNo "123"
                                    // with piece 3 this gives "12300030001", "12300030002" and
                                    // "12300030003". This is the layout that the substring(0,
                                    // length - 8) calls rely on to recover the waybill number.
                                    String hewbNo = model.getEwbNo() + numberFour(model.getPiece());
                                    for (int n = 0; n < model.getPiece(); n++) {
                                        model.setHewbNo(hewbNo + numberFour(n + 1));
                                        CarOperationDB.insertSmallData(model);
                                    }
                                    // The new row joins mList after the local child rows for every
                                    // piece have been written.
                                    mList.add(model);
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }
                                // Each row's upload count is read back from the local database,
                                // not from the reply.
                                for (CarOperationModel model : mList) {
                                    model.setScanAndUpload(CarOperationDB.
                                            selectUploadCountByEwbNo(0, ewbsList, model.getEwbNo()));
                                }
                                // The shared static repeal list is emptied on every successful
                                // check.
                                BusinessArrayList.realTimeRepealList.clear();
                                List<CarOperationModel> list = new ArrayList<>();
                                List<CarOperationModel> plusList = new ArrayList<>();
                                List<CarOperationModel> zeroList = new ArrayList<>();
                                List<CarOperationModel> decreaseList = new ArrayList<>();
                                // Rows are grouped by inventoryPiece: zero with no retained goods,
                                // zero with retained goods, negative, then positive. Rows with
                                // inventoryPiece 2, 0 and -1 (no retained goods) end up as 0, -1,
                                // 2.
                                Iterator<CarOperationModel> it = mList.iterator();
                                while (it.hasNext()) {
                                    CarOperationModel model = it.next();
                                    int number = model.getInventoryPiece();
                                    if (number == 0) {
                                        if (model.getRetainedGoods() == 0) {
                                            zeroList.add(model);
                                        } else {
                                            list.add(model);
                                        }
                                    }
                                    if (number > 0) {
                                        plusList.add(model);
                                    }
                                    if (number < 0) {
                                        decreaseList.add(model);
                                    }
                                }
                                mList.clear();
                                mList.addAll(zeroList);
                                mList.addAll(list);
                                mList.addAll(decreaseList);
                                mList.addAll(plusList);
                                refreshEwbCount();
                                // Both labels show two decimals and the same volume total; a
                                // weight of 3.456 and a volume of 1.2 show as "3.46/1.20".
                                tvOperationWv.setText(String.format("%.2f", operationwWeight) + "/" + String.format("%.2f", realityVol));
                                tvRealityWv.setText(String.format("%.2f", realityWeight) + "/" + String.format("%.2f", realityVol));
                                adapter.setmList(mList);
                                // Success plays the normal sound and shows a "check done" toast
                                // after the list has been redrawn.
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(0);
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "库存核对成功");
                            } else {
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this,
                                        Common.pdaServiceError.get(resultObject.optString("error_code")));
                            }
                        } catch (JSONException e) {
                            Log.e("StationProvisionRealTimeLoadingActivity.inventoryCheck"+e.toString());
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this,
                                    "库存核对" + result + "异常" + e);
                        }
                    }
                });
    }

    /** 查询运单是否已发车 */
    private synchronized void queryIsSendByEwb(String ewbsNo) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("siteId", PrefTool.getString(StationProvisionRealTimeLoadingActivity.this, "siteId", ""));
            requestData.put("ewbsNo", ewbsNo);
            String data_digest = requestData.toString() + Common.ztoKey;
            params.put("param", requestData.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "QUERY_PROMPT_SEND_NUMBER");
        } catch (Exception e) {
            Log.e("StationProvisionRealTimeLoadingActivity.queryIsSendByEwb"+e.toString());
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "QUERY_PROMPT_SEND_NUMBER参数异常,请联系管理员");
            return;
        }
        // Goes to the background address, like the child-number query.
        OkhttpUtil.getInstance().doPostForFormZto(StationProvisionRealTimeLoadingActivity.this,
                Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A true status shows the departure notice followed by the "date"
                            // value taken from the reply as text.
                            if (jsonObject.getBoolean("status")) {
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "该运单已发车" + jsonObject.optString("date"));
                            } else {
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                                MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                                ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "查询已发件数" + jsonObject.getString("errMessage"));
                            }
                        } catch (Exception e) {
                            Log.e("StationProvisionRealTimeLoadingActivity.queryIsSendByEwb"+e.toString());
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(StationProvisionRealTimeLoadingActivity.this).Vibrate(500);
                            ToastUtil.showToast(StationProvisionRealTimeLoadingActivity.this, "查询已发件数" + e);
                        }
                    }
                });
    }
}
