/*
 * Connects StationDepartActivity's view fields and click handling to the inflated layout, and
 * undoes this in unbind. The constructor looks up six fields by id and routes the back,
 * driver-select and start buttons to the activity's onClick. unbind nulls the fields and removes
 * the listeners, and it can run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class StationDepartActivity_ViewBinding implements Unbinder {
  private StationDepartActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewLeftTitleButton;

  private View viewDriverSelect;

  private View viewStartCar;

  public StationDepartActivity_ViewBinding(StationDepartActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StationDepartActivity_ViewBinding(final StationDepartActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.rvEwbInfo = Utils.findRequiredViewAsType(source, R.id.rv_ewb_info, "field 'rvEwbInfo'", RecyclerView.class);
    target.etSealNum = Utils.findRequiredViewAsType(source, R.id.et_seal_num, "field 'etSealNum'", EditText.class);
    target.etDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'etDriverName'", EditText.class);
    target.etDriverPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", EditText.class);
    viewLeftTitleButton = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    // DebouncingOnClickListener filters out clicks that arrive right after one it has just passed
    // on, which limits repeated onClick calls from a double tap.
    viewLeftTitleButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewDriverSelect = Utils.findRequiredView(source, R.id.iv_driver_select, "method 'onClick'");
    viewDriverSelect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewStartCar = Utils.findRequiredView(source, R.id.btn_start_car, "method 'onClick'");
    viewStartCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StationDepartActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.rvEwbInfo = null;
    target.etSealNum = null;
    target.etDriverName = null;
    target.etDriverPhone = null;

    // Removing the listeners stops later clicks from reaching the activity after unbind.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewDriverSelect.setOnClickListener(null);
    viewDriverSelect = null;
    viewStartCar.setOnClickListener(null);
    viewStartCar = null;
  }
}
