/*
 * Binds each team-member row in a list of employees: it fills the employee-number field and the
 * name label from the row's PdaEmployee, then attaches a watcher that checks each typed number
 * against the local employee database and stored login preferences. A number that passes is
 * written back into the matching entry of the shared BusinessArrayList.pdaEmployeeBasicMa list.
 * Most numbers are written at once; contractors are written only after getUserInfo's server query
 * finds a sign-in record. The adapter-wide ischange flag mutes every row's watcher while convert
 * fills in text.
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
 * 说明:管理员组员管理Adapter
 */
public class MaTeamManageMentAdapter extends BaseQuickAdapter<PdaEmployee, BaseViewHolder> {

    /**
     * Supplies preferences, toasts, sound, vibration, dialogs and the network call's context.
     */
    private BaseActivity context;
    /**
     * One flag for the whole adapter, not one per row: convert sets it true while it writes text
     * and false before returning, and every watcher returns early while it is true.
     */
    private boolean ischange = true;

    public MaTeamManageMentAdapter(BaseActivity context, int layoutResId, List<PdaEmployee> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PdaEmployee item) {
        // A non-recyclable holder is not handed to another item, so the watcher added below stays
        // with the row it was built for.
        helper.setIsRecyclable(false);
        // Captured once at bind time and used here to find the newest row. The watcher reads the
        // current position itself before indexing BusinessArrayList.pdaEmployeeBasicMa.
        final int postion = helper.getLayoutPosition();
        ischange = true;
        // Both buttons go to the adapter's child click listener. The name is shown only when a
        // number exists, so an entry with a name but no number shows blank.
        helper.addOnClickListener(R.id.btn_item_employee_delete)
                .addOnClickListener(R.id.ib_item_team_scan)
                .setText(R.id.et_item_team_employee_no, item.getEmployeeNo() == null ? "" : item.getEmployeeNo())
                .setText(R.id.tv_item_team_employee_name, item.getEmployeeNo() != null ? item.getEmployeeName() : "");
        final EditText etTeamEmployeeNo = helper.getView(R.id.et_item_team_employee_no);
        final TextView tvTeamEmployeeName = helper.getView(R.id.tv_item_team_employee_name);
        // The last entry of the shared list is the newly added row, so it takes focus with the
        // cursor at the end of its text, ready for typing.
        if (postion == BusinessArrayList.pdaEmployeeBasicMa.size() - 1) {
            //新加条目获得焦点
            etTeamEmployeeNo.requestFocus();//获取焦点
            etTeamEmployeeNo.setSelection(etTeamEmployeeNo.getText().length());//将光标移至文字末尾
        }
        // From here on, user edits reach the watcher.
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
                // Skips changes made while a row is being bound.
                if (ischange) {
                    return;
                }
                // Read when the text changes, so rows removed above since binding are accounted
                // for.
                final int postion = helper.getLayoutPosition();
                String employeeNo = s.toString().trim();
                // Length picks the branch: up to 8 characters clears the name, more than 14 only
                // warns and leaves the old name, and 9 to 14 are looked up. For example,
                // "123456789" (9) is looked up, while a 15-character number shows the toast.
                if (employeeNo.length() <= 8) {
                    tvTeamEmployeeName.setText("");
                } else if (employeeNo.length() > 14) {
                    ToastUtil.showToast(context, "工号超过14位无法查询");
                } else if (employeeNo.length() > 8) {
                    // A number unknown to the local database clears the name and stops without a
                    // message.
                    final PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfo(employeeNo);
                    if (pdaEmployee == null) {
                        tvTeamEmployeeName.setText("");
                        return;
                    }
                    // When the device has a stored company id, the employee must belong to that
                    // company; an empty stored id skips this check. A mismatch warns but does not
                    // clear the name.
                    if (!PrefTool.getString(context, "employee_company_id", "").equals("")
                            && !PrefTool.getString(context, "employee_company_id", "").equals(pdaEmployee.getCompanyId())) {
                        ToastUtil.showToastAndSuond(context, "外包公司不相同");
                        return;
                    }
                    //查询员工是否在离职
                    int count = PdaEmployeeDB.selectEmployeeBluseBuyContre(employeeNo);
                    // A count of 0 from this query is treated as resigned: warn with sound and
                    // vibration, then clear the name.
                    if (count == 0) {
                        ToastUtil.showToast(context, "工号:" + employeeNo + ",员工已离职");
                        MySound.getMySound(context).playSound(1);
                        MySound.getMySound(context).Vibrate(500);
                        tvTeamEmployeeName.setText("");
                        return;
                    }
                    // The employee's login type, turned into a string, must equal the stored
                    // employee_login_type; otherwise the number is refused.
                    if (String.valueOf(pdaEmployee.getLoginType()).equals(PrefTool.getString(context, "employee_login_type", ""))) {
                        // With no name on record, nothing is shown or stored.
                        if (pdaEmployee.getEmployeeName() != null) {
                            //判断员工是否为外包
                            int qcount = PdaEmployeeDB.selectEmployeeLoginTypeBuyContre(employeeNo);
                            // A count of 1 marks a contractor, whose sign-in is confirmed on the
                            // server before the row is filled. Any other count fills the label and
                            // the shared entry at once.
                            if (qcount == 1) {
                                getUserInfo(pdaEmployee.getEmployeeName(), postion, String.valueOf(pdaEmployee.getEmployeeId()), tvTeamEmployeeName, etTeamEmployeeNo);
                            } else {
                                tvTeamEmployeeName.setText(pdaEmployee.getEmployeeName());
                                // Stores the trimmed widget text, not the database values, into
                                // the shared entry at the current position.
                                BusinessArrayList.pdaEmployeeBasicMa.get(postion).setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                                BusinessArrayList.pdaEmployeeBasicMa.get(postion).setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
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
     * Asks the backend whether the contractor has a sign-in record, and only then shows the name
     * and stores it on the row's entry. The form post sends param as the JSON of site, name and
     * id, data_digest = Base64(MD5(param + Common.ztoKey)), and service_code to select the query.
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
        // The entry object is taken before sending, so the callback updates that object even if
        // the list changes during the request.
        final PdaEmployee rowEmployee = BusinessArrayList.pdaEmployeeBasicMa.get(postion);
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
                    // A missing or false status counts as refusal and shows the server's
                    // errMessage in a dialog.
                    if (jsonObject.optBoolean("status")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("date");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Every returned employeeId must exist locally with a number; the
                            // first miss warns and returns without filling the row.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws JSONException when employeeId is absent, which
                                // the catch below handles.
                                String employeeId = object.getString("employeeId");
                                PdaEmployee pdaEmployee = PdaEmployeeDB.selectEmployeeInfoById(employeeId);
                                if (pdaEmployee == null || pdaEmployee.getEmployeeNo() == null) {
                                    ToastUtil.showToastAndSuond(context, "未查询到外包员工信息");
                                    return;
                                }
                            }
                            // The name shown is the one looked up locally before the request, not
                            // one taken from the response.
                            tvTeamEmployeeName.setText(employeeName);
                            rowEmployee.setEmployeeName(tvTeamEmployeeName.getText().toString().trim());
                            rowEmployee.setEmployeeNo(etTeamEmployeeNo.getText().toString().trim());
                        } else {
                            // A missing or empty array means no sign-in record.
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
