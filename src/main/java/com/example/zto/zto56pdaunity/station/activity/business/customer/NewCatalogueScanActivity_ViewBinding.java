/*
 * Binds NewCatalogueScanActivity's title, bill count and expandable list views plus three click
 * handlers, and clears them in unbind. The right title button is both a field and a click source.
 * It is looked up once with findRequiredView and then cast to TextView for the field. Clicks from
 * the right title button, the back button and the add button all go to target.onClick, which must
 * tell them apart by view id. The three button views are held so unbind can detach their
 * listeners.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NewCatalogueScanActivity_ViewBinding implements Unbinder {
  private NewCatalogueScanActivity target;

  private View view2131297116;

  private View view2131296798;

  private View view2131296373;

  public NewCatalogueScanActivity_ViewBinding(NewCatalogueScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCatalogueScanActivity_ViewBinding(final NewCatalogueScanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightTitleButton' and method 'onClick'");
    // castView checks that the view already found is a TextView, so it is not looked up a second
    // time.
    target.rightTitleButton = Utils.castView(view, R.id.right_title_button, "field 'rightTitleButton'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvBillNumCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillNumCount'", TextView.class);
    target.elvNewCatalogueInfo = Utils.findRequiredViewAsType(source, R.id.elv_new_catalogue_info, "field 'elvNewCatalogueInfo'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commodity_type_add, "method 'onClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCatalogueScanActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    // Clearing the fields here, and the listeners below, stops the views and the activity from
    // holding each other after unbind.
    target.rightTitleButton = null;
    target.tvBillNum = null;
    target.tvBillNumCount = null;
    target.elvNewCatalogueInfo = null;

    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
