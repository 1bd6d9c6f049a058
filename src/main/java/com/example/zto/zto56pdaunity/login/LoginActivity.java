package com.example.zto.zto56pdaunity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.network.NoNetWorkLoginActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.service.OutsourcingTimeService;
import com.example.zto.zto56pdaunity.station.activity.menu.MenuActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.SettingsMainActivity;
import com.example.zto.zto56pdaunity.tarck.TrackUtils;
import com.example.zto.zto56pdaunity.tool.AES;
import com.example.zto.zto56pdaunity.tool.APKVersionCodeUtils;
import com.example.zto.zto56pdaunity.tool.CheckVersionUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.LoginDownloadDateTask;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    Button btnLogin;
    EditText etUserid;
    EditText etUserpwd;
    TextView tvSn;
    TextView tvMac;
    SimpleMarqueeView<String> tvEmployeeName;
    TextView tvSiteName;
    TextView tvSiteId;
    TextView tvVersionsName;
    LinearLayout llContactUs;
    LinearLayout etUseridLayout;
    LinearLayout btnNoNetBtn;
    LinearLayout btnOutLogin;
    LinearLayout llBasicInfo;
    CheckBox cbRmPwd;
    CheckBox cbIsBasic;
    TextView tvBasicSn;
    TextView tvSiteUpdate;
    LinearLayout spinnerBasicSn;
    RadioGroup rgEmployeeType;
    LinearLayout llCatalogueInfo;
    FrameLayout flPhotoScan;
    ImageView lvPhotoScanBlack;
    ImageView lvPhotoScanOk;
    ImageView lvPhotoScanFlicKer;
    LinearLayout surfaceLayout;

    // 登录后下载: 网点, 流水线, 差错类型, 问题件类型, 运输方式, 留仓类型, 员工
    private static final int DOWNLOAD_COUNT = 7;
    private LoginDownloadDateTask task;
    private int downloaded;
    private ProgressDialog progressDialog;
    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initTitle();
        if (getIntent().getStringExtra("dialog") != null) {
            MyDialog.showDialogDiyMessage("登录已过期，请重新登录", "我知道了", this, 0);
        }
        if ("".equals(PrefTool.getString(this, "siteName", ""))) {
            updateSite();
        }
        CheckVersionUtils.getInstance().getPostVersionTwo(this, new CheckVersionUtils.CheckCallBack() {
            @Override
            public void isFlag(boolean isNew, String url) {
                if (isNew) {
                    apkUrl = url;
                    MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", LoginActivity.this, 1);
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int result) {
        super.dialogOnclick(result);
        if (result == 1) {
            CheckVersionUtils.getInstance().updateAPK(this, apkUrl, "货运PDA");
        }
    }

    private void initTitle() {
        titleText.setText("登录");
        rightBtn.setVisibility(View.INVISIBLE);
        leftBtn.setVisibility(View.GONE);
        tvSn.setText(PrefTool.getString(this, "manufacturer", ""));
        tvMac.setText(APKVersionCodeUtils.getMacFromHardware());
        tvVersionsName.setText(APKVersionCodeUtils.getVersionCode(this) + "");
        showSite();
        // 记住密码
        String pwd = PrefTool.getString(this, "login_pwd", "");
        if (!"".equals(pwd)) {
            etUserid.setText(PrefTool.getString(this, "login_id", ""));
            etUserpwd.setText(pwd);
            cbRmPwd.setChecked(true);
        }
        llBasicInfo.setVisibility(cbIsBasic.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void showSite() {
        tvSiteName.setText(PrefTool.getString(this, "siteName", ""));
        tvSiteId.setText(PrefTool.getString(this, "siteCode", ""));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                proofLogin();
                break;
            case R.id.ll_contact_us:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.btn_no_net_btn:
                startActivity(new Intent(this, NoNetWorkLoginActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SettingsMainActivity.class));
                break;
            case R.id.btn_out_login:
                ActivityManager.finishAllActivity();
                break;
            case R.id.tv_site_update:
                updateSite();
                break;
            case R.id.cb_is_basic:
                llBasicInfo.setVisibility(cbIsBasic.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.spinner_basic_sn:
                selectBasicSn();
                break;
            case R.id.btn_manual_input:
                etUserid.setEnabled(true);
                etUserpwd.setEnabled(true);
                etUseridLayout.setBackgroundResource(R.drawable.back_et_one);
                etUserpwd.setBackgroundResource(R.drawable.back_et_one);
                etUserid.requestFocus();
                break;
            case R.id.scan_qrcode_btn:
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setCaptureActivity(CustomScanLoginActivity.class);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setBeepEnabled(true);
                integrator.setCameraId(0);
                integrator.setPrompt("请对准二维码");
                integrator.initiateScan();
                etUserid.setEnabled(false);
                etUserpwd.setEnabled(false);
                etUseridLayout.setBackgroundResource(R.drawable.back_et_enable_false);
                etUserpwd.setBackgroundResource(R.drawable.back_et_enable_false);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新本机SN绑定的网点, 并下载网点员工和限制网点
     */
    private void updateSite() {
        new LoginDownloadDateTask(siteHandler, this, "employee").execute("", "login");
    }

    @SuppressLint("HandlerLeak")
    private Handler siteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSite();
        }
    };

    /**
     * 基础作业流水线选择(来自下载的网点流水线数据)
     */
    private void selectBasicSn() {
        final List<PdaBasicDataModel> basics = PdaBasicDataDB.selectBasicBySite(PrefTool.getString(this, "siteId", ""));
        if (basics.isEmpty()) {
            ToastUtil.showToast(this, "无流水线数据，请先下载基础数据");
            return;
        }
        String[] names = new String[basics.size()];
        for (int i = 0; i < basics.size(); i++) {
            names[i] = basics.get(i).getPipelineSn();
        }
        new AlertDialog.Builder(this).setTitle("选择流水线").setItems(names, (dialog, which) -> tvBasicSn.setText(names[which])).show();
    }

    /**
     * 验证登录
     */
    private void proofLogin() {
        if ("".equals(tvSiteName.getText().toString().trim())) {
            ToastUtil.showToast(this, "部门为空，可能SN未注册或者获取网点信息失败，请联系管理员");
            return;
        }
        String userId = etUserid.getText().toString().trim();
        if ("".equals(userId)) {
            ToastUtil.showToast(this, "账号不能为空");
            return;
        }
        final String pwd = etUserpwd.getText().toString().trim();
        if ("".equals(pwd)) {
            ToastUtil.showToast(this, "密码不能为空");
            return;
        }
        if (cbIsBasic.isChecked() && "".equals(tvBasicSn.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择流水线");
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("employeeNo", tvSiteId.getText().toString().trim() + userId);
            jsonObject.put("pdaPwd", pwd);
            jsonObject.put("siteCode", tvSiteId.getText().toString().trim());
            jsonObject.put("sys_Sn", PrefTool.getString(this, "manufacturer", ""));
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_PDA_LOGIN");
        } catch (Exception e) {
            ToastUtil.showToast(this, "QUERY_PDA_LOGIN参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception ex) {
                ToastUtil.showToast(LoginActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(LoginActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(LoginActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(LoginActivity.this).playSound(1);
                        return;
                    }
                    saveLogin(jsonObject.getJSONObject("date"), userId, pwd);
                    downloadData();
                } catch (JSONException e) {
                    ToastUtil.showToast(LoginActivity.this, "登录解析异常" + e);
                    MySound.getMySound(LoginActivity.this).playSound(1);
                }
            }
        });
    }

    private void saveLogin(JSONObject employee, String userId, String pwd) throws JSONException {
        PrefTool.setString(this, "employee_no", employee.getString("employeeNo"));
        PrefTool.setString(this, "employee_code", employee.getString("employeeCode"));
        PrefTool.setString(this, "employee_id", employee.getString("employeeId"));
        PrefTool.setString(this, "user_id", employee.getString("userId"));
        PrefTool.setString(this, "employee_name", employee.getString("employeeName"));
        PrefTool.setString(this, "employee_job", employee.getString("jobName"));
        PrefTool.setString(this, "employee_login_type", employee.getString("loginType"));
        PrefTool.setString(this, "employee_company_id", employee.getString("companyId"));
        PrefTool.setString(this, "pda_is_outsourcing", employee.optString("isOutsourcing", "0"));
        PrefTool.setString(this, "pda_is_ok_scan", "0");
        stopService(new Intent(this, OutsourcingTimeService.class));
        PrefTool.setString(this, "pda_is_move_user_token", employee.optString("moveUserToken"));
        PrefTool.setString(this, "pda_login_time", DateUtil.getDateTime(new Date()));
        PrefTool.setString(this, "login_id", userId);
        PrefTool.setString(this, "login_pwd", cbRmPwd.isChecked() ? pwd : "");
        if (cbIsBasic.isChecked()) {
            PrefTool.setString(this, "employee_basic_type", rgEmployeeType.getCheckedRadioButtonId() == R.id.rb_employee_scan ? "2" : "3");
            PrefTool.setString(this, "employee_basic_num", tvBasicSn.getText().toString().trim());
        }
        TrackUtils.login(employee.getString("userId"));
    }

    /**
     * 下载基础数据
     */
    private void downloadData() {
        downloaded = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("基础数据下载中");
        progressDialog.setCancelable(false);
        progressDialog.show();
        task = new LoginDownloadDateTask(handler, this, "site,basic,sliptype,problem,transport,staytype,employee");
        task.execute(DateUtil.format(new Date(), "yyyy-MM-dd") + " 23:59:59", "login");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            progressDialog.setMessage(msg.obj.toString());
            if (++downloaded == DOWNLOAD_COUNT) {
                progressDialog.dismiss();
                showSite();
                ToastUtil.showToast(LoginActivity.this, "基础数据下载完成");
                // 分拨中心进入团队管理(流水作业进入流水团队)，网点进入菜单
                Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
                if (RegexTool.isCentre(Long.valueOf(PrefTool.getString(LoginActivity.this, "siteTypeId", "0")))) {
                    intent.setClass(LoginActivity.this, cbIsBasic.isChecked() ? BasicTeamManageMentActivity.class : TeamManageMentActivity.class);
                    intent.putExtra("no", PrefTool.getString(LoginActivity.this, "employee_no", ""));
                }
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * 二维码扫描返回结果: 解密得到工号和密码后登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (result.getContents() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(new AES().decrypt(result.getContents()));
            String employeeNo = jsonObject.getString("employeeNo");
            etUserid.setText(employeeNo.substring(tvSiteId.getText().toString().trim().length()));
            etUserpwd.setText(jsonObject.getString("pdaPwd"));
            proofLogin();
        } catch (Exception e) {
            ToastUtil.showToast(this, "二维码无法识别，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel(true);
        }
    }
}
