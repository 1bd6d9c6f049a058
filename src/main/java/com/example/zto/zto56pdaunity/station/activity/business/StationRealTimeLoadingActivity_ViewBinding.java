/*
 * Connects StationRealTimeLoadingActivity's view fields and click handling to its layout, and
 * undoes this in unbind. The constructor fills nine fields by id and sends clicks from six views
 * to the activity's onClick, each through a debouncing listener. The left title button and the
 * send-car button are both stored as fields and wired for clicks, so a single lookup serves both
 * roles for each of them.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class StationRealTimeLoadingActivity_ViewBinding implements Unbinder {
  private StationRealTimeLoadingActivity target;

  /**
   * Every view that gets a click listener is kept here so that unbind can remove it.
   */
  private View viewLeftTitleButton;

  private View viewSendCar;

  private View viewInventoryCheck;

  private View viewQueryMissEwbNo;

  private View viewRepealBill;

  private View viewTemporaryStorage;

  public StationRealTimeLoadingActivity_ViewBinding(StationRealTimeLoadingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StationRealTimeLoadingActivity_ViewBinding(final StationRealTimeLoadingActivity target,
      View source) {
    this.target = target;

    // view is reused for each lookup that needs a listener, whether or not a field is also set.
    View view;
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks that it is an ImageView before storing it. A wrong type throws an exception
    // naming the field.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups only fill fields and add no listener.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvRealTimeLoading = Utils.findRequiredViewAsType(source, R.id.lv_real_time_loading, "field 'lvRealTimeLoading'", ListView.class);
    target.tvEwbCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_count, "field 'tvEwbCount'", TextView.class);
    // Same pattern for the send-car button, which is stored as a Button and also wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_send_car, "field 'btnSendCar' and method 'onClick'");
    target.btnSendCar = Utils.castView(view, R.id.btn_send_car, "field 'btnSendCar'", Button.class);
    viewSendCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRealityWv = Utils.findRequiredViewAsType(source, R.id.tv_reality_weight_vol, "field 'tvRealityWv'", TextView.class);
    target.tvOperationWv = Utils.findRequiredViewAsType(source, R.id.tv_operation_weight_vol, "field 'tvOperationWv'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_load_site_name, "field 'tvNextSiteName'", TextView.class);
    // The next four views only forward clicks; no field is set for them here.
    view = Utils.findRequiredView(source, R.id.btn_inventory_check, "method 'onClick'");
    viewInventoryCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    viewQueryMissEwbNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal_bill, "method 'onClick'");
    viewRepealBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temporary_storage, "method 'onClick'");
    viewTemporaryStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StationRealTimeLoadingActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds those views.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvRealTimeLoading = null;
    target.tvEwbCount = null;
    target.btnSendCar = null;
    target.tvRealityWv = null;
    target.tvOperationWv = null;
    target.tvNextSiteName = null;

    // Then detaches all six listeners and drops the saved views, so later clicks no longer reach
    // the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewSendCar.setOnClickListener(null);
    viewSendCar = null;
    viewInventoryCheck.setOnClickListener(null);
    viewInventoryCheck = null;
    viewQueryMissEwbNo.setOnClickListener(null);
    viewQueryMissEwbNo = null;
    viewRepealBill.setOnClickListener(null);
    viewRepealBill = null;
    viewTemporaryStorage.setOnClickListener(null);
    viewTemporaryStorage = null;
  }
}
