/*
 * Binds EndSignActivity's title bar, catalogue and photo-scan layouts, three photo-scan images, a
 * surface layout and a user-item RecyclerView from a layout root into the activity's fields. Five
 * views get debounced listeners that all call the activity's one onClick(View), so that method
 * must switch on the view id: the right and left title buttons and the black, ok and flicker
 * photo-scan images. Those five views are held here so unbind() can remove their listeners.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class EndSignActivity_ViewBinding implements Unbinder {
  private EndSignActivity target;

  private View rightTitleButtonView;

  private View lvPhotoScanBlackView;

  private View lvPhotoScanOkView;

  private View lvPhotoScanFlicKerView;

  private View leftTitleButtonView;

  public EndSignActivity_ViewBinding(EndSignActivity target) {
    // Convenience form: the window's decor view becomes the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public EndSignActivity_ViewBinding(final EndSignActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Here the right title button is cast to ImageView; if the layout puts another view type under
    // this id, castView throws.
    view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", ImageView.class);
    rightTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCatalogueInfo = Utils.findRequiredViewAsType(source, R.id.ll_catalogue_info, "field 'llCatalogueInfo'", LinearLayout.class);
    target.flPhotoScan = Utils.findRequiredViewAsType(source, R.id.fl_photo_scan, "field 'flPhotoScan'", FrameLayout.class);
    // Each photo-scan image is both stored in a field and made clickable; the local view variable
    // is reused for every lookup, so it is copied to its own field before the next one.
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
    view = Utils.findRequiredView(source, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer' and method 'onClick'");
    target.lvPhotoScanFlicKer = Utils.castView(view, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer'", ImageView.class);
    lvPhotoScanFlicKerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // surfaceLayout and rvUserItem are bound as fields only and get no click handler, so unbind()
    // only nulls them.
    target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", LinearLayout.class);
    target.rvUserItem = Utils.findRequiredViewAsType(source, R.id.rv_user_item, "field 'rvUserItem'", RecyclerView.class);
    // The left title button only gets a listener and no activity field, so leftTitleButtonView is
    // the one reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    leftTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EndSignActivity target = this.target;
    // A second unbind() throws here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.llCatalogueInfo = null;
    target.flPhotoScan = null;
    target.lvPhotoScanBlack = null;
    target.lvPhotoScanOk = null;
    target.lvPhotoScanFlicKer = null;
    target.surfaceLayout = null;
    target.rvUserItem = null;

    // Listeners are removed as well as fields nulled, since each anonymous listener holds the
    // activity through the captured target.
    rightTitleButtonView.setOnClickListener(null);
    rightTitleButtonView = null;
    lvPhotoScanBlackView.setOnClickListener(null);
    lvPhotoScanBlackView = null;
    lvPhotoScanOkView.setOnClickListener(null);
    lvPhotoScanOkView = null;
    lvPhotoScanFlicKerView.setOnClickListener(null);
    lvPhotoScanFlicKerView = null;
    leftTitleButtonView.setOnClickListener(null);
    leftTitleButtonView = null;
  }
}
