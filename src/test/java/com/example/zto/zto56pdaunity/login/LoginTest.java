package com.example.zto.zto56pdaunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.login.scanlogin.CustomScanLoginActivity;
import com.example.zto.zto56pdaunity.tool.AES;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public App app = new App();

    @Test
    public void seededUserLogsInTheBasicDataIsStoredAndThePasswordRemembered() {
        app.start();
        app.click("记住密码").type("et_userid", "0001").type("et_userpwd", "123456");
        LoginActivity login = (LoginActivity) app.current();
        app.click("btn_login");

        assertEquals("5710010001", app.server.received("QUERY_PDA_LOGIN").get(0).param.optString("employeeNo"));
        assertEquals("基础数据下载完成", app.toasts.get(app.toasts.size() - 1));
        assertEquals("11", PrefTool.getString(login, "user_id", ""));
        assertEquals(2, PdaBasicDataDB.selectBasicBySite("1001").size());
        assertEquals("张三", PdaEmployeeDB.selectEmployeeInfo("5710010001").getEmployeeName());
        assertEquals("杭州分拨中心", login.tvSiteName.getText().toString());
        // a center's user goes on to the team screen
        assertTrue(app.current() instanceof TeamManageMentActivity);

        LoginActivity again = (LoginActivity) app.start();
        assertEquals("0001", again.etUserid.getText().toString());
        assertEquals("123456", again.etUserpwd.getText().toString());
    }

    @Test
    public void theCameraReadsALoginCodeAndLogsIn() {
        LoginActivity login = (LoginActivity) app.start();
        app.click("scan_qrcode_btn");
        assertTrue(app.current() instanceof CustomScanLoginActivity);

        app.camera(new AES().encrypt("{\"employeeNo\":\"5710010002\",\"pdaPwd\":\"654321\"}"));
        assertEquals("0002", login.etUserid.getText().toString());
        assertEquals("5710010002", app.server.received("QUERY_PDA_LOGIN").get(0).param.optString("employeeNo"));
        assertEquals("12", PrefTool.getString(login, "user_id", ""));
    }

    @Test
    public void anEmptyUserIdIsRefusedBeforeAnyCallAndAWrongPasswordByTheServer() {
        app.login("", "123456");
        assertEquals("账号不能为空", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.server.received("QUERY_PDA_LOGIN").isEmpty());

        app.type("et_userid", "0001").type("et_userpwd", "000000").click("btn_login");
        assertEquals("员工工号或密码不正确，请检查", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.server.received("QUERY_PDA_BASIC_PIPELINE").isEmpty());
    }

    @Test
    public void aPipelineRowWithoutItsNameFailsOnlyItsDownloadAndLeavesTheDatabaseFree() throws Exception {
        app.server.find("pipelines", "pipelineCode", "L2").remove("pipelineSn");
        app.login("0001", "123456");

        assertTrue(app.toasts.stream().anyMatch(t -> t.startsWith("网点流水线数据解析异常")));
        // its transaction is ended, so the app's later writes are not held in it
        assertFalse(PDAApplication.database.inTransaction());
        assertTrue(app.current() instanceof TeamManageMentActivity);
    }
}
