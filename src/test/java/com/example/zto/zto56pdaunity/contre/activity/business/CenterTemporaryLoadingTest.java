package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.TemporaryLoadingDataDB;
import com.example.zto.zto56pdaunity.contre.activity.menu.CenterMenuActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 临时装挂: a car's temporary hanging task, its scans, repeals and completion. */
@RunWith(RobolectricTestRunner.class)
// tall enough for the whole center menu
@Config(qualifiers = "h1200dp")
public class CenterTemporaryLoadingTest {
    static final String TASK = "LS2024010100001";

    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        app.login("0001", "123456");
        team(app);
    }

    /** Log in's next screen, 团队管理: 张三 alone makes team T01 and 确定 opens the center menu. */
    static void team(App app) {
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
    }

    @Test
    public void aCarsTaskIsLoadedRepealedInPartAndCompleted() throws Exception {
        app.click("临时装挂").click("开始新临时装挂任务");
        app.scan("88880000000004").click("btn_confirm");
        app.scan("10000000000100030001").scan("10000000000200020002");
        assertTrue(app.screen().contains("扫描件数：2"));
        assertEquals("2", TemporaryLoadingDataDB.selectSumHewbNo(TASK, "1"));
        assertEquals("101", app.server.received("UPLOAD_HEWBNO_INFO").get(0).param.getString("membersList"));

        app.click("btn_repeal").scan("10000000000100030001");
        assertTrue(app.screen().contains("撤销件数：1"));
        app.click("btn_accomplish");
        assertEquals(1, app.server.table("tempScans").length());

        app.click("btn_accomplish").dialog("确定");
        JSONObject task = app.server.find("tempTrucks", "taskNo", TASK);
        assertEquals(1, task.getInt("status"));
        assertEquals("0", TemporaryLoadingDataDB.selectSumHewbNo(TASK, "1"));
    }

    @Test
    public void aKeptTaskIsTakenUpFromTheUnfinishedHangings() {
        app.click("临时装挂").click("开始新临时装挂任务");
        app.scan("88880000000004").click("btn_confirm").scan("10000000000100030001").click("btn_temporary");
        // kept: back to the menu, whose 临时装挂 lists the unfinished hangings
        assertTrue(app.current() instanceof CenterMenuActivity);
        app.click("临时装挂").click("未完成临时装挂任务");
        assertTrue(app.screen().contains("未完成临时装挂"));
        app.click(TASK).click("btn_task_ok");
        assertTrue(app.screen().contains("扫描件数：1"));
        app.scan("10000000000100030002");
        assertTrue(app.screen().contains("扫描件数：2"));
        assertEquals(2, app.server.table("tempScans").length());
    }

    @Test
    public void wrongShapesAndRepeatsAreRefused() {
        app.start(CenterTemporaryStartLoadingActivity.class);
        app.scan("12345");
        assertEquals("车牌条形码格式不正确", last());
        app.click("btn_confirm");
        assertEquals("请先加载车牌条形码信息", last());
        assertTrue(app.server.received("QUERY_TEMP_TRUCK").isEmpty());

        app.scan("88880000000009");
        assertEquals("该车辆没有临时装挂任务", last());
        // a car's task loaded, then a car without one: the first car's task is not kept for it
        app.scan("88880000000004").scan("88880000000009").click("btn_confirm");
        assertEquals("请先加载车牌条形码信息", last());

        app.scan("88880000000004").click("btn_confirm").scan("1000000000010003");
        assertEquals("子单号格式不正确", last());
        app.scan("10000000000100030001").scan("10000000000100030001");
        assertEquals("子单重复扫描", last());
        assertEquals(1, app.server.received("UPLOAD_HEWBNO_INFO").size());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
