/*
 * Connects AddLoadingTaskActivity's widget fields and click handling to the views of a layout, for
 * use with ButterKnife. The constructor looks up nine views by id and stores them in the
 * activity's fields. It then finds five clickable views and gives each a debouncing listener that
 * forwards the click to the activity's single onClick(View), which tells them apart by id. Each
 * clickable view is also kept in a private field so unbind can detach its listener later. unbind
 * nulls the activity's fields, removes the five listeners and drops its own references, and it may
 * run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class AddLoadingTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, and that null marks the
   * binding as cleared.
   */
  private AddLoadingTaskActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the back button gets no
   * field in the activity.
   */
  private View viewLeftTitleButton;

  private View viewBtnQueryByCar;

  private View viewLlSiteSelect;

  private View viewBtnConfirm;

  private View viewLlAreaSelect;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole activity
   * content; setContentView must already have run or the required lookups throw.
   */
  public AddLoadingTaskActivity_ViewBinding(AddLoadingTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLoadingTaskActivity_ViewBinding(final AddLoadingTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout change fails at bind time instead of as a later null.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvEwbListType = Utils.findRequiredViewAsType(source, R.id.tv_ewb_list_type, "field 'tvEwbListType'", TextView.class);
    target.tvSendSite = Utils.findRequiredViewAsType(source, R.id.tv_send_site, "field 'tvSendSite'", TextView.class);
    target.etSiteName = Utils.findRequiredViewAsType(source, R.id.et_site_name, "field 'etSiteName'", EditText.class);
    target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    // The back button is looked up only for its click; the string names the handler in the error
    // message if the view is absent.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // Debouncing means a fast double tap runs onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_by_car, "method 'onClick'");
    viewBtnQueryByCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The site and area select rows are clickable layouts rather than buttons, so they are found
    // as plain Views.
    view = Utils.findRequiredView(source, R.id.ll_site_select, "method 'onClick'");
    viewLlSiteSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_select, "method 'onClick'");
    viewLlAreaSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddLoadingTaskActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvCarInfo = null;
    target.tvEwbListType = null;
    target.tvSendSite = null;
    target.etSiteName = null;
    target.etAreaName = null;
    target.etCarCode = null;
    target.llAreaInfo = null;

    // Removing each listener lets the view drop the anonymous listener, which holds a reference to
    // the activity.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnQueryByCar.setOnClickListener(null);
    viewBtnQueryByCar = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlSiteSelect.setOnClickListener(null);
    viewLlSiteSelect = null;
    viewLlAreaSelect.setOnClickListener(null);
    viewLlAreaSelect = null;
  }
}
