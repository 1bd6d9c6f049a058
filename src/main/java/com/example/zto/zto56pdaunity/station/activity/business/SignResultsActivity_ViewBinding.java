/*
 * Looks up SignResultsActivity's views by id and stores them in its fields. Clicks on the left
 * title button, the right title button and the results-time view are routed through debouncing
 * listeners to the activity's single onClick. unbind reverses the work: it clears the activity's
 * fields and detaches the three listeners. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

 public class SignResultsActivity_ViewBinding implements Unbinder{
    /**
     * The bound activity; it becomes null after unbind, and that null is how a repeated unbind is
     * detected.
     */
    private SignResultsActivity target;

    /**
     * These three views are kept here only so that unbind can later remove their click listeners.
     */
    private View leftBtnView;
    private View rightBtnView;
    private View spSignResultsTimeView;

    public SignResultsActivity_ViewBinding(SignResultsActivity target)
    {
        // The decor view is used as the root of the search, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SignResultsActivity_ViewBinding(final SignResultsActivity target, View source)
    {
        this.target = target;
        View view;
        // The description string names the field and method, and it appears in the error raised
        // when the id is not found in the layout.
        view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        this.leftBtnView = view;
        // The DebouncingOnClickListener suppresses rapid repeat clicks before it forwards the
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                // All three listeners call the same target.onClick, so the activity must tell the
                // sources apart by clickedView's id.
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        this.rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });

        // These views need only a typed field assignment and no listener; the lookup fails if the
        // id is missing or the view is not of the given class.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.llSignResultsList = Utils.findRequiredViewAsType(source, R.id.ll_sign_results_list,"field 'llSignResultsList'", ListView.class);
        target.tvSignResultsTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_results_time, "field 'tvSignResultsTime'", TextView.class);
        target.tvSignSum = Utils.findRequiredViewAsType(source, R.id.tv_sign_sum, "field 'tvSignSum'", TextView.class);
        target.tvSignNormalSum = Utils.findRequiredViewAsType(source, R.id.tv_sign_normal_sum, "field 'tvSignNormalSum'", TextView.class);
        target.tvSignAbNormalSum = Utils.findRequiredViewAsType(source, R.id.tv_sign_abnormal_sum, "field 'tvSignAbNormalSum'", TextView.class);
        target.tvSignPopCash = Utils.findRequiredViewAsType(source, R.id.tv_sign_pop_cash, "field 'tvSignPopCash'", TextView.class);
        target.tvSignPopCard = Utils.findRequiredViewAsType(source, R.id.tv_sign_pop_card, "field 'tvSignPopCard'", TextView.class);
        target.tvSignPopWc = Utils.findRequiredViewAsType(source, R.id.tv_sign_pop_wc, "field 'tvSignPopWc'", TextView.class);

        // This view gets a listener but no field on the activity, so the reference kept here is
        // the only way unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.sp_sign_results_time, "method 'onClick'");
        this.spSignResultsTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        SignResultsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before any other cleanup means a second unbind hits the throw above
        // instead of touching views twice.
        this.target = null;

        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.llSignResultsList = null;
        target.tvSignResultsTime = null;
        target.tvSignSum = null;
        target.tvSignNormalSum = null;
        target.tvSignAbNormalSum = null;
        target.tvSignPopCash = null;
        target.tvSignPopCard = null;
        target.tvSignPopWc = null;

        // Detaching the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        this.leftBtnView.setOnClickListener(null);
        this.leftBtnView = null;
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
        this.spSignResultsTimeView.setOnClickListener(null);
        this.spSignResultsTimeView = null;
    }
}
