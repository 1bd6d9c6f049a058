/*
 * Lists the offline tasks kept in the local database that were left unfinished, either loading
 * (tsType 0) or unloading (tsType 1), and resumes one of them. onCreate binds the views, then
 * reads tsType in initTitle, and only after that builds the adapter, which receives that type.
 * onResume reloads pdaNoNetWorkRtTaskDataModels from PdaNoNetWorkRtTaskDataDB into the same list
 * the adapter already holds. Tapping a row marks it through the models' isCb flag. The confirm
 * button then opens the loading or unloading screen with the marked task's values as intent
 * extras, deletes the stored record and closes this screen.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.NoNetTemporaryStorageAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaNoNetWorkRtTaskDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:离线未完成-任务恢复/卸车
 */
public class NoNetWorkTemporaryStorageActivity extends BaseActivity {

    /**
     * These views are filled by NoNetWorkTemporaryStorageActivity_ViewBinding when
     * ButterKnife.bind runs, and they are null before that call and after unbind.
     */
    TextView rightBtn;
    TextView titleText;
    TextView tvTsNo;
    TextView tvTsSiteName;
    RecyclerView rvTsInfo;
    /**
     * The adapter is built once in initAdapter around pdaNoNetWorkRtTaskDataModels, so that list
     * has to be changed in place rather than replaced by a new object.
     */
    private NoNetTemporaryStorageAdapter temporaryStorageAdapter;
    //本地未完成离线任务
    private List<PdaNoNetWorkRtTaskDataModel> pdaNoNetWorkRtTaskDataModels = new ArrayList<>();
    //任务未完成-任务类型
    private int tsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_temporary_storage);
        // Binding must come first because initTitle and initAdapter both touch the bound views.
        // initTitle must also run before initAdapter, since it sets tsType for the adapter
        // constructor; otherwise the default 0 would be passed.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only on create, makes the list match the database each
        // time the screen comes back to the foreground.
        initData();
    }

    private void initData() {
        // Calling clear and addAll keeps the list object the adapter was given, and the query uses
        // the current tsType.
        pdaNoNetWorkRtTaskDataModels.clear();
        pdaNoNetWorkRtTaskDataModels.addAll(PdaNoNetWorkRtTaskDataDB.selectData(tsType,0));
        temporaryStorageAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        temporaryStorageAdapter = new NoNetTemporaryStorageAdapter(R.layout.rv_no_net_contre_task_item, pdaNoNetWorkRtTaskDataModels, false, tsType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTsInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTsInfo.setAdapter(temporaryStorageAdapter);
        temporaryStorageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is single selection: every row is reset to 0 and only the tapped one is set
                // to 1. The position indexes this same list directly.
                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                    pdaNoNetWorkRtTaskDataModel.setIsCb(0);
                }
                pdaNoNetWorkRtTaskDataModels.get(position).setIsCb(1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        rightBtn.setVisibility(View.INVISIBLE);
        // A missing extra gives 0, so the screen falls back to loading tasks. Any value other than
        // 0 gets the unloading title and layout.
        tsType = getIntent().getIntExtra("tsType", 0);
        if (tsType == 0){
            tvTsNo.setVisibility(View.GONE);
            titleText.setText("离线未完成-装车任务");
            tvTsSiteName.setText("下一站");
        }else{
            titleText.setText("离线未完成-卸车任务");
            tvTsSiteName.setVisibility(View.GONE);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_task_ok:
                //查询本地离线任务
                int iscb = 0;
                for (PdaNoNetWorkRtTaskDataModel pdaNoNetWorkRtTaskDataModel : pdaNoNetWorkRtTaskDataModels) {
                    if (pdaNoNetWorkRtTaskDataModel.getIsCb() == 1) {

                        if (tsType == 0) {
                            //装车恢复
                            startActivity(new Intent(this, NoNetWorkRtLoadingActivity.class)
                                    .putExtra("ewbs", pdaNoNetWorkRtTaskDataModel.getEwbsListNo())
                                    .putExtra("taskNum", pdaNoNetWorkRtTaskDataModel.getTaskNum())
                                    .putExtra("carNum", pdaNoNetWorkRtTaskDataModel.getCarportNo())
                                    .putExtra("carCode", pdaNoNetWorkRtTaskDataModel.getCarCode())
                                    .putExtra("createdTime", pdaNoNetWorkRtTaskDataModel.getCreatedTime())
                                    .putExtra("nextSiteName", pdaNoNetWorkRtTaskDataModel.getSiteName())
                                    .putExtra("nextSiteCode", PdaSiteDB.selectSiteCodeBySiteName(pdaNoNetWorkRtTaskDataModel.getSiteName())));
                            // The stored loading task is deleted by its taskNum right after the
                            // resume screen is started, so it is not listed here again. From then
                            // on its data exists only in the intent extras.
                            PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(pdaNoNetWorkRtTaskDataModel.getTaskNum(),tsType,0);
                            finish();
                            return;
                        } else if (tsType == 1) {
                            //卸车恢复
                            startActivity(new Intent(this, NoNetWorkRtUnloadingActivity.class)
                                    .putExtra("ewbs", pdaNoNetWorkRtTaskDataModel.getEwbsListNo())
                                    .putExtra("seals", pdaNoNetWorkRtTaskDataModel.getSealNum())
                                    .putExtra("carNum", pdaNoNetWorkRtTaskDataModel.getCarportNo())
                                    .putExtra("createdTime", pdaNoNetWorkRtTaskDataModel.getCreatedTime())
                                    .putExtra("standSiteName", pdaNoNetWorkRtTaskDataModel.getSiteName())
                                    .putExtra("standSiteCode", PdaSiteDB.selectSiteCodeBySiteName(pdaNoNetWorkRtTaskDataModel.getSiteName())));
                            // Unloading records are deleted by ewbsListNo, whereas the loading
                            // branch above deletes by taskNum.
                            PdaNoNetWorkRtTaskDataDB.deleteByEwbsListNo(pdaNoNetWorkRtTaskDataModel.getEwbsListNo(),tsType,0);
                            finish();
                            return;
                        }
                    } else {
                        iscb += 1;
                    }
                }
                // The toast shows only when no row is marked, and with an empty list both counts
                // are 0, so it shows then too. A marked row whose tsType is neither 0 nor 1 opens
                // nothing and raises no toast.
                if (iscb == pdaNoNetWorkRtTaskDataModels.size()) {
                    ToastUtil.showToast(this, "请选择任务");
                }
                break;
        }
    }
}
