package com.example.zto.zto56pdaunity.station.activity.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.station.activity.tools.KeepScanTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 快件跟踪查询: a waybill's summary and the scans the network made of it. */
@RunWith(RobolectricTestRunner.class)
public class CargoTailAfterTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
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
    public void anArrivedAndKeptWaybillShowsBothInItsTrack() throws Exception {
        KeepScanTest.caption(app, "到件扫描");
        app.click("btn_query_site").click("杭州分拨中心").scan("33000000000100020001").click("btn_upload").back();
        KeepScanTest.caption(app, "留仓扫描");
        app.scan("330000000001").back();

        // 王五 is not given 快件跟踪: 张三 looks the waybill up at the center
        app.click("设置").click("退出登录");
        centerTools(app);
        app.click("快件跟踪");
        CargoTailAfterActivity screen = (CargoTailAfterActivity) app.current();
        app.type("et_hewb_no", "330000000001").click("btn_all_hewb_no_select");
        assertEquals("上海分拨中心", screen.tvSendSite.getText().toString());
        assertEquals("2", screen.tvGoodsPiece.getText().toString());
        assertEquals("2024-02-01 08:00:00", screen.tvCreateTime.getText().toString());

        app.click("快件详情");
        assertTrue(app.current() instanceof CargoDetailsActivity);
        assertTrue(app.screen().contains("快件到达【萧山网点】上一站【杭州分拨中心】，扫描员是【王五】"));
        assertTrue(app.screen().contains("快件在【萧山网点】做了留仓件 ， 留仓原因【客户要求留仓】，扫描员是【王五】"));
    }

    @Test
    public void anUnknownOrMissingNumberHasNoTrack() {
        app.start(CargoTailAfterActivity.class);
        app.click("btn_all_hewb_no_select");
        assertEquals("请输入正确的单号信息", last());
        app.click("快件详情");
        assertEquals("暂无详情数据", last());
        app.scan("999999999999");
        assertEquals("快件跟踪运单999999999999不存在", last());
        assertTrue(app.current() instanceof CargoTailAfterActivity);
    }
}
