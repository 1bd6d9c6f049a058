/*
 * Binds the activity's four view fields to their layout ids and sends clicks on the left title
 * button to its onClick, then undoes both in unbind. The one-argument constructor looks the views
 * up from the window's decor view, so the content view must already be set. unbind may run only
 * once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CustomerGoodsModelActivity_ViewBinding implements Unbinder {
  private CustomerGoodsModelActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewLeftTitleButton;

  @UiThread
  public CustomerGoodsModelActivity_ViewBinding(CustomerGoodsModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGoodsModelActivity_ViewBinding(final CustomerGoodsModelActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.rightTitleBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightTitleBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.modelInfoNameTv = Utils.findRequiredViewAsType(source, R.id.model_info_name_tv, "field 'modelInfoNameTv'", TextView.class);
    target.rvCustomerGoodsModelInfo = Utils.findRequiredViewAsType(source, R.id.rv_customer_goods_model_info, "field 'rvCustomerGoodsModelInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerGoodsModelActivity target = this.target;
    // Clearing target before the fields are released makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitleBtn = null;
    target.titleText = null;
    target.modelInfoNameTv = null;
    target.rvCustomerGoodsModelInfo = null;

    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
  }
}
