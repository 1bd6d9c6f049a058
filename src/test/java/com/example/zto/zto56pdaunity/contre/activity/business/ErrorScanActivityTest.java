package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicErrorDataDB;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorScanActivityTest {
    @Rule
    public App app = new App();

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void aScannedPieceGoesToThePipelinesAbnormalDataAndIsKeptAsUploaded() throws Exception {
        app.login("0001", "123456");
        app.start(ErrorScanActivity.class);
        app.scan("38000000000100020001");

        JSONObject sent = new JSONObject(app.server.received("/core/pipelineService").get(0).form.get("data"));
        assertEquals("38000000000100020001", sent.getString("hewbNo"));
        assertEquals("1001", sent.getString("siteId"));
        assertEquals("2", PdaBasicErrorDataDB.selectUpload("38000000000100020001"));
        assertTrue(app.screen().contains("38000000000100020001 | 成功"));
    }

    @Test
    public void aPieceNotEnteredFailsAWrongCodeAndAnUploadedPieceAreRefused() {
        app.login("0001", "123456");
        app.start(ErrorScanActivity.class);
        app.scan("99999999999900010001");
        assertTrue(app.screen().contains("dialog  子单99999999999900010001未录单"));
        assertEquals("3", PdaBasicErrorDataDB.selectUpload("99999999999900010001"));
        app.dialog("我知道了").scan("12345");
        assertEquals("请扫描正确子单号", lastToast());
        app.scan("38000000000100020002").scan("38000000000100020002");
        assertEquals("该子单已上传成功", lastToast());
        assertEquals(2, app.server.received("/core/pipelineService").size());
    }
}
