package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.caption;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.teamAndMenu;

import android.view.View;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterSealCheckActivityTest {
    @Rule
    public App app = new App();

    private void open() {
        app.login("0001", "123456");
        app.start(CenterSealCheckSelectActivity.class);
    }

    private void photoAndUpload() {
        app.click("btn_photo").click("btnScan").click("finish").click("btn_upload");
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void anArrivingListsSealsAreCheckedAndItsUnloadingOpens() throws Exception {
        teamAndMenu(app);
        caption(app, "封签核对");
        assertTrue(app.current() instanceof CenterSealCheckActivity);
        app.scan("21000120240301001").scan("300000001").scan("300000002");
        photoAndUpload();

        JSONObject sent = app.server.received("QUERY_SEAL_ARRAYIVE").get(0).param;
        assertEquals("[\"21000120240301001\"]", sent.getJSONArray("ewbsList").toString());
        assertEquals("[\"300000001\",\"300000002\"]", sent.getJSONArray("sealList").toString());
        assertEquals(1, app.server.find("ewbsLists", "ewbsListNo", "21000120240301001").getInt("sealCheckFlag"));
        assertTrue(app.toasts.contains("封签核对成功"));
        assertTrue(app.current() instanceof RealtimeUnloadingActivity);
    }

    @Test
    public void listsForAnotherSiteOrWithoutSealsAreRefusedAndASealNotSentIsNoted() throws Exception {
        open();
        CenterSealCheckActivity screen = (CenterSealCheckActivity) app.click("车辆封签核对").current();
        app.scan("21000120240301004");
        assertEquals("21000120240301004该交接单的下一站和当前登录网点不一致，不能卸车", lastToast());
        app.scan("21000120240301003");
        assertEquals("21000120240301003该交接单发车无封签号，请到大运系统填写正确封签号", lastToast());
        assertEquals(0, screen.lvEwbsList.getAdapter().getCount());

        app.scan("21000120240301001").scan("300000009");
        assertTrue(app.screen().contains("交接单号封签号，与扫描封签号不一致"));
        app.dialog("确定");
        assertEquals(View.VISIBLE, screen.cbIsNormal.getVisibility());
        app.click("cb_is_normal");
        photoAndUpload();
        assertEquals("封签不一致", app.server.received("QUERY_SEAL_ARRAYIVE").get(0).param.getString("remark"));
        assertTrue(app.toasts.contains("封签核对成功，封签不一致已记录"));
    }

    @Test
    public void aSealOfTheFirstOfTwoListsIsNoMismatch() throws Exception {
        app.server.find("ewbsLists", "ewbsListNo", "21000120240301002").put("sealNo", "300000003");
        open();
        app.click("车辆封签核对").scan("21000120240301001").scan("21000120240301002").scan("300000001");
        assertFalse(app.screen().contains("交接单号封签号，与扫描封签号不一致"));
    }

    @Test
    public void aSealTypedInNeedsTheManagersPassword() {
        open();
        CenterSealCheckActivity screen = (CenterSealCheckActivity) app.click("车辆封签核对").current();
        app.scan("21000120240301001").click("手输封签");
        app.type("et_seal_scan", "300000002").click("添加").click("tv_seal_confirm");
        app.type("et_password", "123456").click("tv_seal_confirm");
        assertEquals("请输入正确的密码", lastToast());
        assertEquals(0, screen.lvSealList.getAdapter().getCount());
        app.type("et_password", "739186").click("tv_seal_confirm");
        assertEquals(1, screen.lvSealList.getAdapter().getCount());
        assertTrue(app.dialogs().isEmpty());
    }

    @Test
    public void aMetalTrunksOneSealIsCheckedAndItsUnloadingOpens() throws Exception {
        open();
        app.click("铁皮箱封签核对").scan("21000120240301005").click("btn_upload");
        assertEquals("交接单号或铁皮箱封签号不能为空", lastToast());
        app.scan("300000006").scan("300000008");
        assertEquals("已扫描有铁皮箱封签号码，请勿再扫描铁皮箱封签号", lastToast());
        photoAndUpload();

        JSONObject sent = app.server.received("UPLOAD_METAL_TRUNK_TRACK_SEAL_NO").get(0).param;
        assertEquals("300000006", sent.getString("sealNo"));
        assertEquals("2", sent.getString("operatingFlag"));
        assertTrue(app.toasts.contains("封签核对成功"));
        assertTrue(app.current() instanceof RealtimeUnloadingActivity);
        assertEquals("true", app.current().getIntent().getStringExtra("trunkNum"));
    }
}
