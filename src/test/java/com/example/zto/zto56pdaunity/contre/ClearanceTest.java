package com.example.zto.zto56pdaunity.contre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterNumberClearanceActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.HandAddClearanceActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.NumberClearanceActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaClearanceDB;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 逐件清仓: a clearance task is loaded, cleared piece by piece and submitted with its differences. */
@RunWith(RobolectricTestRunner.class)
// tall enough for the whole center menu
@Config(qualifiers = "h1200dp")
public class ClearanceTest {
    static final String TASK = "QC20240101001", A1 = "81000000000800020001", A2 = "81000000000800020002", B1 = "81000000000900010001";

    @Rule
    public App app = new App();

    // log in, 团队管理, then 逐件清仓 > 开始新清仓任务: the task loaded and opened
    private NumberClearanceActivity openTask() {
        UnloadingTest.menu(app);
        app.click("逐件清仓").click("开始新清仓任务");
        assertTrue(app.current() instanceof CenterNumberClearanceActivity);
        app.type("et_taskNo", TASK).click("btn_task_download");
        app.click("btn_center_rt_unloading");
        return (NumberClearanceActivity) app.current();
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void aTaskIsClearedPieceByPieceAndSubmittedWithItsDifferences() throws Exception {
        openTask();
        assertEquals("2/4", text(R.id.tv_rt_num_and_size));
        app.scan(A1).scan(A2).scan(B1);
        assertEquals("2/3", text(R.id.tv_scan_rt_num_and_size));
        assertEquals(2, PdaClearanceDB.selectScanByEwbNo("810000000008", TASK));

        app.click("上传").dialog("确定");
        JSONObject sent = app.server.received("ACTUAL_CLEARANCE_UPLOAD").get(0).param;
        assertEquals(TASK, sent.getString("TASK_NO"));
        JSONArray rows = sent.getJSONArray("ewbCstDetaList");
        for (int i = 0; i < rows.length(); i++) {
            assertEquals(rows.getJSONObject(i).getString("EWB_NO").equals("810000000008") ? "0" : "-1", rows.getJSONObject(i).getString("DIFF_PIECE"));
        }
        assertEquals("清仓已完成", app.server.find("clearanceTasks", "taskNo", TASK).getString("clearStatus"));
        assertTrue(app.current().isFinishing() || !(app.current() instanceof NumberClearanceActivity));
    }

    @Test
    public void wrongBarcodesRepeatsAndPiecesOutsideTheTask() {
        app.login("0001", "123456");
        app.start(CenterNumberClearanceActivity.class);
        app.type("et_taskNo", "QC00000000000").click("btn_task_download");
        assertEquals("清仓任务下载清仓任务不存在", last());
        app.click("btn_center_rt_unloading");
        assertEquals("请加载清仓数据", last());

        app.type("et_taskNo", TASK).click("btn_task_download").click("btn_center_rt_unloading");
        app.scan("8100000000080000000X");
        assertEquals("请扫描符合规则的子单号", last());
        app.scan(A1).scan(A1);
        assertEquals("该子单号已上传，请勿扫描", last());
        assertEquals("1/1", text(R.id.tv_scan_rt_num_and_size));

        app.scan("81000000000700010001").dialog("是");
        assertEquals("2/2", text(R.id.tv_scan_rt_num_and_size));
        assertEquals("", PdaClearanceDB.selectUpload("81000000000700010002", TASK));

        app.click("退出清仓").type("et_password", "0000").click("确定");
        assertEquals("请输入正确的密码", last());
    }

    @Test
    public void aTaskDownloadedWithoutSubBillsIsNotLoaded() throws Exception {
        app.server.find("waybills", "ewbNo", "810000000008").put("piece", 0);
        app.server.find("waybills", "ewbNo", "810000000009").put("piece", 0);
        app.login("0001", "123456");
        app.start(CenterNumberClearanceActivity.class);
        app.type("et_taskNo", TASK).click("btn_task_download").click("btn_center_rt_unloading");
        assertEquals("请加载清仓数据", last());
    }

    @Test
    public void aPieceAddedByHandCountsOnTheTask() {
        openTask();
        app.click("手动添加");
        assertTrue(app.current() instanceof HandAddClearanceActivity);
        app.type("et_bill", B1).click("btn_task_download");
        assertEquals("1/1", text(R.id.tv_rt_num_and_size));
        app.type("et_bill", B1).click("btn_task_download");
        assertEquals("该子单号已扫描，请勿重复扫描", last());

        app.click("btn_storage_rt_car_operation");
        assertEquals("1/1", text(R.id.tv_scan_rt_num_and_size));
    }

    @Test
    public void aTaskKeptForLaterCannotBeOpenedAgainAsNew() {
        openTask();
        app.click("任务暂存").dialog("是");
        app.start(CenterNumberClearanceActivity.class);
        app.type("et_taskNo", TASK).click("btn_task_download");
        assertTrue(app.dialogs().size() > 0);
        assertEquals(1, app.server.received("EWBS_CSTINFO_BY_TASKNO").size());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
