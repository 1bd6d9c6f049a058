/*
 * Connects each @BindView field of CenterSealCheckBoxActivity to its view by id and releases those
 * views on unbind. The activity reaches it through ButterKnife.bind(this), called after
 * setContentView.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterSealCheckBoxActivity_ViewBinding implements Unbinder {
    /**
     * Held only from binding until unbind.
     */
    private CenterSealCheckBoxActivity target;

    @UiThread
    public CenterSealCheckBoxActivity_ViewBinding(CenterSealCheckBoxActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterSealCheckBoxActivity_ViewBinding(CenterSealCheckBoxActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted field name goes into that error message.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.etReceipScan = Utils.findRequiredViewAsType(source, R.id.et_receip_scan, "field 'etReceipScan'", EditText.class);
        target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
        target.lvEwbsList = Utils.findRequiredViewAsType(source, R.id.lv_ewbslistno_scan_item, "field 'lvEwbsList'", ListView.class);
        target.lvSealList = Utils.findRequiredViewAsType(source, R.id.lv_seal_item, "field 'lvSealList'", ListView.class);
        target.btnEwbsNoAdd = Utils.findRequiredViewAsType(source, R.id.btn_ewbsno_add, "field 'btnEwbsNoAdd'", Button.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.tvEwbsScanCount = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_scan_count, "field 'tvEwbsScanCount'", TextView.class);
        target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
        target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    }

    @Override
    public void unbind() {
        CenterSealCheckBoxActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on its views. Using them afterwards
        // throws NullPointerException.
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.etReceipScan = null;
        target.etSealScan = null;
        target.lvEwbsList = null;
        target.lvSealList = null;
        target.btnEwbsNoAdd = null;
        target.btnUpload = null;
        target.tvEwbsScanCount = null;
        target.imageRecycler = null;
        target.btnPhoto = null;
    }
}
