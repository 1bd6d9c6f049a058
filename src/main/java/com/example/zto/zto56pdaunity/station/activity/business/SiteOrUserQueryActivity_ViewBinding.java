/*
 * Finds six views in SiteOrUserQueryActivity's layout and assigns them to its fields. Nothing here
 * attaches listeners, because the activity sets them itself in initTitle and initAdapter. unbind
 * clears the fields, and a second call throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class SiteOrUserQueryActivity_ViewBinding implements Unbinder
{
    private SiteOrUserQueryActivity target;

    public SiteOrUserQueryActivity_ViewBinding(SiteOrUserQueryActivity target)
    {
        // The decor view serves as the search root, so this constructor requires setContentView to
        // have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SiteOrUserQueryActivity_ViewBinding(SiteOrUserQueryActivity target, View source)
    {
        this.target = target;
        // Each lookup fails if the id is absent from the layout or the view is not of the given
        // class.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.lvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info_list, "field 'lvInfo'", ListView.class);
        target.etPrama = Utils.findRequiredViewAsType(source, R.id.et_prama, "field 'etPrama'", EditText.class);
    }

    @Override
    public void unbind()
    {
        SiteOrUserQueryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first is what makes a repeated unbind throw.
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvNameTitle = null;
        target.lvInfo = null;
        target.etPrama = null;
    }
}
