/*
 * Connects AddTaskActivity to its layout. The constructor looks up each required view by id in the
 * source view, assigns it to the activity's field, and sends clicks from five views through
 * debouncing listeners to AddTaskActivity.onClick. unbind undoes this by nulling the fields and
 * removing the listeners. The ids used here must match both the layout and the switch in onClick.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null marks the bindings as already cleared.
     */
    private AddTaskActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewTvDate;
    private View viewBtnCancel;
    private View viewBtnAdd;
    private View viewLeftTitleButton;
    private View viewLlNextSite;

    public AddTaskActivity_ViewBinding(AddTaskActivity target) {
        // Searches the window's decor view, so setContentView must run before binding, as onCreate
        // does.
        this(target, target.getWindow().getDecorView());
    }

    public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
        target.tvNextSite = Utils
                .findRequiredViewAsType(source, R.id.tv_next_site, "field 'tvNextSite'", TextView.class);
        View view;
        // tv_date is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        viewTvDate = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cbIsSend = Utils.findRequiredViewAsType(source, R.id.cb_is_send, "field 'cbIsSend'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPullDown = Utils.findRequiredViewAsType(source, R.id.iv_pull_down, "field 'ivPullDown'", ImageView.class);
        // left_title_button and ll_next_site get click handling only; the activity has no field
        // for them.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        viewLeftTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_next_site, "method 'onClick'");
        viewLlNextSite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddTaskActivity target = this.target;
        // A second unbind throws instead of acting on views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rightBtn = null;
        target.titleText = null;
        target.etTaskName = null;
        target.tvNextSite = null;
        target.tvDate = null;
        target.cbIsSend = null;
        target.btnCancel = null;
        target.btnAdd = null;
        target.ivPullDown = null;
        // Removing the listeners stops released views from calling into the activity after unbind.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;

        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;

        viewLlNextSite.setOnClickListener(null);
        viewLlNextSite = null;
    }
}
