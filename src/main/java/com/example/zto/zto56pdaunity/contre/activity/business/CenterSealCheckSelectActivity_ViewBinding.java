/*
 * Connects CenterSealCheckSelectActivity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It sends clicks on the back
 * button and the two menu entries to the activity's onClick, and unbind undoes all of it. The
 * views held in view2131296798, view2131296908 and view2131296907 are kept only so unbind can
 * remove their listeners.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterSealCheckSelectActivity_ViewBinding implements Unbinder {
  private CenterSealCheckSelectActivity target;

  private View view2131296798;

  private View view2131296908;

  private View view2131296907;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * when this runs.
   */
  public CenterSealCheckSelectActivity_ViewBinding(CenterSealCheckSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterSealCheckSelectActivity_ViewBinding(final CenterSealCheckSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seal_check_car, "method 'onClick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seal_check_box, "method 'onClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CenterSealCheckSelectActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
