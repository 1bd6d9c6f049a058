/*
 * Connects the temporary-loading activity to its layout by assigning its six view fields from a
 * root view and sending clicks on three views to the activity's single onClick. The activity calls
 * ButterKnife.bind after setContentView, so the views exist when this constructor runs. unbind
 * undoes the work: it nulls the fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterTemporaryStartLoadingActivity_ViewBinding implements Unbinder {
  private CenterTemporaryStartLoadingActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners later.
   */
  private View viewLeftTitleButton;

  private View viewQueryCarCode;

  private View viewConfirm;

  public CenterTemporaryStartLoadingActivity_ViewBinding(
      CenterTemporaryStartLoadingActivity target) {
    // With no root given, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CenterTemporaryStartLoadingActivity_ViewBinding(
      final CenterTemporaryStartLoadingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_number, "field 'tvTaskNumber'", TextView.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_weight_vol, "field 'tvWeightVol'", TextView.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // The debouncing listener ignores a second click that comes in before the first one has been
    // handled, so a fast double tap on confirm does not open the scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_car_code, "method 'onClick'");
    viewQueryCarCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CenterTemporaryStartLoadingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvTaskNumber = null;
    target.tvNextSiteName = null;
    target.tvWeightVol = null;
    target.etCarCode = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewQueryCarCode.setOnClickListener(null);
    viewQueryCarCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
