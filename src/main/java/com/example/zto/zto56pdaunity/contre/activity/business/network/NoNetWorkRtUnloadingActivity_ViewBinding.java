package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Binds the offline unloading screen's views into the activity fields and routes its six buttons
 * to target.onClick; unbind() undoes both.
 */
public class NoNetWorkRtUnloadingActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.left_title_button, R.id.ll_repeal_unloading_bill,
      R.id.btn_unloading_query_miss_ewb_no, R.id.btn_unloading_upload, R.id.btn_unload_data_check,
      R.id.btn_cargo_team};

  private NoNetWorkRtUnloadingActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  public NoNetWorkRtUnloadingActivity_ViewBinding(NoNetWorkRtUnloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkRtUnloadingActivity_ViewBinding(final NoNetWorkRtUnloadingActivity target,
      View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvUnloadSiteName = Utils.findRequiredViewAsType(source, R.id.tv_unload_site_name, "field 'tvUnloadSiteName'", TextView.class);
    target.tvScanTrayNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_tray_num, "field 'tvScanTrayNum'", TextView.class);
    target.tvTrayNumAndSize = Utils.findRequiredViewAsType(source, R.id.tv_tray_num_and_size, "field 'tvTrayNumAndSize'", TextView.class);
    target.cbRepealRtScanData = Utils.findRequiredViewAsType(source, R.id.btn_repeal_unloading_bill, "field 'cbRepealRtScanData'", CheckBox.class);
    target.rvUnloadingScanInfo = Utils.findRequiredViewAsType(source, R.id.rv_unloading_scan_info, "field 'rvUnloadingScanInfo'", RecyclerView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NoNetWorkRtUnloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvUnloadSiteName = null;
    target.tvScanTrayNum = null;
    target.tvTrayNumAndSize = null;
    target.cbRepealRtScanData = null;
    target.rvUnloadingScanInfo = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
