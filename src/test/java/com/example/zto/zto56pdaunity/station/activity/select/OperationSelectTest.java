package com.example.zto.zto56pdaunity.station.activity.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.station.activity.tools.KeepScanTest;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 本机操作查询: today's scans kept on this PDA, by type and waybill, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class OperationSelectTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
        PdaScanDataDB.deleteData();
    }

    @Test
    public void theArrivalsJustScannedShowByTypeAndWaybill() {
        KeepScanTest.caption(app, "到件扫描");
        app.click("btn_query_site").click("杭州分拨中心").scan("330000000001").scan("33000000000100020001").click("btn_upload").back();

        app.click("设置").click("本机操作");
        OperationSelectActivity screen = (OperationSelectActivity) app.current();
        assertEquals(2, screen.lvQueryData.getAdapter().getCount());
        assertTrue(app.screen().contains("330000000001 | 到件扫描 | 王五"));
        assertTrue(app.screen().contains("已上传"));

        app.click("类型：").dialog("派件扫描");
        assertEquals("暂无操作记录", app.toasts.get(app.toasts.size() - 1));
        app.click("类型：").dialog("到件扫描");
        app.scan("33000000000100020001");
        assertEquals(1, screen.lvQueryData.getAdapter().getCount());
        assertTrue(app.screen().contains("33000000000100020001 | 到件扫描"));
    }

    @Test
    public void theNextPageHoldsTheRestAndTheLastPageHasNoNext() {
        insertTwelveScans("3000000001");
        OperationSelectActivity screen = (OperationSelectActivity) app.start(OperationSelectActivity.class);
        assertFalse(screen.btnPreviousPage.isEnabled());
        app.click("下一页");
        assertEquals("2", screen.tvPageNum.getText().toString());
        assertEquals(2, screen.lvQueryData.getAdapter().getCount());
        assertFalse(screen.btnNextPage.isEnabled());
        app.click("上一页");
        assertEquals(10, screen.lvQueryData.getAdapter().getCount());

    }

    @Test
    public void aWaybillTypedOnTheSecondPageIsFoundOnTheFirst() {
        insertTwelveScans("3000000002");
        OperationSelectActivity screen = (OperationSelectActivity) app.start(OperationSelectActivity.class);
        app.click("下一页").type("et_bill_number", "300000000203");

        assertEquals("1", screen.tvPageNum.getText().toString());
        assertEquals(1, screen.lvQueryData.getAdapter().getCount());
    }

    private static void insertTwelveScans(String billPrefix) {
        for (int i = 1; i <= 12; i++) {
            PdaScanData scan = new PdaScanData();
            scan.setMainBillNum(billPrefix + String.format("%02d", i));
            scan.setScanBillNum(scan.getMainBillNum());
            scan.setSiteID("1002");
            scan.setScanType(3);
            scan.setIsScan(0);
            PdaScanDataDB.insertDate(scan, "王五");
        }
    }
}
