/*
 * Connects ShipmentAnticipatedActivity's annotated fields to the views in its layout and routes
 * clicks on the back button, both date fields and the query button to its onClick. The constructor
 * looks up each required view, casts it and stores it in the activity. Every clickable view is
 * also kept here, so unbind can null the activity's fields, detach those listeners and release the
 * views. unbind works once; a second call throws.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Holds the activity only until unbind; a null target marks the bindings as already cleared.
 */
public class ShipmentAnticipatedActivity_ViewBinding implements Unbinder {
  private ShipmentAnticipatedActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for the query
   * button.
   */
  private View leftTitleButtonView;

  private View startDateView;

  private View endDateView;

  private View queryButtonView;

  /**
   * Binds against the window's decor view, so the layout must already be set with setContentView.
   */
  @UiThread
  public ShipmentAnticipatedActivity_ViewBinding(ShipmentAnticipatedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source, and the description string names the
   * field or method in that error.
   */
  @UiThread
  public ShipmentAnticipatedActivity_ViewBinding(final ShipmentAnticipatedActivity target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both a bound field and a click source, so it is found once, cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the activity's
    // shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_statistics_startdate, "field 'startTimeEd' and method 'onClick'");
    target.startTimeEd = Utils.castView(view, R.id.query_statistics_startdate, "field 'startTimeEd'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_statistics_enddate, "field 'endTimeEd' and method 'onClick'");
    target.endTimeEd = Utils.castView(view, R.id.query_statistics_enddate, "field 'endTimeEd'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgTimeDay = Utils.findRequiredViewAsType(source, R.id.rg_time_day, "field 'rgTimeDay'", RadioGroup.class);
    target.rbTimeOneDay = Utils.findRequiredViewAsType(source, R.id.rb_time_one_day, "field 'rbTimeOneDay'", RadioButton.class);
    target.rbTimeThreeDay = Utils.findRequiredViewAsType(source, R.id.rb_time_three_day, "field 'rbTimeThreeDay'", RadioButton.class);
    target.rbTimeSevenDay = Utils.findRequiredViewAsType(source, R.id.rb_time_seven_day, "field 'rbTimeSevenDay'", RadioButton.class);
    target.tvShipmentTotalVotes = Utils.findRequiredViewAsType(source, R.id.tv_shipment_total_votes, "field 'tvShipmentTotalVotes'", TextView.class);
    target.tvShipmentToalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipment_total_price, "field 'tvShipmentToalPrice'", TextView.class);
    target.tvShipMentClacWeight = Utils.findRequiredViewAsType(source, R.id.tv_shipment_clac_weight, "field 'tvShipMentClacWeight'", TextView.class);
    target.tvShipmentWeight = Utils.findRequiredViewAsType(source, R.id.tv_shipment_weight, "field 'tvShipmentWeight'", TextView.class);
    target.tvShipmentVol = Utils.findRequiredViewAsType(source, R.id.tv_shipment_vol, "field 'tvShipmentVol'", TextView.class);
    target.tvShipmentCollectCharge = Utils.findRequiredViewAsType(source, R.id.tv_shipment_collect_charge, "field 'tvShipmentCollectCharge'", TextView.class);
    target.rvShipmentInfo = Utils.findRequiredViewAsType(source, R.id.rv_shipment_info, "field 'rvShipmentInfo'", RecyclerView.class);
    // The query button is looked up only for its click handler, with no field assigned.
    view = Utils.findRequiredView(source, R.id.query_statistics_query_button, "method 'onClick'");
    queryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the view fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShipmentAnticipatedActivity target = this.target;
    // Guards against a double unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above holds even if a later line throws.
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.startTimeEd = null;
    target.endTimeEd = null;
    target.rgTimeDay = null;
    target.rbTimeOneDay = null;
    target.rbTimeThreeDay = null;
    target.rbTimeSevenDay = null;
    target.tvShipmentTotalVotes = null;
    target.tvShipmentToalPrice = null;
    target.tvShipMentClacWeight = null;
    target.tvShipmentWeight = null;
    target.tvShipmentVol = null;
    target.tvShipmentCollectCharge = null;
    target.rvShipmentInfo = null;

    // Removing each listener drops its reference to the activity before the stored view is
    // released.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;
  }
}
