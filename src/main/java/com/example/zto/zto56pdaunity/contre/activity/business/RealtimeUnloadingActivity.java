/*
 * Collects the handover lists (交接单) of one arriving truck and prepares a real-time unloading
 * session for them. Each list number goes through taskDownload, whether it was preloaded from
 * BusinessArrayList.centerTaskModelList, typed or scanned. taskDownload requests the list's task
 * data from the server, checks the user's group limit, and passes the response to
 * handleEwbsListResponse. That method validates the list, writes its sub-waybill rows into
 * CarOperationDB in one transaction, and adds the list, if new, to the static working set
 * BusinessArrayList.rtEwbsListNos, updating the weight, volume and site-name displays. The start
 * button needs an uploaded seal barcode in receipt mode and non-empty per-list parameters; it then
 * reuses a stall number from the response, or asks for one and uploads it, before opening
 * CenterRtUnloadingActivity and finishing.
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
import com.example.zto.zto56pdaunity.station.model.PdaAreaModel;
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
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时卸车
 */
public class RealtimeUnloadingActivity extends BaseActivity {

    /**
     * Shows either one list number or several joined with commas (by initTitle and by area
     * selection). The download button sends its whole trimmed text to taskDownload as a single
     * number, while a scan replaces the text with the scanned number.
     */
    @BindView(R.id.et_ewbs_list_no)
    EditText etEwbsListNo;
    /**
     * Hidden when the activity is opened with a non-empty "trunkNum" extra in receipt mode, so the
     * seal barcode can no longer be uploaded by hand from this button.
     */
    @BindView(R.id.btn_trunk_upload)
    Button BtnTrunkUpload;
    /**
     * Filled with the carNo of the most recently parsed list, and read back as "carNo" for every
     * track in the seal barcode upload.
     */
    @BindView(R.id.tv_rt_unload_car_no)
    TextView tvRtUnloadCarNo;
    /**
     * Shows rtUnloadStandSiteNames, or, after an area is picked, the site names of that area's
     * lists joined with commas.
     */
    @BindView(R.id.tv_rt_unload_stand_site_name)
    TextView tvRtUnloadStandSiteName;
    /**
     * Shows countMainWeight and countMainVol as "weight/volume", each rounded to two decimals,
     * e.g. 1234.5 and 6.789 give "1234.50/6.79".
     */
    @BindView(R.id.tv_rt_unload_weight_and_vol)
    TextView tvRtUnloadWeightAndVol;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.middle_title_textview)
    TextView titleText;
    @BindView(R.id.right_title_textview)
    TextView rightBtn;
    @BindView(R.id.btn_task_download)
    Button btnTaskDownload;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    /**
     * Updated after each newly added list with the size of rtEwbsListNos. Area selection shrinks
     * that list without refreshing this count.
     */
    @BindView(R.id.tv_ewb_list_no_count)
    TextView tvEwbListNoCount;
    /**
     * Its visibility also serves as the receipt-mode flag: handleEwbsListResponse reads it to
     * decide whether a newly added list needs a seal upload again.
     */
    @BindView(R.id.ll_is_trunk_receipt)
    LinearLayout llIsTrunkReceipt;
    /**
     * Hidden until the first list is parsed, then shows how many lists the server says the truck
     * carries.
     */
    @BindView(R.id.tv_list_number)
    TextView tvListNumber;
    /**
     * Holds the chosen storehouse area. It is the filter key matched against
     * pdaAreaEwbsListNoModels and is passed on as the "areaName" extra.
     */
    @BindView(R.id.et_area_name)
    EditText etAreaName;
    /**
     * After a scan it shows only the first 8 characters of the seal barcode followed by "***". The
     * upload button compares its text with that mask to decide whether trunkNum must be replaced
     * by what was typed.
     */
    @BindView(R.id.et_trunk_num)
    EditText etTrunkNum;
    private TextView tvDialogMessage;//提示信息
    /**
     * Holds the stall-number dialog. initDialog replaces it with a new dialog each time it runs,
     * and rtUploadStallNo dismisses it after a successful upload.
     */
    private CargoTimeDialog cargoTimeDialog;
    private CargoTimeDialog incompleteDialog;//未下载完整提示
    /**
     * Replaced by a new dialog on each parse that reaches data. The finally block of
     * handleEwbsListResponse and onDestroy dismiss whichever one it currently holds.
     */
    private ProgressDialog progressDialog;
    /**
     * trunkNum is the full seal barcode sent in the upload. truckLine is overwritten by each
     * parsed list, so the upload sends the last list's value.
     */
    private String trunkNum, truckLine;
    /**
     * Set only when a no-task list (ewbsListType 0) is the first list in the working set. Once
     * set, scanning or loading any further list is refused.
     */
    private boolean isNoTask = false;//是否为无任务交接单

    /**
     * Running totals over every list added to the working set, each taken from the main weight and
     * volume that CarOperationDB sums for that list. Area selection does not reset them.
     */
    private double countMainWeight = 0, countMainVol = 0;

    private String rtUnloadStandSiteNames = "";
    /**
     * Null until the first list is parsed, then fixed to that list's "carportNo", which may be
     * empty. Empty or null sends the start button through the stall-number dialog; any other value
     * skips the dialog and the rtUnloading checks.
     */
    private String rtStallNo = null;

    /**
     * True outside receipt mode. In receipt mode it starts false, is set false again for each
     * newly added list, and becomes true only after a successful seal upload. The start button and
     * the incomplete-download dialog both stop while it is false.
     */
    private boolean isReceiptIsUpload = true;//回单是否上传
    /**
     * Seal number passed in by the caller. Only whether it is non-empty is used, to set
     * barCodeFlag and hide the upload button.
     */
    private String extraTrunkNum = "";
    private boolean barCodeFlag = false;//回单实时卸车是否上传铁皮箱条码

    /**
     * One entry per list added to the working set. Its installCount is 0 until a seal upload
     * succeeds, then 4. Only entries still at 0 are sent, so a second upload after a success sends
     * an empty trackList.
     */
    private List<RepealModel> repealModels = new ArrayList<>();
    /**
     * unloadRatio through uploadFrameTime are overwritten by every list that passes validation in
     * handleEwbsListResponse, so the values of the last parsed list are the ones handed to
     * CenterRtUnloadingActivity.
     */
    private String unloadRatio = "";//交接单件托比例
    private String trayPrice = "";//交接单合托单价
    private String unloadNumberRatio = "";//交接单票托比例
    private String mainTrayPiece = "";//交接单主托件数
    private String intervalTime = "";//交接单间隔时间
    private String mainTrayWeight = ""; //交接单主托重量
    /**
     * Falls back to "5" when the response lacks the key. The other six parameters fall back to ""
     * through optString and then block the start button.
     */
    private String uploadFrameTime = ""; //上一站错误弹框时间

    /**
     * Choices shown by the area selector. When it is empty the selector callback refuses any pick.
     */
    private List<PdaAreaModel> pdaAreaModels = new ArrayList<>();//获取卸车库区
    /**
     * One entry per list added to the working set, holding the list number, its
     * "storehouseAreaName" (empty when absent) and its site name. Area selection rebuilds the
     * working set from it.
     */
    private List<PdaAreaModel> pdaAreaEwbsListNoModels = new ArrayList<>();

    private int area = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_unloading);
        // The views must be bound before initTitle, because initTitle writes to them and may start
        // list downloads.
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * Removes duplicates by list number using a TreeSet ordered by getEwbsListNo. For equal
     * numbers the first element is kept, and the result comes back sorted by number. Example:
     * numbers B, A, B give A, B. Every element needs a non-null number, because compareTo is
     * called on it.
     */
    private static ArrayList<CenterTaskModel> removeDuplicateEwbsListNo(List<CenterTaskModel> list) {
        TreeSet<CenterTaskModel> treeSet = new TreeSet<>(new Comparator<CenterTaskModel>() {
            @Override
            public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                return o1.getEwbsListNo().compareTo(o2.getEwbsListNo());
            }
        });
        treeSet.addAll(list);
        return new ArrayList<>(treeSet);
    }

    /**
     * 初始化
     */
    public void initTitle() {
        // Mode flags come from preferences. When both receipt and project mode are on, the project
        // title is applied last and wins, but receipt behaviour still applies.
        titleText.setText("实时卸车");
        rightBtn.setVisibility(View.INVISIBLE);
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            llIsTrunkReceipt.setVisibility(View.VISIBLE);
            isReceiptIsUpload = false;
            titleText.setText("回单实时卸车");
            try {
                // getStringExtra gives null when the extra is absent, and the check below treats
                // null and empty the same way.
                extraTrunkNum = getIntent().getStringExtra("trunkNum");
                if (extraTrunkNum != null && !extraTrunkNum.equals("")) {
                    barCodeFlag = true;
                    BtnTrunkUpload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e("代表是从正常界面进入，没有文件封号", e.toString());
            }
        }
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))) {
            titleText.setText("项目客户卸车");
        }
        // rtEwbsListNos is static and may still hold lists from an earlier screen. It is cleared
        // before the preloaded downloads start, because handleEwbsListResponse uses it for
        // duplicate and count checks.
        BusinessArrayList.rtEwbsListNos.clear();
        StringBuilder stringBuilder = new StringBuilder();
        if (BusinessArrayList.centerTaskModelList.size() > 0){
            // The deduplicated list is stored back into the static field. Each number is
            // downloaded separately and also joined for display. substring(1) drops the leading
            // comma, so tasks A and B give ",A,B", which is shown as "A,B".
            BusinessArrayList.centerTaskModelList = removeDuplicateEwbsListNo(BusinessArrayList.centerTaskModelList);
            for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
                taskDownload(centerTaskModel.getEwbsListNo());
                stringBuilder.append(",");
                stringBuilder.append(centerTaskModel.getEwbsListNo());
            }
            etEwbsListNo.setText(stringBuilder.substring(1,stringBuilder.length()));
        }
        // This dialog is created once. handleEwbsListResponse only changes the text of
        // tvDialogMessage and shows it again.
        View view = View.inflate(this, R.layout.dialog_message_eight, null);
        tvDialogMessage = view.findViewById(R.id.tv_dialog_message);
        TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = view.findViewById(R.id.tv_dialog_confirm);
        // cargoTimeDialog is reassigned in initDialog for the stall dialog, so this warning is
        // kept in its own field.
        incompleteDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        incompleteDialog.setCancelable(false);
        // In the incomplete-download warning, cancel means continue anyway and goes straight to
        // rtUnloading, once a receipt seal is uploaded.
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incompleteDialog.dismiss();
                if (!isReceiptIsUpload) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "回单扫描请上传文件封条码");
                    return;
                }
                rtUnloading();
            }
        });
        // Confirm only closes the warning, so the user stays here and can load the lists that are
        // still missing.
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incompleteDialog.dismiss();
            }
        });
    }

    /**
     * 调接口去查询网点限制
     */
    private void dowbloadLimitSiteData() {
        Map<String, String> parm = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            parm.put("param", jsonObject.toString());
            parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            parm.put("service_code", "QUERY_SCAN_SITE_LIMIT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressDataDownloadUrl, parm, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json2 = jsonArray.getJSONObject(i);
                            if (json2.getString("LIMIT_SITE_ID").equals(PrefTool.getString(RealtimeUnloadingActivity.this, "siteId", ""))) {
                                JSONArray jsonArray2 = json2.getJSONArray("STOREHOUSE");
                                if (jsonArray2.length() > 0) {
                                    pdaAreaModels.clear();
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject json3 = jsonArray2.getJSONObject(j);
                                        PdaAreaModel pdaAreaModel = new PdaAreaModel();
                                        pdaAreaModel.setAreaId(json3.getString("STOREHOUSE_ID"));
                                        pdaAreaModel.setAreaName(json3.getString("STOREHOUSE_AREA"));
                                        pdaAreaModels.add(pdaAreaModel);
                                    }
                                    llAreaInfo.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        if (BusinessArrayList.centerTaskModelList.size() > 0) {
                            BusinessArrayList.centerTaskModelList = removeDuplicateEwbsListNo(BusinessArrayList.centerTaskModelList);
                            for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
                                taskDownload(centerTaskModel.getEwbsListNo());
                                stringBuilder.append(",");
                                stringBuilder.append(centerTaskModel.getEwbsListNo());
                            }
                            etEwbsListNo.setText(stringBuilder.substring(1,stringBuilder.length()));
                        }
                    } else {
                        String errMessage = jsonObject.getString("errMessage");
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, errMessage);
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "获取限制网点当前信息请求解析异常" + e);
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_trunk_upload, R.id.btn_center_rt_unloading, R.id.btn_task_download,R.id.iv_area_select,R.id.left_title_button})
    public void onClick(View view) {
        // Each branch gives feedback through a toast, sound or dialog and then returns or breaks,
        // so a failed check never falls through to another button's action.
        switch (view.getId()) {
            // 实时卸车
            case R.id.btn_center_rt_unloading:
                // The gates run in this order: the receipt seal must be uploaded first, then every
                // per-list parameter must be non-empty. Those parameters are set only in
                // handleEwbsListResponse, so passing them also means at least one list was parsed.
                if (!isReceiptIsUpload) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "回单扫描请上传文件封条码");
                    return;
                }

                if (trayPrice.equals("")) { // 判断合托单价是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单合托单价，请检查");
                    return;
                }

                if (unloadRatio.equals("")) { //判断件托比例是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单件托比例，请检查");
                    return;
                }

                if (unloadNumberRatio.equals("")) { //判断票托比例是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单票托比例，请检查");
                    return;
                }

                if (mainTrayPiece.equals("")) { //判断主托件数是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单主托件数，请检查");
                    return;
                }

                if (intervalTime.equals("")) { //判断间隔时间是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单间隔时间，请检查");
                    return;
                }

                if (mainTrayWeight.equals("")) { //判断主托重量是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无交接单主托重量，请检查");
                    return;
                }

                if (uploadFrameTime.equals("")) { //判断上一站错误弹框时间是否为空
                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "无上一站错误弹框时间，请检查");
                    return;
                }

                // "".equals is tested first, so a null stall number does not throw. The else
                // branch reuses the stall number from the server response and opens the next
                // screen directly, without the per-list row check in rtUnloading and without a
                // stall upload. Its extras must stay in step with the ones in rtUploadStallNo.
                if ("".equals(rtStallNo) || rtStallNo == null) {
                    rtUnloading();
                } else {
                    Intent intent = new Intent(RealtimeUnloadingActivity.this, CenterRtUnloadingActivity.class);
                    intent.putExtra("isNoTask", isNoTask);
                    intent.putExtra("stallNo", rtStallNo);
                    intent.putExtra("unloadRatio", unloadRatio);
                    intent.putExtra("trayPrice", trayPrice);
                    intent.putExtra("unloadNumberRatio", unloadNumberRatio);
                    intent.putExtra("mainTrayPiece", mainTrayPiece);
                    intent.putExtra("intervalTime", intervalTime);
                    intent.putExtra("mainTrayWeight", mainTrayWeight);
                    intent.putExtra("uploadFrameTime", uploadFrameTime);
                    intent.putExtra("areaName", etAreaName.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
                break;
            // 交接单加载
            case R.id.btn_task_download:
                // A no-task list has to be unloaded alone, so no more lists are accepted once one
                // is loaded.
                if (isNoTask) {
                    MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    return;
                }
                String ewbsListNo = etEwbsListNo.getText().toString().trim();
                if ("".equals(ewbsListNo)) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "交接单不能为空");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                } else {
                    // Only a minimum length of 17 is checked here, while a scanned number must
                    // match RegexTool.isEwbsListNo.
                    if (ewbsListNo.length() < 17) {
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, "请输入正确的交接单");
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    } else {
                        taskDownload(ewbsListNo);
                    }
                }
                break;
            //  铁皮箱条码上传
            case R.id.btn_trunk_upload:
                // Example: a scan of ABCDEFGH1234 shows ABCDEFGH*** and stores the full code.
                // Pressing upload with that text unchanged keeps ABCDEFGH1234, while typing XYZ
                // sends XYZ. The null and length tests come before substring(0, 8), so a missing
                // or short trunkNum cannot throw.
                if ("".equals(etTrunkNum.getText().toString().trim())) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "请扫描文件封条码");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                } else {
                    String typedTrunkNum = etTrunkNum.getText().toString().trim();
                    if (trunkNum == null || trunkNum.length() < 8 || !typedTrunkNum.equals(trunkNum.substring(0, 8) + "***")) {
                        trunkNum = typedTrunkNum;
                    }
                    postTrunkNumUpload();
                }
                break;

            case R.id.iv_area_select:
                // Area names are listed in the order of pdaAreaModels, so the index passed back by
                // the selector lines up with this list.
                List<String> areaNames = new ArrayList<>();
                for (PdaAreaModel pdaAreaModel : pdaAreaModels) {
                    areaNames.add(pdaAreaModel.getAreaName());
                }

                MyDialog.showSelectorDemoOne(areaNames,etAreaName.getText().toString().trim(), this, (index, name) -> {
                    if (areaNames.size() < 1) {
                        ToastUtil.showToast(RealtimeUnloadingActivity.this,"异常，areaNames无数据选择，请联系管理员");
                        return;
                    }
                    etAreaName.setText(areaNames.get(index));

                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder siteBuilder = new StringBuilder();
                    // The working set is rebuilt from only those lists whose recorded area equals
                    // the chosen name. The stall upload, the seal upload check and rtUnloading
                    // then see just these lists. repealModels and the weight and volume totals
                    // keep entries for every list.
                    BusinessArrayList.rtEwbsListNos.clear();
                    for (PdaAreaModel pdaAreaEwbsListNoModel : pdaAreaEwbsListNoModels) {
                        if (pdaAreaEwbsListNoModel.getAreaName().equals(etAreaName.getText().toString().trim())){
                            BusinessArrayList.rtEwbsListNos.add(pdaAreaEwbsListNoModel.getEwbsListNo());
                            stringBuilder.append(",");
                            stringBuilder.append(pdaAreaEwbsListNoModel.getEwbsListNo());
                            siteBuilder.append(",");
                            siteBuilder.append(pdaAreaEwbsListNoModel.getSiteName());
                        }
                    }
                    // Example: lists X and Y recorded in area A with sites S1 and S2. Picking A
                    // shows "X,Y" and "S1,S2". Picking an area with no lists empties both fields
                    // and the working set.
                    if (BusinessArrayList.rtEwbsListNos.size() > 0){
                        etEwbsListNo.setText(stringBuilder.substring(1,stringBuilder.length()));
                        tvRtUnloadStandSiteName.setText(siteBuilder.substring(1,siteBuilder.length()));
                    }else {
                        etEwbsListNo.setText("");
                        tvRtUnloadStandSiteName.setText("");
                        ToastUtil.showToastAndSuond(this,"当前库区无交接单，请加载");
                    }
                });
                break;
            //  finish 掉当前页面
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    /**
     * 上传铁皮箱条码
     */
    private void postTrunkNumUpload() {
        // The seal barcode is sent once per list still waiting in repealModels, each track
        // carrying this device's site and user IDs, the car number, the truck line and track
        // status 4.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(RealtimeUnloadingActivity.this, "请加载交接单信息");
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
        } else {
            Map<String, String> parm = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject1;
                for (RepealModel repealModel : repealModels){
                    jsonObject1 = new JSONObject();
                    // 网点ID
                    jsonObject1.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
                    // 交接单号
                    jsonObject1.put("ewbsListNo", repealModel.getBillNum());
                    // 用户id
                    jsonObject1.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                    // 扫描的铁皮箱条码
                    jsonObject1.put("barCode", trunkNum);
                    // 车牌号
                    jsonObject1.put("carNo", tvRtUnloadCarNo.getText().toString().trim());
                    // 车线
                    jsonObject1.put("truckLine", truckLine);
                    // 状态
                    jsonObject1.put("trackStatus", 4);
                    if (repealModel.getInstallCount() == 0) {
                        jsonArray.put(jsonObject1);
                    }
                }
                jsonObject.put("trackList", jsonArray);
                // The same JSON string goes out as "param" and, with the key from Common appended,
                // is MD5-hashed and Base64-encoded as "data_digest". Both must come from one
                // toString result so that they describe the same text.
                String dataDigest = jsonObject.toString() + Common.ztoKey;
                parm.put("param", jsonObject.toString());
                parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
                parm.put("service_code", "UPLOAD_FOLDER_TRACK");
            } catch (Exception e) {
                com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.postTrunkNumUpload" + e.toString());
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "UPLOAD_FOLDER_TRACK参数异常,请联系管理员");
                return;
            }
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }

                @Override
                public void onResponse(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // On success every entry in repealModels is marked 4, including lists
                        // outside the current area, and the start button is released by setting
                        // isReceiptIsUpload.
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showToast(RealtimeUnloadingActivity.this, jsonObject.getString("errMessage"));
                            for (RepealModel repealModel : repealModels) {
                                repealModel.setInstallCount(4);
                            }
                            isReceiptIsUpload = true;
                        } else {
                            ToastUtil.showToast(RealtimeUnloadingActivity.this, jsonObject.getString("errMessage"));
                            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                        }
                    } catch (JSONException e) {
                        com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.postTrunkNumUpload" + e.toString());
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, "上传铁皮箱条码，解析异常" + e.toString());
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    }
                }
            });
        }
    }

    /**
     * 开启实时卸车判断
     */
    private void rtUnloading() {
        // The working set must be non-empty. For task lists, each list is checked for local
        // unloading rows (operation type 1), and a toast is shown for every list without them.
        // Only when no list has rows does it abort. Example: three lists with one empty gives i =
        // 1, and it proceeds.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(RealtimeUnloadingActivity.this, "请加载交接单信息");
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
        } else {
            if (!isNoTask) {
                int i = 0;
                for (String rtEwbsListNo : BusinessArrayList.rtEwbsListNos) {
                    if (CarOperationDB.selectCarOperationInfo(1, rtEwbsListNo).size() < 1) {
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, rtEwbsListNo + "此交接单无卸车子单信息");
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                        i++;
                    }
                }
                if (i == BusinessArrayList.rtEwbsListNos.size()) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "交接单无卸车子单信息");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    return;
                }
            }
            for (String rtEwbsListNo : BusinessArrayList.rtEwbsListNos) {
                // Any real-time unloading rows for these lists are deleted before the stall
                // dialog, so the next screen starts without them.
                PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(rtEwbsListNo, 1);
            }
            initDialog();
        }
    }

    /**
     * 初始化弹框
     */
    private void initDialog() {
        // A new dialog is built on every call, and the field keeps the newest one so that
        // rtUploadStallNo and onDestroy can close it.
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText etForkliftNo = view.findViewById(R.id.et_forklift_no);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btnForkliftConfirm = view.findViewById(R.id.btn_forklift_confirm);
        Button btnForkliftCancel = view.findViewById(R.id.btn_forklift_cancel);
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btnForkliftCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargoTimeDialog.dismiss();
            }
        });
        btnForkliftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input must be non-empty and at most three characters. It is then zero-padded to
                // three digits, e.g. "7" becomes "007" and "42" becomes "042".
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this.getApplicationContext(), "请输入车位号");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    return;
                } else if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this.getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    return;
                } else {
                    String forkliftNo = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                    rtUploadStallNo(forkliftNo);
                }
            }
        });
    }

    /**
     * 上传车位号
     */
    private void rtUploadStallNo(final String stallNo) {
        // The carportNo upload sends the numbers of all lists in the working set, rtEwbsListNos.
        Map<String, String> parm = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The numbers of every list currently in rtEwbsListNos are sent together with the
            // padded stall number and status 22.
            jsonObject.put("carportNo", stallNo);
            for (String rtEwbsListNo : BusinessArrayList.rtEwbsListNos) {
                jsonArray.put(rtEwbsListNo);
            }
            jsonObject.put("ewbsListNo", jsonArray);
            jsonObject.put("status", 22);
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            parm.put("param", jsonObject.toString());
            parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            parm.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealtimeUnloadingActivity.this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The dialog is closed only on success. On failure it stays open so the user
                    // can correct the number and confirm again.
                    if (jsonObject.getBoolean("status")) {
                        cargoTimeDialog.dismiss();
                        // The extras match those set by the direct path in onClick, with the stall
                        // number the user just entered. finish() removes this screen from the back
                        // stack.
                        Intent intent = new Intent(RealtimeUnloadingActivity.this, CenterRtUnloadingActivity.class);
                        intent.putExtra("isNoTask", isNoTask);
                        intent.putExtra("stallNo", stallNo);
                        intent.putExtra("unloadRatio", unloadRatio);
                        intent.putExtra("trayPrice", trayPrice);
                        intent.putExtra("unloadNumberRatio", unloadNumberRatio);
                        intent.putExtra("mainTrayPiece", mainTrayPiece);
                        intent.putExtra("intervalTime", intervalTime);
                        intent.putExtra("mainTrayWeight", mainTrayWeight);
                        intent.putExtra("uploadFrameTime", uploadFrameTime);
                        intent.putExtra("areaName", etAreaName.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 扫描结果
     *
     * @param barcode
     */
    @Override
    public void onScan(String barcode) {
        super.onScan(barcode);
        // A seal (box) barcode is checked first and uploaded right away. The field shows only its
        // first 8 characters plus "***", while trunkNum keeps the full code for the upload.
        if (RegexTool.isBox(barcode.trim())) {
            etTrunkNum.setText(barcode.trim().substring(0, 8) + "***");
            trunkNum = barcode.trim();
            postTrunkNumUpload();
        } else {
            // Any barcode that is not a seal barcode is treated as a list number, and it is
            // refused while a no-task list is loaded.
            if (isNoTask) {
                MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                return;
            }
            String ewbsListNo = barcode.trim();
            if ("".equals(ewbsListNo)) {
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "交接单不能为空");
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
            } else {
                // A valid number replaces whatever the field showed before (for example several
                // joined numbers) and is downloaded at once.
                if (RegexTool.isEwbsListNo(ewbsListNo)) {
                    etEwbsListNo.setText(ewbsListNo);
                    taskDownload(ewbsListNo);
                } else {
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "请输入正确的交接单");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }
            }
        }
    }

    /**
     * 扫描后显示获取的金属封箱编码
     */
    private void selectTrunkCode(String barCode) {
        Map<String, String> parm = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", barCode);
            String dataDigest = jsonObject.toString() + Common.ztoKey;
            parm.put("param", jsonObject.toString());
            parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            parm.put("service_code", "QUERY_METAL_TRUNK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.selectTrunkCode" + e.toString());
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealtimeUnloadingActivity.this, "QUERY_METAL_TRUNK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) {
                        etTrunkNum.setText(jsonObject.getJSONObject("date").getString("metalTrunkCode"));
                        if (barCodeFlag) {
                            trunkNum = jsonObject.getJSONObject("date").getString("barCode");
                            postTrunkNumUpload();
                        }
                    } else {
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.selectTrunkCode" + e.toString());
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "查询文件封编码，解析异常" + e.toString());
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Type 1 is the value passed with the empty or void list dialog in handleEwbsListResponse,
        // and it opens CenterSealCheckActivity while this screen stays.
        if (type == 1) {
            startActivity(new Intent(RealtimeUnloadingActivity.this, CenterSealCheckActivity.class));
        }
        if (type == 2) {
            // Type 2 is the value passed with the paperless-list dialog. The target screen depends
            // on whether the logged-in site name contains "集配站", and this screen is then closed.
            startActivity(PrefTool.getString(this, "siteName", "").contains("集配站") ? new Intent(RealtimeUnloadingActivity.this, GatherNoPaperRtUnloadingActivity.class) : new Intent(RealtimeUnloadingActivity.this, NoPaperRtUnloadingActivity.class));
            finish();
        }
    }

    /**
     * 下载操作任务
     *
     * @param ewbsListNo
     */
    synchronized private void taskDownload(final String ewbsListNo) {
        // A list already stored as real-time unloading data (type 1) is refused, and the user is
        // pointed to the unfinished tasks.
        final String taskNo = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 1);
        if (ewbsListNo.equals(taskNo)) {
            selectArea();
            MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单已暂存，请在未完成任务处理该交接单", "我知道了", RealtimeUnloadingActivity.this, 0);
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
        } else {
            // Local rows of type 1 left from an earlier download are deleted before downloading
            // again, so the parse below does not insert the same sub-waybills twice.
            String ewbsListNo2 = CarOperationDB.selectEwbListNo(ewbsListNo, 1);
            if (ewbsListNo.equals(ewbsListNo2)) {
                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
            }
            Map<String, String> parm = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ewbsListNo", ewbsListNo);
                jsonObject.put("downloadType", 1);
                jsonObject.put("status", 22);
                jsonObject.put("employeeCode", PrefTool.getString(RealtimeUnloadingActivity.this, "employee_code", ""));
                // unloadBranch is 0 only for an outsourced user whose operation type is non-empty
                // and lacks "卸支线"; every other case sends 1. Examples: "卸干线" gives 0, "卸干线,卸支线"
                // gives 1, and "" gives 1.
                if (PrefTool.getString(this, "pda_is_outsourcing", "0").equals("1")) {
                    if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).equals("")
                            && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).contains("卸支线")) {
                        jsonObject.put("unloadBranch", 0);
                    } else {
                        jsonObject.put("unloadBranch", 1);
                    }
                } else {
                    jsonObject.put("unloadBranch", 1);
                }
                String dataDigest = jsonObject.toString() + Common.ztoKey;
                parm.put("param", jsonObject.toString());
                parm.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
                parm.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
            } catch (Exception e) {
                com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.taskDownload" + e.toString());
                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealtimeUnloadingActivity.this, "UPLOAD_PDA_TASK_DOWNLOAD 参数异常,请联系管理员");
                selectArea();
                return;
            }

            // The synchronized modifier holds the lock only while this method runs. Work done
            // later in the callback is not covered by it.
            OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, parm, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    selectArea();
                    ToastUtil.showToast(RealtimeUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }

                @Override
                public void onResponse(final String json) {
                    try {
                        final JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("status")) {
                            // An empty "date" array means the list has no remaining task, and
                            // nothing is stored.
                            if (jsonObject.getJSONArray("date").length() < 1) {
                                MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                            } else {
                                final JSONObject jsonObject1 = (JSONObject) jsonObject.getJSONArray("date").get(0);
                                // The limit check uses "unloadArtery" when the first entry's site
                                // code maps to a centre site type, and "unloadSite" otherwise.
                                // Only a positive result lets the response be parsed and stored.
                                CheckUserLimitUtils.getInstance().getPostUserLimit(null,
                                        RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject1.optString("siteCode")))
                                                ? "unloadArtery" : "unloadSite", RealtimeUnloadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                    @Override
                                    public void isFlag(boolean flag, String message) {
                                        if (flag) {
                                            // 解析交接单任务数据
                                            handleEwbsListResponse(json, ewbsListNo);
                                        } else {
                                            // An empty message from the limit check means the
                                            // group is too small. The dialog text picks the artery
                                            // or site wording with the same centre test as above.
                                            if (message.equals("")) {
                                                MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(jsonObject1.optString("siteCode")))
                                                        ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数", "确定", RealtimeUnloadingActivity.this, 0);
                                            } else {
                                                ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, message);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // An outsourced user without "卸支线" cannot use paperless unloading, so
                            // only an information dialog is shown. Everyone else gets the
                            // two-button dialog with type 2, which dialogOnclick turns into a
                            // jump to paperless unloading.
                            if (PrefTool.getString(RealtimeUnloadingActivity.this, "pda_is_outsourcing", "0").equals("1")
                                    && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).contains("卸支线")
                                    && "请使用无纸化卸车".equals(jsonObject.getString("errMessage"))) {
                                MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单为无纸化交接单，请使用无纸化卸车，给予外包人员卸支线权限才可使用", "我知道了", RealtimeUnloadingActivity.this, 0);
                                return;
                            }
                            if ("请使用无纸化卸车".equals(jsonObject.getString("errMessage"))) {
                                MyDialog.showDialogDiyTwoMessage(ewbsListNo + "该交接单为无纸化交接单，请使用无纸化卸车", "立即前往", "暂不处理", RealtimeUnloadingActivity.this, 2);
                                return;
                            } else {
                                MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + jsonObject.getString("errMessage"), "我知道了", RealtimeUnloadingActivity.this, 0);
                                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.taskDownload" + e.toString());
                        ToastUtil.showToast(RealtimeUnloadingActivity.this, "交接单任务加载，解析异常" + e.toString());
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    }
                }
            });
        }
    }

    /**
     * Re-parses the same response text that taskDownload already checked. Every early return below
     * still runs the finally block, so the progress dialog is closed on every path.
     */
    private void handleEwbsListResponse(String json, String ewbsListNo) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("status")) {
                if (jsonObject.getJSONArray("date").length() < 1) {
                    MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                } else {
                    // Shown only while the activity is not finishing, so no dialog window is added
                    // to a closing activity.
                    progressDialog = new ProgressDialog(RealtimeUnloadingActivity.this);
                    progressDialog.setMessage("数据解析存储中");
                    progressDialog.setCancelable(false);
                    if (!isFinishing())
                    {
                        progressDialog.show();
                    }
                    final JSONObject jsonObject1 = (JSONObject) jsonObject.getJSONArray("date").get(0);
                    CarOperationModel carOperationModel = new CarOperationModel();
                    carOperationModel.setEwbsListNo(jsonObject1.optString("ewbsListNo"));
                    carOperationModel.setEwbsListType(jsonObject1.optInt("ewbsListType"));
                    //无货/放空交接单
                    if (carOperationModel.getEwbsListType() == 3 || carOperationModel.getEwbsListType() == 4) {
                        // Type 3 and 4 lists are rejected. The dialog carries type 1, which
                        // dialogOnclick turns into opening CenterSealCheckActivity.
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单为无货/放空交接单，不允许操作", "我知道了", RealtimeUnloadingActivity.this, 1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                        MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                    } else {
                        carOperationModel.setEwbListStatus(jsonObject1.optInt("ewbListStatus"));
                        //无任务交接单
                        if (carOperationModel.getEwbsListType() == 0) {
                            // A no-task list is accepted only as the first list, which sets
                            // isNoTask and from then on blocks further lists.
                            if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                                MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单为无任务交接单，需要单独卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                                return;
                            } else {
                                isNoTask = true;
                            }
                        } else {
                            //未发车交接单
                            if (carOperationModel.getEwbListStatus() == 0) {
                                // For task lists, ewbListStatus 0 means not yet dispatched and 2
                                // means already unloaded, and both are refused. Other values go
                                // on.
                                MyDialog.showDialogDiyMessage("不允许未发车的清单号卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                                return;
                            }
                            //已卸车交接单
                            if (carOperationModel.getEwbListStatus() == 2) {
                                MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单已卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                                MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                                MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                                return;
                            }
                        }
                        carOperationModel.setSiteName(jsonObject1.optString("siteName"));
                        carOperationModel.setSiteCode(jsonObject1.optString("siteCode"));
                        carOperationModel.setNextSiteName(jsonObject1.optString("nextSiteName"));
                        carOperationModel.setNextSiteCode(jsonObject1.optString("nextSiteCode"));
                        //判断任务下一站是不是当前登录的网点
                        if (!carOperationModel.getNextSiteCode().equals(PrefTool.getString(RealtimeUnloadingActivity.this, "siteCode", ""))) {
                            // The list's next site code must equal the "siteCode" saved for the
                            // login; otherwise nothing is stored.
                            MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单的下一站和当前登录网点不一致，不能卸车", "我知道了", RealtimeUnloadingActivity.this, 0);
                            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                            return;
                        }
                        //是否外包权限
                        if (PrefTool.getString(RealtimeUnloadingActivity.this, "pda_is_outsourcing", "0").equals("1")) {
                            //中转站
                            if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                                // Outsourced users need "卸干线" for lists from a centre site and
                                // "卸支线" for lists from other sites. An empty operation type passes
                                // both checks. Example: a centre list with operation type "卸支线" is
                                // refused.
                                if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).equals("")
                                        && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).contains("卸干线")) {
                                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "暂无权限，请联系管理员");
                                    return;
                                }
                            } else {//网点
                                if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).equals("")
                                        && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", "")).contains("卸支线")) {
                                    ToastUtil.showToastAndSuond(RealtimeUnloadingActivity.this, "暂无权限，请联系管理员");
                                    return;
                                }
                            }
                        }

                        // The site code, site name and car number of the latest list are saved to
                        // preferences, so they outlive this screen.
                        carOperationModel.setRatedWeight(jsonObject1.optString("ratedWeight"));
                        carOperationModel.setCarNo(jsonObject1.optString("carNo"));
                        PrefTool.setString(RealtimeUnloadingActivity.this, "pda_unloading_is_no_task_site_code", carOperationModel.getSiteCode());
                        PrefTool.setString(RealtimeUnloadingActivity.this, "pda_unloading_is_no_task_site_name", carOperationModel.getSiteName());
                        PrefTool.setString(RealtimeUnloadingActivity.this, "pda_unloading_is_no_task_car_no", carOperationModel.getCarNo());
                        carOperationModel.setRatedVol(jsonObject1.optString("ratedVol"));
                        carOperationModel.setTraySeveral(jsonObject1.optString("traySeveral"));
                        carOperationModel.setTraySeveralPiece(jsonObject1.optString("traySeveralPiece"));
                        carOperationModel.setTraySeveralCount(jsonObject1.optString("traySeveralCount"));
                        carOperationModel.setTraySeveralWeight(jsonObject1.optString("traySeveralWeight"));
                        //交接单件托比例
                        unloadRatio = jsonObject1.optString("unloadRatio");
                        //交接单合托单价
                        trayPrice = jsonObject1.optString("trayPrice");
                        //交接单票托比例
                        unloadNumberRatio = jsonObject1.optString("unloadNumberRatio");
                        //交接单主托件数
                        mainTrayPiece = jsonObject1.optString("mainTrayPiece");
                        //交接单间隔时间
                        intervalTime = jsonObject1.optString("intervalTime");
                        //交接单主托重量
                        mainTrayWeight = jsonObject1.optString("mainTrayWeight");
                        //上一站错误弹框时间
                        uploadFrameTime = jsonObject1.optString("uploadFrameTime", "5");
                        //任务交接单数量
                        carOperationModel.setListNumber(jsonObject1.optString("listNumber"));

                        // Only the first parsed list sets the stall number; later lists cannot
                        // change it, even when the first one's value was empty.
                        if (rtStallNo == null){
                            rtStallNo = jsonObject1.optString("carportNo");
                        }
                        //车线
                        truckLine = jsonObject1.optString("truckLine");
                        // All inserts and updates for one list happen in a single transaction. If
                        // the loop throws, endTransaction runs without setTransactionSuccessful
                        // and the writes for this list are rolled back.
                        PDAApplication.database.beginTransaction();
                        try {
                        final JSONArray ewbInfoArray = jsonObject1.optJSONArray("ewbInfo");
                        // One CarOperationModel object is reused for every waybill and
                        // sub-waybill. The list-level fields set above stay on it, and each insert
                        // writes whatever values it holds at that moment.
                        for (int j = 0; j < ewbInfoArray.length(); j++) {
                            final JSONObject ewbInfo = (JSONObject) jsonObject1.getJSONArray("ewbInfo").get(j);
                            //运单号
                            carOperationModel.setEwbNo(ewbInfo.optString("ewbNo"));
                            //贵宾客户标志
                            carOperationModel.setCustomerVipFlag(ewbInfo.optInt("customerVipFlag"));
                            //留仓状态
                            carOperationModel.setRetainedGoods(ewbInfo.optInt("retainedGoods"));
                            //主单及子单的重量、体积，件数
                            carOperationModel.setMainWeight(ewbInfo.optString("mainWeight"));
                            carOperationModel.setSonWeight(ewbInfo.optString("sonWeight"));
                            carOperationModel.setMainVol(ewbInfo.optString("mainVol"));
                            carOperationModel.setSonVol(ewbInfo.optString("sonVol"));
                            carOperationModel.setPiece(ewbInfo.optInt("piece"));
                            carOperationModel.setEwbDate(ewbInfo.optString("ewbDate"));
                            carOperationModel.setSendSiteName(ewbInfo.optString("sendSiteName"));
                            carOperationModel.setSendSiteCode(ewbInfo.optString("sendSiteCode"));
                            carOperationModel.setDispatchSiteName(ewbInfo.optString("dispatchSiteName"));
                            carOperationModel.setDispatchSiteCode(ewbInfo.optString("dispatchSiteCode"));
                            carOperationModel.setDisCenterSiteName(ewbInfo.optString("disCenterSiteName"));
                            carOperationModel.setDisCenterSiteCode(ewbInfo.optString("disCenterSiteCode"));
                            carOperationModel.setOutStockPiece(ewbInfo.optInt("outStockPiece"));
                            //出库件数不为0时才写入子单数据
                            if (carOperationModel.getOutStockPiece() != 0) {
                                //确认时间
                                carOperationModel.setInConfirmTime(ewbInfo.optString("inConfirmTime"));
                                //计费重量
                                carOperationModel.setCalcWeight(ewbInfo.optString("calcWeight"));
                                //服务类型
                                carOperationModel.setServicesType(ewbInfo.optString("servicesType"));
                                //外发件数
                                carOperationModel.setOutPiece(ewbInfo.optInt("outPiece"));
                                //外发重量
                                carOperationModel.setOutWeight(ewbInfo.optString("outWeight"));
                                //外发体积
                                carOperationModel.setOutVol(ewbInfo.optString("outVol"));
                                //下一操作网点
                                carOperationModel.setNextOperateSite(ewbInfo.optString("nextOperateSite"));
                                //返仓
                                carOperationModel.setReturnFlag(ewbInfo.optInt("returnFlag"));
                                //是否高价值
                                carOperationModel.setHighValue(ewbInfo.optInt("highValue"));
                                //服务类型ID
                                carOperationModel.setServicesTypeId(ewbInfo.optString("servicesTypeId"));
                                //子单集合
                                JSONArray hewbList = ewbInfo.optJSONArray("hewbList");
                                for (int k = 0; k < hewbList.length(); k++) {
                                    // One row is inserted per sub-waybill in hewbList, tagged as
                                    // unloading (type 1) with upload status 0.
                                    final JSONObject hewBNo = (JSONObject) hewbList.get(k);
                                    //子单号
                                    carOperationModel.setHewbNo(hewBNo.optString("HEWB_NO"));
                                    //1卸车
                                    carOperationModel.setOperationType(1);
                                    //上传状态
                                    carOperationModel.setUploadStatus(0);
                                    //离线下载数据插入
                                    CarOperationDB.insertDataRtUnload(carOperationModel);
                                }
                                //中心作业子单卸车扫描数据
                                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                                    // At centre sites only the sub-waybills in
                                    // unloadingscanHewbList are marked with updateIsEwbs. At other
                                    // sites every sub-waybill in hewbList is marked.
                                    JSONArray unloadingscanHewbList = ewbInfo.optJSONArray("unloadingscanHewbList");
                                    for (int k = 0; k < unloadingscanHewbList.length(); k++) {
                                        final JSONObject ewbNo = (JSONObject) unloadingscanHewbList.get(k);
                                        CarOperationDB.updateIsEwbs(1, 1, ewbNo.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(RealtimeUnloadingActivity.this, "employee_name", ""));
                                    }
                                } else {
                                    JSONArray unloadingHewbList = ewbInfo.optJSONArray("hewbList");
                                    for (int k = 0; k < unloadingHewbList.length(); k++) {
                                        final JSONObject ewbNo = (JSONObject) unloadingHewbList.get(k);
                                        CarOperationDB.updateIsEwbs(1, 1, ewbNo.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(RealtimeUnloadingActivity.this, "employee_name", ""));
                                    }
                                }
                                //已扫描子单
                                JSONArray scanHewbArray = ewbInfo.optJSONArray("scanHewbList");
                                // Sub-waybills listed in scanHewbList then get their upload status
                                // updated through updateUploadStatus, under the employee name
                                // saved in preferences.
                                for (int k = 0; k < scanHewbArray.length(); k++) {
                                    final JSONObject ewbNo = (JSONObject) scanHewbArray.get(k);
                                    CarOperationDB.updateUploadStatus(1, 1, ewbNo.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(RealtimeUnloadingActivity.this, "employee_name", ""));
                                }
                            }
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        } finally {
                        PDAApplication.database.endTransaction();
                        }
                        //车牌号
                        tvRtUnloadCarNo.setText(carOperationModel.getCarNo());
                        //该车共有多少个任务交接单
                        tvListNumber.setVisibility(View.VISIBLE);
                        // listNumber is shown exactly as sent by the server. The completeness
                        // check below converts it with Integer.valueOf.
                        tvListNumber.setText("该车共需下载交接单" + carOperationModel.getListNumber() + "个");
                        //任务交接单数量
                        if (BusinessArrayList.centerTaskModelList.size() <= 0 && !"1".equals(carOperationModel.getListNumber())
                                && BusinessArrayList.rtEwbsListNos.size() + (BusinessArrayList.rtEwbsListNos.contains(ewbsListNo) ? 0 : 1) != Integer.valueOf(carOperationModel.getListNumber())) {
                            // Shown only when no lists were preloaded, listNumber is not "1", and
                            // the working-set size after this list differs from listNumber.
                            // Example: listNumber "3" and one other list already loaded gives 1 +
                            // 1 = 2, so the warning appears.
                            tvDialogMessage.setText("该车需下载交接单为" + carOperationModel.getListNumber() + "个，未下载完整");
                            incompleteDialog.show();
                        }
                        // A list already in the working set stops here. Its rows and per-list
                        // parameters have been refreshed, but names, totals and seal entries are
                        // not added a second time.
                        for (String s : BusinessArrayList.rtEwbsListNos){
                            if (s.equals(ewbsListNo)){
                                return;
                            }
                        }
                        //站名
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            // A comma is added only when the working set already holds a list, so
                            // the first site name has no leading comma.
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + "," + carOperationModel.getSiteName();
                        } else {
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + carOperationModel.getSiteName();
                        }
                        tvRtUnloadStandSiteName.setText(rtUnloadStandSiteNames);
                        //将下载成功的交接单加入
                        BusinessArrayList.rtEwbsListNos.add(ewbsListNo);
                        //记录交接单所属库区
                        PdaAreaModel pdaAreaModel = new PdaAreaModel();
                        // Each list's area is recorded so that area selection can later rebuild
                        // the working set from these entries.
                        pdaAreaModel.setAreaName(jsonObject1.optString("storehouseAreaName",""));
                        pdaAreaModel.setEwbsListNo(ewbsListNo);
                        pdaAreaModel.setSiteName(carOperationModel.getSiteName());
                        pdaAreaEwbsListNoModels.add(pdaAreaModel);
                        //待上传铁皮箱条码的交接单
                        RepealModel repealModel = new RepealModel();
                        // Each new list starts at installCount 0, so the next seal upload includes
                        // it.
                        repealModel.setBillNum(ewbsListNo);
                        repealModel.setInstallCount(0);
                        repealModels.add(repealModel);
                        //是否有回单
                        if (llIsTrunkReceipt.getVisibility() == View.VISIBLE) {
                            // In receipt mode, a newly added list blocks the start button until
                            // its seal barcode is uploaded, even after earlier lists were
                            // uploaded.
                            isReceiptIsUpload = false;
                        }
                        // The DB sums for this list are parsed with Double.valueOf and added to
                        // the running totals, which are then redrawn.
                        countMainWeight = countMainWeight + Double.valueOf(CarOperationDB.selectEwbListNoAllMainWeight(carOperationModel.getEwbsListNo(), 1));
                        countMainVol = countMainVol + Double.valueOf(CarOperationDB.selectEwbListNoAllMainVol(carOperationModel.getEwbsListNo(), 1));
                        tvRtUnloadWeightAndVol.setText(String.format("%.2f", countMainWeight) + "/" + String.format("%.2f", countMainVol));
                        //已扫描交接单数
                        tvEwbListNoCount.setText("已扫描交接单数：" + BusinessArrayList.rtEwbsListNos.size());
                        Log.e("---------->", "onResponse: " + jsonObject1);
                    }
                }
            } else {
                if (PrefTool.getString(RealtimeUnloadingActivity.this, "pda_is_outsourcing", "0").equals("1")
                        && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(RealtimeUnloadingActivity.this, "user_id", ""))
                        .contains("卸支线") && "请使用无纸化卸车".equals(jsonObject.getString("errMessage"))) {
                    MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单为无纸化交接单，请使用无纸化卸车，给予外包人员卸支线权限才可使用", "我知道了", RealtimeUnloadingActivity.this, 0);
                    return;
                }

                if ("请使用无纸化卸车".equals(jsonObject.getString("errMessage"))) {
                    MyDialog.showDialogDiyTwoMessage(ewbsListNo + "该交接单为无纸化交接单，请使用无纸化卸车", "立即前往", "暂不处理", RealtimeUnloadingActivity.this, 2);
                } else {
                    MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + jsonObject.getString("errMessage"), "我知道了", RealtimeUnloadingActivity.this, 0);
                    MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
                    MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
                }
            }
        } catch (JSONException e) {
            com.example.zto.zto56pdaunity.tool.Log.e("RealtimeUnloadingActivity.taskDownload" + e.toString());
            ToastUtil.showToast(RealtimeUnloadingActivity.this, "交接单任务加载，解析异常" + e.toString());
            MySound.getMySound(RealtimeUnloadingActivity.this).playSound(1);
            MySound.getMySound(RealtimeUnloadingActivity.this).Vibrate(500);
        } finally {
            // The field may hold a dialog from an earlier parse. Dismissing only when it is
            // showing and the activity is alive keeps this step from touching a window that is
            // already gone.
            if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            selectArea();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preloaded task list is static, so it is cleared here to stop it from being
        // downloaded again by the next screen that reads it.
        BusinessArrayList.centerTaskModelList.clear();
        // Every dialog still showing is closed so that no dialog window outlives the activity.
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
        if (incompleteDialog != null && incompleteDialog.isShowing()) {
            incompleteDialog.dismiss();
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
        }
    }

    private void getBarCode() {

    }

    private void selectArea() {
    }

}
