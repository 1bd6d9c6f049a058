/*
 * Connects MenuActivity to its layout. The constructor finds the pager and the bottom bar by id in
 * a root view and writes them into the activity's fields; unbind clears those fields again.
 */
package com.example.zto.zto56pdaunity.station.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target) {
        // Uses the activity window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        // A required lookup, so a missing id or a wrong view type fails here rather than later.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bottomBarLayout'", BottomBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.bottomBarLayout = null;
    }
}
