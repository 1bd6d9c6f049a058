/*
 * Finds nine views of SignPrintActivity by resource id and stores them in its package-visible
 * fields, which ButterKnife.bind in onCreate relies on; unbind sets those fields back to null.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SignPrintActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private SignPrintActivity target;

    /**
     * Looks the views up from the window's decor view, so setContentView must have run first, as
     * it does in onCreate.
     */
    public SignPrintActivity_ViewBinding(SignPrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is missing or holds another view type, and the
     * quoted field name appears in that error.
     */
    public SignPrintActivity_ViewBinding(SignPrintActivity target, View source) {
        this.target = target;

        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all_problem, "field 'cbAll'", CheckBox.class);
        target.lvPrintInfo = Utils.findRequiredViewAsType(source, R.id.lv_print_info, "field 'lvPrintInfo'", ListView.class);
        target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query_billnum, "field 'btnQuery'", Button.class);
        target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
        target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
        target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SignPrintActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.cbAll = null;
        target.lvPrintInfo = null;
        target.btnQuery = null;
        target.etBillNum = null;
        target.btnPrint = null;
        target.tvBillNum = null;
    }
}
