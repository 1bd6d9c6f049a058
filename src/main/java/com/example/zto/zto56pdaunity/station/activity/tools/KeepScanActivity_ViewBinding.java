/*
 * Wires KeepScanActivity's views by resource id and routes clicks on the back, query, upload and
 * stay-type views to its single onClick method. The constructor looks up each view under source
 * and assigns the activity's package-private fields. It keeps the four clickable views so unbind
 * can remove their listeners. unbind clears the field references and listeners, and it may run
 * only once.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class KeepScanActivity_ViewBinding implements Unbinder {
    private KeepScanActivity target;

    private View leftTitleButtonView;
    private View rightTitleButtonView;
    private View uploadButtonView;
    private View spinnerView;

    public KeepScanActivity_ViewBinding(KeepScanActivity target){
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target,target.getWindow().getDecorView());
    }

    public KeepScanActivity_ViewBinding(final KeepScanActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the description names the field and
        // method that needed it.
        View view = Utils.findRequiredView(source,R.id.left_title_button,"field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        leftTitleButtonView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view2 = Utils.findRequiredView(source,R.id.right_title_button,"field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view2,R.id.right_title_button,"field 'rightBtn'",TextView.class);
        rightTitleButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.titleText = Utils.findRequiredViewAsType(source,R.id.title_text,"field 'titleText'",TextView.class);
        target.tvScanSum = Utils.findRequiredViewAsType(source,R.id.tv_scan_sum,"field 'tvScanSum'",TextView.class);
        target.tvNotPass = Utils.findRequiredViewAsType(source,R.id.tv_not_pass,"field 'tvNotPass'",TextView.class);
        target.tvKeepInfo = Utils.findRequiredViewAsType(source,R.id.tv_keep_info,"field 'tvKeepInfo'",TextView.class);
        target.rvKeepScanItem = Utils.findRequiredViewAsType(source,R.id.rv_keep_scan_item,"field 'rvKeepScanItem'",RecyclerView.class);
        target.etKeepScanBillNum = Utils.findRequiredViewAsType(source,R.id.et_kepp_scan_billnum,"field 'etKeepScanBillNum'",EditText.class);

        // The upload button and the type selector only get click handlers; the activity has no
        // field for either.
        View btnView = Utils.findRequiredView(source,R.id.btn_keep_scan_upload,"method 'onClick'");
        uploadButtonView = btnView;
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View spinnerPw = Utils.findRequiredView(source,R.id.sp_keep_info,"method 'onClick'");
        spinnerView = spinnerPw;
        spinnerPw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        KeepScanActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.tvScanSum = null;
        target.tvNotPass = null;
        target.tvKeepInfo = null;
        target.rvKeepScanItem = null;
        target.etKeepScanBillNum = null;
        // Listeners are removed so the views no longer reach the activity through the target
        // captured in the click handlers.
        leftTitleButtonView.setOnClickListener(null);
        leftTitleButtonView =null;
        rightTitleButtonView.setOnClickListener(null);
        rightTitleButtonView =null;
        uploadButtonView.setOnClickListener(null);
        uploadButtonView =null;
        spinnerView.setOnClickListener(null);
        spinnerView = null;

    }
}
