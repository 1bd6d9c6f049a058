/*
 * Lists the local keep-scan records for this site on one chosen date and shows how many of them
 * count as uploaded. onCreate binds the views, reads the site id, attaches the adapter and fills
 * the date list, and onResume then runs the first query. Picking a date in the selector dialog
 * writes it into tvKeepInfoTime, and the TextWatcher on that view re-runs the same queries. The
 * displayed date text and siteId are therefore the only query inputs.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaKeepScanDB;
import com.example.zto.zto56pdaunity.station.adapter.KeepScanAdapter;
import com.example.zto.zto56pdaunity.station.model.tool.KeepScanModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 留仓件扫描的查询页面
 */
public class KeepScanSelectActivity extends BaseActivity {
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.tv_keep_is_upload)
    TextView tvKeepIsUpload;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_keep_scan_item)
    RecyclerView rvKeepScanItem;
    /**
     * 网点id，用于查询本地数据库数据
     */
    private String siteId;
    /**
     * 留仓查询适配器
     */
    private KeepScanAdapter keepScanAdapter;
    /**
     * 留仓数据集合
     */
    private List<KeepScanModel> keepScanModels=new ArrayList<>();
    /**
     * 日期下拉框数据集合
     */
    private List<String> spPopData;
    @BindView(R.id.tv_keep_info_time)
    TextView tvKeepInfoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_scan_select);
        // Must follow setContentView so the id lookups find this layout's views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        initSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does the first load and a reload on every return to this screen; the date set in
        // initSpinner never reached the watcher, so without this the list would stay empty until a
        // date is picked.
        keepScanModels.clear();
        keepScanModels.addAll( PdaKeepScanDB.selectDataByDate(tvKeepInfoTime.getText().toString(),siteId));
        keepScanAdapter.notifyDataSetChanged();
        // Shows the date's total records minus those not passed, e.g. 10 scanned with 3 not passed
        // shows 7; appending "" turns the number into a String for setText.
        tvKeepIsUpload.setText(PdaKeepScanDB.selectKeepScanCountByDate(tvKeepInfoTime.getText().toString(),siteId)-PdaKeepScanDB.selectKeepNotPassByDate(tvKeepInfoTime.getText().toString(),siteId)+"");
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        keepScanAdapter=new KeepScanAdapter(R.layout.rv_keep_scan_item,keepScanModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvKeepScanItem.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvKeepScanItem.setAdapter(keepScanAdapter);
    }

    /**
     * 初始化标题和网点id
     */
    public void initTitle() {
        titleText.setText("留仓查询");
        rightBtn.setVisibility(View.INVISIBLE);
        // Falls back to an empty string when the preference is missing, and that value is what
        // every query then receives.
        siteId= PrefTool.getString(this,"siteId","");
    }

    /**
     * Wired by the binding class to the back button and the date selector, and dispatches on the
     * clicked view's id.
     */
    public void onClick(View view){
        int viewId = view.getId();
        switch (viewId){
            case R.id.left_title_button:
                finish();
                break;
            case R.id.sp_keep_info_time:
                // Opens a selector over spPopData with the current date preselected; the
                // callback's position indexes spPopData.
                MyDialog.showSelectorDemoOne(spPopData, tvKeepInfoTime.getText().toString().trim(), KeepScanSelectActivity.this, (positionDialog, data) -> {
                    // On an empty list a toast is shown and the current date is kept.
                    if (spPopData.size()<1){
                        ToastUtil.showToast(KeepScanSelectActivity.this,"异常，spPopData无数据选择，请联系管理员");
                        return;
                    }
                    // Setting the text fires afterTextChanged, which reloads the list and the
                    // count for the picked date.
                    tvKeepInfoTime.setText(spPopData.get(positionDialog));
                });
                break;
        }
    }

    /**
     *初始化自动加载日期的下拉框
     */
    private void initSpinner() {
        spPopData=new ArrayList<>();
        // Today's date is entry 0, and it is the date the screen shows first.
        spPopData.add( DateUtil.format(new Date(), "yyyy-MM-dd"));
        spPopData.add(DateUtil.getMoutianMD(-1));
        spPopData.add(DateUtil.getMoutianMD(-2));
        spPopData.add(DateUtil.getMoutianMD(-3));
        spPopData.add(DateUtil.getMoutianMD(-4));
        spPopData.add(DateUtil.getMoutianMD(-5));
        spPopData.add(DateUtil.getMoutianMD(-6));
        spPopData.add(DateUtil.getMoutianMD(-7));
        spPopData.add(DateUtil.getMoutianMD(-8));
        spPopData.add(DateUtil.getMoutianMD(-9));
        spPopData.add(DateUtil.getMoutianMD(-10));
        spPopData.add(DateUtil.getMoutianMD(-11));
        spPopData.add(DateUtil.getMoutianMD(-12));
        spPopData.add(DateUtil.getMoutianMD(-13));
        spPopData.add(DateUtil.getMoutianMD(-14));
        tvKeepInfoTime.setText(spPopData.get(0));
        // Added after the initial setText, so it reacts only to later changes, i.e. dates chosen
        // through onClick.
        tvKeepInfoTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keepScanModels.clear();
                // Uses the new text directly as the date key, the same way onResume reads
                // tvKeepInfoTime.
                keepScanModels.addAll(PdaKeepScanDB.selectDataByDate(editable.toString(),siteId));
                keepScanAdapter.notifyDataSetChanged();
                tvKeepIsUpload.setText(PdaKeepScanDB.selectKeepScanCountByDate(editable.toString(),siteId)-PdaKeepScanDB.selectKeepNotPassByDate(editable.toString(),siteId)+"");
            }
        });
    }
}
