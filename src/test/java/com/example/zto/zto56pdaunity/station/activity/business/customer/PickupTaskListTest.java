package com.example.zto.zto56pdaunity.station.activity.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 揽件转运单: tasks met again (a bill of another task, a task reopened from the list, a new task after failed pickups) and the form's calculator. */
@RunWith(RobolectricTestRunner.class)
public class PickupTaskListTest {
    @Rule
    public App app = new App();

    @Test
    public void aBillOfAnotherTaskNeedsTheForcedScan() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "甲");
        PickupTaskTest.form(app, "5");
        app.scan("300012345678");
        app.back().back().click("添加").type("et_task_name", "乙").click("新建");
        PickupTaskTest.form(app, "7");
        app.scan("300012345678");
        assertEquals("该运单已在其他任务中揽件，如需加入本任务请开启强扫", last());

        app.click("sw_force_scan_flag").dialog("确定").scan("300012345678");
        JSONObject pickup = app.server.find("pickups", "ewbNo", "300012345678");
        assertEquals("强扫成功", last());
        assertEquals(5.0, pickup.getDouble("weight"), 0);
        assertEquals(app.server.find("pickupTasks", "taskName", ((CatalogueScanActivity) app.current()).tvTitle.getText().toString()).getLong("taskId"), pickup.getLong("taskId"));
    }

    @Test
    public void addingATaskAsksForFailedPickupsAndTheProductTypeOfAContractSite() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "首个");
        PickupTaskTest.form(app, "5");
        app.scan("300012345679");
        app.back().back();
        app.server.table("siteNatures").put(new JSONObject().put("siteId", 1002).put("nature", "合同物流"));

        app.click("添加");
        app.dialog("稍后");
        app.type("et_task_name", "合同").click("新建");
        app.dialog("合同物流");
        JSONObject task = app.server.find("pickupTasks", "serviceTypeId", 332);
        assertTrue(task.getString("taskName").endsWith("_合同"));
        assertTrue(app.current() instanceof CatalogueScanActivity);

        app.back().back().click("添加").dialog("处理");
        assertTrue(app.current() instanceof CateLogueNothingMenuActivity);
    }

    @Test
    public void theSendBoxIsTickedAfterTheLimitSitesWereRefused() throws Exception {
        PickupTaskTest.login(app);
        app.server.code("201912112023", c -> new JSONObject().put("status", false).put("errMessage", "限制网点暂不可查"));
        PickupTaskTest.menu(app, "订单转运单", "揽件转运单");
        app.dialog("我知道了").click("添加").click("cb_is_send");
        assertTrue(app.toasts.contains("限制网点暂不可查"));
        assertTrue(app.current() instanceof AddTaskActivity);
    }

    @Test
    public void aTaskIsReopenedFromTheListWithItsFormButAFinishedOneIsNot() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "续扫");
        PickupTaskTest.form(app, "5");
        app.scan("300012345678");
        app.back().back();
        assertTrue(app.screen(), app.screen().contains("揽件中 | 产品类型：普通快运 | 成功： | 1"));

        app.click("揽件中");
        CatalogueScanActivity scan = (CatalogueScanActivity) app.current();
        assertTrue(scan.tvTitle.getText().toString().endsWith("_续扫"));
        assertEquals("沙发", scan.etArticleName.getText().toString());
        assertEquals("5", scan.etWeight.getText().toString());

        app.click("完成任务").dialog("确定").click("处理中");
        assertTrue(app.current() instanceof QueryTaskActivity);
        assertTrue(app.screen(), app.screen().contains("当前任务状态为非揽件中,不可对其操作哦~~"));
    }

    @Test
    public void theCalculatorSumsItsRowsAndBillsAreDeletedFromTheList() throws Exception {
        PickupTaskTest.login(app);
        CatalogueScanActivity scan = PickupTaskTest.newTask(app, "计算");
        PickupTaskTest.form(app, "5");
        app.click("计算器").type("et_item_volume_length", "100").type("et_item_volume_width", "50")
                .type("et_item_volume_height", "40").type("et_item_volume_price", "2").click("btn_calculator_ok");
        assertEquals("0.4", scan.etVolume.getText().toString());
        app.click("计算器").type("et_item_volume_length", "400").type("et_item_volume_width", "50")
                .type("et_item_volume_height", "40").type("et_item_volume_price", "1").click("btn_calculator_ok");
        assertTrue(app.screen(), app.screen().contains("该货物为三超件"));
        app.dialog("已报备并协商");

        app.scan("300012345678").scan("330012345671").dialog("取消");
        String taskId = String.valueOf(app.server.find("pickups", "ewbNo", "330012345671").getLong("taskId"));
        app.click("330012345671").click("删除").dialog("确定");
        assertEquals("1", scan.tvCount.getText().toString());
        assertEquals(1, PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo(taskId, "1").size());
        assertEquals("300012345678", PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo(taskId, "1").get(0).getBill());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
