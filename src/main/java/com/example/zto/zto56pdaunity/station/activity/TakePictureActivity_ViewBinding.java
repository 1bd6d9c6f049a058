/*
 * Connects the flash icon and flash label fields of TakePictureActivity to their views in the
 * layout, and clears them again on unbind.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
  private TakePictureActivity target;

  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    // Looks the views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TakePictureActivity_ViewBinding(TakePictureActivity target, View source) {
    this.target = target;

    target.lightIv = Utils.findRequiredViewAsType(source, R.id.light_iv, "field 'lightIv'", ImageView.class);
    target.lightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'lightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TakePictureActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightIv = null;
    target.lightTv = null;
  }
}
