package com.example.zto.zto56pdaunity.contre.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterCarSignActivityTest {
    @Rule
    public App app = new App();
    private CenterCarSignActivity screen;

    @Before
    public void open() {
        app.login("0001", "123456");
        screen = (CenterCarSignActivity) app.start(CenterCarSignActivity.class);
    }

    private String lastToast() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theScannedCarsTaskToThisCenterIsListedAndEnters() throws Exception {
        app.scan("88880000000303");
        assertEquals("沪A30003", screen.etCarNum.getText().toString());
        assertEquals(1, screen.rvCarInfo.getAdapter().getItemCount());
        assertTrue(app.screen().contains("上海分拨中心 | 沪A30003 | 陈师傅"));

        app.click("进港");
        assertEquals("[\"30001\"]", app.server.received("UPLOAD_CAR_ENTER_ALLOCATE").get(0).param.getJSONArray("taskIds").toString());
        assertEquals("进港成功", lastToast());
        assertEquals(0, screen.rvCarInfo.getAdapter().getItemCount());
        assertTrue(app.server.find("ewbsLists", "ewbsListNo", "21000120240301002").has("enterTime"));
    }

    @Test
    public void aWrongCarNumberAnUnknownBarcodeAndNoTaskChosenAreRefused() {
        app.type("et_car_num", "沪A3").click("查询任务");
        assertEquals("请输入正确的车牌号", lastToast());
        app.scan("12345");
        assertEquals("请输入正确的车牌条形码", lastToast());
        app.scan("88880000000999");
        assertEquals(1, app.dialogs().size());
        assertTrue(app.server.received("QUERY_SITE_DRIVER_SIGN").isEmpty());
        app.dialog("我知道了");

        app.type("et_car_num", "沪A30003").click("查询任务").click("cb_is_all").click("进港");
        assertEquals("请选择车辆任务，才能进港", lastToast());
        assertTrue(app.server.received("UPLOAD_CAR_ENTER_ALLOCATE").isEmpty());
    }
}
