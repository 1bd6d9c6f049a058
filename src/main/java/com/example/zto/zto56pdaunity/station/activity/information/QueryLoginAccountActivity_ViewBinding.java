/*
 * Binds nine views of the login-account screen from a root view into the activity's fields and
 * nulls them in unbind. Each lookup is required and type-checked, so a missing id or a view of
 * another class throws during construction. No click listeners are attached here; the activity
 * sets its own back-button handler after binding.
 */
package com.example.zto.zto56pdaunity.station.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QueryLoginAccountActivity_ViewBinding implements Unbinder {
  private QueryLoginAccountActivity target;

  public QueryLoginAccountActivity_ViewBinding(QueryLoginAccountActivity target) {
    // Searching from the decor view needs the activity's content view to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  public QueryLoginAccountActivity_ViewBinding(QueryLoginAccountActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message if this lookup fails.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    target.tvAccountID = Utils.findRequiredViewAsType(source, R.id.tv_account_ID, "field 'tvAccountID'", TextView.class);
    target.tvAccountSiteName = Utils.findRequiredViewAsType(source, R.id.tv_account_sitename, "field 'tvAccountSiteName'", TextView.class);
    target.tvAccountCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_account_creationtime, "field 'tvAccountCreationTime'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryLoginAccountActivity target = this.target;
    // Nulling the target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvAccountName = null;
    target.tvAccountPhone = null;
    target.tvAccountCode = null;
    target.tvAccountID = null;
    target.tvAccountSiteName = null;
    target.tvAccountCreationTime = null;
  }
}
