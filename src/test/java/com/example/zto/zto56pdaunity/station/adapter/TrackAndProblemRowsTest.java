package com.example.zto.zto56pdaunity.station.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.model.problem.ProblemData;
import com.example.zto.zto56pdaunity.station.model.results.WayBillScanDetails;
import com.google.gson.GsonBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackAndProblemRowsTest {

    private static WayBillScanDetails scan(int typeId) {
        WayBillScanDetails d = new WayBillScanDetails();
        d.setTypeId(typeId);
        d.setSiteId("杭州站");
        d.setCreatedBy("张三");
        d.setChangeLong("李四");
        d.setChangeString("王五");
        d.setCreateTime("2024-05-01 10:00:00");
        return d;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 货物跟踪: a batch sign adds today's and earlier pieces against the total and shows the 分批 mark; an abnormal sign names its type. */
    @Test
    public void trackRowsByScanType() {
        WayBillScanDetails batch = scan(17);
        batch.setPiece(3);
        batch.setBeforePiece(2);
        batch.setSunPiece(10);
        WayBillScanDetails abnormal = scan(9);
        abnormal.setSignType("1");
        abnormal.setSignTypeName("拒收");
        abnormal.setRemark("破损");
        RecyclerView rv = Rows.show(new CargoTailAfterAdapter(R.layout.list_item_waybill_scan_details,
                Arrays.asList(batch, abnormal, scan(99))));

        View first = Rows.row(rv, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_bill_type_batches).getVisibility());
        assertEquals("\u3000\u3000\u3000\u3000\u3000快件在【杭州站】，分批签收当日送达3件，历史送达2件，合计已送达(5/10)件，扫描员是【张三】",
                text(first, R.id.tv_bill_number_info));
        View second = Rows.row(rv, 1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_bill_type_batches).getVisibility());
        assertEquals("派件已被客户【王五】【异常签收（拒收）】 ， 派件人是【李四】 ， 签收网点是【杭州站】，备注【破损】",
                text(second, R.id.tv_bill_number_info));
        assertEquals("", text(Rows.row(rv, 2), R.id.tv_bill_number_info));
        assertEquals("2024-05-01 10:00:00", text(second, R.id.tv_scan_date));
    }

    /** 问题件查询: the reply as the server sends it (times as {"date": ...}) parses as the screen parses it; replies and attachments decide the row. */
    @Test
    public void problemRowsFromServerReply() {
        String date = "{\"result\":["
                + "{\"siteName\":\"杭州站\",\"problemTypeName\":\"破损\",\"problemText\":\"外箱破损\",\"replyCount\":2,"
                + "\"ewbList\":[\"300001\",\"300002\"],\"urlList\":[\"a.jpg\"],\"createdTime\":{\"date\":\"2024-05-01 10:00:00\"}},"
                + "{\"siteName\":\"杭州站\",\"problemTypeName\":\"少件\",\"replyCount\":0,"
                + "\"ewbList\":[\"300003\"],\"urlList\":[],\"createdTime\":{\"date\":\"2024-05-02 08:30:00\"}}]}";
        ProblemData data = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(date, ProblemData.class);
        RecyclerView rv = Rows.show(new ProblemSelectAdapter(R.layout.rv_problem_select_item, data.getResult()));

        View answered = Rows.row(rv, 0);
        assertEquals("运单： 300001", text(answered, R.id.tv_problem_billnum));
        assertEquals("已回复", text(answered, R.id.tv_problem_reply));
        assertEquals(Color.parseColor("#FF4ABB82"), ((TextView) answered.findViewById(R.id.tv_problem_reply)).getCurrentTextColor());
        assertEquals("2024-05-01 10:00:00", text(answered, R.id.tv_problem_createdtime));
        assertEquals("查看附件", text(answered, R.id.btn_problem_picture));

        View open = Rows.row(rv, 1);
        assertEquals("未回复", text(open, R.id.tv_problem_reply));
        assertEquals("null", text(open, R.id.tv_problem_text));
        Button picture = open.findViewById(R.id.btn_problem_picture);
        assertFalse(picture.isEnabled());
        assertEquals("无附件", picture.getText().toString());
    }
}
