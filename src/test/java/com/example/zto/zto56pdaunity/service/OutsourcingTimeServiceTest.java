package com.example.zto.zto56pdaunity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutsourcingTimeServiceTest {
    @Rule
    public App app = new App();

    @Test
    public void anOutsourcedUserScansWhileHisWorkersAreSignedInAndNoMoreOnceTheyAreOut() throws Exception {
        // 周九 is outsourced: log in keeps pda_is_outsourcing
        app.login("0004", "123456");
        JSONObject clock = new JSONObject().put("clockId", "C9").put("idNumber", "330102199001011234").put("employeeName", "王小二")
                .put("siteId", "1001").put("userId", "14").put("clockOutTime", "");
        app.server.table("clocks").put(clock);
        // the center menu starts the check for an outsourced user
        app.type("et_employee_num_team", "T01").click("btn_tram_ok").click("系统设置").click("扫描头数据测试");
        assertEquals(1, app.server.received("QUERY_CONTRACTORS_CLOCK_INFO").size());
        app.scan("38000000000100020001");
        assertEquals("0", PrefTool.getString(app.current(), "pda_is_ok_scan", "0"));

        clock.put("clockOutTime", "2024-03-01 18:00:00");
        app.waitFor(60 * 1000).scan("38000000000100020002");
        assertEquals(2, app.server.received("QUERY_CONTRACTORS_CLOCK_INFO").size());
        assertEquals("员工已签退，禁止扫描！\n请签到后，重新登录。", app.toasts.get(app.toasts.size() - 1));
    }

    @Test
    public void logInLiftsTheBlockAndTheCheckStartedForAnOutsourcedUserDoesNotBlockTheNext() {
        // none of 周九's workers is signed in: his center menu's check forbids scanning
        app.login("0004", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        assertEquals("1", PrefTool.getString(app.current(), "pda_is_ok_scan", "0"));

        // 张三 (not outsourced) logs in on the same PDA: his scans are taken, a minute on as well
        app.login("0001", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok").click("系统设置").click("扫描头数据测试");
        app.waitFor(60 * 1000).scan("38000000000100020001");
        assertTrue(app.screen().contains("38000000000100020001"));
    }
}
