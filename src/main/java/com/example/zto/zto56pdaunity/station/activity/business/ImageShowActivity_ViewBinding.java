/*
 * Fills the five views marked with @BindView on ImageShowActivity when ButterKnife.bind is called
 * on the activity. Each view is looked up by ID under a source view and cast to its field type; a
 * required lookup fails when the view is missing or has another type. unbind nulls the fields and
 * drops the activity, and a second call throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
    private ImageShowActivity target;

    public ImageShowActivity_ViewBinding(ImageShowActivity target) {
        // The activity form searches from the window's decor view, so any view in the content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
        this.target = target;

        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.btnPhone = Utils.findRequiredViewAsType(source, R.id.scan_photo, "field 'btnPhone'", Button.class);
        target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.btnPhone = null;
        target.imageRecycler = null;
    }
}
