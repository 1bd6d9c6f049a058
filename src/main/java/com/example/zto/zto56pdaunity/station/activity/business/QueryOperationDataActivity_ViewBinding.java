/*
 * Fills QueryOperationDataActivity's five view fields from the window and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the id is missing or
 * its view has another class. unbind() nulls the fields once and throws if called a second time.
 * No listeners are set here.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QueryOperationDataActivity_ViewBinding implements Unbinder {
    private QueryOperationDataActivity target;

    public QueryOperationDataActivity_ViewBinding(QueryOperationDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QueryOperationDataActivity_ViewBinding(QueryOperationDataActivity target, View source) {
        this.target = target;

        // spDate is bound from sp_check_date. The field and id names differ, so both must be
        // changed together.
        target.spDate = Utils.findRequiredViewAsType(source, R.id.sp_check_date, "field 'spDate'", Spinner.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.lvDataInfo = Utils.findRequiredViewAsType(source, R.id.lv_data_info, "field 'lvDataInfo'", ListView.class);
    }

    @Override
    public void unbind() {
        // target is read and nulled before the fields, so a second unbind() throws instead of
        // clearing twice.
        QueryOperationDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spDate = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.lvDataInfo = null;
    }
}
