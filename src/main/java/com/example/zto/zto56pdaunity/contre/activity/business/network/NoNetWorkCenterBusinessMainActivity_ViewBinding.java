/*
 * Connects the business-main screen's five view fields to the views with the matching ids and
 * clears them again on unbind. It sets no listeners, so unbind only nulls the fields.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkCenterBusinessMainActivity_ViewBinding implements Unbinder {
  private NoNetWorkCenterBusinessMainActivity target;

  public NoNetWorkCenterBusinessMainActivity_ViewBinding(NoNetWorkCenterBusinessMainActivity target) {
    // Without an explicit root, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkCenterBusinessMainActivity_ViewBinding(NoNetWorkCenterBusinessMainActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout change fails here rather than as a later null.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvMenuItemIsNull = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_is_null, "field 'tvMenuItemIsNull'", TextView.class);
    target.rvMenuItemInfo = Utils.findRequiredViewAsType(source, R.id.rv_menu_item_info, "field 'rvMenuItemInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoNetWorkCenterBusinessMainActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvMenuItemIsNull = null;
    target.rvMenuItemInfo = null;
  }
}
