/*
 * Shows saved cancellation records from CancellationRecordsDB in a paged list of ten per page,
 * where pull-to-refresh restarts at page one and pull-up loads the next page. The first load and
 * both gestures go through getCancellationData, which reads indexSize and refreshFlag to decide
 * whether to replace catalogueNothingModels or append to it. When the list object is replaced, the
 * adapter is rebuilt, because each adapter is built over one list object. Views must be bound in
 * onCreate before the first load, since every load ends by stopping the refresh layout's
 * indicators.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.CancellationRecordsDB;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.CancellationAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueNothingModel;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CancellationActivity extends BaseActivity {

    RecyclerView rvCancellationItem;
    SmartRefreshLayout cancellationRefresh;
    /**
     * One-based page number passed to the database query; load-more advances it, and it is rolled
     * back when that page comes back empty.
     */
    private int indexSize = 1;// 初始化刷新页码
    // 判断是刷新还是加载的标志位
    private int refreshFlag = 0;// 0：初始化。1：下拉刷新。2：上拉加载
    private List<CatalogueNothingModel> catalogueNothingModels = new ArrayList<>();
    private static final String TAG = "---------------->CancellationActivity:";

    private CancellationAdapter cancellationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        // Must run before getCancellationData, which uses cancellationRefresh and
        // rvCancellationItem as filled in by the binding.
        ButterKnife.bind(this);

        getCancellationData();
        initRefresh();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Builds a fresh adapter over the current list object, so it is called again whenever the
        // list is replaced; otherwise the adapter would keep showing the old list.
        cancellationAdapter = new CancellationAdapter(
                R.layout.list_item_catalogue_nothing_info, catalogueNothingModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCancellationItem.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCancellationItem.setAdapter(cancellationAdapter);
        // 适配器click事件
        cancellationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row toggles its isSelect between 0 and 1 and redraws only that row.
                if (catalogueNothingModels.get(position).getIsSelect() == 0) {
                    catalogueNothingModels.get(position).setIsSelect(1);
                } else {
                    catalogueNothingModels.get(position).setIsSelect(0);
                }
                cancellationAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 初始化刷新（下拉刷新和上拉加载）
     */
    private void initRefresh() {
        cancellationRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {// 下拉刷新
                indexSize = 1;// 将重置page指定为第一页，下拉刷新重新请求数据
                // 标明是下拉刷新操作。不是上拉加载
                refreshFlag = 1;
                getCancellationData();
            }
        });
        cancellationRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {// 上拉加载
                // 标明是上拉加载操作
                refreshFlag = 2;
                indexSize++;
                getCancellationData();
            }
        });
    }

    /**
     * 获取撤销记录数据
     *
     */
    private void getCancellationData() {
        // The initial load and pull-to-refresh start from an empty list, while load-more keeps the
        // rows already shown.
        if (refreshFlag == 0 || refreshFlag == 1) {
            this.catalogueNothingModels.clear();
        }
        List<CatalogueNothingModel> catalogueNothingModels1 = CancellationRecordsDB.selectAllCancellation(10, this.indexSize);
        if (catalogueNothingModels1.size() < 1) {
            // On first load or refresh, an empty result leaves the list cleared, so an existing
            // adapter is told to redraw as empty; if no adapter exists yet, nothing is drawn.
            if (refreshFlag == 0 || refreshFlag == 1) {
                ToastUtil.showToast(this, "暂无撤销记录");
                if (cancellationAdapter != null) {
                    cancellationAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty page on load-more undoes the increment, so the next pull asks for the
                // same page again; for example, an empty page 3 sets indexSize back to 2.
                indexSize--;
            }
        } else {
            switch (refreshFlag) {
                case 0:
                case 1:
                    this.catalogueNothingModels = catalogueNothingModels1;
                    initAdapter();
                    break;
                case 2: // 上拉加载
                    // Appended rows are announced from the old size, so with 10 rows shown and 4
                    // new ones, positions 10 to 13 are inserted. If the first load found nothing,
                    // no adapter exists yet and one is built here instead.
                    int start = this.catalogueNothingModels.size();
                    for (CatalogueNothingModel catalogueNothingModel : catalogueNothingModels1) {
                        this.catalogueNothingModels.add(catalogueNothingModel);
                    }
                    if (cancellationAdapter == null) {
                        initAdapter();
                    } else {
                        cancellationAdapter.notifyItemRangeInserted(start, catalogueNothingModels1.size());
                    }
                    break;
            }
        }
        Log.d(TAG + this.catalogueNothingModels.toString());
        // 结束刷新和加载
        cancellationRefresh.finishLoadMore();
        cancellationRefresh.finishRefresh();
    }
}
