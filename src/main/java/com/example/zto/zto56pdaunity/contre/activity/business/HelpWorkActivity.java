/*
 * Records assistance work for scanned waybill numbers once a forklift number is known. The number
 * comes either from the launching intent or from a blocking dialog that stays open until it is
 * confirmed or cancelled. Each valid scan is posted as a signed form request, and the returned
 * record is appended to helpWorkModelList, stored through HelpWorkDataDB and shown in the
 * RecyclerView. Statuses are refreshed from the server on resume, after each upload and on demand.
 * While the screen is resumed, a 10-second timer re-sends records in status "2" that are at least
 * ten minutes old with an overtime flag, and server updates are matched back to list entries and
 * persisted.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.HelpWorkAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.HelpWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.GridItemDecoration;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协助作业
 *
 */

public class HelpWorkActivity extends BaseActivity {
    /**
     * Bound by HelpWorkActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * fields stay package-visible and are null before binding.
     */
    TextView titleText;
    TextView rightBtn;
    TextView tvForkliftNo;
    EditText etSealScan;
    Button btnHelpWork;
    AutoPollRecyclerView rvHelpWorkInfo;

    private CargoTimeDialog cargoTimeDialog;
    private EditText etForkliftNo;
    /**
     * While true, onScan treats every scan as a forklift number for the dialog instead of a
     * waybill lookup; it becomes false once a forklift number is accepted or supplied by the
     * intent.
     */
    private boolean isCarCodeShow = true;
    /**
     * Passed on to MobileWorkActivity when the help-work button is pressed.
     */
    private String forkliftNo;

    /**
     * Backing list of the adapter; it is mutated in place and then followed by
     * notifyDataSetChanged, so replacing the reference would detach it from the adapter.
     */
    private List<HelpWorkModel> helpWorkModelList = new ArrayList<>();
    private HelpWorkAdapter helpWorkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_work);
        // Binding must run before the init methods, because all three touch bound views.
        ButterKnife.bind(this);
        initTitle();
        initDialog();
        initAdapter();
    }

    private void initAdapter() {
        // Seeded from every stored record, so scans from earlier sessions reappear and take part
        // in refreshes.
        helpWorkModelList.addAll(HelpWorkDataDB.selectAll());//初始化list实体类
        helpWorkAdapter = new HelpWorkAdapter(R.layout.rv_help_work_item, helpWorkModelList);//设置adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//设置layoutManager
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向显示
        linearLayoutManager.setStackFromEnd(true);//从最后开始绘制item
        // With reverse layout the last list entry is drawn at the top, so the newest scan appears
        // first.
        linearLayoutManager.setReverseLayout(true);//反向布局
        rvHelpWorkInfo.setLayoutManager(linearLayoutManager);
        rvHelpWorkInfo.setAdapter(helpWorkAdapter);//设置adapter
        GridItemDecoration itemDecoration = new GridItemDecoration(this, 1);//添加分割线
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_back_divider));//分割线样式
        rvHelpWorkInfo.addItemDecoration(itemDecoration);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleText.setText("协助作业");
        rightBtn.setVisibility(View.INVISIBLE);
        // The help-work button is made visible only when the menu list contains the "移动作业" entry;
        // otherwise it keeps its layout visibility. The loop stops at the first match.
        for (MenuItemModel menuItemModel : BusinessArrayList.menuItems) {
            if (menuItemModel.getMenuName().equals("移动作业")){
                btnHelpWork.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * 按钮点击
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_help_work:
                // The forklift number is forwarded, and this screen finishes, so it is not left on
                // the back stack.
                Intent intent = new Intent(this, MobileWorkActivity.class);
                intent.putExtra("forkliftNo", forkliftNo);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_mw_repeal:
                startActivity(new Intent(this, RepealHelpActivity.class));
                break;
            case R.id.btn_mw_select:
                // Manual lookup applies the empty and isSonBill checks; unlike onScan it has no
                // "H" prefix check.
                if ("".equals(etSealScan.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "单号不能为空");
                    return;
                }
                if (!RegexTool.isSonBill(etSealScan.getText().toString().trim(), this)) {
                    ToastUtil.showToastAndSuond(this, "请输入正确单号");
                    return;
                }
                // Writes the trimmed number back so the field shows exactly what was sent.
                etSealScan.setText(etSealScan.getText().toString().trim());
                queryHelpWorkInfo(etSealScan.getText().toString().trim());
                break;
            case R.id.btn_mobile_select:
                // Counts entries in status "1" and sums their weights. For example, weights "1.5"
                // and "2" give count 2 and total 3.5. A non-numeric weight makes parseDouble throw
                // NumberFormatException.
                Double actualCumWgt = 0.00;
                int findNumber = 0;
                for (HelpWorkModel helpWorkModel : helpWorkModelList){
                    if (helpWorkModel.getStatus().equals("1")){
                        findNumber++;
                        actualCumWgt += Double.parseDouble(helpWorkModel.getWeight());
                    }
                }
                if (findNumber == 0){
                    ToastUtil.showToast(this,"暂无已确认协助货物");
                    return;
                }else {
                    MyDialog.showDialogDiyMessage("已确认协助件数:"+findNumber+"\n" +
                            "已确认协助操作货量:"+actualCumWgt, "确定", this, 0);
                }


                break;
            case R.id.btn_mobile_refresh:
                // Refreshes every entry without the overtime flag.
                refreshHelpWorkInfo(0,helpWorkModelList);
                break;
        }
    }

    /**
     * 叉车编号弹框
     */
    private void initDialog() {
        // When the intent carries a forklift number, the dialog is skipped and scans go straight
        // to waybill handling.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("forkliftNo"))) {
            tvForkliftNo.setText(getIntent().getStringExtra("forkliftNo"));
            forkliftNo = getIntent().getStringExtra("forkliftNo");
            isCarCodeShow = false;
        } else {
            View dialog = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
            etForkliftNo = dialog.findViewById(R.id.et_forklift_no);
            //杭州分拨中心，叉车编号不可手动输入，只能扫描
            if ("杭州分拨中心".equals(PrefTool.getString(this,"siteName",""))){
                // At this site the field is disabled, so the number can only arrive through
                // onScan.
                etForkliftNo.setEnabled(false);
            }
            Button btnConfirm = dialog.findViewById(R.id.btn_forklift_confirm);
            Button btnCancel = dialog.findViewById(R.id.btn_forklift_cancel);
            cargoTimeDialog = new CargoTimeDialog(this, 0, 0, dialog, R.style.DialogTheme);
            // Not cancelable, so the dialog can only be closed by the confirm or cancel buttons.
            cargoTimeDialog.setCancelable(false);
            cargoTimeDialog.show();
            // Forwards key down and up events to the activity's own handlers, so hardware keys
            // keep working while the dialog has focus; all other actions are consumed.
            cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return onKeyDown(keyCode, event);
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        return onKeyUp(keyCode, event);
                    } else {
                        return true;
                    }
                }
            });
            //取消按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling leaves the screen, since no forklift number was set.
                    cargoTimeDialog.dismiss();
                    HelpWorkActivity.this.finish();
                }
            });
            //确定按钮
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCarCode();
                }
            });
        }
    }

    /**
     * On empty input it shows a toast, plays sound 1 and vibrates for 500 ms, and the dialog stays
     * open. Otherwise it stores the number, dismisses the dialog and switches onScan to waybill
     * mode. It is called from the confirm button and from onScan.
     */
    private void checkCarCode() {
        if ("".equals(etForkliftNo.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "叉车编号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
        } else {
            tvForkliftNo.setText(etForkliftNo.getText().toString().trim());
            forkliftNo = etForkliftNo.getText().toString().trim();
            cargoTimeDialog.dismiss();
            isCarCodeShow = false;
        }
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        Log.d("扫描处理过后返回数据:" + code);
        if (isCarCodeShow) {
            //杭州分拨中心，叉车编号只能是02100000000加5位十六进制格式
            if ("杭州分拨中心".equals(PrefTool.getString(this,"siteName",""))&&!code.trim().matches("^02100000000[A-Fa-f0-9]{5}$")){
                ToastUtil.showToastAndSuond(this, "叉车编号格式不正确");
            }else{
                etForkliftNo.setText(code.trim());
                checkCarCode();
            }
        } else {
            if ("".equals(code.trim())) {
                ToastUtil.showToastAndSuond(this, "单号不能为空");
            } else if (!RegexTool.isSonBill(code.trim(), this)) {
                ToastUtil.showToastAndSuond(this, "请输入正确单号");
            } else if (code.trim().startsWith("H")){
                ToastUtil.showToastAndSuond(this, "不可协助回单哦");
            } else {
                etSealScan.setText(code.trim());
                queryHelpWorkInfo(code.trim());
            }
        }
    }

    /**
     * 上传协助作业单号
     * @param ewbNo 单号
     */
    private void queryHelpWorkInfo(String ewbNo) {
        // The same string is both sent as scanTime and stored as saveTime, because
        // refreshHelpWorkInfo matches server rows on it; two separate clock reads could differ.
        final String scanTime = DateUtil.getDateTime(new Date());
        Map<String, String> parm = new HashMap<>();//创建入参
        try {
            JSONObject object = new JSONObject();//创建json
            object.put("hewbNo", ewbNo);//单号
            object.put("type", 1);
            object.put("userId", PrefTool.getString(this, "user_id", ""));//用户id
            object.put("siteId", PrefTool.getString(this, "siteId", ""));//站点id
            object.put("scanTime", scanTime);//扫描时间
            object.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));//设备编号
            object.put("scanSourceId", PrefTool.getString(this, "pda_data_type",""));//扫描来源
            // The signature is the MD5 of the JSON text followed by Common.ztoKey, Base64-encoded
            // and trimmed. The "param" value must be the same string that was signed, so the
            // object must not change between these lines.
            String data_digest = "" + object.toString() + Common.ztoKey;//入参拼接
            parm.put("param", object.toString());//入参参数
            parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(
                    data_digest.getBytes())).trim());//入参签名
            parm.put("service_code", "UPLOAD_ASSIST_HEWB_RECORD");//服务编码
        } catch (Exception e) {
            Log.e("HelpWorkActivity.queryHelpWorkInfo" + e.toString());//写入日志
            ToastUtil.showToastAndSuond(this, "UPLOAD_ASSIST_HEWB_RECORD 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(HelpWorkActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("status")) {
                        JSONObject jsonObject = json.optJSONObject("date");
                        HelpWorkModel helpWorkModel = new HelpWorkModel();
                        helpWorkModel.setEwbNum(jsonObject.optString("hewbNo"));
                        helpWorkModel.setWeight(jsonObject.optString("hewbWeight"));
                        helpWorkModel.setStatus(jsonObject.optString("assistStatus"));
                        helpWorkModel.setAssistId(jsonObject.optString("assistId"));
                        helpWorkModel.setSaveTime(scanTime);
                        // The new record is appended, persisted, shown and scrolled into view, and
                        // then the whole list is refreshed so earlier entries also pick up their
                        // current status.
                        helpWorkModelList.add(helpWorkModel);
                        HelpWorkDataDB.insertData(helpWorkModel);//insert协助作业最新的单号
                        helpWorkAdapter.notifyDataSetChanged();
                        rvHelpWorkInfo.scrollToPosition(helpWorkModelList.size() - 1);
                        refreshHelpWorkInfo(0,helpWorkModelList);
                    } else {
                        ToastUtil.showToastAndSuond(HelpWorkActivity.this, json.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("HelpWorkActivity.queryHelpWorkInfo" + e.toString());//写入日志
                    ToastUtil.showToastAndSuond(HelpWorkActivity.this, "上传协助作业，解析异常" + e.toString());
                }
            }
        });
    }

    /*----------------------定时器相关----------------------*/
    private Timer timer; // 定时器
    /**
     * Both fields are recreated in onResume because onPause cancels and nulls them, and a
     * cancelled java.util.Timer cannot be scheduled again.
     */
    private TimerTask task;

    @Override
    protected void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so it only posts a message;
                    // the handler was created on the main thread and does the list work there.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        // First run after 10 seconds, then every 10 seconds.
        timer.schedule(task, 10 * 1000, 10 * 1000);
        // Runs on every resume, for example when returning from RepealHelpActivity.
        refreshHelpWorkInfo(0,helpWorkModelList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping both on pause means no checks or requests happen while the screen is hidden.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            checkHelpWorkDateOver();
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Collects entries in status "2" whose saveTime is at least 600000 ms before now; an entry
     * saved 605 seconds ago gives 605000 and qualifies, while one saved 599 seconds ago does not.
     * Any hits are refreshed with the overtime flag.
     */
    private void checkHelpWorkDateOver() {
        List<HelpWorkModel> helpWorkModelListCopy = new ArrayList<>();
        for (HelpWorkModel helpWorkModel : helpWorkModelList) {
            if (DateUtil.getTimeDifferenceMillis(helpWorkModel.getSaveTime(), DateUtil.getDateTime(new Date())) >= 600000 && helpWorkModel.getStatus().equals("2")) {
                helpWorkModelListCopy.add(helpWorkModel);
            }
        }
        if (helpWorkModelListCopy.isEmpty()){
            return;
        }
        refreshHelpWorkInfo(1,helpWorkModelListCopy);
    }

    /**
     * 刷新协助作业最新状态
     */
    private void refreshHelpWorkInfo(int isOverTime, final List<HelpWorkModel> helpWorkModelList) {
        // An empty list sends no request.
        if (helpWorkModelList.isEmpty()){
            return;
        }
        Map<String, String> parm = new HashMap<>();//创建入参
        try {
            JSONObject object = new JSONObject();//创建json
            JSONArray arrays = new JSONArray();
            for (HelpWorkModel helpWorkModel : helpWorkModelList) {
                if (isOverTime == 1){
                    if (helpWorkModel.getStatus().equals("2")) {
                        arrays.put(helpWorkModel.getAssistId());
                    }
                }else {
                    arrays.put(helpWorkModel.getAssistId());
                }
            }
            object.put("assistIdList", arrays);
            if (isOverTime == 1) {
                object.put("overTime", isOverTime);
            }
            object.put("siteId", PrefTool.getString(HelpWorkActivity.this, "siteId", ""));//站点id
            String data_digest = "" + object.toString() + Common.ztoKey;//入参拼接
            parm.put("param", object.toString());//入参参数
            parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(
                    data_digest.getBytes())).trim());//入参签名
            parm.put("service_code", "REFRESH_ASSIST_HEWB_RECORD");//服务编码
        } catch (Exception e) {
            Log.e("HelpWorkActivity.refreshHelpWorkInfo" + e.toString());//写入日志
            ToastUtil.showToastAndSuond(HelpWorkActivity.this, "REFRESH_ASSIST_HEWB_RECORD 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(HelpWorkActivity.this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(HelpWorkActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);//获取返回参数
                    if (json.getBoolean("status")) {
                        JSONArray jsonArrayhewb = json.optJSONArray("date");
                        if (jsonArrayhewb == null || jsonArrayhewb.length() <= 0) {
                            return;
                        }
                        // Walks the array backwards, so remove(i) shifts only indices already
                        // visited. Each row updates and persists the first entry with the same
                        // number and scan time, then stops searching for that row.
                        for (int i = jsonArrayhewb.length() - 1; i >= 0; i--) {
                            for (HelpWorkModel helpWorkModel : HelpWorkActivity.this.helpWorkModelList) {
                                if (helpWorkModel.getEwbNum().equals(jsonArrayhewb.getJSONObject(i).getString("hewbNo")) && helpWorkModel.getSaveTime().equals(jsonArrayhewb.getJSONObject(i).getString("assistScanTime"))) {
                                    helpWorkModel.setStatus(jsonArrayhewb.getJSONObject(i).getString("assistsStatus"));
                                    HelpWorkDataDB.updateData(helpWorkModel);
                                    jsonArrayhewb.remove(i);
                                    break;
                                }
                            }
                        }
                        // A single notify after all updates redraws every changed status.
                        helpWorkAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToastAndSuond(HelpWorkActivity.this, json.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("HelpWorkActivity.postArea" + e.toString());//写入日志
                    ToastUtil.showToastAndSuond(HelpWorkActivity.this, "刷新协助作业，解析异常" + e.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only when the intent had no forklift number, so it is dismissed here
        // to avoid leaving its window attached after the activity is gone.
        if (cargoTimeDialog != null) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
    }
}
