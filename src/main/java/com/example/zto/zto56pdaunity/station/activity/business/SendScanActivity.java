/*
 * Collects waybill numbers under scan type 2 for a chosen next site, keeps them in the local
 * PdaScanDataDB store and sends them to the backend in one signed form post. Numbers typed into
 * the field, read by the camera scanner through onActivityResult, or delivered to onScan all pass
 * through insertDB, which runs checkData and then disposeData. disposeData compares each number
 * with its stored record, checks new ones with CheckBillNumTool, and for main numbers that are not
 * back bills fetches child numbers through QuerySonBill. mList is the shared in-memory list behind
 * the adapter and the count label, reloaded from the store in onResume and after each upload. A
 * next site must be chosen first, and changing it or leaving with entries listed goes through a
 * confirmation dialog that deletes those entries from the store.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.activity.select.OperationSelectActivity;
import com.example.zto.zto56pdaunity.station.adapter.ArriveAdapter;
import com.example.zto.zto56pdaunity.station.apitools.CheckBillNumTool;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog results come back through dialogOnclick, and onScan is overridden to feed numbers into
 * the same insert path as manual entry.
 */
public class SendScanActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "SendScanActivity";

    @BindView(R.id.left_title_button)
    ImageView leftBtn;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.right_title_button)
    TextView rightBtn;

    @BindView(R.id.tv_reception_name)
    TextView tvReceptionName;

    @BindView(R.id.btn_select_employee)
    Button btnSelectEmployee;

    @BindView(R.id.btn_intent_revocation)
    Button btnIntentRevocation;

    @BindView(R.id.et_bill_number)
    EditText etBillNumber;

    @BindView(R.id.btn_scan_ok)
    Button btnScanOk;

    @BindView(R.id.lv_data_info)
    ListView lvDataInfo;

    @BindView(R.id.tv_bill_count)
    TextView tvBillCount;

    @BindView(R.id.btn_reception_upload)
    Button btnReceptionUpload;

    @BindView(R.id.iv_scan_button)
    ImageView ivScanButton;

    /**
     * Renders mList; every change to mList is followed by adapter.setmList and refreshScanData so
     * the list and the counter stay in step.
     */
    private ArriveAdapter adapter;

    /**
     * Id of the chosen next site, set from the picker result and copied into each new record and
     * into every upload entry.
     */
    private String nextSiteId;

    /**
     * Entries with isScan 0 count as scanned and are uploaded; entries with isScan 1 are child
     * numbers added by QuerySonBill that were not scanned themselves.
     */
    List<PdaScanData> mList = new ArrayList<>();

    /**
     * Kept so the scan launched by initiateScan can be set up once per tap; its result returns
     * through onActivityResult.
     */
    private IntentIntegrator intentIntegrator;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_scan);
        ButterKnife.bind(this);

        initTitle();
        initOnClick();
    }


    public void initTitle() {
        titleText.setText("发件扫描");
        rightBtn.setText("查询");
        ivScanButton.setVisibility(View.VISIBLE);

        // The adapter is built over the same mList instance that onResume and the callbacks later
        // refill, so clearing and refilling the list shows up after setmList.
        adapter = new ArriveAdapter(mList, this);
        lvDataInfo.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mList.clear();
        // Reloads scan type 2 records from the store each time the screen resumes, so entries
        // saved earlier reappear after returning from the query or revocation screens.
        mList.addAll(PdaScanDataDB.selectByType(2,DateUtil.getMoutianMD(0),DateUtil.getMoutianMD(-1)));
        adapter.setmList(mList);
        refreshScanData();
    }


    public void initOnClick(){
        leftBtn.setOnClickListener(this);
        btnSelectEmployee.setOnClickListener(this);
        btnIntentRevocation.setOnClickListener(this);
        btnScanOk.setOnClickListener(this);
        btnReceptionUpload.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ivScanButton.setOnClickListener(this);
    }


    @Override
    public void dialogOnclick(int which) {
        super.dialogOnclick(which);
        // Value 0 matches the over-200 upload prompt, 1 the back prompt and 2 the next-site
        // prompt, which are the last arguments passed to showDialogDiyTwoMessage here; 0 uploads
        // and leaves the list untouched.
        if (which == 0){
            uploadDate();
            return;
        }
        // Each entry is deleted by its main number, or by its scan number when the main number is
        // empty, which is the same key uploadDate sends as ewbNo.
        for (PdaScanData scanData : mList){
            PdaScanDataDB.deleteDataByScanType("".equals(scanData.getMainBillNum()) ? scanData.getScanBillNum() : scanData.getMainBillNum(), 2);
        }
        // After the deletion the screen either closes or opens the site picker with request code
        // 3, whose result is read in the else branch of onActivityResult.
        if (which == 1){
            this.finish();
        } else if (which == 2){
            Intent intent = new Intent(this,SiteOrUserQueryActivity.class);
            intent.putExtra("index", 2);
            startActivityForResult(intent, 3);
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_title_button://返回
                // Leaving with an empty list closes at once; otherwise the user must confirm,
                // because confirming deletes the listed entries.
                if (mList.isEmpty()){
                    this.finish();
                } else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作", "确定", "取消", this, 1);
                }
                break;
            case R.id.right_title_button://查询
                Intent intentOpt = new Intent(this, OperationSelectActivity.class);
                intentOpt.putExtra("ScanType",2);
                startActivity(intentOpt);
                break;
            case R.id.btn_select_employee://选择下一站
                if (mList.isEmpty()){
                    Intent intent = new Intent(this,SiteOrUserQueryActivity.class);
                    intent.putExtra("index", 2);
                    startActivityForResult(intent, 3);
                } else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作", "确定", "取消", this, 2);
                }
                break;
            case R.id.btn_intent_revocation://撤销
                Intent intentRevocation = new Intent(this,RevocationActivity.class);
                intentRevocation.putExtra("index", 2);
                startActivity(intentRevocation);
                break;
            case R.id.btn_scan_ok://确定

                insertDB(etBillNumber.getText().toString().trim(), 0);

                break;
            case R.id.btn_reception_upload://上传
                // Nothing to send when the list is empty, so the tap is ignored without a message.
                if (mList.size() < 1) {
                    return;
                } else {
                    uploadDate();
                }
                break;

            case R.id.iv_scan_button://点击扫描
                // Opens the custom capture screen limited to QR formats on camera 0; the decoded
                // text is handled in onActivityResult.
                intentIntegrator = new IntentIntegrator(this).setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setBeepEnabled(true)
                        .setCameraId(0).setPrompt("请对准二维码");
                intentIntegrator.initiateScan();
                break;
            default:
                break;
        }

    }

    /**
     * 刷新界面数据
     */
    public void refreshScanData() {
        // Counts only entries with isScan 0; for example three entries with one isScan 1 child
        // give a scanned count of 2 and a shown count of 3.
        int scan = 0;
        for (PdaScanData data: mList){
            if (data.getIsScan() == 0){
                scan += 1;
            }
        }
        tvBillCount.setText("扫描件数 : " + scan + " 显示件数 : " + mList.size());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title back button and is always
        // consumed here, so the default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.isEmpty()){
                this.finish();
            } else {
                MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作", "确定", "取消", this, 1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 返回界面参数传递
     * */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The scan started by IntentIntegrator.initiateScan returns under this request code, so
        // only that result is parsed as a barcode.
        if (49374 == requestCode){
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String scanResult = result.getContents();
                    // Content carrying this marker holds JSON after its first equals sign; the
                    // number is taken from its k4 field, and parse failures show a toast instead
                    // of scanning.
                    if (scanResult.contains("ZTOKY")){
                        try {
                            // Spaces are removed from the number before it goes to onScan, so
                            // padded values still pass the regex checks.
                            JSONObject jsonObject = new JSONObject(scanResult.substring(scanResult.indexOf("=") + 1));
                            onScan(jsonObject.optString("k4").replaceAll(" ", "").trim());
                        } catch (JSONException e){
                            ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" +e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        onScan(scanResult.replaceAll(" ", "").trim());
                    }
                }
            } else {
                // A null parse result means no barcode came back, so the user is asked to retry.
                super.onActivityResult(requestCode, resultCode, data);
                ToastUtil.showToast(SendScanActivity.this,"扫码无结果，请重试");
            }
        } else if (data != null) {
            tvReceptionName.setText(data.getExtras().getString("name"));
            nextSiteId = data.getExtras().getString("id");
        }
    }


    @Override
    public void onScan(String code) {
        super.onScan(code);
        // Caps the list at 200: with 200 entries already listed the next scan is not stored and a
        // prompt offers to upload first.
        if (mList.size() > 199){
            MyDialog.showDialogDiyTwoMessage("扫描已超过200，为防止上传等待时间过长，请上传当前扫描后继续扫描", "上传", "取消", this, 0);
        } else {
            insertDB(code, 0);
        }
    }


    /**
     * 操作单号
     * */
    public void insertDB(String billNum, int scan){
        // checkData returns an empty string when the number may be used, otherwise the message to
        // show with the error sound and vibration.
        String str = checkData(billNum);
        if (!"".equals(str)){
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, str);
        } else {
            disposeData(scan,billNum);
        }
    }

    /**
     * 处理数据
     * */
    public void disposeData(final int scan, final String billNum){
        //查询操作内容
        PdaScanData scanData = PdaScanDataDB.selectBill(2, billNum);
        // A stored record means the number was handled before; uploaded or already scanned records
        // stop here, and only the error feedback depends on scan being 0.
        if (scanData != null){
            // Upload status 1 is set by uploadDate for sent entries, so those numbers can no
            // longer be changed from this screen.
            if (scanData.getUploadStatus() == 1){
                if (scan == 0){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "该单号已上传无法操作");
                }
                return;
            }
            // isScan 0 marks a number already scanned, so scanning it again is treated as a
            // duplicate.
            if (scanData.getIsScan() == 0){
                if (scan == 0){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "单号重复");
                }
                return;
            }
            //修改操作数据
            if (PdaScanDataDB.updateDate(0, billNum, 2)){
                boolean stuff = false;
                for (PdaScanData data: mList){
                    if (billNum.equals(data.getScanBillNum()) || billNum.equals(data.getMainBillNum())){
                        stuff = true;
                        data.setIsScan(0);
                        break;
                    }
                }
                if (!stuff){
                    PdaScanData data = new PdaScanData();
                    data.setSiteID(nextSiteId);
                    data.setScanType(2);
                    data.setReceiveEmployeeId("");
                    data.setIsScan(0);
                    // Numbers longer than Common.sonBillLength are stored as child (scan) numbers,
                    // shorter ones as main numbers; upload and delete key on whichever is set.
                    if (billNum.length() > Common.sonBillLength){//子单号
                        data.setScanBillNum(billNum);
                    } else {//主单号 倒退单号
                        data.setMainBillNum(billNum);
                    }
                    mList.add(data);
                }
                adapter.setmList(mList);
                refreshScanData();
            }
        } else {
            // New numbers from a user scan need server validation first; the callback runs later,
            // so the refresh at the end of this method happens before the entry is added.
            if (scan == 0){
                // On success a child number is stored and listed at once, a back bill is stored
                // directly, and any other main number is stored only after QuerySonBill returns
                // its children.
                CheckBillNumTool.getInstance().checkBillNum(billNum, this, new CheckBillNumTool.CheckCallBack() {
                    @Override
                    public void isFlag(boolean is,String message) {
                        if (is){//验证成功
                            PdaScanData data = new PdaScanData();
                            data.setSiteID(nextSiteId);
                            data.setScanType(2);
                            data.setReceiveEmployeeId("");
                            data.setIsScan(scan);
                            if (billNum.length() > Common.sonBillLength){//子单号
                                data.setScanBillNum(billNum);
                            } else {//主单号 倒退单号
                                data.setMainBillNum(billNum);
                            }
                            if (billNum.length() > Common.sonBillLength){//子单号
                                PdaScanDataDB.insertDate(data, PrefTool.getString(SendScanActivity.this, "employee_name", ""));
                                mList.add(data);
                            } else {//主单号 倒退单号
                                // Back bills skip the child lookup and refresh the list
                                // themselves, returning before the shared refresh below.
                                if (RegexTool.isBackBill(billNum, SendScanActivity.this)){
                                    mList.add(data);
                                    PdaScanDataDB.insertDate(data, PrefTool.getString(SendScanActivity.this, "employee_name", ""));
                                    adapter.setmList(mList);
                                    refreshScanData();
                                    return;
                                }
                                //查询获取子单号
                                QuerySonBill(data);
                            }
                            adapter.setmList(mList);
                            refreshScanData();
                        } else {//验证失败
                            MySound.getMySound(SendScanActivity.this).playSound(1);
                            MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                            ToastUtil.showToast(SendScanActivity.this, message);
                        }
                    }
                });
            } else {
                // Numbers arriving with scan 1 come from QuerySonBill and are stored without
                // server validation, keeping isScan 1 so they are excluded from the scanned count
                // and from uploads.
                PdaScanData data = new PdaScanData();
                data.setSiteID(nextSiteId);
                data.setScanType(2);
                data.setReceiveEmployeeId("");
                data.setIsScan(scan);
                if (billNum.length() > Common.sonBillLength){//子单号
                    data.setScanBillNum(billNum);
                } else {//主单号 倒退单号
                    data.setMainBillNum(billNum);
                }
                PdaScanDataDB.insertDate(data, PrefTool.getString(this, "employee_name", ""));
                mList.add(data);
            }
        }
        // Covers the synchronous paths; the asynchronous callbacks refresh again once they change
        // mList.
        adapter.setmList(mList);
        refreshScanData();
    }

    /**
     * 控件数据判断
     * */
    public String checkData(String billNum){

        // A next site must be chosen before any number is accepted, checked through the shown site
        // name.
        if ("".equals(tvReceptionName.getText().toString().trim())){
            return "请选择下一站";
        }
        // The number is accepted when it matches any of the main, child or back bill patterns in
        // RegexTool.
        if (!(RegexTool.isMasterBill(billNum, this) || RegexTool.isSonBill(billNum, this) || RegexTool.isBackBill(billNum, this))) {
            return "请输入或扫描正确的单号";
        }
        return "";
    }


    /**
     * 后台服务器查询子单号
     * */
    private void QuerySonBill(final PdaScanData data){
        // The request carries the JSON param, a data_digest made by Base64 over the MD5 of the
        // param followed by Common.ztoKey, and the service code.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("ewbNo", data.getMainBillNum());
            String paramJson = object.toString();
            String encryption = paramJson + Common.ztoKey;
            map.put("param", object.toString());
            // The digest is built over the same param string that is sent, so the server can
            // recompute it; any change to the param must happen before this line.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(encryption.getBytes())).trim());
            map.put("service_code", "QUERY_HEWB_INFO_BY_EWBNO");
        } catch (Exception e){
            Log.e("SendScanActivity.QuerySonBill" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "QUERY_HEWB_INFO_BY_EWBNO参数异常,请联系管理员");
            return;
        }
        // A failed request stores nothing, neither the main number nor its children, so the user
        // can scan the main number again.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SendScanActivity.this).playSound(1);
                MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(SendScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success each returned child number is run through disposeData with scan
                    // 1, then the main number itself is listed and stored.
                    if (jsonObject.getBoolean("status")) {
                        JSONObject dateJson = jsonObject.getJSONObject("date");
                        JSONArray jsonArray = dateJson.getJSONArray("hewbs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            disposeData(1, (String) jsonArray.get(i));
                            // The break after index 30 limits the loop to at most 31 child
                            // numbers, for example the first 31 of a 40-entry array.
                            if (i == 30) break;
                        }
                        // The main entry is stored only after its children, so a JSON error while
                        // reading the children leaves the main number unstored.
                        mList.add(data);
                        PdaScanDataDB.insertDate(data, PrefTool.getString(SendScanActivity.this, "employee_name", ""));
                        adapter.setmList(mList);
                        refreshScanData();
                    } else {
                        MySound.getMySound(SendScanActivity.this).playSound(1);
                        MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                        ToastUtil.showToast(SendScanActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(SendScanActivity.this).playSound(1);
                    MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(SendScanActivity.this, "查询子单失败" + result + "异常" + e);
                    Log.e("SendScanActivity.QuerySonBill" + e.toString());
                }
            }
        });
    }


    /**
     * 上传
     * */
    public void uploadDate(){
        Map<String, String> map = new HashMap<>();
        // Records exactly which entries went into this request, so the response updates only those
        // and ignores anything scanned while it is in flight.
        final List<PdaScanData> sentList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (PdaScanData data: mList){
                // Child entries with isScan 1 are skipped, so only scanned numbers are sent.
                if (data.getIsScan() == 1){
                    continue;
                }
                JSONObject object1 = new JSONObject();
                // Each number is sent as one piece with the next site, the stored pda_data_type as
                // scanSourceId and the stored manufacturer as deviceCode.
                object1.put("ewbNo", "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum());
                object1.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                object1.put("nextSiteId",nextSiteId);
                object1.put("piece","1");
                object1.put("deviceCode", PrefTool.getString(SendScanActivity.this, "manufacturer", ""));
                array.put(object1);
                sentList.add(data);
            }
            // If every listed entry was skipped, nothing is posted and the user is told there is
            // no data to work on.
            if (array.length() == 0){
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500L);
                ToastUtil.showToast(this, "暂无可操作数据");
                return;
            }
            object.put("sendinfos", array);
            object.put("siteid", PrefTool.getString(this, "siteId", ""));
            object.put("userid",PrefTool.getString(this, "user_id", ""));
            String paramJson = object.toString();
            String encryption = paramJson + Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(encryption.getBytes())).trim());
            map.put("service_code", "QUERY_SEND_SCAN");
        } catch (Exception e){
            Log.e("SendScanActivity.uploadDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "QUERY_SEND_SCAN参数异常,请联系管理员");
            return;
        }
        // The upload is signed the same way as QuerySonBill but uses an OkhttpUtil instance built
        // with 30000 for all three arguments.
        OkhttpUtil.getInstance(30000,30000,30000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SendScanActivity.this).playSound(1);
                MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(SendScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // All sent entries are first marked upload status 1; when status is false the
                    // entries named in errMessage are then overwritten with status 2 and their
                    // error text.
                    for (PdaScanData data: sentList) {//修改上传状态
                        if (data.getIsScan() == 1){
                            continue;
                        }
                        PdaScanDataDB.updateUpload(1, "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(), "", 2);
                    }
                    if (!jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("errMessage");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            // Each failure is matched by its EWB_NO and also shown as its own
                            // toast, so several failures give several toasts in a row.
                            PdaScanDataDB.updateUpload(2, object.getString("EWB_NO"), object.optString("errorMessage"), 2);
                            ToastUtil.showToast(SendScanActivity.this, "单号" + object.getString("EWB_NO") + object.optString("errorMessage"));
                        }
                    } else {
                        ToastUtil.showToast(SendScanActivity.this, jsonObject.optString("errMessage"));
                    }
                    // The list is rebuilt from the store rather than edited in place, so it
                    // reflects the statuses just written.
                    mList.clear();
                    mList.addAll(PdaScanDataDB.selectByType(2,DateUtil.getMoutianMD(0),DateUtil.getMoutianMD(-1)));
                    adapter.setmList(mList);
                    refreshScanData();
                } catch (JSONException e) {
                    Log.e("SendScanActivity.uploadDate" + e.toString());
                    MySound.getMySound(SendScanActivity.this).playSound(1);
                    MySound.getMySound(SendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(SendScanActivity.this, "发件提交失败" + result + "异常" + e);
                }
            }
        });
    }

}
