package com.example.zto.zto56pdaunity.contre.activity.business.network;

import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.one;
import static org.junit.Assert.assertEquals;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 离线移动: pieces moved by a forklift while offline, kept per user on the PDA and uploaded when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMobileWorkTest {
    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        OfflineWorkTest.loginWithTeam(app);
    }

    @Test
    public void offlineMovesAreKeptPerUserAndUploaded() throws Exception {
        app.click("离线移动").click("btn_forklift_confirm");
        assertEquals("叉车编号不能为空", OfflineWorkTest.lastToast(app));
        app.type("et_forklift_no", "12").click("btn_forklift_confirm");
        app.scan("10000000000800030001").scan("10000000000800030002").scan("10000000000800030002");
        assertEquals("该单你已扫描", OfflineWorkTest.lastToast(app));
        app.scan("1000000000080003");
        assertEquals("请输入正确单号", OfflineWorkTest.lastToast(app));
        app.click("ll_repeal_unloading_bill").scan("10000000000800030002").scan("10000000000800030009");
        assertEquals("该单暂无扫描记录，无法撤销", OfflineWorkTest.lastToast(app));
        assertEquals("1", one("select count(*) from noNetMobileWork where userId='11'"));

        app.click("ll_repeal_unloading_bill").click("no_net_btn_mobile_work_upload");
        assertEquals("离线移动上传成功1件", OfflineWorkTest.lastToast(app));
        JSONObject move = app.server.table("offlineMoves").getJSONObject(0);
        assertEquals("10000000000800030001", move.getString("hewbNo"));
        assertEquals(12, move.getInt("forkliftNumber"));
        assertEquals("0", one("select count(*) from noNetMobileWork"));
        app.click("no_net_btn_mobile_work_upload");
        assertEquals("暂无上传数据", OfflineWorkTest.lastToast(app));
    }
}
