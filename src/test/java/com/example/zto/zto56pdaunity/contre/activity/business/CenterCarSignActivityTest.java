package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.contre.activity.menu.CenterMenuActivity;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterCarSignActivityTest {
    @Rule
    public App app = new App();
    private CenterCarSignActivity screen;

    /** 张三 logs in; log in opens 团队管理, where he makes the team T01 alone, and 确定 opens the center menu. */
    static void teamAndMenu(App app) {
        app.login("0001", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        assertTrue(app.current() instanceof CenterMenuActivity);
    }

    /** Clicks a caption of the menu's 业务操作 page, scrolled to it first as the user scrolls a long menu. */
    static void caption(App app, String caption) {
        RecyclerView menu = businessPage(app.current().getWindow().getDecorView());
        for (int i = 0; i < BusinessArrayList.menuItems.size(); i++) {
            if (caption.equals(BusinessArrayList.menuItems.get(i).getMenuName())) menu.scrollToPosition(i);
        }
        app.settle().click(caption);
    }

    // the 业务操作 page's list (a page the menu hosts is a window of its own, which findViewById does not enter)
    private static RecyclerView businessPage(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData() == BusinessArrayList.menuItems) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = businessPage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theScannedCarsTaskToThisCenterIsListedAndEnters() throws Exception {
        teamAndMenu(app);
        caption(app, "进港扫描");
        screen = (CenterCarSignActivity) app.current();
        app.scan("88880000000303");
        assertEquals("沪A30003", screen.etCarNum.getText().toString());
        assertEquals(1, screen.rvCarInfo.getAdapter().getItemCount());
        assertTrue(app.screen().contains("上海分拨中心 | 沪A30003 | 陈师傅"));

        app.click("进港");
        assertEquals("[\"30001\"]", app.server.received("UPLOAD_CAR_ENTER_ALLOCATE").get(0).param.getJSONArray("taskIds").toString());
        assertEquals("进港成功", lastToast());
        assertEquals(0, screen.rvCarInfo.getAdapter().getItemCount());
        assertTrue(app.server.find("ewbsLists", "ewbsListNo", "21000120240301002").has("enterTime"));
    }

    @Test
    public void aWrongCarNumberAnUnknownBarcodeAndNoTaskChosenAreRefused() {
        app.login("0001", "123456");
        app.start(CenterCarSignActivity.class);
        app.type("et_car_num", "沪A3").click("查询任务");
        assertEquals("请输入正确的车牌号", lastToast());
        app.scan("12345");
        assertEquals("请输入正确的车牌条形码", lastToast());
        app.scan("88880000000999");
        assertEquals(1, app.dialogs().size());
        assertTrue(app.server.received("QUERY_SITE_DRIVER_SIGN").isEmpty());
        app.dialog("我知道了");

        app.type("et_car_num", "沪A30003").click("查询任务").click("cb_is_all").click("进港");
        assertEquals("请选择车辆任务，才能进港", lastToast());
        assertTrue(app.server.received("UPLOAD_CAR_ENTER_ALLOCATE").isEmpty());
    }
}
