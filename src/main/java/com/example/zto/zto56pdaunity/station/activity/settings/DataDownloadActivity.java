/*
 * Lets the user pick categories of base data (site, employee, problem, stay type, transport, slip
 * type, basic) and download them in one background task. The views are injected by the ButterKnife
 * binding class, and every tap is sent to onClick. A download builds a comma-separated list of the
 * checked categories, cancels any running task, and starts LoginDownloadDateTask with a handler.
 * The handler counts completion messages and re-enables the button once one message per selected
 * category has arrived.
 */
package com.example.zto.zto56pdaunity.station.activity.settings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.LoginDownloadDateTask;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.Date;

public class DataDownloadActivity extends BaseActivity {
    /**
     * Package-private so DataDownloadActivity_ViewBinding can assign them. They are null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    CheckBox cbSite;
    CheckBox cbEmployee;
    CheckBox cbProblem;
    CheckBox cbStayType;
    CheckBox cbTransport;
    CheckBox cbSlipType;
    CheckBox cbBasic;
    Button btnDataDownload;
    CheckBox cbIsAll;
    /**
     * The most recently started download. It is cancelled before a new one starts and in
     * onDestroy.
     */
    private LoginDownloadDateTask task;
    /**
     * i counts completion messages received so far, and icount is the number of categories in the
     * current download. Both are read and written only on the main thread.
     */
    private int i = 0, icount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_download);
        // Binding must come before initTitle, because titleText and rightBtn are null until bound.
        ButterKnife.bind(this);
        initTitle();
    }

    //初始化标题
    public void initTitle() {
        titleText.setText("数据下载");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View view) {
        // Tapping a checkbox has already flipped it, so flipping it back gives cbSelectAll the
        // same starting state as a tap on the surrounding row. For example, an unchecked box is
        // checked by the tap, unchecked here, then checked by cbSelectAll. cbIsAll is left alone
        // because its case below reads the new state directly.
        if (view instanceof CheckBox && view != cbIsAll) {
            ((CheckBox) view).toggle();
        }
        switch (view.getId()) {
            case R.id.left_title_button://左上角返回
                this.finish();
                break;

            case R.id.cb_site://站点
                cbSelectAll(cbSite);
                break;
            case R.id.ll_cb_site:
                cbSelectAll(cbSite);
                break;
            case R.id.cb_employee://员工
                cbSelectAll(cbEmployee);
                break;
            case R.id.ll_cb_employee:
                cbSelectAll(cbEmployee);
                break;
            case R.id.cb_problem://异常
                cbSelectAll(cbProblem);
                break;
            case R.id.ll_cb_problem:
                cbSelectAll(cbProblem);
                break;
            case R.id.cb_staytype://滞留类型
                cbSelectAll(cbStayType);
                break;
            case R.id.ll_cb_staytype:
                cbSelectAll(cbStayType);
                break;

            case R.id.cb_transport://车辆
                cbSelectAll(cbTransport);
                break;
            case R.id.ll_cb_transport:
                cbSelectAll(cbTransport);
                break;
            case R.id.cb_sliptype://运单号规则
                cbSelectAll(cbSlipType);
                break;
            case R.id.ll_cb_sliptype:
                cbSelectAll(cbSlipType);
                break;
            case R.id.cb_basic://基础资料
                cbSelectAll(cbBasic);
                break;
            case R.id.ll_cb_basic:
                cbSelectAll(cbBasic);
                break;
            case R.id.cb_is_all://下载所有
                // cbIsAll already holds its post-tap state, and the seven category boxes are made
                // to match it.
                if (!cbIsAll.isChecked()) {
                    cbIsAll.setChecked(false);
                    cbSite.setChecked(false);
                    cbEmployee.setChecked(false);
                    cbProblem.setChecked(false);
                    cbStayType.setChecked(false);
                    cbTransport.setChecked(false);
                    cbSlipType.setChecked(false);
                    cbBasic.setChecked(false);
                } else {
                    cbIsAll.setChecked(true);
                    cbSite.setChecked(true);
                    cbEmployee.setChecked(true);
                    cbProblem.setChecked(true);
                    cbStayType.setChecked(true);
                    cbTransport.setChecked(true);
                    cbSlipType.setChecked(true);
                    cbBasic.setChecked(true);
                }
                break;

            case R.id.btn_data_download://下载按钮
                if (cbSite.isChecked() || cbEmployee.isChecked() || cbProblem.isChecked() || cbStayType.isChecked() || cbTransport.isChecked() || cbSlipType.isChecked() || cbBasic.isChecked()) {
                    String msg = "";
                    // icount is rebuilt from scratch for each download. i is reset only when the
                    // handler finishes a batch.
                    icount = 0;
                    if (task != null) { //如果任务线程存在，中断之前的线程
                        task.cancel(true);
                    }
                    // Each checked box adds its key and a comma. With site and basic checked, msg
                    // is "site,basic" and icount is 2. With only site and employee checked, it is
                    // "site,employee,".
                    if (cbSite.isChecked()) {
                        msg = msg + "site,";
                        icount++;
                    }
                    if (cbEmployee.isChecked()) {
                        msg = msg + "employee,";
                        icount++;
                    }
                    if (cbProblem.isChecked()) {
                        msg = msg + "problem,";
                        icount++;
                    }
                    if (cbStayType.isChecked()) {
                        msg = msg + "staytype,";
                        icount++;
                    }
                    if (cbTransport.isChecked()) {
                        msg = msg + "transport,";
                        icount++;
                    }
                    if (cbSlipType.isChecked()) {
                        msg = msg + "sliptype,";
                        icount++;
                    }
                    if (cbBasic.isChecked()) {
                        msg = msg + "basic";
                        icount++;
                    }
                    task = new LoginDownloadDateTask(handler,this,msg);
                    // The end of the current day as "yyyy-MM-dd 23:59:59", passed with the
                    // "dataDownload" mode as the task's two parameters.
                    String string = DateUtil.format(new Date(), "yyyy-MM-dd") + " 23:59:59";
                    task.execute(new String[]{string,"dataDownload"});

                    //点击下载后更改按钮状态
                    btnDataDownload.setText("下载中");
                    btnDataDownload.setBackgroundColor(Color.parseColor("#FFFFCC2F"));
                    btnDataDownload.setEnabled(false);

                } else {
                    // Nothing is selected: the user gets a toast, sound 1, and a 500 ms vibration,
                    // and no task starts.
                    ToastUtil.showToast(this, "请勾选需要下载的数据");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 处理复选框被选中事件
     *
     * @param cb
     */
    private void cbSelectAll(CheckBox cb) {
        if (cb.isChecked()) //当前箱被选中，点击反选
        {
            cb.setChecked(false);
            cbIsAll.setChecked(false);
        } else {
            cb.setChecked(true);
            if (cbSite.isChecked() && cbEmployee.isChecked() && cbProblem.isChecked() && cbStayType.isChecked() && cbTransport.isChecked() && cbSlipType.isChecked() && cbBasic.isChecked()) {
                cbIsAll.setChecked(true);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // 数据下载完成,更改按钮状态
                if (i == icount - 1) {
                    btnDataDownload.setText("下载");
                    btnDataDownload.setBackgroundColor(Color.parseColor("#FF604CE6"));
                    btnDataDownload.setEnabled(true);
                    i = 0;
                } else {
                    i++;
                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a download still in progress when the screen goes away.
        if (task != null) { //如果任务线程存在，中断之前的线程
            task.cancel(true);
        }
    }
}
