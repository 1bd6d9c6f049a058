/*
 * Runs the send-scan screen. The operator picks a next site (and, if it has any, a storage area)
 * and a car number; together these query or create a handover list (ewbsListNo). Each scanned
 * sub-bill is then uploaded against that list, and the resulting waybill rows, piece counts and
 * weights are kept in fields that the RecyclerView and the total labels display. Every server call
 * follows the same pattern: build a JSON param, sign it as Base64 of the MD5 of the param text
 * plus Common.ztoKey, and post it as a form with a service_code to Common.backgroundAddressUrl.
 * The async callbacks then update the shared lists and counters on this activity. A next site must
 * be selected before a handover list can be queried, and a handover list must be filled in before
 * scans are uploaded.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.DoubleUtil;
import com.example.zto.zto56pdaunity.station.adapter.NewSendScanAdapter;
import com.example.zto.zto56pdaunity.station.model.CarNoModel;
import com.example.zto.zto56pdaunity.station.model.NewSendScanModel;
import com.example.zto.zto56pdaunity.station.model.PdaAreaModel;
import com.example.zto.zto56pdaunity.station.model.StationDepartModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新发件扫描
 * */
public class NewSendScanActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.right_button)
    TextView rightBtn;

    @BindView(R.id.et_ewb_name)
    EditText etEwbName;

    @BindView(R.id.et_next_site_name)
    EditText etNextSite;

    @BindView(R.id.iv_scan_button)
    ImageView ivScanButton;

    @BindView(R.id.rv_ewbno_info)
    RecyclerView rvEwbInfo;

    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;

    @BindView(R.id.et_area_name)
    EditText etAreaName;

    @BindView(R.id.tv_car_total_num)
    TextView tvEwbBillNum;

    @BindView(R.id.tv_ewb_total_num)
    TextView tvEwbSumNum;

    @BindView(R.id.et_car_total_weight)
    TextView tvOrderWeight;

    @BindView(R.id.tv_scan_total_num)
    TextView tvScanWeight;

    @BindView(R.id.et_car_num)
    EditText etCarNum;

    //车牌数据
    private List<CarNoModel> carList = new ArrayList<>();

    /**
     * Next-site entries loaded by dowbloadLimitSiteData. They are the source for the site
     * selector, whose names are built from this list in the same order.
     */
    private List<PdaLinitSite> pdaLinitSites = new ArrayList<>();
    /**
     * Areas belonging to the currently selected next site. The list is replaced in place whenever
     * a site is chosen and is read by the area selector.
     */
    private List<PdaAreaModel> pdaAreaModels = new ArrayList<>();

    /**
     * Starts as an empty object rather than null, which is why the callers test getLinitSiteId()
     * for null and not just the reference.
     */
    private PdaLinitSite pdaSelectLinitSite = new PdaLinitSite();
    /**
     * Becomes null when the chosen site has no areas; a null value means no storeHouseId is sent
     * and the area-less branch of getEwbInfo is used.
     */
    private PdaAreaModel pdaSelectAreaModel = new PdaAreaModel();

    /**
     * Handover lists returned by QUERY_OR_CREATE_EWBSLISTNO. They are rebuilt on each successful
     * response and listed by the handover-list selector.
     */
    private List<StationDepartModel> modelList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initAdapter, so every update clears and
     * refills it in place; assigning a new list would leave the adapter showing stale rows.
     */
    private List<NewSendScanModel> newSendScanModels = new ArrayList<>();

    //扫描工具
    private IntentIntegrator intentIntegrator;
    /**
     * Created once in initAdapter, then notified after each change to newSendScanModels made by
     * the upload and detail callbacks.
     */
    private NewSendScanAdapter adapter;

    //运单件数
    private int sumOutPiece = 0;
    //运单总重量
    private double countOrderWeight = 0.00;
    //扫描运单重量
    private double countScanWeight = 0.00;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_send_scan);
        // Binding must come after setContentView and before initTitle, initAdapter and isEtUserid,
        // because all three touch the bound views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        // Registers the Enter handler on the car number field, so typing a plate and pressing
        // Enter queries the handover list.
        isEtUserid();
    }

    /**
     * Set when a camera scan result arrives, so that the onResume which follows the return from
     * the scanner skips one round of reloads; onResume then resets it.
     */
    private boolean isInventoryCheck = false;

    //扫描回调
    @Override
    public void onScan(String scanRsult) {
        // Routes scanner input. A car barcode is tried first and fills the car number. Anything
        // else is treated as a sub-bill, which is uploaded only when a handover list is filled in
        // and RegexTool.isSonBill accepts it.
        super.onScan(scanRsult);
        if (RegexTool.isCarCode(scanRsult)){
            getCarInfo(scanRsult);
        }else {
            // The upload sends this field as ewbsListNo, so sub-bill scans are refused until a
            // handover list has been chosen or created.
            if ("".equals(etEwbName.getText().toString().trim())){
                ToastUtil.showToastAndSuond(this,"交接单不能为空");
                return;
            }
            if (RegexTool.isSonBill(scanRsult,this)){
                uploadSendScanData(scanRsult);
            }else {
                ToastUtil.showToastAndSuond(this,"请扫描正确子单");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null here for requests it did not start, which sends control to the else
        // branch further down.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if (result != null){
            if(result.getContents() != null){
                // Raised before onScan runs, so the onResume that follows this result does not
                // reload sites, cars and list details.
                isInventoryCheck = true;
                String scanValue = result.getContents();
                // Content containing the marker ZTOKY is read as JSON that starts after the first
                // '='; its k4 value becomes the code. Other content is used directly. In both
                // cases all spaces are removed before onScan.
                if (scanValue.contains("ZTOKY")){
                    try {
                        JSONObject jsonObject = new JSONObject(scanValue.substring(scanValue.indexOf("=")+1));
                        onScan(jsonObject.optString("k4").replaceAll(" ","").trim());
                    } catch (JSONException e) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                        e.printStackTrace();
                    }
                }else {
                    onScan(scanValue.replaceAll(" ","").trim());
                }
            }
        }else {
            // Not a scanner result, so it goes to the base class and a retry toast is shown. A
            // cancelled scan (non-null result, null contents) reaches neither branch and leaves
            // the flag unset.
            super.onActivityResult(requestCode,resultCode,data);
            ToastUtil.showToast(NewSendScanActivity.this,"扫码无结果，请重试");
        }
    }

    //查询车牌信息
    private void getCarInfo(String barCode){
        //创建OKHttp请求
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            // A non-empty barCode looks up that single car. An empty one sends the site id
            // instead, which fetches the site's whole car list for the selector.
            if (!"".equals(barCode)){
                jsonObject.put("barCode",barCode);
            }else {
                jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            }
            // The digest covers the exact JSON text sent as param, so param must be put into the
            // map from the same toString() output that was signed.
            String digestSource = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            map.put("service_code", "QUERY_SITE_CAR_BY_SITE");
        } catch (Exception e) {
            Log.e("NewSendScanActivity.getCarInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(NewSendScanActivity.this, "QUERY_SITE_CAR_BY_SITE参数异常,请联系管理员");
            return;
        }

        //设置返回相关数据
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NewSendScanActivity.this).playSound(1);
                MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(NewSendScanActivity.this, "查询网点发分拨车牌失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status counts as failure through optBoolean. The payload array
                    // comes under the key "date".
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray!=null && jsonArray.length()>0) {
                            // Barcode lookup path: only the first returned car is used. It fills
                            // the car field and, when a next site is selected, immediately queries
                            // the handover list for that car.
                            if(!"".equals(barCode) && jsonArray.length()>0){
                                JSONObject itemJSONObject = jsonArray.getJSONObject(0);
                                etCarNum.setText(itemJSONObject.getString("carNo"));
                                // Only the id of the selected site is required. When no area is
                                // selected, the query goes out without storeHouseId.
                                if (pdaSelectLinitSite != null && pdaSelectLinitSite.getLinitSiteId() != null){
                                    if (pdaSelectAreaModel != null && pdaSelectAreaModel.getAreaId() != null){
                                        getEwbInfo(pdaSelectLinitSite.getLinitSiteId(), pdaSelectAreaModel.getAreaId(),null,etCarNum.getText().toString());
                                    }else{
                                        getEwbInfo(pdaSelectLinitSite.getLinitSiteId(),null,null,etCarNum.getText().toString());
                                    }
                                }else {
                                    ToastUtil.showToastAndSuond(NewSendScanActivity.this,"请选择下一网点！");
                                }
                            }else{
                                // Site-wide path: carList is rebuilt for the car selector, with
                                // carLength defaulting to "0" when the response omits it.
                                carList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemJSONObject = jsonArray.getJSONObject(i);
                                    CarNoModel carNoModel = new CarNoModel();
                                    carNoModel.setCarNo(itemJSONObject.getString("carNo"));
                                    carNoModel.setCarLength(itemJSONObject.optString("carLength","0"));
                                    carNoModel.setCenterSiteId(itemJSONObject.getString("centerSiteId"));
                                    carNoModel.setSiteId(itemJSONObject.getString("siteId"));
                                    carList.add(carNoModel);
                                }
                            }
                        }else {
                            ToastUtil.showToast(NewSendScanActivity.this, "查询成功，车牌信息为空,临时车请手输点击前往");
                        }
                    } else {
                        MySound.getMySound(NewSendScanActivity.this).playSound(1);
                        MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),"我知道了", NewSendScanActivity.this,0);
                    }
                } catch (JSONException e) {
                    Log.e("NewSendScanActivity.QUERY_SITE_CAR_BY_SITE" + e.toString());
                    MySound.getMySound(NewSendScanActivity.this).playSound(1);
                    MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(NewSendScanActivity.this, "查询车牌信息解析异常" + e);
                }
            }
        });
    }

    //上传发件扫描数据
    private void uploadSendScanData(String scanResult){
        //创建OKHttp请求
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the current handover list and the selected next site with the sub-bill. The
            // user, site, source type and device values come from stored preferences, and each
            // defaults to an empty string.
            jsonObject.put("ewbsListNo",etEwbName.getText().toString().trim());
            jsonObject.put("userId",PrefTool.getString(this,"user_id",""));
            jsonObject.put("siteId",PrefTool.getString(this,"siteId",""));
            jsonObject.put("nextSiteId",pdaSelectLinitSite.getLinitSiteId());
            jsonObject.put("scanSourceId",PrefTool.getString(this,"pda_data_type",""));
            // storeHouseId is added only when an area is selected; after choosing a site without
            // areas, this field is null and is left out.
            if (pdaSelectAreaModel !=null ){
                jsonObject.put("storeHouseId",pdaSelectAreaModel.getAreaId());
            }
            jsonObject.put("deviceCode",PrefTool.getString(this,"manufacturer",""));
            jsonObject.put("hewbNo",scanResult);
            // The scan time is taken on the device at upload, not at scan.
            jsonObject.put("scanTime",DateUtil.getDateTime(new Date()));//扫描时间
            jsonObject.put("carNo",etCarNum.getText().toString().trim());

            //md5密匙
            String digestSource = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            map.put("service_code", "UPLOAD_EWBNO_SEND_INFO_NEW");
        } catch (Exception e) {
            Log.e("NewSendScanActivity.uploadSendScanData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(NewSendScanActivity.this, "UPLOAD_EWBNO_SEND_INFO_NEW参数异常,请联系管理员");
            return;
        }
        //设置返回相关数据
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NewSendScanActivity.this).playSound(1);
                MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(NewSendScanActivity.this, "网点运单发件失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        // On success the "date" object holds hewbWeight, the weight for this one
                        // sub-bill, and weight, the weight for the whole waybill; both are read
                        // before any list changes.
                        jsonObject = jsonObject.getJSONObject("date");
                        double hewbWeight = jsonObject.getDouble("hewbWeight");
                        double weight = jsonObject.getDouble("weight");
                        // The waybill number is the scan minus its last 8 characters, and piece is
                        // the next 4 characters parsed as a number. For example, a scan of
                        // 123456789012 followed by 00030001 gives waybill 123456789012 and piece
                        // 3. A scan shorter than 8 characters throws and ends in the catch block
                        // below.
                        String ewbNo = scanResult.substring(0,scanResult.length()-8);
                        boolean isHave = false;//用来判断运单号是否有重复
                        // Rows are edited in a copy-on-write list because its iterator reads a
                        // snapshot, so removing and re-adding inside the for-each does not throw
                        // ConcurrentModificationException.
                        CopyOnWriteArrayList<NewSendScanModel> newSendScanModels2 = new CopyOnWriteArrayList<>();
                        newSendScanModels2.addAll(newSendScanModels);
                        for (NewSendScanModel item: newSendScanModels2 ) {
                            if (ewbNo.equals(item.getEwbNo())){
                                NewSendScanModel newSendScanModel = new NewSendScanModel();
                                //修改子单件数
                                int outpiece = Integer.valueOf(item.getOutPiece())+1;
                                item.setOutPiece(outpiece+"");
                                // Removing and then appending moves the updated waybill to the end
                                // of the list, which the reversed layout shows at the top.
                                newSendScanModels2.remove(item);
                                newSendScanModels2.add(item);
                                //修改统计的数据
                                countScanWeight = countScanWeight + hewbWeight;
                                isHave = true;
                                break;
                            }
                        }
                        // For a waybill not yet listed, a new row with outPiece 1 is added, and
                        // both its waybill weight and this sub-bill's weight are added to the
                        // totals.
                        if (!isHave){
                            //没有重复的运单号进入这里
                            NewSendScanModel newSendScanModel = new NewSendScanModel();
                            newSendScanModel.setEwbsListNo(etEwbName.getText().toString().trim());
                            newSendScanModel.setEwbNo(ewbNo);
                            newSendScanModel.setPiece(String.valueOf(Long.valueOf(scanResult.substring(scanResult.length()-8, scanResult.length() - 4))));
                            newSendScanModel.setOutPiece("1");
                            newSendScanModels2.add(newSendScanModel);
                            countOrderWeight = countOrderWeight + weight;
                            countScanWeight = countScanWeight + hewbWeight;
                        }
                        //总件数加一
                        sumOutPiece = sumOutPiece +1;
                        // The edited copy is written back into the adapter-backed list in place,
                        // and only then is the adapter notified.
                        newSendScanModels.clear();
                        newSendScanModels.addAll(newSendScanModels2);
                        adapter.notifyDataSetChanged();
                        //显示件数，扫描重量，运单重量
                        tvEwbBillNum.setText(newSendScanModels.size()+"");
                        tvEwbSumNum.setText(""+sumOutPiece);
                        // Totals are kept in the server's unit and shown divided by 1000 to three
                        // decimals with a t suffix, so a total of 2500 displays as 2.5.
                        tvScanWeight.setText(DoubleUtil.div(countScanWeight,1000,3)+"t");
                        tvOrderWeight.setText(DoubleUtil.div(countOrderWeight,1000,3)+"t");
                    } else {
                        // An error message containing 重复 (duplicate) gets only a toast with sound,
                        // so repeat scans do not block the operator. Any other error opens a
                        // dialog that must be dismissed.
                        if (jsonObject.optString("errMessage").contains("重复")){
                            ToastUtil.showToastAndSuond(NewSendScanActivity.this,jsonObject.optString("errMessage"));
                        }else {
                            MySound.getMySound(NewSendScanActivity.this).playSound(1);
                            MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                            MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),"我知道了", NewSendScanActivity.this,0);
                        }
                    }
                } catch (Exception e) {
                    Log.e("NewSendScanActivity.UPLOAD_EWBNO_SEND_INFO_NEW" + e.toString());
                    MySound.getMySound(NewSendScanActivity.this).playSound(1);
                    MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(NewSendScanActivity.this, "网点运单发件解析异常" + e);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reloads once after returning from the camera scanner, so its result is
        // processed without the screen data being refreshed around it.
        if (isInventoryCheck){
            isInventoryCheck = false;
            return;
        }
        //获取下一网点
        dowbloadLimitSiteData();
        //获取车牌号
        getCarInfo("");
        //获取子单信息
        if (!etEwbName.getText().toString().trim().equals("")){
            // The row list and totals are re-read from the server for the handover list already in
            // the field, replacing any counts gathered locally.
            getEwbBillInfo(etEwbName.getText().toString().trim());
        }
    }

    //获取限制下一站网点及库口信息
    private void dowbloadLimitSiteData(){
        Map<String,String> map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the current site id is sent; the response lists the next sites allowed from it.
            jsonObject.put("siteId",PrefTool.getString(this,"siteId",""));
            String digestSource = jsonObject.toString() + Common.ztoKey;
            map.put("param",jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            map.put("service_code", "QUERY_SEND_NEXT_SITE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NewSendScanActivity.this,"服务器或网络错误，请联系管理员");
                MySound.getMySound(NewSendScanActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //判断接口是否调用成功
                    if (jsonObject.getBoolean("status")) {
                        JSONArray data = jsonObject.getJSONArray("date");
                        // The site list is cleared only after a successful status, so a failed
                        // call keeps the previous entries.
                        pdaLinitSites.clear();
                        for (int i=0;i<data.length();i++){
                            JSONObject jsonObjectItem = data.getJSONObject(i);
                            // Each next-site entry carries a STOREHOUSE array. When that array is
                            // empty, the site is built with null areas, which the site selector
                            // uses to hide the area row.
                            JSONArray limitSiteArray = jsonObjectItem.getJSONArray("STOREHOUSE");
                            if (limitSiteArray.length()>0){
                                List<PdaAreaModel> pdaAreaModels = new ArrayList<>();
                                for (int j=0;j<limitSiteArray.length();j++){
                                    JSONObject areaObject = limitSiteArray.getJSONObject(j);
                                    PdaAreaModel pdaAreaModel = new PdaAreaModel();
                                    pdaAreaModel.setAreaId(areaObject.getString("STOREHOUSE_ID"));
                                    pdaAreaModel.setAreaName(areaObject.getString("STOREHOUSE_AREA"));
                                    pdaAreaModels.add(pdaAreaModel);
                                }
                                // The numeric ids are turned into strings, and the display name is
                                // looked up in the local site table by LIMIT_SITE_ID instead of
                                // being taken from the response.
                                PdaLinitSite pdaLinitSite = new PdaLinitSite(String.valueOf(jsonObjectItem.getLong("SITE_ID")),
                                        String.valueOf(jsonObjectItem.getLong("LIMIT_TYPE")),
                                        String.valueOf(jsonObjectItem.getLong("LIMIT_SITE_ID")),
                                        pdaAreaModels,PdaSiteDB.selectSiteNameBySiteID(String.valueOf(jsonObjectItem.getLong("LIMIT_SITE_ID"))));
                                pdaLinitSites.add(pdaLinitSite);
                            }else {
                                PdaLinitSite pdaLinitSite = new PdaLinitSite(String.valueOf(jsonObjectItem.getLong("SITE_ID")),
                                        String.valueOf(jsonObjectItem.getLong("LIMIT_TYPE")),
                                        String.valueOf(jsonObjectItem.getLong("LIMIT_SITE_ID")),
                                        null,PdaSiteDB.selectSiteNameBySiteID(String.valueOf(jsonObjectItem.getLong("LIMIT_SITE_ID"))));
                                pdaLinitSites.add(pdaLinitSite);
                            }
                        }
                    } else {
                        String errorString = jsonObject.getString("errMessage");
                        ToastUtil.showToast(NewSendScanActivity.this, errorString);
                        MySound.getMySound(NewSendScanActivity.this).playSound(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(NewSendScanActivity.this, "获取限制网点当前信息请求解析异常" + e);
                    MySound.getMySound(NewSendScanActivity.this).playSound(1);
                }
            }
        });
    }

    private void isEtUserid(){
        // Attaches the Enter-key handler to the car number field; the name of this method does not
        // describe what it does.
        etCarNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // IME_NULL is the action id reported for a plain Enter key rather than an IME
                    // action button, so only Enter triggers the query.
                    case EditorInfo.IME_NULL://只响应回车事件
                        if (pdaSelectLinitSite != null && pdaSelectLinitSite.getLinitSiteId() != null){
                            if (pdaSelectAreaModel != null && pdaSelectAreaModel.getAreaId() != null){
                                getEwbInfo(pdaSelectLinitSite.getLinitSiteId(), pdaSelectAreaModel.getAreaId(),null,etCarNum.getText().toString());
                            }else{
                                getEwbInfo(pdaSelectLinitSite.getLinitSiteId(),null,null,etCarNum.getText().toString());
                            }
                        }else {
                            ToastUtil.showToastAndSuond(NewSendScanActivity.this,"请选择下一网点！");
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the field's default Enter
                // handling still runs.
                return false;
            }
        });
    }

    //配置adapter数据
    private void initAdapter(){
        // The adapter receives newSendScanModels itself, not a copy, which is why the callbacks
        // only need notifyDataSetChanged.
        adapter = new NewSendScanAdapter(R.layout.rv_new_send_info,newSendScanModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置新数据在上面
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        rvEwbInfo.setLayoutManager(linearLayoutManager);
        rvEwbInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking toggles the row's selection only when the row is enabled; a disabled
                // row shows a toast and keeps its state.
                if(newSendScanModels.get(position).getIsEnabled()){
                    if (newSendScanModels.get(position).getIsSelect()){
                        newSendScanModels.get(position).setIsSelect(false);
                    }else {
                        newSendScanModels.get(position).setIsSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showToastAndSuond(NewSendScanActivity.this,"交接信息无法勾选操作");
                }
            }
        });
    }

    /**
     * Sets the screen title, hides the right title button and shows the camera scan button.
     */
    private void initTitle(){
        titleText.setText("新发件扫描");
        rightBtn.setVisibility(View.GONE);
        ivScanButton.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches clicks by view id. The selector branches fill their name lists from the loaded
     * data, and the chosen index maps back to that same list.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_scan_button:
                //打开扫描工具
                    intentIntegrator = new IntentIntegrator(this);
                    intentIntegrator.setCaptureActivity(CustomScanLoginActivity.class);
                    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.setCameraId(0);
                    intentIntegrator.setPrompt("请对准二维码");
                    intentIntegrator.initiateScan();
                break;

            case R.id.left_title_button:
                finish();
                break;
            case R.id.iv_site_select:
                //下一网点选择
                final List<String> site = new ArrayList<>();
                for (PdaLinitSite site1:
                        pdaLinitSites) {
                    site.add(site1.getLinitSiteName());
                }
                MyDialog.showSelectorDemoOne(site, etNextSite.getText().toString().trim(), this, (index, selected) -> {
                    // The empty check runs inside the selection callback, after the dialog has
                    // already been shown with an empty list.
                    if (site.size()<1){
                        ToastUtil.showToast(NewSendScanActivity.this,"异常，siteNames无数据选择，请联系管理员");
                        return;
                    }
                    etNextSite.setText(site.get(index));
                    for (PdaLinitSite site2 :pdaLinitSites) {
                        // The chosen name is matched back to the first site with that name, and
                        // the loop stops there.
                        if (site2.getLinitSiteName().equals(site.get(index))){
                            // A site with areas shows the area row, selects its first area by
                            // default and queries the handover list for that site and area.
                            if (site2.getPdaAreaModels()!=null){
                                llAreaInfo.setVisibility(View.VISIBLE);
                                pdaAreaModels.clear();
                                pdaAreaModels.addAll(site2.getPdaAreaModels());
                                pdaSelectLinitSite = site2;
                                etAreaName.setText(site2.getPdaAreaModels().get(0).getAreaName());
                                pdaSelectAreaModel = pdaSelectLinitSite.getPdaAreaModels().get(0);
                                getEwbInfo(site2.getLinitSiteId(), site2.getPdaAreaModels().get(0).getAreaId(),null,etCarNum.getText().toString());
                            }else {
                                // A site without areas hides the area row, clears the area list,
                                // nulls the selected area and queries by site alone.
                                llAreaInfo.setVisibility(View.GONE);
                                pdaSelectLinitSite = site2;
                                pdaAreaModels.clear();
                                etAreaName.setText("");
                                pdaSelectAreaModel = null;
                                getEwbInfo(site2.getLinitSiteId(), null,null,etCarNum.getText().toString());
                            }
                            break;
                        }
                    }
                });
                break;
            case R.id.iv_area_select:
                //库区选择
                final List<String> areaNames = new ArrayList<>();
                for (PdaAreaModel pda2:
                        pdaAreaModels) {
                    areaNames.add(pda2.getAreaName());
                }
                MyDialog.showSelectorDemoOne(areaNames, etAreaName.getText().toString().trim(), this, (index, selected) -> {
                    if (areaNames.size()<1){
                        ToastUtil.showToast(NewSendScanActivity.this,"异常，areaNames无数据选择，请联系管理员");
                        return;
                    }
                    etAreaName.setText(areaNames.get(index));
                    for (PdaAreaModel pda3:
                            pdaAreaModels) {
                        // Every area whose name matches the chosen one becomes the selection and
                        // triggers a handover-list query for the selected site.
                        if (pda3.getAreaName().equals(areaNames.get(index))){
                            pdaSelectAreaModel = pda3;
                            getEwbInfo(pdaSelectLinitSite.getLinitSiteId(), pda3.getAreaId(),null,etCarNum.getText().toString());
                        }
                    }
                });
                break;

            case R.id.iv_car_select:
                //车牌号选择
                final List<String> carNames = new ArrayList<>();
                for (CarNoModel carNoModel:
                        carList) {
                    carNames.add(carNoModel.getCarNo());
                }
                MyDialog.showSelectorDemoOne(carNames, etCarNum.getText().toString().trim(), this, (index, selected) -> {
                    if (carNames.size()<1){
                        ToastUtil.showToast(NewSendScanActivity.this,"异常，carNames无数据选择，请联系管理员");
                        return;
                    }
                    // After a car is picked, the handover list is re-queried with the current site
                    // and area, the same way the Enter key and car barcode paths do.
                    etCarNum.setText(carNames.get(index));
                    if (pdaSelectLinitSite != null && pdaSelectLinitSite.getLinitSiteId() != null){
                        if (pdaSelectAreaModel != null && pdaSelectAreaModel.getAreaId() != null){
                            getEwbInfo(pdaSelectLinitSite.getLinitSiteId(), pdaSelectAreaModel.getAreaId(),null,etCarNum.getText().toString());
                        }else{
                            getEwbInfo(pdaSelectLinitSite.getLinitSiteId(),null,null,etCarNum.getText().toString());
                        }
                    }else {
                        ToastUtil.showToastAndSuond(NewSendScanActivity.this,"请选择下一网点！");
                    }
                });
                break;
            case R.id.iv_ewb_select:
                //交接单选择
                final List<String> ewbNames = new ArrayList<>();
                for (StationDepartModel stationDepartModel:
                        modelList) {
                    ewbNames.add(stationDepartModel.getEwbsListNo());
                }
                MyDialog.showSelectorDemoOne(ewbNames, etEwbName.getText().toString().trim(), this, (index, selected) -> {
                    if (ewbNames.size()<1){
                        ToastUtil.showToast(NewSendScanActivity.this,"异常，areaNames无数据选择，请联系管理员");
                        return;
                    }
                    etEwbName.setText(ewbNames.get(index));
                    // Picking the entry named 新增 requests a new handover list by sending
                    // createFlag "1". Any other entry just loads the details of that existing
                    // list.
                    if (ewbNames.get(index).equals("新增")){
                        if (pdaSelectAreaModel !=null){
                            getEwbInfo(pdaSelectLinitSite.getLinitSiteId(),pdaSelectAreaModel.getAreaId(),"1",etCarNum.getText().toString());
                        }else{
                            getEwbInfo(pdaSelectLinitSite.getLinitSiteId(),null,"1",etCarNum.getText().toString());
                        }
                    }else {
                        getEwbBillInfo(ewbNames.get(index));
                    }
                });
                break;
            case R.id.btn_num_check:
                //查询交接单运单信息
                if (etEwbName.getText().toString().trim().equals("")){
                    ToastUtil.showToastAndSuond(this,"交接单不能为空");
                    return;
                }
                getEwbBillInfo(etEwbName.getText().toString().trim());
                break;
            case R.id.btn_leakage_select:
                //漏扫件查询
                startActivity(new Intent(this, LeakageSelectActivity.class));
                break;
            case R.id.btn_scan_finish:
                //扫描完成
                startActivity(new Intent(this, StationDepartActivity.class));
                finish();
                break;
            case R.id.btn_scan_repeal:
                //扫描撤销
                intent = new Intent(this, RepealScanActivity.class);
                // The selected site and area are passed on as extras only when they are set, so
                // the repeal screen can work on the same site and area.
                if (pdaSelectLinitSite != null){
                    intent.putExtra("nextSiteId",pdaSelectLinitSite.getLinitSiteId());
                }
                if (pdaSelectAreaModel !=null ){
                    intent.putExtra("storeHouseId",pdaSelectAreaModel.getAreaId());
                }
                startActivity(intent);
                break;


        }
}
    //查询、生成交接单
    private void getEwbInfo(String nextSiteId, String storeHouseId, String flag, String carNumber){
        // The car number is validated before anything is sent. The regex check runs first, and an
        // empty value that gets past it is stopped by the next check.
        carNumber = carNumber.trim();
        if (!RegexTool.isCarNo(carNumber)){
            ToastUtil.showToastAndSuond(this,"车牌号不符合规则");
            return;
        }
        if (carNumber.equals("")){
            ToastUtil.showToastAndSuond(this,"请填写选择车牌或者扫描车牌条形码");
            return;
        }
        //创建OKHttp请求
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId",PrefTool.getString(this,"user_id",""));
            jsonObject.put("siteId",PrefTool.getString(this,"siteId",""));
            // Each optional field is added only when non-null. createFlag comes only from the 新增
            // choice, and storeHouseId only when an area is selected.
            if (nextSiteId != null){
                jsonObject.put("nextSiteId",nextSiteId);
            }
            if(storeHouseId != null){
                jsonObject.put("storeHouseId",storeHouseId);
            }
            if (flag !=null){
                jsonObject.put("createFlag",flag);
            }
            if (carNumber != null && !carNumber.equals("")){
                jsonObject.put("carNo",carNumber);
            }
            //md5密匙
            String digestSource = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            // This service either returns the matching handover lists or, when createFlag is set,
            // creates one.
            map.put("service_code", "QUERY_OR_CREATE_EWBSLISTNO");
        } catch (Exception e) {
            Log.e("NewSendScanActivity.getEwbInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(NewSendScanActivity.this, "QUERY_OR_CREATE_EWBSLISTNO参数异常,请联系管理员");
            return;
        }
        //设置返回相关数据
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NewSendScanActivity.this).playSound(1);
                MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(NewSendScanActivity.this, "查询网点发分拨交接单失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray !=null && jsonArray.length() > 0) {
                            // The handover-list choices are replaced only when the response has at
                            // least one entry; an empty result leaves the earlier choices in
                            // place.
                            modelList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemJSONObject = jsonArray.getJSONObject(i);
                                StationDepartModel stationDepartModel = new StationDepartModel();
                                stationDepartModel.setEwbsListNo(itemJSONObject.getString("ewbsListNo"));
                                stationDepartModel.setNextSiteId(itemJSONObject.getString("nextSiteId"));
                                stationDepartModel.setStoreHouseId(itemJSONObject.optString("storeHouseId",""));
                                stationDepartModel.setNextSiteName(itemJSONObject.getString("nextSiteName"));
                                stationDepartModel.setStoreHouseArea(itemJSONObject.optString("storeHouseArea",""));
                                modelList.add(stationDepartModel);
                            }

                            // With more than one list, the second-to-last entry is chosen: with 3
                            // lists that is index 1, and with a single list it is index 0. Its
                            // details are then loaded, which resets the rows and totals.
                            if (modelList.size()>1){
                                etEwbName.setText(modelList.get(modelList.size()-2).getEwbsListNo());
                                getEwbBillInfo(modelList.get(modelList.size()-2).getEwbsListNo());
                            }else {
                                etEwbName.setText(modelList.get(0).getEwbsListNo());
                                getEwbBillInfo(modelList.get(0).getEwbsListNo());
                            }
                        } else {
                            ToastUtil.showToast(NewSendScanActivity.this, "查询成功，交接单信息为空");
                        }
                    } else {
                        MySound.getMySound(NewSendScanActivity.this).playSound(1);
                        MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),"我知道了", NewSendScanActivity.this,0);
                    }
                } catch (JSONException e) {
                    Log.e("NewSendScanActivity.QUERY_OR_CREATE_EWBSLISTNO" + e.toString());
                    MySound.getMySound(NewSendScanActivity.this).playSound(1);
                    MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(NewSendScanActivity.this, "查询交接单信息解析异常" + e);
                }
            }
        });
    }

    //查询交接单运单信息
    private void getEwbBillInfo(String ewbNo){
        //创建OKHttp请求
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the handover list number is sent; the response lists every waybill recorded on
            // it.
            jsonObject.put("ewbsListNo",ewbNo);
            //md5密匙
            String digestSource = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim());
            //接口名
            map.put("service_code", "QUERY_EWBSLISTNO_DETAIL_INFO");
        } catch (Exception e) {
            Log.e("NewSendScanActivity.getEwbBillInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(NewSendScanActivity.this, "QUERY_EWBSLISTNO_DETAIL_INFO参数异常,请联系管理员");
            return;
        }
        //设置返回相关数据
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NewSendScanActivity.this).playSound(1);
                MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                ToastUtil.showToast(NewSendScanActivity.this, "查询网点发分拨交接单运单失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray !=null && jsonArray.length() > 0) {
                            // The counters are reset before summing so the totals reflect only
                            // this response. For example, rows with outPiece 2 and 3 give a total
                            // of 5 pieces.
                            sumOutPiece = 0;//总件数清空
                            countScanWeight = 0.00;//清空总扫描重量
                            countOrderWeight = 0.00;//清空总运单重量
                            newSendScanModels.clear();//清空扫描的列表
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemJSONObject = jsonArray.getJSONObject(i);
                                NewSendScanModel newSendScanModel = new NewSendScanModel();
                                newSendScanModel.setEwbsListNo(itemJSONObject.getString("ewbsListNo"));
                                newSendScanModel.setEwbNo(itemJSONObject.getString("ewbNo"));
                                newSendScanModel.setPiece(itemJSONObject.getString("piece"));
                                newSendScanModel.setOutPiece(itemJSONObject.getString("outPiece"));
                                // outPiece comes as a string and is parsed; a non-numeric value
                                // throws and is reported by the catch block below.
                                sumOutPiece = sumOutPiece+Integer.valueOf(itemJSONObject.getString("outPiece"));//件数加起来
                                // outWeight feeds the scan-weight total and weight feeds the
                                // waybill-weight total, matching what the upload callback adds for
                                // each scan.
                                countScanWeight = countScanWeight + itemJSONObject.getDouble("outWeight");//重量加起来
                                countOrderWeight = countOrderWeight + itemJSONObject.getDouble("weight");
                                newSendScanModels.add(newSendScanModel);
                            }

                            //重量保留小数点后三位，单位换算
                            tvScanWeight.setText(DoubleUtil.div(countScanWeight,1000,3)+"t");
                            tvOrderWeight.setText(DoubleUtil.div(countOrderWeight,1000,3)+"t");
                            tvEwbBillNum.setText(newSendScanModels.size()+"");//运单数量
                            tvEwbSumNum.setText(""+sumOutPiece);//总件数
                            // The adapter is notified only after the shared list and the labels
                            // have been fully rebuilt.
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showToast(NewSendScanActivity.this, "查询成功，交接单运单信息为空");
                            // An empty detail response clears the rows, the piece counts and the
                            // weight totals back to zero.
                            newSendScanModels.clear();
                            sumOutPiece = 0;
                            countScanWeight = 0.00;
                            countOrderWeight = 0.00;
                            tvEwbBillNum.setText("0");
                            tvEwbSumNum.setText("0");
                            tvScanWeight.setText(DoubleUtil.div(countScanWeight,1000,3)+"t");
                            tvOrderWeight.setText(DoubleUtil.div(countOrderWeight,1000,3)+"t");
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        MySound.getMySound(NewSendScanActivity.this).playSound(1);
                        MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),"我知道了", NewSendScanActivity.this,0);
                    }
                } catch (Exception e) {
                    Log.e("NewSendScanActivity.QUERY_EWBSLISTNO_DETAIL_INFO" + e.toString());
                    MySound.getMySound(NewSendScanActivity.this).playSound(1);
                    MySound.getMySound(NewSendScanActivity.this).Vibrate(500L);
                    ToastUtil.showToast(NewSendScanActivity.this, "查询交接单运单信息解析异常" + e);
                }
            }
        });
    }
}
