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
public class OutsourcingSignTest {
    @Rule
    public App app = new App();

    private void open() {
        app.login("0001", "123456");
        app.start(OutsourcingClockActivity.class);
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    private StartSignActivity signIn() {
        app.click("签到").click("杭州众力劳务").click("下一步");
        return (StartSignActivity) app.current();
    }

    @Test
    public void aKnownAndANewWorkerAreSignedInWithTheirInsuranceSpotChecked() throws Exception {
        teamAndMenu(app);
        caption(app, "外包打卡");
        StartSignActivity screen = signIn();
        app.card("1122334455667788");
        app.card("8877665544332211", "李小四", "330102199202022345");
        assertEquals(2, screen.rvUserItem.getAdapter().getItemCount());
        assertEquals("330102199202022345", app.server.received("UPLOAD_CONTRACTORS_CARD_INFO").get(0).param.getString("cardNumber"));

        app.click("李小四").click("王小二").click("btn_user_is_ok").dialog("是").click("btn_user_is_set");
        JSONObject saved = app.server.received("UPLOAD_CONTRACTORS_CLOCK_INFO").get(2).param;
        assertEquals(3, saved.getInt("clockType"));
        assertEquals("{\"clockId\":\"C1\",\"employeeName\":\"王小二\",\"userId\":\"11\",\"spotCheck\":\"1\",\"buyInsurance\":\"1\",\"outsourcId\":\"501\",\"pdaSn\":\"SEUICTEST001\"}",
                saved.getJSONArray("clockInfo").get(0).toString());
        assertTrue(app.screen().contains("2位外包工签到成功"));
    }

    @Test
    public void aWorkerSignedInTodayIsSignedOutByHisCard() throws Exception {
        teamAndMenu(app);
        caption(app, "外包打卡");
        app.server.table("clocks").put(new JSONObject().put("clockId", "C9").put("idNumber", "330102199001011234").put("employeeName", "王小二")
                .put("siteId", "1001").put("userId", "11").put("outsourcId", "501").put("companyName", "杭州众力劳务")
                .put("clockInTime", "2024-03-01 08:00:00").put("clockOutTime", ""));
        EndSignActivity screen = (EndSignActivity) app.click("签退").current();
        assertEquals(1, screen.rvUserItem.getAdapter().getItemCount());

        app.card("1122334455667788");
        assertEquals("王小二签退成功", lastToast());
        assertEquals(0, screen.rvUserItem.getAdapter().getItemCount());
        assertTrue(app.server.find("clocks", "clockId", "C9").getString("clockOutTime").startsWith("20"));

        app.card("1122334455667788");
        assertEquals("识别到身份证号码无签到记录无法签退，请检查", lastToast());
    }

    @Test
    public void noCompanyNoChosenWorkerTooFewSpotChecksAndARepeatedSignInAreRefused() throws Exception {
        open();
        app.click("签到").click("下一步");
        assertEquals("请选择外包公司", lastToast());
        app.click("杭州众力劳务").click("下一步");
        app.card("1122334455667788").card("1122334455667788");
        assertEquals("身份证号重复已有该员工信息", lastToast());
        app.click("btn_user_is_ok");
        assertEquals("请勾选员工", lastToast());
        app.click("btn_user_is_set");
        assertEquals("请至少抽查1名员工的保险数据！", lastToast());

        app.click("王小二").click("btn_user_is_ok").dialog("否").click("btn_user_is_set").dialog("继续签到");
        app.card("1122334455667788");
        assertTrue(app.screen().contains("王小二已签到，请勿重复签到"));
    }
}
