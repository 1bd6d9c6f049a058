package com.example.zto.zto56pdaunity.station.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.DraftsQuickDataDB;
import com.example.zto.zto56pdaunity.station.activity.business.billing.AddBillingAddressActivity;
import com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingActivity;
import com.example.zto.zto56pdaunity.station.activity.business.billing.QuickBillingResultActivity;
import com.example.zto.zto56pdaunity.station.activity.menu.MenuActivity;
import com.example.zto.zto56pdaunity.tool.ErrorEditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 快速开单: a station user (王五 of 萧山网点) bills a waybill from the seeded address book. */
@RunWith(RobolectricTestRunner.class)
public class QuickBillingTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserOpensQuickBilling() throws Exception {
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
        app.type("et_collection_delivery", "200").click("开单");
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
    public void theAddressBookPicksAddsAndDeletesAddresses() {
        app.click("收件地址簿").click("新增地址");
        app.type("et_analysis_address", "孙新客 13911112222 杭州市滨江区江南大道5号").click("智能识别");
        assertEquals("浙江省 杭州市 滨江区", text(R.id.tv_province));
        app.click("btn_confirm");
        JSONObject book = app.server.find("addressBooks", "customerName", "孙新客");
        assertEquals("330108", book.optString("countyId"));
        assertEquals("2", book.optString("customerType"));

        app.click("孙新客");
        assertEquals("孙新客", text(R.id.tv_sender_name));
        assertEquals("浙江省杭州市滨江区江南大道5号", text(R.id.tv_sender_address));

        app.click("收件地址簿").click("管理").click("cb_all").click("btn_delete").dialog("确定");
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.ll_no_address).getVisibility());
        assertNull(app.server.find("addressBooks", "customerName", "孙新客"));
    }

    @Test
    public void anAddressNeedsAPhoneAndShowsWhetherItIsServed() {
        app.type("et_weight", "30").type("et_volume", "0.1").click("收件人");
        AddBillingAddressActivity add = (AddBillingAddressActivity) app.current();
        assertEquals("李收货", ((ErrorEditText) add.findViewById(R.id.eet_name)).getText());
        app.type("eet_phone", "").click("btn_confirm");
        assertEquals("请输入手机号", last());
        app.type("eet_phone", "1391111").click("btn_confirm");
        assertEquals("手机号格式有误", last());

        app.click("地图选点").type("et_map_province", "浙江省").type("et_map_city", "杭州市").type("et_map_district", "余杭区")
                .type("et_map_address", "浙江省杭州市余杭区文一西路9号").click("btn_map_confirm");
        assertEquals("该地址不在服务范围内，没有派送网点", ((ErrorEditText) add.findViewById(R.id.eet_address)).getError().getText().toString());
        assertEquals("浙江省 杭州市 余杭区", text(R.id.tv_province));
        app.click("查看网点范围");
        WebView map = app.current().findViewById(R.id.wv_gis);
        assertTrue(shadowOf(map).getLastLoadedUrl().startsWith(app.server.url() + "/app/siteMatchMap?address=%E6%B5%99%E6%B1%9F"));
        app.back();

        app.type("eet_phone", "13900005555").click("btn_confirm");
        assertEquals("浙江省杭州市余杭区文一西路9号", text(R.id.tv_sender_address));
        assertEquals("139****5555", text(R.id.tv_sender_phone));
        assertEquals("", text(R.id.tv_calc_weight));
    }

    @Test
    public void aDraftIsKeptOnLeavingAndRestoredFromTheDraftBox() {
        app.type("et_bill_number", "571002100004").type("et_good_name", "茶叶").type("et_weight", "20");
        app.click("left_title_button").dialog("确定");
        assertEquals("茶叶", DraftsQuickDataDB.selectAll().get(0).getEtGoodName());

        assertTrue(app.current() instanceof MenuActivity);
        app.click("快速开单").click("草稿箱").click("571002100004");
        assertEquals("茶叶", text(R.id.et_good_name));
        assertEquals("20", text(R.id.et_weight));

        app.click("草稿箱").click("删除");
        assertTrue(DraftsQuickDataDB.selectAll().isEmpty());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.draft_empty_bg).getVisibility());
    }

    @Test
    public void theBluetoothScaleWritesTheWeight() throws Exception {
        app.pair("00:11:22:33:44:55", "feiscale-01").click("蓝牙秤").allow();
        app.scale("00:11:22:33:44:55", "wn=05.21").click("feiscale-01");
        assertTrue(app.toasts.contains("蓝牙秤连接成功"));
        assertEquals("12.5", text(R.id.et_weight));

        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        app.settle();
        assertEquals("蓝牙设备:feiscale-01已断开", last());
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
