package com.example.zto.zto56pdaunity.station.activity.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.CancellationRecordsDB;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 转运单失败: the failed pickups of today, re-uploaded or revoked, and the revoked ones kept on the PDA. */
@RunWith(RobolectricTestRunner.class)
public class FailedPickupTest {
    @Rule
    public App app = new App();

    @Test
    public void failedPickupsAreReuploadedWhereAllowedAndRevoked() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "失败件");
        PickupTaskTest.form(app, "600");
        app.scan("300012345678");
        app.dialog("确定");
        app.type("et_weight", "30").scan("300012345679");
        // back to the menu of 订单转运单 (the scan screen asks a second back)
        app.back().back().back().click("转运单失败");
        assertTrue(app.current() instanceof CateLogueNothingMenuActivity);

        app.click("撤销");
        assertEquals("请选择需要撤销的揽件任务", last());
        app.click("全选").click("上传");
        assertEquals("选中的任务里有不允上传任务", last());
        assertTrue(app.server.received("202008071654").isEmpty());

        app.click("全部状态").dialog("允许上传");
        List<StandInServer.Call> queries = app.server.received("202006091050");
        assertEquals(1, PickupTaskTest.params(queries.get(queries.size() - 1)).getInt("reuploadFlag"));
        app.clickIn("tv_catalogue_nothing_item_check", "300012345678").click("上传");
        assertEquals("上传成功1票", last());
        assertNull(app.server.find("pickupFailures", "ewbNo", "300012345678"));
        assertEquals("300012345678", app.server.find("pickups", "ewbNo", "300012345678").getString("ewbNo"));

        app.click("允许上传").dialog("全部状态");
        app.clickIn("tv_catalogue_nothing_item_check", "300012345679").click("撤销");
        assertTrue(app.toasts.contains("撤销成功1票"));
        assertEquals(682, app.server.find("pickupCancellations", "ewbNo", "300012345679").getInt("reasonId"));
        assertEquals("300012345679", CancellationRecordsDB.selectAllCancellation(10, 1).get(0).getEwbNo());

        app.back().click("转运单失败");
        app.click("撤销记录");
        assertTrue(app.screen(), app.screen().contains("300012345679"));
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
