// Stands in for FlycoTabLayout (com.flyco.tablayout): a strip of title tabs over a ViewPager of fragments; a tap opens its page, the shown page's tab is selected.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager viewPager, final String[] titles, FragmentActivity activity, final ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
    }
}
