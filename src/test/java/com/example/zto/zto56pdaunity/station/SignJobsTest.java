package com.example.zto.zto56pdaunity.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSignPrintDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.station.activity.business.ImageShowActivity;
import com.example.zto.zto56pdaunity.station.activity.business.NewSignOperationActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SealCheckActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignAppealActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignOperationActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignPrintActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignResultsActivity;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.common.Files;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import java.util.List;

import zicox.cpcl.zkBluetoothPrinter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The sign jobs of a station (签收扫描, 新签收扫描, 签收结果, 签收打印, 实派实签申诉) and its photo screen, from log in on a station's PDA. */
@RunWith(RobolectricTestRunner.class)
// a screen tall enough to show the whole station menu
@Config(qualifiers = "h1200dp")
public class SignJobsTest {
    @Rule
    public App app = new App();

    /** The PDA is registered at station 571002 and its user 王五 logs in. */
    static void stationLogin(App app) throws Exception {
        app.start();
        app.register("571002").click("tv_site_update");
        app.type("et_userid", "0001").type("et_userpwd", "111111").click("btn_login");
    }

    /** 王五 logs in and opens these captions of his menu (签收操作 opens the second menu), one after the other. */
    static void open(App app, String... captions) throws Exception {
        com.example.zto.zto56pdaunity.station.scan.ScanJobsTest.open(app, captions);
    }

    // a fresh PDA: the app's database and photo folders outlive one test on this host
    @Before
    public void freshDevice() {
        PdaSignPrintDB.deleteDate();
        for (String no : new String[]{"571002000001", "571002000005", "571002000006", "571001000009"}) {
            PdaSignData record = new PdaSignData();
            record.setMainBillNum(no);
            PdaSignDataDB.deleteData(record);
            DeleteFileUtil.deleteDirectory(Files.getPath("5" + no));
        }
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private static PdaSignData kept(String ewbNo) {
        PdaSignData key = new PdaSignData();
        key.setMainBillNum(ewbNo);
        return PdaSignDataDB.selectSignDate(key);
    }

    private JSONObject waybill(String ewbNo) {
        return app.server.find("waybills", "ewbNo", ewbNo);
    }

    /** 签收扫描 refuses a normal sign of the intercepted 571002000006 and keeps it unsent, then goes back to the menu. */
    private void keepARefusedSign() throws Exception {
        open(app, "签收操作", "签收扫描");
        app.allow().location(30.18, 120.26);
        app.scan("571002000006").dialog("我知道了");
        app.click("ll_sign_type_normal").click("scan_issue_photo").draw("sv_sign_name").click("btn_save").click("btn_sign_upload_data");
        app.back();
    }

    private void sign(String ewbNo) {
        app.scan(ewbNo).click("scan_issue_photo").draw("sv_sign_name").click("btn_save").click("btn_sign_upload_data");
    }

    @Test
    public void aWaybillSignedWithASignatureIsUploadedAndKept() throws Exception {
        open(app, "签收操作", "签收扫描");
        assertTrue(app.current() instanceof SignOperationActivity);
        app.allow().location(30.18, 120.26);
        sign("571002000001");

        assertEquals("上传成功", lastToast());
        JSONObject sent = app.server.received("QUERY_SIGN_PDA").get(0).param.getJSONArray("signs").getJSONObject(0);
        assertEquals("陈一", sent.getString("signMan"));
        assertEquals(2, sent.getInt("signAttFlag"));
        assertEquals(1, sent.getJSONArray("images").length());
        assertTrue(waybill("571002000001").has("signTime"));
        assertEquals("已传", kept("571002000001").getSignStatus());

        app.click("btn_sign_upload_data");
        assertEquals("该单号已经上传，请勿重复上传", lastToast());
        assertEquals(1, app.server.received("QUERY_SIGN_PDA").size());
    }

    @Test
    public void aSignRefusedByTheServerIsKeptToUploadAgainUnlessSiteOrDuplicate() throws Exception {
        open(app, "签收操作", "签收扫描");
        app.allow().location(30.18, 120.26);
        app.click("btn_sign_upload_data");
        assertEquals("请先加载单号信息", lastToast());

        sign("571001000009");
        assertEquals("签收网点非运单目的网点或其下属二级网点，请更换正确签收账号", lastToast());
        assertNull(kept("571001000009").getMainBillNum());

        sign("571002000005");
        assertEquals("运单重复", lastToast());
        assertNull(kept("571002000005").getMainBillNum());

        app.scan("571002000006").dialog("我知道了");
        assertEquals("拦截退回", text(R.id.tv_sign_operation_why));
        app.click("ll_sign_type_normal").click("scan_issue_photo").draw("sv_sign_name").click("btn_save").click("btn_sign_upload_data");
        assertEquals("拦截件只能以拦截退回异常签收", lastToast());
        assertEquals("未传", kept("571002000006").getSignStatus());
        assertFalse(waybill("571002000006").has("signTime"));
    }

    @Test
    public void aRefusedSignIsCorrectedAndUploadedFromTheResults() throws Exception {
        keepARefusedSign();

        // back in the second menu
        app.click("签收结果");
        assertTrue(app.current() instanceof SignResultsActivity);
        app.longClick("571002000006").click("tv_dialog_sign_delete");
        assertEquals("七天内的数据不能删除", lastToast());
        app.longClick("571002000006").click("tv_dialog_sign_update");
        app.click("ll_sign_type_abnormal").type("et_problem_describe", "客户要求退回").click("btn_sign_upload_data");
        assertEquals("上传成功", lastToast());
        app.back();

        assertTrue(app.current() instanceof SignResultsActivity);
        assertEquals("已传", kept("571002000006").getSignStatus());
        assertEquals("拦截退回", waybill("571002000006").getString("slipTypeName"));
        assertEquals("1", text(R.id.tv_sign_abnormal_sum));
        app.longClick("571002000006");
        assertEquals("已经签收的单号不能操作", lastToast());
    }

    @Test
    public void anotherBillScannedOnAKeptSignIsSignedAndTheKeptOneStaysUnsent() throws Exception {
        keepARefusedSign();

        app.click("签收结果");
        app.longClick("571002000006").click("tv_dialog_sign_update");
        sign("571002000001");
        assertEquals("上传成功", lastToast());
        assertEquals("已传", kept("571002000001").getSignStatus());
        assertEquals("未传", kept("571002000006").getSignStatus());
    }

    @Test
    public void theResultsUploadTheKeptSignsWithTheirPhotos() throws Exception {
        keepARefusedSign();

        app.click("签收结果").click("right_title_button");
        List<StandInServer.Call> calls = app.server.received("QUERY_SIGN_PDA");
        JSONObject sent = calls.get(calls.size() - 1).param.getJSONArray("signs").getJSONObject(0);
        assertEquals("571002000006", sent.getString("ewbNo"));
        assertFalse(sent.getJSONArray("images").getJSONObject(0).getString("fileString").isEmpty());
    }

    @Test
    public void piecesAreSignedInBatchesByTheirSubWaybills() throws Exception {
        // 新签收扫描 shows as 新快速签收
        open(app, "签收操作", "新快速签收");
        assertTrue(app.current() instanceof NewSignOperationActivity);
        app.scan("571002000001").click("tv_sign_type_batches");
        app.scan("57100200000100020001").scan("57100200000100020001");
        assertEquals("本批重复", lastToast());
        app.click("ll_batches_sign_dialog").dialog("确定");
        app.click("tv_sign_type_photo").click("btn_sign_upload_data");
        assertEquals("定位失败，请检查权限或上传日志联系管理员", lastToast());
        app.allow().location(30.18, 120.26).click("btn_sign_upload_data");
        assertEquals("签收必须上传图片", lastToast());
        app.click("scan_issue_photo").click("btnScan").click("finish").click("btn_sign_upload_data");

        assertEquals("上传成功", lastToast());
        JSONObject sent = app.server.received("QUERY_SIGN_PDA").get(0).param.getJSONArray("signs").getJSONObject(0);
        assertEquals("[\"57100200000100020001\"]", sent.getJSONArray("hewbs").toString());
        assertEquals(1, sent.getInt("signAttFlag"));
        assertFalse(waybill("571002000001").has("signTime"));

        app.scan("57100200000100020001");
        assertEquals("上批重复", lastToast());
        app.scan("57100200000100020002").click("btn_sign_upload_data");
        assertEquals("上传成功", lastToast());
        assertTrue(waybill("571002000001").has("signTime"));
        assertEquals("已传", kept("571002000001").getSignStatus());
    }

    @Test
    public void queriedWaybillsArePrintedOnThePairedPrinter() throws Exception {
        app.pair("00:11:22:33:44:55", "HM-A300");
        open(app, "签收操作", "签收打印");
        assertTrue(app.current() instanceof SignPrintActivity);
        app.click("汉印").click("HM-A300 00:11:22:33:44:55");
        assertEquals("连接成功", lastToast());
        app.scan("571002000001").type("et_bill_number", "571002000002").click("btn_query_billnum");
        app.scan("571001000009");
        assertEquals("查询签收打印数据错误运单571001000009不是本网点派送运单", lastToast());
        app.scan("ABC");
        assertEquals("请输入或扫描正确的单号", lastToast());
        app.scan("571002000001");
        assertEquals("单号重复", lastToast());
        assertEquals(2, PdaSignPrintDB.selectAll().size());

        app.click("cb_all_problem").click("btn_print");
        String printed = String.join("\n", HPRTPrinterHelper.sent());
        assertTrue(printed.contains("571002000001") && printed.contains("571002000002") && printed.contains("陈一"));
    }

    @Test
    public void checkedWaybillsAreAllPrintedOnTheGeekPrinter() throws Exception {
        zkBluetoothPrinter.sent().clear();
        app.pair("00:11:22:33:44:56", "ZTO588-2A1F");
        open(app, "签收操作", "签收打印");
        app.click("极客").click("ZTO588-2A1F 00:11:22:33:44:56");
        app.scan("571002000001").type("et_bill_number", "571002000002").click("btn_query_billnum");

        app.click("cb_all_problem").click("btn_print");
        String printed = String.join("\n", zkBluetoothPrinter.sent());
        assertTrue(printed.contains("571002000001") && printed.contains("571002000002"));
    }

    @Test
    public void anAppealGoesUpWithAPhotoTakenWhereTheDeviceIs() throws Exception {
        open(app, "实派实签申诉");
        assertTrue(app.current() instanceof SignAppealActivity);
        app.allow().scan("5710020000050001000x");
        assertEquals("请输入正确运单号", lastToast());
        app.scan("571002000005").click("btn_sign_upload_data");
        assertEquals("上传图片不能为空", lastToast());
        app.location(30.18, 120.26).click("scan_issue_photo").click("btnScan").click("finish");
        app.type("et_problem_describe", "收件人本人签收").click("btn_sign_upload_data");

        assertEquals("上传成功", lastToast());
        assertFalse(app.current() instanceof SignAppealActivity);
        JSONObject appeal = app.server.table("appeals").getJSONObject(0);
        assertEquals("571002000005", appeal.getString("ewbNo"));
        assertEquals("收件人本人签收", appeal.getString("remark"));
        assertEquals(1, appeal.getJSONArray("images").length());
    }

    @Test
    public void anAppealRemarkWithAnAmpersandGoesUpWhole() throws Exception {
        open(app, "实派实签申诉");
        app.allow().scan("571002000005").location(30.18, 120.26).click("scan_issue_photo").click("btnScan").click("finish");
        app.type("et_problem_describe", "门卫&前台代收，已付100%").click("btn_sign_upload_data");

        assertEquals("门卫&前台代收，已付100%", app.server.received("UPLOAD_PDA_SIGNED_STATEMENT").get(0).param.getString("remark"));
    }

    @Test
    public void sealCheckPhotosGoUpFromThePhotoScreen() throws Exception {
        stationLogin(app);
        // no screen of the app opens the photo screen: started directly
        app.start(ImageShowActivity.class);
        app.click("上传");
        assertEquals("请拍摄图片", lastToast());
        app.click("scan_photo").click("btnScan").click("btnScan").click("finish").click("上传");

        assertEquals("封签核对成功", lastToast());
        assertTrue(app.current() instanceof SealCheckActivity);
        assertEquals(2, app.server.received("QUERY_SEAL_ARRAYIVE").get(0).param.getJSONArray("images").length());
    }
}
