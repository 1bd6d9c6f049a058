/*
 * Shows the saved quick-billing drafts from DraftsQuickDataDB in a sliding list. The user can pick
 * one, which returns it to the calling activity as a result, or delete one. onCreate sets the
 * layout, binds views through the generated binding, then sets the title and builds the list. The
 * bound fields are null until ButterKnife.bind runs, so that order must hold. The list and the
 * empty-state panel are shown alternately, depending on whether any drafts remain.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.DraftsQuickDataDB;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.DraftsQuickInfoModel;
import com.example.zto.zto56pdaunity.station.adapter.DraftsQuickAdapter;
import com.example.zto.zto56pdaunity.tool.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DraftsQuickBillingInfoActivity extends BaseActivity {

    /**
     * These fields are package-private so the generated binding can assign them, and they stay
     * null until bind runs.
     */
    TextView titleText;
    SlideRecyclerView rvInfo;
    LinearLayout ll_empty_bg;

    /**
     * In-memory copy of the drafts that the adapter displays; positions in it match adapter
     * positions.
     */
    private List<DraftsQuickInfoModel> draftsQuickInfoModels = new ArrayList<>();
    private DraftsQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts_quick_billing_info);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        draftsQuickInfoModels.addAll(DraftsQuickDataDB.selectAll());
        // Exactly one of the list and the empty panel is visible: with zero drafts the list is
        // GONE and the panel VISIBLE.
        rvInfo.setVisibility(draftsQuickInfoModels.size() == 0 ? View.GONE : View.VISIBLE);
        ll_empty_bg.setVisibility(draftsQuickInfoModels.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new DraftsQuickAdapter(R.layout.item_rv_drafts_quick, draftsQuickInfoModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_draft) {
                Intent intent = new Intent();
                // The picked draft is returned under the key draftsQuickInfoModel with RESULT_OK,
                // and the screen closes.
                intent.putExtra("draftsQuickInfoModel", draftsQuickInfoModels.get(position));
                setResult(RESULT_OK, intent);
                finish();
            } else if (view.getId() == R.id.tv_delete) {
                // The row is removed from the list and the adapter only when the database delete
                // by bill number reports success. On failure the screen is left unchanged.
                if (DraftsQuickDataDB.delete(draftsQuickInfoModels.get(position).getEtBillNumber())) {
                    adapter.notifyItemRemoved(position);
                    draftsQuickInfoModels.remove(position);
                    // Visibility is recomputed so that deleting the last draft swaps in the empty
                    // panel.
                    rvInfo.setVisibility(draftsQuickInfoModels.size() == 0 ? View.GONE : View.VISIBLE);
                    ll_empty_bg.setVisibility(draftsQuickInfoModels.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void initTitle() {
        titleText.setText("草稿箱");
    }

    /**
     * The binding wires this to the title bar's left button, which is the only view it handles.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.left_title_button) {
            finish();
        }
    }
}
