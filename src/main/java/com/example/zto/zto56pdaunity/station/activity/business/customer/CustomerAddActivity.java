/*
 * Shows a form for adding a customer, with a name, an optional phone and an SMS notification mode,
 * and posts it to a remote service. onCreate binds the views, sets the title and fills the four
 * mode labels. Tapping the mode row opens a selector over those labels and writes the choice into
 * tvCustomerSms. The confirm button checks the name, then postCustomerAdd checks the phone, builds
 * a JSON body from the fields and saved preferences, and sends it as form data. The page closes
 * only when the reply reports success.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.adapter.SelectorAdapter;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 新增客户信息页面
 */

public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;


    @BindView(R.id.ce_customer_name)
    ClearEditText ceCustomerName;
    @BindView(R.id.ce_customer_phone)
    ClearEditText ceCustomerPhone;
    @BindView(R.id.tv_customer_sms)
    TextView tvCustomerSms;

    /**
     * Mode labels in selector order; postCustomerAdd matches the displayed text against these same
     * strings, so a label changed here must change there too.
     */
    private List<String> spPopData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add);
        // Binding must come after setContentView so the views exist, and before initTitle and
        // initSpinner, which use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initSpinner();
    }


    /**
     * [选择：]短信通知方式，初始化
     */
    private void initSpinner() {
        spPopData = new ArrayList<>();
        spPopData.add("不通知");
        spPopData.add("签收通知");
        spPopData.add("寄件通知");
        spPopData.add("全程通知");

        // All three callbacks are empty, so typing or picking a mode triggers nothing here.
        tvCustomerSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * <p>描述：初始化标题</p>
     */
    private void initTitle() {
        titleText.setText("新增客户信息");
        rightBtn.setVisibility(View.INVISIBLE);
    }



    @OnClick({R.id.btn_customer_add_no, R.id.btn_customer_add_ok, R.id.left_title_button,R.id.ll_customer_sms})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_customer_sms:
                // The current text is passed to the selector along with the list, and the
                // callback's position indexes spPopData directly, so both must share the same
                // order.
                MyDialog.showSelectorDemoOne(spPopData, tvCustomerSms.getText().toString().trim(), this, new SelectorAdapter.SelectorCallBack() {
                    @Override
                    public void isFlag(int position, String bizTypeName) {
                        if (spPopData.size() < 1) {
                            ToastUtil.showToast(CustomerAddActivity.this, "异常，spPopData无数据选择，请联系管理员");
                            return;
                        }
                        tvCustomerSms.setText(spPopData.get(position));
                    }
                });
                break;
            case R.id.left_title_button:
            case R.id.btn_customer_add_no:
                finish();
                break;

            case R.id.btn_customer_add_ok:
                // The name is trimmed before both checks, so a name of only spaces counts as
                // empty. A 41-character name is rejected while one of 40 passes.
                if ("".equals(ceCustomerName.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入客户名称");
                    return;
                } else if (ceCustomerName.getText().toString().trim().length() > 40) {
                    ToastUtil.showToast(this, "客户名字不能超过40个字");
                    return;
                }

                postCustomerAdd();
                break;

            default:
                break;

        }

    }

    /**
     * 添加客户接口
     */
    private void postCustomerAdd() {
        Map<String, String> params2 = new HashMap<>();
        try {
            final JSONObject object = new JSONObject();
            object.put("appCustomerName",ceCustomerName.getText().toString().trim());
            // An empty phone is left out of the body; a non-empty one shorter than 11 characters
            // stops the submit before any request is made.
            if (!ceCustomerPhone.getText().toString().trim().equals("")) {
                if (ceCustomerPhone.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast(this, "请输入正确的客户电话");
                    return;
                }
                object.put("appCustomerPhone",ceCustomerPhone.getText().toString().trim());
            }
            // A missing preference defaults to 0. Long.valueOf throws NumberFormatException for a
            // non-numeric stored value, and the catch below reports it and aborts.
            object.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));

            object.put("createdBy", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            Date dt = new Date();
            object.put("createdTime", DateUtil.getDateTime(dt));
            int smsModeId = 156; // 短信通知方式：156不通知 157签收通知 158寄件通知 159全程通知，默认156
            // Labels are compared in spPopData order: the second label sets 157 and the fourth
            // 159, while text matching no label keeps 156.
            if ("不通知".equals(tvCustomerSms.getText().toString().trim()))
                smsModeId = 156;
            if ("签收通知".equals(tvCustomerSms.getText().toString().trim()))
                smsModeId = 157;
            if ("寄件通知".equals(tvCustomerSms.getText().toString().trim()))
                smsModeId = 158;
            if ("全程通知".equals(tvCustomerSms.getText().toString().trim()))
                smsModeId = 159;

            // An empty mode text leaves smsModeId out of the body altogether instead of sending
            // the 156 default.
            if (!"".equals(tvCustomerSms.getText().toString().trim()))
                object.put("smsModeId", smsModeId);

            params2.put("uname", "USERNAME_PLACEHOLDER");
            params2.put("params", object.toString());
            params2.put("upasswd", "PASSWORD_PLACEHOLDER");
            params2.put("serviceCode", "201810171506");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "添加客户信息请求参数异常" + e);
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(CustomerAddActivity.this, Common.appServiceAddressUrl, params2, new OkhttpUtil.OkCallback() {
            @Override
            public void onResponse(String myResult) {
                try {
                    JSONObject jsonObject = new JSONObject(myResult);
                    // optBoolean gives false when Status is missing, so such a reply is treated as
                    // a rejection and the page stays open.
                    if (jsonObject.optBoolean("Status")) {
                        ToastUtil.showToast(CustomerAddActivity.this, jsonObject.optString("Message"));
                        // Only success closes the page, so after an error the user can correct the
                        // input and retry.
                        finish();
                    } else {
                        MySound.getMySound(CustomerAddActivity.this).playSound(1);
                        MySound.getMySound(CustomerAddActivity.this).Vibrate(500);
                        ToastUtil.showToast(CustomerAddActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CustomerAddActivity.this).playSound(1);
                    MySound.getMySound(CustomerAddActivity.this).Vibrate(500);
                    ToastUtil.showToast(CustomerAddActivity.this, "添加客户信息解析异常" + e);
                }
            }

            @Override
            public void onFailure(final Exception exception) {
                MySound.getMySound(CustomerAddActivity.this).playSound(1);
                MySound.getMySound(CustomerAddActivity.this).Vibrate(500);
                ToastUtil.showToast(CustomerAddActivity.this, "服务器或网络错误，请联系管理员");
            }
        });
    }

}
