package com.example.zto.zto56pdaunity.station.activity.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.zto.zto56pdaunity.station.activity.tools.KeepScanTest.caption;
import static com.example.zto.zto56pdaunity.station.activity.tools.KeepScanTest.stationMenu;


import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.station.model.results.AreaSiteModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 区域网点: the sites serving a county, found by region, by address and by name. */
@RunWith(RobolectricTestRunner.class)
public class AreaSiteSelectTest {
    @Rule
    public App app = new App();

    private AreaSiteSelectActivity screen;

    @Before
    public void stationUserLogsIn() throws Exception {
        stationMenu(app);
        caption(app, "区域网点");
        screen = (AreaSiteSelectActivity) app.current();
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void theSitesOfACountyByRegionAddressAndName() throws Exception {
        assertEquals("浙江省", screen.tvProvinceName.getText().toString());
        assertEquals("杭州市", screen.tvCityName.getText().toString());
        app.click("区/县：").dialog("滨江区").click("区域查询");
        assertTrue(app.screen().contains("杭州分拨中心 | 杭州市 | 滨江区"));
        assertEquals(330108, app.server.received("QUERY_SITE_AREA_QUERY").get(0).param.getInt("countyId"));

        app.click("区/县：").dialog("萧山区");
        app.type("et_select_gisname", "市心中路100号").click("GIS匹配");
        assertEquals("浙江省杭州市萧山区市心中路100号", app.server.received("/appAddress/addressAnalysis").get(0).form.get("address"));
        assertEquals(1, screen.lvSiteList.getCount());
        assertTrue(app.screen().contains("萧山网点 | 杭州市 | 萧山区"));

        app.type("et_fuzzy_select_site_name", "分拨").click("模糊查询");
        assertEquals(2, screen.lvSiteList.getCount());
        AreaSiteModel second = (AreaSiteModel) screen.lvSiteList.getItemAtPosition(1);
        assertEquals("上海分拨中心 上海市 浦东新区", second.getSiteName() + " " + second.getSiteCityName() + " " + second.getSiteCountyName());
    }

    @Test
    public void emptyInputsAndACountyWithoutASite() {
        app.click("GIS匹配");
        assertEquals("请输入详细地址", last());
        app.click("模糊查询");
        assertEquals("请输入详细网点名称", last());

        app.click("省：").dialog("湖北省");
        assertEquals("武昌区", screen.tvCountyName.getText().toString());
        app.click("区域查询");
        assertEquals("未查询到相关网点", last());
        app.type("et_select_gisname", "中山路1号").click("GIS匹配");
        assertEquals("查询成功，该区域暂无网点信息", last());
        app.type("et_fuzzy_select_site_name", "武汉").click("模糊查询");
        assertEquals("未查询到相关网点", last());
        assertEquals(0, screen.lvSiteList.getCount());
    }
}
