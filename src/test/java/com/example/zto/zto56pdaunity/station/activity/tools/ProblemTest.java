package com.example.zto.zto56pdaunity.station.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaProblemScanDB;
import com.example.zto.zto56pdaunity.station.model.ProblemScan;

import java.util.List;

import org.json.JSONObject;
import standin.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 问题件: a problem piece is registered with photos for the site that billed it, kept or sent at once, uploaded and looked up. */
@RunWith(RobolectricTestRunner.class)
public class ProblemTest {
    @Rule
    public App app = new App();

    @Before
    public void stationUserLogsIn() throws Exception {
        KeepScanTest.stationMenu(app);
        PdaProblemScanDB.deleteData();
        KeepScanTest.caption(app, "问题件");
    }

    private String last() {
        return app.toasts.get(app.toasts.size() - 1);
    }

    private void photo() {
        app.click("拍照").click("btnScan").click("finish");
    }

    @Test
    public void aKeptProblemIsUploadedFromTheList() throws Exception {
        app.scan("810000000001");
        assertEquals("上海分拨中心", ((ProblemRegisterActivity) app.current()).tvInformSite.getText().toString());
        app.click("tv_problem_type").dialog("破损件");
        assertEquals("外包装破损，内物完好", ((ProblemRegisterActivity) app.current()).etDescribe.getText().toString());
        photo();
        app.click("暂存");
        assertEquals("登记成功", last());
        List<ProblemScan> kept = PdaProblemScanDB.selectAll();
        assertEquals("810000000001", kept.get(0).getEwbNo());
        assertEquals(1003, (int) kept.get(0).getNoticeSiteId());
        assertTrue(app.server.received("UPLOAD_PDA_PROBLEM_REGISTER").isEmpty());

        app.click("暂存处理");
        assertTrue(app.screen().contains("810000000001 | 破损件 | 上海分拨中心"));
        app.click("cb_problem_scan_item").click("上传");

        assertEquals("上传成功", last());
        assertTrue(PdaProblemScanDB.selectAll().isEmpty());
        JSONObject sent = app.server.received("UPLOAD_PDA_PROBLEM_REGISTER").get(0).param.getJSONArray("problemExpress").getJSONObject(0);
        assertEquals(3, sent.getInt("problemTypeId"));
        assertEquals(1, sent.getJSONArray("images").length());
        assertEquals(1003, sent.getInt("noticeSite"));
    }

    @Test
    public void aProblemSentAtOnceIsFoundWithItsPhoto() {
        app.scan("81000000000200010001");
        assertEquals("810000000002", ((ProblemRegisterActivity) app.current()).etBillNumber.getText().toString());
        app.type("et_problem_describe", "收件人地址不详");
        photo();
        app.click("直接上传");
        assertEquals("上传成功", last());
        assertEquals("", ((ProblemRegisterActivity) app.current()).etBillNumber.getText().toString());

        app.click("问题件查询").type("et_bill_number", "810000000002").click("查询");
        assertTrue(app.screen().contains("问题类型：地址不详 | 未回复"));
        assertTrue(app.screen().contains("收件人地址不详 | 查看附件"));
        // the photo the register uploaded, served back at the address the query gives (Picasso hands it over 200 ms on)
        app.click("问题类型：地址不详").waitFor(300);
        assertTrue(app.current() instanceof ProblemPhotoActivity);
        assertTrue(app.screen().contains("1/1"));
        ImageView shown = (ImageView) ((ProblemPhotoActivity) app.current()).vpImgInfo.getChildAt(0);
        byte[] kept = app.server.files.values().iterator().next();
        assertEquals(BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aProblemNeedsAVerifiedNumberAnotherSiteADescriptionAndAPhoto() {
        app.scan("12345");
        assertEquals("请输入正确单号", last());
        app.scan("999999999999");
        assertEquals("运单号验单运单不存在", last());

        app.type("et_bill_number", "810000000003").click("暂存");
        assertEquals("该单号为未验单请先验单", last());
        app.click("验单").click("暂存");
        assertEquals("请说明问题件原因(备注)", last());
        app.type("et_problem_describe", "少件").click("暂存");
        assertEquals("请拍摄问题件图片", last());
        app.click("tv_inform_site").click("萧山网点");
        app.click("暂存");
        assertEquals("当前登录网点不能为通知网点", last());
        assertTrue(PdaProblemScanDB.selectAll().isEmpty());
    }

    @Test
    public void aKeptProblemCanBeDeletedFromTheList() {
        app.scan("810000000001").type("et_problem_describe", "破损");
        photo();
        app.click("暂存").click("暂存处理");
        app.click("上传");
        assertEquals("请选择您要上传的数据", last());
        app.click("删除").dialog("确定");
        assertEquals("请选择您要删除的数据", last());

        app.click("全选").click("删除").dialog("确定");
        assertEquals("删除成功", last());
        assertTrue(PdaProblemScanDB.selectAll().isEmpty());
        assertTrue(app.server.received("UPLOAD_PDA_PROBLEM_REGISTER").isEmpty());
    }

    @Test
    public void aRefusalNamingTheWaybillIsNoSuccess() {
        app.server.code("UPLOAD_PDA_PROBLEM_REGISTER", c -> StandInServer.fail("810000000002已登记问题件"));
        app.scan("810000000002").type("et_problem_describe", "收件人地址不详");
        photo();
        app.click("直接上传");
        assertTrue(app.toasts.contains("上传失败810000000002已登记问题件"));
        assertEquals("810000000002", ((ProblemRegisterActivity) app.current()).etBillNumber.getText().toString());
    }
}
