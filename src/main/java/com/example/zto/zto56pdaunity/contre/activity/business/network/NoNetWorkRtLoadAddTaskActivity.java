/*
 * Creates a new offline loading task or edits a stored one, then hands it on. On create, the
 * intent's isResult extra picks the mode. New mode makes a task number and a carriage number; edit
 * mode restores them from an updateData JSON string and fills the input fields. The user scans or
 * types a car barcode and picks the next site on a selector screen, which returns its name, siteId
 * and siteCode. On submit, new mode validates and opens the loading screen with the values, while
 * edit mode confirms, updates the task table and the RT data table, then opens the submit-ticket
 * screen.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NoNetWorkRtLoadAddTaskActivity extends BaseActivity {

    /**
     * 右侧标题按钮
     */
    TextView rightBtn;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 车牌条形码
     */
    EditText etCarCode;
    /**
     * 路由下一站
     */
    TextView tvRtUnloadStandSiteNam;
    /**
     * 任务号
     */
    private String taskNum;
    /**
     * 车厢号
     */
    private String carPorNo;
    /**
     * 修改时的完整数据
     */
    private JSONObject updateData;
    /**
     * 是否是提交结果（edit、put）
     */
    private boolean isSubmitResult = false;
    /**
     * 下一站网点ID
     */
    private String siteId;
    /**
     * 下一站 标准的siteCode
     */
    private String siteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initTitle and initSubmitResultData, since both write to
        // the bound view fields, which are null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_rt_load_add_task2);
        ButterKnife.bind(this);

        initTitle();
        initSubmitResultData();
    }

    /**
     * 请求结果的数据
     */
    private void initSubmitResultData(){
        //判断是否有提交数据结果
        int isResult = getIntent().getIntExtra("isResult", 0);
        // A missing isResult extra reads as 0, so new mode is the default. Example: siteId pref
        // "12" and a timestamp give taskNum "12" plus that timestamp; Math.random() of 0.5 gives
        // (int)150 + 100 = 250 as carPorNo, always within 100..399.
        if(isResult == 0){
            //“无数据”操作

            isSubmitResult = false;

            // 初始化taskNum（任务号：网点ID+时间戳）
            taskNum = PrefTool.getString(NoNetWorkRtLoadAddTaskActivity.this, "siteId", "0") +DateUtil.getTimestamp(new Date());
            // 初始化carPorNo（车厢号：100~399的随机数）
            carPorNo = ""+((int)(Math.random()*300.0)+100);

            Log.e("--------->", "initSubmitResultData: "+taskNum+carPorNo);
        }else{
            //“修改”操作

            // 获取intent中保存的修改数据
            String intentStr = getIntent().getStringExtra("updateData");
            // On a JSONException from parsing or any key lookup, the error is only logged and
            // isSubmitResult stays false, so the submit button takes the new-task path.
            try {
                // 获取updateData（修改数据的Json对象的完整数据）
                updateData = new JSONObject(intentStr);
                // 获取taskNum
                taskNum = updateData.getString("taskNum");
                // 获取carPorNo
                carPorNo = updateData.getString("carporNo");

                // 车牌条形码
                etCarCode.setText(updateData.getString("carCode"));
                // 路由下一站
                tvRtUnloadStandSiteNam.setText(updateData.getString("siteName"));

                // Set only after every field was read, so edit mode is entered only when the
                // restore completed.
                isSubmitResult = true;
            } catch (JSONException e) {
                com.example.zto.zto56pdaunity.tool.Log.e("返回装卸页面修改的数据"+e.toString());
            }
        }
    }

    @Override
    public void onScan(String result) {
        super.onScan(result);

        // The trimmed text is used both for the check and for the field; an invalid scan leaves
        // the current barcode untouched.
        if (RegexTool.isCarCode(result.trim())) {
            etCarCode.setText(result.trim());
        } else {
            ToastUtil.showToastAndSuond(this, "请扫描或输入正确的车牌条形码");
        }
    }

    /**
     * 初始化Title
     */
    private void initTitle(){
        titleText.setText("装车离线任务");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives clicks from the three buttons wired in the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.left_title_button:
                finish();
                break;
            // 路由下一站
            case R.id.btn_site_name_select:
                Intent intent = new Intent(NoNetWorkRtLoadAddTaskActivity.this, NoNetWorkSelectSiteNameActivity.class);
                intent.putExtra("index",1);
                // The selector's reply is read in onActivityResult, which fills the site name,
                // siteId and siteCode.
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_data_download:
                // Edit mode first asks for confirmation with dialog id 1, handled in
                // dialogOnclick; new tasks go straight to checkData.
                if (isSubmitResult) {
                    MyDialog.showDialogForCustom("此操作将修改之前的暂存数据\n是否继续",NoNetWorkRtLoadAddTaskActivity.this,1,"提示","确定","取消");
                } else {
                    checkData();
                }
                break;
        }
    }

    /**
     * 检查所有数据
     */
    private void checkData() {
        if (!checkCarCode()) {
            return;
        }
        // The barcode is checked before the next-site text, and the first failure shows a toast
        // and stops.
        if("".equals(tvRtUnloadStandSiteNam.getText().toString().trim())){
            ToastUtil.showToastAndSuond(NoNetWorkRtLoadAddTaskActivity.this, "请选择下一站");
            return;
        }

        // 判断任务是否已经存在
        if (!"".equals(PdaNoNetWorkRtTaskDataDB.selectDataIsHave(taskNum, 0,0))) {
            // A non-empty lookup result means this taskNum is already stored, so a second task
            // with the same number is refused.
            ToastUtil.showToastAndSuond(NoNetWorkRtLoadAddTaskActivity.this, "该任务已经暂存，请到暂存未完成任务处理");
            return;
        }

        // createdTime is taken now, at submit. finish() removes this screen so going back from
        // loading does not return here.
        startActivity(new Intent(NoNetWorkRtLoadAddTaskActivity.this, NoNetWorkRtLoadingActivity.class)
                .putExtra("taskNum", taskNum)
                .putExtra("carNum", carPorNo)
                .putExtra("carCode", etCarCode.getText().toString().trim())
                .putExtra("createdTime", DateUtil.getDateTime(new Date()))
                .putExtra("nextSiteName", tvRtUnloadStandSiteNam.getText().toString().trim())
                .putExtra("nextSiteCode", siteCode));
        finish();
    }

    /**
     * 检查车牌条形码
     */
    private boolean checkCarCode() {
        //判断车牌条形码是否为空
        if("".equals(etCarCode.getText().toString().trim())) {
            ToastUtil.showToastAndSuond(NoNetWorkRtLoadAddTaskActivity.this, "车牌条形码不能为空");
            return false;
        }
        // Shared by checkData and dialogOnclick; an empty field and a malformed barcode get
        // different messages.
        if (!RegexTool.isCarCode(etCarCode.getText().toString().trim())) {
            ToastUtil.showToastAndSuond(NoNetWorkRtLoadAddTaskActivity.this, "请填写正确的车牌条形码");
            return false;
        }
        return true;
    }

    @Override
    public void dialogOnclick(int num) {
        super.dialogOnclick(num);

        // Only dialog id 1, the edit confirmation raised in onClick, is handled.
        if (num == 1) {
            try {
                if (!checkCarCode()) {
                    return;
                }
                // 是否修改数据
                boolean isUpdate = true;

                // siteCode is filled only by onActivityResult, never from updateData, so an edit
                // must pick the next site again in this session or the toast below is shown.
                if (siteCode!=null && !siteCode.equals("")) {
                    // 修改任务表
                    boolean b2 = PdaNoNetWorkRtTaskDataDB
                            .updateByEwbsListNo("",
                                    updateData.getInt("loadingType"),
                                    1,
                                    taskNum,
                                    carPorNo,
                                    etCarCode.getText().toString().trim(),
                                    tvRtUnloadStandSiteNam.getText().toString().trim(),
                                    "");
                    // 修改RT数据表
                    boolean b = PdaNoNetWorkRtDataDB
                            .updateRtData("",
                                    updateData.getInt("loadingType"),
                                    0,
                                    taskNum, carPorNo,
                                    tvRtUnloadStandSiteNam.getText().toString().trim(),
                                    "",
                                    siteCode,
                                    1);
                    // Both updates must report success. The task table is written first and is not
                    // reverted here if the RT data update fails.
                    if (!b || !b2) {
                        isUpdate = false;
                    }

                    if (isUpdate) {
                        // On success the submit-ticket screen opens with tsType 0 and this screen
                        // closes; on failure it stays open.
                        startActivity(new Intent(NoNetWorkRtLoadAddTaskActivity.this, NoNetWorkSubmitTicketActivity.class)
                                .putExtra("tsType",0));
                        finish();
                    } else {
                        ToastUtil.showToast(NoNetWorkRtLoadAddTaskActivity.this,"离线装车暂存任务修改失败，请联系管理员");
                    }
                }else {
                    ToastUtil.showToast(NoNetWorkRtLoadAddTaskActivity.this,"请重新选择下一站");
                }

            } catch (Exception e) {
                // Any exception, such as updateData being null after a failed restore or a missing
                // loadingType key, is only logged.
                Log.e("离线装车暂存任务修改", e.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        // Any returned intent with extras, whatever its request or result code, replaces the shown
        // site name and the stored siteId and siteCode.
        if (datas != null && datas.getExtras() != null) {
            tvRtUnloadStandSiteNam.setText(datas.getExtras().getString("name"));
            siteId = datas.getExtras().getString("siteId");
            siteCode = datas.getExtras().getString("siteCode");
        }

        super.onActivityResult(requestCode, resultCode, datas);
    }
}
