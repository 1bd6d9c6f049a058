/*
 * Binds the four title and button views of the quick-billing result screen to the activity's
 * fields. The views get no listeners, because the activity sets its own, so unbinding only has to
 * null the four fields.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QuickBillingResultActivity_ViewBinding implements Unbinder {
  private QuickBillingResultActivity target;

  public QuickBillingResultActivity_ViewBinding(QuickBillingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view missing from source, or of the wrong type, throws IllegalStateException here. The left
   * title button has to be an ImageView in this layout.
   */
  public QuickBillingResultActivity_ViewBinding(QuickBillingResultActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleLeftButton = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'titleLeftButton'", ImageView.class);
    target.billingContinue = Utils.findRequiredViewAsType(source, R.id.billing_continue, "field 'billingContinue'", TextView.class);
    target.billingPrint = Utils.findRequiredViewAsType(source, R.id.billing_print, "field 'billingPrint'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws, because target is already null after the first.
    QuickBillingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftButton = null;
    target.billingContinue = null;
    target.billingPrint = null;
  }
}
