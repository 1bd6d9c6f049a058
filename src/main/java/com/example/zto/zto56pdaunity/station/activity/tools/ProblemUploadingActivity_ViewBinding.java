/*
 * Finds ProblemUploadingActivity's six view fields by id, under the activity's decor view or a
 * given root, and fails if any of them is missing. No listeners are attached here; the activity
 * registers its own in initTitle and initUI. unbind nulls the fields and throws if it is called a
 * second time.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ProblemUploadingActivity_ViewBinding implements Unbinder {
  private ProblemUploadingActivity target;

  @UiThread
  public ProblemUploadingActivity_ViewBinding(ProblemUploadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemUploadingActivity_ViewBinding(ProblemUploadingActivity target, View source) {
    this.target = target;

    // Each lookup is required and checks the view's type, so a missing id or a view of the wrong
    // type fails at bind time instead of in later use.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all_problem, "field 'cbAll'", CheckBox.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.lvProblem = Utils.findRequiredViewAsType(source, R.id.lv_problem_upload, "field 'lvProblem'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemUploadingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail through the null check above.
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.cbAll = null;
    target.btnUpload = null;
    target.lvProblem = null;
  }
}
