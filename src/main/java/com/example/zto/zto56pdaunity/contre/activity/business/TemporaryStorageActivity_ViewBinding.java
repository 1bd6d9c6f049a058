/*
 * Connects TemporaryStorageActivity to its layout by filling seven view fields and sending clicks
 * from the left title button and the task-confirm button to the activity's onClick method. The
 * left title button is both a field and a click source, while btn_task_ok only takes clicks. Every
 * lookup is required, so a missing id or wrong view type fails construction, and unbind may run
 * only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class TemporaryStorageActivity_ViewBinding implements Unbinder {
  private TemporaryStorageActivity target;

  private View leftTitleButtonView;

  private View btnTaskOkView;

  public TemporaryStorageActivity_ViewBinding(TemporaryStorageActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TemporaryStorageActivity_ViewBinding(final TemporaryStorageActivity target, View source) {
    this.target = target;

    View view;
    // The left title button is cast to ImageView here, so the layout must hold an image view at
    // left_title_button. The single lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are display-only views, bound as fields with no click handling.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTsSiteName = Utils.findRequiredViewAsType(source, R.id.tv_ts_site_name, "field 'tvTsSiteName'", TextView.class);
    target.tvTsNo = Utils.findRequiredViewAsType(source, R.id.tv_ts_no, "field 'tvTsNo'", TextView.class);
    target.tvTsEwbsListNo = Utils.findRequiredViewAsType(source, R.id.tv_ts_ewbs_list_no, "field 'tvTsEwbsListNo'", TextView.class);
    target.rvTsInfo = Utils.findRequiredViewAsType(source, R.id.rv_ts_info, "field 'rvTsInfo'", RecyclerView.class);
    // The task button has no field, so its View is kept only so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_task_ok, "method 'onClick'");
    btnTaskOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemporaryStorageActivity target = this.target;
    // A null target means bindings were already cleared, so the call fails rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvTsSiteName = null;
    target.tvTsNo = null;
    target.tvTsEwbsListNo = null;
    target.rvTsInfo = null;

    // Listeners are detached through the kept views, because leftBtn was nulled above and the task
    // button has no field.
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnTaskOkView.setOnClickListener(null);
    btnTaskOkView = null;
  }
}
