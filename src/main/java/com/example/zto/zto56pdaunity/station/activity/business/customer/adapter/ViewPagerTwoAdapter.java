/*
 * Pages a fixed list of prebuilt views in a ViewPager, with page titles from a parallel list of
 * strings. Each page's key object is its own view, so adding, matching and removing a page all
 * work on the same view instance.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerTwoAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;


    public ViewPagerTwoAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles= titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least as many entries as there are views.
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
