/*
 * Hosts two child activities as swipeable pages, with a bottom tab bar kept in step with the
 * pager. A LocalActivityManager starts each child, and the child's window decor view becomes a
 * page view handed to the ViewPager adapter. The manager has to be created and sent dispatchCreate
 * before initPager, because building the pages starts the children through it. onDestroy passes
 * destruction on to the children.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CateLogueNothingMenuActivity extends BaseActivity {

    TextView tvTitle;
    TextView rightBtn;
    ViewPager catalogueNothingViewpager;
    BottomBarLayout catalogueNothingBBl;
    private LocalActivityManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_logue_nothing_menu);
        ButterKnife.bind(this);
        // The second argument puts the manager in single mode, in which only one embedded activity
        // is resumed at a time.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        initPager(0);

        initTitle();
    }

    private void initTitle() {
        tvTitle.setText("BS揽件列表");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    private void initPager(Integer ids) {
        addActivitiesToViewPager();
        catalogueNothingViewpager.setCurrentItem(ids);
        // A limit of 2 exceeds the two pages, so both page views stay attached instead of being
        // dropped when off screen.
        catalogueNothingViewpager.setOffscreenPageLimit(2);
        // The bottom bar is attached after the adapter is set, so it works with the populated
        // pager.
        catalogueNothingBBl.setViewPager(catalogueNothingViewpager);
    }

    /**
     添加页面
     */
    private void addActivitiesToViewPager() {
        List<View> pageView = new ArrayList<View>();
        // One Intent object is reused for both pages. Its target class and "id" extra are
        // overwritten after the first child has already been started with it.
        Intent intent = new Intent();
        intent.setClass(this, CatalogueNothingActivity.class);
        intent.putExtra("id", 1);
        // The string ids are the manager's keys for the children and must differ. Starting again
        // under an existing id works on the activity the manager already holds for that id.
        View pageView1 = getView("tab1", intent);
        pageView.add(pageView1);
        intent.setClass(this, CancellationActivity.class);
        intent.putExtra("id", 2);
        View pageView3 = getView("tab3", intent);
        pageView.add(pageView3);

        catalogueNothingViewpager.setAdapter(new ViewPagerAdapter(pageView));
    }

    /**
     * 启动子activity
     */
    private View getView(String id, Intent intent) {
        // startActivity returns the child's Window, and its decor view is the page content.
        return manager.startActivity(id, intent).getDecorView();
    }

    private void setDestroy() {
        manager.dispatchDestroy(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        catalogueNothingViewpager.destroyDrawingCache();
        // Destroying through the manager, with finishing set to true, ends the embedded children
        // along with this activity.
        setDestroy();
    }
}
