/*
 * Looks up CargoTailAfterActivity's title bar, waybill input, search and detail buttons, summary
 * text views, and the collapsible panel with its header under one root view, and stores each in
 * the activity's matching field. It attaches no listeners; the activity registers itself as the
 * click listener after binding. unbind nulls every field that was set and may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CargoTailAfterActivity_ViewBinding implements Unbinder {
  private CargoTailAfterActivity target;

  public CargoTailAfterActivity_ViewBinding(CargoTailAfterActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required view that is missing or of another class ends binding with an exception, and the
   * quoted string names the field in that message.
   */
  public CargoTailAfterActivity_ViewBinding(CargoTailAfterActivity target, View source) {
    this.target = target;

    // The left title button is bound as an ImageView here, so the layout must use an ImageView or
    // a subclass at left_title_button.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etHewbNo = Utils.findRequiredViewAsType(source, R.id.et_hewb_no, "field 'etHewbNo'", EditText.class);
    target.btnAllHewbNoSelect = Utils.findRequiredViewAsType(source, R.id.btn_all_hewb_no_select, "field 'btnAllHewbNoSelect'", Button.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSendSite = Utils.findRequiredViewAsType(source, R.id.tv_send_site, "field 'tvSendSite'", TextView.class);
    target.tvSendSitePhone = Utils.findRequiredViewAsType(source, R.id.tv_send_site_phone, "field 'tvSendSitePhone'", TextView.class);
    target.tvDispatchSite = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_site, "field 'tvDispatchSite'", TextView.class);
    target.tvGoodsPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_piece, "field 'tvGoodsPiece'", TextView.class);
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'llBillInfo'", LinearLayout.class);
    // The header row ll_bill_info_show goes to llBillShow, and the panel ll_bill_info goes to
    // llBillInfo.
    target.llBillShow = Utils.findRequiredViewAsType(source, R.id.ll_bill_info_show, "field 'llBillShow'", LinearLayout.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
  }

  @Override
  public void unbind() {
    CargoTailAfterActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.etHewbNo = null;
    target.btnAllHewbNoSelect = null;
    target.tvGoodsName = null;
    target.tvCreateTime = null;
    target.tvSendSite = null;
    target.tvSendSitePhone = null;
    target.tvDispatchSite = null;
    target.tvGoodsPiece = null;
    target.llBillInfo = null;
    target.llBillShow = null;
    target.btnQuery = null;
  }
}
