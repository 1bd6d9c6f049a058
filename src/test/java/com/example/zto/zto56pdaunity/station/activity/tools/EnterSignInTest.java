package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 盘点签到: the user checks in at the station with the device's location, once a day. */
@RunWith(RobolectricTestRunner.class)
public class EnterSignInTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        app.login("0001", "111111");
        app.start(EnterSignInActivity.class);
        app.allow();
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theUserChecksInWhereTheDeviceIs() throws Exception {
        app.location(30.18, 120.26).click("签到");

        assertEquals("已签到", ((EnterSignInActivity) app.current()).btnSign.getText().toString());
        assertEquals("签到成功：萧山网点", last());
        JSONObject sent = app.server.received("UPLOAD_PDA_INVENTORY_CHECK").get(0).param;
        assertEquals("120.26", sent.getString("longitude"));
        assertEquals("21", sent.getString("userId"));

        app.click("已签到");
        assertEquals("已签到成功,请勿重复签到", last());
        assertEquals(1, app.server.received("UPLOAD_PDA_INVENTORY_CHECK").size());
    }

    @Test
    public void withoutAFixNothingIsSentAndTheServerTakesOneCheckInADay() {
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
