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
public class MobileScanActivityTest {
    @Rule
    public App app = new App();
    private MobileScanActivity screen;

    private void open() {
        app.login("0001", "123456");
        screen = (MobileScanActivity) app.start(MobileScanActivity.class);
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void aPiecesAreaIsFoundAndTheForkliftIsSentToItsNode() throws Exception {
        teamAndMenu(app);
        caption(app, "移动扫描");
        screen = (MobileScanActivity) app.current();
        app.scan("38000000000100020001").scan("AGV01");
        assertEquals("A01", screen.tvAreaCode.getText().toString());
        app.click("开始移动");

        JSONObject move = new JSONObject(app.server.received("/yd/order/sorting").get(0).body);
        assertEquals("{\"targetNode\":\"N1001\",\"agvNumber\":\"AGV01\"}", move.toString());
        assertEquals("移动成功！", lastToast());
    }

    @Test
    public void aPieceWhoseLookupFailsDoesNotSendTheForkliftToThePreviousPiecesNode() throws Exception {
        open();
        app.scan("38000000000100020001").scan("AGV01").scan("99999999999900010001");
        assertEquals("子单99999999999900010001不存在", lastToast());
        app.click("开始移动");
        assertEquals("请输入子单号查询到货区编号", lastToast());
        assertTrue(app.server.received("/yd/order/sorting").isEmpty());
    }

    @Test
    public void aMissingForkliftOrAreaAndAnUnknownForkliftOrPieceAreRefused() {
        open();
        app.click("开始移动");
        assertEquals("请输入叉车编号", lastToast());
        app.scan("AGV09").click("开始移动");
        assertEquals("请输入子单号", lastToast());
        app.click("手动输入").type("et_bill_num", "99999999999900010001");
        assertEquals("子单99999999999900010001不存在", lastToast());
        app.click("开始移动");
        assertEquals("请输入子单号查询到货区编号", lastToast());
        app.type("et_bill_num", "38000000000100020002").click("开始移动");
        assertEquals("叉车AGV09不存在", lastToast());
        assertTrue(app.server.table("agvMoves").length() == 0);
    }
}
