/*
 * Binds the scan-record activity's views and routes clicks from the clear button and the title
 * back button to the activity's onClick. Each view is looked up by ID through Utils, which throws
 * when a required view is absent or has the wrong type. The two clickable views are kept in fields
 * so that unbind can remove their listeners as well as null the activity's view fields.
 */
package com.example.zto.zto56pdaunity.contre.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ScanDataTestActivity_ViewBinding implements Unbinder {
  private ScanDataTestActivity target;

  private View btnClearView;

  private View leftTitleButtonView;

  @UiThread
  public ScanDataTestActivity_ViewBinding(ScanDataTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataTestActivity_ViewBinding(final ScanDataTestActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_scan_info, "field 'rvScanInfo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has no field in the activity, so the reference kept here is the only way
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataTestActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.rvScanInfo = null;
    target.btnClear = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
