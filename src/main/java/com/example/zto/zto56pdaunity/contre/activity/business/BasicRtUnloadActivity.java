/*
 * Runs the screen where unloading begins: the operator scans or types handover list numbers, each
 * list is downloaded from the backend, and its sub-waybills are written into CarOperationDB before
 * a stall number is reported and CenterRtUnloadingActivity opens. Input from onScan, from onClick,
 * or from the lists handed in through BusinessArrayList.centerTaskModelList goes to taskDownload.
 * taskDownload runs a group-size check through CheckUserLimitUtils and then passes the same
 * response to parseTaskDownload, which validates and stores it. Accepted list numbers collect in
 * the static BusinessArrayList.rtEwbsListNos, which rtUnloading, rtUploadStallNo and
 * postTrunkNumUpload all read. In receipt mode a file-seal barcode must be uploaded after each
 * newly loaded list before unloading may start.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.CheckUserLimitUtils;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 中心 - 交接单实时卸车
 */
public class BasicRtUnloadActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate and stay null until that call, so no method
     * that touches them may run earlier.
     */
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.et_trunk_num)
    EditText etTrunkNum;
    /**
     * Hidden in receipt mode when the intent carried a seal barcode, because selectTrunkCode then
     * looks up and uploads that seal on its own.
     */
    @BindView(R.id.btn_trunk_upload)
    Button BtnTrunkUpload;
    /**
     * Shown only in receipt mode; parseTaskDownload tests this visibility to decide whether a
     * newly added list needs a fresh seal upload.
     */
    @BindView(R.id.ll_is_trunk_receipt)
    LinearLayout llIsTrunkReceipt;
    /**
     * Holds a hand-typed list number, or the comma-joined numbers of the handed-in lists; the
     * download button sends the trimmed text as a single number.
     */
    @BindView(R.id.et_ewbs_list_no)
    EditText etEwbsListNo;
    @BindView(R.id.btn_task_download)
    Button btnTaskDownload;
    /**
     * Stays hidden until the first parse that stores data, which then fills it with the list count
     * the server reports for the vehicle.
     */
    @BindView(R.id.tv_list_number)
    TextView tvListNumber;
    @BindView(R.id.tv_rt_unload_car_no)
    TextView tvRtUnloadCarNo;
    /**
     * Shows rtUnloadStandSiteNames, which has one comma-separated site name per accepted list.
     */
    @BindView(R.id.tv_rt_unload_stand_site_name)
    TextView tvRtUnloadStandSiteName;
    /**
     * Shows countMainWeight and countMainVol, each formatted to two decimals and joined by a
     * slash.
     */
    @BindView(R.id.tv_rt_unload_weight_and_vol)
    TextView tvRtUnloadWeightAndVol;
    @BindView(R.id.tv_ewb_list_no_count)
    TextView tvEwbListNoCount;


    /**
     * A new dialog is created for each parse that has data; parseTaskDownload dismisses it in its
     * finally block, and onDestroy dismisses and cancels the last one.
     */
    private ProgressDialog progressDialog; // 进度对话框
    /**
     * Set only when the first accepted list is a no-task list. After that, the button and onScan
     * refuse every further list, and rtUnloading skips its sub-waybill check.
     */
    private boolean isNoTask = false;
    /**
     * Built once in initTitle and reused. It shows the incomplete-download warning, whose text
     * parseTaskDownload writes into tvDialogMessage before each show.
     */
    private CargoTimeDialog cargoTimeDialog; // 进行提示弹出框
    /**
     * Replaced on each initDialog call; only the most recent instance is closed on success or in
     * onDestroy.
     */
    private CargoTimeDialog stallDialog; // 车位号弹出框
    /**
     * Running totals over the newly accepted lists, read back from CarOperationDB after the
     * insert; they only grow, and a repeated download of a loaded list adds nothing.
     */
    private double countMainWeight = 0.00;
    private double countMainVol = 0.00;
    /**
     * Grows by one site name for each newly accepted list; with no list loaded it is empty, so the
     * first name gets no leading comma.
     */
    private String rtUnloadStandSiteNames = "";
    /**
     * Taken from carportNo of the first parse that reaches it. When it is non-empty, the unload
     * button skips the stall prompt and forwards this value.
     */
    private String rtStallNo = null; // 车位号
    /**
     * Starts true. Receipt mode sets it false, and so does every list added later. Only a
     * successful seal upload sets it back to true. Both the unload button and cargoTimeDialog's
     * cancel button refuse to go on while it is false.
     */
    private boolean isReceiptIsUpload = true; // 是否回单扫描上传文件封条
    private String extraTrunkNum = "";// 文件保存金属箱号
    /**
     * True only when the intent supplied a non-empty seal barcode; parseTaskDownload then calls
     * selectTrunkCode for each new list.
     */
    private boolean barCodeFlag = false;//条码标识
    /**
     * The full seal barcode that postTrunkNumUpload sends. The text field may show only a masked
     * form, so this field keeps the real value.
     */
    private String trunkNum; // 金属箱条码
    /**
     * One entry per accepted list, holding installCount 0 until a seal upload succeeds and sets
     * every entry to 4; postTrunkNumUpload sends only entries still at 0.
     */
    private List<RepealModel> repealModels = new ArrayList<>();
    /**
     * The message view inside cargoTimeDialog, kept so its text can change after the dialog is
     * built.
     */
    private TextView tvDialogMessage;
    /**
     * Overwritten by each parsed list and sent in every seal track entry.
     */
    private String truckLine;
    /**
     * These six values come from the most recently parsed list, and each later download overwrites
     * them. The unload button refuses to proceed while any of them is empty and forwards all six
     * as intent extras.
     */
    private String unloadRatio = "";//交接单货物托比例
    private String trayPrice = ""; //交接单货物合托单价
    private String unloadNumberRatio = ""; //交接单货物票托比例
    private String mainTrayPiece = ""; //交接单货物主托托件数
    private String intervalTime = ""; //交接单货物间隔时间（分钟）
    private String mainTrayWeight = "";//交接单货物主托重量（KG）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_unloading);
        // Binding must come before initTitle, which writes to bound views and may already start
        // downloads for handed-in lists.
        ButterKnife.bind(this);
        initTitle();
    }

    //去重方法
    private static ArrayList<CenterTaskModel> removeDuplicateEwbsListNo
    (List<CenterTaskModel> centerTaskModelList) {
        // Orders the models by ewbsListNo and keeps one per number: TreeSet.add ignores an element
        // that compares equal, so the first occurrence wins. For input B, A, B the result is A, B,
        // with ascending string order.
        Set<CenterTaskModel> set = new TreeSet<>(new Comparator<CenterTaskModel>() {
            @Override
            public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                //字符串,则按照asicc码升序排列
                return o1.getEwbsListNo().compareTo(o2.getEwbsListNo());
            }
        });
        set.addAll(centerTaskModelList);
        return new ArrayList<>(set);
    }


    public void initTitle() {
        titleText.setText("实时卸车");
        rightBtn.setVisibility(View.INVISIBLE);
        // The preference pda_is_receipt set to "1" switches on receipt mode: the seal row shows,
        // and unloading is blocked until a seal is uploaded.
        if ("1".equals(PrefTool.getString(BasicRtUnloadActivity.this, "pda_is_receipt", "0"))) {
            llIsTrunkReceipt.setVisibility(View.VISIBLE);
            isReceiptIsUpload = false;
            titleText.setText("回单实时卸车");
            try {
                extraTrunkNum = getIntent().getStringExtra("trunkNum");//正常界面进入,无文件封号
                // A non-empty seal from the intent means each new list will trigger an automatic
                // lookup and upload, so the manual upload button is hidden.
                if (extraTrunkNum != null && !extraTrunkNum.equals("")) {
                    barCodeFlag = true;
                    BtnTrunkUpload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e("代表是从正常界面进入，没有文件封号", e.toString());
            }
        }
        // The project title overrides both earlier titles, but any receipt-mode flags set above
        // stay in force.
        if ("1".equals(PrefTool.getString(BasicRtUnloadActivity.this, "pda_is_project", "0"))) {
            titleText.setText("项目客户卸车");
        }
        // rtEwbsListNos is static and outlives earlier screens, so it is emptied before any
        // download can add to it.
        BusinessArrayList.rtEwbsListNos.clear();
        StringBuilder builder = new StringBuilder();
        if (BusinessArrayList.centerTaskModelList.size() > 0) {
            // The shared list is replaced by its deduplicated copy, so no list number is
            // downloaded twice.
            BusinessArrayList.centerTaskModelList
                    = removeDuplicateEwbsListNo(BusinessArrayList.centerTaskModelList);
            for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
                // Each call only starts an asynchronous request. Lists join rtEwbsListNos as their
                // responses arrive, in arrival order, and a list refused by a check is simply not
                // added.
                taskDownload(centerTaskModel.getEwbsListNo());
                builder.append(",");
                builder.append(centerTaskModel.getEwbsListNo());
            }
            // The builder always begins with a comma, which substring(1) drops: lists A and B
            // build ",A,B" and display "A,B".
            etEwbsListNo.setText(builder.substring(1, builder.length()));
        }
        // This dialog is built here once, and its message text is filled in later by
        // parseTaskDownload.
        final View dialogView = View.inflate(this, R.layout.dialog_message_eight, null);
        tvDialogMessage = dialogView.findViewById(R.id.tv_dialog_message);
        TextView dialog_cancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView dialog_confirm = dialogView.findViewById(R.id.tv_dialog_confirm);
        cargoTimeDialog = new CargoTimeDialog(BasicRtUnloadActivity.this, 0, 0, dialogView, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        // On this dialog the cancel button continues to rtUnloading despite the incomplete
        // download, once a receipt seal is uploaded. Confirm only closes it, so the user can keep
        // scanning.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                if (!isReceiptIsUpload) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "回单扫描请上传文件封条码");
                    return;
                }
                rtUnloading();
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_task_download, R.id.btn_trunk_upload, R.id.btn_center_rt_unloading,
            R.id.left_title_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_task_download:
                // 任务下载
                if (isNoTask) {
                    MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车",
                            "我知道了", BasicRtUnloadActivity.this, 0);
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                // Only emptiness and length are checked on this path; a scanned number goes
                // through RegexTool.isEwbsListNo instead.
                String ewbListNo = etEwbsListNo.getText().toString().trim();
                if ("".equals(ewbListNo)) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "交接单不能为空");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                // Anything shorter than 17 characters is refused; a length of 17 or more is
                // accepted.
                if (ewbListNo.length() < 17) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "请输入正确的交接单");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                taskDownload(ewbListNo);
                break;
            case R.id.btn_trunk_upload:
                if ("".equals(etTrunkNum.getText().toString().trim())) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "请扫描文件封条码");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                String typedTrunkNum = etTrunkNum.getText().toString().trim();
                // A scan stores the full code in trunkNum and shows a masked form. For a scan of
                // ABCDEFGH1234 the field shows ABCDEFGH***, and pressing upload with that text
                // unchanged keeps the full code. Any other text, or any text when no code of eight
                // or more characters is stored, becomes the new trunkNum.
                if (trunkNum == null || trunkNum.length() < 8 || !typedTrunkNum.equals(trunkNum.substring(0, 8) + "***")) {
                    trunkNum = typedTrunkNum;
                }
                postTrunkNumUpload();
                break;
            case R.id.btn_center_rt_unloading:
                // The unload button checks the seal upload first, then the six parsed tray values,
                // then decides on the stall step.
                if (!isReceiptIsUpload) {
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "回单扫描请上传文件封条码");
                    return;
                }
                // org.json's optString yields "" for a missing key, so an empty value here means
                // either that no list has been parsed yet or that the last parsed list lacked this
                // field.
                if (trayPrice.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单合托单价，请检查");
                    return;
                }
                if (unloadRatio.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单件托比例，请检查");
                    return;
                }
                if (unloadNumberRatio.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单票托比例，请检查");
                    return;
                }
                if (mainTrayPiece.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单主托件数，请检查");
                    return;
                }
                if (intervalTime.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单间隔时间，请检查");
                    return;
                }
                if (mainTrayWeight.equals("")) {
                    ToastUtil.showToastAndSuond(this, "无交接单主托重量，请检查");
                    return;
                }
                // When no stall number came with the downloaded lists, rtUnloading validates the
                // lists and asks for one. Otherwise the known stall is forwarded directly and no
                // stall report is sent.
                if ("".equals(rtStallNo) || rtStallNo == null) {
                    rtUnloading();
                } else {
                    Intent intent = new Intent(BasicRtUnloadActivity.this, CenterRtUnloadingActivity.class);
                    intent.putExtra("isNoTask", isNoTask);
                    intent.putExtra("stallNo", rtStallNo);
                    intent.putExtra("unloadRatio", unloadRatio);
                    intent.putExtra("trayPrice", trayPrice);
                    intent.putExtra("unloadNumberRatio", unloadNumberRatio);
                    intent.putExtra("mainTrayPiece", mainTrayPiece);
                    intent.putExtra("intervalTime", intervalTime);
                    intent.putExtra("mainTrayWeight", mainTrayWeight);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so returning from the
                    // unloading screen does not come back here.
                    finish();
                }
                break;
        }
    }

    /**
     * 功能描述: 上传金属箱封号
     */
    private void postTrunkNumUpload() {
        // Seal tracks are tied to list numbers, so nothing is sent until at least one list is
        // loaded.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(BasicRtUnloadActivity.this, "请加载交接单信息");
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        Map<String, String> mapParame = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Builds one track entry per accepted list whose installCount is still 0. Lists
            // covered by an earlier successful upload are left out, and the array can be empty
            // when every list is covered.
            for (RepealModel repealModel : repealModels) {
                JSONObject trackList = new JSONObject();
                // The stored site and user ids are strings parsed with Long.valueOf; a missing
                // preference falls back to "0". Any parse error lands in the catch below.
                trackList.put("siteId", Long.valueOf(PrefTool.getString(BasicRtUnloadActivity.this, "siteId", "0")));
                trackList.put("ewbsListNo", repealModel.getBillNum());
                trackList.put("userId", Long.valueOf(PrefTool.getString(BasicRtUnloadActivity.this, "user_id", "0")));
                trackList.put("barCode", trunkNum);
                trackList.put("carNo", tvRtUnloadCarNo.getText().toString().trim());
                trackList.put("truckLine", truckLine);
                trackList.put("trackStatus", 4);
                if (repealModel.getInstallCount() == 0) {
                    // 过滤已上传
                    jsonArray.put(trackList);
                }
            }
            jsonObject.put("trackList", jsonArray);
            // The digest is the exact param text plus the key from Common, hashed by the MD5
            // helper and Base64-encoded. param must be that same string, so the JSON must not
            // change between the two puts.
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            mapParame.put("param", jsonObject.toString());
            mapParame.put("data_digest", Base64.encryptBASE64(MD5.
                    encryptMD5(dataDigest.getBytes())).trim());
            mapParame.put("service_code", "UPLOAD_FOLDER_TRACK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.postTrunkNumUpload" + e.toString());
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicRtUnloadActivity.this, "UPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil okhttpUtil = OkhttpUtil.getInstance();
        okhttpUtil.doPostForFormZto(BasicRtUnloadActivity.this, Common.backgroundAddressUrl, mapParame, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(BasicRtUnloadActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // On success every RepealModel is set to 4, so a later upload sends only lists
                    // added after this one, and setting isReceiptIsUpload to true re-enables
                    // unloading.
                    if (jsonObject1.getBoolean("status")) {
                        ToastUtil.showToast(BasicRtUnloadActivity.this, jsonObject1.getString("errMessage"));
                        for (RepealModel repealModel : repealModels) {
                            repealModel.setInstallCount(4);
                        }
                        isReceiptIsUpload = true;
                    } else {
                        // On a server refusal the flags stay as they were, so the seal has to be
                        // uploaded again before unloading.
                        ToastUtil.showToast(BasicRtUnloadActivity.this, jsonObject1.getString("errMessage"));
                        MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                        MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "上传铁皮箱条码，解析异常" + e.toString());
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 功能描述: 去实时卸车界面
     */
    private void rtUnloading() {
        // Unloading needs at least one accepted list in rtEwbsListNos.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(BasicRtUnloadActivity.this, "请加载交接单信息");
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        // A no-task list has no sub-waybill rows to check, so the check applies only to ordinary
        // lists.
        if (!isNoTask) {
            int emptyListCount = 0;
            for (String str : BusinessArrayList.rtEwbsListNos) {
                // Operation type 1 is the type parseTaskDownload stores for every sub-waybill row,
                // so an empty result means the download gave this list no rows.
                if (CarOperationDB.selectCarOperationInfo(1, str).size() < 1) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this, str + "此交接单无卸车子单信息");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    emptyListCount++;
                }
            }
            // Only aborts when every list is empty. With two lists and one empty, a toast names
            // the empty one and unloading still continues.
            if (emptyListCount == BusinessArrayList.rtEwbsListNos.size()) {
                ToastUtil.showToast(BasicRtUnloadActivity.this, "交接单无卸车子单信息");
                MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                return;
            }
        }
        // Drops the rows PdaRealTimeCarOperationDB holds for these lists under type 1 before the
        // stall prompt; taskDownload checks the same store to refuse a list that was already
        // staged.
        for (String str : BusinessArrayList.rtEwbsListNos) {
            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(str, 1);
        }
        initDialog();
    }

    /**
     * 功能描述: 初始化车位号弹框
     */
    private void initDialog() {
        View viewDialog = View.inflate(BasicRtUnloadActivity.this,
                R.layout.dialog_centre_mobile_work, null);
        // The stall number is typed into this field and validated by the confirm button below.
        final EditText etForkliftNo = viewDialog.findViewById(R.id.et_forklift_no);
        TextView tvTitle = viewDialog.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btnForkliftConfirm = viewDialog.findViewById(R.id.btn_forklift_confirm);
        Button btnForkliftCancel = viewDialog.findViewById(R.id.btn_forklift_cancel);
        // The stall prompt is kept apart from the dialog built in initTitle, which stays in
        // cargoTimeDialog. onDestroy closes both.
        stallDialog = new CargoTimeDialog(BasicRtUnloadActivity.this, 0, 0, viewDialog, R.style.DialogTheme);
        // Not cancelable, so only the two buttons close the dialog; confirm keeps it open until
        // the stall report succeeds.
        stallDialog.setCancelable(false);
        stallDialog.show();
        btnForkliftCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stallDialog.dismiss();
            }
        });
        btnForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is refused with a toast, sound and vibration, and the dialog
                // stays open.
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this.getApplicationContext(), "请输入车位号");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                // More than three characters are refused; from one to three are accepted.
                if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(BasicRtUnloadActivity.this.getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    return;
                }
                // Pads to three digits: "7" becomes "007" and "42" becomes "042". Because parseInt
                // drops leading zeros, "007" still comes out as "007".
                String stallNo = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                // The dialog is dismissed only inside the success branch of rtUploadStallNo.
                rtUploadStallNo(stallNo);
            }
        });
    }

    /**
     * 功能描述: 实时上传车位号
     */
    private void rtUploadStallNo(final String stallNo) {
        // Reports the stall number for every loaded list in rtEwbsListNos, with the same status 22
        // used by the task download.
        Map<String, String> mapParme = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The stall number is sent already padded to three digits.
            jsonObject.put("carportNo", stallNo);
            for (String str : BusinessArrayList.rtEwbsListNos) {
                jsonArray.put(str);
            }
            // All loaded list numbers go into a single request, so one stall report covers every
            // list in this session.
            jsonObject.put("ewbsListNo", jsonArray);
            jsonObject.put("status", 22);
            // The digest uses the same scheme as the other requests: param text plus the key from
            // Common, then MD5 and Base64.
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            mapParme.put("param", jsonObject.toString());
            mapParme.put("data_digest", Base64.encryptBASE64(MD5.
                    encryptMD5(dataDigest.getBytes())).trim());
            mapParme.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicRtUnloadActivity.this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil okhttpUtil = OkhttpUtil.getInstance();
        okhttpUtil.doPostForFormZto(BasicRtUnloadActivity.this, Common.backgroundAddressUrl, mapParme, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(BasicRtUnloadActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // On success the extras match those sent by the unload button, except that the
                    // stall number is the one just entered.
                    if (jsonObject1.getBoolean("status")) {
                        stallDialog.dismiss();
                        Intent intent = new Intent(BasicRtUnloadActivity.this, CenterRtUnloadingActivity.class);
                        intent.putExtra("isNoTask", isNoTask);
                        intent.putExtra("stallNo", stallNo);
                        intent.putExtra("unloadRatio", unloadRatio);
                        intent.putExtra("trayPrice", trayPrice);
                        intent.putExtra("unloadNumberRatio", unloadNumberRatio);
                        intent.putExtra("mainTrayPiece", mainTrayPiece);
                        intent.putExtra("intervalTime", intervalTime);
                        intent.putExtra("mainTrayWeight", mainTrayWeight);
                        startActivity(intent);
                        finish();
                    } else {
                        // On refusal the stall dialog stays open with its input, so the operator
                        // can correct it and confirm again.
                        ToastUtil.showToast(BasicRtUnloadActivity.this, jsonObject1.getString("errMessage"));
                        MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                        MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Description:扫描返回方法
     */
    @Override
    public void onScan(String data) {
        super.onScan(data);
        // The seal-barcode check comes first, so a seal scan is handled even while isNoTask blocks
        // further lists.
        if (RegexTool.isBox(data.trim())) {
            // The field shows the first eight characters plus *** while trunkNum keeps the full
            // scan; the upload button compares that pair.
            etTrunkNum.setText(data.trim().substring(0, 8) + "***");
            trunkNum = data.trim();
            // The upload starts at once on scan, and postTrunkNumUpload refuses it while no list
            // is loaded.
            postTrunkNumUpload();
            return;
        }
        // Once a no-task list is loaded, no other list may join it, so any list scan is refused
        // here.
        if (isNoTask) {
            MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车",
                    "我知道了", BasicRtUnloadActivity.this, 0);
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        String ewbListNo = data.trim();
        if ("".equals(ewbListNo)) {
            ToastUtil.showToast(BasicRtUnloadActivity.this, "交接单不能为空");
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        // Scanned numbers must match RegexTool.isEwbsListNo, a stricter path than the length check
        // used by the download button.
        if (!RegexTool.isEwbsListNo(ewbListNo)) {
            ToastUtil.showToast(BasicRtUnloadActivity.this, "请输入正确的交接单");
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        // The field is overwritten with the scanned number, replacing any comma-joined handed-in
        // text.
        etEwbsListNo.setText(ewbListNo);
        taskDownload(ewbListNo);
    }


    /**
     * 通过金属箱条码查询金属箱封编码
     */
    private void selectTrunkCode(String trunkNum) {
        // Looks up a seal barcode with QUERY_METAL_TRUNK; the request uses the same param, digest
        // and service_code form as the other calls.
        Map<String, String> mapParam = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", trunkNum);
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            mapParam.put("param", jsonObject.toString());
            mapParam.put("data_digest", Base64.encryptBASE64(MD5.
                    encryptMD5(dataDigest.getBytes())).trim());
            mapParam.put("service_code", "QUERY_METAL_TRUNK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.selectTrunkCode" + e.toString());
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicRtUnloadActivity.this, "QUERY_METAL_TRUNK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil okhttpUtil = OkhttpUtil.getInstance();
        okhttpUtil.doPostForFormZto(BasicRtUnloadActivity.this, Common.backgroundAddressUrl, mapParam, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(BasicRtUnloadActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getBoolean("status")) {
                        // The reply's "date" object holds metalTrunkCode, which replaces whatever
                        // the seal field showed.
                        etTrunkNum.setText(jsonObject1.getJSONObject("date").getString("metalTrunkCode"));
                        if (barCodeFlag) {
                            // The barCode from the reply, rather than the value that was looked
                            // up, becomes trunkNum and is uploaded. The only caller invokes this
                            // method when barCodeFlag is set.
                            BasicRtUnloadActivity.this.trunkNum = jsonObject1.getJSONObject("date").getString("barCode");
                            postTrunkNumUpload();
                        }
                    } else {
                        // A refused lookup leaves trunkNum and isReceiptIsUpload unchanged, so
                        // unloading stays blocked until a seal upload succeeds.
                        ToastUtil.showToast(BasicRtUnloadActivity.this, jsonObject1.getString("errMessage"));
                        MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                        MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);

                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.selectTrunkCode" + e.toString());
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "查询文件封编码，解析异常" + e.toString());
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);

                }
            }
        });
    }


    /**
     * 功能描述: dialog点击方法
     *
     * @param flag 携带数值标示
     */
    @Override
    public void dialogOnclick(int flag) {
        // The flag is the last argument given to MyDialog. Flag 1 comes only from the no-cargo or
        // empty-list message in parseTaskDownload, and flag 2 only from the two-button paperless
        // prompts.
        super.dialogOnclick(flag);
        if (flag == 1) {
            // After a no-cargo or empty list is refused, the seal check screen opens, and this
            // screen stays open beneath it.
            Intent intent = new Intent(this, CenterSealCheckActivity.class);
            startActivity(intent);
        }
        if (flag == 2) {
            // 无无任务交接单  使用无纸化卸车
            boolean isGather = PrefTool.getString(BasicRtUnloadActivity.this,
                    "siteName", "").contains("集配站");
            if (isGather) {
                Intent intent = new Intent(this, GatherNoPaperRtUnloadingActivity.class);
                // 无无任务交接单  使用无纸化卸车
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NoPaperRtUnloadingActivity.class);
                // 无无任务交接单  使用无纸化卸车
                startActivity(intent);
            }
            // In both paperless cases this screen closes, so paperless unloading replaces it.
            finish();
        }
    }

    /**
     * 功能描述: 任务下载
     *
     * @param ewbListNo 交接单号
     */
    private synchronized void taskDownload(final String ewbListNo) {
        // A list already staged in PdaRealTimeCarOperationDB under type 1 is refused before any
        // request is sent.
        String ewbListNo_temp = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbListNo, 1);
        if (ewbListNo.equals(ewbListNo_temp)) {
            MyDialog.showDialogDiyMessage(ewbListNo + "该交接单已暂存，请在未完成任务处理该交接单",
                    "我知道了", BasicRtUnloadActivity.this, 0);
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            return;
        }
        // Rows left in CarOperationDB from an earlier download of this list are removed, so the
        // rows written by parseTaskDownload replace them.
        ewbListNo_temp = CarOperationDB.selectEwbListNo(ewbListNo, 1);
        if (ewbListNo.equals(ewbListNo_temp)) {
            CarOperationDB.deleteByEwbsOperationType(ewbListNo, 1);
        }
        Map<String, String> mapParam = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("status", 22);
            jsonObject.put("employeeCode", PrefTool.getString(BasicRtUnloadActivity.this, "employee_code", ""));
            // unloadBranch is 0 only for outsourced staff whose operation type is non-empty and
            // lacks 卸支线. For example, pda_is_outsourcing "1" with type 卸干线 gives 0, with an empty
            // type gives 1, and for non-outsourced staff it is always 1.
            if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")
                    && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool
                    .getString(BasicRtUnloadActivity.this, "user_id", "")).equals("")
                    && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool
                    .getString(BasicRtUnloadActivity.this, "user_id", "")).contains("卸支线")) {
                jsonObject.put("unloadBranch", 0);// 外包人员不卸支线
            } else {
                jsonObject.put("unloadBranch", 1);
            }
            // param and the digest come from the same JSON string, and the key from Common is
            // appended only for hashing.
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            mapParam.put("param", jsonObject.toString());
            mapParam.put("data_digest", Base64.encryptBASE64(MD5.
                    encryptMD5(dataDigest.getBytes())).trim());
            mapParam.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.taskDownload" + e.toString());
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            ToastUtil.showToast(BasicRtUnloadActivity.this, "UPLOAD_PDA_TASK_DOWNLOAD 参数异常,请联系管理员");
            return;
        }
        // This download uses an instance created with 40000 for all three timeouts, while the
        // other requests in this class call getInstance() with no arguments.
        OkhttpUtil okhttpUtil = OkhttpUtil.getInstance(40000, 40000, 40000);
        okhttpUtil.doPostForFormZto(BasicRtUnloadActivity.this, Common.backgroundAddressUrl, mapParam, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(BasicRtUnloadActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    final JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getBoolean("status")) {
                        // A success with an empty "date" array means the list has no remaining
                        // task, and the operator is told it was already unloaded.
                        if (jsonObject1.getJSONArray("date").length() < 1) {
                            MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了",
                                    BasicRtUnloadActivity.this, 0);
                            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                        } else {
                            // 调用小组成员人数校验
                            final JSONObject object = (JSONObject) jsonObject1.getJSONArray("date").get(0);
                            // The check type is "unloadArtery" when PdaSiteDB marks the source
                            // site as a centre, and "unloadSite" otherwise.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, RegexTool.isCentre(PdaSiteDB
                                    .selectTypeIDByCode(object.optString("siteCode"))) ? "unloadArtery" : "unloadSite", BasicRtUnloadActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean isFlag, String errMessage) {
                                    if (isFlag) {
                                        // The raw response text is passed on and parsed again;
                                        // ewbListNo is final so that this nested callback can use
                                        // it.
                                        parseTaskDownload(response, ewbListNo);
                                    } else {
                                        // An empty errMessage means the check failed without a
                                        // server reason, so a fixed message matching the site kind
                                        // is shown.
                                        if (errMessage.equals("")) {
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB
                                                            .selectTypeIDByCode(object.optString("siteCode")))
                                                            ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数",
                                                    "确定", BasicRtUnloadActivity.this, 0);
                                        } else {
                                            ToastUtil.showToastAndSuond(BasicRtUnloadActivity.this, errMessage);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // On a refusal, errMessage 请使用无纸化卸车 leads either to a message for
                        // outsourced staff without branch rights or to a prompt that can open
                        // paperless unloading with flag 2. Any other reason is shown with the list
                        // number.
                        if (PrefTool.getString(BasicRtUnloadActivity.this, "pda_is_outsourcing", "0")
                                .equals("1") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool
                                .getString(BasicRtUnloadActivity.this, "user_id", "")).contains("卸支线")
                                && "请使用无纸化卸车".equals(jsonObject1.getString("errMessage"))) {
                            MyDialog.showDialogDiyMessage(ewbListNo + "该交接单为无纸化交接单，请" +
                                            "使用无纸化卸车，给予外包人员卸支线权限才可使用",
                                    "我知道了", BasicRtUnloadActivity.this, 0);
                        } else if ("请使用无纸化卸车".equals(jsonObject1.getString("errMessage"))) {
                            MyDialog.showDialogDiyTwoMessage(ewbListNo + "该交接单为无纸化交接单，请" +
                                            "使用无纸化卸车", "立即前往",
                                    "暂不处理", BasicRtUnloadActivity.this, 2);
                        } else {
                            MyDialog.showDialogDiyMessage(ewbListNo + "该交接单" + jsonObject1.
                                    getString("errMessage"), "我知道了", BasicRtUnloadActivity.this, 0);
                            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                        }
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.taskDownload" + e.toString());
                    ToastUtil.showToast(BasicRtUnloadActivity.this, "交接单任务加载，解析异常" + e.toString());
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 功能描述: 解析任务下载
     *
     * @param response  返回对象
     * @param ewbListNo 交接单号
     */
    private void parseTaskDownload(String response, String ewbListNo) {
        // The response is parsed again here because it arrives as raw text, so the status and
        // empty-array checks from taskDownload are repeated.
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            if (jsonObject1.getBoolean("status")) {
                if (jsonObject1.getJSONArray("date").length() < 1) {
                    MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了",
                            BasicRtUnloadActivity.this, 0);
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                } else {
                    // Shown only while the activity is not finishing; the finally block dismisses
                    // it, and it runs on every early return below as well.
                    progressDialog = new ProgressDialog(BasicRtUnloadActivity.this);
                    progressDialog.setMessage("数据解析存储中");
                    progressDialog.setCancelable(false);
                    if (!isFinishing()) {
                        progressDialog.show();
                    }
                    JSONObject object = (JSONObject) jsonObject1.getJSONArray("date").get(0);
                    CarOperationModel carOperationModel = new CarOperationModel();//卸车任务实体
                    carOperationModel.setEwbsListNo(object.optString("ewbsListNo")); // 交接单号
                    carOperationModel.setEwbsListType(object.optInt("ewbsListType")); // 交接单类型
                    // Types 3 and 4 are refused with flag 1, so confirming the message opens
                    // CenterSealCheckActivity through dialogOnclick.
                    if (carOperationModel.getEwbsListType() == 3
                            || carOperationModel.getEwbsListType() == 4) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() +
                                "该交接单为无货/放空交接单，不允许操作", "我知道了", BasicRtUnloadActivity.this, 1);
                        MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                        MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                        return;
                    }
                    carOperationModel.setEwbListStatus(object.optInt("ewbListStatus")); // 交接单状态
                    // A no-task list (type 0) is accepted only when it is the first list. For
                    // example, loading it first sets isNoTask and blocks every later list, while
                    // loading it after an ordinary list is refused.
                    if (carOperationModel.getEwbsListType() == 0) {
                        // 无任务交接单
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo()
                                            + "该交接单为无任务交接单，需要单独卸车", "我知道了",
                                    BasicRtUnloadActivity.this, 0);
                            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                            return;
                        } else {
                            isNoTask = true;
                        }
                    } else {
                        // 普通交接单
                        if (carOperationModel.getEwbListStatus() == 2) {
                            MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo()
                                    + "该交接单已卸车", "我知道了", BasicRtUnloadActivity.this, 0);
                            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                            return;
                        } else if (carOperationModel.getEwbListStatus() == 0) {
                            MyDialog.showDialogDiyMessage("不允许未发车的清单号卸车",
                                    "我知道了", BasicRtUnloadActivity.this, 0);
                            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                            return;
                        }
                    }
                    // 下一站相同判断
                    carOperationModel.setSiteName(object.optString("siteName"));
                    carOperationModel.setSiteCode(object.optString("siteCode"));
                    carOperationModel.setNextSiteName(object.optString("nextSiteName"));
                    carOperationModel.setNextSiteCode(object.optString("nextSiteCode"));
                    // The list's next site must equal the login siteCode preference; with that
                    // preference missing, only an empty nextSiteCode would match.
                    if (!carOperationModel.getNextSiteCode().equals(PrefTool.getString(BasicRtUnloadActivity.this
                            , "siteCode", ""))) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo()
                                        + "该交接单的下一站和当前登录网点不一致，不能卸车",
                                "我知道了", BasicRtUnloadActivity.this, 0);
                        MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                        MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                        return;
                    }
                    // 外包人员权限调整
                    if (PrefTool.getString(BasicRtUnloadActivity.this, "pda_is_outsourcing", "0").equals("1")) {
                        if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                            if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString
                                    (BasicRtUnloadActivity.this, "user_id", "")).equals("")
                                    && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString
                                    (BasicRtUnloadActivity.this, "user_id", "")).contains("卸干线")) {
                                ToastUtil.showToastAndSuond(BasicRtUnloadActivity.this, "暂无权限，请联系管理员");
                                return;
                            }
                        } else if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString
                                (BasicRtUnloadActivity.this, "user_id", "")).equals("")
                                && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString
                                (BasicRtUnloadActivity.this, "user_id", "")).contains("卸支线")) {
                            ToastUtil.showToastAndSuond(BasicRtUnloadActivity.this, "暂无权限，请联系管理员");
                            return;
                        }
                    }
                    carOperationModel.setRatedWeight(object.optString("ratedWeight")); // 额定载重
                    carOperationModel.setCarNo(object.optString("carNo")); //车牌号码
                    // These preferences are written for every list that reaches this point, so
                    // after several lists they hold the values of the last one.
                    PrefTool.setString(BasicRtUnloadActivity.this, "pda_unloading_is_no_task_site_code",
                            carOperationModel.getSiteCode());
                    PrefTool.setString(BasicRtUnloadActivity.this, "pda_unloading_is_no_task_site_name",
                            carOperationModel.getSiteName());
                    PrefTool.setString(BasicRtUnloadActivity.this, "pda_unloading_is_no_task_car_no",
                            carOperationModel.getCarNo());
                    carOperationModel.setRatedVol(object.optString("ratedVol")); // 额定体积
                    carOperationModel.setTraySeveral(object.optString("traySeveral")); // 几托几件
                    carOperationModel.setTraySeveralPiece(object.optString("traySeveralPiece")); // 托盘包装描述
                    carOperationModel.setTraySeveralCount(object.optString("traySeveralCount")); // 托盘包装描述
                    carOperationModel.setTraySeveralWeight(object.optString("traySeveralWeight")); // 托盘包装描述

                    unloadRatio = object.optString("unloadRatio");// 交接单货物托比例
                    trayPrice = object.optString("trayPrice"); // 交接单货物合托单价
                    unloadNumberRatio = object.optString("unloadNumberRatio"); // 交接单货物票托比例
                    mainTrayPiece = object.optString("mainTrayPiece"); // 交接单货物主托托件数
                    intervalTime = object.optString("intervalTime"); // 交接单货物间隔时间（分钟）
                    mainTrayWeight = object.optString("mainTrayWeight"); //交接单货物主托重量（KG）

                    carOperationModel.setListNumber(object.optString("listNumber")); //交接单数量
                    // optString yields "" rather than null, so once the first parse sets this
                    // field it never returns to null and later lists cannot change it.
                    if (rtStallNo == null) {
                        rtStallNo = object.optString("carportNo"); // 车位号
                    }
                    truckLine = object.optString("truckLine");
                    // 开启事物
                    PDAApplication.database.beginTransaction();
                    try {
                    // One model object is reused for every waybill and sub-waybill: list-level
                    // fields were set above, and waybill-level fields are overwritten on each pass
                    // before rows are inserted.
                    for (int i = 0; i < object.optJSONArray("ewbInfo").length(); i++) {
                        JSONObject jsonObject = (JSONObject) object.getJSONArray("ewbInfo").get(i);
                        carOperationModel.setEwbNo(jsonObject.optString("ewbNo")); // 运单号
                        carOperationModel.setCustomerVipFlag(jsonObject.optInt("customerVipFlag")); // 是否VIP
                        carOperationModel.setRetainedGoods(jsonObject.optInt("retainedGoods")); // 是否留存标签
                        carOperationModel.setMainWeight(jsonObject.optString("mainWeight")); // 单个主重
                        carOperationModel.setSonWeight(jsonObject.optString("sonWeight")); // 单个子重
                        carOperationModel.setMainVol(jsonObject.optString("mainVol")); // 单个主体
                        carOperationModel.setSonVol(jsonObject.optString("sonVol")); // 单个子体
                        carOperationModel.setPiece(jsonObject.optInt("piece")); // 运单件数
                        carOperationModel.setEwbDate(jsonObject.optString("ewbDate")); // 收件日期

                        carOperationModel.setSendSiteName(jsonObject.optString("sendSiteName")); // 始发网点
                        carOperationModel.setSendSiteCode(jsonObject.optString("sendSiteCode")); // 始发网点

                        carOperationModel.setDispatchSiteName(jsonObject.optString("dispatchSiteName")); // 派件网点
                        carOperationModel.setDispatchSiteCode(jsonObject.optString("dispatchSiteCode")); // 派件网点
                        carOperationModel.setDisCenterSiteName(jsonObject.optString("disCenterSiteName")); // 分拨中心名称
                        carOperationModel.setDisCenterSiteCode(jsonObject.optString("disCenterSiteCode")); // 分拨中心ID
                        carOperationModel.setOutStockPiece(jsonObject.optInt("outStockPiece")); // 可出库件数
                        // Only waybills with a non-zero outStockPiece produce rows; a waybill
                        // whose value is 0 or absent adds nothing to the database.
                        if (carOperationModel.getOutStockPiece() != 0) {
                            carOperationModel.setInConfirmTime(jsonObject.optString("inConfirmTime")); // 验货确认时间
                            carOperationModel.setCalcWeight(jsonObject.optString("calcWeight")); // 计费重量
                            carOperationModel.setServicesType(jsonObject.optString("servicesType")); // 服务类型
                            carOperationModel.setOutPiece(jsonObject.optInt("outPiece")); // 出库件数
                            carOperationModel.setOutWeight(jsonObject.optString("outWeight")); // 出库重量
                            carOperationModel.setOutVol(jsonObject.optString("outVol")); // 出库体积
                            carOperationModel.setNextOperateSite(jsonObject.optString("nextOperateSite")); // 下一个操作网点
                            carOperationModel.setReturnFlag(jsonObject.optInt("returnFlag")); // 是否滞留
                            carOperationModel.setHighValue(jsonObject.optInt("highValue")); // 是否超高赔偿
                            carOperationModel.setServicesTypeId(jsonObject.optString("servicesTypeId")); // 服务类型ID
                            JSONArray hewbArray = jsonObject.optJSONArray("hewbList");
                            // Inserts one row per HEWB_NO in hewbList, each with operation type 1
                            // and upload status 0.
                            for (int j = 0; j < hewbArray.length(); j++) {
                                carOperationModel.setHewbNo(((JSONObject) (hewbArray.get(j))).optString("HEWB_NO")); // 子运单号
                                carOperationModel.setOperationType(1); // 任务类型
                                carOperationModel.setUploadStatus(0); // 扫描上传
                                CarOperationDB.insertDataRtUnload(carOperationModel);
                            }
                            // 判断是干线还是网点
                            if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                                JSONArray unloadingScanHewbArray = jsonObject.optJSONArray("unloadingscanHewbList");
                                for (int j = 0; j < unloadingScanHewbArray.length(); j++) {
                                    CarOperationDB.updateIsEwbs(1, 1, ((JSONObject)
                                                    (unloadingScanHewbArray.get(j))).optString("HEWB_NO"),
                                            carOperationModel.getEwbsListNo(), PrefTool.getString(BasicRtUnloadActivity.this, "employee_name", ""));
                                }
                            } else {
                                JSONArray unloadingScanHewbArray = jsonObject.optJSONArray("hewbList");
                                for (int j = 0; j < unloadingScanHewbArray.length(); j++) {
                                    CarOperationDB.updateIsEwbs(1, 1, ((JSONObject)
                                                    (unloadingScanHewbArray.get(j))).optString("HEWB_NO"),
                                            carOperationModel.getEwbsListNo(), PrefTool.getString(BasicRtUnloadActivity.this, "employee_name", ""));
                                }
                            }
                            // The sub-waybills in scanHewbList have their upload status updated
                            // for this list, with the stored employee_name.
                            JSONArray scanJsonArray = jsonObject.optJSONArray("scanHewbList");
                            for (int j = 0; j < scanJsonArray.length(); j++) {
                                CarOperationDB.updateUploadStatus(1, 1, ((JSONObject)
                                                (scanJsonArray.get(j))).optString("HEWB_NO"),
                                        carOperationModel.getEwbsListNo(), PrefTool.getString(BasicRtUnloadActivity.this, "employee_name", ""));
                            }
                        }
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    } finally {
                    //结束事物
                    PDAApplication.database.endTransaction();
                    }
                    // The header is refreshed on every accepted parse, including a repeated
                    // download of a list that is already loaded.
                    tvRtUnloadCarNo.setText(carOperationModel.getCarNo());
                    tvListNumber.setVisibility(View.VISIBLE);
                    tvListNumber.setText("该车共需下载交接单" + carOperationModel.getListNumber() + "个"); // 交接单数量

                    // The completeness check is skipped when lists were handed in through
                    // centerTaskModelList, or when the vehicle has a single list. Otherwise the
                    // loaded count, including this list, is compared. With listNumber "3" and one
                    // list already loaded, 2 differs from 3 and the dialog is shown.
                    if (BusinessArrayList.centerTaskModelList.size() > 0 || "1".equals(carOperationModel.getListNumber())) {
                    } else {
                        if (BusinessArrayList.rtEwbsListNos.size() + (BusinessArrayList.rtEwbsListNos.contains(ewbListNo) ? 0 : 1) != Integer.valueOf(carOperationModel.getListNumber())) {
                            tvDialogMessage.setText("该车需下载交接单为" + carOperationModel.getListNumber() + "个，未下载完整");
                            cargoTimeDialog.show();
                        }
                    }
                    // A repeated download of a loaded list has already refreshed its database rows
                    // above, but it leaves the site names, totals, count and seal queue untouched.
                    boolean isHave = false;
                    for (String str : BusinessArrayList.rtEwbsListNos) {
                        if (str.equals(ewbListNo)) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            // The site names join with commas: a first list from site A shows "A",
                            // and a second from site B shows "A,B".
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + "," + carOperationModel.getSiteName();
                        } else {
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + carOperationModel.getSiteName();
                        }
                        tvRtUnloadStandSiteName.setText(rtUnloadStandSiteNames);
                        // The list is added only after the completeness check, which is why that
                        // check counts one extra when the list is not yet present.
                        BusinessArrayList.rtEwbsListNos.add(ewbListNo);
                        // The new list is queued with installCount 0, so the next seal upload
                        // includes it.
                        RepealModel repealModel = new RepealModel();
                        repealModel.setBillNum(ewbListNo);
                        repealModel.setInstallCount(0);
                        repealModels.add(repealModel);
                        // In receipt mode, each newly added list requires a fresh seal upload
                        // before unloading is allowed again. A seal passed in is looked up and
                        // uploaded at once.
                        if (llIsTrunkReceipt.getVisibility() == View.VISIBLE) {
                            isReceiptIsUpload = false;
                            if (barCodeFlag) {
                                selectTrunkCode(extraTrunkNum);
                            }
                        }
                        // The totals are read from the rows just stored and parsed with
                        // Double.valueOf. A weight of 12.5 followed by 3.25 shows as 15.75,
                        // formatted with two decimals.
                        countMainWeight += Double.valueOf(CarOperationDB.
                                selectEwbListNoAllMainWeight(carOperationModel.getEwbsListNo(), 1));
                        countMainVol += Double.valueOf(CarOperationDB.
                                selectEwbListNoAllMainVol(carOperationModel.getEwbsListNo(), 1));
                        tvRtUnloadWeightAndVol.setText(String.format("%.2f", countMainWeight) + "/"
                                + String.format("%.2f", countMainVol));
                        // The count shown is the size of rtEwbsListNos after this addition.
                        tvEwbListNoCount.setText("已扫描交接单数：" + BusinessArrayList.rtEwbsListNos.size());
                        Log.e("---------->", "onResponse: " + object);
                    }
                }
            } else {
                // This refusal branch repeats the three cases of taskDownload's refusal branch,
                // because this method re-checks the status of the raw response.
                if (PrefTool.getString(BasicRtUnloadActivity.this, "pda_is_outsourcing", "0")
                        .equals("1") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool
                        .getString(BasicRtUnloadActivity.this, "user_id", "")).contains("卸支线")
                        && "请使用无纸化卸车".equals(jsonObject1.getString("errMessage"))) {
                    MyDialog.showDialogDiyMessage(ewbListNo + "该交接单为无纸化交接单，请" +
                                    "使用无纸化卸车，给予外包人员卸支线权限才可使用",
                            "我知道了", BasicRtUnloadActivity.this, 0);
                } else if ("请使用无纸化卸车".equals(jsonObject1.getString("errMessage"))) {
                    MyDialog.showDialogDiyTwoMessage(ewbListNo + "该交接单为无纸化交接单，请" +
                                    "使用无纸化卸车", "立即前往",
                            "暂不处理", BasicRtUnloadActivity.this, 2);
                } else {
                    MyDialog.showDialogDiyMessage(ewbListNo + "该交接单" + jsonObject1.
                            getString("errMessage"), "我知道了", BasicRtUnloadActivity.this, 0);
                    MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
                    MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
                }
            }
        } catch (JSONException e) {
            // A parse error logs and toasts; a failure inside the transaction has already been
            // rolled back by its own finally block.
            com.example.zto.zto56pdaunity.tool.Log.e("BasicRtUnloadActivity.taskDownload" + e.toString());
            ToastUtil.showToast(BasicRtUnloadActivity.this, "交接单任务加载，解析异常" + e.toString());
            MySound.getMySound(BasicRtUnloadActivity.this).playSound(1);
            MySound.getMySound(BasicRtUnloadActivity.this).Vibrate(500);
        } finally {
            // The progress dialog is closed here on every exit path, including each early return
            // after it was shown.
            if (null != progressDialog) {
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    private void getBarCode() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handed-in lists are cleared so the next opening of this screen does not download them
        // again; rtEwbsListNos is instead emptied when the next initTitle runs.
        BusinessArrayList.centerTaskModelList.clear();
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            // cargoTimeDialog is cancelled as well as dismissed; the stall dialog below is only
            // dismissed, and only when it is showing.
            cargoTimeDialog.cancel();
        }
        if (stallDialog != null && stallDialog.isShowing()) {
            stallDialog.dismiss();
        }
        // The last progress dialog from parseTaskDownload is closed here if it is still open when
        // the activity is destroyed.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
        }
    }
}
