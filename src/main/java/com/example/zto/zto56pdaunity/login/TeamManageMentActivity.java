/*
 * Lets a team leader be set and a list of team members be built, then saves the team and opens
 * CenterMenuActivity. The members live in the shared static list BusinessArrayList.pdaEmployees,
 * which the RecyclerView adapter shows and which each handler edits in place before calling
 * notifyDataSetChanged. Members arrive by QR scan of an AES-encrypted JSON payload, by rows added
 * and filled by hand, by reuse of the team list saved in preferences, or by an NFC ID card read
 * that runs two signed server queries. The leader's login type is stored in preferences, and
 * members added by scan or card must match it. Confirming checks everyone against the local
 * employee database, removes duplicates by employee number and writes the team to preferences.
 */
package com.example.zto.zto56pdaunity.login;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.menu.CenterMenuActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.adapter.TeamManageMentAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is split between the views, the shared member list and the preference keys
 * employee_login_type, employee_group_name, employee_group, employee_team_num, employee_team_list
 * and employee_zx_team_list, which a later visit reads back in initTeamData.
 */
public class TeamManageMentActivity extends BaseActivity {

    ImageView leftBtn;

    TextView titleText;

    TextView rightBtn;

    /**
     * Team number; confirming requires it to be non-blank and saves it as employee_team_num.
     */
    EditText etEmployeeNumTeam;

    /**
     * Leader's employee number; every text change here runs the watcher set up in initEtMonitor.
     */
    EditText etTeamEmpplyeeNo;

    TextView tvTeamEmpplyeeGroup;

    /**
     * Leader's name as found in the database; confirm sends it together with the leader number to
     * the database check.
     */
    TextView tvTeamEmpplyeeName;

    RecyclerView rvTeamInfo;

    private TeamManageMentAdapter teamManageMentAdapter;

    private List<PdaEmployee> pdaEmployeeList= new ArrayList<>();

    private NfcAdapter mNfcAdapter;

    /**
     * Reopens this same activity with SINGLE_TOP, so NFC tags are delivered to onNewIntent instead
     * of starting a new instance.
     */
    private PendingIntent pi;

    /**
     * JSON of the members saved at the last confirm; loaded only when the screen is started with a
     * "no" extra, and parsed by dialogOnclick type 1.
     */
    private String teamList="";

    private IntentIntegrator intentIntegrator;

    /**
     * Where the next QR result goes: 10000 means the leader fields, any other value is the row
     * index in the shared list whose employee number the scan fills.
     */
    private int scanPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage_ment);
        ButterKnife.bind(this);
        initTitle();
        inintAdapter();
        // initTeamData runs before initEtMonitor, so filling the leader number on entry does not
        // fire the watcher, which would clear the member list.
        initTeamData();
        initEtMonitor();
        initNfcAdapter();
    }

    private void initNfcAdapter(){
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        pi = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is resumed, so it is
            // switched off here and back on in onResume.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // With null filters and tech lists every tag is sent to this activity as
            // ACTION_TAG_DISCOVERED, handled in onNewIntent.
            mNfcAdapter.enableForegroundDispatch(this, pi, null, null);
        }
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                // Type 1 is the "reuse last team members" dialog shown by initTeamData; the saved
                // members are appended after any rows already present, and duplicates are only
                // removed later at confirm.
                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(teamList, new TypeToken<List<PdaEmployee>>() {}.getType()));
                teamManageMentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void inintAdapter() {
        // The adapter renders the shared list itself, so any edit to
        // BusinessArrayList.pdaEmployees shows after notifyDataSetChanged.
        teamManageMentAdapter = new TeamManageMentAdapter(this,R.layout.rv_team_item,
                BusinessArrayList.pdaEmployees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTeamInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeamInfo.setAdapter(teamManageMentAdapter);
        teamManageMentAdapter.notifyDataSetChanged();
        //子控件事件监听
        teamManageMentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_item_employee_delete:
                        // Removing by adapter position shifts the later rows up by one.
                        BusinessArrayList.pdaEmployees.remove(position);
                        teamManageMentAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ib_item_team_scan:
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Remembers the tapped row so onActivityResult writes the scanned number
                        // into that row.
                        scanPosition = position;
                        // QR-only scan through CustomScanLoginActivity on camera 0; the result
                        // comes back to onActivityResult.
                        intentIntegrator = new IntentIntegrator(TeamManageMentActivity.this)
                                .setCaptureActivity(CustomScanLoginActivity.class)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setBeepEnabled(true)
                                .setCameraId(0)
                                .setPrompt("请对准二维码");
                        intentIntegrator.initiateScan();//执行扫码
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for results that are not from the scanner, which go to
        // super; a null content (scan left without a code) changes nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            String content = result.getContents();
            if(content != null) {
                AES aes = new AES();
                JSONObject jsonObject;
                String employeeNo;
                PdaEmployee pdaEmployee;
                try {
                    // The QR text is AES ciphertext that decrypts to JSON holding employeeNo.
                    jsonObject = new JSONObject(aes.decrypt(content));
                    employeeNo = jsonObject.getString("employeeNo");
                    if (scanPosition == 10000) {
                        // setText also runs the leader watcher, which does the same lookup and
                        // clearing as the block below.
                        etTeamEmpplyeeNo.setText(employeeNo);
                        // Leader number rules: over 14 characters is refused, 9 to 14 is looked
                        // up, 8 or fewer is only shown in the field; for example "12345678" leaves
                        // name, group and members untouched.
                        if (employeeNo.length() > 14){
                            ToastUtil.showToast(this, "工号超过14位无法查询");
                        }else if (employeeNo.length() > 8) {
                            pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if (pdaEmployee == null) {
                                ToastUtil.showToast(this, "工号:" + employeeNo + ",未查询到员工信息");
                                tvTeamEmpplyeeName.setText("");
                                // Returning inside try still runs the finally block, so the list
                                // is refreshed.
                                return;
                            }
                            tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                            tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
                            PrefTool.setString(this, "employee_login_type", pdaEmployee.getLoginType()+"");
                            //当组长变化清除所有人员信息
                            BusinessArrayList.pdaEmployees.clear();
                            ToastUtil.showToast(this, "组长已更换请重写添加组员信息");
                            teamManageMentAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // The number is written before any check, so the row keeps the scanned
                        // number even when its name is blanked below; confirm skips rows with a
                        // blank name.
                        BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeNo(employeeNo);
                        //当工号小于8位是不时工号，直接设置为空
                        if (employeeNo.length() <= 8) {
                            BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                        }else if (employeeNo.length() > 14){
                            ToastUtil.showToast(this, "工号超过14位无法查询");
                        }else if (employeeNo.length() > 8) {
                            pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                            if (pdaEmployee == null) {
                                ToastUtil.showToast(this, "工号:" + employeeNo + ",未查询到员工信息");
                                BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                            }else {
                                // A zero result is treated as an employee who has left; any other
                                // value lets the login type check run.
                                if(PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo)!=0){
                                    // Compared as text with the login type stored by the leader
                                    // lookup; if no leader was looked up the stored value is empty
                                    // and never matches.
                                    if (String.valueOf(pdaEmployee.getLoginType()).equals(PrefTool.getString(this, "employee_login_type", ""))) {
                                        if (pdaEmployee.getEmployeeName() != null) {
                                            BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName(pdaEmployee.getEmployeeName());
                                        }
                                    } else {
                                        ToastUtil.showToast(this, "工号:" + employeeNo + ",员工性质不同无法添加");
                                        MySound.getMySound(this).playSound(1);
                                        MySound.getMySound(this).Vibrate(500);
                                        BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                                    }
                                } else {
                                    ToastUtil.showToast(this, "工号:" + employeeNo + ",员工已离职");
                                    MySound.getMySound(this).playSound(1);
                                    MySound.getMySound(this).Vibrate(500);
                                    BusinessArrayList.pdaEmployees.get(scanPosition).setEmployeeName("");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "二维码内容解析异常，请重试");
                } finally {
                    // Refreshes the list on every path, including a parse failure and the early
                    // return above.
                    teamManageMentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            ToastUtil.showToast(this, "扫码无结果，请重试");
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
                // Same length rules as a leader scan, applied on every keystroke after trimming.
                String employeeNo = s.toString().trim();
                PdaEmployee pdaEmployee;
                if (employeeNo.length() > 14){
                    ToastUtil.showToast(TeamManageMentActivity.this, "工号超过14位无法查询");
                }else if (employeeNo.length() > 8) {
                    pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if (pdaEmployee == null) {
                        // A miss clears only the name; group, login type and members stay as they
                        // were.
                        tvTeamEmpplyeeName.setText("");
                        return;
                    }
                    tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
                    tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
                    PrefTool.setString(TeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType()+"");
                    //当组长变化清除所有人员信息
                    BusinessArrayList.pdaEmployees.clear();
                    ToastUtil.showToast(TeamManageMentActivity.this, "组长已更换请重写添加组员信息");
                    teamManageMentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTitle(){
        // Both title buttons are hidden, and the back key is swallowed in dispatchKeyEvent, so
        // confirming is the way out of this screen.
        leftBtn.setVisibility(View.INVISIBLE);
        titleText.setText("团队管理");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    private void initTeamData() {
        // With a "no" extra the leader number is given and loaded from the database; without it
        // the leader is recovered from the shared list left by the last confirm.
        String no = getIntent().getStringExtra("no");
        PdaEmployee pdaEmployee;
        if(no == null) {
            pdaEmployee = null;
            // The row whose name equals the saved employee_group_name is the leader appended at
            // confirm; it is taken out of the member list and shown in the leader fields.
            for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(PrefTool.getString(TeamManageMentActivity.this,
                        "employee_group_name", ""))){
                    pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                    BusinessArrayList.pdaEmployees.remove(i);
                }
            }
        }else {
            pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(no);
            teamList = PrefTool.getString(this, "employee_team_list", "");
            // The reuse dialog appears only when a saved list exists and the leader's login type
            // is not 1; the answer arrives in dialogOnclick with type 1.
            if (!"".equals(teamList)&&pdaEmployee.getLoginType()!=1) {
                MyDialog.showDialogDiyTwoMessage("是否引用上次组员信息","确定", "取消",this, 1);
            }
        }
        if (pdaEmployee != null) {
            etTeamEmpplyeeNo.setText(pdaEmployee.getEmployeeNo());
            tvTeamEmpplyeeName.setText(pdaEmployee.getEmployeeName());
        }
        if(no!=null){
            // Stores the leader's login type that member scans and card reads are compared with.
            PrefTool.setString(TeamManageMentActivity.this, "employee_login_type", pdaEmployee.getLoginType()+"");
            tvTeamEmpplyeeGroup.setText(pdaEmployee.getGroup()+"");
        }else {
            // Without a "no" extra the team number and group come back from the values saved at
            // the last confirm.
            etEmployeeNumTeam.setText(PrefTool.getString(this,"employee_team_num", ""));
            tvTeamEmpplyeeGroup.setText(PrefTool.getString(TeamManageMentActivity.this,
                    "employee_group", ""));
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When Common.isScan is false the card read is refused with a toast asking for the open
        // dialog to be handled first.
        if(!Common.isScan){
            ToastUtil.showToastAndSuond(this,"请先处理弹框信息，在读取身份证信息");
            return;
        }
        //假如是tag关联的行为
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            // Constant.processIntent turns the tag into a card number; the sixteen-zero string is
            // treated as a failed read.
            String card= Constant.processIntent(intent);
            if(card.equals("0000000000000000")){
                ToastUtil.showToastAndSuond(this,"身份证识别失败，请稍后重试，若仍有问题请上传PDA日志，联系总部IT");
            }else {
                Map<String, String> params= new HashMap<>();
                try{
                    JSONObject jsonObject= new JSONObject();
                    jsonObject.put("cardNo", card);
                    String jsonString = jsonObject.toString();//先将参数以文本形式存储到字符串
                    // data_digest is the Base64 of the MD5 of the JSON text followed by
                    // Common.ztoKey, trimmed; param carries the same JSON text, so the server can
                    // recompute the digest.
                    String data = jsonString + Common.ztoKey;
                    params.put("param", jsonObject.toString());
                    params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
                    params.put("service_code", "QUERY_CONTRACTORS_CARD_INFO");
                }catch (Exception e){
                    Log.e("TeamManageMentActivity.getUserInfo"+e.toString());
                    MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                    ToastUtil.showToast(this,"QUERY_CONTRACTORS_CARD_INFO参数异常,请联系管理员");
                    return;
                }
                OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                        MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                        ToastUtil.showToast(TeamManageMentActivity.this, "查询外包工信息失败，网络请求异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject; //创建json对象
                        try {
                            jsonObject= new JSONObject(response);
                            //数据返回正确
                            if (jsonObject.optBoolean("status")) {
                                    // On success the object under "date" gives cardName and
                                    // cardNumber, passed to getUserInfo as name and ID number.
                                    JSONObject cardInfo=jsonObject.getJSONObject("date");
                                    ToastUtil.showToast(TeamManageMentActivity.this, "识别成功");
                                    getUserInfo(cardInfo.getString("cardName"),cardInfo.getString("cardNumber"));
                            } else {
                                //返回有异常
                                MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                                MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                                // The server's errMessage is shown in a dialog of type 0, which
                                // dialogOnclick ignores.
                                MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", TeamManageMentActivity.this, 0);
                            }
                        } catch (JSONException e) {
                            Log.e("TeamManageMentActivity.QUERY_CONTRACTORS_CARD_INFO"+e.toString());
                            MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                            MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                            ToastUtil.showToast(TeamManageMentActivity.this, "查询外包工签到信息解析异常"+e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Second query for the card holder's clock-in records at the stored siteId, signed the same
     * way as the card query; matching records become members.
     */
    private void getUserInfo(String name,String no){
        Map<String, String> params = new HashMap<>();
        try{
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("employeeName", name);
            jsonObject.put("idNumber", no);
            String jsonString = jsonObject.toString();//先将参数以文本形式存储到字符串
            String data = jsonString + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            params.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        }catch (Exception e){
            Log.e("TeamManageMentActivity.getUserInfo"+e.toString());
            MySound.getMySound(TeamManageMentActivity.this).playSound(1);
            MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
            ToastUtil.showToast(this,"QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                ToastUtil.showToast(TeamManageMentActivity.this, "查询外包工签到信息失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject; //创建json对象
                PdaEmployee pdaEmployee;
                JSONArray contre;
                try {
                    jsonObject= new JSONObject(response);
                    //数据返回正确
                    if (jsonObject.optBoolean("status")) {
                        // "date" is an array here; each entry's employeeId is mapped to a local
                        // employee through selectEmployeeInfoByTmId.
                        contre = jsonObject.optJSONArray("date");
                        if(contre!=null && contre.length()>0){
                                for (int i=0;i<contre.length();i++){
                                    pdaEmployee = PdaEmployeeDB.selectEmployeeInfoByTmId(contre.getJSONObject(i).getString("employeeId"));
                                    // A missing or departed employee stops the whole loop with
                                    // return, keeping entries already added; a login type mismatch
                                    // skips only that entry.
                                    if(pdaEmployee == null || pdaEmployee.getEmployeeNo() == null){
                                        ToastUtil.showToastAndSuond(TeamManageMentActivity.this,"未查询到外包员工信息");
                                        return;//未查到该员工信息
                                    }else {
                                        if(pdaEmployee.getBluse() == 0){
                                            ToastUtil.showToast(TeamManageMentActivity.this, "员工已离职");
                                            MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                                            MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                                            return;
                                        }else {
                                            if (String.valueOf(pdaEmployee.getLoginType()).equals(PrefTool.getString(TeamManageMentActivity.this,
                                                    "employee_login_type", ""))) {
                                                // Added without a duplicate check; duplicates are
                                                // removed at confirm.
                                                BusinessArrayList.pdaEmployees.add(pdaEmployee);
                                                teamManageMentAdapter.notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(TeamManageMentActivity.this, "员工性质不同无法添加");
                                                MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                                                MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                                            }
                                        }
                                    }
                                }
                        }else {
                            //数据为空
                            ToastUtil.showToast(TeamManageMentActivity.this, "查询成功，签到信息为空");
                        }
                    } else {
                        //返回有异常
                        MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                        MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", TeamManageMentActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("TeamManageMentActivity.QUERY_CONTRACTORS_CLOCK_INFO"+e.toString());
                    MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                    ToastUtil.showToast(TeamManageMentActivity.this, "查询外包工签到信息解析异常"+e);
                }
            }

        });

    }

    @OnClick({R.id.ib_team_scan, R.id.left_title_button, R.id.btn_team_employee_add, R.id.btn_tram_ok})
    public void onClick(View view){
        PdaEmployee pdaEmployee;
        switch (view.getId()){
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ib_team_scan:
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The value 10000 routes the scan result to the leader fields in onActivityResult.
                scanPosition = 10000;
                intentIntegrator = new IntentIntegrator(this)
                        .setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码");
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_team_employee_add:
                // Adds an empty row to be filled by scan or by hand; rows still without a name are
                // dropped at confirm.
                BusinessArrayList.pdaEmployees.add(new PdaEmployee());
                teamManageMentAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_tram_ok:
                //注意判断空指针
                if("".equals(etEmployeeNumTeam.getText().toString().trim())){
                    ToastUtil.showToast(this, "请必须填写队号，用于子单上传");
                    return;
                }
                List<PdaEmployee> pdaEmployees=new ArrayList<>();
                boolean isExit=false;
                //获取组员信息并判断
                for (int i=0;i<BusinessArrayList.pdaEmployees.size();i++){
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName()!=null
                            && !"".equals(BusinessArrayList.pdaEmployees.get(i).getEmployeeName())){
                        pdaEmployee = new PdaEmployee();
                        pdaEmployee.setEmployeeNo(BusinessArrayList.pdaEmployees.get(i).getEmployeeNo());
                        pdaEmployee.setEmployeeName(BusinessArrayList.pdaEmployees.get(i).getEmployeeName());
                        //当不存在用名字来判断是否有重名
                        String employee = PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName(pdaEmployee);
                        if (employee == null) {
                            isExit = true;
                            BusinessArrayList.pdaEmployees.get(i).setEmployeeName("");
                        }
                        pdaEmployees.add(BusinessArrayList.pdaEmployees.get(i));
                    }
                }
                // The abort comes after the whole loop, so every mismatched row is blanked first;
                // the shared list is not replaced yet, so those rows stay visible with their
                // numbers.
                if(isExit){
                    ToastUtil.showToast(this, "员工查询不到，请填写正确工号");
                    return;
                }
                // The shared list now holds only the named, checked rows, as the same objects.
                BusinessArrayList.pdaEmployees.clear();
                BusinessArrayList.pdaEmployees.addAll(pdaEmployees);
                //获取组长信息并判断
                pdaEmployee = new PdaEmployee();
                pdaEmployee.setEmployeeNo(etTeamEmpplyeeNo.getText().toString().trim());
                pdaEmployee.setEmployeeName(tvTeamEmpplyeeName.getText().toString().trim());
                //当不存在用名字来判断是否有重名
                String employee = PdaEmployeeDB.selectEmployeeNoByEmployeeNoAndEmployeeName(pdaEmployee);
                if(employee == null){
                    ToastUtil.showToast(getApplicationContext(),"请完善组长信息");
                    MySound.getMySound(TeamManageMentActivity.this).playSound(1);
                    MySound.getMySound(TeamManageMentActivity.this).Vibrate(500);
                    return;
                }
                //先把组长的名字存入，后面好用与移除
                PrefTool.setString(TeamManageMentActivity.this, "employee_group_name",tvTeamEmpplyeeName.getText().toString().trim());
                //先把组长的组信息存入
                PrefTool.setString(TeamManageMentActivity.this, "employee_group",tvTeamEmpplyeeGroup.getText().toString().trim());
                //存当前队号
                PrefTool.setString(this, "employee_team_num",etEmployeeNumTeam.getText().toString().trim());
                // The leader is appended and then duplicates by number are removed; the toast
                // appears when the count shrank, for example 4 rows with one repeated number
                // become 3.
                BusinessArrayList.pdaEmployees.add(pdaEmployee);
                int size = BusinessArrayList.pdaEmployees.size();
                BusinessArrayList.pdaEmployees= removeDuplicateUser(BusinessArrayList.pdaEmployees);
                if (BusinessArrayList.pdaEmployees.size() < size) {
                    ToastUtil.showToast(getApplicationContext(), "已经帮你删除重复组员信息，如需调整请到系统设置团队管理");
                }
                //将组员名字步包含组长信息存入offerMyTeam
                List<PdaEmployee> offerMyTeam = new ArrayList<>();
                // A copy without the first entry whose number equals the leader's; the break right
                // after remove ends the iteration at once.
                offerMyTeam.addAll(BusinessArrayList.pdaEmployees);
                //去除列表里的组长信息
                for (PdaEmployee currentEmployee : offerMyTeam) {
                    if (currentEmployee.getEmployeeNo().equals(pdaEmployee.getEmployeeNo())) {
                        offerMyTeam.remove(currentEmployee);
                        break;
                    }
                }
                // employee_team_list gets only the filtered members when anyone besides the leader
                // remains, otherwise it is emptied so the next visit offers no reuse dialog;
                // employee_zx_team_list gets members plus leader in both branches.
                if (offerMyTeam.size()>0){
                    PrefTool.setString(this,"employee_team_list",new Gson().toJson(pdaEmployees));
                    pdaEmployees.add(pdaEmployee);
                    PrefTool.setString(this,"employee_zx_team_list",new Gson().toJson(pdaEmployees));
                }else {
                    PrefTool.setString(this,"employee_team_list","");
                    pdaEmployees.add(pdaEmployee);
                    PrefTool.setString(this,"employee_zx_team_list",new Gson().toJson(pdaEmployees));
                }
                startActivity(new Intent( this, CenterMenuActivity.class));
                Log.d(getLocalClassName()+"当前团队人数" + BusinessArrayList.pdaEmployees.size() );
                for (PdaEmployee listPdaEmployee :BusinessArrayList.pdaEmployees){
                    Log.d(getLocalClassName()+"当前团队人员名字" + listPdaEmployee.getEmployeeName());
                    Log.d(getLocalClassName()+"当前团队人员工号" + listPdaEmployee.getEmployeeNo());
                    Log.d(getLocalClassName()+"当前团队人员是否勾选" + listPdaEmployee.getChoose());
                }
                finish();
                break;
        }
    }

    /**
     * Keeps the first element for each employee number, since TreeSet.add does not replace an
     * equal element, and returns them sorted by number; for example numbers B, A, B give A, B with
     * the first B. Every element needs a non-null employee number because compareTo is called on
     * it.
     */
    private static ArrayList<PdaEmployee> removeDuplicateUser(List<PdaEmployee> builds){
        Set<PdaEmployee> set = new TreeSet<>(new Comparator<PdaEmployee>() {
            @Override
            public int compare(PdaEmployee o1, PdaEmployee o2) {
                //根据工号判断重复
                return o1.getEmployeeNo().compareTo(o2.getEmployeeNo());
            }
        });
        set.addAll(builds);
        return new ArrayList<>(set);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for both press and release, so the hardware back button does
        // nothing on this screen.
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
            // 屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
