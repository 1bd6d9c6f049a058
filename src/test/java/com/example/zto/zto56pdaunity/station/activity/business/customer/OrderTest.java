package com.example.zto.zto56pdaunity.station.activity.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.NewCataLogueDB;
import com.example.zto.zto56pdaunity.db.dbhelper.NewScanDataDB;
import com.example.zto.zto56pdaunity.station.activity.business.LabelReprintActivity;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanMainModel;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.example.zicox.cpcl.zkBluetoothPrinter;

import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** 订单地址查询, the project customers' printing (项目客户打印, 唯品会打印, 新华打印, 码上打), 中科打印 and 吉利项目. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public App app = new App();

    @Test
    public void orderAddressesAreQueriedKeptAndCleared() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.menu(app, "订单转运单", "订单地址查询");
        assertTrue(app.current() instanceof OrderAddressActivity);
        app.scan("300012345678");
        assertEquals("300012345678", app.server.received("/iop/core/order").get(0).param.getString("ewbNo"));
        assertEquals("1", NewScanDataDB.selectAll().get(0).getType());

        app.scan("30001234567900010001");
        assertEquals("300012345679", app.server.received("/iop/core/order").get(1).param.getString("ewbNo"));
        assertTrue(app.screen(), app.screen().contains("dialog  派送方式为：盲区"));
        app.dialog("我知道了");
        app.scan("12345");
        assertEquals("请扫描正确单号", last());
        app.scan("300012345678");
        assertEquals("重复扫描", last());
        assertEquals(2, app.server.received("/iop/core/order").size());

        app.click("清除");
        assertTrue(NewScanDataDB.selectAll().isEmpty());
    }

    @Test
    public void aBoxOfTheProjectCustomerIsPrintedOnTheChosenPrinter() throws Exception {
        PickupTaskTest.login(app);
        app.pair("00:11:22:33:44:55", "HM-A300");
        PickupTaskTest.menu(app, "项目客户打印");
        assertTrue(app.current() instanceof ChoosePrintActivity);
        assertEquals("萧山一部", PrefTool.getString(app.current(), "pda_print_type", ""));
        app.click("汉印打印机").allow().click("汉印打印机").click("HM-A300 00:11:22:33:44:55");
        app.click("查询打印");
        assertEquals("箱号不能为空", last());
        app.type("et_order_number", "XS0001").click("查询打印");
        assertEquals("21", app.server.received("QUERY_PRINTED").get(0).param.getString("createdBy"));
        assertTrue(String.join("\n", HPRTPrinterHelper.sent()).contains("30001234567800020001"));

        app.type("et_order_number", "WPH0001").click("查询打印");
        assertEquals("查询子单数据箱号WPH0001无子单", last());
        app.type("et_order_number", "XS0001").click("查询打印");
        assertEquals(2, app.server.received("QUERY_PRINTED").size());
        app.dialog("打印");
        assertEquals(3, app.server.received("QUERY_PRINTED").size());
    }

    @Test
    public void theLabelMachineOfTheCodePrintConnectsAndPrintsTheLabelsOfABox() throws Exception {
        PickupTaskTest.login(app);
        app.pair("00:11:22:33:44:77", "ZK-LABEL");
        PickupTaskTest.menu(app, "码上打");
        app.click("贴标机").allow().click("贴标机").click("ZK-LABEL 00:11:22:33:44:77");
        zkBluetoothPrinter machine = ReflectionHelpers.getField(app.current(), "zkPrinter");
        app.type("et_order_number", "MSD0001").click("查询打印");
        assertTrue(String.join("\n", machine.sent()).contains("33001234567100030002"));
    }

    @Test
    public void theVipshopTypeAsksItsOwnService() throws Exception {
        PickupTaskTest.login(app);
        app.pair("00:11:22:33:44:55", "HM-A300");
        PickupTaskTest.menu(app, "唯品会打印");
        app.click("汉印打印机").allow().click("汉印打印机").click("HM-A300 00:11:22:33:44:55");
        app.scan("WPH0001");
        assertEquals("WPH0001", PickupTaskTest.params(app.server.received("202007171601").get(0)).getString("articleNumber"));
        assertTrue(app.screen(), app.screen().contains("WPH0001"));
    }

    @Test
    public void theZkPrintListsTheSubBillsOfAnOrderAndPrintsTheChecked() throws Exception {
        PickupTaskTest.login(app);
        app.pair("00:11:22:33:44:55", "HM-A300");
        PickupTaskTest.menu(app, "中科项目", "中科打印");
        assertTrue(app.current() instanceof LabelReprintActivity);
        app.click("汉印").click("HM-A300 00:11:22:33:44:55");
        app.scan("DD1001");
        assertEquals("1313", app.server.received("QUERY_HEWB_INFO_BY_EWBNO").get(0).param.getString("ecId"));
        assertTrue(app.screen(), app.screen().contains("30001234567800020002"));

        app.click("cb_all_problem").click("btn_print");
        assertEquals(2, app.server.table("labelPrints").getJSONObject(0).getJSONArray("hewbNos").length());
        assertTrue(String.join("\n", HPRTPrinterHelper.sent()).contains("30001234567800020002"));
    }

    @Test
    public void piecesAreWeighedPerBillAndUploaded() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.menu(app, "吉利项目");
        assertTrue(app.current() instanceof NewCatalogueScanActivity);
        app.scan("123");
        assertEquals("请输入正确单号", last());
        app.scan("30001234567800020001").click("确定");
        assertEquals("请输入体积", last());
        app.type("et_volume_length", "50").type("et_volume_width", "40").type("et_volume_height", "30");
        app.type("et_new_catalogue_weight", "3").click("确定");
        app.scan("30001234567800020002").click("确定");
        app.scan("30001234567800020002");
        assertEquals("重复扫描", last());
        List<NewCatalogueScanMainModel> bills = NewCataLogueDB.selectAll(0);
        assertEquals("300012345678", bills.get(0).getMainBill());
        assertEquals("0.12", NewCataLogueDB.selectVolume(0, "300012345678"));

        app.scan("99990000000100010001").click("确定");
        app.click("上传");
        JSONArray sent = new JSONArray(app.server.received("/UnConfirmedOrder/commitOrder").get(0).form.get("data"));
        assertEquals(2, sent.length());
        assertEquals("上传失败", last());
        assertEquals(1, app.server.table("newPickups").length());
        bills = NewCataLogueDB.selectAll(0);
        assertEquals(1, bills.size());
        assertEquals("运单号不存在", bills.get(0).getMainUploadError());
    }

    @Test
    public void aSizeBegunWithALoneDecimalPointStillGivesTheVolume() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.menu(app, "吉利项目");
        app.scan("30001234567800020001");
        app.type("et_volume_length", ".").type("et_volume_length", "50").type("et_volume_width", "40").type("et_volume_height", "30");
        app.type("et_new_catalogue_weight", "3").click("确定");
        assertEquals("0.06", NewCataLogueDB.selectVolume(0, "300012345678"));
    }

    @Test
    public void aBillWithLettersWhereItsPieceNumberGoesIsRefused() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.menu(app, "吉利项目");
        app.scan("3000123456780A020001");
        app.type("et_volume_length", "50").type("et_volume_width", "40").type("et_volume_height", "30");
        app.type("et_new_catalogue_weight", "3").click("确定");
        assertTrue(app.toasts.contains("请输入正确单号"));
        assertTrue(NewCataLogueDB.selectAll(0).isEmpty());
    }

    @Test
    public void theLabelMachineQueriesNoBoxBeforeItIsConnected() throws Exception {
        PickupTaskTest.login(app);
        app.pair("00:11:22:33:44:77", "ZK-LABEL");
        PickupTaskTest.menu(app, "码上打");
        app.click("贴标机").allow().click("贴标机").back();
        app.type("et_order_number", "MSD0001").click("查询打印");
        assertTrue(app.toasts.contains("请连接贴标机"));
        assertTrue(app.server.received("201909201357").isEmpty());
    }

    @Test
    public void aBillLeftAfterTheCheckedOneIsClearedShowsItsOwnBox() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.menu(app, "吉利项目");
        app.scan("30001234567800020001");
        app.type("et_volume_length", "50").type("et_volume_width", "40").type("et_volume_height", "30");
        app.type("et_new_catalogue_weight", "3").click("确定");
        app.scan("99990000000100010001").click("确定");
        app.clickIn("list_item_cb", "300012345678").click("清空").dialog("确定");
        View row = ((NewCatalogueScanActivity) app.current()).elvNewCatalogueInfo.getChildAt(0);
        assertEquals("999900000001", ((TextView) row.findViewById(R.id.list_item_one)).getText().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.list_item_cb)).isChecked());
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
