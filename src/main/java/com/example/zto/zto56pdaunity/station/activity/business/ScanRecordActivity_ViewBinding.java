/*
 * Binds a ScanRecordActivity to its layout. The constructor looks up the title views and the three
 * ClearEditText inputs and stores them in the activity's fields. It also sends clicks on the left
 * title button and the OK button to the activity's onClick. unbind undoes all of this: it nulls
 * the fields and detaches both listeners. A binding can be cleared only once, because a second
 * unbind throws.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

public class ScanRecordActivity_ViewBinding implements Unbinder {
  private ScanRecordActivity target;

  /**
   * The left title button is kept here so that unbind can remove its listener.
   */
  private View view2131296798;

  private View view2131296421;

  public ScanRecordActivity_ViewBinding(ScanRecordActivity target) {
    // The window's decor view is the search root, so the lookups cover the activity's whole
    // content view. That view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordActivity_ViewBinding(final ScanRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", ClearEditText.class);
    target.etCarName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'etCarName'", ClearEditText.class);
    target.etCarPhone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'etCarPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons pass the clicked view, which lets a single onClick tell them apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanRecordActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.etCarNum = null;
    target.etCarName = null;
    target.etCarPhone = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
