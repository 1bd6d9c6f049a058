/*
 * Lets an operator with no network pick a team leader and team members, check each employee number
 * against the local employee tables, and save the team to preferences for later screens. The
 * member rows are the static list BusinessArrayList.pdaEmployees, which the adapter shows
 * directly, so each change to it is followed by notifyDataSetChanged. The leader number arrives by
 * typing (the text watcher) or by QR scan. Member numbers arrive only by scan, and scanPosition
 * tells onActivityResult which target the result is for. Confirming validates members and leader,
 * writes the preferences, removes duplicate employee numbers, opens NoNetWorkCenterMenuActivity
 * and finishes.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.login.adapter.TeamManageMentAdapter;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.AES;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class NoNetWorkTeamManageMentActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_team_employee_group)
    TextView tvTeamEmpplyeeGroup;
    @BindView(R.id.et_team_employee_no)
    EditText etTeamEmpplyeeNo;
    @BindView(R.id.et_employee_num_team)
    EditText etEmployeeNumTeam;
    @BindView(R.id.tv_team_employee_name)
    TextView tvTeamEmpplyeeName;
    @BindView(R.id.rv_team_info)
    RecyclerView rvTeamInfo;

    /**
     * Created in inintAdapter over the shared static list; dialogOnclick and the scan and edit
     * handlers all refresh it after changing that list.
     */
    private TeamManageMentAdapter teamManageMentAdapter;
    private List<PdaEmployee> pdaEmployeeList = new ArrayList<>();
    /**
     * JSON of the previous members, read from "employee_team_list" in initTeamData and parsed by
     * dialogOnclick when the reuse dialog reports type 1.
     */
    private String teamList="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_not_work_team_manage_ment);
        // Must run before the init methods, which all use the bound views.
        ButterKnife.bind(this);
        initTitle();
        inintAdapter();
        // initTeamData puts the leader number into etTeamEmpplyeeNo before initEtMonitor adds the
        // watcher, so restoring the leader does not fire the watcher, which would clear the member
        // list.
        initTeamData();
        initEtMonitor();
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Type 1 is the code passed with the "reuse last members" dialog in initTeamData; the
        // saved members are appended after any rows already present.
        if (type == 1) {

            BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(teamList, new TypeToken<List<PdaEmployee>>() {
            }.getType()));
            teamManageMentAdapter.notifyDataSetChanged();
        }

    }

    private void inintAdapter() {
        // The adapter holds the static list object itself, so later in-place edits to
        // BusinessArrayList.pdaEmployees show after a refresh without handing it a new list.
        teamManageMentAdapter = new TeamManageMentAdapter(this, R.layout.rv_team_item, BusinessArrayList.pdaEmployees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTeamInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeamInfo.setAdapter(teamManageMentAdapter);
        teamManageMentAdapter.notifyDataSetChanged();
        teamManageMentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_item_team_scan:
                        try {
                            // Blocks the main thread for 500 ms before the scanner is launched.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Remembers the tapped row so onActivityResult writes the scanned number
                        // into that row of the shared list.
                        scanPosition = position;
                        // Opens CustomScanLoginActivity for QR codes only, on camera 0, with a
                        // beep on success.
                        intentIntegrator = new IntentIntegrator(NoNetWorkTeamManageMentActivity.this).setCaptureActivity(CustomScanLoginActivity.class).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setBeepEnabled(true).setCameraId(0).setPrompt("请对准二维码");
                        intentIntegrator.initiateScan();
                        break;
                    case R.id.btn_item_employee_delete:
                        // Removes the row by its adapter position from the shared list, then
                        // redraws so positions match again.
                        BusinessArrayList.pdaEmployees.remove(position);
                        teamManageMentAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private IntentIntegrator intentIntegrator;
    /**
     * Set just before each initiateScan and read in onActivityResult; it holds a row index, or the
     * leader marker 10000 set in onClick.
     */
    private int scanPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //处理扫描结果
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the request code is not the scanner's, so only
        // other results go to super, and that path also shows the "no result" toast.
        if (intentResult != null) {
            // Null contents means the scan was cancelled; nothing changes and no refresh runs.
            if (intentResult.getContents() != null) {
                AES aes = new AES();
                try {
                    // The QR payload is AES-encrypted JSON; a payload without "employeeNo" throws
                    // JSONException, which is only logged, and the finally block still redraws the
                    // list.
                    JSONObject jsonObject = new JSONObject(aes.decrypt(intentResult.getContents()));
                    String employeeNo = jsonObject.getString("employeeNo");
                    // 10000 marks a scan for the team leader rather than a team member row
                    if (scanPosition == 10000) {
                        // This setText also fires the watcher from initEtMonitor, which runs the
                        // same length checks and lookup on the new number.
                        etTeamEmpplyeeNo.setText(employeeNo);
                        // Length rules: more than 14 characters is rejected, 9 to 14 is looked up,
                        // and 8 or fewer gets no lookup, so the name and group fields keep their
                        // old values.
                        if (employeeNo.length() > 14) {
                            ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if (pdaEmployee != null) {
                                tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                                tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
                                // The leader's login type is saved here, and each member scan must
                                // match it at the login-type check below.
                                PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType() + "");
                                //更改班组则清空班组人信息
                                BusinessArrayList.pdaEmployees.clear();
                                ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "组长已更换请重写添加组员信息");
                                teamManageMentAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeName.setText("");
                            }
                        }
                    } else {
                        /**
                         * 判断组员与组长工种是否相同
                         */
                        BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeNo(employeeNo);
                        // The number is stored first in every case; rows of 8 characters or fewer
                        // get an empty name, and confirm drops rows with empty names.
                        if (employeeNo.length() <= 8) {
                            BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                        } else {
                            if (employeeNo.length() > 14) {
                                ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号超过14位无法查询");
                            } else {
                                if (employeeNo.length() > 8) {
                                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                                    if (pdaEmployee == null) {
                                        ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号:" + employeeNo + ",未查询到员工信息");
                                        BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                                    } else {
                                        // A status of 0 counts as a departed employee; the row
                                        // keeps the number but gets no name, so it is dropped at
                                        // confirm.
                                        int stationStatus = PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo);
                                        if (stationStatus == 0) {
                                            ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号:" + employeeNo + ",员工已离职");
                                            MySound.getMySound(NoNetWorkTeamManageMentActivity.this).playSound(1);
                                            MySound.getMySound(NoNetWorkTeamManageMentActivity.this).Vibrate(500);
                                            BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                                        } else {
                                            String employee_login_type = String.valueOf(pdaEmployee.getLoginType());
                                            // Compares the member's login type, as text, with the
                                            // one saved for the leader; if no leader has been set
                                            // yet, the saved value is the empty default and no
                                            // login type can match.
                                            if (employee_login_type.equals(PrefTool.getString(NoNetWorkTeamManageMentActivity.this, "employee_login_type", ""))) {
                                                if (pdaEmployee.getEmployeeName() != null) {
                                                    BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName(pdaEmployee.getEmployeeName());
                                                }
                                            } else {
                                                ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号:" + employeeNo + ",员工性质不同无法添加");
                                                MySound.getMySound(NoNetWorkTeamManageMentActivity.this).playSound(1);
                                                MySound.getMySound(NoNetWorkTeamManageMentActivity.this).Vibrate(500);
                                                BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success and after the caught JSONException, so the scanned number
                    // or the cleared name always shows.
                    teamManageMentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Passes requests that are not the scanner's to the base activity.
            super.onActivityResult(requestCode, resultCode, intent);
            ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "扫码无结果，请重试");
        }
    }

    private void initEtMonitor() {
        etTeamEmpplyeeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed before the same 14 and 8 character limits used for scans; each
                // keystroke past 8 characters queries the database.
                String employeeEditText = s.toString().trim();
                if (employeeEditText.length() > 14) {
                    ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "工号超过14位无法查询");
                } else if (employeeEditText.length() > 8) {
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeEditText);
                    if (pdaEmployee == null) {
                        // An unknown number only blanks the name, leaving the group and the member
                        // list as they were.
                        tvTeamEmpplyeeName.setText("");
                    } else {
                        tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                        tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
                        PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType() + "");
                        //更改班组则清空班组人信息
                        BusinessArrayList.pdaEmployees.clear();
                        ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "组长已更换请重写添加组员信息");
                        teamManageMentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initTitle() {
        // Both title buttons are hidden and the back key is consumed in dispatchKeyEvent, so the
        // screen is left through the confirm button.
        leftBtn.setVisibility(View.INVISIBLE);
        titleText.setText("离线团队");
        rightBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * Two entry modes depend on the "no" extra: without it a saved team is restored from the
     * shared list and preferences; with it the leader is loaded from the database.
     */
    private void initTeamData() {
        String no = getIntent().getStringExtra("no");
        PdaEmployee pdaEmployee = null;
        if (no == null) {
            for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                // The leader is found by matching member names with the saved
                // "employee_group_name", then taken out of the member rows and shown in the leader
                // fields instead.
                if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(PrefTool.getString(NoNetWorkTeamManageMentActivity.this,
                        "employee_group_name", ""))) {
                    pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                    BusinessArrayList.pdaEmployees.remove(i);
                }
            }
        } else {
            // The code dereferences this result below, so "no" must name an employee present in
            // the local table.
            pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(no);
            teamList = PrefTool.getString(NoNetWorkTeamManageMentActivity.this, "employee_team_list", "");
            if (!"".equals(teamList)) {
                // The reuse dialog is offered only when a saved member list exists and the
                // leader's login type is not 1.
                if (pdaEmployee.getLoginType() != 1) {
                    MyDialog.showDialogDiyTwoMessage("是否引用上次组员信息", "确定", "取消", NoNetWorkTeamManageMentActivity.this, 1);
                }
            }
        }

        if (pdaEmployee != null) {
            etTeamEmpplyeeNo.setText(pdaEmployee.getEmployeeNo());
            tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
        }
        if (no != null) {
            // In this mode the login type used for member checks comes from the leader passed in;
            // the team number field is left empty.
            PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType() + "");
            tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
        } else {
            // The restore path refills the team number and group saved by the last confirm.
            etEmployeeNumTeam.setText(PrefTool.getString(NoNetWorkTeamManageMentActivity.this, "employee_team_num", ""));
            tvTeamEmpplyeeGroup.setText(PrefTool.getString(NoNetWorkTeamManageMentActivity.this, "employee_group", ""));
        }
    }

    /**
     * Called through the click listeners set up by the view binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_team_employee_add:
                // A blank row has neither number nor name until it is scanned; confirm drops it if
                // it still has no name.
                PdaEmployee pdaEmployee = new PdaEmployee();
                BusinessArrayList.pdaEmployees.add(pdaEmployee);
                teamManageMentAdapter.notifyDataSetChanged();
                break;
            case R.id.ib_team_scan:
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                scanPosition = 10000;
                intentIntegrator = new IntentIntegrator(NoNetWorkTeamManageMentActivity.this).setCaptureActivity(CustomScanLoginActivity.class).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES).setBeepEnabled(true).setCameraId(0).setPrompt("请对准二维码");
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_tram_ok:
                // The team number is required before anything else is checked.
                if ("".equals(etEmployeeNumTeam.getText().toString().trim())) {
                    ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "请必须填写队号，用于子单上传");
                    return;
                }
                List<PdaEmployee> pdaEmployeeList = new ArrayList<>();
                boolean isOwnGroup = false;
                // Only rows with a name are kept; each kept row must match the database by number
                // and name together, and a failing row has its name blanked.
                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName() != null && !"".equals(BusinessArrayList.pdaEmployees.get(i).getEmployeeName())) {
                        PdaEmployee employee = new PdaEmployee();
                        employee.setEmployeeNo(BusinessArrayList.pdaEmployees.get(i).getEmployeeNo());
                        employee.setEmployeeName(BusinessArrayList.pdaEmployees.get(i).getEmployeeName());
                        String memberEmployeeNo = PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName(employee);
                        if (memberEmployeeNo == null) {
                            isOwnGroup = true;
                            BusinessArrayList.pdaEmployees.get(i).setEmployeeName("");
                        }
                        pdaEmployeeList.add(BusinessArrayList.pdaEmployees.get(i));
                    }
                }
                // On any failed member the method returns before the list is changed, so the
                // blanked rows are dropped on the next confirm.
                if (isOwnGroup) {
                    ToastUtil.showToast(NoNetWorkTeamManageMentActivity.this, "员工查询不到，请填写正确工号");
                    return;
                }
                // Replaces the shared list in place, so the adapter still shows it, with only the
                // named rows.
                BusinessArrayList.pdaEmployees.clear();
                BusinessArrayList.pdaEmployees.addAll(pdaEmployeeList);
                PdaEmployee empToPdaEmployee = new PdaEmployee();
                empToPdaEmployee.setEmployeeNo(etTeamEmpplyeeNo.getText().toString().trim());
                empToPdaEmployee.setEmployeeName(tvTeamEmpplyeeName.getText().toString().trim());
                // The leader is checked the same way from the on-screen number and name; if this
                // fails, returning leaves the pruned member list as it is.
                String leaderEmployeeNo = PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName(empToPdaEmployee);
                if (leaderEmployeeNo == null) {
                    ToastUtil.showToast(getApplicationContext(), "请完善组长信息");
                    MySound.getMySound(NoNetWorkTeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkTeamManageMentActivity.this).Vibrate(500);
                    return;
                } else {
                    // These three values are what initTeamData reads back when the screen is
                    // opened without "no".
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_group_name", tvTeamEmpplyeeName.getText().toString().trim());
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_group", tvTeamEmpplyeeGroup.getText().toString().trim());
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_team_num", etEmployeeNumTeam.getText().toString().trim());
                }
                // The leader is appended before the duplicate removal, so a member with the same
                // number as the leader collapses into one entry; for example, 3 rows where one
                // member has the leader's number become 2, and the toast below is shown.
                BusinessArrayList.pdaEmployees.add(empToPdaEmployee);
                int initSizeOfUserList = BusinessArrayList.pdaEmployees.size();
                // The static field now points to a new list sorted by employee number; the adapter
                // keeps the old object, and the activity finishes below.
                BusinessArrayList.pdaEmployees = removeDuplicateUser(BusinessArrayList.pdaEmployees);
                if (BusinessArrayList.pdaEmployees.size() < initSizeOfUserList) {
                    ToastUtil.showToast(getApplicationContext(), "已经帮你删除重复组员信息，如需调整请到系统设置团队管理");
                }
                List<PdaEmployee> temPdaEmployeeList = new ArrayList<>();
                temPdaEmployeeList.addAll(BusinessArrayList.pdaEmployees);
                // Removes the one entry carrying the leader's number, which is unique after the
                // duplicate removal, and break ends the loop before the list change could upset
                // the iterator.
                for (PdaEmployee pdaEmployee1 : temPdaEmployeeList) {
                    if (pdaEmployee1.getEmployeeNo().equals(empToPdaEmployee.getEmployeeNo())) {
                        temPdaEmployeeList.remove(pdaEmployee1);
                        break;
                    }
                }
                // "employee_team_list" gets the members without the leader, taken from the
                // deduplicated list; an empty string means none. "employee_zx_team_list"
                // always gets the members plus the leader.
                if (temPdaEmployeeList.size() > 0) {
                    String teamListJson = new Gson().toJson(temPdaEmployeeList);
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_team_list", teamListJson);
                    temPdaEmployeeList.add(empToPdaEmployee);
                    String employee_zx_team_listJson = new Gson().toJson(temPdaEmployeeList);
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_zx_team_list", employee_zx_team_listJson);
                } else {
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_team_list", "");
                    temPdaEmployeeList.add(empToPdaEmployee);
                    String employee_zx_team_listJson = new Gson().toJson(temPdaEmployeeList);
                    PrefTool.setString(NoNetWorkTeamManageMentActivity.this, "employee_zx_team_list", employee_zx_team_listJson);
                }
                startActivity(new Intent(NoNetWorkTeamManageMentActivity.this, NoNetWorkCenterMenuActivity.class));
                // Logs the final team size and each member's name, number and choose flag.
                Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                for (PdaEmployee teamMember : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + teamMember.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + teamMember.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + teamMember.getChoose());
                }
                finish();
                break;
        }
    }


    /**
     * The TreeSet compares only employee numbers, so the first entry for each number is kept,
     * later ones are discarded, and the result is in ascending String order; every element needs a
     * non-null number.
     */
    private static ArrayList<PdaEmployee> removeDuplicateUser(List<PdaEmployee> pdaEmployeeList) {
        Set<PdaEmployee> set = new TreeSet<PdaEmployee>(new Comparator<PdaEmployee>() {
            @Override
            public int compare(PdaEmployee a, PdaEmployee b) {
                //字符串则按照asicc码升序
                return a.getEmployeeNo().compareTo(b.getEmployeeNo());
            }
        });
        set.addAll(pdaEmployeeList);
        return new ArrayList<PdaEmployee>(set);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the press and the release of the back key, so the system back action never
        // runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回按钮了
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
