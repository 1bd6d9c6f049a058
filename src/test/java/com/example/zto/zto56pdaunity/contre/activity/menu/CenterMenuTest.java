package com.example.zto.zto56pdaunity.contre.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealScanActivity;
import com.example.zto.zto56pdaunity.login.TeamManageMentActivity;
import com.example.zto.zto56pdaunity.station.activity.select.AreaSiteSelectActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.VoiceActivity;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** 团队管理 leads to the center menu, whose captions are the user's permissions. */
@RunWith(RobolectricTestRunner.class)
public class CenterMenuTest {
    @Rule
    public App app = new App();

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    // log in: a center's log in opens the team screen with the user's employee number
    private void team(String userId, String password, String employeeNo) {
        app.login(userId, password);
        assertTrue(app.current() instanceof TeamManageMentActivity);
        assertEquals(employeeNo, app.current().getIntent().getStringExtra("no"));
    }

    @Test
    public void aCenterUserBuildsATeamReachesTheMenuAndOpensItsCaptions() throws Exception {
        team("0001", "123456", "5710010001");
        assertTrue(app.screen().contains("团队管理"));
        assertTrue(app.screen().contains("张三"));
        app.type("et_employee_num_team", "T01").click("btn_team_employee_add").type("et_item_team_employee_no", "5710010002");
        assertTrue(app.screen().contains("李四"));
        app.click("btn_tram_ok");

        assertTrue(app.current() instanceof CenterMenuActivity);
        assertEquals("11", app.server.received("QUERY_PDA_USER_PREMISSION").get(0).param.getString("userId"));
        JSONArray team = new JSONArray(PrefTool.getString(app.current(), "employee_zx_team_list", ""));
        assertEquals(2, team.length());
        assertEquals("5710010002", team.getJSONObject(0).getString("employeeNo"));
        assertEquals("5710010001", team.getJSONObject(1).getString("employeeNo"));
        assertEquals(2, BusinessArrayList.pdaEmployees.size());
        assertEquals("T01", PrefTool.getString(app.current(), "employee_team_num", ""));
        String screen = app.screen();
        for (String caption : new String[]{"业务操作", "实时装车", "实时卸车", "封签发车", "移动作业", "团队管理"}) {
            assertTrue(caption, screen.contains(caption));
        }

        app.click("封签发车");
        assertTrue(app.current() instanceof CenterSealScanActivity);
        app.back();
        app.click("附加工具").click("区域网点");
        assertTrue(app.current() instanceof AreaSiteSelectActivity);
        app.back();
        app.click("系统设置").click("语音设置");
        assertTrue(app.current() instanceof VoiceActivity);
    }

    @Test
    public void theMenusTeamCaptionOpensTheTeamScreenAfterTheAppRestarted() {
        team("0001", "123456", "5710010001");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        assertTrue(app.current() instanceof CenterMenuActivity);
        // the app's process started again: the team kept in memory is gone, the saved leader's name is not
        BusinessArrayList.pdaEmployees.clear();
        app.click("团队管理");
        assertTrue(app.current() instanceof TeamManageMentActivity);
        assertTrue(app.screen().contains("T01"));
    }

    @Test
    public void theFileServerPageAsksForStorageOnceAndStartsAgainOnceAllowed() {
        team("0001", "123456", "5710010001");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        app.click("系统设置").click("文件服务器");
        // the information page, which the menu hosts, asked for storage: the user allows it
        app.allow();
        assertEquals(PackageManager.PERMISSION_GRANTED, app.current().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        app.dialog("关闭服务器").click("文件服务器");
        assertTrue(app.screen().contains("dialog  请使用完成再关闭服务器"));
        // closed again, so that its port is free for the next run
        app.dialog("关闭服务器");
    }

    @Test
    public void theLogUploadSendsTheLogFolderWithItsSubfolders() throws Exception {
        team("0001", "123456", "5710010001");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        // today's log folder holds two subfolders, each with a file of the same name
        String day = DateUtil.getMoutianMD(0);
        File folder = new File(Files.logfile + day);
        try {
            for (String sub : new String[]{"a", "b"}) {
                new File(folder, sub).mkdirs();
                java.nio.file.Files.write(new File(folder, sub + "/x.txt").toPath(), sub.getBytes());
            }
            app.click("系统设置").click("日志上传").click("确定");
            assertEquals("日志上传成功", lastToast());
            Set<String> entries = new HashSet<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(app.server.files.get("/log/" + day + ".zip")))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
            }
            assertTrue(entries.toString(), entries.containsAll(Arrays.asList(day + "/a/x.txt", day + "/b/x.txt")));
        } finally {
            DeleteFileUtil.deleteDirectory(folder.getPath());
        }
    }

    @Test
    public void anOutsourcedMembersIdCardAddsHimOnceClockedInToday() throws Exception {
        team("0001", "123456", "5710010001");
        app.type("et_employee_num_team", "T01");
        // 王小二's ID card on the reader: a clock in of another day does not count
        JSONObject clock = app.server.find("employeeClocks", "employeeId", "105");
        String today = clock.getString("clockInTime");
        clock.put("clockInTime", "2020-01-01 07:30:00");
        app.card("1122334455667788");
        assertEquals("查询成功，签到信息为空", lastToast());
        // clocked in today, he joins the team
        clock.put("clockInTime", today);
        app.card("1122334455667788");
        assertTrue(app.screen().contains("et_item_team_employee_no=[5710010005] | 王小二"));
        app.click("btn_tram_ok");
        assertTrue(app.current() instanceof CenterMenuActivity);
        assertTrue(PrefTool.getString(app.current(), "employee_zx_team_list", "").contains("5710010005"));
    }

    @Test
    public void theMenusShowOnlyTheCaptionsThePermissionsGive() {
        team("0002", "654321", "5710010002");
        app.type("et_employee_num_team", "T02").click("btn_tram_ok");

        assertTrue(app.current() instanceof CenterMenuActivity);
        String screen = app.screen();
        assertTrue(screen.contains("实时卸车"));
        for (String caption : new String[]{"实时装车", "封签发车", "移动作业", "团队管理", "区域网点"}) {
            assertFalse(caption, screen.contains(caption));
        }
        assertEquals(1, BusinessArrayList.menuItems.size());
        assertEquals(0, BusinessArrayList.toolMenuItems.size());
    }

    @Test
    public void theTeamScreenRefusesNoTeamNumberAnUnknownLeaderAndLeftOrUnknownMembers() {
        team("0001", "123456", "5710010001");
        app.click("btn_tram_ok");
        assertEquals("请必须填写队号，用于子单上传", lastToast());

        app.type("et_employee_num_team", "T01").click("btn_team_employee_add").type("et_item_team_employee_no", "5710010003");
        assertEquals("工号:5710010003,员工已离职", lastToast());
        app.type("et_item_team_employee_no", "5710019999");
        assertFalse(app.screen().contains("赵六"));

        app.type("et_team_employee_no", "5710019998").click("btn_tram_ok");
        assertEquals("请完善组长信息", lastToast());
        assertTrue(app.current() instanceof TeamManageMentActivity);
        assertTrue(app.server.received("QUERY_PDA_USER_PREMISSION").isEmpty());

        // the leader again: the members were dropped, the team is the leader alone
        app.type("et_team_employee_no", "5710010001").click("btn_tram_ok");
        assertTrue(app.current() instanceof CenterMenuActivity);
        assertEquals(1, BusinessArrayList.pdaEmployees.size());
        assertEquals("", PrefTool.getString(app.current(), "employee_team_list", "x"));
    }
}
