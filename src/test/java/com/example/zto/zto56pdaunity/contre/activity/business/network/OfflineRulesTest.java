package com.example.zto.zto56pdaunity.contre.activity.business.network;

import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.LIST;
import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.newLoadingTask;
import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.one;
import static com.example.zto.zto56pdaunity.contre.activity.business.network.OfflineWorkTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the offline jobs rest on: what the add-task and scan screens refuse, and the upload's order and checks. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRulesTest {
    @Rule
    public App app = new App();

    @Before
    public void loginWithTeam() {
        OfflineWorkTest.loginWithTeam(app);
    }

    private String lastToast() {
        return OfflineWorkTest.lastToast(app);
    }

    @Test
    public void theAddTaskScreensRefuseWhatTheyCannotKeep() {
        app.start(NoNetWorkRtLoadAddTaskActivity.class);
        app.click("btn_data_download");
        assertEquals("车牌条形码不能为空", lastToast());
        app.scan("12345");
        assertEquals("请扫描或输入正确的车牌条形码", lastToast());
        app.type("et_car_code", "12345").click("btn_data_download");
        assertEquals("请填写正确的车牌条形码", lastToast());
        // the site picker left without a choice gives an empty next stop
        app.type("et_car_code", "CP5710020000001").click("btn_site_name_select").back();
        app.click("btn_data_download");
        assertEquals("请选择下一站", lastToast());

        app.start(NoNetWorkRtUnLoadAddTaskActivity.class);
        app.scan(LIST).click("btn_data_download");
        assertEquals("交接单号或封签号不能为空", lastToast());
        app.scan("210000001").type("et_seal_scan", "210000001").click("btn_seal_add");
        assertEquals("封签号重复", lastToast());
        app.scan("8100000000010002");
        assertEquals("请扫描或输入正确的交接单或者封签号", lastToast());
    }

    @Test
    public void theScanScreensCheckPiecesAndTheSubmitCode() {
        newLoadingTask(app, "CP5710020000001", "萧山网点");
        app.scan("1000000000010003");
        assertEquals("请扫描正确子单", lastToast());
        app.click("ll_repeal_unloading_bill").scan("10000000000100030001");
        assertEquals("撤销失败，无该单号", lastToast());
        app.click("ll_repeal_unloading_bill").scan("10000000000100030001");
        app.click("btn_unloading_upload").type("et_forklift_no", "123").click("btn_forklift_confirm");
        assertEquals("请输入“357159”点击确认完成装车", lastToast());
        app.type("et_forklift_no", "357159").click("btn_forklift_confirm").click("tv_dialog_confirm");
        assertEquals("请扫描封签号", lastToast());
        assertEquals("0", one("select count(*) from pdaNoNetWorkRtTaskData"));
    }

    @Test
    public void theUploadGoesStepByStepAndTheServerChecksWhatWasKept() throws Exception {
        // an unloading list checked with another seal than it departed with: a warning, the steps go on
        app.start(NoNetWorkRtUnLoadAddTaskActivity.class);
        app.scan(LIST).scan("210000099").click("btn_data_download").scan("81000000000100020001");
        submit(app, null);
        app.dialog("暂时关闭").click(LIST).click("btn_task_hewbNo");
        assertEquals("请按步骤操作", lastToast());
        app.click("btn_task_check");
        assertEquals(LIST + "封签号不一致，发车封签210000001", lastToast());
        app.click("btn_task_check");
        assertEquals("你已校验", lastToast());

        // a list the server does not know stays unchecked
        app.start(NoNetWorkRtUnLoadAddTaskActivity.class);
        app.scan("99999920240101001").scan("210000001").click("btn_data_download").scan("81000000000100020002");
        submit(app, null);
        app.dialog("暂时关闭").click("99999920240101001").click("btn_task_check");
        assertEquals("99999920240101001交接单不存在", lastToast());
        assertEquals("0", one("select taskStatus from pdaNoNetWorkRtTaskData where ewbsListNo='99999920240101001'"));

        // a loading task whose car the server does not know
        app.start(NoNetWorkRtLoadAddTaskActivity.class);
        app.scan("CP9990000000001").click("btn_site_name_select").click("萧山网点").click("btn_data_download");
        app.scan("10000000000100030001");
        submit(app, "571000099");
        app.dialog("暂时关闭").click("萧山网点").click("btn_task_check");
        assertTrue(app.screen().contains("车牌条形码CP9990000000001不存在"));
        assertFalse(app.server.table("ewbsLists").toString().contains("CP9990000000001"));
    }
}
