/*
 * Reprints cargo labels for waybills through a Bluetooth label printer. On start it asks which of
 * three printer kinds to use and opens a device-list screen; the results arriving in
 * onActivityResult set the connection flags that the query and print paths check. A typed, scanned
 * or camera-read bill is validated and sent to the backend, which returns its sub-bill numbers for
 * the ListView, where item checkboxes and a select-all box choose what to print. Printing fetches
 * the label data once, fills one Template5 and sends one label per chosen sub-bill to the printer
 * picked by the flags. When started with an lpBill extra the list is skipped and every piece of
 * that bill is printed directly.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CustomCaptureActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.station.adapter.SignPrintAdapter;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists and reprints sub-bill labels; it receives hardware scans through the onScan
 * hook inherited from BaseActivity.
 */
public class LabelReprintActivity extends BaseActivity {
    private static final String TAG = "LabelReprintActivity";
    @BindView(R.id.tv_bill_num)
    TextView tvBillNum;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_libel_reprint)
    LinearLayout llLibelReprint;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    ImageView rightBtn;
    @BindView(R.id.et_bill_num)
    EditText etBillNum;
    @BindView(R.id.lv_print_info)
    ListView lvPrintInfo;
    /**
     * Backs the ListView through the adapter. It is emptied whenever the bill field text changes
     * and is refilled only by a successful QuerySonBill response; each entry's check flag decides
     * whether printQuery prints it.
     */
    private ArrayList<SignPrintModel> printInfos;
    private SignPrintAdapter adapter;
    /**
     * Set to true just before an item checkbox changes cbAll, so that cbAll's listener consumes
     * the flag and returns instead of pushing the new state to every item.
     */
    public boolean mIsFromItem = false;
    private IntentIntegrator intentIntegratorScan;
    /**
     * Obtained from PrintManager.getInstance() in onActivityResult for result codes 2 and 5; the
     * print loops call it only when bluePrintIsQiRui or bluePrintIsEVROVEL is true.
     */
    private PrintManager printManager;
    /**
     * Static adapter reference refreshed from BluetoothAdapter.getDefaultAdapter() before each
     * printManager connection attempt.
     */
    public static BluetoothAdapter myBluetoothAdapter;
    /**
     * Gate for every print request and for hardware-scan queries. It becomes true on result 3 with
     * is_connected 0, in the ConnectListener onSuccess callback for result 2, and immediately on
     * result 5.
     */
    private boolean bluePrintFlag = false;
    /**
     * Selects printManager.newPrint5 in the print loops. When this and bluePrintIsQiRui are both
     * false, labels go to HYOutPut.newPrint7 instead.
     */
    private boolean bluePrintIsEVROVEL = false;
    /**
     * Checked first in the print loops; when true, each label goes to
     * printManager.newPrint5ForQr386A and the other branches are skipped.
     */
    private boolean bluePrintIsQiRui = false;
    /**
     * A non-null value puts the screen into direct-print mode: btnQuery reprints this bill, onScan
     * is ignored and onDestroy returns early.
     */
    private String lpBill;
    private String lpPiece;
    /**
     * Filled in initTitle from the isZk extra; any value other than "0" skips the bill-format
     * check in QuerySonBill and queries by orderNo instead.
     */
    private String isZk = "0";//"0" 为普通单号，其它按订单号查询
    /**
     * Printer-type chooser built in initBluePrint; it is not cancelable, so the user must pick one
     * of the three options to dismiss it.
     */
    private CargoTimeDialog cargoTimeDialog;

    /**
     * ButterKnife.bind must run before initTitle and the other init methods because they all touch
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_reprint);
        ButterKnife.bind(this);
        initTitle();
        //监听
        initOnClick();
        //设置适配器
        initAdapter();

        // The printer chooser is shown on every launch; its choices come back later through
        // onActivityResult, after onCreate has finished.
        initBluePrint();
        //带单号跳转过来时直接打印
        lpBill = getIntent().getStringExtra("lpBill");
        lpPiece = getIntent().getStringExtra("lpPiece");
        // Direct-print mode locks the bill field, hides the select-all row and the scan button,
        // and relabels btnQuery. bluePrintFlag is still false at this point, because no printer
        // result can have arrived yet, so this first printQueryTwo call plays the error cue and
        // returns; pressing btnQuery after connecting repeats it.
        if (lpBill != null) {
            etBillNum.setText(lpBill);
            etBillNum.setEnabled(false);
            llLibelReprint.setVisibility(View.INVISIBLE);
            rightBtn.setVisibility(View.INVISIBLE);
            btnQuery.setText("打印");
            printQueryTwo(lpBill, lpPiece);
        }
        // This extra is handled independently of lpBill. It fills the field and runs the sub-bill
        // query, so the list is filled without waiting for a printer.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("quick_ewbNo"))) {
            etBillNum.setText(getIntent().getStringExtra("quick_ewbNo"));
            QuerySonBill(getIntent().getStringExtra("quick_ewbNo"));
        }
    }

    /**
     * 过来的直接打印
     */
    private void printQueryTwo(String lpBill, String piece) {
        // Requires a connected printer, then asks the backend through service QUERY_PDA_PRINT_TAG
        // for the label data of lpBill and prints every piece in the response, without using the
        // list or its checkboxes.
        if (!bluePrintFlag) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "打印机未连接");
            return;
        }

        // Request fields are the user id, bill, piece count, site id and data source, all read
        // from PrefTool except the two arguments.
        Map<String, String> map = new HashMap<>();
        try {
            //PDA打印标签
            JSONObject json = new JSONObject();
            json.put("userId", PrefTool.getString(this, "user_id", ""));
            json.put("hewbNo", lpBill);
            json.put("piece", piece);
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("sourceId", PrefTool.getString(this, "pda_data_type", ""));
            // The request is signed by appending Common.ztoKey to the JSON text, passing the bytes
            // through MD5.encryptMD5 and Base64.encryptBASE64, and sending the trimmed result as
            // data_digest beside the unsigned param.
            String source_param = json.toString() + Common.ztoKey;
            map.put("param", json.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(source_param.getBytes())).trim());
            map.put("service_code", "QUERY_PDA_PRINT_TAG");
        } catch (Exception e) {
            Log.e(TAG + ".printQueryTwo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_PRINT_TAG" + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(LabelReprintActivity.this).playSound(1);
                MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                ToastUtil.showToast(LabelReprintActivity.this, "服务器或网络错误，请联系管理员");
                Log.e(TAG + ".printQueryTwo" + e.toString());
            }

            @Override
            public void onResponse(String result) {
                // Any exception in parsing or printing, including a missing required key read with
                // getString, getDouble or getInt, is caught below and reported as a toast.
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("status");
                    // The reminder dialog is shown before the labels are sent, so it appears even
                    // if printing then throws partway through.
                    if (success) {
                        MyDialog.getNewInstance(LabelReprintActivity.this);
                        MyDialog.showDialogDiyMessage("重打标签后，不要忘记贴在指定货物上哦~~", "我知道了", LabelReprintActivity.this, 1);

                        //进行打印操作
                        JSONObject jsonObject = json.getJSONObject("date");
                        Template5 template5 = new Template5();
                        template5.setAddress1(jsonObject.getString("dispatchCenterSiteName"));
                        template5.setAddress2(jsonObject.getString("dispatchSiteName"));
                        // The delivery line joins the address and receiver name with bracketed
                        // tags, unlike printQuery, which also appends the shipping method.
                        template5.setAddress3("[" + "派送" + "]" + jsonObject.getString("address") + "[" + "收件人" + "]" + jsonObject.getString("receiveName"));
                        template5.setPrintSite(PrefTool.getString(LabelReprintActivity.this, "siteName", ""));
                        template5.setPrintDate(DateUtil.getDateTime(new Date()));
                        template5.setPrintPerson(PrefTool.getString(LabelReprintActivity.this, "employee_name", ""));
                        //面单设置
                        template5.setWeight(jsonObject.getDouble("weight") + "kg/" + jsonObject.getDouble("volume") + "m3");
                        template5.setAddress4(jsonObject.getString("firstCenterSiteName"));
                        template5.setPackageName(jsonObject.getString("packageType"));
                        template5.setGoodsName(jsonObject.getString("goodsName"));
                        template5.setStartSite(jsonObject.getString("sendSiteName"));
                        template5.setGoodsCategory(jsonObject.getInt("goodsCategory") + "");
                        // The server value "0" for the second dispatch site is printed as blank.
                        String dispatchSecondSiteName = "0".equals(jsonObject.getString("dispatchSecondSiteName")) ? "" : jsonObject.getString("dispatchSecondSiteName");
                        template5.setDispatchSecondSiteName(dispatchSecondSiteName);
                        template5.setVipFlag(jsonObject.getInt("customerVipFlag") + "");
                        // These fields use optString, so a missing key yields "" or the given
                        // default instead of aborting the print.
                        template5.setVipCode(jsonObject.optString("customerCode"));
                        template5.setServiceType(jsonObject.optString("serviceType"));
                        template5.setIsProvinceIn(jsonObject.optString("isProvinceIn", "0"));
                        template5.setIfTemu(jsonObject.optString("ifTemu", "0"));
                        template5.setIfTemuName(jsonObject.optString("ifTemuName", ""));
                        template5.setIfTemuInverse(jsonObject.optString("IfTemuInverse", "0"));
                        // Route rows: a missing routeInfo gives one blank row, while an empty
                        // array gives no rows at all.
                        JSONArray array = jsonObject.optJSONArray("routeInfo");
                        List<RouteInfoModel> routeInfoModels = new ArrayList<>();
                        if(array == null){
                            routeInfoModels.add(new RouteInfoModel("",""));
                        }else {
                            if (array.length() > 0) {
                                for (int a = 0; a < array.length(); a++) {
                                    JSONObject object = array.getJSONObject(a);
                                    if (a == 0) {
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(object.optString("routeSiteName"));
                                        // The storehouse tab is inserted four characters before
                                        // the end of the first route site name, for example
                                        // "abcdef" with tab "T" becomes "abTcdef"; names shorter
                                        // than four characters get the tab at the front through
                                        // Math.max.
                                        sb.insert(Math.max(0, object.optString("routeSiteName").length() - 4), jsonObject.optString("storehouseTab"));
                                        routeInfoModels.add(new RouteInfoModel(sb.toString(), object.optString("numberId")));
                                    } else {
                                        routeInfoModels.add(new RouteInfoModel(object.optString("routeSiteName"), object.optString("numberId")));
                                    }
                                }
                            }
                        }

                        template5.setRouteInfoModels(routeInfoModels);
                        // optString returns "" for a missing routeCode, which selects sectionsCode
                        // as the sections code instead.
                        String routeCode = jsonObject.optString("routeCode");
                        if ("".equals(routeCode)) {
                            template5.setSectionsCode(jsonObject.optString("sectionsCode"));
                        } else {
                            template5.setSectionsCode(jsonObject.optString("routeCode"));
                        }
                        template5.setStorehouseTab(jsonObject.optString("storehouseTab"));
                        // One Template5 is reused for every piece; only the number, task number
                        // and code change inside the loop, so each print call sees the fields set
                        // above.
                        HYOutPut mHyOutPut = new HYOutPut();
                        // Sub-bill numbers are rebuilt locally as bill plus the zero-padded total
                        // plus the zero-padded piece, for example piece count 3 and p 2 give
                        // lpBill + "0003" + "0002".
                        for (int p = 1; p <= jsonObject.getInt("piece"); p++) {
                            //拼接成子单号
                            String taskNoNumber = String.format("%04d", jsonObject.getInt("piece"));
                            String taskNoPiece = String.format("%04d", p);
                            String bill = lpBill + taskNoNumber + taskNoPiece;
                            // The label counter comes from the last four digits, so the example
                            // above prints "2/3".
                            template5.setNumber(Integer.valueOf(bill.substring(bill.length() - 4)) + "/" + jsonObject.getInt("piece"));
                            template5.setTaskNo(bill);
                            // The barcode value is the sub-bill with spaces removed, while the
                            // task number keeps them.
                            template5.setCode(bill.replace(" ", ""));
                            if (bluePrintIsQiRui) {
                                printManager.newPrint5ForQr386A(template5);
                                continue;
                            }
                            if (bluePrintIsEVROVEL) {
                                printManager.newPrint5(template5, LabelReprintActivity.this);
                            } else {
                                mHyOutPut.newPrint7(template5, LabelReprintActivity.this);
                            }
                        }
                    } else {
                        MySound.getMySound(LabelReprintActivity.this).playSound(1);
                        MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                        ToastUtil.showToast(LabelReprintActivity.this, "查询子单打印信息" + json.optString("errorMsg") + json.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e(TAG + ".printQueryTwo" + e.toString());
                    MySound.getMySound(LabelReprintActivity.this).playSound(1);
                    MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                    ToastUtil.showToast(LabelReprintActivity.this, "查询子单打印信息" + e);
                }
            }
        });
    }

    /**
     * Must run before any QuerySonBill call, because it sets isZk, which decides both validation
     * and request shape there.
     */
    public void initTitle() {
        titleText.setText("标签补打");
        // A missing isZk extra falls back to "0", the normal bill-number mode.
        isZk = getIntent().getStringExtra("isZk") == null ? "0" : getIntent().getStringExtra("isZk");
    }

    /**
     * Builds the printer chooser from the dialog_message_six layout. Each option dismisses it and
     * opens Activity_DeviceList with request code 3 and an index extra of 1, 3 or 5; the outcome
     * is handled in onActivityResult, which switches on the result code.
     */
    public void initBluePrint() {
        View v = View.inflate(this, R.layout.dialog_message_six, null);
        TextView charge_title = (TextView) v.findViewById(R.id.tv_dialog_operation_title);
        charge_title.setText("请选择打印机类型");
        TextView hand_write = (TextView) v.findViewById(R.id.tv_dialog_operation_notask);
        hand_write.setText("汉印");
        TextView machine_write = (TextView) v.findViewById(R.id.tv_dialog_operation_have);
        machine_write.setText("极客");
        TextView qr386a_write = (TextView) v.findViewById(R.id.tv_dialog_operation_not);
        qr386a_write.setText("启锐");
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, v, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        hand_write.setOnClickListener(view -> {
            cargoTimeDialog.dismiss();
            Intent serverIntent = new Intent(LabelReprintActivity.this, Activity_DeviceList.class);
            serverIntent.putExtra("index", 1);
            startActivityForResult(serverIntent, 3);
        });
        machine_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargoTimeDialog.dismiss();
                Intent serverIntent = new Intent(LabelReprintActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 3);
                startActivityForResult(serverIntent, 3);
            }
        });
        qr386a_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                Intent serverIntent = new Intent(LabelReprintActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 5);
                startActivityForResult(serverIntent, 3);
            }
        });
        cargoTimeDialog.show();
    }

    public void initAdapter() {
        //设置适配器
        printInfos = new ArrayList<SignPrintModel>();
        // The item listener keeps cbAll in step with the items: a false report unchecks cbAll only
        // if it is checked, a true report checks it, and each change is flagged through
        // mIsFromItem so cbAll does not rewrite the items.
        adapter = new SignPrintAdapter(printInfos, this, new SignPrintActivity.AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!isChecked && !cbAll.isChecked()) {
                    return;
                } else if (!isChecked && cbAll.isChecked()) {
                    mIsFromItem = true;
                    cbAll.setChecked(false);
                } else {
                    mIsFromItem = true;
                    cbAll.setChecked(true);
                }
            }
        });
        lvPrintInfo.setAdapter(adapter);
    }

    /**
     * Wires the select-all checkbox and a text watcher that discards stale results when the bill
     * number is edited.
     */
    public void initOnClick() {
        //事件绑定
        //全选
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // A change caused by an item consumes the flag here; only a direct user toggle
                // reaches the loop that sets every item's check to b.
                if (mIsFromItem) {
                    mIsFromItem = false;
                    return;
                }
                Iterator pit = printInfos.iterator();
                while (pit.hasNext()) {
                    SignPrintModel m = (SignPrintModel) pit.next();
                    m.setCheck(b);
                }
                adapter.notifyDataSetChanged();
            }
        });
        etBillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, including setText from a scan or intent, empties the list, so
                // sub-bills of a previous bill cannot be printed under a new one.
                if (printInfos.size() != 0) {
                    printInfos.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Outside direct-print mode, leaving the screen switches the device's Bluetooth adapter off if
     * it is on and then closes the HPRTPrinterHelper port.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 带单号跳转过来时不关闭蓝牙
        if (lpBill != null) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // 说明蓝牙还未开启
        } else {
            // 蓝牙已经开启
            bluetoothAdapter.disable();//则立即关闭蓝牙
        }
        // PortClose exceptions are only printed, so teardown finishes even when no port was
        // opened.
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScan(String scanResult) {
        super.onScan(scanResult);
        // 带单号跳转过来时不做操作
        if (lpBill != null) {
            return;
        }
        etBillNum.setText(scanResult);
        if (!bluePrintFlag) {
            ToastUtil.showToast(this, "请连接打印机");
            return;
        }
        QuerySonBill(scanResult);
    }

    /**
     * btnQuery reprints lpBill in direct-print mode and otherwise queries the trimmed field text.
     * btnPrint prints the checked sub-bills, and the right title button opens a camera scan
     * limited to one-dimensional codes whose result returns through onActivityResult.
     */
    @OnClick({R.id.left_title_button, R.id.btn_query, R.id.btn_print, R.id.right_title_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_query:
                if (lpBill != null) {
                    printQueryTwo(lpBill, lpPiece);
                    break;
                }
                QuerySonBill(etBillNum.getText().toString().trim());
                break;
            case R.id.btn_print:
                printQuery();
                break;
            case R.id.right_title_button:
                //打开扫描界面扫描条形码或二维码
                intentIntegratorScan = new IntentIntegrator(this);
                intentIntegratorScan.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
                intentIntegratorScan.setPrompt("扫描条形码");
                intentIntegratorScan.setCameraId(0);//前置或者后置摄像头
                intentIntegratorScan.setBeepEnabled(true);
                intentIntegratorScan.setCaptureActivity(CustomCaptureActivity.class);
                intentIntegratorScan.initiateScan();
                break;
        }

    }

    /**
     * Dispatches on resultCode, not requestCode: 3 reports a connection result, 2 and 5 report a
     * printer-kind selection, and anything else is parsed as a camera scan. Every exception, such
     * as a null data intent, is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (resultCode) {
                case 3:
                    // Result 3 clears the bluePrintIsQiRui flag but leaves bluePrintIsEVROVEL as
                    // it was; is_connected 0 marks success, and any other value is shown in the
                    // failure toast.
                    bluePrintIsQiRui=false;
                    Bundle b = data.getExtras();
                    int is_Connected = b.getInt("is_connected");
                    if (is_Connected == 0) {
                        ToastUtil.showToast(this, "连接成功");
                        bluePrintFlag = true;

                    } else {
                        bluePrintFlag = false;
                        ToastUtil.showToast(this, "连接失败！请重启打印机、或者去系统设置-蓝牙设置检查蓝牙连接情况" + is_Connected);
                    }
                    break;
                // For evrovel 1, printing stays blocked until the ConnectListener reports success.
                // It reads the MAC address and name saved under blueToothMac and blueToothName and
                // stops when the name is empty.
                case 2:
                    Bundle bundle = data.getExtras();
                    int type = bundle.getInt("evrovel");
                    if (type == 1) {
                        bluePrintFlag = false;
                        bluePrintIsEVROVEL = true;
                        bluePrintIsQiRui = false;
                        String MacAddress = PrefTool.getString(this, "blueToothMac", "");
                        String name = PrefTool.getString(this, "blueToothName", "");
                        if ("".equals(name)) {
                            ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择极客打印机，连接极客打印机");
                            return;
                        }
                        // The listener must be registered through getiPrint().init before connect,
                        // so the success or error callback can update bluePrintFlag.
                        printManager = PrintManager.getInstance();
                        printManager.init(name);
                        printManager.getiPrint().init(new ConnectListener() {
                            @Override
                            public void onSuccess(DeviceInfo deviceInfo) {
                                bluePrintFlag = true;
                            }

                            @Override
                            public void onError(int i, String s) {
                                bluePrintFlag = false;
                            }
                        });

                        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (myBluetoothAdapter == null)
                            return;
                        BluetoothDevice bluetoothDevice = myBluetoothAdapter.getRemoteDevice(MacAddress);
                        // Connects to the stored MAC address through the adapter, passing 8000 as
                        // the connect call's second argument.
                        printManager.getiPrint().connect(bluetoothDevice, 8000);
                    }
                    break;
                // For qirui 1, bluePrintFlag is set true before connect is called, and nothing in
                // this branch sets it back if that connection fails.
                case 5:
                    Bundle ba = data.getExtras();
                    int qirui_type = ba.getInt("qirui");
                    if (qirui_type == 1) {
                        bluePrintFlag = true;
                        bluePrintIsEVROVEL = false;
                        bluePrintIsQiRui = true;
                        String MacAddress_OfQr386a = PrefTool.getString(this, "blueToothMac", "");
                        String name = PrefTool.getString(this, "blueToothName", "");
                        if ("".equals(name)) {
                            ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择启锐打印机，连接启锐打印机");
                            return;
                        }
                        printManager = PrintManager.getInstance();
                        printManager.init(name);
                        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (myBluetoothAdapter == null)
                            return;
                        // This kind connects through getPrintPP_CPCLPrint() using the saved name
                        // and MAC address rather than a BluetoothDevice.
                        printManager.getPrintPP_CPCLPrint().connect(name, MacAddress_OfQr386a);
                    }
                    break;
                default:
                    //处理扫描结果
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        if (scanResult.getContents() != null) {
                            QuerySonBill(scanResult.getContents().trim());
                            etBillNum.setText(scanResult.getContents().trim());
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        } catch (Exception e) {
            String str = "Activity_Main --> onActivityResult " + e.getMessage();
            Log.e("HPRTSDKSample" + str);
        }
        // The superclass handler also runs after the switch for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the sub-bill numbers of a bill, or of an order when isZk is not "0", into the list
     * through service QUERY_HEWB_INFO_BY_EWBNO.
     */
    private void QuerySonBill(String source) {
        //普通订单判断单号是否合法
        if (isZk.equals("0")) {
            // In normal mode, input that matches neither the master-bill nor the sub-bill pattern
            // of RegexTool is rejected before any request is built.
            if (!RegexTool.isMasterBill(source, this) && !RegexTool.isSonBill(source, this)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "请输入正确的单号");
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        try {

            JSONObject json = new JSONObject();
            //普通订单一种输入传参
            if (isZk.equals("0")) {
                // The sub-bill test comes first, and a sub-bill is reduced to its master bill by
                // dropping the last eight characters, the piece-count and piece suffix built in
                // printQueryTwo; for example bill + "00030002" is sent as bill.
                if (RegexTool.isSonBill(source, this)) {
                    json.put("ewbNo", source.substring(0, source.length() - 8));
                } else if (RegexTool.isMasterBill(source, this)) {
                    json.put("ewbNo", source);
                }
            } else { //其他订单按订单号传参
                // Order mode sends the order number with a fixed ecId value and no ewbNo.
                json.put("orderNo", source);
                json.put("ecId", "1313");
            }
            // Signed the same way as the print requests: JSON text plus Common.ztoKey, passed
            // through MD5.encryptMD5 and Base64.encryptBASE64.
            String source_param = json.toString() + Common.ztoKey;
            map.put("param", json.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(source_param.getBytes())).trim());
            map.put("service_code", "QUERY_HEWB_INFO_BY_EWBNO");
        } catch (Exception e) {
            Log.e(TAG + ".QuerySonBill" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_HEWB_INFO_BY_EWBNO" + " 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(LabelReprintActivity.this).playSound(1);
                MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                ToastUtil.showToast(LabelReprintActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("status");
                    if (success) {
                        // The list is cleared only on success, so a failed query keeps whatever
                        // the text watcher left.
                        printInfos.clear();
                        JSONObject jsonObject = json.getJSONObject("date");
                        JSONArray array = jsonObject.getJSONArray("hewbs");
                        // The hewbs array is read from the end, so server order a, b, c is shown
                        // as c, b, a, and printInfos.get(0) in printQuery is the server's last
                        // entry.
                        for (int i = array.length() - 1; i >= 0; i--) {
                            SignPrintModel printModel = new SignPrintModel();
                            printModel.setEwbNO((String) array.get(i));
                            printInfos.add(printModel);
                        }
                        // Both counts in this label show the same list size.
                        tvBillNum.setText("子单件数 : " + printInfos.size() + " 显示件数 : " + printInfos.size());
                        adapter.notifyDataSetChanged();
                    } else {
                        MySound.getMySound(LabelReprintActivity.this).playSound(1);
                        MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                        ToastUtil.showToast(LabelReprintActivity.this, "查询子单失败" + json.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".QuerySonBill" + e.toString());
                    MySound.getMySound(LabelReprintActivity.this).playSound(1);
                    MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                    ToastUtil.showToast(LabelReprintActivity.this, "查询子单失败" + result + "异常" + e);
                }
            }
        });
    }

    /**
     * Prints the checked sub-bills in three guarded steps, in this order: the list must be
     * non-empty, the printer connected, and at least one item checked, each failure showing its
     * own toast.
     */
    private void printQuery() {
        if (printInfos.isEmpty()) {
            ToastUtil.showToast(this, "无打印数据");
            return;
        }
        if (!bluePrintFlag) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "打印机未连接");
            return;
        }

        Map<String, String> map = new HashMap<>();
        try {
            //PDA打印标签
            JSONObject json = new JSONObject();
            json.put("createdBy", PrefTool.getString(this, "user_id", ""));
            // The request carries the first list entry as ewbNo and the checked sub-bills as
            // hewbNos.
            json.put("ewbNo", printInfos.get(0).getEwbNO());
            JSONArray array = new JSONArray();
            for (SignPrintModel signPrintModel : printInfos) {
                if (!signPrintModel.getCheck()) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hewbNo", signPrintModel.getEwbNO());
                array.put(jsonObject);
            }
            // The no-selection check runs inside the try block, so its return stops the method
            // before any request is posted.
            if (array.length() == 0) {
                ToastUtil.showToast(this, "请选中要打印的子单");
                return;
            }
            json.put("hewbNos", array);
            // piece is the number of checked sub-bills, for example 2 when two of five rows are
            // checked.
            json.put("piece", array.length());
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("sourceId", PrefTool.getString(this, "pda_data_type", ""));
            String source_param = json.toString() + Common.ztoKey;
            map.put("param", json.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(source_param.getBytes())).trim());
            map.put("service_code", "QUERY_PDA_PRINT_TAG");
        } catch (Exception e) {
            Log.e(TAG + ".printQuery" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_PRINT_TAG" + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(LabelReprintActivity.this).playSound(1);
                MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                ToastUtil.showToast(LabelReprintActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("status");
                    if (success) {
                        MyDialog.getNewInstance(LabelReprintActivity.this);
                        MyDialog.showDialogDiyMessage("重打标签后，不要忘记贴在指定货物上哦~~", "我知道了", LabelReprintActivity.this, 1);

                        //进行打印操作
                        JSONObject jsonObject = json.getJSONObject("date");
                        Template5 template5 = new Template5();
                        template5.setAddress1(jsonObject.getString("dispatchCenterSiteName"));
                        template5.setAddress2(jsonObject.getString("dispatchSiteName"));
                        // Unlike printQueryTwo, this delivery line also carries the shipping
                        // method, and the send date is set as the label date.
                        template5.setAddress3("[" + "派送" + "]" + jsonObject.getString("address") + "[" + "收件人" + "]" + jsonObject.getString("receiveName") + "[" + "送货方式" + "]" + jsonObject.getString("shippingMethodName"));
                        template5.setPrintSite(PrefTool.getString(LabelReprintActivity.this, "siteName", ""));
                        template5.setPrintDate(DateUtil.getDateTime(new Date()));
                        template5.setPrintPerson(PrefTool.getString(LabelReprintActivity.this, "employee_name", ""));
                        //面单设置
                        template5.setWeight(jsonObject.getDouble("weight") + "kg/" + jsonObject.getDouble("volume") + "m3");
                        template5.setAddress4(jsonObject.getString("firstCenterSiteName"));
                        template5.setDate(jsonObject.getString("sendDate"));
                        template5.setPackageName(jsonObject.getString("packageType"));
                        template5.setGoodsName(jsonObject.getString("goodsName"));
                        template5.setStartSite(jsonObject.getString("sendSiteName"));
                        template5.setGoodsCategory(jsonObject.getInt("goodsCategory") + "");
                        template5.setDispatchSecondSiteName("0".equals(jsonObject.getString("dispatchSecondSiteName")) ? "" : jsonObject.getString("dispatchSecondSiteName"));
                        template5.setVipFlag(jsonObject.getInt("customerVipFlag") + "");
                        template5.setVipCode(jsonObject.optString("customerCode"));
                        template5.setServiceType(jsonObject.optString("serviceType"));
                        template5.setIsProvinceIn(jsonObject.optString("isProvinceIn", "0"));
                        template5.setIfTemu(jsonObject.optString("ifTemu", "0"));
                        template5.setIfTemuName(jsonObject.optString("ifTemuName", ""));
                        template5.setIfTemuInverse(jsonObject.optString("IfTemuInverse", "0"));
                        // Route rows follow the same rules as in printQueryTwo: a missing array
                        // gives one blank row, an empty array none.
                        JSONArray array = jsonObject.optJSONArray("routeInfo");
                        List<RouteInfoModel> routeInfoModels = new ArrayList<>();
                        if(array == null){
                            routeInfoModels.add(new RouteInfoModel("",""));
                        }else {
                            if (array.length() > 0) {
                                for (int a = 0; a < array.length(); a++) {
                                    JSONObject object = array.getJSONObject(a);
                                    //第一个特殊处理
                                    if (a == 0) {
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(object.optString("routeSiteName"));
                                        // For example, "abcdef" with tab "T" becomes "abTcdef";
                                        // shorter names get the tab at the front.
                                        sb.insert(Math.max(0, object.optString("routeSiteName").length() - 4), jsonObject.optString("storehouseTab"));
                                        routeInfoModels.add(new RouteInfoModel(sb.toString(), object.optString("numberId")));
                                    } else {
                                        routeInfoModels.add(new RouteInfoModel(object.optString("routeSiteName"), object.optString("numberId")));
                                    }
                                }
                            }
                        }

                        template5.setRouteInfoModels(routeInfoModels);
                        String routeCode = jsonObject.optString("routeCode");
                        // An empty or missing routeCode falls back to sectionsCode.
                        if ("".equals(routeCode)) {
                            template5.setSectionsCode(jsonObject.optString("sectionsCode"));
                        } else {
                            template5.setSectionsCode(jsonObject.optString("routeCode"));
                        }
                        template5.setStorehouseTab(jsonObject.optString("storehouseTab"));

                        HYOutPut mHyOutPut = new HYOutPut();
                        // Walks the same list that built the request and prints only the rows
                        // still checked, so changing checkboxes while the request is pending
                        // changes what gets printed.
                        for (SignPrintModel signPrintModel : printInfos) {
                            //false 没选中的跳过
                            if (!signPrintModel.getCheck()) {
                                continue;
                            }
                            String bill = signPrintModel.getEwbNO();
                            // The counter uses the sub-bill's last four digits over the response
                            // piece value, for example a sub-bill ending "00050003" with piece 5
                            // prints "3/5".
                            template5.setNumber(Integer.valueOf(bill.substring(bill.length() - 4)) + "/" + jsonObject.getInt("piece"));
                            template5.setTaskNo(bill);
                            template5.setCode(bill.replace(" ", ""));
                            // Printer choice follows the same precedence as in printQueryTwo: the
                            // QiRui flag first, then EVROVEL, otherwise HYOutPut.newPrint7.
                            if (bluePrintIsQiRui) {
                                printManager.newPrint5ForQr386A(template5);
                                continue;
                            }
                            if (bluePrintIsEVROVEL) {
                                printManager.newPrint5(template5, LabelReprintActivity.this);
                            } else {
                                mHyOutPut.newPrint7(template5, LabelReprintActivity.this);
                            }
                        }
                    } else {
                        MySound.getMySound(LabelReprintActivity.this).playSound(1);
                        MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                        // A false status reports only errMessage, while printQueryTwo also checks
                        // errorMsg.
                        ToastUtil.showToast(LabelReprintActivity.this, "查询子单打印信息" + json.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e(TAG + ".printQuery" + e.toString());
                    MySound.getMySound(LabelReprintActivity.this).playSound(1);
                    MySound.getMySound(LabelReprintActivity.this).Vibrate(500);
                    ToastUtil.showToast(LabelReprintActivity.this, "查询子单打印信息" + e);
                }
            }
        });
    }
}
