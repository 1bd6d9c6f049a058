/*
 * Binds the loading-screen activity's views from a root view into its fields and sends clicks on
 * six views to the activity's onClick, then undoes all of it in unbind. The constructor has to run
 * after the activity's layout is in place, because every lookup is required and throws if an id is
 * missing from the view tree. Six View fields keep the clickable views so that unbind can detach
 * their listeners. unbind can run only once, because it clears the target first and throws on a
 * repeat call.
 */
package com.example.zto.zto56pdaunity.station.activity.business.provision;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class StationProvisionRealTimeLoadingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private StationProvisionRealTimeLoadingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five View fields below serve
   * the same purpose.
   */
  private View leftTitleButtonView;

  private View btnSendCarView;

  private View btnInventoryCheckView;

  private View btnQueryMissEwbNoView;

  private View btnRepealBillView;

  private View btnTemporaryStorageView;

  public StationProvisionRealTimeLoadingActivity_ViewBinding(
      StationProvisionRealTimeLoadingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this call.
    this(target, target.getWindow().getDecorView());
  }

  public StationProvisionRealTimeLoadingActivity_ViewBinding(
      final StationProvisionRealTimeLoadingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once. All six listeners pass the tapped
    // view through, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvRealTimeLoading = Utils.findRequiredViewAsType(source, R.id.lv_real_time_loading, "field 'lvRealTimeLoading'", ListView.class);
    target.tvEwbCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_count, "field 'tvEwbCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_car, "field 'btnSendCar' and method 'onClick'");
    target.btnSendCar = Utils.castView(view, R.id.btn_send_car, "field 'btnSendCar'", Button.class);
    btnSendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealityWv = Utils.findRequiredViewAsType(source, R.id.tv_reality_weight_vol, "field 'tvRealityWv'", TextView.class);
    target.tvOperationWv = Utils.findRequiredViewAsType(source, R.id.tv_operation_weight_vol, "field 'tvOperationWv'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_load_site_name, "field 'tvNextSiteName'", TextView.class);
    // These four buttons have no field in the activity; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_inventory_check, "method 'onClick'");
    btnInventoryCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    btnQueryMissEwbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal_bill, "method 'onClick'");
    btnRepealBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "method 'onClick'");
    btnTemporaryStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StationProvisionRealTimeLoadingActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvRealTimeLoading = null;
    target.tvEwbCount = null;
    target.btnSendCar = null;
    target.tvRealityWv = null;
    target.tvOperationWv = null;
    target.tvNextSiteName = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnSendCarView.setOnClickListener(null);
    btnSendCarView = null;
    btnInventoryCheckView.setOnClickListener(null);
    btnInventoryCheckView = null;
    btnQueryMissEwbNoView.setOnClickListener(null);
    btnQueryMissEwbNoView = null;
    btnRepealBillView.setOnClickListener(null);
    btnRepealBillView = null;
    btnTemporaryStorageView.setOnClickListener(null);
    btnTemporaryStorageView = null;
  }
}
