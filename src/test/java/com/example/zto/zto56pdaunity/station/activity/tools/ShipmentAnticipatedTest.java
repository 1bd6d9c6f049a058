package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 出货统计 and 预货加载: the station's waybills of the chosen days, summed, from the server. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentAnticipatedTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
    }

    // a waybill billed at the station this morning, as quick billing stores it
    private void billedToday(String ewbNo, String to) throws Exception {
        app.server.table("waybills").put(new JSONObject().put("ewbNo", ewbNo).put("ewbDate", DateUtil.getDateTime(new Date(System.currentTimeMillis() - 60000)))
                .put("piece", 2).put("weight", 20.5).put("calcWeight", "21").put("vol", 0.2).put("totalAmount", 35.5).put("codCharge", 100)
                .put("sendSiteCode", "571002").put("dispatchSiteCode", to));
    }

    @Test
    public void todaysShipmentsAreSummedAndOneIsTracked() throws Exception {
        billedToday("571002100001", "210001");
        billedToday("571002100002", "571001");
        KeepScanTest.caption(app, "出货统计");
        ShipmentAnticipatedActivity screen = (ShipmentAnticipatedActivity) app.current();

        assertEquals("出货统计", screen.titleText.getText().toString());
        assertEquals("2", screen.tvShipmentTotalVotes.getText().toString());
        assertEquals("71.00", screen.tvShipmentToalPrice.getText().toString());
        assertEquals("41.00", screen.tvShipmentWeight.getText().toString());
        assertEquals("￥200.00", screen.tvShipmentCollectCharge.getText().toString());
        assertTrue(app.screen().contains("571002100001"));

        app.click("上海分拨中心");
        assertTrue(app.current() instanceof CargoTailAfterActivity);
        assertEquals("571002100001", app.server.received("QUERY_EWB_TRACK_INFO").get(0).param.getString("ewbNo"));
    }

    @Test
    public void noWaybillsToComeAndAnEndBeforeTheStart() throws Exception {
        billedToday("571002100003", "210001");
        KeepScanTest.caption(app, "预货加载");
        assertTrue(app.screen().contains("预货加载"));
        assertTrue(app.screen().contains("无预货量记录，请确认"));
        app.dialog("确认");

        app.click("rb_time_seven_day").dialog("确认");
        assertEquals(2, app.server.received("QUERY_CHUSEND_COUNT_INFO").size());
        app.type("query_statistics_enddate", "2020-01-01 00:00:00").click("查询");
        assertTrue(app.screen().contains("开始时间必须大于结束时间"));
        assertEquals(2, app.server.received("QUERY_CHUSEND_COUNT_INFO").size());
    }

    @Test
    public void thePickerKeepsANoonStart() throws Exception {
        KeepScanTest.caption(app, "出货统计");
        app.dialog("确认");
        app.type("query_statistics_startdate", "2025-06-01 12:30:00");
        app.click("query_statistics_startdate").click("确认");
        assertEquals("2025-06-01 12:30:00", ((ShipmentAnticipatedActivity) app.current()).startTimeEd.getText().toString());
    }
}
