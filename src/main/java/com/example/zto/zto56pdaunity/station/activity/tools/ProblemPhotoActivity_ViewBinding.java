/*
 * Assigns ProblemPhotoActivity's pager and counter fields from its layout and clears them again in
 * unbind. The lookups throw IllegalStateException when a view is missing or of the wrong type, and
 * unbind may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProblemPhotoActivity_ViewBinding implements Unbinder {
  private ProblemPhotoActivity target;

  @UiThread
  public ProblemPhotoActivity_ViewBinding(ProblemPhotoActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemPhotoActivity_ViewBinding(ProblemPhotoActivity target, View source) {
    this.target = target;

    target.vpImgInfo = Utils.findRequiredViewAsType(source, R.id.vp_img_info, "field 'vpImgInfo'", ViewPager.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemPhotoActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImgInfo = null;
    target.tvImgNum = null;
  }
}
