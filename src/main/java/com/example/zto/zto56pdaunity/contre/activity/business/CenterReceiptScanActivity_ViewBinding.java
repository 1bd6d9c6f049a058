/*
 * Connects CenterReceiptScanActivity to its layout. The constructor assigns the back button, right
 * button and title views to the activity, and sends clicks on the back button and both receipt
 * rows to its onClick. The row views are kept only in this class, because the activity has no
 * fields for them. unbind clears the fields and listeners once and throws if it is called again.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterReceiptScanActivity_ViewBinding implements Unbinder {
  private CenterReceiptScanActivity target;

  private View leftTitleButtonView;

  private View receiptRtLoadView;

  private View receiptRtUnloadView;

  public CenterReceiptScanActivity_ViewBinding(CenterReceiptScanActivity target) {
    // Without a given root, views are searched from the window's decor view, so setContentView
    // must run first.
    this(target, target.getWindow().getDecorView());
  }

  public CenterReceiptScanActivity_ViewBinding(final CenterReceiptScanActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receipt_rt_load, "method 'onClick'");
    receiptRtLoadView = view;
    // Clicks are debounced by ButterKnife, so a fast double tap on a row reaches onClick only once
    // and builds one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receipt_rt_unload, "method 'onClick'");
    receiptRtUnloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CenterReceiptScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    receiptRtLoadView.setOnClickListener(null);
    receiptRtLoadView = null;
    receiptRtUnloadView.setOnClickListener(null);
    receiptRtUnloadView = null;
  }
}
