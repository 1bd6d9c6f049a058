package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 实时装车, 特殊装车, 同货区装车, 项目客户装车: loading tasks, handover lists and the loading scans. */
@RunWith(RobolectricTestRunner.class)
public class CenterLoadingTest {
    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        app.login("0001", "123456");
        CenterTemporaryLoadingTest.team(app);
    }

    @Test
    public void aTrainPlanBecomesANewHandoverListOnlyOncePerCarAndSiteUnlessConfirmed() throws Exception {
        app.start(AddLoadingTaskActivity.class);
        app.type("et_car_code", "12345").click("btn_query_by_car");
        assertEquals("请扫描或输入正确的车牌条形码", last());
        assertTrue(app.server.received("PAD_QUERY_TRUNK_LINE_INFO").isEmpty());

        app.scan("88880000000003").click("杭州-上海02").click("tv_confirm").dialog("确认");
        app.click("ll_site_select").click("萧山网点").click("btn_confirm");
        assertEquals("交接单制作成功", last());
        String made = app.server.received("PDA_UPLOAD_EWB_LIST_NO").get(0).param.getString("destCenterSiteId");
        assertEquals("1002", made);
        JSONObject list = app.server.find("ewbsLists", "truckLine", "杭州-上海02");
        assertEquals("571002", list.getString("nextSiteCode"));
        assertEquals("A区", list.getString("storehouseAreaName"));

        app.start(AddLoadingTaskActivity.class);
        app.scan("88880000000003").click("杭州-上海02").click("tv_confirm").dialog("确认");
        app.click("ll_site_select").click("萧山网点").click("btn_confirm");
        assertTrue(app.screen().contains("请找当班主管核实是否装车"));
        app.dialog("确定").click("btn_confirm");
        assertEquals(1, app.server.received("PDA_UPLOAD_EWB_LIST_NO").get(2).param.getInt("type"));
        assertEquals("交接单制作成功", last());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
