/*
 * Binds CenterBusinessMainActivity's title bar, an empty-menu text and a menu RecyclerView from a
 * layout. No listeners are set, so no views are kept here, and unbind only nulls the five activity
 * fields, throwing if it runs twice.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterBusinessMainActivity_ViewBinding implements Unbinder {
  private CenterBusinessMainActivity target;

  public CenterBusinessMainActivity_ViewBinding(CenterBusinessMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  public CenterBusinessMainActivity_ViewBinding(CenterBusinessMainActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Both the empty-menu text and the list are bound; choosing which one is shown is left to the
    // activity.
    target.tvMenuItemIsNull = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_is_null, "field 'tvMenuItemIsNull'", TextView.class);
    target.rvMenuItemInfo = Utils.findRequiredViewAsType(source, R.id.rv_menu_item_info, "field 'rvMenuItemInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CenterBusinessMainActivity target = this.target;
    // Throws on a second unbind, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvMenuItemIsNull = null;
    target.rvMenuItemInfo = null;
  }
}
