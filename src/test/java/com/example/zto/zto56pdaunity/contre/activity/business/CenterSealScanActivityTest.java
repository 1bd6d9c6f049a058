package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.caption;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.teamAndMenu;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CenterSealScanActivityTest {
    @Rule
    public App app = new App();
    private CenterSealScanActivity screen;

    private void open() {
        app.login("0001", "123456");
        screen = (CenterSealScanActivity) app.start(CenterSealScanActivity.class);
    }

    private void photo() {
        app.click("btn_photo").click("btnScan").click("finish");
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theListAndItsSealGoUpWithAPhotoAndTheListDeparts() throws Exception {
        teamAndMenu(app);
        caption(app, "封签发车");
        screen = (CenterSealScanActivity) app.current();
        app.scan("57100120240301003").scan("500000001");
        photo();
        app.click("btn_upload");

        JSONObject sent = app.server.received("QUERY_SEAL_CHEAK_NEW").get(0).param;
        assertEquals("[\"500000001\"]", sent.getJSONArray("sealList").toString());
        assertEquals(1, sent.getJSONArray("images").length());
        JSONObject list = app.server.find("ewbsLists", "ewbsListNo", "57100120240301003");
        assertEquals(1, list.getInt("ewbListStatus"));
        assertEquals("500000001", list.getString("sealNo"));
        assertTrue(app.screen().contains("发车成功：交接单1个，封签1个"));
        assertEquals(0, screen.lvEwbsList.getAdapter().getCount());
    }

    @Test
    public void aCarWithABarcodeIsCheckedFirstAndItsListWithoutGoodsGoesUpAsNoGoods() throws Exception {
        open();
        app.scan("57100120240301001");
        assertEquals(2, screen.lvEwbsList.getAdapter().getCount());
        app.scan("500000002");
        photo();
        app.click("btn_upload");
        assertEquals("需要验证车牌号", lastToast());
        app.scan("88880000000999");
        assertEquals("车牌条形码与交接单车辆不一致", lastToast());
        app.scan("88880000000301").click("btn_upload");
        assertTrue(app.screen().contains("57100120240301002 无货，是否转换为无货交接单"));
        // the conversion clears the car check, and an upload within a second of the last is not sent:
        // the guard reads the wall clock, so the next upload waits until the screen's second has passed
        app.dialog("确定").scan("88880000000301");
        long last = ReflectionHelpers.getField(screen, "lastClickTime");
        while (System.currentTimeMillis() - last < 1000) Thread.sleep(10);
        app.click("btn_upload");

        JSONArray lists = app.server.received("QUERY_SEAL_CHEAK_NEW").get(0).param.getJSONArray("ewbsList");
        assertEquals("{\"ewbsListNo\":\"57100120240301001\",\"taskNo\":\"T30001\",\"isVolume\":0,\"ewbListType\":2}", lists.get(0).toString());
        assertEquals("{\"ewbsListNo\":\"57100120240301002\",\"taskNo\":\"T30001\",\"isVolume\":1,\"ewbListType\":3}", lists.get(1).toString());
        assertEquals(3, app.server.find("ewbsLists", "ewbsListNo", "57100120240301002").getInt("ewbsListType"));
    }

    @Test
    public void anotherSitesListARepeatedOrWrongSealAndAMissingPhotoAreRefused() {
        open();
        app.scan("21000120240301001");
        assertEquals("交接单21000120240301001不是本网点发出的交接单", lastToast());
        assertTrue(app.server.received("QUERY_EWBSNO_BY_EWBSNO_NEW").isEmpty());

        app.scan("57100120240301003");
        app.click("btn_upload");
        assertEquals("交接单号或封签号不能为空", lastToast());
        app.scan("12345");
        assertEquals("请输入或扫描正确的封签号", lastToast());
        app.scan("500000003").scan("500000003");
        assertEquals("封签号重复", lastToast());
        app.click("btn_upload");
        assertEquals("请拍摄图片", lastToast());
        assertTrue(app.server.received("QUERY_EWB_LIST").isEmpty());
    }
}
