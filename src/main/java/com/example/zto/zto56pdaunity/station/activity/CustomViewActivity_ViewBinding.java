/*
 * Connects CustomViewActivity's package-private view fields and button clicks to its layout. The
 * constructor looks up each view by id under a root view, assigns it to the activity, and gives
 * the break, save and clear buttons debouncing listeners that forward to onClick. The button views
 * are kept so unbind can remove those listeners later. unbind nulls every field and detaches the
 * listeners, and it may run only once per binding.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.view.SignatureView;

public class CustomViewActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private CustomViewActivity target;

  private View viewBtnBreak;

  private View viewBtnSave;

  private View viewBtnClear;

  public CustomViewActivity_ViewBinding(CustomViewActivity target)
  {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomViewActivity_ViewBinding(final CustomViewActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvSignSendName = Utils.findRequiredViewAsType(source, R.id.tv_sign_send_name, "field 'tvSignSendName'", TextView.class);
    target.tvSignSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_send_phone, "field 'tvSignSendPhone'", TextView.class);
    target.tvSignWeightVol = Utils.findRequiredViewAsType(source, R.id.tv_sign_weight_vol, "field 'tvSignWeightVol'", TextView.class);
    target.tvSignFreightCharge = Utils.findRequiredViewAsType(source, R.id.tv_sign_freight_charge, "field 'tvSignFreightCharge'", TextView.class);
    target.tvSignUserName = Utils.findRequiredViewAsType(source, R.id.tv_sign_user_name, "field 'tvSignUserName'", TextView.class);
    target.tvSignUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_user_phone, "field 'tvSignUserPhone'", TextView.class);
    target.tvSignPiece = Utils.findRequiredViewAsType(source, R.id.tv_sign_piece, "field 'tvSignPiece'", TextView.class);
    target.tvSignCodCharge = Utils.findRequiredViewAsType(source, R.id.tv_sign_cod_charge, "field 'tvSignCodCharge'", TextView.class);
    target.ivBillCode = Utils.findRequiredViewAsType(source, R.id.iv_bill_code, "field 'ivBillCode'", ImageView.class);
    target.ivSingNamePhoto = Utils.findRequiredViewAsType(source, R.id.iv_sign_name_photo, "field 'ivSingNamePhoto'", ImageView.class);
    target.svSignName = Utils.findRequiredViewAsType(source, R.id.sv_sign_name, "field 'svSignName'", SignatureView.class);
    target.llUserSign = Utils.findRequiredViewAsType(source, R.id.ll_user_sign, "field 'llUserSign'", LinearLayout.class);
    target.llSignName = Utils.findRequiredViewAsType(source, R.id.ll_sign_name, "field 'llSignName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_break, "method 'onClick'");
    viewBtnBreak = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable posted after the previous click, which keeps save from running twice on a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    CustomViewActivity target = this.target;
    // A second call fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignDate = null;
    target.tvBillNum = null;
    target.tvSignSendName = null;
    target.tvSignSendPhone = null;
    target.tvSignWeightVol = null;
    target.tvSignFreightCharge = null;
    target.tvSignUserName = null;
    target.tvSignUserPhone = null;
    target.tvSignPiece = null;
    target.tvSignCodCharge = null;
    target.ivBillCode = null;
    target.ivSingNamePhoto = null;
    target.svSignName = null;
    target.llUserSign = null;
    target.llSignName = null;

    // The stored button views are used here because the activity's own fields have no entries for
    // these buttons.
    viewBtnBreak.setOnClickListener(null);
    viewBtnBreak = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
