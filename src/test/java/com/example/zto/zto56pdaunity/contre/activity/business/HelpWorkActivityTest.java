package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.caption;
import static com.example.zto.zto56pdaunity.contre.activity.business.CenterCarSignActivityTest.teamAndMenu;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.HelpWorkDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpWorkActivityTest {
    @Rule
    public App app = new App();

    private void open() {
        app.login("0001", "123456");
        app.start(HelpWorkActivity.class);
    }

    private HelpWorkModel last() {
        List<HelpWorkModel> kept = HelpWorkDataDB.selectAll();
        return kept.get(kept.size() - 1);
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void aHelpedPieceWaitsUntilItsTrayIsMovedThenCounts() throws Exception {
        // 移动作业 asks the forklift; its 协助作业 button opens the help screen, which keeps the forklift
        teamAndMenu(app);
        caption(app, "移动作业");
        app.scan("02100000000ABCDE").click("协助作业");
        assertTrue(app.current() instanceof HelpWorkActivity);
        app.scan("38000000000100020001");
        assertEquals("2", last().getStatus());
        assertTrue(app.screen().contains("38000000000100020001 | 10 | 待确认"));
        app.click("已确认协助");
        assertEquals("暂无已确认协助货物", lastToast());

        app.server.table("trayMoves").put(new JSONObject().put("trayNo", "TP30001").put("userId", "12")
                .put("hewbNos", new JSONArray().put("38000000000100020001").put("38000000000100020002")));
        app.click("刷新");
        assertEquals("1", last().getStatus());
        app.click("已确认协助");
        assertTrue(app.screen().contains("已确认协助件数:1 已确认协助操作货量:10.0"));
    }

    @Test
    public void aHelpIsRevokedOnceAndOnlyWhereThereIsOne() throws Exception {
        open();
        app.scan("02100000000ABCDE").scan("38000000000100020001").click("协助撤销");
        RepealHelpActivity screen = (RepealHelpActivity) app.current();
        app.scan("38000000000100020001");
        assertEquals("撤件：1", screen.tvRepealCount.getText().toString());
        assertEquals("3", app.server.find("assists", "hewbNo", "38000000000100020001").getString("assistStatus"));
        app.scan("38000000000100020001");
        assertEquals("协助的货物已被撤销，请勿重复撤销", lastToast());
        app.type("et_bill_number", "38000000000100020002").click("撤销");
        assertEquals("子单38000000000100020002无协助记录，不能撤销", lastToast());

        app.click("确定");
        app.click("刷新");
        assertTrue(app.screen().contains("38000000000100020001 | 10 | 已撤销"));
    }

    @Test
    public void noForkliftNumberAndAWrongBillAreRefused() {
        open();
        app.click("btn_forklift_confirm");
        assertEquals("叉车编号不能为空", lastToast());
        app.scan("F002");
        assertEquals("叉车编号格式不正确", lastToast());
        app.scan("02100000000ABCDE").click("btn_mw_select");
        assertEquals("单号不能为空", lastToast());
        app.scan("12345");
        assertEquals("请输入正确单号", lastToast());
        app.scan("99999999999900010001");
        assertEquals("子单99999999999900010001不存在", lastToast());
        assertTrue(app.server.table("assists").length() == 0);
    }
}
