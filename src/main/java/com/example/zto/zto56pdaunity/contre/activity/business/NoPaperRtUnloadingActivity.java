/*
 * Runs the paperless unload start screen: it loads the site's storage areas, resolves a scanned
 * seal to its bound vehicle, fetches that vehicle's handover lists, downloads each list's waybills
 * into the local database, and then opens CenterRtUnloadingActivity, or BasicUnloadingActivity for
 * the basic shift. Every server request builds a JSON param, signs it with an MD5-then-Base64
 * digest of the param plus a key constant from Common, and posts it through OkhttpUtil under a
 * service code; responses are read for a status flag, a date payload and an errMessage. Work is
 * shared through the activity's fields and the static lists in BusinessArrayList:
 * centerTaskModelList holds the lists the plate query returned, and rtEwbsListNos the lists
 * actually loaded. noPaperSiteAreaId gates most steps: null blocks seal and unload actions until
 * an area is chosen, while an empty string means no area is needed. Changing the seal or the area
 * discards the loaded lists, so they must be loaded again.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 无纸化卸车
 */
public class NoPaperRtUnloadingActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null before that call
     * and must not be used earlier.
     */
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_scan_info)
    LinearLayout llScanInfo;
    @BindView(R.id.tv_rt_unload_car_no)
    TextView tvRtUnloadCarNo;
    @BindView(R.id.tv_list_number)
    TextView tvListNumber;
    @BindView(R.id.tv_rt_unload_stand_site_name)
    TextView tvRtUnloadStandSiteName;
    @BindView(R.id.tv_rt_unload_weight_and_vol)
    TextView tvRtUnloadWeightAndVol;
    @BindView(R.id.tv_ewb_list_no_count)
    TextView tvEwbListNoCount;
    @BindView(R.id.et_ewbs_list_no)
    EditText etEwbsListNo;
    @BindView(R.id.btn_task_download)
    Button btnTaskDownload;
    @BindView(R.id.et_seal_no)
    EditText etSealNo;
    @BindView(R.id.et_car_no)
    EditText etCarNo;
    /**
     * This view is bound to a second site-name id but acts as the title's right button; initTitle
     * hides it.
     */
    @BindView(R.id.tv_rt_unload_stand_site_name1)
    TextView rightBtn;
    @BindView(R.id.ll_no_paper_info)
    LinearLayout llNoPaperInfo;
    @BindView(R.id.et_trunk_num)
    EditText etTrunkNum;
    /**
     * Hidden in initTitle when a trunkNum extra arrives, because the file seal upload then runs by
     * itself from selectTrunkCode.
     */
    @BindView(R.id.btn_trunk_upload)
    Button BtnTrunkUpload;
    /**
     * Visible only in receipt mode; handleTaskDownload reads this visibility as the receipt-mode
     * flag instead of reading the preference again.
     */
    @BindView(R.id.ll_is_trunk_receipt)
    LinearLayout llIsTrunkReceipt;
    /**
     * Its visibility doubles as state: the finally block of dowbloadLimitSiteData sets
     * noPaperSiteAreaId to null when it is visible and to an empty string when it is not.
     */
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.et_area_name)
    EditText etAreaName;
    /**
     * Set true only in handleTaskDownload, when the first loaded list has ewbsListType 0; after
     * that the manual download button refuses further lists, and rtUnloading skips its check for
     * lists with no son bills.
     */
    private boolean isNoTask = false;
    private CargoTimeDialog cargoTimeDialog;
    private CargoTimeDialog incompleteDialog;//未下载完整提示
    private ProgressDialog progressDialog;
    /**
     * Running totals of main weight and volume over the loaded lists, added per new list in
     * handleTaskDownload and reset with the list state whenever the seal or area changes or the
     * stall dialog is cancelled.
     */
    private double countMainWeight = 0.0;
    private double countMainVol = 0.0;
    /**
     * Comma-joined site names of the loaded lists, in load order; for example lists from sites X
     * and then Y give "X,Y".
     */
    private String rtUnloadStandSiteNames = "";
    /**
     * Stall number taken from the first list loaded after a seal query. null means nothing has
     * been taken yet; an empty string means the list carried none, which makes
     * intentNoParperRtUnloading ask for a stall through the dialog.
     */
    private String rtStallNo = null;
    /**
     * Starts true, so outside receipt mode the unload is not held back; in receipt mode it turns
     * false in initTitle and again for each new list, and only a successful UPLOAD_FOLDER_TRACK
     * sets it back.
     */
    private boolean isReceiptIsUpload = true;//是否已经上传了回单
    /**
     * The trunkNum intent extra; when present and non-empty it sets barCodeFlag, and
     * selectTrunkCode looks it up after each new list.
     */
    private String extraTrunkNum = "";
    /**
     * Set from etTrunkNum by the upload button, or from the barCode in the QUERY_METAL_TRUNK
     * response in automatic mode, and sent as barCode in every track entry.
     */
    private String trunkNum;//文件封编码
    /**
     * True when a trunkNum extra was passed in; selectTrunkCode then uploads the file seal by
     * itself instead of waiting for the button.
     */
    private boolean barCodeFlag = false;
    /**
     * One entry per loaded list. installCount 0 marks a list whose file seal track is still to be
     * sent; a successful upload sets it to 4 so later uploads skip it.
     */
    private List<RepealModel> repealModels = new ArrayList<>();
    /**
     * Task ids from the last seal-based plate query; intentNoParperRtUnloading refuses to continue
     * while fewer lists are loaded than this list holds. The son-bill path clears it without
     * refilling it.
     */
    private List<String> taskIds = new ArrayList<>();
    /**
     * These six tray parameters are overwritten by each downloaded list, so the values of the last
     * list win; the unload checks refuse to continue while any of them is an empty string.
     */
    private String unloadRatio = "";
    private String trayPrice = "";
    private String unloadNumberRatio = "";
    private String mainTrayPiece = "";
    private String intervalTime = "";
    private String mainTrayWeight = "";
    /**
     * JSON array text of each loaded list's siteMixedList, joined by commas in load order and
     * passed on unchanged to the unload screen.
     */
    private String siteMixedList = "";
    /**
     * Filled from the list's uploadFrameTime, with "5" when the key is missing, and passed on to
     * the unload screen.
     */
    private String uploadFrameTime = "";
    /**
     * Read from the isBasic intent extra, true only for the value "1"; it makes postEwbs send
     * pipelineSn and go to BasicUnloadingActivity on success.
     */
    private boolean isBasic;//基班
    private CargoTimeDialog fileUploadDialog;//基班手动扫描一件开始卸车
    /**
     * Input of fileUploadDialog; onScan writes a scanned son bill here while that dialog is
     * showing.
     */
    private EditText etFileNo;
    /**
     * Storage areas of the current site from QUERY_SCAN_SITE_LIMIT, listed by name in the area
     * selector.
     */
    private List<PdaAreaModel> pdaAreaModels=new ArrayList<>();
    /**
     * Has three states. It starts null, so seal, car and unload steps are blocked until the area
     * query finishes. An empty string means the site has no area list or the user chose to go on
     * with a single area. Any other value is the chosen area id, sent as storeHouseAreaId.
     */
    private String noPaperSiteAreaId=null;
    /**
     * Comma-joined mixedSite arrays of the loaded lists; handleTaskDownload also uses a local
     * variable of the same name for one list's part.
     */
    private String mixedSite="";
    /**
     * Message view of incompleteDialog, filled in handleTaskDownload with the expected list count.
     */
    private TextView tvDialogMessage;
    /**
     * Overwritten by each downloaded list and sent as truckLine in every file seal track entry.
     */
    private String truckLine; //交接单路由

    /**
     * Views must be bound before initTitle, which touches them; the area download only starts the
     * request, and its callback later sets noPaperSiteAreaId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_paper_rt_unloading);
        ButterKnife.bind(this);
        initTitle();
        dowbloadLimitSiteData();
    }

    /**
     * 下载该网点区域数据
     */

    private void dowbloadLimitSiteData() {
        // The site id is sent from preferences; if building the request fails, a dialog of type 4
        // offers to leave the screen or to go on as a single-area site, handled in dialogOnclick
        // and dialogCancel.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The digest is computed over the exact param text plus the key constant, so the param
            // sent must be the same string that was signed.
            String data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_SCAN_SITE_LIMIT");
        } catch (Exception e) {
            e.printStackTrace();
            MyDialog.showDialogTwo("查询库区入参异常，请勿操作上传日志联系总部IT，或者已经确定本分拨单库区继续操作","联系IT","单库区分拨",NoPaperRtUnloadingActivity.this,4);
        }
        // This query goes to the data download address, unlike the other requests on this screen.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressDataDownloadUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MyDialog.showDialogTwo("查询库区网络异常，请重新查询，或者已经确定本分拨单库区","重新查询","单库区分拨",NoPaperRtUnloadingActivity.this,3);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    if (jsonResult.getBoolean("status")) {
                        // Cleared to an empty string first; the finally block below decides the
                        // final value anyway.
                        noPaperSiteAreaId="";
                        JSONArray jsonArray = jsonResult.getJSONArray("date");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsObject=jsonArray.getJSONObject(i);
                            // Only the entry whose LIMIT_SITE_ID equals the login site is read;
                            // the loop stops at the first match, whether or not it has areas.
                            if (jsObject.getString("LIMIT_SITE_ID").equals(PrefTool.getString(NoPaperRtUnloadingActivity.this, "siteId", ""))){
                                JSONArray STOREHOUSE = jsObject.getJSONArray("STOREHOUSE");
                                // An empty STOREHOUSE array leaves the area row hidden, so the
                                // site is treated as needing no area.
                                if (STOREHOUSE.length()>0){
                                    pdaAreaModels.clear();
                                    for (int k=0;k<STOREHOUSE.length();k++){
                                        JSONObject jsonObject = STOREHOUSE.getJSONObject(k);
                                        PdaAreaModel pdaAreaModel=new PdaAreaModel();
                                        pdaAreaModel.setAreaId(jsonObject.getString("STOREHOUSE_ID"));
                                        pdaAreaModel.setAreaName(jsonObject.getString("STOREHOUSE_AREA"));
                                        pdaAreaModels.add(pdaAreaModel);
                                    }
                                    llAreaInfo.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    } else {
                        String errMessage = jsonResult.getString("errMessage");
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, errMessage);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "获取限制网点当前信息请求解析异常" + e);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                }finally {
                    if (llAreaInfo.getVisibility()==View.VISIBLE){
                        noPaperSiteAreaId=null;
                    }else {
                        noPaperSiteAreaId="";
                    }
                }
            }
        });
    }

    /**
     * 去除重复元素
     */
    private static ArrayList<CenterTaskModel> removeDuplicateEwbsListNo(List<CenterTaskModel> list) {
        // The TreeSet keeps the first model for each list number and orders the result by list
        // number, so lists B, A, B become A, B.
        Set<CenterTaskModel> set = new TreeSet<>(new Comparator<CenterTaskModel>() {
            @Override
            public int compare(CenterTaskModel o1, CenterTaskModel o2) {
                return o1.getEwbsListNo().compareTo(o2.getEwbsListNo());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * Also prepares the incomplete-download dialog and the plate text watcher, and clears the
     * static rtEwbsListNos so lists left from an earlier screen are not counted.
     */
    public void initTitle() {
        if (getIntent().getStringExtra("isBasic")!=null) {
            isBasic = getIntent().getStringExtra("isBasic").equals("1");
        }
        titleText.setText("无纸化卸车");
        rightBtn.setVisibility(View.INVISIBLE);
        // Receipt mode comes from the pda_is_receipt preference; it shows the file seal row and
        // holds back the unload until a file seal upload succeeds.
        if ("1".equals(PrefTool.getString(this, "pda_is_receipt", "0"))) {
            llIsTrunkReceipt.setVisibility(View.VISIBLE);
            isReceiptIsUpload = false;
            titleText.setText("回单实时卸车");
            try {
                extraTrunkNum = getIntent().getStringExtra("trunkNum");
                // A non-empty trunkNum extra switches to automatic upload, so the manual upload
                // button is hidden.
                if (extraTrunkNum != null && !extraTrunkNum.equals("")) {
                    barCodeFlag = true;
                    BtnTrunkUpload.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Log.e("代表是从正常界面进入，没有文件封号", ex.toString());
            }
        }
        // The project title replaces the receipt title when both preferences are set, because it
        // is written last.
        if ("1".equals(PrefTool.getString(this, "pda_is_project", "0"))){
            titleText.setText("项目客户卸车");
        }
        // rtEwbsListNos is static and shared, so it is emptied here before this screen loads any
        // list.
        BusinessArrayList.rtEwbsListNos.clear();
        View view = View.inflate(this, R.layout.dialog_message_eight, null);
        tvDialogMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tvDialogCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        // cargoTimeDialog is reassigned in initDialog for the stall dialog, so this warning is
        // kept in its own field.
        incompleteDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme);
        incompleteDialog.setCancelable(false);
        // Cancel on the incomplete-download warning goes on to the unload checks with no son bill;
        // confirm only closes it so more lists can be loaded.
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incompleteDialog.dismiss();
                intentNoParperRtUnloading("");
            }
        });
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incompleteDialog.dismiss();
            }
        });
        // Typed or scanned plate text is checked after each change: an area state must exist, a
        // resolved seal is required for any non-empty text, and only a text matching the car code
        // pattern starts getCarInfo.
        etCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (noPaperSiteAreaId==null){
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"无库区,请先选择库区");
                    return;
                }
                // selectSealNo is set only after a successful seal query, so text entered before
                // that is wiped; clearing the field itself passes this check.
                if (!RegexTool.isSiteSeal(selectSealNo)&&!s.toString().equals("")){
                    etCarNo.setText("");
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请先扫描封签号");
                    return;
                }
                if (RegexTool.isCarCode(s.toString())) {
                    getCarInfo(s.toString());
                }
            }
        });
    }

    /**
     * One handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.left_title_button, R.id.btn_task_download, R.id.btn_car_task_download, R.id.btn_center_rt_unloading,
            R.id.btn_trunk_upload,R.id.ll_scan_info,R.id.ll_area_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trunk_upload:
                // The file seal is taken from the text field and uploaded only when it is not
                // blank.
                if ("".equals(etTrunkNum.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请扫描文件封条码");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                } else {
                    trunkNum = etTrunkNum.getText().toString().trim();
                    postTrunkNumUpload();
                }
                break;
            case R.id.btn_task_download:
                // Once a no-task list is loaded it must be unloaded alone, so further manual
                // downloads are refused.
                if (isNoTask) {
                    MyDialog.showDialogDiyMessage("有无任务交接单，需要单独卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                } else {
                    String ewbsListNo = etEwbsListNo.getText().toString().trim();

                    if ("".equals(ewbsListNo)) {
                        ToastUtil.showToast(this, "交接单不能为空");
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                    }else if(ewbsListNo.length()<17){// 交接单号长度最短为17位
                        ToastUtil.showToast(this, "请输入正确的交接单");
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                    }else {
                        taskDownload(ewbsListNo,false,"");
                    }
                }
                break;
            case R.id.btn_center_rt_unloading:
                // Starting the unload needs, in order, an area state, a resolved seal, a car bound
                // to it, a plate in the field, and that plate equal to the car returned by the
                // seal query.
                if (noPaperSiteAreaId==null){
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"无库区,请先选择库区");
                    return;
                }
                if (selectSealNo.equals("")){
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请先填写或者扫描封签号");
                }else if (selectCarNo.equals("")){
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "该封签未绑定车辆");
                } else if (etCarNo.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请扫描车牌条形码或者填写车牌号");
                }else if (!etCarNo.getText().toString().trim().equals(selectCarNo)) {
                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "封签与车辆未绑定");
                } else {
                    intentNoParperRtUnloading("");
                }
                break;
            case R.id.btn_car_task_download:
                // The seal query is run on the raw field text; selectSeal rejects empty or
                // malformed input.
                selectSeal(etSealNo.getText().toString());
                break;
            case R.id.left_title_button:
                // Back first leaves the son-bill scan view shown for no-task plates, and only a
                // second press closes the screen.
                if (llScanInfo.getVisibility() == View.VISIBLE) {
                    llScanInfo.setVisibility(View.INVISIBLE);
                    llNoPaperInfo.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.ll_area_select:
                List<String> areaNames = new ArrayList<>();
                for (PdaAreaModel model:pdaAreaModels){
                    areaNames.add(model.getAreaName());
                }
                MyDialog.showSelectorDemoOne(areaNames, etAreaName.getText().toString().trim(), this, (index, value) -> {
                    // The size check guards the case of no areas, where there is no name to pick.
                    if (areaNames.size() < 1) {
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "异常，areaNames无数据选择，请联系管理员");
                    } else {
                        etAreaName.setText(areaNames.get(index));
                        PrefTool.setString(NoPaperRtUnloadingActivity.this, "pda_unloading_np_area_name", areaNames.get(index));
                        for (PdaAreaModel model: pdaAreaModels){
                            if (model.getAreaName().equals(areaNames.get(index))) {
                                // Picking an area discards everything loaded under the previous
                                // one: local type-1 rows for each loaded list are deleted and the
                                // list state reset, so lists must be loaded again for the new
                                // area.
                                noPaperSiteAreaId = model.getAreaId();
                                // A row is deleted only when CarOperationDB reports that list
                                // number back for operation type 1.
                                for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                                    if (ewbsListNo.equals(CarOperationDB.selectEwbListNo(ewbsListNo, 1))) {
                                        CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
                                    }
                                }
                                rtUnloadStandSiteNames = "";
                                BusinessArrayList.rtEwbsListNos.clear();
                                tvRtUnloadStandSiteName.setText("");
                                countMainWeight = 0.0;
                                countMainVol = 0.0;
                                repealModels.clear();
                                siteMixedList = "";
                                mixedSite = "";
                                ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "库区已更换请重新加载交接单！");
                                break;
                            }
                        }
                    }
                });
                break;
            case R.id.ll_scan_info:
                ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请扫描子单");
                break;

        }
    }

    /**
     * 处理卸车跳转
     */

    private void intentNoParperRtUnloading(String hewbNo) {
        // Runs the unload gates before leaving; with no stall yet it goes through rtUnloading and
        // the stall dialog, otherwise it opens the unload screen directly.
        if (!isReceiptIsUpload) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "回单扫描请上传文件封条码");
            return;
        }

        // Lists found by the plate query must all be loaded first; for example three task ids with
        // two lists loaded stops here.
        if (BusinessArrayList.rtEwbsListNos.size() < taskIds.size()) {
            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请重新加载交接单，确保下载完交接单信息");
            return;
        }
        // A null or empty stall means a stall number must be entered, which rtUnloading asks for
        // through initDialog.
        if ("".equals(rtStallNo) || rtStallNo == null) { //当没获取到车位号时，执行下面方法
            rtUnloading(hewbNo);
        } else {
            // The same tray parameter and area checks as in rtUnloading, run here because this
            // branch does not go through it.
            if (trayPrice.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单合托单价，请检查");
            } else if (unloadRatio.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单件托比例，请检查");
            } else if (unloadNumberRatio.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单票托比例，请检查");
            } else if (mainTrayPiece.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单主托件数，请检查");
            } else if (intervalTime.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单间隔时间，请检查");
            } else if (mainTrayWeight.equals("")) {
                ToastUtil.showToastAndSuond(this, "无交接单主托重量，请检查");
            }else if(noPaperSiteAreaId==null){
                ToastUtil.showToastAndSuond(this,"无库区校验，请重新打开无纸化");
            } else {
                // These extras match those sent after a stall upload in rtUploadStallNo, except
                // that the stall comes from the downloaded list.
                Intent intent = new Intent(this, CenterRtUnloadingActivity.class);
                intent.putExtra("isNoTask", isNoTask);
                intent.putExtra("stallNo", rtStallNo);
                intent.putExtra("noPaper", "1"); //传到中心实时卸车界面是否是无纸化卸车
                intent.putExtra("unloadRatio", unloadRatio);//件托比例
                intent.putExtra("trayPrice", trayPrice);// 合托单价
                intent.putExtra("unloadNumberRatio", unloadNumberRatio); //票托比例
                intent.putExtra("mainTrayPiece", mainTrayPiece); // 主托件数
                intent.putExtra("intervalTime", intervalTime); // 间隔时间
                intent.putExtra("mainTrayWeight", mainTrayWeight); // 主托重量
                intent.putExtra("siteMixedList", siteMixedList);
                intent.putExtra("uploadFrameTime", uploadFrameTime);
                intent.putExtra("mixedSite",mixedSite);
                // taskIds is sent as its List.toString text, so two ids a and b arrive as "[a,
                // b]".
                intent.putExtra("taskIds",taskIds.toString());
                intent.putExtra("noPaperSiteAreaId",noPaperSiteAreaId);
                intent.putExtra("areaName",etAreaName.getText().toString().trim());
                intent.putExtra("hewbNo",hewbNo);
                startActivity(intent);
                finish();

            }
        }
    }

    /**
     * 封签号查询车牌号
     */
    private String selectCarNo = "";
    /**
     * selectCarNo is the car the server binds to selectSealNo; both are emptied before each seal
     * query and set only when it succeeds, and the plate checks compare against them.
     */
    private String selectSealNo = "";

    /**
     * Asks for the unload lists of a car and seal. With isNoPaperRtUnloading true the scanned son
     * bill is sent as hewbNo, task ids are not kept, and each downloaded list may lead straight
     * into unloading with that son bill.
     */
    private void postEwbs(String carNo, String sealNo, boolean isNoPaperRtUnloading,String hewbNo) {
        // Both values are checked with the pattern helpers before any request; a blank seal is
        // refused as well.
        if (!RegexTool.isSiteSeal(sealNo) || sealNo.equals("")) {
            ToastUtil.showToastAndSuond(this, "请填写正确封签号或扫描");
            return;
        }
        if (!RegexTool.isCarNo(carNo)) {
            ToastUtil.showToastAndSuond(this, "请输入正确车牌号或者重新扫描车牌条形码或者正确车牌");
            return;
        }

        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            // The basic shift adds the pipeline number from preferences.
            if (isBasic){
                jsonObject.put("pipelineSn",PrefTool.getString(this,"employee_basic_num",""));
            }
            jsonObject.put("isUse",1);
            jsonObject.put("carNo", carNo);
            jsonObject.put("sealNo", sealNo);
            jsonObject.put("employeeNo", PrefTool.getString(this, "employee_no", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("employeeId", PrefTool.getString(this, "employee_id", ""));
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));//数据来源
            // The area id is sent only when one was chosen; an empty string means the site runs
            // without areas.
            if (noPaperSiteAreaId!=null&&!noPaperSiteAreaId.equals("")){
                jsonObject.put("storeHouseAreaId",noPaperSiteAreaId);
            }
            if (isNoPaperRtUnloading){
                jsonObject.put("hewbNo",hewbNo);// 上传当前子单号
            }
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_UNLOADING_TASK_EWBSLISTNO_NEW");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.postEwbs"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_UNLOADING_TASK_EWBSLISTNO_NEW 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // The basic shift goes straight to its own unload screen, and no lists are
                        // downloaded here.
                        if (isBasic){
                            Intent intent = new Intent(NoPaperRtUnloadingActivity.this, BasicUnloadingActivity.class);
                            startActivity(intent);
                            finish();
                            return; //基班没有其他操作
                        }
                        JSONArray date = jsonObject.optJSONArray("date");
                        // No lists for the plate: the seal, car and loaded lists are cleared so
                        // the user starts again from the seal.
                        if (date == null || date.length() < 1) {
                            resetSealAndCar();
                            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "车牌查询无交接单信息");
                        } else {//查询到交接单的操作

                            // taskIds and the static centerTaskModelList are rebuilt from this
                            // response, so results of an earlier plate query do not count.
                            taskIds.clear();
                            BusinessArrayList.centerTaskModelList.clear();
                            for (int i = 0; i < date.length(); i++) {
                                JSONObject dateObject = date.getJSONObject(i);
                                CenterTaskModel centerTaskModel = new CenterTaskModel();
                                centerTaskModel.setEwbsListNo(dateObject.getString("ewbsListNo"));
                                // Task ids are kept only on the seal path; the son-bill path
                                // leaves taskIds empty, so the count check in
                                // intentNoParperRtUnloading never stops it.
                                if (!isNoPaperRtUnloading){
                                    taskIds.add(dateObject.getString("taskId"));// 交接单ID 传递到实时卸车界面
                                }
                                BusinessArrayList.centerTaskModelList.add(centerTaskModel);
                            }
                            StringBuilder ewbsListNos = new StringBuilder();
                            if (BusinessArrayList.centerTaskModelList.size() > 0) {
                                // Repeated list numbers are merged before download, so each list
                                // is requested once.
                                BusinessArrayList.centerTaskModelList = removeDuplicateEwbsListNo(BusinessArrayList.centerTaskModelList);

                                for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
                                    taskDownload(centerTaskModel.getEwbsListNo(),isNoPaperRtUnloading,hewbNo);
                                    ewbsListNos.append(",");
                                    ewbsListNos.append(centerTaskModel.getEwbsListNo());
                                }
                                // Every number was appended with a leading comma, so the first
                                // character is dropped; lists A and B give ",A,B" and show as
                                // "A,B".
                                etEwbsListNo.setText(ewbsListNos.substring(1, ewbsListNos.length()));
                            }
                        }
                    } else if (jsonObject.getString("errMessage").equals("pop-up")) {
                        // The server's "pop-up" marker means the plate has no task; the dialog of
                        // type 2 lets the user go on, handled in dialogOnclick.
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyTwoMessage("当前车牌无任务信息，是否继续卸车","确定","取消",NoPaperRtUnloadingActivity.this,2);
                    } else {
                        // Any other refusal clears the seal, car and loaded lists.
                        resetSealAndCar();
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.postEwbs"+e.toString());
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询无纸化交接单，解析异常"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Clears the seal and plate inputs and the matched seal and car, deletes local type-1 rows for
     * the loaded lists, and empties the list and site names; totals, stall and repealModels are
     * not touched here.
     */
    private void resetSealAndCar() {
        etSealNo.setText("");
        selectCarNo = "";
        selectSealNo = "";
        etSealNo.setText("");
        etCarNo.setText("");
        // A row is deleted only when the database reports that list number for operation type 1.
        for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
            if (ewbsListNo.equals(CarOperationDB.selectEwbListNo(ewbsListNo, 1))) {
                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
            }
        }
        rtUnloadStandSiteNames = "";
        BusinessArrayList.rtEwbsListNos.clear();
        tvRtUnloadStandSiteName.setText("");
    }


    /**
     * 上传文件封条码
     */

    private void postTrunkNumUpload() {

        // Sends one track entry per loaded list still marked installCount 0, with trackStatus 4,
        // the file seal, the car shown on screen and the last truckLine.
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(this, "请加载交接单信息");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray trackList = new JSONArray();
            // Site and user ids are parsed as longs with "0" as default; a non-numeric preference
            // throws inside this try and the upload stops with the parameter error message.
            for (RepealModel model : repealModels) {
                JSONObject track = new JSONObject();
                track.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
                track.put("ewbsListNo", model.getBillNum());
                track.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
                track.put("barCode", trunkNum);
                track.put("carNo", tvRtUnloadCarNo.getText().toString().trim());
                track.put("truckLine",truckLine);// 路由号
                track.put("trackStatus",4);
                // Lists already uploaded are left out; when all are done the request goes out with
                // an empty trackList.
                if (model.getInstallCount()==0){
                    trackList.put(track);
                }
            }
            jsonObject.put("trackList", trackList);
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "UPLOAD_FOLDER_TRACK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.postTrunkNumUpload"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        // Every list is marked uploaded, including any whose entry was already
                        // sent earlier, and isReceiptIsUpload lets the unload continue.
                        for (RepealModel model : repealModels) {
                            model.setInstallCount(4);
                        }
                        isReceiptIsUpload = true;
                        return;
                    } else {
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.postTrunkNumUpload"+e.toString());
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "上传文件封条码，解析异常"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Checks that lists are loaded and every tray parameter and the area state are present, then
     * opens the stall dialog; the first missing item stops it with its message.
     */
    private void rtUnloading(String hewbNo) {
        if (BusinessArrayList.rtEwbsListNos.size() < 1) {
            ToastUtil.showToast(this, "请加载交接单信息");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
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
        if(noPaperSiteAreaId==null){
            ToastUtil.showToastAndSuond(this,"无库区校验，请重新打开无纸化");
            return;
        }
        // Each loaded list with no type-1 son bill rows gets its own warning; only when all lists
        // lack rows does this stop, so three lists with one empty still go on.
        if (!isNoTask) { //判断是否是无任务
            int number = 0;
            for (String ewbsNo : BusinessArrayList.rtEwbsListNos) { //判断下载的交接单是否全部无卸车子单信息
                if (CarOperationDB.selectCarOperationInfo(1, ewbsNo).size() < 1) {
                    ToastUtil.showToast(this, ewbsNo + "此交接单无卸车子单信息");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    number += 1;
                }
            }
            if (number == BusinessArrayList.rtEwbsListNos.size()) {
                ToastUtil.showToast(this, "交接单无卸车子单信息");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }
        }
        // Real-time rows of type 1 for each loaded list are deleted before the stall dialog opens.
        for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(ewbsListNo, 1);
        }
        // The son bill, possibly empty, is carried through the dialog to the unload screen.
        initDialog(hewbNo);
    }

    /**
     * Builds a new stall dialog each time and keeps it in cargoTimeDialog so rtUploadStallNo can
     * close it on success.
     */
    private void initDialog(final String hewbNo) {
        View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        EditText et_forklift_no = (EditText) view.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请输入车位号");
        Button btn_forklift_confirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
        Button btn_forklift_cancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
        // cargoTimeDialog holds the stall dialog; the incomplete-download dialog built in
        // initTitle has its own field.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme); //自定义一个dialog
        cargoTimeDialog.setCancelable(false);
        cargoTimeDialog.show();
        btn_forklift_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling drops the loaded lists and totals, so the lists must be loaded again
                // before the next try; rtStallNo and local rows stay as they are.
                cargoTimeDialog.dismiss();
                rtUnloadStandSiteNames = "";
                BusinessArrayList.rtEwbsListNos.clear();
                tvRtUnloadStandSiteName.setText("");
                countMainWeight = 0.0;
                countMainVol = 0.0;
                repealModels.clear();
                siteMixedList = "";
                mixedSite = "";
                ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "你已取消输入车位号，请重新加载交接单信息");
            }
        });
        btn_forklift_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length limit is checked on the text before parsing, so "0012" is refused
                // although its value has two digits.
                if ("".equals(et_forklift_no.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入车位号");
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                } else if (et_forklift_no.getText().toString().trim().length() > 3) {
                    ToastUtil.showToast(getApplicationContext(), "车位号最多输入3位数");
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                } else {
                    // The stall is left-padded to three digits; "7" becomes "007" and "45" becomes
                    // "045".
                    String zeroBit = String.format("%03d", Integer.parseInt(et_forklift_no.getText().toString().trim()));
                    rtUploadStallNo(zeroBit, hewbNo);
                }
            }
        });
    }

    /**
     * 车位上传
     */
    private void rtUploadStallNo(final String stallNo, final String hewbNo) {
        // Reports the stall for the loaded lists and, on success, closes the dialog and opens the
        // unload screen with the entered stall; on a refusal the dialog stays open for another
        // try.
        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray ewbsListNos = new JSONArray();
            jsonObject.put("carportNo", stallNo);
            // The stall is reported for every loaded list in rtEwbsListNos, with status 22 as in
            // the task download.
            for (String rtEwbsListNo : BusinessArrayList.rtEwbsListNos) {
                ewbsListNos.put(rtEwbsListNo);
            }
            jsonObject.put("ewbsListNo", ewbsListNos);
            jsonObject.put("status", 22);
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "UPLOAD_CARPORT_NO");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.rtUploadStallNo"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_CARPORT_NO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        cargoTimeDialog.dismiss();
                        Intent intent = new Intent(NoPaperRtUnloadingActivity.this, CenterRtUnloadingActivity.class);//中心实时卸车
                        intent.putExtra("isNoTask", isNoTask);
                        intent.putExtra("stallNo", stallNo);
                        intent.putExtra("noPaper", "1"); //传到中心实时卸车界面是否是无纸化卸车
                        intent.putExtra("unloadRatio", unloadRatio);//件托比例
                        intent.putExtra("trayPrice", trayPrice);// 合托单价
                        intent.putExtra("unloadNumberRatio", unloadNumberRatio); //票托比例
                        intent.putExtra("mainTrayPiece", mainTrayPiece); // 主托件数
                        intent.putExtra("intervalTime", intervalTime); // 间隔时间
                        intent.putExtra("mainTrayWeight", mainTrayWeight); // 主托重量
                        intent.putExtra("siteMixedList", siteMixedList);
                        intent.putExtra("uploadFrameTime", uploadFrameTime);
                        intent.putExtra("mixedSite",mixedSite);
                        intent.putExtra("taskIds",taskIds.toString());
                        intent.putExtra("noPaperSiteAreaId",noPaperSiteAreaId);
                        intent.putExtra("areaName",etAreaName.getText().toString().trim());
                        intent.putExtra("hewbNo",hewbNo);
                        startActivity(intent);
                        finish();
                    } else {
                        // Failure keeps the dialog and the loaded lists, so only the stall needs
                        // to be entered again.
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.rtUploadStallNo"+e.toString());
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "上传车位号，解析异常"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Dispatches a scan in a fixed order: the basic-shift dialog first, then car code, seal and
     * son bill, so a value matching an earlier pattern is never tried against a later one.
     */
    @Override
    public void onScan(String data) {
        super.onScan(data);
        // While the basic-shift dialog is showing, a son bill only fills its field and goes no
        // further.
        if (isBasic&&RegexTool.isSonBill(data,this)){
            if (fileUploadDialog!=null&&fileUploadDialog.isShowing()){
                etFileNo.setText(data);
                return;
            }
        }
        // A car code needs an area state and a seal already resolved to a car.
        if (RegexTool.isCarCode(data)) {
            if (noPaperSiteAreaId==null){
                ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"无库区,请先选择库区");
                return;
            }
            if (selectCarNo.equals("")) {
                ToastUtil.showToastAndSuond(this, "请先填写确认封签号或者扫描封签号");
                return;
            }
            getCarInfo(data);
        } else if (RegexTool.isSiteSeal(data)) {
            // A seal scan restarts the flow with a fresh seal query.
            selectSeal(data.trim());
        }else if(RegexTool.isSonBill(data,this)){
            // A son bill starts the son-bill path with the current field values, used for no-task
            // plates; postEwbs checks both values first.
            postEwbs(etCarNo.getText().toString(),etSealNo.getText().toString(),true,data);
        } else {
            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "无纸化卸车，只能扫描车牌条形码和封签号");
        }
    }

    /**
     * Resolves a seal to its bound car. On success it drops everything loaded under the previous
     * seal and asks for the new car's lists.
     */
    private void selectSeal(String seal) {
        if (seal.equals("")) {
            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "封签号不能为空");
            return;
        } else if (!RegexTool.isSeal(this, seal)) {
            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "请先填写正确封签号");
            return;
        }
        if (noPaperSiteAreaId==null){
            ToastUtil.showToastAndSuond(this,"无库区,请先选择库区在扫描封签");
            return;
        }
        // Cleared before the request so a failed lookup leaves no seal or car selected.
        selectCarNo = "";
        selectSealNo = "";
        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sealNo", seal);
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_SEAL_SCAN");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.selectSeal"+e.toString());
            MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "QUERY_SEAL_SCAN 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(NoPaperRtUnloadingActivity.this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询封签号是否使用，网络请求异常");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("status")) {
                        // The date field holds the car number bound to the seal.
                        String data = jsonObject.getString("date");
                        selectCarNo = data;
                        selectSealNo = seal;
                        etSealNo.setText(seal);
                        // Clearing the plate makes the user scan the car again; the watcher lets
                        // an empty text through.
                        etCarNo.setText("");
                        // Lists of the previous seal are removed from the database and the list
                        // state and totals are reset.
                        for (String ewbsListNo : BusinessArrayList.rtEwbsListNos) {
                            if (ewbsListNo.equals(CarOperationDB.selectEwbListNo(ewbsListNo, 1))) {
                                CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
                            }
                        }
                        rtUnloadStandSiteNames = "";
                        BusinessArrayList.rtEwbsListNos.clear();
                        tvRtUnloadStandSiteName.setText("");
                        countMainWeight = 0.0;
                        countMainVol = 0.0;
                        repealModels.clear();
                        siteMixedList = "";
                        mixedSite = "";
                        // Reset to null so the first list of the new car can supply its stall
                        // number.
                        rtStallNo = null;
                        // Uses the car returned by the server, not the plate field, to find the
                        // lists.
                        postEwbs(selectCarNo,selectSealNo,false,"");
                    } else {
                        // A refused seal is wiped from the field and the message names the seal.
                        etSealNo.setText("");
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "封签号" + seal + "," + jsonObject.optString("errMessage"));
                    }

                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.QUERY_SEAL_SCAN"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询封签是否使用解析异常" + e);
                }
            }
        });

    }

    /**
     * A non-empty plate is sent as barCode; an empty one asks for the site's cars by siteId
     * instead.
     */
    private void getCarInfo(final String carNo) {
        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject object = new JSONObject();
            if (!"".equals(carNo)) {
                object.put("barCode", carNo);
            } else {
                object.put("siteId", PrefTool.getString(this, "siteId", ""));
            }
            data=object.toString()+Common.ztoKey;
            map.put("param", object.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_SITE_CAR_BY_SITE");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.getCarInfo"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SITE_CAR_BY_SITE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询网点发分拨车牌失败，网络请求异常");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("status")) {
                        JSONArray date = object.optJSONArray("date");
                        if (date == null || date.length() < 1) {
                            ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询成功，车牌信息为空");
                            return;
                        } else {
                            // Only a plate lookup fills the field, and only with the entry equal
                            // to the car bound to the seal; with no match a message says the plate
                            // is not bound to this seal.
                            if (!"".equals(carNo)) {
                                for (int i = 0; i < date.length(); i++) {
                                    JSONObject jsonObject=date.getJSONObject(i);
                                    if (jsonObject.getString("carNo").equals(selectCarNo)){
                                        etCarNo.setText(jsonObject.getString("carNo"));
                                        return;
                                    }
                                }
                                ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"车牌号："+carNo+"查询车辆学习未绑定该封签");
                            }
                        }
                    } else {
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(object.optString("errMessage"),"我知道了",NoPaperRtUnloadingActivity.this,0);
                        return;
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.QUERY_SITE_CAR_BY_SITE"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询车牌信息解析异常" + e);
                }
            }
        });
    }

    /**
     * Looks up a file seal code, shows its metalTrunkCode, and in automatic mode takes the
     * returned barCode and uploads it.
     */
    private void selectTrunkCode(String barCode) {
        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", barCode);
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "QUERY_METAL_TRUNK");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.selectTrunkCode"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_METAL_TRUNK参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        JSONObject date = jsonObject.getJSONObject("date");
                        etTrunkNum.setText(date.getString("metalTrunkCode"));

                        // With automatic mode each newly loaded list triggers a lookup and an
                        // upload of all lists still pending.
                        if (barCodeFlag) {
                            trunkNum = jsonObject.getJSONObject("date").getString("barCode");
                            postTrunkNumUpload();// 自动上传封条码
                        }
                    } else {
                        ToastUtil.showToast(NoPaperRtUnloadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.selectTrunkCode"+e.toString());
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "查询文件封编码，解析异常"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * Cancel on the area failure (type 3) or parameter error (type 4) dialog means the user goes
     * on without areas.
     */
    @Override
    public void dialogCancel(int type) {
        super.dialogCancel(type);
        if (type==3){
            noPaperSiteAreaId="";
        }
        if (type==4){
            noPaperSiteAreaId="";
        }
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        // Type 1 comes from the empty or void list dialog, type 2 from the no-task plate prompt,
        // type 3 from the network-failure prompt, and type 4 from the parameter-error prompt.
        if(type==1){
            // Type 1 follows the warning for no-goods or empty-run lists and opens the seal check
            // screen.
            startActivity(new Intent(this,CenterSealCheckActivity.class));
        }
        if (type==2){
            // For a no-task plate the basic shift scans one piece in a dialog, while other users
            // get the son-bill scan view.
            if (isBasic){
                View view = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
                etFileNo = (EditText) view.findViewById(R.id.et_forklift_no);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setText("当前车牌无任务信息，请扫描车内任意一件开始卸车");
                etFileNo.setHint("请扫描车内任意一件");
                Button btn_forklift_confirm = (Button) view.findViewById(R.id.btn_forklift_confirm);
                Button btn_forklift_cancel = (Button) view.findViewById(R.id.btn_forklift_cancel);
                fileUploadDialog = new CargoTimeDialog(this, 0, 0, view, R.style.DialogTheme); //自定义一个dialog
                fileUploadDialog.setCancelable(false);
                fileUploadDialog.show();
                // Key events are passed to the activity's own key handlers while this modal dialog
                // has focus; other actions are consumed.
                fileUploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            return onKeyDown(keyCode, event);
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            return onKeyUp(keyCode, event);
                        }
                        return true;
                    }
                });
                btn_forklift_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileUploadDialog.dismiss();
                    }
                });
                // The piece in the field starts the son-bill path; for the basic shift a
                // successful query moves to BasicUnloadingActivity.
                btn_forklift_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etFileNo.getText().toString().trim().equals("")){
                            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"请先扫描车内任意子单");
                            return;
                        }
                        postEwbs(etCarNo.getText().toString(),etSealNo.getText().toString(),true,etFileNo.getText().toString().trim());
                    }
                });
            }else {
                // The scan view asks for a son bill; onScan then sends it through postEwbs.
                llScanInfo.setVisibility(View.VISIBLE);
                llNoPaperInfo.setVisibility(View.INVISIBLE);
            }
        }
        // Type 3 retries the area query, type 4 closes the screen.
        if (type==3){
            dowbloadLimitSiteData();
        }
        if (type==4){
            finish();
        }
    }

    /**
     * 交接单任务下载
     */
    private synchronized void taskDownload(String ewbsListNo, final boolean isNoPaperTask,final String hewbNo) {
        // A list already held in the real-time table for operation type 1 is refused, and the user
        // is sent to unfinished tasks.
        if (ewbsListNo.equals(PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(ewbsListNo, 1))) {
            MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单已暂存，请在未完成任务处理该交接单", "我知道了", NoPaperRtUnloadingActivity.this, 0);
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }

        // Old type-1 rows for this list are deleted so the download below does not leave two
        // copies.
        if (ewbsListNo.equals(CarOperationDB.selectEwbListNo(ewbsListNo, 1))) {
            CarOperationDB.deleteByEwbsOperationType(ewbsListNo, 1);
        }

        Map<String, String> map = new HashMap<>();
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("downloadType", 1);
            jsonObject.put("entrance", 1);
            jsonObject.put("status", 22);
            jsonObject.put("employeeCode", PrefTool.getString(this, "employee_code", ""));
            data=jsonObject.toString()+Common.ztoKey;
            map.put("param", jsonObject.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(data.getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_TASK_DOWNLOAD");
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.taskDownload"+e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_TASK_DOWNLOAD参数异常,请联系管理员");
            return;
        }

        // This call uses a client built with longer timeouts than the other requests.
        OkhttpUtil.getInstance(40000, 40000, 40000).doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(final String result) {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        final JSONArray jsonArray = jsonObject.getJSONArray("date");// 获取到交接单信息
                        if (jsonArray.length() < 1) {// 清单已卸车
                            MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                        } else {
                            final JSONObject object = (JSONObject) jsonArray.get(0);
                            // Before anything is stored, the user's group is checked for the
                            // unload kind picked from the list's site code: artery when it is a
                            // centre, site otherwise.
                            CheckUserLimitUtils.getInstance().getPostUserLimit(null,RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(object.optString("siteCode")))?"unloadArtery":"unloadSite",NoPaperRtUnloadingActivity.this,new CheckUserLimitUtils.CheckCallBack() {
                                @Override
                                public void isFlag(boolean b, String s) {
                                    if (b){
                                        handleTaskDownload(result, ewbsListNo,isNoPaperTask,hewbNo);
                                    }else {
                                        // An empty reason means the group is too small, shown with
                                        // a message for the matching unload kind; any other reason
                                        // is shown as it is.
                                        if (s.equals("")){
                                            MyDialog.showDialogDiyMessage(RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(object.optString("siteCode")))?"小组人数不满足分拨卸干线最少人数":"小组人数不满足分拨卸网点最少人数","确定",NoPaperRtUnloadingActivity.this,0);
                                        }else {
                                            ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,s);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + jsonObject.getString("errMessage"), "我知道了", NoPaperRtUnloadingActivity.this, 0);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.taskDownload"+e.toString());
                    ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "交接单任务加载，解析异常"+e.toString());
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * True when every list from the last plate query has been loaded.
     */
    private boolean allPlateListsLoaded() {
        // An empty centerTaskModelList returns true, so a hand-entered list passes.
        for (CenterTaskModel centerTaskModel : BusinessArrayList.centerTaskModelList) {
            if (!BusinessArrayList.rtEwbsListNos.contains(centerTaskModel.getEwbsListNo())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the downloaded list again, rejects it by type, status, next site or staff rights,
     * stores its son bills in one transaction, and adds it to the loaded state; a list already
     * loaded is stored again without being counted twice.
     */
    private void handleTaskDownload(String result, String ewbsListNo, boolean isNoPaperTask, String hewbNo) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("status")) {
                JSONArray jsonArray = jsonObject.getJSONArray("date");// 获取到交接单信息
                if (jsonArray.length() < 1) {// 清单已卸车
                    MyDialog.showDialogDiyMessage("清单无任务，该清单已卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                } else {
                    // The progress dialog is shown only while the screen is alive, and the finally
                    // block at the end closes it on every exit.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("数据解析存储中");
                    progressDialog.setCancelable(false);
                    if (!isFinishing()) {
                        progressDialog.show();
                    }

                    JSONObject object = (JSONObject) jsonArray.get(0);
                    CarOperationModel model = new CarOperationModel();
                        model.setEwbsListNo(object.optString("ewbsListNo"));
                        model.setEwbsListType(object.optInt("ewbsListType"));
                        // Types 3 and 4 use dialog type 1, whose confirm opens the seal check
                        // screen.
                        if (model.getEwbsListType() == 3 || model.getEwbsListType() == 4) {
                            MyDialog.showDialogDiyMessage(model.getEwbsListNo() + "该交接单为无货/放空交接单，不允许操作", "我知道了", NoPaperRtUnloadingActivity.this, 1);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                            return;
                        }

                        model.setEwbListStatus(object.optInt("ewbListStatus"));
                        // A no-task list (type 0) is accepted only as the first list and then
                        // marks the whole load as no-task.
                        if (model.getEwbsListType() == 0) {
                            if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                                MyDialog.showDialogDiyMessage(model.getEwbsListNo() + "该交接单为无任务交接单，需要单独卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                                return;
                            } else {
                                isNoTask = true;
                            }
                        } else {
                            // Status 2 is refused as already unloaded and status 0 as not yet
                            // departed; other statuses go on.
                            if (model.getEwbListStatus() == 2) {
                                MyDialog.showDialogDiyMessage(model.getEwbsListNo() + "该交接单已卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                                return;
                            } else if (model.getEwbListStatus() == 0) {
                                MyDialog.showDialogDiyMessage("不允许未发车的清单号卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                                return;
                            }
                        }
                        model.setSiteName(object.optString("siteName"));
                        model.setSiteCode(object.optString("siteCode"));
                        model.setNextSiteName(object.optString("nextSiteName"));
                        model.setNextSiteCode(object.optString("nextSiteCode"));
                        // The list's next site must be the login site.
                        if (!model.getNextSiteCode().equals(PrefTool.getString(this, "siteCode", ""))) {
                            MyDialog.showDialogDiyMessage(model.getEwbsListNo() + "该交接单的下一站和当前登录网点不一致，不能卸车", "我知道了", NoPaperRtUnloadingActivity.this, 0);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                            MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
                            return;
                            // 是否为外包账号 默认为 0
                        }else if(PrefTool.getString(NoPaperRtUnloadingActivity.this, "pda_is_outsourcing", "0").equals("1")){
                            // Outsourced users need the artery or branch unload right for the
                            // list's kind of site; a user with no stored operation types passes.
                            if (RegexTool.isCentre(PdaSiteDB.selectTypeIDByCode(model.getSiteCode()))){
                                if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this,"user_id",""))
                                        .equals("")&&!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this,"user_id","")).contains("卸干线")){
                                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this, "暂无权限，请联系管理员");
                                    return;
                                }
                            }else {
                                if (!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this,"user_id",""))
                                        .equals("")&&!PdaEmployeeDB.selectOperationTypeByUserId(PrefTool.getString(this,"user_id","")).contains("卸支线")){
                                    ToastUtil.showToastAndSuond(NoPaperRtUnloadingActivity.this,"暂无权限，请联系管理员");
                                    return;
                                }
                            }
                        }
                        model.setRatedWeight(object.optString("ratedWeight"));
                        model.setCarNo(object.optString("carNo"));
                        // Site and car of the list are kept in preferences for later screens; each
                        // new list overwrites them.
                        PrefTool.setString(NoPaperRtUnloadingActivity.this,"pda_unloading_is_no_task_site_code",model.getSiteCode());
                        PrefTool.setString(NoPaperRtUnloadingActivity.this,"pda_unloading_is_no_task_site_name",model.getSiteName());
                        PrefTool.setString(NoPaperRtUnloadingActivity.this,"pda_unloading_is_no_task_car_no",model.getCarNo());
                        model.setRatedVol(object.optString("ratedVol"));
                        model.setTraySeveral(object.optString("traySeveral"));
                        // Tray parameters replace those of any earlier list.
                        unloadRatio = object.optString("unloadRatio");//件托比例
                        trayPrice = object.optString("trayPrice");// 合托单价
                        model.setTraySeveralPiece(object.optString("traySeveralPiece"));
                        model.setTraySeveralCount(object.optString("traySeveralCount"));
                        model.setTraySeveralWeight(object.optString("traySeveralWeight"));
                        unloadNumberRatio = object.optString("unloadNumberRatio"); //票托比例
                        mainTrayPiece = object.optString("mainTrayPiece"); // 主托件数
                        intervalTime = object.optString("intervalTime"); // 间隔时间
                        mainTrayWeight = object.optString("mainTrayWeight"); // 主托重量
                        uploadFrameTime = object.optString("uploadFrameTime", "5");
                        model.setListNumber(object.optString("listNumber"));
                        // Only the first list after a reset sets the stall; optString gives an
                        // empty string when carportNo is missing, which later lists then keep.
                        if (rtStallNo == null) {
                            rtStallNo = object.optString("carportNo");
                        }
                    truckLine = object.optString("truckLine");
                        // All rows of this list are written in one transaction; without
                        // setTransactionSuccessful the endTransaction in finally rolls them back,
                        // for example when parsing fails midway.
                        PDAApplication.database.beginTransaction();
                        try {
                        // One model object is reused for every waybill and son bill; each insert
                        // takes its current field values.
                        for (int m = 0; m < object.optJSONArray("ewbInfo").length(); m++) {
                            JSONObject ewbInfoObject = (JSONObject) object.getJSONArray("ewbInfo").get(m); // 获取运单信息
                            model.setEwbNo(ewbInfoObject.optString("ewbNo"));
                            model.setCustomerVipFlag(ewbInfoObject.optInt("customerVipFlag"));
                            model.setRetainedGoods(ewbInfoObject.optInt("retainedGoods"));
                            model.setMainWeight(ewbInfoObject.optString("mainWeight"));
                            model.setSonWeight(ewbInfoObject.optString("sonWeight"));
                            model.setMainVol(ewbInfoObject.optString("mainVol"));
                            model.setSonVol(ewbInfoObject.optString("sonVol"));
                            model.setPiece(ewbInfoObject.optInt("piece"));
                            model.setEwbDate(ewbInfoObject.optString("ewbDate"));
                            model.setSendSiteName(ewbInfoObject.optString("sendSiteName"));
                            model.setSendSiteCode(ewbInfoObject.optString("sendSiteCode"));
                            model.setDispatchSiteName(ewbInfoObject.optString("dispatchSiteName"));
                            model.setDispatchSiteCode(ewbInfoObject.optString("dispatchSiteCode"));
                            model.setDisCenterSiteName(ewbInfoObject.optString("disCenterSiteName"));
                            model.setDisCenterSiteCode(ewbInfoObject.optString("disCenterSiteCode"));
                            model.setOutStockPiece(ewbInfoObject.optInt("outStockPiece"));
                            // Waybills with an outStockPiece of 0 are skipped and store no rows.
                            if (model.getOutStockPiece() != 0) {
                                model.setInConfirmTime(ewbInfoObject.optString("inConfirmTime"));
                                model.setCalcWeight(ewbInfoObject.optString("calcWeight"));
                                model.setServicesType(ewbInfoObject.optString("servicesType"));
                                model.setOutPiece(ewbInfoObject.optInt("outPiece"));
                                model.setOutWeight(ewbInfoObject.optString("outWeight"));
                                model.setOutVol(ewbInfoObject.optString("outVol"));
                                model.setNextOperateSite(ewbInfoObject.optString("nextOperateSite"));
                                model.setReturnFlag(ewbInfoObject.optInt("returnFlag"));
                                model.setHighValue(ewbInfoObject.optInt("highValue"));
                                model.setServicesTypeId(ewbInfoObject.optString("servicesTypeId"));

                                JSONArray jsonArray1 = ewbInfoObject.optJSONArray("hewbList");
                                // Each son bill is inserted as operation type 1 with upload status
                                // 0.
                                for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i1);
                                    model.setHewbNo(jsonObject1.optString("HEWB_NO"));
                                    model.setOperationType(1);
                                    model.setUploadStatus(0);
                                    CarOperationDB.insertDataRtUnload(model);
                                }
                                // For a centre origin only the son bills in unloadingscanHewbList
                                // are marked unloaded; for other origins every son bill in
                                // hewbList is marked.
                                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(model.getSiteCode()))) {
                                    JSONArray hewbList = ewbInfoObject.optJSONArray("unloadingscanHewbList");
                                    for (int i2 = 0; i2 < hewbList.length(); i2++) { //将该交接单对应的子单都修改为已卸车
                                        JSONObject object1 = (JSONObject) hewbList.get(i2);
                                        CarOperationDB.updateIsEwbs(1, 1, object1.optString("HEWB_NO"), model.getEwbsListNo(),PrefTool.getString(this,"employee_name",""));
                                    }
                                } else {
                                    JSONArray hewbList = ewbInfoObject.optJSONArray("hewbList");
                                    for (int i3 = 0; i3 < hewbList.length(); i3++) { //将该交接单对应的子单都修改为已卸车
                                        JSONObject object1 = (JSONObject) hewbList.get(i3);
                                        CarOperationDB.updateIsEwbs(1, 1, object1.optString("HEWB_NO"), model.getEwbsListNo(),PrefTool.getString(this,"employee_name",""));
                                    }
                                }
                                // Son bills already scanned on the server get their upload status
                                // set, so they count as uploaded.
                                JSONArray scanList = ewbInfoObject.optJSONArray("scanHewbList");
                                for (int i2 = 0; i2 < scanList.length(); i2++){
                                    JSONObject object1 = (JSONObject) scanList.get(i2);
                                    CarOperationDB.updateUploadStatus(1,1,object1.optString("HEWB_NO"),model.getEwbsListNo(),PrefTool.getString(this,"employee_name",""));
                                }
                            }
                        }
                        PDAApplication.database.setTransactionSuccessful();
                        } finally {
                        PDAApplication.database.endTransaction();
                        }
                        tvRtUnloadCarNo.setText(model.getCarNo());
                        tvListNumber.setVisibility(View.VISIBLE);
                        tvListNumber.setText("该车共需下载交接单" + model.getListNumber() + "个");
                        // The completeness warning applies only to lists entered by hand, with no
                        // seal lookup, on cars that carry more than one list. Its cancel button,
                        // set up in initTitle, proceeds to the unload checks anyway.
                        if (BusinessArrayList.centerTaskModelList.size() <= 0&&!"1".equals(model.getListNumber())) {
                            // Expected count is the loaded lists plus one when this list is new.
                            // With listNumber "3", one other list loaded and this one new, 1 + 1 =
                            // 2, which is not 3, so the warning shows.
                            if (BusinessArrayList.rtEwbsListNos.size() + (BusinessArrayList.rtEwbsListNos.contains(ewbsListNo) ? 0 : 1)!=Integer.valueOf(model.getListNumber())){
                                tvDialogMessage.setText("该车需下载交接单为" + model.getListNumber() + "个，未下载完整");
                                incompleteDialog.show();
                            }
                        }
                    String mixedSite="";
                    // A list already loaded stops here, after its rows are rewritten but before
                    // totals, names or repealModels change, so it is not counted twice.
                    for (String str : BusinessArrayList.rtEwbsListNos) {
                        if (str.equals(ewbsListNo)) {
                            return;
                        }

                    }
                        // An empty or missing mixedSite array leaves this list's part as an empty
                        // string.
                        JSONArray mixedSiteArray = object.optJSONArray("mixedSite");
                        if (mixedSiteArray!=null&&mixedSiteArray.length()!=0){
                            mixedSite = mixedSiteArray.toString();
                        }
                        // The comma is added only after the first list, so names X then Y become
                        // "X,Y"; mixedSite and siteMixedList follow the same rule.
                        if (BusinessArrayList.rtEwbsListNos.size() > 0) {
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + "," + model.getSiteName();
                            this.mixedSite = this.mixedSite + "," + mixedSite;
                            siteMixedList = siteMixedList+"," +object.optJSONArray("siteMixedList").toString();// 记录混合托信息
                        } else {
                            rtUnloadStandSiteNames = rtUnloadStandSiteNames + model.getSiteName();
                            this.mixedSite = this.mixedSite + mixedSite;
                            siteMixedList = siteMixedList+object.optJSONArray("siteMixedList").toString();
                        }
                        tvRtUnloadStandSiteName.setText(rtUnloadStandSiteNames);

                        // The list counts as loaded from here on and is queued for the file seal
                        // upload with installCount 0.
                        BusinessArrayList.rtEwbsListNos.add(ewbsListNo);
                        RepealModel repealModel = new RepealModel();
                        repealModel.setBillNum(ewbsListNo);
                        repealModel.setInstallCount(0);
                        repealModels.add(repealModel);

                        // In receipt mode every new list needs a fresh file seal upload before
                        // unloading.
                        if (llIsTrunkReceipt.getVisibility() == View.VISIBLE) {
                            isReceiptIsUpload = false;
                            if (barCodeFlag) {
                                selectTrunkCode(extraTrunkNum);
                            }
                        }

                        // Totals add the per-list sums from the database; 120.5 and then 80.25
                        // give 200.75.
                        countMainWeight += Double.valueOf(CarOperationDB.selectEwbListNoAllMainWeight(model.getEwbsListNo(), 1));
                        countMainVol += Double.valueOf(CarOperationDB.selectEwbListNoAllMainVol(model.getEwbsListNo(), 1));
                        // Both totals show with two decimals, so 200.75 and 3.456 read
                        // "200.75/3.46".
                        tvRtUnloadWeightAndVol.setText(String.format("%.2f", countMainWeight) + "/" + String.format("%.2f", countMainVol));
                        tvEwbListNoCount.setText("已扫描交接单数：" + BusinessArrayList.rtEwbsListNos.size());
                        Log.e("---------->", "onResponse: "+object);
                            // On the son-bill path, unloading starts with the scanned son bill
                            // once every list of the plate query is loaded.
                            if (isNoPaperTask && allPlateListsLoaded()){
                                intentNoParperRtUnloading(hewbNo);
                            }
                            return;

                }
            } else {
                MyDialog.showDialogDiyMessage(ewbsListNo + "该交接单" + jsonObject.getString("errMessage"), "我知道了", NoPaperRtUnloadingActivity.this, 0);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
            }
        } catch (JSONException e) {
            com.example.zto.zto56pdaunity.tool.Log.e("NoPaperRtUnloadingActivity.taskDownload"+e.toString());
            ToastUtil.showToast(NoPaperRtUnloadingActivity.this, "交接单任务加载，解析异常"+e.toString());
            MySound.getMySound(NoPaperRtUnloadingActivity.this).playSound(1);
            MySound.getMySound(NoPaperRtUnloadingActivity.this).Vibrate(500);
        } finally {
            // Closes the progress dialog on every exit from this method, including early returns
            // and parse errors.
            if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses any open dialog so none outlives the window, and empties the static plate list;
     * rtEwbsListNos is left to the next initTitle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusinessArrayList.centerTaskModelList.clear();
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
        if (fileUploadDialog != null) {
            if (fileUploadDialog.isShowing()) {
                fileUploadDialog.dismiss();
            }
            fileUploadDialog.cancel();
        }
    }

    private void getBarCode() {
    }

}
