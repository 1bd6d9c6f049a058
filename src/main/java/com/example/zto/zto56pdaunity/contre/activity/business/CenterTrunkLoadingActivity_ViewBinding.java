/*
 * Connects the trunk-loading activity to its layout by assigning eleven view fields from a root
 * view and routing clicks on four views to the activity's onClick. The query and confirm buttons
 * are each looked up once and used for both a field and a click listener, while the back and
 * upload buttons only get listeners. unbind clears every field and listener, and a second call
 * throws.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterTrunkLoadingActivity_ViewBinding implements Unbinder {
  private CenterTrunkLoadingActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View viewQueryByCar;

  private View viewConfirm;

  private View viewLeftTitleButton;

  private View viewTrunkUpload;

  public CenterTrunkLoadingActivity_ViewBinding(CenterTrunkLoadingActivity target) {
    // With no root given, lookups start from the activity's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CenterTrunkLoadingActivity_ViewBinding(final CenterTrunkLoadingActivity target,
      View source) {
    this.target = target;

    View view;
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The view is found once and then cast, so the field and the listener use the same instance;
    // the description covers both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_query_by_car, "field 'btnQueryByCar' and method 'onClick'");
    target.btnQueryByCar = Utils.castView(view, R.id.btn_query_by_car, "field 'btnQueryByCar'", Button.class);
    viewQueryByCar = view;
    // The debouncing listener ignores repeat clicks that come in before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", EditText.class);
    target.pbDataDispose = Utils.findRequiredViewAsType(source, R.id.pb_data_dispose, "field 'pbDataDispose'", ProgressBar.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_weight_vol, "field 'tvWeightVol'", TextView.class);
    // Several field names differ from their layout ids, such as tvEwbsList bound to
    // tv_ewbslist_number, so a renamed id must be changed here and not looked up by the field
    // name.
    target.tvEwbsList = Utils.findRequiredViewAsType(source, R.id.tv_ewbslist_number, "field 'tvEwbsList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llIsTrunkReceipt = Utils.findRequiredViewAsType(source, R.id.ll_is_trunk_receipt, "field 'llIsTrunkReceipt'", LinearLayout.class);
    target.etTrunkNum = Utils.findRequiredViewAsType(source, R.id.et_trunk_num, "field 'etTrunkNum'", EditText.class);
    // The back and upload buttons have no field in the activity, so the views are kept only here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trunk_upload, "method 'onClick'");
    viewTrunkUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CenterTrunkLoadingActivity target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.btnQueryByCar = null;
    target.etCarCode = null;
    target.pbDataDispose = null;
    target.tvNextSiteName = null;
    target.tvWeightVol = null;
    target.tvEwbsList = null;
    target.btnConfirm = null;
    target.llIsTrunkReceipt = null;
    target.etTrunkNum = null;

    // Detaching each listener releases its reference to target, so the views no longer keep the
    // activity reachable.
    viewQueryByCar.setOnClickListener(null);
    viewQueryByCar = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewTrunkUpload.setOnClickListener(null);
    viewTrunkUpload = null;
  }
}
