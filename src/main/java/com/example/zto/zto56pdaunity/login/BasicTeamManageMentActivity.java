/*
 * Builds a working team, a leader plus members in three groups named Xie, Ma and Yi, and keeps the
 * members in the shared static lists of BusinessArrayList that three RecyclerView adapters
 * display. Employee numbers come in by typing, by QR scans whose AES-decrypted JSON carries
 * employeeNo, or by NFC card reads that run two server queries and then a choice dialog. Each path
 * looks the number up in PdaEmployeeDB and checks a zero status and a login type equal to the
 * leader's value stored under employee_login_type. onCreate must create the adapters before
 * initTeamData fills data, and must attach the text watchers last. The OK button revalidates
 * everything, rebuilds BusinessArrayList.pdaEmployees without duplicates, saves the team to
 * preferences for the next session and opens the next screen.
 */
package com.example.zto.zto56pdaunity.login;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.EndErrorScanActivity;
import com.example.zto.zto56pdaunity.contre.activity.menu.CenterMenuActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.adapter.MaTeamManageMentAdapter;
import com.example.zto.zto56pdaunity.login.adapter.XieTeamManageMentAdapter;
import com.example.zto.zto56pdaunity.login.adapter.YiTeamManageMentAdapter;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.AES;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.nfctool.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dispatchKeyEvent swallows the back key, so this screen is left through onClick: the title button
 * or a successful OK both call finish().
 */
public class BasicTeamManageMentActivity extends BaseActivity {
    //手动输入队号
    @BindView( R.id.et_employee_num_team )
    EditText etEmployeeNumTeam;
    /**
     * Set to a fixed title in initTitle; it is never changed afterwards.
     */
    @BindView( R.id.tv_title_text )
    TextView titleText;
    /**
     * Hidden in initTitle and given no click handler.
     */
    @BindView( R.id.right_title_text )
    TextView rightBtn;
    /**
     * Bound to the finish() case of onClick, but initTitle makes it INVISIBLE.
     */
    @BindView( R.id.left_title_button )
    ImageView leftBtn;
    //用于展示获取条码值得信息
    @BindView( R.id.tv_team_empplyee_name )
    TextView tvTeamEmpplyeeName;
    /**
     * Shows the leader's group, either from the database record or from the employee_group
     * preference, and is saved back to that preference on OK.
     */
    @BindView( R.id.tv_team_empplyee_group )
    TextView tvTeamEmpplyeeGroup;
    /**
     * Hidden by initTitle unless the preference employee_basic_type is "2".
     */
    @BindView( R.id.ll_bt_mobile_add )
    LinearLayout llBtMobileAdd;
    //用于手动输入组长工号
    @BindView( R.id.et_team_empplyee_no )
    EditText etTeamEmpplyeeNo;

    /**
     * Hidden by initTitle unless employee_basic_type is "2", like llBtMobileAdd.
     */
    @BindView( R.id.ll_bt_scan_add )
    LinearLayout llBtScanAdd;

    /**
     * Hidden by initTitle only when employee_basic_type is "2".
     */
    @BindView( R.id.ll_bt_ma_add )
    LinearLayout llBtMaAdd;

    /**
     * Gets the text "扫描" when employee_basic_type is "2"; otherwise it keeps its layout text.
     */
    @BindView( R.id.tv_team_group_type )
    TextView tvTeamGroupType;

    /**
     * Header number for one extra Xie member outside the list; it is prefilled with siteCode,
     * checked by its TextWatcher, and appended to the Xie list on OK if number and name match the
     * database.
     */
    @BindView( R.id.et_team_empplyee_no_xie )
    EditText etTeamEmpplyeeNoXie;
    /**
     * Shows BusinessArrayList.pdaEmployeeBasicXie through teamManageMentAdapterXie.
     */
    @BindView( R.id.rv_team_info_xie )
    RecyclerView rvTeamInfoXie;
    /**
     * Filled only when the header Xie number passes every check; an empty text here makes the OK
     * step skip that header member.
     */
    @BindView( R.id.tv_team_empplyee_name_xie )
    TextView tvTeamEmpplyeeNameXie;
    /**
     * Header number for one extra Ma member, handled like the Xie header field.
     */
    @BindView( R.id.et_team_empplyee_no_ma )
    EditText etTeamEmpplyeeNoMa;
    @BindView( R.id.rv_team_info_ma )
    RecyclerView rvTeamInfoMa;
    /**
     * Name view for the Ma header member; it is read on OK together with etTeamEmpplyeeNoMa.
     */
    @BindView( R.id.tv_team_empplyee_name_ma )
    TextView tvTeamEmpplyeeNameMa;
    /**
     * Header number for one extra Yi member, handled like the Xie header field.
     */
    @BindView( R.id.et_team_empplyee_no_yi )
    EditText etTeamEmpplyeeNoYi;
    @BindView( R.id.rv_team_info_yi )
    RecyclerView rvTeamInfoYi;
    /**
     * Name view for the Yi header member; it is read on OK together with etTeamEmpplyeeNoYi.
     */
    @BindView( R.id.tv_team_empplyee_name_yi )
    TextView tvTeamEmpplyeeNameYi;

    private List<PdaEmployee> pdaEmployeeList = new ArrayList<>();
    /**
     * Rebuilt on every scan request so that each scan starts with fresh QR-only settings; the
     * result returns through onActivityResult.
     */
    private IntentIntegrator intentIntegrator;
    /**
     * Created in inintAdapter over BusinessArrayList.pdaEmployeeBasicMa; every change to that list
     * is followed by notifyDataSetChanged on this adapter.
     */
    private MaTeamManageMentAdapter teamManageMentAdapterMa;
    /**
     * Created over BusinessArrayList.pdaEmployeeBasicXie; row deletes and scans refresh it.
     */
    private XieTeamManageMentAdapter teamManageMentAdapterXie;
    /**
     * Created over BusinessArrayList.pdaEmployeeBasicYi; row deletes and scans refresh it.
     */
    private YiTeamManageMentAdapter teamManageMentAdapterYi;
    /**
     * Target of the pending scan: a row index inside one member list, or one of the values 10000
     * (leader), 10001 (Xie header), 10002 (Ma header) and 10003 (Yi header) set in onClick.
     */
    private int scanPosition;
    /**
     * JSON member list read in initTeamData from employee_basic_team_list and parsed in
     * dialogOnclick case 1 when the user agrees to reuse it.
     */
    private String teamList = "";
    /**
     * Null when the device has no NFC; onPause and onResume check for that before using it.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Reopens this same activity with SINGLE_TOP, so tag reads arrive in onNewIntent instead of
     * starting a new screen.
     */
    private PendingIntent pendingIntent;
    /**
     * Set in getUserInfo before the two-button dialog with id 2 opens; dialogOnclick and
     * dialogCancel then put this employee into the Ma or Yi group.
     */
    private PdaEmployee nfcDialogPdaEmployee;
    /**
     * Which list a row scan writes to: 1 is Xie, 2 is Ma, 3 is Yi. The empType stored on
     * PdaEmployee objects elsewhere in this class uses 3 for Xie and 1 for Yi. Header scans leave
     * this field as it was.
     */
    private int empType;

    /**
     * The call order matters: the adapters must exist before initTeamData calls
     * notifyDataSetChanged, and the watchers attach after initTitle and initTeamData set their
     * texts, so those setText calls run no lookups and do not clear the member lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        setContentView(R.layout.activity_basic_team_manage_ment);
        // ButterKnife binds the fields after setContentView, because the views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        initTitle();
        inintAdapter();
        initTeamData();
        initEtMonitor();
        initNfcAdapter();
    }

    /**
     * Only prepares the adapter and PendingIntent; dispatch is switched on and off in onResume and
     * onPause.
     */
    private void initNfcAdapter() {
        // 初始化NFC设备，实例化PendingIntent对象
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        //为了让读卡后，不跳转到别的界面
        Intent intent = new Intent( this, getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and no flags; the intent carries FLAG_ACTIVITY_SINGLE_TOP, so a tag read
        // on top of this screen goes to onNewIntent.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch has to be turned off before the activity leaves the foreground, so
        // this pairs with the enable call in onResume.
        if (mNfcAdapter != null) mNfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null filters and tech lists take every tag while this screen is in front;
        // onNewIntent then acts only on ACTION_TAG_DISCOVERED.
        if (mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    /**
     * Case 1 pairs with the dialog opened by initTeamData with id 1 (reuse the last members), and
     * case 2 with the dialog opened by getUserInfo with id 2 (positive button for an NFC-read
     * employee).
     */
    @Override
    public void dialogOnclick(int whichButton) {
        super.dialogOnclick(whichButton);
        switch (whichButton) {
            case 1:
                // Appends the saved members to whatever pdaEmployees already holds, so existing
                // entries are sorted into the groups again by the loop below.
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(teamList, new TypeToken<List<PdaEmployee>>() {
                }.getType()));
                // Sorts every entry by its stored empType: 1 to Yi, 2 to Ma, 3 to Xie; any other
                // value, such as a leader's, goes into no group.
                for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                    if (pdaEmployee.getEmpType() == 1) {
                        BusinessArrayList.pdaEmployeeBasicYi.add(pdaEmployee);
                    } else if (pdaEmployee.getEmpType() == 2) {
                        BusinessArrayList.pdaEmployeeBasicMa.add(pdaEmployee);
                    } else if (pdaEmployee.getEmpType() == 3) {
                        BusinessArrayList.pdaEmployeeBasicXie.add(pdaEmployee);
                    }
                }
                // The first member of each group leaves its list and goes into that group's header
                // fields. Those fields already have watchers, so each setText reruns the database
                // checks and may blank the shown name.
                if (!BusinessArrayList.pdaEmployeeBasicXie.isEmpty()) {
                    etTeamEmpplyeeNoXie.setText(BusinessArrayList.pdaEmployeeBasicXie.get(0).getEmployeeNo());
                    tvTeamEmpplyeeNameXie.setText(BusinessArrayList.pdaEmployeeBasicXie.get(0).getEmployeeName());
                    BusinessArrayList.pdaEmployeeBasicXie.remove(0);
                }
                if (!BusinessArrayList.pdaEmployeeBasicYi.isEmpty()) {
                    etTeamEmpplyeeNoYi.setText(BusinessArrayList.pdaEmployeeBasicYi.get(0).getEmployeeNo());
                    tvTeamEmpplyeeNameYi.setText(BusinessArrayList.pdaEmployeeBasicYi.get(0).getEmployeeName());
                    BusinessArrayList.pdaEmployeeBasicYi.remove(0);
                }
                if (!BusinessArrayList.pdaEmployeeBasicMa.isEmpty()) {
                    etTeamEmpplyeeNoMa.setText(BusinessArrayList.pdaEmployeeBasicMa.get(0).getEmployeeNo());
                    tvTeamEmpplyeeNameMa.setText(BusinessArrayList.pdaEmployeeBasicMa.get(0).getEmployeeName());
                    BusinessArrayList.pdaEmployeeBasicMa.remove(0);
                }
                // All three lists may have changed, so all three adapters are refreshed.
                teamManageMentAdapterXie.notifyDataSetChanged();
                teamManageMentAdapterMa.notifyDataSetChanged();
                teamManageMentAdapterYi.notifyDataSetChanged();
                break;
            case 2:
                // With an empty Ma list the employee goes into the Ma header fields, which
                // triggers that field's watcher; otherwise the employee is appended as a new Ma
                // row.
                if (BusinessArrayList.pdaEmployeeBasicMa.isEmpty()) {
                    etTeamEmpplyeeNoMa.setText(nfcDialogPdaEmployee.getEmployeeNo());
                    tvTeamEmpplyeeNameMa.setText(nfcDialogPdaEmployee.getEmployeeName());
                } else {
                    BusinessArrayList.pdaEmployeeBasicMa.add(nfcDialogPdaEmployee);
                    teamManageMentAdapterMa.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Only dialog id 2 is handled: the second button of the NFC dialog puts nfcDialogPdaEmployee
     * into the Yi group, in the header fields when the Yi list is empty and as a new row
     * otherwise.
     */
    @Override
    public void dialogCancel(int whichButton) {
        super.dialogCancel(whichButton);
        if (whichButton == 2) {
            if (BusinessArrayList.pdaEmployeeBasicYi.isEmpty()) {
                etTeamEmpplyeeNoYi.setText(nfcDialogPdaEmployee.getEmployeeNo());
                tvTeamEmpplyeeNameYi.setText(nfcDialogPdaEmployee.getEmployeeName());
            } else {
                BusinessArrayList.pdaEmployeeBasicYi.add(nfcDialogPdaEmployee);
                teamManageMentAdapterYi.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each of the three blocks wires a vertical RecyclerView to one shared list and handles two
     * row buttons: a scan that remembers the row and group for onActivityResult, and a delete that
     * removes the row by adapter position.
     */
    private void inintAdapter() {
        teamManageMentAdapterXie = new XieTeamManageMentAdapter(this, R.layout.rv_team_item_xie,
                BusinessArrayList.pdaEmployeeBasicXie);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTeamInfoXie.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvTeamInfoXie.setAdapter(teamManageMentAdapterXie);
        // This refresh shows any members left in the shared list from an earlier visit.
        teamManageMentAdapterXie.notifyDataSetChanged();
        //给rv中得item添加点击事件
        teamManageMentAdapterXie.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_item_team_scan:
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The clicked row index is kept so onActivityResult writes the scanned
                        // number into this row; empType 1 sends it to the Xie list.
                        scanPosition = position;
                        empType = 1;
                        // Builds a QR-only scan through the custom capture activity with beep on
                        // and camera 0; the decoded text comes back in onActivityResult.
                        intentIntegrator = new IntentIntegrator(BasicTeamManageMentActivity.this).setCaptureActivity(CustomScanLoginActivity.class);
                        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setBeepEnabled(true)
                                .setCameraId(0)
                                .setPrompt("请对准二维码");
                        intentIntegrator.initiateScan();
                        break;
                    case R.id.btn_item_employee_delete:
                        // Removes by the adapter position given to this callback; the refresh that
                        // follows renumbers the rows below it.
                        BusinessArrayList.pdaEmployeeBasicXie.remove(position);
                        teamManageMentAdapterXie.notifyDataSetChanged();
                        break;
                }
            }
        });
        teamManageMentAdapterMa = new MaTeamManageMentAdapter(this, R.layout.rv_team_item_ma,
                BusinessArrayList.pdaEmployeeBasicMa);
        LinearLayoutManager linearLayoutManagerMa = new LinearLayoutManager(this);
        rvTeamInfoMa.setLayoutManager(linearLayoutManagerMa);
        linearLayoutManagerMa.setOrientation(OrientationHelper.VERTICAL);
        rvTeamInfoMa.setAdapter(teamManageMentAdapterMa);
        teamManageMentAdapterMa.notifyDataSetChanged();
        //给rv中得item添加点击事件
        teamManageMentAdapterMa.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_item_team_scan:
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Same as the Xie row scan, but empType 2 sends the result to the Ma list.
                        scanPosition = position;
                        empType = 2;
                        intentIntegrator = new IntentIntegrator(BasicTeamManageMentActivity.this).setCaptureActivity(CustomScanLoginActivity.class);
                        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setBeepEnabled(true)
                                .setCameraId(0)
                                .setPrompt("请对准二维码");
                        intentIntegrator.initiateScan();

                        break;
                    case R.id.btn_item_employee_delete:
                        // Ma row delete; the position indexes pdaEmployeeBasicMa directly.
                        BusinessArrayList.pdaEmployeeBasicMa.remove(position);
                        teamManageMentAdapterMa.notifyDataSetChanged();
                        break;
                }
            }
        });
        teamManageMentAdapterYi = new YiTeamManageMentAdapter(this, R.layout.rv_team_item_yi,
                BusinessArrayList.pdaEmployeeBasicYi);
        LinearLayoutManager linearLayoutManagerYi = new LinearLayoutManager(this);
        rvTeamInfoYi.setLayoutManager(linearLayoutManagerYi);
        linearLayoutManagerYi.setOrientation(OrientationHelper.VERTICAL);
        rvTeamInfoYi.setAdapter(teamManageMentAdapterYi);
        teamManageMentAdapterYi.notifyDataSetChanged();
        //给rv中得item添加点击事件
        teamManageMentAdapterYi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_item_team_scan:
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Same as the Xie row scan, but empType 3 sends the result to the Yi list.
                        scanPosition = position;
                        empType = 3;
                        intentIntegrator = new IntentIntegrator(BasicTeamManageMentActivity.this).setCaptureActivity(CustomScanLoginActivity.class);
                        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setBeepEnabled(true)
                                .setCameraId(0)
                                .setPrompt("请对准二维码");
                        intentIntegrator.initiateScan();
                        break;
                    case R.id.btn_item_employee_delete:
                        // Yi row delete; the position indexes pdaEmployeeBasicYi directly.
                        BusinessArrayList.pdaEmployeeBasicYi.remove(position);
                        teamManageMentAdapterYi.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * scanPosition decides the target: 10000 to 10003 fill the leader or a group header, and any
     * other value is a row index in the list chosen by empType. Numbers longer than 14 characters
     * only raise a toast; 9 to 14 characters trigger the database checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for results that do not belong to the scanner, and those go to the else
        // branch at the end; a cancelled scan gives a result with null contents and changes
        // nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                AES aes = new AES();
                try {
                    // The scanned text is AES-decrypted and must be JSON with an employeeNo
                    // string; otherwise the JSONException is printed and only the finally block
                    // runs.
                    String employeeNo = new JSONObject(aes.decrypt(result.getContents())).getString("employeeNo");
                    // Leader scan. setText also fires the leader's watcher, so for a 9 to 14
                    // character number the lookup and list clearing below run a second time.
                    if (scanPosition == 10000) {
                        etTeamEmpplyeeNo.setText(employeeNo);
                        // Length rules shared by every branch: for example "12345678" (8
                        // characters) is shown but not looked up, "123456789" (9) is looked up,
                        // and a 15-character number only raises a toast.
                        if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null){
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeName.setText("");
                            }else{
                                tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                                tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup() + "");
                                // Storing the leader's login type defines the value every member
                                // must match from now on.
                                PrefTool.setString(BasicTeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType() + "");
                                // A new leader empties all shared lists, since the members were
                                // checked against the old leader's login type.
                                BusinessArrayList.pdaEmployees.clear();
                                BusinessArrayList.pdaEmployeeBasicXie.clear();
                                BusinessArrayList.pdaEmployeeBasicMa.clear();
                                BusinessArrayList.pdaEmployeeBasicYi.clear();
                                ToastUtil.showToast(BasicTeamManageMentActivity.this, "组长已更换请重写添加组员信息");
                                teamManageMentAdapterXie.notifyDataSetChanged();
                                teamManageMentAdapterMa.notifyDataSetChanged();
                                teamManageMentAdapterYi.notifyDataSetChanged();
                            }
                        }
                    } else if (scanPosition == 10001) {
                        // Xie header scan. The watcher on this field already runs the same checks
                        // on setText, and this branch repeats them.
                        etTeamEmpplyeeNoXie.setText(employeeNo);
                        if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeNameXie.setText("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre( pdaEmployee.getEmployeeNo() ) == 0) {
                                    // A status of 0 from selectEmployeeBluseBuyContre means the
                                    // employee has left; the name is blanked so the OK step will
                                    // not add this header member.
                                    ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职" );
                                    tvTeamEmpplyeeNameXie.setText("");
                                } else {
                                    //校验员工性质是否匹配
                                    if( String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        // Only an identical login type string, compared with the
                                        // stored employee_login_type, lets the name appear.
                                        if(pdaEmployee.getEmployeeName() != null){
                                            tvTeamEmpplyeeNameXie.setText( pdaEmployee.getEmployeeName() );
                                        }
                                    }else{
                                        ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        tvTeamEmpplyeeNameXie.setText("");
                                    }
                                }
                            }
                        }
                    } else if (scanPosition == 10002) {
                        // Ma header scan, with the same checks and blanking as the Xie header
                        // branch.
                        etTeamEmpplyeeNoMa.setText(employeeNo);
                        if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeNameMa.setText("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre( pdaEmployee.getEmployeeNo() ) == 0) {
                                    ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职" );
                                    tvTeamEmpplyeeNameMa.setText("");
                                } else {
                                    //校验员工性质是否匹配
                                    if( String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        if(pdaEmployee.getEmployeeName() != null){
                                            tvTeamEmpplyeeNameMa.setText( pdaEmployee.getEmployeeName() );
                                        }
                                    }else{
                                        ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        tvTeamEmpplyeeNameMa.setText("");
                                    }
                                }
                            }
                        }
                    } else if (scanPosition == 10003) {
                        // Yi header scan, with the same checks and blanking as the Xie header
                        // branch.
                        etTeamEmpplyeeNoYi.setText(employeeNo);
                        if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeNameYi.setText("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre( pdaEmployee.getEmployeeNo() ) == 0) {
                                    ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职" );
                                    tvTeamEmpplyeeNameYi.setText("");
                                } else {
                                    //校验员工性质是否匹配
                                    if( String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        if(pdaEmployee.getEmployeeName() != null){
                                            tvTeamEmpplyeeNameYi.setText( pdaEmployee.getEmployeeName() );
                                        }
                                    }else{
                                        ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        tvTeamEmpplyeeNameYi.setText("");
                                    }
                                }
                            }
                        }
                    } else if (empType == 1) {
                        // Row scan into the Xie list. The number is written to the row before any
                        // checks, so a rejected number stays visible with an empty name.
                        BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeNo(employeeNo);
                        // Eight characters or fewer clear the row's name without a lookup; over 14
                        // keep the old name.
                        if (employeeNo.length() <= 8) {
                            BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeName("");
                        } else if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeName("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo) == 0) {
                                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职");
                                    // Row rejections also play sound 1 and vibrate for 500 ms,
                                    // which the header branches get through showToastAndSuond.
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                    BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeName("");
                                } else {
                                    //校验员工性质是否匹配
                                    if(String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        if(pdaEmployee.getEmployeeName() != null){
                                            BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeName(pdaEmployee.getEmployeeName());
                                        }
                                    }else{
                                        ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                        BusinessArrayList.pdaEmployeeBasicXie.get(scanPosition).setEmployeeName("");
                                    }
                                }
                            }
                        }
                    } else if (empType == 2) {
                        // Row scan into the Ma list, with the same steps as the Xie row branch.
                        BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeNo(employeeNo);
                        if (employeeNo.length() <= 8) {
                            BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeName("");
                        } else if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeName("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo) == 0) {
                                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职");
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                    BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeName("");
                                } else {
                                    //校验员工性质是否匹配
                                    if(String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        if(pdaEmployee.getEmployeeName() != null){
                                            BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeName(pdaEmployee.getEmployeeName());
                                        }
                                    }else{
                                        ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                        BusinessArrayList.pdaEmployeeBasicMa.get(scanPosition).setEmployeeName("");
                                    }
                                }
                            }
                        }
                    } else if (empType == 3) {
                        // Row scan into the Yi list, with the same steps as the Xie row branch.
                        BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeNo(employeeNo);
                        if (employeeNo.length() <= 8) {
                            BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeName("");
                        } else if (employeeNo.length() > 14) {
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                    "工号超过14位无法查询");
                        } else if (employeeNo.length() > 8) {
                            PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if(pdaEmployee == null) {
                                ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",未查询到员工信息");
                                BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeName("");
                            } else {
                                //校验是否离职
                                if (PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo) == 0) {
                                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                            "工号:" + employeeNo + ",员工已离职");
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                    MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                    BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeName("");
                                } else {
                                    //校验员工性质是否匹配
                                    if(String.valueOf( pdaEmployee.getLoginType() )
                                            .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                            ){
                                        if(pdaEmployee.getEmployeeName() != null){
                                            BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeName(pdaEmployee.getEmployeeName());
                                        }
                                    }else{
                                        ToastUtil.showToast(BasicTeamManageMentActivity.this,
                                                "工号:" + employeeNo + ",员工性质不同无法添加" );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                        BusinessArrayList.pdaEmployeeBasicYi.get(scanPosition).setEmployeeName("");
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A decrypt result that is not valid JSON or lacks employeeNo only prints a
                    // stack trace.
                    e.printStackTrace();
                } finally {
                    // Refreshes the adapter named by empType whatever branch ran. After a header
                    // scan, empType still holds the group of the last row scan, or 0 if there was
                    // none.
                    if (empType == 1) {
                        teamManageMentAdapterXie.notifyDataSetChanged();
                    }
                    if (empType == 2) {
                        teamManageMentAdapterMa.notifyDataSetChanged();
                    }
                    if (empType == 3) {
                        teamManageMentAdapterYi.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Reached whenever parseActivityResult returns null, so any other activity result also
            // shows the "no result" toast.
            super.onActivityResult(requestCode, resultCode, data);
            ToastUtil.showToast(BasicTeamManageMentActivity.this, "扫码无结果，请重试");

        }

    }


    /**
     * Every watcher trims the text and acts in afterTextChanged only for 9 to 14 characters, so
     * typing the first eight characters of a number does nothing. The leader's watcher resets all
     * member lists on a match; the three header watchers only set or blank their name view.
     */
    private void initEtMonitor() {
        //实现监听手动输入情况
        etTeamEmpplyeeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim() is applied first, so spaces around a number do not count toward the 8 and
                // 14 character limits.
                String employeeNo = s.toString().trim();
                if (employeeNo.length() > 14) {
                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                            "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    // Called on every keystroke once the text has more than eight characters, so a
                    // 12-character number typed by hand runs four lookups.
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if(pdaEmployee == null){
                        tvTeamEmpplyeeName.setText("");
                    }else {
                        tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                        tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup() + "");
                        // On a match the leader's login type is stored, all four shared lists are
                        // emptied and the adapters refreshed, so members added under the previous
                        // leader are gone.
                        PrefTool.setString(BasicTeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType() + "");
                        BusinessArrayList.pdaEmployees.clear();
                        BusinessArrayList.pdaEmployeeBasicXie.clear();
                        BusinessArrayList.pdaEmployeeBasicMa.clear();
                        BusinessArrayList.pdaEmployeeBasicYi.clear();
                        ToastUtil.showToast(BasicTeamManageMentActivity.this, "组长已更换请重写添加组员信息");
                        teamManageMentAdapterXie.notifyDataSetChanged();
                        teamManageMentAdapterMa.notifyDataSetChanged();
                        teamManageMentAdapterYi.notifyDataSetChanged();
                    }
                }
            }
        });
        etTeamEmpplyeeNoXie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Xie header watcher: checks existence, then status 0 for a departed employee,
                // then the login type against the leader's; any failure leaves the name view
                // empty.
                String employeeNo = s.toString().trim();
                if (employeeNo.length() > 14) {
                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                            "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if(pdaEmployee == null) {
                        tvTeamEmpplyeeNameXie.setText("");
                    }else{
                        //校验是否离职
                        if (PdaEmployeeDB.selectEmployeeBluseBuyContre( pdaEmployee.getEmployeeNo() ) == 0) {
                            // showToastAndSuond takes the place of the separate toast, sound and
                            // vibrate calls used in the row-scan branches.
                            ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                    "工号:" + employeeNo + ",员工已离职" );
                            tvTeamEmpplyeeNameXie.setText("");
                        } else {
                            //校验员工性质是否匹配
                            if( String.valueOf( pdaEmployee.getLoginType() )
                                    .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                    ){
                                // A null employee name leaves the view's previous text unchanged,
                                // even though all checks passed.
                                if(pdaEmployee.getEmployeeName() != null){
                                    tvTeamEmpplyeeNameXie.setText( pdaEmployee.getEmployeeName() );
                                }
                            }else{
                                ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",员工性质不同无法添加" );
                                tvTeamEmpplyeeNameXie.setText("");
                            }
                        }
                    }
                }
            }
        });
        etTeamEmpplyeeNoMa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ma header watcher, with the same checks as the Xie header watcher.
                String employeeNo = s.toString().trim();
                if (employeeNo.length() > 14) {
                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                            "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if(pdaEmployee == null) {
                        tvTeamEmpplyeeNameMa.setText("");
                    }else{
                        //校验是否离职
                        if (PdaEmployeeDB.selectEmployeeBluseBuyContre( pdaEmployee.getEmployeeNo()) == 0) {
                            ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                    "工号:" + employeeNo + ",员工已离职" );
                            tvTeamEmpplyeeNameMa.setText("");
                        } else {
                            //校验员工性质是否匹配
                            if( String.valueOf( pdaEmployee.getLoginType() )
                                    .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                    ){
                                if(pdaEmployee.getEmployeeName() != null){
                                    tvTeamEmpplyeeNameMa.setText( pdaEmployee.getEmployeeName() );
                                }
                            }else{
                                ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",员工性质不同无法添加" );
                                tvTeamEmpplyeeNameMa.setText("");
                            }
                        }
                    }
                }
            }
        });
        etTeamEmpplyeeNoYi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Yi header watcher, with the same checks as the Xie header watcher.
                String employeeNo = s.toString().trim();
                if (employeeNo.length() > 14) {
                    ToastUtil.showToast(BasicTeamManageMentActivity.this,
                            "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if(pdaEmployee == null) {
                        tvTeamEmpplyeeNameYi.setText("");
                    }else{
                        //校验是否离职
                        if (PdaEmployeeDB.selectEmployeeBluseBuyContre(pdaEmployee.getEmployeeNo()) == 0) {
                            ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this,
                                    "工号:" + employeeNo + ",员工已离职" );
                            tvTeamEmpplyeeNameYi.setText("");
                        } else {
                            //校验员工性质是否匹配
                            if( String.valueOf( pdaEmployee.getLoginType() )
                                    .equals( PrefTool.getString(BasicTeamManageMentActivity.this, "employee_login_type", "") )
                                    ){
                                if(pdaEmployee.getEmployeeName() != null){
                                    tvTeamEmpplyeeNameYi.setText( pdaEmployee.getEmployeeName() );
                                }
                            }else{
                                ToastUtil.showToastAndSuond(BasicTeamManageMentActivity.this,
                                        "工号:" + employeeNo + ",员工性质不同无法添加" );
                                tvTeamEmpplyeeNameYi.setText("");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Second NFC step: sends the card holder's name and ID number with the siteId preference as
     * QUERY_CONTRACTORS_CLOCK_INFO. Matching employees from the reply may open the two-button
     * dialog with id 2.
     */
    private void getUserInfo(String employeeName, String idNumber) {
        String digest_digest = "";
        Map<String, String> diamap = new HashMap<String, String>();//集合对象，多条信息
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId",PrefTool.getString(BasicTeamManageMentActivity.this,"siteId",""));
            jsonObject.put("employeeName", employeeName);
            jsonObject.put("idNumber", idNumber);
            // The digest input is the JSON text followed by the shared key Common.ztoKey, so param
            // and data_digest must come from the same JSON string.
            digest_digest = jsonObject.toString() + Common.ztoKey;
            diamap.put("param", jsonObject.toString());
            // data_digest is the MD5 of that input, Base64-encoded and trimmed, and is sent as a
            // form field next to param and service_code.
            diamap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest_digest.getBytes())).trim());
            diamap.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e( "BasicTeamManageMentActivity.getUserInfo" + e.toString() );
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员" );
            return;
        }
        // Posts the form to Common.backgroundAddressUrl; network failures reach onFailure and
        // replies reach onResponse.
        OkhttpUtil.getInstance().doPostForFormZto( BasicTeamManageMentActivity.this,Common.backgroundAddressUrl, diamap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(BasicTeamManageMentActivity.this).playSound(1);
                MySound.getMySound(BasicTeamManageMentActivity.this).Vibrate(500);
                ToastUtil.showToast(BasicTeamManageMentActivity.this, "查询外包工签到信息失败，网络请求异常" );
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is JSON with a boolean status; on success the records are in the
                    // "date" array, on failure the text to show is in errMessage.
                    boolean res = jsonObject.optBoolean("status");
                    if (res) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        //没有查询到签到信息不往外抛异常
                        if(jsonArray != null && jsonArray.length()>0){
                            // Each record's employeeId is a TM id looked up locally. The first
                            // record that is missing, departed or a login-type match returns from
                            // the method, so later records are reached only after login-type
                            // mismatches.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                String tmid = jb.getString( "employeeId" );
                                PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfoByTmId( tmid );
                                if (pdaEmployee == null || pdaEmployee.getEmployeeNo() == null) {
                                    ToastUtil.showToastAndSuond( BasicTeamManageMentActivity.this, "未查询到外包员工信息" );
                                    return;
                                } else {
                                    // Stored before the checks, so a departed or mismatched
                                    // employee still stays in this field until the next read.
                                    nfcDialogPdaEmployee = pdaEmployee;
                                    //校验是否离职
                                    if (pdaEmployee.getBluse() == 0) {
                                        ToastUtil.showToast( BasicTeamManageMentActivity.this, "员工已离职" );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                        MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                        return;
                                    } else {
                                        //校验员工性质是否匹配
                                        if (String.valueOf( pdaEmployee.getLoginType() )
                                                .equals( PrefTool.getString( BasicTeamManageMentActivity.this, "employee_login_type", "" ) )
                                                ) {
                                            // Dialog id 2: the first button leads to dialogOnclick
                                            // case 2 (Ma group) and the second to dialogCancel (Yi
                                            // group).
                                            MyDialog.showDialogDiyTwoMessage( "请选择添加外包的操作类型", "扫描", "移动",
                                                    BasicTeamManageMentActivity.this, 2 );
                                            return;
                                        } else {
                                            // A mismatch does not return, so the loop goes on to
                                            // the next record.
                                            ToastUtil.showToast( BasicTeamManageMentActivity.this, "员工性质不同无法添加" );
                                            MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                                            MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                                        }
                                    }
                                }
                            }
                        }else{
                            ToastUtil.showToast(BasicTeamManageMentActivity.this,"查询成功，签到信息为空");
                        }
                    } else {
                        MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                        MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                        // Shows the server's errMessage in a one-button dialog with id 0, which
                        // neither dialog handler reacts to.
                        MyDialog.showDialogDiyMessage( jsonObject.optString("errMessage"),
                                "我知道了", BasicTeamManageMentActivity.this, 0 );
                    }
                } catch (JSONException e) {
                    // Covers both an unparsable reply and a record without employeeId, which
                    // getString rejects.
                    com.example.zto.zto56pdaunity.tool.Log.e( "BasicTeamManageMentActivity.QUERY_CONTRACTORS_CLOCK_INFO" + e.toString() );
                    MySound.getMySound(BasicTeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(BasicTeamManageMentActivity.this).Vibrate(500);
                    ToastUtil.showToast(BasicTeamManageMentActivity.this, "查询外包工签到信息解析异常" + e );
                }
            }
        });
    }

    /**
     * First NFC step: a tag read is sent as QUERY_CONTRACTORS_CARD_INFO, and a successful reply
     * passes the holder's name and number on to getUserInfo.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent( intent );
        // When Common.isScan is false the read is refused with a message asking the user to deal
        // with the open dialog first.
        if (!Common.isScan) {
            ToastUtil.showToastAndSuond(this, "请先处理弹框信息，在读取身份证信息" );
            return;
        }
        String action = intent.getAction();
        // Only ACTION_TAG_DISCOVERED is handled; other intents delivered here are ignored after
        // super.onNewIntent.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            // Constant.processIntent turns the tag into a card number string. The fixed value
            // compared next marks a failed read and ends with an error message.
            String cardNo = Constant.processIntent(intent);
            if (cardNo.equals("0000000000000000")) {
                ToastUtil.showToastAndSuond(this, "身份证识别失败，请稍后重试，若仍有问题请上传PDA日志，联系总部IT");
                return;
            }
            String digest_digest = "";
            Map<String, String> diamap = new HashMap<String, String>();//集合对象，多条信息
            try {
                JSONObject jsonObject = new JSONObject();
                // The request JSON holds only cardNo, and the digest is built the same way as in
                // getUserInfo.
                jsonObject.put("cardNo", cardNo);
                digest_digest = jsonObject.toString() + Common.ztoKey;
                diamap.put("param", jsonObject.toString());
                diamap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest_digest.getBytes())).trim());
                diamap.put("service_code", "QUERY_CONTRACTORS_CARD_INFO");
            } catch (Exception e) {
                com.example.zto.zto56pdaunity.tool.Log.e( "BasicTeamManageMentActivity.getUserInfo" + e.toString() );
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "QUERY_CONTRACTORS_CARD_INFO参数异常,请联系管理员" );
                return;
            }
            OkhttpUtil.getInstance().doPostForFormZto( BasicTeamManageMentActivity.this,Common.backgroundAddressUrl, diamap, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    MySound.getMySound(BasicTeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(BasicTeamManageMentActivity.this).Vibrate(500);
                    ToastUtil.showToast(BasicTeamManageMentActivity.this, "查询外包工信息失败，网络请求异常" );
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean res = jsonObject.optBoolean("status");
                        if (res) {
                            // On success "date" is an object with cardName and cardNumber; if
                            // either is missing, getString throws and the catch shows the parse
                            // error.
                            JSONObject cardInfo = jsonObject.getJSONObject("date");
                            ToastUtil.showToast( BasicTeamManageMentActivity.this,"识别成功" );
                            // The second query is started from this callback, so the two requests
                            // always run one after the other.
                            getUserInfo(cardInfo.getString("cardName"), cardInfo.getString("cardNumber"));
                        } else {
                            MySound.getMySound( BasicTeamManageMentActivity.this ).playSound( 1 );
                            MySound.getMySound( BasicTeamManageMentActivity.this ).Vibrate( 500 );
                            MyDialog.showDialogDiyMessage( jsonObject.optString("errMessage"),
                                    "我知道了", BasicTeamManageMentActivity.this, 0 );
                        }
                    } catch (JSONException e) {
                        com.example.zto.zto56pdaunity.tool.Log.e( "BasicTeamManageMentActivity.QUERY_CONTRACTORS_CARD_INFO" + e.toString() );
                        MySound.getMySound(BasicTeamManageMentActivity.this).playSound(1);
                        MySound.getMySound(BasicTeamManageMentActivity.this).Vibrate(500);
                        ToastUtil.showToast(BasicTeamManageMentActivity.this, "查询外包工签到信息解析异常" + e );
                    }
                }
            });
        }
    }

    /**
     * employee_basic_type "2" hides the Ma add row; any other value, including the default "3",
     * hides the mobile and scan add rows instead.
     */
    private void initTitle() {
        if ("2".equals(PrefTool.getString( BasicTeamManageMentActivity.this,
                "employee_basic_type", "3" ))) {
            llBtMaAdd.setVisibility(View.GONE );
            tvTeamGroupType.setText("扫描");
        }else{
            llBtMobileAdd.setVisibility(View.GONE);
            llBtScanAdd.setVisibility(View.GONE);
        }
        // Both title buttons are hidden, so the title bar offers no way back.
        leftBtn.setVisibility(View.INVISIBLE);
        titleText.setText("团队管理");
        rightBtn.setVisibility(View.INVISIBLE);
        // The three header number fields start with the siteCode preference; the watchers are not
        // attached yet, so no lookup runs here.
        etTeamEmpplyeeNoXie.setText(PrefTool.getString(this, "siteCode", ""));
        etTeamEmpplyeeNoMa.setText(PrefTool.getString(this, "siteCode", ""));
        etTeamEmpplyeeNoYi.setText(PrefTool.getString(this, "siteCode", ""));

    }


    /**
     * Without the "no" extra, the leader is the pdaEmployees entry whose name equals
     * employee_group_name, and that entry is taken out of the list. With the extra, the leader is
     * read from the database by that number and the reuse dialog may open. The leader fields are
     * filled only when a non-null pdaEmployee was found.
     */
    private void initTeamData() {
        //判断是否使用其他登陆信息还是自己登陆信息
        PdaEmployee pdaEmployee = null;
        // The "no" extra holds an employee number; when it is present the leader comes from the
        // database instead of the saved team.
        String zhuxiao = getIntent().getStringExtra("no");
        if(zhuxiao==null) {
            // Matches by name against employee_group_name, which the OK step saved; each match is
            // also removed from pdaEmployees.
            for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals( PrefTool.getString( BasicTeamManageMentActivity.this, "employee_group_name", "" ) )) {
                    pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                    BusinessArrayList.pdaEmployees.remove( i );
                }

            }
            // As in dialogOnclick case 1, the first member of each group moves from its list into
            // the header fields. The watchers are not attached yet, so no checks run on these
            // texts.
            if (!BusinessArrayList.pdaEmployeeBasicXie.isEmpty()) {
                etTeamEmpplyeeNoXie.setText( BusinessArrayList.pdaEmployeeBasicXie.get( 0 ).getEmployeeNo() );
                tvTeamEmpplyeeNameXie.setText( BusinessArrayList.pdaEmployeeBasicXie.get( 0 ).getEmployeeName() );
                BusinessArrayList.pdaEmployeeBasicXie.remove( 0 );
            }
            if (!BusinessArrayList.pdaEmployeeBasicYi.isEmpty()) {
                etTeamEmpplyeeNoYi.setText( BusinessArrayList.pdaEmployeeBasicYi.get( 0 ).getEmployeeNo() );
                tvTeamEmpplyeeNameYi.setText( BusinessArrayList.pdaEmployeeBasicYi.get( 0 ).getEmployeeName() );
                BusinessArrayList.pdaEmployeeBasicYi.remove( 0 );
            }
            if (!BusinessArrayList.pdaEmployeeBasicMa.isEmpty()) {
                etTeamEmpplyeeNoMa.setText( BusinessArrayList.pdaEmployeeBasicMa.get( 0 ).getEmployeeNo() );
                tvTeamEmpplyeeNameMa.setText( BusinessArrayList.pdaEmployeeBasicMa.get( 0 ).getEmployeeName() );
                BusinessArrayList.pdaEmployeeBasicMa.remove( 0 );
            }
            teamManageMentAdapterXie.notifyDataSetChanged();
            teamManageMentAdapterMa.notifyDataSetChanged();
            teamManageMentAdapterYi.notifyDataSetChanged();
        }else{
            // Looks up the leader given by the extra; the code below uses this record's login type
            // and group.
            pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(zhuxiao);
            //关于与查询其他组长记录的小标提示
            teamList = PrefTool.getString(this, "employee_basic_team_list", "");
            // The reuse dialog appears only when a saved list exists and is not the empty JSON
            // array, and the leader's login type is not 1; the answer arrives in dialogOnclick
            // case 1.
            if (!"".equals(teamList)&&!"[]".equals(teamList)&&pdaEmployee.getLoginType()!=1) {
            MyDialog.showDialogDiyTwoMessage( "是否引用上次组员信息", "确定", "取消",
                    BasicTeamManageMentActivity.this, 1 );
            }
        }
        // Setting the leader here runs before the watchers are attached, so the member lists are
        // not cleared.
        if (pdaEmployee != null) {
            etTeamEmpplyeeNo.setText( pdaEmployee.getEmployeeNo() );
            tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
        }
        if(zhuxiao != null) {
            // With an extra, the leader's own login type and group replace the stored values;
            // without one, the team number and group come back from preferences.
            PrefTool.setString(this, "employee_login_type", "" + pdaEmployee.getLoginType());
            tvTeamEmpplyeeGroup.setText("" + pdaEmployee.getGroup());
        }else {
        etEmployeeNumTeam.setText(PrefTool.getString(BasicTeamManageMentActivity.this, "employee_team_num", ""));
        tvTeamEmpplyeeGroup.setText(PrefTool.getString(this, "employee_group", ""));
        }
    }


    /**
     * One handler for the title button, the leader and header scan buttons, the three add-row
     * buttons and the OK button that commits the team.
     */
    @OnClick({ R.id.left_title_button, R.id.ib_team_scan, R.id.btn_team_employee_add_xie, R.id.ib_team_scan_xie,
            R.id.ib_team_scan_ma, R.id.btn_team_employee_add_ma, R.id.ib_team_scan_yi, R.id.btn_team_employee_add_yi,
            R.id.btn_tram_ok })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ib_team_scan:
                try {
                    Thread.sleep( 500 );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 10000 tells onActivityResult to put the scanned number into the leader field.
                scanPosition = 10000;
                intentIntegrator = new IntentIntegrator( BasicTeamManageMentActivity.this )
                        .setCaptureActivity(com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats( IntentIntegrator.QR_CODE_TYPES )
                        .setBeepEnabled( true )
                        .setCameraId( 0 )
                        .setPrompt( "请对准二维码" );
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_team_employee_add_xie:
                // A new row starts with only the siteCode preference as its number and no name, so
                // OK drops it unless a later scan fills the name.
                PdaEmployee pdaEmployeeTeam = new PdaEmployee();
                pdaEmployeeTeam.setEmployeeNo(PrefTool.getString(BasicTeamManageMentActivity.this,
                        "siteCode", ""));
                BusinessArrayList.pdaEmployeeBasicXie.add( pdaEmployeeTeam );
                teamManageMentAdapterXie.notifyDataSetChanged();
                break;
            case R.id.ib_team_scan_xie:
                try {
                    Thread.sleep( 500 );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 10001 sends the scanned number to the Xie header field.
                scanPosition = 10001;
                intentIntegrator = new IntentIntegrator( BasicTeamManageMentActivity.this )
                        .setCaptureActivity(com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats( IntentIntegrator.QR_CODE_TYPES )
                        .setBeepEnabled( true )
                        .setCameraId( 0 )
                        .setPrompt( "请对准二维码" );
                intentIntegrator.initiateScan();
                break;
            case R.id.ib_team_scan_ma:
                try {
                    Thread.sleep( 500 );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 10002 sends the scanned number to the Ma header field.
                scanPosition = 10002;
                intentIntegrator = new IntentIntegrator( BasicTeamManageMentActivity.this )
                        .setCaptureActivity(com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats( IntentIntegrator.QR_CODE_TYPES )
                        .setBeepEnabled( true )
                        .setCameraId( 0 )
                        .setPrompt( "请对准二维码" );
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_team_employee_add_ma:
                // A new Ma row starts with the siteCode preference as its number and no name, like
                // the Xie add button.
                pdaEmployeeTeam = new PdaEmployee();
                pdaEmployeeTeam.setEmployeeNo(PrefTool.getString(BasicTeamManageMentActivity.this,
                        "siteCode", ""));
                BusinessArrayList.pdaEmployeeBasicMa.add( pdaEmployeeTeam );
                teamManageMentAdapterMa.notifyDataSetChanged();
                break;
            case R.id.ib_team_scan_yi:
                try {
                    Thread.sleep( 500 );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 10003 sends the scanned number to the Yi header field.
                scanPosition = 10003;
                intentIntegrator = new IntentIntegrator( BasicTeamManageMentActivity.this )
                        .setCaptureActivity(com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity.class);
                intentIntegrator.setDesiredBarcodeFormats( IntentIntegrator.QR_CODE_TYPES )
                        .setBeepEnabled( true )
                        .setCameraId( 0 )
                        .setPrompt( "请对准二维码" );
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_team_employee_add_yi:
                // A new Yi row starts with the siteCode preference as its number and no name, like
                // the Xie add button.
                pdaEmployeeTeam = new PdaEmployee();
                pdaEmployeeTeam.setEmployeeNo(PrefTool.getString(BasicTeamManageMentActivity.this,
                        "siteCode", ""));
                BusinessArrayList.pdaEmployeeBasicYi.add( pdaEmployeeTeam );
                teamManageMentAdapterYi.notifyDataSetChanged();
                break;
            case R.id.btn_tram_ok:
                // pdaEmployees is emptied first and refilled only after the leader passes, so
                // every early return below leaves it empty.
                BusinessArrayList.pdaEmployees.clear();
                // A team number is required before anything else is checked.
                if ("".equals(etEmployeeNumTeam.getText().toString().trim())) {
                    ToastUtil.showToast(BasicTeamManageMentActivity.this, "请必须填写队号，用于子单上传");
                    return;
                } else {
                    boolean wu_num_xie = false;
                    boolean wu_num_ma = false;
                    boolean wu_num_yi = false;
                    List<PdaEmployee> pdaEmployeeListXie = new ArrayList<>();
                    List<PdaEmployee> pdaEmployeeListMa = new ArrayList<>();
                    List<PdaEmployee> pdaEmployeeListYi = new ArrayList<>();
                    // Rows without a name are left out; each named row must match the database by
                    // number and name together, and one mismatch blanks that row's name and stops
                    // the whole commit.
                    for (int i = 0; i < BusinessArrayList.pdaEmployeeBasicXie.size(); i++) {
                        if (BusinessArrayList.pdaEmployeeBasicXie.get(i).getEmployeeName() == null ||
                                "".equals( BusinessArrayList.pdaEmployeeBasicXie.get(i).getEmployeeName() )) {
                        } else {
                            PdaEmployee pdaEmployee1 = new PdaEmployee();
                            pdaEmployee1.setEmployeeNo(BusinessArrayList.pdaEmployeeBasicXie.get(i).getEmployeeNo());
                            pdaEmployee1.setEmployeeName(BusinessArrayList.pdaEmployeeBasicXie.get(i).getEmployeeName());
                            if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee1 ) == null) {
                                BusinessArrayList.pdaEmployeeBasicXie.get(i).setEmployeeName("");
                                wu_num_xie = true;
                            }
                            pdaEmployeeListXie.add(BusinessArrayList.pdaEmployeeBasicXie.get(i));
                        }
                    }
                    // Checked after the whole Xie loop, so every mismatched Xie row is blanked
                    // before the return; the Ma and Yi lists are not checked in that case.
                    if (wu_num_xie) {
                        ToastUtil.showToast(BasicTeamManageMentActivity.this, "员工查询不到，请填写正确工号");
                        return;
                    }
                    // Same check for Ma rows, reached only after every Xie row passed.
                    for (int i = 0; i < BusinessArrayList.pdaEmployeeBasicMa.size(); i++) {
                        if (BusinessArrayList.pdaEmployeeBasicMa.get(i).getEmployeeName() == null ||
                                "".equals( BusinessArrayList.pdaEmployeeBasicMa.get(i).getEmployeeName() )) {
                        } else {
                            PdaEmployee pdaEmployee1 = new PdaEmployee();
                            pdaEmployee1.setEmployeeNo(BusinessArrayList.pdaEmployeeBasicMa.get(i).getEmployeeNo());
                            pdaEmployee1.setEmployeeName(BusinessArrayList.pdaEmployeeBasicMa.get(i).getEmployeeName());
                            if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee1 ) == null) {
                                BusinessArrayList.pdaEmployeeBasicMa.get(i).setEmployeeName("");
                                wu_num_ma = true;
                            }
                            pdaEmployeeListMa.add(BusinessArrayList.pdaEmployeeBasicMa.get(i));
                        }
                    }
                    if (wu_num_ma) {
                        ToastUtil.showToast(BasicTeamManageMentActivity.this, "员工查询不到，请填写正确工号");
                        return;
                    }
                    // Same check for Yi rows, reached only after the Xie and Ma rows passed.
                    for (int i = 0; i < BusinessArrayList.pdaEmployeeBasicYi.size(); i++) {
                        if (BusinessArrayList.pdaEmployeeBasicYi.get(i).getEmployeeName() == null ||
                                "".equals( BusinessArrayList.pdaEmployeeBasicYi.get(i).getEmployeeName() )) {
                        } else {
                            PdaEmployee pdaEmployee1 = new PdaEmployee();
                            pdaEmployee1.setEmployeeNo(BusinessArrayList.pdaEmployeeBasicYi.get(i).getEmployeeNo());
                            pdaEmployee1.setEmployeeName(BusinessArrayList.pdaEmployeeBasicYi.get(i).getEmployeeName());
                            if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee1 ) == null) {
                                BusinessArrayList.pdaEmployeeBasicYi.get(i).setEmployeeName("");
                                wu_num_yi = true;
                            }
                            pdaEmployeeListYi.add(BusinessArrayList.pdaEmployeeBasicYi.get(i));
                        }
                    }
                    if (wu_num_yi) {
                        ToastUtil.showToast(BasicTeamManageMentActivity.this, "员工查询不到，请填写正确工号");
                        return;
                    }
                    // The shared lists now hold only the named, matching rows, in their original
                    // order.
                    BusinessArrayList.pdaEmployeeBasicXie.clear();
                    BusinessArrayList.pdaEmployeeBasicXie.addAll(pdaEmployeeListXie);
                    BusinessArrayList.pdaEmployeeBasicMa.clear();
                    BusinessArrayList.pdaEmployeeBasicMa.addAll( pdaEmployeeListMa );
                    BusinessArrayList.pdaEmployeeBasicYi.clear();
                    BusinessArrayList.pdaEmployeeBasicYi.addAll( pdaEmployeeListYi );
                    //先将组长添加到动态单例的对象中
                    PdaEmployee pdaEmployee0 = new PdaEmployee();
                    // The leader is built from the screen fields, and its empType is the
                    // employee_basic_type preference read as an integer, default 0, so that value
                    // must be a plain decimal integer string.
                    pdaEmployee0.setEmployeeNo(etTeamEmpplyeeNo.getText().toString().trim());
                    pdaEmployee0.setEmployeeName(tvTeamEmpplyeeName.getText().toString().trim());
                    pdaEmployee0.setEmpType(Integer.parseInt(PrefTool.getString(BasicTeamManageMentActivity.this,
                            "employee_basic_type", "0")));

                    // The leader must match the database by number and name; otherwise the commit
                    // stops with the member lists already filtered.
                    if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee0 ) == null) {
                        ToastUtil.showToast(getApplicationContext(),"请完善组长信息" );
                        MySound.getMySound(BasicTeamManageMentActivity.this).playSound(1);
                        MySound.getMySound(BasicTeamManageMentActivity.this).Vibrate(500);
                        return;
                    } else {
                        // These three preferences are read back by initTeamData on the next visit.
                        PrefTool.setString( BasicTeamManageMentActivity.this, "employee_group_name", tvTeamEmpplyeeName.getText().toString().trim() );
                        PrefTool.setString( BasicTeamManageMentActivity.this, "employee_group", tvTeamEmpplyeeGroup.getText().toString().trim() );
                        PrefTool.setString( BasicTeamManageMentActivity.this, "employee_team_num", etEmployeeNumTeam.getText().toString().trim() );
                        // The leader goes in first, so when a member has the same number,
                        // removeDuplicateUser keeps the leader's object.
                        BusinessArrayList.pdaEmployees.add(pdaEmployee0);
                        PdaEmployee pdaEmployee1 = new PdaEmployee();
                        // Each header field becomes one more candidate member and is appended to
                        // its list only if its number and name match the database.
                        pdaEmployee1.setEmployeeNo(etTeamEmpplyeeNoXie.getText().toString().trim());
                        pdaEmployee1.setEmployeeName(tvTeamEmpplyeeNameXie.getText().toString().trim());
                        PdaEmployee pdaEmployee2 = new PdaEmployee();
                        pdaEmployee2.setEmployeeNo(etTeamEmpplyeeNoMa.getText().toString().trim());
                        pdaEmployee2.setEmployeeName(tvTeamEmpplyeeNameMa.getText().toString().trim());
                        PdaEmployee pdaEmployee3 = new PdaEmployee();
                        pdaEmployee3.setEmployeeNo(etTeamEmpplyeeNoYi.getText().toString().trim());
                        pdaEmployee3.setEmployeeName(tvTeamEmpplyeeNameYi.getText().toString().trim());
                        if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee1 ) == null) {
                        } else {
                            BusinessArrayList.pdaEmployeeBasicXie.add(pdaEmployee1);
                        }
                        if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee2 ) == null) {
                        } else {
                            BusinessArrayList.pdaEmployeeBasicMa.add(pdaEmployee2);
                        }
                        if (PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName( pdaEmployee3 ) == null) {
                        } else {
                            BusinessArrayList.pdaEmployeeBasicYi.add(pdaEmployee3);
                        }
                        // Types are set after the header members are appended, so they get them
                        // too: every Xie member 3, Ma 2, Yi 1. The leader keeps the type set
                        // above.
                        for (PdaEmployee temPdaEmployee : BusinessArrayList.pdaEmployeeBasicXie) {
                            temPdaEmployee.setEmpType(3);
                        }
                        BusinessArrayList.pdaEmployees.addAll(BusinessArrayList.pdaEmployeeBasicXie);
                        for (PdaEmployee temPdaEmployee : BusinessArrayList.pdaEmployeeBasicMa) {
                            temPdaEmployee.setEmpType(2);
                        }
                        BusinessArrayList.pdaEmployees.addAll(BusinessArrayList.pdaEmployeeBasicMa);
                        for (PdaEmployee temPdaEmployee : BusinessArrayList.pdaEmployeeBasicYi) {
                            temPdaEmployee.setEmpType(1);
                        }
                        BusinessArrayList.pdaEmployees.addAll(BusinessArrayList.pdaEmployeeBasicYi);
                        //移除掉姓名为空的联系人
                        CopyOnWriteArrayList<PdaEmployee> copyOnWriteArrayList1 = new CopyOnWriteArrayList<>();
                        copyOnWriteArrayList1.clear();
                        // Iterating over a CopyOnWriteArrayList works on a snapshot, so removing
                        // entries inside the loop is allowed; here every entry with an empty name
                        // is dropped.
                        copyOnWriteArrayList1.addAll(BusinessArrayList.pdaEmployees);
                        for (PdaEmployee pdaEmployee : copyOnWriteArrayList1) {
                            if(pdaEmployee==null){
                            }else if (pdaEmployee.getEmployeeName().equals("")){
                                copyOnWriteArrayList1.remove(pdaEmployee);
                            }
                        }
                        BusinessArrayList.pdaEmployees.clear();
                        BusinessArrayList.pdaEmployees.addAll(copyOnWriteArrayList1);
                        // Type "2" keeps the leader, Ma (2) and Yi (1) members and empties the Xie
                        // list; any other type keeps only entries with empType 3 besides the
                        // others removed, and empties the Ma and Yi lists.
                        if ("2".equals(PrefTool.getString( BasicTeamManageMentActivity.this,
                                "employee_basic_type", "3" ))) {
                            //移除掉empType为3的员工信息
                            CopyOnWriteArrayList<PdaEmployee> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
                            copyOnWriteArrayList.clear();
                            copyOnWriteArrayList.addAll(BusinessArrayList.pdaEmployees);
                            // Example with type "2": leader(2), Xie A(3), Ma B(2), Yi C(1) becomes
                            // leader, B, C.
                            for (PdaEmployee pdaEmployee : copyOnWriteArrayList) {
                                if (pdaEmployee.getEmpType() == 3) {
                                    copyOnWriteArrayList.remove(pdaEmployee);
                                }
                            }
                            BusinessArrayList.pdaEmployees.clear();
                            BusinessArrayList.pdaEmployees.addAll(copyOnWriteArrayList);
                            BusinessArrayList.pdaEmployeeBasicXie.clear();
                        } else {
                            //移除掉empType为1和2的员工信息
                            CopyOnWriteArrayList<PdaEmployee> copyOnWriteArrayList2 = new CopyOnWriteArrayList<>();
                            copyOnWriteArrayList2.clear();
                            copyOnWriteArrayList2.addAll(BusinessArrayList.pdaEmployees);
                            for (PdaEmployee pdaEmployee : copyOnWriteArrayList2) {
                                // Example with type "3": leader(3), Xie A(3), Ma B(2), Yi C(1)
                                // becomes leader, A.
                                if (pdaEmployee.getEmpType() == 1 || pdaEmployee.getEmpType() == 2) {
                                    copyOnWriteArrayList2.remove(pdaEmployee);
                                }
                            }
                            BusinessArrayList.pdaEmployees.clear();
                            BusinessArrayList.pdaEmployees.addAll(copyOnWriteArrayList2);
                            BusinessArrayList.pdaEmployeeBasicYi.clear();
                            BusinessArrayList.pdaEmployeeBasicMa.clear();
                        }
                        //对所有的名单进行排重
                        int uc = BusinessArrayList.pdaEmployees.size();
                        // Replaces the static field with a new sorted list without duplicates. A
                        // shorter list, for example 4 entries down to 3, triggers the toast.
                        BusinessArrayList.pdaEmployees = removeDuplicateUser(BusinessArrayList.pdaEmployees);
                        if (BusinessArrayList.pdaEmployees.size() < uc) {
                            ToastUtil.showToast( getApplicationContext(), "已经帮你删除重复组员信息，如需调整请到系统设置团队管理" );
                        }
                        //保存组员工信息到紧接口的共享参数，用于组员信息继续使用
                        String zuyuan = null;
                        // Stores two lists: employee_basic_team_list holds the members without the
                        // first entry that has the leader's number, and
                        // employee_basic_zx_team_list holds those members followed by the leader.
                        List<PdaEmployee> pdaEmployeezuyuan = new ArrayList<>();
                        pdaEmployeezuyuan.addAll( BusinessArrayList.pdaEmployees );
                        for(PdaEmployee member :pdaEmployeezuyuan){
                            // Example: sorted team [B, L, C] with leader number L gives team list
                            // [B, C] and zx list [B, C, L].
                            if(member.getEmployeeNo().equals(pdaEmployee0.getEmployeeNo())){
                                pdaEmployeezuyuan.remove( member );
                                break;
                            }
                        }
                        if(pdaEmployeezuyuan.size()>0) {
                            zuyuan = new Gson().toJson( pdaEmployeezuyuan );
                            PrefTool.setString(BasicTeamManageMentActivity.this, "employee_basic_team_list", zuyuan);
                            pdaEmployeezuyuan.add(pdaEmployee0);
                            zuyuan = new Gson().toJson(pdaEmployeezuyuan);
                            PrefTool.setString(BasicTeamManageMentActivity.this, "employee_basic_zx_team_list", zuyuan);
                        }else{
                            // With no members the team list is empty text and the zx list is
                            // Gson's empty array "[]"; initTeamData offers reuse for neither
                            // value.
                            PrefTool.setString( BasicTeamManageMentActivity.this, "employee_basic_team_list", "" );
                            PrefTool.setString(BasicTeamManageMentActivity.this,"employee_basic_zx_team_list",
                                    new Gson().toJson(pdaEmployeezuyuan));
                        }
                    }
                    // Type "2" (default "0") goes to EndErrorScanActivity; any other type goes to
                    // CenterMenuActivity and logs the team first. Either way this screen finishes.
                    if ("2".equals(PrefTool.getString(this, "employee_basic_type", "0"))) {
                        Intent intent1 = new Intent( BasicTeamManageMentActivity.this,
                            EndErrorScanActivity.class );
                        startActivity( intent1 );

                        finish();
                    } else {
                        Intent intent = new Intent(BasicTeamManageMentActivity.this, CenterMenuActivity.class);
                        startActivity(intent);

                        // Logs the count and, for each member, name, number and choose flag under
                        // the local class name.
                        Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                        for (PdaEmployee teamMember : BusinessArrayList.pdaEmployees) {
                            Log.d(getLocalClassName() + "当前团队人员名字" + teamMember.getEmployeeName());
                            Log.d(getLocalClassName() + "当前团队人员工号" + teamMember.getEmployeeNo());
                            Log.d(getLocalClassName() + "当前团队人员是否勾选" + teamMember.getChoose());
                        }
                        finish();
                    }
                }
                break;
        }
    }

    /*List 去掉重复数据*/
    private static ArrayList<PdaEmployee> removeDuplicateUser(List<PdaEmployee> users) {
        // Members with equal employee numbers, compared as strings, count as one; TreeSet.addAll
        // keeps the first one added and drops later ones. The result is sorted by number, for
        // example ["2002", "1001", "2002"] gives ["1001", "2002"].
        Set<PdaEmployee> set = new TreeSet<>( new Comparator<PdaEmployee>() {
            @Override
            public int compare(PdaEmployee o1, PdaEmployee o2) {
                return o1.getEmployeeNo().compareTo( o2.getEmployeeNo() );
            }
        } );
        set.addAll( users );
        return new ArrayList<PdaEmployee>( set );
    }
    //拦截返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, press and release, so the system back action never
        // reaches this screen; all other keys pass to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
            //拦截事件
        }
        return super.dispatchKeyEvent(event);
    }
}
