/*
 * Runs an arrival-scanning screen. Bill numbers arrive from the keypad, a hardware scan through
 * onScan, or a camera QR scan, and all of them pass through insertDB. insertDB validates the
 * number, then disposeData either updates a matching local scan-type-3 record or creates a new
 * entry; unknown bills are checked by the server and expanded into child bills by QuerySonBill.
 * Every accepted entry goes into mList, which the database, the list adapter and the upload all
 * share. uploadDate posts entries that are not flagged isScan 1, writes the upload status back to
 * the database and reloads the list from it. A previous site must be chosen through the site query
 * screen before any scan or upload is accepted.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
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
 * Arrival scan screen. It also receives scanner input through the onScan and dialogOnclick hooks
 * of BaseActivity.
 */
public class ReachScanActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_title_button)
    ImageView leftBtn;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.right_title_button)
    TextView rightBtn;
    @Bind(R.id.btn_query)
    Button btnQuery;
    @Bind(R.id.iv_scan_button)
    ImageView ivScanButton;
    @Bind(R.id.btn_query_site)
    Button btnQuerySite;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    @Bind(R.id.lv_scan_wait_reach)
    ListView lvReach;
    @Bind(R.id.tv_last_site_name)
    TextView tvSiteName;
    @Bind(R.id.et_bill_num_reach)
    EditText etBillNum;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.tv_bill_count_reach)
    TextView tvBillCount;

    /**
     * Working set shown by the adapter and sent by uploadDate. It is reloaded from the database on
     * resume and after each upload, and it grows as bills are scanned in between.
     */
    List<PdaScanData> mList = new ArrayList<>();
    private ArriveTwoAdapter adapter;
    /**
     * Previous-site id returned by the site query screen. It is stamped on every new entry and
     * sent as priorSiteId on upload.
     */
    private String siteID;
    private IntentIntegrator intentIntegrator;
    /**
     * These three fields hold the phone, site name and intercept flag from the last local record
     * or server lookup. New entries in disposeData copy whatever values they hold at that moment.
     */
    private String sendPhone = "";
    private String siteName = "";
    private int isInterceptReturn;
    /**
     * Main-bill number of the last bill handled. A later child bill whose prefix equals it is
     * inserted without another server check. Empty means no such shortcut applies.
     */
    private String isMainbill="";
    private static final String TAG = "ReachScanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reach_scan);
        // Binding has to happen before initTitle and initUI, because both of them use the
        // annotated views.
        ButterKnife.bind(this);
        initTitle();
        initUI();
    }

    public void initTitle() {
        leftBtn.setOnClickListener(this);
        titleText.setText("到件扫描");
        rightBtn.setText("查询");
        rightBtn.setOnClickListener(this);
        ivScanButton.setVisibility(View.VISIBLE);
    }

    public void initUI() {
        btnQuery.setOnClickListener(this);
        btnQuerySite.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivScanButton.setOnClickListener(this);
        // The adapter is given the same list object, so setmList calls later only tell it that the
        // contents changed.
        adapter = new ArriveTwoAdapter(mList, this);
        lvReach.setAdapter(adapter);

        lvReach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row position is mirrored against mList. With 5 entries, tapping row 0
                // reads mList.get(4), the last entry added.
                PdaScanData scanData_ = mList.get(mList.size() - i - 1);
                // A phone of "/" is the default QuerySonBill stores when the server gives no
                // problemPhone. It is treated as "no phone".
                if ("/".equals(scanData_.getSendPhone())) {
                    ToastUtil.showToastAndSuond(ReachScanActivity.this, "该单无电话");
                } else {
                    // When the value holds several numbers joined by "/", only the first one is
                    // put in the dialer.
                    if (scanData_.getSendPhone().contains("/")) {
                        String[] strArr = scanData_.getSendPhone().split("/");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strArr[0]));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + scanData_.getSendPhone()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the list from the database for scan type 3, within the range of the two
        // DateUtil.getMoutianMD dates. Entries added or changed on other screens, such as the
        // revocation screen, show up after returning here.
        mList.clear();
        mList.addAll(PdaScanDataDB.selectByType(3, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
        adapter.setmList(mList);
        refreshScanData();
        // Clearing the remembered main bill forces the first scan after resume to go through the
        // full server check.
        isMainbill = "";
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_title_button://返回
                // Leaving with entries still listed asks for confirmation. Choosing confirm
                // reaches dialogOnclick with id 1, which finishes the activity.
                if (mList.isEmpty()) {
                    finish();
                } else {
                    MyDialog.showDialogDiyTwoMessage("存在未上传数据，是否暂存", "确定", "取消", this, 1);
                }
                break;
            case R.id.right_title_button://查询
                intent = new Intent(this, OperationSelectActivity.class);
                intent.putExtra("ScanType", 3);
                startActivity(intent);
                break;
            case R.id.btn_query://查询
                // Typed numbers take the same path as scanned ones, with i = 0 meaning manual
                // input.
                String BillNum = etBillNum.getText().toString().trim();
                insertDB(BillNum, 0);
                break;
            case R.id.btn_delete://撤销
                Intent delete = new Intent(this, RevocationActivity.class);
                delete.putExtra("index", 3);
                startActivity(delete);
                break;
            case R.id.btn_query_site:
                Log.d("测试，我被点击了");
                intent = new Intent(this, SiteOrUserQueryActivity.class);
                intent.putExtra("index", 1);
                // Request code 1 is any code other than the camera-scan code, so onActivityResult
                // treats the returned intent as a site selection.
                ReachScanActivity.this.startActivityForResult(intent, 1);
                break;
            case R.id.btn_upload:
                if (mList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "暂无可操作数据");
                } else {
                    uploadDate();
                }
                break;
            case R.id.iv_scan_button:
                // Starts the ZXing camera scanner with a custom capture screen, restricted to QR
                // formats. The result comes back through onActivityResult.
                intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setCaptureActivity(CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码").initiateScan();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.isEmpty()) {
                finish();
            } else {
                MyDialog.showDialogDiyTwoMessage("存在未上传数据，是否暂存", "确定", "取消", this, 1);
            }
            // Consumes the back key, so the system never finishes the activity while entries
            // remain.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // Caps the working set at 200 entries. A size above 199 blocks the scan and offers an
        // upload instead, through dialog id 0.
        if (mList.size() > 199) {
            //弹出对话框
            MyDialog.showDialogDiyTwoMessage("扫描已超过200，为防止上传等待时间过长，请上传当前扫描后继续扫描", "上传", "取消", this, 0);
        } else {
            insertDB(code, 0);
        }
    }

    @Override
    public void dialogOnclick(int i) {
        super.dialogOnclick(i);
        // Id 0 comes from the 200-entry limit dialog and starts the upload. Id 1 comes from the
        // leave confirmation and closes the screen.
        if (i == 0) {
            uploadDate();
        } else if (i == 1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("测试，我回来了");
        // 49374 is the request code the ZXing IntentIntegrator uses for its scans. Every other
        // code is handled as a site selection result.
        if (49374 == requestCode) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                if (result.getContents() != null) {
                    String content = result.getContents();
                    // QR content with this marker carries JSON after its first '='. The bill
                    // number is read from field "k4". Spaces are removed before the number is
                    // passed to onScan, so the 200-entry limit also applies to camera scans.
                    if (content.contains("ZTOKY")) {
                        try {
                            JSONObject obj = new JSONObject(content.substring(content.indexOf("=") + 1));
                            content = obj.optString("k4");
                            content = content.replaceAll(" ", "").trim();
                            onScan(content);
                        } catch (JSONException e) {
                            ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        content = content.replaceAll(" ", "").trim();
                        onScan(content);
                    }
                }
            } else {
                // parseActivityResult returned null, so nothing usable came back. A scan that was
                // cancelled, with null contents, is ignored silently instead.
                super.onActivityResult(requestCode, resultCode, intent);
                ToastUtil.showToast(this, "扫码无结果，请重试");
            }
        } else if (intent != null) {
            // The site query screen returns the display name and id. The name text is what
            // checkData and uploadDate test for emptiness.
            tvSiteName.setText(intent.getStringExtra("name"));
            siteID = intent.getStringExtra("id");
        }
    }

    public void refreshScanData() {
        // Only entries with isScan 0 count as scanned. Child bills fetched by QuerySonBill carry
        // isScan 1 until they are scanned themselves. For example, 5 listed entries with 2
        // unscanned children show 3 scanned and 5 shown.
        int count = 0;
        for (PdaScanData scanData : mList) {
            if (scanData.getIsScan() == 0) {
                count++;
            }
        }
        tvBillCount.setText("扫描件数 : " + count + "\n显示件数 : " + mList.size());
    }

    /**
     * Rejects invalid input with a sound, a vibration and the message from checkData. Anything
     * that passes goes on to disposeData.
     */
    public void insertDB(String billnum, final int i) {//i=0：手动扫描或输入的单号；其它为网上查询到的子单号。保存数据到本地数据库
        String message = checkData(billnum);
        if (!"".equals(message)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, message);
            return;
        }
        disposeData(i, billnum);
    }

    /**
     * Merges one bill into the local record and the list. i = 0 is a scan or typed number. i = 1
     * is a child number that QuerySonBill expands, and for those the duplicate and uploaded
     * warnings stay silent.
     */
    public void disposeData(int i, String billnum) {
        boolean flag = false;
        // An existing local record of scan type 3 supplies the phone, site and intercept values.
        // Those values are carried over to later new entries.
        PdaScanData scanData = PdaScanDataDB.selectBill(3, billnum);
        if (scanData != null) {
            sendPhone = scanData.getSendPhone();
            siteName = scanData.getSiteName();
            isInterceptReturn = scanData.getIsInterceptReturn();
            // Child bills are longer than Common.sonBillLength, and their last 8 characters are
            // dropped to get the main number. For example, a 20-character child gives a
            // 12-character main prefix.
            if (billnum.length() > Common.sonBillLength) {
                isMainbill = billnum.substring(0, billnum.length() - 8);
            } else {
                isMainbill = billnum;
            }
            // Bills already uploaded cannot be changed again here.
            if (scanData.getUploadStatus() == 1) {
                if (i == 0) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(ReachScanActivity.this, "该单号已上传无法操作");
                }
            } else {
                // isScan 0 means the bill has already been scanned, so scanning it again is only
                // reported.
                if (scanData.getIsScan() == 0) {
                    if (i == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(ReachScanActivity.this, "单号重复");
                    }
                } else {
                    // The record exists but is not yet scanned, for example a listed child bill.
                    // It is marked scanned in the database, and then the matching list entry,
                    // found by child or main number, is flipped to match.
                    boolean isSuccess = PdaScanDataDB.updateDate(0, billnum, 3);
                    if (isSuccess) {
                        for (PdaScanData bean : mList) {
                            if (billnum.equals(bean.getScanBillNum()) || billnum.equals(bean.getMainBillNum())) {
                                flag = true;
                                bean.setIsScan(0);
                                break;
                            }
                        }
                        // The record was not in the working list, for example after a reload
                        // outside the date range. It is re-added as a scanned entry without
                        // another database insert, because the row already exists.
                        if (!flag) {
                            PdaScanData bean = new PdaScanData();
                            bean.setSiteID(siteID);
                            bean.setScanType(3);
                            bean.setReceiveEmployeeId("");
                            bean.setIsScan(0);
                            bean.setSendPhone(sendPhone);
                            bean.setSiteName(siteName);
                            bean.setIsInterceptReturn(isInterceptReturn);
                            if (billnum.length() > Common.sonBillLength) {
                                bean.setScanBillNum(billnum);
                            } else {
                                bean.setMainBillNum(billnum);
                            }
                            mList.add(bean);
                            if (bean.getIsInterceptReturn() == 1) {
                                MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", ReachScanActivity.this, 999999);
                            }
                        }
                        adapter.setmList(mList);
                        refreshScanData();
                    }
                }
            }
        } else {
            // This is a new bill entered by hand. It starts scanned (isScan 0) and is stored under
            // the child or main field according to its length.
            if (i == 0) {
                final PdaScanData bean = new PdaScanData();
                bean.setSiteID(siteID);
                bean.setScanType(3);
                bean.setReceiveEmployeeId("");
                bean.setIsScan(i);
                bean.setSendPhone(sendPhone);
                bean.setSiteName(siteName);
                bean.setIsInterceptReturn(isInterceptReturn);
                if (billnum.length() > Common.sonBillLength) {
                    bean.setScanBillNum(billnum);
                } else {
                    bean.setMainBillNum(billnum);
                }
                // Siblings of the main bill handled last skip the server check. For example, after
                // one child of main bill M, another child with prefix M is inserted at once.
                if (billnum.length() > Common.sonBillLength && billnum.substring(0, billnum.length() - 8).equals(isMainbill)) {
                    PdaScanDataDB.insertDate(bean, PrefTool.getString(this, "employee_name", ""));
                    mList.add(bean);
                    if (bean.getIsInterceptReturn() == 1) {
                        MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", ReachScanActivity.this, 999999);
                    }
                    adapter.setmList(mList);
                    refreshScanData();
                } else {
                    // Other new bills must pass the server check first. Only then does
                    // QuerySonBill fill in the phone, site and intercept data and insert the
                    // entry.
                    CheckBillNumTool.getInstance().checkBillNum(billnum, ReachScanActivity.this, new CheckBillNumTool.CheckCallBack() {
                        @Override
                        public void isFlag(boolean isFlag, String message) {
                            if (isFlag) {
                                QuerySonBill(bean);
                            } else {
                                MySound.getMySound(ReachScanActivity.this).playSound(1);
                                MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                                ToastUtil.showToast(ReachScanActivity.this, message);
                            }
                        }
                    });
                }
            } else {
                // A child number fetched from the server is stored unscanned (isScan 1). Upload
                // skips it until it is scanned.
                PdaScanData bean = new PdaScanData();
                bean.setSiteID(siteID);
                bean.setScanType(3);
                bean.setReceiveEmployeeId("");
                bean.setIsScan(i);
                bean.setSendPhone(sendPhone);
                bean.setSiteName(siteName);
                bean.setIsInterceptReturn(isInterceptReturn);
                if (billnum.length() > Common.sonBillLength) {
                    bean.setScanBillNum(billnum);
                } else {
                    bean.setMainBillNum(billnum);
                }
                PdaScanDataDB.insertDate(bean, PrefTool.getString(this, "employee_name", ""));
                // No refresh happens here. QuerySonBill refreshes once, in its finally block,
                // after all children are added.
                mList.add(bean);
            }
        }
    }

    /**
     * Returns an empty string when input is acceptable. A non-empty return is the error message:
     * either no previous site is chosen, or the number matches none of the master, child or return
     * bill patterns.
     */
    public String checkData(String billnum) {
        if ("".equals(tvSiteName.getText().toString().trim())) {
            return ("请选择上一站");
        } else if (!(RegexTool.isMasterBill(billnum, this) || RegexTool.isSonBill(billnum, this)||RegexTool.isBackBill(billnum, this))) {
            return ("请输入或扫描正确的单号");
        } else {
            return "";
        }
    }

    /**
     * 查询子单数据
     */
    private synchronized void QuerySonBill(final PdaScanData data) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // The lookup always uses the main number, derived from a child number by dropping its
            // last 8 characters when no main number is set.
            if ("".equals(data.getMainBillNum())) {
                jsonObject.put("ewbNo", data.getScanBillNum().substring(0, data.getScanBillNum().length() - 8));
            } else {
                jsonObject.put("ewbNo", data.getMainBillNum());
            }
            // A siteId preference that is not numeric throws here. The catch below reports it as a
            // parameter error and sends nothing.
            jsonObject.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("isArrive", 1);
            // The digest is the MD5 of the parameter JSON followed by Common.ztoKey, encoded in
            // Base64. The exact JSON string sent as "param" must be the one that was hashed.
            String data_digest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN");
        } catch (Exception e) {
            Log.e("ReachScanActivity.QuerySonBill" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ReachScanActivity.this).playSound(1);
                MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                ToastUtil.showToast(ReachScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean bln = jsonObject.getBoolean("status");
                    if (bln) {
                        // On success the payload sits under "date". The child numbers are in its
                        // "hewbs" array.
                        JSONObject json = jsonObject.getJSONObject("date");
                        JSONArray jsonArray = json.getJSONArray("hewbs");
                        // These values update the shared fields and the pending entry. Missing
                        // values default to "/", "" and 0.
                        sendPhone = json.optString("problemPhone", "/");
                        siteName = json.optString("siteName", "");
                        isInterceptReturn = json.optInt("interceptEwbNo",0);
                        data.setSendPhone(sendPhone);
                        data.setSiteName(siteName);
                        data.setIsInterceptReturn(isInterceptReturn);
                        // For a scanned child bill, only that child is inserted, and its main
                        // prefix becomes the shortcut for its siblings.
                        if (data.getScanBillNum().length() > Common.sonBillLength) {
                            PdaScanDataDB.insertDate(data, PrefTool.getString(ReachScanActivity.this, "employee_name", ""));
                            mList.add(data);
                            if (data.getIsInterceptReturn() == 1) {
                                MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", ReachScanActivity.this, 999999);
                            }
                            isMainbill = data.getScanBillNum().substring(0, data.getScanBillNum().length() - 8);
                        } else {
                            isMainbill = data.getMainBillNum();
                            // Return bills are inserted on their own, without expanding their
                            // children.
                            if(RegexTool.isBackBill(data.getMainBillNum(),ReachScanActivity.this)){
                                PdaScanDataDB.insertDate(data, PrefTool.getString(ReachScanActivity.this, "employee_name", ""));
                                    mList.add(data);
                                if (data.getIsInterceptReturn() == 1) {
                                    MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", ReachScanActivity.this, 999999);
                                }
                            }else {
                                // Each child goes through disposeData with i = 1. The break after
                                // index 30 limits this to 31 children. For example, an array of 40
                                // processes indices 0 through 30.
                                for (int s = 0; s < jsonArray.length(); s++) {
                                    disposeData(1, (String) jsonArray.get(s));
                                    if (s == 30) {
                                        break;
                                    }
                                }
                                // The main bill itself is added after its children, as a scanned
                                // entry.
                                mList.add(data);
                                PdaScanDataDB.insertDate(data, PrefTool.getString(ReachScanActivity.this, "employee_name", ""));
                                if (data.getIsInterceptReturn() == 1) {
                                    MyDialog.showDialogDiyMessage("此单为拦截退回件", "我知道了", ReachScanActivity.this, 999999);
                                }
                            }
                        }
                    } else {
                        MySound.getMySound(ReachScanActivity.this).playSound(1);
                        MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(ReachScanActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ReachScanActivity.QuerySonBill" + e.toString());
                    MySound.getMySound(ReachScanActivity.this).playSound(1);
                    MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(ReachScanActivity.this, "查询子单失败" + response + "异常" + e);
                } finally {
                    // Refreshes the adapter and the counts whether parsing succeeded or failed, so
                    // entries added before an exception still show.
                    adapter.setmList(mList);
                    refreshScanData();
                }
            }
        });
    }

    /**
     * Posts every listed entry not flagged isScan 1 as arrival info. It then marks those entries
     * uploaded, records per-bill server errors, and reloads the list from the database.
     */
    public synchronized void uploadDate() {
        if ("".equals(tvSiteName.getText().toString().trim())) {
            ToastUtil.showToastAndSuond(this, "请选择上一站");
            return;
        }
        Map<String, String> params = new HashMap<>();
        final List<PdaScanData> sentList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray arriveinfos = new JSONArray();
            for (PdaScanData data : mList) {
                // Children that have not been scanned (isScan 1) stay out of the upload and out of
                // sentList.
                if (data.getIsScan() == 1) {
                    continue;
                }
                sentList.add(data);
                JSONObject jsonObjectLst = new JSONObject();
                // Each entry is sent under its main number when it has one, and under its child
                // number otherwise. The same choice is used as the key for the status updates
                // below.
                jsonObjectLst.put("ewbNo", "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum());
                jsonObjectLst.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                jsonObjectLst.put("piece", "1");
                jsonObjectLst.put("priorSiteId", siteID);
                jsonObjectLst.put("isInterceptReturn",data.getIsInterceptReturn());//是否为拦截退回件，是为1
                jsonObjectLst.put("deviceCode", PrefTool.getString(ReachScanActivity.this, "manufacturer", ""));
                arriveinfos.put(jsonObjectLst);
            }
            // The list may hold only unscanned children, and then there is nothing to send.
            if (arriveinfos.length() == 0) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "暂无可操作数据");
                return;
            }
            jsonObject.put("arriveinfos", arriveinfos);
            jsonObject.put("siteid", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("userid", PrefTool.getString(this, "user_id", ""));
            String data_digest = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes())).trim());
            params.put("service_code", "QUERY_UPLOAD_ARRIVE_INFOS");
        } catch (Exception e) {
            Log.e("ReachScanActivity.uploadDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_UPLOAD_ARRIVE_INFOS参数异常,请联系管理员");
            return;
        }
        // Uses a client configured with 30000 for all three timeouts, because batches of up to 200
        // entries can take longer than single lookups.
        OkhttpUtil.getInstance(30000, 30000, 30000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ReachScanActivity.this).playSound(1);
                MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                ToastUtil.showToast(ReachScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every sent entry is first marked uploaded (status 1). An entry whose flag
                    // changed to isScan 1 after sending is skipped.
                    for (PdaScanData data : sentList) {
                        if (data.getIsScan() == 1) {
                            continue;
                        }
                        PdaScanDataDB.updateUpload(1, "".equals(data.getMainBillNum()) ? data.getScanBillNum() : data.getMainBillNum(), "", 3);
                    }
                    // When the batch fails, each bill named in errMessage is set to status 2 with
                    // its error text, replacing the status 1 written above.
                    if (!jsonObject.getBoolean("status")) {
                        JSONArray errMessage = jsonObject.getJSONArray("errMessage");
                        for (int i = 0; i < errMessage.length(); i++) {
                            JSONObject object = (JSONObject) errMessage.get(i);
                            PdaScanDataDB.updateUpload(2, object.getString("EWB_NO"), object.optString("errorMessage"), 3);
                            ToastUtil.showToast(ReachScanActivity.this, "单号" + object.getString("EWB_NO") + object.optString("errorMessage"));
                        }
                    } else {
                        ToastUtil.showToast(ReachScanActivity.this, jsonObject.optString("errMessage"));
                    }
                    // Reloads from the database so the list reflects the new upload statuses.
                    mList.clear();
                    mList.addAll(PdaScanDataDB.selectByType(3, DateUtil.getMoutianMD(0), DateUtil.getMoutianMD(-1)));
                    adapter.setmList(mList);
                    refreshScanData();
                } catch (JSONException e) {
                    Log.e("ReachScanActivity.uploadDate" + e.toString());
                    MySound.getMySound(ReachScanActivity.this).playSound(1);
                    MySound.getMySound(ReachScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(ReachScanActivity.this, "到件提交接口" + response + "异常" + e);
                }
            }
        });
    }
}
