/*
 * Hosts the offline business and information screens as two pages of a ViewPager driven by a
 * bottom bar. onCreate binds the views, creates a LocalActivityManager and forwards the saved
 * state to it before building the pages. This order matters because each page is the decor view of
 * an activity that this manager starts. The back key is swallowed, and each resume writes a
 * startup line to the application log.
 */
package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.adapter.MyViewPageAdapter;
import com.example.zto.zto56pdaunity.tool.PdaHelper;

import java.util.ArrayList;
import java.util.List;

public class NoNetWorkCenterMenuActivity extends BaseActivity {
    BottomBarLayout bottomBarLayout;
    ViewPager vpContent;
    private LocalActivityManager manager = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_not_work_center_menu);
        ButterKnife.bind(this);
        // true selects single mode, in which the manager keeps only one hosted activity resumed at
        // a time.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        initPager();
    }
    private void initPager() {
        addActivitiesToViewPager();
        // Page 0 is the business grid. The bottom bar is attached after the adapter is set, so
        // both pages already exist when it links to the pager.
        vpContent.setCurrentItem(0);
        bottomBarLayout.setViewPager(vpContent);

    }
    private void addActivitiesToViewPager() {
        List<View> list = new ArrayList<>();
        // The same Intent is reused for both tabs: setClass switches the target, and the second
        // putExtra replaces id 1 with 2.
        Intent intent1 = new Intent();
        intent1.setClass(this, NoNetWorkCenterBusinessMainActivity.class);
        intent1.putExtra("id", 1);
        list.add(getView("tab1", intent1));
        intent1.setClass(this, NoNetWorkCenterInformationMainActivity.class);
        intent1.putExtra("id", 2);
        list.add(getView("tab2", intent1));
        vpContent.setAdapter(new MyViewPageAdapter(list));
    }

    private View getView(String id, Intent intent) {
        // Starting an activity under a string id returns that hosted activity's window, whose
        // decor view becomes the page content.
        return (manager.startActivity(id, intent)).getDecorView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        PDAApplication.createLog();
        PDAApplication.logger.info("[取派版本" + PdaHelper.getVersion(getApplicationContext()) + "启动]");

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Consuming every back event means the back key never closes or leaves this screen.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
