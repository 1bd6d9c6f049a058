/*
 * Runs an offline loading scan screen: each scanned sub-bill number is checked against a local
 * database and stored as a row under the task number passed in through the Intent, while an
 * in-memory list and a count label are kept in step with it. A revoke toggle sends the same scan
 * path into deleting a row instead of inserting one. Submitting goes through two dialogs, a typed
 * confirmation code and then a scanned seal number, and then writes a task record with upload
 * status "1" and opens the submit-ticket screen. Temporary saving writes the same kind of record
 * with status "0" and an empty seal. Team members chosen in a dialog are stored as JSON in
 * preferences, and their employee numbers are joined into each scanned row.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.NoNetWorkRtUnloadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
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
 * 类描述：离线装车扫描
 */

public class NoNetWorkRtLoadingActivity extends BaseActivity {
    @BindView(R.id.left_title_button)
    TextView titleText;//标题
    @BindView(R.id.right_title_text)
    TextView rightBtn;//右上角按钮
    @BindView(R.id.rv_unloading_scan_info)
    RecyclerView rvUnloadingScanInfo;//接驳单详细信息
    @BindView(R.id.tv_unload_site_name)
    TextView tvUnloadSiteName;//即将发往的网点
    /**
     * Shows the size of dataModels as text; it is rewritten after every load, insert and delete so
     * it matches the list.
     */
    @BindView(R.id.tv_scan_tray_num)
    TextView tvScanTrayNum;
    /**
     * Shows whether revoke mode is on; the toggle in onClick always sets it together with
     * isDelete.
     */
    @BindView(R.id.cb_repeal_rt_scan_data)
    CheckBox cbRepealRtScanData;
    /**
     * Holds whichever confirmation dialog is open at the moment; initDialog and initDialogTwo each
     * replace it, and rtUnloadingUpload closes the current one.
     */
    private CargoTimeDialog cargoTimeDialog;
    private String taskNum;//接驳单号
    private String carNum;//车位号
    private String carCode;//车牌
    private String createdTime;//任务生成时间
    private String standSiteName;//即将发往的网点
    private String standSiteCode;//即将发往的网点编码
    /**
     * Stays null until initDialogTwo builds the seal dialog; onScan only fills in a seal once it
     * is set, and rtUnloadingUpload reads the seal from it.
     */
    private EditText etForkliftNo;//封签号输入框
    private BottomDialog bottomDialog;//底部弹出框
    /**
     * Taken from the team dialog layout and hidden there, so it takes no part in choosing members.
     */
    private CheckBox cb_team_employee_is_ok;
    /**
     * The team leader found by name in cargoTeamDialog; it is taken out of the shared list while
     * the dialog is open and put back when OK is pressed.
     */
    private PdaEmployee pdaEmployee;
    private NoNetWorkRtUnloadingAdapter adapter;
    /**
     * Decides whether addScanData deletes the scanned bill or inserts it.
     */
    private boolean isDelete=false;//是否为撤销模式
    /**
     * In-memory copy of the rows saved for this task; it also backs the RecyclerView adapter, so
     * it must change before notifyDataSetChanged is called.
     */
    List<PdaNoNetWorkRtDataModel> dataModels=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        初始化界面
        setContentView(R.layout.activity_no_net_work_rt_loading);
        ButterKnife.bind(this);
        // initTitle fills dataModels from the database, so it runs before initAdapter is given the
        // list.
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter keeps this same list object, which is why later changes only need
        // notifyDataSetChanged and not a new adapter.
        adapter=new NoNetWorkRtUnloadingAdapter(R.layout.list_item_bill_info,dataModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnloadingScanInfo.setLayoutManager(linearLayoutManager);
        rvUnloadingScanInfo.setAdapter(adapter);
    }

    private void initTitle() {
        titleText.setText("离线装车扫描");
        rightBtn.setVisibility(View.INVISIBLE);
//        获取值
        taskNum = getIntent().getStringExtra("taskNum");
        carNum = getIntent().getStringExtra("carNum");
        carCode = getIntent().getStringExtra("carCode");
        createdTime = getIntent().getStringExtra("createdTime");
        standSiteName = getIntent().getStringExtra("nextSiteName");
        standSiteCode = getIntent().getStringExtra("nextSiteCode");
//        即将发往网点
        tvUnloadSiteName.setText(standSiteName);
        // Loads rows already saved for this task, so a task reopened after a temporary save shows
        // its earlier scans and count.
        dataModels.addAll(PdaNoNetWorkRtDataDB.selectEwbnoByewbsListNo(taskNum,0,0));
        tvScanTrayNum.setText(""+dataModels.size());
        // Marks every member currently in the shared team list as chosen, so each one is counted
        // in the employee numbers of later scans unless unticked in the team dialog.
        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
            employee.setChoose(true);
        }
    }

    @OnClick({R.id.left_title_button,R.id.ll_repeal_unloading_bill,R.id.btn_cargo_team, R.id.btn_unloading_query_miss_ewb_no, R.id.btn_unloading_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.left_title_button:
                // The back title button and the temporary save button both show the same yes/no
                // dialog with type 2, which is handled in dialogOnclick by calling tsTask.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存？\n稍后可以在【暂存未完成任务】界面继续执行！","是","否",this,2);
                break;
          case R.id.ll_repeal_unloading_bill:
                // Flips the checkbox and isDelete together so the shown mode and the scan
                // behaviour cannot differ; both branches vibrate for 500 ms as a signal.
                if (cbRepealRtScanData.isChecked()){
                    cbRepealRtScanData.setChecked(false);
                    isDelete=false;
                    ToastUtil.showToast(this,"关闭撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                }else {
                    cbRepealRtScanData.setChecked(true);
                    isDelete=true;
                    ToastUtil.showToast(this,"开启撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                }
                break;
            case R.id.btn_cargo_team:
                cargoTeamDialog();
                break;
            //暂存
            case R.id.btn_unloading_query_miss_ewb_no:
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存？\n稍后可以在【暂存未完成任务】界面继续执行！","是","否",this,2);
                break;
            //确认提交
            case R.id.btn_unloading_upload:
                initDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：确认提交dialog(温馨提示确认装车框)
     */
    private void initDialog() {
        // Local variable that hides the field of the same name; this dialog's input is only the
        // typed confirmation code, not the seal.
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText etForkliftNo = (EditText) view.findViewById(R.id.et_forklift_no);
        TextView tv_title =  (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("提交任务后，不可继续扫描！确定提交该任务吗？\n确定提交，请输入：357159");
        Button  btn_forklift_confirm= (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btn_forklift_cancel= (Button) view.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        // Not cancelable, so the Back key cannot close it; only the two buttons can.
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btn_forklift_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
        btn_forklift_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text must equal the digits shown in the title; any other input plays
                // sound 1, vibrates and leaves the dialog open.
                String trim = etForkliftNo.getText().toString().trim();
                if (!"357159".equals(trim)){
                    ToastUtil.showToast(getApplicationContext(), "请输入“357159”点击确认完成装车");
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).Vibrate(500);
                    return;
                }
                // 再提示
                cargoTimeDialog.dismiss();
                initDialogTwo();// 弹出扫描在提示(请扫描封签号)

            }
        });
    }
    /**
     * 功能描述：扫描封签号dialog(请扫描封签号框)
     */
    private void initDialogTwo() {
        View view = View.inflate(this, R.layout.dialog_message_four, null);
        etForkliftNo = (EditText) view.findViewById(R.id.et_dialog_four);
        // Disabled so the seal cannot be typed by hand; only onScan can fill it, and the text
        // colour is set so the scanned value stays readable.
        etForkliftNo.setEnabled(false);
        etForkliftNo.setTextColor(Color.parseColor("#FF333333"));
        TextView text_scan = (TextView) view.findViewById(R.id.tv_dialog_four_title);
        text_scan.setText("请扫描封签号");
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // Key events in this dialog are passed on to the activity's own onKeyDown and onKeyUp, so
        // the activity's key handling keeps working while the dialog has focus; any other action
        // is consumed by returning true.
        cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 攔截並自己處理按鍵消息
                    return NoNetWorkRtLoadingActivity.this.onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    // 攔截並自己處理按鍵消息
                    return NoNetWorkRtLoadingActivity.this.onKeyUp(keyCode, event);
                } else
                    return true;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty seal blocks submission; anything non-empty is accepted as is, because
                // onScan has already checked the code with RegexTool.isSeal.
                String trim = etForkliftNo.getText().toString().trim();
                if("".equals(trim)){
                    ToastUtil.showToast(getApplicationContext(),"请扫描封签号");
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).Vibrate(500);
                    return;
                }
                rtUnloadingUpload();
            }
        });
    }
    /**
     * 功能描述：装车任务提交(提交功能)
     */
    private void rtUnloadingUpload() {
        // 重复性校验判断
        String car = PdaNoNetWorkRtTaskDataDB.selectDataIsHave(taskNum,1,0);
        // A non-empty result means a record for this task has already been found with 1 as the
        // second argument, the same value this method writes as upload status, so nothing is
        // written a second time.
        if(!"".equals(car)){
            ToastUtil.showToastAndSuond(this,"交接单已经提交");
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
        }else {
            PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel=new PdaNoNetWorkRtTaskDataModel();
            pdaNoNetWorkRtTaskDataModel.setTaskNum(taskNum);
            pdaNoNetWorkRtTaskDataModel.setEwbsListNo("");
            // The seal is read from the field again, not passed in, so it is whatever the last
            // seal scan put there.
            pdaNoNetWorkRtTaskDataModel.setSealNum(etForkliftNo.getText().toString());
            pdaNoNetWorkRtTaskDataModel.setSiteName(standSiteName);
            pdaNoNetWorkRtTaskDataModel.setCarportNo(carNum);
            pdaNoNetWorkRtTaskDataModel.setCarCode(carCode);
            pdaNoNetWorkRtTaskDataModel.setCreatedTime(createdTime);
            pdaNoNetWorkRtTaskDataModel.setLoadingType("0");
            pdaNoNetWorkRtTaskDataModel.setUploadStatus("1");
            // Only a successful insert leads on to the submit-ticket screen; a failed insert shows
            // a toast, but the activity still finishes.
            if (PdaNoNetWorkRtTaskDataDB.insertData(pdaNoNetWorkRtTaskDataModel)) {
                // Called with the same task number and zeros that tsTask uses for its duplicate
                // check, just after the submitted record has been stored.
                PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(taskNum,0,0);
                startActivity(new Intent(this,NoNetWorkSubmitTicketActivity.class).putExtra("tsType",0));
                finish();
            }else {
                ToastUtil.showToastAndSuond(this,"提交失败");
                finish();
            }
            // The dialog is closed after finish(); finish only asks for the activity to be
            // destroyed, so the dialog window is still attached at this point and is dismissed
            // here.
            if (cargoTimeDialog != null){
                if (cargoTimeDialog.isShowing()){
                    cargoTimeDialog.dismiss();
                }
                cargoTimeDialog.cancel();
            }

        }

    }
    /**
     * 功能描述：装车任务暂存(暂存功能)
     */
    private void tsTask() {
        // 重复性校验判断
        String car = PdaNoNetWorkRtTaskDataDB.selectDataIsHave(taskNum,0,0);
        // A non-empty result means a record with second argument 0 already exists, the same value
        // this method writes as upload status; the user is told and the screen stays open.
        if(!"".equals(car)){
            ToastUtil.showToastAndSuond(this,"交接单已经暂存");
        }else {
            PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel=new PdaNoNetWorkRtTaskDataModel();
            pdaNoNetWorkRtTaskDataModel.setTaskNum(taskNum);
            pdaNoNetWorkRtTaskDataModel.setEwbsListNo("");
            pdaNoNetWorkRtTaskDataModel.setSealNum("");
            pdaNoNetWorkRtTaskDataModel.setSiteName(standSiteName);
            pdaNoNetWorkRtTaskDataModel.setCarportNo(carNum);
            pdaNoNetWorkRtTaskDataModel.setCarCode(carCode);
            pdaNoNetWorkRtTaskDataModel.setCreatedTime(createdTime);
            pdaNoNetWorkRtTaskDataModel.setLoadingType("0");
            pdaNoNetWorkRtTaskDataModel.setUploadStatus("0");
            // The screen closes whether or not the insert succeeds; only a failure shows the toast
            // first.
            if (PdaNoNetWorkRtTaskDataDB.insertData(pdaNoNetWorkRtTaskDataModel)) {
                finish();
            }else {
                ToastUtil.showToastAndSuond(this,"暂存失败");
                finish();
            }
        }

    }
    /**
     * 功能描述：装车团队信息
     */
    private void cargoTeamDialog() {
        // Cleared first so that a failed search below leaves it null and stops the dialog from
        // opening.
        pdaEmployee = null;
        // The shared list is rebuilt from the saved JSON each time the dialog opens; an empty
        // preference gives a null list from Gson, so the list stays empty.
        String teamListJson = PrefTool.getString(this, "employee_zx_team_list", "");
        BusinessArrayList.pdaEmployees.clear();
           Gson gson = new Gson();
            List<PdaEmployee> savedTeam = gson.fromJson(teamListJson, new TypeToken<List<PdaEmployee>>() {
            }.getType());
            if (savedTeam != null) {
                BusinessArrayList.pdaEmployees.addAll(savedTeam);
            }
        for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {

            // The team leader is found by matching the employee name with the saved group name and
            // is taken out of the list, so the RecyclerView shows only the other members while the
            // leader fills the header fields.
            if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(PrefTool.getString(this,"employee_group_name",""))) {
                pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                BusinessArrayList.pdaEmployees.remove(i);
            }
        }
        // With no saved member whose name matches, the dialog is never shown, and the team cannot
        // be changed from this screen.
        if (pdaEmployee == null) {
            ToastUtil.showToastAndSuond(this, "未找到当前组长信息");
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
        TextView tv_team_employee_group = (TextView) view.findViewById(R.id.tv_team_employee_group);
        EditText et_employee_num_team = (EditText) view.findViewById(R.id.et_employee_num_team);
        EditText et_team_employee_no = (EditText) view.findViewById(R.id.et_team_employee_no);
        TextView tv_team_employee_name = (TextView) view.findViewById(R.id.tv_team_employee_name);
        cb_team_employee_is_ok = (CheckBox) view.findViewById(R.id.cb_team_employee_is_ok);
        RecyclerView rv_team_info = (RecyclerView) view.findViewById(R.id.rv_team_info);
        Button btn_tram_ok = (Button) view.findViewById(R.id.btn_tram_ok);
        bottomDialog = new BottomDialog(this, 0, 0, view, R.style.DialogTheme);
        bottomDialog.setCancelable(false);
        bottomDialog.show();
        btn_tram_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leader is added back before counting, so the leader's own choose flag also
                // counts. For example, with leader L and members A and B, the list becomes [A, B,
                // L]; if all three are unticked the count is 0.
                BusinessArrayList.pdaEmployees.add(pdaEmployee);
                int checkContogent = 0;
                for (PdaEmployee employee : BusinessArrayList.pdaEmployees){
                    if(employee.getChoose()){
                        checkContogent++;
                    }
                }
                // With nothing chosen, the leader is taken out again so that pressing OK once more
                // does not add a second copy, and the dialog stays open.
                if(checkContogent==0){
                    ToastUtil.showToast(NoNetWorkRtLoadingActivity.this,"至少勾选一项");
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).Vibrate(500);
                    BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                    return;
                }else {
                    Gson gson = new Gson();
                    // The whole list, leader included, is saved back to preferences; addScanData
                    // reads this saved JSON on every scan.
                    PrefTool.setString(NoNetWorkRtLoadingActivity.this, "employee_zx_team_list",gson.toJson(BusinessArrayList.pdaEmployees));
                    bottomDialog.dismiss();
                }
            }
        });
        tv_team_employee_group.setText(PrefTool.getString(this, "employee_group", ""));
        et_employee_num_team.setText(PrefTool.getString(this, "employee_team_num", ""));
        et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
        tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
        cb_team_employee_is_ok.setVisibility(View.GONE);
        // The adapter is built on the shared list itself, so the positions from item clicks below
        // index straight into BusinessArrayList.pdaEmployees.
        CargoTimeAdapter adapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoNetWorkRtLoadingActivity.this);

        rv_team_info.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_team_info.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each click flips the choose flag on the shared list entry; the row's look
                // depends on how CargoTimeAdapter draws that flag.
                if (BusinessArrayList.pdaEmployees.get(position).getChoose()){
                    BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                }else {
                    BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                }
            }
        });
        Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
            Log.d(getLocalClassName() + "当前团队人员名字" + employee.getEmployeeName());
            Log.d(getLocalClassName() + "当前团队人员工号" + employee.getEmployeeNo());
            Log.d(getLocalClassName() + "当前团队人员是否勾选" + employee.getChoose());
        }
    }
    /**
     * 功能描述：扫描
     */
    @Override
    public void onScan(String barCode) {
        super.onScan(barCode);
        // A seal code is used only once the seal dialog has created etForkliftNo; before that, a
        // seal-shaped code falls through to the sub-bill check below.
        if (RegexTool.isSeal(this, barCode)) {
            if (etForkliftNo != null) {
                etForkliftNo.setText(barCode);
                MySound.getMySound(this).playSound(0);
                return;
            }
        }
        // The barcode is trimmed both for the check and for storing, so a code with spaces around
        // it is saved without them.
        if (RegexTool.isSonBill(barCode.trim(), this)){
            addScanData(barCode.trim());
        }else {
            ToastUtil.showToastAndSuond(this,"请扫描正确子单");
        }
    }
    /**
     * Synchronized so that two scans cannot run the duplicate check and the insert or delete at
     * the same time on this activity.
     */
    private synchronized void addScanData(String bill){
        if (isDelete){
            // 重复性校验判断
            String bill1 = PdaNoNetWorkRtDataDB.selectDataIsHave(bill, taskNum,0);
            if ("".equals(bill1)){
                ToastUtil.showToast(this, "撤销失败，无该单号");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
            }else {
                // The database row is deleted first, then any matching entries are removed from
                // the in-memory list so the screen and the count follow.
                PdaNoNetWorkRtDataDB.deleteByHewbNo(bill,taskNum,0);
                MySound.getMySound(NoNetWorkRtLoadingActivity.this).playSound(0);
                for (int i = 0; i < dataModels.size(); i++) {
                    if (dataModels.get(i).getHewbNo().equals(bill)){
                        dataModels.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                tvScanTrayNum.setText(""+dataModels.size());
            }
        }else {
            // 重复性校验判断
            String s = PdaNoNetWorkRtDataDB.selectDataIsHave(bill, taskNum,0);
            if (!"".equals(s)) {
                ToastUtil.showToast(this, "重复");
                MySound.getMySound(this).playSound(3);
                MySound.getMySound(this).Vibrate(500);
            } else {
                PdaNoNetWorkRtDataModel pdaUnloadingDataModel = new PdaNoNetWorkRtDataModel();
                pdaUnloadingDataModel.setTaskNum(taskNum);
                pdaUnloadingDataModel.setEwbsListNo("");
                pdaUnloadingDataModel.setSealNum("");
                pdaUnloadingDataModel.setPriorSiteId(standSiteCode);
                pdaUnloadingDataModel.setPriorSiteName(standSiteName);
                pdaUnloadingDataModel.setCarportNo(carNum);
                pdaUnloadingDataModel.setHewbNo(bill);
                // Operator, site, data source, device and team fields come from values saved in
                // preferences; a missing key is stored as an empty string.
                pdaUnloadingDataModel.setOperationBy(PrefTool.getString(this, "employee_code", ""));
                pdaUnloadingDataModel.setLoadingType("0");
                // The current site code is written as both the site and the next site id, while
                // the prior site fields take the destination passed in through the Intent.
                pdaUnloadingDataModel.setSiteId(PrefTool.getString(this, "siteCode", ""));
                pdaUnloadingDataModel.setNextSiteId(PrefTool.getString(this, "siteCode", ""));
                pdaUnloadingDataModel.setDataSource(PrefTool.getString(this, "pda_data_type", ""));
                pdaUnloadingDataModel.setDeviceCode(PrefTool.getString(this, "manufacturer", ""));
                pdaUnloadingDataModel.setBelongTeam(PrefTool.getString(this, "employee_team_num", ""));
                pdaUnloadingDataModel.setBelongGroup(PrefTool.getString(this, "employee_group", ""));
                pdaUnloadingDataModel.setScanTime(DateUtil.getTimestamp(new Date()));
                pdaUnloadingDataModel.setGoodsTypeId("85");
                pdaUnloadingDataModel.setClassId("37");
                Gson gson = new Gson();
                String stringList = PrefTool.getString(this, "employee_zx_team_list", "");
                // Refers to the shared static list, not a copy, so the saved team is added
                // straight into BusinessArrayList.pdaEmployees.
                List<PdaEmployee> pdaEmployees = BusinessArrayList.pdaEmployees;
                List<PdaEmployee> savedTeam = gson.fromJson(stringList, new TypeToken<List<PdaEmployee>>() {
                }.getType());
                if (savedTeam != null) {
                    pdaEmployees.addAll(savedTeam);
                }
                // the saved team is added to the shared list on every scan: kept once each, as online loading does
                pdaEmployees = BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(pdaEmployees);
                StringBuilder datas = new StringBuilder();
                for (PdaEmployee employee : pdaEmployees) {
                    if (employee.getChoose()) {
                        datas.append(",");
                        datas.append(employee.getEmployeeNo());
                    }
                }
                // Joins the employee numbers of every chosen member into one comma-separated
                // string; substring(1) drops the leading comma, so chosen "A1" and "B2" give
                // ",A1,B2" and then "A1,B2". With no chosen member the scan is refused.
                if (datas.length() == 0) {
                    ToastUtil.showToastAndSuond(this, "请先设置团队信息");
                    return;
                }
                pdaUnloadingDataModel.setEmployeeNo(datas.substring(1));
                // The row is marked as not uploaded yet, with status "0"; nothing on this screen
                // changes that status later.
                pdaUnloadingDataModel.setUploadType("1");
                pdaUnloadingDataModel.setHandFlag("0");
                pdaUnloadingDataModel.setGatherNo("");
                pdaUnloadingDataModel.setUploadStatus("0");
                // The in-memory list, the list view, the success sound and the count change only
                // when the insert succeeds; a failed insert gives no message.
                if (PdaNoNetWorkRtDataDB.insertData(pdaUnloadingDataModel)) {
                    dataModels.add(pdaUnloadingDataModel);
                    adapter.notifyDataSetChanged();
                    MySound.getMySound(NoNetWorkRtLoadingActivity.this).playSound(0);
                    tvScanTrayNum.setText(""+dataModels.size());
                }

            }
        }
    }
    /**
     * 功能描述：拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Back key is consumed at activity level for both press and release, so leaving the
        // screen goes only through the title button, the temporary save dialog or submission.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 拦截返回事件
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * 功能描述：回调函数
     */
    @Override
    public void dialogOnclick(int dialogType) {
        super.dialogOnclick(dialogType);
        // Only type 2, used by both temporary save prompts in onClick, is handled; any other type
        // goes to the base class alone.
        if (dialogType==2){
            tsTask();
        }
    }

    /**
     * 功能描述：销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The team dialog may still be open when the activity is destroyed; dismissing it here
        // stops its window from outliving the activity.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
            bottomDialog.cancel();
        }
    }
}
