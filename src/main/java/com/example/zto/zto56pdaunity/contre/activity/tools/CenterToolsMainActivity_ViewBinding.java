/*
 * Fills the menu activity's five view fields from the layout and clears them again. The
 * two-argument constructor looks up each view by ID with findRequiredViewAsType, which throws when
 * the view is missing or has another type. The one-argument form searches the window's decor view
 * instead. unbind nulls every field and its own target, so a second call throws.
 */
package com.example.zto.zto56pdaunity.contre.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterToolsMainActivity_ViewBinding implements Unbinder {
  private CenterToolsMainActivity target;

  @UiThread
  public CenterToolsMainActivity_ViewBinding(CenterToolsMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterToolsMainActivity_ViewBinding(CenterToolsMainActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvMenuItemIsNull = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_is_null, "field 'tvMenuItemIsNull'", TextView.class);
    target.rvMenuItemInfo = Utils.findRequiredViewAsType(source, R.id.rv_menu_item_info, "field 'rvMenuItemInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterToolsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above
    // instead of running again.
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvMenuItemIsNull = null;
    target.rvMenuItemInfo = null;
  }
}
