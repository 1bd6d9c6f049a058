/*
 * Connects RevocationActivity's view fields to its layout and sends clicks on the back, revoke and
 * confirm buttons to its onClick; unbind undoes both. The left title button is both a field and a
 * click source, so it is looked up once and then cast to ImageView. Every lookup is required, so a
 * missing id or a view of the wrong type fails when binding rather than later.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class RevocationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a second unbind then finds it null and throws.
   */
  private RevocationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View leftTitleButtonView;

  private View revocationOkView;

  private View revocationView;

  @UiThread
  public RevocationActivity_ViewBinding(RevocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevocationActivity_ViewBinding(final RevocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    // Each listener is debounced, so rapid repeat taps are dropped. All three forward to the same
    // onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfo'", RecyclerView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_revocation_ok, "method 'onClick'");
    revocationOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revocation, "method 'onClick'");
    revocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners leaves no references between the activity and its views
    // once unbinding is done.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etBillNumber = null;
    target.lvInfo = null;
    target.tvBillCount = null;

    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    revocationOkView.setOnClickListener(null);
    revocationOkView = null;
    revocationView.setOnClickListener(null);
    revocationView = null;
  }
}
