package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles confirming that unloading is finished, scan results, the tray counter and the
 * merged-tray report.
 */
public class CenterRtUnloadingActivity extends BaseActivity {


    TextView tvScanTrayNumAndSize;//扫描托盘和箱量
    private boolean noPaper = false;
    private String taskIds;
    private boolean isNoTask;
    private int scnaKeyCode = 0;
    private BottomDialog bottomDialog;
    private List<String> postReportTrayLists;
    private Runnable runnable;
    private PdaRealTimeCarOperationModel siteAreaModel;



    private boolean isInventoryCheck = false;//是否盘点
    private JSONObject mixedSiteIsOkDate;//暂存 接口返回 值
    private CarOperationModel mixedSiteIsOkModel;
    private String mixedSiteIsOkBillNum;
    private String mixedSiteIsOkSiteId;
    private String mixedSiteIsOkStorehouseAreaId;
    private String mixedSiteIsOkStorehouseAreaNo;
    private String mixedSiteIsOkChangeStatus;


    private int type;


    private Handler timeHandler = new Handler();


    private void postReportTrayDate() {//发送上传合托运单
        Map<String, String> param = new HashMap<>();
        try {
            //组装参数
            JSONObject jsonObjectInfo = new JSONObject();
            jsonObjectInfo.put("uploadType", "2");
            jsonObjectInfo.put("loginTime", PrefTool.getString(this, "pda_login_time", ""));
            jsonObjectInfo.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObjectInfo.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            jsonObjectInfo.put("endTime", DateUtil.getDateTime(new Date()));


            JSONArray ewbsListNos = new JSONArray();
            // A null postReportTrayLists throws here, lands in the catch below, shows the
            // parameter toast and sends no request; an empty list sends an empty ewbsListNos
            // array.
            for (String items : postReportTrayLists) {
                ewbsListNos.put(items);
            }

            jsonObjectInfo.put("ewbsListNos", ewbsListNos);


            // The digest is MD5 then Base64 over the exact JSON text sent as "param" with
            // Common.ztoKey appended, so the JSON must not change between these two lines or the
            // server-side digest check will not match.
            String data_interface = jsonObjectInfo.toString() + Common.ztoKey;
            param.put("param", jsonObjectInfo.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data_interface.getBytes())).trim());
            param.put("service_code", "REPORT_TRAY_DATE");
        } catch (Exception e) {
            Log.e("CenterRtUnloadingActivity.postReportTrayDate" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "REPORT_TRAY_DATE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance(30000, 30000, 15000).doPostForFormZto(CenterRtUnloadingActivity.this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(CenterRtUnloadingActivity.this, "上报合托数据网络异常");
                MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                // Failure uses dialog id 11, while a server-side error below uses id 0, so
                // dialogCancel can tell them apart.
                MyDialog.showDialogDiyMessage("卸车完成，上报合托数据异常，请反馈总部IT", "我知道了", CenterRtUnloadingActivity.this, 11);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject backJson = new JSONObject(response);
                    boolean status = backJson.getBoolean("status");
                    if (status) {
                        // The payload sits under "date"; a missing object throws and is reported
                        // as a parse error, while each missing count or time inside it falls back
                        // to 0.
                        JSONObject date = backJson.getJSONObject("date");
                        int realTrayCount = date.optInt("realTrayCount", 0);
                        int regulationTrayCount = date.optInt("regulationTrayCount", 0);
                        int leastTrayCount = date.optInt("leastTrayCount", 0);
                        double overSum = date.optDouble("overSum", 0);
                        double unloadStopTime = date.optDouble("unloadStopTime", 0);
                        double regulationTime = date.optDouble("regulationTime", 0);
                        int overTrayCount = date.optInt("overTrayCount", 0);

                        extracted(realTrayCount, regulationTrayCount, leastTrayCount, overSum, unloadStopTime, regulationTime, overTrayCount);
                    } else {
                        MyDialog.showDialogDiyMessage("上报合托数据" + backJson.optString("errMessage") + "，请联系总部IT", "我知道了", CenterRtUnloadingActivity.this, 0);
                        MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("CenterRtUnloadingActivity.postReportTrayDate" + e.toString());
                    ToastUtil.showToast(CenterRtUnloadingActivity.this, "合托上传请求解析异常");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    private List<String> stringList = new ArrayList<>();


    /**
     * 确认完成卸车
     */
    private CargoTimeDialog cargoTimeDialog;

    @Override
    public void dialogCancel(int dialogId) {
        super.dialogCancel(dialogId);
        // Cancelling dialog 5 reopens the confirm dialog; 6 drops the chosen site area; 8 drops
        // all the staged mixedSiteIsOk values together so none are left half set.
        if (dialogId == 5) {
            this.initDialog();
        }
        if (dialogId == 6){
            siteAreaModel=null;
        }
        if (dialogId == 8) {
            mixedSiteIsOkDate = null;
            mixedSiteIsOkModel=null;
            mixedSiteIsOkBillNum=null;
            mixedSiteIsOkSiteId =null;
            mixedSiteIsOkStorehouseAreaId =null;
            mixedSiteIsOkStorehouseAreaNo=null;
            mixedSiteIsOkChangeStatus=null;
        }


    }

    @Override
    protected void onDestroy() {
        Log.e("实时卸车---onDestroy");
        super.onDestroy();
        // Both dialogs are dismissed and cancelled here so they do not outlive the window.
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
            bottomDialog.cancel();
        }

        // Removes the pending runnable so it cannot fire on a destroyed activity.
        if (runnable != null) {
            timeHandler.removeCallbacks(runnable);
        }


    }

    /**
     * 确认完成卸车对话框
     */
    private void initDialog() {
        View settingsLayout = View.inflate(this, R.layout.dialog_centre_mobile_work, null);

        final EditText etForkliftNo = (EditText) settingsLayout.findViewById(R.id.et_forklift_no);

        TextView tvTitle = (TextView) settingsLayout.findViewById(R.id.tv_title);

        tvTitle.setText("请输入“1234”点击确认完成卸车");

        Button btnConfirm = (Button) settingsLayout.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = (Button) settingsLayout.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, settingsLayout, R.style.DialogTheme);
        // The dialog can only close through its buttons; each call builds a new dialog and
        // replaces cargoTimeDialog.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The trimmed input must equal "1234" exactly before any upload starts.
                if (!"1234".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入“1234”点击确认完成卸车");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                    return;
                }

                if (type == 1) {

                    StringBuilder ewbs = new StringBuilder();
                    for (String items : stringList) {
                        // Only bills whose stored noPaper is "1" and whose isNoTask is not 1 get a
                        // task-type upload; if none qualify, the plain unloading upload runs
                        // instead.
                        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(items, 1);
                        if (pdaRealTimeCarOperationModel.getNoPaper().equals("1") && pdaRealTimeCarOperationModel.getIsNoTask() != 1) {
                            ewbs.append(",").append(items);
                        }
                    }
                    if (ewbs.length() > 0) {
                        // Every bill is prefixed with a comma, so substring(1) drops the first
                        // one, e.g. ",A,B" becomes "A,B".
                        UploadingTaskType(ewbs.substring(1), taskIds);
                    } else {
                        rtUnloadingUpload();
                    }

                } else {


                    if (noPaper && !isNoTask) {

                        // Here the noPaper and isNoTask fields apply to the whole batch, so every
                        // bill in stringList is joined without any per-bill lookup.
                        StringBuilder ewbs = new StringBuilder();
                        for (String items : stringList) {
                            ewbs.append(",").append(items);
                        }
                        UploadingTaskType(ewbs.substring(1), taskIds);
                    } else {
                        rtUnloadingUpload();
                    }

                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            if (intentResult.getContents() != null) {
                // A camera scan resets the key-code state and counts as an inventory check.
                scnaKeyCode = 0;
                isInventoryCheck = true;
                String barcode = intentResult.getContents();
                if (barcode.contains("ZTOKY")) {
                    try {
                        // Barcodes containing "ZTOKY" carry JSON after the first "=" and the bill
                        // number is read from "k4"; with no "=", indexOf gives -1 and the whole
                        // barcode is parsed.
                        JSONObject result = new JSONObject(barcode.substring(barcode.indexOf("=") + 1));
                        String orderNum = result.optString("k4").replaceAll(" ", "").trim();
                        onScan(orderNum);
                    } catch (JSONException e) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    String orderNum = barcode.replaceAll(" ", "").trim();
                    onScan(orderNum);
                }


            }
        } else {
            // A result that is not a scan goes to the base class, and the retry toast still shows.
            super.onActivityResult(requestCode, resultCode, intent);
            ToastUtil.showToast(this, "扫码无结果，请重试");
        }
        // This runs for request code 4 even when no scan content came back, so the counts always
        // match the database.
        if (requestCode == 4) {
            int count = 0;
            int size = 0;
            int trayCount = 0;
            for (String items : BusinessArrayList.rtEwbsListNos) {
                count += PdaScanTrayDataDB.selectTrayNo(1, 1, items);
                trayCount += PdaScanTrayDataDB.selectTrayNo(1, 0, items);
                size += PdaScanTrayDataDB.selectHewb(1, 1, items);
            }
            // Shown as "count/size", e.g. 3 and 40 give "3/40"; an empty rtEwbsListNos shows
            // "0/0".
            tvScanTrayNumAndSize.setText(count + "/" + size);
            // When no trays remain for any bill, the saved unloading site, area, change and tray
            // state is cleared so a later unloading does not inherit it.
            if (trayCount == 0) {
                PrefTool.setString(this, "pda_unloading_site_id", "");
                PrefTool.setString(this, "pda_unloading_site_area_id", "");
                PrefTool.setString(this, "pda_unloading_site_area_no", "");
                PrefTool.setString(this, "pda_unloading_change_status", "");
                PrefTool.setString(this, "pda_unloading_new_send_site_id", "");
                PrefTool.setString(this, "pda_unloading_change", "");
                PrefTool.setString(this, "pda_unloading_tray_ewb_no", "");
                PrefTool.setString(this, "pda_unloading_created_time", "");
            }

        }
    }


}
