/*
 * Runs the receiving scan screen, whose records are stored under scan type 1. Bill numbers arrive
 * from the hardware scanner through onScan, from the camera through the zxing IntentIntegrator, or
 * from the typed field. Each bill goes through checkData and then disposeData, which writes it to
 * PdaScanDataDB and to the in-memory list mList shown by the adapter. mList is the shared state:
 * onResume and a finished upload reload it from the database, refreshScanData counts it,
 * uploadDate sends its records with isScan 0, and the leave and reselect dialogs delete its
 * records. A receiver must be picked first, because checkData rejects every bill while the
 * receiver name is blank.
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

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.activity.select.OperationSelectActivity;
import com.example.zto.zto56pdaunity.station.adapter.ArriveAdapter;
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

public class ReceptionScanActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ReceptionScanActivity";

    /**
     * These view fields are filled by ReceptionScanActivity_ViewBinding through ButterKnife.bind
     * and stay null until onCreate has bound them.
     */
    ImageView leftBtn;
    ImageView ivScanButton;
    TextView rightBtn;
    TextView titleText;
    TextView tvReceptionName;             //收件人员
    EditText etBillNumber;                 //单号
    Button btnSelectEmployee;              //选择人员
    Button btnReceptionUpload;            //收件上传
    Button btnIntentRevocation;           //收件撤销
    Button btnScanok;                     //确认
    ListView lvDataInfo;                //单号列表显示
    //底部显示未上传数量跟总数量
    TextView tvScanCount;


    /**
     * Wraps mList itself; every change hands the list back through setmList so the ListView
     * redraws.
     */
    private ArriveAdapter adapter;

    /**
     * Created again on each press of the camera button; the scan result comes back through
     * onActivityResult.
     */
    private IntentIntegrator intentIntegrator;

    /**
     * Set from the employee picker's result in onActivityResult; disposeData looks it up with
     * PdaEmployeeDB.selectEmployeeByUserID to fill receiveEmployeeId.
     */
    private String userId;

    /**
     * isScan 0 marks a bill scanned or typed by the user, and isScan 1 marks a child bill added by
     * QuerySonBill that is not yet scanned. Only isScan 0 records are counted as scanned and
     * uploaded.
     */
    List<PdaScanData> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reception_scan);
        // Binding must run before initTitle and initOnClick, which call methods on the bound
        // views.
        ButterKnife.bind(this);
        initTitle();
        initOnClick();
    }

    public void initTitle(){
        titleText.setText("收件扫描");
        rightBtn.setText("查询");
        ivScanButton.setVisibility(View.VISIBLE);
        adapter = new ArriveAdapter(mList, this);
        lvDataInfo.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mList.clear();
        // Clears the list first so records are not doubled, then reloads the type 1 records for
        // the range DateUtil.getMoutianMD(0) and getMoutianMD(-1). Records saved on an earlier
        // visit, or changed by an upload, therefore show again.
        mList.addAll(PdaScanDataDB.selectByType(1, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
        adapter.setmList(mList);    //把已有的数据显示出来
        refreshScanData();
    }

    public void initOnClick(){
        leftBtn.setOnClickListener(this);
        btnSelectEmployee.setOnClickListener(this);
        btnIntentRevocation.setOnClickListener(this);
        btnScanok.setOnClickListener(this);
        btnReceptionUpload.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ivScanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_title_button:    //左侧返回
                // Leaving with records listed asks first; confirming is dialog index 1, which
                // deletes them from the database before finishing.
                if (mList.isEmpty()){
                    finish();
                }else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作",
                           "确定","取消",this, 1);
                }
                break;
            case R.id.right_title_button:    //右侧查询
                Intent intent = new Intent(this,OperationSelectActivity.class);
                // Passes scan type 1, the type under which this screen stores its records.
                intent.putExtra("ScanType",1);
                startActivity(intent);
                break;
            case R.id.btn_select_employee:    //选择人员
                // Changing the receiver with records listed goes through dialog index 2, which
                // deletes them before reopening the picker. The picker uses request code 3, and
                // its result lands in the extras branch of onActivityResult.
                if (mList.isEmpty()){
                    Intent intent1 = new Intent(this, SiteOrUserQueryActivity.class);
                    intent1.putExtra("index", 3);
                    startActivityForResult(intent1, 3);
                }else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作",
                           "确定","取消",this, 2);
                }
                break;
            case R.id.btn_scan_ok:
                //确定，将单号存入本地数据库
                insertDB(etBillNumber.getText().toString().trim(),0);
                break;
            case R.id.btn_intent_revocation:
                Intent intent3 = new Intent(this, RevocationActivity.class);
                intent3.putExtra("index", 1);
                startActivity(intent3);
                break;
            case R.id.btn_reception_upload:
                //上传
                if (mList.size() < 1) return;
                uploadDate();
                break;
            case R.id.iv_scan_button:
                intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setCaptureActivity(CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES) // 扫码的类型,可选：一维码，二维码，一/二维码
                        .setBeepEnabled(true)   // 扫码成功的提示音，false位无声
                        .setCameraId(0)         // Camera.getNumberOfCameras()可以得到摄像头的ID
                        .setPrompt("请对准二维码")     // 扫码框中提示文字
                        .initiateScan();
                break;
        }

    }

    /**
     * Index names the confirmed dialog: 0 from the over-200 prompt in onScan, 1 from leaving, 2
     * from reselecting the receiver.
     */
    @Override
    public void dialogOnclick(int index) {
        super.dialogOnclick(index);
        switch (index){
            case 0: //扫码上传
                uploadDate();
                break;
            case 1: //返回清空上传
                // Deletes each listed record by its bill number. That is mainBillNum, or
                // scanBillNum when mainBillNum is empty, the same key uploadDate sends as ewbNo.
                for (PdaScanData data : mList) {
                    PdaScanDataDB.deleteDataByScanType(
                            "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(), 1);
                }
                finish();
                break;
            case 2: //选择人员清空上传
                for (PdaScanData data : mList) {
                    PdaScanDataDB.deleteDataByScanType(
                            "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(), 1);
                }
                Intent intent1 = new Intent(this,SiteOrUserQueryActivity.class);
                intent1.putExtra("index",3);
                startActivityForResult(intent1,3);
                break;
            // Any other index deletes the records without leaving the screen or opening the
            // picker.
            default:
                for (PdaScanData data : mList) {
                    PdaScanDataDB.deleteDataByScanType(
                            "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(), 1);
                }
                break;
        }
    }

    /**
     * The first number counts records with isScan 0 and the second counts the whole list. For
     * example, 3 user scans plus 2 child bills show 3 and 5.
     */
    public void refreshScanData() {
        int i = 0;
        for (PdaScanData data : mList) {
            if (data.getIsScan() == 0) {
                i++;
            }
        }
        tvScanCount.setText("扫描件数 : " + i + " 显示件数 : " + mList.size());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the left title button: it finishes at once only when mList is empty, otherwise
        // it asks with dialog index 1. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.isEmpty()) {
                finish();
            } else {
                MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作",
                       "确定","取消",this, 1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String scanResult = "";
        // 49374 is the request code IntentIntegrator uses for its scan, so this branch handles
        // camera results. Every other result carrying extras is taken as the employee picker's
        // answer.
        if(49374 == requestCode){
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                // Contents are null when the camera scan is cancelled, and then nothing is stored.
                if(result.getContents() != null){
                    scanResult = result.getContents();
                    //带ZTOKY标记的二维码内容为JSON，需从中取出单号
                    if(scanResult.contains("ZTOKY")){
                        try {
                            // The JSON begins after the first '=' in the content, and its k4 field
                            // holds the bill number with spaces removed. A parse failure only
                            // shows a toast.
                            JSONObject jsonParam = new JSONObject(scanResult.substring(scanResult.indexOf("=") + 1));
                            //获取单号
                            scanResult = jsonParam.optString("k4").replaceAll(" ", "").trim();
                            onScan(scanResult);
                        } catch (JSONException e) {
                            ToastUtil.showToastAndSuond(getApplicationContext(),"二维码解析异常"+e.toString());
                            e.printStackTrace();
                        }
                    }else{
                        scanResult = scanResult.replaceAll(" ","").trim();
                        onScan(scanResult);
                    }
                }
            }else {
                // A result that IntentIntegrator cannot parse is passed to the base class, and the
                // user is asked to retry.
                super.onActivityResult(requestCode, resultCode, intent);
                ToastUtil.showToast(this,"扫码无结果，请重试");
            }
        }else if (intent != null && intent.getExtras() != null) {
            // Sets the receiver name that checkData requires and the id used for receiveEmployeeId
            // on later scans.
            tvReceptionName.setText(intent.getExtras().getString("name"));
            userId = intent.getExtras().getString("id");
        }
    }

    /**
     * 扫描回调
     *
     * @param scanResult
     */
    @Override
    public void onScan(String scanResult) {
        super.onScan(scanResult);
        // At 200 or more records new scans stop and the upload prompt (dialog index 0) appears. At
        // 199 records one more scan is still accepted, making 200.
        if (mList.size() > 199) {
            MyDialog.showDialogDiyTwoMessage("扫描已超过200，为防止上传等待时间过长，请上传当前扫描后继续扫描",
                   "上传","取消",this, 0);
        } else {
            insertDB(scanResult, 0);
        }
    }

    /**
     * An empty message from checkData means the bill is valid; otherwise the user gets a sound, a
     * 500 vibration and a toast, and nothing is stored.
     */
    public void insertDB(String billNo, int isScan) {
        String message = checkData(billNo);
        if (!"".equals(message)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, message);
        } else {
            disposeData(isScan, billNo);
        }
    }
    /**
     *处理数据
     */
    public void disposeData(int isScan, String billNo) {
        // isScan is 0 for a user scan and 1 for a child bill from QuerySonBill. The bill is first
        // looked up among type 1 records. Warnings are given only for isScan 0, so a child bill
        // that already exists is skipped without notice.
        PdaScanData scanData = PdaScanDataDB.selectBill(1, billNo);
        if (scanData != null) {  //数据库有数据
            // Upload status 1 means uploaded, and such a bill cannot be scanned again.
            if (scanData.getUploadStatus() == 1) {
                if (isScan == 0) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "该单号已上传无法操作");
                }
            } else {
                // A bill already scanned but not yet uploaded is reported as a duplicate.
                if (scanData.getIsScan() == 0) {
                    if (isScan == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "单号重复");
                    }
                } else {
                    // The stored record is an unscanned child bill. It becomes scanned only when
                    // updateDate returns true; then its list entry is set to isScan 0, or a fresh
                    // record is appended if no entry matches.
                    if (PdaScanDataDB.updateDate(0, billNo, 1)) {
                        boolean tiaoguo = false;
                        for (PdaScanData data : mList) {
                            // This match compares both scanBillNum and mainBillNum, as either may
                            // hold the bill.
                            if (billNo.equals(data.getScanBillNum()) || billNo.equals(data.getMainBillNum())) {
                                data.setIsScan(0);
                                tiaoguo = true;
                                break;
                            }
                        }
                        if (!tiaoguo) {
                            scanData = new PdaScanData();
                            scanData.setSiteID("");
                            scanData.setScanType(1);    //扫描类型 1:收件
                            scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userId));
                            scanData.setIsScan(0);
                            // A bill longer than 13 characters goes to scanBillNum, and one of up
                            // to 13 goes to mainBillNum; for example, a 14-character bill is
                            // stored as scanBillNum. The same split is repeated below.
                            if (billNo.length() > 13) {
                                scanData.setScanBillNum(billNo);
                            } else {
                                scanData.setMainBillNum(billNo);
                            }
                            mList.add(scanData);
                        }
                        adapter.setmList(mList);
                        refreshScanData();
                    }
                }
            }
        } else {    //数据库没有数据
            // A new bill is saved under the preference employee_name and added to mList. Only a
            // user scan redraws the list and count at once; QuerySonBill redraws after adding its
            // child bills.
            if (isScan == 0) {
                scanData = new PdaScanData();
                scanData.setSiteID("");
                scanData.setScanType(1);    //扫描类型 1:收件
                scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userId));
                scanData.setIsScan(isScan);
                if (billNo.length() > 13) {
                    scanData.setScanBillNum(billNo);
                } else {
                    scanData.setMainBillNum(billNo);
                }
                PdaScanDataDB.insertDate(scanData, PrefTool.getString(this, "employee_name", ""));
                mList.add(scanData);
                adapter.setmList(mList);
                refreshScanData();
            } else {
                scanData = new PdaScanData();
                scanData.setSiteID("");
                scanData.setScanType(1);    //扫描类型 1:收件
                scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userId));
                scanData.setIsScan(isScan);
                if (billNo.length() > 13) {
                    scanData.setScanBillNum(billNo);
                } else {
                    scanData.setMainBillNum(billNo);
                }
                PdaScanDataDB.insertDate(scanData, PrefTool.getString(this, "employee_name", ""));
                mList.add(scanData);
            }
        }
    }

    /**
     * 校验收件人和单号
     */
    public String checkData(String billNo) {
        String message = "";
        // The receiver check comes first, so with no receiver every bill gets this message, even a
        // malformed one.
        if ("".equals(tvReceptionName.getText().toString().trim())) {
            message = "请选择收件人";
        } else if (!RegexTool.isMasterBill(billNo,this) && !RegexTool.isSonBill(billNo,this)&&!RegexTool.isBackBill(billNo,this)) {
            message = "请输入或扫描正确的单号";
        }
        return message;
    }

    /**
     * 查询子单
     * @param scanData
     */
    private void QuerySonBill( final PdaScanData scanData) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("ewbNo", scanData.getMainBillNum());
            // The digest is the Base64 text of the MD5 of the parameter JSON followed by
            // Common.ztoKey, trimmed. uploadDate signs its request the same way.
            String digestSource = paramObject.toString() + Common.ztoKey;
            params.put("param",paramObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            params.put("service_code", "QUERY_HEWB_INFO_BY_EWBNO");
        } catch (Exception e) {
            Log.e(TAG + ".QuerySonBill" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_HEWB_INFO_BY_EWBNO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(ReceptionScanActivity.this).playSound(1);
                        MySound.getMySound(ReceptionScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(ReceptionScanActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("date").getJSONArray("hewbs");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    disposeData(1, (String) jsonArray.get(i));
                                    // Breaking after index 30 caps the work at 31 child bills; if
                                    // 40 are returned, indexes 0 through 30 are handled.
                                    if (i == 30) break;
                                }
                                // The main record is added after its children, so it appears after
                                // them in the list.
                                mList.add(scanData);
                                PdaScanDataDB.insertDate(scanData, PrefTool.getString(ReceptionScanActivity.this, "employee_name", ""));
                                adapter.setmList(mList);
                                refreshScanData();
                            } else {
                                MySound.getMySound(ReceptionScanActivity.this).playSound(1);
                                MySound.getMySound(ReceptionScanActivity.this).Vibrate(500);
                                ToastUtil.showToast(ReceptionScanActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG + ".QuerySonBill" + e.toString());
                            MySound.getMySound(ReceptionScanActivity.this).playSound(1);
                            MySound.getMySound(ReceptionScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(ReceptionScanActivity.this, "查询子单失败" + str + "异常" + e);
                        }

                    }
                });
    }

    /**
     * 上传数据
     */
    public void uploadDate() {
        Map<String, String> params = new HashMap<>();
        // Keeps exactly the records put in the request, so the response marks those even if mList
        // changes while the request runs.
        final List<PdaScanData> sentList = new ArrayList<>();
        try {
            JSONObject paramObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (PdaScanData data : mList) {
                if (data.getIsScan() == 1) continue;
                sentList.add(data);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ewbNo", "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum());   //单号
                // Each entry also carries the pda_data_type and manufacturer values from
                // preferences.
                jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                jsonObject.put("receiveEmployeeId", data.getReceiveEmployeeId());                              //收件人员编号
                jsonObject.put("deviceCode", PrefTool.getString(ReceptionScanActivity.this, "manufacturer", ""));
                jsonArray.put(jsonObject);
            }

            // Nothing is sent when the list holds only isScan 1 records.
            if (jsonArray.length() == 0) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "暂无可操作数据");
                return;
            }

            paramObject.put("receiveinfos", jsonArray);
            paramObject.put("siteid", PrefTool.getString(this, "siteId", ""));             //站点id
            paramObject.put("userid", PrefTool.getString(this, "user_id", ""));           //当前登录用户id
            String digestSource = paramObject.toString() + Common.ztoKey;
            params.put("param",paramObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            params.put("service_code", "QUERY_RECEIVE_SCAN");
        } catch (Exception e) {
            Log.e(TAG + ".uploadDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_RECEIVE_SCAN参数异常,请联系管理员");
            return;
        }

        // Each of the three timeouts is set to 30000 here, while QuerySonBill uses the default
        // instance.
        OkhttpUtil.getInstance(30000,30000,30000).doPostForFormZto(this, Common.backgroundAddressUrl, params,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(ReceptionScanActivity.this).playSound(1);
                        MySound.getMySound(ReceptionScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(ReceptionScanActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String str) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            //更新数据库
                            for (PdaScanData data : sentList) {
                                if (data.getIsScan() == 1) continue;
                                PdaScanDataDB.updateUpload(1,
                                        "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(),
                                        "", 1);
                            }
                            // On success errMessage is shown as plain text; on failure it is read
                            // as an array of objects holding EWB_NO and errorMessage.
                            if (jsonObject.getBoolean("status")) {
                                ToastUtil.showToast(ReceptionScanActivity.this, jsonObject.optString("errMessage"));
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("errMessage");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    PdaScanDataDB.updateUpload(2, object.getString("EWB_NO"),
                                            object.optString("errorMessage"), 1);
                                    ToastUtil.showToast(ReceptionScanActivity.this,
                                            "单号" + object.getString("EWB_NO") + object.optString("errorMessage"));
                                }
                            }
                            // Reloads from the database, as onResume does, so the list shows the
                            // statuses just written.
                            mList.clear();
                            mList.addAll(PdaScanDataDB.selectByType(1, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
                            adapter.setmList(mList);
                            refreshScanData();
                        } catch (JSONException e) {
                            Log.e(TAG + ".uploadDate" + e.toString());
                            MySound.getMySound(ReceptionScanActivity.this).playSound(1);
                            MySound.getMySound(ReceptionScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(ReceptionScanActivity.this, "收件提交失败" + str + "异常" + e);
                        }
                    }
                });
    }
}
