/*
 * Looks up the title bar, the province, city and county selectors with their labels, the site
 * search buttons and inputs, and the site list under one root view, and assigns each to the
 * matching field of AreaSiteSelectActivity. No listeners are attached here, so the activity must
 * wire its own clicks. unbind nulls every field that the constructor set and may run only once per
 * binding.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class AreaSiteSelectActivity_ViewBinding implements Unbinder {
  private AreaSiteSelectActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated; otherwise the first required lookup fails.
   */
  public AreaSiteSelectActivity_ViewBinding(AreaSiteSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a view that is absent, or not of the given class, stops binding with
   * an exception whose message includes the quoted field description, and fields bound before that
   * failure stay set.
   */
  public AreaSiteSelectActivity_ViewBinding(AreaSiteSelectActivity target, View source) {
    this.target = target;

    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_title_button, "field 'rightBtn'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.spinnerProvinceName = Utils.findRequiredViewAsType(source, R.id.spinner_province_name, "field 'spinnerProvinceName'", LinearLayout.class);
    target.tvProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_province_name, "field 'tvProvinceName'", TextView.class);
    target.spinnerCityName = Utils.findRequiredViewAsType(source, R.id.spinner_city_name, "field 'spinnerCityName'", LinearLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.spinnerCountyName = Utils.findRequiredViewAsType(source, R.id.spinner_county_name, "field 'spinnerCountyName'", LinearLayout.class);
    target.tvCountyName = Utils.findRequiredViewAsType(source, R.id.tv_county_name, "field 'tvCountyName'", TextView.class);
    target.btnSelectSite = Utils.findRequiredViewAsType(source, R.id.btn_select_site, "field 'btnSelectSite'", Button.class);
    target.btnGisSelectSite = Utils.findRequiredViewAsType(source, R.id.btn_gis_select_site, "field 'btnGisSelectSite'", Button.class);
    target.etSelectGisname = Utils.findRequiredViewAsType(source, R.id.et_select_gisname, "field 'etSelectGisname'", EditText.class);
    target.lvSiteList = Utils.findRequiredViewAsType(source, R.id.lv_site_list, "field 'lvSiteList'", ListView.class);
    target.btnFuzzySelectSite = Utils.findRequiredViewAsType(source, R.id.btn_fuzzy_select_site, "field 'btnFuzzySelectSite'", Button.class);
    target.etFuzzySelectSiteName = Utils.findRequiredViewAsType(source, R.id.et_fuzzy_select_site_name, "field 'etFuzzySelectSiteName'", EditText.class);
  }

  @Override
  public void unbind() {
    AreaSiteSelectActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // with an exception instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no reference to any view of the bound layout.
    target.leftBtn = null;
    target.rightBtn = null;
    target.titleText = null;
    target.spinnerProvinceName = null;
    target.tvProvinceName = null;
    target.spinnerCityName = null;
    target.tvCityName = null;
    target.spinnerCountyName = null;
    target.tvCountyName = null;
    target.btnSelectSite = null;
    target.btnGisSelectSite = null;
    target.etSelectGisname = null;
    target.lvSiteList = null;
    target.btnFuzzySelectSite = null;
    target.etFuzzySelectSiteName = null;
  }
}
