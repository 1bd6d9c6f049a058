/*
 * Connects LabelReprintActivity's view fields to the widgets in its layout and sends clicks on
 * four of them to the activity's single onClick(View) method. The constructor finds each widget by
 * resource id under a root view, casts it to the field's declared type and stores it on the
 * activity. The four clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind is the counterpart and may run only once: it clears every field the
 * constructor set and then removes the listeners.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class LabelReprintActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind treats null here as a sign that it has
     * already been called.
     */
    private LabelReprintActivity target;

    /**
     * The clickable views are kept here so unbind can still reach them after it has nulled the
     * matching activity fields.
     */
    private View viewLeftTitleButton;
    private View viewRightTitleButton;
    private View viewBtnQuery;
    private View viewBtnPrint;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise every required lookup below fails.
     */
    public LabelReprintActivity_ViewBinding(LabelReprintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LabelReprintActivity_ViewBinding(final LabelReprintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message,
        // when the id is absent under source. A layout missing a widget therefore fails at bind
        // time instead of later with a NullPointerException.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        viewLeftTitleButton = view;
        // Every debounced listener forwards to the same onClick, which has to tell the buttons
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", ImageView.class);
        viewRightTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast together, so a widget of a different
        // class than the field's type fails here with an exception.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all_problem, "field 'cbAll'", CheckBox.class);
        target.lvPrintInfo = Utils.findRequiredViewAsType(source, R.id.lv_print_info, "field 'lvPrintInfo'", ListView.class);
        target.etBillNum = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'etBillNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        viewBtnQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
        viewBtnPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num_count, "field 'tvBillNum'", TextView.class);
        target.llLibelReprint = Utils.findRequiredViewAsType(source, R.id.ll_libel_reprint, "field 'llLibelReprint'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LabelReprintActivity target = this.target;
        // A second unbind fails fast instead of running the cleanup again on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.cbAll = null;
        target.lvPrintInfo = null;
        target.etBillNum = null;
        target.btnQuery = null;
        target.btnPrint = null;
        target.tvBillNum = null;
        target.llLibelReprint = null;

        // Listeners are cleared through this object's own copies, because the activity fields were
        // nulled just above.
        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;
        viewRightTitleButton.setOnClickListener(null);
        viewRightTitleButton = null;
        viewBtnQuery.setOnClickListener(null);
        viewBtnQuery = null;
        viewBtnPrint.setOnClickListener(null);
        viewBtnPrint = null;
    }
}
