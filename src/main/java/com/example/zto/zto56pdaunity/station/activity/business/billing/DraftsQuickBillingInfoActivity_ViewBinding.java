/*
 * Binds DraftsQuickBillingInfoActivity to its layout: the constructor fills the activity's title,
 * list and empty-panel fields and routes clicks on the left title button to its onClick. The
 * button view is kept here only so that unbind can remove its listener. unbind works once and
 * throws if called again.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.view.SlideRecyclerView;

public class DraftsQuickBillingInfoActivity_ViewBinding implements Unbinder {
  private DraftsQuickBillingInfoActivity target;

  private View leftTitleButtonView;

  public DraftsQuickBillingInfoActivity_ViewBinding(DraftsQuickBillingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the activity's layout must contain all four ids or construction
   * throws.
   */
  public DraftsQuickBillingInfoActivity_ViewBinding(final DraftsQuickBillingInfoActivity target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_drafts_quick_billing_info, "field 'rvInfo'", SlideRecyclerView.class);
    target.ll_empty_bg = Utils.findRequiredViewAsType(source, R.id.draft_empty_bg, "field 'll_empty_bg'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DraftsQuickBillingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rvInfo = null;
    target.ll_empty_bg = null;

    // Clearing the listener stops the button from reaching the activity through the captured
    // target after unbinding.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
