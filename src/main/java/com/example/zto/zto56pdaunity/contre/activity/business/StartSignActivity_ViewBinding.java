/*
 * Fills StartSignActivity's eleven view fields from its layout and sends clicks from eight
 * controls to its single onClick method, which has to tell them apart by view id. Six controls are
 * both fields and click sources; the left title button and btn_user_is_set only take clicks.
 * rightBtn is cast to ImageView here, so the layout must hold an image view at right_title_button.
 * Every lookup is required and throws when an id is missing or has the wrong type, and unbind
 * undoes everything once.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class StartSignActivity_ViewBinding implements Unbinder {
  private StartSignActivity target;

  /**
   * Each kept View is a control that got a click listener. unbind needs these references because
   * two of the controls have no activity field, and the others have their fields nulled before the
   * listeners are removed.
   */
  private View rightTitleButtonView;

  private View btnCompanyNameView;

  private View lvPhotoScanBlackView;

  private View lvPhotoScanOkView;

  private View lvPhotoScanFlickerView;

  private View btnUserIsOkView;

  private View leftTitleButtonView;

  private View btnUserIsSetView;

  public StartSignActivity_ViewBinding(StartSignActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartSignActivity_ViewBinding(final StartSignActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // One lookup serves both the field and the listener: the view is found as a plain View, then
    // cast. A wrong type fails with a message naming 'rightBtn'.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", ImageView.class);
    rightTitleButtonView = view;
    // Every listener forwards to the same onClick, and debouncing drops rapid repeat taps on any
    // one control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company_name, "field 'btnCompanyName' and method 'onClick'");
    target.btnCompanyName = Utils.castView(view, R.id.btn_company_name, "field 'btnCompanyName'", Button.class);
    btnCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers are fields only and get no click handling here.
    target.llCatalogueInfo = Utils.findRequiredViewAsType(source, R.id.ll_catalogue_info, "field 'llCatalogueInfo'", LinearLayout.class);
    target.flPhotoScan = Utils.findRequiredViewAsType(source, R.id.fl_photo_scan, "field 'flPhotoScan'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack' and method 'onClick'");
    target.lvPhotoScanBlack = Utils.castView(view, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack'", ImageView.class);
    lvPhotoScanBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk' and method 'onClick'");
    target.lvPhotoScanOk = Utils.castView(view, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk'", ImageView.class);
    lvPhotoScanOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quoted name follows the field lvPhotoScanFlicKer, not the id, so a failure message names
    // the field as the activity declares it.
    view = Utils.findRequiredView(source, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer' and method 'onClick'");
    target.lvPhotoScanFlicKer = Utils.castView(view, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer'", ImageView.class);
    lvPhotoScanFlickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", LinearLayout.class);
    // rvUserItem must be a RecyclerView at this id, or construction throws.
    target.rvUserItem = Utils.findRequiredViewAsType(source, R.id.rv_user_item, "field 'rvUserItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_is_ok, "field 'btnUserIsOk' and method 'onClick'");
    target.btnUserIsOk = Utils.castView(view, R.id.btn_user_is_ok, "field 'btnUserIsOk'", Button.class);
    btnUserIsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left title button and the user-set button only take clicks, so only their View is kept.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_is_set, "method 'onClick'");
    btnUserIsSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartSignActivity target = this.target;
    // The target doubles as the bound flag. Clearing it first makes a repeated unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.btnCompanyName = null;
    target.llCatalogueInfo = null;
    target.flPhotoScan = null;
    target.lvPhotoScanBlack = null;
    target.lvPhotoScanOk = null;
    target.lvPhotoScanFlicKer = null;
    target.surfaceLayout = null;
    target.rvUserItem = null;
    target.btnUserIsOk = null;

    // Listeners are removed through the kept views rather than the fields, because the fields were
    // nulled just above and two controls never had one.
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    btnCompanyNameView.setOnClickListener(null);
    btnCompanyNameView = null;
    lvPhotoScanBlackView.setOnClickListener(null);
    lvPhotoScanBlackView = null;
    lvPhotoScanOkView.setOnClickListener(null);
    lvPhotoScanOkView = null;
    lvPhotoScanFlickerView.setOnClickListener(null);
    lvPhotoScanFlickerView = null;
    btnUserIsOkView.setOnClickListener(null);
    btnUserIsOkView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
    btnUserIsSetView.setOnClickListener(null);
    btnUserIsSetView = null;
  }
}
