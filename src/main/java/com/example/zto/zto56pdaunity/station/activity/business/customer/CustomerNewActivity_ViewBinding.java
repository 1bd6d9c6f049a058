/*
 * Binds CustomerNewActivity's view fields and click handlers to views in a layout, and undoes the
 * binding on request. The one-argument constructor uses the activity window's decor view as the
 * root for all lookups. The four view fields are assigned directly. The back, search and add
 * buttons each get a DebouncingOnClickListener that forwards to target.onClick, which tells them
 * apart by view id. Each button is kept in a field so unbind can remove its listener.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CustomerNewActivity_ViewBinding implements Unbinder {
  private CustomerNewActivity target;

  private View view2131296798;

  private View view2131296390;

  private View view2131296376;

  public CustomerNewActivity_ViewBinding(CustomerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerNewActivity_ViewBinding(final CustomerNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the view is missing or of another
    // type, so a layout mismatch shows up at bind time.
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightButton'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.rv_customer_info, "field 'rvCustomerInfo'", RecyclerView.class);
    target.etCustomerSelectName = Utils.findRequiredViewAsType(source, R.id.et_customer_select_name, "field 'etCustomerSelectName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    // The debouncing listener drops a repeat click that comes right after one already handled, so
    // a quick double tap does not send two searches or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_select_new, "method 'onClick'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_add_new, "method 'onClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerNewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightButton = null;
    target.titleText = null;
    target.rvCustomerInfo = null;
    target.etCustomerSelectName = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener classes.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
