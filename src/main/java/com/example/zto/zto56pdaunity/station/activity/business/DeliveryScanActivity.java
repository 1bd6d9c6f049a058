/*
 * Runs a delivery-scan screen: the operator picks a dispatch employee, then scans or types waybill
 * numbers, which are held in mList and in the local scan table under scan type 4. Input flows from
 * onScan or the query button into insertDB, then checkData, then disposeData. An unseen bill is
 * checked by CheckBillNumTool and looked up by QuerySonBill, whose reply sets the phone, site name
 * and intercept flag and may add the main bill's sub-bills. Later sub-bills of the main bill held
 * in isMainbill are stored locally, reusing those shared fields. uploadDate sends directly scanned
 * rows, records results in the database and reloads mList, as onResume does.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.activity.select.OperationSelectActivity;
import com.example.zto.zto56pdaunity.station.adapter.ArriveTwoAdapter;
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
 * Acts as its own click listener: onClick dispatches on view id, and dialogOnclick receives the
 * flag passed to each MyDialog call (0 upload, 1 discard and leave, 2 open the employee picker).
 */
public class DeliveryScanActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeliveryScanActivity";

    @BindView(R.id.iv_scan_button)
    ImageView ivScanButton;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.btn_query_user)
    Button btnQueryUser;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_bill_num)
    EditText etBillNum;
    @BindView(R.id.tv_bill_count)
    TextView tvBillCount;
    @BindView(R.id.lv_info)
    ListView lvInfo;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Rows backing the list, in insertion order. Item clicks map position p to index size-p-1, so
     * position 0 is the last-added row. Every change here is followed by adapter.setmList and
     * refreshScanData so the view and counters stay in step.
     */
    List<PdaScanData> mList = new ArrayList<>();
    private ArriveTwoAdapter adapter;
    private IntentIntegrator intentIntegrator;
    /**
     * Id returned by the employee picker in onActivityResult; each new row resolves it through
     * PdaEmployeeDB into its receive employee id. checkData refuses input while the employee name
     * view is blank, so rows are only built after a pick.
     */
    private String userID = "";
    /**
     * sendPhone, siteName and isInterceptReturn hold the values of the last matched or looked-up
     * bill. Rows created in disposeData copy them, so a sub-bill stored without a server call
     * inherits its main bill's phone, site and intercept flag.
     */
    private String sendPhone = "";
    private String siteName = "";
    private int isInterceptReturn = 0;
    /**
     * Main bill number of the last bill matched or looked up. A sub-bill whose number, minus its
     * last 8 characters, equals this is inserted without a server call. It is cleared in onResume,
     * so the first scan after returning goes to the server again.
     */
    private String isMainbill = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_scan);
        // Binding must run after setContentView so the annotated views exist, and before initTitle
        // and initUI touch them.
        ButterKnife.bind(this);
        initTitle();
        initUI();
    }

    public void initTitle() {
        leftBtn.setOnClickListener(this);
        titleText.setText("派件扫描");
        rightBtn.setText("查询");
        ivScanButton.setVisibility(View.VISIBLE);
    }


    public void initUI() {
        btnQueryUser.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ivScanButton.setOnClickListener(this);
        // The adapter is given the same list object, and later calls pass it again through
        // setmList after each change.
        adapter = new ArriveTwoAdapter(mList, this);
        lvInfo.setAdapter(adapter);
        lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表倒序显示；电话为 "/" 表示无电话，含 "/" 时取第一个号码拨打
                if ("/".equals(mList.get(mList.size() - position - 1).getSendPhone())) {
                    ToastUtil.showToastAndSuond(DeliveryScanActivity.this, "该单无电话");
                } else {
                    if (mList.get(mList.size() - position - 1).getSendPhone().contains("/")) {
                        // When several numbers are joined by "/", only the part before the first
                        // "/" is dialled.
                        String[] strings = mList.get(mList.size() - position - 1).getSendPhone().split("/");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strings[0]));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(mList.size() - position - 1).getSendPhone()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the database each time the screen is shown, so changes made on
        // screens opened from here appear. The selection uses scan type 4 and the values
        // DateUtil.getMoutianMD gives for offsets 0 and -1.
        mList.clear();
        mList.addAll(PdaScanDataDB.selectByType(4, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
        adapter.setmList(mList);
        refreshScanData();
        isMainbill = "";
    }

    @Override
    public void onScan(String msg) {
        super.onScan(msg);
        // Once the list holds 200 or more rows, a scan is not stored; a dialog with flag 0 instead
        // offers to upload. At 199 rows a scan still goes through and makes 200.
        if (mList.size() > 199) {
            MyDialog.showDialogDiyTwoMessage("扫描已超过200，为防止上传等待时间过长，请上传当前扫描后继续扫描",
                    "上传", "取消", this, 0);
        } else {
            insertDB(msg, 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title_button://右上角按钮
                Intent intent = new Intent(DeliveryScanActivity.this, OperationSelectActivity.class);
                // ScanType 4 matches the scan type every row on this screen is stored under.
                intent.putExtra("ScanType", 4);
                startActivity(intent);
                break;
            case R.id.btn_query://查询按钮
                // Typed numbers take the same path as scanned ones with model 0, but they bypass
                // the 200-row check in onScan.
                insertDB(etBillNum.getText().toString().trim(), 0);
                break;
            case R.id.btn_query_user://调换派件员跳转到二合一
                if (mList.isEmpty()) {
                    Intent intent1 = new Intent(DeliveryScanActivity.this, SiteOrUserQueryActivity.class);
                    intent1.putExtra("index", 3);
                    // Request code 1 is not checked on return: onActivityResult reads any
                    // non-scanner result that carries data as the chosen employee's name and id.
                    startActivityForResult(intent1, 1);
                } else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作",
                            "确定", "取消", this, 2);
                }
                break;
            case R.id.btn_upload:
                if (mList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "暂无可操作数据");
                } else {
                    // uploadDate checks again and stops when every row has isScan 1, since only
                    // directly scanned rows are sent.
                    uploadDate();
                }
                break;
            case R.id.btn_delete:
                Intent intent2 = new Intent(this, RevocationActivity.class);
                // index 4 matches this screen's scan type. When the revocation screen returns,
                // onResume reloads from the database, so its changes show up here.
                intent2.putExtra("index", 4);
                startActivity(intent2);
                break;
            case R.id.iv_scan_button://扫码图标
                // The scanner result comes back through onActivityResult and is parsed there with
                // IntentIntegrator.parseActivityResult.
                intentIntegrator = new IntentIntegrator(this).setCaptureActivity(CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)//只识别二维码
                        .setBeepEnabled(true)//开启声音
                        .setCameraId(0)//选择摄像头
                        .setPrompt("请对准二维码");//二维码的说明
                intentIntegrator.initiateScan();
                break;
            case R.id.left_title_button:
                if (mList.isEmpty()) {
                    DeliveryScanActivity.this.finish();
                } else {
                    // Flag 1 makes dialogOnclick delete this screen's rows from the database
                    // before finishing.
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作",
                            "确定", "取消", this, 1);
                }
                break;
        }
    }

    /**
     * 更新单数（扫描件数、显示件数）
     */
    public void refreshScanData() {
        // Counts rows with isScan 0, the ones entered directly on this device. Rows with isScan 1
        // were added from a main bill's server lookup. For example, a new main bill whose reply
        // lists three unseen sub-bills gives "scanned 1, shown 4".
        int s = 0;
        for (PdaScanData pdaScanData : mList) {
            if (pdaScanData.getIsScan() == 0) {
                s++;
            }
        }
        tvBillCount.setText("扫描件数 : " + s + "\n显示件数 : " + mList.size());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the left title button, and returns true so the
        // default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.isEmpty()) {
                DeliveryScanActivity.this.finish();
            } else {
                MyDialog.showDialogDiyTwoMessage("存在未上传数据本次操作可能会将扫描数据清空,是否继续操作", "确定", "取消", this, 1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dialogOnclick(int dialogFlag) {
        super.dialogOnclick(dialogFlag);
        if (dialogFlag == 0) {//扫描存储的数据大于200的确定
            uploadDate();
        } else if (dialogFlag == 1) {//关闭时存在未上传数据的确定
            // Deletes each listed row of type 4, keyed by its main bill number or, when that is
            // empty, by its scanned sub-bill number. This is the same key uploadDate sends as
            // ewbNo.
            for (PdaScanData pdaScanData : mList) {
                PdaScanDataDB.deleteDataByScanType("".equals(pdaScanData.getMainBillNum()) ? pdaScanData.getScanBillNum() : pdaScanData.getMainBillNum(), 4);
            }
            DeliveryScanActivity.this.finish();
        } else if (dialogFlag == 2) {//点击二合一时存在未上传数据的确定
            Intent intent1 = new Intent(DeliveryScanActivity.this, SiteOrUserQueryActivity.class);
            intent1.putExtra("index", 3);
            startActivityForResult(intent1, 1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying request code 49374 are parsed as scanner results; any other result with
        // data is taken as the employee picker's reply.
        if (49374 == requestCode) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                //获取到扫描内容
                String contents = result.getContents();
                // 这里的content就是扫面内容
                if (contents != null) {
                    // Contents containing a fixed marker are parsed as JSON from the text after
                    // the first "=", and the bill number is read from key k4. A malformed payload
                    // only shows a toast.
                    if (contents.contains("ZTOKY")) {
                        try {
                            JSONObject json = new JSONObject(contents.substring(contents.indexOf("=") + 1));
                            String code = json.optString("k4");
                            // Spaces are stripped and the value goes through onScan, so camera
                            // scans also obey the 200-row limit.
                            onScan(code.replaceAll(" ", "").trim());
                        } catch (JSONException e) {
                            ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        onScan(contents.replaceAll(" ", "").trim());
                    }
                }
            } else {
                // A null parse result means the intent was not a scanner reply, so it is passed to
                // the superclass before the retry toast.
                super.onActivityResult(requestCode, resultCode, data);
                ToastUtil.showToast(this, "扫码无结果，请重试");
            }
        } else if (data != null) {
            tvUserName.setText(data.getStringExtra("name"));
            // The id is kept for building rows, while the name view is what checkData tests.
            userID = data.getStringExtra("id");
        }

    }

    /**
     * DB操作
     *
     * @param billNumber
     * @param type       0 表示直接扫描，1表示后台返回填充
     */
    public void insertDB(String billNumber, int type) {
        // checkData returns an empty string on success; any other value is the message shown, with
        // sound and vibration.
        String checkFlag = checkData(billNumber);
        if ("".equals(checkFlag)) {
            disposeData(type, billNumber);
        } else {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, checkFlag);
        }
    }


    /**
     * 对录入数据进行处理，分为子单号和普通单号，批量和单个插入
     *
     * @param model      0 表示直接扫描，1表示后台返回填充
     * @param billNumber 录入的单号
     */
    public void disposeData(int model, String billNumber) {
        // Looks up an existing row of scan type 4 for this number. The first branch handles a
        // known number and also copies its phone, site and intercept values into the shared
        // fields. The else branch handles a new number.
        PdaScanData pdaScanData = PdaScanDataDB.selectBill(4, billNumber);//查询确认单号是否重复
        if (pdaScanData != null) {
            sendPhone = pdaScanData.getSendPhone();
            siteName = pdaScanData.getSiteName();
            isInterceptReturn = pdaScanData.getIsInterceptReturn();
            // A number longer than Common.sonBillLength is a sub-bill, and its main bill is
            // everything but the last 8 characters. For example, an 18-character sub-bill gives a
            // 10-character main bill.
            if (billNumber.length() > Common.sonBillLength) {
                isMainbill = billNumber.substring(0, billNumber.length() - 8);
            } else {
                isMainbill = billNumber;
            }
            // Rows already uploaded cannot change. With model 1, which comes from the sub-bill
            // loop, known rows are skipped silently instead of warning.
            if (pdaScanData.getUploadStatus() == 1) {
                if (model == 0) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "该单号已上传无法操作");
                }
            } else {//没有上传的进行所有者插入
                // isScan 0 means the row was already scanned here. isScan 1 means it came from a
                // server lookup, so scanning it now promotes it to a direct scan.
                int isScan = pdaScanData.getIsScan();
                if (isScan == 0) {
                    if (model == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500L);
                        ToastUtil.showToast(this, "单号重复");
                    }
                } else {
                    // updateDate with 0 marks the stored row as directly scanned. The matching
                    // in-memory row by scan or main number gets the same change, and if the list
                    // holds no such row, a new one is built from the shared fields and added.
                    if (PdaScanDataDB.updateDate(0, billNumber, 4)) {
                        boolean b = false;
                        for (PdaScanData scanData : mList) {
                            if (billNumber.equals(scanData.getScanBillNum()) || billNumber.equals(scanData.getMainBillNum())) {
                                scanData.setIsScan(0);
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            //如果扫描时不存在则插入
                            PdaScanData scanData = new PdaScanData();
                            scanData.setSiteID("");
                            scanData.setScanType(4);
                            scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userID));
                            scanData.setIsScan(0);
                            scanData.setSendPhone(sendPhone);
                            scanData.setSiteName(siteName);
                            scanData.setIsInterceptReturn(isInterceptReturn);
                            if (billNumber.length() > Common.sonBillLength) {
                                scanData.setScanBillNum(billNumber);
                            } else {
                                scanData.setMainBillNum(billNumber);
                            }
                            mList.add(scanData);
                            if (scanData.getIsInterceptReturn() == 1) {
                                // Flag 999999 matches no branch in dialogOnclick here, so the
                                // dialog only informs the operator.
                                MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", this, 999999);
                            }
                        }
                        adapter.setmList(mList);
                        refreshScanData();
                    }
                    adapter.setmList(mList);
                    refreshScanData();
                }
            }
        } else {//没扫描的进行插入
            if (model == 0) {
                // The row is final because the CheckBillNumTool callback below captures it and
                // hands it to QuerySonBill.
                final PdaScanData scanData = new PdaScanData();
                scanData.setSiteID("");
                scanData.setScanType(4);
                scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userID));
                scanData.setIsScan(model);//0表示直接扫描
                scanData.setSendPhone(sendPhone);
                scanData.setSiteName(siteName);
                scanData.setIsInterceptReturn(isInterceptReturn);
                if (billNumber.length() > Common.sonBillLength) {
                    scanData.setScanBillNum(billNumber);
                } else {
                    scanData.setMainBillNum(billNumber);
                }

                // After a lookup of main bill M, a sub-bill whose number is M plus 8 characters is
                // stored at once with the phone, site and intercept values from that lookup. A
                // main bill, or a sub-bill of another main bill, goes to CheckBillNumTool first.
                if (billNumber.length() > Common.sonBillLength && (billNumber.substring(0, billNumber.length() - 8).equals(isMainbill))) {
                    //批量录入直接插入本地
                    PdaScanDataDB.insertDate(scanData, PrefTool.getString(DeliveryScanActivity.this, "employee_name", ""));
                    mList.add(scanData);
                    if (scanData.getIsInterceptReturn() == 1) {
                        MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", this, 999999);
                    }
                    adapter.setmList(mList);
                    refreshScanData();
                    return;
                } else {
                    //批量查询
                    CheckBillNumTool.getInstance().checkBillNum(billNumber, DeliveryScanActivity.this, new CheckBillNumTool.CheckCallBack() {
                        @Override
                        public void isFlag(boolean boole, String string) {
                            if (boole) {
                                // Only a positive check leads to the server lookup; the row is not
                                // stored until QuerySonBill's reply arrives.
                                QuerySonBill(scanData);
                            } else {
                                MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                                MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                                ToastUtil.showToast(DeliveryScanActivity.this, string);
                            }
                        }
                    });
                }

            } else {//从后台获取的直接插入数据库
                // Model 1 is used by QuerySonBill's loop after it has set the shared fields from
                // the reply. Rows are stored with isScan 1, so they are shown but neither counted
                // as scanned nor uploaded.
                final PdaScanData scanData = new PdaScanData();
                scanData.setSiteID("");
                scanData.setScanType(4);
                scanData.setReceiveEmployeeId(PdaEmployeeDB.selectEmployeeByUserID(userID));

                scanData.setIsScan(model);
                scanData.setSendPhone(sendPhone);
                scanData.setSiteName(siteName);
                scanData.setIsInterceptReturn(isInterceptReturn);
                if (billNumber.length() > Common.sonBillLength) {
                    scanData.setScanBillNum(billNumber);
                } else {
                    scanData.setMainBillNum(billNumber);
                }
                // Stored together with the employee name held in preferences under
                // "employee_name".
                PdaScanDataDB.insertDate(scanData, PrefTool.getString(DeliveryScanActivity.this, "employee_name", ""));
                mList.add(scanData);
            }
            adapter.setmList(mList);
            refreshScanData();
        }
    }

    /**
     * 检查单号类型及情况
     *
     * @param billNum
     * @return 错误提示，为空表示通过
     */
    public String checkData(String billNum) {
        // The employee check comes first, so without a chosen employee every number is refused,
        // valid or not.
        if ("".equals(tvUserName.getText().toString().trim())) {
            return "请选择派件员";
        } else if (!RegexTool.isMasterBill(billNum, this) && !RegexTool.isSonBill(billNum, this) && !RegexTool.isBackBill(billNum, this)) {
            return "请输入或扫描正确的单号";
        }

        return "";
    }

    /**
     * 查询子单号绑定信息,新加的插入
     */
    private void QuerySonBill(final PdaScanData scanData) {
        Map<String, String> mMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // An empty main number means the row holds a sub-bill, so the lookup uses its main
            // bill, found by dropping the last 8 characters.
            if ("".equals(scanData.getMainBillNum())) {
                jsonObject.put("ewbNo", scanData.getScanBillNum().substring(0, scanData.getScanBillNum().length() - 8));
            } else {
                jsonObject.put("ewbNo", scanData.getMainBillNum());
            }
            // siteId comes from preferences with default "0". A non-numeric value throws here and
            // is caught below, so no request is sent.
            jsonObject.put("siteId", Long.parseLong(PrefTool.getString(DeliveryScanActivity.this, "siteId", "0")));
            jsonObject.put("isArrive", 1);
            // The digest is MD5 of the param JSON followed by Common.ztoKey, then Base64-encoded
            // and trimmed. The form carries param, digest and service code, and uploadDate signs
            // the same way.
            String signData = jsonObject.toString() + Common.ztoKey;
            mMap.put("param", jsonObject.toString());
            mMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signData.getBytes())).trim());
            mMap.put("service_code", "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN");
        } catch (Exception e) {
            Log.e("DeliveryScanActivity.QuerySonBill" + e.toString());
            MySound.getMySound(DeliveryScanActivity.this).playSound(1);
            MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
            ToastUtil.showToast(DeliveryScanActivity.this, "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(DeliveryScanActivity.this, Common.backgroundAddressUrl, mMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(DeliveryScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    boolean status = json.getBoolean("status");
                    if (status) {//取单成功
                        JSONObject dateJson = json.getJSONObject("date");
                        JSONArray hewbsJsonArray = dateJson.getJSONArray("hewbs");//子单号列表
                        // The shared fields are set before any insert so that the disposeData(1,
                        // ...) calls below and later local sub-bill scans copy them.
                        sendPhone = dateJson.optString("problemPhone", "");//电话号码
                        siteName = dateJson.optString("siteName", "");
                        isInterceptReturn = dateJson.optInt("interceptEwbNo", 0);
                        scanData.setSendPhone(sendPhone);
                        scanData.setSiteName(siteName);
                        scanData.setIsInterceptReturn(isInterceptReturn);
                        // A scanned sub-bill is stored by itself; isMainbill then holds its main
                        // number, so its sibling sub-bills skip the server.
                        if (scanData.getScanBillNum().length() > Common.sonBillLength) {
                            //批量录入
                            PdaScanDataDB.insertDate(scanData, PrefTool.getString(DeliveryScanActivity.this, "employee_name", ""));
                            mList.add(scanData);
                            if (scanData.getIsInterceptReturn() == 1) {
                                MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", DeliveryScanActivity.this, 999999);
                            }
                            isMainbill = scanData.getScanBillNum().substring(0, scanData.getScanBillNum().length() - 8);
                        } else {
                            isMainbill = scanData.getMainBillNum();
                            //主单号
                            if (!RegexTool.isBackBill(scanData.getMainBillNum(), DeliveryScanActivity.this)) {
                                //循环插入
                                for (int i = 0; i < hewbsJsonArray.length(); i++) {
                                    // Each sub-bill passes through disposeData with model 1, which
                                    // inserts unseen ones as server-filled rows. The loop stops
                                    // after index 30, so at most 31 are processed: a reply listing
                                    // 50 yields 31.
                                    disposeData(1, (String) hewbsJsonArray.get(i));
                                    if (i == 30) {
                                        break;
                                    }
                                }
                                mList.add(scanData);
                                PdaScanDataDB.insertDate(scanData, PrefTool.getString(DeliveryScanActivity.this, "employee_name", ""));
                                if (scanData.getIsInterceptReturn() == 1) {
                                    MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", DeliveryScanActivity.this, 999999);
                                }
                            } else {
                                // A back bill is stored alone, and any hewbs entries are not used.
                                PdaScanDataDB.insertDate(scanData, PrefTool.getString(DeliveryScanActivity.this, "employee_name", ""));
                                mList.add(scanData);
                                if (scanData.getIsInterceptReturn() == 1) {
                                    MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", DeliveryScanActivity.this, 999999);
                                }
                            }
                        }
                    } else {
                        MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                        MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                        ToastUtil.showToast(DeliveryScanActivity.this, "查询子单失败" + json.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("DeliveryScanActivity.QuerySonBill" + e.toString());
                    MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                    MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(DeliveryScanActivity.this, "查询子单失败" + response + "异常" + e);
                } finally {
                    // Runs on every outcome, including failures, so the list and counters always
                    // show the current mList.
                    adapter.setmList(mList);
                    refreshScanData();
                }
            }
        });
    }


    /**
     * 上传派件扫描数据，上传后按结果更新本地状态并刷新列表
     */
    public void uploadDate() {

        Map<String, String> mMap = new HashMap<>();
        // Holds exactly the rows put into this request, so the reply is applied to them and not to
        // rows scanned while it is pending.
        final List<PdaScanData> sentList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (PdaScanData pdaScanData : mList) {
                // Rows with isScan 1 came from a lookup and are never sent.
                if (pdaScanData.getIsScan() == 1) {
                    continue;
                }
                sentList.add(pdaScanData);
                JSONObject jsonObjectItem = new JSONObject();
                // Each row is sent under its main number, or its sub-bill number when the main
                // number is empty, with one piece and the dispatch employee stored on the row.
                jsonObjectItem.put("ewbNo", "".equals(pdaScanData.getMainBillNum()) ? pdaScanData.getScanBillNum() : pdaScanData.getMainBillNum());
                jsonObjectItem.put("scanSourceId", PrefTool.getString(DeliveryScanActivity.this, "pda_data_type", ""));
                jsonObjectItem.put("piece", "1");
                jsonObjectItem.put("dispatchEmployeeId", pdaScanData.getReceiveEmployeeId());
                jsonObjectItem.put("isInterceptReturn", pdaScanData.getIsInterceptReturn());
                jsonObjectItem.put("deviceCode", PrefTool.getString(DeliveryScanActivity.this, "manufacturer", ""));
                jsonArray.put(jsonObjectItem);
            }
            // When every row has isScan 1, nothing is sent and the operator is told there is no
            // data.
            if (jsonArray.length() == 0) {
                MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(DeliveryScanActivity.this, "暂无可操作数据");
                return;
            }
            jsonObject.put("dispatchinfos", jsonArray);
            jsonObject.put("siteid", PrefTool.getString(DeliveryScanActivity.this, "siteId", ""));
            // siteid and userid come from preferences for the logged-in user; the dispatch
            // employee travels per item.
            jsonObject.put("userid", PrefTool.getString(DeliveryScanActivity.this, "user_id", ""));
            String signData = jsonObject.toString() + Common.ztoKey;
            mMap.put("param", jsonObject.toString());
            mMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signData.getBytes())).trim());
            mMap.put("service_code", "QUERY_DISPARCH_SCAN");
        } catch (Exception e) {
            Log.e("DeliveryScanActivity.uploadDate" + e.toString());
            MySound.getMySound(DeliveryScanActivity.this).playSound(1);
            MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
            ToastUtil.showToast(DeliveryScanActivity.this, "QUERY_DISPARCH_SCAN参数异常,请联系管理员");
            return;
        }
        // Each of the three getInstance arguments is 30 * 1000, which is 30000.
        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 30 * 1000).doPostForFormZto(DeliveryScanActivity.this, Common.backgroundAddressUrl, mMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(DeliveryScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Every sent row is first marked with upload status 1. Rows listed in
                    // errMessage are then overwritten with status 2 and their error text, matched
                    // by EWB_NO.
                    for (PdaScanData scanData1 : sentList) {
                        if (scanData1.getIsScan() == 1) {
                            continue;
                        }
                        PdaScanDataDB.updateUpload(1, "".equals(scanData1.getMainBillNum()) ? scanData1.getScanBillNum() : scanData1.getMainBillNum(), "", 4);
                    }
                    if (!json.getBoolean("status")) {
                        JSONArray errArray = json.getJSONArray("errMessage");
                        for (int i = 0; i < errArray.length(); i++) {
                            JSONObject errJson = (JSONObject) errArray.get(i);
                            PdaScanDataDB.updateUpload(2, errJson.getString("EWB_NO"), errJson.optString("errorMessage"), 4);
                            ToastUtil.showToast(DeliveryScanActivity.this, "单号" + errJson.getString("EWB_NO") + errJson.optString("errorMessage"));
                        }
                    } else {
                        // On success, errMessage is shown as a plain string message.
                        ToastUtil.showToast(DeliveryScanActivity.this, json.optString("errMessage"));
                    }
                    mList.clear();
                    // The list is rebuilt from the database, so it shows whatever selectByType now
                    // returns for the updated rows.
                    mList.addAll(PdaScanDataDB.selectByType(4, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
                    adapter.setmList(mList);
                    refreshScanData();
                } catch (JSONException e) {
                    // If parsing fails after the marking loop, those database marks stay, but
                    // mList is not reloaded until the next onResume.
                    Log.e("DeliveryScanActivity.uploadDate" + e.toString());
                    MySound.getMySound(DeliveryScanActivity.this).playSound(1);
                    MySound.getMySound(DeliveryScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(DeliveryScanActivity.this, "派件扫描上传" + response + "异常" + e);
                }
            }
        });
    }
}
