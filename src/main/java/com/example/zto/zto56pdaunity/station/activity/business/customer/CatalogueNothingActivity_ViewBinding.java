/*
 * Binds CatalogueNothingActivity's views by id and routes four of them to its single onClick
 * method: the time and upload-type text views, which are also stored in fields, and the upload and
 * cancellation buttons, which are not. The check-all box, record list and refresh layout are bound
 * as fields only. Each clickable view is also kept in a field here, so unbind can remove its
 * listener as well as clear the activity's fields.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CatalogueNothingActivity_ViewBinding implements Unbinder {
    private CatalogueNothingActivity target;

    /**
     * These views are kept only so unbind can detach the click listeners set on them.
     */
    private View selectTimeView;

    private View selectUploadTypeView;

    private View uploadView;

    private View cancellationView;

    public CatalogueNothingActivity_ViewBinding(CatalogueNothingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CatalogueNothingActivity_ViewBinding(final CatalogueNothingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // uses so that a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_catalogue_nothing_select_time, "field 'tvCatalogueNothingSelectTime' and method 'onClick'");
        target.tvCatalogueNothingSelectTime = Utils.castView(view, R.id.tv_catalogue_nothing_select_time, "field 'tvCatalogueNothingSelectTime'", TextView.class);
        selectTimeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap reaches onClick once; onClick must tell the four sources apart by the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_catalogue_nothing_select_upload_type, "field 'tvCatalogueNothingSelectUploadType' and method 'onClick'");
        target.tvCatalogueNothingSelectUploadType = Utils.castView(view, R.id.tv_catalogue_nothing_select_upload_type, "field 'tvCatalogueNothingSelectUploadType'", TextView.class);
        selectUploadTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCatalogueNothingItemCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_catalogue_nothing_item_checkAll, "field 'tvCatalogueNothingItemCheckAll'", CheckBox.class);
        target.rvCatalogueNothingItem = Utils.findRequiredViewAsType(source, R.id.rv_catalogue_nothing_item, "field 'rvCatalogueNothingItem'", RecyclerView.class);
        target.catalogueNotionRefresh = Utils.findRequiredViewAsType(source, R.id.catalogue_notion_refresh, "field 'catalogueNotionRefresh'", SmartRefreshLayout.class);
        // The upload and cancellation buttons have no field in the activity and are bound here
        // only as click sources.
        view = Utils.findRequiredView(source, R.id.btn_catalogue_nothing_upload, "method 'onClick'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_catalogue_nothing_cancellation, "method 'onClick'");
        cancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CatalogueNothingActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCatalogueNothingSelectTime = null;
        target.tvCatalogueNothingSelectUploadType = null;
        target.tvCatalogueNothingItemCheckAll = null;
        target.rvCatalogueNothingItem = null;
        target.catalogueNotionRefresh = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the unbound activity.
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
        selectUploadTypeView.setOnClickListener(null);
        selectUploadTypeView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        cancellationView.setOnClickListener(null);
        cancellationView = null;
    }
}
