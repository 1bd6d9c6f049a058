package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeLoadingActivity extends BaseActivity {

    private String sameEwbListSite, nextSiteCode, ewbsList, cageNum;
    List<CarOperationModel> mList;
    private ProvisionLoadingAdapter adapter;
    private EditText etFileNo;
    private PdaEmployee pdaEmployee;
    private CheckBox cb_team_employee_is_ok;
    private IntentIntegrator intentIntegrator;
    private BottomDialog cargoTimeDialog;
    private CargoTimeDialog fileUploadDialog;
    private boolean isReceipt;
    private boolean isProject = false;
    private long checkTime = 0;//上次库存核对时间
    private boolean isPrePlanInfo = false;//是否点击了闭环数据推送平台

    /**
     * Deletes one waybill from a pre-plan handover list on the server, then removes it from mList
     * and the local database. On a bad parameter build it only warns and sends nothing.
     */
    private void deleteProvisiomEwbs(final String ewbsListNo, final String ewbNo, final int position) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("ewbNo", ewbNo);
            // The digest covers the JSON text with Common.ztoKey appended, but "param" carries the
            // JSON alone, so the server must append the same key to check it. Both toString()
            // calls give the same text because the object is not changed between them.
            String jsonStr = jsonObject.toString() + Common.ztoKey;
            map.put("param", jsonObject.toString());
            //MD5后转Base64
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(jsonStr.getBytes())).trim());
            map.put("service_code", "DELETE_PRE_PLAN_EWBS");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
            // Error feedback here and below is the error sound, a 500 ms vibration and a toast.
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "DELETE_PRE_PLAN_EWBS参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance(20000, 20000, 20000).doPostForFormZto(RealTimeLoadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(final Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
                adapter.setmList(mList);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        // Removes by the index the caller passed, so that index must still match
                        // mList. The local database row for this list and waybill is deleted only
                        // after the server reports success.
                        mList.remove(position);
                        CarOperationDB.deleteByEwbsAndBill(ewbsListNo, 0, ewbNo);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.optString("errMessage"));
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProvisionRealTimeLoadingActivity.deleteProvisiomEwbs" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "预配交接单运单删除解析失败请联系管理员" + e);
                } finally {
                    // The adapter is re-bound on success, on a refused delete and on a parse
                    // error. onFailure does the same, so the list on screen always matches mList
                    // after a request.
                    adapter.setmList(mList);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed everywhere. Leaving this screen goes only through the left
        // title button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles every button on this screen. Each case either opens another screen, shows a dialog
     * or starts a server request.
     */
    public void onClick(View v) {
        // Every button is blocked while Common.isTray is false, which the message reports as data
        // still uploading.
        if (!Common.isTray) {
            ToastUtil.showToast(RealTimeLoadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        switch (v.getId()) {
            case R.id.left_title_button:
                //判断文件封条是否扫描
                if (isReceipt) {
                    ToastUtil.showToastAndSuond(this, "文件封没有扫描，无法退出");
                } else {
                    MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存,稍后再次执行?", "确定", "取消", this, 3);
                }
                break;
            case R.id.btn_repeal_bill://撤单
                Intent intent = new Intent(this, RepealBillNumActivity.class);
                intent.putExtra("ewbsListNo", ewbsList);
                intent.putExtra("nextSiteCode", nextSiteCode);
                intent.putExtra("sameEwbListSite", sameEwbListSite);
                // Loading type 0 is passed to the cancel screen and to the missing waybill query.
                intent.putExtra("loadingType", 0);
                // The "time" extra is sent only for project tasks.
                if (isProject)
                    intent.putExtra("time", DateUtil.getMillis(new Date()));
                startActivity(intent);
                break;
            case R.id.iv_scan_button://扫描二维码按钮 扫描文件封
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                intentIntegrator = new IntentIntegrator(this)
                        .setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码");
                intentIntegrator.initiateScan();
                break;
            case R.id.btn_query_miss_ewb_no://查询缺少运单
                Intent incom = new Intent(this, QueryMissEwbNoActivity.class);
                incom.putExtra("ewbsListNo", ewbsList);
                incom.putExtra("loadingType", 0);
                startActivity(incom);
                break;
            case R.id.btn_cargo_team:
                pdaEmployee = null;
                String employee_group_name = PrefTool.getString(this, "employee_group_name", "");
                String zx_team_list = PrefTool.getString(this, "employee_zx_team_list", "");
                // The shared team list is rebuilt from preferences on every open. The member whose
                // name equals employee_group_name is moved out of it into pdaEmployee, so the
                // dialog list holds only the other members.
                BusinessArrayList.pdaEmployees.clear();
                List<PdaEmployee> pdaEmployees = new Gson().fromJson(zx_team_list, new TypeToken<List<PdaEmployee>>() {
                }.getType());
                BusinessArrayList.pdaEmployees.addAll(pdaEmployees);
                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals(employee_group_name)) {
                        pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                        BusinessArrayList.pdaEmployees.remove(i);
                    }
                }

                View view = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
                TextView tv_team_employee_group = (TextView) view.findViewById(R.id.tv_team_employee_group);
                EditText et_employee_num_team = (EditText) view.findViewById(R.id.et_employee_num_team);
                final EditText et_team_employee_no = (EditText) view.findViewById(R.id.et_team_employee_no);
                TextView tv_team_employee_name = (TextView) view.findViewById(R.id.tv_team_employee_name);
                cb_team_employee_is_ok = (CheckBox) view.findViewById(R.id.cb_team_employee_is_ok);
                RecyclerView rv_team_info = (RecyclerView) view.findViewById(R.id.rv_team_info);
                Button btn_tram_ok = (Button) view.findViewById(R.id.btn_tram_ok);
                cargoTimeDialog = new BottomDialog(this, 0, 0, view, R.style.DialogTheme);
                // The team dialog closes only through its confirm button, and only when at least
                // one entry is ticked.
                cargoTimeDialog.setCancelable(false);//设置返回键失效和外部触摸无效
                cargoTimeDialog.show();
                btn_tram_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The group member is added back only for the count, so that member counts
                        // as a ticked entry. If nothing is ticked, the member is removed again and
                        // the shared list goes back to its dialog state.
                        BusinessArrayList.pdaEmployees.add(pdaEmployee);
                        int k = 0;
                        for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                            if (employee.getChoose()) {
                                k++;
                            }
                        }
                        if (k == 0) {
                            ToastUtil.showToast(RealTimeLoadingActivity.this, "至少勾选一项");
                            BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                            return;
                        }
                        // The saved list includes the group member. On the next open, the name
                        // match moves that member out again.
                        PrefTool.setString(RealTimeLoadingActivity.this, "employee_zx_team_list", new Gson().toJson(BusinessArrayList.pdaEmployees));
                        cargoTimeDialog.dismiss();
                    }
                });

                final String employee_group = PrefTool.getString(this, "employee_group", "");
                tv_team_employee_group.setText(employee_group);

                String employee_team = PrefTool.getString(this, "employee_team_num", "");
                et_employee_num_team.setText(employee_team);

                et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
                tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
                // The group member's checkbox is hidden, so that member cannot be unticked in this
                // dialog.
                cb_team_employee_is_ok.setVisibility(View.GONE);
                final CargoTimeAdapter cargoTimeAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rv_team_info.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_team_info.setAdapter(cargoTimeAdapter);
                cargoTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Unticking is checked with the server against the remaining team plus the
                        // group member. The entry is unticked before the check, so the checked
                        // list leaves it out. Ticking needs no check.
                        if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                            List<PdaEmployee> employees = new ArrayList<>();
                            employees.add(pdaEmployee);
                            employees.addAll(BusinessArrayList.pdaEmployees);
                            // The check type is "loadArtery" when the next site's type ID counts
                            // as a centre, and "loadSite" otherwise.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(employees, RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode)) ? "loadArtery" : "loadSite",
                                    RealTimeLoadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                        @Override
                                        public void isFlag(boolean isFlag, String reason) {
                                            if (!isFlag) {
                                                // A refused check re-ticks the entry and refreshes
                                                // that row, so the team cannot drop below what the
                                                // server allows.
                                                BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                                                if (reason.equals("")) {//没返回数值代表不足最小人数 返回数值代表上传失败
                                                    MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(nextSiteCode)) ? "小组人数不满足分拨装干线最少人数" : "小组人数不满足分拨装网点最少人数", "确定", RealTimeLoadingActivity.this, 0);
                                                } else {
                                                    ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, reason);
                                                }
                                                cargoTimeAdapter.notifyItemChanged(position);
                                            }
                                        }
                                    });
                        } else {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                        }
                    }
                });
                Log.d(getLocalClassName() + "当前团队人数" + BusinessArrayList.pdaEmployees.size());
                for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + employee.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + employee.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + employee.getChoose());
                }
                break;
            case R.id.btn_send_car:
                // A non-null cageNum means cage collection is still in progress, so sending the
                // truck is refused.
                if (cageNum != null) {
                    ToastUtil.showToast(this, "当前正在集笼操作, 请先完成集笼操作再进行发车");
                } else {
                    Intent intentcenter = new Intent(this, CenterSealScanActivity.class);
                    intentcenter.putExtra("ewbsList", ewbsList);
                    startActivity(intentcenter);
                    // This screen is closed once the seal scan screen starts, so it is not
                    // returned to from there.
                    this.finish();
                }

                break;
            case R.id.btn_set_cage:
                View viewSealCode = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
                etFileNo = (EditText) viewSealCode.findViewById(R.id.et_forklift_no);
                TextView tv_title = (TextView) viewSealCode.findViewById(R.id.tv_title);
                tv_title.setText("提醒：请扫描文件封条码，并确认回单扫描完成");
                etFileNo.setHint("请扫描文件封条码");
                Button btnSealCodeConfirm = (Button) viewSealCode.findViewById(R.id.btn_forklift_confirm);
                Button btnSealCodeCancel = (Button) viewSealCode.findViewById(R.id.btn_forklift_cancel);
                fileUploadDialog = new CargoTimeDialog(RealTimeLoadingActivity.this, 0, 0, viewSealCode, R.style.DialogTheme);
                fileUploadDialog.setCancelable(false);//设置返回键失效和外部触摸无效
                fileUploadDialog.show();
                // While this dialog is showing, it receives the key events. Presses and releases
                // are passed to the activity's onKeyDown and onKeyUp, and any other action is
                // consumed.
                fileUploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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
                btnSealCodeCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fileUploadDialog.dismiss();
                    }
                });
                btnSealCodeConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A code made only of spaces counts as empty.
                        if (etFileNo.getText().toString().trim().equals("")) {
                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, "请先扫描文件封条码");
                            return;
                        }
                        postTrunkNumUpload();
                    }
                });
                break;

            case R.id.btn_pre_plan_update://闭环数据推送平台
                // The flag is set before the throttle check, so it stays true even when the press
                // is refused.
                isPrePlanInfo = true;
                if (isProject) {
                    // Throttling applies only when isProject is set. The window is 15 * 1000 =
                    // 15000 ms. With checkTime 100000, a press at 114000 gives 14000, which is
                    // refused. A press at 116000 is accepted and resets checkTime to 116000.
                    if (checkTime != 0) {
                        if (DateUtil.getMillis(new Date()) - checkTime <= 15 * 1000) {//15s以内时间
                            ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                            return;
                        } else checkTime = DateUtil.getMillis(new Date());
                    }
                }
                inventoryCheck(ewbsList);
                break;

            case R.id.btn_inventory_check://库存核对
                if (isProject) {
                    if (checkTime != 0) {
                        if (DateUtil.getMillis(new Date()) - checkTime <= 15 * 1000) {//15s以内时间
                            ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                            return;
                        } else checkTime = DateUtil.getMillis(new Date());
                    }
                }
                inventoryCheck(ewbsList);
                break;
        }
    }
}
