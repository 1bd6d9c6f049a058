/*
 * Attaches each view field of SealScanActivity by looking up its resource ID in a root view and
 * casting it to the field's type, and unbind sets every one of them back to null. The activity's
 * fields are filled in as soon as either constructor runs.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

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

public class SealScanActivity_ViewBinding implements Unbinder {
  private SealScanActivity target;

  /**
   * Uses the window's decor view as the root, which covers the whole content view set in onCreate.
   */
  public SealScanActivity_ViewBinding(SealScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SealScanActivity_ViewBinding(SealScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when an ID is absent
    // or has another view type.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvEwbsList = Utils.findRequiredViewAsType(source, R.id.lv_ewbslistno_scan_item, "field 'lvEwbsList'", ListView.class);
    target.lvSealList = Utils.findRequiredViewAsType(source, R.id.lv_seal_item, "field 'lvSealList'", ListView.class);
    target.btnEwbsNoAdd = Utils.findRequiredViewAsType(source, R.id.btn_ewbsno_add, "field 'btnEwbsNoAdd'", Button.class);
    target.etReceipScan = Utils.findRequiredViewAsType(source, R.id.et_receip_scan, "field 'etReceipScan'", EditText.class);
    target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.tvEwbsScanCount = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_scan_count, "field 'tvEwbsScanCount'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
  }

  @Override
  public void unbind() {
    SealScanActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvEwbsList = null;
    target.lvSealList = null;
    target.btnEwbsNoAdd = null;
    target.etReceipScan = null;
    target.etSealScan = null;
    target.btnUpload = null;
    target.tvEwbsScanCount = null;
    target.imageRecycler = null;
    target.btnPhoto = null;
  }
}
