/*
 * Binds the quick-billing activity's fields to views in its layout and routes clicks on many of
 * those views to the activity's single onClick method. The constructor looks up each view by id,
 * assigns it to the activity field where there is one, and keeps a private reference to every
 * clickable view. unbind reverses this by nulling the activity fields and detaching every click
 * listener. The constructor must run once before unbind, and unbind may run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class QuickBillingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private QuickBillingActivity target;

  /**
   * Each of these private View fields exists only so unbind can later remove the click listener.
   * For click-only views such as the left title button, this field is the only reference this
   * class keeps.
   */
  private View rightTitleButtonView;

  private View tvUserInfoView;

  private View cbFragileFalseView;

  private View cbFragileTrueView;

  private View leftTitleButtonView;

  private View tvBluetoothScaleView;

  private View tvSenderAddressInfoView;

  private View tvRecipientAddressInfoView;

  private View llSenderAddressView;

  private View llRecipientAddressView;

  private View tvCalcView;

  private View llGoodTypeView;

  private View llPickGoodsModeView;

  private View llSmsModeView;

  private View llSiteVipView;

  private View llOpenCalcView;

  private View llPayModeView;

  private View llShippingMethodView;

  private View tvQuickBillingInsuredView;

  private View tvQuickBillingPackingView;

  private View tvQuickBulingReceiptView;

  private View llAddServiceView;

  private View tvSaveQuickBillingView;

  private View btnQueryTextView;

  private View ivCvView;

  private View quickBillingFeeDetailedView;

  /**
   * Searches the whole window's decor view, so it must be called after the activity has set its
   * content view, or the required lookups below will fail.
   */
  public QuickBillingActivity_ViewBinding(QuickBillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view whose subtree contains every id below can serve as source. A missing id or a view of
   * the wrong type throws IllegalStateException during construction, so the activity never gets
   * half of its fields bound and then carries on silently.
   */
  public QuickBillingActivity_ViewBinding(final QuickBillingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. Its quoted description names
    // the field so that a failure message points at the binding that broke.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast separately with castView. This lets the same untyped reference be stored for
    // unbind and given a listener. The description mentions both the field and the method because
    // either one needs the view.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightTitleButton' and method 'onClick'");
    target.rightTitleButton = Utils.castView(view, R.id.right_title_button, "field 'rightTitleButton'", TextView.class);
    rightTitleButtonView = view;
    // DebouncingOnClickListener drops a rapid repeat tap until the current click has finished
    // being handled, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class forwards to the same target.onClick, passing the clicked
        // view. onClick therefore has to tell the views apart itself, and a new clickable view
        // needs both a listener here and a case there.
        target.onClick(clicked);
      }
    });
    target.tvRecipientName = Utils.findRequiredViewAsType(source, R.id.tv_recipient_name, "field 'tvRecipientName'", TextView.class);
    target.tvRecipientPhone = Utils.findRequiredViewAsType(source, R.id.tv_recipient_phone, "field 'tvRecipientPhone'", TextView.class);
    target.tvRecipientAddress = Utils.findRequiredViewAsType(source, R.id.tv_recipient_address, "field 'tvRecipientAddress'", TextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvSenderPhone = Utils.findRequiredViewAsType(source, R.id.tv_sender_phone, "field 'tvSenderPhone'", TextView.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
    target.etBillNumber = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNumber'", EditText.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.etPackageType = Utils.findRequiredViewAsType(source, R.id.et_package_type, "field 'etPackageType'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'etVolume'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
    target.etGoodCost = Utils.findRequiredViewAsType(source, R.id.et_good_cost, "field 'etGoodCost'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.etCollectionDelivery = Utils.findRequiredViewAsType(source, R.id.et_collection_delivery, "field 'etCollectionDelivery'", EditText.class);
    target.tvCalcWeight = Utils.findRequiredViewAsType(source, R.id.tv_calc_weight, "field 'tvCalcWeight'", TextView.class);
    // The field name and the layout id differ here (tvDescribeNum is bound from et_describe_num).
    // When you edit the layout, search by the id, not the field name.
    target.tvDescribeNum = Utils.findRequiredViewAsType(source, R.id.et_describe_num, "field 'tvDescribeNum'", TextView.class);
    target.tvPickGoodsMode = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_mode, "field 'tvPickGoodsMode'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvServicesType = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tvServicesType'", TextView.class);
    target.tvSmsMode = Utils.findRequiredViewAsType(source, R.id.tv_sms_mode, "field 'tvSmsMode'", TextView.class);
    target.tvSiteVip = Utils.findRequiredViewAsType(source, R.id.tv_site_vip, "field 'tvSiteVip'", TextView.class);
    target.tvOpenCalc = Utils.findRequiredViewAsType(source, R.id.tv_open_calc, "field 'tvOpenCalc'", TextView.class);
    target.tvAddService = Utils.findRequiredViewAsType(source, R.id.tv_add_service, "field 'tvAddService'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'tvShippingMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id receipt_radio_type is bound to the field tvReceiptType, another case where the name
    // does not match the id.
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.receipt_radio_type, "field 'tvReceiptType'", TextView.class);
    target.llCollectionDelivery = Utils.findRequiredViewAsType(source, R.id.ll_collection_delivery, "field 'llCollectionDelivery'", LinearLayout.class);
    target.ll_set_watcher = Utils.findRequiredViewAsType(source, R.id.ll_set_watcher, "field 'll_set_watcher'", LinearLayout.class);
    target.llEtBillBack = Utils.findRequiredViewAsType(source, R.id.ll_et_bill_back, "field 'llEtBillBack'", LinearLayout.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.quick_billing_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvIsDoorLift = Utils.findRequiredViewAsType(source, R.id.tv_is_door_lift, "field 'tvIsDoorLift'", TextView.class);
    // A CheckBox toggles its own checked state before its click listener runs, so onClick sees the
    // new state of cbFragileFalse or cbFragileTrue. The code here does nothing to keep the two
    // boxes exclusive; that is left to onClick.
    view = Utils.findRequiredView(source, R.id.cb_fragile_false, "field 'cbFragileFalse' and method 'onClick'");
    target.cbFragileFalse = Utils.castView(view, R.id.cb_fragile_false, "field 'cbFragileFalse'", CheckBox.class);
    cbFragileFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fragile_true, "field 'cbFragileTrue' and method 'onClick'");
    target.cbFragileTrue = Utils.castView(view, R.id.cb_fragile_true, "field 'cbFragileTrue'", CheckBox.class);
    cbFragileTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on, each view is bound only for its click. The activity gets no field for it, so
    // the activity can reach these views only through the clicked argument of onClick.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_scale, "method 'onClick'");
    tvBluetoothScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sender_address_info, "method 'onClick'");
    tvSenderAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recipient_address_info, "method 'onClick'");
    tvRecipientAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sender_address, "method 'onClick'");
    llSenderAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recipient_address, "method 'onClick'");
    llRecipientAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc, "method 'onClick'");
    tvCalcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good_type, "method 'onClick'");
    llGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick_goods_mode, "method 'onClick'");
    llPickGoodsModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms_mode, "method 'onClick'");
    llSmsModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_vip, "method 'onClick'");
    llSiteVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_calc, "method 'onClick'");
    llOpenCalcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_mode, "method 'onClick'");
    llPayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipping_method, "method 'onClick'");
    llShippingMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_billing_insured, "method 'onClick'");
    tvQuickBillingInsuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_billing_packing, "method 'onClick'");
    tvQuickBillingPackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_bulling_receipt, "method 'onClick'");
    tvQuickBulingReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_service, "method 'onClick'");
    llAddServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_quick_billing, "method 'onClick'");
    tvSaveQuickBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_text, "method 'onClick'");
    btnQueryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cv, "method 'onClick'");
    ivCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last click target. Any new one added after it needs a matching field declaration
    // above and a matching detach line in unbind.
    view = Utils.findRequiredView(source, R.id.quick_billing_fee_detailed, "method 'onClick'");
    quickBillingFeeDetailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuickBillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views. Any activity code that
    // touches these fields after unbind gets a NullPointerException.
    target.titleText = null;
    target.rightTitleButton = null;
    target.tvRecipientName = null;
    target.tvRecipientPhone = null;
    target.tvRecipientAddress = null;
    target.tvSenderName = null;
    target.tvSenderPhone = null;
    target.tvSenderAddress = null;
    target.etBillNumber = null;
    target.etGoodName = null;
    target.etPackageType = null;
    target.etWeight = null;
    target.etVolume = null;
    target.etCount = null;
    target.etFreight = null;
    target.etGoodCost = null;
    target.etDescribe = null;
    target.etCollectionDelivery = null;
    target.tvCalcWeight = null;
    target.tvDescribeNum = null;
    target.tvPickGoodsMode = null;
    target.tvGoodsType = null;
    target.tvServicesType = null;
    target.tvSmsMode = null;
    target.tvSiteVip = null;
    target.tvOpenCalc = null;
    target.tvAddService = null;
    target.tvPayMode = null;
    target.tvShippingMethod = null;
    target.tvUserInfo = null;
    target.tvReceiptType = null;
    target.llCollectionDelivery = null;
    target.ll_set_watcher = null;
    target.llEtBillBack = null;
    target.tvTotalFee = null;
    target.tvIsDoorLift = null;
    target.cbFragileFalse = null;
    target.cbFragileTrue = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep the
    // activity reachable through its listener. The listener is removed before the field is nulled
    // because for click-only views this field is the only handle left.
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    cbFragileFalseView.setOnClickListener(null);
    cbFragileFalseView = null;
    cbFragileTrueView.setOnClickListener(null);
    cbFragileTrueView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    tvBluetoothScaleView.setOnClickListener(null);
    tvBluetoothScaleView = null;
    tvSenderAddressInfoView.setOnClickListener(null);
    tvSenderAddressInfoView = null;
    tvRecipientAddressInfoView.setOnClickListener(null);
    tvRecipientAddressInfoView = null;
    llSenderAddressView.setOnClickListener(null);
    llSenderAddressView = null;
    llRecipientAddressView.setOnClickListener(null);
    llRecipientAddressView = null;
    tvCalcView.setOnClickListener(null);
    tvCalcView = null;
    llGoodTypeView.setOnClickListener(null);
    llGoodTypeView = null;
    llPickGoodsModeView.setOnClickListener(null);
    llPickGoodsModeView = null;
    llSmsModeView.setOnClickListener(null);
    llSmsModeView = null;
    llSiteVipView.setOnClickListener(null);
    llSiteVipView = null;
    llOpenCalcView.setOnClickListener(null);
    llOpenCalcView = null;
    llPayModeView.setOnClickListener(null);
    llPayModeView = null;
    llShippingMethodView.setOnClickListener(null);
    llShippingMethodView = null;
    tvQuickBillingInsuredView.setOnClickListener(null);
    tvQuickBillingInsuredView = null;
    tvQuickBillingPackingView.setOnClickListener(null);
    tvQuickBillingPackingView = null;
    tvQuickBulingReceiptView.setOnClickListener(null);
    tvQuickBulingReceiptView = null;
    llAddServiceView.setOnClickListener(null);
    llAddServiceView = null;
    tvSaveQuickBillingView.setOnClickListener(null);
    tvSaveQuickBillingView = null;
    btnQueryTextView.setOnClickListener(null);
    btnQueryTextView = null;
    ivCvView.setOnClickListener(null);
    ivCvView = null;
    quickBillingFeeDetailedView.setOnClickListener(null);
    quickBillingFeeDetailedView = null;
  }
}
