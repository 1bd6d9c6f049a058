/*
 * Lists offline loading or unloading tasks stored on the device and pushes the selected task to
 * the server in fixed steps. The tsType extra from the launching Intent picks the flow: 0 is
 * loading and 1 is unloading. Every button first compares the task's stored status with its step
 * number in uploadCheckStatus, so a loading task moves 0 → 1 (check) → 3 (sub-waybills) → 4 and is
 * then deleted, while an unloading task moves 0 → 1 (check) → 2 (sub-waybills) → 3 (tray) →
 * deleted. Sub-waybill uploads fire one request per row without waiting, and their callbacks share
 * uploadCount, finishCount, hewbNoList and the progress views, so each batch resets these before
 * sending. After each server reply the database and the in-memory task list behind the adapter are
 * both updated.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.NoNetTemporaryStorageAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkEwbsDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTrayDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.apitools.SynchronizationTimeTool;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoNetWorkSubmitTicketActivity extends BaseActivity {
    //已上传的子单数量
    private int uploadCount;
    //已返回结果的子单数量
    private int finishCount;
    //已完成的交接单下载请求数量
    private int ewbsUploadCount;
    /**
     * Progress text and bar inside the batch dialog; they are replaced each time a batch inflates
     * its dialog, and the upload callbacks write into whichever views were inflated last.
     */
    private TextView tvPbDataNum;
    private ProgressBar pbUploadData;
    @BindView(R.id.title_text_view)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.rv_ts_info)
    RecyclerView rvTsInfo;
    @BindView(R.id.tv_ts_site_name)
    TextView tvTsSiteName;
    @BindView(R.id.btn_task_tray)
    Button taskTrayBtn;
    /**
     * Non-cancelable dialog shown while a sub-waybill batch is in flight; it is closed by the
     * callback that brings finishCount up to the batch size, or at once when the batch has no
     * rows.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Rows of the current sub-waybill batch; its size is the target both counters are compared
     * with, so reassigning it while a batch is still answering changes when that batch counts as
     * done.
     */
    private List<PdaNoNetWorkRtDataModel> hewbNoList;
    private List<PdaNoNetWorkRtTrayDataModel> trayDataModels;
    /**
     * 0 for loading and 1 for unloading; read from the Intent in initTitle with 0 as default, then
     * passed to the adapter and to every selectData reload.
     */
    private int tsType;

    /**
     * Backing list of the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at the same list object.
     */
    private List<PdaNoNetWorkRtTaskDataModel> pdaNoNetWorkRtTaskDataModels = new ArrayList<>();
    private NoNetTemporaryStorageAdapter temporaryStorageAdapter;
    private List<PdaNoNetWorkRtDataModel> secondUploadHews = new ArrayList<>();
    /**
     * Shown while downloaded list data is written locally in uploadEwbsData; whether it is showing
     * decides if the follow-up unloading upload starts.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle must run before initAdapter because the adapter is built with tsType, which
        // initTitle reads from the Intent; the rows themselves are loaded later, in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_submit_ticket);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes saved on the add-task screens appear when the
        // user comes back here.
        initData();

        // The time sync runs after the list is loaded and again whenever dialog flag 11 comes
        // back.
        SynchronizationTimeTool synchronizationTimeTool = SynchronizationTimeTool.getInstance();
        synchronizationTimeTool.synchronizationTime(this);

    }
    @Override
    public void dialogOnclick(int flag) {
        super.dialogOnclick(flag);
        // Only flags 12 and 11 act here: 12 opens the system Wi-Fi settings and 11 retries the
        // time sync; any other flag gets just the base handling.
        switch (flag) {
            case 12:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case 11:
                SynchronizationTimeTool synchronizationTimeTool = SynchronizationTimeTool.getInstance();
                synchronizationTimeTool.synchronizationTime(this);
                break;
        }
    }

    private void initData() {
        // Fetches tasks for the current tsType with second argument 1 and notifies the adapter,
        // since the list object itself is kept.
        pdaNoNetWorkRtTaskDataModels.clear();
        pdaNoNetWorkRtTaskDataModels.addAll(PdaNoNetWorkRtTaskDataDB.selectData(tsType, 1));
        temporaryStorageAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // The adapter receives the same list that initData and the upload callbacks modify, plus
        // tsType, so tsType has to be set first.
        temporaryStorageAdapter = new NoNetTemporaryStorageAdapter(R.layout.rv_no_net_contre_task_item, pdaNoNetWorkRtTaskDataModels, true, tsType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //给RecyclerView设置布局管理器
        rvTsInfo.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTsInfo.setAdapter(temporaryStorageAdapter);
        temporaryStorageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every row's isCb is cleared before the tapped row is set to 1,
                // so selectCheckSubmitData finds at most one selected task.
                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                    pdaNoNetWorkRtTaskDataModel.setIsCb(0);
                }
                pdaNoNetWorkRtTaskDataModels.get(position).setIsCb(1);
                temporaryStorageAdapter.notifyDataSetChanged();
            }
        });
    }
    private void initTitle() {
        // The right title button acts as the edit button for the selected task.
        rightBtn.setText("编辑");
        rightBtn.setVisibility(View.VISIBLE);
        // Any value other than 0 falls into the unloading branch below, including values other
        // than 1.
        tsType = getIntent().getIntExtra("tsType", 0);

        // The tray button is hidden for loading, since the tray step in onClick only runs for
        // tsType 1; unloading hides the next-site column header instead.
        if (tsType == 0) {
            titleText.setText("离线未上传-装车任务");
            taskTrayBtn.setVisibility(View.GONE);
            tvTsSiteName.setText("下一站");
        } else {
            titleText.setText("离线未上传-卸车任务");
            tvTsSiteName.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.left_title_button,
            R.id.right_title_button,
            R.id.btn_task_check,
            R.id.btn_task_hewbNo,
            R.id.btn_task_tray,
            R.id.btn_task_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // k counts rows that are not selected; it is compared with the list size after the
                // loop to detect that nothing was chosen.
                int k = 0;
                // The first selected task is sent as JSON in the updateData extra with isResult 1
                // to the add-task screen for the current tsType, and this screen finishes so the
                // task is reloaded on return.
                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                    if (pdaNoNetWorkRtTaskDataModel.getIsCb() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("isResult", 1);
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("ewbsListNo", pdaNoNetWorkRtTaskDataModel.getEwbsListNo());
                            jsonObject.put("taskNum", pdaNoNetWorkRtTaskDataModel.getTaskNum());
                            jsonObject.put("carCode", pdaNoNetWorkRtTaskDataModel.getCarCode());
                            // The key is written as carporNo although the getter is getCarportNo;
                            // whatever reads updateData must use this exact spelling.
                            jsonObject.put("carporNo", pdaNoNetWorkRtTaskDataModel.getCarportNo());
                            jsonObject.put("siteName", pdaNoNetWorkRtTaskDataModel.getSiteName());
                            jsonObject.put("sealNum", pdaNoNetWorkRtTaskDataModel.getSealNum());
                            jsonObject.put("loadingType", pdaNoNetWorkRtTaskDataModel.getLoadingType());
                        } catch (Exception e) {
                            // A JSON failure is only logged, so the add-task screen is still
                            // opened with whatever fields were put before the error.
                            Log.e("返回装卸页面修改的数据" + e.toString());
                        }
                        if (tsType == 0) {
                            intent.setClass(this, NoNetWorkRtLoadAddTaskActivity.class);
                            intent.putExtra("updateData", jsonObject.toString());
                            startActivity(intent);
                            finish();
                            return;
                        } else if (tsType == 1) {
                            intent.setClass(this, NoNetWorkRtUnLoadAddTaskActivity.class);
                            intent.putExtra("updateData", jsonObject.toString());
                            startActivity(intent);
                            finish();
                            return;
                        }
                    } else {
                        k++;
                    }
                }
                // k equals the list size only when no row is selected, which also covers an empty
                // list, where both are 0.
                if (k == pdaNoNetWorkRtTaskDataModels.size()) {
                    ToastUtil.showToast(this, "请选择任务");
                }
                break;
            case R.id.btn_task_check:
                PdaNoNetWorkRtTaskDataModel checkPdaNoNetWorkRtTaskDataModel = selectCheckSubmitData();
                if (checkPdaNoNetWorkRtTaskDataModel != null) {
                    if (tsType == 0) {
                        // Loading check, step 0: it runs only while the stored status is exactly
                        // 0, and the next-site id is resolved from the task's site name through
                        // PdaSiteDB.
                        if (uploadCheckStatus("你已校验", 0, 0)) {
                            uploadLoadingData(selectCheckSubmitData().getCarCode(), Long.valueOf(PdaSiteDB.selectSiteIDBySiteName(selectCheckSubmitData().getSiteName())), selectCheckSubmitData().getTaskNum());
                        }
                    } else if (tsType == 1) {
                        // Unloading check, step 0: the carport, list numbers, seals and the task's
                        // created time are sent as the pull time.
                        if (uploadCheckStatus("你已校验", 1, 0)) {
                            uploadUnloadingData(selectCheckSubmitData().getCarportNo(), selectCheckSubmitData().getEwbsListNo(), selectCheckSubmitData().getSealNum(), selectCheckSubmitData().getCreatedTime());
                        }
                    }
                }
                break;
            case R.id.btn_task_hewbNo:
                PdaNoNetWorkRtTaskDataModel hewbNoPdaNoNetWorkRtTaskDataModel = selectCheckSubmitData();
                if (hewbNoPdaNoNetWorkRtTaskDataModel != null) {
                    if (tsType == 0) {
                        // Step 1 for loading: sub-waybills can go only after a successful check
                        // has raised the status to 1; the rows are found by taskNum.
                        if (uploadCheckStatus("你已上传子单", 0, 1)) {
                            uploadLoadingHewbNoData(hewbNoPdaNoNetWorkRtTaskDataModel.getTaskNum(), hewbNoPdaNoNetWorkRtTaskDataModel.getSealNum());
                        }
                    } else if (tsType == 1) {
                        if (uploadCheckStatus("你已上传子单", 1, 1)) {
                            // Unloading sends straight from local rows with isUploadedTrade false,
                            // so each sub-waybill's list number is looked up per row in
                            // uploadData.
                            uploadHewbNoAndTrayData(hewbNoPdaNoNetWorkRtTaskDataModel.getEwbsListNo(), false);
                        }
                    }
                }
                break;
            case R.id.btn_task_tray:
                PdaNoNetWorkRtTaskDataModel trayPdaNoNetWorkRtTaskDataModel = selectCheckSubmitData();
                if (trayPdaNoNetWorkRtTaskDataModel != null) {
                    if (tsType == 1) {
                        // Tray merging needs status 2, which is set only after every sub-waybill
                        // in the batch was accepted.
                        if (uploadCheckStatus("你已合托", 1, 2)) {
                            // With no tray ids stored for this list the task jumps straight to
                            // status 3 so the final upload is allowed; the adapter row is not
                            // changed here, so the new status shows after the next initData.
                            if (PdaNoNetWorkRtTrayDataDB.selectTrayId(1, trayPdaNoNetWorkRtTaskDataModel.getEwbsListNo()).size() < 1) {
                                ToastUtil.showToast(this, "没有合托数据，请直接上传");
                                //等于2时，通过ewbsListNo把任务修改成可上传状态
                                PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(trayPdaNoNetWorkRtTaskDataModel.getEwbsListNo(), 1, 3);
                            } else {
                                // Otherwise all trays of this list are posted in one request, and
                                // the status becomes 3 only on a successful reply.
                                uploadTrayData(trayPdaNoNetWorkRtTaskDataModel.getEwbsListNo());
                            }
                        }
                    }
                }
                break;
            case R.id.btn_task_ok:
                PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel = selectCheckSubmitData();
                if (pdaNoNetWorkRtTaskDataModel != null) {
                    //tsType是0，装车，是1卸车
                    if (tsType == 0) {
                        // Loading final step needs status 3; a fresh PdaNoNetWorkRtDataModel only
                        // carries values into uploadToStart, with the next site's name stored in
                        // its priorSiteName field.
                        if (uploadCheckStatus("你已上传", 0, 3)) {
                            PdaNoNetWorkRtDataModel pdaNoNetWorkRtDataModel = new PdaNoNetWorkRtDataModel();
                            pdaNoNetWorkRtDataModel.setSiteId(PrefTool.getString(this, "siteCode", ""));
                            pdaNoNetWorkRtDataModel.setEwbsListNo(selectCheckSubmitData().getEwbsListNo());
                            // _LX is appended to the device code here, and uploadToStart sends the
                            // device code unchanged.
                            pdaNoNetWorkRtDataModel.setDeviceCode(PrefTool.getString(this, "manufacturer", "") + "_LX");
                            pdaNoNetWorkRtDataModel.setCarportNo(selectCheckSubmitData().getCarportNo());
                            pdaNoNetWorkRtDataModel.setPriorSiteName(selectCheckSubmitData().getSiteName());
                            // The pda_data_type preference goes into dataSource and is parsed as
                            // an integer scanSourceId in uploadToStart.
                            pdaNoNetWorkRtDataModel.setDataSource(PrefTool.getString(this, "pda_data_type", ""));
                            pdaNoNetWorkRtDataModel.setTaskNum(selectCheckSubmitData().getTaskNum());
                            uploadToStart(pdaNoNetWorkRtDataModel, selectCheckSubmitData().getSealNum());
                        }
                    } else if (tsType == 1) {
                        if (uploadCheckStatus("你已上传", 1, 3)) {
                            // Unloading final step needs status 3, reached either through the tray
                            // upload or through the no-tray shortcut above.
                            rtUnloadingUpload(selectCheckSubmitData().getEwbsListNo());
                        }
                    }
                }
                break;

        }
    }

    //校验上传状态
    private boolean uploadCheckStatus(String msg, int loadingType, int success) {
        // Returns true only when the stored status equals the step number success. Example for the
        // tray step, success 2: status 1 shows 请按步骤操作, status 3 shows msg (你已合托), and status 2
        // lets the step run. The lookup always uses the selected task's ewbsListNo together with
        // the given loadingType.
        int status = PdaNoNetWorkRtTaskDataDB.selectTaskStatuByEmbNoAndLoadingType(selectCheckSubmitData().getEwbsListNo(), loadingType);
        if (status > success) {
            ToastUtil.showToast(this, msg);
            return false;
        } else if (status < success) {
            ToastUtil.showToast(this, "请按步骤操作");
            return false;
        }
        return true;
    }

    //判断哪个任务被选择了
    private PdaNoNetWorkRtTaskDataModel selectCheckSubmitData() {
        // Returns the first task with isCb 1; otherwise l has counted every row, so it equals the
        // size, the toast shows, and null comes back, also for an empty list. onClick calls this
        // again for each field it needs, scanning the list each time.
        int l = 0;
        for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
            if (pdaNoNetWorkRtTaskDataModel.getIsCb() == 1) {
                return pdaNoNetWorkRtTaskDataModel;
            }
            l++;
        }
        if (l == pdaNoNetWorkRtTaskDataModels.size()) {
            ToastUtil.showToast(this, "请选择任务");
        }
        return null;
    }

    //RT离线卸车校验
    private void uploadUnloadingData(String carportNo, final String ewbsListNo, String sealNums, String pullTime) {
        // Unloading check against OFFLINE_UPLOAD_ASTERN_DEPART_DATA; on success the task moves to
        // status 1 in the database and in the adapter rows.
        Map<String, String> params = new HashMap<>();
        try {

            JSONObject jsonObject = new JSONObject();
            JSONArray dataList = new JSONArray();
            // The stored ewbsListNo may hold several list numbers joined by commas, and each
            // becomes its own dataList entry with the same carport, pull time and full seal list.
            // Example: "L1,L2" with seals "S1,S2" gives two entries, each with sealNoList [S1,
            // S2].
            String[] ewbsListNos = ewbsListNo.split(",");
            for (int j = 0; j < ewbsListNos.length; j++) {
                JSONObject dataListJson = new JSONObject();
                dataListJson.put("siteId", PrefTool.getString(this, "siteId", ""));
                dataListJson.put("ewbsListNo", ewbsListNos[j]);
                dataListJson.put("userId", PrefTool.getString(this, "user_id", ""));
                dataListJson.put("deviceCode", PrefTool.getString(this, "manufacturer", "") + "_LX");
                dataListJson.put("handMarking", 0);
                dataListJson.put("carportNo", carportNo);
                // status is 1 here and 0 in uploadToStart, which posts to the same service code
                // for loading.
                dataListJson.put("status", 1);
                dataListJson.put("pullTime", pullTime);
                dataListJson.put("uploadTime", DateUtil.getDateTime(new Date()));
                dataListJson.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                JSONArray sealNoList = new JSONArray();
                // An empty seal string still splits into one element, so sealNoList then holds a
                // single empty string.
                String[] seals = sealNums.split(",");
                for (int i = 0; i < seals.length; i++) {
                    sealNoList.put(seals[i]);
                }
                dataListJson.put("sealNoList", sealNoList);
                dataList.put(dataListJson);
            }
            jsonObject.put("dataList", dataList);

            String param = jsonObject.toString();
            // The digest is the Base64 of the MD5 of the JSON text with Common.ztoKey appended,
            // while the param field carries the JSON alone; both come from the same JSONObject, so
            // the text matches.
            param = param + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(param.getBytes())).trim());
            params.put("service_code", "OFFLINE_UPLOAD_ASTERN_DEPART_DATA");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.uploadUnloadingData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "OFFLINE_UPLOAD_ASTERN_DEPART_DATA参数异常,请联系管理员");
            return;
        }
        // Any exception while building the payload has already returned above, so the request is
        // sent only with all three fields present.
        OkhttpUtil.getInstance().doPostForFormZto(this,
                Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getBoolean("status")) {
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(0);
                                // A date equal to the literal text [] means no per-list errors.
                                // Otherwise only the first error object is shown, and unless its
                                // errMassage contains 交接单不存在 the task still advances to status 1.
                                if (jsonObject.getString("date").equals("[]")) {
                                    ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "校验成功，请上传子单");
                                } else {
                                    JSONObject jsonObject1 = (JSONObject) new JSONArray(jsonObject.getString("date")).get(0);
                                    ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, jsonObject1.getString("errMassage"));
                                    if (jsonObject1.getString("errMassage").contains("交接单不存在")) {
                                        return;
                                    }
                                }
                                //tasStatus==1，把任务修改成可上传子单状态
                                PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(ewbsListNo, 1, 1);
                                // The matching in-memory rows are patched too, so the adapter
                                // shows the new status without a database reload.
                                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                                    if (ewbsListNo.equals(pdaNoNetWorkRtTaskDataModel.getEwbsListNo())) {
                                        pdaNoNetWorkRtTaskDataModel.setTaskStatus(1);
                                    }
                                }
                                temporaryStorageAdapter.notifyDataSetChanged();
                            } else {
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                // A false status leaves the task at 0, so the check can simply be
                                // repeated.
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, jsonObject.getString("errMessage"));
                            }
                        } catch (JSONException e) {
                            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.uploadUnloadingData" + e.toString());
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "离线同步到发车" + msg + "异常" + e);
                        }
                    }
                });
    }

    //校验成功后，上传子运单信息
    private void uploadUnloadingHewbNoData(String ewbsListNo) {
        // A single list number goes straight to uploadHewbNoAndTrayData. For several,
        // ewbsUploadCount is reset and uploadEwbsData is called for tasks[0] with tasks.length as
        // the count its callback waits for and the full string for the later upload. Example:
        // "L1,L2,L3" requests L1 with taskNum 3.
        String[] tasks = ewbsListNo.split(",");
        if (tasks.length != 1) {
            ewbsUploadCount = 0;
            if (tasks.length > 0) {
                uploadEwbsData(tasks[0], tasks.length, ewbsListNo);
                return;
            }
        }
        uploadHewbNoAndTrayData(ewbsListNo, false);
    }

    private void uploadHewbNoAndTrayData(String ewbsListNo, boolean isUploadedTrade) {
        // Starts one unloading batch from rows of this list with loadingType 1 and flag 0;
        // isUploadedTrade true makes every row's payload leave out ewbsListNo.
        hewbNoList = PdaNoNetWorkRtDataDB.selectEwbnoByewbsListNo(ewbsListNo, 1, 0);
        trayDataModels = PdaNoNetWorkRtTrayDataDB.selectAllData(1, ewbsListNo);
        View view = View.inflate(NoNetWorkSubmitTicketActivity.this, R.layout.dialog_message_progressbar_one, null);
        TextView textView = view.findViewById(R.id.tv_pb_title);
        tvPbDataNum = view.findViewById(R.id.tv_pb_data_num);
        pbUploadData = view.findViewById(R.id.pb_upload_data);
        textView.setText("卸车数据上传中，请稍后...");
        // Counters are reset before any request is sent, because the callbacks compare them with
        // hewbNoList.size() to decide when the batch is finished.
        uploadCount = 0;
        finishCount = 0;
        tvPbDataNum.setText("已上传：" + uploadCount + "/" + hewbNoList.size() + "件");
        pbUploadData.setMax(hewbNoList.size());
        pbUploadData.setProgress(uploadCount);
        // The dialog is non-cancelable so the user cannot start another step while callbacks are
        // still updating the shared counters.
        cargoTimeDialog = new CargoTimeDialog(NoNetWorkSubmitTicketActivity.this,
                0,
                0,
                view,
                R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // Requests are fired back to back without waiting; replies can come back in any order, and
        // only the counters track completion.
        for (int i = 0; i < hewbNoList.size(); i++) {
            if (i == hewbNoList.size() - 1) {
                uploadData(hewbNoList.get(i), true, isUploadedTrade);
            } else {
                uploadData(hewbNoList.get(i), false, isUploadedTrade);
            }
        }
        // With no rows no callback ever runs, so the dialog has to be closed here and the upload
        // is reported as failed with a count of 0.
        if (hewbNoList.size() == 0) {
            if (cargoTimeDialog != null) {
                if (cargoTimeDialog.isShowing()) {
                    cargoTimeDialog.dismiss();
                }
                cargoTimeDialog.cancel();
            }
            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "上传失败，件数为0");
        }
    }

    /**
     * Downloads one list (downloadType 1, status 22) and, if unloading is allowed, stores each of
     * its sub-waybill numbers with the list data, so uploadData can later map a sub-waybill back
     * to its list number. When ewbsUploadCount reaches taskNum the unloading batch for taskEwbNos
     * starts with isUploadedTrade true.
     */
    private void uploadEwbsData(final String ewsNo,final int taskNum, final String taskEwbNos) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewsNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 22);
            // The employee code from preferences identifies who requests the download.
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            String param = jsonObject.toString();
            param = param + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(param.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.taskDownload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this,
                Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String mgs) {
                        try {
                            JSONObject jsonObject = new JSONObject(mgs);
                            if (jsonObject.getBoolean("status")) {
                                // An empty date array means the server has no task for this list,
                                // which is reported as already unloaded.
                                if (jsonObject.getJSONArray("date").length() < 1) {
                                    MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                    return;
                                }
                                // The dialog is shown only while the activity is not finishing;
                                // the later follow-up upload checks isShowing, so a dialog that
                                // was never shown also means no follow-up.
                                progressDialog = new ProgressDialog(NoNetWorkSubmitTicketActivity.this);
                                progressDialog.setMessage("数据解析存储中");
                                progressDialog.setCancelable(false);//按返回键和屏幕外部无法取消
                                if (!isFinishing()) {
                                    progressDialog.show();
                                }

                                //取出交接单的数据
                                JSONObject jsonObject1 = (JSONObject) jsonObject.getJSONArray("date").get(0);
                                CarOperationModel carOperationModel = new CarOperationModel();

                                //下载任务获取交接单数据
                                carOperationModel.setEwbsListNo(jsonObject1.optString("ewbsListNo"));
                                carOperationModel.setEwbsListType(jsonObject1.optInt("ewbsListType"));
                                // ewbsListType 3 and 4 are refused outright; for any other nonzero
                                // type, ewbListStatus 2 (already unloaded) and 0 (not departed)
                                // are refused too, while type 0 skips the status check.
                                if (carOperationModel.getEwbsListType() == 3 || carOperationModel.getEwbsListType() == 4) {
                                    MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单为无货/放空交接单，不允许操作", "我知道了", NoNetWorkSubmitTicketActivity.this, 1);
                                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                    return;
                                }
                                carOperationModel.setEwbListStatus(jsonObject1.optInt("ewbListStatus"));

                                //判断交接单的状态
                                if (carOperationModel.getEwbsListType() != 0) {
                                    if (carOperationModel.getEwbListStatus() == 2) {//已卸车

                                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单已卸车", "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                        return;
                                    } else if (carOperationModel.getEwbListStatus() == 0) {//未发车
                                        MyDialog.showDialogDiyMessage("不允许未发车的清单号卸车", "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                        return;
                                    }
                                }
                                carOperationModel.setSiteCode(jsonObject1.optString("siteCode"));
                                // When pda_is_outsourcing is 1, the user's operation type must
                                // contain 卸干线 for a site that RegexTool.isCentre accepts, or 卸支线
                                // otherwise; an empty operation type passes both checks.
                                if (PrefTool.getString(NoNetWorkSubmitTicketActivity.this, "pda_is_outsourcing", "0").equals("1")) {
                                    if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                                        if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(NoNetWorkSubmitTicketActivity.this, "user_id", "")).equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(NoNetWorkSubmitTicketActivity.this, "user_id", "")).contains("卸干线")) {
                                            ToastUtil.showToastAndSuond(NoNetWorkSubmitTicketActivity.this, "暂无权限，请联系管理员");
                                            return;
                                        }
                                    } else {
                                        if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(NoNetWorkSubmitTicketActivity.this, "user_id", "")).equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(NoNetWorkSubmitTicketActivity.this, "user_id", "")).contains("卸支线")) {
                                            ToastUtil.showToastAndSuond(NoNetWorkSubmitTicketActivity.this, "暂无权限，请联系管理员");
                                            return;
                                        }
                                    }
                                }
                                //遍历ewbInfo数组，保存其中的子单号
                                PDAApplication.database.beginTransaction();
                                try {
                                for (int i = 0; i < jsonObject1.optJSONArray("ewbInfo").length(); i++) {
                                    JSONObject ewbInfo = (JSONObject) jsonObject1.getJSONArray("ewbInfo").get(i);
                                    JSONArray hewbList = ewbInfo.optJSONArray("hewbList");
                                    for (int j = 0; j < hewbList.length(); j++) {
                                        JSONObject hewb = (JSONObject) hewbList.get(j);
                                        // The same model object is reused for each insert; only
                                        // hewbNo changes, while the list number, type, status and
                                        // site code stay as read above.
                                        carOperationModel.setHewbNo(hewb.optString("HEWB_NO"));
                                        //插入数据到本地
                                        PdaNoNetWorkEwbsDataDB.insertData(carOperationModel);
                                    }
                                }
                                PDAApplication.database.setTransactionSuccessful();
                                } finally {
                                PDAApplication.database.endTransaction();
                                }
                            } else {
                                // On a false status the server's errMessage is shown with the
                                // requested list number; no rows are stored.
                                MyDialog.showDialogDiyMessage(ewsNo + "该交接单" + jsonObject.getString("errMessage"), "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.taskDownload" + e.toString());
                            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "交接单任务加载，解析异常" + e.toString());
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        }finally {
                            // The finally block runs on every outcome, early returns and parse
                            // errors included, so each requested list adds exactly one to the
                            // count.
                            ewbsUploadCount++;
                            //全部交接单处理完成后上传子单
                            if (ewbsUploadCount == taskNum) {
                                // The batch starts only if the progress dialog exists, the
                                // activity is alive and the dialog is showing; otherwise the last
                                // count only refreshes the adapter.
                                if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    uploadHewbNoAndTrayData(taskEwbNos, true);
                                }
                                temporaryStorageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    //卸车合托数据上传
    private void uploadTrayData(String ewbsListNo) {
        // Builds one dataList entry per tray id stored for this list with loadingType 1; site,
        // user, device, created time and scan source come from the tray's first row, hewbArray
        // lists every row's hewbNo, and hewbPiece is the row count. Example: tray T1 with rows H1,
        // H2 and H3 sends three hewbArray objects and hewbPiece 3.
        Map<String, String> params = new HashMap<>();
        try {
            List<String> trayIds = PdaNoNetWorkRtTrayDataDB.selectTrayId(1, ewbsListNo);
            JSONArray tray = new JSONArray();
            for (String trayId : trayIds) {
                List<PdaNoNetWorkRtTrayDataModel> trayA = PdaNoNetWorkRtTrayDataDB.selectAllData(1, ewbsListNo, trayId);
                JSONObject trayJson = new JSONObject();
                // Long.valueOf and Integer.valueOf throw on non-numeric stored text; that
                // NumberFormatException lands in the catch below and stops the upload before any
                // request.
                trayJson.put("siteId", Long.valueOf(trayA.get(0).getSiteId()));
                trayJson.put("userId", Long.valueOf(trayA.get(0).getUserId()));
                // _LX is appended to the stored device code, as in the sub-waybill uploads.
                trayJson.put("deviceCode", trayA.get(0).getDeviceCode() + "_LX");
                trayJson.put("createdTime", trayA.get(0).getCreatedTime());
                trayJson.put("uploadTime", DateUtil.getDateTime(new Date()));
                trayJson.put("scanSourceId", Integer.valueOf(trayA.get(0).getScanSourceId()));
                JSONArray hewbArray = new JSONArray();
                for (PdaNoNetWorkRtTrayDataModel trayDataModel : trayA) {
                    JSONObject trayObject = new JSONObject();
                    trayObject.put("hewbNo", trayDataModel.getHewbNo());
                    hewbArray.put(trayObject);
                }
                trayJson.put("hewbArray", hewbArray);
                JSONArray memberArray = new JSONArray();
                // The first row's memberArray holds employee numbers joined by commas; each is
                // mapped to a user id, and numbers that map to an empty string are skipped.
                // Example: "E1,E2" where only E1 is known sends one id.
                String[] split = trayA.get(0).getMemberArray().split(",");
                for (int i = 0; i < split.length; i++) {
                    if (!"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(split[i]))) {
                        memberArray.put(PdaEmployeeDB.selectUserIDByEmployeeNo(split[i]));
                    }
                }
                trayJson.put("memberArray", memberArray);
                trayJson.put("hewbPiece", trayA.size());
                trayJson.put("trayNo", trayA.get(0).getTrayNo());
                tray.put(trayJson);
            }
            JSONObject trays = new JSONObject();
            trays.put("dataList", tray);
            // Signed the same way as the other background calls: MD5 over the JSON plus
            // Common.ztoKey, then Base64.
            String param = trays.toString();
            param = param + Common.ztoKey;
            params.put("param", trays.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(param.getBytes())).trim());
            params.put("service_code", "OFFLINE_UPLOAD_TRAY_DATA");
            android.util.Log.e("-------合托数据-------->", "" + params.toString());
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.taskDownload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // This call and uploadEwbsData take the OkhttpUtil instance built with three 40000
        // arguments; the check and final calls use the default instance.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).	Vibrate(500);
                    }

                    @Override
                    public void onResponse(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getBoolean("status")) {
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "上传合托数据成功，请上传");
                                //等于3时，合托成功
                                PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(ewbsListNo, 1, 3);
                                // Matching adapter rows move to status 3 as well, unlocking the
                                // final upload without a reload.
                                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                                    if (ewbsListNo.equals(pdaNoNetWorkRtTaskDataModel.getEwbsListNo())) {
                                        pdaNoNetWorkRtTaskDataModel.setTaskStatus(3);
                                    }
                                }
                                temporaryStorageAdapter.notifyDataSetChanged();
                            } else {
                                // A false status keeps the task at 2, so the tray upload can be
                                // retried.
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "离线合托上传异常" + jsonObject.getString("errMessage"));
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                            }
                        } catch (JSONException e) {
                            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.uploadTrayData" + e.toString());
                            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "离线合托上传，解析异常" + e.toString());
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        }
                    }
                });
    }

    //卸车结束上传数据
    private void rtUnloadingUpload(final String ewbsListNo) {
        // Final unloading call to the PDA service 17120704 with loadingType 1 and the current
        // timestamp as scanTime; it sends params with uname and upasswd instead of a digest, to
        // Common.pdaServiceUrl.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("loadingType", 1);
            jsonObject.put("operationBy", PrefTool.getString(this, "employee_code", ""));
            jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));
            jsonObject.put("dataSource", PrefTool.getString(this,"pda_data_type",""));
            // No _LX suffix is added to the device code on this call.
            jsonObject.put("deviceCode", PrefTool.getString(this,"manufacturer",""));
            params.put("params", jsonObject.toString());
            params.put("uname", "YOUR_SERVICE_USER");
            params.put("upasswd", "YOUR_SERVICE_PASSWORD");
            params.put("serviceCode", "17120704");
            android.util.Log.e("------卸车完成数据------->", "rtUnloadingUpload: " + params.get("params"));
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.rtUnloadingUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120704参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // A top-level state of success is not enough: each data item carries its own
                    // info.state, and the first one with error shows its mapped message and
                    // returns before anything is deleted.
                    if ("success".equals(jsonObject.optString("state"))) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject1 = data.optJSONObject(i);
                            String ewbsListNo = jsonObject1.optString("ewbsListNo");
                            JSONObject info = jsonObject1.optJSONObject("info");
                            String state = info.optString("state");
                            String resultMsg = info.optString("data");
                            // info.data is used as a key into Common.pdaServiceError to get the
                            // text shown in the dialog.
                            String msgZn = Common.pdaServiceError.get(resultMsg);
                            if ("error".equals(state)) {
                                MyDialog.showDialogDiyMessage("卸车失败，交接单：" + ewbsListNo + "," + msgZn, "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                return;
                            }
                        }
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "上传成功！");
                        // Only when no item reported error is the task removed from the database
                        // with loadingType 1 and from the adapter list.
                        PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(ewbsListNo, 1, 1);
                        for (int k = 0; k < pdaNoNetWorkRtTaskDataModels.size(); k++) {
                            if (ewbsListNo.equals(pdaNoNetWorkRtTaskDataModels.get(k).getEwbsListNo())) {
                                pdaNoNetWorkRtTaskDataModels.remove(k);
                            }
                        }
                        temporaryStorageAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed top-level state the task stays at status 3, so the final
                        // upload can be retried.
                        MyDialog.showDialogDiyMessage("卸车失败" + jsonObject.optString("error_code"), "我知道了", NoNetWorkSubmitTicketActivity.this, 0);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.rtUnloadingUpload" + e.toString());
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "卸车完成上传解析异常" + e);
                }
            }
        });
    }

    //上传子运单信息
    private void uploadData(final PdaNoNetWorkRtDataModel pdaNoNetWorkRtDataModel, final boolean pbIsClose, boolean isUploadedTrade) {
        // Unloading overload, chosen by its boolean third parameter; it sends one sub-waybill to
        // service 18110115 with loadingType 1 and fills nextSiteId with the same siteId. When
        // isUploadedTrade is false the list number comes from the stored list data for this
        // hewbNo, falling back to the row's own ewbsListNo when that lookup returns an empty
        // string; when true the key is left out.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            if (!isUploadedTrade) {
                String s = PdaNoNetWorkEwbsDataDB.selectDataEwbsListNo(pdaNoNetWorkRtDataModel.getHewbNo());
                if ("".equals(s)) {
                    jsonObject.put("ewbsListNo", pdaNoNetWorkRtDataModel.getEwbsListNo());
                } else {
                    jsonObject.put("ewbsListNo", s);
                }
            }
            jsonObject.put("hewbNo", pdaNoNetWorkRtDataModel.getHewbNo());
            jsonObject.put("operationBy", pdaNoNetWorkRtDataModel.getOperationBy());
            jsonObject.put("loadingType", 1);
            jsonObject.put("siteId", pdaNoNetWorkRtDataModel.getSiteId());
            jsonObject.put("nextSiteId", pdaNoNetWorkRtDataModel.getSiteId());
            jsonObject.put("dataSource", pdaNoNetWorkRtDataModel.getDataSource());
            jsonObject.put("deviceCode", pdaNoNetWorkRtDataModel.getDeviceCode() + "_LX");
            jsonObject.put("belongTeam", pdaNoNetWorkRtDataModel.getBelongTeam());
            jsonObject.put("belongGroup", pdaNoNetWorkRtDataModel.getBelongGroup());
            jsonObject.put("scanTime", pdaNoNetWorkRtDataModel.getScanTime());
            // goodsTypeId 85 and classId 37 are sent as fixed values on every sub-waybill, loading
            // and unloading alike.
            jsonObject.put("goodsTypeId", 85);
            jsonObject.put("classId", 37);
            // Several employee numbers are joined with | instead of commas, e.g. "E1,E2" becomes
            // "E1|E2".
            jsonObject.put("employeeNo", pdaNoNetWorkRtDataModel.getEmployeeNo().replaceAll(",","|"));
            jsonObject.put("uploadType", 1);
            jsonObject.put("handFlag", 0);
            jsonObject.put("carportNo", pdaNoNetWorkRtDataModel.getCarportNo());
            // In org.json, put with a null value removes the key, so gatherNo is not sent at all.
            jsonObject.put("gatherNo", null);
            params.put("params", jsonObject.toString());
            params.put("uname", "YOUR_SERVICE_USER");
            params.put("upasswd", "YOUR_SERVICE_PASSWORD");
            params.put("serviceCode", "18110115");
            android.util.Log.e("-----上传卸车数据----->", "uploadData: " + params.get("params"));
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "18110115参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(true).doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "网络超时，请重新上传");

                // A failed request still counts toward finishCount; if it is the last to return,
                // the dialog closes and the task list is reloaded from the database instead of
                // being marked done.
                if (++finishCount == hewbNoList.size()) {
                    if (cargoTimeDialog != null) {
                        if (cargoTimeDialog.isShowing()) {
                            cargoTimeDialog.dismiss();
                        }
                        cargoTimeDialog.cancel();
                    }
                    pdaNoNetWorkRtTaskDataModels.clear();
                    pdaNoNetWorkRtTaskDataModels.addAll(PdaNoNetWorkRtTaskDataDB.selectData(tsType, 1));
                    temporaryStorageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public synchronized void onResponse(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Error code 3001 counts as success too, so re-sending a batch after a partial
                    // failure also counts sub-waybills the server already has.
                    if ("success".equals(jsonObject.getString("state")) || "3001".equals(jsonObject.optString("error_code"))) {
                        //修改子运单数据到达状态为已上传（3001：子单已在服务器）
                        PdaNoNetWorkRtDataDB.update(pdaNoNetWorkRtDataModel.getEwbsListNo(), pdaNoNetWorkRtDataModel.getHewbNo(), pdaNoNetWorkRtDataModel.getLoadingType());
                        // uploadCount counts only accepted rows, while finishCount below counts
                        // every reply.
                        uploadCount++;
                        tvPbDataNum.setText("已上传：" + uploadCount + "/" + hewbNoList.size() + "件");
                        pbUploadData.setMax(hewbNoList.size());
                        pbUploadData.setProgress(uploadCount);
                    } else {
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        // The error code is translated through Common.pdaServiceError before it is
                        // shown.
                        String msgZn = Common.pdaServiceError.get(jsonObject.optString("error_code"));
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, msgZn);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoNetWorkSubmitTicketActivity.uploadData" + e.toString());
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "卸车数据上传解析异常" + msg + "异常" + e);
                } finally {
                    //全部子单返回结果后关闭弹窗，全部上传成功才更新任务状态
                    if (++finishCount == hewbNoList.size()) {
                        if (cargoTimeDialog != null) {
                            if (cargoTimeDialog.isShowing()) {
                                cargoTimeDialog.dismiss();
                            }
                            cargoTimeDialog.cancel();
                        }
                        // Example: 5 rows with one rejected end with finishCount 5 but uploadCount
                        // 4, so the dialog closes and the task stays at status 1 for a retry.
                        if (uploadCount == hewbNoList.size()) {
                        PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(pdaNoNetWorkRtDataModel.getEwbsListNo(), 1, 2);
                        for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                            if (pdaNoNetWorkRtDataModel.getEwbsListNo().equals(pdaNoNetWorkRtTaskDataModel.getEwbsListNo())) {
                                pdaNoNetWorkRtTaskDataModel.setTaskStatus(2);
                            }
                        }
                        temporaryStorageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    //离线装车信息校验
    private void uploadLoadingData(String carCode, Long nextSiteId, final String taskNum) {
        // Loading check: the car barcode is validated locally first, then the service matches car,
        // user, site and next site, and the reply's date object supplies an ewbsListNo for this
        // task.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "无正确的车牌条形码，请联系管理员");
            return;
        }

        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", carCode);
            // user_id and siteId default to "0", so an unset preference parses to 0; non-numeric
            // text throws and lands in the catch.
            jsonObject.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            jsonObject.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("nextSiteId", nextSiteId);
            String param = jsonObject.toString();
            param = param + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(param.getBytes())).trim());
            params.put("service_code", "PDA_OFFLINE_UPLOAD_LIST_NO_INFO");
            android.util.Log.e("----验证车牌，交接单，发车任务----->", "uploadLoadingData: " + params.toString());
        } catch (Exception e) {
            Log.e("NoNetWorkSubmitTicketActivity.uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "PDA_OFFLINE_UPLOAD_LIST_NO_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getBoolean("status")) {
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(0);
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "校验成功，请上传子单");

                                //更新任务校验状态
                                PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(taskNum, 0, 1);
                                // date arrives as a JSON string inside the reply, so it is parsed
                                // a second time.
                                JSONObject date = new JSONObject(jsonObject.getString("date"));
                                // The returned ewbsListNo is written into the in-memory task, the
                                // task table and the scanned-data table, all keyed by taskNum with
                                // loadingType 0; later steps read the task's ewbsListNo in
                                // uploadCheckStatus and uploadToStart.
                                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                                    if (taskNum.equals(pdaNoNetWorkRtTaskDataModel.getTaskNum())) {
                                        pdaNoNetWorkRtTaskDataModel.setTaskStatus(1);
                                        pdaNoNetWorkRtTaskDataModel.setEwbsListNo(date.getString("ewbsListNo"));
                                    }
                                }
                                PdaNoNetWorkRtTaskDataDB.updateEwbListNoByTaskNum(taskNum, date.getString("ewbsListNo"), 0);
                                PdaNoNetWorkRtDataDB.updateEwbListNoByTaskNum(taskNum, date.getString("ewbsListNo"), 0);
                                temporaryStorageAdapter.notifyDataSetChanged();
                            } else {
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                // Flag 9 comes back to dialogOnclick, which has no case for it, so
                                // only the base handling runs.
                                MyDialog.showDialogDiyMessage(jsonObject.getString("errMessage"), "确定", NoNetWorkSubmitTicketActivity.this, 9);
                            }
                        } catch (JSONException e) {
                            Log.e("NoNetWorkSubmitTicketActivity.uploadCarCode" + e.toString());
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "车牌条形码" + msg + "异常" + e);
                        }
                    }
                });
    }

    //装车所有数据上传至发车
    private void uploadToStart(final PdaNoNetWorkRtDataModel pdaNoNetWorkRtDataModel, String sealStr) {
        // Final loading call to the same OFFLINE_UPLOAD_ASTERN_DEPART_DATA service as the
        // unloading check, with status 0 and a single dataList entry; pullTime and uploadTime both
        // take the current time.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray dataList = new JSONArray();
            JSONObject dataListJson = new JSONObject();
            dataListJson.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            dataListJson.put("ewbsListNo", pdaNoNetWorkRtDataModel.getEwbsListNo());
            dataListJson.put("userId", PrefTool.getString(this, "user_id", ""));
            dataListJson.put("deviceCode", pdaNoNetWorkRtDataModel.getDeviceCode());
            dataListJson.put("carportNo", pdaNoNetWorkRtDataModel.getCarportNo());
            dataListJson.put("status", 0);
            dataListJson.put("pullTime", DateUtil.getDateTime(new Date()));
            dataListJson.put("uploadTime", DateUtil.getDateTime(new Date()));
            // scanSourceId parses the pda_data_type value copied into dataSource; non-numeric text
            // throws and aborts in the catch.
            dataListJson.put("scanSourceId", Integer.valueOf(pdaNoNetWorkRtDataModel.getDataSource()));
            // nextSiteId is resolved from the site name held in priorSiteName.
            dataListJson.put("nextSiteId", PdaSiteDB.selectSiteIDBySiteName(pdaNoNetWorkRtDataModel.getPriorSiteName()));
            JSONArray sealNoList = new JSONArray();
            // As in the unloading check, an empty seal string gives a list with one empty entry.
            String[] seals = sealStr.split(",");
            for (int i = 0; i < seals.length; i++) {
                sealNoList.put(seals[i]);
            }
            dataListJson.put("sealNoList", sealNoList);
            dataList.put(dataListJson);
            jsonObject.put("dataList", dataList);

            String param = jsonObject.toString();
            param = param + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(param.getBytes())).trim());
            params.put("service_code", "OFFLINE_UPLOAD_ASTERN_DEPART_DATA");
            android.util.Log.e("------同步到发车数据-------->", "uploadToStart: " + params.toString());
        } catch (Exception e) {
            Log.e("NoNetWorkSubmitTicketActivity.uploadToStart" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "OFFLINE_UPLOAD_ASTERN_DEPART_DATA参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl,
                params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getBoolean("status")) {
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(0);
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "离线装车上传成功！");
                                //装车上传成功，任务状态改为4
                                PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(pdaNoNetWorkRtDataModel.getTaskNum(), 0, 4);
                                // After the status is raised to 4, deleteByEwbsListNo is called
                                // with the taskNum, loadingType 0 and 1, and rows with that
                                // taskNum are removed from the adapter list.
                                PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(pdaNoNetWorkRtDataModel.getTaskNum(), 0, 1);
                                for (int k = 0; k < pdaNoNetWorkRtTaskDataModels.size(); k++) {
                                    if (pdaNoNetWorkRtDataModel.getTaskNum().equals(pdaNoNetWorkRtTaskDataModels.get(k).getTaskNum())) {
                                        pdaNoNetWorkRtTaskDataModels.remove(k);
                                    }
                                }
                                temporaryStorageAdapter.notifyDataSetChanged();
                            } else {
                                // A false status keeps the task at 3, so the final upload can be
                                // repeated.
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, jsonObject.getString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e("NoNetWorkSubmitTicketActivity.uploadToStart" + e.toString());
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                            MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "离线同步到发车" + msg + "异常" + e);
                        }
                    }
                });
    }

    //离线校验成功后，上传子运单信息
    private void uploadLoadingHewbNoData(String taskNum, String sealStr) {
        // Loading counterpart of uploadHewbNoAndTrayData: rows are fetched by taskNum with
        // loadingType 0, and passing sealStr, a String, selects the loading overload of
        // uploadData.
        hewbNoList = PdaNoNetWorkRtDataDB.selectEwbnoByewbsListNo(taskNum, 0, 0);
        View view = View.inflate(NoNetWorkSubmitTicketActivity.this, R.layout.dialog_message_progressbar_one, null);
        TextView textView = view.findViewById(R.id.tv_pb_title);
        tvPbDataNum = view.findViewById(R.id.tv_pb_data_num);
        pbUploadData = view.findViewById(R.id.pb_upload_data);
        textView.setText("装车数据上传中，请稍后...");
        uploadCount = 0;
        finishCount = 0;
        tvPbDataNum.setText("已上传：" + uploadCount + "/" + hewbNoList.size() + "件");
        pbUploadData.setMax(hewbNoList.size());
        pbUploadData.setProgress(uploadCount);
        cargoTimeDialog = new CargoTimeDialog(NoNetWorkSubmitTicketActivity.this,
                0,
                0,
                view,
                R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // Each row gets its own request, and the batch ends when finishCount reaches the row
        // count.
        for (int i = 0; i < hewbNoList.size(); i++) {
            if (i == hewbNoList.size() - 1) {
                uploadData(hewbNoList.get(i), true, sealStr);
            } else {
                uploadData(hewbNoList.get(i), false, sealStr);
            }
        }
        // As in unloading, an empty batch never gets a callback, so the dialog is closed here.
        if (hewbNoList.size() == 0) {
            if (cargoTimeDialog != null) {
                if (cargoTimeDialog.isShowing()) {
                    cargoTimeDialog.dismiss();
                }
                cargoTimeDialog.cancel();
            }
            ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "上传失败，件数为0");
        }
    }

    //上传子运单信息
    private void uploadData(final PdaNoNetWorkRtDataModel pdaNoNetWorkRtDataModel, final boolean pbIsClose, String sealNums) {
        // Loading overload, chosen by its String third parameter; it sends loadingType 0 with
        // priorSiteId set to the current siteId and nextSiteId taken from the row's priorSiteId
        // field. ewbsListNo is read from the row, which the check step filled in through
        // updateEwbListNoByTaskNum.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", pdaNoNetWorkRtDataModel.getEwbsListNo());
            jsonObject.put("hewbNo", pdaNoNetWorkRtDataModel.getHewbNo());
            jsonObject.put("operationBy", pdaNoNetWorkRtDataModel.getOperationBy());
            jsonObject.put("loadingType", 0);
            jsonObject.put("siteId", pdaNoNetWorkRtDataModel.getSiteId());
            jsonObject.put("priorSiteId", pdaNoNetWorkRtDataModel.getSiteId());
            jsonObject.put("nextSiteId", pdaNoNetWorkRtDataModel.getPriorSiteId());
            jsonObject.put("dataSource", pdaNoNetWorkRtDataModel.getDataSource());

            jsonObject.put("deviceCode", pdaNoNetWorkRtDataModel.getDeviceCode() + "_LX");
            jsonObject.put("belongTeam", pdaNoNetWorkRtDataModel.getBelongTeam());
            jsonObject.put("belongGroup", pdaNoNetWorkRtDataModel.getBelongGroup());
            jsonObject.put("scanTime", pdaNoNetWorkRtDataModel.getScanTime());
            jsonObject.put("goodsTypeId", 85);
            jsonObject.put("classId", 37);

            // Commas between employee numbers become |, the same as in the unloading overload.
            jsonObject.put("employeeNo", pdaNoNetWorkRtDataModel.getEmployeeNo().replaceAll(",", "|"));
            jsonObject.put("uploadType", 1);
            jsonObject.put("handFlag", 0);
            jsonObject.put("carportNo", pdaNoNetWorkRtDataModel.getCarportNo());
            jsonObject.put("gatherNo", null);
            params.put("params", jsonObject.toString());
            params.put("uname", "YOUR_SERVICE_USER");
            params.put("upasswd", "YOUR_SERVICE_PASSWORD");
            params.put("serviceCode", "18110115");
            android.util.Log.e("------离线装车数据------>", "uploadData: " + params.get("params"));
        } catch (Exception e) {
            Log.e("NoNetWorkSubmitTicketActivity.uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "18110115参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(true).doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "网络超时，请重新上传");

                // As in unloading, a failed last reply closes the dialog and reloads the tasks
                // instead of advancing the status.
                if (++finishCount == hewbNoList.size()) {
                    if (cargoTimeDialog != null) {
                        if (cargoTimeDialog.isShowing()) {
                            cargoTimeDialog.dismiss();
                        }
                        cargoTimeDialog.cancel();
                    }
                    pdaNoNetWorkRtTaskDataModels.clear();
                    pdaNoNetWorkRtTaskDataModels.addAll(PdaNoNetWorkRtTaskDataDB.selectData(tsType, 1));
                    temporaryStorageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public synchronized void onResponse(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if ("success".equals(jsonObject.getString("state")) || "3001".equals(jsonObject.optString("error_code"))) {
                        //修改子运单数据到达状态为已上传（3001：子单已在服务器）
                        PdaNoNetWorkRtDataDB.update(pdaNoNetWorkRtDataModel.getTaskNum(), pdaNoNetWorkRtDataModel.getHewbNo(), pdaNoNetWorkRtDataModel.getLoadingType());
                        uploadCount++;
                        tvPbDataNum.setText("已上传：" + uploadCount + "/" + hewbNoList.size() + "件");
                        pbUploadData.setMax(hewbNoList.size());
                        pbUploadData.setProgress(uploadCount);
                    } else {
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                        String msgZn = Common.pdaServiceError.get(jsonObject.optString("error_code"));
                        ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, msgZn);
                    }
                } catch (JSONException e) {
                    Log.e("NoNetWorkSubmitTicketActivity.uploadData" + e.toString());
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkSubmitTicketActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoNetWorkSubmitTicketActivity.this, "装车数据上传解析异常" + msg + "异常" + e);
                } finally {
                    //全部子单返回结果后关闭弹窗，全部上传成功才更新任务状态
                    if (++finishCount == hewbNoList.size()) {
                        if (cargoTimeDialog != null) {
                            if (cargoTimeDialog.isShowing()) {
                                cargoTimeDialog.dismiss();
                            }
                            cargoTimeDialog.cancel();
                        }
                        //等于3时，子运单上传完成
                        if (uploadCount == hewbNoList.size()) {
                        // Status 3 is what the final loading step requires; loading goes from 1
                        // straight to 3 and never uses 2.
                        PdaNoNetWorkRtTaskDataDB.updateTaskStatuByEmbNoAndLoadingType(pdaNoNetWorkRtDataModel.getTaskNum(), 0, 3);
                        for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                            if (pdaNoNetWorkRtDataModel.getTaskNum().equals(pdaNoNetWorkRtTaskDataModel.getTaskNum())) {
                                pdaNoNetWorkRtTaskDataModel.setTaskStatus(3);
                            }
                        }
                        temporaryStorageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
}
