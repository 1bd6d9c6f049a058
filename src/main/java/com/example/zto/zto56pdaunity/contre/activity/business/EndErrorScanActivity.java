/*
 * Runs a barcode-scanning screen that records end-of-line exception scans for sub-waybills and
 * then submits the scanned set as one tray. Each valid scan first asks the server for the parcel's
 * next route site through queryTray, checks it against the tray already open in preferences, and
 * then buildAndUpload and uploadScanDate post the scan record. Successful scans fill both the
 * on-screen list and trayList. A dedicated hardware key or the upload button sends trayList
 * through uploadTrayData, which clears the tray state once the server accepts it. Tray identity
 * lives in the three "pda_end_error_*" preference keys, which the scan upload writes and the tray
 * upload clears.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterEndErrorScanAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicErrorDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicErrorDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.BasicTeamManageMentActivity;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.example.zto.zto56pdaunity.service.OutsourcingTimeService;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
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
 * Activity that holds the scan list, the pending tray, and the last pressed key, which decides
 * whether a following onScan call is handled as a barcode.
 */
public class EndErrorScanActivity extends BaseActivity {

    @Bind(R.id.title_text)//标题
            TextView titleText;
    @Bind(R.id.right_title_button)
    TextView rightBtn;
    @Bind(R.id.rv_errorScanDate)
            RecyclerView rvErrorScanDate;
    @Bind(R.id.btn_tray_uploading)
    Button btnTrayUploading;

    /**
     * Backing data of the adapter, shared by reference. Every change must be made in place and
     * followed by notifyDataSetChanged, because the adapter was built on this same instance.
     */
    private List<PdaBasicErrorDataModel> list = new ArrayList<>();
    private CenterEndErrorScanAdapter adapter;
    /**
     * Sub-waybill numbers uploaded successfully since the last accepted tray upload, with no
     * duplicates. A non-empty list blocks leaving through the title bar.
     */
    private List<String> trayList = new ArrayList<>();
    /**
     * Key code of the most recent key press, or the scan code for the two devices matched by scan
     * code. onScan reads it to skip barcodes produced while the upload key is held.
     */
    private int scnaKeyCode=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_error_scan);
        ButterKnife.bind(this);
        // Clears every locally stored scan record at startup, so each new instance of the screen
        // starts with an empty list.
        PdaBasicErrorDataDB.deleteData();
        initTitle();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the list from the database on every resume. Because onCreate has just emptied
        // the table, the first resume shows nothing.
        list.clear();
        list.addAll(PdaBasicErrorDataDB.selectAll(""));

        adapter.notifyDataSetChanged();
        //外包时启动计时服务
        if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
            Intent intent = new Intent(this, OutsourcingTimeService.class);
            startService(intent);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key in both directions, so the system back action never runs. Leaving
        // the screen goes through the title-bar button instead, which checks for unsent tray data.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Recorded before the device check, so onScan sees this key even when it is not the upload
        // key.
        scnaKeyCode = event.getKeyCode();
        // Each clause pairs a device id with the key that acts as tray upload on that model; for
        // example, device "S8" with key code 139 triggers trayUpload. The event is consumed, so
        // the base class gets no key-down for it.
        if ((DeviceManagerMy.DEVICE_ID.equals("S570")&&event.getKeyCode() == 136)||(DeviceManagerMy.DEVICE_ID.equals("S9")&&event.getKeyCode() == 136)||(DeviceManagerMy.DEVICE_ID.equals("S8") && event.getKeyCode() == 139)||(DeviceManagerMy.DEVICE_ID.equals("K2") && event.getKeyCode() == 103)||(DeviceManagerMy.DEVICE_ID.equals("585P") && event.getKeyCode() == 103)||(DeviceManagerMy.DEVICE_ID.equals("K211") && event.getKeyCode() == 103)||(DeviceManagerMy.DEVICE_ID.equals("K901") && event.getKeyCode() == 131)) {
            trayUpload();
            return true;
        } else if((DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7")||DeviceManagerMy.DEVICE_ID.equals("D310C"))&&event.getScanCode() == 249) {
            scnaKeyCode = event.getScanCode();
            trayUpload();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void trayUpload() {
        // An empty tray is rejected locally with sound and vibration, and no request is sent.
        if (trayList.size() < 1) {
            ToastUtil.showToast(this, "合托数据不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        } else {
            uploadTrayData(trayList);
        }

    }

    @Override
    public void onScan(String barcode) {
        // Same device and key pairs as onKeyDown. A barcode that arrives while the last key was
        // the upload key is dropped before super.onScan, so the upload key never also records a
        // scan.
        if((DeviceManagerMy.DEVICE_ID.equals("S570")&&scnaKeyCode == 136)||(DeviceManagerMy.DEVICE_ID.equals("S9")&&scnaKeyCode == 136)||(DeviceManagerMy.DEVICE_ID.equals("S8") && scnaKeyCode == 139)||(DeviceManagerMy.DEVICE_ID.equals("K2") && scnaKeyCode == 103)||(DeviceManagerMy.DEVICE_ID.equals("585P") && scnaKeyCode == 103)||(DeviceManagerMy.DEVICE_ID.equals("K211") && scnaKeyCode == 103)||(DeviceManagerMy.DEVICE_ID.equals("K901") && scnaKeyCode == 131)) {
            return;
        }else if((DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7")||DeviceManagerMy.DEVICE_ID.equals("D310C"))&&scnaKeyCode==249) {
            return;
        }else {
            super.onScan(barcode);
            //校验子单号
            if (!RegexTool.isSonBill(barcode, this)) {
                ToastUtil.showToastAndSuond(this, "请扫描正确子单号");
                return;
            }
            //判断当前单号末端异常是否上传成功
            String selectUpload = PdaBasicErrorDataDB.selectUpload(barcode);
            // A stored status of "2" marks a record that the server accepted earlier, and such
            // barcodes are refused. Any other value, including the "0" that uploadScanDate treats
            // as not stored, goes on to the route query.
            if (selectUpload.equals("2")) {
                ToastUtil.showToastAndSuond(this, "该子单已上传成功");
                return;
            } else {
                queryTray(barcode);
            }
        }

    }

    /**
     * Builds the record for one accepted scan. Pipeline code and serial both come from the same
     * preference, and all size and weight fields are fixed at "0". Status "1" marks it as not yet
     * accepted until uploadScanDate sees a true result.
     */
    private void buildAndUpload(String hewb, String name, String trayNo, String areaID, String cargoNo) {
        PdaBasicErrorDataModel data = new PdaBasicErrorDataModel();
        data.setPipelineCode(PrefTool.getString(this, "employee_basic_num", ""));
        data.setPipelineSn(PrefTool.getString(this, "employee_basic_num", ""));
        data.setSiteId(PrefTool.getString(this, "siteId", ""));
        data.setHewbNo(hewb);
        // scanTime is a timestamp, while setTime below is a formatted date-time string.
        data.setScanTime(DateUtil.getTimestamp(new Date()));
        data.setScaleSn("0");
        data.setGoodsLength("0");
        data.setGoodsWidth("0");
        data.setGoodsHeight("0");
        data.setGoodsVolume("0");
        data.setGoodsWeight("0");
        data.setCreatedBy(PrefTool.getString(this, "user_id", ""));
        data.setScanSoure("1");
        data.setUpdateStatus("1");
        data.setSetTime(DateUtil.getDateTime(new Date()));
        data.setUpdateTime("");
        data.setTraySiteId(trayNo);
        data.setSite(name);
        data.setStorehouseAreaId(areaID);
        data.setStorehouseAreaNo(cargoNo);
        uploadScanDate(data);
    }

    /**
     * 查询合托路由
     *
     * @param hewb 子单号
     */
    private synchronized void queryTray(String hewb) {
        // The digest is computed over the exact JSON string sent as "param" plus this key, so the
        // JSON must not be rebuilt between the two uses.
        String appkey = Common.ztoKey;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hewb", hewb);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            String data_digest = jsonObject.toString() + appkey;


            map.put("param", jsonObject.toString());
            // Digest = Base64 of the MD5 of the parameter string with the key appended, trimmed of
            // surrounding whitespace.
            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes()))).trim());
            map.put("service_code", "QUERY_NEXTSITE");
        } catch (Exception e) {
            Log.e("EndErrorScanActivity.queryTray" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_NEXTSITE参数异常,请联系管理员");
            return;
        }
        // The callback runs later, so queryTray returns before any scan record is built. Each
        // scan's outcome is decided inside onResponse.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                ToastUtil.showToast(EndErrorScanActivity.this, "查询路由请求失败，请重新扫描单号");
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject responObj = new JSONObject(res);
                    boolean status = responObj.optBoolean("status");
                    if (status) {
                        // If "date" is missing, dateObj is null and the next line throws. A
                        // missing "routeSite" makes getString throw. Both cases land in the catch
                        // below as a parse error toast.
                        JSONObject dateObj = responObj.optJSONObject("date");
                        String traySiteID = dateObj.getString("routeSite");
                        String CargoAreaID = dateObj.optString("storeHouseArea", "");
                        dateObj.optString("currentStoreId", "");
                        String cargo = dateObj.optString("cargoNo", "");
                        String siteName = PdaSiteDB.selectSiteNameBySiteID(traySiteID);
                        // Empty saved site id means no tray is open, so any route is accepted and
                        // the first uploaded scan then fixes the tray's site. Example: saved site
                        // "S1" and saved storehouse "" accept a route "S1" with any area but
                        // reject route "S2".
                        if (!PrefTool.getString(EndErrorScanActivity.this, "pda_end_error_site_id", "").equals("")) {
                            if (traySiteID.equals(PrefTool.getString(EndErrorScanActivity.this, "pda_end_error_site_id", ""))) {
                                // When a storehouse area is also saved, the scan's area must match
                                // it as well as the site.
                                if (!"".equals(PrefTool.getString(EndErrorScanActivity.this, "pda_end_error_storehouse_id", ""))) {
                                    if (CargoAreaID.equals(PrefTool.getString(EndErrorScanActivity.this, "pda_end_error_storehouse_id", ""))) {
                                        buildAndUpload(hewb, siteName, traySiteID, CargoAreaID, cargo);
                                    } else {
                                        MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                                        MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                                        MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", EndErrorScanActivity.this, 0);
                                    }
                                } else {
                                    buildAndUpload(hewb, siteName, traySiteID, CargoAreaID, cargo);
                                }
                            } else {
                                MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                                MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage("扫描失败：此货路由下一站与本托不一致，无法扫描！", "我知道了", EndErrorScanActivity.this, 0);
                            }
                        } else {
                            buildAndUpload(hewb, siteName, traySiteID, CargoAreaID, cargo);
                        }
                    } else {
                        // A false status shows the server's errMessage in a dialog, and nothing is
                        // uploaded or stored.
                        MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                        MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                        String errMessage = responObj.optString("errMessage");
                        MyDialog.showDialogDiyMessage(errMessage, "我知道了", EndErrorScanActivity.this, 0);
                    }
                } catch (Exception e) {
                    Log.e("EndErrorScanActivity.queryTray" + e.toString());
                    MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                    MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(EndErrorScanActivity.this, "合托路由查询解析异常" + e);
                    return;

                }
            }
        });

    }


    /**
     * 上传扫描数据
     */
    private void uploadScanDate(final PdaBasicErrorDataModel info) {
        // The upload digest uses this key rather than the key used for route and tray requests, so
        // the two endpoints are signed differently.
        String appkey = "YOUR_APP_KEY";
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("pipelineCode", info.getPipelineCode());
            json.put("pipelineSn", info.getPipelineSn());
            json.put("siteId", info.getSiteId());
            json.put("hewbNo", info.getHewbNo());
            json.put("scanTime", info.getScanTime());
            json.put("scaleSn", info.getScaleSn());
            json.put("goodsLength", info.getGoodsLength());
            json.put("goodsWidth", info.getGoodsWidth());
            json.put("goodsHeight", info.getGoodsHeight());
            json.put("goodsVolume", info.getGoodsVolume());
            json.put("goodsWeight", info.getGoodsWeight());
            json.put("createdBy", info.getCreatedBy());
            json.put("scanSource", info.getScanSoure());
            json.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));

            JSONArray jsonArray = new JSONArray();
            // One entry per team member in the shared pdaEmployees list. An empty team sends an
            // empty array.
            for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                JSONObject employee = new JSONObject();
                // Employee id is looked up by employee number and parsed as a long. A non-numeric
                // result throws NumberFormatException, which the outer catch turns into the
                // parameter error toast, so no request is sent.
                employee.put("empId", Long.valueOf(PdaEmployeeDB.selectEmployeeIDByEmployeeNo(pdaEmployee.getEmployeeNo())));
                // Employee type 2 maps to workType 0 and type 1 to workType 1. Any other type
                // sends an entry with only empId.
                if (pdaEmployee.getEmpType() == 2) {
                    employee.put("workType", 0);
                } else if (pdaEmployee.getEmpType() == 1) {
                    employee.put("workType", 1);
                }

                jsonArray.put(employee);
            }
            json.put("abnormalScan", jsonArray);

            map.put("data", json.toString());
            String data_digest = json.toString() + appkey;

            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes()))).trim());
            map.put("msg_type", "UPDATE_LOAD");
            map.put("company_id", "YOUR_COMPANY_ID");
        } catch (Exception e) {
            Log.e("EndErrorScanActivity.uploadScanDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPDATE_LOAD参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.basicErrorUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                ToastUtil.showToast(EndErrorScanActivity.this, "服务器或网络错误，请联系管理员,或重新扫描");
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject responObj = new JSONObject(res);
                    boolean result = responObj.optBoolean("result");
                    // On success the record is marked "2" with an update time before it is stored
                    // or shown.
                    if (result) {
                        info.setUpdateTime(DateUtil.getDateTime(new Date()));
                        info.setUpdateStatus("2");
                        String selectUpload = PdaBasicErrorDataDB.selectUpload(info.getHewbNo());
                        // "0" from selectUpload is treated as no stored row, so the record is
                        // inserted and appended. Otherwise only the in-memory list entry is
                        // replaced, and the table is not written here.
                        if (selectUpload.equals("0")) {
                            PdaBasicErrorDataDB.insertDate(info);
                            list.add(info);
                        } else {
                            // The copy-on-write list iterates over a snapshot, so removing and
                            // appending inside the loop raises no ConcurrentModificationException.
                            // Replaced entries move to the end of the list.
                            CopyOnWriteArrayList<PdaBasicErrorDataModel> modelList = new CopyOnWriteArrayList<>();
                            modelList.clear();
                            modelList.addAll(list);
                            for (PdaBasicErrorDataModel model : modelList) {
                                if (model.getHewbNo().equals(info.getHewbNo())) {
                                    modelList.remove(model);
                                    modelList.add(info);
                                }
                            }
                            list.clear();
                            list.addAll(modelList);
                        }

                        adapter.notifyDataSetChanged();

                        // The successful scan's route site, area id and area number become the
                        // open tray's identity, which queryTray checks on later scans and
                        // uploadTrayData sends as "cargo".
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_site_id", info.getTraySiteId());
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_storehouse_id", info.getStorehouseAreaId());
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_storehouse_no", info.getStorehouseAreaNo());


                        //加入合托数据


                        if (!trayList.contains(info.getHewbNo())) {
                            trayList.add(info.getHewbNo());
                        }

                    } else {
                        // A rejected upload shows resultInfo and replaces any listed entry for
                        // this sub-waybill with the new record, which still has status "1". A
                        // sub-waybill that is not already listed is not added, and trayList is not
                        // touched.
                        String resultInfo = responObj.optString("resultInfo");
                        MyDialog.showDialogDiyMessage(resultInfo, "我知道了", EndErrorScanActivity.this, 0);

                        CopyOnWriteArrayList<PdaBasicErrorDataModel> modelList = new CopyOnWriteArrayList<>();
                        modelList.clear();
                        modelList.addAll(list);
                        for (PdaBasicErrorDataModel model : modelList) {
                            if (model.getHewbNo().equals(info.getHewbNo())) {
                                modelList.remove(model);
                                modelList.add(info);
                            }
                        }
                        list.clear();
                        list.addAll(modelList);

                        adapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    Log.e("EndErrorScanActivity.uploadScanDate" + e.toString());
                    MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                    MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(EndErrorScanActivity.this, "尾端扫描子单上传解析异常" + e);
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new CenterEndErrorScanAdapter(R.layout.list_item_error_scan_two, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout, the last list entries are drawn first, so newly appended or
        // replaced scans appear at the leading edge.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        rvErrorScanDate.setLayoutManager(layoutManager);
        rvErrorScanDate.setAdapter(adapter);
    }

    /**
     * 设置title
     */
    private void initTitle() {
        titleText.setText("尾端扫描");
        rightBtn.setText("团队管理");
        // Prompts for a sub-waybill scan as soon as the screen opens.
        ToastUtil.showToast(EndErrorScanActivity.this, "请扫描子单号");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                //跳转上一界面
                if(trayList.size()>0){
                    ToastUtil.showToastAndSuond(this,"请先上传合托数据，在退出");
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                    BusinessArrayList.pdaEmployees.clear();
                    BusinessArrayList.pdaEmployeeBasicXie.clear();
                    BusinessArrayList.pdaEmployeeBasicMa.clear();
                    BusinessArrayList.pdaEmployeeBasicYi.clear();
                    finish();
                }

                break;
            case R.id.right_title_button:
                // Opens team management, which can change the employee list sent with later scan
                // uploads.
                startActivity(new Intent(this, BasicTeamManageMentActivity.class));
                break;
            case R.id.btn_tray_uploading:
                trayUpload();
                break;
        }
    }

    /**
     * The parameter named list is trayList from trayUpload and shadows the adapter's list field.
     */
    private void uploadTrayData(List<String> list) {
        String appkey = Common.ztoKey;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            // "cargo" is the storehouse area number saved by the first accepted scan of this tray,
            // or empty if none was saved.
            jsonObject.put("cargo", PrefTool.getString(this, "pda_end_error_storehouse_no", ""));
            JSONArray jsonArray = new JSONArray();
            for (String s : list) {
                jsonArray.put(s);
            }
            jsonObject.put("hewbNos", jsonArray);
            String data_digest = jsonObject.toString() + appkey;

            map.put("param", jsonObject.toString());
            map.put("data_digest", (Base64.encryptBASE64(MD5.encryptMD5(data_digest.getBytes()))).trim());
            map.put("service_code", "PDA_ABNORMITY_SCAN_SUPPORTING");
        } catch (Exception e) {
            Log.e("EndErrorScanActivity.uploadTrayData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "PDA_ABNORMITY_SCAN_SUPPORTING参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                ToastUtil.showToast(EndErrorScanActivity.this, "服务器或网络错误，请联系管理员,或重新扫描");
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject responObj = new JSONObject(res);
                    boolean status = responObj.optBoolean("status");
                    // On acceptance, the server's "date" messages are shown when present. The
                    // three tray preferences and trayList are then cleared, so the next scan opens
                    // a new tray with any route.
                    if (status) {
                        JSONObject date = responObj.optJSONObject("date");
                        if (date != null) {
                            ToastUtil.showToast(EndErrorScanActivity.this, date.optString("hewbList2Msg", "") + date.optString("hewbList3Msg", ""));
                        } else {
                            ToastUtil.showToast(EndErrorScanActivity.this, "合托数据上传成功");
                        }
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_site_id", "");
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_storehouse_id", "");
                        PrefTool.setString(EndErrorScanActivity.this, "pda_end_error_storehouse_no", "");
                        trayList.clear();
                    } else {
                        // On rejection, trayList and the saved tray identity stay as they are, so
                        // the same tray can be resent.
                        String errMessage = responObj.optString("errMessage");
                        MyDialog.showDialogDiyMessage(errMessage, "我知道了", EndErrorScanActivity.this, 0);
                    }

                } catch (JSONException e) {
                    Log.e("EndErrorScanActivity.uploadScanDate" + e.toString());
                    MySound.getMySound(EndErrorScanActivity.this).playSound(1);
                    MySound.getMySound(EndErrorScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(EndErrorScanActivity.this, "尾端扫描合托数据上传解析异常" + e);
                }
            }
        });
    }
}
