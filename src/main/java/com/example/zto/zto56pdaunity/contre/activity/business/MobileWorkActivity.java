/*
 * Runs the forklift move job on a handheld. A forklift number is taken first; after that each
 * scanned or typed bill code is looked up on the server, and the reply fills the cargo-area list,
 * the trays to upload, the intercept and handover waybills, and a dialog of second-move waybills.
 * A scan can chain straight into the tray upload. The upload reply's isLoading values set a delay
 * before a confirmation dialog, and confirming it sends one move-time update per flagged tray.
 * Each request is a form post of the JSON param, a service code and a Base64 MD5 digest of the
 * param plus a shared key.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.MobileWorkAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.MobileWorkDialogAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeMobileWorkModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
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
import com.example.zto.zto56pdaunity.tool.diyview.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中心部：移动作业
 */

public class MobileWorkActivity extends BaseActivity {

    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    TextView tvForkliftNo;
    EditText etSealScan;
    TextView tvMwTrayNo;
    LinearLayout llMobileInfo;
    LinearLayout llAllChangeInfo;

    /**
     * Auto-scrolling list of cargo-area rows. queryPdaMobileWorkInfo starts or stops its scrolling
     * depending on whether the main tray changed since the previous query.
     */
    AutoPollRecyclerView rvMobileInfo;
    private MobileWorkAdapter adapter;
    /**
     * Adapter of the second-move dialog. It exists only after ewbsDialogShow has run, and the
     * append branch of the query is reached only while that dialog is showing.
     */
    private MobileWorkDialogAdapter mobileWorkDialogErrorAdapter;

    /**
     * Trays to move, filled from trayNoList. Upload and error reporting both refuse to run while
     * it is empty, and postMobileError reads the main tray from its first entry.
     */
    private List<PdaRealTimeMobileWorkModel> pdaRealTimeMobileWorkModels = new ArrayList<>();//无非扫描合托数据集合
    /**
     * The main list adapter holds this same list object, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<PdaRealTimeMobileWorkModel> rtMobilWorkList = new ArrayList<>();//在弹框外的数据集合
    /**
     * Also held by the dialog adapter, so it too is changed only in place. Rows appended while the
     * dialog is open are first deduplicated by their waybill string.
     */
    private List<PdaRealTimeMobileWorkModel> rtDialogMobilWorkList = new ArrayList<>();//在弹框的数据集合
    /**
     * Intercept entries (flag 1) and handover entries (flag 0) from the last query, sent as
     * hewbNoList by the upload.
     */
    private List<PdaRealTimeMobileWorkModel> errMobilWorkList = new ArrayList<>();//全局返回集合

    private CargoTimeDialog cargoTimeDialog;
    /**
     * While this dialog is showing, new query replies append to the second-move list instead of
     * resetting the screen.
     */
    private AlertDialog dialogMobilWorkAlert;//中心部移动弹框
    private EditText etForkliftNo;//车编号
    /**
     * Sent as forkliftNumber on upload and passed on to the assist-work screen.
     */
    private String forkliftNo;
    /**
     * True until a forklift number is accepted; while it is true, onScan treats every scan as a
     * forklift code.
     */
    private boolean isCarCodeShow = true;//解决二次输入或再次弹出框
    /**
     * Raw hewbInfos string from the last query, sent as hewbNos only when non-empty. It is set in
     * the same step that fills the tray list, so any upload that passed the empty-tray check finds
     * it set.
     */
    private String changeJsonArray;
    /**
     * Time of the query that loaded the trays, not the time of the upload.
     */
    private String moveTime;

    /**
     * Totals reported by the server, kept as strings and shown unchanged by the details button.
     */
    private String totalTrayNum = "0";//托数量
    private String totalTrayPiece = "0";//件数
    private String totalTrayWeight = "0";//重量

    private boolean isUpload = false;

    /**
     * Main tray number from the previous query, compared with the new one to decide whether the
     * list auto-scrolls. The rescan button resets it to empty.
     */
    private String rvLastMainTrayNo = "";

    /**
     * initTitle makes this button visible only when the loaded menu holds the assist-work entry.
     */
    Button btnHelpWork;
    View viewMobileWorkUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front. initTitle also opens the forklift
        // dialog through initDialog, so the dialog is up before the list is wired.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mobile_work);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    /**
     * Wires the main list to rtMobilWorkList with a reversed vertical layout, so adapter position
     * 0 is drawn at the bottom end. The query fills the list last-to-first from the JSON to match
     * this.
     */
    private void initAdapter(){
        adapter = new MobileWorkAdapter(R.layout.list_item_mobile, rtMobilWorkList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setStackFromEnd(true);//列表展示的内容少于一屏，设置是否显示正常顺序
        linearLayoutManager.setReverseLayout(true);//列表展示的内容少于一屏，设置否正常顺序或逆序

        rvMobileInfo.setLayoutManager(linearLayoutManager);
        rvMobileInfo.setAdapter(adapter);

        // A long press shows the original waybills of a row, one per line: a HEWBNOS value of
        // "A,B" becomes two lines. Rows holding only the "/" placeholder open nothing. Returning
        // false leaves the event unconsumed.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if ("/".equals(rtMobilWorkList.get(position).getHewbNos())){
                    return false;
                }
                MyDialog.showDialogDiyMessage("原单号\n"+rtMobilWorkList.get(position).getHewbNos().replaceAll(",", "\n"), "我知道了", MobileWorkActivity.this, 0);
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cargoTimeDialog is reused for both the forklift dialog and the report-type dialog, so
        // this dismisses whichever was created last. The null check covers a forklift number that
        // came from the intent when no report was opened.
        if (cargoTimeDialog != null){
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }

    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        Log.d("扫描处理过后返回数据:" + code);
        // While the forklift number is still missing, the scan fills the dialog field and is
        // accepted at once through checkCarCode, so no bill query happens.
        if (isCarCodeShow) {//叉车扫描窗口常驻 该方法必须放在开始
            // At that one site the code must be the fixed prefix followed by exactly five hex
            // digits; anything else is rejected with a toast and the dialog stays open. Other
            // sites accept any non-empty code here.
            if ("杭州分拨中心".equals(PrefTool.getString(this, "siteName", ""))) {
                if (!code.trim().matches("^02100000000[A-Fa-f0-9]{5}$")) {
                    ToastUtil.showToastAndSuond(this, "叉车编号格式不正确");
                    return;
                }
            }
            etForkliftNo.setText(code.trim());
            checkCarCode();
            return;
        }

        // A code that is empty after trimming only beeps, vibrates and stops.
        if ("".equals(code.trim())) {
            ToastUtil.showToast(this, "单号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);//震动500ms
            return;
        }
        if (!RegexTool.isSonBill(code.trim(), this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入正确单号");
            return;
        }
        etSealScan.setText(code.trim());
        queryPdaMobileWorkInfo(code.trim(), 2);//2 扫描

    }

    //标题栏
    public void initTitle() {
        // Sets the title bar texts and asks for the forklift number. The assist-work button is
        // shown only if the menu list has an entry with exactly that name, and the loop stops at
        // the first match.
        titleText.setText("移动作业");
        rightBtn.setText("重扫");
        initDialog();

        for (MenuItemModel model : BusinessArrayList.menuItems){
            if (model.getMenuName().equals("协助作业")){
                btnHelpWork.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void initDialog() {
        // A forklift number passed in the intent is used directly and the dialog is skipped.
        // isCarCodeShow becomes false, and etForkliftNo is not created on this path. Otherwise a
        // non-cancelable dialog asks for the number.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("forkliftNo"))){
            tvForkliftNo.setText(getIntent().getStringExtra("forkliftNo"));
            forkliftNo = getIntent().getStringExtra("forkliftNo");
            isCarCodeShow = false;
            return;
        }

        View dialogView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        etForkliftNo = dialogView.findViewById(R.id.et_forklift_no);
        // At that site manual typing is disabled, so the number can only arrive by scan through
        // onScan.
        if ("杭州分拨中心".equals(PrefTool.getString(this, "siteName", ""))) {
            etForkliftNo.setEnabled(false);
        }

        Button btnConfirm = dialogView.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = dialogView.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        // Key down and key up events are forwarded to the activity's own key handlers, so its key
        // handling still runs while the dialog has focus. Other actions are consumed.
        cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onKeyUp(keyCode, event);
                }
                return true;
            }
        });
        // Cancel leaves the screen, because no move work can start without a forklift number.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCarCode();
            }
        });

    }

    /**
     * Accepts the number from the dialog field. Empty input beeps and keeps the dialog open.
     * Otherwise the number is shown and stored, the dialog closes, and isCarCodeShow is cleared so
     * later scans go to bill queries.
     */
    private void checkCarCode(){
        if ("".equals(etForkliftNo.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "叉车编号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);//震动500ms
            return;
        } else {
            tvForkliftNo.setText(etForkliftNo.getText().toString().trim());
            forkliftNo = etForkliftNo.getText().toString().trim();
            cargoTimeDialog.dismiss();
            isCarCodeShow = false;
        }
    }

    @OnClick({R.id.left_title_button, R.id.right_title_button, R.id.btn_mobile_work_upload, R.id.btn_mobile_select, R.id.btn_mw_select, R.id.btn_mobile_error_upload, R.id.btn_help_work})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            // Rescan clears the cargo list, the trays and the input, and resets the last main tray
            // so the next query restarts auto-scrolling. The dialog list, the intercept list and
            // the totals are left for the next query to reset.
            case R.id.right_title_button:
                rtMobilWorkList.clear();
                adapter.notifyDataSetChanged();
                pdaRealTimeMobileWorkModels.clear();
                etSealScan.setText("");

                rvLastMainTrayNo = "";
                break;

            case R.id.btn_mobile_work_upload://上传
                // Upload needs at least one tray from a prior query.
                if (pdaRealTimeMobileWorkModels.isEmpty()) {
                    ToastUtil.showToast(this, "请查询合托数据");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);//震动500ms
                    return;
                }
                moblieWorkUpload();
                break;
            case R.id.btn_mobile_error_upload://上报
                if (pdaRealTimeMobileWorkModels.isEmpty()) {
                    ToastUtil.showToastAndSuond(this, "无合托数据无法上报");
                    return ;
                }
                initPostMobileErrorDialog();

                break;
            case R.id.btn_mobile_select://详细信息
                MyDialog.showDialogMobileInfo("已移动托数:" + totalTrayNum, "已移动件数:" + totalTrayPiece, "已移动重量:" + totalTrayWeight, "我知道了", MobileWorkActivity.this, 0);
                break;
            case R.id.btn_mw_select://查询合托信息
                // A manual query uses searchType 1, which, unlike a scan, does not chain into the
                // upload.
                if ("".equals(etSealScan.getText().toString().trim())) {
                    ToastUtil.showToast(this, "单号不能为空");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);//震动500ms
                    return;
                }
                if (!RegexTool.isSonBill(etSealScan.getText().toString().trim(), this)) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "请输入正确单号");
                    return;
                }
                queryPdaMobileWorkInfo(etSealScan.getText().toString().trim(), 1);//手动输入
                break;
            case R.id.btn_help_work:
                // Hands the forklift number to the assist-work screen and closes this one, so back
                // navigation does not return here.
                Intent intent = new Intent(this, HelpWorkActivity.class);
                intent.putExtra("forkliftNo", forkliftNo);
                startActivity(intent);
                finish();
                break;
        }

    }

    private void initPostMobileErrorDialog(){
        // Shows three report choices and posts the chosen type: mixed unloading 1, short 2 and
        // extra 3, as in the javadoc below. Each choice closes the dialog before posting. This
        // dialog replaces the one held in cargoTimeDialog, so onDestroy dismisses this one.
        View view = View.inflate(this, R.layout.dialog_message_six, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_operation_title);
        tvTitle.setText("请选择上报类型");

        TextView tvHave = view.findViewById(R.id.tv_dialog_operation_have);
        tvHave.setText("混卸");
        TextView tvNot = view.findViewById(R.id.tv_dialog_operation_not);
        tvNot.setText("少货");
        TextView tvNo = view.findViewById(R.id.tv_dialog_operation_notask);
        tvNo.setText("多货");

        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);

        tvNo.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
            postMobileError(3);
        });

        tvNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                postMobileError(2);
            }
        });
        tvHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                postMobileError(1);
            }
        });

        cargoTimeDialog.show();
    }

    /**
     * 移动作业上报
     * @param reportType 2 少货、3 多货、1 混卸
     */
    private void postMobileError(int reportType){
        Map<String, String> params = new HashMap<>();

        try {
            JSONObject jso = new JSONObject();
            // Reports against the main tray of the first loaded tray. uploadType is fixed to "1"
            // and endTime is the current time.
            jso.put("mainTrayNo", pdaRealTimeMobileWorkModels.get(0).getMainTrayNo());
            jso.put("uploadType", "1");
            jso.put("loginTime", PrefTool.getString(this, "pda_login_time", ""));
            jso.put("userId", PrefTool.getString(this, "user_id", ""));
            jso.put("siteId", PrefTool.getString(this, "siteId", ""));
            jso.put("endTime", DateUtil.getDateTime(new Date()));
            jso.put("reportType", reportType);

            // The digest is MD5 over the JSON text with the shared key appended, then Base64. Both
            // toString calls come after every field is put, so the signed text and the sent param
            // are the same string.
            String str1 = jso.toString() + Common.ztoKey;
            params.put("param", jso.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str1.getBytes())).trim());
            params.put("service_code", "REPORT_TRAY_DATE");

        } catch (Exception e) {
            Log.e("MobileWorkActivity.postMobileError" + e.toString());
            MySound.getMySound(this).playSound(1);//异常声音
            MySound.getMySound(this).Vibrate(500);//震动500ms
            ToastUtil.showToast(this, "REPORT_TRAY_DATE参数异常,请联系管理员");
            return;
        }
        // Only toasts follow; no local state changes on success or failure.
        OkhttpUtil.getInstance(true).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                ToastUtil.showToast(MobileWorkActivity.this, "服务器或网络错误移动作业上报失败，请重新上报");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")){
                        ToastUtil.showToast(MobileWorkActivity.this, "上报成功");
                    }else {
                        ToastUtil.showToast(MobileWorkActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                        MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    }
                } catch (Exception e) {
                    Log.e("MobileWorkActivity.postMobileError" + e.toString());
                    MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                    MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(MobileWorkActivity.this, "移动作业提交解析异常" + e);
                }
            }
        });
    }

    /**
     * Builds one request that holds every loaded tray plus the intercept and handover waybills,
     * and posts it. On success it turns the returned isLoading values into the confirmation delay.
     */
    private void moblieWorkUpload() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jso = new JSONObject();
            JSONArray jsoArrMT = new JSONArray();
            for (PdaRealTimeMobileWorkModel model : pdaRealTimeMobileWorkModels) {
                jso.put("forkliftNumber", forkliftNo);
                jso.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                // Long.valueOf throws on a missing preference, whose default is empty. The
                // exception lands in the catch, which shows the parameter error toast, and nothing
                // is sent.
                jso.put("scanSourceId", Long.valueOf(PrefTool.getString(this, "pda_data_type", "")));
                jso.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "")));
                jso.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "")));

                JSONObject Mtray = new JSONObject();

                // With move status 0 for this user, a tray created by the logged-in user stops the
                // whole upload before anything is sent. With any other status the check is
                // skipped.
                if (PdaEmployeeDB.selectMoveStatus(PrefTool.getString(this, "user_id", "0")) == 0) {
                    if (PrefTool.getString(this, "user_id", "").equals(String.valueOf(model.getCreatedBy()))) {
                        MySound.getMySound(this).playSound(1);//异常声音
                        MySound.getMySound(this).Vibrate(500);//震动500ms
                        ToastUtil.showToast(this, "移动作业人员不能是卸车合托人员！");
                        return;
                    }
                }

                Mtray.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                Mtray.put("trayNo", model.getTrayNo());
                Mtray.put("dispatchSiteId", model.getPurposeSite());
                // The upload time is written back into the model as well as into the request.
                model.setUploadTime(DateUtil.getDateTime(new Date()));
                Mtray.put("uploadTime", model.getUploadTime());
                // createdTime is the local time at which the query built the model, not a server
                // value.
                Mtray.put("createdTime", model.getCreatedTime());

                jsoArrMT.put(Mtray);
            }

            JSONArray jsonArray = new JSONArray();
            //中心部交接扫描上报 交接件 和异常上报
            for (PdaRealTimeMobileWorkModel model : errMobilWorkList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hewbNo", model.getHewbNos());
                jsonObject.put("isInterceptReturn", model.getIsInterceptReturn());//1拦截 0交接
                jsonArray.put(jsonObject);
            }
            jso.put("movetrayinfos", jsoArrMT);//托集合
            // changeJsonArray is set by the query that filled the trays, so it is non-null here.
            // An empty string leaves hewbNos out.
            if (!changeJsonArray.equals("")) {
                jso.put("hewbNos", changeJsonArray);//运单集合
            }

            jso.put("moveTime", moveTime);
            jso.put("hewbNoList", jsonArray);

            String str1 = jso.toString() + Common.ztoKey;
            params.put("param", jso.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str1.getBytes())).trim());
            params.put("service_code", "NEW_QUERY_PDATRAY_MOVE");

        } catch (Exception e) {
            Log.e("MobileWorkActivity.moblieWorkUpload" + e.toString());
            MySound.getMySound(this).playSound(1);//异常声音
            MySound.getMySound(this).Vibrate(500);//震动500ms
            ToastUtil.showToast(this, "NEW_QUERY_PDATRAY_MOVE 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance(true).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                ToastUtil.showToast(MobileWorkActivity.this, "服务器或网络错误移动作业提交失败，请重新提交");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        MySound.getMySound(MobileWorkActivity.this).playSound(0);
                        ToastUtil.showToast(MobileWorkActivity.this, "上传成功！");
                        isUpload = true;
                        // Each returned entry that has a non-empty isLoading is matched to the
                        // loaded trays by trayNo. The value is stored on the model for
                        // dialogOnclick and also collected as an integer. A missing date array
                        // lands in the catch after the success toast has already appeared.
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        List<Integer> integerList = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                for (PdaRealTimeMobileWorkModel model : pdaRealTimeMobileWorkModels) {
                                    if (model.getTrayNo().equals(jsonObject1.getString("trayNo")) && !jsonObject1.optString("isLoading", "").equals("")) {
                                        model.setIsLoading(jsonObject1.optString("isLoading", ""));
                                        integerList.add(jsonObject1.getInt("isLoading"));
                                    }
                                }
                            }
                        }
                        // The largest value becomes the delay: values 500 and 3000 give 3000, so a
                        // progress dialog shows for 3 s before the confirmation. With no values
                        // the empty duration shows no dialog at all.
                        if (!integerList.isEmpty()) {//控制展示弹框的各类逻辑处理
                            int maxNumber = Collections.max(integerList);
                            secondUploadShowDialog(String.valueOf(maxNumber), "特殊货物是否移动到正确货区？", "是的");
                        } else {
                            secondUploadShowDialog("", "特殊货物是否移动到正确货区？", "是的");
                        }
                    } else {
                        ToastUtil.showToast(MobileWorkActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                        MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    }
                } catch (Exception e) {
                    Log.e("MobileWorkActivity.moblieWorkUpload" + e.toString());
                    MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                    MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(MobileWorkActivity.this, "移动作业提交解析异常" + e);
                }
            }
        });
    }

    /**
     * Treats duration as milliseconds. Above 1000 a progress dialog covers the wait before the
     * confirmation dialog; otherwise the confirmation shows at once, as with the "100" passed
     * after a failed move-time upload. Common.isScan is cleared first and is set back only by a
     * successful secondUpload. An empty duration does nothing.
     */
    private void secondUploadShowDialog(String duration, String content,String leftContent) {

        if (!duration.equals("")) {
            Common.isScan = false;
            final int delayTime = Integer.valueOf(duration);
            if (delayTime > 1000) {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("正在移动中...");
                progressDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载完毕关闭ProgressDialog 隐藏progressDialog
                        progressDialog.dismiss();
                        // Status 1 handed to MyDialog here is the value dialogOnclick acts on.
                        MyDialog.showDialogDiyMessage(content, leftContent, MobileWorkActivity.this, 1);
                    }
                }, delayTime);
            } else {//不弹出加载框直接弹框
                MyDialog.showDialogDiyMessage(content, leftContent, MobileWorkActivity.this, 1);
            }
        }
    }

    /**
     * Sends the move time for one tray whose upload reply carried isLoading. The same creator
     * check as the upload applies. A server-side failure only toasts and leaves Common.isScan
     * cleared.
     */
    private void secondUpload(PdaRealTimeMobileWorkModel model) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jso = new JSONObject();

            if (PdaEmployeeDB.selectMoveStatus(PrefTool.getString(this, "user_id", "0")) == 0) {
                if (PrefTool.getString(this, "user_id", "").equals(String.valueOf(model.getCreatedBy()))) {
                    MySound.getMySound(this).playSound(1);//异常声音
                    MySound.getMySound(this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(this, "移动作业人员不能是卸车合托人员！");
                    return;
                }
            }
            jso.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            jso.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jso.put("scanSourceId", Long.valueOf(PrefTool.getString(this, "pda_data_type", "")));
            // scanSourceId and dataSource both take the same preference value.
            jso.put("dataSource", Long.valueOf(PrefTool.getString(this, "pda_data_type", "")));

            // scanTime is the model's query-time stamp, while trayMoveTime is the current time.
            jso.put("scanTime", model.getCreatedTime());
            jso.put("siteId", PrefTool.getString(this, "siteId", "1842"));
            jso.put("trayMoveTime", DateUtil.getDateTime(new Date()));
            jso.put("trayNo", model.getTrayNo());
            String str1 = jso.toString() + Common.ztoKey;
            params.put("param", jso.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str1.getBytes())).trim());
            params.put("service_code", "UPDATE_TRAY_MOVE_TIME");
        } catch (Exception e) {
            Log.e("MobileWorkActivity.moblieWorkUpload" + e.toString());
            MySound.getMySound(this).playSound(1);//异常声音
            MySound.getMySound(this).Vibrate(500);//震动500ms
            ToastUtil.showToast(this, "UPDATE_TRAY_MOVE_TIME参数异常,请联系管理员");
            return;
        }
        //超时时间
        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 3000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                ToastUtil.showToast(MobileWorkActivity.this, "服务器或网络错误移动作业时间提交失败，请重新提交");
                // Shows the confirmation again with a 100 ms duration, which is under 1000 and so
                // appears at once. Confirming it retries every flagged tray.
                secondUploadShowDialog("100", "当前网络较差,需要重复上传", "确定");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        MySound.getMySound(MobileWorkActivity.this).playSound(0);
                        ToastUtil.showToast(MobileWorkActivity.this, "移动时间上传成功！");
                        // Only this success path sets the scan flag back after
                        // secondUploadShowDialog cleared it.
                        Common.isScan = true;
                    } else {
                        ToastUtil.showToast(MobileWorkActivity.this, jsonObject.optString("errMessage"));
                        MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                        MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    }
                } catch (Exception e) {
                    Log.e("MobileWorkActivity.moblieWorkUpload" + e.toString());
                    MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                    MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(MobileWorkActivity.this, "移动作业提交解析异常" + e);
                }
            }
        });
    }

    /**
     * Posts a bill code with searchType 1 (typed) or 2 (scanned) and applies the reply. If the
     * second-move dialog is closed, the reply replaces all screen state; if it is open, only new
     * second-move waybills are appended to it.
     */
    private synchronized void queryPdaMobileWorkInfo(String code, int status) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jso = new JSONObject();
            jso.put("siteId", PrefTool.getString(this, "siteId", ""));
            jso.put("userId", PrefTool.getString(this, "user_id", ""));
            jso.put("loginTime", PrefTool.getString(this, "pda_login_time", ""));
            jso.put("hewb", code);
            jso.put("searchType", String.valueOf(status));
            jso.put("pdaSn", PrefTool.getString(this, "manufacturer", ""));
            String str1 = jso.toString() + Common.ztoKey;
            params.put("param", jso.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str1.getBytes())).trim());
            params.put("service_code", "MOVE_JOB_NEW_SEARCH");
        } catch (Exception e) {
            Log.e("MobileWorkActivity.queryPdaMobileWorkInfo" + e.toString());
            MySound.getMySound(this).playSound(1);//异常声音
            MySound.getMySound(this).Vibrate(500);//震动500ms
            ToastUtil.showToast(this, "MOVE_JOB_NEW_SEARCH 参数异常,请联系管理员");
            return;
        }
        //超时时间
        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 3000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                ToastUtil.showToast(MobileWorkActivity.this, "服务器或网络错误查询移动作业失败，请重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String servicesTypeId;
                    if (jsonObject.optBoolean("status")) {
                        // The reply body sits under the key date.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("date");

                        //重要单子中心部加车次弹框出来之后所属车次运单弹框展示数据不刷新
                        JSONArray cargoHewbNoList = jsonObject1.optJSONArray("cargoHewbNoList");

                        //装车交接件的载货单和扫描件的载货单号比较
                        if (dialogMobilWorkAlert == null || !dialogMobilWorkAlert.isShowing()) {
                            // Fresh reply: every list and the upload state are reset before the
                            // new data is read.
                            rtMobilWorkList.clear();
                            rtDialogMobilWorkList.clear();

                            errMobilWorkList.clear();
                            adapter.notifyDataSetChanged();

                            pdaRealTimeMobileWorkModels.clear();

                            etSealScan.setText("");

                            isUpload = false;

                            // whetherChange 1 swaps the cargo-area panel for the all-changed info
                            // panel.
                            if (jsonObject1.optInt("whetherChange", 0) == 1) {
                                llMobileInfo.setVisibility(View.GONE);
                                llAllChangeInfo.setVisibility(View.VISIBLE);
                            } else {
                                llMobileInfo.setVisibility(View.VISIBLE);
                                llAllChangeInfo.setVisibility(View.GONE);
                            }

                            changeJsonArray = jsonObject1.optString("hewbInfos", "");
                            moveTime = DateUtil.getDateTime(new Date());

                            totalTrayNum = jsonObject1.optString("totalTrayNum", "0");//托数量
                            totalTrayPiece = jsonObject1.optString("totalTrayPiece", "0");//件数
                            totalTrayWeight = jsonObject1.optString("totalTrayWeight", "0");//重量

                            // Shows this tray's pieces and weight, each defaulting to 0, for
                            // example "12/35.5".
                            tvMwTrayNo.setText("件数/重量：\n" + jsonObject1.optString("trayPiece", "0") + "/" + jsonObject1.optString("trayWeight", "0"));

                            // The cargo-area list is built only when there is no second-move list;
                            // otherwise those rows go to the dialog instead.
                            if (cargoHewbNoList == null || cargoHewbNoList.length() <= 0) {
                                //合托数据集合展示
                                StringBuffer stringBuffer = new StringBuffer();

                                JSONArray carJsoArr = jsonObject1.optJSONArray("cargoList");
                                if (carJsoArr != null && carJsoArr.length() > 0) {
                                    // Walks the array backwards, so with the reversed layout the
                                    // first JSON entry ends up at the top of the list.
                                    for (int i = carJsoArr.length() - 1; i >= 0; i--) {
                                        JSONObject jsonObject2 = carJsoArr.getJSONObject(i);
                                        PdaRealTimeMobileWorkModel model = new PdaRealTimeMobileWorkModel();
                                        // An entry without CARGONO has no maintained cargo area.
                                        // Its dispatch site names are collected for a single
                                        // warning dialog instead of becoming a row.
                                        String dispatchSiteNames = jsonObject2.optString("CARGONO", "/");
                                        if (dispatchSiteNames.equals("/")) {
                                            String tempStr = jsonObject2.optString("DISPATCHSITENAMES", "");
                                            stringBuffer.append(tempStr + "、");
                                        } else {
                                            model.setCargoNo(jsonObject2.getString("CARGONO"));
                                            // PIECE must be an integer string; anything else
                                            // throws, and the whole reply falls into the
                                            // parse-error toast.
                                            model.setHewbsPcs(Integer.valueOf(jsonObject2.getString("PIECE")));
                                            model.setHewbsWeight(jsonObject2.getString("TRAYWEIGHT"));
                                            model.setHewbNos(jsonObject2.optString("HEWBNOS", "/"));
                                            rtMobilWorkList.add(model);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //全部交接扫描改单直接运单展示 ，可能查询不到数据
                                    if (jsonObject1.optInt("whetherChange", 0) != 1) {
                                        ToastUtil.showToastAndSuond(MobileWorkActivity.this, "未查询到合托货区数据");
                                    }
                                }
                                if (stringBuffer.length() > 0) {
                                    // Drops the trailing separator, so "A、B、" becomes "A、B" before
                                    // the warning.
                                    String showText = stringBuffer.substring(0, stringBuffer.length() - 1);
                                    MyDialog.showDialogDiyMessage("未维护" + showText + "货区，请联系后勤维护后再重新扫描", "确定", MobileWorkActivity.this, 0);
                                }
                            }

                            //拦截件和交接件
                            JSONArray returnCargoList = jsonObject1.optJSONArray("returnCargoList");
                            // Intercept entries are collected with flag 1 and listed under one
                            // prompt to move them to the change area, one waybill per line. The
                            // prompt appears only when at least one exists.
                            StringBuffer stringBufferReturn = new StringBuffer();
                            stringBufferReturn.append("拦截件，请移至改单货区");
                            if (returnCargoList != null && returnCargoList.length() > 0) {
                                for (int i = returnCargoList.length() - 1; i >= 0; i--) {
                                    JSONObject jsonObject4 = returnCargoList.getJSONObject(i);
                                    PdaRealTimeMobileWorkModel model = new PdaRealTimeMobileWorkModel();
                                    model.setCargoNo(jsonObject4.getString("cargoNo"));
                                    model.setHewbNos(jsonObject4.optString("hewbNo"));

                                    model.setIsInterceptReturn("1");
                                    errMobilWorkList.add(model);
                                    stringBufferReturn.append(model.getHewbNos() + "\n");
                                }

                                MyDialog.showDialogDiyMessage(stringBufferReturn.toString(), "确定", MobileWorkActivity.this, 0);
                            }
                            //中心部上报异常 交接件
                            JSONArray hewbInfos = jsonObject1.optJSONArray("hewbInfos");
                            // Handover waybills get flag 0. Both kinds go out with the next upload
                            // through errMobilWorkList.
                            if (hewbInfos != null && hewbInfos.length() > 0) {
                                for (int i = hewbInfos.length() - 1; i >= 0; i--) {
                                    JSONObject jsonObject5 = hewbInfos.getJSONObject(i);
                                    PdaRealTimeMobileWorkModel model = new PdaRealTimeMobileWorkModel();
                                    model.setHewbNos(jsonObject5.optString("hewbNo"));
                                    model.setIsInterceptReturn("0");
                                    errMobilWorkList.add(model);
                                }
                            }

                            // Each of two specific service type ids opens its own labeled dialog,
                            // and these ids also switch the high-value notice further down to its
                            // bottom variant.
                            servicesTypeId = jsonObject1.optString("servicesTypeId");
                            if (servicesTypeId.equals("1467")) {//不标示单号
                                MyDialog.showDialogDiyMessageByServiceType("放心寄", "确定", MobileWorkActivity.this, 0);
                            }

                            if (servicesTypeId.equals("1508")) {//不标示单号
                                MyDialog.showDialogDiyMessageByServiceType("航空件", "确定", MobileWorkActivity.this, 0);
                            }

                            //托信息
                            String mapMainTrayNo = "";
                            // mapMainTrayNo ends as the reply's main tray when any tray is present
                            // and stays empty otherwise. isHv becomes true if any tray has
                            // highValue 1.
                            boolean isHv = false;

                            JSONArray jsonArray = jsonObject1.optJSONArray("trayNoList");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    PdaRealTimeMobileWorkModel pdaRealTimeMobileWorkModel = new PdaRealTimeMobileWorkModel();
                                    pdaRealTimeMobileWorkModel.setCreatedBy(jsonObject2.getLong("createdBy"));
                                    pdaRealTimeMobileWorkModel.setPurposeSite(jsonObject2.getLong("purposeSite"));
                                    pdaRealTimeMobileWorkModel.setTrayNo(jsonObject2.getString("trayNo"));
                                    // This local time later becomes scanTime in secondUpload.
                                    pdaRealTimeMobileWorkModel.setCreatedTime(DateUtil.getDateTime(new Date()));
                                    pdaRealTimeMobileWorkModel.setMainTrayNo(jsonObject1.optString("mainTrayNo"));
                                    mapMainTrayNo = pdaRealTimeMobileWorkModel.getMainTrayNo();
                                    pdaRealTimeMobileWorkModels.add(pdaRealTimeMobileWorkModel);

                                    if (jsonObject2.optLong("highValue", 0) == 1) {
                                        isHv = true;
                                    }
                                }
                            } else {
                                //全部是交接扫描改单件返回的为空
                                if (cargoHewbNoList == null || cargoHewbNoList.length() <= 0) {
                                    ToastUtil.showToastAndSuond(MobileWorkActivity.this, "未查询到合托上传数据");
                                }
                            }
                            // Auto-scroll restarts when the main tray differs from the previous
                            // query. The same tray stops it and jumps to the last adapter
                            // position, which the reversed layout shows at the top. Two trayless
                            // replies in a row compare equal as empty strings and stop scrolling.
                            if (!mapMainTrayNo.equals(rvLastMainTrayNo)) {
                                rvMobileInfo.start();
                            } else {
                                rvMobileInfo.stop();
                                rvMobileInfo.scrollToPosition(rtMobilWorkList.size() - 1);
                            }
                            rvLastMainTrayNo = mapMainTrayNo;

                            if (isHv) {
                                if (servicesTypeId.equals("1467") || servicesTypeId.equals("1508")) {
                                    ToastUtil.showHighValueBottom(MobileWorkActivity.this);
                                } else {
                                    ToastUtil.showHighValue(MobileWorkActivity.this);
                                }
                            }

                            //二次移动之后的运单附带在集合中给他们
                            if (cargoHewbNoList != null && cargoHewbNoList.length() > 0) {
                                // Second-move rows keep only CARGONO and HEWBNOS. Rows without a
                                // cargo area are reported in the same way as in the cargo list
                                // above.
                                StringBuffer sb = new StringBuffer();
                                for (int i = cargoHewbNoList.length() - 1; i >= 0; i--) {
                                    JSONObject jsonObject3 = cargoHewbNoList.getJSONObject(i);

                                    PdaRealTimeMobileWorkModel model = new PdaRealTimeMobileWorkModel();
                                    model.setCargoNo(jsonObject3.optString("CARGONO", "/"));

                                    if (jsonObject3.optString("CARGONO", "/").equals("/")) {
                                        String sn = jsonObject3.optString("DISPATCHSITENAMES", "");
                                        sb.append(sn + "、");
                                    } else {//运单
                                        model.setHewbNos(jsonObject3.optString("HEWBNOS", "/"));
                                        rtDialogMobilWorkList.add(model);
                                    }
                                }
                                if (sb.length() > 0) {
                                    String showText = sb.substring(0, sb.length() - 1);
                                    MyDialog.showDialogDiyMessage("未维护" + showText + "货区，请联系后勤维护后再重新扫描", "确定", MobileWorkActivity.this, 0);
                                }
                            }

                            // message opens a dialog and toastMessage a toast, and both can appear
                            // for one reply.
                            String message = jsonObject1.optString("message");
                            if (!message.equals("")) {
                                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                                MyDialog.showDialogDiyMessage(jsonObject1.getString("message"), "确认", MobileWorkActivity.this, 0);
                            }

                            String toastMessage = jsonObject1.optString("toastMessage");
                            if (!toastMessage.equals("")) {
                                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                                ToastUtil.showToast(MobileWorkActivity.this, jsonObject1.optString("toastMessage"));
                            }

                            // Second-move waybills are reported to the server and shown in the
                            // dialog, and the upload is held back. Without them, a scanned code
                            // (status 2) uploads right away once trays exist, while a typed code
                            // waits for the upload button.
                            if (!rtDialogMobilWorkList.isEmpty()) {
                                uploadPdaTrayAnswerMove(rtDialogMobilWorkList);
                                ewbsDialogShow();
                            } else {
                                if (status == 2) {
                                    if (pdaRealTimeMobileWorkModels.isEmpty()) {
                                        ToastUtil.showToast(MobileWorkActivity.this, "请查询合托数据");
                                        MySound.getMySound(MobileWorkActivity.this).playSound(1);
                                        MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                                        return;
                                    }
                                    moblieWorkUpload();
                                }
                            }
                        } else {//扫描时在运单弹框基础上继续添加
                            // Dialog already open: only entries with a cargo area whose waybill
                            // string is not yet in the dialog list are kept, so an already listed
                            // "A,B" is skipped. The new rows are reported and appended, and the
                            // open dialog's adapter then shows them.
                            if (cargoHewbNoList != null && cargoHewbNoList.length() > 0) {
                                //重要单子运单弹框展示
                                List<PdaRealTimeMobileWorkModel> list = new ArrayList<>();

                                //缺少添加的运单弹框展示
                                StringBuffer stringBufferSite = new StringBuffer();

                                for (int i = cargoHewbNoList.length() - 1; i >= 0; i--) {
                                    JSONObject jsonObject3 = cargoHewbNoList.getJSONObject(i);
                                    if (!jsonObject3.optString("CARGONO", "/").equals("/")) {
                                        PdaRealTimeMobileWorkModel model = new PdaRealTimeMobileWorkModel();

                                        model.setCargoNo(jsonObject3.getString("CARGONO"));
                                        model.setHewbNos(jsonObject3.optString("HEWBNOS", "/"));

                                        boolean isFlg = true;
                                        for (PdaRealTimeMobileWorkModel temp : rtDialogMobilWorkList) {
                                            if (temp.getHewbNos().equals(model.getHewbNos())) {
                                                isFlg = false;
                                                break;//选中的运单号对比去重
                                            }
                                        }
                                        if (isFlg) {
                                            list.add(model);
                                        }
                                    } else {
                                        String itemSite = jsonObject3.optString("DISPATCHSITENAMES", "");
                                        stringBufferSite.append(itemSite + "、");
                                    }
                                }
                                if (!list.isEmpty()) {
                                    uploadPdaTrayAnswerMove(list);

                                    rtDialogMobilWorkList.addAll(list);
                                    mobileWorkDialogErrorAdapter.notifyDataSetChanged();
                                }
                                if (stringBufferSite.length() > 0) {
                                    String showText = stringBufferSite.substring(0, stringBufferSite.length() - 1);
                                    MyDialog.showDialogDiyMessage("未维护" + showText + "货区，请联系后勤维护后再重新扫描", "确定", MobileWorkActivity.this, 0);
                                }
                            } else {
                                // A reply without second-move waybills while the dialog is open
                                // only warns; the tray state is left untouched.
                                ToastUtil.showToastAndSuond(MobileWorkActivity.this, "本次扫描移动此托货物非二次移动，请先确认在移动此托货物");
                            }
                        }
                    } else {
                        // Errors that mention moving back get a dialog that must be acknowledged;
                        // other errors get only a toast.
                        if (jsonObject.getString("errMessage").contains("移动归位")) {
                            MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                            MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                            MyDialog.showDialogDiyMessage(jsonObject.getString("errMessage"), "确认", MobileWorkActivity.this, 0);
                        } else {
                            ToastUtil.showToast(MobileWorkActivity.this, jsonObject.getString("errMessage"));
                            MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                            MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                        }
                    }
                } catch (Exception e) {
                    Log.e("MobileWorkActivity.queryPdaMobileWorkInfo" + e.toString());
                    MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                    MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(MobileWorkActivity.this, "子单查询移动作业解析异常" + e);
                }
            }
        });
    }

    /**
     * Opens the blocking second-move dialog over rtDialogMobilWorkList. Because the adapter holds
     * that list, later appends from queryPdaMobileWorkInfo show up in it. Touching outside or
     * pressing back does not close it; only the confirm view does.
     */
    public void ewbsDialogShow() {
        View view = View.inflate(this, R.layout.dialog_mobile_work_loading, null);

        dialogMobilWorkAlert = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dialogMobilWorkAlert.setCanceledOnTouchOutside(false);
        dialogMobilWorkAlert.setCancelable(false);

        dialogMobilWorkAlert.show();
        dialogMobilWorkAlert.setContentView(view);
        dialogMobilWorkAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onKeyUp(keyCode, event);
                }
                return true;
            }
        });

        Window window = dialogMobilWorkAlert.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 90% of the screen width, so 1080 px gives 972 px; its height wraps the
        // content.
        double width = getResources().getDisplayMetrics().widthPixels * 0.9;
        attributes.width = (int) width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        RecyclerView rvMobileWorkDialog = view.findViewById(R.id.lv_trunk_ewbs);
        mobileWorkDialogErrorAdapter = new MobileWorkDialogAdapter(R.layout.list_item_mobile_dialog, rtDialogMobilWorkList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMobileWorkDialog.setLayoutManager(linearLayoutManager);
        rvMobileWorkDialog.setAdapter(mobileWorkDialogErrorAdapter);

        //中心部上报异常 交接件 弹框处理
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMobilWorkAlert.dismiss();
            }
        });
    }

    /**
     * Sends the waybill strings of the given rows as a single hewbNoList. Success is silent; only
     * server errors, network failures and parse errors are shown.
     */
    private synchronized void uploadPdaTrayAnswerMove(List<PdaRealTimeMobileWorkModel> dialogWorkList) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jso = new JSONObject();
            jso.put("siteId", PrefTool.getString(this, "siteId", ""));
            jso.put("userId", PrefTool.getString(this, "user_id", ""));
            JSONArray jsoArr = new JSONArray();
            for (PdaRealTimeMobileWorkModel model1 : dialogWorkList) {
                jsoArr.put(model1.getHewbNos());
            }
            jso.put("hewbNoList", jsoArr);
            String str1 = jso.toString() + Common.ztoKey;
            params.put("param", jso.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str1.getBytes())).trim());
            params.put("service_code", "UPLOAD_PDATRAY_ANSWER_MOVE");
        } catch (Exception e) {
            Log.e("MobileWorkActivity.uploadPdaTrayAnswerMove" + e.toString());
            MySound.getMySound(this).playSound(1);//异常声音
            MySound.getMySound(this).Vibrate(500);//震动500ms
            ToastUtil.showToast(this, "UPLOAD_PDATRAY_ANSWER_MOVE 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance(30 * 1000, 30 * 1000, 3000).doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                ToastUtil.showToast(MobileWorkActivity.this, "服务器或网络错误上传移动归位失败，请重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.optBoolean("status")) {
                        ToastUtil.showToast(MobileWorkActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                        MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    }
                } catch (Exception e) {
                    Log.e("MobileWorkActivity.uploadPdaTrayAnswerMove" + e.toString());
                    MySound.getMySound(MobileWorkActivity.this).playSound(1);//异常声音
                    MySound.getMySound(MobileWorkActivity.this).Vibrate(500);//震动500ms
                    ToastUtil.showToast(MobileWorkActivity.this, "上传移动归位解析异常" + e);
                }
            }
        });
    }


    @Override
    public void dialogOnclick(int status) {
        super.dialogOnclick(status);
        // Status 1 matches what secondUploadShowDialog passes to MyDialog. Each tray whose
        // isLoading the upload reply set gets its own move-time request.
        if (status == 1) {
            //此处负责二次动画上传时间接口处理
            for (PdaRealTimeMobileWorkModel model : pdaRealTimeMobileWorkModels) {
                if (!model.getIsLoading().equals("")) {
                    secondUpload(model);
                }
            }
        }
    }

}
