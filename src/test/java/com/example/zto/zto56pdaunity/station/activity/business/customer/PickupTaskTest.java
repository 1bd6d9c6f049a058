package com.example.zto.zto56pdaunity.station.activity.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.CustomCaptureActivity;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 揽件转运单 and 中科转运单: tasks, the pickup form and the bills taken into a task. */
@RunWith(RobolectricTestRunner.class)
public class PickupTaskTest {
    @Rule
    public App app = new App();

    /** Logs in at the station 萧山网点, where the user 0001 is 王五. */
    static void login(App app) throws Exception {
        app.start();
        app.register("571002").click("tv_site_update");
        app.type("et_userid", "0001").type("et_userpwd", "111111").click("btn_login");
    }

    /**
     * Clicks a caption of the station menu and then the captions of the screens it opens. The menu's grid lays out
     * only the captions on its screen, so it is first scrolled to the row of its caption.
     */
    static void menu(App app, String... captions) {
        RecyclerView grid = (RecyclerView) grid(app.current().getWindow().getDecorView());
        for (int i = 0; i < BusinessArrayList.menuItems.size(); i++) {
            if (BusinessArrayList.menuItems.get(i).getMenuName().equals(captions[0])) grid.scrollToPosition(i);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        for (String caption : captions) app.click(caption);
    }

    // the business page's grid: findViewById does not look into the page, a window of its own
    private static View grid(View v) {
        if (v.getId() == R.id.rv_menu_item_info) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = grid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the task list (订单转运单 > 揽件转运单) with a printer paired and adds a task; the pickup form opens on it. */
    static CatalogueScanActivity newTask(App app, String name) throws Exception {
        return newTask(app, name, "订单转运单", "揽件转运单");
    }

    /** Opens the task list through these captions of the station menu and adds a task. */
    static CatalogueScanActivity newTask(App app, String name, String... captions) throws Exception {
        app.pair("00:11:22:33:44:55", "HM-A300");
        menu(app, captions);
        assertTrue(app.current() instanceof QueryTaskActivity);
        app.dialog("我知道了").click("添加").type("et_task_name", name).click("新建");
        return (CatalogueScanActivity) app.current();
    }

    static void form(App app, String weight) {
        app.type("et_article_name", "沙发").type("et_weight", weight).type("et_volume", "0.2").type("et_insured_amount", "100");
    }

    static JSONObject params(StandInServer.Call call) throws Exception {
        return new JSONObject(call.form.get("params"));
    }

    @Test
    public void aBillScannedIntoANewTaskIsPickedUpUploadedAndTheTaskFinished() throws Exception {
        login(app);
        CatalogueScanActivity scan = newTask(app, "沙发");
        form(app, "5");
        app.scan("300012345678");

        JSONObject pickup = app.server.find("pickups", "ewbNo", "300012345678");
        assertEquals(201, pickup.getLong("salesEmployeeId"));
        assertEquals(5.0, pickup.getDouble("weight"), 0);
        assertEquals("1", scan.tvSucceedCount.getText().toString());
        String taskId = String.valueOf(pickup.getLong("taskId"));
        assertEquals("300012345678", PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo(taskId, "1").get(0).getBill());

        app.click("300012345678").click("上传").dialog("上传");
        assertEquals(1, pickup.getInt("transcriptionStatus"));
        assertTrue(PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDTwo(taskId, "1").isEmpty());
        app.click("录单成功");
        assertEquals("1", ((CatalogueSucceedActivity) app.current()).tvCountBill.getText().toString());

        app.back().click("完成任务").dialog("确定");
        assertTrue(app.current() instanceof QueryTaskActivity);
        assertEquals(2, app.server.find("pickupTasks", "taskId", taskId).getInt("taskStatus"));
    }

    @Test
    public void theZkSettingScansOrderNumbersAndPrintsTheLabelsOfAMovedSite() throws Exception {
        login(app);
        newTask(app, "中科", "中科项目", "中科转运单");
        assertEquals("1", PrefTool.getString(app.current(), "pda_is_zk_demo", "0"));
        form(app, "20");
        app.click("连接打印机").click("汉印").click("HM-A300 00:11:22:33:44:55");
        app.scan("DD1004");
        assertEquals("DD1004", app.server.received("QUERY_EWB_BY_ORDER").get(0).param.getString("orderNo"));
        assertEquals("330012345671", app.server.find("pickups", "ewbNo", "330012345671").getString("ewbNo"));

        app.dialog("确定");
        assertEquals("3", app.server.received("QUERY_PDA_PRINT_TAG").get(0).param.getString("piece"));
        String printed = String.join("\n", HPRTAndroidSDKA300.HPRTPrinterHelper.sent());
        assertTrue(printed, printed.contains("330012345671" + "00030003"));

        app.scan("DD9999");
        assertEquals("查询子单失败订单号DD9999无运单", last());
    }

    @Test
    public void theFormAndTheBillAreCheckedBeforeAnythingIsSent() throws Exception {
        login(app);
        newTask(app, "规则");
        app.scan("300012345678");
        assertEquals("请输入物品名称", last());
        app.type("et_article_name", "沙发").scan("300012345678");
        assertEquals("请输入正确的重量", last());
        app.type("et_weight", "5").scan("300012345678");
        assertEquals("请输入正确的体积", last());
        app.type("et_volume", "0.2").scan("300012345678");
        assertEquals("请输入正确的保价金额", last());
        app.type("et_insured_amount", "100");
        app.scan("30001234");
        assertEquals("请扫描正确的单号", last());
        app.scan("500012345678");
        assertEquals("目前只支持300、310、320、330、3900开头的运单", last());
        assertTrue(app.server.received("202305061601").isEmpty());

        app.click("cb_is_need_weight");
        app.scan("300012345678");
        JSONObject sent = params(app.server.received("201912161551").get(0));
        assertEquals(1, sent.getInt("weightValueFlag"));
        assertEquals(0.0, sent.getDouble("weight_mini"), 0);

        app.click("扫码");
        assertTrue(app.current() instanceof CustomCaptureActivity);
        app.camera("30001234567800020001");
        assertEquals("300012345678", params(app.server.received("201912161551").get(1)).getString("ewbNo"));
    }

    @Test
    public void theServerRefusesRecordsOrFailsBills() throws Exception {
        login(app);
        CatalogueScanActivity scan = newTask(app, "失败");
        form(app, "5");
        app.scan("300099999999");
        assertEquals("运单号300099999999不存在", last());
        app.scan("310012345670");
        assertEquals("temu订单需通过计算器生成体积。需按实际体积、重量录单，否则10倍罚款", last());
        assertEquals("", scan.etVolume.getText().toString());
        app.type("et_volume", "0.2");

        app.scan("300012345679");
        assertEquals("1", scan.tvFailCount.getText().toString());
        assertEquals("地址无法匹配派送网点", app.server.find("pickupFailures", "ewbNo", "300012345679").getString("exceptionMessage"));

        // over the limit of the weight check: a failed pickup with the check's message
        app.type("et_weight", "600").scan("330012345671");
        app.dialog("确定");
        JSONObject failed = app.server.find("pickupFailures", "ewbNo", "330012345671");
        assertEquals("单件重量600.0kg,---超过500.0kg", failed.getString("exceptionMessage"));
        assertEquals(1, failed.getInt("reuploadFlag"));

        // far over the weight of the order: the user confirms the pickup
        app.type("et_weight", "50").scan("300012345678");
        app.dialog("确定");
        java.util.List<StandInServer.Call> uploads = app.server.received("201912161551");
        assertEquals(1, params(uploads.get(uploads.size() - 1)).getInt("secondUploadFlag"));
        assertEquals(50.0, app.server.find("pickups", "ewbNo", "300012345678").getDouble("weight"), 0);
    }

    @Test
    public void backClosesThePackageTypeDialogAndScanningGoesOn() throws Exception {
        login(app);
        newTask(app, "包装");
        form(app, "5");
        app.click("iv_package_select").back();
        app.scan("300012345678");
        assertTrue(app.server.find("pickups", "ewbNo", "300012345678") != null);
    }

    @Test
    public void aQueryWithNoPickupsClearsTheRowsAndTotalsShown() throws Exception {
        login(app);
        newTask(app, "查询");
        form(app, "5");
        app.scan("300012345678");
        app.click("300012345678").click("上传").dialog("上传").click("录单成功");
        CatalogueSucceedActivity succeed = (CatalogueSucceedActivity) app.current();
        assertEquals("1", succeed.tvCountBill.getText().toString());
        app.type("query_statistics_startdate", "2020-01-01 00:00:00").type("query_statistics_enddate", "2020-01-02 00:00:00")
                .click("query_statistics_query_button");
        assertEquals("0", succeed.tvCountBill.getText().toString());
        assertEquals(0, succeed.rvBillInfo.getAdapter().getItemCount());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
