/*
 * Offline login screen: it shows device and site details from stored preferences, looks up the
 * employee name as the user id is typed, and checks the entered or QR-scanned id and password
 * against local employee tables in PdaEmployeeDB. The full employee number is the displayed site
 * code followed by the typed id. initTitle must run before any lookup because it sets isCentre,
 * which picks between the centre and non-centre queries. A successful check stores the employee's
 * details in preferences and, for centre sites, opens NoNetWorkTeamManageMentActivity with that
 * number and closes this screen. Scanning fills the same fields and then runs the same login path.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.MainActivity;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.ActivityManager;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.login.ContactUsActivity;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.tool.AES;
import com.example.zto.zto56pdaunity.tool.APKVersionCodeUtils;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无网络登录
 */
public class NoNetWorkLoginActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate through
     * NoNetWorkLoginActivity_ViewBinding, so they are null before that call and after unbind.
     */
    TextView titleText;
    TextView rightBtn;
    TextView tvSn;
    TextView tvMac;
    SimpleMarqueeView<String> tvEmployeeName;
    TextView tvSiteName;
    TextView tvSiteId;
    TextView tvVersionsName;
    EditText etUserid;
    EditText etUserpwd;
    LinearLayout llContactUs;
    LinearLayout etUseridLayout;
    ImageView leftBtn;

    /**
     * Single-entry list shown by the name marquee; replaced by the user id watcher when the typed
     * id is longer than two characters and shown again unchanged for shorter input.
     */
    private List<String> datas;
    /**
     * Whether the stored site type counts as a centre according to RegexTool.isCentre; set once in
     * initTitle and used to choose the query set in name lookup and credential checks.
     */
    private boolean isCentre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_not_work_login);
        // Binding must come before initTitle and isEtUserid, since both read the bound views.
        ButterKnife.bind(this);

        initTitle();
        isEtUserid();
    }

    /**
     * 事件点击事件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                reStartApp();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, NoNetWorkCenterInformationMainActivity.class).putExtra("type", 1));
                break;
            case R.id.btn_manual_input:
                // Manual input re-enables both fields and restores the normal background, undoing
                // what the scan branch sets.
                etUserid.setFocusable(true);
                etUserid.requestFocus();
                etUserid.setFocusableInTouchMode(true);
                etUserid.requestFocusFromTouch();

                etUserid.setEnabled(true);
                etUserpwd.setEnabled(true);
                etUseridLayout.setBackgroundResource(R.drawable.back_et_one);
                etUserpwd.setBackgroundResource(R.drawable.back_et_one);
                break;
            case R.id.ll_contact_us:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.btn_login:
                // One specific hard-coded user id closes all activities through ActivityManager
                // instead of logging in; the password is not looked at in that case.
                if ("31415926".equals(etUserid.getText().toString().trim())) {
                    ActivityManager.finishAllActivity(this);
                    return;
                }
                proofLogin();
                break;
            case R.id.scan_qrcode_btn:
                // Starts a QR-only scan with CustomScanLoginActivity as the camera screen and
                // camera 0; the result comes back through onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setCaptureActivity(CustomScanLoginActivity.class);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setBeepEnabled(true);// 扫码成功的提示声音
                integrator.setCameraId(0);
                integrator.setPrompt("请对准二维码");
                integrator.initiateScan();

                // The fields are locked while scanning; ScanLogin can still fill them because
                // setText works on disabled EditTexts, and only the manual input button unlocks
                // them again.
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
     * 重启App
     */
    public void reStartApp() {
        // Clears the activity stack, launches MainActivity in a new task from the application
        // context, then kills this process, so no code after killProcess runs.
        ActivityManager.finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleText.setText("离线登录");
        rightBtn.setText("有网");
        // Device and site details come from preferences with empty-string defaults, so a device
        // without stored site info shows blank site fields, which proofLogin then rejects.
        tvSn.setText(PrefTool.getString(this, "manufacturer", ""));
        tvVersionsName.setText(APKVersionCodeUtils.getVersionCode(this) + "");
        tvMac.setText(APKVersionCodeUtils.getMacFromHardware());
        llContactUs.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.GONE);

        tvSiteName.setText(PrefTool.getString(this, "siteName", ""));
        tvSiteId.setText(PrefTool.getString(this, "siteCode", ""));
        // A missing siteTypeId defaults to "0" before it is parsed as a long for the centre check.
        isCentre = RegexTool.isCentre(Long.valueOf(PrefTool.getString(this, "siteTypeId", "0")));
    }

    /**
     * 根据输入的工号显示员工姓名，密码框回车时登录
     */
    private void isEtUserid() {
        // Each edit looks up the employee name for site code plus typed id and shows it in the
        // marquee.
        etUserid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString().trim();
                // Ids of two characters or fewer skip the lookup; e.g. site code 1000 and typed
                // 123 query 1000123, while typed 12 shows the previous name again.
                if (inputText.length() > 2) {

                    String employeeName = "";
                    if (isCentre) {
                        employeeName = PdaEmployeeDB.selectBayContreEmployeeName(tvSiteId.getText().toString().trim() + inputText);
                    } else {
                        employeeName = PdaEmployeeDB.selectEmployeeName(tvSiteId.getText().toString().trim() + inputText);
                    }
                    datas = Arrays.asList(employeeName);
                    //新建适配器
                    SimpleMF marqueeFactory = new SimpleMF(NoNetWorkLoginActivity.this);
                    marqueeFactory.setData(datas);
                    tvEmployeeName.setMarqueeFactory(marqueeFactory);
                    tvEmployeeName.startFlipping();
                } else {
                    SimpleMF marqueeFactory = new SimpleMF(NoNetWorkLoginActivity.this);
                    marqueeFactory.setData(datas);
                    tvEmployeeName.setMarqueeFactory(marqueeFactory);
                    tvEmployeeName.startFlipping();
                }

            }
        });

        etUserpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter on the password field arrives as IME_NULL and triggers login; returning
                // false leaves the event to the default handling.
                if (i == EditorInfo.IME_NULL) {
                    proofLogin();
                }
                return false;
            }
        });
    }


    /**
     * 验证登录
     */
    private void proofLogin() {


        // Checks run in order: site name present, user id non-empty, password non-empty, then
        // credentials; each failure shows a toast and stops.
        if ("".equals(tvSiteName.getText().toString().trim())) {
            ToastUtil.showToast(this, "部门为空，可能SN未注册或者获取网点信息失败，请联系管理员");
            return;
        }

        // The full number joins site code and id, e.g. site code 1000 and id 55 give 100055.
        String no = tvSiteId.getText().toString().trim() + etUserid.getText().toString().trim();
        if ("".equals(etUserid.getText().toString().trim())) {
            ToastUtil.showToast(this, "账号不能为空");
            return;
        }

        String pwd = etUserpwd.getText().toString().trim();
        if ("".equals(pwd)) {
            ToastUtil.showToast(this, "密码不能为空");
            return;
        }

        // dataCheckOut writes the employee's preferences as it checks, before the centre test
        // below runs.
        boolean isVerdict = dataCheckOut(no, pwd);

        if (isVerdict) {

            //检查是否是分拨中心部门，非分拨中心部门不支持离线操作
            if (!isCentre) {
                ToastUtil.showToast(this, "非分拨中心部门，暂时不支持离线操作");
                MySound.getMySound(this).playSound(1); //播放“错误”的音频
                MySound.getMySound(this).Vibrate(500); //震动500毫秒
                return;
            }

            // Only centre sites reach here; the full employee number is passed as the "no" extra
            // and this screen is finished so back does not return to it.
            Intent intent = new Intent(this, NoNetWorkTeamManageMentActivity.class);
            intent.putExtra("no", no);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 验证用户名，密码是否正确
     * @param no
     * @param pwd
     * @return boolean
     */
    private boolean dataCheckOut(String no, String pwd) {

        // Returns true only when the password query result is non-empty and neither status query
        // returns 0; name, number, ids, code and job are saved to preferences before the two
        // status checks run.
        String userPwd;
        if (isCentre) {
            userPwd = PdaEmployeeDB.selectEmployeeIdAndPwdBuyContre(no, pwd);
        } else {
            userPwd = PdaEmployeeDB.selectEmployeeIdAndPwd(no, pwd);
        }


        // An empty query result is treated as a wrong id or password, with an error sound.
        if ("".equals(userPwd)) {
            ToastUtil.showToast(this, "员工工号或密码不正确，请检查");
            MySound.getMySound(this).playSound(1); //播放“错误”的音频
            return false;
        }

        //保存用户名
        PrefTool.setString(this, "employee_name", (isCentre ? PdaEmployeeDB.selectBayContreEmployeeName(no) : PdaEmployeeDB.selectEmployeeName(no)).trim());

        if (isCentre) {
            //保存操作帐号
            PrefTool.setString(this, "employee_no", no);
            // Centre sites store the full number as employee_no and look up the ids, code and job
            // by it.
            PrefTool.setString(this, "employee_id", PdaEmployeeDB.selectEmployeeIDByEmployeeNo(no));
            PrefTool.setString(this, "user_id", PdaEmployeeDB.selectUserIDByEmployeeNo(no));
            PrefTool.setString(this, "employee_code", PdaEmployeeDB.selectEmployeeCodeByEmployeeNo(no));
            PrefTool.setString(this, "employee_job", PdaEmployeeDB.selectEmployeeJOBByEmployeeNo(no));


            // A status of 0 from either query rejects the login with its own toast.
            if (PdaEmployeeDB.selectEmployeeBluseBuyContre(no) == 0) {
                ToastUtil.showToast(this, "员工已离职");
                return false;
            }

            if (PdaEmployeeDB.selectEmployeeLoginTypeBuyContre(no) == 0) {
                ToastUtil.showToast(this, "分拨外包工员工未维护");
                return false;
            }

        } else {
            //保存操作帐号
            PrefTool.setString(this, "employee_no", PdaEmployeeDB.selectEmployeeNo(no));
            PrefTool.setString(this, "employee_id", PdaEmployeeDB.selectEmployeeID(no));
            PrefTool.setString(this, "user_id", PdaEmployeeDB.selectUserID(no));
            // Non-centre sites store the full number itself as employee_code while employee_no
            // comes from a lookup, the reverse of the centre branch.
            PrefTool.setString(this, "employee_code", no);
            PrefTool.setString(this, "employee_job", PdaEmployeeDB.selectEmployeeJOB(no));


            if (PdaEmployeeDB.selectEmployeeBluse(no) == 0) {
                ToastUtil.showToast(this, "员工已离职");
                return false;
            }

            if (PdaEmployeeDB.selectEmployeeLoginType(no) == 0) {
                ToastUtil.showToast(this, "外包工员工未维护");
                return false;
            }

        }
        return true;
    }


    /**
     * 二维码扫描返回结果
     *
     * @param requestCode 序号
     * @param resultCode  结果
     * @param intent      意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null for results not meant for the scanner; those go to the
        // superclass and also show a retry toast, while a cancelled scan has null contents and
        // does nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            if (result.getContents() != null) {
                ScanLogin(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            ToastUtil.showToast(this, "扫码无结果，请重试");
        }
    }

    /**
     * 解密扫码得到的再验证是否登录
     *
     * @param str 扫码内容
     */
    private void ScanLogin(String str) {
        // The scanned text is AES-decrypted and read as JSON with employeeNo and pdaPwd; the site
        // code prefix is cut off so the id field holds only the typed part, e.g. employeeNo 100055
        // with site code 1000 gives 55.
        AES aes = new AES();
        try {
            JSONObject jsonObject = new JSONObject(aes.decrypt(str));
            final String employeeNo = jsonObject.getString("employeeNo");
            String userId;
            // With no site code the whole number is used; a number shorter than the site code is
            // rejected. The prefix is removed by length only, without comparing it to the site
            // code.
            if ("".equals(tvSiteId.getText().toString().trim())) {
                userId = employeeNo.substring(0, employeeNo.length());
            } else if (employeeNo.length() < tvSiteId.getText().toString().trim().length()) {
                ToastUtil.showToast(this, "二维码工号与网点不符，请重试");
                return;
            } else {
                userId = employeeNo.substring(tvSiteId.getText().toString().trim().length(), employeeNo.length());
            }

            final String pdaPwd = jsonObject.getString("pdaPwd");
            etUserid.setText(userId);
            etUserpwd.setText(pdaPwd);
            proofLogin();

        } catch (JSONException e) {
            // Missing keys or bad JSON are only logged; both keys are read before any setText, so
            // the fields stay as they were.
            e.printStackTrace();
        }

    }


    //屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed so the hardware back button cannot leave this screen;
        // leftBtn is also hidden in initTitle.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the screen is visible: onStart resumes it and onStop stops
        // it.
        tvEmployeeName.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvEmployeeName.stopFlipping();
    }
}
