package com.example.zto.zto56pdaunity.contre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.activity.business.BasicRtUnloadActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.BasicUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterReceiptScanActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterRtUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterUnloadingTaskActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.GatherNoPaperRtUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.NoPaperRtUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.QueryMissEwbNoActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RealtimeUnloadingActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.RepealBillNumActivity;
import com.example.zto.zto56pdaunity.login.BasicTeamManageMentActivity;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** 实时卸车, 流水卸车, 无纸化卸车 and the receipt unloading, with the missed-scan query and the repeal they open. */
@RunWith(RobolectricTestRunner.class)
// tall enough for the whole center menu
@Config(qualifiers = "h1200dp")
public class UnloadingTest {
    static final String LIST = "21000120240101001", A1 = "81000000000100020001", A2 = "81000000000100020002", B1 = "81000000000200010001";

    @Rule
    public App app = new App();

    // log in, then 团队管理: 张三 alone makes team T01 and 确定 opens the center menu
    static void menu(App app) {
        app.login("0001", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
    }

    // log in and a crew the team screen would not take (rule tests start their screens)
    private void login(String crew) {
        app.login("0001", "123456");
        BusinessArrayList.pdaEmployees.clear();
        PrefTool.setString(app.current(), "employee_zx_team_list", "[{\"employeeNo\":\"" + crew + "\",\"isChoose\":true}]");
    }

    // 实时卸车 > 主操作 > 首次卸车, the list, the stall
    private void unloadList() {
        menu(app);
        app.click("实时卸车").click("主操作").click("首次卸车");
        assertTrue(app.current() instanceof RealtimeUnloadingActivity);
        app.scan(LIST).click("btn_center_rt_unloading").type("et_forklift_no", "7").click("btn_forklift_confirm");
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    private String dialog() {
        return app.screen().substring(app.screen().lastIndexOf("dialog"));
    }

    private int scans(String hewb) throws Exception {
        int n = 0;
        for (int i = 0; i < app.server.table("unloadScans").length(); i++) {
            if (app.server.table("unloadScans").getJSONObject(i).getString("hewbNo").equals(hewb)) n++;
        }
        return n;
    }

    @Test
    public void aListIsUnloadedParcelByParcelAndFinished() throws Exception {
        unloadList();
        assertTrue(app.current() instanceof CenterRtUnloadingActivity);
        assertEquals("007", app.server.received("UPLOAD_CARPORT_NO").get(0).param.getString("carportNo"));
        // the scanned list is the one the stall is given to
        assertEquals("007", app.server.find("ewbsLists", "ewbsListNo", LIST).getString("carportNo"));

        app.scan(A1).scan(A2).scan(B1);
        assertEquals("2/3", text(R.id.tv_scan_rt_num_and_size));
        assertEquals(1, scans(A2));

        // the first scan was an hour and a half ago: the report gives that, against the hour the unloading is given
        JSONObject first = app.server.table("unloadScans").getJSONObject(0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        first.put("scanTime", f.format(new Date(f.parse(first.getString("scanTime")).getTime() - 90 * 60000)));
        app.click("btn_unloading_upload");
        assertTrue(dialog().contains("回单未全部扫描"));
        app.dialog("确定").type("et_forklift_no", "1234").click("btn_forklift_confirm");
        assertTrue(dialog().contains("卸车成功"));
        assertEquals(2, app.server.find("ewbsLists", "ewbsListNo", LIST).getInt("ewbListStatus"));
        app.dialog("确定");
        assertTrue(dialog().startsWith("dialog  规定卸车时长：1:0 | 实际卸车时长：1:30"));
    }

    @Test
    public void aProjectCustomersParcelIsUnloadedAndTheListFinished() throws Exception {
        menu(app);
        app.click("项目客户装卸").click("项目客户卸车").click("tv_dialog_operation_main").click("tv_dialog_operation_not");
        app.scan(LIST).click("btn_center_rt_unloading").type("et_forklift_no", "7").click("btn_forklift_confirm");
        assertEquals("项目客户卸车", text(R.id.title_text));
        // its last stop was the station, not this list's
        app.scan("10000000000700010001").dialog("确定");
        assertEquals(1, scans("10000000000700010001"));

        app.click("btn_unloading_upload").dialog("确定").type("et_forklift_no", "1234").click("btn_forklift_confirm");
        assertTrue(dialog().contains("卸车成功"));
        assertEquals(LIST, new JSONObject(app.server.received("18110117").get(0).form.get("params")).getString("ewbsListNo"));
        assertEquals(2, app.server.find("ewbsLists", "ewbsListNo", LIST).getInt("ewbListStatus"));
    }

    @Test
    public void wrongBarcodesRepeatsReceiptsAndAWrongFinishCodeAreRefused() throws Exception {
        unloadList();
        app.scan("8100000000010002000X");
        assertEquals("请扫描符合规则的子单号", last());
        app.scan(A1).scan(A1);
        assertEquals("该子单号已上传，请勿扫描", last());
        assertEquals(1, app.server.received("17120701").size());
        app.scan("81000000001000010001");
        assertEquals("干线回单请转交单证室处理", last());
        assertEquals(0, scans("81000000001000010001"));

        app.click("btn_unloading_upload").dialog("确定").type("et_forklift_no", "4321").click("btn_forklift_confirm");
        assertEquals("请输入“1234”点击确认完成卸车", last());
        assertEquals(1, app.server.find("ewbsLists", "ewbsListNo", LIST).getInt("ewbListStatus"));
    }

    @Test
    public void listsThatMayNotBeUnloadedHere() {
        login("5710010001");
        app.start(RealtimeUnloadingActivity.class);
        app.click("btn_center_rt_unloading");
        assertEquals("无交接单合托单价，请检查", last());
        app.type("et_ewbs_list_no", "2100012024").click("btn_task_download");
        assertEquals("请输入正确的交接单", last());
        app.scan("21000120240101002");
        assertTrue(dialog().contains("不允许未发车的清单号卸车"));
        app.dialog("我知道了").scan("21000120240101003");
        assertTrue(dialog().contains("该交接单已卸车"));
        app.dialog("我知道了").scan("21000120240101004").dialog("立即前往");
        assertTrue(app.current() instanceof NoPaperRtUnloadingActivity);
    }

    @Test
    public void aCrewWithoutTheUnloadingRightIsTooSmall() {
        login("5710010003");
        app.start(RealtimeUnloadingActivity.class);
        app.scan(LIST);
        assertTrue(dialog().contains("小组人数不满足分拨卸干线最少人数"));
        assertTrue(app.server.received("UPLOAD_CARPORT_NO").isEmpty());
    }

    @Test
    public void aTaskOfTheSiteIsChosenByItsCar() {
        menu(app);
        app.click("实时卸车").click("主操作").click("继续卸车");
        assertTrue(app.current() instanceof CenterUnloadingTaskActivity);
        app.click("沪A22222").dialog("确定").click("btn_task_ok");
        assertEquals("不允许未发车的清单号卸车", last());
        app.click("沪A33333").dialog("确定").click("btn_task_ok");
        assertEquals("该交接单已卸车!", last());
        app.click("沪A12345").dialog("确定").click("btn_task_ok");
        assertTrue(app.current() instanceof RealtimeUnloadingActivity);
        assertEquals(LIST, text(R.id.et_ewbs_list_no));
        assertEquals("沪A12345", text(R.id.tv_rt_unload_car_no));
    }

    @Test
    public void missedParcelsAreListedAndAnUnloadedOneRepealed() throws Exception {
        unloadList();
        app.scan(A1).scan(B1).click("btn_unloading_query_miss_ewb_no");
        assertTrue(app.current() instanceof QueryMissEwbNoActivity);
        app.click("btn_query_miss_ewb_no");
        assertEquals("漏扫件:2", text(R.id.tv_miss_count));
        // back on the unloading its stock check runs: the unloaded waybills and pieces stay
        app.back();
        assertEquals("2/2", text(R.id.tv_scan_rt_num_and_size));
        app.back();

        app.click("btn_repeal_unloading_bill");
        assertTrue(app.current() instanceof RepealBillNumActivity);
        app.scan(B1);
        assertEquals("撤票/件:1/1", text(R.id.tv_repeal_count));
        assertEquals(0, scans(B1));
        app.scan(A2);
        assertEquals("该子单已撤销或未上传,无需撤销", last());
        app.click("btn_confirm");
        assertEquals(B1, app.server.received("DELETE_TRAY").get(0).param.getJSONArray("hewbtrayinfos").getJSONObject(0).getString("hewb"));
    }

    @Test
    public void aPipelineTaskIsStartedUnloadedAndFinished() throws Exception {
        menu(app);
        app.start();
        app.type("et_userid", "0001").type("et_userpwd", "123456").click("基础作业").click("spinner_basic_sn").click("1号流水线").click("btn_login");
        // 流水团队: 张三 alone, team 1; then 流水卸车 > 任务分配卸车
        assertTrue(app.current() instanceof BasicTeamManageMentActivity);
        app.type("et_employee_num_team", "1").click("btn_tram_ok").click("流水卸车").click("任务分配卸车");
        assertTrue(app.current() instanceof BasicUnloadingActivity);
        app.click("浙A11111").click("btn_task_start");
        assertEquals("1号流水线", app.server.received("UPLOAD_UNLOADING_PIPELINE_TASK").get(0).param.getJSONArray("taskInfo").getJSONObject(0).getString("pipelineSn"));

        app.click("浙A11111").click("right_title_button");
        assertTrue(app.current() instanceof BasicRtUnloadActivity);
        app.click("btn_center_rt_unloading").type("et_forklift_no", "12").click("btn_forklift_confirm");
        app.scan("81000000000600010001").click("btn_tray_uploading").click("left_title_button");
        assertTrue(app.current() instanceof BasicUnloadingActivity);

        app.click("浙A11111").click("btn_task_ok").dialog("确定");
        assertTrue(app.toasts.contains("完成卸车任务成功"));
        assertEquals(2, app.server.find("ewbsLists", "ewbsListNo", "57100220240101005").getInt("ewbListStatus"));
        assertEquals(1, scans("81000000000600010001"));
        // the line's tasks, reloaded, still hold it, now unloaded: 确定 refuses it (the tray upload's 合托成功 may come after)
        app.click("浙A11111").click("btn_task_ok");
        assertTrue(app.toasts.contains("该交接单已卸车!"));

        // 网点无纸化卸车 on the line: the paperless list of the seal's car joins the line's tasks
        app.back().click("流水卸车").click("网点无纸化卸车").scan("210000004");
        assertTrue(app.current() instanceof BasicUnloadingActivity);
        assertEquals("1号流水线", app.server.find("ewbsLists", "ewbsListNo", "21000120240101004").getString("pipelineSn"));
        assertTrue(app.screen().contains("沪B54321"));
    }

    @Test
    public void aPaperlessListIsFoundByItsSealAndCar() {
        menu(app);
        app.click("无纸化卸车").click("主操作").click("无纸化新任务");
        assertTrue(app.current() instanceof NoPaperRtUnloadingActivity);
        app.scan("219999999");
        assertEquals("封签号219999999,不存在或未发车", last());
        app.scan("210000004").click("btn_center_rt_unloading");
        assertEquals("请扫描车牌条形码或者填写车牌号", last());
        app.scan("CP2100012024001").click("btn_center_rt_unloading").type("et_forklift_no", "3").click("btn_forklift_confirm");
        assertTrue(app.current() instanceof CenterRtUnloadingActivity);
        assertEquals("无纸化卸车", text(R.id.title_text));
        app.scan("81000000000500020001");
        assertEquals("1/1", text(R.id.tv_scan_rt_num_and_size));
    }

    @Test
    public void aSonBillScannedWhenTheCarHasNoTaskIsUnloadedAfterTheStall() throws Exception {
        // the seal's car has no task ("pop-up"); the son bill finds its list, which carries no stall
        app.server.first("QUERY_UNLOADING_TASK_EWBSLISTNO_NEW", c -> c.param.has("hewbNo") ? null : StandInServer.fail("pop-up"));
        menu(app);
        app.click("无纸化卸车").click("主操作").click("无纸化新任务");
        app.scan("210000004").dialog("确定").scan("CP2100012024001").scan("81000000000500020001");
        app.type("et_forklift_no", "3").click("btn_forklift_confirm");
        assertTrue(app.current() instanceof CenterRtUnloadingActivity);
        // the scanned son bill is not lost: the unloading screen scans it on opening
        assertEquals("81000000000500020001", app.current().getIntent().getStringExtra("hewbNo"));
        assertEquals(1, scans("81000000000500020001"));
    }

    @Test
    public void aGatheringStationFindsThePaperlessListsOfACarAndSeal() {
        login("5710010001");
        app.start(GatherNoPaperRtUnloadingActivity.class);
        app.scan("210000004").scan("CP2100012024001").click("btn_car_task_download");
        assertEquals("21000120240101004", text(R.id.et_ewbs_list_no));
        assertEquals("沪B54321", app.server.received("QUERY_UNLOADING_TASK_EWBSLISTNO").get(0).param.optString("carNo"));
    }

    @Test
    public void theReceiptScansUnloadingWaitsForTheFolderSealCode() throws Exception {
        menu(app);
        app.click("回单扫描");
        assertTrue(app.current() instanceof CenterReceiptScanActivity);
        app.click("回单卸车").click("主操作").click("首次卸车");
        assertEquals("回单实时卸车", text(R.id.title_text));
        app.scan(LIST).click("btn_center_rt_unloading");
        assertEquals("回单扫描请上传文件封条码", last());
        app.scan("WJ2024010100000000001");
        assertEquals("文件封条码上传成功", last());
        app.click("btn_center_rt_unloading").type("et_forklift_no", "7").click("btn_forklift_confirm");
        app.scan("81000000001000010001");
        assertEquals(1, scans("81000000001000010001"));
        assertEquals("WJ2024010100000000001", app.server.table("folderTracks").getJSONObject(0).getString("barCode"));
    }

    @Test
    public void aTypedFolderSealCodeIsUploaded() throws Exception {
        menu(app);
        app.click("回单扫描").click("回单卸车").click("主操作").click("首次卸车");
        app.scan(LIST).type("et_trunk_num", "WJ2024010100000000001").click("btn_trunk_upload");
        assertTrue(app.toasts.contains("文件封条码上传成功"));
        assertEquals("WJ2024010100000000001", app.server.table("folderTracks").getJSONObject(0).getString("barCode"));
    }
}
