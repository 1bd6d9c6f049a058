/*
 * Connects ContactUsActivity's two title TextView fields to its layout and routes left title
 * button clicks to the activity's onClick, which ButterKnife.bind sets up through this class.
 * unbind() clears the fields and the listener so the views no longer refer to the activity.
 */
package com.example.zto.zto56pdaunity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    private View viewLeftTitleButton;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if right_title_button or title_text is missing or not a TextView.
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The left button has no activity field; the view is kept only so unbind() can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
        viewLeftTitleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind() throws here, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightBtn = null;
        target.titleText = null;

        // The listener captures target, so removing it stops the view from holding the activity.
        viewLeftTitleButton.setOnClickListener(null);
        viewLeftTitleButton = null;
    }
}
