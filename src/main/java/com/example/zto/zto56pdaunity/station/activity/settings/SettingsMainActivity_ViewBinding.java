package com.example.zto.zto56pdaunity.station.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

/**
 * Binds SettingsMainActivity's views by id and sends the clicks on the title button and on every
 * settings row to target.onClick, which tells them apart by id.
 */
public class SettingsMainActivity_ViewBinding implements Unbinder {
  private SettingsMainActivity target;

  private final View[] clicked = new View[20];

  public SettingsMainActivity_ViewBinding(SettingsMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsMainActivity_ViewBinding(final SettingsMainActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tv_data_num, "field 'tvDataNum'", TextView.class);
    target.llSettingsItemLocalOperation = Utils.findRequiredViewAsType(source, R.id.ll_settings_item_local_operation, "field 'llSettingsItemLocalOperation'", LinearLayout.class);
    target.llImgSettingItemLogout = Utils.findRequiredViewAsType(source, R.id.ll_img_settings_item_logout, "field 'llImgSettingItemLogout'", LinearLayout.class);
    target.llSettingsItemLoginIn = Utils.findRequiredViewAsType(source, R.id.ll_settings_item_login_in, "field 'llSettingsItemLoginIn'", LinearLayout.class);
    target.llSettingsItemBalanceEnquiry = Utils.findRequiredViewAsType(source, R.id.ll_settings_item_balance_enquiry, "field 'llSettingsItemBalanceEnquiry'", LinearLayout.class);
    target.swAppViewLock = Utils.findRequiredViewAsType(source, R.id.sw_app_view_lock, "field 'swAppViewLock'", Switch.class);
    target.swContinuousScanFlag = Utils.findRequiredViewAsType(source, R.id.sw_continuous_scan_flag, "field 'swContinuousScanFlag'", Switch.class);

    int[] ids = {
        R.id.left_title_button,
        R.id.ll_img_settings_item_logout,
        R.id.ll_settings_item_wifi_settings,
        R.id.ll_settings_item_bluetooth_settings,
        R.id.ll_settings_item_time_synchronization,
        R.id.ll_settings_item_voice,
        R.id.ll_settings_item_file_upload,
        R.id.ll_service_address_item,
        R.id.ll_settings_item_file_copy,
        R.id.ll_settings_item_local_operation,
        R.id.ll_settings_item_login_in,
        R.id.ll_settings_item_balance_enquiry,
        R.id.ll_settings_item_view_lock,
        R.id.ll_settings_item_continuous_scan,
        R.id.ll_settings_item_version_monitor,
        R.id.ll_settings_item_net_work_upload,
        R.id.ll_settings_item_data_download,
        R.id.ll_settings_item_data_clear,
        R.id.ll_settings_item_scan_apk_download,
        R.id.ll_settings_item_unload_app,
    };
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clicked[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SettingsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.tvDataNum = null;
    target.llSettingsItemLocalOperation = null;
    target.llImgSettingItemLogout = null;
    target.llSettingsItemLoginIn = null;
    target.llSettingsItemBalanceEnquiry = null;
    target.swAppViewLock = null;
    target.swContinuousScanFlag = null;

    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
