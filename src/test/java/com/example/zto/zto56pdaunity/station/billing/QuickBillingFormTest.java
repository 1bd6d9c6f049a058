package com.example.zto.zto56pdaunity.station.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.example.zto.zto56pdaunity.station.activity.menu.MenuActivity;
import com.example.zto.zto56pdaunity.tool.ErrorEditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 快速开单's form: the address book, the consignee's address, the draft box and the bluetooth scale. */
@RunWith(RobolectricTestRunner.class)
public class QuickBillingFormTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserOpensQuickBilling() throws Exception {
        QuickBillingTest.open(app);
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

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
