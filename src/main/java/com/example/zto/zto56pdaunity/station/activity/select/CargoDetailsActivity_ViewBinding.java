/*
 * Binds CargoDetailsActivity's title texts and scan-detail RecyclerView from a root view and sends
 * left-title-button clicks to the activity's onClick through ButterKnife's debouncing listener,
 * which suppresses rapid repeat clicks. unbind clears the fields, detaches that listener and can
 * be called only once.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CargoDetailsActivity_ViewBinding implements Unbinder {
  private CargoDetailsActivity target;
  /**
   * Retained so unbind can remove the listener set in the constructor.
   */
  private View leftTitleButton;

  public CargoDetailsActivity_ViewBinding(CargoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CargoDetailsActivity_ViewBinding(CargoDetailsActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.lvScanDetails = Utils.findRequiredViewAsType(source, R.id.lv_scan_details, "field 'lvScanDetails'", RecyclerView.class);
    View view;
    // The description names the target method, so a missing left_title_button fails binding with a
    // message pointing at onClick.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CargoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.lvScanDetails = null;

    leftTitleButton.setOnClickListener(null);
    leftTitleButton = null;
  }
}
