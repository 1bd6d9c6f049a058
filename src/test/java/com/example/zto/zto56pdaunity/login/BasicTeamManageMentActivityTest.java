package com.example.zto.zto56pdaunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.contre.activity.business.EndErrorScanActivity;
import com.example.zto.zto56pdaunity.contre.activity.menu.CenterMenuActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicErrorDataDB;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 流水团队: a pipeline worker's team; a scanning team goes on to 尾端扫描, an unloading team to the center menu. */
@RunWith(RobolectricTestRunner.class)
public class BasicTeamManageMentActivityTest {
    @Rule
    public App app = new App();

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    // the first log in brings the lines; log in again on line 1 as a scanner or unloader: the flow team screen opens
    private void basicTeam(String type) {
        basicTeam(type, "0001");
    }

    private void basicTeam(String type, String user) {
        app.login("0001", "123456");
        app.start();
        app.click("基础作业").click(type).click("spinner_basic_sn").click("1号流水线").type("et_userid", user).type("et_userpwd", "123456").click("btn_login");
        assertTrue(app.current() instanceof BasicTeamManageMentActivity);
        assertEquals("571001" + user, app.current().getIntent().getStringExtra("no"));
    }

    @Test
    public void aScanningTeamScansPiecesAtTheEndOfTheLineAndSendsTheirTray() throws Exception {
        basicTeam("扫描");
        assertTrue(app.screen().contains("张三"));
        // a scanning team shows its two sections, not the unloading one that its 确定 drops
        assertFalse(app.screen().contains("et_team_employee_no_xie"));
        app.type("et_employee_num_team", "T01").type("et_team_employee_no_yi", "5710010002");
        assertTrue(app.screen().contains("李四"));
        app.click("btn_tram_ok");

        assertTrue(app.current() instanceof EndErrorScanActivity);
        assertEquals(2, BusinessArrayList.pdaEmployees.size());
        app.scan("38000000000100020001");
        JSONObject sent = new JSONObject(app.server.received("/core/pipelineService").get(0).form.get("data"));
        assertEquals("38000000000100020001", sent.getString("hewbNo"));
        assertEquals("1号流水线", sent.getString("pipelineCode"));
        JSONArray workers = sent.getJSONArray("abnormalScan");
        assertEquals(2, workers.length());
        assertEquals("2", PdaBasicErrorDataDB.selectUpload("38000000000100020001"));

        app.click("btn_tray_uploading");
        assertEquals("合托数据上传成功", lastToast());
        assertEquals("[\"38000000000100020001\"]", app.server.received("PDA_ABNORMITY_SCAN_SUPPORTING").get(0).param.getJSONArray("hewbNos").toString());
        assertEquals("", PrefTool.getString(app.current(), "pda_end_error_site_id", "x"));
    }

    @Test
    public void theEndScanRefusesAWrongCodeAnEmptyTrayAndTheTitleButtonReopensTheTeam() {
        basicTeam("扫描");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        assertTrue(app.current() instanceof EndErrorScanActivity);
        app.scan("12345");
        assertEquals("请扫描正确子单号", lastToast());
        app.click("btn_tray_uploading");
        assertEquals("合托数据不能为空", lastToast());
        assertTrue(app.server.received("PDA_ABNORMITY_SCAN_SUPPORTING").isEmpty());

        // 团队管理 in the title: the team screen again, with the leader taken from the team kept
        app.click("团队管理");
        assertTrue(app.current() instanceof BasicTeamManageMentActivity);
        assertTrue(app.screen().contains("张三"));
        assertTrue(app.screen().contains("T01"));
    }

    @Test
    public void anUnloadingTeamGoesToTheCenterMenuAndAnUnknownLeaderIsRefused() {
        basicTeam("卸车");
        assertTrue(app.screen().contains("et_team_employee_no_xie"));
        assertFalse(app.screen().contains("et_team_employee_no_ma") || app.screen().contains("et_team_employee_no_yi"));
        app.type("et_employee_num_team", "T02").type("et_team_employee_no", "5710019999").click("btn_tram_ok");
        assertEquals("请完善组长信息", lastToast());
        assertTrue(app.current() instanceof BasicTeamManageMentActivity);

        app.type("et_team_employee_no", "5710010001").type("et_team_employee_no_xie", "5710010003");
        assertEquals("工号:5710010003,员工已离职", lastToast());
        app.click("btn_tram_ok");
        assertTrue(app.current() instanceof CenterMenuActivity);
        assertEquals(1, BusinessArrayList.pdaEmployees.size());
    }

    @Test
    public void anOutsourcedLeaderIsRefusedAMemberOfAnotherCompany() {
        // 周九 works for the outsourcing company 501; 李四 is the center's own
        basicTeam("卸车", "0004");
        assertEquals("1", PrefTool.getString(app.current(), "pda_is_outsourcing", ""));
        app.click("btn_team_employee_add_xie").type("et_item_team_employee_no", "5710010002");
        assertEquals("外包公司不相同", lastToast());
        assertFalse(app.screen().contains("李四"));
    }
}
