/*
 * Connects RepealBillNumActivity to its layout by filling six view fields and sending clicks from
 * three controls to the activity's onClick method. Every lookup is required, so construction fails
 * when an id is missing from the root view or holds the wrong view type. A binding is created once
 * and unbound once, and a second unbind throws.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class RepealBillNumActivity_ViewBinding implements Unbinder {
  private RepealBillNumActivity target;

  private View btnQueryMissEwbNoView;

  private View leftTitleButtonView;

  private View btnConfirmView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public RepealBillNumActivity_ViewBinding(RepealBillNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepealBillNumActivity_ViewBinding(final RepealBillNumActivity target, View source) {
    this.target = target;

    View view;
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvInfoList = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfoList'", ListView.class);
    target.tvRepealCount = Utils.findRequiredViewAsType(source, R.id.tv_repeal_count, "field 'tvRepealCount'", TextView.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
    // This control is both a field and a click source, so it is found once as a plain View and
    // then cast to Button. The quoted descriptions only show up in the exception message when the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "field 'btnQueryMissEwbNo' and method 'onClick'");
    target.btnQueryMissEwbNo = Utils.castView(view, R.id.btn_query_miss_ewb_no, "field 'btnQueryMissEwbNo'", Button.class);
    btnQueryMissEwbNoView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepealBillNumActivity target = this.target;
    // The target field doubles as the "still bound" flag. Clearing it first makes a second unbind
    // fail fast instead of working on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvInfoList = null;
    target.tvRepealCount = null;
    target.etBillNum = null;
    target.btnQueryMissEwbNo = null;

    // Listeners are removed through the kept View references because the activity either has no
    // field for these controls or had it nulled just above.
    btnQueryMissEwbNoView.setOnClickListener(null);
    btnQueryMissEwbNoView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
