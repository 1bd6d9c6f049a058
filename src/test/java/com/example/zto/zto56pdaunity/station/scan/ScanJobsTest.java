package com.example.zto.zto56pdaunity.station.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Intent;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.station.activity.business.DeliveryScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.LabelReprintActivity;
import com.example.zto.zto56pdaunity.station.activity.business.QueryOperationDataActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ReachScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ReceptionScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.RevocationActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SendScanActivity;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The station's scans of single parcels: 到件, 派件, 收件 and 发件 (封签扫描), with their 撤销 and 查询. */
@RunWith(RobolectricTestRunner.class)
// a screen tall enough to show the whole station menu
@Config(qualifiers = "h1200dp")
public class ScanJobsTest {
    @Rule
    public App app = new App();

    // a fresh PDA: the app's database outlives one test on this host
    @Before
    public void freshDevice() {
        PdaScanDataDB.deleteData();
    }

    /** The PDA is registered at station 571002 (萧山网点) and its user 王五 logs in. */
    static void stationLogin(App app) throws Exception {
        app.start();
        app.register("571002").click("tv_site_update");
        app.type("et_userid", "0001").type("et_userpwd", "111111").click("btn_login");
    }

    /** 王五 logs in and opens these captions of his menu, one after the other. */
    public static void open(App app, String... captions) throws Exception {
        stationLogin(app);
        for (String caption : captions) app.click(caption);
    }

    /** The server grants 王五 one more caption of the station menu (a top tile the seed leaves out). */
    static void grant(App app, String caption) throws Exception {
        app.server.find("employees", "employeeNo", "5710020001").getJSONArray("permissions").put(caption);
    }

    static String text(App app, int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    static JSONArray sent(App app, String code, String key) throws Exception {
        return app.server.received(code).get(app.server.received(code).size() - 1).param.getJSONArray(key);
    }

    static int rows(App app, int type) throws Exception {
        int n = 0;
        JSONArray scans = app.server.table("stationScans");
        for (int i = 0; i < scans.length(); i++) if (scans.getJSONObject(i).getInt("scanType") == type) n++;
        return n;
    }

    @Test
    public void reachScanUploadsArrivalsFromThePreviousStation() throws Exception {
        open(app, "到件扫描");
        assertTrue(app.current() instanceof ReachScanActivity);
        app.click("btn_query_site").click("杭州分拨中心");
        app.scan("330000000001").scan("33000000000100020001").click("btn_upload");

        JSONArray infos = sent(app, "QUERY_UPLOAD_ARRIVE_INFOS", "arriveinfos");
        assertEquals(2, infos.length());
        assertEquals("1001", infos.getJSONObject(0).getString("priorSiteId"));
        assertEquals(2, rows(app, 3));
        assertEquals("上传成功2条", app.toasts.get(app.toasts.size() - 1));
        assertEquals(1, (int) PdaScanDataDB.selectBill(3, "33000000000100020001").getUploadStatus());
    }

    @Test
    public void scansAreRefusedWithoutAPreviousStationInTheWrongShapeTwiceOrAfterTheUpload() throws Exception {
        stationLogin(app);
        app.start(ReachScanActivity.class);
        app.scan("330000000001");
        assertEquals("请选择上一站", app.toasts.get(app.toasts.size() - 1));
        app.click("btn_query_site").click("杭州分拨中心");
        app.scan("12345");
        assertEquals("请输入或扫描正确的单号", app.toasts.get(app.toasts.size() - 1));
        app.scan("339999999999");
        assertEquals("单号339999999999不存在", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.server.received("QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN").isEmpty());

        // a main bill brings its sub-bills, shown but not counted until they are scanned themselves
        app.scan("330000000001");
        assertEquals("扫描件数 : 1\n显示件数 : 3", text(app, R.id.tv_bill_num_count));
        app.scan("33000000000100020002").scan("33000000000100020002");
        assertEquals("单号重复", app.toasts.get(app.toasts.size() - 1));
        assertEquals("扫描件数 : 2\n显示件数 : 3", text(app, R.id.tv_bill_num_count));
        app.scan("330000000002");
        assertTrue(app.screen().contains("dialog  此单为拦截退回件"));
        app.dialog("我知道了").click("btn_upload");
        assertEquals(1, sent(app, "QUERY_UPLOAD_ARRIVE_INFOS", "arriveinfos").getJSONObject(2).getInt("isInterceptReturn"));
        app.scan("33000000000100020002");
        assertEquals("该单号已上传无法操作", app.toasts.get(app.toasts.size() - 1));
    }

    @Test
    public void deliveryScanUploadsForTheCourierAndKeepsWhatTheServerRefuses() throws Exception {
        stationLogin(app);
        app.server.table("stationScans").put(new JSONObject().put("scanType", 4).put("ewbNo", "33000000000100020002").put("siteId", "1002"));
        app.click("派件扫描");
        assertTrue(app.current() instanceof DeliveryScanActivity);
        app.scan("33000000000100020001");
        assertEquals("请选择派件员", app.toasts.get(app.toasts.size() - 1));
        app.click("btn_query_user").click("王五");
        app.scan("33000000000100020001").scan("33000000000100020002").click("btn_upload");

        assertEquals("201", sent(app, "QUERY_DISPARCH_SCAN", "dispatchinfos").getJSONObject(0).getString("dispatchEmployeeId"));
        assertEquals(2, rows(app, 4));
        assertEquals(1, (int) PdaScanDataDB.selectBill(4, "33000000000100020001").getUploadStatus());
        assertEquals(2, (int) PdaScanDataDB.selectBill(4, "33000000000100020002").getUploadStatus());
    }

    @Test
    public void leavingDeliveryScanUnuploadedKeepsTheSubBillsOfAnArrival() throws Exception {
        open(app, "到件扫描");
        app.click("btn_query_site").click("杭州分拨中心");
        app.scan("330000000001");
        app.start(DeliveryScanActivity.class);
        app.click("btn_query_user").click("王五");
        app.scan("33000000000300030001").back().dialog("确定");
        assertNotNull(PdaScanDataDB.selectBill(3, "33000000000100020002"));
    }

    @Test
    public void receptionScanUploadsForTheReceivingEmployee() throws Exception {
        grant(app, "收件扫描");
        open(app, "收件扫描");
        assertTrue(app.current() instanceof ReceptionScanActivity);
        app.click("btn_select_employee").click("王五");
        app.scan("330000000003").scan("33000000000400010001").click("btn_reception_upload");

        JSONArray infos = sent(app, "QUERY_RECEIVE_SCAN", "receiveinfos");
        assertEquals("330000000003", infos.getJSONObject(0).getString("ewbNo"));
        assertEquals("201", infos.getJSONObject(1).getString("receiveEmployeeId"));
        assertEquals(2, rows(app, 1));
        assertEquals(1, (int) PdaScanDataDB.selectBill(1, "330000000003").getUploadStatus());
    }

    @Test
    public void sendScanUploadsToTheNextStationAndTheQueryScreenCountsThem() throws Exception {
        // the 发件扫描 tile (封签扫描 opens the same screen)
        open(app, "发件扫描");
        assertTrue(app.current() instanceof SendScanActivity);
        app.click("btn_select_employee").click("杭州分拨中心");
        app.scan("330000000003");
        assertEquals("扫描件数 : 1 显示件数 : 4", text(app, R.id.tv_bill_num_count));
        app.scan("33000000000300030001").click("btn_reception_upload");

        assertEquals("1001", sent(app, "QUERY_SEND_SCAN", "sendinfos").getJSONObject(0).getString("nextSiteId"));
        assertEquals(2, rows(app, 2));
        // no screen of the app opens the query: started directly
        app.start(new Intent(RuntimeEnvironment.getApplication(), QueryOperationDataActivity.class).putExtra("scanType", 2));
        assertEquals("已上传2", text(app, R.id.right_title_button));
    }

    @Test
    public void revocationDeletesScansNotYetUploaded() throws Exception {
        open(app, "到件扫描");
        app.click("btn_query_site").click("杭州分拨中心");
        app.scan("33000000000100020001").scan("330000000002").dialog("我知道了");
        app.click("btn_delete");
        assertTrue(app.current() instanceof RevocationActivity);
        app.scan("33000000000100020002");
        assertEquals("该子单号未被扫描或已上传", app.toasts.get(app.toasts.size() - 1));
        app.scan("33000000000100020001").scan("33000000000100020001");
        assertEquals("单号重复", app.toasts.get(app.toasts.size() - 1));
        app.click("btn_revocation_ok");

        assertEquals("撤销成功", app.toasts.get(app.toasts.size() - 1));
        assertNull(PdaScanDataDB.selectBill(3, "33000000000100020001"));
        app.back();
        // 330000000002 stays with its sub-bill, which the reload finds again
        assertEquals("扫描件数 : 1\n显示件数 : 2", text(app, R.id.tv_bill_num_count));
    }

    @Test
    public void labelReprintPrintsTheCheckedSubBillsOnThePairedPrinter() throws Exception {
        grant(app, "标签补打");
        HPRTPrinterHelper.sent().clear();
        app.pair("00:11:22:33:44:55", "HM-A300");
        open(app, "标签补打");
        assertTrue(app.current() instanceof LabelReprintActivity);
        app.click("汉印").click("HM-A300 00:11:22:33:44:55");
        app.scan("ABC");
        assertEquals("请输入正确的单号", app.toasts.get(app.toasts.size() - 1));
        app.scan("33000000000100020001").click("btn_print");
        assertEquals("请选中要打印的子单", app.toasts.get(app.toasts.size() - 1));
        app.click("cb_all_problem").click("btn_print");

        assertEquals(2, sent(app, "QUERY_PDA_PRINT_TAG", "hewbNos").length());
        String printed = String.join("\n", HPRTPrinterHelper.sent());
        assertTrue(printed.contains("33000000000100020001") && printed.contains("33000000000100020002"));
        assertTrue(printed.contains("萧山网点"));
    }

    @Test
    public void labelReprintPrintsEveryCheckedSubBillOnTheQiRuiPrinter() throws Exception {
        grant(app, "标签补打");
        app.pair("00:11:22:33:44:77", "QR-386A-2937");
        open(app, "标签补打");
        app.click("启锐").click("QR-386A-2937 00:11:22:33:44:77");
        app.scan("33000000000100020001").click("cb_all_problem").click("btn_print");

        String printed = String.join("\n", PrintManager.getInstance().getPrintPP_CPCLPrint().sent());
        assertTrue(printed, printed.contains("33000000000100020001") && printed.contains("33000000000100020002"));
        // the scan screens look for "ZTOKY" and read the JSON after the first "="
        StringBuilder taskNos = new StringBuilder();
        for (String line : PrintManager.getInstance().getPrintPP_CPCLPrint().sent()) {
            if (!line.startsWith("QR ")) continue;
            String text = line.split(" ", 7)[6];
            assertTrue(text, text.startsWith("ZTOKY="));
            taskNos.append(new JSONObject(text.substring(text.indexOf('=') + 1)).getString("k4")).append(' ');
        }
        assertEquals("33000000000100020002 33000000000100020001 ", taskNos.toString());
    }

    @Test
    public void labelReprintOpenedByQuickBillingListsTheBillsSubBills() throws Exception {
        stationLogin(app);
        // quick billing's print opens it with the bill just billed, before any printer is chosen
        app.start(new Intent(RuntimeEnvironment.getApplication(), LabelReprintActivity.class).putExtra("quick_ewbNo", "330000000001"));
        assertEquals("330000000001", app.server.received("QUERY_HEWB_INFO_BY_EWBNO").get(0).param.getString("ewbNo"));
        assertTrue(app.screen(), app.screen().contains("33000000000100020002"));
    }
}
