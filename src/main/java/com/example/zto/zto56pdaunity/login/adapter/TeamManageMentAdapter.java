/*
 * Binds each row of a team-member list: it shows the row's employee number and name, then watches
 * the number field. A typed number is checked in order against length, the local employee
 * database, the device's stored company id and login type. A number that passes is stored into
 * BusinessArrayList.pdaEmployees, directly for most employees and through getUserInfo's server
 * sign-in query for contractors. A single adapter-wide ischange flag keeps watchers silent while
 * convert writes text, and rows are made non-recyclable so each watcher keeps its own row's views.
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

public class TeamManageMentAdapter extends BaseQuickAdapter<PdaEmployee, BaseViewHolder> {
    /**
     * Used for preferences, toasts, sound, vibration, dialogs and as the network call's context.
     */
    private BaseActivity context;
    /**
     * Shared by every row's watcher, not one per row: true only while convert sets text, false
     * once binding ends.
     */
    private boolean ischange = true;

    public TeamManageMentAdapter(BaseActivity context, int layoutResId, List<PdaEmployee> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PdaEmployee item) {
        // Prevents a holder and its watcher from being reused for another item.
        helper.setIsRecyclable(false);
        // Used later as an index into BusinessArrayList.pdaEmployees. The asynchronous callback
        // takes its entry when the request is sent.
        final int postion = helper.getLayoutPosition();
        ischange = true;
        // Routes the delete and scan buttons to the adapter's child click listener. The name
        // appears only when a number is present.
        helper.addOnClickListener(R.id.btn_item_employee_delete)
                .addOnClickListener(R.id.ib_item_team_scan)
                .setText(R.id.et_item_team_employee_no, item.getEmployeeNo() == null ? "" : item.getEmployeeNo())
                .setText(R.id.tv_item_team_employee_name, item.getEmployeeNo() != null ? item.getEmployeeName() : "");
        final EditText etTeamEmployeeNo = helper.getView(R.id.et_item_team_employee_no);
        final TextView tvTeamEmployeeName = helper.getView(R.id.tv_item_team_employee_name);
        // A row at the end of the shared list is treated as newly added and gets focus with the
        // cursor after its text.
        if (postion == BusinessArrayList.pdaEmployees.size() - 1) {
            //新加条目获得焦点
            etTeamEmployeeNo.requestFocus();//获取焦点
            etTeamEmployeeNo.setSelection(etTeamEmployeeNo.getText().length());//将光标移至文字末尾
        }
        // User typing after this point reaches the watcher.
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
                // Ignores edits made during binding.
                if (ischange) {
                    return;
                }
                String employeeNo = s.toString().trim();
                // Branches by trimmed length: 0 to 8 clears the name, 15 or more warns without
                // clearing, and 9 to 14 run the checks. For example, "1234567890" (10) is checked.
                if (employeeNo.length() <= 8) {
                    tvTeamEmployeeName.setText("");
                } else if (employeeNo.length() > 14) {
                    ToastUtil.showToast(context, "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    // Unknown numbers clear the name silently.
                    final PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if (pdaEmployee == null) {
                        tvTeamEmployeeName.setText("");
                        return;
                    }
                    // The company check applies only when a company id is stored; a mismatch warns
                    // and leaves the name as it was.
                    if (!PrefTool.getString(context, "employee_company_id", "").equals("")
                            && !PrefTool.getString(context, "employee_company_id", "").equals(pdaEmployee.getCompanyId())) {
                        ToastUtil.showToastAndSuond(context, "外包公司不相同");
                        return;
                    }
                    //查询员工是否在离职
                    int count = PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo);
                    // A zero count is treated as resigned: alert with sound and vibration, then
                    // clear the name.
                    if (count == 0) {
                        ToastUtil.showToast(context, "工号:" + employeeNo + ",员工已离职");
                        MySound.getMySound(context).playSound(1);
                        MySound.getMySound(context).Vibrate(500);
                        tvTeamEmployeeName.setText("");
                        return;
                    }
                    // Login types are compared as strings against the stored preference; a
                    // difference refuses the number.
                    if (String.valueOf(pdaEmployee.getLoginType()).equals(PrefTool.getString(context, "employee_login_type", ""))) {
                        // A record without a name leaves the row untouched.
                        if (pdaEmployee.getEmployeeName() != null) {
                            //判断员工是否为外包
                            int qcount = PdaEmployeeDB.selectEmployeeLoginTypeBuyContre(employeeNo);
                            // A count of 1 marks a contractor and defers filling to the server
                            // check; otherwise the row is filled now.
                            if (qcount == 1) {
                                getUserInfo(pdaEmployee.getEmployeeName(), postion, String.valueOf(pdaEmployee.getEmployeeId()), tvTeamEmployeeName, etTeamEmployeeNo);
                            } else {
                                tvTeamEmployeeName.setText(pdaEmployee.getEmployeeName());
                                // The index is the position captured when this row was bound.
                                BusinessArrayList.pdaEmployees.get(postion).setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                                BusinessArrayList.pdaEmployees.get(postion).setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
                            }

                        }
                    } else {
                        ToastUtil.showToast(context, "工号:" + employeeNo + ",员工性质不同无法添加");
                        MySound.getMySound(context).playSound(1);
                        MySound.getMySound(context).Vibrate(500);
                        tvTeamEmployeeName.setText("");
                    }
                }
            }
        });
    }

    /**
     * Confirms a contractor's sign-in on the backend, then fills the label and the row's entry.
     * The form fields are param (JSON of site id, name and id), data_digest as Base64 of MD5 over
     * param followed by Common.ztoKey, and service_code naming the query.
     */
    private void getUserInfo(final String employeeName, final int postion, final String employeeId, final TextView tvTeamEmployeeName, final EditText etTeamEmployeeNo) {
        final Map<String, String> params = new HashMap<>();
        try {
            JSONObject msg = new JSONObject();
            msg.put("siteId", PrefTool.getString(context, "siteId", ""));
            msg.put("employeeName", employeeName);
            msg.put("employeeId", employeeId);
            String ms = msg.toString() + Common.ztoKey;
            params.put("param", msg.toString());
            byte[] digest = MD5.encryptMD5(ms.getBytes());
            String data_digest = Base64.encryptBASE64(digest);
            params.put("data_digest", data_digest.trim());
            params.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("TeamManageMentAdapter.getUserInfo" + e.toString());
            MySound.getMySound(context).playSound(1);
            MySound.getMySound(context).Vibrate(500);
            ToastUtil.showToast(context, "QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        // Holds the entry object itself, so the response writes to it regardless of later list
        // changes.
        final PdaEmployee rowEmployee = BusinessArrayList.pdaEmployees.get(postion);
        OkhttpUtil.getInstance().doPostForFormZto(context, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(context).playSound(1);
                MySound.getMySound(context).Vibrate(500);
                ToastUtil.showToast(context, "查询外包工签到信息失败，网络请求异常");

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false or absent status shows errMessage in a dialog.
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each employeeId in the array must resolve locally to a record with a
                            // number; one miss aborts with a warning.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // A missing employeeId throws JSONException, handled by the catch.
                                String employeeId = object.getString("employeeId");
                                PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfoById(employeeId);
                                if (pdaEmployee == null || pdaEmployee.getEmployeeNo() == null) {
                                    ToastUtil.showToastAndSuond(context, "未查询到外包员工信息");
                                    return;
                                }
                            }
                            // Displays the locally known name passed in, not data from the
                            // response.
                            tvTeamEmployeeName.setText(employeeName);
                            rowEmployee.setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                            rowEmployee.setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
                        } else {
                            // No sign-in entries means the member has not signed in.
                            ToastUtil.showToastAndSuond(context, "该组员未签到！");
                        }
                    } else {
                        MySound.getMySound(context).playSound(1);
                        MySound.getMySound(context).Vibrate(500);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", context, 0);
                    }
                } catch (JSONException e) {
                    Log.e("TeamManageMentAdapter.QUERY_CONTRACTORS_CLOCK_INFO" + e.toString());
                    MySound.getMySound(context).playSound(1);
                    MySound.getMySound(context).Vibrate(500);
                    ToastUtil.showToast(context, "查询外包工签到信息解析异常" + e);
                }
            }
        });

    }
}
