package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Binds the views that the offline submit screen's @BindView fields name and routes the six
 * @OnClick buttons to target.onClick; unbind() undoes both.
 */
public class NoNetWorkSubmitTicketActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.left_title_button, R.id.right_title_button,
      R.id.btn_task_check, R.id.btn_task_hewbNo, R.id.btn_task_tray, R.id.btn_task_ok};

  private NoNetWorkSubmitTicketActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  public NoNetWorkSubmitTicketActivity_ViewBinding(NoNetWorkSubmitTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkSubmitTicketActivity_ViewBinding(final NoNetWorkSubmitTicketActivity target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.rvTsInfo = Utils.findRequiredViewAsType(source, R.id.rv_ts_info, "field 'rvTsInfo'", RecyclerView.class);
    target.tvTsSiteName = Utils.findRequiredViewAsType(source, R.id.tv_ts_site_name, "field 'tvTsSiteName'", TextView.class);
    target.taskTrayBtn = Utils.findRequiredViewAsType(source, R.id.btn_task_tray, "field 'taskTrayBtn'", Button.class);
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
    NoNetWorkSubmitTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.rvTsInfo = null;
    target.tvTsSiteName = null;
    target.taskTrayBtn = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
