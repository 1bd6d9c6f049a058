/*
 * Connects MobileScanActivity's view fields to the views in its layout and sends clicks on the
 * hand checkbox, title back button, call-forklift button and call button to the activity's single
 * onClick. The constructor fills the fields and attaches the listeners; unbind reverses both and
 * may be called only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class MobileScanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released, and a second unbind
   * throws.
   */
  private MobileScanActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners; these four are the only views
   * given a listener.
   */
  private View cbIsHandView;

  private View leftTitleButtonView;

  private View btnCallForkliftView;

  private View btnCallView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public MobileScanActivity_ViewBinding(MobileScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileScanActivity_ViewBinding(final MobileScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, so a mismatch fails at bind time.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_is_hand, "field 'cbIsHand' and method 'onClick'");
    target.cbIsHand = Utils.castView(view, R.id.cb_is_hand, "field 'cbIsHand'", CheckBox.class);
    cbIsHandView = view;
    // Debouncing listeners drop a click that arrives while an earlier one is still pending, which
    // keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAgvCode = Utils.findRequiredViewAsType(source, R.id.et_agv_code, "field 'etAgvCode'", EditText.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_num, "field 'etBillNum'", EditText.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_forklift, "method 'onClick'");
    btnCallForkliftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MobileScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.cbIsHand = null;
    target.etAgvCode = null;
    target.etBillNum = null;
    target.tvAreaCode = null;

    cbIsHandView.setOnClickListener(null);
    cbIsHandView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnCallForkliftView.setOnClickListener(null);
    btnCallForkliftView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
