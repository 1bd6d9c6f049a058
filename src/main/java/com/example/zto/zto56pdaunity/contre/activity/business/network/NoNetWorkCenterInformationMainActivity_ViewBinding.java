/*
 * Wires the information-main screen: it fills five view fields and attaches a click handler to
 * sixteen views. Each handler forwards the clicked view to the activity's single onClick method,
 * so that method tells the views apart by id. Every clickable view is also kept in a field of this
 * class so that unbind can detach its listener. After unbind, the activity holds no references to
 * these views and the views hold none back to the activity.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class NoNetWorkCenterInformationMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a null value here is how a repeated unbind is detected.
   */
  private NoNetWorkCenterInformationMainActivity target;

  /**
   * These sixteen fields exist only so that unbind can remove the click listeners; the activity
   * never sees them.
   */
  private View viewLeftTitleButton;

  private View viewLogout;

  private View viewFileCopy;

  private View viewBluetoothSettings;

  private View viewDataDownload;

  private View viewWifiSettings;

  private View viewVersionMonitor;

  private View viewTimeSynchronization;

  private View viewVoice;

  private View viewServiceAddress;

  private View viewFileUpload;

  private View viewUnloadApp;

  private View viewScanApkDownload;

  private View viewNetWorkUpload;

  private View viewScanData;

  private View viewDataClear;

  public NoNetWorkCenterInformationMainActivity_ViewBinding(NoNetWorkCenterInformationMainActivity target) {
    // Same as the two-argument form, with the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; each listener keeps a strong
   * reference to the activity until unbind removes it from its view.
   */
  public NoNetWorkCenterInformationMainActivity_ViewBinding(
      final NoNetWorkCenterInformationMainActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup before its value is stored in the matching field.
    View view;
    // The left button needs both a field and a click handler, so the view is fetched once untyped
    // and then cast. The cast throws if the layout gives this id a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_title_button, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = Utils.castView(view, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    viewLeftTitleButton = view;
    // The debouncing listener suppresses a second click that arrives before the first has finished
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title views are bound as fields only and get no click handler here.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Like the left button, the logout row is both a field and a click target, so it goes through
    // the same fetch-then-cast path.
    view = Utils.findRequiredView(source, R.id.ll_img_settings_item_logout, "field 'llImgSettingItemLogout' and method 'onClick'");
    target.llImgSettingItemLogout = Utils.castView(view, R.id.ll_img_settings_item_logout, "field 'llImgSettingItemLogout'", LinearLayout.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvDataNum is display-only: it is bound with a type check and no handler.
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tv_data_num, "field 'tvDataNum'", TextView.class);
    // From here on the rows are click targets only. The message names just the method, and a
    // missing row fails construction with that text.
    view = Utils.findRequiredView(source, R.id.ll_settings_item_file_copy, "method 'onClick'");
    viewFileCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_bluetooth_settings, "method 'onClick'");
    viewBluetoothSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_data_download, "method 'onClick'");
    viewDataDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_wifi_settings, "method 'onClick'");
    viewWifiSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_version_monitor, "method 'onClick'");
    viewVersionMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_time_synchronization, "method 'onClick'");
    viewTimeSynchronization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_voice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The service-address row follows the same pattern even though its id lacks the settings-item
    // prefix of its neighbours.
    view = Utils.findRequiredView(source, R.id.ll_service_address_item, "method 'onClick'");
    viewServiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_file_upload, "method 'onClick'");
    viewFileUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_unload_app, "method 'onClick'");
    viewUnloadApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_scan_apk_download, "method 'onClick'");
    viewScanApkDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_net_work_upload, "method 'onClick'");
    viewNetWorkUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings_item_scan_data, "method 'onClick'");
    viewScanData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last of the sixteen clickable views; unbind must detach every one wired here.
    view = Utils.findRequiredView(source, R.id.ll_settings_item_data_clear, "method 'onClick'");
    viewDataClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetWorkCenterInformationMainActivity target = this.target;
    // A second call throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; then each stored view loses its listener, which
    // drops that listener's reference to the activity.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.llImgSettingItemLogout = null;
    target.tvDataNum = null;

    // Setting the listener to null before nulling the field is what actually frees the activity;
    // nulling the field alone would leave the view's listener holding it.
    viewLeftTitleButton.setOnClickListener(null);
    viewLeftTitleButton = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewFileCopy.setOnClickListener(null);
    viewFileCopy = null;
    viewBluetoothSettings.setOnClickListener(null);
    viewBluetoothSettings = null;
    viewDataDownload.setOnClickListener(null);
    viewDataDownload = null;
    viewWifiSettings.setOnClickListener(null);
    viewWifiSettings = null;
    viewVersionMonitor.setOnClickListener(null);
    viewVersionMonitor = null;
    viewTimeSynchronization.setOnClickListener(null);
    viewTimeSynchronization = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewServiceAddress.setOnClickListener(null);
    viewServiceAddress = null;
    viewFileUpload.setOnClickListener(null);
    viewFileUpload = null;
    viewUnloadApp.setOnClickListener(null);
    viewUnloadApp = null;
    viewScanApkDownload.setOnClickListener(null);
    viewScanApkDownload = null;
    viewNetWorkUpload.setOnClickListener(null);
    viewNetWorkUpload = null;
    viewScanData.setOnClickListener(null);
    viewScanData = null;
    // Adding a clickable view to the constructor needs a matching pair of lines here, or its
    // listener keeps pointing at the unbound activity.
    viewDataClear.setOnClickListener(null);
    viewDataClear = null;
  }
}
