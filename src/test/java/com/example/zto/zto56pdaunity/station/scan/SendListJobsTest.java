package com.example.zto.zto56pdaunity.station.scan;

import static com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.stationLogin;
import static com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.NewSendScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ScanRecordActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ScanRecordScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.StationDepartActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A station's handover lists to the centre: 新发件扫描 with its 扫描撤销 and 漏扫查询, 网点发车, and 扫码补录. */
@RunWith(RobolectricTestRunner.class)
public class SendListJobsTest {
    @Rule
    public App app = new App();

    // the list the new send scan opened (created) for the car
    JSONObject openList() throws Exception {
        stationLogin(app);
        // 新发件扫描 stands below the fold of the menu's grid, which lays out only the captions on screen: opened directly
        app.start(NewSendScanActivity.class);
        app.click("iv_site_select").dialog("杭州分拨中心");
        app.scan("CP5710020000001");
        return app.server.find("ewbsLists", "ewbsListNo", text(app, R.id.et_ewb_name));
    }

    int loaded(String list) throws Exception {
        int n = 0;
        JSONArray scans = app.server.table("loadScans");
        for (int i = 0; i < scans.length(); i++) if (scans.getJSONObject(i).getString("ewbsListNo").equals(list)) n++;
        return n;
    }

    @Test
    public void newSendScanLoadsPiecesOntoTheCarsListToTheCentre() throws Exception {
        JSONObject list = openList();
        app.scan("33000000000300030001").scan("33000000000300030002");

        assertEquals("571001", list.getString("nextSiteCode"));
        assertEquals("浙A12345", list.getString("carNo"));
        assertEquals(2, loaded(list.getString("ewbsListNo")));
        assertEquals("1", text(app, R.id.tv_ewb_bill_num));
        assertEquals("2", text(app, R.id.tv_ewb_son_num));
        assertEquals("0.02t", text(app, R.id.tv_scan_weight));
        assertEquals("0.03t", text(app, R.id.tv_order_weight));
    }

    @Test
    public void newSendScanRefusesPiecesWithoutAListOfTheWrongShapeTwiceOrOffTheRoute() throws Exception {
        stationLogin(app);
        app.start(NewSendScanActivity.class);
        app.scan("33000000000300030001");
        assertEquals("交接单不能为空", app.toasts.get(app.toasts.size() - 1));
        app.click("iv_site_select").dialog("杭州分拨中心").scan("CP5710020000001");
        app.scan("330000000003");
        assertEquals("请扫描正确子单", app.toasts.get(app.toasts.size() - 1));
        app.scan("33000000000300030001").scan("33000000000300030001");
        assertTrue(app.toasts.get(app.toasts.size() - 1).contains("重复扫描"));
        app.scan("33000000000400010001");
        assertTrue(app.screen().contains("dialog  走货路由下一站与交接单下一站不一致"));
        assertEquals(1, loaded(text(app, R.id.et_ewb_name)));
        assertEquals("1", text(app, R.id.tv_ewb_son_num));
    }

    @Test
    public void repealTakesAPieceOffTheListAndTheMissedQueryShowsThePiecesLeft() throws Exception {
        String list = openList().getString("ewbsListNo");
        app.scan("33000000000300030001").scan("33000000000300030002");
        app.click("btn_leakage_select").scan("330000000003");
        assertEquals("未扫件数：1", text(app, R.id.list_item_three));
        assertTrue(app.screen().contains("33000000000300030003"));

        app.back().click("btn_scan_repeal").scan("33000000000300030002").scan("33000000000300030002");
        assertEquals("请勿重复撤销", app.toasts.get(app.toasts.size() - 1));
        assertEquals("撤销件数：1", text(app, R.id.list_item_three));
        app.scan("33000000000300030003");
        assertTrue(app.screen().contains("dialog  子单33000000000300030003未发件扫描"));
        app.dialog("我知道了").click("btn_confirm").click("btn_num_check");
        assertEquals(1, loaded(list));
        assertEquals("1", text(app, R.id.tv_ewb_son_num));
    }

    @Test
    public void aLoadedListDepartsWithItsSealAndDriver() throws Exception {
        JSONObject list = openList();
        app.scan("33000000000300030001").click("btn_scan_finish");
        assertTrue(app.current() instanceof StationDepartActivity);
        app.click("btn_start_car");
        assertEquals("请输入封签号", app.toasts.get(app.toasts.size() - 1));
        app.scan("571000099").click("iv_driver_select").dialog("王五").click("btn_start_car");
        assertEquals("请勾选交接单", app.toasts.get(app.toasts.size() - 1));
        app.click("浙A12345").click("btn_start_car");

        assertEquals("发车成功", app.toasts.get(app.toasts.size() - 1));
        assertEquals(1, list.getInt("ewbListStatus"));
        assertEquals("571000099", list.getString("sealNo"));
        assertEquals("13800000004", list.getString("driverPhone"));
        assertEquals("", text(app, R.id.et_seal_num));
    }

    @Test
    public void scanRecordOpensAListForTheCarAndCompletesAPieceWithoutWeight() throws Exception {
        stationLogin(app);
        // 扫码补录 stands below the fold of the menu's grid, which lays out only the captions on screen: opened directly
        app.start(ScanRecordActivity.class);
        app.type("et_car_num", "浙A12345").type("et_car_name", "孙师傅").type("et_car_phone", "1390000000").click("btn_ok");
        assertEquals("请输入正确的联系方式", app.toasts.get(app.toasts.size() - 1));
        app.type("et_car_phone", "13900000001").click("btn_ok");
        assertTrue(app.current() instanceof ScanRecordScanActivity);
        String list = app.server.received("RG_QUERY_OR_CREATE_EWBSLISTNO").get(0).param.optString("carNo");
        assertEquals("浙A12345", list);

        app.scan("33000000000300030001").scan("33000000000300030001");
        assertEquals("重复扫描,该单号已上传", app.toasts.get(app.toasts.size() - 1));
        app.scan("33000000000500020001").dialog("我知道了").click("完成装车");
        assertTrue(app.screen().contains("dialog  请处理：异常扫描(1)件"));
        app.dialog("马上处理").type("et_weight", "5").done().type("et_volume", "0.05").done();
        app.click("33000000000500020001").click("补录上传").dialog("确定");
        assertEquals("已扫描件数(2)", text(app, R.id.tv_scan_num));
        assertEquals(5.0, app.server.table("loadScans").getJSONObject(1).getDouble("weight"), 0);

        app.click("完成装车").type("et_seal_scan", "571000088").click("tv_seal_confirm");
        JSONObject sealed = app.server.find("ewbsLists", "sealNo", "571000088");
        assertEquals(1, sealed.getInt("ewbListStatus"));
        assertEquals("571001", sealed.getString("nextSiteCode"));
    }

    @Test
    public void theOnlySealTakenOffTheLoadingCompleteDialogLeavesItsFieldEmpty() throws Exception {
        stationLogin(app);
        app.start(ScanRecordActivity.class);
        app.type("et_car_num", "浙A12345").type("et_car_name", "孙师傅").type("et_car_phone", "13900000001").click("btn_ok");
        app.scan("33000000000300030001").click("完成装车");
        app.type("et_seal_scan", "").scan("571000088").clickIn("rl_delete_icon", "571000088");

        assertTrue(app.current() instanceof ScanRecordScanActivity);
        assertEquals("", ((TextView) app.dialogs().get(app.dialogs().size() - 1).findViewById(R.id.et_seal_scan)).getText().toString());
    }
}
