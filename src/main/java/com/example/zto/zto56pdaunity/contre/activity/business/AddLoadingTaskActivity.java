/*
 * Builds a loading handover list for a truck trip from a scanned or typed vehicle barcode.
 * downloadEwbsByCarCode posts the barcode and fills addLoadingModels with the matching trains, and
 * ewbsDialogShow lets the user pick one. loadTrainInfo then copies that train's fields, resets any
 * earlier selection and builds the next-site list, each site with its storehouse areas. The user
 * picks a site and an area through selectors, and the confirm button calls addEwbsList to post the
 * list together with the chosen crew members. If the reply asks for supervisor verification,
 * confirming the dialog sets isNoCheck to 1, so the next submit sends type 1. Both requests send
 * the JSON as param, signed with Base64(MD5(json + Common.ztoKey)).
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.AddLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.model.AddLoadingModel;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.PdaAreaModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 装车交接单制作
 * */

public class AddLoadingTaskActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_ewb_list_type)
    TextView tvEwbListType;
    @BindView(R.id.tv_send_site)
    TextView tvSendSite;
    @BindView(R.id.et_car_code)
    EditText etCarCode;
    @BindView(R.id.et_site_name)
    EditText etSiteName;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.et_area_name)
    EditText etAreaName;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    /**
     * Next sites for the chosen train, rebuilt only by loadTrainInfo. While it is empty the site
     * selector refuses to open.
     */
    private List<PdaLinitSite> pdaLinitSites = new ArrayList<>();
    //交接单类型
    private int ewbListType;
    /**
     * Set from the chosen train's JSON in loadTrainInfo and sent unchanged by addEwbsList.
     */
    private String subTaskNo;
    private String trailerCar;
    private String addCarNo;
    private String addTaskNo;
    private String addTrainName;
    private String addTeamName;
    //提交类型，主管核实弹框确认后为1
    private int isNoCheck = 0;
    //选择的目的网点
    private PdaLinitSite pdaSelectLinitSite = new PdaLinitSite();
    //仓库区域列表
    private List<PdaAreaModel> pdaAreaModels = new ArrayList<>();
    /**
     * Becomes null after loadTrainInfo or after picking a site without areas. addEwbsList checks
     * for null before adding storehouseId.
     */
    private PdaAreaModel pdaSelectAreaModel = new PdaAreaModel(); //选择的仓库区域
    /**
     * Trains from the last barcode query, cleared and refilled in place on each query and handed
     * to the dialog's adapter.
     */
    private List<AddLoadingModel> addLoadingModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_loading_task);
        // Must run before initTitle, because the @BindView fields are null until bind fills them.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        titleText.setText("装车任务制作");
        // INVISIBLE hides the button but keeps its space in the title bar.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.left_title_button, R.id.btn_query_by_car, R.id.btn_confirm, R.id.ll_site_select, R.id.ll_area_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button: //返回按钮
                finish();
                break;
            case R.id.btn_query_by_car:
                // Passes the raw field text. Format checking happens inside downloadEwbsByCarCode.
                downloadEwbsByCarCode(etCarCode.getText().toString());
                break;
            case R.id.btn_confirm:
                //提交交接单
                if (etSiteName.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "请选择下一网点");
                    return;
                }
                // Only the site name is checked here. addEwbsList separately refuses to run if no
                // train has been loaded.
                addEwbsList();
                break;
            //选择下一网点
            case R.id.ll_site_select:
                // The list stays empty until a train is confirmed in the train dialog, so this
                // also catches "no train yet".
                if (pdaLinitSites.isEmpty()) {
                    ToastUtil.showToastAndSuond(this, "请先加载车牌信息");
                    return;
                }
                List<String> siteNames = new ArrayList<String>();
                for (PdaLinitSite pdaLinitSite : pdaLinitSites) {
                    siteNames.add(pdaLinitSite.getLinitSiteName());
                }
                // siteNames is built in the same order as pdaLinitSites, so the returned position
                // names the matching site, which is then looked up again by name.
                MyDialog.showSelectorDemoOne(siteNames, etSiteName.getText().toString().trim(), this, (position, text) -> {
                    if (siteNames.size() < 1) {
                        ToastUtil.showToast(this, "异常，siteNames无数据选择，请联系管理员");
                        return;
                    }
                    // A new destination drops any earlier supervisor confirmation, so the next
                    // submit goes out as type 0 again.
                    isNoCheck = 0;
                    etSiteName.setText(siteNames.get(position));
                    // Matching is by name and stops at the first hit, so of two sites with the
                    // same name the earlier one is used.
                    for (PdaLinitSite pdaLinitSite : pdaLinitSites) {
                        if (pdaLinitSite.getLinitSiteName().equals(siteNames.get(position))) {
                            if (pdaLinitSite.getPdaAreaModels() == null || pdaLinitSite.getPdaAreaModels().size() == 0) {
                                //如果没有仓库信息将页面显示隐藏
                                llAreaInfo.setVisibility(View.GONE);
                                // For a site with no areas the area row is hidden and
                                // pdaSelectAreaModel is null, so addEwbsList sends no
                                // storehouseId.
                                pdaSelectLinitSite = pdaLinitSite;
                                pdaAreaModels.clear();
                                etAreaName.setText("");
                                pdaSelectAreaModel = null;
                            } else {
                                //如果有仓库信息将页面显示显示
                                llAreaInfo.setVisibility(View.VISIBLE);
                                // For a site with areas [A, B], the list is replaced with both and
                                // A is preselected until the user opens the area selector.
                                pdaAreaModels.clear();
                                pdaAreaModels.addAll(pdaLinitSite.getPdaAreaModels());
                                pdaSelectLinitSite = pdaLinitSite;
                                etAreaName.setText(pdaLinitSite.getPdaAreaModels().get(0).getAreaName());
                                pdaSelectAreaModel = pdaSelectLinitSite.getPdaAreaModels().get(0);
                            }
                            break;
                        }
                    }
                });
                break;
            case R.id.ll_area_select:
                // Offers the areas of the currently selected site, and nothing before a site with
                // areas has been picked.
                List<String> areaNames = new ArrayList<String>();
                for (PdaAreaModel pdaAreaModel : pdaAreaModels) {
                    areaNames.add(pdaAreaModel.getAreaName());
                }
                MyDialog.showSelectorDemoOne(areaNames, etAreaName.getText().toString().trim(), this, (position, text) -> {
                    if (areaNames.size() < 1) {
                        ToastUtil.showToast(this, "异常，areaNames无数据选择，请联系管理员");
                        return;
                    }
                    // Changing the area also resets the submit type to 0.
                    isNoCheck = 0;
                    etAreaName.setText(areaNames.get(position));
                    // There is no break, so if two areas share a name the last one wins.
                    for (PdaAreaModel pdaAreaModel : pdaAreaModels) {
                        if (pdaAreaModel.getAreaName().equals(areaNames.get(position))) {
                            pdaSelectAreaModel = pdaAreaModel;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //生成交接单
    private void addEwbsList() {
        // tvCarInfo is filled only by loadTrainInfo, so empty text means no train has been chosen.
        if (tvCarInfo.getText().toString().trim().equals("")) {
            ToastUtil.showToastAndSuond(this, "请先加载车牌信息");
            return;
        }
        JSONObject jsonObject;
        Map<String, String> paramMap = new HashMap<>();
        try {
            jsonObject = new JSONObject();
            // 0 on a normal submit, and 1 after the supervisor-verification dialog has been
            // confirmed through dialogOnclick.
            jsonObject.put("type", isNoCheck);
            jsonObject.put("subTaskNo", subTaskNo);
            jsonObject.put("listNoType", ewbListType);
            jsonObject.put("carNo", addCarNo);
            jsonObject.put("taskNo", addTaskNo);
            jsonObject.put("trainName", addTrainName);
            jsonObject.put("teamName", addTeamName);
            jsonObject.put("trailerCar", trailerCar);
            // loadTrainInfo clears this site together with etSiteName. The site selector sets both
            // together, and the name check in onClick guards this call.
            jsonObject.put("destCenterSiteId", pdaSelectLinitSite.getSiteId());
            JSONArray membersList = new JSONArray();
            // Takes crew from the shared BusinessArrayList.pdaEmployees: only members marked
            // chosen whose employee number maps to a non-empty user ID in the local DB. The lookup
            // runs twice per member.
            for (PdaEmployee pdaEmployee : BusinessArrayList.pdaEmployees) {
                if (pdaEmployee.getChoose() && !"".equals(PdaEmployeeDB.selectUserIDByEmployeeNo(pdaEmployee.getEmployeeNo()))) {
                    membersList.put(PdaEmployeeDB.selectUserIDByEmployeeNo(pdaEmployee.getEmployeeNo()));
                }
            }
            // storehouseId is added only when an area is selected, and otherwise the key is left
            // out entirely.
            if (pdaSelectAreaModel != null && !pdaSelectAreaModel.getAreaId().equals("") && pdaSelectAreaModel.getAreaId() != null) {
                jsonObject.put("storehouseId", pdaSelectAreaModel.getAreaId());
            }
            jsonObject.put("membersList", membersList);
            jsonObject.put("employeeNo", PrefTool.getString(this, "employee_no", ""));
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The digest input and the param value come from the same toString() call on an
            // unchanged object, so both carry identical JSON text.
            String securityString = jsonObject.toString() + Common.ztoKey;
            paramMap.put("param", jsonObject.toString());//param  json串
            paramMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(securityString.getBytes())).trim());//data_digest （json串+密钥）进行 Base64（MD5（））之后的值
            paramMap.put("service_code", "PDA_UPLOAD_EWB_LIST_NO");
        } catch (Exception e) {
            // Any failure while building the parameters stops the submit before a request is sent.
            Log.e("AddLoadingTaskActivity.addEwbsList" + e.toString());
            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
            ToastUtil.showToast(AddLoadingTaskActivity.this, "PDA_UPLOAD_EWB_LIST_NO 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(AddLoadingTaskActivity.this, Common.backgroundAddressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                ToastUtil.showToast(AddLoadingTaskActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Success closes the screen, and the user returns to the previous activity.
                    if (json.getBoolean("status")) {
                        ToastUtil.showToast(AddLoadingTaskActivity.this, "交接单制作成功");
                        finish();
                    } else {
                        //需主管核实时弹框，确认后以核实类型再次提交
                        if (json.optString("errMessage").contains("请找当班主管核实是否装车")) {
                            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                            MyDialog.showDialogDiyMessage("请找当班主管核实是否装车", "确定", AddLoadingTaskActivity.this, 1);
                            return;
                        } else {
                            //其他异常提示错误信息
                            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                            ToastUtil.showToast(AddLoadingTaskActivity.this, json.optString("errMessage"));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that lacks status, lands here and shows
                    // the raw reply in the toast.
                    Log.e("AddLoadingTaskActivity.addEwbsList" + e.toString());
                    MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                    MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                    ToastUtil.showToast(AddLoadingTaskActivity.this, "生成交接单" + data + "异常" + e);
                }
            }
        });
    }

    //核实弹框确认后将提交类型置为1
    @Override
    public void dialogOnclick(int isTag) {
        // Tag 1 comes from the supervisor-verification dialog. Tag 0 comes from the timed-plan
        // notice and leaves isNoCheck unchanged.
        super.dialogOnclick(isTag);
        if (isTag == 1) {
            isNoCheck = 1;
        }
    }

    @Override
    public void onScan(String scanBarCode) {
        super.onScan(scanBarCode);
        // A scan fills the field and queries at once, the same as typing the code and pressing the
        // query button.
        etCarCode.setText(scanBarCode);
        downloadEwbsByCarCode(scanBarCode);
    }

    //按车牌条码查询车次信息
    private void downloadEwbsByCarCode(final String carCode) {
        // Invalid barcodes are rejected locally, and no request is sent.
        if (!RegexTool.isCarCode(carCode)) {
            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
            ToastUtil.showToast(AddLoadingTaskActivity.this, "请扫描或输入正确的车牌条形码");
            return;
        }
        JSONObject jsonObject;
        Map<String, String> paramMap = new HashMap<>();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("barCode", carCode);
            // siteId is the operator's own site from preferences, sent as "" if it was never
            // stored.
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            String securityString = jsonObject.toString() + Common.ztoKey;
            paramMap.put("param", jsonObject.toString());//param  json串
            paramMap.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(securityString.getBytes())).trim());//data_digest （json串+密钥）进行 Base64（MD5（））之后的值
            paramMap.put("service_code", "PAD_QUERY_TRUNK_LINE_INFO");
        } catch (Exception e) {
            Log.e("AddLoadingTaskActivity.downloadEwbsByCarCode" + e.toString());
            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
            ToastUtil.showToast(AddLoadingTaskActivity.this, "PAD_QUERY_TRUNK_LINE_INFO 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(AddLoadingTaskActivity.this, Common.backgroundAddressUrl, paramMap, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                ToastUtil.showToast(AddLoadingTaskActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getBoolean("status")) {

                        // getJSONArray throws if "date" is missing or is not an array. The catch
                        // below then reports the raw reply.
                        JSONArray date = json.getJSONArray("date");
                        if (date == null || date.length() < 1) {
                            ToastUtil.showToastAndSuond(AddLoadingTaskActivity.this, "查询车次信息为空");
                            return;
                        } else {

                            // Cleared before filling, so the dialog lists only this query's
                            // trains. Each model is new, so no earlier selection survives.
                            addLoadingModels.clear();
                            for (int i = 0; i < date.length(); i++) {
                                AddLoadingModel addLoadingModel = new AddLoadingModel();
                                addLoadingModel.setTrainName(date.getJSONObject(i).getString("trainName"));
                                addLoadingModel.setExpectDepart(date.getJSONObject(i).getString("expectDepart"));
                                addLoadingModel.setAgingCarLine(date.getJSONObject(i).getString("agingCarLine"));
                                // The whole train object is kept so that loadTrainInfo can read
                                // its remaining fields after the user confirms.
                                addLoadingModel.setData(date.getJSONObject(i));
                                addLoadingModels.add(addLoadingModel);
                            }
                            // The dialog opens only when at least one train was returned.
                            ewbsDialogShow();
                        }

                    } else {
                        MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                        MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                        ToastUtil.showToast(AddLoadingTaskActivity.this, json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("AddLoadingTaskActivity.downloadEwbsByCarCode" + e.toString());
                    MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                    MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                    ToastUtil.showToast(AddLoadingTaskActivity.this, "车牌条形码" + data + "异常" + e);
                }
            }
        });
    }

    //交接单列表弹框
    public void ewbsDialogShow() {
        View centerView = View.inflate(this, R.layout.dialog_center_add_loading, null);
        // The dialog cannot be dismissed by Back or an outside touch; only the cancel and confirm
        // buttons close it.
        final AlertDialog alert = new AlertDialog.Builder(this, R.style.MyDialog).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
        alert.setContentView(centerView);
        android.view.WindowManager.LayoutParams p = alert.getWindow().getAttributes();
        Window window = alert.getWindow();
        // Width is 90% of the screen, so 1080 px gives 972. Height follows the content.
        p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        //加载交件单列表listview
        ListView listView = centerView.findViewById(R.id.lv_trunk_ewbs);
        AddLoadingAdapter addLoadingAdapter = new AddLoadingAdapter(addLoadingModels, AddLoadingTaskActivity.this);
        listView.setAdapter(addLoadingAdapter);
        TextView tvCancel = centerView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = centerView.findViewById(R.id.tv_confirm);
        TextView tvTitleOne = centerView.findViewById(R.id.tv_title_one);
        TextView tvTitleTwo = centerView.findViewById(R.id.tv_title_two);
        tvTitleOne.setText("车次");
        tvTitleTwo.setText("预计发车时间");
        // Single selection: every row is reset to 0, then the tapped row is set to 1, and the
        // adapter redraws.
        listView.setOnItemClickListener((adapterView, view, i, id) -> {
            for (AddLoadingModel AddLoadingModel : addLoadingModels) {
                AddLoadingModel.setItemIsSelectStatus(0);
            }
            //将点击的车次置为选中
            addLoadingModels.get(i).setItemIsSelectStatus(1);
            addLoadingAdapter.notifyDataSetChanged();
        });
        //关闭弹框
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the first row marked 1. The return skips the "please select" warning below,
                // which shows only when nothing is marked.
                for (AddLoadingModel addLoadingModel : addLoadingModels) {
                    if (addLoadingModel.getItemIsSelectStatus() == 1) {
                        try {
                            loadTrainInfo(addLoadingModel.getData());
                            // agingCarLine "1" flags a timed plan. The notice uses tag 0, so it
                            // does not change the submit type.
                            if (addLoadingModel.getAgingCarLine().equals("1")) {
                                MyDialog.showDialogDiyMessage("该计划为时效计划", "确认", AddLoadingTaskActivity.this, 0);
                            }
                        } catch (JSONException e) {
                            Log.e("AddLoadingTaskActivity.ewbsDialogShow" + e.toString());
                            MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                            MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                            ToastUtil.showToast(AddLoadingTaskActivity.this, "车牌条形码" + addLoadingModel.getData() + "异常" + e);
                        } finally {
                            // The dialog closes whether loadTrainInfo succeeds or throws.
                            alert.dismiss();
                        }

                        return;
                    }
                }
                MySound.getMySound(AddLoadingTaskActivity.this).playSound(1);
                MySound.getMySound(AddLoadingTaskActivity.this).Vibrate(500);
                ToastUtil.showToast(AddLoadingTaskActivity.this, "请选中您要操作的交接单");
            }
        });
    }

    /**
     * Copies the chosen train into the screen fields, resets every site and area choice, and
     * rebuilds pdaLinitSites from nextStation. Missing required keys throw JSONException to the
     * confirm handler.
     */
    private void loadTrainInfo(JSONObject jsontemp) throws JSONException {
        tvCarInfo.setText(jsontemp.optString("trainName"));
        //交接单类型，默认为2
        ewbListType = jsontemp.optInt("listNoType", 2);
        //列表类型名称显示
        if (jsontemp.optInt("listNoType", 2) == 2) {
            tvEwbListType.setText("正式交接单");
        }
        if (jsontemp.optInt("listNoType", 2) == 4) {
            tvEwbListType.setText("放空交接单");
        }
        // getString throws when a key is missing, and fields assigned before that point keep their
        // new values. For example, if teamName is missing, carNo, taskNo and trainName are already
        // updated.
        addCarNo = jsontemp.getString("carNo");
        addTaskNo = jsontemp.getString("taskNo");
        addTrainName = jsontemp.getString("trainName");
        addTeamName = jsontemp.getString("teamName");
        //加载当前网点信息
        tvSendSite.setText(PdaSiteDB.selectSiteNameBySiteID(jsontemp.optString("siteId")));
        JSONArray nextStation = jsontemp.getJSONArray("nextStation");
        // After a new train is loaded, the user must pick the site and area again before
        // submitting.
        pdaLinitSites.clear();
        isNoCheck = 0;
        etSiteName.setText("");
        llAreaInfo.setVisibility(View.GONE);//默认选择无仓库信息，不选择区域
        pdaAreaModels.clear();//目的网点下的仓库区域信息清空
        etAreaName.setText(""); //选择的目的网点下的区域名称
        pdaSelectAreaModel = null;//选择的仓库区域，所有置空
        pdaSelectLinitSite = null;//选择的目的网点，所有置空
        //下一网点及仓库区域
        for (int i = 0; i < nextStation.length(); i++) {
            JSONObject jsonObject2 = nextStation.getJSONObject(i);
            JSONArray reservoirAreas = jsonObject2.getJSONArray("reservoirAreas");
            // This local list shadows the field of the same name, so each site keeps its own area
            // list.
            List<PdaAreaModel> pdaAreaModels = new ArrayList<>();
            // Both branches build the site the same way. A site without reservoirAreas gets an
            // empty list, which the site selector treats as having no areas.
            if (reservoirAreas.length() > 0) {
                for (int j = 0; j < reservoirAreas.length(); j++) {
                    JSONObject jsonObject3 = reservoirAreas.getJSONObject(j);
                    PdaAreaModel pdaAreaModel = new PdaAreaModel();
                    pdaAreaModel.setAreaId(jsonObject3.getString("id"));
                    pdaAreaModel.setAreaName(jsonObject3.getString("storehouseAreaName"));
                    pdaAreaModels.add(pdaAreaModel);
                }
                // destCenterSiteId is read as a long and stored as a string. The display name
                // comes from the local site table for that ID.
                PdaLinitSite pdaLinitSite = new PdaLinitSite(String.valueOf(jsonObject2.getLong("destCenterSiteId")), pdaAreaModels, PdaSiteDB.selectSiteNameBySiteID(String.valueOf(jsonObject2.getLong("destCenterSiteId"))));
                pdaLinitSites.add(pdaLinitSite);
            } else {
                PdaLinitSite pdaLinitSite = new PdaLinitSite(String.valueOf(jsonObject2.getLong("destCenterSiteId")), pdaAreaModels, PdaSiteDB.selectSiteNameBySiteID(String.valueOf(jsonObject2.getLong("destCenterSiteId"))));
                pdaLinitSites.add(pdaLinitSite);
            }
        }
        // subTaskNo is required. trailerCar is optional and defaults to "".
        subTaskNo = jsontemp.getString("subTaskNo");
        trailerCar = jsontemp.optString("trailerCar", "");
        // isNoCheck is reset again at the end.
        isNoCheck = 0;
    }
}
