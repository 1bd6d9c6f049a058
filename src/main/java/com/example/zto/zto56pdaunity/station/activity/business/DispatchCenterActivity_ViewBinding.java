/*
 * Binds seven view fields of DispatchCenterActivity, including the pager and tab layout that the
 * activity's handler fills. unbind clears them again. No listeners are attached here; the activity
 * sets its own.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DispatchCenterActivity_ViewBinding implements Unbinder {
  private DispatchCenterActivity target;

  public DispatchCenterActivity_ViewBinding(DispatchCenterActivity target) {
    // The lookups start at the decor view, so setContentView must come first, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchCenterActivity_ViewBinding(DispatchCenterActivity target, View source) {
    this.target = target;

    // These must be bound before initView and the first handler message use the pager and tab
    // layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.title_filter, "field 'filter'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'backImage'", ImageView.class);
    target.dispatch_et_search = Utils.findRequiredViewAsType(source, R.id.dispatch_et_search, "field 'dispatch_et_search'", EditText.class);
    target.iv_dispatch_search_clear = Utils.findRequiredViewAsType(source, R.id.iv_dispatch_search_clear, "field 'iv_dispatch_search_clear'", ImageView.class);
    target.dispatch_bt_search = Utils.findRequiredViewAsType(source, R.id.dispatch_bt_search, "field 'dispatch_bt_search'", TextView.class);
  }

  @Override
  public void unbind() {
    DispatchCenterActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are reset, since this binding attached no listeners.
    target.mViewPager = null;
    target.slidingTabLayout = null;
    target.filter = null;
    target.backImage = null;
    target.dispatch_et_search = null;
    target.iv_dispatch_search_clear = null;
    target.dispatch_bt_search = null;
  }
}
