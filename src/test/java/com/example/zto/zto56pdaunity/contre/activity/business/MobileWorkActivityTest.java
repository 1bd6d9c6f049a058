package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.caption;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.teamAndMenu;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileWorkActivityTest {
    @Rule
    public App app = new App();

    private MobileWorkActivity open(String user, String password) {
        app.login(user, password);
        app.start(MobileWorkActivity.class);
        return forklift();
    }

    // the forklift number is scanned (杭州分拨中心 takes no typed one)
    private MobileWorkActivity forklift() {
        app.scan("02100000000ABCDE");
        return (MobileWorkActivity) app.current();
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void aScannedPiecesTrayIsShownByCargoAreaAndMoved() throws Exception {
        teamAndMenu(app);
        caption(app, "移动作业");
        MobileWorkActivity screen = forklift();
        app.scan("38000000000100020001");

        JSONObject moved = app.server.received("NEW_QUERY_PDATRAY_MOVE").get(0).param;
        assertEquals("02100000000ABCDE", moved.getString("forkliftNumber"));
        assertEquals("TP30001", moved.getJSONArray("movetrayinfos").getJSONObject(0).getString("trayNo"));
        assertEquals("11", app.server.find("trayMoves", "trayNo", "TP30001").getString("userId"));
        assertEquals("上传成功！", lastToast());
        assertEquals("件数/重量：\n2/20", screen.tvMwTrayNo.getText().toString());
        assertTrue(app.screen().contains("A | 12 | 2 | 20.0"));

        app.scan("38000000000100020002");
        assertTrue(app.screen().contains("dialog  托盘TP30001已移动归位，请勿重复移动"));
    }

    @Test
    public void specialGoodsAreConfirmedInTheRightAreaAndAShortTrayIsReported() throws Exception {
        open("0001", "123456");
        app.scan("38000000000200010001").dialog("是的");
        assertEquals("移动时间上传成功！", lastToast());
        assertEquals("TP30002", app.server.received("UPDATE_TRAY_MOVE_TIME").get(0).param.getString("trayNo"));

        app.type("et_seal_scan", "38000000000300010001").click("查询");
        assertTrue(app.screen().contains("未维护上海分拨中心货区，请联系后勤维护后再重新扫描"));
        assertTrue(app.screen().contains("拦截件，请移至改单货区38000000000400010001"));
        app.dialog("确定").dialog("确定").click("上报").click("少货");
        assertEquals("上报成功", lastToast());
        assertEquals(2, app.server.received("REPORT_TRAY_DATE").get(0).param.getInt("reportType"));
        assertTrue(app.server.received("NEW_QUERY_PDATRAY_MOVE").size() == 1);
    }

    @Test
    public void aTrayWhoseWaybillChangedIsMovedByWaybill() throws Exception {
        open("0001", "123456");
        app.scan("38000000000500010001");
        // all its pieces changed: the waybill is shown with its new cargo area, and the server told it was shown
        assertTrue(app.screen().contains("全部改单，请按运单移动"));
        assertTrue(app.screen().contains("dialog  请按运单移动 | A | 12 | 380000000005"));
        assertEquals("380000000005", app.server.table("trayAnswers").getJSONObject(0).getJSONArray("hewbNoList").getString(0));

        app.click("tv_confirm").click("上传");
        assertEquals("上传成功！", lastToast());
        JSONObject moved = app.server.received("NEW_QUERY_PDATRAY_MOVE").get(0).param;
        assertEquals("38000000000500010001", moved.getJSONArray("hewbNoList").getJSONObject(0).getString("hewbNo"));
    }

    @Test
    public void theWorkerWhoMadeTheTrayMayNotMoveIt() {
        open("0002", "654321");
        app.scan("38000000000100020001");
        assertEquals("移动作业人员不能是卸车合托人员！", lastToast());
        assertTrue(app.server.received("NEW_QUERY_PDATRAY_MOVE").isEmpty());
    }
}
