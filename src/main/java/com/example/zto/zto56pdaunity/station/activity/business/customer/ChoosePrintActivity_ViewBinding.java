/*
 * Wires ChoosePrintActivity to its layout: it finds the title-bar views and three print buttons
 * under a source view and stores them in the activity's fields. Clicks on the back image and the
 * three buttons all go to the activity's single onClick, which has to tell them apart by view id.
 * The clicked views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind may run at most once, and it leaves the activity's fields null.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ChoosePrintActivity_ViewBinding implements Unbinder {
    private ChoosePrintActivity target;

    private View view2131296798;
    private View view2131296400;
    private View view2131296482;
    private View view2131296398;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public ChoosePrintActivity_ViewBinding(ChoosePrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePrintActivity_ViewBinding(final ChoosePrintActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the layout lacks this id; the string names the field and method that needed
        // it, for the error message.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        view2131296798 = view;
        // The debouncing listener ignores fast repeat taps, so onClick is not hit again while a
        // click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rightBtn and titleText get no listener, so unbind needs no saved view for them.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_hanyin_print, "field 'btnHanYin' and method 'onClick'");
        target.btnHanYin = Utils.castView(view, R.id.btn_hanyin_print, "field 'btnHanYin'", Button.class);
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tiebiaoji_print, "field 'btnTieBiaoJi' and method 'onClick'");
        target.btnTieBiaoJi = Utils.castView(view, R.id.btn_tiebiaoji_print, "field 'btnTieBiaoJi'", Button.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evrovel_print, "field 'btnEvrovel' and method 'onClick'");
        target.btnEvrovel = Utils.castView(view, R.id.btn_evrovel_print, "field 'btnEvrovel'", Button.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePrintActivity target = this.target;
        // Clearing target first makes a second call fail here, instead of failing on the already
        // nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.btnHanYin = null;
        target.btnTieBiaoJi = null;
        target.btnEvrovel = null;

        // Removing each listener ends its hold on the activity through the captured target.
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
    }
}
