/*
 * Looks up a sub-order by box number and prints a shipping label for it on one of three printer
 * paths, picked by the "index" intent extra. onCreate sets the title, binds an empty history list
 * to the ListView, and opens the device picker at once. onActivityResult then connects a printer
 * and sets bluePrintFlag or zkPrinter, which onClick and onScan check before calling
 * selectOrderInfo; the label printer's echoed data reaches selectOrderInfo through mHandler.
 * selectOrderInfo posts a form request shaped by the saved pda_print_type, maps the JSON reply
 * onto a Template5, sends it to the printer chosen by index, and records the number in a history
 * that drives the reprint dialog. onDestroy closes any printer connections.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zicox.cpcl.ConnectStateEnum;
import com.example.zicox.cpcl.IprinterListen;
import com.example.zicox.cpcl.zkBluetoothPrinter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.PrintInfoAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BlueDeviceModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.CodeUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单打印
 */
public class OrderPrintActivity extends BaseActivity {

    private static final String TAG = "OrderPrintActivity";
    /**
     * Created only in onActivityResult case 2 when evrovel is 1. It is used for printing when
     * index is neither 1 nor 2, and it is disconnected in onDestroy.
     */
    private PrintManager printManager;
    /**
     * Static, so it is shared by every instance of this activity. It is assigned only on the case
     * 2 connect path.
     */
    public static BluetoothAdapter myBluetoothAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.et_order_number)
    EditText etOrderNumber;
    @BindView(R.id.btn_query_order)
    Button btnQueryOrder;
    @BindView(R.id.ll_select_info)
    LinearLayout llSelectInfo;
    @BindView(R.id.lv_print_info)
    ListView lvPrintInfo;
    /**
     * Stays null until initTieBiaoJi runs. It is assigned before connect is called, so a non-null
     * value means a connection was attempted, and onClick and onScan use that to gate index 2.
     */
    private zkBluetoothPrinter zkPrinter;//贴标机

    /**
     * Read from the intent extra, with 1 as the default. It picks the title, the connection check,
     * and the print path in onResponse: 1 uses HYOutPut.newPrint7, 2 uses print_3stLableDemo on
     * zkPrinter, and any other value uses printManager when bluePrintIsEVROVEL is set. It is also
     * forwarded to the device picker.
     */
    private int index; //1、3 打印机 2 贴标机

    /**
     * The adapter wraps the same infoList instance, so changes made in selectOrderInfo appear once
     * notifyDataSetChanged is called.
     */
    private PrintInfoAdapter mAdapter;
    private ArrayList<BlueDeviceModel> infoList;

    //选择是否是否要重复打印adapter之后要获取数据
    private String dialogArticleNumber;

    /**
     * Gates printing for index 1 and 3. It is set only in onActivityResult, for case 3 with
     * is_connected == 0, or by the connect listener for case 2 with evrovel == 1.
     */
    private boolean bluePrintFlag =false;
    /**
     * Set to true only on the case 2 connect path and never reset. When index is neither 1 nor 2,
     * printing happens only while this is true.
     */
    private boolean bluePrintIsEVROVEL =false;

    @BindView(R.id.left_title_button)
    ImageView leftTitleButton;

    /**
     * ButterKnife.bind must run before initTitle and initUI touch the bound views. initBluePrint
     * runs last and opens the picker right away, so no printer is usable until a result comes
     * back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_print);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 1);
        initTitle();
        initUI();
        initBluePrint();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Index values other than 1, 2 and 3 leave the layout's default title. INVISIBLE hides the
     * right button but keeps its layout space.
     */
    public void initTitle() {
        if (index == 1 || index == 3) {
            tvTitle.setText("订单打印");
        } else if (index == 2) {
            tvTitle.setText("订单贴标机打印");
        }
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initUI() {
        infoList = new ArrayList<>();
        mAdapter = new PrintInfoAdapter(this, infoList);
        lvPrintInfo.setAdapter(mAdapter);
    }

    /**
     * The back button only finishes the activity. The query button rejects a blank trimmed entry
     * with sound 1 and a toast, and then applies the same connection check per index that onScan
     * applies.
     */
    @OnClick({R.id.left_title_button, R.id.btn_query_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_query_order:
                if ("".equals(etOrderNumber.getText().toString().trim())) {
                    MySound.getMySound(this).playSound(1);
                    ToastUtil.showToast(this, "箱号不能为空");
                    return;
                }
                // Index 1 and 3 check the printer connection here, and index 2 checks zkPrinter,
                // as onScan does.
                if (index == 1 || index == 3) {
                    if (!bluePrintFlag) {
                        MySound.getMySound(this).playSound(1);
                        ToastUtil.showToast(this,"请连接打印机");
                        return;
                    }
                    selectOrderInfo(etOrderNumber.getText().toString().trim(),false);
                }else {
                    if (zkPrinter == null) {
                        MySound.getMySound(this).playSound(1);
                        ToastUtil.showToast(this, "请连接贴标机");
                        return;
                    }
                    selectOrderInfo(etOrderNumber.getText().toString().trim(),false);
                }
                break;
        }

    }

    /**
     * The picker's answer returns through onActivityResult. That method switches on resultCode and
     * ignores this request code 3.
     */
    public void initBluePrint() {
        Intent intent = new Intent(this, Activity_DeviceList.class);
        intent.putExtra("index", index);
        startActivityForResult(intent, 3);//选择设备后在 onActivityResult 中执行连接
    }
    /**
     * Each scan is toasted first. The scan is passed to selectOrderInfo untrimmed, and unlike
     * onClick it is not checked for blank input and plays no sound when the connection check
     * fails.
     */
    @Override
    public void onScan(String data) {
        super.onScan(data);
        ToastUtil.showToast(OrderPrintActivity.this, "" + data);
        if (index == 2 && zkPrinter == null) {
            ToastUtil.showToast(this, "请连接贴标机");
            return;
        }
        if ((index == 1 || index == 3) && !bluePrintFlag) {
            ToastUtil.showToast(this, "请连接打印机机");
            return;
        }
        selectOrderInfo(data,false);
    }

    /**
     * Each case reads one int extra from data. A null data intent throws, the catch logs it, and
     * super still runs. The early returns in case 2 leave the method entirely, so
     * super.onActivityResult is skipped on those paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (resultCode) {
                // A tiebiaoji value of 0 starts the label printer connection using the saved
                // Bluetooth MAC.
                case 0: //贴标机回调
                    int tiebiaoji = data.getExtras().getInt("tiebiaoji");
                    if (tiebiaoji == 0) {
                        initTieBiaoJi();
                    }
                    break;
                case 3: //打印机连接结果
                    // An is_connected value of 0 means success. Any other value clears
                    // bluePrintFlag and is shown in the failure toast.
                    int is_connected = data.getExtras().getInt("is_connected");
                    if (is_connected == 0) {
                        ToastUtil.showToast(this,"连接成功");
                        bluePrintFlag=true;
                    }else {
                        bluePrintFlag=false;
                        ToastUtil.showToast(this,"连接失败"+is_connected);
                    }
                    break;
                case 2: //连接极客打印机
                    int evrovel = data.getExtras().getInt("evrovel");
                    if (evrovel == 1) {
                        // The flag is cleared first, so printing stays blocked until the
                        // ConnectListener's onSuccess sets it again. onError clears it.
                        bluePrintFlag=false;
                        bluePrintIsEVROVEL =true;
                        String blueToothMac = PrefTool.getString(this,
                                "blueToothMac", "");
                        String blueToothName  = PrefTool.getString(this,
                                "blueToothName", "");

                        if ("".equals(blueToothName)) {
                            ToastUtil.showToast(this, "蓝牙机器名获取为空，请选择极客打印机，连接极客打印机");
                            return;
                        }
                        // The listener is registered before connect is called at the end of this
                        // case, so the connection result always reaches it.
                        printManager = PrintManager.getInstance();
                        printManager.init(blueToothName);
                        printManager.getiPrint().init(new ConnectListener() {
                            @Override
                            public void onSuccess(DeviceInfo deviceInfo) {
                                bluePrintFlag=true;
                            }

                            @Override
                            public void onError(int code, String msg) {
                                bluePrintFlag=false;
                            }
                        });
                        // getDefaultAdapter returns null on hardware without Bluetooth. In that
                        // case no connection is made and the flag stays false.
                        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (myBluetoothAdapter == null) {
                            return;
                        }

                        //启动连接蓝牙打印设备
                        BluetoothDevice device = myBluetoothAdapter
                                .getRemoteDevice(blueToothMac);
                        // getRemoteDevice throws IllegalArgumentException for a malformed saved
                        // MAC, and the outer catch logs it.
                        printManager.getiPrint().connect(device, 8000);
                    }
                    break;
            }
        } catch (Exception es) {
            Log.e("Activity_Main --> onActivityResult " + es.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A saved blueToothMac without a colon, including the empty default, stops here with a toast
     * and leaves zkPrinter null.
     */
    public void initTieBiaoJi() {
        String mac = PrefTool.getString(this, "blueToothMac", "");
        if (!mac.contains(":")){
            Toast.makeText(this, "请先前往设置连接蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        zkPrinter = new zkBluetoothPrinter(new IprinterListen() {
            @Override
            public void onReceiveData(byte[] data, int length) {
                // The bytes are decoded with the platform default charset. Only the first length
                // characters are logged and forwarded as a box number.
                String str = new String(data);
                Log.d(length+"11111111111 " +str.length()+"   "+ str.substring(0, length));
                // Sending through mHandler means selectOrderInfo always runs on the main looper,
                // where the handler was created, whatever thread this listener is called on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = str.substring(0, length);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onBluetoothState(ConnectStateEnum state) {
            }
        });
        zkPrinter.connect(mac);

    }

    //获取打印机返回命令
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what == 1 is the only message type, and it comes from onReceiveData. The payload is
            // queried like a scan with repeat false, so the duplicate check still applies.
            // Returning false lets the Handler's own handleMessage run as well.
            if (msg.what == 1) {
                Log.d("1111111111"+msg.obj);
                selectOrderInfo(""+msg.obj,false);
            }
            return false;
        }
    });

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * PortClose runs in every mode, even if that port was never opened, and any exception it
     * throws is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            HPRTPrinterHelper.PortClose();
        }catch (Exception es){
            es.printStackTrace();
        }

        // zkPrinter exists only if initTieBiaoJi got past its MAC check.
        if (zkPrinter != null) {
            zkPrinter.disconnect();
        }
        // printManager is only created on the EVROVEL connect path, so it is null in every other
        // mode.
        if (printManager == null) {
            return;
        }
        if (printManager.getiPrint() != null) {
            printManager.getiPrint().disConnect(0);
        }

    }
    /**
     * The reprint dialog in selectOrderInfo uses flag 1. This callback then queries the remembered
     * dialogArticleNumber again with repeat true, which skips the duplicate check.
     */
    @Override
    public void dialogCancel(int flag) { //点击了取消按钮
        super.dialogCancel(flag);
        if (flag == 1) {
            selectOrderInfo(dialogArticleNumber,true);
        }
    }

    /**
     * 根据箱号打印
     * @param articleNumber
     * @param repeat  true重新打印
     */
    private void selectOrderInfo(final String articleNumber, boolean repeat) {
        // The duplicate check compares against infoList, which holds only numbers printed
        // successfully in this session, at most 21 of them. A number printed 22 labels ago has
        // been dropped, so it reprints without a prompt.
        if (!repeat) {
            for (BlueDeviceModel model : infoList) {
                if (model.getName().equals(articleNumber)) {
                    // Saved so that dialogCancel knows which number to reprint once the dialog is
                    // answered.
                    dialogArticleNumber = articleNumber;
                    /***  弹出确认对话框 ***/
                    MyDialog.showDialogDiyTwoMessage("子单号：" + articleNumber + "已打印，是否重复打印？", "取消", "打印", OrderPrintActivity.this, 1);
                    return;
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        String url = Common.appServiceAddressUrl;

        try {
            // The saved pda_print_type picks the request shape. This value sends param,
            // data_digest and service_code to backgroundAddressUrl. Any other value sends uname,
            // upasswd, params and serviceCode to appServiceAddressUrl.
            if ("萧山一部".equals(PrefTool.getString(this, "pda_print_type", ""))) {
                //萧山一部
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("articleNumber", articleNumber); // 对应服务器 运单号
                // A non-numeric user_id makes Long.valueOf throw NumberFormatException. The catch
                // below only prints it, and the request is still sent with whatever the map holds
                // so far.
                jsonObject.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));

                // The digest is computed as Base64 of the MD5 of the JSON text plus Common.ztoKey,
                // then trimmed. The digest covers the exact string sent as param, so jsonObject
                // must not change after this line.
                String mt = jsonObject.toString() + Common.ztoKey;
                /*参数*/
                map.put("param", jsonObject.toString());
                /*参数加密*/
                map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(mt.getBytes())).trim());
                map.put("service_code", "QUERY_PRINTED");
                /*接口地址*/
                url = Common.backgroundAddressUrl;

            }  else {
                map.put("uname", "<USERNAME>");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("articleNumber", articleNumber); // 对应服务器 运单号
                jsonObject.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));

                map.put("params", jsonObject.toString());
                map.put("upasswd", "<PASSWORD>");
                // A second pda_print_type value picks a different serviceCode. Every other value
                // gets the default code.
                if ("唯品会".equals(PrefTool.getString(this, "pda_print_type", ""))) {
                    //唯品会
                    map.put("serviceCode", "202007171601");
                } else {
                    map.put("serviceCode", "201909201357");
                }
                url = Common.appServiceAddressUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onFailure only alerts the user. Nothing is added to infoList, so the same number can be
        // queried again without the reprint dialog.
        OkhttpUtil.getInstance().doPostForFormZto(this, url, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("" + e);
                ToastUtil.showToast(OrderPrintActivity.this, "网络或服务器异常,请联系管理员");
                MySound.getMySound(OrderPrintActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The reply's keys follow pda_print_type, which is read again here. The first
                    // type reads the boolean "status", takes its data from "date" and its error
                    // from "errMessage". Other types read "Status" and take both the data and the
                    // error from "Message".
                    String ms = "", cod = "", dataKey = "";

                    JSONObject jsonObject = new JSONObject(json);
                    if ("萧山一部".equals(PrefTool.getString(OrderPrintActivity.this, "pda_print_type", ""))) {
                        dataKey = "date";
                        cod = "status";
                        ms = "errMessage";
                    } else {
                        cod = "Status";
                        dataKey = "Message";
                        ms = "Message";
                    }

                    // A missing or non-boolean flag throws JSONException, which the catch below
                    // reports.
                    if (jsonObject.getBoolean(cod)) {
                        jsonObject = jsonObject.getJSONObject(dataKey);
                        Template5 template5 = new Template5();
                        // Fields read with getString or getInt are required, and any that are
                        // absent throw into the catch. Fields read with optString fall back to an
                        // empty string.
                        String HEWB_NO = jsonObject.getString("HEWB_NO").trim(); //运单
                        template5.setTaskNo(HEWB_NO); //运单号
                        template5.setAddress1(jsonObject.getString("dispatchCenterSiteName"));//鱼形上面 中心站
                        template5.setAddress2(jsonObject.getString("dispatchSiteName")); //鱼形下面 目的站
                        template5.setAddress3("[派送]" + jsonObject.getString("receiveAddress")
                                + jsonObject.optString("receiveName") + "[送货方式]" + jsonObject.optString("shippingMethodName"));
                        template5.setPrintSite(PrefTool.getString(OrderPrintActivity.this, "siteId", ""));//打印的网点
                        template5.setPrintDate(DateUtil.getDateTime(new Date()));//打印日期
                        template5.setPrintPerson(PrefTool.getString(OrderPrintActivity.this, "employee_name", ""));//打印人

                        // The last four characters of HEWB_NO are parsed as an integer, which
                        // drops leading zeros. For example, a number ending in "0012" with piece
                        // 30 gives "12/30". A non-digit tail, or a number shorter than four
                        // characters, throws into the catch.
                        template5.setNumber(Integer.valueOf(HEWB_NO.substring(HEWB_NO.length() - 4)) + "/" + jsonObject.getInt("piece"));//订单尾号和订单总数
                        // getDouble always formats with a decimal part. For example, weight 12 and
                        // tiji 0.3 give "12.0kg/0.3m3".
                        template5.setWeight(jsonObject.getDouble("weight") + "kg/" + jsonObject.getDouble("tiji") + "m3");//重量 体积
                        template5.setAddress4(jsonObject.getString("FirstCenterSiteName"));//始发地
                        template5.setDate(jsonObject.getString("ewbdate"));

                        // The barcode value drops every space, while taskNo keeps the trimmed
                        // HEWB_NO as returned.
                        template5.setCode(HEWB_NO.replace(" ", ""));

                        template5.setPackageName(jsonObject.getString("packageType")); //包装
                        template5.setGoodsName(jsonObject.getString("goodsName"));//物品
                        template5.setStartSite(jsonObject.getString("sendSiteName"));//始发网点
                        template5.setGoodsCategory(jsonObject.getInt("goodsCategory") + "");
                        // A DispatchSecondSiteName of "0" falls back to dispatchSiteName, so this
                        // field is never "0".
                        template5.setDispatchSecondSiteName("0".equals(jsonObject.getString("DispatchSecondSiteName")) ? jsonObject.getString("dispatchSiteName") : jsonObject.getString("DispatchSecondSiteName"));
                        template5.setVipFlag(jsonObject.getInt("customerVipFlag") + "");
                        template5.setVipCode("0");

                        template5.setServiceType(jsonObject.optString("serviceType"));

                        /**没有路由信息时放一个空路由**/
                        JSONArray jsonArray = jsonObject.optJSONArray("routeInfo");
                        List<RouteInfoModel> ls = new ArrayList<>();
                        // There are three cases here. A missing array adds one empty route, so the
                        // print loops still draw one column. An empty array leaves the list empty.
                        // Otherwise there is one route per entry, and only the first gets the
                        // storehouse tab.
                        if (jsonArray == null) {
                            ls.add(new RouteInfoModel("", ""));
                        } else if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                if (i == 0) {
                                    /**第一个路由 加上 包裹的仓位**/
                                    StringBuffer sf = new StringBuffer();
                                    sf.append(jo.optString("routeSiteName"));
                                    String routeSiteName = jo.optString("routeSiteName");
                                    // storehouseTab is inserted 4 chars before the end of the
                                    // first route name. An 8-char name with tab "B" becomes 4
                                    // chars + "B" + the last 4 chars. A name shorter than 4 gets
                                    // the tab in front.
                                    sf.insert(Math.max(0, routeSiteName.length() - 4), jsonObject.optString("storehouseTab"));
                                    ls.add(new RouteInfoModel(sf.toString(), jo.optString("numberId")));
                                } else {
                                    ls.add(new RouteInfoModel(jo.optString("routeSiteName"), jo.optString("numberId")));
                                }
                            }
                        }
                        template5.setRouteInfoModels(ls);
                        template5.setSectionsCode(jsonObject.optString("sectionsCode"));

                        template5.setStorehouseTab(jsonObject.optString("storehouseTab"));
                        // The history entry below is added even when no print call is made. That
                        // happens when index is neither 1 nor 2 and bluePrintIsEVROVEL is false.
                        if (index == 1) {
                            new HYOutPut().newPrint7(template5, OrderPrintActivity.this);
                        } else if (index == 2){
                            // print_3stLableDemo declares JSONException, and the catch below
                            // reports it like a bad reply.
                            print_3stLableDemo(template5);
                        } else {
                            if (bluePrintIsEVROVEL){
                                printManager.newPrint5(template5, OrderPrintActivity.this);
                            }
                        }
                        // The entry keeps the number as queried rather than HEWB_NO, so the next
                        // duplicate check matches what the user enters or scans.
                        BlueDeviceModel model = new BlueDeviceModel();
                        model.setName(articleNumber);
                        model.setAddress(jsonObject.getString("dispatchSiteName"));
                        // The remove happens before the add, which caps the list at 21. At size 20
                        // nothing is removed and the list grows to 21. At size 21 the oldest entry
                        // goes and the list returns to 21.
                        if (infoList.size() > 20) {
                            infoList.remove(0);
                        }
                        infoList.add(model);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        MySound.getMySound(OrderPrintActivity.this).playSound(1);
                        // The error text comes from the key chosen for this pda_print_type.
                        ToastUtil.showToast(OrderPrintActivity.this, "查询子单数据" + jsonObject.getString(ms));
                    }
                } catch (Exception e) {
                    // This catch covers JSON parse errors, missing fields, number parsing and
                    // exceptions thrown while printing. The raw reply is logged so the failing
                    // field can be found.
                    Log.d(json);
                    MySound.getMySound(OrderPrintActivity.this).playSound(1);
                    ToastUtil.showToast(OrderPrintActivity.this, "查询子单数据" + e);
                }
            }
        });
    }

    /**
     * 贴标机打印机的模板
     */
    private void print_3stLableDemo(Template5 template) throws JSONException {

        /*设置纸张高度*/
        zkPrinter.setPage_CPCL(586, 840);
        /*末尾是字体大小*/
        zkPrinter.drawText_CPCL(240, 0, "" + template.getSectionsCode(), 5, 0, true, false, false);
        /*绘制条形码*/
        zkPrinter.DrawBarcode1D_CPCL(60, 35, template.code, "128", 2, 90, 0);
        /*绘制订单号*/
        zkPrinter.drawText_CPCL(120, 130, "" + template.taskNo, 4, 0, false, false, false);
        //开始绘制框框
        //上边框
        zkPrinter.drawLine_CPCL(10, 165, 550, 165, 2);
        //最下方边框
        zkPrinter.drawLine_CPCL(10, 700, 550, 700, 2);
        //截止有两个边框【左】
        zkPrinter.drawLine_CPCL(10, 165, 10, 700, 2);
        //截止有两个边框【右】
        zkPrinter.drawLine_CPCL(550, 165, 550, 700, 2);
        //子单上面第一条垂直线
        zkPrinter.drawLine_CPCL(145, 165, 145, 300, 2);
        //子单上面第二条垂直线
        zkPrinter.drawLine_CPCL(280, 165, 280, 300, 2);
        //子单上面第三条垂直线
        zkPrinter.drawLine_CPCL(415, 165, 415, 300, 2);
        //子单上面水平线
        zkPrinter.drawLine_CPCL(10, 300, 550, 300, 2);
        //第一根水平线
        zkPrinter.drawLine_CPCL(10, 400, 550, 400, 2);
        //重量垂直线
        zkPrinter.drawLine_CPCL(190, 400, 190, 580, 2);
        //派送方式垂直线
        zkPrinter.drawLine_CPCL(390, 400, 390, 580, 2);
        //尾号重量水平线
        zkPrinter.drawLine_CPCL(10, 480, 190, 480, 2);
        //重量水平线
        zkPrinter.drawLine_CPCL(10, 540, 190, 540, 2);
        //派送方式水平线
        zkPrinter.drawLine_CPCL(390, 540, 550, 540, 2);
        //包装/货物水平线
        zkPrinter.drawLine_CPCL(390, 500, 550, 500, 2);
        //第二根水平线
        zkPrinter.drawLine_CPCL(10, 580, 550, 580, 2);
        //第三根水平线
        zkPrinter.drawLine_CPCL(10, 620, 550, 620, 2);
        //第四根水平线
        zkPrinter.drawLine_CPCL(10, 660, 280, 660, 2);
        //打印网点垂直线
        zkPrinter.drawLine_CPCL(280, 580, 280, 700, 2);

        /*取编程路由信息循环*/
        int pp = template.getRouteInfoModels().size();
        // At most four route columns are drawn, each 135 dots wide from x = 25. That places them
        // at 25, 160, 295 and 430, which fall inside the cells bounded by the vertical lines at
        // 145, 280 and 415.
        if (template.getRouteInfoModels().size() > 4) {
            pp = 4;
        }
        for (int i = 0; i < pp; i++) {
            /*末尾是字体大小*/
            zkPrinter.drawText_CPCL(25 + i * 135, 250, template.getRouteInfoModels().get(i).getNumBerid(), 5, 0, true, false, false);

            // The route name is shortened by its length: 6 characters keep 2, 7 keep 3, and 8 or
            // more keep 4. Shorter or other lengths print numberId in the name row instead. The
            // first route's inserted storehouseTab counts too, so a 6-character name with a
            // 1-character tab falls into the 7-character case.
            if (template.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                zkPrinter.drawText_CPCL(25 + i * 135, 185, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2), 5, 0, true, false, false);
            } else if (template.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                zkPrinter.drawText_CPCL(25 + i * 135, 185, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3), 5, 0, true, false, false);
            } else if (template.getRouteInfoModels().get(i).getRouteSiteName().length() >= 8) {
                zkPrinter.drawText_CPCL(25 + i * 135, 185, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4), 5, 0, true, false, false);
            } else {
                zkPrinter.drawText_CPCL(25 + i * 135, 185, template.getRouteInfoModels().get(i).getNumBerid(), 5, 0, true, false, false);
            }

        }

        /*设置收货人地址*/
        if (template.address3.length() > 19) {
            // The address is split into 19-character rows at y 310, 340 and 370. For example, 45
            // characters give rows 0-18, 19-37 and 38-44. Anything past 57 characters stays on the
            // third row.
            if (template.address3.length() > 38) {
                /*收货人地址超过38个字符，分三行打印*/
                zkPrinter.drawText_CPCL(20, 310, template.address3.substring(0, 19), 4, 0, false, false, false);
                zkPrinter.drawText_CPCL(20, 340, template.address3.substring(19, 38), 4, 0, false, false, false);
                zkPrinter.drawText_CPCL(20, 370, template.address3.substring(38), 4, 0, false, false, false);
            } else {
                /*收货人地址超过19个字符，分两行打印*/
                zkPrinter.drawText_CPCL(20, 310, template.address3.substring(0, 19), 4, 0, false, false, false);
                zkPrinter.drawText_CPCL(20, 340, template.address3.substring(19), 4, 0, false, false, false);
            }
        } else {
            zkPrinter.drawText_CPCL(20, 310, template.address3, 4, 0, false, false, false);
        }

        /*设置目的站*/
        if (template.address2.length() > 5) {
            // A destination longer than 5 characters continues on a second row at y 450, with all
            // the remaining characters.
            zkPrinter.drawText_CPCL(20, 420, template.address2.substring(0, 5), 5, 0, true, false, false);
            zkPrinter.drawText_CPCL(20, 450, template.address2.substring(5), 5, 0, true, false, false);
        } else {
            zkPrinter.drawText_CPCL(20, 420, template.address2, 5, 0, true, false, false);
        }

        /*打印目的站二段*/
        zkPrinter.drawText_CPCL(400, 420, template.getDispatchSecondSiteName(), 5, 0, true, false, false);

        // Splitting on "--" fills k1 to k3 from up to three parts, and absent parts become "". An
        // empty sectionsCode splits to one empty part. Four or more parts match no branch, so k1
        // to k3 are left out of the QR JSON.
        String[] str = template.getSectionsCode().split("--");

        /*生成图片二维码信息*/
        JSONObject qrJson = new JSONObject();
        if (str.length == 1) {
            qrJson.put("k1", str[0]);
            qrJson.put("k2", "");
            qrJson.put("k3", "");
        }
        if (str.length == 2) {
            qrJson.put("k1", str[0]);
            qrJson.put("k2", str[1]);
            qrJson.put("k3", "");
        }
        if (str.length == 3) {
            qrJson.put("k1", str[0]);
            qrJson.put("k2", str[1]);
            qrJson.put("k3", str[2]);
        }
        // The QR payload is this JSON text after a fixed prefix, so k4 and k5 are always present.
        qrJson.put("k4", template.getTaskNo());
        qrJson.put("k5", template.getServiceType());
        Bitmap bitmap1 = CodeUtils.createQrcode("ZTOKY=" + qrJson.toString());
        /*打印二维码*/
        zkPrinter.drawBitmap_CPCL(175, 380, bitmap1, 0);
        /*尾号/尾号*/
        zkPrinter.drawText_CPCL(20, 490, template.getNumber(), 5, 0, true, false, false);
        /*运输类型*/
        zkPrinter.drawText_CPCL(20, 550, template.getServiceType(), 5, 0, true, false, false);
        /*货物名称*/
        if (template.goodsName.length() > 5) {
            // The goods name is cut to five characters by overwriting the template field itself,
            // so anything reading template.goodsName afterwards sees the cut value.
            template.goodsName = template.goodsName.substring(0, 5);
        }
        zkPrinter.drawText_CPCL(400, 505, template.goodsName, 5, 0, true, false, false);
        /*VIP标识*/
        if (!"0".equals(template.vipFlag)) {
            // A vipFlag of "0" prints no tag, "1" prints the head-office tag, and any other number
            // prints the outlet tag. The value comes from getInt, so it is always numeric text.
            if ("1".equals(template.vipFlag)) {  //1是总部VIP
                zkPrinter.drawText_CPCL(400, 550, "总部VIP", 5, 0, true, false, false);
            } else { //其他是网点VIP
                zkPrinter.drawText_CPCL(400, 550, "网点VIP", 5, 0, true, false, false);
            }
        }


        /*始发网点*/

        zkPrinter.drawText_CPCL(20, 590, template.startSite + "P", 5, 0, true, false, false);
        /*打印人*/
        zkPrinter.drawText_CPCL(20, 630, template.getPrintPerson(), 4, 0, false, false, false);
        /*打印日期*/
        zkPrinter.drawText_CPCL(20, 670, template.getPrintDate(), 3, 0, false, false, false);

        // A goodsCategory of "1" puts a fragile-goods marker in front of the package name. Every
        // other category prints the name alone.
        if ("1".equals(template.goodsCategory)) { //易碎品
            zkPrinter.drawText_CPCL(290, 590, "【易碎品】" + template.packageName, 4, 0, false, false, false);
        } else {
            zkPrinter.drawText_CPCL(290, 590, template.packageName, 4, 0, false, false, false);
        }

        /*重量*/
        zkPrinter.drawText_CPCL(290, 645, template.weight, 4, 0, false, false, false);

        /*打印*/
        zkPrinter.print_CPCL(0, 1);
    }


    /**
     * 贴标机打印机的模板
     * 模板 短途
     */
    private void print_2stLableDemo(Template5 template) {

        // This short-route layout uses a taller 900-dot page and starts its boxes at x = 90 to
        // leave room for the logo and the vertical barcode.
        zkPrinter.setPage_CPCL(586, 900);//"初始页面高度),宽度"

        zkPrinter.drawBox_CPCL(90, 105, 575, 725, 2);
        //从起点(x1,y1)到(x2,y2)画分割线:
        zkPrinter.drawLine_CPCL(90, 205, 575, 205, 2);//x1,y1,x2,y2
        zkPrinter.drawLine_CPCL(90, 265, 575, 265, 2);
        zkPrinter.drawLine_CPCL(90, 325, 575, 325, 2);

        zkPrinter.drawLine_CPCL(90, 425, 575, 425, 2);
        zkPrinter.drawLine_CPCL(90, 470, 310, 470, 2);
        zkPrinter.drawLine_CPCL(90, 515, 575, 515, 2);

        zkPrinter.drawLine_CPCL(310, 565, 575, 565, 2);
        zkPrinter.drawLine_CPCL(90, 615, 575, 615, 2);

        zkPrinter.drawLine_CPCL(310, 105, 310, 205, 2);
        zkPrinter.drawLine_CPCL(210, 205, 210, 325, 2);
        zkPrinter.drawLine_CPCL(330, 205, 330, 325, 2);
        zkPrinter.drawLine_CPCL(450, 205, 450, 325, 2);
        zkPrinter.drawLine_CPCL(310, 425, 310, 615, 2);
        //从起点(x,y)打印文字
        zkPrinter.drawText_CPCL(260, 0, "打印网点:" + template.printSite, 3, 0, false, false, false);
        zkPrinter.drawText_CPCL(10, 60, template.printDate, 2, 0, false, false, false);
        zkPrinter.drawText_CPCL(90, 75, template.taskNo, 5, 0, false, false, false);


        // One manufacturer value combined with either of the two listed models selects the
        // alternate logo resource. Every other device, including that manufacturer with other
        // models, gets the default logo.
        String manufacturer = DeviceManagerMy.getManufacturer();
        switch (manufacturer){
            case "EVROVEL":
                if ("EVROVEL_X9".equals(Build.MODEL) || "EVROVEL_X9S".equals(Build.MODEL)){
                    zkPrinter.drawBitmap_CPCL(10, 0, BitmapFactory.decodeResource(this.getResources(), R.drawable.bitmaplog_evrovel), 0);
                    break;
                }else {
                    zkPrinter.drawBitmap_CPCL(10, 0, BitmapFactory.decodeResource(this.getResources(), R.drawable.bitmaplog), 0);
                    break;
                }
            default:
                zkPrinter.drawBitmap_CPCL(10, 0, BitmapFactory.decodeResource(this.getResources(), R.drawable.bitmaplog), 0);
                break;
        }

        zkPrinter.drawText_CPCL(260, 30, template.getSectionsCode(), 5, 0, true, false, false);


        // Removes a fixed two-character suffix from the center name so the shorter form fits in
        // its cell.
        if (template.address1 != null && template.address1.endsWith("中心")) {
            template.address1 = template.address1.substring(0, template.address1.length() - 2);
        }

        // Names longer than 4 characters use font 5. Shorter ones use the larger font 6.
        if (template.address1.length() > 4) {
            zkPrinter.drawText_CPCL(100, 130, template.address1, 5, 0, false, false, false);
        } else {
            zkPrinter.drawText_CPCL(100, 130, template.address1, 6, 0, false, false, false);
        }


        if (template.address2.length() > 4) {
            zkPrinter.drawText_CPCL(320, 130, template.address2, 5, 0, false, false, false);
        } else {
            zkPrinter.drawText_CPCL(320, 130, template.address2, 6, 0, false, false, false);
        }

        int pp = template.getRouteInfoModels().size();
        if (template.getRouteInfoModels().size() > 4) {
            pp = 4;
        }
        // Up to four route columns sit 120 dots apart from x = 100, at 100, 220, 340 and 460,
        // matching the vertical lines at 210, 330 and 450.
        for (int i = 0; i < pp; i++) {

            zkPrinter.drawText_CPCL(100 + i * 120, 275, template.getRouteInfoModels().get(i).getNumBerid(), 5, 0, true, false, false);

            // Unlike print_3stLableDemo, only exactly 8 characters keep 4. Any length outside 6 to
            // 8 prints the full route name rather than numberId.
            if (template.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                zkPrinter.drawText_CPCL(100 + i * 120, 215, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2), 5, 0, true, false, false);
            } else if (template.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                zkPrinter.drawText_CPCL(100 + i * 120, 215, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3), 5, 0, true, false, false);
            } else if (template.getRouteInfoModels().get(i).getRouteSiteName().length() == 8) {
                zkPrinter.drawText_CPCL(100 + i * 120, 215, template.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4), 5, 0, true, false, false);
            } else {
                zkPrinter.drawText_CPCL(100 + i * 120, 215, template.getRouteInfoModels().get(i).getRouteSiteName(), 5, 0, true, false, false);
            }
        }


        String name = template.address3;
        // The address is split once at 20 characters. Everything after that goes on the second row
        // at y 365, with no third row.
        if (name.length() > 20) {
            String firstLine = name.substring(0, 20);
            String secondLine = name.substring(20, name.length());
            zkPrinter.drawText_CPCL(100, 335, firstLine, 3, 0, false, false, false);
            zkPrinter.drawText_CPCL(100, 365, secondLine, 3, 0, false, false, false);

        } else {
            zkPrinter.drawText_CPCL(100, 335, template.address3, 3, 0, false, false, false);
        }


        zkPrinter.drawText_CPCL(130, 430, template.number, 5, 0, false, false, false);

        zkPrinter.drawText_CPCL(115, 480, template.weight, 3, 0, false, false, false);


        // The second site is drawn only when it is non-empty and not "0". Its font follows the
        // same 4-character rule as the addresses.
        if (!TextUtils.isEmpty(template.DispatchSecondSiteName) && !"0".equals(template.DispatchSecondSiteName)) {
            if (template.DispatchSecondSiteName.length() > 4) {
                zkPrinter.drawText_CPCL(320, 450, template.DispatchSecondSiteName, 5, 0, false, false, false);
            } else {
                zkPrinter.drawText_CPCL(320, 450, template.DispatchSecondSiteName, 6, 0, false, false, false);
            }
        }


        // An empty storehouseTab prints address4 alone. Otherwise the tab is appended in
        // parentheses, for example "X(B)".
        if ("".equals(template.storehouseTab)) {
            zkPrinter.drawText_CPCL(130, 575, template.address4, 3, 0, false, false, false);
        } else {
            zkPrinter.drawText_CPCL(130, 575, template.address4 + "(" + template.storehouseTab + ")", 3, 0, false, false, false);
        }

        zkPrinter.drawText_CPCL(130, 525, template.startSite + "P", 3, 0, false, false, false);

        /*易碎品*/
        if ("1".equals(template.goodsCategory)) { //易碎品
            zkPrinter.drawText_CPCL(320, 525, template.packageName, 4, 0, false, false, false);
        } else {
            zkPrinter.drawText_CPCL(320, 525, template.packageName, 3, 0, false, false, false);
        }


        zkPrinter.drawText_CPCL(320, 575, template.goodsName, 3, 0, false, false, false);
        //128码制:
        zkPrinter.DrawBarcode1D_CPCL(10, 460, template.code, "128", 1, 75, 1);
        zkPrinter.DrawBarcode1D_CPCL(120, 620, template.code, "128", 1, 100, 0);

        zkPrinter.print_CPCL(0, 1);//(0,1) param2总打印份数1
    }

}
