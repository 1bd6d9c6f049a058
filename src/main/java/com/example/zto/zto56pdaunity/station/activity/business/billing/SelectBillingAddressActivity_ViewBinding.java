/*
 * Connects SelectBillingAddressActivity's annotated fields and its onClick handler to views in its
 * layout. The one-argument constructor searches the window's decor view. The two-argument
 * constructor finds each required view by id, failing with the given description if the view is
 * missing or of the wrong type, and stores it in the target's fields. For seven clickable views it
 * installs a DebouncingOnClickListener that forwards to target.onClick, and it keeps each such
 * view in a private field so unbind can remove the listener. unbind clears all of this and may run
 * only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SelectBillingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second call throw.
   */
  private SelectBillingAddressActivity target;

  /**
   * These references exist only so unbind can detach the listeners. The first three views are also
   * target fields; the other four have only a click handler.
   */
  private View cbAllView;
  private View btnDeleteView;
  private View btnAdminView;
  private View leftTitleButtonView;
  private View btnAddAddressView;
  private View btnConfirmView;
  private View btnQueryTextView;

  @UiThread
  public SelectBillingAddressActivity_ViewBinding(SelectBillingAddressActivity target) {
    // The decor view contains everything set by setContentView, so binding must happen after the
    // layout is set, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBillingAddressActivity_ViewBinding(final SelectBillingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.rvAddressInfo = Utils.findRequiredViewAsType(source, R.id.rv_address_info, "field 'rvAddressInfo'", RecyclerView.class);
    target.llAdmin = Utils.findRequiredViewAsType(source, R.id.ll_admin, "field 'llAdmin'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    // cbAll needs both a field and a click handler, so it is looked up once as a View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so quick double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_admin, "field 'btnAdmin' and method 'onClick'");
    target.btnAdmin = Utils.castView(view, R.id.btn_admin, "field 'btnAdmin'", Button.class);
    btnAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has no field, so its error description names only the method.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onClick'");
    btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_text, "method 'onClick'");
    btnQueryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBillingAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.etText = null;
    target.rvAddressInfo = null;
    target.llAdmin = null;
    target.llSelect = null;
    target.llNoAddress = null;
    target.cbAll = null;
    target.btnDelete = null;
    target.btnAdmin = null;

    // Each listener is removed and its view reference dropped so that neither the views nor the
    // activity stay reachable through this object.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnAdminView.setOnClickListener(null);
    btnAdminView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnQueryTextView.setOnClickListener(null);
    btnQueryTextView = null;
  }
}
