/*
 * Binds a ScanRecordScanActivity to its layout. The constructor fills the activity's fields with
 * the title views, the car number, name and phone labels, the list-number marquee, the next-site
 * and scan-count labels, and the ViewPager and TabLayout. It routes the left title button's clicks
 * through a debouncing listener to the activity's onClick. unbind nulls every bound field and
 * detaches that listener, and it throws if called after the binding is already cleared. Only the
 * left title button gets a listener; all other views are bound as fields only.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.diyview.MarqueeText;

public class ScanRecordScanActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null marks this binding as cleared.
   */
  private ScanRecordScanActivity target;

  /**
   * This field holds the one view with a listener, so unbind can detach it.
   */
  private View view2131296798;

  public ScanRecordScanActivity_ViewBinding(ScanRecordScanActivity target) {
    // The decor view lets the lookups search the activity's whole layout, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordScanActivity_ViewBinding(final ScanRecordScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.tvCarNun = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNun'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarPhone = Utils.findRequiredViewAsType(source, R.id.tv_car_phone, "field 'tvCarPhone'", TextView.class);
    // MarqueeText is required here, so if the view at this id has another type, the lookup fails
    // at bind time.
    target.tvEwbsListNo = Utils.findRequiredViewAsType(source, R.id.tv_ewbs_list_no, "field 'tvEwbsListNo'", MarqueeText.class);
    target.tvNextSiteName = Utils.findRequiredViewAsType(source, R.id.tv_next_site_name, "field 'tvNextSiteName'", TextView.class);
    target.tvScanNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'tvScanNum'", TextView.class);
    target.recordScanViewPager = Utils.findRequiredViewAsType(source, R.id.record_scan_viewpager, "field 'recordScanViewPager'", ViewPager.class);
    target.tlScanSelectType = Utils.findRequiredViewAsType(source, R.id.tl_scan_select_type, "field 'tlScanSelectType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.left_title_button, "method 'onClick'");
    view2131296798 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanRecordScanActivity target = this.target;
    // This check stops a second unbind, which would otherwise work on an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightBtn = null;
    target.tvCarNun = null;
    target.tvCarName = null;
    target.tvCarPhone = null;
    target.tvEwbsListNo = null;
    target.tvNextSiteName = null;
    target.tvScanNum = null;
    target.recordScanViewPager = null;
    target.tlScanSelectType = null;

    // Detaching the listener breaks the view's link to the listener, which still captures the
    // activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
