/*
 * Connects OrderPrintActivity's title, selection layout, order-number box, query button and print
 * list to views under a root view. It also sends taps on the back button and the query button to
 * the activity's onClick. unbind clears every bound field and detaches both listeners, and it may
 * run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class OrderPrintActivity_ViewBinding implements Unbinder {
  private OrderPrintActivity target;

  private View view2131296798;

  private View view2131296436;

  @UiThread
  public OrderPrintActivity_ViewBinding(OrderPrintActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPrintActivity_ViewBinding(final OrderPrintActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    // The back button is both stored in a field and given a listener, so it is looked up once with
    // findRequiredView and then cast. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftTitleButton' and method 'onClick'");
    target.leftTitleButton = Utils.castView(view, R.id.left_title_button, "field 'leftTitleButton'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSelectInfo = Utils.findRequiredViewAsType(source, R.id.ll_select_info, "field 'llSelectInfo'", LinearLayout.class);
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_order_number, "field 'etOrderNumber'", EditText.class);
    // The query button follows the same lookup-then-cast pattern and must be a Button.
    view = Utils.findRequiredView(source, R.id.btn_query_order, "field 'btnQueryOrder' and method 'onClick'");
    target.btnQueryOrder = Utils.castView(view, R.id.btn_query_order, "field 'btnQueryOrder'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The print list needs no click handling, so a single typed lookup is enough.
    target.lvPrintInfo = Utils.findRequiredViewAsType(source, R.id.lv_print_info, "field 'lvPrintInfo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPrintActivity target = this.target;
    // Without this guard, a second call would reach view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rightBtn = null;
    target.leftTitleButton = null;
    target.llSelectInfo = null;
    target.etOrderNumber = null;
    target.btnQueryOrder = null;
    target.lvPrintInfo = null;

    // Both listeners are detached before their references are dropped, so the views no longer call
    // back into the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
