/*
 * Lists the unfinished loading, unloading, clearance and temporary-hanging tasks stored on the
 * device and reopens the one the user picks. The int extra "tsType" selects the kind and is used
 * throughout: initTitle sets labels and builds the adapter, then initData reloads the list on
 * every resume. Rows are kept only when they head their task group, and types other than 6 and 7
 * are then checked with the server, which deletes finished tasks. Tapping rows ticks them under
 * rules set by the type, and the confirm button opens the matching scan screen. For unloading, the
 * ticked groups are first merged through the shared BusinessArrayList.rtEwbsListNos list.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionRealTimeLoadingActivity;
import com.example.zto.zto56pdaunity.contre.adapter.TemporaryStorageAdapter;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbhelper.TemporaryLoadingDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.StationRealTimeLoadingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.StationRtUnloadingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.provision.StationProvisionRealTimeLoadingActivity;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存页面
 */
public class TemporaryStorageActivity extends BaseActivity {
    //标题
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Back arrow; onClick finishes the screen when it is tapped.
     */
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    /**
     * Hidden by initTitle, so it takes no part in this screen.
     */
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    //列表
    @BindView(R.id.rv_ts_info)
    RecyclerView rvTsInfo;
    /**
     * Column headers below are renamed in initTitle to suit the task type.
     */
    @BindView(R.id.tv_ts_siteName)
    TextView tvTsSiteName;
    @BindView(R.id.tv_ts_no)
    TextView tvTsNo;
    @BindView(R.id.tv_ts_ewbslistno)
    TextView tvTsEwbsListNo;

    /**
     * Built once in initAdapter, and it keeps a reference to pdaRealTimeCarOperationModels.
     */
    private TemporaryStorageAdapter temporaryStorageAdapter;
    /**
     * The same list instance is shared with the adapter, so it is always refilled in place with
     * clear/addAll; assigning a new list would leave the adapter showing stale rows.
     */
    private List<PdaRealTimeCarOperationModel> pdaRealTimeCarOperationModels = new ArrayList<>();
    /**
     * Task kind from the intent: 1 and 2 unload, 0, 3, 4 and 5 load, 6 clears and 7 is temporary
     * hanging; a missing extra gives 0.
     */
    private int tsType;
    /**
     * Forwarded only when opening the type 0 and type 3 loading screens.
     */
    private boolean isReceipt;//是否是收件


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle must run after ButterKnife.bind, because it writes to the bound views and
        // attaches the adapter to the RecyclerView.
        setContentView(R.layout.activity_temporary_storage);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only in onCreate, so that tasks finished on a screen opened
        // from here drop out when the user comes back.
        initData();
    }

    /**
     * 标题
     */
    public void initTitle() {
        // Read here, before any list is loaded, because initData, the click rules and onClick all
        // branch on it.
        tsType = getIntent().getIntExtra("tsType", 0);
        isReceipt = getIntent().getBooleanExtra("isReceipt",false);
        if (tsType == 1 || tsType == 2) {
            titleText.setText("未完成卸车任务");
            // A stored "pda_is_project" of "1" only changes the title wording; the columns stay
            // the same.
            if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
                titleText.setText("未完成项目客户卸车任务");
            }
        } else if (tsType == 0 || tsType == 4 || tsType == 5) {
            titleText.setText("未完成装车任务");
            tvTsSiteName.setText("下一站");
            if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
                titleText.setText("未完成项目客户装车任务");
            }
        } else if (tsType == 3) {
            titleText.setText("未完成装车任务");
            tvTsSiteName.setText("下一站");
        }else if (tsType == 6){
            titleText.setText("未完成清仓任务");
            tvTsSiteName.setText("目的站");
            tvTsNo.setText("扫描票/件");
            tvTsEwbsListNo.setText("任务号");
        }else if (tsType == 7){
            titleText.setText("未完成临时装挂");
            tvTsSiteName.setText("下一站");
            tvTsNo.setText("扫描件数");
            tvTsEwbsListNo.setText("任务号");
        }
        // Type 3 keeps the plain loading title even in project mode, unlike types 0, 4 and 5.
        rightBtn.setVisibility(View.INVISIBLE);
        //初始化适配器
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Every task type shares one item layout; only the header texts set above change.
        temporaryStorageAdapter = new TemporaryStorageAdapter(R.layout.rv_contre_task_item_unload, pdaRealTimeCarOperationModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTsInfo.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTsInfo.setAdapter(temporaryStorageAdapter);
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // count and centerCount are used only for the multi-select unloading types 1 and
                // 2.
                int count = 0;
                int centerCount = 0;
                // Every type apart from 1 and 2 is single choice: all ticks are cleared and only
                // the tapped row is ticked, so tapping a ticked row leaves it ticked.
                if (tsType == 0 || tsType == 3 || tsType == 4 || tsType == 5 || tsType == 6 || tsType == 7) {
                    for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                        model.setIsCb(0);
                    }
                    pdaRealTimeCarOperationModels.get(position).setIsCb(1);
                } else {
                    // Counts ticked rows, stopping at the first ticked row whose site isContre
                    // accepts, so centerCount ends as 0 or 1 and count is only tested for zero.
                    for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                        if (model.getIsCb() == 1) {
                            count++;
                            // The site type is looked up by site name on each pass, so every tap
                            // queries the site table once per ticked row.
                            if (isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName())))) {
                                centerCount++;
                                break;
                            }
                        }
                    }
                    // With nothing ticked yet, a carNo of "/" toggles just that row; any other
                    // carNo ticks every row with the same carNo and unticks the rest, e.g. tapping
                    // a row of car X ticks both rows of X.
                    if (count == 0) {
                        // Here carNo is trimmed before it is compared with "/", while the grouping
                        // below compares the untrimmed values.
                        if ("/".equals(pdaRealTimeCarOperationModels.get(position).getCarNo().trim())) {
                            if (pdaRealTimeCarOperationModels.get(position).getIsCb() == 1) {
                                pdaRealTimeCarOperationModels.get(position).setIsCb(0);
                            } else {
                                pdaRealTimeCarOperationModels.get(position).setIsCb(1);
                            }
                        } else {
                            for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                                if (pdaRealTimeCarOperationModels.get(position).getCarNo().equals(model.getCarNo())) {
                                    model.setIsCb(1);
                                } else {
                                    model.setIsCb(0);
                                }
                            }
                        }
                    } else if (centerCount >= 1) {
                        if (pdaRealTimeCarOperationModels.get(position).getIsCb() == 1) {
                            for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                                if (pdaRealTimeCarOperationModels.get(position).getCarNo().equals(model.getCarNo())) {
                                    model.setIsCb(0);
                                }
                            }
                        } else {
                            MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
                            MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
                            ToastUtil.showToast(TemporaryStorageActivity.this, "多任务卸车，请选择网点");
                            return;
                        }
                    } else {
                        // Rows already ticked all sit at sites isContre rejects, so a row at an
                        // isContre site may not join them; other rows toggle on their own.
                        if (isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(pdaRealTimeCarOperationModels.get(position).getSiteName())))) {
                            MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
                            MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
                            ToastUtil.showToast(TemporaryStorageActivity.this, "多任务卸车，请选择网点");
                            return;
                        }
                        if (pdaRealTimeCarOperationModels.get(position).getIsCb() == 1) {
                            pdaRealTimeCarOperationModels.get(position).setIsCb(0);
                        } else {
                            pdaRealTimeCarOperationModels.get(position).setIsCb(1);
                        }
                    }
                }
                // The whole list is redrawn because one tap can change the ticks of many rows.
                temporaryStorageAdapter.notifyDataSetChanged();
            }
        };
        temporaryStorageAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Returns true for every site type except 139, 140 and 146; the boxed Long is unboxed for each
     * comparison.
     */
    private boolean isContre(Long siteType) {
        if (siteType != 139 && siteType != 140 && siteType != 146) {
            return true;
        }
        return false;
    }

    /**
     * Re-points every collected unloading row to the first collected number.
     */
    private void mergeSelectedTasks() {
        // Index 0 is included, so the first number is also updated to point at itself.
        for (int i = 0; i < BusinessArrayList.rtEwbsListNos.size(); i++) {
            PdaRealTimeCarOperationDB.updateTaskNumber(BusinessArrayList.rtEwbsListNos.get(i), BusinessArrayList.rtEwbsListNos.get(0), tsType);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        List<PdaRealTimeCarOperationModel> tempModel = new ArrayList<>();
        // The list is refilled from the database for the current type.
        pdaRealTimeCarOperationModels.clear();
        pdaRealTimeCarOperationModels.addAll(PdaRealTimeCarOperationDB.selectData(tsType));
        for (PdaRealTimeCarOperationModel real : pdaRealTimeCarOperationModels) {
            // Only rows whose ewbsListNo equals their taskNumber are kept, e.g. rows A(task A) and
            // B(task A) show as A alone, and B is reached later through task A.
            if (real.getEwbsListNo().equals(real.getTaskNumber())) {
                tempModel.add(real);
            }
        }
        pdaRealTimeCarOperationModels.clear();
        pdaRealTimeCarOperationModels.addAll(tempModel);
        // Clearance rows reuse the carNo field to show the two counts for the task joined by a
        // slash, e.g. 12 and 30 give "12/30", under the "扫描票/件" header.
        if (tsType == 6) {
            for (PdaRealTimeCarOperationModel real : pdaRealTimeCarOperationModels) {
                String taskCode = real.getEwbsListNo();
                real.setCarNo(PdaClearanceDB.selectScanByCountEwbNo(taskCode) + "/" + PdaClearanceDB.selectScanByCountHewbNo(taskCode));
            }
            // Types 6 and 7 are shown from local data only; they are never checked with the
            // server.
            temporaryStorageAdapter.notifyDataSetChanged();
        } else if(tsType == 7) {
            for (PdaRealTimeCarOperationModel real : pdaRealTimeCarOperationModels) {
                // Temporary hanging rows likewise put the piece total from TemporaryLoadingDataDB
                // in carNo for the "扫描件数" column.
                real.setCarNo(TemporaryLoadingDataDB.selectSumHewbNo(real.getEwbsListNo(),"1"));
            }
            temporaryStorageAdapter.notifyDataSetChanged();
        }else {
            // Every remaining type is redrawn only after the server answers, inside the callback.
            postEwbslistnoState();
        }
    }

    /**
     * 验证交接单状态
     */
    private void postEwbslistnoState() {
        // Form fields of the signed request: "param" holds the JSON text, "data_digest" its
        // signature and "service_code" the service name.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (PdaRealTimeCarOperationModel m : pdaRealTimeCarOperationModels) {
                // For unloading, each shown head row is expanded to every number in its group,
                // e.g. head A with member B sends both A and B; a head with no group rows sends
                // its own number.
                if (tsType == 1 || tsType == 2) {
                    if (PdaRealTimeCarOperationDB.selectDataByTaskNumber(tsType, m.getTaskNumber()).size() > 0) {
                        List<PdaRealTimeCarOperationModel> carTemporaryModels = new ArrayList<>();
                        carTemporaryModels.addAll(PdaRealTimeCarOperationDB.selectDataByTaskNumber(tsType, m.getTaskNumber()));
                        for (PdaRealTimeCarOperationModel s : carTemporaryModels) {
                            if (s.getTaskNumber().equals(m.getTaskNumber())) {
                                jsonArray.put(s.getEwbsListNo());
                            }
                        }
                    } else {
                        jsonArray.put(m.getEwbsListNo());
                    }
                } else {
                    jsonArray.put(m.getEwbsListNo());
                }
            }
            jsonObject.put("ewbsListNo", jsonArray);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // loadingType is 0 for the loading types 0, 3, 4 and 5 and 1 for the rest; only 1 and
            // 2 can reach this point.
            if (tsType != 0 && tsType != 3 && tsType != 4 && tsType != 5) {
                jsonObject.put("loadingType", 1);
            } else {
                jsonObject.put("loadingType", 0);
            }
            //数据签名
            String base64Str;
            // The signature covers the JSON text followed by Common.ztoKey, and "param" is taken
            // from the same finished object, so both carry the same text; any put made after this
            // would make them differ.
            String dataSend = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            // The signature is the MD5 of those bytes, Base64-encoded and trimmed.
            base64Str = Base64.encryptBASE64(MD5.encryptMD5(dataSend.getBytes()));
            params.put("data_digest", base64Str.trim());
            params.put("service_code", "VALIDATION_EWBSLISTNO_STATE");
        } catch (Exception e) {
            // If the request cannot be built, the list is emptied, so the screen shows no tasks
            // rather than unchecked ones.
            Log.e("TemporaryStorageActivity.postEwbslistnoState" + e.toString());
            MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
            MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
            ToastUtil.showToast(TemporaryStorageActivity.this, "QUERY_TASK_DOWNLOAD_DISTRIBUTION参数异常,请联系管理员");
            pdaRealTimeCarOperationModels.clear();
            temporaryStorageAdapter.notifyDataSetChanged();
            return;
        }
        // The server answers asynchronously; until then the unchecked rows loaded by initData stay
        // in the list but are not redrawn.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
                MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
                ToastUtil.showToast(TemporaryStorageActivity.this, "服务器或网络错误，请联系管理员");
                // On any failure, including the cases below, the list is cleared so that no task
                // can be reopened without a successful check.
                pdaRealTimeCarOperationModels.clear();
                temporaryStorageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The result array is read from the key "date".
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        // Each entry whose state is "1" has its rows deleted; the order of the
                        // walk has no effect on which rows go.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            if ("1".equals(data.getString("state"))) {
                                // Loading types delete only rows numbered ewbsListNo; unloading
                                // also deletes the rows whose task number is that ewbsListNo,
                                // removing its whole group.
                                if (tsType == 0 || tsType == 3 || tsType == 4 || tsType == 5) {
                                    PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(data.getString("ewbsListNo"), tsType);
                                } else {
                                    PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(data.getString("ewbsListNo"), tsType);
                                    PdaRealTimeCarOperationDB.deleteDataByTaskNumber(data.getString("ewbsListNo"), tsType);
                                }
                            }
                        }
                        //通知数据变更
                        pdaRealTimeCarOperationModels.clear();
                        List<PdaRealTimeCarOperationModel> tempModel = new ArrayList<>();
                        // Reloads with the same head-row filter as initData, so deleted tasks and
                        // their group members drop out.
                        pdaRealTimeCarOperationModels.addAll(PdaRealTimeCarOperationDB.selectData(tsType));
                        for (PdaRealTimeCarOperationModel real : pdaRealTimeCarOperationModels) {
                            if (real.getEwbsListNo().equals(real.getTaskNumber())) {
                                tempModel.add(real);
                            }
                        }
                        pdaRealTimeCarOperationModels.clear();
                        pdaRealTimeCarOperationModels.addAll(tempModel);
                        temporaryStorageAdapter.notifyDataSetChanged();
                    } else {
                        // A false status shows the server's errMessage and empties the list.
                        ToastUtil.showToast(TemporaryStorageActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
                        MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
                        //通知数据变更
                        pdaRealTimeCarOperationModels.clear();
                        temporaryStorageAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed reply is handled like a failed request, with the list cleared.
                    Log.e("TemporaryStorageActivity.postEwbslistnoState" + e.toString());
                    MySound.getMySound(TemporaryStorageActivity.this).playSound(1);
                    MySound.getMySound(TemporaryStorageActivity.this).Vibrate(500);
                    ToastUtil.showToast(TemporaryStorageActivity.this, "验证交接单状态解析异常" + e);
                    //通知数据变更
                    pdaRealTimeCarOperationModels.clear();
                    temporaryStorageAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 点击
     *
     * @param view 控件
     */
    @OnClick({R.id.left_title_button, R.id.btn_task_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_task_ok:
                // The shared list is cleared first, so numbers from an earlier press are not
                // carried into this merge.
                BusinessArrayList.rtEwbsListNos.clear();
                // areaName is declared outside the row loop, so every ticked unloading task is
                // compared against one storage area.
                String areaName = "";
                // Counts unticked rows; if it equals the list size nothing is ticked, and an empty
                // list counts too, since 0 equals 0.
                int unSelect = 0;
                //是否是完成卸车任务或者装车任务
                for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                    if (model.getIsCb() == 1) {
                        if (tsType == 0) {
                            // The permission key is "loadSite" or "loadArtery" depending on
                            // RegexTool.isCentre for the row's site; the next screen opens only in
                            // the callback, and only when the check passes.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, !RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "loadSite" : "loadArtery", TemporaryStorageActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean flag, String msg) {
                                    if (flag) {
                                        Intent intent = new Intent(TemporaryStorageActivity.this, RealTimeLoadingActivity.class);
                                        intent.putExtra("ewbsListNo", model.getEwbsListNo());
                                        intent.putExtra("isTemporary", true);
                                        intent.putExtra("isReceipt",isReceipt);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (msg.equals("")) {
                                            // When the check fails with an empty message, a dialog
                                            // names the group size that was not met; otherwise the
                                            // message itself is shown with a sound.
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", TemporaryStorageActivity.this, 0);
                                        } else {
                                            ToastUtil.showToastAndSuond(TemporaryStorageActivity.this, msg);
                                        }
                                    }
                                }
                            });
                            // Returning right after the async call means only the first ticked row
                            // is used and the "请选择任务" check is skipped.
                            return;
                        } else if (tsType == 3) {
                            // Types 3, 4 and 5 open their loading screens at once with no
                            // permission check; only type 3 is given isReceipt.
                            Intent intent = new Intent(this, ProvisionRealTimeLoadingActivity.class);
                            intent.putExtra("ewbsListNo", model.getEwbsListNo());
                            intent.putExtra("isTemporary", true);
                            intent.putExtra("isReceipt",isReceipt);
                            startActivity(intent);
                            finish();
                            return;
                        } else if (tsType == 4) {
                            Intent intent = new Intent(this, StationRealTimeLoadingActivity.class);
                            intent.putExtra("ewbsListNo", model.getEwbsListNo());
                            intent.putExtra("isTemporary", true);
                            startActivity(intent);
                            finish();
                            return;
                        } else if (tsType == 5) {
                            Intent intent = new Intent(this, StationProvisionRealTimeLoadingActivity.class);
                            intent.putExtra("ewbsListNo", model.getEwbsListNo());
                            intent.putExtra("isTemporary", true);
                            startActivity(intent);
                            finish();
                            return;
                        } else if (tsType == 1 || tsType == 2) {//卸车多任务
                            List<PdaRealTimeCarOperationModel> tempModel = new ArrayList<>();
                            tempModel.addAll(PdaRealTimeCarOperationDB.selectData(tsType));
                            for (PdaRealTimeCarOperationModel real : tempModel) {
                                if (real.getTaskNumber().equals(model.getTaskNumber())) {
                                    // The first group row at a site isContre rejects and with a
                                    // non-empty area sets areaName; later rows, even at other
                                    // sites or with an empty area, must match it exactly, e.g.
                                    // areas "A1", "A1", "" fail at the third row.
                                    if (areaName.equals("")) {
                                        if (!isContre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(real.getSiteName()))) && !real.getAreaName().equals("")) {
                                            areaName = real.getAreaName();
                                        }
                                    } else {
                                        if (!areaName.equals(real.getAreaName())) {
                                            ToastUtil.showToastAndSuond(TemporaryStorageActivity.this, "交接单库区不一致");
                                            // Returning here skips the merge and the navigation
                                            // below, so nothing is opened.
                                            return;
                                        }
                                    }
                                }

                            }
                            // Every row of the task is collected here; once all checks pass, each
                            // collected row is re-pointed to the first number collected, so all
                            // ticked tasks end up sharing the first task's number.
                            for (PdaRealTimeCarOperationModel real : tempModel) {
                                if (real.getTaskNumber().equals(model.getTaskNumber())) {
                                    BusinessArrayList.rtEwbsListNos.add(real.getEwbsListNo());
                                }
                            }
                        } else if(tsType == 6){
                            // Clearance reopens NumberClearanceActivity with the task number and
                            // the row's site name, and it runs no permission check.
                            Intent intent = new Intent(this, NumberClearanceActivity.class);
                            intent.putExtra("taskNoOperation", model.getEwbsListNo());
                            intent.putExtra("dispatchSiteName", model.getSiteName());
                            intent.putExtra("isTemporary", true);
                            startActivity(intent);
                            finish();
                            return;
                        }else if(tsType == 7){
                            // Temporary hanging runs the same loading permission check as type 0
                            // before any screen opens.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, !RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "loadSite"  : "loadArtery", TemporaryStorageActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean flag, String msg) {
                                    if (flag) {
                                        // The row is read again from the database with type 7, and
                                        // its site code, main tray weight and main tray piece go
                                        // to the scan screen as nextSiteId, ratedWeight and
                                        // ratedVol.
                                        PdaRealTimeCarOperationModel model2 = PdaRealTimeCarOperationDB.selectDataByEwbsListNo(model.getEwbsListNo(), 7);
                                        Intent intent = new Intent(TemporaryStorageActivity.this, CenterTemporaryLoadingScanActivity.class);
                                        intent.putExtra("taskNo", model2.getEwbsListNo());
                                        intent.putExtra("nextSiteId", model2.getSiteCode());
                                        intent.putExtra("ratedWeight", model2.getMainTrayWeight());
                                        intent.putExtra("ratedVol", model2.getMainTrayPiece());
                                        intent.putExtra("isTemporary", true);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if(msg.equals("")){
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", TemporaryStorageActivity.this,0);
                                        }else{
                                            ToastUtil.showToastAndSuond(TemporaryStorageActivity.this,msg);
                                        }
                                    }
                                }
                            });
                            return;
                        }
                    } else {
                        // Rows that are not ticked only add to the count; they never stop the
                        // loop.
                        unSelect++;
                    }
                }
                // Every type except 1 and 2 has already returned for a ticked row, so only
                // unloading continues past this check.
                if (unSelect == pdaRealTimeCarOperationModels.size()) {
                    ToastUtil.showToast(this, "请选择任务");
                    return;
                }
                if (tsType == 1) {
                    for (PdaRealTimeCarOperationModel model : pdaRealTimeCarOperationModels) {
                        if (model.getIsCb() == 1) {
                            // One permission check is run, for the first ticked row only;
                            // "unloadArtery" or "unloadSite" is picked from RegexTool.isCentre for
                            // that row's site.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "unloadArtery"  : "unloadSite", TemporaryStorageActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean flag, String msg) {
                                    if (flag) {
                                        // The merge runs only after the check passes, so a refused
                                        // check leaves the stored task numbers unchanged.
                                        mergeSelectedTasks();
                                        Intent intent = new Intent(TemporaryStorageActivity.this, CenterRtUnloadingActivity.class);
                                        intent.putExtra("type", 1);
                                        // The screen finishes before the next one starts; the
                                        // intent carries only type 1, and the next screen is given
                                        // no task numbers in the intent.
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        if (msg.equals("")) {
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(Long.valueOf(PdaSiteDB.selectSiteTypeIDBySiteName(model.getSiteName()))) ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数", "确定", TemporaryStorageActivity.this, 0);
                                        } else {
                                            ToastUtil.showToastAndSuond(TemporaryStorageActivity.this, msg);
                                        }
                                    }
                                }
                            });
                            // break stops the loop after the first ticked row, so only one
                            // permission request is sent.
                            break;
                        }
                    }
                } else if (tsType == 2) {
                    // Station unloading merges at once and opens its screen with no permission
                    // check.
                    mergeSelectedTasks();
                    Intent intent = new Intent(this, StationRtUnloadingActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
