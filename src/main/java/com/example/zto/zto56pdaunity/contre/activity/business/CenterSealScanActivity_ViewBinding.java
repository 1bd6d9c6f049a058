/*
 * Binds CenterSealScanActivity's layout. The constructor fills the title widgets, the two lists,
 * the receipt, seal and vehicle-code inputs, the scan-count label, the image RecyclerView and the
 * buttons. Clicks on the back, upload, photo, add and vehicle-code upload buttons all go to one
 * onClick on the activity. Each clickable view is also kept in one of this class's View fields so
 * its listener can be removed later. unbind clears the target, the activity's fields and those
 * listeners, and may be called only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterSealScanActivity_ViewBinding implements Unbinder {
  private CenterSealScanActivity target;

  private View view2131296798;

  private View view2131296492;

  private View view2131296394;

  private View view2131296493;

  private View view2131296423;

  /**
   * Passes the decor view as the lookup root, so call this only after setContentView; otherwise
   * the required lookups below throw.
   */
  public CenterSealScanActivity_ViewBinding(CenterSealScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterSealScanActivity_ViewBinding(final CenterSealScanActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the error message includes the
    // description string. Every id used here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvEwbsList = Utils.findRequiredViewAsType(source, R.id.lv_ewbslistno_scan_item, "field 'lvEwbsList'", ListView.class);
    target.lvSealList = Utils.findRequiredViewAsType(source, R.id.lv_seal_item, "field 'lvSealList'", ListView.class);
    target.etReceiptScan = Utils.findRequiredViewAsType(source, R.id.et_receipt_scan, "field 'etReceiptScan'", EditText.class);
    target.etSealScan = Utils.findRequiredViewAsType(source, R.id.et_seal_scan, "field 'etSealScan'", EditText.class);
    target.llCarCode = Utils.findRequiredViewAsType(source, R.id.ll_car_code, "field 'llCarCode'", LinearLayout.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    // btnUpload needs both a field and a click handler, so the view is looked up once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEwbsScanCount = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_scan_count, "field 'tvEwbsScanCount'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'onClick'");
    target.btnPhoto = Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add and vehicle-code upload buttons get only click handlers. The activity has no field
    // for them, so the saved View references here are the only way to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_ewbsno_add, "method 'onClick'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_car_code, "method 'onClick'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is nulled first so a repeated call hits the exception above. The fields and listeners
   * are then dropped so the views no longer refer back to the finished activity.
   */
  @Override
  public void unbind() {
    CenterSealScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvEwbsList = null;
    target.lvSealList = null;
    target.etReceiptScan = null;
    target.etSealScan = null;
    target.llCarCode = null;
    target.etCarCode = null;
    target.btnUpload = null;
    target.tvEwbsScanCount = null;
    target.imageRecycler = null;
    target.btnPhoto = null;

    // Each saved view is set to null right after its listener is removed, so this binding keeps no
    // part of the view tree alive.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
