package com.example.zto.zto56pdaunity.station.activity.business.billing.tool;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider drawn between list rows: orientation 1 (vertical) puts the set drawable under each
 * row.
 */
public class GridItemDecoration extends DividerItemDecoration {

    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
