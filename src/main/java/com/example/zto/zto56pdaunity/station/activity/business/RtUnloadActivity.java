/*
 * Runs a real-time unloading screen. It gathers handover list numbers from preselected tasks,
 * scans or typed input, downloads each list's unloading task from the backend and writes its
 * sub-waybill rows to the local car operation table with operation type 1. Each accepted list
 * number goes into the shared BusinessArrayList.rtEwbsListNos, and the screen shows the car
 * number, site names and summed weight and volume of the loaded lists. initTitle, onScan and the
 * download button all load lists through taskDownload. rtUnloading then requires local rows for at
 * least one loaded list before opening StationRtUnloadingActivity.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealCheckActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.TemporaryStorageActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on static lists in BusinessArrayList that other screens also use, so when it clears them
 * matters: rtEwbsListNos is cleared at the start of initTitle, and centerTaskModelList is cleared
 * in onDestroy.
 */
public class RtUnloadActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.tv_ewb_list_no_count)
    TextView tvEwbListNoCount;
    @BindView(R.id.tv_station_rt_unloading_weight_and_vol)
    TextView tvRtUnloadWeightAndVol;
    @BindView(R.id.tv_station_rt_unloading_stand_site_name)
    TextView tvRtUnloadStandSiteName;
    @BindView(R.id.tv_station_rt_unloading_car_no)
    TextView tvRtUnloadCarNo;
    @BindView(R.id.et_ewbs_list_no)
    EditText etEwbsListNo;
    @BindView(R.id.tv_list_number)
    TextView tvListNumber;

    /**
     * Built once in initTitle and reused. taskDownload shows it whenever the number of loaded
     * lists does not match the car's expected list count.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Message view inside cargoTimeDialog. taskDownload rewrites its text with the expected list
     * count before each show.
     */
    private TextView tvDialogMessage;
    /**
     * Created anew on each successful response that contains a task, and dismissed in the finally
     * block of that response.
     */
    private ProgressDialog progressDialog;
    /**
     * Running sum over every list newly added to rtEwbsListNos. It starts at zero and nothing
     * shown here resets it, so reloading a list already in rtEwbsListNos does not add its weight
     * twice.
     */
    private double countMainWeight = 0.0;
    /**
     * Running volume sum, kept the same way as countMainWeight.
     */
    private double countMainVol = 0.0;
    /**
     * Comma-separated site names of the loaded handover lists.
     */
    private String rtUnloadStandSiteNames = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_unload);
        ButterKnife.bind(this);
        initTitle();

    }

    /**
     * Also sets up the warning dialog's buttons, so it must run after ButterKnife.bind, which
     * fills etEwbsListNo and the title views it uses.
     */
    public void initTitle() {
        // Starts each screen visit with no loaded lists. Otherwise numbers left in the static list
        // would make rtUnloading and the list-count check see earlier lists.
        BusinessArrayList.rtEwbsListNos.clear();
        StringBuilder ewbsListNoStr = new StringBuilder();
        // For preselected tasks, each list starts its own download at once, and the edit text
        // shows all of their numbers.
        if (BusinessArrayList.centerTaskModelList.size() > 0) {
            for (CenterTaskModel task : BusinessArrayList.centerTaskModelList) {
                taskDownload(task.getEwbsListNo());
                ewbsListNoStr.append(",").append(task.getEwbsListNo());
            }
            // The builder holds a leading comma, which substring(1) drops; for lists A and B,
            // ",A,B" becomes "A,B".
            etEwbsListNo.setText(ewbsListNoStr.substring(1, ewbsListNoStr.length()));
        }
        titleText.setText("\u5b9e\u65f6\u5378\u8f66");
        rightBtn.setVisibility(View.INVISIBLE);

        View view = View.inflate(this, R.layout.dialog_message_eight, null);
        tvDialogMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tvDialogCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        // The two zeros and the view are handed to CargoTimeDialog as given; it is not cancelable,
        // so the user has to press one of the two buttons.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        // Despite its id, the cancel button closes the warning and carries on to rtUnloading with
        // the lists loaded so far.
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                rtUnloading();
            }
        });
        // The confirm button only closes the warning, which leaves the user on this screen to load
        // the remaining lists.
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
    }

    /**
     * A scan is rejected if, once trimmed, it is empty or shorter than 17 characters. Otherwise it
     * replaces the edit text and loads at once.
     */
    @Override
    public void onScan(String code) {
        super.onScan(code);
        String ewbsListNo = code.trim();
        if ("".equals(ewbsListNo)) {
            ToastUtil.showToast(this, "\u4ea4\u63a5\u5355\u4e0d\u80fd\u4e3a\u7a7a");
            MySound.getMySound(this).playSound(1);
            return;
        }
        if (ewbsListNo.length() < 17) {
            ToastUtil.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ea4\u63a5\u5355");
            MySound.getMySound(this).playSound(1);
            return;
        }
        etEwbsListNo.setText(ewbsListNo);
        taskDownload(ewbsListNo);
    }

    @OnClick({R.id.left_title_button, R.id.btn_task_download, R.id.btn_station_rt_unloading, R.id.btn_temporary_storage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_task_download:
                // This branch only warns and does not return; the length check below still stops
                // empty input, because an empty string is shorter than 17.
                if ("".equals(etEwbsListNo.getText().toString().trim())) {
                    ToastUtil.showToast(this, "\u4ea4\u63a5\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                    MySound.getMySound(this).playSound(1);
                }
                if (etEwbsListNo.getText().toString().trim().length() < 17) {
                    ToastUtil.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ea4\u63a5\u5355");
                    MySound.getMySound(this).playSound(1);
                    return;
                }
                taskDownload(etEwbsListNo.getText().toString().trim());
                break;
            case R.id.btn_station_rt_unloading:
                rtUnloading();
                break;
            case R.id.btn_temporary_storage:
                Intent temporaryStorage = new Intent(this, TemporaryStorageActivity.class);
                // Opens the temporary storage screen with tsType 2 and closes this one, so
                // returning does not reopen this screen.
                temporaryStorage.putExtra("tsType", 2);
                startActivity(temporaryStorage);
                finish();
                break;
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    /**
     * Goes ahead if at least one loaded list has type-1 rows in CarOperationDB. Example: with
     * three lists and one without rows, a toast names that list and the screen still moves on; if
     * all three have none, it stops here.
     */
    private void rtUnloading() {
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(this, "\u8bf7\u52a0\u8f7d\u4ea4\u63a5\u5355\u4fe1\u606f");
            MySound.getMySound(this).playSound(1);
            return;
        }
        int nullEwbsListNo = 0;
        // Every list without rows gets its own toast, so several toasts may queue before the final
        // decision.
        for (String str : BusinessArrayList.rtEwbsListNos) {
            if (CarOperationDB.selectCarOperationInfo(1, str).size() < 1) {
                ToastUtil.showToast(this, str + "\u6b64\u4ea4\u63a5\u5355\u65e0\u5378\u8f66\u5b50\u5355\u4fe1\u606f");
                MySound.getMySound(this).playSound(1);
                nullEwbsListNo += 1;
            }
        }
        if (nullEwbsListNo == BusinessArrayList.rtEwbsListNos.size()) {
            ToastUtil.showToast(this, "\u4ea4\u63a5\u5355\u65e0\u5378\u8f66\u5b50\u5355\u4fe1\u606f");
            MySound.getMySound(this).playSound(1);
            return;
        }
        Intent intent = new Intent(this, StationRtUnloadingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void dialogOnclick(int whichActivity) {
        super.dialogOnclick(whichActivity);
        if (whichActivity == 1) {
            startActivity(new Intent(this, CenterSealCheckActivity.class));
        }
    }

    /**
     * Downloads the unloading task of a handover list and stores its sub-waybills locally.
     */
    private synchronized void taskDownload(final String ewbsListNo) {
        // A list stored locally with type 2 must not be loaded again here, so the user is pointed
        // elsewhere and nothing is sent.
        String ewbsListNoIsHave = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 2);
        if (ewbsListNo.equals(ewbsListNoIsHave)) {
            MyDialog.showDialogDiyMessage(ewbsListNo + "\u8be5\u4ea4\u63a5\u5355\u5df2\u6682\u5b58\uff0c\u8bf7\u5728\u672a\u5b8c\u6210\u4efb\u52a1\u5904\u7406\u8be5\u4ea4\u63a5\u5355", "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 0);
            MySound.getMySound(this).playSound(1);
            return;
        }
        // Deletes the earlier type-1 rows of this list before a new download, so reloading
        // replaces them rather than adding duplicates. The delete runs outside the later
        // transaction, so it stays in effect even if the response is rejected.
        String ewbNoExist = CarOperationDB.selectEwbListNo(ewbsListNo, 1);
        if (ewbsListNo.equals(ewbNoExist)) {
            CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
        }
        // The form sends the JSON parameters, their digest and a fixed service code. The digest
        // uses the exact string of param.toString(), so the JSON must not change between signing
        // and sending.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            param.put("ewbsListNo", ewbsListNo);
            param.put("downloadType", 1);
            param.put("status", 22);
            param.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            // Digest: Base64 of the MD5 over the parameters followed by the key
            String signSource = param.toString() + Common.ztoKey;
            params.put("param", param.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            Log.e("RtUnloadActivity.taskDownload" + e.toString());
            MySound.getMySound(this).playSound(1);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD\u53c2\u6570\u5f02\u5e38,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            return;
        }
        // The success and failure results arrive in the callback. Everything after validation runs
        // there, including storage and updates of shared state.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(RtUnloadActivity.this, "\u7f51\u7edc\u6216\u670d\u52a1\u5668\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                MySound.getMySound(RtUnloadActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // When the backend reports failure, its own error message is shown and nothing
                    // is stored.
                    if (!responseObj.getBoolean("status")) {
                        MyDialog.showDialogDiyMessage(responseObj.getString("errMessage"), "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 0);
                        MySound.getMySound(RtUnloadActivity.this).playSound(1);
                        return;
                    }
                    // An empty task array means the list has nothing left to unload. Only the
                    // first element of the array is used below.
                    if (responseObj.getJSONArray("date").length() < 1) {
                        MyDialog.showDialogDiyMessage("\u6e05\u5355\u65e0\u4efb\u52a1\uff0c\u8be5\u6e05\u5355\u5df2\u5378\u8f66", "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 0);
                        MySound.getMySound(RtUnloadActivity.this).playSound(1);
                        return;
                    }
                    progressDialog = new ProgressDialog(RtUnloadActivity.this);
                    progressDialog.setMessage("\u6570\u636e\u89e3\u6790\u5b58\u50a8\u4e2d");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The inserts and status updates below run in one database transaction. If a
                    // return or JSONException happens before setTransactionSuccessful, the finally
                    // block ends the transaction without marking it successful, and SQLite rolls
                    // back the inserts.
                    PDAApplication.database.beginTransaction();
                    JSONObject taskObject = (JSONObject) responseObj.getJSONArray("date").get(0);
                    CarOperationModel carOperationModel = new CarOperationModel();
                    carOperationModel.setEwbsListNo(taskObject.optString("ewbsListNo"));
                    carOperationModel.setEwbsListType(taskObject.optInt("ewbsListType"));
                    // List types 3 and 4 are refused. This return leaves the transaction open
                    // until the finally block rolls it back.
                    if (carOperationModel.getEwbsListType() == 3 || carOperationModel.getEwbsListType() == 4) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "\u8be5\u4ea4\u63a5\u5355\u4e3a\u65e0\u8d27/\u653e\u7a7a\u4ea4\u63a5\u5355\uff0c\u4e0d\u5141\u8bb8\u64cd\u4f5c", "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 1);
                        MySound.getMySound(RtUnloadActivity.this).playSound(1);
                        return;
                    }
                    carOperationModel.setEwbListStatus(taskObject.optInt("ewbListStatus"));
                    // Status 2 and status 0 are both refused with a dialog, and nothing is stored.
                    if (carOperationModel.getEwbListStatus() == 2) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "\u8be5\u4ea4\u63a5\u5355\u5df2\u5378\u8f66", "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 1);
                        MySound.getMySound(RtUnloadActivity.this).playSound(1);
                        return;
                    }
                    if (carOperationModel.getEwbListStatus() == 0) {
                        MyDialog.showDialogDiyMessage("\u4e0d\u5141\u8bb8\u672a\u53d1\u8f66\u7684\u6e05\u5355\u53f7\u5378\u8f66", "\u6211\u77e5\u9053\u4e86", RtUnloadActivity.this, 1);
                        MySound.getMySound(RtUnloadActivity.this).playSound(1);
                        return;
                    }
                    // The list-level fields are set once on the shared model; each waybill
                    // iteration below overwrites only the per-waybill fields.
                    carOperationModel.setSiteName(taskObject.optString("siteName"));
                    carOperationModel.setSiteCode(taskObject.optString("siteCode"));
                    carOperationModel.setNextSiteName(taskObject.optString("nextSiteName"));
                    carOperationModel.setNextSiteCode(taskObject.optString("nextSiteCode"));
                    carOperationModel.setRatedWeight(taskObject.optString("ratedWeight"));
                    carOperationModel.setCarNo(taskObject.optString("carNo"));
                    carOperationModel.setRatedVol(taskObject.optString("ratedVol"));
                    carOperationModel.setTraySeveral(taskObject.optString("traySeveral"));
                    carOperationModel.setListNumber(taskObject.optString("listNumber"));
                    // The same model object is reused for every row. Each insertData call writes
                    // whatever the model holds at that moment: the list fields, the current
                    // waybill's fields and the current sub-waybill number.
                    for (int i = 0; i < taskObject.optJSONArray("ewbInfo").length(); i++) {
                        JSONObject jsonObject = (JSONObject) taskObject.getJSONArray("ewbInfo").get(i);
                        carOperationModel.setEwbNo(jsonObject.optString("ewbNo"));
                        carOperationModel.setCustomerVipFlag(jsonObject.optInt("customerVipFlag"));
                        carOperationModel.setRetainedGoods(jsonObject.optInt("retainedGoods"));
                        carOperationModel.setMainWeight(jsonObject.optString("mainWeight"));
                        carOperationModel.setSonWeight(jsonObject.optString("sonWeight"));
                        carOperationModel.setMainVol(jsonObject.optString("mainVol"));
                        carOperationModel.setSonVol(jsonObject.optString("sonVol"));
                        carOperationModel.setPiece(jsonObject.optInt("piece"));
                        carOperationModel.setEwbDate(jsonObject.optString("ewbDate"));
                        carOperationModel.setSendSiteName(jsonObject.optString("sendSiteName"));
                        carOperationModel.setSendSiteCode(jsonObject.optString("sendSiteCode"));
                        carOperationModel.setDispatchSiteName(jsonObject.optString("dispatchSiteName"));
                        carOperationModel.setDispatchSiteCode(jsonObject.optString("dispatchSiteCode"));
                        carOperationModel.setDisCenterSiteName(jsonObject.optString("disCenterSiteName"));
                        carOperationModel.setDisCenterSiteCode(jsonObject.optString("disCenterSiteCode"));
                        carOperationModel.setOutStockPiece(jsonObject.optInt("outStockPiece"));
                        carOperationModel.setInConfirmTime(jsonObject.optString("inConfirmTime"));
                        carOperationModel.setCalcWeight(jsonObject.optString("calcWeight"));
                        carOperationModel.setServicesType(jsonObject.optString("servicesType"));
                        carOperationModel.setOutPiece(jsonObject.optInt("outPiece"));
                        carOperationModel.setOutWeight(jsonObject.optString("outWeight"));
                        carOperationModel.setOutVol(jsonObject.optString("outVol"));
                        // Which sub-waybill array is used depends on the site type of the list's
                        // siteCode. For a center site it is unloadingscanHewbList, otherwise
                        // hewbList, and every entry becomes a row with operation type 1 and upload
                        // status 0.
                        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                            JSONArray hewbList = jsonObject.optJSONArray("unloadingscanHewbList");
                            for (int j = 0; j < hewbList.length(); j++) {
                                carOperationModel.setHewbNo(((JSONObject) hewbList.get(j)).optString("HEWB_NO"));
                                carOperationModel.setOperationType(1);
                                carOperationModel.setUploadStatus(0);
                                CarOperationDB.insertData(carOperationModel);
                            }
                        } else {
                            JSONArray hewbList = jsonObject.optJSONArray("hewbList");
                            for (int j = 0; j < hewbList.length(); j++) {
                                carOperationModel.setHewbNo(((JSONObject) hewbList.get(j)).optString("HEWB_NO"));
                                carOperationModel.setOperationType(1);
                                carOperationModel.setUploadStatus(0);
                                CarOperationDB.insertData(carOperationModel);
                            }
                        }
                        // Sub-waybills already scanned are marked as uploaded
                        JSONArray scanHewbList = jsonObject.optJSONArray("scanHewbList");
                        for (int j = 0; j < scanHewbList.length(); j++) {
                            // These updates find rows by sub-waybill number and list number, so
                            // they take effect only for entries already inserted above in this
                            // transaction.
                            CarOperationDB.updateUploadStatus(1, 1, ((JSONObject) scanHewbList.get(j)).optString("HEWB_NO"),
                                    carOperationModel.getEwbsListNo(), PrefTool.getString(RtUnloadActivity.this, "employee_name", ""));
                        }
                    }
                    // After the commit the stored rows stay, even if the duplicate check below
                    // returns early.
                    PDAApplication.database.setTransactionSuccessful();
                    PDAApplication.database.endTransaction();
                    tvRtUnloadCarNo.setText(carOperationModel.getCarNo());
                    tvListNumber.setVisibility(View.VISIBLE);
                    // The car number and expected list count are shown for every successful load,
                    // including a list that was already loaded.
                    tvListNumber.setText("\u8be5\u8f66\u5171\u9700\u4e0b\u8f7d\u4ea4\u63a5\u5355" + carOperationModel.getListNumber() + "\u4e2a");
                    // The warning is skipped when the car has a single list or when the loaded
                    // count equals listNumber. The count compared here includes the current list,
                    // which is added below when it is not loaded yet.
                    if ("1".equals(carOperationModel.getListNumber()) || BusinessArrayList.rtEwbsListNos.size() + (BusinessArrayList.rtEwbsListNos.contains(ewbsListNo) ? 0 : 1) == Integer.valueOf(carOperationModel.getListNumber())) {
                    } else {
                        // The dialog does not stop the code: the new list is still added below,
                        // and its cancel button lets the user start unloading anyway.
                        tvDialogMessage.setText("\u8be5\u8f66\u9700\u4e0b\u8f7d\u4ea4\u63a5\u5355\u4e3a" + carOperationModel.getListNumber() + "\u4e2a\uff0c\u672a\u4e0b\u8f7d\u5b8c\u6574");
                        cargoTimeDialog.show();
                    }
                    // A handover list that is already loaded is not counted again
                    for (String str : BusinessArrayList.rtEwbsListNos) {
                        if (str.equals(ewbsListNo)) {
                            return;
                        }
                    }
                    // A comma goes in only when a list is already loaded. For sites X and then Y
                    // the text becomes "X" and then "X,Y"; the same site name may appear more than
                    // once.
                    if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                        rtUnloadStandSiteNames = rtUnloadStandSiteNames + "," + carOperationModel.getSiteName();
                    } else {
                        rtUnloadStandSiteNames = rtUnloadStandSiteNames + carOperationModel.getSiteName();
                    }
                    tvRtUnloadStandSiteName.setText(rtUnloadStandSiteNames);
                    // Added only after the duplicate check, so each list number appears here at
                    // most once. rtUnloading later reads this list.
                    BusinessArrayList.rtEwbsListNos.add(ewbsListNo);
                    tvEwbListNoCount.setText("\u5df2\u626b\u63cf\u4ea4\u63a5\u5355\u6570\uff1a" + BusinessArrayList.rtEwbsListNos.size());
                    // Sums for the whole list are read back from the stored type-1 rows and added
                    // to the totals. For example, 12.5 + 3.25 displays as "15.75", and volume
                    // follows after the slash.
                    countMainWeight = countMainWeight + Double.valueOf(CarOperationDB.selectEwbListNoAllMainWeight(carOperationModel.getEwbsListNo(), 1));
                    countMainVol = countMainVol + Double.valueOf(CarOperationDB.selectEwbListNoAllMainVol(carOperationModel.getEwbsListNo(), 1));
                    tvRtUnloadWeightAndVol.setText(String.format("%.2f", countMainWeight) + "/" + String.format("%.2f", countMainVol));
                } catch (JSONException e) {
                    Log.e("RtUnloadActivity.taskDownload" + e.toString());
                    ToastUtil.showToast(RtUnloadActivity.this, "\u4ea4\u63a5\u5355\u4efb\u52a1\u52a0\u8f7d\uff0c\u89e3\u6790\u5f02\u5e38" + e.toString());
                    MySound.getMySound(RtUnloadActivity.this).playSound(1);
                } finally {
                    // Ends the transaction only if it is still open, so the committed path above,
                    // which has already ended it, is not ended a second time.
                    if (PDAApplication.database.inTransaction()) {
                        PDAApplication.database.endTransaction();
                    }
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preselected tasks so that the next visit's initTitle does not load them
        // again. rtEwbsListNos is not touched here, so it remains available after finish().
        BusinessArrayList.centerTaskModelList.clear();
        // Closes any open dialog before destruction so no dialog window outlives the activity.
        if (null != cargoTimeDialog) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
        }
    }
}
