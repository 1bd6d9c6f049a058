/*
 * Runs the paperless unloading entry screen, where the operator loads one or more handover lists
 * and then moves on to scanning in CenterRtUnloadingActivity, or to BasicUnloadingActivity in
 * basic mode. Lists arrive three ways: typed by hand, queried by plate and seal in postEwbs, or
 * found by scanning a sub-bill. Each one passes through taskDownload, then a user-limit check,
 * then processCarOperation, which checks it, writes its sub-bills into CarOperationDB and adds it
 * to the shared static BusinessArrayList.rtEwbsListNos along with running totals. On create, the
 * storehouse-area query settles noPaperSiteAreaId, and a null value blocks every launch path.
 * intentNoParperRtUnloading either launches directly with the list's carport number or goes
 * through rtUnloading, the stall-number dialog and rtUploadStallNo. Every request sends its JSON
 * as "param" with a Base64 MD5 "data_digest" taken over that JSON with Common.ztoKey appended.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无纸化卸车界面 中心无纸化
 */
public class GatherNoPaperRtUnloadingActivity extends BaseActivity {

    /**
     * Filled by getCarInfo with the plate returned for a scanned plate barcode, and read together
     * with the seal field by postEwbs.
     */
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    /**
     * Filled, trimmed, when a scan matches RegexTool.isSiteSeal; postEwbs rejects a seal that
     * fails the same check.
     */
    @BindView(R.id.et_seal_no)
    EditText etSealNo;
    /**
     * Holds a typed list number for the manual download. After a plate query, it is overwritten
     * with the queried list numbers joined by commas.
     */
    @BindView(R.id.et_ewbs_list_no)
    EditText etEwbsListNo;
    @BindView(R.id.btn_task_download)
    Button btnTaskDownload;

    @BindView(R.id.tv_rt_unload_car_no)
    TextView tvRtUnloadCarNo;
    @BindView(R.id.tv_rt_unload_weight_and_vol)
    TextView tvRtUnloadWeightAndVol;
    @BindView(R.id.tv_rt_unload_stand_site_name)
    TextView tvRtUnloadStandSiteName;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;

    /**
     * Made visible only when the "pda_is_receipt" preference is "1". processCarOperation tests
     * this visibility to decide whether each newly loaded list needs a trunk seal upload.
     */
    @BindView(R.id.ll_is_trunk_receipt)
    LinearLayout llIsTrunkReceipt;
    @BindView(R.id.et_trunk_num)
    EditText etTrunkNum;
    /**
     * Hidden when the screen opens with a non-empty trunkNum extra, because the upload then runs
     * on its own through selectTrunkCode for each loaded list.
     */
    @BindView(R.id.btn_trunk_upload)
    Button BtnTrunkUpload;
    /**
     * Shows the size of rtEwbsListNos after each new list is added.
     */
    @BindView(R.id.ewb_list_no_count)
    TextView tvEwbListNoCount;

    /**
     * Shown after the first list is processed, with the vehicle's expected list count taken from
     * the last processed list.
     */
    @BindView(R.id.tv_list_number)
    TextView tvListNumber;
    /**
     * The incomplete-download warning built in initTitle.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * The stall-number dialog built in initDialog.
     */
    private CargoTimeDialog stallNoDialog;
    /**
     * Message view inside cargoTimeDialog; processCarOperation writes the expected-count text here
     * before showing that dialog.
     */
    private TextView tvDialogMessage;

    /**
     * Set to true once a list of type 0 is accepted. The manual download button then refuses
     * further lists, rtUnloading skips its local-row check, and the value is forwarded as the
     * "isNoTask" extra.
     */
    private boolean isNoTask = false;

    /**
     * Totals over all loaded lists; they are reset whenever the loaded lists are dropped.
     */
    private double countMainWeight = 0;
    /**
     * Added to per list from the database total of main volumes, and shown beside the weight with
     * two decimals.
     */
    private double countMainVol = 0;
    /**
     * Comma-joined site names of the loaded lists in load order, for example "S1,S2" after two
     * lists; shown in tvRtUnloadStandSiteName.
     */
    private String rtUnloadStandSiteNames = "";
    /**
     * Stays null until the first list is processed, then takes that list's carportNo and is never
     * replaced. Because optString yields "" for an absent key, a list without a carport number
     * leaves it empty, and intentNoParperRtUnloading then asks for a stall number.
     */
    private String rtStallNo = null;
    /**
     * Starts true. Receipt mode sets it to false, and so does each new list while the receipt row
     * is shown. Only a successful trunk seal upload sets it back to true, and
     * intentNoParperRtUnloading refuses to continue while it is false.
     */
    private boolean isReceiptIsUpload = true;
    /**
     * The trunkNum intent extra. When it is non-empty, selectTrunkCode is run with it for each new
     * list.
     */
    private String extraTrunkNum = "";
    /**
     * The barcode sent as "barCode" by postTrunkNumUpload. It comes from the typed field, or from
     * the QUERY_METAL_TRUNK answer when barCodeFlag is set.
     */
    private String trunkNum;
    /**
     * True only when the screen was opened in receipt mode with a non-empty trunkNum extra. It
     * turns on the automatic seal lookup and upload.
     */
    private boolean barCodeFlag = false;
    /**
     * One entry per loaded list, holding its number and an install count. The count is 0 until the
     * seal upload succeeds and 4 after that, and postTrunkNumUpload sends only the entries still
     * at 0.
     */
    private List<RepealModel> repealModels = new ArrayList<RepealModel>();
    //任务id
    private List<String> taskIds = new ArrayList<String>();

    //单库区
    private String unloadRatio = "";
    /**
     * These tray settings, together with unloadRatio, are overwritten by every list that
     * processCarOperation accepts, so they hold the last list's values. An empty value means the
     * server sent nothing, and it blocks both launch paths.
     */
    private String trayPrice = "";
    private String unloadNumberRatio = "";
    private String mainTrayPiece = "";
    private String intervalTime = "";
    private String mainTrayWeight = "";
    private String uploadFrameTime = "";
    /**
     * Taken from the last processed list and sent with each track entry in postTrunkNumUpload.
     */
    private String truckLine;

    /**
     * Created anew for each processed list; the finally block in processCarOperation and onDestroy
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Storehouse areas of this site, filled by dowbloadLimitSiteData and offered by the area
     * selector.
     */
    private List<PdaAreaModel> pdaAreaModels = new ArrayList<>();
    /**
     * Three states matter. Null blocks launching with "无库区校验". An empty string means no area
     * applies and is not sent. A non-empty id is sent as storeHouseAreaId and forwarded to the
     * next screen.
     */
    private String noPaperSiteAreaId = null;
    /**
     * Mixed-site JSON arrays of the loaded lists joined with commas. It is forwarded as the
     * "mixedSite" extra.
     */
    private String mixedSite = "";
    /**
     * True when the intent extra "isBasic" equals "1". A successful plate query then jumps
     * straight to BasicUnloadingActivity, and a "pop-up" error opens the sub-bill scan dialog.
     */
    private boolean isBasic;
    /**
     * The basic-mode "scan any piece" dialog built for dialog tag 2. While it is showing, a
     * matching sub-bill scan fills etFileNo instead of starting a query.
     */
    private CargoTimeDialog fileUploadDialog;
    /**
     * Input inside fileUploadDialog; its confirm button sends the trimmed text as hewbNo to
     * postEwbs.
     */
    private EditText etFileNo;

    /**
     * ButterKnife has to bind the views before initTitle and the area query touch them. The area
     * query starts at once so that noPaperSiteAreaId is settled before any unload attempt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_no_paper_rt_unloading);
        ButterKnife.bind(this);
        initTitle();
        dowbloadLimitSiteData();

    }

    /**
     * Visibility of this row is the signal dowbloadLimitSiteData uses at its end. When the row is
     * shown, the area id is left null until an area is picked.
     */
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;

    @BindView(R.id.et_area_name)
    EditText etAreaName;
    /**
     * Shown for the non-basic "continue without task" choice (dialog tag 2). While it is shown,
     * the back button hides it again instead of closing the screen.
     */
    @BindView(R.id.ll_scan_info)
    LinearLayout llScanInfo;
    /**
     * Main input panel, hidden while llScanInfo is shown and restored by the back button.
     */
    @BindView(R.id.ll_no_paper_info)
    LinearLayout llNoPaperInfo;

    /**
     * 查询本网点的库区限制信息
     */
    private void dowbloadLimitSiteData() {
        //数据上传接口参数封装
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            // The query is for this device's logged-in site only; the same stored siteId is later
            // matched against each returned LIMIT_SITE_ID.
            data.put("siteId", PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "siteId", ""));
            String paramsString = data.toString();
            // The digest covers exactly the JSON string sent as "param" with Common.ztoKey
            // appended; it is MD5-hashed, Base64-encoded and trimmed. Every request in this class
            // builds its parameters the same way.
            String paramsStringMd5 = paramsString + Common.ztoKey;
            paramOne.put("param", data.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "QUERY_SCAN_SITE_LIMIT");
        } catch (Exception e) {
            e.printStackTrace();
            MyDialog.showDialogTwo("查询库区入参异常，请勿操作上传日志联系总部IT，或者已经确定本分拨单库区继续操作", "联系IT", "单库区分拨", GatherNoPaperRtUnloadingActivity.this, 4);
        }
        // This request alone goes to backgroundAddressDataDownloadUrl; all the other calls use
        // backgroundAddressUrl.
        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressDataDownloadUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                // Tag 3 routes the dialog's answers: dialogOnclick re-runs this query, and
                // dialogCancel sets the area id to empty so unloading can go on without an area.
                MyDialog.showDialogTwo("查询库区网络异常，请重新查询，或者已经确定本分拨单库区", "重新查询", "单库区分拨", GatherNoPaperRtUnloadingActivity.this, 3);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        // Starts as "no area applies"; the limit entries below may replace it.
                        noPaperSiteAreaId = "";
                        JSONArray limits = jsonObject.getJSONArray("date");
                        for (int i = 0; i < limits.length(); i++) {
                            JSONObject limit = limits.getJSONObject(i);
                            // Only the first entry for this site is used; the break after it skips
                            // any later entries.
                            if (limit.getString("LIMIT_SITE_ID").equals(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "siteId", ""))) {
                                JSONArray stoHouses = limit.getJSONArray("STOREHOUSE");
                                // An entry with an empty STOREHOUSE array leaves the area list and
                                // the row as they were.
                                if (stoHouses.length() > 0) {
                                    pdaAreaModels.clear();
                                    for (int j = 0; j < stoHouses.length(); j++) {
                                        JSONObject areaObj = stoHouses.getJSONObject(j);
                                        PdaAreaModel pdaAreaModel = new PdaAreaModel();
                                        pdaAreaModel.setAreaId(areaObj.getString("STOREHOUSE_ID"));
                                        pdaAreaModel.setAreaName(areaObj.getString("STOREHOUSE_AREA"));
                                        pdaAreaModels.add(pdaAreaModel);
                                    }
                                    llAreaInfo.setVisibility(View.VISIBLE);
                                    // The first area is the default. The loop below then prefers
                                    // the area whose name matches the one last picked and saved
                                    // under "pda_unloading_np_area_name".
                                    etAreaName.setText(pdaAreaModels.get(0).getAreaName());
                                    noPaperSiteAreaId = pdaAreaModels.get(0).getAreaId();
                                    for (PdaAreaModel model : pdaAreaModels) {
                                        if (model.getAreaName().equals(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "pda_unloading_np_area_name", ""))) {
                                            etAreaName.setText(model.getAreaName());
                                            noPaperSiteAreaId = model.getAreaId();
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        String errMessage = jsonObject.getString("errMessage");
                        ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, errMessage);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "获取限制网点当前信息请求解析异常" + e);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                } finally {
                    // Runs after success, server error and parse error alike. While the area row
                    // is shown, the id is forced to null, so launching stays blocked until the
                    // operator picks an area in the selector. Otherwise it is empty, meaning
                    // unloading goes on without an area.
                    if (llAreaInfo.getVisibility() == View.VISIBLE) {
                        noPaperSiteAreaId = null;
                    } else {
                        noPaperSiteAreaId = "";
                    }
                }
            }
        });
    }

    /**
     * 去除未完成任务交接单列表的重复数据
     *
     * @param list
     */
    private static ArrayList<CenterTaskModel> removeDuplicateEwbsListNo(
            List<CenterTaskModel> list) {
        // The TreeSet keeps one model per list number, ordered by that number, so ["B", "A", "B"]
        // becomes ["A", "B"] and a later duplicate is dropped. Every model must carry a non-null
        // list number, because compareTo is called on it.
        Set<CenterTaskModel> set = new TreeSet<>(
                new Comparator<CenterTaskModel>() {
                    @Override
                    public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                        return o1.getEwbsListNo().compareTo(o2.getEwbsListNo());
                    }
                });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * Reads the launch mode from the intent and preferences, sets the title, clears the shared
     * loaded-list collection and builds the incomplete-download warning dialog.
     */
    public void initTitle() {
        if (getIntent().getStringExtra("isBasic") != null) {
            // Only the exact string "1" turns basic mode on; an absent extra leaves the field at
            // its default of false.
            isBasic = getIntent().getStringExtra("isBasic").equals("1");
        }

        titleText.setText("无纸化卸车");
        rightBtn.setVisibility(View.INVISIBLE);
        //判断是非开启回单功能；
        if ("1".equals(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "pda_is_receipt", "0"))) {
            // Receipt mode shows the trunk seal row and sets isReceiptIsUpload to false at once,
            // so no launch is possible until a seal upload succeeds.
            llIsTrunkReceipt.setVisibility(View.VISIBLE);
            isReceiptIsUpload = false;
            titleText.setText("回单实时卸车");
            // When the trunkNum extra is absent or empty, barCodeFlag stays false.
            try {
                //带文件封号进入
                extraTrunkNum = getIntent().getStringExtra("trunkNum");
                // Both null and empty count as "no extra", and the manual upload button stays
                // visible.
                if (extraTrunkNum != null && !extraTrunkNum.equals("")) {
                    barCodeFlag = true;
                    BtnTrunkUpload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e("代表是从正常界面进入，没有文件封号", e.toString());
            }

        }
        // Project mode sets the title after receipt mode, so its title wins when both preferences
        // are "1".
        if ("1".equals(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "pda_is_project", "0"))) {
            titleText.setText("项目客户卸车");
        }
        // rtEwbsListNos is static and shared, so lists loaded on an earlier screen are dropped
        // here and are not counted toward this vehicle.
        BusinessArrayList.rtEwbsListNos.clear();
        View viewSix = View.inflate(this, R.layout.dialog_message_eight, null);
        tvDialogMessage = viewSix.findViewById(R.id.tv_dialog_message);
        TextView dialogCancel = viewSix.findViewById(R.id.tv_dialog_cancel);
        TextView dialogConfirm = viewSix.findViewById(R.id.tv_dialog_confirm);
        // This is the "lists not fully downloaded" warning that processCarOperation shows. Its
        // cancel button continues into intentNoParperRtUnloading. initDialog keeps the
        // stall-number dialog in its own field.
        cargoTimeDialog = new CargoTimeDialog(GatherNoPaperRtUnloadingActivity.this, 0, 0,
                viewSix, R.style.DialogTheme);
        // Not cancelable, so the operator must choose one of its two buttons.
        cargoTimeDialog.setCancelable(false);
        // Cancel here means "unload anyway": the dialog closes and the normal launch checks run
        // with no sub-bill.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
                intentNoParperRtUnloading("");
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();
            }
        });
    }

    /**
     * One handler for the title back button, the load, download and upload buttons, the area
     * selector and the scan-info panel; each case returns early on bad input, with a toast, sound
     * and vibration.
     */
    @OnClick({R.id.left_title_button, R.id.btn_center_rt_unloading, R.id.btn_task_download, R.id.btn_trunk_upload,
            R.id.btn_car_task_download, R.id.ll_scan_info, R.id.ll_area_select,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_center_rt_unloading:
                intentNoParperRtUnloading("");
                break;
            case R.id.btn_task_download:
                // Once a no-task list is loaded, no other list may be added by hand.
                if (isNoTask) {
                    MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }
                String ewbsListNo = etEwbsListNo.getText().toString().trim();
                if ("".equals(ewbsListNo)) {
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "交接单不能为空");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }

                // A typed list number shorter than 17 characters is rejected before any request is
                // made.
                if (ewbsListNo.length() < 17) {
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "请输入正确的交接单");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }
                // Manual loads use the ordinary path, so no automatic launch follows them.
                taskDownload(ewbsListNo, false, "");
                break;
            case R.id.btn_car_task_download:
                // Raw text is passed on; postEwbs itself checks the seal and plate formats.
                postEwbs(etCarNo.getText().toString(), etSealNo.getText().toString(), false, "");
                break;
            case R.id.btn_trunk_upload:
                String trunkNumInput = etTrunkNum.getText().toString().trim();
                if ("".equals(trunkNumInput)) {
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "请扫描文件封条码");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }
                // The typed seal barcode becomes the shared trunkNum that postTrunkNumUpload
                // sends.
                trunkNum = trunkNumInput;
                postTrunkNumUpload();
                break;
            case R.id.left_title_button:
                // Back first leaves the scan-info panel, and closes the screen only when that
                // panel is not shown.
                if (llScanInfo.getVisibility() == View.VISIBLE) {
                    llScanInfo.setVisibility(View.INVISIBLE);
                    llNoPaperInfo.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.ll_area_select:
                // Names are listed in the same order as pdaAreaModels, so the chosen position maps
                // straight to an area.
                final List<String> areaNames = new ArrayList<>();
                for (PdaAreaModel pdaAreaModel : pdaAreaModels) {
                    areaNames.add(pdaAreaModel.getAreaName());
                }
                MyDialog.showSelectorDemoOne(areaNames, etAreaName.getText().toString().trim(),
                        GatherNoPaperRtUnloadingActivity.this, (pos, str) -> {
                            // Guards the callback when no areas were returned, because indexing an
                            // empty list would throw.
                            if (areaNames.size() < 1) {
                                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "异常，areaNames无数据选择，请联系管理员");
                                return;
                            }
                            etAreaName.setText(areaNames.get(pos));
                            // The choice is saved so that the next area query selects the same
                            // area by default.
                            PrefTool.setString(GatherNoPaperRtUnloadingActivity.this, "pda_unloading_np_area_name", areaNames.get(pos));
                            // Only the first area with the chosen name is applied; the break below
                            // ends the loop.
                            for (PdaAreaModel pdaAreaModel : pdaAreaModels) {
                                if (!pdaAreaModel.getAreaName().equals(areaNames.get(pos))) {
                                    continue;
                                }
                                noPaperSiteAreaId = pdaAreaModel.getAreaId();
                                for (String ewbsListNo1 : BusinessArrayList.rtEwbsListNos) {
                                    // Local rows of type 1 are deleted for each loaded list whose
                                    // number is still found in CarOperationDB, because those rows
                                    // were written under the previous area.
                                    if (ewbsListNo1.equals(CarOperationDB.selectEwbListNo(ewbsListNo1, 1))) {
                                        CarOperationDB.deleteByEwbsOperationType(ewbsListNo1, 1);
                                    }
                                }
                                // Everything tied to the loaded lists is reset, the same state the
                                // stall dialog's cancel resets, so the lists must be loaded again
                                // under the new area.
                                rtUnloadStandSiteNames = "";
                                BusinessArrayList.rtEwbsListNos.clear();
                                countMainWeight = 0;
                                countMainVol = 0;
                                mixedSite = "";
                                repealModels.clear();
                                tvRtUnloadStandSiteName.setText("");
                                ToastUtil.showToastAndSuond(this, "库区已更换请重新加载交接单！");
                                break;
                            }
                        });
                break;
            case R.id.ll_scan_info:
                ToastUtil.showToastAndSuond(this, "请扫描子单");
                break;
            default:
                break;
        }

    }

    /**
     * Final gate before unloading. With no stored carport number, it hands over to rtUnloading,
     * which asks for a stall number. With one, it checks the tray settings and area and launches
     * CenterRtUnloadingActivity directly, passing hewbNo, which is empty except on the sub-bill
     * path.
     */
    private void intentNoParperRtUnloading(String hewbNo) {
        // In receipt mode, the trunk seal for the loaded lists must be uploaded first.
        if (!isReceiptIsUpload) {
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "回单扫描请上传文件封条码");
            return;
        }
        // Each task id from the plate query needs a loaded list; for example, with 3 task ids and
        // 2 loaded lists, the operator is told to reload.
        if (BusinessArrayList.rtEwbsListNos.size() < taskIds.size()) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "请重新加载交接单，确保下载完交接单信息");
            return;
        }
        // rtUnloading repeats the tray and area checks and then asks for a stall number.
        if ("".equals(rtStallNo) || rtStallNo == null) {
            rtUnloading();
        } else {
            //单库区
            if (trayPrice.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单合托单价，请检查");
                return;
            }
            if (unloadRatio.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单件托比例，请检查");
                return;
            }
            if (unloadNumberRatio.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单票托比例，请检查");
                return;
            }
            if (mainTrayPiece.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单主托件数，请检查");
                return;
            }
            if (intervalTime.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单间隔时间，请检查");
                return;
            }
            if (mainTrayWeight.equals("")) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单主托重量，请检查");
                return;
            }
            // A null area id means the area query left the area unresolved. Only picking an area,
            // or the single-area choice in the area dialogs, clears this block.
            if (noPaperSiteAreaId == null) {
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无库区校验，请重新打开无纸化");
                return;
            }

            Intent intent = new Intent(GatherNoPaperRtUnloadingActivity.this, CenterRtUnloadingActivity.class);
            intent.putExtra("isNoTask", isNoTask);
            intent.putExtra("stallNo", rtStallNo);
            intent.putExtra("noPaper", "1");
            //单库区分拨
            intent.putExtra("unloadRatio", unloadRatio);
            intent.putExtra("trayPrice", trayPrice);
            intent.putExtra("unloadNumberRatio", unloadNumberRatio);
            intent.putExtra("mainTrayPiece", mainTrayPiece);
            intent.putExtra("intervalTime", intervalTime);
            intent.putExtra("mainTrayWeight", mainTrayWeight);
            intent.putExtra("uploadFrameTime", uploadFrameTime);
            intent.putExtra("mixedSite", mixedSite);
            // List.toString formats the ids in brackets, for example "[11, 12]" for two tasks.
            intent.putExtra("taskIds", taskIds.toString());
            intent.putExtra("noPaperSiteAreaId", noPaperSiteAreaId);
            intent.putExtra("hewbNo", hewbNo);
            startActivity(intent);
            // The screen is finished after the handover, so back from the next screen does not
            // return here.
            finish();
        }
    }

    /**
     * 按车牌号和封签号查询交接单
     */
    private void postEwbs(String carNumber, String sealNumber, boolean isNoPaperTask, String hewbNo) {
        // The seal must match the site seal pattern; an empty seal is rejected as well.
        if (!RegexTool.isSiteSeal(sealNumber) || sealNumber.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "请填写正确封签号或扫描");
            return;
        }
        if (!RegexTool.isCarNo(carNumber)) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "请输入正确车牌号或者重新扫描车牌条形码或者正确车牌");
            return;
        }

        //数据上传接口参数封装
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            // Basic mode also sends the stored basic employee number as pipelineSn.
            if (isBasic) {
                data.put("pipelineSn", PrefTool.getString(this, "employee_basic_num", ""));
            }
            data.put("carNo", carNumber);
            data.put("sealNo", sealNumber);
            data.put("employeeNo", PrefTool.getString(this, "employee_no", ""));
            data.put("siteId", PrefTool.getString(this, "siteId", ""));
            data.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            data.put("userId", PrefTool.getString(this, "user_id", ""));
            data.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            data.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            // An area id is sent only when one is chosen; both null and empty leave the key out.
            if (noPaperSiteAreaId != null && !noPaperSiteAreaId.equals("")) {
                data.put("storeHouseAreaId", noPaperSiteAreaId);
            }
            // The scanned sub-bill is sent only on the sub-bill path, so the server can match a
            // list to that piece.
            if (isNoPaperTask) {
                data.put("hewbNo", hewbNo);
            }
            String paramsString = data.toString();
            String paramsStringMd5 = paramsString + Common.ztoKey;
            paramOne.put("param", data.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "QUERY_UNLOADING_TASK_EWBSLISTNO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.postEwbs" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "QUERY_UNLOADING_TASK_EWBSLISTNO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        // In basic mode, a successful query ends this screen at once; no list is
                        // downloaded here.
                        if (isBasic) {
                            Intent intent = new Intent(GatherNoPaperRtUnloadingActivity.this, BasicUnloadingActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }

                        // optJSONArray returns null for a missing "date", which is treated the
                        // same as an empty array.
                        JSONArray date = jsonObject.optJSONArray("date");
                        if (date != null && date.length() >= 1) {
                            // Both collections are rebuilt from this answer only, so results of an
                            // earlier plate query do not count.
                            taskIds.clear();
                            BusinessArrayList.centerTaskModelList.clear();
                            for (int i = 0; i < date.length(); i++) {
                                JSONObject taskObj = date.getJSONObject(i);
                                CenterTaskModel centerTaskModel = new CenterTaskModel();
                                centerTaskModel.setEwbsListNo(taskObj.getString("ewbsListNo"));
                                // On the sub-bill path no task ids are gathered, so after the
                                // clear the size check in intentNoParperRtUnloading passes with
                                // any number of lists.
                                if (!isNoPaperTask) {
                                    taskIds.add(taskObj.getString("taskId"));
                                }
                                BusinessArrayList.centerTaskModelList.add(centerTaskModel);
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            if (BusinessArrayList.centerTaskModelList.size() > 0) {
                                // Duplicates are removed before downloading, so the same list
                                // number is requested once, in ascending order.
                                BusinessArrayList.centerTaskModelList = removeDuplicateEwbsListNo(BusinessArrayList.centerTaskModelList);
                                for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
                                    taskDownload(centerTaskModel.getEwbsListNo(), isNoPaperTask, hewbNo);
                                    stringBuilder.append(",").append(centerTaskModel.getEwbsListNo());
                                }
                                // Each number is added with a leading comma and the first
                                // character is dropped, so ",A,B" is shown as "A,B".
                                etEwbsListNo.setText(stringBuilder.substring(1, stringBuilder.length()));
                            }

                        } else {
                            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "车牌查询无交接单信息");
                        }

                    } else {
                        String errMessage = jsonObject.getString("errMessage");
                        // The server sends the literal "pop-up" when the plate has no task. Dialog
                        // tag 2 then offers to continue, and dialogOnclick handles that choice.
                        if (errMessage.equals("pop-up")) {
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                            MyDialog.showDialogDiyTwoMessage("当前车牌无任务信息，是否继续卸车", "确定", "取消", GatherNoPaperRtUnloadingActivity.this, 2);
                        } else {
                            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, errMessage);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                        }

                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.postEwbs" + e.toString());
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "查询无纸化交接单，解析异常" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                }
            }
        });
    }

    /**
     * Uploads the trunk seal barcode against every loaded list that has not yet been sent, and on
     * success lets intentNoParperRtUnloading go on in receipt mode.
     */
    private void postTrunkNumUpload() {

        // There must be at least one loaded list, because the track entries are built per list.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "请加载交接单信息");
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            return;
        }

        //数据上传接口参数封装
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            JSONArray billCodeArr = new JSONArray();
            // One track entry is built for each list, with trackStatus 4, but only entries whose
            // install count is still 0 are sent; lists already uploaded are left out.
            for (RepealModel repealModel : repealModels) {
                JSONObject billCode = new JSONObject();
                // Stored ids are parsed as longs with "0" as the default. A stored value that is
                // not numeric throws, and the catch below reports a parameter error.
                billCode.put("siteId", Long.valueOf(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "siteId", "0")));
                billCode.put("ewbsListNo", repealModel.getBillNum());
                billCode.put("userId", Long.valueOf(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "user_id", "0")));
                billCode.put("barCode", trunkNum);
                billCode.put("carNo", tvRtUnloadCarNo.getText().toString().trim());
                billCode.put("truckLine", truckLine);
                billCode.put("trackStatus", 4);
                if (repealModel.getInstallCount() == 0) {
                    billCodeArr.put(billCode);
                }
            }
            data.put("trackList", billCodeArr);
            String paramsString = data.toString();
            String paramsStringMd5 = paramsString + Common.ztoKey;
            paramOne.put("param", data.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "UPLOAD_FOLDER_TRACK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.postTrunkNumUpload" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "UPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        // Success marks every list as uploaded, including lists that were not in
                        // this request.
                        for (RepealModel repealModel : repealModels) {
                            repealModel.setInstallCount(4);
                        }
                        isReceiptIsUpload = true;
                    } else {
                        ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "上传文件封条码，解析异常" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                }
            }
        });
    }

    /**
     * 开始实时卸车
     */
    private void rtUnloading() {
        // There must be at least one loaded list before the stall number is asked for.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "请加载交接单信息");
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            return;
        }
        //单库区
        if (trayPrice.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单合托单价，请检查");
            return;
        }
        if (unloadRatio.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单件托比例，请检查");
            return;
        }
        if (unloadNumberRatio.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单票托比例，请检查");
            return;
        }
        if (mainTrayPiece.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单主托件数，请检查");
            return;
        }
        if (intervalTime.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单间隔时间，请检查");
            return;
        }
        if (mainTrayWeight.equals("")) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无交接单主托重量，请检查");
            return;
        }
        if (noPaperSiteAreaId == null) {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无库区校验，请重新打开无纸化");
            return;
        }

        // A list with a task must have local sub-bill rows. Lists without rows are announced one
        // by one, and the process stops only when all of them lack rows. For example, with 3 lists
        // of which 1 is empty, it continues; with all 3 empty, it stops.
        if (!isNoTask) {
            int taskCount = 0;
            for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                List<CarOperationModel> carOperationModels = CarOperationDB.selectCarOperationInfo(1, ewbsListNo);
                if (carOperationModels.size() < 1) {
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, ewbsListNo + "此交接单无卸车子单信息");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    taskCount++;
                    continue;
                }

            }
            if (taskCount == BusinessArrayList.rtEwbsListNos.size()) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "交接单无卸车子单信息");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                return;
            }
        }
        // Previous real-time records of type 1 for these lists are deleted before the stall number
        // is asked for.
        for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsListNo, 1);
        }
        // The next steps run from the dialog: confirm posts the stall number, and cancel drops the
        // loaded lists.
        initDialog();
    }

    private void initDialog() {
        // Reuses the forklift input layout with a new title for the stall number; the dialog is
        // kept in stallNoDialog so rtUploadStallNo and onDestroy can close it.
        final View view = View.inflate(GatherNoPaperRtUnloadingActivity.this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForkliftNo = (EditText) view.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btnConfirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
        stallNoDialog = new CargoTimeDialog(GatherNoPaperRtUnloadingActivity.this, 0, 0,
                view, R.style.DialogTheme);
        // Not cancelable, so the dialog closes only through its buttons or a successful upload.
        stallNoDialog.setCancelable(false);
        stallNoDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stallNoDialog.dismiss();
                // Cancelling drops the loaded lists and totals, so the operator has to load the
                // lists again.
                rtUnloadStandSiteNames = "";
                BusinessArrayList.rtEwbsListNos.clear();
                countMainWeight = 0;
                countMainVol = 0;
                mixedSite = "";
                repealModels.clear();
                tvRtUnloadStandSiteName.setText("");
                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "你已取消输入车位号，请重新加载交接单信息");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(etForkliftNo.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }
                // At most three characters are allowed, so the padded value below stays three
                // digits.
                if (etForkliftNo.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    return;
                }
                // The input is parsed and zero-padded to three digits, so "7" becomes "007" and
                // "45" becomes "045".
                String stallNumber = String.format("%03d", Integer.parseInt(etForkliftNo.getText().toString().trim()));
                rtUploadStallNo(stallNumber);
            }
        });
    }

    /**
     * 实时库位，车位号上传
     *
     * @param stallNumber
     */
    private void rtUploadStallNo(final String stallNumber) {

        //数据上传接口参数封装
        Map<String, String> paramOne = new HashMap<String, String>();
        // The list numbers sent are those of every loaded list, rtEwbsListNos. status 22 matches
        // the value used by taskDownload.
        try {
            JSONObject data = new JSONObject();
            JSONArray scanNoArr = new JSONArray();
            data.put("carportNo", stallNumber);
            for (String rtEwbsListNo : BusinessArrayList.rtEwbsListNos) {
                scanNoArr.put(rtEwbsListNo);

            }
            data.put("ewbsListNo", scanNoArr);
            // The list numbers sent are those in rtEwbsListNos, so stall numbers are recorded only
            // for lists this screen loaded.
            data.put("status", 22);
            String paramsString = data.toString();
            String paramsStringMd5 = paramsString + Common.ztoKey;
            paramOne.put("param", data.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.rtUploadStallNo" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        // The stall dialog closes only on success; after a failure it stays open
                        // for another try.
                        stallNoDialog.dismiss();
                        Intent intent = new Intent(GatherNoPaperRtUnloadingActivity.this, CenterRtUnloadingActivity.class);
                        intent.putExtra("isNoTask", isNoTask);
                        intent.putExtra("stallNo", stallNumber);
                        intent.putExtra("noPaper", "1");
                        //单库区分拨
                        intent.putExtra("unloadRatio", unloadRatio);
                        intent.putExtra("trayPrice", trayPrice);
                        intent.putExtra("unloadNumberRatio", unloadNumberRatio);
                        intent.putExtra("mainTrayPiece", mainTrayPiece);
                        intent.putExtra("intervalTime", intervalTime);
                        intent.putExtra("mainTrayWeight", mainTrayWeight);
                        intent.putExtra("uploadFrameTime", uploadFrameTime);
                        intent.putExtra("mixedSite", mixedSite);
                        intent.putExtra("taskIds", taskIds.toString());
                        intent.putExtra("noPaperSiteAreaId", noPaperSiteAreaId);
                        // The extras match the direct launch in intentNoParperRtUnloading, except
                        // that the stall number is the one typed and no hewbNo is sent.
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.rtUploadStallNo" + e.toString());
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "上传车位号，解析异常" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                }
            }
        });
    }

    @Override
    public void onScan(String result) {
        super.onScan(result);
        // This check comes first: in basic mode, while the scan dialog is showing, a sub-bill scan
        // only fills that dialog and starts no query.
        if (isBasic && RegexTool.isSonBill(result, this)) {
            if (fileUploadDialog != null && fileUploadDialog.isShowing()) {
                etFileNo.setText(result);
                return;
            }
        }
        // The checks run in order: plate barcode, site seal, sub-bill. The first match wins.
        if (RegexTool.isCarCode(result)) {
            getCarInfo(result);
        } else if (RegexTool.isSiteSeal(result)) {
            etSealNo.setText(result.trim());
        } else if (RegexTool.isSonBill(result, this)) {
            // A sub-bill scan starts a plate query that carries the scanned piece, and after its
            // lists load it can lead to an automatic launch.
            postEwbs(etCarNo.getText().toString(), etSealNo.getText().toString(), true, result);
        } else {
            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "无纸化卸车，只能扫描车牌条形码和封签号");
        }

    }

    @Override
    public void dialogCancel(int tag) {
        super.dialogCancel(tag);
        // Tags 3 and 4 come from the area query dialogs. Cancelling either one chooses to go on
        // without an area, so the id becomes empty instead of null.
        if (tag == 3) {
            noPaperSiteAreaId = "";
        }
        if (tag == 4) {
            noPaperSiteAreaId = "";
        }
    }

    @Override
    public void dialogOnclick(int tag) {
        super.dialogOnclick(tag);
        // Tag 1 is the dialog shown for lists of type 3 or 4; confirming it opens the seal check
        // screen.
        if (tag == 1) {
            startActivity(new Intent(GatherNoPaperRtUnloadingActivity.this, CenterSealCheckActivity.class));
        }
        if (tag == 2) {
            // For tag 2 in basic mode, the operator scans any piece in the vehicle, and its number
            // is sent with the plate and seal query.
            if (isBasic) {
                final View view = View.inflate(GatherNoPaperRtUnloadingActivity.this, R.layout.dialog_centre_mobile_work, null);
                etFileNo = (EditText) view.findViewById(R.id.et_forklift_no);
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
                tvTitle.setText("当前车牌无任务信息，请扫描车内任意一件开始卸车");
                etFileNo.setHint("请扫描车内任意一件");
                Button btnConfirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
                Button btnCancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
                fileUploadDialog = new CargoTimeDialog(GatherNoPaperRtUnloadingActivity.this, 0, 0,
                        view, R.style.DialogTheme);
                fileUploadDialog.setCancelable(false);
                fileUploadDialog.show();
                fileUploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Key events are passed to the activity's own handlers, so keys pressed
                        // while the dialog has focus reach the activity; other actions are
                        // consumed.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            return onKeyDown(keyCode, event);
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            return onKeyUp(keyCode, event);
                        } else {
                            return true;
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileUploadDialog.dismiss();
                    }
                });
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etFileNo.getText().toString().trim().equals("")) {
                            ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "请先扫描车内任意子单");
                            return;
                        }
                        // The same plate and seal are queried again, now with the scanned piece as
                        // hewbNo.
                        postEwbs(etCarNo.getText().toString(), etSealNo.getText().toString(), true, etFileNo.getText().toString().trim());

                    }
                });
            } else {
                // Outside basic mode, the operator is switched to the scan-info panel instead.
                llScanInfo.setVisibility(View.VISIBLE);
                llNoPaperInfo.setVisibility(View.INVISIBLE);
            }
        }

        // Tag 3 confirm re-runs the area query; tag 4 confirm closes the screen.
        if (tag == 3) {
            dowbloadLimitSiteData();
        }

        if (tag == 4) {
            finish();
        }
    }

    /**
     * 通过交接单号获取对应任务数据
     *
     * @param ewbsListNo
     */
    private synchronized void taskDownload(final String ewbsListNo, boolean isNoPaperTask, final String hewbNo) {
        // A list already held in the real-time table must be finished from the unfinished-task
        // screen, not downloaded again here.
        if (ewbsListNo.equals(PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 1))) {
            MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单已暂存，请在未完成任务处理该交接单", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            return;
        }
        // Old local rows of type 1 for this list are deleted first, so a second download does not
        // add duplicate sub-bills.
        if (ewbsListNo.equals(CarOperationDB.selectEwbListNo(ewbsListNo, 1))) {
            CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
        }
        //数据上传接口参数封装
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            data.put("ewbsListNo", ewbsListNo);
            data.put("downloadType", 1);
            data.put("entrance", 1);
            data.put("status", 22);
            data.put("employeeCode", PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "employee_code", ""));
            String paramsString = data.toString();
            String paramsStringMd5 = paramsString + Common.ztoKey;
            paramOne.put("param", data.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.taskDownload" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }
        // This call uses its own timeout values, 40000 each, instead of the default instance.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        JSONArray date = jsonObject.getJSONArray("date");
                        // An empty "date" means the list has no open task; the message treats it
                        // as already unloaded.
                        if (date.length() < 1) {
                            MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                        } else {
                            final JSONObject task = (JSONObject) jsonObject.getJSONArray("date").get(0);
                            // Before anything is stored, the user limit is checked. The key is
                            // "unloadArtery" when the list's site type passes RegexTool.isCentre
                            // and "unloadSite" otherwise. Only a true result lets
                            // processCarOperation parse the same response again.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null, RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(task.optString("siteCode"))) ? "unloadArtery" : "unloadSite", GatherNoPaperRtUnloadingActivity.this, new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean isFlag, String message) {
                                    if (isFlag) {
                                        processCarOperation(response, ewbsListNo, isNoPaperTask, hewbNo);
                                    } else if (message.equals("")) {
                                        // A false result with an empty message shows a
                                        // minimum-team-size text chosen the same way; any other
                                        // message is shown as it is.
                                        MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(task.optString("siteCode"))) ? "小组人数不满足分拨卸干线最少人数" : "小组人数不满足分拨卸网点最少人数", "确定", GatherNoPaperRtUnloadingActivity.this, 0);
                                    } else {
                                        ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, message);
                                    }
                                }
                            });
                        }

                    } else {
                        String errMessage = jsonObject.getString("errMessage");
                        MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + errMessage, "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.taskDownload" + e.toString());
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "交接单任务加载，解析异常" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                }
            }
        });
    }

    /**
     * Checks one downloaded list and stores it. Invalid lists return early with a message. Valid
     * lists are written to CarOperationDB in one transaction, added to the loaded lists with their
     * site names and totals, and on the sub-bill path lead to an automatic launch once all
     * plate-query lists are in.
     */
    private void processCarOperation(String response, String ewbsListNo, boolean isNoPaperTask, String hewbNo) {
        String mixedSiteString = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("status");
            if (isSuccess) {
                JSONArray date = jsonObject.getJSONArray("date");
                if (date.length() < 1) {
                    MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                } else {
                    // The progress dialog is shown only while the activity is alive; the finally
                    // block dismisses it after every early return as well.
                    progressDialog = new ProgressDialog(GatherNoPaperRtUnloadingActivity.this);
                    progressDialog.setMessage("数据解析存储中");
                    progressDialog.setCancelable(false);
                    if (!GatherNoPaperRtUnloadingActivity.this.isFinishing()) {
                        progressDialog.show();
                    }
                    final JSONObject task = (JSONObject) date.get(0);
                    CarOperationModel carOperationModel = new CarOperationModel();
                    //ewbsListNo 清单号
                    carOperationModel.setEwbsListNo(task.optString("ewbsListNo"));
                    //ewbsListType 3、4为无货/放空交接单，0为无任务交接单
                    carOperationModel.setEwbsListType(task.optInt("ewbsListType"));
                    // Types 3 and 4 are refused with tag 1, which leads to the seal check screen.
                    if (carOperationModel.getEwbsListType() == 3 || carOperationModel.getEwbsListType() == 4) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单为无货/放空交接单，不允许操作", "我知道了", GatherNoPaperRtUnloadingActivity.this, 1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                        return;
                    }
                    //ewbListStatus 清单状态 2已卸车 0未发车
                    carOperationModel.setEwbListStatus(task.optInt("ewbListStatus"));
                    // A type-0 list is accepted only as the first and only list, and it switches
                    // the screen into no-task mode.
                    if (carOperationModel.getEwbsListType() == 0) {
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单为无任务交接单，需要单独卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                            return;
                        }
                        isNoTask = true;
                    } else {
                        // Lists with a task are refused when their status is 2 or 0.
                        if (carOperationModel.getEwbListStatus() == 2) {
                            MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单已卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                            return;
                        }
                        if (carOperationModel.getEwbListStatus() == 0) {
                            MyDialog.showDialogDiyMessage("不允许未发车的清单号卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                            return;
                        }
                    }
                    carOperationModel.setSiteName(task.optString("siteName"));
                    carOperationModel.setSiteCode(task.optString("siteCode"));
                    carOperationModel.setNextSiteName(task.optString("nextSiteName"));
                    carOperationModel.setNextSiteCode(task.optString("nextSiteCode"));
                    // The list's next site code must equal the logged-in site code, so lists bound
                    // for another site cannot be unloaded here.
                    if (!carOperationModel.getNextSiteCode().equals(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "siteCode", ""))) {
                        MyDialog.showDialogDiyMessage(carOperationModel.getEwbsListNo() + "该交接单的下一站和当前登录网点不一致，不能卸车", "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                        return;
                    }
                    // For outsourced staff, an empty operation type passes. Otherwise the type
                    // must contain "卸干线" when the list comes from a centre, or "卸支线" otherwise.
                    if (PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "pda_is_outsourcing", "0").equals("1")) {
                        if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                            if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "user_id", "")).equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "user_id", "")).contains("卸干线")) {
                                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "暂无权限，请联系管理员");
                                return;
                            }
                        } else {
                            if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "user_id", "")).equals("") && !PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "user_id", "")).contains("卸支线")) {
                                ToastUtil.showToastAndSuond(GatherNoPaperRtUnloadingActivity.this, "暂无权限，请联系管理员");
                                return;
                            }
                        }
                    }
                    carOperationModel.setRatedWeight(task.optString("ratedWeight"));
                    //获取车牌号
                    carOperationModel.setCarNo(task.optString("carNo"));
                    //网点和车牌号缓存
                    PrefTool.setString(GatherNoPaperRtUnloadingActivity.this, "pda_unloading_is_no_task_site_code", carOperationModel.getSiteCode());
                    // The list's site and plate are saved to preferences under the no-task keys;
                    // the plate is saved again for each list, so the last list's values remain.
                    PrefTool.setString(GatherNoPaperRtUnloadingActivity.this, "pda_unloading_is_no_task_site_name", carOperationModel.getSiteName());
                    PrefTool.setString(GatherNoPaperRtUnloadingActivity.this, "pda_unloading_is_no_task_car_no", carOperationModel.getCarNo());
                    carOperationModel.setRatedVol(task.optString("ratedVol"));
                    carOperationModel.setTraySeveral(task.optString("traySeveral"));
                    // The tray settings are read from every accepted list, replacing those of any
                    // earlier list.
                    unloadRatio = task.optString("unloadRatio");
                    trayPrice = task.optString("trayPrice");
                    carOperationModel.setTraySeveralPiece(task.optString("traySeveralPiece"));
                    carOperationModel.setTraySeveralCount(task.optString("traySeveralCount"));
                    carOperationModel.setTraySeveralWeight(task.optString("traySeveralWeight"));
                    //单库区
                    unloadNumberRatio = task.optString("unloadNumberRatio");
                    mainTrayPiece = task.optString("mainTrayPiece");
                    intervalTime = task.optString("intervalTime");
                    mainTrayWeight = task.optString("mainTrayWeight");
                    uploadFrameTime = task.optString("uploadFrameTime");

                    carOperationModel.setListNumber(task.optString("listNumber"));
                    // Only the first accepted list can set the carport number.
                    if (rtStallNo == null) {
                        rtStallNo = task.optString("carportNo");
                    }
                    truckLine = task.optString("truckLine");
                    // All inserts and flag updates for this list run in one transaction. If any
                    // JSON read inside the loop throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the whole list back.
                    PDAApplication.database.beginTransaction();
                    try {
                    for (int j = 0; j < task.getJSONArray("ewbInfo").length(); j++) {
                        JSONObject ewbInfoJson = task.getJSONArray("ewbInfo").getJSONObject(j);
                        // One model object is reused for every waybill and sub-bill, so fields not
                        // set for a later waybill keep earlier values.
                        carOperationModel.setEwbNo(ewbInfoJson.optString("ewbNo"));

                        carOperationModel.setCustomerVipFlag(ewbInfoJson.optInt("customerVipFlag"));
                        carOperationModel.setRetainedGoods(ewbInfoJson.optInt("retainedGoods"));
                        carOperationModel.setMainWeight(ewbInfoJson.optString("mainWeight"));
                        carOperationModel.setSonWeight(ewbInfoJson.optString("sonWeight"));
                        carOperationModel.setMainVol(ewbInfoJson.optString("mainVol"));
                        carOperationModel.setSonVol(ewbInfoJson.optString("sonVol"));
                        carOperationModel.setPiece(ewbInfoJson.optInt("piece"));
                        carOperationModel.setEwbDate(ewbInfoJson.optString("ewbDate"));
                        carOperationModel.setSendSiteName(ewbInfoJson.optString("sendSiteName"));
                        carOperationModel.setSendSiteCode(ewbInfoJson.optString("sendSiteCode"));
                        carOperationModel.setDispatchSiteName(ewbInfoJson.optString("dispatchSiteName"));
                        carOperationModel.setDispatchSiteCode(ewbInfoJson.optString("dispatchSiteCode"));
                        carOperationModel.setDisCenterSiteName(ewbInfoJson.optString("disCenterSiteName"));
                        carOperationModel.setDisCenterSiteCode(ewbInfoJson.optString("disCenterSiteCode"));
                        carOperationModel.setOutStockPiece(ewbInfoJson.optInt("outStockPiece"));
                        // Waybills with outStockPiece 0 are skipped completely; no rows are
                        // written for them.
                        if (carOperationModel.getOutStockPiece() != 0) {
                            carOperationModel.setInConfirmTime(ewbInfoJson.optString("inConfirmTime"));
                            carOperationModel.setCalcWeight(ewbInfoJson.optString("calcWeight"));
                            carOperationModel.setServicesType(ewbInfoJson.optString("servicesType"));
                            carOperationModel.setOutPiece(ewbInfoJson.optInt("outPiece"));
                            carOperationModel.setOutWeight(ewbInfoJson.optString("outWeight"));
                            carOperationModel.setOutVol(ewbInfoJson.optString("outVol"));
                            carOperationModel.setNextOperateSite(ewbInfoJson.optString("nextOperateSite"));
                            carOperationModel.setReturnFlag(ewbInfoJson.optInt("returnFlag"));
                            carOperationModel.setHighValue(ewbInfoJson.optInt("highValue"));
                            carOperationModel.setServicesTypeId(ewbInfoJson.optString("servicesTypeId"));
                            JSONArray hewbList = ewbInfoJson.getJSONArray("hewbList");
                            // One type-1 row with upload status 0 is inserted for each sub-bill in
                            // hewbList.
                            for (int k = 0; k < hewbList.length(); k++) {
                                JSONObject hewbJson = hewbList.getJSONObject(k);
                                carOperationModel.setHewbNo(hewbJson.optString("HEWB_NO"));
                                carOperationModel.setOperationType(1);
                                //上传状态
                                carOperationModel.setUploadStatus(0);
                                //数据插入实时卸车
                                CarOperationDB.insertDataRtUnload(carOperationModel);
                            }
                            // For a centre site, only the sub-bills in unloadingscanHewbList are
                            // flagged with updateIsEwbs; for other sites, every sub-bill in
                            // hewbList is flagged.
                            if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(carOperationModel.getSiteCode()))) {
                                JSONArray scanHewbList = ewbInfoJson.getJSONArray("unloadingscanHewbList");
                                for (int k = 0; k < scanHewbList.length(); k++) {
                                    JSONObject hewbJson = scanHewbList.getJSONObject(k);
                                    CarOperationDB.updateIsEwbs(1, 1, hewbJson.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "employee_name", ""));
                                }
                            } else {
                                JSONArray normalHewbList = ewbInfoJson.getJSONArray("hewbList");
                                for (int k = 0; k < normalHewbList.length(); k++) {
                                    JSONObject hewbJson = normalHewbList.getJSONObject(k);
                                    CarOperationDB.updateIsEwbs(1, 1, hewbJson.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "employee_name", ""));
                                }
                            }
                            // Sub-bills in scanHewbList also get their upload status updated, so
                            // pieces already scanned are not scanned again.
                            JSONArray scanHewbList = ewbInfoJson.getJSONArray("scanHewbList");
                            for (int k = 0; k < scanHewbList.length(); k++) {
                                JSONObject hewbJson = scanHewbList.getJSONObject(k);
                                CarOperationDB.updateUploadStatus(1, 1, hewbJson.optString("HEWB_NO"), carOperationModel.getEwbsListNo(), PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "employee_name", ""));

                            }

                        }
                    }
                    PDAApplication.database.setTransactionSuccessful();
                    } finally {
                        PDAApplication.database.endTransaction();
                    }
                    // The plate and expected list count shown come from this list.
                    tvRtUnloadCarNo.setText(carOperationModel.getCarNo());
                    tvListNumber.setVisibility(View.VISIBLE);
                    tvListNumber.setText("该车共需下载交接单" + carOperationModel.getListNumber() + "个");
                    // Warn only on the manual path, when centerTaskModelList holds no plate-query
                    // lists, and only when the vehicle has more than one list. The count includes
                    // this list. For example, with listNumber "3" and nothing loaded yet, 1 is
                    // compared with 3 and the warning appears. The dialog's cancel button goes on
                    // to intentNoParperRtUnloading; its confirm button only closes it.
                    if (BusinessArrayList.centerTaskModelList.size() <= 0 && !"1".equals(carOperationModel.getListNumber())) {
                        if (BusinessArrayList.rtEwbsListNos.size() + (BusinessArrayList.rtEwbsListNos.contains(ewbsListNo) ? 0 : 1) != Integer.valueOf(carOperationModel.getListNumber())) {
                            tvDialogMessage.setText("该车需下载交接单为" + carOperationModel.getListNumber() + "个，未下载完整");
                            cargoTimeDialog.show();
                        }
                    }
                    // A list that is already loaded is not counted again; the database rows above
                    // are still rewritten.
                    boolean bCunZai = false;
                    for (String billNo : BusinessArrayList.rtEwbsListNos) {
                        if (billNo.equals(ewbsListNo)) {
                            bCunZai = true;
                            break;
                        }
                    }
                    if (!bCunZai) {
                        JSONArray mixedSiteJsonArray = task.optJSONArray("mixedSite");
                        // An absent or empty mixedSite array adds an empty part, so the second
                        // list joins as "," when both parts are empty.
                        if (mixedSiteJsonArray != null && mixedSiteJsonArray.length() != 0) {
                            mixedSiteString = mixedSiteJsonArray.toString();
                        }

                        //已有交接单时，网点名称用","分隔
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            // Commas are added only from the second list on, so one list shows
                            // "S1" and two show "S1,S2".
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + "," + carOperationModel.getSiteName();
                            mixedSite = mixedSite + "," + mixedSiteString;
                        } else {
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + carOperationModel.getSiteName();
                            mixedSite = mixedSite + mixedSiteString;
                        }
                        tvRtUnloadStandSiteName.setText(rtUnloadStandSiteNames);

                        //将交接单号保存
                        BusinessArrayList.rtEwbsListNos.add(ewbsListNo);
                        //交接单数据保存
                        RepealModel repealModel = new RepealModel();
                        // Each new list starts with install count 0, which marks it as still
                        // needing the trunk seal upload.
                        repealModel.setBillNum(ewbsListNo);
                        repealModel.setInstallCount(0);
                        repealModels.add(repealModel);
                        // In receipt mode every new list needs a new seal upload. With a seal
                        // barcode from the intent, the lookup and upload start at once.
                        if (llIsTrunkReceipt.getVisibility() == View.VISIBLE) {
                            isReceiptIsUpload = false;
                            if (barCodeFlag) {
                                selectTrunkCode(extraTrunkNum);
                            }
                        }
                        // Totals add the database sums for this list. For example, weights 12.5
                        // and 7.25 with volumes 1.2 and 0.8 are shown as "19.75/2.00".
                        countMainWeight += Double.valueOf(CarOperationDB.selectEwbListNoAllMainWeight(carOperationModel.getEwbsListNo(), 1));
                        countMainVol += Double.valueOf(CarOperationDB.selectEwbListNoAllMainVol(carOperationModel.getEwbsListNo(), 1));
                        tvRtUnloadWeightAndVol.setText(String.format("%.2f", countMainWeight) + "/" + String.format("%.2f", countMainVol));
                        tvEwbListNoCount.setText("已扫描交接单数：" + BusinessArrayList.rtEwbsListNos.size());
                        Log.e("---------->", "onResponse: " + task);
                        // A download started by a sub-bill scan goes on to
                        // intentNoParperRtUnloading with that sub-bill once every list of the
                        // plate query is loaded; that method applies its own guards.
                        if (isNoPaperTask && allPlateListsLoaded()) {
                            intentNoParperRtUnloading(hewbNo);
                        }
                    }
                }

            } else {
                String errMessage = jsonObject.getString("errMessage");
                MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + errMessage, "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }
        } catch (JSONException e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.taskDownload" + e.toString());
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "交接单任务加载，解析异常" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
        } finally {
            // Runs after every outcome; the checks avoid touching the dialog after the activity
            // has started finishing.
            if (progressDialog != null && !this.isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 获取车牌信息
     *
     * @param data
     */
    private void getCarInfo(final String data) {
        // Queries the plate by scanned barcode, or by site when the barcode is empty, and fills
        // the plate field from the first result.
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data_ = new JSONObject();
            // An empty barcode switches the query from barcode to site id.
            if (!"".equals(data)) {
                data_.put("barCode", data);
            } else {
                data_.put("siteId", PrefTool.getString(GatherNoPaperRtUnloadingActivity.this, "siteId", ""));
            }
            String paramsString_ = data_.toString();
            String paramsStringMd5 = paramsString_ + Common.ztoKey;
            paramOne.put("param", data_.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "QUERY_SITE_CAR_BY_SITE");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.getCarInfo" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "QUERY_SITE_CAR_BY_SITE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "查询网点发分拨车牌失败，网络请求异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("status")) {
                        JSONArray date = jsonObject.optJSONArray("date");
                        if (date == null || date.length() <= 0) {
                            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "查询成功，车牌信息为空");
                        } else if (!"".equals(data) && date.length() > 0) {
                            final JSONObject task = (JSONObject) date.get(0);
                            //获取车牌号
                            etCarNo.setText(task.getString("carNo"));
                        }

                    } else {
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                        MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"), "我知道了", GatherNoPaperRtUnloadingActivity.this, 0);
                    }

                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.QUERY_SITE_CAR_BY_SITE" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "查询车牌信息解析异常" + e);
                }
            }
        });

    }

    /**
     * Looks up the seal barcode with QUERY_METAL_TRUNK, shows its trunk code, and when barCodeFlag
     * is set uploads the barcode the server returned.
     */
    private void selectTrunkCode(String data) {
        Map<String, String> paramOne = new HashMap<String, String>();
        try {
            JSONObject data_ = new JSONObject();
            data_.put("barCode", data);
            String paramsString_ = data_.toString();
            String paramsStringMd5 = paramsString_ + Common.ztoKey;
            paramOne.put("param", data_.toString());
            paramOne.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramsStringMd5.getBytes())).trim());
            paramOne.put("service_code", "QUERY_METAL_TRUNK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.selectTrunkCode" + e.toString());
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "QUERY_METAL_TRUNK参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(GatherNoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, paramOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("status");
                    if (isSuccess) {
                        // The field shows metalTrunkCode, while the uploaded value is the separate
                        // "barCode" from the same answer.
                        etTrunkNum.setText(jsonObject.getJSONObject("date").getString("metalTrunkCode"));
                        // Only the automatic path uploads here; otherwise the operator presses the
                        // upload button.
                        if (barCodeFlag) {
                            trunkNum = jsonObject.getJSONObject("date").getString("barCode");
                            postTrunkNumUpload();
                        }
                    } else {
                        ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("GatherNoPaperRtUnloadingActivity.selectTrunkCode" + e.toString());
                    ToastUtil.showToast(GatherNoPaperRtUnloadingActivity.this, "查询文件封编码，解析异常" + e.toString());
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(GatherNoPaperRtUnloadingActivity.this).Vibrate(500L);
                }
            }
        });
    }

    /**
     * True when every list from the last plate query has been loaded.
     */
    private boolean allPlateListsLoaded() {
        // Any plate-query list not yet in rtEwbsListNos returns false. For example, a query for A
        // and B with only A loaded returns false.
        for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
            if (!BusinessArrayList.rtEwbsListNos.contains(centerTaskModel.getEwbsListNo())) {
                return false;
            }
        }
        // With no plate-query lists the result is true, so the sub-bill path can launch after its
        // first list.
        return true;
    }

    private void getBarCode() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // centerTaskModelList is static, so it is cleared here and a later screen does not treat
        // old plate-query lists as its own.
        BusinessArrayList.centerTaskModelList.clear();
        // Open dialogs are closed so no window outlives the activity.
        if (stallNoDialog != null) {
            if (stallNoDialog.isShowing()) {
                stallNoDialog.dismiss();
            }
            stallNoDialog.cancel();
        }
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
        }
        if (fileUploadDialog != null) {
            if (fileUploadDialog.isShowing()) {
                fileUploadDialog.dismiss();
            }
            fileUploadDialog.cancel();
        }
    }
}
