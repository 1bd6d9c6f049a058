package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 呼叫叉车: one call a forklift asked for, to a known grid. */
@RunWith(RobolectricTestRunner.class)
// tall enough for the whole center menu
@Config(qualifiers = "h1200dp")
public class CallForkliftTest {
    @Rule
    public App app = new App();

    @Test
    public void forkliftsAreCalledOneByOneToAKnownGrid() {
        app.login("0001", "123456");
        CenterTemporaryLoadingTest.team(app);
        app.click("呼叫叉车");
        assertTrue(app.current() instanceof CallForkliftActivity);
        app.click("btn_call");
        assertEquals("请输入格口编号", last());
        app.type("et_bar_code_num", "A01").type("et_call_num", "0").click("btn_call");
        assertEquals("呼叫数量不能为0", last());
        assertTrue(app.server.received("/yd/order/empty/vehicle").isEmpty());

        app.type("et_call_num", "2").click("btn_call");
        assertEquals(2, app.server.table("forkliftCalls").length());
        assertTrue(app.toasts.contains("已成功呼叫第2辆车！正在赶来！"));

        app.type("et_bar_code_num", "Z99").type("et_call_num", "1").click("btn_call");
        assertEquals("格口编号Z99不存在", last());
        assertEquals(2, app.server.table("forkliftCalls").length());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
