package com.example.zto.zto56pdaunity.station.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 余额查询 and 登入账号: the station's account balance from the server, the logged in user from the log in. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    @Rule
    public App app = new App();

    @Test
    public void theStationSeesItsBalance() throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        app.login("0001", "111111");

        // 余额查询 shows in 系统设置 only to a user given it, and the seed gives it to nobody: started directly
        QueryBalanceActivity balance = (QueryBalanceActivity) app.start(QueryBalanceActivity.class);
        assertEquals("12345.68", balance.tvAccountBalance.getText().toString());
        assertEquals("200.50", balance.tvAccountLockBalance.getText().toString());
        assertEquals("88.80", balance.tvAccountEmployeeBalance.getText().toString());
        assertEquals("201", app.server.received("QUERY_GET_ACCOUNT_BALANCE").get(0).param.getString("employeeId"));
        app.click("提现");
        assertTrue(app.screen().contains("请下载掌上快运APP开通钱包提现业务"));
    }

    @Test
    public void theLoggedInUserSeesHisAccount() {
        // 登入账号: the center menu's 附加工具 gives it to 张三 (王五 of the station is not given it)
        app.login("0001", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok").click("附加工具").click("登入账号");
        QueryLoginAccountActivity account = (QueryLoginAccountActivity) app.current();
        assertEquals("张三", account.tvAccountName.getText().toString());
        assertEquals("杭州分拨中心", account.tvAccountSiteName.getText().toString());
    }

    @Test
    public void aSiteWithoutAnAccountHasNoBalance() {
        app.login("0001", "123456");
        QueryBalanceActivity balance = (QueryBalanceActivity) app.start(QueryBalanceActivity.class);
        assertTrue(app.toasts.get(app.toasts.size() - 1).startsWith("未查到余额数据"));
        assertEquals("", balance.tvAccountBalance.getText().toString());
    }
}
