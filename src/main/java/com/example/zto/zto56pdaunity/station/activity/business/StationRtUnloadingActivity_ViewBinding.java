/*
 * Wires the views of a StationRtUnloadingActivity screen to the activity's fields and sends clicks
 * on six of those views to its onClick method. The constructor looks up each view by resource id
 * under a source view and casts it where the field has a specific type. It keeps each clickable
 * view in a private field so that unbind can detach its listener later. unbind nulls every bound
 * field. A second call to unbind throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class StationRtUnloadingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it. A null here means the bindings are already released.
   */
  private StationRtUnloadingActivity target;

  /**
   * Keeps the left title button so unbind can remove its listener. Each view field below does the
   * same for one other clickable view.
   */
  private View view2131296798;

  private View view2131296488;

  private View view2131296490;

  private View view2131296468;

  private View view2131296445;

  private View view2131296489;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public StationRtUnloadingActivity_ViewBinding(StationRtUnloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationRtUnloadingActivity_ViewBinding(final StationRtUnloadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one
    // to doClick, which hands every click to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one call. A view of the wrong class fails
    // with an error that names the field.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvCalcWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_calc_weight_vol, "field 'tvCalcWeightVol'", TextView.class);
    target.tvActWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_act_weight_vol, "field 'tvActWeightVol'", TextView.class);
    target.tvRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_rt_num_and_size, "field 'tvRtNumAndSize'", TextView.class);
    target.tvScanRtNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_scan_rt_num_and_size, "field 'tvScanRtNumAndSize'", TextView.class);
    target.rvUnloadingScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_unloading_scan_info, "field 'rvUnloadingScanInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unloading_upload, "field 'btnUnloadingUpload' and method 'onClick'");
    target.btnUnloadingUpload = Utils.castView(view, R.id.btn_unloading_upload, "field 'btnUnloadingUpload'", Button.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is checked.
    target.btnUnloadingUploadView = Utils.findRequiredView(source, R.id.btn_unloading_upload_view, "field 'btnUnloadingUploadView'");
    target.tvUnloadSiteName = Utils.findRequiredViewAsType(source, R.id.tv_unload_site_name, "field 'tvUnloadSiteName'", TextView.class);
    // This button and the three after it have no field on the activity. The private reference here
    // is the only thing unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_unload_data_check, "method 'onClick'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_storage_rt_car_operation, "method 'onClick'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal_unloading_bill, "method 'onClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unloading_query_miss_ewb_no, "method 'onClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StationRtUnloadingActivity target = this.target;
    // Guards against unbinding twice, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call fails the check above.
    this.target = null;

    // Dropping these references lets the views be freed even while the activity object itself is
    // still referenced.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvCalcWeightVol = null;
    target.tvActWeightVol = null;
    target.tvRtNumAndSize = null;
    target.tvScanRtNumAndSize = null;
    target.rvUnloadingScanInfo = null;
    target.btnUnloadingUpload = null;
    target.btnUnloadingUploadView = null;
    target.tvUnloadSiteName = null;

    // Removing each listener releases the anonymous listener that captured target, so the views no
    // longer keep the activity reachable.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
