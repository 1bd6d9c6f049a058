package com.example.zto.zto56pdaunity.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity;
import com.example.zto.zto56pdaunity.station.activity.business.ImageCheckActivity;
import com.example.zto.zto56pdaunity.station.activity.business.NewSignOperationActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;
import standin.StationDispatchServices;

/** 派件中心: the waiting, dispatching and signed lists of a station, from log in on its PDA. */
@RunWith(RobolectricTestRunner.class)
public class DispatchCenterTest {
    @Rule
    public App app = new App();

    private String tab(int i) {
        return ((DispatchCenterActivity) app.current()).slidingTabLayout.getTitleView(i).getText().toString();
    }

    private String tabs() {
        return tab(0) + " " + tab(1) + " " + tab(2);
    }

    @Test
    public void aWaitingWaybillIsDispatchedAndADispatchingOneSigned() throws Exception {
        SignJobsTest.stationLogin(app);
        // 派件中心 stands below the fold of the menu's grid, which lays out only the captions on screen: opened directly
        app.start(DispatchCenterActivity.class);
        assertEquals("待派件(3) 派件中(1) 已签收(1)", tabs());
        app.click("派件");
        assertEquals("请选择单号！", app.toasts.get(app.toasts.size() - 1));

        app.clickIn("list_item_dispatcher_checkbox", "运单号：571002000001").click("派件").dialog("确定");
        assertEquals("待派件(2) 派件中(2) 已签收(1)", tabs());
        JSONObject dispatched = app.server.received("/api/pda/dispatchCenter/dispatch").get(0).param.getJSONArray("dispatchEwbScanDTOS").getJSONObject(0);
        assertEquals("571002000001", dispatched.getString("ewbNo"));
        assertEquals(201, dispatched.getInt("dispatchEmployeeId"));

        app.type("dispatch_et_search", "郑四").click("搜索");
        assertEquals("待派件(0) 派件中(1) 已签收(0)", tabs());
        app.click("派件中(1)").clickIn("list_item_dispatcher_checkbox", "运单号：571002000004").click("签收");
        assertTrue(app.current() instanceof NewSignOperationActivity);
        app.click("scan_issue_photo").draw("sv_sign_name").click("btn_save").click("btn_sign_upload_data");
        app.allow().location(30.18, 120.26).click("btn_sign_upload_data");
        assertTrue(app.current() instanceof DispatchCenterActivity);
        assertEquals("待派件(0) 派件中(0) 已签收(1)", tabs());
        assertTrue(app.server.find("waybills", "ewbNo", "571002000004").has("signTime"));

        app.clickIn("has_file", "运单号：571002000004");
        TextView person = app.dialogs().get(app.dialogs().size() - 1).findViewById(R.id.signed_person);
        assertEquals("签收人：郑四", person.getText().toString());
        // Picasso hands its loaded pictures over in batches, 200 ms apart on the host's clock
        app.click("iv_sign_name").waitFor(300);
        // the signature the sign uploaded, served back at the address the attachment list gives
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.current().findViewById(R.id.zoom_image)).getDrawable()).getBitmap();
        byte[] kept = app.server.files.values().iterator().next();
        assertEquals(BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth(), shown.getWidth());
        app.click("zoom_image");
        assertTrue(app.current() instanceof DispatchCenterActivity);
    }

    @Test
    public void aSearchClearsTheDispatchingSelection() throws Exception {
        SignJobsTest.stationLogin(app);
        app.start(DispatchCenterActivity.class);
        app.click("派件中(1)").clickIn("list_item_dispatcher_checkbox", "运单号：571002000004");
        app.type("dispatch_et_search", "市心路").click("搜索");
        assertEquals("待派件(1) 派件中(0) 已签收(0)", tabs());
        app.click("签收");
        assertTrue(app.toasts.contains("请选择单号！"));
        assertTrue(app.current() instanceof DispatchCenterActivity);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainWithTheSamePage() throws Exception {
        SignJobsTest.stationLogin(app);
        JSONObject dispatching = app.server.find("waybills", "ewbNo", "571002000004");
        for (int i = 11; i <= 25; i++) {
            app.server.table("waybills").put(new JSONObject(dispatching.toString()).put("ewbNo", "5710021000" + i));
        }
        String list = "/api/pda/dispatchCenter/dispatchCenter";
        int[] refused = {0};
        app.server.first(list, c -> !new JSONObject(c.data).getString("pageIndex").equals("1") && refused[0]++ == 0
                ? StationDispatchServices.refuse("系统繁忙") : null);
        app.start(DispatchCenterActivity.class);
        app.click("派件中(16)");
        SmartRefreshLayout refresh = app.current().findViewById(R.id.dispatching_refresh);
        RecyclerView rows = refresh.findViewById(R.id.rv);
        assertEquals(10, rows.getAdapter().getItemCount());

        assertTrue(refresh.autoLoadMore());
        app.settle();
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        app.settle();
        assertEquals(16, rows.getAdapter().getItemCount());
        List<StandInServer.Call> asked = app.server.received(list);
        assertEquals("2", new JSONObject(asked.get(asked.size() - 1).data).getString("pageIndex"));
    }

    @Test
    public void theListsFollowTheDaysTheSearchAndTheScan() throws Exception {
        SignJobsTest.stationLogin(app);
        app.start(DispatchCenterActivity.class);
        app.click("筛选").click("rb_seven_day").click("filter_confirm");
        assertEquals("待派件(4) 派件中(1) 已签收(1)", tabs());
        app.click("筛选").click("rb_today").click("filter_confirm");
        assertEquals("待派件(2) 派件中(1) 已签收(0)", tabs());

        app.type("dispatch_et_search", "市心路").click("搜索");
        assertEquals("待派件(0) 派件中(0) 已签收(0)", tabs());
        app.click("筛选").click("rb_three_day").click("filter_confirm");
        assertEquals("待派件(1) 派件中(0) 已签收(0)", tabs());

        int asked = app.server.received("/api/pda/dispatchCenter/countDispatchCenter").size();
        app.scan("ABC");
        assertEquals(asked, app.server.received("/api/pda/dispatchCenter/countDispatchCenter").size());
        app.scan("57100200000400030002");
        assertEquals("57100200000400030002", app.server.received("/api/pda/dispatchCenter/countDispatchCenter").get(asked).param.getString("ewbNo"));
        assertEquals("待派件(0) 派件中(1) 已签收(0)", tabs());
        assertEquals(1, ((DispatchCenterActivity) app.current()).mViewPager.getCurrentItem());
    }
}
