package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaKeepScanDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaStayTypeDB;
import com.example.zto.zto56pdaunity.station.model.tool.KeepScanModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 留仓扫描: a scanned waybill is kept at the station, stored here and uploaded; the query screen counts the uploaded ones. */
@RunWith(RobolectricTestRunner.class)
public class KeepScanTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        PdaKeepScanDB.deleteClearData(DateUtil.getMoutianMD(1));
        stationMenu(app);
        caption(app, "留仓扫描");
    }

    /** 王五 logs in at 萧山网点 (the PDA bound to it): log in opens the station menu. */
    public static void stationMenu(App app) throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        app.login("0001", "111111");
    }

    /** Clicks a caption of the station menu, its list scrolled to the caption first, as a user scrolls to it. */
    public static void caption(App app, String name) {
        RecyclerView list = menuList(app.current().getWindow().getDecorView());
        for (int i = 0; i < BusinessArrayList.menuItems.size(); i++) {
            if (BusinessArrayList.menuItems.get(i).getMenuName().equals(name)) list.scrollToPosition(i);
        }
        app.waitFor(100).click(name);
    }

    // the captions' list on the menu's business page (a page's own window, which findViewById does not enter)
    private static RecyclerView menuList(View v) {
        if (v.getId() == R.id.rv_menu_item_info) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView list = menuList(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static List<KeepScanModel> kept() {
        return PdaKeepScanDB.selectDataByDate(DateUtil.format(new Date(), "yyyy-MM-dd"), "1002");
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    @Test
    public void aScannedWaybillIsKeptAndUploaded() throws Exception {
        app.scan("100000000001");

        assertEquals("留仓上传成功", last());
        assertEquals("已传", kept().get(0).getStatus());
        assertTrue(app.screen().contains("100000000001 | 客户要求留仓 | 已传"));
        JSONObject sent = app.server.received("QUERY_WARE_HOUSE_SCAN").get(0).param.getJSONArray("stayinfos").getJSONObject(0);
        assertEquals("100000000001", sent.getString("EWB_NO"));
        assertEquals("1", sent.getString("STAY_TYPE_ID"));

        app.click("查询");
        KeepScanSelectActivity query = (KeepScanSelectActivity) app.current();
        assertEquals("1", query.tvKeepIsUpload.getText().toString());
        assertTrue(app.screen().contains("100000000001 | 客户要求留仓 | 已传"));
    }

    @Test
    public void wrongAndRepeatedNumbersAreRefusedAndARefusedUploadStaysToBeDeleted() {
        app.click("btn_keep_scan_upload");
        assertEquals("单号不能为空", last());
        app.scan("12345");
        assertEquals("请输入正确单号", last());
        app.scan("100000000002").scan("100000000002");
        assertEquals("留仓扫描运单重复", last());

        app.scan("999999999999");
        assertEquals("999999999999运单不存在", last());
        KeepScanActivity screen = (KeepScanActivity) app.current();
        assertEquals("2", screen.tvScanSum.getText().toString());
        assertEquals("1", screen.tvNotPass.getText().toString());

        app.click("100000000002");
        assertEquals("此单号已上传，无法进行删除操作", last());
        app.type("et_kepp_scan_billnum", "").click("999999999999").click("tv_dialog_confirm");
        assertEquals(1, kept().size());
        assertEquals("0", screen.tvNotPass.getText().toString());
        assertEquals(1, app.server.table("stays").length());
    }

    @Test
    public void theScreenOpensBeforeTheStayTypesAreDownloaded() {
        app.back();
        PdaStayTypeDB.deletePdaStayTpye();
        caption(app, "留仓扫描");
        assertTrue(app.current() instanceof KeepScanActivity);
    }
}
