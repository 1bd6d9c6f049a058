/*
 * Records "留仓" waybill scans for the current site, stores each one in a local table through
 * PdaKeepScanDB, and pushes it to the backend in a signed form POST. Scans come from the hardware
 * scanner through onScan or from the upload button. Both go through addKeepScan, which validates,
 * rejects duplicates, inserts, and then calls KeepScanUpload for the newest row. The in-memory
 * keepScanModels list, the database rows and the two on-screen counters are kept in step by hand:
 * each insert, delete or status change is followed by re-reading counts from the database and
 * refreshing the adapter. initTitle reads siteId from preferences during onCreate, so it is set
 * before onResume, which loads the rows for that site.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaKeepScanDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaStayTypeDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.KeepScanAdapter;
import com.example.zto.zto56pdaunity.station.model.results.PdaDict;
import com.example.zto.zto56pdaunity.station.model.tool.KeepScanModel;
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
import org.json.JSONObject;

public class KeepScanActivity extends BaseActivity {
    ImageView leftBtn;//标题栏返回按钮
    TextView rightBtn;//标题栏右侧按钮--查询
    TextView titleText;//标题栏标题
    TextView tvScanSum;//本地已扫描总数
    TextView tvNotPass;//未传数量
    TextView tvKeepInfo;//留仓类型
    RecyclerView rvKeepScanItem;
    EditText etKeepScanBillNum;

    /**
     * The adapter wraps keepScanModels by reference, so edits to the list only appear after
     * notifyDataSetChanged.
     */
    private KeepScanAdapter keepScanAdapter;
    /**
     * addKeepScan appends to the end, and KeepScanUpload(1) takes the last element as the scan
     * just added.
     */
    private List<KeepScanModel> keepScanModels = new ArrayList<>();
    /**
     * Cached copies of the database counts for all scans and for those still "未传" at this site;
     * they are always re-read from PdaKeepScanDB rather than incremented or decremented.
     */
    private int scanSum = 0;
    private int notPass = 0;

    /**
     * Stay-type dictionary rows are loaded once in initSpinner. keepTypeData holds their names in
     * the same order, so a selector position indexes both lists.
     */
    private List<PdaDict> pdaDicts;
    private List<String> keepTypeData;
    /**
     * Id of the stay type whose name is shown in tvKeepInfo. The TextWatcher in initSpinner keeps
     * it current, and it is stored on each new scan.
     */
    private Long pdaDictID;
    private String siteId;
    private AlertDialog alertDialog;
    /**
     * Delete-confirmation dialog, held in a field so onDestroy can dismiss it if it is still
     * showing.
     */
    private CargoTimeDialog cargoTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_scan);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        initSpinner();
    }

    @Override
    protected void onResume() {
        Log.d("onResume");
        super.onResume();
        // Clearing first stops rows from being added again on every resume.
        keepScanModels.clear();
        keepScanModels.addAll(PdaKeepScanDB.selectAll(siteId));
        scanSum = PdaKeepScanDB.selectKeepScanCount(siteId);
        notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
        tvNotPass.setText(notPass + "");
        tvScanSum.setText(scanSum + "");
        keepScanAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        //绑定适配器
        keepScanAdapter = new KeepScanAdapter(R.layout.rv_keep_scan_item, keepScanModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvKeepScanItem.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvKeepScanItem.setAdapter(keepScanAdapter);
        //设置条目点击事件
        keepScanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Adapter positions count from the end of the list: with 5 rows, position 0 maps
                // to index 4, the last-added scan. Rows already marked "已传" cannot be deleted.
                if ("已传".equals(keepScanModels.get(keepScanModels.size() - position - 1).getStatus())) {
                    ToastUtil.showToast(KeepScanActivity.this, "此单号已上传，无法进行删除操作");
                    MySound.getMySound(KeepScanActivity.this).playSound(1);
                    MySound.getMySound(KeepScanActivity.this).Vibrate(500);
                } else {
                    View inflate = View.inflate(KeepScanActivity.this, R.layout.dialog_message_three, null);
                    //初始化控件
                    TextView tvMessage = (TextView) inflate.findViewById(R.id.tv_dialog_message);
                    tvMessage.setText("确认要删除此单号吗？");
                    TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_dialog_confirm);
                    TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);
                    // The dialog uses a custom layout. Its two buttons are wired after show(),
                    // which works because the listeners are only read when a button is clicked.
                    cargoTimeDialog = new CargoTimeDialog(KeepScanActivity.this, 0, 0, inflate, R.style.DialogTheme);
                    cargoTimeDialog.show();
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cargoTimeDialog.dismiss();
                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Deletes from the database first, then removes the same index from
                            // the list. The index is recomputed from the list size at confirm
                            // time, using the position captured at click time.
                            PdaKeepScanDB.deletePdaKeepScan(keepScanModels.get(keepScanModels.size() - position - 1).getEwbNo(), siteId);
                            keepScanModels.remove(keepScanModels.size() - position - 1);
                            // Counts are re-read from the database after the delete, not
                            // decremented.
                            scanSum = PdaKeepScanDB.selectKeepScanCount(siteId);
                            notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
                            tvNotPass.setText(notPass + "");
                            tvScanSum.setText(scanSum + "");
                            keepScanAdapter.notifyDataSetChanged();
                            cargoTimeDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void initSpinner() {
        // Dictionary rows come from the local PdaStayTypeDB table. If it is empty, keepTypeData
        // stays empty, tvKeepInfo is not filled and pdaDictID stays null.
        pdaDicts = new ArrayList<>();
        pdaDicts.addAll(PdaStayTypeDB.selectAll());
        keepTypeData = new ArrayList<>();
        for (PdaDict pdaDict : pdaDicts) {
            keepTypeData.add(pdaDict.getDictName());

        }

        // Maps the shown type name back to its id. Whenever tvKeepInfo's text changes, the first
        // dictionary entry with an equal name sets pdaDictID. If no name matches, pdaDictID keeps
        // its previous value.
        tvKeepInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                for (int i = 0; i < pdaDicts.size(); i++) {
                    // String.valueOf turns a null name into "null", so the equals call below
                    // cannot throw.
                    String dictName = String.valueOf(pdaDicts.get(i).getDictName());

                    if (dictName.equals(s.toString())) {
                        pdaDictID = pdaDicts.get(i).getDictId();
                        break;
                    }
                }
            }
        });
        // The watcher is registered before this setText, so setting the default first type also
        // sets pdaDictID.
        if (!keepTypeData.isEmpty()) {
            tvKeepInfo.setText(keepTypeData.get(0));
        }

    }


    /**
     * 初始化标题
     */
    public void initTitle() {
        // The siteId read here scopes every database query and upload. If the preference is
        // absent, it is "".
        titleText.setText("留仓扫描");
        rightBtn.setText("查询");
        siteId = PrefTool.getString(this, "siteId", "");
    }

    /**
     * @param view 页面点击事件
     */
    public void onClick(View view) {

        // A single handler for the four views wired in KeepScanActivity_ViewBinding.
        switch (view.getId()) {

            //返回键
            case R.id.left_title_button:
                finish();
                break;

            //跳转页面
            case R.id.right_title_button:
                startActivity(new Intent(this, KeepScanSelectActivity.class));
                break;

            //添加并上传留仓扫描单号
            case R.id.btn_keep_scan_upload:
                // Manual entry follows the same path as a hardware scan.
                addKeepScan(etKeepScanBillNum.getText().toString());
                break;

            //留仓类型
            case R.id.sp_keep_info:
                // Opens a selector preselected with the current name. Choosing a row sets
                // tvKeepInfo, which updates pdaDictID through the TextWatcher.
                MyDialog.showSelectorDemoOne(keepTypeData, tvKeepInfo.getText().toString().trim(),this, (position, option) -> {
                    if (keepTypeData.size() < 1) {
                        ToastUtil.showToast(this, "异常，keepTypeData无数据选择，请联系管理员");
                        return;
                    }
                    tvKeepInfo.setText(keepTypeData.get(position));
                });
                break;
            default:
                break;

        }


    }


    /**
     * @param type 上传至公司服务器
     */
    private synchronized void KeepScanUpload(int type) {
        // Captured now because the response arrives later, by which time new scans may have been
        // appended and the last element may be a different row.
        final KeepScanModel sentModel = type == 0 ? null : keepScanModels.get(keepScanModels.size() - 1);
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        JSONArray keepJsonArray = new JSONArray();
        try {
            // type 0 sends every row whose status is "未传". Any other value sends only the last
            // row, and only if it is still "未传"; otherwise stayinfos goes out empty.
            if (type == 0) {
                for (KeepScanModel keepScanModel : keepScanModels) {
                    JSONObject keepJson = new JSONObject();
                    if ("未传".equals(keepScanModel.getStatus())) {
                        keepJson.put("DEVICE_CODE", PrefTool.getString(this, "manufacturer", ""));
                        keepJson.put("EWB_NO", keepScanModel.getEwbNo());
                        keepJson.put("SCAN_SOURCE_ID", PrefTool.getString(this, "pda_data_type", ""));
                        keepJson.put("SCAN_TIME", (keepScanModel.getScanTime()));
                        keepJson.put("STAY_TYPE_ID", keepScanModel.getStayTypeId());
                        keepJsonArray.put(keepJson);
                    }
                }
            } else {
                JSONObject keepJson = new JSONObject();
                if ("未传".equals(keepScanModels.get(keepScanModels.size() - 1).getStatus())) {
                    keepJson.put("DEVICE_CODE", PrefTool.getString(this, "manufacturer", ""));
                    keepJson.put("EWB_NO", keepScanModels.get(keepScanModels.size() - 1).getEwbNo());
                    keepJson.put("SCAN_SOURCE_ID", PrefTool.getString(this, "pda_data_type", ""));
                    keepJson.put("SCAN_TIME", (keepScanModels.get(keepScanModels.size() - 1).getScanTime()));
                    keepJson.put("STAY_TYPE_ID", keepScanModels.get(keepScanModels.size() - 1).getStayTypeId());
                    keepJsonArray.put(keepJson);
                }
            }
            // The request body holds the site and user ids from preferences plus the stayinfos
            // array.
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("userId", PrefTool.getString(this, "user_id", ""));
            json.put("stayinfos", keepJsonArray);
            // data_digest is the MD5 of the JSON text followed by Common.ztoKey, Base64-encoded
            // and trimmed. The same json.toString() is sent as param.
            String dataDigest = json.toString() + Common.ztoKey;
            params.put("param", json.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            params.put("service_code", "QUERY_WARE_HOUSE_SCAN");
        } catch (Exception e) {
            // A failure while building the request shows a message and returns without sending
            // anything.
            Log.e("KeepScanActivity.KeepScanUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_WARE_HOUSE_SCAN参数异常,请联系管理员");
            return;
        }
        // 异步上传到后台
        OkhttpUtil.getInstance().doPostForFormZto(KeepScanActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Network failure only alerts the user. Rows stay "未传" and remain in notPass.
                ToastUtil.showToast(KeepScanActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(KeepScanActivity.this).playSound(1);
                MySound.getMySound(KeepScanActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String string) {

                try {
                    JSONObject object = new JSONObject(string);
                    if (type == 0) {
                        // On full success in batch mode, every list row is marked "已传" in both the
                        // database and memory.
                        if (object.getBoolean("status")) {
                            ToastUtil.showToast(KeepScanActivity.this, object.getString("errMessage"));
                            for (KeepScanModel keepScanModel : keepScanModels) {

                                PdaKeepScanDB.updateDate(keepScanModel, "已传", siteId);
                                keepScanModel.setStatus("已传");
                            }
                            notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
                            tvNotPass.setText(notPass + "");
                            keepScanAdapter.notifyDataSetChanged();
                        } else {
                            // A failed batch response may list rejected waybills under "date". All
                            // rows are first marked "已传", then each row whose ewbNo appears in the
                            // array is set back to "未传". For example, with rows A, B and C and
                            // "date" listing only B, A and C end up uploaded and B stays pending.
                            JSONArray array = object.optJSONArray("date");
                            if (array != null && array.length() >= 1) {

                                for (KeepScanModel keepScanModel : keepScanModels) {
                                    keepScanModel.setStatus("已传");
                                    PdaKeepScanDB.updateDate(keepScanModel, "已传", siteId);
                                }
                                // Walks the array backwards so that array.remove(i) does not shift
                                // entries not yet visited.
                                for (int i = array.length() - 1; i >= 0; i--) {
                                    JSONObject errorObject = array.getJSONObject(i);
                                    for (KeepScanModel keepScanModel : keepScanModels) {
                                        if (keepScanModel.getEwbNo().equals(errorObject.optString("ewbNo"))) {
                                            keepScanModel.setStatus("未传");
                                            PdaKeepScanDB.updateDate(keepScanModel, "未传", siteId);
                                            array.remove(i);
                                            break;
                                        }

                                    }
                                }
                                notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
                                tvNotPass.setText(notPass + "");
                                keepScanAdapter.notifyDataSetChanged();
                                ToastUtil.showToast(KeepScanActivity.this, object.getString("errMessage"));
                                MySound.getMySound(KeepScanActivity.this).playSound(1);
                                MySound.getMySound(KeepScanActivity.this).Vibrate(500);
                            } else {
                                ToastUtil.showToast(KeepScanActivity.this, object.getString("errMessage"));
                                MySound.getMySound(KeepScanActivity.this).playSound(1);
                                MySound.getMySound(KeepScanActivity.this).Vibrate(500);
                            }
                        }
                    } else {
                        // Single-row mode updates only sentModel.
                        if (object.getBoolean("status")) {
                            ToastUtil.showToast(KeepScanActivity.this, object.getString("errMessage"));
                            PdaKeepScanDB.updateDate(sentModel, "已传", siteId);

                            sentModel.setStatus("已传");
                            notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
                            tvNotPass.setText(notPass + "");
                            keepScanAdapter.notifyDataSetChanged();
                        } else {
                            JSONArray array = object.optJSONArray("date");
                            if (array == null) {
                                ToastUtil.showToast(KeepScanActivity.this, object.getString("errMessage"));
                            } else {
                                // Only the first entry's errorReason is shown, and sentModel stays
                                // "未传".
                                JSONObject errorObject = array.getJSONObject(0);
                                ToastUtil.showToast(KeepScanActivity.this, errorObject.getString("errorReason"));
                            }
                            MySound.getMySound(KeepScanActivity.this).playSound(1);
                            MySound.getMySound(KeepScanActivity.this).Vibrate(500);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing status or errMessage key lands here. Status
                    // changes made before the exception are kept.
                    Log.e("KeepScanActivity.KeepScanUpload" + e.toString());
                    ToastUtil.showToast(KeepScanActivity.this, "留仓上传解析失败" + e.toString());
                    MySound.getMySound(KeepScanActivity.this).playSound(1);
                    MySound.getMySound(KeepScanActivity.this).Vibrate(500);
                }
            }
        });

    }

    @Override
    public void onScan(String barcode) {
        // Entry point for the hardware scanner; the base class handler runs first.
        super.onScan(barcode);
        addKeepScan(barcode);
    }

    private void addKeepScan(String barcode) {
        // The trimmed code is put into the input box before validation, so rejected codes stay
        // visible too.
        etKeepScanBillNum.setText(barcode.trim());
        // Looks up an existing row with this code at this site. The result is compared with the
        // trimmed code to detect a duplicate.
        String ewbNo = PdaKeepScanDB.selectKeepScanEwbNo(barcode.trim(), siteId);
        if ("".equals(barcode)) {
            ToastUtil.showToast(KeepScanActivity.this, "单号不能为空");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
        } else if (RegexTool.isMasterBill(barcode, this) || RegexTool.isSonBill(barcode, this)) {
            if (barcode.trim().equals(ewbNo)) {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(KeepScanActivity.this, "留仓扫描运单重复");
            } else {
                // 创建留仓扫描model
                KeepScanModel keepScanModel = new KeepScanModel(barcode.trim(), DateUtil.getDateTime(new Date()), String.valueOf(pdaDictID), tvKeepInfo.getText().toString(), "未传", siteId);
                keepScanModels.add(keepScanModel);
                // 存入本地数据库
                PdaKeepScanDB.insertDate(keepScanModel);
                keepScanAdapter.notifyDataSetChanged();
                scanSum = PdaKeepScanDB.selectKeepScanCount(siteId);
                notPass = PdaKeepScanDB.selectKeepNotPass(siteId);
                tvNotPass.setText(notPass + "");
                tvScanSum.setText(scanSum + "");
                // Uploads only the row just added; older pending rows are not resent here.
                KeepScanUpload(1);
            }
        } else {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(KeepScanActivity.this, "请输入正确单号");

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the delete dialog so it is not left attached to a finishing activity.
        if (cargoTimeDialog != null && cargoTimeDialog.isShowing()) {
            cargoTimeDialog.dismiss();
        }
    }
}
