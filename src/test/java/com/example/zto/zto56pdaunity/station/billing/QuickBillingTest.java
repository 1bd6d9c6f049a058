package com.example.zto.zto56pdaunity.station.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingResultActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 快速开单: a station user (王五 of 萧山网点) bills a waybill from the seeded address book. */
@RunWith(RobolectricTestRunner.class)
public class QuickBillingTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserOpensQuickBilling() throws Exception {
        open(app);
    }

    /** Logs in at the station 萧山网点 (王五) and opens 快速开单 from the station menu. */
    static void open(App app) throws Exception {
        app.start();
        app.register("571002").click("tv_site_update").type("et_userid", "0001").type("et_userpwd", "111111").click("btn_login");
        app.click("快速开单");
        assertTrue(app.current() instanceof QuickBillingActivity);
    }

    @Test
    public void aWaybillIsBilledOnAnElectronicNumberAndTheServerKeepsIt() throws Exception {
        assertEquals("王寄件", text(R.id.tv_recipient_name));
        assertEquals("李收货", text(R.id.tv_sender_name));
        app.click("btn_query_text").dialog("确定");
        String ewbNo = text(R.id.et_bill_number);
        assertFalse(app.current().findViewById(R.id.et_bill_number).isEnabled());
        goods("80", "0.2");
        assertEquals("80", text(R.id.tv_calc_weight));
        assertEquals("标准快运", text(R.id.tv_services_type));
        // 35 for the first 30 kg to 上海, 1.2 a kg after, 0.3% of 1000 insured
        assertEquals("合计：98.00", text(R.id.quick_billing_total_fee));

        app.click("开单").dialog("确定");
        assertTrue(app.current() instanceof QuickBillingResultActivity);
        JSONObject waybill = app.server.find("waybills", "ewbNo", ewbNo);
        assertEquals("210001", waybill.optString("dispatchSiteCode"));
        assertEquals("王寄件", waybill.optString("sendCustomer"));
        assertEquals("13900002222", waybill.optString("receivePhone"));
        assertEquals(98, waybill.getDouble("totalAmount"), 0);

        HPRTPrinterHelper.sent().clear();
        app.pair("00:11:22:33:44:66", "HM-A300").click("打印标签").click("汉印").click("HM-A300 00:11:22:33:44:66");
        app.click("查询").click("cb_all_problem").click("btn_print");
        String printed = String.join("\n", HPRTPrinterHelper.sent());
        assertTrue(printed.contains(ewbNo + "00020002") && printed.contains("上海分拨中心"));
    }

    @Test
    public void theSettleWeightPicksTheProductAndTheAddressAndChoicesAddFees() {
        goods("20", "0.2");
        // 0.2 m³ weighs 50 kg by volume: 快运小件, 12 for 3 kg and 2 a kg after, plus 3 insured
        assertEquals("50", text(R.id.tv_calc_weight));
        assertEquals("快运小件", text(R.id.tv_services_type));
        assertEquals("合计：109.00", text(R.id.quick_billing_total_fee));

        app.click("收件地址簿").click("赵园区");
        assertEquals("该地址支持门口自提", text(R.id.tv_is_door_lift));
        app.click("易碎品");
        // the special area 张江园区 adds 20, fragile goods 5
        assertEquals("合计：134.00", text(R.id.quick_billing_total_fee));
        app.click("网点VIP：").dialog("是");
        // the VIP fee is computed but this employee may not see it
        assertTrue(app.server.received("/api/pda/waybill/calcFee").stream().anyMatch(c -> "2".equals(c.param.optString("siteVip"))));
        assertEquals("合计：134.00", text(R.id.quick_billing_total_fee));
    }

    @Test
    public void aBadWeightAndAnAddressOutsideTheServiceAreaAreRefused() {
        app.type("et_bill_number", "571002100002");
        goods("0", "0.2");
        assertTrue(app.toasts.contains("实际重量必须大于0"));
        app.click("开单");
        assertEquals("实际重量不能为空", last());

        app.type("et_weight", "30").click("收件地址簿").click("钱余杭");
        assertEquals("", text(R.id.tv_calc_weight));
        app.click("开单").dialog("确定");
        assertEquals("收件地址不在服务范围内，没有派送网点", last());
        assertNull(app.server.find("waybills", "ewbNo", "571002100002"));
    }

    @Test
    public void collectionOnDeliveryIsCheckedAgainstTheDestinationSite() throws Exception {
        app.type("et_bill_number", "571002100003");
        goods("30", "0.1");
        app.click("增值服务：").dialog("代收货款");
        // leaving the field only checks the amount with the server: nothing is saved
        app.type("et_collection_delivery", "200").type("et_describe", "轻放");
        assertEquals(1, app.server.received("/api/pda/waybill/codChargeCheck").size());
        assertNull(app.server.find("waybills", "ewbNo", "571002100003"));
        app.click("开单");
        assertEquals("代收货款必须大于等于300元", last());

        app.click("银行卡信息");
        assertTrue(app.server.received("/api/pda/waybill/bankAccountList").get(0).param.optString("sendManPhone").equals("13800001111"));
        app.back();
        app.type("et_collection_delivery", "30000").click("开单").dialog("确定");
        assertEquals("代收货款超过目的网点上限20000", last());
        app.type("et_collection_delivery", "300").click("开单").dialog("确定");
        assertEquals(300, app.server.find("waybills", "ewbNo", "571002100003").getDouble("codCharge"), 0);
    }

    @Test
    public void theChoiceDialogsBillAWaybillCarriedUpstairsAndPaidOnArrival() throws Exception {
        app.type("et_bill_number", "571002100004");
        goods("80", "0.2");
        app.click("服务方式：").dialog("派送").click("签收短信：").dialog("不通知");
        app.click("支付方式：").dialog("到付").click("送货方式：").dialog("派送上楼");
        // carrying upstairs, chosen last, adds 15
        assertEquals("合计：113.00", text(R.id.quick_billing_total_fee));
        app.click("开单");
        assertEquals("到付运费不能为空", last());
        app.type("et_freight", "98").click("开单").dialog("确定");
        JSONObject waybill = app.server.find("waybills", "ewbNo", "571002100004");
        assertEquals("派送上楼", waybill.optString("shippingMethodName"));
        assertEquals(113, waybill.getDouble("totalAmount"), 0);
        assertEquals("63", waybill.optString("payModeId"));
    }

    @Test
    public void theScreenOpensAgainWhenItsDictionariesAnswerAfterItsAddressAnalysesAreAsked() {
        // a busy machine: the dictionaries of the screen opened again are answered only once both its address analyses
        // wait for them
        int asked = app.server.received("/api/pda/address/analysis").size();
        app.server.hold("/api/pda/waybill/dict/query", () -> app.server.received("/api/pda/address/analysis").stream().skip(asked).filter(c -> c.held).count() == 2);
        app.click("left_title_button").click("快速开单");
        assertTrue(app.current() instanceof QuickBillingActivity);
        assertEquals("派送不上下楼", text(R.id.tv_shipping_method));
        assertEquals("王寄件", text(R.id.tv_recipient_name));
    }

    @Test
    public void aPieceCountTypedAgainInTheCalculatorKeepsTheRowsHeight() {
        app.click("tv_calc").type("et_item_volume_length", "100").type("et_item_volume_width", "50").type("et_item_volume_height", "40")
                .type("et_item_volume_price", "2").type("et_item_volume_price", "").type("et_item_volume_price", "3").click("计算");
        assertEquals("0.6", text(R.id.et_volume));
    }

    private void goods(String weight, String volume) {
        app.type("et_good_name", "五金配件").type("et_package_type", "纸箱").type("et_weight", weight).type("et_volume", volume)
                .type("et_count", "2").type("et_good_cost", "1000").click("物品类型：").dialog("普通货物");
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
