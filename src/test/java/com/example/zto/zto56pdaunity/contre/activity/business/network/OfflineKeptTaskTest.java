package com.example.zto.zto56pdaunity.contre.activity.business.network;

import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.newLoadingTask;
import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.one;
import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offline tasks kept on the PDA: a half-done task continued (暂存未完成任务), a submitted one edited (编辑). */
@RunWith(RobolectricTestRunner.class)
public class OfflineKeptTaskTest {
    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        OfflineWorkTest.loginWithTeam(app);
    }

    @Test
    public void aKeptLoadingTaskIsContinuedWithItsScans() {
        app.click("离线装车").click("新建离线任务");
        app.scan("CP5710020000001").click("btn_site_name_select").click("上海分拨中心").click("btn_data_download");
        app.scan("10000000000300020001").click("btn_unloading_query_miss_ewb_no").dialog("是");
        assertEquals("0", one("select uploadStatus from pdaNoNetWorkRtTaskData where siteName='上海分拨中心'"));

        app.click("离线装车").click("暂存未完成任务").click("btn_task_ok");
        assertEquals("请选择任务", OfflineWorkTest.lastToast(app));
        app.click("上海分拨中心").click("btn_task_ok");
        assertTrue(app.current() instanceof NoNetWorkRtLoadingActivity);
        assertTrue(app.screen().contains("10000000000300020001"));
        assertEquals("0", one("select count(*) from pdaNoNetWorkRtTaskData"));
        app.scan("10000000000300020002");
        assertEquals("2", one("select count(*) from pdaNoNetWorkRtData where priorSiteName='上海分拨中心'"));
    }

    @Test
    public void aSubmittedLoadingTaskIsEditedBeforeItsUpload() {
        newLoadingTask(app, "CP5710020000001", "萧山网点");
        app.scan("10000000000100030001");
        submit(app, "571000099");
        app.dialog("暂时关闭").click("编辑");
        assertEquals("请选择任务", OfflineWorkTest.lastToast(app));
        app.click("萧山网点").click("编辑");
        assertTrue(app.current() instanceof NoNetWorkRtLoadAddTaskActivity);
        assertTrue(app.screen().contains("et_car_code=[CP5710020000001]"));
        // the next stop shown is the kept one's name: its code is picked again
        app.type("et_car_code", "CP2100012024001").click("btn_data_download").dialog("确定");
        assertEquals("请重新选择下一站", OfflineWorkTest.lastToast(app));
        app.click("btn_site_name_select").click("上海分拨中心").click("btn_data_download").dialog("确定");
        assertTrue(app.current() instanceof NoNetWorkSubmitTicketActivity);
        assertEquals("CP2100012024001|上海分拨中心", one("select carCode||'|'||siteName from pdaNoNetWorkRtTaskData where uploadStatus='1'"));
        assertEquals("210001|上海分拨中心", one("select priorSiteId||'|'||priorSiteName from pdaNoNetWorkRtData"));
    }
}
