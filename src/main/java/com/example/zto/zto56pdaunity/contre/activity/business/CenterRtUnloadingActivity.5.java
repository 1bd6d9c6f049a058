package com.example.zto.zto56pdaunity.contre.activity.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CargoTimeAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanCageDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanTrayDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CenterRtUnloadingActivity extends BaseActivity {

    private BottomDialog bottomDialog;

    private IntentIntegrator intentIntegrator;

    private PdaEmployee pdaEmployee;

    private boolean isNoTask = false;

    private String priorSiteId;

    private int receiptDifferenceNum;

    private String unloadNumberRatio;

    private String unloadRatio;

    private CheckBox cb_team_employee_is_ok;

    private List<CarOperationModel> carOperationModels = new ArrayList<>();

    private String ewbListNos = "";

    private List<String> stringList = new ArrayList<>();

    private List<PdaScanCageDataModel> pdaScanCageDataModelListBtn = new ArrayList<>();

    private List<PdaScanTrayDataModel> pdaScanTrayDataModelList = new ArrayList<>();

    private boolean noPaper = false;


    private boolean isProject = false;

    private long checkTime = 0;


    @Override
    public void onClick(View view) {

        // 数据上传未完成时不能操作
        if (!Common.isTray) {
            ToastUtil.showToast(CenterRtUnloadingActivity.this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        switch (view.getId()) {
            // 返回
            case R.id.left_title_button:
                // 请先合托再进行交接单暂存
                pdaScanTrayDataModelList.clear();
                // Back is refused while any tray rows are still held for any of the handover
                // lists. Trays must be merged before the lists are stored for later.
                for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                    pdaScanTrayDataModelList.addAll(PdaScanTrayDataDB.selectAllData(1, 0, ewbsListNo));
                }
                if (pdaScanTrayDataModelList.size() > 0) {
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    MyDialog.showDialogDiyMessage("请先合托，再进行交接单暂存", "我知道了", this, 5);
                    return;
                }


                TemporaryEwbsListNos();


                break;
            // 选择装卸小组成员
            case R.id.btn_cargo_team:
                pdaEmployee = null;
                // The saved team is read back from JSON before the dialog opens. This way ticks
                // made in an earlier dialog are shown again.
                String string = PrefTool.getString(this, "employee_zx_team_list", "");
                BusinessArrayList.pdaEmployees.clear();

                BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(string,
                        new TypeToken<List<PdaEmployee>>() {
                        }.getType()));

                // Any member whose name matches the saved group name is held in pdaEmployee and
                // removed from the shared list. The adapter below then lists only the other
                // members, and the leader is shown in its own fields.
                for (int i = 0; i < BusinessArrayList.pdaEmployees.size(); i++) {
                    if (BusinessArrayList.pdaEmployees.get(i).getEmployeeName().equals
                            (PrefTool.getString(this, "employee_group_name", ""))) {
                        pdaEmployee = BusinessArrayList.pdaEmployees.get(i);
                        BusinessArrayList.pdaEmployees.remove(i);
                    }
                }


                View view1 = getLayoutInflater().inflate(R.layout.cargo_team_dialog, null);
                TextView tv_team_employee_group = (TextView) view1.findViewById(R.id.tv_team_employee_group);
                EditText et_employee_num_team = (EditText) view1.findViewById(R.id.et_employee_num_team);
                EditText et_team_employee_no = (EditText) view1.findViewById(R.id.et_team_employee_no);
                TextView tv_team_employee_name = (TextView) view1.findViewById(R.id.tv_team_employee_name);
                cb_team_employee_is_ok = (CheckBox) view1.findViewById(R.id.cb_team_employee_is_ok);
                RecyclerView rv_team_info = (RecyclerView) view1.findViewById(R.id.rv_team_info);
                Button btn_tram_ok = (Button) view1.findViewById(R.id.btn_tram_ok);
                // 创建Dialog并设置样式主题
                bottomDialog = new BottomDialog(this, 0, 0, view1, R.style.DialogTheme);
                // The dialog can only be closed through the confirm button. Only that path re-adds
                // the leader and writes the team back to preferences.
                bottomDialog.setCancelable(false);
                bottomDialog.show();
                btn_tram_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group leader was taken out of the shared list while the dialog was
                        // built. It is added back here so the leader's own tick counts towards the
                        // "at least one" rule and is saved with the team.
                        BusinessArrayList.pdaEmployees.add(pdaEmployee);
                        int j = 0;
                        for (PdaEmployee e : BusinessArrayList.pdaEmployees) {
                            if (e.getChoose()) {
                                j++;
                            }
                        }
                        if (j == 0) {
                            ToastUtil.showToast(CenterRtUnloadingActivity.this, "至少勾选一项");
                            MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(CenterRtUnloadingActivity.this).Vibrate(500);
                            // If nothing is ticked, the leader is taken out again. This puts the
                            // list back to how the dialog shows it, so a second press does not add
                            // the leader twice.
                            BusinessArrayList.pdaEmployees.remove(pdaEmployee);
                            return;
                        }
                        PrefTool.setString(CenterRtUnloadingActivity.this, "employee_zx_team_list", new Gson().toJson
                                (BusinessArrayList.pdaEmployees));
                        bottomDialog.dismiss();
                    }
                });


                tv_team_employee_group.setText(PrefTool.getString(this, "employee_group", ""));
                et_employee_num_team.setText(PrefTool.getString(this, "employee_team_num", ""));
                et_team_employee_no.setText(pdaEmployee.getEmployeeNo());
                tv_team_employee_name.setText(pdaEmployee.getEmployeeName());
                cb_team_employee_is_ok.setVisibility(View.GONE);
                final CargoTimeAdapter cargoTimeAdapter = new CargoTimeAdapter(R.layout.rv_cargo_team_item, BusinessArrayList.pdaEmployees);
                //LinearLayoutManager是一个布局管理器，当加载的item是一些线性的时候可以使用这个管理器。将RecyclerView设置为一个列表或水平滚动的列表，使用这个管理器。
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                //将RecyclerView设置为一个列表或水平滚动的列表，使用这个管理器。
                rv_team_info.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_team_info.setAdapter(cargoTimeAdapter);

                cargoTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Only unticking is checked against the headcount limit. The list sent is
                        // the leader plus every member, with this member already unticked. If the
                        // check fails, the tick is restored and the row is redrawn. Ticking a
                        // member is never checked.
                        if (BusinessArrayList.pdaEmployees.get(position).getChoose()) {
                            BusinessArrayList.pdaEmployees.get(position).setChoose(false);
                            List<PdaEmployee> list = new ArrayList<>();
                            list.add(pdaEmployee);
                            list.addAll(BusinessArrayList.pdaEmployees);
                            // The limit type depends on the previous site. A centre site uses
                            // "unloadArtery"; any other site uses "unloadSite".
                            CheckUserLimitUtils.getInstance().getPostUserLimit(list,
                                    RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId)) ? "unloadArtery" : "unloadSite"
                                    , CenterRtUnloadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                        @Override
                                        public void isFlag(boolean b, String msg) {
                                            if (!b) {
                                                BusinessArrayList.pdaEmployees.get(position).setChoose(true);
                                                // An empty message means the team is below the
                                                // minimum headcount, so the fixed text for that site
                                                // type is shown. Any other message comes from the
                                                // check itself and is shown as given.
                                                if (msg.equals("")) {
                                                    MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(priorSiteId)) ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数",
                                                            "确定", CenterRtUnloadingActivity.this, 0);

                                                } else {
                                                    ToastUtil.showToastAndSuond(CenterRtUnloadingActivity.this, msg);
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
                for (PdaEmployee e : BusinessArrayList.pdaEmployees) {
                    Log.d(getLocalClassName() + "当前团队人员名字" + e.getEmployeeName());
                    Log.d(getLocalClassName() + "当前团队人员工号" + e.getEmployeeNo());
                    Log.d(getLocalClassName() + "当前团队人员是否勾选" + e.getChoose());
                }


                break;


            case R.id.btn_tray_uploading:
                trayUpload();
                break;
            case R.id.btn_unloading_upload:
                // 如果其中一项为0或者为空，则代表没有初始化数据
                if (!unloadRatio.equals("0") && !unloadNumberRatio.equals("0") &&
                        !unloadRatio.equals("") && !unloadNumberRatio.equals("")) {
                    // A negative difference means some receipts were not scanned. The user must
                    // confirm before the upload goes on.
                    if (receiptDifferenceNum < 0) {
                        MyDialog.showDialogDiyTwoMessage("回单未全部扫描，是否确定提交", "取消", "确定", CenterRtUnloadingActivity.this, 5);
                    } else {
                        initDialog();
                    }
                } else {
                    String siteName = PrefTool.getString(CenterRtUnloadingActivity.this, "siteName", "");
                    if (siteName.contains("集配站")) {
                        if (receiptDifferenceNum < 0) {
                            MyDialog.showDialogDiyTwoMessage("回单未全部扫描，是否确定提交", "取消", "确定", CenterRtUnloadingActivity.this, 5);

                        } else {
                            initDialog();
                        }
                    } else {
                        ToastUtil.showToastAndSuond(this, "件托比或者票托比不能为0或者为空，请清除数据重新下载交接单，或者联系总部");
                    }

                }

                break;
            // 解笼
            case R.id.btn_cage_uploading:
                // 先把所有的笼车的数据清空
                pdaScanCageDataModelListBtn.clear();
                // Cage rows are gathered from every handover list, so the count in the prompt
                // covers all lists. The prompt puts the caged count saved in preferences next to
                // the number about to be uncaged.
                for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                    pdaScanCageDataModelListBtn.addAll(PdaScanCageDataDB.selectAllData(1, ewbsListNo));
                }
                if (pdaScanCageDataModelListBtn.size() < 1) {
                    ToastUtil.showToast(this, "没有需要解笼的数据");
                    MySound.getMySound(CenterRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }
                // 请再次确认
                MyDialog.showDialogDiyTwoMessage("该笼集笼" + PrefTool.getString
                        (this, "pda_unloading_cage_num", "") + "件，解笼" + pdaScanCageDataModelListBtn.size() + "件，是否确认解笼", "确定", "取消", this,
                        1);
                break;

            // 查询漏单
            case R.id.btn_unloading_query_miss_ewb_no:
                // Both branches open the same screen. The paperless case only adds the extra
                // "noPaper" = 1.
                if (noPaper) {
                    Intent intent = new Intent(this, QueryMissEwbNoActivity.class);
                    intent.putExtra("ewbsListNo", ewbListNos);
                    intent.putExtra("loadingType", 1);
                    intent.putExtra("noPaper", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, QueryMissEwbNoActivity.class);
                    intent.putExtra("ewbsListNo", ewbListNos);
                    intent.putExtra("loadingType", 1);
                    startActivity(intent);
                }

                break;
            // 撤销单号
            case R.id.btn_repeal_unloading_bill:
                Intent intent = new Intent(CenterRtUnloadingActivity.this, RepealBillNumActivity.class);
                // Only the first handover list is sent, so stringList must not be empty here.
                intent.putExtra("ewbsListNo", stringList.get(0));
                if (isProject) {
                    intent.putExtra("time", DateUtil.getMillis(new Date()));
                }
                // With a task, the next site is taken from the first operation record whose list
                // number matches. Records with a null list number or null site code are skipped.
                // If none match, no next site is sent. Without a task, the previous site is sent
                // instead.
                if (!isNoTask) {
                    for (CarOperationModel carOperationModel : carOperationModels) {
                        if (carOperationModel.getEwbsListNo() != null && carOperationModel.getSiteCode() != null) {
                            if (carOperationModel.getEwbsListNo().equals(stringList.get(0))) {
                                // 下一站
                                intent.putExtra("nextSiteCode", carOperationModel.getSiteCode());
                                break;
                            }
                        }
                    }
                } else {
                    intent.putExtra("nextSiteCode", priorSiteId);
                }
                intent.putExtra("loadingType", 1);
                startActivityForResult(intent, 4);
                break;

            case R.id.btn_unload_data_check:
                // For projects, a second check within 15000 ms of the last one is refused. The
                // limit is inclusive: a click 15000 ms later is refused, and 15001 ms later it
                // goes ahead. The timestamp only moves when a click gets through. While checkTime
                // is 0, the check runs with no wait.
                if (isProject && checkTime != 0) {
                    long l = DateUtil.getMillis(new Date()) - checkTime;

                    if (l <= 15000L) {
                        ToastUtil.showToastAndSuond(this, "后台正在处理，请在15秒后再库存核对");
                        return;
                    }
                    checkTime = DateUtil.getMillis(new Date());

                }
                postDataCheck(ewbListNos);
                break;
            case R.id.iv_scan_button:
                // 扫描头部按钮
                intentIntegrator = new IntentIntegrator(this).
                        setCaptureActivity(CustomScanLoginActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        // 打开扫描声音
                        .setBeepEnabled(true)
                        .setCameraId(0)
                        .setPrompt("请对准二维码");
                intentIntegrator.initiateScan();


                break;

            default:
                break;
        }
    }


}
