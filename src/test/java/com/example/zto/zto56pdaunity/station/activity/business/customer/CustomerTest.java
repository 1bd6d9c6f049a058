package com.example.zto.zto56pdaunity.station.activity.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 客户: the customers of the pickup form, their goods classes and models. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Rule
    public App app = new App();

    @Test
    public void aCustomerIsAddedChangedGivenAGoodsClassAndPickedForTheForm() throws Exception {
        PickupTaskTest.login(app);
        CatalogueScanActivity scan = PickupTaskTest.newTask(app, "客户");
        app.click("选择客户");
        app.click("新增").click("确定");
        assertEquals("请输入客户名称", last());
        app.type("ce_customer_name", "萧山家具厂").type("ce_customer_phone", "139").click("确定");
        assertEquals("请输入正确的客户电话", last());
        app.type("ce_customer_phone", "13900001111").click("确定");
        JSONObject added = app.server.find("customers", "appCustomerName", "萧山家具厂");
        assertEquals(21, added.getLong("createdBy"));
        assertTrue(app.screen(), app.screen().contains("萧山家具厂 | 13900001111"));

        app.click("13900001111").type("ce_customer_info_phone", "13900002222").click("返回");
        assertEquals("13900002222", added.getString("appCustomerPhone"));
        assertTrue(app.current() instanceof CustomerNewActivity);

        app.clickIn("btn_customer_item_insert", "杭州家居");
        assertEquals("沙发模板", ((CustomerAddNewPageActivity) app.current()).customerAddNewModelType.getText().toString());
        app.click("btn_customer_goods_type_add").type("input_dialog_input_text", "电器").click("input_dialog_confirm_btn");
        assertEquals(7001, app.server.find("goodsClassifies", "goodsClassifyName", "电器").getLong("appCustomerId"));
        app.click("返回");

        app.clickIn("btn_customer_item_select", "杭州家居");
        assertTrue(app.current() == scan);
        assertEquals("杭州家居", scan.ceCustomerName.getText().toString());
        assertEquals("沙发模板", scan.tvCustomerGoodModelName.getText().toString());
        assertEquals("8.0", scan.etWeight.getText().toString());
    }

    @Test
    public void aGoodsModelAndACustomerAreDeletedAfterConfirming() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "删除");
        app.click("选择客户").click("13800001111");
        app.click("家具");
        assertEquals("家具分类模板列表：", ((CustomerGoodsModelActivity) app.current()).modelInfoNameTv.getText().toString());
        app.click("删除").dialog("确定");
        assertNull(app.server.find("goodsModels", "goodsModelId", 9001));
        assertFalse(app.screen().contains("沙发模板"));

        app.back().back().clickIn("btn_customer_item_delete", "杭州家居").dialog("取消");
        assertEquals(7001, app.server.find("customers", "appCustomerName", "杭州家居").getLong("appCustomerId"));
        app.clickIn("btn_customer_item_delete", "杭州家居").dialog("确定");
        assertTrue(app.toasts.contains("删除客户成功"));
        assertNull(app.server.find("customers", "appCustomerId", 7001));
        assertFalse(app.screen().contains("杭州家居"));
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
