package com.example.zto.zto56pdaunity.station.scan;

import static com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.open;
import static com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.stationLogin;
import static com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaRealTimeCarOperationDB;
import com.example.zto.zto56pdaunity.station.activity.business.RtUnloadActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SealCheckActivity;
import com.example.zto.zto56pdaunity.station.activity.business.StationRtUnloadingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.StationStartLoadingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.provision.StationProvisionStartLoadingActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The station's trucks: 实时装车, 预配装车, 实时卸车 and 封签核对. */
@RunWith(RobolectricTestRunner.class)
// a screen tall enough to show the whole station menu
@Config(qualifiers = "h1200dp")
public class LoadingJobsTest {
    @Rule
    public App app = new App();

    int scans(String table, String list) throws Exception {
        int n = 0;
        JSONArray rows = app.server.table(table);
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("ewbsListNo").equals(list)) n++;
        return n;
    }

    String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void realTimeLoadingLoadsTheListToTheCentreAndGoesOnToItsSeal() throws Exception {
        stationLogin(app);
        // 实时装车 stands below the fold of the menu's grid here, which lays out only the captions on screen: opened directly
        app.start(StationStartLoadingActivity.class);
        app.click("btn_confirm");
        assertEquals("请先下载交接单数据", lastToast());
        app.scan("57100220240201001");
        assertEquals("杭州分拨中心", text(app, R.id.tv_next_site_name));
        app.click("btn_confirm").scan("33000000000300030001").scan("33000000000300030002");

        assertEquals(2, scans("loadScans", "57100220240201001"));
        assertEquals("装票/件:1/2", text(app, R.id.tv_ewb_count));
        assertEquals(1, CarOperationDB.selectUploadStatusByHewNO("57100220240201001", "33000000000300030002", 0));
        app.click("btn_send_car");
        assertTrue(app.current() instanceof SealScanActivity);
    }

    @Test
    public void loadingChecksTheCarBarcodeAndRefusesRepeatsWrongShapesAndOtherRoutes() throws Exception {
        stationLogin(app);
        app.start(StationStartLoadingActivity.class);
        app.scan("CP5710020000002");
        assertEquals("请先下载交接单", lastToast());
        app.scan("57100220240201002").click("btn_confirm");
        assertEquals("请扫描上传车牌条形码", lastToast());
        app.scan("CP5710029999999");
        assertEquals("车牌条形码与交接单车辆不一致", lastToast());
        app.scan("CP5710020000002").click("btn_confirm");

        app.scan("33000000000300030001").scan("33000000000300030001");
        assertEquals("子单重复扫描", lastToast());
        app.scan("330000000003");
        assertEquals("请扫描正确的子单", lastToast());
        app.scan("33000000000400010001");
        assertTrue(app.screen().contains("dialog  请核对正确目的站"));
        app.dialog("取消");
        assertEquals(1, scans("loadScans", "57100220240201002"));
        assertEquals("装票/件:1/1", text(app, R.id.tv_ewb_count));
    }

    @Test
    public void preplannedLoadingLoadsPlannedPiecesAtOnceAndAsksForOthers() throws Exception {
        open(app, "预配装车");
        assertTrue(app.current() instanceof StationProvisionStartLoadingActivity);
        app.scan("57100220240201003").click("btn_confirm").scan("33000000000300030001");
        assertTrue(app.server.received("QUERY_EWB_BYHEWBNO").isEmpty());
        app.scan("33000000000100020001");
        assertTrue(app.screen().contains("dialog  该单号不属于预配单号，是否确认装车？"));
        app.dialog("确定");

        assertEquals(2, scans("loadScans", "57100220240201003"));
        app.click("btn_temporary_storage").dialog("确定");
        assertEquals("暂存成功", lastToast());
        assertNotNull(PdaRealTimeCarOperationDB.selectEwbsListNoIsHave("57100220240201003", 5));
    }

    @Test
    public void aRefusedSecondDownloadKeepsTheListsLoadedPieces() throws Exception {
        open(app, "预配装车");
        app.scan("57100220240201003").click("btn_confirm").scan("33000000000300030001");
        app.click("btn_temporary_storage").dialog("确定").click("预配装车");
        app.server.find("ewbsLists", "ewbsListNo", "57100220240201003").put("ewbListStatus", 1);
        app.scan("57100220240201003");

        assertTrue(app.screen().contains("dialog  该车次已经发车，请与单证人员核实，现无法建立任务"));
        assertEquals(1, CarOperationDB.selectUploadStatusByHewNO("57100220240201003", "33000000000300030001", 0));
    }

    @Test
    public void unloadingScansTheArrivingListAndFinishesIt() throws Exception {
        // 实时卸车 asks the operation type: the main one may finish the unloading
        open(app, "实时卸车", "tv_dialog_operation_main");
        assertTrue(app.current() instanceof RtUnloadActivity);
        app.scan("5710012024");
        assertEquals("请输入正确的交接单", lastToast());
        app.scan("57100120240201001");
        assertEquals("浙A54321", text(app, R.id.tv_rt_unload_car_no));
        app.click("btn_station_rt_unloading");
        assertTrue(app.current() instanceof StationRtUnloadingActivity);
        assertEquals("2/3", text(app, R.id.tv_rt_num_and_size));
        app.scan("33000000000100020001").scan("33000000000100020001");
        assertEquals("该子单号已上传，请勿扫描", lastToast());
        assertEquals(1, scans("unloadScans", "57100120240201001"));
        assertEquals("1/1", text(app, R.id.tv_scan_rt_num_and_size));
        // the list of the list's waybills takes the screen's free height and shows its rows
        assertTrue(((RecyclerView) app.current().findViewById(R.id.rv_unloading_scan_info)).getChildCount() > 0);
        // a parcel not on the list is unloaded too, and the stock check keeps it (over the list)
        app.scan("10000000000100030001").click("btn_unload_data_check");
        assertEquals("2/2", text(app, R.id.tv_scan_rt_num_and_size));

        app.click("btn_unloading_upload").type("et_forklift_no", "1111").click("btn_forklift_confirm");
        assertEquals("请输入“1234”点击确认完成卸车", lastToast());
        app.type("et_forklift_no", "1234").click("btn_forklift_confirm");
        assertTrue(app.screen().contains("dialog  卸车成功"));
        assertEquals(2, app.server.find("ewbsLists", "ewbsListNo", "57100120240201001").getInt("ewbListStatus"));
    }

    @Test
    public void sealCheckWantsTheListFirstAndAPhotoThenStartsItsUnloading() throws Exception {
        stationLogin(app);
        // 封签核对 stands below the fold of the menu's grid here, which lays out only the captions on screen: opened directly
        app.start(SealCheckActivity.class);
        app.scan("571000001");
        assertEquals("请先扫描交接单", lastToast());
        app.scan("57100120240201001").scan("571000001").click("btn_upload");
        assertEquals("请拍摄图片", lastToast());
        app.click("btn_photo").click("btnScan").click("finish").click("btn_upload");

        JSONObject check = app.server.table("sealChecks").getJSONObject(0);
        assertEquals("571000001", check.getJSONArray("sealList").getString(0));
        assertEquals(1, check.getInt("images"));
        assertTrue(app.current() instanceof RtUnloadActivity);
        assertEquals("已扫描交接单数：1", text(app, R.id.tv_ewb_list_no_count));
    }
}
