/*
 * Shows a paged list of failed pickup records fetched from the server for a chosen day and
 * reupload status, and lets the user cancel or reupload the rows they tick. onCreate builds the
 * date and status options, fires the first query, then wires pull-to-refresh, load-more and the
 * list adapter. Changing the text of either filter TextView restarts the query at page 1. The
 * handlers share catalogueNothingModels, pageIndex and refreshFlag: refreshFlag 0 or 1 makes the
 * next query clear the list, and 2 makes it append. Cancellation sends full row data and, on
 * success, stores each row in CancellationRecordsDB and reloads; reupload sends only ewbNo values
 * and is refused locally if any ticked row has reuploadFlag 0.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.CancellationRecordsDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.CatalogueNothingAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueNothingModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueNothingActivity extends BaseActivity {
    /**
     * Log tag for the query, filter and paging logs below.
     */
    private static final String TAG = "-------揽件失败------->";
    /**
     * Both filter TextViews also hold filter state: checkTimeUploadTypeValue reads their displayed
     * text back to build each query, and a TextWatcher on each one reloads the list whenever the
     * text changes.
     */
    @BindView(R.id.tv_catalogue_nothing_select_time)
    TextView tvCatalogueNothingSelectTime;
    @BindView(R.id.tv_catalogue_nothing_select_upload_type)
    TextView tvCatalogueNothingSelectUploadType;
    /**
     * The check-all box is kept in step with the rows' isCheck flags. The child-click handler
     * updates it, and the query code unticks it whenever the list is cleared or new rows arrive.
     */
    @BindView(R.id.tv_catalogue_nothing_item_check_all)
    CheckBox tvCatalogueNothingItemCheckAll;
    @BindView(R.id.rv_catalogue_nothing_item)
    RecyclerView rvCatalogueNothingItem;
    /**
     * Every query callback, success or failure, finishes both the refresh and the load-more
     * animation of this layout.
     */
    @BindView(R.id.catalogue_notion_refresh)
    SmartRefreshLayout catalogueNotionRefresh;
    private CatalogueNothingAdapter catalogueNothingAdapter;
    /**
     * Handed to the adapter in initAdapter. Every load, toggle and check-all edits this list and
     * then calls a notify method on the adapter, so changes must go through this list.
     */
    private List<CatalogueNothingModel> catalogueNothingModels = new ArrayList<>();
    //页数
    private int pageIndex = 1;
    //总页数
    private int countSize = 1;
    //操作状态值  0默认加载  1刷新  2加载
    private int refreshFlag = 0;
    private List<String> spPopData; //默认时间
    private List<String> uploadTypeData;    //分类数据
    private String startTime = "";  //开始时间
    private String endTime = "";   //结束时间
    /**
     * When false, no reuploadFlag key is sent, so the server query is not filtered by upload
     * status.
     */
    private boolean checkUploadType = false;  //是否选择了上传类型
    /**
     * Only read when checkUploadType is true; with "全部状态" selected it keeps its last value but is
     * not sent.
     */
    private int uploadType = 0; //上传类型  0：不允许  1：允许

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_nothing);
        // Must run before initSpinner and initAdapter, which use the bound views.
        ButterKnife.bind(this);
        // initSpinner has to come before the first query, because checkTimeUploadTypeValue reads
        // spPopData.get(0) and would fail on a null list.
        initSpinner();
        // refreshFlag is still 0 here, so this first load clears the list and shows the "无揽件失败信息"
        // toast if the server has no rows.
        postCatalogueNothingData(pageIndex);    //查询服务端数据
        initRefresh();
        initAdapter();
    }


    private void initAdapter() {
        catalogueNothingAdapter = new CatalogueNothingAdapter(R.layout.list_item_catalogue_nothing_info, catalogueNothingModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCatalogueNothingItem.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCatalogueNothingItem.setAdapter(catalogueNothingAdapter);

        //项目点击切换选中状态
        catalogueNothingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isSelect is an int toggled between 0 and 1 by tapping the whole row. It is
                // separate from isCheck, which is the only flag used by check-all, cancellation
                // and upload.
                if (catalogueNothingModels.get(position).getIsSelect() == 0) {
                    catalogueNothingModels.get(position).setIsSelect(1);
                } else {
                    catalogueNothingModels.get(position).setIsSelect(0);
                }
                // Redraws only the tapped row, since no other row's state changed.
                catalogueNothingAdapter.notifyItemChanged(position);
            }
        });

        catalogueNothingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the check box child view is handled; clicks on other child views fall
                    // through the switch and do nothing.
                    case R.id.tv_catalogue_nothing_item_check:  //勾选框-切换勾选状态
                        if (catalogueNothingModels.get(position).getIsCheck()) {
                            catalogueNothingModels.get(position).setIsCheck(false);
                        } else {
                            catalogueNothingModels.get(position).setIsCheck(true);
                        }

                        // flag counts the ticked rows. The loop stops early once it finds an
                        // unticked row while check-all is on. Example: 3 rows all ticked with
                        // check-all on, the user unticks row 2: the loop reaches row 2, clears
                        // check-all and breaks, leaving flag at 1.
                        int flag = 0;
                        //检查全选状态
                        for (CatalogueNothingModel catalogueNothingModel : catalogueNothingModels) {
                            if (catalogueNothingModel.getIsCheck()) {
                                flag++;
                            }
                            //检查全选改变值  如果有没选中的默认取消全选按钮
                            if (!catalogueNothingModel.getIsCheck() && tvCatalogueNothingItemCheckAll.isChecked()) {
                                tvCatalogueNothingItemCheckAll.setChecked(false);
                                break;
                            }
                        }
                        //检查全选改变值  如果已全部选中并且全选按钮是未按状态选中则按钮默认选中
                        if (flag == catalogueNothingModels.size() && !tvCatalogueNothingItemCheckAll.isChecked()) {
                            tvCatalogueNothingItemCheckAll.setChecked(true);
                        }
                        catalogueNothingAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        //点击全选按钮
        tvCatalogueNothingItemCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the CheckBox has already flipped its own state, so
                // isChecked gives the new value and every row copies it.
                for (CatalogueNothingModel catalogueNothingModel : catalogueNothingModels) {
                    if (tvCatalogueNothingItemCheckAll.isChecked()) {
                        catalogueNothingModel.setIsCheck(true);
                    } else {
                        catalogueNothingModel.setIsCheck(false);
                    }
                }
                catalogueNothingAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initRefresh() {
        //刷新
        catalogueNotionRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with refreshFlag 1, so postCatalogueNothingData
                // clears the list before the request instead of appending.
                pageIndex = 1;
                refreshFlag = 1;
                tvCatalogueNothingItemCheckAll.setChecked(false);   //重置全部按钮
                postCatalogueNothingData(pageIndex);
            }
        });

        //加载
        catalogueNotionRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page with refreshFlag 2, so the list is kept and new
                // rows are appended. refreshFlag stays 2 until a refresh, a filter change or a
                // cancellation sets it back.
                pageIndex++;
                refreshFlag = 2;
                postCatalogueNothingData(pageIndex);
            }
        });
    }

    /**
     * 获取时间或者分类Value
     */
    private void checkTimeUploadTypeValue() {
        //时间查询提交
        String selectTime = tvCatalogueNothingSelectTime.getText().toString().trim();
        // "时间查询" is the placeholder text, and spPopData.get(0) is today's entry. Both give a range
        // from the start of today up to the current moment. Example: today's entry at 14:05 gives
        // startTime "<today> 00:00:00" and endTime "<today> 14:05:xx".
        if (selectTime.equals("时间查询") || selectTime.equals(spPopData.get(0))) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = new Date().getTime();
            endTime = sdf.format(time);   //实时时间当前时间
            startTime = spPopData.get(0) + " 00:00:00";   //当天开始值
        } else {
            // Any other option covers that whole day, from 00:00:00 to 23:59:59. The option text
            // itself is used as the date part, so it must already be in a form the server accepts.
            endTime = selectTime + " 23:59:59";
            startTime = selectTime + " 00:00:00";   //开始值
        }

        //上传类型
        String selectUploadType = tvCatalogueNothingSelectUploadType.getText().toString().trim();
        // Text that matches none of the three options leaves checkUploadType and uploadType as
        // they were from the previous call.
        if (selectUploadType.equals("全部状态")) {
            checkUploadType = false;
        } else if (selectUploadType.equals("允许上传")) {
            checkUploadType = true;
            uploadType = 1; //上传值
        } else if (selectUploadType.equals("不允上传")) {
            checkUploadType = true;
            uploadType = 0;
        }
        Log.d(TAG, startTime + "  " + endTime + "   " + checkUploadType + "   " + uploadType);
    }

    /**
     * 查询 post请求
     * index 页数
     */
    private void postCatalogueNothingData(int index) {
        // index is a 1-based page number, not a row count. Each page is 10 rows, so index 3 asks
        // for rows 21 to 30. pageIndex is reset to 1 on refresh and filter change, and overwritten
        // with the server's pageIndex after a non-empty page.
        Log.e(TAG, "当前页数：" + index + "    加载状态01为刷新，2为加载" + refreshFlag);
        // The list is cleared before the request is sent rather than when the reply arrives. On a
        // failed first-page load, the old rows are therefore gone from the list.
        if (refreshFlag == 0 || refreshFlag == 1) {
            catalogueNothingModels.clear();
            tvCatalogueNothingItemCheckAll.setChecked(false);   //重置全部按钮
        }

        // The filter values are recomputed on every call, so load-more pages always use whatever
        // filter is currently displayed.
        checkTimeUploadTypeValue();
        //发起请求
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject dataRow = new JSONObject();
            // siteId is stored in preferences as a string, with "0" as the default, and is parsed
            // to a Long here. A non-numeric value throws and ends up in the catch below.
            dataRow.put("siteId", Long.valueOf(PrefTool.getString(CatalogueNothingActivity.this, "siteId", "0")));
            dataRow.put("pageSize", 10);
            dataRow.put("pageIndex", index);  //加载页数
            dataRow.put("startTime", startTime);  //起始时间
            dataRow.put("endTime", endTime);  //结束时间
            // reuploadFlag is only sent when a specific upload status is selected; "全部状态" omits
            // the key entirely.
            if (checkUploadType) {
                dataRow.put("reuploadFlag", uploadType);  //上传状态
            }

            map.put("uname", "YOUR_USERNAME");
            // params carries the whole JSON body as one string field of the form post.
            map.put("params", dataRow.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            // Each of the three requests in this activity posts to Common.appServiceAddressUrl
            // with the same uname and upasswd fields and its own serviceCode.
            map.put("serviceCode", "202006091050");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(CatalogueNothingActivity.this, "查询揽件失败信息请求参数异常" + e);
        }

        OkhttpUtil.getInstance().doPostForFormZto(CatalogueNothingActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // Both animations are finished whichever one started the request, since
                // refreshFlag is not checked here.
                catalogueNotionRefresh.finishRefresh(); //关闭刷新
                catalogueNotionRefresh.finishLoadMore();    //关闭加载
                MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueNothingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                catalogueNotionRefresh.finishRefresh(); //关闭刷新
                catalogueNotionRefresh.finishLoadMore();    //关闭加载
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // The query reply uses lowercase "status" and "errorMsg", unlike the upload
                    // and cancel replies, which use "Status" and "Message".
                    if (resultJson.optBoolean("status")) {
                        JSONObject jsonResult = resultJson.optJSONObject("results");
                        // A missing results object counts as no data. The toast is shown only for
                        // first-page loads (flag 0 or 1), so an empty load-more page stays silent.
                        // The notify call still redraws a list that may have been cleared.
                        if (jsonResult == null) {
                            if (refreshFlag == 0 || refreshFlag == 1) {
                                ToastUtil.showToast(CatalogueNothingActivity.this, "无揽件失败信息");
                            }
                            catalogueNothingAdapter.notifyDataSetChanged();
                            return;
                        }

                        JSONArray data = jsonResult.optJSONArray("result");
                        // An empty result array is handled the same way as a missing results
                        // object.
                        if (data.length() < 1) {
                            if (refreshFlag == 0 || refreshFlag == 1) {
                                ToastUtil.showToast(CatalogueNothingActivity.this, "无揽件失败信息");
                            }
                            catalogueNothingAdapter.notifyDataSetChanged();
                            return;
                        }

                        //页数
                        pageIndex = jsonResult.optInt("pageIndex");
                        //总页数
                        countSize = jsonResult.optInt("totalPage");

                        for (int j = 0; j < data.length(); j++) {
                            JSONObject jsonObject = data.getJSONObject(j);
                            // optDouble gives NaN for a missing weight or vol, and optString gives
                            // an empty string for missing text. Every new row starts with isSelect
                            // 0 and isCheck false.
                            CatalogueNothingModel catalogueNothingModel = new CatalogueNothingModel(jsonObject.optString("ewbNo"),
                                    jsonObject.optDouble("weight"), jsonObject.optDouble("vol"),
                                    jsonObject.optString("gisDispatchSiteName"), jsonObject.optString("addressDeliveryType"),
                                    jsonObject.optString("addressDeliveryRemark"), jsonObject.optString("exceptionMessage"), 0, false,
                                    jsonObject.optInt("reuploadFlag"));

                            catalogueNothingModels.add(catalogueNothingModel);
                            Log.d(TAG, jsonObject.toString());
                        }
                        // Newly added rows are unticked, so check-all is cleared to match.
                        tvCatalogueNothingItemCheckAll.setChecked(false);   //重置全部按钮
                        catalogueNothingAdapter.notifyDataSetChanged();

                    } else {
                        // When status is false, the server's errorMsg is shown along with the
                        // error sound and vibration.
                        MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                        MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueNothingActivity.this, resultJson.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or a bad array element, lands here;
                    // finishRefresh and finishLoadMore have already run above.
                    MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                    MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueNothingActivity.this, "查询揽件失败信息解析异常" + e);
                }
            }
        });
    }

    private void initSpinner() {
        //默认弹窗数据查询时间
        spPopData = new ArrayList<>();
        spPopData.add(DateUtil.format(new Date(), "yyyy-MM-dd"));
        spPopData.add(DateUtil.getMoutianMD(-1));
        spPopData.add(DateUtil.getMoutianMD(-2));
        spPopData.add(DateUtil.getMoutianMD(-3));
        spPopData.add(DateUtil.getMoutianMD(-4));

        //时间查询监听事件
        tvCatalogueNothingSelectTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //选择日期汇总
                pageIndex = 1;
                refreshFlag = 0;
                postCatalogueNothingData(pageIndex);
            }
        });

        //默认弹窗数据分类查询
        uploadTypeData = new ArrayList<>();
        uploadTypeData.add("全部状态");
        uploadTypeData.add("允许上传");
        uploadTypeData.add("不允上传");

        //分类查询监听事件改变
        tvCatalogueNothingSelectUploadType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //选择分类汇总
                pageIndex = 1;
                refreshFlag = 0;
                postCatalogueNothingData(pageIndex);
            }
        });
    }


    @OnClick({
            R.id.btn_catalogue_nothing_cancellation,
            R.id.btn_catalogue_nothing_upload,
            R.id.tv_catalogue_nothing_select_time,
            R.id.tv_catalogue_nothing_select_upload_type
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_catalogue_nothing_cancellation:   //撤销检查选择框

                // The cancellation request is only sent from inside checkCancellation when at
                // least one row is ticked.
                checkCancellation();    //检查选择框揽件需要的参数

                break;

            case R.id.btn_catalogue_nothing_upload: //上传检查选择框
                // The first element of the returned array has a non-empty ewbNo only when at least
                // one row is ticked and none of the ticked rows has reuploadFlag 0. In every other
                // case it carries a sentinel or has no ewbNo at all, and optString falls back to
                // an empty string.
                JSONArray jsonArray = checkUploadPost();
                try {
                    String ewbNo = ((JSONObject) jsonArray.get(0)).optString("ewbNo", "");
                    if (!ewbNo.equals("")) {    //判断是否有选中的单号
                        // checkUploadPost runs again here on the same rows to build the payload
                        // that is sent.
                        catalogueNothingUpload(checkUploadPost());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_catalogue_nothing_select_time: //时间分类

                //弹窗Demo
                MyDialog.showSelectorDemoOne(spPopData, tvCatalogueNothingSelectTime.getText().toString().trim(), this, (position, value) -> {
                    if (spPopData.size() < 1) {
                        ToastUtil.showToast(CatalogueNothingActivity.this, "异常，时间查询无数据选择，请联系管理员");
                    } else {
                        tvCatalogueNothingSelectTime.setText(spPopData.get(position));
                    }
                });
                break;

            case R.id.tv_catalogue_nothing_select_upload_type:  //上传类型分类

                //弹窗Demo
                MyDialog.showSelectorDemoOne(uploadTypeData, tvCatalogueNothingSelectUploadType.getText().toString().trim(), this, (position, value) -> {
                    if (uploadTypeData.size() < 1) {
                        ToastUtil.showToast(CatalogueNothingActivity.this, "异常，分类查询无数据选择，请联系管理员");
                    } else {
                        tvCatalogueNothingSelectUploadType.setText(uploadTypeData.get(position));
                    }
                });
                break;
        }
    }

    /**
     * Post--揽件单撤销
     */
    private void checkCancellation() {
        // flag counts the ticked rows so that no request is made when nothing is ticked.
        int flag = 0;
        for (CatalogueNothingModel catalogueNothingModel : catalogueNothingModels) {
            if (catalogueNothingModel.getIsCheck()) {
                flag++;
            }
        }

        JSONArray jsonArray = new JSONArray();

        if (flag == 0) {
            ToastUtil.showToast(this, "请选择需要撤销的揽件任务");
        } else {
            for (int k = 0; k < catalogueNothingModels.size(); k++) {
                if (catalogueNothingModels.get(k).getIsCheck()) {
                    JSONObject dateRow = new JSONObject();
                    try {
                        // These keys are what Gson reads in cancellationPost when it turns each
                        // sent row back into a CatalogueNothingModel, so renaming a key changes
                        // what gets stored locally.
                        dateRow.put("ewbNo", catalogueNothingModels.get(k).getEwbNo());  //单号
                        // The same fixed reasonId of 682 is sent for every cancelled row.
                        dateRow.put("reasonId", 682);  //默认
                        dateRow.put("siteId", Long.valueOf(PrefTool.getString(CatalogueNothingActivity.this, "siteId", "0")));  //网点
                        // userId comes from the "user_id" preference, with "0" as the default.
                        // Like siteId, it is parsed with Long.valueOf, which throws on a
                        // non-numeric value.
                        dateRow.put("userId", Long.valueOf(PrefTool.getString(CatalogueNothingActivity.this, "user_id", "0"))); //快递员
                        // remark and exceptionMessage are both filled from the row's exception
                        // message.
                        dateRow.put("remark", catalogueNothingModels.get(k).getExceptionMessage());  //备注
                        dateRow.put("weight", catalogueNothingModels.get(k).getWeight());  //重量
                        dateRow.put("vol", catalogueNothingModels.get(k).getVol());  //体积
                        dateRow.put("gisDispatchSiteName", catalogueNothingModels.get(k).getGisDispatchSiteName());  //派件网点名
                        dateRow.put("addressDeliveryType", catalogueNothingModels.get(k).getAddressDeliveryType());  //地址派送类型
                        dateRow.put("addressDeliveryRemark", catalogueNothingModels.get(k).getAddressDeliveryRemark());  //地址派送备注
                        dateRow.put("exceptionMessage", catalogueNothingModels.get(k).getExceptionMessage());  //异常备注
                        dateRow.put("reuploadFlag", catalogueNothingModels.get(k).getReuploadFlag());  //上传标志
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(dateRow);
                }
            }
            cancellationPost(jsonArray);
        }
    }

    /**
     * 上传检查
     */
    private JSONArray checkUploadPost() {
        //检查已选-没上传-结束
        int flag = 0;
        // nothingUpload counts ticked rows whose reuploadFlag is 0. Those rows are never added to
        // the array, but they still count toward flag.
        int nothingUpload = 0;
        JSONArray jsonArray = new JSONArray();
        for (CatalogueNothingModel catalogueNothingModel : catalogueNothingModels) {
            if (catalogueNothingModel.getIsCheck()) {
                if (catalogueNothingModel.getReuploadFlag() == 0) { //检查是否不允许上传
                    nothingUpload++;
                } else {
                    try {
                        JSONObject dataRow = new JSONObject();
                        dataRow.put("ewbNo", catalogueNothingModel.getEwbNo());
                        jsonArray.put(dataRow);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                flag++;
            }
        }

        //如果没有选择返回空值，msg报错调回标志
        if (flag == 0) {
            // When nothing is ticked, a sentinel object keyed "webNo" is added. Because it has no
            // "ewbNo" key, onClick reads an empty string and skips the upload.
            ToastUtil.showToast(CatalogueNothingActivity.this, "你还没有选中数据");
            try {
                JSONObject dataRow = new JSONObject();
                dataRow.put("webNo", "");
                jsonArray.put(dataRow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //如果选择的数据里有不允许上传的项目（提示，并且删除上传请求）
        if (nothingUpload > 0) {
            // If any ticked row may not be reuploaded, ewbNo is removed from every collected entry
            // and a sentinel is appended. Example: A is ticked with flag 1 and B with flag 0,
            // which gives [{ewbNo:A}]; this step then turns it into [{}, {webNo:""}], so onClick
            // sees an empty ewbNo.
            for (int z = 0; z < jsonArray.length(); z++) {
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(z);
                    jsonObject.remove("ewbNo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ToastUtil.showToast(CatalogueNothingActivity.this, "选中的任务里有不允上传任务");
            try {
                JSONObject dataRow = new JSONObject();
                dataRow.put("webNo", "");
                jsonArray.put(dataRow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("-------->", jsonArray.toString());

        return jsonArray;
    }

    /**
     * 上传揽件失败接口  postArray
     */
    private void catalogueNothingUpload(JSONArray jsonArray) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject dataRow = new JSONObject();
            // The upload body wraps the array under "ewbNos", whereas cancellation sends its array
            // as params directly.
            dataRow.put("ewbNos", jsonArray);

            map.put("uname", "YOUR_USERNAME");
            map.put("params", dataRow.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "202008071654");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
            MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
            ToastUtil.showToast(CatalogueNothingActivity.this, "上传揽件失败信息请求参数异常" + e);
        }

        OkhttpUtil.getInstance().doPostForFormZto(CatalogueNothingActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueNothingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // A successful upload only shows the server's Message; the list is not
                    // reloaded and the rows keep their ticks.
                    if (resultJson.optBoolean("Status")) {
                        ToastUtil.showToast(CatalogueNothingActivity.this, resultJson.optString("Message"));
                    } else {
                        MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                        MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueNothingActivity.this, resultJson.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                    MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueNothingActivity.this, "上传揽件失败信息解析异常" + e);
                }
            }
        });
    }


    /**
     * 揽件失败撤销接口  postArray
     */
    private void cancellationPost(JSONArray jsonArray) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("uname", "YOUR_USERNAME");
            // params is the bare JSON array of full row objects built in checkCancellation.
            map.put("params", jsonArray.toString());
            map.put("upasswd", "YOUR_PASSWORD");
            map.put("serviceCode", "201909172026");
        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
            MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
            ToastUtil.showToast(CatalogueNothingActivity.this, "撤销揽件失败信息请求参数异常" + e);
        }

        OkhttpUtil.getInstance().doPostForFormZto(CatalogueNothingActivity.this, Common.appServiceAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueNothingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // Only after the server reports success is each sent row stored through
                    // CancellationRecordsDB. What gets stored is the data this activity sent, not
                    // anything taken from the reply.
                    if (resultJson.optBoolean("Status")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            // Each row object is serialised and then parsed by Gson into a
                            // CatalogueNothingModel before insertDate is called.
                            CancellationRecordsDB.insertDate(new Gson().fromJson(jsonObject.toString(), CatalogueNothingModel.class));
                        }

                        ToastUtil.showToast(CatalogueNothingActivity.this, resultJson.optString("Message"));
                        // Reloads from page 1 and replaces the list.
                        pageIndex = 1;
                        refreshFlag = 0;
                        postCatalogueNothingData(pageIndex);    //查询服务端数据
                    } else {
                        // On failure nothing is stored locally and the list is left as it is.
                        MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                        MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueNothingActivity.this, resultJson.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueNothingActivity.this).playSound(1);
                    MySound.getMySound(CatalogueNothingActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueNothingActivity.this, "撤销揽件失败信息解析异常" + e);
                }
            }
        });
    }

}
