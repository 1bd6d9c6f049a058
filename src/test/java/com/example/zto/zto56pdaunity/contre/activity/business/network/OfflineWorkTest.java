package com.example.zto.zto56pdaunity.contre.activity.business.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.base.PDAApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The center's work without network (离线装车, 离线卸车) and the upload of what was kept
 * once the network is back, each opened from the offline menu that the offline log in and team lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineWorkTest {
    static final String LIST = "21000120240101001";

    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        loginWithTeam(app);
    }

    /**
     * A log in with network once (it downloads the sites and employees), then the offline log in against
     * the local employee table and the offline team (张三, team 7), which lead to the offline menu.
     */
    static void loginWithTeam(App app) {
        app.login("0001", "123456");
        app.start();
        app.click("btn_no_net_btn");
        app.type("et_userid", "0001").type("et_userpwd", "123456").click("btn_login");
        app.type("et_employee_num_team", "7").click("btn_tram_ok");
    }

    private String lastToast() {
        return lastToast(app);
    }

    static String lastToast(App app) {
        return app.toasts.get(app.toasts.size() - 1);
    }

    static String one(String sql, String... args) {
        try (Cursor c = PDAApplication.database.rawQuery(sql, args)) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    /** 新建离线任务 of 离线装车 opened directly: the car's barcode and the next stop picked from the local sites. */
    static void newLoadingTask(App app, String car, String nextSite) {
        app.start(NoNetWorkRtLoadAddTaskActivity.class);
        app.scan(car).click("btn_site_name_select").click(nextSite).click("btn_data_download");
    }

    private void submit(String seal) {
        submit(app, seal);
    }

    /** 确认提交 with the code the dialog asks for, then the seal when one is given (loading asks for it). */
    static void submit(App app, String seal) {
        app.click("btn_unloading_upload").type("et_forklift_no", "357159").click("btn_forklift_confirm");
        if (seal != null) app.scan(seal).click("tv_dialog_confirm");
    }

    @Test
    public void anOfflineLoadingTaskIsKeptAndUploadedWhenTheNetworkIsBack() throws Exception {
        app.click("离线装车").click("新建离线任务");
        app.scan("CP5710020000001").click("btn_site_name_select").click("萧山网点").click("btn_data_download");
        app.scan("10000000000100030001").scan("10000000000100030002").scan("10000000000100030002");
        assertEquals("重复", lastToast());
        assertEquals("2", one("select count(*) from pdaNoNetWorkRtData where loadingType='0' and priorSiteName='萧山网点'"));
        submit("571000099");

        assertTrue(app.current() instanceof NoNetWorkSubmitTicketActivity);
        assertEquals("571000099", one("select sealNum from pdaNoNetWorkRtTaskData where loadingType='0' and uploadStatus='1'"));
        app.dialog("暂时关闭").click("萧山网点").click("btn_task_check");
        String no = app.server.received("PDA_OFFLINE_UPLOAD_LIST_NO_INFO").get(0).param.optString("barCode");
        assertEquals("CP5710020000001", no);
        assertEquals("校验成功，请上传子单", lastToast());
        JSONObject list = app.server.find("ewbsLists", "carBarCode", "CP5710020000001");
        assertEquals("571002", list.getString("nextSiteCode"));

        app.click("btn_task_hewbNo").click("btn_task_ok");
        assertEquals("离线装车上传成功！", lastToast());
        assertEquals(1, list.getInt("ewbListStatus"));
        assertEquals("571000099", list.getString("sealNo"));
        assertEquals("[\"100000000001\"]", list.getJSONArray("ewbs").toString());
        assertEquals(2, app.server.table("offlineScans").length());
        assertEquals("0", one("select count(*) from pdaNoNetWorkRtTaskData"));
        assertEquals("0", one("select count(*) from pdaNoNetWorkRtData where uploadStatus='0'"));
    }

    @Test
    public void aDepartureTheServerRefusesKeepsTheTaskToBeUploadedAgain() throws Exception {
        // the server refuses the first departure only
        app.server.first("OFFLINE_UPLOAD_ASTERN_DEPART_DATA", c -> app.server.received("OFFLINE_UPLOAD_ASTERN_DEPART_DATA").size() == 1 ? StandInServer.fail("系统繁忙") : null);
        app.click("离线装车").click("新建离线任务");
        app.scan("CP5710020000001").click("btn_site_name_select").click("萧山网点").click("btn_data_download");
        app.scan("10000000000100030001");
        submit("571000099");

        app.dialog("暂时关闭").click("萧山网点").click("btn_task_check").click("btn_task_hewbNo").click("btn_task_ok");
        assertEquals("系统繁忙", lastToast());
        assertEquals("1", one("select count(*) from pdaNoNetWorkRtTaskData where loadingType='0'"));
        assertTrue(app.screen(), app.screen().contains("萧山网点"));
        app.click("btn_task_ok");
        assertEquals("离线装车上传成功！", lastToast());
    }

    @Test
    public void aPieceTheServerRefusesStaysToBeUploadedAndKeepsTheTaskBack() throws Exception {
        app.click("离线装车").click("新建离线任务");
        app.scan("CP5710020000001").click("btn_site_name_select").click("萧山网点").click("btn_data_download");
        // the waybill has 3 pieces: the server refuses a fourth
        app.scan("10000000000100030001").scan("10000000000100030004");
        submit("571000099");

        app.dialog("暂时关闭").click("萧山网点").click("btn_task_check").click("btn_task_hewbNo");
        assertEquals(1, app.server.table("offlineScans").length());
        assertEquals("10000000000100030004", one("select hewbNo from pdaNoNetWorkRtData where uploadStatus='0'"));
        assertTrue(!"3".equals(one("select taskStatus from pdaNoNetWorkRtTaskData where loadingType='0'")));
    }

    @Test
    public void anOfflineUnloadingTaskWithItsTrayIsUploadedAndFinished() throws Exception {
        app.click("离线卸车").click("新建离线任务");
        app.scan(LIST).scan("210000001").click("btn_data_download");
        app.scan("81000000000100020001").scan("81000000000100020002").scan("81000000000200010001");
        app.click("ll_repeal_unloading_bill").scan("81000000000200010001").click("ll_repeal_unloading_bill");
        app.click("btn_unload_data_check");
        assertEquals("合托成功", lastToast());
        assertEquals("2", one("select count(*) from pdaNoNetWorkRtTrayData where uploadStatus='1' and ewbsListNo=?", LIST));
        submit(null);

        app.dialog("暂时关闭").click(LIST).click("btn_task_check").click("btn_task_hewbNo").click("btn_task_tray").click("btn_task_ok");
        assertEquals("上传成功！", lastToast());
        JSONObject list = app.server.find("ewbsLists", "ewbsListNo", LIST);
        assertEquals(2, list.getInt("ewbListStatus"));
        assertEquals("5710010001", list.getString("unloadBy"));
        assertEquals("7", app.server.table("offlineScans").getJSONObject(0).getString("belongTeam"));
        JSONObject tray = app.server.table("offlineTrays").getJSONObject(0);
        assertEquals(2, tray.getInt("hewbPiece"));
        assertEquals("[\"11\"]", tray.getJSONArray("memberArray").toString());
        assertEquals(2, app.server.table("offlineScans").length());
        assertEquals(1, app.server.table("offlineScans").getJSONObject(0).getInt("loadingType"));
        assertEquals("0", one("select count(*) from pdaNoNetWorkRtTaskData"));
    }
}
