/*
 * Offline screen that takes a forklift number, stores scanned sub-bill numbers in a local table
 * under the logged-in user id, and later uploads them in one batch request. onCreate first shows a
 * blocking forklift dialog, then loads the user's stored rows into the RecyclerView. Each scan or
 * manual entry goes through saveOrdel, which either stores the number or, in undo mode (isDelete),
 * deletes it. After every insert, delete or upload the list is reloaded from NoNetMobileWorkDB
 * rather than edited in place. A successful upload deletes the uploaded rows, and if a delete
 * fails those rows wait in undeletedList for a retry through dialogOnclick.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.NoNetMobileWorkAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.NoNetMobileWorkModel;
import com.example.zto.zto56pdaunity.db.dbhelper.NoNetMobileWorkDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.apitools.SynchronizationTimeTool;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoNetWorkMobileWorkActivity extends BaseActivity {

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.no_net_et_seal_scan)
    EditText noNetEtSealScan;
    @BindView(R.id.no_net_btn_mw_select)
    Button noNetBtnMwSelect;
    @BindView(R.id.no_net_btn_mobile_work_upload)
    Button noNetBtnMobileWorkUpload;
    @BindView(R.id.no_net_tv_forklift_no)
    TextView noNetTvForkliftNo;
    @BindView(R.id.no_net_tv_child_no)
    TextView noNetTvChildNo;
    @BindView(R.id.no_net_view_mobile_work_upload)
    View noNetViewMobileWorkState;
    @BindView(R.id.no_net_tv_mw_tray_no)
    TextView noNetTvMwTrayNo;
    @BindView(R.id.not_net_mobile_work_recycler)
    RecyclerView noNetRecycler;
    private NoNetMobileWorkAdapter adapter;
    /**
     * Undo-mode flag: while true, saveOrdel deletes the scanned bill instead of storing it. Only
     * the ll_repeal_unloading_bill click changes it, together with the checkbox.
     */
    private boolean isDelete = false;
    @BindView(R.id.btn_repeal_unloading_mobile)
    CheckBox btnRepealUnloadingMobile;

    /**
     * Set only by the dialog's confirm button, after the text parsed as an Integer. addMobileWork
     * refuses to store a scan while this is null.
     */
    private String forkliftNo;
    /**
     * Rows the adapter shows. It is replaced by a fresh selectData result after each change, so
     * the adapter must get the new reference through setNewData every time.
     */
    private List<NoNetMobileWorkModel> list = new ArrayList<>();
    //已上传但本地删除失败的记录
    private List<NoNetMobileWorkModel> undeletedList = new ArrayList<>();
    /**
     * Forklift-number dialog, shown non-cancelable from initDialog and dismissed again in
     * onDestroy.
     */
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_mobile_work);
        // Binding must come before initTitle, initDialog and initData, because all three use the
        // bound views. initData runs after the dialog is shown, so the list loads behind it.
        ButterKnife.bind(this);
        initTitle();
        initDialog();
        initData();
    }

    public void initTitle() {
        titleText.setText("离线移动");
        rightBtn.setText("重扫");
    }

    /**
     * Loads the rows and the count label for the stored user_id, with "0" when no id is stored.
     * The adapter wraps the same list instance.
     */
    private void initData() {
        // 从数据库查询数据
        list = NoNetMobileWorkDB.selectData(PrefTool.getString(this, "user_id", "0"));
        noNetTvMwTrayNo.setText("已扫描子单数: " + NoNetMobileWorkDB.selectCount(PrefTool.getString(this, "user_id", "0")));
        // 初始化适配器
        adapter = new NoNetMobileWorkAdapter(R.layout.no_net_mobile_work_item, list);
        noNetRecycler.setLayoutManager(new LinearLayoutManager(this));
        noNetRecycler.setAdapter(adapter);
    }


    @Override
    public void onScan(String scanStr) {
        super.onScan(scanStr);
        // Scanner input takes the same path as the query button, so both honour the current undo
        // mode.
        saveOrdel(scanStr);
    }

    /**
     * Chooses by isDelete. In undo mode it validates with checkUnWbNo, deletes the trimmed number
     * for this user, and reloads the list and count; a failed delete only shows a toast. Otherwise
     * it validates with checkWbNo, echoes the number into the input box and stores it.
     */
    private void saveOrdel(String scanStr) {
        if (isDelete) {
            if (checkUnWbNo(scanStr)) {
                boolean b = NoNetMobileWorkDB.deleteByWbNo(scanStr.trim(), PrefTool.getString(this, "user_id", "0"));
                if (b) {
                    list.clear();
                    list = NoNetMobileWorkDB.selectData(PrefTool.getString(this, "user_id", "0"));
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                    noNetTvMwTrayNo.setText("已扫描子单数:" + NoNetMobileWorkDB.selectCount(PrefTool.getString(this, "user_id", "0")));
                } else {
                    ToastUtil.showToast(this, "撤销暂存失败");
                }
            }
        } else {
            if (checkWbNo(scanStr)) {
                noNetEtSealScan.setText(scanStr.trim());
                addMobileWork(scanStr.trim());
            }
        }
    }

    /**
     * Returns true only for a non-blank number that RegexTool.isSonBill accepts and that has no
     * stored row. Each rejection plays sound 1, vibrates for 500 ms and shows a toast.
     */
    private boolean checkWbNo(String scanStr) {
        if ("".equals(scanStr.trim())) {
            ToastUtil.showToast(this, "单号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return false;
        }

        if (!RegexTool.isSonBill(scanStr.trim(), this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入正确单号");
            return false;
        }
        /**
         * 查询离线子单是否已被扫描
         * 未被扫描返回true
         */
        NoNetMobileWorkModel noNetMobileWorkModel = NoNetMobileWorkDB.selectByWbNo(scanStr.trim());
        if (noNetMobileWorkModel != null) {
            // User ids are compared as strings: the stored Long's toString against the user_id
            // preference.
            if (noNetMobileWorkModel.getUserId().toString().equals(PrefTool.getString(this, "user_id", "0"))) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "该单你已扫描");
                return false;
            }
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            EmployeeModel employeeModel = PdaEmployeeDB.selectEmployeeCodeAndNameByUserId(noNetMobileWorkModel
                    .getUserId().toString());
            if (employeeModel == null) {
                ToastUtil.showToast(this, "查询扫描人员信息失败");
            } else {
                if (noNetMobileWorkModel.getUserId().toString().equals(PrefTool.getString(this, "user_id", "0"))) {
                    ToastUtil.showToast(this, "该单你已扫描");
                } else {
                    ToastUtil.showToast(this, "该单已被" + employeeModel.getEmployeeName() + "（" + employeeModel.getEmployeeCode() + "）" + "扫描\n请扫描其他子单");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Rejects blank numbers, numbers RegexTool.isSonBill refuses, and numbers with no stored row,
     * each with sound 1, a 500 ms vibration and a toast. When a row exists, a failed employee
     * lookup or a row from another user shows its own toast. The delete in saveOrdel always passes
     * the current user_id.
     */
    private boolean checkUnWbNo(String scanStr) {
        if ("".equals(scanStr.trim())) {
            ToastUtil.showToast(this, "单号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return false;
        }

        if (!RegexTool.isSonBill(scanStr.trim(), this)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入正确单号");
            return false;
        }
        /**
         * 查询离线子单的扫描记录
         * 无扫描记录返回false
         */
        NoNetMobileWorkModel noNetMobileWorkModel = NoNetMobileWorkDB.selectByWbNo(scanStr.trim());
        if (noNetMobileWorkModel == null) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "该单暂无扫描记录，无法撤销");
            return false;
        }
        EmployeeModel employeeModel = PdaEmployeeDB.selectEmployeeCodeAndNameByUserId(noNetMobileWorkModel
                .getUserId().toString());
        if (employeeModel == null) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "查询扫描人员信息失败");
        } else {
            if (noNetMobileWorkModel.getUserId().toString().equals(PrefTool.getString(this, "user_id", "0"))) {
                return true;
            } else {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "该单已被" + employeeModel.getEmployeeName() + "（" + employeeModel.getEmployeeCode() + "）" + "扫描\n无法撤销");
                return true;
            }
        }
        return true;
    }

    /**
     * Back closes the screen, and the right title button clears the input box. The undo row
     * toggles isDelete and the checkbox together, and the query button runs the box's text through
     * saveOrdel. Upload is refused while the list is empty.
     */
    @OnClick({R.id.left_title_button, R.id.right_title_button, R.id.no_net_btn_mw_select, R.id.no_net_btn_mobile_work_upload, R.id.ll_repeal_unloading_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                noNetEtSealScan.setText("");
                break;
            case R.id.ll_repeal_unloading_bill:
                // The checkbox is read and set only here, so its state and isDelete stay in step.
                if (btnRepealUnloadingMobile.isChecked()) {
                    btnRepealUnloadingMobile.setChecked(false);
                    isDelete = false;
                    ToastUtil.showToast(this, "关闭撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                } else {
                    btnRepealUnloadingMobile.setChecked(true);
                    isDelete = true;
                    ToastUtil.showToast(this, "开启撤销模式");
                    MySound.getMySound(this).Vibrate(500);
                }
                break;
            case R.id.no_net_btn_mw_select:
                saveOrdel(noNetEtSealScan.getText().toString());
                break;
            case R.id.no_net_btn_mobile_work_upload:
                if (list.size() < 1) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "暂无上传数据");
                    return;
                }
                uploadMobileWork();
                break;
        }
    }

    /**
     * Builds a row from the trimmed number, the forklift number, the current time from
     * DateUtil.getDateTime and the user_id preference, then inserts it. On success it shows a
     * BToast anchored to noNetViewMobileWorkState and reloads the list and count. A failed insert
     * shows nothing.
     */
    private void addMobileWork(String wbNo) {
        NoNetMobileWorkModel noNetMobileWorkModel = new NoNetMobileWorkModel();

        noNetMobileWorkModel.setWbNo(wbNo.trim());
        // This check comes before the insert, so no row is stored without a forklift number.
        if (forkliftNo == null) {
            ToastUtil.showToast(this, "叉车编号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
        // forkliftNo already passed Integer.valueOf in the dialog, so this parse gets a value
        // known to be numeric.
        noNetMobileWorkModel.setCarNo(Integer.valueOf(forkliftNo));
        noNetMobileWorkModel.setScanDate(DateUtil.getDateTime(new Date()));
        noNetMobileWorkModel.setUserId(Long.valueOf(PrefTool.getString(this, "user_id", "0")));

        boolean b = NoNetMobileWorkDB.insertData(noNetMobileWorkModel);
        if (b) {
            BToast.success(NoNetWorkMobileWorkActivity.this)
                    .target(noNetViewMobileWorkState)
                    .layoutGravity(2)
                    .sameLength(true)
                    .radius(3)
                    .showIcon(false)
                    .text("暂存成功")
                    .show();



            list.clear();
            list = NoNetMobileWorkDB.selectData(PrefTool.getString(this, "user_id", "0"));
            adapter.setNewData(list);
            noNetTvMwTrayNo.setText("已扫描子单数:" + NoNetMobileWorkDB.selectCount(PrefTool.getString(this, "user_id", "0")));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows a non-cancelable dialog asking for the forklift number. Cancel dismisses it and
     * finishes the activity, so the screen can be used only once a numeric value is confirmed.
     */
    private void initDialog() {
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForkliftNo = view.findViewById(R.id.et_forklift_no);
        final Button confirmButton = view.findViewById(R.id.btn_forklift_confirm);
        final Button cancelButton = view.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric input is rejected here.
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "叉车编号不能为空");
                    MySound.getMySound(NoNetWorkMobileWorkActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkMobileWorkActivity.this).Vibrate(500);
                    return;
                }
                // The parsed value is discarded; only success matters. For example, "12" passes,
                // while "12a" or "99999999999" (beyond int range) throws NumberFormatException and
                // is rejected.
                try {
                    Integer.valueOf(etForkliftNo.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(getApplicationContext(), "请输入正确叉车编号");
                    MySound.getMySound(NoNetWorkMobileWorkActivity.this).playSound(1);
                    MySound.getMySound(NoNetWorkMobileWorkActivity.this).Vibrate(500);
                    return;
                }
                // The label and the field get the same trimmed text, and then the dialog closes.
                noNetTvForkliftNo.setText(etForkliftNo.getText().toString().trim());
                forkliftNo = etForkliftNo.getText().toString().trim();
                cargoTimeDialog.dismiss();
            }
        });
    }

    /**
     * Sends every listed record in one OFFLINE_UPLOAD_TRAY_MOVE_DATA request. If the response
     * status is true, the uploaded local rows are deleted.
     */
    private void uploadMobileWork() {
        SynchronizationTimeTool.getInstance().synchronizationTime(this);
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Each row becomes one dataList entry. siteId, userId and scanSourceId come from
            // preferences at upload time, and createdTime, hewbNo and forkliftNumber come from the
            // row. uploadTime is now, and deviceCode is the manufacturer preference plus "_LX".
            // Two stored rows give a dataList of two objects with the same siteId and userId.
            for (NoNetMobileWorkModel noNetMobileWorkModel : list) {
                JSONObject jsonObject1 = new JSONObject();
                // siteId	站点ID	Number
                jsonObject1.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
                // userId	操作账号ID	Number
                jsonObject1.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                // deviceCode	设备唯一号	String
                jsonObject1.put("deviceCode", PrefTool.getString(this, "manufacturer", "") + "_LX");
                // createdTime	条码扫描日期	String
                jsonObject1.put("createdTime", noNetMobileWorkModel.getScanDate());
                // uploadTime	上传操作数据的时间	String
                jsonObject1.put("uploadTime", DateUtil.getDateTime(new Date()));
                // scanSourceId	扫描来源id	Number
                jsonObject1.put("scanSourceId", Integer.valueOf(PrefTool.getString(this, "pda_data_type", "0")));
                // hewbNo	运单号	String
                jsonObject1.put("hewbNo", noNetMobileWorkModel.getWbNo());
                // forkliftNumber	叉车编号	Number
                jsonObject1.put("forkliftNumber", noNetMobileWorkModel.getCarNo());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("dataList", jsonArray);

            // The form has three fields. data_digest is the Base64 text of the MD5 bytes of the
            // param JSON text followed by Common.ztoKey, so it must be computed over exactly the
            // text sent as param.
            map.put("service_code", "OFFLINE_UPLOAD_TRAY_MOVE_DATA");
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common.ztoKey).getBytes())).trim());
        } catch (Exception e) {
            Log.e("NoNetWorkMobileWorkActivity.uploadMobileWork" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "OFFLINE_UPLOAD_TRAY_MOVE_DATA" + "参数异常,请联系管理员");
            return;
        }
        // Copy of the rows being sent. The response handler deletes these rather than whatever
        // list holds when the reply arrives, so scans added meanwhile are kept.
        final List<NoNetMobileWorkModel> uploadList = new ArrayList<>(list);
        OkhttpUtil.getInstance().doPostForFormZto(
                this,
                Common.backgroundAddressUrl,
                map,
                new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(NoNetWorkMobileWorkActivity.this, "网络或服务器错误，请联系管理员");
                        MySound.getMySound(NoNetWorkMobileWorkActivity.this).playSound(1);
                        MySound.getMySound(NoNetWorkMobileWorkActivity.this).Vibrate(500);
                    }

                    @Override
                    public void onResponse(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing or non-boolean status counts as false, which keeps every
                            // row.
                            boolean status = jsonObject.optBoolean("status", false);
                            if (status) {
                                // Deletes only the uploaded bill numbers.
                                boolean b = true;
                                for (NoNetMobileWorkModel uploaded : uploadList) {
                                    b &= NoNetMobileWorkDB.deleteByWbNo(uploaded.getWbNo(), PrefTool.getString(NoNetWorkMobileWorkActivity.this, "user_id", "0"));
                                }
                                if (!b) {
                                    // The whole snapshot is saved for the retry. The dialog's id 1
                                    // comes back through dialogOnclick.
                                    undeletedList = uploadList;
                                    MyDialog.showDialogDiyMessage("本地扫描记录删除失败，请重试", "重试", NoNetWorkMobileWorkActivity.this, 1);
                                }
                                list.clear();
                                list = NoNetMobileWorkDB.selectData(PrefTool.getString(NoNetWorkMobileWorkActivity.this, "user_id", "0"));
                                adapter.setNewData(list);
                                adapter.notifyDataSetChanged();
                                // The count here is list.size(), while the other refreshes call
                                // selectCount.
                                noNetTvMwTrayNo.setText("已扫描子单数: " + list.size());
                            }
                            // errMessage is shown for either status. If it is absent, getString
                            // throws JSONException, which is caught and only printed.
                            ToastUtil.showToast(NoNetWorkMobileWorkActivity.this, jsonObject.getString("errMessage"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void dialogOnclick(int i) {
        super.dialogOnclick(i);
        if (i == 1) {
            boolean b = true;
            for (NoNetMobileWorkModel uploaded : undeletedList) {
                b &= NoNetMobileWorkDB.deleteByWbNo(uploaded.getWbNo(), PrefTool.getString(this, "user_id", "0"));
            }
            if (!b) {
                ToastUtil.showToast(this, "删除离线移动扫描记录异常，请联系管理员");
            } else {
                list = NoNetMobileWorkDB.selectData(PrefTool.getString(this, "user_id", "0"));
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
                noNetTvMwTrayNo.setText("已扫描子单数:" + NoNetMobileWorkDB.selectCount(PrefTool.getString(this, "user_id", "0")));
            }
        }
        if (i == 11) {
            SynchronizationTimeTool.getInstance().synchronizationTime(this);
        }
        if (i == 12) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is created in onCreate, but the null check covers an activity destroyed
        // before that.
        if (cargoTimeDialog != null) {
            cargoTimeDialog.dismiss();
            cargoTimeDialog.cancel();
        }
    }

}
