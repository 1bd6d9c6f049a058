/*
 * Binds the widgets of the customer add-new page to fields of a CustomerAddNewPageActivity and
 * routes their clicks to its onClick method. The constructor looks up each widget by resource id
 * under a source view, casts it to the declared widget type and stores it on the activity. Widgets
 * that take clicks also get a DebouncingOnClickListener, and each such view is kept in a private
 * field of this binding. unbind is meant to run once after the constructor: it nulls the
 * activity's fields, removes every kept listener and drops the kept views, and a second call
 * throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.ClearEditText;

/**
 * Holds the bound activity and each clickable view, so that unbind can undo exactly what the
 * constructor set up.
 */
public class CustomerAddNewPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats a null value as proof that it
   * already ran.
   */
  private CustomerAddNewPageActivity target;

  /**
   * Each of these view fields keeps one widget that received a click listener, so unbind can
   * remove that listener later; each is set once in the constructor and nulled in unbind.
   */
  private View view2131296593;

  private View view2131296580;

  private View view2131296385;

  private View view2131296386;

  private View view2131296589;

  private View view2131296383;

  private View view2131296384;

  private View view2131296585;

  private View view2131296591;

  private View view2131296579;

  private View view2131296381;

  private View view2131296382;

  private View view2131296781;

  private View view2131296798;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already contain these ids when this runs, or the required lookups below fail.
   */
  public CustomerAddNewPageActivity_ViewBinding(CustomerAddNewPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, and the description string names the field
   * or method for that error, so a layout lacking any of these widgets fails here rather than
   * later through a null field.
   */
  public CustomerAddNewPageActivity_ViewBinding(final CustomerAddNewPageActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every clickable widget, holding it between lookup, cast, storage
    // and listener setup.
    View view;
    target.rightTitleBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightTitleBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.customerAddNewName = Utils.findRequiredViewAsType(source, R.id.customer_add_new_name, "field 'customerAddNewName'", TextView.class);
    target.customerAddNewPhone = Utils.findRequiredViewAsType(source, R.id.customer_add_new_phone, "field 'customerAddNewPhone'", TextView.class);
    // For clickable widgets the raw View is found first and then cast, so the listener goes on the
    // same instance that is stored on the activity and kept for unbind.
    view = Utils.findRequiredView(source, R.id.customer_add_new_sms, "field 'customerAddNewSms' and method 'onClick'");
    target.customerAddNewSms = Utils.castView(view, R.id.customer_add_new_sms, "field 'customerAddNewSms'", TextView.class);
    view2131296593 = view;
    // Debouncing drops rapid repeated clicks, so a double tap does not run onClick twice; every
    // listener in this constructor forwards to the same target.onClick(v), so onClick must tell
    // widgets apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add_new_good_type, "field 'customerAddNewGoodType' and method 'onClick'");
    target.customerAddNewGoodType = Utils.castView(view, R.id.customer_add_new_good_type, "field 'customerAddNewGoodType'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_type_add, "field 'btnCustomerGoodsTypeAdd' and method 'onClick'");
    target.btnCustomerGoodsTypeAdd = Utils.castView(view, R.id.btn_customer_goods_type_add, "field 'btnCustomerGoodsTypeAdd'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_type_update, "field 'btnCustomerGoodsTypeUpdate' and method 'onClick'");
    target.btnCustomerGoodsTypeUpdate = Utils.castView(view, R.id.btn_customer_goods_type_update, "field 'btnCustomerGoodsTypeUpdate'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add_new_model_type, "field 'customerAddNewModelType' and method 'onClick'");
    target.customerAddNewModelType = Utils.castView(view, R.id.customer_add_new_model_type, "field 'customerAddNewModelType'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_model_add, "field 'btnCustomerGoodsModelAdd' and method 'onClick'");
    target.btnCustomerGoodsModelAdd = Utils.castView(view, R.id.btn_customer_goods_model_add, "field 'btnCustomerGoodsModelAdd'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_model_update, "field 'btnCustomerGoodsModelUpdate' and method 'onClick'");
    target.btnCustomerGoodsModelUpdate = Utils.castView(view, R.id.btn_customer_goods_model_update, "field 'btnCustomerGoodsModelUpdate'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text inputs with no click handler are only looked up and cast; they get no listener and no
    // kept field, which is why unbind only nulls them on the activity.
    target.customerAddNewGoodName = Utils.findRequiredViewAsType(source, R.id.customer_add_new_goods_name, "field 'customerAddNewGoodName'", ClearEditText.class);
    target.customerAddNewGoodPackingType = Utils.findRequiredViewAsType(source, R.id.customer_add_new_goods_packing_type, "field 'customerAddNewGoodPackingType'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.customer_add_new_goods_type_spinner, "field 'customerAddNewGoodTypeSpinner' and method 'onClick'");
    target.customerAddNewGoodTypeSpinner = Utils.castView(view, R.id.customer_add_new_goods_type_spinner, "field 'customerAddNewGoodTypeSpinner'", TextView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Price and weight are ClearEditText inputs; the cast fails at bind time if the layout
    // declares a different widget class for these ids.
    target.customerAddNewGoodPrice = Utils.findRequiredViewAsType(source, R.id.customer_add_new_goods_price, "field 'customerAddNewGoodPrice'", ClearEditText.class);
    target.customerAddNewGoodWeight = Utils.findRequiredViewAsType(source, R.id.customer_add_new_goods_weigth, "field 'customerAddNewGoodWeight'", ClearEditText.class);
    // The fragile flag is read from a CheckBox, so the activity gets its state from the checked
    // value rather than from text.
    target.customerAddNewGoodIsFragile = Utils.findRequiredViewAsType(source, R.id.customer_add_new_goods_isFragile, "field 'customerAddNewGoodIsFragile'", CheckBox.class);
    // The length, width, height and volume inputs are cast to plain EditText, unlike the goods
    // inputs above that use ClearEditText.
    target.customerAddNewVolumeLength = Utils.findRequiredViewAsType(source, R.id.customer_add_new_length, "field 'customerAddNewVolumeLength'", EditText.class);
    target.customerAddNewVolumeWidth = Utils.findRequiredViewAsType(source, R.id.customer_add_new_width, "field 'customerAddNewVolumeWidth'", EditText.class);
    target.customerAddNewVolumeHeight = Utils.findRequiredViewAsType(source, R.id.customer_add_new_height, "field 'customerAddNewVolumeHeight'", EditText.class);
    target.customerAddNewVolumeVolume = Utils.findRequiredViewAsType(source, R.id.customer_add_new_volume, "field 'customerAddNewVolumeVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_add_new_pay_type, "field 'customerAddNewPayType' and method 'onClick'");
    target.customerAddNewPayType = Utils.castView(view, R.id.customer_add_new_pay_type, "field 'customerAddNewPayType'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add_new_get_type, "field 'customerAddNewGetType' and method 'onClick'");
    target.customerAddNewGetType = Utils.castView(view, R.id.customer_add_new_get_type, "field 'customerAddNewGetType'", TextView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_all_add, "field 'btnCustomerGoodsAllAdd' and method 'onClick'");
    target.btnCustomerGoodsAllAdd = Utils.castView(view, R.id.btn_customer_goods_all_add, "field 'btnCustomerGoodsAllAdd'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_goods_all_exit, "field 'btnCustomerGoodsAllExit' and method 'onClick'");
    target.btnCustomerGoodsAllExit = Utils.castView(view, R.id.btn_customer_goods_all_exit, "field 'btnCustomerGoodsAllExit'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left title button and the package-type image are bound for clicks only: the activity has
    // no field for them, so the kept views here are the only references this binding holds.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_package_type, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    CustomerAddNewPageActivity target = this.target;
    // A repeated unbind finds target already null and throws here, before it would reach the
    // listener removals on views this binding has already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its widgets; the widgets themselves stay in the layout.
    target.rightTitleBtn = null;
    target.titleText = null;
    target.customerAddNewName = null;
    target.customerAddNewPhone = null;
    target.customerAddNewSms = null;
    target.customerAddNewGoodType = null;
    target.btnCustomerGoodsTypeAdd = null;
    target.btnCustomerGoodsTypeUpdate = null;
    target.customerAddNewModelType = null;
    target.btnCustomerGoodsModelAdd = null;
    target.btnCustomerGoodsModelUpdate = null;
    target.customerAddNewGoodName = null;
    target.customerAddNewGoodPackingType = null;
    target.customerAddNewGoodTypeSpinner = null;
    target.customerAddNewGoodPrice = null;
    target.customerAddNewGoodWeight = null;
    target.customerAddNewGoodIsFragile = null;
    target.customerAddNewVolumeLength = null;
    target.customerAddNewVolumeWidth = null;
    target.customerAddNewVolumeHeight = null;
    target.customerAddNewVolumeVolume = null;
    target.customerAddNewPayType = null;
    target.customerAddNewGetType = null;
    target.btnCustomerGoodsAllAdd = null;
    target.btnCustomerGoodsAllExit = null;

    // Each listener is removed before its view reference is dropped, because the listeners capture
    // the activity and would otherwise keep it reachable through the views.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    // These last two views have no field on the activity, so removing their listeners here is the
    // only cleanup they get.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
