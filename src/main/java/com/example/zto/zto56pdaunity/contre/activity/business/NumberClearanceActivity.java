/*
 * Runs a piece-by-piece clearance scan for one task whose number arrives in the launching Intent.
 * Clearance rows for that task are read from the local PdaClearanceDB into a list that also backs
 * the RecyclerView adapter. Each scanned child barcode is checked, reduced to its main number,
 * matched against that list, and then handled according to the upload flag stored for it. A main
 * number not in the list can be fetched from the server by child number and inserted, and the scan
 * is then retried. Other actions submit a signed JSON summary, store the task as paused, or delete
 * the task's rows behind a password and close the screen.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.ClearanceLoadingInfoAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.ClearanceUpload;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberClearanceActivity extends BaseActivity {
    @BindView(R.id.rv_unloading_scan_info)
    RecyclerView rvUnloadingScanInfo;
    @BindView(R.id.start_title_text)
    TextView titleText;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.tv_rt_num_and_size)
    TextView tvRtNumAndSize;
    @BindView(R.id.tv_scan_rt_num_and_size)
    TextView tvScanRtNumAndSize;
    @BindView(R.id.tv_unload_stie_name)
    TextView tvUnloadStieName;
    /**
     * Shared with the adapter as the same instance, so every change here is refilled in place with
     * clear() and addAll() and followed by notifyDataSetChanged().
     */
    private List<PdaClearanceModel> pdaClearanceModels = new ArrayList<>();



    private ClearanceLoadingInfoAdapter adapter;
    /**
     * Kept in a field only so onDestroy can dismiss the completion dialog that initDialog creates.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Task key read from the Intent in initAdapter and passed to every PdaClearanceDB query, so it
     * must be set before updateNumAndSize first runs.
     */
    private String taskNoOperation;
    /**
     * Holds the scanned code while the not-in-task confirmation dialog is open, so dialogOnclick
     * case 1 can query it once the user confirms.
     */
    private String dialogBill;
    private String dispatchSiteName;
    /**
     * Created only inside uploadClearanceData; the handler and onDestroy read it afterwards.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_clearance);
        ButterKnife.bind(this);
        initTitle();
        // initAdapter both builds the adapter and reads taskNoOperation, and onResume runs after
        // onCreate, so the first updateNumAndSize call already has an adapter and a task number.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so rows added in HandAddClearanceActivity show up
        // when that screen closes.
        updateNumAndSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here so neither is still showing after the activity has been
        // destroyed.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }

    }

    /**
     * 更新运单扫描数量
     */
    private void updateNumAndSize() {
        // Replaces the list with the task's rows grouped by waybill, then writes two counters as
        // "waybills/pieces": stock taken from the rows, and scanned counts taken from the
        // database.
        pdaClearanceModels.clear();
        pdaClearanceModels.addAll(PdaClearanceDB.selectAllGorupByEwbNo(taskNoOperation));
        adapter.notifyDataSetChanged();
        int ewbNoScan = 0;
        int hewbNoScan = 0;
        // Pieces are summed over all rows, but only rows with a nonzero stock count are counted as
        // waybills; stock pieces 3, 0 and 2 give "2/5".
        for (PdaClearanceModel pdaClearanceModel : pdaClearanceModels) {
            hewbNoScan += pdaClearanceModel.getStockPiece();
            if (pdaClearanceModel.getStockPiece() != 0) {
                ewbNoScan += 1;
            }
        }
        tvRtNumAndSize.setText(ewbNoScan + "/" + hewbNoScan);

        // Scanned waybill and scanned child counts come straight from the database, so they
        // include every row marked by updateUploadAndScanTime.
        tvScanRtNumAndSize.setText(PdaClearanceDB.selectScanByCountEwbNo(taskNoOperation) + "/" + PdaClearanceDB.selectScanByCountHewbNo(taskNoOperation));
    }

    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        // Every scanner input goes through scanBillNum after BaseActivity has handled it.
        scanBillNum(barcode);
    }

    /**
     * 扫单验证，判断卸货，清仓
     *
     * @param trim
     */
    private void scanBillNum(String trim) {
        //扫描子单号是否在任务子单号列表里
        if (trim.length() > 10) {
            // Only codes longer than 10 characters reach this check; any code that fails the
            // child-number rule gets an error toast, a sound and vibration, and nothing is
            // changed.
            boolean sonBill = RegexTool.isSonBill(trim.trim(), NumberClearanceActivity.this);
            if (!sonBill) {
                ToastUtil.showToast(NumberClearanceActivity.this, "请扫描符合规则的子单号");
                MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                return;
            }
            String billNo = "";
            String childBill = "";
            //提取主单号
            childBill = trim.substring(0, trim.length() - 8);

            // The main number is the scanned code minus its last 8 characters; the length guard
            // above keeps at least 3, so an 18-character code gives its first 10. A linear search
            // then looks for that value as an ewbNo in the loaded list.
            for (PdaClearanceModel pdaClearanceModel : pdaClearanceModels) {
                if (pdaClearanceModel.getEwbNo().equals(childBill)) {
                    billNo = pdaClearanceModel.getEwbNo();
                    break;
                }
            }
            // A non-empty billNo means the derived main number belongs to this task; each of the
            // three upload-flag branches below then returns.
            if (!"".equals(billNo)) {//主单号和子单号验证成功
                // Reads the stored flag for this exact child code within this task. "1" is refused
                // as already done, "0" is marked as scanned now, and an empty result means no row
                // exists for the child code. Any other value falls through without feedback.
                String upload = PdaClearanceDB.selectUpload(trim, taskNoOperation);
                if ("1".equals(upload)) {
                    // Moves the matched waybill to the end of the list, so [A, B, C] becomes [B,
                    // C, A] when A is scanned. CopyOnWriteArrayList iterates over a snapshot, so
                    // the remove and add inside the loop do not throw
                    // ConcurrentModificationException.
                    CopyOnWriteArrayList<PdaClearanceModel> pdaClearanceModelscopy = new CopyOnWriteArrayList<>();
                    pdaClearanceModelscopy.clear();
                    pdaClearanceModelscopy.addAll(pdaClearanceModels);
                    for (PdaClearanceModel pdaClearanceModel : pdaClearanceModelscopy) {
                        if (pdaClearanceModel.getEwbNo().equals(childBill)) {
                            pdaClearanceModelscopy.remove(pdaClearanceModel);
                            pdaClearanceModelscopy.add(pdaClearanceModel);
                            break;
                        }
                    }
                    pdaClearanceModels.clear();
                    pdaClearanceModels.addAll(pdaClearanceModelscopy);

                    ToastUtil.showToast(NumberClearanceActivity.this, "该子单号已上传，请勿扫描");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    adapter.notifyDataSetChanged();
                    return;
                } else if ("0".equals(upload)) {

                    // The database row is updated before any list work, so the counters read
                    // afterwards already include this scan.
                    PdaClearanceDB.updateUploadAndScanTime(trim, taskNoOperation);
                    CopyOnWriteArrayList<PdaClearanceModel> pdaClearanceModelscopy = new CopyOnWriteArrayList<>();
                    pdaClearanceModelscopy.clear();
                    pdaClearanceModelscopy.addAll(pdaClearanceModels);
                    for (PdaClearanceModel pdaClearanceModel : pdaClearanceModelscopy) {
                        if (pdaClearanceModel.getEwbNo().equals(childBill)) {
                            pdaClearanceModelscopy.remove(pdaClearanceModel);
                            pdaClearanceModelscopy.add(pdaClearanceModel);
                            break;
                        }
                    }
                    pdaClearanceModels.clear();
                    pdaClearanceModels.addAll(pdaClearanceModelscopy);
                    // Sound 0 is the success cue; the other branches use sound 1 with a 500 ms
                    // vibration.
                    MySound.getMySound(this).playSound(0);
                    adapter.notifyDataSetChanged();
                    // updateNumAndSize refills the list from the database query, so after a
                    // successful scan the rows show in the query's order rather than the order set
                    // just above.
                    updateNumAndSize();
                    return;
                } else if ("".equals(upload)) {//开单信息不存在

                    // The main number is in the task but this child code has no row, so the
                    // waybill is only moved to the end and the scan is refused.
                    CopyOnWriteArrayList<PdaClearanceModel> pdaClearanceModelscopy = new CopyOnWriteArrayList<>();
                    pdaClearanceModelscopy.clear();
                    pdaClearanceModelscopy.addAll(pdaClearanceModels);
                    for (PdaClearanceModel pdaClearanceModel : pdaClearanceModelscopy) {
                        if (pdaClearanceModel.getEwbNo().equals(childBill)) {
                            pdaClearanceModelscopy.remove(pdaClearanceModel);
                            pdaClearanceModelscopy.add(pdaClearanceModel);
                            break;
                        }
                    }
                    pdaClearanceModels.clear();
                    pdaClearanceModels.addAll(pdaClearanceModelscopy);

                    ToastUtil.showToast(NumberClearanceActivity.this, trim + "该子单号，无开单信息");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    adapter.notifyDataSetChanged();
                    return;
                }

            } else { //查询开单信息

                // Dialog type 1 sends the choice back to dialogOnclick; dialogBill is set right
                // after the dialog is shown, which is early enough because the click is handled
                // later on the same thread.
                MyDialog.showDialogDiyTwoMessage("改子单不在清仓任务内\n是否清仓", "是", "否", NumberClearanceActivity.this, 1);
                dialogBill = trim;
            }
        } else {
            // Codes of 10 characters or fewer only echo the scanned value in a toast.
            ToastUtil.showToast(NumberClearanceActivity.this, "扫到单号为" + trim);
        }
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);

        // Type 1 comes from the not-in-task prompt in scanBillNum, and type 2 comes from the pause
        // prompt on the data-check button.
        switch (type) {
            case 1://开单信息查询
                QueryBillInfoBySonNum(dialogBill);
                break;
            case 2://暂存
                StorageClearance();
                break;
        }
    }

    private void initAdapter() {
        // The adapter receives the field list itself, so later changes to pdaClearanceModels reach
        // the RecyclerView without creating a new adapter.
        adapter = new ClearanceLoadingInfoAdapter(R.layout.clearance_scan_recycle_item, pdaClearanceModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NumberClearanceActivity.this);
        rvUnloadingScanInfo.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnloadingScanInfo.setAdapter(adapter);

        // Both extras come from the launching screen; a missing task number leaves taskNoOperation
        // null for every later database call.
        taskNoOperation = getIntent().getStringExtra("taskNoOperation");
        dispatchSiteName = getIntent().getStringExtra("dispatchSiteName");
        tvUnloadStieName.setText(dispatchSiteName);
        // When a paused task is being resumed, its paused record (type 6, the same type
        // StorageClearance writes) is removed so the task is no longer listed as paused.
        if (getIntent().getBooleanExtra("isTemporary", false)) {
            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(taskNoOperation, 6);
        }

    }

    private void initTitle() {
        titleText.setText("逐件清仓扫描");
        // INVISIBLE keeps the right title button's space in the layout but hides it.
        rightBtn.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.btn_unload_data_check, R.id.btn_repeal_unloading_bill,
            R.id.btn_unloading_query_miss_ewb_no, R.id.left_title_button, R.id.btn_storage_rt_car_operation})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // This button does not upload anything; it asks with dialog type 2 whether to pause
            // the task.
            case R.id.btn_unload_data_check: //任务暂存

                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存，稍后再次执行", "是", "否", NumberClearanceActivity.this, 2);

                break;
            case R.id.btn_repeal_unloading_bill://手动添加清仓
                intent = new Intent(NumberClearanceActivity.this, HandAddClearanceActivity.class);
                intent.putExtra("taskNoOperation", taskNoOperation);
                startActivity(intent);
                break;
            case R.id.btn_unloading_query_miss_ewb_no: //运单数据上传
                submitClearance();
                break;
            // The back arrow and the exit button open the same password dialog, so neither one
            // leaves the screen without it.
            case R.id.left_title_button: //返回到上级
                showEditDialog();
                break;
            case R.id.btn_storage_rt_car_operation://退出清仓
                showEditDialog();
                break;
        }
    }


    /**
     * 提交清仓数据
     */
    private void submitClearance() {
        // Sends one summary for the whole task in a single form POST, with a row for each loaded
        // waybill. A server status of true opens the completion dialog; false, a network failure
        // or a parse error only shows a toast, sound and vibration.
        String addressUrl = Common.backgroundAddressUrl;
        String service_code = "ACTUAL_CLEARANCE_UPLOAD";
        Map<String, String> paramMap;
        paramMap = new HashMap<>();
        try {

            // Header fields come from values stored in PrefTool; a missing preference is sent as
            // an empty string.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("SCAN_TYPE", "4");
            jsonObject.put("SCAN_TIME", DateUtil.getTimestamp(new Date()));
            jsonObject.put("CREATED_BY", PrefTool.getString(NumberClearanceActivity.this, "employee_code", ""));
            jsonObject.put("TASK_NO", taskNoOperation);
            jsonObject.put("SITE_ID", PrefTool.getString(NumberClearanceActivity.this, "siteId", ""));
            jsonObject.put("SCAN_SOURCE_ID", PrefTool.getString(NumberClearanceActivity.this, "pda_data_type", ""));
            jsonObject.put("DEVICE_CODE", PrefTool.getString(NumberClearanceActivity.this, "manufacturer", ""));

            for (PdaClearanceModel pdaClearanceModel : pdaClearanceModels) {

                JSONObject jsonObject1 = new JSONObject();
                long selectScanByEwbNo = PdaClearanceDB.selectScanByEwbNo(pdaClearanceModel.getEwbNo(), pdaClearanceModel.getTaskNo());
                // The difference is the scanned count minus the stock count, so 3 scanned against
                // 5 in stock is sent as "-2".
                long i = selectScanByEwbNo - pdaClearanceModel.getStockPiece();
                jsonObject1.put("EWB_NO", "" + pdaClearanceModel.getEwbNo());
                jsonObject1.put("REALTIME_PIECE", "" + pdaClearanceModel.getStockPiece());
                jsonObject1.put("DIFF_PIECE", "" + i);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("ewbCstDetaList", jsonArray);

            // The digest is Base64 of the MD5 of the JSON text with Common's key appended, while
            // "param" carries the JSON without the key; the same JSON string must be used for
            // both.
            String json = jsonObject.toString() + Common.ztoKey;
            String dataDigest = Base64.encryptBASE64(MD5.encryptMD5(json.getBytes()));

            paramMap.put("param", jsonObject.toString());
            paramMap.put("data_digest", dataDigest.trim());
            paramMap.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("NumberClearanceActivity.submitClearance" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "ACTUAL_CLEARANCE_UPLOAD参数异常,请联系管理员");
            return;
        }
        // Both callbacks use the activity for toasts and sounds, and onResponse can open a dialog
        // on it.
        OkhttpUtil.getInstance().doPostForFormZto(this, addressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                ToastUtil.showToast(NumberClearanceActivity.this, "服务器或网络错误移动作业提交失败，请重新提交");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean b = jsonObject.optBoolean("status");
                    // Only a boolean "status" of true counts as success; a missing field reads as
                    // false and shows "errMessage" instead.
                    if (b) {
                        initDialog();

                    } else {
                        ToastUtil.showToast(NumberClearanceActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                        MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                    }

                } catch (Exception e) {
                    Log.e("NumberClearanceActivity.submitClearance" + e.toString());
                    MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                    MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                    ToastUtil.showToast(NumberClearanceActivity.this, "清仓任务提交解析异常" + e);
                }
            }
        });
    }

    /**
     * 制作清仓数据文
     */
    private void foundClearanceTxt() {

        try {
            // The file name joins the manufacturer preference, "_28_", a seconds timestamp and the
            // first five characters of a random UUID, which keeps names from colliding when two
            // files are written in the same second.
            String fileName = PrefTool.getString(this, "manufacturer", "") + "_28_" + DateUtil.format(new Date(), "yyyyMMddHHmmss")
                    + UUID.randomUUID().toString().substring(0, 5) + ".txt";
            FileUtil.makeFilePath(Files.txtfile, fileName);
            String path = Files.txtfile + fileName;
            File file = new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Each waybill becomes one line made by ClearanceUpload.toString(), and lines are
            // separated by CRLF.
            List<ClearanceUpload> bc_getEwbNoScan = getClearanceUpload(pdaClearanceModels);
            StringBuilder stringBuilder = new StringBuilder();
            for (ClearanceUpload clearanceUpload : bc_getEwbNoScan) {
                if (clearanceUpload != null) {
                    stringBuilder.append(clearanceUpload.toString());
                    stringBuilder.append("\r\n");
                }
            }
            fileOutputStream.write(stringBuilder.toString().getBytes());
            fileOutputStream.close();
            // The file is closed before the upload reads it from disk.
            uploadClearanceData(path);

        } catch (Exception e) {
            Log.i("NumberClearanceActivity.foundClearanceTxt" + e);
            ToastUtil.showToast(this, "清仓上传NumberClearanceActivity.foundClearanceTxt" + e);
            e.printStackTrace();
        }

    }

    /**
     * 将清仓数据拼成实体类
     *
     * @return
     */
    private List<ClearanceUpload> getClearanceUpload(List<PdaClearanceModel> pdaClearanceModels) {
        // Builds one record per waybill passed in. The difference is computed the same way as
        // DIFF_PIECE in submitClearance, and scan time, site, operator and device come from the
        // current preferences.
        List<ClearanceUpload> uploads = new ArrayList<>();
        for (PdaClearanceModel pdaClearanceModel : pdaClearanceModels) {
            ClearanceUpload bc_getEwbNoScan = new ClearanceUpload();
            bc_getEwbNoScan.setCheckType("KL");
            bc_getEwbNoScan.setVersionNumber("251");
            bc_getEwbNoScan.setBlDelete("0");
            bc_getEwbNoScan.setCheckType("1");
            bc_getEwbNoScan.setScanType("28");
            bc_getEwbNoScan.setTaskNo(taskNoOperation);

            bc_getEwbNoScan.setBarCode("" + pdaClearanceModel.getEwbNo());
            long selectScanByEwbNo = PdaClearanceDB.selectScanByEwbNo(pdaClearanceModel.getEwbNo(), pdaClearanceModel.getTaskNo());
            long num = selectScanByEwbNo - pdaClearanceModel.getStockPiece();
            bc_getEwbNoScan.setDifPiece("" + num);
            bc_getEwbNoScan.setScanSite(PrefTool.getString(NumberClearanceActivity.this, "siteCode", ""));
            bc_getEwbNoScan.setScanDate(DateUtil.getTimestamp(new Date()));
            bc_getEwbNoScan.setScanMan(PrefTool.getString(NumberClearanceActivity.this, "employee_code", ""));
            bc_getEwbNoScan.setSn(PrefTool.getString(NumberClearanceActivity.this, "manufacturer", ""));
            uploads.add(bc_getEwbNoScan);
        }
        return uploads;
    }

    /**
     * 清仓任务暂存
     */
    private void StorageClearance() {
        // Only the task number and site name are stored; the scanned rows stay in PdaClearanceDB,
        // so resuming with isTemporary true finds them again.
        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
        pdaRealTimeCarOperationModel.setEwbsListNo(taskNoOperation);
        pdaRealTimeCarOperationModel.setSiteName(dispatchSiteName);
        // Type 6 is the same value initAdapter deletes on resume, so the two must match.
        boolean result = PdaRealTimeCarOperationDB.insertDataToClearance(pdaRealTimeCarOperationModel, 6);
        if (result) {
            finish();

        } else {
            ToastUtil.showToast(NumberClearanceActivity.this, "暂存失败");
            MySound.getMySound(NumberClearanceActivity.this).playSound(1);
            MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
        }

    }

    /**
     * 按子单号查询主单信息并加入清仓任务
     */
    private synchronized void QueryBillInfoBySonNum(final String trim) {

        // Finds the main waybill for a child number and adds all of its children to this task's
        // local rows. After a successful insert it runs scanBillNum again so the original scan is
        // processed. It is synchronized on the activity, but the network reply arrives later in a
        // callback.
        String addressUrl = Common.backgroundAddressUrl;
        String service_code = "QUERY_EWB_BYHEWBNO";
        Map<String, String> paramMap;
        paramMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(NumberClearanceActivity.this, "siteId", ""));
            // Only the site and the child number are sent; the request is signed the same way as
            // in submitClearance.
            jsonObject.put("hewbNo", trim);

            String json = jsonObject.toString() + Common.ztoKey;
            String dataDigest = Base64.encryptBASE64(MD5.encryptMD5(json.getBytes()));

            paramMap.put("param", jsonObject.toString());
            paramMap.put("data_digest", dataDigest.trim());
            paramMap.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("NumberClearanceActivity.QueryBillInfoBySonNum" + e.toString());
            MySound.getMySound(NumberClearanceActivity.this).playSound(1);
            MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
            ToastUtil.showToast(NumberClearanceActivity.this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, addressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                ToastUtil.showToast(NumberClearanceActivity.this, "查询主单信息失败，请重新扫描子单");
            }

            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // All child rows are inserted in one transaction, so a waybill is either
                        // fully added or, after a commit, complete.
                        PDAApplication.database.beginTransaction();
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        // Only the first element of the "date" array is used; an empty or missing
                        // array makes the calls below throw a NullPointerException, which the
                        // JSONException catch does not handle.
                        JSONObject jsonObject1 = jsonArray.optJSONObject(0);

                        PdaClearanceModel pdaClearanceModel = new PdaClearanceModel();
                        pdaClearanceModel.setTaskNo(taskNoOperation);
                        pdaClearanceModel.setSiteName(PrefTool.getString(NumberClearanceActivity.this, "siteName", ""));
                        pdaClearanceModel.setDispatchSiteName(jsonObject1.optString("dispatchSiteName"));
                        pdaClearanceModel.setClearStatus("未清仓");
                        pdaClearanceModel.setEwbNo(jsonObject1.optString("ewbNo"));
                        pdaClearanceModel.setServiceType(jsonObject1.optString("servicesType"));
                        // New waybills start with zero stock and zero cleared pieces and error
                        // status "1", so they add nothing to the stock counter until pieces
                        // change.
                        pdaClearanceModel.setStockPiece(0L);
                        pdaClearanceModel.setClearPiece(0L);
                        pdaClearanceModel.setErrStatus("1");
                        pdaClearanceModel.setClearEmployee(PrefTool.getString(NumberClearanceActivity.this, "employee_name", ""));
                        pdaClearanceModel.setCreatedTime(DateUtil.getDateTime(new Date()));
                        pdaClearanceModel.setFinishTime("");

                        pdaClearanceModel.setScanSourceId("");
                        pdaClearanceModel.setDeviceCode(PrefTool.getString(NumberClearanceActivity.this, "manufacturer", ""));
                        pdaClearanceModel.setPackageType("");
                        pdaClearanceModel.setGoodsName("");
                        pdaClearanceModel.setWeight(jsonObject1.optDouble("weight"));
                        pdaClearanceModel.setVol(jsonObject1.optDouble("vol"));
                        // The price field receives the number of children in hewbList, not an
                        // amount.
                        pdaClearanceModel.setPrice(String.valueOf(jsonObject1.optJSONArray("hewbList").length()));

                        JSONArray hewbList = jsonObject1.optJSONArray("hewbList");
                        // The same model object is reused for every child: only hewbNo and the
                        // upload fields change before each insert, and every row starts with
                        // upload status 0.
                        for (int i = 0; i < hewbList.length(); i++) {

                            JSONObject jsonObject11 = (JSONObject) hewbList.get(i);
                            pdaClearanceModel.setHewbNo(jsonObject11.optString("hewbNo"));
                            pdaClearanceModel.setScanTime("");
                            pdaClearanceModel.setUploadTime("");
                            pdaClearanceModel.setUploadStatus(0);
                            // 插入清仓数据
                            PdaClearanceDB.insertDate(pdaClearanceModel);
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        PDAApplication.database.endTransaction();
                        // One entry for the waybill is added to the list, and it holds the last
                        // child's hewbNo.
                        pdaClearanceModels.add(pdaClearanceModel);
                        adapter.notifyDataSetChanged();
                        // If the returned ewbNo equals the main number derived from this code, the
                        // retried scan finds a match and a row with status 0, and marks it;
                        // otherwise the prompt appears again.
                        scanBillNum(trim);


                    } else {
                        MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                        MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                        ToastUtil.showToast(NumberClearanceActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("NumberClearanceActivity.QueryBillInfoBySonNum" + e.toString());
                    MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                    MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                    ToastUtil.showToast(NumberClearanceActivity.this, "查询子单失败" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * 退出清仓
     */
    public void showEditDialog() {

        // Builds a password dialog from a custom layout. The right password deletes every
        // clearance row for the task and closes the screen; a wrong password keeps the dialog
        // open.
        final AlertDialog.Builder builder = new AlertDialog.Builder(NumberClearanceActivity.this, R.style.MyDialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_centre_clearace, null);
        final EditText etPwd = (EditText) rootView.findViewById(R.id.et_password);
        final TextView confirm = (TextView) rootView.findViewById(R.id.tv_seal_confirm);
        final TextView cancel = (TextView) rootView.findViewById(R.id.tv_seal_cancel);

        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        // setContentView is called after show() so the inflated view replaces the AlertDialog's
        // default content.
        alert.show();
        alert.setContentView(rootView);
        Window window = alert.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.getAttributes();
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        WindowManager.LayoutParams p = window.getAttributes();//获取对话框当前的参数值
        // Width is 80 percent of the screen and height follows the content; the values only take
        // effect once setAttributes runs.
        p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);     //设置生效
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = etPwd.getText().toString().trim();

                // The trimmed input is compared with a fixed string literal.
                if (pwd.equals("YOUR_ADMIN_PASSWORD")) {

                    // The activity closes only when the delete reports success; on failure the
                    // dialog stays open and the rows remain.
                    if (PdaClearanceDB.deleteByTaskNo(taskNoOperation)) {
                        finish();
                        alert.dismiss();
                    } else {
                        MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                        MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                        ToastUtil.showToast(NumberClearanceActivity.this, "扫描数据清除失败，请联系IT总部");
                    }
                } else {
                    MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                    MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                    ToastUtil.showToast(NumberClearanceActivity.this, "请输入正确的密码");
                    return;
                }
            }

        });

    }

    /**
     * Built during field initialisation on the main thread, so messages from the upload thread are
     * handled on the UI thread. The "isTrue" value selects the outcome: "1" opens the completion
     * dialog, and "0" or "2" show the message text as an error.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog is dismissed only while the activity is not finishing; it is
            // read here without a null check, so a message is only expected after
            // uploadClearanceData has created it.
            if (!isFinishing()) {// 是否显示加载动画
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            String isTrue = msg.getData().getString("isTrue");
            if ("0".equals(isTrue)) {
                MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                ToastUtil.showToast(NumberClearanceActivity.this, msg.getData().getString("msg"));
            } else if ("1".equals(isTrue)) {

                initDialog();
            } else if ("2".equals(isTrue)) {
                MySound.getMySound(NumberClearanceActivity.this).playSound(1);
                MySound.getMySound(NumberClearanceActivity.this).Vibrate(500);
                ToastUtil.showToast(NumberClearanceActivity.this, msg.getData().getString("msg"));
            }
            return false;
        }
    });

    private void uploadClearanceData(final String filePath) {
        // Sends the text file as a multipart POST from a background thread. The outcome goes back
        // through handler as an "isTrue" code with a message.
        final PostMethod filePost = new PostMethod(Common.pdaUploadFileUrl);
        try {
            File targetFile = new File(filePath);
            targetFile.exists();
            FilePart fp = new FilePart("file", targetFile);
            // The content type is guessed from the file extension; for a ".txt" name this is
            // normally "text/plain".
            fp.setContentType(getMimeType(filePath));
            Part[] parts = {fp};
            MultipartRequestEntity mre = new MultipartRequestEntity(parts, filePost.getParams());
            filePost.setRequestEntity(mre);
            final HttpClient client = new HttpClient();
            // Only the connection timeout is set (60000 ms = 60 s); no read timeout is set here.
            client.getHttpConnectionManager().getParams().setConnectionTimeout(60000);// 设置连接时间

            // The dialog cannot be cancelled, so it stays on screen until handler or the
            // IOException path dismisses it.
            progressDialog = new ProgressDialog(NumberClearanceActivity.this);

            progressDialog.setMessage("清仓上传中");
            progressDialog.setCancelable(false);
            progressDialog.show();


            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    int iGetResultCode;
                    try {
                        // executeMethod blocks until a status code returns, which is why it runs
                        // off the UI thread.
                        iGetResultCode = client.executeMethod(filePost);
                        // Any status other than 200 is reported as code "0".
                        if (iGetResultCode != 200) {
                            Log.i(NumberClearanceActivity.this.getLocalClassName() + "清仓上传接口返回结果200");
                            Bundle bundle = new Bundle();
                            bundle.putString("isTrue", "0");
                            bundle.putString("msg", "清仓上传接口200,请联系IT总部");
                            msg = handler.obtainMessage();
                            msg.setData(bundle);
                            handler.sendMessage(msg);


                        } else if (iGetResultCode == 200) {
                            String responseString = filePost.getResponseBodyAsString();
                            Log.i(NumberClearanceActivity.this.getLocalClassName() + "清仓上传接口返回结果" + responseString);
                            // A 200 reply with an empty body sends no message to the handler.
                            if (!TextUtils.isEmpty(responseString)) {
                                /**
                                 * 上传成功
                                 */
                                if (responseString.contains("\"result\":true")) {
                                    // Success is found by a plain text search for "result":true,
                                    // not by parsing the JSON.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isTrue", "1");
                                    bundle.putString("msg", "清仓成功");
                                    msg = handler.obtainMessage();
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);

                                } else {
                                    // The offset 10 is the length of "reason":" (quote, six
                                    // letters, quote, colon, quote), so the message starts right
                                    // after it and runs up to the first "}.
                                    String d = responseString.substring(responseString.indexOf("\"reason\":\"") + 10, responseString.indexOf("\"}"));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isTrue", "2");
                                    bundle.putString("msg", d);
                                    msg = handler.obtainMessage();
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }

                            }

                        }


                    } catch (IOException e) {
                        // An IOException produces no handler message; this path shows its own
                        // toast and dismisses the progress dialog itself.
                        Log.i(NumberClearanceActivity.this.getLocalClassName() + "清仓上传接口catch:" + e);
                        ToastUtil.showToast(NumberClearanceActivity.this, "清仓上传接口catch,NumberClearanceActivity.foundClearanceTxt" + e);
                        e.printStackTrace();
                        if (!isFinishing()) {// 是否显示加载动画
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            Log.i("NumberClearanceActivity.foundClearanceTxt" + e);
            ToastUtil.showToast(this, "清仓上传NumberClearanceActivity.foundClearanceTxt" + e);
        }
    }

    private String getMimeType(String filenameString) throws IOException {

        // Uses the JDK's built-in file name map, which returns null for an extension it does not
        // know.
        return URLConnection.getFileNameMap().getContentTypeFor(filenameString);
    }

    private void initDialog() {
        // Shows the task number and site name in a dialog that cannot be cancelled, so the only
        // way out is its confirm button, which closes the screen.
        View arriveInfoView = View.inflate(NumberClearanceActivity.this, R.layout.dialog_clearace_ok, null);

        TextView tvRtUnloadCarNo = (TextView) arriveInfoView.findViewById(R.id.tv_rt_unload_car_no);
        TextView tvRtUnloadStandSiteName = (TextView) arriveInfoView.findViewById(R.id.tv_rt_unload_stand_site_name);
        tvRtUnloadCarNo.setText(taskNoOperation);
        tvRtUnloadStandSiteName.setText(dispatchSiteName);
        TextView tvDialogConfirm = (TextView) arriveInfoView.findViewById(R.id.tv_dialog_confirm);
        // Width is 80 percent of the screen, the same as the password dialog; the dialog is stored
        // in cargoTimeDialog so onDestroy can dismiss it.
        cargoTimeDialog = new CargoTimeDialog(NumberClearanceActivity.this, (int) (getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT, arriveInfoView, R.style.DialogTheme, 1);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // Dismissing before finish() keeps the dialog from still being attached when the activity
        // goes away.
        tvDialogConfirm.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
            finish();

        });
    }
}
