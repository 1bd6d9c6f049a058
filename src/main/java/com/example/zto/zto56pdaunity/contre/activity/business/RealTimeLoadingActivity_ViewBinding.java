/*
 * Connects RealTimeLoadingActivity to its layout. The constructor finds each required view under a
 * root view, casts it and stores it in a field of the activity. Nine of these views also get a
 * debouncing click listener that forwards to the activity's single onClick(View). Each view with a
 * listener is also kept in a view... field of this binder so that unbind() can detach it later.
 * unbind() may run once, after construction: it clears the activity's eighteen view fields, then
 * detaches and drops the nine listeners.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * desc   : 【即时】装车
 */
public class RealTimeLoadingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private RealTimeLoadingActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the same holds for every other
   * view... field below.
   */
  private View view2131296798;

  private View view2131296786;

  private View view2131296458;

  private View view2131296459;

  private View view2131296435;

  private View view2131296403;

  private View view2131296444;

  private View view2131296367;

  private View view2131296425;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set; otherwise the first required lookup fails.
   */
  public RealTimeLoadingActivity_ViewBinding(RealTimeLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. Every click reaches
   * target.onClick with the clicked view as its argument, so that one method must tell all nine
   * views apart.
   */
  public RealTimeLoadingActivity_ViewBinding(final RealTimeLoadingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // under source. A layout missing any bound view therefore fails here rather than later through
    // a null field.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    // castView throws IllegalStateException if the view found is not an ImageView.
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_button, "field 'ivScanButton' and method 'onClick'");
    target.ivScanButton = Utils.castView(view, R.id.iv_scan_button, "field 'ivScanButton'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: findRequiredViewAsType does the lookup and the cast in one step. No
    // listener or binder field is needed, since unbind() only has to clear the activity's
    // reference.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvRealTimeLoading = Utils.findRequiredViewAsType(source, R.id.lv_real_time_loading, "field 'lvRealTimeLoading'", ListView.class);
    target.tvCageCount = Utils.findRequiredViewAsType(source, R.id.tv_cage_count, "field 'tvCageCount'", TextView.class);
    target.tvEwbCount = Utils.findRequiredViewAsType(source, R.id.tv_ewb_count, "field 'tvEwbCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_car, "field 'btnSendCar' and method 'onClick'");
    target.btnSendCar = Utils.castView(view, R.id.btn_send_car, "field 'btnSendCar'", Button.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_cage, "field 'btnSetCage' and method 'onClick'");
    target.btnSetCage = Utils.castView(view, R.id.btn_set_cage, "field 'btnSetCage'", Button.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealityWv = Utils.findRequiredViewAsType(source, R.id.tv_reality_weight_vol, "field 'tvRealityWv'", TextView.class);
    target.tvOperationWv = Utils.findRequiredViewAsType(source, R.id.tv_operation_weight_vol, "field 'tvOperationWv'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_load_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvEwbRatedWeight = Utils.findRequiredViewAsType(source, R.id.tv_ewb_rated_weight, "field 'tvEwbRatedWeight'", TextView.class);
    target.tvEwbRatedVol = Utils.findRequiredViewAsType(source, R.id.tv_ewb_rated_vol, "field 'tvEwbRatedVol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "field 'queryMissEwbNoBtn' and method 'onClick'");
    target.queryMissEwbNoBtn = Utils.castView(view, R.id.btn_query_miss_ewb_no, "field 'queryMissEwbNoBtn'", Button.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inventory_check, "field 'btnInventoryCheck' and method 'onClick'");
    target.btnInventoryCheck = Utils.castView(view, R.id.btn_inventory_check, "field 'btnInventoryCheck'", Button.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProvisionWeight = Utils.findRequiredViewAsType(source, R.id.tv_provision_weight, "field 'tvProvisionWeight'", TextView.class);
    target.headingBack = Utils.findRequiredViewAsType(source, R.id.heading_back, "field 'headingBack'", LinearLayout.class);
    // Click-only views: the activity has no field for these three buttons. The view... field set
    // here is the only reference kept, and the only way unbind() can reach the listener.
    view = Utils.findRequiredView(source, R.id.btn_repeal_bill, "method 'onClick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cargo_team, "method 'onClick'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_plan_update, "method 'onClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still write
    // to the activity's fields.
    RealTimeLoadingActivity target = this.target;
    // A second unbind() finds target null and throws here, because the teardown below has already
    // been done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views of a torn-down layout. Code that
    // touches them after this gets a NullPointerException.
    target.leftBtn = null;
    target.ivScanButton = null;
    target.rightBtn = null;
    target.titleText = null;
    target.lvRealTimeLoading = null;
    target.tvCageCount = null;
    target.tvEwbCount = null;
    target.btnSendCar = null;
    target.btnSetCage = null;
    target.tvRealityWv = null;
    target.tvOperationWv = null;
    target.tvNextSiteName = null;
    target.tvEwbRatedWeight = null;
    target.tvEwbRatedVol = null;
    target.queryMissEwbNoBtn = null;
    target.btnInventoryCheck = null;
    target.tvProvisionWeight = null;
    target.headingBack = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // anonymous listener. The listener must be removed before its field is nulled, because for the
    // three click-only buttons that field is the only handle to the view.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
