/*
 * Binds the record list and its refresh layout into CancellationActivity's fields by looking them
 * up by id under a root view; the one-argument constructor uses the activity's window decor view
 * as that root.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancellationActivity_ViewBinding implements Unbinder {
    private CancellationActivity target;

    public CancellationActivity_ViewBinding(CancellationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time, with the quoted field name in the
        // message.
        target.rvCancellationItem = Utils.findRequiredViewAsType(source, R.id.rv_cancellation_item, "field 'rvCancellationItem'", RecyclerView.class);
        target.cancellationRefresh = Utils.findRequiredViewAsType(source, R.id.cancellation_refresh, "field 'cancellationRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CancellationActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCancellationItem = null;
        target.cancellationRefresh = null;
    }
}
