/*
 * Connects each view field of OperationSelectActivity to the view with its layout id, searched
 * under a source view. The one-argument constructor uses the activity window's decor view as that
 * source. unbind clears every field and the target reference, so it can run only once.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class OperationSelectActivity_ViewBinding implements Unbinder {
  private OperationSelectActivity target;

  public OperationSelectActivity_ViewBinding(OperationSelectActivity target) {
    // The content view must already be set when this runs, or the lookups below cannot find their
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public OperationSelectActivity_ViewBinding(OperationSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llQueryDate = Utils.findRequiredViewAsType(source, R.id.ll_query_date, "field 'llQueryDate'", LinearLayout.class);
    target.tvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'tvQueryDate'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_operation_type, "field 'llType'", LinearLayout.class);
    target.llPageView = Utils.findRequiredViewAsType(source, R.id.ll_page_view, "field 'llPageView'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_operation_type, "field 'tvType'", TextView.class);
    target.lvQueryData = Utils.findRequiredViewAsType(source, R.id.lv_query_data, "field 'lvQueryData'", ListView.class);
    target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'tvPageNum'", TextView.class);
    target.btnPreviousPage = Utils.findRequiredViewAsType(source, R.id.btn_previous_page, "field 'btnPreviousPage'", Button.class);
    target.btnNextPage = Utils.findRequiredViewAsType(source, R.id.btn_next_page, "field 'btnNextPage'", Button.class);
  }

  @Override
  public void unbind() {
    OperationSelectActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.llQueryDate = null;
    target.tvQueryDate = null;
    target.llType = null;
    target.llPageView = null;
    target.tvType = null;
    target.lvQueryData = null;
    target.etBillNum = null;
    target.tvPageNum = null;
    target.btnPreviousPage = null;
    target.btnNextPage = null;
  }
}
