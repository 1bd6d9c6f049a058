/*
 * Connects CateLogueNothingMenuActivity to its layout by looking up the title views, the pager and
 * the bottom bar by id under a root view. It routes clicks on the back button to the activity's
 * onClick, and unbind later clears those fields and the listener. Only the back button keeps a
 * stored view, because it is the one view that gets a listener.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;

public class CateLogueNothingMenuActivity_ViewBinding implements Unbinder {
  private CateLogueNothingMenuActivity target;

  private View leftTitleButtonView;

  public CateLogueNothingMenuActivity_ViewBinding(CateLogueNothingMenuActivity target) {
    // With only the activity given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CateLogueNothingMenuActivity_ViewBinding(final CateLogueNothingMenuActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if its id is missing from the layout. The fields are
    // assigned before the activity's onCreate code uses them.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.catalogueNothingViewpager = Utils.findRequiredViewAsType(source, R.id.catalogueNothing_viewpager, "field 'catalogueNothingViewpager'", ViewPager.class);
    target.catalogueNothingBBl = Utils.findRequiredViewAsType(source, R.id.catalogueNothing_bbl, "field 'catalogueNothingBBl'", BottomBarLayout.class);
    // The back button has no field in the activity. It is kept here only so that unbind can remove
    // its click listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CateLogueNothingMenuActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.tvTitle = null;
    target.catalogueNothingViewpager = null;
    target.catalogueNothingBBl = null;

    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
