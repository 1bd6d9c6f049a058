/*
 * Binds the balance screen's nine views from a root view into the activity's fields and clears
 * them again in unbind. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another class, makes construction throw. No listeners are set here; the activity
 * attaches its own click handling to the back button and the balance panel after binding.
 */
package com.example.zto.zto56pdaunity.station.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QueryBalanceActivity_ViewBinding implements Unbinder {
  private QueryBalanceActivity target;

  public QueryBalanceActivity_ViewBinding(QueryBalanceActivity target) {
    // Uses the decor view as the root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QueryBalanceActivity_ViewBinding(QueryBalanceActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message if this lookup or its type check
    // fails.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvAccountAlarmBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_alarm_balance, "field 'tvAccountAlarmBalance'", TextView.class);
    target.tvAccountLockBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_lock_balance, "field 'tvAccountLockBalance'", TextView.class);
    target.tvAccountEmployeeBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_employee_balance, "field 'tvAccountEmployeeBalance'", TextView.class);
    target.llBalanceDialog = Utils.findRequiredViewAsType(source, R.id.ll_balance_dialog, "field 'llBalanceDialog'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryBalanceActivity target = this.target;
    // unbind works only once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvAccountBalance = null;
    target.tvAccountAlarmBalance = null;
    target.tvAccountLockBalance = null;
    target.tvAccountEmployeeBalance = null;
    target.llBalanceDialog = null;
    target.tvAccountName = null;
  }
}
