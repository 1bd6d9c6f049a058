/*
 * Connects CenterTemporaryLoadingRepealActivity to its layout. The constructor sets the six view
 * fields the activity reads. It sends clicks on the back, confirm-bill and finish buttons to the
 * activity's onClick, which handles all three ids. The back button is looked up only to attach its
 * listener, because the activity has no field for it. unbind clears the fields and listeners, and
 * may run once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterTemporaryLoadingRepealActivity_ViewBinding implements Unbinder {
  private CenterTemporaryLoadingRepealActivity target;

  private View view2131296798;

  private View view2131296355;

  private View view2131296344;

  /**
   * Uses the decor view as the lookup root, so this must run after setContentView. The activity's
   * onCreate calls setContentView before ButterKnife.bind.
   */
  public CenterTemporaryLoadingRepealActivity_ViewBinding(
      CenterTemporaryLoadingRepealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterTemporaryLoadingRepealActivity_ViewBinding(
      final CenterTemporaryLoadingRepealActivity target, View source) {
    this.target = target;

    View view;
    // These six assignments are what make the activity's fields non-null. initTitle and
    // initAdapter use them right after binding.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill, "field 'etBill'", EditText.class);
    target.rvBillInfo = Utils.findRequiredViewAsType(source, R.id.rv_bill_info, "field 'rvBillInfo'", RecyclerView.class);
    target.tvBillNumCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillNumCount'", TextView.class);
    target.tvRepealNumCount = Utils.findRequiredViewAsType(source, R.id.tv_repeal_num_count, "field 'tvRepealNumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm-bill clicks go through the debounced listener, so taps within the same main-thread
    // pass count as one.
    view = Utils.findRequiredView(source, R.id.btn_bill_ok, "method 'onClick'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accomplish, "method 'onClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CenterTemporaryLoadingRepealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a second unbind throws above. After this the activity's view
    // fields are null, and any later code that touches them, such as repealBill's response
    // handler, would find null.
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.etBill = null;
    target.rvBillInfo = null;
    target.tvBillNumCount = null;
    target.tvRepealNumCount = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
