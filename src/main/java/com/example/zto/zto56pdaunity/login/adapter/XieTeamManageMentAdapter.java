/*
 * Binds each PdaEmployee row of a team-member list to an editable employee-number field and a name
 * label, and checks what the user types against the local employee database. When a trimmed number
 * has 9 to 14 characters, the row's text watcher checks it against the company, active status and
 * login type saved in PrefTool. It then either fills in the name at once or, when
 * selectEmployeeLoginTypeBuyContre returns 1, first asks the server through getUserInfo whether
 * the person has clocked in. An accepted entry is written back into
 * BusinessArrayList.pdaEmployeeBasicXie at the row's bind-time position. The ischange field is
 * shared by all rows and is held true while convert sets texts, so watchers return early then.
 */
package com.example.zto.zto56pdaunity.login.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卸车更换组员
 */

public class XieTeamManageMentAdapter extends BaseQuickAdapter<PdaEmployee, BaseViewHolder> {

    /**
     * Activity used for toasts, sounds, preferences and dialogs, and as the context of the HTTP
     * call.
     */
    private BaseActivity context;
    /**
     * One flag for the whole adapter, not one per row: while it is true, every row's
     * afterTextChanged returns at once.
     */
    private boolean ischange = true;//文字发生改变，用来替换删除、添加职位后，更新文本

    public XieTeamManageMentAdapter(BaseActivity context, int layoutResId, List<PdaEmployee> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Runs on each row bind. The position read here is kept by the watcher and by getUserInfo, so
     * later edits go to the list entry at the position the row had when it was bound.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final PdaEmployee item) {
        // Keeps this holder out of the recycling pool, so its EditText and the watcher attached
        // below are not handed to another position.
        holder.setIsRecyclable(false);
        final int postion = holder.getLayoutPosition();
        ischange = true;
        // The name label is blanked whenever the number is null, even if the item has a name, so a
        // row never shows a name without a number.
        holder.addOnClickListener(R.id.btn_item_employee_delete)
                .addOnClickListener(R.id.ib_item_team_scan)
                .setText(R.id.et_item_team_employee_no, item.getEmployeeNo() == null ? "" : item.getEmployeeNo())
                .setText(R.id.tv_item_team_employee_name, item.getEmployeeNo() == null ? "" : item.getEmployeeName());
        final EditText etTeamEmployeeNo = holder.getView(R.id.et_item_team_employee_no);
        final TextView tvTeamEmployeeName = holder.getView(R.id.tv_item_team_employee_name);
        // Only the row at the last index of the shared list takes focus, with the cursor placed
        // after any existing text.
        if (postion == BusinessArrayList.pdaEmployeeBasicXie.size() - 1) {
            etTeamEmployeeNo.requestFocus();//最后一个item获取焦点
            etTeamEmployeeNo.setSelection(etTeamEmployeeNo.getText().length());//将光标定位于尾部
        }
        // Lowered just before the watcher is attached, so the setText calls above did not trigger
        // lookups, but typing from here on does.
        ischange = false;
        etTeamEmployeeNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {//删除！添加时不刷新此方法
                    return;
                }
                String employeeNo = s.toString().trim();
                // Up to 8 trimmed characters counts as incomplete: "12345678" clears the name and
                // stops, while "123456789" goes on to the lookup.
                if (employeeNo.length() <= 8) {
                    tvTeamEmployeeName.setText("");
                    return;
                }
                // More than 14 characters only shows a toast, and the name label keeps whatever it
                // showed.
                if (employeeNo.length() > 14) {//最大长度14
                    ToastUtil.showToast(context, "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    // Looks the number up in the local employee table; an unknown number just
                    // clears the name.
                    PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if (pdaEmployee == null) {
                        tvTeamEmployeeName.setText("");
                        return;
                    } else {
                        // The company check applies only when a company id is stored in
                        // preferences. On a mismatch the toast plays a sound and the name label is
                        // left unchanged.
                        if (!PrefTool.getString(context, "employee_company_id", "").equals("")) {
                            if (!PrefTool.getString(context, "employee_company_id", "").equals(pdaEmployee.getCompanyId())) {
                                ToastUtil.showToastAndSuond(context, "外包公司不相同");
                                return;
                            }
                        }
                        // A result of 0 from this query is treated as a departed employee: warning
                        // sound, 500 ms vibration, and the name is cleared.
                        if (PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo) == 0) {
                            ToastUtil.showToast(context, "工号:" + employeeNo + ",员工已离职");
                            MySound.getMySound(context).playSound(1);
                            MySound.getMySound(context).Vibrate(500);
                            tvTeamEmployeeName.setText("");
                            return;
                        }
                        // 外包只能添加外包，蓝牙只能添加蓝牙
                        if (String.valueOf(pdaEmployee.getLoginType()).equals(PrefTool.getString(context, "employee_login_type", ""))) {
                            // Reached only when the employee's login type, as text, equals the
                            // stored employee_login_type. A matching employee with no name is
                            // ignored silently and the label is left as it was.
                            if (pdaEmployee.getEmployeeName() == null) {
                                return;
                            } else {
                                // 添加的是外包工
                                if (PdaEmployeeDB.selectEmployeeLoginTypeBuyContre(employeeNo) == 1) {
                                    // 判断添加的外包工有没有签到
                                    getUserInfo(pdaEmployee.getEmployeeName(), postion, String.valueOf(pdaEmployee.getEmployeeId()), tvTeamEmployeeName, etTeamEmployeeNo);
                                } else {
                                    // Used when selectEmployeeLoginTypeBuyContre does not return
                                    // 1: the local name is shown and stored at once. A result of 1
                                    // instead waits for getUserInfo's clock-in check.
                                    tvTeamEmployeeName.setText(pdaEmployee.getEmployeeName());
                                    // Name and number are read back from the views, trimmed, and
                                    // stored in the entry at the bind-time position.
                                    BusinessArrayList.pdaEmployeeBasicXie.get(postion).setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                                    BusinessArrayList.pdaEmployeeBasicXie.get(postion).setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
                                }
                            }
                        } else {
                            // A different login type rejects the number with a toast, sound and
                            // vibration, and clears the name.
                            ToastUtil.showToast(context, "工号:" + employeeNo + ",员工性质不同无法添加");
                            MySound.getMySound(context).playSound(1);
                            MySound.getMySound(context).Vibrate(500);
                            tvTeamEmployeeName.setText("");
                            return;
                        }

                    }
                }
            }
        });
    }

    /**
     * 查询外包工签到信息
     */
    private void getUserInfo(final String mEmployeeName, final int postion, final String employeeId, final TextView tvTeamEmployeeName, final EditText etTeamEmployeeNo) {
        // Sends a signed form request with siteId, employeeName and employeeId. The row is filled
        // only on a positive reply; every failure path leaves the row's fields as they were.
        JSONObject json;// 业务json
        Map<String, String> param = new HashMap<>();// 总json
        try {
            json = new JSONObject();
            // 请求报文 根据具体业务添加
            json.put("siteId",
                    PrefTool.getString(context, "siteId", ""));
            json.put("employeeName", mEmployeeName);
            json.put("employeeId", employeeId);
            // The digest input is the request JSON text followed by Common.ztoKey. Its MD5 hash is
            // Base64-encoded and trimmed before it is sent as data_digest.
            String data_digest = json.toString() + Common.ztoKey;
            param.put("param", json.toString());
            param.put("data_digest",
                    Base64.encryptBASE64(
                            MD5.encryptMD5(data_digest.getBytes())).trim());
            param.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");// 接口名
        } catch (Exception e) {
            // Any failure while building the request stops here with a log entry, sound and toast,
            // and no request is sent.
            Log.e("TeamManageMentAdapter.getUserInfo" + e.toString());
            MySound.getMySound(context).playSound(1);
            MySound.getMySound(context).Vibrate(500);
            ToastUtil.showToast(context, "QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        // The callback runs later, so the row's entry is taken now and updated when the response
        // arrives, even if rows were removed meanwhile.
        final PdaEmployee rowEmployee = BusinessArrayList.pdaEmployeeBasicXie.get(postion);
        // Posts the three form fields to Common.backgroundAddressUrl; the outcome arrives through
        // one of the two callbacks below.
        OkhttpUtil.getInstance().doPostForFormZto(context, Common.backgroundAddressUrl, param
                , new OkhttpUtil.OkCallback() {
                    // A network failure only alerts the user; the row's text and its list entry
                    // stay as typed.
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(context).playSound(1);
                        MySound.getMySound(context).Vibrate(500);
                        ToastUtil.showToast(context, "查询外包工签到信息失败，网络请求异常");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A false or missing status shows the server's errMessage in a dialog
                            // instead.
                            if (jsonObject.optBoolean("status")) {
                                JSONArray dateLogin = jsonObject.optJSONArray("date");
                                // A missing or empty date array is reported as the member not
                                // having clocked in.
                                if (dateLogin != null && dateLogin.length() > 0) {
                                    boolean isFail = false;
                                    // Every returned employeeId must resolve to a local employee
                                    // with a non-null number. The first one that does not stops
                                    // the loop and rejects the whole reply.
                                    for (int i = 0; i < dateLogin.length(); i++) {
                                        JSONObject object = dateLogin.getJSONObject(i);
                                        PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfoById(object.getString("employeeId"));
                                        if (pdaEmployee == null) {
                                            isFail = true;
                                            break;
                                        } else if (pdaEmployee.getEmployeeNo() == null) {
                                            isFail = true;
                                            break;
                                        }
                                    }
                                    if (isFail) {
                                        ToastUtil.showToastAndSuond(context, "未查询到外包员工信息");
                                        return;
                                    }
                                    // Fills the row with the name sent in the request, not a name
                                    // from the reply. The field's text at response time is stored
                                    // as the number.
                                    tvTeamEmployeeName.setText(mEmployeeName);
                                    rowEmployee.setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                                    rowEmployee.setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
                                } else {
                                    ToastUtil.showToastAndSuond(context, "该组员未签到！");
                                }
                            } else {
                                MySound.getMySound(context).playSound(1);
                                MySound.getMySound(context).Vibrate(500);
                                MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了",
                                        context, 0);
                            }
                        } catch (JSONException e) {
                            // Reached for malformed JSON, and also for an array entry that is not
                            // an object or lacks employeeId, since getJSONObject and getString
                            // throw then.
                            Log.e("TeamManageMentAdapter.QUERY_CONTRACTORS_CLOCK_INFO"
                                    + e.toString());
                            MySound.getMySound(context).playSound(1);
                            MySound.getMySound(context).Vibrate(500);
                            ToastUtil.showToast(context, "查询外包工签到信息解析异常" + e);
                        }
                    }
                });

    }
}
