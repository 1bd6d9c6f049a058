/*
 * Connects RepealHelpActivity to its layout by filling five view fields and sending clicks from
 * the back, confirm and query controls to the activity's onClick method. lvInfoList is looked up
 * as a RecyclerView, so the layout must hold that type at that id or construction throws. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class RepealHelpActivity_ViewBinding implements Unbinder {
  private RepealHelpActivity target;

  private View leftTitleButtonView;

  private View btnConfirmView;

  private View btnQueryMissEwbNoView;

  public RepealHelpActivity_ViewBinding(RepealHelpActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RepealHelpActivity_ViewBinding(final RepealHelpActivity target, View source) {
    this.target = target;

    View view;
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvInfoList = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfoList'", RecyclerView.class);
    target.tvRepealCount = Utils.findRequiredViewAsType(source, R.id.tv_repeal_count, "field 'tvRepealCount'", TextView.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
    // These three controls are only click sources. Only their View is kept, so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    // Debouncing collapses rapid repeat taps, so a quick double tap on the query button does not
    // start two uploads back to back.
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
    view = Utils.findRequiredView(source, R.id.btn_query_miss_ewb_no, "method 'onClick'");
    btnQueryMissEwbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepealHelpActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvInfoList = null;
    target.tvRepealCount = null;
    target.etBillNum = null;

    // Listeners are detached through the kept views, because the activity has no fields for these
    // controls.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnQueryMissEwbNoView.setOnClickListener(null);
    btnQueryMissEwbNoView = null;
  }
}
