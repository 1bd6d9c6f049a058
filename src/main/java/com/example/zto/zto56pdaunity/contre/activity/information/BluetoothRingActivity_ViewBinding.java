/*
 * Connects BluetoothRingActivity's four view fields to the views in its layout and routes clicks
 * on both title buttons to the activity's onClick. The constructor does all the lookups at once
 * and unbind reverses them. The two view fields keep the clickable views so their listeners can be
 * removed later.
 */
package com.example.zto.zto56pdaunity.contre.activity.information;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class BluetoothRingActivity_ViewBinding implements Unbinder {
  private BluetoothRingActivity target;

  private View view2131296798;

  private View view2131297116;

  @UiThread
  public BluetoothRingActivity_ViewBinding(BluetoothRingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothRingActivity_ViewBinding(final BluetoothRingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, naming this field and method in
    // the message; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title text and the list are bound as fields only, with no click handling.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvBlueToothRingInfo = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_ring_info, "field 'rvBlueToothRingInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BluetoothRingActivity target = this.target;
    // A second unbind fails instead of silently doing nothing, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.rvBlueToothRingInfo = null;

    // Each listener is removed before its reference is dropped, so the buttons stop holding a
    // listener that points back at the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
