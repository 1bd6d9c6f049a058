/*
 * Connects NoNetWorkTemporaryStorageActivity to its layout. The constructor looks up five views by
 * id, stores them in the activity's fields, and routes clicks on the back and confirm buttons to
 * the activity's onClick, which tells them apart by id. unbind reverses this by clearing the
 * fields and the listeners, and it may run only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkTemporaryStorageActivity_ViewBinding implements Unbinder {
  private NoNetWorkTemporaryStorageActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewLeftTitleButton;

  private View viewBtnTaskOk;

  public NoNetWorkTemporaryStorageActivity_ViewBinding(
      NoNetWorkTemporaryStorageActivity target) {
    // This constructor searches the whole window through its decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkTemporaryStorageActivity_ViewBinding(
      final NoNetWorkTemporaryStorageActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws an exception naming the field if the id is
    // missing or the view has a different type.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTsNo = Utils.findRequiredViewAsType(source, R.id.tv_ts_no, "field 'tvTsNo'", TextView.class);
    target.tvTsSiteName = Utils.findRequiredViewAsType(source, R.id.tv_ts_site_name, "field 'tvTsSiteName'", TextView.class);
    target.rvTsInfo = Utils.findRequiredViewAsType(source, R.id.rv_ts_info, "field 'rvTsInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    viewLeftTitleButton = view;
    // The debouncing listener drops a second click that arrives before its posted reset runs, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_ok, "method 'onClick'");
    viewBtnTaskOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkTemporaryStorageActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleText = null;
    target.tvTsNo = null;
    target.tvTsSiteName = null;
    target.rvTsInfo = null;

    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewBtnTaskOk.setOnClickListener(null);
    viewBtnTaskOk = null;
  }
}
