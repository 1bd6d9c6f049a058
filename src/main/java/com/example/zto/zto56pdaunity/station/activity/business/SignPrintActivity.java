/*
 * Lets an operator look up waybills by scan or typed number, keep them in a local table, tick rows
 * and print the ticked ones on a Bluetooth printer. onCreate binds the views, wires the title and
 * buttons, creates the adapter over printInfos, and opens a dialog in which the operator must pick
 * a printer type. That pick opens a device-list screen, and its result in onActivityResult sets
 * bluePrintFlag and, for one type, bluePrintIsEVROVEL. billNumQuery checks a number, moves a row
 * that is already listed to the end, and otherwise asks the server, then adds the returned row to
 * both printInfos and PdaSignPrintDB. onResume reloads printInfos from PdaSignPrintDB, and
 * deleting and printing only act on rows whose check flag is set.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignPrintDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.station.adapter.SignPrintAdapter;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.brivitro.printer.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignPrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public and static, so it outlives this activity; it is assigned only on the EVROVEL connect
     * path in onActivityResult.
     */
    public static BluetoothAdapter myBluetoothAdapter;

    ImageView leftBtn;

    TextView rightBtn;

    TextView titleText;

    CheckBox cbAll;

    ListView lvPrintInfo;

    Button btnQuery;
    EditText etBillNum;
    Button btnPrint;
    TextView tvBillNum;

    /**
     * Backing list shared with SignPrintAdapter; each change to it or to its rows is followed by
     * notifyDataSetChanged so the ListView shows it.
     */
    private ArrayList<SignPrintModel> printInfos;
    private SignPrintAdapter adapter;
    /**
     * Set only when an EVROVEL connection starts in onActivityResult; the EVROVEL print path in
     * onClick uses it.
     */
    private PrintManager printManager;

    /**
     * Gate for printing: true after a connection reports success (result 3 with is_connected 0, or
     * the EVROVEL onSuccess callback), false before a connection and after any reported error.
     */
    private boolean bluePrintFlag = false;
    /**
     * Chooses the print path in onClick: true sends each checked row through
     * printManager.newPrint8, false through HYOutPut.
     */
    private boolean bluePrintIsEVROVEL = false;
    private boolean bluePrintIsQiRui = false;

    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_print);
        // Binding must come first, since the init methods below use the bound view fields.
        ButterKnife.bind(this);

        initTitle();
        initUI();
        // initAdapter creates printInfos, which onResume fills right after onCreate; the cbAll
        // listener set in initUI only reads it later, when clicked.
        initAdapter();
        // Shows the printer-type dialog at once, so a printer is chosen before the screen is used.
        initBluePrint();
    }

    @SuppressLint("SetTextI18n")
    public void initTitle() {
        titleText.setText("签收打印");
        leftBtn.setOnClickListener(this);
        rightBtn.setText("删除");
        rightBtn.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from PdaSignPrintDB each time the screen returns, so rows saved by billNumQuery
        // come back after the activity restarts.
        printInfos.clear();
        printInfos.addAll(PdaSignPrintDB.selectAll());
        adapter.notifyDataSetChanged();
        // Both counts show printInfos.size(); for example 3 rows give "扫描件数 : 3 显示件数 : 3".
        tvBillNum.setText("扫描件数 : " + printInfos.size() + " 显示件数 : " + printInfos.size());
    }

    public void initUI() {
        btnPrint.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        // The header checkbox copies its state to every row, unless the change came from a row
        // callback in initAdapter. In that case mIsFromItem is set, and the listener clears it and
        // leaves the rows alone, so ticking one row does not tick all of them.
        cbAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mIsFromItem) {
                mIsFromItem = false;
                return;
            }
            for (SignPrintModel infoModel : printInfos) {
                infoModel.setCheck(b);
            }
            adapter.notifyDataSetChanged();
        });
    }

    public void initBluePrint() {

        View dialogView = View.inflate(this, R.layout.dialog_message_six, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_dialog_operation_title);
        title.setText("请选择打印机类型");
        TextView tvHanYin = (TextView) dialogView.findViewById(R.id.tv_dialog_operation_notask);
        tvHanYin.setText("汉印");
        TextView tvEvrovel = (TextView) dialogView.findViewById(R.id.tv_dialog_operation_have);
        tvEvrovel.setText("极客");
        TextView tvQiRui = (TextView) dialogView.findViewById(R.id.tv_dialog_operation_not);
        View qrLine = dialogView.findViewById(R.id.view_line_qr);
        tvQiRui.setText("启锐");
        // The third option and its divider are hidden, so only the first two choices show; the
        // third handler below stays attached.
        tvQiRui.setVisibility(View.GONE);
        qrLine.setVisibility(View.GONE);

        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        // Not cancelable, so the dialog closes only through one of the option handlers.
        cargoTimeDialog.setCancelable(false);

        // Each option dismisses the dialog and opens Activity_DeviceList with request code 3. The
        // options differ only in the "index" extra (1, 3 or 5), and the reply arrives in
        // onActivityResult.
        tvHanYin.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
            Intent serverIntent = new Intent(SignPrintActivity.this, Activity_DeviceList.class);
            serverIntent.putExtra("index", 1);
            startActivityForResult(serverIntent, 3);
        });

        tvEvrovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                Intent serverIntent = new Intent(SignPrintActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 3);
                startActivityForResult(serverIntent, 3);
            }
        });
        tvQiRui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                Intent serverIntent = new Intent(SignPrintActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 5);
                startActivityForResult(serverIntent, 3);
            }
        });

        cargoTimeDialog.show();
    }

    public void initAdapter() {
        printInfos = new ArrayList<>();
        // Row callback, where b is a row's new check state. Unchecking a row while the header is
        // checked clears the header; unchecking with the header already clear does nothing;
        // checking any row sets the header checked. mIsFromItem is raised before setChecked so the
        // header listener does not rewrite every row.
        adapter = new SignPrintAdapter(printInfos, this, b -> {
            if (!b && !cbAll.isChecked()) {
                //do nothing
                return;
            } else if (!b && cbAll.isChecked()) {
                mIsFromItem = true;
                cbAll.setChecked(false);
            } else {
                mIsFromItem = true;
                cbAll.setChecked(true);
            }

        });
        lvPrintInfo.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent or missing extras throws inside this try and ends in the catch's log
        // and toast; super is still called afterwards.
        try {
            Bundle bundle;
            // Branches on resultCode, not requestCode. Result 2 with evrovel == 1 starts the EVROVEL
            // connection. Result 3 reports a connection made by the device list, where 0 means
            // connected.
            switch (resultCode) {
                case 2:
                    bundle = data.getExtras();
                    int evrovel = bundle.getInt("evrovel");
                    if (1 == evrovel) {
                        {// 启动极客打印
                            // Selects the EVROVEL path and keeps bluePrintFlag false until the
                            // connect listener reports onSuccess.
                            bluePrintFlag = false;
                            bluePrintIsEVROVEL = true;
                            bluePrintIsQiRui = false;
                            String blueToothMac = PrefTool.getString(this, "blueToothMac", "");
                            String blueToothName = PrefTool.getString(this, "blueToothName", "");
                            if ("".equals(blueToothName)) {
                                ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择极客打印机，连接极客打印机");
                                return;
                            }
                            // The listener is registered before connect is called, so its
                            // callbacks can set bluePrintFlag once the connection succeeds or
                            // fails.
                            printManager = PrintManager.getInstance();
                            printManager.init(blueToothName);
                            printManager.getiPrint().init(new com.brivitro.printer.listener.ConnectListener() {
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
                            if (null == myBluetoothAdapter) {//设备不支持蓝牙
                                return;
                            }
                            // getRemoteDevice throws IllegalArgumentException for a malformed MAC.
                            // The catch below logs it and shows a message.
                            BluetoothDevice bluetoothDevice = myBluetoothAdapter.getRemoteDevice(blueToothMac);

                            printManager.getiPrint().connect(bluetoothDevice, 8000);
                        }
                    }
                    break;
                case 3:
                    bundle = data.getExtras();
                    int isConnected = bundle.getInt("is_connected");
                    // 0 means connected; any other value is appended to the failure toast, so a
                    // result of 2 shows the message followed by "2".
                    if (0 == isConnected) {
                        ToastUtil.showToast(this, "连接成功");
                        bluePrintFlag = true;
                    } else {
                        bluePrintFlag = false;
                        ToastUtil.showToast(this, "连接失败！请重启打印机、或者去系统设置-蓝牙设置检查蓝牙连接情况" + isConnected);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            String strLogMessage = "Activity_Main --> onActivityResult " + e.getMessage();
            Log.e("HPRTSDKSample" + strLogMessage);
            ToastUtil.showToast(this, "蓝牙打印机连接失败" + e.getMessage());
        }
        // Runs after every branch, including the catch path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {

        // Turns the device's Bluetooth off if it is on, then closes the HPRTPrinterHelper port; an
        // error on close is only printed.
        super.onDestroy();
        //先关闭
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter.isEnabled()) {
            defaultAdapter.disable();
        }

        //关闭最后端口
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScan(String barcode) {//扫描
        // Each scanned barcode goes into the same lookup as the query button.
        super.onScan(barcode);
        billNumQuery(barcode);
    }

    public interface AllCheckListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Set just before a row callback changes cbAll and cleared by cbAll's listener on its next
     * call; it tells that listener to skip updating every row.
     */
    public boolean mIsFromItem = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // With no rows, delete only gives sound, vibration and a toast.
                if (printInfos.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "暂无可操作数据");
                    return;
                }
                // Deletes each checked row from PdaSignPrintDB by waybill number, then reloads the
                // list from the database instead of editing printInfos in place, so the screen
                // matches what is stored.
                for (SignPrintModel model : printInfos) {
                    if (!model.getCheck()) continue;
                    PdaSignPrintDB.deleteDate(model.getEwbNO());
                }
                // If the header was checked, clearing it runs its listener, which unchecks the
                // rows still in printInfos before the reload.
                cbAll.setChecked(false);
                printInfos.clear();
                printInfos.addAll(PdaSignPrintDB.selectAll());
                adapter.notifyDataSetChanged();
                tvBillNum.setText("扫描件数 : " + printInfos.size() + " 显示件数 : " + printInfos.size());
                break;
            case R.id.btn_query_billnum:
                // Trimmed text from the field goes through the same checks as a scan.
                billNumQuery(etBillNum.getText().toString().trim());
                break;
            case R.id.btn_print:

                // Printing needs a reported connection first, then at least one row; each failure
                // gives sound, vibration and a toast.
                if (!bluePrintFlag){
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this,"请先保证打印机已连接");
                    return;
                }

                if (printInfos.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "暂无可操作数据");
                    return;
                }

                // One HYOutPut serves every row printed in this click.
                HYOutPut hyOutPut = new HYOutPut();

                // Only checked rows print, and an exception on one row is logged so the loop goes
                // on to the next row.
                for (SignPrintModel infoModel : printInfos) {
                    if (!infoModel.getCheck()) continue;
                    try {
                        if (bluePrintIsEVROVEL) {
                            printManager.newPrint8(infoModel, this, false);
                            continue;
                        } else {
                            // For the non-EVROVEL printer each row sends print7 and then print8, in
                            // that order.
                            hyOutPut.print7(infoModel);
                            hyOutPut.print8(infoModel, this);
                        }
                    } catch (Exception e) {
                        Log.e("SignPrintActivity.onClick" + e.toString());
                        e.printStackTrace();
                    }
                }
                // After printing the header is cleared; if it was checked, its listener unchecks
                // every row.
                cbAll.setChecked(false);

                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void billNumQuery(String billNumber) {
        // Accepts a number that RegexTool reports as a master or a son bill; anything else is
        // rejected with sound, vibration and a toast.
        if (!RegexTool.isMasterBill(billNumber, this) && !RegexTool.isSonBill(billNumber, this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的单号");
            return;
        }
        // A number longer than Common.sonBillLength loses its last 8 characters, and the rest of
        // the method uses the shortened number; for example a 20-character number becomes its
        // first 12 characters.
        if (billNumber.length() > Common.sonBillLength)
            billNumber = billNumber.substring(0, billNumber.length() - 8);
        // If the database has the number and the list holds it, the row moves to the end with a
        // toast and no request is sent. If the database has it but the list does not, the code
        // falls through to the server query.
        if (PdaSignPrintDB.selectByBill(billNumber)) {
            SignPrintModel model = null;
            // The loop breaks right after remove and add, so changing the list inside the index
            // loop does not skip or repeat entries.
            for (int i = 0; i < printInfos.size(); i++) {
                if (billNumber.equals(printInfos.get(i).getEwbNO())) {
                    ToastUtil.showToast(this, "单号重复");
                    model = printInfos.get(i);
                    printInfos.remove(i);
                    printInfos.add(model);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (null != model) {
                return;
            }
        }
        String data_digest;
        String service_type = "QUERY_SIGN_PRINT";
        Map<String, String> params = new HashMap<>();
        try {
            // Request body: ewbNo, an empty ewbsListNo and the stored siteId.
            JSONObject object = new JSONObject();
            object.put("ewbNo", billNumber);
            object.put("ewbsListNo", "");
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The digest is the JSON text with Common.ztoKey appended, run through MD5 and then
            // Base64 and trimmed; "param" carries the same JSON text without the key.
            String json_digest = object.toString() + Common.ztoKey;

            params.put("param", object.toString());
            data_digest = com.example.zto.zto56pdaunity.tool.common.Base64.encryptBASE64(MD5.encryptMD5(json_digest.getBytes())).trim();
            params.put("data_digest", data_digest);
            params.put("service_code", service_type);
        } catch (Exception e) {
            Log.e("SignPrintActivity.billNumQuery" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SIGN_PRINT参数异常,请联系管理员");
            return;
        }

        // Posted as a form to Common.backgroundAddressUrl; a network failure only gives sound,
        // vibration and a toast.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SignPrintActivity.this).playSound(1);
                MySound.getMySound(SignPrintActivity.this).Vibrate(500);
                ToastUtil.showToast(SignPrintActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject returnInfo = new JSONObject(result);
                    // A false status shows errMessage; a true status reads the "date" array, and
                    // an empty array gives a "无信息" toast.
                    boolean status = returnInfo.getBoolean("status");
                    if (status) {//状态返回正常
                        SignPrintModel model;
                        JSONArray jsonDate = returnInfo.getJSONArray("date");
                        if (jsonDate.length() == 0) {
                            MySound.getMySound(SignPrintActivity.this).playSound(1);
                            MySound.getMySound(SignPrintActivity.this).Vibrate(500);
                            ToastUtil.showToast(SignPrintActivity.this, "无信息");
                            return;
                        }
                        // Only the first element is used, even when more come back.
                        JSONObject obj = (JSONObject) jsonDate.get(0);
                        // Fields read with getString, getLong, getInt or getDouble are required: a
                        // missing one throws JSONException and nothing is added. The last four use
                        // optString and default to "". Numbers are stored as strings, so an
                        // INSURED_AMOUNT of 5 becomes "5.0" through getDouble.
                        model = new SignPrintModel();
                        model.setEwbsListNo(obj.getString("EWBS_LIST_NO"));
                        model.setSiteID(String.valueOf(obj.getLong("SITE_ID")));
                        model.setEwbNO(obj.getString("EWB_NO"));
                        model.setSendSiteID(obj.getString("SEND_SITE_ID"));
                        model.setPiece(obj.getInt("PIECE"));
                        model.setPickGoodsModeID(String.valueOf(obj.getLong("PICK_GOODS_MODE_ID")));
                        model.setInsuredAmount(String.valueOf(obj.getDouble("INSURED_AMOUNT")));
                        model.setCodCharge(String.valueOf(obj.getDouble("COD_CHARGE")));
                        model.setFreightChange(String.valueOf(obj.getDouble("FREIGHT_CHARGE")));
                        model.setGoodsName(obj.getString("GOODS_NAME"));
                        model.setSendLinkMan(obj.getString("SEND_LINK_MAN"));
                        model.setSendAddress(obj.getString("SEND_ADDRESS"));
                        model.setSendPhone(obj.getString("SEND_PHONE"));
                        model.setReceiveLinkMan(obj.getString("RECEIVE_LINK_MAN"));
                        model.setReceiveAddress(obj.getString("RECEIVE_ADDRESS"));
                        model.setReceivePhone(obj.getString("RECEIVE_PHONE"));
                        model.setPickGoodsModeName(obj.getString("pickGoodsModeName"));
                        model.setShippingmethod(obj.getString("shippingmethod"));
                        model.setPackageType(obj.getString("packageType"));
                        model.setRewbNo(obj.getString("rewbNo"));
                        model.setVol(String.valueOf(obj.getDouble("vol")));
                        model.setWeight(String.valueOf(obj.getDouble("weight")));
                        model.setEwbPiece(obj.getInt("ewb_piece"));
                        model.setRemark(obj.optString("remark", ""));
                        model.setEcId(obj.optString("ecId", ""));
                        model.setDispatchSecondSiteName(obj.optString("dispatchSecondSiteName", ""));
                        model.setRouteCode(obj.optString("routeCode", ""));

                        // The new row goes to the end of the list and into PdaSignPrintDB, so
                        // onResume shows it again later.
                        printInfos.add(model);
                        PdaSignPrintDB.insertDate(model);
                        adapter.notifyDataSetChanged();
                        tvBillNum.setText("扫描件数 : " + printInfos.size() + " 显示件数 : " + printInfos.size());
                    } else {
                        MySound.getMySound(SignPrintActivity.this).playSound(1);
                        MySound.getMySound(SignPrintActivity.this).Vibrate(500);
                        ToastUtil.showToast(SignPrintActivity.this, "查询签收打印数据错误" + returnInfo.getString("errMessage"));
                    }

                } catch (JSONException e) {
                    // A parse failure shows the raw response and the exception in the toast.
                    Log.e("SignPrintActivity.billNumQuery" + e.toString());
                    MySound.getMySound(SignPrintActivity.this).playSound(1);
                    MySound.getMySound(SignPrintActivity.this).Vibrate(500);
                    ToastUtil.showToast(SignPrintActivity.this, "查询签收打印数据" + result + "异常" + e);
                }
            }
        });
    }
}
