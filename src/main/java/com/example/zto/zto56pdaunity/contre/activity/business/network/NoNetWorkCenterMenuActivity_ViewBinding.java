/*
 * Binds the menu screen's pager and bottom bar to their views by id and nulls them on unbind. Both
 * lookups throw if the layout lacks the id or gives it another view type.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;

public class NoNetWorkCenterMenuActivity_ViewBinding implements Unbinder {
  private NoNetWorkCenterMenuActivity target;

  public NoNetWorkCenterMenuActivity_ViewBinding(NoNetWorkCenterMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkCenterMenuActivity_ViewBinding(NoNetWorkCenterMenuActivity target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content_contre_menu, "field 'vpContent'", ViewPager.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl_contre_menu, "field 'bottomBarLayout'", BottomBarLayout.class);
  }

  @Override
  public void unbind() {
    NoNetWorkCenterMenuActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.bottomBarLayout = null;
  }
}
