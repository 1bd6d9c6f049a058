package com.example.zto.zto56pdaunity.contre.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.contre.model.NewScanDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.NewScanDataDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanDataTestActivityTest {
    @Rule
    public App app = new App();

    @Test
    public void eachSubBillIsRecordedOnceAndClearingTheListKeepsTheRecord() {
        // log in, 团队管理 (the team T01 of 张三 alone), then the center menu's 系统设置 > 扫描头数据测试
        app.login("0001", "123456");
        app.type("et_employee_num_team", "T01").click("btn_tram_ok");
        app.click("系统设置").click("扫描头数据测试");
        assertTrue(app.current() instanceof ScanDataTestActivity);
        app.scan("38000000000100020001").scan("38000000000100020002");
        assertEquals("38000000000100020002", NewScanDataDB.selectData(new NewScanDataModel("38000000000100020002", "")));
        assertEquals("texts   扫描记录 | 38000000000100020001 | 38000000000100020002 | 清空", app.screen().split("\n")[1]);

        app.click("清空").scan("38000000000100020001");
        assertEquals("重复扫描", app.toasts.get(app.toasts.size() - 1));
        app.scan("12345");
        assertEquals("请扫描正确子单", app.toasts.get(app.toasts.size() - 1));
        assertEquals("texts   扫描记录 | 清空", app.screen().split("\n")[1]);
    }
}
