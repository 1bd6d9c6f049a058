/*
 * Drives a handheld unloading screen for the handover lists held in
 * BusinessArrayList.rtEwbsListNos: it loads their waybill rows from the local database into one
 * shared list that backs the RecyclerView, then asks the server for scan totals each time the
 * screen resumes and regroups the rows by scan state. A scanned sub-bill barcode is checked,
 * mapped to its waybill, and either looked up on a second service (which inserts local rows) or
 * uploaded at once; each upload reply updates that row's piece count and moves it to the end of
 * the list. The upload button opens a typed confirmation dialog and then posts completion for
 * every list, while the save button copies the lists' grouped rows into PdaRealTimeCarOperationDB.
 * Because the adapter holds carOperationModels itself, every refresh refills that list in place,
 * and initTitle must run before the first postDataCheck so the joined list string and the adapter
 * exist.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.activity.business.QueryMissEwbNoActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RepealBillNumActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterRtUnloadingAdpater;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时卸车界面
 */

public class StationRtUnloadingActivity extends BaseActivity {

    /**
     * Shows carOperationModels through centerRtUnloadingAdpater; it only reflects changes after
     * notifyDataSetChanged.
     */
    @BindView(R.id.rv_unloading_scan_bill_info)
    RecyclerView rvUnloadingScanInfo;          //实时卸车列表
    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    /**
     * Holds the site name of the first loaded row, set once in initTitle and left empty when no
     * rows load.
     */
    @BindView(R.id.tv_unload_site_name) TextView tvUnloadSiteName;
    @BindView(R.id.btn_unloading_upload) Button btnUnloadingUpload;  //上传按钮
    @BindView(R.id.btn_unloading_upload_view) View btnUnloadingUploadView;  //上传按钮下的边线
    /**
     * Shows "waybills/pieces" summed over all handover lists in initTitle, for example "12/40".
     */
    @BindView(R.id.tv_rt_num_and_size) TextView tvRtNumAndSize;  //运单数和件数
    /**
     * Shows chargeable weight and volume, both with two decimals, written by updateWeightAndVol.
     */
    @BindView(R.id.tv_calc_weight_vol) TextView tvCalcWeightVol;  //计费重量/体积
    /**
     * Shows actual weight next to the same volume figure used in tvCalcWeightVol.
     */
    @BindView(R.id.tv_act_weight_vol) TextView tvActWeightVol;  //实际重量/体积
    /**
     * Shows scanned waybills and scanned pieces, recomputed both by the stock check and by each
     * scan upload reply.
     */
    @BindView(R.id.tv_scan_rt_num_and_size) TextView tvScanRtNumAndSize;  //已扫运单数和件数

    /**
     * The adapter keeps a reference to carOperationModels, so that list is cleared and refilled
     * rather than reassigned; assigning a new list would leave the screen showing the old one.
     */
    private CenterRtUnloadingAdpater centerRtUnloadingAdpater;
    /**
     * Created on each upload-button press by initDialog and dismissed only after the completion
     * upload succeeds.
     */
    private CargoTimeDialog cargoTimeDialog;
    /**
     * Taken from the first loaded row; priorSiteId goes into every scan upload and both fill the
     * site fields of rows built in QueryBillInfoBySonNum, and both stay null when no row was
     * loaded.
     */
    private String priorSiteName,priorSiteId;
    /**
     * Rows for all handover lists together; stock check, scan upload and query replies all write
     * into this one list.
     */
    private List<CarOperationModel> carOperationModels = new ArrayList<>();
    /**
     * Handover list numbers joined by commas in initTitle, for example "A,B" for lists A and B;
     * sent to the stock check and to the missing-waybill screen.
     */
    private String ewbListNos = "";
    /**
     * Copy of rtEwbsListNos; its first entry is the default list for repeal, new rows and uploads
     * with no matching list.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * 保持屏幕常亮
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this activity is in front, so scanning is not
        // interrupted by sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_station_rt_unloading);
        // Views must be bound before initTitle, which writes to them and builds the adapter.
        ButterKnife.bind(this);
        initTitle();
    }

    protected void onResume() {
        super.onResume();
        // Runs on first display right after onCreate and again after returning from the repeal or
        // missing-waybill screens, so totals changed elsewhere are pulled in.
        postDataCheck(ewbListNos);
    }

    /**
     * Builds the initial screen state: hides upload when the stored operation type is "0", loads
     * rows and totals, sets the site name, creates the adapter and the joined list string.
     */
    public void initTitle() {
        // A missing preference reads as "", so only an explicit "0" hides the upload button and
        // its border line.
        if ("0".equals(PrefTool.getString(this,"pda_operation_type","")))  {  //操作类型为"0"时不显示上传
            btnUnloadingUpload.setVisibility(View.GONE); //上传
            btnUnloadingUploadView.setVisibility(View.GONE); //上传边框
        }
        // Marks every employee in the shared employee list as chosen before work starts.
        for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
            pdaEmployee.setChoose(true);
        }

        // Both totals add up the per-list database counts, so with two lists of 5 and 7 waybills
        // rtNum becomes 12.
        int rtNum = 0,rtPiece = 0;
        for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
            // Rows of each list are appended to the same collection, so the list order follows
            // rtEwbsListNos.
            carOperationModels.addAll(CarOperationDB.selectCarOperationInfo(1,ewbListNo));

            rtNum += CarOperationDB.selectEwbNoNumByNextEwbsListNo(0,1,ewbListNo);
            rtPiece += CarOperationDB.selectHewbNumByNextEwbsListNo(0,1,ewbListNo);

        }

        titleText.setText("实时卸车");

        // Only the first row supplies the shown site and the prior site values; with no rows they
        // keep their defaults.
        if (carOperationModels.size()>0){
            tvUnloadSiteName.setText(carOperationModels.get(0).getSiteName());
            priorSiteName = carOperationModels.get(0).getSiteName();
            priorSiteId = carOperationModels.get(0).getSiteCode();
        }

        rightBtn.setTextSize(15);
        // The right title button stays invisible but still takes up its layout space.
        rightBtn.setVisibility(View.INVISIBLE);
        // The adapter is created here, before any request callback can call notifyDataSetChanged
        // on it.
        initAdapter();
        stringList.addAll(BusinessArrayList.rtEwbsListNos);
        // Each pass prepends a comma, so lists A and B give ",A,B"; the substring below drops the
        // first character to leave "A,B".
        for (String string : stringList) {
            ewbListNos = ewbListNos + "," + string;
        }

        ewbListNos = ewbListNos.substring(1,ewbListNos.length());
        tvRtNumAndSize.setText(rtNum+"/"+rtPiece);
    }


    /**
     * 库存核对：按交接单号查询已扫描的运单数据并刷新列表
     */
    private synchronized void postDataCheck(final String ewbsListNo) {
        // Builds the form for the stock check: a params JSON with the joined list numbers and
        // loadingType 1, the account fields and the service code; any exception while building
        // stops the call with error sound, vibration and a toast.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject joParam = new JSONObject();
            joParam.put("ewbsListNo", ewbsListNo);
            joParam.put("loadingType", 1);
            params.put("params", joParam.toString());  //put请求参数以及请求参数对应的值
            params.put("uname", "YOUR_UNAME");
            params.put("upasswd", "YOUR_UPASSWD");
            params.put("serviceCode", "17120707");
        } catch (Exception e) {
            Log.e("StationRtUnloadingActivity.postDataCheck" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120707参数异常,请联系管理员");
            return;
        }

        // The request is asynchronous; the reply reaches one of the two callbacks below, which
        // read and write carOperationModels.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {     //失败或者异常的回调
                MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(final String response) {              //成功的回调
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("success".equals(jsonObject.getString("state"))) {                //成功返回
                        // On success the rows are reloaded from the database first, so server
                        // totals are applied to fresh rows and any earlier regrouping or merged
                        // rows are dropped.
                        carOperationModels.clear();
                        for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
                            carOperationModels.addAll(CarOperationDB.selectCarOperationInfo(1,ewbListNo));
                        }
                        // Each data entry carries one handover list number and its "info" array of
                        // waybill totals.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // Outer and inner loops both walk from the end, so entries are visited
                        // last to first.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            String ewbsListNo = jsonObject1.optString("ewbsListNo");
                            JSONArray jsonArray1 = jsonObject1.optJSONArray("info");
                            // Walking backwards means remove(j) only shifts entries already
                            // handled, so no unvisited entry is skipped.
                            for (int j = jsonArray1.length() - 1; j >= 0; j--) {
                                JSONObject ewbJsonObject = (JSONObject) jsonArray1.get(j);
                                boolean isAdd = true;
                                // Stops at the first row with the same waybill number; if several
                                // rows share it, only that first row gets the server totals.
                                for (int k = 0; k < carOperationModels.size(); k++) {
                                    if (carOperationModels.get(k).getEwbNo().equals(ewbJsonObject.optString("ewbNo"))) {
                                        // Scanned pieces, chargeable weight, actual weight, volume
                                        // and dispatch codes from the server overwrite the local
                                        // values on the matched row.
                                        carOperationModels.get(k).setOutPiece(ewbJsonObject.optInt("totalScanPiece"));
                                        carOperationModels.get(k).setCalcWeight(ewbJsonObject.optString("totalScanWeight"));
                                        carOperationModels.get(k).setServicesType(Common.pdaServiceType.get(ewbJsonObject.optString("serviceType")));
                                        carOperationModels.get(k).setPiece(ewbJsonObject.optInt("piece"));
                                        carOperationModels.get(k).setOutPiece(ewbJsonObject.optInt("totalScanPiece"));
                                        carOperationModels.get(k).setCalcWeight(ewbJsonObject.optString("totalScanWeight"));
                                        carOperationModels.get(k).setOutWeight(ewbJsonObject.optString("totalScanActWeight"));
                                        carOperationModels.get(k).setOutVol(ewbJsonObject.optString("totalScanVol"));
                                        carOperationModels.get(k).setDispatchSiteCode(ewbJsonObject.optString("dispSiteCode"));
                                        carOperationModels.get(k).setDisCenterSiteCode(ewbJsonObject.optString("dispCenterSiteCode"));
                                        // The consumed entry is removed from the reply array,
                                        // which only affects this loop.
                                        jsonArray1.remove(j);
                                        isAdd = false;
                                        break;
                                    }
                                }

                                // A waybill the server reports but that has no local row is added
                                // with expected pieces 0 and retainedGoods 0, so below it counts
                                // as over-scanned whenever it has scanned pieces.
                                if (isAdd) {
                                    CarOperationModel carOperationModel = new CarOperationModel();
                                    carOperationModel.setEwbsListNo(ewbsListNo);
                                    carOperationModel.setEwbNo(ewbJsonObject.optString("ewbNo"));
                                    carOperationModel.setServicesType(Common.pdaServiceType.get(ewbJsonObject.optString("serviceType")));
                                    carOperationModel.setPiece(ewbJsonObject.optInt("piece"));
                                    carOperationModel.setOutPiece(ewbJsonObject.optInt("totalScanPiece"));
                                    carOperationModel.setOutStockPiece(0);
                                    carOperationModel.setCalcWeight(ewbJsonObject.optString("totalScanWeight"));
                                    carOperationModel.setOutWeight(ewbJsonObject.optString("totalScanActWeight"));
                                    carOperationModel.setOutVol(ewbJsonObject.optString("totalScanVol"));
                                    carOperationModel.setDispatchSiteCode(ewbJsonObject.optString("dispSiteCode"));
                                    carOperationModel.setDisCenterSiteCode(ewbJsonObject.optString("dispCenterSiteCode"));
                                    carOperationModel.setRetainedGoods(0);
                                    carOperationModels.add(carOperationModel);
                                    jsonArray1.remove(j);
                                }

                            }

                        }

                        // Rows are split into five groups so the list can be shown as complete,
                        // retained, over, not scanned and short, in that order.
                        List<CarOperationModel> retainedGoodsList = new ArrayList<>();
                        List<CarOperationModel> shortTermList = new ArrayList<>();
                        List<CarOperationModel> notScanTheOrdercheckList = new ArrayList<>();
                        List<CarOperationModel> overTheOrdercheckList = new ArrayList<>();
                        List<CarOperationModel> completeList = new ArrayList<>();
                        int resultScanNum = 0,  resultScanPcs = 0;         //返回的扫描件票数

                        for(CarOperationModel carOperationModel : carOperationModels){
                            // Rows with no scanned pieces are counted as not scanned and add
                            // nothing to the scanned totals.
                            if (carOperationModel.getOutPiece() != 0){
                                resultScanNum++;
                                resultScanPcs = resultScanPcs + carOperationModel.getOutPiece();
                                // num is scanned minus expected: expected 5 and scanned 5 gives 0,
                                // complete or retained by the retainedGoods flag; scanned 7 gives
                                // 2, over; scanned 3 gives -2, short.
                                int num = carOperationModel.getOutPiece() - carOperationModel.getOutStockPiece();
                                if (num == 0) {
                                    if (carOperationModel.getRetainedGoods() == 0) {
                                        completeList.add(carOperationModel);  //已完成
                                    }else{
                                        retainedGoodsList.add(carOperationModel);  //不可派回库
                                    }
                                }
                                if (num > 0) {
                                    overTheOrdercheckList.add(carOperationModel);  //超单
                                }
                                if (num < 0) {
                                    shortTermList.add(carOperationModel);  //缺单
                                }
                            }else{
                                notScanTheOrdercheckList.add(carOperationModel);  //未扫
                            }

                        }

                        // Shows the scanned waybill count and piece sum gathered in the loop
                        // above, for example "3/17".
                        tvScanRtNumAndSize.setText(resultScanNum+"/"+ resultScanPcs);
                        carOperationModels.clear();

                        // Refills the same list the adapter holds, putting short rows last and
                        // complete rows first.
                        carOperationModels.addAll(completeList);
                        carOperationModels.addAll(retainedGoodsList);
                        carOperationModels.addAll(overTheOrdercheckList);
                        carOperationModels.addAll(notScanTheOrdercheckList);
                        carOperationModels.addAll(shortTermList);

                        ToastUtil.showToast(StationRtUnloadingActivity.this, "库存核对成功");
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(0);
                        // Totals are recomputed from the regrouped list before the adapter
                        // refresh.
                        updateWeightAndVol();
                        centerRtUnloadingAdpater.notifyDataSetChanged();
                    } else {    //返回错误信息
                        // The server error code is mapped to a message through
                        // Common.pdaServiceError; an unmapped code gives a null message.
                        ToastUtil.showToast(StationRtUnloadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRtUnloadingActivity.this, "库存核对解析异常"+e);
                    Log.e("StationRtUnloadingActivity.postDataCheck" + e.toString());
                }
            }
        });
    }

    /**
     * Adapter初始化
     */
    private void initAdapter() {
        // The adapter receives carOperationModels itself, which is why the rest of the class only
        // mutates that list.
        centerRtUnloadingAdpater = new CenterRtUnloadingAdpater(R.layout.unloading_scan_recycle_item, carOperationModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvUnloadingScanInfo.setLayoutManager(linearLayoutManager);
        // 设置布局管理器
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 设置为垂直布局，默认也是垂直布局
        rvUnloadingScanInfo.setAdapter(centerRtUnloadingAdpater);
        //点击事件
        centerRtUnloadingAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The item click listener is set but does nothing when a row is tapped.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Dialog id 2 comes from the exit prompt and the upload success dialog and closes the screen;
     * id 3 comes from the save prompt and starts the save; the base handler runs in every case.
     */
    public void dialogOnclick(int viewId) {
        if (viewId == 2) {
            finish();
        }
        if (viewId ==3) {
            TemporaryEwbsListNos();        //暂存
        }
        super.dialogOnclick(viewId);
    }

    // 卸车完成确认弹窗
    private void initDialog() {
        // Builds the unloading-complete confirmation from a layout whose input field must receive
        // the text shown in its title.
        View mView = View.inflate(this, R.layout.dialog_centre_mobile_work, null);
        final EditText etForkliftNo = (EditText) mView.findViewById(R.id.et_forklift_no);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvTitle.setText("请输入“1234”点击确认完成卸车");
        Button btnConfirm = (Button) mView.findViewById(R.id.btn_forklift_confirm);
        Button btnCancel = (Button) mView.findViewById(R.id.btn_forklift_cancel);
        // The view is wrapped in CargoTimeDialog with the DialogTheme style.
        cargoTimeDialog = new CargoTimeDialog(StationRtUnloadingActivity.this, 0, 0, mView, R.style.DialogTheme);
        // 创建自定义样式dialog
        //点击屏幕和物理返回键，dialog不消失
        cargoTimeDialog.setCancelable(false);
        // Made non-cancelable first, so outside taps and the back key cannot close it; only the
        // cancel button or a successful upload does.
        cargoTimeDialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargoTimeDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input is trimmed before comparing, so spaces around the text are accepted; any
                // other text shows a toast and leaves the dialog open.
                if (!"1234".equals(etForkliftNo.getText().toString().trim())){
                    ToastUtil.showToast(getApplicationContext(), "请输入“1234”点击确认完成卸车");
                    return;
                }
                // The dialog stays open during the upload and is closed in the success path of
                // rtUnloadingUpload.
                rtUnloadingUpload();
            }
        });
    }

    // 按钮点击事件
    public void onClick(View v) {
        // While Common.isTray is false every button handled here, including back, is refused with
        // a toast, sound and vibration.
        if (!Common.isTray) {
            ToastUtil.showToast(this, "数据请求上传中，请稍后再进行操作");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            return;
        }
        switch (v.getId()) {

            // Opens the repeal screen for the first handover list with loadingType 2, passing the
            // site code of the first row of that list whose list number and site code are set;
            // with no such row no site code is passed.
            case R.id.btn_repeal_unloading_bill:   //撤单
                Intent intentRepeal = new Intent(this, RepealBillNumActivity.class);
                intentRepeal.putExtra("ewbsListNo", stringList.get(0));
                for (CarOperationModel carOperationModel : carOperationModels) {
                    if (carOperationModel.getEwbsListNo() != null && carOperationModel.getSiteCode() != null && carOperationModel.getEwbsListNo().equals(stringList.get(0))) {
                        intentRepeal.putExtra("nextSiteCode", carOperationModel.getSiteCode());
                        break;
                    }
                }
                intentRepeal.putExtra("loadingType", 2);
                startActivity(intentRepeal);
                break;
            case R.id.btn_storage_rt_car_operation:   //暂存卸车任务
                // Answering "是" arrives in dialogOnclick as id 3, which saves the lists.
                MyDialog.showDialogDiyTwoMessage("此任务是否需要暂时保存，稍后再次执行？", "是", "否", this, 3);
                break;
            case R.id.btn_unload_data_check:   //卸车数据核对
                // Runs the same stock check as onResume on demand.
                postDataCheck(ewbListNos);
                break;
            case R.id.btn_unloading_query_miss_ewb_no:
                // The missing-waybill screen receives the whole comma-joined list string with
                // loadingType 1.
                Intent intentMiss = new Intent(this, QueryMissEwbNoActivity.class);
                intentMiss.putExtra("ewbsListNo", ewbListNos);   //查询少单
                intentMiss.putExtra("loadingType", 1);
                startActivity(intentMiss);
                break;
            case R.id.btn_unloading_upload:     //上传按钮
                initDialog();
                break;
            case R.id.left_title_button:  //返回按钮
                // Confirming arrives in dialogOnclick as id 2, which finishes the activity.
                MyDialog.showDialogDiyTwoMessage("确定要退出实时卸车界面吗", "确定", "取消", this, 2);
                break;
            default:
                break;
        }
    }

    //暂存
    private void TemporaryEwbsListNos() {

        // Collects the grouped rows of every handover list from CarOperationDB for saving.
        List<PdaRealTimeCarOperationModel> pdaRealTimeCarOperationModels = new ArrayList<>();
        for (String ewbListNo : BusinessArrayList.rtEwbsListNos) {
            pdaRealTimeCarOperationModels.addAll(CarOperationDB.selectRtCarOperationInfoGroupByEwbsListNo(1,ewbListNo));
        }

        int num = 0;
        for (PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel : pdaRealTimeCarOperationModels) {
            // Each row is updated if a saved record with that list number and type 2 already
            // exists, otherwise inserted, so saving twice does not duplicate records.
            String ewbsListNoIsHave = PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(pdaRealTimeCarOperationModel.getEwbsListNo(),2);
            boolean isSaved = false;
            if (ewbsListNoIsHave != null) {
                isSaved = PdaRealTimeCarOperationDB.updateDataToSite(pdaRealTimeCarOperationModel,2);
            }else{
                isSaved = PdaRealTimeCarOperationDB.insertDataToSite(pdaRealTimeCarOperationModel,2);
            }
            if (isSaved) {
                num++;
            }
        }
        // The screen closes only when every save succeeded; with no rows both counts are 0 and it
        // closes as well.
        if (num == pdaRealTimeCarOperationModels.size()) {
            finish();
        }else{
            ToastUtil.showToast(this, "暂存失败");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
        }
    }

    //卸车完成上传
    private void rtUnloadingUpload(){
        // Builds the completion request: the lists joined as in initTitle, loadingType 1, the
        // operator code and the current timestamp.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject joParam = new JSONObject();
            String ewbsListNos = "";
            for (String s : stringList) {
                ewbsListNos = ewbsListNos+","+s;
            }
            // For lists A and B the loop yields ",A,B", and the substring sends "A,B".
            joParam.put("ewbsListNo", ewbsListNos.substring(1,ewbsListNos.length()));
            joParam.put("loadingType", 1);
            joParam.put("operationBy", PrefTool.getString(this,"employee_code",""));
            joParam.put("scanTime", DateUtil.getTimestamp(new Date()));
            params.put("params", joParam.toString());  //put请求参数以及请求参数对应的值
            params.put("uname", "YOUR_UNAME");
            params.put("upasswd", "YOUR_UPASSWD");
            params.put("serviceCode", "17120704");
        } catch (Exception e) {
            Log.e("StationRtUnloadingActivity.rtUnloadingUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120704参数异常,请联系管理员");
            return;
        }

        // The asynchronous reply decides whether local records are removed and the screen closed.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {     //失败或者异常的回调
                MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(final String response) {     //成功的回调
                try {
                    JSONObject jsonObject_1 = new JSONObject(response);
                    // A "success" state only means the request was handled; each list still
                    // carries its own result inside "info".
                    if ("success".equals(jsonObject_1.optString("state"))) {
                        JSONArray jsonArray = jsonObject_1.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String ewbsListNo = jsonObject.optString("ewbsListNo");
                            JSONObject info = jsonObject.optJSONObject("info");
                            String resultStatus = info.optString("state");
                            String data = Common.pdaServiceError.get(info.optString("data"));
                            // The first list reported as "error" shows a dialog naming it and
                            // stops, so no list is removed locally and the confirmation dialog
                            // stays open.
                            if ("error".equals(resultStatus)) {
                                MyDialog.showDialogDiyMessage("卸车失败，交接单：" + ewbsListNo + "," + data, "我知道了", StationRtUnloadingActivity.this, 0);
                                MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                                return;
                            }
                        }

                        // Only after every list passed are the local records of each list removed
                        // with type 1.
                        for (String string : stringList) {
                            //从在途交接单列表中删除该记录
                            PdaRealTimeCarOperationDB.deleteDataByEwbsListNo(string,1);
                        }

                        cargoTimeDialog.dismiss();
                        // The success dialog uses id 2, so acknowledging it finishes the activity
                        // through dialogOnclick.
                        MyDialog.showDialogDiyMessage("卸车成功", "确定", StationRtUnloadingActivity.this, 2);
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(0);

                    } else {
                        // The raw error code is shown here rather than a mapped message.
                        MyDialog.showDialogDiyMessage("卸车失败" + jsonObject_1.optString("error_code"), "我知道了", StationRtUnloadingActivity.this, 0);
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("StationRtUnloadingActivity.rtUnloadingUpload" + e.toString());
                    MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRtUnloadingActivity.this, "卸车完成上传解析异常" + e);
                }

            }
        });
    }

    /**
     * 扫描事件
     */
    @Override
    public synchronized void onScan(String qrCode) {
        // Barcodes of 11 characters or fewer are refused before any lookup.
        if (qrCode.length() > 11) {
            // The trimmed code must pass the sub-bill rule in RegexTool; otherwise the scan is
            // rejected with a toast, sound and vibration.
            if (!RegexTool.isSonBill(qrCode.trim(), this)) {
                ToastUtil.showToast(this, "请扫描符合规则的子单号");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                MySound.getMySound(this).Vibrate(500);
                return;
            }
            // The waybill number is the barcode without its last 8 characters, so a 14-character
            // code gives a 6-character waybill; this uses the untrimmed code.
            String ewbNo = qrCode.substring(0, qrCode.length() - 8);
            String ewbsListNo = "";
            // Finds the list number of the first loaded row for that waybill; it stays empty when
            // the waybill is not on this vehicle.
            for (CarOperationModel carOperationModel : carOperationModels) {
                if (carOperationModel.getEwbNo().equals(ewbNo)){
                    ewbsListNo = carOperationModel.getEwbsListNo();
                    break;
                }
            }
            if (!ewbsListNo.equals("")){
                //查询是否已经上传
                int isUpload = CarOperationDB.selectIsUpload(qrCode.trim(), 1);
                if (isUpload == 1) {  //本地已经上传
                    // CopyOnWriteArrayList iterates over a snapshot, so rows can be removed and
                    // re-appended during the loop without a ConcurrentModificationException, and
                    // every row of the waybill ends up at the end in its original order.
                    CopyOnWriteArrayList<CarOperationModel> carOperationModelCopy = new CopyOnWriteArrayList<>();
                    carOperationModelCopy.clear();
                    carOperationModelCopy.addAll(carOperationModels);

                    //已扫运单移到列表末尾
                    for (CarOperationModel carOperationModel : carOperationModelCopy) {
                        if (carOperationModel.getEwbNo().equals(ewbNo)){
                            carOperationModelCopy.remove(carOperationModel);
                            carOperationModelCopy.add(carOperationModel);
                        }
                    }
                    // The reordered rows are copied back into the list the adapter holds.
                    carOperationModels.clear();
                    carOperationModels.addAll(carOperationModelCopy);
                    centerRtUnloadingAdpater.notifyDataSetChanged();

                    ToastUtil.showToastAndSuond(this,"该子单号已上传，请勿扫描");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    return;
                }else {
                    // Known waybill, not yet uploaded: uses local data if the sub-bill row exists,
                    // otherwise queries the server.
                    traySuccess(qrCode.trim(),ewbsListNo);
                }
            }else{
                // A waybill missing from the list is always looked up on the server, which may add
                // it as a new row.
                traySuccess(qrCode.trim(),"");

            }

        }else{    //扫描的条码长度不足
            ToastUtil.showToast(this,"请扫描正确长度的单号");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            MySound.getMySound(this).Vibrate(500);
        }
        // The base scan handling runs for valid new scans and short codes, but not after the two
        // early returns above.
        super.onScan(qrCode);
    }

    private void traySuccess(String qrCode,String ewbsListNo) {
        // An empty list number means the waybill is unknown here, so its details must be fetched
        // before uploading.
        if (ewbsListNo.equals("")) {  //插入到数据表中
            QueryBillInfoBySonNum(qrCode);
        }else{
            //从数据表中查询该子单对应的计费重量和分拨中心
            boolean queryIsExist = CarOperationDB.selectIsHave(qrCode,1,ewbsListNo);
            if (queryIsExist) {
                //该子单号已经存储在了运单表中
                String calcWeight = CarOperationDB.selectCalcWeight(qrCode,1,ewbsListNo);
                String centerSiteCode = CarOperationDB.selectDisCenterSiteSiteCode(qrCode,1,ewbsListNo);
                String centerSiteId = PdaSiteDB.selectSiteIDBySiteCode(centerSiteCode);
                UploadingData(qrCode, calcWeight, centerSiteId);
            }else{
                // The waybill is known but this sub-bill has no local row, so the server lookup
                // adds it.
                QueryBillInfoBySonNum(qrCode);
            }
        }
    }


    /**
     * 扫描卸车子单号，上传服务器
     */
    private synchronized void UploadingData(final String qrCode, final String calcWeight, final String centerSiteId) {
        // The success sound and the local scan time are written before the request, so the row
        // shows as scanned even if the upload then fails.
        MySound.getMySound(this).playSound(0);
        //写入当前时间和扫描人员
        CarOperationDB.updateScanTime(1,qrCode, PrefTool.getString(this,"employee_name",""));
        centerRtUnloadingAdpater.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject joParam = new JSONObject();
            // The waybill number is again the scanned code without its last 8 characters.
            String ewbNo = qrCode.substring(0, qrCode.length() - 8);
            String ewbListNo = null;
            // Asks each handover list in turn and keeps the first non-null list number found for
            // this waybill.
            for (String string : BusinessArrayList.rtEwbsListNos) {
                if (ewbListNo == null) {
                    ewbListNo = CarOperationDB.selectEwbListNoByHewb(1,ewbNo,string);
                }else{
                    break;
                }
            }

            if (ewbListNo != null) {
                joParam.put("ewbsListNo", ewbListNo);
            }else{
                // With no match the first handover list is sent as the default.
                joParam.put("ewbsListNo", stringList.get(0));//运单交接单号
            }
            joParam.put("hewbNo", qrCode); // 子单号
            joParam.put("operationBy", PrefTool.getString(this,"employee_code",""));
            joParam.put("loadingType", 1);
            // Both siteId and nextSiteId take the stored "siteCode" preference, while priorSiteId
            // comes from the first loaded row.
            joParam.put("siteId", PrefTool.getString(this,"siteCode",""));
            joParam.put("priorSiteId", priorSiteId);
            joParam.put("nextSiteId", PrefTool.getString(this,"siteCode",""));
            joParam.put("dataSource", PrefTool.getString(this,"pda_data_type",""));
            joParam.put("deviceCode", PrefTool.getString(this,"manufacturer",""));
            joParam.put("belongTeam", 1);
            // An empty group preference is sent as group 1, otherwise the stored group text is
            // sent.
            if ("".equals(PrefTool.getString(this,"employee_group",""))) {
                joParam.put("belongGroup", 1);
            }else{
                joParam.put("belongGroup", PrefTool.getString(this,"employee_group",""));
            }
            joParam.put("scanTime", DateUtil.getTimestamp(new Date()));
            // These codes and flags go out unchanged on every scan.
            joParam.put("goodsTypeId", 85);
            joParam.put("classId", 37);
            joParam.put("employeeNo", PrefTool.getString(this,"employee_code",""));
            joParam.put("uploadType", 1);
            joParam.put("handFlag", 0);
            // org.json drops a key whose value is put as null, so gatherNo does not appear in the
            // sent JSON.
            joParam.put("gatherNo", null);
            params.put("params", joParam.toString());  //put请求参数以及请求参数对应的值
            params.put("uname", "YOUR_UNAME");
            params.put("upasswd", "YOUR_UPASSWD");
            params.put("serviceCode", "17120706");
        } catch (Exception e) {
            Log.e("StationRtUnloadingActivity.UploadingData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "17120706参数异常，请联系管理员");
            return;
        }

        // The scan upload uses the getInstance(true) client, while the other requests here use
        // getInstance().
        OkhttpUtil.getInstance(true).doPostForFormZto(this, Common.pdaServiceUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {     //失败或者异常的回调
                MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(final String response) {     //成功的回调
                StringBuilder builder = new StringBuilder();
                builder.append(response);
                try {
                    JSONObject jsonObject_1 = new JSONObject(builder.toString());
                    // The reply names one waybill and its total scanned pieces; on success that
                    // waybill's row is updated.
                    if ("success".equals(jsonObject_1.getString("state"))) {
                        int resultScanNum = 0,  resultScanPcs = 0;         //返回的扫描件票数
                        // Only the first row with the returned waybill number gets the new piece
                        // count and a local upload time under its list number.
                        for (int i = 0; i < carOperationModels.size(); i++) {
                            if (carOperationModels.get(i).getEwbNo().equals(jsonObject_1.getString("ewbNo"))) {
                                int totalScanPiece = jsonObject_1.getInt("totalScanPiece");      //获取返回的件数
                                carOperationModels.get(i).setOutPiece(totalScanPiece);
                                CarOperationDB.updateUploadTime(1,qrCode, PrefTool.getString(StationRtUnloadingActivity.this,"employee_name",""),carOperationModels.get(i).getEwbsListNo());         //获取系统时间，更新上传状态
                                break;
                            }
                        }
                        // Totals are refreshed after the piece count changes.
                        updateWeightAndVol();
                        String ewbNumAndSon  = qrCode.substring(0,qrCode.length()-8);             //获取运单号
                        CopyOnWriteArrayList<CarOperationModel> carOperationModelCopy =new CopyOnWriteArrayList<>();       //循环遍历的容器
                        carOperationModelCopy.clear();
                        carOperationModelCopy.addAll(carOperationModels);
                        // The loop runs over a snapshot, so rows re-appended at the end are not
                        // visited again and each row is counted once.
                        for(CarOperationModel carOperationModel : carOperationModelCopy){ //移到列表末尾
                            if (carOperationModel.getOutPiece() != 0){
                                resultScanNum++;
                                resultScanPcs = resultScanPcs + carOperationModel.getOutPiece();
                            }

                            // Every row of the scanned waybill moves to the end, keeping their
                            // relative order.
                            if (carOperationModel.getEwbNo().equals(ewbNumAndSon)){
                                carOperationModelCopy.remove(carOperationModel);
                                carOperationModelCopy.add(carOperationModel);
                            }
                        }
                        carOperationModels.clear();
                        carOperationModels.addAll(carOperationModelCopy);

                        centerRtUnloadingAdpater.notifyDataSetChanged();
                        // Shows the recounted scanned waybills and pieces, for example "4/21".
                        tvScanRtNumAndSize.setText(resultScanNum +"/"+ resultScanPcs);
                    } else {
                        // An error reply leaves the list unchanged; the local scan time written
                        // before the request remains.
                        ToastUtil.showToast(StationRtUnloadingActivity.this, Common.pdaServiceError.get(jsonObject_1.optString("error_code")));
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    }
                } catch (Exception e) {
                    Log.e("StationRtUnloadingActivity.UploadingData" + e.toString());
                    MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRtUnloadingActivity.this, "卸车扫描子单上传解析异常" + e);
                }
            }
        });
    }

    /**
     * Sums chargeable weight, volume and actual weight over all rows and writes them to the two
     * total views.
     */
    private void updateWeightAndVol() {
        double calcWeight = 0,vol = 0,weight = 0;

        for (CarOperationModel carOperationModel : carOperationModels) {
            // Rows with no expected pieces, such as those added from the stock check or the
            // sub-bill lookup, use the totals stored on the row.
            if (carOperationModel.getOutStockPiece() == 0) {
                calcWeight += Double.valueOf(carOperationModel.getCalcWeight());
                vol += Double.valueOf(carOperationModel.getOutVol());
                weight += Double.valueOf(carOperationModel.getOutWeight());
            }else{
                // Other rows add chargeable weight only once a piece is scanned, and add volume
                // and weight per piece: a sub-bill volume of "0.1" with 3 scanned pieces adds 0.3.
                if (carOperationModel.getOutPiece() != 0){
                    calcWeight += Double.valueOf(carOperationModel.getCalcWeight());
                }

                vol +=Double.valueOf(carOperationModel.getSonVol())*carOperationModel.getOutPiece();
                weight +=Double.valueOf(carOperationModel.getSonWeight())*carOperationModel.getOutPiece();

            }
        }

        // Both views show the same volume sum; only the weight before the slash differs.
        tvCalcWeightVol.setText(String.format("%.2f",calcWeight)+"/"+String.format("%.2f",vol));
        tvActWeightVol.setText(String.format("%.2f",weight)+"/"+String.format("%.2f",vol));

    }


    private synchronized void QueryBillInfoBySonNum(final String qrCode) {
        // Builds a signed lookup for one sub-bill: the JSON of siteId and hewbNo is concatenated
        // with Common.ztoKey, MD5-hashed, Base64-encoded and trimmed into data_digest.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject joParam = new JSONObject();
            // This request uses the "siteId" preference, not the "siteCode" preference used in
            // scan uploads.
            joParam.put("siteId", PrefTool.getString(this,"siteId",""));
            joParam.put("hewbNo", qrCode);
            String signStr = joParam.toString()
                    + com.example.zto.zto56pdaunity.tool.common.Common.ztoKey;
            params.put("param", joParam.toString()); // put请求参数以及请求参数对应的值
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(signStr.getBytes())).trim());
            params.put("service_code", "QUERY_EWB_BYHEWBNO");
        } catch (Exception e) {
            Log.e("StationRtUnloadingActivity.QueryBillInfoBySonNum" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_BYHEWBNO参数异常,请联系管理员");
            return;
        }

        // The lookup goes to Common.backgroundAddressUrl, a different endpoint from the PDA
        // service calls.
        OkhttpUtil.getInstance().doPostForFormZto(StationRtUnloadingActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {     //失败或者异常的回调
                MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                ToastUtil.showToast(StationRtUnloadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(final String response) {     //成功的回调
                StringBuilder builder = new StringBuilder();
                builder.append(response);
                try {
                    JSONObject jsonObject = new JSONObject(builder.toString());
                    // This service reports success as a boolean "status" and puts the waybill
                    // details in the first element of the "date" array.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray array = jsonObject.optJSONArray("date");
                        JSONObject jsonObject_1 = array.optJSONObject(0);
                        // The existence check uses the first handover list only; if the sub-bill
                        // is already stored there, it is uploaded with its local data and no row
                        // is built.
                        boolean queryIsExist = CarOperationDB.selectIsHave(qrCode,1,stringList.get(0));
                        if (queryIsExist) {
                            //该子单号已经存储在了运单表中
                            String calcWeight = CarOperationDB.selectCalcWeight(qrCode,1,stringList.get(0));
                            String centerSiteCode = CarOperationDB.selectDisCenterSiteSiteCode(qrCode,1,stringList.get(0));
                            String centerSiteId = PdaSiteDB.selectSiteIDBySiteCode(centerSiteCode);
                            UploadingData(qrCode, calcWeight, centerSiteId);
                            return;
                        }

                        // New rows belong to the first handover list and the prior site, with
                        // expected and scanned pieces 0 and weight and volume "0" until a stock
                        // check fills them.
                        CarOperationModel carOperationModel = new CarOperationModel();
                        carOperationModel.setEwbsListNo(stringList.get(0));
                        carOperationModel.setEwbsListType(2);
                        carOperationModel.setEwbListStatus(0);
                        carOperationModel.setSiteName(priorSiteName);
                        carOperationModel.setSiteCode(priorSiteId);
                        carOperationModel.setNextSiteCode("");
                        carOperationModel.setNextSiteName("");
                        carOperationModel.setRatedWeight("0");
                        carOperationModel.setCarNo("");
                        carOperationModel.setRatedVol("0");
                        carOperationModel.setOutStockPiece(0);
                        carOperationModel.setInConfirmTime("");
                        carOperationModel.setOutPiece(0);
                        carOperationModel.setOutWeight("0");
                        carOperationModel.setOutVol("0");
                        carOperationModel.setTraySeveral("");
                        carOperationModel.setListNumber("");
                        // retainedGoods arrives as a string; optInt gives 0 when it is missing or
                        // not a number.
                        carOperationModel.setRetainedGoods(jsonObject_1.optInt("retainedGoods"));
                        carOperationModel.setEwbNo(jsonObject_1.optString("ewbNo"));
                        carOperationModel.setCustomerVipFlag(jsonObject_1.optInt("customerVipFlag"));
                        carOperationModel.setDispatchSiteName(jsonObject_1.optString("dispatchSiteName"));
                        carOperationModel.setDispatchSiteCode(jsonObject_1.optString("dispatchSiteCode"));
                        carOperationModel.setSendSiteName(jsonObject_1.optString("sendSiteName"));
                        carOperationModel.setSendSiteCode(jsonObject_1.optString("sendSiteCode"));
                        carOperationModel.setMainWeight(jsonObject_1.optString("mainWeight"));
                        carOperationModel.setSonWeight(jsonObject_1.optString("weight"));
                        carOperationModel.setMainVol(jsonObject_1.optString("mainVol"));
                        carOperationModel.setSonVol(jsonObject_1.optString("vol"));
                        carOperationModel.setPiece(jsonObject_1.optInt("piece"));
                        carOperationModel.setEwbDate(jsonObject_1.optString("ewbDate"));
                        carOperationModel.setDisCenterSiteName(jsonObject_1.optString("disCenterSiteName"));
                        carOperationModel.setDisCenterSiteCode(jsonObject_1.optString("disCenterSiteCode"));
                        carOperationModel.setCalcWeight(jsonObject_1.optString("calcWeight"));    //计费重量
                        carOperationModel.setServicesType(jsonObject_1.optString("servicesType"));
                        carOperationModel.setOperationType(1);

                        // One database row is inserted for each sub-bill in "hewbList", reusing
                        // the same model with its hewbNo changed each time.
                        JSONArray jsonArray = jsonObject_1.optJSONArray("hewbList");
                        // Inserting all sub-bills in one transaction makes them land together; an
                        // exception skips setTransactionSuccessful, so endTransaction rolls every
                        // insert back.
                        PDAApplication.database.beginTransaction();       //开启 事务 ，提升效率
                        try {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject_2 = (JSONObject) jsonArray.get(j);
                            carOperationModel.setHewbNo(jsonObject_2.optString("hewbNo"));
                            CarOperationDB.insertData(carOperationModel);
                        }
                        PDAApplication.database.setTransactionSuccessful();    //插入数据
                        } finally {
                        PDAApplication.database.endTransaction();              //关闭 事务
                        }

                        // If the waybill is already shown, no second row is added and the scan is
                        // uploaded at once.
                        for (CarOperationModel carOperationModel1 : carOperationModels) {
                            if (carOperationModel1.getEwbNo().equals(carOperationModel.getEwbNo())) {
                                UploadingData(qrCode,carOperationModel.getCalcWeight(),PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()));
                                return;
                            }
                        }
                        // A new waybill is added to the shown list before upload, so the upload
                        // reply can find its row and update the piece count.
                        carOperationModels.add(carOperationModel);
                        UploadingData(qrCode,carOperationModel.getCalcWeight(),PdaSiteDB.selectSiteIDBySiteCode(carOperationModel.getDisCenterSiteCode()));

                    } else {
                        MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                        MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                        // A false status shows the server's errMessage with the failure sound.
                        ToastUtil.showToast(StationRtUnloadingActivity.this, "查询子单失败" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("StationRtUnloadingActivity.QueryBillInfoBySonNum" + e.toString());
                    MySound.getMySound(StationRtUnloadingActivity.this).playSound(1);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    MySound.getMySound(StationRtUnloadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(StationRtUnloadingActivity.this, "查询子单失败" + qrCode + "异常" + e);
                }
            }
        });
    }




}
