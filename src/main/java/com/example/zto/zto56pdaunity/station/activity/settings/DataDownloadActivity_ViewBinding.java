/*
 * Binds the views of DataDownloadActivity for ButterKnife and clears those bindings again. The
 * constructor looks up each required view by id, casts it where the activity holds a field for it,
 * and attaches a debouncing click listener that forwards to target.onClick. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind nulls the activity's view
 * fields, removes the listeners, and fails if called twice.
 */
package com.example.zto.zto56pdaunity.station.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class DataDownloadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, and a null value marks the bindings as
   * already cleared.
   */
  private DataDownloadActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLeftTitleButton;

  private View viewCbSite;

  private View viewCbEmployee;

  private View viewCbProblem;

  private View viewCbStayType;

  private View viewCbTransport;

  private View viewCbSlipType;

  private View viewCbBasic;

  private View viewCbIsAll;

  private View viewBtnDataDownload;

  /**
   * The ll_ rows have no field in the activity. They are bound only so that tapping a row runs
   * onClick like its checkbox.
   */
  private View viewLlCbSite;

  private View viewLlCbEmployee;

  private View viewLlCbProblem;

  private View viewLlCbStayType;

  private View viewLlCbTransport;

  private View viewLlCbSlipType;

  private View viewLlCbBasic;

  @UiThread
  public DataDownloadActivity_ViewBinding(DataDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDownloadActivity_ViewBinding(final DataDownloadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the previous
    // one's reset has run on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right button and title are bound as fields only, with no click handling.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_site, "field 'cbSite' and method 'onClick'");
    target.cbSite = Utils.castView(view, R.id.cb_site, "field 'cbSite'", CheckBox.class);
    viewCbSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_employee, "field 'cbEmployee' and method 'onClick'");
    target.cbEmployee = Utils.castView(view, R.id.cb_employee, "field 'cbEmployee'", CheckBox.class);
    viewCbEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_problem, "field 'cbProblem' and method 'onClick'");
    target.cbProblem = Utils.castView(view, R.id.cb_problem, "field 'cbProblem'", CheckBox.class);
    viewCbProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_staytype, "field 'cbStayType' and method 'onClick'");
    target.cbStayType = Utils.castView(view, R.id.cb_staytype, "field 'cbStayType'", CheckBox.class);
    viewCbStayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_transport, "field 'cbTransport' and method 'onClick'");
    target.cbTransport = Utils.castView(view, R.id.cb_transport, "field 'cbTransport'", CheckBox.class);
    viewCbTransport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_sliptype, "field 'cbSlipType' and method 'onClick'");
    target.cbSlipType = Utils.castView(view, R.id.cb_sliptype, "field 'cbSlipType'", CheckBox.class);
    viewCbSlipType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_basic, "field 'cbBasic' and method 'onClick'");
    target.cbBasic = Utils.castView(view, R.id.cb_basic, "field 'cbBasic'", CheckBox.class);
    viewCbBasic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cbIsAll goes to the same onClick, which skips the manual toggle for this box.
    view = Utils.findRequiredView(source, R.id.cb_is_all, "field 'cbIsAll' and method 'onClick'");
    target.cbIsAll = Utils.castView(view, R.id.cb_is_all, "field 'cbIsAll'", CheckBox.class);
    viewCbIsAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The download button is bound both as a field, so onClick can change its text, colour and
    // enabled state, and for clicks.
    view = Utils.findRequiredView(source, R.id.btn_data_download, "field 'btnDataDownload' and method 'onClick'");
    target.btnDataDownload = Utils.castView(view, R.id.btn_data_download, "field 'btnDataDownload'", Button.class);
    viewBtnDataDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Row containers are bound for clicks only. onClick maps each row to its checkbox through the
    // ll_ cases.
    view = Utils.findRequiredView(source, R.id.ll_cb_site, "method 'onClick'");
    viewLlCbSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_employee, "method 'onClick'");
    viewLlCbEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_problem, "method 'onClick'");
    viewLlCbProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_staytype, "method 'onClick'");
    viewLlCbStayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_transport, "method 'onClick'");
    viewLlCbTransport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_sliptype, "method 'onClick'");
    viewLlCbSlipType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_basic, "method 'onClick'");
    viewLlCbBasic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second call fails at the check above instead
    // of touching nulled views.
    this.target = null;

    // Nulling the activity's fields releases its references to the views. After this, any use of
    // them in the activity throws a NullPointerException.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.cbSite = null;
    target.cbEmployee = null;
    target.cbProblem = null;
    target.cbStayType = null;
    target.cbTransport = null;
    target.cbSlipType = null;
    target.cbBasic = null;
    target.cbIsAll = null;
    target.btnDataDownload = null;

    // Removing each listener drops the anonymous class that holds target, and clearing each field
    // drops this binding's own reference to the view.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewCbSite.setOnClickListener(null);
    viewCbSite = null;
    viewCbEmployee.setOnClickListener(null);
    viewCbEmployee = null;
    viewCbProblem.setOnClickListener(null);
    viewCbProblem = null;
    viewCbStayType.setOnClickListener(null);
    viewCbStayType = null;
    viewCbTransport.setOnClickListener(null);
    viewCbTransport = null;
    viewCbSlipType.setOnClickListener(null);
    viewCbSlipType = null;
    viewCbBasic.setOnClickListener(null);
    viewCbBasic = null;
    viewCbIsAll.setOnClickListener(null);
    viewCbIsAll = null;
    viewBtnDataDownload.setOnClickListener(null);
    viewBtnDataDownload = null;
    // The row views are unhooked in the same way as the checkboxes, in the order they were bound.
    viewLlCbSite.setOnClickListener(null);
    viewLlCbSite = null;
    viewLlCbEmployee.setOnClickListener(null);
    viewLlCbEmployee = null;
    viewLlCbProblem.setOnClickListener(null);
    viewLlCbProblem = null;
    viewLlCbStayType.setOnClickListener(null);
    viewLlCbStayType = null;
    viewLlCbTransport.setOnClickListener(null);
    viewLlCbTransport = null;
    viewLlCbSlipType.setOnClickListener(null);
    viewLlCbSlipType = null;
    viewLlCbBasic.setOnClickListener(null);
    viewLlCbBasic = null;
  }
}
