/*
 * Binds the login screen's views and click handlers: the constructor looks up each required view
 * in the given root, assigns it to the activity's fields, and sends clicks on seven views to
 * NoNetWorkLoginActivity.onClick. Views with listeners are also kept in this class's own fields so
 * unbind can remove their listeners. unbind clears the target and every reference and works once;
 * a second call throws IllegalStateException.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.gongwen.marqueen.SimpleMarqueeView;

@SuppressWarnings("ALL")
public class NoNetWorkLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private NoNetWorkLoginActivity target;

  /**
   * This and each view field below hold one clickable view so its listener can be removed in
   * unbind.
   */
  private View view2131296798;

  private View view2131297116;

  private View view2131296859;

  private View view2131296408;

  private View view2131296460;

  private View view2131297182;

  private View view2131296409;

  public NoNetWorkLoginActivity_ViewBinding(NoNetWorkLoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetWorkLoginActivity_ViewBinding(final NoNetWorkLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a rapid double tap gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step; a view of the wrong type
    // throws.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", SimpleMarqueeView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvSiteId = Utils.findRequiredViewAsType(source, R.id.tv_site_id, "field 'tvSiteId'", TextView.class);
    target.tvVersionsName = Utils.findRequiredViewAsType(source, R.id.tv_versions_name, "field 'tvVersionsName'", TextView.class);
    target.etUserid = Utils.findRequiredViewAsType(source, R.id.et_userid, "field 'etUserid'", EditText.class);
    target.etUserpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'etUserpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onClick'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUseridLayout = Utils.findRequiredViewAsType(source, R.id.et_userid_layout, "field 'etUseridLayout'", LinearLayout.class);
    // Buttons that only need a listener are not stored on the activity, only in this class's view
    // fields.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qrcode_btn, "method 'onClick'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manual_input, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkLoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released; the listeners are then removed
    // from every saved view so they no longer hold the target.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvSn = null;
    target.tvMac = null;
    target.tvEmployeeName = null;
    target.tvSiteName = null;
    target.tvSiteId = null;
    target.tvVersionsName = null;
    target.etUserid = null;
    target.etUserpwd = null;
    target.llContactUs = null;
    target.etUseridLayout = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
