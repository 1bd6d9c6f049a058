/*
 * Shows the logged-in user's account details read from preferences. On creation it binds the
 * views, then initTitle sets the title, hides the right button and copies the employee code, name,
 * site name and number into four text views. Only the back button has a click handler, and it
 * closes the screen.
 */
package com.example.zto.zto56pdaunity.station.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.PrefTool;

/**
 * 网点查询登录账号
 */
public class QueryLoginAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.tv_account_ID)
    TextView tvAccountID;
    @BindView(R.id.tv_account_sitename)
    TextView tvAccountSiteName;
    @BindView(R.id.tv_account_creationtime)
    TextView tvAccountCreationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_login_account);
        ButterKnife.bind(this);

        initTitle();
        initOnClick();
    }

    /**
     * 设置标题
     */
    public void initTitle() {
        titleText.setText("登入账号");
        rightBtn.setVisibility(View.INVISIBLE);
        // A preference missing from storage shows as empty text.
        tvAccountCode.setText(PrefTool.getString(this, "employee_code", ""));
        tvAccountName.setText(PrefTool.getString(this, "employee_name", ""));
        tvAccountSiteName.setText(PrefTool.getString(this, "siteName", ""));
        tvAccountID.setText(PrefTool.getString(this, "employee_no", ""));
    }

    /**
     * 设置点击操作
     */

    public void initOnClick() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
        }
    }
}
