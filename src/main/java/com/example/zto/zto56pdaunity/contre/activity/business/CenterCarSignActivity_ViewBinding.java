/*
 * Connects CenterCarSignActivity's view fields and click handling to the inflated layout. The
 * constructor looks up five views by id, assigns them to the activity's package-visible fields and
 * casts each to its declared type. It also registers click listeners on four views that all
 * forward to the activity's onClick. unbind reverses both steps and may run only once per binding.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterCarSignActivity_ViewBinding implements Unbinder {
  private CenterCarSignActivity target;

  private View cbIsAllView;
  private View btnQueryCarTaskView;
  private View leftTitleButtonView;
  private View btnUploadDataView;

  public CenterCarSignActivity_ViewBinding(CenterCarSignActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CenterCarSignActivity_ViewBinding(final CenterCarSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The text
    // strings appear only in that failure's message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.rvCarInfo = Utils.findRequiredViewAsType(source, R.id.rv_car_info, "field 'rvCarInfo'", RecyclerView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    // The checkbox view serves as both a bound field and a click source, so it is found once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.cb_is_all, "field 'cbIsAll' and method 'onClick'");
    target.cbIsAll = Utils.castView(view, R.id.cb_is_all, "field 'cbIsAll'", CheckBox.class);
    cbIsAllView = view;
    // ButterKnife's debouncing listener passes the clicked view to onClick, which branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_car_task, "method 'onClick'");
    btnQueryCarTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_data, "method 'onClick'");
    btnUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterCarSignActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.rvCarInfo = null;
    target.etCarNum = null;
    target.cbIsAll = null;

    // Listeners are removed and the view references dropped so the views no longer call back into
    // the activity.
    cbIsAllView.setOnClickListener(null);
    cbIsAllView = null;
    btnQueryCarTaskView.setOnClickListener(null);
    btnQueryCarTaskView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnUploadDataView.setOnClickListener(null);
    btnUploadDataView = null;
  }
}
