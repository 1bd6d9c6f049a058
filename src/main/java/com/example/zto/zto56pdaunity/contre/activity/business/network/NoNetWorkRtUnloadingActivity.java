/*
 * Records offline unloading scans for one handover list, held in `ewbs`, into three local tables:
 * a scan table, a tray table and a task table. Each valid sub-bill scan writes one scan row and
 * one unmerged tray row. In undo mode, a scan deletes both rows instead. A merge, started by
 * button or by a device key, stamps every unmerged tray row with a generated tray number inside
 * one transaction. Submit writes a task row with status "1" and temporary save writes one with
 * status "0". Team selection persists the employee list that every scan reads, through the shared
 * `BusinessArrayList.pdaEmployees`.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.NoNetWorkRtUnloadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTrayDataModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 离线RT扫描界面
 */
public class NoNetWorkRtUnloadingActivity extends BaseActivity {


    TextView titleText;
    TextView rightBtn;
    RecyclerView rvUnloadingScanInfo;
    CheckBox cbRepealRtScanData;
    /**
     * Handover list number read from the intent; it is the key passed to every scan, tray and task
     * query, and it becomes both task number and list number on written rows.
     */
    private String ewbs;
    private String seals;
    private String carNum;
    private String createdTime;
    /**
     * Undo mode flag; it is flipped together with `cbRepealRtScanData` by the
     * `ll_repeal_unloading_bill` click so the checkbox and the scan behaviour stay in step.
     */
    private boolean isDelete = false;
    /**
     * Group leader found by name in `cargoTeamDialog`; it is kept out of the shared list while the
     * dialog is open and added back on confirm.
     */
    private PdaEmployee pdaEmployee;
    private CheckBox cb_team_employee_is_ok;
    private BottomDialog bottomDialog;
    private CargoTimeDialog cargoTimeDialog;
    private NoNetWorkRtUnloadingAdapter adapter;
    private String standSiteCode;
    private String standSiteName;
    TextView tvUnloadSiteName;
    TextView tvScanTrayNum;
    TextView tvTrayNumAndSize;
    /**
     * Backing list handed to the adapter; adding or removing here and then calling
     * `notifyDataSetChanged` is how the scan list on screen changes.
     */
    List<PdaNoNetWorkRtDataModel> dataModels = new ArrayList<>();
    //托盘号流水
    private int trayNumAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind` so the view lookups run against the
        // inflated content.
        setContentView(R.layout.activity_no_net_work_rt_unloading);
        ButterKnife.bind(this);


        // `initTitle` fills `dataModels` from the database before `initAdapter` wraps the same
        // list, so earlier scans of this list show on first layout.
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NoNetWorkRtUnloadingAdapter(R.layout.list_item_bill_info, dataModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnloadingScanInfo.setLayoutManager(linearLayoutManager);
        rvUnloadingScanInfo.setAdapter(adapter);
    }

    private void initTitle() {
        titleText.setText("离线卸车扫描");

        // The right title button is hidden but still takes up its space (`INVISIBLE`, not `GONE`).
        rightBtn.setVisibility(View.INVISIBLE);


        Intent intent = getIntent();
        ewbs = intent.getStringExtra("ewbs");
        seals = intent.getStringExtra("seals");
        carNum = intent.getStringExtra("carNum");
        createdTime = intent.getStringExtra("createdTime");
        standSiteName = intent.getStringExtra("standSiteName");
        standSiteCode = intent.getStringExtra("standSiteCode");
        tvUnloadSiteName.setText("上一站由系统自动识别");

        // Reloads rows already stored for this list, so reopening a saved task shows its previous
        // scans and the count below starts from them.
        dataModels.addAll(PdaNoNetWorkRtDataDB.selectEwbnoByewbsListNo(ewbs, 1, 0));
        tvScanTrayNum.setText(dataModels.size() + "");

        // Two tray-table counts joined by "/"; the same expression is recomputed after a merge and
        // after an undo so the label tracks the table.
        tvTrayNumAndSize.setText(PdaNoNetWorkRtTrayDataDB.selectTrayNum(1, ewbs) + "/" + PdaNoNetWorkRtTrayDataDB.selectAllDataNum(1, ewbs));

        // Ticks every employee currently in the shared list; the scan path only stamps ticked
        // employees on a record.
        for (PdaEmployee team : BusinessArrayList.pdaEmployees) {
            team.setChoose(true);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Click dispatcher for the screen buttons, chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                // Tag 1 is the value `dialogOnclick` checks before running `tsTask`, so this
                // prompt is the route to a temporary save.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存？\n" +
                        "稍后可以在【暂存未完成任务】界面继续执行！", "是", "否", NoNetWorkRtUnloadingActivity.this, 1);
                break;
            case R.id.ll_repeal_unloading_bill:
                // Each click inverts the current state; the toast and vibration confirm which mode
                // is now active.
                if (cbRepealRtScanData.isChecked()) {
                    cbRepealRtScanData.setChecked(false);
                    isDelete = false;
                    ToastUtil.showToast(this, "关闭撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                } else {
                    cbRepealRtScanData.setChecked(true);
                    isDelete = true;
                    ToastUtil.showToast(this, "开启撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                }
                break;
            case R.id.btn_unloading_query_miss_ewb_no:
                // Same save prompt and tag as the left title button.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存？\n" +
                        "稍后可以在【暂存未完成任务】界面继续执行！", "是", "否", NoNetWorkRtUnloadingActivity.this, 1);
                break;
            case R.id.btn_unloading_upload:
                initDialog();
                break;
            case R.id.btn_unload_data_check:
                //合托处理
                trayUpload();
                break;
            case R.id.btn_cargo_team:
                cargoTeamDialog();
                break;
        }
    }

    //合托处理
    private void trayUpload() {

        //托盘号自增规则 001-999
        if (trayNumAdd == 999) {
            // The counter wraps after 999, so 999 goes back to 0 here and becomes 1 after the
            // increment; it lives only in this activity instance and starts again at 1 when the
            // screen is recreated.
            trayNumAdd = 0;
        }
        trayNumAdd++;
        // Pads to three digits, for example 7 becomes "007" and 42 becomes "042".
        String fixLength3 = String.format("%03d", trayNumAdd);


        // Tray number is 12 time digits, then the last five characters of `employee_no`, then the
        // 3-digit counter. For example, employee number "0012345" with counter 7 gives the time
        // digits followed by "12345007".
        String trayNo = DateUtil.format(new Date(), "yyMMddHHmmss") + PrefTool.getString(this, "employee_no", "").substring(PrefTool.getString(this, "employee_no", "").length() - 5,
                PrefTool.getString(this, "employee_no", "").length()) + fixLength3;


        // The status updates are made inside one transaction. The empty case ends it without
        // `setTransactionSuccessful`, so nothing is committed there.
        PDAApplication.database.beginTransaction();
        // Tray rows read with status 0 are the ones the loop below moves to "1". A later merge
        // therefore only picks up scans added since the previous merge and gives them a new tray
        // number.
        List<PdaNoNetWorkRtTrayDataModel> trayDataModels = PdaNoNetWorkRtTrayDataDB.selectAllData(0, ewbs);
        if (trayDataModels.size() < 1) {
            ToastUtil.showToastAndSuond(this, "暂无合托数据");
            PDAApplication.database.endTransaction();
            return;
        }
        for (PdaNoNetWorkRtTrayDataModel pdaNoNetWorkRtTrayDataModel : trayDataModels) {
            pdaNoNetWorkRtTrayDataModel.setUploadStatus("1");
            // Merge time is written here; scan-time tray rows are inserted with an empty created
            // time.
            pdaNoNetWorkRtTrayDataModel.setCreatedTime(DateUtil.getDateTime(new Date()));
            pdaNoNetWorkRtTrayDataModel.setTrayNo(trayNo);
            PdaNoNetWorkRtTrayDataDB.updateRtType(pdaNoNetWorkRtTrayDataModel);
        }

        ToastUtil.showToast(this, "合托成功");
        // The counters are refreshed before commit; the read runs on the same database connection
        // that holds the transaction.
        tvTrayNumAndSize.setText(PdaNoNetWorkRtTrayDataDB.selectTrayNum(1, ewbs) + "/" + PdaNoNetWorkRtTrayDataDB.selectAllDataNum(1, ewbs));
        // Marking success before `endTransaction` is what commits the updated rows.
        PDAApplication.database.setTransactionSuccessful();
        PDAApplication.database.endTransaction();
    }

    //弹出输入确认框
    private void initDialog() {
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText etForkliftNo = view.findViewById(R.id.et_forklift_no);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title shows the code the user must type; the confirm listener compares against the
        // same literal.
        tvTitle.setText("提交任务后，不可继续扫描！确定提交该任务吗？\n确定提交，请输入：357159");

        //点击确认按钮
        Button btnForkliftConfirm = view.findViewById(R.id.btn_forklift_confirm);
        //点击取消按钮
        Button btnForkCancel = view.findViewById(R.id.btn_forklift_cancel);

        // Not cancelable, so the dialog closes only through its two buttons and the back key
        // cannot dismiss it.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();

        btnForkCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargoTimeDialog.dismiss();
            }
        });

        btnForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before comparison. On a mismatch the dialog stays open and
                // sound plus vibration signal the error.
                if ("357159".equals(etForkliftNo.getText().toString().trim())) {
                    cargoTimeDialog.dismiss();
                    rtUnloadingUpload();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请输入“357159”点击确认完成卸车");
                    MySound.getMySound(NoNetWorkRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    //单车提交
    private void rtUnloadingUpload() {
        // An empty string from `selectDataIsHave` is treated as no existing task row for this list
        // with flags (1, 1), so a list is submitted at most once.
        if ("".equals(PdaNoNetWorkRtTaskDataDB.selectDataIsHave(ewbs, 1, 1))) {
            PdaNoNetWorkRtTaskDataModel taskDataModel = new PdaNoNetWorkRtTaskDataModel();
            taskDataModel.setTaskNum(ewbs);
            taskDataModel.setEwbsListNo(ewbs);
            taskDataModel.setSealNum(seals);
            taskDataModel.setSiteName(standSiteName);
            taskDataModel.setCarportNo(carNum);
            taskDataModel.setCreatedTime(createdTime);
            taskDataModel.setCarCode("");
            taskDataModel.setLoadingType("1");
            // Status "1" marks a submitted task; `tsTask` writes the same fields with "0".
            taskDataModel.setUploadStatus("1");
            if (PdaNoNetWorkRtTaskDataDB.insertData(taskDataModel)) {
                // Removes the row a temporary save would have written for this list (loading type
                // 1, status 0), so only the submitted row remains.
                PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(ewbs, 1, 0);
                // Opens the ticket screen with `tsType` 1 and closes this screen so scanning
                // cannot continue.
                startActivity(new Intent(this, NoNetWorkSubmitTicketActivity.class)
                        .putExtra("tsType", 1)
                );
                finish();
            } else {
                ToastUtil.showToastAndSuond(this, "提交失败");
                // The screen closes on failure too, after the toast and sound.
                finish();
            }
        } else {
            // Already submitted: nothing is written and the screen stays open.
            ToastUtil.showToastAndSuond(this, "交接单已经提交");
        }
    }

    //单车暂存
    private void tsTask() {
        // Saves only when no status-0 row exists for this list; a second save just warns and keeps
        // the screen open.
        if ("".equals(PdaNoNetWorkRtTaskDataDB.selectDataIsHave(ewbs, 1, 0))) {
            PdaNoNetWorkRtTaskDataModel taskDataModel = new PdaNoNetWorkRtTaskDataModel();
            taskDataModel.setTaskNum(ewbs);
            taskDataModel.setEwbsListNo(ewbs);
            taskDataModel.setSealNum(seals);
            taskDataModel.setSiteName(standSiteName);
            taskDataModel.setCarportNo(carNum);
            taskDataModel.setCreatedTime(createdTime);
            taskDataModel.setCarCode("");
            taskDataModel.setLoadingType("1");
            taskDataModel.setUploadStatus("0");
            if (PdaNoNetWorkRtTaskDataDB.insertData(taskDataModel)) {
                // After a successful save the screen closes; it can be resumed later, and
                // `initTitle` reloads its scans.
                finish();
            } else {
                ToastUtil.showToastAndSuond(this, "暂存失败");
                finish();
            }
        } else {
            ToastUtil.showToastAndSuond(this, "交接单已经暂存");
        }
    }

    //选择小组
    private void cargoTeamDialog() {
        // Cleared first so a leader from an earlier opening of the dialog is not reused when no
        // name matches now.
        pdaEmployee = null;
        String teams = PrefTool.getString(this, "employee_zx_team_list", "");
        // The shared list is rebuilt from the saved JSON. Gson gives null for an empty string,
        // hence the null check before `addAll`.
        BusinessArrayList.pdaEmployees.clear();
        List<PdaEmployee> savedTeam = new Gson().fromJson(teams, new TypeToken<List<PdaEmployee>>() {
        }.getType());
        if (savedTeam != null) {
            BusinessArrayList.pdaEmployees.addAll(savedTeam);
        }
        for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
            // The employee whose name equals the stored group name becomes the leader and is taken
            // out of the list, so he appears in the header fields rather than as a row.
            if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(PrefTool.getString(this, "employee_group_name", ""))) {
                pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                BusinessArrayList.pdaEmployees.remove(i);
            }
        }
        // With no leader match the dialog is not shown, and the shared list stays as just loaded.
        if (pdaEmployee == null) {
            ToastUtil.showToastAndSuond(this, "未找到当前组长信息");
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
        TextView tvTeamGroup = view.findViewById(R.id.tv_team_employee_group);
        EditText etEmployeeNumTeam = view.findViewById(R.id.et_employee_num_team);
        EditText etTeamEmployeeNo = view.findViewById(R.id.et_team_employee_no);
        TextView tvTeamEmployeeName = view.findViewById(R.id.tv_team_employee_name);
        cb_team_employee_is_ok = view.findViewById(R.id.cb_team_employee_is_ok);
        RecyclerView rvTeamInfo = view.findViewById(R.id.rv_team_info);
        //确认小组
        Button btnTeamEnter = view.findViewById(R.id.btn_tram_ok);
        // Not cancelable, so the dialog only closes through the confirm button once at least one
        // employee is ticked.
        bottomDialog = new BottomDialog(this, 0, 0, view, R.style.DialogTheme);
        bottomDialog.setCancelable(false);
        bottomDialog.show();
        btnTeamEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leader is added back before counting, so his own ticked flag counts toward
                // the total.
                BusinessArrayList.pdaEmployees.add(pdaEmployee);
                //计算选择的条数
                int sum = 0;
                for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                    if (employee.getChoose()) {
                        sum++;
                    }
                }
                // With nothing ticked the leader is removed again, leaving the list as it was when
                // the dialog opened so another confirm does not add him twice.
                if (sum == 0) {
                    ToastUtil.showToast(NoNetWorkRtUnloadingActivity.this, "至少勾选一项");
                    MySound.getMySound(NoNetWorkRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkRtUnloadingActivity.this).Vibrate(500);
                    BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                } else {
                    // Saves the full list, leader included, under the key that `addScanData` reads
                    // back on every scan.
                    PrefTool.setString(NoNetWorkRtUnloadingActivity.this, "employee_zx_team_list", new Gson().toJson(BusinessArrayList.pdaEmployees));
                    bottomDialog.dismiss();
                }
            }
        });

        tvTeamGroup.setText(PrefTool.getString(this, "employee_group", ""));
        etEmployeeNumTeam.setText(PrefTool.getString(this, "employee_team_num", ""));
        etTeamEmployeeNo.setText(pdaEmployee.getEmployeeNo());
        tvTeamEmployeeName.setText(pdaEmployee.getEmployeeName());
        // Hides the leader's checkbox in the header.
        cb_team_employee_is_ok.setVisibility(View.GONE);
        // The row adapter is backed by the shared list itself, so toggles change the same objects
        // that confirm serialises.
        CargoTimeAdapter teamAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
        LinearLayoutManager teamLinear = new LinearLayoutManager(this);
        rvTeamInfo.setLayoutManager(teamLinear);
        teamLinear.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeamInfo.setAdapter(teamAdapter);

        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row child flips that employee's ticked flag; the adapter is not
                // notified here.
                if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                    BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                } else {
                    BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                }
            }
        });
        // Logs the team size and each member's name, number and ticked flag as the dialog opens.
        Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
        for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
            Log.d(getLocalClassName() + "当前团队人员名字" + pdaEmployee.getEmployeeName());
            Log.d(getLocalClassName() + "当前团队人员工号" + pdaEmployee.getEmployeeNo());
            Log.d(getLocalClassName() + "当前团队人员是否勾选" + pdaEmployee.getChoose());
        }
    }

    //最近一次按键值，用于区分合托按键与扫描
    private int scnaKeyCode = 0;

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // When the last key pressed was this device's merge key (the one `onKeyDown` turns into
        // `trayUpload`), the scan that key triggers is dropped instead of being treated as a bill.
        if (DeviceManagerMy.DEVICE_ID.equals("S570") && scnaKeyCode == 136) {

            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("S9") && scnaKeyCode == 136) {

            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("S8") && scnaKeyCode == 139) {

            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K2") && scnaKeyCode == 103) {

            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("585P") && scnaKeyCode == 103) {

            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K211") && scnaKeyCode == 103) {
            return;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K901") && scnaKeyCode == 131) {
            return;
        } else if ((DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7") || DeviceManagerMy.DEVICE_ID.equals("D310C")) && scnaKeyCode == 249) {
            return;
        }
        //过滤数据
        if (!RegexTool.isSonBill(code.trim(), this)) {
            // Codes failing the sub-bill pattern are rejected before any database access.
            ToastUtil.showToastAndSuond(this, "请扫描正确子单");
            return;
        }
        // The trimmed code is used for both the pattern check and storage, so stray whitespace
        // cannot create a distinct entry.
        addScanData(code.trim());
    }

    /**
     * Synchronized so two scans cannot interleave the existence check and the insert on this
     * activity.
     */
    private synchronized void addScanData(String ewbNo) {
        //撤销模式下删除该单号
        if (isDelete) {
            // Undo only proceeds when the code exists for this list in the scan table.
            if ("".equals(PdaNoNetWorkRtDataDB.selectDataIsHave(ewbNo, ewbs, 1))) {
                ToastUtil.showToast(this, "撤销失败，无该单号");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }
            // Deletes from both the scan table and the tray table, so the merge counts no longer
            // include this bill.
            PdaNoNetWorkRtDataDB.deleteByHewbNo(ewbNo, ewbs, 1);
            PdaNoNetWorkRtTrayDataDB.deleteByEwbsListNo(ewbs, ewbNo);
            MySound.getMySound(this).playSound(0);
            // Removes the matching entry from the in-memory list so the screen and the count agree
            // with the database.
            for (int i = 0; i < dataModels.size(); i++) {
                if (dataModels.get(i).getHewbNo().equals(ewbNo)) {
                    dataModels.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
            tvScanTrayNum.setText("" + dataModels.size());
            tvTrayNumAndSize.setText(PdaNoNetWorkRtTrayDataDB.selectTrayNum(1, ewbs) + "/" + PdaNoNetWorkRtTrayDataDB.selectAllDataNum(1, ewbs));
        } else {
            // Not yet stored for this list: build and insert a new scan row.
            if ("".equals(PdaNoNetWorkRtDataDB.selectDataIsHave(ewbNo, ewbs, 1))) {
                //插入数据库并维护UI 及声音
                PdaNoNetWorkRtDataModel pdaNoNetWorkRtDataModel = new PdaNoNetWorkRtDataModel();
                pdaNoNetWorkRtDataModel.setTaskNum(ewbs);
                pdaNoNetWorkRtDataModel.setEwbsListNo(ewbs);
                pdaNoNetWorkRtDataModel.setSealNum(seals);
                pdaNoNetWorkRtDataModel.setPriorSiteId(standSiteCode);
                pdaNoNetWorkRtDataModel.setPriorSiteName(standSiteName);
                pdaNoNetWorkRtDataModel.setCarportNo(carNum);
                pdaNoNetWorkRtDataModel.setHewbNo(ewbNo);
                pdaNoNetWorkRtDataModel.setOperationBy(PrefTool.getString(this, "employee_code", ""));
                pdaNoNetWorkRtDataModel.setLoadingType("1");
                // Current site and next site both take the stored `siteCode`.
                pdaNoNetWorkRtDataModel.setSiteId(PrefTool.getString(this, "siteCode", ""));
                pdaNoNetWorkRtDataModel.setNextSiteId(PrefTool.getString(this, "siteCode", ""));

                pdaNoNetWorkRtDataModel.setDataSource(PrefTool.getString(this, "pda_data_type", ""));
                pdaNoNetWorkRtDataModel.setDeviceCode(PrefTool.getString(this, "manufacturer", ""));
                pdaNoNetWorkRtDataModel.setBelongTeam(PrefTool.getString(this, "employee_team_num", ""));
                pdaNoNetWorkRtDataModel.setBelongGroup(PrefTool.getString(this, "employee_group", ""));
                // Scan time is taken when the record is built, before the team check.
                pdaNoNetWorkRtDataModel.setScanTime(DateUtil.getTimestamp(new Date()));
                pdaNoNetWorkRtDataModel.setGoodsTypeId("85");
                pdaNoNetWorkRtDataModel.setClassId("37");




                // Employees are read back from the saved team list, and the employee numbers of
                // those still ticked are joined. For example, 1001 and 1002 give ",1001,1002", and
                // substring(1) turns it into "1001,1002". With no ticked employee the scan is
                // refused.
                String handledTeamsList = PrefTool.getString(this, "employee_zx_team_list", "");
                Gson g = new Gson();
                List<PdaEmployee> savedTeam = g.fromJson(handledTeamsList, new com.google.gson.reflect.TypeToken<List<PdaEmployee>>() {
                }.getType());
                if (savedTeam != null) {
                    BusinessArrayList.pdaEmployees.addAll(savedTeam);
                }
                // the saved team is added to the shared list on every scan: kept once each, as online unloading does
                BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                StringBuilder zxList = new StringBuilder();
                for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                    if (employee.getChoose()) {
                        zxList.append(",");
                        zxList.append(employee.getEmployeeNo());
                    }
                }
                // Without a ticked employee the method returns before any insert, so neither a
                // scan row nor a tray row is written.
                if (zxList.length() == 0) {
                    ToastUtil.showToastAndSuond(this, "请先设置团队信息");
                    return;
                }
                String employeeNos = zxList.substring(1);//去除最前端逗号
                pdaNoNetWorkRtDataModel.setEmployeeNo(employeeNos);
                pdaNoNetWorkRtDataModel.setUploadType("1");
                pdaNoNetWorkRtDataModel.setHandFlag("0");
                pdaNoNetWorkRtDataModel.setGatherNo("");
                pdaNoNetWorkRtDataModel.setUploadStatus("0");
                // The in-memory list, screen and sound change only after the insert succeeds; on
                // failure the tray row is also skipped.
                if (PdaNoNetWorkRtDataDB.insertData(pdaNoNetWorkRtDataModel)) {
                    dataModels.add(pdaNoNetWorkRtDataModel);
                    adapter.notifyDataSetChanged();
                    MySound.getMySound(this).playSound(0);
                    tvScanTrayNum.setText("" + dataModels.size());
                } else {
                    return;
                }

                // Tray row with empty tray number and status 0; `trayUpload` later selects these
                // and stamps a tray number on them.
                PdaNoNetWorkRtTrayDataModel pdaNoNetWorkRtTrayDataModel = new PdaNoNetWorkRtTrayDataModel();
                pdaNoNetWorkRtTrayDataModel.setEwbsListNo(ewbs);
                pdaNoNetWorkRtTrayDataModel.setSiteId(PrefTool.getString(this, "siteId", ""));
                pdaNoNetWorkRtTrayDataModel.setUserId(PrefTool.getString(this, "user_id", ""));
                pdaNoNetWorkRtTrayDataModel.setDeviceCode(PrefTool.getString(this, "manufacturer", ""));
                pdaNoNetWorkRtTrayDataModel.setCreatedTime("");
                pdaNoNetWorkRtTrayDataModel.setUploadTime("");
                pdaNoNetWorkRtTrayDataModel.setScanSourceId(PrefTool.getString(this, "pda_data_type", ""));
                pdaNoNetWorkRtTrayDataModel.setHewbNo(ewbNo);
                pdaNoNetWorkRtTrayDataModel.setTrayNo("");
                // The tray row carries the same comma-joined employee numbers as the scan row.
                pdaNoNetWorkRtTrayDataModel.setMemberArray(employeeNos);
                pdaNoNetWorkRtTrayDataModel.setUploadStatus("0");
                PdaNoNetWorkRtTrayDataDB.insertData(pdaNoNetWorkRtTrayDataModel);
            } else {
                // Duplicate in normal mode: nothing is written and a distinct sound plus vibration
                // signal it.
                ToastUtil.showToast(this, "重复");
                //提醒
                MySound.getMySound(this).playSound(3);
                MySound.getMySound(this).Vibrate(500);
            }
        }
        // Runs on every path that reaches the end, including the duplicate branch.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is stored before any check, so `onScan`, which can run after this key, sees
        // which key started it.
        scnaKeyCode = event.getKeyCode();
        // On each listed device one key runs a merge and is consumed, so it does not reach the
        // default handling.
        if (DeviceManagerMy.DEVICE_ID.equals("S570") && event.getKeyCode() == 136) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("S9") && event.getKeyCode() == 136) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("S8") && event.getKeyCode() == 139) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K2") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("585P") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K211") && event.getKeyCode() == 103) {
            trayUpload();
            return true;
        } else if (DeviceManagerMy.DEVICE_ID.equals("K901") && event.getKeyCode() == 131) {
            trayUpload();
            return true;
        } else if ((DeviceManagerMy.DEVICE_ID.equals("AUTOID Q7") || DeviceManagerMy.DEVICE_ID.equals("D310C")) && event.getScanCode() == 249) {
            scnaKeyCode = event.getScanCode();
            trayUpload();
            return true;
        } else {
            // Every other key goes to the base class.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dialogOnclick(int tag) {
        super.dialogOnclick(tag);
        // Tag 1 comes from the save prompt shown by the title button and the query button.
        if (tag == 1) {
            tsTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed if still showing when the activity is destroyed, then
        // cancelled.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
            bottomDialog.cancel();
        }
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
    }
}
