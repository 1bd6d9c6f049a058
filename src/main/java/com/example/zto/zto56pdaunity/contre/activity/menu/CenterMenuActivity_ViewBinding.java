/*
 * Connects CenterMenuActivity to its layout by finding the pager and the bottom bar by resource id
 * and assigning them to the activity's fields. unbind clears those fields and throws if called
 * twice.
 */
package com.example.zto.zto56pdaunity.contre.activity.menu;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;

public class CenterMenuActivity_ViewBinding implements Unbinder {
    private CenterMenuActivity target;

    public CenterMenuActivity_ViewBinding(CenterMenuActivity target) {
        // Without an explicit source, the views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CenterMenuActivity_ViewBinding(CenterMenuActivity target, View source) {
        this.target = target;
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content_contre_menu, "field 'vpContent'", ViewPager.class);
        target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl_contre_menu, "field 'bottomBarLayout'", BottomBarLayout.class);
    }

    @Override
    public void unbind() {
        CenterMenuActivity target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vpContent = null;
        target.bottomBarLayout = null;
    }
}
