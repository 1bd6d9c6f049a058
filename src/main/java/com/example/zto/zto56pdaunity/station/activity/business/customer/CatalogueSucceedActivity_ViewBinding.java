/*
 * Connects CatalogueSucceedActivity to its layout. Each view is looked up by id under a root view
 * and stored in the activity's fields. Clicks on the back button, both time fields and the query
 * button are routed to the activity's single onClick, which switches on the view id. The four
 * clickable views are kept here so that unbind can detach their listeners and clear every field
 * again.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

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

public class CatalogueSucceedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also lets a second unbind call be detected.
   */
  private CatalogueSucceedActivity target;

  private View leftTitleButtonView;

  private View queryStatisticsStartdateView;

  private View queryStatisticsEnddateView;

  private View queryStatisticsQueryButtonView;

  public CatalogueSucceedActivity_ViewBinding(CatalogueSucceedActivity target) {
    // With only the activity given, the whole window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CatalogueSucceedActivity_ViewBinding(final CatalogueSucceedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the described field and method if the id is
    // absent from the layout. A layout change that drops one of these ids therefore fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled.
    // This keeps a double tap from opening the picker twice or running two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_statistics_startdate, "field 'startTimeEd' and method 'onClick'");
    target.startTimeEd = Utils.castView(view, R.id.query_statistics_startdate, "field 'startTimeEd'", TextView.class);
    queryStatisticsStartdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_statistics_enddate, "field 'endTimeEd' and method 'onClick'");
    target.endTimeEd = Utils.castView(view, R.id.query_statistics_enddate, "field 'endTimeEd'", TextView.class);
    queryStatisticsEnddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgTimeDay = Utils.findRequiredViewAsType(source, R.id.rg_time_day, "field 'rgTimeDay'", RadioGroup.class);
    target.rbTimeOneDay = Utils.findRequiredViewAsType(source, R.id.rb_time_one_day, "field 'rbTimeOneDay'", RadioButton.class);
    target.rbTimeThreeDay = Utils.findRequiredViewAsType(source, R.id.rb_time_three_day, "field 'rbTimeThreeDay'", RadioButton.class);
    target.rbTimeSevenDay = Utils.findRequiredViewAsType(source, R.id.rb_time_seven_day, "field 'rbTimeSevenDay'", RadioButton.class);
    target.rvBillInfo = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rvBillInfo'", RecyclerView.class);
    target.tvCountBill = Utils.findRequiredViewAsType(source, R.id.tv_count_bill, "field 'tvCountBill'", TextView.class);
    target.tvSumWeight = Utils.findRequiredViewAsType(source, R.id.tv_sum_weight, "field 'tvSumWeight'", TextView.class);
    target.tvSumVol = Utils.findRequiredViewAsType(source, R.id.tv_sum_vol, "field 'tvSumVol'", TextView.class);
    // The query button has no field in the activity. Only its click is routed, and the view is
    // kept here just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.query_statistics_query_button, "method 'onClick'");
    queryStatisticsQueryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CatalogueSucceedActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.rvBillInfo = null;
    target.tvCountBill = null;
    target.tvSumWeight = null;
    target.tvSumVol = null;

    // Removing each listener drops its reference back to the activity, so the views no longer keep
    // it reachable.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    queryStatisticsStartdateView.setOnClickListener(null);
    queryStatisticsStartdateView = null;
    queryStatisticsEnddateView.setOnClickListener(null);
    queryStatisticsEnddateView = null;
    queryStatisticsQueryButtonView.setOnClickListener(null);
    queryStatisticsQueryButtonView = null;
  }
}
