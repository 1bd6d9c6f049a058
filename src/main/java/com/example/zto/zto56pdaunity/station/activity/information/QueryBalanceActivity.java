/*
 * Shows the current site's account balances. On creation it binds the views, sets the title, wires
 * two click targets and sends one signed balance query. The request carries the site and employee
 * ids from preferences as a JSON param, a digest of that param plus a shared key, and a service
 * code, all posted as a form to the backend address. The response callback fills five text views
 * from the first record of the returned array, or signals an error with a sound, a vibration and a
 * toast. In onClick, the back button closes the screen and the balance panel opens an info dialog.
 */
package com.example.zto.zto56pdaunity.station.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网点查询余额
 */
public class QueryBalanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 输出调试Log的标识
     */
    private static final String TAG = "QueryBalanceActivity";

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_account_alarm_balance)
    TextView tvAccountAlarmBalance;
    @BindView(R.id.tv_account_lock_balance)
    TextView tvAccountLockBalance;
    @BindView(R.id.tv_account_employee_balance)
    TextView tvAccountEmployeeBalance;
    @BindView(R.id.ll_balance_dialog)
    LinearLayout llBalanceDialog;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    /**
     * Binding has to follow setContentView and come before initTitle and initOnClick, which use
     * the bound fields; the query runs last so that its callback finds the views already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_balance);
        ButterKnife.bind(this);

        initTitle();
        initOnClick();

        accountQuery();
    }

    /**
     * 查询余额
     */
    private void accountQuery() {
        // Form fields sent to the backend: param, data_digest and service_code.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            // A missing preference becomes an empty string, so the request is still sent, with
            // blank ids.
            param.put("siteId", PrefTool.getString(this, "siteId", ""));
            param.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            // 参数值 + key
            String paramDigest = param.toString() + Common.ztoKey;
            // param.toString() is called once for the digest and once for the sent value, and both
            // calls must give the same text for the digest to describe what is sent.
            params.put("param", param.toString());
            // The digest is the MD5 of the param text followed by the key, Base64-encoded and
            // trimmed of surrounding whitespace such as a trailing line break.
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramDigest.getBytes())).trim());
            params.put("service_code", "QUERY_GET_ACCOUNT_BALANCE");
        } catch (Exception e) {
            // Any failure while building the request ends here with a log entry, an error sound, a
            // 500 ms vibration and a toast; nothing is sent.
            Log.e(TAG + ".accountQuery" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_GET_ACCOUNT_BALANCE参数异常,请联系管理员");
            return;
        }
        // The callback runs later, and both of its paths only update the views or give the user
        // feedback.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(QueryBalanceActivity.this).playSound(1);
                MySound.getMySound(QueryBalanceActivity.this).Vibrate(500);
                ToastUtil.showToast(QueryBalanceActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String item) {
                try {
                    JSONObject jb = new JSONObject(item);
                    // A false status takes the else branch, which shows the server's errMessage.
                    if (jb.getBoolean("status")) {
                        JSONArray date = (JSONArray) jb.get("date");
                        // An empty array is treated as no data and leaves the views unchanged.
                        if (date.length() == 0) {
                            MySound.getMySound(QueryBalanceActivity.this).playSound(1);
                            MySound.getMySound(QueryBalanceActivity.this).Vibrate(500);
                            ToastUtil.showToast(QueryBalanceActivity.this, "未查到余额数据" + item);
                            return;
                        }
                        // Three amounts are parsed as BigDecimal and rounded half up to two
                        // places, e.g. "12.345" shows as "12.35" and "7" as "7.00"; toPlainString
                        // keeps the text free of exponent notation.
                        tvAccountBalance.setText(new BigDecimal(date.getJSONObject(0).getString("accountBalance")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        tvAccountAlarmBalance.setText(new BigDecimal(date.getJSONObject(0).getString("accountAlarmBalance")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        tvAccountLockBalance.setText(new BigDecimal(date.getJSONObject(0).getString("accountLockBalance")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        tvAccountName.setText(date.getJSONObject(0).getString("accountName"));
                        // The employee balance is shown as received, with no rounding.
                        tvAccountEmployeeBalance.setText(date.getJSONObject(0).getString("employeeBalance"));
                    } else {
                        MySound.getMySound(QueryBalanceActivity.this).playSound(1);
                        MySound.getMySound(QueryBalanceActivity.this).Vibrate(500);
                        ToastUtil.showToast(QueryBalanceActivity.this, "查询余额" + jb.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".accountQuery" + e.toString());
                    MySound.getMySound(QueryBalanceActivity.this).playSound(1);
                    MySound.getMySound(QueryBalanceActivity.this).Vibrate(500);
                    ToastUtil.showToast(QueryBalanceActivity.this, "查询余额" + item + "异常" + e);
                }
            }
        });
    }

    /**
     * 设置标题
     */
    public void initTitle() {
        titleText.setText("余额查询");
        // INVISIBLE hides the right button but keeps its space in the title bar.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置点击操作
     */
    public void initOnClick() {
        leftBtn.setOnClickListener(this);
        // Both targets share this activity as their listener, and onClick tells them apart by view
        // id.
        llBalanceDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.ll_balance_dialog:
                // Only shows a message; tapping the balance panel sends no request.
                MyDialog.showDialogDiyMessage("请下载掌上快运APP开通钱包提现业务", "我知道了", QueryBalanceActivity.this, 0);
                break;
        }

    }
}
