package com.example.zto.zto56pdaunity.station.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 数据下载: the chosen basic data is downloaded again, with what the server has now. */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        app.login("0001", "111111");
        app.server.table("employees").put(new JSONObject(app.server.find("employees", "employeeNo", "5710020001").toString())
                .put("employeeNo", "5710020002").put("employeeName", "钱七").put("userId", 22).put("employeeId", 202));
        app.click("设置").click("数据下载");
    }

    @Test
    public void aNewEmployeeComesWithTheEmployeeDownload() {
        assertNull(PdaEmployeeDB.selectEmployeeInfo("5710020002"));
        int asked = app.server.received("QUERY_PDA_EMPLOYEE_EXPORT").size();
        DataDownloadActivity screen = (DataDownloadActivity) app.current();
        // a tap on the box itself ticks it once, as a tap on its row does
        app.tap("cb_employee");
        assertTrue(screen.cbEmployee.isChecked());

        app.click("下载");

        assertEquals("钱七", PdaEmployeeDB.selectEmployeeInfo("5710020002").getEmployeeName());
        assertEquals(asked + 1, app.server.received("QUERY_PDA_EMPLOYEE_EXPORT").size());
        assertEquals("下载", screen.btnDataDownload.getText().toString());
        assertTrue(screen.btnDataDownload.isEnabled());
    }

    @Test
    public void nothingChosenIsRefusedAllChoosesEveryOneAndAMovedDeviceKeepsItsEmployees() throws Exception {
        DataDownloadActivity screen = (DataDownloadActivity) app.current();
        app.click("下载");
        assertEquals("请勾选需要下载的数据", app.toasts.get(app.toasts.size() - 1));

        app.click("全选");
        assertTrue(screen.cbSite.isChecked() && screen.cbBasic.isChecked());
        app.click("员工");
        assertFalse(screen.cbIsAll.isChecked());
        app.click("全选").click("全选").click("员工");

        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571001");
        int asked = app.server.received("QUERY_PDA_EMPLOYEE_EXPORT").size();
        app.click("下载");
        assertTrue(app.screen().contains("SN绑定网点已更换，无法下载员工和限制网点信息，请重启程序"));
        assertEquals(asked, app.server.received("QUERY_PDA_EMPLOYEE_EXPORT").size());
    }
}
