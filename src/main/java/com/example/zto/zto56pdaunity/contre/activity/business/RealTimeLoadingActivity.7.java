package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.ProvisionLoadingAdapter;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.apitools.CheckHelpWorkUtils;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时装车
 */
public class RealTimeLoadingActivity extends BaseActivity {
    private CarOperationModel newModel;
    List<CarOperationModel> mList;
    private String nextSiteCode;
    private String stallNo;//停车位置
    private ProvisionLoadingAdapter adapter;
    private String ewbsList;//交接单
    private String cageNum;//集包号
    private Boolean isToast = false;
    private List<String> cageBillNumList = new ArrayList<>();
    private boolean isProject = false;//为true时使用项目编码上传

    /**
     * 上传装车信息
     **/
    private synchronized void uploadLoadingData(final String billnum, final String uploadData, boolean isShowTolase) {
        // Scans with the flag false are expanded through the tray query when the special loading
        // preference is "1"; every other case uploads this single number.
        if (!isShowTolase && "1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_special", "0"))) {
            postTrayBillList(billnum);
        } else {
            // The refreshData check is skipped while isToast is true. When it runs and returns
            // false, nothing is stored or uploaded.
            if (!isToast && !refreshData(billnum)) {
                return;
            }
            final Map<String, String> map = new HashMap<>();
            try {
                if ("".equals(uploadData)) {
                    // The main number is billnum without its last 8 characters; a 20-character
                    // billnum gives a 12-character main number. A billnum shorter than 8
                    // characters throws here, and the catch below reports a parameter error.
                    String ewbno = billnum.substring(0, billnum.length() - 8);
                    // The work is done on a copy so mList is replaced in one clear/addAll step.
                    // Removing inside the loop is allowed because a CopyOnWriteArrayList iterator
                    // reads a snapshot, and the loop breaks right after.
                    final CopyOnWriteArrayList<CarOperationModel> oMList = new CopyOnWriteArrayList<>();
                    oMList.clear();
                    oMList.addAll(mList);
                    boolean color = false;
                    for (CarOperationModel model1 : oMList) {
                        if (model1.getEwbNo().equals(ewbno)) {
                            color = true;
                            //将匹配项移到列表末尾
                            oMList.remove(model1);
                            oMList.add(model1);
                            break;
                        }
                    }
                    // An unmatched main number is only accepted if newModel already exists.
                    // Otherwise the scan stops here, before any sound, DB write or upload.
                    if (!color) {
                        if (newModel == null) {
                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, "扫描单号无法添加主单，请检查扫描单号类型");
                            return;
                        }
                        oMList.add(newModel);
                    }
                    mList.clear();
                    mList.addAll(oMList);
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(0);
                    // The scan time is written locally before the upload. postHelpWork later reads
                    // it back through selectScanTime.
                    CarOperationDB.updateScanTime(0, billnum, PrefTool.getString(this, "employee_name", ""));
                    adapter.setmList(mList);
                    if (CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1467")) {
                        MyDialog.showDialogDiyMessageByServiceType("放心寄", "确定", RealTimeLoadingActivity.this, 0);
                    }
                    if (CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1508")) {
                        MyDialog.showDialogDiyMessageByServiceType("航空件", "确定", RealTimeLoadingActivity.this, 0);
                    }
                    // The high-value toast needs both the high-value mark and a non-zero
                    // batch-all-scan result. It is shown at the bottom when one of the two
                    // service-type dialogs above is also open.
                    if (CarOperationDB.selectHighValueByHewNO(ewbsList, billnum, 0) == 1) {
                        if (CarOperationDB.selectBatchAllScanByHewNO(ewbsList, billnum, 0) != 0) {
                            if (!CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1508") && !CarOperationDB.selectServicesTypeIdByHewNO(ewbsList, billnum, 0).equals("1467")) {
                                ToastUtil.showHighValue(RealTimeLoadingActivity.this);
                            } else {
                                ToastUtil.showHighValueBottom(RealTimeLoadingActivity.this);
                            }
                        }
                    }

                    // The help-work check runs on its own callback and does not hold back the
                    // upload below.
                    postHelpWork(billnum);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ewbsListNo", ewbsList);
                    jsonObject.put("hewbNo", billnum);
                    jsonObject.put("operationBy", PrefTool.getString(this, "employee_code", ""));//员工工号
                    jsonObject.put("loadingType", 0);//装车类型
                    jsonObject.put("siteId", PrefTool.getString(this, "siteCode", ""));//装车站点
                    jsonObject.put("priorSiteId", PrefTool.getString(this, "siteCode", ""));//前一站点
                    jsonObject.put("nextSiteId", nextSiteCode);//下一站点
                    jsonObject.put("dataSource", PrefTool.getString(this, "pda_data_type", ""));
                    jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                    jsonObject.put("belongTeam", PrefTool.getString(this, "employee_team_num", ""));
                    jsonObject.put("belongGroup", PrefTool.getString(this, "employee_group", ""));
                    jsonObject.put("scanTime", DateUtil.getTimestamp(new Date()));
                    jsonObject.put("goodsTypeId", 85);//主单固定参数
                    jsonObject.put("classId", 37);//主单固定参数
                    String employeeNotwo = PrefTool.getString(RealTimeLoadingActivity.this, "employee_zx_team_list", "");
                    // The saved team list is merged into the shared static list and de-duplicated
                    // on every scan. An empty preference makes Gson return null, and addAll then
                    // throws into the catch below.
                    BusinessArrayList.pdaEmployees.addAll(new Gson().fromJson(employeeNotwo, new TypeToken<List<PdaEmployee>>() {
                    }.getType()));
                    StringBuffer xytwotext = new StringBuffer();
                    BusinessArrayList.pdaEmployees = BusinessArrayList.removeDuplicateUser(BusinessArrayList.pdaEmployees);
                    for (PdaEmployee employee : BusinessArrayList.pdaEmployees) {
                        if (employee.getChoose()) {
                            xytwotext.append("|" + employee.getEmployeeNo());
                        }
                    }
                    // Only chosen employees are sent, joined by "|". Choosing A01 and B02 gives
                    // "A01|B02". If none are chosen, substring(1) throws, and the scan ends in the
                    // catch without being stored or sent.
                    jsonObject.put("employeeNo", xytwotext.substring(1));
                    jsonObject.put("uploadType", 1);//实时上传
                    jsonObject.put("handFlag", 0);
                    jsonObject.put("carportNo", stallNo);
                    // isSpecialGoods is left out entirely unless the special loading preference is
                    // "1".
                    if ("1".equals(PrefTool.getString(RealTimeLoadingActivity.this, "pda_is_special", "0"))) {
                        jsonObject.put("isSpecialGoods", 1);   //是特殊装车
                    }
                    // gatherNo is sent only while a cage number is set.
                    if (cageNum != null) {
                        jsonObject.put("gatherNo", cageNum);
                    }
                    map.put("params", jsonObject.toString());
                } else
                    map.put("params", uploadData);

                map.put("uname", "YOUR_UNAME");
                map.put("upasswd", "YOUR_UPASSWD");
                map.put("serviceCode", "17120701");//装车编码
                // The project code overwrites the loading code put just above.
                if (isProject) {
                    map.put("serviceCode", "18110116");//项目编码
                }
            } catch (Exception e) {

                Log.e("RealTimeLoadingActivity.uploadLoadingData" + e.toString());
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "17120701参数异常,请联系管理员");
                return;
            }
            //先执行数据落库，再进行上传数据
            if ("".equals(PdaScanUploadDateDB.selectBillnum(billnum.trim()))) {
                PdaScanUploadDateDB.insert(new PdaScanUploadDateModel(billnum.trim(), "0", "", "", "1", "", ewbsList, "11"));
            } else {
                if ("1".equals(PdaScanUploadDateDB.selectUploadStatus(billnum.trim()))) {
                    return;
                } else {
                    PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum.trim(), "0", "", "", "1", "", ewbsList, "11"));
                }
            }
            // The callbacks use billnum untrimmed, while the record above was keyed on the trimmed
            // value.
            OkhttpUtil.getInstance(true).doPostForFormZto(RealTimeLoadingActivity.this, Common.pdaServiceUrl, map, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    //请求失败
                    PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum, "", "", "", "5", map.get("params"), ewbsList, "11"));
                }

                @Override
                public synchronized void onResponse(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if ("success".equals(jsonObject.getString("state"))) {
                            // The cage link is recorded only after the server accepts the scan.
                            if (cageNum != null) {
                                cageBillNumList.add(billnum);
                                PdaSetCageDB.insertDate(cageNum, billnum, ewbsList);
                            }
                            boolean color = false;
                            final CopyOnWriteArrayList<CarOperationModel> oMList = new CopyOnWriteArrayList<>();
                            oMList.clear();
                            oMList.addAll(mList);
                            for (CarOperationModel model1 : oMList) {
                                // The row is matched on the ewbNo returned by the server, not on
                                // the scanned number. The server's totals replace the local piece
                                // counts.
                                if (model1.getEwbNo().equals(jsonObject.optString("ewbNo"))) {
                                    color = true;
                                    model1.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                    model1.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                    model1.setScanAndUpload(model1.getScanAndUpload() + 1);
                                    oMList.remove(model1);
                                    oMList.add(model1);
                                    CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                                    break;
                                }
                            }
                            mList.clear();
                            mList.addAll(oMList);
                            if (!color) {
                                Log.d("装车添加主单");
                                // newModel is reused if it exists. Otherwise it is built from the
                                // scanned number minus its last 8 characters.
                                if (newModel == null) {
                                    String ewbno = billnum.substring(0, billnum.length() - 8);
                                    newModel = new CarOperationModel();
                                    newModel.setEwbNo(ewbno);
                                }
                                newModel.setOutPiece(jsonObject.optInt("totalScanPiece"));
                                newModel.setInventoryPiece(jsonObject.optInt("stockPiece"));
                                newModel.setScanAndUpload(1);
                                mList.add(newModel);
                                CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                            }
                            adapter.setmList(mList);
                            //处理完mList再进行计数
                            refreshEwbCount();
                        } else {
                            // For error code 3001 the local row is still marked uploaded if it is
                            // not yet.
                            if ("3001".equals(jsonObject.optString("error_code"))) {
                                if (CarOperationDB.selectIsUpload(billnum, 0, ewbsList) == 0) {
                                    CarOperationDB.updateUploadStatus(1, 0, billnum, ewbsList, PrefTool.getString(RealTimeLoadingActivity.this, "employee_name", ""));
                                }
                            }
                            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                            // The toast text is looked up by error code in Common.pdaServiceError.
                            ToastUtil.showToast(RealTimeLoadingActivity.this, Common.pdaServiceError.get(jsonObject.optString("error_code")));
                            if ("3003".equals(jsonObject.optString("error_code"))) {
                                MyDialog.showDialogDiyMessage("交接单状态不符禁止装车，将为您退出当前界面", "我知道了", RealTimeLoadingActivity.this, 7);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("RealTimeLoadingActivity.uploadLoadingData" + e.toString());
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "装车数据上传解析异常" + json + "异常" + e);
                    } finally {
                        //更新本地上传记录状态
                        PdaScanUploadDateDB.update(new PdaScanUploadDateModel(billnum, "", "", "", "0", "", ewbsList, "11"));
                    }
                }
            });
        }
    }

    /**
     * 校验协助作业，需要时由用户确认是否协助
     * */

    private void postHelpWork(String billnum) {
        // The first check is sent with type 0. When the callback flag is true, the user's choice
        // is sent again with type 2 from the first listener or type 1 from the second.
        CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 0, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
            @Override
            public void isFlag(boolean flag, String message) {
                if (flag) {
                    MyDialog.showDialogDiyTwoMessageHelpWork(billnum, message, "未协助", "确认", RealTimeLoadingActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 2, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                    @Override
                                    public void isFlag(boolean flag, String message) {
                                        if (!flag) {
                                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                CheckHelpWorkUtils.getInstance().postHelpWork(billnum, 1, 0, DateUtil.getDateTime(new Date()), CarOperationDB.selectScanTime(billnum, 0, ewbsList), ewbsList, RealTimeLoadingActivity.this, new CheckHelpWorkUtils.CheckCallBack() {
                                    @Override
                                    public void isFlag(boolean flag, String message) {
                                        if (!flag) {
                                            ToastUtil.showToastAndSuond(RealTimeLoadingActivity.this, message);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //======================= 特殊装车查询合托数据 ===================================
    private void postTrayBillList(final String billnum) {
        Map<String, String> mapTraybillNum = new HashMap<>();
        try {
            JSONObject jsonObjectTraybillNum = new JSONObject();
            // siteId must parse as a long. A non-numeric preference throws into the catch, and no
            // request is sent.
            jsonObjectTraybillNum.put("siteId", Long.valueOf(PrefTool.getString(RealTimeLoadingActivity.this, "siteId", "0")));
            jsonObjectTraybillNum.put("hewbNo", billnum);
            // The digest is Base64 of the MD5 of the param string followed by Common.ztoKey. The
            // param put next must be that exact string, so the object must not change between
            // these lines.
            String dataTrayBillNum = jsonObjectTraybillNum.toString() + Common.ztoKey;
            mapTraybillNum.put("param", jsonObjectTraybillNum.toString());
            mapTraybillNum.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataTrayBillNum.getBytes())).trim());
            mapTraybillNum.put("service_code", "QUERY_TRAY_ALL_HEWB");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.postTrayBillList" + e.toString());
            MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
            MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            ToastUtil.showToast(RealTimeLoadingActivity.this, "QUERY_TRAY_ALL_HEWB参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(RealTimeLoadingActivity.this, Common.backgroundAddressUrl, mapTraybillNum, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "特殊装车查询合托失败，请重新扫描");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject responseJson = new JSONObject(json);
                    if (responseJson.optBoolean("status")) {
                        // The numbers are read from the "date" array, and each is handled by
                        // disposeBillNum with true.
                        JSONArray jsonArr = responseJson.getJSONArray("date");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            disposeBillNum(jsonArr.getString(i), true);
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        MyDialog.showDialogDiyMessage(responseJson.optString("errMessage"), "我知道了", RealTimeLoadingActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.QUERY_TRAY_ALL_HEWB" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "特殊装车合托数据查询解析异常" + e);
                }
            }
        });
    }
}
