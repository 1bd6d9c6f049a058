/*
 * Binds the missed-scan query screen's views to QueryMissEwbNoActivity. The constructor looks up
 * five required views by id and assigns them to the activity's fields. It also attaches click
 * listeners to the back button and the query button, and both forward to the activity's onClick.
 * unbind nulls those fields, removes the listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Class: 漏扫查询页面视图绑定
 */

public class QueryMissEwbNoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and unbind checks for that to detect a repeated call.
   */
  private QueryMissEwbNoActivity target;

  private View viewLeftTitleButton;

  private View viewBtnQueryMissEwbNo;

  public QueryMissEwbNoActivity_ViewBinding(QueryMissEwbNoActivity target) {
    // Searches the whole window's decor view for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  public QueryMissEwbNoActivity_ViewBinding(final QueryMissEwbNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type, so layout
    // mismatches fail at bind time.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvInfoList = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfoList'", ListView.class);
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBill'", EditText.class);
    target.tvMissCount = Utils.findRequiredViewAsType(source, R.id.tv_miss_count, "field 'tvMissCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // Rapid repeat taps are debounced, so only the first tap reaches onClick and starts a query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    viewBtnQueryMissEwbNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryMissEwbNoActivity target = this.target;
    // Checked first, so a repeated unbind throws without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvInfoList = null;
    target.etBill = null;
    target.tvMissCount = null;

    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnQueryMissEwbNo.setOnClickListener(null);
    viewBtnQueryMissEwbNo = null;
  }
}
