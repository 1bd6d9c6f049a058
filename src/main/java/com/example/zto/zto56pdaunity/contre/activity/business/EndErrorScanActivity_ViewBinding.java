/*
 * Wires EndErrorScanActivity's views from a layout root: it looks up the title text, right title
 * button, scan RecyclerView and tray-upload button into the activity's fields. Clicks on the
 * right, tray-upload and left title buttons all go to the activity's single onClick(View), which
 * must tell them apart by id. Those three clicked views are kept in fields so unbind() can detach
 * their listeners, and unbind() may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class EndErrorScanActivity_ViewBinding implements Unbinder {
  private EndErrorScanActivity target;

  private View rightTitleButtonView;

  private View btnTrayUploadingView;

  private View leftTitleButtonView;

  public EndErrorScanActivity_ViewBinding(EndErrorScanActivity target) {
    // The whole window's decor view is the search root, so each id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public EndErrorScanActivity_ViewBinding(final EndErrorScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in the error; castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    rightTitleButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvErrorScanDate = Utils.findRequiredViewAsType(source, R.id.rv_error_scan_date, "field 'rvErrorScanDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_tray_uploading, "field 'btnTrayUploading' and method 'onClick'");
    target.btnTrayUploading = Utils.castView(view, R.id.btn_tray_uploading, "field 'btnTrayUploading'", Button.class);
    btnTrayUploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EndErrorScanActivity target = this.target;
    // Because this.target is cleared before the fields, a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.rvErrorScanDate = null;
    target.btnTrayUploading = null;

    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    btnTrayUploadingView.setOnClickListener(null);
    btnTrayUploadingView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
