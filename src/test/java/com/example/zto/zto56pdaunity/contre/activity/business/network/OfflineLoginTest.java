package com.example.zto.zto56pdaunity.contre.activity.business.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 离线登录 against the local employee table (kept from a log in with network before), the offline team screen
 * and the offline menu it leads to. The offline log in is started directly, as LoginActivity's 无网登录 button
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {
    @Rule
    public App app = new App();

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    private String pref(String name) {
        return PrefTool.getString(app.current(), name, "");
    }

    private void offlineLogin(String user, String password) {
        app.start();
        app.click("btn_no_net_btn");
        assertTrue(app.current() instanceof NoNetWorkLoginActivity);
        app.type("et_userid", user).type("et_userpwd", password).click("btn_login");
    }

    @Test
    public void anOfflineLogInLeadsThroughTheTeamToTheOfflineMenu() {
        app.login("0001", "123456");
        offlineLogin("0001", "111111");
        assertEquals("员工工号或密码不正确，请检查", lastToast());
        app.type("et_userpwd", "123456").click("btn_login");
        assertTrue(app.current() instanceof NoNetWorkTeamManageMentActivity);
        assertEquals("5710010001", pref("employee_no"));
        assertEquals("11", pref("user_id"));
        assertTrue(app.screen().contains("张三"));

        app.click("btn_tram_ok");
        assertEquals("请必须填写队号，用于子单上传", lastToast());
        app.type("et_employee_num_team", "7").click("btn_tram_ok");
        assertTrue(app.current() instanceof NoNetWorkCenterMenuActivity);
        assertEquals("7", pref("employee_team_num"));
        assertEquals("张三", pref("employee_group_name"));
        assertTrue(pref("employee_zx_team_list").contains("\"employeeNo\":\"5710010001\""));

        app.click("离线卸车").click("新建离线任务");
        assertTrue(app.current() instanceof NoNetWorkRtUnLoadAddTaskActivity);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aMemberTypedInTwoRowsIsSavedOnceInTheTeam() throws Exception {
        app.login("0001", "123456");
        offlineLogin("0001", "123456");
        app.type("et_employee_num_team", "7").click("btn_team_employee_add").type("et_item_team_employee_no", "5710010002");
        app.click("btn_team_employee_add");
        // the second row's number field
        ((TextView) ((NoNetWorkTeamManageMentActivity) app.current()).rvTeamInfo.getChildAt(1).findViewById(R.id.et_item_team_employee_no)).setText("5710010002");
        app.settle().click("btn_tram_ok");
        assertTrue(app.current() instanceof NoNetWorkCenterMenuActivity);
        JSONArray members = new JSONArray(pref("employee_team_list"));
        assertEquals(1, members.length());
        assertEquals("5710010002", members.getJSONObject(0).getString("employeeNo"));
    }

    @Test
    public void theOfflineLogInRefusesEmptyFieldsALeaverAndAStation() {
        app.login("0001", "123456");
        offlineLogin("", "123456");
        assertEquals("账号不能为空", lastToast());
        app.type("et_userid", "0001").type("et_userpwd", "").click("btn_login");
        assertEquals("密码不能为空", lastToast());
        app.type("et_userid", "0003").type("et_userpwd", "123456").click("btn_login");
        assertEquals("员工已离职", lastToast());
        assertTrue(app.current() instanceof NoNetWorkLoginActivity);

        // the team screen takes no leader it cannot find
        app.type("et_userid", "0001").click("btn_login");
        app.type("et_employee_num_team", "7").type("et_team_employee_no", "5710019999").click("btn_tram_ok");
        assertEquals("请完善组长信息", lastToast());
        assertTrue(app.current() instanceof NoNetWorkTeamManageMentActivity);
    }

    @Test
    public void aStationCannotWorkOffline() throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        app.login("0001", "111111");
        offlineLogin("0001", "111111");
        assertEquals("非分拨中心部门，暂时不支持离线操作", lastToast());
        assertTrue(app.current() instanceof NoNetWorkLoginActivity);
    }
}
