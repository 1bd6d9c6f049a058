/*
 * Binds the real-time loading screen's views into fields of ProvisionRealTimeLoadingActivity and
 * sends clicks from eight views to that activity's single onClick method, all through the
 * ButterKnife Unbinder contract. The constructor looks up each id under a root view, checks its
 * widget type and stores it. Views that take clicks are also kept in this object's own fields, so
 * unbind can detach their listeners later. Build it once after the activity's layout is set and
 * call unbind once: a second unbind throws.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.provision;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProvisionRealTimeLoadingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Null here is the marker that the bindings
   * are already cleared.
   */
  private ProvisionRealTimeLoadingActivity target;

  /**
   * Views with listeners are held here as well as on the activity, since click-only views such as
   * the inventory-check button have no activity field and unbind still has to clear their
   * listeners.
   */
  private View leftTitleButtonView;

  private View btnSendCarView;

  private View btnInventoryCheckView;

  private View btnQueryMissEwbNoView;

  private View btnSetCageView;

  private View btnRepealBillView;

  private View btnCargoTeamView;

  private View backBtnRefreshView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup fails.
   */
  public ProvisionRealTimeLoadingActivity_ViewBinding(ProvisionRealTimeLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final so that every anonymous listener below can capture it and call back
   * into the activity.
   */
  public ProvisionRealTimeLoadingActivity_ViewBinding(final ProvisionRealTimeLoadingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the layout has
    // no such id. The description names both a field and a method because this view is stored and
    // also takes clicks.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws if the layout uses another
    // widget type.
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // The debouncing listener drops a quick repeat click, so a double tap on a title button does
    // not run onClick twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound button calls this same handler, so the activity has to tell them apart by
        // clickedView's id.
        target.onClick(clickedView);
      }
    });
    // Display-only views are looked up and cast in one call. They get no listener and no field in
    // this class.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvRealTimeLoading = Utils.findRequiredViewAsType(source, R.id.lv_real_time_loading, "field 'lvRealTimeLoading'", ListView.class);
    target.tvCageCount = Utils.findRequiredViewAsType(source, R.id.tv_cage_count, "field 'tvCageCount'", TextView.class);
    target.tvEwbCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_count, "field 'tvEwbCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_car, "field 'btnSendCar' and method 'onClick'");
    target.btnSendCar = Utils.castView(view, R.id.btn_send_car, "field 'btnSendCar'", Button.class);
    btnSendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRealityWv = Utils.findRequiredViewAsType(source, R.id.tv_reality_weight_vol, "field 'tvRealityWv'", TextView.class);
    target.tvOperationWv = Utils.findRequiredViewAsType(source, R.id.tv_operation_weight_vol, "field 'tvOperationWv'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_load_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvEwbRatedWeight = Utils.findRequiredViewAsType(source, R.id.tv_ewb_rated_weight, "field 'tvEwbRatedWeight'", TextView.class);
    target.tvEwbRatedVol = Utils.findRequiredViewAsType(source, R.id.tv_ewb_rated_vol, "field 'tvEwbRatedVol'", TextView.class);
    target.tvProvisionWeight = Utils.findRequiredViewAsType(source, R.id.tv_provision_weight, "field 'tvProvisionWeight'", TextView.class);
    target.tvProvisionVol = Utils.findRequiredViewAsType(source, R.id.tv_provision_vol, "field 'tvProvisionVol'", TextView.class);
    // A click-only binding: the view is stored only in this class, never on the activity.
    view = Utils.findRequiredView(source, R.id.btn_inventory_check, "method 'onClick'");
    btnInventoryCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    btnQueryMissEwbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_cage, "method 'onClick'");
    btnSetCageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeal_bill, "method 'onClick'");
    btnRepealBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cargo_team, "method 'onClick'");
    btnCargoTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn_refresh, "method 'onClick'");
    backBtnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProvisionRealTimeLoadingActivity target = this.target;
    // Guards against a second unbind, and against unbinding after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling the activity's fields lets the views be collected after unbind. Activity code that
    // uses them afterwards gets a NullPointerException.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvRealTimeLoading = null;
    target.tvCageCount = null;
    target.tvEwbCount = null;
    target.btnSendCar = null;
    target.tvRealityWv = null;
    target.tvOperationWv = null;
    target.tvNextSiteName = null;
    target.tvEwbRatedWeight = null;
    target.tvEwbRatedVol = null;
    target.tvProvisionWeight = null;
    target.tvProvisionVol = null;

    // Removing each listener stops a view from holding an anonymous listener that still points
    // back at the activity.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnSendCarView.setOnClickListener(null);
    btnSendCarView = null;
    btnInventoryCheckView.setOnClickListener(null);
    btnInventoryCheckView = null;
    btnQueryMissEwbNoView.setOnClickListener(null);
    btnQueryMissEwbNoView = null;
    btnSetCageView.setOnClickListener(null);
    btnSetCageView = null;
    btnRepealBillView.setOnClickListener(null);
    btnRepealBillView = null;
    btnCargoTeamView.setOnClickListener(null);
    btnCargoTeamView = null;
    backBtnRefreshView.setOnClickListener(null);
    backBtnRefreshView = null;
  }
}
