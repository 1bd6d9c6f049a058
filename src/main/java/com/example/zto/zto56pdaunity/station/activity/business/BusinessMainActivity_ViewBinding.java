/*
 * Connects the view fields of BusinessMainActivity to the views in its layout and sends clicks on
 * the four menu rows to the activity's onClick. The constructor finds each required view under a
 * root view, casts it and stores it on the activity. For the four clickable rows it also keeps its
 * own reference, so that unbind can detach their listeners later. unbind works once: it nulls the
 * activity's fields and clears the listeners, and a second call throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class BusinessMainActivity_ViewBinding implements Unbinder {
  private BusinessMainActivity target;

  /**
   * Kept so unbind can remove the click listener from the send-scan row; the next three fields do
   * the same for the other rows.
   */
  private View view2131296838;

  private View view2131296837;

  private View view2131296836;

  private View view2131296835;

  public BusinessMainActivity_ViewBinding(BusinessMainActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessMainActivity_ViewBinding(final BusinessMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMenuItemInfo = Utils.findRequiredViewAsType(source, R.id.rv_menu_item_info, "field 'rvMenuItemInfo'", RecyclerView.class);
    // The error text names both the field and the method because this one view is stored on the
    // activity and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_business_send_scan, "field 'llBusinessSendScan' and method 'onClick'");
    target.llBusinessSendScan = Utils.castView(view, R.id.ll_business_send_scan, "field 'llBusinessSendScan'", LinearLayout.class);
    view2131296838 = view;
    // All four rows share target.onClick, which receives the clicked view; the debouncing listener
    // drops quick repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_receipt_scan, "field 'llBusinessReceiptScan' and method 'onClick'");
    target.llBusinessReceiptScan = Utils.castView(view, R.id.ll_business_receipt_scan, "field 'llBusinessReceiptScan'", LinearLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_label_print, "field 'llBusinessLabelPrint' and method 'onClick'");
    target.llBusinessLabelPrint = Utils.castView(view, R.id.ll_business_label_print, "field 'llBusinessLabelPrint'", LinearLayout.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_express_check, "field 'llBusinessExpressCheck' and method 'onClick'");
    target.llBusinessExpressCheck = Utils.castView(view, R.id.ll_business_express_check, "field 'llBusinessExpressCheck'", LinearLayout.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This text view takes no listener, so unbind only nulls it and keeps no reference to it here.
    target.tvMenuItemIsNull = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_is_null, "field 'tvMenuItemIsNull'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessMainActivity target = this.target;
    // Nulling target first makes any later call fail here, instead of clearing an activity a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMenuItemInfo = null;
    target.llBusinessSendScan = null;
    target.llBusinessReceiptScan = null;
    target.llBusinessLabelPrint = null;
    target.llBusinessExpressCheck = null;
    target.tvMenuItemIsNull = null;

    // These references belong to this binding, not the activity, so the listeners can still be
    // detached after the activity fields above are nulled.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
  }
}
