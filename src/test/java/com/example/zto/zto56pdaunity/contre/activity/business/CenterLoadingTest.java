package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionLoadingTaskActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.provision.ProvisionStartLoadingActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 实时装车, 特殊装车, 同货区装车, 项目客户装车: loading tasks, handover lists and the loading scans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CenterLoadingTest {
    static final String L1 = "57100120240001001";

    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        app.login("0001", "123456");
        CenterTemporaryLoadingTest.team(app);
    }

    @Test
    public void aTrainPlanBecomesANewHandoverListOnlyOncePerCarAndSiteUnlessConfirmed() throws Exception {
        app.click("实时装车").click("无打印装车标签").click("btn_add_task");
        assertTrue(app.current() instanceof AddLoadingTaskActivity);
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

    @Test
    public void aTaskIsChosenItsListDownloadedAndItsParcelsLoadedOnce() throws Exception {
        openFirstList("实时装车");
        assertTrue(app.current() instanceof RealTimeLoadingActivity);
        app.scan("10000000000100030001").scan("10000000000400010001");
        assertEquals(1, CarOperationDB.selectUploadStatusByHewNO(L1, "10000000000100030001", 0));
        assertEquals(1, CarOperationDB.selectUploadStatusByHewNO(L1, "10000000000400010001", 0));
        assertEquals(2, loaded(L1).size());
        assertTrue(app.server.find("ewbsLists", "ewbsListNo", L1).getJSONArray("ewbs").toString().contains("100000000004"));

        app.scan("10000000000100030001");
        assertEquals("子单重复扫描", last());
        app.scan("1000000000010003");
        assertEquals("请扫描正确的子单", last());
        assertEquals(2, loaded(L1).size());

        app.click("btn_inventory_check");
        assertTrue(app.toasts.contains("库存核对成功"));
        assertTrue(app.screen().contains("20.00/0.20"));

        // a parcel for another site, or of a split waybill, waits for the loader's word
        app.scan("10000000000500010001");
        assertTrue(app.screen().contains("请核对正确目的站"));
        app.dialog("取消");
        assertEquals(2, loaded(L1).size());
        app.scan("10000000000800030001");
        assertTrue(app.screen().contains("该运单共3件，本站到货2件，是否分批装车？"));
        app.dialog("确定");
        assertEquals(3, loaded(L1).size());
    }

    @Test
    public void aListIsCheckedBeforeLoading() throws Exception {
        app.click("实时装车").click("有打印装车标签");
        assertTrue(app.current() instanceof CenterStartLoadingActivity);
        app.type("et_ewbslist_number", "5710012024").click("btn_query_ewbslist");
        assertEquals("请扫描或输入正确的交接单号", last());
        app.scan("57100120240009999");
        // the scan sends the list's pre-list and its task calls at once: their refusals come in either order
        assertTrue(app.toasts.contains("交接单57100120240009999不存在"));
        app.scan("57100120240001003");
        assertTrue(app.screen().contains("该车次已经发车"));
        app.dialog("确定");

        app.scan("57100120240001002").dialog("确定").click("btn_confirm");
        assertEquals("请扫描上传车牌条形码", last());
        app.scan("88880000000001");
        assertEquals("车牌条形码与交接单车辆不一致", last());
        app.scan("88880000000002").click("btn_confirm");
        assertEquals("车牌验证成功", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.screen().contains("请输入车位号"));
    }

    @Test
    public void trunkLoadingFindsTheListsByCarAndAsksTheStall() throws Exception {
        app.click("实时装车").click("无打印装车标签").click("btn_trunk_loading");
        assertTrue(app.current() instanceof CenterTrunkLoadingActivity);
        app.scan("88880000000009");
        assertEquals("车牌条形码88880000000009未登记车辆", last());
        // a station's car: no list has its barcode, so the center's open lists of its number are found and bound to it
        app.scan("CP5710020000001");
        assertTrue(app.screen().contains("dialog  57100120240401001 | 萧山网点"));
        assertEquals("CP5710020000001", app.server.find("ewbsLists", "ewbsListNo", "57100120240401001").getString("carBarCode"));
        app.click("tv_cancel");

        app.scan("88880000000002").click("57100120240001002").click("tv_confirm").dialog("确定").click("btn_confirm");
        app.type("et_forklift_no", "1234").click("btn_forklift_confirm");
        assertEquals("车位号最多输入3位数", last());
        app.type("et_forklift_no", "7").click("btn_forklift_confirm");
        assertEquals("007", app.server.find("ewbsLists", "ewbsListNo", "57100120240001002").getString("carportNo"));
        assertTrue(app.screen().startsWith("screen  RealTimeLoadingActivity\ntexts   实时装车(卡班时效)"));
    }

    @Test
    public void specialLoadingLoadsTheWholeTray() throws Exception {
        openFirstList("特殊装车");
        app.scan("10000000000400010001");
        // the tray's pieces are uploaded at once, so the server may get them in either order
        List<String> pieces = new ArrayList<>();
        for (JSONObject scan : loaded(L1)) {
            assertEquals(1, scan.getInt("special"));
            pieces.add(scan.getString("hewbNo"));
        }
        Collections.sort(pieces);
        assertEquals(Arrays.asList("10000000000200020001", "10000000000400010001"), pieces);
    }

    @Test
    public void sameAreaLoadingAsksWhenTheNextOperateSiteChanges() throws Exception {
        openFirstList("同货区装车");
        app.scan("10000000000400010001").scan("10000000000900010001");
        assertTrue(app.screen().contains("网点货区不一致"));
        app.dialog("取消");
        assertEquals(1, loaded(L1).size());
    }

    @Test
    public void projectLoadingTakesOnlyFirstPiecesOfProjectWaybills() throws Exception {
        app.click("项目客户装卸");
        openFirstList("项目客户装车");
        assertTrue(app.screen().contains("项目客户装车"));
        app.scan("10000000000100030002");
        assertEquals("该菜单只能扫描蓝桥大零担0001子单，扫描其它子单无效", last());
        app.scan("10000000000600020001");
        assertEquals("该子单不是项目客户大零担货物", last());
        app.scan("10000000000700010001");
        assertEquals(1, loaded(L1).size());
        assertEquals(1, app.server.received("18110116").size());
    }

    @Test
    public void aKeptTaskIsTakenUpAgainFromTheUnfinishedTasksOnly() throws Exception {
        openFirstList("实时装车");
        app.scan("10000000000100030001").click("left_title_button").dialog("确定");
        assertEquals("暂存成功", last());
        assertEquals(L1, PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(L1, 0));

        app.start(CenterStartLoadingActivity.class);
        app.scan(L1);
        assertTrue(app.screen().contains("该清单已有处理,请检查是否暂存或上传"));

        app.start(TemporaryStorageActivity.class);
        app.click(L1).click("btn_task_ok");
        assertTrue(app.current() instanceof RealTimeLoadingActivity);
        assertEquals(null, PdaRealTimeCarOperationDB.selectEwbsListNoIsHave(L1, 0));
        app.scan("10000000000100030002");
        assertEquals(2, loaded(L1).size());
    }

    @Test
    public void preplanLoadingShowsThePlanAndDropsAWaybillFromIt() throws Exception {
        app.click("预配装车").click("无打印装车标签");
        assertTrue(app.current() instanceof ProvisionLoadingTaskActivity);
        app.click("浙A10001").click("btn_confirm").click("btn_confirm");
        assertTrue(app.screen().contains("100000000004"));
        app.longClick("100000000004").dialog("确定");
        assertFalse(app.server.find("prePlans", "ewbsListNo", L1).getJSONArray("ewbs").toString().contains("100000000004"));
        assertFalse(app.screen().contains("100000000004"));

        app.scan("10000000000200020001");
        assertEquals(1, loaded(L1).size());
    }

    @Test
    public void aPreplanListDepartedSinceItsDownloadIsNotLoaded() throws Exception {
        app.click("预配装车").click("无打印装车标签").click("浙A10001").click("btn_confirm");
        assertTrue(app.current() instanceof ProvisionStartLoadingActivity);
        // the car is sent meanwhile: downloaded again, the list is refused and its loading not opened
        app.server.find("ewbsLists", "ewbsListNo", L1).put("ewbListStatus", 1);
        app.click("btn_query_ewbslist");
        assertTrue(app.screen().contains("该车次已经发车"));
        app.dialog("确定").click("btn_confirm");
        assertEquals("请先下载交接单数据", last());
    }

    // the menu's caption > 无打印装车标签: the first task of 浙A10001, its list downloaded, its stock shown, loading opened
    private void openFirstList(String caption) {
        app.click(caption).click("无打印装车标签");
        assertTrue(app.current() instanceof CentreLoadingTaskActivity);
        app.click("浙A10001").click("btn_confirm").dialog("确定").click("btn_confirm");
    }

    private List<JSONObject> loaded(String list) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray scans = app.server.table("loadScans");
        for (int i = 0; i < scans.length(); i++) {
            if (scans.getJSONObject(i).getString("ewbsListNo").equals(list)) out.add(scans.getJSONObject(i));
        }
        return out;
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
