/*
 * Binds the team screen's fields to views found by id, and sends clicks on four views (the title
 * back button, add, confirm and leader scan) to the activity's onClick. The two-argument
 * constructor does the work. unbind nulls every bound field, removes the four click listeners, and
 * refuses to run a second time.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkTeamManageMentActivity_ViewBinding implements Unbinder {
  private NoNetWorkTeamManageMentActivity target;

  private View leftTitleButton;

  private View btnTeamEmployeeAdd;

  private View btnTramOk;

  private View ibTeamScan;

  public NoNetWorkTeamManageMentActivity_ViewBinding(NoNetWorkTeamManageMentActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkTeamManageMentActivity_ViewBinding(final NoNetWorkTeamManageMentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    leftTitleButton = view;
    // The debouncing listener drops further clicks that arrive soon after one has been handled, so
    // a double tap does not add two rows or start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTeamEmpplyeeGroup = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_group, "field 'tvTeamEmpplyeeGroup'", TextView.class);
    target.etTeamEmpplyeeNo = Utils.findRequiredViewAsType(source, R.id.et_team_employee_no, "field 'etTeamEmpplyeeNo'", EditText.class);
    target.etEmployeeNumTeam = Utils.findRequiredViewAsType(source, R.id.et_employee_num_team, "field 'etEmployeeNumTeam'", EditText.class);
    target.tvTeamEmpplyeeName = Utils.findRequiredViewAsType(source, R.id.tv_team_employee_name, "field 'tvTeamEmpplyeeName'", TextView.class);
    target.rvTeamInfo = Utils.findRequiredViewAsType(source, R.id.rv_team_info, "field 'rvTeamInfo'", RecyclerView.class);
    // These three views are only wired for clicks and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.btn_team_employee_add, "method 'onClick'");
    btnTeamEmployeeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tram_ok, "method 'onClick'");
    btnTramOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_team_scan, "method 'onClick'");
    ibTeamScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkTeamManageMentActivity target = this.target;
    // The target is cleared first, so a second call throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvTeamEmpplyeeGroup = null;
    target.etTeamEmpplyeeNo = null;
    target.etEmployeeNumTeam = null;
    target.tvTeamEmpplyeeName = null;
    target.rvTeamInfo = null;

    // Listeners are removed so the views no longer keep a reference to the activity through
    // onClick.
    leftTitleButton.setOnClickListener(null);
    leftTitleButton = null;
    btnTeamEmployeeAdd.setOnClickListener(null);
    btnTeamEmployeeAdd = null;
    btnTramOk.setOnClickListener(null);
    btnTramOk = null;
    ibTeamScan.setOnClickListener(null);
    ibTeamScan = null;
  }
}
