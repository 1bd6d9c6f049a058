package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 封签发车: the station's handover lists leave under the scanned seals, with a photo. */
@RunWith(RobolectricTestRunner.class)
public class SealScanTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void listsLeaveUnderTheSealsWithAPhoto() throws Exception {
        KeepScanTest.caption(app, "封签发车");
        app.scan("57100220240201001").scan("57100220240201002").scan("571009001");
        SealScanActivity screen = (SealScanActivity) app.current();
        assertEquals("已扫描：2", screen.tvEwbsScanCount.getText().toString());

        app.click("拍照").click("btnScan").click("finish");
        app.click("上传");

        assertEquals("发车成功：交接单2个，封签1个", last());
        JSONObject list = app.server.find("ewbsLists", "ewbsListNo", "57100220240201002");
        assertEquals(1, list.getInt("ewbListStatus"));
        assertEquals("571009001", list.getString("sealNo"));
        assertEquals(1, app.server.received("QUERY_SEALSTART").get(0).param.getJSONArray("images").length());
        assertEquals(0, screen.lvEwbsList.getAdapter().getCount());
    }

    @Test
    public void wrongListsSealsAndAMissingPhotoAreRefused() {
        app.start(SealScanActivity.class);
        app.click("上传");
        assertEquals("交接单号或封签号不能为空", last());
        app.scan("57100120240001001");
        assertEquals("交接单57100120240001001不是本网点发出的交接单", last());
        app.scan("57100220240201001").scan("57100220240201001");
        assertEquals("交接单重复", last());
        app.scan("12345").scan("571009001").scan("571009001");
        assertEquals("封签号重复", last());
        app.click("上传");
        assertEquals("请拍摄图片", last());
        assertTrue(app.server.received("QUERY_SEALSTART").isEmpty());
    }
}
