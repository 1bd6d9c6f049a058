/*
 * Finds the seal check screen's views in a root view and assigns each to the matching activity
 * field, then clears those fields on unbind. No click listeners are set, so the activity must
 * attach its own handlers. Every lookup is required, so a layout missing any of the fourteen ids
 * fails at construction rather than leaving a null field.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterSealCheckActivity_ViewBinding implements Unbinder {
  private CenterSealCheckActivity target;

  /**
   * Searches the window's decor view, which holds the inflated layout only after the activity has
   * set its content view.
   */
  public CenterSealCheckActivity_ViewBinding(CenterSealCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException with the given description if the id is missing or
   * the view has a different type, so binding either fully succeeds or fails.
   */
  public CenterSealCheckActivity_ViewBinding(CenterSealCheckActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etReceipScan = Utils.findRequiredViewAsType(source, R.id.et_receip_scan, "field 'etReceipScan'", EditText.class);
    target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
    target.lvEwbsList = Utils.findRequiredViewAsType(source, R.id.lv_ewbslistno_scan_item, "field 'lvEwbsList'", ListView.class);
    target.lvSealList = Utils.findRequiredViewAsType(source, R.id.lv_seal_item, "field 'lvSealList'", ListView.class);
    target.btnSealAdd = Utils.findRequiredViewAsType(source, R.id.btn_seal_add, "field 'btnSealAdd'", Button.class);
    target.btnEwbsNoAdd = Utils.findRequiredViewAsType(source, R.id.btn_ewbsno_add, "field 'btnEwbsNoAdd'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.tvEwbsScanCount = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_scan_count, "field 'tvEwbsScanCount'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    target.cbIsNormal = Utils.findRequiredViewAsType(source, R.id.cb_is_normal, "field 'cbIsNormal'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a repeated unbind hits the
    // exception below.
    CenterSealCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled here, because this class attached no listeners to detach.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etReceipScan = null;
    target.etSealScan = null;
    target.lvEwbsList = null;
    target.lvSealList = null;
    target.btnSealAdd = null;
    target.btnEwbsNoAdd = null;
    target.btnUpload = null;
    target.tvEwbsScanCount = null;
    target.imageRecycler = null;
    target.btnPhoto = null;
    target.cbIsNormal = null;
  }
}
