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

import standin.StandInServer;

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

    @Test
    public void aNewGoodsModelRefusesAPriceThatIsNoNumberAndKeepsTheWaresTypeShown() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "模板");
        app.click("选择客户").clickIn("btn_customer_item_insert", "杭州家居");
        app.click("btn_customer_goods_model_add").type("input_dialog_input_text", "床模板").click("input_dialog_confirm_btn");
        app.type("customer_add_new_goods_name", "床").type("customer_add_new_goods_price", ".").click("btn_customer_goods_all_add");
        assertTrue(app.toasts.contains("保价金额格式不正确"));
        app.type("customer_add_new_goods_price", "50").click("btn_customer_goods_all_add");
        // the form shows 家具/家居, so that is the type saved
        assertEquals(11, app.server.find("goodsModels", "goodsModelName", "床模板").getLong("waresTypeId"));
    }

    @Test
    public void aGoodsClassAddedAfterALaterModelOfAnotherClassShowsTheFirstClass() throws Exception {
        JSONObject sofa = app.server.find("goodsModels", "goodsModelId", 9001);
        app.server.table("goodsClassifies").put(new JSONObject().put("goodsClassifyId", 8002).put("goodsClassifyName", "灯具").put("appCustomerId", 7001));
        for (int id = 9002; id <= 9003; id++) {
            app.server.table("goodsModels").put(new JSONObject(sofa.toString()).put("goodsModelId", id).put("goodsModelName", "灯具模板" + id).put("goodsClassifyId", 8002));
        }
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "分类");
        app.click("选择客户").clickIn("btn_customer_item_insert", "杭州家居");
        app.click("customer_add_new_good_type").dialog("灯具");
        app.click("customer_add_new_model_type").dialog("灯具模板9003");
        app.click("btn_customer_goods_type_add").type("input_dialog_input_text", "电器").click("input_dialog_confirm_btn");
        assertEquals("沙发模板", ((CustomerAddNewPageActivity) app.current()).customerAddNewModelType.getText().toString());
    }

    @Test
    public void aTemplateSavedWhileTheTemplatesCannotBeLoadedHasTheWaresTypeShown() throws Exception {
        PickupTaskTest.login(app);
        PickupTaskTest.newTask(app, "类型");
        int asked = app.server.received("201909101423").size();
        app.server.first("201909101423", c -> app.server.received("201909101423").size() == asked + 1 ? StandInServer.fail("系统繁忙") : null);
        app.click("选择客户").clickIn("btn_customer_item_insert", "杭州家居");
        assertEquals("家具/家居", ((CustomerAddNewPageActivity) app.current()).customerAddNewGoodTypeSpinner.getText().toString());
        app.type("customer_add_new_goods_name", "床").click("btn_customer_goods_model_update").type("input_dialog_input_text", "床模板").click("input_dialog_confirm_btn");
        JSONObject sent = new JSONObject(app.server.received("201909101423").get(asked + 1).form.get("params"));
        assertEquals(11, sent.getJSONObject("operationData").getLong("waresTypeId"));
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }
}
