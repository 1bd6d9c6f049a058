/*
 * Connects CenterInformationMainActivity's title views, logout row and data count label to its
 * layout, and routes clicks on eighteen views to the activity's single onClick. The constructor
 * must run after the activity's layout is set, because it looks up every id under the decor view
 * and throws on the first one that is missing or of the wrong type. Each clickable view is kept in
 * its own view field so unbind can remove its listener. unbind then nulls the activity's fields
 * and may be called only once.
 */
package com.example.zto.zto56pdaunity.contre.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class CenterInformationMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CenterInformationMainActivity target;

  /**
   * Each view field holds one clickable view between the constructor and unbind. Sixteen of them
   * belong to rows with no matching field in the activity, so this class holds the only reference
   * used to detach their listeners.
   */
  private View view2131296798;

  private View view2131296872;

  private View view2131296921;

  private View view2131296916;

  private View view2131296920;

  private View view2131296934;

  private View view2131296931;

  private View view2131296929;

  private View view2131296933;

  private View view2131296913;

  private View view2131296922;

  private View view2131296930;

  private View view2131296927;

  private View view2131296925;

  private View view2131296928;

  private View view2131296919;

  private View view2131296917;

  private View view2131296926;

  @UiThread
  public CenterInformationMainActivity_ViewBinding(CenterInformationMainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterInformationMainActivity_ViewBinding(final CenterInformationMainActivity target,
      View source) {
    this.target = target;

    View view;
    // The left title button is both stored in leftBtn and wired for clicks, so its description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    view2131296798 = view;
    // The debouncing listener drops another click that arrives before the current one has been
    // handled, so a double tap on a row does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rightBtn, titleText and tvDataNum are bound as fields only and get no click listener here,
    // so clicks on them never reach onClick through this class.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The logout row is the only other view that is both a field and a click target; castView
    // throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_img_settings_item_logout, "field 'llImgSettingItemLogout' and method 'onClick'");
    target.llImgSettingItemLogout = Utils.castView(view, R.id.ll_img_settings_item_logout, "field 'llImgSettingItemLogout'", LinearLayout.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tv_data_num, "field 'tvDataNum'", TextView.class);
    // From here on, every row is bound for its click alone. The message names only the method, and
    // the view is kept only in its view field.
    view = Utils.findRequiredView(source, R.id.ll_settings_item_file_copy, "method 'onClick'");
    view2131296921 = view;
    // Every listener passes on the clicked view itself, so the activity's onClick must tell the
    // rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_bluetooth_settings, "method 'onClick'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_data_download, "method 'onClick'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A row whose id is missing from the layout makes findRequiredView throw. Taking a row out of
    // the layout therefore means deleting its lookup here and its two lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_settings_item_wifi_settings, "method 'onClick'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_version_monitor, "method 'onClick'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_time_synchronization, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_voice, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The order of these lookups does not change behaviour; each view gets only the one listener
    // set here.
    view = Utils.findRequiredView(source, R.id.ll_service_address_item, "method 'onClick'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_file_upload, "method 'onClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_unload_app, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_scan_apk_download, "method 'onClick'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_net_work_upload, "method 'onClick'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_scan_data, "method 'onClick'");
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_data_clear, "method 'onClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_bluetooth_w28, "method 'onClick'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // If an earlier lookup throws, the constructor stops there and returns no binder, so unbind
    // cannot be called to clear the listeners already set.
    view = Utils.findRequiredView(source, R.id.ll_settings_item_nfc_settings, "method 'onClick'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind null the
    // activity's fields while this binder already counts as released.
    CenterInformationMainActivity target = this.target;
    // A second call throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are nulled; the sixteen rows bound for clicks
    // alone have no activity field to clear.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.llImgSettingItemLogout = null;
    target.tvDataNum = null;

    // Each listener is removed before its reference is dropped, so the views stop holding a
    // listener that points back at the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
