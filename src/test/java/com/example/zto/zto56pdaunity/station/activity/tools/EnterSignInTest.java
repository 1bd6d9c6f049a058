package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 盘点签到: the user checks in at his site with the device's location, once a day. */
@RunWith(RobolectricTestRunner.class)
public class EnterSignInTest {
    @Rule
    public App app = new App();

    // 盘点签到 is a caption of the center menu's 附加工具 alone; the rule test signs in at the station, started directly
    private void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
        app.start(EnterSignInActivity.class);
        app.allow();
    }

    /** 张三 logs in at 杭州分拨中心 (the PDA bound to it again), makes his team T01 and opens the center menu's 附加工具. */
    static void centerTools(App app) throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571001");
        app.start();
        app.click("tv_site_update").type("et_userid", "0001").type("et_userpwd", "123456").click("btn_login");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok").click("附加工具");
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theUserChecksInWhereTheDeviceIs() throws Exception {
        centerTools(app);
        app.click("盘点签到").allow();
        app.location(30.18, 120.26).click("签到");

        assertEquals("已签到", ((EnterSignInActivity) app.current()).btnSign.getText().toString());
        assertEquals("签到成功：杭州分拨中心", last());
        JSONObject sent = app.server.received("UPLOAD_PDA_INVENTORY_CHECK").get(0).param;
        assertEquals("120.26", sent.getString("longitude"));
        assertEquals("11", sent.getString("userId"));

        app.click("已签到");
        assertEquals("已签到成功,请勿重复签到", last());
        assertEquals(1, app.server.received("UPLOAD_PDA_INVENTORY_CHECK").size());
    }

    @Test
    public void withoutAFixNothingIsSentAndTheServerTakesOneCheckInADay() throws Exception {
        stationUserLogsIn();
        app.click("签到");
        assertEquals("盘点签到4  定位失败，没有可用的定位结果", last());
        assertTrue(app.server.received("UPLOAD_PDA_INVENTORY_CHECK").isEmpty());

        app.location(30.18, 120.26).click("签到");
        app.back().start(EnterSignInActivity.class);
        app.click("签到");
        assertEquals("今日已签到，请勿重复签到", last());
        assertEquals("签到", ((EnterSignInActivity) app.current()).btnSign.getText().toString());
    }
}
