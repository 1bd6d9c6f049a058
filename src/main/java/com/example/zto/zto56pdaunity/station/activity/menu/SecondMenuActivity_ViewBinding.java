/*
 * Finds SecondMenuActivity's title texts and menu RecyclerView under a root view, stores them in
 * the activity's fields, and forwards clicks on the left title button to the activity's onclick
 * method; unbind reverses all of it. The one-argument constructor searches from the window's decor
 * view, so the activity's content view must already be set.
 */
package com.example.zto.zto56pdaunity.station.activity.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SecondMenuActivity_ViewBinding implements Unbinder {
  private SecondMenuActivity target;
  /**
   * Kept only so unbind can detach the click listener that the constructor installs.
   */
  private View leftTitleButton;

  public SecondMenuActivity_ViewBinding(SecondMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondMenuActivity_ViewBinding(SecondMenuActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.secondMenuRecycler = Utils.findRequiredViewAsType(source, R.id.second_menu_recycler, "field 'secondMenuRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onclick'");
    leftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondMenuActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.secondMenuRecycler = null;

    leftTitleButton.setOnClickListener(null);
    leftTitleButton = null;
  }
}
